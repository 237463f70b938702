/*
 * Listener that RateMeDialog.Builder installs until setOnRatingListener replaces it. It logs each
 * action and star value at debug level under the tag RateMeDialog.
 */
package com.drameto.frame.photo.editor_apps.customlibs.rateme;

import android.os.Parcel;
import android.util.Log;

/**
 * A listener that only logs the outcome. It carries no state, so its parcel is empty.
 */
public class DefaultOnRatingListener implements OnRatingListener {

    @Override
    public void onRating(RatingAction action, float rating) {
        Log.d("RateMeDialog", "Rating: " + action + ", " + rating);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, since the listener has no fields to carry.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}

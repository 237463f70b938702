package com.drameto.frame.photo.editor_apps.customlibs.rateme;

import android.os.Parcel;
import android.util.Log;

/**
 * A listener that only logs the outcome. It carries no state, so its parcel is empty.
 */
public class DefaultOnRatingListener implements OnRatingListener {

    public static final Creator<DefaultOnRatingListener> CREATOR = new Creator<DefaultOnRatingListener>() {
        @Override
        public DefaultOnRatingListener createFromParcel(Parcel parcel) {
            return new DefaultOnRatingListener();
        }

        @Override
        public DefaultOnRatingListener[] newArray(int size) {
            return new DefaultOnRatingListener[size];
        }
    };

    @Override
    public void onRating(RatingAction action, float rating) {
        Log.d("RateMeDialog", "Rating: " + action + ", " + rating);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}

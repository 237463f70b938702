/*
 * Callback contract for the rating dialog. RateMeDialog reads the listener back from its arguments
 * and passes it a RatingAction together with the star value shown at that moment.
 */
package com.drameto.frame.photo.editor_apps.customlibs.rateme;

import android.os.Parcelable;

/**
 * Told the outcome of the rating dialog. Parcelable, so that it can live in the dialog's
 * arguments.
 */
public interface OnRatingListener extends Parcelable {

    enum RatingAction {
        /** Rated 4 or 5 stars and sent to the store page. */
        HIGH_RATING_WENT_TO_GOOGLE_PLAY,
        /** Rated fewer stars and sent feedback by e-mail. */
        LOW_RATING_GAVE_FEEDBACK,
        /** Rated fewer stars and declined to send feedback. */
        LOW_RATING_REFUSED_TO_GIVE_FEEDBACK,
        /**
         * Share button tapped; reported right after the chooser is started.
         */
        SHARED_APP,
        /**
         * Closed with the cross button.
         */
        DISMISSED_WITH_CROSS,
        /**
         * Comes from onCancel.
         */
        DISMISSED_WITH_BACK_OR_CLICK
    }

    /**
     * rating is the RatingBar value at report time; it is 0 if no star was given.
     */
    void onRating(RatingAction action, float rating);
}

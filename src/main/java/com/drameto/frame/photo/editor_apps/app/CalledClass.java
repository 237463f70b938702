/*
 * Static helpers that show a rating dialog. RateUs shows it only when
 * RateMeDialogTimer.shouldShowRateDialog, called with the arguments 3 and 6, agrees and the app
 * was not yet rated. showRateMe shows it unconditionally. showCustomRateMeDialog builds the dialog
 * with the app's colours, icon, a feedback email and share and OK buttons. Its rating listener
 * resets SaveActivity.rate_type and the timer's opt-out on certain actions. The context passed in
 * must be an Activity, because the dialog is shown through its fragment manager.
 */
package com.drameto.frame.photo.editor_apps.app;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import com.drameto.frame.photo.editor_apps.R;
import com.drameto.frame.photo.editor_apps.activity.SaveActivity;
import com.drameto.frame.photo.editor_apps.customlibs.rateme.DefaultOnRatingListener;
import com.drameto.frame.photo.editor_apps.customlibs.rateme.OnRatingListener;
import com.drameto.frame.photo.editor_apps.customlibs.rateme.RateMeDialog;
import com.drameto.frame.photo.editor_apps.customlibs.rateme.RateMeDialogTimer;

import java.util.Arrays;
import java.util.List;

public class CalledClass {

    public static void RateUs(Context context){

        // Both checks must pass. A context already marked as rated never gets the dialog from this
        // path.
        if (RateMeDialogTimer.shouldShowRateDialog(context,3,6)
                && !RateMeDialogTimer.wasRated(context)){

            showCustomRateMeDialog(context);
        }

    }

    public static void showRateMe(Context context){
        showCustomRateMeDialog(context);
    }

    private static void showCustomRateMeDialog(Context mContext) {

        RateMeDialog rateMeDialog = (
                new RateMeDialog.Builder(mContext.getPackageName(),
                        mContext.getString(R.string.app_name)))
                .setHeaderBackgroundColor(mContext.getResources().getColor(R.color.colorDark))
                .setBodyBackgroundColor(mContext.getResources().getColor(R.color.white))
                .setBodyTextColor(mContext.getResources().getColor(R.color.colorAccent))
                .enableFeedbackByEmail("feedback@mail.example")
                .showAppIcon(R.mipmap.ic_launcher)
                .setShowShareButton(true)
                .setShowOKButtonByDefault(true)
                .setOnRatingListener(new DefaultOnRatingListener() {
                    @Override
                    public void onRating(OnRatingListener.RatingAction action, float ratingValue) {
                        Log.d("Rate", action.name());
                        // Compares each action by its enum name against the listed names. Any
                        // other action only produces the log line.
                        List<String> optOut = Arrays.asList("LOW_RATING_REFUSED_TO_GIVE_FEEDBACK", "SHARED_APP", "DISMISSED_WITH_BACK_OR_CLICK", "DISMISSED_WITH_CROSS", "SHARED_APP");
                        if(optOut.contains(action.name())) {
                            // Sets the shared static rate_type on SaveActivity to -1 and passes
                            // false to the timer's opt-out setter.
                            SaveActivity.rate_type = -1;
                            RateMeDialogTimer.setOptOut(mContext.getApplicationContext(), false);
                        }
                    }

                    // The listener type requires these Parcelable methods. writeToParcel writes
                    // nothing, so the overridden onRating is not carried through parceling.
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int flags) {
                    }
                }).setRateButtonPressedBackgroundColor(mContext.getResources().getColor(R.color.colorAccent)).setShowShareButton(true).build();

        // The cast throws ClassCastException for a non-Activity context. The dialog is added to
        // the platform fragment manager under the tag "custom-dialog".
        rateMeDialog.show(((Activity) mContext).getFragmentManager(), "custom-dialog");


    }
}

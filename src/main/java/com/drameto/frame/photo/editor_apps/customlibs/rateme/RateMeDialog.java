/*
 * Dialog fragment that asks for a star rating and sends the user on according to it.
 * onCreateDialog inflates the layout and colours it from the argument bundle that Builder fills.
 * Every click goes through onClick, which opens the store, a share chooser or a feedback question,
 * reports the outcome to the listener stored in the arguments, and then dismisses the dialog. The
 * only field is the RatingBar, so onClick and the report helpers depend on onCreateDialog having
 * run first.
 */
package com.drameto.frame.photo.editor_apps.customlibs.rateme;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drameto.frame.photo.editor_apps.R;

/**
 * Asks the user to rate the app. 4 or 5 stars open the app's store page; fewer stars offer to send
 * feedback by e-mail. Every outcome goes to the OnRatingListener. All settings live in the
 * arguments, so the dialog survives being recreated.
 */
public class RateMeDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Opens the store app directly, while the shared text uses the web address so any recipient
     * can open it.
     */
    private static final String MARKET_LINK = "market://details?id=";
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";

    /**
     * Argument keys. Builder writes them; onCreateDialog, onClick, askForFeedback and report read
     * them.
     */
    private static final String KEY_PACKAGE = "package";
    private static final String KEY_APP_NAME = "app_name";
    private static final String KEY_HEADER_COLOR = "header_color";
    private static final String KEY_BODY_COLOR = "body_color";
    private static final String KEY_BODY_TEXT_COLOR = "body_text_color";
    private static final String KEY_RATE_PRESSED_COLOR = "rate_pressed_color";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_ICON = "icon";
    private static final String KEY_SHOW_SHARE = "show_share";
    private static final String KEY_SHOW_OK = "show_ok";
    private static final String KEY_LISTENER = "listener";

    /**
     * Assigned in onCreateDialog. Every later read of the star value goes through this field.
     */
    private RatingBar stars;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Bundle.getInt gives 0 for any key Builder never set, so an unset colour comes out as 0,
        // fully transparent.
        Bundle args = getArguments();
        // Inflated with no parent, because the dialog's content view becomes its parent below.
        View view = getActivity().getLayoutInflater().inflate(R.layout.rateme_dialog, null);
        view.findViewById(R.id.rateme_header).setBackgroundColor(args.getInt(KEY_HEADER_COLOR));
        view.findViewById(R.id.rateme_body).setBackgroundColor(args.getInt(KEY_BODY_COLOR));
        ((TextView) view.findViewById(R.id.rateme_text)).setTextColor(args.getInt(KEY_BODY_TEXT_COLOR));
        ((ImageView) view.findViewById(R.id.rateme_icon)).setImageResource(args.getInt(KEY_ICON));
        ((TextView) view.findViewById(R.id.rateme_title)).setText(args.getString(KEY_APP_NAME));

        View share = view.findViewById(R.id.rateme_share);
        // GONE rather than INVISIBLE, so a hidden share button takes no space.
        share.setVisibility(args.getBoolean(KEY_SHOW_SHARE) ? View.VISIBLE : View.GONE);
        share.setOnClickListener(this);
        view.findViewById(R.id.rateme_close).setOnClickListener(this);

        // The rate button shows from the start, or once a star is given.
        final Button rate = view.findViewById(R.id.rateme_rate);
        rate.setVisibility(args.getBoolean(KEY_SHOW_OK) ? View.VISIBLE : View.GONE);
        // The pressed state must come first: StateListDrawable uses the first entry that matches,
        // and the empty state set matches everything. In the other order the pressed colour would
        // never show.
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(args.getInt(KEY_RATE_PRESSED_COLOR)));
        background.addState(new int[0], new ColorDrawable(args.getInt(KEY_HEADER_COLOR)));
        rate.setBackground(background);
        rate.setOnClickListener(this);
        stars = view.findViewById(R.id.rateme_stars);
        // Any rating change, from the user or not, reveals the rate button; nothing here hides it
        // again.
        stars.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                rate.setVisibility(View.VISIBLE);
            }
        });

        // A plain Dialog with the title bar removed, so the inflated header stands in for a title.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return dialog;
    }

    @Override
    public void onClick(View view) {
        Activity activity = getActivity();
        String packageName = getArguments().getString(KEY_PACKAGE);
        int id = view.getId();
        // Close and share are matched by id. Any other view that calls this handler, in practice
        // the rate button, is judged by the star count.
        if (id == R.id.rateme_close) {
            report(OnRatingListener.RatingAction.DISMISSED_WITH_CROSS);
        } else if (id == R.id.rateme_share) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, STORE_LINK + packageName);
            activity.startActivity(Intent.createChooser(send, null));
            report(OnRatingListener.RatingAction.SHARED_APP);
        } else if (stars.getRating() >= 4) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_LINK + packageName)));
            // Records the rated flag in the timer's preferences, where wasRated reads it.
            RateMeDialogTimer.setRated(activity);
            report(OnRatingListener.RatingAction.HIGH_RATING_WENT_TO_GOOGLE_PLAY);
        } else {
            // Nothing is reported here; askForFeedback reports once the user answers the follow-up
            // question.
            askForFeedback(activity);
        }
        // Runs on every path, so on the feedback path the star dialog closes while the follow-up
        // question stays open on the activity. dismiss does not call onCancel, so no
        // DISMISSED_WITH_BACK_OR_CLICK follows.
        dismiss();
    }

    private void askForFeedback(final Activity activity) {
        // The arguments and rating are captured now because the fragment is dismissed right after
        // this returns, while the buttons are pressed later. That is why the handlers call the
        // static report with these values.
        final Bundle args = getArguments();
        final float rating = stars.getRating();
        // Not cancelable, so back cannot close the question without an answer.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.rateme_feedback_question)
                .setCancelable(false)
                .setPositiveButton(R.string.rateme_feedback_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The address comes from enableFeedbackByEmail, and the subject is the app
                        // name.
                        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + args.getString(KEY_EMAIL)));
                        mail.putExtra(Intent.EXTRA_SUBJECT, args.getString(KEY_APP_NAME));
                        activity.startActivity(mail);
                        report(args, OnRatingListener.RatingAction.LOW_RATING_GAVE_FEEDBACK, rating);
                    }
                })
                .setNegativeButton(R.string.rateme_feedback_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        report(args, OnRatingListener.RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK, rating);
                    }
                })
                .show();
    }

    /**
     * Back, or a touch outside the dialog.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Reported with whatever stars were set before the cancel.
        report(OnRatingListener.RatingAction.DISMISSED_WITH_BACK_OR_CLICK);
    }

    /**
     * Used on paths that run while the dialog is still alive, so the arguments and the RatingBar
     * can be read live.
     */
    private void report(OnRatingListener.RatingAction action) {
        report(getArguments(), action, stars.getRating());
    }

    /**
     * Static, so the feedback buttons can report after the fragment is gone. The listener is read
     * back from the arguments; Builder always puts at least the default one there.
     */
    private static void report(Bundle args, OnRatingListener.RatingAction action, float rating) {
        ((OnRatingListener) args.getParcelable(KEY_LISTENER)).onRating(action, rating);
    }

    /**
     * Collects every setting in one Bundle and gives it to the fragment as its arguments, which
     * the framework restores when it recreates the fragment.
     */
    public static class Builder {

        private final Bundle args = new Bundle();

        public Builder(String packageName, String appName) {
            args.putString(KEY_PACKAGE, packageName);
            args.putString(KEY_APP_NAME, appName);
            // A default listener is stored first so report always finds one; setOnRatingListener
            // overwrites the same key.
            args.putParcelable(KEY_LISTENER, new DefaultOnRatingListener());
        }

        public Builder setHeaderBackgroundColor(int color) {
            args.putInt(KEY_HEADER_COLOR, color);
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            args.putInt(KEY_BODY_COLOR, color);
            return this;
        }

        public Builder setBodyTextColor(int color) {
            args.putInt(KEY_BODY_TEXT_COLOR, color);
            return this;
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            args.putInt(KEY_RATE_PRESSED_COLOR, color);
            return this;
        }

        public Builder enableFeedbackByEmail(String email) {
            args.putString(KEY_EMAIL, email);
            return this;
        }

        public Builder showAppIcon(int iconResId) {
            args.putInt(KEY_ICON, iconResId);
            return this;
        }

        public Builder setShowShareButton(boolean show) {
            args.putBoolean(KEY_SHOW_SHARE, show);
            return this;
        }

        /**
         * With false, the rate button stays hidden until the first star change.
         */
        public Builder setShowOKButtonByDefault(boolean show) {
            args.putBoolean(KEY_SHOW_OK, show);
            return this;
        }

        public Builder setOnRatingListener(OnRatingListener listener) {
            args.putParcelable(KEY_LISTENER, listener);
            return this;
        }

        /**
         * Created with the no-argument constructor and configured only through setArguments, as
         * fragment recreation requires.
         */
        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}

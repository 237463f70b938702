/*
 * Robolectric tests for the rate-me prompt: the helpers open the dialog through
 * CalledClass.showRateMe, set its stars, click one of its views, run the main looper and return
 * whatever activity was started next. Two pieces of state outlive a single call and tie the tests
 * together: the static SaveActivity.rate_type, where opt-out outcomes leave -1, and the
 * "rateme_timer" preferences that RateMeDialogTimer reads for first launch, rating and opt-out.
 * Each click or cancel must be followed by idling the main looper before any result is checked.
 */
package com.drameto.frame.photo.editor_apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drameto.frame.photo.editor_apps.activity.MainActivity;
import com.drameto.frame.photo.editor_apps.activity.SaveActivity;
import com.drameto.frame.photo.editor_apps.app.CalledClass;
import com.drameto.frame.photo.editor_apps.customlibs.rateme.RateMeDialogTimer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateMeTest {

    /**
     * One day in milliseconds, 86,400,000; the 24L makes days * DAY a long product, so 3 days
     * gives 259,200,000 without int overflow.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final Context app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    @Before
    public void setUp() {
        // rate_type is static and keeps its value between tests in the same JVM, so it is reset to
        // 0 before the -1 checks.
        SaveActivity.rate_type = 0;
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private void firstLaunchDaysAgo(int days) {
        // Backdates the first-launch time the timer tests rely on; apply updates the in-memory
        // preferences at once, so a later read in the same process sees the value, e.g. 3 days
        // puts it 259,200,000 ms back.
        app.getSharedPreferences("rateme_timer", Context.MODE_PRIVATE).edit()
                .putLong("first_launch", System.currentTimeMillis() - days * DAY).apply();
    }

    private static Dialog shownDialog() {
        // Runs posted main-thread work so a dialog shown from a posted message exists before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog can still return a dialog dismissed in an earlier step, so only a dialog
        // still on screen counts; this keeps the assertNull checks meaningful.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private Dialog showRateMe(float stars) {
        CalledClass.showRateMe(activity);
        // If no dialog was shown this is null and the next line throws, so a missing dialog fails
        // the test there.
        Dialog dialog = shownDialog();
        ((RatingBar) dialog.findViewById(R.id.rateme_stars)).setRating(stars);
        return dialog;
    }

    private Intent tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Every tapped button is expected to close the dialog, whatever else it does.
        assertFalse(dialog.isShowing());
        // Gives null when the tap started no activity, which the low-rating test checks.
        return shadowOf(activity).getNextStartedActivity();
    }

    private Intent answerFeedbackQuestion(int button) {
        // The latest alert dialog is the feedback question opened after a low rating, not the
        // rate-me dialog itself.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** showRateMe shows the dialog at once, with the app's name, share and rate buttons. */
    @Test
    public void showRateMeShowsTheDialog() {
        Dialog dialog = showRateMe(0);
        assertEquals(app.getString(R.string.app_name), ((TextView) dialog.findViewById(R.id.rateme_title)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rateme_share).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rateme_rate).getVisibility());
    }

    /** The launcher prompts on its 6th launch after 3 days, and never once the app is rated. */
    @Test
    public void launcherPromptsOnSixthLaunchAfterThreeDays() {
        firstLaunchDaysAgo(3);
        for (int launch = 2; launch <= 5; launch++) {
            Robolectric.setupActivity(MainActivity.class);
            assertNull(shownDialog());
        }
        Robolectric.setupActivity(MainActivity.class);
        assertTrue(shownDialog() != null);

        // Rating 5 and tapping rate marks the app rated, so the seventh launch below stays silent
        // even though both thresholds are met.
        tap(showRateMe(5), R.id.rateme_rate);
        Robolectric.setupActivity(MainActivity.class);
        assertNull(shownDialog());
    }

    @Test
    public void timerWaitsForTheDaysAndHonoursTheOptOut() {
        for (int launch = 2; launch <= 6; launch++) {
            RateMeDialogTimer.onStart(app);
        }
        assertFalse(RateMeDialogTimer.shouldShowRateDialog(app, 3, 6));
        firstLaunchDaysAgo(3);
        assertTrue(RateMeDialogTimer.shouldShowRateDialog(app, 3, 6));
        // The opt-out turns the answer back to false although both the days and the launches now
        // qualify.
        RateMeDialogTimer.setOptOut(app, true);
        assertFalse(RateMeDialogTimer.shouldShowRateDialog(app, 3, 6));
    }

    /** 4 or 5 stars open the store page and mark the app rated; rate_type stays. */
    @Test
    public void highRatingOpensTheStore() {
        // 4 stars is the lowest rating that still counts as high.
        Intent store = tap(showRateMe(4), R.id.rateme_rate);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertTrue(RateMeDialogTimer.wasRated(app));
        // A rating is not an opt-out outcome, so rate_type keeps the 0 set in setUp.
        assertEquals(0, SaveActivity.rate_type);
    }

    /** Fewer stars ask for feedback: yes sends an e-mail, no is an opt-out outcome. */
    @Test
    public void lowRatingAsksForFeedback() {
        // 3 stars starts no activity and opens the feedback question instead.
        assertNull(tap(showRateMe(3), R.id.rateme_rate));
        Intent mail = answerFeedbackQuestion(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertEquals(0, SaveActivity.rate_type);

        // 1 star followed by the negative answer starts nothing, leaves the app unrated and
        // records the opt-out as -1.
        tap(showRateMe(1), R.id.rateme_rate);
        assertNull(answerFeedbackQuestion(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(RateMeDialogTimer.wasRated(app));
        assertEquals(-1, SaveActivity.rate_type);
    }

    /** Share sends the store link; share, the cross and back are opt-out outcomes. */
    @Test
    public void shareCrossAndBackAreOptOutOutcomes() {
        Intent chooser = tap(showRateMe(0), R.id.rateme_share);
        // The share button starts a chooser, and the send intent itself sits in the chooser's
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the ending is checked, so any text before the store link passes.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));
        assertEquals(-1, SaveActivity.rate_type);

        // Reset before each case, since each must show its own change from 0 to -1.
        SaveActivity.rate_type = 0;
        tap(showRateMe(0), R.id.rateme_close);
        assertEquals(-1, SaveActivity.rate_type);

        SaveActivity.rate_type = 0;
        Dialog dialog = showRateMe(0);
        // cancel stands for the back key; the idle lets the cancel handling run before rate_type
        // is read.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, SaveActivity.rate_type);
    }
}

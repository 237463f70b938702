/*
 * Keeps the rating prompt's counters in a private SharedPreferences file: the launch count, the
 * first-launch time, and the opt-out and rated flags. onStart must run on every launch for the
 * checks in shouldShowRateDialog to advance. setRated is package-private, so inside this package
 * only the dialog's store path sets the rated flag.
 */
package com.drameto.frame.photo.editor_apps.customlibs.rateme;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Decides when the rating dialog is due: after a number of days since the first launch and a
 * number of launches, unless the user opted out.
 */
public class RateMeDialogTimer {

    private static final String PREFS = "rateme_timer";
    private static final String KEY_LAUNCHES = "launches";
    private static final String KEY_FIRST_LAUNCH = "first_launch";
    private static final String KEY_OPT_OUT = "opt_out";
    private static final String KEY_RATED = "rated";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Counts a launch, and records the date of the first one.
     */
    public static void onStart(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        // 0 means no time has been recorded yet, so only the first call stores one and later calls
        // keep it.
        if (prefs.getLong(KEY_FIRST_LAUNCH, 0) == 0) {
            editor.putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
        }
        // Both edits go out in the same apply, so the count and the first-launch time are written
        // together.
        editor.putInt(KEY_LAUNCHES, prefs.getInt(KEY_LAUNCHES, 0) + 1).apply();
    }

    public static boolean shouldShowRateDialog(Context context, int installDays, int launchTimes) {
        SharedPreferences prefs = prefs(context);
        // With no recorded first launch, the current time is used, so the day test passes only
        // when installDays is 0 or less.
        long firstLaunch = prefs.getLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
        // 24L makes the product a long so it cannot overflow int; for example, 3 days adds
        // 259,200,000 ms.
        long dueAt = firstLaunch + installDays * 24L * 60 * 60 * 1000;
        // All three conditions must hold. The rated flag is not read here; wasRated is a separate
        // check.
        return !prefs.getBoolean(KEY_OPT_OUT, false)
                && prefs.getInt(KEY_LAUNCHES, 0) >= launchTimes
                && System.currentTimeMillis() >= dueAt;
    }

    public static boolean wasRated(Context context) {
        return prefs(context).getBoolean(KEY_RATED, false);
    }

    static void setRated(Context context) {
        prefs(context).edit().putBoolean(KEY_RATED, true).apply();
    }

    public static void setOptOut(Context context, boolean optOut) {
        prefs(context).edit().putBoolean(KEY_OPT_OUT, optOut).apply();
    }
}

/*
 * Adds no behaviour to BaseActivity. It only holds the static rate_type flag, which starts at 0.
 */
package com.drameto.frame.photo.editor_apps.activity;

/**
 * Save screen. Holds the outcome of the rating prompt: CalledClass sets rate_type to -1 when the
 * user declines or dismisses it.
 */
public class SaveActivity extends BaseActivity {

    public static int rate_type = 0;
}

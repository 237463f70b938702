/*
 * Has no layout of its own: on creation it fills the screen with the static bitmap kept in
 * BaseActivity.
 */
package com.drameto.frame.photo.editor_apps.activity;

import android.os.Bundle;

/**
 * Shape editor. Shows the image cropped in CropActivity.
 */
public class ShapeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFinalCropedImage();
    }
}

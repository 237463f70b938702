package com.drameto.frame.photo.editor_apps.activity;

import android.os.Bundle;
import android.widget.ImageView;

/**
 * Frame editor. Shows the image cropped in CropActivity.
 */
public class EditActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(finalCropedImage);
        setContentView(imageView);
    }
}

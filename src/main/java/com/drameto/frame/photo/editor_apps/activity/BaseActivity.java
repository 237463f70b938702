/*
 * Keeps state every screen shares in static fields: the launcher's choice of the next editor, and
 * the cropped bitmap. One screen sets these fields, and a later screen, which is a separate
 * instance, reads them.
 */
package com.drameto.frame.photo.editor_apps.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Base of the app's screens. Holds the state handed from one screen to the next.
 */
public class BaseActivity extends Activity {

    /**
     * Where CropActivity goes after saving: 1 leads to ShapeActivity, any other value to
     * EditActivity. Set by the launcher.
     */
    public static int typeActivity = 0;

    /**
     * The last bitmap cropped in CropActivity, shown by EditActivity and ShapeActivity.
     */
    private static Bitmap finalCropedImage;

    /**
     * The field is static, so every instance sees a bitmap set through any other instance. Each
     * call replaces the bitmap set before it.
     */
    public void setFinalCropedImage(Bitmap bitmap) {
        finalCropedImage = bitmap;
    }

    /**
     * Shows the bitmap kept by setFinalCropedImage as the whole screen.
     */
    protected void showFinalCropedImage() {
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(finalCropedImage);
        // Replaces any layout set earlier, so the ImageView alone fills the screen.
        setContentView(imageView);
    }
}

/*
 * Drives MainActivity through both buttons and a faked picker result. It checks that each button
 * stores its choice and that the picked URI reaches CropActivity under imageuri.
 */
package com.drameto.frame.photo.editor_apps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.drameto.frame.photo.editor_apps.activity.BaseActivity;
import com.drameto.frame.photo.editor_apps.activity.CropActivity;
import com.drameto.frame.photo.editor_apps.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The launcher asks for a photo and hands it to CropActivity as "imageuri". */
    @Test
    public void choosingAPhotoOpensTheCropScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(activity);

        // Shape is tapped first and Frame last, so both values are seen and the shared field ends
        // at 0.
        activity.findViewById(R.id.btnShape).performClick();
        assertEquals(1, BaseActivity.typeActivity);
        activity.findViewById(R.id.btnFrame).performClick();
        assertEquals(0, BaseActivity.typeActivity);

        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals("image/*", request.intent.getType());

        Uri photo = Uri.parse("content://media/external/images/media/7");
        // receiveResult delivers the result to onActivityResult with the request code recorded for
        // this intent, so PICK_IMAGE matches.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(photo));
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        // The URI arrives as its string form, with nothing changed.
        assertEquals(photo.toString(), crop.getStringExtra("imageuri"));
    }
}

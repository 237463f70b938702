/*
 * Robolectric tests for two helpers in the Preferences package: the package check in CameraSc, and
 * AISPreference. The tests show AISPreference turning bitmaps into bytes and back, and keeping one
 * .txt file per key in the aisPreferece folder of the app's external files directory. Each test
 * gets the store through getInstance with the application context.
 */
package com.drameto.frame.photo.editor_apps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.drameto.frame.photo.editor_apps.Preferences.AISPreference;
import com.drameto.frame.photo.editor_apps.Preferences.CameraSc;
import com.drameto.frame.photo.editor_apps.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** The package check stays in force and finishes a screen of this app. */
    @Test
    public void packageCheckFinishesTheScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Expected to finish the activity it is given in this test run.
        CameraSc.cameraAllowed(activity);
        assertTrue(activity.isFinishing());
    }

    /** A bitmap goes to bytes and back unchanged. */
    @Test
    public void bitmapRoundTrip() {
        AISPreference store = AISPreference.getInstance(app);
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        // A single red pixel at (4, 5) on an otherwise blank bitmap shows that pixel data, not
        // just the size, survives the round trip.
        bitmap.setPixel(4, 5, Color.RED);
        Bitmap back = store.deserializeBitmap(store.serializeBitmap(bitmap));
        assertEquals(30, back.getWidth());
        assertEquals(20, back.getHeight());
        assertEquals(Color.RED, back.getPixel(4, 5));
    }

    /** Remove deletes the named keys' files and skips missing ones; clear empties the folder. */
    @Test
    public void removeAndClear() throws Exception {
        AISPreference store = AISPreference.getInstance(app);
        File folder = new File(app.getExternalFilesDir(null), "aisPreferece");
        for (String key : new String[]{"frame", "shape", "mask"}) {
            // createNewFile returns false if the file already exists, which would fail the test
            // here.
            assertTrue(new File(folder, key + ".txt").createNewFile());
        }
        // missing names no file; the call must skip it and still delete shape.
        store.remove("frame", "missing", "shape");
        assertArrayEquals(new String[]{"mask.txt"}, folder.list());
        // The folder is listed again after clear, so clear must empty it but leave the folder
        // itself in place; otherwise list would return null.
        store.clear();
        assertEquals(0, folder.list().length);
        assertFalse(new File(folder, "mask.txt").exists());
    }
}

/*
 * Robolectric tests that drive CropActivity through its views. A blank PNG is written to the cache
 * folder and passed as imageuri, either as a file path or as a content URI served by
 * PhotoProvider. settle runs the main looper for 100 ms after each step, so posted layout and
 * loading work finish before views are read. The tests check the fitted frame size, the ratio menu
 * and its highlight, that save opens the chosen editor with a bitmap of the crop's size, and that
 * close finishes the screen.
 */
package com.drameto.frame.photo.editor_apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.ParcelFileDescriptor;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drameto.frame.photo.editor_apps.activity.BaseActivity;
import com.drameto.frame.photo.editor_apps.activity.CropActivity;
import com.drameto.frame.photo.editor_apps.activity.EditActivity;
import com.drameto.frame.photo.editor_apps.activity.ShapeActivity;
import com.edmodo.cropper.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Encodes a blank ARGB bitmap as lossless PNG; only its width and height matter to the tests.
     */
    private static byte[] photo(int width, int height) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }

    private String photoFile(int width, int height) throws Exception {
        // Always the same name, so each call overwrites the previous photo, and PhotoProvider
        // serves whichever one was written last.
        File file = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(photo(width, height));
        }
        return file.getPath();
    }

    private static void settle() {
        // Moves the main looper's clock forward 100 ms, running everything due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static CropActivity startCrop(String imageuri) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class).putExtra("imageuri", imageuri);
        // setup runs create, start, resume and visible, so the views exist before settle.
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    private static View menuEntry(CropActivity activity, int position) {
        RecyclerView menu = activity.findViewById(R.id.BottomMenuRecycleView);
        // RecyclerView binds holders only for positions on screen. Without the scroll,
        // findViewHolderForAdapterPosition could return null for a far entry.
        menu.scrollToPosition(position);
        settle();
        return menu.findViewHolderForAdapterPosition(position).itemView;
    }

    private static float tapRatio(CropActivity activity, int position) {
        menuEntry(activity, position).performClick();
        settle();
        RectF crop = ((CropImageView) activity.findViewById(R.id.iv_cropview)).getActualCropRect();
        // Width over height of the crop after the tap: about 1 for the 1:1 entry and 1.78 for
        // 16:9.
        return crop.width() / crop.height();
    }

    /** A file path is shown fitted to the screen, in the crop frame. */
    @Test
    public void showsAFilePhotoFittedToTheScreen() throws Exception {
        // A 400 by 200 photo is twice as wide as it is tall, so the frame takes the full width and
        // half of that width as its height.
        CropActivity activity = startCrop(photoFile(400, 200));
        View main = activity.findViewById(R.id.main_layout);
        RelativeLayout.LayoutParams frame = (RelativeLayout.LayoutParams) activity.findViewById(R.id.rl_cropresize).getLayoutParams();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_cropper_layout).getVisibility());
        assertEquals(main.getWidth(), frame.width);
        assertEquals(main.getWidth() / 2, frame.height);
    }

    /** Serves photo.png of the cache folder, as the system's picker would serve a photo. */
    public static class PhotoProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), "photo.png"), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /**
         * Only openFile serves data; the other operations do nothing.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A content URI is read through its provider; a tall photo fits the height. */
    @Test
    public void showsAContentPhotoFittedToTheScreen() throws Exception {
        // Writes the file the provider will serve; at 100 by 1000 the photo is ten times taller
        // than it is wide.
        photoFile(100, 1000);
        // Registers the provider under the authority photos, which the URI below uses.
        Robolectric.setupContentProvider(PhotoProvider.class, "photos");
        CropActivity activity = startCrop("content://photos/1");
        View main = activity.findViewById(R.id.main_layout);
        RelativeLayout.LayoutParams frame = (RelativeLayout.LayoutParams) activity.findViewById(R.id.rl_cropresize).getLayoutParams();
        assertEquals(main.getHeight(), frame.height);
        // Fitted to the height, so the width is a tenth of it; a 1000-pixel height gives a width
        // of 100.
        assertEquals(main.getHeight() / 10, frame.width);
    }

    /** The 12 ratios; a tap fixes or frees the ratio and highlights the entry. */
    @Test
    public void ratioMenuFixesFreesAndHighlights() throws Exception {
        CropActivity activity = startCrop(photoFile(400, 200));
        RecyclerView menu = activity.findViewById(R.id.BottomMenuRecycleView);
        // One entry for each of MenuLoad's twelve ratios.
        assertEquals(12, menu.getAdapter().getItemCount());

        // Position 1 is the 1:1 entry (id 2) and position 10 is 16:9 (id 11). The tolerance
        // absorbs rounding to whole pixels.
        assertEquals(1f, tapRatio(activity, 1), 0.02f);
        assertEquals(16f / 9f, tapRatio(activity, 10), 0.02f);
        // Position 0 is the free entry; the crop then measures 2, the shape of the whole 400 by
        // 200 photo.
        assertEquals(2f, tapRatio(activity, 0), 0.02f);

        int black02 = app.getColor(R.color.black_02);
        int white = app.getColor(R.color.white);
        // Entry 0 was tapped last, so it alone has the highlight colour, and entry 10, tapped
        // earlier, is back to white.
        assertEquals(black02, ((ColorDrawable) menuEntry(activity, 0).findViewById(R.id.iv_bg).getBackground()).getColor());
        assertEquals(white, ((ColorDrawable) menuEntry(activity, 10).findViewById(R.id.iv_bg).getBackground()).getColor());
    }

    /**
     * Sets the shared typeActivity, starts the crop screen, records the crop the view would
     * produce, and taps save. It then checks that the started editor shows a bitmap of that size.
     */
    private void saveLeadsTo(int typeActivity, Class<? extends BaseActivity> target) throws Exception {
        // Static, so it must be set before launch, and each call overwrites the last value.
        BaseActivity.typeActivity = typeActivity;
        CropActivity activity = startCrop(photoFile(400, 200));
        Bitmap crop = ((CropImageView) activity.findViewById(R.id.iv_cropview)).getCroppedImage();
        activity.findViewById(R.id.saveBtn).performClick();
        assertTrue(activity.isFinishing());

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(target.getName(), next.getComponent().getClassName());
        // Builds the target from the intent that save started; the editor then shows the static
        // bitmap that save left behind.
        ViewGroup content = Robolectric.buildActivity(target, next).setup().get().findViewById(android.R.id.content);
        // BaseActivity puts a single ImageView in the content frame, so it is child 0.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) content.getChildAt(0)).getDrawable()).getBitmap();
        // Only sizes are compared, since a blank photo has no pixels worth checking.
        assertEquals(crop.getWidth(), bitmap.getWidth());
        assertEquals(crop.getHeight(), bitmap.getHeight());
    }

    /** Save hands the crop through Ads to EditActivity or ShapeActivity, which show it. */
    @Test
    public void saveOpensTheChosenEditorWithTheCrop() throws Exception {
        // 0 leads to EditActivity and 1 to ShapeActivity, the values that MainActivity's Frame and
        // Shape buttons set.
        saveLeadsTo(0, EditActivity.class);
        saveLeadsTo(1, ShapeActivity.class);
    }

    /** Close finishes the screen. */
    @Test
    public void closeFinishes() throws Exception {
        CropActivity activity = startCrop(photoFile(400, 200));
        activity.findViewById(R.id.closeBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Save with no photo loaded only finishes; no editor opens. */
    @Test
    public void saveWithoutAPhotoOpensNoEditor() throws Exception {
        // A path to a file that is never written, so no photo loads.
        CropActivity activity = startCrop(new File(app.getCacheDir(), "missing.png").getPath());
        activity.findViewById(R.id.saveBtn).performClick();
        assertTrue(activity.isFinishing());
        // null means that no activity was started at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

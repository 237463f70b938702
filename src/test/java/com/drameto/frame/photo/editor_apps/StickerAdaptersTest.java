/*
 * Robolectric tests for the two sticker adapters: each test wraps an adapter in a real view, makes
 * that view the activity's content, advances the main looper so layout and bind happen, then polls
 * until the image loader has set a drawable. The strip test records listener positions and reads
 * row background colours; the grid test reads tags and child counts after each replacement.
 */
package com.drameto.frame.photo.editor_apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.drameto.frame.photo.editor_apps.Interface.stickersMenuItemClickListener;
import com.drameto.frame.photo.editor_apps.activity.MainActivity;
import com.drameto.frame.photo.editor_apps.adapter.StickersMenuAdapter;
import com.drameto.frame.photo.editor_apps.adapter.stickerItemsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerAdaptersTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own activity.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    private final List<String> thumbnails = Arrays.asList("1.png", "2.png", "3.png");

    private static void settle() {
        // Advances the main looper clock by 100 ms and runs the tasks that fall due, such as
        // layout passes and results the loader posts back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits for the image loader to show an image in the view. */
    private static ImageView loaded(ImageView view) throws InterruptedException {
        // Up to 100 rounds of a 20 ms sleep plus a looper advance, at least 2 seconds, before the
        // assert fails; the sleep gives the loader's background work time to finish and the idle
        // delivers its result.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            settle();
        }
        assertNotNull(view.getDrawable());
        return view;
    }

    /** The strip shows the app's thumbnails, highlights the tapped row and tells its listener. */
    @Test
    public void stripShowsHighlightsAndTells() throws Exception {
        final List<Integer> taps = new ArrayList<>();
        RecyclerView strip = new RecyclerView(activity);
        // Horizontal layout so all three rows are laid out as children 0 to 2.
        strip.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        strip.setAdapter(new StickersMenuAdapter(activity, thumbnails, new stickersMenuItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                taps.add(position);
            }
        }));
        activity.setContentView(strip);
        settle();
        // The last row's image having loaded is taken as the sign that the strip is bound.
        loaded((ImageView) strip.getChildAt(2).findViewById(R.id.iv_image));

        // Clicking row 1 must reach the listener exactly once with position 1.
        strip.getChildAt(1).performClick();
        settle();
        assertEquals(Arrays.asList(1), taps);
        // The tapped row gets the Stickers_Background colour while the others stay white.
        assertEquals(activity.getColor(R.color.Stickers_Background), ((ColorDrawable) strip.getChildAt(1).findViewById(R.id.iv_bg).getBackground()).getColor());
        assertEquals(activity.getColor(R.color.white), ((ColorDrawable) strip.getChildAt(0).findViewById(R.id.iv_bg).getBackground()).getColor());
    }

    /** The grid shows the folder's images tagged with their names; addList replaces, clear empties. */
    @Test
    public void gridShowsReplacesAndClears() throws Exception {
        // The grid uses the image loader that the strip configures, as in the app.
        new StickersMenuAdapter(activity, thumbnails, null);
        stickerItemsAdapter adapter = new stickerItemsAdapter(activity);
        adapter.setpath("mask/type2");
        adapter.addList(thumbnails);
        GridView grid = new GridView(activity);
        grid.setAdapter(adapter);
        activity.setContentView(grid);
        settle();
        // One grid cell per name given to addList.
        assertEquals(3, grid.getChildCount());
        // Each image is tagged with its file name, here the second name.
        assertEquals("2.png", loaded((ImageView) grid.getChildAt(1).findViewById(R.id.ivSticker)).getTag());

        // addList replaces the list rather than appending, so one name leaves one cell.
        adapter.addList(Arrays.asList("3.png"));
        settle();
        assertEquals(1, grid.getChildCount());
        assertEquals("3.png", loaded((ImageView) grid.getChildAt(0).findViewById(R.id.ivSticker)).getTag());

        adapter.clear();
        // clear is checked through getCount alone, without a new layout pass.
        assertEquals(0, adapter.getCount());
    }
}

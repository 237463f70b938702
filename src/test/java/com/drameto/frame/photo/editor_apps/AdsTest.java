/*
 * Robolectric tests for Ads, which keeps a static click counter named countClickInterstitial that
 * the tests set and read by reflection. setUp sets the counter to 1 and builds Ads on a live
 * MainActivity, so each test starts from the same count. One test checks where each
 * showInterstitial overload leads. The other traces the counter through the Context, plain and
 * Intent overloads.
 */
package com.drameto.frame.photo.editor_apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.drameto.frame.photo.editor_apps.activity.EditActivity;
import com.drameto.frame.photo.editor_apps.activity.MainActivity;
import com.drameto.frame.photo.editor_apps.activity.ShapeActivity;
import com.drameto.frame.photo.editor_apps.app.Ads;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private MainActivity host;
    private Ads ads;

    @Before
    public void setUp() throws Exception {
        // Static state survives between tests, so the counter is reset before the activity is
        // built.
        setClickCount(1);
        host = Robolectric.setupActivity(MainActivity.class);
        ads = new Ads(host);
    }

    private static Field clickCount() throws Exception {
        Field field = Ads.class.getDeclaredField("countClickInterstitial");
        field.setAccessible(true);
        return field;
    }

    private static void setClickCount(int count) throws Exception {
        // The target object is null because the field is static.
        clickCount().setInt(null, count);
    }

    /**
     * Calls the Context overload once and returns the counter as it stands after that call.
     */
    private static int clickCount(Ads ads, Context context) throws Exception {
        ads.showInterstitial(context);
        return clickCount().getInt(null);
    }

    /** Each variant runs its follow-up once the ad has closed. */
    @Test
    public void eachVariantRunsItsFollowUp() {
        ads.showInterstitial(EditActivity.class);
        // The Class overload starts that activity from the host.
        assertEquals(EditActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        Intent intent = new Intent(host, ShapeActivity.class);
        ads.showInterstitial(intent);
        assertEquals(intent, shadowOf(host).getNextStartedActivity());

        // The cast selects the Context overload; the test expects it to finish the activity it is
        // given.
        ads.showInterstitial((Context) host);
        assertTrue(host.isFinishing());
    }

    /** The Context variant shows the ad from the 4th count on and then starts again at 1; the
     *  plain variant only counts, the Class and Intent variants show at once and reset. */
    @Test
    public void clickCountAndThreshold() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Starting from 1, the first two calls give 2 and then 3. The third reaches the showing
        // count and brings the counter back to 1.
        assertEquals(2, clickCount(ads, app));
        assertEquals(3, clickCount(ads, app));
        assertEquals(1, clickCount(ads, app));

        // The plain overload only adds one, going from 1 to 2.
        ads.showInterstitial();
        assertEquals(2, clickCount().getInt(null));
        // The Intent overload shows at once and resets the counter to 1, whatever the count was.
        ads.showInterstitial(new Intent(host, EditActivity.class));
        assertEquals(1, clickCount().getInt(null));
    }
}

/*
 * Walks the first-run guide of CatchXActivity against a BaitBoat on localhost, then checks that
 * its flag is stored so a second start shows no guide. All four guide flags are set to 0 first.
 * The loop advances the main looper in 50 ms steps and taps whatever is on top, recording each
 * page's text, until guide flag 1 becomes 2. The activity is then rebuilt, and after the
 * connection the test checks that no guide view was added. The finally block closes the boat and
 * clears the location property even when an assertion fails.
 */
package com.telrolio.catchx.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.telrolio.base.manager.PrefManager;
import com.telrolio.catchx.R;
import com.telrolio.catchx.catchxlin.Define;
import com.telrolio.catchx.ui.activity.CatchXActivity;
import com.telrolio.stub.BaitBoat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GuideCatchxTest {

    @Test
    public void theFirstRunGuideWalksItsPagesOnceAndIsRemembered() throws Exception {
        BaitBoat boat = new BaitBoat(0, 30.25, 120.14);
        PrefManager.getInstance().setIp("127.0.0.1");
        PrefManager.getInstance().setPort(boat.getPort());
        // The phone's location for AMapLocationClient, 0.0002° north and east of the boat.
        System.setProperty(AMapLocationClient.SETTING, "30.2502,120.1402");
        for (int type = 1; type <= 4; type++) GuideCatchx.setGuideFlag(type, 0);
        try {
            ActivityController<CatchXActivity> controller = Robolectric.buildActivity(CatchXActivity.class).setup();
            CatchXActivity activity = controller.get();
            // the guide starts once the boat is connected; each page is tapped on
            List<String> pages = new ArrayList<>();
            // A 20 s deadline; if it passes, the assertion below fails and shows the pages
            // collected so far.
            long end = System.currentTimeMillis() + 20000;
            while (GuideCatchx.getGuideFlag(1) != 2 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Dialog dialog = ShadowDialog.getLatestDialog();
                View mission = activity.findViewById(R.id.guide_mission);
                View intro = activity.findViewById(R.id.tv_skip_bottom);
                // Dialogs are checked first, so a dialog above a guide page is answered before the
                // page under it; dialogs without btn_pos are passed over.
                if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btn_pos) != null) {
                    dialog.findViewById(R.id.btn_pos).performClick();
                } else if (mission != null && mission.getVisibility() == View.VISIBLE) {
                    // The description is read before the click, because the click moves on to the
                    // next page.
                    pages.add(((TextView) activity.findViewById(R.id.tv_describe)).getText().toString());
                    mission.performClick();
                } else if (intro != null) {
                    pages.add("intro");
                    intro.performClick();
                } else {
                    // Nothing to tap yet: real time lets the socket threads reach the connection
                    // the guide waits for.
                    Thread.sleep(20);
                }
            }
            // Five guide pages in this order, then the intro, each seen once.
            assertEquals(Arrays.asList(
                    activity.getString(R.string.catchx_guide_settings),
                    activity.getString(R.string.catchx_guide_learner_mode),
                    activity.getString(R.string.catchx_guide_learner_other),
                    activity.getString(R.string.catchx_guide_calibrate),
                    activity.getString(R.string.catchx_guide_back_to_homepage),
                    "intro"), pages);
            controller.pause().stop().destroy();

            // the next start remembers it: no guide once connected
            Define.uavConnected = false;
            // A new activity instance; only the stored flags carry over.
            controller = Robolectric.buildActivity(CatchXActivity.class).setup();
            activity = controller.get();
            end = System.currentTimeMillis() + 10000;
            while (!Define.uavConnected && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            // Extra looper time after connecting, so a guide that starts on connection would have
            // had its chance to appear.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertNull(activity.findViewById(R.id.guide_mission));
            controller.pause().stop().destroy();
        } finally {
            boat.close();
            System.clearProperty(AMapLocationClient.SETTING);
        }
    }
}

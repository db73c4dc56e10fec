/*
 * Drives CatchXActivity against a BaitBoat on localhost, checking what its console shows and what
 * the boat receives. setUp points PrefManager at the boat, fixes the phone's location and marks
 * all four guides as walked, so no guide covers the console. tearDown destroys the activity, then
 * closes the boat and clears the property. Taps go through click and clickDialogButton, which idle
 * the main looper so posted work runs before the next step. Every wait polls for up to 30 s of
 * real time.
 */
package com.telrolio.catchx.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.telrolio.catchx.Await;
import com.telrolio.catchx.R;
import com.telrolio.catchx.utils.ConverterUtil;
import org.robolectric.shadows.ShadowDialog;
import com.telrolio.base.manager.PrefManager;
import com.telrolio.catchx.catchxlin.Define;
import com.telrolio.catchx.guide.GuideCatchx;
import com.telrolio.stub.BaitBoat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CatchXConsoleTest {
    private BaitBoat boat;
    private ActivityController<CatchXActivity> controller;
    private CatchXActivity activity;

    @Before
    public void setUp() throws Exception {
        boat = new BaitBoat(0, 30.25, 120.14);
        PrefManager.getInstance().setIp("127.0.0.1");
        PrefManager.getInstance().setPort(boat.getPort());
        System.setProperty(AMapLocationClient.SETTING, "30.2502,120.1402");
        // the first-run guides were walked before
        for (int type = 1; type <= 4; type++) GuideCatchx.setGuideFlag(type, 2);
        controller = Robolectric.buildActivity(CatchXActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        boat.close();
        System.clearProperty(AMapLocationClient.SETTING);
    }

    @Test
    public void theConsoleShowsWhatTheBoatSendsAndItsLoss() {
        await(() -> text(R.id.tvShipState).equals("Connected · Hold"));
        await(() -> text(R.id.tvSatellite).equals("12"));
        // The boat reports 12400 mV, shown with two decimals as 12.40V.
        assertEquals("12.40V", text(R.id.tvBatteryPercent));
        // The boat starts out holding still, so its speed reads zero.
        assertEquals("0.00m/s", text(R.id.shipspeed));
        // Passes once the distance shows a value in metres rather than N/A.
        await(() -> text(R.id.distance).endsWith("m") && !text(R.id.distance).equals("N/A"));
        assertTrue(Define.uavConnected);
        // the Wi-Fi level the boat's radio gives, and the EKF dot from its compass variance
        assertEquals(3, ((ImageView) activity.findViewById(R.id.imgConnect)).getDrawable().getLevel());
        await(() -> ekfDot() == R.drawable.catchx_ekf_round_green);
        boat.setCompassVariance(0.6f);
        // Raising the compass variance from the boat's starting 0.2 to 0.6 turns the dot from
        // green to yellow.
        await(() -> ekfDot() == R.drawable.catchx_ekf_round_yellow);

        boat.close();
        await(() -> text(R.id.tvShipState).equals("Not connected"));
        // On loss the satellite count also falls back to N/A.
        assertEquals("N/A", text(R.id.tvSatellite));
    }

    @Test
    public void homeIsSetAtTheMapCentreOnceConfirmed() {
        await(() -> Define.uavConnected);
        click(R.id.cb_mission);
        // the learner-mode reminder
        clickDialogButton(R.id.btn_pos);
        // home becomes enabled only after the mission switch and its reminder are through.
        await(() -> activity.findViewById(R.id.home).isEnabled());
        // About 0.0008° north and 0.0006° east of the boat, viewed at zoom 18.
        LatLng centre = new LatLng(30.2508, 120.1406);
        map().moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(centre, 18, 0, 0)));
        click(R.id.home);
        // The first tap shows the target mark; the second, once confirmed in the dialog, sends the
        // map centre as home.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mappointtarget).getVisibility());
        click(R.id.home);
        clickDialogButton(R.id.btn_pos);
        // the boat keeps home in GPS coordinates; the console shows it on the map's
        LatLng gps = ConverterUtil.delta(centre);
        // Within 1e-5° of latitude, about a metre.
        await(() -> Math.abs(boat.getHome()[0] - gps.latitude) < 1e-5 && Math.abs(boat.getHome()[1] - gps.longitude) < 1e-5);
        // and the home marker stands there
        await(() -> {
            for (Marker m : map().getMapScreenMarkers()) {
                // Any visible marker within 3 m of the centre counts as the home marker.
                if (m.isVisible() && m.getPosition() != null && AMapUtils.calculateLineDistance(m.getPosition(), centre) < 3) return true;
            }
            return false;
        });
    }

    @Test
    public void locateMovesTheMapToTheBoat() {
        // A zero latitude means no position has come in yet, so the wait needs both conditions.
        await(() -> Define.uavConnected && Define.getIns().uavCatchx.pos.latitude != 0);
        // Moves the camera well away, to 31, 121 at zoom 10, so a move back to the boat can be
        // told apart.
        map().moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(31, 121), 10, 0, 0)));
        click(R.id.btnLocation);
        // The camera target is compared with the boat position as the console stores it, with no
        // further conversion, right after the click's idle.
        assertEquals(Define.getIns().uavCatchx.pos.latitude, map().getCameraPosition().target.latitude, 1e-6);
    }

    @Test
    public void theLightFollowsItsSwitch() {
        await(() -> activity.findViewById(R.id.cb_switchlight).isEnabled());
        // Each tap toggles relay 5 on the boat: first on, then off.
        click(R.id.cb_switchlight);
        await(() -> boat.getRelay(5));
        click(R.id.cb_switchlight);
        await(() -> !boat.getRelay(5));
    }

    @Test
    public void aLowBatteryBringsTheBoatHome() {
        await(() -> Define.uavConnected);
        // Threshold 10.5 V. The boat then reports 10400 mV and 8 %, shown as 10.40V, which is
        // below the threshold, so the console must switch the boat to MODE_RTL.
        PrefManager.getInstance().setCatchXLowVoltageElectricity(10.5f);
        boat.setBattery(10400, 8);
        await(() -> text(R.id.tvBatteryPercent).equals("10.40V"));
        await(() -> boat.getMode() == BaitBoat.MODE_RTL);
    }

    @Test
    public void returnIsSlidToAndTheBoatComesHome() {
        await(() -> activity.findViewById(R.id.btn_return).isEnabled());
        click(R.id.btn_return);
        // The slide dialog opened by the return button holds both the handle and its track.
        View handle = ShadowDialog.getLatestDialog().findViewById(R.id.iv_slide);
        View track = ShadowDialog.getLatestDialog().findViewById(R.id.slide);
        long t = SystemClock.uptimeMillis();
        // A press at x 0, a move to the track's full width and a release, 10 ms apart, make up a
        // complete slide.
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, track.getWidth(), 0, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, track.getWidth(), 0, 0));
        // Runs what the release posted before the wait for MODE_RTL.
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> boat.getMode() == BaitBoat.MODE_RTL);
    }

    /**
     * Returns the resource id the visible dot's drawable was made from, or 0 when the dot is
     * hidden or empty, so waits can compare it with drawable ids.
     */
    private int ekfDot() {
        ImageView dot = activity.findViewById(R.id.ekf_info);
        return dot.getVisibility() == View.VISIBLE && dot.getDrawable() != null ? shadowOf(dot.getDrawable()).getCreatedFromResId() : 0;
    }

    private AMap map() {
        return ((MapView) activity.findViewById(R.id.map)).getMap();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void clickDialogButton(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    private void await(BooleanSupplier done) {
        // Clock step 0: each round only runs main-looper work already due.
        Await.until(30000, 0, done);
    }
}

package com.telrolio.catchx.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.telrolio.base.manager.PrefManager;
import com.telrolio.catchx.Await;
import com.telrolio.catchx.R;
import com.telrolio.catchx.catchxlin.Define;
import com.telrolio.catchx.catchxlin.bean.CastPoint;
import com.telrolio.catchx.guide.GuideCatchx;
import com.telrolio.catchx.ui.dialog.SingleDialog;
import com.telrolio.catchx.utils.ConverterUtil;
import com.telrolio.stub.BaitBoat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.dronefleet.mavlink.common.MissionItemInt;

/**
 * The three missions placed on the map and run on the stand-in boat to their end.
 */
@RunWith(RobolectricTestRunner.class)
public class CatchXMissionTest {
    /**
     * The phone, on the map's coordinates; the boat starts (and has home) there.
     */
    private static final LatLng PHONE = new LatLng(30.2502, 120.1402);
    /**
     * The boat the console talks to; a new one is created in each setUp and closed in tearDown
     * after the activity is destroyed.
     */
    private BaitBoat boat;
    private ActivityController<CatchXActivity> controller;
    private CatchXActivity activity;

    @Before
    public void setUp() throws Exception {
        // The boat gets PHONE passed through ConverterUtil.delta, the conversion the settings test
        // also applies before comparing with the boat's home, while the map's location client
        // below is given PHONE itself.
        LatLng gps = ConverterUtil.delta(PHONE);
        boat = new BaitBoat(0, gps.latitude, gps.longitude);
        boat.setTimeScale(15);
        // The console reaches the boat through the IP and port kept in PrefManager, so both are
        // stored before the activity is built.
        PrefManager.getInstance().setIp("127.0.0.1");
        PrefManager.getInstance().setPort(boat.getPort());
        System.setProperty(AMapLocationClient.SETTING, PHONE.latitude + "," + PHONE.longitude);
        for (int type = 1; type <= 4; type++) GuideCatchx.setGuideFlag(type, 2);
        // a new start of the app: the statics of the tests before are gone
        Define.seq = 0;
        Define.havedlg = 0;
        java.util.Arrays.fill(Define.castflag, false);
        // setup() takes the activity through create, start and resume, so the preferences, the
        // system property and the cleared statics above must all be in place before this line.
        controller = Robolectric.buildActivity(CatchXActivity.class).setup();
        activity = controller.get();
        // Every test's first click assumes both the connection and an enabled mission checkbox, so
        // setUp returns only once both hold.
        await(() -> Define.uavConnected && activity.findViewById(R.id.cb_mission).isEnabled());
    }

    @After
    public void tearDown() {
        // The SingleDialog is dismissed first and the activity destroyed next; only then are the
        // boat closed and the location property cleared, so the next setUp starts from none of
        // them.
        SingleDialog.disDialog();
        controller.pause().stop().destroy();
        boat.close();
        System.clearProperty(AMapLocationClient.SETTING);
    }

    @Test
    public void castMissionDropsTheChosenHoppersAndComesHome() {
        click(R.id.cb_mission);
        clickDialogButton(R.id.btn_pos);
        // a lies 12 m north of the phone, and b is also 12 m east: at(12, 0) adds 12/111320 ≈
        // 0.000108° of latitude, and at(12, 12) also adds 12/(111320·cos 30.25°) ≈ 12/96164 ≈
        // 0.000125° of longitude.
        LatLng a = at(12, 0), b = at(12, 12);
        addPoint(a);
        addPoint(b);
        // Each point gets one hopper, barn1 for a and barn2 for b, which the relay items' param1
        // then reflect as 0 and 1.
        chooseHopper(a, R.id.barn1);
        chooseHopper(b, R.id.barn2);
        List<MissionItemInt> uploaded = start();
        // Cast missions set WP_SPEED to 1 on the boat; the sonar missions below expect 0.6.
        assertEquals(1f, boat.getParam("WP_SPEED"), 0);
        // home, point 1, its hopper's relay, point 2, its relay, return, stop at home
        assertEquals(List.of(16, 16, 181, 16, 181, 20, 17), commands(uploaded));
        // param1 of each relay item is the relay index: 0 for barn1 at a and 1 for barn2 at b, the
        // same relays getRelay checks once the run ends.
        assertEquals(0, (int) uploaded.get(2).param1());
        assertEquals(1, (int) uploaded.get(4).param1());
        awaitEnd(uploaded);
        assertTrue(boat.getRelay(0));
        assertTrue(boat.getRelay(1));
        // Both hoppers are also marked used in Define.castflag, which setUp cleared.
        assertTrue(Define.castflag[0] && Define.castflag[1]);

        // reset nests: the flags and the nest images go back
        click(R.id.tv_reset);
        // The reset asks for a slide in its dialog, and the flags go false only after it.
        slide(ShadowDialog.getLatestDialog());
        assertFalse(Define.castflag[0] || Define.castflag[1]);
    }

    @Test
    public void castPointWithoutHoppersPausesAndAsksThenCastsByHand() {
        click(R.id.cb_mission);
        clickDialogButton(R.id.btn_pos);
        // Unlike the first test, no hopper is chosen for this point, so the console has to ask at
        // the point itself.
        addPoint(at(10, 0));
        start();
        // the boat reaches the point, holds and the hopper choice opens
        await(() -> SingleDialog.dialogBuilder != null && SingleDialog.dialogBuilder.isShowing());
        await(() -> boat.getMode() == BaitBoat.MODE_STOP);
        ((CheckBox) SingleDialog.dialogBuilder.findViewById(R.id.barn2)).setChecked(true);
        slide(SingleDialog.dialogBuilder.findViewById(R.id.slidertofly));
        await(() -> boat.getRelay(1));
        // After the cast by hand the boat leaves STOP to carry on, and the console then leaves
        // WORK_ING, which ends the run.
        await(() -> boat.getMode() != BaitBoat.MODE_STOP);
        await(() -> Define.getIns().workstat != com.telrolio.catchx.catchxlin.enumState.WORKSTAT.WORK_ING);
    }

    @Test
    public void multiPointMissionStopsAtEachPointAndEnds() {
        // A stop time of 2 is stored before the mission is built, and it shows up as param1 of the
        // first point's item.
        PrefManager.getInstance().setCatchXMulpStopTime(2);
        chooseSonarMission(R.id.multi_mission);
        addPoint(at(8, 0));
        addPoint(at(8, 8));
        addPoint(at(0, 8));
        List<MissionItemInt> uploaded = start();
        assertEquals(0.6f, boat.getParam("WP_SPEED"), 1e-6);
        // Home, the three points, the return and the end; no 181 relay items appear, unlike the
        // cast mission.
        assertEquals(List.of(16, 16, 16, 16, 20, 17), commands(uploaded));
        assertEquals(2, (int) uploaded.get(1).param1());
        // stop and continue on the way
        await(() -> boat.getReached().contains(1));
        // The first btn_stop click pauses after a slide. The second click on the same button
        // resumes, again after a slide, and the boat returns to AUTO once the 7 s countdown has
        // run.
        click(R.id.btn_stop);
        slide(ShadowDialog.getLatestDialog());
        await(() -> boat.getMode() == BaitBoat.MODE_STOP);
        click(R.id.btn_stop);
        slide(ShadowDialog.getLatestDialog());
        // the countdown
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(7));
        await(() -> boat.getMode() == BaitBoat.MODE_AUTO);
        awaitEnd(uploaded);
    }

    @Test
    public void returnDuringAMultiPointRunBringsTheBoatHome() {
        // A scale of 3 instead of setUp's 15, with a point 40 m out, leaves room for the return
        // before item 1 is reached, as the final assertion requires.
        boat.setTimeScale(3);
        chooseSonarMission(R.id.multi_mission);
        addPoint(at(40, 0));
        start();
        // btn_return, confirmed by a slide, switches the boat to RTL and ends the console's run.
        click(R.id.btn_return);
        slide(ShadowDialog.getLatestDialog());
        await(() -> boat.getMode() == BaitBoat.MODE_RTL);
        await(() -> Define.getIns().workstat != com.telrolio.catchx.catchxlin.enumState.WORKSTAT.WORK_ING);
        assertFalse(boat.getReached().contains(1));
    }

    @Test
    public void regionMissionRunsItsRowsAndEnds() {
        // A 4 m row width over the 12 m square below (north 6 to 18, east -6 to 6) must give more
        // than six uploaded items.
        PrefManager.getInstance().setCatchXRegionRowWidth(4);
        chooseSonarMission(R.id.region_mission);
        addPoint(at(6, -6));
        addPoint(at(18, -6));
        addPoint(at(18, 6));
        addPoint(at(6, 6));
        List<MissionItemInt> uploaded = start();
        assertEquals(0.6f, boat.getParam("WP_SPEED"), 1e-6);
        assertTrue(uploaded.size() > 6);
        awaitEnd(uploaded);
    }

    @Test
    public void regionRowsStayInsideAndGoRoundTheGap() {
        // Rows are 2 m apart; the U spans north 4 to 20 and east -10 to 10, with a notch from
        // north 10 to 14 and east -4 to 10.
        PrefManager.getInstance().setCatchXRegionRowWidth(2);
        chooseSonarMission(R.id.region_mission);
        // a U: the gap between its arms opens to the north
        double[][] u = {{4, -10}, {20, -10}, {20, 10}, {14, 10}, {14, -4}, {10, -4}, {10, 10}, {4, 10}};
        List<LatLng> polygon = new ArrayList<>();
        for (double[] p : u) {
            polygon.add(at(p[0], p[1]));
            addPoint(polygon.get(polygon.size() - 1));
        }
        List<LatLng> route = null;
        // The planned route is the map polyline coloured green; if several are green, the last one
        // is used.
        for (Polyline line : map().getPolylines()) {
            if (line.getColor() == android.graphics.Color.GREEN) route = line.getPoints();
        }
        // the boat, the rows, home
        List<double[]> rows = new ArrayList<>();
        // The first and last points of the route are the boat and home, so only the points between
        // are rows, and each must lie inside the U or on its outline.
        for (int i = 1; i < route.size() - 1; i++) {
            double[] p = metres(route.get(i));
            assertTrue("inside " + p[0] + "," + p[1], inside(p, u));
            rows.add(p);
        }
        // Only the midpoint of each leg is tested: a leg cutting across the notch puts its
        // midpoint outside the U.
        for (int i = 1; i < rows.size(); i++) {
            double[] p = rows.get(i - 1), q = rows.get(i);
            assertTrue("leg through the gap", inside(new double[]{(p[0] + q[0]) / 2, (p[1] + q[1]) / 2}, u));
        }
        // rows 2 m apart cover the U from west to east
        List<Long> xs = new ArrayList<>();
        for (double[] p : rows) {
            // The east coordinate in decimetres; its distinct values count the row lines, and with
            // rows 2 m apart over the 20 m from east -10 to 10 at least seven must appear.
            long x = Math.round(p[1] * 10);
            if (!xs.contains(x) && Math.abs(p[1] * 10 - x) < 0.5) xs.add(x);
        }
        assertTrue(xs.size() >= 7);
    }

    @Test
    public void aRegionEdgeThatCrossesAnotherIsRefused() {
        chooseSonarMission(R.id.region_mission);
        addPoint(at(0, 0));
        addPoint(at(10, 0));
        addPoint(at(10, 10));
        addPoint(at(0, 10));
        // The count before the crossing point is kept so that it can be compared after the refusal
        // and after the accepted point.
        int markers = pointMarkers();
        // from (0,10) to (5,-5) crosses the edge (0,0)-(10,0)
        addPoint(at(5, -5));
        assertEquals(markers, pointMarkers());
        // (-5, 5) joins (0, 10) and closes back to (0, 0) without crossing any edge, so one marker
        // is added.
        addPoint(at(-5, 5));
        assertEquals(markers + 1, pointMarkers());
    }

    // ---- the console's ways ----

    private void chooseSonarMission(int which) {
        // cb_sonar opens a dialog whose buttons pick the multi-point or region mission by the id
        // passed in.
        click(R.id.cb_sonar);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(which).performClick();
        idle();
    }

    /**
     * A long press on the map and the confirmation.
     */
    private void addPoint(LatLng p) {
        map().longClick(p);
        idle();
        // When SingleDialog holds no dialog there is nothing to confirm, and the method returns
        // after the long press.
        if (SingleDialog.dialogBuilder == null) return;
        SingleDialog.dialogBuilder.findViewById(R.id.btn_Comfirm).performClick();
        idle();
    }

    private void chooseHopper(LatLng point, int barn) {
        // The marker is found by position. Clicking it opens a dialog to confirm, after which the
        // hopper checkboxes appear and castselyes applies the choice.
        map().clickMarker(markerAt(point));
        idle();
        SingleDialog.dialogBuilder.findViewById(R.id.btn_Comfirm).performClick();
        idle();
        ((CheckBox) SingleDialog.dialogBuilder.findViewById(barn)).setChecked(true);
        SingleDialog.dialogBuilder.findViewById(R.id.castselyes).performClick();
        idle();
    }

    /**
     * Slides to start and waits until the boat runs the mission; returns what it was sent.
     */
    private List<MissionItemInt> start() {
        await(() -> activity.findViewById(R.id.lin_start).isEnabled());
        click(R.id.lin_start);
        slide(ShadowDialog.getLatestDialog());
        // the countdown
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(7));
        await(() -> boat.getMode() == BaitBoat.MODE_AUTO);
        List<MissionItemInt> uploaded = boat.getMission();
        // The boat must hold exactly as many items as the mission in the console's SharedViewModel
        // reports.
        assertEquals(activityMissionSize(), uploaded.size());
        return uploaded;
    }

    /**
     * The boat reaches every item up to the return, in order, and the console ends the run.
     */
    private void awaitEnd(List<MissionItemInt> uploaded) {
        // The return is the second-to-last item and the stop at home the last. For example, the
        // cast mission's seven items give last = 5, and the first five entries the boat reached
        // must be 1, 2, 3, 4, 5 in that order.
        int last = uploaded.size() - 2;
        await(() -> boat.getReached().contains(last));
        List<Integer> expected = new ArrayList<>();
        for (int i = 1; i <= last; i++) expected.add(i);
        assertEquals(expected, boat.getReached().subList(0, last));
        await(() -> Define.getIns().workstat != com.telrolio.catchx.catchxlin.enumState.WORKSTAT.WORK_ING);
        double[] home = boat.getHome(), pos = boat.getPosition();
        // After the run the boat must end within 1.5 m of its home.
        assertTrue(AMapUtils.calculateLineDistance(new LatLng(home[0], home[1]), new LatLng(pos[0], pos[1])) < 1.5);
    }

    private int activityMissionSize() {
        // A ViewModelProvider on the same activity returns the SharedViewModel instance the
        // console itself uses, so this reads the console's own mission.
        return ((com.telrolio.catchx.ui.viewmodel.SharedViewModel) new androidx.lifecycle.ViewModelProvider(activity)
                .get(com.telrolio.catchx.ui.viewmodel.SharedViewModel.class)).mission.getValue().getMissionSize();
    }

    private void slide(Dialog dialog) {
        // The slider track in a dialog has the id slide; the overload below drags its handle.
        slide(dialog.findViewById(R.id.slide));
    }

    private void slide(View track) {
        View handle = track.findViewById(R.id.iv_slide);
        long t = SystemClock.uptimeMillis();
        // A track that has not been laid out reports width 0, so the drag covers at least 2000 px.
        int w = Math.max(track.getWidth(), 2000);
        // Down at x 0, a move to x w and up at w, 10 ms apart, all sent straight to the handle.
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, w, 0, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, w, 0, 0));
        idle();
    }

    private static List<Integer> commands(List<MissionItemInt> items) {
        List<Integer> c = new ArrayList<>();
        // command() wraps a MAVLink enum, and value() gives its numeric command id, which the
        // tests compare as lists.
        for (MissionItemInt i : items) c.add(i.command().value());
        return c;
    }

    /**
     * The point north and east metres from the phone.
     */
    private static LatLng at(double north, double east) {
        // One degree of latitude is taken as 111320 m and one of longitude as 111320·cos(latitude)
        // m, about 96164 m at PHONE's 30.25°; at(10, 0) therefore moves about 0.0000898° north
        // only.
        return new LatLng(PHONE.latitude + north / 111320.0, PHONE.longitude + east / (111320.0 * Math.cos(Math.toRadians(PHONE.latitude))));
    }

    private static double[] metres(LatLng p) {
        // The inverse of at: it returns {north, east} in metres from PHONE with the same
        // constants, so at and metres round-trip.
        return new double[]{(p.latitude - PHONE.latitude) * 111320.0, (p.longitude - PHONE.longitude) * 111320.0 * Math.cos(Math.toRadians(PHONE.latitude))};
    }

    /**
     * Inside the polygon (north, east) or within 5 cm of its outline.
     */
    private static boolean inside(double[] p, double[][] poly) {
        boolean in = false;
        // Walks each edge from poly[j] to poly[i], with j trailing i and starting at the last
        // vertex, so the closing edge is included.
        for (int i = 0, j = poly.length - 1; i < poly.length; j = i++) {
            double[] a = poly[i], b = poly[j];
            double dx = b[0] - a[0], dy = b[1] - a[1];
            // t is the projection of p onto the edge clamped to [0, 1], which gives the nearest
            // point of the segment; anything closer than 0.05 m returns true at once.
            double t = Math.max(0, Math.min(1, ((p[0] - a[0]) * dx + (p[1] - a[1]) * dy) / (dx * dx + dy * dy)));
            if (Math.hypot(p[0] - a[0] - t * dx, p[1] - a[1] - t * dy) < 0.05) return true;
            // Even-odd rule on (north, east): an edge that straddles p's east coordinate and lies
            // north of p at that east flips in, so an odd count of such edges leaves p inside.
            if ((a[1] > p[1]) != (b[1] > p[1]) && p[0] < (b[0] - a[0]) * (p[1] - a[1]) / (b[1] - a[1]) + a[0]) in = !in;
        }
        return in;
    }

    private Marker markerAt(LatLng p) {
        for (Marker m : map().getMapScreenMarkers()) {
            // Only markers carrying a CastPoint count, and the first one within 0.5 m of p is
            // returned; with none, an AssertionError fails the test.
            if (m.getObject() instanceof CastPoint && AMapUtils.calculateLineDistance(m.getPosition(), p) < 0.5) return m;
        }
        throw new AssertionError("no marker");
    }

    private int pointMarkers() {
        int n = 0;
        for (Marker m : map().getMapScreenMarkers()) if (m.getObject() instanceof CastPoint) n++;
        return n;
    }

    private AMap map() {
        return ((MapView) activity.findViewById(R.id.map)).getMap();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void clickDialogButton(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        // Runs every task already due on the main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void await(BooleanSupplier done) {
        // Waits on done through Await.until with 60000 and 20, a larger first argument than the
        // settings test's 10000, since whole mission runs are waited on here.
        Await.until(60000, 20, done);
    }
}

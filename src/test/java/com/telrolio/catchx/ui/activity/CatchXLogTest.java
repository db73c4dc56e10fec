/*
 * Checks the trip log from three sides: recording in CatchXActivity while a BaitBoat on localhost
 * moves, totals, rename and delete in CatchXLogIndexActivity, and replay in
 * CatchXLogDetailActivity. setUp empties the log and frame tables of the shared database before
 * each test, so counts start at zero. addLog writes a log the way the recorder would, one frame
 * per second of segments. The list totals and the replay assertions are worked out from its
 * numbers. Waits here advance the main looper's clock 20 ms a round, so timers posted there run as
 * real time passes.
 */
package com.telrolio.catchx.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.telrolio.base.manager.PrefManager;
import com.telrolio.catchx.Await;
import com.telrolio.catchx.R;
import com.telrolio.catchx.catchxlin.Define;
import com.telrolio.catchx.guide.GuideCatchx;
import com.telrolio.catchx.utils.CommonUntil;
import com.telrolio.catchx.ui.viewmodel.SharedViewModel;
import com.telrolio.database.TelrolioDatabase;
import com.telrolio.database.dao.LogEntityDao;
import com.telrolio.database.dao.LogFrameDao;
import com.telrolio.database.entity.LogEntity;
import com.telrolio.database.entity.LogFrame;
import com.telrolio.stub.BaitBoat;

import androidx.lifecycle.ViewModelProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CatchXLogTest {
    private LogEntityDao logs;
    private LogFrameDao frames;

    @Before
    public void setUp() {
        TelrolioDatabase db = TelrolioDatabase.getInstance(RuntimeEnvironment.getApplication());
        logs = db.logEntityDao();
        frames = db.logFrameDao();
        // Each log's frames are deleted before the log itself, so no frames are left without a
        // log.
        for (LogEntity log : logs.getLogEntityList()) {
            frames.delLogFrameByLogId(log.logId);
            logs.deleteLogEntity(log);
        }
    }

    @Test
    public void aTripIsRecordedAsOneLogWithAFrameASecond() throws Exception {
        BaitBoat boat = new BaitBoat(0, 30.25, 120.14);
        PrefManager.getInstance().setIp("127.0.0.1");
        PrefManager.getInstance().setPort(boat.getPort());
        System.setProperty(AMapLocationClient.SETTING, "30.2502,120.1402");
        for (int type = 1; type <= 4; type++) GuideCatchx.setGuideFlag(type, 2);
        ActivityController<CatchXActivity> controller = Robolectric.buildActivity(CatchXActivity.class).setup();
        CatchXActivity activity = controller.get();
        try {
            SharedViewModel shared = new ViewModelProvider(activity).get(SharedViewModel.class);
            // Recording and setHome both wait for the connection and a known home position.
            await(() -> Define.uavConnected && shared.homePosition.getValue() != null);
            // the boat heads for a home about 90 m away, fast
            boat.setTimeScale(10);
            boolean[] acked = new boolean[1];
            // acked is an array so the callback can set it; the wait below ends only on a true
            // ack.
            Define.mavlinkTcpSocket.setHome(30.2508f, 120.1406f, ack -> acked[0] = ack);
            await(() -> acked[0]);
            Define.SendCommand(176, 1, BaitBoat.MODE_RTL, 0, 0, null);
            await(() -> boat.getMode() == BaitBoat.MODE_RTL);

            // Recording runs from here until message 502 is posted to the main handler about 4.5 s
            // later and run by idle.
            activity.startDispose();
            long start = System.currentTimeMillis();
            // Waits 4.5 s of real time while the 20 ms clock steps move the looper's clock on,
            // driving the recorder's one-second ticks.
            await(() -> System.currentTimeMillis() - start > 4500);
            Define.SendMainHanderMsg(502, 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Destroys the activity and closes the boat before the assertions, even if a step
            // above failed.
            controller.pause().stop().destroy();
            boat.close();
            System.clearProperty(AMapLocationClient.SETTING);
        }

        List<LogEntity> all = logs.getLogEntityList();
        assertEquals(1, all.size());
        LogEntity log = all.get(0);
        List<LogFrame> recorded = frames.getPointList(log.logId);
        // 4.5 s at a frame a second gives 4 or 5 frames, depending on where the ticks fall; the
        // duration in seconds has the same range.
        assertTrue(recorded.size() + " frames", recorded.size() >= 4 && recorded.size() <= 5);
        assertTrue(log.duration >= 4 && log.duration <= 5);
        // the log's distance is the sum of its frames' segments
        double sum = 0;
        for (LogFrame f : recorded) sum += f.distance;
        // Heading at 10x for a home about 90 m away, the boat moves more than 10 m.
        assertTrue(sum > 10);
        // The log's distance must equal the sum of its frames' segments to within 0.01.
        assertEquals(sum, log.distance, 0.01);
    }

    @Test
    public void theListShowsTotalsAndRenamesAndDeletesLogs() {
        // Log a: 125 s and 0 + 600.5 + 400 = 1000.5 m. Log b: 3600 s and 1500 m. Totals: 3725 s,
        // 2500.5 m shown as 2.50km, and 2 logs.
        addLog("a", 125, new float[]{0, 600.5f, 400});
        addLog("b", 3600, new float[]{0, 1500});

        ActivityController<CatchXLogIndexActivity> controller = Robolectric.buildActivity(CatchXLogIndexActivity.class).setup();
        CatchXLogIndexActivity activity = controller.get();
        assertEquals(CommonUntil.formatTimeS(3725), text(activity, R.id.tvSumTime));
        assertEquals("2.50km", text(activity, R.id.tvSumMileage));
        assertEquals("2", text(activity, R.id.tvSumNum));

        RecyclerView list = activity.findViewById(R.id.recycler);
        // The list gets an exact 1080×1920 measure and layout, so its rows are created as
        // children.
        layout(list);
        assertEquals(2, list.getChildCount());
        // rename the first row
        list.getChildAt(0).findViewById(R.id.tv_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is the rename dialog opened by the edit tap.
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_content)).setText("Evening carp");
        edit.findViewById(R.id.btn_pos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first row's item after the rename; its logId is then checked in the database and,
        // after the delete, in the frame table.
        String id = ((LogEntity) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0)).logId;
        assertEquals("Evening carp", ((TextView) list.getChildAt(0).findViewById(R.id.item_record_name)).getText().toString());
        String stored = null;
        // The stored title is read back from the database, not from the row.
        for (LogEntity l : logs.getLogEntityList()) if (l.logId.equals(id)) stored = l.title;
        assertEquals("Evening carp", stored);

        // delete it: the log and its frames go, the totals follow
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirms the delete in the dialog the delete tap opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", text(activity, R.id.tvSumNum));
        assertEquals(1, logs.getLogEntityList().size());
        // The deleted log's frames are gone as well.
        assertEquals(0, frames.getPointList(id).size());
        controller.pause().stop().destroy();
    }

    @Test
    public void theDetailReplaysTheTrack() {
        // Ten frames over 10 s. Frame i sits 0.0001°·i north of 30.25 and reports 12100 − 10·i mV
        // and 95 − 5·i %, with fcMode 10 up to frame 4 and 11 from frame 5.
        LogEntity log = addLog("replay", 10, new float[]{0, 5, 5, 5, 5, 5, 5, 5, 5, 5});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CatchXLogDetailActivity.class).putExtra("bean", log);
        ActivityController<CatchXLogDetailActivity> controller = Robolectric.buildActivity(CatchXLogDetailActivity.class, intent).setup();
        CatchXLogDetailActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        List<LogFrame> track = frames.getPointList(log.logId);
        // the first frame shows: its voltage, and the battery band of its remaining percent
        assertEquals("12.10V", text(activity, R.id.tvVoltage));
        assertEquals(R.mipmap.img_top_ship_battery_5, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.imageBattery)).getDrawable()).getCreatedFromResId());
        assertBoatAt(activity, track.get(0));

        // play at 2x: each second moves two frames
        activity.findViewById(R.id.tv_speed).performClick();
        // After the speed tap, the switch starts playback.
        activity.findViewById(R.id.tv_video_switch).performClick();
        await(() -> text(activity, R.id.tv_video_time).equals(CommonUntil.formatTimeS(2)));
        // Frame 2: 12080 mV shows as 12.08V, and 85 % as battery image 4.
        assertEquals("12.08V", text(activity, R.id.tvVoltage));
        assertEquals(R.mipmap.img_top_ship_battery_4, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.imageBattery)).getDrawable()).getCreatedFromResId());
        assertBoatAt(activity, track.get(2));

        // pause: the frame stays
        activity.findViewById(R.id.tv_video_switch).performClick();
        long paused = System.currentTimeMillis();
        // More than a second of looper time passes while paused, yet the time stays at 2.
        await(() -> System.currentTimeMillis() - paused > 1300);
        assertEquals(CommonUntil.formatTimeS(2), text(activity, R.id.tv_video_time));

        // seek to second 7
        SeekBar bar = activity.findViewById(R.id.sb_video);
        bar.setProgress(7);
        // The listener's stop-tracking callback is called directly after setProgress, as at the
        // end of a user's drag.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // Frame 7: 12100 − 70 = 12030 mV shows as 12.03V, and its fcMode 11 shows as the RTL mode
        // string.
        assertEquals("12.03V", text(activity, R.id.tvVoltage));
        assertEquals(activity.getString(R.string.catchx_connection_success_mode_rtl), text(activity, R.id.tv_currentFlyMode));
        assertBoatAt(activity, track.get(7));
        // and play on from there: the boat follows
        activity.findViewById(R.id.tv_video_switch).performClick();
        // From second 7, playback reaches second 9, with the boat marker then at frame 9.
        await(() -> text(activity, R.id.tv_video_time).equals(CommonUntil.formatTimeS(9)));
        assertBoatAt(activity, track.get(9));
        controller.pause().stop().destroy();
    }

    /** A log as the console writes it: the row, then each second's frame and segment. */
    private LogEntity addLog(String title, int seconds, float[] segments) {
        LogEntity log = new LogEntity();
        log.logId = java.util.UUID.randomUUID().toString();
        log.title = title;
        log.homeLatitude = 30.25;
        log.homeLongitude = 120.14;
        log.createTime = System.currentTimeMillis();
        logs.insertLogEntity(log);
        for (int i = 0; i < segments.length; i++) {
            LogFrame f = new LogFrame();
            f.logId = log.logId;
            // Each frame is 0.0001° north of the one before, so replay positions differ from frame
            // to frame.
            f.latitude = 30.25 + i * 0.0001;
            f.longitude = 120.14;
            f.fcMode = i < 5 ? 10 : 11;
            f.fcVoltage = 12100 - i * 10;
            f.electric = 95 - i * 5;
            f.distance = segments[i];
            frames.insertLogFrame(f);
            // The totals the tests expect come out only if each call adds its segment to the log's
            // distance.
            logs.updateLogDistance(log.logId, segments[i]);
        }
        // Sets the log's time span in seconds, which the list totals add up.
        logs.updateLogEndTime(log.logId, seconds);
        // Returns the row as reread from the database, with its updated totals, so callers see
        // what the activities will read.
        for (LogEntity l : logs.getLogEntityList()) if (l.logId.equals(log.logId)) return l;
        throw new AssertionError();
    }

    private void assertBoatAt(CatchXLogDetailActivity activity, LogFrame frame) {
        MapView map = activity.findViewById(R.id.map);
        for (Marker m : map.getMap().getMapScreenMarkers()) {
            LatLng p = m.getPosition();
            // Positions are compared within 1e-9°, so only a marker at the frame's stored
            // coordinates counts.
            if (m.isVisible() && p != null && Math.abs(p.latitude - frame.latitude) < 1e-9 && Math.abs(p.longitude - frame.longitude) < 1e-9) return;
        }
        StringBuilder sb = new StringBuilder();
        // On failure, the message lists every marker's visibility and position.
        for (Marker m : map.getMap().getMapScreenMarkers()) sb.append(m.isVisible()).append(m.getPosition()).append(';');
        throw new AssertionError("no boat marker at frame " + frame.latitude + " " + sb);
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void await(BooleanSupplier done) {
        // A 10 s timeout with 20 ms clock steps, so playback and recording timers on the main
        // looper advance as the wait runs.
        Await.until(10000, 20, done);
    }
}

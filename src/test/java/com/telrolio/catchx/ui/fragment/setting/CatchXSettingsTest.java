package com.telrolio.catchx.ui.fragment.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.LatLng;
import com.github.barteksc.pdfviewer.PDFView;
import com.telrolio.base.manager.PrefManager;
import com.telrolio.catchx.Await;
import com.telrolio.catchx.R;
import com.telrolio.catchx.catchxlin.Define;
import com.telrolio.catchx.guide.GuideCatchx;
import com.telrolio.catchx.ui.activity.CatchXActivity;
import com.telrolio.catchx.ui.activity.ShowPdfActivity;
import com.telrolio.catchx.ui.viewmodel.SharedViewModel;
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

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CatchXSettingsTest {
    private BaitBoat boat;
    private ActivityController<CatchXActivity> controller;
    private CatchXActivity activity;

    @Before
    public void setUp() throws Exception {
        // Unlike in the mission test, the boat's start coordinates are passed as they are, without
        // ConverterUtil.delta.
        boat = new BaitBoat(0, 30.25, 120.14);
        boat.setBattery(11850, 76);
        PrefManager.getInstance().setIp("127.0.0.1");
        PrefManager.getInstance().setPort(boat.getPort());
        System.setProperty(AMapLocationClient.SETTING, "30.2502,120.1402");
        for (int type = 1; type <= 4; type++) GuideCatchx.setGuideFlag(type, 2);
        controller = Robolectric.buildActivity(CatchXActivity.class).setup();
        activity = controller.get();
        // Waiting for battery 76 as well as the connection means the battery from setBattery has
        // reached Define before the battery panel is read.
        await(() -> Define.uavConnected && Define.getIns().uavCatchx.battery == 76);
        // Every test starts in the settings panel that setting_layout opens.
        activity.findViewById(R.id.setting_layout).performClick();
        idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        boat.close();
        System.clearProperty(AMapLocationClient.SETTING);
    }

    @Test
    public void controlValuesAreKept() {
        slide(R.id.sb_regionrow_width, 6);
        assertEquals(6, PrefManager.getInstance().getCatchXRegionRowWidth());
        // The region row width of 6 reads as "6m", and the stop time of 20 below reads as "20s".
        assertEquals("6m", label(R.id.sb_regionrow_width));
        slide(R.id.sb_caststoptime, 12);
        assertEquals(12, PrefManager.getInstance().getCatchXCastStopTime());
        slide(R.id.sb_mulpstoptime, 20);
        assertEquals(20, PrefManager.getInstance().getCatchXMulpStopTime());
        assertEquals("20s", label(R.id.sb_mulpstoptime));
        slide(R.id.sb_safe_distance, 650);
        assertEquals(650, PrefManager.getInstance().getCatchXSafeDistance());
    }

    @Test
    public void learnerModeMovesHomeInsideTheFence() {
        // learner mode is on from the start: the fence is 300 m, and so is its label
        Switch learner = activity.findViewById(R.id.btnSwitchMode);
        assertTrue(learner.isChecked());
        assertEquals("300m", label(R.id.sb_safe_distance));
        LatLng fence = new LatLng(30.25, 120.14);
        PrefManager.getInstance().setCatchXFenceCoordinates(fence);
        // home about 450 m north of the fence centre: inside the 800 m fence once learner mode is off
        new ViewModelProvider(activity).get(SharedViewModel.class).setHomePosition(new LatLng(30.254, 120.14));
        toggle(learner, false);
        assertEquals(800, PrefManager.getInstance().getCatchXSafeDistance());
        assertEquals("800m", label(R.id.sb_safe_distance));
        // With learner mode off, the boat's home stays at its start latitude of 30.25, to within
        // 1e-3°.
        assertEquals(30.25, boat.getHome()[0], 1e-3);

        // back on: home lies outside 300 m and moves to the fence centre
        toggle(learner, true);
        assertEquals(300, PrefManager.getInstance().getCatchXSafeDistance());
        assertEquals("300m", label(R.id.sb_safe_distance));
        // In learner mode the sb_safe_distance bar is disabled, so the 300 m can't be changed by
        // hand.
        assertTrue(!activity.findViewById(R.id.sb_safe_distance).isEnabled());
        // The new home is expected in the boat as the fence centre passed through
        // ConverterUtil.delta, to within 1e-5° on each axis.
        LatLng gps = ConverterUtil.delta(fence);
        await(() -> Math.abs(boat.getHome()[0] - gps.latitude) < 1e-5 && Math.abs(boat.getHome()[1] - gps.longitude) < 1e-5);
    }

    private void toggle(Switch learner, boolean on) {
        // Each change of the switch opens a confirmation dialog, and its btn_pos confirms the
        // change.
        learner.setChecked(on);
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        idle();
    }

    @Test
    public void batteryShowsTheBoatAndKeepsTheThreshold() {
        activity.findViewById(R.id.tvShipBattery).performClick();
        idle();
        // The 11850 given in setUp shows as 11.85V.
        assertEquals("11.85V", text(R.id.tvVoltage));
        assertTrue(text(R.id.tvRemaining).startsWith("76"));
        assertEquals("1.5A", text(R.id.tvCurrent));
        SeekBar bar = activity.findViewById(R.id.sbLowBatAlarm);
        // Progress 8 gives an 11.0 V low-voltage threshold, which is kept in PrefManager and shown
        // with a lowercase v.
        bar.setProgress(8);
        assertEquals(11.0f, PrefManager.getInstance().getCatchXLowVoltageElectricity(), 1e-4);
        assertEquals("11.0v", text(R.id.tvLowVoltage_end));
    }

    @Test
    public void otherShowsVersionManualsAndCalibratesTheCompass() {
        activity.findViewById(R.id.tvShipOther).performClick();
        idle();
        assertEquals("V2.1.3", text(R.id.tv_version_num));
        assertEquals("CatchX_User_QA.pdf", openedPdf(R.id.lin_qa));
        assertEquals("CatchX_User_Manual.pdf", openedPdf(R.id.lin_quick_start));

        activity.findViewById(R.id.tv_compass).performClick();
        idle();
        Dialog compass = ShadowDialog.getLatestDialog();
        TextView tip = compass.findViewById(R.id.tv_compass_tip);
        String done = activity.getString(R.string.catchx_compass_water_completed);
        // Calibration counts as done when the tip shows the completed string, and the boat's
        // recorded commands then show what the console sent.
        await(() -> tip.getText().toString().equals(done));
        assertTrue(boat.getCommands().contains(42424));
    }

    private String openedPdf(int button) {
        activity.findViewById(button).performClick();
        idle();
        // The button starts ShowPdfActivity through an intent; building that activity from the
        // same intent checks that the named PDF loads with one page.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ShowPdfActivity pdf = Robolectric.buildActivity(ShowPdfActivity.class, intent).setup().get();
        assertEquals(1, ((PDFView) pdf.findViewById(R.id.pdf_view)).getPageCount());
        return intent.getStringExtra("pdfName");
    }

    private void slide(int id, int progress) {
        SeekBar bar = activity.findViewById(id);
        bar.setProgress(progress);
        // setProgress alone doesn't call onStopTrackingTouch, so the listener Robolectric recorded
        // is called by hand, as a finished drag would call it; the tests expect the value in
        // PrefManager afterwards.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle();
    }

    private String label(int seekBar) {
        ViewGroup row = (ViewGroup) activity.findViewById(seekBar).getParent();
        // The value label is the second child of the bar's parent row.
        return ((TextView) row.getChildAt(1)).getText().toString();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Advances the main looper's clock by 50 ms, so work posted with short delays also runs,
        // unlike a plain idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void await(BooleanSupplier done) {
        // Waits on done through Await.until, with 10000 as its first argument.
        Await.until(10000, 20, done);
    }
}

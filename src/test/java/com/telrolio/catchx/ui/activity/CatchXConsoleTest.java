package com.telrolio.catchx.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.amap.api.location.AMapLocationClient;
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
        GuideCatchx.setGuideFlag(1, 2);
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
        await(() -> text(com.telrolio.catchx.R.id.tvShipState).equals("Connected · Hold"));
        await(() -> text(com.telrolio.catchx.R.id.tvSatellite).equals("12"));
        assertEquals("12.40V", text(com.telrolio.catchx.R.id.tvBatteryPercent));
        assertEquals("0.00m/s", text(com.telrolio.catchx.R.id.shipspeed));
        await(() -> text(com.telrolio.catchx.R.id.distance).endsWith("m") && !text(com.telrolio.catchx.R.id.distance).equals("N/A"));
        assertTrue(Define.uavConnected);

        boat.close();
        await(() -> text(com.telrolio.catchx.R.id.tvShipState).equals("Not connected"));
        assertEquals("N/A", text(com.telrolio.catchx.R.id.tvSatellite));
    }

    private String text(int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    private void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}

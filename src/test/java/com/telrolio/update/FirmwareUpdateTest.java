/*
 * Drives a firmware update from the firmware list through the step wizard, against a local
 * ApiServer and an UpdateDevice that startStandIns creates. The first test downloads a firmware
 * through FileDownloader, compares the file byte for byte, and sends it through the wizard to the
 * device. The other tests open the wizard directly, on a device that breaks off or on a port with
 * nothing listening, and expect the failure step. startTheUpdate takes the wizard from step one to
 * step two through its confirm dialog. waitFor polls while moving the main looper's clock, because
 * downloads and device traffic finish on other threads.
 */
package com.telrolio.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.PathUtils;
import com.google.android.material.tabs.TabLayout;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.telrolio.base.manager.PrefManager;
import com.telrolio.retrofit.RetrofitManager;
import com.telrolio.stub.ApiServer;
import com.telrolio.stub.FirmwareApi;
import com.telrolio.stub.UpdateDevice;
import com.telrolio.update.ui.activity.DeviceFirmwareActivity;
import com.telrolio.update.ui.activity.DeviceUpdateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;
    private FirmwareApi firmwareApi;
    private UpdateDevice device;
    private File firmwareDir;
    private ActivityController<DeviceUpdateActivity> page;

    @Before
    public void setUp() throws Exception {
        // a phone with its storage mounted, and FileDownloader's service bound as Android would
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Downloads land in this folder, and the wizard reads its file from it, as the second
        // test's directly written file shows.
        firmwareDir = new File(PathUtils.getExternalAppFilesPath(), "firmware");
        Class<?> service = FileDownloadService.SeparateProcessService.class;
        // Hands bindService the service's own binder for FileDownloader's separate-process
        // component, so downloads can run under Robolectric.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, service),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get()
                        .onBind(new Intent(app, service)));
    }

    @After
    public void tearDown() throws Exception {
        // Each part is null-checked because only some tests create it; page is set only by
        // noDeviceAtTheAddressReportsTheError.
        if (server != null) server.stop();
        if (device != null) device.close();
        // the wizard leaves the event bus
        if (page != null) page.pause().stop().destroy();
    }

    private void startStandIns(int breakAfter) throws Exception {
        // breakAfter -1 gives the device that takes the whole file in the first test, and 1000
        // gives the one that breaks off in the second.
        device = new UpdateDevice(0, breakAfter).start();
        // FirmwareApi gets the device's address and registers its routes on the server; the
        // server's port then becomes the Retrofit base URL.
        firmwareApi = new FirmwareApi("127.0.0.1", device.port());
        server = new ApiServer(0);
        firmwareApi.register(server);
        server.start();
        RetrofitManager.getInstance().config().setBaseUrl("http://127.0.0.1:" + server.port() + "/");
    }

    @Test
    public void aFirmwareDownloadedFromTheListArrivesWholeAtTheDeviceThroughTheWizard() throws Exception {
        startStandIns(-1);
        // The stored current version is what the first row shows as installed.
        PrefManager.getInstance().setSharkXVersion("SharkX_V1.0.6");
        // Routing from the application context only records the started intent, which is then
        // built into the activity.
        ARouter.getInstance().build("/update/index").navigation(app);
        Intent list = shadowOf(app).getNextStartedActivity();
        DeviceFirmwareActivity activity = Robolectric.buildActivity(DeviceFirmwareActivity.class, list).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        // Tabs and rows come from the server, so both are polled.
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("SharkX", tabs.getTabAt(0).getText());
        assertEquals("CatchX Black", tabs.getTabAt(2).getText());

        RecyclerView recycler = activity.findViewById(R.id.recycler);
        waitFor(() -> recycler.getChildCount() == 2);
        View row = recycler.getChildAt(0);
        assertEquals("SharkX_V1.0.8.bin", text(row, R.id.item_version));
        assertEquals("SharkX_V1.0.6", text(row, R.id.item_current_version));
        assertEquals("Download", text(row, R.id.item_update));

        // The first tap downloads the file; the same button reads Update once the file is
        // complete.
        row.findViewById(R.id.item_update).performClick();
        waitFor(() -> "Update".equals(text(recycler.getChildAt(0), R.id.item_update)));
        File downloaded = new File(firmwareDir, "SharkX_V1.0.8.bin");
        // Compares the file with the exact bytes the server served.
        assertArrayEquals(firmwareApi.file("SharkX_V1.0.8.bin"), Files.readAllBytes(downloaded.toPath()));

        // The second tap, now on Update, opens the wizard for the downloaded file.
        recycler.getChildAt(0).findViewById(R.id.item_update).performClick();
        Intent update = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceUpdateActivity.class.getName(), update.getComponent().getClassName());
        DeviceUpdateActivity wizard = Robolectric.buildActivity(DeviceUpdateActivity.class, update).setup().get();
        startTheUpdate(wizard);
        waitFor(() -> "The firmware is updated".equals(text(wizard, R.id.step3_tip)));
        // The device ends up holding exactly the served file.
        assertArrayEquals(firmwareApi.file("SharkX_V1.0.8.bin"), device.firmware());
        assertEquals("返回", text(wizard, R.id.step3_control));
    }

    @Test
    public void aDeviceThatBreaksOffReportsTheErrorAndTryAgainGoesBackToStepOne() throws Exception {
        startStandIns(1000);
        firmwareDir.mkdirs();
        // The firmware is written straight into the folder, so the wizard starts without any
        // download.
        Files.write(new File(firmwareDir, "CatchX_V2.1.3.bin").toPath(), new byte[20000]);
        Intent intent = new Intent(app, DeviceUpdateActivity.class)
                .putExtra("ip", "127.0.0.1").putExtra("port", device.port()).putExtra("fileName", "CatchX_V2.1.3.bin");
        DeviceUpdateActivity wizard = Robolectric.buildActivity(DeviceUpdateActivity.class, intent).setup().get();
        startTheUpdate(wizard);
        waitFor(() -> "The update failed".equals(text(wizard, R.id.step3_tip)));
        // A transfer that breaks off leaves the device with no firmware.
        assertNull(device.firmware());

        // After a failure, the control resets the wizard to step one with its first layout
        // visible.
        wizard.findViewById(R.id.step3_control).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("第 1 步", text(wizard, R.id.step));
        assertEquals(View.VISIBLE, wizard.findViewById(R.id.step1_layout).getVisibility());
    }

    @Test
    public void noDeviceAtTheAddressReportsTheError() throws Exception {
        int closed;
        // Binding port 0 and closing the socket gives a local port that was just free and has
        // nothing listening after the close.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        Intent intent = new Intent(app, DeviceUpdateActivity.class)
                .putExtra("ip", "127.0.0.1").putExtra("port", closed).putExtra("fileName", "CatchX_V2.1.3.bin");
        // Kept in page so that tearDown takes this wizard through pause, stop and destroy.
        page = Robolectric.buildActivity(DeviceUpdateActivity.class, intent).setup();
        DeviceUpdateActivity wizard = page.get();
        startTheUpdate(wizard);
        waitFor(() -> "The update failed".equals(text(wizard, R.id.step3_tip)));
    }

    /**
     * Next on step one opens a confirm dialog; its positive button moves the wizard to step two
     * after an idle. Each test reaches the device only through this method.
     */
    private static void startTheUpdate(DeviceUpdateActivity wizard) {
        assertEquals("第 1 步", text(wizard, R.id.step));
        wizard.findViewById(R.id.step_next).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("第 2 步", text(wizard, R.id.step));
    }

    private static String text(Object parent, int id) {
        // Takes either a row view or an activity, and looks up the id in either one.
        View view = parent instanceof View ? ((View) parent).findViewById(id) : ((android.app.Activity) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /**
     * 15 s deadline. The condition is checked after each idle and before the timeout check, so a
     * condition met on the last round still passes. Each round also sleeps 20 ms to let other
     * threads progress.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // the main looper's clock moves on with the wait (FileDownloader posts its callbacks delayed)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}

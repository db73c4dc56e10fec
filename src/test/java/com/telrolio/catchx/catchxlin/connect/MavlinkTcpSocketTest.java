/*
 * Runs MavlinkTcpSocket against a BaitBoat serving on localhost and checks the resulting UI
 * messages, shared Define fields and boat state. setUp points PrefManager at the boat's port,
 * resets Define's static state and installs a main-looper handler that copies each message into
 * ui. It then starts the socket and blocks until a 102 with arg1 1 arrives, so each test begins
 * connected. Tests send commands through Define.SendCommand or the socket, then poll ui or the
 * boat with Await.until. tearDown stops the socket before closing the boat.
 */
package com.telrolio.catchx.catchxlin.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.maps.model.LatLng;
import com.telrolio.base.manager.PrefManager;
import com.telrolio.catchx.Await;
import com.telrolio.catchx.catchxlin.Define;
import com.telrolio.catchx.catchxlin.ack.AckState;
import com.telrolio.catchx.catchxlin.enumState.WORKSTAT;
import com.telrolio.mavlink.catchxMavlink.ardupilotmega.msg_ekf_status_report;
import com.telrolio.mavlink.catchxMavlink.common.msg_mission_item_int;
import com.telrolio.mavlink.catchxMavlink.common.msg_sys_status;
import com.telrolio.stub.BaitBoat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MavlinkTcpSocketTest {
    private BaitBoat boat;
    private MavlinkTcpSocket socket;
    private final List<Message> ui = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        boat = new BaitBoat(0, 30.25, 120.14);
        PrefManager.getInstance().setIp("127.0.0.1");
        PrefManager.getInstance().setPort(boat.getPort());
        // Define holds static state, so each test starts disconnected and in WORK_READLY whatever
        // an earlier test left there.
        Define.uavConnected = false;
        Define.getIns().workstat = WORKSTAT.WORK_READLY;
        Define.getIns().uihandler = new Handler(Looper.getMainLooper(), msg -> {
            Message copy = new Message();
            // The looper recycles a Message once its handler returns, so a copy is kept; storing
            // msg itself would leave entries whose fields were cleared or reused.
            copy.copyFrom(msg);
            ui.add(copy);
            return true;
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        socket = new MavlinkTcpSocket(activity);
        Define.mavlinkTcpSocket = socket;
        socket.start();
        awaitMsg(102, m -> m.arg1 == 1);
    }

    @After
    public void tearDown() {
        socket.stop();
        boat.close();
    }

    @Test
    public void whatTheBoatSendsBecomesTheConsoleMessages() {
        // arg2 of the connected 102 carries the boat's mode, which is MODE_HOLD as the boat
        // starts.
        assertEquals(BaitBoat.MODE_HOLD, awaitMsg(102, m -> m.arg1 == 1).arg2);
        assertTrue(Define.uavConnected);
        // awaitMsg scans the whole ui list, so these waits pass in whatever order the boat's
        // messages arrived.
        Message gps = awaitMsg(104, m -> true);
        assertEquals(12, gps.arg1);
        msg_sys_status battery = (msg_sys_status) awaitMsg(105, m -> true).obj;
        assertEquals(12400, battery.voltage_battery);
        assertEquals(95, battery.battery_remaining);
        assertEquals(0.2f, ((msg_ekf_status_report) awaitMsg(112, m -> true).obj).compass_variance, 1e-6);
        assertEquals(new LatLng(30.25, 120.14), awaitMsg(108, m -> true).obj);
        awaitMsg(106, m -> true);
        // the position comes in the map's coordinates: shifted from the GPS fix inside China
        LatLng pos = Define.getIns().uavCatchx.pos;
        // The shifted latitude must differ from the fix yet stay within 0.01° of it.
        assertTrue(pos.latitude != 30.25 && Math.abs(pos.latitude - 30.25) < 0.01);
        assertEquals(3, Define.getIns().wifiPower);

        // a mode change on the boat shows in 102's arg2; losing the boat sends 102 with 0
        Define.SendCommand(176, 1, 5, 0, 0);
        // After command 176 with 5, a fresh 102 must report arg2 5, and Define's rover_mode must
        // follow.
        awaitMsg(102, m -> m.arg1 == 1 && m.arg2 == 5);
        assertEquals(5, Define.getIns().rover_mode);
        boat.close();
        // The predicate on arg1 0 skips the earlier connected messages still in ui.
        awaitMsg(102, m -> m.arg1 == 0);
        assertFalse(Define.uavConnected);
    }

    @Test
    public void oneCommandWaitsForItsAckAtATime() {
        List<Boolean> first = new CopyOnWriteArrayList<>();
        List<Boolean> second = new CopyOnWriteArrayList<>();
        // With the boat ignoring commands, the first command is left waiting for its ack.
        boat.setAnswerCommands(false);
        Define.SendCommand(176, 1, 5, 0, 0, first::add);
        // Read straight after sending: NNORMAL is the timer's state while the first command still
        // waits.
        assertEquals(AckState.NNORMAL, socket.timerMavlink.getState());
        // a second command while the first waits is refused at once and never sent
        Define.SendCommand(181, 5, 1, 0, 0, second::add);
        await(() -> !second.isEmpty());
        // The second callback gets false, and the command never reaches the boat.
        assertEquals(Arrays.asList(false), second);
        // the first is sent again, then fails when no ack came
        await(() -> !first.isEmpty());
        assertEquals(Arrays.asList(false), first);
        assertEquals(AckState.TIMEOUT, socket.timerMavlink.getState());
        // Three copies of 176 and no 181: the first send plus two resends before TIMEOUT, and the
        // refused command never sent.
        assertEquals(Arrays.asList(176, 176, 176), boat.getCommands());

        boat.setAnswerCommands(true);
        List<Boolean> light = new CopyOnWriteArrayList<>();
        // Once the first command has failed, a new one is accepted. With answers on, its callback
        // gets true and relay 5 is set on the boat.
        Define.SendCommand(181, 5, 1, 0, 0, light::add);
        await(() -> !light.isEmpty());
        assertEquals(Arrays.asList(true), light);
        assertTrue(boat.getRelay(5));
    }

    @Test
    public void aMissionIsUploadedItemByItemAndItsSequenceReported() {
        // Scales the boat's time by 50 so it can run the whole mission within the 8 s waits.
        boat.setTimeScale(50);
        List<msg_mission_item_int> items = new ArrayList<>();
        // Coordinates are integers scaled by 1e7, so 302500000 and 1201400000 are the boat's start
        // at 30.25, 120.14; item 1 lies 0.0002° north of it.
        items.add(Define.createWPmission(0, 0, 0, 16, 0, 0, 0, 0, 302500000, 1201400000, 1));
        items.add(Define.createWPmission(1, 0, 3, 16, 0, 0, 0, 0, 302502000, 1201400000, 0));
        items.add(Define.createWPmission(2, 0, 3, 181, 0, 1, 0, 0, 0, 0, 0));
        items.add(Define.createWPmission(3, 0, 0, 17, 0, 0, 0.1f, 0, 302500000, 1201400000, 1));
        socket.startWirteWp(items);
        // 311 with arg1 0 is awaited as the end of the upload. By then one 310 per item has
        // arrived, numbered 1 to 4 for the four items.
        assertEquals(0, awaitMsg(311, m -> true).arg1);
        List<Integer> progress = new ArrayList<>();
        for (Message m : ui) if (m.what == 310) progress.add(m.arg1);
        assertEquals(Arrays.asList(1, 2, 3, 4), progress);
        assertEquals(4, boat.getMission().size());
        assertEquals(302502000, boat.getMission().get(1).x());

        // WORK_ING is set before the command. The boat must then pass items 1 to 3, switch relay 0
        // and settle back in MODE_HOLD; item 0 never appears among the reached items.
        Define.getIns().workstat = WORKSTAT.WORK_ING;
        Define.SendCommand(176, 1, 10, 0, 0);
        awaitMsg(600, m -> m.arg1 == 3);
        await(() -> boat.getMode() == BaitBoat.MODE_HOLD);
        assertEquals(Arrays.asList(1, 2, 3), boat.getReached());
        assertTrue(boat.getRelay(0));
    }

    /**
     * Returns the first message in arrival order that has the given what and passes test. found is
     * an array so the lambda can hand the match out.
     */
    private Message awaitMsg(int what, java.util.function.Predicate<Message> test) {
        Message[] found = new Message[1];
        await(() -> {
            for (Message m : ui) {
                if (m.what == what && test.test(m)) {
                    found[0] = m;
                    return true;
                }
            }
            return false;
        });
        assertNotNull(found[0]);
        return found[0];
    }

    private void await(BooleanSupplier done) {
        // 8 s of real time with clock step 0: each round runs only main-looper work already due,
        // while the socket and boat threads go on in real time.
        Await.until(8000, 0, done);
    }
}

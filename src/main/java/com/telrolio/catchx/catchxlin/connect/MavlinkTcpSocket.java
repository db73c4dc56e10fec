package com.telrolio.catchx.catchxlin.connect;

import android.app.Activity;
import android.util.Log;

import com.amap.api.location.DPoint;
import com.amap.api.maps.model.LatLng;
import com.telrolio.base.manager.PrefManager;
import com.telrolio.catchx.catchxlin.Define;
import com.telrolio.catchx.catchxlin.ack.AckState;
import com.telrolio.catchx.catchxlin.ack.IMavlinkAck;
import com.telrolio.catchx.catchxlin.enumState.WORKSTAT;
import com.telrolio.catchx.utils.ConverterUtil;
import com.telrolio.mavlink.catchxMavlink.MAVLinkMessage;
import com.telrolio.mavlink.catchxMavlink.ardupilotmega.msg_ekf_status_report;
import com.telrolio.mavlink.catchxMavlink.common.msg_mission_count;
import com.telrolio.mavlink.catchxMavlink.common.msg_mission_item_int;
import com.telrolio.mavlink.catchxMavlink.common.msg_raw_imu;
import com.telrolio.mavlink.catchxMavlink.common.msg_sys_status;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import io.dronefleet.mavlink.MavlinkConnection;
import io.dronefleet.mavlink.MavlinkMessage;
import io.dronefleet.mavlink.ardupilotmega.ArdupilotmegaDialect;
import io.dronefleet.mavlink.ardupilotmega.EkfStatusReport;
import io.dronefleet.mavlink.common.AutopilotVersion;
import io.dronefleet.mavlink.common.CommandAck;
import io.dronefleet.mavlink.common.CommandLong;
import io.dronefleet.mavlink.common.GlobalPositionInt;
import io.dronefleet.mavlink.common.GpsRawInt;
import io.dronefleet.mavlink.common.HomePosition;
import io.dronefleet.mavlink.common.MavMissionResult;
import io.dronefleet.mavlink.common.MavResult;
import io.dronefleet.mavlink.common.MissionAck;
import io.dronefleet.mavlink.common.MissionClearAll;
import io.dronefleet.mavlink.common.MissionCurrent;
import io.dronefleet.mavlink.common.MissionRequest;
import io.dronefleet.mavlink.common.MissionRequestInt;
import io.dronefleet.mavlink.common.ParamSet;
import io.dronefleet.mavlink.common.ParamValue;
import io.dronefleet.mavlink.common.RadioStatus;
import io.dronefleet.mavlink.common.RawImu;
import io.dronefleet.mavlink.common.SysStatus;
import io.dronefleet.mavlink.minimal.Heartbeat;
import io.dronefleet.mavlink.minimal.MavAutopilot;
import io.dronefleet.mavlink.minimal.MavState;
import io.dronefleet.mavlink.minimal.MavType;
import io.dronefleet.mavlink.util.EnumValue;

/**
 * The console's MAVLink link to the boat over TCP, at Define.MAVLINK_IP:MAVLINK_PORT, as the
 * ground station Define.getSysid()/getCompid(). What the boat sends is turned into the
 * Define.uihandler messages (102 link and mode, 104 satellites and speed, 105 battery, 106
 * position, 108 home, 112 EKF, 310/311 upload progress and result, 600 mission sequence) and 605
 * to Define.uiCompassHandler while the compass calibration listens. Only one command waits for its
 * ack at a time: timerMavlink.
 */
public class MavlinkTcpSocket {
    private static final String TAG = "MavlinkTcpSocket";
    /**
     * The link counts as lost when no heartbeat came for this long.
     */
    static final long LINK_TIMEOUT_MS = 3000;
    /**
     * A command is sent again each period until its ack, and fails after ACK_TRIES sends.
     */
    static final long ACK_PERIOD_MS = 1000;
    static final int ACK_TRIES = 3;
    /**
     * An upload fails when the boat asks for no item for this long.
     */
    static final long UPLOAD_TIMEOUT_MS = 3000;

    private static final int CMD_DO_SET_HOME = 179;
    private static final int CMD_GET_HOME_POSITION = 410;
    private static final int CMD_REQUEST_AUTOPILOT_CAPABILITIES = 520;
    private static final int CMD_DO_START_MAG_CAL = 42424;

    private final Activity activity;
    private final Define define = Define.getIns();
    private volatile boolean running;
    private Thread readThread;
    private Socket socket;
    private volatile MavlinkConnection connection;
    /**
     * One thread writes to the boat and runs the heartbeat, the link watch and the ack timers.
     */
    private ScheduledExecutorService io;
    /**
     * Acks are answered on their own threads, so a callback that blocks holds up neither reading
     * nor writing.
     */
    private ExecutorService ackExecutor;
    private volatile long lastHeartbeat;
    private int targetSystem = 1;
    private int targetComponent = 1;

    /**
     * The command that waits for its ack; null or not NNORMAL when none waits. A caller may drop
     * it (set null) to give up waiting: its ack is then ignored.
     */
    public volatile TimerMavlink timerMavlink;

    private List<msg_mission_item_int> wpList;
    private ScheduledFuture<?> uploadTimeout;

    public MavlinkTcpSocket(Activity activity) {
        this.activity = activity;
        // The boat's address is the one the ip dialog of the home screen keeps.
        Define.MAVLINK_IP = PrefManager.getInstance().getIp();
        Define.MAVLINK_PORT = PrefManager.getInstance().getPort();
    }

    /**
     * A new console starts with every nest and the hook closed.
     */
    public void getCastStatu() {
        for (int i = 0; i < Define.castflag.length; i++) {
            Define.castflag[i] = false;
        }
    }

    /**
     * Connects, and connects again each second while the boat can't be reached.
     */
    public void start() {
        if (running) return;
        running = true;
        io = Executors.newSingleThreadScheduledExecutor();
        ackExecutor = Executors.newCachedThreadPool();
        io.scheduleWithFixedDelay(this::tick, 1000, 1000, TimeUnit.MILLISECONDS);
        readThread = new Thread(this::readLoop, "mavlink-read");
        readThread.start();
    }

    public void stop() {
        running = false;
        closeSocket();
        if (timerMavlink != null) timerMavlink.stop();
        if (io != null) io.shutdownNow();
        if (ackExecutor != null) ackExecutor.shutdown();
        if (readThread != null) readThread.interrupt();
        Define.uavConnected = false;
    }

    private void readLoop() {
        while (running) {
            try {
                Socket s = new Socket();
                s.connect(new InetSocketAddress(Define.MAVLINK_IP, Define.MAVLINK_PORT), 3000);
                s.setTcpNoDelay(true);
                socket = s;
                connection = MavlinkConnection.builder(s.getInputStream(), s.getOutputStream())
                        .defaultDialect(new ArdupilotmegaDialect()).build();
                MavlinkMessage<?> message;
                while (running && (message = connection.next()) != null) {
                    handle(message);
                }
            } catch (IOException e) {
                Log.i(TAG, "link: " + e.getMessage());
            } catch (RuntimeException e) {
                Log.e(TAG, "message", e);
            }
            connection = null;
            closeSocket();
            linkLost();
            if (running) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private void closeSocket() {
        Socket s = socket;
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Each second: the ground station's heartbeat, and the link watch.
     */
    private void tick() {
        send(Heartbeat.builder().type(MavType.MAV_TYPE_GCS).autopilot(MavAutopilot.MAV_AUTOPILOT_INVALID)
                .systemStatus(MavState.MAV_STATE_ACTIVE).mavlinkVersion(3).build());
        if (Define.uavConnected && System.currentTimeMillis() - lastHeartbeat > LINK_TIMEOUT_MS) {
            linkLost();
        }
    }

    private synchronized void linkLost() {
        if (Define.uavConnected) {
            Define.uavConnected = false;
            Define.SendMainHanderMsg(Define.UIMSG_CONNECT, 0, define.rover_mode);
        }
    }

    void handle(MavlinkMessage<?> message) {
        Object p = message.getPayload();
        if (p instanceof Heartbeat) {
            Heartbeat hb = (Heartbeat) p;
            if (hb.type() != null && hb.type().entry() == MavType.MAV_TYPE_GCS) return;
            targetSystem = message.getOriginSystemId();
            targetComponent = message.getOriginComponentId();
            lastHeartbeat = System.currentTimeMillis();
            int mode = (int) hb.customMode();
            define.rover_mode = mode;
            define.uavCatchx.curmode = mode;
            define.uavCatchx.armed = hb.baseMode() != null && (hb.baseMode().value() & 128) != 0 ? 1 : 0;
            Define.uavConnected = true;
            Define.SendMainHanderMsg(Define.UIMSG_CONNECT, 1, mode);
        } else if (p instanceof GpsRawInt) {
            GpsRawInt gps = (GpsRawInt) p;
            define.uavCatchx.speed = gps.vel() / 100f;
            define.uavCatchx.fixpos = gps.fixType() != null && gps.fixType().value() >= 3;
            Define.SendMainHanderMsg(Define.UIMSG_GPS, gps.satellitesVisible(), gps.vel());
        } else if (p instanceof SysStatus) {
            msg_sys_status status = new msg_sys_status((SysStatus) p);
            define.uavCatchx.voltage2 = status.voltage_battery;
            define.uavCatchx.battery = status.battery_remaining;
            define.uavCatchx.current_battery = status.current_battery / 100.0;
            Define.SendMainHanderMsg(Define.UIMSG_BATTERY, 0, 0, status);
        } else if (p instanceof GlobalPositionInt) {
            GlobalPositionInt gp = (GlobalPositionInt) p;
            // The boat reports GPS coordinates; the map and home are in the map's coordinates.
            DPoint point = ConverterUtil.gpsToGeo(activity, gp.lat() / 1e7, gp.lon() / 1e7);
            if (point != null) {
                define.uavCatchx.pos = new LatLng(point.getLatitude(), point.getLongitude());
            }
            if (gp.hdg() != 65535) define.uavCatchx.yaw = gp.hdg() / 100f;
            define.uavCatchx.date = System.currentTimeMillis();
            Define.SendMainHanderMsg(Define.UIMSG_POS, 0, 0);
        } else if (p instanceof HomePosition) {
            HomePosition home = (HomePosition) p;
            Define.SendMainHanderMsg(Define.UIMSG_HOME, 0, 0, new LatLng(home.latitude() / 1e7, home.longitude() / 1e7));
        } else if (p instanceof EkfStatusReport) {
            Define.SendMainHanderMsg(Define.UIMSG_EKF_CHANGE, 0, 0, new msg_ekf_status_report((EkfStatusReport) p));
        } else if (p instanceof RawImu) {
            if (Define.getCompassSwitch() && define.uiCompassHandler != null) {
                Define.SendCommpassHanderMsg(Define.RAW_IMU, 0, 0, new msg_raw_imu((RawImu) p));
            }
        } else if (p instanceof RadioStatus) {
            // The Wi-Fi icon's level, 0 to 4.
            define.wifiPower = Math.min(4, ((RadioStatus) p).rssi() * 5 / 256);
        } else if (p instanceof CommandAck) {
            CommandAck ack = (CommandAck) p;
            TimerMavlink timer = timerMavlink;
            if (timer != null && timer.paramId == null && ack.command() != null && ack.command().value() == timer.command) {
                timer.answer(ack.result() != null && ack.result().entry() == MavResult.MAV_RESULT_ACCEPTED);
            }
        } else if (p instanceof ParamValue) {
            ParamValue value = (ParamValue) p;
            TimerMavlink timer = timerMavlink;
            if (timer != null && timer.paramId != null && timer.paramId.equals(value.paramId())) {
                timer.answer(value.paramValue() == timer.paramValue);
            }
        } else if (p instanceof MissionRequestInt) {
            sendWp(((MissionRequestInt) p).seq());
        } else if (p instanceof MissionRequest) {
            sendWp(((MissionRequest) p).seq());
        } else if (p instanceof MissionAck) {
            missionAck((MissionAck) p);
        } else if (p instanceof MissionCurrent) {
            int seq = ((MissionCurrent) p).seq();
            // A sequence counts as seen only once the running console is told of it: the boat's
            // first report may come before the console marks the run started.
            if (seq != Define.seq && define.workstat == WORKSTAT.WORK_ING) {
                Define.seq = seq;
                Define.SendMainHanderMsg(Define.REACH_WP, seq, 0);
            }
        } else if (p instanceof AutopilotVersion) {
            long v = ((AutopilotVersion) p).flightSwVersion();
            PrefManager.getInstance().setCatchXVersion("V" + ((v >> 24) & 0xff) + "." + ((v >> 16) & 0xff) + "." + ((v >> 8) & 0xff));
        }
    }

    // ---- commands ----

    public void SendCommandBack(int command, float param1, float param2, float param3, float param4,
                                AckState state, IMavlinkAck ack) {
        SendCommandBack(command, param1, param2, param3, param4, 0, state, ack);
    }

    public void SendCommandBack(int command, float param1, float param2, float param3, float param4,
                                float param5, AckState state, IMavlinkAck ack) {
        sendCommand(command, new float[]{param1, param2, param3, param4, param5, 0, 0}, state, ack);
    }

    private void sendCommand(int command, float[] params, AckState state, IMavlinkAck ack) {
        if (!canSend(ack)) return;
        final TimerMavlink timer = new TimerMavlink(command, null, 0, state, ack);
        timer.payload = confirmation -> CommandLong.builder()
                .targetSystem(targetSystem).targetComponent(targetComponent)
                .command(EnumValue.create(command)).confirmation(confirmation)
                .param1(params[0]).param2(params[1]).param3(params[2]).param4(params[3])
                .param5(params[4]).param6(params[5]).param7(params[6]).build();
        timerMavlink = timer;
        timer.start();
    }

    /**
     * A command is refused (acked false at once) while another waits for its ack, or without link.
     */
    private boolean canSend(IMavlinkAck ack) {
        TimerMavlink waiting = timerMavlink;
        if ((waiting != null && waiting.getState() == AckState.NNORMAL) || connection == null || !running) {
            answer(ack, false);
            return false;
        }
        return true;
    }

    public void getHome(IMavlinkAck ack) {
        sendCommand(CMD_GET_HOME_POSITION, new float[7], AckState.NNORMAL, ack);
    }

    /**
     * lat and lon in GPS coordinates.
     */
    public void setHome(float lat, float lon, IMavlinkAck ack) {
        sendCommand(CMD_DO_SET_HOME, new float[]{0, 0, 0, 0, lat, lon, 0}, AckState.NNORMAL, ack);
    }

    /**
     * Asks for the boat's firmware version, kept in PrefManager's CatchX version when it comes.
     * It waits for no ack.
     */
    public void getUavVersion() {
        send(CommandLong.builder().targetSystem(targetSystem).targetComponent(targetComponent)
                .command(EnumValue.create(CMD_REQUEST_AUTOPILOT_CAPABILITIES)).param1(1).build());
    }

    /**
     * Starts the boat's water compass calibration.
     */
    public void setCompass(IMavlinkAck ack) {
        sendCommand(CMD_DO_START_MAG_CAL, new float[7], AckState.NNORMAL, ack);
    }

    /**
     * While enabled, the boat's calibration state (RAW_IMU) goes to the compass screen as 605.
     */
    public void setCompassEnable(boolean enable) {
        Define.setCompass(enable);
    }

    /**
     * Sets a parameter of the boat; the ack is true when the boat reports the value back.
     */
    public void setCatchxDistanceParameter(String paramId, float value, IMavlinkAck ack) {
        if (!canSend(ack)) return;
        TimerMavlink timer = new TimerMavlink(0, paramId, value, AckState.NNORMAL, ack);
        timer.payload = confirmation -> ParamSet.builder().targetSystem(targetSystem).targetComponent(targetComponent)
                .paramId(paramId).paramValue(value).paramType(EnumValue.create(9)).build();
        timerMavlink = timer;
        timer.start();
    }

    public void sendMavMsg(MAVLinkMessage msg) {
        if (msg instanceof msg_mission_count) {
            ((msg_mission_count) msg).target_system = (short) targetSystem;
            ((msg_mission_count) msg).target_component = (short) targetComponent;
        } else if (msg instanceof msg_mission_item_int) {
            ((msg_mission_item_int) msg).target_system = (short) targetSystem;
            ((msg_mission_item_int) msg).target_component = (short) targetComponent;
        }
        send(msg.toPayload());
    }

    public void clearMission() {
        send(MissionClearAll.builder().targetSystem(targetSystem).targetComponent(targetComponent).build());
    }

    // ---- mission upload ----

    /**
     * Uploads the mission: the count, then each item the boat asks for (310 with the items sent so
     * far), then 311 with arg1 0 when the boat accepts it, or the boat's refusal (or 1 when it
     * stops asking) otherwise.
     */
    public void startWirteWp(List<msg_mission_item_int> list) {
        synchronized (this) {
            Define.seq = 0;
            wpList = new ArrayList<>(list);
            armUploadTimeout();
        }
        msg_mission_count count = new msg_mission_count();
        count.count = list.size();
        sendMavMsg(count);
    }

    private synchronized void armUploadTimeout() {
        if (uploadTimeout != null) uploadTimeout.cancel(false);
        if (io == null || io.isShutdown()) return;
        uploadTimeout = io.schedule(() -> uploadDone(1), UPLOAD_TIMEOUT_MS, TimeUnit.MILLISECONDS);
    }

    private void sendWp(int seq) {
        msg_mission_item_int item;
        synchronized (this) {
            if (wpList == null || seq < 0 || seq >= wpList.size()) return;
            item = wpList.get(seq);
            armUploadTimeout();
        }
        sendMavMsg(item);
        Define.SendMainHanderMsg(Define.SENDWPPROSS_MSG, seq + 1, 0);
    }

    private void missionAck(MissionAck ack) {
        synchronized (this) {
            if (wpList == null) return;
        }
        int type = ack.type() == null ? 1 : ack.type().value();
        uploadDone(ack.type() != null && ack.type().entry() == MavMissionResult.MAV_MISSION_ACCEPTED ? 0 : (type == 0 ? 1 : type));
    }

    private void uploadDone(int result) {
        synchronized (this) {
            if (wpList == null) return;
            wpList = null;
            if (uploadTimeout != null) uploadTimeout.cancel(false);
            uploadTimeout = null;
        }
        Define.SendMainHanderMsg(Define.SENDWPOK_MSG, result, 0);
    }

    // ---- writing ----

    private void send(Object payload) {
        ScheduledExecutorService ex = io;
        if (ex == null || ex.isShutdown()) return;
        ex.execute(() -> write(payload));
    }

    private void write(Object payload) {
        MavlinkConnection c = connection;
        if (c == null) return;
        try {
            c.send2(define.getSysid(), define.getCompid(), payload);
        } catch (IOException e) {
            Log.i(TAG, "send: " + e.getMessage());
            closeSocket();
        }
    }

    private void answer(IMavlinkAck ack, boolean result) {
        if (ack == null) return;
        ExecutorService ex = ackExecutor;
        if (ex == null || ex.isShutdown()) {
            new Thread(() -> ack.ackReturn(result)).start();
        } else {
            ex.execute(() -> ack.ackReturn(result));
        }
    }

    interface PayloadOf {
        Object build(int confirmation);
    }

    /**
     * The command waiting for its ack: sent again each ACK_PERIOD_MS, failed after ACK_TRIES sends.
     */
    public class TimerMavlink {
        final int command;
        final String paramId;
        final float paramValue;
        private final IMavlinkAck ack;
        private volatile AckState state;
        PayloadOf payload;
        private ScheduledFuture<?> future;
        private int sends;

        TimerMavlink(int command, String paramId, float paramValue, AckState state, IMavlinkAck ack) {
            this.command = command;
            this.paramId = paramId;
            this.paramValue = paramValue;
            this.state = state;
            this.ack = ack;
        }

        public AckState getState() {
            return state;
        }

        void start() {
            ScheduledExecutorService ex = io;
            if (ex == null || ex.isShutdown()) return;
            future = ex.scheduleWithFixedDelay(this::resend, 0, ACK_PERIOD_MS, TimeUnit.MILLISECONDS);
        }

        private synchronized void resend() {
            if (state != AckState.NNORMAL) return;
            if (sends >= ACK_TRIES) {
                stop();
                state = AckState.TIMEOUT;
                // A timer that the caller dropped ends silently.
                if (timerMavlink == this) MavlinkTcpSocket.this.answer(ack, false);
                return;
            }
            write(payload.build(sends++));
        }

        synchronized void answer(boolean success) {
            if (state != AckState.NNORMAL) return;
            stop();
            state = success ? AckState.SUCCESS : AckState.FAIL;
            MavlinkTcpSocket.this.answer(ack, success);
        }

        public void stop() {
            if (future != null) future.cancel(false);
        }
    }
}

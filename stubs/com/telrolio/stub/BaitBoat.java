/*
 * Stand-in for the CatchX bait boat, a device: a MAVLink peer over TCP on 127.0.0.1 (the boat's
 * autopilot link that the console's MavlinkTcpSocket talks to). It sends heartbeats with its mode,
 * GPS, position, battery, EKF, home and radio level, acks commands, keeps parameters, takes the
 * mission upload handshake, changes mode when told, drives along an uploaded mission (AUTO) or
 * home (RTL) and reports the items it reaches, switches its relays (nests, hook, light) and runs
 * the water compass calibration.
 *
 *   java ... com.telrolio.stub.BaitBoat [port]      (default 5760)
 */
package com.telrolio.stub;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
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
import io.dronefleet.mavlink.common.MissionCount;
import io.dronefleet.mavlink.common.MissionCurrent;
import io.dronefleet.mavlink.common.MissionItemInt;
import io.dronefleet.mavlink.common.MissionItemReached;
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
 * Three kinds of thread share the boat's state under its own lock: the accept thread, which opens
 * one reader thread per console link; those readers, which handle each incoming message; and one
 * clock, which runs a tick every 200 ms. Readers and the clock both collect their outgoing
 * messages inside the lock and send them only after leaving it, so a slow socket never holds up
 * the state. Replies go only to the link that asked, while tick output goes to every open link.
 * Each tick moves the boat and reports its position (and, in AUTO, the item it is driving to);
 * every fifth tick, one simulated second, it also sends the slower telemetry and steps the compass
 * calibration. A mission upload is kept apart from the running mission until its last item
 * arrives, and only then replaces it. The synchronized setters and getters let a test change the
 * boat or read it while it runs.
 */
public class BaitBoat {
    public static final int MODE_MANUAL = 0, MODE_HOLD = 4, MODE_STOP = 5, MODE_AUTO = 10, MODE_RTL = 11;
    private static final int SYSID = 1, COMPID = 1;
    private static final long TICK_MS = 200;

    private final ServerSocket server;
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor();
    private volatile boolean open = true;

    // the boat's state; guarded by this
    private int mode = MODE_HOLD;
    private boolean armed;
    private double lat, lon;
    private double homeLat, homeLon;
    private double speed;
    private int voltageMv = 12400;
    private int currentCa = 150;
    private int remaining = 95;
    private int satellites = 12;
    private float compassVariance = 0.2f;
    private int rssi = 200;
    private int compassState;
    private int compassTicks;
    private boolean answerCommands = true;
    private double timeScale = 1;
    private final boolean[] relays = new boolean[8];
    private final Map<String, Float> params = new HashMap<>();
    private final List<MissionItemInt> mission = new ArrayList<>();
    private final List<MissionItemInt> upload = new ArrayList<>();
    private int uploadCount = -1;
    private int current;
    private double holdLeft = -1;
    private final List<Integer> reached = new ArrayList<>();
    private final List<Integer> commands = new ArrayList<>();
    private int ticks;

    public BaitBoat(int port, double lat, double lon) throws IOException {
        server = new ServerSocket(port, 4, InetAddress.getByName("127.0.0.1"));
        this.lat = homeLat = lat;
        this.lon = homeLon = lon;
        params.put("WP_SPEED", 1f);
        Thread accept = new Thread(this::acceptLoop, "boat-accept");
        accept.setDaemon(true);
        accept.start();
        clock.scheduleAtFixedRate(this::tick, TICK_MS, TICK_MS, TimeUnit.MILLISECONDS);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 5760;
        BaitBoat boat = new BaitBoat(port, 30.2500, 120.1400);
        System.out.println("bait boat listening on 127.0.0.1:" + boat.getPort());
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /**
     * Closes the port and every link: the console then loses the boat.
     */
    public void close() {
        open = false;
        clock.shutdownNow();
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Client c : clients) c.close();
    }

    // ---- settings and readings for a run or a test ----

    /**
     * Simulated seconds per real second of driving and holding.
     */
    public synchronized void setTimeScale(double timeScale) {
        this.timeScale = timeScale;
    }

    /**
     * false: commands and parameters get no answer (the console's ack then times out).
     */
    public synchronized void setAnswerCommands(boolean answer) {
        answerCommands = answer;
    }

    public synchronized void setBattery(int millivolts, int percent) {
        voltageMv = millivolts;
        remaining = percent;
    }

    public synchronized void setCompassVariance(float variance) {
        compassVariance = variance;
    }

    public synchronized void setSatellites(int satellites) {
        this.satellites = satellites;
    }

    public synchronized int getMode() {
        return mode;
    }

    public synchronized boolean getRelay(int index) {
        return relays[index];
    }

    public synchronized double[] getPosition() {
        return new double[]{lat, lon};
    }

    public synchronized double[] getHome() {
        return new double[]{homeLat, homeLon};
    }

    public synchronized Float getParam(String name) {
        return params.get(name);
    }

    public synchronized List<MissionItemInt> getMission() {
        return new ArrayList<>(mission);
    }

    public synchronized List<Integer> getReached() {
        return new ArrayList<>(reached);
    }

    /**
     * The commands received, in order (resends included).
     */
    public synchronized List<Integer> getCommands() {
        return Collections.unmodifiableList(new ArrayList<>(commands));
    }

    // ---- link ----

    private void acceptLoop() {
        while (open) {
            try {
                Socket s = server.accept();
                s.setTcpNoDelay(true);
                Client c = new Client(s);
                clients.add(c);
                Thread t = new Thread(c::readLoop, "boat-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private class Client {
        final Socket socket;
        final MavlinkConnection connection;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            connection = MavlinkConnection.builder(socket.getInputStream(), socket.getOutputStream())
                    .defaultDialect(new ArdupilotmegaDialect()).build();
        }

        void readLoop() {
            try {
                MavlinkMessage<?> m;
                while (open && (m = connection.next()) != null) {
                    receive(this, m.getPayload());
                }
            } catch (IOException | RuntimeException ignored) {
            }
            close();
        }

        void send(Object payload) {
            try {
                synchronized (this) {
                    connection.send2(SYSID, COMPID, payload);
                }
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            clients.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void broadcast(Object payload) {
        for (Client c : clients) c.send(payload);
    }

    // ---- what the console sends ----

    private void receive(Client c, Object p) {
        List<Object> replies = new ArrayList<>();
        synchronized (this) {
            if (p instanceof CommandLong) {
                command((CommandLong) p, replies);
            } else if (p instanceof ParamSet) {
                ParamSet set = (ParamSet) p;
                if (!answerCommands) return;
                params.put(set.paramId(), set.paramValue());
                replies.add(ParamValue.builder().paramId(set.paramId()).paramValue(set.paramValue())
                        .paramType(EnumValue.create(9)).paramCount(params.size()).paramIndex(65535).build());
            } else if (p instanceof MissionCount) {
                uploadCount = ((MissionCount) p).count();
                upload.clear();
                if (uploadCount == 0) {
                    mission.clear();
                    replies.add(missionAck(MavMissionResult.MAV_MISSION_ACCEPTED));
                    uploadCount = -1;
                } else {
                    replies.add(MissionRequestInt.builder().targetSystem(255).targetComponent(190).seq(0).build());
                }
            } else if (p instanceof MissionItemInt) {
                MissionItemInt item = (MissionItemInt) p;
                if (uploadCount < 0 || item.seq() != upload.size()) {
                    if (uploadCount >= 0) replies.add(MissionRequestInt.builder().seq(upload.size()).build());
                } else {
                    upload.add(item);
                    if (upload.size() < uploadCount) {
                        replies.add(MissionRequestInt.builder().targetSystem(255).targetComponent(190).seq(upload.size()).build());
                    } else {
                        mission.clear();
                        mission.addAll(upload);
                        uploadCount = -1;
                        current = 0;
                        replies.add(missionAck(MavMissionResult.MAV_MISSION_ACCEPTED));
                    }
                }
            } else if (p instanceof MissionClearAll) {
                mission.clear();
                current = 0;
                replies.add(missionAck(MavMissionResult.MAV_MISSION_ACCEPTED));
            }
        }
        for (Object r : replies) c.send(r);
    }

    private MissionAck missionAck(MavMissionResult result) {
        return MissionAck.builder().targetSystem(255).targetComponent(190).type(result).build();
    }

    private void command(CommandLong cmd, List<Object> replies) {
        int id = cmd.command().value();
        commands.add(id);
        if (!answerCommands) return;
        MavResult result = MavResult.MAV_RESULT_ACCEPTED;
        switch (id) {
            case 176: // DO_SET_MODE: param2 the mode
                int newMode = (int) cmd.param2();
                if (newMode == MODE_AUTO && mission.size() < 2) {
                    result = MavResult.MAV_RESULT_FAILED;
                } else {
                    setMode(newMode);
                }
                break;
            case 400: // ARM
                armed = cmd.param1() == 1;
                break;
            case 224: // DO_SET_MISSION_CURRENT
                current = (int) cmd.param1();
                holdLeft = -1;
                break;
            case 181: // DO_SET_RELAY
                int relay = (int) cmd.param1();
                if (relay < 0 || relay >= relays.length) result = MavResult.MAV_RESULT_DENIED;
                else relays[relay] = cmd.param2() != 0;
                break;
            case 179: // DO_SET_HOME at param5/param6
                homeLat = cmd.param5();
                homeLon = cmd.param6();
                break;
            case 410: // GET_HOME_POSITION
                replies.add(home());
                break;
            case 520: // REQUEST_AUTOPILOT_CAPABILITIES
                // Only the flight software version is filled in here; in a real autopilot's
                // AUTOPILOT_VERSION reply the capability flags and other fields carry values, but
                // in this stub they keep their builder defaults.
                replies.add(AutopilotVersion.builder().flightSwVersion((2L << 24) | (1L << 16) | (3L << 8)).build());
                break;
            case 42424: // DO_START_MAG_CAL: the water compass calibration
                compassState = 1;
                compassTicks = 0;
                break;
            default:
                result = MavResult.MAV_RESULT_UNSUPPORTED;
        }
        replies.add(CommandAck.builder().command(EnumValue.create(id)).result(result).targetSystem(255).targetComponent(190).build());
    }

    private void setMode(int newMode) {
        mode = newMode;
        holdLeft = -1;
        if (newMode == MODE_AUTO && current < 1) current = 1;
    }

    private HomePosition home() {
        return HomePosition.builder().latitude((int) Math.round(homeLat * 1e7)).longitude((int) Math.round(homeLon * 1e7)).build();
    }

    // ---- driving and telemetry ----

    private void tick() {
        List<Object> out = new ArrayList<>();
        synchronized (this) {
            double dt = TICK_MS / 1000.0 * timeScale;
            drive(dt, out);
            out.add(GlobalPositionInt.builder().timeBootMs(ticks * TICK_MS)
                    .lat((int) Math.round(lat * 1e7)).lon((int) Math.round(lon * 1e7)).hdg(0).build());
            // the item it drives to, each tick: with a time scale an item may last under a second
            if (mode == MODE_AUTO) out.add(MissionCurrent.builder().seq(current).total(mission.size()).build());
            if (ticks % 5 == 0) {
                if (speed > 0 && voltageMv > 9000) voltageMv -= 1;
                out.add(Heartbeat.builder().type(MavType.MAV_TYPE_SURFACE_BOAT).autopilot(MavAutopilot.MAV_AUTOPILOT_ARDUPILOTMEGA)
                        .baseMode(EnumValue.create(armed ? 128 | 1 : 1)).customMode(mode)
                        .systemStatus(MavState.MAV_STATE_ACTIVE).mavlinkVersion(3).build());
                out.add(GpsRawInt.builder().fixType(EnumValue.create(satellites > 0 ? 3 : 0)).satellitesVisible(satellites)
                        .lat((int) Math.round(lat * 1e7)).lon((int) Math.round(lon * 1e7)).vel((int) Math.round(speed * 100)).build());
                out.add(SysStatus.builder().voltageBattery(voltageMv).currentBattery(currentCa).batteryRemaining(remaining).build());
                out.add(EkfStatusReport.builder().compassVariance(compassVariance).velocityVariance(0.1f).posHorizVariance(0.1f).build());
                out.add(home());
                out.add(RadioStatus.builder().rssi(rssi).remrssi(rssi).build());
                if (compassState != 0) {
                    // 1 waiting, 2 turning in the water, 5 done
                    compassTicks++;
                    compassState = compassTicks < 2 ? 1 : compassTicks < 5 ? 2 : 5;
                    out.add(RawImu.builder().xgyro(compassState).build());
                    if (compassState == 5) compassState = 0;
                }
            }
            ticks++;
        }
        for (Object o : out) broadcast(o);
    }

    /**
     * AUTO: the current item drives (16, 17 to its point, 20 home) or acts at once (181, 178);
     * 16 waits param1 seconds at its point. RTL drives home and holds there.
     */
    private void drive(double dt, List<Object> out) {
        speed = 0;
        if (mode == MODE_RTL) {
            moveTo(homeLat, homeLon, dt);
            return;
        }
        if (mode != MODE_AUTO || current >= mission.size()) return;
        MissionItemInt item = mission.get(current);
        int cmd = item.command().value();
        boolean done;
        if (cmd == 181) {
            int relay = (int) item.param1();
            if (relay >= 0 && relay < relays.length) relays[relay] = item.param2() != 0;
            done = true;
        } else if (cmd == 178) {
            params.put("WP_SPEED", item.param2());
            done = true;
        } else if (cmd == 16 || cmd == 17 || cmd == 20) {
            double tLat = cmd == 20 ? homeLat : item.x() / 1e7;
            double tLon = cmd == 20 ? homeLon : item.y() / 1e7;
            if (!moveTo(tLat, tLon, dt)) return;
            if (cmd == 16 && item.param1() > 0) {
                if (holdLeft < 0) holdLeft = item.param1();
                holdLeft -= dt;
                if (holdLeft > 0) return;
            }
            holdLeft = -1;
            done = true;
        } else {
            done = true;
        }
        if (done) {
            reached.add(current);
            out.add(MissionItemReached.builder().seq(current).build());
            if (current + 1 < mission.size() && cmd != 17) {
                current++;
            } else {
                // the last item (17 holds at its point): the mission is over
                mode = MODE_HOLD;
            }
        }
    }

    /**
     * Moves toward the target at WP_SPEED; true once there (within 1 m).
     */
    private boolean moveTo(double tLat, double tLon, double dt) {
        double mPerLat = 111320.0;
        double mPerLon = 111320.0 * Math.cos(Math.toRadians(lat));
        double dy = (tLat - lat) * mPerLat;
        double dx = (tLon - lon) * mPerLon;
        double dist = Math.hypot(dx, dy);
        if (dist < 1.0) {
            lat = tLat;
            lon = tLon;
            return true;
        }
        Float wp = params.get("WP_SPEED");
        double v = wp == null || wp <= 0 ? 1 : wp;
        double step = Math.min(dist, v * dt);
        lat += dy / dist * step / mPerLat;
        lon += dx / dist * step / mPerLon;
        speed = v;
        return false;
    }
}

/*
 * Stand-in for the SonarX sonar (the fish-finder device), which can't be had here: a TCP peer on
 * 127.0.0.1 that speaks the frames app.fishing.parse.FrameParser reads.
 *
 * On connect it sends the command frames for firmware version (5), connected (4/1), started (1/1)
 * and frequency (3), then streams a data frame every 100 ms: temperature, battery, depth range,
 * the bottom point, its clock (in 10 ms) and the echo samples, with the fish as echoes in the water column. Firmware from
 * 1100 up uses the packaged layout (each frame split in two packages), older firmware the float
 * layout with a trailer. It takes the app's commands and changes what it sends: open (1/1 low,
 * 1/2 and 1/3 high frequency), stop (1/0), sensitivity (2, the echo gain) and depth switch (33).
 *
 * Start: java sonar.SonarDevice [port] [firmware]   (defaults 18600 and 1100)
 */
package sonar;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An accept thread starts one serving thread per client, and each of those starts a reader thread
 * that shares a one-element streaming flag with the writer loop, so a stop or open command pauses
 * or resumes only that client's data. The public volatile fields are shared by every client and
 * can be changed while it runs, and the next 100 ms frame picks them up. send locks on the class,
 * so command replies from reader threads and data frames from writer threads never interleave
 * within one frame.
 */
public class SonarDevice implements Closeable {
    public static final int COMMAND_HEAD = 47573;
    public static final int DATA_HEAD = 43238;
    public static final int[] GEARS = {10, 12, 14, 16, 18, 21, 24, 27, 30, 34, 38, 42, 47, 52, 60};

    public final ServerSocket server;
    public volatile int firmware;
    public volatile float depth = 8.5f;
    public volatile float temperature = 21.4f;
    public volatile int battery = 80;
    public volatile boolean highFreq;
    public volatile int sensitivity = 100;
    /** depth range in metres; 0 picks the gear from the depth */
    public volatile int gear;
    /** fish as {depth in metres, echo strength 0..1} */
    public final List<float[]> fish = new CopyOnWriteArrayList<>();
    /** commands received, as {command, value} */
    public final List<int[]> received = new CopyOnWriteArrayList<>();
    public final List<Socket> clients = new CopyOnWriteArrayList<>();
    private final Random random = new Random(7);
    private int frameId;

    public SonarDevice(int port, int firmware) throws IOException {
        this.server = new ServerSocket(port, 5, InetAddress.getByName("127.0.0.1"));
        this.firmware = firmware;
        fish.add(new float[]{3.0f, 0.95f});
        fish.add(new float[]{5.0f, 0.7f});
        Thread accept = new Thread(this::acceptLoop, "sonar-accept");
        accept.setDaemon(true);
        accept.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18600;
        int firmware = args.length > 1 ? Integer.parseInt(args[1]) : 1100;
        SonarDevice device = new SonarDevice(port, firmware);
        System.out.println("stand-in sonar on 127.0.0.1:" + device.getPort() + ", firmware " + firmware);
        Thread.currentThread().join();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                clients.add(socket);
                Thread t = new Thread(() -> serve(socket), "sonar-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Drops every connection, as a sonar that goes out of reach. */
    public void dropClients() {
        for (Socket s : clients) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        clients.clear();
    }

    @Override
    public void close() throws IOException {
        server.close();
        dropClients();
    }

    private void serve(Socket socket) {
        final boolean[] streaming = {true};
        try {
            OutputStream out = socket.getOutputStream();
            send(out, command(5, firmware));
            send(out, command(4, 1));
            send(out, command(1, 1));
            send(out, command(3, highFreq ? 1 : 0));
            Thread reader = new Thread(() -> {
                try {
                    readCommands(socket.getInputStream(), out, streaming);
                } catch (IOException ignored) {
                }
            }, "sonar-commands");
            reader.setDaemon(true);
            reader.start();
            while (!socket.isClosed()) {
                if (streaming[0]) {
                    for (byte[] frame : dataFrames()) {
                        send(out, frame);
                    }
                }
                Thread.sleep(100);
            }
        } catch (IOException | InterruptedException ignored) {
        } finally {
            clients.remove(socket);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void readCommands(InputStream in, OutputStream out, boolean[] streaming) throws IOException {
        byte[] head = new byte[4];
        while (readFully(in, head)) {
            int h = (head[0] & 0xFF) | (head[1] & 0xFF) << 8;
            int len = (head[2] & 0xFF) | (head[3] & 0xFF) << 8;
            if (h != COMMAND_HEAD || len < 7) {
                continue;
            }
            byte[] rest = new byte[len - 4];
            if (!readFully(in, rest)) {
                return;
            }
            ByteBuffer b = ByteBuffer.wrap(rest).order(ByteOrder.LITTLE_ENDIAN);
            int cmd = b.get();
            int value = b.getShort();
            received.add(new int[]{cmd, value});
            if (cmd == 1 && value == 0) {
                streaming[0] = false;
                send(out, command(1, 0));
            } else if (cmd == 1) {
                highFreq = value >= 2;
                streaming[0] = true;
                send(out, command(1, 1));
                send(out, command(3, highFreq ? 1 : 0));
            } else if (cmd == 2) {
                sensitivity = value;
                send(out, command(2, value));
            } else if (cmd == 33 && rest.length >= 7) {
                b.getShort();
                gear = b.getShort();
                send(out, command(33, gear));
            }
        }
    }

    private static boolean readFully(InputStream in, byte[] buf) throws IOException {
        int off = 0;
        while (off < buf.length) {
            int n = in.read(buf, off, buf.length - off);
            if (n < 0) {
                return false;
            }
            off += n;
        }
        return true;
    }

    private static synchronized void send(OutputStream out, byte[] frame) throws IOException {
        out.write(frame);
        out.flush();
    }

    public static byte[] command(int cmd, int value) {
        ByteBuffer b = ByteBuffer.allocate(7).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort((short) COMMAND_HEAD).putShort((short) 7).put((byte) cmd).putShort((short) value);
        return b.array();
    }

    private int currentGear() {
        if (gear > 0) {
            return gear;
        }
        for (int g : GEARS) {
            if (g >= depth * 1.2f) {
                return g;
            }
        }
        return 60;
    }

    /** Echo strength 0..1 per point: noise, the fish and the bottom. */
    private float[] echoes(int points, int range) {
        float gain = 0.5f + sensitivity / 200f;
        float[] e = new float[points];
        int bottom = Math.round(depth / range * points);
        for (int i = 0; i < points; i++) {
            e[i] = random.nextFloat() * 0.05f;
            if (i >= bottom) {
                e[i] = Math.max(0.5f, 0.98f - (i - bottom) * 0.002f);
            }
        }
        for (float[] f : fish) {
            int at = Math.round(f[0] / range * points);
            for (int i = at - 1; i <= at + 1; i++) {
                if (i > 0 && i < bottom) {
                    e[i] = Math.min(1f, (i == at ? f[1] : f[1] * 0.7f) * gain);
                }
            }
        }
        return e;
    }

    public List<byte[]> dataFrames() {
        int range = currentGear();
        int points = highFreq ? 800 : 400;
        float[] e = echoes(points, range);
        int bottom = Math.round(depth / range * points);
        boolean found = bottom < points;
        frameId++;
        List<byte[]> frames = new ArrayList<>();
        if (firmware >= 1100) {
            int base = 100;
            int top = 4000;
            int half = points / 2;
            for (int pkg = 0; pkg < 2; pkg++) {
                int headLen = pkg == 0 ? 46 : 19;
                int len = headLen + half * 2;
                ByteBuffer b = ByteBuffer.allocate(len).order(ByteOrder.LITTLE_ENDIAN);
                b.putShort((short) DATA_HEAD).putShort((short) len).put((byte) 0).putInt(frameId);
                b.put((byte) 2).put((byte) pkg);
                if (pkg == 0) {
                    b.put((byte) (highFreq ? 1 : 0));
                    b.putShort((short) Math.round(temperature * 10));
                    b.put((byte) battery).put((byte) range);
                    b.putShort((short) (found ? bottom : 0)).putShort((short) (found ? 0 : 1));
                    b.putInt(0).putInt(0).putLong(System.currentTimeMillis() / 10);
                    b.putShort((short) base).putShort((short) top).putShort((short) 2048);
                } else {
                    b.putShort((short) top);
                }
                b.position(headLen);
                for (int i = pkg * half; i < (pkg + 1) * half; i++) {
                    int v = Math.round(base + e[i] * (top - base));
                    b.putShort((short) (firmware >= 2000 ? top - v + base : v));
                }
                frames.add(b.array());
            }
        } else {
            int len = 13 + points * 4 + 29;
            ByteBuffer b = ByteBuffer.allocate(len).order(ByteOrder.LITTLE_ENDIAN);
            b.putShort((short) DATA_HEAD).putShort((short) len).put((byte) 0).putInt(frameId);
            b.put((byte) 1).put((byte) 0).putShort((short) (points * 4));
            for (float v : e) {
                b.putFloat(v * 1000);
            }
            b.put((byte) (highFreq ? 1 : 0));
            b.putShort((short) Math.round(temperature * 10));
            b.put((byte) battery).put((byte) range);
            b.putShort((short) (found ? bottom : 0)).putShort((short) (found ? 0 : 1));
            b.putInt(0).putInt(0).putLong(System.currentTimeMillis() / 10).putShort((short) 1000);
            frames.add(b.array());
        }
        return frames;
    }
}

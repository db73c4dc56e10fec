package com.telrolio.stub;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * Stand-in for the device that takes a firmware update (the peer of the app's NettyClient and
 * JNIUtils), over TCP on 127.0.0.1.
 * <p>
 * On every connection it greets with A1 A2 5A 5B. A connection that only waits for the greeting
 * (the app's handshake) is closed by the app. On the transfer connection the app sends the file's
 * length and CRC32 (4 bytes each, big-endian) and the file; the device checks that the file arrived
 * whole (its length and CRC32) and answers DONE, or ERROR when it did not.
 * <p>
 * Run: java com.telrolio.stub.UpdateDevice [port] (default 6000). Setting (system property):
 * update.device.breakAfter=N makes it break the transfer off after N bytes of the file, as a
 * device that fails does.
 */
public class UpdateDevice implements Closeable {
    public static final int DEFAULT_PORT = 6000;

    private static final byte[] HANDSHAKE = {(byte) 0xA1, (byte) 0xA2, 0x5A, 0x5B};
    private static final int MAX_SIZE = 64 * 1024 * 1024;

    private final ServerSocket server;
    private final int breakAfter;
    private volatile byte[] firmware;

    /** breakAfter: the bytes of the file after which it breaks off, or -1 to take it all. */
    public UpdateDevice(int port, int breakAfter) throws IOException {
        this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.breakAfter = breakAfter;
    }

    public UpdateDevice start() {
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Thread session = new Thread(() -> serve(socket), "update-device-session");
                    session.setDaemon(true);
                    session.start();
                } catch (IOException e) {
                    // closed
                }
            }
        }, "update-device");
        accept.setDaemon(true);
        accept.start();
        return this;
    }

    public int port() {
        return server.getLocalPort();
    }

    /** The last firmware that arrived whole, or null. */
    public byte[] firmware() {
        return firmware;
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            OutputStream out = s.getOutputStream();
            out.write(HANDSHAKE);
            out.flush();
            DataInputStream in = new DataInputStream(s.getInputStream());
            int length;
            int crc;
            try {
                length = in.readInt();
                crc = in.readInt();
            } catch (EOFException e) {
                return; // the handshake connection: closed by the app after the greeting
            }
            if (length < 0 || length > MAX_SIZE) {
                answer(out, "ERROR", "bad length " + length);
                return;
            }
            byte[] file = new byte[length];
            int read = 0;
            while (read < length) {
                int want = length - read;
                if (breakAfter >= 0) {
                    want = Math.min(want, breakAfter - read);
                    if (want <= 0) {
                        System.out.println("update device: breaks off after " + read + " bytes");
                        s.setSoLinger(true, 0);
                        return;
                    }
                }
                int n = in.read(file, read, want);
                if (n < 0) {
                    System.out.println("update device: the transfer ended after " + read + " of " + length + " bytes");
                    answer(out, "ERROR", "short file");
                    return;
                }
                read += n;
            }
            CRC32 check = new CRC32();
            check.update(file, 0, length);
            if ((int) check.getValue() != crc) {
                answer(out, "ERROR", "CRC32 differs");
                return;
            }
            firmware = file;
            answer(out, "DONE", "firmware of " + length + " bytes arrived whole");
        } catch (IOException e) {
            System.out.println("update device: " + e);
        }
    }

    private static void answer(OutputStream out, String word, String why) throws IOException {
        System.out.println("update device: " + word + " (" + why + ")");
        out.write(word.getBytes(StandardCharsets.US_ASCII));
        out.flush();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("update.device.port", DEFAULT_PORT);
        UpdateDevice device = new UpdateDevice(port, Integer.getInteger("update.device.breakAfter", -1)).start();
        System.out.println("update device on 127.0.0.1:" + device.port());
        Thread.currentThread().join();
    }
}

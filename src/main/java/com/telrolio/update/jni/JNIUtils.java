/*
 * Sends a firmware file to a device over one TCP socket and reports through static volatile
 * fields: updateFirmware runs the exchange on the calling thread, getStatus and getProgress can be
 * polled from other threads, and release closes the socket held in socket to break a blocked
 * transfer. The file is read twice, once for its CRC32 and once to send it.
 */
package com.telrolio.update.jni;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * 固件传输：连上设备，等它的握手（A1 A2 5A 5B），发送文件长度、CRC32 和文件，读设备的回答（DONE 或 ERROR）。
 * 状态：0 空闲，1 连接中，2 传输中（getProgress 为百分比），3 完成，-1 失败。
 * No native library exists, so the transfer is written here in Java.
 */
public class JNIUtils {
    private static final int STATUS_IDLE = 0;
    private static final int STATUS_CONNECTING = 1;
    private static final int STATUS_UPDATING = 2;
    private static final int STATUS_COMPLETE = 3;
    private static final int STATUS_ERROR = -1;

    private static final byte[] HANDSHAKE = {(byte) 0xA1, (byte) 0xA2, 0x5A, 0x5B};
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 30000;
    private static final int BLOCK = 1024;

    private static volatile int status = STATUS_IDLE;
    private static volatile float progress;
    private static volatile Socket socket;

    /**
     * Blocks until the device has answered or the transfer has failed; call it off the main thread.
     */
    public static void updateFirmware(String ip, int port, String path) {
        progress = 0;
        status = STATUS_CONNECTING;
        File file = new File(path);
        try (Socket s = new Socket()) {
            // Published before connect so release can abort a connect that is still waiting.
            socket = s;
            s.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT);
            s.setSoTimeout(READ_TIMEOUT);
            DataInputStream in = new DataInputStream(s.getInputStream());
            byte[] hello = new byte[HANDSHAKE.length];
            // Blocks until 4 bytes arrive; a device that closes first ends in failure through
            // EOFException.
            in.readFully(hello);
            for (int i = 0; i < HANDSHAKE.length; i++) {
                if (hello[i] != HANDSHAKE[i]) {
                    throw new IOException("no handshake");
                }
            }
            long length = file.length();
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            // DataOutputStream writes both ints big-endian; the CRC goes out as its low 32 bits.
            out.writeInt((int) length);
            // For a missing file the length is 0 and crc then throws, so the transfer fails before
            // any file bytes are sent.
            out.writeInt((int) crc(file));
            status = STATUS_UPDATING;
            byte[] buffer = new byte[BLOCK];
            long sent = 0;
            try (InputStream fileIn = new FileInputStream(file)) {
                int n;
                while ((n = fileIn.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    sent += n;
                    // Progress is bytes sent over file length in percent: a 2500-byte file gives
                    // 40.96, 81.92, then 100. An empty file never enters the loop and stays at 0.
                    progress = sent * 100f / length;
                }
            }
            out.flush();
            byte[] answer = new byte[4];
            in.readFully(answer);
            // Only the exact ASCII DONE counts as success; a reply of ERROR is read as its first
            // four bytes and fails like any other.
            status = "DONE".equals(new String(answer, StandardCharsets.US_ASCII)) ? STATUS_COMPLETE : STATUS_ERROR;
        } catch (IOException e) {
            e.printStackTrace();
            status = STATUS_ERROR;
        } finally {
            // Cleared whether the exchange worked or not, so a release after the end has no socket
            // to close.
            socket = null;
        }
    }

    public static int getStatus() {
        return status;
    }

    public static float getProgress() {
        return progress;
    }

    /**
     * Closes a transfer still running (it then ends as failed) and sets status and progress back to
     * their start.
     */
    public static void release() {
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        status = STATUS_IDLE;
        progress = 0;
    }

    private static long crc(File file) throws IOException {
        CRC32 crc = new CRC32();
        byte[] buffer = new byte[BLOCK];
        try (InputStream in = new FileInputStream(file)) {
            int n;
            while ((n = in.read(buffer)) > 0) {
                crc.update(buffer, 0, n);
            }
        }
        return crc.getValue();
    }
}

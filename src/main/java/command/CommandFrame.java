/*
 * Builds the bytes of one command for the sonar in a little-endian buffer. Each subclass only
 * fixes the command number, the value and any extra shorts, and data holds the finished array.
 */
package command;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 发给声纳的命令帧，与 FrameParser 读的命令帧同一格式：帧头 47573（小端 D5 B9）、
 * 2字节帧长（含帧头，小端）、1字节命令、2字节值（小端short），其后可带附加的short参数。
 */
public class CommandFrame {
    public static final int HEAD = 47573;

    public final byte[] data;

    public CommandFrame(int commond, int value, int... extra) {
        // The frame is seven fixed bytes plus two per extra short. For example, the two extras of
        // CommandDepthSwitch give 11, and that total is also written as the length field.
        int len = 7 + extra.length * 2;
        ByteBuffer buffer = ByteBuffer.allocate(len).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort((short) HEAD);
        buffer.putShort((short) len);
        buffer.put((byte) commond);
        buffer.putShort((short) value);
        for (int e : extra) {
            buffer.putShort((short) e);
        }
        data = buffer.array();
    }
}

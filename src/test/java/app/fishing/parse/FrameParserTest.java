/*
 * Drives FrameParser with hand-built byte arrays and checks the output. Commands reach the
 * overridden onCommond directly. Frames arrive as Parcelable lists in what-2 messages through a
 * FrameHandler on the main looper, so feed drains that looper before asserting. The cmd and
 * packaged helpers build command frames and packaged data frames. The tests cover command parsing,
 * the float layout below firmware 1100, multi-package assembly, and junk or split input.
 */
package app.fishing.parse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.rentevex.fishing.detector.data.frame.FdFrameInfo;
import com.rentevex.fishing.detector.data.receive.FdCommondData;

import command.CommandStop;
import depth.CommandDepthSwitch;
import handler.FrameHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FrameParserTest {
    final List<FdCommondData> commands = new ArrayList<>();
    final List<FdFrameInfo> frames = new ArrayList<>();
    /**
     * The anonymous subclass captures each command, while frames go through the handler to
     * collect.
     */
    final FrameParser parser = new FrameParser(new FrameHandler(this::collect)) {
        @Override
        public void onCommond(FdCommondData cmd) {
            commands.add(cmd);
        }
    };

    void collect(Message msg) {
        if (msg.what == 2) {
            // Frames are taken from the "frameList" array of what-2 messages; other message kinds
            // are ignored.
            frames.addAll(msg.getData().<FdFrameInfo>getParcelableArrayList("frameList"));
        }
    }

    void feed(byte[]... parts) {
        for (byte[] p : parts) {
            // Each part is a separate parseData call, as separate socket reads would be. This is
            // what lets a frame split across parts be tested.
            parser.parseData(p, p.length);
        }
        // Messages posted by the parser run only when the main looper is idled, so without this,
        // frames would stay empty.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the same seven-byte layout that CommandFrame writes, for feeding commands straight
     * into the parser.
     */
    static byte[] cmd(int c, int v) {
        return ByteBuffer.allocate(7).order(ByteOrder.LITTLE_ENDIAN).putShort((short) 47573).putShort((short) 7)
                .put((byte) c).putShort((short) v).array();
    }

    /** packaged layout (firmware 1100 and up), package pkg of num, values from the list */
    static byte[] packaged(int frameId, int num, int pkg, int bottom, short... values) {
        // Bytes before the values: 46 in the first package and 19 in later ones. Any header bytes
        // not written below stay zero.
        int head = pkg == 0 ? 46 : 19;
        int len = head + values.length * 2;
        ByteBuffer b = ByteBuffer.allocate(len).order(ByteOrder.LITTLE_ENDIAN);
        // 43238 is the data-frame head. Its little-endian bytes are the 0xE6 0xA8 that the junk
        // test writes by hand.
        b.putShort((short) 43238).putShort((short) len).put((byte) 0).putInt(frameId).put((byte) num).put((byte) pkg);
        if (pkg == 0) {
            // Only the first package carries these fields. The test reads the 253 back as 25.3
            // degrees and the 180000000 as latitude 30.0.
            b.put((byte) 1).putShort((short) 253).put((byte) 77).put((byte) 10).putShort((short) bottom).putShort((short) 0)
                    .putInt(180000000).putInt(0).putLong(0).putShort((short) 100).putShort((short) 4000);
        }
        b.position(head);
        for (short v : values) {
            b.putShort(v);
        }
        return b.array();
    }

    @Test
    public void commandFramesAreReadAndTheAppsCommandsUseTheSameFormat() {
        // All three arrive in one feed. The app's own stop and depth-switch frames parse like the
        // sonar's command 5.
        feed(cmd(5, 1100), new CommandStop().data, new CommandDepthSwitch(1, 0, 14).data);
        assertEquals(3, commands.size());
        assertEquals(5, commands.get(0).commond);
        assertEquals(1100, commands.get(0).value);
        assertEquals(1, commands.get(1).commond);
        assertEquals(0, commands.get(1).value);
        assertEquals(33, commands.get(2).commond);
        assertEquals(1100f, parser.parseState.depthRange, 0f);
        // A stop command (1/0) does not start receiving; only 1/1 does.
        assertFalse(parser.parseState.receiving);
    }

    @Test
    public void floatLayoutBelowFirmware1100() {
        int n = 10;
        // A 13-byte header, 4 bytes per float point, and 29 trailing bytes; the trailer fields
        // written below fill 27 of them, and the last two stay zero.
        int len = 13 + n * 4 + 29;
        ByteBuffer b = ByteBuffer.allocate(len).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort((short) 43238).putShort((short) len).put((byte) 0).putInt(9).put((byte) 1).put((byte) 0).putShort((short) (n * 4));
        for (int i = 0; i < n; i++) {
            b.putFloat(i < 6 ? 10f : 900f);
        }
        b.put((byte) 0).putShort((short) 185).put((byte) 55).put((byte) 20).putShort((short) 6).putShort((short) 0)
                .putInt(0).putInt(0).putLong(0).putShort((short) 1000);
        // Firmware 1000 selects the float layout, and 1/1 starts receiving, so the data frame is
        // accepted.
        feed(cmd(5, 1000), cmd(1, 1), b.array());

        assertEquals(1, frames.size());
        FdFrameInfo f = frames.get(0);
        assertEquals(18.5f, f.temperature, 0.01f);
        assertEquals(55, f.battery);
        assertEquals(12f, f.depth, 0.01f); // point 6 of 10 over 20 m
        assertEquals(0.9f, f.strength(7), 0.001f);
        assertFalse(f.highFreq);
    }

    @Test
    public void packagesAreAssembledIntoOneFrame() {
        // Both packages carry frame id 3 and count 2, so they are joined into one frame only after
        // package 1 arrives.
        feed(cmd(5, 1100), cmd(1, 1),
                packaged(3, 2, 0, 3, (short) 100, (short) 100),
                packaged(3, 2, 1, 0, (short) 4000, (short) 2050));
        assertEquals(1, frames.size());
        FdFrameInfo f = frames.get(0);
        // The points are the first package's values followed by the second's.
        assertArrayEquals(new float[]{100, 100, 4000, 2050}, f.points, 0f);
        assertEquals(0.5f, f.strength(3), 0.001f);
        assertEquals(7.5f, f.depth, 0.01f); // point 3 of 4 over 10 m
        assertEquals(25.3f, f.temperature, 0.01f);
        assertEquals(30.0, f.latitude, 1e-9);
        assertTrue(f.highFreq);
    }

    @Test
    public void junkIsSkippedAndSplitFramesWait() {
        byte[] frame = packaged(4, 1, 0, 1, (short) 100, (short) 4000);
        ByteArrayOutputStream s = new ByteArrayOutputStream();
        // The lone 0xE6 must not be mistaken for the start of a frame when the next bytes are the
        // command's head.
        s.write(new byte[]{1, 2, 3, (byte) 0xE6}, 0, 4); // junk, ending in half a header
        byte[] start = cmd(1, 1);
        s.write(start, 0, start.length);
        s.write(new byte[]{(byte) 0xE6, (byte) 0xA8, 3, 0}, 0, 4); // a data header with a length under 7
        // Only the first 20 bytes of the data frame arrive now; the rest waits in the parser's
        // buffer.
        s.write(frame, 0, 20);
        byte[] head = s.toByteArray();
        byte[] tail = new byte[frame.length - 20];
        System.arraycopy(frame, 20, tail, 0, tail.length);

        feed(cmd(5, 1100), head);
        // Nothing is emitted while the frame is incomplete.
        assertEquals(0, frames.size());
        // Package 1 of frame 5 arrives with no package 0 before it, so frame 5 never appears; the
        // only frame is id 4.
        feed(tail, packaged(5, 2, 1, 0, (short) 4000)); // a later package without its first
        assertEquals(1, frames.size());
        assertEquals(4, frames.get(0).frameId);
        // Only command 5 and the start command count: the header with a length under 7 is not
        // reported as a command.
        assertEquals(2, commands.size());
        // Every byte is consumed once the split frame and the orphan package are handled.
        assertEquals(0, parser.parseState.buffer.length);
    }
}

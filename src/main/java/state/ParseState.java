/*
 * Holds what FrameParser keeps between calls: unparsed bytes, the receive and buffering state, the
 * saved firmware and start frames, and the record stream. openRecord writes the saved frames ahead
 * of any data so a record can be parsed on its own, and storeData then appends each raw block.
 * finishFrame closes a frame's assembly, stores its bytes when not buffering, and computes its
 * display values.
 */
package state;

import com.rentevex.fishing.detector.data.frame.FdFrameInfo;
import com.rentevex.fishing.detector.data.receive.FdDepthSwitchCommond;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * FrameParser 在多次 parseData 之间保留的接收与档位状态
 */
public class ParseState {
    /** 尚未解析完的字节 */
    public byte[] buffer;
    /** 缓冲模式：每块原始数据到达时即保存 */
    public boolean buffering;
    /** 上一帧的水深（米），开始接收与切换缓冲模式时清零 */
    public float lastValue;
    /** 正在接收数据帧（收到开始命令1/1之后） */
    public boolean receiving;
    public List<float[]> waveList = new ArrayList<>();
    public List<Float> depthList = new ArrayList<>();
    /**
     * The number of wave points in the last finished frame.
     */
    public int pointCount;
    /** 声纳上报的固件版本（命令5），决定数据帧的格式 */
    public float depthRange;
    /** 命令5的原始帧 */
    public byte[] rangeData;
    public int stage;
    /** 命令3 */
    public boolean fishFound;
    public boolean detecting;
    public int upCount;
    public int downCount;
    public boolean stopped;
    /** 多包帧的首包，等待后续包 */
    public FdFrameInfo pending;
    /** 开始命令（1/1）的原始帧 */
    public byte[] startData;
    /** 记录文件 */
    public OutputStream recordStream;
    /** 最近保存的一块原始数据；开始保存后才非空 */
    public byte[] saveData;

    public void setBuffering(boolean buffering) {
        this.buffering = buffering;
        // Switching the buffering mode also forgets the last depth.
        this.lastValue = 0;
    }

    /**
     * 开始记录：先写入固件版本（命令5）与正在接收时的开始命令，回放时才能按它们解析之后的数据帧
     */
    public void openRecord(OutputStream stream) throws IOException {
        if (rangeData != null) {
            // The firmware frame goes first. The record test expects command 5 in the first seven
            // bytes, then the start command.
            stream.write(rangeData);
        }
        // The start command is written only while data frames are being received, since only then
        // do the following bytes need it.
        if (receiving && startData != null) {
            stream.write(startData);
        }
        // The stream is set only after the header frames, so storeData cannot write data ahead of
        // them.
        recordStream = stream;
    }

    /**
     * 保存原始数据到记录文件（有记录文件时）
     */
    public void storeData(byte[] data, int length) {
        // The bytes are copied because only the first length bytes are valid, and the caller may
        // reuse its array.
        byte[] copy = new byte[length];
        System.arraycopy(data, 0, copy, 0, length);
        saveData = copy;
        if (recordStream != null) {
            try {
                recordStream.write(copy);
            } catch (IOException e) {
            }
        }
    }

    /**
     * 换到 maxDepth 米的档位
     */
    public FdDepthSwitchCommond createCommand(int maxDepth) {
        // Mode 1 with a minimum of 0, so the range runs from the surface down to maxDepth.
        return new FdDepthSwitchCommond(1, 0, maxDepth);
    }

    /**
     * 一帧的包都已到齐：保存原始数据（非缓冲模式），并算出显示用的值。没有波形点的帧返回null。
     */
    public FdFrameInfo finishFrame(FdFrameInfo frame) {
        // In buffering mode the raw block was already stored when it arrived, so it is not stored
        // twice here.
        if (!buffering && frame.data != null) {
            storeData(frame.data, frame.data.length);
        }
        // Storing comes first, so a frame without wave points is still recorded even though null
        // is returned.
        if (frame.waveValues == null || frame.waveValues.length == 0) {
            return null;
        }
        pointCount = frame.waveValues.length;
        frame.finish();
        if (frame.hasGround) {
            // The last depth changes only when the frame found the bottom, so frames without a
            // bottom keep the previous value.
            lastValue = frame.depth;
        }
        return frame;
    }
}

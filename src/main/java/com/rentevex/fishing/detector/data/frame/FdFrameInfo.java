/*
 * Holds one sonar frame in three groups of fields: those read from the device, those derived by
 * finish(), and those a view fills while drawing. finish() must run after the read fields are set
 * and before strength() or applySensitivity(), since both rely on points and the emit and wave
 * bounds it sets. applySensitivity() rebuilds fishList and fishCount on each call, so it can be
 * rerun with a new sensitivity. Parcelling sends only the read fields plus the inherited battery
 * and depthRange, and the creator calls finish() again, so derived values are rebuilt rather than
 * sent.
 */
package com.rentevex.fishing.detector.data.frame;

import android.os.Parcel;
import android.os.Parcelable;

import fish.FishInfo;
import frame.FrameInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 一帧声纳数据：FrameParser 填写读到的字段，finish() 算出显示用的值，applySensitivity() 按灵敏度找鱼
 */
public class FdFrameInfo extends FrameInfo {

    // ---- 读到的字段 ----
    /** 解析时的固件版本（决定格式） */
    public float rangeSetting;
    public int frameId;
    public int packageNum;
    public int packageId;
    /** 水温（摄氏度） */
    public float tempValue;
    /** 水底所在的点 */
    public int maxDepthPoint;
    public double lat;
    public double lon;
    /**
     * Zero or negative makes finish() use the current clock instead.
     */
    public long date;
    /** 噪声基准值 */
    public int basePlantValue;
    /** 饱和值 */
    public int baseWaveValue;
    public boolean isHighFreq;
    public boolean isFinderDepth;
    public float peakThreshold;
    /** 原始波形值 */
    public float[] waveValues;
    /** 整帧原始字节（回放时要求非空） */
    public byte[] extraData;

    // ---- 显示用的值 ----
    /** 波形点（原始值，同 waveValues） */
    public float[] points;
    /** 绘制用的波形点（同 points） */
    public float[] samples;
    public int sampleCount;
    public float waveMax;
    public float level;
    public int displayPointCount;
    /** 回波的下限（噪声基准）与上限（饱和），强度按两者之间的比例算 */
    public float emitBaseValue;
    public float waveBaseValue;
    /** 当前灵敏度下算作目标（鱼）的值 */
    public float targetBaseValue;
    /** 水底所在的点 */
    public int markIndex;
    /**
     * True only when the bottom finder reported and maxDepthPoint lies strictly inside the point
     * range.
     */
    public boolean hasGround;
    public float groundDepth;
    public float gradientDepth;
    /**
     * Sixteen opaque ARGB colours, one per band of points, from top to bottom.
     */
    public int[] gradientColors;
    public int waveStartIndex;
    public int altStartIndex;
    public int scaleSplitIndex;
    /** 当前灵敏度下的显示门限（同 targetBaseValue） */
    public float threshold;
    public int sensitivity;
    public List<FishInfo> fishList;

    // ---- 绘制时由 view 计算 ----
    public float scaleDepth;
    public float pixelPerDepth;
    public int fishStartIndex;
    public int depthPointIndex;
    public float waveScale;
    public float pointWidth;

    public FdFrameInfo() {
    }

    /** 每个点代表的深度（米） */
    public float depthPerPoint() {
        // Divides the inherited depthRange by the point count. For example, a 30 m range over 600
        // points gives 0.05 m per point. Needs points, so call it only after finish().
        return depthRange / points.length;
    }

    /** 第 index 个点的深度（米） */
    public float depthAt(int index) {
        // With 0.05 m per point, index 200 lies at 10 m.
        return index * depthPerPoint();
    }

    /**
     * 由读到的字段算出温度、深度、回波强度等
     */
    public void finish() {
        // Copies read values into the inherited FrameInfo fields.
        temperature = tempValue;
        highFreq = isHighFreq;
        frequency = (int) rangeSetting;
        level = rangeSetting;
        timeMillis = date > 0 ? date : System.currentTimeMillis();
        // A position of exactly 0,0 counts as no fix and leaves the inherited latitude and
        // longitude untouched.
        if (lat != 0 || lon != 0) {
            latitude = lat;
            longitude = lon;
        }
        extraData = data;
        // Throws if waveValues is null. The parcel creator calls finish() only with a non-empty
        // array.
        int n = waveValues.length;
        // 固件2000起每点已是与基准的距离；之前是原始值，在噪声基准与饱和值之间
        emitBaseValue = rangeSetting >= 2000.0f ? 0f : basePlantValue;
        waveBaseValue = rangeSetting >= 2000.0f ? 0f : baseWaveValue;
        waveMax = 0f;
        for (float v : waveValues) {
            waveMax = Math.max(waveMax, v);
        }
        // If the saturation value is not above the noise base, as in the firmware-2000 case where
        // both are 0, the ceiling becomes the strongest value, but at least base plus 1 so
        // strength() never divides by zero. For example, an all-zero frame gives ceiling 1.
        if (waveBaseValue <= emitBaseValue) {
            waveBaseValue = Math.max(waveMax, emitBaseValue + 1f);
        }
        // Keeps waveMax non-zero for an all-zero frame.
        if (waveMax == 0f) {
            waveMax = 1f;
        }
        // points, samples and waveValues are the same array, not copies, so writing through one
        // changes all three.
        points = waveValues;
        markIndex = maxDepthPoint;
        samples = points;
        sampleCount = n - 1;
        displayPointCount = n;
        // 水面附近的余振不算回波：跳过前 5% 的点
        waveStartIndex = n / 20;
        hasGround = isFinderDepth && maxDepthPoint > 0 && maxDepthPoint < n;
        // Scales the bottom index over the range. For example, point 300 of 600 in a 30 m range
        // gives 15 m.
        depth = hasGround ? maxDepthPoint * depthRange / n : 0f;
        groundDepth = depth;
        gradientDepth = depthRange;
        // 没有水底时按回波强度画的渐变色，从上到下 16 段
        gradientColors = new int[16];
        for (int i = 0; i < gradientColors.length; i++) {
            float max = 0f;
            // Band i covers points from i*n/16 up to, but not including, (i+1)*n/16 with integer
            // division. For n = 600, band 0 is points 0..36 and band 1 is 37..74. With fewer than
            // 16 points some bands are empty and get max 0.
            for (int j = i * n / 16; j < (i + 1) * n / 16; j++) {
                max = Math.max(max, strength(j));
            }
            // Red and green both equal c, while blue runs from 0xFF at c = 0 down to 0x60 at c =
            // 255. So c = 0 gives 0xFF0000FF and c = 255 gives 0xFFFFFF60.
            int c = (int) (max * 255);
            gradientColors[i] = 0xFF000000 | (c << 16) | (c << 8) | (0x60 + (255 - c) * 0x9F / 255);
        }
    }

    /** 第 i 点的回波强度 0..1 */
    public float strength(int i) {
        // Linear position between the noise base and the ceiling, clamped to 0..1. For example,
        // base 20, ceiling 220 and value 120 give 0.5.
        float p = (points[i] - emitBaseValue) / (waveBaseValue - emitBaseValue);
        return p < 0f ? 0f : (p > 1f ? 1f : p);
    }

    /**
     * 按灵敏度 [1..100] 定门限并找鱼：水面余振之下、水底之上，强度达到门限的一段回波为一条鱼，
     * 深度取其最强点，等级按最强点的强度分三级。
     */
    public void applySensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
        // A fresh list on each call, so a rerun replaces earlier fish. With no points the list
        // stays empty.
        fishList = new ArrayList<>();
        if (points == null) {
            return;
        }
        // Sensitivity 1 puts the threshold 99.1% of the way from base to ceiling, and 100 puts it
        // at 10%. For example, base 0, ceiling 200 and sensitivity 50 give 0.55 × 200 = 110.
        threshold = emitBaseValue + (1f - sensitivity * 0.009f) * (waveBaseValue - emitBaseValue);
        targetBaseValue = threshold;
        // With a bottom, the scan stops a margin above it: the larger of 2 points and 1/40 of the
        // points. For example, 600 points with the bottom at 300 give end 285.
        int end = hasGround ? maxDepthPoint - Math.max(2, points.length / 40) : points.length;
        int peak = -1;
        // Each run of consecutive points at or above the threshold is one fish, kept as the index
        // of its highest value. Among equal highs the first wins, because only a strictly larger
        // value replaces it.
        for (int i = waveStartIndex; i < end; i++) {
            if (points[i] >= threshold) {
                if (peak < 0 || points[i] > points[peak]) {
                    peak = i;
                }
            } else if (peak >= 0) {
                addFish(peak);
                peak = -1;
            }
        }
        // A run still open when the scan ends becomes the last fish.
        if (peak >= 0) {
            addFish(peak);
        }
        fishCount = fishList.size();
    }

    private void addFish(int peak) {
        float strength = strength(peak);
        // Strength 0.85 or more gives level 3, 0.6 up to 0.85 gives level 2, and anything lower
        // gives level 1. For example, 0.7 gives level 2.
        int fishLevel = strength >= 0.85f ? 3 : (strength >= 0.6f ? 2 : 1);
        fishList.add(new FishInfo(fishLevel, depthAt(peak)));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in CREATOR exactly, after the inherited part.
        // Booleans travel as ints 1 and 0.
        super.writeToParcel(dest, flags);
        dest.writeFloat(rangeSetting);
        dest.writeInt(frameId);
        dest.writeInt(packageNum);
        dest.writeInt(packageId);
        dest.writeFloat(tempValue);
        dest.writeInt(battery);
        dest.writeFloat(depthRange);
        dest.writeInt(maxDepthPoint);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeLong(date);
        dest.writeInt(basePlantValue);
        dest.writeInt(baseWaveValue);
        dest.writeInt(isHighFreq ? 1 : 0);
        dest.writeInt(isFinderDepth ? 1 : 0);
        dest.writeFloatArray(waveValues);
    }

    public static final Parcelable.Creator<FdFrameInfo> CREATOR = new Parcelable.Creator<FdFrameInfo>() {
        @Override
        public FdFrameInfo createFromParcel(Parcel in) {
            FdFrameInfo f = new FdFrameInfo();
            f.readFromParcel(in);
            f.rangeSetting = in.readFloat();
            f.frameId = in.readInt();
            f.packageNum = in.readInt();
            f.packageId = in.readInt();
            f.tempValue = in.readFloat();
            f.battery = in.readInt();
            f.depthRange = in.readFloat();
            f.maxDepthPoint = in.readInt();
            f.lat = in.readDouble();
            f.lon = in.readDouble();
            f.date = in.readLong();
            f.basePlantValue = in.readInt();
            f.baseWaveValue = in.readInt();
            f.isHighFreq = in.readInt() == 1;
            f.isFinderDepth = in.readInt() == 1;
            f.waveValues = in.createFloatArray();
            // An empty or absent wave array skips finish(), leaving every derived field at its
            // default with points null. applySensitivity() then yields an empty list.
            if (f.waveValues != null && f.waveValues.length > 0) {
                f.finish();
            }
            return f;
        }

        @Override
        public FdFrameInfo[] newArray(int size) {
            return new FdFrameInfo[size];
        }
    };
}

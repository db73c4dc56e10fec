package frame;

/**
 * 声纳数据帧基类
 */
public class FrameInfo extends BaseFrame {

    /** frame来源 */
    public int sourceId;
    /** 数据时间毫秒 */
    public long timeMillis;
    /** 水深 */
    public float depth;
    /** 水深范围 */
    public float depthRange;
    /** 声波数据 */
    public float[] waveSamples;
    /** 温度 */
    public float temperature;
    /** 电池电量 */
    public int battery;
    /** 发射频率 */
    public int frequency;
    /** 回波灵敏度 */
    public int echoCount;
    /** 信号强度 */
    public int signalLevel;
    /** 增益等级 */
    public int gainLevel;
    /** 模式 */
    public int modeIndex;
    /** 是否是大功率频率 */
    public boolean highFreq;
    /** 鱼数量 */
    public int fishCount;
    /** 标识该次数据无效 */
    public boolean invalid;
    /** 经纬度 */
    public double longitude = 181.0f,latitude = 91.0f;
}

/*
 * A thin public front for live sonar. Each method casts manager to SonarDetector and forwards the
 * call, so manager must hold a SonarDetector, such as a GpsDetectorManager, before any other call.
 */
package playback;

import com.rentevex.fishing.detector.external.FishingDetectorListener;

/**
 * 实时声纳的对外控制：设置交给 manager（GpsDetectorManager）
 */
public class BaseDetectorManager extends DetectorController {

    /**
     * Set from outside. If it is null or not a SonarDetector, every forwarding method below
     * throws.
     */
    public DetectorManager manager;

    @Override
    public DetectorManager getManager() {
        return manager;
    }

    /**
     * Replaces the listener that receives connection events and live data from SonarDetector.
     */
    public void setFishingDetectorListener(FishingDetectorListener listener) {
        ((SonarDetector) manager).listener = listener;
    }

    /**
     * 连接声纳；keepAlive 时 30 秒收不到数据即报 10006
     */
    public void connect(boolean keepAlive) {
        ((SonarDetector) manager).connect(keepAlive);
    }

    /**
     * Reconnects with the keepAlive flag given to the last connect call.
     */
    public void forceConnect() {
        ((SonarDetector) manager).forceConnect();
    }

    /** 打开声纳 */
    public void open() {
        ((SonarDetector) manager).open();
    }

    /**
     * Passes true to setHighFreq. SonarDetector drops the request while no service binder is held.
     */
    public void setHighFreq() {
        ((SonarDetector) manager).setHighFreq(true);
    }

    public void setLowFreq() {
        ((SonarDetector) manager).setHighFreq(false);
    }

    public void setFishAlarm(boolean fishAlarm) {
        ((SonarDetector) manager).setFishAlarm(fishAlarm);
    }

    public void setBasicModel(boolean basicModel) {
        ((SonarDetector) manager).setBasicModel(basicModel);
    }

    /**
     * The id is stored in SonarDetector even with no view attached, while the fish-alarm and
     * basic-mode settings above are dropped in that case.
     */
    public void setAlarmResId(int alarmResId) {
        ((SonarDetector) manager).setAlarmResId(alarmResId);
    }

    /** 固件版本，如 BHY-V1.1.0；未收到时为空 */
    public String getBallVersion() {
        return ((SonarDetector) manager).firmware;
    }
}

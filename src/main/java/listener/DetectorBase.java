package listener;

/**
 * FishingDetectorService 回调的对象（SonarDetector 及其子类）
 */
public interface DetectorBase {
}

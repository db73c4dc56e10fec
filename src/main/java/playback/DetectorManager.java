/*
 * Holds sonar display settings with their defaults and mirrors them onto an attached
 * SonarDisplayControl. attachView copies every stored setting to the view, and setSensitivity
 * validates before storing and forwarding. toFishingData converts a parsed frame into the external
 * data object, including its fish list.
 */
package playback;

import android.graphics.BitmapFactory;

import com.rentevex.fishing.detector.R;
import com.rentevex.fishing.detector.data.frame.FdFrameInfo;
import com.rentevex.fishing.detector.external.FishingDetectorData;
import com.rentevex.fishing.detector.external.FishingDetectorFishData;
import com.rentevex.fishing.detector.view.FdSonarSurfaceView;

import fish.FishInfo;
import fishing.sonar.SonarDisplayControl;

import java.util.ArrayList;
import java.util.List;

/**
 * 声纳管理对象
 */
public class DetectorManager {

    /**
     * Null until attachView and again after detachView; settings are stored in the fields below
     * whether or not it is set.
     */
    public SonarDisplayControl view;

    /**
     * 灵敏度[1--100]
     */
    public int sensitivity = 100;
    /**
     * 启动过滤水深值
     */
    public float minDepthScale = 1.2f;
    /**
     * 是否显示鱼
     */
    public boolean showFish = false;
    /**
     * 鱼icon
     */
    public int fishModel = 1;
    /**
     * 深度显示单位
     */
    public int depthUnitType = 0;
    /**
     * 小鱼icon
     */
    public int fishSmallResId = R.drawable.fd_ic_fish_small;
    /**
     * 中鱼icon
     */
    public int fishMediumResId = R.drawable.fd_ic_fish_medium;
    /**
     * 大鱼icon
     */
    public int fishBigResId = R.drawable.fd_ic_fish_big;
    /**
     * 是否显示波形
     */
    public boolean showWaveView = true;


    /**
     * A null view is accepted and only clears the field. A non-null view must be an
     * FdSonarSurfaceView, since the fish bitmaps are set on it directly after the setters run.
     */
    public void attachView(SonarDisplayControl view) {
        this.view = view;
        if (null != view) {
            view.setSensitivity(sensitivity);
            view.setMinDepthScale(minDepthScale);
            view.setShowFish(showFish);
            view.setFishModel(fishModel);
            view.setDepthUnitType(depthUnitType);
            FdSonarSurfaceView sonarView = (FdSonarSurfaceView) view;
            sonarView.bigFishBitmap = BitmapFactory.decodeResource(sonarView.getResources(), fishBigResId);
            sonarView.mediumFishBitmap = BitmapFactory.decodeResource(sonarView.getResources(), fishMediumResId);
            sonarView.smallFishBitmap = BitmapFactory.decodeResource(sonarView.getResources(), fishSmallResId);
            view.setShowWaveView(showWaveView);
        }
    }

    public void detachView() {
        this.view = null;
    }

    /**
     * 设置灵敏度
     */
    public boolean setSensitivity(int sensitivity) {
        // The range check runs before storing, so a rejected value such as 0 or 101 leaves both
        // this field and the view unchanged and returns false.
        if (sensitivity >= 1 && sensitivity <= 100) {
            this.sensitivity = sensitivity;
            if (null != view) {
                view.setSensitivity(sensitivity);
            }
            return true;
        }
        return false;
    }

    /**
     * 转换对外的data
     */
    public FishingDetectorData toFishingData(FdFrameInfo frame) {
        FishingDetectorData data = new FishingDetectorData();
        data.setDepth(frame.depth);
        data.setBattery(frame.battery);
        data.setTemp(frame.temperature);
        data.setHighFreq(frame.highFreq);
        data.setTimeMillis(frame.timeMillis);
        data.setLongitude(frame.longitude);
        data.setLatitude(frame.latitude);
        // Fish are copied only when the frame has a list; a frame without one gives data with no
        // fish list set. Each fish keeps its level as its fish type, along with its depth.
        if (frame.fishList != null) {
            List<FishingDetectorFishData> fishList = new ArrayList<>();
            for (FishInfo info : frame.fishList) {
                FishingDetectorFishData fish = new FishingDetectorFishData();
                fish.setFishType(info.level);
                fish.setDepth(info.depth);
                fishList.add(fish);
            }
            data.setFishList(fishList);
        }
        return data;
    }
}

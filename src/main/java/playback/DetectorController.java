/*
 * Exposes sonar display settings through an abstract getManager: most setters write the value into
 * the returned DetectorManager and, if a view is attached, apply it to that view at once. Because
 * the manager keeps those values, settings made before setFishingDetectorView take effect when the
 * view is attached. Subclasses decide which manager is returned, and it must be non-null before
 * any method here is called.
 */
package playback;

import android.graphics.BitmapFactory;

import com.rentevex.fishing.detector.external.FishingDetectorSurfaceView;
import com.rentevex.fishing.detector.view.FdSonarSurfaceView;

import fishing.sonar.SonarDisplayControl;

/**
 * 声纳控制接口
 */
public abstract class DetectorController {

    /**
     * 获取manager
     */
    public abstract DetectorManager getManager();

    /**
     * 传入声纳view
     */
    public void setFishingDetectorView(FishingDetectorSurfaceView view) {
        // attachView pushes every setting stored on the manager onto the new view, so values set
        // earlier take effect now.
        getManager().attachView(view);
    }

    public void onDestroy() {
        getManager().detachView();
    }

    /**
     * 灵敏度[1--100]
     */
    public boolean setSensitivity(int sensitivity) {
        // Returns false, keeping the old value, when sensitivity is outside 1 to 100; for example
        // 0 or 101 is refused while 50 is accepted.
        return getManager().setSensitivity(sensitivity);
    }

    /**
     * 启动过滤水深值
     */
    public void setMinDepth(float minDepthScale) {
        DetectorManager manager = getManager();
        manager.minDepthScale = minDepthScale;
        SonarDisplayControl view = manager.view;
        if (null != view) {
            view.setMinDepthScale(minDepthScale);
        }
    }

    /**
     * 是否显示鱼
     */
    public void setShowFish(boolean showFishIcon) {
        DetectorManager manager = getManager();
        manager.showFish = showFishIcon;
        SonarDisplayControl view = manager.view;
        if (null != view) {
            view.setShowFish(showFishIcon);
        }
    }

    /**
     * 设置鱼icon
     */
    public void setFishModel(int fishModel) {
        DetectorManager manager = getManager();
        manager.fishModel = fishModel;
        SonarDisplayControl view = manager.view;
        if (null != view) {
            view.setFishModel(fishModel);
        }
    }

    /**
     * 深度显示单位
     */
    public void setDepthUnitType(int depthUnitType) {
        DetectorManager manager = getManager();
        manager.depthUnitType = depthUnitType;
        SonarDisplayControl view = manager.view;
        if (null != view) {
            view.setDepthUnitType(depthUnitType);
        }
    }

    /**
     * 设置鱼icon的资源id
     */
    public void setFishDrawableResId(int smallFishResId, int midFishResId, int bigFishResId) {
        DetectorManager manager = getManager();
        manager.fishSmallResId = smallFishResId;
        manager.fishMediumResId = midFishResId;
        manager.fishBigResId = bigFishResId;
        SonarDisplayControl view = manager.view;
        if (null != view) {
            // The view is cast to FdSonarSurfaceView, so any attached view must be that class. The
            // three bitmaps are decoded from the resources right away rather than waiting for the
            // next attach.
            FdSonarSurfaceView sonarView = (FdSonarSurfaceView) view;
            sonarView.bigFishBitmap = BitmapFactory.decodeResource(sonarView.getResources(), bigFishResId);
            sonarView.mediumFishBitmap = BitmapFactory.decodeResource(sonarView.getResources(), midFishResId);
            sonarView.smallFishBitmap = BitmapFactory.decodeResource(sonarView.getResources(), smallFishResId);
        }
    }

    /**
     * 是否显示波形区域
     */
    public void setShowWaveView(boolean showWaveView) {
        DetectorManager manager = getManager();
        manager.showWaveView = showWaveView;
        SonarDisplayControl view = manager.view;
        if (null != view) {
            view.setShowWaveView(showWaveView);
        }
    }

    /**
     * 设置背景色id
     */
    public void setBgColor(int colorId) {
        // The background color, background drawable and the reset below are not stored on the
        // manager. With no view attached they have no effect and are not replayed on a later
        // attach.
        SonarDisplayControl view = getManager().view;
        if (null != view) {
            view.setBgColorRes(colorId);
        }
    }

    /**
     * 设置背景图id
     */
    public void setBgDrawableRes(int drawableId) {
        SonarDisplayControl view = getManager().view;
        if (null != view) {
            view.setBgDrawableResId(drawableId);
        }
    }

    /**
     * 重置view
     */
    public void resetDetectorView() {
        SonarDisplayControl view = getManager().view;
        if (null != view) {
            ((FdSonarSurfaceView) view).clearFrames();
        }
    }
}

/*
 * Declares the controls a sonar display exposes: setters for background, resources, depth unit,
 * fish display and alarm, sensitivity and wave view, plus draw index and frame count getters.
 */
package fishing.sonar;

public interface SonarDisplayControl {

    void setBasicModel(boolean z);

    void setBgColorRes(int i);

    void setBgDrawableResId(int i);

    void setDepthUnitType(int i);

    void setDrawIndex(int i);

    void setFishAlarm(boolean z);

    void setFishModel(int i);

    void setMinDepthScale(float f);

    void setSensitivity(int i);

    void setShowFish(boolean z);

    void setShowWaveView(boolean z);

    void setAlarmResId(int i);

    void setGroundResId(int i);

    int getDrawIndex();

    int getFrameListSize();
}

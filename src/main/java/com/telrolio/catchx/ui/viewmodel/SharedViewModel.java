/*
 * Keeps state shared between screens in separate LiveData fields: the latest UavCatchx, three map
 * positions, display flags, mission data and two mode values. Callers write through the setters
 * and observers react to each field on its own. Nothing here combines or checks values across
 * fields, so consistency between, for example, mission and missionStatus is up to the callers.
 */
package com.telrolio.catchx.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.amap.api.maps.model.LatLng;
import com.telrolio.catchx.catchxlin.MissInc;
import com.telrolio.catchx.catchxlin.bean.UavCatchx;

public class SharedViewModel extends ViewModel {

    public MutableLiveData<UavCatchx> uavCatchx = new MutableLiveData<>();

    public MutableLiveData<LatLng> centerPosition = new MutableLiveData<>();

    public MutableLiveData<LatLng> screenCenterPosition = new MutableLiveData<>();

    public MutableLiveData<LatLng> homePosition = new MutableLiveData<>();

    public MutableLiveData<Boolean> showHome = new MutableLiveData<>();

    public MutableLiveData<Boolean> showCircle = new MutableLiveData<>();

    public MutableLiveData<Boolean> canRun = new MutableLiveData<>();

    public MutableLiveData<Boolean> homeBtn = new MutableLiveData<>();

    public MutableLiveData<Boolean> showHistoryPoint = new MutableLiveData<>();

    public MutableLiveData<Integer> missionStatus = new MutableLiveData<>();

    public MutableLiveData<MissInc> mission = new MutableLiveData<>();

    public MutableLiveData<Boolean> homeMode = new MutableLiveData<>();

    public MutableLiveData<Integer> workMode = new MutableLiveData<>();

    /**
     * Seeds four fields so their observers get a defined first value; every other field stays null
     * until its setter runs, so observers must handle null. Because setValue asserts the main
     * thread, the instance must be constructed there.
     */
    public SharedViewModel() {
        setMissionStatus(0);
        setShowHome(true);
        setHomeMode(false);
        setShowHistoryPoint(false);
    }

    public void setUavCatchx(UavCatchx uavCatchx) {
        this.uavCatchx.setValue(uavCatchx);
    }

    public void setCenterPosition(LatLng latLng) {
        centerPosition.setValue(latLng);
    }

    public void setScreenCenterPosition(LatLng latLng) {
        screenCenterPosition.setValue(latLng);
    }

    /**
     * The only setter using postValue, so it can be called from a background thread. Delivery is
     * deferred to the main thread, and if it is posted twice before then, only the last position
     * reaches observers.
     */
    public void setHomePosition(LatLng latLng) {
        homePosition.postValue(latLng);
    }

    public void setShowCircle(boolean showCircle) {
        this.showCircle.setValue(showCircle);
    }

    public void setCanRun(boolean canRun) {
        this.canRun.setValue(canRun);
    }

    public void setShowHistoryPoint(boolean show) {
        showHistoryPoint.setValue(show);
    }

    public void setMissionStatus(int status) {
        missionStatus.setValue(status);
    }

    public void setMission(MissInc missInc) {
        mission.setValue(missInc);
    }

    public void setShowHome(boolean showHome) {
        this.showHome.setValue(showHome);
    }

    public void setHomeBtn(boolean homeBtn) {
        this.homeBtn.setValue(homeBtn);
    }

    public void setHomeMode(boolean homeMode) {
        this.homeMode.setValue(homeMode);
    }

    /**
     * Takes a boxed Integer, so null can be stored and is passed on to observers as null.
     */
    public void setWorkMode(Integer workMode) {
        this.workMode.setValue(workMode);
    }
}

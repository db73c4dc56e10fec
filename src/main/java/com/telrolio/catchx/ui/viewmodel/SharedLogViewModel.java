/*
 * Shares log-playback state between observers of one ViewModel: the current frame, the full frame
 * list and two map positions. Each is published through LiveData and stays null until its setter
 * first runs.
 */
package com.telrolio.catchx.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.amap.api.maps.model.LatLng;
import com.telrolio.database.entity.LogFrame;

import java.util.List;

public class SharedLogViewModel extends ViewModel {

    public MutableLiveData<LogFrame> logFrame = new MutableLiveData<>();

    public MutableLiveData<LatLng> centerPosition = new MutableLiveData<>();

    public MutableLiveData<LatLng> homePosition = new MutableLiveData<>();


    public MutableLiveData<List<LogFrame>> logFrames = new MutableLiveData<>();

    public void setUavCatchx(LogFrame uavCatchx) {
        logFrame.setValue(uavCatchx);
    }

    public void setCenterPosition(LatLng latLng) {
        centerPosition.setValue(latLng);
    }

    /**
     * Unlike the other setters, this uses postValue, so it may run off the main thread. Delivery
     * happens later on the main thread, so getValue right after the call can still return the old
     * position.
     */
    public void setHomePosition(LatLng latLng) {
        homePosition.postValue(latLng);
    }

    public void setLogFrames(List<LogFrame> logFrameList) {
        logFrames.setValue(logFrameList);
    }
}

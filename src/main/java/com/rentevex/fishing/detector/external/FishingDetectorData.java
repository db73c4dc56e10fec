/*
 * Plain holder of one frame's values for callers outside the detector package. It is passed singly
 * to FishingDetectorListener.onReceiveData and in lists to FishingRecordListener.onReceiveData. A
 * new instance starts with zeros, false and a null fish list.
 */
package com.rentevex.fishing.detector.external;

import java.util.List;

/**
 * 对外的一帧声纳数据：深度、电量、水温、频率、时间、位置与鱼
 */
public class FishingDetectorData {
    private float depth;
    private int battery;
    private float temp;
    /**
     * Write-only here, since there is no getter.
     */
    private boolean highFreq;
    private long timeMillis;
    private double longitude;
    private double latitude;
    /**
     * Null until setFishList is called. getFishList returns the stored list itself, so changes
     * made to it show in this object.
     */
    private List<FishingDetectorFishData> fishList;

    public float getDepth() {
        return depth;
    }

    public void setDepth(float depth) {
        this.depth = depth;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public float getTemp() {
        return temp;
    }

    public void setTemp(float temp) {
        this.temp = temp;
    }

    public void setHighFreq(boolean highFreq) {
        this.highFreq = highFreq;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public List<FishingDetectorFishData> getFishList() {
        return fishList;
    }

    public void setFishList(List<FishingDetectorFishData> fishList) {
        this.fishList = fishList;
    }
}

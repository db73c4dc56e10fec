/*
 * Plain bean for one timestamped position, with a getter and setter per field and no checks. Any
 * latitude, longitude or time is stored as given, and a new instance starts at zero for all three.
 */
package com.rentevex.fishing.detector.external;

/**
 * 一个GPS点，记录时按JSON写入GPS文件，回放时按时间与声纳帧对应
 */
public class FishingDetectorGpsData {
    private long timeMillis;
    private double latitude;
    private double longitude;

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}

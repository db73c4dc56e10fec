/*
 * Stand-in for AMap's location SDK (com.amap.api.location), which can't load here: one fix; error code 0 is a good one.
 */
package com.amap.api.location;

public class AMapLocation {
    private final int errorCode;
    private final double latitude, longitude;

    AMapLocation(int errorCode, double latitude, double longitude) {
        this.errorCode = errorCode;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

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

    /** The city of the fix: the nearest place of the search stand-in's list. */
    public String getCity() {
        return errorCode == 0 ? com.amap.api.services.core.StubPlaces.nearest(latitude, longitude).getCityName() : "";
    }

    public String getCityCode() {
        return errorCode == 0 ? com.amap.api.services.core.StubPlaces.nearest(latitude, longitude).getCityCode() : "";
    }

    public String getErrorInfo() {
        return errorCode == 0 ? "success" : "no fix (setting " + AMapLocationClient.SETTING + " not given)";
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

/*
 * Stand-in for AMap's location SDK DPoint (com.amap.api.location), whose SDK can't load here: a
 * plain latitude/longitude pair.
 */
package com.amap.api.location;

public class DPoint {
    private double latitude;
    private double longitude;

    public DPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

/*
 * Stand-in for AMap's location SDK (com.amap.api.location), which can't load here: told each fix.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}

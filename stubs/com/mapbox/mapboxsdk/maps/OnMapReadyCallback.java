/*
 * Stand-in for Mapbox's OnMapReadyCallback (com.mapbox.mapboxsdk.maps): told when the map of a
 * MapView is ready.
 */
package com.mapbox.mapboxsdk.maps;

public interface OnMapReadyCallback {
    void onMapReady(MapboxMap mapboxMap);
}

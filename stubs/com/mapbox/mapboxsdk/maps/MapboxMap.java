/*
 * Stand-in for Mapbox's MapboxMap (com.mapbox.mapboxsdk.maps): the map object the callers pass
 * along; nothing of it is called.
 */
package com.mapbox.mapboxsdk.maps;

public class MapboxMap {
}

/*
 * Stand-in for Mapbox's MapboxMap (com.mapbox.mapboxsdk.maps): the map of a MapView, with its
 * style (an empty one that keeps the sources and layers added to it).
 */
package com.mapbox.mapboxsdk.maps;

public class MapboxMap {
    private final Style style = new Style();

    public Style getStyle() {
        return style;
    }
}

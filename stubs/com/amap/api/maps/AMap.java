/*
 * Stand-in for AMap's map SDK (com.amap.api.maps), a native renderer that can't load here: the
 * map's types, as far as the weather screen's place search reaches them (MapUtils).
 */
package com.amap.api.maps;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
}

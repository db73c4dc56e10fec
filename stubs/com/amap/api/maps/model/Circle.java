/*
 * Stand-in for AMap's map SDK (com.amap.api.maps.model), a native renderer that can't load here: a circle on the map.
 */
package com.amap.api.maps.model;

import java.util.List;

/**
 * Keeps only the options' center and radius; their colors and stroke width are dropped.
 */
public class Circle {
    private final List<? super Circle> map;
    private LatLng center;
    private double radius;
    private boolean visible = true;

    public Circle(CircleOptions options, List<? super Circle> map) {
        this.map = map;
        center = options.center;
        radius = options.radius;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public double getRadius() {
        return radius;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void remove() {
        map.remove(this);
    }
}

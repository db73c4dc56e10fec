/*
 * Stand-in for AMap's map SDK (com.amap.api.maps.model), a native renderer that can't load here: a marker on the map, with its place, icon, object and info window state.
 */
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

import java.util.List;

public class Marker {
    private final List<? super Marker> map;
    private LatLng position;
    private BitmapDescriptor icon;
    private boolean visible;
    private float rotateAngle;
    private Object object;
    private String snippet;
    private boolean infoWindowShown;
    private Animation animation;
    private static int count;
    private final String id = "Marker" + (++count);
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Takes the marker off the map, as remove.
     */
    public void destroy() {
        map.remove(this);
    }

    /**
     * Puts the marker above the others: last in the map's list.
     */
    @SuppressWarnings("unchecked")
    public void setToTop() {
        if (map.remove(this)) ((List<Object>) map).add(this);
    }

    public Marker(MarkerOptions options, List<? super Marker> map) {
        this.map = map;
        position = options.position;
        icon = options.icon;
        visible = options.visible;
        title = options.title;
        snippet = options.snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setRotateAngle(float angle) {
        rotateAngle = angle;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public String getSnippet() {
        return snippet;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /**
     * The stand-in shows the end of the animation at once.
     */
    public boolean startAnimation() {
        return animation != null;
    }

    public void remove() {
        map.remove(this);
    }
}

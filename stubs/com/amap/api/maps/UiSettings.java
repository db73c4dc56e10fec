/*
 * Stand-in for AMap's map SDK (com.amap.api.maps), a native renderer that can't load here: the map's control switches, kept.
 */
package com.amap.api.maps;

/**
 * Setters only store the switch; unlike AMap's, nothing here changes the map's controls or
 * gestures.
 */
public class UiSettings {
    private boolean zoomControls = true, tiltGestures = true, rotateGestures = true, scaleControls;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGestures = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControls = enabled;
    }

    public boolean isTiltGesturesEnabled() {
        return tiltGestures;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGestures;
    }

    public boolean isScaleControlsEnabled() {
        return scaleControls;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControls;
    }
}

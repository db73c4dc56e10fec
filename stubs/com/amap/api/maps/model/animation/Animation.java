/*
 * Stand-in for AMap's map SDK (com.amap.api.maps.model), a native renderer that can't load here: a marker animation.
 */
package com.amap.api.maps.model.animation;

public abstract class Animation {
    long duration;

    public void setDuration(long duration) {
        this.duration = duration;
    }
}

/*
 * Stand-in for AMap's map SDK (com.amap.api.maps.model), a native renderer that can't load here: many points with one icon.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class MultiPointOverlay {
    private final List<? super MultiPointOverlay> map;
    private final List<MultiPointItem> items = new ArrayList<>();
    private boolean enabled = true;

    public MultiPointOverlay(MultiPointOverlayOptions options, List<? super MultiPointOverlay> map) {
        this.map = map;
    }

    public void setItems(List<MultiPointItem> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public List<MultiPointItem> getItems() {
        return new ArrayList<>(items);
    }

    public void setEnable(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void remove() {
        map.remove(this);
    }
}

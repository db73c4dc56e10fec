/*
 * Stand-in for Mapbox's Style (com.mapbox.mapboxsdk.maps): keeps the sources and layers added to
 * it, in drawing order.
 */
package com.mapbox.mapboxsdk.maps;

import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.List;

public class Style {
    public final List<Source> sources = new ArrayList<>();
    public final List<Layer> layers = new ArrayList<>();

    public void addSource(Source source) {
        // A second source with an id already present is simply added again here, where Mapbox's
        // Style throws CannotAddSourceException.
        sources.add(source);
    }

    public void addLayer(Layer layer) {
        layers.add(layer);
    }

    public void addLayerBelow(Layer layer, String below) {
        for (int i = 0; i < layers.size(); i++) {
            if (layers.get(i).getId().equals(below)) {
                layers.add(i, layer);
                return;
            }
        }
        layers.add(layer);
    }

    public boolean removeLayer(String layerId) {
        return layers.removeIf(l -> l.getId().equals(layerId));
    }

    public boolean removeSource(String sourceId) {
        return sources.removeIf(s -> s.getId().equals(sourceId));
    }
}

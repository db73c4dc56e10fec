/*
 * Stand-in for Mapbox's CircleLayer (com.mapbox.mapboxsdk.style.layers): keeps its source, filter
 * and properties.
 */
package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.style.expressions.Expression;

/**
 * Keeps sourceId and filter as public fields, where Mapbox's CircleLayer offers getSourceId and
 * getFilter instead.
 */
public class CircleLayer extends Layer {
    public final String sourceId;
    public Expression filter;

    public CircleLayer(String layerId, String sourceId) {
        super(layerId);
        this.sourceId = sourceId;
    }

    public void setFilter(Expression filter) {
        this.filter = filter;
    }

    public CircleLayer withProperties(PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }
}

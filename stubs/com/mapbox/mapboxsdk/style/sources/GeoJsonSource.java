/*
 * Stand-in for Mapbox's GeoJsonSource (com.mapbox.mapboxsdk.style.sources): keeps the id and the
 * URI of its GeoJSON.
 */
package com.mapbox.mapboxsdk.style.sources;

import java.net.URI;

public class GeoJsonSource extends Source {
    public final URI uri;

    public GeoJsonSource(String id, URI uri) {
        super(id);
        this.uri = uri;
    }
}

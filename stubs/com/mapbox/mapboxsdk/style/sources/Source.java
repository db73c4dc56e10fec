/*
 * Stand-in for Mapbox's Source (com.mapbox.mapboxsdk.style.sources): a source with its id.
 */
package com.mapbox.mapboxsdk.style.sources;

public abstract class Source {
    private final String id;

    protected Source(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}

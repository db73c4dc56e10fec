/*
 * Mutable collection of circle features. getFeatures returns the live list, so callers add and
 * remove features through it.
 */
package com.rentevex.fishing.detector.geojson;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图上按深度着色的钓点圆：每个点的位置、深度与半径（像素）
 */
public class FdCircleFeatureCollection {
    public static class Feature {
        public double latitude;
        public double longitude;
        public float depth;
        public float depthRadiusPx;
    }

    private final List<Feature> features = new ArrayList<>();

    public List<Feature> getFeatures() {
        return features;
    }
}

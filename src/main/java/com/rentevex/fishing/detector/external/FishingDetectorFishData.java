/*
 * Holds one fish's size level and depth. Both fields have setters but no getters.
 */
package com.rentevex.fishing.detector.external;

/**
 * 对外的一条鱼：大小等级与深度（米）
 */
public class FishingDetectorFishData {
    private int fishType;
    private float depth;

    public void setFishType(int fishType) {
        this.fishType = fishType;
    }

    public void setDepth(float depth) {
        this.depth = depth;
    }
}

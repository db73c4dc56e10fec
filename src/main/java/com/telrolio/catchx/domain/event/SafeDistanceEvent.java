/*
 * Carries one int safe distance, set through the constructor or the setter; the no-argument
 * constructor leaves it at 0.
 */
package com.telrolio.catchx.domain.event;

/**
 * 安全距离
 */
public class SafeDistanceEvent {
    private int safeDistance=0;

    public SafeDistanceEvent() {
    }

    public SafeDistanceEvent(int safeDistance) {
        this.safeDistance = safeDistance;
    }

    public int getSafeDistance() {
        return safeDistance;
    }

    public void setSafeDistance(int safeDistance) {
        this.safeDistance = safeDistance;
    }
}

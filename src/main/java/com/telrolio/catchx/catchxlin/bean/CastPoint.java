package com.telrolio.catchx.catchxlin.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A point of a mission on the map: its place, its number in the mission, the distance label from
 * the point before, and the hoppers (nests, hook) to open there.
 */
public class CastPoint {
    public double latitude;
    public double longitude;
    private int index;
    private String key;
    private String distance;
    private final List<Warehouse> switchList = new ArrayList<>();

    public CastPoint(double latitude, double longitude, int index, String key) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.index = index;
        this.key = key;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * The hoppers chosen for this point.
     */
    public List<Warehouse> getSwitch() {
        return switchList;
    }

    /**
     * A hopper: index 0 to 3 the nests, 4 the hook (the boat's relay); status 0 not yet
     * dropped, 1 dropped.
     */
    public static class Warehouse {
        private int index;
        private int status;

        public Warehouse(int index, int status) {
            this.index = index;
            this.status = status;
        }

        public int getIndex() {
            return index;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}

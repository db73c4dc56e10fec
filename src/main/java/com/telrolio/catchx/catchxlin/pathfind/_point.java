package com.telrolio.catchx.catchxlin.pathfind;

/**
 * A point of the region planning, in centimetres east (x) and north (y) of a base point.
 */
public class _point {
    public double x;
    public double y;

    public _point() {
    }

    public _point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}

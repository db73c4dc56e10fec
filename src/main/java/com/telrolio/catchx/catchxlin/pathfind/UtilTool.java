package com.telrolio.catchx.catchxlin.pathfind;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Plane geometry of the region planning: points in centimetres round a base point.
 */
public class UtilTool {
    /**
     * Metres per degree of latitude.
     */
    private static final double M_PER_DEG = 111320.0;

    /**
     * True when the segments a1-a2 and b1-b2 cross each other; segments that only touch (a shared
     * end, a point on the other) don't.
     */
    public static boolean LineSegmentsCross(LatLng a1, LatLng a2, LatLng b1, LatLng b2) {
        double d1 = cross(b1.longitude, b1.latitude, b2.longitude, b2.latitude, a1.longitude, a1.latitude);
        double d2 = cross(b1.longitude, b1.latitude, b2.longitude, b2.latitude, a2.longitude, a2.latitude);
        double d3 = cross(a1.longitude, a1.latitude, a2.longitude, a2.latitude, b1.longitude, b1.latitude);
        double d4 = cross(a1.longitude, a1.latitude, a2.longitude, a2.latitude, b2.longitude, b2.latitude);
        return d1 * d2 < 0 && d3 * d4 < 0;
    }

    static boolean segmentsCross(_point a1, _point a2, _point b1, _point b2) {
        double d1 = cross(b1.x, b1.y, b2.x, b2.y, a1.x, a1.y);
        double d2 = cross(b1.x, b1.y, b2.x, b2.y, a2.x, a2.y);
        double d3 = cross(a1.x, a1.y, a2.x, a2.y, b1.x, b1.y);
        double d4 = cross(a1.x, a1.y, a2.x, a2.y, b2.x, b2.y);
        return d1 * d2 < 0 && d3 * d4 < 0;
    }

    private static double cross(double ox, double oy, double ax, double ay, double bx, double by) {
        return (ax - ox) * (by - oy) - (ay - oy) * (bx - ox);
    }

    /**
     * The point ll in centimetres east and north of base.
     */
    public static _point latlngtocm(LatLng base, LatLng ll) {
        double x = (ll.longitude - base.longitude) * M_PER_DEG * Math.cos(Math.toRadians(base.latitude)) * 100;
        double y = (ll.latitude - base.latitude) * M_PER_DEG * 100;
        return new _point(x, y);
    }

    /**
     * The inverse of latlngtocm.
     */
    public static LatLng getlatlng(LatLng base, _point p) {
        double lat = base.latitude + p.y / 100 / M_PER_DEG;
        double lon = base.longitude + p.x / 100 / (M_PER_DEG * Math.cos(Math.toRadians(base.latitude)));
        return new LatLng(lat, lon);
    }

    /**
     * The polygon's bounding box: leftTop gets the smallest x and largest y, rightBottom the
     * largest x and smallest y.
     */
    public static void GetBoundingBox(List<_point> polygon, _point leftTop, _point rightBottom) {
        leftTop.x = Double.MAX_VALUE;
        leftTop.y = -Double.MAX_VALUE;
        rightBottom.x = -Double.MAX_VALUE;
        rightBottom.y = Double.MAX_VALUE;
        for (_point p : polygon) {
            leftTop.x = Math.min(leftTop.x, p.x);
            leftTop.y = Math.max(leftTop.y, p.y);
            rightBottom.x = Math.max(rightBottom.x, p.x);
            rightBottom.y = Math.min(rightBottom.y, p.y);
        }
    }

    public static float getDistance(_point a, _point b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }

    /**
     * p turned by angle degrees (counter-clockwise) round center.
     */
    public static _point rotatePoint(double angle, _point p, _point center) {
        double r = Math.toRadians(angle);
        double dx = p.x - center.x;
        double dy = p.y - center.y;
        return new _point(center.x + dx * Math.cos(r) - dy * Math.sin(r), center.y + dx * Math.sin(r) + dy * Math.cos(r));
    }

    /**
     * Where the segment p1-p2 meets the polygon's edges, in the order of the edges. An edge counts
     * when its ends lie on different sides of the line (an end on the line counts with one side),
     * so a vertex the line passes through is met once, and a vertex it only touches not at all or
     * twice: the points pair up into the pieces of the row inside the polygon.
     */
    public static List<_point> intersectLineWidthPolygon(_point p1, _point p2, List<_point> polygon) {
        List<_point> result = new ArrayList<>();
        int n = polygon.size();
        double rx = p2.x - p1.x, ry = p2.y - p1.y;
        double len = rx * rx + ry * ry;
        for (int i = 0; i < n; i++) {
            _point a = polygon.get(i);
            _point b = polygon.get((i + 1) % n);
            double sa = cross(p1.x, p1.y, p2.x, p2.y, a.x, a.y);
            double sb = cross(p1.x, p1.y, p2.x, p2.y, b.x, b.y);
            if ((sa > 0) == (sb > 0) || len == 0) continue;
            double u = sa / (sa - sb);
            _point q = new _point(a.x + u * (b.x - a.x), a.y + u * (b.y - a.y));
            double t = ((q.x - p1.x) * rx + (q.y - p1.y) * ry) / len;
            if (t >= 0 && t <= 1) result.add(q);
        }
        return result;
    }

    /**
     * Sorts the points by their distance from ref, nearest first.
     */
    public static void bubbleSort(_point ref, List<_point> points) {
        for (int i = 0; i < points.size() - 1; i++) {
            for (int j = 0; j < points.size() - 1 - i; j++) {
                if (getDistance(ref, points.get(j)) > getDistance(ref, points.get(j + 1))) {
                    _point t = points.get(j);
                    points.set(j, points.get(j + 1));
                    points.set(j + 1, t);
                }
            }
        }
    }

    /**
     * True when p lies inside the polygon or within tolerance of its outline.
     */
    static boolean inside(_point p, List<_point> polygon, double tolerance) {
        int n = polygon.size();
        boolean in = false;
        for (int i = 0, j = n - 1; i < n; j = i++) {
            _point a = polygon.get(i), b = polygon.get(j);
            if (distanceToSegment(p, a, b) <= tolerance) return true;
            if ((a.y > p.y) != (b.y > p.y) && p.x < (b.x - a.x) * (p.y - a.y) / (b.y - a.y) + a.x) in = !in;
        }
        return in;
    }

    static double distanceToSegment(_point p, _point a, _point b) {
        double dx = b.x - a.x, dy = b.y - a.y;
        double len = dx * dx + dy * dy;
        double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((p.x - a.x) * dx + (p.y - a.y) * dy) / len));
        return Math.hypot(p.x - (a.x + t * dx), p.y - (a.y + t * dy));
    }
}

package com.telrolio.catchx.catchxlin.pathfind;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The way from one point of the region to another without leaving it: where the straight line
 * would cross the outside (a concave part of the polygon), the path goes by the polygon's
 * corners (the shortest such path through the visibility graph).
 */
public class NewObs {
    /**
     * One centimetre: points on the outline count as inside.
     */
    private static final double TOLERANCE = 1.0;
    private final List<_point> polygon = new ArrayList<>();

    public void createGraph(List<_point> polygon) {
        this.polygon.clear();
        this.polygon.addAll(polygon);
    }

    /**
     * The path from a to b, both included.
     */
    public List<_point> getPath(_point a, _point b) {
        List<_point> nodes = new ArrayList<>();
        nodes.add(a);
        nodes.add(b);
        nodes.addAll(polygon);
        int n = nodes.size();
        double[] dist = new double[n];
        int[] prev = new int[n];
        boolean[] done = new boolean[n];
        for (int i = 0; i < n; i++) {
            dist[i] = Double.MAX_VALUE;
            prev[i] = -1;
        }
        dist[0] = 0;
        for (int k = 0; k < n; k++) {
            int u = -1;
            for (int i = 0; i < n; i++) {
                if (!done[i] && dist[i] < Double.MAX_VALUE && (u < 0 || dist[i] < dist[u])) u = i;
            }
            if (u < 0 || u == 1) break;
            done[u] = true;
            for (int v = 0; v < n; v++) {
                if (done[v] || v == u || !visible(nodes.get(u), nodes.get(v))) continue;
                double d = dist[u] + UtilTool.getDistance(nodes.get(u), nodes.get(v));
                if (d < dist[v]) {
                    dist[v] = d;
                    prev[v] = u;
                }
            }
        }
        List<_point> path = new ArrayList<>();
        if (prev[1] < 0) {
            path.add(a);
            path.add(b);
            return path;
        }
        for (int v = 1; v >= 0; v = prev[v]) path.add(nodes.get(v));
        Collections.reverse(path);
        return path;
    }

    /**
     * The straight line p-q stays inside the polygon: it crosses no edge, and its middle is inside.
     */
    private boolean visible(_point p, _point q) {
        if (polygon.size() < 3) return true;
        int n = polygon.size();
        for (int i = 0; i < n; i++) {
            if (UtilTool.segmentsCross(p, q, polygon.get(i), polygon.get((i + 1) % n))) return false;
        }
        return UtilTool.inside(new _point((p.x + q.x) / 2, (p.y + q.y) / 2), polygon, TOLERANCE);
    }
}

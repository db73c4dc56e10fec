/*
 * Stand-in for AMap's map SDK (com.amap.api.maps), a native renderer that can't load here: screen pixels to places and back, Web Mercator round the camera's target at its zoom (256-pixel tiles).
 */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final CameraPosition camera;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    private double scale() {
        return 256 * Math.pow(2, camera.zoom);
    }

    private double[] world(LatLng ll) {
        double x = (ll.longitude + 180) / 360 * scale();
        double s = Math.sin(Math.toRadians(ll.latitude));
        double y = (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * scale();
        return new double[]{x, y};
    }

    public Point toScreenLocation(LatLng latLng) {
        double[] c = world(camera.target);
        double[] p = world(latLng);
        return new Point((int) Math.round(p[0] - c[0] + width / 2.0), (int) Math.round(p[1] - c[1] + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double[] c = world(camera.target);
        double x = c[0] + point.x - width / 2.0;
        double y = c[1] + point.y - height / 2.0;
        double lon = x / scale() * 360 - 180;
        double n = Math.PI - 2 * Math.PI * y / scale();
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lon);
    }
}

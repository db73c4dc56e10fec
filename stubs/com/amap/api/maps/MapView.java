/*
 * Stand-in for AMap's map SDK (com.amap.api.maps), a native renderer that can't load here: a plain view that holds the map (markers, lines, camera, listeners) and draws only the visible markers' icons, no tiles.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    /** Each visible marker's icon, its bottom centre at the marker's place. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Projection projection = map.getProjection();
        for (Marker marker : map.getMapScreenMarkers()) {
            Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
            if (!marker.isVisible() || marker.getPosition() == null || icon == null) continue;
            Point at = projection.toScreenLocation(marker.getPosition());
            canvas.drawBitmap(icon, at.x - icon.getWidth() / 2f, at.y - icon.getHeight(), null);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * The map is loaded when it first shows.
     */
    public void onResume() {
        map.loaded();
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}

/*
 * Map view that draws recorded fishing points as circle layers coloured by depth, on a Mapbox
 * Style that must be assigned to the style field before any layer is added. A layer id N maps to a
 * layer named layer-points-N over a source named source-points-N. addPointLayer creates such
 * layers, while clearLayers and removeLayers rebuild the same names to delete both the layer and
 * its source. Ids come from nextLayerId and are tracked in pointLayerIds or recordLayerIds so they
 * can be removed later.
 */
package com.rentevex.fishing.detector.external;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.rentevex.fishing.detector.geojson.FdCircleFeatureCollection;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;

import java.util.ArrayList;
import java.util.List;

import static com.mapbox.mapboxsdk.style.expressions.Expression.eq;
import static com.mapbox.mapboxsdk.style.expressions.Expression.exponential;
import static com.mapbox.mapboxsdk.style.expressions.Expression.geometryType;
import static com.mapbox.mapboxsdk.style.expressions.Expression.get;
import static com.mapbox.mapboxsdk.style.expressions.Expression.interpolate;
import static com.mapbox.mapboxsdk.style.expressions.Expression.literal;
import static com.mapbox.mapboxsdk.style.expressions.Expression.rgb;
import static com.mapbox.mapboxsdk.style.expressions.Expression.stop;
import static com.mapbox.mapboxsdk.style.expressions.Expression.zoom;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleRadius;

public class FishingMapView extends MapView {

    //按深度分级的点颜色RGB分量，共8级
    public static final int[] redValues = {0xff, 0xff, 0xff, 0x80, 0x00, 0x00, 0x00, 0x00};
    /**
     * The three arrays are read together by index and each must keep eight entries, one per depth
     * band. Index 0 (ff,00,00) is red, and the colours shade through yellow, green and cyan to
     * index 7 (00,00,ff), which is blue.
     */
    public static final int[] greenValues = {0x00, 0x80, 0xff, 0xff, 0xff, 0xff, 0x80, 0x00};
    public static final int[] blueValues = {0x00, 0x00, 0x00, 0x00, 0x80, 0xff, 0xff, 0xff};

    /**
     * Starts at 10000. FishingRecordManager increments it before each use, so the first loaded
     * file gets layer id 10001.
     */
    public int nextLayerId = 10000;
    // 记录动态的图层
    public List<Integer> pointLayerIds;
    public FdCircleFeatureCollection circleFeatures;

    /**
     * Stored by setBelowLayerId and reset to null by clearLayers; addPointLayer takes its own
     * below-id argument rather than reading this field.
     */
    public String belowLayerId;    //钓点图层绘制在此id的图层下面

    public int zoomLevel;        //地图缩放级别

    public int pointCount;

    // 钓探录音记录回放的图层
    public List<Integer> recordLayerIds;

    public Style style;

    public FishingMapView(Context context) {
        super(context);
        initLists();
    }

    public FishingMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLists();
    }

    public FishingMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLists();
    }

    /**
     * Every constructor calls this, so both id lists exist before clearLayers or removeLayers
     * iterate them; the zoom level starts at 5.
     */
    public final void initLists() {
        zoomLevel = 5;
        pointLayerIds = new ArrayList<>();
        recordLayerIds = new ArrayList<>();
    }

    public final void addPointLayer(int layerId, String sourceId, String belowLayerId, int maxDepth) {
        String pointLayerId = "layer-points-" + layerId;
        CircleLayer circleLayer = new CircleLayer(pointLayerId, sourceId);
        // Only Point features from the source are drawn by this layer.
        circleLayer.setFilter(eq(geometryType(), literal("Point")));
        // With a null or empty below-id the layer goes on top of the style; otherwise it is
        // inserted under the named layer.
        if (TextUtils.isEmpty(belowLayerId)) {
            style.addLayer(circleLayer);
        } else {
            style.addLayerBelow(circleLayer, belowLayerId);
        }

        applyLayerProperties(circleLayer, maxDepth);
    }

    /**
     * 设置点的半径（随缩放级别插值）和按深度分级的颜色
     */
    public final void applyLayerProperties(CircleLayer circleLayer, int maxDepth) {
        if (circleLayer != null) {
            int valueLen = redValues.length;
            // maxDepth is split into eight equal bands, one per colour; with maxDepth 40 the stops
            // fall at 5, 10, … 40.
            double increment = maxDepth * 1.0 / valueLen;

            double[] levels = new double[valueLen];
            for (int i = 0; i < levels.length; i++) {
                levels[i] = (i + 1) * increment;
            }
            // The radius grows with zoom along a base-2 exponential curve, from 0 at zoom 0 to the
            // feature's depthRadiusPx at zoom 20. The colour interpolates linearly (base 1) on
            // each feature's depth between the eight stops. With maxDepth 40, a depth of 7.5 lands
            // halfway between the first two colours, depths up to 5 stay red, and depths past 40
            // stay blue.
            circleLayer.withProperties(
                    circleRadius(interpolate(exponential(2), zoom(),
                            stop(0, 0.0f),
                            stop(20, get("depthRadiusPx"))
                    )),

                    circleColor(interpolate(exponential(1),
                            get("depth"),
                            stop(levels[0], rgb(redValues[0], greenValues[0], blueValues[0])),
                            stop(levels[1], rgb(redValues[1], greenValues[1], blueValues[1])),
                            stop(levels[2], rgb(redValues[2], greenValues[2], blueValues[2])),
                            stop(levels[3], rgb(redValues[3], greenValues[3], blueValues[3])),
                            stop(levels[4], rgb(redValues[4], greenValues[4], blueValues[4])),
                            stop(levels[5], rgb(redValues[5], greenValues[5], blueValues[5])),
                            stop(levels[6], rgb(redValues[6], greenValues[6], blueValues[6])),
                            stop(levels[7], rgb(redValues[7], greenValues[7], blueValues[7]))
                    ))
            );
        }
    }


    /** 清除所有点位图层 */
    public boolean clearLayers() {
        // With no style bound, the result is false and nothing changes. Otherwise both the live
        // point layers and the playback layers are removed along with their sources, and both id
        // lists are emptied. The cached circle features are also cleared, and the zoom level and
        // below-id go back to their defaults.
        boolean ret = false;
        if (style != null) {
            for (int pId : pointLayerIds) {
                String pointLayerId = "layer-points-" + pId;
                String sourceId = "source-points-" + pId;
                style.removeLayer(pointLayerId);
                style.removeSource(sourceId);
            }
            pointLayerIds.clear();
            if (circleFeatures != null) {
                circleFeatures.getFeatures().clear();
            }
            zoomLevel = 5;
            belowLayerId = null;
        }

        if (style != null) {
            for (int pId : recordLayerIds) {
                String pointLayerId = "layer-points-" + pId;
                String sourceId = "source-points-" + pId;
                style.removeLayer(pointLayerId);
                style.removeSource(sourceId);
            }
            recordLayerIds.clear();
            ret = true;
        }
        return ret;
    }

    /** 绘制点的图层位置 */
    public void setBelowLayerId(String belowLayerId) {
        this.belowLayerId = belowLayerId;
    }

    /** 清空指定的图层 */
    public boolean removeLayers(List<Integer> layerIds) {
        // Removes the layer and source for each given id, then drops those ids from
        // recordLayerIds, leaving pointLayerIds as it is. With no style bound, the result is false
        // and nothing is removed.
        boolean ret = false;
        if (style != null) {
            for (int pId : layerIds) {
                String pointLayerId = "layer-points-" + pId;
                String sourceId = "source-points-" + pId;
                style.removeLayer(pointLayerId);
                style.removeSource(sourceId);
            }
            recordLayerIds.removeAll(layerIds);
            ret = true;
        }
        return ret;
    }
}

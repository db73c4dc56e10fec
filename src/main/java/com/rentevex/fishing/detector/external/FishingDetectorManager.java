/*
 * Exposes GPS recording and map control on top of a GpsDetectorManager that the constructor
 * installs as the inherited manager; every method casts manager back to that type and works on its
 * fields. GPS points are cached in memory and, once a record file exists, also streamed to that
 * file as a JSON array. The map methods act only after setFishingMapView has stored a
 * FishingMapView, and they return false until then. initBoxMap must also run before layers can be
 * drawn, since it supplies the Style that the map view draws on.
 */
package com.rentevex.fishing.detector.external;

import android.content.Context;

import com.google.gson.Gson;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import playback.BaseDetectorManager;
import playback.GpsDetectorManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class FishingDetectorManager extends BaseDetectorManager {

    public FishingDetectorManager(Context context) {
        manager = new GpsDetectorManager(context);
    }

    /**
     * 缓存GPS数据；记录文件存在时，以JSON形式追加写入该文件
     */
    public void addGpsData(FishingDetectorGpsData gpsData) {
        GpsDetectorManager gpsManager = (GpsDetectorManager) manager;
        // The point is cached even when no file is set or the write fails, because any exception
        // from serializing or writing is caught and dropped.
        gpsManager.gpsDataList.add(gpsData);
        File gpsFile = gpsManager.gpsFile;
        // Writing happens only when the file is set and already exists on disk; otherwise the
        // point is only cached.
        if (gpsFile != null && gpsFile.exists()) {
            try {
                String json = new Gson().toJson(gpsData);
                String content;
                // The first point opens the stream, which replaces any earlier file contents, and
                // starts the object with {"data": [. Later points get a comma prefix, so after
                // points A and B the file holds {"data": [A,B. This method never writes the
                // closing brackets.
                if (gpsManager.gpsOutputStream == null) {
                    gpsManager.gpsOutputStream = new FileOutputStream(gpsManager.gpsFile);
                    content = "{\"data\": [" + json;
                } else {
                    content = "," + json;
                }
                gpsManager.gpsOutputStream.write(content.getBytes());
            } catch (Exception e) {
            }
        }
    }

    /** 将Style对象绑定到地图控件
     * @param mapboxMap mapboxMap对象
     * @param style style对象。由 mapboxMap.getStyle 获取
     * @return 是否绑定成功状态
     */
    public boolean initBoxMap(MapboxMap mapboxMap, Style style) {
        // Only the style is stored; the MapboxMap argument is not used. When no map view has been
        // set yet, nothing is bound and the result is false.
        boolean ret = false;
        if (((GpsDetectorManager) manager).mapView != null) {
            ((GpsDetectorManager) manager).mapView.style = style;
            ret = true;
        }
        return ret;
    }

    /** 清空指定的图层 */
    public boolean removeMapLayers(List<Integer> layerIds) {
        boolean ret = false;
        // Returns false when no map view is set; otherwise it returns whatever the map view's
        // removeLayers reports.
        if (((GpsDetectorManager) manager).mapView != null) {
            ret = ((GpsDetectorManager) manager).mapView.removeLayers(layerIds);
        }
        return ret;
    }

    /** 重置整个图层 */
    public boolean resetMapView() {
        boolean ret = false;
        if (((GpsDetectorManager) manager).mapView != null) {
            ret = ((GpsDetectorManager) manager).mapView.clearLayers();
        }
        return ret;
    }

    /**
     * @param fishingMapView 对应layout中MapView 控件
     */
    public void setFishingMapView(FishingMapView fishingMapView) {
        ((GpsDetectorManager) manager).mapView = fishingMapView;
    }

    /**
     * 设置high depth radius
     * @param highDepthRadius
     */
    public void setHighDepthRadius(float highDepthRadius) {
        ((GpsDetectorManager) manager).highDepthRadius = highDepthRadius;
    }

    /**
     * 设置low depth radius
     * @param lowDepthRadius
     */
    public void setLowDepthRadius(float lowDepthRadius) {
        ((GpsDetectorManager) manager).lowDepthRadius = lowDepthRadius;
    }

    /** 设置点位图层绘制在哪个图层之下
     * @param belowLayerId layer id
     * @return 是否设置成功
     */
    public boolean setMapDrawBelowLayerId(String belowLayerId) {
        boolean ret = false;
        if (((GpsDetectorManager) manager).mapView != null) {
            ((GpsDetectorManager) manager).mapView.setBelowLayerId(belowLayerId);
            ret = true;
        }
        return ret;
    }

    public boolean startRecord(File roundFile, File gpsDataFile, File fishingDataFile) {
        return ((GpsDetectorManager) manager).startRecord(roundFile, gpsDataFile, fishingDataFile);
    }

}

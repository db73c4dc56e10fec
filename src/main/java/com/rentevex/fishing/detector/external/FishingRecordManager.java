package com.rentevex.fishing.detector.external;

import android.util.Log;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import playback.GpsPlaybackManager;
import playback.RecordPlayer;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * Every method casts the inherited manager to GpsPlaybackManager, so the constructor must keep
 * assigning that type.
 */
public class FishingRecordManager extends RecordPlayer {

    public FishingRecordManager() {
        manager = new GpsPlaybackManager();
    }

    /** 将Style对象绑定到地图控件
     * @param mapboxMap mapboxMap对象
     * @param style style对象。由 mapboxMap.getStyle 获取
     * @return 是否绑定成功状态
     */
    public boolean initBoxMap(MapboxMap mapboxMap, Style style) {
        boolean ret = false;
        if (((GpsPlaybackManager) manager).mapView != null) {
            ((GpsPlaybackManager) manager).mapView.style = style;
            ret = true;
        }
        return ret;
    }

    /** 清空指定的图层 */
    public boolean removeMapLayers(List<Integer> layerIds) {
        boolean ret = false;
        if (((GpsPlaybackManager) manager).mapView != null) {
            ret = ((GpsPlaybackManager) manager).mapView.removeLayers(layerIds);
        }
        return ret;
    }

    /** 重置整个图层 */
    public boolean resetMapView() {
        boolean ret = false;
        if (((GpsPlaybackManager) manager).mapView != null) {
            ret = ((GpsPlaybackManager) manager).mapView.clearLayers();
        }
        return ret;
    }


    /**
     * 加载钓探录音数据回放
     * @param roundRecordFile 钓探声纳数据文件
     * @param gpsFile 钓探GPS数据文件
     * @return 状态标志
     */
    public boolean loadRecord(File roundRecordFile, File gpsFile) {
        return ((GpsPlaybackManager) manager).loadRecordWithGps(roundRecordFile, gpsFile);
    }

    /**
     * 加载钓点数据文件，每个文件对应一张图层，可以同时显示多个文件。
     * @param pointFiles 钓点记录数据文件
     * @return 地图显示图层Id
     */

    public List<Integer> loadMapRecord(List<File> pointFiles, int maxDepth, String belowLayerId) {
        // Returns null when there is no map view or the file list is null or empty. Files that do
        // not exist are skipped.
        List<Integer> ret = null;
        if (((GpsPlaybackManager) manager).mapView != null && pointFiles != null && !pointFiles.isEmpty()) {
            FishingMapView mapView = ((GpsPlaybackManager) manager).mapView;
            ret = new ArrayList<>();
            for (File file : pointFiles) {
                if (file.exists()) {
                    try {
                        // The id is consumed before the source is built, but it is added to the
                        // result only once the layer exists. If this file fails, the error is
                        // logged and its id is not returned.
                        mapView.nextLayerId++;
                        String sourceId = "source-points-" + mapView.nextLayerId;
                        URI uri = new URI("file://" + file.getAbsoluteFile().toURI().getRawPath());
                        // style must have been set by initBoxMap. The source is added before the
                        // layer because the layer looks its source up by id.
                        mapView.style.addSource(new GeoJsonSource(sourceId, uri));
                        mapView.addPointLayer(mapView.nextLayerId, sourceId, belowLayerId, maxDepth);
                        // Tracking the id here lets removeLayers and clearLayers remove this layer
                        // later.
                        mapView.recordLayerIds.add(mapView.nextLayerId);
                        ret.add(mapView.nextLayerId);
                    } catch (Exception e) {
                        Log.e("FishingRecordManager", "Failed to load point file " + file, e);
                    }
                }
            }
        }
        return ret;
    }

    /**
     * @param fishingMapView 对应layout中MapView 控件
     */
    public void setFishingMapView(FishingMapView fishingMapView) {
        ((GpsPlaybackManager) manager).mapView = fishingMapView;
    }
}

/*
 * Coordinate helpers built on the AMap location SDK and a closed-form offset formula. gpsToGeo
 * hands a GPS point to the SDK's CoordinateConverter and returns the converted point, or null on
 * failure. delta feeds the point, shifted by 105° longitude and 35° latitude, into transformLat
 * and transformLon, scales the results on the ellipsoid into degrees, and subtracts them from the
 * input point.
 */
package com.telrolio.catchx.utils;

import android.content.Context;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.model.LatLng;

import java.util.HashMap;
import java.util.Map;

public class ConverterUtil {

    /**
     * Local value of π that every formula in this class uses in place of Math.PI.
     */
    static double PI  = 3.14159265358979323846;  //定义圆周率

    /**
     * GPS坐标转高德坐标
     * @param context
     * @param ln
     * @param la
     * @return
     */

    public static DPoint gpsToGeo(Context context, double ln, double la){

        DPoint ddPoint = new DPoint(ln, la);

        // A new converter is built per call, and the source type and point are set before convert,
        // which works on both.
        CoordinateConverter converter  = new CoordinateConverter(context);
        // CoordType.GPS 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.GPS);
        try {
            // sourceLatLng待转换坐标点 DPoint类型
            converter.coord(ddPoint);
            // 执行转换操作
            return converter.convert();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from the SDK is printed and null is returned, so callers must check
            // for null.
            return null;
        }
    }

    /**
     * 获取纠偏坐标
     * @param latLng
     * @return
     */
    public static LatLng delta(LatLng latLng) {
        double a = 6378245.0;  //定义a为紧椭球的参数
        double obj = 0.00669342162296594323;  //定义obj为偏心率的平方

        double wgLat = latLng.latitude;
        double wgLon = latLng.longitude;
        // Both offsets are evaluated at the input point measured from 105° longitude, 35°
        // latitude, which is the shifted input the transform methods expect.
        double dLat = transformLat(wgLon - 105.0,
                wgLat - 35.0);
        double dLon = transformLon(wgLon - 105.0,
                wgLat - 35.0);
        double radLat = wgLat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - obj * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // With magic = 1 − e²·sin²(lat), the latitude offset is divided by the meridian radius
        // a(1−e²)/magic^1.5 and the longitude offset by the parallel radius a/√magic·cos(lat).
        // Multiplying by 180/π then turns each arc length into degrees.
        dLat = (dLat * 180.0) / ((a * (1 - obj)) / (magic *
                sqrtMagic) * PI);
        dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) *
                PI);

        Map<String, Double> gps = new HashMap<>();
        gps.put("lat", wgLat - dLat);
        gps.put("lon", wgLon - dLon);
        // The offset, computed at the input point itself, is subtracted from that point.
        return new LatLng(wgLat - dLat, wgLon - dLon);
    }

    /**
     * @param lon 经度
     * @param lat 纬度
     * @return 返回应该在经度上增加的纠偏值
     */
    public static double transformLon(double lon, double lat) {
        // Polynomial plus sine series in the shifted coordinates; delta divides the result by the
        // parallel radius to get degrees of longitude.
        double ret = 300.0 + lon + 2.0 * lat + 0.1 * lon * lon + 0.1 * lon * lat + 0.1 *
                Math.sqrt(Math.abs(lon));
        ret += (20.0 * Math.sin(6.0 * lon * PI) + 20.0 * Math.sin(2.0 * lon * PI)) * 2.0 /
                3.0;
        ret += (20.0 * Math.sin(lon * PI) + 40.0 * Math.sin((lon / 3.0) * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin((lon / 12.0) * PI) + 300.0 * Math.sin((lon / 30.0) * PI)) *
                2.0 / 3.0;
        return ret;
    }

    /**
     * @param lon 经度
     * @param lat 纬度
     * @return 返回应该在纬度上增加的纠偏值
     */
    public static double transformLat(double lon, double lat) {
        // Polynomial plus sine series in the shifted coordinates; delta divides the result by the
        // meridian radius to get degrees of latitude.
        double ret = -100.0 + 2.0 * lon + 3.0 * lat + 0.2 * lat * lat + 0.1 * lon * lat + 0.2 * Math.sqrt(Math.abs(lon));
        ret += (20.0 * Math.sin(6.0 * lon * PI) + 20.0 * Math.sin(2.0 * lon * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lat * PI) + 40.0 * Math.sin((lat / 3.0) * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin((lat / 12.0) * PI) + 320 * Math.sin(lat * PI / 30.0)) * 2.0 /
                3.0;
        return ret;
    }
}

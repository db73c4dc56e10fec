/*
 * Starts driving directions in an installed map app by packing the destination coordinate and name
 * into that app's URI scheme and firing a VIEW intent. It also reports which of three map apps are
 * installed, as localized labels. Each launcher catches any exception, including the case where no
 * activity handles the URI, and only prints it. A failed launch therefore returns normally and
 * gives the caller no signal.
 */
package com.telrolio.social.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.amap.api.maps.CoordinateConverter
import com.amap.api.maps.model.LatLng
import com.telrolio.social.R
import com.telrolio.social.app.SocialApp

object NavUtils {

    fun gotoGaodeMap(
        context: Context, lat: Double, lng: Double,
        end: String
    ) {
        try {
            val endPoint = LatLng(lat, lng)
            // Coordinates go in unconverted. The destination name is URL-encoded, so spaces or "&"
            // in it cannot split the query.
            val uri = Uri.parse(
                "amapuri://route/plan/?dlat=" + endPoint.latitude + "&dlon=" + endPoint.longitude
                        + "&dname=" + Uri.encode(end) + "&dev=0&t=0"
            )
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //百度地图api
    fun gotoBaiduMap(
        context: Context, lat: Double, lng: Double,
        end: String
    ) {
        try {
            // The input is read as Baidu-type coordinates and converted with the AMap SDK
            // converter. The converted point, not the original, is what goes into the Baidu URI.
            val converter = CoordinateConverter(context)
            converter.from(CoordinateConverter.CoordType.BAIDU)
            converter.coord(LatLng(lat, lng))
            val desLatLng = converter.convert()
            val intent = Intent()
            // Latitude and longitude are joined with a comma, and the encoded name follows a
            // "|name:" separator inside the same destination parameter.
            val uri = Uri.parse(
                "baidumap://map/direction?destination=latlng:" + desLatLng.latitude + "," +
                        desLatLng.longitude + "|name:" + Uri.encode(end) + "&mode=driving"
            )
            intent.action = Intent.ACTION_VIEW
            intent.data = uri
            context.startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun gotoTengxunMap(
        context: Context, lat: Double, lng: Double,
        end: String
    ) {
        try {
            val endPoint = LatLng(lat, lng)
            // In this scheme the name goes in "to" and the coordinate pair, latitude first, goes
            // in "tocoord".
            val uri = Uri.parse(
                "qqmap://map/routeplan?type=drive&to=" + Uri.encode(end) + "&tocoord=" +
                        endPoint.latitude + "," + endPoint.longitude + "&referer=test"
            )
            val mapIntent = Intent()
            mapIntent.data = uri
            context.startActivity(mapIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The list order is fixed as Baidu, Gaode, Tencent, and an empty list means none of the three
     * packages is installed. Callers that map a chosen label back to a launcher must compare
     * against these same string resources.
     */
    fun getMapApps(): List<String> {
        val list = mutableListOf<String>()
        //百度地图
        if (com.blankj.utilcode.util.AppUtils.isAppInstalled("com.baidu.BaiduMap")) {
            list.add(SocialApp.instance().getString(R.string.social_map_nav_baidu))
        }
        //高德地图
        if (com.blankj.utilcode.util.AppUtils.isAppInstalled("com.autonavi.minimap")) {
            list.add(SocialApp.instance().getString(R.string.social_map_nav_gaode))
        }
        //腾讯地图
        if (com.blankj.utilcode.util.AppUtils.isAppInstalled("com.tencent.map")) {
            list.add(SocialApp.instance().getString(R.string.social_map_nav_tenxun))
        }
        return list
    }

}

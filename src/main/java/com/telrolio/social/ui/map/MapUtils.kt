/*
 * Stores map display settings under fixed SpUtil keys, reverse-geocodes a LatLng through AMap, and
 * formats the distance from the user to a PoiItemV2. myLocation is shared state that is set from
 * outside. getDetailDistance returns an empty string until myLocation is set. Geocoding is
 * asynchronous and answers through OnRegeoCodeSearchedListener.
 */
package com.telrolio.social.ui.map

import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.util.Log
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItemV2
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.telrolio.socialbase.utils.SpUtil

object MapUtils {

    fun getMapType(): Int {
        //获取地图类型
        val type = SpUtil.getInt("social_map_map_type")
        // A stored 0 is treated as unset and becomes the satellite type, so saving 0 through
        // getSetType also yields satellite; any other value is returned unchanged.
        return if (type == 0) {
            AMap.MAP_TYPE_SATELLITE
        } else {
            type
        }
    }

    fun getSetType(type: Int) {
        SpUtil.save("social_map_map_type", type)
    }


    fun getShowMakerPoint(): Boolean {
        // true is passed as the fallback, so marker points show until they are turned off; the
        // fish and history flags follow the same rule.
        return SpUtil.getBoolean("social_map_showMakerPoint", true)
    }

    fun setShowMakerPoint(show: Boolean) {
        SpUtil.save("social_map_showMakerPoint", show)
    }

    fun getShowFishPoint(): Boolean {
        return SpUtil.getBoolean("social_map_showFishPoint", true)
    }

    fun setShowFishPoint(show: Boolean) {
        SpUtil.save("social_map_showFishPoint", show)
    }

    fun getShowHistoryPoint(): Boolean {
        return SpUtil.getBoolean("social_map_showHistoryPoint", true)
    }

    fun setShowHistoryPoint(show: Boolean) {
        SpUtil.save("social_map_showHistoryPoint", show)
    }

    interface OnRegeoCodeSearchedListener {
        fun onSuccess(it: RegeocodeResult)
        /**
         * The empty default body means a caller that only implements onSuccess silently drops
         * failures.
         */
        fun onError(rCode: Int) {}
    }

    fun regeoCodeSearched(
        activity: Activity,
        latLng: LatLng,
        listener: OnRegeoCodeSearchedListener
    ) {
        // A new GeocodeSearch and listener are built on each call, so overlapping requests each
        // report to their own listener.
        val geocoderSearch = GeocodeSearch(activity)
        geocoderSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            override fun onGeocodeSearched(it: GeocodeResult, rcode: Int) {}

            override fun onRegeocodeSearched(it: RegeocodeResult?, rcode: Int) {
                Log.d("wu", "onGeocodeSearched: " + it + "  rcode-" + rcode)
                // Only result code 1000 with a non-null result counts as success; every other case
                // reaches onError with the raw code.
                if (rcode == 1000 && it != null) {
                    listener.onSuccess(it)
                } else {
                    listener.onError(rcode)
                }
            }

        })
        val latLonType = "autonavi"
        // The answer arrives later on the listener, not as a return value.
        geocoderSearch.getFromLocationAsyn(RegeocodeQuery(LatLonPoint(latLng.latitude, latLng.longitude), 10f, latLonType))//第一个参数表示经纬度点；10f表示范围m之内；
    }


    var myLocation: Location? = null
    fun getDetailDistance(it: PoiItemV2): String {

        if (myLocation != null) {
            //两点间距离
            val distance = AMapUtils.calculateLineDistance(
                LatLng(myLocation!!.latitude, myLocation!!.longitude),
                LatLng(it.latLonPoint.latitude, it.latLonPoint.longitude)
            )
            // Distance is in meters: 850.4 gives "离你 850m" and 2400 gives "离你 2km". Anything above
            // 1,000,000 falls through to the empty string.
            if (distance < 1000) {
                return "离你 " + "%.0f".format(distance) + "m"
            } else if (distance <= 1000 * 1000) {
                return "离你 " + "%.0f".format(distance / 1000) + "km"
            }
        }
        return ""
    }

    fun isLocServiceEnable(mContext: Context): Boolean {
        val loc_manager = mContext
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // 通过GPS卫星定位
        val gps = loc_manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        // 通过WLAN或移动网络确定的位置
        val network = loc_manager
            .isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return gps || network
    }
}

/*
 * Lists map POI search results and highlights the current keyword in each title. The detail line
 * starts with the straight-line distance from the last known location, then the province, city,
 * district and snippet. Call setKeyword before the list binds or rebinds so the highlight matches
 * the query.
 */
package com.telrolio.social.adapter

import android.util.Log
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.PoiItemV2
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telrolio.social.R
import com.telrolio.social.ui.map.MapUtils
import com.telrolio.social.utils.AppUtils

class MapSearchAdapter :
    BaseQuickAdapter<PoiItemV2, BaseViewHolder>(R.layout.social_item_map_search) {

    /**
     * Stays empty until setKeyword runs, and that value is used for every title bound.
     */
    private var keyword = ""
    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    override fun convert(holder: BaseViewHolder, item: PoiItemV2) {
        holder.setText(
            R.id.tv_title,
            AppUtils.getKeyWordColor(context, keyword, item.title)
        ).setText(
            R.id.tv_detail,
            getDistance(item) + item.provinceName + item.cityName + item.adName + item.snippet
        )
    }

    /**
     * 计算实际距离
     */
    fun getDistance(item: PoiItemV2): String {
        val location = MapUtils.myLocation
        //当前定位不为空
        Log.d("dev", "getDistance: ${GsonUtils.toJson(location)}")
        // With no known location the prefix is empty, so the detail line starts with the province.
        location?.let {
            //两点间距离 单位：米
            val distance = AMapUtils.calculateLineDistance(
                LatLng(
                    location.latitude,
                    location.longitude
                ), LatLng(item.latLonPoint.latitude, item.latLonPoint.longitude)
            )
            // For example, 850.4 m gives "850m·" and 12345 m gives "12km·" after rounding 12.345.
            // Exactly 1000 m falls to the km branch as "1km·", and anything over 1,000,000 m shows
            // no distance.
            return if (distance < 1000) {
                "${String.format("%.0f", distance)}m·"
            } else if (distance > 1000000) {
                ""
            } else {
                "${String.format("%.0f", distance / 1000)}km·"
            }
        }
        return ""
    }
}

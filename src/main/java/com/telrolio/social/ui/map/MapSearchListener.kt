/*
 * Handles results from the map search panel. Back closes the panel. Choosing a POI sets zoom 14
 * and recentres with the POI right of centre, puts the selection marker on it, and opens a detail
 * panel. That panel's back hides the marker and closes it.
 */
package com.telrolio.social.ui.map

import androidx.lifecycle.lifecycleScope
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.PoiItemV2
import com.blankj.utilcode.util.ScreenUtils
import com.telrolio.social.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MapSearchListener(private val activity: MapActivity, private val searchFragment: MapSearchFragment) : MapSearchFragment.OnSearchListener {

    override fun back() {
        activity.removeLeftFragment(searchFragment)
    }

    override fun checkPoi(poi: PoiItemV2) {
        // Camera and marker work runs in a coroutine tied to the activity lifecycle, and only when
        // the map exists. The detail panel below is added at once, without waiting for it.
        activity.aMap?.let { map ->
            activity.lifecycleScope.launch {
                if (map.cameraPosition.zoom != 14f) {
                    map.moveCamera(CameraUpdateFactory.zoomTo(14f))
                    //等待缩放生效后再移动相机
                    delay(300)
                }
                val latLng = LatLng(poi.latLonPoint.latitude, poi.latLonPoint.longitude)
                val screenLocation = map.projection.toScreenLocation(latLng)
                // Same one-sixth shift as for map taps: on a 720 px wide screen the target moves
                // 120 px left, leaving the POI 120 px right of centre.
                screenLocation.x -= ScreenUtils.getScreenWidth() / 6
                val target = map.projection.fromScreenLocation(screenLocation)
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(target, 14f))
                // As with taps, a marker with the POI icon replaces the selection marker only when
                // one already exists.
                activity.selectMarker?.apply {
                    destroy()
                    activity.selectMarker = map.addMarker(MarkerOptions().infoWindowEnable(false))?.apply {
                        isVisible = true
                        setIcon(BitmapDescriptorFactory.fromResource(R.drawable.social_ic_map_poi_marker))
                        position = latLng
                    }
                }
            }
        }
        val searchDetailFragment = MapSearchDetailFragment.newInstance(poi) //展示搜索POI信息页面
        searchDetailFragment.setSearchDetailListener(object : MapSearchDetailFragment.OnSearchDetailListener {
            override fun back() {
                activity.selectMarker?.isVisible = false
                activity.removeLeftFragment(searchDetailFragment)
            }
        })
        activity.addLeftFragment(searchDetailFragment)
    }
}

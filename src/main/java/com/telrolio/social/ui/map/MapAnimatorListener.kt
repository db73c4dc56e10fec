/*
 * Reacts to the lottie animation played for a map tap. Clicks on the activity are off while it
 * runs. When it ends, the camera recentres on the tapped point, a marker-creation panel opens on
 * the left, and the selection marker moves there. The panel's callbacks hide that marker and close
 * the panel, and added() also resyncs data.
 */
package com.telrolio.social.ui.map

import android.animation.Animator
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.blankj.utilcode.util.ScreenUtils
import com.telrolio.base.bean.PointTag
import com.telrolio.base.utils.PointTagsUtils
import com.telrolio.social.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MapAnimatorListener(private val activity: MapActivity, private val clickLatLng: LatLng, private val map: AMap) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        activity.enableClick(true)
        // Detaching every listener stops this end handler from firing again on a later playback of
        // the same view.
        activity.mBinding.lottieView.removeAllAnimatorListeners()
        activity.mBinding.lottieView.visibility = View.GONE
        activity.lifecycleScope.launch {
            // Zoom is set to 14 first because the pixel offset below is worked out with the
            // current projection; the 300 ms delay lets the zoom take effect before projecting.
            if (map.cameraPosition.zoom != 14f) {
                map.moveCamera(CameraUpdateFactory.zoomTo(14f))
                //等待缩放生效后再移动相机
                delay(300)
            }
            val screenLocation = map.projection.toScreenLocation(clickLatLng)
            // Subtracting a sixth of the screen width puts the camera target left of the tap. On a
            // 1080 px screen the target is 180 px left, so the point ends 180 px right of centre.
            screenLocation.x -= ScreenUtils.getScreenWidth() / 6
            val target = map.projection.fromScreenLocation(screenLocation)
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(target, 14f))
        }

        //展示创建标注页面
        val addMakerPointFragment = AddMakerPointFragment.addMaker(clickLatLng)
        addMakerPointFragment.setOnListener(object : AddMakerPointFragment.OnListener {
            override fun added() {
                activity.selectMarker?.isVisible = false
                activity.removeLeftFragment(addMakerPointFragment)
                activity.syncData()
            }

            override fun back() {
                activity.selectMarker?.isVisible = false
                activity.removeLeftFragment(addMakerPointFragment)
            }

            override fun selectorTag(tag: PointTag, bg: Drawable) {
                activity.selectMarker?.setIcon(BitmapDescriptorFactory.fromResource(PointTagsUtils.getPointTagsResId(activity,tag.tagId)))
            }
        })
        activity.addLeftFragment(addMakerPointFragment)
        // The existing selection marker is destroyed and replaced by a new one at the tapped
        // point, with no info window and the normal tag icon. This happens only if a selection
        // marker already exists.
        activity.selectMarker?.apply {
            destroy()
            activity.selectMarker = map.addMarker(MarkerOptions().infoWindowEnable(false))?.apply {
                isVisible = true
                setIcon(BitmapDescriptorFactory.fromResource(R.drawable.soical_ic_map_tag_normal))
                position = clickLatLng
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        activity.enableClick(false)
    }

    override fun onAnimationStart(animation: Animator) {
        activity.enableClick(false)
    }
}

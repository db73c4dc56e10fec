/*
 * Places one map marker per point entity, choosing its icon from a per-tag bitmap cache kept on
 * MapActivity. Each entity first gets its tagId settled from its type. If the cache already holds
 * that tag's bitmap, the marker is added at once. Otherwise Glide loads a 24dp icon
 * asynchronously, stores the result in tagsBitmapMap and adds the marker from the callback.
 * Markers from cached tags can therefore land in markerPoints before markers for earlier entities
 * whose icons are still loading.
 */
package com.telrolio.social.ui.map

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log

import androidx.core.graphics.drawable.toBitmap

import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telrolio.base.utils.PointTagsUtils
import com.telrolio.database.entity.PointEntity
import com.telrolio.social.R
import com.telrolio.socialbase.ext.dp

internal fun MapActivity.addPoints2MapPoints(points: List<PointEntity>) {
    Log.d("wu", "addpoints2Map2: withContext")
    points.forEach { entity ->
        // Built-in point types get fixed tags; other points fall back to the default tag when none is set
        when (entity.type) {
            1 -> {
                // The entity is changed in place, so the caller's list and the JSON stored on the
                // marker both carry the assigned tag.
                entity.tagId = "tag_history"
            }

            2 -> {
                entity.tagId = "tag_fishes"
            }

            3 -> {
                entity.tagId = "tag_drone_marker"
            }

            else -> {
                // A point of any other type keeps a non-empty tag it already has; only an empty
                // tag is replaced.
                if (entity.tagId.isEmpty()) {
                    entity.tagId = "tag_default"
                }
            }
        }
        // On a cache hit, nothing is loaded and the marker appears in the same iteration.
        if (tagsBitmapMap.containsKey(entity.tagId)) {
            aMap?.addMarker(
                MarkerOptions().icon(
                    BitmapDescriptorFactory.fromBitmap(
                        tagsBitmapMap[entity.tagId]
                    )
                )
                    .position(LatLng(entity.latitude, entity.longitude)).infoWindowEnable(false)
                    .title("point").draggable(false)
            )?.let {
                // The marker keeps the entity as JSON in its object field and is tracked in
                // markerPoints, the same list the Glide callbacks below append to.
                it.`object` = GsonUtils.toJson(entity)
                markerPoints.add(it)
            }
        } else {
            // Glide.with(this) ties the request to the activity's lifecycle, so the callbacks
            // below run only while it is alive.
            Glide.with(this)
                .asBitmap()
                .override(24.dp, 24.dp)
                .error(R.drawable.soical_ic_map_tag_normal)
                .load(
                    if (entity.tagId == "tag_history") {
                        // For example, a type 2 entity gets "tag_fishes" and, if uncached, loads
                        // social_fish_point. Tags other than history and fishes, including
                        // "tag_drone_marker", are resolved through PointTagsUtils.
                        R.drawable.social_history_point
                    } else if (entity.tagId == "tag_fishes") {
                        R.drawable.social_fish_point
                    } else {
                        PointTagsUtils.getPointTagsResId(this, entity.tagId)
                    }
                )
                .into(object : CustomTarget<Bitmap?>(24.dp, 24.dp) {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        errorDrawable?.let {
                            // Glide supplies the drawable set by error() here. Caching it under
                            // the tag means later points with the same tag reuse the fallback icon
                            // without retrying the load.
                            tagsBitmapMap[entity.tagId] = errorDrawable.toBitmap()
                            aMap?.addMarker(
                                MarkerOptions()
                                    .icon(
                                        BitmapDescriptorFactory.fromBitmap(
                                            errorDrawable.toBitmap()
                                        )
                                    )
                                    .position(LatLng(entity.latitude, entity.longitude))
                                    .infoWindowEnable(false).draggable(false)
                                    .title("point").snippet(GsonUtils.toJson(entity))
                            )?.let {
                                it.`object` = GsonUtils.toJson(entity)
                                markerPoints.add(it)
                            }
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?,
                    ) {
                        // The bitmap is cached before the marker is added, so entities with this
                        // tag processed later take the fast path at the top.
                        tagsBitmapMap[entity.tagId] = resource
                        aMap?.addMarker(
                            MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromBitmap(resource))
                                .position(LatLng(entity.latitude, entity.longitude))
                                .infoWindowEnable(false).draggable(false)
                                .title("point").snippet(GsonUtils.toJson(entity))
                        )?.let {
                            it.`object` = GsonUtils.toJson(entity)
                            markerPoints.add(it)
                        }
                    }
                })
        }
    }
}

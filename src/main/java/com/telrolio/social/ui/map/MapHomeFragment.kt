/*
 * Runs the home map screen: an AMap MapView that shows stored points as markers, with a weather
 * panel that is visible only when zoomed in. In initCreate, setup runs in this order: weather SDK
 * config, map privacy consent, map UI and listeners, location if already permitted, then the point
 * observer, the first query and a delayed sync. Each mPoints emission rebuilds every marker, and
 * icons are cached per tag id across rebuilds. A WorkManager upload tagged "syncData" reports its
 * state through a sampled MutableStateFlow, and a finished run triggers a fresh point query. Taps
 * on the map or a marker open MapActivity with the current camera, and its result moves the camera
 * back and reloads the points.
 */
package com.telrolio.social.ui.map

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapOptions
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.qweather.sdk.view.HeConfig
import com.telrolio.base.utils.PointTagsUtils
import com.telrolio.database.entity.PointEntity
import com.telrolio.social.R
import com.telrolio.social.app.isUserLogin
import com.telrolio.social.base.BaseFragment
import com.telrolio.social.databinding.SocialFragmentMapBinding
import com.telrolio.socialbase.ext.getDp
import com.telrolio.socialbase.net.launch
import com.telrolio.socialbase.widget.dialog.BaseDialog
import com.telrolio.socialbase.widget.dialog.MessageDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.sample

/**
 * Binds SocialFragmentMapBinding and gets its points from PointViewModel; the MapView lifecycle
 * calls at the bottom keep the embedded map in step with this fragment.
 */
class MapHomeFragment : BaseFragment<SocialFragmentMapBinding, PointViewModel>() {


    /**
     * Stays null until initCreate reads it from the map view, and the null check there keeps the
     * map setup from running twice.
     */
    var aMap: AMap? = null
    private var mUiSettings //定义一个UiSettings对象
            : UiSettings? = null

    /**
     * Set only after a location grant that came from a tap; the location-change listener clears it
     * and opens MapActivity once a fix arrives.
     */
    var needJumpMap = false
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The MapView must get onCreate with the saved state before it is used; onResume, onPause
        // and onDestroyView below forward the rest of its lifecycle.
        mBinding.mapView.onCreate(savedInstanceState)// 此方法必须重写
        return view
    }


    companion object {
        @JvmStatic
        fun newInstance(): MapHomeFragment {
            return MapHomeFragment()
        }
    }

    override fun initCreate() {

        Log.d("wu", "initCreate: 我没了 ")

        // The weather SDK is configured before setUpMap's first weather request.
        HeConfig.init("YOUR_QWEATHER_PUBLIC_ID", "YOUR_QWEATHER_KEY")
        HeConfig.switchToBizService()

        // Records privacy consent with the map SDK before the map object is read below.
        MapsInitializer.updatePrivacyAgree(mActivity, true)
        MapsInitializer.updatePrivacyShow(mActivity, true, true)

        // mUiSettings must be assigned before setUpMap, because setUpMap changes the controls only
        // through that field.
        if (aMap == null) {
            Log.d("wu", "setUpMap: 我没了 ")

            aMap = mBinding.mapView.map
            mUiSettings = aMap!!.uiSettings
            setUpMap(aMap!!)
            // Location starts here only when both permissions are already held, so opening the
            // screen never prompts; otherwise the prompt waits for the first tap in tryGotoMap.
            if (XXPermissions.isGranted(requireContext(), Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)) {
                initLocation()
            }

        }


        // Every emission, whether from the first query, a sync result or a camera result, replaces
        // the whole marker set.
        mViewModel.mPoints.observe(this) {
            LogUtils.dTag("wu", "point_size " + it.size, GsonUtils.toJson(it))
            addpoints2Map2(it)
        }


        // Stored points are queried first so they show at once; the upload starts 3000 ms later.
        launch({
            mViewModel.queryMapPoints()
            //延时3s之后执行同步
            delay(3000)
            syncData()
        })


        // sample(500) passes on only the latest state per 500 ms window, so ENQUEUED, RUNNING and
        // SUCCEEDED arriving within one window reach the collector as just SUCCEEDED. The empty
        // starting value is skipped.
        lifecycleScope.launch {
            stateFlow
                .sample(500)
                .collect { value ->
                    if (value.isNotEmpty()) {
                        Log.d("wu", "stateFlow: $value")
                        // Only these two end states requery; a failed upload still reloads, so
                        // local points stay current. All other states, including CANCELLED, are
                        // ignored.
                        if (value == WorkInfo.State.SUCCEEDED.toString() || value ==  WorkInfo.State.FAILED.toString()) {
                            mViewModel.queryMapPoints()
                        }
                    }
                }
        }
    }


    /**
     * Holds the name of the latest WorkInfo state of the "syncData" work. Because StateFlow drops
     * equal consecutive values, the same end state twice in a row triggers only one query.
     */
    private val stateFlow = MutableStateFlow("")
    /**
     * When offline or logged out, the upload is skipped and only the local query runs. Otherwise,
     * earlier tagged work is cancelled and finished work records are pruned before a new
     * UploadWorker run is queued.
     */
    fun syncData() {
        if (NetworkUtils.isConnected() && isUserLogin()) {
            WorkManager.getInstance(requireContext()).cancelAllWorkByTag("syncData")

            WorkManager.getInstance(requireContext()).pruneWork()
            val syncRequest =
                OneTimeWorkRequest.Builder(
                    UploadWorker::class.java
                ).addTag("syncData").build()
            WorkManager.getInstance(requireContext()).enqueue(syncRequest)
            // Observed with this fragment as the lifecycle owner; the state of the first entry in
            // the tagged list is pushed into stateFlow for the collector in initCreate.
            WorkManager.getInstance(requireContext()).getWorkInfosByTagLiveData("syncData")
                .observe(this
                ) { workInfos ->
                    if (workInfos.isNotEmpty()) {
                        if (workInfos.isNotEmpty()) {
                            stateFlow.value = workInfos[0].state.toString()
                        }
                    }
                }
        } else {
            mViewModel.queryMapPoints()
        }
    }


    /**
     * Reloads points without syncing; onActivityResult uses it after returning from MapActivity.
     */
    fun queryPoints() {
        mViewModel.queryMapPoints()
    }


    /**
     * Maps a tag id to its icon bitmap. It is filled only in the Glide callbacks, so a tag's first
     * appearance loads through Glide and later rebuilds draw from the cache.
     */
    val tagsBitmapMap: MutableMap<String, Bitmap> by lazy {
        mutableMapOf()
    }
    /**
     * Tracks every marker added by addpoints2Map2 so that the next rebuild can destroy them all.
     */
    val markerPoints: MutableList<Marker> by lazy {
        mutableListOf<Marker>()
    }

    /**
     * Rebuilds the markers: it destroys the old ones, resolves each point's tag id, then adds a
     * marker with a cached icon or loads the icon first. Points loaded through Glide appear when
     * their callbacks fire, so the new set can fill in out of order.
     */
    private fun addpoints2Map2(poins: List<PointEntity>) {


        lifecycleScope.launch {
            // This clearing runs on the main thread before the IO block starts, so the old markers
            // are gone before any new one is added.
            markerPoints.forEach {
                it.destroy()
            }
            markerPoints.clear()
            withContext(Dispatchers.IO) {
                poins.forEach {
                    // The type decides the tag: 1 becomes tag_history, 2 tag_fishes and 3
                    // tag_drone_marker. Any other type keeps its own tagId, and an empty one
                    // becomes tag_default. The entity itself is changed, so the tag id sticks to
                    // the object.
                    if (it.type == 1) {
                        it.tagId = "tag_history"
                    } else if (it.type == 2) {
                        it.tagId = "tag_fishes"
                    } else if (it.type == 3) {
                        it.tagId = "tag_drone_marker"
                    } else {
                        if (it.tagId.isEmpty()) {
                            it.tagId = "tag_default"
                        }
                    }
                    // Cache hit: the options are built on IO and the marker is added on Main. The
                    // title is the current millis followed by "point_" and the id, for example id
                    // 42 gives "<millis>point_42". The point's JSON goes in the marker's object
                    // field.
                    if (tagsBitmapMap.containsKey(it.tagId)) {
                        val markerOptions = MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromBitmap(tagsBitmapMap[it.tagId]))
                            .position(
                                LatLng(
                                    it.latitude,
                                    it.longitude
                                )
                            ).infoWindowEnable(false)
                            .title(System.currentTimeMillis().toString() + "point_" + it.id)
                            .draggable(false)
                        withContext(Dispatchers.Main) {
                            val marker = aMap?.addMarker(markerOptions)
                            marker?.let { mk ->
                                mk.`object` = GsonUtils.toJson(it)
                                markerPoints.add(mk)
                            }
                        }
                    } else {
                        // Cache miss: the icon is loaded as a 24dp square bitmap. History and fish
                        // tags use fixed drawables, and every other tag is resolved by
                        // PointTagsUtils; if loading fails, the normal tag drawable is used
                        // instead.
                        Glide.with(requireContext())
                            .asBitmap()
                            .load(
                                if (it.tagId == "tag_history") {
                                    R.drawable.social_history_point
                                } else if (it.tagId == "tag_fishes") {
                                    R.drawable.social_fish_point
                                } else {
                                    PointTagsUtils.getPointTagsResId(requireContext(), it.tagId)
                                }
                            )
                            .error(R.drawable.soical_ic_map_tag_normal)
                            .override(getDp(24).toInt(), getDp(24).toInt())
                            .into(object : CustomTarget<Bitmap>(getDp(24).toInt(), getDp(24).toInt()) {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    // Caches the bitmap for later rebuilds. Markers built here
                                    // carry the point JSON in the snippet, not in the object field
                                    // as on the cached path.
                                    tagsBitmapMap[it.tagId] =
                                        resource
                                    val markerOptions2 = MarkerOptions()
                                        .icon(BitmapDescriptorFactory.fromBitmap(resource))
                                        .position(
                                            LatLng(
                                                it.latitude,
                                                it.longitude
                                            )
                                        ).infoWindowEnable(false)
                                        .draggable(false)
                                        .snippet(GsonUtils.toJson(it))
                                    val marker = aMap?.addMarker(markerOptions2)
                                    marker?.let { marker -> markerPoints.add(marker) }
                                }

                                // The error drawable becomes the cached icon for this tag, so
                                // later rebuilds do not retry the load. If it is null, no marker
                                // is drawn for this point.
                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    super.onLoadFailed(errorDrawable)
                                    errorDrawable?.let { error ->
                                        tagsBitmapMap[it.tagId] = error.toBitmap()
                                        val markerOptions2 = MarkerOptions()
                                            .icon(BitmapDescriptorFactory.fromBitmap(error.toBitmap()))
                                            .position(
                                                LatLng(
                                                    it.latitude,
                                                    it.longitude
                                                )
                                            ).infoWindowEnable(false)
                                            .draggable(false).snippet(GsonUtils.toJson(it))
                                        val marker = aMap?.addMarker(markerOptions2)
                                        marker?.let { marker -> markerPoints.add(marker) }
                                    }
                                }

                                // There is nothing to release here; the bitmap is held only in the
                                // cache and the marker icon.
                                override fun onLoadCleared(placeholder: Drawable?) {}
                            })
                    }
                }
            }
        }
    }

    /**
     * Sets the map type and controls, shows weather for the starting camera, and registers the
     * location, camera and tap listeners that drive navigation and the weather panel.
     */
    private fun setUpMap(aMap: AMap) {
        // Read again from MapUtils when MapActivity returns, so a type chosen there carries over.
        aMap.mapType = MapUtils.getMapType()

        mUiSettings?.isScaleControlsEnabled = true
        mUiSettings?.isZoomControlsEnabled = false
        mUiSettings?.isTiltGesturesEnabled = false
        mUiSettings?.isRotateGesturesEnabled = false

        // Weather appears only at zoom 10 or more. At a starting zoom of 8 the panel stays as it
        // is until a camera change reaches 10.
        if (aMap.cameraPosition.zoom >= 10f){
            mBinding.mapWeather.loadWeather(mActivity, aMap.cameraPosition.target)
        }


        // A fix at exactly 0.0 latitude or longitude is treated as no fix and is not stored. The
        // pending jump flag is cleared before the 500 ms delay, so fixes that arrive during that
        // delay cannot start a second MapActivity.
        aMap.addOnMyLocationChangeListener {
            LogUtils.dTag("wu--fmmap", it)
            if (it.latitude != 0.0 && it.longitude != 0.0) {
                MapUtils.myLocation = it
            }
            if (needJumpMap) {
                lifecycleScope.launch {
                    needJumpMap = false
                    delay(500)
                    val options = AMapOptions()
                    options.camera(aMap.cameraPosition)
                    MapActivity.start(this@MapHomeFragment, options)
                }
            }
        }

        aMap.addOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(p0: CameraPosition?) {

            }

            // Each finished camera move either reloads the weather for the new centre or hides the
            // panel, using the same 10f threshold as setUpMap.
            override fun onCameraChangeFinish(p0: CameraPosition) {
                if (p0.zoom >= 10f){
                    mBinding.mapWeather.loadWeather(mActivity, p0.target)
                }else{
                    mBinding.mapWeather.hide()
                }
            }

        })


        // Returning true consumes the marker tap, so only the tryGotoMap path runs; a tap on the
        // empty map takes the same path.
        aMap.addOnMarkerClickListener {
            LogUtils.dTag("wu",aMap.mapScreenMarkers.size.toString(),"addOnMarkerClickListener: ${it.id}")

            tryGotoMap(aMap)
            true
        }

        aMap.setOnMapClickListener {
            Log.d("wu", "setOnMapClickListener: ")
            tryGotoMap(aMap)
        }
    }


    /**
     * Opens MapActivity with the current camera when location is permitted. Otherwise it asks for
     * permission: a full grant turns location on and defers the navigation until the first fix,
     * and a denial navigates at once without location.
     */
    private fun tryGotoMap(aMap: AMap) {
        //判断有无定位权限
        if (XXPermissions.isGranted(
                requireContext(),
                Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION
            )
        ) {
            val options = AMapOptions()
            options.camera(aMap.cameraPosition)
            MapActivity.start(this@MapHomeFragment, options)
        } else {
            // A partial grant (isAll false) does nothing: the location stays off and no navigation
            // happens.
            XXPermissions.with(mActivity)
                .permission(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)
                .request(object : OnPermissionCallback {
                    override fun onGranted(granted: MutableList<String>, isAll: Boolean) {
                        if (isAll) {
                            needJumpMap = true

                            //开启定位
                            val myLocationStyle: MyLocationStyle = MyLocationStyle()
                            myLocationStyle.myLocationType(1)
                            // Fixes come every 2000 ms here, compared with 5000 ms in
                            // initLocation, so the deferred jump fires sooner.
                            myLocationStyle.interval(2000)
                            // 圆形边框宽度
                            myLocationStyle.strokeWidth(0f)
                            // 圆形底色
                            myLocationStyle.radiusFillColor(
                                mActivity.getColor(com.telrolio.socialbase.R.color.transparent)
                            )
                            // 定位图标
                            myLocationStyle.myLocationIcon(
                                BitmapDescriptorFactory.fromResource(
                                    R.drawable.social_ic_map_mylocation
                                )
                            )

                            aMap?.setMyLocationStyle(myLocationStyle)
                            aMap?.isMyLocationEnabled = true
                            // Zoom 12 is above the weather threshold of 10, so the camera-finish
                            // listener loads weather once this animation ends.
                            aMap?.animateCamera(CameraUpdateFactory.zoomTo(12f))
                        }
                    }

                    // A denial still opens the full map with the current camera; MapActivity
                    // simply gets no location.
                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        val options = AMapOptions()
                        options.camera(aMap.cameraPosition)
                        MapActivity.start(this@MapHomeFragment, options)
                    }
                })
        }
    }

    /**初始化定位
     *
     */
    private fun initLocation() {
        //检查是否开启GPS服务，
        if (!MapUtils.isLocServiceEnable(mActivity)) {
            // When location services are off, this dialog sends the user to system settings under
            // request code 1025, and onActivityResult resumes the setup from there.
            MessageDialog.Builder(mActivity)
                .setTitle(R.string.social_map_open_gps)
                .setMessage(R.string.social_map_open_location_service)
                .setConfirm(R.string.social_go_setting)
                .setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog) {
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        startActivityForResult(intent, 1025)
                    }

                    override fun onCancel(dialog: BaseDialog) {}
                })
                .show()
            return
        }

        // This request uses a 5000 ms interval and never sets needJumpMap, so fixes here only
        // update MapUtils.myLocation and do not navigate.
        XXPermissions.with(mActivity)
            .permission(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)
            .request(object : OnPermissionCallback {
                override fun onGranted(granted: MutableList<String>, isAll: Boolean) {
                    if (isAll) {
                        //开启定位
                        val myLocationStyle: MyLocationStyle = MyLocationStyle()
                        myLocationStyle.interval(5000)
                        myLocationStyle.strokeWidth(0f)
                        // 圆形底色
                        myLocationStyle.radiusFillColor(
                            mActivity.getColor(com.telrolio.socialbase.R.color.transparent)
                        )
                        myLocationStyle.myLocationType(1)
                        myLocationStyle.myLocationIcon(
                            BitmapDescriptorFactory.fromResource(
                                R.drawable.social_ic_map_mylocation
                            )
                        )
                        aMap?.setMyLocationStyle(myLocationStyle)
                        aMap?.isMyLocationEnabled = true
                        aMap?.animateCamera(CameraUpdateFactory.zoomTo(12f))
                    }
                }

                // A denial does not turn location on; it only shows the dialog that points to the
                // app's permission settings.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    unauthorized()
                }
            })
    }

    /**定位权限被拒绝提示
     *
     */
    private fun unauthorized() {
        // Confirming opens the permission settings page through XXPermissions. Nothing here
        // handles the return, so location starts only on a later grant path.
        MessageDialog.Builder(mActivity)
            .setMessage(R.string.social_startup_need_location_permission)
            .setConfirm(R.string.social_go_setting)
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog) {
                    XXPermissions.startPermissionActivity(
                        this@MapHomeFragment,
                        Permission.ACCESS_COARSE_LOCATION,
                        Permission.ACCESS_FINE_LOCATION
                    )
                }

                override fun onCancel(dialog: BaseDialog) {}
            })
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Coming back from location settings reruns initLocation only if the service is now on and
        // both permissions are already held. If either check fails, nothing happens.
        if (requestCode == 1025 && MapUtils.isLocServiceEnable(
                mActivity
            )
        ) {
            if (XXPermissions.isGranted(
                    requireContext(),
                    Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION
                )
            ) {
                initLocation()
            }
        }
        // Handles the camera_position result for request code MAP_CAMERA_CODE. The camera is moved, the map type
        // is re-read and the points are reloaded.
        if (resultCode == Activity.RESULT_OK && requestCode == MAP_CAMERA_CODE && data != null) {
            // MapActivity returns its final camera under "camera_position"; applying it puts this
            // preview where the user left the full map.
            val result: CameraPosition? = data.getParcelableExtra("camera_position")
            //处理返回的 Map 状态数据
            aMap?.moveCamera(CameraUpdateFactory.newCameraPosition(result))
            aMap?.mapType = MapUtils.getMapType()
            queryPoints()
        }
    }

    override fun onDestroyView() {
        // The MapView is destroyed before the base class tears down the view, while mBinding still
        // refers to it.
        mBinding.mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        mBinding.mapView.onResume();
    }

    override fun onPause() {
        super.onPause()
        mBinding.mapView.onPause();
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }


}

/*
 * Shows a map screen where stored points appear as markers. Users can long-press to add a point,
 * tap a marker to open its detail panel, and start a background sync. onCreate sets up the map
 * once, then initLiveData loads local points and starts a sync a second later. syncData enqueues a
 * unique WorkManager job and watches its state. It pushes job ids into two sampled StateFlows and
 * reloads points, and the ViewModel's mPoints LiveData then redraws every marker. Side panels live
 * in mFragmentStack, kept in step with the fragment manager by addLeftFragment and
 * removeLeftFragment.
 */
package com.telrolio.social.ui.map

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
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
import com.blankj.utilcode.util.ScreenUtils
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
import com.telrolio.social.app.isUserUnLogin
import com.telrolio.social.base.BaseActivity
import com.telrolio.social.databinding.SocialActivityMapBinding
import com.telrolio.socialbase.ext.clickWithTrigger
import com.telrolio.socialbase.ext.getDp
import com.telrolio.socialbase.ext.toast
import com.telrolio.socialbase.net.launch
import com.telrolio.socialbase.utils.SpUtil
import com.telrolio.socialbase.widget.dialog.BaseDialog
import com.telrolio.socialbase.widget.dialog.MessageDialog
import java.util.Stack
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 点位列表,地图页
 */
class MapActivity : BaseActivity<SocialActivityMapBinding, PointViewModel>() {
    /**
     * Null until onCreate reads it from the MapView; showPointDetail returns early while it is
     * still null.
     */
    var aMap: AMap? = null
    private var aMapOptions: AMapOptions? = null
    private var mUiSettings: UiSettings? = null
    /**
     * Single highlight marker drawn over the tapped point; showPointDetail destroys and recreates
     * it, and panel callbacks hide it on back or delete.
     */
    var selectMarker: Marker? = null
    /**
     * Id of the most recent sync request, cancelled before the next one is enqueued.
     */
    var lastWorkId: UUID? = null
    /**
     * Set only by the manual sync button and reset after every success or failure, so automatic
     * syncs finish without a toast.
     */
    private var needToastSyncState = false//是否需要吐司 同步的状态
    /**
     * Side panels in display order with the visible one on top; change it only through
     * addLeftFragment and removeLeftFragment so it matches the fragment manager.
     */
    private val mFragmentStack by lazy(FragmentStackFactory)

    /**
     * One settings panel instance is reused; the map-type button toggles it by checking whether it
     * is in the stack.
     */
    private val mMapSetting by lazy(MapSettingFactory)

    /**
     * 作用:数据同步成功
     */
    private val syncSuccessFlow = MutableStateFlow("")

    /**
     * 作用:数据同步失败
     */
    private val syncFailedFlow = MutableStateFlow("")
    internal val tagsBitmapMap by lazy(TagsBitmapMapFactory)
    /**
     * Markers currently drawn for points; addpoints2Map2 destroys and clears all of them before
     * each redraw.
     */
    internal val markerPoints by lazy { mutableListOf<Marker>() }
    internal var cityname = ""
    /**
     * Search scope handed to MapSearchFragment; starts at "010" and is internal so listeners in
     * this package can overwrite it.
     */
    internal var citycode = "010"
    internal var nowCity = ""
    /**
     * While this stays empty, every location fix starts another reverse-geocode search.
     */
    internal var nowCityCode = ""

    companion object {
        /**
         * @params activity Fragment
         * @params aMapOptions AMapOptions
         */
        @JvmStatic
        fun start(
            activity: Fragment,
            aMapOptions: AMapOptions,
        ) {
            // Started for a result so the camera position stored by onCameraChangeFinish reaches
            // the calling fragment, matched by MAP_CAMERA_CODE.
            activity.startActivityForResult(
                Intent(activity.requireContext(), MapActivity::class.java).putExtra(
                    "MAP_OPTIONS",
                    aMapOptions
                ), MAP_CAMERA_CODE
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // May be null when the extra is absent; setUpMap then skips the initial camera move.
        aMapOptions = intent.getParcelableExtra("MAP_OPTIONS")
        // Privacy consent is reported to the map SDK before the MapView is created, which the SDK
        // needs before it builds a map.
        MapsInitializer.updatePrivacyAgree(this, true)
        MapsInitializer.updatePrivacyShow(this, true, true)
        // The MapView must get onCreate, with any saved state, before its map is read below.
        mBinding.mapView.onCreate(savedInstanceState)
        // Map setup runs only once, so listeners and the highlight marker are not added twice.
        if (aMap == null) {
            aMap = mBinding.mapView.map
            mUiSettings = aMap!!.uiSettings
            setUpMap(aMap!!)
            // Runs after setUpMap so the lottie view and the map listeners already exist when the
            // first-run animation and location request start.
            initFirstRun()
            showMyLocation()
        }
        initView()
        initLiveData()
    }


    /**
     * 作用:第一次进地图
     */
    private fun initFirstRun() {
        // On a repeat visit, the press animation is only loaded and stays as is; on the first
        // visit, the coach animation is shown and plays immediately.
        if (SpUtil.getBoolean("social_is_entered_map")) {
            mBinding.lottieView.setAnimation("lottie_select_point_press.json")
        } else {
            mBinding.lottieView.visibility = View.VISIBLE
            mBinding.lottieView.setAnimation("lottie_select_point_press_coach.json")
            mBinding.lottieView.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Blocks the rest of the screen by making the overlay clickable while the
                    // coach animation plays.
                    enableClick(false)
                }

                override fun onAnimationEnd(animation: Animator) {
                    enableClick(true)
                    // The lottie view only becomes tappable after the coach animation has
                    // finished.
                    mBinding.lottieView.clickWithTrigger { OnAnimationEndAction(this@MapActivity)(it) }
                }

                override fun onAnimationCancel(animation: Animator) {
                    enableClick(true)
                }

                override fun onAnimationRepeat(animation: Animator) {}

            })
            mBinding.lottieView.playAnimation()
        }
    }

    /**
     * 作用:多flow处理
     */
    private fun initLiveData() {
        // sample(500) emits at most the latest id once per 500 ms, so two successes 100 ms apart
        // produce one log emission; the StateFlow itself also drops an id equal to its current
        // value.
        lifecycleScope.launch {
            FilteredStateFlow(syncSuccessFlow.sample(500L)).collect(StateFlowSuccessLogger)
        }
        lifecycleScope.launch {
            FilteredFailedFlow(syncFailedFlow.sample(500L)).collect(StateFlowFailedLogger)
        }

        // Each new point list replaces every marker on the map.
        mViewModel.mPoints.observe(this) {
            LogUtils.dTag("wu", "point_size ${it.size}",GsonUtils.toJson(it))
            addpoints2Map2(it)
        }

        // Local points are queried first so the map fills quickly, and the network sync starts one
        // second later.
        launch({
            mViewModel.queryMapPoints()
            delay(1000)
            syncData()
        })

    }

    /**
     * 作用:同步数据
     */
    fun syncData() {
        // Without a connection or a logged-in user, only the local points are reloaded.
        if (NetworkUtils.isConnected() && isUserLogin()) {
            mBinding.lottieSync.setAnimation("lottie_sync.json")
            mBinding.lottieSync.loop(true)
            mBinding.lottieSync.playAnimation()
            val workManager = WorkManager.getInstance(this)
            // Pending sync work is cancelled by tag and by the last id; enqueueUniqueWork with
            // REPLACE also replaces any job still under the same name.
            workManager.cancelAllWorkByTag("syncData")
            lastWorkId?.let {
                WorkManager.getInstance(this).cancelWorkById(it)
            }
            val build = OneTimeWorkRequest.Builder(UploadWorker::class.java).addTag("syncData")
                .build()
            lastWorkId = build.id
            workManager.enqueueUniqueWork(
                "syncData", ExistingWorkPolicy.REPLACE, build
            )
            // The observer is tied to this activity's lifecycle; each syncData call observes only
            // its own request id.
            workManager.getWorkInfoByIdLiveData(build.id).observe(this) {
                if (it == null) return@observe
                // The state is compared by name, so running and enqueued states fall through and
                // change nothing.
                if (it.state.toString() == "SUCCEEDED") {
                    Log.d("wu", "stateFlow:send ${it.id}")
                    // Feeds the sampled success flow; the same id assigned again would not emit.
                    syncSuccessFlow.value = it.id.toString()
                    lifecycleScope.launch {
                        playSyncFeedback()
                    }
                    // Points are reloaded after success so the markers show data returned by the
                    // sync.
                    mViewModel.queryMapPoints()
                    if (needToastSyncState) toast(getString(R.string.social_map_sync_success))
                    needToastSyncState = false
                } else if (it.state.toString() == "FAILED") {
                    mBinding.lottieSync.cancelAnimation()
                    mBinding.lottieSync.setImageResource(R.drawable.social_ic_map_sync_error)
                    mViewModel.queryMapPoints()
                    // Defaults to 0 when the worker sets no code; only 401 leads to
                    // accountUnauthorized.
                    val outputCode = it.outputData.getInt("output_code", 0)
                    Log.d("wu", "syncData: FAILED $outputCode")
                    syncFailedFlow.value = it.id.toString()
                    if (outputCode == 401) {
                        accountUnauthorized()
                    }
                    if (needToastSyncState) {
                        // Shows the worker's own message, or the generic failure text when it is
                        // missing or empty.
                        var data = it.outputData.getString("output_data") ?: ""
                        if (data.isEmpty()) {
                            data = getString(R.string.social_map_sync_failed)
                        }
                        toast(data)
                    }
                    needToastSyncState = false
                }
            }

        } else {
            mViewModel.queryMapPoints()
        }
    }


    /**
     * Old markers are destroyed on the main thread, then the new list is handed to
     * addPoints2MapPoints on the IO dispatcher.
     */
    private fun addpoints2Map2(poins: List<PointEntity>) {
        lifecycleScope.launch {
            Log.d("wu", "addpoints2Map2: for")
            markerPoints.forEach {
                it.destroy()
            }
            markerPoints.clear()
            withContext(Dispatchers.IO) {
                addPoints2MapPoints(poins)
            }
        }
    }


    private fun initView() {
        // The weather SDK is set up here, before any finished camera move can ask mapWeather to
        // load weather.
        HeConfig.init("YOUR_PUBLIC_ID", "YOUR_API_KEY")
        HeConfig.switchToBizService()

        // Logged-out users are sent to login; otherwise the sync result will be toasted because
        // the user asked for it.
        mBinding.lottieSync.clickWithTrigger {
            if (isUserUnLogin()) {
                goLogin()
            } else {
                needToastSyncState = true
                if (NetworkUtils.isConnected()) {
                    syncData()
                } else {
                    toast(getString(R.string.social_net_not_connected_again_later))
                }
            }
        }
        mBinding.ivMapType.clickWithTrigger {
            // Toggles the settings panel: it closes when already stacked; otherwise it opens and
            // replaces any other panel.
            if (mFragmentStack.contains(mMapSetting)) {
                removeLeftFragment(mMapSetting)
            } else {
                mMapSetting.setSettingListener(MapSettingListener(this))
                // Hides the highlight marker while settings cover the map.
                selectMarker?.setVisible(false)
                addLeftFragment(mMapSetting, true)
            }
        }
        mBinding.tvMyLocation.clickWithTrigger {
            initLocation()
        }
        mBinding.ivFinish.clickWithTrigger {
            finish()
        }
        // When location services are off, this opens the system location settings with request
        // 1025, handled in onActivityResult; otherwise it opens the app's permission page.
        mBinding.tvOpenPermission.clickWithTrigger {
            if (!MapUtils.isLocServiceEnable(this)) {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivityForResult(intent, 1025)
            } else {
                XXPermissions.startPermissionActivity(
                    this, *arrayOf(
                        Permission.ACCESS_COARSE_LOCATION,
                        Permission.ACCESS_FINE_LOCATION
                    )
                )
            }
        }
        mBinding.tvLocationCity.clickWithTrigger {
            // The city panel opens with the city last resolved from location, which may still be
            // empty.
            val mapCitesFragment = MapCitesFragment.newInstance(nowCity, nowCityCode)
            mapCitesFragment.setSearchListener(MapCitesListener(this, mapCitesFragment))
            addLeftFragment(mapCitesFragment)
        }


        mBinding.llMapSearch.clickWithTrigger {
            // Search is scoped to citycode as it stands when the button is tapped.
            val fragment = MapSearchFragment.newInstance(citycode)
            fragment.setSearchListener(MapSearchListener(this, fragment))
            addLeftFragment(fragment)
        }
    }

    /**
     * On an empty stack, the panel container is shown first; adding the current top again does
     * nothing. With removeOther true, every stacked panel is removed and the stack is cleared.
     * With false, older panels are hidden and held at STARTED, so only the new top is RESUMED.
     * Example: detail panel then edit panel with false gives the stack [detail, edit], with detail
     * hidden.
     */
    fun addLeftFragment(fragment: Fragment, removeOther: Boolean = true) {
        if (mFragmentStack.empty()) {
            showFragmentContainer()
        } else {
            if (mFragmentStack.peek() == fragment) return
        }
        val beginTransaction = supportFragmentManager.beginTransaction()
        mFragmentStack.forEach {
            if (removeOther) beginTransaction.remove(it) else {
                beginTransaction.hide(it)
                beginTransaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
            }

        }
        if (removeOther) mFragmentStack.removeAllElements()
        beginTransaction.add(R.id.fl_container_fragment, fragment)
        beginTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        mFragmentStack.add(fragment)
        beginTransaction.commit()
    }

    /**
     * Works for any stacked panel, not only the top. When panels remain, the new top is shown and
     * resumed; when none remain, the title bar returns.
     */
    fun removeLeftFragment(fragment: Fragment) {
        val beginTransaction = supportFragmentManager.beginTransaction()
        mFragmentStack.remove(fragment)
        beginTransaction.remove(fragment)
        if (!mFragmentStack.empty()) {
            beginTransaction.show(mFragmentStack.peek())
            beginTransaction.setMaxLifecycle(mFragmentStack.peek(), Lifecycle.State.RESUMED)
        } else hideFragmentContainer()
        beginTransaction.commit()

    }

    /**
     * Reassigning layoutParams makes the view request a new layout, which editing the height alone
     * would not do; hideFragmentContainer undoes this with WRAP_CONTENT.
     */
    private fun showFragmentContainer() {
        mBinding.llMapSearchTitle.visibility = View.GONE
        mBinding.clContainer.apply {
            val layoutParams = this.layoutParams
            layoutParams.height = 0
            this.layoutParams = layoutParams
        }
    }

    private fun hideFragmentContainer() {
        mBinding.llMapSearchTitle.visibility = View.VISIBLE
        mBinding.clContainer.apply {
            val layoutParams = this.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            this.layoutParams = layoutParams
        }
    }

    /**
     * 作用:地图初始配置
     */
    private fun setUpMap(aMap: AMap) {
        // Starts at the target and zoom from the caller's options when they were passed.
        aMapOptions?.apply {
            aMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    this.camera.target, this.camera.zoom
                )
            )
        }
        aMap.mapType = MapUtils.getMapType()
        mUiSettings?.isScaleControlsEnabled = true
        mUiSettings?.isZoomControlsEnabled = false
        mUiSettings?.isTiltGesturesEnabled = false
        mUiSettings?.isRotateGesturesEnabled = false
        // Created without a position; showPointDetail replaces it before it is ever placed.
        selectMarker = aMap.addMarker(
            MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.social_ic_map_poi_marker))
                .infoWindowEnable(false)
        )
        aMap.addOnMyLocationChangeListener { location ->
            Log.d("wu", "MyLocationChange: ${aMap.myLocationStyle.myLocationType}------${GsonUtils.toJson(location)}")
            // A latitude or longitude of exactly 0.0 is treated as no fix and ignored.
            if (location.latitude == 0.0 || location.longitude == 0.0) return@addOnMyLocationChangeListener
            MapUtils.myLocation = location
            // Type 1 is set only by initLocation and type 6 by showMyLocation, so only the
            // location button's fixes pull the zoom up to at least 12.
            if (aMap.myLocationStyle.myLocationType == 1) {
                if (aMap.cameraPosition.zoom < 12.0f) aMap.moveCamera(CameraUpdateFactory.zoomTo(12.0f))
            }
            // Keeps asking for the city on every fix until nowCityCode is filled.
            if (nowCityCode.isEmpty()) MapUtils.regeoCodeSearched(
                this,
                LatLng(location.latitude, location.longitude),
                RegeoCodeSearchListener(this)
            )
        }
        aMap.addOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition) {}
            override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
                // Each finished move overwrites the result, so the caller receives the last camera
                // position when this screen closes.
                setResult(Activity.RESULT_OK, Intent().putExtra("camera_position", cameraPosition))
                // Weather is loaded only at zoom 10 or more; at 9.5, for example, the weather view
                // is hidden.
                if (cameraPosition.zoom >= 10.0f)
                    mBinding.mapWeather.loadWeather(
                        this@MapActivity,
                        cameraPosition.target
                    )
                else
                    mBinding.mapWeather.hide()
            }
        })
        aMap.setOnMapLongClickListener { lng ->
            if (!mFragmentStack.empty() && mFragmentStack.peek() is AddMakerPointFragment) return@setOnMapLongClickListener
            val point = aMap.projection.toScreenLocation(lng)
            // Posted so the lottie view is positioned after layout, when its width and height are
            // known.
            mBinding.lottieView.post {
                showLottieAt(point)
            }
            mBinding.lottieView.addAnimatorListener(MapAnimatorListener(this, lng, aMap))
            mBinding.lottieView.playAnimation()
        }
        aMap.setOnMarkerClickListener { marker ->
            Log.d("wu", "MarkerClick: ${marker.id}  ${marker.title}  ${marker.getObject()}")
            // Only markers titled "point" open details; other markers are consumed with no action.
            if (marker.title != "point") return@setOnMarkerClickListener true
            var addMakerFragments = mFragmentStack.filterIsInstance<AddMakerPointFragment>()
            // An open add-point panel may hold unsaved input, so the user confirms leaving before
            // the detail is shown.
            if (addMakerFragments.isNotEmpty()) {
                MessageDialog.Builder(this).setTitle(getString(R.string.social_leave_confirm))
                    .setMessage(getString(R.string.social_leave_content_not_save))
                    .setConfirm(getString(R.string.social_leave))
                    .setListener(MapMessageListener(this, marker))
                    .show()
            } else {
                showPointDetail(marker)
            }
            // Returning true tells the map the click was handled, so its default marker behaviour
            // does not run.
            true
        }
    }

    /**
     * 作用:显示点位基本信息
     */
    fun showPointDetail(marker: Marker) {
        // The marker's attached object is JSON text of a PointEntity. The camera is first raised
        // to zoom 14 and given 300 ms so the projection uses the new zoom. The target is then
        // moved left of the marker by a sixth of the screen width. Centring on it leaves the
        // marker right of centre: on a 1080 px screen, 180 px right, clear of the left panel.
        if (aMap == null) return
        val pointEntity = GsonUtils.fromJson(marker.getObject().toString(), PointEntity::class.java)
        lifecycleScope.launch {
            if (aMap!!.cameraPosition.zoom < 14) {
                aMap!!.moveCamera(CameraUpdateFactory.zoomTo(14f));
                delay(300)
            }
            val point = aMap!!.projection.toScreenLocation(marker.position)
            Log.d("wu", "setUpMap: $point")
            point.x = point.x - (ScreenUtils.getScreenWidth() / 6);
            val target = aMap!!.projection.fromScreenLocation(point)
            if (aMap!!.cameraPosition.zoom < 14) {
                aMap!!.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        target, 14f
                    )
                )
            } else {
                aMap!!.animateCamera(CameraUpdateFactory.newLatLng(target))
            }
        }
        // A fresh highlight marker is created on each tap and raised above the point markers.
        selectMarker?.destroy()
        selectMarker = aMap!!.addMarker(
            MarkerOptions().infoWindowEnable(false)
        )
        selectMarker?.apply {
            setVisible(true)
            position = marker.position
            setToTop()
        }
        // The icon is loaded at 40 dp square: type 1 and 2 use fixed drawables and other types use
        // the tag's drawable, with the normal tag icon on error.
        Glide.with(this@MapActivity).asBitmap().error(R.drawable.soical_ic_map_tag_normal)
            .load(
                when (pointEntity.type) {
                    1 -> R.drawable.social_history_point
                    2 -> R.drawable.social_fish_point
                    else -> {
                        PointTagsUtils.getPointTagsResId(
                            this@MapActivity, pointEntity.tagId
                        )
                    }
                }
            ).into(object : CustomTarget<Bitmap>(getDp(40).toInt(), getDp(40).toInt()) {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    selectMarker?.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.soical_ic_map_tag_normal))
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    selectMarker?.setIcon(BitmapDescriptorFactory.fromBitmap(resource))
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

            })
        // Types 1 and 2 share one panel and type 4 uses the maker panel; other types get no panel.
        // When the matching panel is already on top, it is updated in place instead of being
        // stacked again.
        when (pointEntity.type) {
            1, 2 -> {
                if (!mFragmentStack.isNullOrEmpty() && mFragmentStack.peek() is MapSpotFishAndHistoryFragment) {
                    (mFragmentStack.peek() as MapSpotFishAndHistoryFragment).setPointEntity(
                        pointEntity
                    )
                } else {
                    val pointMarkerFragment = MapSpotFishAndHistoryFragment.newInstance(pointEntity)
                    pointMarkerFragment.setSpotListener(object :
                        MapSpotFishAndHistoryFragment.OnSpotListener {
                        override fun back() {
                            selectMarker?.setVisible(false)
                            removeLeftFragment(pointMarkerFragment)
                        }

                        // Deletion closes the panel, starts a sync and takes the tapped marker and
                        // the highlight off the map.
                        override fun deletePoint(pointEntity: PointEntity) {
                            removeLeftFragment(pointMarkerFragment)
                            syncData()
                            marker.setVisible(false)
                            marker.destroy()
                            marker.remove()
                            selectMarker?.setVisible(false)
                        }

                    })
                    addLeftFragment(pointMarkerFragment)
                }
            }
            4 -> {
                if (!mFragmentStack.isNullOrEmpty() && mFragmentStack.peek() is MapSpotMakerFragment) {
                    val fragment = mFragmentStack.peek() as MapSpotMakerFragment
                    fragment.setPointEntity(pointEntity)
                } else {
                    val pointMarkerFragment = MapSpotMakerFragment.newInstance(pointEntity)
                    pointMarkerFragment.setSpotListener(object : MapSpotMakerFragment.OnSpotListener {
                        override fun back() {
                            selectMarker?.setVisible(false)
                            removeLeftFragment(pointMarkerFragment)
                        }

                        override fun deletePoint(pointEntity: PointEntity) {
                            removeLeftFragment(pointMarkerFragment)
                            marker.setVisible(false)
                            marker.destroy()
                            marker.remove()
                            selectMarker?.setVisible(false)
                            syncData()
                        }

                        override fun editPoint(pointEntity: PointEntity) {
                            // The camera moves in a coroutine while the edit panel is added
                            // without removing others, so the maker panel stays hidden underneath
                            // and reappears when the edit panel is removed.
                            lifecycleScope.launch {
                                moveCameraToEditPoint(marker)
                            }
                            val fragment = AddMakerPointFragment.editMaker(pointEntity)
                            fragment.setOnListener(
                                EditPointListener(this@MapActivity, fragment, pointMarkerFragment)
                            )
                            addLeftFragment(fragment, false)
                        }
                    })
                    addLeftFragment(pointMarkerFragment)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The MapView needs each activity lifecycle call forwarded to resume, pause and release
        // its rendering.
        mBinding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mBinding.mapView.onPause()

    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.mapView.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the map state that onCreate passes back into mapView.onCreate.
        mBinding.mapView.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the location settings (1025), location is started only when services are
        // on and both location permissions are granted.
        if (requestCode == 1025) {
            if (MapUtils.isLocServiceEnable(this@MapActivity) && XXPermissions.isGranted(
                    this,
                    Permission.ACCESS_COARSE_LOCATION,
                    Permission.ACCESS_FINE_LOCATION
                )
            ) {
                hideDeniedPermission()
                initLocation()
            }
        }
    }

    /**
     * Runs at startup: when services are off, a dialog offers the settings; otherwise permissions
     * are requested and the location layer is enabled without zooming.
     */
    private fun showMyLocation() {
        if (!MapUtils.isLocServiceEnable(this@MapActivity)) {
            MessageDialog.Builder(this@MapActivity).setTitle(R.string.social_map_open_gps)
                .setMessage(R.string.social_map_open_location_service)
                .setConfirm(R.string.social_go_setting)
                .setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog) {
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        startActivityForResult(intent, 1025)
                    }

                    override fun onCancel(dialog: BaseDialog) {
                    }

                }).show()
        } else {
            XXPermissions.with(this@MapActivity).permission(
                Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION
            ).request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        hideDeniedPermission()
                        mBinding.llNoPermission.visibility = View.GONE
                        val myLocationStyle = MyLocationStyle()
                        // Type 6 is the startup style; type 1 from initLocation is the one the
                        // location listener zooms for.
                        myLocationStyle.myLocationType(6)
                        myLocationStyle.interval(5000)
                        // Zero stroke and a transparent fill hide the accuracy circle, leaving
                        // only the icon; updates come every 5000 ms.
                        myLocationStyle.strokeWidth(0f)
                        myLocationStyle.radiusFillColor(getColor(com.telrolio.socialbase.R.color.transparent))
                        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.social_ic_map_mylocation))
                        aMap?.setMyLocationStyle(myLocationStyle)
                        aMap?.isMyLocationEnabled = true
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // The no-permission banner appears on any denial; a permanent denial also
                    // offers a dialog leading to settings.
                    showDeniedPermission()
                    if (XXPermissions.isPermanentDenied(
                            this@MapActivity, Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION
                        )
                    ) {
                        MessageDialog.Builder(this@MapActivity)
                            .setMessage(R.string.social_startup_need_location_permission)
                            .setConfirm(R.string.social_go_setting).setListener(PermissionDeniedListener(this@MapActivity))
                            .show()
                    }
                }
            })
        }

    }

    private fun showDeniedPermission() {
        mBinding.llNoPermission.visibility = View.VISIBLE
    }

    private fun hideDeniedPermission() {
        mBinding.llNoPermission.visibility = View.GONE
    }

    /**
     * Centres the animation on the point by subtracting half the view's size, using integer
     * halves: point (500, 800) with a 200×200 view gives x = 400, y = 700.
     */
    private fun showLottieAt(point: Point) {
        mBinding.lottieView.visibility = View.VISIBLE
        mBinding.lottieView.x = point.x.toFloat() - mBinding.lottieView.width/2
        mBinding.lottieView.y = point.y.toFloat() - mBinding.lottieView.height/2
        mBinding.lottieView.playAnimation()
    }

    /**
     * Same flow as showMyLocation, but uses type 1 and zooms the camera to 12, so it recentres on
     * the user when the button is tapped.
     */
    fun initLocation() {
        if (!MapUtils.isLocServiceEnable(this@MapActivity)) {
            MessageDialog.Builder(this@MapActivity).setTitle(R.string.social_map_open_gps)
                .setMessage(R.string.social_map_open_location_service)
                .setConfirm(R.string.social_go_setting)
                .setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog) {
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        startActivityForResult(intent, 1025)
                    }

                    override fun onCancel(dialog: BaseDialog) {
                    }

                }).show()
        } else {
            XXPermissions.with(this@MapActivity).permission(
                Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION
            ).request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        hideDeniedPermission()
                        val myLocationStyle = MyLocationStyle()
                        myLocationStyle.interval(5000)
                        myLocationStyle.strokeWidth(0f)
                        myLocationStyle.radiusFillColor(getColor(com.telrolio.socialbase.R.color.transparent))
                        myLocationStyle.myLocationType(1)
                        myLocationStyle.myLocationIcon(
                            BitmapDescriptorFactory.fromResource(
                                R.drawable.social_ic_map_mylocation
                            )
                        )
                        aMap?.setMyLocationStyle(myLocationStyle)
                        aMap?.isMyLocationEnabled = true
                        aMap?.animateCamera(CameraUpdateFactory.zoomTo(12.0f))
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    super.onDenied(permissions, never)
                    if (XXPermissions.isPermanentDenied(
                            this@MapActivity, Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION
                        )
                    ) {
                        MessageDialog.Builder(this@MapActivity)
                            .setMessage(R.string.social_startup_need_location_permission)
                            .setConfirm(R.string.social_go_setting)
                            .setListener(PermissionDeniedListener(this@MapActivity)).show()
                    }
                    showDeniedPermission()
                }
            })
        }

    }

    /**
     * A completed login starts a sync at once.
     */
    override fun userLogged(isLogin: Boolean) {
        super.userLogged(isLogin)
        if (isLogin) {
            syncData()
        }
    }

    /**
     * Called with false when the coach animation starts and with true when it ends or is
     * cancelled.
     */
    fun enableClick(enable: Boolean) {
        // the overlay swallows clicks while it is clickable
        mBinding.viewEnable.clickWithTrigger(block = EnableClickLambda)
        mBinding.viewEnable.isClickable = !enable
    }

}

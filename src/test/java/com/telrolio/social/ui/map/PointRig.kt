package com.telrolio.social.ui.map

import android.Manifest
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.model.Marker
import com.blankj.utilcode.util.SPUtils
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.telrolio.base.manager.UserManager
import com.telrolio.database.TelrolioDatabase
import com.telrolio.database.entity.PointEntity
import com.telrolio.social.api.PointService
import com.telrolio.social.api.UserService
import com.telrolio.social.app.SocialApp
import com.telrolio.social.ext.toSubmitMap
import com.telrolio.social.manage.PointManage
import com.telrolio.social.ui.login.UserServer
import com.telrolio.social.ui.login.clickMenuItem
import com.telrolio.social.ui.login.idleFor
import com.telrolio.social.ui.login.itemAt
import com.telrolio.social.ui.login.loginAs
import com.telrolio.social.ui.login.startWorkManager
import com.telrolio.social.ui.login.waitUntil
import com.telrolio.socialbase.net.createApi
import com.telrolio.stub.PointApi
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkInfo

/** The map's point jobs: an empty database, the stand-in server's user and point endpoints, WorkManager started. */
abstract class PointRig {
    lateinit var server: UserServer
    lateinit var points: PointApi
    val pages = mutableListOf<ActivityController<*>>()
    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        UserManager.userLogout()
        TelrolioDatabase.getInstance(SocialApp.instance()).clearAllTables()
        server = UserServer()
        points = PointApi(server.api).also { it.register(server.server) }
        startWorkManager()
        // the map's coach has been seen
        SPUtils.getInstance().put("social_is_entered_map", true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun tearDown() {
        pages.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        server.stop()
        // utilcode's SPUtils outlives the test's application: the next map test starts with the coach unseen
        SPUtils.getInstance().remove("social_is_entered_map")
    }

    /** Logs in as the login screen does; answers the user's id. */
    fun login(phone: String = "13800138000"): String {
        server.loginAs(phone)
        val info = runBlocking { createApi<UserService>().getUserInfo().data!! }
        UserManager.setUserInfo(info)
        return info.userId
    }

    fun openMap(): MapActivity = Robolectric.buildActivity(MapActivity::class.java).setup().also { pages += it }.get()

    fun online(on: Boolean) {
        val info = if (on) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(info)
    }

    fun stored(userId: String): List<PointEntity> = runBlocking { PointManage.instance.queryAllPointByUser(userId) }

    /** A point of the user that the server holds and the phone has in step (as another phone of the user would have saved it). */
    fun onServer(point: PointEntity): String = runBlocking { createApi<PointService>().savePoint(point.toSubmitMap()).data!!["pointId"]!! }

    fun point(name: String, type: Int = 4, tagId: String = "", pics: String = "", status: Int = 4) =
        PointManage.instance.createNewPoint(30.25, 120.16).apply {
            pointName = name
            descriptions = "$name by the reeds"
            this.type = type
            this.tagId = tagId
            pointPics = pics
            statusId = status
        }

    fun picture(name: String): File = File(app.filesDir, name).apply { writeBytes(ByteArray(200) { (it + name.length).toByte() }) }

    /** The marker of the point whose JSON holds [json], such as "pointName":"Jetty". */
    fun MapActivity.marker(json: String): Marker = markerPoints.first { it.`object`.toString().contains(json) }

    /** Taps the marker of the point whose JSON holds [json], once it is on the map. */
    fun MapActivity.open(json: String): MapActivity {
        waitUntil("the point $json on the map") { markerPoints.any { it.`object`.toString().contains(json) } }
        idleFor(700)
        aMap!!.clickMarker(marker(json))
        return this
    }

    /** The panel of type [T] that the map shows, once it is up. */
    inline fun <reified T : Fragment> MapActivity.panel(): T {
        waitUntil("the panel ${T::class.simpleName}") { supportFragmentManager.fragments.any { it is T && it.isResumed } }
        return supportFragmentManager.fragments.filterIsInstance<T>().last()
    }

    /** Taps the add-picture tile and answers the camera (0) or the album (1) with [paths]. */
    fun AddMakerPointFragment.pick(source: Int, vararg paths: String) {
        Thread.sleep(850)   // the picker opens once in 800 ms of the wall clock
        mBinding.rlvImgs.clickItem(mPicAdapter.data.size - 1)
        clickMenuItem(source)
        PictureSelectionConfig.listener.onResult(paths.map { LocalMedia().apply { path = it } })
    }
}

/** Clicks the item at [position] of a list, laid out first. */
fun RecyclerView.clickItem(position: Int) {
    itemAt(position).performClick()
}

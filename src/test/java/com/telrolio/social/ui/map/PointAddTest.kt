package com.telrolio.social.ui.map

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import com.amap.api.maps.model.LatLng
import com.blankj.utilcode.util.SPUtils
import com.telrolio.base.manager.UserManager
import com.telrolio.database.TelrolioDatabase
import com.telrolio.social.api.UserService
import com.telrolio.social.app.SocialApp
import com.telrolio.social.manage.PointManage
import com.telrolio.social.ui.login.UserServer
import com.telrolio.social.ui.login.idleFor
import com.telrolio.social.ui.login.loginAs
import com.telrolio.social.ui.login.waitUntil
import com.telrolio.socialbase.net.createApi
import com.telrolio.stub.PointApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** Adding a marker point on the full map, logged in: the point reaches the server and the database. */
@RunWith(RobolectricTestRunner::class)
class PointAddTest {
    private lateinit var server: UserServer
    private lateinit var points: PointApi
    private val pages = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        UserManager.userLogout()
        TelrolioDatabase.getInstance(SocialApp.instance()).clearAllTables()
        server = UserServer()
        points = PointApi(server.api).also { it.register(server.server) }
        val app = RuntimeEnvironment.getApplication()
        try {
            WorkManager.getInstance(app)
        } catch (e: IllegalStateException) {
            WorkManager.initialize(app, Configuration.Builder().setDefaultProcessName(Application.getProcessName() ?: app.packageName).build())
        }
        // the map's coach has been seen
        SPUtils.getInstance().put("social_is_entered_map", true)
    }

    @After
    fun tearDown() {
        pages.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        server.stop()
        // utilcode's SPUtils outlives the test's application: the next map test starts with the coach unseen
        SPUtils.getInstance().remove("social_is_entered_map")
    }

    @Test
    fun aLongPressAddsANamedMarkerPointThatTheServerAndTheDatabaseHold() {
        server.loginAs("13800138000")
        val info = runBlocking { createApi<UserService>().getUserInfo().data!! }
        UserManager.setUserInfo(info)

        val map = Robolectric.buildActivity(MapActivity::class.java).setup().also { pages += it }.get()
        map.aMap!!.longClick(LatLng(30.25, 120.16))
        waitUntil("the add-point screen") {
            map.supportFragmentManager.fragments.any { it is AddMakerPointFragment && it.isResumed }
        }
        val add = map.supportFragmentManager.fragments.filterIsInstance<AddMakerPointFragment>().single()
        add.mBinding.etName.setText("Reed bed")
        add.mBinding.etDesc.setText("carp at dusk")
        add.mBinding.tvAdd.performClick()

        waitUntil("the server's point") { points.pointsOf(info.userId).isNotEmpty() }
        val saved = points.pointsOf(info.userId).values.single()
        assertEquals("Reed bed", saved["pointName"])
        assertEquals("carp at dusk", saved["descriptions"])
        assertEquals("30.25", saved["latitude"])
        assertEquals("120.16", saved["longitude"])
        assertEquals("4", saved["type"])

        waitUntil("the stored point") { runBlocking { PointManage.instance.queryAllPointByUser(info.userId) }.isNotEmpty() }
        val local = runBlocking { PointManage.instance.queryAllPointByUser(info.userId) }.single()
        assertEquals("Reed bed", local.pointName)
        assertEquals(saved["pointId"], local.pointId)
        assertEquals(4, local.statusId)
        idleFor(500)
    }
}

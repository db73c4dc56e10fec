package com.telrolio.social.ui.map

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.AMapOptions
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.telrolio.base.manager.UserManager
import com.telrolio.database.TelrolioDatabase
import com.telrolio.database.entity.PointEntity
import com.telrolio.social.app.SocialApp
import com.telrolio.social.manage.PointManage
import com.telrolio.social.ui.login.waitUntil
import com.telrolio.social.ui.weather.WeatherActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** West Lake, Hangzhou: where the stand-in location client puts the phone. */
private const val HERE = "30.2440,120.1500"

@RunWith(RobolectricTestRunner::class)
class MapTest {
    private val pages = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        UserManager.userLogout()
        TelrolioDatabase.getInstance(SocialApp.instance()).clearAllTables()
        runBlocking {
            PointManage.instance.insertPoints(listOf(point(4, "3", 30.25, 120.16), point(2, "", 30.26, 120.17), point(1, "", 30.27, 120.18)))
        }
    }

    @After
    fun tearDown() {
        pages.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        System.clearProperty(AMapLocationClient.SETTING)
    }

    private fun point(type: Int, tag: String, lat: Double, lng: Double) = PointManage.instance.createNewPoint(lat, lng).apply {
        this.type = type
        tagId = tag
        statusId = 4
    }

    private fun grantLocation() {
        System.setProperty(AMapLocationClient.SETTING, HERE)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    private fun openMap(intent: Intent? = null): MapActivity =
        Robolectric.buildActivity(MapActivity::class.java, intent).setup().also { pages += it }.get()

    private fun MapActivity.pointMarkers() = aMap!!.mapScreenMarkers.filter { it.title == "point" }

    @Test
    fun theMapCardShowsThePointsAndTheWeatherAndOpensTheFullMapAtItsCamera() {
        grantLocation()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { pages += it }.get()
        val card = MapHomeFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, card).commitNow()
        val map = card.aMap!!
        waitUntil("the points") { map.mapScreenMarkers.size == 3 }

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(30.244, 120.15), 11f))
        val weather = card.mBinding.mapWeather.mBinding
        waitUntil("the weather card") { weather.root.visibility == View.VISIBLE && weather.tvWeatherTemp.text.endsWith("°") }
        assertEquals("西湖区", weather.tvWeatherLocation.text.toString())
        weather.root.performClick()
        assertEquals(WeatherActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        map.moveCamera(CameraUpdateFactory.zoomTo(9f))
        assertEquals(View.GONE, weather.root.visibility)

        map.click(LatLng(30.2, 120.1))
        val started = shadowOf(host).nextStartedActivityForResult
        val full = openMap(started.intent)
        assertEquals(map.cameraPosition.target, full.aMap!!.cameraPosition.target)
        assertEquals(9f, full.aMap!!.cameraPosition.zoom)

        full.aMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(29.6, 119.0), 13f))
        full.finish()
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(full).resultIntent)
        assertEquals(LatLng(29.6, 119.0), map.cameraPosition.target)
        assertEquals(13f, map.cameraPosition.zoom)
    }
}

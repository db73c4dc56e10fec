/*
 * Drives the map screens under Robolectric: the home map card hosted in a bare AppCompatActivity,
 * and the full MapActivity built through ActivityController. Each test starts logged out, with
 * emptied tables and three seeded points of types 4, 2 and 1. Every controller a test builds goes
 * into pages, so tearDown can take them down newest first. Location comes from a system property
 * keyed by AMapLocationClient.SETTING plus the two location permissions, and the tests set both
 * before opening a screen that should see a location. The waiting helpers advance the looper in
 * small steps until a condition holds, and marker objects are read back as PointEntity JSON to
 * learn which points are drawn.
 */
package com.telrolio.social.ui.map

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.widget.TextView
import com.telrolio.social.R
import com.telrolio.social.adapter.MapSearchAdapter
import org.robolectric.shadows.ShadowToast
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
import com.telrolio.social.ui.login.clickMenuItem
import com.telrolio.social.ui.login.idleFor
import com.telrolio.social.ui.login.itemAt
import com.telrolio.social.ui.login.waitUntil
import com.telrolio.socialbase.utils.SpUtil
import com.telrolio.social.ui.weather.WeatherActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
    /**
     * Holds every controller a test builds, including the card's host activity, so tearDown can
     * destroy those still alive.
     */
    private val pages = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        // Logging out and clearing every table first keeps each test free of the previous test's
        // user and points.
        UserManager.userLogout()
        TelrolioDatabase.getInstance(SocialApp.instance()).clearAllTables()
        runBlocking {
            // Seeds one point of each type 4, 2 and 1, all with status 4, at three nearby
            // coordinates. Only the type-4 point has tag "3". When the two empty-tag points are
            // read back from the full map's markers, their tags come back as tag_fishes and
            // tag_history.
            PointManage.instance.insertPoints(listOf(point(4, "3", 30.25, 120.16), point(2, "", 30.26, 120.17), point(1, "", 30.27, 120.18)))
        }
    }

    @After
    fun tearDown() {
        // Destroys the pages newest first and skips any whose activity is already destroyed.
        pages.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        // Clearing the property keeps one test's location from reaching the next.
        System.clearProperty(AMapLocationClient.SETTING)
    }

    /**
     * Builds a point through PointManage, then sets its type and tag and gives it status 4. Status
     * 4 is the value the other map tests see on points that reached the server.
     */
    private fun point(type: Int, tag: String, lat: Double, lng: Double) = PointManage.instance.createNewPoint(lat, lng).apply {
        this.type = type
        tagId = tag
        statusId = 4
    }

    private fun grantLocation() {
        // Both the property and the two permissions are set. The no-permission test sets only the
        // property and gets the permission bar instead.
        System.setProperty(AMapLocationClient.SETTING, HERE)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    /**
     * Creates, starts and resumes MapActivity, optionally with the card's launch intent, and
     * records the controller for tearDown.
     */
    private fun openMap(intent: Intent? = null): MapActivity =
        Robolectric.buildActivity(MapActivity::class.java, intent).setup().also { pages += it }.get()

    /** Waits with the main looper's clock in step with the real one (the icons load on other threads). */
    private fun waitInStep(what: String, done: () -> Boolean) {
        // The deadline is ten seconds of wall-clock time, checked before every pass.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            // Once the deadline has passed, the test fails and names what it was waiting for.
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            // Each pass runs 5 ms of looper time and then sleeps 5 ms, so main-thread timers and
            // background work advance at about the same pace.
            idleFor(5)
            Thread.sleep(5)
        }
    }

    /**
     * Only markers titled "point" stand for the database's points; any other marker on the screen
     * is left out.
     */
    private fun MapActivity.pointMarkers() = aMap!!.mapScreenMarkers.filter { it.title == "point" }

    /** The types of the points on the map (a slow first icon load may draw a point twice). */
    private fun MapActivity.pointTypes() = pointMarkers().map { PointEntityOf(it.getObject().toString()).type }.toSet()

    @Test
    fun theMapCardShowsThePointsAndTheWeatherAndOpensTheFullMapAtItsCamera() {
        // Location is granted before the card is added, so the card's weather panel has a place to
        // show.
        grantLocation()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { pages += it }.get()
        val card = MapHomeFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, card).commitNow()
        val map = card.aMap!!
        // Waits for at least three markers, one per seeded point. The card's map is counted
        // without the title filter.
        waitInStep("the points") { map.mapScreenMarkers.size >= 3 }

        // Zoom 11 on the phone's location makes the weather panel show; at zoom 9 further down,
        // the panel is hidden.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(30.244, 120.15), 11f))
        val weather = card.mBinding.mapWeather.mBinding
        waitUntil("the weather card") { weather.root.visibility == View.VISIBLE && weather.tvWeatherTemp.text.endsWith("°") }
        assertEquals("西湖区", weather.tvWeatherLocation.text.toString())
        // Tapping the weather panel starts WeatherActivity from the host activity.
        weather.root.performClick()
        assertEquals(WeatherActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        map.moveCamera(CameraUpdateFactory.zoomTo(9f))
        assertEquals(View.GONE, weather.root.visibility)

        // A tap on the card's map starts the full map for a result. Robolectric does not launch
        // it, so the test builds the full map from the captured intent.
        map.click(LatLng(30.2, 120.1))
        val started = shadowOf(host).nextStartedActivityForResult
        val full = openMap(started.intent)
        // The full map opens at the card's camera target and at zoom 9.
        assertEquals(map.cameraPosition.target, full.aMap!!.cameraPosition.target)
        assertEquals(9f, full.aMap!!.cameraPosition.zoom)

        full.aMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(29.6, 119.0), 13f))
        full.finish()
        // finish only sets the result. receiveResult hands the result intent to the host, and the
        // card then moves to the full map's last camera: 29.6, 119.0 at zoom 13.
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(full).resultIntent)
        assertEquals(LatLng(29.6, 119.0), map.cameraPosition.target)
        assertEquals(13f, map.cameraPosition.zoom)
    }

    @Test
    fun theFullMapShowsTheThreeKindsOfPointsWithTheirTagIconsAndTheCoachOnce() {
        val map = openMap()
        // Nothing has saved the entered-map flag, so the coach animation shows on this first run.
        assertEquals(View.VISIBLE, map.mBinding.lottieView.visibility)
        // All three seeded types must be drawn before the icons are read.
        waitInStep("the points") { map.pointTypes() == setOf(1, 2, 4) }
        // Maps each marker's tag to the colour of the middle pixel of its icon. A point drawn
        // twice collapses to one entry.
        val tags = map.pointMarkers().associate {
            PointEntityOf(it.getObject().toString()).tagId to it.icon.bitmap.getPixel(it.icon.bitmap.width / 2, it.icon.bitmap.height / 2)
        }
        assertEquals(setOf("3", "tag_fishes", "tag_history"), tags.keys)
        assertColour(0xFF1E88E5.toInt(), tags.getValue("tag_fishes"))
        assertColour(0xFF8E24AA.toInt(), tags.getValue("tag_history"))
        // Tapping the type-2 marker opens the fish-and-history panel for that point.
        map.aMap!!.clickMarker(map.pointMarkers().first { PointEntityOf(it.getObject().toString()).type == 2 })
        val spot = map.shown<MapSpotFishAndHistoryFragment>()
        assertEquals("Fish point", spot.mBinding.tvPointType.text.toString())
        // The latitude 30.26 is shown with six decimals.
        assertEquals("30.260000", spot.mBinding.tvLat.text.toString())

        // the coach plays, then a tap on it ends the first run for good
        waitUntil("the coach's end") { !map.mBinding.viewEnable.isClickable && map.mBinding.lottieView.hasOnClickListeners() }
        // The tap works only after the coach ends: viewEnable stops taking clicks and the
        // animation gets a click listener.
        map.mBinding.lottieView.performClick()
        assertEquals(View.GONE, map.mBinding.lottieView.visibility)
        // With this flag saved, any map opened afterwards skips the coach.
        assertTrue(SpUtil.getBoolean("social_is_entered_map"))
        assertEquals(View.GONE, openMap().mBinding.lottieView.visibility)
    }

    @Test
    fun withoutLocationTheBarShowsAndWithItTheMapGoesToThePhonesCity() {
        // Only the property is set, without the permissions, so this map shows the no-permission
        // bar.
        System.setProperty(AMapLocationClient.SETTING, HERE)
        val denied = openMap()
        assertEquals(View.VISIBLE, denied.mBinding.llNoPermission.visibility)
        // The bar's open-permission link starts the system's app-details settings screen.
        denied.mBinding.tvOpenPermission.performClick()
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(denied).nextStartedActivity.action)

        // Once the permissions are granted, a second map hides the bar and resolves the city from
        // the set coordinates.
        grantLocation()
        val map = openMap()
        assertEquals(View.GONE, map.mBinding.llNoPermission.visibility)
        waitUntil("the phone's city") { map.mBinding.tvLocationCity.text.toString() == "杭州市" }
        // MapUtils keeps the last fix in myLocation; 30.244 is the latitude from HERE.
        assertEquals(30.244, MapUtils.myLocation!!.latitude, 1e-9)
        // The my-location button moves the camera to the fix at zoom 12.
        map.mBinding.tvMyLocation.performClick()
        waitUntil("the camera on the phone") { map.aMap!!.cameraPosition.target == LatLng(30.244, 120.15) }
        assertEquals(12f, map.aMap!!.cameraPosition.zoom)
    }

    @Test
    fun theMapTypeAndThePointFiltersAreSavedAndApplied() {
        val map = openMap()
        waitInStep("the points") { map.pointTypes() == setOf(1, 2, 4) }
        // Satellite is the map type when nothing has been saved.
        assertEquals(AMapSatellite, map.aMap!!.mapType)
        // The map-type button shows MapSettingFragment; 100 ms of looper time let that transaction
        // run.
        map.mBinding.ivMapType.performClick()
        idleFor(100)
        val settings = map.supportFragmentManager.fragments.filterIsInstance<MapSettingFragment>().single()
        // Choosing the normal map switches the type to 1 at once.
        settings.mBinding.ivMapNormal.performClick()
        assertEquals(1, map.aMap!!.mapType)
        // Turning off the fish switch drops type 2. Turning off history then drops type 1, which
        // leaves only type 4.
        settings.mBinding.swSpotFish.performClick()
        waitInStep("the filtered points") { map.pointTypes() == setOf(1, 4) }
        settings.mBinding.swSpotHistory.performClick()
        waitInStep("the filtered points") { map.pointTypes() == setOf(4) }

        // A new MapActivity restores the saved type and filter, so both settings outlive the
        // screen that set them.
        val again = openMap()
        assertEquals(1, again.aMap!!.mapType)
        waitInStep("the saved filter") { again.pointTypes() == setOf(4) }
    }

    @Test
    fun theCityPickerOffersTheCurrentCityAndThePlaceSearchKeepsToTheChosenOne() {
        grantLocation()
        val map = openMap()
        waitUntil("the phone's city") { map.mBinding.tvLocationCity.text.toString() == "杭州市" }

        // The city picker puts the phone's current city as the first row of its province list.
        map.mBinding.tvLocationCity.performClick()
        var cities = map.shown<MapCitesFragment>()
        val current = cities.mBinding.rlvProvinces.itemAt(0).findViewById<TextView>(R.id.tv_city)
        assertEquals("杭州市", current.text.toString())
        (current.parent as View).performClick()
        // 700 ms of looper time let the picker close after the current city is chosen.
        idleFor(700)
        assertTrue(map.supportFragmentManager.fragments.none { it is MapCitesFragment })

        map.mBinding.tvLocationCity.performClick()
        cities = map.shown<MapCitesFragment>()
        cities.mBinding.rlvProvinces.itemAt(6).performClick() // after the current city: the sixth province, 广东省
        idleFor(700)
        // Choosing a province shows its cities under the province's title. Choosing the first city
        // makes it the map's city.
        assertEquals("广东省", cities.mBinding.tvTitle.text.toString())
        cities.mBinding.rlvCities.itemAt(0).performClick()
        idleFor(700)
        assertEquals("深圳市", map.mBinding.tvLocationCity.text.toString())

        // The search keeps to the chosen city: the query returns a single place in it.
        map.mBinding.llMapSearch.performClick()
        val search = map.shown<MapSearchFragment>()
        search.mBinding.etSearchMap.setText("湾")
        waitUntil("the places found") { (search.mBinding.rlvSearch.adapter as MapSearchAdapter).data.isNotEmpty() }
        assertEquals(listOf("大鹏湾"), (search.mBinding.rlvSearch.adapter as MapSearchAdapter).data.map { it.title })

        // Opening the result shows the place's title and detail and moves selectMarker onto the
        // place's coordinates.
        search.mBinding.rlvSearch.itemAt(0).performClick()
        val detail = map.shown<MapSearchDetailFragment>()
        assertEquals("大鹏湾", detail.mBinding.tvSearchDTitle.text.toString())
        assertEquals("广东省深圳市大鹏新区大鹏街道", detail.mBinding.tvSearchDDetail.text.toString())
        waitUntil("the camera on the place") { map.selectMarker?.position == LatLng(22.589, 114.478) }

        // With no navigation app installed, the navigation button only shows a toast.
        detail.mBinding.tvSearchDNav.performClick()
        assertEquals("No map app installed", ShadowToast.getTextOfLatestToast())
        // Installs a navigation app's package, then lets 700 ms of looper time pass before the
        // button is tried again.
        shadowOf(map.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.baidu.BaiduMap"
            applicationInfo = ApplicationInfo().apply { packageName = "com.baidu.BaiduMap" }
        })
        idleFor(700)
        detail.mBinding.tvSearchDNav.performClick()
        // The first menu entry picks the installed app. Its route URI starts with the destination
        // latitude and ends with the encoded place name and driving mode.
        clickMenuItem(0)
        val nav = shadowOf(map).nextStartedActivity
        assertTrue(nav.dataString, nav.dataString!!.startsWith("baidumap://map/direction?destination=latlng:22.5"))
        assertTrue(nav.dataString, nav.dataString!!.endsWith("|name:" + Uri.encode("大鹏湾") + "&mode=driving"))
    }
}

private const val AMapSatellite = com.amap.api.maps.AMap.MAP_TYPE_SATELLITE

/**
 * Parses a marker's object as a PointEntity; this relies on the object's string form being the
 * point's JSON.
 */
private fun PointEntityOf(json: String) = com.blankj.utilcode.util.GsonUtils.fromJson(json, PointEntity::class.java)

/** The same colour, give or take the rounding of the icon's scaling. */
private fun assertColour(expected: Int, actual: Int) {
    // Checks the four 8-bit channels (blue, green, red and alpha at shifts 0, 8, 16 and 24). Each
    // may differ by at most 8: an expected red of 0x1E against an actual 0x24 differs by 6 and
    // passes.
    for (shift in intArrayOf(0, 8, 16, 24)) {
        assertTrue("colour %08x, not %08x".format(actual, expected), Math.abs((expected shr shift and 0xFF) - (actual shr shift and 0xFF)) <= 8)
    }
}

/** The fragment of this type that the map shows. */
private inline fun <reified T : androidx.fragment.app.Fragment> MapActivity.shown(): T {
    // 300 ms of looper time let the fragment transaction finish. single() fails when no such
    // fragment, or more than one, is shown.
    idleFor(300)
    return supportFragmentManager.fragments.filterIsInstance<T>().single()
}


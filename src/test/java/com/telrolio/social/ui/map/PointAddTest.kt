/*
 * Checks adding a marker point from a long-press on the full map, using PointRig's database,
 * server, WorkManager and picker helpers. addAt long-presses the map and returns the add-point
 * fragment once it is resumed. The online test saves a point with a tag, text and nine photos,
 * then compares the server's record, one uploaded file's bytes and the local row. The offline test
 * stores the point with status 1 and uploads it later through the sync button.
 */
package com.telrolio.social.ui.map

import android.widget.TextView
import com.amap.api.maps.model.LatLng
import com.telrolio.social.R
import com.telrolio.social.ui.login.idleFor
import com.telrolio.social.ui.login.itemAt
import com.telrolio.social.ui.login.waitUntil
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** Adding a marker point on the full map by long-press. */
@RunWith(RobolectricTestRunner::class)
class PointAddTest : PointRig() {

    /**
     * Long-presses the map at the given coordinates to open the add-point screen.
     */
    private fun MapActivity.addAt(latLng: LatLng): AddMakerPointFragment {
        aMap!!.longClick(latLng)
        // Waits until the fragment is resumed, not merely added, so its views are ready. single()
        // then fails if two add screens are open.
        waitUntil("the add-point screen") { supportFragmentManager.fragments.any { it is AddMakerPointFragment && it.isResumed } }
        return supportFragmentManager.fragments.filterIsInstance<AddMakerPointFragment>().single()
    }

    @Test
    fun aLongPressAddsANamedTaggedPointWithNinePhotosThatTheServerAndTheDatabaseHold() {
        val userId = login()
        val map = openMap()
        val add = map.addAt(LatLng(30.25, 120.16))
        // The tag at position 2 is named Tag 3, and the server later records its id as "3".
        add.mBinding.rlvTags.clickItem(2)
        // the tag's name under its icon and in the empty name field
        assertEquals("Tag 3", add.mBinding.rlvTags.itemAt(2).findViewById<TextView>(R.id.tv_tag).text.toString())
        assertEquals("Tag 3", add.mBinding.etName.text.toString())
        add.mBinding.etName.setText("Reed bed")
        add.mBinding.etDesc.setText("carp at dusk")
        // The counters show length against the limit: "Reed bed" is 8 of 20 characters and "carp
        // at dusk" is 12 of 50.
        assertEquals("8/20", add.mBinding.tvNameLimit.text.toString())
        assertEquals("12/50", add.mBinding.tvDescLimit.text.toString())

        // a closed camera gives no picture and no tile; then one photo, then eight from the album
        add.pick(0)
        assertEquals(emptyList<String>(), add.mPicAdapter.getImgList())
        // Nine 200-byte files: the first comes from the camera and the other eight from the album.
        val photos = (1..9).map { picture("p$it.jpg").path }
        add.pick(0, photos[0])
        add.pick(1, *photos.drop(1).toTypedArray())
        assertEquals(photos, add.mPicAdapter.getImgList())
        assertEquals(9, add.mPicAdapter.data.size)   // no add tile once full

        // Saving sends the point to the server. single() requires exactly one record for the user.
        add.mBinding.tvAdd.performClick()
        waitUntil("the server's point") { points.pointsOf(userId).isNotEmpty() }
        val saved = points.pointsOf(userId).values.single()
        assertEquals("Reed bed", saved["pointName"])
        assertEquals("carp at dusk", saved["descriptions"])
        // The coordinates arrive as the strings of the long-pressed latitude and longitude.
        assertEquals("30.25", saved["latitude"])
        assertEquals("120.16", saved["longitude"])
        // Type 4 is the marker-point type, and "3" is the chosen tag's id.
        assertEquals("4", saved["type"])
        assertEquals("3", saved["tagId"])
        // medias holds the nine uploaded URLs joined by commas. Fetching the last one shows the
        // server kept the ninth file's bytes unchanged.
        val urls = saved["medias"]!!.split(",")
        assertEquals(9, urls.size)
        val served = OkHttpClient().newCall(Request.Builder().url(urls[8]).build()).execute()
        assertArrayEquals(java.io.File(photos[8]).readBytes(), served.body!!.bytes())

        waitUntil("the stored point") { stored(userId).isNotEmpty() }
        val local = stored(userId).single()
        assertEquals("Reed bed", local.pointName)
        // The local row takes the server's pointId and media URLs and ends at status 4.
        assertEquals(saved["pointId"], local.pointId)
        assertEquals(saved["medias"], local.pointPics)
        assertEquals(4, local.statusId)
        // the server holds the point's key and time, and its panel shows it new
        assertTrue(local.key.isNotEmpty())
        assertEquals(local.key, saved["key"])
        assertEquals(local.createTime.toString(), saved["created"])
        // Reopening the saved marker shows its creation time as the just-now text.
        assertEquals("刚刚", map.open("\"pointName\":\"Reed bed\"").panel<MapSpotMakerFragment>().mBinding.tvCreateTime.text.toString())
        idleFor(500)
    }

    @Test
    fun offlineAPointIsStoredAndTheSyncButtonUploadsItLater() {
        val userId = login()
        // The network is turned off before the map opens, so the save cannot reach the server.
        online(false)
        val map = openMap()
        val add = map.addAt(LatLng(30.2, 120.1))
        add.mBinding.rlvTags.clickItem(4)   // "more"
        // Position 8 of the more-tags list, which the server later records as tag id "9".
        add.mBinding.rlvMoreTags.clickItem(8)
        add.mBinding.etName.setText("Jetty")
        add.pick(1, picture("jetty.jpg").path)
        add.mBinding.tvAdd.performClick()
        waitUntil("the stored point") { stored(userId).isNotEmpty() }
        // Stored offline, the point keeps status 1 rather than 4.
        assertEquals(1, stored(userId).single().statusId)
        // 1.5 s of looper time pass while nothing reaches the server.
        idleFor(1500)
        assertTrue(points.pointsOf(userId).isEmpty())

        online(true)
        // Back online, the sync button uploads the stored point, and its photo goes up as an http
        // URL.
        map.mBinding.lottieSync.performClick()
        waitUntil("the upload") { points.pointsOf(userId).isNotEmpty() }
        val saved = points.pointsOf(userId).values.single()
        assertEquals("Jetty", saved["pointName"])
        assertEquals("9", saved["tagId"])
        assertTrue(saved["medias"]!!.startsWith("http"))
        // After the upload, the row turns to status 4, a success toast shows and a
        // stateFlow:Success line is logged under the wu tag.
        waitUntil("the point in step") { stored(userId).single().statusId == 4 }
        waitUntil("the success") { ShadowToast.getTextOfLatestToast() == map.getString(R.string.social_map_sync_success) }
        waitUntil("the success flow") { ShadowLog.getLogsForTag("wu").any { it.msg.startsWith("stateFlow:Success") } }
        assertEquals(saved["pointId"], stored(userId).single().pointId)
        idleFor(500)
    }
}

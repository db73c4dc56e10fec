/*
 * Checks the user's points once they are on the phone: the panels a tap opens, edits, and
 * deletions made online and offline. Photos are uploaded through UploadFileUtil and points placed
 * on the server with onServer. The map's sync brings those points into the database, and markers
 * are then found and tapped by their JSON. An online delete removes the point from both the server
 * and the database and starts a sync. An offline delete marks the row status 3 and hides its
 * marker, and the server's copy goes only at the next sync.
 */
package com.telrolio.social.ui.map

import android.view.View
import android.widget.TextView
import androidx.work.WorkManager
import com.telrolio.social.R
import com.telrolio.social.manage.PointManage
import com.telrolio.social.ui.login.confirmMessage
import com.telrolio.social.ui.login.idleFor
import com.telrolio.social.ui.login.latestDialog
import com.telrolio.social.ui.login.waitUntil
import com.telrolio.social.utils.UploadFileUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Viewing, editing and deleting the user's points on the full map; the map's sync brings the server's points down. */
@RunWith(RobolectricTestRunner::class)
class PointEditTest : PointRig() {

    /**
     * Uploads the named pictures in one call and returns the comma-joined URLs, which serve as a
     * point's pics and are split to pick one image.
     */
    private fun uploaded(vararg names: String) = runBlocking { UploadFileUtil.uploadPointPicsFiles(names.joinToString(",") { picture(it).path }) }

    @Test
    fun aTappedPointShowsItsTextPhotosAndTimeAndAFishPointItsPositionAndImage() {
        login()
        val urls = uploaded("a.jpg", "b.jpg")
        // Three server points: a named marker with two photos, a fish point with a long latitude
        // and the second photo as its image, and a history point.
        onServer(point("Weed line", pics = urls))
        onServer(point("", type = 2).apply { latitude = 30.1234567; image = urls.split(",")[1] })
        onServer(point("", type = 1))
        val map = openMap().open("\"pointName\":\"Weed line\"")

        val spot = map.panel<MapSpotMakerFragment>()
        assertEquals("Weed line", spot.mBinding.tvPointName.text.toString())
        // The description comes from point's pattern "<name> by the reeds".
        assertEquals("Weed line by the reeds", spot.mBinding.tvDesc.text.toString())
        assertEquals(2, spot.mBinding.rlvImgs.adapter!!.itemCount)
        assertTrue(spot.mBinding.tvCreateTime.text.isNotEmpty())
        // Tapping the second photo opens a viewer whose counter reads position over total.
        spot.mBinding.rlvImgs.clickItem(1)
        assertEquals("2/2", latestDialog().findViewById<TextView>(R.id.tv_img_pos).text.toString())
        latestDialog().dismiss()

        map.open("\"type\":2")
        val fish = map.panel<MapSpotFishAndHistoryFragment>()
        // The latitude 30.1234567 is rounded to six decimals.
        assertEquals("30.123457", fish.mBinding.tvLat.text.toString())
        // The longitude 120.16 from point() is shown as 120.160000.
        assertEquals("120.160000", fish.mBinding.tvLng.text.toString())
        assertEquals(View.VISIBLE, fish.mBinding.ivFishImg.visibility)

        // a history point from the server has no image
        map.open("\"type\":1")
        val history = map.panel<MapSpotFishAndHistoryFragment>()
        assertEquals("History point", history.mBinding.tvPointType.text.toString())
        assertEquals(View.GONE, history.mBinding.ivFishImg.visibility)
    }

    @Test
    fun anEditedPointKeepsItsTagBeyondTheFirstFourAndItsPhotosBeforeTheNewOne() {
        val userId = login()
        val old = uploaded("old.jpg")
        // Tag "7" lies beyond the first four tags the add screen shows.
        val id = onServer(point("Drop-off", tagId = "7", pics = old))
        val map = openMap().open("\"pointName\":\"Drop-off\"")
        val spot = map.panel<MapSpotMakerFragment>()
        spot.mBinding.tvEdit.performClick()
        val edit = map.panel<AddMakerPointFragment>()
        edit.mBinding.etName.setText("Drop-off north")
        // One new photo is picked from the album; it must come after the old URL.
        edit.pick(1, picture("new.jpg").path)
        edit.mBinding.tvAdd.performClick()

        // The server's record keeps its id and tag "7", and lists the old photo first and the new
        // one second.
        waitUntil("the server's change") { points.pointsOf(userId)[id]!!["pointName"] == "Drop-off north" }
        val saved = points.pointsOf(userId)[id]!!
        assertEquals("7", saved["tagId"])
        val urls = saved["medias"]!!.split(",")
        assertEquals(2, urls.size)
        assertEquals(old, urls[0])
        // Both the database row and the still-open panel pick up the new name, and the row is back
        // at status 4.
        waitUntil("the stored change") { stored(userId).single().let { it.pointName == "Drop-off north" && it.statusId == 4 } }
        waitUntil("the panel's new name") { spot.mBinding.tvPointName.text.toString() == "Drop-off north" }
        idleFor(500)
    }

    @Test
    fun editingAPointNeverUploadedSavesItOnTheServer() {
        val userId = login()
        online(false)
        // A point stored with status 1 has never reached the server.
        runBlocking { PointManage.instance.insertPoint(point("Inlet", status = 1)) }
        val map = openMap().open("\"pointName\":\"Inlet\"")
        map.panel<MapSpotMakerFragment>().mBinding.tvEdit.performClick()
        val edit = map.panel<AddMakerPointFragment>()
        edit.mBinding.etName.setText("Inlet east")
        // The network returns before saving, so the edit sends the point to the server as a new
        // one and the row takes the server's id.
        online(true)
        edit.mBinding.tvAdd.performClick()

        waitUntil("the server's point") { points.pointsOf(userId).isNotEmpty() }
        val saved = points.pointsOf(userId).values.single()
        assertEquals("Inlet east", saved["pointName"])
        waitUntil("the point in step") { stored(userId).single().statusId == 4 }
        assertEquals(saved["pointId"], stored(userId).single().pointId)
        idleFor(500)
    }

    @Test
    fun aPointDeletedOnlineLeavesTheServerAndOneDeletedOfflineLeavesItAtTheNextSync() {
        val userId = login()
        val gone = onServer(point("Old pier"))
        val later = onServer(point("Sandbar"))
        val map = openMap().open("\"pointName\":\"Old pier\"")
        // Records the current sync work, so the sync that the deletion starts can be told apart
        // from it.
        val firstSync = map.lastWorkId
        // Deleting asks for confirmation first.
        map.panel<MapSpotMakerFragment>().mBinding.ivDelete.performClick()
        confirmMessage()
        waitUntil("the server's deletion") { gone !in points.pointsOf(userId) }
        waitUntil("the local deletion") { stored(userId).map { it.pointName } == listOf("Sandbar") }
        // the deletion starts a sync, which is over before the user deletes the next point
        waitUntil("the sync") { map.lastWorkId != firstSync && WorkManager.getInstance(app).getWorkInfoById(map.lastWorkId!!).get().state.isFinished }

        // Offline, the delete marks the row status 3 and takes its marker off the map, while the
        // server keeps the point.
        online(false)
        map.open("\"pointName\":\"Sandbar\"").panel<MapSpotMakerFragment>().mBinding.ivDelete.performClick()
        confirmMessage()
        waitUntil("the point marked") { stored(userId).single().statusId == 3 }
        assertTrue(later in points.pointsOf(userId))
        waitUntil("the point off the map") { map.markerPoints.isEmpty() }

        online(true)
        // 700 ms of looper time pass before the sync button is tapped.
        idleFor(700)
        map.mBinding.lottieSync.performClick()
        // The sync deletes the point on the server first and then the local row.
        waitUntil("the server's deletion") { points.pointsOf(userId).isEmpty() }
        waitUntil("the local deletion") { stored(userId).isEmpty() }
        idleFor(500)
    }
}

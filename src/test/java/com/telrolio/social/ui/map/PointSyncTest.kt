/*
 * Checks who may sync the map's points and what a refused or delayed sync does, using PointRig's
 * login, server and database helpers. Logged out, the sync button only starts LoginActivity. A
 * token the server refuses logs the user out, opens login, shows the server's message and logs a
 * Failed state under the wu tag. The home map card inside MainActivity uploads a pending point
 * only after a delay. A fish point already on the server takes its image from the server's record
 * when the map syncs.
 */
package com.telrolio.social.ui.map

import com.telrolio.base.manager.UserManager
import com.telrolio.social.MainActivity
import com.telrolio.social.manage.PointManage
import com.telrolio.social.ui.login.LoginActivity
import com.telrolio.social.ui.login.idleFor
import com.telrolio.social.ui.login.routeFromThisApp
import com.telrolio.social.ui.login.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The sync of the map's points: who may sync, a refused token, and the home map card's delayed sync. */
@RunWith(RobolectricTestRunner::class)
class PointSyncTest : PointRig() {

    @Test
    fun loggedOutTheSyncButtonOpensLogin() {
        val map = openMap()
        map.mBinding.lottieSync.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(map).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRefusedTokenFailsTheSyncWithTheServersWordsLogsOutAndOpensLogin() {
        login()
        // The saved token is swapped for one the server does not know, so the sync's request is
        // refused.
        UserManager.setToken("stale")
        val map = openMap()
        map.mBinding.lottieSync.performClick()
        waitUntil("the refusal") { !UserManager.isUserLogin() }
        assertEquals(LoginActivity::class.java.name, shadowOf(map).nextStartedActivity.component!!.className)
        waitUntil("the failure shown") { ShadowToast.getTextOfLatestToast() == "please log in again" }
        waitUntil("the failure flow") { ShadowLog.getLogsForTag("wu").any { it.msg.startsWith("stateFlow:Failed") } }
    }

    @Test
    fun theHomeMapCardUploadsAPendingPointThreeSecondsAfterItOpens() {
        val userId = login()
        // A status-1 point waits in the database for upload.
        runBlocking { PointManage.instance.insertPoint(point("Weir", status = 1)) }
        routeFromThisApp()
        Robolectric.buildActivity(MainActivity::class.java).setup().also { pages += it }
        // After 2.5 s of looper time nothing has been uploaded yet, so the card's upload comes
        // later than that.
        idleFor(2500)
        assertTrue(points.pointsOf(userId).isEmpty())
        waitUntil("the upload") { points.pointsOf(userId).isNotEmpty() }
        assertEquals("Weir", points.pointsOf(userId).values.single()["pointName"])
        waitUntil("the point in step") { stored(userId).single().statusId == 4 }
        idleFor(500)
    }

    @Test
    fun aFishPointKnownHereTakesItsImageFromTheServersSonarsNotItsPhotos() {
        val userId = login()
        // The server keeps image sonar.jpg for the fish point, while the phone's copy has the same
        // pointId and an empty image.
        val fish = point("", type = 2, pics = "photo.jpg").apply { image = "sonar.jpg" }
        fish.pointId = onServer(fish)
        fish.image = ""
        runBlocking { PointManage.instance.insertPoint(fish) }
        openMap()
        // Opening the map syncs the row with the server's fields, so its image becomes sonar.jpg
        // and not the photo.
        waitUntil("the server's fields") { stored(userId).single().image.isNotEmpty() }
        assertEquals("sonar.jpg", stored(userId).single().image)
    }
}

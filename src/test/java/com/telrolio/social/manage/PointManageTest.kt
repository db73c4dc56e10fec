/*
 * Tests PointManage against a cleared database with no user logged in. The first test follows a
 * point created before login: it is given to the user by initPoint2User, renamed, marked deleted
 * with status 3 and then removed. The second test checks which of a user's points
 * queryUserMapPoint shows, according to type, status and the show flags.
 */
package com.telrolio.social.manage

import com.telrolio.base.bean.UserInfo
import com.telrolio.base.manager.UserManager
import com.telrolio.database.TelrolioDatabase
import com.telrolio.database.entity.PointEntity
import com.telrolio.social.app.SocialApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PointManageTest {
    private val manage = PointManage.instance

    @Before
    fun emptyDatabase() {
        TelrolioDatabase.getInstance(SocialApp.instance()).clearAllTables()
        UserManager.userLogout()
    }

    @Test
    fun aPointSavedBeforeLoginIsHandedToTheUserThenUpdatedMarkedAndDeleted() = runBlocking {
        val point = manage.createNewPoint(31.23, 121.47)
        // insertPoint returns the new row id, which is stored on the point so the id comparison
        // after the hand-over can match it.
        point.id = manage.insertPoint(point)
        // Created before any login, the point has an empty userId, and that is what initPoint2User
        // picks up.
        assertEquals("", point.userId)

        UserManager.setUserInfo(UserInfo("", false, false, "", "", "", "", "", "u1"))
        assertTrue(manage.initPoint2User())
        val mine = manage.queryAllPointByUser("u1")
        assertEquals(listOf(point.id), mine.map { it.id })

        mine[0].pointName = "reed bank"
        manage.updatePoint(mine[0])
        assertEquals("reed bank", manage.queryUserMapPoint("u1")[0].pointName)

        // deleted offline: kept with status 3, hidden from the map, still waiting for sync
        mine[0].statusId = 3
        // A status-3 point drops out of queryUserMapPoint but is still returned by
        // querySyncPoints.
        manage.updatePoint(mine[0])
        assertTrue(manage.queryUserMapPoint("u1").isEmpty())
        assertEquals(1, manage.querySyncPoints("u1").size)

        manage.deletePoint(mine[0])
        assertTrue(manage.queryAllPointByUser("u1").isEmpty())
    }

    @Test
    fun theMapShowsOnlyTheChosenTypesOfTheUsersLivePoints() = runBlocking {
        manage.insertPoints(listOf(point("u1", 4, 1), point("u1", 2, 4), point("u1", 1, 2),
            point("u1", 4, 3), point("u2", 4, 1)))

        // Of u1's four points, the one with status 3 is left out and u2's point is never shown.
        // The rest come back in insertion order as types 4, 2, 1.
        assertEquals(listOf(4, 2, 1), manage.queryUserMapPoint("u1").map { it.type })
        // Turning showFishesPoint off removes the type-2 point, leaving 4 and 1.
        assertEquals(listOf(4, 1), manage.queryUserMapPoint("u1", showFishesPoint = false).map { it.type })
        // With all three flags false, nothing is shown.
        assertTrue(manage.queryUserMapPoint("u1", false, false, false).isEmpty())
    }

    private fun point(user: String, type: Int, status: Int) = PointEntity().apply {
        userId = user
        this.type = type
        statusId = status
    }
}

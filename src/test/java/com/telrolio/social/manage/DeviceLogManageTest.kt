/*
 * Exercises DeviceLogManage against the app database under Robolectric, with every table cleared
 * and no user logged in before each test. The tests cover three things: a log's life from
 * recording through renaming, hand-over to the user who logs in, and deletion; which logs count as
 * waiting for upload and which as deleted, by their type value; and the totals map. The manager
 * and the database are both singletons, so the state each test relies on comes only from the wipe
 * in emptyDatabase.
 */
package com.telrolio.social.manage

import com.telrolio.base.bean.UserInfo
import com.telrolio.base.manager.UserManager
import com.telrolio.database.TelrolioDatabase
import com.telrolio.database.entity.LogEntity
import com.telrolio.database.entity.LogFrame
import com.telrolio.social.app.SocialApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceLogManageTest {
    private val manage = DeviceLogManage.instance
    private lateinit var db: TelrolioDatabase

    @Before
    fun emptyDatabase() {
        db = TelrolioDatabase.getInstance(SocialApp.instance())
        db.clearAllTables()
        UserManager.userLogout()
    }

    @Test
    fun aLogIsRecordedListedRenamedHandedToTheUserAndDeleted() = runBlocking {
        // as CatchXActivity records a run: the log, a frame a second with the step distance, the end
        db.logEntityDao().insertLogEntity(log("a", "", 0, 0.0, 0))
        for (step in listOf(0f, 12.5f, 7.5f)) {
            db.logFrameDao().insertLogFrame(LogFrame().apply { logId = "a"; distance = step })
            // The saved distance ends at 0 + 12.5 + 7.5 = 20.0, so updateLogDistance adds each
            // step to the stored distance rather than replacing it.
            db.logEntityDao().updateLogDistance("a", step.toDouble())
        }
        // The duration read back below equals the 125 passed here.
        db.logEntityDao().updateLogEndTime("a", 125)

        val saved = db.logEntityDao().getLogEntityList().single()
        assertEquals(20.0, saved.distance, 0.0)
        assertEquals(125, saved.duration)
        assertEquals(3, manage.getLogFrameEntity("a").size)

        saved.title = "morning"
        manage.getUpdateLogEntity(saved)
        // Logging in as u1 gives initLogEntity2User a user to hand the ownerless log "a" to; it
        // returns true because there was such a log.
        UserManager.setUserInfo(UserInfo("", false, false, "", "", "", "", "", "u1"))
        assertTrue(manage.initLogEntity2User())
        // The renamed title comes back from the user's upload list, so getUpdateLogEntity wrote
        // the change.
        val mine = manage.getUpLoadLogEntity()!!.single()
        assertEquals("morning", mine.title)

        manage.delLogFrameEntity("a")
        manage.delLogEntity(mine)
        assertTrue(manage.getLogFrameEntity("a").isEmpty())
        assertTrue(db.logEntityDao().getLogEntityList().isEmpty())
    }

    @Test
    fun theUserHasTheNewLogsToUploadAndTheDeletedOnesToDelete() = runBlocking {
        UserManager.setUserInfo(UserInfo("", false, false, "", "", "", "", "", "u1"))
        // Type 0 is new, 1 sent and 2 deleted. Only u1's type-0 log is listed for upload, so u2's
        // new log "other" is left out.
        listOf(log("new", "u1", 0, 0.0, 0), log("sent", "u1", 1, 0.0, 0),
            log("gone", "u1", 2, 0.0, 0), log("other", "u2", 0, 0.0, 0))
            .forEach { db.logEntityDao().insertLogEntity(it) }

        assertEquals(listOf("new"), manage.getUpLoadLogEntity()!!.map { it.logId })
        assertEquals(listOf("gone"), manage.getDeletedLogEntity().map { it.logId })
    }

    @Test
    fun theTotalsCountTheLogsAndSumWholeMetresAndSeconds() = runBlocking {
        // With no logs, every total is 0.
        @Suppress("DEPRECATION")
        assertEquals(mapOf("sailHours" to 0, "sailKilo" to 0, "sailTimes" to 0), manage.getLogTotalDuration())

        db.logEntityDao().insertLogEntity(log("a", "u1", 0, 1.6, 30))
        db.logEntityDao().insertLogEntity(log("b", "u2", 1, 2.6, 45))
        @Suppress("DEPRECATION")
        assertEquals(mapOf("sailHours" to 75, "sailKilo" to 4, "sailTimes" to 2), manage.getLogTotalDuration())
    }

    private fun log(id: String, owner: String, state: Int, metres: Double, seconds: Int) = LogEntity().apply {
        logId = id
        ownerId = owner
        type = state
        distance = metres
        duration = seconds
    }
}

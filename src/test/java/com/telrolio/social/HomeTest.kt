/*
 * Runs the social app's MainActivity home screen under Robolectric against a UserServer and the
 * LogApi registered on it, so the home's requests are answered locally. setUp logs out, empties
 * the Room database, starts the server, routes ARouter from this app and starts WorkManager. Each
 * activity a test opens is kept in pages and destroyed newest first afterwards. Tests cover the
 * logged-out panel, the user's name and sailing totals, banners, the device pager, version
 * prompts, the worker that syncs logs with the server, the CatchX connection dialog and the debug
 * screen, with loggedIn and log building the user and log rows they need.
 */
package com.telrolio.social

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrolio.catchx.R as CatchxR
import com.alibaba.android.arouter.launcher.ARouter
import com.telrolio.base.arouterpath.SocialPath
import com.telrolio.base.manager.UserManager
import com.telrolio.catchx.Await
import com.telrolio.catchx.guide.GuideCatchx
import com.telrolio.catchx.ui.activity.CatchXActivity
import com.telrolio.catchx.ui.activity.CatchXLogIndexActivity
import com.telrolio.database.TelrolioDatabase
import com.telrolio.database.entity.LogEntity
import com.telrolio.database.entity.LogFrame
import com.telrolio.retrofit.RetrofitManager
import com.telrolio.social.api.LogService
import com.telrolio.social.api.UserService
import com.telrolio.social.app.SocialApp
import com.telrolio.social.ui.TestActivity
import com.telrolio.social.ui.login.LoginActivity
import com.telrolio.social.ui.login.UserServer
import com.telrolio.social.ui.login.idleFor
import com.telrolio.social.ui.login.itemAt
import com.telrolio.social.ui.login.latestDialog
import com.telrolio.social.ui.login.loginAs
import com.telrolio.social.ui.login.routeFromThisApp
import com.telrolio.social.ui.login.startWorkManager
import com.telrolio.social.ui.login.waitUntil
import com.telrolio.social.ui.map.PointTestActivity
import com.telrolio.social.ui.mine.MineActivity
import com.telrolio.social.ui.teach.TeachActivity
import com.telrolio.socialbase.net.createApi
import com.telrolio.sonarx.ui.SonarMainActivity
import com.telrolio.stub.BaitBoat
import com.telrolio.stub.LogApi
import com.telrolio.stub.UserApi
import com.telrolio.update.ui.activity.DeviceFirmwareActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var server: UserServer
    private lateinit var logs: LogApi
    /**
     * Every ActivityController a test builds; tearDown destroys them newest first and skips any
     * already destroyed.
     */
    private val pages = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        UserManager.userLogout()
        TelrolioDatabase.getInstance(SocialApp.instance()).clearAllTables()
        server = UserServer()
        routeFromThisApp()
        startWorkManager()
        // LogApi works on the server's api and registers with the same server, so logsOf shows
        // what the worker uploaded.
        logs = LogApi(server.api).also { it.register(server.server) }
    }

    @After
    fun tearDown() {
        pages.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        server.stop()
    }

    private fun openHome(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { pages += it }.get()

    /** The next screen the activity starts (ARouter's routes pass its interceptor thread first). */
    private fun Activity.next(): Intent {
        var next: Intent? = null
        // Polls until the shadow reports a started activity and then returns it; each call takes
        // one started intent off the shadow.
        waitUntil("the next screen") { next = shadowOf(this).nextStartedActivity; next != null }
        return next!!
    }

    @Test
    fun loggedOutTheHomeRouteShowsTheLoginPanelWhichOpensLogin() {
        // The ARouter navigation starts from TestActivity as its context, so the started intent is
        // read from it.
        val splash = Robolectric.buildActivity(TestActivity::class.java).setup().also { pages += it }.get()
        ARouter.getInstance().build(SocialPath.HOME_PATH).navigation(splash)
        assertEquals(MainActivity::class.java.name, splash.next().component!!.className)

        val home = openHome()
        // The logout in setUp leaves the login panel visible and the user info hidden.
        assertEquals(View.VISIBLE, home.mBinding.llUnLogin.visibility)
        assertEquals(View.GONE, home.mBinding.clInfo.visibility)
        home.mBinding.llUnLogin.performClick()
        assertEquals(LoginActivity::class.java.name, home.next().component!!.className)
    }

    @Test
    fun loggedInTheNameAndStatsComeFromTheServer() {
        // 5400 s shows as "1.5H", 1234 m as "1.2KM", and the 3 sails as the count.
        server.api.addSail(loggedIn(), 5400, 1234, 3)
        val b = openHome().mBinding
        // The name arrives asynchronously from the server, so the other checks wait for it first.
        waitUntil("the user") { b.tvUserName.text.toString() == "User 8000" }
        assertEquals(View.VISIBLE, b.clInfo.visibility)
        assertEquals(View.GONE, b.llUnLogin.visibility)
        assertEquals("1.5H", b.tvSailingTime.text.toString())
        assertEquals("1.2KM", b.tvSailingMileage.text.toString())
        assertEquals("3", b.tvSailingCount.text.toString())
    }

    @Test
    fun theServersBannerShowsAndATapOpensItsLink() {
        server.api.banner("Web", "https://example.org/catchx", UserApi.picture(0x336699), "b.png")
        val home = openHome()
        // The banner's ViewPager2 holds its pages in a RecyclerView as child 0; a page must be
        // both in the adapter and laid out before it can be clicked.
        val pager = home.mBinding.banner.viewPager2.getChildAt(0) as RecyclerView
        waitUntil("the banner") { (pager.adapter?.itemCount ?: 0) > 0 && pager.childCount > 0 }
        pager.getChildAt(0).performClick()
        val open = home.next()
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("https://example.org/catchx", open.dataString)
    }

    @Test
    fun theDevicePagerShowsTheSonarAndEachEntryOpensItsScreen() {
        // With sonarx as the connected device, the pager starts on page 0 and, being on the first
        // page, hides the left arrow.
        UserManager.setConnectDevice("sonarx")
        val home = openHome()
        val b = home.mBinding
        assertEquals(0, b.vpDevice.currentItem)
        assertEquals("水蜈蚣探鱼器", b.tvDeviceName.text.toString())
        assertEquals(View.GONE, b.ivLeft.visibility)

        b.tvStart.performClick()
        assertEquals(SonarMainActivity::class.java.name, home.next().component!!.className)
        b.tvDroneUpdate.performClick()
        // navigated without a context: the application starts it
        var update: Intent? = null
        waitUntil("the update screen") { update = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; update != null }
        assertEquals(DeviceFirmwareActivity::class.java.name, update!!.component!!.className)
        b.tvTeach.performClick()
        assertEquals(TeachActivity::class.java.name, home.next().component!!.className)
        b.ivSetting.performClick()
        assertEquals(MineActivity::class.java.name, home.next().component!!.className)
    }

    @Test
    fun aNewerVersionIsPromptedAndAForcedOneCannotBeSkipped() {
        // Release 1200 is expected to bring no prompt: once the banners load the home has had its
        // responses, and 500 ms later there is still no dialog.
        server.api.release("1.2.0", 1200, "Same", "", 0)
        val same = openHome()
        waitUntil("the banners") { same.mViewModel.mBanners.value != null }
        idleFor(500)
        assertNull(ShadowDialog.getLatestDialog())

        // Release 1300 with flag 0 brings a prompt whose skip button is visible.
        server.api.release("1.3.0", 1300, "Version 1.3.0", "Faster", 0)
        openHome()
        waitUntil("the prompt") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(View.VISIBLE, latestDialog().findViewById<View>(R.id.tv_no_update).visibility)

        // With flag 1 the skip button is gone, and back doesn't close the dialog.
        server.api.release("2.0.0", 2000, "Version 2.0.0", "Must", 1)
        openHome()
        waitUntil("the forced prompt") { latestDialog().findViewById<TextView>(R.id.tv_title).text == "Version 2.0.0" }
        assertEquals(View.GONE, latestDialog().findViewById<View>(R.id.tv_no_update).visibility)
        latestDialog().onBackPressed()
        assertTrue(latestDialog().isShowing)
    }

    @Test
    fun theWorkerUploadsNewLogsAndDeletesRemovedOnesThenTheStatsRefresh() {
        val me = loggedIn()
        val db = TelrolioDatabase.getInstance(SocialApp.instance())
        // "new" has type 0 and one frame, and "gone" has type 2. After the sync the worker is
        // expected to upload "new" and set its type to 1, and to delete "gone" on the server and
        // locally, frames included.
        db.logEntityDao().insertLogEntity(log("new", me, 0, 1234.0, 5400))
        db.logFrameDao().insertLogFrame(LogFrame().apply { logId = "new"; distance = 1234f })
        db.logEntityDao().insertLogEntity(log("gone", me, 2, 100.0, 60))
        // "gone" was uploaded before: the server counts it until the worker deletes it
        runBlocking { createApi<LogService>().saveLog(mapOf("logId" to "gone", "duration" to "60", "distance" to "100", "frames" to "[]")) }

        val b = openHome().mBinding
        // The totals count only "new": one sail of 5400 s, shown as 1.5H.
        waitUntil("the new totals") { b.tvSailingCount.text.toString() == "1" && b.tvSailingTime.text.toString() == "1.5H" }
        assertEquals(setOf("new"), logs.logsOf(me).keys)
        assertEquals(1L, logs.logsOf(me).getValue("new")[2])
        assertEquals(listOf("new" to 1), db.logEntityDao().getLogEntityList().map { it.logId to it.type })
        assertTrue(db.logFrameDao().getPointList("gone").isEmpty())
    }

    @Test
    fun theCatchXPageAsksForTheBoatOpensTheConsoleAndTheReturnSyncsTheLogs() {
        val me = loggedIn()
        // The boat is already listening before the dialog asks for its port.
        val boat = BaitBoat(0, 30.25, 120.14)
        for (type in 1..4) GuideCatchx.setGuideFlag(type, 2)
        val home = openHome()
        val b = home.mBinding
        // ivRight moves the device pager to the CatchX page.
        b.ivRight.performClick()
        assertEquals("CatchX", b.tvDeviceName.text.toString())
        b.tvStart.performClick()
        latestDialog().findViewById<EditText>(R.id.dialog_ip).setText("127.0.0.1")
        // without a port the dialog stays, asking for it
        latestDialog().findViewById<EditText>(R.id.dialog_port).setText("")
        latestDialog().findViewById<View>(R.id.btn_pos).performClick()
        assertTrue(latestDialog().isShowing)
        latestDialog().findViewById<EditText>(R.id.dialog_port).setText(boat.port.toString())
        latestDialog().findViewById<View>(R.id.btn_pos).performClick()
        // A valid IP and port start CatchXActivity, and the test builds the console from that same
        // intent.
        val open = home.next()
        assertEquals(CatchXActivity::class.java.name, open.component!!.className)
        val console = Robolectric.buildActivity(CatchXActivity::class.java, open).setup().also { pages += it }.get()
        try {
            // The boat is closed in finally, so it stops even if the connected state never shows.
            Await.until(30_000, 0) { console.findViewById<TextView>(CatchxR.id.tvShipState).text == "Connected · Hold" }
        } finally {
            boat.close()
        }
        // A trip row written after the console ran; handing home the console's result is expected
        // to start the sync that puts it on the server.
        TelrolioDatabase.getInstance(SocialApp.instance()).logEntityDao().insertLogEntity(log("trip", me, 0, 500.0, 600))
        shadowOf(home).receiveResult(open, Activity.RESULT_CANCELED, null)
        waitUntil("the trip on the server") { "trip" in logs.logsOf(me).keys }
    }

    @Test
    fun anUploadedTripDeletedInTheLogListLeavesTheServerAtTheNextSync() {
        val me = loggedIn()
        val db = TelrolioDatabase.getInstance(SocialApp.instance())
        db.logEntityDao().insertLogEntity(log("trip", me, 0, 1234.0, 5400))
        val first = openHome().mBinding
        // The first home screen uploads the trip before it is deleted in the list.
        waitUntil("the upload") { first.tvSailingCount.text.toString() == "1" }

        val list = Robolectric.buildActivity(CatchXLogIndexActivity::class.java).setup().also { pages += it }.get()
        // Deleting the first row asks for confirmation; btn_pos confirms it, and the list's sum
        // drops to 0.
        list.findViewById<RecyclerView>(CatchxR.id.recycler).itemAt(0).findViewById<View>(CatchxR.id.tv_delete).performClick()
        idleFor(100)
        latestDialog().findViewById<View>(CatchxR.id.btn_pos).performClick()
        assertEquals("0", list.findViewById<TextView>(CatchxR.id.tvSumNum).text.toString())

        // the next start of the home screen syncs: the server drops the trip, and so does the home screen
        val b = openHome().mBinding
        waitUntil("the totals without the trip") { b.tvSailingTime.text.toString() == "0MIN" && b.tvSailingCount.text.toString() == "0" }
        assertTrue(logs.logsOf(me).isEmpty())
        assertTrue(db.logEntityDao().getLogEntityList().isEmpty())
    }

    @Test
    fun theDebugScreenSwitchesTheServerAndOpensThePointTest() {
        val test = Robolectric.buildActivity(TestActivity::class.java).setup().also { pages += it }.get()
        val spinner = test.mBinding.spinner
        // The spinner is measured and laid out at 800 by 100 px before its selection changes, and
        // setSelection(1, false) then picks the second entry without animation.
        spinner.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        spinner.layout(0, 0, 800, 100)
        spinner.setSelection(1, false)
        idleFor(100)
        // The second entry switches RetrofitManager's base URL to the local server asserted here.
        assertEquals("http://127.0.0.1:18080/", RetrofitManager.getInstance().retrofit.baseUrl().toString())
        test.mBinding.btnPoint.performClick()
        val point = test.next()
        assertEquals(PointTestActivity::class.java.name, point.component!!.className)
        // Building PointTestActivity from the started intent checks that it can start.
        Robolectric.buildActivity(PointTestActivity::class.java, point).setup().also { pages += it }
    }

    /** Logs a user in and keeps the server's user info, as the login screen does; its id. */
    private fun loggedIn(): String {
        // Logs in through the server's helper with a fixed phone number, then fetches the user
        // info with UserService and stores it in UserManager, as the login screen would.
        server.loginAs("13800138000")
        val info = runBlocking { createApi<UserService>().getUserInfo().data!! }
        UserManager.setUserInfo(info)
        return info.userId
    }

    /**
     * Builds a LogEntity without saving it, owned by owner, with the given type, distance in
     * metres and duration in seconds; callers insert it themselves.
     */
    private fun log(id: String, owner: String, type: Int, metres: Double, seconds: Int) = LogEntity().apply {
        logId = id
        ownerId = owner
        this.type = type
        distance = metres
        duration = seconds
        createTime = System.currentTimeMillis()
    }
}

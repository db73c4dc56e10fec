/*
 * Covers the teaching-video screens under Robolectric against VideoServer. It checks
 * TeachActivity's device tabs and video grid, its error view and retry, and TeachVideoActivity
 * playing clips through the shadowed MediaPlayer. setUp creates a VideoServer, which points
 * RetrofitManager at itself and configures the MediaPlayer shadow; tearDown stops it. Player tests
 * take their clips from videos(), which asks the same API the app uses, and build the start intent
 * with intentFor. Views inside the player are found with the find extension from VideoServer.kt.
 */
package com.telrolio.social.ui.teach

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.telrolio.mytest.video.videocontroller.CloseControlView
import com.telrolio.mytest.video.videocontroller.CompleteView
import com.telrolio.mytest.video.videocontroller.ErrorView
import com.telrolio.mytest.video.videocontroller.VideoController
import com.telrolio.mytest.video.videocontroller.VodControlView
import com.telrolio.retrofit.RetrofitManager
import com.telrolio.social.R
import com.telrolio.social.api.VideoService
import com.telrolio.social.bean.TeachVideoBean
import com.telrolio.social.ui.login.idleFor
import com.telrolio.social.ui.login.waitUntil
import com.telrolio.socialbase.net.createApi
import com.telrolio.stub.VideoApi
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import xyz.doikki.videoplayer.player.VideoView

@RunWith(RobolectricTestRunner::class)
class TeachTest {
    private lateinit var server: VideoServer

    @Before
    fun setUp() {
        server = VideoServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun oneTabPerDeviceTypeAndAGridOfItsVideosThatOpensThePlayer() {
        val activity = Robolectric.buildActivity(TeachActivity::class.java).setup().get()
        val tabs = activity.mBinding.tabLayout
        // The tabs come from the server's device list, which has two entries here, and their names
        // are compared in order.
        waitUntil("the device tabs") { tabs.tabCount == 2 }
        assertEquals(listOf("CatchX", "SonarX"), (0 until 2).map { tabs.getTabAt(it)!!.text.toString() })

        // The first TeachFragment found is taken as the page of the first tab, CatchX.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<TeachFragment>().first()
        val grid = page.mBinding.rlvList
        waitUntil("the CatchX videos") { grid.adapter?.itemCount == 3 }
        // The three CatchX videos are shown in a grid of three columns.
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
        // Gives the grid time to lay out. Until it has laid out, the view-holder lookup below has
        // nothing to return.
        idleFor(100)
        val first = grid.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Charging and launching", first.findViewById<android.widget.TextView>(R.id.tv_video_title).text)

        first.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TeachVideoActivity::class.java.name, started.component!!.className)
        // The clip travels as a Serializable extra under the key video. Its path is the server's
        // file address for the clip, built on baseUrl.
        val video = started.getSerializableExtra("video") as TeachVideoBean
        assertEquals(server.baseUrl + "video/file/catchx_launch.mp4", video.path)
    }

    @Test
    fun aFailedLoadShowsTheErrorViewAndRetryReloads() {
        // Binds port 0 to obtain a free port and closes the socket at once, so connections to that
        // port are refused.
        val closed = ServerSocket(0).use { it.localPort }
        RetrofitManager.getInstance().config().setBaseUrl("http://127.0.0.1:$closed/")
        val activity = Robolectric.buildActivity(TeachActivity::class.java).setup().get()
        // Looked up on every call because the error view is only present while loading fails;
        // sbase_tv_refresh is its retry control.
        val error = { activity.findViewById<View>(com.telrolio.socialbase.R.id.sbase_tv_refresh) }
        waitUntil("the error view") { error()?.isShown == true }
        // While the error view shows, the content root is hidden and no tabs exist.
        assertFalse(activity.mBinding.root.isShown)
        assertEquals(0, activity.mBinding.tabLayout.tabCount)

        // Retrofit is pointed back at the server before the retry tap, so the reload can succeed.
        RetrofitManager.getInstance().config().setBaseUrl(server.baseUrl)
        error()!!.performClick()
        waitUntil("the device tabs") { activity.mBinding.tabLayout.tabCount == 2 }
        assertTrue(activity.mBinding.root.isShown)
        assertFalse(error()!!.isShown)
    }

    @Test
    fun theVideoPlaysPausesOnLeavingResumesOnReturnAndShowsComplete() {
        val controller = Robolectric.buildActivity(TeachVideoActivity::class.java, intentFor(videos().first())).setup()
        val player = controller.get().mBinding.player
        // Playback starts by itself once preparing ends, prepareMillis after setup, which is 1000
        // ms by default.
        waitUntil("playing") { player.currentPlayState == VideoView.STATE_PLAYING }
        assertTrue(player.find<VodControlView>()!!.visibility == View.VISIBLE)

        // Pausing the activity pauses the player, and resuming it plays again.
        controller.pause()
        assertEquals(VideoView.STATE_PAUSED, player.currentPlayState)
        controller.resume()
        assertEquals(VideoView.STATE_PLAYING, player.currentPlayState)
        // locking the controls leaves the close button as it is
        player.find<VideoController>()!!.setLocked(true)
        assertTrue(player.find<CloseControlView>()!!.closeView.visibility == View.VISIBLE)

        // Advances past the clip length given by VideoApi.VIDEO_MILLIS plus 100 ms, so playback
        // completes and CompleteView shows.
        idleFor(VideoApi.VIDEO_MILLIS.toLong() + 100)
        assertEquals(VideoView.STATE_PLAYBACK_COMPLETED, player.currentPlayState)
        assertEquals(View.VISIBLE, player.find<CompleteView>()!!.visibility)
    }

    @Test
    fun aVideoThatCannotBeLoadedShowsTheErrorState() {
        // The server has no MP4 at this path, so VideoServer's media info provider posts an I/O
        // error once prepareMillis has passed.
        val missing = videos().first().copy(path = server.baseUrl + "video/file/missing.mp4")
        val player = Robolectric.buildActivity(TeachVideoActivity::class.java, intentFor(missing)).setup().get().mBinding.player
        waitUntil("the error") { player.currentPlayState == VideoView.STATE_ERROR }
        val error = player.find<ErrorView>()!!
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(
            RuntimeEnvironment.getApplication().getString(R.string.social_teach_video_error),
            error.findViewById<android.widget.TextView>(R.id.message).text.toString()
        )
    }

    @Test
    fun leavingWhileItPreparesPlaysOnReturn() {
        val controller = Robolectric.buildActivity(TeachVideoActivity::class.java, intentFor(videos().last())).setup()
        val player = controller.get().mBinding.player
        // Right after setup the player is still inside the prepare delay.
        assertEquals(VideoView.STATE_PREPARING, player.currentPlayState)
        // Leaving and returning before preparing ends must not lose the start: playback still
        // begins.
        controller.pause()
        controller.resume()
        waitUntil("playing") { player.currentPlayState == VideoView.STATE_PLAYING }
    }

    /**
     * Fetches the sonarx list from the same API the screens call.
     */
    private fun videos(): List<TeachVideoBean> =
        runBlocking { createApi<VideoService>().getTeachVideos("sonarx").data!! }

    /** The intent the grid starts the player with (TeachVideoActivity.start). */
    private fun intentFor(video: TeachVideoBean) =
        Intent(RuntimeEnvironment.getApplication(), TeachVideoActivity::class.java).putExtra("video", video)
}

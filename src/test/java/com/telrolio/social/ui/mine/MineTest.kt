/*
 * Checks MineFragment, the profile screen, under Robolectric in landscape against a local
 * UserServer. The tests cover showing the profile, renaming, logging out, uploading an avatar
 * through the picture picker, the cache size and clearing it, and the version check. Each test
 * starts logged out with a fresh server, which tearDown stops; the activities openMine builds are
 * not destroyed. Dialogs are driven through latestDialog, confirmMessage and clickMenuItem, and
 * server answers are awaited with waitUntil.
 */
package com.telrolio.social.ui.mine

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.telrolio.base.manager.UserManager
import com.telrolio.social.R
import com.telrolio.social.ui.login.UserServer
import com.telrolio.social.ui.login.clickMenuItem
import com.telrolio.social.ui.login.confirmMessage
import com.telrolio.social.ui.login.idleFor
import com.telrolio.social.ui.login.latestDialog
import com.telrolio.social.ui.login.loginAs
import com.telrolio.social.ui.login.page
import com.telrolio.social.ui.login.waitUntil
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "land")
class MineTest {
    private lateinit var server: UserServer

    @Before
    fun setUp() {
        UserManager.userLogout()
        server = UserServer()
    }

    @After
    fun tearDown() = server.stop()

    private fun openMine(): MineFragment {
        val activity = Robolectric.buildActivity(MineActivity::class.java).setup().get()
        return activity.page() as MineFragment
    }

    @Test
    fun theProfileShowsAndTheUserRenamesAndLogsOut() {
        server.loginAs("13800138000")
        val mine = openMine()
        val b = mine.mBinding
        // The server answers this phone number with the name User 8000. A new user's sailing time
        // and count both start at zero.
        waitUntil("the profile") { b.tvUserName.text.toString() == "User 8000" }
        assertEquals(View.VISIBLE, b.clInfo.visibility)
        assertEquals("0MIN", b.tvSailingTime.text.toString())
        assertEquals("0", b.tvSailingCount.text.toString())

        b.tvUserName.performClick()
        // Tapping the name opens the rename dialog. After confirming, both the view and the
        // UserInfo cached in UserManager must carry the new name.
        val dialog = latestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<EditText>(R.id.et_name).setText("Ann")
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        waitUntil("the new name") { b.tvUserName.text.toString() == "Ann" }
        assertEquals("Ann", UserManager.getUserInfo()!!.nickName)

        idleFor(700)
        b.tvLoginOut.performClick()
        confirmMessage()
        // After confirmation, logout takes effect with no wait: the login state and the login
        // panel are checked straight away.
        assertFalse(UserManager.isUserLogin())
        assertEquals(View.VISIBLE, b.llUnLogin.visibility)
        assertEquals(View.GONE, b.clInfo.visibility)
    }

    @Test
    fun anAvatarPickedFromTheAlbumIsUploadedAndShown() {
        // Storage permissions are granted up front so no permission prompt stands between the
        // avatar menu and the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        server.loginAs("13800138000")
        val mine = openMine()
        waitUntil("the profile") { UserManager.getUserInfo() != null }

        mine.mBinding.ivHead.performClick()
        // Item 1 of the avatar menu opens the album picker.
        clickMenuItem(1)
        val picker = shadowOf(mine.requireActivity()).nextStartedActivity
        assertEquals(PictureSelectorWeChatStyleActivity::class.java.name, picker.component!!.className)

        // the picker answers with a picture of the album
        val picture = File(RuntimeEnvironment.getApplication().filesDir, "fish.jpg").apply { writeBytes(ByteArray(300) { it.toByte() }) }
        // Delivers the picked file through the static listener in PictureSelectionConfig, in place
        // of the picker activity. The file holds the values 0 to 299 cut to bytes, so the served
        // copy can be compared byte for byte.
        PictureSelectionConfig.listener.onResult(listOf(LocalMedia().apply { path = picture.path }))
        waitUntil("the upload") { UserManager.getUserInfo()!!.avatar.isNotEmpty() }
        // Downloads the avatar URL the server stored and checks it serves exactly the picked
        // bytes, which shows the whole file was uploaded.
        val served = OkHttpClient().newCall(Request.Builder().url(UserManager.getUserInfo()!!.avatar).build()).execute()
        assertArrayEquals(picture.readBytes(), served.body!!.bytes())
    }

    @Test
    fun theCacheSizeShowsAndClears() {
        val app = RuntimeEnvironment.getApplication()
        // Writes 5 * 1024 bytes into a cache subfolder; the cache row shows this as 5K. The file
        // sits in a subfolder, so the row must count nested files.
        File(app.cacheDir, "pictures").apply { mkdirs() }.resolve("a.jpg").writeBytes(ByteArray(5 * 1024))
        val mine = openMine()
        assertEquals("5K", mine.mBinding.tvClearCache.text.toString())

        mine.mBinding.tvClearCache.performClick()
        confirmMessage()
        assertEquals("0K", mine.mBinding.tvClearCache.text.toString())
        // Clearing leaves the cache directory empty, with the subfolder itself gone too.
        assertTrue(app.cacheDir.listFiles()!!.isEmpty())
    }

    @Test
    fun checkingTheVersionOffersTheNewerOne() {
        val mine = openMine()
        mine.mBinding.tvCheckVersion.performClick()
        // With no newer release on the server, the check only shows the latest-version toast.
        waitUntil("the answer") { ShadowToast.getTextOfLatestToast() == mine.getString(R.string.social_mine_is_last_version) }

        // Publishes version 1.3.0 on the server. The next check must open the update dialog titled
        // with this release's title.
        server.api.release("1.3.0", 1300, "Version 1.3.0", "Steadier sonar", 0)
        idleFor(700)
        mine.mBinding.tvCheckVersion.performClick()
        waitUntil("the update dialog") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_title)?.text?.toString() == "Version 1.3.0" }
        assertTrue(latestDialog().isShowing)
    }
}

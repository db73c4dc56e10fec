/*
 * Drives MineActivity's account page, the bind-phone flow and the about page under Robolectric, in
 * landscape, against a local UserServer. Each test starts logged out with a new server. It logs in
 * either with a token from the API or with loginAs, then reaches the account page through
 * openAccount. Every ActivityController a test builds goes into pages, and tearDown uses that list
 * to destroy whatever is still alive before stopping the server. Network answers arrive off the
 * test thread, so state changes are awaited with waitUntil rather than checked at once.
 */
package com.telrolio.social.ui.mine

import android.app.Activity
import android.view.View
import com.telrolio.base.manager.UserManager
import com.telrolio.social.R
import com.telrolio.social.api.UserService
import com.telrolio.social.ui.login.BindPhoneFragment
import com.telrolio.social.ui.login.BindVerifyFragment
import com.telrolio.social.ui.login.UserServer
import com.telrolio.social.ui.login.confirmMessage
import com.telrolio.social.ui.login.idleFor
import com.telrolio.social.ui.login.loginAs
import com.telrolio.social.ui.login.page
import com.telrolio.social.ui.login.type
import com.telrolio.social.ui.login.waitUntil
import com.telrolio.social.ui.login.weChatAnswer
import com.telrolio.social.ui.login.weChatRequestState
import com.telrolio.social.ui.startup.AgreementActivity
import com.telrolio.socialbase.net.ApiResult
import com.telrolio.socialbase.net.createApi
import com.telrolio.ydkj.wxapi.WXEntryActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "land")
class AccountTest {
    private lateinit var server: UserServer
    /**
     * Holds the controllers of every activity a test builds so tearDown can destroy them. It is
     * star-typed because the controllers hold different activity classes.
     */
    private val pages = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        UserManager.userLogout()
        server = UserServer()
    }

    @After
    fun tearDown() {
        // Reversed so screens opened later, such as the bind screen started from MineActivity, go
        // down before the screen that opened them. Activities already destroyed are skipped rather
        // than driven through the lifecycle a second time.
        pages.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        server.stop()
    }

    /**
     * Requires a login beforehand. It waits for the profile to reach UserManager, taps the account
     * row, and returns the activity together with the AccountFragment it now shows.
     */
    private fun openAccount(): Pair<MineActivity, AccountFragment> {
        val activity = Robolectric.buildActivity(MineActivity::class.java).setup().also { pages += it }.get()
        waitUntil("the profile") { UserManager.getUserInfo() != null }
        (activity.page() as MineFragment).mBinding.tvAccount.performClick()
        waitUntil("the account page") { activity.page() is AccountFragment }
        return activity to activity.page() as AccountFragment
    }

    @Test
    fun aWeChatUserBindsAPhoneFromTheAccountPage() {
        // Logs in through the WeChat-code login call and stores the returned token. A user logged
        // in this way is expected to have no phone, so the bind-phone row must appear.
        UserManager.setToken(runBlocking { createApi<UserService>().userLoginByWechat("wx-code-of-bob").data!!.token })
        val (mine, account) = openAccount()
        waitUntil("the account") { account.mBinding.tvBindPhone.visibility == View.VISIBLE }

        account.mBinding.tvBindPhone.performClick()
        // The account page starts the bind screen for a result. Robolectric only records that
        // start, so the recorded intent is built into a live activity by hand.
        val started = shadowOf(mine).nextStartedActivityForResult
        assertEquals(BindPhoneActivity::class.java.name, started.intent.component!!.className)
        val bind = Robolectric.buildActivity(BindPhoneActivity::class.java, started.intent).setup().also { pages += it }.get()
        (bind.page() as BindPhoneFragment).mBinding.etPhone.setText("139 0000 2222")
        (bind.page() as BindPhoneFragment).mBinding.btnNext.performClick()
        waitUntil("the code page") { bind.page() is BindVerifyFragment }
        (bind.page() as BindVerifyFragment).mBinding.codeView.type(server.texts.getValue("13900002222"))
        waitUntil("the bind") { bind.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(bind).resultCode)

        // Robolectric does not pass results between activities on its own, so the result is handed
        // to MineActivity by hand. The account page then shows the number masked, so 139 0000 2222
        // becomes 139****2222.
        shadowOf(mine).receiveResult(started.intent, Activity.RESULT_OK, null)
        waitUntil("the bound phone") { account.mBinding.tvPhone.text.toString() == "139****2222" }
        assertEquals(View.GONE, account.mBinding.tvBindPhone.visibility)
    }

    @Test
    fun theUserUnbindsAndBindsWeChat() {
        server.loginAs("13800138000")
        // Binds this WeChat code to the phone-logged user before the page opens, so the page first
        // shows the bound label.
        runBlocking { createApi<UserService>().userBindAccount("wx-code-of-cat", 0) }
        val (mine, account) = openAccount()
        val bound = mine.getString(R.string.social_mine_go_binded)
        val unbound = mine.getString(R.string.social_mine_go_bind)
        waitUntil("the bound WeChat") { account.mBinding.tvBindWechat.text.toString() == bound }

        account.mBinding.tvBindWechat.performClick()
        // Unbinding asks for confirmation first, and confirmMessage taps the dialog's confirm
        // button.
        confirmMessage()
        waitUntil("the unbinding") { account.mBinding.tvBindWechat.text.toString() == unbound }

        // binding again: the WeChat app's answer comes back through WXEntryActivity
        idleFor(600)
        // The state the bind click put into its request must come back in the answer. The answer
        // is delivered by building WXEntryActivity with an intent that carries the code and that
        // state.
        val state = weChatRequestState(account.mBinding.tvBindWechat)
        pages += Robolectric.buildActivity(WXEntryActivity::class.java, weChatAnswer("wx-code-of-cat", state)).setup()
        waitUntil("the binding") { account.mBinding.tvBindWechat.text.toString() == bound }
    }

    @Test
    fun theUserDeletesTheAccountAndMineShowsTheLoginPanel() {
        server.loginAs("13800138000")
        val (mine, account) = openAccount()
        // Kept so the old token can be tried again once the account is deleted.
        val token = UserManager.getToken()
        account.mBinding.tvCancelAccount.performClick()
        confirmMessage()
        // Deletion pops the activity back to MineFragment.
        waitUntil("the deletion") { mine.page() is MineFragment }
        assertFalse(UserManager.isUserLogin())
        // Mine, back from the account page, shows the login panel and no user
        val back = (mine.page() as MineFragment).mBinding
        waitUntil("the login panel") { back.llUnLogin.visibility == View.VISIBLE && back.clInfo.visibility == View.GONE }
        // Restores the deleted account's token and asks for the profile. An UNAUTHORIZED answer
        // shows the account is gone on the server, not only logged out locally.
        assertEquals(ApiResult.UNAUTHORIZED, runBlocking {
            UserManager.setToken(token)
            createApi<UserService>().getUserInfo().code
        })
    }

    @Test
    fun aboutShowsTheVersionAndOpensTheAgreements() {
        // No login is made here, because the about page is opened from MineFragment without an
        // account.
        val activity = Robolectric.buildActivity(MineActivity::class.java).setup().also { pages += it }.get()
        (activity.page() as MineFragment).mBinding.tvAboutUs.performClick()
        waitUntil("the about page") { activity.page() is AboutFragment }
        val about = activity.page() as AboutFragment
        assertEquals("v1.2.0", about.mBinding.tvVersion.text.toString())

        about.mBinding.tvPrivacy.performClick()
        // The privacy link starts AgreementActivity with the page address in the url_path extra.
        // theAgreementPageShowsItsUrlUnderItsTitle in FirstRunTest checks that AgreementActivity
        // loads the address from this extra.
        val privacy = shadowOf(activity).nextStartedActivity
        assertEquals(AgreementActivity::class.java.name, privacy.component!!.className)
        assertEquals("https://www.app-vendor.example/privacy-policy.html", privacy.getStringExtra("url_path"))
    }
}

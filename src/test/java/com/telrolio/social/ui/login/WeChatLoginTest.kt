/*
 * Drives WeChat login in landscape against a fresh UserServer. askWeChat ticks the agreement and
 * taps the WeChat icon with WeChat installed, and returns the state that the authorization request
 * carried. Starting WXEntryActivity with weChatAnswer then plays back WeChat's reply, carrying a
 * code and a state. A matching state logs a new user in and leads to binding a phone by SMS code;
 * the same account later logs straight in. A state that does not match is refused. Every activity
 * controller is kept in pages so tearDown can close them all.
 */
package com.telrolio.social.ui.login

import com.telrolio.base.manager.UserManager
import com.telrolio.social.R
import com.telrolio.ydkj.wxapi.WXEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "land")
class WeChatLoginTest {
    private lateinit var server: UserServer
    private val pages = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        UserManager.userLogout()
        server = UserServer()
    }

    @After
    fun tearDown() {
        // the pages leave the event bus
        pages.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        server.stop()
    }

    @Test
    fun aNewWeChatUserLogsInAndBindsAPhone() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().also { pages += it }
        val activity = login.get()
        // what the WeChat app answers after the user let the app in
        pages += Robolectric.buildActivity(WXEntryActivity::class.java, weChatAnswer("wx-code-of-ann", askWeChat(activity))).setup()
        waitUntil("the bind phone page") { activity.page() is BindPhoneFragment }
        // The user is already logged in on the bind-phone page, but the activity stays open until
        // a phone is bound.
        assertTrue(UserManager.isUserLogin())
        assertFalse(activity.isFinishing)

        val bind = activity.page() as BindPhoneFragment
        // The spaces are removed before sending, since the code is found under "13900001111".
        bind.mBinding.etPhone.setText("139 0000 1111")
        bind.mBinding.btnNext.performClick()
        waitUntil("the code page") { activity.page() is BindVerifyFragment }
        (activity.page() as BindVerifyFragment).mBinding.codeView.type(server.texts.getValue("13900001111"))
        waitUntil("the end of the login") { activity.isFinishing }
        assertTrue(UserManager.isUserLogin())

        // the same WeChat account later: a known user with a phone, logged in at once
        UserManager.userLogout()
        val again = Robolectric.buildActivity(LoginActivity::class.java).setup().also { pages += it }.get()
        pages += Robolectric.buildActivity(WXEntryActivity::class.java, weChatAnswer("wx-code-of-ann", askWeChat(again))).setup()
        waitUntil("the second login") { again.isFinishing }
        assertTrue(UserManager.isUserLogin())
        // The page is still LoginFragment, so no bind or verify page was shown on the way to
        // finishing.
        assertEquals(LoginFragment::class.java, again.page()!!.javaClass)
    }

    @Test
    fun anAnswerToAnotherRequestDoesNotLogIn() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().also { pages += it }.get()
        val state = askWeChat(activity)
        // Appending "x" makes the answer's state differ from the one the request carried.
        pages += Robolectric.buildActivity(WXEntryActivity::class.java, weChatAnswer("wx-code-of-ann", state + "x")).setup()
        val refused = activity.getString(R.string.social_login_authorization_failed)
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == refused }
        assertFalse(UserManager.isUserLogin())
        assertFalse(activity.isFinishing)
    }

    /** The user agrees to the terms and taps WeChat: the state that the request carries. */
    private fun askWeChat(activity: LoginActivity): String {
        // The current page must be LoginFragment, so this is called only while the login page is
        // showing.
        val login = activity.page() as LoginFragment
        login.mBinding.cbCheck.isChecked = true
        return weChatRequestState(login.mBinding.ivWechat)
    }
}

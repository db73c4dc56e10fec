/*
 * Drives the phone login in landscape against a fresh UserServer, whose texts map holds the SMS
 * code it sent to each number. The first test refuses to send a code before the agreement is
 * ticked, then sends one, rejects a wrong code and accepts the right one, finishing LoginActivity
 * with RESULT_OK. The second test swaps in a server whose codes expire at once, and checks that a
 * correct but expired code is refused and the page stays open.
 */
package com.telrolio.social.ui.login

import android.app.Activity
import com.telrolio.base.manager.UserManager
import com.telrolio.social.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "land")
class PhoneLoginTest {
    private lateinit var server: UserServer

    @Before
    fun setUp() {
        UserManager.userLogout()
        server = UserServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aNewUserLogsInWithTheCodeTextedToThePhone() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val login = activity.page() as LoginFragment
        // The number is typed with spaces, but its code is found under "13800138000", so the
        // spaces are removed before sending.
        login.mBinding.etPhone.setText("138 0013 8000")
        // The button is enabled by the number alone, before the agreement is ticked.
        assertTrue(login.mBinding.btnNext.isEnabled)

        // no code before the agreement is ticked
        login.mBinding.btnNext.performClick()
        assertEquals(activity.getString(R.string.social_login_login_agree_hint), ShadowToast.getTextOfLatestToast())
        assertTrue(server.texts.isEmpty())

        login.mBinding.cbCheck.isChecked = true
        idleFor(700)
        login.mBinding.btnNext.performClick()
        waitUntil("the code page") { activity.page() is LoginVerifyFragment }
        val verify = activity.page() as LoginVerifyFragment
        val code = server.texts.getValue("13800138000")

        // a wrong code is refused with the server's message, and the boxes are emptied
        verify.mBinding.codeView.type(code.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "wrong code" }
        assertFalse(UserManager.isUserLogin())
        // The main looper is run for 1100 ms before the right code is typed; after the same wait,
        // the expired-code test finds the first box empty.
        idleFor(1100)

        verify.mBinding.codeView.type(code)
        waitUntil("the login") { activity.isFinishing }
        assertTrue(UserManager.isUserLogin())
        // The activity finishes with RESULT_OK once the login succeeds.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun anExpiredCodeIsRefused() {
        server.stop()
        // A time-to-live of 0 makes every code the server sends already due to expire.
        server = UserServer(codeTtlMillis = 0)
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val login = activity.page() as LoginFragment
        login.mBinding.cbCheck.isChecked = true
        login.mBinding.etPhone.setText("138 0013 8000")
        login.mBinding.btnNext.performClick()
        waitUntil("the code page") { activity.page() is LoginVerifyFragment }
        // This lets the wall clock move past the moment the code was issued.
        Thread.sleep(5)

        val codeView = (activity.page() as LoginVerifyFragment).mBinding.codeView
        codeView.type(server.texts.getValue("13800138000"))
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "the code has expired, get a new one" }
        idleFor(1100)
        // After the refusal, the first code box has been emptied.
        assertEquals("", (codeView.getChildAt(0) as android.widget.EditText).text.toString())
        assertFalse(UserManager.isUserLogin())
        // The page stays open, so a new code can be asked for.
        assertFalse(activity.isFinishing)
    }
}

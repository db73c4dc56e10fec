/*
 * Runs the app's user API in landscape against a local UserServer that is started fresh for each
 * test and stopped afterwards. The first test puts MyTokenInterceptor in front of a chain that
 * records the Authorization header sent for each path; it shows that only the user-info request
 * carries the token obtained by logging in. The second test starts MineActivity with a token the
 * server refuses, and expects the user to be logged out, the login page to be opened for a result,
 * and the logged-out part of the mine page to be shown.
 */
package com.telrolio.social.ui.login

import android.view.View
import com.telrolio.base.manager.UserManager
import com.telrolio.retrofit.RetrofitManager
import com.telrolio.social.api.UserService
import com.telrolio.social.app.MyTokenInterceptor
import com.telrolio.social.ui.mine.MineActivity
import com.telrolio.social.ui.mine.MineFragment
import com.telrolio.socialbase.net.createApi
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "land")
class AccountRulesTest {
    private lateinit var server: UserServer

    @Before
    fun setUp() {
        UserManager.userLogout()
        server = UserServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun theTokenGoesOnlyWithTheUsersOwnRequests() {
        val sent = mutableMapOf<String, String?>()
        // The wrapping chain delegates everything to the real chain except proceed. So what is
        // recorded is the request exactly as MyTokenInterceptor passes it on.
        RetrofitManager.getInstance().setInterceptor { chain ->
            MyTokenInterceptor().intercept(object : Interceptor.Chain by chain {
                override fun proceed(request: Request): Response {
                    // The map is keyed by encoded path, so a later request to the same path
                    // overwrites the earlier entry.
                    sent[request.url.encodedPath] = request.header("Authorization")
                    return chain.proceed(request)
                }
            })
        }
        // loginAs sends the SMS and phone-login requests through the interceptor before the token
        // is stored, so both paths are recorded.
        val token = server.loginAs("13800138000")
        runBlocking {
            createApi<UserService>().getVersion("1.2.0")
            createApi<UserService>().getUserInfo()
        }
        assertNull(sent["/user/sendSms"])
        assertNull(sent["/user/loginByPhone"])
        assertNull(sent["/app/version"])
        assertEquals(token, sent["/user/info"])
    }

    @Test
    fun aTokenTheServerNoLongerTakesSendsTheUserToLogin() {
        // This is a token the server never issued.
        UserManager.setToken("a-token-of-yesterday")
        val activity = Robolectric.buildActivity(MineActivity::class.java).setup().get()
        // The server answers on its own threads, so the main looper is run until the refusal has
        // logged the user out.
        waitUntil("the refusal") { !UserManager.isUserLogin() }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, started.intent.component!!.className)
        // The default of true makes this check fail if the extra is missing.
        assertFalse(started.intent.getBooleanExtra("is2Home", true))
        assertEquals(View.VISIBLE, (activity.page() as MineFragment).mBinding.llUnLogin.visibility)
    }
}

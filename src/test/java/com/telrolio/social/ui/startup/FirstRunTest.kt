/*
 * Follows the first start of the app: the splash screen, the consent screen with its two agreement
 * tabs, the four-page guide and the agreement viewer. Before each test, homeRoute registers an
 * ARouter route group that maps the home path to HomeStandIn, so any jump to home ends in an
 * activity the test can recognise. splashGoesTo builds SplashActivity, advances the main looper
 * three seconds and returns whatever it started. That is ProtocolActivity until consent is saved
 * in SpUtil, and the home route afterwards, which is why the first test sees both outcomes.
 */
package com.telrolio.social.ui.startup

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.telrolio.base.arouterpath.SocialPath
import com.telrolio.social.R
import com.telrolio.socialbase.utils.SpUtil
import com.telrolio.ydkj.SplashActivity
import com.tencent.bugly.crashreport.CrashReport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Stands in for the home screen: the test points the home route here. */
class HomeStandIn : Activity()

@RunWith(RobolectricTestRunner::class)
class FirstRunTest {

    @Before
    fun homeRoute() {
        // The callback fills ARouter's route map for the group. An ACTIVITY-type RouteMeta lets
        // ARouter start HomeStandIn by the home path.
        ARouter.getInstance().addRouteGroup { routes ->
            routes[SocialPath.HOME_PATH] = RouteMeta.build(
                RouteType.ACTIVITY, HomeStandIn::class.java, SocialPath.HOME_PATH, "social", null, -1, Int.MIN_VALUE
            )
        }
    }

    private fun splashGoesTo(): Intent? {
        val splash = Robolectric.setupActivity(SplashActivity::class.java)
        // Moves looper time past the splash delay. The returned intent is null if the splash has
        // started nothing by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return shadowOf(splash).nextStartedActivity
    }

    /**
     * Runs main-looper tasks that are due now, without moving the clock, for work that a click
     * posts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun firstRunShowsConsentThenGuideAndTheSecondStartGoesPast() {
        assertEquals(ProtocolActivity::class.java.name, splashGoesTo()!!.component!!.className)

        val protocol = Robolectric.buildActivity(ProtocolActivity::class.java).setup().get()
        val tabs = protocol.findViewById<TabLayout>(R.id.tabLayout)
        // Tab 0, the user agreement, is loaded when the screen opens. Selecting tab 1 loads the
        // privacy policy into the same WebView.
        assertEquals(2, tabs.tabCount)
        assertEquals("Privacy policy", tabs.getTabAt(1)!!.text)
        val web = shadowOf(protocol.findViewById<WebView>(R.id.webview))
        assertTrue(web.lastLoadedUrl.endsWith("user-agreement.html"))
        tabs.getTabAt(1)!!.select()
        assertTrue(web.lastLoadedUrl.endsWith("privacy-policy.html"))

        // the crash reporter's server, on this machine (a closed port)
        CrashReport.setServerUrl("http://127.0.0.1:9/")
        // Agreeing saves social_agree_agreement, initialises the crash reporter, starts
        // GuideActivity and finishes the consent screen.
        protocol.findViewById<View>(R.id.btn_confirm).performClick()
        idle()
        assertTrue(SpUtil.getBoolean("social_agree_agreement"))
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID())
        assertEquals(GuideActivity::class.java.name, shadowOf(protocol).nextStartedActivity.component!!.className)
        assertTrue(protocol.isFinishing)

        // the second start goes past consent, to the home route
        assertEquals(HomeStandIn::class.java.name, splashGoesTo()!!.component!!.className)
    }

    @Test
    fun disagreeingKeepsTheConsentScreenWithANotice() {
        val protocol = Robolectric.buildActivity(ProtocolActivity::class.java).setup().get()
        // Declining shows a notice with its cancel button hidden. The screen stays open and no
        // consent is saved.
        protocol.findViewById<View>(R.id.btn_cancel).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val message = dialog.findViewById<TextView>(com.telrolio.socialbase.R.id.tv_message_message)
        assertEquals(protocol.getString(R.string.social_startup_disagree_protocol), message.text.toString())
        assertEquals(View.GONE, dialog.findViewById<View>(com.telrolio.socialbase.R.id.tv_message_cancel).visibility)
        assertTrue(!protocol.isFinishing)
        assertTrue(!SpUtil.getBoolean("social_agree_agreement"))
    }

    @Test
    fun theGuideHasFourPagesAndEnterOpensHome() {
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        val pager = guide.findViewById<ViewPager>(R.id.vp_guide)
        val next = guide.findViewById<TextView>(R.id.tv_next)
        val content = guide.findViewById<TextView>(R.id.tv_content)
        // Before each tap the test advances one second of looper time. Each tap on next moves the
        // pager one page, so after three taps it shows index 3, the last of the four pages.
        assertEquals(4, pager.adapter!!.count)
        for (page in 1..3) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            next.performClick()
            idle()
            assertEquals(page, pager.currentItem)
        }
        // On the last page the text is the fourth guide line and the button reads enter instead of
        // next. Nothing has been started yet.
        assertEquals(guide.getString(R.string.social_startup_guide4), content.text.toString())
        assertEquals(guide.getString(R.string.social_startup_enter), next.text.toString())
        assertNull(shadowOf(guide).nextStartedActivity)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        next.performClick()
        idle()
        // A tap on the last page starts home and finishes the guide.
        assertEquals(HomeStandIn::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
        assertTrue(guide.isFinishing)
    }

    @Test
    fun skipOpensHomeFromTheFirstPage() {
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        // Skip goes home straight from page 0, with no paging.
        guide.findViewById<View>(R.id.tv_guide_skip).performClick()
        idle()
        assertEquals(HomeStandIn::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
    }

    @Test
    fun theAgreementPageShowsItsUrlUnderItsTitle() {
        // AgreementActivity reads two extras: the WebView loads url_path, and the title bar shows
        // title. The title bar's back arrow finishes the activity.
        val intent = Intent().putExtra("url_path", "https://www.example.com/terms.html").putExtra("title", "Terms")
        val page = Robolectric.buildActivity(AgreementActivity::class.java, intent).setup().get()
        assertEquals("https://www.example.com/terms.html", shadowOf(page.mBinding.webview).lastLoadedUrl)
        assertEquals("Terms", page.getTitleBar()!!.findViewById<TextView>(com.telrolio.socialbase.R.id.tv_title).text.toString())
        page.getTitleBar()!!.findViewById<View>(com.telrolio.socialbase.R.id.iv_back).performClick()
        assertTrue(page.isFinishing)
    }
}

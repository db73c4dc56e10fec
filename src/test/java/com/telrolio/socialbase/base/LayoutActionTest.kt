/*
 * Exercises the base activity's layout states and the path a view model's failure takes to its
 * page. AgreementActivity serves as a page whose content root is hidden while the loading view
 * shows. The content is visible again after a retry or after showCompleteView. FailingPage records
 * each loadFailure call before passing it on, so the second test can see which action events reach
 * it once the main looper is idled.
 */
package com.telrolio.socialbase.base

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.net.itplus.base.event.BaseActionEvent
import com.telrolio.social.base.BaseActivity
import com.telrolio.social.databinding.SocialActivityAgreementBinding
import com.telrolio.social.ui.startup.AgreementActivity
import com.telrolio.socialbase.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.IOException

/**
 * Adds nothing to BaseViewModel; it gives FailingPage a concrete view model type.
 */
class FailingViewModel : BaseViewModel()

/** A page whose view model fails; it keeps the failures it is told of. */
class FailingPage : BaseActivity<SocialActivityAgreementBinding, FailingViewModel>() {
    /**
     * Action type, code and message of each loadFailure call, in the order they arrive.
     */
    val failures = mutableListOf<Triple<String, Int, String?>>()

    override fun loadFailure(actionType: String, code: Int, message: String?) {
        // Calls super after recording, so the base handling still runs for each failure.
        failures += Triple(actionType, code, message)
        super.loadFailure(actionType, code, message)
    }
}

@RunWith(RobolectricTestRunner::class)
class LayoutActionTest {

    @Test
    fun titleBarLoadErrorAndCompleteViews() {
        val page = Robolectric.buildActivity(AgreementActivity::class.java).setup().get()
        val content = page.mBinding.root
        // A page has no title bar until setTitleBar creates one.
        assertNull(page.getTitleBar())

        page.setTitleBar("test")
        assertEquals("test", page.getTitleBar()!!.findViewById<TextView>(R.id.tv_title).text.toString())

        page.showLoadView()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.ll_progress_bar).visibility)
        assertEquals(View.GONE, content.visibility)

        var retried = false
        // The lambda becomes the retry action of the refresh button, which the click below runs.
        page.showErrorView("Update", R.drawable.sbase_ic_back) { retried = true }
        assertEquals(View.GONE, page.findViewById<View>(R.id.ll_progress_bar).visibility)
        assertEquals("Update", page.findViewById<TextView>(R.id.sbase_text_tip).text.toString())
        assertEquals(R.drawable.sbase_ic_back, shadowOf(page.findViewById<ImageView>(R.id.sbase_img_err).drawable).createdFromResId)
        page.findViewById<View>(R.id.sbase_tv_refresh).performClick()
        assertTrue(retried)
        // After the retry the content comes back, and the error block (the tip's parent) is
        // hidden.
        assertEquals(View.VISIBLE, content.visibility)
        assertEquals(View.GONE, (page.findViewById<View>(R.id.sbase_text_tip).parent as View).visibility)

        // the short form: the default error picture, then back to the page
        page.showErrorView()
        assertEquals(R.drawable.sbase_ic_layout_error, shadowOf(page.findViewById<ImageView>(R.id.sbase_img_err).drawable).createdFromResId)
        page.showCompleteView()
        assertEquals(View.VISIBLE, content.visibility)
    }

    @Test
    fun aViewModelsFailureReachesThePageAndOtherActionsDoNot() {
        val page = Robolectric.buildActivity(FailingPage::class.java).setup().get()

        // An IOException arrives as NETWORK_ERROR, carrying its message and the action type passed
        // here.
        page.mViewModel.showException(IOException("no network"), "getDevices")
        // Idling runs the queued main-thread work that delivers the view model's event to the
        // page.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Triple("getDevices", BaseViewModel.NETWORK_ERROR, "no network")), page.failures)
        assertEquals("no network", ShadowToast.getTextOfLatestToast())

        // Without an action type, the failure arrives with an empty type and code 0. The loading
        // and SHOW_TOAST events sent next add no failure, so the count stays at two.
        page.mViewModel.showException(IllegalStateException("bad answer"))
        page.mViewModel.loading()
        page.mViewModel.actionLiveData.value = BaseActionEvent(BaseActionEvent.SHOW_TOAST, message = "hi")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, page.failures.size)
        assertEquals(Triple("", 0, "bad answer"), page.failures[1])
    }
}

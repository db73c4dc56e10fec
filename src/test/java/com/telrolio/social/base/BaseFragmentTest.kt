/*
 * Checks that a BaseFragment subclass added to an activity gets its host activity, a binding
 * placed inside its view, the title bar text set from initCreate, and the failures its view model
 * reports. TitledFragment records each failure's action type and then hands it to the base class,
 * so the test can see both the hook being called and the toast the base class shows.
 */
package com.telrolio.social.base

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.telrolio.social.databinding.SocialActivityAgreementBinding
import com.telrolio.socialbase.R
import com.telrolio.socialbase.base.BaseViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class TitledViewModel : BaseViewModel()

/** A page part with a title bar, whose view model fails. */
class TitledFragment : BaseFragment<SocialActivityAgreementBinding, TitledViewModel>() {
    val failures = mutableListOf<String>()

    override fun initCreate() {
        setTitleBar("About")
    }

    override fun loadFailure(actionType: String, code: Int, message: String?) {
        failures += actionType
        // Passing the call on keeps the base behaviour, which the toast check at the end of the
        // test depends on.
        super.loadFailure(actionType, code, message)
    }
}

@RunWith(RobolectricTestRunner::class)
class BaseFragmentTest {

    @Test
    fun theFragmentGetsItsBindingTitleAndViewModelFailures() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = TitledFragment()
        // commitNow runs the transaction at once, so the fragment's view and binding exist before
        // the assertions below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        assertSame(activity, fragment.mActivity)
        assertEquals("About", fragment.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        // The binding's root is a direct child of the fragment's view, and the title bar is found
        // in that same view.
        assertSame(fragment.mBinding.root.parent, fragment.requireView())

        fragment.mViewModel.loadFailure("getVideos", 500, "server error")
        // The failure and the toast are checked only after the main looper has run its queued
        // work.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("getVideos"), fragment.failures)
        assertEquals("server error", ShadowToast.getTextOfLatestToast())
    }
}

/*
 * Shows the user agreement and privacy policy in tabs and records the user's consent. Accepting
 * saves the consent flag, starts crash reporting and moves on to the guide. Declining only shows a
 * notice and leaves the user on this screen.
 */
package com.telrolio.social.ui.startup

import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import com.telrolio.social.R
import com.telrolio.social.base.BaseActivity
import com.telrolio.social.databinding.SocialActivityProtocolBinding
import com.telrolio.socialbase.base.NoViewModel
import com.telrolio.socialbase.ext.clickWithTrigger
import com.telrolio.socialbase.utils.SpUtil
import com.telrolio.socialbase.widget.dialog.MessageDialog
import com.tencent.bugly.crashreport.CrashReport

class ProtocolActivity : BaseActivity<SocialActivityProtocolBinding, NoViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWeb()
        mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(getString(R.string.social_startup_user_agreement)))
        mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(getString(R.string.social_startup_user_priacy)))
        // The listener is added after both tabs, so the automatic selection of the first tab loads
        // nothing. initWeb has already loaded the agreement to match it.
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab 0 is the agreement, and any other position shows the privacy policy.
                if (tab.position == 0) {
                    mBinding.webview.loadUrl("https://www.app.example/user-agreement.html")
                } else {
                    mBinding.webview.loadUrl("https://www.app.example/privacy-policy.html")
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        mBinding.btnCancel.clickWithTrigger {
            // The dialog has no listener, so dismissing it changes nothing.
            MessageDialog.Builder(this)
                .setMessage(getString(R.string.social_startup_disagree_protocol))
                .setCancel("")
                .setConfirm(getString(R.string.social_startup_i_know))
                .show()
        }
        mBinding.btnConfirm.clickWithTrigger {
            SpUtil.save("social_agree_agreement", true)
            // Crash reporting starts only here, after the consent flag is saved.
            CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
            startActivity(GuideActivity::class.java, true)
        }
    }

    private fun initWeb() {
        mBinding.webview.apply {
            settings.apply {
                loadWithOverviewMode = true
                useWideViewPort = true
                setBuiltInZoomControls(false)
                javaScriptEnabled = true
                setSupportZoom(true)
                // Text zoom is a percentage, so 200 draws page text at twice its default size.
                setTextZoom(200)
            }
            setBackgroundColor(0)
            loadUrl("https://www.app.example/user-agreement.html")

        }
    }
}

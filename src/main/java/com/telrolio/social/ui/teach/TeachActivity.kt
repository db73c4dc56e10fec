/*
 * Shows one tab per device, each holding a page of teach videos for that device. The view model's
 * device list is observed first, then requested; each list it emits builds the fragments, the
 * pager adapter and the tab titles together. If loading fails, an error view offers a retry that
 * asks for the devices again, and the observer then builds the pager.
 */
package com.telrolio.social.ui.teach

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.NetworkUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.telrolio.social.R
import com.telrolio.social.base.BaseActivity
import com.telrolio.social.bean.DeviceBean
import com.telrolio.social.databinding.SocialActivityTeachBinding
import com.telrolio.socialbase.ext.clickWithTrigger
import com.telrolio.socialbase.ext.toast

/**
 * Package：com.telrolio.social.ui.teach
 * Description：使用教学页面
 */
class TeachActivity : BaseActivity<SocialActivityTeachBinding, TeachViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding.ivBack.clickWithTrigger {
            finish()
        }

        // Each emitted list makes new fragments and a new adapter, so a retry replaces the pages.
        mViewModel.mDevices.observe(this) { list ->
            initViewPager(list)
        }
        mViewModel.getDevices()
    }

    private fun initViewPager(titles: List<DeviceBean>) {
        // With an empty list the pager gets no adapter and no tabs appear.
        if (titles.isEmpty()) {
            return
        }
        val list = mutableListOf<TeachFragment>()
        titles.forEach {
            list.add(TeachFragment.newInstance(it))
        }

        // A limit equal to the page count keeps every device page alive off screen; with 4
        // devices, all 4 fragments stay created.
        mBinding.viewPager2.offscreenPageLimit = titles.size
        mBinding.viewPager2.adapter =
            object : FragmentStateAdapter(supportFragmentManager, this.lifecycle) {
                override fun getItemCount(): Int = list.size

                // Returns the prebuilt fragment at that index, in the same order as titles.
                override fun createFragment(position: Int): Fragment = list[position]
            }
        // Tab text is read by the same position as the pages, so each tab matches its page.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager2) { tab, position ->
            tab.text = titles[position].title
        }.attach()
    }

    override fun loadFailure(actionType: String, code: Int, message: String?) {
        super.loadFailure(actionType, code, message)
        // The retry message is used when a network is connected, otherwise the no-network message.
        val tip = getString(
            if (NetworkUtils.isConnected()) com.telrolio.socialbase.R.string.sbase_load_failed_try_again
            else R.string.social_no_network_yet
        )
        // Code 4000 picks the network error picture; any other code uses the generic error layout
        // picture.
        val errorDrawable =
            if (code == 4000) R.drawable.social_net_error else com.telrolio.socialbase.R.drawable.sbase_ic_layout_error
        showErrorView(tip, errorDrawable) {
            showCompleteView()
            mViewModel.getDevices()
        }
        // A null message still shows a toast, with empty text.
        toast(message ?: "")
    }
}

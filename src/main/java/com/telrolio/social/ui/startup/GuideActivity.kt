/*
 * Runs a four-page onboarding pager and then opens the home route. initImageAndIndicator builds
 * one image and one indicator dot for each drawable in imgArray, hands the images to GuideAdapter
 * and wires the buttons. Page changes flow through changeIndicator, which keeps the dots, the
 * button label and the caption in step with the current page. Skip, and Next on the last page,
 * both end in goNext.
 */
package com.telrolio.social.ui.startup

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.alibaba.android.arouter.launcher.ARouter
import com.telrolio.base.arouterpath.SocialPath
import com.telrolio.social.R
import com.telrolio.social.base.BaseActivity
import com.telrolio.social.databinding.SocialActivityGuideBinding
import com.telrolio.socialbase.base.NoViewModel
import com.telrolio.socialbase.ext.clickWithTrigger
import com.telrolio.socialbase.ext.getDp
import com.telrolio.socialbase.widget.dialog.BaseDialog
import com.telrolio.socialbase.widget.dialog.MessageDialog

/**
 * Onboarding pager with one image per page. Skip, or Next on the last page, opens the home route.
 */
class GuideActivity : BaseActivity<SocialActivityGuideBinding, NoViewModel>() {
    /**
     * imgList and indicatorList are filled in the same order as imgArray, so index i of each
     * belongs to the same page.
     */
    private val imgList: MutableList<ImageView> = ArrayList()
    private val indicatorList: MutableList<ImageView> = ArrayList()
    private val imgArray = arrayListOf(R.drawable.social_guide_1, R.drawable.social_guide_2, R.drawable.social_guide_3, R.drawable.social_guide_4)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initImageAndIndicator()
    }

    private fun initImageAndIndicator() {
        imgArray.forEachIndexed { index, b ->
            imgList.add(ImageView(this).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setImageResource(b)
            })
            indicatorList.add(ImageView(this).apply{
                // Only the first dot starts selected, which matches the pager's initial item 0.
                setImageResource(if (index == 0) R.drawable.social_guide_dot_s else R.drawable.social_guide_dot)
                // -2 is WRAP_CONTENT for both width and height, and each dot also gets a left
                // margin of 4 passed through getDp.
                layoutParams = LinearLayout.LayoutParams(-2, -2).apply {
                    leftMargin = 4.getDp()
                }
            })
            mBinding.llGuideIndicator.addView(indicatorList.lastOrNull())
        }
        mBinding.vpGuide.adapter = GuideAdapter(imgList)
        mBinding.vpGuide.currentItem = 0
        // The dots and labels change only through this listener, so every page change, by swipe or
        // by the Next button, updates them.
        mBinding.vpGuide.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                changeIndicator(position)
            }
        })
        mBinding.tvNext.clickWithTrigger {
            // With four images the last index is 3. On pages 0 to 2 Next moves ahead one page, and
            // on page 3 it leaves the guide.
            if (mBinding.vpGuide.currentItem < (imgArray.size -1) ) {
                mBinding.vpGuide.currentItem = mBinding.vpGuide.currentItem + 1
            } else {
                goNext()
            }
        }
        mBinding.tvGuideSkip.clickWithTrigger {
            goNext()
        }
    }

    private fun changeIndicator(index: Int) {
        for (i in indicatorList.indices) {
            indicatorList[i].setImageResource(if (i == index) R.drawable.social_guide_dot_s else R.drawable.social_guide_dot)
        }
        // Reaching the last page turns the button into the enter label, and going back swaps it to
        // next again.
        if (imgArray.size > 0 && index == (imgArray.size - 1)) {
            mBinding.tvNext.text = getString(R.string.social_startup_enter)
        } else {
            mBinding.tvNext.text = getString(R.string.social_startup_next)
        }
        // Captions are tied to indices 0 to 3, and any other index falls back to the first
        // caption, so adding an image also needs a new branch here.
        mBinding.tvContent.setText(when(index) {
            0 -> {R.string.social_startup_guide1}
            1 -> {R.string.social_startup_guide2}
            2 -> {R.string.social_startup_guide3}
            3 -> {R.string.social_startup_guide4}
            else -> {R.string.social_startup_guide1}
        })
    }

    /**
     * 初始化权限:定位
     */
    private fun requestPermissions() {
        XXPermissions.with(this)
            .permission(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)
            .request(object : OnPermissionCallback {
                override fun onGranted(granted: List<String?>, all: Boolean) {
                    if (all) {
                        goNext()
                    } else {
                        unauthorized()
                    }
                }

                override fun onDenied(denied: List<String?>, never: Boolean) {
                    unauthorized()
                    Log.d("wu","noPermission: $denied -----$never")
                }
            })
    }

    private fun unauthorized() {
        MessageDialog.Builder(this)
            .setMessage(getString(R.string.social_startup_need_location_permission))
            .setConfirm(getString(R.string.social_go_setting))
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog?) {
                    XXPermissions.startPermissionActivity(this@GuideActivity, Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)
                }

                override fun onCancel(dialog: BaseDialog?) {
                    goNext()
                }
            })
            .show()
    }

    private fun goNext() {
        // finish runs after navigation so that Back from home does not return to the guide.
        ARouter.getInstance().build(SocialPath.HOME_PATH).navigation(this)
        finish()
    }


    /**
     * Pages the prebuilt ImageViews directly instead of creating a view for each position. Each
     * view is its own page key, which is why isViewFromObject compares by identity.
     */
    class GuideAdapter(val imgList: List<ImageView>) : PagerAdapter() {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(imgList[position])
            return imgList[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Removing the view on destroy lets the same instance be added again when the page
            // comes back, because a view can have only one parent.
            container.removeView(imgList[position])
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun getCount(): Int {
            return imgList.size
        }
    }
}

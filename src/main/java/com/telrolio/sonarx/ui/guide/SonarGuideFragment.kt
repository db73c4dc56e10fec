/*
 * Shows a coach-mark guide in a ViewPager. initCreate builds one CENTER_CROP ImageView for each
 * drawable in imgArray, hands that list to GuideAdapter and wires the Next button. The adapter
 * adds and removes these same prebuilt views instead of creating new ones, so each page stays tied
 * to one view object. Pressing Next stores true through SonarSpUtil.setSonarFirst and then pops
 * the parent back stack.
 */
package com.telrolio.sonarx.ui.guide

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.telrolio.sonarx.R
import com.telrolio.sonarx.base.BaseSonarFragment
import com.telrolio.sonarx.databinding.FragmentSonarGuideBinding
import com.telrolio.sonarx.utils.SonarSpUtil

class SonarGuideFragment : BaseSonarFragment<FragmentSonarGuideBinding>() {
    private val imgList = mutableListOf<ImageView>()
    private val indicatorList = mutableListOf<ImageView>()
    private val imgArray = arrayListOf(R.drawable.sonar_ic_coachmark_1)

    private class GuideAdapter(val imgList: List<ImageView>) : PagerAdapter() {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The view itself is returned as the page key, which is why isViewFromObject only
            // needs to compare the two for equality.
            container.addView(imgList[position])
            return imgList[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(imgList[position])
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun getCount(): Int {
            return imgList.size
        }
    }


    override fun initCreate() {
        initImageAndIndicator()
    }

    private fun initImageAndIndicator() {
        imgArray.forEach {
            val img = ImageView(requireContext())
            img.scaleType = ImageView.ScaleType.CENTER_CROP
            img.setImageResource(it)
            imgList.add(img)
        }
        mBinding.vpGuide.adapter = GuideAdapter(imgList)
        mBinding.vpGuide.currentItem = 0
        mBinding.vpGuide.addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
            }
        })
        mBinding.tvNext.setOnClickListener {
            SonarSpUtil.setSonarFirst(true)
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Expects indicatorList to hold at least imgArray.size dots. With the single image here,
     * position 0 is also the last page, so the button shows the got-it text instead of next.
     */
    private fun changeIndicator(position: Int) {
        for (i in 0 until imgArray.size) {
            indicatorList[i].setImageResource(if (i == position) R.drawable.sonar_guide_dot_s else R.drawable.sonar_guide_dot)
        }
        if (imgArray.size > 0 && position == imgArray.size - 1) {
            mBinding.tvNext.text = getString(R.string.sonar_guide_got_it)
        } else {
            mBinding.tvNext.text = getString(R.string.sonar_guide_next)
        }
    }


    companion object {
        @JvmStatic
        fun newInstance() = SonarGuideFragment()
    }
}

/*
 * Shows the map settings screen, where the user picks one of two map types by tapping its icon and
 * turns three point categories on or off with switches. Each control starts from the value
 * MapUtils returns, writes changes back through MapUtils, and then reports them to the one
 * OnSettingListener held in onSettingListener. That listener is optional: if setSettingListener
 * was never called, choices still go to MapUtils but no callback runs.
 */
package com.telrolio.social.ui.map

import com.telrolio.social.R
import com.telrolio.social.base.BaseFragment
import com.telrolio.social.databinding.SocialFragmentMapSettingBinding
import com.telrolio.socialbase.base.NoViewModel
import com.telrolio.socialbase.ext.clickWithTrigger

class MapSettingFragment:BaseFragment<SocialFragmentMapSettingBinding, NoViewModel>() {

    /**
     * Callbacks to the host; back passes this fragment so the host knows which screen to close.
     */
    interface OnSettingListener {
        fun back(fragment: MapSettingFragment)
        fun mapType(type:Int)
        /**
         * Every call in this fragment passes all three flags, so the defaults are not used here.
         */
        fun pointFilter(showMarkedPoint: Boolean = true, showFishesPoint: Boolean = true, showHistoryPoint: Boolean = true)

    }

    companion object {
        @JvmStatic
        fun newInstance(): MapSettingFragment {
            return MapSettingFragment()
        }
    }

    /**
     * Stays null until setSettingListener; each call site uses ?. so a missing listener is
     * skipped.
     */
    private var onSettingListener: OnSettingListener? = null

    fun setSettingListener(listener: OnSettingListener) {
        this.onSettingListener = listener
    }


    // Map type 2 is satellite, 1 is normal
    override fun initCreate() {
        mBinding.ivMapSettingBack.clickWithTrigger {
            onSettingListener?.back(this)
        }
        // Each icon's selected drawable is chosen only for its own type, so a stored type other
        // than 1 or 2, such as 3, shows both icons unselected.
        mBinding.ivMapSatellite.setImageResource(if (MapUtils.getMapType() == 2) R.drawable.social_ic_map_type_satellite_s else R.drawable.social_ic_map_type_satellite_n)
        mBinding.ivMapNormal.setImageResource(if (MapUtils.getMapType() == 1) R.drawable.social_ic_map_type_normal_s else R.drawable.social_ic_map_type_normal_n)
        mBinding.ivMapSatellite.clickWithTrigger {
            // Tapping the type already in use returns early, so no MapUtils call or mapType
            // callback repeats.
            if (MapUtils.getMapType() == 2) return@clickWithTrigger
            MapUtils.getSetType(2)
            mBinding.ivMapNormal.setImageResource(R.drawable.social_ic_map_type_normal_n)
            mBinding.ivMapSatellite.setImageResource(R.drawable.social_ic_map_type_satellite_s)
            onSettingListener?.mapType(2)
        }
        mBinding.ivMapNormal.clickWithTrigger {
            if (MapUtils.getMapType() == 1) return@clickWithTrigger
            MapUtils.getSetType(1)
            mBinding.ivMapNormal.setImageResource(R.drawable.social_ic_map_type_normal_s)
            mBinding.ivMapSatellite.setImageResource(R.drawable.social_ic_map_type_satellite_n)
            onSettingListener?.mapType(1)
        }
        // The switches get their initial states before their listeners are attached, so filling
        // them in does not fire pointFilter.
        mBinding.swSpotMaker.isChecked = MapUtils.getShowMakerPoint()
        mBinding.swSpotFish.isChecked = MapUtils.getShowFishPoint()
        mBinding.swSpotHistory.isChecked = MapUtils.getShowHistoryPoint()
        mBinding.swSpotMaker.setOnCheckedChangeListener { button, c ->
            MapUtils.setShowMakerPoint(c)
            // All three states are read from the switches, and the toggled one already reports its
            // new value c, so the host always gets the whole filter.
            onSettingListener?.pointFilter(mBinding.swSpotMaker.isChecked, mBinding.swSpotFish.isChecked, mBinding.swSpotHistory.isChecked)
        }
        mBinding.swSpotFish.setOnCheckedChangeListener { button, c ->
            MapUtils.setShowFishPoint(c)
            onSettingListener?.pointFilter(mBinding.swSpotMaker.isChecked, mBinding.swSpotFish.isChecked, mBinding.swSpotHistory.isChecked)
        }
        mBinding.swSpotHistory.setOnCheckedChangeListener { button, c ->
            MapUtils.setShowHistoryPoint(c)
            onSettingListener?.pointFilter(mBinding.swSpotMaker.isChecked, mBinding.swSpotFish.isChecked, mBinding.swSpotHistory.isChecked)
        }
    }

}

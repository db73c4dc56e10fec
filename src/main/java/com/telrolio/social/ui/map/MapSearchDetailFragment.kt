/*
 * Shows the details of one search-result POI and can hand navigation to it over to an external map
 * app. newInstance stores the PoiItemV2 under "poi_item", and onCreate reads it back before
 * initCreate binds the title, distance and address and wires the buttons. The back tap is reported
 * through OnSearchDetailListener, set with setSearchDetailListener. The navigation button lists
 * the map apps from NavUtils and dispatches on the chosen name.
 */
package com.telrolio.social.ui.map

import android.os.Bundle
import android.view.Gravity
import com.amap.api.services.core.PoiItemV2
import com.telrolio.social.R
import com.telrolio.social.base.BaseFragment
import com.telrolio.social.databinding.SocialFragmentMapSearchDetailBinding
import com.telrolio.social.utils.NavUtils
import com.telrolio.socialbase.base.NoViewModel
import com.telrolio.socialbase.ext.clickWithTrigger
import com.telrolio.socialbase.ext.getDp
import com.telrolio.socialbase.ext.toast
import com.telrolio.socialbase.widget.dialog.BaseDialog
import com.telrolio.socialbase.widget.dialog.MenuDialog

class MapSearchDetailFragment :
    BaseFragment<SocialFragmentMapSearchDetailBinding, NoViewModel>() {

    /**
     * Stays null until setSearchDetailListener is called, so back taps before that do nothing.
     */
    private var onListener: OnSearchDetailListener? = null

    fun setSearchDetailListener(listener: OnSearchDetailListener) {
        this.onListener = listener
    }

    private var poi: PoiItemV2? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments or the key are missing, poi stays null. Then initCreate leaves the text
        // views unset and gives the navigation button no handler.
        arguments?.let { poi = it.getParcelable("poi_item") }
    }

    override fun initCreate() {
        mBinding.ivSearchDBack.clickWithTrigger {
            onListener?.back()
        }
        poi?.let { item ->
            mBinding.tvSearchDTitle.text = item.title
            mBinding.tvSearchDDistance.text = MapUtils.getDetailDistance(item)
            // The parts are joined with no separators: province, city, district name, then
            // snippet.
            mBinding.tvSearchDDetail.text = item.provinceName + item.cityName + item.adName + item.snippet
            mBinding.tvSearchDNav.clickWithTrigger {
                val mapApps = NavUtils.getMapApps()
                // If the list is empty, only a toast is shown and no dialog opens.
                if (mapApps.isEmpty()) {
                    toast(getString(R.string.social_map_nav_no_map_app))
                    return@clickWithTrigger
                }
                MenuDialog.Builder(requireContext())
                    .setGravity(Gravity.CENTER)
                    .setAnimStyle(-1)
                    .setWidth(getDp(300).toInt())
                    .setList(mapApps)
                    .setListener(object: MenuDialog.OnListener<String>{
                        override fun onSelected(dialog: BaseDialog?, position: Int, appName: String) {

                            // Choices are matched by display text, so list entries must equal
                            // these string resources. A name that matches none of them does
                            // nothing.
                            if (appName ==
                                getString(R.string.social_map_nav_baidu)
                            ) {
                                NavUtils.gotoBaiduMap(
                                    requireContext(),
                                    item.latLonPoint.latitude,
                                    item.latLonPoint.longitude,
                                    item.title
                                )
                            } else if (appName == getString(R.string.social_map_nav_gaode)) {
                                NavUtils.gotoGaodeMap(
                                    requireContext(),
                                    item.latLonPoint.latitude,
                                    item.latLonPoint.longitude,
                                    item.title
                                )
                            } else if (appName == getString(R.string.social_map_nav_tenxun)) {
                                NavUtils.gotoTengxunMap(
                                    requireContext(),
                                    item.latLonPoint.latitude,
                                    item.latLonPoint.longitude,
                                    item.title
                                )
                            }
                        }

                    })
                    .show()
            }
        }
    }

    interface OnSearchDetailListener {
        fun back()
    }

    companion object {
        @JvmStatic
        fun newInstance(poi: PoiItemV2) = MapSearchDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable("poi_item", poi)
            }
        }
    }
}

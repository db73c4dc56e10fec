/*
 * Shows one saved PointEntity with a type label, coordinates rounded to six decimals, an optional
 * image and its creation time, and offers delete and navigate actions. The point comes from the
 * fragment arguments in onCreate or later through setPointEntity, which draws it again. Deleting
 * opens a confirm dialog and calls PointViewModel.deletePoint. The result arrives through the
 * deletePointEntityId observer, which shows a toast and tells the host through
 * OnSpotListener.deletePoint. Navigating lists the map apps from NavUtils and passes the point's
 * latitude and longitude to the one that is picked.
 */
package com.telrolio.social.ui.map

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.telrolio.database.entity.PointEntity
import com.telrolio.social.R
import com.telrolio.social.base.BaseFragment
import com.telrolio.social.databinding.SocialFragmentMapSpotFishAndHistoryBinding
import com.telrolio.social.utils.NavUtils
import com.telrolio.social.utils.TimeUtil
import com.telrolio.socialbase.ext.clickWithTrigger
import com.telrolio.socialbase.ext.getDp
import com.telrolio.socialbase.ext.toast
import com.telrolio.socialbase.imageloader.loadImage
import com.telrolio.socialbase.widget.dialog.BaseDialog
import com.telrolio.socialbase.widget.dialog.MenuDialog
import com.telrolio.socialbase.widget.dialog.MessageDialog
import java.math.BigDecimal

class MapSpotFishAndHistoryFragment :BaseFragment<SocialFragmentMapSpotFishAndHistoryBinding,PointViewModel>(){


    /**
     * Host callbacks: deletePoint runs only after the view model reports the delete, and back runs
     * when the back icon is tapped.
     */
    interface OnSpotListener {
        fun deletePoint(pointEntity: PointEntity)
        fun back()
    }

    companion object {
        @JvmStatic
        fun newInstance(pointEntity: PointEntity): MapSpotFishAndHistoryFragment {
            val args = Bundle()
            // The key "point" must match the one read in onCreate.
            args.putSerializable("point",pointEntity)
            val fragment = MapSpotFishAndHistoryFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var onSpotListener:OnSpotListener? = null

    fun setSpotListener(listener: OnSpotListener){
        this.onSpotListener = listener
    }

    /**
     * Null if no argument or setter supplied a point; the delete and navigate handlers return
     * early in that case.
     */
    private var pointEntity:PointEntity? = null
    /**
     * Replaces the shown point and draws the fields again right away from the new value.
     */
    fun setPointEntity(pointEntity: PointEntity){
        this.pointEntity = pointEntity
        initData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing arguments bundle leaves pointEntity unchanged.
            pointEntity = it.getSerializable("point") as PointEntity?
        }
    }

    override fun initCreate() {
        mBinding.ivBack.clickWithTrigger {
            onSpotListener?.back()
        }
        mBinding.ivDelete.clickWithTrigger {
            // With no point there is nothing to delete, so no dialog opens.
            if (pointEntity == null) return@clickWithTrigger
            MessageDialog.Builder(requireContext())
                .setMessage(getString(R.string.social_is_confirm_delete))
                .setConfirm(getString(R.string.social_delete))
                .setListener(object : MessageDialog.OnListener{
                    override fun onConfirm(dialog: BaseDialog?) {
                        // The delete is only started here; UI feedback waits for the
                        // deletePointEntityId observer.
                        mViewModel.deletePoint(pointEntity!!)
                    }

                    override fun onCancel(dialog: BaseDialog?) {

                    }
                }).show()
        }
        mBinding.tvNav.clickWithTrigger {
            if (pointEntity == null) return@clickWithTrigger
            val mapApps = NavUtils.getMapApps()
            // With no map app in the list, only a toast appears and no menu opens.
            if (mapApps.isEmpty()){
                toast(getString(R.string.social_map_nav_no_map_app))
            }else{
                MenuDialog.Builder(requireContext())
                    .setGravity(Gravity.CENTER)
                    .setAnimStyle(-1)
                    .setWidth(getDp(300).toInt())
                    .setList(mapApps)
                    .setListener(object :MenuDialog.OnListener<String>{
                        // The choice is matched by its display text, so the entries in
                        // NavUtils.getMapApps() must equal these string resources. A name matching none
                        // of them does nothing.
                        override fun onSelected(dialog: BaseDialog?, position: Int, appName: String) {
                            if (appName==getString(R.string.social_map_nav_baidu)){
                                NavUtils.gotoBaiduMap(requireContext(),pointEntity!!.latitude,pointEntity!!.longitude,"")
                            }
                            else if (appName==getString(R.string.social_map_nav_gaode)){
                                NavUtils.gotoGaodeMap(requireContext(),pointEntity!!.latitude,pointEntity!!.longitude,"")
                            }
                            else if (appName==getString(R.string.social_map_nav_tenxun)){
                                NavUtils.gotoTengxunMap(requireContext(),pointEntity!!.latitude,pointEntity!!.longitude,"")
                            }

                        }

                    })
                    .show()
            }

        }
        initLiveData()
        initData()
    }

    private fun initLiveData() {
        // Runs once for each value emitted; the emitted id is ignored and the point held in
        // pointEntity is passed to the host instead.
        mViewModel.deletePointEntityId.observe(this){
            toast(R.string.social_deleted)
            onSpotListener?.deletePoint(pointEntity!!)
        }
    }

    private fun initData() {
        pointEntity?.let {
            // Only type 1 counts as a history point; any other value is labelled as a fish point.
            mBinding.tvPointType.setText(if (it.type==1) R.string.social_map_history_point else R.string.social_map_fishs_point)
            // The double goes through toString so BigDecimal parses its decimal text, then rounds
            // half-up to six places, for example 30.12345678 becomes 30.123457 and 30.5 becomes
            // 30.500000.
            mBinding.tvLat.text = BigDecimal(it.latitude.toString()).setScale(6, BigDecimal.ROUND_HALF_UP).toString()
            mBinding.tvLng.text = BigDecimal(it.longitude.toString()).setScale(6, BigDecimal.ROUND_HALF_UP).toString()
            // An empty image string hides the image view entirely instead of showing the
            // placeholder.
            if (it.image.isNotEmpty()){
                mBinding.ivFishImg.visibility = View.VISIBLE
                mBinding.ivFishImg.loadImage(it.image, placeholder = R.drawable.social_shape_f2_4r)
            }else{
                mBinding.ivFishImg.visibility = View.GONE
            }
            // TimeUtil.formatPostTime turns the stored createTime into the displayed text.
            mBinding.tvCreateTime.text = TimeUtil.formatPostTime(it.createTime)
        }
    }


}

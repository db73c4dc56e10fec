/*
 * Shows one saved map point in a detail panel: its name, coordinates, description, image grid and
 * creation time, with back, edit, delete and navigation actions. The point comes from the
 * newInstance arguments read in onCreate, or later from setPointEntity, and initData copies it
 * into the views. Back and edit go straight to the host's OnSpotListener. Delete first asks for
 * confirmation and calls the view model, and the listener is told only once deletePointEntityId
 * emits. Navigation offers the names NavUtils.getMapApps returns and opens the chosen app with the
 * point's coordinates and name.
 */
package com.telrolio.social.ui.map

import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.telrolio.database.entity.PointEntity
import com.telrolio.social.R
import com.telrolio.social.adapter.MakerPointImageAdapter
import com.telrolio.social.base.BaseFragment
import com.telrolio.social.databinding.SocialFragmentMapSpotMakerBinding
import com.telrolio.social.utils.NavUtils
import com.telrolio.social.utils.TimeUtil
import com.telrolio.social.widget.dialog.ImageWatchDialog
import com.telrolio.socialbase.ext.clickWithTrigger
import com.telrolio.socialbase.ext.getDp
import com.telrolio.socialbase.ext.toast
import com.telrolio.socialbase.widget.dialog.BaseDialog
import com.telrolio.socialbase.widget.dialog.MenuDialog
import com.telrolio.socialbase.widget.dialog.MessageDialog

class MapSpotMakerFragment : BaseFragment<SocialFragmentMapSpotMakerBinding, PointViewModel>() {
    /**
     * Stays null until arguments or setPointEntity supply a point, and every action handler
     * returns early while it is null.
     */
    private var pointEntity: PointEntity? = null

    /**
     * Optional; with no listener set, back, edit and finished deletes reach no one.
     */
    private var onSpotListener: OnSpotListener? = null

    /**
     * Lazy, so the grid setup in initCreate and initData share this single adapter instance.
     */
    private val mPointImageAdapter: MakerPointImageAdapter by lazy {
        MakerPointImageAdapter()
    }

    interface OnSpotListener {
        fun back()

        fun editPoint(pointEntity: PointEntity)

        fun deletePoint(pointEntity: PointEntity)
    }

    fun setSpotListener(listener: OnSpotListener) {
        onSpotListener = listener
    }

    companion object {
        @JvmStatic
        fun newInstance(
            pointEntity: PointEntity
        ): MapSpotMakerFragment {
            val fragment = MapSpotMakerFragment()
            val args = Bundle()
            // Stored under the "point" key that onCreate reads back, so PointEntity must be
            // Serializable.
            args.putSerializable("point", pointEntity)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Swaps the displayed point and redraws at once, so one fragment can show another marker
     * without being recreated.
     */
    fun setPointEntity(pointEntity: PointEntity){
        this.pointEntity=pointEntity
        initData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are null when the fragment is built without newInstance; pointEntity then
        // keeps whatever setPointEntity assigned.
        if (arguments != null) {
            pointEntity = arguments!!.getSerializable("point") as PointEntity?
        }
    }

    override fun initCreate() {

        mBinding.ivBack.clickWithTrigger {
            onSpotListener?.back()
        }
        mBinding.ivDelete.clickWithTrigger {
            if (pointEntity == null) {
                return@clickWithTrigger
            }
            MessageDialog.Builder(requireContext())
                .setMessage(getString(R.string.social_is_confirm_delete))
                .setConfirm(getString(R.string.social_delete))
                .setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog?) {
                        // setPointEntity only assigns non-null values, so the null check made when
                        // the button was tapped still holds here.
                        mViewModel.deletePoint(pointEntity!!)

                    }

                    override fun onCancel(dialog: BaseDialog?) {

                    }
                }).show()


        }

        mBinding.tvEdit.clickWithTrigger {
            if (pointEntity == null) {
                return@clickWithTrigger
            }
            onSpotListener?.editPoint(pointEntity!!)
        }
        mBinding.tvNav.clickWithTrigger {
            if (pointEntity == null) {
                return@clickWithTrigger
            }
            // With no map apps there is nothing to offer, so a toast replaces the menu.
            val navList = NavUtils.getMapApps()
            if (navList.isEmpty()) {
                getString(R.string.social_map_nav_no_map_app).toast()
            } else {


                MenuDialog.Builder(requireContext())
                    .setGravity(Gravity.CENTER)
                    .setAnimStyle(-1)
                    .setWidth(getDp(300).toInt())
                    .setList(navList)
                    .setListener(object : MenuDialog.OnListener<String> {
                        override fun onSelected(dialog: BaseDialog?, position: Int, appName: String) {
                            // The chosen label is matched against localized strings, so the names
                            // from getMapApps must equal these resources exactly. A label that
                            // matches none of them does nothing.
                            when {
                                appName == getString(R.string.social_map_nav_baidu) -> {
                                    NavUtils.gotoBaiduMap(
                                        requireContext(),
                                        pointEntity!!.latitude,
                                        pointEntity!!.longitude,
                                        pointEntity!!.pointName
                                    )

                                }
                                appName == getString(R.string.social_map_nav_gaode) -> {
                                    NavUtils.gotoGaodeMap(
                                        requireContext(),
                                        pointEntity!!.latitude,
                                        pointEntity!!.longitude,
                                        pointEntity!!.pointName
                                    )
                                }
                                appName == getString(R.string.social_map_nav_tenxun) -> {
                                    NavUtils.gotoTengxunMap(
                                        requireContext(),
                                        pointEntity!!.latitude,
                                        pointEntity!!.longitude,
                                        pointEntity!!.pointName
                                    )
                                }
                            }

                        }


                    }).show()


            }
        }

        // Lays out the point's pictures three per row.
        mBinding.rlvImgs.layoutManager = GridLayoutManager(requireContext(), 3)
        mBinding.rlvImgs.adapter = mPointImageAdapter
        // Opens the viewer on the adapter's whole list at the tapped index, so tapping the third
        // thumbnail starts at position 2.
        mPointImageAdapter.setOnItemClickListener { adapter, view, position ->

            ImageWatchDialog.Builder(requireContext())

                .setImages(mPointImageAdapter.data, position)

                .show()
        }

        // Fills the views from a point read in onCreate. The observer is attached after that.
        initData()

        initLiveData()
    }

    private fun initLiveData() {
        // Tied to this fragment's lifecycle, so emissions after it is destroyed are not delivered.
        mViewModel.deletePointEntityId.observe(
            this
        ) {
            toast(R.string.social_deleted)
            // Passes the fragment's current point to the listener, not the id emitted by the view
            // model.
            onSpotListener?.deletePoint(pointEntity!!)
        }
    }

    private fun initData() {
        pointEntity?.let {
            with(mBinding) {
                tvPointName.text = it.pointName
                // The coordinate row appears only when the name is empty, so an unnamed point
                // shows its latitude and longitude instead.
                rlLatlng.visibility = if (it.pointName.isEmpty()) View.VISIBLE else View.GONE
                tvLat.text = it.latitude.toString()
                tvLng.text = it.longitude.toString()

                tvDesc.text = it.descriptions
                if (it.pointPics.isNotEmpty()) {
                    rlvImgs.visibility = View.VISIBLE
                    // pointPics holds comma-separated entries, so "a.jpg,b.jpg" becomes two grid
                    // items.
                    mPointImageAdapter.setList(it.pointPics.split(","))
                } else {
                    rlvImgs.visibility = View.GONE
                    // Clearing the list keeps a previous point's images from lingering when
                    // setPointEntity reuses the fragment.
                    mPointImageAdapter.setList(null)
                }
                tvCreateTime.text= TimeUtil.formatPostTime(it.createTime)
            }
        }

    }

}

/*
 * Lists the teach videos of one device in a three-column grid. newInstance puts the device in the
 * arguments bundle, and onCreate reads it back. When the lazy base class calls lazyInit, it
 * observes the video list, requests it by the device's productId and wires up the adapter. Tapping
 * a video opens TeachVideoActivity.
 */
package com.telrolio.social.ui.teach

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telrolio.social.R
import com.telrolio.social.base.BaseLazyFragment
import com.telrolio.social.bean.DeviceBean
import com.telrolio.social.bean.TeachVideoBean
import com.telrolio.social.databinding.SocialFragmentTeachBinding
import com.telrolio.socialbase.ext.dp
import com.telrolio.socialbase.imageloader.loadImage

/**
 * Package：com.telrolio.social.ui.teach
 * Description：使用教学页面
 */
class TeachFragment : BaseLazyFragment<SocialFragmentTeachBinding, TeachVideosViewModel>() {
    /**
     * Stays null when the arguments carry no device, and then lazyInit requests nothing.
     */
    private var mDevice: DeviceBean? = null
    private val mAdapter: VideoAdapter by lazy { VideoAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mDevice = it.getSerializable(DEVICE) as DeviceBean?
        }
    }

    override fun lazyInit() {
        mViewModel.mTeachVideos.observe(this) { list ->
            mAdapter.setList(list)
        }
        // Skipped when no device was passed, which leaves the grid empty.
        mDevice?.let { mViewModel.getVideos(it.productId) }
        mBinding.rlvList.adapter = mAdapter
        mBinding.rlvList.layoutManager = GridLayoutManager(mActivity, 3)
        // The click reads the adapter's current data at that position, so the video opened is the
        // one shown.
        mAdapter.setOnItemClickListener { _, _, position ->
            TeachVideoActivity.start(requireContext(), mAdapter.data[position])
        }
    }


    /**
     * 适配器
     */
    private class VideoAdapter :
        BaseQuickAdapter<TeachVideoBean, BaseViewHolder>(R.layout.social_item_teach_video) {
        /**
         * Binds one cell: the title text and the media image with 4dp rounded corners.
         */
        override fun convert(holder: BaseViewHolder, item: TeachVideoBean) {
            holder.setText(R.id.tv_video_title, item.title)
            holder.getView<ImageView>(R.id.iv_pic_video)
                .loadImage(
                    url = item.media,
                    isRoundCorner = true,
                    roundCornerRadius = 4.dp
                )
        }
    }

    companion object {
        private const val DEVICE = "device"

        @JvmStatic
        fun newInstance(device: DeviceBean) =
            TeachFragment().apply {
                // Keeping the device in the arguments lets Android restore it when it recreates
                // the fragment.
                arguments = Bundle().apply {
                    putSerializable(DEVICE, device)
                }
            }
    }
}

/*
 * Shows a list of image URLs as thumbnails with 4dp rounded corners. The delete control in the
 * shared item layout is hidden on every row, so these images can only be viewed.
 */
package com.telrolio.social.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telrolio.social.R
import com.telrolio.socialbase.ext.dp
import com.telrolio.socialbase.imageloader.loadImage

class MakerPointImageAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.social_item_img_multi_add) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setGone(R.id.iv_delete, true)
        holder.getView<ImageView>(R.id.ic_img).loadImage(
            url = item,
            isRoundCorner = true,
            roundCornerRadius = 4.dp
        )
    }

}

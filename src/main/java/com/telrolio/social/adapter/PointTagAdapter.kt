/*
 * Shows point tags as rows with an icon and a title. setCheck keeps at most one tag checked by
 * toggling the chosen one and clearing the rest.
 */
package com.telrolio.social.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telrolio.base.bean.PointTag
import com.telrolio.base.utils.PointTagsUtils
import com.telrolio.social.R
import com.telrolio.socialbase.imageloader.loadImage

class PointTagAdapter : BaseQuickAdapter<PointTag, BaseViewHolder>(R.layout.social_item_tag_h) {

    override fun convert(holder: BaseViewHolder, item: PointTag) {
        holder.getView<ImageView>(R.id.iv_tag)
            .loadImage(
                url = if (item.tagId.isNullOrEmpty()) ""
                else PointTagsUtils.getPointTagsResId(
                    context,
                    item.tagId
                ),
                placeholder = R.drawable.social_ic_spot_label_more,
                error = R.drawable.social_ic_spot_label_more
            )
        holder.setText(R.id.tv_tag, item.title)
    }

    /**
     * Tapping an already checked tag unchecks it, leaving none checked, and a pos outside the list
     * clears all. Only the data changes, so the caller must refresh the list for the views to
     * update.
     */
    fun setCheck(pos: Int) {
        for ((index, data) in data.withIndex()) {
            if (pos == index) {
                data.isCheck = !data.isCheck
            } else {
                data.isCheck = false
            }
        }
    }
}

/*
 * Backs a point-tag picker that shows at most five tags. When more exist, the fifth slot becomes a
 * "更多" entry that can later stand in for a tag picked from the rest. Selection lives in each
 * PointTag's isCheck flag; setCheck and setLastData leave at most one flag set, and getCheckLabel
 * reads the choice back. clearLastData resets the fifth slot in place and needs at least five
 * items.
 */
package com.telrolio.social.adapter

import android.util.Log
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telrolio.base.bean.PointTag
import com.telrolio.base.utils.PointTagsUtils
import com.telrolio.social.R
import com.telrolio.socialbase.imageloader.loadImage

class AddPointTagAdapter : BaseQuickAdapter<PointTag, BaseViewHolder>(R.layout.social_item_tag_v){

    /**
     * Count of visible slots; index TAG_SHOW_COUNT - 1, which is 4, is the "更多" slot.
     */
    private val TAG_SHOW_COUNT = 5

    /**
     * True when the last setLabelData list had more than five tags, meaning slot 4 is the "更多"
     * entry.
     */
    private var hasMoreSlot = false

    override fun convert(holder: BaseViewHolder, item: PointTag) {
        val ivTag = holder.getView<ImageView>(R.id.iv_tag)
        // An item with no tagId, such as the "更多" slot, uses the more icon as both placeholder and
        // error image.
        if (item.tagId.isNullOrEmpty()){
            ivTag.loadImage(
                url = "",
                placeholder = R.drawable.social_ic_spot_label_more,
                error = R.drawable.social_ic_spot_label_more,
            )
        }else{
            ivTag.loadImage(
                url = PointTagsUtils.getPointTagsResId(context, item.tagId),
                placeholder = R.drawable.social_ic_spot_label_more,
                error = R.drawable.social_ic_spot_label_more,
            )
        }

        // A checked tag gets color social_color_33 and hides R.id.view; an unchecked one gets
        // social_color_cc.
        holder.setText(R.id.tv_tag, item.title)
            .setTextColorRes(R.id.tv_tag, if (item.isCheck) com.telrolio.socialbase.R.color.social_color_33 else com.telrolio.socialbase.R.color.social_color_cc)
            .setGone(R.id.view, item.isCheck)
    }

    fun setLabelData(spotLabels: List<PointTag>){
        val list = mutableListOf<PointTag>()
        hasMoreSlot = spotLabels.size > TAG_SHOW_COUNT
        if (spotLabels.size > TAG_SHOW_COUNT) {
            // With seven tags, items 0 to 3 are kept and a "更多" entry is added as item 4, giving
            // five rows.
            list.addAll(spotLabels.subList(0, TAG_SHOW_COUNT - 1))
            list.add(PointTag("", "", "更多"))
        } else {
            list.addAll(spotLabels)
        }
        setList(list)
    }

    fun setCheck(pos: Int){
        Log.d("dev", "setCheck: $pos")
        // Tapping a checked tag unchecks it; tapping another tag checks it and unchecks all the
        // rest.
        data.forEachIndexed { index, spotLabel ->
            if (pos == index) spotLabel.isCheck = !spotLabel.isCheck else spotLabel.isCheck = false

        }
        // Slot 4 is reset only when more than five items are held and pos is not index 5.
        if (data.size > TAG_SHOW_COUNT
            && pos != TAG_SHOW_COUNT
        ) clearLastData()
        notifyDataSetChanged()
    }

    fun setLastData(spotLabel: PointTag, pos: Int){
        // A pos of five or more means a tag outside the visible slots. If it is checked, all
        // checks clear and a copy carrying its tagId, media, title and check replaces slot 4; if
        // not, slot 4 goes back to "更多".
        if (pos >= TAG_SHOW_COUNT) {
            if (spotLabel.isCheck){
                data.forEach { it.isCheck = false }
                data[TAG_SHOW_COUNT - 1] = data[TAG_SHOW_COUNT - 1].copy(tagId = spotLabel.tagId, media = spotLabel.media, title = spotLabel.title, isCheck = spotLabel.isCheck)
            } else {
                clearLastData()
            }
            notifyDataSetChanged()
        } else {
            // For a visible tag, slot 4 is reset first and then the tag is toggled through
            // setCheck.
            clearLastData()
            setCheck(pos)
        }
    }

    fun getCheckLabel(): PointTag{
        // Returns the last checked item, or an empty PointTag when none is checked.
        return data.lastOrNull { it.isCheck } ?: PointTag("", "")
    }

    fun clearCheck(){
        // Slot 4 is reset only when it is the "更多" slot, so a real fifth tag keeps its data.
        if (hasMoreSlot) clearLastData()
        data.forEach { it.isCheck = false }
        notifyDataSetChanged()
    }

    private fun clearLastData(){
        data[TAG_SHOW_COUNT - 1].tagId = ""
        data[TAG_SHOW_COUNT - 1].title = "更多"
        data[TAG_SHOW_COUNT - 1].media = ""
        data[TAG_SHOW_COUNT - 1].isCheck = false
    }



}

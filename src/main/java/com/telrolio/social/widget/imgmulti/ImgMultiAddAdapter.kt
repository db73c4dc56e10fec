/*
 * Backs a multi-image picker list in which added images sit before one trailing foot entry of item
 * type 0. The foot is inserted at construction. addImg drops the foot once the limit is reached,
 * and removeImg restores it when a full list shrinks. getImgList reads back only entries whose URL
 * is not empty.
 */
package com.telrolio.social.widget.imgmulti

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telrolio.social.R
import com.telrolio.socialbase.ext.getDp
import com.telrolio.socialbase.imageloader.loadImage

class ImgMultiAddAdapter : BaseMultiItemQuickAdapter<ImageAddBean, BaseViewHolder>(null) {
    init {
        addItemType(1, R.layout.social_item_img_multi_add)
        addItemType(0, R.layout.social_item_img_multi_add_foot)
        //footer
        addData(createFoot())
        //设置删除监听
        addChildClickViewIds(R.id.iv_delete)
    }


    /**
     * The default limit is 9; setting it later does not trim items already added.
     */
    private var maxImg = 9
    fun setMaxImg(max: Int) {
        maxImg = max
    }

    /**
     * Only image rows load a picture, with 4dp rounded corners; the foot row binds nothing.
     */
    override fun convert(holder: BaseViewHolder, item: ImageAddBean) {
        if (holder.itemViewType != 0) {
            holder.getView<ImageView>(R.id.ic_img).apply {
                loadImage(
                    url = item.imgurl,
                    isRoundCorner = true,
                    roundCornerRadius = 4.getDp
                )
            }
        }
    }

    /**
     * 生成一个foot item
     */
    private fun createFoot(): ImageAddBean {
        return ImageAddBean().apply {
            itemType = 0
        }
    }

    /**
     * 添加，达到最大数时，移除掉foot
     * @param path image path
     */
    fun addImg(path: String) {
        // With maxImg 9, eight images plus the foot give size 9, so the foot at index 8 is removed
        // and the new image becomes the ninth.
        if (data.size == maxImg) {
            data.removeAt(maxImg - 1)
        }
        // The image goes before the foot, or last once the foot is gone.
        if (data.lastOrNull()?.itemType == 0) {
            //将新图片添加到foot前
            data.add(data.size - 1, ImageAddBean(path))
        } else {
            data.add(ImageAddBean(path))
        }
        notifyDataSetChanged()
    }

    /**
     * 删除，达到最大数时删除后，添加一个foot，并刷新
     * @param pos 删除图片
     */
    fun removeImg(pos: Int) {
        // A full list has an image in its last slot, so a foot is appended before removal; for
        // example, 9 images become 8 images plus the foot.
        if (data.size == maxImg && data[maxImg - 1].itemType == 1) {
            addData(createFoot())
        }
        removeAt(pos)
        notifyDataSetChanged()
    }

    /**
     * 获取图片列表
     * @return toList image path
     */
    fun getImgList():List<String> {
        // The foot's URL is empty, so it is filtered out.
        return data.filter{it.imgurl.isNotEmpty()}.map { it.imgurl }.toMutableList()
    }

}

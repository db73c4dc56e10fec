/*
 * Models one picker row, holding an image URL and an item type that defaults to 1.
 */
package com.telrolio.social.widget.imgmulti

import com.chad.library.adapter.base.entity.MultiItemEntity

class ImageAddBean(var imgurl:String = ""):MultiItemEntity {
    // 1: image item, 0: foot item
    override var itemType = 1
}

/*
 * A list row for a multi-type adapter.
 */
package com.telrolio.social.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class MapCity(val type: Int, val title: String, val citycode: String) :MultiItemEntity {
    /**
     * Returns type unchanged as the view type.
     */
    override val itemType: Int
        get() = type
}

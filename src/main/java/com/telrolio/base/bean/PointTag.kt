package com.telrolio.base.bean

/**
 * tag 结构
 * <p>
 * tagId 标签id
 * media 语音、视频、图片
 */
data class PointTag (
    var tagId:String,          // 标签id
    var media:String,          // 语音、视频、图片
    var title:String = "",         // 标签名
    var isCheck:Boolean = false    // 是否选中
)

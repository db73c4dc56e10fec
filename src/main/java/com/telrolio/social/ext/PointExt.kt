package com.telrolio.social.ext

import com.telrolio.database.entity.PointEntity

/**
 * The point's fields as the server's point form takes them.
 */
fun PointEntity.toSubmitMap(): Map<String, String> = mapOf(
    "pointId" to (pointId ?: ""),
    "key" to (key ?: ""),
    "latitude" to latitude.toString(),
    "longitude" to longitude.toString(),
    "type" to type.toString(),
    "deviceType" to deviceType.toString(),
    "descriptions" to (descriptions ?: ""),
    "tagId" to (tagId ?: ""),
    "tagImg" to (tagImg ?: ""),
    "pointName" to (pointName ?: ""),
    "pointPics" to (pointPics ?: ""),
    "image" to (image ?: ""),
    "createTime" to createTime.toString(),
    "updateTime" to updateTime.toString(),
)

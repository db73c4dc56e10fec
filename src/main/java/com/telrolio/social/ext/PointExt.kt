package com.telrolio.social.ext

import com.telrolio.database.entity.PointEntity

/**
 * The point's fields as the server's point form takes them, named as PointFromServerBean
 * brings them back (pictures comma-joined).
 */
fun PointEntity.toSubmitMap(): Map<String, String> = mapOf(
    "pointId" to (pointId ?: ""),
    "key" to (key ?: ""),
    "latitude" to latitude.toString(),
    "longitude" to longitude.toString(),
    "type" to type.toString(),
    "productId" to deviceType.toString(),
    "descriptions" to (descriptions ?: ""),
    "tagId" to (tagId ?: ""),
    "tagPath" to (tagImg ?: ""),
    "pointName" to (pointName ?: ""),
    "medias" to (pointPics ?: ""),
    "sonars" to (image ?: ""),
    "created" to createTime.toString(),
    "updateTime" to updateTime.toString(),
)

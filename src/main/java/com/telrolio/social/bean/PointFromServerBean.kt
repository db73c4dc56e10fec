/*
 * Carries a point as the server sends it and copies it into a PointEntity, either a new one or an
 * existing one passed in. Both paths join the media list into one comma-separated string and take
 * the image from the first sonar entry, but only for type 2. Both paths also set statusId to 4.
 */
package com.telrolio.social.bean

import com.telrolio.base.manager.UserManager
import com.telrolio.database.entity.PointEntity

data class PointFromServerBean(
    val descriptions: String,
    val latitude: Double,
    val longitude: Double,
    val medias: List<String>,
    val sonars: List<String>,
    val pointId: String,
    val pointName: String,
    val productId: Int,
    val tagPath: String,
    val type: Int,
    val created: Long,
    val tagId: String
){

    /**
     * Builds a fresh entity. Unlike toUpdatePoint, it also sets the owning user and the creation
     * time.
     */
    fun mapToPointEntity():PointEntity{
        val pointEntity = PointEntity()
        pointEntity.pointId = pointId
        pointEntity.latitude = latitude
        pointEntity.longitude = longitude
        // The user id comes from UserManager when the mapping runs, not from the server data.
        pointEntity.userId = UserManager.getUserId()
        pointEntity.type = type
        pointEntity.deviceType = productId
        pointEntity.descriptions = descriptions
        pointEntity.tagId = tagId
        pointEntity.tagImg = tagPath

        pointEntity.pointName = pointName
        // For example, medias [a.jpg, b.jpg] becomes "a.jpg,b.jpg", and an empty list gives an
        // empty string.
        pointEntity.pointPics = medias.joinToString(separator = ",", prefix = "", postfix = "")

        pointEntity.createTime = created
        // When type isn't 2 or sonars is empty, image keeps the new entity's default.
        if (type == 2 && sonars.isNotEmpty()) {
            pointEntity.image = sonars.get(0)
        }
        pointEntity.statusId = 4

        return pointEntity
    }

    /**
     * Overwrites the given entity's fields in place and returns that same object. userId,
     * createTime and any unmapped fields stay as they were, and image changes only for type 2 with
     * sonars.
     */
    fun toUpdatePoint(pointEntity: PointEntity): PointEntity {

        pointEntity.pointId = pointId
        pointEntity.latitude = latitude
        pointEntity.longitude = longitude
        pointEntity.type = type
        pointEntity.deviceType = productId
        pointEntity.descriptions = descriptions
        pointEntity.tagId = tagId
        pointEntity.tagImg = tagPath

        pointEntity.pointName = pointName
        pointEntity.pointPics = medias.joinToString(separator = ",", prefix = "", postfix = "")
        // Here image comes from the first sonar entry, and only for type 2.
        if (type == 2 && sonars.isNotEmpty()) {
            pointEntity.image = sonars.get(0)
        }

        pointEntity.statusId = 4

        return pointEntity
    }
}

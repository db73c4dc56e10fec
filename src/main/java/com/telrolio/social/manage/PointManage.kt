/*
 * Creates map point records and wraps the point DAO of the app's Room database. Each database
 * method switches to Dispatchers.IO, so callers can suspend on it from any coroutine.
 * createNewPoint only fills an in-memory PointEntity, which must then go to insertPoint or
 * insertPoints to be stored. queryUserMapPoint builds its SQL from three flags. initPoint2User
 * moves rows returned by the sync query onto the signed-in user. Callers reach these methods
 * through the shared instance in the companion, although the constructor also stays public.
 */
package com.telrolio.social.manage

import androidx.sqlite.db.SimpleSQLiteQuery
import com.blankj.utilcode.util.LogUtils
import com.telrolio.base.manager.UserManager
import com.telrolio.database.TelrolioDatabase
import com.telrolio.database.entity.PointEntity
import com.telrolio.social.app.SocialApp
import java.util.ArrayList
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PointManage {
    /**
     * Builds an unsaved point owned by the current user, with a fresh random UUID key, type 4 and
     * status 1. Nothing is written to the database here.
     */
    fun createNewPoint(
        latitude: Double, longitude: Double,
        descriptions: String = "",
        tagId: String = "",
        tagImg: String = "",
        pointName: String = "",
        pointPics: String = "",
    ): PointEntity {

        val point = PointEntity()
        point.key = UUID.randomUUID().toString()
        point.latitude = latitude
        point.longitude = longitude
        point.userId = UserManager.getUserId()
        point.type = 4
        point.deviceType = 0
        point.descriptions = descriptions
        point.image = ""
        // createTime and updateTime come from two separate clock reads, so they can differ by a
        // millisecond.
        point.createTime = System.currentTimeMillis()
        point.updateTime = System.currentTimeMillis()
        point.tagId = tagId
        point.tagImg = tagImg

        point.pointName = pointName
        point.pointPics = pointPics
        point.statusId = 1

        return point
    }

    suspend fun queryAllPointByUser(userId: String): List<PointEntity> {
        return withContext(Dispatchers.IO) {
            return@withContext TelrolioDatabase.getInstance(SocialApp.instance())
                .pointEntityDao()
                .getPointListByUserId(userId)
        }
    }


    suspend fun insertPoint(point: PointEntity): Long {
        return withContext(Dispatchers.IO) {
            return@withContext TelrolioDatabase.getInstance(SocialApp.instance())
                .pointEntityDao()
                .insertPoint(point)
        }
    }

    suspend fun insertPoints(points: List<PointEntity>) {
        return withContext(Dispatchers.IO) {
            TelrolioDatabase.getInstance(SocialApp.instance())
                .pointEntityDao()
                .insertPoints(points)
        }
    }

    suspend fun updatePoint(point: PointEntity) {
        return withContext(Dispatchers.IO) {
            TelrolioDatabase.getInstance(SocialApp.instance())
                .pointEntityDao()
                .updatePoint(point)
        }
    }

    suspend fun updatePoints(points: List<PointEntity>) {
        return withContext(Dispatchers.IO) {
            TelrolioDatabase.getInstance(SocialApp.instance())
                .pointEntityDao()
                .updatePoints(points)
        }
    }

    suspend fun deletePoint(point: PointEntity) {
        return withContext(Dispatchers.IO) {
            TelrolioDatabase.getInstance(SocialApp.instance())
                .pointEntityDao()
                .deletePoint(point)
        }
    }

    suspend fun deleteAllPointByUserId(userId: String) {
        return withContext(Dispatchers.IO) {
            TelrolioDatabase.getInstance(SocialApp.instance())
                .pointEntityDao()
                .deleteAllPointsByUserId(userId)
        }
    }

    suspend fun deletePoints(points: List<PointEntity>) {
        return withContext(Dispatchers.IO) {
            TelrolioDatabase.getInstance(SocialApp.instance())
                .pointEntityDao()
                .deletePoints(points)
        }
    }

    /**
     * Uses the same DAO query as initPoint2User, but for the given user id.
     */
    suspend fun querySyncPoints(userId: String): List<PointEntity> {
        return withContext(Dispatchers.IO) {
            return@withContext TelrolioDatabase.getInstance(SocialApp.instance())
                .pointEntityDao()
                .querySyncPointsByUserId(userId)
        }
    }

    /**
     * Each enabled flag adds one type code: showMarkedPoint adds 4, showFishesPoint adds 2 and
     * showHistoryPoint adds 1. Rows with status_id 3 are excluded whatever the flags are.
     */
    suspend fun queryUserMapPoint(
        userId: String,
        showMarkedPoint: Boolean = true,
        showFishesPoint: Boolean = true,
        showHistoryPoint: Boolean = true
    ): List<PointEntity> {
        return withContext(Dispatchers.IO) {
            // The user id is passed as a bind argument
            var str = " SELECT * FROM PointEntity WHERE user_id = ? AND status_id!=3 "
            val typeIntList = mutableListOf<Int>()
            if (showMarkedPoint) {
                typeIntList.add(4)
            }
            if (showFishesPoint) {
                typeIntList.add(2)
            }
            if (showHistoryPoint) {
                typeIntList.add(1)
            }
            if (typeIntList.size > 0) {
                // Example: with marked and history on and fishes off, this appends "AND type
                // IN(4,1)". The codes are ints chosen by this method, so only the user id needs a
                // bind argument.
                str += "AND type IN(${typeIntList.joinToString(",")})"
                val query: SimpleSQLiteQuery = SimpleSQLiteQuery(str, arrayOf<Any?>(userId))
                LogUtils.dTag("dev-->查询数据库", query.sql)
                return@withContext TelrolioDatabase.getInstance(SocialApp.instance())
                    .pointEntityDao()
                    .queryBySql(query)
            }
            // With all three flags false, no query runs and an empty list is returned rather than
            // points of every type.
            return@withContext ArrayList<PointEntity>()
        }
    }


    /**
     * Returns true in both paths, and a null or empty result skips the update.
     */
    suspend fun initPoint2User(): Boolean {
        return withContext(Dispatchers.IO) {
            val unInitPoints =
                TelrolioDatabase.getInstance(SocialApp.instance())
                    .pointEntityDao()
                    .querySyncPointsByUserId("")
            if (unInitPoints.isNullOrEmpty()) {
                return@withContext true
            }else{
                unInitPoints.forEach {
                    // Each row takes the id that UserManager gives at this moment, and then all
                    // rows are saved in one updatePoints call.
                    it.userId = UserManager.getUserId()
                }
            }
            //更新数据库里的数据
            TelrolioDatabase.getInstance(SocialApp.instance())
                .pointEntityDao()
                .updatePoints(unInitPoints)
            return@withContext true
        }
    }

    companion object {
        /**
         * The instance is created on first access, and the synchronized lazy makes concurrent
         * first callers share one object.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PointManage() }
    }
}

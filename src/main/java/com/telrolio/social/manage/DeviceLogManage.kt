/*
 * Wraps the app database's stored log records and their frame points in suspend functions that
 * each switch to Dispatchers.IO before touching storage. Every call fetches the database singleton
 * through the app instance and makes a single DAO call, except the summary and ownership methods,
 * which make several. Queries scoped to a user read UserManager.getUserId() at call time. Shared
 * access goes through the lazily created companion instance.
 */
package com.telrolio.social.manage

import com.telrolio.base.manager.UserManager
import com.telrolio.database.TelrolioDatabase
import com.telrolio.database.entity.LogEntity
import com.telrolio.database.entity.LogFrame
import com.telrolio.social.app.SocialApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceLogManage {



    @Deprecated(message = "已移除")
    suspend fun getLogTotalDuration(): MutableMap<String, Any> {
        // The LinkedHashMap keeps the keys in insertion order: hours, distance, then count; each
        // total comes from its own DAO call.
        return withContext(Dispatchers.IO){
            val map =LinkedHashMap<String, Any>()
            map["sailHours"] = TelrolioDatabase.getInstance(SocialApp.instance()).logEntityDao().getTotalDuration()
            map["sailKilo"] = TelrolioDatabase.getInstance(SocialApp.instance()).logEntityDao().getTotalDistance()
            map["sailTimes"] = TelrolioDatabase.getInstance(SocialApp.instance()).logEntityDao().getTotalEntity()
            return@withContext map
        }
    }

    suspend fun getDeletedLogEntity() : MutableList<LogEntity> =
        withContext(Dispatchers.IO){
            return@withContext TelrolioDatabase.getInstance(SocialApp.instance()).logEntityDao().getDeleteLogEntityList(UserManager.getUserId())
        }

    suspend fun getUpLoadLogEntity() : MutableList<LogEntity>? {
        return withContext(Dispatchers.IO){
            // The nullable return type lets callers receive null as well as an empty list.
            return@withContext TelrolioDatabase.getInstance(SocialApp.instance()).logEntityDao().getUpLoadLogEntityList(UserManager.getUserId())
        }
    }

    /**
     * Despite the get prefix, this writes the given entity back and returns nothing.
     */
    suspend fun getUpdateLogEntity(logEntity: LogEntity){
        withContext(Dispatchers.IO){
            TelrolioDatabase.getInstance(SocialApp.instance()).logEntityDao().updateLogEntity(logEntity)
        }
    }

    suspend fun getLogFrameEntity(logId: String):List<LogFrame>{
        return withContext(Dispatchers.IO){
            return@withContext TelrolioDatabase.getInstance(SocialApp.instance()).logFrameDao().getPointList(logId)
        }
    }

    suspend fun delLogEntity(logEntity: LogEntity){
        return withContext(Dispatchers.IO){
            TelrolioDatabase.getInstance(SocialApp.instance()).logEntityDao().deleteLogEntity(logEntity)
        }
    }

    suspend fun delLogFrameEntity(logId: String){
        return withContext(Dispatchers.IO){
            TelrolioDatabase.getInstance(SocialApp.instance()).logFrameDao().delLogFrameByLogId(logId)
        }
    }

    // Assigns logs stored without an owner to the current user.
    suspend fun initLogEntity2User(): Boolean {
        return withContext(Dispatchers.IO){
            val unboundLogData = TelrolioDatabase.getInstance(SocialApp.instance()).logEntityDao().getUpLoadLogEntityList("")
            // With nothing to reassign, it reports true and skips the update entirely.
            if (unboundLogData.isNullOrEmpty()){
                return@withContext true
            }
            // Owner ids are changed on the loaded objects in place, then the whole list is
            // persisted in one updateLogEntities call; errors surface as exceptions, never as
            // false.
            unboundLogData.forEach {
                it.ownerId = UserManager.getUserId()
            }
            TelrolioDatabase.getInstance(SocialApp.instance()).logEntityDao().updateLogEntities(unboundLogData)
            return@withContext true
        }
    }

    companion object {
        /**
         * SYNCHRONIZED makes concurrent first accesses share one instance, though the public
         * constructor still permits others.
         */
        val instance: DeviceLogManage by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DeviceLogManage()
        }
    }
}

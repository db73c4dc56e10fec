/*
 * A WorkManager job that pushes local log changes to the server in two passes: first the logs
 * marked deleted, then the logs not yet uploaded. Each server call comes before its matching local
 * change. If anything throws, the run stops there: logs already handled stay settled, and the rest
 * keep their type for a later run. Success is returned only when both passes finish.
 */
package com.telrolio.social.ui.home

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.telrolio.social.api.LogService
import com.telrolio.social.manage.DeviceLogManage
import com.telrolio.socialbase.net.ApiException
import com.telrolio.socialbase.net.createApi
import com.telrolio.socialbase.net.noDataConvert
import kotlinx.coroutines.runBlocking

/**
 * The "syncLogData" job of the home screen: deletes on the server the CatchX logs deleted here
 * (type 2) and removes them, then uploads the logs saved here only (type 0) with their records and
 * marks them uploaded (1). A failure answers "output_data" (the message).
 */
class LogWorkManager(context: Context, params: WorkerParameters) : Worker(context, params) {

    /**
     * WorkManager calls doWork on a background thread and waits for its result, so blocking here
     * lets the suspend API calls run in order.
     */
    override fun doWork(): Result = runBlocking {
        try {
            val manage = DeviceLogManage.instance
            manage.initLogEntity2User()
            // The log's frames and the log itself are removed locally only after the server delete
            // returns, so a failed call keeps them for the next run.
            for (log in manage.getDeletedLogEntity()) {
                createApi<LogService>().deleteLog(log.logId).noDataConvert()
                manage.delLogFrameEntity(log.logId)
                manage.delLogEntity(log)
            }
            // A null list is treated as nothing to upload.
            for (log in manage.getUpLoadLogEntity().orEmpty()) {
                val frames = Gson().toJson(manage.getLogFrameEntity(log.logId))
                createApi<LogService>().saveLog(
                    mapOf(
                        "logId" to log.logId,
                        "title" to (log.title ?: ""),
                        "city" to (log.city ?: ""),
                        "homeLatitude" to log.homeLatitude.toString(),
                        "homeLongitude" to log.homeLongitude.toString(),
                        "distance" to log.distance.toString(),
                        "duration" to log.duration.toString(),
                        "deviceType" to log.deviceType.toString(),
                        "createTime" to log.createTime.toString(),
                        "frames" to frames
                    )
                ).noDataConvert()
                // The type becomes 1 only after saveLog returns, so a log whose upload failed
                // stays type 0 and is sent again.
                log.type = 1
                manage.getUpdateLogEntity(log)
            }
            Result.success()
        } catch (e: ApiException) {
            Result.failure(Data.Builder().putString("output_data", e.msg).build())
        } catch (e: Exception) {
            // A null exception message is stored as an empty string.
            Result.failure(Data.Builder().putString("output_data", e.message ?: "").build())
        }
    }
}

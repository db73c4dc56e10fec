package com.telrolio.social.ui.map

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.Data
import com.telrolio.base.manager.UserManager
import com.telrolio.social.api.PointService
import com.telrolio.social.ext.toSubmitMap
import com.telrolio.social.manage.PointManage
import com.telrolio.social.utils.UploadFileUtil
import com.telrolio.socialbase.net.ApiException
import com.telrolio.socialbase.net.createApi
import com.telrolio.socialbase.net.dataConvert
import com.telrolio.socialbase.net.noDataConvert
import kotlinx.coroutines.runBlocking

/**
 * The "syncData" job of the map screens: sends the user's unsynced points to the server (status 1
 * new, 2 changed, 3 deleted) and marks them synced (4), then brings down the user's points: new
 * ones are added, known ones take the server's fields, synced ones the server no longer has go.
 * A failure answers "output_code" (401 when the token is refused) and "output_data" (the message).
 */
class UploadWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result = runBlocking {
        try {
            PointManage.instance.initPoint2User()
            for (point in PointManage.instance.querySyncPoints(UserManager.getUserId())) {
                when (point.statusId) {
                    3 -> {
                        if (!point.pointId.isNullOrEmpty()) createApi<PointService>().deletePoint(point.pointId).noDataConvert()
                        PointManage.instance.deletePoint(point)
                    }
                    else -> {
                        point.pointPics = UploadFileUtil.uploadPointPicsFiles(point.pointPics ?: "")
                        if (point.statusId == 1) {
                            createApi<PointService>().savePoint(point.toSubmitMap()).dataConvert()["pointId"]?.let { point.pointId = it }
                        } else {
                            createApi<PointService>().updatePoint(point.toSubmitMap()).noDataConvert()
                        }
                        point.statusId = 4
                        PointManage.instance.updatePoint(point)
                    }
                }
            }
            val userId = UserManager.getUserId()
            val serverPoints = createApi<PointService>().getPoints().dataConvert()
            val local = PointManage.instance.queryAllPointByUser(userId).associateBy { it.pointId }
            PointManage.instance.insertPoints(serverPoints.filter { it.pointId !in local }.map { it.mapToPointEntity() })
            PointManage.instance.updatePoints(serverPoints.mapNotNull { s -> local[s.pointId]?.let { s.toUpdatePoint(it) } })
            val onServer = serverPoints.map { it.pointId }.toSet()
            PointManage.instance.deletePoints(local.values.filter { it.statusId == 4 && it.pointId !in onServer })
            Result.success()
        } catch (e: ApiException) {
            Result.failure(Data.Builder().putInt("output_code", e.code).putString("output_data", e.msg).build())
        } catch (e: Exception) {
            Result.failure(Data.Builder().putString("output_data", e.message ?: "").build())
        }
    }
}

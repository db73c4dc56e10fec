/*
 * Keeps waypoints in the local store through PointManage and, when the device is online and a user
 * is logged in, mirrors each insert, update and delete to PointService. Each operation runs inside
 * launch and reports its result to the view through one of the LiveData fields. A statusId on each
 * point tracks sync state: 4 after a server call succeeds, 2 (or 1 for a point never saved) when
 * an update could not be sent, and 3 when a delete could not be sent, in which case the row is
 * kept rather than removed.
 */
package com.telrolio.social.ui.map

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.NetworkUtils
import com.telrolio.base.manager.UserManager
import com.telrolio.database.entity.PointEntity
import com.telrolio.social.api.PointService
import com.telrolio.social.app.isUserLogin
import com.telrolio.social.ext.toSubmitMap
import com.telrolio.social.manage.PointManage
import com.telrolio.social.other.SingleLiveData
import com.telrolio.social.utils.UploadFileUtil
import com.telrolio.socialbase.base.BaseViewModel
import com.telrolio.socialbase.net.createApi
import com.telrolio.socialbase.net.dataConvert
import com.telrolio.socialbase.net.launch
import com.telrolio.socialbase.net.noDataConvert

class PointViewModel : BaseViewModel() {
    //添加的id监听
    val addPointEntityId: SingleLiveData<Long> by lazy { SingleLiveData<Long>() }

    //更新的点监听
    val updatePointEntityId: SingleLiveData<PointEntity> by lazy { SingleLiveData<PointEntity>() }

    //删除的id监听
    val deletePointEntityId: SingleLiveData<Long> by lazy { SingleLiveData<Long>() }

    //查询地图中的点
    val mPoints: MutableLiveData<List<PointEntity>> by lazy { MutableLiveData<List<PointEntity>>() }


    /**
     * The default flags are read from MapUtils at call time, so a call without arguments follows
     * the map's current visibility settings.
     */
    fun queryMapPoints(queryMarkedPoint : Boolean = MapUtils.getShowMakerPoint(), queryFishesPoint : Boolean = MapUtils.getShowFishPoint(), queryHistoryPoint : Boolean = MapUtils.getShowHistoryPoint()) {
        launch(
            block = {
                mPoints.value = PointManage.instance.queryUserMapPoint(UserManager.getUserId(),queryMarkedPoint,queryFishesPoint,queryHistoryPoint)
            },
            error = {
                showException(it)
            }
        )
    }


    /**
     * 插入waypoint
     */
    fun insertPoint(pointEntity: PointEntity){
        launch(
            block = {
                try {
                    // When offline or logged out, the server step is skipped and the point is
                    // stored locally with its statusId unchanged.
                    if(NetworkUtils.isConnected() && isUserLogin()) {
                        pointEntity.pointPics = UploadFileUtil.uploadPointPicsFiles(pointEntity.pointPics)
                        val response = createApi<PointService>().savePoint(pointEntity.toSubmitMap())
                        val pointId = response.dataConvert()["pointId"]
                        if(pointId!=null) pointEntity.pointId = pointId
                        // This is reached only after the upload and save succeed; any exception
                        // skips it but still reaches finally.
                        pointEntity.statusId = 4
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // This runs on success and failure alike, so the point is always written
                    // locally, and the returned id goes to observers.
                    addPointEntityId.value = PointManage.instance.insertPoint(pointEntity)
                }
            },
            error = {
                showException(it,"insertPoint")
            }
        )
    }


    /**
     * 更新waypoint
     */
    fun updatePoint(point : PointEntity) {
        launch(
            block = {
                point.statusId = if(point.statusId == 1) 1 else 2
                try {
                    // Before this check, statusId is normalised: 1 stays 1 and any other value
                    // becomes 2, marking unsent changes.
                    if(NetworkUtils.isConnected() && isUserLogin()) {
                        point.pointPics = UploadFileUtil.uploadPointPicsFiles(point.pointPics)
                        // A point still at status 1 has no server copy yet, so it is created with
                        // savePoint and takes the returned pointId when one is present.
                        if(point.statusId == 1){
                            createApi<PointService>().savePoint(point.toSubmitMap()).dataConvert()["pointId"]?.let { point.pointId = it }
                        } else {
                            createApi<PointService>().updatePoint(point.toSubmitMap()).noDataConvert()
                        }
                        point.statusId = 4
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // The local row is updated and observers are notified whether or not the
                    // server call went through.
                    PointManage.instance.updatePoint(point)
                    updatePointEntityId.value = point
                }
            },
            error = {
                showException(it,"updatePoint")
            }
        )
    }


    /**
     * 删除waypoint
     */
    fun deletePoint(point : PointEntity){
        launch(
            block = {
                if(point.statusId == 1){
                    // A point at status 1 was never sent to the server, so only the local row is
                    // removed.
                    PointManage.instance.deletePoint(point)
                    deletePointEntityId.value = point.id
                } else if(!NetworkUtils.isConnected() || !isUserLogin()) {
                    // When offline or logged out, the row is kept and marked 3 so the deletion can
                    // be sent later, while observers are told the point is gone.
                    point.statusId = 3
                    PointManage.instance.updatePoint(point)
                    deletePointEntityId.value = point.id
                } else {
                    try {
                        // The local row is removed only after the server delete succeeds; on
                        // failure the catch marks it 3, as in the offline case.
                        createApi<PointService>().deletePoint(point.pointId).noDataConvert()
                        PointManage.instance.deletePoint(point)
                        deletePointEntityId.value = point.id
                    } catch (e: Exception) {
                        e.printStackTrace()
                        point.statusId = 3
                        PointManage.instance.updatePoint(point)
                        deletePointEntityId.value = point.id
                    }
                }
            },
            error = {
                showException(it,"deletePoint")
            }
        )
    }

    /**
     * 删除本地waypoint
     */
    fun deleteLocalPoint(pointEntity: PointEntity){
        // This removes only the local row, with no server call and no LiveData notification.
        launch(
            block = {
                PointManage.instance.deletePoint(pointEntity)
            },
            error = {
                showException(it,"deleteLocalPoint")
            }
        )
    }

    fun syncServerData() {
    }


}

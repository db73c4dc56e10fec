/*
 * Deprecated test screen in which each button fires one action. The actions are: query map points
 * through PointViewModel, log a new PointEntity, delete the current user's points, restart the
 * syncData upload work, and run a coroutine exception demo. Errors passed to the launch helper go
 * to empty handlers.
 */
package com.telrolio.social.ui.map

import android.os.Bundle
import android.util.Log
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.blankj.utilcode.util.LogUtils
import com.telrolio.base.manager.UserManager
import com.telrolio.database.entity.PointEntity
import com.telrolio.social.base.BaseActivity
import com.telrolio.social.databinding.SocialActivityPointTestBinding
import com.telrolio.social.manage.PointManage
import com.telrolio.socialbase.ext.clickWithTrigger
import com.telrolio.socialbase.net.launch
import kotlinx.coroutines.delay

@Deprecated(message = "无用")
class PointTestActivity : BaseActivity<SocialActivityPointTestBinding, PointViewModel>() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.btnPoint.clickWithTrigger {
            mViewModel.queryMapPoints()
        }
        mBinding.btnAdd.clickWithTrigger {
            LogUtils.dTag("wu", PointEntity())
        }
        mBinding.btnDelete.clickWithTrigger {
            launch(req = {
                //删除数据
                PointManage.instance.deleteAllPointByUserId(UserManager.getUserId())
            }, error = { code, msg -> })
        }
        mBinding.btnService.clickWithTrigger {
            // Earlier syncData work is cancelled before the new UploadWorker request with the same
            // tag is enqueued, so repeated taps replace the request instead of stacking it.
            WorkManager.getInstance(this).cancelAllWorkByTag("syncData")
            val myWorkRequest =
                OneTimeWorkRequest.Builder(UploadWorker::class.java)
                    .addTag("syncData")
                    .build()
            WorkManager.getInstance(this).enqueue(myWorkRequest)
            WorkManager.getInstance(this@PointTestActivity)
                .getWorkInfosByTagLiveData("syncData").observe(this@PointTestActivity) {}
        }

        mBinding.btnLaunch.clickWithTrigger {
            launch(req = {
                var step = 1
                try {
                    delay(3000)
                    // The exception thrown after the 3 s delay is caught here, so finally logs
                    // step 3 and the launch error handler is never reached.
                    throw NullPointerException()
                } catch (e: Exception) {
                    e.printStackTrace()
                    step = 3
                } finally {
                    Log.d("wu", "finally: $step")
                }
            }, error = { code, msg -> })
        }
    }

}

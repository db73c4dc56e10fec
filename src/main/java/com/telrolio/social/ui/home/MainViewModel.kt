/*
 * Loads home-screen data over the network and exposes it to observers as lazily created LiveData
 * fields. Each request goes through the base launch helper, which runs a block and sends any
 * failure to showException with the method's name as a tag. The version check, banner list and
 * user profile requests are independent of each other. The profile request is skipped when
 * isUserUnLogin reports true, and it stores the result in UserManager and the point and device-log
 * managers before publishing it.
 */
package com.telrolio.social.ui.home

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.AppUtils
import com.telrolio.base.bean.UserInfo
import com.telrolio.base.manager.UserManager
import com.telrolio.social.api.UserService
import com.telrolio.social.app.isUserUnLogin
import com.telrolio.social.bean.AppVersionBean
import com.telrolio.social.bean.BannerBean
import com.telrolio.social.manage.DeviceLogManage
import com.telrolio.social.manage.PointManage
import com.telrolio.social.other.SingleLiveData
import com.telrolio.socialbase.base.BaseViewModel
import com.telrolio.socialbase.net.createApi
import com.telrolio.socialbase.net.dataConvert
import com.telrolio.socialbase.net.launch

class MainViewModel : BaseViewModel() {
    val appVersionBean by lazy {
        SingleLiveData<AppVersionBean>()
    }

    val mBanners by lazy {
        MutableLiveData<List<BannerBean>>()
    }

    val mUserInfo by lazy {
        MutableLiveData<UserInfo?>()
    }

    fun checkAppVersion() {
        launch(
            block = {
                val bean: AppVersionBean? =
                    dataConvert(createApi<UserService>().getVersion(AppUtils.getAppVersionName()))
                bean?.let {
                    // A null version result posts nothing, so observers keep the previous value.
                    appVersionBean.value = it
                }
            }, error = {
                showException(it, "checkAppVersion")
            }
        )
    }

    fun getBanner() {
        launch(
            block = {
                mBanners.value = dataConvert(createApi<UserService>().getBanner()) ?: arrayListOf()
            }, error = {
                showException(it, "getBanner")
            }
        )
    }

    fun getUserInfo() {
        if (isUserUnLogin()) return
        launch({
            val entity: UserInfo? = dataConvert(createApi<UserService>().getUserInfo())
            // The entity may be null and is still stored here and published below; the managers
            // are initialised after it is stored and before mUserInfo changes.
            UserManager.setUserInfo(entity)
            PointManage.instance.initPoint2User()
            DeviceLogManage.instance.initLogEntity2User()
            mUserInfo.value = entity
        }, error = {
            showException(it, "getUserInfo")
        })
    }
}

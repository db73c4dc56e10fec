/*
 * Loads the current user's info and reports WeChat bind and unbind results through LiveData
 * fields. getUserInfo fetches from UserService, caches the result in UserManager and then posts it
 * to mUserInfo. The bind and unbind calls post their Boolean results to bindWechat and
 * unBindWechat. Every request runs through launch, and failures go to showException.
 */
package com.telrolio.social.ui.mine

import androidx.lifecycle.MutableLiveData
import com.telrolio.base.bean.UserInfo
import com.telrolio.base.manager.UserManager
import com.telrolio.social.api.UserService
import com.telrolio.social.app.isUserUnLogin
import com.telrolio.social.other.SingleLiveData
import com.telrolio.socialbase.base.BaseViewModel
import com.telrolio.socialbase.net.createApi
import com.telrolio.socialbase.net.dataConvert
import com.telrolio.socialbase.net.launch
import com.telrolio.socialbase.net.noDataConvert
import kotlinx.coroutines.delay

class MineViewModel : BaseViewModel() {
    val mUserInfo: MutableLiveData<UserInfo> by lazy { MutableLiveData<UserInfo>() }
    val userStatusChange: SingleLiveData<Any> by lazy { SingleLiveData() }
    val bindWechat: SingleLiveData<Boolean> by lazy { SingleLiveData() }
    val unBindWechat: SingleLiveData<Boolean> by lazy { SingleLiveData() }

    fun getUserInfo() {
        // With no user logged in, no request is made, so mUserInfo keeps whatever value it already
        // had.
        if (isUserUnLogin()) {
            return
        }
        launch({
            val data = createApi(UserService::class.java).getUserInfo().dataConvert()
            // UserManager is updated before mUserInfo, so code reading UserManager sees the new
            // data by the time observers are notified.
            UserManager.setUserInfo(data)
            mUserInfo.value = data
        }, {
            showException(it, "getUserInfo")
        })

    }

    fun setUserStatusChange() {
        userStatusChange.call()
    }

    fun bindWeChat(code: String) {
        launch({
            delay(1000)
            // If the request throws, bindWechat gets no value and the error goes to the second
            // lambda instead.
            bindWechat.value = createApi(UserService::class.java).userBindAccount(code, 0).noDataConvert()
        }, {
            showException(it, "sendSms")
        })
    }

    fun unBindWeChat() {
        launch({
            unBindWechat.value = createApi(UserService::class.java).userCancelBanding().noDataConvert()
        }, {
            showException(it, "sendSms")
        })
    }
}

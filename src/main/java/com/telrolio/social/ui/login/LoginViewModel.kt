/*
 * Keeps login-screen state as LiveData for a view to observe. setUserLogged caches a logged-in
 * account and token through launch and, unless told otherwise, sets the close flag; the setters
 * only store values.
 */
package com.telrolio.social.ui.login

import androidx.lifecycle.MutableLiveData
import com.telrolio.base.manager.UserManager
import com.telrolio.social.bean.AccountLoginBean
import com.telrolio.socialbase.base.BaseViewModel
import com.telrolio.socialbase.net.launch

class LoginViewModel : BaseViewModel() {

    //token
    val tokenValue by lazy { MutableLiveData<String>() }

    val account by lazy { MutableLiveData<AccountLoginBean>() }

    //是否关闭登录页
    val closeActivity by lazy { MutableLiveData<Boolean>() }

    //账号
    val mPhone by lazy { MutableLiveData<String>() }

    //微信登录的code
    val weChatCode by lazy { MutableLiveData<String>() }

    /**
     * 登录成功，缓存用户信息
     */
    fun setUserLogged(account: AccountLoginBean, isFinish: Boolean = true) {
        // Errors in the caching block go to showException; the close flag below is set after
        // launch returns, not inside this block.
        launch(
            {
                this.account.value = account
                UserManager.setToken(account.token)
                tokenValue.value = account.token
            },
            {
                showException(it)
            }
        )
        if (isFinish) {
            setFinishLogin()
        }
    }

    /**
     * Sets value directly, so callers must be on the main thread.
     */
    fun setFinishLogin() {
        closeActivity.value = true
    }


    //缓存微信登录的code
    fun setWeChatCode(code: String) {
        this.weChatCode.value = code
    }

    fun setPhone(phone: String) {
        this.mPhone.value = phone
    }

}

package com.telrolio.social.base

import android.app.Activity
import android.content.Intent
import androidx.viewbinding.ViewBinding
import com.telrolio.base.manager.UserManager
import com.telrolio.social.ui.login.LOGGED_CODE
import com.telrolio.social.ui.login.LoginActivity
import com.telrolio.socialbase.base.BaseSocialActivity
import com.telrolio.socialbase.base.BaseViewModel
import com.telrolio.socialbase.ext.toast
import com.telrolio.socialbase.net.ApiResult

/**
 * The social app's pages: a BaseSocialActivity that knows the user's login. A failure shows its
 * message; goLogin opens the login screen, and its result comes back through userLogged.
 */
open class BaseActivity<VB : ViewBinding, VM : BaseViewModel> : BaseSocialActivity<VB, VM>() {

    override fun loadFailure(actionType: String, code: Int, message: String?) {
        super.loadFailure(actionType, code, message)
        hideLoadingDialog()
        if (!message.isNullOrEmpty()) {
            toast(message)
        }
        if (code == ApiResult.UNAUTHORIZED) {
            accountUnauthorized()
        }
    }

    /**
     * Opens the login screen; when it closes, userLogged tells whether the user logged in.
     */
    open fun goLogin() {
        LoginActivity.start(this)
    }

    /**
     * The server no longer takes the user's token: the user is logged out and sent to login.
     */
    open fun accountUnauthorized() {
        UserManager.userLogout()
        userLogged(false)
        goLogin()
    }

    /**
     * The login screen has closed: [isLogin] is true when the user logged in there.
     */
    open fun userLogged(isLogin: Boolean) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LOGGED_CODE) {
            userLogged(resultCode == Activity.RESULT_OK)
        }
    }
}

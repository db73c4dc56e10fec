/*
 * Second step of phone login: the fragment takes the phone number from the activity-scoped
 * LoginViewModel, starts the countdown view and sends the code once the code view reports it
 * complete. Tapping the countdown asks for a new SMS if the number passes AppUtils.checkPhone. A
 * successful login hands the AccountLoginBean to the shared view model, and error codes 200001 and
 * 200002 also clear the entered code.
 */
package com.telrolio.social.ui.login

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.telrolio.social.R
import com.telrolio.social.api.UserService
import com.telrolio.social.base.BaseFragment
import com.telrolio.social.bean.AccountLoginBean
import com.telrolio.social.databinding.SocialFragmentLoginVerifyBinding
import com.telrolio.social.utils.AppUtils
import com.telrolio.social.widget.vcview.VerificationCodeView
import com.telrolio.socialbase.base.NoViewModel
import com.telrolio.socialbase.ext.clickWithTrigger
import com.telrolio.socialbase.ext.toast
import com.telrolio.socialbase.net.createApi
import com.telrolio.socialbase.net.dataConvert
import com.telrolio.socialbase.net.launch
import com.telrolio.socialbase.net.noDataConvert
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginVerifyFragment : BaseFragment<SocialFragmentLoginVerifyBinding, NoViewModel>() {

    /**
     * Scoped to the host activity, so a phone number set there before this fragment opens still
     * reaches the observer below.
     */
    private val loginViewModel: LoginViewModel by activityViewModels()
    var phone = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeEvent(loginViewModel)
    }

    override fun initCreate() {
        mBinding.ivBack.clickWithTrigger {
            findNavController().popBackStack()
        }

        // Each emitted number replaces the stored one and restarts the countdown.
        loginViewModel.mPhone.observe(this) {
            phone = it
            mBinding.viewCountdown.start()
        }

        mBinding.codeView.setOnCodeFinishListener(object :
            VerificationCodeView.OnCodeFinishListener {
            // content holds the whole entered code and goes straight to login.
            override fun onComplete(view: View, content: String) {
                login(content)
            }

            override fun onTextChange(view: View, content: String) {

            }
        })

        mBinding.viewCountdown.clickWithTrigger {
            if (AppUtils.checkPhone(phone)) {
                launch({
                    showLoadingDialog()
                    val apiResult = createApi<UserService>().userSendSms(phone)
                    apiResult.noDataConvert()
                    hideLoadingDialog()
                    toast(R.string.social_send_sms_success)
                    // The countdown restarts only after the send request and its conversion have
                    // returned.
                    mBinding.viewCountdown.start()
                }, { code, message ->
                    loadFailure("sendSms", code, message)
                })
            } else {
                toast(getString(R.string.social_login_valid_phone_num))
            }
        }
    }


    private fun login(pcode: String) {
        // An empty code sends no request.
        if (pcode.isEmpty()) return
        launch({
            showLoadingDialog()
            val apiResult = createApi<UserService>().userLoginByPhone(phone, pcode)
            val accountLoginBean = apiResult.dataConvert<AccountLoginBean>()
            loginViewModel.setUserLogged(accountLoginBean)
            hideLoadingDialog()
        }, { code, message ->
            when (code) {
                // Only these two codes clear the code view; any other code only reports the
                // failure.
                200001,
                200002 -> {
                    loadFailure("login", code, message)
                    // Clear the entered code after a short delay
                    lifecycleScope.launch {
                        // The one-second wait keeps the rejected code visible before setEmpty
                        // clears it.
                        delay(1000)
                        mBinding.codeView.setEmpty()
                    }
                }
                else -> {
                    loadFailure("login", code, message)
                }
            }
        })
    }


    companion object {
        /**
         * Lets Java callers write LoginVerifyFragment.newInstance() without naming Companion.
         */
        @JvmStatic
        fun newInstance(): LoginVerifyFragment {
            return LoginVerifyFragment()
        }
    }
}

/*
 * Runs the phone-binding step of login: it takes an SMS code, sends it with the phone number to
 * the server, saves the returned token and then tells the shared LoginViewModel that login is
 * done. The phone number and the new-account flag are not passed in as arguments. They are copied
 * from LiveData on the activity-scoped LoginViewModel, so those values must be posted before the
 * code is submitted or the resend button is used. The countdown view restarts each time a phone
 * number arrives and after each successful resend.
 */
package com.telrolio.social.ui.login

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.telrolio.base.manager.UserManager
import com.telrolio.social.R
import com.telrolio.social.api.UserService
import com.telrolio.social.base.BaseFragment
import com.telrolio.social.databinding.SocialFragmentBindVerifyBinding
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

class BindVerifyFragment : BaseFragment<SocialFragmentBindVerifyBinding, NoViewModel>() {
    /**
     * activityViewModels gives this fragment the same LoginViewModel instance as its activity, so
     * values posted earlier in the flow are seen here, and setFinishLogin reaches LoginActivity.
     */
    private val loginViewModel: LoginViewModel by activityViewModels()
    /**
     * This stays empty until mPhone emits, and both the resend check and bindPhone read it.
     */
    var phone = ""
    /**
     * This is copied from the account LiveData and sent as the first argument of userBindPhone; it
     * stays false if account never emits.
     */
    private var isNew = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("wu", "onCreate: ${arguments?.getString("test", "aa")}")
        observeEvent(loginViewModel)
    }

    override fun initCreate() {
        // Each emission overwrites isNew, so the latest account value is the one that gets sent.
        loginViewModel.account.observe(this) {
            isNew = it.isNew

        }
        mBinding.ivBack.clickWithTrigger {
            findNavController().popBackStack()
        }
        // A new phone number restarts the countdown at once, so the resend button begins in its
        // waiting state.
        loginViewModel.mPhone.observe(this) {
            phone = it
            mBinding.viewCountdown.start()
        }
        mBinding.codeView.setOnCodeFinishListener(object :
            VerificationCodeView.OnCodeFinishListener {
            // This fires with the full entered code; bindPhone itself ignores an empty string.
            override fun onComplete(view: View, content: String) {
                bindPhone(content)
            }

            override fun onTextChange(view: View, content: String) {

            }

        })
        // An SMS is sent only for a phone that passes AppUtils.checkPhone. The success toast and
        // the countdown restart happen only if the request succeeds; failures go to loadFailure
        // tagged "sendSms".
        mBinding.viewCountdown.clickWithTrigger {
            if (AppUtils.checkPhone(phone)) {
                launch(action = {
                    showLoadingDialog()
                    val api = createApi(UserService::class.java)
                    noDataConvert(api.userSendSms(phone))

                    hideLoadingDialog()

                    toast(R.string.social_send_sms_success)

                    mBinding.viewCountdown.start()
                },
                    error = { code: Int, msg: String ->
                        loadFailure("sendSms", code, msg)
                    })
            } else {
                toast(getString(R.string.social_login_valid_phone_num))
            }
        }
    }

    /**
     * newInstance takes no arguments, so phone and isNew can only come from the shared view model.
     */
    companion object {
        @JvmStatic
        fun newInstance() =
            BindVerifyFragment()
    }

    /**
     * The request carries isNew, phone and the code. On success the token is stored before the
     * dialog shows, and the one-second delay keeps the dialog visible before setFinishLogin closes
     * the flow.
     */
    private fun bindPhone(pcode: String) {
        // An empty code returns without sending any request or showing the loading dialog.
        if (pcode.isEmpty()) {
            return
        }
        launch(action = {
            showLoadingDialog()
            val api = createApi(UserService::class.java)
            val value = dataConvert(
                api.userBindPhone(
                    isNew,
                    phone,
                    pcode
                )
            )

            UserManager.setToken(value.token)

            hideLoadingDialog()

            com.telrolio.socialbase.widget.dialog.ToastDialog.Builder(requireContext())
                .setMessage(R.string.social_mine_bind_success)
                .setType(com.telrolio.socialbase.widget.dialog.ToastDialog.Type.FINISH)
                .show()

            delay(1000)
            loginViewModel.setFinishLogin()
        },
            error = { code: Int, msg: String ->
                when (code) {
                    // Only these two codes also clear the code view after one second so that a new
                    // code can be typed; any other code only reports the failure.
                    200001, 200002 -> {
                        loadFailure("login", code, msg)
                        // clear the entered code after a short pause so the user can retry
                        lifecycleScope.launch {
                            delay(1000)
                            mBinding.codeView.setEmpty()
                        }
                    }
                    else -> {
                        loadFailure("login", code, msg)
                    }
                }
            })
    }
}

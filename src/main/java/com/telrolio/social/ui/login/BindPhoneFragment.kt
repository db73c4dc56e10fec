/*
 * A phone-binding screen. The user types a number and the next button enables when the field holds
 * exactly 13 characters. Tapping it strips spaces, validates the number, requests an SMS code,
 * stores the phone in the LoginViewModel and navigates to the verify screen. The back icon and the
 * system back press both finish the host activity instead of popping the navigation stack.
 */
package com.telrolio.social.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.telrolio.social.R
import com.telrolio.social.api.UserService
import com.telrolio.social.base.BaseFragment
import com.telrolio.social.databinding.SocialFragmentBindPhoneBinding
import com.telrolio.social.utils.AppUtils
import com.telrolio.socialbase.base.NoViewModel
import com.telrolio.socialbase.ext.clickWithTrigger
import com.telrolio.socialbase.ext.toast
import com.telrolio.socialbase.net.createApi
import com.telrolio.socialbase.net.launch
import com.telrolio.socialbase.net.noDataConvert

class BindPhoneFragment : BaseFragment<SocialFragmentBindPhoneBinding, NoViewModel>() {
    companion object {
        @JvmStatic
        fun newInstance() = BindPhoneFragment()
    }

    /**
     * Scoped to the host activity, so the phone stored here is still there after navigating to the
     * verify destination.
     */
    private val loginViewModel: LoginViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeEvent(loginViewModel)
    }

    override fun initCreate() {
        initView()
    }

    private fun initView() {
        addBackPressedListener()
        mBinding.ivBack.clickWithTrigger { mActivity.finish() }
        mBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // enabled once the space-separated number is complete
                mBinding.btnNext.isEnabled = s?.toString()?.length == 13
            }
        })
        mBinding.btnNext.clickWithTrigger {
            sendSms()
        }
    }

    private fun sendSms() {
        // The spaced display form such as "138 1234 5678" (13 characters) becomes 11 digits before
        // validation and the request.
        val phone = mBinding.etPhone.text.toString().replace(" ", "")
        if (AppUtils.checkPhone(phone)) {
            // The first block runs the request and UI steps in order; the second receives the
            // error code and message and forwards them under the "sendSms" action tag.
            launch({
                showLoadingDialog()
                createApi<UserService>().userSendSms(phone).noDataConvert()
                hideLoadingDialog()
                toast(R.string.social_send_sms_success)
                // The phone is stored only after the SMS request succeeds.
                loginViewModel.setPhone(phone)
                val bundle = Bundle().apply {
                    putString("test","sss")
                }
                findNavController().navigate(
                    R.id.social_action_social_bindphonefragment_to_social_bindverifyfragment,
                    bundle
                )
            }, { code, msg -> loadFailure("sendSms", code, msg) })
        } else {
            toast(getString(R.string.social_login_valid_phone_num))
        }
    }

    override fun loadFailure(actionType: String, code: Int, message: String?) {
        super.loadFailure(actionType, code, message)
    }

    fun addBackPressedListener() {
        val callback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    mActivity.finish()
                }
            }
        // The fragment is the lifecycle owner, so the callback is removed when the fragment is
        // destroyed.
        requireActivity()
            .getOnBackPressedDispatcher()
            .addCallback(
                this,
                callback
            )
    }
}

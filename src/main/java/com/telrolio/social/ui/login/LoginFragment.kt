/*
 * Logs a user in by phone number or by WeChat, sharing results through an activity-scoped
 * LoginViewModel. For phone login, a valid number and a ticked agreement box send an SMS request,
 * then store the number and move on to the verification screen. For WeChat login, an authorization
 * request goes out with this page's state, and the answer comes back as an EventBus event. An
 * accepted code is placed in the view model, whose observer calls the server login. The fragment
 * registers with EventBus in initCreate and unregisters in onDestroy.
 */
package com.telrolio.social.ui.login

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.telrolio.social.R
import com.telrolio.social.api.UserService
import com.telrolio.social.base.BaseFragment
import com.telrolio.social.bean.WeChatLoginEvent
import com.telrolio.social.databinding.SocialFragmentLoginBinding
import com.telrolio.social.ui.startup.AgreementActivity
import com.telrolio.social.utils.AppUtils
import com.telrolio.socialbase.base.NoViewModel
import com.telrolio.socialbase.ext.clickWithTrigger
import com.telrolio.socialbase.ext.toast
import com.telrolio.socialbase.net.createApi
import com.telrolio.socialbase.net.dataConvert
import com.telrolio.socialbase.net.launch
import com.telrolio.socialbase.net.noDataConvert
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.UUID

class LoginFragment : BaseFragment<SocialFragmentLoginBinding, NoViewModel>() {

    private var api: IWXAPI? = null
    // Sent with each authorization request; an answer that does not carry it back is not taken.
    private val wxState = UUID.randomUUID().toString()

    /**
     * activityViewModels scopes this model to the host activity, so other fragments of that
     * activity get the same instance and its phone, code and user values.
     */
    internal val loginViewModel: LoginViewModel by activityViewModels()

    override fun initCreate() {
        EventBus.getDefault().register(this)
        api = WXAPIFactory.createWXAPI(
            requireActivity(),
            "YOUR_WECHAT_APP_ID",
            false
        )

        api?.registerApp("YOUR_WECHAT_APP_ID")

        initView()

        // LiveData hands its latest value to a new observer, and loginWeChat resets the code to an
        // empty string afterwards, so the empty check stops a used code from triggering a second
        // server login.
        loginViewModel.weChatCode.observe(this) {
            LogUtils.d("lazyInit: $it")
            if (it.isNotEmpty()) {
                // 服务器登录
                loginWeChat(it)
            }
        }
    }

    private fun initView() {
        mBinding.ivBack.clickWithTrigger {
            mActivity.finish()
        }

        mBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The length counts spaces, which sendSms strips before validating; for example,
                // 11 digits with two separating spaces give 13 and enable the button.
                mBinding.btnNext.isEnabled = s?.toString()?.length == 13
            }
        })

        mBinding.btnNext.clickWithTrigger {
            // Both login paths require the agreement box, so neither sends a request while it is
            // unticked.
            if (!mBinding.cbCheck.isChecked) {
                toast(R.string.social_login_login_agree_hint)
                return@clickWithTrigger
            }
            sendSms()
        }

        mBinding.ivWechat.clickWithTrigger {
            if (!mBinding.cbCheck.isChecked) {
                toast(R.string.social_login_login_agree_hint)
                return@clickWithTrigger
            }
            // With a null api nothing happens; otherwise the loading dialog shown here stays up
            // until the event handler or loginWeChat hides it.
            api?.let {
                if (it.isWXAppInstalled) {
                    showLoadingDialog()
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    req.state = wxState
                    it.sendReq(req)
                } else {
                    toast(R.string.social_login_install_wechat)
                }
            }
        }

        mBinding.tvUser.clickWithTrigger {
            AgreementActivity.start(
                mActivity,
                "https://www.social-app.example/user-agreement.html",
                getString(R.string.social_startup_user_agreement)
            )
        }
        mBinding.tvPrivacy.clickWithTrigger {
            AgreementActivity.start(
                mActivity,
                "https://www.social-app.example/privacy-policy.html",
                getString(R.string.social_startup_user_priacy)
            )
        }
    }

    private fun sendSms() {
        val phoneNumber = mBinding.etPhone.text.toString().replace(" ", "")
        if (AppUtils.checkPhone(phoneNumber)) {
            // The phone is stored in the shared model before navigating, so the verification
            // screen can read it once it opens.
            launch({
                showLoadingDialog()
                val api = createApi(UserService::class.java)
                noDataConvert(api.userSendSms(phoneNumber))
                toast(R.string.social_send_sms_success)

                loginViewModel.setPhone(phoneNumber)
                findNavController()
                    .navigate(R.id.social_action_social_loginfragment_to_social_loginverifyfragment)

                hideLoadingDialog()
            }, { code: Int, message: String ->
                loadFailure("sendSms", code, message)
            })

        } else {
            toast(getString(R.string.social_login_valid_phone_num))
        }
    }

    /**
     * Delivered on the main thread, so the toast, the dialog and the LiveData update here run
     * without a thread switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun weChatLoginEvent(weChatLoginEvent: WeChatLoginEvent) {
        // An errCode of 0 is the WeChat SDK's success code; with this page's state it logs in.
        // Anything else ends the flow started by the WeChat button, so the dialog shown there is
        // hidden here.
        if (weChatLoginEvent.errCode == 0 && weChatLoginEvent.state == wxState) {
            loginViewModel.setWeChatCode(weChatLoginEvent.code)
        } else {
            hideLoadingDialog()
            toast(R.string.social_login_authorization_failed)
        }
    }

    private fun loginWeChat(code: String) {
        // Unless the screen reports landscape, the code stays in the model and no server request
        // is made.
        if (!ScreenUtils.isLandscape()) {
            LogUtils.i("不是横屏不请求")
            return
        }

        launch({
            delay(1000)
            val userService = createApi(UserService::class.java)
            val userInfo = userService.userLoginByWechat(code).dataConvert()
            hideLoadingDialog()

            // 判断是否新用户&是否绑定手机号
            if (userInfo.isNew && !userInfo.isBanding) {
                loginViewModel.setUserLogged(userInfo, false)
                findNavController()
                    .navigate(R.id.social_action_social_loginfragment_to_social_nav_bind_phone)
            } else {
                loginViewModel.setUserLogged(userInfo)
            }
            loginViewModel.setWeChatCode("")

        }, { errorCode: Int, message: String ->
            loadFailure("sendSms", errorCode, message)
        })
    }

    /**
     * Pairs with the register call in initCreate, so events stop reaching this fragment once it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * JvmStatic exposes newInstance as a static method to Java callers.
         */
        @JvmStatic
        fun newInstance(): LoginFragment {
            return LoginFragment()
        }
    }
}

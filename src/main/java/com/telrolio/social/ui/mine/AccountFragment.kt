/*
 * Shows the account settings page and handles phone binding, WeChat bind and unbind, and account
 * deletion. The fragment shares MineViewModel with its host activity. Each user info the view
 * model publishes redraws the page and sets the click handlers again, and each bind or unbind
 * result shows a toast and triggers a reload. Phone binding starts BindPhoneActivity with request
 * code 1. WeChat binding sends an authorization request through the WeChat SDK, and the answer
 * comes back as an EventBus event. The EventBus registration made in initCreate is removed in
 * onDestroyView.
 */
package com.telrolio.social.ui.mine

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.telrolio.base.bean.UserInfo
import com.telrolio.base.manager.UserManager
import com.telrolio.social.R
import com.telrolio.social.api.UserService
import com.telrolio.social.base.BaseFragment
import com.telrolio.social.bean.WeChatLoginEvent
import com.telrolio.social.databinding.SocialFragmentAccountBinding
import com.telrolio.socialbase.base.NoViewModel
import com.telrolio.socialbase.ext.clickWithTrigger
import com.telrolio.socialbase.ext.toast
import com.telrolio.socialbase.net.createApi
import com.telrolio.socialbase.net.launch
import com.telrolio.socialbase.net.noDataConvert
import com.telrolio.socialbase.widget.dialog.BaseDialog
import com.telrolio.socialbase.widget.dialog.MessageDialog
import com.telrolio.socialbase.widget.dialog.ToastDialog
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.UUID

class AccountFragment : BaseFragment<SocialFragmentAccountBinding, NoViewModel>() {

    companion object {
        @JvmStatic
        fun newInstance(): AccountFragment {
            return AccountFragment()
        }
    }
    /**
     * Created in initCreate; while it is null, tapping the unbound WeChat button does nothing.
     */
    private var api: IWXAPI? = null
    // Sent with each authorization request; an answer that does not carry it back is not taken.
    private val wxState = UUID.randomUUID().toString()

    /**
     * Scoped to the host activity, so the activity and any fragment under it that asks the same
     * way get one shared instance.
     */
    val mineViewModel:MineViewModel by activityViewModels()
    override fun initCreate() {
        observeEvent(mineViewModel)
        EventBus.getDefault().register(this)
        api = WXAPIFactory.createWXAPI(
            requireActivity(),
            "YOUR_WECHAT_APP_ID", false
        )
        // 将应用的appId注册到微信
        api?.registerApp("YOUR_WECHAT_APP_ID")
        // The back action pops the navigation back stack instead of finishing the activity.
        setTitleBar(getString(R.string.social_mine_account_manage)) {
            findNavController().popBackStack()
        }
        initLiveData()
    }

    private fun initLiveData() {
        // Every new user info runs initView again, so the click handlers set there act on the
        // values from the latest emission.
        mineViewModel.mUserInfo.observe(this@AccountFragment) {
            initView(it)
        }
        mineViewModel.bindWechat.observe(this) {
            ToastDialog.Builder(requireContext())
                .setMessage(R.string.social_mine_bind_success)
                .setType(ToastDialog.Type.FINISH)
                .show()
            // Asks for the user info again after a successful bind so the page can show the new
            // binding.
            mineViewModel.getUserInfo()
        }
        mineViewModel.unBindWechat.observe(this) {
            UserManager.getUserInfo()
            ToastDialog.Builder(requireContext())
                .setMessage(R.string.social_mine_unbind_success)
                .setType(ToastDialog.Type.FINISH)
                .show()
            mineViewModel.getUserInfo()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("wu", "onActivityResult: requestCode $requestCode  resultCode $resultCode ")
        if (resultCode== Activity.RESULT_OK){
            // Request code 1 is the one initView uses to start BindPhoneActivity, which returns
            // RESULT_OK only when its closeActivity fires, so user info is reloaded only in that
            // case.
            if (requestCode == 1){
                mineViewModel.getUserInfo()
            }
        }
    }

    private fun initView(userInfo: UserInfo) {
        // The bind-phone entry is shown only while the account has no mobile number.
        mBinding.tvBindPhone.visibility = if (userInfo.mobile.isEmpty()) View.VISIBLE else View.GONE
        mBinding.tvBindPhone.clickWithTrigger {
            startActivityForResult(Intent(requireContext(), BindPhoneActivity::class.java),1)
        }
        // Eleven-digit numbers are masked in the middle, for example 12345678901 becomes
        // 123****8901; for any other length the text is not changed.
        if (userInfo.mobile.isNotEmpty() && userInfo.mobile.length == 11) {
            mBinding.tvPhone.text =
                userInfo.mobile.replaceRange(3, 7, "****")
        }
        // Background, label and text color all depend on isWechat, so the bound and unbound states
        // look different.
        mBinding.tvBindWechat.setBackgroundResource(if (userInfo.isWechat) R.drawable.social_shape_str_aa_4r else R.drawable.social_shape_00b_4r)
        mBinding.tvBindWechat.setText(
            if (userInfo.isWechat) R.string.social_mine_go_binded else R.string.social_mine_go_bind
        )
        mBinding.tvBindWechat.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (userInfo.isWechat) R.color.social_color_aa else com.telrolio.socialbase.R.color.social_white
            )
        )
        mBinding.tvBindWechat.clickWithTrigger {
            if (userInfo.isWechat) {
                // Unbinding is offered only when a mobile number is present or isApple is set;
                // otherwise a toast says it cannot be unbound.
                if (userInfo.mobile.isNotEmpty() || userInfo.isApple) {
                    unBindWechat()
                } else {
                    toast(getString(R.string.social_mine_cant_unbind))
                }
            } else {
                // Copied to a local value so the null check still holds when the mutable property
                // is used.
                val wxApi = api
                if (wxApi != null) {
                    if (wxApi.isWXAppInstalled) {
                        val req = SendAuth.Req()
                        req.scope = "snsapi_userinfo"
                        // The same state is compared again in weChatLoginEvent when the answer
                        // arrives.
                        req.state = wxState
                        wxApi.sendReq(req)
                    } else {
                        toast(R.string.social_login_install_wechat)
                    }
                }
            }

        }
        mBinding.tvCancelAccount.clickWithTrigger {
            MessageDialog.Builder(requireContext())
                .setTitle(R.string.social_mine_cancel_account_dialog_title)
                .setMessage(R.string.social_mine_cancel_account_dialog_msg)
                .setConfirm(R.string.social_mine_cancel_account_dialog_log_out)
                .setConfirmColor(com.telrolio.socialbase.R.color.social_color_error)
                .setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog?) {
                        // After userDelUser returns, the local session is logged out, the view
                        // model is told the user status changed and the page is popped. Any
                        // failure goes to loadFailure with the tag userDelUser.
                        this@AccountFragment.launch({
                            showLoadingDialog()
                            val userService = createApi(UserService::class.java)
                            userService.userDelUser().noDataConvert()
                            UserManager.userLogout()
                            hideLoadingDialog()
                            mineViewModel.setUserStatusChange()
                            toast(R.string.social_mine_del_user_success)
                            findNavController().popBackStack()
                        },{ code, message ->
                            loadFailure("userDelUser",code,message)
                        })
                    }

                    override fun onCancel(dialog: BaseDialog?) {
                    }

                }).show()
        }
    }

    /**
     * Asks for confirmation first; only confirm calls the view model's unbind, and cancel does
     * nothing here.
     */
    private fun unBindWechat() {
        MessageDialog.Builder(requireContext())
            .setTitle(R.string.social_mine_unbind_phone_dialog_title)
            .setMessage(R.string.social_mine_unbind_phone_dialog_msg)
            .setConfirm(R.string.social_mine_unbind_phone_dialog_log_out)
            .setConfirmColor(com.telrolio.socialbase.R.color.social_color_error)
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog?) {
                    mineViewModel.unBindWeChat()
                }

                override fun onCancel(dialog: BaseDialog?) {
                }

            }).show()
    }

    /**
     * Runs on the main thread, so the toast and the view model call happen there. A denied or
     * cancelled authorization and an answer with a different state all end in the failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun weChatLoginEvent(weChatLoginEvent: WeChatLoginEvent) {
        // In the WeChat SDK, errCode 0 means the user authorised. Only then, and only for the answer
        // to this page's request, is the code sent for binding.
        if (weChatLoginEvent.errCode == 0 && weChatLoginEvent.state == wxState) {
            mineViewModel.bindWeChat(weChatLoginEvent.code)
        } else {
            toast(R.string.social_login_authorization_failed)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the register call in initCreate, so no further events are delivered to this
        // fragment once its view is destroyed.
        EventBus.getDefault().unregister(this)
    }
}

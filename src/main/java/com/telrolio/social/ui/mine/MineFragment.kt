/*
 * Builds the "mine" profile and settings screen: avatar, nickname and sailing statistics, plus
 * actions to rename, change the avatar, clear caches, check for updates, navigate and log out.
 * Login state drives which views show: userShow toggles them and, when logged in, asks the
 * activity-scoped MineViewModel for user info, which the mUserInfo observer then renders. An
 * avatar change runs through a menu dialog, a permission request and a picture selector callback,
 * and ends in updateAvatar's multipart upload. Each network call runs inside launch, and its error
 * lambda reports failures through loadFailure with a tag naming the operation.
 */
package com.telrolio.social.ui.mine

import android.Manifest
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.manager.PictureCacheManager
import com.telrolio.base.manager.UserManager
import com.telrolio.social.R
import com.telrolio.social.api.UserService
import com.telrolio.social.app.isUserLogin
import com.telrolio.social.base.BaseFragment
import com.telrolio.social.bean.AppVersionBean
import com.telrolio.social.databinding.SocialFragmentMineBinding
import com.telrolio.social.manage.CacheDataManager
import com.telrolio.social.utils.engine.PictureSelectorUtil
import com.telrolio.social.widget.dialog.AppStoreDialog
import com.telrolio.social.widget.dialog.RenameDialog
import com.telrolio.socialbase.base.NoViewModel
import com.telrolio.socialbase.ext.clickWithTrigger
import com.telrolio.socialbase.ext.dp
import com.telrolio.socialbase.ext.toast
import com.telrolio.socialbase.imageloader.loadImage
import com.telrolio.socialbase.net.createApi
import com.telrolio.socialbase.net.dataConvert
import com.telrolio.socialbase.net.launch
import com.telrolio.socialbase.net.noDataConvert
import com.telrolio.socialbase.widget.dialog.BaseDialog
import com.telrolio.socialbase.widget.dialog.MenuDialog
import com.telrolio.socialbase.widget.dialog.MessageDialog
import java.io.File
import java.net.URLEncoder
import java.text.DecimalFormat
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class MineFragment : BaseFragment<SocialFragmentMineBinding, NoViewModel>() {

    /**
     * Scoped to the host activity, so other fragments in the same activity share this instance and
     * its LiveData events reach this screen.
     */
    val mineViewModel: MineViewModel by activityViewModels()

    companion object {
        @JvmStatic
        fun newInstance() = MineFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, so it runs once per fragment instance rather than each time the
        // views are rebuilt.
        observeEvent(mineViewModel)
    }

    override fun initCreate() {
        // 添加顶部标题通用view
        setTitleBar(getString(R.string.social_mine_mine)) {
            mActivity.finish()
        }
        // initView calls userShow, which may request user info before the observers below are
        // attached; LiveData still hands its latest value to an observer when it becomes active,
        // so a result that arrives early is not lost.
        initView()
        initLiveData()
    }

    /**
     * 初始化监听
     */
    private fun initLiveData() {

        // Any login status change re-runs userShow, which also refetches user info while logged
        // in.
        mineViewModel.userStatusChange.observe(this) {
            userShow()
        }

        //用户信息
        mineViewModel.mUserInfo.observe(this) {
            // Drops a user-info value that arrives after logout, so a stale profile is never shown
            // over the logged-out layout.
            if (!isUserLogin()) return@observe
            mBinding.llUnLogin.visibility = View.GONE
            mBinding.clInfo.visibility = View.VISIBLE
            mBinding.ivHead.loadImage(
                it.avatar,
                placeholder = R.drawable.social_ic_default_avatar,
                error = R.drawable.social_ic_default_avatar
            )
            mBinding.tvUserName.text = it.nickName
            try {
                val df = DecimalFormat("#.#")
                if (it.sailHours.isNotEmpty()) {
                    // The value is divided as if it were seconds. Below 3600 it shows whole
                    // minutes: 1500 gives "25MIN". Otherwise it shows hours with at most one
                    // decimal: 5400 gives "1.5H", and 7200 gives "2H" because "#.#" drops the
                    // trailing zero.
                    if (it.sailHours.toDouble() < 3600) {
                        mBinding.tvSailingTime.text =
                            String.format("%.0f", it.sailHours.toDouble() / 60) + "MIN"
                    } else {
                        mBinding.tvSailingTime.text = df.format(it.sailHours.toDouble() / 3600) + "H"
                    }
                }
                if (it.sailKilo.isNotEmpty()) {
                    // Below 1000 the raw value is shown with "M": 850 gives "850M". Otherwise it
                    // is divided by 1000 with one decimal at most: 12345 gives "12.3KM".
                    if (it.sailKilo.toDouble() < 1000) {
                        mBinding.tvSailingMileage.text = df.format(it.sailKilo.toDouble()) + "M"
                    } else {
                        mBinding.tvSailingMileage.text = df.format(it.sailKilo.toDouble() / 1000) + "KM"
                    }
                }
                // The count is shown exactly as the server sent it; an empty string leaves the
                // earlier text in place.
                if (it.sailTimes.isNotEmpty()) {
                    mBinding.tvSailingCount.text = it.sailTimes
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initView() {
        userShow()
        mBinding.llUnLogin.clickWithTrigger {
            goLogin()
        }
        //修改头像
        mBinding.ivHead.clickWithTrigger {
            // Position 0 is "take photo"; any other position falls through to the gallery branch.
            MenuDialog.Builder(requireContext())
                .setWidth(254.dp)
                .setAnimStyle(-1)
                .setGravity(Gravity.CENTER)
                .setList(mutableListOf(getString(R.string.social_mine_take_photo), getString(R.string.social_mine_selector_photo)))
                .setListener(object : MenuDialog.OnListener<String> {
                    override fun onSelected(dialog: BaseDialog?, position: Int, str: String) {
                        when (position) {
                            0 -> {
                                //拍照
                                XXPermissions.with(mActivity)
                                    .permission(Manifest.permission.CAMERA)
                                    .permission(Permission.Group.STORAGE)
                                    .request(object : OnPermissionCallback {
                                        // The camera opens only if every requested permission
                                        // (camera plus the storage group) was granted; a partial
                                        // grant does nothing.
                                        override fun onGranted(granted: MutableList<String>, isAll: Boolean) {
                                            if (isAll) {
                                                PictureSelectorUtil.openCamera(this@MineFragment) {
                                                    updateAvatar(it)
                                                }
                                            }
                                        }

                                        // The settings prompt appears on any denial, whether or
                                        // not it is permanent, and only opens the camera
                                        // permission page.
                                        override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                                            MessageDialog.Builder(mActivity)
                                                .setMessage(R.string.social_permissions_camera_hint)
                                                .setConfirm(R.string.social_go_setting)
                                                .setListener(object : MessageDialog.OnListener {
                                                    override fun onConfirm(dialog: BaseDialog) {
                                                        XXPermissions.startPermissionActivity(this@MineFragment, Manifest.permission.CAMERA)
                                                    }

                                                    override fun onCancel(dialog: BaseDialog) {
                                                    }
                                                })
                                                .show()
                                        }
                                    })
                            }
                            else -> {
                                //相册
                                XXPermissions.with(mActivity)
                                    .permission(Permission.Group.STORAGE)
                                    .request(object : OnPermissionCallback {
                                        override fun onGranted(granted: MutableList<String>?, isAll: Boolean) {
                                            if (isAll) {
                                                // Only the first selected path is uploaded, so this
                                                // relies on the selector returning at least one
                                                // item.
                                                PictureSelectorUtil.selectorSingeImg(this@MineFragment) {
                                                    LogUtils.dTag("kay", Gson().toJson(it))
                                                    updateAvatar(it[0])
                                                }
                                            }
                                        }

                                        // Same pattern as the camera branch, but the settings page
                                        // opened is for the storage group.
                                        override fun onDenied(denied: MutableList<String>?, quick: Boolean) {
                                            MessageDialog.Builder(mActivity)
                                                .setMessage(R.string.social_permission_photo_hint)
                                                .setConfirm(R.string.social_go_setting)
                                                .setListener(object : MessageDialog.OnListener {
                                                    override fun onConfirm(dialog: BaseDialog) {
                                                        XXPermissions.startPermissionActivity(this@MineFragment, Permission.Group.STORAGE)
                                                    }

                                                    override fun onCancel(dialog: BaseDialog) {}
                                                })
                                                .show()
                                        }
                                    })
                            }
                        }
                    }
                })
                .show()
        }
        mBinding.tvUserName.clickWithTrigger {
            // The dialog is prefilled with the nickname currently shown; it is the tapped
            // TextView.
            RenameDialog.Builder(requireContext())
                .setName(it.text.toString())
                .setOnRename(object : RenameDialog.OnRename {
                    override fun rename(name: String) {
                        // An empty name is ignored and no request is sent.
                        if (name.isNotEmpty()) {
                            launch({
                                val res = createApi(UserService::class.java).updateNickName(name)
                                noDataConvert(res)
                                // The label and UserManager change only after the request and
                                // noDataConvert return; if either throws, these lines are skipped
                                // and the error lambda runs.
                                mBinding.tvUserName.text = name
                                UserManager.setNickname(name)
                            }) { code, message ->
                                loadFailure("rename", code, message)
                            }
                        }
                    }
                })
                .show()
        }
        mBinding.tvAccount.clickWithTrigger {
            findNavController().navigate(R.id.social_action_social_minefragment_to_social_accountfragment)
        }
        // The size is computed once, when the views are set up; afterwards it is only replaced by
        // the literal "0K" after a clear, never recomputed.
        mBinding.tvClearCache.text = CacheDataManager.getTotalCacheSize(requireContext())
        mBinding.tvClearCache.clickWithTrigger {
            MessageDialog.Builder(requireContext())
                .setMessage(R.string.social_mine_clear_dialog_cache)
                .setConfirm(R.string.social_mine_clear_dialog_clear)
                .setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog?) {
                        // Clears the app caches and the picture selector's cache directories, then
                        // shows a fixed "0K" instead of measuring again.
                        CacheDataManager.clearAllCache(requireContext())
                        PictureCacheManager.deleteAllCacheDirFile(requireContext())
                        toast(R.string.social_mine_clear_cache_success)
                        mBinding.tvClearCache.text = "0K"
                    }

                    override fun onCancel(dialog: BaseDialog?) {
                    }
                })
                .show()
        }
        mBinding.tvAboutUs.clickWithTrigger {
            findNavController().navigate(R.id.social_action_social_minefragment_to_social_aboutfragment)
        }
        mBinding.tvCheckVersion.clickWithTrigger {
            //检查版本
            checkAppVersion()
        }
        mBinding.tvLoginOut.clickWithTrigger {
            MessageDialog.Builder(requireContext())
                .setMessage(R.string.social_mine_quit_dialog_title)
                .setConfirm(R.string.social_mine_quit_dialog_quit)
                .setConfirmColor(com.telrolio.socialbase.R.color.social_color_error)
                .setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog?) {
                        // Clears the stored user first, so the userShow call reached through
                        // userLogged sees isUserLogin() as false and switches to the logged-out
                        // layout.
                        UserManager.userLogout()
                        userLogged(false)
                    }

                    override fun onCancel(dialog: BaseDialog?) {
                    }
                })
                .show()
        }
    }

    /**
     * Sends the installed version name. A non-null payload means an update exists and opens the
     * store dialog; a null payload shows the "latest version" toast.
     */
    private fun checkAppVersion() {
        launch({
            val result = createApi(UserService::class.java).getVersion(AppUtils.getAppVersionName())
            val data: AppVersionBean? = dataConvert(result)
            if (data != null) {
                //弹窗提示
                AppStoreDialog.Builder(requireContext())
                    .setUpdateMessage(data)
                    .show()
            } else {
                toast(getString(R.string.social_mine_is_last_version))
            }
        }) { code, message ->
            loadFailure("checkAppVersion", code, message)
        }
    }

    private fun unauthorized() {

    }

    /**
     * Each branch sets the same four views. The logged-in branch also starts a new user-info fetch
     * on every call, so each status change or userLogged call triggers a refresh.
     */
    private fun userShow() {
        if (isUserLogin()) {
            mBinding.tvAccount.visibility = View.VISIBLE
            mBinding.tvLoginOut.visibility = View.VISIBLE
            mineViewModel.getUserInfo()
            mBinding.llUnLogin.visibility = View.GONE
            mBinding.clInfo.visibility = View.VISIBLE
        } else {
            mBinding.tvAccount.visibility = View.GONE
            mBinding.tvLoginOut.visibility = View.GONE
            mBinding.llUnLogin.visibility = View.VISIBLE
            mBinding.clInfo.visibility = View.GONE
        }
    }

    /**
     * 上传头像
     */
    private fun updateAvatar(path: String) {
        // An empty path returns silently with no request sent.
        if (path.isEmpty()) return
        launch({
            val file = File(path)
            //构建要上传的文件
            val requestFile = MultipartBody.Part.createFormData("avatar", URLEncoder.encode(file.getName(), "UTF-8"), file.asRequestBody("*/*".toMediaTypeOrNull()))
            val res = createApi(UserService::class.java).updateAvatar(requestFile)
            // The response is read as a map; only its "path" entry, when present, is stored in
            // UserManager as a string.
            val data = dataConvert(res)
            val avatar = data["path"]
            avatar?.let {
                UserManager.setAvatar(it.toString())
            }
            // The image view shows the local file rather than the server path, and the custom
            // camera folder is emptied after the upload succeeds.
            mBinding.ivHead.loadImage(path)
            PictureCacheManager.deleteCacheDirFile(PictureSelectorUtil.getCustomCameraFolder()) {}
        }) { code, message ->
            loadFailure("updateAvatar", code, message)
        }
    }

    /**
     * The isLogin argument is ignored; userShow reads the current state from isUserLogin().
     */
    override fun userLogged(isLogin: Boolean) {
        userShow()
    }
}

/*
 * Builds a fullscreen update prompt from an AppVersionBean whose update button opens a centered
 * MenuDialog of store choices. getAppStoreList picks the choices from the bean's publish flags and
 * which market packages are installed, ending with a direct-download entry whose package is empty.
 * Choosing that entry views versionPackage as a URI; any other entry goes through launchAppDetail.
 * setUpdateMessage sets the text, the cancel rules and the click handlers.
 */
package com.telrolio.social.widget.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.blankj.utilcode.util.AppUtils
import com.telrolio.social.R
import com.telrolio.social.bean.AppVersionBean
import com.telrolio.social.databinding.SocialDialogVersionUpdateBinding
import com.telrolio.socialbase.ext.clickWithTrigger
import com.telrolio.socialbase.ext.dp
import com.telrolio.socialbase.widget.dialog.BaseDialog
import com.telrolio.socialbase.widget.dialog.MenuDialog

class AppStoreDialog {
    class Builder(context: Context) : BaseDialog.Builder<Builder>(context) {
        private val mBinding =
            SocialDialogVersionUpdateBinding.inflate(LayoutInflater.from(activity), FrameLayout(activity), false)
        /**
         * Market package names; each is both checked for installation and used as the Intent
         * target package.
         */
        private val HUAWEI = "com.huawei.appmarket"
        private val XIAOMI = "com.xiaomi.market"
        private val OPPO = "com.oppo.market"
        /**
         * Alternative package for the same market as OPPO, used only when OPPO is not installed.
         */
        private val OPPO1 = "com.heytap.market"
        private val VIVO = "com.bbk.appstore"
        private val YINGYONGBAO = "com.tencent.android.qqdownloader"
        private val downloadApk = ""

        init {
            setContentView(mBinding.root)
            setAnimStyle(BaseDialog.ANIM_BOTTOM)
            // Applies fullscreen window and system UI flags on every show; from Android P the
            // navigation bar is hidden too, before that only the status bar.
            addOnShowListener {
                dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    dialog.window?.decorView?.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                } else {
                    dialog.window?.decorView?.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN
                }
            }
        }

        fun setUpdateMessage(update: AppVersionBean): Builder {
            mBinding.tvTitle.text = update.title
            mBinding.tvUpdateContent.text = update.content
            // forceUpdate == 1 hides the skip button, while back and outside-touch cancel are
            // allowed only at 0; a value such as 2 therefore shows the skip button but blocks both
            // cancel gestures.
            mBinding.tvNoUpdate.visibility = if (update.forceUpdate == 1) View.GONE else View.VISIBLE
            mBinding.tvNoUpdate.clickWithTrigger {
                dismiss()
            }
            setCancelable(update.forceUpdate == 0)
            setCanceledOnTouchOutside(update.forceUpdate == 0)
            mBinding.tvUpdate.clickWithTrigger {
                MenuDialog.Builder(context)
                    .setGravity(Gravity.CENTER)
                    .setAnimStyle(-1)
                    .setWidth(300.dp)
                    .setList(getAppStoreList(update))
                    .setListener(object :MenuDialog.OnListener<AppStore>{
                        override fun onSelected(
                            dialog: BaseDialog?,
                            position: Int,
                            appStore: AppStore
                        ) {
                            // An empty package marks the download entry added last by
                            // getAppStoreList; a failed parse or an unhandled intent is caught and
                            // only printed.
                            if(appStore.pkg.isEmpty()){
                                try {
                                    val uri = Uri.parse(update.versionPackage)
                                    val intent = Intent(Intent.ACTION_VIEW, uri)
                                    context.startActivity(intent)
                                }catch (e:Exception){
                                    e.printStackTrace()
                                }
                            }else{
                                launchAppDetail(context, appStore.pkg)
                            }
                        }

                    })
                    .show()
            }
            return this
        }

        /**
         * 是否安装了某市场
         */
        private fun getAppStoreList(update: AppVersionBean): MutableList<AppStore> {
            // Entries follow the order of the checks below. Example: only publishMi is true and
            // that market is installed, giving [mi label, download label]; with no flags set the
            // download entry is still added, so the menu is never empty.
            val list = mutableListOf<AppStore>()
            if (update.publishHuawei && AppUtils.isAppInstalled(HUAWEI)) {
                list.add(AppStore(getString(R.string.social_update_huawei), HUAWEI))
            }
            if (update.publishOppo) {
                // Both packages share one label and the first installed one wins, so at most one
                // entry is added for this market.
                if (AppUtils.isAppInstalled(OPPO)) {
                    list.add(AppStore(getString(R.string.social_update_oppo), OPPO))
                } else if (AppUtils.isAppInstalled(OPPO1)) {
                    list.add(AppStore(getString(R.string.social_update_oppo), OPPO1))
                }
            }
            if (update.publishVivo && AppUtils.isAppInstalled(VIVO)) {
                list.add(AppStore(getString(R.string.social_update_vivo), VIVO))
            }
            if (update.publishMi && AppUtils.isAppInstalled(XIAOMI)) {
                list.add(AppStore(getString(R.string.social_update_mi), XIAOMI))
            }
            if (update.publishTencent && AppUtils.isAppInstalled(YINGYONGBAO)) {
                list.add(AppStore(getString(R.string.social_update_qq), YINGYONGBAO))
            }
            list.add(AppStore(getString(R.string.social_update_download_apk), ""))
            return list
        }

        /**
         * 打开应用市场详情页
         */
        fun launchAppDetail(context: Context,marketPkg:String) {
            try {
                // The market URI opens the details page of one fixed application id whichever
                // market is chosen; setPackage limits resolution to the chosen market app.
                val uri = Uri.parse("market://details?id=com.telrolio.ydkj")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.setPackage(marketPkg)
                // For YINGYONGBAO an explicit activity class is also set, so the intent goes to
                // that activity directly instead of being resolved.
                if (marketPkg==YINGYONGBAO){
                    intent.setClassName(
                        "com.tencent.android.qqdownloader",
                        "com.tencent.pangu.link.LinkProxyActivity"
                    )
                }
                // NEW_TASK lets the launch work from a non-Activity context; if no activity
                // matches, the exception is caught and printed.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

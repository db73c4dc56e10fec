/*
 * Hosts the home screen: a device pager with dots and arrows, an image banner, a user statistics
 * panel, and a map fragment kept under the tag "map". onCreate registers the view-model observers,
 * builds the views and attaches the map fragment. It then requests version and banner data, and,
 * when logged in, user info and a WorkManager log sync. User-info results fill the panel and
 * reload map points through mapFragment. Screens opened for a result come back through
 * onActivityResult, which refreshes or clears the panel or re-runs the log sync, depending on the
 * request code.
 */
package com.telrolio.social

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.telrolio.base.manager.PrefManager
import com.telrolio.base.manager.UserManager
import com.telrolio.social.adapter.HomeDeviceAdapter
import com.telrolio.social.app.isUserLogin
import com.telrolio.social.base.BaseActivity
import com.telrolio.social.bean.BannerBean
import com.telrolio.social.databinding.SocialActivityHomeBinding
import com.telrolio.social.ui.home.LogWorkManager
import com.telrolio.social.ui.home.MainViewModel
import com.telrolio.social.ui.login.LoginActivity
import com.telrolio.social.ui.login.LOGGED_CODE
import com.telrolio.social.ui.map.MapHomeFragment
import com.telrolio.social.ui.mine.MineActivity
import com.telrolio.social.ui.teach.TeachActivity
import com.telrolio.social.widget.MyRectangleIndicator
import com.telrolio.social.widget.dialog.AppStoreDialog
import com.telrolio.socialbase.ext.clickWithTrigger
import com.telrolio.socialbase.ext.getDp
import com.telrolio.socialbase.ext.toast
import com.telrolio.socialbase.imageloader.loadImage
import com.telrolio.socialbase.net.launch
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import java.text.DecimalFormat
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Request code for both device screens, the sonarx route and the catchx route; onActivityResult
 * treats both returns alike.
 */
private const val CODE_DEVICE = 0x111
/**
 * Request code for the settings screen, distinct from CODE_DEVICE so each return takes its own
 * branch.
 */
private const val CODE_MINE = 0x112

class MainActivity : BaseActivity<SocialActivityHomeBinding, MainViewModel>() {

    /**
     * Assigned in onCreate. The user-info observer and onActivityResult call queryPoints on it,
     * which relies on LiveData delivering only once the activity is started, after onCreate has
     * set this field.
     */
    private lateinit var mapFragment: MapHomeFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("home", "initViewModels onCreate: ")
        initViewModels()
        initView()
        // After recreation the fragment manager restores the fragment tagged "map", and reusing it
        // avoids a second instance. replace then puts whichever instance was chosen into
        // fl_container_map.
        var fragment = supportFragmentManager.findFragmentByTag("map")
        if (fragment is MapHomeFragment) {
            mapFragment = fragment
        } else {
            mapFragment = MapHomeFragment.newInstance()
        }
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fl_container_map, mapFragment, "map")
        fragmentTransaction.commit()
        // Results arrive through the observers set up in initViewModels: a version bean opens the
        // update dialog and a banner list fills the banner.
        mViewModel.checkAppVersion()
        mViewModel.getBanner()
        LogUtils.dTag("homehhh", SPUtils.getInstance().getString("base_user_token", "").isNotEmpty())
        if (isUserLogin()) {
            //请求用户信息接口
            mViewModel.getUserInfo()
            //检查log文件同步到服务器
            syncLog()
        }
        // Runs on every create, logged in or not, so the pager opens on the connected device's
        // page.
        checkDeviceConnect()
    }

    /**
     * Reads the connected device name from UserManager and moves the pager to match it.
     */
    private fun checkDeviceConnect() {
        val connectName = UserManager.getConnectDevice()
        // Page indexes follow the device order in HomeDeviceAdapter (the sonar, then CatchX):
        // "sonarx" is page 0. Any other name leaves the current page unchanged.
        if (connectName == "sonarx") {
            mBinding.vpDevice.currentItem = 0
        }
    }

    /**
     * Id of the sync request enqueued last, kept so the next call can cancel it; null until the
     * first sync.
     */
    private var lastLogWorkId: UUID? = null
    /**
     * Enqueues one LogWorkManager job tagged "syncLogData" and watches its state; nothing happens
     * when offline or logged out.
     */
    internal fun syncLog() {
        if (NetworkUtils.isConnected() && isUserLogin()) {
            //先取消上次的
            WorkManager.getInstance(this).cancelAllWorkByTag("syncLogData")
            lastLogWorkId?.let { WorkManager.getInstance(this).cancelWorkById(it) }
            //开始本次log同步任务
            val logRequest = OneTimeWorkRequest.Builder(LogWorkManager::class.java)
                .addTag("syncLogData")
                .build()
            lastLogWorkId = logRequest.id
            WorkManager.getInstance(this).enqueue(logRequest)
            // Each call adds an observer bound to this activity, so it is dropped when the
            // activity is destroyed; until then it runs on every state change of that job.
            WorkManager.getInstance(this)
                .getWorkInfoByIdLiveData(logRequest.id)
                .observe(this) { info ->
                    if (info == null) return@observe
                    Log.d("home", "syncLog: $info")
                    // Success reloads user info, and its observer then refreshes the panel and the
                    // map points. Login is checked again because it may have ended while the work
                    // ran.
                    if (info.state == WorkInfo.State.SUCCEEDED) {
                        if (isUserLogin()) {
                            mViewModel.getUserInfo()
                        }
                    } else if (info.state == WorkInfo.State.FAILED) {
                        //上传失败
                        val failedState = info.outputData.getString("output_data")
                    }
                }
        }
    }


    /**
     * Each observer runs on the main thread whenever its LiveData changes while the activity is
     * started.
     */
    private fun initViewModels() {
        mViewModel.appVersionBean.observe(this) {
            Log.d("home", "initViewModels: appVersionBean ${System.currentTimeMillis()} ${ScreenUtils.isLandscape()}")
            AppStoreDialog.Builder(this)
                .setUpdateMessage(it)
                .show()
        }
        mViewModel.mBanners.observe(this) {
            setBannerData(it)
        }
        // A null value is ignored; a real user switches the panel from the login prompt to the
        // info card.
        mViewModel.mUserInfo.observe(this) {
            it ?: return@observe
            mBinding.llUnLogin.visibility = View.GONE
            mBinding.clInfo.visibility = View.VISIBLE
            mBinding.ivHead.loadImage(
                it.avatar,
                placeholder = R.drawable.social_ic_default_avatar,
                error = R.drawable.social_ic_default_avatar
            )
            mBinding.tvUserName.text = it.nickName


            try {
                val format = DecimalFormat("#.#")
                if (it.sailHours.isNotEmpty()) {
                    // sailHours is treated as seconds: 1800 gives 1800/60 = 30, shown as "30MIN".
                    // %.0f rounds, so 90 gives 1.5 and shows "2MIN".
                    if (it.sailHours.toDouble() < 3600) {
                        //转换为分钟
                        mBinding.tvSailingTime.text = String.format("%.0f",it.sailHours.toDouble() / 60) + "MIN"
                    } else {
                        // 5400 gives 1.5, shown as "1.5H"; "#.#" keeps at most one decimal and
                        // drops a zero one, so 7200 shows "2H".
                        mBinding.tvSailingTime.text = format.format(it.sailHours.toDouble() / 3600) + "H"
                    }
                }

                if (it.sailKilo.isNotEmpty()) {
                    // sailKilo is treated as metres: 850 shows "850M", while 12345 becomes 12.345
                    // and shows "12.3KM".
                    if (it.sailKilo.toDouble() < 1000) {
                        mBinding.tvSailingMileage.text = format.format(it.sailKilo.toDouble()) + "M"
                    } else {
                        mBinding.tvSailingMileage.text = format.format(it.sailKilo.toDouble() / 1000) + "KM"
                    }
                }

                if (it.sailTimes.isNotEmpty()) {
                    mBinding.tvSailingCount.text = it.sailTimes
                }
                // Map points reload only after the stats were shown without an exception.
                mapFragment.queryPoints()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sets up the device pager, its indicator dots, its arrows and all click actions.
     * HomeDeviceAdapter holds two devices, so two dots are made, and the first one starts
     * selected.
     */
    private fun initView() {
        val deviceAdapter = HomeDeviceAdapter()
        mBinding.vpDevice.setAdapter(deviceAdapter)
        val mImageViews: MutableList<ImageView> = ArrayList()
        for (i in deviceAdapter.mDevices.indices) {
            // Dots are built only for two or more devices.
            if (deviceAdapter.mDevices.size >= 2) {
                val imageView = ImageView(this)
                imageView.setImageResource(if (i == 0) R.drawable.social_guide_dot_s else R.drawable.social_guide_dot)
                // Each dot is 8dp square; the left margin of 24 is in pixels, because LayoutParams
                // margins are not converted.
                val params = LinearLayout.LayoutParams(8.getDp(), 8.getDp())
                params.leftMargin = 24
                imageView.layoutParams = params
                mImageViews.add(imageView)
                mBinding.llDeviceIndicator.addView(imageView)
            }
        }
        mBinding.ivLeft.clickWithTrigger {
            // Steps back one page. ViewPager2 clamps the index to the adapter range, and
            // onPageSelected hides this arrow on page 0.
            mBinding.vpDevice.currentItem = mBinding.vpDevice.currentItem - 1
        }

        mBinding.ivRight.clickWithTrigger {
            // Steps forward one page; the right arrow is hidden on the last page.
            mBinding.vpDevice.currentItem = mBinding.vpDevice.currentItem + 1
        }
        mBinding.vpDevice.registerOnPageChangeCallback(object : OnPageChangeCallback() {
            // Keeps dots, arrows and the device name in step with the page. With two devices, page
            // 0 shows only the right arrow and page 1 only the left.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                for ((index, value) in mImageViews.withIndex()) {
                    value.setImageResource(if (index == position) R.drawable.social_guide_dot_s else R.drawable.social_guide_dot)
                }
                mBinding.ivLeft.isVisible = position != 0
                mBinding.ivRight.isVisible = position != deviceAdapter.mDevices.size - 1
                mBinding.tvDeviceName.text = deviceAdapter.mDevices[position].name
            }
        })


        mBinding.tvStart.clickWithTrigger {

            // Request code CODE_DEVICE is shared with the catchx route. On return, logs are synced and the
            // device page is re-selected.
            if (mBinding.vpDevice.currentItem == 1) {
                showIpDialog()
            } else {
                ARouter.getInstance().build("/sonarx/index")
                    .navigation(this, CODE_DEVICE)
            }
        }
        mBinding.llUnLogin.clickWithTrigger {
            LoginActivity.start(this)
        }
        mBinding.ivSetting.clickWithTrigger {
            // On return from CODE_MINE, login state is checked again and the panel is refreshed or
            // cleared.
            startActivityForResult(
                Intent(this@MainActivity, MineActivity::class.java),
                CODE_MINE
            )
        }
        mBinding.tvTeach.clickWithTrigger {
            startActivity(TeachActivity::class.java)
        }
        mBinding.tvDroneUpdate.clickWithTrigger {
            ARouter.getInstance()
                .build("/update/index")
                .navigation()
        }
    }


    /**
     * Shows a dialog that cannot be cancelled, prefilled with the saved IP and port, so only its
     * two buttons close it. Confirming saves both values and then opens the catchx screen with
     * CODE_DEVICE.
     */
    fun showIpDialog() {
        val dialog = Dialog(this)
        //自定义布局的View
        dialog.setContentView(R.layout.view_alertdialog_port)
        //设置点击外部不可取消
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()// 显示对话框

        val win = dialog.window!!
        val dm = resources.displayMetrics
        val p = win.attributes
        // With a transparent window background, only the layout's own background shows.
        win.setBackgroundDrawableResource(android.R.color.transparent)

        // The width set from the screen height is overwritten by WRAP_CONTENT two lines below, so
        // only the height is fixed: on a screen 1080 pixels high it is 756 pixels.
        p.width = (dm.heightPixels * 0.8).toInt()
        p.height = (dm.heightPixels * 0.7).toInt() // 高度设置为屏幕的0.7
        p.width = ViewGroup.LayoutParams.WRAP_CONTENT
        win.setGravity(Gravity.CENTER)
        win.attributes = p// 将改变后的属性重新赋值给对话框的布局属性
        val dialogIp = dialog.findViewById<EditText>(R.id.dialog_ip)
        val dialogPort = dialog.findViewById<EditText>(R.id.dialog_port)
        val cancelTV = dialog.findViewById<TextView>(R.id.btn_neg)
        val sureTV = dialog.findViewById<TextView>(R.id.btn_pos)
        dialogIp.setText(PrefManager.getInstance().ip)
        dialogPort.setText(PrefManager.getInstance().port.toString())
        cancelTV.setOnClickListener {
            dialog.cancel()

        }
        sureTV.setOnClickListener {
            // trim with it <= ' ' strips spaces and control characters from both ends.
            val ip = dialogIp.text.toString().trim { it <= ' ' }
            val port = dialogPort.text.toString().trim { it <= ' ' }
            // An empty or non-numeric port keeps the dialog open and saves nothing.
            val portNum = port.toIntOrNull() ?: return@setOnClickListener
            dialog.cancel()
            // Only the port is checked; the IP is saved as entered, even when empty.
            PrefManager.getInstance().ip = ip
            PrefManager.getInstance().port = portNum

            ARouter.getInstance().build("/catchx/index")
                .navigation(this, CODE_DEVICE)
        }
    }

    /**
     * Builds a fresh adapter for each banner list. Slides change every 5000 ms, autoplay follows
     * this activity's lifecycle, and a tap acts according to linkType.
     */
    private fun setBannerData(banners: List<BannerBean>) {
        mBinding.banner
            .setAdapter(object : BannerImageAdapter<BannerBean>(banners) {
                override fun onBindView(
                    holder: BannerImageHolder,
                    data: BannerBean,
                    position: Int,
                    size: Int
                ) {
                    holder.imageView.loadImage(data.pic)

                }
            }).setLoopTime(5000).addBannerLifecycleObserver(this).setIndicator(
                MyRectangleIndicator(this)
            ).setOnBannerListener { data, position ->
                val data = data as BannerBean
                // linkType 0 opens the link with ACTION_VIEW and 2 opens a WeChat mini program
                // named by the link; other types and empty links do nothing.
                when (data.linkType) {
                    0 -> {
                        if (data.link.isNotEmpty()) {
                            // startActivity throws ActivityNotFoundException when no app handles
                            // the URI; the catch keeps such a tap from crashing the screen.
                            try {
                                val uri = Uri.parse(data.link)
                                startActivity(Intent(Intent.ACTION_VIEW, uri))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    2 -> {
                        if (data.link.isNotEmpty()) {
                            val api = WXAPIFactory.createWXAPI(
                                this@MainActivity, "YOUR_WECHAT_APP_ID"
                            )
                            // Without WeChat installed, the social_login_install_wechat string is
                            // shown as a toast instead.
                            if (api.isWXAppInstalled) {
                                val request = WXLaunchMiniProgram.Req()
                                // The link text is passed as the mini program's userName, and the
                                // release build of that program is opened.
                                request.userName = data.link
                                request.miniprogramType =
                                    WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 可选打开 开发版，体验版和正式版
                                api.sendReq(request)
                            } else {
                                R.string.social_login_install_wechat.toast()
                            }
                        }
                    }

                }

            }
    }

    /**
     * Clears the panel whenever the screen comes back while logged out. A logged-in panel is
     * refreshed elsewhere, by onActivityResult and syncLog.
     */
    override fun onResume() {
        super.onResume()
        if (!isUserLogin()) {
            //首页未登录状态显示其他内容
            clearUserInfo()
        }
    }

    /**
     * Resets the panel to the login prompt with zero stats, using the same H, KM and count units
     * as the filled panel.
     */
    private fun clearUserInfo() {
        mBinding.llUnLogin.visibility = View.VISIBLE
        mBinding.clInfo.visibility = View.GONE
        mBinding.ivHead.loadImage(
            R.drawable.social_ic_default_avatar,
        )
        mBinding.tvUserName.text = ""
        mBinding.tvSailingTime.text = "0H"
        mBinding.tvSailingMileage.text = "0KM"
        mBinding.tvSailingCount.text = "0"
    }

    /**
     * resultCode is never checked, so a return is handled the same whether the screen finished
     * with OK or was cancelled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("home", "onActivityResult: requestCode-->$requestCode resultCode-->$resultCode")
        // Request codes LOGGED_CODE and CODE_MINE are handled the same way: refresh when logged in, otherwise
        // clear the panel and reload map points.
        if (requestCode == LOGGED_CODE) {
            if (isUserLogin()) {
                mViewModel.getUserInfo()
            } else {
                clearUserInfo()
                mapFragment.queryPoints()
            }
        }
        if (requestCode == CODE_MINE) {
            if (isUserLogin()) {
                mViewModel.getUserInfo()
            } else {
                clearUserInfo()
                mapFragment.queryPoints()
            }
        }
        // Returning from either device screen syncs logs and map points when the network is
        // reachable, and re-aligns the pager with the connected device.
        if (requestCode == CODE_DEVICE) {
            launch({
                // The network check runs on the IO dispatcher; syncLog observes LiveData, so it runs
                // back on the main thread. checkDeviceConnect below runs right away and does not
                // wait for it.
                if (withContext(Dispatchers.IO) { NetworkUtils.isAvailable() }) {
                    syncLog()
                    mapFragment.queryPoints()
                }
            })
            checkDeviceConnect()
        }
    }
}

/*
 * Shows a fishing sonar's live picture and readings and keeps its connection alive through a
 * FishingDetectorManager. initCreate builds the views, which creates and connects the manager,
 * then ties view-model settings to it and starts a 5-second reconnect timer. Listener callbacks
 * set isSonarConnected and disconnectCode, which the timer reads to decide whether to rebuild the
 * manager. Once the sonar is open, stored settings are pushed to it and each data packet updates
 * depth, temperature and battery text in the chosen units.
 */
package com.telrolio.sonarx.ui

import android.content.Context
import android.os.Vibrator
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import com.rentevex.fishing.detector.external.FishingDetectorData
import com.rentevex.fishing.detector.external.FishingDetectorListener
import com.rentevex.fishing.detector.external.FishingDetectorManager
import com.rentevex.fishing.detector.external.FishingDetectorSurfaceView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.telrolio.base.manager.UserManager
import com.telrolio.sonarx.R
import com.telrolio.sonarx.base.BaseSonarFragment
import com.telrolio.sonarx.databinding.FragmentSonarBhshBinding
import com.telrolio.sonarx.ui.guide.SonarGuideFragment
import com.telrolio.sonarx.ui.setting.SonarxSettingFragment
import com.telrolio.sonarx.utils.SonarSpUtil
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit

class SonarXFragment:
    BaseSonarFragment<FragmentSonarBhshBinding>(),
    FishingDetectorListener {

    /**
     * Handle for the 5-second timer from interval(), kept so onDestroyView can stop it.
     */
    private var mDisposable: Disposable? = null
    /**
     * Starts at 0, a code the timer treats as retryable, so a manager that never connects is
     * rebuilt every 5 seconds.
     */
    private var disconnectCode = 0

    /**
     * initFdManager replaces this on every call, so callers read the field each time rather than
     * keeping an older manager.
     */
    var mDetectorManager: FishingDetectorManager? = null

    /**
     * Set true by onSonarConnected and onSonarOpened, and false by disconnect, close and error;
     * the timer rebuilds the manager only while it is false.
     */
    var isSonarConnected = false

    /**
     * Activity-scoped, so every fragment of the same activity that uses this view model shares the
     * same LiveData values.
     */
    private val mSonarXViewModel: SonarXViewModel by activityViewModels()

    /**
     * initView runs first because it creates the manager that the observers and the timer act on.
     */
    override fun initCreate() {
        initView()
        initLiveData()
        interval()
    }

    private fun initLiveData() {
        //模式
        mSonarXViewModel.mSonarMode.observe(this) {
            // Both radii are reapplied on every mode change, before the frequency is switched.
            mDetectorManager?.setLowDepthRadius(1.3f)
            mDetectorManager?.setHighDepthRadius(0.8f)
            when (it) {
                // Only mode 1 selects low frequency; any other value selects high.
                1 -> {//低频模式
                    mDetectorManager?.setLowFreq()
                }

                else -> {
                    mDetectorManager?.setHighFreq()
                }
            }
        }
        //鱼类报警
        mSonarXViewModel.mSonarFishAlarm.observe(this) {
            mDetectorManager?.setFishAlarm(it)
        }
        //小鱼过滤
        mSonarXViewModel.mSonarFilterSmallFish.observe(this) {
            // Filter on maps to fish model 2 and off maps to 1, the same mapping used in
            // initFdManager.
            mDetectorManager?.setFishModel(if (it) 2 else 1)
        }
        //头部view
        mSonarXViewModel.mSonarOpenView.observe(this) {
            mDetectorManager?.setBasicModel(it)
        }
        //单位
        mSonarXViewModel.mSonarDeepUnit.observe(this) {
            mDetectorManager?.setDepthUnitType(it)
        }
    }

    protected fun initView() {
        //是否是首次进入 首次进入显示提示页
        if (!SonarSpUtil.getSonarFirst()) {
            val mfm: FragmentManager = childFragmentManager
            val mFragment: Fragment
            val fragmentTransaction: FragmentTransaction = mfm.beginTransaction()
            mFragment = SonarGuideFragment.newInstance()
            fragmentTransaction.replace(R.id.soanrxsettframe, mFragment)
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.commit()
        }
        mBinding.ivFinish.setOnClickListener { //返回页
            requireActivity().finish()
        }
        mBinding.imageSetting.setOnClickListener {
            val mfm: FragmentManager = childFragmentManager
            val mFragment: Fragment
            val fragmentTransaction: FragmentTransaction = mfm.beginTransaction()
            // The ball version is passed on, or an empty string when no manager exists.
            mFragment = SonarxSettingFragment.newInstance(
                mDetectorManager?.getBallVersion()?:""
            )
            // add stacks the settings page over whatever the container already holds, such as the
            // guide, instead of replacing it.
            fragmentTransaction.add(R.id.soanrxsettframe, mFragment)
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.commit()
        }
        //灵敏度
        mBinding.sbSensitive.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                // Progress 0 is ignored, so neither the manager nor the stored value is ever set
                // to 0.
                if (i > 0) {
                    mDetectorManager?.setSensitivity(i)
                    SonarSpUtil.setSonarSensitivity(i)
                    mBinding.cbSensitive.text = i.toString() + "%"
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // The saved state is restored before the listener is attached, so restoring it does not
        // write back or call the manager.
        mBinding.btnSwitchShowfish.isChecked = SonarSpUtil.getSonarShowFish()
        mBinding.btnSwitchShowfish.setOnCheckedChangeListener { _, isChecked: Boolean ->
            SonarSpUtil.setSoanrShowFish(isChecked)
            mDetectorManager?.setShowFish(isChecked)
        }
        // The manager must exist before progress is assigned below, because a changed progress
        // fires onProgressChanged, which calls setSensitivity on it.
        initFdManager()
        mBinding.sbSensitive.progress = SonarSpUtil.getSonarSensitivity()
        // The label is also set directly, because onProgressChanged does nothing when the stored
        // value is 0 or equals the current progress.
        mBinding.cbSensitive.text = SonarSpUtil.getSonarSensitivity().toString() + "%"
        mBinding.cbSensitive.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            mBinding.sbSensitive.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
    }

    /**
     * 初始化
     */
    fun initFdManager() {
        // Each call builds a fresh manager and surface; the timer destroys the previous manager
        // before calling this again.
        val manager = FishingDetectorManager(activity)
        // 设置监听
        manager.setFishingDetectorListener(this)
        // 设置显示View
        val view = createDetectorView()
        manager.setFishingDetectorView(view)
        // 设置深度显示单位
        manager.setDepthUnitType(SonarSpUtil.getSonarUnitDept())
        // 设置是否显示鱼
        manager.setShowFish(SonarSpUtil.getSonarShowFish())
        // 自定义鱼标识资源 小鱼、中鱼、大鱼
        manager.setFishDrawableResId(
            R.drawable.sonar_ic_fish_s, R.drawable.sonar_ic_fish_m, R.drawable.sonar_ic_fish_l
        )
        // 鱼显示模式：过滤小鱼时为2，否则为1
        manager.setFishModel(if (SonarSpUtil.getSonarFilterSamllFish()) 2 else 1)
        // 鱼报警提示音文件
        manager.setAlarmResId(R.raw.yd_sonar_fish_alarm_audio)
        // The field is set before connect, so any callback from connect already sees the new
        // manager.
        mDetectorManager = manager
        // 连接
        manager.connect(true)
    }

    /**
     * 创建View
     */
    private fun createDetectorView(): FishingDetectorSurfaceView {
        val view = FishingDetectorSurfaceView(requireContext())
        view.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        // Leaves a 32dp strip at the top, converted to pixels.
        view.setPadding(0, ConvertUtils.dp2px(32f), 0, 0)
        mBinding.flFishingDetector.removeAllViews()
        mBinding.flFishingDetector.addView(view)
        return view
    }

    /**
     * 定时器 当连接状态断开的时候，重新连接
     */
    fun interval() {
        // The first tick comes after 5 seconds; ticks are moved to the main thread because the
        // handler touches views.
        Observable.interval(5000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
                override fun onSubscribe(d: Disposable) {
                    mDisposable = d
                }

                override fun onNext(aLong: Long) {
                    // While connected, a tick only refreshes the signal icon.
                    if (isSonarConnected) { //如果连接过设置 刷新信号状态
                        showWifiStatus()
                        return
                    }
                    // Codes 0, 10001 to 10004, 10006 and 10008 tear down and rebuild the manager;
                    // any other last code leaves it disconnected and not retried.
                    when (disconnectCode) {
                        0, 10001, 10002, 10003, 10004 -> {
                            mDetectorManager?.onDestroy()
                            initFdManager()
                        }

                        10006, 10008 -> {
                            mDetectorManager?.onDestroy()
                            initFdManager()
                        }
                    }
                }
            })
    }

    /**
     * 声纳连接成功
     */
    override fun onSonarConnected() {
        LogUtils.dTag("wu", "onSonarConnected")
        isSonarConnected = true
        // Opening follows connection; onSonarOpened then syncs the settings.
        mDetectorManager?.open()
    }

    /**
     * 声纳断开连接
     *
     * @param code
     */
    override fun onSonarDisConnected(code: Int) {
        LogUtils.dTag("wu", "onSonarDisConnected$code")
        disconnectCode = code
        isSonarConnected = false
        showWifiStatus()
        // For 10003, forceConnect is also tried at once, alongside the timer's rebuild on later
        // ticks.
        if (code == 10003) {
            mDetectorManager?.forceConnect()
        }
        mBinding.tvConnectState.visibility = View.VISIBLE
        //设置断开状态
        mBinding.tvWaterTemperature.text = "--" + if (SonarSpUtil.getSonarUnitTemperature() == 0) "°C" else "℉"
        mBinding.tvDeep.text = "--" + if (SonarSpUtil.getSonarUnitDept() == 0) "m" else "ft"
        mBinding.tvBigDeep.text = ""
        mBinding.tvBigTemp.text = ""
        mBinding.tvBattery.setBattery(0)
    }

    /**
     * 声纳打开
     */
    override fun onSonarOpened() {
        LogUtils.dTag("wu", "onSonarOpened")
        UserManager.setConnectDevice("sonarx")
        isSonarConnected = true
        showWifiStatus()
        //同步参数
        mDetectorManager?.setSensitivity(SonarSpUtil.getSonarSensitivity())
        when (SonarSpUtil.getSonarMode()) {
            1 -> {
                //低频模式
                mDetectorManager?.setLowFreq()
            }
            else -> {
                mDetectorManager?.setHighFreq()
            }
        }
        mBinding.tvConnectState.visibility = View.GONE
        mBinding.imageSetting.visibility = View.VISIBLE
        mBinding.rlSonarTop.visibility = View.VISIBLE
        mDetectorManager?.setBasicModel(SonarSpUtil.getSoanrModelView())
        mDetectorManager?.setBgDrawableRes(R.drawable.sonarx_ic_sea_sonar_bg)
        mDetectorManager?.setFishAlarm(SonarSpUtil.getSonarAlarm())
        mDetectorManager?.setMinDepth(1.2f)
    }

    /**
     * 声纳关闭
     */
    override fun onSonarClosed() {
        LogUtils.dTag("wu", "onSonarClosed")
        isSonarConnected = false
        showWifiStatus()
    }

    /**
     * 接收声纳数据
     *
     * @param fishingDetectorData 声纳数据：深度、温度、电量、鱼信息
     */
    override fun onReceiveData(fishingDetectorData: FishingDetectorData) {
        val tempCDepth = fishingDetectorData.depth
        val tempCTemp = fishingDetectorData.temp //摄氏度
        // Depth arrives in metres; with feet selected, 10.0 becomes 32.8. The default locale may
        // use a comma as the decimal mark.
        val depth =
            String.format(
                Locale.getDefault(),
                "%.1f",
                if (SonarSpUtil.getSonarUnitDept() == 0) tempCDepth else distanceUnitM2Ft(
                    tempCDepth
                )
            )
        val temp =
            String.format(
                Locale.getDefault(),
                "%.1f",
                if (SonarSpUtil.getSonarUnitTemperature() == 0) tempCTemp else tempUnitC2F(
                    tempCTemp
                )
            )
        mBinding.tvBattery.setBattery(fishingDetectorData.battery)
        // A depth of 0 or less keeps the previous depth text and colour, while battery and
        // temperature still update.
        if(tempCDepth > 0){
            mBinding.tvConnectState.visibility = View.GONE
            mBinding.tvDeep.text =
                depth + if (SonarSpUtil.getSonarUnitDept() == 0) "m" else "ft"
            mBinding.tvBigDeep.text = depth + if (SonarSpUtil.getSonarUnitDept() == 0) "m" else "ft"
            // Depth strictly between the stored minimum and maximum shows white, otherwise the
            // alarm colour; the comparison uses raw metres whatever unit is displayed.
            if (tempCDepth > SonarSpUtil.getSonarMinDeepAlarm() && tempCDepth < SonarSpUtil.getSonarMaxDeepAlarm()) {
                mBinding.tvBigDeep.setTextColor(ContextCompat.getColor(requireContext(), R.color.sonarx_white))
                mBinding.tvDeep.setTextColor(ContextCompat.getColor(requireContext(), R.color.sonarx_white))
            } else {
                mBinding.tvBigDeep.setTextColor(ContextCompat.getColor(requireContext(), R.color.sonar_colorF23))
                mBinding.tvDeep.setTextColor(ContextCompat.getColor(requireContext(), R.color.sonar_colorF23))
            }
        }
        mBinding.tvWaterTemperature.text =
            temp + if (SonarSpUtil.getSonarUnitTemperature() == 0) "°C" else "℉"
        mBinding.tvBigTemp.text =
            temp + if (SonarSpUtil.getSonarUnitTemperature() == 0) "°C" else "℉"
        //检测到鱼且开启报警时振动
        val fishList = fishingDetectorData.fishList
        // Vibrates for 500 ms on every packet that holds fish while the alarm is on.
        if (fishList != null && fishList.size > 0 && SonarSpUtil.getSonarAlarm()) {
            val vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(500)
        }
    }

    override fun onHighFreq() {
    }

    override fun onLowFreq() {
    }

    /**
     * 声纳错误
     */
    override fun onError(code: Int) {
        LogUtils.dTag("wu", "onError")
        // Only the flag changes here; recovery is left to the timer, which uses the last
        // disconnectCode.
        isSonarConnected = false
    }

    /**
     * 显示WiFi状态
     */
    private fun showWifiStatus() {
        // Called from the timer and from the connect, open and close callbacks, so the icon
        // follows isSonarConnected.
        if (isSonarConnected) {
            mBinding.ivWifi.refreshWifi()
        } else {
            mBinding.ivWifi.disConnected()
        }
    }

    companion object {
        private const val TAG = "SonarXFragment"
        @JvmStatic
        fun newInstance(): SonarXFragment {
            return SonarXFragment()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the manager and stops the timer, since both would otherwise keep touching a
        // view binding that is gone.
        mDetectorManager?.onDestroy()
        mDisposable?.dispose()
    }

    /**
     * 大单位转小单位
     *
     * @param distance 米
     * @return 英尺
     */
    private fun distanceUnitM2Ft(distance: Float): Float {
        // One foot is 0.3048 m, so 3 m gives about 9.84 ft.
        return distance / 0.3048f
    }

    /**
     * 摄氏度转化为华氏度
     *
     * @param tempC 摄氏度
     * @return 华氏度
     */
    private fun tempUnitC2F(tempC: Float): Float {
        // 20 °C gives 20 × 1.8 + 32 = 68 °F.
        return tempC * 1.8f + 32
    }
}

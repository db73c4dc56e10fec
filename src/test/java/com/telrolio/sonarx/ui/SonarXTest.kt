/*
 * Runs the sonar screen end to end against a SonarDevice on a local port, checking what its data
 * shows, which commands reach it, reconnection and the settings pages. setUp stores that port in
 * the fishing_detector preferences and binds FishingDetectorService's binder for the app's
 * bindService. It also routes RxJava's computation scheduler to a TestScheduler, so the periodic
 * check fires only when a test advances it, and fixes the Wi-Fi signal. Each test calls start,
 * which opens SonarMainActivity and waits until the first depth reading is displayed. Tests then
 * poll with waitFor, because the sonar's traffic runs in real time. tearDown restores the
 * schedulers and closes the device.
 */
package com.telrolio.sonarx.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.rentevex.fishing.detector.external.FishingDetectorSurfaceView
import com.rentevex.fishing.detector.service.FishingDetectorService
import com.telrolio.base.arouterpath.DronePath
import com.telrolio.sonarx.R
import com.telrolio.sonarx.utils.SonarSpUtil
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import playback.GpsDetectorManager
import sonar.SonarDevice
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SonarXTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Created for each test in setUp; the firmware test closes it and swaps in another device.
     */
    private lateinit var sonar: SonarDevice
    /**
     * Virtual time for computation-scheduler work; nothing scheduled there runs until
     * advanceTimeBy is called.
     */
    private val ticks = TestScheduler()

    @Before
    fun setUp() {
        sonar = SonarDevice(0, 1100)
        // commit writes synchronously, so the device's actual port is stored before any activity
        // is built.
        app.getSharedPreferences("fishing_detector", Context.MODE_PRIVATE).edit().putInt("sonar_port", sonar.port).commit()
        val binder = Robolectric.buildService(FishingDetectorService::class.java).create().get().onBind(Intent())
        // Makes bindService for this component return the service's own binder, since Robolectric
        // does not bind services by itself.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, FishingDetectorService::class.java), binder)
        RxJavaPlugins.setComputationSchedulerHandler { ticks }
        SPUtils.getInstance("sonarx").clear() // utilcode keeps its preferences across tests
        // True counts the guide as seen, so only theGuideShowsOnTheFirstRunOnly, which sets it to
        // false, gets the guide.
        SonarSpUtil.setSonarFirst(true)
        val info = ShadowWifiInfo.newInstance()
        // An RSSI of -50 is what the live test expects to show as Wi-Fi level 4.
        shadowOf(info).setRssi(-50)
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)
    }

    @After
    fun tearDown() {
        // Puts the default schedulers back, so the TestScheduler does not leak into other tests.
        RxJavaPlugins.reset()
        sonar.close()
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        // Wall-clock deadline of 30 s. Each round idles the main looper, so work posted to the
        // main thread reaches the views before the next check.
        val end = System.currentTimeMillis() + 30000
        while (!check()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun start(): SonarXFragment {
        val activity = Robolectric.buildActivity(SonarMainActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fl_container) as SonarXFragment
        // 8.5m is the depth the sonar reports, so seeing it means the first frame has been
        // handled.
        waitFor("the sonar's data") { fragment.mBinding.tvDeep.text.toString() == "8.5m" }
        return fragment
    }

    /**
     * The detector view is the first child in the fragment's detector container.
     */
    private fun sonarView(f: SonarXFragment) = f.mBinding.flFishingDetector.getChildAt(0) as FishingDetectorSurfaceView

    @Test
    fun liveSonarShowsWhatTheSonarSends() {
        // The alarm is on with a minimum of 10, so the reported 8.5 m falls outside the range.
        SonarSpUtil.setSonarAlarm(true)
        SonarSpUtil.setSonarMinDeepAlarm(10)
        val f = start()
        val b = f.mBinding
        assertEquals("21.4°C", b.tvWaterTemperature.text.toString())
        assertEquals("80%", b.tvBattery.text.toString())
        assertEquals(4, b.ivWifi.level)
        assertEquals(View.GONE, b.tvConnectState.visibility)
        // 8.5 m lies outside the alarm range 10..30
        assertEquals(app.getColor(R.color.sonar_colorF23), b.tvDeep.currentTextColor)
        val frame = sonarView(f).frames.last()
        assertEquals(3.0f, frame.fishList[0].depth, 0.1f)
        assertEquals(500L, shadowOf(app.getSystemService(android.os.Vibrator::class.java)).milliseconds)
        // the default mode is high frequency, sent once the firmware (1100) was known; the first
        // low open may reach the sonar after it (the commands go out on a pool of threads)
        waitFor("high frequency") { sonar.received.any { it[0] == 1 && it[1] == 2 } }
    }

    @Test
    fun firmware2000GetsTheDeepOpenCommandOnceItsVersionIsKnown() {
        // Swaps the 1100 device for one reporting firmware 2000, and stores its port before start.
        sonar.close()
        sonar = SonarDevice(0, 2000)
        app.getSharedPreferences("fishing_detector", Context.MODE_PRIVATE).edit().putInt("sonar_port", sonar.port).commit()
        start()
        waitFor("the deep high-frequency open") { sonar.received.any { it[0] == 1 && it[1] == 3 } }
        // Firmware 2000 gets the open whose second value is 3, and never the value 2 open that the
        // 1100 device gets.
        assertTrue(sonar.received.none { it[0] == 1 && it[1] == 2 })
    }

    @Test
    fun sensitivityAndShowFishReachTheSonarAndTheView() {
        val f = start()
        f.mBinding.sbSensitive.progress = 100
        // The seek bar change has to travel to the sonar, so it is polled rather than asserted at
        // once.
        waitFor("sensitivity 100 at the sonar") { sonar.sensitivity == 100 }
        assertEquals("100%", f.mBinding.cbSensitive.text.toString())
        assertEquals(100, SonarSpUtil.getSonarSensitivity())
        // at full sensitivity the weaker fish at 5 m shows too
        waitFor("two fish") { sonarView(f).frames.last().fishList.size == 2 }

        // The switch acts synchronously: the view and the preference change without waiting.
        f.mBinding.btnSwitchShowfish.isChecked = false
        assertEquals(false, sonarView(f).showFish)
        assertEquals(false, SonarSpUtil.getSonarShowFish())
    }

    @Test
    fun aLostSonarIsReconnectedOnTheNextFiveSecondTick() {
        val f = start()
        val manager = f.mDetectorManager
        // Advancing the TestScheduler fires the five-second check; while the sonar stays
        // connected, the same manager object is kept (compared by identity).
        ticks.advanceTimeBy(5, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(manager === f.mDetectorManager) // connected: kept

        // Cutting the connections makes the screen show --m, the disconnected notice and a Wi-Fi
        // level of 0.
        sonar.dropClients()
        waitFor("the loss") { f.mBinding.tvDeep.text.toString() == "--m" }
        assertEquals(View.VISIBLE, f.mBinding.tvConnectState.visibility)
        assertEquals(0, f.mBinding.ivWifi.level)

        // The next tick builds a new manager that reconnects and brings back 8.5m. No explicit
        // idle is needed here, because waitFor idles each round.
        ticks.advanceTimeBy(5, TimeUnit.SECONDS)
        waitFor("the data again") { f.mBinding.tvDeep.text.toString() == "8.5m" }
        assertNotSame(manager, f.mDetectorManager)
    }

    @Test
    fun settingsChangeTheSonarAndTheScreen() {
        val f = start()
        f.mBinding.imageSetting.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val fm = f.childFragmentManager
        val settings = fm.findFragmentById(R.id.soanrxsettframe) as com.telrolio.sonarx.ui.setting.SonarxSettingFragment
        assertEquals("BHY-V1.1.0", settings.mBinding.tvVersion.text.toString())

        // mode: low frequency goes to the sonar
        settings.mBinding.rlSonarModel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val model = fm.findFragmentById(R.id.soanrxsettframe) as com.telrolio.sonarx.ui.setting.SonarxModelFragment
        model.mBinding.rb2.isChecked = true
        // Low frequency shows at the sonar as highFreq false, with the last command starting with
        // 1; the mode is stored as 1.
        waitFor("low frequency at the sonar") { !sonar.highFreq && sonar.received.last()[0] == 1 }
        assertEquals(1, SonarSpUtil.getSonarMode())
        assertEquals("Low frequency", settings.mBinding.tvSonarmodel.text.toString())
        model.mBinding.tvBack.performClick()

        // depth alarm: a maximum below the minimum pulls the minimum down
        settings.mBinding.rlSonarDeep.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val deep = fm.findFragmentById(R.id.soanrxsettframe) as com.telrolio.sonarx.ui.setting.SonarxSetDeepFragment
        deep.mBinding.sbMinimum.progress = 6
        // Each progress set in code is followed by a direct onProgressChanged call with fromUser
        // true, as a drag would send.
        deep.onProgressChanged(deep.mBinding.sbMinimum, 6, true)
        deep.mBinding.sbBiggest.progress = 3
        deep.onProgressChanged(deep.mBinding.sbBiggest, 3, true)
        // With the minimum at 6, moving the maximum bar to 3 drops the stored minimum to 3 and
        // stores 4 as the maximum, shown as 3-4.
        assertEquals(3, SonarSpUtil.getSonarMinDeepAlarm())
        assertEquals(4, SonarSpUtil.getSonarMaxDeepAlarm())
        assertEquals("3-4", settings.mBinding.tvDeepAlarm.text.toString())

        // units: feet and Fahrenheit on the next data
        settings.mBinding.rlSonarDeepUnit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (fm.findFragmentById(R.id.soanrxsettframe) as com.telrolio.sonarx.ui.setting.SonarxUnitDeepFragment).mBinding.rb2.isChecked = true
        settings.mBinding.rlSonarTemperatureUnit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (fm.findFragmentById(R.id.soanrxsettframe) as com.telrolio.sonarx.ui.setting.SonarxUnitTempFragment).mBinding.rb2.isChecked = true
        // These are conversions of the same data: 8.5 m × 3.2808 ≈ 27.9 ft, and 21.4 °C × 1.8 + 32
        // ≈ 70.5 °F.
        waitFor("feet") { f.mBinding.tvDeep.text.toString() == "27.9ft" }
        waitFor("Fahrenheit") { f.mBinding.tvWaterTemperature.text.toString() == "70.5℉" }
        assertEquals("Feet", settings.mBinding.tvDeepUnit.text.toString())
        // Feet is depth unit type 1 in the detector view.
        assertEquals(1, sonarView(f).depthUnitType)

        // fish alarm, small-fish filter and sonar view reach the view
        settings.mBinding.switchSonaralarmFish.isChecked = true
        settings.mBinding.switchFilter.isChecked = true
        settings.mBinding.switchSonarView.isChecked = false
        assertTrue(sonarView(f).fishAlarm)
        // With the small-fish filter on, the view's fish model is 2; turning the sonar view switch
        // off sets basicModel.
        assertEquals(2, sonarView(f).fishModel)
        assertTrue(sonarView(f).basicModel)

        // the manual opens on its one page
        settings.mBinding.rlSonarUserManual.performClick()
        // The tap only records the started intent, which is then used to build SonarManualActivity
        // and count its document's pages.
        val started = shadowOf(app).nextStartedActivity
        val manual = Robolectric.buildActivity(SonarManualActivity::class.java, started).setup().get()
        assertEquals(1, manual.mBinding.pdfView.pageCount)
    }

    @Test
    fun theGuideShowsOnTheFirstRunOnly() {
        SonarSpUtil.setSonarFirst(false)
        val f = start()
        val guide = f.childFragmentManager.findFragmentById(R.id.soanrxsettframe) as com.telrolio.sonarx.ui.guide.SonarGuideFragment
        // Next on the guide marks it as seen and removes it from the settings frame.
        guide.mBinding.tvNext.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(SonarSpUtil.getSonarFirst())
        assertEquals(null, f.childFragmentManager.findFragmentById(R.id.soanrxsettframe))
    }

    @Test
    fun theHomeScreensRouteOpensTheSonar() {
        val postcard = ARouter.getInstance().build(DronePath.SONARX_PATH)
        // completion fills the postcard's destination from the registered routes without starting
        // anything.
        LogisticsCenter.completion(postcard)
        assertEquals(SonarMainActivity::class.java, postcard.destination)
    }
}

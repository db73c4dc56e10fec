/*
 * Exercises WeatherActivity, which shows weather, tides and a place search, under Robolectric with
 * a local ApiServer serving the tide API. startServer points RetrofitManager at that server and
 * adds an interceptor that records the location of every /v7/ocean/tide request in tideStations;
 * stopServer removes it again. Expected values are fetched through the QWeather SDK with ask and
 * compared with what the screen shows. waitFor advances the main looper in steps and sleeps
 * briefly between them, so answers from other threads can land.
 */
package com.telrolio.social.ui.weather

import android.content.Intent
import android.os.Looper
import android.view.View
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView
import com.qweather.sdk.bean.WarningBean
import com.qweather.sdk.bean.air.AirNowBean
import com.qweather.sdk.bean.base.Lang
import com.qweather.sdk.bean.weather.WeatherDailyBean
import com.qweather.sdk.bean.weather.WeatherNowBean
import com.qweather.sdk.view.QWeather
import com.telrolio.retrofit.RetrofitManager
import com.telrolio.social.adapter.MapSearchAdapter
import com.telrolio.social.utils.TimeUtil
import com.telrolio.stub.ApiServer
import com.telrolio.stub.TideApi
import com.telrolio.ydkj.MainActivity
import java.io.IOException
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WeatherActivityTest {
    private lateinit var server: ApiServer

    /** The station of each tide request the screen sends. */
    private val tideStations = CopyOnWriteArrayList<String>()

    @Before
    fun startServer() {
        server = ApiServer(0)
        TideApi.register(server)
        server.start()
        // The interceptor only reads the URL and passes the request on. It may run off the test
        // thread, hence the CopyOnWriteArrayList.
        RetrofitManager.getInstance().setBaseUrl("http://127.0.0.1:${server.port()}/").setInterceptor { chain ->
            val url = chain.request().url
            if (url.encodedPath == "/v7/ocean/tide") tideStations.add(url.queryParameter("location")!!)
            chain.proceed(chain.request())
        }
    }

    @After
    fun stopServer() {
        // RetrofitManager is a shared instance, so without clearing it the next test would keep
        // this test's interceptor.
        RetrofitManager.getInstance().setInterceptor(null)
        server.stop()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Up to 100 rounds of 100 ms of looper time, so ten simulated seconds at most, with 20 ms
        // of real sleep in each round. It fails with the name of what never came.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("never came: $what")
    }

    private fun open(intent: Intent): WeatherActivity =
        Robolectric.buildActivity(WeatherActivity::class.java, intent).setup().get()

    /**
     * Opens the screen the way the app does, through WeatherActivity.start from MainActivity, then
     * builds the recorded intent.
     */
    private fun open(title: String, lngLat: String): WeatherActivity {
        val from = Robolectric.setupActivity(MainActivity::class.java)
        WeatherActivity.start(from, title, lngLat)
        return open(shadowOf(from).nextStartedActivity)
    }

    /** What the QWeather stand-in answers for a place. */
    private fun <T> ask(call: ((T) -> Unit) -> Unit): T {
        // Hands the caller a callback that stores the answer, then waits until it is set. The
        // listeners below rethrow any SDK error.
        var answer: T? = null
        call { answer = it }
        waitFor("the SDK's answer") { answer != null }
        return answer!!
    }

    private fun nowOf(place: String): WeatherNowBean = ask { done ->
        QWeather.getWeatherNow(RuntimeEnvironment.getApplication(), place, object : QWeather.OnResultWeatherNowListener {
            override fun onError(e: Throwable) = throw e
            override fun onSuccess(bean: WeatherNowBean) = done(bean)
        })
    }

    private fun assertShowsWeatherOf(screen: WeatherActivity, place: String) {
        val b = screen.mBinding
        // Each value the screen shows is fetched here the same way and compared as text.
        val now = nowOf(place).now
        val air: AirNowBean = ask { done ->
            QWeather.getAirNow(screen, place, Lang.ZH_HANS, object : QWeather.OnResultAirNowListener {
                override fun onError(e: Throwable) = throw e
                override fun onSuccess(bean: AirNowBean) = done(bean)
            })
        }
        val warnings: WarningBean = ask { done ->
            QWeather.getWarning(screen, place, object : QWeather.OnResultWarningListener {
                override fun onError(e: Throwable) = throw e
                override fun onSuccess(bean: WarningBean) = done(bean)
            })
        }
        val daily: WeatherDailyBean = ask { done ->
            QWeather.getWeather7D(screen, place, object : QWeather.OnResultWeatherDailyListener {
                override fun onError(e: Throwable) = throw e
                override fun onSuccess(bean: WeatherDailyBean) = done(bean)
            })
        }
        // Waits for the current temperature and all the list sizes: 72 hourly items, 7 days and 2
        // banner pages.
        waitFor("the weather of $place") {
            b.tvNowTemp.text == "${now.temp}°" && b.rlvForecast72.adapter!!.itemCount == 72 &&
                    b.rlvForecast7.adapter!!.itemCount == 7 && b.bannerIndices.realCount == 2
        }
        assertEquals(now.text, b.tvNowText.text.toString())
        // The feels-like line is 体感, the felt temperature with °, two spaces, then the wind
        // direction and scale followed by 级.
        assertEquals("体感${now.feelsLike}°  ${now.windDir}${now.windScale}级", b.tvNowFeelLike.text.toString())
        assertEquals("AQI${air.now.category}  ${air.now.aqi}", b.tvNowAir.text.toString())
        assertEquals(warnings.warningList.size, b.llWarning.childCount)
        assertEquals(daily.daily[0].moonPhase, b.tvMoonPhase.text.toString())
        // the 2-hour rain chart shows only when rain is coming
        val minutely = b.chartMinutely.aaOptions
        // When the rain section is visible its chart holds 24 points; when it is hidden, no chart
        // options were set.
        if (b.llMinutely.visibility == View.VISIBLE) {
            assertEquals(24, minutely!!.chartModel.series!![0].data!!.size)
        } else {
            assertEquals(null, minutely)
        }
    }

    @Test
    fun theScreenShowsEachPlacesWeather() {
        // from the main screen's weather button
        val main = Robolectric.setupActivity(MainActivity::class.java)
        // The main screen's weather button opens the screen for Shenzhen, at 114.06,22.54.
        main.findViewById<View>(com.telrolio.ydkj.R.id.btn_weather).performClick()
        val shenzhen = open(shadowOf(main).nextStartedActivity)
        assertEquals("Shenzhen", shenzhen.mBinding.tvTitle.text.toString())
        assertShowsWeatherOf(shenzhen, "114.06,22.54")

        val qingdao = open("青岛", "120.32,36.06")
        assertShowsWeatherOf(qingdao, "120.32,36.06")
        // The two places must show different temperatures, so each screen shows its own place's
        // answer.
        assertNotEquals(shenzhen.mBinding.tvNowTemp.text, qingdao.mBinding.tvNowTemp.text)
    }

    /**
     * Loads three days of tide, today plus two, through the screen's own getDayTide. It keeps the
     * points at indices 0, 2, 4 and so on and returns their heights, which the chart must match.
     */
    private fun tideOf(screen: WeatherActivity, station: String): List<Double> = runBlocking {
        val day = SimpleDateFormat("yyyyMMdd")
        (0..2).flatMap { screen.getDayTide(station, day.format(TimeUtil.getNextDay(Date(), it))) }
            .filterIndexed { i, _ -> i % 2 == 0 }.map { it.height.toDouble() }
    }

    /**
     * Returns the chart's first series as doubles, or null while the chart has no options.
     */
    private fun chartOf(chart: AAChartView): List<Double>? =
        chart.aaOptions?.chartModel?.series?.get(0)?.data?.map { it as Double }

    @Test
    fun tideStationsAreTabsAndEachShowsItsThreeDayTide() {
        val screen = open("珠海", "113.58,22.27")
        val tabs = screen.mBinding.tabLayoutTidePoi
        waitFor("the tide") { chartOf(screen.mBinding.chartTide) != null }
        assertEquals(View.VISIBLE, screen.mBinding.llOceanTide.visibility)
        // The nearby stations become tabs in this order, and the first one's tide is charted
        // first.
        assertEquals(listOf("珠海香洲", "澳门", "横门"), (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(tideOf(screen, "P2236"), chartOf(screen.mBinding.chartTide))

        tabs.getTabAt(2)!!.select()
        // Selecting tab 2 redraws the chart with that station's tide, which gives 36 points after
        // every second point is dropped.
        val hengmen = tideOf(screen, "P2241")
        waitFor("the second station's tide") { chartOf(screen.mBinding.chartTide) == hengmen }
        assertEquals(36, hengmen.size)
    }

    private fun search(screen: WeatherActivity, keyword: String): MapSearchAdapter {
        val b = screen.mBinding
        // The search icon opens the search bar. Typing the keyword alone triggers the search, with
        // no submit step.
        b.ivSearch.performClick()
        assertEquals(View.VISIBLE, b.llSearch.visibility)
        b.etSearchMap.setText(keyword)
        waitFor("the results of $keyword") { b.rlvAddress.visibility == View.VISIBLE }
        // While the results show, they take the place of the weather scroll view.
        assertEquals(View.GONE, b.scrollWeather.visibility)
        return b.rlvAddress.adapter as MapSearchAdapter
    }

    private fun pick(screen: WeatherActivity, position: Int) {
        val list = screen.mBinding.rlvAddress
        // The list gets no layout pass in the test, so it is measured and laid out at 1080x1920 to
        // create view holders before the click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun aSearchedPlaceReloadsTheScreenAndCancellingBringsTheWeatherBack() {
        val screen = open("珠海", "113.58,22.27")
        val b = screen.mBinding
        val results = search(screen, "湖")
        assertEquals(listOf("西湖", "千岛湖", "太湖", "东湖", "青海湖"), results.data.map { it.title })

        pick(screen, 0)
        // Picking a result retitles the screen, brings the weather back and loads the weather for
        // that place's coordinates.
        assertEquals("西湖", b.tvTitle.text.toString())
        assertEquals(View.VISIBLE, b.scrollWeather.visibility)
        assertShowsWeatherOf(screen, "120.15,30.244")
        // no tide station lies near the lake
        waitFor("the tide section to go") { b.llOceanTide.visibility == View.GONE }

        search(screen, "湖")
        b.tvCancelSearch.performClick()
        // Cancel hides both the search bar and the results and restores the weather view.
        waitFor("the weather view") { b.scrollWeather.visibility == View.VISIBLE }
        assertEquals(View.GONE, b.rlvAddress.visibility)
        assertEquals(View.GONE, b.llSearch.visibility)
    }

    @Test
    fun afterAPlaceChangeOnlyTheNewPlacesStationsAreAskedForTide() {
        val screen = open("珠海", "113.58,22.27")
        waitFor("the tide") { chartOf(screen.mBinding.chartTide) != null }
        search(screen, "三亚")
        // Cleared after the search, so only the requests made after the pick are counted.
        tideStations.clear()
        pick(screen, 0)
        // Waits for the first tab to read 三亚 and for at least three tide requests, then idles one
        // more second so any late request from the old place would also be recorded.
        waitFor("Sanya's tide") { screen.mBinding.tabLayoutTidePoi.getTabAt(0)?.text == "三亚" && tideStations.size >= 3 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Every recorded request must be for P2701, and none for the earlier place's stations.
        assertEquals(setOf("P2701"), tideStations.toSet())
    }

    @Test
    fun aTideRequestThatFailsHidesTheTideSection() {
        // Replaces the recording interceptor with one that records each tide request and then
        // fails it with an IOException.
        RetrofitManager.getInstance().setInterceptor { chain ->
            if (chain.request().url.encodedPath == "/v7/ocean/tide") {
                tideStations.add(chain.request().url.queryParameter("location")!!)
                throw IOException("no tide today")
            }
            chain.proceed(chain.request())
        }
        // on a phone what reaches the main thread's handler ends the app
        val crashes = CopyOnWriteArrayList<Throwable>()
        // An exception that reaches this thread's handler is collected instead of ending the run,
        // so the test can check that none came.
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        main.setUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            val screen = open("珠海", "113.58,22.27")
            waitFor("the tide requests") { tideStations.size >= 3 }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(View.GONE, screen.mBinding.llOceanTide.visibility)
        } finally {
            // The old handler is restored even when an assertion fails.
            main.uncaughtExceptionHandler = handler
        }
        // With no crash collected and the tide section hidden, the failed request was handled
        // inside the screen.
        assertEquals(emptyList<Throwable>(), crashes)
    }
}

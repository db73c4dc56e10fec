/*
 * Shows weather for one place: a point held as a "longitude,latitude" string is sent to several
 * QWeather SDK requests and to signed tide requests, and each result fills its own part of the
 * layout as it arrives. A place search over AMap POI results lets the user pick another point; a
 * pick rewrites queryLatLng and title and reruns getWeather. Every loader reads those two fields,
 * so they must be set before getWeather runs. Tide data comes in two steps: getWeather lists
 * stations as tabs, then getOceanTide loads three days for the chosen station, and tideJob lets a
 * newer choice cancel an older load.
 */
package com.telrolio.social.ui.weather

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.services.core.PoiItemV2
import com.amap.api.services.poisearch.PoiResultV2
import com.amap.api.services.poisearch.PoiSearchV2
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartAlignType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartLineDashStyleType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartSymbolStyleType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartSymbolType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartVerticalAlignType
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.github.aachartmodel.aainfographics.aachartcreator.aa_toAAOptions
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AADataLabels
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAMarker
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAMarkerHover
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAMarkerStates
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAPlotLinesElement
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAScrollablePlotArea
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAStyle
import com.github.aachartmodel.aainfographics.aatools.AAGradientColor
import com.github.aachartmodel.aainfographics.aatools.AALinearGradientDirection
import com.google.android.material.tabs.TabLayout
import com.qweather.sdk.bean.IndicesBean
import com.qweather.sdk.bean.MinutelyBean
import com.qweather.sdk.bean.WarningBean
import com.qweather.sdk.bean.air.AirNowBean
import com.qweather.sdk.bean.base.Code
import com.qweather.sdk.bean.base.IndicesType
import com.qweather.sdk.bean.base.Lang
import com.qweather.sdk.bean.weather.WeatherDailyBean
import com.qweather.sdk.bean.weather.WeatherHourlyBean
import com.qweather.sdk.bean.weather.WeatherNowBean
import com.qweather.sdk.view.HeConfig
import com.qweather.sdk.view.QWeather
import com.telrolio.social.R
import com.telrolio.social.adapter.Forecast72hAdapter
import com.telrolio.social.adapter.Forecast7dAdapter
import com.telrolio.social.adapter.IndicesBannerAdapter
import com.telrolio.social.adapter.IndicesBannerBean
import com.telrolio.social.adapter.MapSearchAdapter
import com.telrolio.social.api.CommonService
import com.telrolio.social.base.BaseActivity
import com.telrolio.social.bean.TideHourly
import com.telrolio.social.databinding.SocialActivityWeatherBinding
import com.telrolio.social.utils.TimeUtil
import com.telrolio.social.utils.WeatherSignUtil
import com.telrolio.social.widget.MyRectangleIndicator
import com.telrolio.socialbase.base.NoViewModel
import com.telrolio.socialbase.ext.clickWithTrigger
import com.telrolio.socialbase.ext.dp
import com.telrolio.socialbase.ext.toast
import com.telrolio.socialbase.net.createApi
import com.telrolio.socialbase.net.launch
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch

/**
 * Acts as its own AMap POI search listener, so every searchMap call reports back through
 * onPoiSearched on this activity.
 */
class WeatherActivity : BaseActivity<SocialActivityWeatherBinding, NoViewModel>(), PoiSearchV2.OnPoiSearchListener  {

    /**
     * Point passed as the location to every weather and tide request, in the "longitude,latitude"
     * order built from a picked POI; onCreate replaces this initial value with the intent extra,
     * or with "" when the extra is absent.
     */
    private var queryLatLng: String = "113.06,22.22"
    /**
     * Place name shown in tvTitle; getWeather copies it there each time it runs.
     */
    private var title: String = ""
    /**
     * The running three-day tide load, kept so getOceanTide can cancel it before starting another.
     */
    private var tideJob: Job? = null

    private val mForecast7dAdapter by lazy { Forecast7dAdapter() }

    private val mForecast72hAdapter by lazy { Forecast72hAdapter() }

    /**
     * Latest search box text, written by the TextWatcher on every edit and sampled by the
     * collector started in initView.
     */
    private val _etMapSearch by lazy { MutableStateFlow("") }

    internal val _searchAdapter by lazy { MapSearchAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra leaves the point empty, and the check below then skips loading, so the
        // screen opens with no data until a place is picked.
        queryLatLng = intent.getStringExtra("latLng") ?: ""
        title = intent.getStringExtra("title") ?: ""
        initView()
        // Configured before the first request, which the SDK would refuse otherwise.
        HeConfig.init("YOUR_HECONFIG_PUBLIC_ID", "YOUR_HECONFIG_KEY")
        HeConfig.switchToBizService()
        if (queryLatLng.isNotEmpty()) {
            getWeather()
        }
    }

    /**
     * Wires the back and search controls, the debounced and IME-triggered place search, the result
     * list and the two horizontal forecast lists.
     */
    private fun initView() {
        mBinding.ivBack.clickWithTrigger {
            finish()
        }
        mBinding.ivSearch.clickWithTrigger {
            // Opening search swaps the title and search icon for the search bar and raises the
            // keyboard.
            mBinding.ivSearch.visibility = View.GONE
            mBinding.llSearch.visibility = View.VISIBLE
            mBinding.tvTitle.visibility = View.GONE
            KeyboardUtils.showSoftInput(mBinding.etSearchMap)
        }
        mBinding.etSearchMap.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                _etMapSearch.value = s?.toString() ?: ""
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        mBinding.etSearchMap.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                when (actionId) {
                    // Only the IME search action is consumed (true); other actions return false so
                    // the system handles them.
                    EditorInfo.IME_ACTION_SEARCH -> {
                        KeyboardUtils.hideSoftInput(mBinding.etSearchMap)
                        searchMap(mBinding.etSearchMap.text.toString())
                        return true
                    }
                    else -> return false
                }
            }
        })
        lifecycleScope.launch {
            // search as the input settles, at most every 500 ms
            // Empty text sends no request: setText("") on cancel or after a pick brings the
            // weather view back instead. The IME search action calls searchMap directly as well,
            // so the same text can be searched twice.
            _etMapSearch.sample(500L).collect(SearchInputCollector(this@WeatherActivity))
        }
        // Cancel restores the title bar; clearing the text also pushes "" into _etMapSearch
        // through the TextWatcher.
        mBinding.tvCancelSearch.clickWithTrigger {
            mBinding.tvTitle.visibility = View.VISIBLE
            mBinding.llSearch.visibility = View.GONE
            mBinding.ivSearch.visibility = View.VISIBLE
            mBinding.etSearchMap.setText("")
            KeyboardUtils.hideSoftInput(mBinding.etSearchMap)
        }
        mBinding.rlvAddress.layoutManager = LinearLayoutManager(this)
        mBinding.rlvAddress.adapter = _searchAdapter
        // A picked POI becomes the new point, with longitude first to match queryLatLng, and its
        // weather is loaded before the search UI is torn down.
        _searchAdapter.setOnItemClickListener { adapter, view, position ->
            val poiItem = _searchAdapter.data[position]
            title = poiItem.title
            queryLatLng = "${poiItem.latLonPoint.longitude},${poiItem.latLonPoint.latitude}"

            getWeather()
            mBinding.scrollWeather.visibility = View.VISIBLE
            mBinding.rlvAddress.visibility = View.GONE
            // Emptying the list and the text leaves no old results behind for the next search.
            _searchAdapter.setList(arrayListOf())
            mBinding.tvTitle.visibility = View.VISIBLE
            mBinding.llSearch.visibility = View.GONE
            mBinding.ivSearch.visibility = View.VISIBLE
            mBinding.etSearchMap.setText("")
            KeyboardUtils.hideSoftInput(mBinding.etSearchMap)
        }

        mBinding.rlvForecast7.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rlvForecast7.adapter = mForecast7dAdapter

        mBinding.rlvForecast72.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rlvForecast72.adapter = mForecast72hAdapter
    }

    /**
     * Starts an asynchronous POI keyword search; the result comes back only through onPoiSearched.
     */
    fun searchMap(str: String) {
        // When offline no search is sent: a toast appears and the error layout becomes the list's
        // empty view, whose refresh button calls back into this method.
        if (!NetworkUtils.isConnected()) {
            toast(R.string.social_net_not_connected_again_later)
            showErrorView()
            return
        }
        // The keyword is handed to the adapter before the query is sent.
        _searchAdapter.setKeyword(str)
        // The second Query argument is left empty, and at most 10 results are asked for per page.
        val query = PoiSearchV2.Query(str, "")
        query.pageSize = 10
        val poiSearch = PoiSearchV2(this, query)
        poiSearch.setOnPoiSearchListener(this)
        poiSearch.searchPOIAsyn()
    }

    /**
     * Any rCode other than 1000 shows the error view; with 1000, a non-null result that carries
     * its query replaces the list and swaps the weather view for the result list.
     */
    override fun onPoiSearched(result: PoiResultV2?, rCode: Int) {
        if (rCode == 1000) {
            LogUtils.dTag("wu", GsonUtils.toJson(result))
            if (result != null && result.query != null) {
                val poiList = result.pois
                _searchAdapter.setList(poiList)
                mBinding.scrollWeather.visibility = View.GONE
                mBinding.rlvAddress.visibility = View.VISIBLE
                // The empty layout is set after the list, so it shows only when the search
                // returned no POIs.
                _searchAdapter.setEmptyView(R.layout.social_map_search_empty)
            } else {
                // A null result or query leaves the current list and visibility as they are and
                // only sets the empty layout.
                _searchAdapter.setEmptyView(R.layout.social_map_search_empty)
            }
        } else {
            showErrorView()
        }
    }

    override fun onPoiItemSearched(poiItem: PoiItemV2, rCode: Int) {}

    /**
     * Starts five independent SDK loads whose callbacks may finish in any order, then asks the
     * tide service for stations near the point; the lambda after the request hides the tide
     * section when it fails.
     */
    private fun getWeather() {
        mBinding.tvTitle.text = title
        getNowWeather()
        getIndicesWeather()
        getMinuteLy()
        get72Hourly()
        get7Day()
        launch({
            // The sign is computed over these four entries before "sign" itself is added, so the
            // signature never covers its own value; "t" is Unix time in seconds.
            val params = hashMapOf(
                "location" to queryLatLng,
                "type" to "TSTA",
                "publicid" to "YOUR_TIDE_PUBLIC_ID",
                "t" to (System.currentTimeMillis() / 1000L).toString()
            )
            val sign = WeatherSignUtil.getSignature(params, "YOUR_TIDE_SIGN_KEY")
            params["sign"] = sign
            val weatherPoiBean = createApi(CommonService::class.java).getWeatherTidePoi(params = params)
            if (Code.OK.code == weatherPoiBean.code) {
                // Clears the previous place's tide stations, and the listener that indexes them,
                // before new tabs are added.
                mBinding.tabLayoutTidePoi.clearOnTabSelectedListeners()
                mBinding.tabLayoutTidePoi.removeAllTabs()
                // Tabs are added in the same order as poi, so a tab's position indexes straight
                // into weatherPoiBean.poi inside the listener.
                if (weatherPoiBean.poi.isNotEmpty()) {
                    for (poi in weatherPoiBean.poi) {
                        mBinding.tabLayoutTidePoi.addTab(mBinding.tabLayoutTidePoi.newTab().setText(poi.name))
                    }
                    mBinding.tabLayoutTidePoi.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab?) {
                            tab?.let { getOceanTide(weatherPoiBean.poi[it.position].id) }
                        }
                        override fun onTabUnselected(tab: TabLayout.Tab?) {}
                        override fun onTabReselected(tab: TabLayout.Tab?) {}
                    })
                    // TabLayout selects the first tab when it is added, before the listener
                    // exists, so no callback fires for it; this call loads the first station by
                    // hand.
                    getOceanTide(weatherPoiBean.poi[0].id)
                    mBinding.llOceanTide.visibility = View.VISIBLE
                } else {
                    mBinding.llOceanTide.visibility = View.GONE
                }
            } else {
                mBinding.llOceanTide.visibility = View.GONE
            }
        }) { _, _ ->
            mBinding.llOceanTide.visibility = View.GONE
        }
    }

    /**
     * 获取天气数据
     */
    private fun getNowWeather() {
        // Fills the current conditions, e.g. temp "26" shows as "26°"; a non-OK code or an error
        // is only logged and leaves the previous values on screen.
        QWeather.getWeatherNow(this, queryLatLng, Lang.ZH_HANS, com.qweather.sdk.bean.base.Unit.METRIC,
            object: QWeather.OnResultWeatherNowListener {
                override fun onError(e: Throwable) {
                    Log.i("wu", "getWeather onError: $e")
                }
                override fun onSuccess(weatherBean: WeatherNowBean) {
                    if (Code.OK == weatherBean.code) {
                        val weatherNow = weatherBean.now
                        mBinding.ivNowWeatherIcon.setImageResourceName(weatherNow.icon)
                        mBinding.tvNowTemp.text = "${weatherNow.temp}°"
                        mBinding.tvNowText.text = weatherNow.text
                        mBinding.tvNowFeelLike.text = "体感${weatherNow.feelsLike}°  ${weatherNow.windDir}${weatherNow.windScale}级"
                    } else {
                        val code = weatherBean.code
                        Log.i("wu", "failed code: $code")
                    }
                }
            })
        // Air quality is requested separately and fills only tvNowAir, with the category followed
        // by the AQI number.
        QWeather.getAirNow(this, queryLatLng, Lang.ZH_HANS, object : QWeather.OnResultAirNowListener {
            override fun onError(e: Throwable) {
                Log.i("wu", "getAirNow onError: $e")
            }
            override fun onSuccess(airNowBean: AirNowBean) {
                if (Code.OK == airNowBean.code) {
                    mBinding.tvNowAir.text = "AQI${airNowBean.now.category}  ${airNowBean.now.aqi}"
                } else {
                    val airNowCode = airNowBean.code
                    Log.i("wu", "getAirNow failed code: $airNowCode")
                }
            }
        })
        // Old warning labels are removed before the request, so warnings from a previous place
        // never stack with the new ones.
        mBinding.llWarning.removeAllViews()
        // The warning strip stays visible only when an OK response has at least one warning;
        // errors, other codes and empty lists all hide it.
        QWeather.getWarning(this, queryLatLng, object: QWeather.OnResultWarningListener {
            override fun onError(e: Throwable) {
                Log.i("wu", "getWarning onError: $e")
                mBinding.scrollWarning.visibility = View.GONE
            }
            override fun onSuccess(warningBean: WarningBean) {
                if (Code.OK == warningBean.code) {
                    val list = warningBean.warningList
                    if (list.isNotEmpty()) {
                        mBinding.scrollWarning.visibility = View.VISIBLE
                        addWarningView(warningBean.warningList)
                    } else {
                        mBinding.scrollWarning.visibility = View.GONE
                    }
                } else {
                    mBinding.scrollWarning.visibility = View.GONE
                    val warningCode = warningBean.code
                    Log.i("wu", "getWarning failed code: $warningCode")
                }
            }
        })
    }

    /**
     * Adds one padded label per warning to llWarning, with text of type name plus level.
     */
    private fun addWarningView(list: List<WarningBean.WarningBeanBase>) {
        list.forEach {
            val tv = TextView(this)
            tv.text = "${it.typeName}${it.level}预警"
            // The first colour word found in the level picks the colour, checked blue, yellow,
            // orange, red in that order; e.g. a level containing 橙 gets the orange text and
            // background, and a level with none of the four falls back to blue.
            val textColor = when {
                it.level.contains("蓝") -> R.color.social_weather_warning_blue
                it.level.contains("黄") -> R.color.social_weather_warning_yellow
                it.level.contains("橙") -> R.color.social_weather_warning_orange
                it.level.contains("红") -> R.color.social_weather_warning_red
                else -> R.color.social_weather_warning_blue
            }
            tv.setTextColor(ContextCompat.getColor(this, textColor))
            val bgDrawable = when {
                it.level.contains("蓝") -> R.drawable.social_weather_warning_blue
                it.level.contains("黄") -> R.drawable.social_weather_warning_yellow
                it.level.contains("橙") -> R.drawable.social_weather_warning_orange
                it.level.contains("红") -> R.drawable.social_weather_warning_red
                else -> R.drawable.social_weather_warning_blue
            }
            tv.background = ContextCompat.getDrawable(this, bgDrawable)
            tv.setPadding(8.dp, 4.dp, 8.dp, 4.dp)
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                marginEnd = 8.dp
            }
            tv.layoutParams = params
            mBinding.llWarning.addView(tv)
        }
    }

    /**
     * Asks for six index types for one day and spreads them over banner pages of three.
     */
    private fun getIndicesWeather() {
        QWeather.getIndices1D(this, queryLatLng, Lang.ZH_HANS,
            mutableListOf(IndicesType.FIS, IndicesType.UV, IndicesType.DRSG, IndicesType.SPI, IndicesType.COMF, IndicesType.FLU),
            object: QWeather.OnResultIndicesListener {
                override fun onError(e: Throwable) {
                    Log.i("wu", "getWeather onError: $e")
                }
                override fun onSuccess(indicesBean: IndicesBean) {
                    if (Code.OK == indicesBean.code) {
                        //生活指数
                        val bean1 = IndicesBannerBean()
                        val bean2 = IndicesBannerBean()
                        indicesBean.dailyList.forEach {
                            when (it.type) {
                                "3" -> bean1.data3 = it
                                "4" -> bean1.data1 = it
                                "5" -> bean1.data2 = it
                                "8" -> bean2.data2 = it
                                "9" -> bean2.data3 = it
                                "16" -> bean2.data1 = it
                            }
                        }
                        val bannerList = arrayListOf<IndicesBannerBean>()
                        bannerList.add(bean1)
                        // The second page is added only when more than three entries came back; it
                        // goes by count, not by which types arrived.
                        if (indicesBean.dailyList.size > 3) {
                            bannerList.add(bean2)
                        }
                        // A new adapter and indicator are set on every OK response, so each place
                        // replaces the banner's pages.
                        mBinding.bannerIndices
                            .setAdapter(IndicesBannerAdapter(this@WeatherActivity, bannerList))
                            .addBannerLifecycleObserver(this@WeatherActivity)
                            .setIndicator(MyRectangleIndicator(this@WeatherActivity))
                    } else {
                        val warningCode = indicesBean.code
                        Log.i("wu", "getWarning failed code: $warningCode")
                    }
                }
            })
    }

    /**
     * 获取分钟级降水
     */
    private fun getMinuteLy() {
        // The response goes to the chart without a code check; initMinutelyChart decides from the
        // summary text whether anything is drawn.
        QWeather.getMinuteLy(this, queryLatLng,
            object: QWeather.OnResultMinutelyListener {
                override fun onError(e: Throwable) {
                    Log.i("wu", "getMinuteLy onError: $e")
                }
                override fun onSuccess(minutelyBean: MinutelyBean) {
                    initMinutelyChart(minutelyBean)
                }
            })
    }

    /**
     * 获取72小时天气状况
     */
    private fun get72Hourly() {
        // An OK response replaces the hourly list; anything else is logged or ignored and leaves
        // the old hours on screen.
        QWeather.getWeather72Hourly(this, queryLatLng,
            object: QWeather.OnResultWeatherHourlyListener {
                override fun onError(e: Throwable) {
                    Log.i("wu", "getWeather72h onError: $e")
                }
                override fun onSuccess(weatherHourlyBean: WeatherHourlyBean) {
                    if (Code.OK == weatherHourlyBean.code) {
                        mForecast72hAdapter.setForecastData(weatherHourlyBean.hourly)
                    }
                }
            })
    }

    /**
     * 获取7天天气状况
     */
    private fun get7Day() {
        // Errors are dropped without a log, and only an OK response updates the daily list, sun,
        // moon and moon phase.
        QWeather.getWeather7D(this, queryLatLng,
            object: QWeather.OnResultWeatherDailyListener {
                override fun onError(e: Throwable) {
                }
                override fun onSuccess(weatherDailyBean: WeatherDailyBean) {
                    if (Code.OK == weatherDailyBean.code) {
                        // The current clock time as HH:mm, in the default time zone, goes with
                        // today's rise and set times to the sun and moon views.
                        val sdfTimeToday = SimpleDateFormat("HH:mm")
                        val timeToday = sdfTimeToday.format(Date(System.currentTimeMillis()))
                        mForecast7dAdapter.setForecastData(weatherDailyBean.daily)
                        // Entry 0 of daily is used as today for sunrise, sunset, moonrise, moonset
                        // and moon phase.
                        mBinding.sunView.setTimes(weatherDailyBean.daily[0].sunrise, weatherDailyBean.daily[0].sunset, timeToday)
                        mBinding.moonView.setTimes(weatherDailyBean.daily[0].moonRise, weatherDailyBean.daily[0].moonSet, timeToday)
                        mBinding.tvMoonPhase.text = weatherDailyBean.daily[0].moonPhase
                    }
                }
            })
    }

    /**
     * 获取3天海潮信息
     */
    fun getOceanTide(OceanID: String) {
        // Builds yyyyMMdd strings for today and the next two days, the date format that getDayTide
        // sends.
        val sdfToday = SimpleDateFormat("yyyyMMdd")
        val timeToday = sdfToday.format(Date())
        val timeTomorrow = sdfToday.format(TimeUtil.getNextDay(Date(), 1))
        val timeTheDayAfterTomorrow = sdfToday.format(TimeUtil.getNextDay(Date(), 2))

        // Cancelling the previous load keeps a slower response for a station that is no longer
        // selected from drawing over the current one.
        tideJob?.cancel()
        tideJob = lifecycleScope.launch {
            // The three days load concurrently; inside coroutineScope a failure in one request
            // cancels the other two and rethrows into the catch below.
            try { coroutineScope {
                val deferred1 = async {
                    getDayTide(OceanID, timeToday)
                }
                val deferred2 = async {
                    getDayTide(OceanID, timeTomorrow)
                }
                val deferred3 = async {
                    getDayTide(OceanID, timeTheDayAfterTomorrow)
                }
                // 合并数据
                val tideHourlyList = ArrayList<TideHourly>()
                // Awaiting in this order keeps the merged list in time order: today, tomorrow,
                // then the day after.
                tideHourlyList.addAll(deferred1.await())
                tideHourlyList.addAll(deferred2.await())
                tideHourlyList.addAll(deferred3.await())

                // With no points at all nothing is drawn and the section keeps its current chart
                // and visibility; this also keeps initTideChart from running on an empty list,
                // where maxOf would throw.
                if (tideHourlyList.isEmpty()) {
                    return@coroutineScope
                }
                // 初始化图表
                initTideChart(tideHourlyList)
                mBinding.llOceanTide.visibility = View.VISIBLE
            } } catch (e: Exception) {
                // Cancellation is rethrown so that a newer station choice or the end of the
                // lifecycle scope does not hide the section; any other exception hides it.
                if (e is CancellationException) throw e
                e.printStackTrace()
                mBinding.llOceanTide.visibility = View.GONE
            }
        }
    }

    /**
     * Loads one day of tide heights for station id, signing the request the same way as the
     * station lookup; a response code other than "200" gives an empty list, so the remaining days
     * can still be charted, while a thrown network error reaches getOceanTide's catch.
     */
    suspend fun getDayTide(id: String, nowDay: String): List<TideHourly> {
        val params = hashMapOf(
            "location" to id,
            "date" to nowDay,
            "publicid" to "YOUR_TIDE_PUBLIC_ID",
            "t" to (System.currentTimeMillis() / 1000L).toString()
        )
        val sign = WeatherSignUtil.getSignature(params, "YOUR_TIDE_SIGN_KEY")
        params["sign"] = sign
        val oceanTideBean = createApi(CommonService::class.java).getOceanTide(params = params)
        return if (oceanTideBean.code == "200") {
            oceanTideBean.tideHourly
        } else {
            ArrayList()
        }
    }

    /**
     * Draws precipitation over the next two hours as a filled area chart titled with the summary,
     * or hides the section when the summary is one of the two no-precipitation texts.
     */
    private fun initMinutelyChart(minutelyBean: MinutelyBean) {
        Log.d("wu", "initMinutelyChart: ${GsonUtils.toJson(minutelyBean)}")
        if (minutelyBean.summary == "未来两小时无降水" || minutelyBean.summary == "No precip for 120 min") {
            mBinding.llMinutely.visibility = View.GONE
            return
        }
        mBinding.llMinutely.visibility = View.VISIBLE
        val list = minutelyBean.minutelyList
        val gradientColor = AAGradientColor.linearGradient(
            AALinearGradientDirection.ToBottom,
            "rgba(4,150,242,0.2)",
            "rgba(4,150,242,0.2)"
        )
        var options = AAChartModel(chartType = AAChartType.Areaspline)
            .title(minutelyBean.summary)
            .markerRadius(0f)
            .margin(34f, 0f, 0f, 0f)
            .categories(list.map { it.fxTime.substring(it.fxTime.length - 11, it.fxTime.length - 6) }.toTypedArray())
            .legendEnabled(false)
            .yAxisTitle("")
            .yAxisMin(0f)
            .yAxisMax(2f)
            .xAxisVisible(false)
            .yAxisGridLineWidth(0f)
            .tooltipEnabled(false)
            .dataLabelsEnabled(false)
            .markerRadius(0f)
            .series(
                arrayOf(
                    AASeriesElement()
                        .name("")
                        .color("#0496F2")
                        .lineWidth(2f)
                        .enableMouseTracking(false)
                        .fillColor(gradientColor)
                        .marker(
                            AAMarker()
                                .states(
                                    AAMarkerStates()
                                        .hover(
                                            AAMarkerHover()
                                                .enabled(false)
                                        )
                                )
                        )
                        .allowPointSelect(false)
                        .data(list.map { it.precip.toFloat() }.toTypedArray<Any>())
                )
            )
            .aa_toAAOptions()

        // Four dashed guide lines are drawn at 0, 0.5, 1.5 and 2, the last slightly wider.
        options.yAxis?.plotLines(
            arrayOf(
                AAPlotLinesElement()
                    .color("#DFDFDF")
                    .dashStyle(AAChartLineDashStyleType.LongDashDotDot)
                    .width(0.5f)
                    .value(0f)
                    .zIndex(0),
                AAPlotLinesElement()
                    .color("#DFDFDF")
                    .dashStyle(AAChartLineDashStyleType.LongDashDotDot)
                    .width(0.5f)
                    .value(0.5f)
                    .zIndex(0),
                AAPlotLinesElement()
                    .color("#DFDFDF")
                    .dashStyle(AAChartLineDashStyleType.LongDashDotDot)
                    .width(0.5f)
                    .value(1.5f)
                    .zIndex(0),
                AAPlotLinesElement()
                    .color("#DFDFDF")
                    .dashStyle(AAChartLineDashStyleType.LongDashDotDot)
                    .width(0.6f)
                    .value(2f)
                    .zIndex(0)
            )
        )
        mBinding.chartMinutely.aa_drawChartWithChartOptions(options)
        Log.d("wu", "initMinutelyChart: ${list.map { it.precip.toFloat() }}")
    }

    /**
     * Draws tide height as a spline with the height in metres printed above each point, in a plot
     * area wide enough to scroll.
     */
    private fun initTideChart(listOld: List<TideHourly>) {
        // Keeps the entries at even indices only, halving the points: six entries give indices 0,
        // 2 and 4. A non-empty input always keeps index 0, so the list stays non-empty.
        val list = listOld.filterIndexed { index, _ -> index % 2 == 0 }
        var options = AAChartModel(chartType = AAChartType.Spline)
            .categories(list.map {
                // The entry at 00:00 is labelled with the day of month, taken from characters 8 to
                // 9 of fxTime, plus the day string; e.g. midnight on the 16th shows "16" and that
                // string. Other entries show HH:mm taken the same way as in the minutely chart.
                if (it.fxTime.substring(it.fxTime.length - 11, it.fxTime.length - 6) == "00:00") {
                    "${it.fxTime.substring(8, 10)}${getString(R.string.social_weather_day)}"
                } else {
                    it.fxTime.substring(it.fxTime.length - 11, it.fxTime.length - 6)
                }
            }.toTypedArray())
            .legendEnabled(false)
            .yAxisTitle("")
            .yAxisMin(0f)
            .yAxisLabelsEnabled(false)
            .yAxisGridLineWidth(0f)
            .tooltipEnabled(false)
            .scrollablePlotArea(
                AAScrollablePlotArea()
                    .minWidth(list.size * 50)
                    .scrollPositionX(1f)
            )
            .markerSymbol(AAChartSymbolType.Circle)
            .markerRadius(2.5f)
            .markerSymbolStyle(AAChartSymbolStyleType.InnerBlank)
            .series(
                arrayOf(
                    AASeriesElement()
                        .name("")
                        .color("#0496F2")
                        .lineWidth(1.5f)
                        .dataLabels(
                            AADataLabels()
                                .enabled(true)
                                .useHTML(true)
                                .format("{y}m")
                                .style(
                                    AAStyle()
                                        .color("#333333")
                                        .fontSize(12f)
                                )
                                .y(-25f)
                                .align(AAChartAlignType.Center)
                                .verticalAlign(AAChartVerticalAlignType.Top)
                                .overflow("none")
                                .crop(false)
                        )
                        .enableMouseTracking(false)
                        .allowPointSelect(false)
                        .data(list.map { it.height.toDouble() }.toTypedArray<Any>())
                )
            )
            .aa_toAAOptions()

        // The top guide line sits one whole unit above the highest point, truncated: a maximum
        // height of 2.4 gives 2 + 1 = 3, so lines are drawn at 0, 1, 2 and 3.
        val max = list.maxOf { it.height.toDouble() }.toInt() + 1
        val plotLinesArr = arrayListOf<AAPlotLinesElement>()
        for (i in 0..max) {
            plotLinesArr.add(
                AAPlotLinesElement()
                    .color("#DFDFDF")
                    .dashStyle(AAChartLineDashStyleType.LongDashDotDot)
                    .width(0.5f)
                    .value(i.toFloat())
                    .zIndex(0)
            )
        }
        options.yAxis?.plotLines(
            plotLinesArr.toTypedArray()
        )
        mBinding.chartTide.aa_drawChartWithChartOptions(options)
        // One second after drawing, the chart view itself is scrolled back to its origin.
        launch({
            delay(1000L)
            mBinding.chartTide.scrollTo(0, 0)
        })
    }

    /**
     * Builds an error layout and sets it as the search list's empty view; it appears only while
     * that list has no items.
     */
    private fun showErrorView() {
        //异常界面
        val errView = LayoutInflater.from(this).inflate(R.layout.social_map_search_empty, null, false)
        // Icon and message are chosen by connectivity at the moment this runs: a generic load
        // error when online, a no-network message when offline.
        errView.findViewById<ImageView>(R.id.iv_err).setImageResource(
            if (NetworkUtils.isConnected()) {
                com.telrolio.socialbase.R.drawable.sbase_ic_layout_error
            } else {
                R.drawable.social_net_error
            }
        )
        errView.findViewById<TextView>(R.id.tv_text_tip).text = getString(if (NetworkUtils.isConnected()) {
            com.telrolio.socialbase.R.string.sbase_load_failed_try_again
        } else {
            R.string.social_no_network_yet
        })
        errView.findViewById<TextView>(R.id.tv_refresh).apply {
            visibility = View.VISIBLE
            // Refresh repeats the search with whatever is in the search box now.
            clickWithTrigger {
                searchMap(mBinding.etSearchMap.text.toString())
            }
        }
        _searchAdapter.setEmptyView(errView)
    }

    companion object {
        /**
         * 启动天气
         *
         * @param title 地名
         */
        @JvmStatic
        fun start(context: Context, title: String, latLng: String) {
            // The extra keys "title" and "latLng" must match those read in onCreate; latLng is
            // expected as "longitude,latitude" like queryLatLng.
            context.startActivity(
                Intent(context, WeatherActivity::class.java)
                    .putExtra("title", title)
                    .putExtra("latLng", latLng)
            )
        }
    }
}

/*
 * Shows current weather for a map point in an 8dp-rounded card. loadWeather starts two independent
 * asynchronous requests. Reverse geocoding fills the district label and makes the card open
 * WeatherActivity. A QWeather current-conditions request fills the temperature and icon, and hides
 * the content on error. Both requests pass the location as "longitude,latitude".
 */
package com.telrolio.social.widget.weather

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.amap.api.maps.model.LatLng
import com.amap.api.services.geocoder.RegeocodeResult
import com.google.gson.Gson
import com.qweather.sdk.bean.base.Code
import com.qweather.sdk.bean.weather.WeatherNowBean
import com.qweather.sdk.view.QWeather
import com.telrolio.social.databinding.SocialLayoutMapWeatherViewBinding
import com.telrolio.social.ui.map.MapUtils
import com.telrolio.social.ui.weather.WeatherActivity
import com.telrolio.socialbase.ext.clickWithTrigger
import com.telrolio.socialbase.ext.getDp

class MapWeatherView @JvmOverloads  constructor(
    context:Context,attrs:AttributeSet?=null,defStyleAttr:Int = 0
):androidx.cardview.widget.CardView(context, attrs, defStyleAttr) {

    val mBinding:SocialLayoutMapWeatherViewBinding = SocialLayoutMapWeatherViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        radius = 8.getDp.toFloat()
    }

    fun hide() {
        mBinding.root.visibility = View.GONE
    }

    fun loadWeather(activity: Activity, latLng: LatLng) {
        //Get address
        MapUtils.regeoCodeSearched(activity,latLng,object :MapUtils.OnRegeoCodeSearchedListener{
            // On a geocoding failure the location text and click action stay unset, while the
            // weather request still runs.
            override fun onError(i: Int) {
                super.onError(i)
            }

            override fun onSuccess(result: RegeocodeResult) {
                mBinding.tvWeatherLocation.text = result.regeocodeAddress.district
                // The click action exists only after geocoding succeeds, so earlier taps do
                // nothing.
                mBinding.root.clickWithTrigger {
                    var formatAddress = result.regeocodeAddress.formatAddress
                    val province = result.regeocodeAddress.province
                    // Keeps the text after the last occurrence of the province name; if the
                    // province is absent, substringAfterLast returns the whole address.
                    formatAddress = formatAddress.substringAfterLast(province)
                    WeatherActivity.start(context, formatAddress, "${latLng.longitude},${latLng.latitude}")
                }

            }
        })
        QWeather.getWeatherNow(activity, "${latLng.longitude},${latLng.latitude}", object : QWeather.OnResultWeatherNowListener {
            override fun onError(e: Throwable) {
                hide()
                Log.i("wu", "getWeather onError: $e")
            }

            override fun onSuccess(weatherBean: WeatherNowBean) {
                // The content is shown before the code check, so a response whose code is not OK
                // leaves it visible with whatever text it held.
                mBinding.root.visibility = View.VISIBLE
                Log.i("wu", "getWeather onSuccess: ${Gson().toJson(weatherBean)}")
                if (weatherBean.code == Code.OK) {
                    val now = weatherBean.now
                    // Appends a degree sign to the temperature value from the response.
                    mBinding.tvWeatherTemp.text = "${now.temp}°"
                    mBinding.ivWeatherIcon.setImageResourceName(now.icon)
                }
            }
        })
    }
}

/*
 * After a successful reverse-geocode, stores the result's city and city code on the activity,
 * copies them into cityname and citycode, and shows the city in tvLocationCity.
 */
package com.telrolio.social.ui.map

import com.amap.api.services.geocoder.RegeocodeResult

class RegeoCodeSearchListener(private val activity: MapActivity) : MapUtils.OnRegeoCodeSearchedListener {
    override fun onSuccess(result: RegeocodeResult) {
        activity.nowCityCode = result.regeocodeAddress.cityCode
        activity.nowCity = result.regeocodeAddress.city
        activity.apply {
            cityname = nowCity
            citycode = nowCityCode
            mBinding.tvLocationCity.text = nowCity
        }
    }
}

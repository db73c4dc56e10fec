package com.telrolio.social.api

import com.telrolio.social.bean.OceanTideBean
import com.telrolio.social.bean.WeatherPoiBean
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The weather service's tide requests, each signed by WeatherSignUtil.
 */
interface CommonService {

    /** Tide stations (type TSTA) near a "longitude,latitude" location. */
    @GET("v2/poi/lookup")
    suspend fun getWeatherTidePoi(@QueryMap params: Map<String, String>): WeatherPoiBean

    /** One station's hourly tide for one "yyyyMMdd" date. */
    @GET("v7/ocean/tide")
    suspend fun getOceanTide(@QueryMap params: Map<String, String>): OceanTideBean
}

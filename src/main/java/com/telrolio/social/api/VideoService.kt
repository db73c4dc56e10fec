package com.telrolio.social.api

import com.telrolio.social.bean.DeviceBean
import com.telrolio.social.bean.TeachVideoBean
import com.telrolio.socialbase.net.ApiResult
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The teaching videos on the API server: the device types, and the videos of each.
 */
interface VideoService {

    @GET("video/deviceType")
    suspend fun getDeviceType(): ApiResult<List<DeviceBean>>

    /** The videos of the device type whose productId is [productId]. */
    @GET("video/teachVideos")
    suspend fun getTeachVideos(@Query("productId") productId: String): ApiResult<List<TeachVideoBean>>
}

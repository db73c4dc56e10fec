package com.telrolio.social.api

import com.telrolio.social.bean.PointFromServerBean
import com.telrolio.socialbase.net.ApiResult
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The user's map points on the API server (the paths take the user's token).
 */
interface PointService {

    /** Saves a new point; the answer names its [pointId]. */
    @FormUrlEncoded
    @POST("point/save")
    suspend fun savePoint(@FieldMap point: Map<String, String>): ApiResult<Map<String, String>>

    @FormUrlEncoded
    @POST("point/update")
    suspend fun updatePoint(@FieldMap point: Map<String, String>): ApiResult<Any>

    @FormUrlEncoded
    @POST("point/delete")
    suspend fun deletePoint(@Field("pointId") pointId: String): ApiResult<Any>

    /** The user's points as the server keeps them. */
    @GET("point/list")
    suspend fun getPoints(): ApiResult<List<PointFromServerBean>>
}

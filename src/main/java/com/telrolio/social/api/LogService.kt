package com.telrolio.social.api

import com.telrolio.socialbase.net.ApiResult
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The user's CatchX logs on the API server (the paths take the user's token).
 */
interface LogService {

    /** Saves a log with its records ("frames", a JSON array). */
    @FormUrlEncoded
    @POST("log/save")
    suspend fun saveLog(@FieldMap log: Map<String, String>): ApiResult<Any>

    @FormUrlEncoded
    @POST("log/delete")
    suspend fun deleteLog(@Field("logId") logId: String): ApiResult<Any>
}

package com.telrolio.social.api

import com.telrolio.base.bean.UserInfo
import com.telrolio.social.bean.AccountLoginBean
import com.telrolio.social.bean.AppVersionBean
import com.telrolio.social.bean.BannerBean
import com.telrolio.socialbase.net.ApiResult
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * The user's account on the API server. The paths that act on the logged-in user carry the token
 * (TokenSets lists them).
 */
interface UserService {

    /** Texts a login code to [phone]. */
    @FormUrlEncoded
    @POST("user/sendSms")
    suspend fun userSendSms(@Field("phone") phone: String): ApiResult<Any>

    @FormUrlEncoded
    @POST("user/loginByPhone")
    suspend fun userLoginByPhone(@Field("phone") phone: String, @Field("code") code: String): ApiResult<AccountLoginBean>

    /** [code]: what the WeChat app answered the login request with. */
    @FormUrlEncoded
    @POST("user/loginByWechat")
    suspend fun userLoginByWechat(@Field("code") code: String): ApiResult<AccountLoginBean>

    /** Binds [phone] to the user; a new user takes over the account the phone already has. */
    @FormUrlEncoded
    @POST("user/bindPhone")
    suspend fun userBindPhone(
        @Field("isNew") isNew: Boolean,
        @Field("phone") phone: String,
        @Field("code") code: String
    ): ApiResult<AccountLoginBean>

    /** Binds a third-party account: [type] 0 is WeChat, [code] its login answer. */
    @FormUrlEncoded
    @POST("user/bindAccount")
    suspend fun userBindAccount(@Field("code") code: String, @Field("type") type: Int): ApiResult<Any>

    /** Unbinds the user's WeChat account. */
    @POST("user/cancelBanding")
    suspend fun userCancelBanding(): ApiResult<Any>

    /** Deletes the user's account. */
    @POST("user/delUser")
    suspend fun userDelUser(): ApiResult<Any>

    @GET("user/info")
    suspend fun getUserInfo(): ApiResult<UserInfo>

    @FormUrlEncoded
    @POST("user/updateNickName")
    suspend fun updateNickName(@Field("nickName") nickName: String): ApiResult<Any>

    /** Uploads the avatar; data["path"] is where the server serves it. */
    @Multipart
    @POST("user/updateAvatar")
    suspend fun updateAvatar(@Part avatar: MultipartBody.Part): ApiResult<Map<String, String>>

    /** Uploads pictures; data: the address of each, in order. */
    @Multipart
    @POST("user/uploadPictures")
    suspend fun uploadPictures(@Part files: List<MultipartBody.Part>): ApiResult<List<String>>

    /** The newest version when it is newer than [versionName]; no data when [versionName] is the latest. */
    @GET("app/version")
    suspend fun getVersion(@Query("versionName") versionName: String): ApiResult<AppVersionBean>

    @GET("app/banner")
    suspend fun getBanner(): ApiResult<List<BannerBean>>
}

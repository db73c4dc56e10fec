/*
 * Keeps the login token, the user profile and the last connected device in SPUtils shared
 * preferences. Login state depends only on the token. The profile is stored as Gson JSON and
 * parsed again on every read, so setNickname and setAvatar read, change and rewrite the whole
 * record. Logout removes the token and the profile but keeps the device choice.
 */
package com.telrolio.base.manager

import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.telrolio.base.bean.UserInfo

object UserManager {

    private const val SP_USER_TOKEN_KEY : String = "base_user_token"

    private const val SP_USER_INFO_KEY : String = "base_user_info"


    fun isUserLogin():Boolean {

        val userToken: String = SPUtils.getInstance().getString(SP_USER_TOKEN_KEY, "")

        // An empty string, which is the default when no token was saved, means logged out.
        return userToken.isNotEmpty()

    }

    fun getToken() : String {

        return SPUtils.getInstance().getString(SP_USER_TOKEN_KEY, "")

    }

    fun setToken(token: String) {


        SPUtils.getInstance().put(SP_USER_TOKEN_KEY, token)

    }

    fun setUserInfo(userInfo: UserInfo?){


        val gson = Gson()
        // A null argument is written as the JSON text null, which getUserInfo reads back as null.
        SPUtils.getInstance().put(SP_USER_INFO_KEY, gson.toJson(userInfo))
    }

    fun setNickname(name:String){

        // Does nothing when no profile is stored or when it fails to parse.
        getUserInfo()?.apply {
            this.nickName = name
            setUserInfo(this)
        }
    }

    fun setAvatar(path:String){
        getUserInfo()?.apply {
            this.avatar = path
            setUserInfo(this)
        }
    }

    fun getUserInfo() : UserInfo? {

        val userInfoStr: String = SPUtils.getInstance().getString(SP_USER_INFO_KEY, "")

        if (userInfoStr.isNotEmpty()) {

            val gson = Gson()

            // Malformed JSON yields null instead of throwing.
            return try {

                gson.fromJson(userInfoStr, UserInfo::class.java)

            }catch (e:JsonParseException){

                e.printStackTrace()

                null
            }

        }

        return null

    }

    fun getUserId():String{
        return getUserInfo()?.userId?:""
    }

    fun userLogout(){

        SPUtils.getInstance().remove(SP_USER_INFO_KEY)

        SPUtils.getInstance().remove(SP_USER_TOKEN_KEY)
    }


    fun getConnectDevice():String {
        // Defaults to catchx when nothing was saved.
        return SPUtils.getInstance().getString("base_last_connect_device", "catchx")
    }

    fun setConnectDevice(device: String) {

        SPUtils.getInstance().put("base_last_connect_device", device)
    }


}

package com.telrolio.retrofit.token

/**
 * The request paths (without the leading slash) that TokenInterceptor gives the user's token.
 */
object TokenSets {

    private val paths = hashSetOf(
        // UserService: what acts on the logged-in user
        "user/bindPhone",
        "user/bindAccount",
        "user/cancelBanding",
        "user/delUser",
        "user/info",
        "user/updateNickName",
        "user/updateAvatar",
        "user/uploadPictures",
        // PointService: the user's map points
        "point/save",
        "point/update",
        "point/delete",
        "point/list",
        // LogService: the user's CatchX logs
        "log/save",
        "log/delete",
    )

    fun contains(path: String) = path in paths
}

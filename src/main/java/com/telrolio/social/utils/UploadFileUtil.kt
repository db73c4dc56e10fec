/*
 * Uploads local image files in one multipart request and merges the returned addresses with
 * entries that were already remote into one comma-separated string. uploadPointPicsFiles splits
 * the input and passes only the local part to uploadFiles. Both are suspend functions, so they
 * must run inside a coroutine.
 */
package com.telrolio.social.utils

import com.telrolio.socialbase.net.createApi
import com.telrolio.socialbase.net.dataConvert
import com.telrolio.social.api.UserService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.net.URLEncoder

object UploadFileUtil {

    /**
     * 上传文件并获取图片地址
     */
    suspend fun uploadPointPicsFiles(paths: String): String {
        // paths is comma-separated; entries starting with "http" are kept and the rest uploaded
        // and put after them.
        // If nothing is local, the input comes back unchanged.
        if (paths.isEmpty()) return ""
        val onlineUrls = mutableListOf<String>()
        val localPaths = mutableListOf<String>()
        for (path in paths.split(",").toMutableList()) {
            if (path.startsWith("http")) {
                onlineUrls.add(path)
            } else {
                localPaths.add(path)
            }
        }
        if (localPaths.isEmpty()) return paths
        val uploads = uploadFiles(localPaths)
        val list = mutableListOf<String>()
        list.addAll(onlineUrls)
        list.addAll(uploads)
        return list.joinToString(",")
    }

    suspend fun uploadFiles(paths: List<String>): List<String> {
        val files = mutableListOf<MultipartBody.Part>()
        for (path in paths) {
            val file = File(path)
            // Every file uses the same field name, "imageContent". Its file name is URL-encoded as
            // UTF-8 so non-ASCII names fit in the part header, and the content type is the
            // wildcard.
            val part = MultipartBody.Part.createFormData(
                "imageContent", URLEncoder.encode(
                    file.name, "UTF-8"
                ), file.asRequestBody("*/*".toMediaTypeOrNull())
            )
            files.add(part)
        }
        // All parts go in a single request. dataConvert turns the response into the address list
        // that replaces the local paths in the joined result.
        return createApi(UserService::class.java).uploadPictures(files).dataConvert()
    }
}

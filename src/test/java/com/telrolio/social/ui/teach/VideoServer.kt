package com.telrolio.social.ui.teach

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.telrolio.retrofit.RetrofitManager
import com.telrolio.stub.ApiServer
import com.telrolio.stub.VideoApi
import java.io.IOException
import java.net.URL
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The stand-in API server's video endpoints on a free port, with the app pointed at it. The shadowed
 * MediaPlayer plays what a URL serves when it is an MP4 (its length read from the movie header,
 * ready [prepareMillis] after it was asked to prepare); anything else fails as it
 * prepares, with an I/O error.
 */
class VideoServer(prepareMillis: Int = 1000) {
    private val server = ApiServer(0).also { VideoApi().register(it); it.start() }
    val baseUrl = "http://127.0.0.1:${server.port()}/"

    init {
        RetrofitManager.getInstance().config().setBaseUrl(baseUrl)
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication())
        var created: ShadowMediaPlayer? = null
        ShadowMediaPlayer.setCreateListener { _, shadow -> created = shadow }
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            val url = DataSource::class.java.getDeclaredField("dataSource")
                .apply { isAccessible = true }.get(source) as String
            val millis = try {
                mp4Millis(URL(url).openStream().use { it.readBytes() })
            } catch (e: IOException) {
                null
            }
            if (millis != null) {
                ShadowMediaPlayer.MediaInfo(millis, prepareMillis)
            } else {
                // as on a phone, preparing what can't be played ends in an I/O error
                val player = created!!
                Handler(Looper.getMainLooper()).postDelayed(
                    { player.invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO) },
                    prepareMillis.toLong()
                )
                ShadowMediaPlayer.MediaInfo(0, -1)
            }
        }
    }

    fun stop() = server.stop()

    /** The length of an MP4 from its movie header (mvhd), or null when there is none. */
    private fun mp4Millis(data: ByteArray): Int? {
        val at = String(data, Charsets.ISO_8859_1).indexOf("mvhd")
        if (at < 0 || data.size < at + 24) return null
        fun u32(i: Int) = (0..3).fold(0L) { v, k -> (v shl 8) or (data[i + k].toLong() and 0xFF) }
        return (u32(at + 20) * 1000 / u32(at + 16)).toInt()
    }
}

/** The first view under this one that is a [T]. */
inline fun <reified T : View> View.find(): T? = find(T::class.java)

fun <T : View> View.find(type: Class<T>): T? {
    if (type.isInstance(this)) return type.cast(this)
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(type)?.let { return it }
    return null
}

package com.telrolio.social.widget.videoplayer

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer

/**
 * The one video cache of the app: videos play through it, from its copy once it has one.
 */
object ProxyVideoCacheManager {

    private var sharedProxy: HttpProxyCacheServer? = null

    fun getProxy(context: Context): HttpProxyCacheServer =
        sharedProxy ?: HttpProxyCacheServer(context.applicationContext).also { sharedProxy = it }
}

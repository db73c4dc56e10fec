package com.telrolio.social.manage

import android.content.Context
import java.io.File
import java.text.DecimalFormat

/**
 * The app's cache: its internal and external cache folders.
 */
object CacheDataManager {

    /** The size of the cache, e.g. "0K", "12.5K", "3.2M". */
    fun getTotalCacheSize(context: Context): String {
        var size = folderSize(context.cacheDir)
        context.externalCacheDir?.let { size += folderSize(it) }
        return formatSize(size)
    }

    /** Deletes what the cache folders hold; the folders stay. */
    fun clearAllCache(context: Context) {
        deleteContent(context.cacheDir)
        context.externalCacheDir?.let { deleteContent(it) }
    }

    private fun folderSize(file: File?): Long {
        if (file == null || !file.exists()) return 0
        if (file.isFile) return file.length()
        return file.listFiles()?.sumOf { folderSize(it) } ?: 0
    }

    private fun deleteContent(dir: File?) {
        dir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    private fun formatSize(size: Long): String {
        val df = DecimalFormat("#.#")
        val kb = size / 1024.0
        if (kb < 1) return "0K"
        val mb = kb / 1024
        if (mb < 1) return df.format(kb) + "K"
        val gb = mb / 1024
        if (gb < 1) return df.format(mb) + "M"
        return df.format(gb) + "G"
    }
}

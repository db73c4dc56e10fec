package com.telrolio.socialbase.imageloader

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telrolio.socialbase.imageloader.core.OnImageListener

/**
 * Loads [url] (an address, a file path, a drawable id, ...) into this view with Glide.
 * [placeholder] shows while it loads and [error] when it fails (0: none); with [isRoundCorner]
 * the image is cropped to the view with corners of [roundCornerRadius] px. [listener] is told
 * how it ended.
 */
fun ImageView.loadImage(
    url: Any?,
    @DrawableRes placeholder: Int = 0,
    @DrawableRes error: Int = 0,
    isRoundCorner: Boolean = false,
    roundCornerRadius: Int = 0,
    listener: OnImageListener? = null
) {
    var request = Glide.with(this).load(url)
    if (placeholder != 0) {
        request = request.placeholder(placeholder)
    }
    if (error != 0) {
        request = request.error(error)
    }
    if (isRoundCorner && roundCornerRadius > 0) {
        request = request.transform(CenterCrop(), RoundedCorners(roundCornerRadius))
    }
    if (listener != null) {
        request = request.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                listener.onFail(e?.message)
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                listener.onSuccess(resource)
                return false
            }
        })
    }
    request.into(this)
}

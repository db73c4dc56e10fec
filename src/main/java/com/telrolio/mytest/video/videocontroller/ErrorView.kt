/*
 * Overlay control component of the video player. The player calls attach first and then reports
 * play states, and only the error and idle states change this view.
 */
package com.telrolio.mytest.video.videocontroller

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout

import com.telrolio.social.R

import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoView

/**
 * Error overlay: shows only when the player fails (play state -1), with a retry button that plays
 * the video again from where it stopped.
 */
class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IControlComponent {

    /**
     * Set by attach. The retry click reads it with !!, so the view must be attached before it can
     * be tapped.
     */
    private var mControlWrapper: ControlWrapper? = null

    init {
        visibility = GONE
        LayoutInflater.from(context).inflate(R.layout.dkplayer_layout_error_view, this, true)
        // The overlay hides itself on the tap instead of waiting for the idle state.
        findViewById<View>(R.id.status_btn).setOnClickListener {
            visibility = GONE
            mControlWrapper!!.replay(false)
        }
        // Clickable so that touches on the overlay stop here and do not reach the player views
        // below it.
        isClickable = true
    }

    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    override fun getView(): View {
        return this
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}

    override fun onPlayStateChanged(playState: Int) {
        if (playState == VideoView.STATE_ERROR) {
            // bringToFront places the overlay above the other components in the same parent.
            bringToFront()
            visibility = VISIBLE
        } else if (playState == VideoView.STATE_IDLE) {
            visibility = GONE
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {}
    override fun setProgress(duration: Int, position: Int) {}
    override fun onLockStateChanged(isLock: Boolean) {}
}

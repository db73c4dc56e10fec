/*
 * Shows a replay overlay only when the play state is 5, raising it above sibling components, and
 * hides it for every other state. A tap on the inflated iv_replay button calls replay(true) on the
 * ControlWrapper that attach stores, so attach must have run before the first tap. Visibility,
 * progress, lock and player-state callbacks do nothing.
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

class CompleteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IControlComponent {
    init {
        visibility = GONE
        LayoutInflater.from(context).inflate(R.layout.dkplayer_layout_complete_view, this, true)
        val replayButton = findViewById<View>(R.id.iv_replay)
        // The lambda reads mControlWrapper at click time, not during init, so a wrapper attached
        // after construction is the one used.
        replayButton.setOnClickListener { mControlWrapper!!.replay(true) }
        // A clickable container consumes taps on the overlay, so they do not reach views beneath
        // it.
        isClickable = true
    }

    private var mControlWrapper: ControlWrapper? = null

    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    override fun getView(): View {
        return this
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation) {}

    override fun onPlayStateChanged(playState: Int) {
        if (playState == 5) {
            visibility = VISIBLE
            bringToFront()
        } else {
            visibility = GONE
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {}
    override fun setProgress(duration: Int, position: Int) {}
    override fun onLockStateChanged(isLock: Boolean) {}
}

/*
 * Shows a close button over the video player and exposes it through closeView so the host can
 * attach its own click handling. The player's controller calls attach to hand over the
 * ControlWrapper, which onVisibilityChanged later reads, so attach must run before any visibility
 * callback. Most listed play states set the button visible. State 3 sets the container visible
 * instead, and states 0 and 5 also raise the whole view above sibling components. Lock,
 * player-state and progress callbacks do nothing.
 */
package com.telrolio.mytest.video.videocontroller

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView

import com.telrolio.social.R

import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent

class CloseControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), IControlComponent {

    /**
     * Set only by attach and read with !! in onVisibilityChanged, so it must be non-null before
     * the first visibility callback.
     */
    protected var mControlWrapper: ControlWrapper? = null
    protected val layoutId = R.layout.dkplayer_layout_close_view
    private val mCloseButton: ImageView

    val closeView: View
        get() = mCloseButton


    init {
        visibility = VISIBLE
        LayoutInflater.from(context).inflate(layoutId, this, true)
        mCloseButton = findViewById<ImageView>(R.id.iv_close)
    }

    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    override fun getView(): View {
        return this
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        // 隐藏时若未在播放则不处理
        if (!isVisible && !mControlWrapper!!.isPlaying) {
            return
        }
        if (isVisible) {
            mCloseButton.visibility = View.VISIBLE
            if (anim != null) {
                mCloseButton.startAnimation(anim)
            }
        } else {
            mCloseButton.visibility = View.GONE
            if (anim != null) {
                mCloseButton.startAnimation(anim)
            }
        }
    }

    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            -1, 1, 2, 8 -> {
                mCloseButton.visibility = View.VISIBLE
            }

            0, 5 -> {
                mCloseButton.visibility = View.VISIBLE
                // bringToFront moves this view to the top of its parent's child order, so it draws
                // above the other control components.
                bringToFront()
            }

            3 -> {
                visibility = View.VISIBLE
            }

            4 -> {
                mCloseButton.visibility = View.VISIBLE
            }

            6, 7 -> {
                mCloseButton.visibility = View.VISIBLE
            }
        }
    }

    override fun onLockStateChanged(isLocked: Boolean) {
    }

    override fun onPlayerStateChanged(playerState: Int) {

    }

    override fun setProgress(duration: Int, position: Int) {

    }


}

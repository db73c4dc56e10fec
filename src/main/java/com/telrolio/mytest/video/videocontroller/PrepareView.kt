/*
 * Covers the video with a thumbnail ImageView and a loading ProgressBar, setting the whole view
 * and each child visible or gone for each numeric play state. States 0 and 1 show and raise the
 * overlay, and 1 also shows the spinner. States 5 and 6 show it with the thumbnail hidden, and 6
 * also shows the spinner. State 8 only makes the container visible, and all other states hide it.
 * The ControlWrapper stored by attach is used only by the click listener that setClickStart
 * installs.
 */
package com.telrolio.mytest.video.videocontroller

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import com.telrolio.social.R

import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent

class PrepareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IControlComponent {

    private var mControlWrapper: ControlWrapper? = null
    private val mLoading: ProgressBar

    /**
     * Public getter with a private setter, so VideoController can read the thumbnail through its
     * own thumb property while only init assigns it.
     */
    lateinit var thumb: ImageView
        private set


    init {
        LayoutInflater.from(context).inflate(R.layout.dkplayer_layout_prepare_view, this, true)
        thumb = findViewById(R.id.thumb)
        mLoading = findViewById(R.id.loading)
    }

    /**
     * Must be called for a tap to start playback. The listener dereferences the wrapper with !!,
     * so attach must come before the first tap.
     */
    fun setClickStart() {
        setOnClickListener { mControlWrapper!!.start() }
    }

    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    override fun getView(): View {
        return this
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation) {}
    override fun onPlayStateChanged(playState: Int) {
        Log.d("wu", "onPlayStateChanged: $playState")
        when (playState) {
            0 -> {
                //视频没有初始化
                visibility = VISIBLE
                bringToFront()
                mLoading.visibility = GONE
                thumb.visibility = VISIBLE
            }

            1 -> {
                //视频初始化成功获取视频地址准备播放
                bringToFront()
                visibility = VISIBLE
                mLoading.visibility = VISIBLE
                thumb.visibility = VISIBLE
            }

            // Hiding the container leaves each child's visibility unchanged. Later states that
            // show the view set the children again, except 8, which keeps whatever children were
            // last visible.
            2, 7 -> visibility = GONE
            3 -> //播放器开始播放了
                visibility = GONE

            5 -> {
                visibility = VISIBLE
                mLoading.visibility = GONE
                thumb.visibility = GONE
            }

            -1 ->                 //视频播放出错
                visibility = GONE

            4 ->                 //视频暂停
                visibility = GONE

            6 -> {
                //用户点了屏幕让暂停的视频又开始播放
                visibility = VISIBLE
                mLoading.visibility = VISIBLE
                thumb.visibility = GONE
            }

            8 ->                 //异常中断播放
                visibility = VISIBLE

            else -> visibility = GONE
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {}
    override fun setProgress(duration: Int, position: Int) {}
    override fun onLockStateChanged(isLock: Boolean) {}

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val TAG = "VideoController"

        Log.d(TAG, " PrepareView onTouchEvent: ")
        // Logs the touch and then defers to FrameLayout, which is what fires the click listener
        // set by setClickStart.
        return super.onTouchEvent(event)
    }

}

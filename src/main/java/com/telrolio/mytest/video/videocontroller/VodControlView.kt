/*
 * Bottom control bar of the video player, driven by the ControlWrapper it is attached to. Play
 * states set its visibility and the play button. setProgress callbacks, which run between
 * startProgress and stopProgress, fill the seek bar, the thin line and the time texts. A drag on
 * the seek bar pauses those callbacks and ends with a seek.
 */
package com.telrolio.mytest.video.videocontroller

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import com.telrolio.social.R

import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.util.PlayerUtils

/**
 * Bottom bar of a video on demand: play/pause, the time played, a seek bar and the length. While
 * the bar is hidden, a thin progress line shows instead, unless showBottomProgress(false).
 */
class VodControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IControlComponent, SeekBar.OnSeekBarChangeListener {

    /**
     * Set by attach. The click, seek and most state handlers read it with !!, so attach must come
     * before any of them.
     */
    private var mControlWrapper: ControlWrapper? = null
    private val mBottomContainer: LinearLayout
    private val mPlayButton: ImageView
    private val mCurrTime: TextView
    private val mTotalTime: TextView
    private val mSeekBar: SeekBar
    private val mBottomProgress: ProgressBar
    /**
     * True while a finger is on the seek bar. setProgress skips its updates then, so the thumb is
     * not pulled back under the finger.
     */
    private var mIsDragging = false
    private var mIsShowBottomProgress = true

    init {
        visibility = GONE
        LayoutInflater.from(context).inflate(R.layout.dkplayer_layout_vod_control_view, this, true)
        mBottomContainer = findViewById(R.id.bottom_container)
        mPlayButton = findViewById(R.id.iv_play)
        mCurrTime = findViewById(R.id.curr_time)
        mTotalTime = findViewById(R.id.total_time)
        mSeekBar = findViewById(R.id.seekBar)
        mBottomProgress = findViewById(R.id.bottom_progress)
        mPlayButton.setOnClickListener { mControlWrapper!!.togglePlay() }
        mSeekBar.setOnSeekBarChangeListener(this)
    }

    /** Whether the thin progress line shows while the bar is hidden. */
    fun showBottomProgress(isShow: Boolean) {
        mIsShowBottomProgress = isShow
    }

    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    override fun getView(): View {
        return this
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        mBottomContainer.visibility = if (isVisible) VISIBLE else GONE
        if (anim != null) {
            mBottomContainer.startAnimation(anim)
        }
        // The thin line shows exactly when the bar is hidden, and only while it is enabled.
        mBottomProgress.visibility = if (!isVisible && mIsShowBottomProgress) VISIBLE else GONE
    }

    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            // Idle and completed also reset both bars to 0, so the next video starts empty.
            VideoView.STATE_IDLE, VideoView.STATE_PLAYBACK_COMPLETED -> {
                visibility = GONE
                mBottomProgress.progress = 0
                mSeekBar.progress = 0
            }
            VideoView.STATE_START_ABORT, VideoView.STATE_PREPARING, VideoView.STATE_PREPARED,
            VideoView.STATE_ERROR -> visibility = GONE
            VideoView.STATE_PLAYING -> {
                // Selected marks the button as playing. The thin line shows only while the
                // controller's bar is hidden, and startProgress starts the setProgress callbacks.
                mPlayButton.isSelected = true
                visibility = VISIBLE
                mBottomProgress.visibility =
                    if (mIsShowBottomProgress && !mControlWrapper!!.isShowing) VISIBLE else GONE
                mControlWrapper!!.startProgress()
            }
            VideoView.STATE_PAUSED -> mPlayButton.isSelected = false
            // During buffering the button follows whether the player is still playing.
            VideoView.STATE_BUFFERING, VideoView.STATE_BUFFERED ->
                mPlayButton.isSelected = mControlWrapper!!.isPlaying
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {}

    override fun setProgress(duration: Int, position: Int) {
        if (mIsDragging) {
            return
        }
        // A duration of 0 skips the bar update, which avoids dividing by zero. For example,
        // position 30000 of 120000 with a max of 1000 gives 250.
        if (duration > 0) {
            val progress = (position * 1.0 / duration * mSeekBar.max).toInt()
            mSeekBar.progress = progress
            mBottomProgress.progress = progress
        }
        val percent = mControlWrapper!!.bufferedPercentage
        // The buffered percentage is scaled by 10, which fits a max of 1000; from 95 percent on,
        // the bar shows full.
        mSeekBar.secondaryProgress = if (percent >= 95) mSeekBar.max else percent * 10
        mBottomProgress.secondaryProgress = mSeekBar.secondaryProgress
        mTotalTime.text = PlayerUtils.stringForTime(duration)
        mCurrTime.text = PlayerUtils.stringForTime(position)
    }

    override fun onLockStateChanged(isLocked: Boolean) {
        visibility = if (isLocked) GONE else VISIBLE
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            // Only user drags move the time text. The product is computed in Long before the
            // division, so duration 120000 times progress 500 over a max of 1000 gives 60000.
            val position = mControlWrapper!!.duration * progress / mSeekBar.max
            mCurrTime.text = PlayerUtils.stringForTime(position.toInt())
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        mIsDragging = true
        // Stopping progress and fade-out keeps the bar on screen and the thumb still during the
        // drag.
        mControlWrapper!!.stopProgress()
        mControlWrapper!!.stopFadeOut()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // The seek happens before the flag is cleared and progress restarts, so the first callback
        // afterwards shows the new position.
        mControlWrapper!!.seekTo(mControlWrapper!!.duration * seekBar.progress / mSeekBar.max)
        mIsDragging = false
        mControlWrapper!!.startProgress()
        mControlWrapper!!.startFadeOut()
    }
}

/*
 * Extends GestureVideoController with a standard controller layout and a fixed set of control
 * components. A single PrepareView is built at construction, so its thumbnail can be reached
 * through thumb before or after addDefaultControlComponent registers it. That method registers it
 * together with new complete, error and VOD components. Back presses leave full screen first and
 * otherwise fall through to the parent's handling.
 */
package com.telrolio.mytest.video.videocontroller

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.ProgressBar

import com.blankj.utilcode.util.ScreenUtils
import com.telrolio.social.R

import xyz.doikki.videoplayer.controller.GestureVideoController
import xyz.doikki.videoplayer.player.VideoView

class VideoController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    GestureVideoController(context, attrs, defStyleAttr) {

    private var screenHeight: Int
    private val mLoadingProgress: ProgressBar
    private var view: VideoView? = null
    private val prepareView: PrepareView

    override fun getLayoutId(): Int {
        return R.layout.dkplayer_layout_standard_controller
    }

    init {
        // Created here rather than in addDefaultControlComponent, so thumb works as soon as the
        // controller exists.
        prepareView = PrepareView(context = context)
        mLoadingProgress = findViewById(R.id.loading)
        screenHeight = ScreenUtils.getScreenHeight()
    }

    /**
     * Each call builds new complete, error and VOD components but reuses the same PrepareView, and
     * it keeps the given VideoView in view.
     */
    fun addDefaultControlComponent(view: VideoView) {
        this.view = view
        val completeView = CompleteView(context)
        val errorView = ErrorView(context)
        prepareView.setClickStart()
        val vodControlView = VodControlView(context)
        vodControlView.showBottomProgress(false)

        addControlComponent(
            prepareView,
            completeView,
            errorView,
            vodControlView
        )
    }

    override fun onPlayStateChanged(playState: Int) {
        super.onPlayStateChanged(playState)
    }

    /**
     * 拦截按返回键逻辑
     * @return true:拦截    false:不拦截
     */
    override fun onBackPressed(): Boolean {
        //如果是全屏模式则先退出全屏
        return if (mControlWrapper.isFullScreen()) stopFullScreen() else super.onBackPressed()
    }

    /**
     * Delegates to the shared PrepareView, so the returned ImageView is the one shown before
     * playback.
     */
    val thumb: ImageView
        get() = prepareView.thumb
}

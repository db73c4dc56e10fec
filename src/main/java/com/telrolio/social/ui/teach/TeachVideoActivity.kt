/*
 * Plays a single teach video taken from the launch intent. initVideoPlayer attaches a controller
 * with the default components and a close button, loads the thumbnail, then sets the path through
 * the cache proxy and starts playback. onPause, onResume and onDestroy pause, resume and release
 * the player. The releasedWhilePreparing flag makes onResume call start instead of resume after an
 * early release. The player handles back presses before the activity does.
 */
package com.telrolio.social.ui.teach

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.telrolio.mytest.video.videocontroller.CloseControlView
import com.telrolio.mytest.video.videocontroller.VideoController
import com.telrolio.social.base.BaseActivity
import com.telrolio.social.bean.TeachVideoBean
import com.telrolio.social.databinding.SocialActivityTeachVideoBinding
import com.telrolio.social.widget.videoplayer.ProxyVideoCacheManager
import com.telrolio.socialbase.base.NoViewModel
import com.telrolio.socialbase.ext.clickWithTrigger
import com.telrolio.socialbase.imageloader.loadImage
import xyz.doikki.videoplayer.player.BaseVideoView

/**
 * Package：com.telrolio.social.ui.teach
 * Description：视频详情
 */
class TeachVideoActivity : BaseActivity<SocialActivityTeachVideoBinding, NoViewModel>() {

    /**
     * initVideoPlayer dereferences this with !!, so the intent must carry a video under VIDEO, as
     * start provides.
     */
    private var mVideo: TeachVideoBean? = null
    // Set when onPause released the player while it was preparing: onResume starts it again.
    private var releasedWhilePreparing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mVideo = intent.getSerializableExtra(VIDEO) as TeachVideoBean?
        initVideoPlayer()
    }

    /**
     * 初始化视频播放
     */
    private fun initVideoPlayer() {
        // The default components bind to the player; the close control is then added, and its
        // button finishes the activity.
        val controller = VideoController(this)
        controller.addDefaultControlComponent(mBinding.player)
        val closeControl = CloseControlView(this)
        closeControl.closeView.clickWithTrigger {
            finish()
        }
        controller.addControlComponent(closeControl)
        mBinding.player.setVideoController(controller)
        // This listener only logs state changes and does not affect playback.
        mBinding.player.addOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {
                Log.d("TeachVideo", "onPlayerStateChanged: $playerState")
            }

            override fun onPlayStateChanged(playState: Int) {
                Log.d("TeachVideo", "onPlayStateChanged: $playState")
            }
        })

        // 加载缩略图
        if (mVideo!!.media.isNotEmpty()) {
            // With an empty media url no thumbnail is loaded.
            controller.thumb.loadImage(url = mVideo!!.media)
        }

        //设置视频地址
        if (mVideo!!.path.isNotEmpty()) {
            // The player gets the proxy url instead of the raw path. With an empty path no url is
            // set and playback never starts.
            val proxy = ProxyVideoCacheManager.getProxy(this)
            val proxyUrl = proxy.getProxyUrl(mVideo!!.path)
            mBinding.player.setUrl(proxyUrl)
            mBinding.player.start()
        }
    }

    override fun onPause() {
        super.onPause()
        mBinding.player.pause()
        // This check runs after pause(). When the state reads 1, the player is released and the
        // flag is set, so onResume must call start() again.
        if (mBinding.player.getCurrentPlayState() == 1) {
            mBinding.player.release()
            releasedWhilePreparing = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (releasedWhilePreparing) {
            // The flag is cleared first, so later resumes go back to resume().
            releasedWhilePreparing = false
            mBinding.player.start()
        } else {
            mBinding.player.resume()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.player.release()
    }

    override fun onBackPressed() {
        // The activity's own back handling runs only when the player returns false.
        if (!mBinding.player.onBackPressed()) {
            super.onBackPressed()
        }
    }

    companion object {

        private const val VIDEO = "video"

        /**
         * deviceBean holds the video; it is stored under VIDEO, which onCreate reads.
         */
        fun start(context: Context, deviceBean: TeachVideoBean) {
            context.startActivity(
                Intent(context, TeachVideoActivity::class.java)
                    .putExtra(VIDEO, deviceBean)
            )
        }
    }
}

/*
 * Shows a web page in a full-screen WebView, with an optional title bar. Callers go through start,
 * which packs the page path and title into the intent. onCreate reads them back, configures the
 * WebView and only then loads the page.
 */
package com.telrolio.social.ui.startup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebSettings
import com.telrolio.social.base.BaseActivity
import com.telrolio.social.databinding.SocialActivityAgreementBinding
import com.telrolio.socialbase.base.NoViewModel

class AgreementActivity : BaseActivity<SocialActivityAgreementBinding, NoViewModel>() {


    companion object {
        @JvmStatic
        fun start(context: Context, path:String, title:String = "") {
            context.startActivity(Intent(context, AgreementActivity::class.java).putExtra("url_path",path).putExtra("title",title))
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = intent.getStringExtra("title")
        // An empty or missing title skips the title bar, and start's default title is empty.
        if (!title.isNullOrEmpty()) {
            setTitleBar(title){finish()}
        }
        initWeb()
        // Settings are applied first so they hold for this load; with no url_path nothing loads.
        intent.getStringExtra("url_path")?.let { mBinding.webview.loadUrl(it) }
    }

    private fun initWeb() {
        mBinding.webview.apply {
            settings.apply {
                loadWithOverviewMode = true
                useWideViewPort = true
                setBuiltInZoomControls(false)
                javaScriptEnabled = true
                setSupportZoom(true)
                setTextZoom(100)//这个地方设置显示的百分比
                setTextSize(WebSettings.TextSize.LARGER)
            }
            setBackgroundColor(0)
        }
    }

}

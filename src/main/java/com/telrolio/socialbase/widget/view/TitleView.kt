/*
 * Inflates R.layout.sbase_common_title into this FrameLayout and keeps its title text view and
 * back image. setTitle replaces the text. setLeftImg swaps the image and installs the click action
 * through clickWithTrigger.
 */
package com.telrolio.socialbase.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.telrolio.socialbase.R
import com.telrolio.socialbase.ext.clickWithTrigger

/**
 * The page's title bar: a back icon on the left and the title.
 */
class TitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val tvTitle: TextView
    private val ivBack: ImageView

    init {
        // attachToRoot true makes the layout's views children of this view, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.sbase_common_title, this, true)
        tvTitle = findViewById<TextView>(R.id.tv_title)
        ivBack = findViewById<ImageView>(R.id.iv_back)
    }

    fun setTitle(title: String) {
        tvTitle.text = title
    }

    fun setLeftImg(@DrawableRes resId: Int, block: (ImageView) -> Unit) {
        ivBack.setImageResource(resId)
        ivBack.clickWithTrigger { block(it) }
    }
}

package com.telrolio.socialbase.base

import android.widget.ImageView
import com.telrolio.socialbase.R
import com.telrolio.socialbase.widget.view.TitleView

/**
 * What a page shows around its own layout: the title bar, and the load, error and content views.
 */
interface ILayoutAction {

    fun loadFailure(actionType: String, code: Int, message: String?)

    fun showLoadView()

    fun showCompleteView()

    fun showErrorView(
        error: String = "",
        drawableRes: Int = R.drawable.sbase_ic_layout_error,
        block: () -> Unit = {}
    )

    fun setTitleBar(title: String, block: (ImageView) -> Unit = {})

    fun getTitleBar(): TitleView?

    fun onLayoutRefresh()
}

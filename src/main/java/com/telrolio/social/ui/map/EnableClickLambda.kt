package com.telrolio.social.ui.map

import android.view.View

// Click handler that does nothing
internal object EnableClickLambda : (View) -> Unit {
    /**
     * Left empty on purpose: invoking it never touches the view.
     */
    override fun invoke(view: View) {
    }
}

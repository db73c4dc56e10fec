package com.telrolio.social.base

import androidx.viewbinding.ViewBinding
import com.telrolio.socialbase.base.BaseViewModel

/**
 * A fragment that sets itself up (lazyInit) the first time it is shown, not when it is made:
 * pages of a pager load only when the user reaches them.
 */
abstract class BaseLazyFragment<VB : ViewBinding, VM : BaseViewModel> : BaseFragment<VB, VM>() {

    private var loaded = false

    override fun initCreate() {
        loaded = false
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            lazyInit()
        }
    }

    abstract fun lazyInit()
}

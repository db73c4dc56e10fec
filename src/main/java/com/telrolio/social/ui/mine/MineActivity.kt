/*
 * Activity built on MineViewModel and its own binding. Its loadFailure override is empty, so any
 * failure reported to it causes no message or other effect.
 */
package com.telrolio.social.ui.mine

import android.os.Bundle
import com.telrolio.social.base.BaseActivity
import com.telrolio.social.databinding.SocialActivityMineBinding

class MineActivity : BaseActivity<SocialActivityMineBinding, MineViewModel>() {

    override fun loadFailure(actionType: String, code: Int, message: String?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}

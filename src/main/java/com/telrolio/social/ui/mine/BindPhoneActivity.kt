/*
 * Hosts the phone-binding screen on LoginViewModel. When that view model's closeActivity emits, it
 * sets RESULT_OK and finishes, which makes AccountFragment reload the user info.
 */
package com.telrolio.social.ui.mine

import android.app.Activity
import android.os.Bundle
import com.telrolio.social.base.BaseActivity
import com.telrolio.social.databinding.SocialActivityBindPhoneBinding
import com.telrolio.social.ui.login.LoginViewModel

class BindPhoneActivity: BaseActivity<SocialActivityBindPhoneBinding, LoginViewModel>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mViewModel.closeActivity.observe(this)  {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}

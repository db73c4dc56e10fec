/*
 * Hosts the login screens and closes them when the shared LoginViewModel says to. A token emission
 * sets RESULT_OK, so callers that started it for a result with LOGGED_CODE see success. A
 * closeActivity emission finishes the activity and, if the launching intent asked for it, opens
 * MainActivity.
 */
package com.telrolio.social.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.telrolio.social.MainActivity
import com.telrolio.social.base.BaseActivity
import com.telrolio.social.databinding.SocialActivityLoginBinding

class LoginActivity : BaseActivity<SocialActivityLoginBinding, LoginViewModel>() {

    /**
     * This is read once in onCreate from the "is2Home" extra and defaults to false.
     */
    private var is2Home = false

    /**
     * The override is empty, so failures reported through the activity's own loadFailure show
     * nothing.
     */
    override fun loadFailure(actionType: String, code: Int, message: String?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        is2Home = intent.getBooleanExtra("is2Home", false)
        // The result is set on each token emission, before closeActivity finishes the activity, so
        // it is delivered when the activity closes.
        mViewModel.tokenValue.observe(this) {
            setResult(Activity.RESULT_OK)
        }
        mViewModel.closeActivity.observe(this) {
            finish()
            // MainActivity is started only when the launcher passed isToHome as true.
            if (is2Home)
                startActivity(MainActivity::class.java)
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, isToHome: Boolean = false) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("is2Home",isToHome)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Activity, isToHome: Boolean = false) {
            // The result arrives in the calling activity's onActivityResult with LOGGED_CODE as
            // the request code.
            context.startActivityForResult(
                Intent(context, LoginActivity::class.java).putExtra("is2Home",isToHome),
                LOGGED_CODE
            )
        }

        @JvmStatic
        fun start(context: Fragment, isToHome: Boolean = false) {
            // The result goes to the fragment's onActivityResult; requireContext throws if the
            // fragment is not attached.
            context.startActivityForResult(
                Intent(context.requireContext(), LoginActivity::class.java).putExtra("is2Home",isToHome),
                LOGGED_CODE
            )
        }
    }

}

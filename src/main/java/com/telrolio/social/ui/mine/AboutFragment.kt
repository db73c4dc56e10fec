/*
 * Builds an about screen with a title bar whose back action leaves the screen, the app version,
 * and two rows that each open AgreementActivity with a web page address and a localized title. All
 * setup happens in initCreate, which uses mBinding and mActivity.
 */
package com.telrolio.social.ui.mine

import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.AppUtils
import com.telrolio.social.R
import com.telrolio.social.base.BaseFragment
import com.telrolio.social.databinding.SocialFragmentAboutBinding
import com.telrolio.social.ui.startup.AgreementActivity
import com.telrolio.socialbase.ext.clickWithTrigger

class AboutFragment : BaseFragment<SocialFragmentAboutBinding, MineViewModel>() {
    companion object {
        @JvmStatic
        fun newInstance(): AboutFragment = AboutFragment()
    }

    override fun initCreate() {
        setTitleBar(getString(R.string.social_mine_about_us)) {
            // Popping the navigation back stack returns to the previous destination in the nav
            // graph.
            findNavController().popBackStack()
        }

        // A version name of "1.2.0" displays as "v1.2.0".
        mBinding.tvVersion.text = "v" + AppUtils.getAppVersionName()
        mBinding.tvAgreement.clickWithTrigger {
            AgreementActivity.start(
                mActivity,
                "https://www.app-vendor.example/user-agreement.html",
                getString(R.string.social_startup_user_agreement)
            )
        }
        // Same flow as the agreement row, with the privacy page and its own title.
        mBinding.tvPrivacy.clickWithTrigger {
            AgreementActivity.start(
                mActivity,
                "https://www.app-vendor.example/privacy-policy.html",
                getString(R.string.social_startup_user_priacy)
            )
        }
    }

}

/*
 * Shows the sonar settings screen: it fills each label and switch from values stored in
 * SonarSpUtil, sends switch changes to the SonarXViewModel shared with the activity, and opens
 * sub-screens for mode, depth alarm, depth unit and temperature unit. Sub-screens are added on top
 * of this one, so it stays alive underneath. When they change a value through the same view model,
 * the observers set up in initLiveData refresh the matching label. initView must run before
 * initLiveData so the stored values appear first and observers then overwrite them with any newer
 * ones.
 */
package com.telrolio.sonarx.ui.setting

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.LogUtils
import com.telrolio.sonarx.R
import com.telrolio.sonarx.base.BaseSonarFragment
import com.telrolio.sonarx.databinding.FragmentSonarxSettingBinding
import com.telrolio.sonarx.ui.SonarManualActivity
import com.telrolio.sonarx.ui.SonarXViewModel
import com.telrolio.sonarx.utils.SonarSpUtil

class SonarxSettingFragment : BaseSonarFragment<FragmentSonarxSettingBinding>() {
    val mSonarXViewModel: SonarXViewModel by activityViewModels()

    override fun initCreate() {
        arguments?.let {
            // A missing "version" key shows "1.0.0"; with no arguments at all the label keeps its
            // layout text.
            val version = it.getString("version") ?: "1.0.0"
            mBinding.tvVersion.text = version
        }
        initView()
        initLiveData()
    }

    private fun initView() {
        mBinding.tvBack.setOnClickListener { parentFragmentManager.popBackStack() }
        mBinding.rlSonarModel.setOnClickListener {
            showFragment(SonarxModelFragment.newInstance())
        }
        mBinding.rlSonarDeep.setOnClickListener {
            showFragment(SonarxSetDeepFragment.newInstance())
        }

        // Mode 1 shows low frequency; any other value, not only 0, shows high frequency.
        mBinding.tvSonarmodel.text =
            getString(if (SonarSpUtil.getSonarMode() == 1) R.string.sonar_setting_low_freq else R.string.sonar_setting_high_freq)

        // Shown as "min-max", so a stored min of 2 and max of 30 reads "2-30".
        mBinding.tvDeepAlarm.text =
            "${SonarSpUtil.getSonarMinDeepAlarm()}-${SonarSpUtil.getSonarMaxDeepAlarm()}"

        // The stored state is set before the listener is attached, so opening the screen does not
        // write it back through the view model.
        mBinding.switchSonaralarmFish.isChecked = SonarSpUtil.getSonarAlarm()
        mBinding.switchSonaralarmFish.setOnCheckedChangeListener { _, isChecked ->
            mSonarXViewModel.setSonarFishAlarm(isChecked)
        }
        mBinding.switchFilter.isChecked = SonarSpUtil.getSonarFilterSamllFish()
        mBinding.switchFilter.setOnCheckedChangeListener { _, isChecked ->
            mSonarXViewModel.setSonarFilterSmallFish(isChecked)
        }

        // The switch shows the inverse of the stored model-view flag
        mBinding.switchSonarView.isChecked = !SonarSpUtil.getSoanrModelView()
        // Negating again keeps the stored flag the inverse of the switch: checking it sends false.
        mBinding.switchSonarView.setOnCheckedChangeListener { _, isChecked ->
            mSonarXViewModel.setSonarOpenView(!isChecked)
        }

        // Unit 0 shows metres; every other value shows feet.
        mBinding.tvDeepUnit.text =
            getString(if (SonarSpUtil.getSonarUnitDept() == 0) R.string.sonar_setting_unit_depth_m else R.string.sonar_setting_unit_depth_ft)
        mBinding.rlSonarDeepUnit.setOnClickListener {
            showFragment(SonarxUnitDeepFragment.newInstance())
        }
        mBinding.tvTemperatureUnit.text =
            getString(if (SonarSpUtil.getSonarUnitTemperature() == 0) R.string.sonar_setting_unit_temperature_c else R.string.sonar_setting_unit_temperature_f)

        mBinding.rlSonarTemperatureUnit.setOnClickListener {
            showFragment(SonarxUnitTempFragment.newInstance())
        }
        mBinding.rlSonarUserManual.setOnClickListener {
            startActivity(SonarManualActivity::class.java)
        }
    }

    private fun initLiveData() {
        mSonarXViewModel.mSonarMode.observe(this) {
            LogUtils.dTag("wu_setting", it)
            mBinding.tvSonarmodel.text = getString(if (it == 1) R.string.sonar_setting_low_freq else R.string.sonar_setting_high_freq)
        }
        // The emitted value is ignored and the label is re-read from SonarSpUtil, so it only
        // changes if the stored min and max were updated before the emission.
        mSonarXViewModel.mSonarDeepAlarm.observe(this) {
            mBinding.tvDeepAlarm.text =
                "${SonarSpUtil.getSonarMinDeepAlarm()}-${SonarSpUtil.getSonarMaxDeepAlarm()}"
        }
        mSonarXViewModel.mSonarDeepUnit.observe(this) {
            mBinding.tvDeepUnit.text = getString(if (it == 0) R.string.sonar_setting_unit_depth_m else R.string.sonar_setting_unit_depth_ft)
        }
        mSonarXViewModel.mSonarTempUnit.observe(this) {
            mBinding.tvTemperatureUnit.text = getString(if (it == 0) R.string.sonar_setting_unit_temperature_c else R.string.sonar_setting_unit_temperature_f)
        }
    }

    private fun showFragment(fragment: Fragment) {
        parentFragmentManager.beginTransaction().run {
            // add rather than replace keeps this screen in place underneath, and the back-stack
            // entry lets popBackStack or the back button remove the sub-screen.
            add(R.id.soanrxsettframe, fragment)
            this.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            addToBackStack(null)
            // Commits even after state has been saved; the transaction may then be lost if the
            // activity is restored.
            commitAllowingStateLoss()
        }
    }

    companion object {
        /**
         * The "version" key must match the one read in initCreate.
         */
        @JvmStatic
        fun newInstance(version: String) = SonarxSettingFragment().apply {
            arguments = Bundle().apply {
                putString("version", version)
            }
        }
    }

}

/*
 * Shows the stored temperature unit as a pair of radio buttons and marks the chosen one with a
 * trailing check icon. initCreate reads the unit from SonarSpUtil to set the initial state, then
 * listens for changes. Each change goes to the activity-scoped SonarXViewModel and moves the icon.
 */
package com.telrolio.sonarx.ui.setting

import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.ConvertUtils
import com.telrolio.sonarx.R
import com.telrolio.sonarx.base.BaseSonarFragment
import com.telrolio.sonarx.databinding.FragmentSonarxUnitTempBinding
import com.telrolio.sonarx.ui.SonarXViewModel
import com.telrolio.sonarx.utils.SonarSpUtil

/**
 * Temperature unit picker. 0 means Celsius (rb1) and 1 means Fahrenheit (rb2).
 */
class SonarxUnitTempFragment : BaseSonarFragment<FragmentSonarxUnitTempBinding>(), View.OnTouchListener {

    private val mSonarXViewModel: SonarXViewModel by activityViewModels()

    companion object {
        @JvmStatic
        fun newInstance() = SonarxUnitTempFragment()
    }

    override fun initCreate() {
        // Touches that reach the root are consumed by onTouch, so they do not fall through to
        // views behind this fragment.
        mBinding.root.setOnTouchListener(this)
        mBinding.tvBack.setOnClickListener { parentFragmentManager.popBackStack() }
        // Both buttons are set before the listener is attached, so restoring the saved state does
        // not call setSonarTempUnit. Any stored value other than 0 selects rb2.
        mBinding.rb1.isChecked = SonarSpUtil.getSonarUnitTemperature() == 0
        mBinding.rb2.isChecked = SonarSpUtil.getSonarUnitTemperature() != 0
        switchView(SonarSpUtil.getSonarUnitTemperature())
        // A checkedId matching neither button, such as -1 after a cleared check, changes nothing.
        mBinding.radiogroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_1 -> {
                    mSonarXViewModel.setSonarTempUnit(0)
                    switchView(0)
                }

                R.id.rb_2 -> {
                    mSonarXViewModel.setSonarTempUnit(1)
                    switchView(1)
                }
            }
        }
    }

    private fun switchView(flag: Int) {
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.sonar_ic_selected)
        if (flag == 0) {
            setRight(mBinding.rb1, drawable)
            setRight(mBinding.rb2, null)
        } else {
            setRight(mBinding.rb1, null)
            setRight(mBinding.rb2, drawable)
        }
    }

    private fun setRight(rb: RadioButton, drawable: Drawable?) {
        if (drawable == null) {
            rb.setCompoundDrawables(null, null, null, null)
            return
        }
        // setCompoundDrawables draws using the drawable's bounds, so they are set first. For
        // example, 16dp on a density-2 screen gives a 32 by 32 px icon. The one drawable instance
        // is moved between the buttons rather than shared.
        drawable.setBounds(0, 0, ConvertUtils.dp2px(16f), ConvertUtils.dp2px(16f))
        rb.setCompoundDrawables(null, null, drawable, null)
    }

    override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
        return true
    }
}

/*
 * Lets the user choose the depth unit: the first radio button stands for 0 and the second for 1.
 * Each choice is sent to the SonarXViewModel shared with the activity, which lets the settings
 * screen below refresh its label. A 16dp check icon is drawn to the right of the selected button.
 * The root view consumes touches because this screen is added over the settings screen, not in
 * place of it.
 */
package com.telrolio.sonarx.ui.setting

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.ConvertUtils
import com.telrolio.sonarx.R
import com.telrolio.sonarx.base.BaseSonarFragment
import com.telrolio.sonarx.databinding.FragmentSonarxUnitDeepBinding
import com.telrolio.sonarx.ui.SonarXViewModel
import com.telrolio.sonarx.utils.SonarSpUtil

class SonarxUnitDeepFragment : BaseSonarFragment<FragmentSonarxUnitDeepBinding>(),
    View.OnTouchListener {

    private val mSonarXViewModel: SonarXViewModel by activityViewModels()

    companion object {
        @JvmStatic
        fun newInstance() = SonarxUnitDeepFragment()
    }

    override fun initCreate() {
        mBinding.root.setOnTouchListener(this)
        mBinding.tvBack.setOnClickListener { parentFragmentManager.popBackStack() }
        // Any non-zero stored unit selects the second button. The buttons are set before the
        // listener is attached, so this initial selection is not written back.
        mBinding.rb1.isChecked = SonarSpUtil.getSonarUnitDept() == 0
        mBinding.rb2.isChecked = SonarSpUtil.getSonarUnitDept() != 0
        switchView(SonarSpUtil.getSonarUnitDept())
        mBinding.radiogroup.setOnCheckedChangeListener { _, checkedId ->
            Log.d("sss", "initCreate: ")
            // IDs other than the two buttons are ignored.
            when (checkedId) {
                R.id.rb_1 -> {
                    mSonarXViewModel.setSonarDeepUnit(0)
                    switchView(0)
                }

                R.id.rb_2 -> {
                    mSonarXViewModel.setSonarDeepUnit(1)
                    switchView(1)
                }
            }

        }
    }

    private fun switchView(flag: Int) {
        // A fresh drawable is fetched on each call. If it comes back null, both buttons lose their
        // icon.
        val drawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.sonar_ic_selected
        )
        if (flag == 0) {
            setRight(mBinding.rb1, drawable)
            setRight(mBinding.rb2, null)
        } else {
            setRight(mBinding.rb1, null)
            setRight(mBinding.rb2, drawable)
        }
    }


    private fun setRight(rb: RadioButton, drawable: Drawable?) {
        // Passing null clears all four compound drawables, not only the right one.
        if (drawable == null) {
            rb.setCompoundDrawables(null, null, null, null)
            return
        }
        // setCompoundDrawables draws using these bounds, so without them the icon would not
        // appear; on a density of 2 it becomes 32×32 px.
        drawable.setBounds(
            0,
            0,
            ConvertUtils.dp2px(16f),
            ConvertUtils.dp2px(16f)
        )
        rb.setCompoundDrawables(null, null, drawable, null)
    }


    // Consume all touches so they don't reach the views underneath
    override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
        return true
    }
}

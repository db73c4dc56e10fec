/*
 * Shows a two-option sonar mode picker: it reads the stored mode from SonarSpUtil, checks the
 * matching radio button and marks it with a tick icon on its right. When the user changes the
 * choice, the radio group listener sends the new mode to the activity-scoped SonarXViewModel and
 * moves the icon. A stored value of 1 selects rb2, and any other value selects rb1.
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
import com.telrolio.sonarx.databinding.FragmentSonarxSetsModelBinding
import com.telrolio.sonarx.ui.SonarXViewModel
import com.telrolio.sonarx.utils.SonarSpUtil

class SonarxModelFragment : BaseSonarFragment<FragmentSonarxSetsModelBinding>(), View.OnTouchListener {

    companion object {
        @JvmStatic
        fun newInstance(): SonarxModelFragment {
            return SonarxModelFragment()
        }
    }

    private val mSonarXViewModel by activityViewModels<SonarXViewModel>()

    override fun initCreate() {
        mBinding.root.setOnTouchListener(this)
        mBinding.tvBack.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // The buttons are checked before the listener is attached, so setting up the screen does
        // not write the mode back to the view model.
        mBinding.rb1.isChecked = SonarSpUtil.getSonarMode() != 1
        mBinding.rb2.isChecked = SonarSpUtil.getSonarMode() == 1
        switchView(SonarSpUtil.getSonarMode())

        mBinding.radiogroup.setOnCheckedChangeListener { group, checkedId ->
            Log.d("sss", "initCreate: ")
            if (checkedId == R.id.rb_1) {
                // Choosing rb1 always stores 2, even though loading treats any value other than 1
                // as rb1.
                mSonarXViewModel.setSonarMode(2)
                switchView(2)
            } else if (checkedId == R.id.rb_2) {
                mSonarXViewModel.setSonarMode(1)
                switchView(1)
            }
        }
    }

    private fun switchView(flag: Int) {
        val drawable1 = ContextCompat.getDrawable(requireContext(), R.drawable.sonar_ic_selected)
        // For example, flag 2 or 0 takes the else branch and puts the tick on rb1.
        if (flag == 1)
        {
            setRight(mBinding.rb2, drawable1)
            setRight(mBinding.rb1, null)
        }
        else
        {
            setRight(mBinding.rb2, null)
            setRight(mBinding.rb1, drawable1)
        }
    }

    /**
     * Passing null clears all four compound drawables, not just the right one.
     */
    private fun setRight(rb: RadioButton, drawable1: Drawable?){
        drawable1?.let {
            // setCompoundDrawables draws nothing unless the bounds are set, so the icon is sized
            // to a 16 dp square first.
            it.setBounds(0, 0, ConvertUtils.dp2px(16F), ConvertUtils.dp2px(16F))
            rb.setCompoundDrawables(null, null, it, null)
        } ?: rb.setCompoundDrawables(null, null, null, null)
    }

    /**
     * Returning true consumes every touch on the root, so taps on the background are not passed
     * on.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return true
    }
}

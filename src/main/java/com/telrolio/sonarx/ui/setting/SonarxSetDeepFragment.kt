/*
 * Sets the depth alarm range with two seek bars. The bars start from the minimum and maximum
 * depths stored in SonarSpUtil. When the user moves a bar, the new value is saved at once, the
 * other bar is pushed if the range would cross, and the activity-scoped SonarXViewModel is asked
 * to reload the alarm. The maximum bar is offset by one, so the stored maximum always ends up at
 * least 1 m above the stored minimum.
 */
package com.telrolio.sonarx.ui.setting

import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import com.telrolio.sonarx.R
import com.telrolio.sonarx.base.BaseSonarFragment
import com.telrolio.sonarx.databinding.FragmentSonarxSetDeepBinding
import com.telrolio.sonarx.ui.SonarXViewModel
import com.telrolio.sonarx.utils.SonarSpUtil

class SonarxSetDeepFragment : BaseSonarFragment<FragmentSonarxSetDeepBinding>(),
    View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    companion object {
        @JvmStatic
        fun newInstance(): SonarxSetDeepFragment {
            return SonarxSetDeepFragment()
        }
    }

    private val mSonarXViewModel by activityViewModels<SonarXViewModel>()

    override fun initCreate() {
        mBinding.root.setOnTouchListener(this)
        mBinding.tvBack.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // The maximum seek bar is offset by one: progress p stands for (p + 1) m
        mBinding.sbMinimum.progress = SonarSpUtil.getSonarMinDeepAlarm()
        mBinding.sbBiggest.progress = SonarSpUtil.getSonarMaxDeepAlarm() - 1

        mBinding.tvMinimum.text = "${SonarSpUtil.getSonarMinDeepAlarm()}m"
        mBinding.tvBiggest.text = "${SonarSpUtil.getSonarMaxDeepAlarm()}m"
        // Listeners are attached only after the initial progress values are set.
        mBinding.sbMinimum.setOnSeekBarChangeListener(this)
        mBinding.sbBiggest.setOnSeekBarChangeListener(this)
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return true
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, isfromUser: Boolean) {
        if (isfromUser.not()) return
        seekBar.let {
            if (it.id == R.id.sb_minimum) {
                Log.i("wu", "min-" + progress)
                // Example: the maximum bar is at progress 4 (5 m) and the minimum is dragged to 6.
                // The maximum bar moves to 6 and stores 7 m, and the minimum stores 6 m.
                if (progress >= mBinding.sbBiggest.progress) {
                    mBinding.tvBiggest.text = "${progress + 1}m"
                    mBinding.sbBiggest.progress = progress
                    SonarSpUtil.setSonarMaxDeepAlarm(progress + 1)
                }
                SonarSpUtil.setSonarMinDeepAlarm(progress)
                mBinding.tvMinimum.text = "${progress}m"

            } else if (it.id == R.id.sb_biggest) {
                Log.i("wu", "max-" + progress)
                // Example: the minimum is 5 and the maximum is dragged to progress 2 (3 m). Since
                // 5 >= 3, the minimum drops to 2 m.
                if (mBinding.sbMinimum.progress >= (progress + 1)) {
                    mBinding.tvMinimum.text = "${progress}m"
                    mBinding.sbMinimum.progress = progress
                    SonarSpUtil.setSonarMinDeepAlarm(progress)
                }
                SonarSpUtil.setSonarMaxDeepAlarm(progress + 1)
                mBinding.tvBiggest.text = "${progress + 1}m"
            }
            // This runs after either branch, once both values have been saved.
            mSonarXViewModel.refreshSonarDeepAlarm()
        }
    }

    /**
     * Values are saved on every change, so the start and end of dragging need no handling.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }
}

/*
 * Lets the user set a low-voltage alarm threshold and shows the battery's voltage, remaining
 * percentage and current. The slider maps progress to volts in 0.1 steps above a 10.2 base. It
 * saves the voltage on every change and, on release, saves a separate value of progress plus 30
 * and shows a toast. All views are set up once in onViewCreated, so the battery readings are a
 * snapshot that does not refresh while the page is open.
 */
package com.telrolio.catchx.ui.fragment.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.telrolio.base.manager.PrefManager;
import com.telrolio.base.ui.BaseHardwareFragment;
import com.telrolio.base.ui.DataBindingConfig;
import com.telrolio.catchx.BR;
import com.telrolio.catchx.R;
import com.telrolio.catchx.catchxlin.Define;
import com.telrolio.catchx.databinding.CatchxFragmentSetCatchxBatteryBinding;
import com.telrolio.catchx.ui.viewmodel.BatterySetViewModel;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;

public class SetCatchxBatteryFragment extends BaseHardwareFragment<CatchxFragmentSetCatchxBatteryBinding> {

    private BatterySetViewModel mViewModel;
    private TextView tv_setting_voltage_show;
    private SeekBar sbLowBatAlarm;
    /**
     * This is the voltage at slider progress 0. Both the initial progress and every saved
     * threshold are offsets from it.
     */
    private double lowE = 10.2d;
    private Disposable disposable;

    @Override
    protected void init() {

    }

    @Override
    protected void initViewModel() {
        mViewModel = getFragmentScopeViewModel(BatterySetViewModel.class);
    }

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.catchx_fragment_set_catchx_battery, BR.vm, mViewModel);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView tvLowVoltage_end = view.findViewById(R.id.tvLowVoltage_end);
        TextView tvVoltage = view.findViewById(R.id.tvVoltage);
        TextView tvRemaining = view.findViewById(R.id.tvRemaining);
        TextView tvCurrent = view.findViewById(R.id.tvCurrent);
        tv_setting_voltage_show = view.findViewById(R.id.tv_setting_voltage_show);
        sbLowBatAlarm = view.findViewById(R.id.sbLowBatAlarm);

        float l = PrefManager.getInstance().getCatchXLowVoltageElectricity();
        BigDecimal b3 = new BigDecimal(l);
        // Stored volts map to progress, e.g. 11.0 gives (11.0 - 10.2) * 10 = 8. The result is
        // rounded to the nearest step. This runs before the listener is attached, so it writes
        // nothing back.
        sbLowBatAlarm.setProgress((int) Math.round((l - lowE) * 10));
        tvLowVoltage_end.setText(b3.setScale(1, BigDecimal.ROUND_HALF_UP) + "v");
        sbLowBatAlarm.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress maps to voltage, so progress 12 gives 10.2 + 1.2 = 11.4, shown as
                // "11.4v" and stored as a float. This is saved on every change, including each
                // step while dragging.
                float l = progress / 10F;
                BigDecimal b = new BigDecimal(lowE + l);
                tvLowVoltage_end.setText(b.setScale(1, BigDecimal.ROUND_HALF_UP) + "v");
                PrefManager.getInstance().setCatchXLowVoltageElectricity((float) (lowE + l));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // The second preference is written only when the touch ends, unlike the voltage.
                // For example, progress 8 stores 38.
                PrefManager.getInstance().setCatchXLowElectricity(progress + 30);
                ToastUtils.showShort(mContext.getResources().getString(R.string.catchx_setting_success));
            }
        });

        // The raw voltage2 value is divided by 1000 and shown to two decimals, so 12345 gives
        // "12.35V". String.format uses the default locale, which can change the decimal separator.
        tvVoltage.setText(String.format("%.2f", (Define.getIns().uavCatchx.voltage2 / 1000d)) + "V");
        tvRemaining.setText(Define.getIns().uavCatchx.battery + "%");
        // A current_battery of 255 is shown as "0A"; any other value is shown as is.
        tvCurrent.setText((Define.getIns().uavCatchx.current_battery != 255 ?
                String.valueOf(Define.getIns().uavCatchx.current_battery) : "0") + "A");
        tv_setting_voltage_show.setText(R.string.catchx_setting_voltage_low_alarm_introduce);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (disposable != null) {
            disposable.dispose();
        }
    }
}

package com.telrolio.catchx.catchxlin;

import android.view.View;
import android.widget.TextView;

import com.telrolio.base.manager.PrefManager;
import com.telrolio.catchx.catchxlin.enumState.WORKFLAG;

import java.text.DecimalFormat;

/**
 * The console's settings of the boat model, and the enabling of its buttons.
 */
public class FlyConfig {
    private static FlyConfig ins;

    /**
     * The nest model: WORK_CATCHX_2 or WORK_CATCHX_4, set by CatchXActivity.
     */
    public WORKFLAG WORKFLAG_2 = WORKFLAG.WORK_CATCHX_2;

    public static FlyConfig getIns() {
        if (ins == null)
            ins = new FlyConfig();
        return ins;
    }

    /**
     * The fence radius in metres that points must stay within (300 in learner mode).
     */
    public int getSafeDistance() {
        return PrefManager.getInstance().getCatchXSafeDistance();
    }

    /**
     * A disabled button is shown half transparent.
     */
    public static void setBtnEnable(View view, boolean enable) {
        view.setEnabled(enable);
        view.setAlpha(enable ? 1f : 0.5f);
    }

    public static void setLinBtnEnable(View lin, TextView textView, boolean enable) {
        lin.setEnabled(enable);
        textView.setEnabled(enable);
        lin.setAlpha(enable ? 1f : 0.5f);
    }

    public static void setTextEnable(TextView textView, boolean enable) {
        textView.setEnabled(enable);
        textView.setAlpha(enable ? 1f : 0.5f);
    }

    public static DecimalFormat getFormatNumber(String pattern) {
        return new DecimalFormat(pattern);
    }
}

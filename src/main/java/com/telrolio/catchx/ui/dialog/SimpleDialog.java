/*
 * Builds and shows the console's dialogs, most through create, which applies the custom style and
 * a transparent window and turns off cancelling so only the dialog's own views close it. Each show
 * method fills texts from its arguments, wires the buttons to a listener that receives the dialog,
 * shows it and returns it. Where a button does not dismiss, its listener must. The manual cast
 * dialog reads and updates the shared Define.castflag array. After the slider unlocks, it hands
 * the chosen hoppers to openNext, which sends one relay command at a time through its callbacks.
 */
package com.telrolio.catchx.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telrolio.base.manager.PrefManager;
import com.telrolio.catchx.R;
import com.telrolio.catchx.catchxlin.Define;
import com.telrolio.catchx.catchxlin.FlyConfig;
import com.telrolio.catchx.catchxlin.bean.CastPoint;
import com.telrolio.catchx.catchxlin.enumState.WORKFLAG;
import com.telrolio.catchx.dao.DoubleDialogCilck;
import com.telrolio.catchx.widget.CustomSlideToUnlockView;

import java.util.ArrayList;
import java.util.List;

/**
 * The console's small dialogs: notices, confirmations, the EKF prompt, the manual cast and the
 * log name editor.
 */
public class SimpleDialog {

    /**
     * Not cancelable: back and taps outside do nothing. The transparent background lets the
     * layout's own drawable shape the dialog; if the window is null, the style's background stays.
     */
    private static Dialog create(Context context, int layout) {
        Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) window.setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    /**
     * A notice with one button, in the dialog the caller holds.
     */
    public static void NoticeCommonDialog(String title, String message, Dialog dialog, View.OnClickListener okListener) {
        // Replaces whatever content the given dialog had, so one dialog object can be reused; the
        // title and message views are looked up in the new content, and okListener alone must
        // dismiss it.
        dialog.setContentView(R.layout.catchx_dialog_notice);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.txt_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.txt_msg)).setText(message);
        dialog.findViewById(R.id.btn_pos).setOnClickListener(okListener);
        dialog.show();
    }

    /**
     * A question with cancel and confirm.
     */
    public static Dialog showCommonDailog(Context context, String message, String cancel, String confirm, DoubleDialogCilck click) {
        // Neither button dismisses; the DoubleDialogCilck receives the dialog and decides.
        Dialog dialog = create(context, R.layout.catchx_common_dialog);
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(message);
        TextView neg = dialog.findViewById(R.id.btn_neg);
        TextView pos = dialog.findViewById(R.id.btn_pos);
        neg.setText(cancel);
        pos.setText(confirm);
        neg.setOnClickListener(v -> click.setNegativeButton(dialog));
        pos.setOnClickListener(v -> click.setPositiveButton(dialog));
        dialog.show();
        return dialog;
    }

    public static Dialog showCommonFlyDoubleDialog(Context context, String title, String content, String positive, DoubleDialogCilck click) {
        // The negative label defaults to the catchx_dialog_cancel string.
        return showCommonFlyDoubleDialog(context, title, content, positive, context.getString(R.string.catchx_dialog_cancel), click);
    }

    /**
     * A titled question; the negative button closes it after telling the listener.
     */
    public static Dialog showCommonFlyDoubleDialog(Context context, String title, String content, String positive, String negative, DoubleDialogCilck click) {
        Dialog dialog = create(context, R.layout.catchx_fly_view_alertdialog);
        ((TextView) dialog.findViewById(R.id.txt_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.txt_msg)).setText(content);
        TextView pos = dialog.findViewById(R.id.btn_pos);
        TextView neg = dialog.findViewById(R.id.btn_neg);
        pos.setText(positive);
        neg.setText(negative);
        pos.setOnClickListener(v -> click.setPositiveButton(dialog));
        // Unlike the positive button, this one closes the dialog right after the listener returns.
        neg.setOnClickListener(v -> {
            click.setNegativeButton(dialog);
            dialog.dismiss();
        });
        dialog.show();
        return dialog;
    }

    /**
     * A titled notice with one button.
     */
    public static Dialog showSingleDailog(Context context, String title, String message, String button, DoubleDialogCilck click) {
        Dialog dialog = create(context, R.layout.catchx_dialog_onebtn_layout);
        ((TextView) dialog.findViewById(R.id.txt_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.txt_msg)).setText(message);
        TextView pos = dialog.findViewById(R.id.btn_pos);
        pos.setText(button);
        // The only button does not dismiss; the listener closes the dialog.
        pos.setOnClickListener(v -> click.setPositiveButton(dialog));
        dialog.show();
        return dialog;
    }

    /**
     * The compass disturbance prompt; "don't show again" is kept for the current nest model.
     */
    public static Dialog showEkfPromptDailg(Context context) {
        Dialog dialog = create(context, R.layout.catchx_dialog_ekf);
        CheckBox noMore = dialog.findViewById(R.id.cb_ekf);
        dialog.findViewById(R.id.btn_pos).setOnClickListener(v -> {
            // Any work flag other than WORK_CATCHX_2 stores under the EKF_CATCHX_4 key.
            String model = FlyConfig.getIns().WORKFLAG_2 == WORKFLAG.WORK_CATCHX_2 ? "EKF_CATCHX_2" : "EKF_CATCHX_4";
            // The checkbox state is written on every confirm, so an unchecked box clears an
            // earlier true.
            PrefManager.getInstance().setCatchXEkfPrompt(model, noMore.isChecked());
            dialog.dismiss();
        });
        dialog.show();
        return dialog;
    }

    /**
     * The manual cast: the hoppers not yet open can be chosen, and sliding opens them on the boat
     * (relay command 181 each); the nest images follow through message 606. Closing unchecks the
     * manual cast button.
     */
    public static Dialog showDialogShipManualCast(Context context, CheckBox manualCast) {
        Dialog dialog = create(context, R.layout.catchx_dialog_manual_cast_run_layout);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(Html.fromHtml(context.getResources().getString(R.string.catchx_dialog_select_hopper)));
        CheckBox[] barns = new CheckBox[]{dialog.findViewById(R.id.barn1), dialog.findViewById(R.id.barn2),
                dialog.findViewById(R.id.barn3), dialog.findViewById(R.id.barn4), dialog.findViewById(R.id.barn5)};
        // The four position rows take space only for WORK_CATCHX_4; for any other flag they are
        // GONE.
        int visible = FlyConfig.getIns().WORKFLAG_2 == WORKFLAG.WORK_CATCHX_4 ? View.VISIBLE : View.GONE;
        dialog.findViewById(R.id.lin_catchx_positions_44).setVisibility(visible);
        dialog.findViewById(R.id.lin_catchx_positions_4).setVisibility(visible);
        dialog.findViewById(R.id.lin_catchx_positions_33).setVisibility(visible);
        dialog.findViewById(R.id.lin_catchx_positions_3).setVisibility(visible);
        // Checkbox i mirrors Define.castflag[i], so castflag needs at least five entries; hoppers
        // already open show checked and disabled, so they cannot be chosen again.
        for (int i = 0; i < barns.length; i++) {
            barns[i].setChecked(Define.castflag[i]);
            barns[i].setEnabled(!Define.castflag[i]);
        }
        // Closing without sliding sends nothing.
        dialog.findViewById(R.id.closerun).setOnClickListener(v -> {
            manualCast.setChecked(false);
            dialog.dismiss();
        });
        CustomSlideToUnlockView slider = dialog.findViewById(R.id.slidertofly);
        slider.setmCallBack(new CustomSlideToUnlockView.CallBack() {
            @Override
            public void onSlide(int progress) {
            }

            @Override
            public void onUnlocked() {
                // castflag is checked again because it may have turned true since the dialog
                // opened; for example, boxes at indexes 1 and 3 checked and both still closed give
                // chosen = [1, 3].
                List<Integer> chosen = new ArrayList<>();
                for (int i = 0; i < barns.length; i++) {
                    if (barns[i].isChecked() && !Define.castflag[i]) chosen.add(i);
                }
                manualCast.setChecked(false);
                dialog.dismiss();
                // The dialog is dismissed first, then the chain starts at position 0; with nothing
                // chosen, openNext returns at once and no command goes out.
                openNext(chosen, 0);
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Opens the chosen hoppers one after the other, each after the ack of the one before.
     */
    private static void openNext(List<Integer> chosen, int at) {
        // Ends the chain once every position has been tried.
        if (at >= chosen.size()) return;
        int index = chosen.get(at);
        // The next hopper is sent only from this callback, so commands never overlap; with [1, 3],
        // the command for 3 waits for the reply about 1.
        Define.SendCommand(181, Define.hopperRelay(index), 1, 0, 0, success -> {
            // A failed hopper keeps its flag false and is not retried, but the chain still moves
            // on.
            if (success) {
                Define.castflag[index] = true;
                List<CastPoint.Warehouse> list = new ArrayList<>();
                list.add(new CastPoint.Warehouse(index, 1));
                // The notice lists only this hopper, so each success posts its own message.
                Define.SendMainHanderMsg(Define.CAST_STATE_NOTCE, 0, 0, list);
            }
            openNext(chosen, at + 1);
        });
    }

    /**
     * The log name editor, filled with the current name.
     */
    public static Dialog showCatchXRecordNameDoubleDialog(Context context, String message, String name, String positive, String negative, DoubleDialogEditLogClick click) {
        Dialog dialog = create(context, R.layout.catchx_view_editdialog);
        ((TextView) dialog.findViewById(R.id.txt_msg)).setText(message);
        // Starts with the current name; the positive listener receives the edited text trimmed of
        // surrounding spaces, which may be empty.
        EditText edit = dialog.findViewById(R.id.et_content);
        edit.setText(name);
        TextView pos = dialog.findViewById(R.id.btn_pos);
        TextView neg = dialog.findViewById(R.id.btn_neg);
        pos.setText(positive);
        neg.setText(negative);
        // Neither button closes the dialog; the listener must dismiss it.
        pos.setOnClickListener(v -> click.setPositiveButton(dialog, edit.getText().toString().trim()));
        neg.setOnClickListener(v -> click.setNegativeButton(dialog));
        dialog.show();
        return dialog;
    }
}

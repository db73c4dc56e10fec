/*
 * Binds each Firmware row of the firmware list. Each row shows the firmware name and description,
 * then a device image and the device's installed version read from PrefManager, picked by the
 * device type given at construction. Last, it shows a download button or a progress bar, chosen by
 * the item's status. The fragment that owns the adapter changes an item's status and calls
 * setData, which rebinds the row through convert. The progress bar's value is never set here; that
 * fragment's download listener drives it directly.
 */
package com.telrolio.update.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.telrolio.base.manager.PrefManager;
import com.telrolio.update.R;
import com.telrolio.update.bean.Firmware;
import com.ruffian.library.widget.RTextView;

import java.io.File;

public class DeviceFirmwareAdapter extends BaseQuickAdapter<Firmware, BaseViewHolder> {

    /**
     * Device type fixed for the adapter's life. Convert handles only 2, 11 and 12. Any other value
     * sets neither the image nor the current-version text, so those views keep whatever the layout
     * or a recycled row last gave them.
     */
    private int type;
    /**
     * Device name, shown alike on every row.
     */
    private String name;
    String versionPath = PathUtils.getExternalAppFilesPath() + File.separator + "firmware" + File.separator;

    public DeviceFirmwareAdapter(int layoutResId, int type, String name) {
        super(layoutResId);
        this.type = type;
        this.name = name;
    }

    @Override
    protected void convert(BaseViewHolder helper, Firmware item) {

        helper.setText(R.id.item_version, item.getName())
            .setText(R.id.item_remark, item.getDesc());

        // Each case follows the same rule: an empty stored version (null or "") shows the
        // connect-device prompt in one color, and a stored version is shown as text in another
        // color.
        switch (type) {
            case 2:
                helper.setImageResource(R.id.item_device_img, R.mipmap.ic_update_sharkx);
                if (TextUtils.isEmpty(PrefManager.getInstance().getSharkXVersion())) {
                    helper.setTextColor(R.id.item_current_version, Color.parseColor("#FF8500"));
                    helper.setText(R.id.item_current_version, getContext().getResources().getString(R.string.update_connect_device));
                } else {
                    helper.setTextColor(R.id.item_current_version, Color.parseColor("#999999"));
                    helper.setText(R.id.item_current_version, PrefManager.getInstance().getSharkXVersion());
                }
                break;
            case 11:
                if (TextUtils.isEmpty(PrefManager.getInstance().getCatchXVersion())) {
                    helper.setTextColor(R.id.item_current_version, Color.parseColor("#FF8500"));
                    helper.setText(R.id.item_current_version, getContext().getResources().getString(R.string.update_connect_device));
                } else {
                    helper.setTextColor(R.id.item_current_version, Color.parseColor("#999999"));
                    helper.setText(R.id.item_current_version, PrefManager.getInstance().getCatchXVersion());
                }
                helper.setImageResource(R.id.item_device_img, R.mipmap.ic_update_catchx);
                break;
            case 12:
                helper.setImageResource(R.id.item_device_img, R.mipmap.ic_update_catchx_black);
                if (TextUtils.isEmpty(PrefManager.getInstance().getCatchXBlackVersion())) {
                    helper.setTextColor(R.id.item_current_version, Color.parseColor("#FF8500"));
                    helper.setText(R.id.item_current_version, getContext().getResources().getString(R.string.update_connect_device));
                } else {
                    helper.setTextColor(R.id.item_current_version, Color.parseColor("#999999"));
                    helper.setText(R.id.item_current_version, PrefManager.getInstance().getCatchXBlackVersion());
                }
                break;
        }
        helper.setText(R.id.item_device_name, name);

        CircleProgressBar progressBar = helper.getView(R.id.item_progress);
        RTextView updateBtn = helper.getView(R.id.item_update);
        // Status 0 shows the download button, 1 hides it and shows the progress bar, and 2 turns
        // the button into the update action. Any other value leaves both views as the layout or a
        // recycled row had them.
        switch (item.getStatus()) {
            case 0://未下载
                progressBar.setVisibility(View.GONE);
                updateBtn.setVisibility(View.VISIBLE);
                updateBtn.setText(R.string.update_download_firmware);
                updateBtn.setTextColor(Color.parseColor("#04D252"));
                updateBtn.getHelper().setBackgroundColorNormal(Color.WHITE);
                break;
            case 1://下载中
                progressBar.setVisibility(View.VISIBLE);
                // A GONE button takes no taps, so during a download the fragment's click handler
                // is not reached from this row.
                updateBtn.setVisibility(View.GONE);
                break;
            case 2://下载完毕
                progressBar.setVisibility(View.GONE);
                updateBtn.setVisibility(View.VISIBLE);
                updateBtn.setBackgroundColor(Color.GREEN);
                updateBtn.setText(R.string.update_download_update);
                updateBtn.setTextColor(Color.WHITE);
                updateBtn.getHelper().setBackgroundColorNormal(Color.parseColor("#04D252"));
                break;
        }
    }
}

/*
 * Binds each LogEntity to a list row. The row shows distance with two decimals, duration through
 * CommonUntil.formatTimeS, the title, and the creation time through TimeUtils.millis2String.
 */
package com.telrolio.catchx.ui.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrolio.catchx.R;
import com.telrolio.catchx.utils.CommonUntil;
import com.telrolio.database.entity.LogEntity;

public class CatchXLogItemAdapter extends BaseQuickAdapter<LogEntity, BaseViewHolder> {

    public CatchXLogItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LogEntity logEntity) {
        // Rows show metres, while the page total is in km. For example, 1234.5 becomes "1234.50m".
        // String.format uses the default locale, so the decimal separator follows the device.
        holder.setText(R.id.item_distance, String.format("%.2fm", Double.valueOf(logEntity.distance)))
                .setText(R.id.item_duration, CommonUntil.formatTimeS(logEntity.duration))
                .setText(R.id.item_record_name, logEntity.title)
                .setText(R.id.item_time, TimeUtils.millis2String(logEntity.createTime));
    }

}

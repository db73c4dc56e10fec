/*
 * Lists image strings and loads each one into its row's RImageView with Glide, using the adapter's
 * context.
 */
package com.telrolio.catchx.ui.adapter;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrolio.catchx.R;
import com.ruffian.library.widget.RImageView;

public class PointDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PointDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String imageBean) {
        RImageView img = holder.findView(R.id.item_img);
        // The string goes unchanged to Glide as the load model, so it must be a path or URL Glide
        // can resolve.
        Glide.with(getContext()).load(imageBean).into(img);
    }
}

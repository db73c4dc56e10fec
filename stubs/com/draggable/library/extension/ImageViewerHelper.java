/*
 * Stand-in for DraggableImageViewer's ImageViewerHelper (com.draggable.library.extension), which
 * no registry serves here: shows a list of images full screen from the one at position; a tap
 * goes to the next, the last tap closes it.
 */
package com.draggable.library.extension;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class ImageViewerHelper {
    public static final ImageViewerHelper INSTANCE = new ImageViewerHelper();

    private ImageViewerHelper() {
    }

    public void showImages(Context context, List<String> images, int position, boolean showDownload) {
        if (images == null || images.isEmpty()) return;
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView view = new ImageView(context);
        view.setBackgroundColor(Color.BLACK);
        int[] at = {Math.max(0, Math.min(position, images.size() - 1))};
        Glide.with(context).load(images.get(at[0])).into(view);
        view.setOnClickListener(v -> {
            if (++at[0] >= images.size()) {
                dialog.dismiss();
            } else {
                Glide.with(context).load(images.get(at[0])).into(view);
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }
}

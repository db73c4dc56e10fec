package com.telrolio.base.utils;

import android.content.Context;

import com.telrolio.base.R;
import com.telrolio.base.bean.PointTag;

import java.util.ArrayList;
import java.util.List;

/**
 * The icons of the map points' tags: tag ids "1" to "14", and the default icon for any other.
 */
public class PointTagsUtils {
    private static final int[] TAG_ICONS = {
            R.drawable.base_ic_point_tag_id_1, R.drawable.base_ic_point_tag_id_2, R.drawable.base_ic_point_tag_id_3,
            R.drawable.base_ic_point_tag_id_4, R.drawable.base_ic_point_tag_id_5, R.drawable.base_ic_point_tag_id_6,
            R.drawable.base_ic_point_tag_id_7, R.drawable.base_ic_point_tag_id_8, R.drawable.base_ic_point_tag_id_9,
            R.drawable.base_ic_point_tag_id_10, R.drawable.base_ic_point_tag_id_11, R.drawable.base_ic_point_tag_id_12,
            R.drawable.base_ic_point_tag_id_13, R.drawable.base_ic_point_tag_id_14};

    /**
     * The tags a point can take: ids "1" to "14", named "Tag 1" to "Tag 14", none checked.
     */
    public static List<PointTag> getPointTag() {
        List<PointTag> tags = new ArrayList<>();
        for (int i = 1; i <= TAG_ICONS.length; i++) {
            tags.add(new PointTag(String.valueOf(i), "", "Tag " + i, false));
        }
        return tags;
    }

    public static int getPointTagsResId(Context context, String tagId) {
        try {
            int id = Integer.parseInt(tagId);
            if (id >= 1 && id <= TAG_ICONS.length) return TAG_ICONS[id - 1];
        } catch (NumberFormatException | NullPointerException ignored) {
        }
        return R.drawable.base_ic_tag_default;
    }
}

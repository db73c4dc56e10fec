/*
 * Stand-in for AMap's PoiSearchV2 (com.amap.api.services.poisearch), whose search runs on AMap's
 * servers: a keyword search over the place list of StubPlaces (name, address, district or city
 * containing the keyword, ignoring case), answered on the main thread with AMap's success code
 * 1000.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.core.StubPlaces;

import java.util.ArrayList;
import java.util.Locale;

public class PoiSearchV2 {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResultV2 result, int rCode);

        void onPoiItemSearched(PoiItemV2 item, int rCode);
    }

    public static class Query {
        private final String queryString;
        private final String city;
        private int pageSize = 20;

        public Query(String queryString, String category) {
            this(queryString, category, "");
        }

        /** [city]: a city's name or code; the search keeps to it (all places when empty). */
        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.city = city == null ? "" : city;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearchV2(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        String keyword = query.queryString == null ? "" : query.queryString.trim().toLowerCase(Locale.ROOT);
        ArrayList<PoiItemV2> found = new ArrayList<>();
        for (PoiItemV2 item : StubPlaces.all()) {
            if (found.size() == query.pageSize) {
                break;
            }
            String text = (item.getTitle() + "|" + item.getSnippet() + "|" + item.getAdName() + "|"
                    + item.getCityName()).toLowerCase(Locale.ROOT);
            boolean inCity = query.city.isEmpty() || query.city.equals(item.getCityCode()) || item.getCityName().startsWith(query.city);
            if (!keyword.isEmpty() && inCity && text.contains(keyword)) {
                found.add(item);
            }
        }
        PoiResultV2 result = new PoiResultV2(query, found);
        OnPoiSearchListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onPoiSearched(result, 1000));
        }
    }
}

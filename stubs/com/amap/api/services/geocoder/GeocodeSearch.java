/*
 * Stand-in for AMap's GeocodeSearch (com.amap.api.services.geocoder), whose geocoding runs on
 * AMap's servers: a point is named after the nearest place of StubPlaces (its province,
 * district and address), answered on the main thread with AMap's success code 1000.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.core.StubPlaces;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        PoiItemV2 place = StubPlaces.nearest(query.point.getLatitude(), query.point.getLongitude());
        String city = place.getCityName().equals(place.getProvinceName()) ? "" : place.getCityName();
        RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(place.getProvinceName(), city, place.getCityCode(), place.getAdName(),
                place.getProvinceName() + city + place.getAdName() + place.getSnippet()));
        OnGeocodeSearchListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onRegeocodeSearched(result, 1000));
        }
    }
}

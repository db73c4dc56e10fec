/*
 * Part of the AMap search stand-in (not an AMap class): the small place list that the POI search
 * and the reverse geocoding of stubs/com/amap/api/services answer from, in place of AMap's
 * servers. Each place: name, province, city, district, street address, latitude, longitude.
 */
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;

public final class StubPlaces {
    private static final Object[][] PLACES = {
            {"天安门广场", "北京市", "北京市", "东城区", "东长安街", 39.9031, 116.3975},
            {"外滩", "上海市", "上海市", "黄浦区", "中山东一路", 31.2400, 121.4900},
            {"西湖", "浙江省", "杭州市", "西湖区", "龙井路1号", 30.2440, 120.1500},
            {"千岛湖", "浙江省", "杭州市", "淳安县", "千岛湖镇", 29.6050, 119.0420},
            {"太湖", "江苏省", "苏州市", "吴中区", "太湖大道", 31.2000, 120.2000},
            {"东湖", "湖北省", "武汉市", "武昌区", "沿湖大道16号", 30.5530, 114.3900},
            {"珠海渔女", "广东省", "珠海市", "香洲区", "情侣中路", 22.2660, 113.5890},
            {"上川岛", "广东省", "江门市", "台山市", "上川镇", 21.7130, 112.7730},
            {"大鹏湾", "广东省", "深圳市", "大鹏新区", "大鹏街道", 22.5890, 114.4780},
            {"鼓浪屿", "福建省", "厦门市", "思明区", "鼓浪屿", 24.4470, 118.0660},
            {"栈桥", "山东省", "青岛市", "市南区", "太平路12号", 36.0610, 120.3200},
            {"三亚湾", "海南省", "三亚市", "天涯区", "三亚湾路", 18.2600, 109.4800},
            {"洱海", "云南省", "大理白族自治州", "大理市", "环海西路", 25.7400, 100.1900},
            {"青海湖", "青海省", "海南藏族自治州", "共和县", "环湖西路", 36.8900, 100.1800},
    };

    /** The cities' codes (AMap gives a city its telephone area code). */
    private static final String[][] CITY_CODES = {
            {"北京市", "010"}, {"上海市", "021"}, {"杭州市", "0571"}, {"苏州市", "0512"}, {"武汉市", "027"},
            {"珠海市", "0756"}, {"江门市", "0750"}, {"深圳市", "0755"}, {"厦门市", "0592"}, {"青岛市", "0532"},
            {"三亚市", "0899"}, {"大理白族自治州", "0872"}, {"海南藏族自治州", "0974"},
    };

    /** The code of a city of the list, "" for another. */
    public static String cityCode(String cityName) {
        for (String[] c : CITY_CODES) if (c[0].equals(cityName)) return c[1];
        return "";
    }

    private StubPlaces() {
    }

    public static List<PoiItemV2> all() {
        List<PoiItemV2> list = new ArrayList<>();
        for (Object[] p : PLACES) {
            list.add(new PoiItemV2((String) p[0], new LatLonPoint((Double) p[5], (Double) p[6]),
                    (String) p[1], (String) p[2], (String) p[3], (String) p[4]));
        }
        return list;
    }

    /** The place of the list nearest to a point. */
    public static PoiItemV2 nearest(double latitude, double longitude) {
        PoiItemV2 best = null;
        double bestDistance = Double.MAX_VALUE;
        for (PoiItemV2 item : all()) {
            double dLat = item.getLatLonPoint().getLatitude() - latitude;
            double dLng = (item.getLatLonPoint().getLongitude() - longitude) * Math.cos(Math.toRadians(latitude));
            double d = dLat * dLat + dLng * dLng;
            if (d < bestDistance) {
                bestDistance = d;
                best = item;
            }
        }
        return best;
    }
}

/*
 * Part of the stand-in API server (stubs/): the weather service's tide requests that
 * com.telrolio.social.api.CommonService makes, which can't be reached here. register() adds them
 * to the ApiServer (they answer in the weather service's own form, not ApiServer's wrapper):
 *   GET /v2/poi/lookup?type=TSTA&location=lng,lat  the tide stations within 150 km, nearest first
 *   GET /v7/ocean/tide?location=<station id>&date=yyyyMMdd  that station's tide, hour by hour
 * Both take publicid, t and sign, and answer {"code":"401"} unless the public id is the one
 * configured and sign is the MD5 (hex) of every other non-empty parameter, sorted by name and
 * joined as name=value with "&", followed by the signing key. The tide is worked out from the
 * station's own mix of the main tidal constituents (M2, S2, K1), in China's time zone.
 */
package com.telrolio.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class TideApi {
    /** The account the app signs with (its placeholders). */
    public static final String PUBLIC_ID = "YOUR_TIDE_PUBLIC_ID";
    public static final String SIGN_KEY = "YOUR_TIDE_SIGN_KEY";

    private static final double RADIUS_KM = 150;
    private static final ZoneOffset ZONE = ZoneOffset.ofHours(8);

    /** Tide stations: id, name, province, city, latitude, longitude. */
    private static final Object[][] STATIONS = {
            {"P2236", "珠海香洲", "广东省", "珠海市", 22.27, 113.58},
            {"P2237", "澳门", "澳门", "澳门", 22.16, 113.55},
            {"P2241", "横门", "广东省", "中山市", 22.58, 113.62},
            {"P2305", "上川岛", "广东省", "江门市", 21.68, 112.77},
            {"P2310", "盐田", "广东省", "深圳市", 22.58, 114.27},
            {"P2320", "南澳", "广东省", "深圳市", 22.53, 114.48},
            {"P2401", "厦门", "福建省", "厦门市", 24.45, 118.07},
            {"P2501", "吴淞", "上海市", "上海市", 31.38, 121.50},
            {"P2502", "芦潮港", "上海市", "上海市", 30.85, 121.85},
            {"P2601", "青岛", "山东省", "青岛市", 36.05, 120.32},
            {"P2701", "三亚", "海南省", "三亚市", 18.23, 109.50},
            {"P2702", "海口", "海南省", "海口市", 20.02, 110.28},
            {"P2801", "大连", "辽宁省", "大连市", 38.87, 121.68},
    };

    private static final Gson GSON = new Gson();

    private TideApi() {
    }

    public static void register(ApiServer server) {
        server.route("/v2/poi/lookup", exchange -> answer(exchange, stations(query(exchange))));
        server.route("/v7/ocean/tide", exchange -> answer(exchange, tide(query(exchange))));
    }

    static Map<String, Object> stations(Map<String, String> params) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (!signed(params)) {
            out.put("code", "401");
            return out;
        }
        double lng, lat;
        try {
            String[] parts = params.get("location").split(",");
            lng = Double.parseDouble(parts[0]);
            lat = Double.parseDouble(parts[1]);
        } catch (RuntimeException e) {
            out.put("code", "400");
            return out;
        }
        List<Object[]> near = new ArrayList<>();
        for (Object[] s : STATIONS) {
            if (distanceKm(lat, lng, (Double) s[4], (Double) s[5]) <= RADIUS_KM) {
                near.add(s);
            }
        }
        near.sort((a, b) -> Double.compare(distanceKm(lat, lng, (Double) a[4], (Double) a[5]),
                distanceKm(lat, lng, (Double) b[4], (Double) b[5])));
        List<Map<String, String>> poi = new ArrayList<>();
        for (Object[] s : near) {
            Map<String, String> p = new LinkedHashMap<>();
            p.put("name", (String) s[1]);
            p.put("id", (String) s[0]);
            p.put("lat", String.valueOf(s[4]));
            p.put("lon", String.valueOf(s[5]));
            p.put("adm2", (String) s[3]);
            p.put("adm1", (String) s[2]);
            p.put("country", "中国");
            p.put("tz", "Asia/Shanghai");
            p.put("utcOffset", "+08:00");
            p.put("isDst", "0");
            p.put("type", "TSTA");
            p.put("rank", "10");
            p.put("fxLink", "");
            poi.add(p);
        }
        out.put("code", "200");
        out.put("poi", poi);
        return out;
    }

    static Map<String, Object> tide(Map<String, String> params) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (!signed(params)) {
            out.put("code", "401");
            return out;
        }
        Object[] station = null;
        for (Object[] s : STATIONS) {
            if (s[0].equals(params.get("location"))) {
                station = s;
            }
        }
        LocalDate date;
        try {
            date = LocalDate.parse(String.valueOf(params.get("date")), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (DateTimeParseException e) {
            out.put("code", "400");
            return out;
        }
        if (station == null) {
            out.put("code", "404");
            return out;
        }
        int seed = ((String) station[0]).hashCode();
        double mean = 1.6 + (Math.floorMod(seed, 7)) * 0.15;
        double m2 = 0.7 + (Math.floorMod(seed / 7, 5)) * 0.2;
        double k1 = 0.2 + (Math.floorMod(seed / 35, 4)) * 0.1;
        double phase = Math.floorMod(seed, 360);
        List<Map<String, String>> hourly = new ArrayList<>();
        for (int h = 0; h < 24; h++) {
            long epochHours = date.atTime(h, 0).toEpochSecond(ZONE) / 3600;
            double height = mean
                    + m2 * Math.cos(Math.toRadians(28.984 * epochHours - phase))
                    + 0.3 * m2 * Math.cos(Math.toRadians(30.0 * epochHours - phase))
                    + k1 * Math.cos(Math.toRadians(15.041 * epochHours - phase / 2));
            Map<String, String> entry = new LinkedHashMap<>();
            entry.put("fxTime", String.format(Locale.US, "%sT%02d:00+08:00", date, h));
            entry.put("height", String.format(Locale.US, "%.2f", Math.max(0, height)));
            hourly.add(entry);
        }
        out.put("code", "200");
        // The weather service's tide answer also lists the day's high and low waters under
        // tideTable. This stub leaves that list out and gives only the hourly heights.
        out.put("tideHourly", hourly);
        return out;
    }

    /** Whether the public id is ours and the signature is right. */
    static boolean signed(Map<String, String> params) {
        if (!PUBLIC_ID.equals(params.get("publicid")) || params.get("sign") == null) {
            return false;
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getKey().equals("sign") || e.getKey().equals("key") || e.getValue().isEmpty()) {
                continue;
            }
            text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        text.append(SIGN_KEY);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString().equals(params.get("sign"));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new TreeMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.put(name, value);
            }
        }
        return params;
    }

    private static void answer(HttpExchange exchange, Map<String, Object> body) throws IOException {
        ApiServer.send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }
}

/*
 * Stand-in for the QWeather SDK's QWeather (com.qweather.sdk.view), which no registry serves and
 * whose weather service can't be reached here. Each call answers plainly from the place it is
 * asked for ("longitude,latitude") and the current time: temperatures from latitude, season and
 * hour, sunrise and sunset from the sun's position, moon phase and moon times from the moon's
 * age, and the day's sky, wind and air from a fixed function of place and date. The answer comes
 * to the listener on the main thread. Calls made before HeConfig.init fail, as without a key.
 */
package com.qweather.sdk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qweather.sdk.bean.IndicesBean;
import com.qweather.sdk.bean.MinutelyBean;
import com.qweather.sdk.bean.WarningBean;
import com.qweather.sdk.bean.air.AirNowBean;
import com.qweather.sdk.bean.base.Code;
import com.qweather.sdk.bean.base.IndicesType;
import com.qweather.sdk.bean.base.Lang;
import com.qweather.sdk.bean.base.Unit;
import com.qweather.sdk.bean.weather.WeatherDailyBean;
import com.qweather.sdk.bean.weather.WeatherHourlyBean;
import com.qweather.sdk.bean.weather.WeatherNowBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class QWeather {

    public interface OnResultWeatherNowListener {
        void onError(Throwable e);
        void onSuccess(WeatherNowBean bean);
    }

    public interface OnResultAirNowListener {
        void onError(Throwable e);
        void onSuccess(AirNowBean bean);
    }

    public interface OnResultWarningListener {
        void onError(Throwable e);
        void onSuccess(WarningBean bean);
    }

    public interface OnResultIndicesListener {
        void onError(Throwable e);
        void onSuccess(IndicesBean bean);
    }

    public interface OnResultMinutelyListener {
        void onError(Throwable e);
        void onSuccess(MinutelyBean bean);
    }

    public interface OnResultWeatherHourlyListener {
        void onError(Throwable e);
        void onSuccess(WeatherHourlyBean bean);
    }

    public interface OnResultWeatherDailyListener {
        void onError(Throwable e);
        void onSuccess(WeatherDailyBean bean);
    }

    private QWeather() {
    }

    public static void getWeatherNow(Context context, String location, OnResultWeatherNowListener listener) {
        getWeatherNow(context, location, Lang.ZH_HANS, Unit.METRIC, listener);
    }

    /**
     * lang and unit are not read: texts here are always Simplified Chinese and values metric,
     * where the SDK follows the Lang and Unit passed.
     */
    public static void getWeatherNow(Context context, String location, Lang lang, Unit unit,
                                     OnResultWeatherNowListener listener) {
        answer(location, listener::onError, place -> {
            long now = System.currentTimeMillis();
            int sky = place.sky(place.day(now));
            WeatherNowBean.NowBaseBean bean = new WeatherNowBean.NowBaseBean();
            int temp = place.temp(now);
            int scale = place.windScale(place.day(now));
            bean.setTemp(String.valueOf(temp));
            // Feels-like here is the temperature less one degree for each wind scale step above 2,
            // e.g. 20 at scale 5 gives 17; the service sends its own value.
            bean.setFeelsLike(String.valueOf(temp - Math.max(0, scale - 2)));
            bean.setIcon(place.isDay(now) ? DAY_ICONS[sky] : NIGHT_ICONS[sky]);
            bean.setText(TEXTS[sky]);
            bean.setWindDir(place.windDir(place.day(now)));
            bean.setWindScale(String.valueOf(scale));
            WeatherNowBean result = new WeatherNowBean();
            // Success here always carries Code.OK; the service can also answer with other status
            // codes.
            result.setCode(Code.OK);
            result.setNow(bean);
            listener.onSuccess(result);
        });
    }

    public static void getAirNow(Context context, String location, Lang lang, OnResultAirNowListener listener) {
        answer(location, listener::onError, place -> {
            long day = place.day(System.currentTimeMillis());
            // AQI here runs from 20 to 159 by the day's noise, e.g. noise 0.5 gives 20 + 70 = 90,
            // so 良; the service reports measured air quality.
            int aqi = 20 + (int) (place.noise(day, 3) * 140);
            AirNowBean.NowBean bean = new AirNowBean.NowBean();
            bean.setAqi(String.valueOf(aqi));
            bean.setCategory(aqi <= 50 ? "优" : aqi <= 100 ? "良" : aqi <= 150 ? "轻度污染" : "中度污染");
            AirNowBean result = new AirNowBean();
            result.setCode(Code.OK);
            result.setNow(bean);
            listener.onSuccess(result);
        });
    }

    public static void getWarning(Context context, String location, OnResultWarningListener listener) {
        answer(location, listener::onError, place -> {
            long day = place.day(System.currentTimeMillis());
            List<WarningBean.WarningBeanBase> list = new ArrayList<>();
            // Only strong wind (scale 5 or more) and heat (a high of 35 or more, orange from 37)
            // are ever raised here; the service lists the warnings actually issued.
            if (place.windScale(day) >= 5) {
                list.add(warning("大风", "蓝色"));
            }
            int max = place.tempMax(day);
            if (max >= 35) {
                list.add(warning("高温", max >= 37 ? "橙色" : "黄色"));
            }
            WarningBean result = new WarningBean();
            result.setCode(Code.OK);
            result.setWarningList(list);
            listener.onSuccess(result);
        });
    }

    public static void getIndices1D(Context context, String location, Lang lang, List<IndicesType> types,
                                    OnResultIndicesListener listener) {
        answer(location, listener::onError, place -> {
            long day = place.day(System.currentTimeMillis());
            int sky = place.sky(day);
            int scale = place.windScale(day);
            int max = place.tempMax(day);
            int min = place.tempMin(day);
            String uv = sky == 3 ? "最弱" : sky >= 1 ? "弱" : Math.abs(place.lat) < 35 ? "强" : "中等";
            List<IndicesBean.DailyBean> list = new ArrayList<>();
            for (IndicesType type : types) {
                String category;
                switch (type) {
                    case FIS:
                        category = sky == 3 || scale >= 5 ? "不宜" : scale >= 3 ? "较适宜" : "适宜";
                        break;
                    case DRSG:
                        category = max >= 28 ? "炎热" : max >= 23 ? "热" : max >= 18 ? "舒适" : max >= 10 ? "较冷" : "冷";
                        break;
                    case COMF:
                        category = max > 26 ? "较不舒适" : max >= 18 ? "舒适" : max >= 10 ? "较舒适" : "不舒适";
                        break;
                    case FLU:
                        category = max - min >= 8 || min < 5 ? "易发" : "少发";
                        break;
                    default: // UV, SPI
                        category = uv;
                }
                IndicesBean.DailyBean bean = new IndicesBean.DailyBean();
                bean.setType(type.getCode());
                bean.setName(type.getTitle());
                bean.setCategory(category);
                list.add(bean);
            }
            IndicesBean result = new IndicesBean();
            result.setCode(Code.OK);
            result.setDailyList(list);
            listener.onSuccess(result);
        });
    }

    public static void getMinuteLy(Context context, String location, OnResultMinutelyListener listener) {
        answer(location, listener::onError, place -> {
            long now = System.currentTimeMillis();
            // Rain here lasts the whole two hours or none of it, as the day's sky decides, where
            // the service forecasts each five-minute step.
            boolean rain = place.sky(place.day(now)) == 3;
            long start = now - now % (5 * 60_000L);
            List<MinutelyBean.Minutely> list = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                long t = start + i * 5 * 60_000L;
                MinutelyBean.Minutely m = new MinutelyBean.Minutely();
                m.setFxTime(place.format(t, true));
                m.setPrecip(String.format(Locale.US, "%.2f", rain ? 0.1 + 0.9 * place.noise(t / 300_000L, 4) : 0.0));
                list.add(m);
            }
            MinutelyBean result = new MinutelyBean();
            result.setCode(Code.OK);
            result.setSummary(rain ? "未来两小时有小雨" : "未来两小时无降水");
            result.setMinutelyList(list);
            listener.onSuccess(result);
        });
    }

    public static void getWeather72Hourly(Context context, String location, OnResultWeatherHourlyListener listener) {
        answer(location, listener::onError, place -> {
            long now = System.currentTimeMillis();
            long start = now - now % 3_600_000L + 3_600_000L;
            List<WeatherHourlyBean.HourlyBean> list = new ArrayList<>();
            for (int i = 0; i < 72; i++) {
                long t = start + i * 3_600_000L;
                long day = place.day(t);
                int sky = place.sky(day);
                int scale = place.windScale(day);
                WeatherHourlyBean.HourlyBean bean = new WeatherHourlyBean.HourlyBean();
                bean.setFxTime(place.format(t, true));
                bean.setTemp(String.valueOf(place.temp(t)));
                bean.setIcon(place.isDay(t) ? DAY_ICONS[sky] : NIGHT_ICONS[sky]);
                bean.setWindDir(place.windDir(day));
                bean.setWindScale(String.valueOf(scale));
                bean.setWindSpeed(String.valueOf(WIND_SPEEDS[scale]));
                // Pressure here is 1016 less 3 per sky step and 1 per wind scale, e.g. rain (3) at
                // scale 4 gives 1003; the service sends a forecast value.
                bean.setPressure(String.valueOf(1016 - sky * 3 - scale));
                list.add(bean);
            }
            WeatherHourlyBean result = new WeatherHourlyBean();
            result.setCode(Code.OK);
            result.setHourly(list);
            listener.onSuccess(result);
        });
    }

    public static void getWeather7D(Context context, String location, OnResultWeatherDailyListener listener) {
        answer(location, listener::onError, place -> {
            long today = place.day(System.currentTimeMillis());
            List<WeatherDailyBean.DailyBean> list = new ArrayList<>();
            for (long day = today; day < today + 7; day++) {
                int sky = place.sky(day);
                WeatherDailyBean.DailyBean bean = new WeatherDailyBean.DailyBean();
                long noon = day * 86_400_000L + 43_200_000L - place.offsetHours * 3_600_000L;
                bean.setFxDate(place.format(noon, false));
                int[] sun = place.sunTimes(day);
                bean.setSunrise(sun == null ? "" : hhmm(sun[0]));
                bean.setSunset(sun == null ? "" : hhmm(sun[1]));
                // the moon rises later than the sun by its age's share of a day
                double age = moonAge(noon);
                // For example an age of 7.38 days gives round(7.38 / 29.53 × 1440) = 360 minutes,
                // so a 06:00 sunrise gives a 12:00 moonrise; the service gives the moon's actual
                // times.
                int lag = (int) Math.round(age / SYNODIC_MONTH * 1440);
                bean.setMoonRise(sun == null ? "" : hhmm(sun[0] + lag));
                bean.setMoonSet(sun == null ? "" : hhmm(sun[1] + lag));
                bean.setMoonPhase(PHASES[(int) Math.floor(age / SYNODIC_MONTH * 8 + 0.5) % 8]);
                bean.setTempMax(String.valueOf(place.tempMax(day)));
                bean.setTempMin(String.valueOf(place.tempMin(day)));
                bean.setIconDay(DAY_ICONS[sky]);
                bean.setTextDay(TEXTS[sky]);
                bean.setIconNight(NIGHT_ICONS[sky]);
                bean.setTextNight(TEXTS[sky]);
                bean.setWindDirDay(place.windDir(day));
                bean.setWindScaleDay(String.valueOf(place.windScale(day)));
                list.add(bean);
            }
            WeatherDailyBean result = new WeatherDailyBean();
            result.setCode(Code.OK);
            result.setDaily(list);
            listener.onSuccess(result);
        });
    }

    // --- the plain model -------------------------------------------------------------------

    private static final String[] DAY_ICONS = {"100", "101", "104", "305"};
    private static final String[] NIGHT_ICONS = {"150", "151", "104", "305"};
    private static final String[] TEXTS = {"晴", "多云", "阴", "小雨"};
    private static final String[] WIND_DIRS = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};
    private static final int[] WIND_SPEEDS = {1, 3, 9, 16, 24, 34, 44};
    private static final String[] PHASES = {"新月", "蛾眉月", "上弦月", "盈凸月", "满月", "亏凸月", "下弦月", "残月"};
    private static final double SYNODIC_MONTH = 29.530588853;

    private interface Answer {
        void run(Place place);
    }

    private interface Failure {
        void fail(Throwable e);
    }

    private static void answer(String location, Failure failure, Answer answer) {
        // the account is looked at when the call is made, as the request would be sent then
        boolean configured = HeConfig.publicId != null && HeConfig.key != null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!configured) {
                failure.fail(new IllegalStateException("QWeather: HeConfig.init has not been called"));
                return;
            }
            Place place;
            try {
                String[] parts = location.split(",");
                // Only "longitude,latitude" is read, and parts after the second are ignored; a
                // location ID, which the SDK also takes, a single number or coordinates out of
                // range all fail here with IllegalArgumentException through onError.
                place = new Place(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
            } catch (RuntimeException e) {
                failure.fail(new IllegalArgumentException("QWeather: location must be \"longitude,latitude\": " + location));
                return;
            }
            answer.run(place);
        });
    }

    private static WarningBean.WarningBeanBase warning(String typeName, String level) {
        WarningBean.WarningBeanBase bean = new WarningBean.WarningBeanBase();
        bean.setTypeName(typeName);
        bean.setLevel(level);
        return bean;
    }

    private static String hhmm(int minutes) {
        int m = ((minutes % 1440) + 1440) % 1440;
        return String.format(Locale.US, "%02d:%02d", m / 60, m % 60);
    }

    /** Days since the new moon of 2000-01-06 18:14 UTC, within one synodic month. */
    private static double moonAge(long millis) {
        double days = (millis - 947_182_440_000L) / 86_400_000.0;
        return ((days % SYNODIC_MONTH) + SYNODIC_MONTH) % SYNODIC_MONTH;
    }

    private static final class Place {
        final double lng;
        final double lat;
        /** The place's zone, one hour for each 15 degrees of longitude. */
        final int offsetHours;

        Place(double lng, double lat) {
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) {
                throw new IllegalArgumentException();
            }
            this.lng = lng;
            this.lat = lat;
            // The zone comes from longitude alone, e.g. 87.6 / 15 = 5.84 rounds to +06:00, so
            // times and dates here can differ from the service, which uses the location's own time
            // zone.
            this.offsetHours = (int) Math.round(lng / 15);
        }

        /** The local day number (days since 1970-01-01 in the place's zone). */
        long day(long millis) {
            return Math.floorDiv(millis + offsetHours * 3_600_000L, 86_400_000L);
        }

        double localHour(long millis) {
            return Math.floorMod(millis + offsetHours * 3_600_000L, 86_400_000L) / 3_600_000.0;
        }

        /** A fixed number in [0, 1) for this place, a day (or another step) and a channel. */
        double noise(long step, int channel) {
            double x = Math.sin(lat * 12.9898 + lng * 78.233 + step * 37.719 + channel * 4.581) * 43758.5453;
            return x - Math.floor(x);
        }

        int sky(long day) {
            return (int) (noise(day, 1) * 4);
        }

        int windScale(long day) {
            return 1 + (int) (noise(day, 2) * 6);
        }

        String windDir(long day) {
            return WIND_DIRS[(int) (noise(day, 5) * 8)];
        }

        /** The day's mean: warm at the equator, cooler poleward, with the hemisphere's season. */
        double mean(long day) {
            double season = Math.cos(2 * Math.PI * (dayOfYear(day) - 196) / 365.25) * Math.signum(lat);
            // For example latitude 0 gives a mean of 28 all year (high 32, low 24), while latitude
            // 40 gives 22 near day 196 and about -2 in mid-January; rain takes 2 off.
            return 28 - 0.45 * Math.abs(lat) + 0.3 * Math.abs(lat) * season - (sky(day) == 3 ? 2 : 0);
        }

        int tempMax(long day) {
            return (int) Math.round(mean(day) + 4);
        }

        int tempMin(long day) {
            return (int) Math.round(mean(day) - 4);
        }

        /** Coolest before dawn, warmest at 14:00 local time. */
        int temp(long millis) {
            return (int) Math.round(mean(day(millis)) + 4 * Math.cos(2 * Math.PI * (localHour(millis) - 14) / 24));
        }

        boolean isDay(long millis) {
            int[] sun = sunTimes(day(millis));
            double minute = localHour(millis) * 60;
            return sun == null ? Math.abs(lat) < 66 || mean(day(millis)) > 0 : minute >= sun[0] && minute < sun[1];
        }

        int dayOfYear(long day) {
            Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            c.setTimeInMillis(day * 86_400_000L);
            return c.get(Calendar.DAY_OF_YEAR);
        }

        /**
         * Sunrise and sunset in local minutes of the day, from the solar declination and the
         * equation of time; null where the sun neither rises nor sets that day.
         */
        int[] sunTimes(long day) {
            double g = 2 * Math.PI / 365 * (dayOfYear(day) - 1);
            double eqTime = 229.18 * (0.000075 + 0.001868 * Math.cos(g) - 0.032077 * Math.sin(g)
                    - 0.014615 * Math.cos(2 * g) - 0.040849 * Math.sin(2 * g));
            double decl = 0.006918 - 0.399912 * Math.cos(g) + 0.070257 * Math.sin(g) - 0.006758 * Math.cos(2 * g)
                    + 0.000907 * Math.sin(2 * g) - 0.002697 * Math.cos(3 * g) + 0.00148 * Math.sin(3 * g);
            double phi = Math.toRadians(lat);
            double cosHa = Math.cos(Math.toRadians(90.833)) / (Math.cos(phi) * Math.cos(decl)) - Math.tan(phi) * Math.tan(decl);
            if (cosHa < -1 || cosHa > 1) {
                return null;
            }
            double ha = Math.toDegrees(Math.acos(cosHa));
            int rise = (int) Math.round(720 - 4 * (lng + ha) - eqTime + offsetHours * 60);
            int set = (int) Math.round(720 - 4 * (lng - ha) - eqTime + offsetHours * 60);
            return new int[]{rise, set};
        }

        /** "yyyy-MM-dd'T'HH:mm+hh:00" (with time) or "yyyy-MM-dd", in the place's zone. */
        String format(long millis, boolean withTime) {
            Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            c.setTimeInMillis(millis + offsetHours * 3_600_000L);
            String date = String.format(Locale.US, "%04d-%02d-%02d",
                    c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
            if (!withTime) {
                return date;
            }
            return date + String.format(Locale.US, "T%02d:%02d%s%02d:00", c.get(Calendar.HOUR_OF_DAY),
                    c.get(Calendar.MINUTE), offsetHours < 0 ? "-" : "+", Math.abs(offsetHours));
        }
    }
}

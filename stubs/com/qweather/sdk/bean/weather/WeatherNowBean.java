/*
 * Stand-in for the QWeather SDK's WeatherNowBean (com.qweather.sdk.bean.weather): the weather now.
 */
package com.qweather.sdk.bean.weather;

import com.qweather.sdk.bean.base.Code;

public class WeatherNowBean {
    private Code code;
    private NowBaseBean now;

    public Code getCode() { return code; }
    public void setCode(Code code) { this.code = code; }
    public NowBaseBean getNow() { return now; }
    public void setNow(NowBaseBean now) { this.now = now; }

    /**
     * Unlike the SDK's bean, no humidity, pressure, wind speed, precipitation or observation time
     * is kept here.
     */
    public static class NowBaseBean {
        private String temp, feelsLike, icon, text, windDir, windScale;

        public String getTemp() { return temp; }
        public void setTemp(String temp) { this.temp = temp; }
        public String getFeelsLike() { return feelsLike; }
        public void setFeelsLike(String feelsLike) { this.feelsLike = feelsLike; }
        public String getIcon() { return icon; }
        public void setIcon(String icon) { this.icon = icon; }
        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public String getWindDir() { return windDir; }
        public void setWindDir(String windDir) { this.windDir = windDir; }
        public String getWindScale() { return windScale; }
        public void setWindScale(String windScale) { this.windScale = windScale; }
    }
}

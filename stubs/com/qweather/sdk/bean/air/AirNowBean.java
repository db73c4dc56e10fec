/*
 * Stand-in for the QWeather SDK's AirNowBean (com.qweather.sdk.bean.air): the air quality now.
 */
package com.qweather.sdk.bean.air;

import com.qweather.sdk.bean.base.Code;

public class AirNowBean {
    private Code code;
    private NowBean now;

    public Code getCode() { return code; }
    public void setCode(Code code) { this.code = code; }
    public NowBean getNow() { return now; }
    public void setNow(NowBean now) { this.now = now; }

    /**
     * The SDK's bean also carries pollutant readings such as pm2p5; none are kept here.
     */
    public static class NowBean {
        private String aqi, category;

        public String getAqi() { return aqi; }
        public void setAqi(String aqi) { this.aqi = aqi; }
        public String getCategory() { return category; }
        public void setCategory(String category) { this.category = category; }
    }
}

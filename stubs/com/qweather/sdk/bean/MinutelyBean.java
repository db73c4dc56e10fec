/*
 * Stand-in for the QWeather SDK's MinutelyBean (com.qweather.sdk.bean): rain in the next two
 * hours, five minutes a step.
 */
package com.qweather.sdk.bean;

import com.qweather.sdk.bean.base.Code;
import java.util.List;

public class MinutelyBean {
    private Code code;
    private String summary;
    private List<Minutely> minutelyList;

    public Code getCode() { return code; }
    public void setCode(Code code) { this.code = code; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
    public List<Minutely> getMinutelyList() { return minutelyList; }
    public void setMinutelyList(List<Minutely> minutelyList) { this.minutelyList = minutelyList; }

    /**
     * Unlike the SDK's entry, no precipitation type (rain or snow) is kept here.
     */
    public static class Minutely {
        private String fxTime, precip;

        public String getFxTime() { return fxTime; }
        public void setFxTime(String fxTime) { this.fxTime = fxTime; }
        public String getPrecip() { return precip; }
        public void setPrecip(String precip) { this.precip = precip; }
    }
}

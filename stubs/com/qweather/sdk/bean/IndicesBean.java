/*
 * Stand-in for the QWeather SDK's IndicesBean (com.qweather.sdk.bean): today's life indices.
 */
package com.qweather.sdk.bean;

import com.qweather.sdk.bean.base.Code;
import java.util.List;

public class IndicesBean {
    private Code code;
    private List<DailyBean> dailyList;

    public Code getCode() { return code; }
    public void setCode(Code code) { this.code = code; }
    public List<DailyBean> getDailyList() { return dailyList; }
    public void setDailyList(List<DailyBean> dailyList) { this.dailyList = dailyList; }

    /**
     * Unlike the SDK's daily index, no date, level or text is kept here.
     */
    public static class DailyBean {
        private String type, name, category;

        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getCategory() { return category; }
        public void setCategory(String category) { this.category = category; }
    }
}

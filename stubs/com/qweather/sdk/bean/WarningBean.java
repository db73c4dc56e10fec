/*
 * Stand-in for the QWeather SDK's WarningBean (com.qweather.sdk.bean): the weather warnings in
 * force.
 */
package com.qweather.sdk.bean;

import com.qweather.sdk.bean.base.Code;
import java.util.List;

public class WarningBean {
    private Code code;
    private List<WarningBeanBase> warningList;

    public Code getCode() { return code; }
    public void setCode(Code code) { this.code = code; }
    public List<WarningBeanBase> getWarningList() { return warningList; }
    public void setWarningList(List<WarningBeanBase> warningList) { this.warningList = warningList; }

    /**
     * Only typeName and level are kept; the SDK's warning also has a title, a text and times.
     */
    public static class WarningBeanBase {
        private String typeName, level;

        public String getTypeName() { return typeName; }
        public void setTypeName(String typeName) { this.typeName = typeName; }
        public String getLevel() { return level; }
        public void setLevel(String level) { this.level = level; }
    }
}

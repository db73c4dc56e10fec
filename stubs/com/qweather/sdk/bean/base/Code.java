/*
 * Stand-in for the QWeather SDK's Code (com.qweather.sdk.bean.base): the status of an answer.
 */
package com.qweather.sdk.bean.base;

public enum Code {
    OK("200");

    private final String code;

    Code(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}

/*
 * Stand-in for the QWeather SDK's Lang (com.qweather.sdk.bean.base): the language of the texts.
 */
package com.qweather.sdk.bean.base;

public enum Lang {
    ZH_HANS
}

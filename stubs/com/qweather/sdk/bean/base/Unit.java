/*
 * Stand-in for the QWeather SDK's Unit (com.qweather.sdk.bean.base): metric units.
 */
package com.qweather.sdk.bean.base;

public enum Unit {
    METRIC
}

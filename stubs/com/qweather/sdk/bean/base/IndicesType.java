/*
 * Stand-in for the QWeather SDK's IndicesType (com.qweather.sdk.bean.base): the life indices that
 * can be asked for, each with the type code its answer carries and its name.
 */
package com.qweather.sdk.bean.base;

public enum IndicesType {
    DRSG("3", "穿衣指数"),
    FIS("4", "钓鱼指数"),
    UV("5", "紫外线指数"),
    COMF("8", "舒适度指数"),
    FLU("9", "感冒指数"),
    SPI("16", "防晒指数");

    private final String code;
    private final String title;

    IndicesType(String code, String title) {
        this.code = code;
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}

/*
 * Stand-in for the QWeather SDK's HeConfig (com.qweather.sdk.view), which no registry serves:
 * keeps the account the app configures; QWeather's calls fail until it is set.
 */
package com.qweather.sdk.view;

public final class HeConfig {
    static String publicId;
    static String key;
    static boolean bizService;

    private HeConfig() {
    }

    public static void init(String publicId, String key) {
        HeConfig.publicId = publicId;
        HeConfig.key = key;
    }

    public static void switchToBizService() {
        bizService = true;
    }
}

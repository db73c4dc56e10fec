/*
 * Constants shared across modules: the app package name, crash-reporting ids, agreement and
 * privacy page locations, module Application class names, server base locations and drone device
 * source tags.
 */
package com.telrolio.base.app;

/**
 * Describe：app配置
 */
public class AppConfig {

    //App包名
    public static final String APP_PACKAGE_NAME = "com.telrolio.ydkj";
    //bugly配置
    public static final String BUGLY_APP_ID_TEST = "YOUR_BUGLY_APP_ID_TEST";
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    //模块 Application 类名
    private static final String SOCIAL_APP = "com.telrolio.social.app.SocialApp";
    private static final String SONARX_APP = "com.telrolio.sonarx.app.SonarxApp";

    public static final String APP_AGREEMENT = "https://www.vendor.example/user-agreement.html";
    public static final String APP_PRIVACY = "https://www.vendor.example/privacy-policy.html";

    /**
     * Holds the same class names as the two private constants above, as a non-final array, so
     * renaming a module Application class means updating both places.
     */
    public static String[] moduleApps = {
            "com.telrolio.social.app.SocialApp",
            "com.telrolio.sonarx.app.SonarxApp",
    };

    //域名配置
    public static final String BASE_URL = "https://api.vendor.example/";
    public static final String BASE_TEST_220 = "http://192.168.1.220:8888/";
    public static final String BASE_TEST_214 = "http://192.168.1.214:8080/";
    public static final String BASE_TEST_URL = "http://test.vendor.example:52307/";

    //无人机设备来源标识
    public static class DroneDevice {
        /**
         * Tag strings that identify which drone family a device comes from.
         */
        public static final String SONARX = "sonarx";
        public static final String CATCHX = "catchx";
    }
}

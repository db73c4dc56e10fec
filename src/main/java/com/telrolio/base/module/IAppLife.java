/*
 * Callbacks a module implements to receive attach, create and terminate events forwarded from the
 * Application.
 */
package com.telrolio.base.module;

import android.app.Application;
import android.content.Context;

/**
 * Describe：模块 Application 生命周期回调
 */
public interface IAppLife {
    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onTerminate(Application application);
}

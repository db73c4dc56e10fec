/*
 * Fans out Application lifecycle callbacks to every IAppLife module that ManifestParser returns,
 * calling them in list order. The list is built once in the constructor, so the delegate must
 * exist before attachBaseContext is forwarded.
 */
package com.telrolio.base.module;

import android.app.Application;
import android.content.Context;

import java.util.List;

/**
 * Describe：使用委托模式将 Application 的生命周期回调托管给 IAppLife
 */
public class ApplicationDelegate implements IAppLife {
    //解析清单文件得到配置的module
    private List<IAppLife> list;

    public ApplicationDelegate(Context context) {
        this.list = new ManifestParser(context).parse();
    }


    @Override
    public void attachBaseContext(Context base) {
        // Guards against a null list from the parser; an empty list simply does nothing, as in the
        // other two callbacks.
        if (null != list && list.size() > 0) {
            for (IAppLife lifecycle : list) {
                lifecycle.attachBaseContext(base);
            }
        }
    }

    @Override
    public void onCreate(Application application) {
        if (null != list && list.size() > 0) {
            for (IAppLife lifecycle : list) {
                lifecycle.onCreate(application);
            }
        }
    }

    @Override
    public void onTerminate(Application application) {
        if (null != list && list.size() > 0) {
            for (IAppLife lifecycle : list) {
                lifecycle.onTerminate(application);
            }
        }
    }
}

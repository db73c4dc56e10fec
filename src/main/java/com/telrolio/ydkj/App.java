/*
 * Application class that sets up shared services at startup and then initialises each feature
 * module. attachBaseContext creates the ApplicationDelegate, which later receives onCreate and
 * onTerminate. onCreate configures the Retrofit client, registers ARouter's own group and starts
 * ARouter, then starts FileDownloader. Last, it runs every module's initModuleApp and then every
 * module's initModuleData. Modules are listed by class name in AppConfig.moduleApps and created by
 * reflection.
 */
package com.telrolio.ydkj;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.liulishuo.filedownloader.FileDownloader;
import com.telrolio.base.app.AppConfig;
import com.telrolio.base.app.BaseApp;
import com.telrolio.base.module.ApplicationDelegate;
import com.telrolio.retrofit.RetrofitManager;
import com.telrolio.social.app.MyTokenInterceptor;
import com.telrolio.update.ui.activity.DeviceFirmwareActivity;

public class App extends BaseApp {

    protected ApplicationDelegate mApplicationDelegate;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The delegate must exist before onCreate and onTerminate, which forward to it.
        mApplicationDelegate = new ApplicationDelegate(base);
        mApplicationDelegate.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RetrofitManager.getInstance().config()
            .setBaseUrl("https://api.fishing.example/") //设置网络请求Baseurl
            .setInterceptor(new MyTokenInterceptor())//设置请求拦截器
            .setLog(false);//设置是否开启日志


        // ARouter's own group (its interceptor service, which every navigation goes through) is
        // found by the same dex scan as the modules' routes: it is added before init, which starts it
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ARouter.init(this);
        mApplicationDelegate.onCreate(this);

        // Must run before any download starts, because the firmware fragment calls
        // FileDownloader.getImpl().
        FileDownloader.init(this);

        // initModuleApp runs for every listed module before any module's initModuleData.
        initModuleApp(this);
        initModuleData(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        mApplicationDelegate.onTerminate(this);
    }

    @Override
    public void initModuleApp(Application application) {
        // Each name must be a BaseApp subclass with a public no-argument constructor. A missing
        // class or a failed instantiation is printed and skipped, but a class that isn't a BaseApp
        // throws a ClassCastException that nothing here catches.
        for (String moduleApp : AppConfig.moduleApps) {
            try {
                Class<?> clazz = Class.forName(moduleApp);
                Object obj = clazz.newInstance();
                ((BaseApp)obj).initModuleApp(this);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        // the update module has no Application of its own: its route is added here
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/update/index",
            RouteMeta.build(RouteType.ACTIVITY, DeviceFirmwareActivity.class, "/update/index", "update", null, -1, Integer.MIN_VALUE)));
    }

    @Override
    public void initModuleData(Application application) {
        for (String moduleApp : AppConfig.moduleApps) {
            try {
                Class<?> clazz = Class.forName(moduleApp);
                // Makes a fresh instance per module, separate from the one used in initModuleApp,
                // so anything a module keeps in instance fields between the two calls is lost.
                Object obj = clazz.newInstance();
                ((BaseApp)obj).initModuleData(this);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Abstract Application whose subclasses must supply the hooks that initialise module data and bind
 * module Application classes.
 */
package com.telrolio.base.app;

import android.app.Application;

public abstract class BaseApp extends Application {
    /**
     * 绑定Module 初始化的数据
     */
    public abstract void initModuleData(Application application);

    /**
     * 绑定Module 的Application
     */
    public abstract void initModuleApp(Application application);
}

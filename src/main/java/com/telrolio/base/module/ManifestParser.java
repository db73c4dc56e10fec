/*
 * Finds module entry classes listed in the app's manifest. parse() reads the application meta-data
 * bundle, and for each key whose value equals IAppLife it loads the key as a class name and
 * creates an instance with the no-argument constructor. Modules come back in the bundle's
 * iteration order.
 */
package com.telrolio.base.module;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe：解析清单文件，application 下 value 为 IAppLife 的 meta-data，其 name 是模块的 IAppLife 类名
 */
public final class ManifestParser {
    private static final String MODULE_VALUE = "IAppLife";

    private final Context context;

    public ManifestParser(Context context) {
        this.context = context;
    }

    public List<IAppLife> parse() {
        List<IAppLife> modules = new ArrayList<>();
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            if (metaData != null) {
                for (String key : metaData.keySet()) {
                    // Calling equals on the constant means keys with null or non-string values are
                    // skipped rather than throwing.
                    if (MODULE_VALUE.equals(metaData.get(key))) {
                        modules.add(parseModule(key));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package only logs and returns what was collected. A bad class name is not
            // caught here and propagates from parseModule.
            Log.e("ManifestParser", "Unable to find metadata to parse IAppLife", e);
        }
        return modules;
    }

    private static IAppLife parseModule(String className) {
        try {
            // Needs an accessible no-argument constructor. A missing class, a missing constructor
            // or a constructor that throws all surface as IllegalArgumentException, while a class
            // that is not an IAppLife gives RuntimeException.
            Object module = Class.forName(className).getDeclaredConstructor().newInstance();
            if (!(module instanceof IAppLife)) {
                throw new RuntimeException("Expected instanceof IAppLife, but found: " + module);
            }
            return (IAppLife) module;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Unable to instantiate IAppLife implementation for " + className, e);
        }
    }
}

/*
 * Module lifecycle hook whose onCreate stores itself and the application context in
 * static-reachable fields and registers three activity routes in the catchx group with ARouter;
 * the other two lifecycle callbacks do nothing.
 */
package com.telrolio.catchx;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolio.base.module.IAppLife;
import com.telrolio.catchx.ui.activity.CatchXActivity;
import com.telrolio.catchx.ui.activity.CatchXLogDetailActivity;
import com.telrolio.catchx.ui.activity.CatchXLogIndexActivity;

public class CatchXApp implements IAppLife {

    /**
     * Set only in onCreate, so getInstance returns null before that callback has run.
     */
    private static CatchXApp mCatchXApp;
    private Context mContext;


    @Override
    public void attachBaseContext(Context base) {

    }

    @Override
    public void onCreate(Application application) {
        mCatchXApp = this;
        mContext = application;
        // ARouter finds routes by scanning dex files, which this build has none of: the console's
        // pages are added here
        ARouter.getInstance().addRouteGroup(atlas -> {
            // Each route is keyed by its path, and the same path is repeated inside the RouteMeta
            // along with the group name catchx.
            atlas.put("/catchx/index", RouteMeta.build(RouteType.ACTIVITY, CatchXActivity.class, "/catchx/index", "catchx", null, -1, Integer.MIN_VALUE));
            atlas.put("/catchx/log", RouteMeta.build(RouteType.ACTIVITY, CatchXLogIndexActivity.class, "/catchx/log", "catchx", null, -1, Integer.MIN_VALUE));
            atlas.put("/catchx/logDetail", RouteMeta.build(RouteType.ACTIVITY, CatchXLogDetailActivity.class, "/catchx/logDetail", "catchx", null, -1, Integer.MIN_VALUE));
        });
    }

    @Override
    public void onTerminate(Application application) {

    }

    public static CatchXApp getInstance() {
        return mCatchXApp;
    }

    /**
     * Returns the Application passed to onCreate, or null before it.
     */
    public Context getContext() {
        return mContext;
    }


}

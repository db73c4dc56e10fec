package com.telrolio.catchx;

import android.app.Application;
import android.content.Context;

import com.telrolio.base.module.IAppLife;

public class CatchXApp implements IAppLife {

    private static CatchXApp mCatchXApp;
    private Context mContext;


    @Override
    public void attachBaseContext(Context base) {

    }

    @Override
    public void onCreate(Application application) {
        mCatchXApp = this;
        mContext = application;
    }

    @Override
    public void onTerminate(Application application) {

    }

    /**
     * Returns null until onCreate has run. Afterwards it returns the last instance that onCreate
     * was called on.
     */
    public static CatchXApp getInstance() {
        return mCatchXApp;
    }

    /**
     * Holds the Application passed to onCreate, so it is null before that call.
     */
    public Context getContext() {
        return mContext;
    }


}

/*
 * Exposes one observable boolean, null until setSetting first runs; setValue requires the main
 * thread.
 */
package com.telrolio.catchx.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class CatchxViewModel extends ViewModel {

    public MutableLiveData<Boolean> mSetting = new MutableLiveData<>();

    public void setSetting(boolean setting) {
        mSetting.setValue(setting);
    }
}

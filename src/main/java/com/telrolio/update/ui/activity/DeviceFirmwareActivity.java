/*
 * Lists each device type as a tab with its firmware page: init wires a pager adapter over
 * mDevices, which starts empty, and loadFirmware fills mDevices from the server on an io thread
 * and refreshes the adapter on the main thread. Each page is a DeviceFirmwareFragment made from
 * one FirmwareInfo.
 */
package com.telrolio.update.ui.activity;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telrolio.base.ui.BaseHardwareActivity;
import com.telrolio.base.ui.DataBindingConfig;
import com.telrolio.retrofit.RetrofitManager;
import com.telrolio.update.BR;
import com.telrolio.update.R;
import com.telrolio.update.api.UpdateService;
import com.telrolio.update.bean.BaseResult;
import com.telrolio.update.bean.FirmwareInfo;
import com.telrolio.update.databinding.ActivityDeviceFirmwareBinding;
import com.telrolio.update.ui.fragment.DeviceFirmwareFragment;
import com.telrolio.update.viewmodel.DeviceFirmwareViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/*
 * 固件升级首页：每种设备一个标签页，页内是它的固件列表
 */
public class DeviceFirmwareActivity extends BaseHardwareActivity<ActivityDeviceFirmwareBinding> {
    private static final String TAG = "DeviceFirmwareActivity";

    private DeviceFirmwareViewModel mViewModel;
    private final List<FirmwareInfo> mDevices = new ArrayList<>();
    private Disposable mDispose;

    @Override
    protected void initViewModel() {
        mViewModel = getActivityScopeViewModel(DeviceFirmwareViewModel.class);
    }

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        // Reads mViewModel, so initViewModel must have run before this.
        return new DataBindingConfig(R.layout.activity_device_firmware, BR.vm, mViewModel);
    }

    @Override
    protected void init() {
        mBinding.back.setOnClickListener(v -> finish());
        // Only the shown page's fragment is moved to resumed; the others stay started.
        mBinding.viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                FirmwareInfo device = mDevices.get(position);
                return DeviceFirmwareFragment.newInstance(device.getType(), device);
            }

            @Override
            public int getCount() {
                // Reads the live list, so the pager shows no pages until the load adds entries.
                return mDevices.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mDevices.get(position).getDeviceName();
            }
        });
        // Tabs take their titles from getPageTitle, the device names, and are rebuilt when the
        // adapter reports a change.
        mBinding.tablayout.setupWithViewPager(mBinding.viewpager);
        loadFirmware();
    }

    //从服务器取每种设备的固件列表
    private void loadFirmware() {
        // execute() is synchronous, so the call runs on the io scheduler; body() is null for an
        // unsuccessful HTTP reply, and fromCallable turns that null into an error that reaches the
        // throwable branch.
        mDispose = Observable.fromCallable(() -> RetrofitManager.getInstance().createApi(UpdateService.class).getFirmwareList().execute().body())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A reply with code OK but no data is treated as a failure and shows msg.
                    if (result.getCode() == BaseResult.OK && result.getData() != null) {
                        mDevices.addAll(result.getData());
                        mBinding.viewpager.getAdapter().notifyDataSetChanged();
                    } else {
                        toast(result.getMsg());
                    }
                }, throwable -> {
                    Log.e(TAG, "firmware list", throwable);
                    toast(throwable.getMessage());
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDispose != null) {
            // Stops a pending result from reaching mBinding after the screen is gone.
            mDispose.dispose();
        }
    }
}

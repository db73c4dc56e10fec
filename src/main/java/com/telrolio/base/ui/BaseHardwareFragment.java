/*
 * Fragment base with the same data-binding setup as the dialog variant, plus EventBus
 * registration. The calls run onAttach, then onCreate with initViewModel, then onCreateView
 * binding the layout and variables, then onViewCreated with init. The fragment is subscribed to
 * EventBus only between onStart and onStop, and onDestroyView clears RxJava subscriptions and
 * releases the binding.
 */
package com.telrolio.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Describes: 硬件 fragment基类
 */
public abstract class BaseHardwareFragment<DB extends ViewDataBinding> extends Fragment implements IBaseView {
    private static final String TAG = "BaseFragment";
    protected DB mBinding;

    protected AppCompatActivity mActivity;
    protected Context mContext;
    /**
     * clear keeps the composite reusable, so subscriptions from a recreated view can still be
     * added.
     */
    protected CompositeDisposable mDisposable = new CompositeDisposable();
    protected Bundle mSavedInstanceState;

    protected abstract DataBindingConfig getDataBindingConfig();

    protected abstract void init();

    protected abstract void initViewModel();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host is an AppCompatActivity.
        mActivity = (AppCompatActivity) context;
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView so getDataBindingConfig can reference view models created here.
        initViewModel();
    }

    private ViewModelProvider mFragmentProvider;
    private ViewModelProvider mActivityProvider;
    private ViewModelProvider mApplicationProvider;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        DataBindingConfig dataBindingConfig = getDataBindingConfig();
        mBinding = DataBindingUtil.inflate(inflater, dataBindingConfig.getLayout(), container, false);
        // Bound LiveData follows the view's lifecycle and stops once the view is gone.
        mBinding.setLifecycleOwner(getViewLifecycleOwner());
        mBinding.setVariable(dataBindingConfig.getVmVariableId(), dataBindingConfig.getStateViewModel());
        //xml 中 初始化其他 数据绑定
        SparseArray<Object> bindingParams = dataBindingConfig.getBindingParams();
        for (int i = 0, length = bindingParams.size(); i < length; i++) {
            mBinding.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i));
        }
        return mBinding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        // init runs with the views already bound; the saved state is null on first creation.
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDisposable.clear();
        //释放绑定ViewModel的View
        mBinding.unbind();
        // After this, mBinding is null until onCreateView runs again.
        mBinding = null;
        Log.d(TAG, getClass().getSimpleName() + "  onDestroyView");
    }

    //fragment 相关联的范围内实例化
    protected <T extends ViewModel> T getFragmentScopeViewModel(@NonNull Class<T> modelClass) {
        if (mFragmentProvider == null) {
            mFragmentProvider = new ViewModelProvider(this);
        }
        return mFragmentProvider.get(modelClass);
    }

    //activity 相关联的范围内实例化
    protected <T extends ViewModel> T getActivityScopeViewModel(@NonNull Class<T> modelClass) {
        if (mActivityProvider == null) {
            // Needs mActivity from onAttach; the instance is shared with the activity and its
            // other fragments.
            mActivityProvider = new ViewModelProvider(mActivity);
        }
        return mActivityProvider.get(modelClass);
    }

    protected Context getApplicationContext() {
        return mActivity.getApplicationContext();
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Subscribe
    public void onEvent(Object event) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // The check avoids the exception EventBus throws when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering in onStop means events posted while the fragment is stopped are not
        // delivered to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, getClass().getSimpleName() + "  onDestroy");
    }

}

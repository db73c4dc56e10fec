/*
 * Full-screen activity base that builds its content through data binding from a DataBindingConfig
 * the subclass supplies. onCreate runs initViewModel first, then binds the config's layout, view
 * model and extra variables, and then calls init. Subclasses therefore create their view models
 * first and touch views last.
 */
package com.telrolio.base.ui;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Describe：硬件activity基类
 */
public abstract class BaseHardwareActivity<DB extends ViewDataBinding> extends AppCompatActivity implements IBaseView {
    protected DB mBinding;
    private ViewModelProvider mActivityProvider;
    private ViewModelProvider mApplicationProvider;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Runs before getDataBindingConfig so the config can hand over view models created here.
        initViewModel();
        DataBindingConfig dataBindingConfig = getDataBindingConfig();
        mBinding = DataBindingUtil.setContentView(this, dataBindingConfig.getLayout());
        // Makes LiveData bound in the layout follow this activity's lifecycle.
        mBinding.setLifecycleOwner(this);
        mBinding.setVariable(dataBindingConfig.getVmVariableId(), dataBindingConfig.getStateViewModel());
        //xml 中 初始化其他 数据绑定
        SparseArray<Object> bindingParams = dataBindingConfig.getBindingParams();
        // Each extra binding param is keyed by its BR variable id, such as BR.click.
        for (int i = 0, length = bindingParams.size(); i < length; i++) {
            mBinding.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i));
        }
        init();
    }

    protected abstract DataBindingConfig getDataBindingConfig();

    protected abstract void init();

    protected abstract void initViewModel();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShort(msg);
    }

    //activity 相关联的范围内实例化
    protected <T extends ViewModel> T getActivityScopeViewModel(@NonNull Class<T> modelClass) {
        // The provider is created on first use and then reused, so repeated calls for one class
        // return the same activity-scoped instance.
        if (mActivityProvider == null) {
            mActivityProvider = new ViewModelProvider(this);
        }
        return mActivityProvider.get(modelClass);
    }

}

/*
 * Holds one page's layout id, ViewModel variable id and ViewModel, which are fixed at
 * construction. It also holds a growing map of extra binding variables keyed by variable id.
 */
package com.telrolio.base.ui;

import android.util.SparseArray;

import androidx.lifecycle.ViewModel;

/**
 * Describe：页面的数据绑定配置：布局、ViewModel 的变量 id 和其他绑定变量
 */
public class DataBindingConfig {

    private final int layout;

    private final int vmVariableId;

    private final ViewModel stateViewModel;

    private final SparseArray<Object> bindingParams = new SparseArray<>();

    public DataBindingConfig(int layout, int vmVariableId, ViewModel stateViewModel) {
        this.layout = layout;
        this.vmVariableId = vmVariableId;
        this.stateViewModel = stateViewModel;
    }

    public int getLayout() {
        return layout;
    }

    public int getVmVariableId() {
        return vmVariableId;
    }

    public ViewModel getStateViewModel() {
        return stateViewModel;
    }

    /**
     * Returns the live array, not a copy.
     */
    public SparseArray<Object> getBindingParams() {
        return bindingParams;
    }

    /**
     * Putting the same variable id twice keeps the later object. Returning this lets calls be
     * chained.
     */
    public DataBindingConfig addBindingParam(int variableId, Object object) {
        bindingParams.put(variableId, object);
        return this;
    }
}

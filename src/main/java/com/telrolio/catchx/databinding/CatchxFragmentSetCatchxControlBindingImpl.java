/*
 * Binds the control screen's four view model strings to four text views that have no ids, and
 * queues a new bind whenever one of them changes. The constructor maps thirteen slots: 0 is the
 * root, 1 to 4 are those text views kept here, and 5 to 12 go to the parent. setVm sets dirty bit
 * 0x10 and asks for a rebind. executeBindings then re-registers a listener on each ObservableField
 * and copies its value into its text view. A later set() on any of those fields reaches
 * onFieldChange, which sets that field's bit and so triggers another pass.
 */
package com.telrolio.catchx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.telrolio.catchx.BR;
import com.telrolio.catchx.R;

public class CatchxFragmentSetCatchxControlBindingImpl extends CatchxFragmentSetCatchxControlBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only views with ids are listed; slots 1 to 4 are located through their binding tags
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnSwitchMode, 5);
        sViewsWithIds.put(R.id.lin_ruler, 6);
        sViewsWithIds.put(R.id.sb_caststoptime, 7);
        sViewsWithIds.put(R.id.sb_mulpstoptime, 8);
        sViewsWithIds.put(R.id.sb_regionrow_width, 9);
        sViewsWithIds.put(R.id.sb_safe_distance, 10);
        sViewsWithIds.put(R.id.tv_safe_distance_instructions, 11);
        sViewsWithIds.put(R.id.tv_setting_learner_show, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    public CatchxFragmentSetCatchxControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root, four text views without ids and eight views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CatchxFragmentSetCatchxControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields: rowWidth, castStopTime, fishStopTime and safeDistance, registered under
        // ids 0 to 3 in executeBindings.
        super(bindingComponent, root, 4
            , (android.widget.Switch) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.SeekBar) bindings[7]
            , (android.widget.SeekBar) bindings[8]
            , (android.widget.SeekBar) bindings[9]
            , (android.widget.SeekBar) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // Each view's tag is cleared once the view has been found, as for the root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x3f sets six bits: 0x1 to 0x8 for the four observable fields, 0x10 for vm and
                // one more.
                mDirtyFlags = 0x3fL;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.telrolio.catchx.ui.viewmodel.ControlSetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setVm(@Nullable com.telrolio.catchx.ui.viewmodel.ControlSetViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 is vm's bit, just above the four field bits 0x1 to 0x8.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-field change (BR._all, which ObservableField.set reports) on ids 0 to 3
        // counts. For example, set() on castStopTime, id 1, sets bit 1L << 1 = 0x2, and returning
        // true makes the library request a rebind.
        if (localFieldId >= 0 && localFieldId < 4 && fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // dirtyFlags is not consulted: every pass rewrites all four texts.
        com.telrolio.catchx.ui.viewmodel.ControlSetViewModel vm = mVm;
        // With a null vm each field is null, so its listener is dropped and the text view is set
        // to null.
        androidx.databinding.ObservableField<java.lang.String> vmRowWidth = vm != null ? vm.rowWidth : null;
        // Moves the listener for id 0 onto the current rowWidth object, so after the view model is
        // swapped the old one no longer triggers updates.
        updateRegistration(0, vmRowWidth);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmRowWidth != null ? vmRowWidth.get() : null);
        androidx.databinding.ObservableField<java.lang.String> vmCastStopTime = vm != null ? vm.castStopTime : null;
        updateRegistration(1, vmCastStopTime);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmCastStopTime != null ? vmCastStopTime.get() : null);
        // The ids 0 to 3 used here must stay in step with the range checked in onFieldChange and
        // the count passed to the parent constructor.
        androidx.databinding.ObservableField<java.lang.String> vmFishStopTime = vm != null ? vm.fishStopTime : null;
        updateRegistration(2, vmFishStopTime);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmFishStopTime != null ? vmFishStopTime.get() : null);
        androidx.databinding.ObservableField<java.lang.String> vmSafeDistance = vm != null ? vm.safeDistance : null;
        updateRegistration(3, vmSafeDistance);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmSafeDistance != null ? vmSafeDistance.get() : null);
    }
    /**
     * Starts with all bits set so hasPendingBindings is true before the constructor narrows it to
     * 0x3f.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Connects the log detail layout to its views and a LogDetailViewModel. The public constructor has
 * mapBindings walk the inflated tree and fill an 18-slot array: slot 0 is the root RelativeLayout
 * and slots 1 to 17 are the views keyed in sViewsWithIds. The private constructor hands those
 * slots to the parent constructor in the same order. mDirtyFlags records what changed since the
 * last pass; setVm and invalidateAll set bits and ask for a rebind, and executeBindings takes and
 * clears them under the same lock. executeBindings updates no view, so the vm is only held for
 * getVm.
 */
package com.telrolio.catchx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.telrolio.catchx.BR;
import com.telrolio.catchx.R;

public class CatchxActivityLogDetailBindingImpl extends CatchxActivityLogDetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each number is the slot in the mapBindings array where the view with that id lands, and
        // it must match the cast position in the private constructor; for example R.id.tvQuit at
        // 13 is cast to ImageView as the thirteenth view argument.
        sViewsWithIds.put(R.id.boat_distance, 1);
        sViewsWithIds.put(R.id.boat_speed, 2);
        sViewsWithIds.put(R.id.imageBattery, 3);
        sViewsWithIds.put(R.id.lin_bottom, 4);
        sViewsWithIds.put(R.id.map_view, 5);
        sViewsWithIds.put(R.id.sb_video, 6);
        sViewsWithIds.put(R.id.tv_address, 7);
        sViewsWithIds.put(R.id.tv_currentFlyMode, 8);
        sViewsWithIds.put(R.id.tv_currentTime, 9);
        sViewsWithIds.put(R.id.tv_fly_distance, 10);
        sViewsWithIds.put(R.id.tv_fly_timelength, 11);
        sViewsWithIds.put(R.id.tv_home, 12);
        sViewsWithIds.put(R.id.tvQuit, 13);
        sViewsWithIds.put(R.id.tv_speed, 14);
        sViewsWithIds.put(R.id.tv_video_switch, 15);
        sViewsWithIds.put(R.id.tv_video_time, 16);
        sViewsWithIds.put(R.id.tvVoltage, 17);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    public CatchxActivityLogDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size, slot 0 plus the 17 numbered views, so it must exceed the largest
        // index in sViewsWithIds, here 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private CatchxActivityLogDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.SeekBar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag left on the root view before setRootTag records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs only after every field is assigned: it sets the flags to 0x3 and schedules the
        // first executeBindings.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x3 sets both bits, 0x1 for vm and 0x2 for the whole binding, so a full pass
                // follows.
                mDirtyFlags = 0x3L;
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
            // An object of the wrong type throws ClassCastException here; null is accepted and
            // clears the vm.
            setVm((com.telrolio.catchx.ui.viewmodel.LogDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setVm(@Nullable com.telrolio.catchx.ui.viewmodel.LogDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // ORs in only the vm bit; flags of 0 become 0x1, and flags of 0x3 stay 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and reset together under the lock, so a setVm arriving during the
            // pass sets its bit again for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x3.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

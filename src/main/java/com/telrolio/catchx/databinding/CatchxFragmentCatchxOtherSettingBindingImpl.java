/*
 * Binds the other-settings layout and routes taps on three views to the ClickProxy. Construction
 * maps six slots: slot 0 is the root LinearLayout and slots 4 and 5 are found by id. Slots 1 to 3
 * have no entry in sViewsWithIds and are located through the tags that the constructor clears. The
 * constructor then creates one OnClickListener per clickable view, with source ids 1, 2 and 3. The
 * first executeBindings after invalidateAll attaches those listeners, and a later tap calls
 * _internalCallbackOnClick, which picks the ClickProxy method by source id. The vm is stored and
 * flagged, but no view reads it.
 */
package com.telrolio.catchx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.telrolio.catchx.BR;
import com.telrolio.catchx.R;
import com.telrolio.catchx.generated.callback.OnClickListener;

/**
 * Implementing OnClickListener.Listener lets the three listener objects call
 * _internalCallbackOnClick with their source id.
 */
public class CatchxFragmentCatchxOtherSettingBindingImpl extends CatchxFragmentCatchxOtherSettingBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only tvQa and tvVersionNum are looked up by id; slots 1 to 3 are filled through view
        // tags.
        sViewsWithIds.put(R.id.tv_qa, 4);
        sViewsWithIds.put(R.id.tv_version_num, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    public CatchxFragmentCatchxOtherSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0 and the views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CatchxFragmentCatchxOtherSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The three clickable views lose their tags once mapped, since the tags were the means of
        // finding them and they have no id entry above.
        this.linQa.setTag(null);
        this.linQuickStart.setTag(null);
        this.tvCompass.setTag(null);
        setRootTag(root);
        // Ids 1, 2 and 3 must match the switch cases in _internalCallbackOnClick: 1 calls clickQA,
        // 2 calls clickQuickStart and 3 calls clickCompass.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        // Comes last because the listeners exist by now, so the full pass this schedules can
        // attach them.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x7 sets three bits: 0x1 for vm, 0x2 for click and 0x4 for a full rebind.
                mDirtyFlags = 0x7L;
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
            setVm((com.telrolio.catchx.ui.viewmodel.CatchxViewModel) variable);
        }
        else if (BR.click == variableId) {
            // The cast fails with ClassCastException for any other type; null is allowed and turns
            // taps into no-ops.
            setClick((com.telrolio.catchx.ui.fragment.setting.CatchxOtherSettingFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setVm(@Nullable com.telrolio.catchx.ui.viewmodel.CatchxViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.telrolio.catchx.ui.fragment.setting.CatchxOtherSettingFragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Adds only 0x2, which executeBindings never tests, so a new handler reassigns no
            // listener; the callbacks read mClick when tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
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
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit attaches listeners; after setVm alone the flags are 0x1, and
        // 0x1 & 0x4 is 0, so this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
            this.linQa.setOnClickListener(mCallback1);
            this.linQuickStart.setOnClickListener(mCallback2);
            this.tvCompass.setOnClickListener(mCallback3);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Copied to a local before the null check, so the test and the call use the same
                // reference even if setClick runs in between.
                com.telrolio.catchx.ui.fragment.setting.CatchxOtherSettingFragment.ClickProxy click = mClick;
                if ((click) != (null)) {
                    click.clickQA();
                }
                break;
            }
            case 2: {
                com.telrolio.catchx.ui.fragment.setting.CatchxOtherSettingFragment.ClickProxy click = mClick;
                if ((click) != (null)) {
                    click.clickQuickStart();
                }
                break;
            }
            case 3: {
                com.telrolio.catchx.ui.fragment.setting.CatchxOtherSettingFragment.ClickProxy click = mClick;
                if ((click) != (null)) {
                    click.clickCompass();
                }
                break;
            }
        }
    }
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x7.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

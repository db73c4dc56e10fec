/*
 * Concrete binding for the catchx_activity_catchx layout: it turns the view array from mapBindings
 * into the superclass's typed fields and attaches ten click listeners. Each listener is an
 * OnClickListener built with its own number that calls back into _internalCallbackOnClick, which
 * switches on that number and calls one ClickProxy method. A bitmask in mDirtyFlags drives
 * rebinding: invalidateAll sets bit 0x4, and executeBindings attaches the listeners only while
 * that bit is set, then clears the mask. setClick only swaps the handler object, because every
 * listener reads mClick at tap time rather than capturing it.
 */
package com.telrolio.catchx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrolio.catchx.BR;
import com.telrolio.catchx.R;

/**
 * Implements the Listener interface so one method can handle every click from this layout, keyed
 * by the number each listener was built with.
 */
public class CatchxActivityCatchxBindingImpl extends CatchxActivityCatchxBinding implements com.telrolio.catchx.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 11 to 50 of the bindings array; slots 0 to 10 are absent from
        // this table and are the root and the ten views that get click listeners.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mapfrg, 11);
        sViewsWithIds.put(R.id.lin_catchx, 12);
        sViewsWithIds.put(R.id.llTop, 13);
        sViewsWithIds.put(R.id.lin_top_left, 14);
        sViewsWithIds.put(R.id.tvQuit, 15);
        sViewsWithIds.put(R.id.tvShipState, 16);
        sViewsWithIds.put(R.id.lin_top_right, 17);
        sViewsWithIds.put(R.id.imgConnect, 18);
        sViewsWithIds.put(R.id.tvSatellite, 19);
        sViewsWithIds.put(R.id.tvBatteryPercent, 20);
        sViewsWithIds.put(R.id.shipspeed, 21);
        sViewsWithIds.put(R.id.distance, 22);
        sViewsWithIds.put(R.id.lin_line1, 23);
        sViewsWithIds.put(R.id.lin_line2, 24);
        sViewsWithIds.put(R.id.imgSetting, 25);
        sViewsWithIds.put(R.id.cb_mission, 26);
        sViewsWithIds.put(R.id.cb_sonar, 27);
        sViewsWithIds.put(R.id.cb_manualCast, 28);
        sViewsWithIds.put(R.id.cb_switchlight, 29);
        sViewsWithIds.put(R.id.lin_location, 30);
        sViewsWithIds.put(R.id.tv_swithMap, 31);
        sViewsWithIds.put(R.id.lin_right, 32);
        sViewsWithIds.put(R.id.cb_point, 33);
        sViewsWithIds.put(R.id.btn_start, 34);
        sViewsWithIds.put(R.id.image_home_marker, 35);
        sViewsWithIds.put(R.id.mappointtarget, 36);
        sViewsWithIds.put(R.id.bottom_state, 37);
        sViewsWithIds.put(R.id.tv_state_hook, 38);
        sViewsWithIds.put(R.id.rl_nestcatchx2, 39);
        sViewsWithIds.put(R.id.tv_state_nest5, 40);
        sViewsWithIds.put(R.id.tv_state_nest6, 41);
        sViewsWithIds.put(R.id.rl_nestcatchx4_1, 42);
        sViewsWithIds.put(R.id.tv_state_nest1, 43);
        sViewsWithIds.put(R.id.tv_state_nest3, 44);
        sViewsWithIds.put(R.id.rl_nestcatchx4_2, 45);
        sViewsWithIds.put(R.id.tv_state_nest2, 46);
        sViewsWithIds.put(R.id.tv_state_nest4, 47);
        sViewsWithIds.put(R.id.settframe, 48);
        sViewsWithIds.put(R.id.rl_bg_alpha, 49);
        sViewsWithIds.put(R.id.lottie_task_setHome, 50);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    /**
     * One listener per clickable view, created once in the constructor; each call reaches
     * _internalCallbackOnClick with the listener's number as sourceId.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback3;

    public CatchxActivityCatchxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 51 is the array size, covering slot 0 for the root up to slot 50 for
        // lottie_task_setHome, the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private CatchxActivityCatchxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast position has to line up with the superclass constructor's parameter list, e.g.
        // bindings[37] becomes bottomState and bindings[5] becomes btnLocation; a wrong index
        // gives a ClassCastException or a silently wrong view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[34]
            , (android.widget.Button) bindings[7]
            , (android.widget.CheckBox) bindings[28]
            , (android.widget.CheckBox) bindings[26]
            , (android.widget.CheckBox) bindings[33]
            , (android.widget.CheckBox) bindings[27]
            , (android.widget.CheckBox) bindings[29]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[24]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[32]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[50]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.FrameLayout) bindings[48]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.TextView) bindings[31]
            );
        // Clears the tags on the root and the ten click views, which were not found by id, leaving
        // setTag free for other use.
        this.btnLocation.setTag(null);
        this.btnLog.setTag(null);
        this.btnReturn.setTag(null);
        this.btnStop.setTag(null);
        this.ekfInfo.setTag(null);
        this.home.setTag(null);
        this.linQuit.setTag(null);
        this.linStart.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.settingLayout.setTag(null);
        this.tvReset.setTag(null);
        // Links the root view to this binding object so it can be looked up again from the view.
        setRootTag(root);
        // listeners
        mCallback6 = new com.telrolio.catchx.generated.callback.OnClickListener(this, 6);
        // Listener numbers equal the array slots of the views they are later attached to, e.g. 2
        // goes to ekfInfo at bindings[2] and 10 to tvReset at bindings[10].
        mCallback2 = new com.telrolio.catchx.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.telrolio.catchx.generated.callback.OnClickListener(this, 9);
        mCallback5 = new com.telrolio.catchx.generated.callback.OnClickListener(this, 5);
        mCallback1 = new com.telrolio.catchx.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.telrolio.catchx.generated.callback.OnClickListener(this, 8);
        mCallback4 = new com.telrolio.catchx.generated.callback.OnClickListener(this, 4);
        mCallback10 = new com.telrolio.catchx.generated.callback.OnClickListener(this, 10);
        mCallback7 = new com.telrolio.catchx.generated.callback.OnClickListener(this, 7);
        mCallback3 = new com.telrolio.catchx.generated.callback.OnClickListener(this, 3);
        // Called last, after every listener field is assigned, so the first executeBindings pass
        // attaches non-null listeners.
        invalidateAll();
    }

    /**
     * Overwrites the mask with 0x4 instead of OR-ing, because 0x4 is the only bit executeBindings
     * acts on.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports pending work for any set bit, including 0x2 from setClick, even though
     * executeBindings does nothing for that bit alone.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes by BR id, e.g. BR.click goes to setClick; an unknown id changes nothing and returns
     * false, while a value of the wrong type throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.telrolio.catchx.ui.viewmodel.CatchxViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.telrolio.catchx.ui.activity.CatchXActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model without raising a dirty bit or requesting a rebind, since
     * executeBindings reads nothing from it.
     */
    public void setVm(@Nullable com.telrolio.catchx.ui.viewmodel.CatchxViewModel Vm) {
        this.mVm = Vm;
    }
    /**
     * Replacing the handler takes effect on the next tap, because _internalCallbackOnClick reads
     * mClick each time; the 0x2 bit and rebind update no views here.
     */
    public void setClick(@Nullable com.telrolio.catchx.ui.activity.CatchXActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of the click property before scheduling the rebind.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    /**
     * There are no observable fields (local field count 0), so no field change ever needs
     * handling.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the mask under the same lock the setters use, so a bit set while binding
     * runs is kept for the next pass rather than lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telrolio.catchx.ui.activity.CatchXActivity.ClickProxy click = mClick;
        // Bit 0x4 is set only by invalidateAll, so the ten listeners are attached on the first
        // pass and again only after a later invalidateAll; e.g. after setClick alone the mask is
        // 0x2 and this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnLocation.setOnClickListener(mCallback5);
            this.btnLog.setOnClickListener(mCallback3);
            this.btnReturn.setOnClickListener(mCallback6);
            this.btnStop.setOnClickListener(mCallback7);
            this.ekfInfo.setOnClickListener(mCallback2);
            this.home.setOnClickListener(mCallback8);
            this.linQuit.setOnClickListener(mCallback1);
            this.linStart.setOnClickListener(mCallback9);
            this.settingLayout.setOnClickListener(mCallback4);
            this.tvReset.setOnClickListener(mCallback10);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.telrolio.catchx.ui.activity.CatchXActivity.ClickProxy click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;


        // sourceId is the listener number, e.g. a tap on btnStop arrives through mCallback7 as 7
        // and calls clickStop; a number with no case does nothing.
        switch(sourceId) {
            case 6: {
                // mClick was copied to a local first, so a setClick(null) on another thread cannot
                // turn this check into a NullPointerException on the next line; with no handler
                // the tap is dropped.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.toReturn();
                }
                break;
            }
            case 2: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.showEkfInfo();
                }
                break;
            }
            case 9: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.toStart();
                }
                break;
            }
            case 5: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.toLocation();
                }
                break;
            }
            case 1: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.quit();
                }
                break;
            }
            case 8: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.toSetHome();
                }
                break;
            }
            case 4: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.showSetting();
                }
                break;
            }
            // tvReset, at slot 10, is the last listener and calls resetNestHook.
            case 10: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.resetNestHook();
                }
                break;
            }
            case 7: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.clickStop();
                }
                break;
            }
            case 3: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.showLog();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Settings panel with four seek bars (row width, cast stop time, mulp stop time, safe distance)
 * and a learner-mode switch. init loads the stored values from PrefManager into the bars and
 * view-model labels, then attaches listeners. Dragging updates only the labels, and releasing a
 * bar saves its value. A safe-distance change is broadcast as a SafeDistanceEvent. If home then
 * lies beyond the new distance from the stored fence coordinates, message 1 goes to handler, which
 * sends the fence centre to the vehicle as its new home. The learner switch is confirmed through a
 * dialog, and isRestore keeps the reverting switch change from opening it again.
 */
package com.telrolio.catchx.ui.fragment.setting;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.app.hubert.guide.core.Controller;
import com.blankj.utilcode.util.ConvertUtils;
import com.telrolio.base.manager.PrefManager;
import com.telrolio.base.ui.BaseHardwareFragment;
import com.telrolio.base.ui.DataBindingConfig;
import com.telrolio.catchx.BR;
import com.telrolio.catchx.R;
import com.telrolio.catchx.catchxlin.Define;
import com.telrolio.catchx.catchxlin.FlyConfig;
import com.telrolio.catchx.catchxlin.ack.IMavlinkAck;
import com.telrolio.catchx.catchxlin.enumState.WORKFLAG;
import com.telrolio.catchx.dao.DoubleDialogCilck;
import com.telrolio.catchx.databinding.CatchxFragmentSetCatchxControlBinding;
import com.telrolio.catchx.domain.bean.MsgToSend;
import com.telrolio.catchx.domain.event.SafeDistanceEvent;
import com.telrolio.catchx.guide.GuideCatchx;
import com.telrolio.catchx.guide.GuideClickNextListener;
import com.telrolio.catchx.ui.dialog.SimpleDialog;
import com.telrolio.catchx.ui.viewmodel.ControlSetViewModel;
import com.telrolio.catchx.ui.viewmodel.SharedViewModel;
import com.telrolio.catchx.utils.ConverterUtil;

import org.greenrobot.eventbus.EventBus;

public class SetCatchxControlFragment extends BaseHardwareFragment<CatchxFragmentSetCatchxControlBinding> implements SeekBar.OnSeekBarChangeListener {

    private ControlSetViewModel mViewModel;
    /**
     * Activity-scoped, so homePosition is the same LiveData that other screens of the activity
     * see.
     */
    private SharedViewModel mShared;
    private static final String TAG = "SetCatchxControlFragment";
    /**
     * 拨动按钮时，页面上按钮状态回退时防止出现意外
     */
    private boolean isRestore = false;
    /**
     * Serves as the learner-mode fence and as the base of the distance restored when learner mode
     * is switched off.
     */
    private int minSafeDistance = 300;//最小围栏距离
    private int increaseValue = 500;  //在安全围栏基础上增加的距离

    @Override
    protected void initViewModel() {
        mViewModel = getFragmentScopeViewModel(ControlSetViewModel.class);
        mShared = getActivityScopeViewModel(SharedViewModel.class);
    }

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.catchx_fragment_set_catchx_control, BR.vm, mViewModel);
    }

    @Override
    protected void init() {
        // The bars are filled before any listener is attached, so these calls fire no callbacks
        // and the labels are set by hand just below.
        mBinding.sbRegionrowWidth.setProgress(PrefManager.getInstance().getCatchXRegionRowWidth());
        mBinding.sbCaststoptime.setProgress(PrefManager.getInstance().getCatchXCastStopTime());
        mBinding.sbMulpstoptime.setProgress(PrefManager.getInstance().getCatchXMulpStopTime());
        mBinding.sbSafeDistance.setProgress(PrefManager.getInstance().getCatchXSafeDistance());

        mViewModel.rowWidth.set(PrefManager.getInstance().getCatchXRegionRowWidth() + "m");
        mViewModel.castStopTime.set(PrefManager.getInstance().getCatchXCastStopTime() + "s");
        mViewModel.fishStopTime.set(PrefManager.getInstance().getCatchXMulpStopTime() + "s");
        mViewModel.safeDistance.set(PrefManager.getInstance().getCatchXSafeDistance() + "m");
        mBinding.sbRegionrowWidth.setOnSeekBarChangeListener(this);
        mBinding.sbCaststoptime.setOnSeekBarChangeListener(this);
        mBinding.sbMulpstoptime.setOnSeekBarChangeListener(this);
        mBinding.sbSafeDistance.setOnSeekBarChangeListener(this);
        // Learner mode is stored separately for CATCHX_2 and CATCHX_4; for any other model the
        // switch keeps its layout state.
        if (FlyConfig.getIns().WORKFLAG_2 == WORKFLAG.WORK_CATCHX_2){
            mBinding.btnSwitchMode.setChecked(PrefManager.getInstance().getCatchXLearnerMode2());
        } else if (FlyConfig.getIns().WORKFLAG_2 == WORKFLAG.WORK_CATCHX_4) {
            mBinding.btnSwitchMode.setChecked(PrefManager.getInstance().getCatchXLearnerMode4());
        }

        // In learner mode the safe-distance bar shows 0 and is locked. The stored distance is left
        // as it is here, and the label shows the learner fence, minSafeDistance.
        if (FlyConfig.getIns().WORKFLAG_2 == WORKFLAG.WORK_CATCHX_2 || FlyConfig.getIns().WORKFLAG_2 == WORKFLAG.WORK_CATCHX_4){
            if (mBinding.btnSwitchMode.isChecked()) {
                mBinding.sbSafeDistance.setProgress(0);
                mViewModel.safeDistance.set(minSafeDistance + "m");
                mBinding.sbSafeDistance.setEnabled(false);
            } else {
                mBinding.sbSafeDistance.setProgress(PrefManager.getInstance().getCatchXSafeDistance());
                mBinding.sbSafeDistance.setEnabled(true);
            }
            mBinding.tvSettingLearnerShow.setText(getText(R.string.catchx_setting_learner_mode_introduce));
        }else {
            // For other models, the text "800" in the safe-distance instructions is replaced with
            // "500".
            String rules = getResources().getString(R.string.catchx_setting_safe_distance).replace("800","500");
            mBinding.tvSafeDistanceInstructions.setText(rules);
            mBinding.tvSettingLearnerShow.setText(getText(R.string.catchx_setting_learner_mode_introduce));
        }

        // Registered after the switch was restored above, so restoring the stored state opens no
        // dialog.
        mBinding.btnSwitchMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {

                // setNegativeButton sets isRestore just before it flips the switch back, and that
                // flip calls this listener again. The flag swallows exactly that one call.
                if(isRestore){
                    isRestore = false;
                    return;
                }
                String content = "";
                if(isChecked){//选择开启——————学习者模式
                    content =  getResources().getString(R.string.catchx_setting_Learner_mode_content1);
                }else{  //选择关闭——————学习者模式
                    content =  getResources().getString(R.string.catchx_setting_Learner_mode_content2);
                    if(FlyConfig.getIns().WORKFLAG_2 == WORKFLAG.WORK_CATCHXPRO){//CATCHXPRO 机型配置
                        content = content.replace("800","500");
                    }
                }

                // The switch has already changed when the dialog opens: the positive button
                // applies and stores the new state, and the negative button flips it back.
                SimpleDialog.showCommonFlyDoubleDialog(getActivity(), getResources()
                                .getString(R.string.catchx_guide_notes), content, getResources().getString(R.string.dialog_continue),
                        new DoubleDialogCilck() {
                            @Override
                            public void setPositiveButton(Dialog dialog) {

                                if (FlyConfig.getIns().WORKFLAG_2 == WORKFLAG.WORK_CATCHX_2){
                                    PrefManager.getInstance().setCatchXLearnerMode2(isChecked);
                                } else if (FlyConfig.getIns().WORKFLAG_2 == WORKFLAG.WORK_CATCHX_4){
                                    PrefManager.getInstance().setCatchXLearnerMode4(isChecked);
                                }
                                if(isChecked){
                                    // With the listener attached, setProgress(0) runs
                                    // onProgressChanged and sets the label to "0m", so the label
                                    // must be overwritten afterwards, as the next line does.
                                    mBinding.sbSafeDistance.setProgress(0);
                                    mViewModel.safeDistance.set(minSafeDistance + "m");
                                    mBinding.sbSafeDistance.setEnabled(false);
                                    //开启时：当前地图半球超出安全距离时归位
                                    if (mShared.homePosition != null){
                                        LatLng homePosition = mShared.homePosition.getValue();
                                        // Example: if home is 450 m from the fence centre, 450 >
                                        // 300, so home is reset to the fence centre.
                                        float distance = AMapUtils.calculateLineDistance(PrefManager.getInstance().getCatchXFenceCoordinates(), homePosition);
                                        if (distance > minSafeDistance){
                                            Message msg = new Message();
                                            msg.what = 1;
                                            handler.sendMessage(msg);
                                        }
                                    }
                                    // The stored distance becomes 300 even though the bar shows 0.
                                    PrefManager.getInstance().setCatchXSafeDistance(minSafeDistance);
                                    EventBus.getDefault().post(new SafeDistanceEvent(minSafeDistance));
                                }else{
                                    // Turning learner mode off restores the bar to 800 (300 + 500)
                                    // for CATCHX_2 and CATCHX_4, and to the 500 shown in the
                                    // instructions for other models. It unlocks the bar and saves it.
                                    int offDistance = (FlyConfig.getIns().WORKFLAG_2 == WORKFLAG.WORK_CATCHX_2 || FlyConfig.getIns().WORKFLAG_2 == WORKFLAG.WORK_CATCHX_4)
                                            ? minSafeDistance + increaseValue : 500;
                                    // Example for CATCHX_2: 300 + 500 = 800. setProgress runs
                                    // onProgressChanged, which updates the label, so no explicit
                                    // label set is needed.
                                    mBinding.sbSafeDistance.setProgress(offDistance);
                                    mBinding.sbSafeDistance.setEnabled(true);
                                    //学习者模式关闭时在安全距离基础上增加500米
                                    PrefManager.getInstance().setCatchXSafeDistance(offDistance);
                                    //增加500米后当前地图半球超出安全距离归位
                                    if (mShared.homePosition != null){
                                        LatLng homePosition = mShared.homePosition.getValue();
                                        float distance = AMapUtils.calculateLineDistance(PrefManager.getInstance().getCatchXFenceCoordinates(), homePosition);
                                        // Here home is reset only when it lies farther than the
                                        // restored distance from the fence centre.
                                        if (distance > offDistance){
                                            Message msg = new Message();
                                            msg.what = 1;
                                            handler.sendMessage(msg);
                                        }
                                    }
                                    EventBus.getDefault().post(new SafeDistanceEvent(offDistance));
                                }

                                dialog.dismiss();
                                // SettingCatchxFragment reacts to "other" by showing the next
                                // guide step on the Other tab. Both dialog buttons post it.
                                EventBus.getDefault().post(new MsgToSend("other"));
                            }

                            @Override
                            public void setNegativeButton(Dialog dialog) {
                                dialog.dismiss();
                                // Must be set before setChecked below, because that call re-enters
                                // the listener at once.
                                isRestore = true;
                                mBinding.btnSwitchMode.setChecked(!isChecked);
                                EventBus.getDefault().post(new MsgToSend("other"));
                            }
                        });
            }
        });


    }

    /**
     * Runs both for user drags and for programmatic setProgress calls. It only refreshes the
     * unit-suffixed labels, and saving is left to onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        Log.d(TAG, "progress--->" + progress);


        if (seekBar.getId() == R.id.sb_regionrow_width) {
            mViewModel.rowWidth.set(progress + "m");

        } else if (seekBar.getId() == R.id.sb_caststoptime) {

            mViewModel.castStopTime.set(progress + "s");

        } else if (seekBar.getId() == R.id.sb_mulpstoptime) {

            mViewModel.fishStopTime.set(progress + "s");

        }else if (seekBar.getId() == R.id.sb_safe_distance) {

            mViewModel.safeDistance.set(progress + "m");

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Saves the value when the user releases a bar. Only the safe-distance bar also broadcasts the
     * change and checks home against the fence.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        if (seekBar.getId() == R.id.sb_regionrow_width) {

            PrefManager.getInstance().setCatchXRegionRowWidth(progress);

        } else if (seekBar.getId() == R.id.sb_caststoptime) {

            PrefManager.getInstance().setCatchXCastStopTime(progress);
        } else if (seekBar.getId() == R.id.sb_mulpstoptime) {

            PrefManager.getInstance().setCatchXMulpStopTime(progress);
        }else if (seekBar.getId() == R.id.sb_safe_distance) {

            PrefManager.getInstance().setCatchXSafeDistance(progress);
            EventBus.getDefault().post(new SafeDistanceEvent(progress));
            if (mShared.homePosition != null){
                LatLng homePosition = mShared.homePosition.getValue();
                float distance = AMapUtils.calculateLineDistance(PrefManager.getInstance().getCatchXFenceCoordinates(), homePosition);
                // Example: releasing at 400 with home 520 m from the fence centre sends message 1,
                // and home moves to the centre.
                if (distance > progress){
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a home reset that is still queued, so it does not run after the fragment is gone.
        handler.removeMessages(1);
    }

    /**
     * Handles message 1 by setting the vehicle's home to the saved fence centre. Other message
     * codes are ignored.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == 1) {
                double home_lat = PrefManager.getInstance().getCatchXFenceCoordinates().latitude;
                double home_lng = PrefManager.getInstance().getCatchXFenceCoordinates().longitude;
                LatLng newLatLng = new LatLng(home_lat, home_lng);
                // The fence coordinates pass through ConverterUtil.delta before being sent, and
                // are narrowed to float for setHome.
                LatLng desLatLng = ConverterUtil.delta(newLatLng);
               Define.mavlinkTcpSocket.setHome((float) desLatLng.latitude, (float) desLatLng.longitude, new IMavlinkAck() {
                   @Override
                   public void ackReturn(boolean ack){
                   }
               });
            }
            return false;
        }
    });

    public void guideLearnerMode(){

        // measure(0, 0) measures with unspecified size, so a height is available even if the ruler
        // has not been laid out yet.
        mBinding.linRuler.measure(0,0);
        // Highlight size is the ruler height plus 24 dp and 48 dp, converted to pixels.
        int rippleSize = mBinding.linRuler.getMeasuredHeight() + ConvertUtils.dp2px(24) + ConvertUtils.dp2px(48);

        GuideCatchx.catchXGuideSettingLearnerMode(getActivity(), mBinding.btnSwitchMode,rippleSize,new GuideClickNextListener(){
            @Override
            public void onNextClick(Controller controller) {
                // Clicking the switch toggles it, which opens the confirmation dialog through the
                // checked-change listener.
                mBinding.btnSwitchMode.performClick();
            }

            @Override
            public void onSkipClick(Controller controller) {
                // Skipping moves straight on to the guide step for the Other tab.
                EventBus.getDefault().post(new MsgToSend("other"));
            }
        });
    }

}

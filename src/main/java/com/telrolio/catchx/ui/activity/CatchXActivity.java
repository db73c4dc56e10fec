/*
 * Runs the main control screen for a boat reached over a MAVLink TCP socket. initView adds the map
 * fragment and a hidden settings fragment, then starts the socket. Reports from the socket and
 * other code then arrive as numbered messages on uihandler, which updates connection, mode, GPS,
 * battery, EKF, waypoint upload, mission start and end, and the bay images. User actions come
 * through ClickProxy and onCheckedChanged; most pass the slide confirmation of showValidation and
 * send mode commands with Define.SendCommand, whose acks can arrive on the socket's thread and are
 * routed back with runOnUiThread, post or further messages. State is shared through Define
 * (workstat, uavConnected, usestop, isPhoneRtl, castflag) and through SharedViewModel LiveData
 * observed in initObserver, and onDestroy stops the socket, log sampling, the EKF countdown and
 * the handler queue.
 */
package com.telrolio.catchx.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.app.hubert.guide.core.Controller;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.telrolio.base.manager.PrefManager;
import com.telrolio.base.manager.UserManager;
import com.telrolio.base.ui.BaseHardwareActivity;
import com.telrolio.base.ui.DataBindingConfig;
import com.telrolio.base.utils.HandlerSounds;
import com.telrolio.base.utils.TTSUtils;
import com.telrolio.catchx.BR;
import com.telrolio.catchx.R;
import com.telrolio.catchx.catchxlin.Define;
import com.telrolio.catchx.catchxlin.FlyConfig;
import com.telrolio.catchx.catchxlin.MissInc;
import com.telrolio.catchx.catchxlin.ack.AckState;
import com.telrolio.catchx.catchxlin.ack.IMavlinkAck;
import com.telrolio.catchx.catchxlin.bean.CastPoint;
import com.telrolio.catchx.catchxlin.bean.UavCatchx;
import com.telrolio.catchx.catchxlin.connect.MavlinkTcpSocket;
import com.telrolio.catchx.catchxlin.enumState.WORKFLAG;
import com.telrolio.catchx.catchxlin.enumState.WORKSTAT;
import com.telrolio.catchx.catchxlin.mission.CastMission;
import com.telrolio.catchx.catchxlin.mission.MultiMission;
import com.telrolio.catchx.catchxlin.mission.RegionMission;
import com.telrolio.catchx.dao.DoubleDialogCilck;
import com.telrolio.catchx.databinding.CatchxActivityCatchxBinding;
import com.telrolio.catchx.domain.bean.MsgToSend;
import com.telrolio.catchx.domain.event.LocationEvent;
import com.telrolio.catchx.guide.GuideCatchx;
import com.telrolio.catchx.guide.GuideClickNextListener;
import com.telrolio.catchx.thread.CommonThread;
import com.telrolio.catchx.ui.dialog.LoadingDialog;
import com.telrolio.catchx.ui.dialog.RunCatchxDlg;
import com.telrolio.catchx.ui.dialog.SimpleDialog;
import com.telrolio.catchx.ui.dialog.SingleDialog;
import com.telrolio.catchx.ui.fragment.MapFragment;
import com.telrolio.catchx.ui.fragment.setting.SettingCatchxFragment;
import com.telrolio.catchx.ui.viewmodel.CatchxViewModel;
import com.telrolio.catchx.ui.viewmodel.SharedViewModel;
import com.telrolio.catchx.utils.ConverterUtil;
import com.telrolio.catchx.widget.SlideToUnlock;
import com.telrolio.database.TelrolioDatabase;
import com.telrolio.database.entity.LogEntity;
import com.telrolio.database.entity.LogFrame;
import com.telrolio.database.entity.PointEntity;
import com.telrolio.mavlink.catchxMavlink.ardupilotmega.msg_ekf_status_report;
import com.telrolio.mavlink.catchxMavlink.common.msg_sys_status;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class CatchXActivity extends BaseHardwareActivity<CatchxActivityCatchxBinding> implements CompoundButton.OnCheckedChangeListener {
    /**
     * Holds the four nest image views and the hook view, filled in init with nests 1 to 4 at
     * indexes 0 to 3 and the hook at 4. Case 606 indexes it directly by Warehouse index in the
     * four-bay layout, so its order must match the two image arrays below.
     */
    private ImageView[] state_nestArray_4 = new ImageView[5];//投食仓随动装置(下标) 正常情况
    /**
     * Image for each slot of state_nestArray_4 when that bay's castflag entry is true, index for
     * index; the last entry is the hook image. Case 606 reads it with the same index it uses for
     * the view array.
     */
    private Integer[] catchx_4_state_bg_select_Array = new Integer[]{R.mipmap.img_ship_nest_1, R.mipmap.img_ship_nest_3, R.mipmap.img_ship_nest_5, R.mipmap.img_ship_nest_7, R.mipmap.img_ship_hook2};//投食仓随动装置(下标) 默认张开状态
    /**
     * Counterpart of the array above, used when the castflag entry is false; resetNestHook sets
     * the same four nest images by resource id instead of reading this array.
     */
    private Integer[] catchx_4_state_bg_unselect_Array = new Integer[]{R.mipmap.img_ship_nest_2, R.mipmap.img_ship_nest_4, R.mipmap.img_ship_nest_6, R.mipmap.img_ship_nest_8, R.mipmap.img_ship_hook1};//投食仓随动装置(下标) 默认关闭状态
    /**
     * Two-bay images: index 0 belongs to tvStateNest5, index 1 to tvStateNest6 and index 2 to the
     * hook. Case 606 maps Warehouse index 0 to element 1 (tvStateNest6), Warehouse index 1 to
     * element 0 (tvStateNest5) and Warehouse index 4 to element 2.
     */
    private Integer[] catchx_2_state_bg_select_Array = new Integer[]{R.mipmap.img_ship_nest_12, R.mipmap.img_ship_nest_10, R.mipmap.img_ship_hook2};
    private Integer[] catchx_2_state_bg_unselect_Array = new Integer[]{R.mipmap.img_ship_nest_11, R.mipmap.img_ship_nest_9, R.mipmap.img_ship_hook1};

    /**
     * True while no connection is reported. Case 102 runs its one-time connect work (guide, home
     * query, voice, version query) only when this flips from true to false, and plays the
     * disconnect voice only when a failure arrives while it is false, so repeated reports of the
     * same state stay quiet.
     */
    private boolean isplaying = true;
    /**
     * Limits the showView(1) refresh in case 104: a report with zero satellites always refreshes
     * and sets this flag, while a report with satellites refreshes only if the previous report had
     * none. Example: counts 0, 5, 6 refresh on 0 and 5 but not on 6. Case 102 sets it again on
     * each reconnect.
     */
    private boolean isGPS = true;
    /**
     * Arms the low-voltage automatic return in case 105. It is cleared when that return fires, so
     * it fires at most once per mission, and case 501 arms it again when the next mission starts.
     */
    private boolean lowRtl = true;
    /**
     * Keeps case 700 from starting the returning voice again while it is still playing; the voice
     * completion callback clears it, and volatile makes that write visible to the handler even if
     * the callback runs on another thread.
     */
    private volatile boolean returnVoicePlaying = false;
    /**
     * Retry budget for the waypoint upload. Case 300 sets it to 4, and each failure with a nonzero
     * arg1 in case 311 decrements it first and retries while it stays above zero: 4 to 3, 3 to 2
     * and 2 to 1 retry, and 1 to 0 gives up, so at most three retries follow the first attempt.
     */
    private int uploadcount = 0;
    /**
     * Counts the delayed rechecks in case 105 that found the voltage at or below the user
     * threshold. The return home fires once this exceeds 3, that is on the fourth recheck; a
     * report above the threshold resets it to 0.
     */
    private int lowVoltage_count = 0;
    /**
     * Makes case 112 consider the EKF prompt dialog only once per activity instance, however many
     * red reports arrive.
     */
    private boolean ekf_show = false;
    /**
     * Set to this activity in initView and used as the Context for dialogs, voice, database and
     * toasts, including in callbacks that run long after init.
     */
    private Activity mContent;

    /**
     * Cached Define singleton; initView also stores uihandler in it, and case 106 and the EKF
     * branch read the live boat state from its uavCatchx.
     */
    private Define define;
    public MapFragment mMapFragment;
    private SettingCatchxFragment settingShipFragment;
    /**
     * Created and started in initView, published as Define.mavlinkTcpSocket, and stopped and
     * cleared in onDestroy. Its timerMavlink field is the pending-ack timer that clickStop,
     * toReturn and toStart check before sending another command.
     */
    private MavlinkTcpSocket mavlinkTcpSocket;
    /**
     * Waypoint upload progress: case 300 sets the maximum to the mission size, case 310 moves it
     * and cases 311, 501 and 503 cancel it; its negative button only dismisses the dialog.
     */
    private ProgressDialog sendmissProgessdlg;
    private CatchxViewModel mViewModel;
    private SharedViewModel mShared;
    /**
     * EKF warning countdown, non-null only while a countdown is pending. Case 112 stops and drops
     * it once compass variance is back at 0.8 or below, and the countdown callback drops it after
     * the voice plays.
     */
    private CommonThread commonThread = null;

    /**
     * Loading dialog that case 120 cancels together with timerLoading and timerTask, and whose
     * message case 118 replaces, each only when the dialog is non-null.
     */
    private Dialog dialogLoading;
    private Timer timerLoading;
    private TextView tipTextView;

    /**
     * Becomes true after the first EKF countdown fires; from then on case 112 gives new countdowns
     * 60 instead of 10.
     */
    private boolean isekfVideo = false;
    /**
     * Set when toStart opens the start slider and cleared on each failure path and in cases 501
     * and 503.
     */
    private boolean isUpload = false;
    /**
     * Wall-clock start of the current mission log in milliseconds; end times are written as whole
     * seconds since this value.
     */
    private Long createTime;
    /**
     * Key of the LogEntity row for the current mission, a fresh random UUID per startDispose call
     * and shared by every LogFrame of that run.
     */
    private String logId;
    /**
     * Formats the log title suffix as two-digit year, month and day, an underscore, then hour and
     * minute.
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyMMdd_HHmm");
    /**
     * Non-null while the one-second log sampling of startDispose runs; case 502 uses that to
     * decide whether to stop sampling and write the log end time.
     */
    private Disposable mSaveLogDisposable;
    /**
     * Position of the previous log sample, reset to null at each start so the first frame records
     * a distance of 0.
     */
    private LatLng lastLatLng;

    /**
     * Posts 120 to uihandler so the loading dialog closes, and when connected also sends 120
     * through Define.SendMainHanderMsg. A TimerTask runs on its Timer's thread, so it only posts
     * messages and touches no views; case 120 cancels it and sets this field to null.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 120;
            if (Define.uavConnected) {
                Define.SendMainHanderMsg(120, 0, 0);
            }
            uihandler.sendMessage(message);
        }
    };

    /**
     * Resets per-screen state, registers for EventBus events, picks the two-bay or four-bay
     * layout, adds the fragments and starts the MAVLink socket. init calls it only after the view
     * array, lottie listener and progress dialog are set up, since handler cases reached from
     * socket reports read them.
     */
    protected void initView() {
        mContent = this;
        isUpload = false;
        // Every launch starts as ready, so showView and the handler cases treat the boat as idle
        // until case 501 reports a started mission.
        Define.getIns().workstat = WORKSTAT.WORK_READLY;
        GuideCatchx.isGuide = false;
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Needed for FragmentChildClicked, which drives the guide chain; onDestroy unregisters.
        EventBus.getDefault().register(this);

        define = Define.getIns();
        // Publishes this activity's handler on the Define singleton; onDestroy clears the pending
        // messages through both references.
        define.uihandler = uihandler;//uihandler搬到Define参数中

        // The chosen layout is kept in FlyConfig.WORKFLAG_2, on which case 606, resetNestHook, the
        // EKF prompt key, guiderSetHome and the cast guide all branch.
        WORKFLAG workflag = WORKFLAG.WORK_CATCHX_2;
        if (workflag == WORKFLAG.WORK_CATCHX_2) {
            FlyConfig.getIns().WORKFLAG_2 = WORKFLAG.WORK_CATCHX_2;
            findViewById(R.id.rl_nestcatchx2).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_nestcatchx4_1).setVisibility(View.GONE);
            findViewById(R.id.rl_nestcatchx4_2).setVisibility(View.GONE);
        } else if (workflag == WORKFLAG.WORK_CATCHX_4) {
            FlyConfig.getIns().WORKFLAG_2 = WORKFLAG.WORK_CATCHX_4;
            findViewById(R.id.rl_nestcatchx2).setVisibility(View.GONE);
            findViewById(R.id.rl_nestcatchx4_1).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_nestcatchx4_2).setVisibility(View.VISIBLE);
        }
        // Starts with the disconnected look (N/A readings, controls disabled) until the first
        // connection report in case 102.
        this.showView(0);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        mMapFragment = MapFragment.newInstance();
        settingShipFragment = new SettingCatchxFragment();
        // Both fragments are added in one transaction with the settings fragment hidden;
        // showSetting only reveals it, so the same fragment instance is kept between openings.
        fragmentTransaction.add(R.id.mapfrg, mMapFragment, "mapview");
        fragmentTransaction.add(R.id.settframe, settingShipFragment, "setview");
        fragmentTransaction.hide(settingShipFragment);
        fragmentTransaction.commit();
        // Normalizes guide flag 1: any value but 2 becomes 0. Example: a stored 1, written when
        // case 102 showed the settings guide, becomes 0 so that guide shows again on the next
        // launch; 2, written when the introduction guide ends or is skipped, is kept.
        int currentGuideStatus = GuideCatchx.getGuideFlag(1);
        currentGuideStatus = currentGuideStatus != 2 ? 0 : 2;
        GuideCatchx.setGuideFlag(1, currentGuideStatus);
        // The socket is published to Define before it starts; getCastStatu is issued first, then
        // start runs it.
        Define.mavlinkTcpSocket = this.mavlinkTcpSocket = new MavlinkTcpSocket(this);
        this.mavlinkTcpSocket.getCastStatu();
        this.mavlinkTcpSocket.start();
        // The two-bay layout starts with both nests drawn unselected; case 606 later swaps these
        // images per bay.
        if (FlyConfig.getIns().WORKFLAG_2 == WORKFLAG.WORK_CATCHX_2) {
            mBinding.tvStateNest5.setImageResource(catchx_2_state_bg_unselect_Array[0]);
            mBinding.tvStateNest6.setImageResource(catchx_2_state_bg_unselect_Array[1]);
        }
    }

    /**
     * Sets up views and listeners, then calls initView and finally initObserver. The lottie
     * listener drives the set-home tutorial animation, and all checkboxes share onCheckedChanged.
     */
    @Override
    public void init() {
        initPermission();
        // Runs when the set-home gesture animation ends and branches on its tag. Tag "1", set by
        // guiderSetHome, posts a setHome event that FragmentChildClicked turns into the second
        // animation tagged "2"; tag "2" hides the overlay and posts the event for the current
        // mission type, which opens that type's route guide. A mission of none of the three types
        // posts nothing.
        mBinding.lottieTaskSetHome.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                String tag = (String) mBinding.lottieTaskSetHome.getTag();
                if (tag.equals("1")) {
                    EventBus.getDefault().post(new MsgToSend("setHome"));
                } else if (tag.equals("2")) {
                    mBinding.lottieTaskSetHome.setVisibility(View.GONE);
                    mBinding.rlBgAlpha.setVisibility(View.GONE);
                    if (mShared.mission.getValue() instanceof CastMission) {
                        EventBus.getDefault().post(new MsgToSend("castMissTask"));
                    } else if (mShared.mission.getValue() instanceof MultiMission) {
                        EventBus.getDefault().post(new MsgToSend("mulpMissTask"));
                    } else if (mShared.mission.getValue() instanceof RegionMission) {
                        EventBus.getDefault().post(new MsgToSend("regionMissTask"));
                    }
                }
            }
        });
        // All five checkboxes report to this activity's onCheckedChanged, which tells them apart
        // by view id.
        mBinding.cbManualCast.setOnCheckedChangeListener(this);
        mBinding.cbMission.setOnCheckedChangeListener(this);
        mBinding.cbSonar.setOnCheckedChangeListener(this);
        mBinding.cbSwitchlight.setOnCheckedChangeListener(this);
        mBinding.cbPoint.setOnCheckedChangeListener(this);
        // Order matters: indexes 0 to 3 are nests 1 to 4 and index 4 is the hook, matching the two
        // four-bay image arrays that case 606 reads with the same index.
        state_nestArray_4[0] = mBinding.tvStateNest1;
        state_nestArray_4[1] = mBinding.tvStateNest2;
        state_nestArray_4[2] = mBinding.tvStateNest3;
        state_nestArray_4[3] = mBinding.tvStateNest4;
        state_nestArray_4[4] = mBinding.tvStateHook;
        // Progress dialog for waypoint upload, shown by case 300. Style 1 is
        // ProgressDialog.STYLE_HORIZONTAL, so setMax and setProgress show a count of uploaded
        // items; touching outside cannot dismiss it, but back and the button can.
        this.sendmissProgessdlg = new ProgressDialog(this);
        this.sendmissProgessdlg.setTitle(null);
        this.sendmissProgessdlg.setIcon(null);
        this.sendmissProgessdlg.setMessage(getResources().getString(R.string.catchx_task_uploading));
        this.sendmissProgessdlg.setProgressStyle(1);
        this.sendmissProgessdlg.setCancelable(true);
        this.sendmissProgessdlg.setCanceledOnTouchOutside(false);
        this.sendmissProgessdlg.setProgressDrawable(getResources().getDrawable(R.drawable.catchx_load_msg_progress));
        // -2 is DialogInterface.BUTTON_NEGATIVE; this button only hides the dialog.
        this.sendmissProgessdlg.setButton(-2, getResources().getString(R.string.catchx_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                sendmissProgessdlg.dismiss();
            }
        });
        // The history-point checkbox is enabled here and showView never touches it, so it stays
        // usable whatever the connection state.
        FlyConfig.setBtnEnable(mBinding.cbPoint, true);
        this.initView();
        initObserver();
    }

    /**
     * Asks for storage and location permissions. The second callback argument is true only when
     * every requested permission was granted, so a partial grant opens showPermissionDialog.
     */
    private void initPermission() {
        XXPermissions.with(this)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .permission(Permission.ACCESS_COARSE_LOCATION)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> list, boolean b) {
                        if (!b) {
                            showPermissionDialog();
                        }
                    }
                });
    }

    /**
     * A prompt that can only be left through its two buttons: settings opens the system permission
     * page for the two location permissions, cancel closes this activity, and either way the layer
     * is dismissed.
     */
    private void showPermissionDialog() {
        AnyLayer.dialog(mContent)
                .contentView(R.layout.catchx_dialog_location)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .onClick(new Layer.OnClickListener() {
                    @Override
                    public void onClick(Layer layer, View v) {
                        if (v.getId() == R.id.setting) {
                            XXPermissions.startPermissionActivity(mContent, Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION);

                        } else if (v.getId() == R.id.cancel) {
                            finish();
                        }
                        layer.dismiss();
                    }
                }, R.id.setting, R.id.cancel)
                .show();
    }

    /**
     * Binds SharedViewModel and CatchxViewModel LiveData to views for this activity's lifecycle;
     * the missionStatus and workMode observers also release the current mission's runtime state.
     */
    private void initObserver() {
        // canRun drives the start control: when true the start area is enabled and shows the
        // normal boat icon, otherwise the greyed icon. setBounds is required because
        // setCompoundDrawables, unlike the intrinsic-bounds variant, draws with the bounds the
        // drawable already has.
        mShared.canRun.observe(this, aBoolean -> {
            Drawable top;
            if (aBoolean) {
                mBinding.linStart.setEnabled(true);
                top = getResources().getDrawable(R.mipmap.img_ship_big_boat);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            } else {
                top = getResources().getDrawable(R.mipmap.img_ship_big_boat_1);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                mBinding.linStart.setEnabled(false);
            }
            mBinding.btnStart.setCompoundDrawables(null, top, null, null);
        });
        // Enabled home shows full opacity 255; disabled uses 100, about 39 percent.
        mShared.homeBtn.observe(this, aBoolean -> {
            if (aBoolean) {
                mBinding.home.getBackground().setAlpha(255);
            } else {
                mBinding.home.getBackground().setAlpha(100);
            }
            mBinding.home.setEnabled(aBoolean);
        });
        // homeMode only swaps the home button artwork to its pressed look while setHome's
        // point-picking mode is active.
        mShared.homeMode.observe(this, aBoolean -> {
            if (aBoolean) {
                mBinding.home.setBackground(getDrawable(R.mipmap.img_ship_menu_right_home_press));
            } else {
                mBinding.home.setBackground(getDrawable(R.mipmap.img_ship_menu_right_home_normal));
            }
        });
        // Status 0 means no mission chosen; the checkboxes set it when unchecked. The old mission
        // resets its nests and hook, re-runs checkRun and releases before it is dropped, and the
        // circle and start button are turned off. Statuses 1, 2 and 3 come from the cast checkbox,
        // toMultiPoint and toAreaPoint.
        mShared.missionStatus.observe(this, status -> {
            if (status == 0) {
                if (mShared.mission.getValue() != null) {
                    mShared.mission.getValue().resetNestHook();
                    mShared.mission.getValue().checkRun();
                    mShared.mission.getValue().release();
                }
                mShared.setShowCircle(false);
                mShared.setCanRun(false);
                mShared.mission.setValue(null);
            }
        });
        // mSetting enables or disables the settings entry and swaps its icon; showView, case 102,
        // case 501 and the mission checkboxes set it.
        mViewModel.mSetting.observe(this, setting -> {
            if (setting) {
                mBinding.imgSetting.setImageResource(R.mipmap.catchx_setting_normal);
            } else {
                mBinding.imgSetting.setImageResource(R.mipmap.catchx_setting_disabled);
            }
            mBinding.settingLayout.setEnabled(setting);
            mBinding.settingLayout.setClickable(setting);
        });
        // Modes 0 and 11, which case 102 labels manual and return, free the current mission's
        // runtime state without dropping the mission. Case 102 stores the mode only when it
        // changes, so this runs once per switch.
        mShared.workMode.observe(this, mode -> {
            if (mode == 0 || mode == 11) {
                if (mShared.mission.getValue() != null) {
                    mShared.mission.getValue().release();
                    mShared.mission.getValue().resetNestHook();
                    mShared.mission.getValue().checkRun();
                }
            }
        });
    }


    /**
     * Both view models are activity-scoped, so fragments of this activity that request the same
     * classes receive the same instances.
     */
    @Override
    @SuppressLint("FragmentLiveDataObserve")
    protected void initViewModel() {
        mViewModel = getActivityScopeViewModel(CatchxViewModel.class);
        mShared = getActivityScopeViewModel(SharedViewModel.class);
    }

    /**
     * Binds the layout's vm variable to mViewModel and its click variable to a ClickProxy, whose
     * public methods serve as the layout's click targets.
     */
    @Override
    protected DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.catchx_activity_catchx, BR.vm, mViewModel)
                .addBindingParam(BR.click, new ClickProxy());
    }

    /**
     * The index passed to the previous showView call; index 6 reads it to tell whether the boat
     * came straight from the return view 5.
     */
    private int lastCatchxState = -1;
    private boolean isStopMission = false;

    /**
     * Applies a connection or mode state to the controls: 0 disconnected, 2 connecting, 1
     * connected, 4 manual, 5 return, 6 stop, and 3 changes nothing past the common part. That
     * common part, when connected, locks quit, settings, home and manual cast while a mission runs
     * and unlocks quit and manual cast otherwise.
     */
    private void showView(int index) {
        if (Define.uavConnected) {
            if (Define.getIns().workstat == WORKSTAT.WORK_ING) {
                FlyConfig.setLinBtnEnable(mBinding.linQuit, mBinding.tvQuit, false);
                mViewModel.setSetting(false);
                FlyConfig.setBtnEnable(mBinding.home, false);
                FlyConfig.setBtnEnable(mBinding.cbManualCast, false);
            } else {
                FlyConfig.setLinBtnEnable(mBinding.linQuit, mBinding.tvQuit, true);
                FlyConfig.setBtnEnable(mBinding.cbManualCast, true);
            }
        }
        // Besides resetting the readouts, this clears Define.uavConnected, so the click handlers
        // that check it refuse to act until case 102 reports a connection again.
        if (index == 0) { //连接失败
            mBinding.tvShipState.setText(getResources().getString(R.string.catchx_connection_fail));
            mBinding.linTopLeft.setBackground(getDrawable(R.drawable.catchx_banner_bg_left));
            mBinding.tvSatellite.setText("N/A");
            mBinding.tvBatteryPercent.setText("N/A");
            mBinding.shipspeed.setText("N/A");
            mBinding.distance.setText("N/A");
            Drawable ekfTop = getResources().getDrawable(R.mipmap.img_top_ship_battery_0);
            ekfTop.setBounds(0, 0, ekfTop.getMinimumWidth(), ekfTop.getMinimumHeight());
            //提供一个上下左右的图标
            mBinding.tvBatteryPercent.setCompoundDrawables(ekfTop, null, null, null);
            Define.uavConnected = false;
            mViewModel.setSetting(false);
            FlyConfig.setBtnEnable(mBinding.cbMission, false);
            FlyConfig.setBtnEnable(mBinding.cbSonar, false);
            FlyConfig.setBtnEnable(mBinding.cbSwitchlight, false);
            FlyConfig.setBtnEnable(mBinding.btnReturn, false);
            FlyConfig.setBtnEnable(mBinding.btnStop, false);
            FlyConfig.setBtnEnable(mBinding.home, false);
            FlyConfig.setBtnEnable(mBinding.cbManualCast, false);
            FlyConfig.setLinBtnEnable(mBinding.linQuit, mBinding.tvQuit, true);
        } else if (index == 2) {  //连接中
            FlyConfig.setBtnEnable(mBinding.cbMission, false);
            FlyConfig.setBtnEnable(mBinding.cbSonar, false);
            FlyConfig.setBtnEnable(mBinding.cbSwitchlight, false);
            FlyConfig.setBtnEnable(mBinding.btnReturn, false);
            FlyConfig.setBtnEnable(mBinding.btnStop, false);
            FlyConfig.setBtnEnable(mBinding.home, false);
            FlyConfig.setBtnEnable(mBinding.cbManualCast, false);
        } else if (index == 1) { //连接成功
            FlyConfig.setBtnEnable(mBinding.cbMission, true);
            FlyConfig.setBtnEnable(mBinding.cbSonar, true);
            mViewModel.setSetting(true);
            mBinding.linTopLeft.setBackground(getDrawable(R.drawable.catchx_banner_bg_right));
            if (mShared.mission.getValue() != null) {
                mViewModel.setSetting(false);
                if (Define.getIns().workstat == WORKSTAT.WORK_ING) {
                    FlyConfig.setBtnEnable(mBinding.cbMission, false);
                    FlyConfig.setBtnEnable(mBinding.cbSonar, false);
                } else {
                    if (mShared.mission.getValue() instanceof CastMission) {
                        FlyConfig.setBtnEnable(mBinding.cbSonar, false);
                    } else {
                        FlyConfig.setBtnEnable(mBinding.cbMission, false);
                    }
                }
            } else {
                mViewModel.setSetting(true);
            }
            FlyConfig.setBtnEnable(mBinding.btnReturn, true);
            FlyConfig.setBtnEnable(mBinding.btnStop, true);
            FlyConfig.setBtnEnable(mBinding.cbSwitchlight, true);
            // Home is usable only when idle with a mission that has no points yet. Example: a
            // chosen mission with 0 points enables home; once getPointSize returns 1, home is
            // disabled.
            if (Define.getIns().workstat == WORKSTAT.WORK_ING) {
                mShared.setCanRun(false);
                FlyConfig.setBtnEnable(mBinding.cbManualCast, false);
                FlyConfig.setBtnEnable(mBinding.home, false);
            } else {
                FlyConfig.setBtnEnable(mBinding.cbManualCast, true);
                if (mShared.mission.getValue() != null) {
                    if (mShared.mission.getValue().getPointSize() > 0) {
                        FlyConfig.setBtnEnable(mBinding.home, false);
                    } else {
                        FlyConfig.setBtnEnable(mBinding.home, true);
                    }
                    mShared.mission.getValue().checkRun();
                } else {
                    FlyConfig.setBtnEnable(mBinding.home, false);
                }
            }
        } else if (index == 3) {

        } else if (index == 4) { //手动模式
            if (Define.getIns().workstat == WORKSTAT.WORK_ING) {
                setHandState();
            }
            resetHome();
            Define.usestop = false;
            mBinding.btnStop.setBackground(getDrawable(R.mipmap.img_ship_menu_right_stop_normal));
            if (mShared.mission.getValue() != null) {
                if (mShared.mission.getValue() instanceof CastMission) {
                    FlyConfig.setBtnEnable(mBinding.cbMission, true);
                    FlyConfig.setBtnEnable(mBinding.cbSonar, false);
                } else {
                    FlyConfig.setBtnEnable(mBinding.cbMission, false);
                    FlyConfig.setBtnEnable(mBinding.cbSonar, true);
                }
            }
        } else if (index == 5) { //返航模式
            if (!Define.getIns().isPhoneRtl) {
                setHandState();
                resetHome();
                Define.usestop = false;
                mBinding.btnStop.setBackground(getDrawable(R.mipmap.img_ship_menu_right_stop_normal));
            } else {
                Define.getIns().isPhoneRtl = false;
                if (mShared.mission.getValue() != null) {
                    FlyConfig.setBtnEnable(mBinding.home, true);
                } else {
                    FlyConfig.setBtnEnable(mBinding.home, false);
                }
            }
            // Quit stays locked while a mission still counts as running; manual cast is re-enabled
            // either way, and the checkbox rule below matches index 4.
            if (Define.getIns().workstat == WORKSTAT.WORK_ING) {
                FlyConfig.setLinBtnEnable(mBinding.linQuit, mBinding.tvQuit, false);
            } else {
                FlyConfig.setLinBtnEnable(mBinding.linQuit, mBinding.tvQuit, true);
            }
            FlyConfig.setBtnEnable(mBinding.cbManualCast, true);
            if (mShared.mission.getValue() != null) {
                if (mShared.mission.getValue() instanceof CastMission) {
                    FlyConfig.setBtnEnable(mBinding.cbMission, true);
                    FlyConfig.setBtnEnable(mBinding.cbSonar, false);
                } else {
                    FlyConfig.setBtnEnable(mBinding.cbMission, false);
                    FlyConfig.setBtnEnable(mBinding.cbSonar, true);
                }
            }
        } else if (index == 6) { //停止模式
            if (lastCatchxState == 5) {
                if (Define.getIns().workstat == WORKSTAT.WORK_ING) {
                    if (mShared.mission.getValue() != null) {
                        FlyConfig.setBtnEnable(mBinding.home, true);
                    }
                }
            }
        }
        // Recorded for every index, including 0 and 3.
        lastCatchxState = index;
    }

    /**
     * Connected shows the wifi drawable at the image level held in Define.wifiPower; disconnected
     * shows the empty wifi icon.
     */
    private void showWifiStatus(boolean status) {
        if (status) {
            mBinding.imgConnect.setImageResource(R.drawable.level_wifi);
            mBinding.imgConnect.setImageLevel(Define.getIns().wifiPower);
        } else {
            mBinding.imgConnect.setImageResource(R.mipmap.nav_wifi_0);
        }
    }

    /**
     * Returns the screen to ready after a mission was interrupted: the mission releases and
     * re-checks, any single dialog closes and Define.havedlg resets, workstat becomes ready, the
     * start button turns off and the other controls are re-enabled. Home is enabled only when a
     * mission exists.
     */
    private void setHandState() {
        if (mShared.mission.getValue() != null) {
            FlyConfig.setBtnEnable(mBinding.home, true);
            mShared.mission.getValue().release();
            mShared.mission.getValue().checkRun();
        } else {
            FlyConfig.setBtnEnable(mBinding.home, false);
        }
        Define.havedlg = 0;
        SingleDialog.disDialog();
        Define.getIns().workstat = WORKSTAT.WORK_READLY;
        mShared.setCanRun(false);
        FlyConfig.setBtnEnable(mBinding.cbMission, true);
        FlyConfig.setBtnEnable(mBinding.cbSonar, true);
        FlyConfig.setBtnEnable(mBinding.cbSwitchlight, true);
        FlyConfig.setBtnEnable(mBinding.btnReturn, true);
        FlyConfig.setBtnEnable(mBinding.btnStop, true);
        FlyConfig.setBtnEnable(mBinding.cbManualCast, true);
        FlyConfig.setLinBtnEnable(mBinding.linQuit, mBinding.tvQuit, true);
        FlyConfig.setTextEnable(mBinding.btnLog, true);
        // tvReset is re-enabled through post, as in case 502, so it runs on the view's thread
        // after the current work.
        mBinding.tvReset.post(new Runnable() {
            @Override
            public void run() {
                mBinding.tvReset.setAlpha(1f);
                mBinding.tvReset.setEnabled(true);
            }
        });
    }


    /**
     * Dispatches every numbered message posted by the socket, other code and this activity. The
     * Handler(Callback) constructor binds to the Looper of the creating thread, here the main
     * thread building the activity, so every case may touch views. Returning false lets
     * Handler.handleMessage run too, which is not overridden and does nothing.
     */
    @SuppressLint("HandlerLeak")
    public Handler uihandler = new Handler(new Handler.Callback() {
        @SuppressLint({"SetTextI18n", "DefaultLocale"})
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // arg1 is 1 for connected and 0 for lost; arg2 carries the boat's mode number,
                // with 0 manual, 5 stop, 10 auto and 11 return as handled below.
                case 102: //1连接成功 0连接失败
                    if (msg.arg1 == 1) {
                        showWifiStatus(true);
                        // Entering this screen mid-mission keeps settings locked.
                        if (Define.getIns().workstat == WORKSTAT.WORK_ING) {
                            mViewModel.setSetting(false);
                        }
                        // One-time work after a (re)connection: lock settings, show the settings
                        // guide if it never ran, reset the home marker, fetch the home point when
                        // idle, refresh the controls, announce the connection and query the boat's
                        // version.
                        if (isplaying) {
                            isplaying = false;
                            isGPS = true;
                            mViewModel.setSetting(false);
                            // The guide runs only when no guide is active and flag 1 is 0, and the
                            // flag is set to 1 at once so reconnects during this session do not
                            // repeat it. Its next step opens settings and starts the settings
                            // fragment's learner-mode guide.
                            if (!GuideCatchx.isGuide && GuideCatchx.getGuideFlag(1) == 0) {
                                GuideCatchx.setGuideFlag(1, 1);
                                GuideCatchx.catchXGuideSetting(CatchXActivity.this, mBinding.settingLayout, new GuideClickNextListener() {
                                    @Override
                                    public void onNextClick(Controller controller) {
                                        mBinding.settingLayout.performClick();
                                        settingShipFragment.guideLearnerMode();
                                    }

                                    @Override
                                    public void onSkipClick(Controller controller) {

                                    }
                                });
                            }
                            resetHome();
                            if (Define.getIns().workstat != WORKSTAT.WORK_ING) {
                                mavlinkTcpSocket.getHome(new IMavlinkAck() {
                                    @Override
                                    public void ackReturn(boolean isAck) {
                                        // The ack can arrive after the screen has closed, and then
                                        // nothing more is done.
                                        if (isFinishing()) {
                                            return;
                                        }
                                        // The pending-ack timer is stopped and dropped so
                                        // clickStop, toReturn and toStart do not see this request
                                        // as still outstanding.
                                        if (mavlinkTcpSocket.timerMavlink != null) {
                                            mavlinkTcpSocket.timerMavlink.stop();
                                            mavlinkTcpSocket.timerMavlink = null;
                                        }
                                        // The ack arrives on the socket's thread: the Dialog is
                                        // built on the main thread.
                                        if (!isAck) {
                                            runOnUiThread(() -> {
                                            Dialog dialog = new Dialog(CatchXActivity.this);
                                            SimpleDialog.NoticeCommonDialog("友情提示", getResources().getString(R.string.catchx_failed_obtain_home_point), dialog, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            });
                                        }
                                    }
                                });
                            }
                            showView(1);
                            TTSUtils.getInstance(mContent).playVoice("boat_connected", null);
                            mavlinkTcpSocket.getUavVersion();
                        }
                        // LiveData notifies observers on every setValue even with an equal value,
                        // so the mode is stored only when it differs or none was stored yet; that
                        // keeps the workMode observer from releasing the mission on every report.
                        if (null != mShared.workMode.getValue()) {
                            if (msg.arg2 != mShared.workMode.getValue()) {
                                mShared.setWorkMode(msg.arg2);
                            }
                        } else {
                            mShared.setWorkMode(msg.arg2);
                        }
                        // Maps the mode number to the status text and view state; any mode not
                        // listed shows the hold text and leaves the controls as they are.
                        switch (msg.arg2) {
                            case 0: //MANUAL
                                showView(4);
                                mBinding.tvShipState.setText(getResources().getString(R.string.catchx_connection_success_mode_manual));
                                break;
                            case 5: //停止
                                mBinding.tvShipState.setText(getResources().getString(R.string.catchx_connection_success_mode_stop));
                                showView(6);
                                break;
                            case 10: //AUTO
                                showView(3);
                                mBinding.tvShipState.setText(getResources().getString(R.string.catchx_connection_success_mode_auto));
                                break;
                            case 11: //RTL
                                mBinding.tvShipState.setText(getResources().getString(R.string.catchx_connection_success_mode_rtl));
                                showView(5);
                                break;
                            default:
                                mBinding.tvShipState.setText(getResources().getString(R.string.catchx_connection_success_mode_hold));
                                break;
                        }
                    } else {  //连接失败
                        // Lost connection: the voice plays only on the first failure after being
                        // connected, the controls fall back to the disconnected view, and an
                        // upload in progress is cancelled with a toast and message 111 with arg1
                        // 1, which enables the start button and disables home.
                        showWifiStatus(false);
                        if (!isplaying) {
                            TTSUtils.getInstance(mContent).playVoice("boat_disconnected", null);
                        }
                        isplaying = true;
                        showView(0);
                        mBinding.ekfInfo.setVisibility(View.GONE);
                        mBinding.cbSonar.setEnabled(true);
                        mBinding.cbSwitchlight.setEnabled(true);
                        mBinding.tvShipState.setText(getResources().getString(R.string.catchx_connection_fail));
                        Define.uavConnected = false;
                        mViewModel.setSetting(false);
                        FlyConfig.setBtnEnable(mBinding.home, false);
                        mShared.setCanRun(false);
                        if (sendmissProgessdlg.isShowing()) {
                            sendmissProgessdlg.cancel();
                            Toast.makeText(CatchXActivity.this, "Upload failed", Toast.LENGTH_SHORT).show();
                            Define.SendMainHanderMsg(111, 1, 0);
                        }
                        // Drops any pending-ack timer so commands are not refused as outstanding
                        // after reconnecting.
                        mavlinkTcpSocket.timerMavlink = null;
                    }
                    break;
                // arg1 is the satellite count and arg2 the speed in hundredths of a metre per
                // second. Example: arg2 153 shows "1.53m/s"; zero or negative shows "0.00m/s".
                case 104:
                    mBinding.tvSatellite.setText(String.valueOf(msg.arg1));
                    mBinding.shipspeed.setText(String.format("%.2fm/s", msg.arg2 > 0 ? (float) msg.arg2 / 100f : 0));
                    if (Integer.parseInt(String.valueOf(msg.arg1)) < 1) { //无卫星数据
                        showView(1);
                        isGPS = true;
                    } else {
                        if (isGPS) {
                            showView(1);
                        }
                        isGPS = false;
                    }
                    break;
                // voltage_battery is in millivolts and is shown in volts with two decimals, so
                // 11400 becomes "11.40V".
                case 105: //电池电量
                    final msg_sys_status sysStatus = (msg_sys_status) msg.obj;
                    byte batteryPercent = sysStatus.battery_remaining;
                    final int voltage = sysStatus.voltage_battery;
                    // 电量低 自动返航
                    if (lowRtl) {
                        // Each report at or below the stored threshold schedules a recheck one
                        // second later on the main thread that counts the captured voltage again.
                        // Example: four low reports in a row give counts 1 to 4, and the fourth,
                        // exceeding 3, starts the return once with a voice alert; a report above
                        // the threshold in between resets the count to 0.
                        if (voltage / 1000f <= PrefManager.getInstance().getCatchXLowVoltageElectricity()) {
                            Flowable.timer(1, TimeUnit.SECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) throws Exception {
                                            if (voltage / 1000f <= PrefManager.getInstance().getCatchXLowVoltageElectricity()) {
                                                lowVoltage_count++;
                                            }
                                            if (lowVoltage_count > 3 && lowRtl) {
                                                lowRtl = false;
                                                // Closes any open single dialog before the automatic
                                                // return and passes false, so underMissionRtl does
                                                // not post the returning voice of case 700; the
                                                // low-battery voice plays instead.
                                                Define.havedlg = 0;
                                                SingleDialog.disDialog();
                                                underMissionRtl(false);
                                                TTSUtils.getInstance(mContent).playVoice("boat_battery_lowest", null);
                                            }
                                        }
                                    });
                        } else {
                            lowVoltage_count = 0;
                        }
                    }
                    mBinding.tvBatteryPercent.setText(String.format("%.2fV", (voltage > 0 ? (float) voltage / 1000f : 0)));
                    Drawable ekfTop = null;
                    // Icon bands in volts: above 11.5 shows level 5, above 11.1 up to 11.5 level
                    // 4, above 10.9 up to 11.1 level 3, and 10.9 or less level 2. Example: 11.40 V
                    // falls in the level-4 band.
                    double voltageV = voltage / 1000f;
                    if (voltageV > 11.5) {
                        ekfTop = getResources().getDrawable(R.mipmap.img_top_ship_battery_5);
                    } else if (voltageV > 11.1 && voltageV <= 11.5) {
                        ekfTop = getResources().getDrawable(R.mipmap.img_top_ship_battery_4);
                    } else if (voltageV > 10.9 && voltageV <= 11.1) {
                        ekfTop = getResources().getDrawable(R.mipmap.img_top_ship_battery_3);
                    } else if (voltageV <= 10.9) {
                        ekfTop = getResources().getDrawable(R.mipmap.img_top_ship_battery_2);
                    }
                    ekfTop.setBounds(0, 0, ekfTop.getMinimumWidth(), ekfTop.getMinimumHeight());
                    //提供一个上下左右的图标
                    mBinding.tvBatteryPercent.setCompoundDrawables(ekfTop, null, null, null);
                    break;
                // Publishes the boat state for observers and shows its straight-line distance from
                // homePosition in metres with two decimals, so 2.4 shows "2.40m". Once an
                // app-requested return is within 3 m of home, home is re-enabled for a chosen
                // mission and 502 ends the run.
                case 106:
                    mShared.setUavCatchx(define.uavCatchx);
                    DecimalFormat fnum = FlyConfig.getFormatNumber("0.00");
                    float distance = AMapUtils.calculateLineDistance(define.uavCatchx.pos, mShared.homePosition.getValue());
                    mBinding.distance.setText(fnum.format(distance) + "m");
                    if (distance < 3.0f && Define.getIns().isPhoneRtl) {
                        if (mShared.mission.getValue() != null) {
                            FlyConfig.setBtnEnable(mBinding.home, true);
                        }
                        Define.SendMainHanderMsg(502, 0, 0);
                    }
                    break;
                // The received position is converted with ConverterUtil.gpsToGeo before it is
                // stored, so homePosition holds map coordinates; sendHomeCommand passes a map
                // position through ConverterUtil.delta before sending it to the boat.
                case 108://存储homePosition
                    LatLng pos = (LatLng) msg.obj;
                    DPoint dPoint = ConverterUtil.gpsToGeo(mContent, pos.latitude, pos.longitude);
                    mShared.setHomePosition(new LatLng(dPoint.getLatitude(), dPoint.getLongitude()));
                    break;
                // arg1 3 only disables home; 1 enables start and disables home; any other value
                // disables start and enables home.
                case 111://1可运行状态, 3使Home按钮禁用
                    if (msg.arg1 == 3) {
                        FlyConfig.setBtnEnable(mBinding.home, false);
                    } else if (msg.arg1 == 1) {
                        mShared.setCanRun(true);
                        FlyConfig.setBtnEnable(mBinding.home, false);
                    } else {
                        mShared.setCanRun(false);
                        FlyConfig.setBtnEnable(mBinding.home, true);
                    }
                    break;
                // compass_variance falls in three bands: below 0.5 green, 0.5 to 0.8 yellow, above
                // 0.8 red. Green and yellow stop any pending countdown. Red applies only while
                // isCompassIng is false: it starts a countdown if none is pending, shows the
                // prompt once per screen unless the stored preference for this layout is set, and
                // turns the dot red.
                case 112:
                    msg_ekf_status_report msgEkfStatusReport = (msg_ekf_status_report) msg.obj;
                    mBinding.ekfInfo.setVisibility(View.VISIBLE);
                    if (msgEkfStatusReport.compass_variance < 0.5) {
                        if (commonThread != null) {
                            commonThread.setStartSleep(false);
                            commonThread = null;
                        }
                        mBinding.ekfInfo.setImageResource(R.drawable.catchx_ekf_round_green);
                    } else if (msgEkfStatusReport.compass_variance >= 0.5 && msgEkfStatusReport.compass_variance <= 0.8) {
                        if (commonThread != null) {
                            commonThread.setStartSleep(false);
                            commonThread = null;
                        }
                        mBinding.ekfInfo.setImageResource(R.drawable.catchx_ekf_round_yellow);
                    } else if (msgEkfStatusReport.compass_variance > 0.8) {
                        if (!define.uavCatchx.isCompassIng()) {
                            if (commonThread == null) {
                                commonThread = new CommonThread();
                                final CommonThread countdown = commonThread;
                                // The first countdown is 10 and later ones 60, in CommonThread's
                                // units, once the voice has played.
                                if (!isekfVideo) {
                                    commonThread.setSumcountdown(10);
                                } else {
                                    commonThread.setSumcountdown(60);
                                }
                                commonThread.setStartSleep(true);
                                // The callback runs on the countdown thread: the voice plays
                                // from the main thread.
                                commonThread.setCountDownInter(() -> {
                                    if (!define.uavCatchx.isCompassIng()) {
                                        if (!isekfVideo) {
                                            isekfVideo = true;
                                        }
                                        runOnUiThread(() -> {
                                            TTSUtils.getInstance(mContent).playVoice("boat_ekf", null);
                                            if (commonThread == countdown) {
                                                commonThread = null;
                                            }
                                        });
                                    }
                                });
                                commonThread.start();
                            }
                            if (!ekf_show) {
                                ekf_show = true;
                                if (FlyConfig.getIns().WORKFLAG_2 == WORKFLAG.WORK_CATCHX_2) {
                                    // The preference key differs per layout, so the prompt setting
                                    // for two-bay and four-bay boats is kept apart.
                                    if (!PrefManager.getInstance().getCatchXEkfPrompt("EKF_CATCHX_2")) {
                                        SimpleDialog.showEkfPromptDailg(mContent);
                                    }
                                } else {
                                    if (!PrefManager.getInstance().getCatchXEkfPrompt("EKF_CATCHX_4")) {
                                        SimpleDialog.showEkfPromptDailg(mContent);
                                    }
                                }
                            }
                            mBinding.ekfInfo.setImageResource(R.drawable.catchx_ekf_round_red);
                        }
                    }
                    break;
                // Saves the boat's current position as a history point with a random key, type 2
                // and device type 21, with create and update times set to now; the insert runs on
                // this handler's thread.
                case 113:
                    String key = UUID.randomUUID().toString();
                    PointEntity pointEntity = new PointEntity();
                    pointEntity.key = key;
                    pointEntity.userId = UserManager.INSTANCE.getUserId();
                    pointEntity.latitude = Define.getIns().uavCatchx.pos.latitude;
                    pointEntity.longitude = Define.getIns().uavCatchx.pos.longitude;
                    pointEntity.type = 2; // 2 表示历史数据
                    pointEntity.deviceType = 21;//表示catchX
                    pointEntity.createTime = System.currentTimeMillis();
                    pointEntity.updateTime = System.currentTimeMillis();
                    TelrolioDatabase.getInstance(CatchXActivity.this).pointEntityDao().insertPoint(pointEntity);
                    break;
                // Replaces the loading dialog's message with the current-location text when a
                // loading dialog exists.
                case 118:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //提示语
                            if (dialogLoading != null) {
                                LoadingDialog.updateMsg(dialogLoading, CatchXActivity.this.getResources().getString(R.string.catchx_current_location_info));
                            }
                        }
                    });
                    break;
                // Closes the loading dialog, cancels its Timer and timerTask, then drops them so
                // they are not cancelled twice; with no dialog nothing happens.
                case 120:
                    if (dialogLoading != null) {
                        dialogLoading.cancel();
                        if (timerLoading != null) {
                            timerLoading.cancel();
                            timerLoading = null;
                        }
                        if (timerTask != null) {
                            timerTask.cancel();
                            timerTask = null;
                        }
                    }
                    break;
                // Starts the waypoint upload: resets the progress dialog to the mission size,
                // sends the mode command with mode 5, which case 102 labels stop, writes the
                // mission's list and sets the retry budget to 4. It reads mShared.mission without
                // a check, so a mission must be set when 300 is posted.
                case 300:
                    if (sendmissProgessdlg.isShowing()) {
                        sendmissProgessdlg.cancel();
                    }
                    sendmissProgessdlg.setMax(mShared.mission.getValue().getMissionSize());
                    sendmissProgessdlg.show();
                    sendmissProgessdlg.setProgress(1);
                    Define.SendCommand(176, 01, 05, 00, 00, null);
                    Define.mavlinkTcpSocket.startWirteWp(mShared.mission.getValue().getMissionList());
                    uploadcount = 4;
                    break;
                // arg1 is the current upload position, out of the mission size set as the maximum.
                case 310://正在上传航点
                    sendmissProgessdlg.setProgress(msg.arg1);
                    break;
                // arg1 0 asks the mission to run again through runMiss while uploadcount is below
                // 10; any other arg1 counts down the budget from case 300 and, while it stays
                // above zero, retries the same list one second later. With no mission nothing
                // happens.
                case 311://上传失败
                    if (mShared.mission.getValue() != null) {
                        if (msg.arg1 == 0) {
                            if (uploadcount < 10) {
                                mShared.mission.getValue().runMiss(mContent);
                            } else {
                                if (sendmissProgessdlg.isShowing()) {
                                    sendmissProgessdlg.cancel();
                                }
                                Toast.makeText(mContent, mContent.getResources().getString(R.string.catchx_task_upload_failed), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (uploadcount < 10) {
                                uploadcount--;
                                if (uploadcount > 0) {
                                    if (sendmissProgessdlg.isShowing()) {
                                        sendmissProgessdlg.cancel();
                                    }
                                    // The retry is posted one second later on uihandler, so other
                                    // queued messages are still handled during that second.
                                    final MissInc retryMission = mShared.mission.getValue();
                                    // The retry uses the mission captured at failure time, so its
                                    // size and list stay the same even if mShared.mission changes
                                    // during that second.
                                    uihandler.postDelayed(() -> {
                                        sendmissProgessdlg.setMax(retryMission.getMissionSize());
                                        sendmissProgessdlg.show();
                                        sendmissProgessdlg.setProgress(1);
                                        Define.mavlinkTcpSocket.startWirteWp(retryMission.getMissionList());
                                    }, 1000);
                                } else {
                                    if (sendmissProgessdlg.isShowing()) {
                                        sendmissProgessdlg.cancel();
                                    }
                                    Toast.makeText(mContent, mContent.getResources().getString(R.string.catchx_task_upload_failed), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (sendmissProgessdlg.isShowing()) {
                                    sendmissProgessdlg.cancel();
                                }
                                Toast.makeText(mContent, mContent.getResources().getString(R.string.catchx_task_upload_failed), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
                // Announces completion, then posts 502 so the shared end-of-run reset runs after
                // this message.
                case 400: //任务完成
                    Toast.makeText(mContent, getResources().getString(R.string.catchx_task_finish), Toast.LENGTH_SHORT).show();
                    Define.SendMainHanderMsg(502, 0, 0);
                    TTSUtils.getInstance(mContent).playVoice("boat_mission_complete", null);
                    break;
                // The mission has started: low-voltage return is re-armed, pause and app-return
                // flags are cleared, workstat is set to running, perseq is reset for case 600, log
                // sampling starts and every control that could change the mission is locked. It
                // reads mShared.mission without a check, so a mission must exist.
                case 501: //执行任务
                    Toast.makeText(CatchXActivity.this, "任务已执行", Toast.LENGTH_SHORT).show();
                    lowRtl = true;
                    Define.getIns().isPhoneRtl = false;
                    Define.usestop = false;
                    mBinding.tvReset.setAlpha(0.5f);
                    mBinding.tvReset.setEnabled(false);
                    FlyConfig.setBtnEnable(mBinding.cbMission, false);
                    FlyConfig.setBtnEnable(mBinding.cbSonar, false);
                    FlyConfig.setBtnEnable(mBinding.btnStop, true);
                    mBinding.btnStop.setBackground(getDrawable(R.mipmap.img_ship_menu_right_stop_normal));
                    mShared.mission.getValue().dismissDelete();
                    Define.getIns().workstat = WORKSTAT.WORK_ING;
                    Define.perseq = 0;
                    mBinding.cbSonar.setEnabled(false);
                    FlyConfig.setBtnEnable(mBinding.home, false);
                    startDispose();
                    FlyConfig.setLinBtnEnable(mBinding.linQuit, mBinding.tvQuit, false);
                    mViewModel.setSetting(false);
                    FlyConfig.setTextEnable(mBinding.btnLog, false);
                    FlyConfig.setBtnEnable(mBinding.cbManualCast, false);
                    mShared.setCanRun(false);
                    sendmissProgessdlg.cancel();
                    isUpload = false;
                    break;
                // End of a run from any path (completion, app-return, arrival near home): ready
                // state, the mission released and re-checked and then cleared both locally and on
                // the socket, log sampling stopped and the controls unlocked.
                case 502: //任务执行结束
                    mBinding.tvReset.post(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.tvReset.setAlpha(1f);
                            mBinding.tvReset.setEnabled(true);
                        }
                    });
                    Define.usestop = false;
                    Define.getIns().workstat = WORKSTAT.WORK_READLY;
                    if (mShared.mission.getValue() != null) {
                        mShared.mission.getValue().release();
                        mShared.mission.getValue().checkRun();
                    }
                    // The checkbox rule matches showView index 4: a CastMission keeps cbMission
                    // usable and any other mission keeps cbSonar.
                    if (mShared.mission.getValue() != null) {
                        FlyConfig.setBtnEnable(mBinding.home, true);
                        if (mShared.mission.getValue() instanceof CastMission) {
                            FlyConfig.setBtnEnable(mBinding.cbMission, true);
                            FlyConfig.setBtnEnable(mBinding.cbSonar, false);
                        } else {
                            FlyConfig.setBtnEnable(mBinding.cbMission, false);
                            FlyConfig.setBtnEnable(mBinding.cbSonar, true);
                        }
                        mShared.mission.getValue().clearMission();
                        mavlinkTcpSocket.clearMission();
                    }
                    // Disposing does not call the observer's onComplete, so the end time is
                    // written here; the null check skips this when no log was started. Example: a
                    // run started 95,000 ms ago gets an end time of 95.
                    if (mSaveLogDisposable != null) {
                        mSaveLogDisposable.dispose();
                        mSaveLogDisposable = null;
                        int endTime = (int) ((System.currentTimeMillis() - createTime) / 1000);
                        TelrolioDatabase.getInstance(mContent).logEntityDao().updateLogEndTime(logId, endTime);
                    }
                    FlyConfig.setLinBtnEnable(mBinding.linQuit, mBinding.tvQuit, true);
                    FlyConfig.setTextEnable(mBinding.btnLog, true);
                    FlyConfig.setBtnEnable(mBinding.cbManualCast, true);
                    break;
                // Upload or start failed: message 111 resets the start button, and the toast shows
                // the text in obj, or the generic failure text when obj is null.
                case 503: //任务执行失败
                    isUpload = false;
                    sendmissProgessdlg.cancel();
                    Define.SendMainHanderMsg(111, 1, 0);
                    Toast.makeText(CatchXActivity.this, msg.obj != null ? String.valueOf(msg.obj) : getResources().getString(R.string.catchx_task_execution_failed), Toast.LENGTH_SHORT).show();
                    break;
                // Shows obj as a short toast; obj must be a String.
                case 505: //提示结果
                    String strmsg = (String) msg.obj;
                    ToastUtils.showShort(strmsg);
                    break;
                // A waypoint was reached, arg1 being the sequence just reported. A CastMission is
                // told the previous sequence held in perseq, other missions arg1 - 1. Example:
                // reports 1 then 3 give a non-cast mission 0 and 2, but a cast mission 0 and 1,
                // since perseq still held 1.
                case 600:
                    if (mShared.mission.getValue() instanceof CastMission) {
                        mShared.mission.getValue().reachedWP(Define.perseq);
                    } else if (mShared.mission.getValue() != null) {
                        mShared.mission.getValue().reachedWP(msg.arg1 - 1);
                    }
                    Define.perseq = msg.arg1;
                    break;
                // obj lists the bays whose state changed, and Define.castflag tells whether each
                // bay index is drawn selected. The four-bay layout indexes the view and image
                // arrays directly, so indexes must be 0 to 4; the two-bay layout handles only
                // indexes 0, 1 and 4 and ignores the rest.
                case 606:
                    List<CastPoint.Warehouse> list = (List<CastPoint.Warehouse>) msg.obj;
                    if (list != null) {
                        if (FlyConfig.getIns().WORKFLAG_2 == WORKFLAG.WORK_CATCHX_4) {
                            for (CastPoint.Warehouse state : list) {
                                if (Define.castflag[state.getIndex()]) {
                                    state_nestArray_4[state.getIndex()].setImageResource(catchx_4_state_bg_select_Array[state.getIndex()]);
                                } else {
                                    state_nestArray_4[state.getIndex()].setImageResource(catchx_4_state_bg_unselect_Array[state.getIndex()]);
                                }
                            }
                        } else {
                            for (CastPoint.Warehouse state : list) {
                                if (state.getIndex() == 0) {
                                    if (Define.castflag[state.getIndex()]) {
                                        mBinding.tvStateNest6.setImageResource(catchx_2_state_bg_select_Array[1]);
                                    } else {
                                        mBinding.tvStateNest6.setImageResource(catchx_2_state_bg_unselect_Array[1]);
                                    }
                                } else if (state.getIndex() == 1) {
                                    if (Define.castflag[state.getIndex()]) {
                                        mBinding.tvStateNest5.setImageResource(catchx_2_state_bg_select_Array[0]);
                                    } else {
                                        mBinding.tvStateNest5.setImageResource(catchx_2_state_bg_unselect_Array[0]);
                                    }
                                } else if (state.getIndex() == 4) {
                                    if (Define.castflag[state.getIndex()]) {
                                        mBinding.tvStateHook.setImageResource(catchx_2_state_bg_select_Array[2]);
                                    } else {
                                        mBinding.tvStateHook.setImageResource(catchx_2_state_bg_unselect_Array[2]);
                                    }
                                }
                            }
                        }
                    }
                    break;
                // The returning voice starts only when it is not already playing; the mission's
                // runtime state is released and the home marker reset on every 700.
                case 700:
                    if (!returnVoicePlaying) {
                        returnVoicePlaying = true;
                        TTSUtils.getInstance(mContent).playVoice("boat_retuning", new HandlerSounds() {
                            @Override
                            public void returnComplete(MediaPlayer mp, String voiceName) {
                                returnVoicePlaying = false;
                            }
                        });
                    }
                    if (mShared.mission.getValue() != null) {
                        mShared.mission.getValue().release();
                        mShared.mission.getValue().checkRun();
                    }
                    resetHome();
                    break;
                // The alarm repeats: each time it completes, 701 is posted again 2000 ms later
                // while a mission runs; once nothing runs, the repeat stops and quit is re-enabled
                // on the UI thread.
                case 701:
                    TTSUtils.getInstance(mContent).playVoice("alarm", new HandlerSounds() {
                        @Override
                        public void returnComplete(MediaPlayer mp, String voiceName) {
                            if (Define.getIns().workstat == WORKSTAT.WORK_ING) {
                                Define.SendMainHanderMsg(701, 0, 0, null, 2000);
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        FlyConfig.setLinBtnEnable(mBinding.linQuit, mBinding.tvQuit, true);
                                    }
                                });
                            }
                        }
                    });
                    break;
                // obj names a prompt; it plays only when arg1 is 1, and only the two names below
                // map to voices.
                case 702:
                    String name = (String) msg.obj;
                    if (name.equals("ct_arrive_point")) {
                        if (msg.arg1 == 1) {
                            TTSUtils.getInstance(mContent).playVoice("boat_arrive_point", null);
                        }
                    } else if (name.equals("ct_next_spot")) {
                        if (msg.arg1 == 1) {
                            TTSUtils.getInstance(mContent).playVoice("boat_next_spot", null);
                        }
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Clears every Define.castflag entry, then redraws all bay and hook images as unselected on
     * the UI thread. The four-bay branch sets the resources directly and also resets tvStateNest5
     * and tvStateNest6; the two-bay branch uses the two-bay unselected array.
     */
    private void resetNestHook() {
        for (int i = 0; i < Define.castflag.length; i++) {
            Define.castflag[i] = false;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (FlyConfig.getIns().WORKFLAG_2 == WORKFLAG.WORK_CATCHX_4) {
                    mBinding.tvStateNest1.setImageResource(R.mipmap.img_ship_nest_2);
                    mBinding.tvStateNest2.setImageResource(R.mipmap.img_ship_nest_4);
                    mBinding.tvStateNest3.setImageResource(R.mipmap.img_ship_nest_6);
                    mBinding.tvStateNest4.setImageResource(R.mipmap.img_ship_nest_8);

                    mBinding.tvStateNest5.setImageResource(R.mipmap.img_ship_nest_9);
                    mBinding.tvStateNest6.setImageResource(R.mipmap.img_ship_nest_11);

                    mBinding.tvStateHook.setImageResource(R.mipmap.img_ship_hook1);
                } else {
                    mBinding.tvStateNest5.setImageResource(catchx_2_state_bg_unselect_Array[0]);
                    mBinding.tvStateNest6.setImageResource(catchx_2_state_bg_unselect_Array[1]);

                    mBinding.tvStateHook.setImageResource(R.mipmap.img_ship_hook1);
                }
            }
        });
    }

    /**
     * Click targets bound to the layout as click; data binding calls them from view clicks on the
     * main thread.
     */
    public class ClickProxy {
        /**
         * Shows the EKF help layout; it closes by outside touch, back or its close view.
         */
        public void showEkfInfo() {
            AnyLayer.dialog(mContent)
                    .contentView(R.layout.catchx_dialog_ekf_info)
                    .backgroundDimDefault()
                    .cancelableOnTouchOutside(true)
                    .cancelableOnClickKeyBack(true)
                    .onClickToDismiss(R.id.close)
                    .show();
        }

        /**
         * Asks for confirmation only when at least one bay is flagged; otherwise nothing happens.
         */
        public void resetNestHook() {
            isResetNestHook();
        }

        /**
         * Posts a LocationEvent on EventBus; no subscriber for it is in this class.
         */
        public void toLocation() {
            EventBus.getDefault().post(new LocationEvent());
        }

        /**
         * Toggles pause. Define.usestop true means paused, so the slider offers continue; false
         * offers stop. On confirm the current rover mode is saved and mode 5 sent to pause, or the
         * saved mode is sent to resume. Example: running in mode 10, pause saves 10 and sends 5,
         * and resume sends 10 again.
         */
        public void clickStop() {
            String mIndex = "stop";
            if (Define.usestop) {
                mIndex = "continue";
            }
            resetHome();
            showValidation(getSupportFragmentManager(), mIndex, false, new SlideToUnlock() {
                @Override
                public void sliderFail(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void sliderSuccess(Dialog dialog) {
                    // Acts only while connected, and refuses while an earlier command's ack timer
                    // is still in the NNORMAL state.
                    if (Define.uavConnected && Define.uavConnected) {
                        if (mavlinkTcpSocket.timerMavlink != null && mavlinkTcpSocket.timerMavlink.getState() == AckState.NNORMAL) {
                            Toast.makeText(mContent, getResources().getString(R.string.catchx_command_wait), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Indexes 0 and 2 pause and 1 and 3 resume, split by whether a mission is
                        // chosen; usestop flips only after a successful ack.
                        int index = 0;
                        int rover_mode_r = 5;
                        if (mShared.mission.getValue() != null) {
                            if (!Define.usestop) {
                                Define.pre_rover_mode = define.rover_mode;
                                index = 0;
                            } else {
                                index = 1;
                                rover_mode_r = Define.pre_rover_mode;
                            }
                        } else {
                            if (!Define.usestop) {
                                Define.pre_rover_mode = define.rover_mode;
                                index = 2;
                            } else {
                                index = 3;
                                rover_mode_r = Define.pre_rover_mode;
                            }
                        }
                        Log.i("asdasdasdas", "finalIndex" + index);
                        // A final copy lets the anonymous ack callback read the index.
                        int finalIndex = index;

                        Define.SendCommand(176, 01, rover_mode_r, 00, 00, new IMavlinkAck() {
                            @Override
                            public void ackReturn(boolean result) {
                                if (result) {
                                    switch (finalIndex) {
                                        case 0:
                                        case 2:
                                            Define.usestop = true;
                                            break;
                                        case 1:
                                        case 3:
                                            Define.usestop = false;
                                            break;
                                    }
                                    // The ack can arrive off the main thread, so the button
                                    // updates go through runOnUiThread. Home follows the rule of
                                    // showView index 1: disabled while running, and when idle
                                    // enabled only for a mission with no points.
                                    runOnUiThread(new Runnable() {
                                        @SuppressLint({"ResourceType", "UseCompatLoadingForDrawables"})
                                        public void run() {
                                            FlyConfig.setBtnEnable(mBinding.btnStop, true);
                                            Log.i("sdasdaswe1231111", "Define.usestop==" + Define.usestop);
                                            if (Define.usestop) {
                                                mBinding.btnStop.setBackground(getDrawable(R.mipmap.img_ship_menu_right_stop_press));
                                            } else {
                                                mBinding.btnStop.setBackground(getDrawable(R.mipmap.img_ship_menu_right_stop_normal));
                                            }
                                            if (Define.getIns().workstat == WORKSTAT.WORK_ING) {
                                                mBinding.home.setBackground(getDrawable(R.mipmap.img_ship_menu_right_home_normal));
                                                FlyConfig.setBtnEnable(mBinding.home, false);
                                            } else {
                                                if (mShared.mission.getValue() != null) {
                                                    if (mShared.mission.getValue().getPointSize() > 0) {
                                                        FlyConfig.setBtnEnable(mBinding.home, false);
                                                    } else {
                                                        FlyConfig.setBtnEnable(mBinding.home, true);
                                                    }
                                                } else {
                                                    FlyConfig.setBtnEnable(mBinding.home, false);
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    // A failed ack leaves usestop unchanged, reports through a 505
                                    // toast and reapplies the home rule.
                                    Define.SendMainHanderMsg(505, 0, 0, getResources().getString(R.string.catchx_command_execution_failed));
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            if (Define.getIns().workstat == WORKSTAT.WORK_ING) {
                                                mBinding.home.setBackground(getDrawable(R.mipmap.img_ship_menu_right_home_normal));
                                                FlyConfig.setBtnEnable(mBinding.home, false);
                                            } else {
                                                if (mShared.mission.getValue() != null) {
                                                    if (mShared.mission.getValue().getPointSize() > 0) {
                                                        FlyConfig.setBtnEnable(mBinding.home, false);
                                                    } else {
                                                        FlyConfig.setBtnEnable(mBinding.home, true);
                                                    }
                                                } else {
                                                    FlyConfig.setBtnEnable(mBinding.home, false);
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            });
        }


        /**
         * Only closes the screen; onDestroy does the teardown.
         */
        public void quit() {
            finish();
        }

        /**
         * Opens the log list through its ARouter path.
         */
        public void showLog() {
            ARouter.getInstance().build("/catchx/log").navigation();
        }

        /**
         * Shows the settings fragment added hidden in initView; a tap while it is already visible
         * does nothing.
         */
        public void showSetting() {
            if (settingShipFragment.isHidden()) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.show(settingShipFragment);
                fragmentTransaction.commit();
            }
        }

        /**
         * Confirms, then returns home. While a mission runs, the mission's own rtl is used and the
         * pause state reset; otherwise underMissionRtl(true) switches modes directly and posts the
         * returning voice. Either way the mission's nests and hook are reset afterwards.
         */
        public void toReturn() {
            resetHome();
            if (Define.uavConnected) {
                if (mavlinkTcpSocket != null) {
                    showValidation(getSupportFragmentManager(), "rtl", false, new SlideToUnlock() {
                        @Override
                        public void sliderFail(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void sliderSuccess(Dialog dialog) {
                            dialog.dismiss();
                            // Unlike clickStop, the stale ack timer is dropped before refusing, so
                            // the next attempt goes through.
                            if (mavlinkTcpSocket.timerMavlink != null && mavlinkTcpSocket.timerMavlink.getState() == AckState.NNORMAL) {
                                mavlinkTcpSocket.timerMavlink = null;
                                Toast.makeText(mContent, getResources().getString(R.string.catchx_command_wait), Toast.LENGTH_LONG).show();
                                return;
                            }
                            mBinding.cbMission.setEnabled(true);
                            if (mShared.mission.getValue() != null) {
                                if (Define.getIns().workstat == WORKSTAT.WORK_ING) {
                                    Define.getIns().workstat = WORKSTAT.WORK_READLY;
                                    mBinding.btnStop.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Define.usestop = false;
                                            FlyConfig.setBtnEnable(mBinding.btnStop, true);
                                            mBinding.btnStop.setBackground(getDrawable(R.mipmap.img_ship_menu_right_stop_normal));
                                        }
                                    });
                                    mShared.mission.getValue().rtl();
                                } else {
                                    underMissionRtl(true);
                                }
                            } else {
                                underMissionRtl(true);
                            }
                            if (mShared.mission.getValue() != null) {
                                mShared.mission.getValue().resetNestHook();
                            }
                        }
                    });
                }
            }
        }

        /**
         * Start flow after the slider: recheck connection and pending acks, build the mission, set
         * WP_SPEED to 0.6 for region and multi-point or 1 for cast, and on its ack post 300 to
         * upload, first switching to mode 5 when the status text shows auto. Each failure clears
         * isUpload and dismisses the slider, and failed acks also post 503.
         */
        public void toStart() {
            if (Define.uavConnected) {
                isUpload = true;
                showValidation(getSupportFragmentManager(), "run", true, new SlideToUnlock() {
                    @Override
                    public void sliderFail(Dialog dialog) {
                        dialog.dismiss();
                        isUpload = false;
                    }

                    @Override
                    public void sliderSuccess(Dialog dialog) {
                        if (!Define.uavConnected) {
                            dialog.dismiss();
                            Toast.makeText(mContent, getResources().getString(R.string.catchx_connect_device), Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (mavlinkTcpSocket.timerMavlink != null && mavlinkTcpSocket.timerMavlink.getState() == AckState.NNORMAL) {
                            dialog.dismiss();
                            mavlinkTcpSocket.timerMavlink = null;
                            Toast.makeText(mContent, getResources().getString(R.string.catchx_command_wait), Toast.LENGTH_LONG).show();
                            return;
                        }
                        MissInc mission = mShared.mission.getValue();
                        if (mission != null) {
                            boolean isOk = mission.createMission();
                            if (isOk) {
                                float speed = 1F;
                                if (mission instanceof RegionMission) {
                                    speed = 0.6f;
                                } else if (mission instanceof MultiMission) {
                                    speed = 0.6f;
                                } else if (mission instanceof CastMission) {
                                    speed = 1f;
                                }
                                mavlinkTcpSocket.setCatchxDistanceParameter("WP_SPEED", speed, new IMavlinkAck() {
                                    @Override
                                    public void ackReturn(boolean result) {
                                        if (result) {
                                            // Auto mode is detected by comparing the status text
                                            // with the auto label that case 102 writes for mode
                                            // 10, so the check relies on that text being current.
                                            if (mBinding.tvShipState.getText().toString().equals(getResources().getString(R.string.catchx_connection_success_mode_auto))) {
                                                Define.SendCommand(176, 01, 05, 00, 00, new IMavlinkAck() {
                                                    @Override
                                                    public void ackReturn(boolean result) {
                                                        if (result) {
                                                            dialog.dismiss();
                                                            Define.SendMainHanderMsg(300, 0, 0);
                                                        } else {
                                                            isUpload = false;
                                                            Define.SendMainHanderMsg(503, 0, 0, getResources().getString(R.string.catchx_switch_mode_failed));
                                                        }
                                                        dialog.dismiss();
                                                    }
                                                });
                                            } else {
                                                dialog.dismiss();
                                                isUpload = false;
                                                Define.SendMainHanderMsg(300, 0, 0);
                                            }
                                        } else {
                                            isUpload = false;
                                            dialog.dismiss();
                                            Define.SendMainHanderMsg(503, 0, 0, getResources().getString(R.string.catchx_task_init_failed));
                                        }
                                    }
                                });
                            } else {
                                dialog.dismiss();
                                isUpload = false;
                            }
                        } else {
                            dialog.dismiss();
                            isUpload = false;
                        }
                    }
                });
            } else {
                // Without a connection only a toast is shown.
                ToastUtils.showShort(getResources().getString(R.string.catchx_point_point_no_safe));
            }
        }

        public void toSetHome() {
            setHome();
        }
    }

    /**
     * Scans all of Define.castflag; any true entry asks for slider confirmation, after which the
     * mission's nests and hook (when a mission exists) and then this screen's flags and images are
     * reset.
     */
    private void isResetNestHook() {
        boolean isReset = false;
        for (int i = 0; i < Define.castflag.length; i++) {
            if (Define.castflag[i]) {
                isReset = true;
            }
        }
        if (isReset) {
            showValidation(getSupportFragmentManager(), "reset", false, new SlideToUnlock() {
                @Override
                public void sliderFail(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void sliderSuccess(Dialog dialog) {
                    dialog.dismiss();
                    if (mShared.mission.getValue() != null) {
                        mShared.mission.getValue().resetNestHook();
                    }
                    CatchXActivity.this.resetNestHook();
                    Toast.makeText(mContent, CatchXActivity.this.getResources().getString(R.string.catchx_reset_success), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Reuses the slide dialog found by tag and sets the listener on every call, so the current
     * action receives the result. Texts are chosen by index: "run", "rtl", "stop", "continue" or
     * "reset"; only "run" passes isstart and 6, and an unknown index keeps the previous texts. The
     * dialog is shown only when not already visible.
     */
    public void showValidation(FragmentManager fm, String index, boolean isstart, SlideToUnlock listener) {
        RunCatchxDlg slideFragmentValidation = (RunCatchxDlg) fm.findFragmentByTag("SlideFragmentValidation");
        if (slideFragmentValidation == null) {
            slideFragmentValidation = new RunCatchxDlg();
        }
        slideFragmentValidation.setSlideToUnlock(listener);
        if (index.equals("run")) {
            slideFragmentValidation.setTaskItems(this, isstart, 6, getResources().getString(R.string.catchx_task_whether_run), getResources().getString(R.string.catchx_dialog_slide_to_start));
        } else if (index.equals("rtl")) {
            slideFragmentValidation.setTaskItems(this, getResources().getString(R.string.catchx_task_whether_to_return), getResources().getString(R.string.catchx_dialog_slide_to_start));
        } else if (index.equals("stop")) {
            slideFragmentValidation.setTaskItems(this, getResources().getString(R.string.catchx_task_whether_to_stop), getResources().getString(R.string.catchx_dialog_slide_to_stop));
        } else if (index.equals("continue")) {
            slideFragmentValidation.setTaskItems(this, getResources().getString(R.string.catchx_task_whether_to_continue), getResources().getString(R.string.catchx_dialog_slide_to_continue));
        } else if (index.equals("reset")) {
            slideFragmentValidation.setTaskItems(this, getResources().getString(R.string.catchx_reset_space_cast), getResources().getString(R.string.catchx_dialog_slide_to_confirm));
        }
        if (!slideFragmentValidation.isVisible()) {
            slideFragmentValidation.show(fm, "SlideFragmentValidation");
        }
    }

    /**
     * Two-step return: switch to mode 5 and, on success, to mode 11, which case 102 labels stop
     * and return. isPhoneRtl is true from here until the second ack or the first failure. Success
     * resets the stop button, posts 700 when type is true and always posts 502; any failure only
     * shows a toast.
     */
    private void underMissionRtl(final boolean type) {
        Define.getIns().workstat = WORKSTAT.WORK_READLY;
        Define.getIns().isPhoneRtl = true;
        Define.SendCommand(176, 01, 05, 00, 00, new IMavlinkAck() {
            @Override
            public void ackReturn(boolean result) {
                if (result) {
                    Define.SendCommand(176, 01, 11, 00, 00, new IMavlinkAck() {
                        public void ackReturn(boolean result) {
                            Define.getIns().isPhoneRtl = false;
                            if (result) {
                                mBinding.btnStop.post(new Runnable() {
                                    public void run() {
                                        FlyConfig.setBtnEnable(mBinding.btnStop, true);
                                        mBinding.btnStop.setBackground(getDrawable(R.mipmap.img_ship_menu_right_stop_normal));
                                    }
                                });
                                if (type) {
                                    Define.SendMainHanderMsg(700, 0, 0);
                                }
                                Define.SendMainHanderMsg(502, 0, 0);
                            } else {
                                ToastUtils.showShort(getResources().getString(R.string.catchx_command_execution_failed));
                            }
                        }
                    });
                } else {
                    Define.getIns().isPhoneRtl = false;
                    ToastUtils.showShort(getResources().getString(R.string.catchx_command_execution_failed));
                }
            }
        });
    }

    /**
     * Handles MsgToSend events on the main thread. "HomePage" runs the introduction guide and
     * marks flag 1 as finished whether it ends or is skipped; "setHome" shows the confirm-home
     * step; the three mission events run that mission type's route guide.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FragmentChildClicked(MsgToSend event) {
        if (event.getContent().equals("HomePage")) {
            GuideCatchx.catchXGuideIntroduce(mContent, new GuideClickNextListener() {
                @Override
                public void onNextClick(Controller controller) {
                    GuideCatchx.setGuideFlag(1, 2);
                }

                @Override
                public void onSkipClick(Controller controller) {
                    GuideCatchx.setGuideFlag(1, 2);
                }
            });
        } else if (event.getContent().equals("setHome")) {
            // The guide type follows the mission class, 2 cast, 3 multi-point and 4 region, with 2
            // when there is none. Tagging the animation "2" makes its end, in the lottie listener
            // of init, close the overlay and post the mission's route event.
            String guideContent = getResources().getString(R.string.catchx_guide_confim_home_point);
            int type;
            if (mShared.mission.getValue() instanceof CastMission) {
                type = 2;
            } else if (mShared.mission.getValue() instanceof MultiMission) {
                type = 3;
            } else if (mShared.mission.getValue() instanceof RegionMission) {
                type = 4;
            } else {
                type = 2;
            }
            mBinding.lottieTaskSetHome.setAnimation("anim/gesture_task_set_home_2.json");
            mBinding.lottieTaskSetHome.loop(false);
            mBinding.lottieTaskSetHome.setTag("2");
            GuideCatchx.catchXGuideTaskSetHome(mContent, type, mBinding.home, mBinding.linRight, guideContent, new GuideClickNextListener() {
                @Override
                public void onNextClick(Controller controller) {
                    mBinding.lottieTaskSetHome.playAnimation();
                }

                @Override
                public void onSkipClick(Controller controller) {

                }
            });
        } else if (event.getContent().equals("castMissTask")) {
            // A scripted demo: between steps it marks bays in Define.castflag and posts 606, so
            // the real bay images change, then clears them all with resetNestHook. Four-bay shows
            // bays 0 and 1, then 2; two-bay shows bay 0, then 1.
            GuideCatchx.catchXGuideTaskRoute(mContent, 2, mBinding.linStart, FlyConfig.getIns().WORKFLAG_2 == WORKFLAG.WORK_CATCHX_4 ? "anim/gesture_task_route_cast.json" : "anim/gesture_task_route_cast_two_postion.json", new GuideClickNextListener() {
                @Override
                public void onNextClick(Controller controller) {
                    GuideCatchx.catchXGuideTaskIng(mContent, 2, "anim/gesture_task_route_cast_1.json", new GuideClickNextListener() {
                        @Override
                        public void onNextClick(Controller controller) {
                            List<CastPoint.Warehouse> castLists = new ArrayList<>();
                            if (FlyConfig.getIns().WORKFLAG_2 == WORKFLAG.WORK_CATCHX_4) {
                                castLists.add(new CastPoint.Warehouse(0, 0));
                                castLists.add(new CastPoint.Warehouse(1, 0));
                                Define.castflag[0] = true;
                                Define.castflag[1] = true;
                            } else {
                                castLists.add(new CastPoint.Warehouse(0, 0));
                                Define.castflag[0] = true;
                            }
                            Define.SendMainHanderMsg(606, 0, 0, castLists);
                            GuideCatchx.catchXGuideTaskIng(mContent, 2, FlyConfig.getIns().WORKFLAG_2 == WORKFLAG.WORK_CATCHX_4 ? "anim/gesture_task_route_cast_2.json" : "anim/gesture_task_route_cast_2_two_postion.json", new GuideClickNextListener() {
                                @Override
                                public void onNextClick(Controller controller) {
                                    List<CastPoint.Warehouse> nextCastLists = new ArrayList<>();
                                    if (FlyConfig.getIns().WORKFLAG_2 == WORKFLAG.WORK_CATCHX_4) {
                                        nextCastLists.add(new CastPoint.Warehouse(2, 0));
                                        Define.castflag[2] = true;
                                    } else {
                                        nextCastLists.add(new CastPoint.Warehouse(1, 0));
                                        Define.castflag[1] = true;
                                    }
                                    Define.SendMainHanderMsg(606, 0, 0, nextCastLists);
                                    GuideCatchx.catchXGuideTaskIng(mContent, 2, "anim/gesture_task_route_cast_3.json", new GuideClickNextListener() {
                                        @Override
                                        public void onNextClick(Controller controller) {
                                            GuideCatchx.catchXGuideLogLook(mContent, 2, mBinding.btnLog, new GuideClickNextListener() {
                                                @Override
                                                public void onNextClick(Controller controller) {
                                                    GuideCatchx.catchXGuideFinish(mContent, 2);
                                                    mBinding.rlBgAlpha.setVisibility(View.GONE);
                                                }

                                                @Override
                                                public void onSkipClick(Controller controller) {

                                                }
                                            });
                                            // Clears the demo bay flags and images as the log
                                            // guide opens.
                                            CatchXActivity.this.resetNestHook();
                                            mShared.mission.getValue();
                                        }

                                        @Override
                                        public void onSkipClick(Controller controller) {

                                        }
                                    });
                                }

                                @Override
                                public void onSkipClick(Controller controller) {

                                }
                            });
                        }

                        @Override
                        public void onSkipClick(Controller controller) {

                        }
                    });
                }

                @Override
                public void onSkipClick(Controller controller) {

                }
            });
        } else if (event.getContent().equals("mulpMissTask")) {
            // Same chain as the cast guide without the bay demo: route, start, log, then finish
            // with the overlay hidden.
            GuideCatchx.catchXGuideTaskRoute(mContent, 3, mBinding.linStart, "anim/gesture_task_route_mulp.json", new GuideClickNextListener() {
                @Override
                public void onNextClick(Controller controller) {
                    GuideCatchx.catchXGuideTaskIng(mContent, 3, "anim/gesture_task_route_mulp_start.json", new GuideClickNextListener() {
                        @Override
                        public void onNextClick(Controller controller) {
                            GuideCatchx.catchXGuideLogLook(mContent, 3, mBinding.btnLog, new GuideClickNextListener() {
                                @Override
                                public void onNextClick(Controller controller) {
                                    GuideCatchx.catchXGuideFinish(mContent, 3);
                                    mBinding.rlBgAlpha.setVisibility(View.GONE);
                                }

                                @Override
                                public void onSkipClick(Controller controller) {

                                }
                            });
                        }

                        @Override
                        public void onSkipClick(Controller controller) {

                        }
                    });
                }

                @Override
                public void onSkipClick(Controller controller) {

                }
            });
        } else if (event.getContent().equals("regionMissTask")) {
            // Region variant of the same chain, with guide type 4.
            GuideCatchx.catchXGuideTaskRoute(mContent, 4, mBinding.linStart, "anim/gesture_task_route_region.json", new GuideClickNextListener() {
                @Override
                public void onNextClick(Controller controller) {
                    GuideCatchx.catchXGuideTaskIng(mContent, 4, "anim/gesture_task_route_region_start.json", new GuideClickNextListener() {
                        @Override
                        public void onNextClick(Controller controller) {
                            GuideCatchx.catchXGuideLogLook(mContent, 4, mBinding.btnLog, new GuideClickNextListener() {
                                @Override
                                public void onNextClick(Controller controller) {
                                    GuideCatchx.catchXGuideFinish(mContent, 4);
                                    mBinding.rlBgAlpha.setVisibility(View.GONE);
                                }

                                @Override
                                public void onSkipClick(Controller controller) {

                                }
                            });
                        }

                        @Override
                        public void onSkipClick(Controller controller) {

                        }
                    });
                }

                @Override
                public void onSkipClick(Controller controller) {

                }
            });
        }
    }


    /**
     * Moves the home marker from its place to 30 pixels up. setHome gives it 700 ms, endless
     * repeat and reverse mode, so it rises and falls every 1.4 seconds; resetHome and setHome
     * cancel it.
     */
    TranslateAnimation alphaAnimation2 = new TranslateAnimation(0, 0, 0, -30);

    /**
     * 按返回键不进行回退
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so it never closes the screen; other keys return false without calling
        // super, so the activity's default key handling does not run for them.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    /**
     * Leaves point-picking mode: hides the target and marker, stops the animation, clears homeMode
     * and sets showHome back to true.
     */
    private void resetHome() {
        mBinding.mappointtarget.setVisibility(View.INVISIBLE);
        mBinding.imageHomeMarker.setVisibility(View.INVISIBLE);
        alphaAnimation2.cancel();
        mShared.setHomeMode(false);
        mShared.setShowHome(true);
    }

    /**
     * Toggles home-picking while connected. A call with the target hidden enters picking mode with
     * the target and moving marker shown; a call with it visible asks for confirmation and, on
     * confirm, sends the screen centre as home if it lies within the safe distance.
     */
    private void setHome() {
        if (!Define.uavConnected) {
            return;
        }
        if (mBinding.mappointtarget.getVisibility() == View.VISIBLE) {
            if (Define.uavConnected) {
                if (mavlinkTcpSocket != null) {
                    mBinding.home.setBackground(getDrawable(R.mipmap.img_ship_menu_right_home_normal));
                    SimpleDialog.showCommonDailog(mContent, getResources().getString(R.string.catchx_point_set_home), "取消", "确认", new DoubleDialogCilck() {
                        @Override
                        public void setPositiveButton(Dialog dialog) {
                            dialog.dismiss();
                            // Example: with a safe distance of 100 and the screen centre 120 m
                            // from centerPosition, the point is refused with a toast and the home
                            // is shown again.
                            if (AMapUtils.calculateLineDistance(mShared.screenCenterPosition.getValue(), mShared.centerPosition.getValue()) > FlyConfig.getIns().getSafeDistance()) {
                                mShared.setShowHome(true);
                                Toast.makeText(mContent, getResources().getString(R.string.catchx_point_beyond_distance), Toast.LENGTH_SHORT).show();
                            } else {
                                CatchXActivity.this.sendHomeCommand();
                            }
                            mShared.setHomeMode(false);
                        }

                        @Override
                        public void setNegativeButton(Dialog dialog) {
                            dialog.dismiss();
                            mShared.setHomeMode(false);
                            mShared.setShowHome(true);
                        }
                    });
                }
            }
            // Runs right after the dialog is shown, not after its answer, so the picking visuals
            // vanish whatever the user chooses.
            Define.getIns().workstat = WORKSTAT.WORK_READLY;
            alphaAnimation2.cancel();
            mBinding.mappointtarget.setVisibility(View.INVISIBLE);
            mBinding.imageHomeMarker.clearAnimation();
            mBinding.imageHomeMarker.invalidate();
            mBinding.imageHomeMarker.setVisibility(View.INVISIBLE);
        } else {
            mShared.setShowHome(false);
            mShared.setHomeBtn(true);
            mShared.setHomeMode(true);
            mBinding.mappointtarget.setVisibility(View.VISIBLE);
            mBinding.imageHomeMarker.setVisibility(View.VISIBLE);
            alphaAnimation2.setDuration(700);
            alphaAnimation2.setRepeatCount(-1);
            alphaAnimation2.setRepeatMode(Animation.REVERSE);
            mBinding.imageHomeMarker.setAnimation(alphaAnimation2);
            alphaAnimation2.start();
            Define.getIns().workstat = WORKSTAT.WORK_READLY;
        }
    }

    /**
     * Sends the chosen map point as the boat's home. It is captured before sending, so the stored
     * value is the point that was sent even if the map moves before the ack. The position passes
     * through ConverterUtil.delta and is narrowed to float for setHome; on success homePosition is
     * updated and home is queried again, that second ack being ignored.
     */
    private void sendHomeCommand() {
        Define.getIns().uavCatchx.isCatchxFirst = false;
        final LatLng home = mShared.screenCenterPosition.getValue();
        LatLng latLng = ConverterUtil.delta(home);
        mavlinkTcpSocket.setHome((float) latLng.latitude, (float) latLng.longitude, new IMavlinkAck() {
            @Override
            public void ackReturn(boolean result) {
                Define.getIns().uavCatchx.isCatchxFirst = false;
                if (result) {
                    mShared.setHomePosition(home);
                    mavlinkTcpSocket.getHome(new IMavlinkAck() {
                        @Override
                        public void ackReturn(boolean isAck) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Starts a mission log: a new logId and start time, a header row written at once, then one
     * LogFrame per second with the boat state and the distance since the previous sample. Case 502
     * or onDestroy stops it by disposing.
     */
    public void startDispose() {
        logId = UUID.randomUUID().toString();
        this.createTime = System.currentTimeMillis();
        lastLatLng = null;
        // Observable.interval emits on RxJava's computation scheduler by default, and observeOn
        // moves onNext, and with it the database writes, to the main thread.
        Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    // Runs at once on the subscribing thread, here case 501 on the handler. The
                    // stored Disposable is what case 502 and onDestroy use to stop sampling;
                    // homePosition must be set, since the header records it as home.
                    @Override
                    public void onSubscribe(Disposable d) {
                        mSaveLogDisposable = d;
                        final LatLng home = mShared.homePosition.getValue();
                        LogEntity log = new LogEntity();
                        log.logId = logId;
                        log.ownerId = UserManager.INSTANCE.getUserId();
                        log.city = "";
                        log.title = "日志_" + df.format(new Date());
                        log.homeLatitude = home.latitude;
                        log.homeLongitude = home.longitude;
                        log.distance = 0;
                        log.type = 0;
                        log.deviceType = 20;
                        log.createTime = createTime;
                        log.updateTime = createTime;
                        TelrolioDatabase.getInstance(mContent).logEntityDao().insertLogEntity(log);
                    }

                    // Each sample reads the latest boat state published by case 106, so uavCatchx
                    // must already hold a value. Example: moving 0.8 m since the last second
                    // stores distance 0.8 in the frame and passes the same value to
                    // updateLogDistance.
                    @Override
                    public void onNext(Long aLong) {
                        UavCatchx uavStatus = mShared.uavCatchx.getValue();
                        LogFrame logFrame = new LogFrame();
                        logFrame.logId = logId;
                        logFrame.latitude = uavStatus.pos.latitude;
                        logFrame.longitude = uavStatus.pos.longitude;
                        logFrame.fcMode = uavStatus.curmode;
                        logFrame.fcVoltage = (float) uavStatus.voltage2;
                        logFrame.electric = (float) uavStatus.battery;
                        logFrame.vSpeed = uavStatus.speed;
                        float distance = 0;
                        if (lastLatLng != null) {
                            distance = AMapUtils.calculateLineDistance(uavStatus.pos, lastLatLng);
                        }
                        logFrame.distance = distance;
                        logFrame.direction = uavStatus.yaw;
                        TelrolioDatabase.getInstance(mContent).logFrameDao().insertLogFrame(logFrame);
                        TelrolioDatabase.getInstance(mContent).logEntityDao().updateLogDistance(logId, distance);
                        lastLatLng = uavStatus.pos;
                    }

                    // interval never completes, and disposal calls neither this nor onComplete;
                    // both write the end time in whole seconds since createTime.
                    @Override
                    public void onError(Throwable e) {
                        final int endTime = (int) ((System.currentTimeMillis() - createTime) / 1000);
                        TelrolioDatabase.getInstance(mContent).logEntityDao().updateLogEndTime(logId, endTime);
                    }

                    @Override
                    public void onComplete() {
                        final int endTime = (int) ((System.currentTimeMillis() - createTime) / 1000);
                        TelrolioDatabase.getInstance(mContent).logEntityDao().updateLogEndTime(logId, endTime);
                    }
                });
    }

    /**
     * One listener for five checkboxes, told apart by id. Changing another box's checked state
     * from here re-enters this method for that box before the current branch continues.
     */
    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        int id = v.getId();
        if (id == R.id.cb_mission) { //投食
            // Choosing cast unchecks the sonar box first, which, if it was checked, runs its
            // unchecked branch and sets status 0; status 1 is set afterwards, so it wins. The
            // learner reminder or guide for type 2 follows.
            if (isChecked) {
                mBinding.cbSonar.setChecked(false);
                FlyConfig.setBtnEnable(mBinding.btnStop, true);
                mShared.setShowCircle(true);
                FlyConfig.setBtnEnable(mBinding.home, true);
                FlyConfig.setBtnEnable(mBinding.cbMission, true);
                FlyConfig.setBtnEnable(mBinding.cbSonar, false);
                mViewModel.setSetting(false);
                mShared.setMissionStatus(1);
                guiderSetHome(2);
            } else {
                mShared.setMissionStatus(0);
                FlyConfig.setBtnEnable(mBinding.cbMission, true);
                FlyConfig.setBtnEnable(mBinding.cbSonar, true);
                FlyConfig.setBtnEnable(mBinding.home, false);
                mViewModel.setSetting(true);
                resetHome();
            }
        } else if (id == R.id.cb_sonar) { //航迹多点服务
            // Choosing a route mission unchecks the cast box first, then a non-cancellable picker
            // calls toMultiPoint or toAreaPoint.
            if (isChecked) {
                mBinding.cbMission.setChecked(false);
                AnyLayer.dialog(mContent)
                        .contentView(R.layout.catchx_layout_sonar)
                        .backgroundDimDefault()
                        .cancelableOnTouchOutside(false)
                        .cancelableOnClickKeyBack(false)
                        .onClick(new Layer.OnClickListener() {
                            @Override
                            public void onClick(Layer layer, View v) {
                                int vId = v.getId();
                                if (vId == R.id.multi_mission) {
                                    toMultiPoint();
                                } else if (vId == R.id.region_mission) {
                                    toAreaPoint();
                                }
                                layer.dismiss();
                            }
                        }, R.id.multi_mission, R.id.region_mission)
                        .show();
            } else {
                // Unchecking returns to no mission: status 0 makes the missionStatus observer
                // release and drop the current mission.
                FlyConfig.setBtnEnable(mBinding.btnStop, true);
                FlyConfig.setBtnEnable(mBinding.cbMission, true);
                FlyConfig.setBtnEnable(mBinding.cbSonar, true);
                FlyConfig.setTextEnable(mBinding.btnLog, true);
                resetHome();
                mShared.setMissionStatus(0);
                mShared.setShowCircle(false);
                FlyConfig.setBtnEnable(mBinding.home, false);
                mViewModel.setSetting(true);
            }
        } else if (id == R.id.cb_manualCast) { //手动投食
            // The manual cast dialog opens only when connected and the box is being checked.
            if (Define.uavConnected) {
                if (mBinding.cbManualCast.isChecked()) {
                    SimpleDialog.showDialogShipManualCast(mContent, mBinding.cbManualCast);
                }
            }
        } else if (id == R.id.cb_switchlight) { //照明灯
            // The command goes out on a new thread, with third argument 1 when checked and 0 when
            // unchecked, and no ack handler.
            if (Define.uavConnected) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (isChecked) {
                            Define.SendCommand(181, 5, 1, 0, 0, null);
                        } else {
                            Define.SendCommand(181, 5, 0, 0, 0, null);
                        }
                    }
                }).start();
            }
        } else if (id == R.id.cb_point) { //历史打点
            // Only toggles whether history points are shown; no connection is needed.
            mShared.setShowHistoryPoint(isChecked);
        }
    }

    /**
     * Picks a multi-point mission (status 2) and opens the type-3 guide; unlike toAreaPoint it
     * leaves the home button as it was.
     */
    public void toMultiPoint() {
        if (Define.uavConnected) {
            mShared.setMissionStatus(2);
            mShared.setShowCircle(true);
            mShared.setHomeBtn(true);
            mShared.setHomeMode(false);
            mViewModel.setSetting(false);
            FlyConfig.setBtnEnable(mBinding.cbMission, false);
            FlyConfig.setBtnEnable(mBinding.cbSonar, true);
            Define.getIns().workstat = WORKSTAT.WORK_READLY;
            guiderSetHome(3);
        }
    }

    /**
     * Picks a region mission (status 3), enables home and opens the type-4 guide.
     */
    public void toAreaPoint() {
        if (Define.uavConnected) {
            mShared.setMissionStatus(3);
            mShared.setShowCircle(true);
            mShared.setHomeBtn(true);
            mShared.setHomeMode(false);
            FlyConfig.setBtnEnable(mBinding.home, true);
            mViewModel.setSetting(false);
            FlyConfig.setBtnEnable(mBinding.cbMission, false);
            FlyConfig.setBtnEnable(mBinding.cbSonar, true);
            Define.getIns().workstat = WORKSTAT.WORK_READLY;
            guiderSetHome(4);
        }
    }

    /**
     * activity移除时，停止socket;
     * 移除handler
     */
    @Override
    protected void onDestroy() {
        // Stops what this screen started: events, log sampling, the EKF countdown, the socket
        // (also cleared from Define) and pending handler messages. initView stored uihandler in
        // define.uihandler, so both calls clear that handler's queue. isCatchxFirst is set back to
        // true.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mSaveLogDisposable != null) mSaveLogDisposable.dispose();
        if (commonThread != null) commonThread.setStartSleep(false);
        commonThread = null;
        mavlinkTcpSocket.stop();
        mavlinkTcpSocket = null;
        Define.mavlinkTcpSocket = null;
        define.uihandler.removeCallbacksAndMessages(null);
        uihandler.removeCallbacksAndMessages(null);
        define.uavCatchx.isCatchxFirst = true;
    }

    /**
     * Shows the set-home guide for mission type 2, 3 or 4. With learner mode on for the current
     * layout, a reminder appears first and the guide follows on confirm only if that type's guide
     * flag is still 0; with learner mode off, the guide shows at once without checking the flag.
     * Both paths tag the animation "1", so its end posts the setHome event.
     */
    private void guiderSetHome(int type) {
        boolean isSure = false;
        if (FlyConfig.getIns().WORKFLAG_2 == WORKFLAG.WORK_CATCHX_2) {
            isSure = PrefManager.getInstance().getCatchXLearnerMode2();
        } else {
            isSure = PrefManager.getInstance().getCatchXLearnerMode4();
        }
        if (isSure) {
            String str = "";
            if (type == 2) {
                if (FlyConfig.getIns().WORKFLAG_2 == WORKFLAG.WORK_CATCHX_2) {
                    str = getResources().getString(R.string.catchx_setting_learner_mission_2);
                } else {
                    str = getResources().getString(R.string.catchx_setting_learner_mission);
                }
            } else if (type == 3) {
                str = getResources().getString(R.string.catchx_setting_learner_duodian);
            } else if (type == 4) {
                str = getResources().getString(R.string.catchx_setting_learner_quyu);
            }
            SimpleDialog.showSingleDailog(mContent, getResources().getString(R.string.catchx_remined), str, getResources().getString(R.string.catchx_confirm), new DoubleDialogCilck() {
                @Override
                public void setPositiveButton(Dialog dialog) {
                    dialog.dismiss();
                    if (GuideCatchx.getGuideFlag(type) == 0) {
                        mBinding.lottieTaskSetHome.setVisibility(View.GONE);
                        mBinding.rlBgAlpha.setVisibility(View.GONE);
                        mBinding.lottieTaskSetHome.setAnimation("anim/gesture_task_set_home_1.json");
                        mBinding.lottieTaskSetHome.loop(false);
                        mBinding.lottieTaskSetHome.setTag("1");
                        String content = getResources().getString(R.string.catchx_guide_set_a_point);
                        GuideCatchx.catchXGuideTaskSetHome(mContent, type, mBinding.home, mBinding.linRight, content, new GuideClickNextListener() {
                            @Override
                            public void onNextClick(Controller controller) {
                                // The next step hides the target, then plays the gesture animation
                                // over the dimmed overlay.
                                mBinding.mappointtarget.setVisibility(View.GONE);
                                mBinding.lottieTaskSetHome.setVisibility(View.VISIBLE);
                                mBinding.lottieTaskSetHome.playAnimation();
                                mBinding.rlBgAlpha.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onSkipClick(Controller controller) {

                            }
                        });
                    }
                }

                @Override
                public void setNegativeButton(Dialog dialog) {
                    dialog.dismiss();
                }
            });
        } else {
            mBinding.lottieTaskSetHome.setVisibility(View.GONE);
            mBinding.rlBgAlpha.setVisibility(View.GONE);
            mBinding.lottieTaskSetHome.setAnimation("anim/gesture_task_set_home_1.json");
            mBinding.lottieTaskSetHome.loop(false);
            mBinding.lottieTaskSetHome.setTag("1");
            String content = getResources().getString(R.string.catchx_guide_set_a_point);
            GuideCatchx.catchXGuideTaskSetHome(mContent, type, mBinding.home, mBinding.linRight, content, new GuideClickNextListener() {
                @Override
                public void onNextClick(Controller controller) {
                    mBinding.mappointtarget.setVisibility(View.GONE);
                    mBinding.lottieTaskSetHome.setVisibility(View.VISIBLE);
                    mBinding.lottieTaskSetHome.playAnimation();
                    mBinding.rlBgAlpha.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSkipClick(Controller controller) {

                }
            });
        }
    }
}

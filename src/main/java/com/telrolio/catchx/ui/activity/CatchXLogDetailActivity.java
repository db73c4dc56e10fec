/*
 * Replays a saved log. It takes a LogEntity from the intent, shows its summary, hosts a map
 * fragment and steps through LogFrame records with a seek bar, using the current second as the
 * index into the frame list. Frames arrive through mShared.logFrames; each frame shown is pushed
 * to mShared.logFrame and drawn by refreshPage. Playback is an Rx one-second interval whose ticks
 * advance currentVideoSeconds by the current speed multiplier, and play/pause, seeking and destroy
 * dispose or restart that single timer.
 */
package com.telrolio.catchx.ui.activity;

import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentTransaction;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.telrolio.base.ui.BaseHardwareActivity;
import com.telrolio.base.ui.DataBindingConfig;
import com.telrolio.catchx.BR;
import com.telrolio.catchx.R;
import com.telrolio.catchx.databinding.CatchxActivityLogDetailBinding;
import com.telrolio.catchx.ui.fragment.CatchLogMapFragment;
import com.telrolio.catchx.ui.viewmodel.LogDetailViewModel;
import com.telrolio.catchx.ui.viewmodel.SharedLogViewModel;
import com.telrolio.catchx.utils.CommonUntil;
import com.telrolio.database.entity.LogEntity;
import com.telrolio.database.entity.LogFrame;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CatchXLogDetailActivity extends BaseHardwareActivity<CatchxActivityLogDetailBinding> implements View.OnClickListener {
    private LogDetailViewModel mViewModel;
    private SharedLogViewModel mShared;
    private LogEntity mLogEntity;//日志数据
    /**
     * The list index is treated as the playback second, so frame n is shown at second n.
     */
    private List<LogFrame> mLogFrames;
    private String logId;
    /**
     * Holds the only live playback timer; initInterval replaces it on each subscribe.
     */
    private Disposable mDisposable;
    private boolean isStop;//是否已暂停
    /**
     * Updated by timer ticks and by every seek bar progress change, including changes the code
     * makes itself.
     */
    private int currentVideoSeconds = 0;//当前秒数
    /**
     * Playback multipliers; speedTimes indexes this array and stays within 0 to 3.
     */
    private int[] speedTimesArr = {1, 2, 4, 8};
    private int speedTimes = 0;//当前倍速下标

    @Override
    protected void initViewModel() {
        mViewModel = getActivityScopeViewModel(LogDetailViewModel.class);
        mShared = getActivityScopeViewModel(SharedLogViewModel.class);
    }

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        // Reads mViewModel, so initViewModel must already have run.
        return new DataBindingConfig(R.layout.catchx_activity_log_detail, BR.vm, mViewModel);
    }

    @Override
    protected void init() {
        // The intent is parsed first because the fragment and the labels read mLogEntity and
        // logId.
        initIntent();
        initView();
        initObserver();
        initParameter();
    }

    private void initIntent() {
        // The intent must carry a LogEntity under "bean"; its logId and home coordinates feed the
        // map fragment.
        mLogEntity = getIntent().getParcelableExtra("bean");
        logId = mLogEntity.logId;
    }

    private void initView() {
        initFragment();
        initOther();
    }

    private void initObserver() {
        // Each new list resets the page to its first frame; a null or empty list is still stored
        // but leaves the page as it was.
        mShared.logFrames.observe(this, dosages -> {
            mLogFrames = dosages;
            if (dosages != null && dosages.size() > 0) {
                LogFrame logFrame = mLogFrames.get(0);
                mShared.logFrame.setValue(logFrame);
                refreshPage(logFrame);
            }
        });
    }

    private void initFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        CatchLogMapFragment mapFragment = CatchLogMapFragment.newInstance(logId, mLogEntity.homeLatitude, mLogEntity.homeLongitude);
        transaction.add(R.id.map_view, mapFragment, "map");
        transaction.commit();
    }

    private void initOther() {
        mBinding.tvQuit.setOnClickListener(this);
        mBinding.tvAddress.setText(mLogEntity.title);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = simpleDateFormat.format(mLogEntity.createTime);
        mBinding.tvCurrentTime.setText(time);
        // Shows the distance to two decimals, for example 123.456 becomes "123.46m".
        mBinding.tvFlyDistance.setText(String.format("%.2fm", mLogEntity.distance));
        mBinding.tvFlyTimelength.setText(CommonUntil.formatTimeS(mLogEntity.duration));
        mBinding.tvVideoSwitch.setOnClickListener(this);
        mBinding.tvVideoTime.setText(CommonUntil.formatTimeS(mLogEntity.duration));
        mBinding.sbVideo.setProgress(0);
        // Progress is counted in seconds, from 0 up to the log's duration.
        mBinding.sbVideo.setMax(mLogEntity.duration);
        mBinding.sbVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also fires for setProgress calls from the timer, so currentVideoSeconds follows
                // the bar and is capped at its max.
                currentVideoSeconds = progress;
                mBinding.tvVideoTime.setText(CommonUntil.formatTimeS(progress));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                currentVideoSeconds = seekBar.getProgress();
                // Seeking past the last frame keeps the new position but leaves the page showing
                // the previous frame.
                if (mLogFrames == null || currentVideoSeconds >= mLogFrames.size()) return;
                LogFrame logFrame = mLogFrames.get(currentVideoSeconds);
                mShared.logFrame.setValue(logFrame);
                refreshPage(logFrame);
                mBinding.tvVideoTime.setText(CommonUntil.formatTimeS(currentVideoSeconds));
                if (!isStop) {
                    // Restarting the timer makes the next tick come a full second after the seek.
                    initInterval();//正在播放状态，重启定时器方法，正常播放
                }
            }
        });
        mBinding.tvSpeed.setOnClickListener(this);
        mBinding.tvHome.setOnClickListener(this);
    }

    private void initParameter() {
        // Playback starts paused at 1x speed.
        speedTimes = 0;
        isStop = true;
    }

    private void initInterval() {
        // Disposing the previous timer ensures two timers never advance the position together.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // The disposable is stored here, before the first tick, so onNext can
                        // dispose it.
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // For example, at 10 s with speedTimes at 2 (4x), the tick moves to 14 and
                        // shows frame 14.
                        currentVideoSeconds = currentVideoSeconds + speedTimesArr[speedTimes];
                        mBinding.sbVideo.setProgress(currentVideoSeconds);
                        // At the end, playback stops and the bar goes back to 0, which through
                        // onProgressChanged also sets currentVideoSeconds to 0.
                        if (currentVideoSeconds >= mBinding.sbVideo.getMax()) {
                            mDisposable.dispose();
                            isStop = true;
                            mBinding.sbVideo.setProgress(0);
                            mBinding.tvVideoSwitch.setBackground(getResources().getDrawable(R.mipmap.catchx_log_play));
                            return;
                        }
                        // If the frame list is shorter than the duration, the bar keeps moving
                        // while the page holds its last frame.
                        if (mLogFrames == null || currentVideoSeconds >= mLogFrames.size()) return;
                        LogFrame logFrame = mLogFrames.get(currentVideoSeconds);
                        mShared.logFrame.setValue(logFrame);
                        refreshPage(logFrame);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void refreshPage(LogFrame logFrame) {
        String flyStatu = "";
        // fcMode 0 is shown as manual, 10 as auto, 11 as return, 5 as stop, and any other value as
        // unknown.
        if (logFrame.fcMode == 0) {
            flyStatu = getResources().getString(R.string.catchx_connection_success_mode_manual);
        } else if (10 == logFrame.fcMode) {
            flyStatu = getResources().getString(R.string.catchx_connection_success_mode_auto);
        } else if (11 == logFrame.fcMode) {
            flyStatu = getResources().getString(R.string.catchx_connection_success_mode_rtl);
        } else if (5 == logFrame.fcMode) {
            flyStatu = getResources().getString(R.string.catchx_connection_success_mode_stop);
        } else {
            flyStatu = getResources().getString(R.string.catchx_connection_success_mode_unknown);
        }
        mBinding.tvCurrentFlyMode.setText(flyStatu);
        mBinding.tvVideoTime.setText(CommonUntil.formatTimeS(currentVideoSeconds));
        LatLng circleCenter = new LatLng(logFrame.latitude, logFrame.longitude);
        LatLng homeLatLng = new LatLng(mLogEntity.homeLatitude, mLogEntity.homeLongitude);
        // Straight-line distance in metres from the frame's position to the log's home point.
        float distance = AMapUtils.calculateLineDistance(circleCenter, homeLatLng);
        mBinding.boatDistance.setText("D " + String.format("%.2f", distance) + "m");
        // vSpeed is in hundredths, so 250 shows as 2.50 m/s; zero or negative values show as 0.
        float speed = logFrame.vSpeed > 0 ? logFrame.vSpeed / 100f : 0;
        mBinding.boatSpeed.setText("S " + String.format("%.2fm/s", speed));
        // fcVoltage is in thousandths, so 12600 shows as 12.60V; zero or negative values show as
        // 0.00V.
        float voltage = logFrame.fcVoltage > 0 ? logFrame.fcVoltage / 1000f : 0.00f;
        mBinding.tvVoltage.setText(String.format("%.2fV", voltage));
        // The icon is chosen from the remaining percent, not the volts shown. Values above 100 match no
        // branch and keep the previous icon.
        int voltageInt = (int) logFrame.electric;
        if (voltageInt > 90 && voltageInt <= 100) {
            mBinding.imageBattery.setImageResource(R.mipmap.img_top_ship_battery_5);
        } else if (voltageInt > 80 && voltageInt <= 90) {
            mBinding.imageBattery.setImageResource(R.mipmap.img_top_ship_battery_4);
        } else if (voltageInt > 60 && voltageInt <= 80) {
            mBinding.imageBattery.setImageResource(R.mipmap.img_top_ship_battery_3);
        } else if (voltageInt > 40 && voltageInt <= 60) {
            mBinding.imageBattery.setImageResource(R.mipmap.img_top_ship_battery_2);
        } else if (voltageInt > 20 && voltageInt <= 40) {
            mBinding.imageBattery.setImageResource(R.mipmap.img_top_ship_battery_1);
        } else if (voltageInt <= 20) {
            // Negative percentages also land here and show the empty icon.
            mBinding.imageBattery.setImageResource(R.mipmap.img_top_ship_battery_0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvQuit) {
            this.finish();
        } else if (id == R.id.tv_video_switch) {
            // Starting play creates a fresh timer from the current second; pausing disposes it but
            // keeps the position.
            isStop = !isStop;
            if (!isStop) {
                initInterval();
                mBinding.tvVideoSwitch.setBackground(getResources().getDrawable(R.mipmap.catchx_log_pause));
            } else {
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
                mBinding.tvVideoSwitch.setBackground(getResources().getDrawable(R.mipmap.catchx_log_play));
            }
        } else if (id == R.id.tv_speed) {
            // The icon shows the speed after this click: at index 0 (1x) it shows 2x, and at index
            // 3 it shows 1x.
            if (speedTimes == 0) {
                mBinding.tvSpeed.setBackground(getResources().getDrawable(R.mipmap.catchx_log_speed_2));
            } else if (speedTimes == 1) {
                mBinding.tvSpeed.setBackground(getResources().getDrawable(R.mipmap.catchx_log_speed_4));
            } else if (speedTimes == 2) {
                mBinding.tvSpeed.setBackground(getResources().getDrawable(R.mipmap.catchx_log_speed_8));
            } else if (speedTimes == 3) {
                mBinding.tvSpeed.setBackground(getResources().getDrawable(R.mipmap.catchx_log_speed_1));
            }
            // Advances the index and wraps 3 back to 0, so speeds cycle 1x, 2x, 4x, 8x.
            speedTimes = speedTimes + 1 > 3 ? 0 : speedTimes + 1;
        } else if (id == R.id.tv_home) {
            // Publishes the log's home coordinates through the shared view model.
            mShared.setHomePosition(new LatLng(mLogEntity.homeLatitude, mLogEntity.homeLongitude));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the timer keeps ticks from touching the binding after the activity is
        // destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}

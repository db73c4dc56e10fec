/*
 * Runs a three-step firmware update screen for one device whose ip, port and firmware file name
 * arrive in the launching intent. Confirming step one shows step two and starts a NettyClient on a
 * background thread; the first MessageEvent then stops that client, starts a 500 ms status poll
 * and launches JNIUtils.updateFirmware on another thread. Every poll result other than 0 or 1 is
 * written into the view model's status LiveData, and one observer redraws the step layouts from
 * that value. The update flag, the mDispose poll handle and the progress field are shared between
 * the event handler, the poll, the observer and the click handlers.
 */
package com.telrolio.update.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.PathUtils;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.telrolio.base.ui.BaseHardwareActivity;
import com.telrolio.base.ui.DataBindingConfig;
import com.telrolio.update.BR;
import com.telrolio.update.R;
import com.telrolio.update.client.NettyClient;
import com.telrolio.update.databinding.ActivityDeviceUpdateBinding;
import com.telrolio.update.event.MessageEvent;
import com.telrolio.update.jni.JNIUtils;
import com.telrolio.update.viewmodel.UpdateViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 设备更新主页面
 */
public class DeviceUpdateActivity extends BaseHardwareActivity<ActivityDeviceUpdateBinding> {
    private static final String TAG = "DeviceUpdateActivity";

    /**
     * Status values double as UI step indices; the poll forwards native status codes into the same
     * LiveData, so only 2, 3 and -1 from native code reach a step-three case.
     */
    private static final int STEP_ONE = 0;
    private static final int STEP_TWO = 1;
    private static final int STEP_THREE_ING = 2;
    private static final int STEP_THREE_COMPLETE = 3;
    private static final int STEP_THREE_ERROR = -1;

    private UpdateViewModel mViewModel;
    private NettyClient mNettyClient;
    private Disposable mDispose;
    /**
     * Lets onEvent start the native update only once per update() call; update() sets it back to
     * true.
     */
    private boolean update = true;
    private String ip;
    private int port;
    /**
     * Latest native progress as a percentage; it is read by the formatter and by the step-three
     * redraw.
     */
    private float progress;
    private String fileName;
    public String firmwarePath = PathUtils.getExternalAppFilesPath() + File.separator + "firmware" + File.separator;

    @Override
    protected void init() {
        // Keeps the display on so the device does not sleep while the long update runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The intent values must be read before any socket or update thread uses ip, port or
        // fileName.
        initBundle();
        initObserver();
        initView();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        mBinding.progress.setProgressFormatter(new CircleProgressBar.ProgressFormatter() {
            @Override
            public CharSequence format(int progress, int max) {
                // Ignores the integer argument and shows the float field with two decimals; for
                // example 37.456 shows as "37.46%" while the bar itself is set to 37.
                return String.format("%.2f%%", DeviceUpdateActivity.this.progress);
            }
        });
    }

    private void initBundle() {
        ip = getIntent().getStringExtra("ip");
        fileName = getIntent().getStringExtra("fileName");
        // Falls back to port 6000 when the intent carries no port.
        port = getIntent().getIntExtra("port", 6000);
    }

    /**
     * Creates a fresh client on a new thread so the UI thread is not held by start().
     */
    private void initSocket() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mNettyClient = new NettyClient();
                try {
                    mNettyClient.start(ip, port);
                } catch (Exception e) {
                    e.printStackTrace();
                    // No device answered: the error screen offers to try again.
                    mViewModel.status.postValue(STEP_THREE_ERROR);
                }
            }
        }).start();
    }

    @Override
    protected void initViewModel() {
        mViewModel = getActivityScopeViewModel(UpdateViewModel.class);
    }

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_device_update, BR.vm, mViewModel).addBindingParam(BR.click, new ClickProxy());
    }

    /**
     * Delivered on the main thread; a second event before the next update() is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        Log.d(TAG, event.msg);
        if (update) {
            update = false;
            // The client is stopped before the native update is started with the same ip and port.
            mNettyClient.stop();
            // Polling is started before the update thread so the first status changes are picked
            // up.
            interval();
            // 开始带有socket的固件更新
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String path = firmwarePath + File.separator + fileName;
                    // Runs on its own thread; its progress and result are read only through
                    // JNIUtils.getStatus and getProgress in the poll.
                    JNIUtils.updateFirmware(ip, port, path);
                }
            }).start();
        }
    }

    /**
     * Bound into the layout as the click variable, so these methods are called from view clicks.
     */
    public class ClickProxy {

        public void back() {
            finishUpdate();
        }

        /**
         * Asks for confirmation first; only the positive button leaves step one.
         */
        public void toNext() {
            AlertDialog.Builder builder = new AlertDialog.Builder(DeviceUpdateActivity.this);
            builder.setTitle("确认升级？");
            builder.setMessage("请确保您已满足上述条件");
            builder.setPositiveButton("升级", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // 开始更新状态
                    mViewModel.status.setValue(STEP_TWO);
                    update();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }

        /**
         * The single step-three button either closes the screen after success or, after an error,
         * resets to step one.
         */
        public void clickStep3Control() {
            if (STEP_THREE_COMPLETE == mViewModel.status.getValue()) {
                finish();
            } else if (STEP_THREE_ERROR == mViewModel.status.getValue()) {
                // Status 0 redraws step one; stopping the poll keeps native status from
                // overwriting that reset.
                mViewModel.status.setValue(0);
                if (mDispose!=null) {
                    mDispose.dispose();
                }
            }
        }
    }

    /**
     * Every step change, from clicks, the socket thread or the poll, is drawn here, so layout
     * changes belong in this switch.
     */
    private void initObserver() {
        mViewModel.status.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                Log.d(TAG, "onChanged-->" + state);
                // Any value without a case leaves the screen as it is.
                switch (state) {
                    case STEP_ONE:
                        mBinding.step.setText("第 1 步");
                        mBinding.step1Layout.setVisibility(View.VISIBLE);
                        mBinding.step2Layout.setVisibility(View.GONE);
                        mBinding.step3Layout.setVisibility(View.GONE);
                        mBinding.progress.setVisibility(View.GONE);
                        break;
                    case STEP_TWO:
                        mBinding.step.setText("第 2 步");
                        mBinding.step1Layout.setVisibility(View.GONE);
                        mBinding.step2Layout.setVisibility(View.VISIBLE);
                        mBinding.step3Layout.setVisibility(View.GONE);
                        mBinding.progress.setVisibility(View.GONE);
                        break;
                    case STEP_THREE_ING:
                        mBinding.step.setText("第 3 步");
                        mBinding.step1Layout.setVisibility(View.GONE);
                        mBinding.step2Layout.setVisibility(View.GONE);
                        mBinding.step3Layout.setVisibility(View.VISIBLE);
                        mBinding.step3Control.setVisibility(View.GONE);
                        mBinding.step3Img.setVisibility(View.GONE);
                        mBinding.progress.setVisibility(View.VISIBLE);
                        mBinding.step3Tip.setText(R.string.update_message_ing);
                        // The bar gets the truncated integer; the exact value appears only through
                        // the formatter.
                        mBinding.progress.setProgress((int) progress);
                        break;
                    case STEP_THREE_COMPLETE:
                        mBinding.step.setText("第 3 步");
                        mBinding.step1Layout.setVisibility(View.GONE);
                        mBinding.step2Layout.setVisibility(View.GONE);
                        mBinding.step3Layout.setVisibility(View.VISIBLE);
                        mBinding.step3Control.setVisibility(View.VISIBLE);
                        mBinding.progress.setVisibility(View.GONE);
                        mBinding.step3Img.setVisibility(View.VISIBLE);
                        mBinding.step3Img.setImageResource(R.mipmap.ic_update_complete);
                        mBinding.step3Tip.setText(R.string.update_message_ok);
                        mBinding.step3Control.setText("返回");
                        // 释放内存
                        JNIUtils.release();
                        // Stopping the poll here keeps later native reads from redrawing the
                        // finished screen.
                        if (mDispose != null) {
                            mDispose.dispose();
                        }
                        break;
                    case STEP_THREE_ERROR:
                        mBinding.step.setText("第 3 步");
                        mBinding.step1Layout.setVisibility(View.GONE);
                        mBinding.step2Layout.setVisibility(View.GONE);
                        mBinding.step3Layout.setVisibility(View.VISIBLE);
                        mBinding.step3Control.setVisibility(View.VISIBLE);
                        mBinding.progress.setVisibility(View.GONE);
                        mBinding.step3Img.setVisibility(View.VISIBLE);
                        mBinding.step3Img.setImageResource(R.mipmap.ic_update_error);
                        mBinding.step3Tip.setText(R.string.update_message_fail);
                        mBinding.step3Control.setText(R.string.update_button_try);
                        // 释放内存
                        JNIUtils.release();
                        if (mDispose != null) {
                            mDispose.dispose();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Emits every 500 ms on a background scheduler, and observeOn moves each tick to the main
     * thread so setValue is legal.
     */
    private void interval() {
        Observable.interval(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new io.reactivex.Observer<Long>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable disposable) {
                                // Stored so update(), the step-three handlers, the observer and
                                // onDestroy can stop this poll.
                                mDispose = disposable;
                            }

                            @Override
                            public void onNext(@NonNull Long aLong) {
                                int status = JNIUtils.getStatus();
                                // 状态0和1时不更新界面
                                if (status!=0&&status!=1) {
                                    // Progress is read only when the status is forwarded, so the
                                    // value drawn matches that status.
                                    progress = JNIUtils.getProgress();
                                    // A repeated status 2 still triggers the observer, which is
                                    // what keeps the progress bar moving.
                                    mViewModel.status.setValue(status);
                                    Log.d(TAG, "progress-->" + progress);
                                    Log.d(TAG, "status-->" + status);
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable throwable) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        }
                );
    }

    /**
     * Clears the previous attempt before starting a new one, so a retry does not keep an old
     * client or poll alive.
     */
    private void update() {
        if (mNettyClient != null) {
            mNettyClient.stop();
        }
        // Re-arms onEvent so the next message starts a fresh native update.
        update = true;
        if (mDispose != null) {
            mDispose.dispose();
        }
        initSocket();
    }

    @Override
    public void onDestroy() {
        // Teardown stops the poll first, then the client, then releases native memory, and finally
        // stops event delivery.
        super.onDestroy();
        if (mDispose != null) {
            mDispose.dispose();
        }
        if (mNettyClient != null) {
            mNettyClient.stop();
        }
        // Called even when the observer has already released after success or error.
        JNIUtils.release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        finishUpdate();
    }

    /**
     * Both the back key and the layout's back action go through this confirmation before the
     * screen closes.
     */
    private void finishUpdate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定退出固件升级吗？");
        builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
}

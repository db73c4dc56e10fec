/*
 * Lists the firmware files offered for one device and lets the user download each one and then
 * start installing it. The firmware info and device type arrive as fragment arguments. Init reads
 * them, builds the adapter, then marks each item downloaded (status 2) or not (status 0) by
 * checking for its file under firmwarePath. Tapping an item's update button either enqueues a
 * FileDownloader task tagged with the item's adapter position or, once downloaded, opens
 * DeviceUpdateActivity with the device address and file name. One shared listener maps every
 * download callback back to that position to update the progress bar or the item's status.
 */
package com.telrolio.update.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.telrolio.base.ui.BaseHardwareFragment;
import com.telrolio.base.ui.DataBindingConfig;
import com.telrolio.update.BR;
import com.telrolio.update.R;
import com.telrolio.update.bean.Firmware;
import com.telrolio.update.bean.FirmwareInfo;
import com.telrolio.update.databinding.FragmentDeviceFirmwareBinding;
import com.telrolio.update.ui.activity.DeviceUpdateActivity;
import com.telrolio.update.ui.adapter.DeviceFirmwareAdapter;
import com.telrolio.update.viewmodel.DeviceFirmwareViewModel;

import java.io.File;
import java.util.List;

/**
 * 在线升级固件
 */
public class DeviceFirmwareFragment extends BaseHardwareFragment<FragmentDeviceFirmwareBinding>
    implements OnItemChildClickListener {

    private final static String TAG = "DeviceFirmwareFragment";

    private DeviceFirmwareViewModel mViewModel;

    private int type;
    private String ip;
    private int port;
    private DeviceFirmwareAdapter mAdapter;
    private FirmwareInfo mFirmware;
    /**
     * The download target and the existence check both append the firmware name to this path. For
     * a firmware named x.bin, both use <external app files>/firmware/x.bin, so a finished download
     * shows as status 2 the next time the list is built.
     */
    public String firmwarePath = PathUtils.getExternalAppFilesPath() + File.separator + "firmware"+File.separator;

    /**
     * Only type and firmware are put here; ip and port are not, so initArguments reads them as
     * null and 0.
     */
    public static DeviceFirmwareFragment newInstance(int type, FirmwareInfo firmware) {

        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putParcelable("firmware", firmware);
        DeviceFirmwareFragment fragment = new DeviceFirmwareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViewModel() {
        mViewModel = getFragmentScopeViewModel(DeviceFirmwareViewModel.class);
    }

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.fragment_device_firmware, BR.vm, mViewModel);
    }

    @Override
    protected void init() {
        // Order matters: the adapter built in initView needs type and mFirmware from the
        // arguments, and initData then fills that adapter.
        initArguments();
        initView();
        initData();
    }

    private void initArguments() {
        type = getArguments().getInt("type");
        ip = getArguments().getString("ip");
        port = getArguments().getInt("port");
        mFirmware = getArguments().getParcelable("firmware");
    }

    private void initData() {
        // With no firmware argument nothing is set. A null or empty list is handed to the adapter
        // as it is.
        if (mFirmware != null) {
            List<Firmware> mFirmwares = mFirmware.getFirmware();
            if (mFirmwares != null && mFirmwares.size() > 0) {
                for (Firmware firmware : mFirmwares) {
                    if (FileUtils.isFileExists(firmwarePath + firmware.getName())) {
                        firmware.setStatus(2);
                    } else {
                        firmware.setStatus(0);
                    }
                }
            }
            mAdapter.setNewInstance(mFirmwares);
        }
    }

    private void initView() {
        initRecycler();
    }

    private void initRecycler() {
        // Calls getDeviceName on mFirmware directly, so the firmware argument must be present by
        // this point.
        mAdapter = new DeviceFirmwareAdapter(R.layout.item_device_firmware, type, mFirmware.getDeviceName());
        mBinding.recycler.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        // Only the update button is registered, so onItemChildClick fires for it alone.
        mAdapter.addChildClickViewIds(R.id.item_update);
    }

    //队列下载监听
    final FileDownloadListener queueTarget = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            Log.d(TAG, "pending-->" + soFarBytes + "totalBytes-->" + totalBytes);
            int position = (int)task.getTag();
            // getViewByPosition returns null when the row isn't bound on screen, so updates for
            // that row are dropped. The row is redrawn from its status when it comes back.
            CircleProgressBar mProgressBar = (CircleProgressBar)mAdapter.getViewByPosition(position, R.id.item_progress);
            if (mProgressBar != null) {
                // Starts the bar at zero, since a recycled row's bar can still hold an earlier
                // value.
                mProgressBar.setProgress(0);
            }
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            Log.d(TAG, "progress-->" + soFarBytes + "totalBytes-->" + totalBytes);
            int position = (int)task.getTag();
            CircleProgressBar mProgressBar = (CircleProgressBar)mAdapter.getViewByPosition(position, R.id.item_progress);
            if (mProgressBar != null) {
                // Percent of bytes done: 512 of 2048 gives 0.25 * 100 = 25. A totalBytes of 0
                // makes the float result NaN or infinite, which the int cast turns into 0 or
                // Integer.MAX_VALUE.
                mProgressBar.setProgress((int)(soFarBytes / (float)totalBytes * 100));
            }
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            Log.d(TAG, "completed-->");
            int position = (int)task.getTag();
            Firmware firmware = mAdapter.getItem(position);
            // Status 2 makes convert swap the progress bar for the update button when the row
            // rebinds.
            firmware.setStatus(2);
            mAdapter.setData(position, firmware);
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            Log.d(TAG, "paused-->" + soFarBytes + "totalBytes-->" + totalBytes);
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            Log.d(TAG, "error-->" + e.getMessage());
            Firmware firmware = mAdapter.getItem((Integer)task.getTag());
            // Back to status 0, so the download button reappears and a tap can start the download
            // again.
            firmware.setStatus(0);
            mAdapter.setData((Integer)task.getTag(), firmware);
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
        }


        @Override
        protected void blockComplete(BaseDownloadTask task) {
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            Log.d(TAG, "warn-->");
        }
    };

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Firmware firmware = (Firmware)adapter.getItem(position);
        // Status 1 does nothing because this item's download is already queued.
        switch (firmware.getStatus()) {
            case 0://未下载
                FileDownloader.getImpl().create(firmware.getUrl())
                    .setPath(firmwarePath + firmware.getName())
                    .setListener(queueTarget)
                    .setTag(position)
                    .asInQueueTask()
                    .enqueue();
                // False starts the queued tasks in parallel rather than one after another. The row
                // switches to status 1 right away, before any callback, so its button hides at
                // once.
                FileDownloader.getImpl().start(queueTarget, false);
                firmware.setStatus(1);
                mAdapter.setData(position, firmware);
                break;
            case 1://下载中
                break;
            case 2://下载完毕
                Intent intent = new Intent();
                // The device address comes from the firmware info, not from the ip and port fields
                // read in initArguments.
                intent.putExtra("ip", mFirmware.getIp());
                intent.putExtra("port", mFirmware.getPort());
                intent.putExtra("fileName",firmware.getName());
                intent.setClass(getActivity(), DeviceUpdateActivity.class);
                startActivity(intent);
                break;
        }
    }
}

/*
 * Shows the saved positioning logs that the DAO returns for the argument 2, with total duration,
 * total distance and entry count above a RecyclerView. init builds the views and the list (back
 * button, title, divider, row click handlers) and then loads the data. Each row's edit and delete
 * buttons open a rename dialog or a delete confirmation, and tapping a row routes to the log
 * detail page with the entity attached. All database reads and writes are synchronous DAO calls
 * made straight from these callbacks, and initData re-runs after a delete to refresh both the
 * totals and the list.
 */
package com.telrolio.catchx.ui.activity;

import android.app.Dialog;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telrolio.base.ui.BaseHardwareActivity;
import com.telrolio.base.ui.DataBindingConfig;
import com.telrolio.catchx.BR;
import com.telrolio.catchx.R;
import com.telrolio.catchx.dao.DoubleDialogCilck;
import com.telrolio.catchx.databinding.CatchxActivityLogIndexBinding;
import com.telrolio.catchx.ui.adapter.CatchXLogItemAdapter;
import com.telrolio.catchx.ui.dialog.DoubleDialogEditLogClick;
import com.telrolio.catchx.ui.dialog.SimpleDialog;
import com.telrolio.catchx.ui.viewmodel.CatchxLogIndexViewModel;
import com.telrolio.catchx.utils.CommonUntil;
import com.telrolio.database.TelrolioDatabase;
import com.telrolio.database.entity.LogEntity;

import java.text.DecimalFormat;
import java.util.List;

/**
 * @description 测位日志页
 */
public class CatchXLogIndexActivity extends BaseHardwareActivity<CatchxActivityLogIndexBinding> {
    /**
     * Set in initViewModel and handed to data binding as BR.vm, so it must already be assigned
     * when getDataBindingConfig runs or the layout binds null.
     */
    private CatchxLogIndexViewModel mViewModel;
    /**
     * Created in initRecycler; initData fills it with setNewInstance, so it must exist before any
     * data load.
     */
    private CatchXLogItemAdapter mAdapter;

    @Override
    protected void init() {
        // Order matters: initView creates mAdapter, which initData then fills; swapping the two
        // calls would dereference a null adapter.
        initView();
        initData();
    }

    private void initView() {
        mBinding.tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回
                finish();
            }
        });
        mBinding.tvTitleName.setText(getResources().getString(R.string.catchx_log));
        initRecycler();
    }

    private void initRecycler() {
        mAdapter = new CatchXLogItemAdapter(R.layout.catchx_log_item);
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.catchx_divider_inset));
        mBinding.recycler.addItemDecoration(divider);
        mBinding.recycler.setAdapter(mAdapter);

        // The adapter only reports child clicks for view ids registered here, so the listener
        // below fires just for the edit and delete buttons.
        mAdapter.addChildClickViewIds(R.id.tv_edit, R.id.tv_delete);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                // The item is the same object the adapter holds, so changes made to it later in
                // the dialogs show up in the list without a re-query.
                LogEntity item = (LogEntity) adapter.getItem(position);
                if (viewId == R.id.tv_delete) {
                    //确定删除
                    confirmDelete(item);
                } else if (viewId == R.id.tv_edit) {
                    //修改记录名称
                    editRecordName(item);
                }
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                LogEntity item = (LogEntity) adapter.getItem(position);
                // The detail page must read the entity under the same key, "bean".
                ARouter.getInstance()
                        .build("/catchx/logDetail")
                        .withParcelable("bean", item)
                        .navigation();
            }
        });
    }


    /**
     * Every query passes 2, so the totals and the list describe the same set of logs. Distance is
     * stored as an integer and shown in km: 1234567 becomes 1234.567F and is formatted as
     * "1,234.57km", and 0 gives "0.00km". The float divisor avoids integer truncation.
     */
    private void initData() {
        //获取测位任务总时长
        int totalDuration = TelrolioDatabase.getInstance(this).logEntityDao().getTotalDuration(2);
        //获取测位任务总距离
        int totalDistance = TelrolioDatabase.getInstance(this).logEntityDao().getTotalDistance(2);
        //测位任务总条目
        int totalEntity = TelrolioDatabase.getInstance(this).logEntityDao().getTotalEntity(2);
        mBinding.tvSumTime.setText(String.valueOf(CommonUntil.formatTimeS(totalDuration)));
        DecimalFormat df = new DecimalFormat("###,##0.00");
        mBinding.tvSumMileage.setText(df.format(totalDistance / 1000.0F) + "km");
        mBinding.tvSumNum.setText(String.valueOf(totalEntity));
        // setNewInstance replaces the adapter's whole list, so each call rebuilds the rows from
        // the database.
        List<LogEntity> logEntityList = TelrolioDatabase.getInstance(this).logEntityDao().getLogEntityList(2);
        mAdapter.setNewInstance(logEntityList);
    }

    /**
     * @description 确定删除
     */
    private void confirmDelete(LogEntity logEntity) {
        SimpleDialog.showCommonFlyDoubleDialog(this, getResources().getString(R.string.catchx_dialog_delete_log_title),
                getResources().getString(R.string.catchx_dialog_delete_log_message),
                getResources().getString(R.string.catchx_dialog_continue),
                getResources().getString(R.string.catchx_dialog_negative),
                new DoubleDialogCilck() {

                    @Override
                    public void setPositiveButton(Dialog dialog) {
                        dialog.dismiss();
                        // An uploaded log (1) is marked deleted (2): the next sync deletes it on the
                        // server, then here. One the server never had goes at once.
                        if (logEntity.type == 1) {
                            logEntity.type = 2;
                            TelrolioDatabase.getInstance(CatchXLogIndexActivity.this).logEntityDao().updateLogEntity(logEntity);
                        } else {
                            // When the log is removed outright, its frames are deleted by logId as
                            // well, so none remain without a parent.
                            TelrolioDatabase.getInstance(CatchXLogIndexActivity.this).logEntityDao().deleteLogEntity(logEntity);
                            TelrolioDatabase.getInstance(CatchXLogIndexActivity.this).logFrameDao().delLogFrameByLogId(logEntity.logId);
                        }
                        mBinding.recycler.closeMenu();
                        // Re-runs all four queries so that the totals and the list reflect the
                        // update or delete just made.
                        initData();
                    }

                    @Override
                    public void setNegativeButton(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * @description 编辑测位记录名称
     */
    private void editRecordName(LogEntity logEntity) {
        SimpleDialog.showCatchXRecordNameDoubleDialog(this, getResources().getString(R.string.catchx_dialog_edit_log_message),
                logEntity.title,
                getResources().getString(R.string.catchx_dialog_positive),
                getResources().getString(R.string.catchx_dialog_negative),
                new DoubleDialogEditLogClick() {

                    @Override
                    public void setPositiveButton(Dialog dialog, String newName) {
                        // The edited entity is the adapter's own instance, so notifyDataSetChanged
                        // redraws the new title without reloading. The string from the dialog is
                        // stored exactly as given.
                        logEntity.title = newName;
                        TelrolioDatabase.getInstance(CatchXLogIndexActivity.this).logEntityDao().updateLogEntity(logEntity);
                        mAdapter.notifyDataSetChanged();
                        mBinding.recycler.closeMenu();
                        dialog.dismiss();
                    }

                    @Override
                    public void setNegativeButton(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    protected void initViewModel() {
        mViewModel = getActivityScopeViewModel(CatchxLogIndexViewModel.class);
    }

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.catchx_activity_log_index, BR.vm, mViewModel);
    }
}

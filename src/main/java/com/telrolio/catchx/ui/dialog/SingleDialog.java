/*
 * Builds and shows the app's modal pop-ups through one shared AlertDialog held in a static field.
 * These are two- and three-button prompts, a sonar picture prompt whose icon button deletes or
 * saves the picture, and two hopper pickers built from five check boxes. Each public show method
 * inflates a layout, fills its texts and click handlers, then hands the view to showDialogBuilder,
 * which only builds a dialog while the field is null. disDialog cancels that dialog and clears the
 * field, so it has to run between one pop-up and the next for the next view to appear. The hopper
 * pickers report the boxes through CallBackUIPoint.onBarnsChosen.
 */
package com.telrolio.catchx.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.telrolio.catchx.R;
import com.telrolio.catchx.catchxlin.Define;
import com.telrolio.catchx.catchxlin.FlyConfig;
import com.telrolio.catchx.catchxlin.bean.CastPoint;
import com.telrolio.catchx.catchxlin.enumState.WORKFLAG;
import com.telrolio.catchx.catchxlin.mission.CallBackUIPoint;
import com.telrolio.catchx.utils.CommonUntil;
import com.telrolio.catchx.utils.StorageUtils;
import com.telrolio.catchx.widget.CustomSlideToUnlockView;
import com.telrolio.catchx.widget.SemicircleImageView;

import java.io.File;
import java.util.List;

public class SingleDialog {
    /**
     * The single dialog shared by every show method; non-null means one was built and not yet
     * cleared through disDialog, and while set it keeps a reference to the dialog built from the
     * caller's Context.
     */
    public static AlertDialog dialogBuilder;

    /**
     * 双按钮弹窗
     * @param content  提示内容文本
     * @param cancel   取消按钮文本
     * @param confirm  确定按钮文本
     * @param cancelCl 取消按钮事件
     * @param sureCl   确定按钮事件
     */
    public static void showDoubleDialog(Context context,String content,String cancel,String confirm,View.OnClickListener cancelCl,View.OnClickListener sureCl) {
        // Passes an empty title with isNoTitle true, so the title view is hidden; the cancel text
        // reaches the cancel button through the doubleDialogType parameter.
        showDoubleDialog(context,content,"",cancel,confirm,true,cancelCl,sureCl);
    }

    /**
     * doubleDialogType is used as the cancel button's text; isNoTitle only switches visibility, so
     * the title text is set either way.
     */
    public static void showDoubleDialog(Context context, String content, String title, String doubleDialogType, String confirm, boolean isNoTitle, View.OnClickListener cancelCl, View.OnClickListener sureCl) {
        View view = LayoutInflater.from(context).inflate(R.layout.catchx_activity_double_dialog, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        TextView btn_comfirm = (TextView) view.findViewById(R.id.btn_Comfirm);
        if(isNoTitle){
            tv_title.setVisibility(View.GONE);
        }else {
            tv_title.setVisibility(View.VISIBLE);
        }
        tv_title.setText(title);
        tv_content.setText(content);
        btn_cancel.setText(doubleDialogType);
        btn_comfirm.setText(confirm);
        btn_cancel.setOnClickListener(cancelCl);
        btn_comfirm.setOnClickListener(sureCl);
        showDialogBuilder(context,view);

    }


    //显示dialog
    private static void showDialogBuilder(Context context, View view) {
        // Builds the dialog only on first use after disDialog; otherwise the held dialog is shown
        // again with the content it was built with, and the view passed in is not attached.
        if (dialogBuilder == null) {
            dialogBuilder = new AlertDialog.Builder(context).create();
            // show() comes before setContentView so the window exists to be styled and the
            // inflated view is put in place after the AlertDialog's own first-show setup.
            dialogBuilder.show();
            // Back press and outside taps do not close it, so closing is left to the caller,
            // normally through disDialog in a button listener.
            dialogBuilder.setCancelable(false);
            dialogBuilder.setTitle("");
            Window window = dialogBuilder.getWindow();
            // A transparent window background lets the inflated layout's own shape and corners
            // show.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.CENTER;   //居中
            // Fixed 360dp width converted to pixels for the screen density; the 0.2 dim keeps the
            // screen behind mostly visible.
            wl.width = ConvertUtils.dp2px(360);
            wl.dimAmount = 0.2f;
            window.setAttributes(wl);
            window.setContentView(view);
            window.setGravity(Gravity.CENTER);
        } else {
            dialogBuilder.show();
        }
    }

    /**
     * 三按钮
     * @param context
     * @param content  提示内容文本
     * @param confirm  确定按钮文本
     * @param del      删除按钮文本
     * @param cancel   取消按钮文本
     * @param cancelCl 取消按钮事件
     * @param delCl   del 事件
     * @param sureCl   确定按钮事件
     */
    public static void showOutAppDialog(Context context,String content, String confirm,String del,String cancel,View.OnClickListener cancelCl,View.OnClickListener delCl,View.OnClickListener sureCl) {
        // Plain three-button prompt with text only; the overload below adds picture handling to
        // the same layout.
        View view = LayoutInflater.from(context).inflate(R.layout.catchx_activity_three_dialog, null);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        TextView btn_del = (TextView) view.findViewById(R.id.btn_del);
        TextView btn_comfirm = (TextView) view.findViewById(R.id.btn_Comfirm);
        tv_content.setText(content);
        btn_cancel.setText(cancel);
        btn_del.setText(del);
        btn_comfirm.setText(confirm);
        btn_cancel.setOnClickListener(cancelCl);
        btn_del.setOnClickListener(delCl);
        btn_comfirm.setOnClickListener(sureCl);
        showDialogBuilder(context,view);

    }
    /**
     * 三按钮  picName 不为空 显示图片
     * @param context
     * @param content  提示内容文本
     * @param confirm  确定按钮文本
     * @param del      删除按钮文本
     * @param cancel   取消按钮文本
     * @param cancelCl 取消按钮事件
     * @param delCl   del 事件
     * @param sureCl   确定按钮事件
     */
    public static void showOutAppDialog(Context context,String content, String confirm,String del,String cancel,String picName,View.OnClickListener cancelCl,View.OnClickListener delCl,View.OnClickListener sureCl) {
        View view = LayoutInflater.from(context).inflate(R.layout.catchx_activity_three_dialog, null);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        TextView btn_del = (TextView) view.findViewById(R.id.btn_del);
        TextView btn_comfirm = (TextView) view.findViewById(R.id.btn_Comfirm);
        SemicircleImageView image_sonar_pic = (SemicircleImageView) view.findViewById(R.id.image_sonar_pic);
        ImageView image_operation = (ImageView) view.findViewById(R.id.image_operation);
        RelativeLayout rl_iamge = (RelativeLayout) view.findViewById(R.id.rl_iamge);
        // Two folders matter: the "sonar_image_warehouse/" subfolder holds copies written by the
        // download action below, and the base sonar image folder holds the source copies; each is
        // searched for picName plus ".jpg".
        String docPath = StorageUtils.getSonarImageDirectory(context, "sonar_image_warehouse/").getAbsolutePath();
        // Built even when picName is empty; it is only used after the emptiness check or from the
        // operation button, which stays hidden in that case.
        String filePath = docPath +"/"+picName+".jpg";
        File imageFile = new File(filePath);

        //如果点产生话
        if (!TextUtils.isEmpty(picName) ){
            //判断本地是否存在
            if (imageFile.exists()) {
                image_operation.setVisibility(View.VISIBLE);
                image_sonar_pic.setVisibility(View.VISIBLE);
                tv_content.setVisibility(View.GONE);
                //设置高度
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rl_iamge.getLayoutParams(); //取控件rl_iamge当前的布局参数
                // The picture area grows to 224dp here; the click handler shrinks it to 85dp when
                // the picture goes away.
                linearParams.height = ConvertUtils.dp2px(224);
                rl_iamge.setLayoutParams(linearParams);
                image_sonar_pic.setImageBitmap(CommonUntil.getLoacalBitmap(filePath));
                image_operation.setBackground(context.getResources().getDrawable(R.mipmap.catchx_sonar_picture_delete));
            }else {
                //判断航点的sonarlog中存在
                File docFile = new File(StorageUtils.getSonarImageDirectory(context).getAbsolutePath() +"/"+picName+".jpg");
                if (docFile.exists()){
                    //存在设置下载background
                    image_operation.setVisibility(View.VISIBLE);
                    image_sonar_pic.setVisibility(View.VISIBLE);
                    tv_content.setVisibility(View.GONE);
                    //设置高度
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rl_iamge.getLayoutParams(); //取控件rl_iamge当前的布局参数
                    linearParams.height = ConvertUtils.dp2px(224);
                    rl_iamge.setLayoutParams(linearParams);
                    // Same layout as the saved case, but drawn from the source copy and with the
                    // load icon, since no saved copy exists yet.
                    image_sonar_pic.setImageBitmap(CommonUntil.getLoacalBitmap(docFile.getAbsolutePath()));
                    image_operation.setBackground(context.getResources().getDrawable(R.mipmap.catchx_sonar_picture_load));
                }else
                {
                    image_operation.setVisibility(View.GONE);
                    image_sonar_pic.setVisibility(View.GONE);
                    tv_content.setVisibility(View.VISIBLE);
                }

            }
        }else{
            image_operation.setVisibility(View.GONE);
            image_sonar_pic.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
        }
        tv_content.setText(content);
        btn_cancel.setText(cancel);
        btn_del.setText(del);
        btn_comfirm.setText(confirm);
        btn_cancel.setOnClickListener(cancelCl);
        btn_del.setOnClickListener(delCl);
        btn_comfirm.setOnClickListener(sureCl);

        // Toggles on each click by checking imageFile on disk again: with a saved copy present, a
        // click deletes it and, if the source copy remains, switches to the load icon; the next
        // click finds no saved copy, downloads, and switches back to the delete icon.
        image_operation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Source copy path in the base folder, the same file checked when the dialog was
                // built.
                String path = StorageUtils.getSonarImageDirectory(context).getAbsolutePath()+"/"+picName+".jpg";
                if (imageFile.exists()){
                    // The result is kept for the toast below, which follows the layout update.
                    boolean delete =  imageFile.delete();
                    File docFile = new File(path);
                    // With no source copy left there is nothing to show or load, so the picture
                    // area collapses to 85dp and the text returns.
                    if (!docFile.exists()) {
                        ((Activity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rl_iamge.getLayoutParams(); //取控件rl_iamge当前的布局参数
                                linearParams.height = ConvertUtils.dp2px(85);// 当控件的高强制设成
                                rl_iamge.setLayoutParams(linearParams);
                                image_operation.setVisibility(View.GONE);
                                image_sonar_pic.setVisibility(View.GONE);
                                tv_content.setVisibility(View.VISIBLE);
                            }
                        });


                    }else {


                        ((Activity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The source copy still exists, so the picture stays visible and
                                // the icon now offers saving it again.
                                image_operation.setBackground(context.getResources().getDrawable(R.mipmap.catchx_sonar_picture_load));
                            }
                        });

                    }
                    if (delete){
                        ToastUtils.showLong("Deleted");
                    }else {
                        ToastUtils.showLong("Failed to Delete");
                    }


                }else {

                    // Saving needs WRITE_EXTERNAL_STORAGE, requested through XXPermissions, which
                    // requires the context to be a FragmentActivity.
                    XXPermissions.with(((FragmentActivity)context))
                            .permission(Permission.WRITE_EXTERNAL_STORAGE)
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // Acts only when every requested permission was granted; a
                                    // partial grant leaves the dialog unchanged.
                                    if(all){

                                        // Decoded from the source copy first so the same bitmap
                                        // can be written into the warehouse folder after the
                                        // gallery insert.
                                        Bitmap bitmap = CommonUntil.getLoacalBitmap(path);
                                        try {
                                            // Adds the source file to the system gallery under
                                            // picName.jpg and asks the media scanner to index it.
                                            MediaStore.Images.Media.insertImage(context.getContentResolver(), path, picName+".jpg",null);
                                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                                            ((Activity)context).runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    image_operation.setBackground(context.getResources().getDrawable(R.mipmap.catchx_sonar_picture_delete));
                                                }
                                            });

                                            // Writes the saved copy that the next click finds,
                                            // which is why the icon was just switched to delete.
                                            CommonUntil.saveImageToGallery(StorageUtils.getSonarImageDirectory(context, "sonar_image_warehouse/").getAbsolutePath(),bitmap,picName+".jpg");
                                            ToastUtils.showLong("Download Completed");
                                        } catch (Exception e) {
                                            ToastUtils.showLong("Failed to Delete");
                                        }

                                    }
                                }
                            });

                }



            }
        });



        showDialogBuilder(context,view);

    }



    /**
     * Cancels the shared dialog and clears the field so the next show method builds a fresh dialog
     * with its own view; does nothing when none is held.
     */
    public static void disDialog(){
        if (dialogBuilder != null) {
            dialogBuilder.cancel();
            // Without nulling, showDialogBuilder would keep showing the cancelled dialog instead
            // of building a new one.
            dialogBuilder = null;
        }

    }


    /**
     * 选择料仓弹窗，已被航点使用的料仓不可选
     *
     * @param context
     */
    public static void showDelPoint(Context context,  List<CastPoint> mPoints,View.OnClickListener cancelClickListener, CallBackUIPoint mCallBackPoint) {

        // Five check boxes stand for hoppers 1 to 5 in array order; each Define.castflag entry and
        // each Warehouse index is used as a position in that array, so indices must stay within 0
        // to 4.
        View view = LayoutInflater.from(context).inflate(R.layout.catchx_cast_sel_layout, null, false);
        TextView close_id = (TextView) view.findViewById(R.id.castselyes);
        TextView apply_id = (TextView) view.findViewById(R.id.castselno);

        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(Html.fromHtml(context.getResources().getString(R.string.catchx_dialog_select_hopper)));

        CheckBox barn1_id = (CheckBox) view.findViewById(R.id.barn1);
        CheckBox barn2_id = (CheckBox) view.findViewById(R.id.barn2);
        CheckBox barn3_id = (CheckBox) view.findViewById(R.id.barn3);
        CheckBox barn4_id = (CheckBox) view.findViewById(R.id.barn4);
        CheckBox barn5_id = (CheckBox) view.findViewById(R.id.barn5);
        CheckBox[] barns = new CheckBox[]{
                barn1_id, barn2_id, barn3_id, barn4_id, barn5_id,
        };
        // A true castflag entry shows that hopper as already chosen and locks it, so the user can
        // only add hoppers, not remove them.
        for (int i = 0; i < 5; i++) {
            barns[i].setChecked(Define.castflag[i]);
            barns[i].setEnabled(!Define.castflag[i]);
        }

        // The four extra position rows are shown only for WORK_CATCHX_4 and hidden for every other
        // work flag; the array still holds all five boxes either way.
        if(FlyConfig.getIns().WORKFLAG_2== WORKFLAG.WORK_CATCHX_4){
            view.findViewById(R.id.lin_catchx_positions_44).setVisibility(View.VISIBLE);
            view.findViewById(R.id.lin_catchx_positions_4).setVisibility(View.VISIBLE);
            view.findViewById(R.id.lin_catchx_positions_33).setVisibility(View.VISIBLE);
            view.findViewById(R.id.lin_catchx_positions_3).setVisibility(View.VISIBLE);
        }else {
            view.findViewById(R.id.lin_catchx_positions_44).setVisibility(View.GONE);
            view.findViewById(R.id.lin_catchx_positions_4).setVisibility(View.GONE);
            view.findViewById(R.id.lin_catchx_positions_33).setVisibility(View.GONE);
            view.findViewById(R.id.lin_catchx_positions_3).setVisibility(View.GONE);
        }

        // Hoppers used by any point are checked and locked as well: a point whose switch list
        // holds a Warehouse with index 2 checks and disables barn3.
        for (CastPoint mAction : mPoints) {
            for (int i1 = 0; i1 < mAction.getSwitch().size(); i1++) {
                barns[((CastPoint.Warehouse) mAction.getSwitch().get(i1)).getIndex()].setChecked(true);
                barns[((CastPoint.Warehouse) mAction.getSwitch().get(i1)).getIndex()].setEnabled(false);
            }

        }

        // castselno closes through the caller's listener, while castselyes passes the whole box
        // array to the callback, which reads the checked states itself; the dialog stays open
        // until someone calls disDialog.
        apply_id.setOnClickListener(cancelClickListener);//取消
        close_id.setOnClickListener(new View.OnClickListener() {//确定
            @Override
            public void onClick(View view) {
                mCallBackPoint.onBarnsChosen(barns);
            }
        });

        showDialogBuilder(context, view);
    }
    /**
     * Run-time variant: same hopper boxes and castflag locking but no per-point marking, and the
     * choice is confirmed by sliding to unlock instead of a button.
     */
    public static void showSelDlgInrun(Context context, View.OnClickListener cancelClickListener, CallBackUIPoint mCallBackPoint) {
        CheckBox[] barns = new CheckBox[5];

        View view = LayoutInflater.from(context).inflate(R.layout.catchx_cast_selinrun_layout, null, false);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(Html.fromHtml(context.getResources().getString(R.string.catchx_dialog_select_hopper)));

        barns[0] = (CheckBox) view.findViewById(R.id.barn1);
        barns[1] = (CheckBox) view.findViewById(R.id.barn2);
        barns[2] = (CheckBox) view.findViewById(R.id.barn3);
        barns[3] = (CheckBox) view.findViewById(R.id.barn4);
        barns[4] = (CheckBox) view.findViewById(R.id.barn5);


        if(FlyConfig.getIns().WORKFLAG_2== WORKFLAG.WORK_CATCHX_4){
            view.findViewById(R.id.lin_catchx_positions_44).setVisibility(View.VISIBLE);
            view.findViewById(R.id.lin_catchx_positions_4).setVisibility(View.VISIBLE);
            view.findViewById(R.id.lin_catchx_positions_33).setVisibility(View.VISIBLE);
            view.findViewById(R.id.lin_catchx_positions_3).setVisibility(View.VISIBLE);
        }else {
            view.findViewById(R.id.lin_catchx_positions_44).setVisibility(View.GONE);
            view.findViewById(R.id.lin_catchx_positions_4).setVisibility(View.GONE);
            view.findViewById(R.id.lin_catchx_positions_33).setVisibility(View.GONE);
            view.findViewById(R.id.lin_catchx_positions_3).setVisibility(View.GONE);
        }
        TextView close_id = (TextView) view.findViewById(R.id.closerun);
        CustomSlideToUnlockView slider_to_fly = (CustomSlideToUnlockView) view.findViewById(R.id.slidertofly);
        for (int i = 0; i < 5; i++) {
            barns[i].setChecked(Define.castflag[i]);
            barns[i].setEnabled(!Define.castflag[i]);
        }

        close_id.setOnClickListener(cancelClickListener);//取消
        // Only a completed slide reports the boxes; progress updates are ignored.
        slider_to_fly.setmCallBack(new CustomSlideToUnlockView.CallBack() {
            @Override
            public void onSlide(int progress) {

            }

            @Override
            public void onUnlocked() {
                mCallBackPoint.onBarnsChosen(barns);
            }
        });
        // Subject to the same shared-dialog rule, so a dialog still held from an earlier call is
        // shown instead of this view.
        showDialogBuilder(context, view);
    }



}

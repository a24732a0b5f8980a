/*
 * Starts contact syncing: it shows the maximum number of contacts that can be synced and, on the
 * open button, goes to ContactsSelectActivity. If contacts permission is missing, showNormalDialog
 * explains the request first. Confirming asks for READ_CONTACTS and opens the selector once it is
 * granted, while cancelling opens PermissionSettingsActivity. Request code 69 is what ties the
 * button to this permission path.
 */
package com.qd.beatxp.pedometer;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qd.beatxp.pedometer.customview.NoTitleDoubleDialog;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.utils.PermissoinUploadUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.UtePermissionsUtils;
import com.seltavan.beatxp.R;

/**
 * 联系人Activity
 */
public class ContactsActivity extends BaseDrawsActivity implements View.OnClickListener {

    private String TAG = "ContactActivity";
    private Context mContext;
    private ImageView back;
    private Button btn_open;
    private TextView tv_max_contact_tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        // Application context, used to start activities both here and from the permission
        // callback, so those starts need FLAG_ACTIVITY_NEW_TASK.
        mContext = getApplicationContext();
        //设置返回监听
        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        //设置监听
        btn_open = findViewById(R.id.btn_open);
        btn_open.setOnClickListener(this);

        tv_max_contact_tip = findViewById(R.id.tv_max_contact_tip);


        // A device reporting this function flag gets a limit of 70 in the tip; otherwise the tip
        // keeps the 100 it was first formatted with.
        boolean isSupport = GetFunctionList.isSupportFunction_Sixth(524288);
        String contacts_sync_tip = String.format(StringUtil.getInstance().getStringResources(R.string.contacts_sync_tip_2), 100);
        if(isSupport){
            contacts_sync_tip = String.format(StringUtil.getInstance().getStringResources(R.string.contacts_sync_tip_2), 70);
        }
        tv_max_contact_tip.setText(contacts_sync_tip);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                //返回界面
                finish();
                break;
            case R.id.btn_open:
                // With permission already granted, the selector opens straight away; otherwise the
                // explanation dialog comes first and nothing opens until the user answers it.
                if (UtePermissionsUtils.getInstance().checkPermissionContacts( this)) {
                    /*****有权限*****/
                    Intent EnableIntent = new Intent(mContext, ContactsSelectActivity.class);
                    // Needed because the start goes through the application context rather than an
                    // activity; Android refuses such a launch without a new task.
                    EnableIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(EnableIntent);
                } else {
                    showNormalDialog(StringUtil.getInstance().getStringResources(R.string.custom_permission_contacts), 69);
                }
                break;
        }
    }

    //权限申请唤起窗口
    private void showNormalDialog(String str, int request_code) {
        NoTitleDoubleDialog.Builder normalDialog;
        normalDialog = new NoTitleDoubleDialog.Builder(this);
        normalDialog.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //点击确定按键之后，会进行手机权限获取请求操作
                        if (request_code == 69) {
                            String[] perms = {Manifest.permission.READ_CONTACTS};
                            // The selector opens only when the callback reports the permission
                            // allowed, and a denial leaves the user on this screen. The dialog is
                            // dismissed right after the request is sent, without waiting for the
                            // answer.
                            PermissoinUploadUtil.getInstance().requestPermission("6", ContactsActivity.this, perms ,new PermissoinUploadUtil.PermissionCallback(){

                                @Override
                                public void OnPermissionCallback(boolean isallow) {
                                    if(isallow){
                                        Intent EnableIntent = new Intent(mContext, ContactsSelectActivity.class);
                                        EnableIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(EnableIntent);
                                    }
                                }
                            });

                        } 
                        dialogInterface.dismiss();//取消弹窗
                    }
                });
        normalDialog.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (request_code == 69) {
                            // Cancelling sends the user to PermissionSettingsActivity instead of
                            // just closing; it is started from this activity, so no new-task flag
                            // is set.
                            startActivity(new Intent(mContext, PermissionSettingsActivity.class));
                        } 
                        dialogInterface.dismiss();//取消弹窗
                    }
                });
        // 显示
        normalDialog.create().show();
        // The message and, for code 69, the permission-specific button texts are applied to the
        // builder after the dialog is already shown.
        normalDialog.setMessage(str);
        if (request_code == 69) {
            normalDialog.updateMessage(StringUtil.getInstance().getStringResources(R.string.permission_dialog_confirm), StringUtil.getInstance().getStringResources(R.string.permission_dialog_cancel), str);
        } 
    }
}

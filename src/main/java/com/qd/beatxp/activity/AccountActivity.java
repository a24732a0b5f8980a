/*
 * Lets a logged-in user delete their account on the server and then clears the profile stored on
 * the device. A tap on the account button first checks login state and network. Depending on the
 * result, it shows either a confirm dialog or a short auto-closing notice from
 * showAlphaDismissDialog. Confirming calls qingChuAccount, which sends the removal request. When
 * the server accepts, it marks the user logged out, resets the profile and avatar through
 * deleteData, and closes the screen.
 */
package com.qd.beatxp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.qd.beatxp.pedometer.BaseDrawsActivity;
import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.customview.NoTitleDoubleDialog;
import com.yc.dizo.bean.VertuBaseBean;
import com.yc.dizo.http.ApiManager;
import com.yc.dizo.http.AppError;
import com.yc.dizo.http.CBImpl;
import com.yc.dizo.http.Service;
import com.yc.pedometer.utils.NetworkUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.io.File;

public class AccountActivity extends BaseDrawsActivity implements View.OnClickListener {
    private ImageView back;
    private Button bu_account;
    private View forget_slip_progress;
    /**
     * Read only by the type 7 notice in showAlphaDismissDialog, where true selects the server-busy
     * text over the current-version text; no shown code sets it.
     */
    private boolean isAccessTimeout = false;

    /**
     * Starts this screen with a plain explicit intent carrying no extras.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, AccountActivity.class);
        context.startActivity(intent);
    }

    /**
     * Must run after setContentView so the lookups find views in activity_account; both views send
     * their clicks to onClick.
     */
    private void iniAll() {
        back = (ImageView) findViewById(R.id.back);
        bu_account = (Button) findViewById(R.id.bu_account);

        back.setOnClickListener(this);
        bu_account.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        iniAll();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Three outcomes: logged in with network shows the confirm dialog, logged in without
            // network shows notice type 2, and logged out shows notice type 42; the last two send
            // no request.
            case R.id.bu_account:
                if (SPUtil.getInstance().isLogin()) {
                    if (NetworkUtils.getInstance(this).isNetworkAvailable()) {
                        showNormalDialog(StringUtil.getInstance().getStringResources(R.string.que_account_hint_str));
                    } else {
                        showAlphaDismissDialog(2);
                    }
                } else {
                    showAlphaDismissDialog(42);
                }
                break;
        }
    }

    /**
     * 普通提示框
     */
    private void showNormalDialog(String hint) {
        // The confirm button passes its dialog to qingChuAccount, which dismisses it only when the
        // server accepts; cancel just dismisses. The message is applied through the builder after
        // create().show().
        NoTitleDoubleDialog.Builder builder = new NoTitleDoubleDialog.Builder(this);
        builder.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        qingChuAccount(dialog);
                    }
                });
        builder.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 取消
                        dialog.dismiss();
                    }
                });
        builder.create().show();
        builder.setMessage(hint);
    }

    /**
     * Sends the removal request built by ApiManager.getRemoverUser. A flag of 1 or 2 counts as
     * success: login status goes to -1, the profile is reset, the activity finishes and the dialog
     * closes. Any other flag shows the server's message as a toast and leaves the dialog open, so
     * the user can confirm again or cancel.
     */
    private void qingChuAccount(DialogInterface dialogInterfaces) {
        Service.getZongBuApiManager("POST")
                .removerUser(ApiManager.getRemoverUser())
                .enqueue(new CBImpl<VertuBaseBean>() {
                    @Override
                    protected void success(VertuBaseBean watchFaceOnlineInfo) {
                        if (watchFaceOnlineInfo.getFlag() == 1 || watchFaceOnlineInfo.getFlag() == 2) {
                            SPUtil.getInstance().setLoginStatus(-1);
                            deleteData();
                            finish();
                            dialogInterfaces.dismiss();
                        } else {
                            ToastUtils.showShort(watchFaceOnlineInfo.getMsg());
                        }
                    }

                    @Override
                    protected void error(AppError error) {
                        // Only the base class handling runs; the confirm dialog stays open and no
                        // stored data is touched.
                        super.error(error);

                    }
                });

    }

    /**
     * Writes fixed default profile values (age 18, height 91, weight 20, a placeholder nickname,
     * gender flag true) and removes the saved avatar image from the app's external pictures
     * folder.
     */
    private void deleteData() {
        SPUtil.getInstance().setPersonageAge(18);
        SPUtil.getInstance().setPersonageHeight(91);
        SPUtil.getInstance().setPersonageWeight(20f);
        SPUtil.getInstance().setPersonageNicks("姓名");
        SPUtil.getInstance().setPersonageGender(true);
        String PersonageHeadDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/personage_head_dizo.jpg";
        File file = new File(PersonageHeadDir);
        // The boolean result is ignored, so a missing avatar file raises no error.
        file.delete();
    }

    /**
     * Does nothing once the activity is finishing, so no dialog is attached to a closing window.
     * This class passes only types 2 and 42. A type with no case still shows the dialog, just
     * without a message or icon.
     */
    private void showAlphaDismissDialog(int type) {
        CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(this);
        if (getRunningActivityName()) {
            CustomAutoQuitDialog alertDialog = builder.create();
            alertDialog.show();
            switch (type) {
                case 2:
                    builder.setMessage(StringUtil.getInstance().getStringResources(R.string.network_disable));
                    break;
                case 10:
                    builder.setMessage(StringUtil.getInstance().getStringResources(R.string.frequent_access_server));
                    builder.setImageRes(R.drawable.icon_cha);
                    break;
                case 7:
                    if (isAccessTimeout) {
                        // The version comes from getAppVersionName, so a failed lookup gives a
                        // suffix such as " (V1.0)".
                        builder.setMessage(getString(R.string.server_is_busy) + " (V" + getAppVersionName(this) + ")");
                    } else {
                        builder.setMessage(getString(R.string.YC_Dolen_current_version) + " (V" + getAppVersionName(this) + ")");
                    }
                    builder.setImageRes(R.drawable.icon_gou);
                    break;
                case 42:
                    builder.setMessage(StringUtil.getInstance().getStringResources(R.string.please_login));
                    break;
                case 29:
                    builder.setMessage(StringUtil.getInstance().getStringResources(R.string.access_server_time_out));
                    break;
            }
        }
    }

    /*** 判断当前页面是否已经关闭了 */
    private boolean getRunningActivityName() {
        // Returns true while the activity is still running, which is the condition
        // showAlphaDismissDialog needs.
        boolean isFinish = isFinishing();
        return !isFinish;
    }

    /**
     * 获取版本号名称
     */
    private String getAppVersionName(Context context) {
        // Fallback returned when the package lookup throws NameNotFoundException.
        String versionName = "1.0";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}

/*
 * Settings screen with account, unit, about, feedback and legal-page rows, a resident-notification
 * toggle, an app update check and a login/logout button. Clicks go through onClick; most open
 * another screen, and several first require a network or a logged-in state, otherwise showing a
 * short auto-dismissing message chosen by a numeric type. The update check runs on background
 * threads: one asks the update helper for the server version while another waits up to 20 seconds.
 * Either outcome reaches mHandler as message 106, which decides between a timeout notice, an
 * update prompt and an up-to-date notice. Login state is reread from preferences on each resume.
 */
package com.qd.beatxp.pedometer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qd.beatxp.activity.AccountActivity;
import com.qd.beatxp.activity.BeatLoginDizoActivity;
import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.customview.CustomCardProgressDialog;
import com.qd.beatxp.pedometer.customview.NoTitleDoubleDialog;
import com.qd.beatxp.pedometer.feedback.FeedbackContentActivityNew;
import com.qd.beatxp.pedometer.update.Updates;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.listener.OnServerCallbackListener;
import com.yc.pedometer.utils.NetworkUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.HashMap;
import java.util.Locale;

/**
 * 系统设置
 */
public class SystemSettingsActivity extends BaseDrawsActivity implements View.OnClickListener {
    private ImageView back;
    private TextView account_tv;
    private RelativeLayout about_update_app, feedback, resident_notification;
    private RelativeLayout rl_user_agreement, rl_privacy_policy;
    private TextView app_version;
    private Context mContext;
    private Updates mUpdates;
    private ImageView iv_has_new_version_apk;
    private RelativeLayout rl_unit, rl_about;
    /**
     * The first builder is created lazily by startProgressDialog for logout; the second is rebuilt
     * on every update check and closed by dismissAccoutDialog.
     */
    private CustomCardProgressDialog.Builder mCustomCardProgressDialog, mGetAccountBalanceDialog;
    private Button logout;
    private TextView login_type;
    private TextView resident_notification_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_settings);
        mContext = getApplicationContext();
        init();
    }

    private void init() {
        back = (ImageView) findViewById(R.id.back);
        about_update_app = (RelativeLayout) findViewById(R.id.about_update_app);
        back.setOnClickListener(this);
        about_update_app.setOnClickListener(this);
        app_version = (TextView) findViewById(R.id.app_version);
        String version = getAppVersionName(mContext);
        app_version.setText(version);
        feedback = (RelativeLayout) findViewById(R.id.feedback);
        feedback.setOnClickListener(this);
        resident_notification = (RelativeLayout) findViewById(R.id.resident_notification);
        resident_notification.setOnClickListener(this);
        // The resident-notification row is hidden on API 26 and above, but its status text below
        // is still set from the stored flag.
        if (Build.VERSION.SDK_INT >= 26) {
            resident_notification.setVisibility(View.GONE);
        }
        resident_notification_status = (TextView) findViewById(R.id.resident_notification_status);
        boolean residentNotification = SPUtil.getInstance().getResidentNotification();
        if (residentNotification) {
            resident_notification_status.setText(StringUtil.getInstance().getStringResources(R.string.has_open));
        } else {
            resident_notification_status.setText(StringUtil.getInstance().getStringResources(R.string.has_close));
        }
        rl_unit = (RelativeLayout) findViewById(R.id.rl_unit);
        rl_about = (RelativeLayout) findViewById(R.id.rl_about);
        rl_privacy_policy = (RelativeLayout) findViewById(R.id.rl_privacy_policy);
        rl_user_agreement = (RelativeLayout) findViewById(R.id.rl_user_agreement);
        rl_unit.setOnClickListener(this);
        rl_about.setOnClickListener(this);
        rl_privacy_policy.setOnClickListener(this);
        rl_user_agreement.setOnClickListener(this);
        login_type = (TextView) findViewById(R.id.login_type);
        logout = (Button) findViewById(R.id.logout);
        logout.setOnClickListener(this);
        iv_has_new_version_apk = (ImageView) findViewById(R.id.iv_has_new_version_apk);
        account_tv = (TextView) findViewById(R.id.account_tv);
        account_tv.setOnClickListener(this);
    }

    /**
     * Returns "1.0" when the package lookup fails; the name is shown in the header and appended to
     * the type 7 messages.
     */
    private String getAppVersionName(Context context) {
        String versionName = "1.0";
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private int getAppVersionCode(Context context) {
        // 返回当前程序版本号
        int versioncode = 0;
        try {
            // ---get the package info---
            PackageManager pm = getApplicationContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            versioncode = pi.versionCode;
            if (versioncode < 0) {
                versioncode = 0;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versioncode;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_tv:
                AccountActivity.openActivity(this);
                break;
            case R.id.about_update_app:
                showGetBleVersionDialog();
                break;
            case R.id.back:
                this.finish();
                break;
            case R.id.feedback:
                // Feedback needs a login first (message type 42 otherwise), then a network
                // (message type 2 otherwise).
                if (SPUtil.getInstance().isLogin()) {
                    if (NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
                        Intent intent = new Intent(mContext, FeedbackContentActivityNew.class);
                        startActivity(intent);
                    } else {
                        showAlphaDismissDialog(2);
                    }
                } else {
                    showAlphaDismissDialog(42);
                }
                break;
            case R.id.resident_notification:
                // Flips the stored flag: the label shows the new state, the preference is written,
                // then a broadcast on "resident_notification_action_dizo" carries the new value
                // under "resident_notification_key".
                boolean resident = SPUtil.getInstance().getResidentNotification();
                if (resident) {
                    resident_notification_status.setText(StringUtil.getInstance().getStringResources(R.string.has_close));
                } else {
                    resident_notification_status.setText(StringUtil.getInstance().getStringResources(R.string.has_open));
                }
                SPUtil.getInstance().setResidentNotification(!resident);
                Intent intent = new Intent("resident_notification_action_dizo");
                intent.putExtra("resident_notification_key", !resident);
                sendBroadcast(intent);
                break;
            case R.id.logout:
                clickLoginButton();
                break;
            case R.id.rl_about:
                startActivity(new Intent(mContext, AboutActivity.class));
                break;
            case R.id.rl_unit:
                startActivity(new Intent(mContext, SetUnitActivity.class));
                break;
            case R.id.rl_privacy_policy:
                if (NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
                    startActivity(new Intent(mContext, PrivacyPolicyActivity.class));
                } else {
                    showAlphaDismissDialog(2);
                }
                break;
            case R.id.rl_user_agreement:
                if (NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
                    startActivity(new Intent(mContext, UserAgreementActivity.class));
                } else {
                    showAlphaDismissDialog(2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Confirm/cancel dialog whose actions depend on type: confirm with 12 opens the app's store
     * page, confirm with 46 logs out, cancel with 13 clears the update helper's settings, and
     * every other pairing only closes the dialog. The message is set after show(), on the dialog
     * already displayed.
     */
    private void showNormalDialog(String content, final int type) {
        NoTitleDoubleDialog.Builder builder = new NoTitleDoubleDialog.Builder(this);
        //设置对话框左边按钮的监听
        builder.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.confirm), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (type) {
                    case 12:
                        if (NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
                            String appDownloadUrl;
                            // A default locale string containing "zh_CN" selects a domestic store
                            // page; every other locale gets the Play listing.
                            if (Locale.getDefault().toString().contains("zh_CN")) {
                                appDownloadUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=com.seltavan.beatxp";
                            } else {
                                appDownloadUrl = "https://play.google.com/store/apps/details?id=com.seltavan.beatxp";
                            }
                            Intent intent = new Intent();
                            Uri data = Uri.parse(appDownloadUrl);
                            intent.setData(data);
                            intent.setAction("android.intent.action.VIEW");
                            startActivity(intent);
                        } else {
                            showAlphaDismissDialog(2);
                        }
                        break;
                    case 46:
                        //退出登录
                        startProgressDialog("");
                        // Logout shows a progress dialog for one second on the main thread, then
                        // stores login status -1, which updateLoginStatus reads as logged out, and
                        // relabels the button to login.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                SPUtil.getInstance().setLoginStatus(-1);
                                logout.setText(StringUtil.getInstance().getStringResources(R.string.login));
                            }
                        }, 1000);
                        break;
                }
                dialog.dismiss();
            }
        });
        //设置对话框右边按钮的监听
        builder.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (type == 13) {
                    mUpdates.clearUpdateSetting();
                }
                dialog.dismiss();
            }
        });
        //创建并显示对话框
        builder.create().show();
        builder.setMessage(content);
    }

    private boolean isAccessTimeout;

    /**
     * Shows a self-dismissing message only while the activity is not finishing: 2 no network, 7
     * version message with the version name, 10 too frequent server access, 29 server timeout, 42
     * please log in; any other type shows the dialog with no message set.
     */
    private void showAlphaDismissDialog(int type) {
        CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(this);
        if (getRunningActivityName()) {
            builder.create().show();
            switch (type) {
                case 2:
                    builder.setMessage(StringUtil.getInstance().getStringResources(R.string.network_disable));
                    break;
                case 7:
                    if (isAccessTimeout) {
                        builder.setMessage(getString(R.string.server_is_busy) + " (V" + getAppVersionName(SystemSettingsActivity.this) + ")");
                    } else {
                        builder.setMessage(getString(R.string.YC_Dolen_current_version) + " (V" + getAppVersionName(SystemSettingsActivity.this) + ")");
                    }
                    builder.setImageRes(R.drawable.icon_gou);
                    break;
                case 10:
                    builder.setMessage(StringUtil.getInstance().getStringResources(R.string.frequent_access_server));
                    builder.setImageRes(R.drawable.icon_cha);
                    break;
                case 29:
                    builder.setMessage(StringUtil.getInstance().getStringResources(R.string.access_server_time_out));
                    break;
                case 42:
                    builder.setMessage(StringUtil.getInstance().getStringResources(R.string.please_login));
                    break;
            }
        }
    }

    /**
     * Shows a progress dialog, then on a background thread gets the update helper, asks it for the
     * server version, starts the 20-second timeout thread and gives the helper mHandler for its
     * replies.
     */
    private void showGetBleVersionDialog() {
        mGetAccountBalanceDialog = new CustomCardProgressDialog.Builder(this);
        if (getRunningActivityName()) {
            mGetAccountBalanceDialog.create().show();
            mGetAccountBalanceDialog.setMessage(StringUtil.getInstance().getStringResources(R.string.get_version_tip));
            new Thread() {
                @Override
                public void run() {
                    mUpdates = Updates.getInstance(mContext);
                    mUpdates.accessServerVersionStatus();
                    setAccessServerTimeOut();
                    mUpdates.setHandler(mHandler);
                }
            }.start();
        }
    }

    private void dismissAccoutDialog() {
        if (mGetAccountBalanceDialog != null) {
            mGetAccountBalanceDialog.dismissDialog();
        }
    }

    /**
     * Update-check timeout in milliseconds (20000 = 20 s); object is the lock shared by the timer
     * thread and cancelAccessServerTimeOut, and isAccessServerTimeOut is true while a timeout is
     * pending.
     */
    private final int SERVER_TIME_OUT_VALUE = 20000;
    private Object object = new Object();
    private boolean isAccessServerTimeOut = false;

    /**
     * The timer thread marks a timeout pending, waits on object for up to 20 s and posts 106 only
     * if the flag is still true when it wakes. wait releases the lock, letting
     * cancelAccessServerTimeOut enter, notify and clear the flag; the waiter resumes only after
     * that block exits, so it then reads false and posts nothing.
     */
    private void setAccessServerTimeOut() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (object) {
                    try {
                        isAccessServerTimeOut = true;
                        object.wait(SERVER_TIME_OUT_VALUE);
                        if (isAccessServerTimeOut) {
                            mHandler.sendEmptyMessage(106);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Wakes the timer thread and clears the flag under the same lock, so a waiter woken here never
     * posts 106; called from the server callback and onDestroy.
     */
    private void cancelAccessServerTimeOut() {
        synchronized (object) {
            object.notify();
            isAccessServerTimeOut = false;
        }
    }

    /**
     * True while the activity is not finishing; dialog display and message 106 handling are gated
     * on it.
     */
    private boolean getRunningActivityName() {
        return !isFinishing();
    }

    /**
     * Created on the main thread, so messages are handled there. Message 106 comes from the timer
     * thread or the server callback: with the flag still set it is a timeout (type 29); otherwise
     * the helper's version is checked against GlobalVariable.localAPKVersion, leading to an update
     * prompt with the helper's description (type 12) or the up-to-date message (type 7). Message
     * 200 shows a server-busy toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.server_is_busy), Toast.LENGTH_SHORT).show();
                    break;
                case 106:
                    if (getRunningActivityName()) {
                        dismissAccoutDialog();
                        if (isAccessServerTimeOut) {
                            showAlphaDismissDialog(29);
                        } else {
                            if (!mUpdates.isAPKNewest(GlobalVariable.localAPKVersion)) {
                                showNormalDialog(mUpdates.getAPKDescription(), 12);
                            } else {
                                showAlphaDismissDialog(7);
                            }
                        }
                    }
                    break;
            }
        }
    };

    private HashMap<String, Integer> resourceMap = new HashMap<>();
    /**
     * Cancels the pending timeout before posting 106, so the handler reads the flag as false and
     * treats 106 as a server reply.
     */
    private OnServerCallbackListener serverCallbackListener = new OnServerCallbackListener() {

        @Override
        public void OnServerCallback(int i, String data) {
            cancelAccessServerTimeOut();
            mHandler.sendEmptyMessage(106);
        }

        @Override
        public void OnUpdateCallBack(boolean isAPPNewest, boolean isBLENewest, boolean actionStatus) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Wakes any waiting timer thread so it ends without posting 106, then clears the
        // user-changed flag.
        cancelAccessServerTimeOut();
        SPUtil.getInstance().setUserIsChange(false);
    }

    /**
     * Builds and shows a dialog only when none exists, so repeated calls keep the current one;
     * dismissProgressDialog nulls the field so the next call builds a new one.
     */
    private void startProgressDialog(String content) {
        if (mCustomCardProgressDialog == null) {
            mCustomCardProgressDialog = new CustomCardProgressDialog.Builder(this);
            mCustomCardProgressDialog.create().show();
            mCustomCardProgressDialog.setMessage(content);
        }
    }

    private void dismissProgressDialog() {
        if (mCustomCardProgressDialog != null) {
            mCustomCardProgressDialog.dismissDialog();
            mCustomCardProgressDialog = null;
        }
    }

    /**
     * Status -1 sets the button to the login label; any other value sets the logout label, and
     * codes 0, 1, 3, 5 and 6 each pick a provider label for login_type, while other codes leave
     * login_type unchanged.
     */
    private void updateLoginStatus() {
        int status = SPUtil.getInstance().getLoginStatus();
        if (status != -1) {
            logout.setText(StringUtil.getInstance().getStringResources(R.string.logout));
            switch (status) {
                case 0:
                    login_type.setText(StringUtil.getInstance().getStringResources(R.string.qq));
                    break;
                case 5:
                    login_type.setText(StringUtil.getInstance().getStringResources(R.string.Facebook));
                    break;
                case 1:
                    login_type.setText(StringUtil.getInstance().getStringResources(R.string.wechat));
                    break;
                case 3:
                    login_type.setText(StringUtil.getInstance().getStringResources(R.string.twitter));
                    break;
                case 6:
                    login_type.setText(StringUtil.getInstance().getStringResources(R.string.email));
                    break;
            }
        } else {
            logout.setText(StringUtil.getInstance().getStringResources(R.string.login));
        }
    }

    /**
     * When logged in, asks for confirmation with type 46 before logging out; when logged out,
     * opens the login screen, and onResume refreshes the labels on return.
     */
    private void clickLoginButton() {
        if (SPUtil.getInstance().getLoginStatus() != -1) {
            showNormalDialog(StringUtil.getInstance().getStringResources(R.string.logout_tip), 46);
        } else {
            Intent intent = new Intent(mContext, BeatLoginDizoActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateLoginStatus();
        // The new-version badge follows the global IS_APK_HAS_NEW_VERSION flag, which is checked
        // again on every resume.
        if (GlobalVariable.IS_APK_HAS_NEW_VERSION) {
            iv_has_new_version_apk.setVisibility(View.VISIBLE);
        } else {
            iv_has_new_version_apk.setVisibility(View.GONE);
        }
    }
}

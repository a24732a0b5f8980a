/*
 * Runs the About screen: it shows the installed version name, checks a server for a newer APK,
 * opens an app store for rating, and reveals a hidden log-sharing row. Tapping the update row,
 * when the network is up, shows a progress dialog and starts a worker thread that arms a 20-second
 * timeout and then asks the Updates instance for the server version. The server callback or the
 * timeout thread posts message 106 to mHandler, which runs on the main thread, closes the progress
 * dialog and shows one of three results. The lock object and the isAccessServerTimeOut flag are
 * shared between the timeout thread and the callback, so that at most one of them reports a given
 * wait.
 */
package com.qd.beatxp.pedometer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.customview.CustomCardProgressDialog;
import com.qd.beatxp.pedometer.customview.NoTitleDoubleDialog;
import com.qd.beatxp.pedometer.update.Updates;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.listener.OnServerCallbackListener;
import com.yc.pedometer.utils.MarketUtil;
import com.yc.pedometer.utils.NetworkUtils;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.Locale;

public class AboutActivity extends BaseDrawsActivity implements View.OnClickListener {
    private ImageView back;
    private RelativeLayout about_update_app;
    private RelativeLayout rl_Evaluation;
    private TextView app_version;

    private Context mContext;
    private ImageView iv_has_new_version_apk;
    /**
     * Picks the wording of the type 7 dialog; while false it shows the current-version text rather
     * than the server-busy text.
     */
    private boolean isAccessTimeout = false;
    private Updates mUpdates;
    private RelativeLayout rl_assist_developers;
    private ImageView iv_icon_logo;
    private RelativeLayout rl_share_log;
    /**
     * Static, so once the log row has been revealed it stays visible for every later instance of
     * this screen in the same process.
     */
    private static boolean isShareLogVisibility = false;
    /**
     * clickCounts and currentTime hold the logo tap sequence for updateShareLogVisibility; a
     * currentTime of 0 means no tap has been seen yet.
     */
    private int clickCounts = 0;
    private long currentTime;

    private CustomCardProgressDialog.Builder mGetAccountBalanceDialog;
    /**
     * Monitor that the timeout thread waits on and that cancelAccessServerTimeOut notifies; it is
     * created in onCreate, before any update check can start.
     */
    private Object object;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * messages posted from worker threads are handled on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 106: // 服务器版本状态返回或访问超时
                    // Skips all dialogs once the activity is finishing; the progress dialog is
                    // closed before any result dialog is shown.
                    if (getRunningActivityName()) {
                        dismissAccoutDialog();
                        if (isAccessServerTimeOut) {
                            showAlphaDismissDialog(29);
                        } else {
                            // Compares the server answer with the version code stored in onCreate;
                            // an older local APK gets the type 12 dialog, whose confirm button
                            // opens the store page.
                            if (!mUpdates.isAPKNewest(GlobalVariable.localAPKVersion)) {
                                showNormalDialog(mUpdates.getAPKDescription(), 12);
                            } else {
                                showAlphaDismissDialog(7);
                            }
                        }
                    }
                    break;
                // Only shows a toast and does not close an open progress dialog.
                case 200:
                    Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.server_is_busy), Toast.LENGTH_SHORT).show();
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        mContext=getApplicationContext();
        init();
        // Stored globally before any check can run, so the comparison in the 106 branch has the
        // local version code.
        GlobalVariable.localAPKVersion = getAppVersionCode(mContext);
        object = new Object();
        // 取得更新实例化
        new Thread() {
            public void run() {
                // mUpdates stays null until this thread has run; showGetBleVersionDialog fetches
                // the instance again on its own thread before using it.
                mUpdates = Updates.getInstance(mContext);
                mUpdates.setHandler(mHandler);
                mUpdates.setOnServerCallbackListener(serverCallbackListener);
            }
        }.start();
    }

    private void init() {
        back = (ImageView) findViewById(R.id.back);
        about_update_app = (RelativeLayout) findViewById(R.id.about_update_app);
        rl_Evaluation = (RelativeLayout) findViewById(R.id.rl_Evaluation);
        back.setOnClickListener(this);
        about_update_app.setOnClickListener(this);
        rl_Evaluation.setOnClickListener(this);

        app_version = (TextView) findViewById(R.id.app_version);
        String appVersionName=getAppVersionName(mContext);
        app_version.setText(appVersionName);
        iv_has_new_version_apk = (ImageView) findViewById(R.id.iv_has_new_version_apk);

        rl_assist_developers = (RelativeLayout) findViewById(R.id.rl_assist_developers);
        rl_assist_developers.setOnClickListener(this);
        iv_icon_logo = (ImageView) findViewById(R.id.iv_icon_logo);
        iv_icon_logo.setOnClickListener(this);
        rl_share_log = (RelativeLayout) findViewById(R.id.rl_share_log);
        rl_share_log.setOnClickListener(this);
        rl_version= (RelativeLayout) findViewById(R.id.rl_version);
        rl_version.setOnClickListener(this);
        // Restores the reveal state kept in the static flag, because the layout is inflated anew
        // for each instance.
        if(isShareLogVisibility){
            rl_share_log.setVisibility(View.VISIBLE);
        }else {
            rl_share_log.setVisibility(View.GONE);
        }
    }
    private RelativeLayout rl_version;

    @Override
    protected void onResume() {
        super.onResume();
        // The new-version marker is only hidden here, never shown, so while the flag is true the
        // layout's own visibility applies.
        if (!GlobalVariable.IS_APK_HAS_NEW_VERSION) {
            iv_has_new_version_apk.setVisibility(View.GONE);
        }
    }

    //获取当前安装包名版本
    private String getAppVersionName(Context ctx) {
        PackageManager packageManager = ctx.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Used when the package lookup fails, so the label and dialogs always get a non-null name.
        return "1.0";
    }

    private int getAppVersionCode(Context ctx) {
        int versionCode = 0;
        try {
            versionCode = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            // A negative code is clamped to 0, which is also the result when the lookup throws.
            if (versionCode < 0) {
                versionCode = 0;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.about_update_app:
                // The update check and the rating link both need a network; without one, the type
                // 2 dialog reports it instead.
                if (NetworkUtils.getInstance(mContext).isNetworkAvailable()){
                    showGetBleVersionDialog();
                }
                else{
                 showAlphaDismissDialog(2);
                }
                break;
            case R.id.rl_Evaluation:
                if (NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
                    goToAppStore();
                } else {
                    showAlphaDismissDialog(2);
                }
                break;
            case R.id.rl_assist_developers:
                startActivity(new Intent(mContext, AssistDevelopersActivity.class));
                break;
            case R.id.iv_icon_logo:
                // Once the row is visible, further logo taps are ignored, so the counter stops.
                if (isShareLogVisibility) {
                    return;
                }
                updateShareLogVisibility();
                break;
            case R.id.rl_share_log:
                startActivity(new Intent(mContext, LogShareActivity.class));
                break;
        }

    }

    private void showVersionDialog(String msg) {
        String appName = getString(R.string.version_information) + getAppVersionName(AboutActivity.this) + "\n\n" + getString(R.string.update_tip) + ":\n\n" + getString(R.string.versionNew);

        NoTitleDoubleDialog.Builder showVersionDialog = new NoTitleDoubleDialog.Builder(this);
        showVersionDialog.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        showVersionDialog.create().show();
        showVersionDialog.setMessage(msg + appName);
    }

    /**
     * The type decides what the buttons do: 12 makes confirm open the Play Store page, 13 makes
     * cancel clear the update setting; either button then closes the dialog.
     */
    private void showNormalDialog(String msg, final int type) {
        NoTitleDoubleDialog.Builder builder = new NoTitleDoubleDialog.Builder(this);
        builder.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.update_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 点确定，下载更新的APK
                if (type == 12) {
                    // 跳转到google play下载或更新最新版本的APK
                    if (NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
                        Locale locale = Locale.getDefault();
                        String chinese = "zh_CN";
                        Intent netIntent = new Intent();
                        if (locale.toString().contains(chinese)) {
                            netIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.seltavan.beatxp"));
                        } else {
                            netIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.seltavan.beatxp"));
                        }
                        netIntent.setAction(Intent.ACTION_VIEW);
                        // ACTION_VIEW with a web URL lets the system choose between the store app
                        // and a browser.
                        startActivity(netIntent);
                    } else {
                        showAlphaDismissDialog(2);
                    }
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (type == 13) {
                    // 取消,关闭固件更新提醒
                    mUpdates.clearUpdateSetting();
                }
                dialog.dismiss();
            }
        });
        // The dialog is created and shown before the message is set on the builder.
        builder.create().show();
        builder.setMessage(msg);
    }

    /**
     * Shows a short message dialog chosen by type: 2 no network, 10 too-frequent access, 7 already
     * up to date, 42 login needed, 29 server timeout; other types show a dialog with no message
     * set.
     */
    private void showAlphaDismissDialog(int type) {
        CustomAutoQuitDialog.Builder CancelDialog = new CustomAutoQuitDialog.Builder(this);
        if (getRunningActivityName()) {
            CancelDialog.create().show();
            switch (type) {
                case 2:
                    CancelDialog.setMessage(StringUtil.getInstance().getStringResources(R.string.network_disable));
                    break;
                case 10:
                    CancelDialog.setMessage(StringUtil.getInstance().getStringResources(R.string.frequent_access_server));
                    CancelDialog.setImageRes(R.drawable.icon_cha);
                    break;
                case 7:
                    if (isAccessTimeout) {
                        CancelDialog.setMessage(getString(R.string.server_is_busy) + " (" + getAppVersionName(AboutActivity.this) + ")");
                    } else {
                        CancelDialog.setMessage(getString(R.string.YC_Dolen_current_version) + " (V" + getAppVersionName(AboutActivity.this) + ")");
                    }
                    CancelDialog.setImageRes(R.drawable.icon_gou);
                    break;
                case 42:
                    CancelDialog.setMessage(StringUtil.getInstance().getStringResources(R.string.please_login));
                    break;
                case 29:
                    CancelDialog.setMessage(StringUtil.getInstance().getStringResources(R.string.access_server_time_out));
                    break;
            }
        }
    }

    private void showGetBleVersionDialog() {
        // Kept in a field so that the 106 branch of the handler can close it through
        // dismissAccoutDialog.
        mGetAccountBalanceDialog = new CustomCardProgressDialog.Builder(this);
        if (getRunningActivityName()) {
            mGetAccountBalanceDialog.create().show();
            mGetAccountBalanceDialog.setMessage(StringUtil.getInstance().getStringResources(R.string.get_version_tip));
            new Thread() {
                @Override
                public void run() {
                    // The timeout is armed before the request is sent, so a quick reply clears it;
                    // the handler is attached after the request is sent, so an early reply depends
                    // on the handler set in onCreate.
                    mUpdates = Updates.getInstance(mContext);
                    setAccessServerTimeOut();
                    mUpdates.accessServerVersionStatus();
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
     * Milliseconds, so a server that does not answer within 20 seconds leads to the timeout
     * dialog.
     */
    private final int SERVER_TIME_OUT_VALUE = 20000;
    private boolean isAccessServerTimeOut = false;

    /**
     * Starts a thread that waits on the lock object for up to SERVER_TIME_OUT_VALUE; if the flag
     * is still set when it wakes, it posts 106, which the handler shows as the timeout dialog.
     */
    private void setAccessServerTimeOut() {
        // Set before the request goes out, so a reply that comes before the wait starts still
        // clears it.
        isAccessServerTimeOut = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (object) {
                    try {
                        // wait returns either on notify or after 20000 ms; the flag, not the way
                        // it woke, decides whether a timeout is reported.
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

    private void cancelAccessServerTimeOut() {
        synchronized (object) {
            // The flag is cleared inside the same lock, and a notified waiter cannot re-check it
            // until this block exits, so it sees false and posts nothing.
            object.notify();
            isAccessServerTimeOut = false;
        }
    }

    /**
     * 检测当前页面是否被回收
     */
    private boolean getRunningActivityName() {
        // True while the activity is not finishing; it guards every dialog this class shows.
        return !isFinishing();
    }

    private OnServerCallbackListener serverCallbackListener = new OnServerCallbackListener() {
        @Override
        public void OnServerCallback(int type, String data) {
            // Cancelling first clears the flag, so the 106 posted next is read as a server answer
            // and not as a timeout.
            cancelAccessServerTimeOut();
            mHandler.sendEmptyMessage(106);
        }

        @Override
        public void OnUpdateCallBack(boolean hasApkNewVersion, boolean hasNewSoftware, boolean data) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timeout thread and drops pending 106/200 messages so no dialog is shown after
        // destroy.
        cancelAccessServerTimeOut();
        mHandler.removeCallbacksAndMessages(null);
    }

    private void goToAppStore() {
        // BRAND and MANUFACTURER are joined and tested for the substring "mi"; for example
        // "Xiaomi" + "Xiaomi" gives "xiaomixiaomi", which matches, while a non-matching device
        // goes straight to the empty-market call.
        String brandName = android.os.Build.BRAND + android.os.Build.MANUFACTURER;
        if (brandName.toLowerCase().contains("mi")) {//小米
            // For matching devices the installed stores are tried in a fixed order, and the first
            // one found receives the package name; if none is installed, an empty market package
            // is passed.
            if (isAppInstalled("com.tencent.android.qqdownloader")) {//腾讯应用
                MarketUtil.toMarket(mContext, mContext.getPackageName(), "com.tencent.android.qqdownloader");
            } else if (isAppInstalled("com.qihoo.appstore")) {//360
                MarketUtil.toMarket(mContext, mContext.getPackageName(), "com.qihoo.appstore");
            } else if (isAppInstalled("com.baidu.appsearch")) {//百度手机助手
                MarketUtil.toMarket(mContext, mContext.getPackageName(), "com.baidu.appsearch");
            } else if (isAppInstalled("com.huawei.appmarket")) {//华为市场
                MarketUtil.toMarket(mContext, mContext.getPackageName(), "com.huawei.appmarket");
            } else if (isAppInstalled("com.android.vending")) {//GooglePlay
                MarketUtil.toMarket(mContext, mContext.getPackageName(), "com.android.vending");
            } else {
                MarketUtil.toMarket(mContext, mContext.getPackageName(), "");
            }
        } else {
            MarketUtil.toMarket(mContext, mContext.getPackageName(), "");
        }
    }

    private boolean isAppInstalled(String s) {
        PackageInfo packageInfo;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that is turned into false.
            packageInfo = mContext.getPackageManager().getPackageInfo(s, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        return packageInfo != null;
    }

    /**
     * 分享Log的显示控制
     */
    private void updateShareLogVisibility() {
        /**连续点击10次之后才显示分享Log的按键*/
        if (currentTime == 0) {//第一次连续点击
            currentTime = System.currentTimeMillis();
            clickCounts = 0;
        } else {//第二次开始点击
            if (System.currentTimeMillis() - currentTime < 500) {//判断连续点击时间小于500ms
                clickCounts++;
                if (clickCounts < 10) {
                    currentTime = System.currentTimeMillis();
                } else {//点击次数达到10次时,显示分享Log的按钮
                    isShareLogVisibility = true;
                    rl_share_log.setVisibility(View.VISIBLE);
                    currentTime = System.currentTimeMillis();
                    clickCounts = 0;
                }
            } else {//判断连续点击时间大于等于500ms
                currentTime = System.currentTimeMillis();
                clickCounts = 0;
            }
        }
    }
}

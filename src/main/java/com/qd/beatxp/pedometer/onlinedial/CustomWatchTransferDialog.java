/*
 * Shows a centred dialog with a preview bitmap of a custom watch face. Tapping the sync button
 * prepares that bitmap in a background AsyncTask and passes the result to WriteCommandToBLE, which
 * reports transfer progress back through a listener. The txtSync label also holds the dialog's
 * state: the click handler, connection events and the task result each rewrite its text and
 * clickability, and back presses read that text to decide whether to close. The dialog registers
 * with EventBus in onCreate and onStart and unregisters on stop or dismissal. When progress
 * reaches 100 the label shows the finish text and the dialog closes a second later.
 */
package com.qd.beatxp.pedometer.onlinedial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.qd.beatxp.pedometer.sports.widget.DensityUtil;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.log.LogDial;
import com.yc.pedometer.sports.device.Utils;
import com.yc.pedometer.sports.entity.WatchChanged;
import com.yc.pedometer.sports.util.BitmapUtil;
import com.yc.pedometer.utils.NetworkUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.ShowAlphaDialog;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * desc   : 传输自定义表盘到手表的弹框
 */
public class CustomWatchTransferDialog extends Dialog {

    /**
     * Host activity, used to inflate the layout, show toasts, read colours and obtain the
     * WriteCommandToBLE, NetworkUtils and SyncParameterUtils instances.
     */
    private Activity mActivity;
    @BindView(R.id.txtSync)
    TextView txtSync;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.txtSize)
    TextView txtSize;

    @BindView(R.id.txtDownNum)
    TextView txtDownNum;
    @BindView(R.id.ivPic)
    RoundedImageView ivPic;
    /**
     * Preview image: shown in ivPic and also the input that PicUtils converts into the dial data
     * sent to the watch.
     */
    private Bitmap mDialPreViewBitmap;
    @BindView(R.id.txtTitle)
    TextView txtTitle;


    public CustomWatchTransferDialog(Activity activity, Bitmap bitmap) {
        super(activity, R.style.ActionSheetDialogStyle);
        this.mActivity = activity;
        this.mDialPreViewBitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams mParams = window.getAttributes();
        // The width is the screen width less dp2px(76). For example, if dp2px returns 228 on a
        // 1080-pixel-wide display, the dialog is 852 pixels wide.
        mParams.width = DensityUtil.getDisplayWidth(getContext()) - DensityUtil.dp2px(getContext(), 76);
        window.setAttributes(mParams);
        this.setCanceledOnTouchOutside(true);
        // Registration here (and in onStart when the dialog is shown again) is paired with the
        // unregister in onStop, which every close reaches (outside touch, the owner's dismiss),
        // and in dismissThisDialog.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // On first show, onCreate has already registered before onStart runs, and a second
        // register on the same subscriber throws in EventBus, so this guard is needed. It only
        // re-registers after onStop has removed the subscription.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 初始化
     */
    public void init() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_custom_dial_upgrade, null);
        //将布局设置给Dialog
        this.setContentView(view);
        ButterKnife.bind(this, view);
        ivPic.setImageBitmap(mDialPreViewBitmap);
        // The button starts clickable only when the layout's initial text is exactly the
        // sync-to-watch string.
        if (txtSync.getText().toString().equals(StringUtil.getInstance().getStringResources(R.string.syncWathch))) {
            txtSync.setClickable(true);
        } else {
            txtSync.setClickable(false);
        }
    }


    /**
     * 确认同步到手表
     */
    @OnClick({R.id.txtSync})
    public void onViewClicked() {
        // Checks the stored connection flag before anything changes, so a refused tap leaves the
        // button clickable and the dialog dismissable.
        if (!SPUtil.getInstance().getBleConnectStatus()) {
            Utils.showToast(mActivity, StringUtil.getInstance().getStringResources(R.string.have_not_connect_ble));
            return;
        }
        //判断手表连接状态是否支持升级
        if (!GlobalVariable.SYNC_CLICK_ENABLE) {
            // When the flag is false the tap is refused here, so the else branch in onPostExecute
            // is reached only if the flag changes while the data is being prepared.
            Utils.showToast(mActivity, StringUtil.getInstance().getStringResources(R.string.syncing_in_background));
            return;
        }
        //点击后不能再点击
        txtSync.setClickable(false);
        //将表盘状态设置为自定义表盘
        OnlineDialUtil.getInstance().setDialStatus(OnlineDialUtil.DialStatus.CustomDial);
        //点击手表同步，不能点击表盘外部关闭进度条
        setCanceledOnTouchOutside(false);
        // syncWatch overwrites this text with the prepare-data string straight away, and that
        // string is the one doFinish checks to block back presses during preparation.
        txtSync.setText(StringUtil.getInstance().getStringResources(R.string.syncing));
        syncWatch();
    }

    /**
     * 升级手表
     */
    private void syncWatch() {
        //准备数据并发送升级指令
        txtSync.setText(StringUtil.getInstance().getStringResources(R.string.prepare_data));
        dealWithSyncDialData();
        // The listener is installed on the shared WriteCommandToBLE instance after the background
        // task has been started, so it is in place before prepareSendOnlineDialData can run in
        // onPostExecute.
        WriteCommandToBLE.getInstance(mActivity).setWatchSyncProgressListener(new WatchSyncProgressListener() {
            @Override
            public void WatchSyncProgress(int WatchSyncProgress) {
                if (progressBar.getProgress() >= WatchSyncProgress)
                    txtSync.setText(StringUtil.getInstance().getStringResources(R.string.syncing) + " " + WatchSyncProgress + "%");
                // Only a changed value updates the bar. A value of 0 resets the text colour, and
                // 100 switches the label to the finish text.
                if (progressBar.getProgress() != WatchSyncProgress) {
                    if (WatchSyncProgress == 0) {
                        txtSync.setTextColor(mActivity.getResources().getColor(R.color.fontColor));
                    } else if (WatchSyncProgress == 100) {
                        txtSync.setText(StringUtil.getInstance().getStringResources(R.string.sync_finish));
                        txtSync.setTextColor(mActivity.getResources().getColor(R.color.white));
                        // Dismissal is delayed one second on the main thread so the finish text
                        // and full bar stay visible first.
                        Flowable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    dismissThisDialog(1);
                                });
                    }
                    progressBar.setProgress(WatchSyncProgress);
                }
            }
        });
    }

    /**
     * 关闭同步弹框
     */
    public void dismissThisDialog(int type) {
        // Unregisters directly instead of waiting for onStop, so no WatchChanged event reaches a
        // dialog that is closing or cannot be dismissed.
        EventBus.getDefault().unregister(this);
        // Dismissal is skipped when BitmapUtil.isActivityDestroy reports the host activity. In
        // that case only the EventBus subscription is removed.
        if (!BitmapUtil.isActivityDestroy(mActivity)) {
            dismiss();
        }
    }


    /**
     * 蓝牙连接状态的回调
     */
    @Subscribe
    public void wach(WatchChanged watchChanged) {
        // Uses the default EventBus thread mode, so this runs on the posting thread. A null event
        // or any other changePos value is ignored.
        if (watchChanged != null && watchChanged.changePos == WatchChanged.disconnected) {
            //蓝牙断开
            LogDial.i("表盘对话框收到断开连接");
            txtSync.setText(StringUtil.getInstance().getStringResources(R.string.bluetoothDisconnect));
        } else if (watchChanged != null && watchChanged.changePos == WatchChanged.connected) {
            LogDial.i("表盘对话框收到连接成功");
            //蓝牙连接成功
            ShowAlphaDialog.dismissNoTitleNormalDialog();
            // Reconnecting resets the label to the sync prompt and re-enables the button, so a
            // transfer can be started again.
            txtSync.setText(StringUtil.getInstance().getStringResources(R.string.syncWathch));
            txtSync.setClickable(true);
        }
    }


    @Override
    public void onBackPressed() {
        this.doFinish();
    }

    private void doFinish() {
        // A contains check is used because the progress text adds a percentage after the syncing
        // string. For example, "syncing 45%" still blocks closing.
        if (txtSync.getText().toString().contains(StringUtil.getInstance().getStringResources(R.string.syncing))) {
            Utils.showToast(mActivity, StringUtil.getInstance().getStringResources(R.string.syncing));
        } else if (txtSync.getText().toString().equals(StringUtil.getInstance().getStringResources(R.string.downLoading)) && NetworkUtils.getInstance(mActivity).isNetworkAvailable()) {
            Utils.showToast(mActivity, txtSync.getText().toString());
        } else if (txtSync.getText().toString().equals(StringUtil.getInstance().getStringResources(R.string.prepare_data))) {
            Utils.showToast(mActivity, StringUtil.getInstance().getStringResources(R.string.prepare_data));
        } else {
            // Every other label, such as the finish text, the disconnect message or the sync
            // prompt, lets back close the dialog.
            dismissThisDialog(0);
        }
    }


    /**
     * 处理同步表盘数据
     */
    private void dealWithSyncDialData() {
        //如果还未连接设备，无法处理数据
        if (!SPUtil.getInstance().getBleConnectStatus()) return;
        // The AsyncTask keeps the bitmap processing off the main thread. The BLE send happens
        // afterwards in onPostExecute, which runs on the main thread.
        new aysncTaskDealWithSyncData().execute();
    }

    private class aysncTaskDealWithSyncData extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            long startTime = System.currentTimeMillis();
            // Returns whether the dial data was prepared. The elapsed milliseconds are logged with
            // the result.
            boolean isCanStart = PicUtils.getInstance().dealWithCustomDialData(mActivity, mDialPreViewBitmap);
            LogDial.i(" 处理数据完成耗时 " + (System.currentTimeMillis() - startTime) + " 豪秒,isCanStart =" + isCanStart);
            return isCanStart;
        }

        @Override
        protected void onPostExecute(Boolean isCanStart) {
            super.onPostExecute(isCanStart);
            // On failure the button reads the sync-to-watch prompt again and is clickable, and
            // back and an outside touch close the dialog.
            if (isCanStart) {
                // With sync enabled, sending starts now. Otherwise command index 76 is queued with
                // SyncParameterUtils, and the button stays disabled with the prepare-data label.
                if (GlobalVariable.SYNC_CLICK_ENABLE) {
                    //发送同步指令
                    WriteCommandToBLE.getInstance(mActivity).prepareSendOnlineDialData();
                } else {
                    SyncParameterUtils.getInstance(mActivity).addCommandIndex(76);
                }
                LogDial.i("处理数据完成 isCanStart = " + isCanStart);
            } else {
                LogDial.i("处理数据失败 isCanStart = " + isCanStart);
                txtSync.setText(StringUtil.getInstance().getStringResources(R.string.syncWathch));
                txtSync.setClickable(true);
                setCanceledOnTouchOutside(true);
            }
        }
    }


}

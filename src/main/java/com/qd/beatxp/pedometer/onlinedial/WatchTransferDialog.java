/*
 * Downloads an online watch face and follows its transfer to the band in one dialog. mStatus
 * drives everything: a tap on txtSync only acts in NotStart, moves to DownLoading while the file
 * is fetched on an IO thread, and moves to Syncing once the bytes arrive on the main thread. From
 * then on the progress listener registered in sync updates the bar and text, and at 100 it closes
 * the dialog with type 1. A failed download drops back to NotStart so the user can tap again.
 */
package com.qd.beatxp.pedometer.onlinedial;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qd.beatxp.pedometer.MyApplication;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.dizo.fragment.CoreWatcheFragment;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.log.LogDial;
import com.yc.pedometer.sports.device.Utils;
import com.yc.pedometer.sports.entity.UIFile;
import com.yc.pedometer.sports.util.BitmapUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * desc   : 传输在线表盘到手表的弹框. Shows the face; "sync to watch" downloads its file to
 * <external files>/<title>.bin, hands the data to CoreWatcheFragment and asks the band to get
 * ready; the screen's OnlineDialListener sends the data on status 1. At 100% the dialog closes
 * and the listener hears onDismiss (the face is then on the watch).
 */
public class WatchTransferDialog extends Dialog {

    /**
     * NotStart, then DownLoading, then Syncing; only a download error returns to NotStart, and
     * nothing here leaves Syncing.
     */
    public enum Status {NotStart, DownLoading, Syncing}

    public interface OnWatchTransferListener {
        void onDismiss();
    }

    private final Activity mActivity;
    private final UIFile mFile;
    private final OnWatchTransferListener mListener;
    private Status mStatus;
    private TextView txtSync;
    private ProgressBar progressBar;

    /**
     * The caller picks the starting status; any status other than NotStart makes taps on txtSync
     * do nothing.
     */
    public WatchTransferDialog(Activity activity, Status status, UIFile file, OnWatchTransferListener listener) {
        super(activity, R.style.ActionSheetDialogStyle);
        mActivity = activity;
        mStatus = status;
        mFile = file;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_dial_upgrade);
        getWindow().setGravity(Gravity.CENTER);
        txtSync = findViewById(R.id.txtSync);
        progressBar = findViewById(R.id.progressBar);
        ((TextView) findViewById(R.id.txtTitle)).setText(mFile.getTitle());
        ((TextView) findViewById(R.id.txtSize)).setText(mFile.getCapacity() / 1024 + " KB");
        ((TextView) findViewById(R.id.txtDownNum)).setText(String.valueOf(mFile.getDownload_num()));
        Glide.with(MyApplication.getContext()).load(mFile.getPreview()).placeholder(R.drawable.default_dial)
                .into((ImageView) findViewById(R.id.ivPic));
        txtSync.setOnClickListener(v -> onSyncClicked());
        // Outside taps close the dialog only while idle; onSyncClicked turns this off during the
        // download and the error path turns it back on.
        setCanceledOnTouchOutside(true);
    }

    private void onSyncClicked() {
        // Ignores repeated taps once a download or transfer is under way.
        if (mStatus != Status.NotStart) {
            return;
        }
        if (!SPUtil.getInstance().getBleConnectStatus()) {
            Utils.showToast(mActivity, StringUtil.getInstance().getStringResources(R.string.have_not_connect_ble));
            return;
        }
        if (!GlobalVariable.SYNC_CLICK_ENABLE) {
            Utils.showToast(mActivity, StringUtil.getInstance().getStringResources(R.string.syncing_in_background));
            return;
        }
        // The state changes before the async work starts, so a second tap during the download is
        // dropped by the check above.
        mStatus = Status.DownLoading;
        setCanceledOnTouchOutside(false);
        txtSync.setText(R.string.downLoading);
        // The file is named after the face title and overwritten by REPLACE_EXISTING on a later
        // download of the same face.
        String path = MyApplication.getContext().getExternalFilesDir(null) + "/" + mFile.getTitle() + ".bin";
        Flowable.just(path)
                .map(p -> {
                    File file = new File(p);
                    try (InputStream in = new URL(mFile.getResouce()).openStream()) {
                        Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                    // The file is read back whole after it is written, and those bytes are what
                    // sync receives.
                    return Rgb.getInstance().readBinToByte(mActivity, p);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::sync, e -> {
                    LogDial.i("表盘下载失败 " + e);
                    mStatus = Status.NotStart;
                    // The view is touched here because observeOn delivers the error on the main
                    // thread.
                    txtSync.setText(R.string.downError);
                    setCanceledOnTouchOutside(true);
                });
    }

    /** The face file is here: the band is asked to get ready, and the data waits for its status 1. */
    private void sync(byte[] data) {
        // The bytes are stored in CoreWatcheFragment for the screen's listener to send later; this
        // dialog only reports progress.
        mStatus = Status.Syncing;
        txtSync.setText(R.string.prepare_data);
        CoreWatcheFragment.getInstance().setOnlineDialData(data);
        OnlineDialUtil.getInstance().setDialStatus(OnlineDialUtil.DialStatus.RegularDial);
        WriteCommandToBLE.getInstance(mActivity).setWatchSyncProgressListener(progress -> {
            // Skips repeated values; since the bar starts at 0, a first report of 0 changes
            // nothing.
            if (progress == progressBar.getProgress()) {
                return;
            }
            progressBar.setProgress(progress);
            txtSync.setText(StringUtil.getInstance().getStringResources(R.string.syncing) + " " + progress + "%");
            if (progress == 100) {
                txtSync.setText(R.string.sync_finish);
                // The one-second delay keeps the finished text on screen before the dialog closes
                // and the listener is told.
                new Handler(Looper.getMainLooper()).postDelayed(() -> dismissThisDialog(1), 1000);
            }
        });
        // SYNC_CLICK_ENABLE was true at tap time but can change during the download, so it is
        // checked again: the band is asked directly, or command index 76 is queued instead.
        if (GlobalVariable.SYNC_CLICK_ENABLE) {
            WriteCommandToBLE.getInstance(mActivity).prepareSendOnlineDialData();
        } else {
            SyncParameterUtils.getInstance(mActivity).addCommandIndex(76);
        }
    }

    /** Closes the dialog; type 1 means the face reached the watch, and the listener hears it. */
    public void dismissThisDialog(int type) {
        // Skips dismiss when the activity is gone or the dialog is not showing, because dismissing
        // a dialog whose window is gone can throw; the listener below is still told for type 1.
        if (!BitmapUtil.isActivityDestroy(mActivity) && isShowing()) {
            dismiss();
        }
        if (type == 1 && mListener != null) {
            mListener.onDismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the dialog only before the download starts.
        if (mStatus == Status.NotStart) {
            dismissThisDialog(0);
        } else {
            // While busy, back repeats the current status text, such as the progress percentage,
            // as a toast.
            Utils.showToast(mActivity, txtSync.getText().toString());
        }
    }
}

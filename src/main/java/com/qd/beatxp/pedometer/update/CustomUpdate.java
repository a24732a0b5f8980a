/*
 * Runs a two-stage over-the-air update of the connected band through a GATT DFU adapter. startOTA
 * copies a bundled image into the external cache, fills a DfuConfig with the last connected
 * address and starts the procedure. The first stage sends the firmware image and the second sends
 * the UI image. The adapter reports through mDfuHelperCallback, and its progress travels as
 * message 103 through mHandler to a shared static progress dialog. Completion, or an error after
 * full progress, goes to updateSuccess; other errors close the dialog, delete the image and post
 * message 105 to reconnect after five seconds.
 */
package com.qd.beatxp.pedometer.update;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.qd.beatxp.pedometer.MyApplication;
import com.qd.beatxp.pedometer.customview.CustomCardProgressDialog;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.log.LogUpdate;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class CustomUpdate {

    private Context mContext;

    private Updates mUpdates;
    private BluetoothLeService mBluetoothLeService;

    private Activity mActivity;

    private String TAG = "BBO";


    protected GattDfuAdapter mGattDfuAdapter;
    private DfuConfig mDfuConfig;

    /**
     * True for the firmware stage and false for the UI stage. startOTA sets it before calling
     * saveToSDCard, which reads it to pick the resource, so that order matters. It also picks the
     * half of the bar and the branch in updateSuccess.
     */
    private boolean isFirstTimesUpdate = true;

    /**
     * A 32-byte key, passed to DfuConfig.setSecretKey on every startOTA call.
     */
    private byte[] mSecretkey = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

    private static CustomUpdate Instance = null;

    /**
     * Set when the mapped progress reaches 100, which only the second stage can do. onError
     * consumes it to treat an error after full progress as success.
     */
    private boolean RKUpdateProgressIs100 = false;

    /**
     * Registered with the adapter once, in getGattDfuAdapter. Progress reaches the dialog through
     * mHandler messages, while errors and completion act on the dialog directly.
     */
    private final DfuAdapter.DfuHelperCallback mDfuHelperCallback = new DfuAdapter.DfuHelperCallback() {
        @Override
        public void onStateChanged(int state) {
            super.onStateChanged(state);
            LogUpdate.i("8762C---onStateChanged--state=" + state);

        }

        @Override
        public void onTargetInfoChanged(OtaDeviceInfo otaDeviceInfo) {
            super.onTargetInfoChanged(otaDeviceInfo);
            LogUpdate.i("8762C---onTargetInfoChanged--otaDeviceInfo=" + otaDeviceInfo);
        }

        @Override
        public void onError(int type, int code) {
            super.onError(type, code);
            LogUpdate.i("8762C---onError--type=" + type + ",code=" + code);
            // Full progress was already shown, so this error is treated as success. The flag is
            // reset so this happens only once.
            if (RKUpdateProgressIs100) {
                RKUpdateProgressIs100 = false;
				updateSuccess();
            } else {
                dismissProgressDialog();
                Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.ble_fail_update), Toast.LENGTH_LONG).show();
                LogUpdate.i("onError: deleteFile=" + deleteFile());
                // Reconnects after five seconds and cancels the six-minute timeout, because the
                // failure has already been reported.
                mHandler.sendEmptyMessageDelayed(105, 5000);
                if (mDialogRunnable != null) {
                    mHandler.removeCallbacks(mDialogRunnable);
                }
            }

        }

        @Override
        public void onProcessStateChanged(int state, Throughput throughput) {
            super.onProcessStateChanged(state, throughput);
            LogUpdate.i("8762C---onProcessStateChanged--state=" + state + ",cothroughputde=" + throughput);
            // A process state of 258 is handled as completion of the current stage.
            if (state == 258) {
                updateSuccess();
            }
        }

        @Override
        public void onProgressChanged(DfuProgressInfo dfuProgressInfo) {
            super.onProgressChanged(dfuProgressInfo);
            int progress = dfuProgressInfo.getProgress();
            LogUpdate.i("8762C---onProgressChanged--dfuProgressInfo=" + dfuProgressInfo + ",progress=" + progress);

            // the firmware image fills the first half of the bar, the UI image the second half
            int schedule;
            if (isFirstTimesUpdate) {
                // Example: adapter progress 60 maps to 30 in the first stage and to 80 in the
                // second. The first stage tops out at 50.
                schedule = progress / 2;
            } else {
                schedule = progress / 2 + 50;
            }
            // Clamps the value in case the adapter reports more than 100.
            schedule = schedule > 100 ? 100 : schedule;

            if (schedule == 100)
                RKUpdateProgressIs100 = true;

            Message msgOnProgressChanged = new Message();
            msgOnProgressChanged.what = 103;
            msgOnProgressChanged.arg1 = schedule;
            mHandler.sendMessage(msgOnProgressChanged);
        }
    };


    /**
     * Both lazy getters run here, so the callback is registered and mDfuConfig is non-null before
     * startOTA uses them.
     */
    private CustomUpdate(Context context) {
        this.mContext = context;
        mUpdates = Updates.getInstance(mContext);
        mBluetoothLeService = BLEServiceOperate.getInstance(mContext).getBleService();
        getGattDfuAdapter();
        getDfuConfig();
    }

    /**
     * Keeps the context from the first call; contexts passed later are ignored.
     */
    public static CustomUpdate getInstance(Context context) {
        if (Instance == null) {
            Instance = new CustomUpdate(context);
        }
        return Instance;
    }

    protected GattDfuAdapter getGattDfuAdapter() {
        LogUpdate.i("getGattDfuAdapter mGattDfuAdapter=" + mGattDfuAdapter);
        if (mGattDfuAdapter == null) {
            mGattDfuAdapter = GattDfuAdapter.getInstance(mContext);
            // initialize runs only when the adapter is first created, so the callback is
            // registered once.
            mGattDfuAdapter.initialize(mDfuHelperCallback);
        }
        return mGattDfuAdapter;
    }

    protected DfuConfig getDfuConfig() {
        LogUpdate.i("getDfuConfig mDfuConfig=" + mDfuConfig);
        if (mDfuConfig == null) mDfuConfig = new DfuConfig();
        return mDfuConfig;
    }

    public static boolean updateBLEUI = false;

    public final static String updateBLEVersion = "RH266FPV000682";
    //问题固件
    public final static String problematicBLEVersion = "RH266FPV000577";

    /**
     * Call with true for the firmware image, then with false for the UI image. The same adapter
     * and config are reused for both stages.
     */
    public void startOTA(boolean firstTimes) {
        LogUpdate.i("firstTimes=" + firstTimes + "," + GlobalVariable.currentActivity);
        isFirstTimesUpdate = firstTimes;
        // After 500 ms the dialog opens on GlobalVariable.currentActivity. If a dialog is already
        // open, it is kept.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUpdate.i("currentActivity=" + GlobalVariable.currentActivity);
                startProgressDialog(StringUtil.getInstance().getStringResources(R.string.ble_update_content_5), GlobalVariable.currentActivity);
            }
        }, 500);

        if (firstTimes) {
            // The timeout of 6 × 60 × 1000 = 360000 ms is armed only in the first stage, and it
            // stays armed through the second.
            mHandler.postDelayed(mDialogRunnable, 60 * 6 * 1000);
            binName = "rh266fpv000682.bin";
        } else {
            binName = "rh266fpv000682_u0001.bin";
        }

        // A copy failure is only printed; the procedure below still starts with the same path.
        try {
            saveToSDCard(binName);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        String imgDir = binFolderPath + "/" + binName;
        // Marks a firmware update as in progress; updateSuccess clears it after the UI stage.
        GlobalVariable.IS_RK_FIRWARE_UPDATING = true;
        String lastAddr = SPUtil.getInstance().getLastConnectDeviceAddress();
        LogUpdate.i("8762C---imgDir=" + imgDir + ",lastAddr =" + lastAddr + ",mGattDfuAdapter=" + mGattDfuAdapter + ",mDfuConfig=" + mDfuConfig);
        // The target is the last connected device address stored in SPUtil.
        mDfuConfig.setAddress(lastAddr);
        mDfuConfig.setFilePath(imgDir);
        mDfuConfig.setSecretKey(mSecretkey);
        LogUpdate.i("8762C---是否静默升级=" + GlobalVariable.isRKOTASlientMode);
        // The work mode follows the global silent-mode flag.
        if (GlobalVariable.isRKOTASlientMode) {
            mDfuConfig.setOtaWorkMode(16);
        } else {
            mDfuConfig.setOtaWorkMode(0);
        }

        LogUpdate.i("8762C---imgDir=" + imgDir + ",lastAddr =" + lastAddr + ",mGattDfuAdapter=" + mGattDfuAdapter + ",mDfuConfig=" + mDfuConfig);
        // The return code is only logged; results arrive through mDfuHelperCallback.
        int RET = mGattDfuAdapter.startOtaProcedure(mDfuConfig);
        LogUpdate.i("8762C---RET=" + RET);

    }

    /**
     * Copies the raw resource chosen by isFirstTimesUpdate into binFolderPath under binName, and
     * replaces any existing file.
     */
    private void saveToSDCard(String binName) throws Throwable {

        InputStream iS;
        if (!isFirstTimesUpdate) {
            LogUpdate.i("加载UI资源");
            iS = MyApplication.getContext().getResources().openRawResource(R.raw.rh266fp_ui);
        } else {
            LogUpdate.i("加载固件资源");
            iS = MyApplication.getContext().getResources().openRawResource(R.raw.rh266fp);
        }

        File targetFile = new File(binFolderPath, binName);
        FileOutputStream outStream = new FileOutputStream(targetFile);

        int i;
        // The whole resource is read into memory in 10-byte chunks, then written out in one call.
        byte[] bytes = new byte[10];
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        while ((i = iS.read(bytes)) != -1) {
            bytestream.write(bytes, 0, i);
        }
        byte[] mData = bytestream.toByteArray();

        outStream.write(mData);

        bytestream.close();
        iS.close();
        outStream.flush();
        outStream.close();

    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Progress posted by onProgressChanged. It is ignored when no dialog is open.
                case 103:
                    int schedule = msg.arg1;
                    if (mCustomCardProgressDialog != null) {
                        mCustomCardProgressDialog.setSchedule(schedule);
                    }
                    break;
                // Reconnects to the last stored address. It is posted five seconds after a failure
                // or after a stage succeeds.
                case 105:
                    String lastAddres = SPUtil.getInstance().getLastConnectDeviceAddress();
                    if (mBluetoothLeService != null) {
                        int connectResute = mBluetoothLeService.connect(lastAddres, 32);
                        LogUpdate.i("connectResute=" + connectResute);
                    }
                    break;
            }
        }
    };

    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Static, so the dialog survives the change from the first stage to the second. A non-null
     * value means a dialog is showing.
     */
    private static CustomCardProgressDialog.Builder mCustomCardProgressDialog;

    /**
     * Resolved once when the instance is built. startOTA, saveToSDCard and deleteFile all build
     * their paths from it and binName.
     */
    private String binFolderPath = MyApplication.getContext().getExternalCacheDir().getPath();
    private String binName = "";

    /**
     * Deletes the current stage's image. It returns true only when a regular file existed and was
     * removed.
     */
    public boolean deleteFile() {
        String imgDir = binFolderPath + "/" + binName;
        File delete = new File(imgDir);
        LogUpdate.i("file.isFile()=" + delete.isFile());
        LogUpdate.i("file.exists(=" + delete.exists());
        return delete.isFile() && delete.exists() && delete.delete();
    }


    /**
     * Creates and shows a dialog only if none exists, so the second stage reuses the first stage's
     * dialog.
     */
    private static void startProgressDialog(String message, Context activity) {
        if (mCustomCardProgressDialog == null) {
            mCustomCardProgressDialog = new CustomCardProgressDialog.Builder(activity);
            mCustomCardProgressDialog.create().show();
            mCustomCardProgressDialog.setMessage(message);
        }
    }

    /**
     * Set by updateSuccess after the UI stage and read by mDialogRunnable.
     */
    private boolean isUpdateSuccess = false;

    // 解绑dialog
    private static void dismissProgressDialog() {
        if (mCustomCardProgressDialog != null) {
            mCustomCardProgressDialog.dismissDialog();
            // Cleared so that the next startProgressDialog call builds a new dialog.
            mCustomCardProgressDialog = null;
        }
    }

    /**
     * Runs when the six-minute timeout ends. Unless isUpdateSuccess is set, it reports failure,
     * deletes the image and reconnects; otherwise it resets the flag and reports success.
     */
    private Runnable mDialogRunnable = new Runnable() {
        public void run() {
            mHandler.removeCallbacks(mDialogRunnable);
            if (!isUpdateSuccess) {
                dismissProgressDialog();
                Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.ble_fail_update), Toast.LENGTH_LONG).show();
                LogUpdate.i("onError: deleteFile=" + deleteFile());
                mHandler.sendEmptyMessageDelayed(105, 5000);
            } else {
                isUpdateSuccess = false;
                Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.ble_update_successful), Toast.LENGTH_SHORT).show();
                LogUpdate.i("mDialogRunnable ble_update_successful");
            }
        }
    };

    /**
     * After the firmware stage, the UI stage is marked due and a reconnect is scheduled; the dialog
     * stays open. After the UI stage it clears the updating flag, closes the dialog and cancels the
     * timeout.
     */
    private void updateSuccess() {
        // The stage's image is removed from the cache in both branches.
        LogUpdate.i("onSucess: deleteFile=" + deleteFile());
        LogUpdate.i("onSucess: isFirstTimesUpdate=" + isFirstTimesUpdate);

        if (!isFirstTimesUpdate) {
            GlobalVariable.IS_RK_FIRWARE_UPDATING = false;
            mHandler.sendEmptyMessageDelayed(105, 5000);
            dismissProgressDialog();
            Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.ble_update_successful), Toast.LENGTH_LONG).show();
            if (mDialogRunnable != null) {
                mHandler.removeCallbacks(mDialogRunnable);
            }
            isUpdateSuccess = true;
        } else {
            // Firmware stage: the six-minute timeout stays armed for the UI stage that follows.
            updateBLEUI = true;
            mHandler.sendEmptyMessageDelayed(105, 5000);
        }

    }

}

/*
 * All GATT callbacks are posted to the main looper, so link state, the write queue, mSyncing and
 * partly received multi-frame data are only touched on that one thread. Incoming frames go to
 * onPacket, which switches on the first byte. Each frame is either parsed, treated as a setting
 * confirmation through onAck, or used to finish a step through syncEnd or next. Outgoing commands
 * go through writeCommand into mWriteQueue, and writeNext keeps only one write in flight.
 * SyncParameterUtils decides the order of sync commands, onSyncCommand times each one, and next
 * pulls the following command once the band has answered.
 */
package com.qd.beatxp.pedometer.sdk;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import com.qd.beatxp.pedometer.alarm.AlarmUtil;
import com.qd.beatxp.pedometer.ecg.EcgAlgoAnalysis;
import com.qd.beatxp.pedometer.ecg.EcgInfo;
import com.qd.beatxp.pedometer.ecg.EcgTestStatusListener;
import com.qd.beatxp.pedometer.ecg.EcgTestingActivity;
import com.qd.beatxp.pedometer.ecg.EcgUtil;
import com.qd.beatxp.pedometer.ecg.RTHrCallBack;
import com.qd.beatxp.pedometer.mood.MoodPressureFatigueInfo;
import com.qd.beatxp.pedometer.mood.MoodTestListener;
import com.qd.beatxp.pedometer.onlinedial.OnlineDialUtil;
import com.qd.beatxp.pedometer.oxygen.OxygenInfo;
import com.qd.beatxp.pedometer.oxygen.OxygenRealListener;
import com.qd.beatxp.pedometer.remind.CallSmsReceiver;
import com.qd.beatxp.pedometer.temperature.TemperatureInfo;
import com.qd.beatxp.pedometer.temperature.TemperatureListener;
import com.yc.pedometer.bodyfat.adapter.BodyTestStatusListener;
import com.yc.pedometer.bpprotocol.BpProtocolUtils;
import com.yc.pedometer.bpprotocol.DeviceStatusBatteryInfo;
import com.yc.pedometer.bpprotocol.DeviceStepCountInfo;
import com.yc.pedometer.listener.OnlineDialListener;
import com.yc.pedometer.column.BodyInfo;
import com.yc.pedometer.column.BodySyncInfo;
import com.yc.pedometer.column.BodyUtil;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.listener.BandLanguageDisplayListener;
import com.yc.pedometer.info.CSBPBleInfo;
import com.yc.pedometer.info.SportsModesInfo;
import com.yc.pedometer.listener.CSBPBleListener;
import com.yc.pedometer.listener.OnContactsListener;
import com.yc.pedometer.listener.RateCalibrationListener;
import com.yc.pedometer.log.LogConnect;
import com.yc.pedometer.sports.db.DataRepo;
import com.yc.pedometer.sports.util.Config;
import com.yc.pedometer.sports.util.SportManagementUtil;
import com.yc.pedometer.utils.CommandTimeOut;
import com.yc.pedometer.utils.DataSyncStatus;
import com.yc.pedometer.utils.GBUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.yc.pedometer.wechat.UploadOxygenData;
import com.yc.pedometer.wechat.UploadPhoneInfo;
import com.yc.pedometer.wechat.UploadRunStepData;
import com.yc.pedometer.wechat.UploadStepData;
import com.yc.pedometer.wechat.UploadSwimData;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Holds the GATT link to the bound band. It connects on request, enables the band's notify
 * characteristic, writes the commands of WriteCommandToBLE one at a time, hands every packet
 * the band sends to DataProcessing (or BpProtocolUtils for blood pressure bands), moves the
 * SyncParameterUtils queue on as answers arrive, and tells the screens: "action_gatt_connect_dizo"
 * once the link is ready, "action_gatt_connect_failure_dizo" when it drops,
 * GlobalVariable.READ_BATTERY_ACTION after a battery reading, and an EventBus DataSyncStatus when
 * a sync has ended. On connect it runs SyncParameterUtils.connectCommandIndex (time, version);
 * after the version it asks for the feature list (A2, six 32-bit lists) and then runs the full
 * addBeginVersionCommandIndex sequence.
 */
public class BluetoothLeService extends Service {
    public static final String ACTION_START_SERVICE = "com.seltavan.beatxp.action.START_SERVICE";
    public static final String ACTION_GATT_CONNECTED = "action_gatt_connect_dizo";
    public static final String ACTION_GATT_CONNECT_FAILURE = "action_gatt_connect_failure_dizo";
    /**
     * The band's own service, with one characteristic for commands and one for notifications.
     * onServicesDiscovered disconnects any device that lacks either of them.
     */
    public static final UUID SERVICE_UUID = UUID.fromString("5e1a0001-7b2d-4c3e-9f10-0c0ffee0b1e5");
    public static final UUID WRITE_UUID = UUID.fromString("5e1a0002-7b2d-4c3e-9f10-0c0ffee0b1e5");
    public static final UUID NOTIFY_UUID = UUID.fromString("5e1a0003-7b2d-4c3e-9f10-0c0ffee0b1e5");
    /**
     * The client configuration descriptor of the notify characteristic. Writing
     * ENABLE_NOTIFICATION_VALUE to it switches notifications on at the band, and the completed
     * write is what marks the link ready.
     */
    public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * A sync command the band leaves unanswered this long is passed over.
     */
    private static final long COMMAND_TIME_OUT = 10_000;
    private static final String CHANNEL_ID = "dizo_function_notice";

    /**
     * The one live link. Callbacks carrying any other BluetoothGatt object are ignored by
     * comparing against this field.
     */
    public BluetoothGatt mBluetoothGatt;
    private BluetoothGattCharacteristic mWriteCharacteristic;
    private boolean mGattConnected;
    /**
     * Commands waiting to be written, in order. mWriting is true from the start of a write until
     * its onCharacteristicWrite arrives, which keeps at most one write in flight.
     */
    private final ArrayDeque<byte[]> mWriteQueue = new ArrayDeque<>();
    private boolean mWriting;
    /**
     * True while a command sequence from SyncParameterUtils runs. It decides whether incoming
     * frames push the timeout back and whether next writes the following command.
     */
    private boolean mSyncing;
    /**
     * The last command sent for each first byte, keyed as unsigned (0xA5 is 165). onAck and
     * onSportManagement read its second or third byte to tell which setting an answer belongs to.
     * Only the newest command per header is kept.
     */
    private final Map<Integer, byte[]> mLastSent = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final IBinder mBinder = new LocalBinder();

    private Activity mActivity;
    private ICallback mBpICallback;
    private ICallback mSportICallback;
    private BodyTestStatusListener mBodyTestStatusListener;
    private EcgTestStatusListener mEcgTestStatusListener;
    private RTHrCallBack mEcgRealTimeRateListener;
    private OxygenRealListener mOxygenListener;
    private TemperatureListener mTemperatureListener;
    private MoodTestListener mMoodTestListener;
    private RateCalibrationListener mRateCalibrationListener;
    private BandLanguageDisplayListener mBandLanguageDisplayListener;
    private OnContactsListener mOnContactsListener;
    /**
     * Counts D2 confirmations in the current contacts transfer. It resets to 0 when it reaches the
     * step count carried by the last D2 command.
     */
    private int mContactStepsDone;
    private CSBPBleListener mCSBPBleListener;
    private OnlineDialListener mOnlineDialListener;
    private OnlineDialListener mCustomDialListener;
    private Ringtone mRingtone;

    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BLEServiceOperate.sService = this;
        if (Build.VERSION.SDK_INT >= 26) {
            // Notification channels exist only from API 26; on those versions the resident
            // notification is posted on this channel.
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Band", NotificationManager.IMPORTANCE_LOW));
        }
        CallSmsReceiver.listen(this);
        // Sleep history has no end-marker handling in onPacket. This DataProcessing callback
        // reports OFFLINE_SLEEP_SYNC_OK and moves the queue on instead.
        DataProcessing.getInstance(getApplicationContext()).setOnIsSleepSyncFinish(isFinish -> {
            result(isFinish, ICallbackStatus.OFFLINE_SLEEP_SYNC_OK);
            next();
        });
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{"qq_sms_action_dizo", "wechat_sms_action_dizo", "other_sms_action_dizo", "all_app_sms_action_dizo",
                "resident_notification_action_dizo", "register_phone_state_listener_action_dizo"}) {
            filter.addAction(action);
        }
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 a receiver registered at runtime must say whether other apps may reach
            // it; these broadcasts are sent from within the app.
            registerReceiver(mPushReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mPushReceiver, filter);
        }
    }

    /**
     * Phone notifications the notification listener and accessibility services broadcast inside
     * the app; each goes to the band. Also the resident notification switch of the system
     * settings, and the grant of the call permissions, after which incoming calls are listened to.
     */
    private final BroadcastReceiver mPushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            WriteCommandToBLE write = WriteCommandToBLE.getInstance(context);
            switch (intent.getAction()) {
                case "resident_notification_action_dizo":
                    showResidentNotification(intent.getBooleanExtra("resident_notification_key", false));
                    break;
                case "register_phone_state_listener_action_dizo":
                    CallSmsReceiver.listen(context);
                    break;
                case "qq_sms_action_dizo":
                    // The two named apps use fixed types 1 and 2. other_sms and all_app broadcasts
                    // both fall into default, which uses all_app_sms_type_key (or 4 when the extra
                    // is absent) and the other_push_content_dizo text.
                    write.sendMessageToBle(1, intent.getStringExtra("qq_push_content_dizo"));
                    break;
                case "wechat_sms_action_dizo":
                    write.sendMessageToBle(2, intent.getStringExtra("wechat_push_content_dizo"));
                    break;
                default:
                    write.sendMessageToBle(intent.getIntExtra("all_app_sms_type_key", 4), intent.getStringExtra("other_push_content_dizo"));
                    break;
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // after Quit the service ends and is not restarted until the app is opened again
        if (!SPUtil.getInstance().getExitRestartService()) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // a started service runs in the foreground from Android 8; below, as the resident
        // notification switch (shown there only) says
        showResidentNotification(Build.VERSION.SDK_INT >= 26 || SPUtil.getInstance().getResidentNotification());
        // started after a boot or by the keep-alive job: the bound watch is linked again
        if (mBluetoothGatt == null && SPUtil.getInstance().getBindDeviceStatus() != 0) {
            // 30 only labels this caller in the connect log.
            connect(SPUtil.getInstance().getLastConnectDeviceAddress(), 30);
        }
        return START_STICKY;
    }

    private void showResidentNotification(boolean show) {
        if (show) {
            // Uses id 1 each time, so showing the notification again replaces the existing one
            // rather than adding a second.
            startForeground(1, new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.stat_sys_data_bluetooth).build());
        } else {
            // true also removes the notification. The service keeps running as a started service.
            stopForeground(true);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        // The receiver is registered unconditionally in onCreate, so it is always present here.
        // resetBluetoothGatt closes the link and drops queued writes.
        unregisterReceiver(mPushReceiver);
        resetBluetoothGatt(0);
        // Clears the shared reference only if it still points at this instance, so a newer
        // instance's registration is left in place.
        if (BLEServiceOperate.sService == this) {
            BLEServiceOperate.sService = null;
        }
        super.onDestroy();
    }

    /*------------------------------------ the link ------------------------------------*/

    /**
     * Connects to the band at address; from only names the caller in the log. Returns 1 when the
     * connect was started, 0 when Bluetooth or the address is unusable.
     */
    public int connect(String address, int from) {
        BluetoothAdapter adapter = BLEServiceOperate.getInstance(this).getBluetoothAdapter();
        LogConnect.i("connect " + address + " from " + from);
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return 0;
        }
        // Closes any previous link first, so only one GATT object is ever live; that link's queued
        // commands are dropped.
        resetBluetoothGatt(from);
        // CONNECTION_STATUS stays 1 until onLinkReady or onLinkLost sets it back to 0.
        GlobalVariable.CONNECTION_STATUS = 1;
        // autoConnect false means a direct connection attempt; the outcome arrives in
        // mGattCallback.
        mBluetoothGatt = adapter.getRemoteDevice(address).connectGatt(this, false, mGattCallback);
        return 1;
    }

    public void disconnect() {
        if (mBluetoothGatt != null) {
            // Only asks the stack to disconnect. State is reset later, when the disconnected
            // callback arrives and runs onLinkLost.
            mBluetoothGatt.disconnect();
        }
    }

    /**
     * Closes the link and drops unwritten commands; reason only goes to the log.
     */
    public void resetBluetoothGatt(int reason) {
        LogConnect.i("resetBluetoothGatt " + reason);
        if (mBluetoothGatt != null) {
            // Once closed and cleared, later callbacks for this object no longer match
            // mBluetoothGatt and are ignored.
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
        mWriteCharacteristic = null;
        mGattConnected = false;
        mWriteQueue.clear();
        mWriting = false;
    }

    public boolean isGattConnected() {
        // True only after notifications are enabled in onLinkReady, not merely once the connection
        // exists.
        return mGattConnected && mWriteCharacteristic != null;
    }

    /**
     * Queues a command; commands go out one at a time, each after the previous write completed.
     */
    public void writeCommand(byte[] bytes) {
        if (!isGattConnected()) {
            LogConnect.i("not connected, dropped " + GBUtils.getInstance().bytes2HexString(bytes));
            return;
        }
        // The header byte is read unsigned so it matches the int cases in onAck. An empty array
        // would throw here before anything is queued.
        mLastSent.put(bytes[0] & 0xff, bytes);
        mWriteQueue.add(bytes);
        writeNext();
    }

    private void writeNext() {
        if (mWriting || mWriteQueue.isEmpty() || mBluetoothGatt == null || mWriteCharacteristic == null) {
            return;
        }
        mWriting = true;
        mWriteCharacteristic.setValue(mWriteQueue.poll());
        // When the stack refuses to start a write, the polled command is not retried. Clearing the
        // flag lets the next writeCommand or write callback start the queue again.
        if (!mBluetoothGatt.writeCharacteristic(mWriteCharacteristic)) {
            mWriting = false;
        }
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // GATT callbacks arrive on a Binder thread. Posting them keeps them in one order with
            // writes, timeouts and frame handling on the main thread.
            mHandler.post(() -> {
                if (gatt != mBluetoothGatt) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // A connected link is not usable yet. Service discovery and then the
                    // descriptor write must both complete before onLinkReady.
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    onLinkLost();
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            mHandler.post(() -> {
                BluetoothGattService service = gatt.getService(SERVICE_UUID);
                BluetoothGattCharacteristic notify = service == null ? null : service.getCharacteristic(NOTIFY_UUID);
                // A stale gatt, or a device without both characteristics, is disconnected. That
                // disconnect only reaches onLinkLost when it belongs to the current gatt.
                if (gatt != mBluetoothGatt || notify == null || service.getCharacteristic(WRITE_UUID) == null) {
                    gatt.disconnect();
                    return;
                }
                mWriteCharacteristic = service.getCharacteristic(WRITE_UUID);
                // setCharacteristicNotification only enables delivery on the phone's side; the
                // descriptor write below switches notification on at the band.
                gatt.setCharacteristicNotification(notify, true);
                BluetoothGattDescriptor config = notify.getDescriptor(CLIENT_CONFIG_UUID);
                config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(config);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Any descriptor write completion marks the link ready, whatever its status.
            // onLinkReady itself drops stale gatt objects.
            mHandler.post(() -> onLinkReady(gatt));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            mHandler.post(() -> {
                // The write status is not checked, so a failed write also releases the next one.
                mWriting = false;
                writeNext();
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            // A copy of the value is posted, because the frame is handled later on the main
            // thread. The two overloads cover the newer byte-array callback and the older form
            // that reads the characteristic.
            byte[] data = value.clone();
            mHandler.post(() -> onPacket(data));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] data = characteristic.getValue().clone();
            mHandler.post(() -> onPacket(data));
        }
    };

    private void onLinkReady(BluetoothGatt gatt) {
        if (gatt != mBluetoothGatt) {
            return;
        }
        // The ready state and stored address are set before the broadcast and callbacks run. The
        // connect sequence (time, then version) is then queued and started.
        mGattConnected = true;
        GlobalVariable.CONNECTION_STATUS = 0;
        SPUtil.getInstance().setBleConnectStatus(true);
        SPUtil.getInstance().setLastConnectDeviceAddress(gatt.getDevice().getAddress());
        sendBroadcast(new Intent(ACTION_GATT_CONNECTED).setPackage(getPackageName()));
        result(true, ICallbackStatus.CONNECTED_STATUS);
        mSyncing = true;
        // The screens' sync button stays off until next finds the queue empty or the link is lost.
        GlobalVariable.SYNC_CLICK_ENABLE = false;
        SyncParameterUtils.getInstance(this).connectCommandIndex();
        SyncParameterUtils.getInstance(this).writeNextCommand();
    }

    private void onLinkLost() {
        // DISCONNECT_STATUS only labels the log line. Cancelling the timeout stops a queued
        // command from being written on a dead link.
        resetBluetoothGatt(ICallbackStatus.DISCONNECT_STATUS);
        GlobalVariable.CONNECTION_STATUS = 0;
        GlobalVariable.SYNC_CLICK_ENABLE = true;
        mSyncing = false;
        CommandTimeOut.getInstance().cancelCommandTimeOut();
        SPUtil.getInstance().setBleConnectStatus(false);
        sendBroadcast(new Intent(ACTION_GATT_CONNECT_FAILURE).setPackage(getPackageName()));
        result(true, ICallbackStatus.DISCONNECT_STATUS);
    }

    /*------------------------------------ the sync queue ------------------------------------*/

    /**
     * Called by WriteCommandToBLE before it writes a queued command; -1 ends the sync.
     */
    void onSyncCommand(int cmd) {
        if (cmd == SyncParameterUtils.SYNC_NONE_COMMAND) {
            mSyncing = false;
            CommandTimeOut.getInstance().cancelCommandTimeOut();
            // FINISH is posted on EventBus before any command queued behind the end marker is
            // written.
            EventBus.getDefault().post(new DataSyncStatus(DataSyncStatus.FINISH));
            if (SyncParameterUtils.getInstance(this).getCommandIndex().size() > 1) {
                // what the screens queued behind the end marker during the sync follows it
                mHandler.post(() -> SyncParameterUtils.getInstance(this).writeNextCommand());
            }
            // a signed-in user's synced data goes on to the vendor cloud through the upload chains
            if (SPUtil.getInstance().isLogin()) {
                new UploadStepData(this).start();
                new UploadRunStepData(this).start();
                new UploadOxygenData(this).start();
                new UploadSwimData(this).start();
                new UploadPhoneInfo(this).start();
            }
            return;
        }
        // Every real command sets mSyncing, so commands queued outside a sync also run under the
        // timeout and advance through next.
        mSyncing = true;
        armTimeOut();
    }

    /**
     * Re-armed for each command and for every frame received while syncing. A long history
     * therefore times out only after 10 s of silence, and then the current command is passed over
     * and the next one written.
     */
    private void armTimeOut() {
        CommandTimeOut.getInstance().startCommandTimeOut(
                () -> SyncParameterUtils.getInstance(this).writeNextCommand(), COMMAND_TIME_OUT);
    }

    /**
     * The current sync command was answered: the next one goes out.
     */
    private void next() {
        // Outside a sync this does nothing, so answers to single commands never pull from the
        // queue.
        if (mSyncing) {
            CommandTimeOut.getInstance().cancelCommandTimeOut();
            if (SyncParameterUtils.getInstance(this).getCommandIndex().isEmpty()) {
                // commands queued outside a sync run out without the end marker
                mSyncing = false;
                GlobalVariable.SYNC_CLICK_ENABLE = true;
            } else {
                SyncParameterUtils.getInstance(this).writeNextCommand();
            }
        }
    }

    private void result(boolean ok, int status) {
        // Sends one status to every WriteCommandToBLE callback, then to the blood pressure and
        // sport callbacks. The list is a copy, so the loop is not affected by changes to the
        // registered list; empty slots are skipped.
        List<ICallback> callbacks = new ArrayList<>(WriteCommandToBLE.getInstance(this).getCallbacks());
        callbacks.add(mBpICallback);
        callbacks.add(mSportICallback);
        for (ICallback c : callbacks) {
            if (c != null) {
                c.OnResult(ok, status);
            }
        }
    }

    /*------------------------------------ packets from the band ------------------------------------*/

    void onPacket(byte[] data) {
        // Empty notifications are ignored; every other frame is dispatched on its first byte, read
        // unsigned.
        if (data.length == 0) {
            return;
        }
        String hex = GBUtils.getInstance().bytes2HexString(data);
        StringBuilder sb = new StringBuilder(hex);
        // type is the first four characters of hex, which some DataProcessing parsers take along
        // with the frame.
        String type = hex.substring(0, Math.min(4, hex.length()));
        // end is true when the second byte is WriteCommandToBLE.SYNC_END, the marker that closes a
        // history transfer.
        boolean end = data.length >= 2 && (data[1] & 0xff) == WriteCommandToBLE.SYNC_END;
        int head = data[0] & 0xff;
        DataProcessing dp = DataProcessing.getInstance(getApplicationContext());
        if (mSyncing) {
            // While syncing, any incoming frame counts as progress and pushes the timeout back.
            armTimeOut();
        }
        switch (head) {
            case 0xBE:
                onBpFrame(data, sb);
                break;
            case 0xA1:
                dp.getBleVersion(hex);
                result(true, ICallbackStatus.GET_BLE_VERSION_OK);
                // The version answer immediately asks for the feature list. The answer to that
                // (case 0xA2) queues the full sequence.
                WriteCommandToBLE.getInstance(this).writeBytes(new byte[]{(byte) 0xA2});
                break;
            case 0xA2:
                // Reads up to six big-endian 32-bit lists starting at byte 1. The bound stops a
                // short frame from being read past its end; a 13-byte frame yields lists 1 to 3.
                for (int i = 0; i < 6 && 4 + i * 4 < data.length; i++) {
                    int bits = (data[1 + i * 4] & 0xff) << 24 | (data[2 + i * 4] & 0xff) << 16
                            | (data[3 + i * 4] & 0xff) << 8 | (data[4 + i * 4] & 0xff);
                    SPUtil.getInstance().setFunctionList(i + 1, bits);
                }
                // sixth list: bit 6 WeChat Sport, bit 7 the dynamic heart-rate test
                SPUtil.getInstance().setSupportWechat(GetFunctionList.isSupportFunction_Sixth(64));
                SPUtil.getInstance().setSupportDynamicStatic(GetFunctionList.isSupportFunction_Sixth(128));
                SyncParameterUtils.getInstance(this).addBeginVersionCommandIndex();
                break;
            case 0xA4:
                SPUtil.getInstance().setBleBatteryValue(dp.getBleBattery(data));
                sendBroadcast(new Intent(GlobalVariable.READ_BATTERY_ACTION).setPackage(getPackageName()));
                result(true, ICallbackStatus.GET_BLE_BATTERY_OK);
                next();
                break;
            case 0xB1:
                dp.stepRealTimeDataOperate(data, data.length >= 18);
                break;
            case 0xB2:
                dp.stepOffLineDataOperate(data, type, sb, data.length >= 18);
                syncEnd(end, ICallbackStatus.OFFLINE_STEP_SYNC_OK);
                break;
            case 0xB3:
                // Sleep history has no end handling here; the sleep-finish callback set in
                // onCreate reports it and calls next.
                dp.sleepOffLineDataOperate(data, type, sb, true);
                break;
            case 0xE5:
                // The second feature list decides which parser reads live heart rate. The queue
                // moves on only for the two-byte answer E511 or an end marker.
                if (GetFunctionList.isSupportFunction_Second(16384)) {
                    dp.rateOf24HourRealTimeDataOperate(sb, data, type);
                } else {
                    dp.rateRealTimeDataOperate(sb, data, type);
                }
                if (hex.equals("E511") || end) {
                    next();
                }
                break;
            case 0xE6:
                // Data frames are parsed, and the end marker only finishes the step, so the marker
                // never reaches a parser. The same pattern holds for E7, F1 and D6 to DA.
                if (!end) {
                    dp.rateOffLineDataOperate(data);
                }
                syncEnd(end, ICallbackStatus.OFFLINE_RATE_SYNC_OK);
                break;
            case 0xE7:
                if (!end) {
                    dp.rate24HourOffLineDataOperate(data);
                }
                syncEnd(end, ICallbackStatus.OFFLINE_24_HOUR_RATE_SYNC_OK);
                break;
            case 0xE8:
                if (data[1] == 1) {
                    dp.rate24HourRealTimeDataOperate(data);
                } else {
                    dp.rate24HourMaxMinAverageOperate(data);
                }
                break;
            case 0xF1:
                if (!end) {
                    dp.bloodPressureOffLineDataOperate(data);
                }
                syncEnd(end, ICallbackStatus.OFFLINE_BLOOD_PRESSURE_SYNC_OK);
                break;
            case 0xF2:
                if (data.length >= 8) {
                    dp.bloodPressureRealTimeDataOperate2(data);
                } else {
                    dp.bloodPressureRealTimeDataOperate(data);
                }
                next();
                break;
            case 0xF3:
                onOxygen(data, end);
                break;
            case 0x9A:
                onBpCalibration(data);
                break;
            case 0xC5:
                // the labelled alarms the watch holds: {C5, FA, part of AlarmUtil's records} each, then {C5, FD}
                if (end) {
                    AlarmUtil.getInstance().parseLabelAlarmClockData(sb, mLabelAlarms.toByteArray());
                    mLabelAlarms.reset();
                    next();
                } else if (data.length > 2 && (data[1] & 0xff) == WriteCommandToBLE.SYNC_REQUEST) {
                    // Keeps only the bytes after {C5, request byte}, so AlarmUtil receives the
                    // records of all frames as one continuous buffer. reset at the end readies it
                    // for the next read.
                    mLabelAlarms.write(data, 2, data.length - 2);
                } else {
                    onAck(head, data.length > 1 && data[1] == 0);
                }
                break;
            case 0xAC:
                // {AC, 2, ...} frames longer than 8 bytes carry the address and name; shorter AC
                // frames are confirmations.
                if (data.length > 8 && data[1] == 2) {
                    onBt3Info(data);
                } else {
                    onAck(head, data.length > 1 && data[1] == 0);
                }
                break;
            case 0xC4:
                // {C4, FF, then the notification kinds it shows: two 32-bit masks}; {C4, 0x00} took a notification
                if (data.length >= 10 && (data[1] & 0xff) == 0xFF) {
                    SPUtil.getInstance().setPushMessageDisplay1(int32(data, 2));
                    SPUtil.getInstance().setPushMessageDisplay2(int32(data, 6));
                    result(true, ICallbackStatus.QUERY_PUSH_MESSAGE_DISPLAY_COMMAND_OK);
                }
                // next runs for both forms, so a notification the band took also moves the queue.
                next();
                break;
            case 0xED:
                // {ED, state}: 1 calibrating, then 0 done; 253 back to the default calibration
                int state = data.length > 1 ? data[1] & 0xff : 0;
                if (mRateCalibrationListener != null) {
                    mRateCalibrationListener.onRateCalibrationStatus(state);
                }
                // State 1 means calibration is still running, so the queue waits for the final
                // state.
                if (state != 1) {
                    next();
                }
                break;
            case 0xF4:
                if (data.length == 10) {
                    // history: {F4, year (2 bytes), month, day, hour, minute, second, tenths of a degree (2 bytes)}
                    String day = recordDay(data);
                    UTESQLOperate.getInstance(this).saveTemperature(new TemperatureInfo(1, day, day + String.format(Locale.US, "%02d%02d", data[5], data[6]),
                            data[5] * 3600 + data[6] * 60 + data[7], ((data[8] & 0xff) << 8 | (data[9] & 0xff)) / 10f));
                } else if (data.length >= 4) {
                    onTemperature(data);
                } else {
                    onAck(head, data.length > 1 && data[1] == 0);
                }
                break;
            case 0xEB:
                // Frames of three bytes or more carry a UV index; shorter ones are confirmations.
                if (data.length >= 3) {
                    onUv(data);
                } else {
                    onAck(head, data.length > 1 && data[1] == 0);
                }
                break;
            case 0xF7:
                onBodyTest(data);
                break;
            case 0xDB:
                onBodyHistory(data, end);
                break;
            case 0xF5:
                onMood(data);
                break;
            case 0xF6:
                onEcg(data);
                break;
            case 0xD6:
                if (!end) {
                    dp.swimOffLineDataOperate(data, type);
                }
                syncEnd(end, ICallbackStatus.OFFLINE_SWIM_SYNC_OK);
                break;
            case 0xD7:
                if (!end) {
                    dp.skipOffLineDataOperate(data, type);
                }
                syncEnd(end, ICallbackStatus.OFFLINE_SKIP_SYNC_OK);
                break;
            case 0xD8:
                if (!end) {
                    dp.rideOffLineDataOperate(data, type);
                }
                syncEnd(end, ICallbackStatus.OFFLINE_RIDE_SYNC_OK);
                break;
            case 0xD9:
                if (!end) {
                    dp.sportsModeOffLineDataOperate(data);
                }
                syncEnd(end, ICallbackStatus.OFFLINE_SPORTS_MODE_SYNC_OK);
                break;
            case 0xDA:
                if (!end) {
                    dp.GPSOffLineDataOperate(data, sb);
                }
                syncEnd(end, ICallbackStatus.OFFLINE_GPS_SYNC_OK);
                break;
            case 0xC1:
                // Second byte 1 carries the supported quick switches, and any other value carries
                // their states. Both forms continue the queue.
                if (data[1] == 1) {
                    dp.processQuickSwtichData(hex);
                    result(true, ICallbackStatus.SYNC_REQUEST_QUICK_SWITCH_SURPPORT_COMMAND_OK);
                } else {
                    dp.processQuickSwtichStatus(hex);
                    result(true, ICallbackStatus.SYNC_REQUEST_QUICK_SWITCH_STATUS_COMMAND_OK);
                }
                next();
                break;
            case 0x9B:
                if (data.length >= 4) {
                    onSportsModes(data);
                } else {
                    onAck(head, data.length > 1 && data[1] == 0);
                }
                break;
            case 0x9D:
                onSportManagement(data, end);
                break;
            case 0xAF:
                if (data.length > 1) {
                    onBandKey(data[1] & 0xff);
                }
                break;
            case 0x9E:
                // A negative result or state 2 releases the next dial packet in WriteCommandToBLE.
                // Only non-negative states reach the two dial listeners. The queue moves on for
                // every 9E frame.
                int dial = OnlineDialUtil.getInstance().statusOf(data);
                if (dial < 0 || dial == 2) {
                    WriteCommandToBLE.getInstance(this).onDialPacketConfirmed();
                }
                if (dial >= 0) {
                    OnlineDialUtil.getInstance().post(dial, mOnlineDialListener, mCustomDialListener);
                }
                next();
                break;
            case 0xCB:
                // {CB, type, then the languages it can show: two 3-byte masks (groups 1 and 2)}
                SPUtil.getInstance().setBandLanguageType(data[1] & 0xff);
                if (data.length >= 8) {
                    SPUtil.getInstance().setBandLanguageDisplay1((data[2] & 0xff) << 16 | (data[3] & 0xff) << 8 | data[4] & 0xff);
                    SPUtil.getInstance().setBandLanguageDisplay2((data[5] & 0xff) << 16 | (data[6] & 0xff) << 8 | data[7] & 0xff);
                }
                result(true, ICallbackStatus.QUERY_BAND_LANGUAGE_OK);
                if (mBandLanguageDisplayListener != null) {
                    mBandLanguageDisplayListener.onBandLanguageDisplay(0);
                }
                next();
                break;
            default:
                // Any header without a case of its own is treated as a setting confirmation.
                onAck(head, data.length > 1 && data[1] == 0);
                break;
        }
    }

    /**
     * A key pressed on the band, {AF, key}: 1 the camera shutter (the camera screen takes the
     * photo on FINISH_CAMERA); 2 / 3 start / stop ringing the phone, which rings only while the
     * find-phone switch is on; 7 / 8 / 9 music play-pause / next / previous; 10 / 11 music volume
     * up / down, the new volume going back to the band; 12 mutes the ringer.
     */
    private void onBandKey(int key) {
        MusicControl music = MusicControl.getInstance(getApplicationContext());
        switch (key) {
            case 1:
                result(true, ICallbackStatus.FINISH_CAMERA);
                break;
            case 2:
                if (SPUtil.getInstance().getFindPhoneSwitch()) {
                    ringPhone(true);
                    result(true, ICallbackStatus.SYNC_STATUS_BAND_FIND_PHONE);
                }
                break;
            case 3:
                ringPhone(false);
                break;
            case 7:
            case 8:
            case 9:
                music.musicControl(key);
                break;
            case 10:
            case 11:
                music.controlVolumeUpDown(key);
                music.musicVolumeChange();
                break;
            case 12:
                music.adjustMute();
                break;
        }
    }

    private void ringPhone(boolean ring) {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Any current ringing is stopped first. A repeated start therefore replaces the tone
        // instead of layering it, and a stop always ends both sound and vibration.
        if (mRingtone != null) {
            mRingtone.stop();
            mRingtone = null;
        }
        vibrator.cancel();
        if (ring) {
            mRingtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            if (mRingtone != null) {
                mRingtone.play();
            }
            // Waits 0 ms, vibrates 800 ms, pauses 600 ms, and repeats from index 0 until cancel.
            vibrator.vibrate(new long[]{0, 800, 600}, 0);
        }
    }

    /**
     * The watch's multi-sport frames {9B, status, switch, type, then with status 0x7A its live
     * readings: heart rate, calories (2 bytes), steps (3), distance m (3), count (2)}. Status 0x77 /
     * 0x78: the session started or resumed / ended or paused, on the watch or as the app asked;
     * switch 0 ended, 11 running, 22 paused, 33 resumed; type is the app's sport + 1. The readings
     * go to DataRepo, which the workout screens read each second.
     */
    private void onSportsModes(byte[] data) {
        int status = data[1] & 0xff;
        int switchStatus = data[2] & 0xff;
        int type = data[3] & 0xff;
        GlobalVariable.mutipleSportType = type;
        GlobalVariable.multipleSportSwitchStatus = switchStatus;
        SportsModesInfo info = null;
        // The readings need all 15 bytes. A shorter frame still updates the sport type and switch,
        // but passes a null info.
        if (data.length >= 15) {
            int heart = data[4] & 0xff;
            int calories = (data[5] & 0xff) << 8 | data[6] & 0xff;
            // Multi-byte readings are big-endian: step bytes 00 12 34 give 0x1234 = 4660.
            int steps = (data[7] & 0xff) << 16 | (data[8] & 0xff) << 8 | data[9] & 0xff;
            int distance = (data[10] & 0xff) << 16 | (data[11] & 0xff) << 8 | data[12] & 0xff;
            int count = (data[13] & 0xff) << 8 | data[14] & 0xff;
            info = new SportsModesInfo(type, heart, calories, 0, steps, count, distance);
            DataRepo repo = DataRepo.getInstance();
            repo.setCurrentHeart(heart);
            repo.setCurrentCalories(calories);
            repo.setCurrentStep(steps);
            repo.setCurrentDistance(distance);
            if (type == Config.MULTIPLE_SPORTS_MODE_SWIMMING) {
                repo.setCurrentSwimCount(count);
            } else {
                repo.setCurrentCount(count);
            }
        }
        // the sport screens take the switch as 0 ended, 1 running, 2 paused, 3 resumed
        if (mSportICallback != null) {
            mSportICallback.OnResultSportsModes(true, status, switchStatus / 11, type, info);
        }
    }

    /**
     * Only the end marker reports the status and moves the queue; data frames pass through this
     * method with no effect.
     */
    private void syncEnd(boolean end, int status) {
        if (end) {
            result(true, status);
            next();
        }
    }

    /**
     * {header, 0x00} confirms a setting (another second byte refuses it).
     */
    private void onAck(int head, boolean ok) {
        byte[] sent = mLastSent.get(head);
        // arg is the second byte of the last command with the same header. For example, an A5
        // command whose second byte was 4 reports SET_INCH_OK. Before any such command is sent,
        // arg is 0.
        int arg = sent != null && sent.length > 1 ? sent[1] & 0xff : 0;
        int status = -1;
        switch (head) {
            case 0xA3:
                status = ICallbackStatus.SYNC_TIME_OK;
                break;
            case 0xA5:
                status = arg == 4 ? ICallbackStatus.SET_INCH_OK : ICallbackStatus.SET_METRICE_OK;
                break;
            case 0xA9:
                status = ICallbackStatus.SET_STEPLEN_WEIGHT_OK;
                break;
            case 0xAB:
                status = ICallbackStatus.SYNC_AB_COMMAND_OK;
                break;
            case 0xC2:
                status = ICallbackStatus.SYNC_SET_SMS_SWITCH_COMMAND_OK;
                break;
            case 0xC3:
                status = arg == 1 ? ICallbackStatus.SEDENTARY_REMIND_OPEN : ICallbackStatus.SEDENTARY_REMIND_CLOSE;
                break;
            case 0xC5:
                status = ICallbackStatus.SEND_LABEL_ALARM_CLOCK_COMMADN_OK;
                break;
            case 0xC8:
                status = arg == 1 ? ICallbackStatus.DO_NOT_DISTURB_OPEN : ICallbackStatus.DO_NOT_DISTURB_CLOSE;
                break;
            case 0xC9:
                status = arg == 1 ? ICallbackStatus.DRINK_WATER_REMIND_OPEN : ICallbackStatus.DRINK_WATER_REMIND_CLOSE;
                break;
            case 0xCA:
                status = ICallbackStatus.SYNC_STATUS_HOR_VER_SCREEN;
                break;
            case 0xCC:
                status = ICallbackStatus.SYNC_STATUS_BAND_LANGUAGE;
                sendBroadcast(new Intent("band_language_set_success_action_dizo").setPackage(getPackageName()));
                break;
            case 0xCD:
                status = arg == 1 ? ICallbackStatus.WASH_HANDS_REMIND_OPEN : ICallbackStatus.WASH_HANDS_REMIND_CLOSE;
                break;
            case 0xCE:
                int[] targets = {ICallbackStatus.SET_TODAY_TARGET_STANDING_TIME_OK, ICallbackStatus.SET_TODAY_TARGET_EXERCISE_TIME_OK,
                        ICallbackStatus.SET_TODAY_TARGET_CAL_OK, ICallbackStatus.SET_TODAY_TARGET_STEP_OK, ICallbackStatus.SET_TODAY_TARGET_DISTANCE_OK};
                // arg 1 to 5 picks the target, so 4 reports SET_TODAY_TARGET_STEP_OK; any other
                // value reports nothing.
                status = arg >= 1 && arg <= 5 ? targets[arg - 1] : -1;
                break;
            case 0xCF:
                status = ICallbackStatus.SYNC_STATUS_PHYSIOLOGICAL;
                break;
            case 0xD0:
                status = arg == 0 ? ICallbackStatus.DELETE_TIME_ZONE_COMMAND_OK : ICallbackStatus.SYNC_TIME_ZONE_COMMAND_OK;
                break;
            case 0xE9:
                status = arg == 2 ? ICallbackStatus.SYNC_STATUS_DYNAMIC_RATE : ICallbackStatus.SYNC_STATUS_STATIC_RATE;
                break;
            case 0xEA:
                status = ICallbackStatus.SYNC_STATUS_TIMED_TEST_RATE;
                break;
            case 0xEC:
                status = ICallbackStatus.SYNC_STATUS_24_HOUR_RATE;
                break;
            case 0xD2:
                // One confirmation per step of {D2, step, steps}; the last one ends the transfer.
                mContactStepsDone++;
                // steps is the third byte of the last D2 command. With 3 steps, the listener hears
                // (2, 1), (2, 2), then (1, 3), and the count resets.
                int steps = sent != null && sent.length > 2 ? sent[2] & 0xff : 0;
                boolean done = mContactStepsDone >= steps;
                if (mOnContactsListener != null) {
                    mOnContactsListener.onContactsStatusListener(done ? 1 : 2, mContactStepsDone);
                }
                if (done) {
                    mContactStepsDone = 0;
                }
                break;
        }
        // A refused setting reports OPERATION_FAILE instead of its own status. Headers with no
        // status still move the queue on.
        if (status >= 0) {
            result(ok, ok ? status : ICallbackStatus.OPERATION_FAILE);
        }
        next();
    }

    /**
     * {F3, 0x00 finished / 0x01 testing, value (0: none)}: the screens hear 1 / 0 finished with /
     * without a value, 3 / 2 testing with / without one; a finished reading is stored for now.
     * History: {F3, year (2 bytes), month, day, hour, minute, value} each, then {F3, FD}. Settings
     * are confirmed with {F3, 0x00}.
     */
    private void onOxygen(byte[] data, boolean end) {
        if (end) {
            syncEnd(true, ICallbackStatus.SYNC_OXYGEN_COMMAND_OK);
            return;
        }
        if (data.length == 8) {
            // An 8-byte frame is a history record stored under minute of day, so 07:30 is 450.
            // Only the end marker advances the queue.
            UTESQLOperate.getInstance(this).saveOxygenData(recordDay(data), data[5] * 60 + data[6], data[7] & 0xff);
            return;
        }
        if (data.length < 3) {
            onAck(0xF3, data.length > 1 && data[1] == 0);
            return;
        }
        boolean finished = data[1] == 0;
        int value = data[2] & 0xff;
        OxygenInfo info = null;
        if (value > 0) {
            Calendar c = Calendar.getInstance();
            String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(c.getTime());
            int minute = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
            info = new OxygenInfo(day, day + String.format(Locale.US, "%02d%02d", minute / 60, minute % 60), minute, value);
            if (finished) {
                UTESQLOperate.getInstance(this).saveOxygenData(day, minute, value);
            }
        }
        if (mOxygenListener != null) {
            // The code is 0 for finished or 2 for testing, plus 1 when a value exists; testing
            // with a value of 97 reports 3.
            mOxygenListener.onTestResult((finished ? 0 : 2) + (value > 0 ? 1 : 0), info);
        }
        // Only a finished test moves the queue; testing frames keep it waiting.
        if (finished) {
            next();
        }
    }

    /** The day of a history record {head, year (2 bytes), month, day, ...}, as yyyyMMdd. */
    private static String recordDay(byte[] data) {
        // The year is read high byte first over bytes 1 and 2. Month and day are printed from the
        // raw bytes.
        return String.format(Locale.US, "%04d%02d%02d", (data[1] & 0xff) << 8 | (data[2] & 0xff), data[3], data[4]);
    }

    private static int int32(byte[] data, int from) {
        // Big-endian read of four bytes starting at from. A set top bit gives a negative int.
        return (data[from] & 0xff) << 24 | (data[from + 1] & 0xff) << 16 | (data[from + 2] & 0xff) << 8 | (data[from + 3] & 0xff);
    }

    /**
     * The watch's Bluetooth-classic (call and audio) part, {AC, 2, address (6 bytes), name
     * (UTF-8)}: kept for pairing, which the main screen then starts.
     */
    private void onBt3Info(byte[] data) {
        StringBuilder address = new StringBuilder();
        for (int i = 2; i < 8; i++) {
            // Bytes 2 to 7 become six two-digit upper-case hex groups joined by colons.
            address.append(i == 2 ? "" : ":").append(String.format(Locale.US, "%02X", data[i] & 0xff));
        }
        SPUtil.getInstance().setLastConnectDeviceAddressBt3(address.toString());
        // The name is every byte after the address, decoded as UTF-8.
        SPUtil.getInstance().setConnectDeviceNameBt3(new String(data, 8, data.length - 8, StandardCharsets.UTF_8));
        result(true, ICallbackStatus.SYNC_BT3_0_AGREEMENT_COMMAND_OK);
        sendBroadcast(new Intent("start_pairing_bt3_action_dizo").setPackage(getPackageName()));
        next();
    }

    private final List<CSBPBleInfo> mCalibrationBlocks = new ArrayList<>();
    private final ByteArrayOutputStream mLabelAlarms = new ByteArrayOutputStream();

    /**
     * Blood pressure calibration, answering WriteCommandToBLE's cSBp* commands: {9A, 1, 1 / 0}
     * calibrated or not, kept for the test screens; {9A, 2, 0} calibration started, then the
     * measured blocks {9A, 0x10, data...} and {9A, 2, end} with the calibration screen's end state
     * (5 done, 6 failed, 9 left on the watch, 10 measuring failed); {9A, 5, 0} the coefficients
     * were taken and the watch is calibrated (another value: refused); else {9A, command, 0}.
     */
    private void onBpCalibration(byte[] data) {
        int command = data.length > 1 ? data[1] & 0xff : 0;
        int value = data.length > 2 ? data[2] & 0xff : 0;
        // Measured blocks are only collected here. Each keeps its payload as hex together with its
        // byte count.
        if (command == 0x10) {
            mCalibrationBlocks.add(new CSBPBleInfo(GBUtils.getInstance().bytes2HexString(Arrays.copyOfRange(data, 2, data.length)),
                    data.length - 2));
            return;
        }
        // A non-zero end state closes the measurement: the listener gets a copy of the blocks, the
        // list is cleared, and the queue is not advanced.
        if (command == 2 && value != 0) {
            if (mCSBPBleListener != null) {
                mCSBPBleListener.onCSBPBleListener(value, new ArrayList<>(mCalibrationBlocks));
            }
            mCalibrationBlocks.clear();
            return;
        }
        if (command == 1) {
            SPUtil.getInstance().setBpHasCalibrate(value == 1);
        } else if (command == 2) {
            // {9A, 2, 0} starts a new calibration and drops blocks left over from an earlier one.
            mCalibrationBlocks.clear();
        } else if (command == 5) {
            if (value == 0) {
                SPUtil.getInstance().setBpHasCalibrate(true);
            }
            if (mCSBPBleListener != null) {
                // The listener hears 7 when the coefficients were taken and 8 when they were
                // refused.
                mCSBPBleListener.onCSBPBleListener(value == 0 ? 7 : 8, null);
            }
        }
        next();
    }

    /**
     * {F4, 0x00, temperature in tenths of a degree (2 bytes)} ends a measurement, stored for now;
     * {F4, 0x01, ...} a failed one.
     */
    private void onTemperature(byte[] data) {
        TemperatureInfo info = null;
        if (data[1] == 0) {
            Calendar c = Calendar.getInstance();
            String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(c.getTime());
            int second = c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND);
            // The time string takes hours and minutes from the seconds count, so 50730 s gives
            // 1405.
            info = new TemperatureInfo(1, day, day + String.format(Locale.US, "%02d%02d", second / 3600, second / 60 % 60),
                    second, ((data[2] & 0xff) << 8 | (data[3] & 0xff)) / 10f);
            UTESQLOperate.getInstance(this).saveTemperature(info);
        }
        // A failed measurement reaches the listener as null. A live temperature result does not
        // advance the queue.
        if (mTemperatureListener != null) {
            mTemperatureListener.onTestResult(info);
        }
    }

    /**
     * {EB, 0x00, index} ends a UV measurement: the index is kept for the UV screen, which is told.
     */
    private void onUv(byte[] data) {
        SPUtil.getInstance().setBleUvValue(data[2] & 0xff);
        sendBroadcast(new Intent("update_uv_value_action_dizo").setPackage(getPackageName()));
        next();
    }

    private byte[] mBodyFirstPart;

    /**
     * {F7, 0x00} confirms a body composition test started or stopped; the result follows in two
     * parts {F7, result, 1, ...} and {F7, 0, 2, ...} that BodyUtil reads and stores.
     */
    private void onBodyTest(byte[] data) {
        if (data.length < 3) {
            if (mBodyTestStatusListener != null) {
                mBodyTestStatusListener.OnBodyTestStatusChange(data.length > 1 && data[1] == 0, ICallbackStatus.BODY_TEST_STATUS, "");
            }
            next();
            return;
        }
        // Part 1 is kept until part 2 arrives, and a part 2 without a stored part 1 is dropped.
        // mBodyFirstPart is shared with onBodyHistory.
        if (data[2] == 1) {
            mBodyFirstPart = data;
            return;
        }
        if (mBodyFirstPart != null) {
            BodyInfo info = BodyUtil.getInstance().AnalysisBleBodyTestData(this, mBodyFirstPart, data);
            mBodyFirstPart = null;
            if (mBodyTestStatusListener != null) {
                mBodyTestStatusListener.OnBodyTestStatusChange(info.isBodyTestSuccess(), ICallbackStatus.BODY_TEST_RESULTS, info.getCalendarTime());
            }
        }
    }

    private final List<BodySyncInfo> mBodyHistory = new ArrayList<>();

    /**
     * Body history: records in the same two parts as a test result (result byte 250), then the end
     * marker, after which BodyUtil stores them all.
     */
    private void onBodyHistory(byte[] data, boolean end) {
        if (end) {
            BodyUtil.getInstance().AnalysisBleBodyHistoryData(this, new ArrayList<>(mBodyHistory));
            mBodyHistory.clear();
            mBodyFirstPart = null;
            result(true, ICallbackStatus.BODY_DATA_SYNC_OK);
            next();
        } else if (data[2] == 1) {
            mBodyFirstPart = data;
        } else if (mBodyFirstPart != null) {
            mBodyHistory.add(new BodySyncInfo(mBodyFirstPart, data));
            mBodyFirstPart = null;
        }
    }

    /**
     * The sports the band shows: frames {9D, 1, 0, frame number, (sport, shown, position)...},
     * the display limits {9D, 3, 0, 0, 0, min (2 bytes), max (2 bytes)}, then {9D, FD}; a list
     * the app sent is confirmed with {9D, 0x00}.
     */
    private void onSportManagement(byte[] data, boolean end) {
        SportManagementUtil sports = SportManagementUtil.getInstance();
        if (end) {
            sports.processSportManagementData(null, true);
            result(true, ICallbackStatus.SYNC_CUSTOMIZE_SPORTS_LISTS_SHOW_COMMADN_OK);
            next();
        } else if (data[1] == 1) {
            sports.processSportManagementData(data, false);
        } else if (data[1] == 3) {
            sports.getMaxMinSportsNumber(data);
        } else {
            // Other second bytes answer a list or target the app sent. The second byte of the last
            // 9D command tells which: 4 means the sport target. A second byte of 0 here is
            // success.
            byte[] sent = mLastSent.get(0x9D);
            result(data[1] == 0, sent != null && sent.length > 1 && sent[1] == 4
                    ? ICallbackStatus.SEND_SPORT_TARGET_COMMADN_OK : ICallbackStatus.SEND_CUSTOMIZE_SPORTS_LISTS_SHOW_COMMADN_OK);
            next();
        }
    }

    /**
     * ECG test: {F6, 0x00} the watch started the test the app asked for; {F6, 0x11} the wearer
     * started one on the watch: the testing screen opens for it; {F6, 0x01, nine samples
     * of 2 bytes} live samples (100 a second), which go through EcgUtil's analysis; {F6, 0x06, rate}
     * the watch's own heart rate reading; {F6, 0x02, 1} the test is complete: it is stored for its
     * start with the indexes the analysis found ({F6, 0x02, 0}: it failed, nothing is stored);
     * {F6, 0x03} stopped on the watch; {F6, 0x04} / {F6, 0x05} watch taken off / put on again;
     * {F6, FD} ends the history sync.
     */
    private void onEcg(byte[] data) {
        int status = data.length > 1 ? data[1] & 0xff : 0;
        EcgAlgoAnalysis analysis = EcgUtil.getInstance().getmEcgRealTimeHrAnalysis();
        switch (status) {
            case 0x00:
                analysis.reset();
                ecgStatus(true, 0x4c, "");
                // The start confirmation advances the queue; of the other ECG frames, only the
                // history end marker does, through syncEnd.
                next();
                break;
            case 0x11:
                analysis.reset();
                startActivity(new Intent(this, EcgTestingActivity.class).putExtra("ecg_start_test_from_band_key", true)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case 0x01:
                StringBuilder samples = new StringBuilder();
                // Samples are big-endian 16-bit values joined by commas: 01 F4 02 00 gives
                // 500,512. An odd trailing byte is skipped.
                for (int i = 2; i + 1 < data.length; i += 2) {
                    samples.append(i == 2 ? "" : ",").append((data[i] & 0xff) << 8 | (data[i + 1] & 0xff));
                }
                analysis.addData(EcgUtil.getInstance().dealEcgSamplingData(samples.toString()));
                ecgStatus(true, 0x4e, samples.toString());
                break;
            case 0x02:
                // Only a complete test builds an EcgInfo from the analysis and stores it; a failed
                // one reports an empty time.
                boolean complete = data.length > 2 && data[2] == 1;
                String calendarTime = "";
                if (complete) {
                    EcgInfo info = analysis.toEcgInfo(Calendar.getInstance());
                    UTESQLOperate.getInstance(this).saveEcg(info);
                    calendarTime = info.getCalendarTime();
                }
                ecgStatus(complete, 0x4d, calendarTime);
                break;
            case 0x03:
                ecgStatus(false, 0x4c, "");
                break;
            case 0x04:
                ecgStatus(true, 0x4f, "");
                break;
            case 0x05:
                ecgStatus(true, 0x50, "");
                break;
            case 0x06:
                if (mEcgRealTimeRateListener != null && data.length > 2) {
                    mEcgRealTimeRateListener.sendValue(data[2] & 0xff);
                }
                break;
            case WriteCommandToBLE.SYNC_END:
                syncEnd(true, ICallbackStatus.ECG_DATA_SYNC_OK);
                break;
        }
    }

    private void ecgStatus(boolean result, int status, String value) {
        if (mEcgTestStatusListener != null) {
            mEcgTestStatusListener.OnEcgTestStatusChange(result, status, value);
        }
    }

    /**
     * {F5, status, mood, pressure, fatigue}: status 17 while testing, 0 with a result (stored for
     * now), else why the test stopped. History: {F5, year (2 bytes), month, day, hour, minute,
     * mood, pressure, fatigue} each, then {F5, FD}.
     */
    private void onMood(byte[] data) {
        int status = data.length > 1 ? data[1] & 0xff : 0;
        // A 10-byte frame is a history record, recognised by its length before the status byte is
        // looked at; it does not advance the queue.
        if (data.length == 10) {
            String day = recordDay(data);
            UTESQLOperate.getInstance(this).saveMoodPressureFatigue(new MoodPressureFatigueInfo(day,
                    day + String.format(Locale.US, "%02d%02d", data[5], data[6]), data[5] * 60 + data[6], data[7] & 0xff, data[8] & 0xff, data[9] & 0xff));
            return;
        }
        if (status == WriteCommandToBLE.SYNC_END) {
            syncEnd(true, ICallbackStatus.SYNC_MOOD_COMMAND_OK);
            return;
        }
        MoodPressureFatigueInfo info = null;
        if (status == 0 && data.length >= 5) {
            Calendar c = Calendar.getInstance();
            String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(c.getTime());
            int minute = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
            info = new MoodPressureFatigueInfo(day, day + String.format(Locale.US, "%02d%02d", minute / 60, minute % 60),
                    minute, data[2] & 0xff, data[3] & 0xff, data[4] & 0xff);
            UTESQLOperate.getInstance(this).saveMoodPressureFatigue(info);
        }
        if (mMoodTestListener != null) {
            mMoodTestListener.onMoodTest(status, info);
        }
        // Status 17 means the test is still running, so only a result or a stop moves the queue.
        if (status != 17) {
            next();
        }
    }

    /**
     * Blood pressure band frames {BE, B0, length (2 bytes), instruction, payload}.
     */
    private void onBpFrame(byte[] data, StringBuilder sb) {
        if (data.length < 5) {
            return;
        }
        BpProtocolUtils bp = BpProtocolUtils.getInstance();
        int status;
        // The instruction sits at byte 4, after BE, B0 and the two length bytes.
        switch (data[4] & 0xff) {
            case 0xA7:
                DeviceStatusBatteryInfo battery = bp.getDeviceStatusBatteryInfo(data);
                SPUtil.getInstance().setBleBatteryValue(battery.getDeviceBattery());
                // the Device tab's icon of this band: level 1 (0-16 %) to 6 (85-100 %)
                SPUtil.getInstance().setBleCustomBloodBbattery(battery.getDeviceBattery() / 17 + 1);
                sendBroadcast(new Intent(GlobalVariable.READ_BATTERY_ACTION).setPackage(getPackageName()));
                status = ICallbackStatus.BP_BLE_STATUS_BATTERY_COMMAND_OK;
                break;
            case 0xA8:
                bp.getDeviceVersionMacInfo(data);
                sendBroadcast(new Intent(GlobalVariable.READ_BLE_VERSION_ACTION).setPackage(getPackageName()));
                status = ICallbackStatus.BP_BLE_VERSION_MAC_COMMAND_OK;
                break;
            case 0xA1:
                bp.getBpHistoryCountInfo(data, sb);
                status = ICallbackStatus.BP_BLE_GET_BP_HISTORY_COUNT_COMMAND_OK;
                break;
            case 0xA6:
                DeviceStepCountInfo steps = bp.getDeviceStepCountInfo(data);
                if (steps.getTotalStepCount() > 0) {
                    UTESQLOperate.getInstance(this).saveStepData(steps.getCalendar(), steps.getTotalStepCount(),
                            steps.getTotalCalories(), steps.getTotalDistance(), "", 0, 0, 0, 0, "", 0, 0, 0, 0, "");
                }
                status = ICallbackStatus.BP_BLE_SYNC_STEP_HISTORY_DATA_COMMAND_OK;
                break;
            case 0xA3:
                // {.., A3, id, year from 2000, month, day, hour, minute, systolic, diastolic, crc}; {.., A3, id, crc}: none
                if (data.length > 12) {
                    // The year is 2000 plus byte 6, and minutes of day come from hour and minute.
                    // Frames of 12 bytes or fewer are answers without a record.
                    UTESQLOperate.getInstance(this).saveAllBloodPressure(String.format(Locale.US, "%04d%02d%02d", 2000 + data[6], data[7], data[8]),
                            data[9] * 60 + data[10], data[11] & 0xff, data[12] & 0xff);
                }
                status = ICallbackStatus.BP_BLE_SYNC_BP_HISTORY_DATA_COMMAND_OK;
                break;
            case 0xA5:
                status = ICallbackStatus.BP_BLE_SET_TIMED_TEST_BP_COMMAND_OK;
                break;
            case 0xB0:
                status = ICallbackStatus.BP_BLE_WAKE_COMMAND_OK;
                break;
            default:
                // Unknown instructions report nothing, but the queue still moves on.
                status = -1;
                break;
        }
        if (status >= 0) {
            result(true, status);
        }
        if (status == ICallbackStatus.BP_BLE_WAKE_COMMAND_OK && !mSyncing) {
            // the wake frame leads the frame queued behind it, also outside a sync
            SyncParameterUtils.getInstance(this).writeNextCommand();
        } else {
            next();
        }
    }

    /*------------------------------------ the screens' listeners ------------------------------------*/

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * Each slot holds one listener. Setting another replaces it, and null clears it; result and
     * the frame handlers skip empty slots.
     */
    public void setBpICallback(ICallback callback) {
        mBpICallback = callback;
    }

    public void setSportICallback(ICallback callback) {
        mSportICallback = callback;
    }

    public void setBodyTestStatusListener(BodyTestStatusListener listener) {
        mBodyTestStatusListener = listener;
    }

    public void setEcgTestStatusListener(EcgTestStatusListener listener) {
        mEcgTestStatusListener = listener;
    }

    public void setEcgRealTimeRateListener(RTHrCallBack listener) {
        mEcgRealTimeRateListener = listener;
    }

    public void setOxygenListener(OxygenRealListener listener) {
        mOxygenListener = listener;
    }

    public void setMoodTestListener(MoodTestListener listener) {
        mMoodTestListener = listener;
    }

    public void setTemperatureListener(TemperatureListener listener) {
        mTemperatureListener = listener;
    }

    public void setRateCalibrationListener(RateCalibrationListener listener) {
        mRateCalibrationListener = listener;
    }

    public void setBandLanguageDisplayListener(BandLanguageDisplayListener listener) {
        mBandLanguageDisplayListener = listener;
    }

    public void setOnContactSelectListener(OnContactsListener listener) {
        mOnContactsListener = listener;
    }

    /** Watch face transfer states for the online face screens. */
    public void setOnlineDialListener(OnlineDialListener listener) {
        mOnlineDialListener = listener;
    }

    /** Watch face transfer states for the custom face screen. */
    public void setCustomDialListener(OnlineDialListener listener) {
        mCustomDialListener = listener;
    }

    public void setCSBPBleListener(CSBPBleListener listener) {
        mCSBPBleListener = listener;
    }
}

package com.qd.beatxp.pedometer.remind;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Telephony;
import android.telephony.PhoneStateListener;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.utils.SPUtil;

/**
 * Incoming calls and SMS for the watch, while their reminder switches are on. The manifest
 * declares it for the system's SMS_RECEIVED. The BLE service listens to the call state when it
 * starts and again on "register_phone_state_listener_action_dizo", which the notification screen
 * sends once the call permissions are granted (from Android 12 listening needs READ_PHONE_STATE).
 * The caller shows as the contact's name, else as the number; with the delayed call reminder on, a
 * call goes out only once it has rung that many seconds.
 */
public class CallSmsReceiver extends BroadcastReceiver {
    /** The types of WriteCommandToBLE.sendMessageToBle for an incoming call and an SMS. */
    private static final int TYPE_CALL = 0;
    private static final int TYPE_SMS = 3;
    /**
     * Static, so a later listen unregisters the earlier listener rather than adding a second one.
     */
    private static PhoneStateListener sListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // With the SMS reminder switch off the broadcast is ignored before it is parsed.
        if (!SPUtil.getInstance().getSmsRemindSwitch()) {
            return;
        }
        String from = null;
        StringBuilder body = new StringBuilder();
        // A long SMS arrives in several parts. Their bodies are joined in order, and the sender is
        // taken from the last part.
        for (SmsMessage part : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            from = part.getDisplayOriginatingAddress();
            body.append(part.getDisplayMessageBody());
        }
        // from stays null when the intent held no parts; nothing is sent then.
        if (from != null) {
            // The watch gets "caller:body".
            WriteCommandToBLE.getInstance(context).sendMessageToBle(TYPE_SMS, caller(context, from) + ":" + body);
        }
    }

    /** Listens to the call state (in place of an earlier listener) once READ_PHONE_STATE is granted. */
    public static void listen(Context context) {
        // The listener outlives the caller, so it keeps the application context and never an
        // activity.
        Context app = context.getApplicationContext();
        if (ContextCompat.checkSelfPermission(app, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // LISTEN_NONE unregisters the earlier listener before the new one is installed.
        if (sListener != null) {
            telephony.listen(sListener, PhoneStateListener.LISTEN_NONE);
        }
        sListener = new PhoneStateListener() {
            private final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void onCallStateChanged(int state, String number) {
                // Every state change cancels a pending reminder. A call answered or ended before
                // the delay sends nothing, and a repeated RINGING starts the delay again.
                handler.removeCallbacksAndMessages(null);
                SPUtil sp = SPUtil.getInstance();
                if (state == TelephonyManager.CALL_STATE_RINGING && sp.getCallRemindSwitch()) {
                    // The delay is stored in seconds: 5 waits 5000 ms. With the delay switch off
                    // the reminder is posted at once.
                    handler.postDelayed(() -> WriteCommandToBLE.getInstance(app).sendMessageToBle(TYPE_CALL, caller(app, number)),
                            sp.getCallDelayRemindSwitch() ? sp.getCallDelayRemindTime() * 1000L : 0);
                }
            }
        };
        telephony.listen(sListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    private static String caller(Context context, String number) {
        // A call without a number (withheld) shows an empty caller.
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        String name = ContactsUtils.getContactNameByPhoneNumber(context, number);
        // Without a matching contact the number is shown after deletePrefixNumber.
        return name != null ? name : ContactsUtils.deletePrefixNumber(context, number);
    }
}

/*
 * Ends the active phone call and returns whether the platform accepted the request. On Android P
 * and later it uses the public TelecomManager; before that it reflectively calls
 * TelephonyManager's hidden getITelephony. One lazily created instance keeps the first Context it
 * receives, and later getInstance calls ignore their argument.
 */
package com.yc.pedometer.utils;

import android.content.Context;
import android.os.Build;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.ITelephony;
import com.yc.pedometer.log.LogPush;

import java.lang.reflect.Method;

public class EndCallUtil {

    private static EndCallUtil instance;

    private Context mContext;

    public static EndCallUtil getInstance(Context context) {
        if (instance == null) {
            instance = new EndCallUtil(context);
        }
        return instance;
    }

    private EndCallUtil(Context context) {
        mContext = context;
    }


    public boolean endCall() {
        LogPush.i("endCallendCall");
        // Stays false when the service is missing or any step throws, so callers can treat false
        // as "call not ended".
        boolean isEndCallSuccess = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                TelecomManager telecomManager = (TelecomManager) mContext.getSystemService(Context.TELECOM_SERVICE);
                if (telecomManager != null) {
                    // TelecomManager.endCall requires the ANSWER_PHONE_CALLS permission; without
                    // it the SecurityException falls into the catch below.
                    isEndCallSuccess = telecomManager.endCall();
                }
                LogPush.i("isEndCallSuccess2=" + isEndCallSuccess);
            } else {
                // Below Android P, end the call through the hidden ITelephony interface
                Method telephonyMethod = TelephonyManager.class.getDeclaredMethod("getITelephony");
                // getITelephony is not public, so access must be forced before invoke; a failed
                // lookup or invoke also lands in the catch.
                telephonyMethod.setAccessible(true);
                ITelephony iTelephony = (ITelephony) telephonyMethod.invoke((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE));
                isEndCallSuccess = iTelephony.endCall();
                LogPush.i("isEndCallSuccess1=" + isEndCallSuccess);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            LogPush.i("endCall Exception =" + exception.getMessage());
        }
        return isEndCallSuccess;
    }


}

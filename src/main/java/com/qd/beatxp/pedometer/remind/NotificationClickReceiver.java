/*
 * Relays any broadcast it receives by sending a new one with action
 * action_notificaiton_notice_dizo, without the incoming intent's extras.
 */
package com.qd.beatxp.pedometer.remind;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.sendBroadcast(new Intent("action_notificaiton_notice_dizo"));
    }
}

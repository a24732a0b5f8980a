/*
 * Restarts the BLE service when this receiver gets a broadcast, logging the received action first
 * and then starting the service through ServiceUtils.
 */
package com.qd.beatxp.pedometer.remind;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yc.pedometer.log.LogBgRun;
import com.yc.pedometer.utils.ServiceUtils;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogBgRun.d("BluetoothLeService","KY 收到重启服务的广播"+intent.getAction());
        ServiceUtils.getInstance(context).StartBleService();
    }
}

/*
 * Starts and stops the app's own service through an intent limited to this package, with one
 * stored preference flag deciding both: start runs only when the flag is true and stop only when
 * it is false. The singleton keeps the Context from the first getInstance call and ignores later
 * ones.
 */
package com.yc.pedometer.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.yc.pedometer.log.LogBgRun;

public class ServiceUtils {
    private Context mContext;
    private static ServiceUtils instance;
    public static ServiceUtils getInstance(Context ctx) {
        if (instance == null) {
            instance = new ServiceUtils(ctx);
        }
        return instance;
    }

    private ServiceUtils(Context ctx) {
        mContext = ctx;
    }

    public void StartBleService(){

        if(SPUtil.getInstance().getExitRestartService()){
            Intent mIntentService = new Intent();
            mIntentService.setAction("com.seltavan.beatxp.action.START_SERVICE");
            mIntentService.setPackage(mContext.getPackageName());

            // From API 26 the foreground variant is needed to start a service that may run in the
            // background, and the started service must then call startForeground promptly.
            if (Build.VERSION.SDK_INT >= 26) {
                mContext.startForegroundService(mIntentService);
            } else {
                mContext.startService(mIntentService);
            }

        }


    }



    public void stopBleService(){
        boolean isRestart = SPUtil.getInstance().getExitRestartService();
        LogBgRun.e("BluetoothLeService","ServiceUtils stopBleService  isRestart ="+isRestart);
        if(!isRestart){
            Intent mIntentService = new Intent();
            mIntentService.setAction("com.seltavan.beatxp.action.START_SERVICE");
            mIntentService.setPackage(mContext.getPackageName());
            mContext.stopService(mIntentService);
        }
    }

}

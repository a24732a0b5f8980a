/*
 * Runs only briefly: on creation it checks whether it is the task root, acts on the stored battery
 * reading and then finishes.
 */
package com.qd.beatxp.pedometer.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.qd.beatxp.pedometer.FirmwareActivity;
import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.yc.pedometer.log.LogUpdate;
import com.yc.pedometer.utils.SPUtil;
import com.seltavan.beatxp.R;

/**
 * Target of the DFU notification; forwards its extras to {@link FirmwareActivity}
 * when the device battery is high enough.
 */
public class NotificationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUpdate.i("MyDeviceActivity", "LE---isTaskRoot="+isTaskRoot());
        // Acts only when it is the root of its task; otherwise it just finishes.
        if (isTaskRoot()) {
            // Built from the application context and shown only in the low-battery branch.
            final CustomAutoQuitDialog.Builder dialogBuilder = new CustomAutoQuitDialog.Builder(getApplicationContext());
            Dialog aDialog = dialogBuilder.create();
            dialogBuilder.setAnimDuration(500);
            dialogBuilder.setMessage(getText(R.string.power_pool).toString());

            // Example: a reading of 0 shows the connecting toast, 35 shows the power dialog, and
            // 40 or more forwards to FirmwareActivity.
            int iBleBatteryValue = SPUtil.getInstance().getBleBatteryValue();

            // no battery value yet: still connecting; low battery: warn instead of updating
            if (iBleBatteryValue <= 0) {
                Toast.makeText(getApplicationContext(), getText(R.string.YC_Dolen_connecting), Toast.LENGTH_SHORT).show();
            } else if (iBleBatteryValue < 40) {
                aDialog.show();
            } else {
                Intent intent=new Intent(this, FirmwareActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle extras = getIntent().getExtras();
                // Without extras, FirmwareActivity is not started.
                if (extras != null) {
                    intent.putExtras(extras);
                    startActivity(intent);
                }
            }

        }
        // Reached on every path, so the activity never stays open.
        finish();
    }
}

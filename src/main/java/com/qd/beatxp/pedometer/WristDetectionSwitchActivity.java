/*
 * Shows the wrist-detection setting and flips it on each tap, keeping the stored flag as the
 * source of truth. Each change is then pushed to the band straight away or queued as a command
 * index for a later sync, depending on a global switch.
 */
package com.qd.beatxp.pedometer;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.ShowAlphaDialog;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

public class WristDetectionSwitchActivity extends BaseDrawsActivity {
    @BindView(R.id.wrist_detection_switch_status)
    CheckBox wrist_detection_switch_status;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrist_detection_switch);
        ButterKnife.bind(this);
        // The on/off look comes from the background drawable, not from the CheckBox checked state,
        // so it is set here from the stored flag.
        if (SPUtil.getInstance().getWristDetectionSwitch())
            wrist_detection_switch_status.setBackgroundResource(R.drawable.switch_on);
        else
            wrist_detection_switch_status.setBackgroundResource(R.drawable.switch_off);
    }
    @OnClick({R.id.back, R.id.wrist_detection_switch_status})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.wrist_detection_switch_status:
                // The stored value is updated before the sync call below reads it back, so the
                // value sent is always the new one.
                if (SPUtil.getInstance().getWristDetectionSwitch()) {
                    wrist_detection_switch_status.setBackgroundResource(R.drawable.switch_off);
                    SPUtil.getInstance().setWristDetectionSwitch(false);
                } else {
                    wrist_detection_switch_status.setBackgroundResource(R.drawable.switch_on);
                    SPUtil.getInstance().setWristDetectionSwitch(true);
                }
                // When SYNC_CLICK_ENABLE is false, nothing is written now: command 104 is added to
                // the SyncParameterUtils queue instead.
                if (GlobalVariable.SYNC_CLICK_ENABLE)
                    WriteCommandToBLE.getInstance(getApplicationContext()).syncWristDetectionSwitch(SPUtil.getInstance().getWristDetectionSwitch());
                else
                    SyncParameterUtils.getInstance(getApplicationContext()).addCommandIndex(104);
                ShowAlphaDialog.show(28, this);
                break;
        }
    }
}

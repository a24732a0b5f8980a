/*
 * Two rows pick the time format, and a tick image marks the active one. onCreate draws the tick
 * from storage. onClick stores the pick and redraws it before sending, so the screen and the
 * stored value stay in step even when the command is only queued.
 */
package com.qd.beatxp.pedometer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.ShowAlphaDialog;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

/**
 * 12-hour or 24-hour time on the watch. The choice is stored and sent as units command type 5
 * (12-hour) or 6 (24-hour), or queued as the units command (18) while a sync runs.
 */
public class TwentyFourHourSettingActivity extends BaseDrawsActivity implements View.OnClickListener {
    private ImageView iv_hour_system_24, iv_hour_system_12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twenty_four_hour_setting);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.rl_hour_system_24).setOnClickListener(this);
        findViewById(R.id.rl_hour_system_12).setOnClickListener(this);
        iv_hour_system_24 = findViewById(R.id.iv_hour_system_24);
        iv_hour_system_12 = findViewById(R.id.iv_hour_system_12);
        updateUI(SPUtil.getInstance().getTwentyHourSystem());
    }

    private void updateUI(boolean twentyFour) {
        // Exactly one tick shows at a time; GONE also takes the hidden one out of the layout.
        iv_hour_system_24.setVisibility(twentyFour ? View.VISIBLE : View.GONE);
        iv_hour_system_12.setVisibility(twentyFour ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
            return;
        }
        // Any id other than back counts as a row: only the 24-hour row gives true, so the 12-hour
        // row gives false.
        boolean twentyFour = id == R.id.rl_hour_system_24;
        SPUtil.getInstance().setTwentyHourSystem(twentyFour);
        updateUI(twentyFour);
        // A tap during a sync is not refused here: the choice is kept and the units command is
        // queued instead of sent.
        if (GlobalVariable.SYNC_CLICK_ENABLE) {
            WriteCommandToBLE.getInstance(getApplicationContext()).sendUnitToBLE(twentyFour ? 6 : 5);
        } else {
            SyncParameterUtils.getInstance(getApplicationContext()).addCommandIndex(SyncParameterUtils.SYNC_UNIT_COMMAND);
        }
        // The success notice shows in both cases, also when the command was only queued.
        ShowAlphaDialog.show(ShowAlphaDialog.SET_SUCCESS, this);
    }
}

/*
 * Reads and writes the mood auto-test switch and its time window through SPUtil and shows them in
 * two views. A switch tap flips the stored flag first. It then sends the flag to the band when
 * GlobalVariable.SYNC_CLICK_ENABLE is set, or queues the command in SyncParameterUtils otherwise.
 * Both the switch and the time row need a connection; without one, ShowAlphaDialog is shown
 * instead. The window is edited in MoodTimePeriodActivity and reloaded from SPUtil when it
 * returns.
 */
package com.qd.beatxp.pedometer.mood;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qd.beatxp.pedometer.BaseDrawsActivity;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.ShowAlphaDialog;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

import java.util.Locale;

/**
 * Mood settings, opened from the device page: the automatic mood / pressure / fatigue test switch
 * (sent to the band at once, or queued while a sync runs) and the row to its time window.
 */
public class MoodSettingsActivity extends BaseDrawsActivity implements View.OnClickListener {
    private Context mContext;
    private ImageView mood_auto_test_switch;
    private TextView time_period_value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mood_settings);
        // The application context is what the BLE and sync singletons receive, so they keep no
        // reference to this screen.
        mContext = getApplicationContext();
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.rl_time_period).setOnClickListener(this);
        mood_auto_test_switch = findViewById(R.id.mood_auto_test_switch);
        mood_auto_test_switch.setOnClickListener(this);
        time_period_value = findViewById(R.id.time_period_value);
        updateAutoStatus();
        updateTimePeriod();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.mood_auto_test_switch:
                if (SPUtil.getInstance().getBleConnectStatus()) {
                    // Stored before anything is sent, so the switch image and the command both
                    // read the new value.
                    SPUtil.getInstance().setMoodAutoSwitch(!SPUtil.getInstance().getMoodAutoSwitch());
                    updateAutoStatus();
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        WriteCommandToBLE.getInstance(mContext).syncMoodAutomaticTest(SPUtil.getInstance().getMoodAutoSwitch());
                    } else {
                        // When direct commands are off, only the command index is queued; the flag
                        // is already stored above.
                        SyncParameterUtils.getInstance(mContext).addCommandIndex(SyncParameterUtils.SYNC_MOOD_AUTOMATIC_TEST_COMMAND);
                    }
                } else {
                    ShowAlphaDialog.show(1, this);
                }
                break;
            case R.id.rl_time_period:
                if (SPUtil.getInstance().getBleConnectStatus()) {
                    // Request code 101 pairs with the check in onActivityResult.
                    startActivityForResult(new Intent(this, MoodTimePeriodActivity.class), 101);
                } else {
                    ShowAlphaDialog.show(1, this);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // MoodTimePeriodActivity always finishes with 102.
        if (requestCode == 101 && resultCode == 102) {
            updateTimePeriod();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void updateAutoStatus() {
        mood_auto_test_switch.setBackgroundResource(SPUtil.getInstance().getMoodAutoSwitch() ? R.drawable.switch_on : R.drawable.switch_off);
    }

    /** The window as HH:mm~HH:mm (start and end are stored as minutes of the day). */
    private void updateTimePeriod() {
        int start = SPUtil.getInstance().getMoodAutoStartTime();
        int end = SPUtil.getInstance().getMoodAutoEndTime();
        // Minutes are split into hours and minutes: a start of 480 and an end of 1320 show as
        // 08:00~22:00. Locale.US keeps the digits ASCII.
        time_period_value.setText(String.format(Locale.US, "%02d:%02d~%02d:%02d", start / 60, start % 60, end / 60, end % 60));
    }
}

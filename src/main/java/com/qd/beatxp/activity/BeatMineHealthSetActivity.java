/*
 * A settings menu whose two rows each open a further settings screen; back closes it. It stores
 * nothing and sends nothing to the watch itself, so the opened screens do that work.
 */
package com.qd.beatxp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qd.beatxp.pedometer.BaseDrawsActivity;
import com.qd.beatxp.pedometer.oxygen.OxygenSettingActivity;
import com.seltavan.beatxp.R;

/**
 * Health settings of the watch: opens the 24-hour heart-rate monitoring settings and the
 * automatic blood-oxygen settings.
 */
public class BeatMineHealthSetActivity extends BaseDrawsActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_health_set);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.rl_health_set_rate).setOnClickListener(this);
        findViewById(R.id.rl_health_set_oxygen).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All three views share this one listener, so the view id is the only thing that tells the
        // back button and the two rows apart.
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.rl_health_set_rate) {
            startActivity(new Intent(this, BeatRate24HourSettingNew.class));
        } else if (id == R.id.rl_health_set_oxygen) {
            startActivity(new Intent(this, OxygenSettingActivity.class));
        }
    }
}

package com.qd.beatxp.pedometer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qd.beatxp.pedometer.ble.SearchDeviceActivity;
import com.yc.pedometer.utils.SPUtil;
import com.seltavan.beatxp.R;

/**
 * Guide for binding a heart-rate headset: tells how to get the headset ready, then starts the
 * device search with bind type 1 (the watch search uses 0).
 */
public class ScanHeadsetGuiActivity extends BaseDrawsActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_headset_gui);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.btn_start_search).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back and start search both close this guide. Only start search sets bind type 1 before
        // opening the search.
        if (v.getId() == R.id.btn_start_search) {
            SPUtil.getInstance().setBindDeviceType(1);
            startActivity(new Intent(this, SearchDeviceActivity.class));
        }
        // Finished either way, so back from the search screen does not return to this guide.
        finish();
    }
}

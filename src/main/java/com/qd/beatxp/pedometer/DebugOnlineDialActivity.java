/*
 * Debug screen that lets a tester override the online dial send delay. Both the toolbar back icon
 * and the system back key go through doFinish. doFinish parses the first input field into
 * OnlineDialUtil's static delay before closing the screen.
 */
package com.qd.beatxp.pedometer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.qd.beatxp.pedometer.onlinedial.OnlineDialUtil;
import com.seltavan.beatxp.R;

public class DebugOnlineDialActivity extends BaseDrawsActivity implements View.OnClickListener {

    private RelativeLayout title;
    private ImageView back;
    private EditText interval;
    private EditText intervalEnd;
    private EditText intervalCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_online_dial);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        interval = findViewById(R.id.interval);
        intervalEnd = findViewById(R.id.interval_end);
        intervalCount = findViewById(R.id.interval_count);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                doFinish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Sending system back through doFinish means the typed value is applied, and validated,
        // whichever way the user leaves.
        doFinish();
    }

    private void doFinish() {
        if (!TextUtils.isEmpty(interval.getText().toString())) {
            // Only the first field is read; a non-numeric entry is rejected here
            // and the screen is not closed. An empty field leaves the delay unchanged.
            try {
                // The static field keeps the new value for as long as the class stays loaded;
                // entering 3000, for instance, stores 3000.
                OnlineDialUtil.DELAY_SEND_ONLINE_DIAL_TIME = Integer.parseInt(interval.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
        }
        finish();
    }
}

/*
 * Static help screen for scan or connection trouble; both the back arrow and the retry button only
 * close it, returning to whichever screen opened it.
 */
package com.qd.beatxp.pedometer;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.seltavan.beatxp.R;

public class ScanConnectHelp extends BaseDrawsActivity implements View.OnClickListener {

    private ImageView back;
    private Button btn_retry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_connect_help);

        back = findViewById(R.id.back);
        btn_retry = findViewById(R.id.btn_retry);
        back.setOnClickListener(this);
        btn_retry.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:{
                finish();
                break;
            }
            // Retry starts no scan here; closing hands control back to the previous screen.
            case R.id.btn_retry:{
                finish();
                break;
            }
        }
    }
}

package com.qd.beatxp.pedometer;

import android.os.Bundle;

import com.seltavan.beatxp.R;

/**
 * Explains the email login of the login screen (why and how the code is sent).
 */
public class EmailHelper extends BaseDrawsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_helper);
        // Back only closes this page; nothing is stored or sent from here.
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}

/*
 * An activity that adds nothing of its own: onCreate only runs BaseDrawsActivity's setup.
 */
package com.qd.beatxp.activity;

import android.os.Bundle;

import com.qd.beatxp.pedometer.BaseDrawsActivity;

public class BeatPrivacyAgreements extends BaseDrawsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

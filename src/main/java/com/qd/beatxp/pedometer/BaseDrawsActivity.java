package com.qd.beatxp.pedometer;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.yc.pedometer.sports.util.StatusBarUtil;

/**
 * Base of the screens that draw under the status bar: the bar is transparent and its icons dark,
 * so the screen's own top background shows through it.
 */
public class BaseDrawsActivity extends AppCompatActivity {
    /** True while the screen is resumed (in front). */
    protected boolean activityIsResume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent bar lets the layout draw behind it. The dark icons assume the top of each
        // screen is light.
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityIsResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared on pause, so the flag is also false while a dialog-style activity partly covers
        // the screen.
        activityIsResume = false;
    }
}

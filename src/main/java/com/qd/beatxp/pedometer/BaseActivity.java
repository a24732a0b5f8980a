package com.qd.beatxp.pedometer;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.yc.pedometer.sports.util.StatusBarUtil;

/**
 * Base of the app's plain screens: a white status bar with dark icons above the content.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A white bar needs the dark icons set below; otherwise the icons would be white on white.
        getWindow().setStatusBarColor(Color.WHITE);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }
}

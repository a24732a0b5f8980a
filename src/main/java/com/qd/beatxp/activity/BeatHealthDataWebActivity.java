package com.qd.beatxp.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qd.beatxp.pedometer.BaseDrawsActivity;
import com.yc.dizo.datasource.GlobalMSG;
import com.seltavan.beatxp.R;

/**
 * Shows one H5 health page (extra "url") with the JavaScript bridge BeatAndroidInterface under
 * the name "android". The page closes when the bridge reports back (its goal dialog was confirmed,
 * which opens the page again with the new goal, or the page's own back button).
 */
public class BeatHealthDataWebActivity extends BaseDrawsActivity {
    private WebView web_view;

    /**
     * Bound to the main looper: bridge calls arrive on another thread, and finish() then runs on
     * the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == GlobalMSG.RECEIVE_WEB_CALLBACK_MSG) {
                finish();
            }
        }
    };

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beat_health_data_web);
        web_view = findViewById(R.id.web_view);
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setDomStorageEnabled(true);
        web_view.setWebViewClient(new WebViewClient());
        // The page's JavaScript reaches the bridge as window.android.
        web_view.addJavascriptInterface(new BeatAndroidInterface(this, mHandler), "android");
        web_view.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and leaves the activity only at its start.
        if (web_view.canGoBack()) {
            web_view.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops queued messages so no finish() arrives after destruction.
        mHandler.removeCallbacksAndMessages(null);
        // The WebView must not be used after this call.
        web_view.destroy();
        super.onDestroy();
    }
}

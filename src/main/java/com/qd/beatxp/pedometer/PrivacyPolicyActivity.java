/*
 * Shares the agreement web layout with the user agreement screen; only the title and the page name
 * differ.
 */
package com.qd.beatxp.pedometer;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.yc.dizo.http.ConfigureServiceUtils;
import com.seltavan.beatxp.R;

/**
 * Shows the privacy policy page of the app's web pages (ConfigureServiceUtils.DETAILS_URL).
 */
public class PrivacyPolicyActivity extends BaseDrawsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_web);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.privacy_policy);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.webview);
        // The page name is appended directly, so DETAILS_URL must end in "/" to form a page
        // address.
        webView.loadUrl(ConfigureServiceUtils.DETAILS_URL + "privacy_policy.html");
    }
}

/*
 * Shows help content in a WebView. An intent extra "Type" picks either the FAQ page, whose address
 * depends on device type and system language, or a fixed user-guide page. onCreate runs initView,
 * which configures the WebView and starts the load, then setWebViewClient installs the navigation
 * and progress callbacks. Back, from the button or the system key, first walks back through
 * WebView history and closes the activity only when none is left. On destroy, three named
 * JavaScript interfaces are removed from the WebView.
 */
package com.qd.beatxp.pedometer;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qd.beatxp.pedometer.customview.WebViewScroll;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.Locale;

public class HelpActivity extends BaseDrawsActivity implements View.OnClickListener{
    private WebViewScroll mWebView;
    private ProgressBar webview_progressBar;
    private ImageView back;
    private TextView tv_title;
    /**
     * Overwritten from the "Type" extra in initView. "1" selects the FAQ branch; any other value
     * shows the guide page, and only "2" also sets the guide title.
     */
    private String type = "0";//1-FAQ 2-用户手册
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        initView();
        setWebViewClient();
    }

    private void initView(){
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        mWebView = findViewById(R.id.weekly_webview);
        tv_title = findViewById(R.id.tv_title);
        webview_progressBar = findViewById(R.id.webview_progressBar);
        type = getIntent().getStringExtra("Type");
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        String url="";
        if(type.equals("1")){
            tv_title.setText(StringUtil.getInstance().getStringResources(R.string.f_a_q));
            // Device type 1 gets helpUrlBp, which only separates Chinese locales from all others;
            // other devices get helpUrl with its wider language list.
            if(SPUtil.getInstance().getDeviceType()==1) {
                //BP
                url = helpUrlBp();
            }else{
                url = helpUrl();
            }
            settings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
            settings.setLoadWithOverviewMode(true);
            settings.setBlockNetworkImage(true);
            settings.setAllowFileAccess(true); // 允许访问文件
            settings.setSaveFormData(true);
            settings.setGeolocationEnabled(true);
            settings.setDomStorageEnabled(true);// 设置可以使用localStorage
            settings.setJavaScriptCanOpenWindowsAutomatically(true);// 应用可以有window.open()方法
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // This plain chrome client is replaced by the progress-tracking one in
            // setWebViewClient, which onCreate calls right after initView.
            mWebView.setWebChromeClient(new WebChromeClient());
        }else{
            if(type.equals("2")){
                tv_title.setText(StringUtil.getInstance().getStringResources(R.string.user_guide));
            }
            url= "http://manual.example/pc/guidePDF.html";
        }
        mWebView.loadUrl(url);
    }

    /**
     * 按系统语言返回帮助页面地址
     */
    private String helpUrl(){
        // Locale.toString gives forms such as "ja_JP". The checks run top to bottom and the first
        // substring match wins, so "ja_JP" returns the Japanese page, and a locale matching no
        // code falls back to the English page. The plain "zh" test already covers the four
        // regional Chinese tests before it.
        String language = Locale.getDefault().toString();

        if(language.contains("zh_CN")||language.contains("zh_TW")||language.contains("zh_MO")||language.contains("zh_HK") ||
                language.contains("zh") ) {
            return "https://help.example/index.html";
        }
        if(language.contains("ja") ) {
            return "https://help.example/ja_index.html";
        }
        if(language.contains("ru") ) {
            return "https://help.example/ru_index.html";
        }
        if(language.contains("de") ) {
            return "https://help.example/de_index.html";
        }
        if(language.contains("fr") ) {
            return "https://help.example/fr_index.html";
        }
        if(language.contains("it") ) {
            return "https://help.example/it_index.html";
        }
        if(language.contains("es") ) {
            return "https://help.example/es_index.html";
        }
        if(language.contains("ar") ) {
            return "https://help.example/ar_index.html";
        }

        return "https://help.example/en_index.html";
    }

    private String helpUrlBp(){
        // Uses the same Chinese test as helpUrl; every other locale gets the English page.
        String language = Locale.getDefault().toString();

        if(language.contains("zh_CN")||language.contains("zh_TW")||language.contains("zh_MO")||language.contains("zh_HK") ||
                language.contains("zh") ) {
            return "https://help.example/index.html";
        }
        return "https://help.example/en_index.html";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.back:
                doFinish();
                break;
        }
    }
    private void setWebViewClient() {
        mWebView.setWebViewClient(new MessageWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 and reappears on the next report below 100, so it tracks
                // each page load, including followed links.
                if (newProgress==100) {
                    webview_progressBar.setVisibility(View.GONE);
                } else {
                    if (webview_progressBar.getVisibility()==View.GONE)
                        webview_progressBar.setVisibility(View.VISIBLE);
                    webview_progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                TextUtils.isEmpty(title);
            }
        });
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }

    private void doFinish() {
        // Both the toolbar back button and the system back key route here, so each press undoes
        // one WebView navigation before the activity closes.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }else {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeJavascriptInterfaceMethd();
    }

    // 移除系统默认注入的 JS 接口
    private void removeJavascriptInterfaceMethd() {
        if(mWebView != null){
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibility");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    private class MessageWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //页面加载成功
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // On any load error the WebView is hidden; no code in this class makes it visible
            // again.
            super.onReceivedError(view, errorCode, description, failingUrl);
            //页面加载失败
            mWebView.setVisibility(View.GONE);
        }
    }
}

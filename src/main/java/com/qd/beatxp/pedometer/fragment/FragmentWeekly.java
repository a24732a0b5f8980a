/*
 * Shows a weekly report web page inside a WebView, or a failure panel when the page cannot be
 * shown. At creation it registers a broadcast receiver, builds the views and runs
 * aysncTaskinitViewPage. That task checks login, device binding and network in the background and
 * either builds the weekly URL or records the reason in webStatus. Its main-thread step then loads
 * the page, remembering its host, or fills the failure panel. webStatus is shared by the task, the
 * WebView error callback and the panel button, which acts on the last reason recorded. mHandler
 * re-runs the task after a token-update broadcast, a reload tap or a pull-to-refresh on the panel,
 * and pushes today's data into the page when the page's script asks for it.
 */
package com.qd.beatxp.pedometer.fragment;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qd.beatxp.activity.BeatLoginDizoActivity;
import com.qd.beatxp.pedometer.BaseActivity;
import com.qd.beatxp.pedometer.JavaScriptinterface;
import com.qd.beatxp.pedometer.MainActivity;
import com.qd.beatxp.pedometer.calendar.DateUtils;
import com.qd.beatxp.pedometer.calendar.WebCalendarDialog;
import com.qd.beatxp.pedometer.customview.VpSwipeRefreshLayout;
import com.qd.beatxp.pedometer.customview.WebViewScroll;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.listener.DateListener;
import com.yc.pedometer.log.LogWeb;
import com.yc.pedometer.utils.AppendTodayDatasUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.web.GetWebToken;
import com.yc.pedometer.web.WebUtil;
import com.seltavan.beatxp.R;

public class FragmentWeekly extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private Context mContext;
    private WebViewScroll mWebView;
    private ProgressBar webview_progressBar;
    private VpSwipeRefreshLayout swipeRefreshLayout;
    private ImageView showDateDialog,back;
    private Button studio_button;
    private RelativeLayout rl_failed_to_load;
    private TextView loading_failure_cause;
    /**
     * Cached object handed out by getInstance; nothing else in this class assigns it.
     */
    private static FragmentWeekly instance;
    private WebUtil mWebUtil;
    private String mPageHost;

    private final int UPDATE_TODAY_DATAS_MSG = 2;
    WebCalendarDialog mWebCalendarDialog;
    /**
     * Reason the page is not shown: 0 means none yet, 1 not logged in, 2 no bound device, 3 no
     * network, 4 any other load failure (the panel's reload case).
     */
    int webStatus = 0;

    /**
     * Creates the instance with the constructor on the first call and returns that same cached
     * object on every later call.
     */
    public static FragmentWeekly getInstance() {
        if (null == instance) {
            instance = new FragmentWeekly();
        }
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_weekly);
        mContext = getApplicationContext();
        mWebUtil=new WebUtil(mContext);
        // The receiver is registered before initView starts the load task, so a token-update
        // broadcast that arrives while the page is loading still triggers a reload.
        registerReceiverMethod();
        initView();
        // The task's onPostExecute runs on this same main thread and so cannot call loadUrl before
        // onCreate returns; the WebView clients set here are therefore in place before the first
        // page load.
        setWebViewClient();
    }

    /**
     * Receives the date picked in the calendar dialog and tells the loaded page to switch to the
     * week that contains it.
     */
    private class CustomOnDeteListener implements DateListener {
        public void onDateChange(int year, int month, int day) {
            LogWeb.i("CustomOnDeteListener " + year + "-" + month + "-" + day + "传入js方法");
            // The month is passed on reduced by one; for example, year, 3, 15 from the dialog
            // becomes getWeekOfYear(year, 2, 15).
            int weekOfYear = DateUtils.getWeekOfYear(year,month-1,day);
            // The year and week are inserted as plain numbers into a javascript: URL, so the page
            // must define changeWeek(year, week).
            mWebView.loadUrl("javascript:changeWeek(" + year + "," + weekOfYear + ")");
        }
    }

    private void initView() {
        rl_failed_to_load = findViewById(R.id.rl_failed_to_load);
        loading_failure_cause = findViewById(R.id.loading_failure_cause);
        studio_button = findViewById(R.id.studio_button);
        studio_button.setOnClickListener(this);

        showDateDialog = findViewById(R.id.showDateDialog);
        showDateDialog.setOnClickListener(this);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        // The refresh layout must exist before it is handed to the WebView on the next lines.
        initonRefresh();
        mWebView = (WebViewScroll) findViewById(R.id.weekly_webview);
        mWebView.setSwipeRefreshLayout(swipeRefreshLayout);
        webview_progressBar = (ProgressBar) findViewById(R.id.webview_progressBar);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        JavaScriptinterface myJavaScriptInterface = new JavaScriptinterface(mContext, mWebView);

        // Runs only on API 22 and later; compatibility mode lets a secure page load some
        // plain-HTTP resources such as images.
        if (Build.VERSION.SDK_INT > 21){
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.getSettings().setBlockNetworkImage(false);
        // Page scripts reach the bridge object under the name "android".
        mWebView.addJavascriptInterface(myJavaScriptInterface, "android");
        // Bridge callbacks can arrive off the main thread, so getTodayDatas only posts a message
        // and leaves the WebView call to mHandler; onUpdateWebToken starts GetWebToken, whose
        // success broadcast later reloads the page through mReceiver.
        myJavaScriptInterface.setUpdateWebTokenListener(new JavaScriptinterface.UpdateWebTokenListener() {
            @Override
            public void onUpdateWebToken(String openid) {
                LogWeb.i("回调更新webtoken接口 openid =" + openid);
                new GetWebToken(mContext).start();
            }

            @Override
            public void getTodayDatas(String mac) {
                LogWeb.i("回调getTodayDatas接口 mac =" + mac);
                mHandler.sendEmptyMessage(UPDATE_TODAY_DATAS_MSG);
            }
        });
        // Argument 0 makes the task ask for the default weekly URL rather than a specific one.
        new aysncTaskinitViewPage().execute(0);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.showDateDialog:
                showCalendarDialog(v, GlobalVariable.rateDynamicPageCount);
                break;
            // Acts on the reason last stored in webStatus. 1 opens login; 2 opens MainActivity
            // with a bind flag and broadcasts a switch to its connection page; 3 opens the
            // wireless settings. Any other value (0 or 4) retries the load when a connection
            // exists and otherwise shows a toast.
            case R.id.studio_button:
               if (webStatus == 1) {
                   Intent intent = new Intent(mContext, BeatLoginDizoActivity.class);
                   startActivity(intent);
               } else if (webStatus == 2 ) {
                   Intent intent = new Intent(mContext, MainActivity.class);
                   intent.putExtra("web_bind_device_key", 1);
                   startActivity(intent);
                   //发送广播跳到连接设置页面
                   sendBroadcast(new Intent("switch_to_smartplay_action_dizo"));
               } else if (webStatus == 3 ) {
                   Intent intent = null;
                   // Both branches add FLAG_ACTIVITY_NEW_TASK because the intent is started from
                   // the application context, which has no task of its own.
                   if (Build.VERSION.SDK_INT > 10) {
                       intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                       intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   } else {
                       intent = new Intent();
                       intent.setClassName("com.android.settings", "com.android.settings.WirelessSettings");
                       intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   }
                   mContext.startActivity(intent);
               }else {
                   if (isNetworkAvailable(mContext)){
                       // Re-runs aysncTaskinitViewPage through the same message path that the
                       // token-update broadcast uses.
                       mHandler.sendEmptyMessage(WEB_TOKEN_UPDATE_SUCCESS_MSG);
                   }else {
                       Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.network_disable), Toast.LENGTH_SHORT).show();

                   }
               }
                break;
        }
    }

    private void setWebViewClient() {
        mWebView.setWebViewClient(new MessageWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            // The bar is hidden at 100 and shown again as soon as a later load reports a lower
            // value, so it appears for each new navigation.
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    webview_progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (webview_progressBar.getVisibility() == View.GONE) {
                        webview_progressBar.setVisibility(View.VISIBLE);
                    }
                    webview_progressBar.setProgress(newProgress);//设置进度值
                }
            }
        });
    }

    private class MessageWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isPageHost(url)) {
                view.loadUrl(url);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    LogWeb.i("no activity for url =" + url);
                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url,
                                  Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            mWebView.setVisibility(View.GONE);
            rl_failed_to_load.setVisibility(View.VISIBLE);

            if (SPUtil.getInstance().isLogin()) {
                if (SPUtil.getInstance().getBindDeviceStatus() == 1) {
                    if (!isNetworkAvailable(mContext)) {
                        webStatus = 3;
                    }
                } else {
                    webStatus = 2;
                }
            } else {
                webStatus = 1;
            }

            if (webStatus == 1) {
                loading_failure_cause.setText(StringUtil.getInstance().getStringResources(R.string.loading_failure_of_login));
                studio_button.setText(StringUtil.getInstance().getStringResources(R.string.login));
            } else if (webStatus == 2) {
                loading_failure_cause.setText(StringUtil.getInstance().getStringResources(R.string.loading_failure_of_bind));
                studio_button.setText(StringUtil.getInstance().getStringResources(R.string.bind_device));
            } else if (webStatus == 3) {
                loading_failure_cause.setText(StringUtil.getInstance().getStringResources(R.string.loading_failure_of_network));
                studio_button.setText(StringUtil.getInstance().getStringResources(R.string.open_network));
            } else {
                webStatus = 4;
                loading_failure_cause.setText("");
                studio_button.setText(StringUtil.getInstance().getStringResources(R.string.reload));
            }
        }
    }
    //刷新控件变量
    private void initonRefresh() {
        swipeRefreshLayout = findViewById(R.id.swipe_container);
        // 设置下拉进度的颜色
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // 千万不要忘了告诉控件刷新完毕了哦！
        swipeRefreshLayout.setRefreshing(false);
        LogWeb.i("下拉刷新页面");
        if (mWebView.getVisibility() == View.GONE){
            mHandler.sendEmptyMessage(WEB_TOKEN_UPDATE_SUCCESS_MSG);
        }else {
            refreshWebView();
        }


    }
    /**
     * Decides off the main thread whether a weekly URL can be built, then updates the UI on the
     * main thread. A new instance is needed for each run because an AsyncTask executes only once.
     */
    private class aysncTaskinitViewPage extends AsyncTask<Integer, Integer, String> {
        /**
         * Stays null unless every check passes, and onPostExecute treats null or empty as failure.
         */
        String url=null;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(Integer... btns) {
            // The reason is reset before the checks, so a stale value from an earlier run cannot
            // leak into this one.
            webStatus = 0;
            long startTime = System.currentTimeMillis();
            if (SPUtil.getInstance().isLogin()) {
                if (SPUtil.getInstance().getBindDeviceStatus() == 1) {
                    if (isNetworkAvailable(mContext)) {
                        LogWeb.i("doInBackground btns[0]" + btns[0]);
                        // A first argument of 1 expects at least three more values, which are
                        // passed to getUrlForWeekly; every call in this class passes only 0, which
                        // takes the default branch.
                        if (btns[0] == 1){
                            LogWeb.i("doInBackground btns[0]" + btns[0] + ",btns[1] ="+btns[1]+",btns[]="+btns[2]+",btns[3] ="+btns[3]);
                            url = mWebUtil.getUrlForWeekly(true,btns[1],btns[2],btns[3]);
                        }else {
                            url = mWebUtil.getUrlForWeekly(false,0,0,0);
                        }
                    } else {
                        webStatus = 3;
                    }
                } else {
                    webStatus = 2;
                }
            } else {
                webStatus = 1;
            }
            long endTime = System.currentTimeMillis();
            LogWeb.i(" 耗时" + (endTime - startTime) +" 豪秒");
            // The returned string is ignored; the outcome travels through the url and webStatus
            // fields.
            return "0";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            LogWeb.i(" webStatus =" + webStatus +",url ="+url);
            if (url != null && !url.equals("")) {
                LogWeb.i(" 加载网页 url =" + url);
                mWebView.setVisibility(View.VISIBLE);
                // The host recorded here is what isPageHost compares later links against, so it
                // must be set before the page starts loading.
                mPageHost = Uri.parse(url).getHost();
                mWebView.loadUrl(url);
                rl_failed_to_load.setVisibility(View.GONE);
            } else {
                mWebView.setVisibility(View.GONE);
                rl_failed_to_load.setVisibility(View.VISIBLE);

                if (webStatus == 1) {
                    loading_failure_cause.setText(StringUtil.getInstance().getStringResources(R.string.loading_failure_of_login));
                    studio_button.setText(StringUtil.getInstance().getStringResources(R.string.login));
                } else if (webStatus == 2) {
                    loading_failure_cause.setText(StringUtil.getInstance().getStringResources(R.string.loading_failure_of_bind));
                    studio_button.setText(StringUtil.getInstance().getStringResources(R.string.bind_device));
                } else if (webStatus == 3) {
                    loading_failure_cause.setText(StringUtil.getInstance().getStringResources(R.string.loading_failure_of_network));
                    studio_button.setText(StringUtil.getInstance().getStringResources(R.string.open_network));
                } else {
                    // Reached when the checks all passed but no URL came back, such as an empty
                    // result from getUrlForWeekly.
                    webStatus = 4;
                    loading_failure_cause.setText("");
                    studio_button.setText(StringUtil.getInstance().getStringResources(R.string.reload));
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiverMethod in onCreate.
        unRegisterReceiverMethod();
        removeJavascriptInterfaceMethd();
    }
    /**
     * Returns true as soon as any network reported by the system is in the CONNECTED state; a
     * missing manager or an empty list gives false.
     */
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager localConnManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] infos = null;
        if (localConnManager != null && (infos = localConnManager.getAllNetworkInfo()) != null && infos.length > 0) {
            for (int index = 0; index < infos.length; ++index) {
                if (NetworkInfo.State.CONNECTED == infos[index].getState()) {
                    return true;
                }
            }
        }
        return false;
    }
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("web_token_update_success")) {
                mHandler.sendEmptyMessage(WEB_TOKEN_UPDATE_SUCCESS_MSG);
            }
        }
    };
    private void registerReceiverMethod() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("web_token_update_success");
        registerReceiver(mReceiver, intentFilter);
    }

    private void unRegisterReceiverMethod() {
        unregisterReceiver(mReceiver);
    }

    private final int WEB_TOKEN_UPDATE_SUCCESS_MSG = 1;
    /**
     * A Handler made without a Looper binds to the thread that creates it, here the main thread
     * during construction, so both message cases run on the UI thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WEB_TOKEN_UPDATE_SUCCESS_MSG:
                    new aysncTaskinitViewPage().execute(0);
                    break;
                case UPDATE_TODAY_DATAS_MSG:
                    uploadTodayDatasToServer();
                    break;
            }
        }
    };


    /**
     * Builds a new dialog each time it is opened; it cannot be dismissed by tapping outside, and
     * the chosen date reaches the page through CustomOnDeteListener.
     */
    private void showCalendarDialog(View v, int rateDynamicDateCount) {
        mWebCalendarDialog = new WebCalendarDialog(mContext);
        mWebCalendarDialog.setOnDateListener(new CustomOnDeteListener());
        mWebCalendarDialog.setContext(mContext);
        mWebCalendarDialog.setCancelable(false);
        mWebCalendarDialog.show(getSupportFragmentManager(),"");
    }

    private void refreshWebView() {
        mWebView.loadUrl("javascript:appReload()");
    }

    /**
     * Gives false for a URL with no host and for any URL before a page has been loaded, because
     * mPageHost is still null then.
     */
    private boolean isPageHost(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(mPageHost);
    }

    /**
     * Despite the name, this hands the data to the page rather than to a server: the string is
     * pasted unquoted into receive(...), so it has to be a valid JavaScript expression such as a
     * JSON object.
     */
    private void uploadTodayDatasToServer() {
        AppendTodayDatasUtil mAppendTodayDatasUtil = AppendTodayDatasUtil.getInstance(mContext);
        String todayDatas = mAppendTodayDatasUtil.appendTodayDatas();
        LogWeb.i("todayDatas1 ="+todayDatas);
        mWebView.loadUrl("javascript:receive(" + todayDatas + ")");
        LogWeb.i("todayDatas2 ="+todayDatas);
    }

    /**
     * Removes only the three names listed; the "android" bridge added in initView is not among
     * them.
     */
    private void removeJavascriptInterfaceMethd() {
        if (mWebView != null) {
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibility");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
        }
    }
}

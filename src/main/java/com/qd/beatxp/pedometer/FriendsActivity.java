/*
 * Hosts a web-based friends page inside a WebView and keeps the native title bar, back button,
 * popup menu and error panel in step with it. On start, a background task checks login, device
 * binding and network, then either loads the friends URL or shows a failure panel whose button
 * fits the cause recorded in webStatus. Page script reports header changes, scan requests and
 * unfollow requests through the JavaScript interface, and each is posted to mHandler so the views
 * change on the main thread. Native buttons talk back to the page by loading "javascript:" URLs. A
 * "web_token_update_success" broadcast, or a retry tap, sends the same handler message and reruns
 * the load task.
 */
package com.qd.beatxp.pedometer;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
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
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qd.beatxp.activity.BeatLoginDizoActivity;
import com.qd.beatxp.pedometer.customview.NoTitleDoubleDialog;
import com.qd.beatxp.pedometer.customview.PopWinShare;
import com.qd.beatxp.pedometer.customview.WebViewScroll;
import com.qd.beatxp.zxinglibrary.android.BeatCaptureActivity;
import com.yc.pedometer.Friends.FriendsBaseInfo;
import com.yc.pedometer.Friends.FriendsHttpPostUtils;
import com.yc.pedometer.log.LogWeb;
import com.yc.pedometer.utils.PermissoinUploadUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.UtePermissionsUtils;
import com.yc.pedometer.web.GetWebToken;
import com.yc.pedometer.web.WebUtil;
import com.seltavan.beatxp.R;

/**
 *  好友activity类
 */
public class FriendsActivity extends BaseActivity implements View.OnClickListener
        , JavaScriptinterface.FriendsLoadPageListener
{

    private Context mContext;
    private WebUtil mWebUtil;
    private WebViewScroll mWebView;
    private RelativeLayout rl_title;
    private TextView tv_title;
    private TextView tv_done;

    private ImageView back,more_options,friends_settings;

    private ProgressBar webview_progressBar;
    private RelativeLayout rl_failed_to_load;
    private TextView loading_failure_cause;
    private Button studio_button;
    /**
     * Last header type reported by the page. pressBackBtn and updatePopMessageIcon read it, and
     * the initial -1 falls to their default branches, so Back finishes the activity until a header
     * arrives.
     */
    private int backType = -1;
    /**
     * Key the page sent with its last header update. It is written straight from the JavaScript
     * callback, not through the handler, and is later passed to the page's friendsetting view.
     */
    private String mFuserkey = "";
    /**
     * Host of the friends URL, set only once a load starts. MessageWebViewClient keeps links in
     * the WebView only when their host matches this value.
     */
    private String mFriendsHost = null;
    private PopWinShare popWinShare;
    /**
     * What-codes for mHandler. The JavaScript and broadcast callbacks post these so that view work
     * runs on the thread that created the handler.
     */
    private final int WEB_TOKEN_UPDATE_SUCCESS_MSG = 1;
    private final int UPDATE_HEADER_MSG = 2;
    private final int TO_SCAN_QR_CODE_MSG = 3;
    private final int CANCEL_FRIENDS_MSG = 4;
    /**
     * Request code passed to startActivityForResult by toScanQRCode and checked again in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN = 0;

    /**
     * Extra key that the scanner result is read from and that ScanResultsActivity is handed.
     */
    public static final String DECODED_CONTENT_KEY = "codedContent";
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends);

        // The application context is kept for services, web helpers and intents, so these do not
        // hold on to this activity.
        mContext = getApplicationContext();

        mWebUtil = new WebUtil(mContext);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiverMethod();
        initView();

        // The clients are set after initView has found mWebView, because setWebViewClient
        // dereferences it.
        setWebViewClient();


    }

    /**
     * Binds the views, enables JavaScript, exposes the bridge to page script and starts the first
     * load task.
     */
    private void  initView()
    {

        back = (ImageView)findViewById(R.id.back);
        back.setOnClickListener(this);
        more_options = (ImageView)findViewById(R.id.more_options);
        more_options.setOnClickListener(this);

        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        // The title view is looked up by an id from the butterknife R class, not the app's own R.
        tv_title = (TextView)findViewById(butterknife.R.id.title);
        tv_done = (TextView)findViewById(R.id.tv_done);
        tv_done.setOnClickListener(this);

        rl_failed_to_load = (RelativeLayout)findViewById(R.id.rl_failed_to_load);
        loading_failure_cause = (TextView)findViewById(R.id.loading_failure_cause);
        studio_button = (Button)findViewById(R.id.studio_button);
        studio_button.setOnClickListener(this);

        friends_settings = (ImageView)findViewById(R.id.friends_settings);
        friends_settings.setOnClickListener(this);
        mWebView = (WebViewScroll) findViewById(R.id.webview);

        webview_progressBar = (ProgressBar) findViewById(R.id.webview_progressBar);

        // JavaScript must be on for the bridge below and for every "javascript:" URL this activity
        // loads.
        mWebView.getSettings().setJavaScriptEnabled(true);
        JavaScriptinterface myJavaScriptInterface = new JavaScriptinterface(mContext, mWebView);
        // Page script reaches the bridge under the global name android, and the bridge's callbacks
        // land in this activity's listener methods.
        mWebView.addJavascriptInterface(myJavaScriptInterface,"android");
        myJavaScriptInterface.setFriendsLoadPageListener(this);
        myJavaScriptInterface.setUpdateWebTokenListener(new JavaScriptinterface.UpdateWebTokenListener() {
            @Override
            public void onUpdateWebToken(String openid) {
                LogWeb.i("回调更新webtoken接口 openid ="+openid);
                GetWebToken getWebToken = new GetWebToken(mContext);
                getWebToken.start();
            }

            @Override
            public void getTodayDatas(String version) {

            }

        });

        // First load attempt. It runs the login, binding and network checks off the main thread
        // before any URL is loaded.
        aysncTaskinitViewPage task = new aysncTaskinitViewPage();
        task.execute(0);


    }

    /**
     * Applies a header change from the page: it sets the title, records the type in backType and
     * picks which right-hand control shows. Types 1 and 3 show more_options with the plain icon, 2
     * and 4 with the "has" icon, 5 shows tv_done, and 6 shows friends_settings. Type 0 hides all
     * three, and other values leave them as they are. The fuserkey argument is not used here,
     * because onUpdateHeader has already stored it.
     */
    private void updateHeader(final String title, final int type, String fuserkey) {

            LogWeb.i("js传下的，在此更新标题 onUpdateHeader title ="+title+",type ="+type);
            backType = type;
            tv_title.setText(title);

            switch(type) {
                // Each case tests visibility before setting it, so only views that actually change
                // state are touched.
                case 0://隐藏右侧所有按钮
                    LogWeb.i("00more_options ="+more_options.getVisibility()+",tv_done ="+tv_done.getVisibility());
                    if(more_options.getVisibility() == View.VISIBLE)
                        more_options.setVisibility(View.INVISIBLE);
                    if(tv_done.getVisibility() == View.VISIBLE)
                        tv_done.setVisibility(View.INVISIBLE);
                    if(friends_settings.getVisibility() == View.VISIBLE)
                        friends_settings.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    LogWeb.i("11more_options ="+more_options.getVisibility()+",tv_done ="+tv_done.getVisibility());
                    if(tv_done.getVisibility() == View.VISIBLE)
                        tv_done.setVisibility(View.INVISIBLE);
                    if(friends_settings.getVisibility() == View.VISIBLE)
                        friends_settings.setVisibility(View.INVISIBLE);
                    if(more_options.getVisibility() == View.INVISIBLE || more_options.getVisibility() == View.GONE)
                        more_options.setVisibility(View.VISIBLE);
                    // The icon is reset on every visit, so moving from type 2 to type 1 swaps the
                    // marked icon back to the plain one.
                    more_options.setImageResource(R.drawable.icon_more_options_selector);
                    break;
                case 2:
                    LogWeb.i("22more_options ="+more_options.getVisibility()+",tv_done ="+tv_done.getVisibility());
                    if(tv_done.getVisibility() == View.VISIBLE)
                        tv_done.setVisibility(View.INVISIBLE);
                    if(friends_settings.getVisibility() == View.VISIBLE)
                        friends_settings.setVisibility(View.INVISIBLE);
                    if(more_options.getVisibility() == View.INVISIBLE || more_options.getVisibility() == View.GONE)
                        more_options.setVisibility(View.VISIBLE);
                    more_options.setImageResource(R.drawable.icon_more_options_has_selector);
                    break;
                case 3:
                    LogWeb.i("33more_options ="+more_options.getVisibility()+",tv_done ="+tv_done.getVisibility());
                    if(tv_done.getVisibility() == View.VISIBLE)
                        tv_done.setVisibility(View.INVISIBLE);
                    if(friends_settings.getVisibility() == View.VISIBLE)
                        friends_settings.setVisibility(View.INVISIBLE);
                    if(more_options.getVisibility() == View.INVISIBLE || more_options.getVisibility() == View.GONE)
                        more_options.setVisibility(View.VISIBLE);
                    more_options.setImageResource(R.drawable.icon_more_options_selector);
                    break;
                case 4:
                    LogWeb.i("44more_options ="+more_options.getVisibility()+",tv_done ="+tv_done.getVisibility());
                    if(tv_done.getVisibility() == View.VISIBLE)
                        tv_done.setVisibility(View.INVISIBLE);
                    if(friends_settings.getVisibility() == View.VISIBLE)
                        friends_settings.setVisibility(View.INVISIBLE);
                    if(more_options.getVisibility() == View.INVISIBLE || more_options.getVisibility() == View.GONE)
                        more_options.setVisibility(View.VISIBLE);
                    more_options.setImageResource(R.drawable.icon_more_options_has_selector);
                    break;
                case 5://显示完成按钮
                    LogWeb.i("55more_options ="+more_options.getVisibility()+",tv_done ="+tv_done.getVisibility());
                    if(tv_done.getVisibility() == View.INVISIBLE || tv_done.getVisibility() == View.GONE)
                        tv_done.setVisibility(View.VISIBLE);
                    if(more_options.getVisibility()==View.VISIBLE)
                        more_options.setVisibility(View.INVISIBLE);
                    if(friends_settings.getVisibility() == View.VISIBLE)
                        friends_settings.setVisibility(View.INVISIBLE);
                    break;
                case 6://显示设置按钮
                    LogWeb.i("66more_options ="+more_options.getVisibility()+",tv_done ="+tv_done.getVisibility());
                    if(friends_settings.getVisibility() == View.INVISIBLE || friends_settings.getVisibility() == View.GONE)
                        friends_settings.setVisibility(View.VISIBLE);
                    if(tv_done.getVisibility() == View.VISIBLE)
                        tv_done.setVisibility(View.INVISIBLE);

                    if(more_options.getVisibility()==View.VISIBLE)
                        more_options.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
    }

    /**
     * Routes title-bar and error-panel taps. Page-related actions call page functions through
     * "javascript:" URLs, and the error button's action depends on webStatus.
     */
    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        switch (id)
        {
            case R.id.back:
                pressBackBtn();
                break;
            case R.id.more_options:

                    // The popup is built once and reused. Its dismiss listener restores full
                    // window opacity however the popup closes.
                    if(popWinShare == null) {
                        MyListener myListener = new MyListener();
                        popWinShare = new PopWinShare(FriendsActivity.this, myListener);

                        //窗口关闭时恢复背景透明度
                        popWinShare.setOnDismissListener(new PopupWindow.OnDismissListener()
                        {
                            @Override
                            public void onDismiss() {
                                backGroundAlpha(1f);
                            }
                        });
                    }

                // The popup is made focusable so a tap outside it or Back dismisses it, and that
                // fires the alpha reset.
                popWinShare.setFocusable(true);
                popWinShare.showAsDropDown(more_options,0, 32);//设置菜单显示的位置

                // Dims the window to 70% opacity behind the open popup.
                backGroundAlpha(0.7f);
                popWinShare.update();


                // Marks the popup's message entry from the last header type, so the popup matches
                // the more_options icon.
                updatePopMessageIcon(backType);

                break;
            case R.id.tv_done:
                // Asks the page to run its setNote function. This button is shown only for header
                // type 5.
                mWebView.loadUrl("javascript:setNote()");
                break;
            case R.id.studio_button:
                // webStatus was set by the last load task or error callback: 1 opens login, 2
                // opens MainActivity to bind a device, 3 opens network settings, and 0 or 4
                // retries.
                if(webStatus == 1)
                {
                    Intent loginIntent = new Intent(mContext, BeatLoginDizoActivity.class);
                    startActivity(loginIntent);
                }
                else if(webStatus == 2)
                {
                    Intent loginIntent = new Intent(mContext, MainActivity.class);
                    loginIntent.putExtra("web_bind_device_key",1);
                    startActivity(loginIntent);
                    // Besides opening MainActivity with the bind-device extra, sends a
                    // "switch_to_smartplay_action_dizo" broadcast for whatever receives it.
                    this.sendBroadcast(new Intent("switch_to_smartplay_action_dizo"));
                }
                else if(webStatus == 3)
                {
                    Intent _intent ;

                    // API levels above 10 open the system wireless settings action. Older ones
                    // name the settings component directly.
                    if (Build.VERSION.SDK_INT > 10) {
                        _intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        _intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        _intent = new Intent();
                        ComponentName comp = new ComponentName(
                                "com.android.settings",
                                "com.android.settings.WirelessSettings");
                        _intent.setComponent(comp);
                        _intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    startActivity(_intent);
                }
                else
                {
                    // A retry goes through the same handler message as a token update, so it
                    // reruns the full check-and-load task. It only runs if some network reports
                    // CONNECTED.
                    if(isNetworkAvailable(mContext))
                    {
                        mHandler.sendEmptyMessage(WEB_TOKEN_UPDATE_SUCCESS_MSG);
                    }else {
                        Toast.makeText(mContext,StringUtil.getInstance().getStringResources(R.string.network_disable),Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case R.id.friends_settings:
                // The key is turned into a quoted JavaScript literal before it is placed in the
                // script URL, so quotes or parentheses in it cannot end the call early.
                mWebView.loadUrl("javascript:load('friendsetting',"+toJsStringLiteral(mFuserkey)+")");
                break;
        }
    }

    private static String toJsStringLiteral(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 2);
        sb.append('\'');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        sb.append('\'');
        return sb.toString();
    }

    /**
     * Installs the navigation client and a chrome client that drives the progress bar and shows
     * page confirm() dialogs as native dialogs.
     */
    private void setWebViewClient() {

        mWebView.setWebViewClient(new MessageWebViewClient());

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value shows it again first, so a second
                // navigation brings it back.
                if(newProgress==100) {
                    webview_progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                }
                else {
                    if(webview_progressBar.getVisibility() == View.GONE)
                        webview_progressBar.setVisibility(View.VISIBLE);
                    webview_progressBar.setProgress(newProgress);
                }
            }


            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                LogWeb.i("onReceivedTitle ="+title);
            }

            @Override
            public boolean onJsTimeout() {
                LogWeb.i("onJsTimeout ="+super.onJsTimeout());
                return super.onJsTimeout();
            }

            // Returning true tells the WebView this activity handles the prompt. The page's
            // confirm() stays blocked until a dialog button calls result.confirm() or
            // result.cancel().
            @Override
            public boolean onJsConfirm(WebView view, String url, String message,
                                       final android.webkit.JsResult result) {

                showNormalDialog(view,url,message,result);
                return true;
            }

        });
    }
    /**
     * Keeps in-app navigation within the friends host and sends every other link to another app.
     * It also turns load errors into the failure panel.
     */
    private class MessageWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String host = Uri.parse(url).getHost();
            // Hosts are compared case-insensitively. A URL with no host, or any URL before
            // mFriendsHost is set, never matches, so it goes to an external activity.
            if (host != null && host.equalsIgnoreCase(mFriendsHost)) {
                view.loadUrl(url);   // 转向地址
            } else {
                try {
                    // If no app handles the URL, the exception is logged and the click does
                    // nothing. Returning true in both branches stops the WebView's default
                    // handling.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    LogWeb.i("no activity for url");
                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        /**
         * Hides the WebView and re-derives the failure cause. When the user is logged in, bound
         * and online, none of the first three checks assigns webStatus, so it keeps the value from
         * the last task. A 0 there falls to the final branch and becomes 4, which shows Reload.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            mWebView.setVisibility(View.GONE);
            rl_failed_to_load.setVisibility(View.VISIBLE);
            LogWeb.i("MessageWebViewClient onReceivedError errorCode ="+errorCode);

            // 1 未登录   2 未绑定设备   3 没有连接网络
            // 4 一般错误，提示重试
            if (SPUtil.getInstance().isLogin()) {
                if (SPUtil.getInstance().getBindDeviceStatus() == 1) {
                    if (!isNetworkAvailable(mContext)) {
                        webStatus = 3;
                    }
                }else {
                    webStatus = 2;
                }
            }else {
                webStatus = 1;
            }

            if(webStatus ==1)
            {
                loading_failure_cause.setText(StringUtil.getInstance().getStringResources(R.string.loading_failure_of_login));
                studio_button.setText(StringUtil.getInstance().getStringResources(R.string.login));
                rl_failed_to_load.setBackgroundResource(R.drawable.not_login_web_bg);
            }
            else if(webStatus ==2)
            {
                loading_failure_cause.setText(StringUtil.getInstance().getStringResources(R.string.loading_failure_of_bind));
                studio_button.setText(StringUtil.getInstance().getStringResources(R.string.bind_device));
                rl_failed_to_load.setBackgroundResource(R.drawable.unbind_band_web_bg);
            }
            else if(webStatus ==3)
            {
                loading_failure_cause.setText(StringUtil.getInstance().getStringResources(R.string.loading_failure_of_network));
                studio_button.setText(StringUtil.getInstance().getStringResources(R.string.open_network));
                rl_failed_to_load.setBackgroundResource(R.drawable.failed_to_load_web_bg);
            }
            else
            {
                // Cause 4 sets no background, so the panel keeps whatever background an earlier
                // failure gave it.
                webStatus = 4;
                loading_failure_cause.setText("");
                studio_button.setText(StringUtil.getInstance().getStringResources(R.string.reload));
            }
        }

    }



    @Override
    public void onResume ()
    {
        super.onResume();
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with registerReceiverMethod in onCreate. Unregistering a receiver that was never
        // registered would throw, so the two must stay together.
        unRegisterReceiverMethod();
        removeJavascriptInterfaceMethd();
    }

    /**
     * Reports true as soon as any network the connectivity service lists is in the CONNECTED
     * state. It returns false if the service or its list is null, or if the list is empty.
     */
    private boolean isNetworkAvailable(Context mContext)
    {
        boolean ret = false;

        ConnectivityManager manager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo[] networkinfo = manager.getAllNetworkInfo();
            if (networkinfo != null) {
                for (int i = 0; i < networkinfo.length; i++) {
                    if (networkinfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        ret = true;
                        break;
                    }
                }
            }
        }

        return ret;
    }

    private void registerReceiverMethod()
    {
        IntentFilter kill_Filter = new IntentFilter();
        kill_Filter.addAction("web_token_update_success");
        this.registerReceiver(mReceiver,kill_Filter);
    }

    private void unRegisterReceiverMethod()
    {
        this.unregisterReceiver(mReceiver);
    }


    /**
     * Any broadcast with this action reloads the page through mHandler. The action is compared
     * with equals on the action string, so the filter above is what keeps it non-null.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if(action.equals("web_token_update_success"))
            {
                mHandler.sendEmptyMessage(WEB_TOKEN_UPDATE_SUCCESS_MSG);
            }
        }
    };

    /**
     * Created on the main thread as a field initializer, so every message below runs there. That
     * is why the JavaScript and broadcast callbacks post here instead of touching views
     * themselves.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case WEB_TOKEN_UPDATE_SUCCESS_MSG:
                {
                    // A new task is created on every trigger, because an AsyncTask instance can
                    // execute only once.
                    aysncTaskinitViewPage task = new aysncTaskinitViewPage();
                    task.execute(0);
                }
                break;
                case UPDATE_HEADER_MSG:
                {
                    updateHeader((String)msg.obj,msg.arg1,mFuserkey);
                }
                break;
                case TO_SCAN_QR_CODE_MSG:
                    //跳到扫描界面
                    if(UtePermissionsUtils.getInstance().checkPermissionCamera(FriendsActivity.this))
                    {
                        toScanQRCode();
                    }else {
                        showNormalDialog(StringUtil.getInstance().getStringResources(R.string.custom_permission_camera), 66);
                    }

                    break;
                case CANCEL_FRIENDS_MSG:
                    String friendsID = (String )msg.obj;
                    cancelFriends(friendsID);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // 扫描二维码/条码回传
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK)
        {
            if (data != null) {
                String content = data.getStringExtra(DECODED_CONTENT_KEY);
                LogWeb.i("解码结果： \n"+content);
                startActivity(new Intent(this, ScanResultsActivity.class).putExtra(DECODED_CONTENT_KEY, content));
            }
        }
    }


    //获取好友页面地址并加载
    private class aysncTaskinitViewPage extends AsyncTask<Integer, Integer, String>
    {
        /**
         * Stays null unless every check passes. onPostExecute reads it after doInBackground
         * finishes, so the UI branch depends on it.
         */
        String url = null;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(Integer... btns)
        {
            // Each run resets webStatus to 0 before checking. The checks go in order: login (1 if
            // missing), device binding (2), then network (3). Only when all three pass is the URL
            // fetched, and webStatus then stays 0.
            webStatus = 0;
            long startTime = System.currentTimeMillis();

            if(SPUtil.getInstance().isLogin())
            {
                if(SPUtil.getInstance().getBindDeviceStatus() == 1)
                {
                    if(isNetworkAvailable(mContext))
                    {
                        LogWeb.i("doInBackground");
                        url = mWebUtil.getUrlForFriends();
                    }
                    else
                    {
                        webStatus = 3;
                    }
                }
                else
                {
                    webStatus = 2;
                }
            }
            else
            {
                webStatus = 1;
            }


            LogWeb.i(" 耗时"+(System.currentTimeMillis()-startTime)+" 豪秒");

            // The returned flag is not used. The outcome travels through url and webStatus.
            return "0";
        }

        protected void onPostExecute(String  flag)
        {
            super.onPostExecute(flag);

            LogWeb.i(" webStatus ="+webStatus+",url ="+url);

            // A null or empty URL shows the failure panel. If webStatus is still 0, all checks
            // passed but no URL came back, and this becomes cause 4 with a Reload button.
            if (url == null || url.equals(""))
            {
                mWebView.setVisibility(View.GONE);
                rl_failed_to_load.setVisibility(View.VISIBLE);


                if(webStatus ==1)
                {
                    loading_failure_cause.setText(StringUtil.getInstance().getStringResources(R.string.loading_failure_of_login));
                    studio_button.setText(StringUtil.getInstance().getStringResources(R.string.login));
                    rl_failed_to_load.setBackgroundResource(R.drawable.not_login_web_bg);
                }
                else if(webStatus ==2)
                {
                    loading_failure_cause.setText(StringUtil.getInstance().getStringResources(R.string.loading_failure_of_bind));
                    studio_button.setText(StringUtil.getInstance().getStringResources(R.string.bind_device));
                    rl_failed_to_load.setBackgroundResource(R.drawable.unbind_band_web_bg);
                }
                else if(webStatus ==3)
                {
                    loading_failure_cause.setText(StringUtil.getInstance().getStringResources(R.string.loading_failure_of_network));
                    studio_button.setText(StringUtil.getInstance().getStringResources(R.string.open_network));
                    rl_failed_to_load.setBackgroundResource(R.drawable.failed_to_load_web_bg);
                }
                else
                {
                    webStatus = 4;
                    loading_failure_cause.setText("");
                    studio_button.setText(StringUtil.getInstance().getStringResources(R.string.reload));
                }



                return;
            }

            LogWeb.i(" 加载网页 url ="+url);

            mWebView.setVisibility(View.VISIBLE);
            // The host is recorded before loading, so links on the loaded page are judged against
            // it in shouldOverrideUrlLoading.
            mFriendsHost = Uri.parse(url).getHost();
            mWebView.loadUrl(url);
            rl_failed_to_load.setVisibility(View.GONE);
        }
    }

    /**
     * Called from page script. The key is stored here, and the title and type go to the main
     * thread as arg1 and obj of an UPDATE_HEADER_MSG.
     */
    @Override
    public void onUpdateHeader(String title, int type,String fuserkey)
    {
        mFuserkey = fuserkey;
        Message msg = new Message();
        msg.what = UPDATE_HEADER_MSG;
        msg.arg1 = type;
        msg.obj = title;
        mHandler.sendMessage(msg);
    }

    /**
     * Called from page script. It defers to the handler, which checks camera permission before
     * opening the scanner.
     */
    @Override
    public void OnToScanQRCode() {
        Message msg = new Message();
        msg.what = TO_SCAN_QR_CODE_MSG;
        mHandler.sendMessage(msg);
    }

    /**
     * Called from page script. The friend id travels in msg.obj, and the handler starts the
     * unfollow task.
     */
    @Override
    public void OnCancelFriends(String friendsID) {
        Message msg = new Message();
        msg.what = CANCEL_FRIENDS_MSG;
        msg.obj = friendsID;
        mHandler.sendMessage(msg);
    }

    @Override
    public void OnFinishFriendsActivity() {
        this.finish();
    }

    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha
     */
    public void backGroundAlpha(float bgAlpha){
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
    // 0 默认状态   1 未登录   2 未绑定设备   3 没有连接网络
    // 4 一般错误，提示重试
    int webStatus = 0;
    /**
     * Handles taps inside the popup. It closes the popup and restores opacity first, then either
     * starts a scan or tells the page to open its mycard or message view.
     */
    private class MyListener implements View.OnClickListener {

        public void onClick(View v) {
            popWinShare.dismiss();
            backGroundAlpha(1f);
            switch (v.getId()){
                case R.id.layout_add_friends://扫名片

                    LogWeb.i("layout_add_friends");
                    Message msg = new Message();
                    msg.what = TO_SCAN_QR_CODE_MSG;
                    mHandler.sendMessage(msg);
                    break;
                case R.id.layout_business_card://名片

                    LogWeb.i("layout_business_card");
                    mWebView.loadUrl("javascript:load('mycard')");
                    break;
                case R.id.layout_message://消息

                    LogWeb.i("layout_message");
                    mWebView.loadUrl("javascript:load('message')");

                    break;
            }
        }
    }


    /**
     * When the WebView is hidden (failure panel showing), Back finishes the activity. Otherwise
     * header types 0, 1, 2, 5 and 6 ask the page to step back with goHistory(), while 3, 4 and any
     * other value, including the initial -1, finish the activity.
     */
    private void pressBackBtn() {
        if(mWebView.getVisibility()==View.GONE)//网页未显示时直接退出
        {
            this.finish();
        }
        else
        {
            switch(backType) {
                case 0:
                    mWebView.loadUrl("javascript:goHistory()");
                    break;
                case 1:
                    mWebView.loadUrl("javascript:goHistory()");
                    break;
                case 2:
                    mWebView.loadUrl("javascript:goHistory()");
                    break;
                case 3:
                    this.finish();
                    break;
                case 4:
                    this.finish();
                    break;
                case 5:
                    mWebView.loadUrl("javascript:goHistory()");
                    break;
                case 6:
                    mWebView.loadUrl("javascript:goHistory()");
                    break;
                default:
                    this.finish();
                    break;
            }
        }
    }

    /**
     * Routes the hardware Back key through the same backType logic as the title-bar arrow.
     */
    @Override
    public void onBackPressed() {
        pressBackBtn();
    }


    /**
     * 网页确认对话框。
     */
    private void showNormalDialog(WebView view, String url, String message, final android.webkit.JsResult result) {
        NoTitleDoubleDialog.Builder normalDialog =
                new NoTitleDoubleDialog.Builder(this);
        normalDialog.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Resolving the JsResult unblocks the page's confirm() call: confirm
                        // returns true and cancel returns false.
                        result.confirm();
                        dialog.dismiss();
                    }
                });
        normalDialog.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        result.cancel();
                        dialog.dismiss();
                    }
                });


        normalDialog.create().show();
        normalDialog.setMessage(message);
    }

    // 移除系统默认注入的接口
    private void removeJavascriptInterfaceMethd()
    {
        // Removes three named JavaScript interfaces from the WebView if it was created. The bridge
        // added under "android" is not removed here.
        if(mWebView!=null)
        {
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibility");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
        }
    }


    /**
     * Opens the capture screen with QRCodeScanScanType set to false. The result comes back to
     * onActivityResult under REQUEST_CODE_SCAN.
     */
    private void toScanQRCode()
    {
        Intent intent = new Intent (this, BeatCaptureActivity.class);
        intent.putExtra("QRCodeScanScanType",false);
        this.startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    private void cancelFriends(String friendsID)
    {
        new aysncTaskCancelFriends().execute(friendsID);
    }

    /**
     * 取消好友
     */
    private class aysncTaskCancelFriends extends AsyncTask<String, Integer, Integer>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Integer doInBackground(String... btns)
        {
            webStatus = 0;
            long startTime = System.currentTimeMillis();

            int flag = 0;
            if(SPUtil.getInstance().isLogin())
            {
                if(SPUtil.getInstance().getBindDeviceStatus() == 1)
                {
                    if(isNetworkAvailable(mContext))
                    {
                        String friendsID = btns[0];
                        LogWeb.i("aysncTaskCancelFriends doInBackground   friendsID ="+friendsID);
                        flag = FriendsHttpPostUtils.getInstance(mContext).cancelFriends(friendsID);
                    }
                    else
                    {
                        webStatus = 3;
                    }
                }
                else
                {
                    webStatus = 2;
                }
            }
            else
            {
                webStatus = 1;
            }


            LogWeb.i(" 耗时"+(System.currentTimeMillis()-startTime)+" 豪秒");

            return flag;
        }

        protected void onPostExecute(Integer flag)
        {
            super.onPostExecute(flag);

            LogWeb.i(" aysncTaskCancelFriends webStatus ="+webStatus+",flag ="+flag);

            // Only a flag of 1 makes the page refresh its index via reloadIndex(). Any other
            // result, including 0 from a failed check, leaves the page unchanged.
            if (flag == 1)//取消关注好友成功
            {
                mWebView.loadUrl("javascript:reloadIndex()");
            }
        }
    }

    /**
     * 添加好友
     */
    private class aysncTaskBecomeFriends extends AsyncTask<Integer, Integer, Integer>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Integer doInBackground(Integer... btns)
        {
            webStatus = 0;
            long startTime = System.currentTimeMillis();

            int flag = 0;
            if(SPUtil.getInstance().isLogin())
            {
                if(SPUtil.getInstance().getBindDeviceStatus() == 1)
                {
                    if(isNetworkAvailable(mContext))
                    {
                        LogWeb.i("doInBackground");
                        String friendsID = "abc";
                        flag = FriendsHttpPostUtils.getInstance(mContext).becomeFriends(friendsID);
                    }
                    else
                    {
                        webStatus = 3;
                    }
                }
                else
                {
                    webStatus = 2;
                }
            }
            else
            {
                webStatus = 1;
            }


            LogWeb.i(" 耗时"+(System.currentTimeMillis()-startTime)+" 豪秒");

            return flag;
        }

        protected void onPostExecute(Integer flag)
        {
            super.onPostExecute(flag);


            LogWeb.i(" aysncTaskBecomeFriends webStatus ="+webStatus+",flag ="+flag);
        }
    }

    /**
     * 查询好友基本信息
     */
    private class aysncTaskGetFriendsBaseInfo extends AsyncTask<Integer, Integer, FriendsBaseInfo>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected FriendsBaseInfo doInBackground(Integer... btns)
        {
            webStatus = 0;
            long startTime = System.currentTimeMillis();

            FriendsBaseInfo friendsBaseInfo = null;
            if(SPUtil.getInstance().isLogin())
            {
                if(SPUtil.getInstance().getBindDeviceStatus() == 1)
                {
                    if(isNetworkAvailable(mContext))
                    {
                        LogWeb.i("doInBackground");
                        String friendsID = "abc";
                        friendsBaseInfo = FriendsHttpPostUtils.getInstance(mContext).friendBaseInfo(friendsID);
                    }
                    else
                    {
                        webStatus = 3;
                    }
                }
                else
                {
                    webStatus = 2;
                }
            }
            else
            {
                webStatus = 1;
            }


            LogWeb.i(" 耗时"+(System.currentTimeMillis()-startTime)+" 豪秒");

            return friendsBaseInfo;
        }

        protected void onPostExecute(FriendsBaseInfo friendsBaseInfo)
        {
            super.onPostExecute(friendsBaseInfo);

            LogWeb.i(" webStatus ="+webStatus+",friendsBaseInfo ="+friendsBaseInfo);

            if(friendsBaseInfo != null)
            {
                LogWeb.i(" flag ="+friendsBaseInfo.getFlag()+",headUrl ="+friendsBaseInfo.getHeadUrl()
                        +",nick ="+friendsBaseInfo.getNick()+",follow ="+friendsBaseInfo.getFollow());
            }
        }
    }

    /**
     * 是否显示气泡里面图片，来标记 有消息，没有消息
     * @param type
     */
    private void updatePopMessageIcon(int type)
    {
        switch (type)
        {
            case 0:
                break;
            case 1:
                if(popWinShare!=null)
                    popWinShare.updateMessageIcon(false);
                break;
            case 2:
                if(popWinShare!=null)
                    popWinShare.updateMessageIcon(true);
                break;
            case 3:
                if(popWinShare!=null)
                    popWinShare.updateMessageIcon(false);
                break;
            case 4:
                if(popWinShare!=null)
                    popWinShare.updateMessageIcon(true);
                break;
            case 5:
                break;
            case 6:
                break;
            default:
                break;
        }
    }

    /**
     * 请求相机权限对话框
     */
    private void showNormalDialog(final String msg, final int type) {

        NoTitleDoubleDialog.Builder normalDialog =
                new NoTitleDoubleDialog.Builder(this);
        normalDialog.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (type == 66) {
                            String[] permissions = new String[]{Manifest.permission.CAMERA};
                            PermissoinUploadUtil.getInstance().requestPermission("1",FriendsActivity.this, permissions, new PermissoinUploadUtil.PermissionCallback() {
                                @Override
                                public void OnPermissionCallback(boolean ok) {
                                    if (ok) {
                                        toScanQRCode();
                                    }
                                }
                            });
                        }

                        dialog.dismiss();
                    }
                });
        normalDialog.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (type == 66) {
                            startActivity(new Intent(mContext, PermissionSettingsActivity.class));
                        }
                        dialog.dismiss();
                    }
                });
        normalDialog.create().show();
        normalDialog.setMessage(msg);

        if (type == 66) {
            normalDialog.updateMessage(StringUtil.getInstance().getStringResources(R.string.permission_dialog_confirm), StringUtil.getInstance().getStringResources(R.string.permission_dialog_cancel), msg);
        }

    }

}

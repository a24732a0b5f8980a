/*
 * Bridges a WebView page to the app. Methods marked @JavascriptInterface can be called from the
 * page's JavaScript, while startActivity and the two setters are for Java callers only. Most
 * bridge methods log and forward their arguments to one of two listeners: UpdateWebTokenListener
 * for token and daily-data requests, and FriendsLoadPageListener for the friends page. The
 * matching setter must therefore run before the page calls them. Bridge calls arrive on a WebView
 * background thread, and only reloadWebView moves to the main thread, so listeners that touch
 * views must switch threads themselves.
 */
package com.qd.beatxp.pedometer;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.qd.beatxp.activity.BeatLoginDizoActivity;
import com.yc.pedometer.log.LogWeb;

public class JavaScriptinterface {

    private Context mContext;
    // 主线程Handler，用于在主线程中操作WebView
    private Handler deliver = new Handler(Looper.getMainLooper());
    /**
     * Set only by the two-argument constructor; reloadWebView needs it, so pages that call reload
     * must use that constructor.
     */
    private WebView mWebView;


    public JavaScriptinterface(Context c) {
        mContext = c;
    }

    public JavaScriptinterface(Context context, WebView mWebView) {
        mContext = context;
        this.mWebView = mWebView;
    }

    /**
     * 跳转到PersonageActivity
     */
    public void startActivity() {
        // Not exposed to JavaScript. It opens PersonageActivity with two fixed string extras that
        // name this path as the caller.
        Intent intent = new Intent();
        intent.putExtra("fromWhich", "webViewUrl");
        intent.putExtra("replyID", "replyID");
        intent.setClass(mContext, PersonageActivity.class);
        mContext.startActivity(intent);
    }
    private UpdateWebTokenListener mUpdateWebTokenListener;

    //js 调用该方法 通知Android 更新token
    public interface UpdateWebTokenListener {
        void onUpdateWebToken(String openid);

        void getTodayDatas(String mac);
    }
    /**
     * js调用这个方法通知Android更新token
     *
     * @param openid
     */
    @JavascriptInterface
    public void updateWebToken(final String openid) {
        // The listener is called directly on the bridge thread; it must be registered first, or
        // this call throws NullPointerException.
        mUpdateWebTokenListener.onUpdateWebToken(openid);
        LogWeb.i("JavascriptInterface updateWebToken openid =" + openid);
    }


    /**
     * 重新加载网页
     */
    @JavascriptInterface
    public void reloadWebView() {
        // WebView methods must run on the main thread, so the reload is posted to the main-looper
        // handler instead of being run here.
        deliver.post(new Runnable() {
            @Override
            public void run() {
                mWebView.reload();
            }
        });
        LogWeb.i("JavascriptInterface reloadWebView ");
    }

    /**
     * 网页调起重新登录方法
     */
    @JavascriptInterface
    public void jumpToLoginInterface() {
        LogWeb.i("JavascriptInterface jumpToLoginInterface ");
        // The login screen is started from whatever context was passed to the constructor.
        Intent intent2 = new Intent(mContext, BeatLoginDizoActivity.class);
        mContext.startActivity(intent2);
    }

    public void setUpdateWebTokenListener(UpdateWebTokenListener updateWebTokenListener) {
        this.mUpdateWebTokenListener = updateWebTokenListener;
    }


    /**
     * 调用Android 传入mac参数  发送接口获取当日最新的手环数据
     * @param mac
     */
    @JavascriptInterface
    public  void getTodayDatas(final  String mac){
        // The mac string goes to the listener unchanged, on the bridge thread, just like
        // updateWebToken.
        mUpdateWebTokenListener.getTodayDatas(mac);
        LogWeb.i("JavascriptInterface getTodayDatas mac =" + mac);
    }

    /**
     * Gives the friends page a way to change the native header, start a QR scan, remove a friend
     * and close its screen; the listener is set through setFriendsLoadPageListener.
     */
    public interface FriendsLoadPageListener {
        void onUpdateHeader(String title, int type, String fuserkey);

        void OnToScanQRCode();

        void OnCancelFriends(String friendsID);

        void OnFinishFriendsActivity();
    }

    /**
     * js 传rootTitle 更新页面 header
     *
     * @param rootTitle
     */
    @JavascriptInterface
    public void updateHeader(String rootTitle, int type, String fuserkey) {
        LogWeb.i("JavascriptInterface updateHeader title =" + rootTitle +",type ="+type);
        // The title, type and fuserkey values are passed on unchanged; this listener must also be
        // set before the page calls this method.
        mFriendsLoadPageListener.onUpdateHeader(rootTitle, type, fuserkey);
    }


    /**
     * js 调用扫描二维码
     *
     */
    @JavascriptInterface
    public void   toScanQRCode(){
        LogWeb.i("JavascriptInterface toScanQRCode");
        mFriendsLoadPageListener.OnToScanQRCode();
    }

    /**
     * js 调用取消好友
     *
     */
    @JavascriptInterface
    public void   cancelFriends(String fuserkey){
        LogWeb.i("JavascriptInterface cancelFriends  friendsID =" + fuserkey);
        mFriendsLoadPageListener.OnCancelFriends(fuserkey);
    }



    private FriendsLoadPageListener mFriendsLoadPageListener;

    public void setFriendsLoadPageListener(FriendsLoadPageListener friendsLoadPageListener) {
        this.mFriendsLoadPageListener = friendsLoadPageListener;
    }


    /**
     * 网页调用关闭好友页面
     */
    @JavascriptInterface
    public void friendoff() {
        LogWeb.i("JavascriptInterface friendoff");
        mFriendsLoadPageListener.OnFinishFriendsActivity();
    }

}

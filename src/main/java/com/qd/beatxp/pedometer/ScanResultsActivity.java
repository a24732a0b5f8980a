/*
 * Shows the user profile behind a scanned code and lets the viewer follow that user. onCreate
 * passes the scanned text from the codedContent extra to a background task that checks login,
 * device binding and network, then fetches the profile. On success that task fills in the nickname
 * and starts a second task for the avatar image. It also sets up the follow button and records the
 * key and follow state that onClick relies on. Pressing follow while not yet following runs a
 * third task that sends the follow request with the recorded key and relabels the button from its
 * result. All three tasks write the shared webStatus field from their background threads.
 */
package com.qd.beatxp.pedometer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qd.beatxp.pedometer.customview.CircleImageView;
import com.yc.pedometer.Friends.FriendsBaseInfo;
import com.yc.pedometer.Friends.FriendsHttpPostUtils;
import com.yc.pedometer.log.LogWeb;
import com.yc.pedometer.utils.NetworkUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.server.yc_sdk.common.CommonUtil;
import com.seltavan.beatxp.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ScanResultsActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = "FS";
    private ImageView back;
    private Context mContext;
    private Button followBtn;
    /**
     * Empty until a profile lookup succeeds with a positive flag; the follow task sends whatever
     * value it holds when the button is pressed.
     */
    private String mFuserkey = "";//获取到的用户信息fuserkey
    /**
     * May also hold any other follow value from the server, in which case onClick does nothing.
     */
    private int mFollow = 0; // 0表示没有关注，1表示已关注
    // 0正常，1未登录，2未绑定，3无网络
    int webStatus = 0;

    //head_portrait  circleImageView
    private CircleImageView head_portrait;
    private TextView nick_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_results);
        mContext = getApplicationContext();
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        head_portrait =  findViewById(R.id.head_portrait);
        nick_name = findViewById(R.id.nick_name);
        followBtn = findViewById(R.id.follow);
        followBtn.setOnClickListener(this);


        // The scanned text is used as-is as the other user's key; no parsing happens here.
        String codedContent = getIntent().getStringExtra("codedContent");
        LogWeb.i("扫描结果 content =" + codedContent);


        aysncTaskGetFriendsBaseInfo m = new aysncTaskGetFriendsBaseInfo();
        m.execute(codedContent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.follow:
                // Following users get only a log line; no request is sent for unfollowing.
                if (mFollow == 1) {
                    LogWeb.i("已关注，则调用取消关注接口");
                } else if (mFollow == 0) {
                    LogWeb.i("未关注，则调用+关注接口");
                    // A new task instance each time, since an AsyncTask can be executed only once.
                    new aysncTaskBecomeFriends().execute(mFuserkey);
                }
                break;
        }
    }

    //Url --> Bitmap
    public Bitmap returnBitMap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (myFileUrl == null) {
            return null;
        }
        try {
            HttpURLConnection conn;
            conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    //添加好友
    private class aysncTaskBecomeFriends extends AsyncTask<String, Integer, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(String... btns) {
            // Reset before the checks so a status from an earlier run does not carry over.
            webStatus = 0;
            // Stays 0 unless all three checks pass and the request is made; onPostExecute treats
            // anything not above 0 as failure.
            int flag = 0;
            long s = System.currentTimeMillis();
            // 先判断是否已登录
            boolean islogin = SPUtil.getInstance().isLogin();
            if (islogin) {
                // 登录了，则判断是否已绑定
                boolean isbind = SPUtil.getInstance().getBindDeviceStatus() == 1;
                if (isbind) {
                    // 已绑定，则判断网络是否连接
                    boolean networkConnect = CommonUtil.isNetworkAvailable(mContext);
                    if (networkConnect) {
                        String fuserkey = btns[0];
                        LogWeb.i("添加好友 doInBackground  fuserkey =" + fuserkey);
                        // The key is the mFuserkey value captured in onClick when execute was
                        // called.
                        flag = FriendsHttpPostUtils.getInstance(mContext).becomeFriends(fuserkey);
                    } else {
                        webStatus = 3;
                    }
                } else {
                    webStatus = 2;
                }
            } else {
                webStatus = 1;
            }

            long e = System.currentTimeMillis();
            LogWeb.i(" 耗时" + (e - s) + " 豪秒");
            return flag;
        }

        @Override
        protected void onPostExecute(Integer flag) {
            super.onPostExecute(flag);
            LogWeb.i(" aysncTaskBecomeFriends webStatus =" + webStatus + ",flag =" + flag);

            // A positive flag relabels the button with the verification-sent text; otherwise the
            // plain follow label is put back.
            if (flag > 0) {
                LogWeb.i("添加关注成功");
                followBtn.setText(StringUtil.getInstance().getStringResources(R.string.verified_sent));
            } else {
                LogWeb.i("添加关注失败");
                followBtn.setText(StringUtil.getInstance().getStringResources(R.string.follow));
            }
        }
    }

    //通过扫描码接口获取用户信息
    private class aysncTaskGetFriendsBaseInfo extends AsyncTask<String, Integer, FriendsBaseInfo> {
        /**
         * Set in doInBackground and read in onPostExecute, which AsyncTask runs on the main thread
         * after the background work, so mFuserkey receives the key that was actually looked up.
         */
        String fuserkey = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected FriendsBaseInfo doInBackground(String... btns) {
            webStatus = 0;
            FriendsBaseInfo friendsBaseInfo = null;
            long s = System.currentTimeMillis();
            // 先判断是否已登录
            boolean islogin = SPUtil.getInstance().isLogin();
            if (islogin) {
                // 登录了，则判断是否已绑定
                boolean isbind = SPUtil.getInstance().getBindDeviceStatus() == 1;
                if (isbind) {
                    // 已绑定，则判断网络是否连接
                    boolean networkConnect = CommonUtil.isNetworkAvailable(mContext);
                    if (networkConnect) {
                        fuserkey = btns[0];
                        LogWeb.i("doInBackground 获取用户信息 fuserkey =" + fuserkey);
                        friendsBaseInfo = FriendsHttpPostUtils.getInstance(mContext).friendBaseInfo(fuserkey);
                    } else {
                        webStatus = 3;
                    }
                } else {
                    webStatus = 2;
                }
            } else {
                webStatus = 1;
            }

            long e = System.currentTimeMillis();
            LogWeb.i(" 耗时" + (e - s) + " 豪秒");
            return friendsBaseInfo;
        }

        @Override
        protected void onPostExecute(FriendsBaseInfo friendsBaseInfo) {
            super.onPostExecute(friendsBaseInfo);
            LogWeb.i(" webStatus =" + webStatus + ",friendsBaseInfo =" + friendsBaseInfo);
            // A null result means a check failed or the lookup returned nothing; a non-null result
            // still needs a positive flag to count as found.
            if (friendsBaseInfo != null) {
                LogWeb.i(" flag =" + friendsBaseInfo.getFlag() + ",headUrl =" + friendsBaseInfo.getHeadUrl()
                        + ",nick =" + friendsBaseInfo.getNick() + ",follow =" + friendsBaseInfo.getFollow());
                if (friendsBaseInfo.getFlag() > 0) {
                    // The avatar loads in its own task, so the nickname and button appear without
                    // waiting for the image.
                    new aysncTaskLoadHeadPortrait().execute(friendsBaseInfo.getHeadUrl());
                    int follow = friendsBaseInfo.getFollow();
                    nick_name.setText("" + friendsBaseInfo.getNick());
                    // Follow 1 keeps the button visible with the following label but ignores taps;
                    // 0 makes it tappable with the follow label; any other value hides it.
                    if (follow ==1) { //已关注
                        //设置UI
                        followBtn.setClickable(false);
                        followBtn.setVisibility(View.VISIBLE);
                        followBtn.setText(StringUtil.getInstance().getStringResources(R.string.following));
                    } else if(follow ==0){ //未关注
                        //设置UI
                        followBtn.setClickable(true);
                        followBtn.setVisibility(View.VISIBLE);
                        followBtn.setText(StringUtil.getInstance().getStringResources(R.string.follow));
                    }else {
                        followBtn.setClickable(false);
                        followBtn.setVisibility(View.INVISIBLE);
                    }

                    //用户信息可以点击
                    mFuserkey = fuserkey;
                    mFollow = follow;
                    LogWeb.i("获取到用户信息，followBtn可以点击 mFuserkey = " + mFuserkey + ",mFollow ="+mFollow);
                } else  {
                    LogWeb.i("获取不到用户信息，followBtn不可以点击 mFuserkey = " + mFuserkey);
                    //用户信息不可以点击
                    followBtn.setVisibility(View.INVISIBLE);
                    followBtn.setClickable(false);
                }
            } else {
                // Unlike the non-positive flag case, the button is not hidden here, only made
                // untappable.
                LogWeb.i("获取不到用户信息，followBtn不可以点击 mFuserkey = " + mFuserkey);
                //用户信息不可以点击
                followBtn.setClickable(false);
            }
        }
    }

    //加载头像
    private class aysncTaskLoadHeadPortrait extends AsyncTask<String, Integer, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... btns) {
            // Stays null when there is no network or the URL is empty, and onPostExecute then
            // leaves the current image in place.
            Bitmap bitm = null;

            long s = System.currentTimeMillis();
            LogWeb.i("doInBackground =" + btns[0]);
            boolean isNetworkAvailable = NetworkUtils.getInstance(getApplicationContext()).isNetworkAvailable();
            if (isNetworkAvailable) {
                String url = btns[0];
                if(!TextUtils.isEmpty(url)){
                    bitm  = returnBitMap(url);
                }
            } else {
                // This task does not reset webStatus first; it overwrites the value only when
                // offline.
                webStatus = 3;
            }

            long e = System.currentTimeMillis();
            LogWeb.i(" 耗时" + (e - s) + " 豪秒");
            return bitm;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            LogWeb.i(" aysncTaskCancelFriends webStatus =" + webStatus +",bitmap ="+bitmap);

            if (bitmap != null) {
                head_portrait.setImageBitmap(bitmap);
            }
        }
    }

}

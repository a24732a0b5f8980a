/*
 * Runs a Twitter sign-in from an activity and reports the outcome to the rest of the app as
 * package-restricted broadcasts. The constructor initializes the Twitter SDK and keeps the
 * activity both directly and through a weak reference. login() starts authorization through a
 * lazily created TwitterAuthClient. On success it reads the session token and secret, then makes
 * an asynchronous verify-credentials request for the profile image URL. Once that returns, it
 * stores the token pair through SPUtil, sets the login flags and broadcasts success with the user
 * name and avatar URL. The hosting activity must forward its onActivityResult calls here so the
 * auth client receives the authorization result.
 */
package com.qd.beatxp.pedometer;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.twitter.sdk.android.core.internal.CommonUtils;
import com.twitter.sdk.android.core.services.AccountService;
import com.yc.pedometer.log.LogLogin;
import com.yc.pedometer.utils.SPUtil;

import java.lang.ref.WeakReference;

import retrofit2.Call;

public class TwitterPlatform {

    private String TAG = "YB";
    private Activity mContext;

    public TwitterPlatform(Activity context) {
        mContext = context;
        initTwitter();
        activityRef = new WeakReference<>(context);

        // Called after initTwitter has run Twitter.initialize, so the SDK is already set up when
        // its core singleton is fetched.
        TwitterCore.getInstance();

    }


    /**
     * Builds an SDK configuration with a DEBUG-level logger, the consumer key and secret pair, and
     * debug mode on, then initializes the global Twitter instance with it.
     */
    private void initTwitter() {
        TwitterConfig config = new TwitterConfig.Builder(mContext)
                .logger(new DefaultLogger(Log.DEBUG)).
        twitterAuthConfig(new TwitterAuthConfig("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET"))
                .debug(true).build();
        Twitter.initialize(config);

    }

    /**
     * 登录
     */
    public void login() {
        LogLogin.e(TAG, "step1");
        // Only the success branch of this outer callback goes on to the profile request; both
        // failure paths send the same fail broadcast.
        setOnLoginByTwitterClick(new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                LogLogin.e(TAG, "step2");


                // 获取用户登录后的信息
                String userId = result.data.getUserId() + "";
                userName = result.data.getUserName();
                // The field named openid receives the OAuth token and access_token receives the
                // token secret; both are written to SPUtil later and compared with the pair stored
                // before.
                openid = result.data.getAuthToken().token;
                access_token = result.data.getAuthToken().secret;
                LogLogin.i(TAG, "Twitter登录成功，userName=" + userName + ",userId=" + userId);

                // 若想获取用户头像信息，
                AccountService accountService = TwitterCore.getInstance().getApiClient().getAccountService();
                // In the SDK's AccountService these flags are includeEntities, skipStatus and
                // includeEmail, so entities and the latest status are left out and email is not
                // requested.
                Call<com.twitter.sdk.android.core.models.User> call = accountService.verifyCredentials(false, true, false);

                // enqueue runs the request asynchronously, so login() returns before any result
                // broadcast is sent.
                call.enqueue(new Callback<com.twitter.sdk.android.core.models.User>() {
                    @Override
                    public void success(Result<com.twitter.sdk.android.core.models.User> result) {
                        LogLogin.e(TAG, "step3");
                        // 可获取别的用户信息，比如邮箱，自我介绍等
                        String dataString = "Name=" + result.data.name
                                + "\nscreenName=" + result.data.screenName
                                + "\nprofileImageUrl=" + result.data.profileImageUrl
                                + "\nprofileBannerUrl=" + result.data.profileBannerUrl
                                + "\ncreatedAt=" + result.data.createdAt
                                + "\ndescription=" + result.data.description
                                + "\nhashCode=" + result.data.hashCode()
                                + "\nemail=" + result.data.email
                                + "\nfriendsCount=" + result.data.friendsCount;
                        headUrl = result.data.profileImageUrl;
                        LogLogin.i(TAG, "dataString=" + dataString);

                        // The previous values are read before they are overwritten so the
                        // comparison below can tell whether the account changed.
                        String spopenID = SPUtil.getInstance().getOpenID();
                        String sptoken = SPUtil.getInstance().getToken();
                        SPUtil.getInstance().setOpenID(openid);
                        SPUtil.getInstance().setToken(access_token);

                        if (openid != null && access_token != null) {
                            {
                                // Login status 3 is written on every successful Twitter login that
                                // reaches this point.
                                SPUtil.getInstance().setLoginStatus(3);

                                // Example: the same account signing in again with an unchanged
                                // token and secret gives false, while a different account or a
                                // reissued token gives true.
                                if (access_token.equals(sptoken) && openid.equals(spopenID)) {
                                    SPUtil.getInstance().setUserIsChange(false);
                                } else {
                                    SPUtil.getInstance().setUserIsChange(true);
                                }

                                // On first app open the user-change flag is forced to true,
                                // whatever the comparison found.
                                if (SPUtil.getInstance().getFirstOpenApp()) {
                                    SPUtil.getInstance().setUserIsChange(true);
                                }
                                // Receivers read the user name and avatar URL from the extras of
                                // this success broadcast.
                                Intent i = new Intent("twitter_login_is_success");
                                i.putExtra("twitter_login_user_name", userName);
                                i.putExtra("twitter_login_user_head_url", headUrl);
                                sendAppBroadcast(i);
                            }
                        }
                    }

                    @Override
                    public void failure(TwitterException exception) {
                        LogLogin.e(TAG, "step4");
                        LogLogin.e(TAG, "login fail:" + exception);
                        // Authorization already succeeded here, but nothing has been stored yet,
                        // and the app is told that the login failed.
                        sendAppBroadcast(new Intent("twitter_login_is_fail"));
                    }
                });

            }

            @Override
            public void failure(TwitterException exception) {
                LogLogin.e(TAG, "step5");
                LogLogin.e(TAG, "login fail:" + exception);
                sendAppBroadcast(new Intent("twitter_login_is_fail"));
            }
        });
    }

    private String openid = "";
    private String access_token = "";

    private String headUrl = "";
    private String userName = "";

    /**
     * Kept in a field so the instance checked by checkCallback is the one passed to authorize.
     */
    Callback<TwitterSession> callback;
    /**
     * Starts Twitter authorization with the given callback.
     *
     * @param clickCallback callback to register
     */
    public void setOnLoginByTwitterClick(Callback<TwitterSession> clickCallback) {

        callback = clickCallback;
        checkCallback(callback);
        // Missing callbacks and missing or finishing activities are reported through CommonUtils
        // before authorization starts.
        checkActivity(activityRef.get());

        getTwitterAuthClient().authorize(activityRef.get(), callback);
    }

    /**
     * Declared volatile so the double-checked lazy creation in getTwitterAuthClient publishes a
     * fully built client to other threads.
     */
    volatile TwitterAuthClient authClient;

    /**
     * Returns the {@link com.twitter.sdk.android.core.identity.TwitterAuthClient} used for
     * authentication.
     */
    public TwitterAuthClient getTwitterAuthClient() {
        if (authClient == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating a client.
            synchronized (TwitterLoginButton.class) {
                if (authClient == null) {
                    authClient = new TwitterAuthClient();
                }
            }
        }
        return authClient;
    }

    private void checkCallback(Callback callback) {
        if (callback == null) {
            CommonUtils.logOrThrowIllegalStateException(
                    "Twitter", "Callback must not be null, did you call setCallback?");
        }
    }

    private void sendAppBroadcast(Intent intent) {
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(mContext.getPackageName());
        mContext.sendBroadcast(intent);
    }

    private void checkActivity(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            CommonUtils.logOrThrowIllegalStateException("Twitter", ERROR_MSG_NO_ACTIVITY);
        }
    }

    static final String ERROR_MSG_NO_ACTIVITY = "TwitterLoginButton requires an activity. "
            + "Override getActivity to provide the activity for this button.";
    /**
     * Read on each authorize call; get() can return null once the activity has been collected.
     */
    final WeakReference<Activity> activityRef;

    /**
     * Forwards the authorization result to the auth client.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results carrying other request codes are ignored, so the activity can forward all of its
        // results here.
        if (requestCode == getTwitterAuthClient().getRequestCode()) {
            getTwitterAuthClient().onActivityResult(requestCode, resultCode, data);
        }
    }

}

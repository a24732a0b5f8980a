/*
 * Runs the sign-in screen. The user either enters an email address with a mailed captcha, or signs
 * in through WeChat, QQ, Twitter, Facebook or Google. Each successful sign-in stores an open ID,
 * token and login status in SPUtil and then runs UserKeyTask. That task leads through
 * CheckAccountTask or getPersonInfoFromService into the tasks that load or upload the profile and
 * head picture, most of which end in requestFinish. WeChat and Twitter results arrive as
 * broadcasts; QQ, Twitter and Facebook results come through onActivityResult; Google results come
 * through a listener. The third-party SDKs are set up only once the privacy agreement is accepted,
 * either from the stored flag or from the agreement dialog.
 */
package com.qd.beatxp.pedometer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.MapsInitializer;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.customview.CustomCardProgressDialog;
import com.qd.beatxp.pedometer.customview.NormalDialogNoTitle;
import com.qd.beatxp.pedometer.customview.SuperEditText;
import com.qd.beatxp.pedometer.customview.UserAgreementDialog;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.realsil.sdk.dfu.RtkDfu;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.commonsdk.UMConfigure;
import com.yc.dizo.utils.PhoneInstallApp;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.log.LogHome;
import com.yc.pedometer.log.LogLogin;
import com.yc.pedometer.log.LogWeb;
import com.yc.pedometer.utils.EditTextShakeHelper;
import com.yc.pedometer.utils.EmailLoginUtil;
import com.yc.pedometer.utils.GoogleSignInHelper;
import com.yc.pedometer.utils.NetworkUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SystemUtils;
import com.yc.pedometer.web.GetWebToken;
import com.yc.pedometer.wechat.CheckAccountIsExist;
import com.yc.pedometer.wechat.GetHeadPortrait;
import com.yc.pedometer.wechat.GetSingleUser;
import com.yc.pedometer.wechat.GetUserKey;
import com.yc.pedometer.wechat.SettingInfo;
import com.yc.pedometer.wechat.SingleUserInfo;
import com.seltavan.beatxp.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class QQandWxLogin extends BaseDrawsActivity implements View.OnClickListener {
    private Context mContext;
    /**
     * WeChat API client. It stays null until initConfig runs, and initConfig runs only after the
     * privacy agreement has been accepted.
     */
    private IWXAPI api;
    private Tencent mTencent;
    private IUiListener loginListener;

    /**
     * Display name and head picture URL for the account being signed in. Twitter broadcasts,
     * Facebook callbacks, Google sign-in and GetUserInfoTask write them. CheckAccountTask and the
     * head-picture tasks read them later, so they must be set before UserKeyTask's chain reaches
     * those tasks.
     */
    private String personName;
    private String personHeadUrl;

    /**
     * Each task field is non-null only while its task runs. attemptLogin and attemptGetCaptcha
     * both return early while either one is set. The tasks clear their own field in onPostExecute
     * and onCancelled, which allows the next attempt.
     */
    private UserLoginTask mUserLoginTask = null;
    private UserGetCaptchaTask mUserGetCaptchaTask = null;

    private SuperEditText et_phone_num, et_captcha;
    private Button get_captcha, captcha_count_down, login, jump;
    private LinearLayout google_login, twitter_login, facebook_login;
    /**
     * Becomes true as soon as any third-party button is made visible; the divider row is then
     * shown.
     */
    private boolean isThirdPartyLogin = false;
    private RelativeLayout rl_login_line;
    /**
     * Created in initFaceBookLogin. onActivityResult hands it the Facebook request code, so it is
     * null if that code arrives before the SDKs are configured.
     */
    CallbackManager callbackManager;
    ProfileTracker profileTracker;

    private View mProgressView;
    /**
     * Captcha resend countdown. It is created after a captcha is sent and cancelled when the email
     * login succeeds.
     */
    private TimeCount mTimeCount;
    private EmailLoginUtil mEmailLoginUtil;
    /**
     * Non-null exactly while the loading dialog is shown. startProgressDialog and
     * dismissProgressDialog use it to avoid stacking or double-dismissing dialogs.
     */
    private CustomCardProgressDialog.Builder mCustomCardProgressDialog;
    /**
     * Set when a third-party login screen is launched. onResume turns it into a visible loading
     * dialog once the user returns; the cancel and fail callbacks clear it so that no dialog
     * opens.
     */
    private boolean IS_LOADING = false;
    private TwitterPlatform twitterPlatform;

    /**
     * Receives sign-in outcomes sent as broadcasts by the WeChat and Twitter flows. A success
     * continues the shared UserKeyTask chain; a failure just hides the loading state.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("wechat_login_is_success")) {
                LogLogin.i("收到WECHAT登录成功广播");
                new UserKeyTask().execute();
            } else if (action.equals("twitter_login_is_success")) {
                LogLogin.i("收到Twitter登录成功广播");
                // The Twitter name and picture URL are copied before UserKeyTask starts. If the
                // account turns out to be new, CheckAccountTask passes them to
                // saveFaceBookUserInfoToServer.
                personName = intent.getStringExtra("twitter_login_user_name");
                personHeadUrl = intent.getStringExtra("twitter_login_user_head_url");
                new UserKeyTask().execute();
            } else if (action.equals("wechat_login_is_fail") ||
                    action.equals("twitter_login_is_fail")) {
                LogLogin.i("收到WECHA、Twitter登录失败广播");
                // Clearing the flag here stops a later onResume from opening a loading dialog for
                // a login that has already failed.
                IS_LOADING = false;
                dismissProgressDialog();
            }
        }
    };
    private int lastMsec = 0;
    private TextView login_reason_prompt;
    private LinearLayout ll_privacy_policy;
    private CheckBox mCheckBox;
    private TextView tv_privacy_policy;
    /**
     * Copy of the stored agreement flag. It decides whether initConfig runs at once or the
     * agreement dialog is shown first.
     */
    private boolean isAgreePrivacyPolicy;
    /**
     * Read once in initView. isAgreeAgreement uses it to require the checkbox only on the first
     * launch.
     */
    private boolean isFirstOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On KitKat and later the navigation bar becomes translucent, so the layout can draw
        // behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.activity_login);
        mContext = getApplicationContext();
        // initView must run first. It may call initConfig, which changes the visibility of the
        // login buttons and divider that initView has just looked up.
        initView();
        // Registered here and unregistered in onDestroy, so the activity hears WeChat and Twitter
        // results for its whole lifetime.
        registerBoradcastReceiver();
        initEmailLoginView();
    }

    /**
     * Creates the WeChat, QQ and Twitter clients, builds the QQ listener, shows only the usable
     * third-party buttons and registers the Facebook callback. It depends on views looked up in
     * initView. It is called either from initView when the agreement is stored or from the
     * agreement dialog's confirm button.
     */
    private void initConfig() {
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext);
        getQQloginListener();
        twitterPlatform = new TwitterPlatform(this);
        // Visibility is decided only now, after consent, so the button rows reflect installed apps
        // and Play services.
        isLoginAppVisible();
        initFaceBookLogin();
    }

    private void initView() {
        twitter_login = findViewById(R.id.twitter_login);
        ImageView twitter_login_imageview = findViewById(R.id.iv_twitter_login);
        twitter_login_imageview.setOnClickListener(this);
        facebook_login = findViewById(R.id.facebook_login);
        ImageView facebook_login_imageview = findViewById(R.id.iv_facebook_login);
        facebook_login_imageview.setOnClickListener(this);
        jump = findViewById(R.id.jump);
        rl_login_line = findViewById(R.id.rl_login_line);
        google_login = findViewById(R.id.google_login);
        ImageView google_login_imageview = findViewById(R.id.iv_google_login);
        google_login_imageview.setOnClickListener(this);
        jump.setOnClickListener(this);
        twitter_login.setOnClickListener(this);
        facebook_login.setOnClickListener(this);
        isFirstOpen = SPUtil.getInstance().getFirstOpenApp();
        ll_privacy_policy = findViewById(R.id.ll_privacy_policy);
        mCheckBox = findViewById(R.id.mCheckBox);
        tv_privacy_policy = findViewById(R.id.tv_privacy_policy);
        String user_agreement_agree = StringUtil.getInstance().getStringResources(R.string.user_agreement_agree);
        String user_agreement = StringUtil.getInstance().getStringResources(R.string.user_agreement);
        String user_agreement_and = StringUtil.getInstance().getStringResources(R.string.user_agreement_and);
        String privacy_policy = StringUtil.getInstance().getStringResources(R.string.privacy_policy);
        // The final test for "zh" already covers every regional Chinese locale listed before it.
        // Non-Chinese locales join the four phrases with spaces; Chinese locales join them
        // directly. For example, pieces A, B, and, C give "A B and C" in English but "ABandC" in
        // Chinese.
        String jetLang = Locale.getDefault().toString();
        String contentString = "";
        if (!(jetLang.contains("zh_CN") || jetLang.contains("zh_TW") || jetLang.contains("zh_MO") || jetLang.contains("zh_HK") || jetLang.contains("zh"))) {
            contentString = user_agreement_agree + " " + user_agreement + " " + user_agreement_and + " " + privacy_policy;
        } else {
            contentString = user_agreement_agree + user_agreement + user_agreement_and + privacy_policy;
        }
        setTextClick(contentString);
        // The privacy row stays invisible whether or not this is the first launch.
        if (isFirstOpen) {
            ll_privacy_policy.setVisibility(View.INVISIBLE);
        } else {
            ll_privacy_policy.setVisibility(View.INVISIBLE);
        }
        isAgreePrivacyPolicy = SPUtil.getInstance().getAgreePrivacyPolicy();
        // Without a stored agreement no SDK is configured here. The dialog's confirm button does
        // that later, and its cancel button closes the screen.
        if (isAgreePrivacyPolicy) {
            initConfig();
        } else {
            showUserAgreementDialog();
        }
    }

    private void initEmailLoginView() {
        et_phone_num = findViewById(R.id.et_phone_num);
        et_captcha = findViewById(R.id.et_captcha);
        // The keyboard's action key on the captcha field submits the form. It does so when the
        // action id equals the login button id or is IME_NULL, which the platform sends for the
        // enter key. Returning true consumes the event.
        et_captcha.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == R.id.login || id == EditorInfo.IME_NULL) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });
        get_captcha = findViewById(R.id.get_captcha);
        captcha_count_down = findViewById(R.id.captcha_count_down);
        login = findViewById(R.id.login);
        get_captcha.setOnClickListener(this);
        login.setOnClickListener(this);
        mProgressView = findViewById(R.id.login_progress);
        mEmailLoginUtil = new EmailLoginUtil();
        login_reason_prompt = findViewById(R.id.login_reason_prompt);
        login_reason_prompt.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every third-party case sets IS_LOADING after launching the external flow. The loading
        // dialog therefore appears in onResume, when the user comes back, rather than over the
        // external login screen.
        switch (view.getId()) {
            case R.id.jump:
                // Skipping login opens BackgroundPermissionsActivity with the same splash flag
                // that requestFinish uses.
                Intent intent = new Intent(mContext, BackgroundPermissionsActivity.class);
                intent.putExtra("start_activity_from_splash_key", true);
                startActivity(intent);
                finish();
                break;
            case R.id.iv_wechat_login:
                goToWXUi();
                IS_LOADING = true;
                break;
            case R.id.iv_qq_login:
                QQLogin();
                IS_LOADING = true;
                break;
            case R.id.iv_twitter_login:
                twitterPlatform.login();
                IS_LOADING = true;
                break;
            case R.id.iv_facebook_login:
                LoginManager.getInstance().logInWithReadPermissions(QQandWxLogin.this, Arrays.asList("public_profile"));
                IS_LOADING = true;
                break;
            case R.id.iv_google_login:
                loginwithGoogle();
                IS_LOADING = true;
                break;
            case R.id.get_captcha:
                attemptGetCaptcha();
                break;
            case R.id.login:
                attemptLogin();
                break;
            case R.id.login_reason_prompt:
                Intent email_help = new Intent(mContext, EmailHelper.class);
                startActivity(email_help);
                break;
        }
    }

    private void goToWXUi() {
        // The request asks for the user-info scope. Its state string is the current time in
        // milliseconds, so each request carries a different value.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = String.valueOf(System.currentTimeMillis());
        api.sendReq(req);
    }

    private void getQQloginListener() {
        // The QQ listener is built once in initConfig. onActivityResult passes it to Tencent for
        // the QQ request codes.
        loginListener = new IUiListener() {
            @Override
            public void onCancel() {
                LogLogin.i("QQ登录-onCancel");
                IS_LOADING = false;
                dismissProgressDialog();
            }

            @Override
            public void onComplete(Object response) {
                // The response is cast to JSONObject. Login status 0 is stored and UserKeyTask
                // started only when both the token and the openid parse; otherwise the callback
                // does nothing further.
                JSONObject jsonObject = (JSONObject) response;
                boolean isInitSuccess = initOpenidAndToken(jsonObject);
                if (isInitSuccess) {
                    SPUtil.getInstance().setLoginStatus(0);
                    new UserKeyTask().execute();
                }
            }

            @Override
            public void onError(UiError error) {
                LogLogin.i("QQ登录-onError");
                IS_LOADING = false;
                dismissProgressDialog();
            }
        };
    }

    private void requestFinish() {
        // Clears the shared info-changed flag. It then opens the next screen, removes any loading
        // dialog and closes this one, ending every login chain that reaches it.
        GlobalVariable.IS_CHANGE_INFO = false;
        Intent intent = new Intent(mContext, BackgroundPermissionsActivity.class);
        intent.putExtra("start_activity_from_splash_key", true);
        startActivity(intent);
        dismissProgressDialog();
        finish();
    }

    /**
     * Reads both fields before writing anything, so a missing field throws, returns false and
     * leaves the old stored ID and token untouched. userIsChange records whether either value
     * differs from what was stored. For example, the same openid with a new token gives true, and
     * later makes getPersonInfoFromService refetch the profile.
     */
    public boolean initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            String openId = jsonObject.getString("openid");
            LogLogin.i("QQ--openid=" + openId);
            String oldOpenId = SPUtil.getInstance().getOpenID();
            String oldToken = SPUtil.getInstance().getToken();
            SPUtil.getInstance().setOpenID(openId);
            SPUtil.getInstance().setToken(token);
            if (!token.equals(oldToken) || !openId.equals(oldOpenId)) {
                SPUtil.getInstance().setUserIsChange(true);
            } else {
                SPUtil.getInstance().setUserIsChange(false);
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void QQLogin() {
        // When the QQ session is still valid, no login screen opens and no listener callback
        // fires.
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", loginListener);
        }
    }

    private void QQLogout() {
        mTencent.logout(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogLogin.i("onActivityResult--requestCode=" + requestCode + ",resultCode=" + resultCode + ",data=" + data);
        // Results are routed by request code: the QQ codes go to Tencent with the shared listener,
        // one code goes to the Twitter auth client and one to the Facebook callback manager. The
        // Google helper receives every result whatever its code.
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
        if (requestCode == 140) {
            twitterPlatform.getTwitterAuthClient().onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 64206) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
            LogLogin.i("FB_login--onActivityResult");
        }
        GoogleSignInHelper.getInstance().onActivityResult(requestCode, resultCode, data);

    }

    private void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("wechat_login_is_success");
        myIntentFilter.addAction("wechat_login_is_fail");
        myIntentFilter.addAction("twitter_login_is_success");
        myIntentFilter.addAction("twitter_login_is_fail");
        // From Android 13 a runtime receiver must declare whether it is exported.
        // RECEIVER_NOT_EXPORTED lets only this app's own broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, myIntentFilter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogLogin.i("登录界面--onResume");
        // The dialog is shown once per launched login. Clearing the flag keeps later resumes, for
        // example after the screen turns off, from opening another one.
        if (IS_LOADING) {
            startProgressDialog();
            IS_LOADING = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate. The dialog is dismissed so it is not
        // left attached to a destroyed activity.
        unregisterReceiver(mReceiver);
        LogLogin.i("在登录主界面注销广播");
        dismissProgressDialog();
        super.onDestroy();
    }

    private void isLoginAppVisible() {
        // The Twitter and Facebook buttons are shown only when their apps are installed, and the
        // Google button only when Play services pass the check. The divider appears if at least
        // one of them was shown.
        if (PhoneInstallApp.getInstance().isAppInstalled("com.twitter.android")) {
            twitter_login.setVisibility(View.VISIBLE);
            isThirdPartyLogin = true;
        }
        if (PhoneInstallApp.getInstance().isAppInstalled("com.facebook.katana")) {
            facebook_login.setVisibility(View.VISIBLE);
            isThirdPartyLogin = true;
        }
        if (SystemUtils.onCheckGooglePlayServices()) {
            google_login.setVisibility(View.VISIBLE);
            isThirdPartyLogin = true;
        }
        if (isThirdPartyLogin) {
            rl_login_line.setVisibility(View.VISIBLE);
        }
    }

    private void initFaceBookLogin() {
        // The SDK is initialised and the callback manager created before the callback is
        // registered. A click on the Facebook button before initConfig has run has no registered
        // callback to report to.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                LogLogin.i("FB_login--onSuccess");
                AccessToken accessToken = loginResult.getAccessToken();
                String userID = accessToken.getUserId();
                String token = accessToken.getToken();
                LogLogin.i("FB_login--accessToken=" + accessToken + ",userid=" + userID);
                // The current profile can still be null right after login. In that case personName
                // and personHeadUrl stay as they were and are filled only if the ProfileTracker
                // below fires.
                boolean enableButtons = AccessToken.getCurrentAccessToken() != null;
                Profile profile = Profile.getCurrentProfile();
                LogLogin.i("FB_login--enableButtons=" + enableButtons + ",profile=" + profile);
                if (enableButtons && profile != null) {
                    String personId = profile.getId();
                    String personName = profile.getName();
                    // The profile picture URL is requested at 100 by 100 pixels.
                    String personPhotoUrl = profile.getProfilePictureUri(100, 100).toString();
                    LogLogin.i("FB_login--个人信息--name=" + personName + '\n'
                            + "url=" + personPhotoUrl + '\n'
                            + "userid=" + personId);
                    QQandWxLogin.this.personName = personName;
                    QQandWxLogin.this.personHeadUrl = personPhotoUrl;
                }
                // The tracker replaces the name and picture URL whenever the current profile
                // changes. That can happen after UserKeyTask has already started.
                profileTracker = new ProfileTracker() {
                    @Override
                    protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                        LogLogin.i("FB_login--onCurrentProfileChanged,oldProfile=" + oldProfile + ",currentProfile=" + currentProfile);
                        String name = currentProfile.getName();
                        int describeContents = currentProfile.describeContents();
                        String getFirstName = currentProfile.getFirstName();
                        String getId = currentProfile.getId();
                        String getLastName = currentProfile.getLastName();
                        String getMiddleName = currentProfile.getMiddleName();
                        int hashCode = currentProfile.hashCode();
                        Uri getLinkUri = currentProfile.getLinkUri();
                        Uri getProfilePictureUri = currentProfile.getProfilePictureUri(100, 100);
                        LogLogin.i("FB_login--个人信息--name=" + name + '\n'
                                + "describeContents=" + describeContents + '\n'
                                + "getFirstName=" + getFirstName + '\n'
                                + "getId=" + getId + '\n'
                                + "getLastName=" + getLastName + '\n'
                                + "getMiddleName=" + getMiddleName + '\n'
                                + "hashCode=" + hashCode + '\n'
                                + "getLinkUri=" + getLinkUri + '\n'
                                + "getProfilePictureUri=" + getProfilePictureUri);
                        personName = name;
                        personHeadUrl = getProfilePictureUri.toString();
                    }
                };
                // As with QQ and Google, a change in either the user ID or the token marks the
                // user as changed. Login status 5 routes UserKeyTask through CheckAccountTask.
                String oldOpenId = SPUtil.getInstance().getOpenID();
                String oldToken = SPUtil.getInstance().getToken();
                SPUtil.getInstance().setOpenID(userID);
                SPUtil.getInstance().setToken(token);
                if (!token.equals(oldToken) || !userID.equals(oldOpenId)) {
                    SPUtil.getInstance().setUserIsChange(true);
                } else {
                    SPUtil.getInstance().setUserIsChange(false);
                }
                SPUtil.getInstance().setLoginStatus(5);
                new UserKeyTask().execute();
            }

            @Override
            public void onCancel() {
                // The flag and dialog are reset so the user can retry; nothing is stored.
                IS_LOADING = false;
                dismissProgressDialog();
                LogLogin.i("FB_login--onCancel");
            }

            @Override
            public void onError(FacebookException exception) {
                IS_LOADING = false;
                dismissProgressDialog();
                LogLogin.i("FB_login--onError,exception=" + exception);
            }
        });
    }

    /**
     * Handles an account that does not yet exist on the server. It stores the display name plus
     * default gender, age, height and weight, then supplies a head picture. An empty URL uses the
     * built-in picture for the stored gender; since gender was just set to true, that is the male
     * picture. SetInfoTask, which ends in requestFinish, runs only when a network is connected.
     */
    private void saveFaceBookUserInfoToServer(String personName, String headUrl) {
        SPUtil.getInstance().setPersonageNicks(personName);
        SPUtil.getInstance().setPersonageGender(true);
        SPUtil.getInstance().setPersonageAge(20);
        SPUtil.getInstance().setPersonageHeight(170);
        SPUtil.getInstance().setPersonageWeight(170.0F);
        LogLogin.i("保存Facebook、Twitter--name=" + personName);
        if (headUrl.length() < 1) {
            Resources res = mContext.getResources();
            Bitmap bmp = null;
            if (SPUtil.getInstance().getPersonageGender()) {
                //男
                bmp = BitmapFactory.decodeResource(res, R.drawable.head_portrait_default_male);
            } else {
                //女
                bmp = BitmapFactory.decodeResource(res, R.drawable.head_portrait_default_female);
            }
            saveBitmap(bmp);
            if (isNetworkAvailable(mContext)) {
                new SetInfoTask().execute();
            }
        } else {
            if (personHeadUrl.contains("http") && !personHeadUrl.contains("https")) {
                String url1 = personHeadUrl.substring(0, 4);
                String url2 = personHeadUrl.substring(4, personHeadUrl.length());
                personHeadUrl = url1 + "s" + url2;
            }
            new GetFacebookHeadTask().execute();
        }
    }

    private void saveBitmap(Bitmap bitmap) {
        // The head picture always goes to the same file in the app's external Pictures directory,
        // so each save replaces the previous one.
        String headName = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/personage_head_dizo.jpg";
        String mPhotoPath = headName;
        File f = new File(mPhotoPath);
        // The old file is deleted before the null check. A null bitmap therefore leaves no head
        // picture file at all.
        if (f.exists()) {
            f.delete();
        }
        if (bitmap == null) {
            return;
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            // The picture is written as JPEG at quality 90.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查当前网络是否可用
     *
     * @param context
     * @return true/false
     */
    private boolean isNetworkAvailable(Context context) {
        boolean networkAvailable = false;
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // The result is true as soon as any network reports CONNECTED. It is false when the
            // service or the network list is unavailable.
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        networkAvailable = true;
                        break;
                    }
                }
            }
        }
        return networkAvailable;
    }

    private void attemptLogin() {
        // Only one email request runs at a time. A login or captcha request already in flight
        // makes this a no-op.
        if (mUserLoginTask != null || mUserGetCaptchaTask != null) {
            return;
        }

        String email = et_phone_num.getText().toString();
        LogHome.i("attemptGetCaptcha mUserLoginTask" + email);
        // The second field holds the emailed captcha. It is validated and sent as the password.
        String password = et_captcha.getText().toString();

        LogLogin.i("email =" + email);

        boolean cancel = false;
        SuperEditText focusView = null;

        // Check for a valid password.
        if (TextUtils.isEmpty(password) || !isPasswordValid(password)) {
            focusView = et_captcha;
            cancel = true;
        }

        // Check for a valid email address.
        if (TextUtils.isEmpty(email)) {
            focusView = et_phone_num;
            cancel = true;
        } else if (!checkEmail(email)) {
            focusView = et_phone_num;
            cancel = true;
        }
        // The agreement checkbox is checked before any validation feedback. An unchecked box
        // stores false and shows a toast even for a valid form. A checked box stores true even if
        // validation then fails.
        if (mCheckBox.isChecked()) {
            SPUtil.getInstance().setAgreePrivacyPolicy(true);
            if (cancel) {
                // There was an error; don't attempt login and focus the first
                // form field with an error.
                new EditTextShakeHelper(mContext).shake(focusView);
                focusView.requestFocus();
            } else {
                // Show a progress spinner, and kick off a background task to
                // perform the user login attempt.
                showProgress(true);
                mUserLoginTask = new UserLoginTask(email, password);
                mUserLoginTask.execute((Void) null);
            }
        } else {
            SPUtil.getInstance().setAgreePrivacyPolicy(false);
            String toastStr = getString(R.string.user_agreement_and_privacy_policy);
            Toast.makeText(mContext, toastStr, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requesting a captcha needs only a well-formed email and a network connection, not the
     * agreement checkbox. Without a network it shows the network-disabled dialog.
     */
    private void attemptGetCaptcha() {
        LogLogin.i("attemptGetCaptcha mUserLoginTask=" + mUserLoginTask + ",mUserLoginTask=" + mUserGetCaptchaTask);
        if (mUserLoginTask != null || mUserGetCaptchaTask != null) {
            return;
        }

        String email = et_phone_num.getText().toString();
        LogLogin.i("email =" + email);

        boolean cancel = false;
        View focusView = null;


        // Check for a valid email address.
        if (TextUtils.isEmpty(email)) {
            focusView = et_phone_num;
            cancel = true;
        } else if (!checkEmail(email)) {
            focusView = et_phone_num;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't request a captcha and focus the
            // form field with an error.
            new EditTextShakeHelper(mContext).shake(et_phone_num);
            focusView.requestFocus();
        } else {
            // Show a progress spinner, and kick off a background task to
            // request the captcha.
            if (NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
                showProgress(true);
                mUserGetCaptchaTask = new UserGetCaptchaTask(email);
                mUserGetCaptchaTask.execute((Void) null);
            } else {
                showAlphaDismissDialog(2);
            }

        }
    }

    /**
     * Rejects null, empty, and strings shorter than five characters; it does no format check.
     */
    private boolean isEmailValid(String email) {
        boolean isEmail = true;
        if (email == null || email.equals("") || email.length() < 5) {
            isEmail = false;
        }
        return isEmail;
    }

    public static boolean checkEmail(String email) {
        boolean flag = false;
        try {
            String check = "^[\\w-|_|\\\\.]+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
            Pattern regex = Pattern.compile(check);
            Matcher matcher = regex.matcher(email);
            flag = matcher.matches();
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    private boolean isPasswordValid(String password) {
        // A code must be longer than four characters: "1234" fails, "12345" passes.
        return password.length() > 4;
    }

    /**
     * Shows the progress UI and hides the login form.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean SHOW) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // The view is made visible before fading so a fade-in can be seen. The end listener
            // sets the final visibility again, so a fade-out leaves the view GONE.
            mProgressView.setVisibility(SHOW ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(shortAnimTime).alpha(
                    SHOW ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mProgressView.setVisibility(SHOW ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            mProgressView.setVisibility(SHOW ? View.VISIBLE : View.GONE);
        }
    }

    private void showAlphaDismissDialog(int type) {
        // The dialog is shown before its message is set. Only type 2, the no-network case, sets a
        // message.
        CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(this);
        builder.create().show();
        if (type == 2) {
            builder.setMessage(StringUtil.getInstance().getStringResources(R.string.network_disable));
        }
    }

    private void getPersonInfoFromService() {
        // A changed user triggers a profile download, but only with a network and a stored login.
        // An unchanged user goes straight to the next screen. A changed user without a network or
        // login runs neither branch.
        if (SPUtil.getInstance().getUserIsChange()) {//用户信息发生变化
            if (NetworkUtils.getInstance(mContext).isNetworkAvailable() && SPUtil.getInstance().isLogin()) {
                new GetUserInfoTask().execute();
            }
        } else {
            requestFinish();
        }
    }

    private boolean sexToBoolean(String sex) {
        // "1" maps to true and "0" to false; any other non-null string also maps to true.
        return sex.equals("1") ? true : (sex.equals("0") ? false : true);
    }

    /**
     * Represents an asynchronous login task used to authenticate
     * the user.
     */
    public class UserLoginTask extends AsyncTask<Void, Void, Boolean> {
        private final String mEmail;
        private final String mPassword;

        UserLoginTask(String email, String password) {
            mEmail = email;
            mPassword = password;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Runs off the main thread and returns the server's verdict on this email and captcha
            // pair.
            return mEmailLoginUtil.verifyTheCaptcha(mEmail, mPassword);
        }

        @Override
        protected void onPostExecute(final Boolean SUCCESS) {
            // The field is cleared first so that a new attempt can start whatever the outcome.
            mUserLoginTask = null;
            showProgress(false);
            LogWeb.i("邮箱登录success =" + SUCCESS);
            if (SUCCESS) {
                // The address, the captcha and login status 6 are stored before UserKeyTask.
                // Status 6 is not one of the values that lead to CheckAccountTask, so the chain
                // goes to getPersonInfoFromService.
                SPUtil.getInstance().setLoginEmailAddress(mEmail);
                SPUtil.getInstance().setLoginEmailCaptcha(mPassword);
                SPUtil.getInstance().setLoginStatus(6);
                // The resend countdown is no longer needed once the login succeeds.
                if (mTimeCount != null) {
                    mTimeCount.cancel();
                }
                new UserKeyTask().execute();

            } else {
                et_captcha.requestFocus();
                new EditTextShakeHelper(mContext).shake(et_captcha);
            }
        }

        @Override
        protected void onCancelled() {
            mUserLoginTask = null;
            showProgress(false);
        }
    }

    public class UserGetCaptchaTask extends AsyncTask<Void, Void, Boolean> {
        private final String mEmail;

        UserGetCaptchaTask(String email) {
            mEmail = email;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return mEmailLoginUtil.GetCaptcha(mEmail);
        }

        @Override
        protected void onPostExecute(final Boolean SUCCESS) {
            mUserGetCaptchaTask = null;
            LogWeb.i("获取邮箱验证码success =" + SUCCESS);
            showProgress(false);
            if (SUCCESS) {
                // A successful send starts a 60-second countdown with one-second ticks. The
                // countdown text replaces the request button until onFinish swaps them back.
                mTimeCount = new TimeCount(60000, 1000);
                mTimeCount.start();
                captcha_count_down.setVisibility(View.VISIBLE);
                get_captcha.setVisibility(View.INVISIBLE);
            } else {
                et_phone_num.requestFocus();
                new EditTextShakeHelper(mContext).shake(et_phone_num);
            }
        }

        @Override
        protected void onCancelled() {
            mUserGetCaptchaTask = null;
            showProgress(false);
        }
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the remaining whole seconds. For example, 59500 ms left displays "59".
            captcha_count_down.setText(millisUntilFinished / 1000 + "");
        }

        @Override
        public void onFinish() {
            captcha_count_down.setVisibility(View.INVISIBLE);
            get_captcha.setVisibility(View.VISIBLE);
            if (mTimeCount != null) {
                mTimeCount.cancel();
            }
        }
    }

    private void startProgressDialog() {
        // A dialog is created only when none is showing, so repeated calls reuse the current one.
        // Its message is set after it is shown.
        if (mCustomCardProgressDialog == null) {
            mCustomCardProgressDialog = new CustomCardProgressDialog.Builder(this);
            mCustomCardProgressDialog.create().show();
            mCustomCardProgressDialog.setMessage(StringUtil.getInstance().getStringResources(R.string.Loading));
        }
    }

    private void dismissProgressDialog() {
        if (mCustomCardProgressDialog != null) {
            mCustomCardProgressDialog.dismissDialog();
            // Nulling the builder lets the next startProgressDialog create a fresh dialog.
            mCustomCardProgressDialog = null;
        }
    }

    private class GetHeadTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... strings) {
            // The download reads the personHeadUrl field and ignores the task arguments.
            Bitmap bitmap = new GetHeadPortrait(personHeadUrl, mContext).setHeadPortrait();
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A failed download gives null. saveBitmap then removes the old picture and writes
            // none, and the screen still moves on.
            saveBitmap(bitmap);
            requestFinish();
        }
    }

    private class GetFacebookHeadTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... strings) {
            Bitmap bitmap = new GetHeadPortrait(personHeadUrl, mContext).setHeadPortrait();
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // For a new account, a failed download falls back to the built-in picture for the
            // stored gender, so a file is always written. The profile is then uploaded only if a
            // network is connected.
            if (bitmap == null) {
                Resources res = mContext.getResources();
                if (SPUtil.getInstance().getPersonageGender()) {
                    bitmap = BitmapFactory.decodeResource(res, R.drawable.head_portrait_default_male);
                } else {
                    bitmap = BitmapFactory.decodeResource(res, R.drawable.head_portrait_default_female);
                }
            }
            saveBitmap(bitmap);
            if (isNetworkAvailable(mContext)) {
                new SetInfoTask().execute();
            }
        }
    }

    private class GetUserInfoTask extends AsyncTask<Void, Void, List<SingleUserInfo>> {

        @Override
        protected List<SingleUserInfo> doInBackground(Void... voids) {
            List<SingleUserInfo> userInfo = new ArrayList<SingleUserInfo>();
            // The list the server call returns replaces the empty ArrayList built on the line
            // before.
            userInfo = GetSingleUser.getInstance().getUser();
            return userInfo;
        }

        @Override
        protected void onPostExecute(List<SingleUserInfo> userInfo) {
            super.onPostExecute(userInfo);
            // A null result goes straight to the next screen. An empty list runs no iteration and
            // so reaches no requestFinish.
            if (userInfo != null) {
                int sizes = userInfo.size();
                LogLogin.i("获取个人信息--size=" + sizes);
                for (int i = 0; i < sizes; i++) {
                    String nickName = userInfo.get(i).getNick();
                    // Gender is always read from the first entry, while the other fields come from
                    // the current one.
                    String sex = userInfo.get(0).getSex();
                    String age = userInfo.get(i).getAge();
                    String height = userInfo.get(i).getStature();
                    String weight = userInfo.get(i).getWeight();
                    SPUtil.getInstance().setPersonageNicks(nickName);
                    SPUtil.getInstance().setPersonageGender(sexToBoolean(sex));
                    int ageInt = StringUtil.getInstance().StrToInt(age);
                    // Ages outside 3 to 100 are replaced by 20: "150" and "2" both become 20.
                    if ((ageInt > 100 || ageInt < 3)) {
                        ageInt = 20;
                    }
                    SPUtil.getInstance().setPersonageAge(ageInt);
                    // An empty or unparsable height or weight keeps the stored one.
                    int heightInt = StringUtil.getInstance().StrToInt(height);
                    if (heightInt > 0) {
                        SPUtil.getInstance().setPersonageHeight(heightInt);
                    }
                    try {
                        // A missing or non-numeric weight throws and is ignored, which keeps the
                        // stored weight.
                        SPUtil.getInstance().setPersonageWeight(Float.valueOf(weight));
                    } catch (NumberFormatException | NullPointerException ignored) {
                    }
                    LogLogin.i("获取个人信息--nick=" + nickName + ",sexs=" + sex + ",age=" + age + ",height=" + height + ",weight=" + weight);
                    String headUrl = userInfo.get(i).getHeadurl();
                    // Each entry runs this step, so with more than one entry requestFinish or
                    // GetHeadTask runs once per entry.
                    if (headUrl.length() < 1) {
                        Resources res = mContext.getResources();
                        Bitmap bmp = null;
                        if (SPUtil.getInstance().getPersonageGender()) {
                            //男
                            bmp = BitmapFactory.decodeResource(res, R.drawable.head_portrait_default_male);
                        } else {
                            //女
                            bmp = BitmapFactory.decodeResource(res, R.drawable.head_portrait_default_female);
                        }
                        saveBitmap(bmp);
                        requestFinish();
                    } else {
                        personHeadUrl = headUrl;
                        if (headUrl.contains("http") && !headUrl.contains("https")) {
                            personHeadUrl = headUrl.replace("http", "https");
                        }
                        LogLogin.i("获取个人信息--headUrl=" + personHeadUrl);
                        new GetHeadTask().execute();
                    }
                    LogLogin.i("获取个人信息完成");
                }
            } else {
                requestFinish();
            }
        }
    }

    private class UserKeyTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * GetWebToken is started first. The user key is then fetched in this background thread,
         * and its result drives the rest of the chain.
         */
        @Override
        protected Boolean doInBackground(Void... voids) {
            new GetWebToken(mContext).start();
            return GetUserKey.getInstance(mContext).getUserKey();
        }

        @Override
        protected void onPostExecute(Boolean getKeyIsSuccess) {
            super.onPostExecute(getKeyIsSuccess);
            LogLogin.i("获取UserKey-返回值=" + getKeyIsSuccess);
            // A failed key fetch still opens the next screen through requestFinish, with no
            // profile lookup.
            if (getKeyIsSuccess) {
                int LOGIN_STATUS = SPUtil.getInstance().getLoginStatus();
                // Twitter (3), Facebook (5) and Google (7) accounts may not exist on the server yet
                if (LOGIN_STATUS == 3 || LOGIN_STATUS == 5
                        || LOGIN_STATUS == 7) {
                    new CheckAccountTask().execute();
                } else {
                    getPersonInfoFromService();
                }
            } else {
                requestFinish();
            }
        }
    }

    private class CheckAccountTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            // The lookup uses the open ID stored by whichever third-party login ran.
            boolean isExist = CheckAccountIsExist.isExist(SPUtil.getInstance().getOpenID());
            return isExist;
        }

        @Override
        protected void onPostExecute(final Boolean SUCCESS) {
            LogWeb.i("判断Facebook Twitter账号是否存在 =" + SUCCESS);
            if (SUCCESS) {
                // An existing account follows the same path as QQ, WeChat and email. A missing one
                // is seeded with defaults and the collected name and picture.
                getPersonInfoFromService();
            } else {
                saveFaceBookUserInfoToServer(personName, personHeadUrl);
            }
        }

        @Override
        protected void onCancelled() {
            // Cancelling only hides the progress view; it does not start the next screen.
            showProgress(false);
        }
    }

    private class SetInfoTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            int loginStatus = SPUtil.getInstance().getLoginStatus();
            LogLogin.i("上传个人信息到服务器--qq_wx_login_status=" + loginStatus + ",isNetworkAvailable=" + NetworkUtils.getInstance(mContext).isNetworkAvailable());
            // Uploads only when a login is stored and a network is connected; otherwise it returns
            // false without a request.
            if (SPUtil.getInstance().isLogin() && NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
                return SettingInfo.getInstance(mContext).setInfo();
            } else {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            super.onPostExecute(isSuccess);
            // The upload result is only logged before this. requestFinish runs whether or not the
            // upload succeeded.
            requestFinish();
        }
    }

    private boolean isAgreeAgreement() {
        boolean isStatus = true;
        // Outside the first launch the agreement counts as given; on the first launch it follows
        // the checkbox.
        if (isFirstOpen) {
            isStatus = mCheckBox.isChecked();
        }
        return isStatus;
    }

    private void showNormalDialogNoTitle() {
        NormalDialogNoTitle.Builder builder = new NormalDialogNoTitle.Builder(this);
        // Confirm checks the agreement box and cancel unchecks it. The texts are filled in after
        // the dialog is shown.
        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mCheckBox.setChecked(true);
            }
        });
        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mCheckBox.setChecked(false);
            }
        });
        builder.create().show();
        String consent = StringUtil.getInstance().getStringResources(R.string.user_agreement_agree);
        String refuse = StringUtil.getInstance().getStringResources(R.string.user_agreement_disagree);
        String content = StringUtil.getInstance().getStringResources(R.string.user_agreement_and_privacy_policy);
        builder.updateMessage(consent, refuse, content);
    }

    /**
     * 文字添加点击事件
     */
    private void setTextClick(String contentString) {
        String user_agreement = StringUtil.getInstance().getStringResources(R.string.user_agreement);
        String privacy_policy = StringUtil.getInstance().getStringResources(R.string.privacy_policy);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Both link phrases are found case-insensitively in the combined text. The end index is
        // the start plus the phrase length.
        int index1 = contentString.toLowerCase().indexOf(user_agreement.toLowerCase());
        int index2 = index1 + user_agreement.length();
        int index3 = contentString.toLowerCase().indexOf(privacy_policy.toLowerCase());
        int index4 = index3 + privacy_policy.length();
        LogLogin.i("content=" + contentString);
        LogLogin.i("index1=" + index1 + ",index2=" + index2 + ",index3=" + index3 + ",index4=" + index4);
        spannableStringBuilder.append(contentString);

        ClickableSpan colorSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
                    startActivity(new Intent(mContext, UserAgreementActivity.class));
                } else {
                    showAlphaDismissDialog(2);
                }
            }

            // Not calling the parent drops both the default link colour and the underline. The
            // colour comes from the ForegroundColorSpan added below.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };


        ClickableSpan colorSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
                    startActivity(new Intent(mContext, PrivacyPolicyActivity.class));
                } else {
                    showAlphaDismissDialog(2);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Links and colour are added only when both phrases start after position 0. A phrase that
        // is not found gives -1 and leaves the text without any links.
        if (index1 > 0 && index2 > 0 && index3 > 0 && index4 > 0) {
            spannableStringBuilder.setSpan(colorSpan1, index1, index2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_privacy_policy.setText(spannableStringBuilder);
            spannableStringBuilder.setSpan(colorSpan2, index3, index4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_privacy_policy.setText(spannableStringBuilder);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.setting_bg_color)), index1, index2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_privacy_policy.setText(spannableStringBuilder);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.setting_bg_color)), index3, index4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_privacy_policy.setText(spannableStringBuilder);
        }
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tv_privacy_policy.setMovementMethod(LinkMovementMethod.getInstance());   //允许点击事件
        tv_privacy_policy.setText(spannableStringBuilder);
        tv_privacy_policy.setHighlightColor(Color.TRANSPARENT);  //点击高亮色透明

    }

    private void showUserAgreementDialog() {
        // Tells the map SDK that its privacy notice is included and being shown. The confirm and
        // cancel buttons then report the user's answer through updatePrivacyAgree.
        MapsInitializer.updatePrivacyShow(this, true, true);
        UserAgreementDialog.Builder builder = new UserAgreementDialog.Builder(this);
        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Accepting stores the flag, creates the BLE service instance and configures the
                // login SDKs. Only this confirm path calls initThirdPartyConfig.
                SPUtil.getInstance().setAgreePrivacyPolicy(true);
                BLEServiceOperate.getInstance(QQandWxLogin.this.getApplicationContext());
                initConfig();
                initThirdPartyConfig();
                MapsInitializer.updatePrivacyAgree(QQandWxLogin.this, true);
            }
        });
        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Declining closes the login screen without configuring any SDK.
                finish();
                MapsInitializer.updatePrivacyAgree(QQandWxLogin.this, false);
            }
        });
        builder.setClickListener1(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The agreement and policy links open their pages only with a network; otherwise
                // they show the network-disabled dialog.
                if (NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
                    startActivity(new Intent(mContext, UserAgreementActivity.class));
                } else {
                    showAlphaDismissDialog(2);
                }
            }
        });
        builder.setClickListener2(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
                    startActivity(new Intent(mContext, PrivacyPolicyActivity.class));
                } else {
                    showAlphaDismissDialog(2);
                }
            }
        });

        // The dialog is shown before its button and body texts are set.
        builder.create().show();
        String consent = StringUtil.getInstance().getStringResources(R.string.user_agreement_agree);
        String refuse = StringUtil.getInstance().getStringResources(R.string.user_agreement_disagree);
        String content = StringUtil.getInstance().getStringResources(R.string.user_agreement_and_privacy_policy);
        builder.updateMessage(consent, refuse, content);
    }

    private void initThirdPartyConfig() {
        //固件升级
        RtkDfu.initialize(this, true);
        // Umeng is initialised with the app key, a fixed channel name, the phone device type and
        // an empty push secret, and its logging is switched off.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY"
                , "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(false);
    }

    public void loginwithGoogle() {
        // The helper is re-initialised with this activity and listener on every click. The result
        // comes back through onActivityResult, which forwards it to the helper and from there to
        // mGoogleSignInListener.
        GoogleSignInHelper mGoogleSignInHelper = GoogleSignInHelper.getInstance();
        mGoogleSignInHelper.init(this, mGoogleSignInListener);
        mGoogleSignInHelper.signIn(this);
    }

    private GoogleSignInHelper.OnGoogleSignInListener mGoogleSignInListener = new GoogleSignInHelper.OnGoogleSignInListener() {
        @Override
        public void OnGSignSuccess(GoogleSignInAccount acct) {
            initGoogleLogin(acct);
        }

        @Override
        public void OnGSignError(GoogleSignInResult errorMessage) {
            LogLogin.i("Google login OnGSignError  errorMessage=" + errorMessage);
            // On error the dialog is removed, but IS_LOADING is not touched here.
            dismissProgressDialog();
        }
    };

    private void initGoogleLogin(GoogleSignInAccount acct) {
        // A null account does nothing. Otherwise the ID token serves as the stored token, and a
        // change in it or in the account ID marks the user as changed.
        if (acct != null) {
            String getOpenID = acct.getId();
            String getIdToken = acct.getIdToken();
            String oldOpenId = SPUtil.getInstance().getOpenID();
            String oldToken = SPUtil.getInstance().getToken();
            SPUtil.getInstance().setOpenID(getOpenID);
            SPUtil.getInstance().setToken(getIdToken);
            if (!getIdToken.equals(oldToken) || !getOpenID.equals(oldOpenId)) {
                SPUtil.getInstance().setUserIsChange(true);
            } else {
                SPUtil.getInstance().setUserIsChange(false);
            }
            personName = acct.getDisplayName();
            // Without a photo the URL becomes empty. saveFaceBookUserInfoToServer then uses the
            // built-in picture for a new account.
            personHeadUrl = acct.getPhotoUrl() != null ? acct.getPhotoUrl().toString() : "";
            LogLogin.i("Google login openid=" + getOpenID);
            LogLogin.i("Google login DisplayName=" + personName);
            LogLogin.i("Google login Url=" + personHeadUrl);
            // Login status 7 routes UserKeyTask through CheckAccountTask, so a new Google account
            // is created with defaults.
            SPUtil.getInstance().setLoginStatus(7);
            new UserKeyTask().execute();
        }
    }

}

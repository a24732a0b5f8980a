/*
 * Signs a user in by email with two calls to the same verifLogin request: first with an empty code
 * to have one mailed, then with the typed code. Both paths check the address through checkedEmail
 * and switch the shared progress view on and off around the request; a reply flag of 1 means
 * success, and anything else shows a toast. A successful login writes the account into SPUtil and
 * MyApplication, starts the token and user-key fetches, then calls next(), which the skip link
 * also reaches. The one piece of state kept across calls is the countdown timer, which onDestroy
 * cancels.
 */
package com.qd.beatxp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.qd.beatxp.pedometer.BackgroundPermissionsActivity;
import com.qd.beatxp.pedometer.BaseDrawsActivity;
import com.qd.beatxp.pedometer.MyApplication;
import com.qd.beatxp.pedometer.QQandWxLogin;
import com.yc.dizo.bean.ObjBaseBean;
import com.yc.dizo.http.ApiManager;
import com.yc.dizo.http.AppError;
import com.yc.dizo.http.CBImpl;
import com.yc.dizo.http.Service;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.web.GetWebToken;
import com.yc.pedometer.wechat.GetUserKey;
import com.seltavan.beatxp.R;

/**
 * Email login of the account API: verifLogin without a code mails a 6-digit code, with the code
 * it logs in (flag 1). Links lead to registration, password reset and the social logins. On the
 * first run it leads on to the background-permission and profile guide; opened later (no one
 * logged in) it just closes once logged in.
 */
public class BeatLoginDizoActivity extends BaseDrawsActivity implements View.OnClickListener {
    /** Login status of an email account (SPUtil.getLoginStatus; -1 = logged out). */
    private static final int LOGIN_STATUS_EMAIL = 6;

    private EditText et_login_email, et_login_code;
    private View login_progress, bt_login;
    private Button bt_login_get_code;
    /**
     * Set only after a code mail succeeds; kept so onDestroy can stop it from ticking against a
     * closed screen.
     */
    private CountDownTimer mTimeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beat_login_dizo);
        et_login_email = findViewById(R.id.et_login_email);
        et_login_code = findViewById(R.id.et_login_code);
        bt_login_get_code = findViewById(R.id.bt_login_get_code);
        bt_login_get_code.setOnClickListener(this);
        login_progress = findViewById(R.id.login_progress);
        bt_login = findViewById(R.id.bt_login);
        bt_login.setOnClickListener(this);
        findViewById(R.id.tv_login_register).setOnClickListener(this);
        findViewById(R.id.tv_login_forget_password).setOnClickListener(this);
        findViewById(R.id.tv_login_other_ways).setOnClickListener(this);
        findViewById(R.id.tv_login_skip).setOnClickListener(this);
        // Prefills the address saved in SPUtil; attemptLogin saves it after each successful login.
        et_login_email.setText(SPUtil.getInstance().getLoginEmailAddress());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login_get_code:
                sendCode();
                break;
            case R.id.bt_login:
                attemptLogin();
                break;
            case R.id.tv_login_register:
                startActivity(new Intent(this, BeatRegisterDizoActivity.class));
                break;
            case R.id.tv_login_forget_password:
                startActivity(new Intent(this, BeatForgetPasswordActivity.class));
                break;
            // Other ways closes this screen as it opens the social login, unlike register and
            // forgot password, which leave this screen underneath.
            case R.id.tv_login_other_ways:
                startActivity(new Intent(this, QQandWxLogin.class));
                finish();
                break;
            // Skip takes the same exit as a successful login, without signing in.
            case R.id.tv_login_skip:
                next();
                break;
        }
    }

    /** The email when it is filled in and valid; otherwise null after a hint. */
    private String checkedEmail() {
        String email = et_login_email.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            Toast.makeText(this, R.string.please_eamil_string, Toast.LENGTH_SHORT).show();
            return null;
        }
        if (!BeatRegisterDizoActivity.checkEmail(email)) {
            Toast.makeText(this, R.string.fb_content_4, Toast.LENGTH_SHORT).show();
            return null;
        }
        return email;
    }

    /** Has the code mailed; the button waits 60 s before it can send again. */
    private void sendCode() {
        String email = checkedEmail();
        if (email == null) {
            return;
        }
        showProgress(true);
        // The empty second value fills the code slot of the request, which asks the server to mail
        // a code rather than log in.
        Service.getZongBuApiManager("POST").verifLogin(ApiManager.getMapData(email, ""))
                .enqueue(new CBImpl<ObjBaseBean>() {
                    @Override
                    protected void success(ObjBaseBean bean) {
                        showProgress(false);
                        if (bean.getFlag() == 1) {
                            bt_login_get_code.setEnabled(false);
                            // Ticks every 1000 ms over 60000 ms; the label shows whole seconds
                            // left by integer division, so 42500 ms reads 42, and onFinish
                            // restores the label and enables the button again.
                            mTimeCount = new CountDownTimer(60000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    bt_login_get_code.setText(String.valueOf(millisUntilFinished / 1000));
                                }

                                @Override
                                public void onFinish() {
                                    bt_login_get_code.setText(R.string.login_get_code);
                                    bt_login_get_code.setEnabled(true);
                                }
                            }.start();
                        } else {
                            // On a refused request the server's own message is shown and the
                            // button stays enabled.
                            Toast.makeText(BeatLoginDizoActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void error(AppError error) {
                        // Runs the base handling, then hides the progress so the login button is
                        // enabled again for a retry.
                        super.error(error);
                        showProgress(false);
                    }
                });
    }

    private void attemptLogin() {
        // Final because the callback below reads it after this method has returned.
        final String email = checkedEmail();
        if (email == null) {
            return;
        }
        String code = et_login_code.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, R.string.Pleaseentertheverificationcode, Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress(true);
        Service.getZongBuApiManager("POST").verifLogin(ApiManager.getMapData(email, code))
                .enqueue(new CBImpl<ObjBaseBean>() {
                    @Override
                    protected void success(ObjBaseBean bean) {
                        showProgress(false);
                        if (bean.getFlag() == 1) {
                            SPUtil.getInstance().setLoginEmailAddress(email);
                            SPUtil.getInstance().setLoginStatus(LOGIN_STATUS_EMAIL);
                            // the address is the open id of the vendor calls, as EmailLoginUtil makes it
                            SPUtil.getInstance().setUserIsChange(!email.equals(SPUtil.getInstance().getOpenID()));
                            // The change flag above must compare against the old open id before
                            // this line overwrites it: with address A stored and a login as B, the
                            // flag becomes true; logging in again as A sets it false.
                            SPUtil.getInstance().setOpenID(email);
                            MyApplication.account = email;
                            new GetWebToken(BeatLoginDizoActivity.this).start();
                            // The user-key fetch runs on its own thread, so next() and the finish
                            // inside it do not wait for it.
                            new Thread(() -> GetUserKey.getInstance(getApplicationContext()).getUserKey()).start();
                            next();
                        } else {
                            // Any flag other than 1 is reported as a wrong code.
                            Toast.makeText(BeatLoginDizoActivity.this, R.string.LoginSMSAuthCodeError, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void error(AppError error) {
                        super.error(error);
                        showProgress(false);
                    }
                });
    }

    /** First run: on to the background permissions and the profile guide; otherwise back. */
    private void next() {
        if (SPUtil.getInstance().getFirstOpenApp()) {
            Intent intent = new Intent(this, BackgroundPermissionsActivity.class);
            intent.putExtra("start_activity_from_splash_key", true);
            startActivity(intent);
        }
        // Runs in both cases, so outside the first run the screen simply closes and the one below
        // it shows again.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null until a code has been mailed.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
    }

    /**
     * Called in pairs around each request: true before enqueue, false in both success and error,
     * so the login button does not stay disabled after a reply.
     */
    private void showProgress(boolean show) {
        login_progress.setVisibility(show ? View.VISIBLE : View.GONE);
        bt_login.setEnabled(!show);
    }
}

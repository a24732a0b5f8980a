/*
 * First registration step: the user enters an email address, requests a verification code, types
 * the 6-character code and moves on to BeatRegisterDizoAgActivity with both values. Requesting a
 * code first checks the network, then attemptGetCaptcha checks the email format and asks the
 * server whether the user exists. A "not existing" flag leads to sendCode, and a successful send
 * starts a 60-second countdown and sets isSuccessGetCapture, which the next-step button requires.
 * The code itself is not verified here; it is only passed on.
 */
package com.qd.beatxp.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.qd.beatxp.pedometer.BaseDrawsActivity;
import com.qd.beatxp.pedometer.customview.SuperEditText;
import com.yc.dizo.bean.ObjBaseBean;
import com.yc.dizo.http.ApiManager;
import com.yc.dizo.http.AppError;
import com.yc.dizo.http.CBImpl;
import com.yc.dizo.http.Service;
import com.yc.pedometer.log.LogEcg;
import com.yc.server.yc_sdk.common.CommonUtil;
import com.seltavan.beatxp.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BeatRegisterDizoActivity extends BaseDrawsActivity implements View.OnClickListener {
    /**
     * Set true only by a successful sendCode and false only in onCreate, so it stays true after
     * the countdown ends.
     */
    private boolean isSuccessGetCapture = false;
    private Button bt_forget_password_dizo;
    private SuperEditText editEmailAddressRegister;
    private ImageView iv_email_cancel, ib_back_register;
    /**
     * The input checked as the verification code: it must be non-empty and exactly 6 characters.
     */
    private SuperEditText editTextPhone;
    /**
     * Countdown created anew on each successful code send.
     */
    private TimeCount mTimeCount;
    private Button regus_captcha_count_down;
    private Button bt_reg_captcha_forget;
    /**
     * Progress indicator shown while the user-existence and code-send requests run.
     */
    private View code_progress;

    /**
     * 所有的初始化
     */
    private void iniAll() {
        // Binds views and click listeners; only the back, next-step and request-code buttons get
        // onClick.
        ib_back_register = findViewById(R.id.ib_back_register);
        bt_forget_password_dizo = findViewById(R.id.bt_forget_password_dizo);
        bt_reg_captcha_forget = findViewById(R.id.bt_reg_captcha_forget);

        editEmailAddressRegister = findViewById(R.id.editEmailAddressRegister);
        editTextPhone = findViewById(R.id.editTextPhone);
        regus_captcha_count_down = findViewById(R.id.regus_captcha_count_down);
        code_progress = findViewById(R.id.code_progress);

        ib_back_register.setOnClickListener(this);
        bt_forget_password_dizo.setOnClickListener(this);
        bt_reg_captcha_forget.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_dizo);
        isSuccessGetCapture = false;
        iniAll();
    }


    /**
     * Fades the indicator in or out with the system short animation time. Visibility is set both
     * before and at the end of the animation, so on hide it ends GONE and on show it is VISIBLE
     * while alpha rises to 1.
     */
    @SuppressLint("NewApi")
    private void showProgress(final boolean SHOW) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            code_progress.setVisibility(SHOW ? View.VISIBLE : View.GONE);
            code_progress.animate().setDuration(shortAnimTime).alpha(
                    SHOW ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    code_progress.setVisibility(SHOW ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            code_progress.setVisibility(SHOW ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_reg_captcha_forget:
                if (!CommonUtil.isNetworkAvailable(getBaseContext())) {
                    Toast.makeText(getBaseContext(), getString(R.string.confire_is_network_available), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The network check above runs first, so attemptGetCaptcha is reached only when
                // CommonUtil reports a connection.
                attemptGetCaptcha();

                break;
            case R.id.bt_forget_password_dizo:

                //检查邮箱和验证码
                if (TextUtils.isEmpty(editEmailAddressRegister.getText().toString())) {
                    ToastUtils.showShort(getResources().getString(R.string.please_eamil_string));
                    return;
                } else if (editEmailAddressRegister.getText().length() < 2) {
                    ToastUtils.showShort(getResources().getString(R.string.The_password_len_short));
                    return;
                }
                if (TextUtils.isEmpty(editTextPhone.getText().toString())) {
                    ToastUtils.showShort(getResources().getString(R.string.Pleaseentertheverificationcode));
                    return;
                } else if (editTextPhone.getText().length() != 6) {
                    ToastUtils.showShort(getResources().getString(R.string.LoginSMSAuthCodeError));
                    return;
                }


                if (!CommonUtil.isNetworkAvailable(getBaseContext())) {
                    Toast.makeText(getBaseContext(), getString(R.string.confire_is_network_available), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isSuccessGetCapture) {
                    ToastUtils.showShort(getResources().getString(R.string.pls_get_captcha));
                    return;
                }
                BeatRegisterDizoAgActivity.openActivity(this,editEmailAddressRegister.getText().toString(), editTextPhone.getText().toString());

                break;
            case R.id.ib_back_register:
                finish();
                break;
        }
    }

    /**
     * Checks that the email is non-empty and passes checkEmail before shows progress and calling
     * issetUser. Flag 1 shows a "mailbox" toast, -9 goes on to sendCode, and any other flag only
     * hides the progress.
     */
    private void attemptGetCaptcha() {
        if (TextUtils.isEmpty(editEmailAddressRegister.getText().toString())) {
            ToastUtils.showShort(getResources().getString(R.string.please_eamil_string));
        } else if (!checkEmail(editEmailAddressRegister.getText().toString())) {
            ToastUtils.showShort(getResources().getString(R.string.fb_content_4));
        } else {
            showProgress(true);
            Service.getZongBuApiManager("POST").issetUser(ApiManager.getMapUserData(editEmailAddressRegister.getText().toString()))
                    .enqueue(new CBImpl<ObjBaseBean>() {
                        @Override
                        protected void success(ObjBaseBean objBaseBean) {
                            //1已经存在的用户  -9不存在的用户
                            if (objBaseBean.getFlag() == 1) {
                                ToastUtils.showShort(getResources().getString(R.string.mailbox_string));

                            } else if (objBaseBean.getFlag() == -9) {
                                sendCode();
                            }
                            // This runs right after sendCode has only enqueued its request, so in
                            // the -9 case the indicator is hidden while the send is still pending.
                            showProgress(false);

                        }

                        @Override
                        protected void error(AppError error) {
                            super.error(error);
                            // Network or server errors are logged and only hide the progress;
                            // isSuccessGetCapture and the buttons are left as they were.
                            LogEcg.e(error.getMessage());
                            showProgress(false);
                        }
                    });
        }
    }


    /**
     * 发送验证码
     */
    private void sendCode() {
        // Requests a code for the entered email; a result flag of 1 starts the countdown, and any
        // other flag shows the server message.
        Service.getZongBuApiManager("POST").verifLogin(ApiManager.getMapData(editEmailAddressRegister.getText().toString(), ""))
                .enqueue(new CBImpl<ObjBaseBean>() {
                    @Override
                    protected void success(ObjBaseBean objBaseBean) {
                        if (objBaseBean.getFlag() == 1) {
                            // 60000 ms in total with 1000 ms ticks; the request button is hidden
                            // until onFinish shows it again.
                            mTimeCount = new TimeCount(60000, 1000);
                            mTimeCount.start();
                            regus_captcha_count_down.setVisibility(View.VISIBLE);
                            bt_reg_captcha_forget.setVisibility(View.INVISIBLE);
                            isSuccessGetCapture = true;
                        } else {
                            ToastUtils.showShort(objBaseBean.getMsg());
                        }
                        showProgress(false);

                    }

                    @Override
                    protected void error(AppError error) {
                        super.error(error);
                        LogEcg.e(error.getMessage());
                        showProgress(false);
                    }
                });
    }


    /**
     * 邮箱验证的正则表达式
     */
    public static boolean checkEmail(String str) {
        boolean isMatch;
        try {
            String check = "^[\\w-|_|\\\\.]+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
            Pattern regex = Pattern.compile(check);

            Matcher matcher = regex.matcher(str);


            isMatch = matcher.matches();
        } catch (Exception e) {
            isMatch = false;
        }
        return isMatch;
    }


    /**
     * Inner countdown that updates this activity's views directly, showing whole seconds left and
     * restoring the request button at the end.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59500 ms left shows "59".
            regus_captcha_count_down.setText(millisUntilFinished / 1000 + "");
        }

        @Override
        public void onFinish() {
            regus_captcha_count_down.setVisibility(View.INVISIBLE);
            bt_reg_captcha_forget.setVisibility(View.VISIBLE);
            // onFinish cancels the timer through the field; the timer that reaches this point is
            // the one stored in mTimeCount.
            if (null != mTimeCount) {
                mTimeCount.cancel();
            }
        }
    }

}

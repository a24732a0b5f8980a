/*
 * An Android screen for resetting a forgotten account password by email: the user enters an
 * address, asks for a verification code, then types the code and a new password twice. The captcha
 * button first asks the server whether the account exists, and only when the reply's flag is 1
 * does it request a code. A successful code request swaps that button for a 60-second countdown
 * driven by the inner timer class. The next button checks every field locally and then network
 * availability, copies the email and code into fields, and posts them with the new password. On a
 * flag of 1 the password is stored in preferences and the screen closes, and a progress view is
 * shown while each request is in flight.
 */
package com.qd.beatxp.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.yc.pedometer.utils.SPUtil;
import com.yc.server.yc_sdk.common.CommonUtil;
import com.seltavan.beatxp.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One onClick handler serves every clickable view here and dispatches on the view id, so a new
 * button needs both a listener registration in iniAll and a case in the switch.
 */
public class BeatForgetPasswordActivity extends BaseDrawsActivity implements View.OnClickListener {
    // UI references.
    private ImageView ib_back_forget_psw;
    private SuperEditText edit_text_mail_address;
    private SuperEditText edit_textcaptcha_text;
    private Button bt_captcha_forget;
    private Button bt_forget_password_dizo_next;
    private Button forget_captcha_count_down;
    private View forget_progress;
    private ImageView iv_hidden_unhidden_forget2;
    private ImageView iv_hidden_unhidden_forget_ag2;
    private EditText edit_text_password2;
    private EditText edit_textpassword_again2;
    /**
     * When true the password field shows plain text; when false it is masked. Each tap on the eye
     * icon flips it, and iniAll starts both flags at false.
     */
    private boolean isPasswordHidden;//是否隐藏密码
    private boolean isPasswordHiddenAg;//是否隐藏密码

    /**
     * Must run after setContentView, because findViewById looks views up in the inflated layout
     * and would return null before it. The countdown button gets no click listener, so only the
     * five views registered here reach onClick.
     */
    private void iniAll() {
        ib_back_forget_psw=(android.widget.ImageView) findViewById(R.id.ib_back_forget_psw);
        edit_text_mail_address=(com.qd.beatxp.pedometer.customview.SuperEditText) findViewById(R.id.edit_text_mail_address);
        edit_textcaptcha_text=(com.qd.beatxp.pedometer.customview.SuperEditText) findViewById(R.id.edit_textcaptcha_text);
        bt_captcha_forget=(android.widget.Button) findViewById(R.id.bt_captcha_forget);
        bt_forget_password_dizo_next=(android.widget.Button) findViewById(R.id.bt_forget_password_dizo_next);
        forget_captcha_count_down=(android.widget.Button) findViewById(R.id.forget_captcha_count_down);
        forget_progress=(View) findViewById(R.id.forget_progress);
        ib_back_forget_psw.setOnClickListener(this);
        bt_captcha_forget.setOnClickListener(this);
        bt_forget_password_dizo_next.setOnClickListener(this);

        iv_hidden_unhidden_forget2=(ImageView) findViewById(R.id.iv_hidden_unhidden_forget2);
        iv_hidden_unhidden_forget_ag2=(ImageView) findViewById(R.id.iv_hidden_unhidden_forget_ag2);
        edit_text_password2=(EditText) findViewById(R.id.edit_text_password2);
        edit_textpassword_again2=(EditText)findViewById(R.id.edit_textpassword_again2);
        iv_hidden_unhidden_forget2.setOnClickListener(this);
        iv_hidden_unhidden_forget_ag2.setOnClickListener(this);
        isPasswordHidden=false;
        isPasswordHiddenAg=false;
    }
    /**
     * Visibility is set once before the alpha animation and again when it ends, so the final state
     * matches the show argument whichever branch runs.
     */
    private void showProgress(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // Platform-defined short animation length in milliseconds, reused as the fade
            // duration.
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            forget_progress.setVisibility(show ? View.VISIBLE : View.GONE);
            forget_progress.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    forget_progress.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            forget_progress.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Filled only after every check in onClick passes, and read by updatePassword when it builds
     * the request.
     */
    private String email,code;
    /**
     * Holds the countdown started by the latest successful sendCode; onFinish reads it through
     * this field.
     */
    private TimeCount mTimeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated before iniAll so its view lookups succeed.
        setContentView(R.layout.activity_forget_password);
        iniAll();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_captcha_forget:
                attemptGetCaptcha();
                break;
            case R.id.bt_forget_password_dizo_next:
                // Checks run in a fixed order and each failure shows one toast and returns, so the
                // user sees only the first problem. This path checks only that the email has at
                // least 6 characters, not the pattern attemptGetCaptcha uses.
                if (TextUtils.isEmpty(edit_text_mail_address.getText().toString())) {
                    ToastUtils.showShort(getResources().getString(R.string.please_eamil_string));
                    return;
                }
                if (edit_text_mail_address.getText().length()<6) {
                    ToastUtils.showShort(getResources().getString(R.string.FeedbackContactSub));
                    return;
                }
                if (TextUtils.isEmpty(edit_textcaptcha_text.getText().toString())) {
                    ToastUtils.showShort(getResources().getString(R.string.Pleaseentertheverificationcode));
                    return;
                }
                if (TextUtils.isEmpty(edit_text_password2.getText().toString()))  {
                    ToastUtils.showShort(getResources().getString(R.string.please_input_pw));
                    return;
                }
                if (TextUtils.isEmpty(edit_textpassword_again2.getText().toString())) {
                    ToastUtils.showShort(getResources().getString(R.string.Pleaseentertheverificationcode1));
                    return;
                }
                // Only the repeated password is length-checked. Because the next check requires
                // both fields to be equal, the first one also ends up with at least 6 characters;
                // "abc12" stops here.
                if (edit_textpassword_again2.getText().toString().length() < 6) {
                    ToastUtils.showShort(getResources().getString(R.string.The_password_len_short));
                    return;
                }
                if (!edit_text_password2.getText().toString().equals(edit_textpassword_again2.getText().toString())) {
                    ToastUtils.showShort(getResources().getString(R.string.pass_inconsistent));
                    return;
                }
                // Connectivity is checked last, so offline users still get field errors first.
                if (!CommonUtil.isNetworkAvailable(getBaseContext())) {
                    Toast.makeText(getBaseContext(), getString(R.string.confire_is_network_available), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Email and code are captured at submit time; the new password itself is read from
                // its field again inside updatePassword.
                email = edit_text_mail_address.getText().toString();
                code = edit_textcaptcha_text.getText().toString();
                updatePassword();
                break;
            case R.id.ib_back_forget_psw:
                finish();
                break;
            case R.id.iv_hidden_unhidden_forget2:
                //隐藏（或显示）密码
                isPasswordHidden=!isPasswordHidden;
                if (isPasswordHidden) {
                    iv_hidden_unhidden_forget2.setImageResource(R.drawable.icon_hidden_edit);
                    edit_text_password2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    iv_hidden_unhidden_forget2.setImageResource(R.drawable.icon_unhidden_edit);
                    edit_text_password2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                //设置输入框焦点移动至结尾
                CharSequence text = edit_text_password2.getText();
                // Selection.setSelection needs a Spannable; an EditText's text normally is one,
                // and the instanceof check guards the cast.
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
                break;
            case R.id.iv_hidden_unhidden_forget_ag2:
                // Same toggle as the first password field, but for the repeated password and its
                // own flag and icon.
                isPasswordHiddenAg=!isPasswordHiddenAg;
                if (isPasswordHiddenAg) {
                    iv_hidden_unhidden_forget_ag2.setImageResource(R.drawable.icon_hidden_edit);
                    edit_textpassword_again2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    iv_hidden_unhidden_forget_ag2.setImageResource(R.drawable.icon_unhidden_edit);
                    edit_textpassword_again2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                //设置输入框焦点移动至结尾
                CharSequence text2 = edit_textpassword_again2.getText();
                if (text2 instanceof Spannable) {
                    Spannable spanText = (Spannable) text2;
                    Selection.setSelection(spanText, text2.length());
                }
                break;

        }
    }

    /**
     * Requires a non-empty address that passes checkEmail before any request is made, then shows
     * the progress view while the account lookup runs.
     */
    private void attemptGetCaptcha() {
        if (TextUtils.isEmpty(edit_text_mail_address.getText().toString())) {
            ToastUtils.showShort(getResources().getString(R.string.please_eamil_string));
            return;
        }
        if (!checkEmail(edit_text_mail_address.getText().toString())) {
            ToastUtils.showShort(getResources().getString(R.string.fb_content_4));
            return;
        }
        showProgress(true);
        //检查账号是否存在，存在则发送验证码
        Service.getZongBuApiManager("POST").issetUser(ApiManager.getMapUserData(edit_text_mail_address.getText().toString()))
                .enqueue(new CBImpl<ObjBaseBean>() {
                                    @Override
                                    protected void success(ObjBaseBean bean) {
                                        // Flag 1 means the account was found and a code is
                                        // requested. Flag -9 shows the registered-account message,
                                        // and any other flag shows nothing.
                                        if (bean.getFlag() == 1) {
                                            sendCode();
                                        } else if (bean.getFlag() == -9) {
                                            ToastUtils.showShort(getResources().getString(R.string.registered_string));
                                        }
                                        // Runs right after sendCode queues its own request, so the
                                        // progress view is hidden here and then hidden again when
                                        // that second reply arrives.
                                        showProgress(false);


                                    }

                                    @Override
                                    protected void error(AppError error) {
                                        // After the base handler runs, the message is logged and
                                        // the progress view is hidden so it is not left showing
                                        // after a failed call.
                                        super.error(error);
                                        LogEcg.e(error.getMessage());
                                        showProgress(false);
                                    }
                                }
        );


    }


    //邮箱校验
    public static boolean checkEmail(String email) {
        String regex = "^[\\w-|_|\\\\.]+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        boolean isMatched = false;
        // Pattern.matcher throws NullPointerException for a null input, which is caught here, so
        // null yields false.
        try {
            Pattern p = Pattern.compile(regex);
            Matcher matcher = p.matcher(email);
            isMatched = matcher.matches();
        } catch (Exception e) {

        }

        return isMatched;
    }

    /**
     * Asks the server to send a code to the entered address, passing an empty second value to the
     * request builder. Only a flag of 1 starts the countdown.
     */
    private void sendCode() {
        Service.getZongBuApiManager("POST").verifLogin(ApiManager.getMapData(edit_text_mail_address.getText().toString(), ""))
                .enqueue(new CBImpl<ObjBaseBean>() {
                                    @Override
                                    protected void success(ObjBaseBean objBaseBean) {
                                        if (objBaseBean.getFlag() == 1) {
                                            // 60000 ms in total with a tick every 1000 ms, so the
                                            // displayed seconds count down from about 60 toward 0.
                                            mTimeCount = new TimeCount(60000, 1000);// 构造CountDownTimer对象
                                            mTimeCount.start();
                                            forget_captcha_count_down.setVisibility(View.VISIBLE);
                                            // INVISIBLE rather than GONE keeps the button's space
                                            // in the layout while the countdown button is shown.
                                            bt_captcha_forget.setVisibility(View.INVISIBLE);
                                        }

                                        showProgress(false);

                                    }

                                    @Override
                                    protected void error(AppError error) {
                                        super.error(error);
                                        LogEcg.e(error.getMessage());
                                        showProgress(false);
                                    }
                                }
        );


    }

    /**
     * A non-static inner class, so its callbacks can reach the activity's two captcha buttons and
     * the mTimeCount field directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the captcha button so the user can request a fresh code once the minute is
            // up.
            forget_captcha_count_down.setVisibility(View.INVISIBLE);
            bt_captcha_forget.setVisibility(View.VISIBLE);
            if (mTimeCount != null)
                mTimeCount.cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division truncates, e.g. 59400 ms left shows "59". Appending "" turns the
            // long into the text passed to setText.
            forget_captcha_count_down.setText(millisUntilFinished / 1000 + "");
        }

    }


    /**
     * Posts the saved email and code with the current text of the first password field through
     * check_email_code.
     */
    private void updatePassword() {
        showProgress(true);


        Service.getZongBuApiManager("POST").check_email_code(ApiManager.getRegisterData(email, code, edit_text_password2.getText().toString()))
                .enqueue(new CBImpl<ObjBaseBean>() {
                                    @Override
                                    protected void success(ObjBaseBean bean) {
                                        // On flag 1 the new password is saved for later email
                                        // login and the activity finishes. Any other flag shows
                                        // the failure text joined to the code-error text with ":".
                                        if (bean.getFlag() == 1) {
                                            ToastUtils.showShort(getResources().getString(R.string.updata_pass_string));
                                            SPUtil.getInstance().setLoginEmailPassWord(edit_text_password2.getText().toString());
                                            finish();

                                        } else {
                                            ToastUtils.showShort(getResources().getString(R.string.updata_failing_string) + ":" + getResources().getString(R.string.LoginSMSAuthCodeError));
                                        }
                                        showProgress(false);


                                    }

                                    @Override
                                    protected void error(AppError error) {
                                        // Transport or server errors fall through to the base
                                        // handler, and only logging and hiding the progress view
                                        // are added here, so the screen stays open for another
                                        // try.
                                        super.error(error);
                                        LogEcg.e(error.getMessage());
                                        showProgress(false);
                                    }
                                }
        );
    }
}

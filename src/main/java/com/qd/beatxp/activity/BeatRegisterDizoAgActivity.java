/*
 * Second step of email registration: collects a password twice, checks it locally, and submits it
 * with the email and code the caller passed in. openActivity packs email and code into the Intent,
 * onCreate inflates the layout, and iniAll binds the views and reads those extras back, so the
 * extras must be set before this screen starts. onClick routes every tap: the submit button runs
 * the checks and then registerUser, which shows the loading view and posts the request. Its
 * callback hides the loading view again and closes the screen only when the server reports flag 1.
 * Two eye icons flip the visibility of each password field independently.
 */
package com.qd.beatxp.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.yc.pedometer.log.LogLogin;
import com.yc.server.yc_sdk.common.CommonUtil;
import com.seltavan.beatxp.R;

public class BeatRegisterDizoAgActivity extends BaseDrawsActivity implements View.OnClickListener {

    private ImageView ib_back_register_ag,iv_hidden_unhidden_reg_ag,iv_hidden_unhidden_reg_ag_ag;
    private SuperEditText edit_register_password, edit_register_password_ag; //操作栏
    private Button bt_register_dizo_ag;
    private View register_progress; // 进度Loading
    /**
     * Each flag starts false in iniAll; true means its field currently shows the password as plain
     * text (see onClick).
     */
    private boolean isPasswordHidden, isPasswordHiddenAg;
    private String email,code;


    // 启动该activity
    public static void openActivity(Context context,String email,String code) {
        // The keys "email" and "code" must match the ones iniAll reads; both values are sent
        // unchanged in registerUser.
        Intent intent = new Intent(context, BeatRegisterDizoAgActivity.class);
        intent.putExtra("email",email);
        intent.putExtra("code",code);
        context.startActivity(intent);
    }

    private void iniAll(){
        ib_back_register_ag = (ImageView) findViewById(R.id.ib_back_register_ag);
        iv_hidden_unhidden_reg_ag =  (ImageView) findViewById(R.id.iv_hidden_unhidden_reg_ag);
        iv_hidden_unhidden_reg_ag_ag =  (ImageView) findViewById(R.id.iv_hidden_unhidden_reg_ag_ag);
        // Both flags start false, so the first tap on each icon sets its flag to true and switches
        // that field to plain text.
        isPasswordHidden=false;
        isPasswordHiddenAg=false;

        //操作栏
        edit_register_password = (SuperEditText) findViewById(R.id.edit_register_password);
        edit_register_password_ag = (SuperEditText) findViewById(R.id.edit_register_password_ag);

        bt_register_dizo_ag = (Button) findViewById(R.id.bt_register_dizo_ag);
        register_progress =  findViewById(R.id.register_progress);

        //监听
        ib_back_register_ag.setOnClickListener(this);
        iv_hidden_unhidden_reg_ag.setOnClickListener(this);
        iv_hidden_unhidden_reg_ag_ag.setOnClickListener(this);

        bt_register_dizo_ag.setOnClickListener(this);

        //拿到数据
        email=getIntent().getStringExtra("email");
        // getStringExtra returns null for an extra that was never put, so starting this screen
        // other than through openActivity sends null values in the request.
        code=getIntent().getStringExtra("code");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_dizo_ag);
        //获取所有控件
        iniAll();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            //完成注册
            case R.id.bt_register_dizo_ag:
                // Checks run in a fixed order and stop at the first failure: first field empty,
                // second field empty, first field shorter than 6 characters, then mismatch. For
                // example "abc12" fails on length, while "abcdef" with "abcdeg" passes length but
                // fails the equality check. Because equality comes last, the second field's length
                // is covered implicitly.
                if (TextUtils.isEmpty(edit_register_password.getText().toString())) {
                    ToastUtils.showShort(getResources().getString(R.string.please_input_pw));
                    return;
                }
                if (TextUtils.isEmpty(edit_register_password_ag.getText().toString())) {
                    ToastUtils.showShort(getResources().getString(R.string.please_input_pw));
                    return;
                }
                if(edit_register_password.getText().length()<6){
                    ToastUtils.showShort(getResources().getString(R.string.The_password_len_short));
                    return;
                }

                //检测两次密码是否一致，不一致不能进行网络请求
                if(!edit_register_password.getText().toString().equals(edit_register_password_ag.getText().toString())){
                    ToastUtils.showShort(getResources().getString(R.string.pass_inconsistent));
                    return;
                }

                //如果手机没网，禁止网络请求
                if (!CommonUtil.isNetworkAvailable(this.getBaseContext())) {
                    Toast.makeText(BeatRegisterDizoAgActivity.this.getBaseContext(), BeatRegisterDizoAgActivity.this.getString(R.string.confire_is_network_available), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached only when all four checks and the network check pass; every other path
                // shows a toast and sends no request.
                registerUser();

                break;

            //返回
            case R.id.ib_back_register_ag:
                finish();
                break;

            //第一个密码是否可见
            case R.id.iv_hidden_unhidden_reg_ag:
                // The flag is flipped first and the branch follows its new value: true shows the
                // text unmasked via HideReturnsTransformationMethod, false masks it with
                // PasswordTransformationMethod, and the icon changes to match.
                isPasswordHidden = !isPasswordHidden;
                if (isPasswordHidden) {
                    iv_hidden_unhidden_reg_ag.setImageResource(R.drawable.icon_hidden_edit);
                    edit_register_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    iv_hidden_unhidden_reg_ag.setImageResource(R.drawable.icon_unhidden_edit);
                    edit_register_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // After the transformation change, the cursor is put back at the end of the text;
                // the instanceof check guards the cast to Spannable.
                CharSequence text = edit_register_password.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
                break;

            //第二个密码是否可见
            case R.id.iv_hidden_unhidden_reg_ag_ag:
                // Same toggle as above for the confirmation field, with its own flag so the two
                // fields can be shown differently.
                isPasswordHiddenAg = !isPasswordHiddenAg;
                if (isPasswordHiddenAg) {
                    iv_hidden_unhidden_reg_ag_ag.setImageResource(R.drawable.icon_hidden_edit);
                    edit_register_password_ag.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    iv_hidden_unhidden_reg_ag_ag.setImageResource(R.drawable.icon_unhidden_edit);
                    edit_register_password_ag.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                CharSequence text_ag_ag = edit_register_password_ag.getText();
                if (text_ag_ag instanceof Spannable) {
                    Spannable spanText_ag = (Spannable) text_ag_ag;
                    Selection.setSelection(spanText_ag, text_ag_ag.length());
                }
                break;
            default:
                break;
        }

    }



    /**
     * Shows or hides the progress UI.
     */
    private void showProgress(final boolean SHOW) {
        // On API 13 and later, visibility is set before the alpha animation and set again in
        // onAnimationEnd. The animation goes to alpha 1 or 0 over the platform short animation
        // time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            register_progress.setVisibility(SHOW ? View.VISIBLE : View.GONE);
            register_progress.animate().setDuration(shortAnimTime).alpha(
                    SHOW ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    register_progress.setVisibility(SHOW ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            register_progress.setVisibility(SHOW ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * 用邮箱注册
     */
    private void registerUser() {
        // The request body comes from ApiManager.getRegisterData with email, code and the
        // confirmation field's text, which equals the first field after onClick's check.
        showProgress(true);
        Service.getZongBuApiManager("POST")
                .check_email_code(ApiManager.getRegisterData(email, code, edit_register_password_ag.getText().toString()))
                .enqueue(new CBImpl<ObjBaseBean>() {
            @Override
            protected void success(ObjBaseBean bean) {
                // Flag 1 means success: show a toast and finish. Any other flag logs the server
                // message and shows a failure toast, leaving the screen open so the user can try
                // again.
                if(bean.getFlag()==1){
                    ToastUtils.showShort(getResources().getString(R.string.register_success_string));
                    finish();
                }else {
                    LogLogin.i("bean.getMsg():"+bean.getMsg());
                    ToastUtils.showShort(getResources().getString(R.string.register_failing_string));
                }
                // The loading view is hidden in every branch of both callbacks, so it does not
                // stay on after a response or a failure.
                showProgress(false);
            }
            @Override
            protected void error(AppError error) {
                // super.error runs the base callback's handling first; here the message is only
                // logged and the screen stays open.
                super.error(error);
                LogEcg.e(error.getMessage());
                showProgress(false);
            }
        });
    }
}

/*
 * Shows a list of third-party integration rows and opens each row's own screen when it is tapped.
 * onCreate binds the rows, hides rl_google_fit unless GoogleFitUtils.isSupportGoogleFit is set,
 * and then calls isSupportFunction. That method shows or hides rl_alipay, wechat_interface and
 * rl_tmall_genie from the stored band connection status, a device function check and the default
 * locale. The wechat_interface row opens WechatActivity only when a band is connected and the
 * package com.tencent.mm is installed. Otherwise showAlphaDismissDialog shows a short
 * CustomAutoQuitDialog explaining why.
 */
package com.qd.beatxp.pedometer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.googleLogin.GoogleFitActivity;
import com.qd.beatxp.pedometer.googleLogin.GoogleFitUtils;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.Locale;

public class ThirdPartyProgramActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Application context, used to build the intents and for the package lookup in isInstall.
     */
    private Context mContext;
    private RelativeLayout rl_alipay,rl_tmall_genie,rl_google_fit;
    private RelativeLayout wechat_interface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();
        setContentView(R.layout.activity_third_party_program);
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(this);
        wechat_interface = findViewById(R.id.wechat_interface);
        wechat_interface.setOnClickListener(this);
        rl_alipay = findViewById(R.id.rl_alipay);
        rl_alipay.setOnClickListener(this);
        rl_tmall_genie = findViewById(R.id.rl_tmall_genie);
        rl_tmall_genie.setOnClickListener(this);
        rl_google_fit = findViewById(R.id.rl_google_fit);
        rl_google_fit.setOnClickListener(this);

        // Read once at creation from a static flag, so this row does not change while the screen
        // is open.
        if(!GoogleFitUtils.isSupportGoogleFit){
            rl_google_fit.setVisibility(View.GONE);
        }else {
            rl_google_fit.setVisibility(View.VISIBLE);
        }

        // Must run after all rows are bound, because it sets their visibility.
        isSupportFunction();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.wechat_interface:
                // A band must be connected before the package check is made; if none is connected,
                // flag 1 shows the connect message instead.
                if (SPUtil.getInstance().getBleConnectStatus()) {
                    // Checks that the package is present on the phone before its screen is opened.
                    boolean status = isInstall(mContext, "com.tencent.mm");
                    if(status){
                        Intent wechatIntent = new Intent(mContext, WechatActivity.class);
                        startActivity(wechatIntent);
                    }else{
                        // Flag 18 shows the no_apps_installed text with the cross icon.
                        showAlphaDismissDialog(18);
                    }
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            case R.id.rl_alipay:
                Intent fcyIntent = new Intent(mContext, AliPayActivity.class);
                startActivity(fcyIntent);
                break;
            case R.id.rl_tmall_genie:
                Intent sleepIntent = new Intent(mContext, TmallGenieActivity.class);
                startActivity(sleepIntent);
                break;
            case R.id.rl_google_fit:
                Intent googleFitIntent = new Intent(mContext, GoogleFitActivity.class);
                startActivity(googleFitIntent);
                break;
        }
    }

    //判断某app是否已经安装
    private boolean isInstall(Context context, String packName) {
        // getPackageInfo with flags 0 throws NameNotFoundException when the package is absent, so
        // the result is true exactly when the lookup succeeds.
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(packName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Sets row visibility from three inputs: the stored connection status, GetFunctionList for the
     * rl_alipay row, and the default locale string. Without a connection, both band-dependent rows
     * are hidden whatever the other inputs say.
     */
    public void isSupportFunction(){
        boolean bleConnectStatus = SPUtil.getInstance().getBleConnectStatus();
        // Locale.toString yields forms such as "zh_CN" or "en_US", which the contains checks below
        // match against.
        String languageValue = Locale.getDefault().toString();
        if (bleConnectStatus){
            // Asks GetFunctionList about function value 4194304; only the rl_alipay row depends on
            // the answer.
            boolean isSupportTmall_alipay = GetFunctionList.isSupportFunction_Second(4194304);
            // contains("zh") accepts every Chinese locale, so "zh_TW" passes just like "zh_CN",
            // while "en_US" always hides the row.
            if (languageValue.contains("zh_CN") || languageValue.contains("zh")){
                //只有中文支持支付宝功能(碰到繁体显示中文...)
                if (isSupportTmall_alipay){
                    rl_alipay.setVisibility(View.VISIBLE);
                }else {
                    rl_alipay.setVisibility(View.GONE);
                }
            }else {
                rl_alipay.setVisibility(View.GONE);
            }

            // This row follows the stored support flag only; whether the app is installed is
            // checked later, on tap.
            boolean isSupportWechat = SPUtil.getInstance().getSupportWechat();
            if (isSupportWechat){
                wechat_interface.setVisibility(View.VISIBLE);
            }else{
                wechat_interface.setVisibility(View.GONE);
            }

        }else{
            // When no band is connected, both rows are hidden regardless of locale or stored
            // flags.
            rl_alipay.setVisibility(View.GONE);
            wechat_interface.setVisibility(View.GONE);

        }

        // This row depends only on the locale, not on the connection. Because "zh" is also tested,
        // any locale containing it shows the row, for example "zh_SG".
        if (languageValue.contains("zh_CN") ||
                languageValue.contains("zh_TW") ||
                languageValue.contains("zh_MO") ||
                languageValue.contains("zh_HK") || languageValue.contains("zh")){
            //天猫中文显示
            rl_tmall_genie.setVisibility(View.VISIBLE);
        }else {
            rl_tmall_genie.setVisibility(View.GONE);
        }

    }

    /**
     * Builds and shows the dialog first, then sets its message and icon according to flag. Flag 28
     * also sets a 500 animation duration, which must happen before create.
     */
    private void showAlphaDismissDialog(int flag) {
        CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(this);
        if (flag == 28){
            builder.setAnimDuration(500);
        }
        builder.create().show();
        switch (flag) {
            // Shows the connecting text when GlobalVariable.CONNECTION_STATUS is 1, otherwise the
            // not-connected text.
            case 1:
                //连接手环
                builder.setMessage(GlobalVariable.CONNECTION_STATUS == 1 ?
                        StringUtil.getInstance().getStringResources(R.string.YC_Dolen_connecting) : StringUtil.getInstance().getStringResources(R.string.have_not_connect_ble));
                break;
            case 5:
                //手环已经找到
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.has_find_band));
                builder.setImageRes(R.drawable.icon_gou);
                break;
            case 4:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.syncing_in_background));
                break;
            case 2:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.network_disable));
                break;
            case 18:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.no_apps_installed));
                builder.setImageRes(R.drawable.icon_cha);
                break;
            case 32:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.rate_detecting));
                builder.setImageRes(R.drawable.icon_cha);
                break;
            case 33:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.bp_detecting));
                builder.setImageRes(R.drawable.icon_cha);
                break;
            case 31:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.unbundled_success));
                builder.setImageRes(R.drawable.icon_gou);
                break;
            case 28:
                builder.setMessageVisible(false);
                builder.setImageRes(R.drawable.icon_gou);
                break;
            default:
                break;
        }
    }

}

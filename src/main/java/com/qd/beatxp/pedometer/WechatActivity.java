/*
 * Screen that opens CreateQRCodeActivity, gated in three steps. The SPUtil support flag decides at
 * creation whether the button is active. A click then needs both a network connection and a BLE
 * connection, and each failed check shows its own self-closing dialog. onCreate also creates and
 * registers a WeChat IWXAPI instance, and onResume and onPause report the page to Umeng analytics.
 */
package com.qd.beatxp.pedometer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.NetworkUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

/**
 * 微信同步类
 */
public class WechatActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private IWXAPI api;
    private ImageView back;
    private TextView wechat_sport_tip;
    private Button btn_wechat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat);
        mContext = getApplicationContext();
        // api is an instance field, so each new activity instance creates and registers its own
        // IWXAPI.
        if (null == api) {
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            api = WXAPIFactory.createWXAPI(WechatActivity.this, "YOUR_WECHAT_APP_ID", false);
            api.registerApp("YOUR_WECHAT_APP_ID");
        }
        mfindViewByID();
    }

    private void mfindViewByID() {
        back = (ImageView) findViewById(R.id.back);
        btn_wechat = (Button) findViewById(R.id.btn_wechat);

        wechat_sport_tip = (TextView) findViewById(R.id.wechat_sport_tip);

        back.setOnClickListener(this);
        btn_wechat.setOnClickListener(this);

        // This runs after setOnClickListener, which makes a view clickable. setClickable(false)
        // therefore has to come later to disable the button, and the grey background and "under
        // development" tip mark it as inactive.
        if (SPUtil.getInstance().getSupportWechat()) {
            btn_wechat.setClickable(true);
            wechat_sport_tip.setText(StringUtil.getInstance().getStringResources(R.string.wechat_sport_tip));
            btn_wechat.setBackgroundResource(R.drawable.btn_remind_selector);
        } else {
            btn_wechat.setClickable(false);
            wechat_sport_tip.setText(StringUtil.getInstance().getStringResources(R.string.function_is_under_development));
            btn_wechat.setBackgroundResource(R.drawable.gray_button);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_wechat:
                // The network is checked before the BLE connection, so a phone with neither shows
                // only the network dialog (type 3).
                if (NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
                    if (SPUtil.getInstance().getBleConnectStatus()) {
                        startActivity(new Intent(mContext, CreateQRCodeActivity.class));
                    } else {
                        showAlphaDismissDialog(1);
                    }
                } else {
                    showAlphaDismissDialog(3);
                }

                break;
        }
    }

    /**
     * Shows a self-closing dialog, then sets its message by type. Type 1 says "connecting" when
     * GlobalVariable.CONNECTION_STATUS is 1 and "not connected" otherwise; type 3 reports that the
     * network is unavailable.
     */
    private void showAlphaDismissDialog(int type) {
        CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(this);
        builder.create().show();
        switch (type) {
            case 1:// 连接状态
                builder.setMessage(GlobalVariable.CONNECTION_STATUS == 1 ? StringUtil.getInstance().getStringResources(R.string.YC_Dolen_connecting) : StringUtil.getInstance().getStringResources(R.string.have_not_connect_ble));
                break;
            case 3:// 网络状态
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.network_disable));
                break;
            case 4:// 后台同步
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.syncing_in_background));
                break;
            case 18:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.please_install) + " " + StringUtil.getInstance().getStringResources(R.string.wechat));
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name "EX" must match the one passed to onPageStart in onResume, so that the
        // start and end pair up as one page visit.
        MobclickAgent.onPageEnd("EX");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("EX");
        MobclickAgent.onResume(this);
    }
}

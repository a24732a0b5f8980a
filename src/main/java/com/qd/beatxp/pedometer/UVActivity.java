/*
 * Shows the UV index last stored from the band and lets the user ask the band for a new reading.
 * onCreate registers a receiver for the UV update action, binds the views and renders the stored
 * value. The refresh button behaves in one of three ways. When connected and sync clicks are
 * enabled, it sends a test-UV command. When connected but sync clicks are disabled, it queues
 * command index 24 with SyncParameterUtils. When not connected, it shows a connection dialog. When
 * the update broadcast arrives, the screen is redrawn from SPUtil and a success dialog appears.
 * onDestroy unregisters the receiver.
 */
package com.qd.beatxp.pedometer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.umeng.analytics.MobclickAgent;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

public class UVActivity extends BaseActivity implements View.OnClickListener {

    private ImageView setting_back;
    private TextView update_uv;
    private Context mContext;
    private TextView uv_value, uv_status, uv_current_level_description;
    private ImageView uv_glasses_protective, uv_hat_protective, uv_umbrella_protective, uv_clothes_protective, uv_house_protective, uv_ring;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uv);
        // WriteCommandToBLE and SyncParameterUtils are given this application context rather than
        // the activity.
        mContext = getApplicationContext();
        // Registering before the views are bound is fine because broadcasts reach onReceive on the
        // main thread, which cannot happen until onCreate returns.
        mRegisterReceiver();
        mfindViewById();
    }

    private void mfindViewById() {
        update_uv = (TextView) findViewById(R.id.update_uv);
        uv_value = (TextView) findViewById(R.id.uv_value);
        uv_status = (TextView) findViewById(R.id.uv_status);
        uv_glasses_protective = (ImageView) findViewById(R.id.uv_glasses_protective);
        uv_hat_protective = (ImageView) findViewById(R.id.uv_hat_protective);
        uv_umbrella_protective = (ImageView) findViewById(R.id.uv_umbrella_protective);
        uv_clothes_protective = (ImageView) findViewById(R.id.uv_clothes_protective);
        uv_house_protective = (ImageView) findViewById(R.id.uv_house_protective);
        uv_ring = (ImageView) findViewById(R.id.uv_ring);
        setting_back = (ImageView) findViewById(R.id.setting_back);
        setting_back.setOnClickListener(this);
        update_uv.setOnClickListener(this);
        uv_current_level_description = (TextView) findViewById(R.id.uv_current_level_description);
        // Runs last because updateUV writes to every view field looked up above.
        updateUV();
    }

    /**
     * Maps the stored integer to five bands: 0–2 low, 3–4 middle, 5–6 high, 7–9 higher, and 10 or
     * more highest. Each band sets the status, level text and description, marks a growing set of
     * protective icons, and picks a ring image for the exact value. Values of 12 and above share
     * the last ring. Example: uv = 5 fails uv <= 2 and uv <= 4, enters the 4 < uv <= 6 branch,
     * selects glasses, hat and clothes, and uv < 6 picks uv_ring_05.
     */
    private void updateUV() {
        int uv = SPUtil.getInstance().getBleUvValue();
        if (uv <= 2) {
            uv_status.setText(getStringResource(R.string.uv_low_status));//<=2
            uv_value.setText(StringUtil.getInstance().getStringResources(R.string.uv_level_01));
            uv_current_level_description.setText(StringUtil.getInstance().getStringResources(R.string.uv_low_description));
            // Negative values also land in this band and show uv_ring_0.
            if (uv < 1) {
                uv_ring.setImageResource(R.drawable.uv_ring_0);//uv=0
            } else if (uv < 2) {
                uv_ring.setImageResource(R.drawable.uv_ring_01);//uv=1
            } else if (uv < 3) {
                uv_ring.setImageResource(R.drawable.uv_ring_02);//uv=2
            }
        } else if (uv > 2 && uv <= 4) {
            uv_status.setText(getStringResource(R.string.uv_middle_status));//<=4
            uv_value.setText(StringUtil.getInstance().getStringResources(R.string.uv_level_02));
            uv_current_level_description.setText(StringUtil.getInstance().getStringResources(R.string.uv_middle_description));
            uv_glasses_protective.setImageResource(R.drawable.uv_glasses_selected);
            uv_hat_protective.setImageResource(R.drawable.uv_hat_selected);
            if (uv < 4) { // =3
                uv_ring.setImageResource(R.drawable.uv_ring_03);
            } else if (uv < 5) { // =4
                uv_ring.setImageResource(R.drawable.uv_ring_04);
            }
        } else if (uv > 4 && uv <= 6) {//<=6
            uv_status.setText(getStringResource(R.string.uv_hight_status));
            uv_value.setText(StringUtil.getInstance().getStringResources(R.string.uv_level_03));
            uv_current_level_description.setText(StringUtil.getInstance().getStringResources(R.string.uv_hight_description));
            uv_glasses_protective.setImageResource(R.drawable.uv_glasses_selected);
            uv_hat_protective.setImageResource(R.drawable.uv_hat_selected);
            uv_clothes_protective.setImageResource(R.drawable.uv_clothes_selected);
            if (uv < 6) { // =5
                uv_ring.setImageResource(R.drawable.uv_ring_05);
            } else if (uv < 7) { // =6
                uv_ring.setImageResource(R.drawable.uv_ring_06);
            }
        } else if (uv > 6 && uv <= 9) {//<=9
            uv_status.setText(getStringResource(R.string.uv_highter_status));
            uv_value.setText(StringUtil.getInstance().getStringResources(R.string.uv_level_04));
            uv_current_level_description.setText(StringUtil.getInstance().getStringResources(R.string.uv_highter_description));
            uv_glasses_protective.setImageResource(R.drawable.uv_glasses_selected);
            uv_hat_protective.setImageResource(R.drawable.uv_hat_selected);
            uv_clothes_protective.setImageResource(R.drawable.uv_clothes_selected);
            uv_umbrella_protective.setImageResource(R.drawable.uv_umbrella_selected);

            if (uv < 8) {//=7
                uv_ring.setImageResource(R.drawable.uv_ring_07);
            } else if (uv < 9) { // =8
                uv_ring.setImageResource(R.drawable.uv_ring_08);
            } else if (uv < 10) { // =9
                uv_ring.setImageResource(R.drawable.uv_ring_09);
            }
        } else if (uv > 9) {
            uv_status.setText(getStringResource(R.string.uv_hightest_status));
            uv_value.setText(StringUtil.getInstance().getStringResources(R.string.uv_level_05));
            uv_current_level_description.setText(StringUtil.getInstance().getStringResources(R.string.uv_hightest_description));
            uv_glasses_protective.setImageResource(R.drawable.uv_glasses_selected);
            uv_hat_protective.setImageResource(R.drawable.uv_hat_selected);
            uv_umbrella_protective.setImageResource(R.drawable.uv_umbrella_selected);
            uv_clothes_protective.setImageResource(R.drawable.uv_clothes_selected);
            uv_house_protective.setImageResource(R.drawable.uv_house_selected);

            if (uv < 11) {//=10
                uv_ring.setImageResource(R.drawable.uv_ring_10);
            } else if (uv < 12) { // =11
                uv_ring.setImageResource(R.drawable.uv_ring_11);
            } else { // >=12
                uv_ring.setImageResource(R.drawable.uv_ring_12);
            }
        }
    }

    /**
     * Shorthand for the StringUtil lookup, used for the status texts.
     */
    private String getStringResource(int id) {
        return StringUtil.getInstance().getStringResources(id);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page end and pause here pair with the page start and resume in onResume under the
        // same page name.
        MobclickAgent.onPageEnd("FH");//统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FH");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onCreate, so it only lives as long as this activity.
        unregisterReceiver(mBroadcastReceiver);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_back:
                finish();
                break;
            case R.id.update_uv:
                if (SPUtil.getInstance().getBleConnectStatus()) {
                    // When this flag is false, the UV test is queued as command index 24 instead
                    // of being written now.
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        WriteCommandToBLE.getInstance(mContext).sendKeyToTestUV();
                    } else {
                        SyncParameterUtils.getInstance(mContext).addCommandIndex(24);
                    }
                } else {
                    // Status 1 picks its text from GlobalVariable.CONNECTION_STATUS: 1 shows the
                    // connecting message, and any other value shows the not-connected message.
                    showAlphaDismissDialog(1);
                }
                break;
        }
    }

    /**
     * Builds an auto-dismissing dialog and sets its message by status code. Code 22 also sets a
     * check-mark image. Codes other than 1, 4, 5 and 22 leave the builder unchanged.
     */
    private void showAlphaDismissDialog(int status) {
        CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(this);
        builder.create().show();
        switch (status) {
            case 4://同步提示
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.syncing_in_background));
                break;
            case 1:
                builder.setMessage(GlobalVariable.CONNECTION_STATUS == 1 ? StringUtil.getInstance().getStringResources(R.string.YC_Dolen_connecting) : StringUtil.getInstance().getStringResources(R.string.have_not_connect_ble));
                break;
            case 5://检查心率
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.rate_detecting));
                break;
            case 22:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.update_uv_successful));
                builder.setImageRes(R.drawable.icon_gou);
                break;
        }
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter holds only this action, so the check matches every delivery made through
            // that registration.
            if (intent.getAction().equals(ACTION_UPDATE_UV_VALUE)) {
                updateUV();
                // The screen is redrawn from SPUtil before the success dialog shows, so the dialog
                // appears over the new value.
                showAlphaDismissDialog(22);//成功测试并同步数据
            }
        }
    };

    /**
     * The action string must match the sender's exactly, because the IntentFilter matches on it.
     */
    private final static String ACTION_UPDATE_UV_VALUE = "update_uv_value_action_dizo";

    private void mRegisterReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_UPDATE_UV_VALUE);
        registerReceiver(mBroadcastReceiver, filter);
    }
}

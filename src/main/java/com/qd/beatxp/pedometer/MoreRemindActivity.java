/*
 * Menu screen for reminder settings: three rows open the do-not-disturb, sit-reminder and
 * alarm-clock screens. The alarm row opens its screen only when SPUtil reports a Bluetooth
 * connection; otherwise showAlphaDismissDialog(1) shows a short message. showAlphaDismissDialog
 * chooses the text and icon of a CustomAutoQuitDialog from an int code, and this screen only ever
 * passes 1.
 */
package com.qd.beatxp.pedometer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.qd.beatxp.pedometer.alarm.AlarmClockActivity;
import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

/**
 * Desc   更多提醒
 */
public class MoreRemindActivity extends BaseActivity implements View.OnClickListener {


    private Context mContext;
    private RelativeLayout sitting_remind_period;
    private ImageView back;
    private RelativeLayout settings_do_not_disturb;
    private RelativeLayout rl_smart_alarm_clock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_remind);
        // The application context is used to build the intents for the three settings screens.
        mContext = getApplicationContext();
        init();
    }



    private void init() {
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        settings_do_not_disturb = (RelativeLayout) findViewById(R.id.settings_do_not_disturb);
        sitting_remind_period = (RelativeLayout) findViewById(R.id.sitting_remind_period);
        rl_smart_alarm_clock = (RelativeLayout) findViewById(R.id.rl_smart_alarm_clock);

        settings_do_not_disturb.setOnClickListener(this);
        sitting_remind_period.setOnClickListener(this);
        rl_smart_alarm_clock.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read on every click, before the switch, although only the alarm row uses it.
        boolean isConnectionBLE = SPUtil.getInstance().getBleConnectStatus(); // 是否是蓝牙连接
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.settings_do_not_disturb:
                startActivity(new Intent(mContext, DoNotDisturbActivity.class));
                break;
            case R.id.sitting_remind_period:
                startActivity(new Intent(mContext, SitReminderActivity.class));
                break;
            case R.id.rl_smart_alarm_clock:
                // The alarm screen opens only when a connection is recorded; otherwise the user
                // sees the connection message instead.
                if (isConnectionBLE) {
                    startActivity(new Intent(mContext, AlarmClockActivity.class));
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            default:
                break;
        }
    }


    /**
     * The what code chooses the message and icon; codes without a case below get no message or
     * icon from this method.
     */
    private void showAlphaDismissDialog(final int what) {
        CustomAutoQuitDialog.Builder autoDismishLoadingDialog = new CustomAutoQuitDialog.Builder(this);
        // Only code 28 gets a 500 animation duration; every other code keeps the builder's
        // default.
        if (what == 28) {
            autoDismishLoadingDialog.setAnimDuration(500);
        }
        // The dialog is created and shown first; the switch below sets its message and image on
        // the same builder afterwards.
        autoDismishLoadingDialog.create().show();

        switch (what) {
            case 1:
                // A CONNECTION_STATUS of 1 selects the YC_Dolen_connecting string; any other value
                // selects have_not_connect_ble.
                if (GlobalVariable.CONNECTION_STATUS == 1) {// 正在连接手环
                    autoDismishLoadingDialog.setMessage(StringUtil.getInstance().getStringResources(R.string.YC_Dolen_connecting));
                } else { // 没有连接
                    autoDismishLoadingDialog.setMessage(StringUtil.getInstance().getStringResources(R.string.have_not_connect_ble));
                }
                break;
            case 2:
                autoDismishLoadingDialog.setMessage(StringUtil.getInstance().getStringResources(R.string.network_disable));
                break;
            case 4:
                autoDismishLoadingDialog.setMessage(StringUtil.getInstance().getStringResources(R.string.syncing_in_background));
                break;
            case 5:
                // Code 5 pairs the has_find_band text with the icon_gou image.
                autoDismishLoadingDialog.setMessage(StringUtil.getInstance().getStringResources(R.string.has_find_band));
                autoDismishLoadingDialog.setImageRes(R.drawable.icon_gou);
                break;
            case 28:
                // Code 28 hides the message and shows only the icon_gou image.
                autoDismishLoadingDialog.setMessageVisible(false);
                autoDismishLoadingDialog.setImageRes(R.drawable.icon_gou);
                break;
            default:
                break;
        }

    }

}

/*
 * Screen for the sit reminder switch and its start and end times, with the times kept in SPUtil
 * rather than in fields. Turning the switch on writes a default window of 8:00 to 21:00 when
 * GetFunctionList reports support; turning it off writes 0:00 to 23:59, and on opening, that
 * full-day window is read as off. The time dialogs write the chosen hour and minute straight to
 * SPUtil, and each change posts INIT_UI_MSG so mHandler re-reads the times into the labels. Edits
 * require the BLE connection flag in SPUtil, and time_set makes the back button return RESULT_OK
 * with return_time true.
 */
package com.qd.beatxp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.customview.TimeSetDialog;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.info.TimeSetInfo;
import com.yc.pedometer.log.LogHome;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

public class BeatTimeQuantum extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout rl_start_time,rl_end_time;
    private TextView tv_start_timeq,tv_end_timeq;
    private CheckBox sitting_remind_switch_quantum;
    private ImageView setting_back;
    private Context mContext;
    private WriteCommandToBLE mWriteCommand;
    /**
     * Set by every write to the stored times, including iniDefault; read only by the back button
     * to decide whether to return a result.
     */
    private boolean time_set=false;// 值已改变
    /**
     * Starts true and is cleared by iniSwitch only when the stored window is exactly 0:00 to
     * 23:59; each switch tap while connected toggles it.
     */
    private boolean sitting_remind = true; //久坐提醒开关
    private SPUtil mSPUtil;
    /**
     * The only message code mHandler handles; it makes the handler call initView.
     */
    private final int INIT_UI_MSG=4;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_quantum);

        mSPUtil = SPUtil.getInstance();
        mContext = this.getApplicationContext();
        mWriteCommand = WriteCommandToBLE.getInstance(mContext);

        tv_start_timeq = (TextView) findViewById(R.id.tv_start_timeq);
        tv_end_timeq = (TextView) findViewById(R.id.tv_end_timeq);

        sitting_remind_switch_quantum =(CheckBox)findViewById(R.id.sitting_remind_switch_quantum);
        rl_start_time=(RelativeLayout)findViewById(R.id.rl_start_timeq);
        rl_end_time=(RelativeLayout)findViewById(R.id.rl_end_timeq);
        setting_back = (ImageView) findViewById(R.id.setting_back);

        //监听
        sitting_remind_switch_quantum.setOnClickListener(this);
        rl_start_time.setOnClickListener(this);
        rl_end_time.setOnClickListener(this);
        setting_back.setOnClickListener(this);

        //设置默认值
        iniSwitch();
    }


    @Override
    public void onClick(View view) {

        // 设备的连接状态
        boolean isConnection = SPUtil.getInstance().getBleConnectStatus();

        // The connection state is read once per tap from SPUtil; every branch except back shows
        // dialog 1 instead of acting when it is false.
        switch (view.getId()){

            //久坐提醒开关
            case R.id.sitting_remind_switch_quantum:

                if (isConnection) {
                    // The flag flips and setFocus applies the new state, which also rewrites the
                    // stored window through iniDefault. Dialog 28 then confirms; on an unsupported
                    // device, setFocus(true) has already shown dialog 1 as well.
                    if (sitting_remind) {
                        sitting_remind = false;
                        setFocus(false);
                    } else {
                        sitting_remind = true;
                        setFocus(true);
                    }
                    time_set = true;
                    mHandler.sendEmptyMessage(INIT_UI_MSG);
                    showAlphaDismissDialog(28);
                } else {
                    showAlphaDismissDialog(1);
                }

            break;

            //开始时间
            case  R.id.rl_start_timeq:

                if (isConnection) {
                    int start_hour = SPUtil.getInstance().getSitReminderFromHour();// 小时
                    int start_minute = SPUtil.getInstance().getSitReminderFromMinute();// 分钟
                    // The dialog opens at the stored start time, and the true argument makes its
                    // confirm handler write the start fields.
                    showTimeSetDialog(new TimeSetInfo(start_hour, start_minute), true);
                } else {
                    showAlphaDismissDialog(1);
                }
            break;

            //结束时间
            case  R.id.rl_end_timeq:
                if (isConnection) {
                    int end_hour = SPUtil.getInstance().getSitReminderToHour();// 小时
                    int end_minute = SPUtil.getInstance().getSitReminderToMinute();// 分钟
                    // Same as above for the end time; false routes the confirm handler to the end
                    // fields.
                    showTimeSetDialog(new TimeSetInfo(end_hour, end_minute), false);
                } else {
                    showAlphaDismissDialog(1);
                }
            break;

            //返回键
            case  R.id.setting_back:
                // RESULT_OK and the return_time extra are set only if something was written;
                // otherwise the activity finishes with the default RESULT_CANCELED.
                if (time_set) {
                    //传递出去
                    Intent intent = new Intent();
                    intent.putExtra("return_time", true);
                    this.setResult(Activity.RESULT_OK, intent);
                }
                finish();
            break;

        }
    }


    /**
     * 初始化UI
     */
    private void initView() {

        // Hours are printed as stored and minutes are padded to two digits: hour 8 and minute 5
        // give "8:05", and hour 21 and minute 0 give "21:00".
        int sitting_from_hours =  SPUtil.getInstance().getSitReminderFromHour();
        int sitting_from_minute = SPUtil.getInstance().getSitReminderFromMinute();
        int sitting_to_hours = SPUtil.getInstance().getSitReminderToHour();
        int sitting_to_minute = SPUtil.getInstance().getSitReminderToMinute();

        String str_from_time = sitting_from_hours + ":";
        str_from_time += sitting_from_minute < 10 ? "0" + sitting_from_minute : "" + sitting_from_minute;
        tv_start_timeq.setText(str_from_time);

        String str_to_time = sitting_to_hours + ":";
        str_to_time += sitting_to_minute < 10 ? "0" + sitting_to_minute : "" + sitting_to_minute;
        tv_end_timeq.setText(str_to_time);
    }

    //从本地配置中读取已保存的时间
    private void iniSwitch(){
        // Only the exact window 0:00 to 23:59 counts as off; any other window leaves
        // sitting_remind true and just shows the times.
        int start_hour = SPUtil.getInstance().getSitReminderFromHour();// 小时
        int start_minute = SPUtil.getInstance().getSitReminderFromMinute();// 分钟
        int end_hour = SPUtil.getInstance().getSitReminderToHour();// 小时
        int end_minute = SPUtil.getInstance().getSitReminderToMinute();// 分钟


        //默认值全天候
        if (start_hour==0 && start_minute==0 && end_hour==23 && end_minute==59) {
            // setFocus(false) hides the time rows and, through iniDefault(false), rewrites the
            // same full-day values and sets time_set. In this case the back button returns
            // RESULT_OK even with no user change.
            setFocus(false);
            sitting_remind = false;
        } else {
            initView();
        }
    }

    //默认时间设置
    private void iniDefault(boolean b){
        //不论是否开关，都要把默认时间再次设置
        if (b){
            // On writes 8:00 to 21:00. Off writes 0:00 to 23:59, the exact window iniSwitch treats
            // as off, so both methods must use the same off values.
            SPUtil.getInstance().setSitReminderFromHour(8);// 开始时间-小时
            SPUtil.getInstance().setSitReminderFromMinute(0);// 开始时间-分钟
            SPUtil.getInstance().setSitReminderToHour(21);// 结束时间-小时
            SPUtil.getInstance().setSitReminderToMinute(0);// 结束时间-分钟
        }else {
            SPUtil.getInstance().setSitReminderFromHour(0);// 开始时间-小时
            SPUtil.getInstance().setSitReminderFromMinute(0);// 开始时间-分钟
            SPUtil.getInstance().setSitReminderToHour(23);// 结束时间-小时
            SPUtil.getInstance().setSitReminderToMinute(59);// 结束时间-分钟
        }
        // The message is handled after the current call returns, so the labels refresh from the
        // values just written.
        mHandler.sendEmptyMessage(INIT_UI_MSG);
        time_set=true;
    }

    /**
     * 根据久坐提醒是否开启,显示对应的UI
     */
    private void setFocus(boolean hasFocus) {
        if (hasFocus) {
            sitting_remind_switch_quantum.setBackgroundResource(R.drawable.switch_on);
            // isSupportFunction_Second(16) decides whether the time rows are offered. Without that
            // support, the rows are hidden, dialog 1 is shown, and this branch writes nothing to
            // SPUtil.
            if (GetFunctionList.isSupportFunction_Second(16)){
                rl_start_time.setVisibility(View.VISIBLE);
                rl_end_time.setVisibility(View.VISIBLE);
                iniDefault(true);
                // iniDefault has already posted INIT_UI_MSG, so this second post repeats the same
                // refresh.
                mHandler.sendEmptyMessage(INIT_UI_MSG);
            }else {
                //设备不支持时间段设置
                rl_start_time.setVisibility(View.GONE);
                rl_end_time.setVisibility(View.GONE);
                showAlphaDismissDialog(1);
            }

        } else {
            sitting_remind_switch_quantum.setBackgroundResource(R.drawable.switch_off);
            rl_start_time.setVisibility(View.GONE);
            rl_end_time.setVisibility(View.GONE);
            iniDefault(false);
        }
    }

    //弹出框
    private void showAlphaDismissDialog(int num) {
        CustomAutoQuitDialog.Builder builder;
        builder = new CustomAutoQuitDialog.Builder(this);
        // Dialog 28 gets a 500 ms animation duration, set before create. The message and image for
        // each case are set on the builder after the dialog has been shown.
        if (num == 28) {
            builder.setAnimDuration(500);
        }
        builder.create().show();
        switch (num) {
            case 1:
                // The text depends on GlobalVariable.CONNECTION_STATUS: 1 gives the connecting
                // message, and any other value gives the not-connected message.
                builder.setMessage((GlobalVariable.CONNECTION_STATUS == 1) ?
                        StringUtil.getInstance().getStringResources(R.string.YC_Dolen_connecting) :
                        StringUtil.getInstance().getStringResources(R.string.have_not_connect_ble));
                break;
            case 4:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.syncing_in_background));
                break;
            case 5:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.setting_successful));
                builder.setImageRes(R.drawable.icon_gou);
                break;
            case 21:
                builder.setMessage(StringUtil.getInstance().getStringResources(R.string.rate_detecting));
                break;
            case 28:
                builder.setMessageVisible(false);
                builder.setImageRes(R.drawable.icon_gou);
                break;
            default:
                break;
        }
    }

    /**
     * 时间 选择对话框(isFrom：是否是开始时间)
     */
    private void showTimeSetDialog(final TimeSetInfo info, final boolean isFrom) {
        // Confirm reads the wheel value with saveData, dismisses, and writes the value to the
        // start or end fields chosen by isFrom. It then refreshes the labels and marks time_set;
        // cancel only dismisses and leaves storage unchanged.
        final TimeSetDialog.Builder builder = new TimeSetDialog.Builder(this);
        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This local info shadows the parameter and holds the user's choice, not the
                // starting value.
                TimeSetInfo info = builder.saveData();
                dialog.dismiss();
                if (isFrom) {
                    SPUtil.getInstance().setSitReminderFromHour(info.getHour());
                    SPUtil.getInstance().setSitReminderFromMinute(info.getMinute());
                    LogHome.i("开始时间" + info.getHour() + "：" + info.getMinute()+"\tisFrom:"+isFrom+"\twhich:"+which);
                } else {
                    LogHome.i("结束时间" + info.getHour() + "：" + info.getMinute());
                    SPUtil.getInstance().setSitReminderToHour(info.getHour());
                    SPUtil.getInstance().setSitReminderToMinute(info.getMinute());
                }
                mHandler.sendEmptyMessage(INIT_UI_MSG);
                time_set=true;
            }
        });
        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
        // The wheel is set up after show, with the title chosen by isFrom and the passed info as
        // its starting time.
        builder.initWheelWiew((isFrom) ?
                StringUtil.getInstance().getStringResources(R.string.remind_start_time) :
                StringUtil.getInstance().getStringResources(R.string.remind_end_time), info);
    }

    /**
     * 刷新ui
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The no-argument Handler binds to the Looper of the thread constructing the activity,
            // normally the main thread, so initView can touch views here.
            switch (msg.what) {
                case INIT_UI_MSG:
                    initView();
                    break;
            }
        }
    };
}

/*
 * Shows and edits a drinking-water reminder window stored in SPUtil, where a window of 0:00 to
 * 23:59 is treated as the reminder being off. onClick handles the switch and the two time rows.
 * Start and end times go through a TimeSetDialog, whose confirm handler saves a time only if the
 * start stays no later than the end. Every change posts INIT_UI_MSG to mHandler, which runs
 * initView to redraw both times from SPUtil, so the text views only mirror the stored values.
 * Edits are refused with a short auto-closing dialog while getBleConnectStatus() is false.
 */
package com.qd.beatxp.activity;

import android.content.Context;
import android.content.DialogInterface;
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
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.info.TimeSetInfo;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

public class BeatDrinkWaterReminderAgActivity extends AppCompatActivity implements View.OnClickListener {
    private SPUtil mSPUtil;
    private ImageView iv_drink_water_back_ag;
    private CheckBox drinking_remind_switch_ag;
    private RelativeLayout rl_start_time_ag;
    private RelativeLayout rl_end_time_ag;
    private TextView tv_start_time_ag;
    private TextView tv_end_time_ag;
    private Context mContext;
    private WriteCommandToBLE mWriteCommand;
    /**
     * This is the only message code mHandler reacts to, and each send leads to one initView
     * refresh.
     */
    final private int INIT_UI_MSG =  4;//初始化UI
	/**
	 * Binds the views and click listeners, so it must run after setContentView. It also sets
	 * mSPUtil, which iniDefault reads next, and posts a first refresh of the time texts.
	 */
	private void  init(){

        iv_drink_water_back_ag=(ImageView)findViewById(R.id.iv_drink_water_back_ag);
        drinking_remind_switch_ag=(CheckBox) findViewById(R.id.drinking_remind_switch_ag);
        rl_start_time_ag=(RelativeLayout)findViewById(R.id.rl_start_time_ag);
        rl_end_time_ag=(RelativeLayout)findViewById(R.id.rl_end_time_ag);
        tv_start_time_ag=(TextView)findViewById(R.id.tv_start_time_ag);
        tv_end_time_ag=(TextView)findViewById(R.id.tv_end_time_ag);
        iv_drink_water_back_ag.setOnClickListener(this);
        drinking_remind_switch_ag.setOnClickListener(this);
        rl_start_time_ag.setOnClickListener(this);
        rl_end_time_ag.setOnClickListener(this);
        mSPUtil = SPUtil.getInstance();
        mContext=getApplicationContext();
		mWriteCommand = WriteCommandToBLE.getInstance(mContext);
		mHandler.sendEmptyMessage(INIT_UI_MSG);
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drink_water_reminder_ag);
		init();
        // Runs after init because it needs mSPUtil and the switch and row views to be set.
        iniDefault();
    }

	/**
	 * The switch shows as on only when the stored switch flag is set and the window is not the
	 * full-day range. For example, flag true with 8:00–21:00 shows the rows, while flag true with
	 * 0:00–23:59 hides them.
	 */
	private void iniDefault() {
		boolean isDrinkWaterRemindSwitch = mSPUtil.getDrinkWaterRemindSwitch();
		setFocus(isDrinkWaterRemindSwitch);
		if(isDrinkWaterRemindSwitch){
			if(SPUtil.getInstance().getDrinkWaterReminderFromHour() == 0
					&& SPUtil.getInstance().getDrinkWaterReminderFromMinute() == 0
					&& SPUtil.getInstance().getDrinkWaterReminderToHour() == 23
					&& SPUtil.getInstance().getDrinkWaterReminderToMinute() == 59){
				setFocus(false);
			}
		}
		mHandler.sendEmptyMessage(INIT_UI_MSG);
	}

	@Override
    public void onClick(View view) {
        // Read once per click from SPUtil, and every edit path below depends on it.
        boolean isConnect = SPUtil.getInstance().getBleConnectStatus();
        switch (view.getId()) {
            case R.id.drinking_remind_switch_ag:
                boolean isOpen = true;
                // A stored full-day window means the reminder is currently off, so isOpen records
                // the state before the click and the switch is drawn in the opposite state.
                if(SPUtil.getInstance().getDrinkWaterReminderFromHour() == 0
                        && SPUtil.getInstance().getDrinkWaterReminderFromMinute() == 0
                        && SPUtil.getInstance().getDrinkWaterReminderToHour() == 23
                        && SPUtil.getInstance().getDrinkWaterReminderToMinute() == 59){
                    isOpen = false;
                }
                // The switch is redrawn before the connection check, so its look changes even on
                // the path that stores nothing.
                setFocus(!isOpen);
                if(isConnect){
                    // Turning off writes 0:00–23:59, and turning on writes the default 8:00–21:00.
                    // The switch flag that iniDefault reads is not written here.
                    if(isOpen){
                        SPUtil.getInstance().setDrinkWaterReminderFromHour(0);
                        SPUtil.getInstance().setDrinkWaterReminderFromMinute(0);
                        SPUtil.getInstance().setDrinkWaterReminderToHour(23);
                        SPUtil.getInstance().setDrinkWaterReminderToMinute(59);
                    }else{
                        SPUtil.getInstance().setDrinkWaterReminderFromHour(8);
                        SPUtil.getInstance().setDrinkWaterReminderFromMinute(0);
                        SPUtil.getInstance().setDrinkWaterReminderToHour(21);
                        SPUtil.getInstance().setDrinkWaterReminderToMinute(0);
                    }
                    // Tells the caller of this activity that the reminder settings changed.
                    setResult(RESULT_OK);
                }else{
                    // Status 1 selects either the connecting message or the not-connected message.
                    showAlphaDismissDialog(1);
                }
                mHandler.sendEmptyMessage(INIT_UI_MSG);
                break;
            case R.id.rl_start_time_ag:
                if(isConnect){
                    // The dialog opens at the stored start time, and the end-time row below does
                    // the same with the stored end time.
                    int startHour = SPUtil.getInstance().getDrinkWaterReminderFromHour();
                    int startMinute = SPUtil.getInstance().getDrinkWaterReminderFromMinute();
                    TimeSetInfo mTimeSetInfo = new TimeSetInfo(startHour, startMinute);
                    showTimeSetDialog(mTimeSetInfo, true);
                }else{
                    showAlphaDismissDialog(1);
                }
                mHandler.sendEmptyMessage(INIT_UI_MSG);
                break;
            case R.id.rl_end_time_ag:
                if(isConnect) {
                    int endHour = SPUtil.getInstance().getDrinkWaterReminderToHour();
                    int endMinute = SPUtil.getInstance().getDrinkWaterReminderToMinute();
                    TimeSetInfo mTimeSetInfo = new TimeSetInfo(endHour, endMinute);
                    showTimeSetDialog(mTimeSetInfo, false);
                }else{
                    showAlphaDismissDialog(1);
                }
                mHandler.sendEmptyMessage(INIT_UI_MSG);
                break;
            case R.id.iv_drink_water_back_ag:
                //返回
                finish();
                break;
        }
    }

	/**
	 * 设置开关状态
	 */
	private void setFocus(boolean isFocus){
		// Showing the rows also posts a refresh so they carry current text, while hiding them
		// posts nothing.
		if(isFocus){
			drinking_remind_switch_ag.setBackgroundResource(R.drawable.switch_on);
			rl_start_time_ag.setVisibility(View.VISIBLE);
			rl_end_time_ag.setVisibility(View.VISIBLE);
			mHandler.sendEmptyMessage(INIT_UI_MSG);
		}else{
			drinking_remind_switch_ag.setBackgroundResource(R.drawable.switch_off);
			rl_start_time_ag.setVisibility(View.GONE);
			rl_end_time_ag.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 提醒开始和结束的时间选择
	 * @param info
	 */
	private void showTimeSetDialog(TimeSetInfo info, final boolean isStart) {
		final TimeSetDialog.Builder builder = new TimeSetDialog.Builder(this);
		builder.setConfirmButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The dialog is dismissed before the checks below, so a rejected choice is dropped
				// without any message.
				TimeSetInfo mTimeSetInfo = builder.saveData();
				dialog.dismiss();
				if(isStart){
					int endHour = SPUtil.getInstance().getDrinkWaterReminderToHour();
					int endMinute = SPUtil.getInstance().getDrinkWaterReminderToMinute();
					// Rejects a start later than the stored end by comparing hours first and
					// minutes only on equal hours. With an end of 21:00, a start of 21:30 is
					// dropped, while 21:00 and 20:45 are kept.
					if(mTimeSetInfo.getHour() > endHour){
						return;
					}
					if(mTimeSetInfo.getHour() == endHour){
						if(mTimeSetInfo.getMinute() > endMinute){
							return;
						}
					}
					SPUtil.getInstance().setDrinkWaterReminderFromHour(mTimeSetInfo.getHour());
					SPUtil.getInstance().setDrinkWaterReminderFromMinute(mTimeSetInfo.getMinute());
				}else{
					int startHour = SPUtil.getInstance().getDrinkWaterReminderFromHour();
					int startMinute = SPUtil.getInstance().getDrinkWaterReminderFromMinute();
					// This mirrors the start check: an end earlier than the stored start is
					// dropped, and equal times are accepted.
					if(mTimeSetInfo.getHour() < startHour){
						return;
					}
					if(mTimeSetInfo.getHour() == startHour){
						if(mTimeSetInfo.getMinute() < startMinute){
							return;
						}
					}
					SPUtil.getInstance().setDrinkWaterReminderToHour(mTimeSetInfo.getHour());
					SPUtil.getInstance().setDrinkWaterReminderToMinute(mTimeSetInfo.getMinute());
				}
				// Reached only when a time was saved, so the caller learns of a change and the
				// texts are redrawn.
				setResult(RESULT_OK);
				mHandler.sendEmptyMessage(INIT_UI_MSG);
			}
		});
		builder.setCancelButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
		String title = "";
		if(isStart){
			title = StringUtil.getInstance().getStringResources(R.string.remind_start_time);
		}else{
			title = StringUtil.getInstance().getStringResources(R.string.remind_end_time);
		}
		// Fills the wheels with the title and initial time after the dialog has been shown.
		builder.initWheelWiew(title, info);
	}

	private void showAlphaDismissDialog(int status) {
        CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(this);
        // Status 28 shortens the animation to 500 and shows only the check icon. This activity
        // passes only status 1.
        if(status == 28){
            builder.setAnimDuration(500);
        }
        CustomAutoQuitDialog mAlphaDialog = builder.create();
        mAlphaDialog.show();
        switch (status){
            case 1:
                String message = "";
                // Picks the connecting text when GlobalVariable.CONNECTION_STATUS equals 1, and
                // the not-connected text otherwise.
                if (GlobalVariable.CONNECTION_STATUS == 1) {
                    message = StringUtil.getInstance().getStringResources(R.string.YC_Dolen_connecting);
                } else {
                    message = StringUtil.getInstance().getStringResources(R.string.have_not_connect_ble);
                }
                // In every case the message or image is set on the builder after show() has been
                // called.
                builder.setMessage(message);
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
	 * Created with the thread's default looper while the activity is built, so refreshes run after
	 * the current click or dialog callback returns. Other message codes are ignored.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			super.handleMessage(msg);
			if(msg.what == INIT_UI_MSG){
				initView();
			}
		}
	};

	/**
	 * 初始化界面
	 */
	private void initView(){
		// Reads all four values fresh, so the text always matches SPUtil whichever path changed
		// them.
		int startHour = SPUtil.getInstance().getDrinkWaterReminderFromHour();
		int startMinute = SPUtil.getInstance().getDrinkWaterReminderFromMinute();
		int endHour = SPUtil.getInstance().getDrinkWaterReminderToHour();
		int endMinute = SPUtil.getInstance().getDrinkWaterReminderToMinute();
		// Hours are not padded, and minutes below 10 get a leading zero, so a stored 8 and 5 shows
		// as 8:05 and 21 and 0 shows as 21:00.
		String startHourStr = startHour + "";
		String startMinuteStr = startMinute>=10?""+startMinute:"0"+startMinute;
		String endHourStr =  endHour + "";
		String endMinuteStr = endMinute>=10?""+endMinute:"0"+endMinute;
		tv_start_time_ag.setText(startHourStr + ":" + startMinuteStr);
		tv_end_time_ag.setText(endHourStr + ":" + endMinuteStr);
	}
}

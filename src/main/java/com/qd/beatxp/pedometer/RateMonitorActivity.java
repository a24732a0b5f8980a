/*
 * Settings screen for heart-rate monitoring on a connected band. Stored preferences from SPUtil
 * drive what is drawn: the dynamic/static mode pair, the timed-test switch and interval, and the
 * highest/lowest rate alerts. Each click updates the stored flag and redraws its row. It then
 * either writes the matching command through WriteCommandToBLE or, when
 * GlobalVariable.SYNC_CLICK_ENABLE is false, queues a command index in SyncParameterUtils. Every
 * action except going back first reads the stored connection status and shows a short auto-closing
 * notice instead when it is false; the interval and alert dialogs repeat the same store, redraw
 * and send steps in their confirm callbacks.
 */
package com.qd.beatxp.pedometer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.customview.CustomCheckBoxTimedTestDialog;
import com.qd.beatxp.pedometer.customview.RateSelectDialog;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.umeng.analytics.MobclickAgent;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

public class RateMonitorActivity extends BaseActivity implements View.OnClickListener {
	private Context mContext;// 上下文
	private ImageView setting_back;// 返回按钮
	private CheckBox timed_test_rate_switch;// 定时测速开关
	private TextView timed_test_rate_value, timed_test_rate_description;// 定时测速的设置值和定时测速的说明
	private boolean timedTestDialogIsShow = false;// 定时测速Dialog是否在显示
	private WriteCommandToBLE mWriteCommandToBLE;
	private CheckBox highest_rate_switch;
	private CheckBox lowest_rate_switch;
	private TextView highest_rate_value;
	private RelativeLayout rl_highest_rate;
	private TextView rl_highest_rate_info;
	private View rl_highest_rate_line;
	private RelativeLayout rl_set_highest_rate;
	private RelativeLayout rl_lowest_rate;
	private TextView rl_lowest_rate_info;
	private View rl_lowest_rate_line;
	private RelativeLayout rl_set_lowest_rate;
	private TextView lowest_rate_value;
	private RelativeLayout rl_heart_rate_detection_and_calibration;
	private RelativeLayout rl_timed_test_rate, rl_dynamic_rate,
			rl_static_heart_rate;
	private ImageView dynamic_rate_status;
	private ImageView static_heart_rate_status;
	/**
	 * Passed to showRateSelectDialog to pick the alert being edited; the title switch there
	 * matches them by the literals 1 and 2, so the numbers must stay in step.
	 */
	private final int HIGH_STATUS = 1;
	private final int LOW_STATUS = 2;

	/**
	 * Views can only be looked up after setContentView, so mfindViewById runs last; the
	 * application context is kept for the BLE and sync singletons.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rate_monitor);
		mContext = getApplicationContext();
		mWriteCommandToBLE = WriteCommandToBLE.getInstance(mContext);
		mfindViewById();
	}
	private void mfindViewById() {

		// The first block of rows gets listeners here; the alert rows are found further down, and
		// isSupportHightestRate runs only after all of them exist.
		rl_dynamic_rate = (RelativeLayout) findViewById(R.id.rl_dynamic_rate);
		rl_static_heart_rate = (RelativeLayout) findViewById(R.id.rl_static_heart_rate);
		rl_timed_test_rate = (RelativeLayout) findViewById(R.id.rl_timed_test_rate);
		rl_highest_rate = (RelativeLayout)findViewById(R.id.rl_highest_rate);
		rl_highest_rate_line = (View)findViewById(R.id.rl_highest_rate_line);
		rl_highest_rate_info = (TextView)findViewById(R.id.rl_highest_rate_info);

		setting_back = (ImageView) findViewById(R.id.setting_back);
		dynamic_rate_status = (ImageView) findViewById(R.id.dynamic_rate_status);
		static_heart_rate_status = (ImageView) findViewById(R.id.static_heart_rate_status);
		timed_test_rate_value = (TextView) findViewById(R.id.timed_test_rate_value);
		timed_test_rate_description = (TextView) findViewById(R.id.timed_test_rate_description);
		timed_test_rate_switch = (CheckBox) findViewById(R.id.timed_test_rate_switch);

		rl_dynamic_rate.setOnClickListener(this);
		rl_static_heart_rate.setOnClickListener(this);
		rl_timed_test_rate.setOnClickListener(this);
		setting_back.setOnClickListener(this);
		timed_test_rate_switch.setOnClickListener(this);


		// The two mode rows behave as a radio pair: the row already selected is made unclickable,
		// so only the other one reacts to a tap.
		boolean dynamicRateSwith = SPUtil.getInstance().getDynamicRateSwith();
		if (dynamicRateSwith) {
			dynamic_rate_status.setVisibility(View.VISIBLE);
			static_heart_rate_status.setVisibility(View.INVISIBLE);
			rl_static_heart_rate.setClickable(true);
			rl_dynamic_rate.setClickable(false);
		} else {
			dynamic_rate_status.setVisibility(View.INVISIBLE);
			static_heart_rate_status.setVisibility(View.VISIBLE);
			rl_static_heart_rate.setClickable(false);
			rl_dynamic_rate.setClickable(true);
		}

		// The switch is a CheckBox, but its on/off look comes from a swapped background drawable
		// driven by the stored flag, not from its checked state.
		boolean timedTestRateSwitch = SPUtil.getInstance().getTimedTestRateSwitch();
		if (timedTestRateSwitch) {
			timed_test_rate_switch.setBackgroundResource(R.drawable.switch_on);
		} else {
			timed_test_rate_switch.setBackgroundResource(R.drawable.switch_off);
		}
		int timedTestRateValue = SPUtil.getInstance().getTimedTestRateValue();
		// The interval is stored in hours and shown with the hour suffix, e.g. a stored 6 gives
		// "6" plus the xhour string.
		timed_test_rate_value.setText(timedTestRateValue
				+ StringUtil.getInstance().getStringResources(R.string.xhour));

		// Only 1, 2, 6 and 12 have a description string; any other stored value leaves the
		// layout's default text in place.
		switch (timedTestRateValue) {
			case 1:
				timed_test_rate_description
						.setText(StringUtil
								.getInstance()
								.getStringResources(
										R.string.timed_test_rate_description_01));
				break;
			case 2:
				timed_test_rate_description
						.setText(StringUtil
								.getInstance()
								.getStringResources(
										R.string.timed_test_rate_description_02));
				break;
			case 6:
				timed_test_rate_description
						.setText(StringUtil
								.getInstance()
								.getStringResources(
										R.string.timed_test_rate_description_06));
				break;
			case 12:
				timed_test_rate_description
						.setText(StringUtil
								.getInstance()
								.getStringResources(
										R.string.timed_test_rate_description_12));
				break;

			default:
				break;
		}


		highest_rate_switch = (CheckBox) findViewById(R.id.highest_rate_switch);
		rl_set_highest_rate = (RelativeLayout) findViewById(R.id.rl_set_highest_rate);
		highest_rate_value = (TextView) findViewById(R.id.highest_rate_value);

		highest_rate_switch.setOnClickListener(this);
		rl_set_highest_rate.setOnClickListener(this);

		rl_heart_rate_detection_and_calibration = (RelativeLayout) findViewById(R.id.rl_heart_rate_detection_and_calibration);
		rl_heart_rate_detection_and_calibration.setOnClickListener(this);
		rl_lowest_rate = (RelativeLayout) findViewById(R.id.rl_lowest_rate);
		rl_lowest_rate_line = (View)findViewById(R.id.rl_lowest_rate_line);
		rl_lowest_rate_info = (TextView)findViewById(R.id.rl_lowest_rate_info);
		lowest_rate_switch = (CheckBox) findViewById(R.id.lowest_rate_switch);
		rl_set_lowest_rate = (RelativeLayout) findViewById(R.id.rl_set_lowest_rate);
		lowest_rate_value = (TextView) findViewById(R.id.lowest_rate_value);

		lowest_rate_switch.setOnClickListener(this);
		rl_set_lowest_rate.setOnClickListener(this);
		// Must come after every alert view above is assigned, since it sets their visibility and
		// text.
		isSupportHightestRate();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Page tracking uses the same "FE" name on start and end so the analytics pair match.
		MobclickAgent.onPageEnd("FE");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FE");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onClick(View v) {
		// Read once per click from the stored status, so every branch below sees the same
		// connection state.
		boolean isDeviceConnect = SPUtil.getInstance().getBleConnectStatus();
		switch (v.getId()) {
			// Both mode rows flip the same stored flag. Because the selected row is unclickable, a
			// tap here normally means switching from static to dynamic, and the success notice is
			// shown only in that direction.
			case R.id.rl_dynamic_rate :
				MobclickAgent.onEvent(this, "DynamicRateSwitch");
				if (isDeviceConnect) {
					boolean dynamicRateSwith = SPUtil.getInstance().getDynamicRateSwith();
					if (dynamicRateSwith) {
						dynamic_rate_status.setVisibility(View.INVISIBLE);
						static_heart_rate_status.setVisibility(View.VISIBLE);
						SPUtil.getInstance().setDynamicRateSwith(false);
						rl_static_heart_rate.setClickable(false);
						rl_dynamic_rate.setClickable(true);
					} else {
						dynamic_rate_status.setVisibility(View.VISIBLE);
						static_heart_rate_status.setVisibility(View.INVISIBLE);
						SPUtil.getInstance().setDynamicRateSwith(true);
						rl_static_heart_rate.setClickable(true);
						rl_dynamic_rate.setClickable(false);
						showAlphaDismissDialog(5);
					}
					// The flag is read back after the toggle, so 2 is sent when dynamic is now on
					// and 1 otherwise; with click-sync disabled, command index 22 is queued for a
					// later sync instead.
					if (GlobalVariable.SYNC_CLICK_ENABLE) {
						if (SPUtil.getInstance().getDynamicRateSwith()) {
							mWriteCommandToBLE.sendKeyOpenDynamicOrStaticRate(2);
						} else {
							mWriteCommandToBLE.sendKeyOpenDynamicOrStaticRate(1);
						}
					} else {
						SyncParameterUtils.getInstance(mContext).addCommandIndex(22);
					}
				} else {
					showAlphaDismissDialog(1);
				}
				break;
			// Mirror of the dynamic row, except the success notice is shown when switching to
			// static, the row just tapped.
			case R.id.rl_static_heart_rate:
				MobclickAgent.onEvent(this, "DynamicRateSwitch");
				if (isDeviceConnect) {
					boolean dynamicRateSwith = SPUtil.getInstance().getDynamicRateSwith();
					if (dynamicRateSwith) {
						dynamic_rate_status.setVisibility(View.INVISIBLE);
						static_heart_rate_status.setVisibility(View.VISIBLE);
						SPUtil.getInstance().setDynamicRateSwith(false);
						rl_static_heart_rate.setClickable(false);
						rl_dynamic_rate.setClickable(true);
						showAlphaDismissDialog(5);
					} else {
						dynamic_rate_status.setVisibility(View.VISIBLE);
						static_heart_rate_status.setVisibility(View.INVISIBLE);
						SPUtil.getInstance().setDynamicRateSwith(true);
						rl_static_heart_rate.setClickable(true);
						rl_dynamic_rate.setClickable(false);
					}
					if (GlobalVariable.SYNC_CLICK_ENABLE) {
						if (SPUtil.getInstance().getDynamicRateSwith()) {
							mWriteCommandToBLE.sendKeyOpenDynamicOrStaticRate(2);
						} else {
							mWriteCommandToBLE.sendKeyOpenDynamicOrStaticRate(1);
						}
					} else {
						SyncParameterUtils.getInstance(mContext).addCommandIndex(22);
					}
				} else {
					showAlphaDismissDialog(1);
				}
				break;
			case R.id.rl_timed_test_rate:// 定时测速
				if (isDeviceConnect) {
					showTimedTestDialog();
				} else {
					showAlphaDismissDialog(1);
				}
				break;
			case R.id.setting_back:// 返回按钮
				finish();
				break;
			// Toggles the stored flag and its drawable, then sends the currently stored interval
			// together with the new on/off state, so the band never gets an interval without the
			// switch.
			case R.id.timed_test_rate_switch:// 定时测速开关
				MobclickAgent.onEvent(this, "TimedTestRateSwitch");
				if (isDeviceConnect) {
					boolean timedTestRateSwitch = SPUtil.getInstance()
							.getTimedTestRateSwitch();
					if (timedTestRateSwitch) {
						timed_test_rate_switch
								.setBackgroundResource(R.drawable.switch_off);
						SPUtil.getInstance().setTimedTestRateSwitch(false);
						int timedTestRateValue = SPUtil.getInstance()
								.getTimedTestRateValue();
						if (GlobalVariable.SYNC_CLICK_ENABLE) {
							mWriteCommandToBLE.sendKeySetTimingTestRate(false,
									timedTestRateValue);
						}else{
							SyncParameterUtils.getInstance(mContext).addCommandIndex(23);
						}
					} else {
						timed_test_rate_switch
								.setBackgroundResource(R.drawable.switch_on);
						SPUtil.getInstance().setTimedTestRateSwitch(true);
						int timedTestRateValue = SPUtil.getInstance()
								.getTimedTestRateValue();
						if (GlobalVariable.SYNC_CLICK_ENABLE) {
							mWriteCommandToBLE.sendKeySetTimingTestRate(true,
									timedTestRateValue);
						}else{
							SyncParameterUtils.getInstance(mContext).addCommandIndex(23);
						}
					}
					// Type 28 is the brief check-mark notice with no message and a 500 ms
					// animation.
					showAlphaDismissDialog(28);
				} else {
					showAlphaDismissDialog(1);
				}
				break;
			// Toggling the alert also shows or hides the row that opens the value picker, keeping
			// that row reachable only while the alert is on.
			case R.id.highest_rate_switch:
				MobclickAgent.onEvent(this, "HighestRateSwitch");
				if (isDeviceConnect) {
					boolean highestRateSwitch = SPUtil.getInstance().getHighestRateSwitch();
					if (highestRateSwitch) {
						highest_rate_switch
								.setBackgroundResource(R.drawable.switch_off);
						SPUtil.getInstance().setHighestRateSwitch(false);
						rl_set_highest_rate.setVisibility(View.GONE);
					} else {
						highest_rate_switch
								.setBackgroundResource(R.drawable.switch_on);
						SPUtil.getInstance().setHighestRateSwitch(true);
						rl_set_highest_rate.setVisibility(View.VISIBLE);
					}
					// The highest and lowest alerts are both pushed with the same
					// sendStepLenAndWeightToBLE(true) call, or queued as index 3 with true, so
					// changes to either go through one command.
					if (GlobalVariable.SYNC_CLICK_ENABLE) {
						WriteCommandToBLE.getInstance(mContext)
								.sendStepLenAndWeightToBLE(true);
					}else{
						SyncParameterUtils.getInstance(mContext).addCommandIndex(3,true);
					}
					showAlphaDismissDialog(28);
				} else {
					showAlphaDismissDialog(1);
				}
				break;
			case R.id.rl_set_highest_rate:
				if (isDeviceConnect) {
					showRateSelectDialog(HIGH_STATUS);
				} else {
					showAlphaDismissDialog(1);
				}
				break;
			case R.id.rl_heart_rate_detection_and_calibration:
				if(isDeviceConnect){
					// The calibration screen is opened only while connected; its row is shown only
					// if the band reports the feature.
					startActivity(new Intent(RateMonitorActivity.this,RateCalibrationActivity.class));
				} else {
					showAlphaDismissDialog(1);
				}
				break;
			case R.id.lowest_rate_switch:
				MobclickAgent.onEvent(this, "lowestRateSwitch");
				if (isDeviceConnect) {
					boolean lowestRateSwitch = SPUtil.getInstance().getLowestRateSwitch();
					if (lowestRateSwitch) {
						lowest_rate_switch.setBackgroundResource(R.drawable.switch_off);
						SPUtil.getInstance().setLowestRateSwitch(false);
						rl_set_lowest_rate.setVisibility(View.GONE);
					} else {
						lowest_rate_switch.setBackgroundResource(R.drawable.switch_on);
						SPUtil.getInstance().setLowestRateSwitch(true);
						rl_set_lowest_rate.setVisibility(View.VISIBLE);
					}
					if (GlobalVariable.SYNC_CLICK_ENABLE) {
						WriteCommandToBLE.getInstance(mContext)
								.sendStepLenAndWeightToBLE(true);
					}else{
						SyncParameterUtils.getInstance(mContext).addCommandIndex(3,true);
					}
					showAlphaDismissDialog(28);
				} else {
					showAlphaDismissDialog(1);
				}
				break;
			case R.id.rl_set_lowest_rate:
				if (isDeviceConnect) {
					showRateSelectDialog(LOW_STATUS);
				} else {
					showAlphaDismissDialog(1);
				}
				break;
			default :
				break;
		}
	}
	/**
	 * 显示透明消失Dialog
	 */
	private void showAlphaDismissDialog(int type) {
		// Only the animation duration is set before create(); the message and image for each type
		// are applied to the builder after the dialog is already shown.
		CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(this);
		if (type==28){
			builder.setAnimDuration(500);
		}
		Dialog dialog = builder.create();
		dialog.show();
		switch (type) {
			case 1:// 设备连接状态
				// For the not-connected case the wording depends on
				// GlobalVariable.CONNECTION_STATUS: 1 selects the connecting text, any other value
				// the not-connected text.
				builder.setMessage(GlobalVariable.CONNECTION_STATUS == 1
						? StringUtil.getInstance()
						.getStringResources(
								R.string.YC_Dolen_connecting)
						: StringUtil.getInstance()
						.getStringResources(
								R.string.have_not_connect_ble));
				break;
			case 5:
				builder.setMessage(StringUtil.getInstance().getStringResources(R.string.setting_successful));
				// Type 5 pairs the setting-successful text with the check-mark icon.
				builder.setImageRes(R.drawable.icon_gou);
				break;
			case 21:
				builder.setMessage(StringUtil.getInstance().getStringResources(R.string.rate_detecting));
				break;
			case 28:
				builder.setMessageVisible(false);
				builder.setImageRes(R.drawable.icon_gou);
				break;
			case 4:
				builder.setMessage(StringUtil.getInstance().getStringResources(R.string.syncing_in_background));
				break;
			default:
				break;
		}
	}

	// 定时测速选择
	private int mPosition = -1;
	// 定时测速
	private void showTimedTestDialog() {
		// The flag blocks a second dialog from opening on repeated taps; only the confirm and
		// cancel buttons clear it again.
		if (timedTestDialogIsShow) {
			return;
		}
		// The item listener only records the tapped index in mPosition; nothing is saved until
		// confirm is pressed.
		CustomCheckBoxTimedTestDialog.Builder builder = new CustomCheckBoxTimedTestDialog.Builder(this, mOnItemClickListener);
		builder.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.confirm), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Index maps to hours: 0 to 1, 1 to 2, 2 to 6 and 3 to 12. With mPosition still -1
				// (no item tapped), the stored interval is left as it was. mPosition is never
				// reset, so a later dialog confirmed without a tap reuses the earlier choice.
				if (mPosition == 0) {
					SPUtil.getInstance().setTimedTestRateValue(1);
					timed_test_rate_value.setText("1" + StringUtil.getInstance().getStringResources(R.string.xhour));
					timed_test_rate_description.setText(StringUtil.getInstance().getStringResources(R.string.timed_test_rate_description_01));
				} else if (mPosition == 1) {
					SPUtil.getInstance().setTimedTestRateValue(2);
					timed_test_rate_value.setText("2" + StringUtil.getInstance().getStringResources(R.string.xhour));
					timed_test_rate_description.setText(StringUtil.getInstance().getStringResources(R.string.timed_test_rate_description_02));
				} else if (mPosition == 2) {
					SPUtil.getInstance().setTimedTestRateValue(6);
					timed_test_rate_value.setText("6" + StringUtil.getInstance().getStringResources(R.string.xhour));
					timed_test_rate_description
							.setText(StringUtil.getInstance().getStringResources(R.string.timed_test_rate_description_06));
				} else if (mPosition == 3) {
					SPUtil.getInstance().setTimedTestRateValue(12);
					timed_test_rate_value.setText("12" + StringUtil.getInstance().getStringResources(R.string.xhour));
					timed_test_rate_description
							.setText(StringUtil.getInstance().getStringResources(R.string.timed_test_rate_description_12));
				}

				// Confirming always turns the timed test on, even if the switch was off before, so
				// picking an interval also enables it.
				timed_test_rate_switch.setBackgroundResource(R.drawable.switch_on);
				SPUtil.getInstance().setTimedTestRateSwitch(true);

				// The value is re-read from storage rather than taken from the branch, so the case
				// where nothing was picked still sends the previously stored interval.
				int timedTestRateValue = SPUtil.getInstance().getTimedTestRateValue();
				if (GlobalVariable.SYNC_CLICK_ENABLE) {
					mWriteCommandToBLE.sendKeySetTimingTestRate(true, timedTestRateValue);
				} else {
					SyncParameterUtils.getInstance(mContext).addCommandIndex(23);
				}

				timedTestDialogIsShow = false;
				dialog.dismiss();
			}
		});
		builder.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						timedTestDialogIsShow = false;
						dialog.dismiss();
					}
				});
		// The flag is set after show() and the title after create(), so both happen on the builder
		// of a dialog already on screen.
		builder.create().show();
		timedTestDialogIsShow = true;
		builder.setTittle(StringUtil.getInstance().getStringResources(R.string.speaking_interval_setting));
	}
	/**
	 * Held in a field so the dialog builder gets one shared listener whose only effect is updating
	 * mPosition.
	 */
	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			mPosition = position;
		}
	};


	/**
	 * Three independent feature checks come from GetFunctionList, each with its own flag constant.
	 * For a supported alert, the row is shown and filled from storage, and the picker row is
	 * visible only while its switch is on. For an unsupported one, the row, picker row, divider
	 * and info text are all set GONE.
	 */
	private void isSupportHightestRate() {
		// 最高心率提醒
		if(GetFunctionList.isSupportFunction(128)) {
			rl_highest_rate.setVisibility(View.VISIBLE);
			boolean highestRateSwitch = SPUtil.getInstance().getHighestRateSwitch();
			// The stored int is turned into text by concatenation, e.g. a stored 150 shows "150".
			highest_rate_value.setText("" + SPUtil.getInstance().getHighestRateValue());
			if (highestRateSwitch) {
				highest_rate_switch.setBackgroundResource(R.drawable.switch_on);
				rl_set_highest_rate.setVisibility(View.VISIBLE);
			} else {
				highest_rate_switch.setBackgroundResource(R.drawable.switch_off);
				rl_set_highest_rate.setVisibility(View.GONE);
			}
			rl_highest_rate_line.setVisibility(View.VISIBLE);
			rl_highest_rate_info.setVisibility(View.VISIBLE);
		}else {
			rl_highest_rate.setVisibility(View.GONE);
			rl_set_highest_rate.setVisibility(View.GONE);
			rl_highest_rate_line.setVisibility(View.GONE);
			rl_highest_rate_info.setVisibility(View.GONE);
		}

		// 最低心率提醒
		if(GetFunctionList.isSupportFunction_Fourth(2048)) {
			rl_lowest_rate.setVisibility(View.VISIBLE);
			boolean lowestRateSwitch = SPUtil.getInstance().getLowestRateSwitch();
			lowest_rate_value.setText("" + SPUtil.getInstance().getLowestRateValue());
			if (lowestRateSwitch) {
				lowest_rate_switch.setBackgroundResource(R.drawable.switch_on);
				rl_set_lowest_rate.setVisibility(View.VISIBLE);
			} else {
				lowest_rate_switch.setBackgroundResource(R.drawable.switch_off);
				rl_set_lowest_rate.setVisibility(View.GONE);
			}
			rl_lowest_rate_line.setVisibility(View.VISIBLE);
			rl_lowest_rate_info.setVisibility(View.VISIBLE);
		}else{
			rl_lowest_rate.setVisibility(View.GONE);
			rl_set_lowest_rate.setVisibility(View.GONE);
			rl_lowest_rate_line.setVisibility(View.GONE);
			rl_lowest_rate_info.setVisibility(View.GONE);
		}
		// 心率检测与校准
		if(GetFunctionList.isSupportFunction_Second(131072)){
			rl_heart_rate_detection_and_calibration.setVisibility(View.VISIBLE);
		}else{
			rl_heart_rate_detection_and_calibration.setVisibility(View.GONE);
		}
	}

	/**
	 * status is read inside the confirm callback, so it has to remain effectively final.
	 */
	private void showRateSelectDialog(int status) {
		final RateSelectDialog.Builder builder = new RateSelectDialog.Builder(this);
		builder.setConfirmButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The picked value comes from builder.saveData() and is what the row then
				// displays.
				int saveData = builder.saveData();
				switch (status) {
					case HIGH_STATUS:
						// Confirming a value also forces that alert's switch on in storage and in
						// the drawable, then syncs through the same command or queue index used by
						// the switch toggles.
						highest_rate_switch.setBackgroundResource(R.drawable.switch_on);
						SPUtil.getInstance().setHighestRateSwitch(true);
						highest_rate_value.setText(saveData + "");

						if (GlobalVariable.SYNC_CLICK_ENABLE) {
							WriteCommandToBLE.getInstance(mContext).sendStepLenAndWeightToBLE(true);
						}else{
							SyncParameterUtils.getInstance(mContext).addCommandIndex(3,true);
						}
						break;
					case LOW_STATUS:
						lowest_rate_switch.setBackgroundResource(R.drawable.switch_on);
						SPUtil.getInstance().setLowestRateSwitch(true);
						lowest_rate_value.setText(saveData + "");

						if (GlobalVariable.SYNC_CLICK_ENABLE) {
							WriteCommandToBLE.getInstance(mContext).sendStepLenAndWeightToBLE(true);
						}else{
							SyncParameterUtils.getInstance(mContext).addCommandIndex(3,true);
						}
						break;
					default:
						break;
				}
				dialog.dismiss();
			}
		});
		builder.setCancelButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		// The screen metrics are passed to the builder's create() before the dialog is shown.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Dialog dialog = builder.create(dm);
		dialog.show();
		// The wheel is set up for the chosen alert only after the dialog is shown; the titles
		// below use 1 and 2, the values of HIGH_STATUS and LOW_STATUS.
		builder.initWheelWiew(status);
		switch (status) {
			case 1:
				builder.setTitle(StringUtil.getInstance().getStringResources(R.string.rate_setting_highest_rate));
				break;
			case 2:
				builder.setTitle(StringUtil.getInstance().getStringResources(R.string.rate_setting_lowest_rate));
				break;
		}
	}
}

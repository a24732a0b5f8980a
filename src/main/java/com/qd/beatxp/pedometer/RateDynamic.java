/*
 * Runs a continuous heart-rate test screen: one button starts or stops the test on the band, and
 * live values stream back. DataProcessing delivers rate values, detection status and elapsed
 * seconds through mDynamicRateListener. The listener stores them in fields and posts messages to
 * mHandle, which updates the labels, the graph and the clock. GlobalVariable.RATE_CLICK_ENABLE
 * decides which way the button acts: when it is false the screen treats a test as running, shows
 * the stop label and refuses to close. Stopping before 60 elapsed seconds asks the user to confirm
 * first.
 */
package com.qd.beatxp.pedometer;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.customview.NoTitleDoubleDialog;
import com.qd.beatxp.pedometer.customview.RateDynamicOndraw;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.DataProcessing;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.listener.DynamicRateListener;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

public class RateDynamic extends BaseActivity implements View.OnClickListener {

	private final String TAG = "FB";

	private ImageView back;

	private RateDynamicOndraw mDynamicOndraw; // 心率动态绘制view
	private TextView start_test; // 启动测试
	private TextView unit_hour; // 小时单位
	private TextView minute; // 分钟
	private TextView second; // 秒
	private TextView hour; // 小时
	private TextView rate_value; // 心率值
	private TextView rate_value_average; // 平均心率值
	private TextView rate_value_highest; // 最高心率值
	private TextView rate_value_lowest; // 最低心率值

	private LinearLayout start_dynamic_rate; // 启动
	/**
	 * These rate fields are written by the listener callbacks and read later by mHandle when it
	 * handles the posted message.
	 */
	private int tempRate = 0; // 临时心率参数
	private Context mContext;
	private DataProcessing dataProcessing;
	final private int UPDATE_DYNAMIC_RATE_STATUS_MSG = 2; // 通讯状态
	final private int UPDATE_DYNAMIC_RATE_MSG = 3; // 更新心跳
	final private int DYNAMIC_RATE_STOP_MSG = 4; // 停止动态心率
	final private int UPDATE_DYNAMIC_RATE_TIME_MSG = 54; // 更新心率测量时间
	private WriteCommandToBLE mWriteCommandToBLE;
	private int maxRate = 0; // 最高心率值
	/**
	 * 500 stands for "no minimum yet"; the handler replaces it with 0 before display.
	 */
	private int minRate = 500; // 最低心率值
	/**
	 * When true, the next graph draw starts over. It is set on start and on status 0x01, and
	 * cleared after the first draw.
	 */
	private boolean isClearData = true; // 清除上一次数据
	private int averageRate; // 平均心率
	/**
	 * Elapsed test time reported by the band; it drives both the clock and the 60-second check
	 * before stopping.
	 */
	private int timeUsedInsec; // 时间单位（秒）
	private String testTime = "RateTestTime";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rate_dynamic);

		mContext = getApplicationContext();
		mWriteCommandToBLE = WriteCommandToBLE.getInstance(mContext);// 发送指令类

		dataProcessing = DataProcessing.getInstance(mContext);// 注册回调数据类
		// The listener is placed on the shared DataProcessing instance, so all rate callbacks for
		// this screen arrive through it.
		dataProcessing.setOnDynamicRateListener(mDynamicRateListener);
		initView();

        // If a test is already running when the screen opens, the button shows the stop label at
        // once.
        if (!GlobalVariable.RATE_CLICK_ENABLE) {
            start_test.setText(R.string.stop_test);
        }
		LogUtils.i(TAG, "GlobalVariable.RATE_CLICK_ENABLE=" + GlobalVariable.RATE_CLICK_ENABLE);
	}

	private void initView() {
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		start_dynamic_rate = (LinearLayout) findViewById(R.id.start_dynamic_rate);
		start_dynamic_rate.setOnClickListener(this);
		mDynamicOndraw = (RateDynamicOndraw) findViewById(R.id.rate_dynamic);
		start_test = (TextView) findViewById(R.id.start_test);
		minute = (TextView) findViewById(R.id.minute);
		second = (TextView) findViewById(R.id.second);
		hour = (TextView) findViewById(R.id.hour);
		unit_hour = (TextView) findViewById(R.id.unit_hour);
		rate_value = (TextView) findViewById(R.id.rate_value);
		rate_value_average = (TextView) findViewById(R.id.rate_value_average);
		rate_value_highest = (TextView) findViewById(R.id.rate_value_highest);
		rate_value_lowest = (TextView) findViewById(R.id.rate_value_lowest);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			doFinish();
			break;

		case R.id.start_dynamic_rate:
			// Checks run in order: phone Bluetooth on, band connected, then BP_CLICK_ENABLE. A
			// false BP_CLICK_ENABLE shows the bp_detecting dialog (state 33) instead.
			if (!BLEServiceOperate.getInstance(mContext).isBleEnabled()) {// 判断手机蓝牙是否可用
				showAlphaDismissDialog(35); // 蓝牙不可用
				return;
			}
			boolean isConnect = SPUtil.getInstance().getBleConnectStatus();
			LogUtils.i(TAG, "isConnect =" + isConnect);
			if (isConnect) {
				LogUtils.i(TAG, "GlobalVariable.SYNC_CLICK_ENABLE ="
						+ GlobalVariable.SYNC_CLICK_ENABLE);
				if (GlobalVariable.BP_CLICK_ENABLE) {
					// A running test is being stopped here. For example, timeUsedInsec 45 opens
					// the confirmation dialog, while 75 sends command 3 (or queues index 52) at
					// once and shows the check mark.
					if (!GlobalVariable.RATE_CLICK_ENABLE) {
						if (this.timeUsedInsec < 60) {
							showNormalDialog(mContext.getResources().getString(
									R.string.less_than_one_minite_not_save));
						} else {
							start_test.setText(R.string.start_test);
							if (GlobalVariable.SYNC_CLICK_ENABLE) {
								mWriteCommandToBLE.sendRateTestCommand(3);
							} else {
								SyncParameterUtils
										.getInstance(mContext)
										.addCommandIndex(52);
							}

							showAlphaDismissDialog(28);
						}
					} else {
						// Starting a test: isClearData is set so the first value wipes the old
						// graph, then command 2 is sent or index 51 is queued.
						start_test.setText(R.string.stop_test);
						isClearData = true;
						if (GlobalVariable.SYNC_CLICK_ENABLE) {
							mWriteCommandToBLE.sendRateTestCommand(2);
						} else {
							SyncParameterUtils.getInstance(mContext)
									.addCommandIndex(51);
						}
					}
				} else {
					showAlphaDismissDialog(33);
				}
			} else {
				showAlphaDismissDialog(1);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		doFinish();
	}

	/**
	 * Back and the back button close the screen only when no test is running; otherwise the
	 * rate_detecting dialog (state 21) appears and the screen stays open.
	 */
	private void doFinish() {
		if (!GlobalVariable.RATE_CLICK_ENABLE) {
			showAlphaDismissDialog(21);
		} else {
			finish();
		}
	}

	private void showAlphaDismissDialog(int state) {
		CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(
				this);
		builder.create().show();
		switch (state) {
		case 35:
			builder.setMessage(StringUtil.getInstance().getStringResources(
					R.string.AddressBookExplanation));
			builder.setImageRes(R.drawable.icon_cha);
			break;
		case 4:
			builder.setMessage(StringUtil.getInstance().getStringResources(
					R.string.syncing_in_background));
			break;
		case 1:
			builder.setMessage(GlobalVariable.CONNECTION_STATUS == 1 ? StringUtil
					.getInstance()
					.getStringResources(R.string.YC_Dolen_connecting) : StringUtil
					.getInstance().getStringResources(
							R.string.have_not_connect_ble));
			break;
		case 33:
			builder.setMessage(StringUtil.getInstance().getStringResources(
					R.string.bp_detecting));
			builder.setImageRes(R.drawable.icon_cha);
			break;
		case 20:
			builder.setMessage(StringUtil.getInstance().getStringResources(
					R.string.less_than_one_minite));
			builder.setImageRes(R.drawable.icon_cha);
			break;
		case 21:
			builder.setMessage(StringUtil.getInstance().getStringResources(
					R.string.rate_detecting));
			builder.setImageRes(R.drawable.icon_cha);
			break;

		case 28:
			builder.setMessageVisible(false);
			builder.setImageRes(R.drawable.icon_gou);
			break;
		}
	}

	/**
	 * Confirm sends the same stop as the 60-seconds-or-more path, but without the check-mark
	 * dialog; cancel only dismisses, and the test keeps running.
	 */
	private void showNormalDialog(String message) {
		NoTitleDoubleDialog.Builder builder = new NoTitleDoubleDialog.Builder(
				this);

		builder.setPositiveButton(
				StringUtil.getInstance().getStringResources(R.string.confirm),
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						start_test.setText(R.string.start_test);
						if (GlobalVariable.SYNC_CLICK_ENABLE) {
							mWriteCommandToBLE.sendRateTestCommand(3);
						} else {
							SyncParameterUtils
									.getInstance(mContext)
									.addCommandIndex(52);
						}
						dialog.dismiss();

					}
				});
		builder.setNegativeButton(
				StringUtil.getInstance().getStringResources(R.string.cancel),
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
		builder.setMessage(message);
	}

	/*
	 * 接口监听
	 */
	private DynamicRateListener mDynamicRateListener = new DynamicRateListener() {
		// arg1 1 marks a message carrying new rate data. The same message type is also posted with
		// arg1 0 from status 0x00, which redraws the stored values without touching the label.
		@Override
		public void onDynamicRateChange(int rate, int maxRate, int minRate,
				int averageRate) {
			LogUtils.i(testTime, "onDynamicRateChange rate= " + rate
					+ ",maxR=" + maxRate + ",minR=" + minRate + ",averageR="
					+ averageRate);
			tempRate = rate;
			RateDynamic.this.maxRate = maxRate;
			RateDynamic.this.minRate = minRate;
			RateDynamic.this.averageRate = averageRate;
			Message msg = new Message();
			msg.arg1 = 1;
			msg.what = UPDATE_DYNAMIC_RATE_MSG;
			mHandle.sendMessage(msg);

		}

		@Override
		public void onDynamicRateDetectStatus(int status) {
			LogUtils.i(testTime, "onDynamicRateDetectStatus status= " + status);
			// Status 0x01 switches the label to stop and re-arms the graph clear; any status other
			// than 0x00 or 0x01 is ignored.
			if (status == 0x00) {
				Message msg = new Message();
				msg.arg1 = 0;
				msg.what = UPDATE_DYNAMIC_RATE_MSG;
				mHandle.sendMessage(msg);

			} else if (status == 0x01) {
				mHandle.sendEmptyMessage(UPDATE_DYNAMIC_RATE_STATUS_MSG);
			}

		}

		@Override
		public void onDynamicRateDetectTime(int status, int second) {
			LogUtils.i(testTime, "onDynamicRateDetectTime status= " + status
					+ ",second=" + second);
			// The elapsed seconds are stored before posting. Status 0x00 restores the start label,
			// and 0x01 refreshes the clock.
			if (status == 0x00) {
				timeUsedInsec = second;
				mHandle.sendEmptyMessage(DYNAMIC_RATE_STOP_MSG);
			} else if (status == 0x01) {
				timeUsedInsec = second;
				mHandle.sendEmptyMessage(UPDATE_DYNAMIC_RATE_TIME_MSG);
			}
		}
	};

	private Handler mHandle = new Handler() { // 更新心率装换
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case UPDATE_DYNAMIC_RATE_STATUS_MSG:
				isClearData = true;
				start_test.setText(R.string.stop_test);
				break;
			case UPDATE_DYNAMIC_RATE_MSG:
				SPUtil.getInstance().setDynamicRateValues(tempRate);// 存储临时值
				GlobalVariable.HAS_NEW_RATE_VALUES = true;
				rate_value.setText(tempRate + "");// 心率值
				rate_value_highest.setText(maxRate + ""); // 最高心率值
				// The sentinel is replaced in the field itself, so later displays show 0 until the
				// listener sends a real minimum.
				if (minRate == 500) {
					minRate = 0;
				}
				rate_value_lowest.setText(minRate + ""); // 最低心率值
				rate_value_average.setText(averageRate + ""); // 平均心率值
				// The graph receives isClearData once per test; every later point is drawn with
				// false.
				if (mDynamicOndraw != null) {
					mDynamicOndraw.startOndraw(isClearData);
					isClearData = false;
				}

				if (msg.arg1 == 1) {
					start_test.setText(R.string.stop_test);
				}
				break;
			case DYNAMIC_RATE_STOP_MSG:
				start_test.setText(R.string.start_test);
				break;
			case UPDATE_DYNAMIC_RATE_TIME_MSG:
				updateClockUI(timeUsedInsec);
				break;
			}
		};
	};

	/**
	 * For example, 3725 s shows hour "01", minute "02" and second "05". The hour field is made
	 * visible on the first update.
	 */
	private void updateClockUI(int timeUsedInsec) {
		minute.setText(getMin(timeUsedInsec));
		second.setText(getSec(timeUsedInsec));
		hour.setVisibility(View.VISIBLE);
		unit_hour.setVisibility(View.VISIBLE);
		hour.setText(getHour(timeUsedInsec));
	}

	/**
	 * 时间转换 分
	 */
	private String getMin(int interval) {
		// Minutes wrap at 60 because full hours go to getHour.
		int min = interval / 60 % 60;
		String msgMin;
		if (min < 10) {
			msgMin = "0" + min;
		} else {
			msgMin = min + "";
		}
		return msgMin;
	}

	/**
	 * 时间转换 秒
	 */
	private String getSec(int interval) {
		int sec = interval % 60;
		String msgSec;
		if (sec < 10) {
			msgSec = "0" + sec;
		} else {
			msgSec = sec + "";
		}
		return msgSec;
	}

	/**
	 * 时间转换 时
	 */
	private String getHour(int interval) {
		// No wrap here, so 36000 s gives "10", and any count of 10 or more is printed as is.
		int hour = interval / 3600;
		String msgHour;
		if (hour < 10) {
			msgHour = "0" + hour;
		} else {
			msgHour = hour + "";
		}
		return msgHour;
	}

	/**
	 * Only defers to the base class; the DataProcessing listener set in onCreate is not changed
	 * here.
	 */
	protected void onDestroy() {
		super.onDestroy();
	}
}

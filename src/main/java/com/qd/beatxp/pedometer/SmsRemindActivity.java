/*
 * Settings screen for the SMS reminder switch, which is kept as a stored flag in SPUtil and copied
 * to the connected band. onCreate sets the switch image from the stored flag, turns it off if SMS
 * permission is missing, and registers a quick-switch listener with DataProcessing. A tap needs a
 * Bluetooth connection. It checks permission, may offer a permission dialog, and passes the
 * outcome to smsSwitchStatus. That method flips or clears both SPUtil flags, then either writes
 * the new state to the band right away or queues command index 84, depending on
 * GlobalVariable.SYNC_CLICK_ENABLE. Switch changes reported from the band arrive on the listener
 * and are posted to mHandler, which requests permission and then updates the switch image.
 */
package com.qd.beatxp.pedometer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.customview.NoTitleDoubleDialog;
import com.qd.beatxp.pedometer.sdk.DataProcessing;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.listener.QuickSwitchListener;
import com.yc.pedometer.log.LogQuickSwitch;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.PermissoinUploadUtil;
import com.yc.pedometer.utils.QuickSwitchUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.yc.pedometer.utils.UtePermissionsUtils;
import com.seltavan.beatxp.R;

/**
 * 短信提醒
 */
public class SmsRemindActivity extends BaseActivity implements View.OnClickListener {

	protected static final String TAG = "HA";
	private Context mContext;
	private SPUtil mSPUtil;
	/**
	 * The switch state is shown through its background drawable (switch_on or switch_off), not
	 * through the CheckBox checked state.
	 */
	private CheckBox sms_remind_switch;
	private TextView sms_remind_status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sms_remind_setting);

		mContext = this.getApplicationContext();
		mSPUtil = SPUtil.getInstance();

		ImageView back = (ImageView) this.findViewById(R.id.back);
		back.setOnClickListener(this);

		sms_remind_status = (TextView) findViewById(R.id.sms_remind_status);

		sms_remind_switch = (CheckBox) findViewById(R.id.sms_remind_switch);
		sms_remind_switch.setOnClickListener(this);
		if (mSPUtil.getSmsRemindSwitch()) {
			sms_remind_switch.setBackgroundResource(R.drawable.switch_on);
		} else {
			sms_remind_switch.setBackgroundResource(R.drawable.switch_off);
		}

		boolean smsPermission = UtePermissionsUtils.getInstance().checkPermissionSMS(this);
		// A missing permission overrides the stored flag and saves false, so a stored true never
		// lasts past onCreate without SMS permission.
		if (!smsPermission) {
			sms_remind_switch.setBackgroundResource(R.drawable.switch_off);
			mSPUtil.setSmsRemindSwitch(false);
		}

		DataProcessing.getInstance(mContext).setOnQuickSwitchListener(mQuickSwitchListener);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back) {
			this.finish();
		} else if (id == R.id.sms_remind_switch) {
			// Without a connection, dialog type 1 shows a connecting message when
			// CONNECTION_STATUS is 1 and a not-connected message otherwise.
			if (SPUtil.getInstance().getBleConnectStatus()) {
				boolean granted = UtePermissionsUtils.getInstance().checkPermissionSMS(SmsRemindActivity.this);
				LogUtils.i("短信权限 granted =" + granted);
				// The dialog does not block, so smsSwitchStatus(false) runs at once and turns the
				// switch off. If the user then confirms and permission is granted, the callback
				// calls smsSwitchStatus(true), which sees the stored false and turns the switch
				// on.
				if (!granted) {
					// 没有读取短信权限
					showNormalDialog(StringUtil.getInstance().getStringResources(R.string.custom_permission_sms), 68);
				}
				smsSwitchStatus(granted);
			} else {
				showAlphaDismissDialog(1);
			}
		}
	}

	// 短信开关状态
	private void smsSwitchStatus(boolean granted) {
		// The band is only written when both feature checks pass; 2097152 is also the function
		// type that mHandler reacts to.
		boolean isSupportFourth = GetFunctionList.isSupportFunction_Fourth(65536);
		boolean isSupportQuickSwitchList = QuickSwitchUtils.isSupportQuickSwitchList(2097152);
		if (granted) {
			// When permission is granted, the stored flag decides the direction: stored on turns
			// everything off, and stored off turns everything on. Both the SMS flag and the
			// app-remind flag are set to the same value.
			if (mSPUtil.getSmsRemindSwitch()) {
				// 关闭短信提醒
				sms_remind_switch.setBackgroundResource(R.drawable.switch_off);
				mSPUtil.setSmsRemindSwitch(false);
				SPUtil.getInstance().setAppRemindSwitch(false);
				// 操作固件短信提醒开关
				if (isSupportFourth && isSupportQuickSwitchList) {
					// When SYNC_CLICK_ENABLE is true the state is written to the band now;
					// otherwise index 84 is queued, and the same index is queued for both on and
					// off.
					if (GlobalVariable.SYNC_CLICK_ENABLE) {
						WriteCommandToBLE.getInstance(mContext).setSmsSwitch(false);
					} else {
						SyncParameterUtils.getInstance(mContext).addCommandIndex(84);
					}
				}
			} else {
				// 打开短信提醒
				sms_remind_switch.setBackgroundResource(R.drawable.switch_on);
				mSPUtil.setSmsRemindSwitch(true);
				SPUtil.getInstance().setAppRemindSwitch(true);
				// 操作固件短信提醒开关
				if (isSupportFourth && isSupportQuickSwitchList) {
					if (GlobalVariable.SYNC_CLICK_ENABLE) {
						WriteCommandToBLE.getInstance(mContext).setSmsSwitch(true);
					} else {
						SyncParameterUtils.getInstance(mContext).addCommandIndex(84);
					}
				}
			}

			// 显示dialog
			showAlphaDismissDialog(28);
		} else {
			// When permission is denied, the switch, both stored flags and, if supported, the band
			// are all set to off, whatever the stored state was.
			sms_remind_switch.setBackgroundResource(R.drawable.switch_off);
			mSPUtil.setSmsRemindSwitch(false);
			SPUtil.getInstance().setAppRemindSwitch(false);

			// 操作固件短信提醒开关
			if (isSupportFourth && isSupportQuickSwitchList) {
				if (GlobalVariable.SYNC_CLICK_ENABLE) {
					WriteCommandToBLE.getInstance(mContext).setSmsSwitch(false);
				} else {
					SyncParameterUtils.getInstance(mContext).addCommandIndex(84);
				}
			}
		}
	}

	/**
	 * 快捷开关回调
	 */
	private QuickSwitchListener mQuickSwitchListener = new QuickSwitchListener() {
		@Override
		public void OnSwitchChange(int functionType, boolean isOpen) {
			LogQuickSwitch.i("短信提醒 functionType=" + functionType + ",isOpen=" + isOpen);
			if (isFinishing()) {
				return;
			}
			Message message = new Message();
			message.what = 1;
			Bundle bundle = new Bundle();
			bundle.putInt("QuickSwitchFunctionType", functionType);
			bundle.putBoolean("QuickSwitchIsOpen", isOpen);
			message.setData(bundle);
			mHandler.sendMessage(message);
		}
	};

	/**
	 * Created with no Looper argument while the activity object is constructed, so messages are
	 * handled on the thread that built the activity.
	 */
	private Handler mHandler = new Handler() {
		@SuppressLint("HandlerLeak")
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				int functionType = msg.getData().getInt("QuickSwitchFunctionType");
				boolean isOpen = msg.getData().getBoolean("QuickSwitchIsOpen");
				// Only function type 2097152 is handled. The switch image follows isOpen whatever
				// the permission result, and the stored flags are not changed here.
				if (functionType == 2097152) {
					String[] permissionArray = new String[] { Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_CONTACTS };
					PermissoinUploadUtil.getInstance().requestPermission("6,7", SmsRemindActivity.this, permissionArray, new PermissoinUploadUtil.PermissionCallback() {
						@Override
						public void OnPermissionCallback(boolean isGranted) {
							LogUtils.i("短信权限 granted =" + isGranted);
							if (isOpen) {
								sms_remind_switch.setBackgroundResource(R.drawable.switch_on);
							} else {
								sms_remind_switch.setBackgroundResource(R.drawable.switch_off);
							}
						}
					});
				}
			}
		}
	};

	/**
	 * 显示提示次dialog
	 */
	private void showAlphaDismissDialog(int stateType) {
		// Only type 28 changes the animation duration, and it does so before create. This class
		// passes types 1 and 28; any other value shows the dialog with builder defaults.
		CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(this);
		if (stateType == 28) {
			builder.setAnimDuration(500);
		}
		builder.create().show();
		switch (stateType) {
		case 1:
			builder.setMessage(GlobalVariable.CONNECTION_STATUS == 1 ? StringUtil.getInstance().getStringResources(R.string.YC_Dolen_connecting) : StringUtil.getInstance().getStringResources(R.string.have_not_connect_ble));
			break;
		case 28:
			builder.setMessageVisible(false);
			builder.setImageRes(R.drawable.icon_gou);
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
		default:
			break;
		}
	}

	/**
	 * 显示normaldialog
	 */
	private void showNormalDialog(String message, final int stateType) {
		// Two-button dialog. For stateType 68, confirm requests RECEIVE_SMS and READ_CONTACTS
		// under the tag "6,7" and feeds the result to smsSwitchStatus, while cancel opens
		// PermissionSettingsActivity. For any other stateType both buttons only dismiss the
		// dialog.
		NoTitleDoubleDialog.Builder builder = new NoTitleDoubleDialog.Builder(SmsRemindActivity.this);
		builder.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.confirm), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (stateType == 68) {
					String[] permissionArray = new String[] { Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_CONTACTS };
					PermissoinUploadUtil.getInstance().requestPermission("6,7", SmsRemindActivity.this, permissionArray, new PermissoinUploadUtil.PermissionCallback() {
						@Override
						public void OnPermissionCallback(boolean isGranted) {
							LogUtils.i("短信权限 granted =" + isGranted);
							smsSwitchStatus(isGranted);
						}
					});
				}
				dialog.dismiss();
			}
		});

		builder.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (stateType == 68) {
					Intent intent = new Intent(SmsRemindActivity.this.mContext, PermissionSettingsActivity.class);
					startActivity(intent);
				}
				dialog.dismiss();
			}
		});
		builder.create().show();
		builder.setMessage(message);
		// For type 68 the button texts are replaced with the permission-dialog wording and the
		// message is passed again.
		if (stateType == 68) {
			builder.updateMessage(StringUtil.getInstance().getStringResources(R.string.permission_dialog_confirm), StringUtil.getInstance().getStringResources(R.string.permission_dialog_cancel), message);
		}
	}
}

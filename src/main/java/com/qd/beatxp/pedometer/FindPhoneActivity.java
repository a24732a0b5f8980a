/*
 * Shows and toggles the persisted find-phone switch and reports whether app notifications are
 * allowed. A tap flips the flag in SPUtil only after three checks pass in order: app notifications
 * enabled, the notification channel enabled, and a BLE connection recorded in SPUtil. Each failed
 * check opens a settings screen or shows a notice instead. After a flip the change is either sent
 * to the device at once or queued for a later sync, depending on GlobalVariable.SYNC_CLICK_ENABLE.
 * onResume refreshes the permission label whenever the screen returns and turns the switch off
 * when notifications are not allowed.
 */
package com.qd.beatxp.pedometer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.floatview.permission.FloatWindowManager;
import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.customview.NoTitleDoubleDialog;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.NotificationsUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

import java.lang.reflect.InvocationTargetException;

public class FindPhoneActivity extends BaseActivity implements View.OnClickListener{
	protected static final String TAG = "HD";
	private TextView tv_status;
	private CheckBox switch_status;
	private WriteCommandToBLE mWriteCommand;
	private Context mContext;
	private TextView floating_window_permission;
	private RelativeLayout rl_floating_window_permission;
	/**
	 * Request code that links the overlay-permission settings screen started in showNormalDialog
	 * to its result in onActivityResult.
	 */
	private final int FLOATING_WINDOW_PERMISSION_CODE = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_phone);
		mContext = getApplicationContext();

		// Shared command writer that sends the find-phone change to the device.
		mWriteCommand = WriteCommandToBLE.getInstance(mContext);

		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);

		tv_status = (TextView) findViewById(R.id.tv_status);
		switch_status = (CheckBox) findViewById(R.id.switch_status);
		switch_status.setOnClickListener(this);

		// The switch look and status text start from the persisted flag alone; onResume applies
		// the notification checks afterwards.
		if (SPUtil.getInstance().getFindPhoneSwitch()) {
			switch_status.setBackgroundResource(R.drawable.switch_on);
			tv_status.setText(StringUtil.getInstance().getStringResources(R.string.has_open));
			tv_status.setTextColor(getResources().getColor(R.color.has_open));

		} else {
			switch_status.setBackgroundResource(R.drawable.switch_off);
			tv_status.setText(StringUtil.getInstance().getStringResources(R.string.has_close));
			tv_status.setTextColor(getResources().getColor(R.color.has_close));
		}

		rl_floating_window_permission = (RelativeLayout) findViewById(R.id.rl_floating_window_permission);
		rl_floating_window_permission.setOnClickListener(this);
		floating_window_permission = findViewById(R.id.floating_window_permission);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so a change made in system settings shows up here.
		// The label reads open only when both app notifications and the notification channel are
		// enabled.
		try {
			boolean i = new NotificationsUtils().isNotificationEnabled(getApplicationContext());
			LogUtils.i(TAG, "打开通知=" + i);
			if (i) {
				boolean ii = new NotificationsUtils().isChannelEnabled(mContext);
				if (ii) {
					floating_window_permission.setText(StringUtil.getInstance().getStringResources(R.string.notice_permission) + "("
							+ StringUtil.getInstance().getStringResources(R.string.has_open) + ")");
				} else {
					floating_window_permission.setText(StringUtil.getInstance().getStringResources(R.string.notice_permission) + "("
							+ StringUtil.getInstance().getStringResources(R.string.has_close) + ")");
					resetSwitchStatus();
				}
			} else {
				floating_window_permission.setText(StringUtil.getInstance().getStringResources(R.string.notice_permission) + "("
						+ StringUtil.getInstance().getStringResources(R.string.has_close) + ")");
				resetSwitchStatus();
			}
		}  catch (InvocationTargetException e){
			LogUtils.i(TAG, "eee=" + e);
			floating_window_permission.setText(StringUtil.getInstance().getStringResources(R.string.notice_permission) + "("
					+ StringUtil.getInstance().getStringResources(R.string.has_close) + ")");
			resetSwitchStatus();
			e.printStackTrace();
		}

	}


	@Override
	public void onClick(View v) {
		// Read once per click, and only the switch branch uses it.
		boolean bleConnectStatus = SPUtil.getInstance().getBleConnectStatus();
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		case R.id.rl_floating_window_permission:
			openNotifications();
			break;

		case R.id.switch_status:
			try {
				// The checks run in order (app notifications, channel, connection), and each
				// failing one returns before the flag is touched, so a blocked tap leaves the
				// stored state and the switch look unchanged.
				boolean i = new NotificationsUtils().isNotificationEnabled(getApplicationContext());
				if (i) {
					boolean ii = new NotificationsUtils().isChannelEnabled(mContext);
					if (ii) {
						if (!bleConnectStatus) {
							showAlphaDismissDialog(DISCONNECTED);
							return;
						}
					} else {
						new NotificationsUtils().openChannleNotice(mContext);
						return;
					}
				} else {
					openNotifications();
					return;
				}

			}  catch (InvocationTargetException e) {
				e.printStackTrace();
				// When the check itself throws, the app-level notification settings open instead
				// of the channel ones.
				new NotificationsUtils().openAppNotice(mContext);
				return;
			}

			// Reached only when all checks pass; the stored flag and the switch look are flipped
			// together so they stay in step.
			if (SPUtil.getInstance().getFindPhoneSwitch()) {
				// 原本是开着改为关闭
				switch_status.setBackgroundResource(R.drawable.switch_off);
				tv_status.setText(StringUtil.getInstance().getStringResources(R.string.has_close));
				tv_status.setTextColor(getResources().getColor(R.color.has_close));
				SPUtil.getInstance().setFindPhoneSwitch(false);
			} else {
				// 原本是关着改为开启
				switch_status.setBackgroundResource(R.drawable.switch_on);
				tv_status.setText(StringUtil.getInstance().getStringResources(R.string.has_open));
				tv_status.setTextColor(getResources().getColor(R.color.has_open));
				SPUtil.getInstance().setFindPhoneSwitch(true);
			}

			// With SYNC_CLICK_ENABLE set the command goes out now; otherwise index 26 + 1 = 27 is
			// queued with SyncParameterUtils for a later sync.
			if (GlobalVariable.SYNC_CLICK_ENABLE) {
				mWriteCommand.openFindPhone();
			} else {
				SyncParameterUtils.getInstance(mContext).addCommandIndex(26 + 1);
			}
			// Confirms the tap with the short check-mark dialog, whether the command was sent at
			// once or queued.
			showAlphaDismissDialog(ALPHA_AUTO_QUIT_SHORT);
			break;
		}
	}

	/**
	 * Dialog type codes passed to showAlphaDismissDialog; each one selects the message and icon
	 * that are shown.
	 */
	private static final int ALPHA_AUTO_QUIT_SHORT = 28;// 自定义Alpha淡入淡出消失dialog
	private static final int DISCONNECTED = 1;// 设备未连接
	private static final int CONNECTED_SUCCESSFUL = 5;// 设置成功
	private static final int SYNCING_BACKGROUND = 4;// 正在同步数据(后台)
	private static final int SYNCING = 21;// 正在测量心率

	private void showAlphaDismissDialog(int type) {
		CustomAutoQuitDialog.Builder autoQuitBuilder = new CustomAutoQuitDialog.Builder(this);
		// Only the short confirmation dialog gets the 500 ms animation; other types keep the
		// builder's default.
		if (type == ALPHA_AUTO_QUIT_SHORT) {
			autoQuitBuilder.setAnimDuration(500);
		}
		autoQuitBuilder.create().show();

		switch (type) {
		case DISCONNECTED:
			// A CONNECTION_STATUS of 1 shows the connecting text; any other value shows the
			// not-connected text.
			autoQuitBuilder.setMessage(GlobalVariable.CONNECTION_STATUS == 1 ? StringUtil.getInstance().getStringResources(R.string.YC_Dolen_connecting)
					: StringUtil.getInstance().getStringResources(R.string.have_not_connect_ble));// 设备未连接
			break;
		case SYNCING_BACKGROUND:
			autoQuitBuilder.setMessage(StringUtil.getInstance().getStringResources(R.string.syncing_in_background));// 正在同步数据(后台)
			break;
		case CONNECTED_SUCCESSFUL:
			autoQuitBuilder.setMessage(StringUtil.getInstance().getStringResources(R.string.setting_successful));// 设置成功
			autoQuitBuilder.setImageRes(R.drawable.icon_gou);
			break;
		case SYNCING:
			autoQuitBuilder.setMessage(StringUtil.getInstance().getStringResources(R.string.rate_detecting));// 正在测量，心率一分钟后才能同步
			break;
		case ALPHA_AUTO_QUIT_SHORT:
			autoQuitBuilder.setMessageVisible(false);
			autoQuitBuilder.setImageRes(R.drawable.icon_gou);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// On API 23 and later the overlay permission is read again with Settings.canDrawOverlays
		// and written into the same label; on older versions the label is left as it was.
		if (requestCode == FLOATING_WINDOW_PERMISSION_CODE) {
			if (Build.VERSION.SDK_INT >= 23) {
				if (Settings.canDrawOverlays(getApplicationContext())) {
					floating_window_permission.setText(StringUtil.getInstance().getStringResources(R.string.notice_permission) + "("
							+ StringUtil.getInstance().getStringResources(R.string.has_open) + ")");
				} else {
					floating_window_permission.setText(StringUtil.getInstance().getStringResources(R.string.notice_permission) + "("
							+ StringUtil.getInstance().getStringResources(R.string.has_close) + ")");
				}
			}
		}
	}

	/*
	 * 请求悬浮窗权限的提示框
	 */
	private void showConfirmDialog(Context context) {
		// The message is the app name and the request text joined by a space.
		String s = StringUtil.getInstance().getStringResources(com.lxj.xpopup.R.string.app_name) + " " + StringUtil.getInstance().getStringResources(R.string.request_to_get_suspended_window_permissions);
		showNormalDialog(context, s);
	}

	private void showNormalDialog(final Context context, String msg) {
		NoTitleDoubleDialog.Builder builder = new NoTitleDoubleDialog.Builder(this);
		builder.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.confirm), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// From API 23 the system overlay-permission screen for this package opens for a
				// result with FLOATING_WINDOW_PERMISSION_CODE. On older versions, devices whose
				// model string matches the check get the launch intent of the package named there,
				// and all other devices go through FloatWindowManager.
				if (Build.VERSION.SDK_INT >= 23) {
					Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getApplicationContext().getPackageName()));// 注意就是"package"，不用改成自己的包名
					startActivityForResult(intent, FLOATING_WINDOW_PERMISSION_CODE);
				} else if (Build.MODEL.contains("vivo")) {
					Intent intent = new Intent();
					PackageManager packageManager = getPackageManager();
					intent = packageManager.getLaunchIntentForPackage("com.iqoo.secure");
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
					startActivity(intent);
				} else {
					FloatWindowManager.getInstance().applyOrShowFloatWindow2(FindPhoneActivity.this);
				}
				// The dialog is dismissed after the chosen screen is started, on every branch.
				dialog.dismiss();
			}
		});
		builder.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
		builder.setMessage(msg);
	}

	private void openNotifications() {
		// On Android 8.0 and later, where notifications belong to channels, the channel settings
		// open; earlier versions open the app's notification settings.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			new NotificationsUtils().openChannleNotice(mContext);
		} else {
			new NotificationsUtils().openAppNotice(mContext);
		}
	}

	/**
	 * Only ever turns the switch off, and only when it is stored as on. It runs when notifications
	 * are found disabled, so the feature is not left enabled without them.
	 */
	private void resetSwitchStatus(){
		if (SPUtil.getInstance().getFindPhoneSwitch()) {
			// 原本是开着改为关闭
			switch_status.setBackgroundResource(R.drawable.switch_off);
			tv_status.setText(StringUtil.getInstance().getStringResources(R.string.has_close));
			tv_status.setTextColor(getResources().getColor(R.color.has_close));
			SPUtil.getInstance().setFindPhoneSwitch(false);
		}
	}

}

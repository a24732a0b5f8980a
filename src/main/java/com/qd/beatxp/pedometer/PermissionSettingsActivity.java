/*
 * Shows which permissions and system accesses the app holds, and lets the user jump to the system
 * screen where each can be changed. onCreate binds every row's click listener and status label,
 * and onResume recomputes every label, so returning from a settings screen refreshes what is
 * shown. Runtime permissions are checked through RxPermissions, while the notification-listener,
 * accessibility and notification-enabled checks go through helper classes. onClick routes each
 * row's id to the settings intent that fits it.
 */
package com.qd.beatxp.pedometer;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.yc.pedometer.utils.NotificationEnabledUtils;
import com.yc.pedometer.utils.NotificationsUtils;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.lang.reflect.InvocationTargetException;

/**
 *
 * PermissionSettingsActivity
 *权限设置页面
 */
public class PermissionSettingsActivity extends BaseDrawsActivity implements View.OnClickListener {


    /**
     * Each label shows open or closed for one row. They are assigned in mFindViewById and
     * rewritten in initView, so they must be bound in onCreate before the first onResume reads
     * them.
     */
    private TextView permissionNotificationStatus, permissionAccessibilityStatus, permissionStatusBarAndNotificationStatus, permissionLocationStatus, permissionPhoneStateStatus, permissionCallPhoneStatus, permissionReceiveSmsStatus,
            permissionContactsStatus, permissionCallLogStatus, permissionCameraStatus, permissionStorageStatus;
    private Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_settings);
        // The application context is kept for the helper checks and for building intents, so none
        // of them hold a reference to this activity.
        mContext = getApplicationContext();
        mFindViewById();
    }

    /**
     * Registers this activity as the click handler for the back button and every row, and caches
     * each row's status label. The background-activity row has a listener but no label, so
     * initView never updates it.
     */
    private void mFindViewById() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.rl_permission_notification).setOnClickListener(this);
        permissionNotificationStatus = findViewById(R.id.permission_notification_status);

        findViewById(R.id.rl_permission_accessibility).setOnClickListener(this);
        permissionAccessibilityStatus = findViewById(R.id.permission_accessibility_status);


        findViewById(R.id.rl_permission_status_bar_and_notification).setOnClickListener(this);
        permissionStatusBarAndNotificationStatus = findViewById(R.id.permission_status_bar_and_notification_status);


        findViewById(R.id.rl_permission_location).setOnClickListener(this);
        permissionLocationStatus = findViewById(R.id.permission_location_status);


        findViewById(R.id.rl_permission_phone_state).setOnClickListener(this);
        permissionPhoneStateStatus = findViewById(R.id.permission_phone_state_status);

        findViewById(R.id.rl_permission_call_phone).setOnClickListener(this);
        permissionCallPhoneStatus = findViewById(R.id.permission_call_phone_status);

        findViewById(R.id.rl_permission_receive_sms).setOnClickListener(this);
        permissionReceiveSmsStatus = findViewById(R.id.permission_receive_sms_status);


        findViewById(R.id.rl_permission_contacts).setOnClickListener(this);
        permissionContactsStatus = findViewById(R.id.permission_contacts_status);

        findViewById(R.id.rl_permission_call_log).setOnClickListener(this);
        permissionCallLogStatus = findViewById(R.id.permission_call_log_status);

        findViewById(R.id.rl_permission_camera).setOnClickListener(this);
        permissionCameraStatus = findViewById(R.id.permission_camera_status);


        findViewById(R.id.rl_permission_storage).setOnClickListener(this);
        permissionStorageStatus = findViewById(R.id.permission_storage_status);


        //后台应用权限
        findViewById(R.id.rl_permission_background_activity).setOnClickListener(this);
    }

    /**
     * Sets every status label from its check method, one label per check. The order of the calls
     * does not matter because each check is independent.
     */
    private void initView() {

        setPermissionStatus(permissionNotificationStatus, checkPermissionNotification());
        setPermissionStatus(permissionAccessibilityStatus, checkPermissionAccessibility());
        setPermissionStatus(permissionStatusBarAndNotificationStatus, checkPermissionStatusBarAndNotification());
        setPermissionStatus(permissionLocationStatus, checkPermissionLocation());
        setPermissionStatus(permissionPhoneStateStatus, checkPermissionPhoneState());
        setPermissionStatus(permissionCallPhoneStatus, checkPermissionCallPhone());
        setPermissionStatus(permissionContactsStatus, checkPermissionContacts());
        setPermissionStatus(permissionCallLogStatus, checkPermissionCallLog());
        setPermissionStatus(permissionCameraStatus, checkPermissionCamera());
        setPermissionStatus(permissionStorageStatus, checkPermissionStorage());
        setPermissionStatus(permissionReceiveSmsStatus, checkPermissionReceiveSms());
    }


    /**
     * True shows the has_open string and false shows has_close, both taken from StringUtil.
     */
    private void setPermissionStatus(TextView textView, boolean status) {
        textView.setText(status ? StringUtil.getInstance().getStringResources(R.string.has_open) : StringUtil.getInstance().getStringResources(R.string.has_close));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Statuses are rebuilt on every resume, not only in onCreate, because the user changes
        // them in other apps' settings screens and then comes back here.
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Every runtime-permission row goes to the same app details page, because this screen
            // never requests those permissions itself.
            case R.id.rl_permission_location:
            case R.id.rl_permission_phone_state:
            case R.id.rl_permission_call_phone:
            case R.id.rl_permission_receive_sms:
            case R.id.rl_permission_contacts:
            case R.id.rl_permission_call_log:
            case R.id.rl_permission_camera:
            case R.id.rl_permission_storage:
                goToSystemPermission();
                break;
            case R.id.rl_permission_background_activity:
                //后台权限设置
                startActivity(new Intent(mContext, BackgroundPermissionsActivity.class));
                break;
            case R.id.rl_permission_accessibility:
                gotoNotificationAccessibility();
                break;
            case R.id.rl_permission_status_bar_and_notification:
                //通知权限设置
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //8.0 以上
                    goToSystemPermission();
                } else {
                    new NotificationsUtils().openAppNotice(mContext);
                }
                break;
            case R.id.rl_permission_notification:
                gotoNotificationAccessSetting();
                break;
        }
    }

    /**
     * Opens the system app details page for this package, addressed by a package URI built from
     * getPackageName().
     */
    private void goToSystemPermission() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }






    /**
     * 检查权限
     */
    private boolean checkPermissionLocation() {
        // Location counts as granted only when both fine and coarse location are granted. For
        // example, if coarse is granted and fine is not, the label shows closed.
        return new RxPermissions(this).isGranted(Manifest.permission.ACCESS_FINE_LOCATION) && new RxPermissions(this).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }


    private boolean checkPermissionPhoneState() {
        return new RxPermissions(this).isGranted(Manifest.permission.READ_PHONE_STATE);
    }


    private boolean checkPermissionCallPhone() {
        return new RxPermissions(this).isGranted(Manifest.permission.CALL_PHONE);
    }


    private boolean checkPermissionReceiveSms() {
        return new RxPermissions(this).isGranted(Manifest.permission.RECEIVE_SMS);
    }


    private boolean checkPermissionContacts() {
        return new RxPermissions(this).isGranted(Manifest.permission.READ_CONTACTS);

    }

    private boolean checkPermissionCallLog() {
        return new RxPermissions(this).isGranted(Manifest.permission.READ_CALL_LOG);
    }


    private boolean checkPermissionCamera() {
        return new RxPermissions(this).isGranted(Manifest.permission.CAMERA);
    }


    /**
     * Only the write permission is checked, so the label reflects WRITE_EXTERNAL_STORAGE alone.
     */
    private boolean checkPermissionStorage() {
        return new RxPermissions(this).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }




    /**
     * This row's click opens the notification listener settings, so its label reflects the
     * helper's isEnabled result for that access.
     */
    private boolean checkPermissionNotification() {
        return NotificationEnabledUtils.getInstance().isEnabled(mContext);
    }

    private boolean checkPermissionAccessibility() {
        return NotificationEnabledUtils.getInstance().isAccessibilitySettingsOn(mContext);
    }

    /**
     * Both flags start false, so if either helper call throws InvocationTargetException, the
     * method returns false. Both app-level notifications and the channel must be enabled for the
     * label to show open.
     */
    private boolean checkPermissionStatusBarAndNotification() {
        boolean isNotificationEnabled = false;
        boolean isChannelEnabled = false;
        try {
            isNotificationEnabled = new NotificationsUtils().isNotificationEnabled(mContext);
            isChannelEnabled = new NotificationsUtils().isChannelEnabled(mContext);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return isNotificationEnabled && isChannelEnabled;
    }


    /**
     * First tries the standard notification-listener settings action. If no activity handles it,
     * it retries with an explicit component in com.android.settings. It returns true once either
     * intent starts.
     */
    private boolean gotoNotificationAccessSetting() {
        try {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);    // ACTION_NOTIFICATION_LISTENER_SETTINGS
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {// 普通情况下找不到的时候需要再特殊处理找一次
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName cn = new ComponentName("com.android.settings",
                        "com.android.settings.Settings$NotificationAccessSettingsActivity");
                intent.setComponent(cn);
                // The extra names the fragment that the settings activity is asked to show.
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                startActivity(intent);
                return true;
            } catch (Exception e1) {
                e1.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Opens the system accessibility settings list, where the user enables the app's service by
     * hand. It returns false when no activity handles the action, and nothing else happens in that
     * case.
     */
    private boolean gotoNotificationAccessibility() {
        try {
            Intent accessibleIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            accessibleIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(accessibleIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

}

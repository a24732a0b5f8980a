/*
 * Shows a list of per-app push reminder switches and sends the user to the system
 * notification-listener or accessibility settings when neither permission is granted. onCreate
 * binds the views and, if both permissions are off, offers a dialog leading to notification access
 * settings. Each onResume then refreshes the two status labels, calls resetAllAppRemindSwitch
 * while both permissions are still off, and rebuilds the list. Tapping a row flips that app's
 * switch and saves it through AppRemindUtils only while at least one permission is on; otherwise
 * the tap opens notification access settings. The list field is shared by initRecyclerView and the
 * row click listener, which indexes into it by adapter position.
 */
package com.qd.beatxp.pedometer;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.qd.beatxp.pedometer.customview.NoTitleDoubleDialog;
import com.qd.beatxp.pedometer.remind.AppRemindInfo;
import com.qd.beatxp.pedometer.remind.AppRemindRecyclerAdapter;
import com.qd.beatxp.pedometer.remind.AppRemindUtils;
import com.qd.beatxp.pedometer.remind.AppManagerActivity;
import com.qd.beatxp.pedometer.remind.SpaceItemDecoration;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.log.LogPush;
import com.yc.pedometer.utils.NotificationEnabledUtils;
import com.yc.pedometer.utils.PushMessageUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 应用推送
 */
public class AppRemindActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Application context, used for the permission checks and the adapter; launching activities
     * and building the dialog use the activity itself.
     */
    private Context mContext;
    private RecyclerView mRecyclerView;

    private AppRemindRecyclerAdapter mAdapter;
    /**
     * Replaced wholesale by initRecyclerView on every resume, so the starting empty list is never
     * shown; the click listener reads whichever list is current, which is the one the current
     * adapter was built from.
     */
    private List<AppRemindInfo> mAppRemindInfoList = new ArrayList<>();

    /**
     * Shown or hidden only in the dynamic-display branch of initRecyclerView; in the other
     * branches its visibility stays as the layout or an earlier resume left it.
     */
    private RelativeLayout other_app_push_message;
    /**
     * Status labels that onResume rewrites with an open or closed suffix.
     */
    private TextView manually_open_notification, to_accessibility;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_remind);
        mContext = getApplicationContext();

        // Views must be bound here because onResume, which runs after onCreate, writes to the
        // labels and the RecyclerView.
        mfindViewById();

        // The dialog appears only when both permissions are off; either one on is enough to skip
        // it.
        if (!NotificationEnabledUtils.getInstance().isEnabled(mContext)
                && !NotificationEnabledUtils.getInstance().isAccessibilitySettingsOn(mContext)) {
            String string = StringUtil.getInstance().getStringResources(R.string.manually_open_notification_permissions);
            showNormalDialog(string);
        }
    }

    // Picks the push list variant from the device's supported function flags
    private void initRecyclerView() {
        boolean pushMessageDisplay = GetFunctionList.isSupportFunction_Fifth(2048);
        boolean moreForeign = GetFunctionList.isSupportFunction_Third(2048);
        LogPush.i("pushMessageDispaly =" + pushMessageDisplay + ",moreForeign =" + moreForeign);


        // The first matching branch wins, so the dynamic list is used whenever its flag is set,
        // even if the second flag is also set; the appRemind9 list is the fallback when neither
        // flag is set.
        if (pushMessageDisplay) {
            mAppRemindInfoList = AppRemindUtils.getInstance().appRemindDynamicDisplay();

            boolean other = PushMessageUtil.isPushMessageDisplay1(16);
            LogPush.i("other =" + other);
            if (other) {
                other_app_push_message.setVisibility(View.VISIBLE);
            } else {
                other_app_push_message.setVisibility(View.GONE);
            }
        } else if (moreForeign) {
            mAppRemindInfoList = AppRemindUtils.getInstance().appRemindStaticDisplay();
        } else {
            mAppRemindInfoList = AppRemindUtils.getInstance().appRemind9();
        }


        // A new adapter and listener are created on each resume, replacing the previous ones.
        mAdapter = new AppRemindRecyclerAdapter(mContext, mAppRemindInfoList);
        // A staggered grid with one span and vertical orientation lays rows out as a plain
        // vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new AppRemindRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Permission is checked again at tap time because it can change in Settings while
                // this screen stays open.
                if (NotificationEnabledUtils.getInstance().isEnabled(mContext) || NotificationEnabledUtils.getInstance().isAccessibilitySettingsOn(mContext)) {
                    AppRemindInfo remindInfo = mAppRemindInfoList.get(position);
                    // The switch is flipped on the shared list item, the whole item is handed to
                    // AppRemindUtils to save, and the non-null payload lets a payload-aware bind
                    // in the adapter update the row partly instead of a full rebind.
                    remindInfo.setOpen(!remindInfo.isOpen());
                    AppRemindUtils.getInstance().setAllAppRemindSwitch(remindInfo);
                    mAdapter.notifyItemChanged(position, "UTE");

                    LogPush.i("position =" + position + ",name =" + remindInfo.getAppName() + "," + remindInfo.isOpen());
                }else {
                    gotoNotificationAccessSetting();
                }
            }
        });
    }


    private void mfindViewById() {

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        other_app_push_message = (RelativeLayout) findViewById(R.id.other_app_push_message);
        other_app_push_message.setOnClickListener(this);
        RelativeLayout rl_manually_open_notification_permissions = (RelativeLayout) findViewById(R.id.manually_open_notification_permissions);
        rl_manually_open_notification_permissions.setOnClickListener(this);
        RelativeLayout rl_to_accessibility = (RelativeLayout) findViewById(R.id.rl_to_accessibility);
        rl_to_accessibility.setOnClickListener(this);
        manually_open_notification = (TextView) findViewById(R.id.title);
        to_accessibility = (TextView) findViewById(R.id.to_accessibility);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        // Added once here rather than in initRecyclerView, since adding it on every resume would
        // stack extra decorations.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(1, 2, true, 6));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.manually_open_notification_permissions:
                gotoNotificationAccessSetting();
                break;
            case R.id.rl_to_accessibility:
                gotoNotificationAccessibility();
                break;
            case R.id.other_app_push_message:
                // Uses the same gate as the row taps: AppManagerActivity opens only when at least
                // one permission is on.
                if (NotificationEnabledUtils.getInstance().isEnabled(mContext) || NotificationEnabledUtils.getInstance().isAccessibilitySettingsOn(mContext)) {
                    Intent intent = new Intent(AppRemindActivity.this, AppManagerActivity.class);
                    startActivity(intent);
                } else {
                    gotoNotificationAccessSetting();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each label is built as base text plus the status in parentheses, for example the
        // accessibility text followed by "(" + has_open text + ")".
        String tp = StringUtil.getInstance().getStringResources(R.string.to_accessibility);
        if (NotificationEnabledUtils.getInstance().isAccessibilitySettingsOn(mContext)) {
            tp = tp + "(" + StringUtil.getInstance().getStringResources(R.string.has_open) + ")";
        } else {
            tp = tp + "(" + StringUtil.getInstance().getStringResources(R.string.has_close) + ")";
        }
        to_accessibility.setText(tp);

        String hardware_version = StringUtil.getInstance().getStringResources(R.string.manually_open_notification_permissions);
        if (NotificationEnabledUtils.getInstance().isEnabled(mContext)) {
            hardware_version = hardware_version + "(" + StringUtil.getInstance().getStringResources(R.string.has_open) + ")";
        } else {
            hardware_version = hardware_version + "(" + StringUtil.getInstance().getStringResources(R.string.has_close) + ")";
        }
        manually_open_notification.setText(hardware_version);

        // Runs before initRecyclerView below, so the rows are built after the reset.
        if (!NotificationEnabledUtils.getInstance().isEnabled(mContext) && !NotificationEnabledUtils.getInstance().isAccessibilitySettingsOn(mContext)) {
            AppRemindUtils.getInstance().resetAllAppRemindSwitch();
        }
        // The list is rebuilt on every resume, not once in onCreate, so it picks up switch changes
        // and permission changes made in Settings or in AppManagerActivity.
        initRecyclerView();

    }

    /**
     * Tries the standard notification listener settings action first; if no activity handles it,
     * falls back to an explicit Settings component with a fragment extra. Returns true when either
     * launch succeeds and false when both fail; callers ignore the result.
     */
    private boolean gotoNotificationAccessSetting() {
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity");
                intent.setComponent(cn);
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                startActivity(intent);
                return true;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Unlike the notification helper, this has no fallback: it returns false when no activity
     * handles the accessibility settings action.
     */
    private boolean gotoNotificationAccessibility() {
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }


    /**
     * Confirm dismisses the dialog and then opens notification access settings; cancel only
     * dismisses it.
     */
    private void showNormalDialog(String message) {
        final NoTitleDoubleDialog.Builder normalDialog = new NoTitleDoubleDialog.Builder(AppRemindActivity.this);
        normalDialog.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        gotoNotificationAccessSetting();
                    }
                });
        normalDialog.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // 显示
        NoTitleDoubleDialog noTitleDoubleDialog = normalDialog.create();
        noTitleDoubleDialog.show();

        normalDialog.setMessage(message);

    }

}

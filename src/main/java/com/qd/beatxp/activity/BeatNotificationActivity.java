/*
 * Shows the notification settings screen through data binding. onCreate inflates the layout, sets
 * a click handler and the launch targets for call, SMS and app reminders, then registers a
 * lifecycle observer that is given the binding's three reminder status views.
 */
package com.qd.beatxp.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.qd.beatxp.pedometer.BaseDrawsActivity;
import com.yc.dizo.lifecycle.BeatNotificationLifecycle;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.databinding.ActivityDizoMineNotificationBinding;

public class BeatNotificationActivity extends BaseDrawsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDizoMineNotificationBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_dizo_mine_notification);
        binding.setEventHandler(new BeatClickEventHandler(this));
        binding.setLaunchCallRemind(BeatLaunchClass.MINE_CALL_REMIND);
        binding.setLaunchSmsRemind(BeatLaunchClass.MINE_SMS_REMIND);
        binding.setLaunchAppRemind(BeatLaunchClass.MINE_APP_REMIND);
        getLifecycle().addObserver(new BeatNotificationLifecycle(binding.callRemindStatus, binding.smsRemindStatus, binding.appRemindStatus));
    }
}

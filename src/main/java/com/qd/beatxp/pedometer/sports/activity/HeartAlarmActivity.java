/*
 * Shows a settings screen where the user turns a stored heart alarm flag on or off and opens a
 * dialog to set the alarm. The flag is read and written only through the SPUtil singleton. Each
 * change is followed by updateHeartAlarmStatus, which redraws the switch image from the stored
 * value. Turning the switch on, or confirming the dialog while the flag is off, leaves the flag
 * on. Cancelling the dialog changes nothing.
 */
package com.qd.beatxp.pedometer.sports.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qd.beatxp.pedometer.BaseDrawsActivity;
import com.qd.beatxp.pedometer.sports.widget.AppToolBar;
import com.qd.beatxp.pedometer.sports.widget.HeartAlarmSetDialog;
import com.yc.pedometer.sports.util.StatusBarUtil;
import com.yc.pedometer.utils.SPUtil;
import com.seltavan.beatxp.R;

public class HeartAlarmActivity extends BaseDrawsActivity {

    @BindView(R.id.toolbar)
    AppToolBar toolbar;
    @BindView(R.id.heartYuSwitch)
    ImageView heartYuSwitch;
    @BindView(R.id.rlHeartYujing)
    RelativeLayout rlHeartYujing;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        StatusBarUtil.setTranslucentStatus(this);
        // When the dark status bar theme call returns false, a fixed status bar colour is applied
        // instead.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, R.color.statusbarColor);
        }
        setContentView(R.layout.activity_heartyujingset);
        ButterKnife.bind(this);
        // Only the row that opens the dialog is hidden when heart functions are unsupported; the
        // switch itself stays visible.
        if (!SPUtil.getInstance().isSupportHeartFunction()) {
            rlHeartYujing.setVisibility(View.GONE);
        }
        toolbar.setOnLeftIconClickEvent(v -> {
            finish();
        });


        rlHeartYujing.setOnClickListener(v -> {
            showAlarmDialog();
        });

        // Draws the switch once before any click, so the first image matches the stored flag.
        updateHeartAlarmStatus();
        heartYuSwitch.setOnClickListener(v -> {
            // Writes the inverse of the stored flag and reads it back on the next lines, so the
            // dialog opens only when this click turned the alarm on.
            SPUtil.getInstance().setEnableHeartYuJing(!SPUtil.getInstance().enableHeartYujing());
            updateHeartAlarmStatus();
            if (SPUtil.getInstance().enableHeartYujing()) {
                showAlarmDialog();
            }
        });
    }

    /**
     * Confirming turns the flag on if it is off and redraws the switch. Cancelling does nothing,
     * so a dialog opened by switching on still leaves the flag on.
     */
    private void showAlarmDialog() {
        HeartAlarmSetDialog heartAlarmSetDialog = new HeartAlarmSetDialog(this, new HeartAlarmSetDialog.OnSelectItemValue() {
            @Override
            public void onOk(int value) {
                if (SPUtil.getInstance().enableHeartYujing() == false) {
                    SPUtil.getInstance().setEnableHeartYuJing(true);
                    updateHeartAlarmStatus();
                }
            }

            @Override
            public void onCancel() {

            }
        });
        heartAlarmSetDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Picks the switch image from the stored flag rather than from any local state, so it stays
     * correct after writes from anywhere in this screen.
     */
    void updateHeartAlarmStatus() {
        if (SPUtil.getInstance().enableHeartYujing()) {
            heartYuSwitch.setBackgroundResource(R.drawable.ivopen);
        } else {
            heartYuSwitch.setBackgroundResource(R.drawable.ivclose);
        }
    }

}

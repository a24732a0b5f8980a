package com.qd.beatxp.pedometer;

import android.os.Bundle;
import android.widget.CheckBox;

import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.ShowAlphaDialog;
import com.seltavan.beatxp.R;

/**
 * Raise to wake: turning the wrist lights the watch's screen. The switch is sent to the watch and
 * stored; while a sync runs it stays as it was and the syncing notice is shown. The watch's own
 * quick-switch reports update the same stored value.
 */
public class TurnWristActivity extends BaseDrawsActivity {
    private CheckBox raise_hand_bright_switch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turn_wrist);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        raise_hand_bright_switch = findViewById(R.id.raise_hand_bright_switch);
        raise_hand_bright_switch.setChecked(SPUtil.getInstance().getRaiseHandBrightScreenSwitch());
        raise_hand_bright_switch.setOnClickListener(v -> {
            // The CheckBox has already toggled by the time the click listener runs, so isChecked
            // is the new state.
            boolean open = raise_hand_bright_switch.isChecked();
            if (!GlobalVariable.SYNC_CLICK_ENABLE) {
                // During a sync the toggle is undone, so the switch keeps matching the stored
                // value. Nothing is stored or sent.
                raise_hand_bright_switch.setChecked(!open);
                ShowAlphaDialog.show(ShowAlphaDialog.SYNCING, this);
                return;
            }
            // Stored before the command is written. The success notice does not wait for any reply
            // from the watch.
            SPUtil.getInstance().setRaiseHandBrightScreenSwitch(open);
            WriteCommandToBLE.getInstance(getApplicationContext()).setRaiseHandBrightScreen(open);
            ShowAlphaDialog.show(ShowAlphaDialog.SET_SUCCESS, this);
        });
    }
}

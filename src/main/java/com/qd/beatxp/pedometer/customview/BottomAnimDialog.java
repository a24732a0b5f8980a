/*
 * Builds a bottom-anchored time picker from two numeric wheels, 00–23 and 00–59, both cyclic and
 * preset to the given hour and minute. Confirm only forwards the tapped view to the listener,
 * while cancel dismisses the dialog itself.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

import com.qd.beatxp.pedometer.datetime.NumericWheelAdapter;
import com.qd.beatxp.pedometer.datetime.WheelView;
import com.seltavan.beatxp.R;

/**
 * Hour and minute wheels that slide up from the bottom, starting at the given time. The caller
 * reads hour and mins when its listener hears the confirm button, and closes the dialog itself.
 */
public class BottomAnimDialog extends AppCompatDialog {
    public final WheelView hour;
    public final WheelView mins;
    private BottonAnimDialogListener listener;

    public interface BottonAnimDialogListener {
        void onClickListener(View v);
    }

    public BottomAnimDialog(Context context, int curHour, int curMinute) {
        super(context, R.style.BottomAnimDialogStyle);
        setContentView(R.layout.bottom_anim_dialog);
        hour = findViewById(R.id.hour);
        mins = findViewById(R.id.mins);
        // Both ranges start at 0, so the hour passed in is used directly as the wheel position;
        // "%02d" pads single digits, so 7 shows as "07".
        hour.setViewAdapter(new NumericWheelAdapter(context, 0, 23, "%02d"));
        hour.setCyclic(true);
        hour.setCurrentItem(curHour);
        mins.setViewAdapter(new NumericWheelAdapter(context, 0, 59, "%02d"));
        mins.setCyclic(true);
        mins.setCurrentItem(curMinute);
        // The listener is read when the button is tapped, not when it is built, so
        // setClickListener may come after construction; with no listener set, confirm does nothing
        // and the dialog stays open.
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickListener(v);
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        // getWindow can return null, so gravity is only set when a window exists; BOTTOM pins the
        // dialog to the screen's lower edge.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public void setClickListener(BottonAnimDialogListener listener) {
        this.listener = listener;
    }
}

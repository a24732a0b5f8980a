/*
 * Builds a bottom-styled dialog with an hour wheel and a minute wheel. The Builder has to run
 * create() before initWheelWiew, because that method uses the title and wheel views that create()
 * looks up. initWheelWiew fills the wheels with 0 to 23 and 0 to 59, selects the given time and
 * keeps hour and minute in step with the wheels through change listeners. saveData packs those two
 * fields into a new TimeSetInfo.
 */
package com.qd.beatxp.pedometer.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qd.beatxp.pedometer.wheel.NumericWheelAdapter;
import com.qd.beatxp.pedometer.wheel.OnWheelChangedListener;
import com.qd.beatxp.pedometer.wheel.WheelView;
import com.yc.pedometer.info.TimeSetInfo;
import com.seltavan.beatxp.R;

/**
 * Bottom dialog with an hour wheel and a minute wheel. create() builds it; after show(),
 * initWheelWiew sets the title and the starting time; saveData returns the time picked.
 */
public class TimeSetDialog extends Dialog {

    public TimeSetDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context mContext;
        private DialogInterface.OnClickListener confirmClickListener;
        private DialogInterface.OnClickListener cancelClickListener;
        private TextView tv_title;
        private WheelView wheel, wheel2;
        private int hour, minute;
        /**
         * Set by create(). The button lambdas read this field on each click, so they pass the most
         * recently created dialog.
         */
        private TimeSetDialog dialog;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setConfirmButton(DialogInterface.OnClickListener listener) {
            confirmClickListener = listener;
            return this;
        }

        public Builder setCancelButton(DialogInterface.OnClickListener listener) {
            cancelClickListener = listener;
            return this;
        }

        public TimeSetDialog create() {
            dialog = new TimeSetDialog(mContext, R.style.BottomAnimDialogStyle);
            View view = LayoutInflater.from(mContext).inflate(R.layout.alarm_time_set_dialog, null);
            tv_title = view.findViewById(R.id.title);
            wheel = view.findViewById(R.id.passw_1);
            wheel2 = view.findViewById(R.id.passw_2);
            wheel.setWheelBackgroundResource(R.drawable.body_wheel_bg);
            wheel2.setWheelBackgroundResource(R.drawable.body_wheel_bg);
            Button comfire = view.findViewById(R.id.comfire);
            Button cancel = view.findViewById(R.id.cancel);
            // Without a listener, no click handler is attached here, and neither button closes the
            // dialog by itself; a given listener has to dismiss it.
            if (confirmClickListener != null) {
                comfire.setOnClickListener(v -> confirmClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE));
            }
            if (cancelClickListener != null) {
                cancel.setOnClickListener(v -> cancelClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE));
            }
            // Back presses and touches outside the dialog close it without calling either
            // listener.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.setContentView(view);
            return dialog;
        }

        /** Needs create() first. The wheels are indexed from 0, so an index is the hour or minute. */
        public void initWheelWiew(String title, TimeSetInfo info) {
            tv_title.setText(title);
            wheel.setAdapter(new NumericWheelAdapter(0, 23, 1));
            wheel2.setAdapter(new NumericWheelAdapter(0, 59, 1));
            // Stored as well as shown, so saveData returns the starting time if the user never
            // turns a wheel; before this call both fields are 0.
            hour = info.getHour();
            minute = info.getMinute();
            wheel.setCurrentItem(hour);
            wheel2.setCurrentItem(minute);
            wheel.setCyclic(true);
            wheel2.setCyclic(true);
            wheel.addChangingListener(new OnWheelChangedListener() {
                public void onChanged(WheelView w, int oldValue, int newValue) {
                    // Each change overwrites the field, so saveData reflects the last position the
                    // wheel reached.
                    hour = newValue;
                }
            });
            wheel2.addChangingListener(new OnWheelChangedListener() {
                public void onChanged(WheelView w, int oldValue, int newValue) {
                    minute = newValue;
                }
            });
        }

        /**
         * Builds a new object from the two fields on each call and does not read the wheels
         * directly.
         */
        public TimeSetInfo saveData() {
            return new TimeSetInfo(hour, minute);
        }
    }
}

/*
 * Shows a picker with four mutually exclusive alarm cycle options and a cancel button, built
 * through the nested Builder. create() inflates the layout, stores the view references in Builder
 * fields and wires the buttons. Each option row ticks its own checkbox through setCheckedStatus
 * and then passes its row's view id to the item listener. Cancel reports BUTTON_NEGATIVE to the
 * cancel listener. The other Builder methods read those fields, so they must run after create(),
 * and both listeners must be set before the user taps anything, because the handlers call them
 * without a null check.
 */
package com.qd.beatxp.pedometer.alarm;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltavan.beatxp.R;

/**
 * Adds no behaviour to Dialog; the Builder supplies the content and the click handling.
 */
public class AlarmCycleStatusDialog extends Dialog {

    public AlarmCycleStatusDialog(Context context) {
        super(context);

    }

    public AlarmCycleStatusDialog(Context context, int theme) {
        super(context, theme);

    }

    public static class Builder {

        private Context context;
        private DialogInterface.OnClickListener cancelClickListener;
        /**
         * Its "which" argument is the tapped row's view id, such as R.id.rl_mCheckBox2, not the
         * option index, so callers tell the options apart by id.
         */
        private DialogInterface.OnClickListener mOnItemClickListener;
        private Button cancel;
        private RelativeLayout rl_mCheckBox0, rl_mCheckBox1, rl_mCheckBox2, rl_mCheckBox3;
        private CheckBox mCheckBox0, mCheckBox1, mCheckBox2, mCheckBox3;
        private TextView tv_title;
        /**
         * Assigned by create(); until then it is null, so isShowing() would throw a
         * NullPointerException.
         */
        AlarmCycleStatusDialog dialog;

        public Builder(Context context) {
            this.context = context;

        }

        public Builder setCancelButton(DialogInterface.OnClickListener listener) {
            this.cancelClickListener = listener;
            return this;
        }

        public Builder setOnItemClickListener(DialogInterface.OnClickListener listener) {
            mOnItemClickListener = listener;
            return this;
        }

        /**
         * Copies the alarm's stored cycle status into the checkboxes. It needs the checkbox fields
         * that create() assigns. A status outside 0..3 leaves every box as it was.
         */
        public void initAlarmCycleDialog(AlarmClockInfo alarm) {
            int status= alarm.getAlarmCycleStatus();
            setCheckedStatus(status);
        }

        public AlarmCycleStatusDialog create() {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new AlarmCycleStatusDialog(context, R.style.shareDialog);
            View layout = inflater.inflate(R.layout.alarm_cycle_status_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The id constant comes from butterknife's R class. If this layout has no such view,
            // tv_title stays null and setTittle does nothing.
            tv_title = (TextView) layout.findViewById(butterknife.R.id.title);

            rl_mCheckBox0 = (RelativeLayout) layout.findViewById(R.id.rl_mCheckBox0);
            rl_mCheckBox1 = (RelativeLayout) layout.findViewById(R.id.rl_mCheckBox1);
            rl_mCheckBox2 = (RelativeLayout) layout.findViewById(R.id.rl_mCheckBox2);
            rl_mCheckBox3 = (RelativeLayout) layout.findViewById(R.id.rl_mCheckBox3);
            mCheckBox0 = (CheckBox) layout.findViewById(R.id.mCheckBox0);
            mCheckBox1 = (CheckBox) layout.findViewById(R.id.mCheckBox1);
            mCheckBox2 = (CheckBox) layout.findViewById(R.id.mCheckBox2);
            mCheckBox3 = (CheckBox) layout.findViewById(R.id.mCheckBox3);


            cancel = (Button) layout.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler does not dismiss the dialog; closing it is left to the listener.
                    cancelClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });

            rl_mCheckBox0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checkboxes are updated before the listener runs, so the listener already
                    // sees the new selection. Tapping row 0 ticks mCheckBox0, clears boxes 1 to 3,
                    // then reports R.id.rl_mCheckBox0.
                    setCheckedStatus(0);
                    mOnItemClickListener.onClick(dialog, v.getId());//调用接口方法
                }
            });
            rl_mCheckBox1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCheckedStatus(1);
                    mOnItemClickListener.onClick(dialog, v.getId());//调用接口方法
                }
            });
            rl_mCheckBox2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCheckedStatus(2);
                    mOnItemClickListener.onClick(dialog, v.getId());//调用接口方法
                }
            });
            rl_mCheckBox3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCheckedStatus(3);
                    mOnItemClickListener.onClick(dialog, v.getId());//调用接口方法
                }
            });

            // Touching outside the dialog or pressing back closes it without calling
            // cancelClickListener; only the cancel button calls that listener.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.setContentView(layout);
            return dialog;
        }


        /**
         * Has an effect only after create() has looked up tv_title; any call before that is
         * ignored.
         */
        public void setTittle(String title) {
            if (tv_title != null) {
                tv_title.setText(title);
            }
        }

        public boolean isShowing() {
            return dialog.isShowing();
        }

        /**
         * Works like a radio group: for 0..3 exactly one of the four boxes ends up checked, and
         * any other value falls through the switch and changes nothing.
         */
        public void setCheckedStatus(int status) {
            switch (status) {
                case 0:
                    mCheckBox0.setChecked(true);
                    mCheckBox1.setChecked(false);
                    mCheckBox2.setChecked(false);
                    mCheckBox3.setChecked(false);
                    break;
                case 1:
                    mCheckBox0.setChecked(false);
                    mCheckBox1.setChecked(true);
                    mCheckBox2.setChecked(false);
                    mCheckBox3.setChecked(false);
                    break;
                case 2:
                    mCheckBox0.setChecked(false);
                    mCheckBox1.setChecked(false);
                    mCheckBox2.setChecked(true);
                    mCheckBox3.setChecked(false);
                    break;
                case 3:
                    mCheckBox0.setChecked(false);
                    mCheckBox1.setChecked(false);
                    mCheckBox2.setChecked(false);
                    mCheckBox3.setChecked(true);
                    break;
            }
        }
    }
}

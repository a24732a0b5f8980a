/*
 * Shows a picker offering three alarm shake counts, 10, 20 or 30, plus a cancel button, built
 * through the nested Builder. create() inflates the layout, labels the rows and wires each row to
 * tick its checkbox and then pass its row's view id to the item listener. setCheckedStatus takes
 * the count itself rather than an index, so initAlarmShakeCountDialog feeds the stored count
 * straight in. Builder methods other than the setters depend on fields that create() assigns. Both
 * listeners must be set before the user taps, since the handlers call them without a null check.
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

import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

/**
 * Adds no behaviour to Dialog; the Builder supplies the content and the click handling.
 */
public class AlarmShakeCountDialog extends Dialog {

    public AlarmShakeCountDialog(Context context) {
        super(context);

    }

    public AlarmShakeCountDialog(Context context, int theme) {
        super(context, theme);

    }

    public static class Builder {

        private Context context;
        private DialogInterface.OnClickListener cancelClickListener;
        /**
         * Receives the tapped row's view id as "which", not the shake count, so callers map the id
         * back to 10, 20 or 30 themselves.
         */
        private DialogInterface.OnClickListener mOnItemClickListener;
        private Button cancel;
        private RelativeLayout rl_mCheckBox0, rl_mCheckBox1, rl_mCheckBox2;
        private CheckBox mCheckBox0, mCheckBox1, mCheckBox2;
        private TextView tv_title, shake_count_0, shake_count_1, shake_count_2;
        /**
         * Assigned by create(); isShowing() before then throws a NullPointerException.
         */
        AlarmShakeCountDialog dialog;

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



        public AlarmShakeCountDialog create() {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new AlarmShakeCountDialog(context, R.style.shareDialog);
            View layout = inflater.inflate(R.layout.alarm_shake_count_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // If the layout has no view with this butterknife id, tv_title stays null and
            // setTittle does nothing.
            tv_title = (TextView) layout.findViewById(butterknife.R.id.title);

            shake_count_0 = (TextView) layout.findViewById(R.id.shake_count_0);
            shake_count_1 = (TextView) layout.findViewById(R.id.shake_count_1);
            shake_count_2 = (TextView) layout.findViewById(R.id.shake_count_2);
            // The numbers in these labels must match the case values in setCheckedStatus and the
            // values the row handlers pass, or the ticked box will not match its label.
            shake_count_0.setText("10 " + StringUtil.getInstance().getStringResources(R.string.count));
            shake_count_1.setText("20 " + StringUtil.getInstance().getStringResources(R.string.count));
            shake_count_2.setText("30 " + StringUtil.getInstance().getStringResources(R.string.count));
            rl_mCheckBox0 = (RelativeLayout) layout.findViewById(R.id.rl_mCheckBox0);
            rl_mCheckBox1 = (RelativeLayout) layout.findViewById(R.id.rl_mCheckBox1);
            rl_mCheckBox2 = (RelativeLayout) layout.findViewById(R.id.rl_mCheckBox2);
            mCheckBox0 = (CheckBox) layout.findViewById(R.id.mCheckBox0);
            mCheckBox1 = (CheckBox) layout.findViewById(R.id.mCheckBox1);
            mCheckBox2 = (CheckBox) layout.findViewById(R.id.mCheckBox2);

            cancel = (Button) layout.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports BUTTON_NEGATIVE without dismissing; the listener decides whether to
                    // close the dialog.
                    cancelClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });

            rl_mCheckBox0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The box is ticked before the listener runs: tapping row 0 checks mCheckBox0,
                    // clears the other two, then reports R.id.rl_mCheckBox0.
                    setCheckedStatus(10);
                    mOnItemClickListener.onClick(dialog, v.getId());//调用接口方法
                }
            });
            rl_mCheckBox1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCheckedStatus(20);
                    mOnItemClickListener.onClick(dialog, v.getId());//调用接口方法
                }
            });
            rl_mCheckBox2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCheckedStatus(30);
                    mOnItemClickListener.onClick(dialog, v.getId());//调用接口方法
                }
            });

            // Back or an outside touch closes the dialog without calling cancelClickListener.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Only 10, 20 and 30 are recognised, each checking exactly one box; any other count, such
         * as 0 or 15, leaves all three boxes unchanged.
         */
        public void setCheckedStatus(int status) {
            switch (status) {
                case 10:
                    mCheckBox0.setChecked(true);
                    mCheckBox1.setChecked(false);
                    mCheckBox2.setChecked(false);
                    break;
                case 20:
                    mCheckBox0.setChecked(false);
                    mCheckBox1.setChecked(true);
                    mCheckBox2.setChecked(false);
                    break;
                case 30:
                    mCheckBox0.setChecked(false);
                    mCheckBox1.setChecked(false);
                    mCheckBox2.setChecked(true);
                    break;
            }
        }
        /**
         * Must follow create(), because setCheckedStatus dereferences the checkbox fields assigned
         * there.
         */
        public void initAlarmShakeCountDialog(AlarmClockInfo alarm) {
            int shakecount=  alarm.getAlarmShakeCount();
            setCheckedStatus(shakecount);
        }

        /**
         * Ignored before create(), while tv_title is still null.
         */
        public void setTittle(String title) {
            if (tv_title != null) {
                tv_title.setText(title);
            }
        }

        public boolean isShowing() {
            return dialog.isShowing();
        }

    }
}

/*
 * Shows a dialog of four rows that act as a single-choice list: tapping a row checks its box,
 * clears the other three, and then reports the tap to the item listener. The Builder keeps no
 * selected-index field. The checkboxes hold the choice, and the listener receives the tapped row's
 * view id rather than its index. initEventCycleDialog seeds the choice from
 * EventInfo.getEventCycleStatus(), and the cancel button reports BUTTON_NEGATIVE. create() must
 * run before the seeding and isShowing calls, since it assigns the dialog and checkbox fields they
 * use.
 */
package com.qd.beatxp.pedometer.event;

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
 * Adds only constructors; the Builder does all of the setup.
 */
public class EventCycleStatusDialog extends Dialog {
    public EventCycleStatusDialog(Context context) {
        super(context);
    }

    public EventCycleStatusDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        /**
         * Set by create() and passed to both listeners as their dialog argument.
         */
        EventCycleStatusDialog dialog;

        private Context context;
        private DialogInterface.OnClickListener cancelClickListener;// 为取消按钮添加一个回调接口
        /**
         * Receives the dialog plus the id of the tapped row layout (R.id.rl_mCheckBox0 to
         * R.id.rl_mCheckBox3). A caller that maps taps to choices must compare against those ids.
         */
        private DialogInterface.OnClickListener mOnItemClickListener;
        private TextView tv_title;
        private Button cancel;

        private RelativeLayout rl_mCheckBox0, rl_mCheckBox1, rl_mCheckBox2, rl_mCheckBox3;
        private CheckBox mCheckBox0, mCheckBox1, mCheckBox2, mCheckBox3;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelButton(DialogInterface.OnClickListener listener) {
            this.cancelClickListener = listener;
            return this;
        }

        public Builder setOnItemClickListener(DialogInterface.OnClickListener listener) {
            this.mOnItemClickListener = listener;
            return this;
        }

        /**
         * Inflates the layout with the shareDialog theme, finds the title, four rows, four
         * checkboxes and the cancel button, and wires their clicks. The handlers read the listener
         * fields at click time, so the listeners may be set after create().
         */
        public EventCycleStatusDialog create() {
            // 在这里创建自己定义样式的Dialog
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new EventCycleStatusDialog(context, R.style.shareDialog);
            View layout = inflater.inflate(R.layout.event_cycle_status_dialog, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            tv_title = (TextView) layout.findViewById(R.id.title);


            rl_mCheckBox0 = layout.findViewById(R.id.rl_mCheckBox0);
            rl_mCheckBox1 = layout.findViewById(R.id.rl_mCheckBox1);
            rl_mCheckBox2 = layout.findViewById(R.id.rl_mCheckBox2);
            rl_mCheckBox3 = layout.findViewById(R.id.rl_mCheckBox3);

            mCheckBox0 = layout.findViewById(R.id.mCheckBox0);
            mCheckBox1 = layout.findViewById(R.id.mCheckBox1);
            mCheckBox2 = layout.findViewById(R.id.mCheckBox2);
            mCheckBox3 = layout.findViewById(R.id.mCheckBox3);

            cancel = layout.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            // The visible selection is updated before the callback runs, so the listener already
            // sees the new box checked. For example, tapping row 2 checks mCheckBox2, clears boxes
            // 0, 1 and 3, and then calls back with R.id.rl_mCheckBox2.
            rl_mCheckBox0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCheckedStatus(0);
                    mOnItemClickListener.onClick(dialog, v.getId());
                }
            });
            rl_mCheckBox1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCheckedStatus(1);
                    mOnItemClickListener.onClick(dialog, v.getId());
                }
            });
            rl_mCheckBox2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCheckedStatus(2);
                    mOnItemClickListener.onClick(dialog, v.getId());
                }
            });
            rl_mCheckBox3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCheckedStatus(3);
                    mOnItemClickListener.onClick(dialog, v.getId());
                }
            });

            // Outside touches and back presses cancel the dialog without invoking either listener.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.setContentView(layout);
            return dialog;
        }

        public boolean isShowing() {
            return dialog.isShowing();
        }

        /**
         * Ignored before create(), while the title view is still null.
         */
        public void setTittle(String tittle) {
            if (tv_title != null)
                tv_title.setText(tittle);
        }

        /**
         * Seeds the single choice from the event's stored cycle status, using the same 0..3
         * mapping as setCheckedStatus.
         */
        public void initEventCycleDialog(EventInfo eventInfo) {
            setCheckedStatus(eventInfo.getEventCycleStatus());
        }

        /**
         * Checks exactly one of the four boxes when which is 0..3. Any other value matches no case
         * and leaves all boxes unchanged.
         */
        public void setCheckedStatus(int which) {
            switch (which) {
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

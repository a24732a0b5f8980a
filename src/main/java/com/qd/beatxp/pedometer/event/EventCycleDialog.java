/*
 * Shows a dialog of seven checkbox rows whose states are mirrored in a seven-element byte array,
 * holding one flag of 1 or 0 per row. The caller builds it with create(), may seed it from a
 * packed int through setCheckedStatus or initEventCycleDialog (EventUtil.getCycleByte unpacks the
 * int), and reads it back through saveData, which packs the flags with EventUtil.bytes2HexInt.
 * Tapping a row flips its checkbox and rewrites that row's flag. The confirm button calls back
 * only while at least one flag is non-zero. create() must run before the other Builder methods,
 * because it assigns the dialog, the title view and the checkbox array those methods use.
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

import com.yc.pedometer.log.LogUtils;
import com.seltavan.beatxp.R;

/**
 * Adds only constructors; all layout, state and click handling live in the nested Builder.
 */
public class EventCycleDialog extends Dialog {
    public EventCycleDialog(Context context) {
        super(context);
    }

    public EventCycleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        /**
         * Assigned by create() and handed to both callbacks; isShowing dereferences it, so it
         * needs create() to have run first.
         */
        EventCycleDialog dialog;

        private Context context;
        private DialogInterface.OnClickListener confirmClickListener;// 确定按钮的回调接口
        private DialogInterface.OnClickListener cancelClickListener;// 为取消按钮添加一个回调接口
        private TextView tv_title;
        private Button comfire;
        private Button cancel;

        private RelativeLayout rl_mCheckBox0, rl_mCheckBox1, rl_mCheckBox2, rl_mCheckBox3,
                rl_mCheckBox4, rl_mCheckBox5, rl_mCheckBox6;
        private CheckBox mCheckBox0, mCheckBox1, mCheckBox2, mCheckBox3,
                mCheckBox4, mCheckBox5, mCheckBox6;
        /**
         * Index-aligned view of mCheckBox0..6, built in create(), so setCheckedStatus and saveData
         * can sync box k with cycleBytes[k] in a loop.
         */
        private CheckBox[] mCheckBoxs;
        /**
         * One flag per row, 1 for checked and 0 for unchecked. It starts all zero, so a fresh
         * dialog ignores confirm until a row is tapped or the flags are seeded.
         */
        private byte[] cycleBytes = new byte[]{0, 0, 0, 0, 0, 0, 0};
        private int j = 0;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setConfirmButton(DialogInterface.OnClickListener listener) {
            this.confirmClickListener = listener;
            return this;
        }

        public Builder setCancelButton(DialogInterface.OnClickListener listener) {
            this.cancelClickListener = listener;
            return this;
        }

        /**
         * Inflates the layout into a dialog themed with shareDialog, looks up the title, seven
         * rows, seven checkboxes and two buttons, and wires their click handlers. The handlers
         * read the listener fields at click time, so setConfirmButton and setCancelButton may be
         * called before or after create().
         */
        public EventCycleDialog create() {
            // 在这里创建自己定义样式的Dialog
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new EventCycleDialog(context, R.style.shareDialog);
            View layout = inflater.inflate(R.layout.event_cycle_dialog, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            tv_title = (TextView) layout.findViewById(R.id.title);

            rl_mCheckBox0 = layout.findViewById(R.id.rl_mCheckBox0);
            rl_mCheckBox1 = layout.findViewById(R.id.rl_mCheckBox1);
            rl_mCheckBox2 = layout.findViewById(R.id.rl_mCheckBox2);
            rl_mCheckBox3 = layout.findViewById(R.id.rl_mCheckBox3);
            rl_mCheckBox4 = layout.findViewById(R.id.rl_mCheckBox4);
            rl_mCheckBox5 = layout.findViewById(R.id.rl_mCheckBox5);
            rl_mCheckBox6 = layout.findViewById(R.id.rl_mCheckBox6);

            mCheckBox0 = layout.findViewById(R.id.mCheckBox0);
            mCheckBox1 = layout.findViewById(R.id.mCheckBox1);
            mCheckBox2 = layout.findViewById(R.id.mCheckBox2);
            mCheckBox3 = layout.findViewById(R.id.mCheckBox3);
            mCheckBox4 = layout.findViewById(R.id.mCheckBox4);
            mCheckBox5 = layout.findViewById(R.id.mCheckBox5);
            mCheckBox6 = layout.findViewById(R.id.mCheckBox6);

            mCheckBoxs = new CheckBox[7];
            mCheckBoxs[0] = mCheckBox0;
            mCheckBoxs[1] = mCheckBox1;
            mCheckBoxs[2] = mCheckBox2;
            mCheckBoxs[3] = mCheckBox3;
            mCheckBoxs[4] = mCheckBox4;
            mCheckBoxs[5] = mCheckBox5;
            mCheckBoxs[6] = mCheckBox6;

            comfire = layout.findViewById(R.id.comfire);
            // The seven flags are tested one by one; with all of them zero the tap does nothing.
            // The builder never dismisses the dialog itself, so closing it is up to the listener.
            comfire.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 至少选中一天才回调
                    if (cycleBytes[0] != 0 || cycleBytes[1] != 0 || cycleBytes[2] != 0 || cycleBytes[3] != 0
                            || cycleBytes[4] != 0 || cycleBytes[5] != 0 || cycleBytes[6] != 0) {

                        confirmClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });

            cancel = layout.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            // Each row handler toggles its box first and then reads the new state back, which
            // keeps flag and box equal. For example, tapping an unchecked row 2 checks mCheckBox2
            // and sets cycleBytes[2] to 1, and a second tap sets it back to 0.
            rl_mCheckBox0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCheckBox0.setChecked(!mCheckBox0.isChecked());
                    cycleBytes[0] = (byte) (mCheckBox0.isChecked() ? 1 : 0);
                }
            });
            rl_mCheckBox1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCheckBox1.setChecked(!mCheckBox1.isChecked());
                    cycleBytes[1] = (byte) (mCheckBox1.isChecked() ? 1 : 0);
                }
            });
            rl_mCheckBox2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCheckBox2.setChecked(!mCheckBox2.isChecked());
                    cycleBytes[2] = (byte) (mCheckBox2.isChecked() ? 1 : 0);
                }
            });
            rl_mCheckBox3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCheckBox3.setChecked(!mCheckBox3.isChecked());
                    cycleBytes[3] = (byte) (mCheckBox3.isChecked() ? 1 : 0);
                }
            });
            rl_mCheckBox4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCheckBox4.setChecked(!mCheckBox4.isChecked());
                    cycleBytes[4] = (byte) (mCheckBox4.isChecked() ? 1 : 0);
                }
            });
            rl_mCheckBox5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCheckBox5.setChecked(!mCheckBox5.isChecked());
                    cycleBytes[5] = (byte) (mCheckBox5.isChecked() ? 1 : 0);
                }
            });
            rl_mCheckBox6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCheckBox6.setChecked(!mCheckBox6.isChecked());
                    cycleBytes[6] = (byte) (mCheckBox6.isChecked() ? 1 : 0);
                }
            });

            // Touching outside the dialog or pressing back cancels it without calling either
            // listener.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.setContentView(layout);
            return dialog;
        }

        public boolean isShowing() {
            return dialog.isShowing();
        }

        /**
         * Before create() the title view is null, so the text is dropped.
         */
        public void setTittle(String tittle) {
            if (tv_title != null)
                tv_title.setText(tittle);
        }

        public void initEventCycleDialog(EventInfo eventInfo) {
            setCheckedStatus(eventInfo.getEventCycle());
        }

        /**
         * Unpacks cycle with EventUtil.getCycleByte, copies each element into cycleBytes, and
         * checks a box only when its element is exactly 1. The loop runs over the unpacked array's
         * length, while cycleBytes and mCheckBoxs hold seven entries.
         */
        public void setCheckedStatus(int cycle) {
            byte[] aa = EventUtil.getInstance().getCycleByte(cycle);

            for (int m = 0; m < aa.length; m++) {
                LogUtils.i("aa[" + m + "] =" + aa[m]);
                cycleBytes[m] = aa[m];
                mCheckBoxs[m].setChecked(isTrue(cycleBytes[m]));
            }
        }

        /**
         * Re-applies every flag to its checkbox, then packs the seven flags into one int with
         * EventUtil.bytes2HexInt and returns that int; the flags themselves are left unchanged.
         */
        public int saveData() {
            for (int k = 0; k < cycleBytes.length; k++) {
                LogUtils.i("saveData cycleBytes[" + k + "] =" + cycleBytes[k]);
                mCheckBoxs[k].setChecked(isTrue(cycleBytes[k]));

            }
            int eventCycle = EventUtil.getInstance().bytes2HexInt(cycleBytes);
            LogUtils.i(" saveData eventCycle =" + eventCycle);
            return eventCycle;
        }

        /**
         * Only the exact value 1 counts as checked; 0 or any other byte leaves the box unchecked.
         */
        private boolean isTrue(int value) {
            return value == 1;
        }
    }
}

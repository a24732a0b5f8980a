/*
 * Builds a dialog with seven toggleable rows for choosing an alarm's repeat cycle. Builder.create
 * inflates the layout and wires each row so that a tap flips its checkbox and records 1 or 0 in
 * the matching slot of cycleBytes, the array that both the confirm check and saveData read.
 * Callers must run create before initAlarmCycleDialog, setCheckedStatus, saveData or isShowing,
 * since those use the views and the dialog that create assigns. Confirm is refused with a toast
 * while no row is selected; otherwise confirm and cancel hand the dialog to the listeners given to
 * setConfirmButton and setCancelButton.
 */
package com.qd.beatxp.pedometer.alarm;

import android.annotation.SuppressLint;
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
import android.widget.Toast;

import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

public class AlarmCycleDialog extends Dialog {
    public AlarmCycleDialog(Context context){
        super(context);
    }
    public AlarmCycleDialog(Context context , int theme){
        super(context, theme);
    }
    /**
     * Holds all state for one dialog; create does not reset cycleBytes, so a second create on the
     * same builder starts from the earlier selection while the new checkboxes start unchecked.
     */
    public static class Builder {
        private CheckBox mCheckBox0,mCheckBox1,mCheckBox2,mCheckBox3,mCheckBox4,mCheckBox5,mCheckBox6;
        private RelativeLayout rl_mCheckBox0,rl_mCheckBox1,rl_mCheckBox2,rl_mCheckBox3,rl_mCheckBox4,rl_mCheckBox5,rl_mCheckBox6;
        private Button comfire;
        private Button cancel;
        private DialogInterface.OnClickListener confirmClickListener,cancelClickListener;
        private Context context;
        private CheckBox [] mCheckBoxs;
        /**
         * Slot i belongs to mCheckBox i; row taps write 0 or 1 here, and setCheckedStatus copies
         * in whatever AlarmUtil.getCycleByte returns.
         */
        private byte[] cycleBytes = new byte[]{0, 0, 0, 0, 0, 0, 0};
        private TextView tv_title;
        private int j=0;
        /**
         * Assigned by create; isShowing and both button listeners refer to this instance.
         */
        AlarmCycleDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setConfirmButton(DialogInterface.OnClickListener listener){
            this.confirmClickListener=listener;
            return this;
        }

        public  Builder setCancelButton(DialogInterface.OnClickListener listener){
            this.cancelClickListener=listener;
            return this;
        }

        @SuppressLint("InflateParams")
        public AlarmCycleDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The builder keeps the instance so the listeners and isShowing all refer to the same
            // dialog.
            dialog = new AlarmCycleDialog(context, R.style.shareDialog);
            View layout = inflater.inflate(R.layout.alarm_cycle_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            tv_title = layout.findViewById(R.id.title);
            rl_mCheckBox0 = layout.findViewById(R.id.rl_mCheckBox0);
            rl_mCheckBox1 = layout.findViewById(R.id.rl_mCheckBox1);
            rl_mCheckBox2  = layout.findViewById(R.id.rl_mCheckBox2);
            rl_mCheckBox3  = layout.findViewById(R.id.rl_mCheckBox3);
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
            mCheckBoxs = new CheckBox[]{mCheckBox0, mCheckBox1, mCheckBox2, mCheckBox3, mCheckBox4, mCheckBox5, mCheckBox6};
            comfire = layout.findViewById(R.id.comfire);
            comfire.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With every slot at 0 a toast asks for a cycle and the confirm listener is
                    // not called, so the selection must contain at least one row before it leaves
                    // the dialog.
                    if (cycleBytes[0]==0 && cycleBytes[1]==0 && cycleBytes[2]==0 && cycleBytes[3]==0 && cycleBytes[4]==0 && cycleBytes[5]==0 &&cycleBytes[6]==0) {
                        Toast.makeText(context, StringUtil.getInstance().getStringResources(R.string.select_larm_cycle), Toast.LENGTH_SHORT).show();
                    } else{
                        // Listeners are called without a null check, so setConfirmButton and
                        // setCancelButton must both have been called before the matching button is
                        // pressed.
                        confirmClickListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
             cancel= layout.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelClickListener.onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
                }
            });
            rl_mCheckBox0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling the box and reading it back keeps cycleBytes[0] equal to the
                    // visible state; the six listeners below do the same for their own index.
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
                    cycleBytes[2]=(byte)(mCheckBox2.isChecked()? 1 : 0);
                }
            });

            rl_mCheckBox3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCheckBox3.setChecked(!mCheckBox3.isChecked());
                    cycleBytes[3]=(byte)(mCheckBox3.isChecked()? 1 : 0 );
                }
            });

            rl_mCheckBox4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCheckBox4.setChecked(!mCheckBox4.isChecked());
                    cycleBytes[4]=(byte)(mCheckBox4.isChecked()? 1 : 0 );
                }
            });


            rl_mCheckBox5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCheckBox5.setChecked(!mCheckBox5.isChecked());
                    cycleBytes[5]=(byte)(mCheckBox5.isChecked()? 1 : 0 );
                }
            });


            rl_mCheckBox6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCheckBox6.setChecked(!mCheckBox6.isChecked());
                    cycleBytes[6]=(byte)(mCheckBox6.isChecked()? 1 : 0 );
                }
            });

            // Tapping outside or pressing back cancels the dialog without calling the cancel
            // listener, which only the cancel button triggers.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.setContentView(layout);
            return dialog;
        }

         /**
          * Loads the alarm's stored alarmCycle into the rows and cycleBytes; needs create to have
          * run first.
          */
         public void initAlarmCycleDialog( AlarmClockInfo mAlarmClockInfo){
            setCheckedStatus(mAlarmClockInfo.getAlarmCycle());
        }

        public boolean isShowing(){
           return dialog.isShowing();
        }
        public void setTittle(String title){
            // Before create, tv_title is null and the title is dropped rather than kept for later.
            if (tv_title != null) {
                tv_title.setText(title);
            }
        }
        /**
         * Pushes cycleBytes back onto the checkboxes, then packs the seven slots into one int with
         * AlarmUtil.bytes2HexInt, the counterpart of the getCycleByte call in setCheckedStatus.
         */
        public int saveData(){
            for (int i = 0; i < cycleBytes.length; i++) {
                LogUtils.i("saveData cycleBytes["+i+"] ="+cycleBytes[i]);
                mCheckBoxs[i].setChecked(isTrue(cycleBytes[i]));
            }
            int alarmCycle = AlarmUtil.getInstance().bytes2HexInt(cycleBytes);
            LogUtils.i(" saveData alarmCycle ="+alarmCycle);
            return alarmCycle;
        }

        public void setCheckedStatus( int mAlarmCycle){
            // Only the first aa.length slots are overwritten; if fewer than seven come back, the
            // rest keep their earlier values.
            byte[] aa = AlarmUtil.getInstance().getCycleByte(mAlarmCycle);
            for (int i=0;i<aa.length;i++){
                LogUtils.i("aa["+i+"] ="+aa[i]);
                cycleBytes[i] = aa[i];
                mCheckBoxs[i].setChecked(isTrue(cycleBytes[i]));
            }
        }

        /**
         * 判断是true 还是 false，其实本质是判断值就可以
         */
        private boolean isTrue(int bool) {
            // Any value other than 1, such as 2 or -1, reads as unchecked.
            return bool == 1;
        }

    }
}

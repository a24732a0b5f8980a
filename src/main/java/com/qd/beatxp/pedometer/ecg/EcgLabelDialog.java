/*
 * Builds a bottom-style dialog with 18 check boxes in three groups of six and a free-text remark,
 * used to edit an EcgLabelInfo. create() inflates the layout and finds every box and both buttons.
 * It routes them through two builder-owned wrapper listeners, which forward to whatever caller
 * listeners are set when an event fires. initCheckBoxStatus() loads an EcgLabelInfo into the
 * boxes, treating 1 as checked, and getCheckBoxStatus() reads them back as 0/1 values plus the
 * remark text. Both need create() to have run first, since the view fields are null until then.
 */
package com.qd.beatxp.pedometer.ecg;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.yc.pedometer.log.LogEcg;
import com.seltavan.beatxp.R;

/**
 * Has no behaviour of its own; the Builder creates it and fills in its views.
 */
public class EcgLabelDialog extends Dialog {

    public EcgLabelDialog(Context context, int theme) {
        super(context, theme);
    }

    public EcgLabelDialog(Context context) {
        super(context);
    }

    /**
     * Owns the dialog and its views, and holds the caller's listeners separately from the wrapper
     * listeners that are attached to views.
     */
    public static class Builder {
        private EcgLabelDialog dialog;
        private Context context;
        /**
         * Either caller listener may be null, in which case the wrappers drop the matching events.
         */
        private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
        private View.OnClickListener onClickListener;
        /**
         * Boxes are named _g_i, meaning group g (1 body, 2 mood, 3 habit, going by the
         * EcgLabelInfo getters they are paired with) and position i within that group.
         */
        private CheckBox CheckBox_1_1,CheckBox_1_2,CheckBox_1_3,CheckBox_1_4,CheckBox_1_5,CheckBox_1_6;
        private CheckBox CheckBox_2_1,CheckBox_2_2,CheckBox_2_3,CheckBox_2_4,CheckBox_2_5,CheckBox_2_6;
        private CheckBox CheckBox_3_1,CheckBox_3_2,CheckBox_3_3,CheckBox_3_4,CheckBox_3_5,CheckBox_3_6;

        private EditText ECGLabelEt;
        private Button confirm;
        private Button cancel;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
            this.onCheckedChangeListener = onCheckedChangeListener;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        /**
         * Attached to every box in create(); it looks up onCheckedChangeListener on each event, so
         * setting or replacing the listener after create() still takes effect.
         */
        private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        };

        /**
         * Shared by confirm and cancel, so the caller's listener must tell them apart by the view
         * it receives, for example by its id.
         */
        private View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
            }
        };

        public EcgLabelDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 实例化dialog
            dialog = new EcgLabelDialog(context, R.style.BottomAnimDialogStyle);
            // Inflated without a parent, so the layout params are given explicitly when the view
            // is added.
            View layout = inflater.inflate(R.layout.ecg_label_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            CheckBox_1_1 = (CheckBox) layout.findViewById(R.id.CheckBox_1_1);
            CheckBox_1_2 = (CheckBox) layout.findViewById(R.id.CheckBox_1_2);
            CheckBox_1_3 = (CheckBox) layout.findViewById(R.id.CheckBox_1_3);
            CheckBox_1_4 = (CheckBox) layout.findViewById(R.id.CheckBox_1_4);
            CheckBox_1_5 = (CheckBox) layout.findViewById(R.id.CheckBox_1_5);
            CheckBox_1_6 = (CheckBox) layout.findViewById(R.id.CheckBox_1_6);
            CheckBox_2_1 = (CheckBox) layout.findViewById(R.id.CheckBox_2_1);
            CheckBox_2_2 = (CheckBox) layout.findViewById(R.id.CheckBox_2_2);
            CheckBox_2_3 = (CheckBox) layout.findViewById(R.id.CheckBox_2_3);
            CheckBox_2_4 = (CheckBox) layout.findViewById(R.id.CheckBox_2_4);
            CheckBox_2_5 = (CheckBox) layout.findViewById(R.id.CheckBox_2_5);
            CheckBox_2_6 = (CheckBox) layout.findViewById(R.id.CheckBox_2_6);
            CheckBox_3_1 = (CheckBox) layout.findViewById(R.id.CheckBox_3_1);
            CheckBox_3_2 = (CheckBox) layout.findViewById(R.id.CheckBox_3_2);
            CheckBox_3_3 = (CheckBox) layout.findViewById(R.id.CheckBox_3_3);
            CheckBox_3_4 = (CheckBox) layout.findViewById(R.id.CheckBox_3_4);
            CheckBox_3_5 = (CheckBox) layout.findViewById(R.id.CheckBox_3_5);
            CheckBox_3_6 = (CheckBox) layout.findViewById(R.id.CheckBox_3_6);

            // Button clicks only reach the caller's listener; nothing here dismisses the dialog,
            // so that is left to the caller, for example through dismissDialog().
            confirm = (Button) layout.findViewById(R.id.confirm);
            cancel = (Button) layout.findViewById(R.id.cancel);
            confirm.setOnClickListener(mOnClickListener);
            cancel.setOnClickListener(mOnClickListener);

            ECGLabelEt = (EditText) layout.findViewById(R.id.ECG_label_et);

            // The same wrapper goes on all 18 boxes; a box added to the layout needs a field, a
            // lookup, this call, and entries in both initCheckBoxStatus and getCheckBoxStatus.
            CheckBox_1_1.setOnCheckedChangeListener(mOnCheckedChangeListener);
            CheckBox_1_2.setOnCheckedChangeListener(mOnCheckedChangeListener);
            CheckBox_1_3.setOnCheckedChangeListener(mOnCheckedChangeListener);
            CheckBox_1_4.setOnCheckedChangeListener(mOnCheckedChangeListener);
            CheckBox_1_5.setOnCheckedChangeListener(mOnCheckedChangeListener);
            CheckBox_1_6.setOnCheckedChangeListener(mOnCheckedChangeListener);
            CheckBox_2_1.setOnCheckedChangeListener(mOnCheckedChangeListener);
            CheckBox_2_2.setOnCheckedChangeListener(mOnCheckedChangeListener);
            CheckBox_2_3.setOnCheckedChangeListener(mOnCheckedChangeListener);
            CheckBox_2_4.setOnCheckedChangeListener(mOnCheckedChangeListener);
            CheckBox_2_5.setOnCheckedChangeListener(mOnCheckedChangeListener);
            CheckBox_2_6.setOnCheckedChangeListener(mOnCheckedChangeListener);
            CheckBox_3_1.setOnCheckedChangeListener(mOnCheckedChangeListener);
            CheckBox_3_2.setOnCheckedChangeListener(mOnCheckedChangeListener);
            CheckBox_3_3.setOnCheckedChangeListener(mOnCheckedChangeListener);
            CheckBox_3_4.setOnCheckedChangeListener(mOnCheckedChangeListener);
            CheckBox_3_5.setOnCheckedChangeListener(mOnCheckedChangeListener);
            CheckBox_3_6.setOnCheckedChangeListener(mOnCheckedChangeListener);

            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Requires create() first, because dialog is null until then.
         */
        public boolean isShowing() {
            return dialog.isShowing();
        }


        /**
         * Does nothing before create() or when the dialog is not showing, because the null check
         * is made before isShowing() is called.
         */
        public void dismissDialog() {
            if (null != dialog && isShowing()) {
                dialog.dismiss();
            }
        }

        /**
         * A null info leaves every box and the remark unchanged. Values are compared only with 1,
         * so 0, 2 or -1 all uncheck the box. setChecked fires the wrapper whenever the state
         * changes, so the caller's check listener also hears these updates.
         */
        public void initCheckBoxStatus(EcgLabelInfo info){
            LogEcg.i("initCheckBoxStatus info ="+info);
            if(info!=null){
                CheckBox_1_1.setChecked(info.getBodyFirst() ==1);
                CheckBox_1_2.setChecked(info.getBodySecond() ==1);
                CheckBox_1_3.setChecked(info.getBodyThird() ==1);
                CheckBox_1_4.setChecked(info.getBodyFourth() ==1);
                CheckBox_1_5.setChecked(info.getBodyFifth() ==1);
                CheckBox_1_6.setChecked(info.getBodySixth() ==1);
                CheckBox_2_1.setChecked(info.getMoodFirst() ==1);
                CheckBox_2_2.setChecked(info.getMoodSecond() ==1);
                CheckBox_2_3.setChecked(info.getMoodThird() ==1);
                CheckBox_2_4.setChecked(info.getMoodFourth() ==1);
                CheckBox_2_5.setChecked(info.getMoodFifth() ==1);
                CheckBox_2_6.setChecked(info.getMoodSixth() ==1);
                CheckBox_3_1.setChecked(info.getHabitFirst() ==1);
                CheckBox_3_2.setChecked(info.getHabitSecond() ==1);
                CheckBox_3_3.setChecked(info.getHabitThird() ==1);
                CheckBox_3_4.setChecked(info.getHabitFourth() ==1);
                CheckBox_3_5.setChecked(info.getHabitFifth() ==1);
                CheckBox_3_6.setChecked(info.getHabitSixth() ==1);
                ECGLabelEt.setText(info.getRemarks());
            }
        }

        /**
         * Builds a new EcgLabelInfo from the current views, passing the 18 values in group order
         * (body 1–6, mood 1–6, habit 1–6) and then the remark. For example, a value of 2 loaded by
         * initCheckBoxStatus comes back here as 0, since anything other than 1 was left unchecked.
         */
        public EcgLabelInfo getCheckBoxStatus(){
            String remarks = ECGLabelEt.getText().toString();
            if(TextUtils.isEmpty(remarks)){
                remarks = "";
            }
            EcgLabelInfo info = new EcgLabelInfo(isTrue(CheckBox_1_1),isTrue(CheckBox_1_2),isTrue(CheckBox_1_3),isTrue(CheckBox_1_4),isTrue(CheckBox_1_5),isTrue(CheckBox_1_6),
                    isTrue(CheckBox_2_1),isTrue(CheckBox_2_2),isTrue(CheckBox_2_3),isTrue(CheckBox_2_4),isTrue(CheckBox_2_5),isTrue(CheckBox_2_6),
                    isTrue(CheckBox_3_1),isTrue(CheckBox_3_2),isTrue(CheckBox_3_3),isTrue(CheckBox_3_4),isTrue(CheckBox_3_5),isTrue(CheckBox_3_6),remarks);
            return info;
        }

        /**
         * Maps checked to 1 and unchecked to 0, the same encoding that initCheckBoxStatus reads
         * with == 1.
         */
        private int isTrue(CheckBox checkBox){
            if(checkBox.isChecked()){
                return 1;
            }else{
                return 0;
            }
        }
    }
}

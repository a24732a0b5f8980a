/*
 * Builds a bottom dialog where the user checks gender, age, height and weight before a body test,
 * with a "no longer remind" option. The Builder collects optional click listeners, then create()
 * inflates the layout, connects each row to its listener and fills the values from SPUtil through
 * initUI. changeGender and changeRemind change the stored preference and the visible label or
 * check image together, and like the other view helpers they only work after create() has found
 * the views. Cancelling the dialog clears the stored no-remind flag before notifying the outer
 * listener, and dismissing it notifies that listener as well.
 */
package com.qd.beatxp.pedometer.bodyfat.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yc.pedometer.bodyfat.adapter.OnBodyInfoDialogListener;
import com.yc.pedometer.column.TempratureUtils;
import com.yc.pedometer.log.LogBody;
import com.yc.pedometer.utils.ForegroundColorUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.UnitUtils;
import com.seltavan.beatxp.R;

/**
 * Row and button clicks are handled by listeners that Builder.create() attaches; the dialog's own
 * onClick has an empty body.
 */
public class BodyInformationConfirmDialog extends Dialog implements View.OnClickListener {

    public BodyInformationConfirmDialog(Context context) {
        super(context);
    }

    /**
     * create() uses this constructor with the bottom animation style.
     */
    public BodyInformationConfirmDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Listeners set here are only read inside create(), so they must be set before it. The view
     * fields stay null until create() runs, which means isShowing, changeGender, changeRemind and
     * setRemindInvisible throw a NullPointerException if called earlier.
     */
    public static class Builder {
        private Context context;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener genderButtonClickListener;
        private DialogInterface.OnClickListener ageButtonClickListener;
        private DialogInterface.OnClickListener heightButtonClickListener;
        private DialogInterface.OnClickListener weightButtonClickListener;
        private DialogInterface.OnClickListener checkButtonClickListener;
        private RelativeLayout rl_personage_gender;
        private RelativeLayout rl_personage_age;
        private RelativeLayout rl_personage_height;
        private RelativeLayout rl_personage_weight;
        private LinearLayout ll_No_longer_remind;

        private TextView personage_gender;
        private TextView personage_age_value;
        private TextView personage_height_value;
        private TextView personage_weight_value;
        private TextView Body_Test_Tips_1;
        private ImageView body_cell_check;

        /**
         * Each call to create() builds a new dialog and replaces this reference, and the click
         * callbacks pass this field when they fire.
         */
        BodyInformationConfirmDialog dialog;

        /**
         * The dismiss and cancel callbacks read this field when they fire, not when create() runs,
         * so it can be set before or after create().
         */
        private OnBodyInfoDialogListener mOnBodyInfoDialogListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the positive button resource and it's listener
         *
         * @param positiveButtonText
         * @return
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * The listener runs when the gender row is clicked. It receives the dialog and
         * BUTTON_POSITIVE, as do all the row listeners here.
         */
        public Builder setgenderButton(DialogInterface.OnClickListener listener) {
            this.genderButtonClickListener = listener;
            return this;
        }

        public Builder setAgeButton(DialogInterface.OnClickListener listener) {
            this.ageButtonClickListener = listener;
            return this;
        }

        public Builder setHeightButton(DialogInterface.OnClickListener listener) {
            this.heightButtonClickListener = listener;
            return this;
        }

        public Builder setWeightButton(DialogInterface.OnClickListener listener) {
            this.weightButtonClickListener = listener;
            return this;
        }

        /**
         * The listener runs when the "no longer remind" row is clicked, not when the check image
         * itself is tapped.
         */
        public Builder setCheckButton(DialogInterface.OnClickListener listener) {
            this.checkButtonClickListener = listener;
            return this;
        }


        public BodyInformationConfirmDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new BodyInformationConfirmDialog(context, R.style.BottomAnimDialogStyle);
            View layout = inflater.inflate(R.layout.body_information_confirm_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // Android's Dialog.cancel() also dismisses the dialog, so a cancel triggers
            // onDialogCancel and then onDialogDismiss. A plain dismiss triggers only
            // onDialogDismiss.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    LogBody.i("onDismiss");
                    if(mOnBodyInfoDialogListener != null){
                        mOnBodyInfoDialogListener.onDialogDismiss();
                    }
                }
            });

            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    LogBody.i("onCancel");
                    // Cancelling, for example by the back key, discards any no-remind choice made
                    // in the dialog.
                    SPUtil.getInstance().removeBodyConfirmNoLongerRemind();
                    if(mOnBodyInfoDialogListener != null){
                        mOnBodyInfoDialogListener.onDialogCancel();
                    }
                }
            });

            rl_personage_gender = (RelativeLayout) layout
                    .findViewById(R.id.rl_personage_gender);
            personage_gender = (TextView) layout
                    .findViewById(R.id.personage_gender);

            rl_personage_age = (RelativeLayout) layout
                    .findViewById(R.id.rl_personage_age);
            personage_age_value = (TextView) layout
                    .findViewById(R.id.personage_age_value);

            rl_personage_height = (RelativeLayout) layout
                    .findViewById(R.id.rl_personage_height);
            personage_height_value = (TextView) layout
                    .findViewById(R.id.personage_height_value);

            rl_personage_weight = (RelativeLayout) layout
                    .findViewById(R.id.rl_personage_weight);
            personage_weight_value = (TextView) layout
                    .findViewById(R.id.personage_weight_value);

            body_cell_check = (ImageView) layout
                    .findViewById(R.id.body_cell_check);
            ll_No_longer_remind = (LinearLayout) layout
                    .findViewById(R.id.ll_No_longer_remind);

            Body_Test_Tips_1 = (TextView) layout
                    .findViewById(R.id.Body_Test_Tips_1);
            // Applies a foreground colour span to the tip's current text from the layout.
            ForegroundColorUtil.getInstance().foregroundColorSpanMidle(Body_Test_Tips_1,Body_Test_Tips_1.getText().toString());

            // set the confirm button
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.confirm))
                        .setText(positiveButtonText);
                // If text is set but no listener is given, the confirm button is visible but
                // clicking it does nothing.
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.confirm))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The callback only reports the click; the dialog stays open
                                    // unless the listener closes it.
                                    positiveButtonClickListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.confirm).setVisibility(
                        View.GONE);
            }
            // set the gender button
            if (genderButtonClickListener != null) {
                // Rows with no listener get no click handler, so tapping them does nothing.
                rl_personage_gender.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        genderButtonClickListener.onClick(
                                dialog,
                                DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            // set the age button
            if (ageButtonClickListener != null) {
                rl_personage_age.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        ageButtonClickListener.onClick(
                                dialog,
                                DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }

            // set the height button
            if (heightButtonClickListener != null) {
                rl_personage_height.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        heightButtonClickListener.onClick(
                                dialog,
                                DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }

            // set the weight button
            if (weightButtonClickListener != null) {
                rl_personage_weight.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        weightButtonClickListener.onClick(
                                dialog,
                                DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }

            // set the check button
            if (checkButtonClickListener != null) {
                ll_No_longer_remind.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        checkButtonClickListener.onClick(
                                dialog,
                                DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }


            // initUI writes into the views found above, so it can only run after those lookups.
            initUI();
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Reports the state of the most recently created dialog.
         */
        public boolean isShowing() {
            return dialog.isShowing();
        }

        /**
         * Fills the rows from stored preferences. In metric mode height is shown in centimetres
         * and weight in kilograms after roundingToFloat with 1. Otherwise height becomes the
         * string from cmToFoot, and weight is converted to pounds and then rounded the same way.
         */
        public void initUI() {

            if( SPUtil.getInstance().getPersonageGender() ){
                personage_gender.setText(R.string.personage_gender_male);
            }else {
                personage_gender.setText(R.string.personage_gender_female);
            }

            int age = SPUtil.getInstance().getPersonageAge();
            personage_age_value.setText(age + StringUtil.getInstance().getStringResources(R.string.personage_year));

            int height_cm = SPUtil.getInstance().getPersonageHeight();

            float weight = SPUtil.getInstance().getPersonageWeight();

            if(SPUtil.getInstance().isKmType()){
                personage_height_value.setText(height_cm + StringUtil.getInstance().getStringResources(R.string.centimeters));
                weight = TempratureUtils.getInstance().roundingToFloat(1,weight);
                personage_weight_value.setText(weight + StringUtil.getInstance().getStringResources(R.string.kilograms));
            }else {
                String ftinch = UnitUtils.cmToFoot(height_cm);
                personage_height_value.setText(ftinch);

                float pound = UnitUtils.kgToPoundFloat(weight);
                pound = TempratureUtils.getInstance().roundingToFloat(1,pound);
                personage_weight_value.setText( pound  + StringUtil.getInstance().getStringResources(R.string.pounds));

            }

            // The flag is removed before it is read, so the check image shows whatever
            // getBodyConfirmNoLongerRemind returns for a cleared preference, not an earlier
            // choice.
            SPUtil.getInstance().removeBodyConfirmNoLongerRemind();
            if(SPUtil.getInstance().getBodyConfirmNoLongerRemind()){
                body_cell_check.setImageResource(R.drawable.cell_check_yes);
            }else {
                body_cell_check.setImageResource(R.drawable.cell_check_no);
            }

        }

        /**
         * Flips the stored gender and its label together; true is shown as male, matching initUI.
         */
        public void changeGender(){
            if( SPUtil.getInstance().getPersonageGender() ){
                personage_gender.setText(R.string.personage_gender_female);
                SPUtil.getInstance().setPersonageGender(false);
            }else {
                personage_gender.setText(R.string.personage_gender_male);
                SPUtil.getInstance().setPersonageGender(true);
            }
        }

        /**
         * Flips the stored no-remind flag and swaps the check image to match, so the view and the
         * preference stay in step.
         */
        public void changeRemind(){
            if(SPUtil.getInstance().getBodyConfirmNoLongerRemind()){
                body_cell_check.setImageResource(R.drawable.cell_check_no);
                SPUtil.getInstance().setBodyConfirmNoLongerRemind(false);
            }else {
                body_cell_check.setImageResource(R.drawable.cell_check_yes);
                SPUtil.getInstance().setBodyConfirmNoLongerRemind(true);
            }
        }

        /**
         * INVISIBLE hides the row but keeps its space in the layout, unlike the GONE used for a
         * missing confirm button.
         */
        public void setRemindInvisible(){
            ll_No_longer_remind.setVisibility(View.INVISIBLE);
        }

        /**
         * The listener can be replaced at any time; only the one set when the dialog is dismissed
         * or cancelled receives that callback.
         */
        public void setOnBodyInfoDialogListener(OnBodyInfoDialogListener l){
            this.mOnBodyInfoDialogListener = l;
        }
    }
}

/*
 * Bottom-styled dialog that lists the user's stored personal settings (gender, age, height, weight
 * and two yes/no flags) and hands taps on each row to caller-supplied listeners. Builder collects
 * button text and listeners, then create() inflates the layout, wires only the rows that have a
 * listener, fills the values from SPUtil through initUI and returns the dialog, which it also
 * keeps. isShowing, initUI and the change methods use the views and dialog that create() sets, so
 * they need create() first. Dismiss and cancel events are passed on to an optional
 * OnBodyInfoDialogListener.
 */
package com.qd.beatxp.pedometer.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * The dialog holds no state of its own; row clicks are wired by Builder.create, not through this
 * onClick.
 */
public class CSBPPersonalInfoConfirmDialog extends Dialog implements View.OnClickListener {

    public CSBPPersonalInfoConfirmDialog(Context context) {
        super(context);
    }

    /**
     * Used by create() to apply the bottom animation style.
     */
    public CSBPPersonalInfoConfirmDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Collects settings with chained setters, and after create() keeps references to the views so
     * the values can be refreshed or toggled while the dialog is open.
     */
    public static class Builder {
        private Context context;
        private String positiveButtonText;
        private String negativeButtonText;
        /**
         * Each listener field is optional; a null listener leaves its row or button without a
         * click handler.
         */
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener genderButtonClickListener;
        private DialogInterface.OnClickListener ageButtonClickListener;
        private DialogInterface.OnClickListener heightButtonClickListener;
        private DialogInterface.OnClickListener weightButtonClickListener;
        private DialogInterface.OnClickListener goalsKongButtonClickListener;
        private DialogInterface.OnClickListener goalsCalorieButtonClickListener;
        private DialogInterface.OnClickListener hypertensionButtonClickListener;
        private DialogInterface.OnClickListener medicineButtonClickListener;
        private DialogInterface.OnClickListener resetButtonClickListener;
        /**
         * These view references are null until create() looks them up, so initUI and the change
         * methods throw NullPointerException if called earlier.
         */
        private TextView personage_gender, personage_age_value, personage_height_value, personage_weight_value, Body_Test_Tips_1, hypertension_value, take_medicine_value;
        private RelativeLayout rl_personage_gender, rl_personage_age, rl_personage_height, rl_personage_weight, rl_personage_goals_kong, rl_goals_calorie,
                rl_hypertension, rl_take_medicine;
        private Button reset_calibrate;
        /**
         * Assigned by create() and reused by isShowing and by every click handler, which pass it
         * as the DialogInterface argument.
         */
        CSBPPersonalInfoConfirmDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the positive button text and click listener
         */
        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            // The resource text is cast to String, so the string resource is expected to be plain
            // text without styling.
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setGenderButton(DialogInterface.OnClickListener listener) {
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

        public Builder setGoalsKongButton(DialogInterface.OnClickListener listener) {
            this.goalsKongButtonClickListener = listener;
            return this;
        }

        public Builder setGoalsCalorieButton(DialogInterface.OnClickListener listener) {
            this.goalsCalorieButtonClickListener = listener;
            return this;
        }

        public Builder setHypertensionButton(DialogInterface.OnClickListener listener) {
            this.hypertensionButtonClickListener = listener;
            return this;
        }

        public Builder setMedicineButton(DialogInterface.OnClickListener listener) {
            this.medicineButtonClickListener = listener;
            return this;
        }

        public Builder setResetButton(DialogInterface.OnClickListener listener) {
            this.resetButtonClickListener = listener;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public CSBPPersonalInfoConfirmDialog create() {
            // Builds a fresh dialog on each call, replacing the one the builder held before.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            dialog = new CSBPPersonalInfoConfirmDialog(context, R.style.BottomAnimDialogStyle);
            // Inflated without a parent, so the root's own layout parameters are dropped and the
            // width and height come from the parameters given to addContentView.
            View layout = inflater.inflate(R.layout.csbp_personal_info_confirm_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // The listener field is read when the event happens, not when it is attached here, so
            // setOnBodyInfoDialogListener may be called before or after create().
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    LogBody.i("onDismiss");
                    if (mOnBodyInfoDialogListener != null)
                        mOnBodyInfoDialogListener.onDialogDismiss();
                }
            });
            // A cancel on Android also dismisses the dialog, so a cancel reaches the listener as
            // onDialogCancel and then onDialogDismiss.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    LogBody.i("onCancel");
                    if (mOnBodyInfoDialogListener != null)
                        mOnBodyInfoDialogListener.onDialogCancel();
                }
            });
            // All lookups must finish before initUI and the click wiring below, which write to and
            // attach handlers on these views.
            rl_personage_gender = layout.findViewById(R.id.rl_personage_gender);
            personage_gender = layout.findViewById(R.id.personage_gender);
            rl_personage_age = layout.findViewById(R.id.rl_personage_age);
            personage_age_value = layout.findViewById(R.id.personage_age_value);
            rl_personage_height = layout.findViewById(R.id.rl_personage_height);
            personage_height_value = layout.findViewById(R.id.personage_height_value);
            rl_personage_weight = layout.findViewById(R.id.rl_personage_weight);
            rl_personage_goals_kong = layout.findViewById(R.id.rl_goals_kong);
            rl_goals_calorie = layout.findViewById(R.id.rl_goals_calorie);
            personage_weight_value = layout.findViewById(R.id.personage_weight_value);
            Body_Test_Tips_1 = layout.findViewById(R.id.Body_Test_Tips_1);
            rl_hypertension = layout.findViewById(R.id.rl_hypertension);
            rl_take_medicine = layout.findViewById(R.id.rl_take_medicine);
            hypertension_value = layout.findViewById(R.id.hypertension_value);
            take_medicine_value = layout.findViewById(R.id.take_medicine_value);
            reset_calibrate=layout.findViewById(R.id.reset_calibrate);
            // Passes the tip view together with its current layout text to ForegroundColorUtil;
            // this runs after the lookup above because it needs the view.
            ForegroundColorUtil.getInstance().foregroundColorSpanMidle(Body_Test_Tips_1, Body_Test_Tips_1.getText().toString());


            // set the confirm button
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.confirm)).setText(positiveButtonText);
                // The confirm button shows whenever text is set but only reacts to clicks when a
                // listener is also set; with no text it is hidden even if a listener was given.
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.confirm))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The positive listener gets BUTTON_POSITIVE as its which
                                    // argument, unlike the rows below.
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
                // Every row handler passes -1 as which, so a listener cannot tell rows apart by
                // that argument; each row needs its own listener.
                rl_personage_gender.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        genderButtonClickListener.onClick(
                                dialog, -1);
                    }
                });
            }
            // set the age button
            if (ageButtonClickListener != null) {
                rl_personage_age.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        ageButtonClickListener.onClick(
                                dialog, -1);
                    }
                });
            }
            // set the height button
            if (heightButtonClickListener != null) {
                rl_personage_height.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        heightButtonClickListener.onClick(
                                dialog, -1);
                    }
                });
            }
            // set the weight button
            if (weightButtonClickListener != null) {
                rl_personage_weight.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        weightButtonClickListener.onClick(
                                dialog, -1);
                    }
                });
            }
            // set the goals kong button
            if (goalsKongButtonClickListener != null) {
                // The goals row is looked up from the rl_goals_kong id and stored in
                // rl_personage_goals_kong.
                rl_personage_goals_kong.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        goalsKongButtonClickListener.onClick(
                                dialog, -1);
                    }
                });
            }
            // set the goals calorie button
            if (goalsCalorieButtonClickListener != null) {
                rl_goals_calorie.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        goalsCalorieButtonClickListener.onClick(
                                dialog, -1);
                    }
                });
            }

            // set the hypertension button
            if (hypertensionButtonClickListener != null) {
                rl_hypertension.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        hypertensionButtonClickListener.onClick(
                                dialog, -1);
                    }
                });
            }
            // set the medicine button
            if (medicineButtonClickListener != null) {
                rl_take_medicine.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        medicineButtonClickListener.onClick(
                                dialog, -1);
                    }
                });
            }
            // set the reset button
            if (resetButtonClickListener != null) {
                // The reset button follows the same pattern as the rows and also reports -1.
                reset_calibrate.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        resetButtonClickListener.onClick(
                                dialog, -1);
                    }
                });
            }
            // Fills the values only after every view reference above is assigned.
            initUI();
            // The inflated layout is passed to both addContentView and setContentView before the
            // dialog is returned.
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Reflects the dialog from the latest create() call; calling it before create() throws
         * NullPointerException because dialog is still null.
         */
        public boolean isShowing() {
            return dialog.isShowing();
        }

        /**
         * Reads every value from SPUtil and writes it to its label; it can be called again to
         * refresh the labels after stored values change.
         */
        public void initUI() {
            // A stored gender of true is shown as male and false as female; the change methods
            // below use the same mapping.
            if (SPUtil.getInstance().getPersonageGender()) {
                personage_gender.setText(R.string.personage_gender_male);
            } else {
                personage_gender.setText(R.string.personage_gender_female);
            }
            int age = SPUtil.getInstance().getPersonageAge();
            personage_age_value.setText(age + StringUtil.getInstance().getStringResources(R.string.personage_year));
            int height = SPUtil.getInstance().getPersonageHeight();
            float weight = SPUtil.getInstance().getPersonageWeight();
            // The metric branch labels the raw stored height and weight with the centimetre and
            // kilogram strings, while the other branch passes the same stored numbers to cmToFoot
            // and kgToPoundFloat, so storage is in metric units either way.
            if (SPUtil.getInstance().isKmType()) {
                personage_height_value.setText(height + StringUtil.getInstance().getStringResources(R.string.centimeters));
                float weightKG = TempratureUtils.getInstance().roundingToFloat(1, weight);
                personage_weight_value.setText(weightKG + StringUtil.getInstance().getStringResources(R.string.kilograms));
            } else {
                // The foot string from cmToFoot is shown as returned, with no unit string
                // appended.
                String heightFeet = UnitUtils.cmToFoot(height);
                personage_height_value.setText(heightFeet);
                float weightPound = UnitUtils.kgToPoundFloat(weight);
                // Despite its name, weightKG here holds the pound value after rounding, and the
                // pounds string is appended to it.
                float weightKG = TempratureUtils.getInstance().roundingToFloat(1, weightPound);
                personage_weight_value.setText(weightKG + StringUtil.getInstance().getStringResources(R.string.pounds));
            }
            // Both stored flags are shown through the yes and no string resources.
            if (SPUtil.getInstance().getCSBPHypertension()) {
                hypertension_value.setText(StringUtil.getInstance().getStringResources(R.string.yes));
            } else {
                hypertension_value.setText(StringUtil.getInstance().getStringResources(R.string.no));
            }
            if (SPUtil.getInstance().getCSBPTakeMedicine()) {
                take_medicine_value.setText(StringUtil.getInstance().getStringResources(R.string.yes));
            } else {
                take_medicine_value.setText(StringUtil.getInstance().getStringResources(R.string.no));
            }
        }

        /**
         * Reads the stored flag, shows the opposite label, then stores the opposite value, so
         * label and storage stay in step; for example, a stored true (male) becomes a female label
         * and a stored false.
         */
        public void changeGender() {
            if (SPUtil.getInstance().getPersonageGender()) {
                personage_gender.setText(R.string.personage_gender_female);
                SPUtil.getInstance().setPersonageGender(false);
            } else {
                personage_gender.setText(R.string.personage_gender_male);
                SPUtil.getInstance().setPersonageGender(true);
            }
        }

        /**
         * Toggles the hypertension flag the same way: the label changes first, then the flipped
         * value is written.
         */
        public void changeHypertension() {
            if (SPUtil.getInstance().getCSBPHypertension()) {
                hypertension_value.setText(R.string.no);
                SPUtil.getInstance().setCSBPHypertension(false);
            } else {
                hypertension_value.setText(R.string.yes);
                SPUtil.getInstance().setCSBPHypertension(true);
            }
        }

        /**
         * Toggles the medicine flag with the same read, relabel, store order as the other change
         * methods.
         */
        public void changeMedicine() {
            if (SPUtil.getInstance().getCSBPTakeMedicine()) {
                take_medicine_value.setText(R.string.no);
                SPUtil.getInstance().setCSBPTakeMedicine(false);
            } else {
                take_medicine_value.setText(R.string.yes);
                SPUtil.getInstance().setCSBPTakeMedicine(true);
            }
        }

        /**
         * Optional; the dismiss and cancel handlers check it for null before each call, so leaving
         * it unset only skips the callbacks.
         */
        private OnBodyInfoDialogListener mOnBodyInfoDialogListener;

        public void setOnBodyInfoDialogListener(OnBodyInfoDialogListener mOnBodyInfoDialogListener) {
            this.mOnBodyInfoDialogListener = mOnBodyInfoDialogListener;
        }
    }
}

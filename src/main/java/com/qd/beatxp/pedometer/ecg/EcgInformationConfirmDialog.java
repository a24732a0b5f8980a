/*
 * Builds a bottom-style dialog that shows the user's stored profile (gender, age, height and
 * weight), a fixed goal value and a "no longer remind" check mark. The Builder first collects one
 * click listener per row. create() then inflates the layout, wires each row only if its listener
 * was set, and calls initUI() to fill the texts from SPUtil. Row listeners must therefore be set
 * before create(), while the dismiss/cancel listener is looked up when the event fires and can be
 * set at any time. changeGender() and changeRemind() flip a stored SPUtil flag and the matching
 * view together, so they need create() to have run first.
 */
package com.qd.beatxp.pedometer.ecg;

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
import com.yc.pedometer.log.LogEcg;
import com.yc.pedometer.utils.ForegroundColorUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.UnitUtils;
import com.seltavan.beatxp.R;

/**
 * Holds no state of its own; all views and behaviour are set up by Builder.create().
 */
public class EcgInformationConfirmDialog extends Dialog
        implements View.OnClickListener {

    public EcgInformationConfirmDialog(Context context, int theme) {
        super(context, theme);
    }

    public EcgInformationConfirmDialog(Context context) {
        super(context);
    }

    /**
     * Row and button clicks go to anonymous listeners the Builder attaches, so this override does
     * nothing.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Keeps the created dialog and the views found in its layout so that initUI, changeGender,
     * changeRemind and setRemindInvisible can update them later; each of those uses fields that
     * stay null until create() runs.
     */
    public static class Builder {

        /**
         * Assigned only in create(); isShowing() reads it without a null check, so it must be
         * called after create().
         */
        EcgInformationConfirmDialog dialog;
        private Context context;
        /**
         * 体测提示文本
         */
        private TextView Body_Test_Tips_1;
        /**
         * 确定
         */
        private String positiveButtonText;
        /**
         * 取消
         */
        private String negativeButtonText;

        /**
         * These row listeners are read once, in create(): a view gets a click handler only if its
         * listener is non-null at that moment, so setting one afterwards has no effect.
         */
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener checkButtonClickListener;
        private DialogInterface.OnClickListener genderButtonClickListener;
        private DialogInterface.OnClickListener ageButtonClickListener;
        private DialogInterface.OnClickListener heightButtonClickListener;
        private DialogInterface.OnClickListener weightButtonClickListener;
        private DialogInterface.OnClickListener oalsKongButtonClickListener;

        private RelativeLayout rl_personage_gender;
        private TextView personage_gender;
        private RelativeLayout rl_personage_age;
        private TextView personage_age_value;

        private RelativeLayout rl_personage_height;
        private TextView personage_weight_value;
        private ImageView body_cell_check;
        private TextView personage_height_value;
        private RelativeLayout rl_personage_weight;
        private RelativeLayout rl_personage_goals_kong;
        private TextView personage_goals_kong;
        private LinearLayout ll_No_longer_remind;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Resolves the string resource through the builder's context and stores it together with
         * the listener; a null text makes create() hide the confirm button.
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Same as the resource overload; passing null text hides the confirm button.
         */
        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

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

        public Builder setCheckButton(DialogInterface.OnClickListener listener) {
            this.checkButtonClickListener = listener;
            return this;
        }

        /**
         * Stores the listener for the goal row, which create() looks up as rl_goals_kong in the
         * layout.
         */
        public Builder setGalsKongButton(DialogInterface.OnClickListener listener) {
            this.oalsKongButtonClickListener = listener;
            return this;
        }

        public EcgInformationConfirmDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 实例化dialog
            dialog = new EcgInformationConfirmDialog(context, R.style.BottomAnimDialogStyle);
            // Inflated without a parent, so the match-parent width and wrap-content height are
            // passed explicitly when the view is added.
            View layout = inflater.inflate(R.layout.ecg_information_confirm_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // The dismiss hook reads mOnBodyInfoDialogListener when dismissal happens, so a
            // listener set after create() is still called.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    LogEcg.i("onDismiss");
                    if (mOnBodyInfoDialogListener != null) {
                        mOnBodyInfoDialogListener.onDialogDismiss();
                    }
                }
            });

            // A cancelled dialog clears the stored no-longer-remind setting before notifying the
            // listener; because Dialog.cancel() also dismisses, onDialogCancel is followed by
            // onDialogDismiss.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    LogEcg.i("onCancel");

                    SPUtil.getInstance().removeEcgConfirmNoLongerRemind();
                    if (mOnBodyInfoDialogListener != null) {
                        mOnBodyInfoDialogListener.onDialogCancel();
                    }
                }
            });

            // Views are cached in fields because initUI(), changeGender() and changeRemind() write
            // into them after they are found here.
            rl_personage_gender = (RelativeLayout) layout.findViewById(R.id.rl_personage_gender);
            personage_gender = (TextView) layout.findViewById(R.id.personage_gender);

            rl_personage_age = (RelativeLayout) layout.findViewById(R.id.rl_personage_age);
            personage_age_value = (TextView) layout.findViewById(R.id.personage_age_value);

            rl_personage_height = (RelativeLayout) layout.findViewById(R.id.rl_personage_height);
            personage_weight_value = (TextView) layout.findViewById(R.id.personage_weight_value);

            body_cell_check = (ImageView) layout.findViewById(R.id.body_cell_check);
            personage_height_value = (TextView) layout.findViewById(R.id.personage_height_value);

            rl_personage_weight = (RelativeLayout) layout.findViewById(R.id.rl_personage_weight);

            rl_personage_goals_kong = (RelativeLayout) layout.findViewById(R.id.rl_goals_kong);
            personage_goals_kong = (TextView) layout.findViewById(R.id.tv_personage_goals_kong);
            ll_No_longer_remind = (LinearLayout) layout.findViewById(R.id.ll_No_longer_remind);

            Body_Test_Tips_1 = (TextView) layout.findViewById(R.id.Body_Test_Tips_1);
            // Re-applies the tip text through ForegroundColorUtil, starting from the text the
            // layout already holds.
            ForegroundColorUtil.getInstance().foregroundColorSpanMidle(Body_Test_Tips_1, Body_Test_Tips_1.getText().toString());

            // 设置确认按钮
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.confirm)).setText(positiveButtonText);
                // With text but no listener, the button is shown but clicks do nothing.
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.confirm))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Passes the dialog rather than the clicked view, so the
                                    // caller can dismiss it from inside the listener.
                                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // 如果没有确认按钮，则隐藏
                layout.findViewById(R.id.confirm).setVisibility(View.GONE);
            }

            // 设置性别按钮
            if (genderButtonClickListener != null) {
                rl_personage_gender.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every row reports BUTTON_POSITIVE as its which value, so callers can
                        // tell rows apart only by which listener was called.
                        genderButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }

            // 设置年龄按钮
            if (ageButtonClickListener != null) {
                rl_personage_age.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ageButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }

            // 设置身高按钮
            if (heightButtonClickListener != null) {
                rl_personage_height.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        heightButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }

            // 设置体重按钮
            if (weightButtonClickListener != null) {
                rl_personage_weight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        weightButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }

            // 设置不再提醒按钮
            if (checkButtonClickListener != null) {
                ll_No_longer_remind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }

            // 运动目标
            if (oalsKongButtonClickListener != null) {
                rl_personage_goals_kong.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        oalsKongButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            // Runs after every view lookup above, since it writes into those fields.
            initUI();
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
         * Reads every profile value fresh from SPUtil and turns it into display text; stored
         * height and weight are metric and are converted only for display.
         */
        public void initUI() {
            boolean gender = SPUtil.getInstance().getPersonageGender();
            int height = SPUtil.getInstance().getPersonageHeight();
            float weight = SPUtil.getInstance().getPersonageWeight();
            boolean km = SPUtil.getInstance().isKmType();
            int age = SPUtil.getInstance().getPersonageAge();


            // true is shown as male and false as female, the same mapping that changeGender()
            // uses.
            if (gender) {
                personage_gender.setText(R.string.personage_gender_male);
            } else {
                personage_gender.setText(R.string.personage_gender_female);
            }

            // For example, an age of 30 becomes "30" followed by the personage_year string.
            personage_age_value.setText(age + StringUtil.getInstance().getStringResources(R.string.personage_year));

            // Metric branch: a height of 170 shows as 170 followed by the centimeters string, and
            // the weight is passed through roundingToFloat(1, …) and gets the kilograms suffix.
            if (km) {
                personage_height_value.setText(height + StringUtil.getInstance().getStringResources(R.string.centimeters));
                float weight1 = TempratureUtils.getInstance().roundingToFloat(1, weight);
                personage_weight_value.setText(weight1 + StringUtil.getInstance().getStringResources(R.string.kilograms));
            } else {
                // Imperial branch: the height comes back from UnitUtils.cmToFoot as a ready-made
                // string, while the weight is converted from kg to pounds before rounding and gets
                // the pounds suffix.
                String heightFoot = UnitUtils.cmToFoot(height);
                String weightPound = TempratureUtils.getInstance().roundingToFloat(1,  UnitUtils.kgToPoundFloat(weight))+ StringUtil.getInstance().getStringResources(R.string.pounds);
                personage_height_value.setText(heightFoot);
                personage_weight_value.setText(weightPound);
            }

            // The goal row shows a fixed value rather than a stored one.
            personage_goals_kong.setText("2000");

            SPUtil.getInstance().removeEcgConfirmNoLongerRemind();
            boolean noLongerRemind = SPUtil.getInstance().getEcgConfirmNoLongerRemind();
            // The check icon mirrors the stored flag: cell_check_yes when it is true,
            // cell_check_no otherwise.
            if (noLongerRemind) {
                body_cell_check.setImageResource(R.drawable.cell_check_yes);
            } else {
                body_cell_check.setImageResource(R.drawable.cell_check_no);
            }

        }

        /**
         * Reads the stored gender, shows the opposite label and stores the opposite value, so
         * repeated calls alternate between male and female.
         */
        public void changeGender() {
            boolean isMale = SPUtil.getInstance().getPersonageGender();
            if (isMale) {
                personage_gender.setText(R.string.personage_gender_female);
                SPUtil.getInstance().setPersonageGender(false);
            } else {
                personage_gender.setText(R.string.personage_gender_male);
                SPUtil.getInstance().setPersonageGender(true);
            }
        }

        /**
         * Uses the same toggle pattern for the no-longer-remind flag; the icon and the stored
         * value switch together, keeping initUI's mapping of the yes icon to true.
         */
        public void changeRemind() {
            boolean noLongerRemind = SPUtil.getInstance().getEcgConfirmNoLongerRemind();
            if (noLongerRemind) {
                body_cell_check.setImageResource(R.drawable.cell_check_no);
                SPUtil.getInstance().setEcgConfirmNoLongerRemind(false);
            } else {
                body_cell_check.setImageResource(R.drawable.cell_check_yes);
                SPUtil.getInstance().setEcgConfirmNoLongerRemind(true);
            }
        }

        /**
         * INVISIBLE hides the row but keeps its space in the layout, and the hidden row no longer
         * receives taps.
         */
        public void setRemindInvisible(){
            ll_No_longer_remind.setVisibility(View.INVISIBLE);
        }

        /**
         * May be called before or after create(), because the dismiss and cancel handlers read
         * this field when they fire.
         */
        public void setOnBodyInfoDialogListener(OnBodyInfoDialogListener mOnBodyInfoDialogListener) {
            this.mOnBodyInfoDialogListener = mOnBodyInfoDialogListener;
        }

        /**
         * When null, the callbacks are skipped, but the logging and, on cancel, the clearing of
         * the remind flag still happen.
         */
        private OnBodyInfoDialogListener mOnBodyInfoDialogListener;
    }
}

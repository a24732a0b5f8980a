/*
 * A bottom-sheet dialog that lets the user pick one profile or goal value (age, height, weight, or
 * daily step, calorie, exercise or standing target) on one or two numeric wheels. The flow runs
 * through the Builder: create() inflates the views, initWheelWiew(status) seeds the wheels from
 * the values stored in SPUtil, and the change listeners keep the chosen wheel indexes in newValue
 * and newValue2. saveData() then turns those indexes back into real units and writes them to
 * SPUtil. For the four goal types it also pushes the new target over BLE right away or queues a
 * sync command. Calls must come in that order, because every later step reads fields that the
 * earlier one sets.
 */
package com.qd.beatxp.pedometer.bodyfat.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.qd.beatxp.pedometer.wheel.NumericWheelAdapter;
import com.qd.beatxp.pedometer.wheel.OnWheelChangedListener;
import com.qd.beatxp.pedometer.wheel.OnWheelScrollListener;
import com.qd.beatxp.pedometer.wheel.WheelView;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.column.PedometerUtils;
import com.yc.pedometer.column.TempratureUtils;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.yc.pedometer.utils.UnitUtils;
import com.seltavan.beatxp.R;

/**
 * The dialog itself holds no state. Its click handler does nothing, and all set-up and saving live
 * in the nested Builder.
 */
public class BodyInformationSelectDialog extends Dialog implements
        View.OnClickListener {
    private static final String TAG = "BodySelectDialog";
    public BodyInformationSelectDialog(Context context) {
        super(context);
    }

    public BodyInformationSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Holds the views and selection state for one dialog instance. Call
     * setConfirmButton/setCancelButton, then create(), then initWheelWiew(status), and finally
     * saveData() from the confirm callback.
     */
    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener confirmClickListener;
        private DialogInterface.OnClickListener cancelClickListener;
        private Button comfire;
        private Button cancel;
        private WheelView wheel2;
        private WheelView wheel;
        BodyInformationSelectDialog dialog;
        private TextView tv_title;
        private TextView decimal;
        /**
         * Usually the zero-based item index of each wheel, as reported by the change listeners.
         * After initWheelWiew for a goal status, newValue instead holds the raw stored target
         * until the wheel is moved, and saveData tells the two apart by size.
         */
        private int newValue, newValue2;
        /**
         * Each MAX_* value serves both as the wheel's upper bound and as the key that
         * initWheel/initWheel2 compare against to decide which stored value to preselect. Two
         * modes must therefore not share the same max.
         */
        private final int MAX_AGE = 100;//最大的年龄
        private final int MAX_HEIGHT = 241;
        private final int MAX_HEIGHT2 = 7;
        private final int MAX_HEIGHT3 = 11;
        private final int MAX_WEIGHT = 255;
        private final int MAX_WEIGHT2 = 9;
        private final int MAX_STEP = 2028;
        private final int MAX_CALORIE = 99;//目标卡路里的最大值
        private final int MAX_MOTION = 41;//目标运动心率的时间的最大值
        private final int MAX_STAND = 24;//目标久坐提醒时间


        /**
         * Each MIN_* value is the wheel's first value, so a stored value minus its MIN gives the
         * item index, and index plus MIN gives the value back (age 25 → index 22 → 25).
         */
        private final int MIN_AGE = 3;
        private final int MIN_HEIGHT = 91;//公制
        private final int MIN_HEIGHT2 = 3;//英制从3开始
        private final int MIN_HEIGHT3 = 0;
        private final int MIN_WEIGHT = 20;
        private final int MIN_WEIGHT2 = 0;
        private final int MIN_STEP = 2000;//步数
        private final int MIN_CALORIE = 50;//目标卡路里
        private final int MIN_MOTION = 30;//目标运动心率的时间
        private final int MIN_STAND = 1;//目标久坐提醒时间

        /**
         * These codes are what initWheelWiew and saveData switch on. wheelStatus stays 0 until
         * initWheelWiew runs, and with 0 saveData writes nothing.
         */
        private final int AGE_STATUS = 1;
        private final int HEIGHT_STATUS = 2;
        private final int WEIGHT_STATUS = 3;
        private final int TARGET_STATUS = 4;
        private final int CALORIE_STATUS = 5;
        private final int MOTION_STATUS = 6;
        private final int STAND_STATUS = 7;
        private int wheelStatus = 0;

        private final int scale = 1;
        private OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
            }
        };
        /**
         * Set by any change on the main wheel and cleared only in the STAND_STATUS branch of
         * saveData. It is the only signal that tells a standing-time index apart from the raw
         * stored hours.
         */
        private boolean isChange = false;
        /**
         * Main wheel listener: records the new item index for saveData.
         */
        private OnWheelChangedListener changedListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int mNewValue) {
                newValue = mNewValue;
                isChange = true;
            }
        };
        private OnWheelScrollListener scrolledListener2 = new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
            }
        };
        /**
         * Second wheel listener (inches or weight tenths). It does not touch isChange.
         */
        private OnWheelChangedListener changedListener2 = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int mNewValue) {
                newValue2 = mNewValue;
            }
        };

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setConfirmButton(
                DialogInterface.OnClickListener listener) {
            this.confirmClickListener = listener;
            return this;
        }

        public Builder setCancelButton(
                DialogInterface.OnClickListener listener) {
            this.cancelClickListener = listener;
            return this;
        }


        /**
         * The confirm and cancel listeners are read here, so they must be set before this call.
         * Buttons get a click handler only if a listener was supplied, and they do not close the
         * dialog themselves; the listener receives the dialog and the
         * BUTTON_POSITIVE/BUTTON_NEGATIVE code.
         */
        public BodyInformationSelectDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme

            dialog = new BodyInformationSelectDialog(context,R.style.BottomAnimDialogStyle );
            View layout = inflater.inflate(R.layout.body_information_select_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            tv_title = (TextView) layout.findViewById(butterknife.R.id.title);
            wheel = (WheelView) layout.findViewById(R.id.passw_1);
            wheel2 = (WheelView) layout.findViewById(R.id.passw_2);
            wheel.setWheelBackgroundResource(R.drawable.body_wheel_bg);
            wheel2.setWheelBackgroundResource(R.drawable.body_wheel_bg);
            // The second wheel and the decimal label start hidden. initWheelWiew shows them only
            // for imperial height and for weight.
            wheel2.setVisibility(View.GONE);
            decimal = (TextView) layout.findViewById(R.id.decimal);
            decimal.setVisibility(View.GONE);
            comfire = (Button) layout.findViewById(R.id.comfire);
            cancel = (Button) layout.findViewById(R.id.cancel);
                if (confirmClickListener != null) {
                    comfire.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            if (cancelClickListener != null) {
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelClickListener.onClick(dialog,
                                DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            initUI();
            // With both back and outside taps disabled, the dialog can only be closed through the
            // button listeners.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Reads the dialog built by create(); before create() the field is null and this throws a
         * NullPointerException.
         */
        public boolean isShowing() {
            return dialog.isShowing();
        }

        /**
         * Only the age, height and weight statuses set a text. Every other status sets an empty
         * title.
         */
        public void setTitle(int status) {
            String stringResources = "";
            switch (status) {
                case AGE_STATUS:
                    stringResources = StringUtil.getInstance().getStringResources(R.string.personage_age);
                    break;
                case HEIGHT_STATUS:
                    stringResources = StringUtil.getInstance().getStringResources(R.string.personage_height);
                    break;
                case WEIGHT_STATUS:
                    stringResources = StringUtil.getInstance().getStringResources(R.string.personage_weight);
                    break;
            }
            tv_title.setText(stringResources);
        }
        /**
         * Installs the adapter, then picks the preselected item by matching max against the known
         * maxima. It adds the listeners, colour, cyclic mode and interpolator afterwards.
         */
        private void initWheel(int min, int max, int scale) {
            wheel.setAdapter(new NumericWheelAdapter(min, max,scale));
            if (max == MAX_AGE) {
                // Stored age minus 3 gives the index; for example, age 25 gives item 22.
                wheel.setCurrentItem(SPUtil.getInstance().getPersonageAge() - MIN_AGE);
            } else if (max == MAX_HEIGHT || max == MAX_HEIGHT2) {
                if (PedometerUtils.getInstance(context).isMetrice()) {
                    int personageHeight = SPUtil.getInstance().getPersonageHeight();
                    wheel.setCurrentItem(personageHeight - MIN_HEIGHT);
                } else {
                    // In imperial mode only feet go on this wheel: the first character of the
                    // cmToFoot string minus 3. For example, 5 feet gives item 2.
                    int i = Integer.valueOf(
                            UnitUtils.cmToFoot(SPUtil.getInstance().getPersonageHeight()).substring(0, 1)) -
                            MIN_HEIGHT2;
                    wheel.setCurrentItem(i);
                }
            } else if (max == MAX_WEIGHT || max == UnitUtils.kgToPoundInt(255.9f)) {
                if (PedometerUtils.getInstance(context).isMetrice()) {
                    float personageWeight = SPUtil.getInstance().getPersonageWeight();

                    // The integer part of the stored kilograms minus 20 gives the item; for
                    // example, 65.4 kg gives item 45. The tenths are handled by wheel2.
                    wheel.setCurrentItem((int) personageWeight - MIN_WEIGHT);
                } else {
                    //公斤转换为磅
                    int kgToPound = UnitUtils.kgToPoundInt(SPUtil.getInstance().getPersonageWeight());
                    int i = (int) kgToPound;
                    // The pound value is capped at 564 before the pound form of MIN_WEIGHT is
                    // subtracted to get the index.
                    if (i > 564) {
                        i = 564;
                    }
                    wheel.setCurrentItem(i - UnitUtils.kgToPound(MIN_WEIGHT));
                }
            }else if (max == MAX_STEP){
                int todayStepsTargetInt = SPUtil.getInstance().getTodayStepsTargetInt();
                // Steps move in thousands from 2000, so a target of 8000 gives (8000 − 2000) /
                // 1000 = item 6.
                wheel.setCurrentItem(((todayStepsTargetInt - 2000)/1000) );
            }else if (max == MAX_CALORIE){
                int todayCaloriesTarget = SPUtil.getInstance().getTodayCaloriesTarget();
                // Calories move in steps of 50 from 50; a target of 300 gives (300 − 50) / 50 =
                // item 5.
                wheel.setCurrentItem(((todayCaloriesTarget - MIN_CALORIE)/50) );
            }else if (max == MAX_MOTION){
                int todayExerciseTimeTarget = SPUtil.getInstance().getTodayExerciseTimeTarget();
                // Exercise time moves in steps of 30 from 30; a target of 90 gives (90 − 30) / 30
                // = item 2.
                wheel.setCurrentItem(((todayExerciseTimeTarget - MIN_MOTION)/30) );
            }else if (max == MAX_STAND){
                int todayStandingTimeTarget = SPUtil.getInstance().getTodayStandingTimeTarget();
                // Standing time moves in steps of 1 from 1, so 8 hours gives item 7.
                wheel.setCurrentItem(todayStandingTimeTarget - MIN_STAND);
            }
            wheel.addChangingListener(changedListener);
            wheel.addScrollingListener(scrolledListener);
            wheel.setValueTextColor(context.getResources().getColor(R.color.setting_bg_color));
            wheel.setCyclic(true);
            wheel.setInterpolator(new AnticipateOvershootInterpolator());
        }

        /**
         * Sets up the secondary wheel, which holds inches for imperial height and the tenths digit
         * for weight in either unit system.
         */
        private void initWheel2(int min, int max, int scale) {
            wheel2.setAdapter(new NumericWheelAdapter(min, max,scale));
            if (max == MAX_HEIGHT3){
                String cm = UnitUtils.cmToFoot(SPUtil.getInstance().getPersonageHeight());
                int i = 7;
                // Inches are the characters from index 2 up to but not including the last
                // character of the cmToFoot string. The code falls back to 7 when that string is
                // empty.
                if (cm.length()>0){
                    String substring = cm.substring(2, cm.length() - 1);
                    i = Integer.valueOf(substring);
                }
                wheel2.setCurrentItem((i - MIN_HEIGHT3));
            }else if (max == MAX_WEIGHT2 || max == UnitUtils.kgToPound(MAX_WEIGHT2)) {
                if (PedometerUtils.getInstance(context).isMetrice()) {
                    float personageWeight = SPUtil.getInstance().getPersonageWeight();
                    // The tenths digit is the fraction times 10, rounded to absorb float error:
                    // 65.4 gives 0.4 × 10 = 4. The result is kept in newValue2 so that saving
                    // unchanged tenths still works.
                    newValue2 = TempratureUtils.getInstance()
                            .roundingToInt((personageWeight - (int) personageWeight)*10);
                    wheel2.setCurrentItem(newValue2 - MIN_WEIGHT2);
                } else {
                    // The same tenths split is done on the pound value, so the imperial decimal
                    // wheel shows pound tenths, not kilogram tenths.
                    float kgToPoundFloat = UnitUtils.kgToPoundFloat(SPUtil.getInstance().getPersonageWeight());
                    newValue2 = TempratureUtils.getInstance()
                            .roundingToInt((kgToPoundFloat - (int)kgToPoundFloat)*10);
                    wheel2.setCurrentItem(newValue2 - UnitUtils.kgToPound(MIN_WEIGHT2));
                }
            }
            wheel2.addChangingListener(changedListener2);
            wheel2.addScrollingListener(scrolledListener2);
            wheel2.setCyclic(true);
            wheel2.setInterpolator(new AnticipateOvershootInterpolator());
        }

        public void initUI() {
        }

        /**
         * Sets the title and mode, seeds newValue (and newValue2) from the stored value, and
         * configures the wheels. It must run after create(), which looks up the wheel views.
         */
        public void initWheelWiew(int status) {
            setTitle(status);
            switch (status) {
                case AGE_STATUS:
                    wheelStatus = 1;
                    // For profile values, newValue is seeded as an index, matching what the
                    // listener would report, so confirming without scrolling saves the value
                    // unchanged.
                    newValue = SPUtil.getInstance().getPersonageAge() - MIN_AGE;

                    initWheel(MIN_AGE, MAX_AGE, 1);
                    break;
                case HEIGHT_STATUS:
                    wheelStatus = 2;
                    if (PedometerUtils.getInstance(context).isMetrice()) {
                        newValue = SPUtil.getInstance().getPersonageHeight() - MIN_HEIGHT;
                        initWheel(MIN_HEIGHT, MAX_HEIGHT, 1);
                    } else {
                        //英制
                        wheel2.setVisibility(View.VISIBLE);
                        String cmToFoot = UnitUtils.cmToFoot(SPUtil.getInstance().getPersonageHeight());
                        String heightW = cmToFoot.substring(0, 1);//英尺
                        String heightI = cmToFoot.substring(2, cmToFoot.length() - 1);//英寸
                        int i = Integer.valueOf(heightW);
                        newValue = i - MIN_HEIGHT2;
                        newValue2 = Integer.valueOf(heightI) - MIN_HEIGHT3;

                        initWheel(MIN_HEIGHT2, MAX_HEIGHT2, 1);
                        initWheel2(MIN_HEIGHT3, MAX_HEIGHT3, 1);
                    }
                    break;
                case WEIGHT_STATUS:
                    wheelStatus = 3;
                    // Weight always uses both wheels plus the decimal label: whole units on the
                    // main wheel and tenths on wheel2.
                    wheel2.setVisibility(View.VISIBLE);
                    decimal.setVisibility (View.VISIBLE);
                    if (PedometerUtils.getInstance(context).isMetrice()) {
                        newValue = (int) SPUtil.getInstance().getPersonageWeight() - MIN_WEIGHT;
                        initWheel(MIN_WEIGHT, MAX_WEIGHT, 1);
                        initWheel2(MIN_WEIGHT2, MAX_WEIGHT2, 1);
                    } else {
                        // In imperial mode, the index is whole pounds minus the pound form of
                        // MIN_WEIGHT, and the main wheel runs from 20 kg to 255.9 kg, both given
                        // in pounds.
                        newValue = (int) UnitUtils.kgToPoundFloat(SPUtil.getInstance().getPersonageWeight())
                                - UnitUtils.kgToPound(MIN_WEIGHT);
                        initWheel(UnitUtils.kgToPoundInt(MIN_WEIGHT), UnitUtils.kgToPoundInt(255.9f), 1);
                        initWheel2(MIN_WEIGHT2, MAX_WEIGHT2, 1);

                    }
                    break;
                case TARGET_STATUS:
                    wheelStatus = 4;
                    initWheel(MIN_STEP, MAX_STEP, 1000);
                    // For goals, newValue gets the raw stored target after initWheel, not an
                    // index. saveData relies on the size of that value to tell which form it
                    // holds.
                    newValue = SPUtil.getInstance().getTodayStepsTargetInt();
                    break;
                case CALORIE_STATUS:
                    wheelStatus = 5;
                    initWheel(MIN_CALORIE, MAX_CALORIE, 50);
                    newValue = SPUtil.getInstance().getTodayCaloriesTarget();
                    break;
                case MOTION_STATUS:
                    wheelStatus = 6;
                    initWheel(MIN_MOTION, MAX_MOTION, 30);
                    newValue = SPUtil.getInstance().getTodayExerciseTimeTarget();
                    break;
                case STAND_STATUS:
                    wheelStatus = 7;
                    initWheel(MIN_STAND, MAX_STAND, 1);
                    newValue = SPUtil.getInstance().getTodayStandingTimeTarget();
                    break;
            }

        }

        /**
         * Converts the current selection back to real units for the mode that initWheelWiew chose
         * and stores it. It does nothing when wheelStatus is still 0.
         */
        public void saveData() {
            switch (wheelStatus) {
                case AGE_STATUS:
                    SPUtil.getInstance().setPersonageAge(newValue + MIN_AGE);
                    // Besides the age, it stores 220 minus the age. For example, index 22 gives
                    // age 25 and a stored value of 195.
                    SPUtil.getInstance().setSitting24rateTime(220- (newValue + MIN_AGE));
                    break;
                case HEIGHT_STATUS:
                    if (PedometerUtils.getInstance(context).isMetrice()) {
                        // Index plus 91 gives centimetres; for example, index 79 gives 170 cm.
                        SPUtil.getInstance().setPersonageHeight(newValue + 91);
                    } else {
                        //英制
                        int heightW = newValue + MIN_HEIGHT2;
                        int heightI = newValue2 + MIN_HEIGHT3;
                        String i = String.valueOf(heightW);
                        String i2 = String.valueOf(heightI);
                        // Feet (index + 3) and inches (index + 0) are passed to footToCm as
                        // strings, and the result is stored in centimetres.
                        SPUtil.getInstance().setPersonageHeight(UnitUtils.footToCm(i, i2));

                    }
                    break;
                case WEIGHT_STATUS:

                    if (PedometerUtils.getInstance(context).isMetrice()) {
                        // Kilograms are 20 plus the whole-unit index plus tenths, rounded to one
                        // decimal: index 45 with tenths 4 gives 65.4 kg.
                        float saveWeight = 20 + newValue + TempratureUtils.getInstance().roundingToFloat(1, newValue2/10f);

                        SPUtil.getInstance().setPersonageWeight(saveWeight);
                    } else {
                        //英制下的实际choosevalue值要转换为公制下的值
                        LogUtils.d(TAG, " 保存之前的 newValue =" + newValue + ",(UnitUtils.kgToPound(MIN_WEIGHT)) =" +
                                (UnitUtils.kgToPound(MIN_WEIGHT))
                        + ",最终 =" + TempratureUtils.getInstance().roundingToInt(
                                        UnitUtils.poundToKgFloat(newValue + UnitUtils.kgToPound(MIN_WEIGHT) + newValue2 / 10f))
                        );

                        // Pounds are rebuilt as the index plus the pound form of MIN_WEIGHT plus
                        // tenths. They are converted to kilograms and capped at 255.9 kg, the same
                        // top the wheel range was built from.
                        float saveWeight = newValue + UnitUtils.kgToPound(MIN_WEIGHT)  + newValue2 / 10f;
                        LogUtils.d(TAG, " 英制1 saveWeight =" + saveWeight + ",newValue2 ="+newValue2 +",newValue2/10f ="+newValue2 / 10f);
                        saveWeight = UnitUtils.poundToKgFloat(saveWeight);
                        LogUtils.d(TAG, " 英制2 saveWeight =" + saveWeight );

                        if (saveWeight > 255.9f){
                            saveWeight = 255.9f;
                        }
                        SPUtil.getInstance().setPersonageWeight(saveWeight);
                        LogUtils.d(TAG, " 英制3 saveWeight =" + saveWeight );
                    }
                    break;
                case TARGET_STATUS:
                    // A value above 1000 can only be the untouched raw target, so it is turned
                    // back into an index: 8000 / 1000 − 2 = 6. A wheel index such as 6 passes
                    // straight through, and both give 6 × 1000 + 2000 = 8000.
                    if(newValue>1000){
                        newValue =newValue/1000;  //当时取0时为2000
                        newValue = newValue - 2;
                    }
                    SPUtil.getInstance().setTodayStepsTarget(""+(newValue*1000 + 2000));
                    // If sync-on-click is enabled, the new target is sent over BLE at once.
                    // Otherwise command index 124 is queued for the next parameter sync. The
                    // calorie, exercise and standing branches do the same with their own codes.
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        WriteCommandToBLE.getInstance(context).sendTodayTargetCommand(4, 1);
                    } else {
                        SyncParameterUtils.getInstance(context).addCommandIndex(124);
                    }
                    // newValue is reset so that a later save cannot reuse this goal's index.
                    newValue = 0;
                    break;
                case CALORIE_STATUS:
                    // A value of at least 50 is taken as the raw calorie target: 300 / 50 − 1 = 5,
                    // which is stored back as 5 × 50 + 50 = 300.
                    if(newValue>=50){
                        newValue =newValue/50;  //当时取0时为50
                        newValue = newValue - 1;
                    }
                    SPUtil.getInstance().setTodayCaloriesTarget((newValue*50 + 50));
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        WriteCommandToBLE.getInstance(context).sendTodayTargetCommand(3, 1);
                    } else {
                        SyncParameterUtils.getInstance(context).addCommandIndex(125);
                    }
                    newValue = 0;
                    break;
                case MOTION_STATUS:
                    // A value of at least 30 is taken as the raw exercise time: 90 / 30 − 1 = 2,
                    // which is stored back as 2 × 30 + 30 = 90.
                    if(newValue>=30){
                        newValue =newValue/30;  //当时取0时为30
                        newValue = newValue - 1;
                    }
                    SPUtil.getInstance().setTodayExerciseTimeTarget((newValue*30 + 30));
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        WriteCommandToBLE.getInstance(context).sendTodayTargetCommand(2, 1);
                    } else {
                        SyncParameterUtils.getInstance(context).addCommandIndex(126);
                    }
                    newValue = 0;
                    break;
                case STAND_STATUS:
                    // Raw hours and indexes overlap in size here, so isChange decides instead.
                    // After a wheel move, index 7 plus 1 gives 8 hours; without a move, the stored
                    // hours are saved as they are.
                    if(isChange){
                        newValue = newValue +1;
                        isChange = false;
                    }
                    SPUtil.getInstance().setTodayStandingTimeTarget(newValue);
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        WriteCommandToBLE.getInstance(context).sendTodayTargetCommand(1, 1);
                    } else {
                        SyncParameterUtils.getInstance(context).addCommandIndex(127);
                    }
                    newValue = 0;
                    break;
            }

        }

    }
}

/*
 * Shows one day of a training plan as either a training panel, with step count, circular progress
 * and distance, or a rest-day panel. A single shared instance comes from getInstance. onCreateView
 * inflates the layout, and init looks up the views and picks the distance unit, so the two update
 * methods work only once the view exists. The caller switches panels with changeTrainingRestDay
 * and pushes numbers with updateTrainingStepData.
 */
package com.qd.beatxp.pedometer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qd.beatxp.pedometer.customview.TrainCircleProgressView;
import com.yc.pedometer.column.PedometerUtils;
import com.yc.pedometer.utils.DistanceUtils;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.UnitUtils;
import com.seltavan.beatxp.R;

public class FragmentPlanFri extends Fragment {

    /**
     * Created on the first getInstance call and returned by every later one.
     */
    private static FragmentPlanFri instance = null;
    private boolean isMetriceUnit = true;
    private String zeroValue = "0";
    private LinearLayout ll_train_day;
    private LinearLayout ll_train_rest_day;
    private TextView distance_value;
    private TextView step_count_value;
    private TextView distance_unit;
    private TrainCircleProgressView circleProgressbar;

    public static FragmentPlanFri getInstance() {
        if (instance == null) {
            instance = new FragmentPlanFri();
        }
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_train_plan_week_day, container, false);
        init(view);
        return view;
    }

    public void init(View view) {
        ll_train_day = view.findViewById(R.id.ll_train_day);
        ll_train_rest_day = view.findViewById(R.id.ll_train_rest_day);
        step_count_value = view.findViewById(R.id.step_count_value);
        distance_value = view.findViewById(R.id.distance_value);
        distance_unit = view.findViewById(R.id.distance_unit);
        circleProgressbar = view.findViewById(R.id.circleProgressbar);

        // The unit is read only when the view is built, so a unit change shows only after the view
        // is recreated; updateTrainingStepData uses the same flag, so the value and its label
        // agree.
        isMetriceUnit = PedometerUtils.getInstance(getActivity()).isMetrice();
        if (isMetriceUnit) {
            String mUnit = StringUtil.getInstance().getStringResources(R.string.kilometers);
            distance_unit.setText(mUnit);
        } else {
            String mUnit = StringUtil.getInstance().getStringResources(R.string.units_imperial);
            distance_unit.setText(mUnit);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Exactly one of the two panels is visible after each call.
     */
    public void changeTrainingRestDay(boolean isTraining) {
        if (isTraining) {
            ll_train_rest_day.setVisibility(View.GONE);
            ll_train_day.setVisibility(View.VISIBLE);
        } else {
            ll_train_rest_day.setVisibility(View.VISIBLE);
            ll_train_day.setVisibility(View.GONE);
        }
    }

    /**
     * show Step display
     */
    public void updateTrainingStepData(int valueStep, float disValue, int goal) {
        step_count_value.setText(valueStep + "");
        // goal is passed straight to the progress view as its progress; it is not used as a target
        // to divide valueStep by.
        circleProgressbar.setProgress(goal);
        // disValue is shown as is under the kilometres label in metric mode, and is converted with
        // UnitUtils.kmToMale only in non-metric mode.
        float metriceDis = disValue;
        if (!isMetriceUnit) {
            metriceDis = UnitUtils.kmToMale(disValue);
        }
        distance_value.setText(DistanceUtils.getInstance().distanceToDisplay(metriceDis));
    }
}

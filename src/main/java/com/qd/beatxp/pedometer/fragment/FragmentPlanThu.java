/*
 * Displays a training-plan day, showing either step count, a progress ring and distance, or a
 * rest-day panel. Creating the view inflates the layout and runs init, which binds the widgets and
 * chooses the distance unit text from the stored metric setting. The host then chooses the panel
 * and feeds figures in; both calls need init to have run, since the widget fields are null before
 * that.
 */
package com.qd.beatxp.pedometer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.qd.beatxp.pedometer.customview.TrainCircleProgressView;
import com.yc.pedometer.column.PedometerUtils;
import com.yc.pedometer.utils.DistanceUtils;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.UnitUtils;
import com.seltavan.beatxp.R;

public class FragmentPlanThu  extends Fragment {
    private LinearLayout ll_train_day, ll_train_rest_day;
    private TrainCircleProgressView circleProgressbar;
    private TextView distance_value;
    private TextView distance_unit,step_count_value;

    /**
     * Fixed in init; the label and the kmToMale conversion both depend on this single value.
     */
    private boolean isMetriceUnit=true;

    private String zeroValue="0";


    /**
     * Builds the instance only when the static field is empty, so repeated calls return the same
     * fragment.
     */
    public static FragmentPlanThu getInstance(){
        if(instance==null){
            instance=new FragmentPlanThu();
        }
        return instance;
    }
    private static FragmentPlanThu instance;
    /**
     * The framework requires this public no-argument constructor when it restores fragments.
     */
    public FragmentPlanThu() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot false leaves adding the view to the fragment manager, while container gives
        // layout parameters.
        View view =inflater.inflate(R.layout.fragment_train_plan_week_day, container, false);
        init(view);
        return view;
    }

    public void init(View view){

        ll_train_day=view.findViewById(R.id.ll_train_day);
        ll_train_rest_day=view.findViewById(R.id.ll_train_rest_day);
        step_count_value=view.findViewById(R.id.step_count_value);
        distance_value=view.findViewById(R.id.distance_value);
        distance_unit=view.findViewById(R.id.distance_unit);
        circleProgressbar=view.findViewById(R.id.circleProgressbar);


        // The fragment is attached during onCreateView, so getActivity returns its host here.
        isMetriceUnit= PedometerUtils.getInstance(getActivity()).isMetrice();

        if(isMetriceUnit){
            String stepStr= StringUtil.getInstance().getStringResources(R.string.kilometers);
            distance_unit.setText(stepStr);
        }else{
            String stepStr= StringUtil.getInstance().getStringResources(R.string.units_imperial);
            distance_unit.setText(stepStr);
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
     *
     * @param isTrainingDay 是否是训练日
     */
    public void changeTrainingRestDay(boolean isTrainingDay) {
        // Training and rest panels are mutually exclusive; the hidden one is GONE and takes no
        // space.
        if (isTrainingDay) {
            ll_train_rest_day.setVisibility(View.GONE);
            ll_train_day.setVisibility(View.VISIBLE);
        } else {
            ll_train_rest_day.setVisibility(View.VISIBLE);
            ll_train_day.setVisibility(View.GONE);
        }

    }


    /**
     * Steps are shown as plain text and percent goes straight to the ring. Distance arrives in
     * kilometres and is converted only for non-metric display, e.g. 2.5 passes through kmToMale
     * first.
     */
    public void updateTrainingStepData(int step,float distance,int percent){
        step_count_value.setText(""+step);
        circleProgressbar.setProgress(percent);

        if (!isMetriceUnit){
            distance=UnitUtils.kmToMale(distance);
        }
        distance_value.setText(DistanceUtils.getInstance().distanceToDisplay(distance));

    }
}

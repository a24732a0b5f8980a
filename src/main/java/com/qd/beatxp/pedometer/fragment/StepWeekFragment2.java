/*
 * Builds a scrollable list of the last 52 weeks of step data and shows the average daily steps,
 * goal percentage, distance and calories for whichever week is selected. onCreateView first fills
 * weekArr with date-range strings and zero-filled parallel lists, then hands the lists to the
 * adapter and starts aysncTaskInitData. That task reads every stored day record on a background
 * thread and sums the records per week. When it finishes, onPostExecute swaps in the new lists and
 * a fresh adapter; the selection listener reads the fields at call time, so it always uses the
 * current lists. All five lists share indices: index i in each describes the week weekArr.get(i).
 */
package com.qd.beatxp.pedometer.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qd.beatxp.pedometer.customview.AutoLocateHorizontalView;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.column.PedometerUtils;
import com.yc.pedometer.column.TempratureUtils;
import com.yc.pedometer.info.StepDataArrayInfo;
import com.yc.pedometer.info.StepOneDayAllInfo;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.UnitUtils;
import com.seltavan.beatxp.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StepWeekFragment2 extends Fragment{
    private final String TAG = "StepWeekFragment";

    private View view;
    private Context mContext;

    /**
     * Parallel per-week lists indexed like weekArr; validDayArr holds the number of day records
     * matched in each week and serves as the divisor for the daily average.
     */
    private List<Integer> stepArr = new ArrayList<>();
    private List<Float> caloriesArr = new ArrayList<>();
    private List<Float> distanceArr = new ArrayList<>();
    private List<Integer> validDayArr = new ArrayList<>();
    private List<String> weekArr = new ArrayList<>();

    private int itemCount = 7;

    private UTESQLOperate mySQLOperate;

    private StepWeekDataAdapter barAdapter;

    private TextView calendar, tv_step, tv_distance, tv_calories, tv_goal;
    private TextView distance_unit;//公制英制单位 miles mile

    private AutoLocateHorizontalView horizontalView;


    public static StepWeekFragment2 getInstance() {
        StepWeekFragment2 sf = new StepWeekFragment2();
        LogUtils.i("StepWeekFragment getInstance");
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.week_stati_fragemt, container, false);
        initView();

        // weekArr must be filled before the task starts, because doInBackground reads it for each
        // week's date bounds, and before the adapter below is built from it.
        getWeekArr();
        // Started before the adapter is set, but onPostExecute runs on the main thread, so it
        // cannot run until this method returns and horizontalView already has its first adapter.
        aysncTaskInitData instanse = new aysncTaskInitData();
        instanse.execute();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenW = dm.widthPixels;
        // Screens narrower than 720 pixels show 5 bars at once instead of 7.
        if (screenW < 720) {
            itemCount = 5;
        }

        //屏幕适配

        barAdapter = new StepWeekDataAdapter(mContext, stepArr, weekArr);

        //Horizontal
        horizontalView.setItemCount(itemCount);
        // 7 * 7 + 2 = 51, the last index of the 52 entries in weekArr, so the view opens on the
        // newest week.
        horizontalView.setInitPos(7 * 7 + 2);
        horizontalView.setBgColor(false);
        horizontalView.setAdapter(barAdapter);

        //点击监听
        horizontalView.setOnSelectedPositionChangedListener(new AutoLocateHorizontalView.OnSelectedPositionChangedListener() {
            @Override
            public void selectedPositionChanged(int pos) {
                // Clamps a position past the end to the last week, e.g. 53 becomes 51 when there
                // are 52 weeks.
                if (pos > weekArr.size() - 1) {
                    pos = (weekArr.size() - 1);
                }
                // Each entry is two 8-character dates joined by one separator character, so
                // characters 0 to 7 are the start date and 9 to 16 the end date.
                String smDate = weekArr.get(pos).substring(0, 8);
                String emDate = weekArr.get(pos).substring(9, 17);

                int step = stepArr.get(pos);
                int dayNum = validDayArr.get(pos);
                // Zero matched days would divide by zero below; falling back to 7 spreads the
                // total over a full week, and an empty week still averages 0.
                if (dayNum == 0) {
                    dayNum = 7;
                }
                // Rounds to nearest: 35003 steps over 5 days gives 7000.6 + 0.5 = 7001.1, cast to
                // 7001.
                int averageStep = (int) ((float) step / dayNum + 0.5f);
                // Percentage of the daily target, rounded the same way: with a target of 10000,
                // 7001 * 100 / 10000 = 70.01, plus 0.5 gives 70.51, cast to 70.
                int gp2 = (int) ((((float) (averageStep * 100)) / SPUtil.getInstance().getTodayStepsTargetInt()) + 0.5f);

                calendar.setText(CalendarUtil.displayDateFormat(smDate) + "~" + CalendarUtil.displayDateFormat(emDate));
                tv_step.setText(averageStep + "");
                tv_goal.setText(StringUtil.getInstance().getStringResourcesPercent(gp2));

                // The stored distance is shown as is in metric mode and passed through
                // UnitUtils.kmToMale otherwise, matching the unit label chosen in initView.
                float distance = distanceArr.get(pos);
                if (!PedometerUtils.getInstance(mContext).isMetrice()) {
                    distance = UnitUtils.kmToMale(distance);
                }

                tv_distance.setText(TempratureUtils.getInstance().roundingToFloat(2, distance) + "");

                tv_calories.setText(TempratureUtils.getInstance().roundingToFloat(1, caloriesArr.get(pos)) + "");
            }
        });
        horizontalView.setY(0);
        return view;
    }


    private void initView() {
        calendar = (TextView) view.findViewById(R.id.calendar);
        tv_step = (TextView) view.findViewById(R.id.tv_step);
        tv_goal = (TextView) view.findViewById(R.id.tv_goal);
        tv_distance = (TextView) view.findViewById(R.id.tv_distance);
        tv_calories = (TextView) view.findViewById(R.id.tv_calories);
        distance_unit = (TextView) view.findViewById(R.id.distance_unit);

        horizontalView = (AutoLocateHorizontalView) view.findViewById(R.id.auto_locate_horizontal_view);

        // The unit label is chosen once when the view is built, with the same metric check the
        // selection listener uses, so label and value agree.
        if (PedometerUtils.getInstance(mContext).isMetrice()) {
            String kilometers = StringUtil.getInstance().getStringResources(R.string.kilometers);
            distance_unit.setText(kilometers);

        } else {
            String units_imperial = StringUtil.getInstance().getStringResources(R.string.units_imperial);
            distance_unit.setText(units_imperial);
        }
    }

    private void getWeekArr() {
        String monthStart = CalendarUtil.getMonth(00);
        int day = CalendarUtil.getWeekOfMonth(monthStart);
        int week = CalendarUtil.getDayOfWeek(monthStart);
        String f;
        // Runs exactly 52 times, from i = day - 51 up to i = day; m is then -357 for the oldest
        // week and 0 for the newest, so the list runs oldest first and ends with the current week.
        for (int i = day + 1 - 52; i < day + 1; i++) { //从一月到现在一共多少周只计算52周的
            int m = (i - day) * 7;
            f = CalendarUtil.getCalendar(1 - week + m) + "~" + CalendarUtil.getCalendar(7 - week + m);
            weekArr.add(f);
        }

        // Placeholders let the adapter and listener index every week before the background load
        // finishes; validDayArr starts at 7 so an unloaded week averages over a full week.
        int size = weekArr.size();
        for (int i = 0; i < size; i++) {
            stepArr.add(0);
            caloriesArr.add(0.0f);
            distanceArr.add(0.0f);
            validDayArr.add(7);
        }
    }

    /**
     * Returns a one-element list holding the per-week totals, or null when the database query
     * returns null, in which case the placeholder lists stay in use.
     */
    private class aysncTaskInitData extends AsyncTask<Integer, Integer, ArrayList<StepDataArrayInfo>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<StepDataArrayInfo> doInBackground(Integer... params) {

            ArrayList<StepDataArrayInfo> currentArr = new ArrayList<>();

            List<Integer> stepList = new ArrayList<>();
            List<Float> caloriesList = new ArrayList<>();

            List<Float> distanceList = new ArrayList<>();
            List<Integer> validDays = new ArrayList<>();

            int step, sqlQuarter, emQuarter;
            String stepDate, smDate, emDate, f1;
            float calories, distance;
            long sL = System.currentTimeMillis();
            int size = weekArr.size();
            mySQLOperate = UTESQLOperate.getInstance(mContext);
            List<StepOneDayAllInfo> sqlListStep = mySQLOperate.queryStepAllDayDetails();

            int dbNum = 0;
            int sqlLength = 0;
            int sqlTimeDate = 0;
            if (sqlListStep == null) {
                return null;
            } else {
                sqlLength = sqlListStep.size();
            }
            // Every stored record is scanned for each week, so the work is weeks times records;
            // dates and week bounds are compared as 8-digit integers.
            for (int i = 0; i < size; i++) {
                step = 0;
                calories = 0.0f;
                distance = 0.0f;
                dbNum = 0;
                f1 = weekArr.get(i);
                smDate = f1.substring(0, 8);
                sqlQuarter = Integer.valueOf(smDate);
                emDate = f1.substring(9, 17);
                emQuarter = Integer.valueOf(emDate);
                for (int j = 0; j < sqlLength; j++) {
                    stepDate = sqlListStep.get(j).getCalendar();
                    // Records with a null date, the literal value "calendar", or a date not 8
                    // characters long are skipped before Integer.valueOf parses the date.
                    if (stepDate == null || stepDate.equals("calendar") || stepDate.length() != 8) {
                        continue;
                    }
                    sqlTimeDate = Integer.valueOf(stepDate);

                    if (sqlTimeDate >= sqlQuarter && sqlTimeDate <= emQuarter) {
                        step += sqlListStep.get(j).getStep();
                        calories += sqlListStep.get(j).getCalories();
                        distance += sqlListStep.get(j).getDistance();
                        dbNum++;
                    }
                    // Stops scanning this week once 7 records have matched, so later records are
                    // not examined for it.
                    if (dbNum >= 7) {
                        break;
                    }
                }
                stepList.add(step);
                // Rounds to two decimals by formatting and reparsing; Locale.US symbols force a
                // '.' separator so Float.valueOf can parse the text whatever the device locale.
                caloriesList.add(Float.valueOf(new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US)).format(calories)));
                distanceList.add(Float.valueOf(new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US)).format(distance)));
                validDays.add(dbNum);
            }
            long eL = System.currentTimeMillis();
            currentArr.add(new StepDataArrayInfo(stepList, caloriesList, distanceList, weekArr, validDays));
            return currentArr;
        }

        @Override
        protected void onPostExecute(ArrayList<StepDataArrayInfo> stepDataArrayInfos) {
            super.onPostExecute(stepDataArrayInfos);
            if (stepDataArrayInfos == null) {
                return;
            }
            stepArr = new ArrayList<>();
            caloriesArr = new ArrayList<>();
            distanceArr = new ArrayList<>();
            // Runs on the main thread; the fields now point at the task's lists, and the new
            // adapter redraws the bars from them while weekArr stays the same object.
            stepArr = stepDataArrayInfos.get(0).getStepArr();
            caloriesArr = stepDataArrayInfos.get(0).getCaloriesArr();
            distanceArr = stepDataArrayInfos.get(0).getDistanceArr();
            validDayArr = stepDataArrayInfos.get(0).getValidDayArr();
            barAdapter = new StepWeekDataAdapter(mContext, stepArr, weekArr);
            horizontalView.setAdapter(barAdapter);
        }
    }
}

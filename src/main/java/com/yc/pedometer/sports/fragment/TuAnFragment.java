/*
 * Shows charts and summary figures for one exercise record, picked by the date and page given to
 * newInstance. onCreateView loads the record through UTESQLOperate and parses its GPS track from a
 * JSON list of segments with Gson. It walks every point once to build x/y lists for the speed,
 * heart and altitude charts, while tracking peak speed, the altitude range and the total speed.
 * Speeds are shown in kilometre or mile units, following the SPUtil setting.
 */
package com.yc.pedometer.sports.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sports.widget.HaiBaFloatDetailChartBak;
import com.qd.beatxp.pedometer.sports.widget.PolyLineFloatDetailChartBak;
import com.yc.pedometer.sports.device.Utils;
import com.yc.pedometer.sports.entity.ExerciseData;
import com.yc.pedometer.sports.entity.GPSData;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.SPUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Summary:运动图表Fragment
 */
public class TuAnFragment extends BaseFragment {

    /**
     * Bundle keys read back in onCreate. The page is passed with the date to getExciseDataByDate
     * and also decides whether the speed and altitude sections are shown.
     */
    public static final String ARGS_PAGE = "args_page";
    public static final String ARGS_TIME = "args_time";
    @BindView(R.id.txtTime)
    TextView txtTime;
    @BindView(R.id.txtAvgSpeed)
    TextView txtAvgSpeed;
    @BindView(R.id.txtJisuSpeed)
    TextView txtJisuSpeed;
    @BindView(R.id.speedPolyChart)
    PolyLineFloatDetailChartBak speedPolyChart;
    @BindView(R.id.txtAvgHeart)
    TextView txtAvgHeart;
    @BindView(R.id.txtHighHeart)
    TextView txtHighHeart;
    @BindView(R.id.txtPaSheng)
    TextView txtPaSheng;
    @BindView(R.id.txtXiaJiang)
    TextView txtXiaJiang;
    @BindView(R.id.heartPolyChart)
    PolyLineFloatDetailChartBak heartPolyChart;
    @BindView(R.id.haibaPolyChart)
    HaiBaFloatDetailChartBak haibaPolyChart;
    @BindView(R.id.netScrollView)
    NestedScrollView netScrollView;
    Unbinder unbinder;
    boolean isCreated;
    @BindView(R.id.llHeart)
    LinearLayout llHeart;
    @BindView(R.id.Speed_unit)
    TextView Speed_unit;
    @BindView(R.id.ll_speed)
    LinearLayout ll_speed;
    @BindView(R.id.llaltitude)
    LinearLayout llaltitude;
    private int mPage = 0;
    public String date;
    boolean isVisable;

    public static TuAnFragment newInstance(int page, String date) {
        Bundle args = new Bundle();
        args.putInt(ARGS_PAGE, page);
        args.putString(ARGS_TIME, date);
        TuAnFragment fragment = new TuAnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = getArguments().getInt(ARGS_PAGE);
        date = getArguments().getString(ARGS_TIME);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tuan, container, false);
        unbinder = ButterKnife.bind(this, view);
        isCreated = true;
        // Hides the heart section when heart is unsupported; the heart chart below is still
        // filled.
        if (!SPUtil.getInstance().isSupportHeartFunction())
            llHeart.setVisibility(View.GONE);
        speedPolyChart.setLineAndBackColor(0);
        heartPolyChart.setLineAndBackColor(1);

        // Loads the record for this date and page. Its gpsDataList, start date, duration, heart
        // and maxHeart fields feed everything below.
        ExerciseData ed = UTESQLOperate.getInstance(getContext()).getExciseDataByDate(date, mPage);

        // Starts as an empty list, so a record without GPS JSON skips all chart filling and only
        // the start time is set.
        List<List<GPSData>> sss = new ArrayList<>();
        if (!TextUtils.isEmpty(ed.gpsDataList))
            sss = new Gson().fromJson(ed.gpsDataList, new TypeToken<List<List<GPSData>>>() {
            }.getType());
        txtTime.setText(CalendarUtil.displayDateTimeSecond(ed.getStartDate()));
        if (sss != null && sss.size() > 0) {
                List<Float> speedYs = new ArrayList<>();
                List<Integer> speedXs = new ArrayList<>();
                List<Integer> heartXs = new ArrayList<>();
                List<Float> heartYs = new ArrayList<>();

                List<Integer> haibaXs = new ArrayList<>();
                List<Float> haibaYs = new ArrayList<>();

                // Minimums and maximums are seeded from the first point of the first segment. If
                // that segment is empty, the charts still get empty lists but the summary texts
                // are not set.
                if (sss != null && sss.size() > 0 && sss.get(0) != null && sss.get(0).size() > 0) {

                    // Heart bounds start at the extreme int values and are seeded from the first
                    // point only when it has a reading, because zero heart values are skipped in
                    // the range search.
                    int minHeart = Integer.MAX_VALUE;
                    int maxHeart = Integer.MIN_VALUE;
                    if (sss.get(0).get(0).heart > 0) {
                        minHeart = sss.get(0).get(0).heart;
                        maxHeart = sss.get(0).get(0).heart;
                    }

                    int maxHaiba = sss.get(0).get(0).altitude;
                    int minHaiba = sss.get(0).get(0).altitude;

                    float maxSpeed = sss.get(0).get(0).speed;

                    float allSpeed = 0f;
                    int heartLength = 0;
                    int line_position = 0;///所有分段累计的点位置
                    // X positions continue across segments. With segments of 3 and 2 points the x
                    // values are 0,1,2 then 3,4, and line_position ends at 5, the divisor for the
                    // average speed.
                    for (List<GPSData> data : sss) {
                        for (int i = 0; i < data.size(); i++) {

                            // Counts points that have a heart reading; the count only decides
                            // whether the record's average and peak heart are displayed.
                            if (data.get(i).heart > 0) {
                                heartLength++;
                                int I = data.get(i).heart;
                            }

                            if (data.get(i).heart > 0) {
                                if (data.get(i).heart < minHeart)
                                    minHeart = data.get(i).heart;
                                if (data.get(i).heart > maxHeart)
                                    maxHeart = data.get(i).heart;
                            }

                            // Peak speed is compared using the raw value, before negative speeds
                            // are clamped to 0 below.
                            if (data.get(i).speed > maxSpeed)
                                maxSpeed = data.get(i).speed;

                            if (maxHaiba < data.get(i).altitude)
                                maxHaiba = data.get(i).altitude;
                            if (minHaiba > data.get(i).altitude)
                                minHaiba = data.get(i).altitude;

                            speedXs.add(line_position + i);

                            // Negatives are set to 0 in the parsed point itself, so the running
                            // total at the end of the loop sums clamped values. In mile mode only
                            // the charted value is converted.
                            if (SPUtil.getInstance().isKmType()) {/// km
                                if (data.get(i).speed < 0)
                                    data.get(i).speed = 0;
                                speedYs.add(data.get(i).speed);
                            } else {
                                if (data.get(i).speed < 0)
                                    data.get(i).speed = 0;
                                float kmh = Utils.km2yl(data.get(i).speed);
                                speedYs.add(kmh);
                            }

                            // Heart is charted for every point, including zeros where there is no
                            // reading.
                            heartXs.add(line_position + i);
                            heartYs.add((float) data.get(i).heart);

                            haibaXs.add(line_position + i);
                            haibaYs.add((float) data.get(i).altitude);

                            allSpeed += data.get(i).speed;
                        }
                        line_position += data.size();
                    }

                    if (minHaiba == Integer.MAX_VALUE)
                        minHaiba = 0;
                    if (maxHaiba == Integer.MIN_VALUE)
                        maxHaiba = 0;

                    // The shown average and peak heart come from the record's own fields, not from
                    // values computed in the loop.
                    if (heartLength > 0) {
                        txtAvgHeart.setText(ed.heart + "");
                        txtHighHeart.setText(ed.maxHeart + "");
                    }
                    txtXiaJiang.setText(minHaiba + "");
                    txtPaSheng.setText(maxHaiba + "");

                    // Average speed is total speed divided by point count: speeds 2, 4 and 6 give
                    // 12/3 = 4. In mile mode the sum is converted first and then divided.
                    if (SPUtil.getInstance().isKmType()) {
                        txtAvgSpeed.setText(Utils.formatDecimal(allSpeed / line_position) + "");
                        txtJisuSpeed.setText(Utils.formatDecimal(maxSpeed) + "");
                        Speed_unit.setText(getString(R.string.Speed_unit_metric));
                    } else {
                        txtAvgSpeed.setText(Utils.formatDecimal(Utils.km2yl(allSpeed) / line_position) + "");
                        txtJisuSpeed.setText(Utils.formatDecimal(Utils.km2yl(maxSpeed)) + "");
                        Speed_unit.setText(getString(R.string.Speed_unit_imperial));
                    }
                }

                // Chart bottom labels come from the record's duration, and the heart chart's
                // maximum is set to the record's maxHeart.
                speedPolyChart.setBottomText(ed.duration);
                heartPolyChart.setBottomText(ed.duration);
                haibaPolyChart.setBottomText(ed.duration);

                speedPolyChart.setDailyList(speedYs, speedXs);
                heartPolyChart.setDailyList(heartYs, heartXs);
                heartPolyChart.setMAXVALUE(ed.maxHeart);

                haibaPolyChart.setDailyList(haibaYs, haibaXs);
        }

        // Both sections are reset to hidden on every view creation and then shown by a rule that
        // does not depend on whether any GPS data was charted.
        llaltitude.setVisibility(View.GONE);
        ll_speed.setVisibility(View.GONE);
        if ((mPage == 0||mPage==1||mPage == 8) && ed.getSportsDataFrom() == 0) {
            llaltitude.setVisibility(View.VISIBLE);
            ll_speed.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isCreated is cleared before unbind nulls the bound views.
        isCreated = false;
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisable = isVisibleToUser;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

/*
 * Shows one past heart-rate measurement on screen. It reads the values passed in the launching
 * Intent, writes them into the summary text views and splits the measurement duration into hour,
 * minute and second fields. It then turns a JSON list of timed readings into matching value and
 * time-label lists for the custom chart view. init must run before the Intent values are applied,
 * because it looks up the views that are written right after. The detail icon opens
 * Rate24HourDetail and the back icon closes the screen.
 */
package com.qd.beatxp.pedometer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qd.beatxp.pedometer.customview.RateDynamicHistoryNewOndraw;
import com.qd.beatxp.pedometer.fragment.Rate24HourDetail;
import com.yc.pedometer.utils2.TimeFormatUtils;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史数据动态图
 */
public class RateDynamicHistoryNew extends BaseActivity implements View.OnClickListener {

    /**
     * The views are looked up once in init and kept for the Activity's life; onClick tells back
     * and img_rate_detail apart by view id.
     */
    private ImageView back, img_rate_detail;
    private TextView rate_value_average, rate_value_highest, rate_value_lowest, rate_value;//平均心率,最高心率,最低心率,心率值
    private TextView hour, minute, second;//测量时间
    private TextView tv_rate_time;//测试心率时间
    /**
     * It receives the parallel value and label lists built in setRateChartView.
     */
    private RateDynamicHistoryNewOndraw rate_dynamic;//自定义动态图

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rate_dynamic_history_new);
        // This must come before the setText calls below, or the view fields would still be null.
        init();
        //设置数据
        Intent intent = getIntent();
        String rateTime = intent.getStringExtra("dynamic_rate_time_key");//心率测量时间--上次20:50
        // Each default applies only when its key is missing, so a bare Intent shows 70, 75, 90 and
        // 60 with a duration of 70 seconds, shown as 00:01:10.
        int rateValue = intent.getIntExtra("dynamic_rate_value_key", 70);//心率值
        int rateAverage = intent.getIntExtra("dynamic_rate_average_value_key", 75);//平均值
        int rateHighest = intent.getIntExtra("dynamic_rate_max_value_key", 90);//最高值
        int rateLowest = intent.getIntExtra("dynamic_rate_min_value_key", 60);//最低值
        int rateDuration = intent.getIntExtra("dynamic_rate_duration_key", 70);//测量时间
        // The detail is a JSON object whose "valueArray" holds objects with "heartTime" and
        // "heartCount"; null or empty text leaves the chart with empty lists.
        String STRHisData = intent.getStringExtra("dynamic_rate_detail_key");//心率明细

        tv_rate_time.setText(rateTime);
        rate_value.setText(rateValue + "");
        rate_value_average.setText(rateAverage + "");
        rate_value_highest.setText(rateHighest + "");
        rate_value_lowest.setText(rateLowest + "");
        // The duration is used in seconds by both the clock fields and the chart, which uses it to
        // place the last reading.
        updateClockUI(rateDuration);
        setRateChartView(STRHisData, rateDuration);
    }

    private void init() {
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        img_rate_detail = (ImageView) findViewById(R.id.img_rate_detail);
        img_rate_detail.setOnClickListener(this);
        tv_rate_time = (TextView) findViewById(R.id.tv_rate_time);
        minute = (TextView) findViewById(R.id.minute);
        second = (TextView) findViewById(R.id.second);
        hour = (TextView) findViewById(R.id.hour);
        rate_value = (TextView) findViewById(R.id.rate_value);
        rate_value_average = (TextView) findViewById(R.id.rate_value_average);
        rate_value_highest = (TextView) findViewById(R.id.rate_value_highest);
        rate_value_lowest = (TextView) findViewById(R.id.rate_value_lowest);

        rate_dynamic = (RateDynamicHistoryNewOndraw) findViewById(R.id.rate_dynamic);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:
            finish();
            break;
        case R.id.img_rate_detail:
            Intent intent = new Intent(RateDynamicHistoryNew.this, Rate24HourDetail.class);
            startActivity(intent);
            break;

        }

    }

    /**
     * 设置各时间
     *
     * @param second
     */
    private void updateClockUI(int second) {
        // For example, 3725 seconds gives hour "01", minute "02" and second "05".
        minute.setText(getMin(second));
        this.second.setText(getSec(second));
        hour.setText(getHour(second));

    }

    /**
     * Minutes wrap at 60 because full hours are shown by getHour; each helper pads a single digit
     * with a leading zero.
     */
    private String getMin(int second) {
        int min = second / 60 % 60;
        return min < 10 ? "0" + min : min + "";
    }

    private String getSec(int second) {
        int sec = second % 60;
        return sec < 10 ? "0" + sec : sec + "";
    }

    /**
     * Hours are not wrapped, so 100 hours shows as "100".
     */
    private String getHour(int second) {
        int hour = second / 3600;
        return hour < 10 ? "0" + hour : hour + "";
    }

    //设置动态图数据
    private void setRateChartView(String szData, int runTime) {
        // Labels count upward from a computed start second, not from the readings' raw heartTime
        // values.
        List<Integer> values = new ArrayList<Integer>();
        List<String> times = new ArrayList<String>();
        if (null != szData && 0 < szData.length()) {
            try {
                JSONObject jsonObject = new JSONObject(szData);
                JSONArray jsonArray = jsonObject.getJSONArray("valueArray");
                int vLength = jsonArray.length();
                if (vLength > 0) {
                    // This first value is only used to measure the span between the first and last
                    // readings.
                    int startHeartTime = new JSONObject(jsonArray.get(0).toString()).getInt("heartTime");
                    int timeTotal = new JSONObject(jsonArray.get(vLength - 1).toString()).getInt("heartTime") - startHeartTime;
                    // A negative span means the readings crossed midnight: first 86390 and last 10
                    // give -86380, plus 86400, which is 20.
                    timeTotal = timeTotal < 0 ? (timeTotal + 3600 * 24) : timeTotal;
                    int currentHeartTime = 0;
                    int lastHeartTime = 0;
                    // The start is shifted so the last reading lands at runTime: a span of 20 with
                    // runTime 70 starts the labels at 50, and the start is clamped to 0 if the
                    // span exceeds the run.
                    startHeartTime = runTime - timeTotal;
                    startHeartTime = startHeartTime < 0 ? 0 : startHeartTime;
                    for (int index = 0; index < vLength; index++) {
                        JSONObject tmpJo = new JSONObject(jsonArray.get(index).toString());
                        int _nextTime = tmpJo.getInt("heartTime");
                        int _nextValue = tmpJo.getInt("heartCount");
                        if (index == 0) {
                            currentHeartTime = startHeartTime;
                        } else {
                            // Each step is measured from the previous raw heartTime and wrapped
                            // the same way, so 86395 followed by 5 gives a step of 10.
                            int step = _nextTime - lastHeartTime;
                            currentHeartTime += step < 0 ? (step + 3600 * 24) : step;
                        }
                        times.add(TimeFormatUtils.getInstance().secondToSecondStr(currentHeartTime));
                        values.add(_nextValue);
                        lastHeartTime = _nextTime;
                    }
                }
            } catch (JSONException e) {
                // On a parse error, any readings added before the failure stay in the lists and
                // are still drawn.
                e.printStackTrace();
            }
        }
        // The chart gets data even when both lists are empty.
        rate_dynamic.setData(values, times);
    }


}

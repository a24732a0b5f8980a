/*
 * Shows the heart risk level of every stored ECG record as a slidable curve and updates a
 * horizontal degree bar for the record under the finger. onCreateView inflates the shared
 * statistics layout and loads the metric and degree names. It then calls initView to bind the
 * views and register this fragment as the curve's listener, and initData to feed the curve
 * parallel value and date-label arrays. On each slide, onCurrentDataChange takes the record at the
 * given position and sends its padding status, interval and risk level to the bar. getInstance
 * reuses one static instance, and onDestroy drops it.
 */
package com.qd.beatxp.pedometer.ecg;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.bodyfat.adapter.BodyCurrentDataListener;
import com.yc.pedometer.log.LogEcg;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils2.TimeFormatUtils;
import com.seltavan.beatxp.R;

import java.util.List;

public class FragmentEcgRiskLevel extends Fragment implements BodyCurrentDataListener {

    private Context mContext;
    /**
     * The same index selects the curve title from Ecg_type_name_Array and tells EcgUtil and the
     * bar which metric is shown.
     */
    private int ecgCompositionType = 2;//2风险度
    private String[] ecgIndexName;
    private String[] degreeNameArray;
    private static FragmentEcgRiskLevel instance = null;
    private TextView tv_body_statistics_details_01;
    private TextView tv_body_statistics_details_02;
    private EcgSlideCurveView slide_curve;
    private int type = 1;
    /**
     * Overwritten with 4 by updateDetails before any callback can read it.
     */
    private int sectionCount = 3;
    private float lastPointValue = -1;
    private float lastPointPosition = -1;


    private EcgStatisticsHorizontalBar mEcgHorizontalBar;//进度条
    private List<EcgInfo> mEcgInfoList;
    private float[] dataList;
    private String[] dateList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the cached fragment, creating it the first time or after onDestroy has cleared it.
     */
    public static FragmentEcgRiskLevel getInstance() {
        if (instance == null) {
            instance = new FragmentEcgRiskLevel();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ecg_statistics, container, false);
        // Set before the resource arrays and the query in initData depend on it.
        mContext = getActivity();
        ecgIndexName = mContext.getResources().getStringArray(R.array.Ecg_type_name_Array);
        degreeNameArray = StringUtil.getInstance().getStringArray(R.array.Ecg_degress_array);
        // initView must come first, since initData gives its arrays to slide_curve.
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against an earlier destroyed instance wiping out a newer one returned by
        // getInstance.
        if (instance == this) {
            instance = null;
        }
    }

    private void initView(View view) {
        tv_body_statistics_details_01 = view.findViewById(R.id.tv_body_statistics_details_01);
        tv_body_statistics_details_02 = view.findViewById(R.id.tv_body_statistics_details_02);
        // Depends on the two text views bound just above.
        updateDetails();
        mEcgHorizontalBar = view.findViewById(R.id.mEcgHorizontalBar);//进度条

        slide_curve = view.findViewById(R.id.slide_curve);
        slide_curve.setCurrentDataListener(this);//获取手指在数据折线点上左右滑动的值
    }

    private void updateDetails() {
        sectionCount = 4;
        tv_body_statistics_details_01.setText(StringUtil.getInstance().getStringResources(R.string.ECG_Heart_Risk_Level_Des));
        tv_body_statistics_details_02.setText(StringUtil.getInstance().getStringResources(R.string.ECG_Heart_Risk_Level_Des_Sub));
    }

    private void initData() {
        // All records are read once. Each index means the same record in the list, in both arrays
        // and in the curve's slide position.
        mEcgInfoList = UTESQLOperate.getInstance(mContext).queryEcgAll(" ASC");
        // When nothing is stored, the curve is left without data and slide callbacks skip the bar.
        if (mEcgInfoList != null && mEcgInfoList.size() > 0) {
            int size = mEcgInfoList.size();
            LogEcg.i("list.size() =" + size);
            dataList = new float[size];
            dateList = new String[size];
            for (int i = 0; i < size; i++) {
                String calendar = mEcgInfoList.get(i).getCalendar();
                int startTime = mEcgInfoList.get(i).getStartTime();
                // Each label is the display date, a space, and the start time shown in 12- or
                // 24-hour form to match the device setting.
                dateList[i] = CalendarUtil.calendarToCalendarDisplay(mContext, calendar) + " " + TimeFormatUtils.getInstance().minuteToTimeString(startTime, CalendarUtil.is24HourFormat(mContext));
                dataList[i] = mEcgInfoList.get(i).getEcgRiskLevel();
                LogEcg.i("dateList[" + i + "] =" + dateList[i] + "dataList[" + i + "] =" + dataList[i]);
            }
            slide_curve.setDataList(dataList, dateList, ecgIndexName[ecgCompositionType], ecgCompositionType);
        }
    }

    /**
     * 获取手指在数据折线点上左右滑动的值
     */
    @Override
    public void onCurrentDataChange(float value, int position) {
        LogEcg.i("onCurrentDataChange value =" + value + ",lastPointValue =" + lastPointValue + ",position =" + position + ",lastPointPosition =" + lastPointPosition);
        if (mEcgInfoList != null && mEcgInfoList.size() > 0) {
            // position indexes mEcgInfoList directly and must lie inside it. The bar gets the
            // metric index, 4 sections, the degree names, the slid value, EcgUtil's padding status
            // and interval, and the record's stored risk level.
            mEcgHorizontalBar.updateProgress(ecgCompositionType, sectionCount, degreeNameArray, value, getCurrentPadding(ecgCompositionType, position, value),
                    EcgUtil.getInstance().calculatePaddingInterval(ecgCompositionType, mEcgInfoList.get(position)), mEcgInfoList.get(position).getEcgRiskLevel());
        }
    }

    /**
     * Only the metric index and the record at position decide the result; the slid value does not.
     */
    private int getCurrentPadding(int type, int position, float value) {
        int paddingValue = EcgUtil.getInstance().ecgTypePaddingStatus(type, mEcgInfoList.get(position));
        return paddingValue;
    }

}

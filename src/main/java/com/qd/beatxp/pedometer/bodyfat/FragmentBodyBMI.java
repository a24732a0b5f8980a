/*
 * Shows the history of one stored body-composition measure, fixed here to BMI (type 7), as a
 * sliding curve plus a graded horizontal bar with explanatory text. onCreateView binds the views,
 * and updateDetails picks the section count, grade names and texts for that type. initData reads
 * every stored record into parallel value and date arrays for the curve. When the curve reports a
 * selected point, onCurrentDataChange takes the record at that index and sends its value, status
 * level, grade interval and age to the bar. A single static instance is handed out until that
 * instance is destroyed.
 */
package com.qd.beatxp.pedometer.bodyfat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qd.beatxp.pedometer.bodyfat.view.BodySlideCurveView;
import com.qd.beatxp.pedometer.bodyfat.view.BodyStatisticsHorizontalBar;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.bodyfat.adapter.BodyCurrentDataListener;
import com.yc.pedometer.column.BodyInfo;
import com.yc.pedometer.column.BodyUtil;
import com.yc.pedometer.log.LogBody;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.List;

public class FragmentBodyBMI extends Fragment implements BodyCurrentDataListener {
    /**
     * This one shared instance is dropped when it is destroyed, so the next use gets a new one.
     */
    private static FragmentBodyBMI instance = null;
    public static FragmentBodyBMI getInstance() {
        if (instance == null){
            instance = new FragmentBodyBMI();
        }
        return instance;
    }
    private Context mContext;
    /**
     * Display names indexed by composition type. initData reads index 7, so this array needs at
     * least eight entries.
     */
    private String[] bodyIndexName;
    private String[] degreeNameArray;
    /**
     * Records in the order the query returns them. Index i here matches index i of dataList, of
     * dateList and of the curve's point positions.
     */
    private List<BodyInfo> mBodyInfoList;
    private float[] dataList;
    private String[] dateList;
    private TextView tv_body_statistics_details_01;
    private TextView tv_body_statistics_details_02;
    // 7 is the BMI composition type
    private int bodyCompositionType = 7;
    private int type = 1;
    /**
     * Number of grade sections on the bar. updateDetails sets it to 4 for type 7, so this default
     * of 3 is not the value used.
     */
    private int sectionCount = 3;
    private BodyStatisticsHorizontalBar mBodyHorizontalBar;
    private BodySlideCurveView slide_curve;
    private float currentValue = 0.0f;
    private float[] interval = {0.0f, 0.16f, 0.20f, 0.36f};
    private float lastPointValue = -1.0f;
    private float lastPointPosition = -1.0f;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // The identity check stops a destroyed older instance from clearing a newer one that
        // getInstance has already created.
        if (instance == this) {
            instance = null;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_body_statistics, container, false);
        // getActivity returns the host activity, so the resources here follow the
        // activity's configuration.
        mContext = getActivity();
        bodyIndexName = mContext.getResources().getStringArray(R.array.body_index_name);
        // For type 7, updateDetails replaces this with the chaoZhong array when initView calls it.
        degreeNameArray = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
        // initView must run before initData, because initData passes the data to slide_curve and
        // only initView looks that view up.
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        tv_body_statistics_details_01 = (TextView) view.findViewById(R.id.tv_body_statistics_details_01);
        tv_body_statistics_details_02 = (TextView) view.findViewById(R.id.tv_body_statistics_details_02);
        // Called only after both detail TextViews are found, since updateDetails writes text into
        // them.
        updateDetails(bodyCompositionType);
        mBodyHorizontalBar = (BodyStatisticsHorizontalBar) view.findViewById(R.id.mBodyHorizontalBar);
        slide_curve = (BodySlideCurveView) view.findViewById(R.id.slide_curve);
        // The listener and mBodyHorizontalBar are both set before initData supplies data to the
        // curve. A point callback therefore finds the bar already bound.
        slide_curve.setCurrentDataListener(FragmentBodyBMI.this);
    }

    /**
     * Chooses the grade setup for each composition type. Types 0, 6 and 7 use four sections and
     * the rest use three, and each type gets its own pair of explanation strings. A type outside 0
     * to 7 leaves the previous section count, names and texts unchanged.
     */
    private void updateDetails(int bodyCompositionType) {
        switch (bodyCompositionType){
            case 0:
                sectionCount = 4;
                degreeNameArray = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                tv_body_statistics_details_01.setText(StringUtil.getInstance().getStringResources(R.string.Body_Fat_comment_1));
                tv_body_statistics_details_02.setText(StringUtil.getInstance().getStringResources(R.string.Body_Fat_comment_2));
                break;
            case 1:
                sectionCount = 3;
                degreeNameArray = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_chongZu);
                tv_body_statistics_details_01.setText(StringUtil.getInstance().getStringResources(R.string.Body_Water_comment_1));
                tv_body_statistics_details_02.setText(StringUtil.getInstance().getStringResources(R.string.Body_Water_comment_2));
                break;
            case 2:
                sectionCount = 3;
                degreeNameArray = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                tv_body_statistics_details_01.setText(StringUtil.getInstance().getStringResources(R.string.Body_Protein_comment_1));
                tv_body_statistics_details_02.setText(StringUtil.getInstance().getStringResources(R.string.Body_Protein_comment_2));
                break;
            case 3:
                sectionCount = 3;
                degreeNameArray = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                tv_body_statistics_details_01.setText(StringUtil.getInstance().getStringResources(R.string.Body_BMR_comment_1));
                tv_body_statistics_details_02.setText(StringUtil.getInstance().getStringResources(R.string.Body_BMR_comment_2));
                break;
            case 4:
                sectionCount = 3;
                degreeNameArray = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                tv_body_statistics_details_01.setText(StringUtil.getInstance().getStringResources(R.string.Body_BoneSalt_comment_1));
                tv_body_statistics_details_02.setText(StringUtil.getInstance().getStringResources(R.string.Body_BoneSalt_comment_2));
                break;
            case 5:
                sectionCount = 3;
                degreeNameArray = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                tv_body_statistics_details_01.setText(StringUtil.getInstance().getStringResources(R.string.Body_Muscle_comment_1));
                tv_body_statistics_details_02.setText(StringUtil.getInstance().getStringResources(R.string.Body_Muscle_comment_2));
                break;
            case 6:
                sectionCount = 4;
                degreeNameArray = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_chaoZhong);
                tv_body_statistics_details_01.setText(StringUtil.getInstance().getStringResources(R.string.Body_Weight_comment_1));
                tv_body_statistics_details_02.setText(StringUtil.getInstance().getStringResources(R.string.Body_Weight_comment_2));
                break;
            case 7:
                sectionCount = 4;
                degreeNameArray = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_chaoZhong);
                tv_body_statistics_details_01.setText(StringUtil.getInstance().getStringResources(R.string.Body_BMI_comment_1));
                tv_body_statistics_details_02.setText(StringUtil.getInstance().getStringResources(R.string.Body_BMI_comment_2));
                break;
        }
    }

    /**
     * Builds one value and one display date per stored record. If the query returns null or an
     * empty list, both arrays stay null and the curve receives no data.
     */
    private void initData() {
        mBodyInfoList = UTESQLOperate.getInstance(mContext).queryBodyFatAll(" ASC");
        if (mBodyInfoList != null && mBodyInfoList.size() > 0) {
            int count = mBodyInfoList.size();
            LogBody.i("list.size() =" + count);
            dataList = new float[count];
            dateList = new String[count];
            // The switch copies the field that matches bodyCompositionType, which is BMI for 7. An
            // unmatched type leaves the element at 0.0f, the float array default.
            for (int i = 0;i< count;i++){
                String calendar = mBodyInfoList.get(i).getCalendar();
                int startTime = mBodyInfoList.get(i).getStartTime();
                // Each date label combines the record's calendar value with its start time.
                dateList[i] = CalendarUtil.displayCalendarTime(calendar,startTime);
                switch(bodyCompositionType){
                    case 0:
                        dataList[i] = mBodyInfoList.get(i).getBodyFat();
                        break;
                    case 1:
                        dataList[i] = mBodyInfoList.get(i).getBodyWater();
                        break;
                    case 2:
                        dataList[i] = mBodyInfoList.get(i).getBodyProtein();
                        break;
                    case 3:
                        dataList[i] = mBodyInfoList.get(i).getBodyBMR();
                        break;
                    case 4:
                        dataList[i] = mBodyInfoList.get(i).getBodyBoneSalt();
                        break;
                    case 5:
                        dataList[i] = mBodyInfoList.get(i).getBodyMuscle();
                        break;
                    case 6:
                        dataList[i] = mBodyInfoList.get(i).getBodyWeight();
                        break;
                    case 7:
                        dataList[i] = mBodyInfoList.get(i).getBodyBMI();
                        break;
                }
                LogBody.i("dateList[" + i + "] =" + dateList[i]
                        + "dataList[" + i + "] =" + dataList[i]);
            }
            // Index 7 into bodyIndexName supplies the curve's name for BMI.
            slide_curve.setDataList(dataList, dateList,bodyIndexName[bodyCompositionType], bodyCompositionType);
        }
    }

    @Override
    public void onCurrentDataChange(float currentValue, int currentPointPosition) {
        LogBody.i("onCurrentDataChange value =" + currentValue + ",lastPointValue =" + lastPointValue
                + ",position =" + currentPointPosition + ",lastPointPosition =" + lastPointPosition);
        // When no records were loaded, the bar is left unchanged.
        if (mBodyInfoList != null && mBodyInfoList.size() > 0){
            BodyUtil mBodyUtil = BodyUtil.getInstance();
            mBodyHorizontalBar.updateProgress(bodyCompositionType,sectionCount,degreeNameArray,currentValue,
                    getCurrentPadding(bodyCompositionType,currentPointPosition,currentValue),
                    mBodyUtil.calculatePaddingInterval(bodyCompositionType,mBodyInfoList.get(currentPointPosition)),
                    mBodyInfoList.get(currentPointPosition).getBodyAge());
        }
    }

    /**
     * The status comes from BodyUtil for the given type and the stored record at that position;
     * the currentValue argument plays no part in it.
     */
    private int getCurrentPadding(int bodyCompositionType, int currentPointPosition, float currentValue) {
        BodyUtil mBodyUtil = BodyUtil.getInstance();
        return mBodyUtil.bodyTypePaddingStatus(bodyCompositionType,mBodyInfoList.get(currentPointPosition));
    }
}

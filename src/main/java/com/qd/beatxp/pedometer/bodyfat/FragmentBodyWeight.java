/*
 * Shows the history of one body-composition measure as a slidable curve and, for the point the
 * user selects, a segmented horizontal bar with rating labels plus two explanatory texts.
 * onCreateView loads the name arrays, finds the views, applies the section count, labels and texts
 * for bodyCompositionType, then reads every stored body record oldest first and copies the chosen
 * measure of each into parallel value and date arrays for the curve view. The curve calls back
 * through onCurrentDataChange with a value and a position, and that position is used to look up
 * the same record again for the bar's padding status, interval and body age.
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

/**
 * 体脂统计里面的体成分数据
 */
public class FragmentBodyWeight extends Fragment implements BodyCurrentDataListener {

    private Context mContext;


    /**
     * Selects the measure shown, matching the cases 0 to 7 in updateDetails and initData; 6 picks
     * weight. It is also an index into bodyIndexName, so it must stay inside that array's length.
     */
    private int bodyCompositionType = 6;
    private int type = 1;

    /**
     * 对比观看所选取的类型名称
     */
    private String[] bodyIndexName;

    /**
     * Shared by getInstance(), so every caller gets the same fragment object and the same field
     * state until the fragment is destroyed.
     */
    private static FragmentBodyWeight instance;
    private TextView tv_body_statistics_details_01;
    private TextView tv_body_statistics_details_02;

    // 把它改为所适应的分段数量
    private int sectionCount = 3;
    private float currentValue = 0;
    private float[] interval = {0, 0.16f, 0.2f, 0.36f};

    /**
     * dataList and dateList are parallel: index i holds the value and display date of
     * mBodyInfoList.get(i), and that index is also the curve position reported back.
     */
    private float[] dataList;
    private String[] dateList;

    private float lastPointValue = -1f;
    private float lastPointPosition = -1f;

    // UI
    private BodyStatisticsHorizontalBar mBodyHorizontalBar;
    private BodySlideCurveView slide_curve;

    /**
     * Records in ascending order as returned by the query; positions from the curve index straight
     * into this list, so it must not be reordered after the curve gets its data.
     */
    private List<BodyInfo> mBodyInfoList;
    /**
     * Rating labels for the bar; updateDetails overwrites the value set in onCreateView with the
     * set that fits the current measure.
     */
    private String[] degreeNameArray;

    /**
     * Returns the cached fragment, creating a new one on the first call and again after onDestroy
     * has cleared the cache.
     */
    public static FragmentBodyWeight getInstance() {
        if (instance == null) {
            instance = new FragmentBodyWeight();
        }
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_body_statistics, container, false);
        // The context must be set before the resource lookups below and before initData opens the
        // database with it.
        mContext = getActivity();

        bodyIndexName = mContext.getResources().getStringArray(R.array.body_index_name);
        degreeNameArray = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);

        // initView has to run before initData, because initData hands its arrays to slide_curve,
        // which is only found in initView; in the reverse order that call would hit a null view.
        initView(root);
        initData();
        return root;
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
        // Clears the cache only if it still points at this object, so a newer instance created in
        // the meantime is not dropped.
        if (instance == this) {
            instance = null;
        }
    }


    /**
     * 初始化UI
     */
    private void initView(View root) {

        tv_body_statistics_details_01 = (TextView) root.findViewById(R.id.tv_body_statistics_details_01);
        tv_body_statistics_details_02 = (TextView) root.findViewById(R.id.tv_body_statistics_details_02);
        // Needs the two TextViews found just above, since updateDetails writes into them.
        updateDetails(bodyCompositionType);

        mBodyHorizontalBar = root.findViewById(R.id.mBodyHorizontalBar);
        slide_curve = (BodySlideCurveView) root.findViewById(R.id.slide_curve);
        // Registers this fragment for selection callbacks before initData supplies the data, so
        // the first selection already reaches onCurrentDataChange.
        slide_curve.setCurrentDataListener(this);
    }

    /**
     * Sets the section count, rating labels and both comment texts for a measure. For example, 6
     * (weight) gives 4 sections with the chaoZhong labels, while 1 (water) gives 3 sections with
     * the chongZu labels. A value outside 0 to 7 leaves all of them unchanged.
     */
    private void updateDetails(int bodyCompositionType) {
        switch (bodyCompositionType) {
            case 0://体脂率
                sectionCount = 4;
                degreeNameArray = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                tv_body_statistics_details_01.setText(StringUtil.getInstance().getStringResources(R.string.Body_Fat_comment_1));
                tv_body_statistics_details_02.setText(StringUtil.getInstance().getStringResources(R.string.Body_Fat_comment_2));
                break;
            case 1:// 水分
                sectionCount = 3;
                degreeNameArray = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_chongZu);
                tv_body_statistics_details_01.setText(StringUtil.getInstance().getStringResources(R.string.Body_Water_comment_1));
                tv_body_statistics_details_02.setText(StringUtil.getInstance().getStringResources(R.string.Body_Water_comment_2));
                break;
            case 2://蛋白质
                sectionCount = 3;
                degreeNameArray = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                tv_body_statistics_details_01.setText(StringUtil.getInstance().getStringResources(R.string.Body_Protein_comment_1));
                tv_body_statistics_details_02.setText(StringUtil.getInstance().getStringResources(R.string.Body_Protein_comment_2));
                break;
            case 3://基础代谢
                sectionCount = 3;
                degreeNameArray = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                tv_body_statistics_details_01.setText(StringUtil.getInstance().getStringResources(R.string.Body_BMR_comment_1));
                tv_body_statistics_details_02.setText(StringUtil.getInstance().getStringResources(R.string.Body_BMR_comment_2));
                break;
            case 4://盐
                sectionCount = 3;
                degreeNameArray = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                tv_body_statistics_details_01.setText(StringUtil.getInstance().getStringResources(R.string.Body_BoneSalt_comment_1));
                tv_body_statistics_details_02.setText(StringUtil.getInstance().getStringResources(R.string.Body_BoneSalt_comment_2));
                break;
            case 5://肌肉
                sectionCount = 3;
                degreeNameArray = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                tv_body_statistics_details_01.setText(StringUtil.getInstance().getStringResources(R.string.Body_Muscle_comment_1));
                tv_body_statistics_details_02.setText(StringUtil.getInstance().getStringResources(R.string.Body_Muscle_comment_2));
                break;
            case 6://体重
                sectionCount = 4;
                degreeNameArray = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_chaoZhong);
                tv_body_statistics_details_01.setText(StringUtil.getInstance().getStringResources(R.string.Body_Weight_comment_1));
                tv_body_statistics_details_02.setText(StringUtil.getInstance().getStringResources(R.string.Body_Weight_comment_2));
                break;
            case 7://BMI
                sectionCount = 4;
                degreeNameArray = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_chaoZhong);
                tv_body_statistics_details_01.setText(StringUtil.getInstance().getStringResources(R.string.Body_BMI_comment_1));
                tv_body_statistics_details_02.setText(StringUtil.getInstance().getStringResources(R.string.Body_BMI_comment_2));
                break;
        }
    }

    private void initData() {
        // The " ASC" suffix is passed to the query as its sort order, so index 0 is the oldest
        // record and the curve runs from old to new.
        mBodyInfoList = UTESQLOperate.getInstance(mContext).queryBodyFatAll(" ASC");

        // On a null or empty result the arrays stay null and the curve gets no data, and
        // onCurrentDataChange then does nothing because it checks the same condition.
        if (mBodyInfoList != null && mBodyInfoList.size() > 0) {
            int size = mBodyInfoList.size();
            LogBody.i("list.size() =" + size);

            dataList = new float[size];
            dateList = new String[size];

            for (int i = 0; i < size; i++) {
                String calendar;
                int time;
                calendar = mBodyInfoList.get(i).getCalendar();
                time = mBodyInfoList.get(i).getStartTime();
                // The label shown on the curve is built from the record's calendar day and its
                // start time.
                dateList[i] = CalendarUtil.displayCalendarTime(calendar, time);
                // A type outside 0 to 7 matches no case and leaves the value at the array default
                // of 0.
                switch(bodyCompositionType){
                    case 0://体脂率
                        dataList[i] = mBodyInfoList.get(i).getBodyFat();
                        break;
                    case 1:// 水分
                        dataList[i] = mBodyInfoList.get(i).getBodyWater();
                        break;
                    case 2://蛋白质
                        dataList[i] = mBodyInfoList.get(i).getBodyProtein();
                        break;
                    case 3://基础代谢
                        dataList[i] = mBodyInfoList.get(i).getBodyBMR();
                        break;
                    case 4://盐
                        dataList[i] = mBodyInfoList.get(i).getBodyBoneSalt();
                        break;
                    case 5://肌肉
                        dataList[i] = mBodyInfoList.get(i).getBodyMuscle();
                        break;
                    case 6://体重
                        dataList[i] = mBodyInfoList.get(i).getBodyWeight();
                        break;
                    case 7://BMI
                        dataList[i] = mBodyInfoList.get(i).getBodyBMI();
                        break;
                }

                LogBody.i("dateList[" + i + "] =" + dateList[i] + "dataList[" + i + "] =" + dataList[i]);
            }

            // 更新第一个UI
            slide_curve.setDataList(dataList, dateList,bodyIndexName[bodyCompositionType],bodyCompositionType);
        }
    }

    @Override
    public void onCurrentDataChange(float value, int position) {
        LogBody.i("onCurrentDataChange value =" + value + ",lastPointValue =" + lastPointValue + ",position =" + position + ",lastPointPosition =" + lastPointPosition);
        if (mBodyInfoList != null && mBodyInfoList.size() > 0) {
            mBodyHorizontalBar.updateProgress(bodyCompositionType,sectionCount, degreeNameArray, value,getCurrentPadding(bodyCompositionType,position,value), BodyUtil.getInstance().calculatePaddingInterval(bodyCompositionType,mBodyInfoList.get(position)),mBodyInfoList.get(position).getBodyAge());
        }
    }

    /**
     * The status comes only from the type and the record at position; value does not enter the
     * calculation.
     */
    private int getCurrentPadding(int type, int position, float value) {
        return BodyUtil.getInstance().bodyTypePaddingStatus(type,mBodyInfoList.get(position));
    }
}

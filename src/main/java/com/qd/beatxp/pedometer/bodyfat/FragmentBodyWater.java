/*
 * Charts one body-composition metric, fixed by bodyCompositionType at 1, and shows a graded bar
 * for the point picked on the chart. onCreateView loads the index names, initView binds the views
 * and sets the section count, grade labels and description texts, and initData copies each stored
 * BodyInfo record's water value and display date into parallel arrays for the curve view. When the
 * curve view reports a selection, onCurrentDataChange uses its index to fetch the matching record
 * again for the bar. getInstance shares one static fragment until it is destroyed.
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
 * Acts as the curve view's BodyCurrentDataListener once initView registers it.
 */
public class FragmentBodyWater extends Fragment implements BodyCurrentDataListener{

    /**
     * Holds one shared fragment until it is destroyed, so every getInstance call until then
     * returns the same object and its fields.
     */
    private static FragmentBodyWater instance = null;

    private Context mContext;
    /**
     * Chooses the branch in every switch below: 1 selects getBodyWater values, the water
     * description strings and entry 1 of bodyIndexName.
     */
    private int bodyCompositionType=1;
    private int type=1;
    /**
     * Passed to the bar as its section count; updateDetails sets it to 3 for type 1.
     */
    private int sectionCount=3;
    private float[] dataList;
    private String[] dateList;

    /**
     * Bar labels; the feiPang set from onCreateView is swapped for the chongZu set by
     * updateDetails.
     */
    private String[] degreeNameArray;
    private float currentValue=0.000f;

    private TextView tv_body_statistics_details_01,tv_body_statistics_details_02;
private BodyStatisticsHorizontalBar mBodyHorizontalBar;
    private BodySlideCurveView slide_curve;
    /**
     * Kept after initData so a curve position can be mapped back to its record; its order is the
     * order of dataList and dateList.
     */
    private List<BodyInfo> mBodyInfoList;
    private String[] bodyIndexName;
    private float[] interval = { 0, 0.16f, 0.20f, 0.36f };

    public FragmentBodyWater() {
    }

    /**
     * Builds the shared fragment when none is stored, including after onDestroy has reset the
     * static field.
     */
    public static FragmentBodyWater getInstance() {
        if (instance == null) {
            instance = new FragmentBodyWater();
        }
        return instance;
    }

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
        // Resets the static only if it still refers to this object, so another instance's
        // destruction leaves the stored fragment alone.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View bodyFatView = inflater.inflate(R.layout.fragment_body_statistics, container, false);
        // Context later used for string arrays and for the database helper in initData.
        mContext = getActivity();
        bodyIndexName= mContext.getResources().getStringArray(R.array.body_index_name);
        // Replaced almost at once by updateDetails, which picks the labels for the type.
        degreeNameArray= StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
        // Order matters: initData calls setDataList on slide_curve, which exists only after
        // initView has found it.
        initView(bodyFatView);
        initData();
        return bodyFatView;
    }

    private float lastPointValue = -1;
    private float lastPointPosition = -1;


    private void initView(View view) {

        tv_body_statistics_details_01= view.findViewById(R.id.tv_body_statistics_details_01);
        tv_body_statistics_details_02= view.findViewById(R.id.tv_body_statistics_details_02);
        // Needs the two TextViews bound above, since each case sets their text.
        updateDetails(bodyCompositionType);

        mBodyHorizontalBar=(BodyStatisticsHorizontalBar)view.findViewById(R.id.mBodyHorizontalBar);
        slide_curve= view.findViewById(R.id.slide_curve);
        // Selection changes on the curve now reach onCurrentDataChange.
        slide_curve.setCurrentDataListener(this);

    }

    /**
     * The parameter hides the field of the same name. Each case fills sectionCount,
     * degreeNameArray and both description texts; a value with no matching case changes none of
     * them.
     */
    private void updateDetails(int bodyCompositionType) {
        switch (bodyCompositionType){
            case 0://体脂率
                sectionCount=4;
                degreeNameArray= StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                tv_body_statistics_details_01.setText(StringUtil.getInstance().getStringResources(R.string.Body_Fat_comment_1));
                tv_body_statistics_details_02.setText(StringUtil.getInstance().getStringResources(R.string.Body_Fat_comment_2));
                break;
            // Branch used here: three sections, chongZu labels, water description texts.
            case 1://体内水分
                sectionCount=3;
                degreeNameArray= StringUtil.getInstance().getStringArray(R.array.body_statistics_name_chongZu);
                tv_body_statistics_details_01.setText(StringUtil.getInstance().getStringResources(R.string.Body_Water_comment_1));
                tv_body_statistics_details_02.setText(StringUtil.getInstance().getStringResources(R.string.Body_Water_comment_2));
                break;
            case 2://蛋白质
                sectionCount=3;
                degreeNameArray= StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                tv_body_statistics_details_01.setText(StringUtil.getInstance().getStringResources(R.string.Body_Protein_comment_1));
                tv_body_statistics_details_02.setText(StringUtil.getInstance().getStringResources(R.string.Body_Protein_comment_2));
                break;
            case 3://BMR
                sectionCount=3;
                degreeNameArray= StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                tv_body_statistics_details_01.setText(StringUtil.getInstance().getStringResources(R.string.Body_BMR_comment_1));
                tv_body_statistics_details_02.setText(StringUtil.getInstance().getStringResources(R.string.Body_BMR_comment_2));
                break;
            case 4://骨盐量
                sectionCount=3;
                degreeNameArray= StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                tv_body_statistics_details_01.setText(StringUtil.getInstance().getStringResources(R.string.Body_BoneSalt_comment_1));
                tv_body_statistics_details_02.setText(StringUtil.getInstance().getStringResources(R.string.Body_BoneSalt_comment_2));
                break;
            case 5://肌肉量
                sectionCount=3;
                degreeNameArray= StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                tv_body_statistics_details_01.setText(StringUtil.getInstance().getStringResources(R.string.Body_Muscle_comment_1));
                tv_body_statistics_details_02.setText(StringUtil.getInstance().getStringResources(R.string.Body_Muscle_comment_2));
                break;
            case 6://体重
                sectionCount=4;
                degreeNameArray= StringUtil.getInstance().getStringArray(R.array.body_statistics_name_chaoZhong);
                tv_body_statistics_details_01.setText(StringUtil.getInstance().getStringResources(R.string.Body_Weight_comment_1));
                tv_body_statistics_details_02.setText(StringUtil.getInstance().getStringResources(R.string.Body_Weight_comment_2));
                break;
            case 7://BMI
                sectionCount=4;
                degreeNameArray= StringUtil.getInstance().getStringArray(R.array.body_statistics_name_chaoZhong);
                tv_body_statistics_details_01.setText(StringUtil.getInstance().getStringResources(R.string.Body_BMI_comment_1));
                tv_body_statistics_details_02.setText(StringUtil.getInstance().getStringResources(R.string.Body_BMI_comment_2));
                break;
        }

    }

    /**
     * Turns the stored records into chart input. For example, two records yield two water values
     * and two date labels, index for index, sent in one setDataList call.
     */
    private void initData() {

        // All body records, with " ASC" given as the ordering argument.
        mBodyInfoList = UTESQLOperate.getInstance(mContext).queryBodyFatAll(" ASC");
        // A null or empty result leaves both arrays unset and gives the curve view nothing from
        // here.
        if(mBodyInfoList!=null&&mBodyInfoList.size()>0){

            int length=mBodyInfoList.size();
            LogBody.i("list.size() ="+length);
            dataList= new float[length];
            dateList= new String[length];
            for (int i = 0; i <length ; i++) {
                String calendar=mBodyInfoList.get(i).getCalendar();
                int startTime=mBodyInfoList.get(i).getStartTime();
                // Label built from the record's calendar string together with its start time.
                dateList[i]=CalendarUtil.displayCalendarTime(calendar,startTime);

                switch (bodyCompositionType){
                    case 0://体脂率
                        dataList[i]=mBodyInfoList.get(i).getBodyFat();
                        break;
                    case 1://体内水分
                        dataList[i]=mBodyInfoList.get(i).getBodyWater();
                        break;
                    case 2://蛋白质
                        dataList[i]=mBodyInfoList.get(i).getBodyProtein();
                        break;
                    case 3://BMR
                        dataList[i]=mBodyInfoList.get(i).getBodyBMR();
                        break;
                    case 4://骨盐量
                        dataList[i]=mBodyInfoList.get(i).getBodyBoneSalt();
                        break;
                    case 5://肌肉量
                        dataList[i]=mBodyInfoList.get(i).getBodyMuscle();
                        break;
                    case 6://体重
                        dataList[i]=mBodyInfoList.get(i).getBodyWeight();
                        break;
                    case 7://BMI
                        dataList[i]=mBodyInfoList.get(i).getBodyBMI();
                        break;
                }

                LogBody.i("dateList["+i+"] ="+dateList[i]+"dataList["+i+"] ="+dataList[i]);
            }
            // Title is bodyIndexName[1], so the body_index_name array must hold at least two
            // entries.
            slide_curve.setDataList(dataList,dateList,bodyIndexName[bodyCompositionType],bodyCompositionType);

        }



    }

    @Override
    public void onCurrentDataChange(float value,int position) {
        LogBody.i("onCurrentDataChange value ="+value+",lastPointValue ="+lastPointValue+",position ="+position+",lastPointPosition ="+lastPointPosition);
        // Skips the update when no records were loaded, as there is no record to match the
        // position to.
        if (mBodyInfoList != null && mBodyInfoList.size() > 0) {

            // position indexes mBodyInfoList directly and must be in range. The bar receives the
            // type, section count, labels, selected value, padding status, the interval BodyUtil
            // derives from that record, and its body age.
            mBodyHorizontalBar.updateProgress(bodyCompositionType, sectionCount, degreeNameArray, value,getCurrentPadding(bodyCompositionType,position,value), BodyUtil.getInstance().calculatePaddingInterval(bodyCompositionType, mBodyInfoList.get(position)), mBodyInfoList.get(position).getBodyAge());

        }
    }

    /**
     * Only type and the record at pos shape the result; value is not read.
     */
    private int getCurrentPadding(int type,int pos,float value) {
        return BodyUtil.getInstance().bodyTypePaddingStatus(type, mBodyInfoList.get(pos));
    }


}

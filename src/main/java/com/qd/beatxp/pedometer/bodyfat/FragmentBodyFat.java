/*
 * Displays the stored body-fat history (measure index 0) as a slidable curve, with a horizontal
 * bar for whichever point is selected. onCreateView loads the resource arrays, then initView fills
 * the two detail texts and registers this fragment with the curve, then initData queries every
 * record in ascending order, builds a display date and one value per record, and hands both arrays
 * to the curve. When the curve reports a selected point, onCurrentDataChange reads the record at
 * that same index and passes it to the bar. This works because mBodyInfoList, dateList and
 * dataList share indices.
 */
package com.qd.beatxp.pedometer.bodyfat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * 体脂肪
 */
public class FragmentBodyFat extends Fragment implements BodyCurrentDataListener {
    private Context mContext;
    /**
     * Shared object handed out by getInstance; onDestroy clears it only while it still refers to
     * the object being destroyed.
     */
    private static FragmentBodyFat instance;
    private BodySlideCurveView slide_curve;
    private BodyStatisticsHorizontalBar mBodyHorizontalBar;
    private TextView tv_body_statistics_details_01, tv_body_statistics_details_02;

    /**
     * Creates the fragment on the first call and returns that same object on later calls, until
     * onDestroy resets the field.
     */
    public static FragmentBodyFat getInstance() {
        if (instance == null) {
            instance = new FragmentBodyFat();
        }
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_body_statistics, container, false);
        // mContext must be set here, before the resource lookup below and before initData passes
        // it to the database helper.
        mContext = getActivity();
        // initData indexes this array with bodyCompositionType, so it needs an entry at index 0
        // for this fragment.
        bodyIndexName = mContext.getResources().getStringArray(R.array.body_index_name);
        degreeNameArray = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
        // initView must run before initData, because initData calls slide_curve.setDataList and
        // slide_curve is assigned only in initView.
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
        // The identity check stops an older fragment's destruction from clearing a newer one
        // created since.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Picks both the getter used in initData (0 reads getBodyFat) and the texts, section count and
     * degree names set in updateDetails.
     */
    private int bodyCompositionType = 0;//默认显示体脂目录

    private void initView(View view) {
        // updateDetails writes to both TextViews, so they are looked up before it is called.
        tv_body_statistics_details_01 = view.findViewById(R.id.tv_body_statistics_details_01);
        tv_body_statistics_details_02 = view.findViewById(R.id.tv_body_statistics_details_02);
        updateDetails(bodyCompositionType);
        mBodyHorizontalBar = view.findViewById(R.id.mBodyHorizontalBar);
        slide_curve = view.findViewById(R.id.slide_curve);
        // Registering here routes the curve's selection callbacks to onCurrentDataChange.
        slide_curve.setCurrentDataListener(this);
    }

    /**
     * sectionCount starts at 3, but updateDetails in initView sets it to 4 for type 0 before any
     * selection callback can read it.
     */
    private int type = 1,sectionCount=3;
    private float currentValue = 0;
    private float[] interval = new float[]{0f, 0.16f, 0.2f, 0.36f};

    /***
     * 设置底部停留点的默认文字
     * @param bodyType
     */
    private void updateDetails(int bodyType) {
        // Cases 0, 6 and 7 use four sections and the others use three. Each case also swaps
        // degreeNameArray and the two comment strings. An index outside 0..7 matches no case and
        // keeps the earlier values.
        switch (bodyType) {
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
     * Kept after initData so onCurrentDataChange can look up the full record for a selected point
     * by its position.
     */
    private List<BodyInfo> mBodyInfoList;
    private String[] dateList;
    private float[] dataList;
    private String[] degreeNameArray;
    private String[] bodyIndexName;

    /***
     * 获取体脂记录信息
     */
    private void initData() {
        // With " ASC", the query returns records in ascending order, so the curve's left-to-right
        // order follows that sort.
        mBodyInfoList = UTESQLOperate.getInstance(mContext).queryBodyFatAll(" ASC");
        // On a null or empty result the arrays stay null and the curve is given no data.
        // onCurrentDataChange checks the same condition before indexing.
        if (mBodyInfoList != null && mBodyInfoList.size() > 0) {
            int size = mBodyInfoList.size();
            LogBody.i("list.size() =" + size);
            dataList = new float[size];
            dateList = new String[size];
            for (int i = 0; i < size; i++) {
                String dateStr = mBodyInfoList.get(i).getCalendar();
                int time = mBodyInfoList.get(i).getStartTime();
                // Each label combines the record's calendar string with its start time, so
                // dateList[i] labels dataList[i].
                dateList[i] = CalendarUtil.displayCalendarTime(dateStr, time);

                // Only one measure is charted per fragment. For example, with type 0 and three
                // records, dataList holds their three getBodyFat values in query order. A type
                // with no case leaves the entry at 0f.
                switch (bodyCompositionType) {
                    case 7:
                        dataList[i] = mBodyInfoList.get(i).getBodyBMI();
                        break;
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
                }
                LogBody.i("dateList[" + i + "] =" + dateList[i] + "dataList[" + i + "] =" + dataList[i]);
            }
            // bodyIndexName[bodyCompositionType] supplies the curve's title. Type 0 here reads the
            // array's first entry.
            slide_curve.setDataList(dataList, dateList, bodyIndexName[bodyCompositionType], bodyCompositionType);
        }
    }

    private float lastPointValue = -1;
    private float lastPointPosition = -1;

    @Override
    public void onCurrentDataChange(float value, int pointPosition) {
        LogBody.i("onCurrentDataChange value =" + value + ",lastPointValue =" + lastPointValue + ",position =" + pointPosition + ",lastPointPosition =" + lastPointPosition);
        if (mBodyInfoList != null && mBodyInfoList.size() > 0) {
            // The bar gets the type, sectionCount and degreeNameArray set by updateDetails. It
            // also gets the selected value, plus a padding status, a padding interval and the body
            // age, all taken from the record at pointPosition.
            mBodyHorizontalBar.updateProgress(bodyCompositionType, sectionCount, degreeNameArray, value,
                    getCurrentPadding(bodyCompositionType, pointPosition, value),
                    BodyUtil.getInstance().calculatePaddingInterval(bodyCompositionType, mBodyInfoList.get(pointPosition)),
                    mBodyInfoList.get(pointPosition).getBodyAge());
        }
    }

    /**
     * Returns BodyUtil.bodyTypePaddingStatus for the record at position. The caller passes that
     * result to updateProgress as its padding argument.
     */
    private int getCurrentPadding(int type, int position, float value) {
        return BodyUtil.getInstance().bodyTypePaddingStatus(type, mBodyInfoList.get(position));
    }
}

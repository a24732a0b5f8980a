/*
 * Shows the stored muscle history (measure index 5) as a slidable curve, with a horizontal bar for
 * whichever point is selected. onCreateView loads the resource arrays, initView fills the detail
 * texts and subscribes to the curve, and initData reads every record in ascending order into
 * parallel date and value arrays for the curve. A selection callback then uses the reported
 * position to fetch the matching record and refresh the bar. The list and both arrays share
 * indices, and that is what keeps the selected point and its record aligned.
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
 * 肌肉
 */
public class FragmentBodyMuscle extends Fragment implements BodyCurrentDataListener {
    /**
     * Shared object handed out by getInstance; onDestroy resets it only while it still refers to
     * the object being destroyed.
     */
    private static FragmentBodyMuscle instance;
    private Context mContext;
    private BodySlideCurveView slide_curve;
    private BodyStatisticsHorizontalBar mBodyHorizontalBar;
    private TextView tv_body_statistics_details_01, tv_body_statistics_details_02;

    /**
     * Creates the fragment on the first call and returns that same object on later calls, until
     * onDestroy clears the field.
     */
    public static FragmentBodyMuscle getInstance() {
        if (instance == null) {
            instance = new FragmentBodyMuscle();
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
        // Inflated without attaching, because the fragment manager adds the view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_body_statistics, container, false);
        // Set first because the resource lookup below and the database query in initData both
        // depend on it.
        mContext = getActivity();
        // initData indexes this with bodyCompositionType, so the array must reach index 5.
        bodyIndexName = mContext.getResources().getStringArray(R.array.body_index_name);
        degreeNameArray = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
        // Order matters: initData calls into slide_curve, which only initView assigns.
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
        // Comparing with this keeps a newer fragment from getInstance from being cleared when an
        // older one is destroyed.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Value 5 makes initData read getBodyMuscle and makes updateDetails show the muscle texts with
     * three sections.
     */
    private int bodyCompositionType = 5;//默认显示肌肉目录

    private void initView(View view) {
        tv_body_statistics_details_01 = view.findViewById(R.id.tv_body_statistics_details_01);
        tv_body_statistics_details_02 = view.findViewById(R.id.tv_body_statistics_details_02);
        // Runs after both TextViews are found, since updateDetails sets their text.
        updateDetails(bodyCompositionType);
        mBodyHorizontalBar = view.findViewById(R.id.mBodyHorizontalBar);
        slide_curve = view.findViewById(R.id.slide_curve);
        // Makes this fragment receive the curve's onCurrentDataChange callbacks.
        slide_curve.setCurrentDataListener(this);
    }

    private float lastPointValue = -1;
    private float lastPointPosition = -1;

    /**
     * sectionCount is overwritten by updateDetails during initView. It is 3 for type 5, the same
     * as this initial value.
     */
    private int type = 1,sectionCount=3;
    private float currentValue = 0;
    private float[] interval = new float[]{0f, 0.16f, 0.2f, 0.36f};

    private void updateDetails(int bodyType) {
        // Types 0, 6 and 7 get four sections and the rest get three. Each case also replaces
        // degreeNameArray and both comment texts. An unknown index changes nothing.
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
     * Retained after initData so a selected curve position can be mapped back to its full record.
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
        // " ASC" asks the query for ascending order, which becomes the curve's left-to-right
        // order.
        mBodyInfoList = UTESQLOperate.getInstance(mContext).queryBodyFatAll(" ASC");
        // For a null or empty result, no data reaches the curve and both arrays remain null. The
        // callback checks the list again before indexing.
        if (mBodyInfoList != null && mBodyInfoList.size() > 0) {
            int size = mBodyInfoList.size();
            LogBody.i("list.size() =" + size);
            dataList = new float[size];
            dateList = new String[size];
            for (int i = 0; i < size; i++) {
                String dateStr = mBodyInfoList.get(i).getCalendar();
                int time = mBodyInfoList.get(i).getStartTime();
                // Builds the label for point i from the record's calendar string and start time.
                dateList[i] = CalendarUtil.displayCalendarTime(dateStr, time);

                // Only the muscle value is charted here. For example, with two records, dataList
                // becomes their two getBodyMuscle values in query order. An index with no case
                // would leave 0f.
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
            // bodyIndexName[5] becomes the curve's name, and the type is passed so the curve can
            // tell which measure it holds.
            slide_curve.setDataList(dataList, dateList, bodyIndexName[bodyCompositionType], bodyCompositionType);
        }
    }

    @Override
    public void onCurrentDataChange(float value, int pointPosition) {
        LogBody.i("onCurrentDataChange value =" + value + ",lastPointValue =" + lastPointValue + ",position =" + pointPosition + ",lastPointPosition =" + lastPointPosition);
        if (mBodyInfoList != null && mBodyInfoList.size() > 0) {
            // Passes the bar the section count and degree names chosen in updateDetails and the
            // selected value. It also passes a padding status, a padding interval and the body
            // age, each derived from the record at pointPosition.
            mBodyHorizontalBar.updateProgress(bodyCompositionType, sectionCount, degreeNameArray, value,
                    getCurrentPadding(bodyCompositionType, pointPosition, value),
                    BodyUtil.getInstance().calculatePaddingInterval(bodyCompositionType, mBodyInfoList.get(pointPosition)),
                    mBodyInfoList.get(pointPosition).getBodyAge());
        }
    }

    /**
     * Returns BodyUtil.bodyTypePaddingStatus for the record at position, which the callback passes
     * on as the bar's padding argument.
     */
    private int getCurrentPadding(int type, int position, float value) {
        return BodyUtil.getInstance().bodyTypePaddingStatus(type, mBodyInfoList.get(position));
    }
}

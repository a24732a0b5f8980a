/*
 * Shows the bone salt measure (type 4) from stored body records as a sliding curve, with a
 * horizontal bar that grades whichever point the user selects. Setup runs in onCreateView: the
 * name arrays are loaded, initView binds the views and fills the two texts through updateDetails,
 * and initData turns the records into values and date labels for the curve. Because the fragment
 * is registered as the curve's listener, every selection calls onCurrentDataChange. That method
 * uses the reported position to pick a record and pushes its figures to the bar. The fields
 * sectionCount, degreeNameArray and mBodyInfoList tie the setup path to the selection path.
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
 * Registered as the curve's listener in initView, so this fragment receives the curve's selection
 * callbacks.
 */
public class FragmentBodyBoneSalt extends Fragment implements BodyCurrentDataListener {

    private BodySlideCurveView slide_curve;
    private TextView tv_body_statistics_details_01, tv_body_statistics_details_02;
    /**
     * Fixed at 4. It chooses the bone salt case in both switches, indexes bodyIndexName for the
     * curve title, and is passed unchanged to BodyUtil and to the bar.
     */
    private int bodyCompositionType = 4;

    private BodyStatisticsHorizontalBar mBodyHorizontalBar;


    /**
     * One shared instance at a time; it is cleared when that fragment is destroyed, after which
     * getInstance makes a new one.
     */
    private static FragmentBodyBoneSalt instance;


    /**
     * Lazily creates the shared fragment and keeps returning it until onDestroy resets the static
     * field.
     */
    public static FragmentBodyBoneSalt getInstance() {
        if (instance == null) {
            instance = new FragmentBodyBoneSalt();
        }
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Parallel arrays of equal length from initData: dataList[i] is record i's bone salt value and
     * dateList[i] is its label.
     */
    private float[] dataList;
    private String[] dateList;
    private Context mContext;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_body_statistics, container, false);
        mContext = getActivity();
        // Needs to be read before initData, which uses entry 4 of this array as the curve title.
        bodyIndexName = mContext.getResources().getStringArray(R.array.body_index_name);
        // A starting value only; updateDetails reassigns it during initView, and for type 4 it
        // reassigns the same array.
        degreeNameArray = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
        // initView must come first: initData calls setDataList on slide_curve, which is null until
        // initView finds it.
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
        // Clearing only when the stored instance is this object keeps a later instance from being
        // dropped when an earlier one is destroyed.
        if (instance == this) {
            instance = null;
        }
    }

    private void initView(View view) {
        tv_body_statistics_details_01 = view.findViewById(R.id.tv_body_statistics_details_01);
        tv_body_statistics_details_02 = view.findViewById(R.id.tv_body_statistics_details_02);
        // Called once the text views are bound, because it writes their text. It also sets
        // sectionCount and degreeNameArray for later bar updates.
        updateDetails(bodyCompositionType);
        mBodyHorizontalBar = view.findViewById(R.id.mBodyHorizontalBar);
        slide_curve = view.findViewById(R.id.slide_curve);
        // Hooks the curve up to this fragment so that a selection calls onCurrentDataChange with
        // the value and the point's position.
        slide_curve.setCurrentDataListener(this);
    }

    /**
     * The parameter hides the field of the same name. Every listed type sets the section count,
     * the section names and both texts. Any other value changes nothing, leaving sectionCount at
     * its starting 3.
     */
    private void updateDetails(int bodyCompositionType) {
        switch (bodyCompositionType) {
            case 0://Body fat
                sectionCount = 4;
                degreeNameArray = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                tv_body_statistics_details_01.setText(StringUtil.getInstance().getStringResources(R.string.Body_Fat_comment_1));
                tv_body_statistics_details_02.setText(StringUtil.getInstance().getStringResources(R.string.Body_Fat_comment_2));
                break;
            case 1://Water
                sectionCount = 3;
                degreeNameArray = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_chongZu);
                tv_body_statistics_details_01.setText(StringUtil.getInstance().getStringResources(R.string.Body_Water_comment_1));
                tv_body_statistics_details_02.setText(StringUtil.getInstance().getStringResources(R.string.Body_Water_comment_2));
                break;
            case 2://Protein
                sectionCount = 3;
                degreeNameArray = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                tv_body_statistics_details_01.setText(StringUtil.getInstance().getStringResources(R.string.Body_Protein_comment_1));
                tv_body_statistics_details_02.setText(StringUtil.getInstance().getStringResources(R.string.Body_Protein_comment_2));
                break;
            case 3://BMR
                sectionCount = 3;
                degreeNameArray = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                tv_body_statistics_details_01.setText(StringUtil.getInstance().getStringResources(R.string.Body_BMR_comment_1));
                tv_body_statistics_details_02.setText(StringUtil.getInstance().getStringResources(R.string.Body_BMR_comment_2));
                break;
            case 4://Bone salt
                sectionCount = 3;
                degreeNameArray = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                tv_body_statistics_details_01.setText(StringUtil.getInstance().getStringResources(R.string.Body_BoneSalt_comment_1));
                tv_body_statistics_details_02.setText(StringUtil.getInstance().getStringResources(R.string.Body_BoneSalt_comment_2));
                break;
            case 5://Muscle
                sectionCount = 3;
                degreeNameArray = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                tv_body_statistics_details_01.setText(StringUtil.getInstance().getStringResources(R.string.Body_Muscle_comment_1));
                tv_body_statistics_details_02.setText(StringUtil.getInstance().getStringResources(R.string.Body_Muscle_comment_2));
                break;
            case 6://Weight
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
            default:
                break;
        }
    }

    private int type = 1;
    /**
     * Default of 3, which updateDetails overwrites: 4 for types 0, 6 and 7, and 3 otherwise,
     * including type 4.
     */
    private int sectionCount = 3;
    private float currentValue = 0;
    private float[] interval = {0, 0.16f, 0.2f, .36f};
    private float lastPointValue = -1;
    private float lastPointPosition = -1;
    private String[] bodyIndexName;
    private String[] degreeNameArray;
    /**
     * Records in query order, shared by initData and the selection callback. When it is null or
     * empty, no curve data is set and selections have no effect.
     */
    private List<BodyInfo> mBodyInfoList;

    /**
     * The int argument indexes mBodyInfoList: with 4 records, position 3 selects the fourth,
     * because dataList was filled in that same order. The bar gets the fixed type, the section
     * settings, the curve's value, and a padding status, a padding interval and a body age from
     * that one record.
     */
    @Override
    public void onCurrentDataChange(float currentValue, int type) {
        LogBody.i("onCurrentDataChange value =" + currentValue + ",lastPointValue =" + lastPointValue + ",position =" + type + ",lastPointPosition =" + lastPointPosition);
        // Screens out only a null or empty list; the curve's position must itself be less than the
        // list size.
        if (mBodyInfoList != null && mBodyInfoList.size() > 0) {
            mBodyHorizontalBar.updateProgress(bodyCompositionType, sectionCount, degreeNameArray,
                    currentValue,
                    getCurrentPadding(bodyCompositionType, type, currentValue),
                    BodyUtil.getInstance().calculatePaddingInterval(bodyCompositionType,mBodyInfoList.get(type)),
                    mBodyInfoList.get(type).getBodyAge());
        }
    }

    /**
     * type is the composition type and position the record index. The result depends on BodyUtil
     * and the chosen record alone; currentValue plays no part.
     */
    private int getCurrentPadding(int type, int position, float currentValue) {
        return BodyUtil.getInstance().bodyTypePaddingStatus(type, mBodyInfoList.get(position));
    }


    private void initData() {
        // Loads all records at once, handing over the literal " ASC", with its leading space, as
        // the ordering argument.
        mBodyInfoList = UTESQLOperate.getInstance(mContext).queryBodyFatAll(" ASC");
        if (mBodyInfoList != null && mBodyInfoList.size() > 0) {
            int length = mBodyInfoList.size();
            LogBody.i("list.size() =" + length);
            // One slot per record keeps values, labels and records aligned by index; 5 records
            // give 5 points.
            dataList = new float[length];
            dateList = new String[length];

            for (int i = 0; i < length; i++) {
                String calendar = mBodyInfoList.get(i).getCalendar();
                int time = mBodyInfoList.get(i).getStartTime();
                // CalendarUtil formats the label from the record's calendar string and its start
                // time.
                dateList[i] = CalendarUtil.displayCalendarTime(calendar, time);
                // Since the field is 4, only the getBodyBoneSalt case runs. An unlisted type would
                // leave each value at 0f.
                switch (bodyCompositionType){
                    case 0:
                        dataList[i]=mBodyInfoList.get(i).getBodyFat();
                        break;
                    case 1:
                        dataList[i]=mBodyInfoList.get(i).getBodyWater();
                        break;
                    case 2:
                        dataList[i]=mBodyInfoList.get(i).getBodyProtein();
                        break;
                    case 3:
                        dataList[i]=mBodyInfoList.get(i).getBodyBMR();
                        break;
                    case 4:
                        dataList[i]=mBodyInfoList.get(i).getBodyBoneSalt();
                        break;
                    case 5:
                        dataList[i]=mBodyInfoList.get(i).getBodyMuscle();
                        break;
                    case 6:
                        dataList[i]=mBodyInfoList.get(i).getBodyWeight();
                        break;
                    case 7:
                        dataList[i]=mBodyInfoList.get(i).getBodyBMI();
                        break;
                    default:
                        break;
                }
                LogBody.i("dateList[" + i + "] =" + dateList[i] + "dataList[" + i + "] =" + dataList[i]);
            }
            // Passed once, after every slot is filled, along with the title bodyIndexName[4]. The
            // array therefore needs at least five entries.
            slide_curve.setDataList(dataList, dateList,bodyIndexName[bodyCompositionType],bodyCompositionType);
        }
    }
}

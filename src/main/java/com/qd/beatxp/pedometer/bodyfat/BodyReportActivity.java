/*
 * Displays a body-composition report for one stored measurement. The header shows the score, a
 * body age derived from the record and a body type taken from a 3×3 grid of muscle and fat levels.
 * Eight composition indexes are sorted by level into four sections: caveat, high, standard and
 * low. dataGrouping fills parallel per-section arrays and lists held in fields, initData turns
 * them into BodyDataBean lists and hides empty sections, and setData binds each list to its
 * RecyclerView adapter. The report is rebuilt in onCreate and again in onResume after a test. The
 * same screen offers sharing, detail screens and a pre-test confirmation dialog whose profile
 * edits are sent to the device when that dialog is cancelled.
 */
package com.qd.beatxp.pedometer.bodyfat;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qd.beatxp.pedometer.BaseActivity;
import com.qd.beatxp.pedometer.bodyfat.view.BodyInformationConfirmDialog;
import com.qd.beatxp.pedometer.bodyfat.view.BodyInformationSelectDialog;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.bodyfat.adapter.OnBodyInfoDialogListener;
import com.yc.pedometer.bodyfat.adapter.RecyclerAdapterCaveat;
import com.yc.pedometer.bodyfat.adapter.RecyclerAdapterHigh;
import com.yc.pedometer.bodyfat.adapter.RecyclerAdapterLow;
import com.yc.pedometer.bodyfat.adapter.RecyclerAdapterStandard;
import com.yc.pedometer.bodyfat.model.BodyDataBean;
import com.yc.pedometer.column.BodyInfo;
import com.yc.pedometer.column.BodyUtil;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.column.TempratureUtils;
import com.yc.pedometer.log.LogBody;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.CustomShareUtils;
import com.yc.pedometer.utils.NetworkUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.ShowAlphaDialog;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for every view that initView registers, and as the
 * OnBodyInfoDialogListener of the confirmation dialog, from which it receives onDialogDismiss and
 * onDialogCancel.
 */
public class BodyReportActivity extends BaseActivity implements View.OnClickListener, OnBodyInfoDialogListener {
    private final String TAG = this.getClass().getSimpleName();
    private TextView tv_body_score_value, Body_Type, tv_body_score_details, tv_calendar_time;
    private TextView body_statistics, start_test, body_history;
    /**
     * One list per section, matched to a level: caveat holds level 4 rows, high holds level 3
     * rows, standard holds level 2 rows plus water at level 3, and low holds level 1 rows.
     */
    private RecyclerView mCaveatRecyclerView, mHightRecyclerView, mStandardRecyclerView, mLowRecyclerView;
    private RecyclerAdapterCaveat mCaveatAdapter;
    private RecyclerAdapterHigh mHightAdapter;
    private RecyclerAdapterStandard mStandardAdapter;
    private RecyclerAdapterLow mLowAdapter;
    /**
     * New list objects are created on every initData call and passed by reference to freshly built
     * adapters in setData, so the adapters never see a list from an earlier pass.
     */
    private List<BodyDataBean> dataBeanListHight, dataBeanListCaveat, dataBeanListStandard, dataBeanListLow;
    /**
     * Scratch references reused by the initData loops; each loop iteration assigns a new bean
     * before filling it, so no bean is shared between rows.
     */
    private BodyDataBean dataBeanH, dataBeanC, dataBeanS, dataBeanL;
    private LinearLayout ll_body_hight, ll_body_caveat, ll_body_standard, ll_body_low;
    private NestedScrollView mNestedScrollView;
    private TextView Body_Unit_Score;//身体得分分值
    private RelativeLayout rl_body_age;
    private RelativeLayout rl_body_type;
    private RelativeLayout Body_personal_tip;
    private TextView tv_body_age_value;
    private ImageView person_info;
    /**
     * Holds 90 until a record is read. Both getBodyIndexValue and dataGrouping then overwrite it
     * with the record's stored score.
     */
    private int mBodyScore = 90;//测试得分
    /**
     * getBodyIndexValue reassigns this only when both the muscle level and the fat level fall on
     * the 3×3 grid. Any other combination leaves the previous value, which starts at 5.
     */
    private int mBodyType = 5;//体型
    /**
     * These icon arrays are sized per group in dataGrouping. Element k is the drawable for row k
     * of that group and is copied from the matching *Temp table by composition index.
     */
    public int[] lowParentLeftIconArray;
    public int[] caveatParentLeftIconArray;
    public int[] standarParentLeftIconArray;
    public int[] highParentLeftIconArray;
    /**
     * dataGrouping indexes this by composition index 0 to 7, so the resource array needs at least
     * eight entries in the order that the icon tables and bodyIndex use.
     */
    private String[] nameArray;//八个名字 脂肪 水分 蛋白 代谢 骨盐 肌肉 体重 BMI
    /**
     * Per-index description texts, read with the same 0 to 7 index as nameArray when a row's
     * child-left text is filled.
     */
    private String[] ChildLeft;
    private String[] lowParentLeft, caveatParentLeft, standarParentLeft, highParentLeft;
    private String[] lowChildLeft, lowChildRight, caveatChildLeft, caveatChildRight, standarChildLeft, standarChildRight, highChildLeft, highChildRight;
    /**
     * The ChildType arrays store each row's composition index (0 to 7). The DressStatus arrays
     * store the row's level as 1, 2, 3 or 4, and water at level 3 is stored as 2 because it lands
     * in the standard group.
     */
    private int[] lowChildType, caveatChildType, standarChildType, highChildType;
    private int[] lowDressStatus, caveatDressStatus, standarDressStatus, highDressStatus;
    private int[] lowSectionCount, caveatSectionCount, standarSectionCount, highSectionCount;
    /**
     * Set only when getBodyIndexValue runs with flag 1. In this class it is only written to the
     * log.
     */
    private String calendarTimeFirst = "";
    /**
     * Replaced by the record's calendar time in getBodyIndexValue and passed as the "calendarTime"
     * extra to the score, age and type screens.
     */
    private String calendarTime = "";
    /**
     * Starts as the placeholder "1". onResume replaces it with the 12-character calendar time
     * received from the test screen and hands it to getBodyTestInfo.
     */
    private String lastCalendarTime = "1";
    /**
     * Indexed by composition index in the order fat, water, protein, BMR, bone, muscle, weight,
     * BMI, matching nameArray. dataGrouping copies single entries into highParentLeftIconArray.
     */
    public int[] highParentLeftIconTemp = {R.drawable.body_fat_high, R.drawable.body_water_high, R.drawable.body_protein_high,
            R.drawable.body_bmr_high, R.drawable.body_bone_high, R.drawable.body_muscle_high,
            R.drawable.body_weight_high, R.drawable.body_bmi_high};
    /**
     * This five-value start array is replaced by a new array sized to the group on every
     * dataGrouping pass. initData reads it only once highParentLeft is non-null, and both are
     * assigned in the same pass.
     */
    private float[] highParentRight = new float[]{0.323f, 0.423f, 0.523f, 1230.323f, 0.5f};
    /**
     * Raw lists: the interval lists hold float[] values from calculatePaddingInterval and the
     * degree-name lists hold String[] values. initData casts the entries back to those types by
     * row index.
     */
    private ArrayList highIntervalList = new ArrayList();
    private List highDegreeNameList = new ArrayList();
    /**
     * Scratch slot holding the degree-name array picked for the current high row. Its reference is
     * appended to highDegreeNameList once per row.
     */
    private String[] highDegreeName;
    private float[] highInterval;
    /**
     * The caveat table uses its own drawables only for fat, weight and BMI. Entries 1 to 5 reuse
     * the high drawables.
     */
    public int[] caveatParentLeftIconTemp = {R.drawable.body_fat_caveat, R.drawable.body_water_high, R.drawable.body_protein_high,
            R.drawable.body_bmr_high, R.drawable.body_bone_high, R.drawable.body_muscle_high,
            R.drawable.body_weight_caveat, R.drawable.body_bmi_caveat};
    private float[] caveatParentRight = new float[]{0.323f, 0.423f, 0.523f, 1230.323f, 0.5f};
    private ArrayList caveatIntervalList = new ArrayList();
    private List caveatDegreeNameList = new ArrayList();
    private String[] caveatDegreeName;
    private float[] caveatInterval;
    public int[] standarParentLeftIconTemp = {R.drawable.body_fat_standard, R.drawable.body_water_standard, R.drawable.body_protein_standard,
            R.drawable.body_bmr_standard, R.drawable.body_bone_standard, R.drawable.body_muscle_standard,
            R.drawable.body_weight_standard, R.drawable.body_bmi_standard};
    private float[] standarParentRight = new float[]{0.323f, 0.423f, 0.523f, 1230.323f, 0.5f};
    private ArrayList standarIntervalList = new ArrayList();
    private List standarDegreeNameList = new ArrayList();
    private String[] standarDegreeName;
    private float[] standarInterval;
    public int[] lowParentLeftIconTemp = {R.drawable.body_fat_low, R.drawable.body_water_low, R.drawable.body_protein_low,
            R.drawable.body_bmr_low, R.drawable.body_bone_low, R.drawable.body_muscle_low,
            R.drawable.body_weight_low, R.drawable.body_bmi_low};
    private float[] lowParentRight = new float[]{0.323f, 0.423f, 0.523f, 1230.323f, 0.5f};
    private ArrayList lowIntervalList = new ArrayList();
    private List lowDegreeNameList = new ArrayList();
    private String[] lowDegreeName;
    private float[] lowInterval;

    //人体类型
    private final int Body_Type_01 = 1;
    /**
     * The values 1 to 9 equal the mBodyType codes chosen in getBodyIndexValue and select the
     * Body_Type_n string in updateBodyScoreType.
     */
    private final int Body_Type_02 = 2;
    private final int Body_Type_03 = 3;
    private final int Body_Type_04 = 4;
    private final int Body_Type_05 = 5;
    private final int Body_Type_06 = 6;
    private final int Body_Type_07 = 7;
    private final int Body_Type_08 = 8;
    private final int Body_Type_09 = 9;

    /**
     * Application context, used for database queries, network checks, toasts, BLE commands and
     * FileProvider. Activities are started from the activity itself.
     */
    private Context mContext;
    private BodyUtil mBodyUtil;
    private BodyInfo mBodyInfoLast = null;
    /**
     * Stays null until the confirmation dialog is first opened. The select dialog's confirm
     * handler calls initUI on it so the open confirmation dialog shows the newly saved values.
     */
    private BodyInformationConfirmDialog.Builder informationConfirmBuilder = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the report from the newest stored record. initView must run first, because
        // getBodyIndexValue writes into the header views through updateBodyScoreType.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_report);
        mContext = this.getApplicationContext();
        // This log runs before the extra is read, so it always prints the initial empty
        // calendarTime and the placeholder "1".
        LogBody.i("HM onCreate calendarTime =" + calendarTime + ",lastCalendarTime =" + lastCalendarTime);
        // The extra may be absent and yield null. getBodyIndexValue then overwrites the field with
        // the record's calendar time when a record exists.
        calendarTime = getIntent().getStringExtra("calendarTime");
        mBodyUtil = BodyUtil.getInstance();
        // Both string arrays must be loaded before dataGrouping, which reads them by composition
        // index.
        nameArray = StringUtil.getInstance().getStringArray(R.array.body_index_name);
        ChildLeft = StringUtil.getInstance().getStringArray(R.array.body_index_comment);
        initView();
        // Flag 1 also records calendarTimeFirst. With no stored record, both calls do nothing, all
        // group arrays stay null, and initData hides all four sections.
        dataGrouping(getBodyIndexValue(1, getBodyInfo()));
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes getIntent in onResume return the new intent's extras instead of those of
        // the intent that created the activity.
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag defaults to false, so an ordinary resume only logs and leaves the report as it
        // was.
        boolean fromTest = getIntent().getBooleanExtra("from_test_activity", false);
        if (fromTest) {
            if (getIntent().getStringExtra("calendarTime") != null) {
                calendarTime = getIntent().getStringExtra("calendarTime");
                // A calendar time is accepted only when it is exactly 12 characters long. Any
                // other value leaves the report untouched and the flag still set.
                if (calendarTime != null && !calendarTime.equals("") && calendarTime.length() == 12) {
                    LogBody.i("HM onResume calendarTime =" + calendarTime + ",lastCalendarTime =" + lastCalendarTime + "," +
                            "更新界面");
                    // The flag is cleared in the current intent before rebuilding, so later
                    // resumes, for example returning from a detail screen, do not rebuild the
                    // report again.
                    lastCalendarTime = calendarTime;
                    getIntent().putExtra("from_test_activity", false);
                    // getBodyTestInfo returns the newest record whenever the table has any rows,
                    // so the rebuild uses the same pipeline as onCreate with that record.
                    BodyInfo bodyTestInfo = getBodyTestInfo(lastCalendarTime);
                    dataGrouping(getBodyIndexValue(1, bodyTestInfo));
                    initData();
                }
            }

        }
        LogBody.i("HM onResume calendarTime =" + calendarTime + ",lastCalendarTime =" + lastCalendarTime + ",fromTest =" +
                fromTest + ",calendarTimeFirst =" + calendarTimeFirst);
    }

    private void initView() {
        // Caches every view used later and registers this activity as the click listener. It must
        // finish before any report data is shown.
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(StringUtil.getInstance().getStringResources(R.string.Body_Report_Title));
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        ImageView settings = (ImageView) findViewById(R.id.settings);
        // The toolbar's settings icon is reused as a share button. Its click is handled under
        // R.id.settings in onClick.
        settings.setImageResource(R.drawable.share_selector);
        settings.setOnClickListener(this);
        person_info = (ImageView) findViewById(R.id.person_info);
        person_info.setOnClickListener(this);

        tv_body_score_value = (TextView) findViewById(R.id.tv_body_score_value);
        Body_Type = (TextView) findViewById(R.id.Body_Type);
        tv_body_score_details = (TextView) findViewById(R.id.tv_body_score_details);
        tv_calendar_time = (TextView) findViewById(R.id.tv_calendar_time);
        tv_body_age_value = (TextView) findViewById(R.id.tv_body_age_value);
        // The age field first shows the saved profile age. getBodyIndexValue replaces it with the
        // derived body age once a record is read.
        tv_body_age_value.setText("" + SPUtil.getInstance().getPersonageAge());

        mCaveatRecyclerView = (RecyclerView) findViewById(R.id.caveat_recycle_view);
        // Nested scrolling is turned off on each list so that all four lists scroll with the outer
        // NestedScrollView. That scroll view is also what the share action captures.
        mCaveatRecyclerView.setNestedScrollingEnabled(false);
        mHightRecyclerView = (RecyclerView) findViewById(R.id.hight_recycle_view);
        mHightRecyclerView.setNestedScrollingEnabled(false);
        mStandardRecyclerView = (RecyclerView) findViewById(R.id.standard_recycle_view);
        mStandardRecyclerView.setNestedScrollingEnabled(false);
        mLowRecyclerView = (RecyclerView) findViewById(R.id.low_recycle_view);
        mLowRecyclerView.setNestedScrollingEnabled(false);

        ll_body_caveat = (LinearLayout) findViewById(R.id.ll_body_caveat);
        ll_body_hight = (LinearLayout) findViewById(R.id.ll_body_hight);
        ll_body_standard = (LinearLayout) findViewById(R.id.ll_body_standard);
        ll_body_low = (LinearLayout) findViewById(R.id.ll_body_low);
        mNestedScrollView = (NestedScrollView) findViewById(R.id.mNestedScrollView);
        body_statistics = (TextView) findViewById(R.id.body_statistics);
        start_test = (TextView) findViewById(R.id.start_test);
        body_history = (TextView) findViewById(R.id.body_history);

        body_statistics.setOnClickListener(this);
        start_test.setOnClickListener(this);
        body_history.setOnClickListener(this);
        tv_body_score_value = (TextView) findViewById(R.id.tv_body_score_value);
        tv_body_score_value.setOnClickListener(this);
        Body_Unit_Score = (TextView) findViewById(R.id.Body_Unit_Score);
        Body_Unit_Score.setOnClickListener(this);
        rl_body_age = (RelativeLayout) findViewById(R.id.rl_body_age);
        rl_body_age.setOnClickListener(this);
        rl_body_type = (RelativeLayout) findViewById(R.id.rl_body_type);
        rl_body_type.setOnClickListener(this);
        // No listener is set on this tip view. Only the confirmation-dialog code and the dialog
        // callbacks change its visibility.
        Body_personal_tip = (RelativeLayout) findViewById(R.id.Body_personal_tip);
    }

    private BodyInfo getBodyTestInfo(String calendar) {
        // The record found for the given calendar time is kept only when the full query returns
        // null or an empty list. Otherwise the last element of the list fetched with the " ASC"
        // argument replaces it.
        BodyInfo mBodyInfoTemp = UTESQLOperate.getInstance(mContext).queryBodyFatInfo(calendar);
        List<BodyInfo> dbBodyInfoList = UTESQLOperate.getInstance(mContext).queryBodyFatAll(" ASC");
        if (dbBodyInfoList != null && dbBodyInfoList.size() > 0) {
            int size = dbBodyInfoList.size();
            mBodyInfoTemp = dbBodyInfoList.get(size - 1);
        }
        return mBodyInfoTemp;
    }

    private void updateBodyScoreType(int bodyAge, int bodyScore, int type, String calendar, int bodyStartTime) {
        // Fills the header. The local calendarTime declared next shadows the field, so formatting
        // the display text does not change the value passed to detail screens.
        tv_body_age_value.setText("" + bodyAge);
        String calendarTime = CalendarUtil.displayCalendarTime(calendar, bodyStartTime);
        tv_calendar_time.setText(calendarTime);
        tv_body_score_value.setText("" + bodyScore);
        // Score texts by range: 90 and above picks comment 1, 80 to 89 picks comment 2, and
        // anything lower picks comment 3. For example, 85 shows Body_Score_comment_2 and 79 shows
        // Body_Score_comment_3.
        if (bodyScore >= 90)
            tv_body_score_details.setText(StringUtil.getInstance().getStringResources(R.string.Body_Score_comment_1));
        else if (bodyScore >= 80)
            tv_body_score_details.setText(StringUtil.getInstance().getStringResources(R.string.Body_Score_comment_2));
        else
            tv_body_score_details.setText(StringUtil.getInstance().getStringResources(R.string.Body_Score_comment_3));

        // A type outside 1 to 9 matches no case and leaves the previous Body_Type text on screen.
        switch (type) {
            case Body_Type_01:
                Body_Type.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_1));
                break;
            case Body_Type_02:
                Body_Type.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_2));
                break;
            case Body_Type_03:
                Body_Type.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_3));
                break;
            case Body_Type_04:
                Body_Type.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_4));
                break;
            case Body_Type_05:
                Body_Type.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_5));
                break;
            case Body_Type_06:
                Body_Type.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_6));
                break;
            case Body_Type_07:
                Body_Type.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_7));
                break;
            case Body_Type_08:
                Body_Type.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_8));
                break;
            case Body_Type_09:
                Body_Type.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_9));
                break;

        }
    }

    private BodyInfo getBodyInfo() {
        // Returns the last element of the list fetched with the " ASC" order argument, or null
        // when the query gives null or no rows.
        List<BodyInfo> dbBodyInfoList = UTESQLOperate.getInstance(mContext).queryBodyFatAll(" ASC");
        if (dbBodyInfoList != null && dbBodyInfoList.size() > 0) {
            int size = dbBodyInfoList.size();
            BodyInfo bodyInfo = dbBodyInfoList.get(size - 1);
            return bodyInfo;
        }
        return null;
    }

    private BodyInfo getBodyIndexValue(int flag, BodyInfo mBodyInfo) {
        // A null record changes nothing and null is returned, which makes the following
        // dataGrouping call a no-op. The record itself is returned unchanged so that onCreate and
        // onResume can pass it straight on to dataGrouping.
        if (mBodyInfo != null) {
            // Also updates the field that the score, age and type detail screens receive in
            // onClick.
            calendarTime = mBodyInfo.getCalendarTime();
            if (flag == 1) {
                calendarTimeFirst = calendarTime;
            }
            //身体各项指标
            String calendar_time = mBodyInfo.getCalendar();
            int startTime = mBodyInfo.getStartTime();
            float bodyFat = mBodyInfo.getBodyFat();
            float bodyWater = mBodyInfo.getBodyWater();
            float bodyProtein = mBodyInfo.getBodyProtein();
            int bodyBMR = mBodyInfo.getBodyBMR();
            float bodyBoneSalt = mBodyInfo.getBodyBoneSalt();
            float bodyMuscle = mBodyInfo.getBodyMuscle();
            float bodyWeight = mBodyInfo.getBodyWeight();
            int bodyHeight = mBodyInfo.getBodyHeight();
            boolean bodyGender = mBodyInfo.isBodyGender();
            int bodyAge = mBodyInfo.getBodyAge();
            float bodyBMI = mBodyInfo.getBodyBMI();
            bodyBMI = TempratureUtils.getInstance().roundingToFloat(1, bodyBMI);
            mBodyScore = mBodyInfo.getBodyScore();
            // The body age shown in the header is computed by BodyUtil from muscle, the gender
            // flag, stored age and weight, rather than being the stored age itself.
            int finalBodyAge = mBodyUtil.calculateBodyAge(bodyMuscle, bodyGender, bodyAge, bodyWeight);
            LogBody.i("finalBodyAge =" + finalBodyAge);
            //肌肉等级
            int bodyMusclePadding = mBodyUtil.bodyTypePaddingStatus(5, mBodyInfo);
            //脂肪等级
            int bodyFatPadding = mBodyUtil.bodyTypePaddingStatus(0, mBodyInfo);
            //按肌肉等级和脂肪等级确定体型分类
            if (bodyMusclePadding == 1) {
                // The type is the muscle level plus three times a fat row, where fat level 3 or 4
                // gives row 0, fat level 2 gives row 1 and fat level 1 gives row 2. For example,
                // muscle 2 with fat 1 gives 2 + 6 = 8, and muscle 3 with fat 3 gives 3.
                if (bodyFatPadding == 3 || bodyFatPadding == 4) {
                    mBodyType = 1;
                } else if (bodyFatPadding == 2) {
                    mBodyType = 4;
                } else if (bodyFatPadding == 1) {
                    mBodyType = 7;
                }
            } else if (bodyMusclePadding == 2) {
                if (bodyFatPadding == 3 || bodyFatPadding == 4) {
                    mBodyType = 2;
                } else if (bodyFatPadding == 2) {
                    mBodyType = 5;
                } else if (bodyFatPadding == 1) {
                    mBodyType = 8;
                }
            } else if (bodyMusclePadding == 3) {
                if (bodyFatPadding == 3 || bodyFatPadding == 4) {
                    mBodyType = 3;
                } else if (bodyFatPadding == 2) {
                    mBodyType = 6;
                } else if (bodyFatPadding == 1) {
                    mBodyType = 9;
                }
            }
            // The header is refreshed with the derived body age, the stored score, the type chosen
            // above and the formatted measurement date and start time.
            updateBodyScoreType(finalBodyAge, mBodyScore, mBodyType, calendar_time, startTime);
        }
        return mBodyInfo;
    }

    private void dataGrouping(BodyInfo mBodyInfo) {
        // A null record returns at once and leaves every group array and list from the previous
        // pass in place. Otherwise, a counting pass sizes the arrays of all four groups and a
        // second pass fills them row by row.
        if (mBodyInfo != null) {
            //身体各项指标
            float bodyFat = mBodyInfo.getBodyFat();
            float bodyWater = mBodyInfo.getBodyWater();
            float bodyProtein = mBodyInfo.getBodyProtein();
            int bodyBMR = mBodyInfo.getBodyBMR();
            float bodyBoneSalt = mBodyInfo.getBodyBoneSalt();
            float bodyMuscle = mBodyInfo.getBodyMuscle();
            float bodyWeight = mBodyInfo.getBodyWeight();
            int bodyHeight = mBodyInfo.getBodyHeight();
            boolean bodyGender = mBodyInfo.isBodyGender();
            int bodyAge = mBodyInfo.getBodyAge();
            float bodyBMI = mBodyInfo.getBodyBMI();
            bodyBMI = TempratureUtils.getInstance().roundingToFloat(1, bodyBMI);
            mBodyScore = mBodyInfo.getBodyScore();
            //脂肪等级
            int bodyFatPadding = mBodyUtil.bodyTypePaddingStatus(0, mBodyInfo);
            //水等级
            int bodyWaterPadding = mBodyUtil.bodyTypePaddingStatus(1, mBodyInfo);
            //蛋白质等级
            int bodyProteinPadding = mBodyUtil.bodyTypePaddingStatus(2, mBodyInfo);
            //基础代谢率等级
            int bodyBMRPadding = mBodyUtil.bodyTypePaddingStatus(3, mBodyInfo);
            //骨盐量等级
            int bodyBoneSaltPadding = mBodyUtil.bodyTypePaddingStatus(4, mBodyInfo);
            //肌肉量等级
            int bodyMusclePadding = mBodyUtil.bodyTypePaddingStatus(5, mBodyInfo);
            //体重等级
            int bodyWeightPadding = mBodyUtil.bodyTypePaddingStatus(6, mBodyInfo);
            //BMI等级
            int bodyBMIPadding = mBodyUtil.bodyTypePaddingStatus(7, mBodyInfo);
            LogBody.i("bodyFatPadding =" + bodyFatPadding + ",bodyWaterPadding =" + bodyWaterPadding +
                    ",bodyProteinPadding =" + bodyProteinPadding + ",bodyBMRPadding =" + bodyBMRPadding +
                    ",bodyBoneSaltPadding =" + bodyBoneSaltPadding + ",bodyMusclePadding =" + bodyMusclePadding +
                    ",bodyWeightPadding =" + bodyWeightPadding + ",bodyBMIPadding =" + bodyBMIPadding);
            // bodyIndex holds the level of each index and bodyIndexValue holds the raw value, both
            // in composition-index order. The int BMR is widened to float to fit the array.
            int[] bodyIndex = new int[]{bodyFatPadding, bodyWaterPadding, bodyProteinPadding,
                    bodyBMRPadding, bodyBoneSaltPadding, bodyMusclePadding,
                    bodyWeightPadding, bodyBMIPadding};
            float[] bodyIndexValue = new float[]{bodyFat, bodyWater, bodyProtein,
                    bodyBMR, bodyBoneSalt, bodyMuscle, bodyWeight, bodyBMI};
            // This counting pass and the filling pass below must classify every level in the same
            // way. If the two disagree, for example about water at level 3, a position runs past
            // its array's length.
            int cCount = 0, hCount = 0, sCount = 0, lCount = 0;
            for (int i = 0; i < bodyIndex.length; i++) {
                switch (bodyIndex[i]) {
                    case 1://偏低
                        lCount++;
                        break;
                    case 2://标准
                        sCount++;
                        break;
                    case 3:
                        // Water (index 1) at level 3 is counted as standard, not high. For levels
                        // {2,3,2,2,2,1,4,4} this gives sCount 5, lCount 1, cCount 2 and hCount 0.
                        if (i == 1) {
                            sCount++;
                        } else {
                            hCount++;//偏高
                        }
                        break;
                    case 4://过高
                        cCount++;
                        break;
                    // Levels outside 1 to 4 are skipped here and in the filling pass, so such an
                    // index appears in no section.
                    default:
                        break;
                }
            }
            LogBody.i("cCount =" + cCount + ",hCount =" + hCount + ",sCount =" + sCount + ",lCount =" + lCount);
            // Every array in a group gets exactly that group's count. A group with count 0 gets
            // empty arrays, which initData treats as "hide this section".
            caveatParentLeftIconArray = new int[cCount];
            caveatParentLeft = new String[cCount];
            caveatParentRight = new float[cCount];
            caveatChildLeft = new String[cCount];
            caveatChildRight = new String[cCount];
            caveatChildType = new int[cCount];
            caveatDressStatus = new int[cCount];
            caveatSectionCount = new int[cCount];
            caveatIntervalList = new ArrayList();
            caveatDegreeNameList = new ArrayList();

            highParentLeftIconArray = new int[hCount];
            highParentLeft = new String[hCount];
            highParentRight = new float[hCount];
            highChildLeft = new String[hCount];
            highChildRight = new String[hCount];
            highChildType = new int[hCount];
            highDressStatus = new int[hCount];
            highSectionCount = new int[hCount];
            highIntervalList = new ArrayList();
            highDegreeNameList = new ArrayList();

            standarParentLeftIconArray = new int[sCount];
            standarParentLeft = new String[sCount];
            standarParentRight = new float[sCount];
            standarChildLeft = new String[sCount];
            standarChildRight = new String[sCount];
            standarChildType = new int[sCount];
            standarDressStatus = new int[sCount];
            standarSectionCount = new int[sCount];
            standarIntervalList = new ArrayList();
            standarDegreeNameList = new ArrayList();

            lowParentLeftIconArray = new int[lCount];
            lowParentLeft = new String[lCount];
            lowParentRight = new float[lCount];
            lowChildLeft = new String[lCount];
            lowChildRight = new String[lCount];
            lowChildType = new int[lCount];
            lowDressStatus = new int[lCount];
            lowSectionCount = new int[lCount];
            lowIntervalList = new ArrayList();
            lowDegreeNameList = new ArrayList();
            // Each position is the next free row in its group. Every array and list of a group is
            // written at, or appended for, the same position, so row k lines up across all of
            // them.
            int cCountPosition = 0;
            int hCountPosition = 0;
            int sCountPosition = 0;
            int lCountPosition = 0;
            //分段数，过高档中未单独设置的指标沿用上一项的值
            int sectionCount = 3;
            for (int i = 0; i < bodyIndex.length; i++) {
                switch (bodyIndex[i]) {
                    case 1://偏低
                        // A level 1 row takes its icon, name, raw value and description from the
                        // tables by composition index i.
                        lowParentLeftIconArray[lCountPosition] = lowParentLeftIconTemp[i];
                        lowParentLeft[lCountPosition] = nameArray[i];
                        lowParentRight[lCountPosition] = bodyIndexValue[i];
                        lowChildLeft[lCountPosition] = ChildLeft[i];
                        // This is only a placeholder built from the index. Every case from 0 to 7
                        // in the switch below replaces it with a string resource.
                        lowChildRight[lCountPosition] = "第" + i + "偏低";
                        lowChildType[lCountPosition] = i;
                        lowDressStatus[lCountPosition] = 1;
                        // The reset to 3 comes before the switch so that only fat, weight and BMI
                        // raise the value to 4.
                        sectionCount = 3;
                        // The interval array is computed from the record for index i and appended
                        // in row order, so list entry k belongs to row k.
                        lowInterval = mBodyUtil.calculatePaddingInterval(i, mBodyInfo);
                        lowIntervalList.add(lowInterval);
                        switch (i) {
                            case 0://脂肪等级
                                lowDegreeName = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                                // Each case checks age below 18 first. Every such record gets the
                                // single shared Body_Age18_comment text, whatever its measured
                                // value.
                                if (bodyAge < 18) {
                                    lowChildRight[lCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else if (bodyAge > 39) {
                                    lowChildRight[lCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Fat_comment_Low_40);
                                } else if (bodyAge <= 39) {
                                    // The fat value is a fraction. With bodyGender true, 0.07 is
                                    // below 0.08 and picks the Low_39_8_15 text. With bodyGender
                                    // false, 0.14 is below 0.15 and picks the same text.
                                    if ((bodyGender && bodyFat < 0.08) || (!bodyGender && bodyFat < 0.15)) {
                                        lowChildRight[lCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Fat_comment_Low_39_8_15);
                                    } else {
                                        lowChildRight[lCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Fat_comment_Low_39);
                                    }
                                }
                                sectionCount = 4;
                                break;
                            case 1://水重
                                lowDegreeName = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_chongZu);
                                if (bodyAge < 18) {
                                    lowChildRight[lCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else if (bodyAge > 60) {
                                    lowChildRight[lCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Water_comment_Low_60);
                                } else {
                                    lowChildRight[lCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Water_comment_Low);
                                }
                                break;
                            case 2://蛋白质
                                lowDegreeName = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                                if (bodyAge < 18) {
                                    lowChildRight[lCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    lowChildRight[lCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Protein_comment_Low);
                                }
                                break;
                            case 3://基础代谢
                                lowDegreeName = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                                if (bodyAge < 18) {
                                    lowChildRight[lCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    // The threshold is 75% of the standard BMR. For a standard of
                                    // 1600 the cut is 1200, so a measured 1100 shows
                                    // Body_BMR_comment_Low_10 and a measured 1300 shows the plain
                                    // low text.
                                    if (bodyBMR < mBodyUtil.calculateBodyStandardBMR(bodyGender, bodyAge, bodyWeight, bodyHeight) * 0.75f) {
                                        lowChildRight[lCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_BMR_comment_Low_10);
                                    } else {
                                        lowChildRight[lCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_BMR_comment_Low);
                                    }
                                }
                                break;
                            case 4://骨盐量
                                lowDegreeName = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                                if (bodyAge < 18) {
                                    lowChildRight[lCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    lowChildRight[lCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_BoneSalt_comment_Low);
                                }
                                break;
                            case 5://肌肉量
                                lowDegreeName = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                                if (bodyAge < 18) {
                                    lowChildRight[lCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    // Low muscle gets a different text when protein was also
                                    // graded level 1 in the step above.
                                    if (bodyProteinPadding == 1) {
                                        lowChildRight[lCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Muscle_comment_Low_Protein);
                                    } else {
                                        lowChildRight[lCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Muscle_comment_Low);
                                    }
                                }
                                break;
                            case 6://体重
                                lowDegreeName = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_chaoZhong);
                                if (bodyAge < 18) {
                                    lowChildRight[lCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    // The threshold is 80% of the standard weight. For a standard
                                    // of 60 the cut is 48, so a weight of 45 shows
                                    // Body_Weight_comment_Low_20 and a weight of 50 shows the
                                    // plain low text.
                                    if (bodyWeight < mBodyUtil.bodyWeightStandard(bodyHeight, bodyGender) * 0.8f) {
                                        lowChildRight[lCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Weight_comment_Low_20);
                                    } else {
                                        lowChildRight[lCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Weight_comment_Low);
                                    }
                                }
                                sectionCount = 4;
                                break;
                            case 7://BMI
                                lowDegreeName = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_chaoZhong);
                                if (bodyAge < 18) {
                                    lowChildRight[lCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    lowChildRight[lCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_BMI_comment_Low);
                                }
                                // This case has no break and runs on into default, which only
                                // breaks.
                                sectionCount = 4;
                            default:
                                break;
                        }
                        // The section count and degree names are stored after the switch, so they
                        // capture whatever the matching case chose.
                        lowSectionCount[lCountPosition] = sectionCount;
                        lowDegreeNameList.add(lowDegreeName);
                        lCountPosition++;
                        break;
                    case 2://标准
                        // A level 2 row follows the same steps as a low row, with DressStatus 2
                        // and standard texts.
                        standarParentLeftIconArray[sCountPosition] = standarParentLeftIconTemp[i];
                        standarParentLeft[sCountPosition] = nameArray[i];
                        standarParentRight[sCountPosition] = bodyIndexValue[i];
                        standarChildLeft[sCountPosition] = ChildLeft[i];
                        standarChildRight[sCountPosition] = "第" + i + "正常";
                        standarChildType[sCountPosition] = i;
                        standarDressStatus[sCountPosition] = 2;
                        sectionCount = 3;
                        // The interval is appended in step with sCountPosition, which keeps list
                        // entry k aligned with standard row k.
                        standarInterval = mBodyUtil.calculatePaddingInterval(i, mBodyInfo);
                        standarIntervalList.add(standarInterval);
                        switch (i) {
                            case 0://脂肪等级
                                standarDegreeName = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                                if (bodyAge < 18) {
                                    standarChildRight[sCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else if (bodyAge > 39) {
                                    standarChildRight[sCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Fat_comment_Standard);
                                } else if (bodyAge <= 39) {
                                    // For ages 18..39 within standard fat, bodyGender true above
                                    // 0.2 or bodyGender false above 0.3 picks the _39_20_30 text.
                                    // Otherwise the plain standard text is used.
                                    if ((bodyGender && bodyFat > 0.2f) || (!bodyGender && bodyFat > 0.3f)) {
                                        standarChildRight[sCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Fat_comment_39_20_30);
                                    } else {
                                        standarChildRight[sCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Fat_comment_Standard);
                                    }
                                }
                                sectionCount = 4;
                                break;
                            case 1://水重
                                standarDegreeName = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_chongZu);
                                if (bodyAge < 18) {
                                    standarChildRight[sCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    standarChildRight[sCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Water_comment_Standard);
                                }
                                break;
                            case 2://蛋白质
                                standarDegreeName = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                                if (bodyAge < 18) {
                                    standarChildRight[sCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    standarChildRight[sCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Protein_comment_Standard);
                                }
                                break;
                            case 3://基础代谢
                                standarDegreeName = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                                if (bodyAge < 18) {
                                    standarChildRight[sCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    standarChildRight[sCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_BMR_comment_Standard);
                                }
                                break;
                            case 4://骨盐量
                                standarDegreeName = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                                if (bodyAge < 18) {
                                    standarChildRight[sCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    standarChildRight[sCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_BoneSalt_comment_Standard);
                                }
                                break;
                            case 5://肌肉量
                                standarDegreeName = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                                if (bodyAge < 18) {
                                    standarChildRight[sCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    standarChildRight[sCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Muscle_comment_Standard);
                                }
                                break;
                            case 6://体重
                                standarDegreeName = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_chaoZhong);
                                if (bodyAge < 18) {
                                    standarChildRight[sCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    standarChildRight[sCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Weight_comment_Standard);
                                }
                                sectionCount = 4;
                                break;
                            case 7://BMI
                                standarDegreeName = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_chaoZhong);
                                if (bodyAge < 18) {
                                    standarChildRight[sCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    standarChildRight[sCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_BMI_comment_Standard);
                                }
                                sectionCount = 4;
                            default:
                                break;
                        }
                        standarSectionCount[sCountPosition] = sectionCount;
                        standarDegreeNameList.add(standarDegreeName);
                        sCountPosition++;
                        break;
                    case 3://偏高
                        if (i == 1) {//水重标准
                            // Water at level 3 is written into the standard arrays at
                            // sCountPosition with DressStatus 2. The placeholder label set here is
                            // then replaced in case 1 of the switch below.
                            standarParentLeftIconArray[sCountPosition] = standarParentLeftIconTemp[i];
                            standarParentLeft[sCountPosition] = nameArray[i];
                            standarParentRight[sCountPosition] = bodyIndexValue[i];
                            standarChildLeft[sCountPosition] = ChildLeft[i];
                            standarChildRight[sCountPosition] = "第" + i + "正常";
                            standarChildType[sCountPosition] = i;
                            standarDressStatus[sCountPosition] = 2;
                            standarInterval = mBodyUtil.calculatePaddingInterval(i, mBodyInfo);
                            standarIntervalList.add(standarInterval);
                        } else {
                            // Every other index at level 3 becomes a high row with DressStatus 3.
                            highParentLeftIconArray[hCountPosition] = highParentLeftIconTemp[i];
                            highParentLeft[hCountPosition] = nameArray[i];
                            highParentRight[hCountPosition] = bodyIndexValue[i];
                            highChildLeft[hCountPosition] = ChildLeft[i];
                            highChildRight[hCountPosition] = "第" + i + "偏高";
                            highChildType[hCountPosition] = i;
                            highDressStatus[hCountPosition] = 3;
                            highInterval = mBodyUtil.calculatePaddingInterval(i, mBodyInfo);
                            highIntervalList.add(highInterval);
                        }
                        // The reset comes before the switch. The water branch keeps 3, because
                        // case 1 does not raise it.
                        sectionCount = 3;
                        switch (i) {
                            case 0://脂肪等级
                                highDegreeName = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                                if (bodyAge < 18) {
                                    highChildRight[hCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    highChildRight[hCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Fat_comment_High);
                                }
                                sectionCount = 4;
                                break;
                            case 1://水重
                                // Only water reaches this case at level 3, and it always takes the
                                // standard branch above, so this case writes to standard fields at
                                // the same sCountPosition.
                                standarDegreeName = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_chongZu);
                                if (bodyAge < 18) {
                                    standarChildRight[sCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    standarChildRight[sCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Water_comment_High);
                                }
                                break;
                            case 2://蛋白质
                                highDegreeName = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                                if (bodyAge < 18) {
                                    highChildRight[hCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    // The thin-protein text is chosen when fat is at level 1 and
                                    // muscle is at level 1 or 2. For example, fat 1 with muscle 2
                                    // shows Body_Protein_comment_Thin, and fat 2 with muscle 1
                                    // shows Body_Protein_comment_High.
                                    if ((bodyFatPadding == 1 && bodyMusclePadding == 1) || (bodyFatPadding == 1 && bodyMusclePadding == 2)) {
                                        highChildRight[hCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Protein_comment_Thin);
                                    } else {
                                        highChildRight[hCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Protein_comment_High);
                                    }
                                }
                                break;
                            case 3://基础代谢
                                highDegreeName = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                                if (bodyAge < 18) {
                                    highChildRight[hCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    highChildRight[hCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_BMR_comment_High);
                                }
                                break;
                            case 4://骨盐量
                                highDegreeName = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                                if (bodyAge < 18) {
                                    highChildRight[hCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    highChildRight[hCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_BoneSalt_comment_High);
                                }
                                break;
                            case 5://肌肉量
                                highDegreeName = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                                if (bodyAge < 18) {
                                    highChildRight[hCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    highChildRight[hCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Muscle_comment_High);
                                }
                                break;
                            case 6://体重
                                highDegreeName = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_chaoZhong);
                                if (bodyAge < 18) {
                                    highChildRight[hCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    highChildRight[hCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Weight_comment_High);
                                }
                                sectionCount = 4;
                                break;
                            case 7://BMI
                                highDegreeName = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_chaoZhong);
                                if (bodyAge < 18) {
                                    highChildRight[hCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    highChildRight[hCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_BMI_comment_High);
                                }
                                sectionCount = 4;
                            default:
                                break;
                        }
                        // The row is finished in the group where it was placed above, so the
                        // standard position advances for water and the high position advances for
                        // every other index.
                        if (i == 1) {//水重标准
                            standarSectionCount[sCountPosition] = sectionCount;
                            standarDegreeNameList.add(standarDegreeName);
                            sCountPosition++;
                        } else {
                            highSectionCount[hCountPosition] = sectionCount;
                            highDegreeNameList.add(highDegreeName);
                            hCountPosition++;
                        }
                        break;
                    case 4://过高
                        // A level 4 row. Its child-right text and degree names are set in the
                        // switch below only for fat, weight and BMI. For any other index the text
                        // slot keeps its array default and the degree entry reuses the last
                        // caveatDegreeName reference.
                        caveatParentLeftIconArray[cCountPosition] = caveatParentLeftIconTemp[i];
                        caveatParentLeft[cCountPosition] = nameArray[i];
                        caveatParentRight[cCountPosition] = bodyIndexValue[i];
                        caveatChildLeft[cCountPosition] = ChildLeft[i];
                        caveatChildType[cCountPosition] = i;
                        caveatDressStatus[cCountPosition] = 4;
                        caveatInterval = mBodyUtil.calculatePaddingInterval(i, mBodyInfo);
                        // As in the other groups, the interval is appended in row order.
                        caveatIntervalList.add(caveatInterval);

                        switch (i) {
                            case 0://脂肪等级
                                caveatDegreeName = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                                sectionCount = 4;
                                if (bodyAge < 18) {
                                    caveatChildRight[cCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    // Fat is a fraction, so 0.43 means 43 %. At or above it one
                                    // text is chosen, below it the other. For example 0.45 selects
                                    // Body_Fat_comment_Fat_43.
                                    if (bodyFat >= 0.43f) {
                                        // Fat is compared as a fraction, as with the 0.08 and 0.15
                                        // cuts in the low case.
                                        caveatChildRight[cCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Fat_comment_Fat_43);
                                    } else {
                                        caveatChildRight[cCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Fat_comment_Fat);
                                    }
                                }
                                break;
                            case 6://体重
                                caveatDegreeName = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_chaoZhong);
                                sectionCount = 4;
                                if (bodyAge < 18) {
                                    caveatChildRight[cCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    caveatChildRight[cCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Weight_comment_High_Over);
                                }
                                break;
                            case 7://BMI
                                caveatDegreeName = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_chaoZhong);
                                sectionCount = 4;
                                if (bodyAge < 18) {
                                    caveatChildRight[cCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    caveatChildRight[cCountPosition] = StringUtil.getInstance().getStringResources(R.string.Body_BMI_comment_High_Over);
                                }
                            default:
                                break;
                        }
                        // These entries are written at cCountPosition before it advances, keeping
                        // caveat row k aligned with list entry k.
                        caveatSectionCount[cCountPosition] = sectionCount;
                        caveatDegreeNameList.add(caveatDegreeName);
                        cCountPosition++;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    //设置数据
    private void setData() {
        //过高
        mCaveatRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A new layout manager and adapter are built on every call. Each adapter holds the list
        // that initData just filled.
        mCaveatAdapter = new RecyclerAdapterCaveat(this, dataBeanListCaveat);
        mCaveatRecyclerView.setAdapter(mCaveatAdapter);
        // The adapter's scroll callback scrolls only the RecyclerView it belongs to.
        mCaveatAdapter.setOnScrollListener(new RecyclerAdapterCaveat.OnScrollListener() {
            @Override
            public void scrollTo(int pos) {
                mCaveatRecyclerView.scrollToPosition(pos);
            }
        });

        //偏高
        mHightRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mHightAdapter = new RecyclerAdapterHigh(this, dataBeanListHight);
        mHightRecyclerView.setAdapter(mHightAdapter);
        mHightAdapter.setOnScrollListener(new RecyclerAdapterHigh.OnScrollListener() {
            @Override
            public void scrollTo(int pos) {
                mHightRecyclerView.scrollToPosition(pos);
            }
        });
        //标准
        mStandardRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mStandardAdapter = new RecyclerAdapterStandard(this, dataBeanListStandard);
        mStandardRecyclerView.setAdapter(mStandardAdapter);
        mStandardAdapter.setOnScrollListener(new RecyclerAdapterStandard.OnScrollListener() {
            @Override
            public void scrollTo(int pos) {
                mStandardRecyclerView.scrollToPosition(pos);
            }
        });
        //偏低
        mLowRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mLowAdapter = new RecyclerAdapterLow(this, dataBeanListLow);
        mLowRecyclerView.setAdapter(mLowAdapter);
        mLowAdapter.setOnScrollListener(new RecyclerAdapterLow.OnScrollListener() {
            @Override
            public void scrollTo(int pos) {
                mLowRecyclerView.scrollToPosition(pos);
            }
        });
    }

    private void initData() {
        // All four sections are made visible first and are then hidden only when their group is
        // null or empty. This lets a section that was hidden before reappear after a later
        // rebuild, and the reverse.
        dataBeanListHight = new ArrayList<>();
        dataBeanListCaveat = new ArrayList<>();
        dataBeanListStandard = new ArrayList<>();
        dataBeanListLow = new ArrayList<>();
        ll_body_hight.setVisibility(View.VISIBLE);
        mHightRecyclerView.setVisibility(View.VISIBLE);
        ll_body_caveat.setVisibility(View.VISIBLE);
        mCaveatRecyclerView.setVisibility(View.VISIBLE);
        ll_body_standard.setVisibility(View.VISIBLE);
        mStandardRecyclerView.setVisibility(View.VISIBLE);
        ll_body_low.setVisibility(View.VISIBLE);
        mLowRecyclerView.setVisibility(View.VISIBLE);
        // highParentLeft is null only before any successful dataGrouping, meaning no record was
        // found. In that case the section is hidden.
        if (highParentLeft != null) {
            if (highParentLeft.length < 1) {
                ll_body_hight.setVisibility(View.GONE);
                mHightRecyclerView.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < highParentLeft.length; i++) {
                    dataBeanH = new BodyDataBean();
                    // The ID is the row's index within its own section and starts again at 0 in
                    // each section.
                    dataBeanH.setID(i + "");
                    dataBeanH.setType(0);
                    dataBeanH.setParentLeftTxt(highParentLeft[i]);
                    dataBeanH.setParentRightTxt(highParentRight[i]);
                    dataBeanH.setChildLeftTxt(highChildLeft[i]);
                    dataBeanH.setChildRightTxt(highChildRight[i] + "");
                    dataBeanH.setParentLeftIcon(highParentLeftIconArray[i]);
                    dataBeanH.setCompositionType(highChildType[i]);
                    dataBeanH.setDressStatus(highDressStatus[i]);
                    // The casts are valid because dataGrouping appends only float[] to the
                    // interval lists and only String[] to the degree-name lists, at the same
                    // positions as the array rows.
                    dataBeanH.setInterval((float[]) highIntervalList.get(i));
                    dataBeanH.setDegreeName((String[]) highDegreeNameList.get(i));
                    dataBeanH.setSectionCount(highSectionCount[i]);
                    // Each bean is set as its own child bean.
                    dataBeanH.setChildBean(dataBeanH);
                    dataBeanListHight.add(dataBeanH);
                }
            }
        } else {
            ll_body_hight.setVisibility(View.GONE);
            mHightRecyclerView.setVisibility(View.GONE);
        }
        if (caveatParentLeft != null) {
            if (caveatParentLeft.length < 1) {
                ll_body_caveat.setVisibility(View.GONE);
                mCaveatRecyclerView.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < caveatParentLeft.length; i++) {
                    dataBeanC = new BodyDataBean();
                    dataBeanC.setID(i + "");
                    dataBeanC.setType(0);
                    dataBeanC.setParentLeftTxt(caveatParentLeft[i]);
                    dataBeanC.setParentRightTxt(caveatParentRight[i]);
                    dataBeanC.setChildLeftTxt(caveatChildLeft[i]);
                    dataBeanC.setChildRightTxt(caveatChildRight[i] + "");
                    dataBeanC.setParentLeftIcon(caveatParentLeftIconArray[i]);
                    dataBeanC.setCompositionType(caveatChildType[i]);
                    dataBeanC.setDressStatus(caveatDressStatus[i]);
                    dataBeanC.setInterval((float[]) caveatIntervalList.get(i));
                    dataBeanC.setDegreeName((String[]) caveatDegreeNameList.get(i));
                    dataBeanC.setSectionCount(caveatSectionCount[i]);
                    dataBeanC.setChildBean(dataBeanC);
                    dataBeanListCaveat.add(dataBeanC);
                }
            }
        } else {
            ll_body_caveat.setVisibility(View.GONE);
            mCaveatRecyclerView.setVisibility(View.GONE);
        }
        if (standarParentLeft != null) {
            if (standarParentLeft.length < 1) {
                ll_body_standard.setVisibility(View.GONE);
                mStandardRecyclerView.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < standarParentLeft.length; i++) {
                    dataBeanS = new BodyDataBean();
                    dataBeanS.setID(i + "");
                    dataBeanS.setType(0);
                    dataBeanS.setParentLeftTxt(standarParentLeft[i]);
                    dataBeanS.setParentRightTxt(standarParentRight[i]);
                    dataBeanS.setChildLeftTxt(standarChildLeft[i]);
                    dataBeanS.setChildRightTxt(standarChildRight[i] + "");
                    dataBeanS.setParentLeftIcon(standarParentLeftIconArray[i]);
                    dataBeanS.setCompositionType(standarChildType[i]);
                    dataBeanS.setDressStatus(standarDressStatus[i]);
                    dataBeanS.setInterval((float[]) standarIntervalList.get(i));
                    dataBeanS.setDegreeName((String[]) standarDegreeNameList.get(i));
                    dataBeanS.setSectionCount(standarSectionCount[i]);
                    dataBeanS.setChildBean(dataBeanS);
                    dataBeanListStandard.add(dataBeanS);
                }
            }
        } else {
            ll_body_standard.setVisibility(View.GONE);
            mStandardRecyclerView.setVisibility(View.GONE);
        }
        if (lowParentLeft != null) {
            if (lowParentLeft.length < 1) {
                ll_body_low.setVisibility(View.GONE);
                mLowRecyclerView.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < lowParentLeft.length; i++) {
                    dataBeanL = new BodyDataBean();
                    dataBeanL.setID(i + "");
                    dataBeanL.setType(0);
                    dataBeanL.setParentLeftTxt(lowParentLeft[i]);
                    dataBeanL.setParentRightTxt(lowParentRight[i]);
                    dataBeanL.setChildLeftTxt(lowChildLeft[i]);
                    dataBeanL.setChildRightTxt(lowChildRight[i] + "");
                    dataBeanL.setParentLeftIcon(lowParentLeftIconArray[i]);
                    dataBeanL.setCompositionType(lowChildType[i]);
                    dataBeanL.setDressStatus(lowDressStatus[i]);
                    dataBeanL.setInterval((float[]) lowIntervalList.get(i));
                    dataBeanL.setDegreeName((String[]) lowDegreeNameList.get(i));
                    dataBeanL.setSectionCount(lowSectionCount[i]);
                    dataBeanL.setChildBean(dataBeanL);
                    dataBeanListLow.add(dataBeanL);
                }
            }
        } else {
            ll_body_low.setVisibility(View.GONE);
            mLowRecyclerView.setVisibility(View.GONE);
        }
        // Adapters are bound only after all four lists are complete.
        setData();
    }


    private void shareCustomApk(Bitmap imgBitmap, String imgPath) {
        // Builds a send intent. When an existing file is given, the image is attached as a stream.
        // When no path is given, the intent is plain text with no extras.
        Intent intent = new Intent(Intent.ACTION_SEND);
        Uri uri = null;
        if (imgPath != null && !imgPath.equals("")) {
            File file = new File(imgPath);
            if (file.exists() && file.isFile()) {
                //Android 7.0及以上通过FileProvider获取uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // On API 24 and later a content URI is built through FileProvider. The
                    // authority is the package name plus ".fileProvider", so it must match a
                    // provider declared for this package. getUriForFile throws
                    // IllegalArgumentException if the file is outside that provider's configured
                    // paths.
                    String authority = mContext.getPackageName() + ".fileProvider";
                    uri = FileProvider.getUriForFile(mContext, authority, file);
                } else {
                    uri = Uri.fromFile(file);
                }
                // A path that is given but does not point to an existing file leaves the intent
                // with no type and no stream.
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            }
        } else {
            intent.setType("text/plain");
        }
        // The chooser title comes from the app_name string of the xpopup library's resources.
        startActivity(Intent.createChooser(intent, getResources().getString(com.lxj.xpopup.R.string.app_name)));
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Dispatches on the view ID for every listener set in initView. IDs not listed do nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.settings:
                if (NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
                    // Sharing requires a network connection. CustomShareUtils receives the whole
                    // report scroll view. Without a connection, ShowAlphaDialog is shown with 2
                    // instead.
                    CustomShareUtils.getInstance(this).shareApk(mNestedScrollView);
                } else {
                    ShowAlphaDialog.show(2, this);
                }
                break;
            case R.id.Body_Unit_Score:
            case R.id.tv_body_score_value:
                // The score value and its unit label open the same screen. The score, age and type
                // screens all receive the calendarTime field of the last record read.
                intent = new Intent(this, BodyScoreActivity.class);
                intent.putExtra("calendarTime", calendarTime);
                startActivity(intent);
                break;
            case R.id.rl_body_age:
                intent = new Intent(this, BodyAgeActivity.class);
                intent.putExtra("calendarTime", calendarTime);
                startActivity(intent);
                break;
            case R.id.rl_body_type:
                intent = new Intent(this, BodyTypeActivity.class);
                intent.putExtra("calendarTime", calendarTime);
                startActivity(intent);
                break;
            case R.id.body_statistics://体测统计
                intent = new Intent(this, BodyStatisticsActivity.class);
                startActivity(intent);
                break;
            case R.id.start_test://开始测试
                // Starting a test needs a connected band, and both GlobalVariable click flags must
                // be enabled. Each failed check shows its own toast and stops there.
                if (SPUtil.getInstance().getBleConnectStatus()) {
                    if (GlobalVariable.RATE_CLICK_ENABLE) {
                        if (GlobalVariable.BP_CLICK_ENABLE) {
                            // The confirmation dialog is skipped only when the stored
                            // no-longer-remind preference is true and the key actually exists. A
                            // missing key always leads to the dialog.
                            if (SPUtil.getInstance().getBodyConfirmNoLongerRemind() && SPUtil.getInstance().containsBodyConfirmNoLongerRemind()) {
                                startActivity(new Intent(this, BodyTestingActivity.class));
                            } else {
                                showBodyInformationConfirmDialog();
                            }
                        } else {
                            Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.bp_detecting), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.rate_detecting), Toast.LENGTH_SHORT).show();
                    }
                } else {//设备未连接，提示去连接设备
                    Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.please_connect_bracelet), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.body_history://体测历史
                intent = new Intent(this, BodyHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.person_info:
                intent = new Intent(this, BodyInformationActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    /**
     * Set by the gender button and by the select dialog when a profile value changes. It is read
     * and cleared in onDialogCancel to decide whether new profile values are sent to the device.
     */
    private boolean isDataChange = false;
    /**
     * One of these three codes is passed to showBodyInformationSelectDialog and on to
     * initWheelWiew.
     */
    private final int AGE_STATUS = 1;//进入年龄修改
    private final int HEIGHT_STATUS = 2;//进入身高修改
    private final int WEIGHT_STATUS = 3;//进入体重修改

    private void showBodyInformationSelectDialog(int status) {
        // Opens a picker for one profile value. On confirm, it saves the value, compares the
        // profile before and after, and updates the change flags.
        BodyInformationSelectDialog.Builder builder = new BodyInformationSelectDialog.Builder(this);
        //设置 确定按钮
        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //保存数据之前拿到之前的数据（身高体重年龄）
                float oldWeight = SPUtil.getInstance().getPersonageWeight();
                int oldHeight = SPUtil.getInstance().getPersonageHeight();
                int oldAge = SPUtil.getInstance().getPersonageAge();
                // The old values are read before saveData so they can be compared with what it
                // stored. Weight is compared as an exact float.
                builder.saveData();//保存数据
                //获取最新的数据
                float newWeight = SPUtil.getInstance().getPersonageWeight();
                int newHeight = SPUtil.getInstance().getPersonageHeight();
                int newAge = SPUtil.getInstance().getPersonageAge();
                //性别已切换或数据有变化
                if (BodyUtil.isBodyInfoChange || newAge != oldAge || newHeight != oldHeight || newWeight != oldWeight) {
                    // The static BodyUtil flag is sticky. Once a gender switch or an earlier edit
                    // has set it, this branch keeps it true even when the current edit changed
                    // nothing.
                    BodyUtil.isBodyInfoChange = true;
                    isDataChange = true;
                } else {
                    BodyUtil.isBodyInfoChange = false;
                    isDataChange = false;
                }
                if (informationConfirmBuilder != null) {
                    // Refreshes the confirmation dialog, if one has been created, so it shows the
                    // values just saved.
                    informationConfirmBuilder.initUI();
                }
                dialogInterface.dismiss();
            }
        });
        //设置 取消按钮
        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
        // The wheel is set up after create() and show(), with status naming the age, height or
        // weight code.
        builder.initWheelWiew(status);
    }

    /**
     * 测试前信息确认弹窗
     */
    private void showBodyInformationConfirmDialog() {
        // Shows the tip view while the dialog is open and builds the dialog fresh, replacing any
        // earlier builder.
        Body_personal_tip.setVisibility(View.VISIBLE);
        informationConfirmBuilder = new BodyInformationConfirmDialog.Builder(this);
        informationConfirmBuilder.setPositiveButton(
                StringUtil.getInstance().getStringResources(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        try {
                            // Blocks the thread running this click callback for 300 ms between
                            // dismissing the dialog and hiding the tip view.
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Body_personal_tip.setVisibility(View.GONE);
                        // If the user never touched the checkbox, the key is missing and gets
                        // written as true. After that, start_test goes straight to the testing
                        // screen. A value the user set with the checkbox is left as it is.
                        if (!SPUtil.getInstance().containsBodyConfirmNoLongerRemind()) {
                            //没点击过CheckBox时默认不再弹窗
                            LogBody.i("noRemind 没点击过CheckBox 进入测试界面");
                            SPUtil.getInstance().setBodyConfirmNoLongerRemind(true);
                        }
                        startActivity(new Intent(BodyReportActivity.this, BodyTestingActivity.class));
                    }
                });
        informationConfirmBuilder.setgenderButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A gender switch always counts as a change, so both the static flag and
                // isDataChange are set without comparing values.
                informationConfirmBuilder.changeGender();
                BodyUtil.isBodyInfoChange = true;//性别已切换
                isDataChange = true;//标签变化
            }
        });
        informationConfirmBuilder.setAgeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showBodyInformationSelectDialog(AGE_STATUS);
            }
        });
        informationConfirmBuilder.setHeightButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showBodyInformationSelectDialog(HEIGHT_STATUS);
            }
        });
        informationConfirmBuilder.setWeightButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showBodyInformationSelectDialog(WEIGHT_STATUS);
            }
        });
        informationConfirmBuilder.setCheckButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // After changeRemind, the tip view follows the preference that is read back: it is
                // shown when no-longer-remind is true and hidden otherwise.
                informationConfirmBuilder.changeRemind();
                boolean noRemind = SPUtil.getInstance().getBodyConfirmNoLongerRemind();
                LogBody.i("noRemind =" + noRemind);
                if (noRemind) {
                    LogBody.i("noRemind 文字显示");
                    Body_personal_tip.setVisibility(View.VISIBLE);
                } else {
                    LogBody.i("noRemind 文字消失 ");
                    Body_personal_tip.setVisibility(View.GONE);
                }
            }
        });
        if (informationConfirmBuilder != null) {
            // Registers this activity so that the dialog's dismiss and cancel reach
            // onDialogDismiss and onDialogCancel.
            informationConfirmBuilder.setOnBodyInfoDialogListener(this);
        }
        informationConfirmBuilder.create().show();

    }

    @Override
    public void onDialogDismiss() {
        // Skips the UI update while the activity is finishing. It only hides the tip view.
        if (!isFinishing() && Body_personal_tip != null) {
            Body_personal_tip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDialogCancel() {
        // When the dialog is cancelled after profile edits, the new values are pushed to the
        // device. With no edits, only the tip view is hidden.
        if (!isFinishing()) {
            if (Body_personal_tip != null) {
                Body_personal_tip.setVisibility(View.GONE);
            }
            if (isDataChange) {   //信息变化
                if (GlobalVariable.SYNC_CLICK_ENABLE) {
                    // Every value is read back from the saved profile, so it reflects what the
                    // select dialog and the gender button stored.
                    float personageWeight = SPUtil.getInstance().getPersonageWeight();
                    // The weight is passed through roundingToFloat with 1 as its first argument
                    // before it is sent.
                    personageWeight = TempratureUtils.getInstance().roundingToFloat(1, personageWeight);
                    int personageHeight = SPUtil.getInstance().getPersonageHeight();
                    int personageAge = SPUtil.getInstance().getPersonageAge();
                    boolean personageGender = SPUtil.getInstance().getPersonageGender();
                    // Used when the sync-click flag is enabled. It sends false followed by gender,
                    // age, height and weight, in that order.
                    WriteCommandToBLE.getInstance(mContext).startBodyCompositionTest(false, personageGender, personageAge, personageHeight, personageWeight);
                } else {
                    // When sync clicks are not enabled, command index 56 is queued through
                    // SyncParameterUtils instead of being written directly.
                    SyncParameterUtils.getInstance(mContext).addCommandIndex(56);
                }
                // Cleared so that a later cancel with no new edits sends nothing.
                isDataChange = false;
            }
        }
    }
}

/*
 * Shows a body-composition report for one stored scale record. onCreate loads the record for the
 * calendar time passed in the intent and fills the score, body type and date header. It then sorts
 * eight measurements (fat, water, protein, BMR, bone salt, muscle, weight, BMI) into caveat, high,
 * standard and low groups. dataGrouping fills parallel per-group arrays and lists, initData turns
 * them into BodyDataBean lists, and setData hands those to four RecyclerView adapters. The views
 * must be bound before the header is written, and grouping must finish before initData reads the
 * group arrays.
 */
package com.qd.beatxp.pedometer.bodyfat;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qd.beatxp.pedometer.BaseActivity;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.bodyfat.adapter.RecyclerAdapterCaveat;
import com.yc.pedometer.bodyfat.adapter.RecyclerAdapterHigh;
import com.yc.pedometer.bodyfat.adapter.RecyclerAdapterLow;
import com.yc.pedometer.bodyfat.adapter.RecyclerAdapterStandard;
import com.yc.pedometer.bodyfat.model.BodyDataBean;
import com.yc.pedometer.column.BodyInfo;
import com.yc.pedometer.column.BodyUtil;
import com.yc.pedometer.column.TempratureUtils;
import com.yc.pedometer.log.LogBody;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.CustomShareUtils;
import com.yc.pedometer.utils.NetworkUtils;
import com.yc.pedometer.utils.ShowAlphaDialog;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for one record's report, and its own click listener for the back and share icons. All
 * group state lives in fields that dataGrouping writes and initData reads once during onCreate.
 */
public class BodyDetailsActivity extends BaseActivity implements View.OnClickListener{

    private final String TAG = getClass().getSimpleName();

    /**
     * Header views that updateBodyScoreType writes: the score number, the body-type label, the
     * score remark and the record date.
     */
    private TextView tv_body_score_value,Body_Type,tv_body_score_details,tv_calendar_time;

    /**
     * Measurement names from the body_index_name array, indexed by measurement number in
     * dataGrouping; index i runs to 7 there, so the array needs at least eight entries.
     */
    private String[] nameArray;
    /**
     * Per-measurement descriptions from body_index_comment, indexed like nameArray and copied into
     * each group's ChildLeft array.
     */
    private String[] ChildLeft;

    /**
     * One container per group, each holding that group's list; initData hides a container together
     * with its RecyclerView when the group is empty.
     */
    private LinearLayout ll_body_caveat,ll_body_hight,ll_body_standard,ll_body_low;

    /**
     * The view handed to the share helper, so the shared content is the whole scrollable report.
     */
    private NestedScrollView mNestedScrollView;

    /**
     * One list per status group; initView turns nested scrolling off for all four.
     */
    private RecyclerView mCaveatRecyclerView,mHightRecyclerView,mStandardRecyclerView,mLowRecyclerView;
    /**
     * Each adapter type renders one status group; setData creates them only after initData has
     * built the bean lists.
     */
    private RecyclerAdapterCaveat mCaveatAdapter;
    private RecyclerAdapterHigh mHightAdapter;
    private RecyclerAdapterStandard mStandardAdapter;
    private RecyclerAdapterLow mLowAdapter;
    /**
     * Beans built by initData for the caveat adapter; dataBeanC only holds the bean of the current
     * loop step.
     */
    private List<BodyDataBean> dataBeanListCaveat;
    private BodyDataBean dataBeanC;
    private List<BodyDataBean> dataBeanListHight;
    private BodyDataBean dataBeanH;

    /**
     * Caveat group (status 4) arrays. After dataGrouping each one has caveatCount slots, and slot
     * k in every array and in both lists below describes the same measurement.
     */
    private String[] caveatParentLeft;
    private String[] caveatChildLeft;
    private String[] caveatChildRight;
    public int[] caveatParentLeftIconArray;
    /**
     * Icons indexed by measurement number 0–7; dataGrouping copies the entry of each measurement
     * placed in the caveat group.
     */
    public int[] caveatParentLeftIconTemp = {R.drawable.body_fat_caveat,R.drawable.body_water_high,R.drawable.body_protein_high,R.drawable.body_bmr_high,R.drawable.body_bone_high,R.drawable.body_muscle_high,R.drawable.body_weight_caveat,R.drawable.body_bmi_caveat};
    /**
     * dataGrouping replaces this with a new array of caveatCount values whenever a record is
     * found; without a record caveatParentLeft stays null, initData hides the group, and these
     * values are never read.
     */
    private float[] caveatParentRight = {0.323f,0.423f,0.523f,1230.323f,0.50f};
    /**
     * Measurement index 0–7 of each item, passed to the bean as its composition type.
     */
    private int[] caveatChildType;
    /**
     * Status written per item: 4 here, 3 for high, 2 for standard and 1 for low, matching the
     * status that placed the item in its group.
     */
    private int[] caveatDressStatus;
    private float[] caveatInterval;
    /**
     * Untyped list of float[] ranges from calculatePaddingInterval, one per caveat item in slot
     * order; initData casts each element back to float[].
     */
    private ArrayList caveatIntervalList = new ArrayList();
    private String[] caveatDegreeName;
    /**
     * Untyped list of String[] degree-name arrays, one per caveat item, added in the same order as
     * the interval list.
     */
    private List caveatDegreeNameList = new ArrayList();
    /**
     * Number of sections an item's range is split into, 3 or 4 as chosen in dataGrouping.
     */
    private int[] caveatSectionCount;



    /**
     * High group (status 3, except water) arrays. They use the same parallel layout as the caveat
     * arrays, with highCount slots.
     */
    private String[] highParentLeft;
    public int[] highParentLeftIconArray;
    public int[] highParentLeftIconTemp = {R.drawable.body_fat_high,R.drawable.body_water_high,R.drawable.body_protein_high,R.drawable.body_bmr_high,R.drawable.body_bone_high,R.drawable.body_muscle_high,R.drawable.body_weight_high,R.drawable.body_bmi_high};
    private String[] highChildLeft;
    private String[] highChildRight;
    private int[] highChildType;
    private int[] highDressStatus;
    private float[] highInterval;
    private ArrayList highIntervalList = new ArrayList();
    private String[] highDegreeName;
    private List highDegreeNameList = new ArrayList();
    private int[] highSectionCount;
    /**
     * As with caveatParentRight, dataGrouping replaces this when a record exists.
     */
    private float[] highParentRight = {0.323f,0.423f,0.523f,1230.323f,0.50f};


    /**
     * Body-type codes 1–9. getBodyIndexValue picks one from muscle status and fat status, and
     * updateBodyScoreType maps it to the Body_Type_1 to Body_Type_9 strings.
     */
    private final int  Body_Type_01 =1;

    private final int  Body_Type_02 =2;

    private final int  Body_Type_03 =3;

    private final int  Body_Type_04 =4;

    private final int  Body_Type_05 =5;

    private final int  Body_Type_06 =6;

    private final int  Body_Type_07 =7;

    private final int  Body_Type_08 =8;

    private final int  Body_Type_09 =9;

    /**
     * Overwritten from the record by both getBodyIndexValue and dataGrouping whenever a record
     * loads.
     */
    private int mBodyScore = 90;
    /**
     * Keeps its current value when the record's muscle or fat status falls outside the grid in
     * getBodyIndexValue.
     */
    private int mBodyType = 5;
    /**
     * Singleton that supplies each measurement's status, range intervals and reference values.
     */
    private BodyUtil mBodyUtil;
    /**
     * Application context, used for the database lookup and the network check.
     */
    private Context mContext;
    /**
     * Standard group arrays. They hold status 2 items plus water at status 3, in the same parallel
     * layout with standardCount slots.
     */
    private String[] standarParentLeft;
    public int[] standarParentLeftIconArray;
    private String[] standarChildLeft;
    private String[] standarChildRight;
    private int[] standarChildType;
    private int[] standarDressStatus;
    private float[] standarInterval;
    private ArrayList standarIntervalList = new ArrayList();
    private String[] standarDegreeName;
    private List standarDegreeNameList = new ArrayList();
    public int[] standarParentLeftIconTemp = {R.drawable.body_fat_standard,R.drawable.body_water_standard,R.drawable.body_protein_standard,R.drawable.body_bmr_standard,R.drawable.body_bone_standard,R.drawable.body_muscle_standard,R.drawable.body_weight_standard,R.drawable.body_bmi_standard};
    private int[] standarSectionCount;
    private float[] standarParentRight = {0.323f,0.423f,0.523f,1230.323f,0.50f};


    /**
     * Low group (status 1) arrays, with lowCount slots each and the same parallel layout.
     */
    private String[] lowParentLeft;
    public int[] lowParentLeftIconArray;
    public int[] lowParentLeftIconTemp = {R.drawable.body_fat_low,R.drawable.body_water_low,R.drawable.body_protein_low,R.drawable.body_bmr_low,R.drawable.body_bone_low,R.drawable.body_muscle_low,R.drawable.body_weight_low,R.drawable.body_bmi_low};
    private float[] lowParentRight = {0.323f,0.423f,0.523f,1230.323f,0.50f};
    private String[] lowChildLeft;
    private String[] lowChildRight;
    private int[] lowChildType;
    private int[] lowDressStatus;
    private float[] lowInterval;
    private ArrayList lowIntervalList = new ArrayList();
    private String[] lowDegreeName;
    private List lowDegreeNameList = new ArrayList();
    private int[] lowSectionCount;
    private List<BodyDataBean> dataBeanListStandard;
    private BodyDataBean dataBeanS;
    private List<BodyDataBean> dataBeanListLow;
    private BodyDataBean dataBeanL;
    /**
     * Lookup key from the intent. getBodyIndexValue later overwrites it with the record's own
     * calendar time.
     */
    private String calendarTime = "";


    /**
     * Order matters here. The string arrays load before dataGrouping indexes them, initView binds
     * the header views before getBodyIndexValue writes to them, and dataGrouping fills the group
     * arrays before initData reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_details);
        mContext = getApplicationContext();
        // Null when the extra is absent; it is passed unchanged to queryBodyFatInfo.
        calendarTime = getIntent().getStringExtra("calendarTime");
        LogBody.i("HU onCreate calendarTime ="+calendarTime);
        mBodyUtil = BodyUtil.getInstance();
        nameArray =  StringUtil.getInstance().getStringArray(R.array.body_index_name);
        ChildLeft =  StringUtil.getInstance().getStringArray(R.array.body_index_comment);

        initView();

        // A null record flows through every step: getBodyIndexValue returns it without touching
        // the header, dataGrouping does nothing, and initData hides all four sections.
        BodyInfo bodyInfo=getHistoryBodyInfo(calendarTime);
        // Returns the same object it receives; it is called to choose the body type and fill the
        // header.
        BodyInfo mBodyInfo = getBodyIndexValue(bodyInfo);

        dataGrouping(mBodyInfo);

        initData();
    }

    /**
     * Only binds views and listeners; no record data is read here.
     */
    private void initView() {
        ((TextView)findViewById(R.id.tv_title)).setText(StringUtil.getInstance().getStringResources(R.string.Body_Report_Title));

        ((ImageView)findViewById(R.id.back)).setOnClickListener(this);

        // The toolbar's settings icon is given the share image and acts as the share button.
        ImageView mSettings = (ImageView)findViewById(R.id.settings);
        mSettings.setImageResource(R.drawable.share_selector);
        mSettings.setOnClickListener(this);

        tv_body_score_value = (TextView) findViewById(R.id.tv_body_score_value);
        Body_Type = (TextView) findViewById(R.id.Body_Type);
        tv_body_score_details = (TextView) findViewById(R.id.tv_body_score_details);
        tv_calendar_time = (TextView) findViewById(R.id.tv_calendar_time);

        mCaveatRecyclerView = (RecyclerView) findViewById(R.id.caveat_recycle_view);
        // With nested scrolling off, each list lays out inside the NestedScrollView, and the outer
        // view scrolls the whole report instead of each list scrolling on its own.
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

        // Kept as the view that the share action captures.
        mNestedScrollView = findViewById(R.id.mNestedScrollView);
    }

    @Override
    public void onClick(View view) {
        // Back closes the screen. Share goes ahead only when NetworkUtils reports a connection;
        // otherwise ShowAlphaDialog is shown with code 2.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.settings:
                if (NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
                    CustomShareUtils.getInstance(this).shareApk(mNestedScrollView);
                } else {
                    ShowAlphaDialog.show(2, BodyDetailsActivity.this);
                }
                break;
        }
    }

    /**
     * Builds one BodyDataBean per group slot, sets each section's visibility, then calls setData.
     * It relies on dataGrouping having sized every array of a group to the same count and added
     * one list entry per slot.
     */
    private void initData() {
        // All four lists are created, even for hidden groups, so every adapter receives a non-null
        // list.
        dataBeanListHight = new ArrayList<>();
        dataBeanListCaveat = new ArrayList<>();
        dataBeanListStandard = new ArrayList<>();
        dataBeanListLow = new ArrayList<>();

        //偏高
        ll_body_hight.setVisibility(View.VISIBLE);
        mHightRecyclerView.setVisibility(View.VISIBLE);
        // Each section is first made visible and then hidden again when its array is null (no
        // record) or empty (no measurement in this group).
        if (highParentLeft!=null) {
            if (highParentLeft.length < 1) {
                ll_body_hight.setVisibility(View.GONE);
                mHightRecyclerView.setVisibility(View.GONE);
            } else {
                // Index i reads slot i of every parallel array and element i of both lists, so the
                // lists must hold exactly one entry per slot, in slot order.
                for (int i = 0; i < highParentLeft.length; i++) {
                    dataBeanH = new BodyDataBean();
                    dataBeanH.setID("" + i);
                    dataBeanH.setType(0);
                    dataBeanH.setParentLeftTxt(highParentLeft[i]);
                    // The right side of the parent row shows the raw measurement; BMR, an integer
                    // in the record, arrives here widened to float.
                    dataBeanH.setParentRightTxt(highParentRight[i]);
                    dataBeanH.setChildLeftTxt(highChildLeft[i]);
                    dataBeanH.setChildRightTxt("" + highChildRight[i]);
                    dataBeanH.setParentLeftIcon(highParentLeftIconArray[i]);
                    dataBeanH.setCompositionType(highChildType[i]);
                    dataBeanH.setDressStatus(highDressStatus[i]);
                    // The lists are untyped, hence the casts back to float[] and String[].
                    dataBeanH.setInterval((float[]) highIntervalList.get(i));
                    dataBeanH.setDegreeName((String[]) highDegreeNameList.get(i));
                    dataBeanH.setSectionCount(highSectionCount[i]);
                    // Each bean is set as its own child bean, so the child row reads from the same
                    // object as the parent row.
                    dataBeanH.setChildBean(dataBeanH);
                    dataBeanListHight.add(dataBeanH);
                }
            }
        } else {
            ll_body_hight.setVisibility(View.GONE);
            mHightRecyclerView.setVisibility(View.GONE);
        }

        //注意
        ll_body_caveat.setVisibility(View.VISIBLE);
        mCaveatRecyclerView.setVisibility(View.VISIBLE);
        // Same construction as the high group, reading the caveat arrays.
        if (caveatParentLeft!=null) {
            if (caveatParentLeft.length < 1) {
                ll_body_caveat.setVisibility(View.GONE);
                mCaveatRecyclerView.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < caveatParentLeft.length; i++) {
                    dataBeanC = new BodyDataBean();
                    dataBeanC.setID("" + i);
                    dataBeanC.setType(0);
                    dataBeanC.setParentLeftTxt(caveatParentLeft[i]);
                    dataBeanC.setParentRightTxt(caveatParentRight[i]);
                    dataBeanC.setChildLeftTxt(caveatChildLeft[i]);
                    dataBeanC.setChildRightTxt("" + caveatChildRight[i]);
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

        //标准
        ll_body_standard.setVisibility(View.VISIBLE);
        mStandardRecyclerView.setVisibility(View.VISIBLE);
        // Same construction, reading the standard arrays; these include a high water reading
        // placed here by dataGrouping.
        if (standarParentLeft!=null) {
            if (standarParentLeft.length < 1) {
                ll_body_standard.setVisibility(View.GONE);
                mStandardRecyclerView.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < standarParentLeft.length; i++) {
                    dataBeanS = new BodyDataBean();
                    dataBeanS.setID("" + i);
                    dataBeanS.setType(0);
                    dataBeanS.setParentLeftTxt(standarParentLeft[i]);
                    dataBeanS.setParentRightTxt(standarParentRight[i]);
                    dataBeanS.setChildLeftTxt(standarChildLeft[i]);
                    dataBeanS.setChildRightTxt("" + standarChildRight[i]);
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

        //偏低
        ll_body_low.setVisibility(View.VISIBLE);
        mLowRecyclerView.setVisibility(View.VISIBLE);
        // Same construction, reading the low arrays.
        if (lowParentLeft!=null) {
            if (lowParentLeft.length < 1) {
                ll_body_low.setVisibility(View.GONE);
                mLowRecyclerView.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < lowParentLeft.length; i++) {
                    dataBeanL = new BodyDataBean();
                    dataBeanL.setID("" + i);
                    dataBeanL.setType(0);
                    dataBeanL.setParentLeftTxt(lowParentLeft[i]);
                    dataBeanL.setParentRightTxt(lowParentRight[i]);
                    dataBeanL.setChildLeftTxt(lowChildLeft[i]);
                    dataBeanL.setChildRightTxt("" + lowChildRight[i]);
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
        // Adapters are attached only after all four lists are complete.
        setData();
    }

    /**
     * Gives each list a vertical LinearLayoutManager and its adapter, including hidden lists with
     * empty data. Each adapter also gets a scroll listener, so it can ask its own RecyclerView to
     * scroll to an item position.
     */
    private void setData() {
        mCaveatRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCaveatAdapter = new RecyclerAdapterCaveat(BodyDetailsActivity.this, dataBeanListCaveat);
        mCaveatRecyclerView.setAdapter(mCaveatAdapter);
        mCaveatAdapter.setOnScrollListener(new RecyclerAdapterCaveat.OnScrollListener() {
            @Override
            public void scrollTo(int pos) {
                mCaveatRecyclerView.scrollToPosition(pos);
            }
        });

        mHightRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mHightAdapter = new RecyclerAdapterHigh(BodyDetailsActivity.this, dataBeanListHight);
        mHightRecyclerView.setAdapter(mHightAdapter);
        mHightAdapter.setOnScrollListener(new RecyclerAdapterHigh.OnScrollListener() {
            @Override
            public void scrollTo(int pos) {
                mHightRecyclerView.scrollToPosition(pos);
            }
        });

        mStandardRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mStandardAdapter = new RecyclerAdapterStandard(BodyDetailsActivity.this, dataBeanListStandard);
        mStandardRecyclerView.setAdapter(mStandardAdapter);
        mStandardAdapter.setOnScrollListener(new RecyclerAdapterStandard.OnScrollListener() {
            @Override
            public void scrollTo(int pos) {
                mStandardRecyclerView.scrollToPosition(pos);
            }
        });

        mLowRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mLowAdapter = new RecyclerAdapterLow(BodyDetailsActivity.this, dataBeanListLow);
        mLowRecyclerView.setAdapter(mLowAdapter);
        mLowAdapter.setOnScrollListener(new RecyclerAdapterLow.OnScrollListener() {
            @Override
            public void scrollTo(int pos) {
                mLowRecyclerView.scrollToPosition(pos);
            }
        });
    }

    /**
     * Fills the header. Scores of 90 and above use comment 1, 80 to 89 use comment 2, and anything
     * below 80 uses comment 3. For example, 85 fails the first test and passes the second, giving
     * Body_Score_comment_2. The type label maps codes 1–9, and any other code leaves the label
     * unchanged.
     */
    private void updateBodyScoreType(int bodyScore, int type, String calendarTime, int startTime) {
        // The date is formatted from the record's calendar string and start time, not from the
        // intent extra.
        tv_calendar_time.setText(CalendarUtil.displayCalendarTime(calendarTime,startTime));
        tv_body_score_value.setText("" + bodyScore);
        if (bodyScore >= 90) {
            tv_body_score_details.setText(StringUtil.getInstance().getStringResources(R.string.Body_Score_comment_1));
        } else if (bodyScore >= 80) {
            tv_body_score_details.setText(StringUtil.getInstance().getStringResources(R.string.Body_Score_comment_2));
        } else {
            tv_body_score_details.setText(StringUtil.getInstance().getStringResources(R.string.Body_Score_comment_3));
        }

        switch (type) {
            case 1:
                Body_Type.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_1));
                break;
            case 2:
                Body_Type.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_2));
                break;
            case 3:
                Body_Type.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_3));
                break;
            case 4:
                Body_Type.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_4));
                break;
            case 5:
                Body_Type.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_5));
                break;
            case 6:
                Body_Type.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_6));
                break;
            case 7:
                Body_Type.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_7));
                break;
            case 8:
                Body_Type.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_8));
                break;
            case 9:
                Body_Type.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_9));
                break;
        }
    }



    /**
     * 度量数据分组
     * @param mBodyInfo 数据类
     */
    private void dataGrouping(BodyInfo mBodyInfo){
        // Works in two passes over the same eight measurements: 0 fat, 1 water, 2 protein, 3 BMR,
        // 4 bone salt, 5 muscle, 6 weight, 7 BMI. The first pass counts how many fall into each
        // status group. The second sizes every group array to its count and fills the arrays slot
        // by slot, so both passes must classify each measurement the same way. With a null record
        // nothing is assigned and the group arrays stay null.
        if (mBodyInfo!=null) {
            float fBodyFat = mBodyInfo.getBodyFat();//脂肪
            float fBodyWater = mBodyInfo.getBodyWater();//水分
            float fBodyProtein = mBodyInfo.getBodyProtein();//蛋白质
            int fBodyBMR = mBodyInfo.getBodyBMR();//基础代谢
            float fBodyBoneSalt = mBodyInfo.getBodyBoneSalt();//骨盐
            float fBodyMuscle = mBodyInfo.getBodyMuscle();//肌肉
            float fBodyWeight = mBodyInfo.getBodyWeight();//体重
            int fBodyHeight = mBodyInfo.getBodyHeight();//身高
            boolean fBodyGender = mBodyInfo.isBodyGender();//性别
            int fBodyAge = mBodyInfo.getBodyAge();//年龄
            // BMI passes through roundingToFloat with a first argument of 1 before it goes into
            // actValue for display.
            float fBodyBMI =TempratureUtils.getInstance().roundingToFloat(1,mBodyInfo.getBodyBMI());//BMI
            mBodyScore = mBodyInfo.getBodyScore();//身体得分

            // The switches below read these status codes as 1 low, 2 standard, 3 high and 4
            // caveat; any other value puts the measurement in no group.
            int bodyFatPadding = mBodyUtil.bodyTypePaddingStatus(0, mBodyInfo);  //脂肪
            int bodyWaterPadding = mBodyUtil.bodyTypePaddingStatus(1, mBodyInfo); //水分
            int bodyProteinPadding = mBodyUtil.bodyTypePaddingStatus(2, mBodyInfo); //蛋白质
            int bodyBMRPadding = mBodyUtil.bodyTypePaddingStatus(3, mBodyInfo);   //基础代谢
            int bodyBoneSaltPadding = mBodyUtil.bodyTypePaddingStatus(4, mBodyInfo); //骨盐
            int bodyMusclePadding = mBodyUtil.bodyTypePaddingStatus(5, mBodyInfo);  //肌肉
            int bodyWeightPadding = mBodyUtil.bodyTypePaddingStatus(6, mBodyInfo);//体重
            int bodyBMIPadding = mBodyUtil.bodyTypePaddingStatus(7, mBodyInfo);  //bmi

            LogBody.i("bodyFatPadding ="+bodyFatPadding+",bodyWaterPadding ="+bodyWaterPadding+",bodyProteinPadding ="+bodyProteinPadding+",bodyBMRPadding ="+bodyBMRPadding+",bodyBoneSaltPadding ="+bodyBoneSaltPadding+",bodyMusclePadding ="+bodyMusclePadding+",bodyWeightPadding ="+bodyWeightPadding+",bodyBMIPadding ="+bodyBMIPadding);

            // Both arrays follow measurement order 0–7, so paddingValue[i] and actValue[i]
            // describe the same measurement.
            int[] paddingValue = {bodyFatPadding,bodyWaterPadding,bodyProteinPadding,bodyBMRPadding,bodyBoneSaltPadding,bodyMusclePadding,bodyWeightPadding,bodyBMIPadding};
            float[] actValue = {fBodyFat,fBodyWater,fBodyProtein,fBodyBMR,fBodyBoneSalt,fBodyMuscle,fBodyWeight,fBodyBMI};
            int highCount =0;
            int standardCount =0;
            int lowCount =0;
            int caveatCount =0;
            // Counting pass only; no array is written until every count is known.
            for (int i =0 ;i < paddingValue.length ; i ++ ){
                int huCase = paddingValue[i];
                switch (huCase){
                    case 1: {
                        lowCount++;
                    }
                    break;
                    case 2: {
                        standardCount++;
                    }
                    break;
                    case 3: {
                        // A high water reading (index 1) counts as standard, and the fill pass
                        // also places it in the standard arrays. Example: statuses
                        // {2,3,2,2,2,1,3,4} give 5 standard (including water), 1 high (weight), 1
                        // low (muscle) and 1 caveat (BMI).
                        if (i==1){
                            standardCount++;
                        } else{
                            highCount++;
                        }
                    }
                    break;
                    case 4:{
                        caveatCount++;
                    }
                    break;
                }
            }

            LogBody.i("cCount ="+caveatCount+",hCount ="+highCount+",sCount ="+standardCount+",lCount ="+lowCount);

            // New arrays and lists replace the field defaults. A count of zero gives empty arrays,
            // which initData treats as a hidden section.
            caveatParentLeftIconArray = new int[caveatCount];
            caveatParentLeft = new String[caveatCount];
            caveatParentRight = new float[caveatCount];
            caveatChildLeft = new String[caveatCount];
            caveatChildRight = new String[caveatCount];
            caveatChildType= new int[caveatCount];
            caveatDressStatus= new int[caveatCount];
            caveatSectionCount= new int[caveatCount];
            caveatIntervalList = new ArrayList();
            caveatDegreeNameList = new ArrayList();


            highParentLeftIconArray = new int[highCount];
            highParentLeft = new String[highCount];
            highParentRight = new float[highCount];
            highChildLeft = new String[highCount];
            highChildRight = new String[highCount];
            highChildType= new int[highCount];
            highDressStatus= new int[highCount];
            highSectionCount= new int[highCount];
            highIntervalList = new ArrayList();
            highDegreeNameList = new ArrayList();


            standarParentLeftIconArray = new int[standardCount];
            standarParentLeft = new String[standardCount];
            standarParentRight = new float[standardCount];
            standarChildLeft = new String[standardCount];
            standarChildRight = new String[standardCount];
            standarChildType= new int[standardCount];
            standarDressStatus= new int[standardCount];
            standarSectionCount= new int[standardCount];
            standarIntervalList = new ArrayList();
            standarDegreeNameList = new ArrayList();


            lowParentLeftIconArray = new int[lowCount];
            lowParentLeft = new String[lowCount];
            lowParentRight = new float[lowCount];
            lowChildLeft = new String[lowCount];
            lowChildRight = new String[lowCount];
            lowChildType= new int[lowCount];
            lowDressStatus= new int[lowCount];
            lowSectionCount= new int[lowCount];
            lowIntervalList = new ArrayList();
            lowDegreeNameList = new ArrayList();

            // One write cursor per group, advanced only after its slot and the matching list
            // entries are written.
            int cIndex =0;
            int hIndex =0;
            int sIndex =0;
            int lIndex =0;
            // kept across items: a caveat item without its own case reuses the previous value
            int sectionCount = 3;
            // Walks measurements in the same order as the counting pass, so slots follow
            // measurement order. For example, if fat and BMI are both low, fat takes low slot 0
            // and BMI takes slot 1.
            for (int i =0 ;i < paddingValue.length ; i ++ ){
                int huCase = paddingValue[i];
                switch (huCase){
                    // Low item: copies the shared per-measurement data into slot lIndex, then
                    // picks the degree names, remark and section count for that measurement.
                    case 1: {//低
                        lowParentLeftIconArray[lIndex] = lowParentLeftIconTemp[i];
                        lowParentLeft[lIndex] = nameArray[i];
                        lowParentRight[lIndex] = actValue[i];
                        lowChildLeft[lIndex] = ChildLeft[i];
                        // Replaced in every branch of the switch below, since each index 0–7
                        // writes lowChildRight.
                        lowChildRight[lIndex] = "第" + i + "偏低";
                        lowChildType[lIndex] = i;
                        lowDressStatus[lIndex] = 1;
                        // The interval is computed per measurement from the whole record and
                        // appended in slot order.
                        lowInterval = mBodyUtil.calculatePaddingInterval(i,mBodyInfo);
                        lowIntervalList.add(lowInterval);
                        // Reset to 3 for every low item; fat, weight and BMI raise it to 4.
                        sectionCount = 3;
                        switch (i) {
                            case 0: {//脂肪
                                lowDegreeName=StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                                // Under 18, every measurement gets the same age remark instead of
                                // its specific one; this pattern repeats in all four groups.
                                if (fBodyAge < 18) {
                                    lowChildRight[lIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    // Ages above 39 take the over-40 remark; for the remaining
                                    // ages, 18 to 39, the next test is always true.
                                    if (fBodyAge > 39) {//40岁以上
                                        lowChildRight[lIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Fat_comment_Low_40);
                                    } else if (fBodyAge <= 39) {
                                        // The very-low threshold depends on the gender flag: 0.08
                                        // when true, 0.15 when false. Example: flag false, fat
                                        // 0.12 and age 30 give 0.12 < 0.15, so the Low_39_8_15
                                        // remark is used.
                                        if ((fBodyGender && fBodyFat < 0.08) || (!fBodyGender && fBodyFat < 0.15)) {
                                            lowChildRight[lIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Fat_comment_Low_39_8_15);
                                        } else {
                                            lowChildRight[lIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Fat_comment_Low_39);
                                        }
                                    }
                                }
                                sectionCount = 4;
                            }
                            break;
                            case 1: {//水分
                                lowDegreeName=StringUtil.getInstance().getStringArray(R.array.body_statistics_name_chongZu);
                                if (fBodyAge < 18) {
                                    lowChildRight[lIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    if (fBodyAge > 60) {
                                        lowChildRight[lIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Water_comment_Low_60);
                                    } else {
                                        lowChildRight[lIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Water_comment_Low);
                                    }
                                }
                            }
                            break;
                            case 2: {//蛋白质
                                lowDegreeName=StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                                if (fBodyAge < 18) {
                                    lowChildRight[lIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    lowChildRight[lIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Protein_comment_Low);
                                }
                            }
                            break;
                            case 3: {//基础代谢
                                lowDegreeName=StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                                if (fBodyAge < 18) {
                                    lowChildRight[lIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    // Standard BMR comes from gender, age, weight and height, and
                                    // a measured BMR below 75% of it gets the stronger remark.
                                    // Example: a standard of 1600 gives a 1200 cutoff, so a BMR of
                                    // 1150 selects Body_BMR_comment_Low_10.
                                    float standardBMR = mBodyUtil.calculateBodyStandardBMR(fBodyGender, fBodyAge, fBodyWeight, fBodyHeight);  //标准BMR
                                    if (fBodyBMR < standardBMR * 0.75f) {
                                        lowChildRight[lIndex] = StringUtil.getInstance().getStringResources(R.string.Body_BMR_comment_Low_10);
                                    } else {
                                        lowChildRight[lIndex] = StringUtil.getInstance().getStringResources(R.string.Body_BMR_comment_Low);
                                    }
                                }
                            }
                            break;
                            case 4: {//骨盐
                                lowDegreeName=StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                                if (fBodyAge < 18) {
                                    lowChildRight[lIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    lowChildRight[lIndex] = StringUtil.getInstance().getStringResources(R.string.Body_BoneSalt_comment_Low);
                                }
                            }
                            break;
                            case 5: {//肌肉
                                lowDegreeName=StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                                if (fBodyAge < 18) {
                                    lowChildRight[lIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    // The muscle remark depends on the protein status computed
                                    // earlier; a low protein reading (1) selects the
                                    // protein-related remark.
                                    if (bodyProteinPadding == 1) {
                                        lowChildRight[lIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Muscle_comment_Low_Protein);
                                    } else {
                                        lowChildRight[lIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Muscle_comment_Low);
                                    }
                                }
                            }
                            break;
                            case 6: {//体重
                                lowDegreeName=StringUtil.getInstance().getStringArray(R.array.body_statistics_name_chaoZhong);
                                if (fBodyAge < 18) {
                                    lowChildRight[lIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    // Reference weight comes from height and gender, and a weight
                                    // below 80% of it selects the stronger remark. Example: a
                                    // reference of 60 gives a cutoff of 48, so 46 selects
                                    // Body_Weight_comment_Low_20.
                                    float divenBMI = mBodyUtil.bodyWeightStandard(fBodyHeight, fBodyGender);
                                    if (fBodyWeight < divenBMI * 0.8f) {
                                        lowChildRight[lIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Weight_comment_Low_20);
                                    } else {
                                        lowChildRight[lIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Weight_comment_Low);
                                    }
                                }
                                sectionCount = 4;
                            }
                            break;
                            case 7: {//BMI
                                lowDegreeName=StringUtil.getInstance().getStringArray(R.array.body_statistics_name_chaoZhong);
                                if (fBodyAge < 18) {
                                    lowChildRight[lIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    lowChildRight[lIndex] = StringUtil.getInstance().getStringResources(R.string.Body_BMI_comment_Low);
                                }
                                sectionCount = 4;
                            }
                            // Case 7 runs on into default, so anything added to default would also
                            // run for BMI.
                            default:
                                break;

                        }
                        // Stored after the switch so each low item gets exactly one section count
                        // and one degree-name entry.
                        lowSectionCount[lIndex] = sectionCount;
                        lowDegreeNameList.add(lowDegreeName);
                        lIndex++;
                    }
                    break;
                    // Standard item: the same steps as a low item, with status 2 and the standard
                    // remarks.
                    case 2: {//标准
                        standarParentLeftIconArray[sIndex] = standarParentLeftIconTemp[i];
                        standarParentLeft[sIndex] = nameArray[i];
                        standarParentRight[sIndex] = actValue[i];
                        standarChildLeft[sIndex] = ChildLeft[i];
                        standarChildRight[sIndex] = "第" + i + "正常";
                        standarChildType[sIndex] = i;
                        standarDressStatus[sIndex] = 2;
                        standarInterval = mBodyUtil.calculatePaddingInterval(i,mBodyInfo);
                        standarIntervalList.add(standarInterval);
                        sectionCount = 3;
                        switch (i) {
                            case 0: {//脂肪
                                standarDegreeName=StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                                if (fBodyAge < 18) {
                                    standarChildRight[sIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    // Age 40 and above skips the threshold check and always
                                    // receives the plain standard remark.
                                    if (fBodyAge <= 39) {
                                        // Under 40, men above 20% fat or women above 30% get a
                                        // separate comment from the plain standard one.
                                        if ((fBodyGender && fBodyFat > 0.2f) || (!fBodyGender && fBodyFat > 0.3f)) {
                                            standarChildRight[sIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Fat_comment_39_20_30);
                                        } else {
                                            standarChildRight[sIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Fat_comment_Standard);
                                        }
                                    } else {
                                        standarChildRight[sIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Fat_comment_Standard);
                                    }
                                }
                                sectionCount = 4;
                            }
                            break;
                            case 1: {//水分
                                standarDegreeName=StringUtil.getInstance().getStringArray(R.array.body_statistics_name_chongZu);
                                if (fBodyAge < 18) {
                                    standarChildRight[sIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    standarChildRight[sIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Water_comment_Standard);
                                }
                            }
                            break;
                            case 2: {//蛋白质
                                standarDegreeName=StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                                if (fBodyAge < 18) {
                                    standarChildRight[sIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    standarChildRight[sIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Protein_comment_Standard);
                                }
                            }
                            break;
                            case 3: {//基础代谢
                                standarDegreeName=StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                                if (fBodyAge < 18) {
                                    standarChildRight[sIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    standarChildRight[sIndex] = StringUtil.getInstance().getStringResources(R.string.Body_BMR_comment_Standard);
                                }
                            }
                            break;
                            case 4: {//骨盐
                                standarDegreeName=StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                                if (fBodyAge < 18) {
                                    standarChildRight[sIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    standarChildRight[sIndex] = StringUtil.getInstance().getStringResources(R.string.Body_BoneSalt_comment_Standard);
                                }
                            }
                            break;
                            case 5: {//肌肉
                                standarDegreeName=StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                                if (fBodyAge < 18) {
                                    standarChildRight[sIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    standarChildRight[sIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Muscle_comment_Standard);
                                }
                            }
                            break;
                            case 6: {//体重
                                standarDegreeName=StringUtil.getInstance().getStringArray(R.array.body_statistics_name_chaoZhong);
                                if (fBodyAge < 18) {
                                    standarChildRight[sIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    standarChildRight[sIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Weight_comment_Standard);
                                }
                                sectionCount = 4;
                            }
                            break;
                            case 7: {//BMI
                                standarDegreeName=StringUtil.getInstance().getStringArray(R.array.body_statistics_name_chaoZhong);
                                if (fBodyAge < 18) {
                                    standarChildRight[sIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    standarChildRight[sIndex] = StringUtil.getInstance().getStringResources(R.string.Body_BMI_comment_Standard);
                                }
                                sectionCount = 4;
                            }
                            default:
                                break;
                        }
                        standarSectionCount[sIndex] = sectionCount;
                        standarDegreeNameList.add(standarDegreeName);
                        sIndex++;
                    }
                    break;
                    // High item. Water (index 1) goes into the standard arrays at sIndex to match
                    // the counting pass; every other measurement fills the high arrays at hIndex.
                    case 3: {//偏高
                        if (i==1){//水分
                            standarParentLeftIconArray[sIndex] = standarParentLeftIconTemp[i];
                            standarParentLeft[sIndex] = nameArray[i];
                            standarParentRight[sIndex] = actValue[i];
                            standarChildLeft[sIndex] = ChildLeft[i];
                            standarChildRight[sIndex] = "第" + i + "正常";
                            standarChildType[sIndex] = i;
                            standarDressStatus[sIndex] = 2;
                            standarInterval = mBodyUtil.calculatePaddingInterval(i,mBodyInfo);
                            standarIntervalList.add(standarInterval);
                        } else{
                            highParentLeftIconArray[hIndex] = highParentLeftIconTemp[i];
                            highParentLeft[hIndex] = nameArray[i];
                            highParentRight[hIndex] = actValue[i];
                            highChildLeft[hIndex] = ChildLeft[i];
                            highChildRight[hIndex] = "第" + i + "偏高";
                            highChildType[hIndex] = i;
                            highDressStatus[hIndex] = 3;
                            highInterval = mBodyUtil.calculatePaddingInterval(i,mBodyInfo);
                            highIntervalList.add(highInterval);
                        }
                        // Reset before the inner switch; as in the other groups, fat, weight and
                        // BMI use 4 sections.
                        sectionCount=3;
                        switch (i) {
                            case 0: {//脂肪
                                highDegreeName=StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                                if (fBodyAge < 18) {
                                    highChildRight[hIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    highChildRight[hIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Fat_comment_High);
                                }
                                sectionCount=4;
                            }
                            break;
                            case 1: {//水分
                                // The water branch writes to the standard slot at sIndex, the same
                                // slot filled just above, and replaces its remark with the
                                // high-water one.
                                standarDegreeName=StringUtil.getInstance().getStringArray(R.array.body_statistics_name_chongZu);
                                if (fBodyAge < 18) {
                                    standarChildRight[sIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    standarChildRight[sIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Water_comment_High);
                                }
                            }
                            break;
                            case 2: {//蛋白质
                                highDegreeName=StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                                if (fBodyAge < 18) {
                                    highChildRight[hIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    // The high-protein remark changes when fat is low and muscle
                                    // is low or standard. For example, fat status 1 with muscle
                                    // status 2 selects Body_Protein_comment_Thin, while fat status
                                    // 2 gives the plain high remark.
                                    if ((bodyFatPadding == 1 && bodyMusclePadding == 1) || (bodyFatPadding == 1 && bodyMusclePadding == 2)) {
                                        highChildRight[hIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Protein_comment_Thin);
                                    } else {
                                        highChildRight[hIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Protein_comment_High);
                                    }
                                }
                            }
                            break;
                            case 3: {//基础代谢
                                highDegreeName=StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                                if (fBodyAge < 18) {
                                    highChildRight[hIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    highChildRight[hIndex] = StringUtil.getInstance().getStringResources(R.string.Body_BMR_comment_High);
                                }
                            }
                            break;
                            case 4: {//骨盐
                                highDegreeName=StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                                if (fBodyAge < 18) {
                                    highChildRight[hIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    highChildRight[hIndex] = StringUtil.getInstance().getStringResources(R.string.Body_BoneSalt_comment_High);
                                }
                            }
                            break;
                            case 5: {//肌肉
                                highDegreeName=StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                                if (fBodyAge < 18) {
                                    highChildRight[hIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    highChildRight[hIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Muscle_comment_High);
                                }
                            }
                            break;
                            case 6: {//体重
                                highDegreeName=StringUtil.getInstance().getStringArray(R.array.body_statistics_name_chaoZhong);
                                if (fBodyAge < 18) {
                                    highChildRight[hIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    highChildRight[hIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Weight_comment_High);
                                }
                                sectionCount = 4;
                            }
                            break;
                            case 7: {//BMI
                                highDegreeName=StringUtil.getInstance().getStringArray(R.array.body_statistics_name_chaoZhong);
                                if (fBodyAge < 18) {
                                    highChildRight[hIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    highChildRight[hIndex] = StringUtil.getInstance().getStringResources(R.string.Body_BMI_comment_High);
                                }
                                sectionCount = 4;
                            }
                            default:
                                break;

                        }
                        // Slot bookkeeping follows the same water split as above, so each group's
                        // list length matches its cursor.
                        if (i==1){
                            standarSectionCount[sIndex] = sectionCount;
                            standarDegreeNameList.add(standarDegreeName);
                            sIndex++;
                        } else {
                            highSectionCount[hIndex] = sectionCount;
                            highDegreeNameList.add(highDegreeName);
                            hIndex++;
                        }
                    }
                    break;
                    // Caveat item. Only fat (0), weight (6) and BMI (7) have a branch in the
                    // switch below; for another index the degree-name array also keeps its
                    // previous value.
                    case 4: {//注意
                        caveatParentLeftIconArray[cIndex] = caveatParentLeftIconTemp[i];
                        caveatParentLeft[cIndex] = nameArray[i];
                        caveatParentRight[cIndex] = actValue[i];
                        caveatChildLeft[cIndex] = ChildLeft[i];
                        caveatChildType[cIndex] = i;
                        caveatDressStatus[cIndex] = 4;
                        caveatInterval = mBodyUtil.calculatePaddingInterval(i,mBodyInfo);
                        caveatIntervalList.add(caveatInterval);
                        switch (i) {
                            case 0: {//脂肪
                                caveatDegreeName=StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
                                if (fBodyAge < 18) {
                                    caveatChildRight[cIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    // Fat at or above 0.43 gets the stronger remark; for example,
                                    // 0.45 selects Body_Fat_comment_Fat_43 and 0.40 the plain one.
                                    if (fBodyFat >= 0.43f) {
                                        caveatChildRight[cIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Fat_comment_Fat_43);
                                    } else {
                                        caveatChildRight[cIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Fat_comment_Fat);
                                    }
                                }
                                sectionCount = 4;
                            }
                            break;
                            case 6: {//体重
                                caveatDegreeName=StringUtil.getInstance().getStringArray(R.array.body_statistics_name_chaoZhong);
                                if (fBodyAge < 18) {
                                    caveatChildRight[cIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    caveatChildRight[cIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Weight_comment_High_Over);
                                }
                                sectionCount = 4;
                            }
                            break;
                            case 7: {//BMI
                                caveatDegreeName=StringUtil.getInstance().getStringArray(R.array.body_statistics_name_chaoZhong);
                                if (fBodyAge < 18) {
                                    caveatChildRight[cIndex] = StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment);
                                } else {
                                    caveatChildRight[cIndex] = StringUtil.getInstance().getStringResources(R.string.Body_BMI_comment_High_Over);
                                }
                                sectionCount = 4;
                            }
                            default:
                                break;

                        }
                        // Stored after the switch so each caveat slot has one section count and
                        // one degree-name entry.
                        caveatSectionCount[cIndex] = sectionCount;
                        caveatDegreeNameList.add(caveatDegreeName);
                        cIndex++;
                    }
                    break;

                }
            }
        }

    }

    /**
     * Picks the body type, fills the header, then returns its argument unchanged. The type comes
     * from a 3×3 grid: muscle status 1, 2 or 3 picks the row, and fat status 3 or 4, then 2, then
     * 1 picks the column. Example: muscle 2 and fat 2 give type 5; muscle 1 and fat 4 give type 1.
     * Any other combination leaves mBodyType unchanged.
     */
    private BodyInfo getBodyIndexValue(BodyInfo mBodyInfo) {
        if (mBodyInfo!=null) {
            int fBodyAge = mBodyInfo.getBodyAge();//年龄
            boolean fBodyGender = mBodyInfo.isBodyGender();//性别
            // Overwrites the intent's calendar time with the record's own.
            calendarTime = mBodyInfo.getCalendarTime();//时间
            // This calendar string and startTime, not calendarTime, feed the date shown in the
            // header.
            String calendar = mBodyInfo.getCalendar();//时间
            int startTime = mBodyInfo.getStartTime();//时间
            float fBodyFat = mBodyInfo.getBodyFat();//脂肪
            float fBodyMuscle = mBodyInfo.getBodyMuscle();//肌肉
            int fBodyHeight = mBodyInfo.getBodyHeight();//身高
            mBodyScore = mBodyInfo.getBodyScore();//身体得分
            int bodyMusclePadding = mBodyUtil.bodyTypePaddingStatus(5, mBodyInfo);  //肌肉
            int bodyFatPadding = mBodyUtil.bodyTypePaddingStatus(0, mBodyInfo);  //脂肪
            if (bodyMusclePadding == 1) {
                if( bodyFatPadding == 3||bodyFatPadding == 4){
                    mBodyType = Body_Type_01;
                } else if(bodyFatPadding == 2){
                    mBodyType = Body_Type_04;
                } else if(bodyFatPadding == 1){
                    mBodyType = Body_Type_07;
                }
            }else if (bodyMusclePadding == 2) {
                if( bodyFatPadding == 3||bodyFatPadding == 4){
                    mBodyType = Body_Type_02;
                } else if(bodyFatPadding == 2){
                    mBodyType = Body_Type_05;
                } else if(bodyFatPadding == 1){
                    mBodyType = Body_Type_08;
                }
            }else if(bodyMusclePadding==3){
                if( bodyFatPadding == 3||bodyFatPadding == 4){
                    mBodyType = Body_Type_03;
                } else if(bodyFatPadding == 2){
                    mBodyType = Body_Type_06;
                } else if(bodyFatPadding == 1){
                    mBodyType = Body_Type_09;
                }
            }
            // Runs only for a non-null record, so with no record the header views keep the values
            // from the layout.
            updateBodyScoreType(mBodyScore, mBodyType,calendar,startTime);
        }
        return mBodyInfo;
    }

    /**
     * 获取体脂数据
     */
    private BodyInfo getHistoryBodyInfo(String calendarTime) {
        // Looks up the stored body-fat record for the given calendar time; each later step checks
        // for a null result.
        BodyInfo bodyInfo = UTESQLOperate.getInstance(mContext).queryBodyFatInfo(calendarTime);
        return bodyInfo;
    }

}

/*
 * Shows a report for one stored ECG record: a header with date, time, average rate and whose test
 * it was, a waveform view, and one expandable row card in a RecyclerView. onCreate loads the
 * newest record. getBodyIndexValue fills the header and sets calendarTime, dataGrouping fills the
 * parallel caveat arrays, initData turns them into BodyDataBean rows, and setData binds them to a
 * new adapter. onResume reloads a specific record when the test screen hands one back, and
 * refreshes the label button from the database on every resume. Clicks open other screens, a
 * confirmation dialog before testing, and a label dialog that writes label JSON back to the record
 * keyed by calendarTime.
 */
package com.qd.beatxp.pedometer.ecg;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qd.beatxp.pedometer.BaseActivity;
import com.qd.beatxp.pedometer.bodyfat.view.BodyInformationSelectDialog;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.bodyfat.adapter.OnBodyInfoDialogListener;
import com.yc.pedometer.bodyfat.model.BodyDataBean;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.column.TempratureUtils;
import com.yc.pedometer.log.LogEcg;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.CustomShareUtils;
import com.yc.pedometer.utils.NetworkUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.ShowAlphaDialog;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils2.TimeFormatUtils;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class EcgReportActivity extends BaseActivity implements View.OnClickListener, OnBodyInfoDialogListener {

    private final String TAG = this.getClass().getSimpleName();
    private Context mContext;
    private ImageView person_info;
    private RelativeLayout Body_personal_tip;
    private Button Add_label;
    private TextView tv_calendar_time, body_history, body_statistics, start_test, ecg_who, ecg_rate_value, ecg_test_time;
    private RecyclerView mCaveatRecyclerView;
    private LinearLayout ll_body_caveat, ll_see_detail;
    private EcgRecyclerAdapter mCaveatAdapter;
    private NestedScrollView mNestedScrollView;
    private List<BodyDataBean> dataBeanListCaveat;
    private BodyDataBean dataBeanC;
    private String[] nameArray, caveatDegreeName, caveatParentLeft, ChildLeft;
    private String caveatChildLeft[], caveatChildRight[];
    /**
     * Replaced with a new array of length defaultTypeCount whenever dataGrouping runs on a
     * non-null record.
     */
    private float caveatParentRight[] = new float[]{0.323F, 0.423F, 0.523F, 1230.323F, 0.5F};
    private float caveatInterval[];
    private ArrayList<float[]> caveatIntervalList = new ArrayList<>();
    private List<String[]> caveatDegreeNameList = new ArrayList<>();
    /**
     * Set by getBodyIndexValue only when it is called with type 1, which both onCreate and
     * onResume pass.
     */
    private String calendarTimeFirst = "";//首次数据 第一组更新界面
    /**
     * Key of the record on screen; the detail, analysis, label and label-refresh paths all look up
     * the record by this value.
     */
    private String calendarTime = "";//当前更新的最新数据
    /**
     * Holds the calendarTime of the record last loaded by onResume.
     */
    private String lastCalendarTime = "1";//前一组更新时间
    /**
     * Number of report rows that dataGrouping and initData build. The indexValue array in
     * dataGrouping has four entries and its switch handles rows 0 to 3, so rows past 3 would index
     * beyond indexValue.
     */
    private int defaultTypeCount = 1;
    private int caveatChildType[], caveatDressStatus[], caveatSectionCount[];
    /**
     * Set when the user changes gender or body data in the confirmation flow; onDialogCancel reads
     * it and clears it.
     */
    private boolean isDataChange = false;
    private EcgInformationConfirmDialog.Builder informationConfirmBuilder = null;
    /**
     * These three constants go to showBodyInformationSelectDialog, which passes them to
     * initWheelWiew to choose the wheel the select dialog opens on.
     */
    private final int AGE_STATUS = 1;
    private final int HEIGHT_STATUS = 2;
    private final int WEIGHT_STATUS = 3;

    private ECGView ecg_view;

    private EcgUtil mEcgUtil;
    /**
     * Cached label JSON of the record on screen, used to pre-check the label dialog's boxes; it is
     * updated when a record is loaded and when the label dialog is confirmed.
     */
    private String ecgLabelJson;
    private Button bt_ecg_analysis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg_report);
        // The application context is used for toasts, database access and network checks, so these
        // calls do not depend on this activity instance.
        this.mContext = this.getApplicationContext();
        LogEcg.i("HZ onCreate calendarTime =" + calendarTime + ",lastCalendarTime =" + lastCalendarTime);
        // This intent value is only a starting value: getBodyIndexValue overwrites it when any
        // record exists, and with no records it stays as passed, possibly null.
        calendarTime = this.getIntent().getStringExtra("calendarTime");
        mEcgUtil = EcgUtil.getInstance();
        nameArray = StringUtil.getInstance().getStringArray(R.array.Ecg_type_name_Array);
        // Filled from the same name array so it is non-null from the start. initData's null check
        // therefore hinges on caveatChildLeft, which only dataGrouping sets.
        caveatParentLeft = StringUtil.getInstance().getStringArray(R.array.Ecg_type_name_Array);
        ChildLeft = StringUtil.getInstance().getStringArray(R.array.Ecg_index_comment);
        initView();
        // getBodyIndexValue must run before dataGrouping, because it updates the header and
        // returns the record that dataGrouping parses; with no stored records both receive null,
        // and initData then hides the card.
        EcgInfo mEcgInfo = getEcgInfo();
        //解析数据
        dataGrouping(getBodyIndexValue(1, mEcgInfo));
        initData();
    }

    private void initView() {
        TextView tvTitle = this.findViewById(R.id.tv_title);
        tvTitle.setText(StringUtil.getInstance().getStringResources(R.string.ECG_Report));
        ImageView back = this.findViewById(R.id.back);
        back.setOnClickListener(this);
        ImageView settings = this.findViewById(R.id.settings);
        settings.setImageResource(R.drawable.share_selector);
        settings.setOnClickListener(this);
        person_info = findViewById(R.id.person_info);
        person_info.setOnClickListener(this);
        Body_personal_tip = findViewById(R.id.Body_personal_tip);
        Add_label = findViewById(R.id.Add_label);
        Add_label.setOnClickListener(this);
        tv_calendar_time = this.findViewById(R.id.tv_calendar_time);
        mCaveatRecyclerView = this.findViewById(R.id.caveat_recycle_view);
        mCaveatRecyclerView.setNestedScrollingEnabled(false);
        ll_body_caveat = findViewById(R.id.ll_body_caveat);
        mNestedScrollView = findViewById(R.id.mNestedScrollView);
        body_statistics = findViewById(R.id.body_statistics);
        start_test = findViewById(R.id.start_test);
        body_history = findViewById(R.id.body_history);

        body_statistics.setOnClickListener(this);
        start_test.setOnClickListener(this);
        body_history.setOnClickListener(this);

        ecg_view = findViewById(R.id.ecg_view);
        ecg_view.setOnClickListener(this);
        ecg_who = findViewById(R.id.ecg_who);
        ecg_rate_value = findViewById(R.id.ecg_rate_value);
        ecg_test_time = findViewById(R.id.ecg_test_time);
        ll_see_detail = findViewById(R.id.ll_see_detail);
        ll_see_detail.setOnClickListener(this);
        bt_ecg_analysis = findViewById(R.id.bt_ecg_analysis);
        bt_ecg_analysis.setOnClickListener(this);
        // Decides in the background whether the analysis button is shown. onPostExecute sets its
        // visibility once the check finishes.
        asyncTaskini asyncTaskini = new asyncTaskini();
        asyncTaskini.execute();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that onResume, which runs after this, reads the new extras
        // and not those of the launching intent.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean fromTest = getIntent().getBooleanExtra("from_test_activity", false);
        // The reload happens only when the intent carries the from_test_activity flag and a
        // calendarTime of exactly 12 characters; otherwise the record already on screen stays.
        if (fromTest && getIntent().getStringExtra("calendarTime") != null) {
            calendarTime = getIntent().getStringExtra("calendarTime");
            if (calendarTime != null && !calendarTime.equals("") && calendarTime.length() == 12) {
                LogEcg.i("HZ onResume calendarTime =" + calendarTime + ",lastCalendarTime =" + lastCalendarTime + ",更新界面");
                // Clearing the flag on the intent keeps later resumes, such as returning from a
                // child screen, from reloading and rebuilding the list again.
                getIntent().putExtra("from_test_activity", false);
                //根据时间到数据库捞数据
                EcgInfo mEcgInfo = getBodyTestInfo(calendarTime);
                //当前结果更新到界面
                lastCalendarTime = calendarTime;
                // Type 1 makes getBodyIndexValue also store this record's time in
                // calendarTimeFirst.
                int type = 1;
                //解析数据
                dataGrouping(getBodyIndexValue(type, mEcgInfo));
                initData();
            }
        }
        LogEcg.i("HZ onResume calendarTime =" + calendarTime + ",lastCalendarTime =" + lastCalendarTime + ",fromTest =" + fromTest + ",calendarTimeFirst =" + calendarTimeFirst);
        //更新标签界面
        updateLabelUi();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Add_label:
                showEcgLabelDialog();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.ll_see_detail:
            case R.id.ecg_view:
                // Sets the shared flag before the detail screen starts, and passes the key of the
                // record shown here.
                GlobalVariable.ECG_FROM_ONCLICK = true;
                Intent intent = new Intent(this, EcgDetailActivity.class);
                intent.putExtra("calendarTime", calendarTime);
                startActivity(intent);
                break;
            case R.id.person_info:
                Intent intent0 = new Intent(this, EcgInformationActivity.class);
                startActivity(intent0);
                break;
            case R.id.body_statistics:
                Intent intent2 = new Intent(this, EcgStatisticsActivity.class);
                startActivity(intent2);
                break;
            case R.id.start_test:
                // Testing needs a connected band. The confirmation dialog is skipped only when the
                // no-longer-remind preference both exists and is true; otherwise
                // showEcgInformationConfirmDialog opens first.
                if (SPUtil.getInstance().getBleConnectStatus()) {
                    if (SPUtil.getInstance().getEcgConfirmNoLongerRemind() && SPUtil.getInstance().containsEcgConfirmNoLongerRemind()) {
                        Intent intent3 = new Intent(this, EcgTestingActivity.class);
                        startActivity(intent3);
                    } else {
                        showEcgInformationConfirmDialog();
                    }
                } else {
                    Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.please_connect_bracelet), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.body_history:
                Intent intent4 = new Intent(this, EcgHistoryActivity.class);
                startActivity(intent4);
                break;
            case R.id.bt_ecg_analysis:
                // The analysis screen and sharing both require an available network; without one,
                // ShowAlphaDialog.show is called with 2 instead.
                if (NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
                    Intent intentx = new Intent(mContext, EcgAnalysisActivity.class);
                    intentx.putExtra("calendarTime", calendarTime);
                    startActivity(intentx);
                } else {
                    ShowAlphaDialog.show(2, this);
                }
                break;
            case R.id.settings:
                if (NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
                    // Shares the content of the scroll view that holds the whole report.
                    CustomShareUtils.getInstance(this).shareApk(mNestedScrollView);
                } else {
                    ShowAlphaDialog.show(2, this);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh row list on each call, so a reload from onResume replaces the rows and does
     * not append to them. Rows are only built when dataGrouping has run; the per-row arrays it
     * reads are all allocated together with caveatChildLeft.
     */
    private void initData() {
        dataBeanListCaveat = new ArrayList<>();
        if (caveatParentLeft != null && caveatChildLeft != null) {
            ll_body_caveat.setVisibility(View.VISIBLE);
            mCaveatRecyclerView.setVisibility(View.VISIBLE);
            for (int i = 0; i < defaultTypeCount; i++) {
                // With defaultTypeCount 1, one row is built from index 0: the first type name, the
                // HRV value, the first comment label and the HRV description chosen in
                // dataGrouping.
                LogEcg.i("caveatParentLeft[" + i + "] =" + caveatParentLeft[i] + ",caveatParentRight[" + i + "] =" + caveatParentRight[i] + ",caveatChildLeft[" + i + "] =" + caveatChildLeft[i] + ",caveatChildRight[" + i + "] =" + caveatChildRight[i]);
                dataBeanC = new BodyDataBean();
                dataBeanC.setID(i + "");
                dataBeanC.setType(0);
                dataBeanC.setParentLeftTxt(caveatParentLeft[i]);
                dataBeanC.setParentRightTxt(caveatParentRight[i]);
                dataBeanC.setChildLeftTxt(caveatChildLeft[i]);
                dataBeanC.setChildRightTxt(caveatChildRight[i] + "");
                dataBeanC.setCompositionType(caveatChildType[i]);
                dataBeanC.setDressStatus(caveatDressStatus[i]);
                dataBeanC.setInterval(caveatIntervalList.get(i));
                dataBeanC.setDegreeName(caveatDegreeNameList.get(i));
                dataBeanC.setSectionCount(caveatSectionCount[i]);
                // Each row is its own child bean and starts expanded, so the adapter shows the
                // detail part without a tap.
                dataBeanC.setChildBean(dataBeanC);
                dataBeanC.setExpand(true);
                dataBeanListCaveat.add(dataBeanC);
            }
        } else {
            ll_body_caveat.setVisibility(View.GONE);
            mCaveatRecyclerView.setVisibility(View.GONE);
            LogEcg.i("caveatParentLeft =" + caveatParentLeft);
        }
        // Called on both paths, so an empty list still gets a new adapter and the old rows
        // disappear.
        setData();
    }

    private void setData() {
        // A new layout manager and adapter are created on every call instead of the existing
        // adapter being updated.
        mCaveatRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCaveatAdapter = new EcgRecyclerAdapter(this, dataBeanListCaveat);
        mCaveatRecyclerView.setAdapter(mCaveatAdapter);

        // The adapter asks the activity to scroll; the request is forwarded to the RecyclerView by
        // position.
        mCaveatAdapter.setOnScrollListener(new EcgRecyclerAdapter.OnScrollListener() {
            @Override
            public void scrollTo(int pos) {
                mCaveatRecyclerView.scrollToPosition(pos);
            }
        });
    }


    /**
     * Looks up a single record by its calendarTime key; updateLabelUi and onResume depend on this
     * lookup.
     */
    private EcgInfo getBodyTestInfo(String calendarTime) {
        UTESQLOperate mUTESQLOperate = UTESQLOperate.getInstance(mContext);
        return mUTESQLOperate.queryEcgInfo(calendarTime);
    }

    private EcgInfo getEcgInfo() {
        UTESQLOperate mUTESQLOperate = UTESQLOperate.getInstance(mContext);
        // Records are queried in " ASC" order and the last element is returned as the newest. The
        // result is null when the list is null or empty.
        List<EcgInfo> mEcgInfoList = mUTESQLOperate.queryEcgAll(" ASC");
        if (mEcgInfoList != null && mEcgInfoList.size() > 0) {
            return mEcgInfoList.get(mEcgInfoList.size() - 1);
        }

        return null;
    }

    /**
     * Besides returning its input, this method writes the header views, calendarTime and
     * ecgLabelJson as side effects. The type argument only controls whether calendarTimeFirst is
     * updated. On a null record it changes nothing and returns null.
     */
    private EcgInfo getBodyIndexValue(int type, EcgInfo mEcgInfo) {
        if (mEcgInfo != null) {
            //数据存在 更新首次时间
            calendarTime = mEcgInfo.getCalendarTime();
            if (type == 1) {
                calendarTimeFirst = calendarTime;
            }
            //数据存在 更新界面
            String dateCalendarStr = mEcgInfo.getCalendar();
            int time = mEcgInfo.getStartTime();

            // Joins the display form of the calendar string with the start time formatted by
            // TimeFormatUtils in the device's 12- or 24-hour style.
            tv_calendar_time.setText(CalendarUtil.calendarToCalendarWeekDisplay(mContext, dateCalendarStr) + " " + TimeFormatUtils.getInstance().minuteToTimeString(time, CalendarUtil.is24HourFormat(mContext)));

            String time1 = StringUtil.getInstance().getStringResources(R.string.bracelet_interface_heart_rate) + " " + mEcgInfo.getEcgAverageRate() + " " + StringUtil.getInstance().getStringResources(R.string.ECG_HR_Unit_BeatsPerMinute);
            ecg_rate_value.setText(time1);
            // A whichPerson value of 1 shows the "other person" text; any other value shows the
            // "me" text.
            if (mEcgInfo.getWhichPerson() == 1) {
                ecg_who.setText(StringUtil.getInstance().getStringResources(R.string.ECG_Person_Other));
            } else {
                ecg_who.setText(StringUtil.getInstance().getStringResources(R.string.ECG_Person_Me));
            }

            ecgLabelJson = mEcgInfo.getEcgLabel();
            return mEcgInfo;
        }
        return null;
    }

    /**
     * Fills the parallel per-row arrays that initData reads, then gives the waveform data to
     * ecg_view. A null record leaves all arrays and the waveform as they were.
     */
    private void dataGrouping(EcgInfo mEcgInfo) {
        if (mEcgInfo != null) {
            int ecgHRV, ecgStrength, ecgRiskLevel, ecgFatigueIndex;
            ecgHRV = mEcgInfo.getEcgHRV();
            ecgStrength = mEcgInfo.getEcgStrength();
            ecgRiskLevel = mEcgInfo.getEcgRiskLevel();
            ecgFatigueIndex = mEcgInfo.getEcgFatigueIndex();

            // Row i takes indexValue[i]: row 0 is HRV, 1 strength, 2 risk level, 3 fatigue index.
            int indexValue[] = {ecgHRV, ecgStrength, ecgRiskLevel, ecgFatigueIndex};
            caveatParentLeft = new String[defaultTypeCount];
            caveatParentRight = new float[defaultTypeCount];
            caveatChildLeft = new String[defaultTypeCount];
            caveatChildRight = new String[defaultTypeCount];
            caveatChildType = new int[defaultTypeCount];
            caveatDressStatus = new int[defaultTypeCount];
            caveatSectionCount = new int[defaultTypeCount];
            caveatIntervalList = new ArrayList<>();
            caveatDegreeNameList = new ArrayList<>();
            // indexGet rises by one per iteration together with i, so both always hold the same
            // value.
            int indexGet = 0;
            for (int i = 0; i < defaultTypeCount; i++) {
                caveatParentLeft[indexGet] = nameArray[i];
                caveatParentRight[indexGet] = indexValue[i];
                caveatChildLeft[indexGet] = ChildLeft[i];
                caveatChildType[indexGet] = i;
                //更新数据
                caveatInterval = EcgUtil.getInstance().calculatePaddingInterval(i, mEcgInfo);
                caveatIntervalList.add(caveatInterval);
                // The status array is recomputed from all intervals collected so far and replaces
                // caveatDressStatus on each pass. The switch below reads caveatDressStatus[i], so
                // the returned array must have more than i entries.
                caveatDressStatus = EcgUtil.getInstance().calculatePaddingStatus(caveatIntervalList, mEcgInfo);
                // Rows 0 to 3 all change this to 4; only a row outside the switch keeps the
                // default of 3.
                int sectionCount = 3;
                // Statuses 1 to 4 pick the matching description string for the row type; any other
                // status leaves caveatChildRight for that row unset. For example, an HRV status of
                // 2 gives the middle-level HRV description with four sections.
                switch (i) {
                    case 0:
                        caveatDegreeName = StringUtil.getInstance().getStringArray(R.array.Ecg_degress_array);
                        switch (caveatDressStatus[i]) {
                            case 1:
                                caveatChildRight[indexGet] = StringUtil.getInstance().getStringResources(R.string.HRV_Level_Low_Des);
                                break;
                            case 2:
                                caveatChildRight[indexGet] = StringUtil.getInstance().getStringResources(R.string.HRV_Level_Middle_Des);
                                break;
                            case 3:
                                caveatChildRight[indexGet] = StringUtil.getInstance().getStringResources(R.string.HRV_Level_High_Des);
                                break;
                            case 4:
                                caveatChildRight[indexGet] = StringUtil.getInstance().getStringResources(R.string.HRV_Level_Abnormal_Des);
                                break;
                        }
                        sectionCount = 4;
                        break;
                    case 1:
                        caveatDegreeName = StringUtil.getInstance().getStringArray(R.array.Ecg_degress_array);
                        switch (caveatDressStatus[i]) {
                            case 1:
                                caveatChildRight[indexGet] = StringUtil.getInstance().getStringResources(R.string.ecg_Report_type_2_comment_1);
                                break;
                            case 2:
                                caveatChildRight[indexGet] = StringUtil.getInstance().getStringResources(R.string.ecg_Report_type_2_comment_2);
                                break;
                            case 3:
                                caveatChildRight[indexGet] = StringUtil.getInstance().getStringResources(R.string.ecg_Report_type_2_comment_3);
                                break;
                            case 4:
                                caveatChildRight[indexGet] = StringUtil.getInstance().getStringResources(R.string.ecg_Report_type_2_comment_4);
                                break;
                        }
                        sectionCount = 4;
                        break;
                    case 2:
                        caveatDegreeName = StringUtil.getInstance().getStringArray(R.array.Ecg_degress_array);
                        switch (caveatDressStatus[i]) {
                            case 1:
                                caveatChildRight[indexGet] = StringUtil.getInstance().getStringResources(R.string.ecg_Report_type_3_comment_1);
                                break;
                            case 2:
                                caveatChildRight[indexGet] = StringUtil.getInstance().getStringResources(R.string.ecg_Report_type_3_comment_2);
                                break;
                            case 3:
                                caveatChildRight[indexGet] = StringUtil.getInstance().getStringResources(R.string.ecg_Report_type_3_comment_3);
                                break;
                            case 4:
                                caveatChildRight[indexGet] = StringUtil.getInstance().getStringResources(R.string.ecg_Report_type_3_comment_4);
                                break;
                        }
                        sectionCount = 4;
                        break;
                    case 3:
                        caveatDegreeName = StringUtil.getInstance().getStringArray(R.array.Ecg_degress_array);
                        switch (caveatDressStatus[i]) {
                            case 1:
                                caveatChildRight[indexGet] = StringUtil.getInstance().getStringResources(R.string.ecg_Report_type_4_comment_1);
                                break;
                            case 2:
                                caveatChildRight[indexGet] = StringUtil.getInstance().getStringResources(R.string.ecg_Report_type_3_comment_2);
                                break;
                            case 3:
                                caveatChildRight[indexGet] = StringUtil.getInstance().getStringResources(R.string.ecg_Report_type_3_comment_3);
                                break;
                            case 4:
                                caveatChildRight[indexGet] = StringUtil.getInstance().getStringResources(R.string.ecg_Report_type_3_comment_4);
                                break;
                        }
                        sectionCount = 4;
                        break;
                }
                caveatSectionCount[indexGet] = sectionCount;
                caveatDegreeNameList.add(caveatDegreeName);
                indexGet += 1;
            }
            String ecgRealData = mEcgInfo.getRealEcgValueArray();
            // The stored waveform string is converted by EcgUtil into a list for the chart.
            ecg_view.setData(EcgUtil.getInstance().stringToArrayList(ecgRealData));
        }
    }


    private void showEcgInformationConfirmDialog() {
        // The personal tip is shown while the confirmation dialog is open; the confirm, check and
        // dismiss handlers hide it again.
        Body_personal_tip.setVisibility(View.VISIBLE);
        informationConfirmBuilder = new EcgInformationConfirmDialog.Builder(this);
        informationConfirmBuilder.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                try {
                    // Sleeps 300 ms on the calling thread after dismissing the dialog, before
                    // hiding the tip and starting the test screen.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                Body_personal_tip.setVisibility(View.GONE);
                // If the no-longer-remind preference was never written, confirming stores true.
                // Because start_test checks both that the key exists and that it is true, later
                // taps go straight to the test screen.
                boolean noRemind = SPUtil.getInstance().containsEcgConfirmNoLongerRemind();
                if (!noRemind) {
                    LogEcg.i("noRemind 没点击过CheckBox 进入测试界面");
                    SPUtil.getInstance().setEcgConfirmNoLongerRemind(true);
                }
                Intent intent = new Intent(EcgReportActivity.this, EcgTestingActivity.class);
                startActivity(intent);
            }
        });
        informationConfirmBuilder.setgenderButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A gender toggle marks the data as changed both in the shared EcgUtil flag and in
                // this activity.
                informationConfirmBuilder.changeGender();
                EcgUtil.isEcgInfoChange = true;
                isDataChange = true;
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
                // After changeRemind, the tip visibility follows the stored preference: visible
                // when it reads true, hidden when false.
                informationConfirmBuilder.changeRemind();
                boolean noRemind = SPUtil.getInstance().getEcgConfirmNoLongerRemind();
                LogEcg.i("noRemind =" + noRemind);
                if (noRemind) {
                    LogEcg.i("noRemind 文字显示");
                    Body_personal_tip.setVisibility(View.VISIBLE);
                } else {
                    LogEcg.i("noRemind 文字消失 ");
                    Body_personal_tip.setVisibility(View.GONE);
                }
            }
        });
        informationConfirmBuilder.setGalsKongButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // This button opens the same age wheel as the age button.
                showBodyInformationSelectDialog(AGE_STATUS);
            }
        });
        if (informationConfirmBuilder != null) {
            // Makes this activity receive onDialogDismiss and onDialogCancel from the confirmation
            // dialog.
            informationConfirmBuilder.setOnBodyInfoDialogListener(this);
        }
        informationConfirmBuilder.create().show();
    }

    private void showBodyInformationSelectDialog(int styleIndex) {
        BodyInformationSelectDialog.Builder builder = new BodyInformationSelectDialog.Builder(this);
        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The stored profile values are read before saveData and again after it, so any
                // edit can be detected. For example, a weight change from 60.0 to 61.5 sets both
                // change flags. If nothing changed and the shared flag was false, both flags are
                // cleared. A flag already set by a gender toggle stays set.
                float weight = SPUtil.getInstance().getPersonageWeight();
                int height = SPUtil.getInstance().getPersonageHeight();
                int age = SPUtil.getInstance().getPersonageAge();
                builder.saveData();
                float newWeight = SPUtil.getInstance().getPersonageWeight();
                int newHeight = SPUtil.getInstance().getPersonageHeight();
                int newAge = SPUtil.getInstance().getPersonageAge();
                if (EcgUtil.isEcgInfoChange || newAge != age || newHeight != height || newWeight != weight) {
                    EcgUtil.isEcgInfoChange = true;
                    isDataChange = true;
                } else {
                    EcgUtil.isEcgInfoChange = false;
                    isDataChange = false;
                }
                if (informationConfirmBuilder != null) {
                    // Redraws the open confirmation dialog so it shows the newly saved values.
                    informationConfirmBuilder.initUI();
                }
                dialog.dismiss();
            }
        });
        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
        // The wheel is set up after the dialog is shown, with styleIndex choosing age, height or
        // weight.
        builder.initWheelWiew(styleIndex);
    }

    @Override
    public void onDialogDismiss() {
        // Skipped while the activity is finishing; otherwise the tip is hidden when the
        // confirmation dialog closes.
        if (!this.isFinishing()) {
            if (Body_personal_tip != null) {
                Body_personal_tip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDialogCancel() {
        if (!this.isFinishing()) {
            if (Body_personal_tip != null) {
                Body_personal_tip.setVisibility(View.GONE);
            }
            // Runs only after a profile change, and clears the flag so the next cancel does not
            // repeat this step.
            if (isDataChange) {
                if (GlobalVariable.SYNC_CLICK_ENABLE) {
                    float weight = SPUtil.getInstance().getPersonageWeight();
                    TempratureUtils.getInstance().roundingToFloat(1, weight);
                    SPUtil.getInstance().getPersonageHeight();
                    SPUtil.getInstance().getPersonageAge();
                    SPUtil.getInstance().getPersonageGender();
                }
                isDataChange = false;
            }
        }
    }

    private void showEcgLabelDialog() {
        EcgLabelDialog.Builder builder = new EcgLabelDialog.Builder(this);

        builder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int viewId = view.getId();
                switch (viewId) {
                    case R.id.cancel:
                        LogEcg.i("cancel");
                        builder.dismissDialog();
                        break;
                    case R.id.confirm:
                        LogEcg.i("confirm");
                        builder.dismissDialog();
                        // The checkbox states are turned into label JSON, written to the record
                        // keyed by calendarTime and kept in ecgLabelJson for the next time the
                        // dialog opens; the button is then refreshed from the database.
                        ecgLabelJson = EcgUtil.getInstance().creatLabelJson(builder.getCheckBoxStatus());
                        UTESQLOperate.getInstance(mContext).changeEcgLabel(calendarTime, ecgLabelJson);
                        //更新标签界面
                        updateLabelUi();
                        break;
                }
            }
        });

        builder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checkbox changes are only logged; the states are read from the builder when
                // confirm is pressed.
                LogEcg.i("buttonView.getId():" + compoundButton.getId() + ",isChecked =" + b + ",Text =" + compoundButton.getText());
            }
        });
        builder.create().show();

        LogEcg.i("showEcgLabelDialog ecgLabelJson =" + ecgLabelJson);
        // Runs after show and pre-checks the boxes from the cached label JSON, so the dialog opens
        // with the labels saved before.
        builder.initCheckBoxStatus(EcgUtil.getInstance().analysisLabelJson(ecgLabelJson));

    }

    /**
     * Reads the label from the database, not from ecgLabelJson, so the button matches what is
     * stored. With no record, label stays null and the add prompt is shown.
     */
    private void updateLabelUi() {
        EcgInfo mEcgInfo = getBodyTestInfo(calendarTime);
        String label = null;
        if (mEcgInfo != null) {
            label = mEcgUtil.jsonToString(mEcgInfo.getEcgLabel(), StringUtil.getInstance().getStringArray(R.array.Ecg_Label_String_Array));
        }
        if (!TextUtils.isEmpty(label)) {
            // Drops one trailing separator, for example "A/B/" becomes "A/B".
            if (label.substring(label.length() - 1).equals("/")) {
                label = label.substring(0, label.length() - 1);
            }
        }
        // An empty label shows the add prompt in black; a non-empty label shows the label text in
        // gray.
        if (TextUtils.isEmpty(label)) {
            Add_label.setText(StringUtil.getInstance().getStringResources(R.string.ECG_Tag_Add));
            Add_label.setTextColor(getResources().getColor(R.color.text_black));
        } else {
            Add_label.setText(label);
            Add_label.setTextColor(getResources().getColor(R.color.text_gray));
        }
    }

    /**
     * Runs the JudgeHasEcgAnalyze check off the main thread and sets the analysis button's
     * visibility from its result.
     */
    private class asyncTaskini extends AsyncTask<Integer, Integer, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Integer... integers) {
            return JudgeHasEcgAnalyze.getInstance(mContext).judge();
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // The button is shown only when the check returns 1 and at least one ECG record is
            // stored; getEcgInfo runs its database query here on the main thread.
            if (result == 1) {
                if (getEcgInfo() != null) {
                    bt_ecg_analysis.setVisibility(View.VISIBLE);
                } else {
                    bt_ecg_analysis.setVisibility(View.GONE);
                }
            } else {
                bt_ecg_analysis.setVisibility(View.GONE);
            }
        }
    }
}

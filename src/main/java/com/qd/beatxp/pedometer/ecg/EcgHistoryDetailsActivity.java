/*
 * Shows one stored ECG record as a report screen. onCreate looks the record up in the local
 * database by the "calendarTime" intent extra and writes its time, heart rate, subject and labels
 * into the header views. It then turns the record's indexes into BodyDataBean rows for an
 * EcgRecyclerAdapter card and feeds its raw samples to the ECGView. The caveat* arrays are shared
 * state: dataGrouping fills them and initData reads them, so they must be built in that order.
 * Clicks open the waveform or analysis screens for the same calendarTime, share the scroll view,
 * or open a label dialog whose result is saved to the database and redrawn by updateLabelUi.
 */
package com.qd.beatxp.pedometer.ecg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qd.beatxp.pedometer.BaseActivity;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.bodyfat.model.BodyDataBean;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.log.LogEcg;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.CustomShareUtils;
import com.yc.pedometer.utils.NetworkUtils;
import com.yc.pedometer.utils.ShowAlphaDialog;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils2.TimeFormatUtils;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class EcgHistoryDetailsActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = getClass().getSimpleName();
    private RecyclerView mCaveatRecyclerView;
    private LinearLayout ll_body_caveat;
    private Context mContext;
    private String[] caveatParentLeft;
    /**
     * dataGrouping replaces this initial content with an array of defaultTypeCount entries that
     * hold the record's index values; without a record initData never reads it.
     */
    private float[] caveatParentRight = {0.323f, 0.423f, 0.523f, 1230.323f, 0.5f};
    private String[] caveatChildLeft;
    private String[] caveatChildRight;
    private int[] caveatChildType;
    private EcgRecyclerAdapter mCaveatAdapter;
    private List<BodyDataBean> dataBeanListCaveat;
    private BodyDataBean dataBeanC;

    /**
     * Raw list of one float[] interval set per report row, kept in row order; initData casts each
     * entry back to float[].
     */
    private ArrayList caveatIntervalList = new ArrayList();
    private float[] caveatInterval;
    /**
     * EcgUtil.calculatePaddingStatus replaces this whole array on every loop pass in dataGrouping;
     * values 1 to 4 select a row's description text.
     */
    private int[] caveatDressStatus;
    /**
     * Raw list of one String[] degree-name set per report row, kept aligned with
     * caveatIntervalList.
     */
    private List caveatDegreeNameList = new ArrayList();
    private String[] caveatDegreeName;
    private int[] caveatSectionCount;
    private EcgUtil mEcgUtil;

    private NestedScrollView mNestedScrollView;
    /**
     * Key of the record shown. It starts empty, is set from the intent extra, then
     * getBodyIndexValue overwrites it with the record's own value. It is the key for label updates
     * and for the screens opened from here.
     */
    private String calendarTime = "";
    private TextView tv_calendar_time,ecg_who,ecg_rate_value,ecg_test_time;

    private ECGView ecg_view;
    private LinearLayout ll_see_detail;

    private Button bt_ecg_analysis;
    private Button Add_label;
    private String[] nameArray,ChildLeft;
    /**
     * Number of report rows built. dataGrouping skips every type index at or above it, so with 1
     * only type 0 (HRV) produces a row.
     */
    private int defaultTypeCount=1;
    /**
     * Label JSON of the record, read in getBodyIndexValue and replaced when the label dialog is
     * confirmed; the dialog's check boxes are restored from it.
     */
    private String ecgLabelJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg_history_details);
        mContext = getApplicationContext();

        LogEcg.i("EcgDetailsActivity onCreate calendarTime =" + calendarTime);
        calendarTime = getIntent().getStringExtra("calendarTime");
        mEcgUtil = EcgUtil.getInstance();
        // Report type names, looked up by type number in dataGrouping.
        nameArray=StringUtil.getInstance().getStringArray(R.array.Ecg_type_name_Array);
        // Filled here; dataGrouping overwrites it when a record exists. Without one the child
        // arrays stay null, so initData hides the card.
        caveatParentLeft=StringUtil.getInstance().getStringArray(R.array.Ecg_type_name_Array);
        // Per-type comments for the left side of each row's child line, looked up by the same type
        // number as nameArray.
        ChildLeft=StringUtil.getInstance().getStringArray(R.array.Ecg_index_comment);
        initView();
        // Order matters: initView must run first because getBodyIndexValue writes into the text
        // views, and dataGrouping must run before initData, which reads the arrays it fills. If no
        // record is found the child arrays stay null and initData hides the card.
        EcgInfo ecgInfo = getBodyIndexValue(getBodyTestInfo(calendarTime));
        dataGrouping(ecgInfo);
        initData();

    }

    /**
     * Binds the title bar, header text views, waveform view and list, and routes every click
     * target to onClick. It must run before any method that writes into these views.
     */
    private void initView() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(StringUtil.getInstance().getStringResources(R.string.ECG_Report));

        ImageView ig_back = (ImageView) findViewById(R.id.back);
        ig_back.setOnClickListener(this);

        ImageView iv_share = (ImageView) findViewById(R.id.settings);
        iv_share.setImageResource(R.drawable.share_selector);
        iv_share.setOnClickListener(this);

        Add_label = findViewById(R.id.Add_label);
        Add_label.setOnClickListener(this);

        tv_calendar_time = (TextView) findViewById(R.id.tv_calendar_time);
        mCaveatRecyclerView = (RecyclerView) findViewById(R.id.caveat_recycle_view);
        // Nested scrolling is off so the list moves with the outer NestedScrollView, which is also
        // the view the share button hands to CustomShareUtils.
        mCaveatRecyclerView.setNestedScrollingEnabled(false);
        ll_body_caveat = (LinearLayout) findViewById(R.id.ll_body_caveat);

        mNestedScrollView = (NestedScrollView) findViewById(R.id.mNestedScrollView);

        ecg_view=findViewById(R.id.ecg_view);
        ecg_view.setOnClickListener(this);
        ecg_who=findViewById(R.id.ecg_who);
        ecg_rate_value=findViewById(R.id.ecg_rate_value);
        ecg_test_time=findViewById(R.id.ecg_test_time);
        ll_see_detail=findViewById(R.id.ll_see_detail);
        ll_see_detail.setOnClickListener(this);

        bt_ecg_analysis=findViewById(R.id.bt_ecg_analysis);
        bt_ecg_analysis.setOnClickListener(this);

        // Whether the analysis button shows depends on any ECG record being stored at all, not on
        // the record displayed here.
        if (getEcgInfo() == null) {
            bt_ecg_analysis.setVisibility(View.GONE);
        } else {
            bt_ecg_analysis.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);  //must store the new intent unless getIntent() will return the old one
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:  //返回键的id
                this.finish();
                break;
            case R.id.Add_label:
                showEcgLabelDialog();
                break;
            case R.id.settings:
                // Share and analysis both require a network; without one, ShowAlphaDialog type 2
                // is shown instead.
                if (!NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
                    ShowAlphaDialog.show(2, this);
                } else {
                    CustomShareUtils.getInstance(this).shareApk(mNestedScrollView);
                }
                break;
            // Tapping the waveform or the detail link opens EcgDetailActivity for the same
            // calendarTime. The global ECG_FROM_ONCLICK flag is set to true before the start.
            case R.id.ecg_view:
            case R.id.ll_see_detail:
                GlobalVariable.ECG_FROM_ONCLICK = true;
                Intent intent = new Intent(this, EcgDetailActivity.class);
                intent.putExtra("calendarTime", calendarTime);
                startActivity(intent);
                break;
            case R.id.bt_ecg_analysis:
                if (!NetworkUtils.getInstance(mContext).isNetworkAvailable()) {
                    ShowAlphaDialog.show(2, this);
                } else {
                    Intent intent2 = new Intent(mContext, EcgAnalysisActivity.class);
                    intent2.putExtra("calendarTime", calendarTime);
                    startActivity(intent2);
                }
                break;
        }
    }

    /**
     * Builds one expanded BodyDataBean per report row from the parallel arrays filled by
     * dataGrouping; each bean is set as its own child. The null check on the arrays is what tells
     * whether a record was found. setData runs in both branches, so the adapter is always
     * attached, with an empty list when there is no record.
     */
    private void initData() {
        dataBeanListCaveat = new ArrayList<>();
        if (caveatParentLeft != null && caveatChildLeft != null) {
            for (int position = 0; position < defaultTypeCount; position++) {
                LogEcg.i("caveatParentLeft[" + position + "] =" + caveatParentLeft[position] + ",caveatParentRight["
                        + position + "] =" + caveatParentRight[position] + ",caveatChildLeft[" + position + "] ="
                        + caveatChildLeft[position] + ",caveatChildRight[" + position + "] =" + caveatChildRight[position]);
                dataBeanC = new BodyDataBean();
                dataBeanC.setID(position + "");
                dataBeanC.setType(0);
                dataBeanC.setParentLeftTxt(caveatParentLeft[position]);
                dataBeanC.setParentRightTxt(caveatParentRight[position]);
                dataBeanC.setChildLeftTxt(caveatChildLeft[position]);
                dataBeanC.setChildRightTxt(caveatChildRight[position] + "");
                dataBeanC.setCompositionType(caveatChildType[position]);
                dataBeanC.setDressStatus(caveatDressStatus[position]);
                // These casts undo the raw lists. Entry order matches the row index because
                // dataGrouping appends exactly one entry per kept type.
                dataBeanC.setInterval((float[]) caveatIntervalList.get(position));
                dataBeanC.setDegreeName((String[]) caveatDegreeNameList.get(position));
                dataBeanC.setSectionCount(caveatSectionCount[position]);
                dataBeanC.setChildBean(dataBeanC);
                dataBeanC.setExpand(true);
                dataBeanListCaveat.add(dataBeanC);
            }
        } else {
            ll_body_caveat.setVisibility(View.GONE);
            mCaveatRecyclerView.setVisibility(View.GONE);
            LogEcg.i("caveatParentLeft =" + caveatParentLeft);
        }
        setData();
    }

    private void setData() {
        mCaveatRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCaveatAdapter = new EcgRecyclerAdapter(this, dataBeanListCaveat);
        mCaveatRecyclerView.setAdapter(mCaveatAdapter);
        // The adapter requests scrolling through this callback, which moves the list to the given
        // row.
        mCaveatAdapter.setOnScrollListener(new EcgRecyclerAdapter.OnScrollListener() {
            @Override
            public void scrollTo(int position) {
                mCaveatRecyclerView.scrollToPosition(position);
            }
        });
    }

    /**
     * Reads the stored record keyed by calendarTime. Callers treat a null result as no record.
     */
    private EcgInfo getBodyTestInfo(String calendarTime) {
        UTESQLOperate mUteSqLiteOperate = UTESQLOperate.getInstance(mContext);
        return mUteSqLiteOperate.queryEcgInfo(calendarTime);
    }

    /**
     * Returns the last element of the list queried with " ASC", or null when that list is null or
     * empty.
     */
    private EcgInfo getEcgInfo() {
        UTESQLOperate mUteSqLiteOperate = UTESQLOperate.getInstance(mContext);
        List<EcgInfo> ecgList = mUteSqLiteOperate.queryEcgAll(" ASC");
        if (ecgList != null && ecgList.size() > 0) {
            return ecgList.get(ecgList.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * Fills the header from the record: the date with weekday plus the start time, formatted per
     * the 12/24-hour setting; the average rate with its unit; and Me or Other from getWhichPerson,
     * where 1 means Other. It returns its argument unchanged so onCreate can chain it into
     * dataGrouping; null passes through with no view changes.
     */
    private EcgInfo getBodyIndexValue(EcgInfo ecgInfo) {
        if (ecgInfo != null) {
            // Replaces the intent's key with the record's own; updateLabelUi below reads this
            // field.
            calendarTime = ecgInfo.getCalendarTime();
            String calendar = ecgInfo.getCalendar();
            int startTime = ecgInfo.getStartTime();
            String displayTime = CalendarUtil.calendarToCalendarWeekDisplay(mContext, calendar) + " " +
                    TimeFormatUtils.getInstance().minuteToTimeString(startTime,CalendarUtil.is24HourFormat(mContext));
            tv_calendar_time.setText(displayTime);

            String rateValue = StringUtil.getInstance().getStringResources(R.string.bracelet_interface_heart_rate) + " " +
                    ecgInfo.getEcgAverageRate() + " " + StringUtil.getInstance().getStringResources(R.string.ECG_HR_Unit_BeatsPerMinute);
            ecg_rate_value.setText(rateValue);

            if(ecgInfo.getWhichPerson() == 1){
                ecg_who.setText(StringUtil.getInstance().getStringResources(R.string.ECG_Person_Other));
            }else {
                ecg_who.setText(StringUtil.getInstance().getStringResources(R.string.ECG_Person_Me));
            }
            ecgLabelJson = ecgInfo.getEcgLabel();

            // updateLabelUi queries the record again by calendarTime instead of reusing this
            // object.
            updateLabelUi();
        }
        return ecgInfo;
    }

    /**
     * Turns the record's four index values into the parallel per-row arrays read by initData, and
     * hands the raw sample string to the waveform view. Each array is recreated with
     * defaultTypeCount slots. Types are walked in order 0 to 3, and childIndex counts only the
     * kept ones. Example: with defaultTypeCount 1, type 0 fills slot 0 with nameArray[0], the HRV
     * value and ChildLeft[0]; types 1 to 3 are skipped, leaving one row.
     */
    private void dataGrouping(EcgInfo ecgInfo) {
        if (ecgInfo != null) {
            int targetHRV = ecgInfo.getEcgHRV();
            int targetStrength = ecgInfo.getEcgStrength();
            int targetRiskLevel = ecgInfo.getEcgRiskLevel();
            int targetHRVLevel = ecgInfo.getEcgFatigueIndex();

            int[] caveatChildTypeE = new int[]{0, 1, 2, 3};
            // Indexed by type number: 0 HRV, 1 strength, 2 risk level, 3 fatigue index.
            int[] valueArray = new int[]{targetHRV,targetStrength,targetRiskLevel,targetHRVLevel};

            caveatParentLeft = new String[defaultTypeCount];
            caveatParentRight = new float[defaultTypeCount];
            caveatChildLeft = new String[defaultTypeCount];
            caveatChildRight = new String[defaultTypeCount];
            caveatChildType = new int[defaultTypeCount];
            caveatDressStatus = new int[defaultTypeCount];
            caveatSectionCount = new int[defaultTypeCount];
            caveatIntervalList = new ArrayList();
            caveatDegreeNameList = new ArrayList();

            int childIndex = 0;
            for (int typeIndex : caveatChildTypeE) {
                if(typeIndex>=defaultTypeCount) {
                    continue;
                }
                caveatParentLeft[childIndex] = nameArray[typeIndex];
                caveatParentRight[childIndex] = valueArray[typeIndex];
                caveatChildLeft[childIndex] = ChildLeft[typeIndex];
                caveatChildType[childIndex] = typeIndex;

                // Each kept type appends its intervals, then the status array is recomputed from
                // all intervals gathered so far.
                caveatInterval = EcgUtil.getInstance().calculatePaddingInterval(typeIndex,ecgInfo);
                caveatIntervalList.add(caveatInterval);
                caveatDressStatus = EcgUtil.getInstance().calculatePaddingStatus(caveatIntervalList,ecgInfo);

                switch(typeIndex){
                    // default shares the case 0 branch, so a type number outside 0 to 3 would get
                    // the HRV texts.
                    default:
                    case 0: {
                        //HRV
                        caveatDegreeName = StringUtil.getInstance().getStringArray(R.array.Ecg_degress_array);
                        caveatSectionCount[childIndex] = 4;
                        // Status 1 to 4 selects the low, middle, high or abnormal description; any
                        // other value leaves this slot unset.
                        switch (caveatDressStatus[typeIndex]) {
                            case 1:
                                caveatChildRight[childIndex] = StringUtil.getInstance().getStringResources(R.string.HRV_Level_Low_Des);
                                break;
                            case 2:
                                caveatChildRight[childIndex] = StringUtil.getInstance().getStringResources(R.string.HRV_Level_Middle_Des);
                                break;
                            case 3:
                                caveatChildRight[childIndex] = StringUtil.getInstance().getStringResources(R.string.HRV_Level_High_Des);
                                break;
                            case 4:
                                caveatChildRight[childIndex] = StringUtil.getInstance().getStringResources(R.string.HRV_Level_Abnormal_Des);
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                    case 1: {
                        //压力：Strength
                        caveatDegreeName = StringUtil.getInstance().getStringArray(R.array.Ecg_degress_array);
                        caveatSectionCount[childIndex] = 4;
                        switch (caveatDressStatus[typeIndex]) {
                            case 1:
                                caveatChildRight[childIndex] = StringUtil.getInstance().getStringResources(R.string.ecg_Report_type_2_comment_1);
                                break;
                            case 2:
                                caveatChildRight[childIndex] = StringUtil.getInstance().getStringResources(R.string.ecg_Report_type_2_comment_2);
                                break;
                            case 3:
                                caveatChildRight[childIndex] = StringUtil.getInstance().getStringResources(R.string.ecg_Report_type_2_comment_3);
                                break;
                            case 4:
                                caveatChildRight[childIndex] = StringUtil.getInstance().getStringResources(R.string.ecg_Report_type_2_comment_4);
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                    case 2: {
                        //心率风险 RiskLevel
                        caveatDegreeName = StringUtil.getInstance().getStringArray(R.array.Ecg_degress_array);
                        caveatSectionCount[childIndex] = 4;
                        switch (caveatDressStatus[typeIndex]) {
                            case 1:
                                caveatChildRight[childIndex] = StringUtil.getInstance().getStringResources(R.string.ecg_Report_type_3_comment_1);
                                break;
                            case 2:
                                caveatChildRight[childIndex] = StringUtil.getInstance().getStringResources(R.string.ecg_Report_type_3_comment_2);
                                break;
                            case 3:
                                caveatChildRight[childIndex] = StringUtil.getInstance().getStringResources(R.string.ecg_Report_type_3_comment_3);
                                break;
                            case 4:
                                caveatChildRight[childIndex] = StringUtil.getInstance().getStringResources(R.string.ecg_Report_type_3_comment_4);
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                    case 3: {
                        //心律疲劳指数
                        caveatDegreeName = StringUtil.getInstance().getStringArray(R.array.Ecg_degress_array);
                        caveatSectionCount[childIndex] = 4;
                        switch (caveatDressStatus[typeIndex]) {
                            case 1:
                                caveatChildRight[childIndex] = StringUtil.getInstance().getStringResources(R.string.ecg_Report_type_4_comment_1);
                                break;
                            case 2:
                                caveatChildRight[childIndex] = StringUtil.getInstance().getStringResources(R.string.ecg_Report_type_3_comment_2);
                                break;
                            case 3:
                                caveatChildRight[childIndex] = StringUtil.getInstance().getStringResources(R.string.ecg_Report_type_3_comment_3);
                                break;
                            case 4:
                                caveatChildRight[childIndex] = StringUtil.getInstance().getStringResources(R.string.ecg_Report_type_3_comment_4);
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                }
                // Appended after the switch, once per kept type, so the degree-name list stays
                // aligned with the row index.
                caveatDegreeNameList.add(caveatDegreeName);
                childIndex++;
            }
            // The waveform is drawn from the record's sample string, which EcgUtil converts to a
            // list.
            String ecgValueArray = ecgInfo.getRealEcgValueArray();

            ecg_view.setData(mEcgUtil.stringToArrayList(ecgValueArray));
        }
    }
    //弹出显示Label
    private void showEcgLabelDialog() {
        // Opens the label dialog with its check boxes restored from ecgLabelJson. Confirm turns
        // the boxes into a new label JSON, stores it for calendarTime and refreshes the label
        // button. Cancel only closes the dialog.
        EcgLabelDialog.Builder builder = new EcgLabelDialog.Builder(this);
        builder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel:
                        //取消
                        LogEcg.i("cancel");
                        builder.dismissDialog();
                        break;
                    case R.id.confirm:
                        //确认
                        LogEcg.i("confirm");
                        builder.dismissDialog();
                        // Both the field and the database receive the new JSON, so reopening the
                        // dialog shows the saved choice.
                        ecgLabelJson = EcgUtil.getInstance().creatLabelJson(builder.getCheckBoxStatus());
                        UTESQLOperate.getInstance(mContext).changeEcgLabel(calendarTime,ecgLabelJson);
                        updateLabelUi();
                        break;
                }
            }
        });
        // Check changes are only logged; nothing is stored until confirm.
        builder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogEcg.i("buttonView.getId():" + buttonView.getId() + ",isChecked =" + isChecked + ",Text =" + buttonView.getText());
            }
        });
        builder.create().show();
        LogEcg.i("showEcgLabelDialog ecgLabelJson =" + ecgLabelJson);
        // Check box state is applied after create() and show(), from the label JSON parsed by
        // EcgUtil.
        builder.initCheckBoxStatus(EcgUtil.getInstance().analysisLabelJson(ecgLabelJson));
    }

    /**
     * Shows the record's labels on the Add_label button. The labels are read fresh from the
     * database and joined by EcgUtil.jsonToString against the label names array. Example: "A/B/"
     * loses its final slash and shows as "A/B" in gray; null or empty text shows the add-tag
     * prompt in black.
     */
    private void updateLabelUi() {
        EcgInfo ecgInfo =  getBodyTestInfo(calendarTime);
        String labels = null;
        if (ecgInfo != null) {
            String ecgLabel = ecgInfo.getEcgLabel();
            String[] labelArray = StringUtil.getInstance().getStringArray(R.array.Ecg_Label_String_Array);
            labels = mEcgUtil.jsonToString(ecgLabel,labelArray);
        }
        //删除最后的/
        if(!TextUtils.isEmpty(labels)&&labels.substring(labels.length() - 1).equals("/")){
            labels = labels.substring(0, labels.length() - 1); 
        }
        if(TextUtils.isEmpty(labels)){
            Add_label.setText(StringUtil.getInstance().getStringResources(R.string.ECG_Tag_Add));
            Add_label.setTextColor(getResources().getColor(R.color.text_black));
        }else {
            Add_label.setText(labels);
            Add_label.setTextColor(getResources().getColor(R.color.text_gray));
        }
    }
}

/*
 * Binds the home-screen RecyclerView of health cards. Each HomeItemInfo id picks one of ten
 * layouts and its holder, and binding queries today's stored readings through UTESQLOperate, fills
 * the card's text and draws its chart. Callers either replace the list (getListData, notifyData)
 * or push one live value through a notify…ItemData method. That method stores the value in a
 * field, raises a per-card flag and calls notifyItemChanged, so the next bind of that card type
 * shows only the pushed value and clears the flag; otherwise the card's full update… method runs.
 * The hourly bar charts share one pattern: 24 hourly buckets with empty hours set to 2 and drawn
 * gray, one trailing bucket set to 0, and per-bucket integer averages handed to
 * BeatRoundBarChartView. Card taps and the jump callbacks of the rate and blood-pressure chart
 * views open the matching detail activity, some chosen by stored data or by SPUtil settings.
 */
package com.qd.beatxp.pedometer.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;
import com.qd.beatxp.pedometer.BpCustomDetailsActivity;
import com.qd.beatxp.pedometer.BpDetailsActivity;
import com.qd.beatxp.pedometer.Physiological;
import com.qd.beatxp.pedometer.PhysiologicalSetting;
import com.qd.beatxp.pedometer.RateDetailsActivity;
import com.qd.beatxp.pedometer.SleepDetailsActivity;
import com.qd.beatxp.pedometer.bodyfat.BodyEmptyActivity;
import com.qd.beatxp.pedometer.bodyfat.BodyReportActivity;
import com.qd.beatxp.pedometer.customview.BpChartView;
import com.qd.beatxp.pedometer.customview.BpCustomChartView;
import com.qd.beatxp.pedometer.customview.CustomRateXValueFormatter;
import com.qd.beatxp.pedometer.customview.DaySleepHorizontalBarMain;
import com.qd.beatxp.pedometer.customview.RateDetailsPointChartView;
import com.qd.beatxp.pedometer.customview.RateMarkerView;
import com.qd.beatxp.pedometer.ecg.ECGViewHome;
import com.qd.beatxp.pedometer.ecg.EcgEmptyActivity;
import com.qd.beatxp.pedometer.ecg.EcgInfo;
import com.qd.beatxp.pedometer.ecg.EcgReportActivity;
import com.qd.beatxp.pedometer.ecg.EcgUtil;
import com.qd.beatxp.pedometer.mood.DayMoodPanelBarMain;
import com.qd.beatxp.pedometer.mood.FatigueDetailsActivity;
import com.qd.beatxp.pedometer.mood.FuncsafeInfo;
import com.qd.beatxp.pedometer.mood.MoodDetailsActivity;
import com.qd.beatxp.pedometer.mood.MoodPressureFatigueInfo;
import com.qd.beatxp.pedometer.mood.PressureDetailsActivity;
import com.qd.beatxp.pedometer.oxygen.OxygenDetailsActivity;
import com.qd.beatxp.pedometer.oxygen.OxygenInfo;
import com.qd.beatxp.pedometer.oxygen.OxygenMarkerView;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.temperature.TemperatureDetailsActivity;
import com.qd.beatxp.pedometer.temperature.TemperatureInfo;
import com.qd.beatxp.pedometer.temperature.TemperatureMarkerView;
import com.qd.beatxp.pedometer.temperature.TemperatureUtil;
import com.qd.beatxp.view.BeatOxygenChartView;
import com.qd.beatxp.view.barchart.BeatRoundBarChart;
import com.qd.beatxp.view.barchart.BeatRoundBarChartView;
import com.yc.dizo.utils.FemalehealthUtils;
import com.yc.dizo.utils.TjqUtils;
import com.yc.pedometer.column.BodyInfo;
import com.yc.pedometer.column.BodyUtil;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.TempratureUtils;
import com.yc.pedometer.info.BPVOneDayInfo;
import com.yc.pedometer.info.HomeItemInfo;
import com.yc.pedometer.info.RateDataInfo;
import com.yc.pedometer.info.SleepTimeInfo;
import com.yc.pedometer.log.LogHome;
import com.yc.pedometer.log.LogMood;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.sports.db.DataRepo;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.HomeItemManageUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the click listener for every card root and as the jump listener of the rate point chart
 * and both blood-pressure chart views. Taps on a whole card and the charts' jump callbacks
 * therefore both end in startActivity on mContext.
 */
public class FragmentHomeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, RateDetailsPointChartView.OnClickRateJumpLisenter, BpChartView.OnClickBpJumpLisenter, BpCustomChartView.OnClickBpJumpLisenter {

    /**
     * Log tag passed to LogUtils.i and LogHome.i in updateSafeDayData.
     */
    private static final String TAG = "DizoFragmentHomeItemAdapter";
    /**
     * Used for every startActivity call and every colour and string lookup. None of the intents
     * here adds flags, and Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from
     * a non-Activity context, so this should be an Activity context.
     */
    private Context mContext;

    /**
     * Cards in display order. getItemViewType returns each entry's getId(), so an id outside 0–9
     * has no layout in onCreateViewHolder.
     */
    List<HomeItemInfo> itemList = new ArrayList<>();

    /**
     * Keeps the caller's list reference as the backing list, so changes the caller later makes to
     * that same list appear after the next notify call.
     */
    public FragmentHomeItemAdapter(Context context, List<HomeItemInfo> itemInfoList) {
        mContext = context;
        itemList = itemInfoList;
    }

    /**
     * 设置列表数据
     *
     * @param itemList
     */
    public void getListData(List<HomeItemInfo> itemList) {
        // Swaps in the new list and redraws every card. Each bind re-queries the database, so one
        // full refresh costs one query set per visible card.
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    /**
     * Inflates the layout for the view type taken from HomeItemInfo.getId(): 0 body fat, 1 rate, 2
     * sleep, 3 blood pressure, 4 oxygen, 5 ECG, 6 temperature, 7 pressure, 8 fatigue, 9 mood. Any
     * other type returns null.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_body_fat, parent, false);
                return new BodyFatHolder(view);
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_rate, parent, false);
                return new RateHolder(view);
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_sleep, parent, false);
                return new SleepHolder(view);
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_bp, parent, false);
                return new BPHolder(view);
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_oxygen, parent, false);
                return new OxygenHolder(view);
            case 5:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_ecg, parent, false);
                return new EcgHolder(view);
            case 6:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_temperature, parent, false);
                return new TemperatureHolder(view);
            case 7:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_pressure, parent, false);
                return new PressureHolder(view);
            case 8:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_fatigue, parent, false);
                return new FatigueHolder(view);
            case 9:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_mood, parent, false);
                return new MoodHolder(view);
        }
        return null;
    }

    /**
     * One-shot flags, each raised by its notify…ItemData method and cleared by the first bind of
     * that card type. While raised, that bind shows only the pushed value instead of re-querying
     * the day. Because the flags are shared fields, the first holder of that type to be bound
     * consumes the flag. The safe-day flag starts raised.
     */
    private boolean isOnlyNotifySleep = false;
    private boolean isOnlyNotifyRate = false;
    private boolean isOnlyNotifyTemperature = false;
    private boolean isOnlyNotifyOxygen = false;
    private boolean isOnlyNotifyBp = false;
    private boolean isOnlyNotifyPressure = false;
    private boolean isOnlyNotifyFatigue = false;
    private boolean isOnlyNotifyMood = false;
    private boolean isOnlyNotifySafeDay = true;
    /**
     * Values pushed by the notify methods. The bind reads them only while the matching flag is
     * raised, so they must be written before notifyItemChanged runs.
     */
    private int rateValue = 0;
    private String rateTime = "";
    private float currentTemperature = 0.f;
    private int currentOxygen = 0;
    private String currentBPValue = "";
    private int currentPressure = 0;
    private int currentFatigue = 0;
    private int currentMoodPositive = 0;
    private int currentSafeDay = 0;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder's class, not on the position or view type. Every bind re-attaches
        // this adapter as the card's click listener, then takes the short path when the card's
        // flag is raised or calls the full update method otherwise.
        LogHome.i("onBindViewHolder holder=" + holder + ",position=" + position);
        if (holder instanceof SleepHolder) {
            SleepHolder mSleepHolder = (SleepHolder) holder;
            mSleepHolder.ll_sleep_item.setOnClickListener(this);


            // The flag is cleared before anything else, so the following bind of a sleep card does
            // the full database query again.
            if (isOnlyNotifySleep) {
                isOnlyNotifySleep = false;
                LogHome.i("只更新睡眠");
                // Short path: dashes for hours and minutes and no unit text, in place of today's
                // record.
                mSleepHolder.sleep_date.setText(CalendarUtil.getHomeCalendar());
                mSleepHolder.tv_sleep_hour.setText("-");
                mSleepHolder.tv_sleep_minute.setText("-");
                mSleepHolder.tv_sleep_hour_sub.setText(" ");
                mSleepHolder.tv_sleep_minute_sub.setText("");
                if (mSleepHolder.yc_sleep_bar != null) {
                    // Whole-day single segment: state 1 spans 0 to 60*24 minutes with total 1.
                    // updateSleepData uses the same bar when there is no record.
                    int[] colorArray = {1, 1};
                    int[] timeArray = {0, 60 * 24};
                    int[] timePointArray = {0, 60 * 24};
                    mSleepHolder.yc_sleep_bar.update(1, timeArray, colorArray, timePointArray);
                }
            } else {
                updateSleepData(mSleepHolder);
            }
        } else if (holder instanceof RateHolder) {
            LogHome.i("更新心率");
            RateHolder mRateHolder = (RateHolder) holder;
            mRateHolder.ll_rate_item.setOnClickListener(this);

            // Shows rateValue and rateTime exactly as notifyRateItemData received them. It reads
            // no data and leaves both charts untouched.
            if (isOnlyNotifyRate) {
                isOnlyNotifyRate = false;
                LogHome.i("只更新心率值 2");
                mRateHolder.tv_rate_item.setText("" + rateValue);
                mRateHolder.rate_time.setText(rateTime);
            } else {
                updateRateData(mRateHolder);
            }
        } else if (holder instanceof TemperatureHolder) {
            LogHome.i("更新体温");
            TemperatureHolder mTemperatureHolder = (TemperatureHolder) holder;
            mTemperatureHolder.ll_temperature_item.setOnClickListener(this);

            if (isOnlyNotifyTemperature) {
                LogHome.i("只更新体温值");
                isOnlyNotifyTemperature = false;
                mTemperatureHolder.tv_date.setText(CalendarUtil.getHomeCalendar());
                // currentTemperature is treated as Celsius and converted only when the unit
                // setting is 1, then rounded to one decimal for display. The unit label below
                // follows the same setting.
                float temperatureValue = currentTemperature;
                if (SPUtil.getInstance().getTemperatureUnitStatus() == 1) {
                    temperatureValue = TemperatureUtil.getInstance().celsiusToFahrenheitF(currentTemperature);
                }
                mTemperatureHolder.tv_temperature_item.setText(String.valueOf(TemperatureUtil.getInstance().roundingToFloatDisplay(1, temperatureValue)));
                if (SPUtil.getInstance().getTemperatureUnitStatus() == 1) {
                    mTemperatureHolder.temperature_unit.setText(StringUtil.getInstance().getStringResources(R.string.fahrenheit_unit));
                } else {
                    mTemperatureHolder.temperature_unit.setText(StringUtil.getInstance().getStringResources(R.string.celsius_unit));
                }
            } else {
                updateTemperatureData(mTemperatureHolder);
            }
        } else if (holder instanceof BodyFatHolder) {
            LogHome.i("更新体脂");
            BodyFatHolder mBodyFatHolder = (BodyFatHolder) holder;
            mBodyFatHolder.ll_body_fat_item.setOnClickListener(this);

            // Body fat and ECG have no short path, so every bind reloads the newest stored record.
            updateBodyFatData(mBodyFatHolder);
        } else if (holder instanceof EcgHolder) {
            LogHome.i("更新心电");
            EcgHolder mEcgHolder = (EcgHolder) holder;
            mEcgHolder.ll_ecg_item.setOnClickListener(this);

            updateEcgData(mEcgHolder);
        } else if (holder instanceof OxygenHolder) {
            LogHome.i("更新血氧");
            OxygenHolder mOxygenHolder = (OxygenHolder) holder;
            mOxygenHolder.ll_oxygen_item.setOnClickListener(this);

            // Short path updates the number and the BeatOxygenChartView gauge only. The hourly bar
            // chart keeps whatever the last full update drew.
            if (isOnlyNotifyOxygen) {
                LogHome.i("只更新血氧值");
                isOnlyNotifyOxygen = false;
                mOxygenHolder.tv_date.setText(CalendarUtil.getHomeCalendar());
                mOxygenHolder.tv_oxygen_item.setText(String.valueOf(currentOxygen));
                mOxygenHolder.DizoOxygenChartView.setCurrentValue(currentOxygen);
            } else {
                updateOxygenData(mOxygenHolder);
            }

        } else if (holder instanceof BPHolder) {
            LogHome.i("更新血压");
            BPHolder mBPHolder = (BPHolder) holder;
            mBPHolder.ll_blood_item.setOnClickListener(this);

            // Shows the pushed string as it is and stamps it with the current clock time from
            // CalendarUtil rather than a stored reading time.
            if (isOnlyNotifyBp) {
                LogHome.i("只更新血压值");
                isOnlyNotifyBp = false;
                mBPHolder.tv_date.setText(CalendarUtil.getHomeCalendar());
                mBPHolder.tv_blood_item.setText(String.valueOf(currentBPValue));
                mBPHolder.bp_time.setText(CalendarUtil.displayCurrentDateTime());
            } else {
                updateBPData(mBPHolder);
            }

        } else if (holder instanceof PressureHolder) {
            LogHome.i("更新压力");
            PressureHolder mPressureHolder = (PressureHolder) holder;
            mPressureHolder.ll_pressure_item.setOnClickListener(this);

            // With no BLE connection the status label is cleared before either path runs.
            // updataOtemStastu also blanks it when disconnected, so the label is never left with
            // stale text.
            if (!SPUtil.getInstance().getBleConnectStatus()) {
                mPressureHolder.pressure_stastu_type.setText("");
            }
            if (isOnlyNotifyPressure) {
                LogHome.i("只更新压力值");
                isOnlyNotifyPressure = false;
                LogHome.i("当前压力值: " + currentPressure);
                mPressureHolder.tv_date.setText(CalendarUtil.getHomeCalendar());
                mPressureHolder.tv_pressure_item.setText(String.valueOf(currentPressure));

                // The band label comes from updataOtemStastu with PRESSURE_ID, which selects the
                // pressure wording.
                updataOtemStastu(mPressureHolder.pressure_stastu_type, currentPressure, PRESSURE_ID);
            } else {
                updatePressureData(mPressureHolder);
            }
        } else if (holder instanceof FatigueHolder) {
            LogHome.i("更新疲劳");
            FatigueHolder mFatigueHolder = (FatigueHolder) holder;
            mFatigueHolder.ll_fatigue_item.setOnClickListener(this);

            // Same disconnect rule as the pressure card.
            if (!SPUtil.getInstance().getBleConnectStatus()) {
                mFatigueHolder.fatigue_stastu_type.setText("");
            }
            if (isOnlyNotifyFatigue) {
                LogHome.i("只更新疲劳值");
                isOnlyNotifyFatigue = false;
                mFatigueHolder.tv_date.setText(CalendarUtil.getHomeCalendar());
                mFatigueHolder.tv_fatigue_item.setText(String.valueOf(currentFatigue));

                // FATIGUE_ID makes updataOtemStastu use the blood-pressure status strings for the
                // same value bands.
                updataOtemStastu(mFatigueHolder.fatigue_stastu_type, currentFatigue, FATIGUE_ID);
            } else {
                updateFatigueData(mFatigueHolder);
            }

        } else if (holder instanceof MoodHolder) {
            LogHome.i("更新情绪");
            MoodHolder mMoodHolder = (MoodHolder) holder;
            mMoodHolder.ll_mood_item.setOnClickListener(this);

            // Short path writes the pushed number as text and clears the panel bar by passing
            // nulls and zero start and end times.
            if (isOnlyNotifyMood) {
                LogHome.i("只更新情绪值");
                isOnlyNotifyMood = false;
                mMoodHolder.tv_date.setText(CalendarUtil.getHomeCalendar());
                mMoodHolder.tv_mood_item.setText(String.valueOf(currentMoodPositive));
                if (mMoodHolder.mDayMoodPanelBarMain != null) {
                    mMoodHolder.mDayMoodPanelBarMain.update(null, null, 0, 0);
                }
            } else {
                updateMoodData(mMoodHolder);
            }
        } else if (holder instanceof SafeDayHolder) {
            LogHome.i("更新女性健康");
            SafeDayHolder mMoodHolder = (SafeDayHolder) holder;
            mMoodHolder.llSafeDay.setOnClickListener(this);

            // Unlike the other cards, the flag path here only empties the chart data. The full
            // updateSafeDayData still runs right after, whether or not the flag was set.
            if (isOnlyNotifySafeDay) {
                LogHome.i("只更新女性健康");
                isOnlyNotifySafeDay = false;
                if (mMoodHolder.mSafeDayChart != null) {
                    mMoodHolder.mSafeDayChart.setData(new BarData());

                }
            }
            updateSafeDayData(mMoodHolder);
        }
    }

    /**
     * Selectors for updataOtemStastu: PRESSURE_ID picks the pressure wording, and any other value
     * picks the blood-pressure status wording.
     */
    private final int PRESSURE_ID = 8;
    private final int FATIGUE_ID = 9;
    private final int NULL_MAX_VALUE = 2;

    /**
     * Maps a score to a status string only while BLE is connected. The bands are 1–29, up to 59,
     * up to 79 and up to 254, and 255 or more shows nothing. A value of 0 or below fails the first
     * test and lands in the second band. Example: 65 is in the third band, giving uv_hight_status
     * with PRESSURE_ID and bp_status_high_2 with FATIGUE_ID.
     */
    private void updataOtemStastu(TextView daySdata, int stastr, int flog) {
        if (SPUtil.getInstance().getBleConnectStatus()) {
            if (stastr > 0 && stastr <= 29) {
                if (flog == PRESSURE_ID) {
                    daySdata.setText(StringUtil.getInstance().getStringResources(R.string.relaxed_id));
                } else {
                    daySdata.setText(StringUtil.getInstance().getStringResources(R.string.bp_status_normal));
                }
            } else if (stastr <= 59) {
                if (flog == PRESSURE_ID) {
                    daySdata.setText(StringUtil.getInstance().getStringResources(R.string.bp_status_normal));
                } else {
                    daySdata.setText(StringUtil.getInstance().getStringResources(R.string.bp_status_high_1));
                }
            } else if (stastr <= 79) {
                if (flog == PRESSURE_ID) {
                    daySdata.setText(StringUtil.getInstance().getStringResources(R.string.uv_hight_status));
                } else {
                    daySdata.setText(StringUtil.getInstance().getStringResources(R.string.bp_status_high_2));
                }
            } else if (stastr < 255) {
                if (flog == PRESSURE_ID) {
                    daySdata.setText(StringUtil.getInstance().getStringResources(R.string.Body_Degree_3));
                } else {
                    daySdata.setText(StringUtil.getInstance().getStringResources(R.string.bp_status_high_3));
                }
            } else {
                daySdata.setText("");
            }
        } else {
            daySdata.setText("");
        }
        // The text colour is reset on every call, including the blank cases.
        daySdata.setTextColor(mContext.getColor(R.color.dialFontColor1));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only logs and defers to super. RecyclerView's default payload overload calls the
        // two-argument onBindViewHolder, so the "UTE" payload sent by the notify methods is never
        // read; the isOnlyNotify flags decide what gets drawn.
        super.onBindViewHolder(holder, position, payloads);
        LogHome.i("onBindViewHolder holder=" + holder + ",position=" + position+",payloads="+payloads);
    }

    @Override
    public int getItemViewType(int position) {
        // The size check only covers an empty list. Otherwise the id of the entry at this position
        // becomes the view type matched in onCreateViewHolder.
        if (itemList.size() > 0) {
            return itemList.get(position).getId();
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Follows whichever list the last constructor, getListData or notifyData call installed.
        return itemList.size();
    }


    /**
     * @param itemInfoList 创建数据集合
     */
    @SuppressLint("NotifyDataSetChanged")
    public void notifyData(List<HomeItemInfo> itemInfoList) {
        // Starts a new ArrayList when a list is present, so the list object passed earlier to the
        // constructor or getListData is not modified.
        if (itemList != null) {
            itemList = new ArrayList<>();
        }
        // Keeps only entries whose getStatus() is 1, in input order. For example, statuses 1, 0, 1
        // keep the first and third entries; the adapter then redraws every card.
        for (int i = 0; i < itemInfoList.size(); i++) {
            if (itemInfoList.get(i).getStatus() == 1) {
                itemList.add(itemInfoList.get(i));
            }
        }

        notifyDataSetChanged();
    }

    /**
     * 更新item
     *
     * @param position 位置
     */
    public void notifyOneItemData(int position) {
        LogHome.i("notifyOneItemData position=更新的图表id：" + position);
        // Plain notifyItemChanged without raising a flag. The card re-runs its full update method,
        // unless a flag from an earlier notify call is still pending for that card type.
        notifyItemChanged(position);
    }

    public void notifySleepItemData(int position) {
        LogHome.i("notifySleepItemData position=" + position);
        // Raises the sleep flag so the next SleepHolder bind shows dashes and the whole-day bar
        // instead of querying.
        isOnlyNotifySleep = true;
        notifyItemChanged(position, "UTE");
    }

    public void notifyRateItemData(int position, int rateValue, String rateTime) {
        LogHome.i("notifyRateItemData position=" + position + ",rateValue=" + rateValue + ",rateTime=" + rateTime);
        // Value and time are stored before notifying because the bind reads these fields. Two
        // calls before one bind show only the second pair.
        isOnlyNotifyRate = true;
        this.rateValue = rateValue;
        this.rateTime = rateTime;
        notifyItemChanged(position, "UTE");
    }

    public void notifyTemperatureItemData(int position, float currentTemperature) {
        LogHome.i("notifyTemperatureItemData position=" + position + ",currentTemperature=" + currentTemperature);
        isOnlyNotifyTemperature = true;
        // Stored as Celsius; the short path converts it when the unit setting is 1.
        this.currentTemperature = currentTemperature;
        notifyItemChanged(position, "UTE");
    }

    public void notifyOxygenItemData(int position, int currentOxygen) {
        LogHome.i("notifyTemperatureItemData position=" + position + ",currentOxygen=" + currentOxygen);
        isOnlyNotifyOxygen = true;
        // Used for both the number and the BeatOxygenChartView gauge in the short path.
        this.currentOxygen = currentOxygen;
        notifyItemChanged(position, "UTE");
    }

    public void notifyBpItemData(int position, String currentBPValue) {
        LogHome.i("notifyBpItemData position=" + position + ",currentBPValue=" + currentBPValue);
        isOnlyNotifyBp = true;
        // Shown verbatim by the short path, for example "120/80".
        this.currentBPValue = currentBPValue;
        notifyItemChanged(position, "UTE");
    }

    public void notifyPressureItemData(int position, int currentPressure) {
        LogHome.i("notifyPressureItemData position=" + position + ",currentPressure=" + currentPressure);
        isOnlyNotifyPressure = true;
        // Used for the number and for the band text chosen by updataOtemStastu with PRESSURE_ID.
        this.currentPressure = currentPressure;
        notifyItemChanged(position, "UTE");
    }

    public void notifyFatigueItemData(int position, int currentFatigue) {
        LogHome.i("notifyFatigueItemData position=" + position + ",currentFatigue=" + currentFatigue);
        isOnlyNotifyFatigue = true;
        // Used for the number and for the band text chosen by updataOtemStastu with FATIGUE_ID.
        this.currentFatigue = currentFatigue;
        notifyItemChanged(position, "UTE");
    }

    public void notifyMoodItemData(int position, int currentMoodPositive) {
        LogHome.i("notifyMoodItemData position=" + position + ",currentMoodPositive=" + currentMoodPositive);
        isOnlyNotifyMood = true;
        // Used for the mood text; the short path also blanks the panel bar.
        this.currentMoodPositive = currentMoodPositive;
        notifyItemChanged(position, "UTE");
    }

    public void notifySafeDayItemData(int position, int currentPressure) {
        LogHome.i("notifySafeDayItemData position=" + position + ",currentPressure=" + currentPressure);
        // The argument is stored in currentSafeDay. The safe-day bind then empties the chart and
        // runs the full update anyway.
        isOnlyNotifySafeDay = true;
        currentSafeDay = currentPressure;
        notifyItemChanged(position, "UTE");
    }

    /**
     * Views of home_item_sleep. findViewById returns null for ids missing from the inflated
     * layout, which is why yc_sleep_bar is null-checked before update.
     */
    class SleepHolder extends RecyclerView.ViewHolder {
        private TextView tv_sleep_hour, tv_sleep_minute, tv_sleep_time, tv_sleep_hour_sub, tv_sleep_minute_sub, sleep_date;
        private DaySleepHorizontalBarMain yc_sleep_bar;
        private LinearLayout ll_sleep_item;
        private View vi_home_no_data;

        @SuppressLint("WrongViewCast")
        public SleepHolder(@NonNull View itemView) {
            super(itemView);
            tv_sleep_hour = itemView.findViewById(R.id.tv_sleep_hour);
            tv_sleep_minute = itemView.findViewById(R.id.tv_sleep_minute);
            tv_sleep_time = itemView.findViewById(R.id.tv_sleep_time);
            yc_sleep_bar = itemView.findViewById(R.id.yc_sleep_bar);
            ll_sleep_item = itemView.findViewById(R.id.ll_sleep_item);
            tv_sleep_hour_sub = itemView.findViewById(R.id.tv_sleep_hour_sub);
            tv_sleep_minute_sub = itemView.findViewById(R.id.tv_sleep_minute_sub);
            sleep_date = itemView.findViewById(R.id.sleep_date);
            vi_home_no_data = itemView.findViewById(R.id.vi_home_no_data);

        }
    }

    /**
     * Holds both rate charts: RateDetailsPointChartView for the ordinary mode and a LineChart for
     * the 24-hour mode. updateRateData shows one and hides the other.
     */
    class RateHolder extends RecyclerView.ViewHolder {
        private TextView tv_rate_item, rate_time, tv_rate_title;
        private RateDetailsPointChartView mRateHomeChartView;
        private LineChart mRateLineChar;
        private LinearLayout ll_rate_item;
        private TextView rate_nodata, tv_date;
        private View vi_home_no_data;
        private LinearLayout ll_rate_index;

        @SuppressLint("WrongViewCast")
        public RateHolder(@NonNull View itemView) {
            super(itemView);
            LogHome.i("心率的 holder");
            tv_rate_item = itemView.findViewById(R.id.tv_rate_item);
            rate_time = itemView.findViewById(R.id.rate_time);
            tv_rate_title = itemView.findViewById(R.id.tv_rate_title);
            mRateHomeChartView = itemView.findViewById(R.id.mRateHomeChartView);
            mRateLineChar = itemView.findViewById(R.id.mRateLineChar);
            ll_rate_item = itemView.findViewById(R.id.ll_rate_item);
            rate_nodata = itemView.findViewById(R.id.rate_nodata);
            vi_home_no_data = itemView.findViewById(R.id.vi_home_no_data);
            ll_rate_index = itemView.findViewById(R.id.ll_rate_index);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }

    /**
     * mTemperatureBarChart receives the hourly bars. mTemperatureLineChar is set up only by the
     * two-argument initTemperatureCharView.
     */
    class TemperatureHolder extends RecyclerView.ViewHolder {
        private TextView tv_temperature_item, temperature_time, temperature_unit, tv_date;
        private LineChart mTemperatureLineChar;
        private BeatRoundBarChart mTemperatureBarChart;
        private LinearLayout ll_temperature_item;

        @SuppressLint("WrongViewCast")
        public TemperatureHolder(@NonNull View itemView) {
            super(itemView);
            tv_temperature_item = itemView.findViewById(R.id.tv_temperature_item);
            temperature_unit = itemView.findViewById(R.id.temperature_unit);
            temperature_time = itemView.findViewById(R.id.temperature_time);
            mTemperatureLineChar = itemView.findViewById(R.id.mTemperatureLineChar);
            ll_temperature_item = itemView.findViewById(R.id.ll_temperature_item);
            mTemperatureBarChart = itemView.findViewById(R.id.mTemperatureBarChart);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }

    /**
     * Score, level text, fat and water values, and two trend arrows, all filled by
     * updateBodyFatData.
     */
    class BodyFatHolder extends RecyclerView.ViewHolder {
        private TextView tv_body_score_value, tv_body_fat_level, tv_body_fat_value, tv_body_water, tv_body_fat_time;
        private ImageView iv_body_fat_up_down, iv_body_water_up_down;
        private LinearLayout ll_body_fat_item;

        @SuppressLint("WrongViewCast")
        public BodyFatHolder(@NonNull View itemView) {
            super(itemView);
            tv_body_score_value = itemView.findViewById(R.id.tv_body_score_value);
            tv_body_fat_time = itemView.findViewById(R.id.tv_body_fat_time);
            tv_body_fat_level = itemView.findViewById(R.id.tv_body_fat_level);
            tv_body_fat_value = itemView.findViewById(R.id.tv_body_fat_value);
            iv_body_fat_up_down = itemView.findViewById(R.id.iv_body_fat_up_down);
            tv_body_water = itemView.findViewById(R.id.tv_body_water);
            iv_body_water_up_down = itemView.findViewById(R.id.iv_body_water_up_down);
            ll_body_fat_item = itemView.findViewById(R.id.ll_body_fat_item);
        }
    }

    /**
     * ecg_view draws the waveform of the newest ECG record, and tv_ecg_value shows its HRV number.
     */
    class EcgHolder extends RecyclerView.ViewHolder {
        private TextView tv_ecg_value;
        private TextView tv_ecg_time;
        private TextView tv_date;
        private ECGViewHome ecg_view;
        private LinearLayout ll_ecg_item;

        @SuppressLint("WrongViewCast")
        public EcgHolder(@NonNull View itemView) {
            super(itemView);
            tv_ecg_value = itemView.findViewById(R.id.tv_ecg_value);
            tv_ecg_time = itemView.findViewById(R.id.tv_ecg_time);
            ecg_view = itemView.findViewById(R.id.ecg_view);
            ll_ecg_item = itemView.findViewById(R.id.ll_ecg_item);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }

    /**
     * DizoOxygenChartView is found under R.id.oxygenChartView and shows the latest value as a
     * gauge. mOxygenBarChart gets the hourly bars.
     */
    class OxygenHolder extends RecyclerView.ViewHolder {
        private TextView tv_oxygen_item, oxygen_time, tv_date;
        private LineChart mOxygenLineChar;
        private LinearLayout ll_oxygen_item;
        private BeatOxygenChartView DizoOxygenChartView;
        private BeatRoundBarChart mOxygenBarChart;

        @SuppressLint("WrongViewCast")
        public OxygenHolder(@NonNull View itemView) {
            super(itemView);
            tv_oxygen_item = itemView.findViewById(R.id.tv_oxygen_item);
            oxygen_time = itemView.findViewById(R.id.oxygen_time);
            mOxygenLineChar = itemView.findViewById(R.id.mOxygenLineChar);
            ll_oxygen_item = itemView.findViewById(R.id.ll_oxygen_item);
            DizoOxygenChartView = itemView.findViewById(R.id.oxygenChartView);
            mOxygenBarChart = itemView.findViewById(R.id.mOxygenBarChart);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }

    /**
     * Both blood-pressure chart views are looked up. updateBPData shows BpCustomChartView for
     * device type 1 and BpChartView otherwise.
     */
    class BPHolder extends RecyclerView.ViewHolder {
        private TextView tv_blood_item, bp_time, tv_date;
        private BpChartView mBpChartView;
        private BpCustomChartView mBpCustomChartView;
        private LinearLayout ll_blood_item;
        private LinearLayout ll_bp_index;
        private LinearLayout ll_bp_date;
        private View vi_home_no_data;

        @SuppressLint("WrongViewCast")
        public BPHolder(@NonNull View itemView) {
            super(itemView);
            tv_blood_item = itemView.findViewById(R.id.tv_blood_item);
            bp_time = itemView.findViewById(R.id.bp_time);
            mBpChartView = itemView.findViewById(R.id.mBpChartView);
            mBpCustomChartView = itemView.findViewById(R.id.mBpCustomChartView);
            ll_blood_item = itemView.findViewById(R.id.ll_blood_item);
            ll_bp_index = itemView.findViewById(R.id.ll_bp_index);
            ll_bp_date = itemView.findViewById(R.id.ll_bp_date);
            vi_home_no_data = itemView.findViewById(R.id.vi_home_no_data);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }

    /**
     * pressure_stastu_type shows the band text from updataOtemStastu. mPressureBarChart is an
     * MPAndroidChart BarChart that BeatRoundBarChartView wraps when the bars are drawn.
     */
    class PressureHolder extends RecyclerView.ViewHolder {
        private TextView tv_pressure_item, pressure_time, tv_date;
        private TextView pressure_stastu_type;
        private LineChart mPressureLineChar;
        private LinearLayout ll_pressure_item;
        private BarChart mPressureBarChart;

        @SuppressLint("WrongViewCast")
        public PressureHolder(@NonNull View itemView) {
            super(itemView);
            tv_pressure_item = itemView.findViewById(R.id.tv_pressure_item);
            pressure_stastu_type = itemView.findViewById(R.id.pressure_stastu_type);
            pressure_time = itemView.findViewById(R.id.pressure_time);
            mPressureLineChar = itemView.findViewById(R.id.mPressureLineChar);
            ll_pressure_item = itemView.findViewById(R.id.ll_pressure_item);
            mPressureBarChart = itemView.findViewById(R.id.mPressureBarChart);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }

    /**
     * fatigue_stastu_type shows the band text. fatigueBarChart may be absent from the layout, in
     * which case initFatigueBarChartView returns early.
     */
    class FatigueHolder extends RecyclerView.ViewHolder {
        private TextView tv_fatigue_item, fatigue_time, tv_date;
        private TextView fatigue_stastu_type;
        private LineChart mFatigueLineChar;
        private LinearLayout ll_fatigue_item;
        private BeatRoundBarChart fatigueBarChart;

        @SuppressLint("WrongViewCast")
        public FatigueHolder(@NonNull View itemView) {
            super(itemView);
            tv_fatigue_item = itemView.findViewById(R.id.tv_fatigue_item);
            fatigue_stastu_type = itemView.findViewById(R.id.fatigue_stastu_type);
            fatigue_time = itemView.findViewById(R.id.fatigue_time);
            mFatigueLineChar = itemView.findViewById(R.id.mFatigueLineChar);
            ll_fatigue_item = itemView.findViewById(R.id.ll_fatigue_item);
            fatigueBarChart = itemView.findViewById(R.id.fatigueBarChart);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }

    /**
     * ly_blue, ly_green and ly_yellow mark the latest mood state. la_jubu and vi_home_no_data
     * switch between the data view and the no-data view.
     */
    class MoodHolder extends RecyclerView.ViewHolder {
        private TextView tv_mood_item, mood_time, tv_date;
        private DayMoodPanelBarMain mDayMoodPanelBarMain;
        private LinearLayout ll_mood_item;
        private BarChart mMoodPanelBarView;
        private LinearLayout ly_blue, ly_green, ly_yellow, la_jubu;
        private View vi_home_no_data;

        @SuppressLint("WrongViewCast")
        public MoodHolder(@NonNull View itemView) {
            super(itemView);
            tv_mood_item = itemView.findViewById(R.id.tv_mood_item);
            mood_time = itemView.findViewById(R.id.mood_time);
            mDayMoodPanelBarMain = itemView.findViewById(R.id.mDayMoodPanelBarMain);
            ll_mood_item = itemView.findViewById(R.id.ll_mood_item);
            mMoodPanelBarView = itemView.findViewById(R.id.mMoodPanelBarView);
            ly_blue = itemView.findViewById(R.id.ly_blue);
            ly_green = itemView.findViewById(R.id.ly_green);
            ly_yellow = itemView.findViewById(R.id.ly_yellow);
            la_jubu = itemView.findViewById(R.id.la_jubu);
            vi_home_no_data = itemView.findViewById(R.id.vi_home_no_data);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }

    /**
     * textViewNum is found under R.id.tv_pressure_item and shows the cycle phase. time_text,
     * start_time and end_time show today's date, the stored start date and today plus 24 days.
     */
    class SafeDayHolder extends RecyclerView.ViewHolder {

        private LinearLayout llSafeDay;
        private TextView textViewNum;
        private BarChart mSafeDayChart;
        private TextView time_text;
        private TextView start_time;
        private TextView end_time;


        @SuppressLint("WrongViewCast")
        public SafeDayHolder(@NonNull View itemView) {
            super(itemView);

            llSafeDay = itemView.findViewById(R.id.ll_safe_day_item);
            textViewNum = itemView.findViewById(R.id.tv_pressure_item);
            mSafeDayChart = itemView.findViewById(R.id.mSafeDayChart);
            time_text = itemView.findViewById(R.id.time_text);
            start_time = itemView.findViewById(R.id.start_time);
            end_time = itemView.findViewById(R.id.end_time);
        }
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Each card root gets this listener in
        // onBindViewHolder.
        switch (v.getId()) {
            case R.id.ll_sleep_item:
                mContext.startActivity(new Intent(mContext, SleepDetailsActivity.class));
                break;
            case R.id.ll_rate_item:
                mContext.startActivity(new Intent(mContext, RateDetailsActivity.class));
                break;
            case R.id.ll_temperature_item:
                mContext.startActivity(new Intent(mContext, TemperatureDetailsActivity.class));
                break;
            case R.id.ll_body_fat_item:
                // Body fat and ECG cards open a report only when at least one record is stored,
                // otherwise the empty screen. Every tap runs a full table query to decide.
                boolean isHaveBodyData = checkBodyData();
                if (isHaveBodyData) {
                    mContext.startActivity(new Intent(mContext, BodyReportActivity.class));
                } else {
                    mContext.startActivity(new Intent(mContext, BodyEmptyActivity.class));
                }
                break;
            case R.id.ll_ecg_item:
                boolean isHaveEcgData = checkEcgData();
                if (isHaveEcgData) {
                    mContext.startActivity(new Intent(mContext, EcgReportActivity.class));
                } else {
                    mContext.startActivity(new Intent(mContext, EcgEmptyActivity.class));
                }
                break;
            case R.id.ll_oxygen_item:
                mContext.startActivity(new Intent(mContext, OxygenDetailsActivity.class));
                break;
            case R.id.ll_blood_item:
                // Device type 1 opens the custom blood-pressure screen, the same rule that
                // OnClickBpJump and updateBPData use.
                if (SPUtil.getInstance().getDeviceType() == 1) {
                    mContext.startActivity(new Intent(mContext, BpCustomDetailsActivity.class));
                } else {
                    mContext.startActivity(new Intent(mContext, BpDetailsActivity.class));
                }
                break;
            case R.id.ll_pressure_item:
                mContext.startActivity(new Intent(mContext, PressureDetailsActivity.class));
                break;
            case R.id.ll_fatigue_item:
                mContext.startActivity(new Intent(mContext, FatigueDetailsActivity.class));
                break;
            case R.id.ll_mood_item:
                mContext.startActivity(new Intent(mContext, MoodDetailsActivity.class));
                break;
            case R.id.ll_safe_day_item:
                // While the cycle feature is still flagged as first open, a tap goes to the
                // setting screen; after that, taps open the main screen.
                boolean isFirstOpen = SPUtil.getInstance().getFirstOpenPhysiological();
                if (isFirstOpen) {
                    mContext.startActivity(new Intent(mContext, PhysiologicalSetting.class));
                } else {
                    mContext.startActivity(new Intent(mContext, Physiological.class));
                }
                break;
        }
    }

    @Override
    public void OnClickRateJump() {
        // Callback of RateDetailsPointChartView's jump listener, which updateRateMainUI registers.
        // It opens the same screen as a tap on the rate card.
        mContext.startActivity(new Intent(mContext, RateDetailsActivity.class));
    }

    @Override
    public void OnClickBpJump() {

        // Callback of either blood-pressure chart view's jump listener, which updateBPData
        // registers. It chooses the screen by device type, like onClick.
        if(SPUtil.getInstance().getDeviceType() == 1){
            mContext.startActivity(new Intent(mContext, BpCustomDetailsActivity.class));
        }else {
            mContext.startActivity(new Intent(mContext, BpDetailsActivity.class));
        }

    }

    /**
     * 检测数据是否有体脂数据
     *
     * @return
     */
    private boolean checkBodyData() {
        // Loads every body-fat record only to test for at least one. A null result and an empty
        // result both count as no data.
        List<BodyInfo> mBodyInfoList = UTESQLOperate.getInstance(mContext).queryBodyFatAll(" ASC");
        if (mBodyInfoList != null && mBodyInfoList.size() > 0) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 检测数据是否有心电数据
     *
     * @return
     */
    private boolean checkEcgData() {
        // Same test for ECG records: true only for a non-null, non-empty list.
        List<EcgInfo> ecgInfos = UTESQLOperate.getInstance(mContext).queryEcgAll(" ASC");
        if (ecgInfos != null && ecgInfos.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 更新睡眠数据
     *
     * @param mSleepHolder
     */
    private void updateSleepData(SleepHolder mSleepHolder) {
        // Reads today's sleep summary (day offset 0 for CalendarUtil.getCalendar). When a record
        // exists it shows the total time as hours and minutes and feeds the three segment arrays
        // to the bar.
        SleepTimeInfo sleepTimeInfo = UTESQLOperate.getInstance(mContext).querySleepInfo(CalendarUtil.getCalendar(0));

        mSleepHolder.sleep_date.setText(CalendarUtil.getHomeCalendar());

        int[] colorArray = null;
        int[] timeArray = null;
        int[] timePointArray = null;
        if (sleepTimeInfo != null) {
            int deepCount = sleepTimeInfo.getDeepTime();
            int lightCount = sleepTimeInfo.getLightTime();
            int electronicsCount = sleepTimeInfo.getAwakeCount();
            int sleepTotalCount = sleepTimeInfo.getSleepTotalTime();
            int noRestCount = sleepTimeInfo.getAwakeTime();
            // The total passed to the bar as its scale is deep plus light plus awake time, not
            // getSleepTotalTime. For example, 200 + 220 + 25 gives 445.
            int allCount = deepCount + lightCount + noRestCount;

            colorArray = sleepTimeInfo.getSleepStatueArray();
            timeArray = sleepTimeInfo.getDurationTimeArray();
            timePointArray = sleepTimeInfo.getTimePointArray();

            LogHome.i("Calendar="+CalendarUtil.getCalendar(0)
                    +",timeArray ="+timeArray+",timeArray.length ="+timeArray.length
                    +",colorArray ="+colorArray+",colorArray.length ="+colorArray.length
                    +",timePointArray ="+timePointArray+",timePointArray.length ="+timePointArray.length
            );

            // The total is split into hours and remainder minutes: 445 gives 7 and 25.
            int hh = sleepTotalCount / 60;
            int mm = sleepTotalCount % 60;
            mSleepHolder.tv_sleep_hour.setText("" + hh);
            mSleepHolder.tv_sleep_minute.setText("" + mm);
            mSleepHolder.tv_sleep_hour_sub.setText(StringUtil.getInstance().getStringResources(R.string.hour));
            mSleepHolder.tv_sleep_minute_sub.setText(StringUtil.getInstance().getStringResources(R.string.minute));

            if (mSleepHolder.yc_sleep_bar != null) {
                mSleepHolder.yc_sleep_bar.update(allCount, timeArray, colorArray, timePointArray);
            }

            // Visibility is set both ways on every bind because a recycled holder may still carry
            // the no-data visibility from a different day.
            mSleepHolder.yc_sleep_bar.setVisibility(View.VISIBLE);
            mSleepHolder.vi_home_no_data.setVisibility(View.GONE);
        } else {
            LogHome.i("睡眠异步操作onPostExecute--sleepTimeInfo3=" + sleepTimeInfo);
            // No record: blank numbers and the no_sleep_data text in the hour unit view. The bar
            // is hidden but still reset to the whole-day segment, so a later show starts from
            // neutral data.
            mSleepHolder.tv_sleep_hour.setText(" ");
            mSleepHolder.tv_sleep_minute.setText(" ");
            mSleepHolder.tv_sleep_hour_sub.setText(StringUtil.getInstance().getStringResources(R.string.no_sleep_data));
            mSleepHolder.tv_sleep_minute_sub.setText("");
            mSleepHolder.vi_home_no_data.setVisibility(View.VISIBLE);
            mSleepHolder.yc_sleep_bar.setVisibility(View.GONE);

            if (mSleepHolder.yc_sleep_bar != null) {
                int[] colorArray2 = {1, 1};
                int[] timeArray2 = {0, 60 * 24};
                int[] timePointArray2 = {0, 60 * 24};
                mSleepHolder.yc_sleep_bar.update(1, timeArray2, colorArray2, timePointArray2);
            }
        }
    }

    /**
     * 更新心率图表
     *
     * @param mRateHolder
     */
    private void updateRateData(RateHolder mRateHolder) {
        LogHome.i("更新整个心率 item ");
        mRateHolder.tv_date.setText(CalendarUtil.getHomeCalendar());
        // Uses the 24-hour line chart when GetFunctionList.isSupportFunction_Second(16384) is true
        // or the device type is 1, and the point chart otherwise. Both paths read today's readings
        // through the same query.
        if (GetFunctionList.isSupportFunction_Second(16384) || SPUtil.getInstance().getDeviceType() == 1) {
            if (SPUtil.getInstance().getDeviceType() == 1) {
                // Device type 1 titles the card pulse_rate; other types title it title_rate.
                mRateHolder.tv_rate_title.setText(StringUtil.getInstance().getStringResources(R.string.pulse_rate));

            } else {
                mRateHolder.tv_rate_title.setText(StringUtil.getInstance().getStringResources(R.string.title_rate));
            }
            mRateHolder.mRateHomeChartView.setVisibility(View.GONE);
            mRateHolder.mRateLineChar.setVisibility(View.VISIBLE);
            update24HourRateMainUI(CalendarUtil.getCalendar(0), mRateHolder);//24小时
        } else {
            LogHome.i("更新普通心率item");
            mRateHolder.mRateHomeChartView.setVisibility(View.VISIBLE);
            mRateHolder.mRateLineChar.setVisibility(View.GONE);
            updateRateMainUI(CalendarUtil.getCalendar(0), mRateHolder);//普通心率
        }
    }


    /**
     * 更新普通心率数据
     *
     * @param mCalendar
     * @param mRateHolder
     */

    private void updateRateMainUI(String mCalendar, RateHolder mRateHolder) {
        int[] rateValueArray = null;
        int[] rateTimeArray = null;

        // Today's readings for mCalendar. size() is called directly, so the query must return a
        // list and never null.
        List<RateDataInfo> listRate = UTESQLOperate.getInstance(mContext).queryHeartRateDayInfo(mCalendar);

        int isListRateSize = listRate.size();
        if (isListRateSize > 0) {
            rateValueArray = new int[isListRateSize];
            rateTimeArray = new int[isListRateSize];

            // Copies each entry's rate and time into parallel arrays. Time is split as minutes of
            // the day (hh = time / 60, mm = time % 60), so 545 becomes 09 and 05 after zero
            // padding.
            for (int i = 0; i < rateValueArray.length; i++) {
                rateValueArray[i] = listRate.get(i).getRate();
                rateTimeArray[i] = listRate.get(i).getTime();
                String hhStr, mmStr;
                int hh = (rateTimeArray[i]) / 60;
                int mm = (rateTimeArray[i]) % 60;
                hhStr = String.valueOf(hh);
                mmStr = String.valueOf(mm);
                if (hh < 10) {
                    hhStr = "0" + hhStr;
                }
                if (mm < 10) {
                    mmStr = "0" + mmStr;
                }
            }

            // The last entry is shown as the current reading. A zero rate shows the gang_gang
            // string with no time; any other value is also stored in DataRepo as the current heart
            // rate.
            int lastValue = rateValueArray[rateValueArray.length - 1];
            int lastTime = rateTimeArray[rateTimeArray.length - 1];
            if (lastValue == 0) {
                mRateHolder.tv_rate_item.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
                mRateHolder.rate_time.setText("");
            } else {
                mRateHolder.tv_rate_item.setText("" + lastValue);
                DataRepo.getInstance().setCurrentHeart(lastValue);
                mRateHolder.rate_time.setText(CalendarUtil.displayHourAndMinuteTime(lastTime));
            }
            mRateHolder.rate_nodata.setVisibility(View.VISIBLE);
            mRateHolder.vi_home_no_data.setVisibility(View.VISIBLE);
            mRateHolder.ll_rate_index.setVisibility(View.GONE);
        } else {
            mRateHolder.tv_rate_item.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
            mRateHolder.rate_time.setText("");
            mRateHolder.rate_nodata.setVisibility(View.VISIBLE);
            mRateHolder.rate_nodata.setText(StringUtil.getInstance().getStringResources(R.string.no_sleep_data));
            mRateHolder.vi_home_no_data.setVisibility(View.VISIBLE);
            mRateHolder.ll_rate_index.setVisibility(View.GONE);
            mRateHolder.mRateHomeChartView.setVisibility(View.GONE);
        }
        // The point chart gets the list in HOME_VIEW mode in both branches, including the empty
        // one, and this adapter as its jump listener.
        mRateHolder.mRateHomeChartView.setData(listRate, mRateHolder.mRateHomeChartView.HOME_VIEW);
        mRateHolder.mRateHomeChartView.setOnClickRateJumpLisenter(this);

    }

    /**
     * 更新24小时心率数据
     *
     * @param mCalendar
     * @param mRateHolder
     */
    private void update24HourRateMainUI(String mCalendar, RateHolder mRateHolder) {
        int[] rateValueArray = null;
        int[] rateTimeArray = null;

        // Same latest-reading logic as updateRateMainUI. With data, however, it hides the no-data
        // views and shows the rate index row, and it always ends by building the line chart.
        List<RateDataInfo> listRate = UTESQLOperate.getInstance(mContext).queryHeartRateDayInfo(mCalendar);
        int isListRateSize = listRate.size();
        if (isListRateSize > 0) {
            rateValueArray = new int[isListRateSize];
            rateTimeArray = new int[isListRateSize];

            for (int i = 0; i < rateValueArray.length; i++) {
                rateValueArray[i] = listRate.get(i).getRate();
                rateTimeArray[i] = listRate.get(i).getTime();
                String hhStr, mmStr;
                int hh = (rateTimeArray[i]) / 60;
                int mm = (rateTimeArray[i]) % 60;
                hhStr = String.valueOf(hh);
                mmStr = String.valueOf(mm);
                if (hh < 10) {
                    hhStr = "0" + hhStr;
                }
                if (mm < 10) {
                    mmStr = "0" + mmStr;
                }
            }

            int lastValue = rateValueArray[rateValueArray.length - 1];
            int lastTime = rateTimeArray[rateTimeArray.length - 1];
            if (lastValue == 0) {
                mRateHolder.tv_rate_item.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
                mRateHolder.rate_time.setText("");
            } else {
                mRateHolder.tv_rate_item.setText("" + lastValue);
                DataRepo.getInstance().setCurrentHeart(lastValue);
                mRateHolder.rate_time.setText(CalendarUtil.displayHourAndMinuteTime(lastTime));
            }
            mRateHolder.rate_nodata.setVisibility(View.GONE);
            mRateHolder.vi_home_no_data.setVisibility(View.GONE);
            mRateHolder.ll_rate_index.setVisibility(View.VISIBLE);
        } else {
            mRateHolder.tv_rate_item.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
            mRateHolder.rate_time.setText("");
            mRateHolder.rate_nodata.setVisibility(View.VISIBLE);
            mRateHolder.rate_nodata.setText(StringUtil.getInstance().getStringResources(R.string.no_sleep_data));
            mRateHolder.vi_home_no_data.setVisibility(View.VISIBLE);
            mRateHolder.ll_rate_index.setVisibility(View.GONE);
            mRateHolder.mRateLineChar.setVisibility(View.GONE);
        }

        // Also called with an empty list; initRate24CharView then adds one zero entry to that same
        // list object.
        initRate24CharView(listRate, mRateHolder);
    }


    /**
     * 初始化首页24小时心率图表
     *
     * @param listRate
     */
    private void initRate24CharView(List<RateDataInfo> listRate, RateHolder mRateHolder) {
        // Configures a fixed line chart of rate against minutes of the day, with dragging, scaling
        // and pinch zoom off. Touch stays on except for device type 1, so that other devices can
        // select a point for the marker.
        mRateHolder.mRateLineChar.setDrawGridBackground(false);
        mRateHolder.mRateLineChar.getDescription().setEnabled(false);
        if (SPUtil.getInstance().getDeviceType() == 1) {
            mRateHolder.mRateLineChar.setTouchEnabled(false);

        } else {
            mRateHolder.mRateLineChar.setTouchEnabled(true);
        }
        mRateHolder.mRateLineChar.setDragEnabled(false);
        mRateHolder.mRateLineChar.setScaleEnabled(false);
        mRateHolder.mRateLineChar.setPinchZoom(false);

        YAxis rightAxis = mRateHolder.mRateLineChar.getAxisRight();
        rightAxis.setEnabled(false);

        // X spans a whole day in minutes (0 to 24*60). The Y ceiling starts at 200 and rises only
        // if a rate above it is found.
        int min = 0;
        int max = 24 * 60;
        int maxY = 200;

        ArrayList<Entry> values = new ArrayList<Entry>();


        int minXisRate = min;
        int maxXisRate = max;
        LogHome.i("listRate =" + listRate);
        if (listRate == null) {
            listRate = new ArrayList<RateDataInfo>();
        }

        // Empty input gets one entry with time 0 and rate 0 so the chart has a point. The entry is
        // added to the list the caller passed in.
        if (listRate == null || listRate.size() == 0) {
            RateDataInfo info = new RateDataInfo("", "", 0, 0);

            listRate.add(info);
        }

        if (listRate != null) {
            LogHome.i("listRate.size() =" + listRate.size());
            for (int i = 0; i < listRate.size(); i++) {
                int xIsTimr = listRate.get(i).getTime();
                int yIsRate = listRate.get(i).getRate();
                values.add(new Entry(xIsTimr, yIsRate));

                if (yIsRate > maxY) {
                    maxY = yIsRate;
                }
                // The X range runs from the first entry's time to the last entry's, so the entries
                // must already be ordered by time. A lone zero entry leaves the maximum at 1440,
                // which gives the 0–1440 whole-day view.
                if (i == 0) {
                    minXisRate = xIsTimr;
                }
                if (i == listRate.size() - 1) {
                    if (xIsTimr == 0 && yIsRate == 0 && listRate.size() == 1) {

                    } else {
                        maxXisRate = xIsTimr;
                    }
                }
            }
        }
        LogHome.i("minMinute =" + minXisRate + ",maxMinute =" + maxXisRate);
        // Spans under two hours are widened around the data by td = (121 - span) / 2 on each side.
        // For example, one reading at 600 has span 0, so td is 60 and the range becomes 540–660.
        int timeDifference = maxXisRate - minXisRate;
        if (timeDifference < 120) {
            int td = (120 + 1 - timeDifference) / 2;

            minXisRate = minXisRate - td;
            maxXisRate = maxXisRate + td;
            // A widened range that crosses either end of the day is shifted back inside with its
            // width kept. A reading at 30 gives -30–90, moved to 0–120; a reading at 1420 gives
            // 1360–1480, moved to 1320–1440.
            if (minXisRate < 0) {
                maxXisRate = maxXisRate - minXisRate;
                minXisRate = 0;
            } else if (maxXisRate > 24 * 60) {
                maxXisRate = maxXisRate - 1440;
                minXisRate = minXisRate - maxXisRate;
                maxXisRate = 24 * 60;
            }

        }
        LogHome.i("22minMinute =" + minXisRate + ",maxMinute =" + maxXisRate);
        LineDataSet set1;
        set1 = new LineDataSet(values, "");

        // A dash length of 5 with a gap of 0 draws the line and the highlight solid.
        set1.enableDashedLine(5f, 0f, 0f);
        set1.enableDashedHighlightLine(5f, 0f, 0f);
        set1.setColor(mContext.getResources().getColor(R.color.rate_bg_color));
        set1.setCircleColor(mContext.getResources().getColor(R.color.rate_bg_color));
        set1.setLineWidth(1.5f);
        set1.setCircleRadius(3f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        set1.setDrawFilled(false);
        set1.setFormLineWidth(1f);

        set1.setFillColor(mContext.getResources().getColor(R.color.black));
        set1.setDrawValues(false);
        // Circles are drawn only for a single positive reading. With several points, or with the
        // synthetic zero entry, only the curve is drawn.
        if (listRate.size() == 1 && listRate.get(0).getRate() > 0) {
            set1.setDrawCircles(true);
        } else {
            set1.setDrawCircles(false);
        }
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set1); // add the data sets

        // create a data object with the data sets
        LineData data = new LineData(dataSets);

        Legend mLegend = mRateHolder.mRateLineChar.getLegend();
        mLegend.setForm(Legend.LegendForm.CIRCLE);
        mLegend.setFormSize(6f);
        mLegend.setTextColor(mContext.getResources().getColor(R.color.text_gray));


        XAxis xAxis = mRateHolder.mRateLineChar.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(minXisRate);
        xAxis.setAxisMaximum(maxXisRate);
        // Two forced labels show just the two ends of the range, formatted by
        // CustomRateXValueFormatter.
        xAxis.setLabelCount(2, true);
        xAxis.setEnabled(true);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        CustomRateXValueFormatter customRateXValueFormatter = new CustomRateXValueFormatter(true);
        xAxis.setValueFormatter(customRateXValueFormatter);


        YAxis leftAxis = mRateHolder.mRateLineChar.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        // Y runs from 0 to maxY, which is at least 200 because of its starting value. Labels, grid
        // lines and the axis line are hidden.
        leftAxis.setAxisMinimum(0);

        LogHome.i("max =" + maxY);
        if (maxY < 1) {
            leftAxis.setAxisMaximum(200);
        } else {
            leftAxis.setAxisMaximum(maxY);
        }

        leftAxis.setLabelCount(5, true);
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        leftAxis.setDrawAxisLine(false);
        leftAxis.removeAllLimitLines();
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawLimitLinesBehindData(true);


        mRateHolder.mRateLineChar.setData(data);
        mRateHolder.mRateLineChar.animateX(1000);
        mRateHolder.mRateLineChar.getLegend().setForm(Legend.LegendForm.EMPTY);
        // Device type 1 gets no selection listener, matching its disabled touch. Other types get a
        // listener that installs a new RateMarkerView on each selection while markers are enabled.
        if (SPUtil.getInstance().getDeviceType() == 1) {

        } else {
            mRateHolder.mRateLineChar.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    LogHome.i("onValueSelected e.getY() =" + e.getY() + ",h =" + h + "," + e.getX() + "," + mRateHolder.mRateLineChar.isDrawMarkersEnabled());
                    if (mRateHolder.mRateLineChar.isDrawMarkersEnabled()) {

                        createRateMarkerView(mRateHolder);

                    }
                }

                @Override
                public void onNothingSelected() {
                    LogHome.i("onValueSelected");
                }
            });
        }
    }

    /**
     * 创建心率MarkerView
     */
    private void createRateMarkerView(RateHolder mRateHolder) {
        // Builds a marker from line_chart_marker_view, binds it to the chart and sets it as the
        // chart's marker, replacing any earlier one.
        RateMarkerView customMarkerView = new RateMarkerView(mContext, R.layout.line_chart_marker_view);
        customMarkerView.setChartView(mRateHolder.mRateLineChar);
        mRateHolder.mRateLineChar.setMarker(customMarkerView);
    }

    /**
     * 更新体温数据
     *
     * @param mTemperatureHolder
     */
    private void updateTemperatureData(TemperatureHolder mTemperatureHolder) {
        // Shows today's latest temperature and an hourly bar chart. The unit setting decides both
        // the conversion and the unit label.
        mTemperatureHolder.tv_date.setText(CalendarUtil.getHomeCalendar());

        List<TemperatureInfo> listTemperature = UTESQLOperate.getInstance(mContext).queryTemperatureDate(CalendarUtil.getCalendar(0));


        // size() is read directly, so the query must not return null.
        int isListTemperatureSize = listTemperature.size();
        if (isListTemperatureSize > 0) {
            float[] temperatureValue = new float[isListTemperatureSize];
            int[] timeArray = new int[isListTemperatureSize];

            for (int i = 0; i < temperatureValue.length; i++) {
                temperatureValue[i] = listTemperature.get(i).getBodyTemperature();

                // getSecondTime is divided by 60 to get minutes, then split into hours and minutes
                // for the log. For example, 30600 gives 510 minutes, logged as 08:30.
                float xIsTime = listTemperature.get(i).getSecondTime();
                timeArray[i] = (int) (xIsTime / 60);
                String mmStr;
                int hh = (timeArray[i]) / 60;
                int mm = (timeArray[i]) % 60;
                mmStr = String.valueOf(mm);

                String hhStr = String.valueOf(hh);
                if (hh < 10) {
                    hhStr = "0" + hhStr;
                }
                if (mm < 10) {
                    mmStr = "0" + mmStr;
                }
                String timeStr = hhStr + ":" + mmStr;

                LogHome.i("temperatureValue[" + i + "] =" + temperatureValue[i] + ",timeArray[" + i + "] =" + timeStr);
            }

            // The last entry is the displayed reading; its time is recomputed from the list in the
            // same way, seconds / 60.
            float lastValue = temperatureValue[temperatureValue.length - 1];
            int lastTime = (int) ((listTemperature.get(listTemperature.size() - 1).getSecondTime()) / 60);

            // Zero is treated as no valid reading and shows gang_gang and the no-data text instead
            // of 0.0.
            if (lastValue == 0) {
                mTemperatureHolder.tv_temperature_item.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
                mTemperatureHolder.temperature_time.setText(StringUtil.getInstance().getStringResources(R.string.no_sleep_data));
            } else {
                if (SPUtil.getInstance().getTemperatureUnitStatus() == 1) {
                    lastValue = TemperatureUtil.getInstance().celsiusToFahrenheitF(lastValue);
                }
                mTemperatureHolder.tv_temperature_item.setText(String.valueOf(TemperatureUtil.getInstance().roundingToFloatDisplay(1, lastValue)));
                mTemperatureHolder.temperature_time.setText(CalendarUtil.displayHourAndMinuteTime(lastTime));
            }

            // Today's hourly buckets in ascending order. The loop below reads indexes 0–23, so the
            // query must return at least 24 buckets.
            List<List<TemperatureInfo>> list = UTESQLOperate.getInstance(mContext).queryTemperatureDateGroupByHour(CalendarUtil.getCalendar(0), " ASC");
            //   没有数据的小时用 2 的数据填充
            for (int i = 0; i < 24; i++) {
                // An empty hour gets one entry with temperature 2, which initTemperatureCharView
                // draws in the gray colour. Its time comes from a four-digit string: hour 5 gives
                // "0505" and hour 12 gives "1212".
                boolean flog = list.get(i).size() < 1;
                if (flog) {
                    TemperatureInfo temperatureInfo = new TemperatureInfo();
                    temperatureInfo.setBodyTemperature(2f);
                    String senstr = "";
                    if (i > 9) {
                        senstr = i + "";
                    } else {
                        senstr = "0" + i + "0";
                    }
                    senstr = senstr + i;
                    temperatureInfo.setSecondTime(TjqUtils.getTimeStringToInt(senstr));
                    temperatureInfo.setStartDate(temperatureInfo.getCalendar() + senstr);
                    list.get(i).add(temperatureInfo);
                }
            }


            // A 25th bucket with temperature 0 is appended when there are at most 24 buckets. Its
            // average of 0 adds a bar value but no colour.
            TemperatureInfo maxInfo = new TemperatureInfo();
            maxInfo.setBodyTemperature(0f);


            if (list.size() <= 24) {
                List<TemperatureInfo> maxVObject = new ArrayList<>();
                list.add(maxVObject);
                list.get(24).add(maxInfo);
            }
            // With divider 2, averages above it take the temperature colour and an average of
            // exactly 2 takes the gray colour.
            initTemperatureCharView(list, mTemperatureHolder, 2);

            // Clearing is done after drawing. The bar chart already received new integer lists
            // built from these buckets, not this list itself.
            list.clear();
        } else {
            mTemperatureHolder.tv_temperature_item.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
            mTemperatureHolder.temperature_time.setText(StringUtil.getInstance().getStringResources(R.string.no_sleep_data));

            // No readings: 24 one-entry buckets whose float argument is 2.0f and whose fourth
            // argument is (i + 1) * 60, that is 60 up to 1440. A 25th entry with 0 is added, so
            // the chart shows a full row of gray bars.
            List<List<TemperatureInfo>> list = new ArrayList<>();

            //   没有数据的小时用 2 的数据填充
            for (int i = 0; i < 24; i++) {

                List<TemperatureInfo> listnull = new ArrayList<>();

                TemperatureInfo nullTemperatureInfo = new TemperatureInfo(0, "20001010", "200010101212", (i + 1) * 60, 2.0f);
                listnull.add(nullTemperatureInfo);
                list.add(listnull);
            }

            List<TemperatureInfo> maxList = new ArrayList<>();
            TemperatureInfo nullTemperatureInfo = new TemperatureInfo(0, "", "", 1440, 0f);
            maxList.add(nullTemperatureInfo);
            list.add(maxList);
            initTemperatureCharView(list, mTemperatureHolder, 2);

            maxList.clear();

            list.clear();
        }

        // The unit label follows the same setting as the conversions: 1 means Fahrenheit, and
        // anything else means Celsius.
        if (SPUtil.getInstance().getTemperatureUnitStatus() == 1) {
            mTemperatureHolder.temperature_unit.setText(StringUtil.getInstance().getStringResources(R.string.fahrenheit_unit));
        } else {
            mTemperatureHolder.temperature_unit.setText(StringUtil.getInstance().getStringResources(R.string.celsius_unit));
        }
    }


    /**
     * 初始化体温图表
     *
     * @param list
     * @param mTemperatureHolder
     */
    private void initTemperatureCharView(List<List<TemperatureInfo>> list, TemperatureHolder mTemperatureHolder, int divider) {
        // Reduces each hourly bucket to one integer average and one colour, then hands both lists
        // to a new BeatRoundBarChartView wrapping mTemperatureBarChart.
        if (list == null) {
            list = new ArrayList<>();
        }


        int rateXIon = ContextCompat.getColor(mContext, R.color.home_ring_gary);//占位的颜色
        int rateColor = ContextCompat.getColor(mContext, R.color.home_temperature);//体温的颜色
        List<Integer> rate_X_Ion = new ArrayList<>();
        List<Integer> dayValue = new ArrayList<>();
        List<Integer> average = new ArrayList<>();
        for (List<TemperatureInfo> byChildren : list) {
            List<Float> byChildrenInt = new ArrayList<>();
            for (TemperatureInfo childrenInt : byChildren) {
                byChildrenInt.add(childrenInt.getBodyTemperature());
            }

            // 每次累加后都截断为整数
            int by = 0;
            // Truncating after each addition drops every fraction. For 36.6 and 36.8 the running
            // sum is 36, then 72, so the average is 36 rather than 36.7.
            for (float integer : byChildrenInt) {
                by = (int) (by + integer);
            }
            int aver;
            // Integer division; an empty bucket averages 0.
            if (byChildrenInt.size() != 0) {
                aver = by / byChildrenInt.size();
            } else {
                aver = 0;
            }
            average.add(aver);
        }
        int i = 0;

        while (i < average.size()) {
            int rateValues = average.get(i);
            // Colour rule: above the divider the temperature colour, exactly 2 the gray colour.
            // Anything lower, such as the trailing 0 bucket, adds no colour, so the colour list
            // can be shorter than the value list.
            if (rateValues > divider) {
                rate_X_Ion.add(rateColor);
            } else if (rateValues == 2) {
                rate_X_Ion.add(rateXIon);
            }
            dayValue.add(rateValues);

            i++;
        }


        // A new wrapper is built around the same BarChart on every bind, with the colours set
        // before the values.
        BeatRoundBarChartView mBeatRoundBarChartView = new BeatRoundBarChartView(mTemperatureHolder.mTemperatureBarChart);
        //设置单个圆角背景颜色
        mBeatRoundBarChartView.setBarColor(rate_X_Ion);
        //设置数据
        mBeatRoundBarChartView.setBarData(dayValue);


    }

    /**
     * 初始化体温图表
     *
     * @param listTemperature
     * @param mTemperatureHolder
     */
    private void initTemperatureCharView(List<TemperatureInfo> listTemperature, TemperatureHolder mTemperatureHolder) {
        // Sets up a fixed line chart of temperature against minutes of the day. The Y range is
        // fitted to the readings.
        mTemperatureHolder.mTemperatureLineChar.setDrawGridBackground(false);
        mTemperatureHolder.mTemperatureLineChar.getDescription().setEnabled(false);
        mTemperatureHolder.mTemperatureLineChar.setTouchEnabled(true);
        mTemperatureHolder.mTemperatureLineChar.setDragEnabled(false);
        mTemperatureHolder.mTemperatureLineChar.setScaleEnabled(false);
        mTemperatureHolder.mTemperatureLineChar.setPinchZoom(false);

        YAxis rightAxis = mTemperatureHolder.mTemperatureLineChar.getAxisRight();
        rightAxis.setEnabled(false);


        // Default Y limits are 34–42 °C, converted to Fahrenheit when the unit setting is 1. They
        // are used only when a fitted limit is below 1.
        float min = 34f;
        float max = 42f;
        if (SPUtil.getInstance().getTemperatureUnitStatus() == 1) {
            min = TemperatureUtil.getInstance().celsiusToFahrenheitF(min);
            max = TemperatureUtil.getInstance().celsiusToFahrenheitF(max);
        }

        ArrayList<Entry> values = new ArrayList<Entry>();

        int minXisTemperature = 0;
        int maxXisTemperature = 1440;
        float minTemperature = Float.MAX_VALUE;
        // Float.MIN_VALUE is the smallest positive float, not the most negative one, so the
        // maximum search starts just above zero.
        float maxTemperature = Float.MIN_VALUE;
        LogHome.i("listTemperature =" + listTemperature);
        if (listTemperature == null) {
            listTemperature = new ArrayList<TemperatureInfo>();
        }

        if (listTemperature == null || listTemperature.size() == 0) {
            TemperatureInfo info = new TemperatureInfo();

            listTemperature.add(info);
        }


        if (listTemperature != null) {
            LogHome.i("listTemperature.size() =" + listTemperature.size());

            for (int i = 0; i < listTemperature.size(); i++) {
                // Seconds are turned into minutes for X. Each temperature is converted on its own
                // when the Fahrenheit setting is on.
                int xIsTime = listTemperature.get(i).getSecondTime() / 60;
                float xIsTemperaturef = listTemperature.get(i).getBodyTemperature();
                if (SPUtil.getInstance().getTemperatureUnitStatus() == 1) {
                    xIsTemperaturef = TemperatureUtil.getInstance().celsiusToFahrenheitF(xIsTemperaturef);
                }

                values.add(new Entry(xIsTime, xIsTemperaturef));


                if (xIsTemperaturef > maxTemperature) {
                    maxTemperature = xIsTemperaturef;
                }

                if (xIsTemperaturef < minTemperature) {
                    minTemperature = xIsTemperaturef;
                }
                if (i == 0) {
                    minXisTemperature = xIsTime;
                }
                if (i == listTemperature.size() - 1) {
                    if (xIsTime == 0 && xIsTemperaturef == 0 && listTemperature.size() == 1) {

                    } else {
                        maxXisTemperature = xIsTime;
                    }
                }
            }
            // Narrow ranges are padded: spans under 3 degrees by 0.5 on each side, spans under 5
            // by 0.2. For example, 36.5–37.2 has span 0.7 and becomes 36.0–37.7.
            float diff = maxTemperature - minTemperature;

            if (diff < 3) {//如果差值小于3，则给一个默认值
                float d = 0.5f;
                maxTemperature = maxTemperature + d;
                minTemperature = minTemperature - d;
            } else if (diff < 5) {
                float d = 0.2f;
                maxTemperature = maxTemperature + d;
                minTemperature = minTemperature - d;
            }
        }


        LogHome.i("minMinute =" + minXisTemperature + ",maxMinute =" + maxXisTemperature);

        // Same two-hour minimum window and day-edge shifting as initRate24CharView.
        int timeDifference = maxXisTemperature - minXisTemperature;
        if (timeDifference < 120) {
            int td = (120 + 1 - timeDifference) / 2;

            minXisTemperature = minXisTemperature - td;
            maxXisTemperature = maxXisTemperature + td;

            if (minXisTemperature < 0) {
                maxXisTemperature = maxXisTemperature - minXisTemperature;
                minXisTemperature = 0;
            } else if (maxXisTemperature > 24 * 60) {
                maxXisTemperature = maxXisTemperature - 1440;
                minXisTemperature = minXisTemperature - maxXisTemperature;
                maxXisTemperature = 24 * 60;
            }
        }

        LineDataSet set1;
        set1 = new LineDataSet(values, "");

        set1.enableDashedLine(5f, 0f, 0f);
        set1.enableDashedHighlightLine(5f, 0f, 0f);
        set1.setColor(mContext.getResources().getColor(R.color.temperature_bg_color));
        set1.setCircleColor(mContext.getResources().getColor(R.color.temperature_bg_color));
        set1.setLineWidth(1.5f);
        set1.setCircleRadius(3f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        set1.setDrawFilled(false);
        set1.setFormLineWidth(1f);

        set1.setFillColor(mContext.getResources().getColor(R.color.black));
        set1.setDrawValues(false);
        // Circles are drawn only for a single positive temperature, as in the rate chart.
        if (listTemperature.size() == 1 && listTemperature.get(0).getBodyTemperature() > 0) {
            set1.setDrawCircles(true);
        } else {
            set1.setDrawCircles(false);
        }
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set1); // add the data sets

        // create a data object with the data sets
        LineData data = new LineData(dataSets);

        Legend mLegend = mTemperatureHolder.mTemperatureLineChar.getLegend();
        mLegend.setForm(Legend.LegendForm.CIRCLE);
        mLegend.setFormSize(6f);
        mLegend.setTextColor(mContext.getResources().getColor(R.color.text_gray));


        XAxis xAxis = mTemperatureHolder.mTemperatureLineChar.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(minXisTemperature);
        xAxis.setAxisMaximum(maxXisTemperature);
        xAxis.setLabelCount(5, true);
        xAxis.setEnabled(true);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        CustomRateXValueFormatter customRateXValueFormatter = new CustomRateXValueFormatter(true);
        xAxis.setValueFormatter(customRateXValueFormatter);


        YAxis leftAxis = mTemperatureHolder.mTemperatureLineChar.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        // This 0 minimum is replaced below by either the fitted minimum or the default.
        leftAxis.setAxisMinimum(0);

        if (maxTemperature < 1) {
            leftAxis.setAxisMaximum(max);
        } else {
            leftAxis.setAxisMaximum(maxTemperature);
        }

        if (minTemperature < 1) {
            leftAxis.setAxisMinimum(min);
        } else {
            leftAxis.setAxisMinimum(minTemperature);
        }


        leftAxis.setLabelCount(5, true);
        leftAxis.setEnabled(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        leftAxis.setDrawAxisLine(false);
        leftAxis.removeAllLimitLines();
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawLimitLinesBehindData(true);

        mTemperatureHolder.mTemperatureLineChar.setData(data);
        mTemperatureHolder.mTemperatureLineChar.animateX(1000);
        mTemperatureHolder.mTemperatureLineChar.getLegend().setForm(Legend.LegendForm.EMPTY);

        // Selecting a value installs a new TemperatureMarkerView while markers are enabled.
        mTemperatureHolder.mTemperatureLineChar.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                LogHome.i("onValueSelected e.getY() =" + e.getY() + ",h =" + h + "," + e.getX() + "," + mTemperatureHolder.mTemperatureLineChar.isDrawMarkersEnabled());
                if (mTemperatureHolder.mTemperatureLineChar.isDrawMarkersEnabled()) {

                    createTemperatureMarkerView(mTemperatureHolder);
                }
            }

            @Override
            public void onNothingSelected() {
                LogHome.i("onValueSelected");
            }
        });
    }

    /**
     * 创建体温MarkerView
     */
    private void createTemperatureMarkerView(TemperatureHolder mTemperatureHolder) {
        // Marker built from line_chart_marker_view and bound to the temperature line chart,
        // replacing any earlier marker.
        TemperatureMarkerView customMarkerView = new TemperatureMarkerView(mContext, R.layout.line_chart_marker_view);
        customMarkerView.setChartView(mTemperatureHolder.mTemperatureLineChar);
        mTemperatureHolder.mTemperatureLineChar.setMarker(customMarkerView);
    }

    /**
     * 更新心电数据
     *
     * @param mEcgHolder
     */
    private void updateEcgData(EcgHolder mEcgHolder) {
        // Shows only the newest ECG record across all days, the last element of the ascending
        // query. With no record, only the date line is updated and the other views keep their
        // earlier content.
        mEcgHolder.tv_date.setText(CalendarUtil.getHomeCalendar());

        List<EcgInfo> listEcg = UTESQLOperate.getInstance(mContext).queryEcgAll(" ASC");
        EcgInfo mEcgInfo = null;
        if (listEcg != null && listEcg.size() > 0) {
            mEcgInfo = listEcg.get(listEcg.size() - 1);
        }

        if (mEcgInfo != null) {
            // The time text is built from the record's calendar and start time, and the number
            // shown is getEcgHRV().
            mEcgHolder.tv_ecg_time.setText(CalendarUtil.displayCalendarTime(mEcgInfo.getCalendar(), mEcgInfo.getStartTime()));
            mEcgHolder.tv_ecg_value.setText("" + mEcgInfo.getEcgHRV());
            String ecgDataString = mEcgInfo.getRealEcgValueArray();
            // The waveform is stored as a string; EcgUtil turns it into a list before the view
            // draws it.
            mEcgHolder.ecg_view.setData(EcgUtil.getInstance().stringToArrayList(ecgDataString), true);
        }
    }


    /**
     * 更新血氧数据
     *
     * @param mOxygenHolder
     */
    private void updateOxygenData(OxygenHolder mOxygenHolder) {
        // Shows today's latest oxygen reading and an hourly bar chart, built the same way as the
        // temperature card.
        mOxygenHolder.tv_date.setText(CalendarUtil.getHomeCalendar());

        List<OxygenInfo> listOxygen = UTESQLOperate.getInstance(mContext).queryOxygenDate(CalendarUtil.getCalendar(0), " ASC");
        // size() is read directly, so the query must not return null.
        int isListOxygenSize = listOxygen.size();

        if (isListOxygenSize > 0) {
            int[] oxygenValueArray = new int[isListOxygenSize];
            int[] timeArray = new int[isListOxygenSize];

            for (int i = 0; i < oxygenValueArray.length; i++) {
                oxygenValueArray[i] = listOxygen.get(i).getOxygenValue();
                timeArray[i] = listOxygen.get(i).getTime();
            }

            int lastValue = oxygenValueArray[oxygenValueArray.length - 1];
            int lastTime = timeArray[timeArray.length - 1];

            // Zero shows gang_gang with no time. Any other value also moves the
            // BeatOxygenChartView gauge.
            if (lastValue == 0) {
                mOxygenHolder.tv_oxygen_item.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
                mOxygenHolder.oxygen_time.setText("");
            } else {
                mOxygenHolder.tv_oxygen_item.setText(String.valueOf(lastValue));
                mOxygenHolder.DizoOxygenChartView.setCurrentValue(lastValue);
                mOxygenHolder.oxygen_time.setText(CalendarUtil.displayHourAndMinuteTime(lastTime));
            }

            List<List<OxygenInfo>> list = UTESQLOperate.getInstance(mContext).queryOxygenDateGroupByHour(CalendarUtil.getCalendar(0), " ASC");
            //   没有数据的小时用 2 的数据填充
            for (int i = 0; i < 24; i++) {
                // Empty hours get one entry with oxygen value 2 and a time from the same
                // four-digit strings as the temperature card, for example "0505" for hour 5.
                boolean flog = list.get(i).size() < 1;
                if (flog) {
                    OxygenInfo oxygenInfo = new OxygenInfo();
                    oxygenInfo.setOxygenValue(2);
                    String senstr = "";
                    if (i > 9) {
                        senstr = i + "";
                    } else {
                        senstr = "0" + i + "0";
                    }
                    senstr = senstr + i;

                    oxygenInfo.setTime(TjqUtils.getTimeStringToInt(senstr));
                    oxygenInfo.setStartDate(oxygenInfo.getCalendar() + senstr);
                    list.get(i).add(oxygenInfo);

                }
            }


            OxygenInfo maxInfo = new OxygenInfo();
            maxInfo.setOxygenValue(0);
            // A trailing bucket with oxygen 0 is appended when at most 24 buckets came back.
            if (list.size() <= 24) {
                List<OxygenInfo> maxVObject = new ArrayList<>();
                maxVObject.add(maxInfo);
                list.add(maxVObject);

            }
            initOxygenCharView(list, mOxygenHolder, 2);

            list.clear();
        } else {
            mOxygenHolder.tv_oxygen_item.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
            mOxygenHolder.oxygen_time.setText("");

            List<List<OxygenInfo>> list = new ArrayList<>();

            //   没有数据的小时用 2 的数据填充
            for (int i = 0; i < 24; i++) {

                List<OxygenInfo> listnull = new ArrayList<>();

                // No readings: 24 one-entry buckets built from fixed arguments ending in (i + 1) *
                // 60 and 2, plus a final entry with 1440 and 0.
                OxygenInfo nullOxygenInfo = new OxygenInfo("20001010", "200010101212", (i + 1) * 60, 2);
                listnull.add(nullOxygenInfo);
                list.add(listnull);
            }

            List<OxygenInfo> maxList = new ArrayList<>();
            OxygenInfo nullOxygenInfo = new OxygenInfo("", "", 1440, 0);
            maxList.add(nullOxygenInfo);
            list.add(maxList);
            initOxygenCharView(list, mOxygenHolder, 2);

            maxList.clear();

            list.clear();

        }


    }

    /**
     * 初始化血氧图表
     *
     * @param listOxygen
     * @param mOxygenHolder
     */
    private void initOxygenCharView(List<OxygenInfo> listOxygen, OxygenHolder mOxygenHolder) {
        // Line chart that draws a hollow circle on every point. Touch stays on so a selection can
        // install the marker.
        mOxygenHolder.mOxygenLineChar.setDrawGridBackground(false);
        mOxygenHolder.mOxygenLineChar.getDescription().setEnabled(false);
        mOxygenHolder.mOxygenLineChar.setTouchEnabled(true);
        mOxygenHolder.mOxygenLineChar.setDragEnabled(false);
        mOxygenHolder.mOxygenLineChar.setScaleEnabled(false);
        mOxygenHolder.mOxygenLineChar.setPinchZoom(false);

        YAxis rightAxis = mOxygenHolder.mOxygenLineChar.getAxisRight();
        rightAxis.setEnabled(false);

        int min = 88;
        int max = 100;
        ArrayList<Entry> values = new ArrayList<Entry>();

        // Both X bounds start at 1440 and are replaced by the first and last entry times.
        int minXisOxygen = 1440;
        int maxXisOxygen = 1440;
        // Y limits start at 88 and 100 and only widen, so the axis never covers less than 88–100.
        int minOxygen = 88;
        int maxOxygen = 100;
        LogHome.i("list =" + listOxygen);
        if (listOxygen == null) {
            listOxygen = new ArrayList<OxygenInfo>();
        }

        if (listOxygen == null || listOxygen.size() == 0) {
            OxygenInfo info = new OxygenInfo();

            listOxygen.add(info);
        }

        if (listOxygen != null) {
            LogHome.i("list.size() =" + listOxygen.size());

            for (int i = 0; i < listOxygen.size(); i++) {
                int xIsTime = listOxygen.get(i).getTime();
                int yIsOxygen = listOxygen.get(i).getOxygenValue();
                values.add(new Entry(xIsTime, yIsOxygen));

                if (yIsOxygen > maxOxygen) {
                    maxOxygen = yIsOxygen;
                }
                if (yIsOxygen < minOxygen) {
                    minOxygen = yIsOxygen;
                }
                if (i == 0) {
                    minXisOxygen = xIsTime;
                }
                if (i == listOxygen.size() - 1) {
                    if (xIsTime == 0 && yIsOxygen == 0 && listOxygen.size() == 1) {

                    } else {
                        maxXisOxygen = xIsTime;
                    }
                }
            }
        }
        LogHome.i("minMinute =" + minXisOxygen + ",maxMinute =" + maxXisOxygen);

        // Same two-hour window rule. For example, a single reading at 1430 gives 1370–1490,
        // shifted to 1320–1440.
        int timeDifference = maxXisOxygen - minXisOxygen;
        if (timeDifference < 120) {
            int td = (120 + 1 - timeDifference) / 2;

            minXisOxygen = minXisOxygen - td;
            maxXisOxygen = maxXisOxygen + td;

            if (minXisOxygen < 0) {
                maxXisOxygen = maxXisOxygen - minXisOxygen;
                minXisOxygen = 0;
            } else if (maxXisOxygen > 24 * 60) {
                maxXisOxygen = maxXisOxygen - 1440;
                minXisOxygen = minXisOxygen - maxXisOxygen;
                maxXisOxygen = 24 * 60;
            }
        }
        LineDataSet set1;
        set1 = new LineDataSet(values, "");

        set1.enableDashedLine(5f, 0f, 0f);
        set1.enableDashedHighlightLine(5f, 0f, 0f);
        set1.setColor(mContext.getResources().getColor(R.color.oxygen_bg_color));
        set1.setCircleColor(mContext.getResources().getColor(R.color.oxygen_bg_color));
        set1.setCircleHoleColor(mContext.getResources().getColor(R.color.white));
        set1.setCircleHoleRadius(2f);
        set1.setLineWidth(1.5f);
        set1.setCircleRadius(4f);
        set1.setDrawCircleHole(true);
        set1.setValueTextSize(9f);
        set1.setDrawFilled(false);
        set1.setFormLineWidth(1f);

        set1.setFillColor(mContext.getResources().getColor(R.color.black));
        set1.setDrawValues(false);
        set1.setDrawCircles(true);
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set1); // add the data sets

        // create a data object with the data sets
        LineData data = new LineData(dataSets);

        Legend mLegend = mOxygenHolder.mOxygenLineChar.getLegend();
        mLegend.setForm(Legend.LegendForm.CIRCLE);
        mLegend.setFormSize(6f);
        mLegend.setTextColor(mContext.getResources().getColor(R.color.text_gray));


        XAxis xAxis = mOxygenHolder.mOxygenLineChar.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(minXisOxygen);
        xAxis.setAxisMaximum(maxXisOxygen);
        xAxis.setLabelCount(5, true);
        xAxis.setEnabled(true);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        CustomRateXValueFormatter customRateXValueFormatter = new CustomRateXValueFormatter(true);
        xAxis.setValueFormatter(customRateXValueFormatter);


        YAxis leftAxis = mOxygenHolder.mOxygenLineChar.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        leftAxis.setAxisMinimum(0);

        LogHome.i("max =" + maxOxygen + ",min =" + minOxygen);

        // Y is set to the searched limits. A reading of 95 leaves the axis at 88–100, and a
        // reading of 80 lowers it to 80–100.
        if (maxOxygen < 1) {
            leftAxis.setAxisMaximum(max);
        } else {
            leftAxis.setAxisMaximum(maxOxygen);
        }

        if (minOxygen < 1) {
            leftAxis.setAxisMinimum(min);
        } else {
            leftAxis.setAxisMinimum(minOxygen);
        }

        leftAxis.setLabelCount(5, true);
        leftAxis.setEnabled(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        leftAxis.setDrawAxisLine(false);
        leftAxis.removeAllLimitLines();
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawLimitLinesBehindData(true);

        mOxygenHolder.mOxygenLineChar.setData(data);
        mOxygenHolder.mOxygenLineChar.animateX(1000);
        mOxygenHolder.mOxygenLineChar.getLegend().setForm(Legend.LegendForm.EMPTY);

        // Selecting a value installs a new OxygenMarkerView while markers are enabled.
        mOxygenHolder.mOxygenLineChar.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                LogHome.i("onValueSelected e.getY() =" + e.getY() + ",h =" + h + "," + e.getX() + "," + mOxygenHolder.mOxygenLineChar.isDrawMarkersEnabled());
                if (mOxygenHolder.mOxygenLineChar.isDrawMarkersEnabled()) {

                    createOxygenMarkerView(mOxygenHolder);
                }
            }

            @Override
            public void onNothingSelected() {
                LogHome.i("onValueSelected");
            }
        });
    }

    /**
     * 创建血氧MarkerView
     */
    private void createOxygenMarkerView(OxygenHolder mOxygenHolder) {
        // Marker built from line_chart_marker_view and bound to the oxygen line chart, replacing
        // any earlier marker.
        OxygenMarkerView customMarkerView = new OxygenMarkerView(mContext, R.layout.line_chart_marker_view);
        customMarkerView.setChartView(mOxygenHolder.mOxygenLineChar);
        mOxygenHolder.mOxygenLineChar.setMarker(customMarkerView);
    }

    /**
     * 更新血压数据
     *
     * @param mBPHolder
     */
    private void updateBPData(BPHolder mBPHolder) {
        // Shows today's latest blood-pressure pair and passes the whole day's list to one of two
        // chart views, chosen by device type.
        mBPHolder.tv_date.setText(CalendarUtil.getHomeCalendar());

        List<BPVOneDayInfo> mBpvOneDayInfos = UTESQLOperate.getInstance(mContext).queryBloodPressureOneDayInfo(CalendarUtil.getCalendar(0), " ASC");

        // Gson serialises the full list only for this log line, on every bind.
        LogHome.i("stringBuilder", "mBpvOneDayInfos =" + new Gson().toJson(mBpvOneDayInfos));

        if (mBpvOneDayInfos != null && mBpvOneDayInfos.size() > 0) {
            int isBp_vSize = mBpvOneDayInfos.size();
            // The last entry supplies both the pair and its time. For example, BPV_H 120 and BPV_L
            // 80 show "120/80".
            int bpv_time = mBpvOneDayInfos.get(isBp_vSize - 1).getBPV_time();

            LogHome.i("stringBuilder", "mBpvOneDayInfos.size() =" + isBp_vSize);
            mBPHolder.vi_home_no_data.setVisibility(View.GONE);
            mBPHolder.ll_bp_index.setVisibility(View.VISIBLE);
            mBPHolder.ll_bp_date.setVisibility(View.GONE);

            mBPHolder.tv_blood_item.setText(mBpvOneDayInfos.get(isBp_vSize - 1).getBPV_H() + "/" + mBpvOneDayInfos.get(isBp_vSize - 1).getBPV_L());
            mBPHolder.bp_time.setText(CalendarUtil.displayHourAndMinuteTime(bpv_time));

            // Only logs the previous pair when there are two or more entries, and the last pair
            // again otherwise; the display is not affected.
            if (isBp_vSize >= 2) {
                LogHome.i("stringBuilder", "高压 =" + mBpvOneDayInfos.get(isBp_vSize - 2).getBPV_H() + ",低压 =" + mBpvOneDayInfos.get(isBp_vSize - 2).getBPV_L());
            } else {
                LogHome.i("stringBuilder", "高压 =" + mBpvOneDayInfos.get(isBp_vSize - 1).getBPV_H() + ",低压 =" + mBpvOneDayInfos.get(isBp_vSize - 1).getBPV_L());
            }
            // Device type 1 uses BpCustomChartView and hides BpChartView, and other types do the
            // reverse. Both register this adapter for OnClickBpJump.
            if (SPUtil.getInstance().getDeviceType() == 1) {

                mBPHolder.mBpCustomChartView.setData(mBpvOneDayInfos, mBPHolder.mBpCustomChartView.HOME_VIEW);
                mBPHolder.mBpCustomChartView.setOnClickBpJumpLisenter(this);
                mBPHolder.mBpCustomChartView.setVisibility(View.VISIBLE);
                mBPHolder.mBpChartView.setVisibility(View.GONE);
            } else {
                mBPHolder.mBpChartView.setData(mBpvOneDayInfos, mBPHolder.mBpChartView.HOME_VIEW);
                mBPHolder.mBpChartView.setOnClickBpJumpLisenter(this);
                mBPHolder.mBpCustomChartView.setVisibility(View.GONE);
                mBPHolder.mBpChartView.setVisibility(View.VISIBLE);
            }


        } else {
            // No data: the no-data view and the date row are shown, the index row is hidden, and
            // dashes and the no-data text appear. The chart views keep their previous visibility
            // and data.
            LogHome.i("stringBuilder", "mBpvOneDayInfos =" + mBpvOneDayInfos);
            mBPHolder.vi_home_no_data.setVisibility(View.VISIBLE);
            mBPHolder.ll_bp_index.setVisibility(View.GONE);
            mBPHolder.ll_bp_date.setVisibility(View.VISIBLE);
            mBPHolder.tv_blood_item.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
            mBPHolder.bp_time.setText(StringUtil.getInstance().getStringResources(R.string.no_sleep_data));
        }
    }

    /**
     * 更新压力数据
     *
     * @param mPressureHolder
     */
    private void updatePressureData(PressureHolder mPressureHolder) {
        // The pressure, fatigue and mood cards all read the same daily MoodPressureFatigueInfo
        // query, and each uses its own getter.
        mPressureHolder.tv_date.setText(CalendarUtil.getHomeCalendar());

        List<MoodPressureFatigueInfo> listPressure = UTESQLOperate.getInstance(mContext).queryMoodPressureFatigueDate(CalendarUtil.getCalendar(0), " ASC");
        int isListPressureSize = listPressure.size();
        if (isListPressureSize > 0) {
            int[] pressureValueArray = new int[isListPressureSize];
            int[] timeArray = new int[isListPressureSize];

            for (int i = 0; i < pressureValueArray.length; i++) {
                pressureValueArray[i] = listPressure.get(i).getPressureValue();
                timeArray[i] = listPressure.get(i).getTime();
            }

            // The last entry is the displayed reading; zero shows gang_gang.
            int lastValue = pressureValueArray[pressureValueArray.length - 1];
            int lastTime = timeArray[timeArray.length - 1];

            if (lastValue == 0) {
                mPressureHolder.tv_pressure_item.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
                mPressureHolder.pressure_time.setText("");
            } else {
                mPressureHolder.tv_pressure_item.setText(String.valueOf(lastValue));
                mPressureHolder.pressure_time.setText(CalendarUtil.displayHourAndMinuteTime(lastTime));
                // This second setText replaces the clock time just set with a date string that
                // TjqUtils.getNewData builds from the first entry's calendar.
                mPressureHolder.pressure_time.setText("" + (listPressure.size() > 0 ? TjqUtils.getNewData(listPressure.get(0).getCalendar()) : ""));
                // Band label from the latest value. For example, 45 gives bp_status_normal with
                // PRESSURE_ID.
                updataOtemStastu(mPressureHolder.pressure_stastu_type, lastValue, PRESSURE_ID);
            }

            // Today's hourly buckets; the loop below reads indexes 0–23, so at least 24 must come
            // back.
            List<List<MoodPressureFatigueInfo>> list = UTESQLOperate.getInstance(mContext).queryMoodPressureFatigueDateGroupByHour(CalendarUtil.getCalendar(0), " ASC");
            LogHome.i("血压--- " + new Gson().toJson(list));
            //   没有数据的小时用 2 的数据填充
            for (int i = 0; i < 24; i++) {
                // An empty hour gets pressure 2 and the same four-digit time string as the other
                // cards, so it is drawn gray.
                if (list.get(i).size() < 1) {
                    MoodPressureFatigueInfo info = new MoodPressureFatigueInfo();
                    info.setPressureValue(2);
                    String senstr = "";
                    if (i > 9) {
                        senstr = i + "";
                    } else {
                        senstr = "0" + i + "0";
                    }
                    senstr = senstr + i;
                    info.setTime(TjqUtils.getTimeStringToInt(senstr));
                    info.setStartDate(info.getCalendar() + senstr);
                    list.get(i).add(info);
                }
            }


            MoodPressureFatigueInfo pressureInfo = new MoodPressureFatigueInfo();
            pressureInfo.setPressureValue(0);
            // A trailing bucket with pressure 0 is appended when at most 24 buckets exist.
            if (list.size() <= 24) {
                List<MoodPressureFatigueInfo> pressureInfos = new ArrayList<>();
                pressureInfos.add(pressureInfo);
                list.add(pressureInfos);
            }
            initPressureBarChartView(list, mPressureHolder, 2);

            list.clear();

            // With data the number is shown and the time line is hidden. The no-data branch does
            // the opposite so its no-data text is visible.
            mPressureHolder.tv_pressure_item.setVisibility(View.VISIBLE);
            mPressureHolder.pressure_time.setVisibility(View.GONE);
        } else {
            mPressureHolder.tv_pressure_item.setVisibility(View.GONE);
            mPressureHolder.pressure_time.setVisibility(View.VISIBLE);

            mPressureHolder.tv_pressure_item.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
            mPressureHolder.pressure_time.setText(StringUtil.getInstance().getStringResources(R.string.no_sleep_data));
            mPressureHolder.pressure_stastu_type.setText("");
            List<List<MoodPressureFatigueInfo>> list = new ArrayList<>();

            //   没有数据的小时用 2 的数据填充
            for (int i = 0; i < 24; i++) {

                List<MoodPressureFatigueInfo> listnull = new ArrayList<>();

                // No data: 24 one-entry buckets from fixed constructor arguments, plus a trailing
                // bucket with 1440, all drawn with divider 2.
                MoodPressureFatigueInfo nullPressureInfo = new MoodPressureFatigueInfo("20001010", "200010101212", (i + 1) * 60, 0, 2, 0);
                listnull.add(nullPressureInfo);
                list.add(listnull);
            }

            List<MoodPressureFatigueInfo> maxList = new ArrayList<>();
            MoodPressureFatigueInfo nullPressureInfo = new MoodPressureFatigueInfo("", "", 1440, 0, 0, 0);
            maxList.add(nullPressureInfo);
            list.add(maxList);
            initPressureBarChartView(list, mPressureHolder, 2);

            maxList.clear();

            list.clear();
        }
    }

    /**
     * 初始化压力图表
     *
     * @param list
     * @param mPressureHolder
     */
    private void initPressureBarChartView(List<List<MoodPressureFatigueInfo>> list, PressureHolder mPressureHolder, int divider) {
        // Integer sum and average per bucket, then the divider colour rule, then a new
        // BeatRoundBarChartView on mPressureBarChart. For example, readings 30 and 41 average 71 /
        // 2 = 35 and take the stress colour.
        if (list == null) {
            list = new ArrayList<>();
        }


        int rateXIon = ContextCompat.getColor(mContext, R.color.home_ring_gary);//占位的颜色
        int rateColor = ContextCompat.getColor(mContext, R.color.home_stress);//压力的颜色
        List<Integer> rate_X_Ion = new ArrayList<>();
        List<Integer> dayValue = new ArrayList<>();
        List<Integer> average = new ArrayList<>();
        for (List<MoodPressureFatigueInfo> byChildren : list) {
            List<Integer> byChildrenInt = new ArrayList<>();
            for (MoodPressureFatigueInfo childrenInt : byChildren) {
                byChildrenInt.add(childrenInt.getPressureValue());
            }

            int by = 0;
            for (int integer : byChildrenInt) {
                by += integer;
            }
            int aver;
            if (byChildrenInt.size() != 0) {
                aver = by / byChildrenInt.size();
            } else {
                aver = 0;
            }
            average.add(aver);
        }
        int i = 0;
        while (i < average.size()) {
            int rateValues = average.get(i);
            LogUtils.d("压力---  value = " + rateValues + "  ---- maxNull =  " + divider);
            // Above the divider the stress colour, exactly 2 gray, and lower averages add no
            // colour.
            if (rateValues > divider) {
                rate_X_Ion.add(rateColor);
            } else if (rateValues == 2) {
                rate_X_Ion.add(rateXIon);
            }
            dayValue.add(rateValues);
            i++;
        }


        BeatRoundBarChartView mBeatRoundBarChartView = new BeatRoundBarChartView(mPressureHolder.mPressureBarChart);
        //设置单个圆角背景颜色
        mBeatRoundBarChartView.setBarColor(rate_X_Ion);
        //设置数据
        mBeatRoundBarChartView.setBarData(dayValue);

    }

    /**
     * 初始化血氧柱状图表
     *
     * @param list
     * @param mPressureHolder
     */
    private void initOxygenCharView(List<List<OxygenInfo>> list, OxygenHolder mPressureHolder, int divider) {
        // Same averaging and colour rule as the pressure bars, with home_blood_press for bars
        // above the divider. For example, readings 97 and 98 average 195 / 2 = 97.
        if (list == null) {
            list = new ArrayList<>();
        }


        int rateXIon = ContextCompat.getColor(mContext, R.color.home_ring_gary);//血氧占位的颜色
        int rateColor = ContextCompat.getColor(mContext, R.color.home_blood_press);//血氧的颜色
        List<Integer> rate_X_Ion = new ArrayList<>();
        List<Integer> dayValue = new ArrayList<>();
        List<Integer> average = new ArrayList<>();
        for (List<OxygenInfo> byChildren : list) {
            List<Integer> byChildrenInt = new ArrayList<>();
            for (OxygenInfo childrenInt : byChildren) {
                byChildrenInt.add(childrenInt.getOxygenValue());
            }

            int by = 0;
            for (int integer : byChildrenInt) {
                by += integer;
            }
            int aver;
            if (byChildrenInt.size() != 0) {
                aver = by / byChildrenInt.size();
            } else {
                aver = 0;
            }
            average.add(aver);
        }
        int i = 0;
        while (i < average.size()) {
            int rateValues = average.get(i);
            if (rateValues > divider) {
                rate_X_Ion.add(rateColor);
            } else if (rateValues == 2) {
                rate_X_Ion.add(rateXIon);
            }
            dayValue.add(rateValues);

            i++;
        }


        BeatRoundBarChartView mBeatRoundBarChartView = new BeatRoundBarChartView(mPressureHolder.mOxygenBarChart);
        //设置单个圆角背景颜色
        mBeatRoundBarChartView.setBarColor(rate_X_Ion);
        //设置数据
        mBeatRoundBarChartView.setBarData(dayValue);

    }


    /**
     * 创建压力MarkerView
     */
    private void createPressureMarkerView(PressureHolder mPressureHolder) {
        // Uses RateMarkerView on the pressure line chart; the pressure card otherwise draws bars.
        RateMarkerView customMarkerView = new RateMarkerView(mContext, R.layout.line_chart_marker_view);
        customMarkerView.setChartView(mPressureHolder.mPressureLineChar);
        mPressureHolder.mPressureLineChar.setMarker(customMarkerView);
    }

    /**
     * 更新疲劳数据
     *
     * @param mFatigueHolder
     */
    private void updateFatigueData(FatigueHolder mFatigueHolder) {
        // Needs both a BLE connection and at least one record. Without either, the card shows
        // dashes and synthetic bars even when records are stored.
        mFatigueHolder.tv_date.setText(CalendarUtil.getHomeCalendar());

        List<MoodPressureFatigueInfo> listFatigue = UTESQLOperate.getInstance(mContext).queryMoodPressureFatigueDate(CalendarUtil.getCalendar(0), " ASC");
        int isListFatigueSize = listFatigue.size();

        if (SPUtil.getInstance().getBleConnectStatus() && isListFatigueSize > 0) {
            int[] fatigueValueArray = new int[isListFatigueSize];
            int[] timeArray = new int[isListFatigueSize];

            for (int i = 0; i < fatigueValueArray.length; i++) {
                fatigueValueArray[i] = listFatigue.get(i).getFatigueValue();
                timeArray[i] = listFatigue.get(i).getTime();
            }

            // The last entry's fatigue value is displayed; zero shows gang_gang with no time.
            int lastValue = fatigueValueArray[fatigueValueArray.length - 1];
            int lastTime = timeArray[timeArray.length - 1];

            if (lastValue == 0) {
                mFatigueHolder.tv_fatigue_item.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
                mFatigueHolder.fatigue_time.setText("");
            } else {
                mFatigueHolder.tv_fatigue_item.setText(String.valueOf(lastValue));
                // The time line shows a date string that TjqUtils.getNewData builds from the first
                // entry's calendar.
                mFatigueHolder.fatigue_time.setText("" + (listFatigue.size() > 0 ? TjqUtils.getNewData(listFatigue.get(0).getCalendar()) : ""));

                // Band label with FATIGUE_ID. For example, 70 gives bp_status_high_2.
                updataOtemStastu(mFatigueHolder.fatigue_stastu_type, lastValue, FATIGUE_ID);
            }
            List<List<MoodPressureFatigueInfo>> list = UTESQLOperate.getInstance(mContext).queryMoodPressureFatigueDateGroupByHour(CalendarUtil.getCalendar(0), " ASC");
            //   没有数据的小时用 2 的数据填充
            for (int i = 0; i < 24; i++) {
                // An empty hour gets fatigue 2 and the same four-digit time string, so it is drawn
                // gray.
                if (list.get(i).size() < 1) {
                    MoodPressureFatigueInfo info = new MoodPressureFatigueInfo();
                    info.setFatigueValue(2);
                    String senstr = "";
                    if (i > 9) {
                        senstr = i + "";
                    } else {
                        senstr = "0" + i + "0";
                    }
                    senstr = senstr + i;
                    info.setTime(TjqUtils.getTimeStringToInt(senstr));
                    info.setStartDate(info.getCalendar() + senstr);
                    list.get(i).add(info);
                }
            }


            MoodPressureFatigueInfo pressureInfo = new MoodPressureFatigueInfo();
            pressureInfo.setFatigueValue(0);
            // A trailing bucket with fatigue 0 is appended when at most 24 buckets exist.
            if (list.size() <= 24) {
                List<MoodPressureFatigueInfo> pressureInfos = new ArrayList<>();
                pressureInfos.add(pressureInfo);
                list.add(pressureInfos);
                LogHome.i("疲劳绘制图最大值：0\t数据:" + list.get(24));
            }
            initFatigueBarChartView(list, mFatigueHolder, 2);
        } else {
            mFatigueHolder.tv_fatigue_item.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
            mFatigueHolder.fatigue_time.setText("");
            mFatigueHolder.fatigue_stastu_type.setText("");
            List<List<MoodPressureFatigueInfo>> list = new ArrayList<>();
            for (int i = 0; i < 24; i++) {

                List<MoodPressureFatigueInfo> listnull = new ArrayList<>();

                // No data or no connection: 24 buckets from fixed constructor arguments using i *
                // 60, plus a trailing bucket with 1440 and zeros.
                MoodPressureFatigueInfo nullFatigueInfo = new MoodPressureFatigueInfo("20230101", "114514", (i) * 60, 2, 2, 2);
                listnull.add(nullFatigueInfo);
                list.add(listnull);
            }

            List<MoodPressureFatigueInfo> maxList = new ArrayList<>();
            MoodPressureFatigueInfo nullFatigueInfo = new MoodPressureFatigueInfo("", "", 1440, 0, 0, 0);
            maxList.add(nullFatigueInfo);
            list.add(maxList);
            initFatigueBarChartView(list, mFatigueHolder, 2);
            list.clear();
        }

    }

    /**
     * Returns early when the layout has no fatigueBarChart. Otherwise it applies the same
     * averaging and colour rule as the other hourly bars, with home_fatigue for bars above the
     * divider.
     */
    private void initFatigueBarChartView(List<List<MoodPressureFatigueInfo>> list, FatigueHolder mFatigueHolder, int divider) {
        if (mFatigueHolder.fatigueBarChart == null) {
            return;
        }
        int dayLength = list.size();

        int rateXIon = ContextCompat.getColor(mContext, R.color.home_ring_gary);//占位的颜色
        int rateColor = ContextCompat.getColor(mContext, R.color.home_fatigue);//疲劳的颜色

        List<Integer> rate_X_Ion = new ArrayList<>();//颜色的集合
        List<Integer> dayValue = new ArrayList<>();//要填充柱形图的数据
        List<Integer> average = new ArrayList<>();//每个小时的平均数据

        for (List<MoodPressureFatigueInfo> byChildren : list) {
            List<Integer> byChildrenInt = new ArrayList<>();
            for (MoodPressureFatigueInfo childrenInt : byChildren) {
                byChildrenInt.add(childrenInt.getFatigueValue());
            }

            int by = 0;//柱形图中的每个数据
            for (int integer : byChildrenInt) {
                by += integer;
            }

            int aver;
            if (byChildrenInt.size() != 0) {//不为空时，每个数据为当前所有数据的和除于当前元素量
                aver = by / byChildrenInt.size();
            } else {
                aver = 0;//否则为零
            }
            average.add(aver);

        }
        int i = 0;
        while (i < average.size()) {
            int rateValues = average.get(i);
            // Above the divider the fatigue colour, exactly 2 gray, and lower averages add no
            // colour.
            if (rateValues > divider) {
                rate_X_Ion.add(rateColor);
            } else if (rateValues == 2) {//占位时颜色
                rate_X_Ion.add(rateXIon);
            }
            dayValue.add(rateValues);

            i++;
        }


        BeatRoundBarChartView mBeatRoundBarChartView = new BeatRoundBarChartView(mFatigueHolder.fatigueBarChart);//柱状图控件
        //设置单个圆角背景颜色
        mBeatRoundBarChartView.setBarColor(rate_X_Ion);//柱型图颜色
        //设置数据
        mBeatRoundBarChartView.setBarData(dayValue);//柱状图数组

    }

    /**
     * 初始化疲劳图表
     *
     * @param listFatigue
     * @param mFatigueHolder
     */
    private void initFatigueCharView(List<MoodPressureFatigueInfo> listFatigue, FatigueHolder mFatigueHolder) {
        // Line chart that starts untouchable. It gets touch and a marker listener only when
        // circles are drawn, which is every case except a single zero-fatigue entry.
        mFatigueHolder.mFatigueLineChar.setDrawGridBackground(false);
        mFatigueHolder.mFatigueLineChar.getDescription().setEnabled(false);
        mFatigueHolder.mFatigueLineChar.setTouchEnabled(false);
        mFatigueHolder.mFatigueLineChar.setDragEnabled(false);
        mFatigueHolder.mFatigueLineChar.setScaleEnabled(false);
        mFatigueHolder.mFatigueLineChar.setPinchZoom(false);

        YAxis rightAxis = mFatigueHolder.mFatigueLineChar.getAxisRight();
        rightAxis.setEnabled(false);

        int max = 100;
        ArrayList<Entry> values = new ArrayList<Entry>();

        // The Y ceiling starts at 100 and rises with higher values. Both X bounds start at 1440
        // until entries replace them.
        int minXisFatigue = 1440;
        int maxXisFatigue = 1440;
        int maxFatigue = 100;
        LogHome.i("list =" + listFatigue);
        if (listFatigue == null) {
            listFatigue = new ArrayList<MoodPressureFatigueInfo>();
        }

        if (listFatigue == null || listFatigue.size() == 0) {
            MoodPressureFatigueInfo info = new MoodPressureFatigueInfo();

            listFatigue.add(info);
        }

        if (listFatigue != null) {
            LogHome.i("list.size() =" + listFatigue.size());

            for (int i = 0; i < listFatigue.size(); i++) {
                int xIsTime = listFatigue.get(i).getTime();
                int yIsFatigue = listFatigue.get(i).getFatigueValue();
                values.add(new Entry(xIsTime, yIsFatigue));

                if (yIsFatigue > maxFatigue) {
                    maxFatigue = yIsFatigue;
                }
                if (i == 0) {
                    minXisFatigue = xIsTime;
                }
                if (i == listFatigue.size() - 1) {
                    if (xIsTime == 0 && yIsFatigue == 0 && listFatigue.size() == 1) {

                    } else {
                        maxXisFatigue = xIsTime;
                    }
                }
            }
        }
        LogHome.i("minMinute =" + minXisFatigue + ",maxMinute =" + maxXisFatigue);

        // Same two-hour window rule and day-edge shifting as the rate chart.
        int timeDifference = maxXisFatigue - minXisFatigue;
        if (timeDifference < 120) {
            int td = (120 + 1 - timeDifference) / 2;

            minXisFatigue = minXisFatigue - td;
            maxXisFatigue = maxXisFatigue + td;

            if (minXisFatigue < 0) {
                maxXisFatigue = maxXisFatigue - minXisFatigue;
                minXisFatigue = 0;
            } else if (maxXisFatigue > 24 * 60) {
                maxXisFatigue = maxXisFatigue - 1440;
                minXisFatigue = minXisFatigue - maxXisFatigue;
                maxXisFatigue = 24 * 60;
            }
        }
        LineDataSet set1;
        set1 = new LineDataSet(values, "");

        set1.enableDashedLine(5f, 0f, 0f);
        set1.enableDashedHighlightLine(5f, 0f, 0f);
        set1.setColor(mContext.getResources().getColor(R.color.fatigue_bg_color));
        set1.setCircleColor(mContext.getResources().getColor(R.color.fatigue_bg_color));
        set1.setCircleHoleColor(mContext.getResources().getColor(R.color.white));
        set1.setCircleHoleRadius(1.5f);
        set1.setLineWidth(1.5f);
        set1.setCircleRadius(3f);
        set1.setDrawCircleHole(true);
        set1.setValueTextSize(9f);
        set1.setDrawFilled(false);
        set1.setFormLineWidth(1f);

        set1.setFillColor(mContext.getResources().getColor(R.color.black));
        set1.setDrawValues(false);
        // Circles are hidden only for a single entry with fatigue 0, the shape the empty-input
        // branch produces.
        if (listFatigue.size() == 1 && listFatigue.get(0).getFatigueValue() == 0) {
            set1.setDrawCircles(false);
        } else {
            set1.setDrawCircles(true);
        }

        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set1); // add the data sets

        // create a data object with the data sets
        LineData data = new LineData(dataSets);

        Legend mLegend = mFatigueHolder.mFatigueLineChar.getLegend();
        mLegend.setForm(Legend.LegendForm.CIRCLE);
        mLegend.setFormSize(6f);
        mLegend.setTextColor(mContext.getResources().getColor(R.color.text_gray));


        XAxis xAxis = mFatigueHolder.mFatigueLineChar.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(minXisFatigue);
        xAxis.setAxisMaximum(maxXisFatigue);
        xAxis.setLabelCount(5, true);
        xAxis.setEnabled(true);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        CustomRateXValueFormatter customRateXValueFormatter = new CustomRateXValueFormatter(true);
        xAxis.setValueFormatter(customRateXValueFormatter);


        YAxis leftAxis = mFatigueHolder.mFatigueLineChar.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        leftAxis.setAxisMinimum(0);

        if (maxFatigue < 1) {
            leftAxis.setAxisMaximum(max);
        } else {
            leftAxis.setAxisMaximum(maxFatigue);
        }


        leftAxis.setLabelCount(5, true);
        leftAxis.setEnabled(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        leftAxis.setDrawAxisLine(false);
        leftAxis.removeAllLimitLines();
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawLimitLinesBehindData(true);

        mFatigueHolder.mFatigueLineChar.setData(data);
        mFatigueHolder.mFatigueLineChar.animateX(1000);
        mFatigueHolder.mFatigueLineChar.getLegend().setForm(Legend.LegendForm.EMPTY);

        if (set1.isDrawCirclesEnabled()) {
            mFatigueHolder.mFatigueLineChar.setTouchEnabled(true);
            mFatigueHolder.mFatigueLineChar.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    LogHome.i("onValueSelected e.getY() =" + e.getY() + ",h =" + h + "," + e.getX() + "," + mFatigueHolder.mFatigueLineChar.isDrawMarkersEnabled());
                    if (mFatigueHolder.mFatigueLineChar.isDrawMarkersEnabled()) {

                        createFatigueMarkerView(mFatigueHolder);
                    }
                }

                @Override
                public void onNothingSelected() {
                    LogHome.i("onValueSelected");
                }
            });
        }
    }

    /**
     * 创建疲劳MarkerView
     */
    private void createFatigueMarkerView(FatigueHolder mFatigueHolder) {
        // Reuses RateMarkerView for the fatigue line chart.
        RateMarkerView customMarkerView = new RateMarkerView(mContext, R.layout.line_chart_marker_view);
        customMarkerView.setChartView(mFatigueHolder.mFatigueLineChar);
        mFatigueHolder.mFatigueLineChar.setMarker(customMarkerView);
    }

    /**
     * 更新情绪数据
     *
     * @param mMoodHolder
     */
    private void updateMoodData(MoodHolder mMoodHolder) {
        // Shows only the latest mood state. Values 2, 1 and 0 map to mood_status_1 with the blue
        // mark, mood_status_2 with green and mood_status_3 with yellow. Any other value leaves the
        // text and marks as they were.
        mMoodHolder.tv_date.setText(CalendarUtil.getHomeCalendar());
        List<MoodPressureFatigueInfo> listMood = UTESQLOperate.getInstance(mContext).queryMoodPressureFatigueDate(CalendarUtil.getCalendar(0), " ASC");

        int isListMoodSize = listMood.size();
        if (isListMoodSize > 0) {
            MoodPressureFatigueInfo moodValue = listMood.get(isListMoodSize - 1);
            int moodtype = moodValue.getMoodValue();
            int lastTime = moodValue.getTime();
            LogHome.d("情绪---" + moodtype);
            if (moodtype == 2) {
                mMoodHolder.tv_mood_item.setText(StringUtil.getInstance().getStringResources(R.string.mood_status_1));
                mMoodHolder.ly_blue.setVisibility(View.VISIBLE);
                mMoodHolder.ly_green.setVisibility(View.INVISIBLE);
                mMoodHolder.ly_yellow.setVisibility(View.INVISIBLE);
            } else if (moodtype == 1) {
                mMoodHolder.tv_mood_item.setText(StringUtil.getInstance().getStringResources(R.string.mood_status_2));
                mMoodHolder.ly_blue.setVisibility(View.INVISIBLE);
                mMoodHolder.ly_green.setVisibility(View.VISIBLE);
                mMoodHolder.ly_yellow.setVisibility(View.INVISIBLE);
            } else if (moodtype == 0) {
                mMoodHolder.tv_mood_item.setText(StringUtil.getInstance().getStringResources(R.string.mood_status_3));
                mMoodHolder.ly_blue.setVisibility(View.INVISIBLE);
                mMoodHolder.ly_green.setVisibility(View.INVISIBLE);
                mMoodHolder.ly_yellow.setVisibility(View.VISIBLE);
            }
            // With data, the no-data view is hidden and the colour legend row is shown.
            mMoodHolder.vi_home_no_data.setVisibility(View.GONE);
            mMoodHolder.la_jubu.setVisibility(View.VISIBLE);

            mMoodHolder.tv_mood_item.setVisibility(View.VISIBLE);
            mMoodHolder.mood_time.setVisibility(View.GONE);
        } else {
            // No data: the mood text is hidden and the time line carries the no-data text instead.
            mMoodHolder.tv_mood_item.setVisibility(View.GONE);
            mMoodHolder.mood_time.setVisibility(View.VISIBLE);

            mMoodHolder.mood_time.setText(StringUtil.getInstance().getStringResources(R.string.no_sleep_data));
            mMoodHolder.vi_home_no_data.setVisibility(View.VISIBLE);
            mMoodHolder.la_jubu.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化情绪图表
     *
     * @param listMood
     * @param mMoodHolder
     */
    private void initMoodCharView(List<MoodPressureFatigueInfo> listMood, MoodHolder mMoodHolder) {
        // Returns early when the layout lacks the panel bar. Otherwise it counts mood states
        // across the day and passes their percentages with the first and last entry times.
        if (mMoodHolder.mDayMoodPanelBarMain == null) {
            return;
        }

        int listMoodSize = listMood.size();

        if (listMoodSize > 0) {
            int reprieveCount = 0;
            int neutralCount = 0;
            int badCount = 0;
            int startTime = 0;
            int endTime = 0;
            for (int i = 0; i < listMoodSize; i++) {

                MoodPressureFatigueInfo info = listMood.get(i);
                if (i == 0) {
                    startTime = info.getTime();
                }
                if (i == listMoodSize - 1) {
                    endTime = info.getTime();
                }

                int moodValue = info.getMoodValue();

                if (moodValue == 2) {//心情好
                    reprieveCount++;
                } else if (moodValue == 1) {//心情平静
                    neutralCount++;
                } else if (moodValue == 0) {//心情差
                    badCount++;
                }
            }

            // goodCount holds the total of all three counts and is the base for the percentages.
            // With 3 good, 1 calm and 0 bad readings, they come to 75, 25 and 0.
            int goodCount = reprieveCount + neutralCount + badCount;
            LogMood.i("positiveCount = " + reprieveCount + ",calmCount = " + neutralCount + ",negativeCount = " + badCount);
            int reprievePercent = 0;
            int peacePercent = 0;
            int badPercent = 0;
            if (goodCount > 0) {
                // Each share is rounded separately by roundingToInt, and the division is skipped
                // when the total is zero.
                reprievePercent = TempratureUtils.getInstance().roundingToInt((reprieveCount * 100.f / (goodCount)));
                peacePercent = TempratureUtils.getInstance().roundingToInt((neutralCount * 100.f / (goodCount)));
                badPercent = TempratureUtils.getInstance().roundingToInt((badCount * 100.f / (goodCount)));
            }

            LogMood.i("positivePercent = " + reprievePercent + ",calmPercent = " + peacePercent + ",negativePercent = " + badPercent);
            // Order is bad, calm, good, with levels 2, 1 and 0 in the same positions.
            int[] values = {badPercent, peacePercent, reprievePercent};
            int[] level = {2, 1, 0};

            mMoodHolder.mDayMoodPanelBarMain.update(values, level, startTime, endTime);
        } else {
            // An empty day clears the panel with nulls and zero times.
            mMoodHolder.mDayMoodPanelBarMain.update(null, null, 0, 0);
        }
    }

    /**
     * 更新体脂数据
     *
     * @param mBodyFatHolder
     */
    private void updateBodyFatData(BodyFatHolder mBodyFatHolder) {
        // Shows the newest body-fat record across all days, the last element of the ascending
        // query, with score level, fat and water percentages and trend arrows.
        List<BodyInfo> listBody = UTESQLOperate.getInstance(mContext).queryBodyFatAll(" ASC");
        BodyInfo mBodyInfo = null;
        if (listBody != null && listBody.size() > 0) {
            mBodyInfo = listBody.get(listBody.size() - 1);
        }

        if (mBodyInfo != null) {
            String calendar = mBodyInfo.getCalendar();
            int startTime = mBodyInfo.getStartTime();
            float bodyFat = mBodyInfo.getBodyFat();
            float bodyWater = mBodyInfo.getBodyWater();
            mBodyInfo.isBodyGender();
            int bodyScore = mBodyInfo.getBodyScore();
            mBodyFatHolder.tv_body_score_value.setText("" + bodyScore);
            // Score bands: 90 and up gives Body_Score_Evaluate_1, 80–89 gives _2, and anything
            // lower gives _3. For example, 85 shows _2.
            if (bodyScore >= 90) {
                mBodyFatHolder.tv_body_fat_level.setText(StringUtil.getInstance().getStringResources(R.string.Body_Score_Evaluate_1));
            } else if (bodyScore >= 80) {
                mBodyFatHolder.tv_body_fat_level.setText(StringUtil.getInstance().getStringResources(R.string.Body_Score_Evaluate_2));
            } else {
                mBodyFatHolder.tv_body_fat_level.setText(StringUtil.getInstance().getStringResources(R.string.Body_Score_Evaluate_3));
            }
            TempratureUtils tempratureUtils = TempratureUtils.getInstance();
            // Both values are rounded to one decimal as strings and then wrapped by
            // getStringResourcesPercent.
            String bodyFatStr = tempratureUtils.roundingToFloatString(1, bodyFat);
            String bodyWaterStr = tempratureUtils.roundingToFloatString(1, bodyWater);
            mBodyFatHolder.tv_body_fat_value.setText(StringUtil.getInstance().getStringResourcesPercent(bodyFatStr));
            mBodyFatHolder.tv_body_water.setText(StringUtil.getInstance().getStringResourcesPercent(bodyWaterStr));
            mBodyFatHolder.tv_body_fat_time.setText(CalendarUtil.displayCalendarTime(calendar, startTime));

            // bodyTypePaddingStatus with 1 gives the water status: 1 shows the down arrow, 3 the
            // up arrow, and anything else the normal arrow.
            int waterStatus = BodyUtil.getInstance().bodyTypePaddingStatus(1, mBodyInfo);
            if (waterStatus == 1) {
                mBodyFatHolder.iv_body_water_up_down.setVisibility(View.VISIBLE);
                mBodyFatHolder.iv_body_water_up_down.setImageResource(R.drawable.body_arrow_down);
            } else if (waterStatus == 3) {
                mBodyFatHolder.iv_body_water_up_down.setVisibility(View.VISIBLE);
                mBodyFatHolder.iv_body_water_up_down.setImageResource(R.drawable.body_arrow_up);
            } else {
                mBodyFatHolder.iv_body_water_up_down.setVisibility(View.VISIBLE);
                mBodyFatHolder.iv_body_water_up_down.setImageResource(R.drawable.body_arrow_normal);
            }

            // With 0 it gives the fat status: 1 shows the down arrow, 3 or 4 the up arrow, and
            // anything else the normal arrow.
            int fatStatus = BodyUtil.getInstance().bodyTypePaddingStatus(0, mBodyInfo);
            if (fatStatus == 1) {
                mBodyFatHolder.iv_body_fat_up_down.setVisibility(View.VISIBLE);
                mBodyFatHolder.iv_body_fat_up_down.setImageResource(R.drawable.body_arrow_down);
            } else if (fatStatus != 3 && fatStatus != 4) {
                mBodyFatHolder.iv_body_fat_up_down.setVisibility(View.VISIBLE);
                mBodyFatHolder.iv_body_fat_up_down.setImageResource(R.drawable.body_arrow_normal);
            } else {
                mBodyFatHolder.iv_body_fat_up_down.setVisibility(View.VISIBLE);
                mBodyFatHolder.iv_body_fat_up_down.setImageResource(R.drawable.body_arrow_up);
            }
        } else {
            // No record: both arrows are hidden, dashes are shown, and the time and level texts
            // are blanked.
            mBodyFatHolder.iv_body_fat_up_down.setVisibility(View.GONE);
            mBodyFatHolder.iv_body_water_up_down.setVisibility(View.GONE);
            SPUtil.getInstance().getPersonageGender();
            mBodyFatHolder.tv_body_score_value.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
            mBodyFatHolder.tv_body_fat_value.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
            mBodyFatHolder.tv_body_water.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
            if (mBodyFatHolder.tv_body_fat_time != null) {
                mBodyFatHolder.tv_body_fat_time.setText("");
            }
            mBodyFatHolder.tv_body_fat_level.setText("");
        }
    }

    /**
     * 更新女性健康
     *
     * @param MoodHolder
     */
    private void updateSafeDayData(SafeDayHolder MoodHolder) {


        // Builds the cycle card from a bucket list stored as JSON in SPUtil. When BLE is
        // connected, the list is non-empty, the feature is past first open and its switch is on,
        // it pads the list toward 24 buckets, finds today's status and draws the bars. Otherwise
        // it shows dashes and a uniform row of bars.
        FemalehealthUtils.femaleData();
        String Calendarhome = "";
        List<List<FuncsafeInfo>> funcas = HomeItemManageUtil.getInstance().stringFunckToJson(SPUtil.getInstance().getHomeFunckJson());
        LogHome.i("SPUtil.getInstance().getHomeFunckJson():" + SPUtil.getInstance().getHomeFunckJson());
        boolean isOpen = SPUtil.getInstance().getFirstOpenPhysiological();
        boolean isSwitch = SPUtil.getInstance().getPhysiologicalSwitch();
        // The status stays 2, shown as PhysiologicalSafe, when no bucket entry matches today's
        // date.
        Integer stastr = 2;
        if (SPUtil.getInstance().getBleConnectStatus() && !(funcas.size() == 0) && !isOpen && isSwitch) {

            String startdateStr = SPUtil.getInstance().getMenstruationPeriod();
            if (funcas.size() < 24) {
                int max = funcas.size() - 24;
                LogUtils.i(TAG, "大小 ：" + max);
                for (int i = 19; i < max; i++) {
                    funcas.remove(i);
                }
            }
            // Padding depends on the status of the first entry in the last bucket. When it is not
            // 3, lists under 10 get 8 buckets whose last argument is 2, then lists of at most 20
            // are filled to 24 with last argument 3. For example, 5 buckets become 13 and then 24,
            // while 22 stay 22.
            if (!(funcas.get(funcas.size() - 1).get(0).getStastr() == 3)) {
                if (funcas.size() < 10) {
                    for (int i = 0; i < 8; i++) {
                        List<FuncsafeInfo> funcList = new ArrayList<>();
                        // Each padding bucket copies getCreate() and getStartDate() from whatever
                        // bucket is currently last.
                        funcList.add(new FuncsafeInfo(funcas.get(funcas.size() - 1).get(0).getCreate(), 114, funcas.get(funcas.size() - 1).get(0).getStartDate(), 2));
                        funcas.add(funcList);
                    }
                }
                if (funcas.size() <= 20) {
                    int max = 24 - funcas.size();
                    LogUtils.i(TAG, "大小 ：" + max);
                    for (int i = 0; i < max; i++) {
                        List<FuncsafeInfo> funcList = new ArrayList<>();
                        funcList.add(new FuncsafeInfo(funcas.get(funcas.size() - 1).get(0).getCreate(), 114, funcas.get(funcas.size() - 1).get(0).getStartDate(), 3));
                        funcas.add(funcList);
                    }
                }
            } else {
                // When the last status is 3, any list under 24 is filled straight to 24 with last
                // argument 3.
                if (funcas.size() < 24) {
                    int max = 24 - funcas.size();
                    LogUtils.i(TAG, "大小 ：" + max);
                    for (int i = 0; i < max; i++) {
                        List<FuncsafeInfo> funcList = new ArrayList<>();
                        funcList.add(new FuncsafeInfo(funcas.get(funcas.size() - 1).get(0).getCreate(), 114, funcas.get(funcas.size() - 1).get(0).getStartDate(), 3));
                        funcas.add(funcList);
                    }
                }

            }

            SimpleDateFormat dateTimeFormatter = null;
            // On API 24 and above, today's date is formatted as yyyy-MM-dd with android.icu
            // SimpleDateFormat for the match below. dateTimeFormatter is created here too and
            // later formats the end date.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
                dateTimeFormatter = new SimpleDateFormat("yyyy年MM月dd日");
                Date date = new Date();

                Calendarhome = dateFormatter.format(date);

            }


            // The break leaves only the inner loop, so a later bucket with a matching start date
            // overrides an earlier one and the last match wins.
            for (List<FuncsafeInfo> funcss : funcas) {
                for (FuncsafeInfo fus : funcss) {
                    if (fus.getStartDate().equals(Calendarhome)) {
                        stastr = fus.getStastr();
                        LogHome.i(TAG, "stastr = ：" + stastr + "str =" + Calendarhome);
                        break;
                    }
                }
            }

            // 0 and 1 show the menstruation text, 2 the safe text and 3 the ovulation text; any
            // other value keeps the previous text.
            if (stastr == 0 || stastr == 1) {
                MoodHolder.textViewNum.setText(mContext.getResources().getString(R.string.PhysiologicalMenstruation));
            } else if (stastr == 2) {
                MoodHolder.textViewNum.setText(mContext.getResources().getString(R.string.PhysiologicalSafe));
            } else if (stastr == 3) {
                MoodHolder.textViewNum.setText(mContext.getResources().getString(R.string.PhysiologicalOvulation));
            }
            // displayDateFormat(0) also writes today's year, month and day into SPUtil before the
            // stored start time is read with it.
            String newtime = displayDateFormat(0);
            String ss = SPUtil.getInstance().getMenstruationStartTime(newtime);

            String s1 = CalendarUtil.strToDateTime9(Calendarhome);
            MoodHolder.time_text.setText(s1);
            String s2 = CalendarUtil.strToDateTime5(ss);
            // Without a usable start date the method returns here. The date and phase text are
            // already set, but the range texts and the chart are not updated.
            if (s2 == null || s2.length() < 1) {
                return;
            }
            Calendar today = Calendar.getInstance();
            // The end date is today plus 24 days, formatted through dateTimeFormatter and then
            // strToDateTime5.
            today.add(Calendar.DATE, 24);
            String end_time = CalendarUtil.strToDateTime5(dateTimeFormatter.format(today.getTime()));
            MoodHolder.start_time.setText(s2);
            MoodHolder.end_time.setText(end_time);
            for (int i = 0; i < funcas.size(); i++) {
                for (int j = 0; j < funcas.get(i).size(); j++) {
                    LogHome.i("funcas[" + i + "][" + j + "]:" + funcas.get(i).get(j).toString());
                }
            }
            // Draws the padded list; bar colours come from each entry's status.
            initFatigueBarChartView(funcas, MoodHolder);
        } else {
            // Fallback: 24 one-entry buckets from fixed arguments with the default status, plus
            // one more bucket, and dashes in the texts.
            List<List<FuncsafeInfo>> list = new ArrayList<>();
            for (int i = 0; i < 24; i++) {

                List<FuncsafeInfo> listnull = new ArrayList<>();

                FuncsafeInfo nullPressureInfo = new FuncsafeInfo("11:45", stastr, "1145-14-05", 2);
                listnull.add(nullPressureInfo);
                list.add(listnull);
            }

            List<FuncsafeInfo> maxList = new ArrayList<>();
            FuncsafeInfo nullPressureInfo = new FuncsafeInfo("11:45", 0, "1145-14-05", 2);
            maxList.add(nullPressureInfo);
            list.add(maxList);
            MoodHolder.time_text.setText("");
            MoodHolder.textViewNum.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
            MoodHolder.start_time.setText("-/-");
            MoodHolder.end_time.setText("-/-");
            initFatigueBarChartView(list, MoodHolder);
            list.clear();
        }
    }

    /**
     * Parses a yyyy-MM-dd date with the US locale and returns its epoch milliseconds at local
     * midnight. A ParseException is caught and its stack trace printed.
     */
    private static Long stringLong(String s) {

        java.text.SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US);//时间转换格式
        Date startTime = null;

        try {
            startTime = simpleDateFormat.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(startTime);
        long firstTime = cal2.getTimeInMillis();
        return firstTime;
    }

    /**
     * 更新新日期格式
     *
     * @param day
     * @return
     */
    private static String displayDateFormat(int day) {

        // Returns CalendarUtil.displayDateFormat(day). As a side effect, it stores that day's
        // year, zero-based month and day in SPUtil.
        Calendar from = Calendar.getInstance();
        from.setTime(new Date());

        from.add(Calendar.DAY_OF_MONTH, day);

        Date dater = from.getTime();

        String mST = CalendarUtil.displayDateFormat(day);
        String mSYear = new java.text.SimpleDateFormat("yyyy", Locale.US).format(dater);
        String mSMonth = new java.text.SimpleDateFormat("MM", Locale.US).format(dater);
        String mSDay = new java.text.SimpleDateFormat("dd", Locale.US).format(dater);

        SPUtil.getInstance().setMenstruationStartTimeYear(mSYear);
        // The month is stored zero-based ("03" becomes "2"), the numbering java.util.Calendar
        // uses.
        SPUtil.getInstance().setMenstruationStartTimeMonth(String.valueOf((Integer.valueOf(mSMonth) - 1)));
        SPUtil.getInstance().setMenstruationStartTimeDay(mSDay);
        return mST;
    }


    /**
     * Returns early when the layout has no chart. Bar heights are integer averages of getValue()
     * per bucket, while colours are added once per entry from getStastr(), so a bucket with
     * several entries adds several colours.
     */
    private void initFatigueBarChartView(List<List<FuncsafeInfo>> list, SafeDayHolder mFatigueHolder) {
        if (mFatigueHolder.mSafeDayChart == null) {
            return;
        }
        int dayLength = list.size();

        // Status 0 uses func_safe_motch_color, 1 func_safe_forecast_color, 2 module_bg and 3
        // func_safe_period_color; other statuses add no colour.
        int rateXIon = ContextCompat.getColor(mContext, R.color.func_safe_motch_color);
        int rateXIon2 = ContextCompat.getColor(mContext, R.color.module_bg);
        int rateXIon3 = ContextCompat.getColor(mContext, R.color.func_safe_forecast_color);
        int rateColor = ContextCompat.getColor(mContext, R.color.func_safe_period_color);

        List<Integer> rate_X_Ion = new ArrayList<>();//颜色的集合
        List<Integer> dayValue = new ArrayList<>();//要填充柱形图的数据
        List<Integer> average = new ArrayList<>();//每个小时的平均数据

        for (List<FuncsafeInfo> byChildren : list) {
            List<Integer> byChildrenInt = new ArrayList<>();
            for (FuncsafeInfo childrenInt : byChildren) {
                byChildrenInt.add(childrenInt.getValue());
            }

            int by = 0;//柱形图中的每个数据
            for (int integer : byChildrenInt) {
                by += integer;
            }

            int aver;
            if (byChildrenInt.size() != 0) {//不为空时，每个数据为当前所有数据的和除于当前元素量
                aver = by / byChildrenInt.size();
            } else {
                aver = 0;//否则为零
            }
            average.add(aver);

        }
        // 按每条数据的状态选择柱子颜色
        for (List<FuncsafeInfo> byChildren : list) {
            List<Integer> byChildrenInt = new ArrayList<>();
            for (FuncsafeInfo childrenInt : byChildren) {
                if (childrenInt.getStastr() == 0) {
                    rate_X_Ion.add(rateXIon);
                } else if (childrenInt.getStastr() == 1) {
                    rate_X_Ion.add(rateXIon3);
                } else if (childrenInt.getStastr() == 2) {
                    rate_X_Ion.add(rateXIon2);
                } else if (childrenInt.getStastr() == 3) {
                    rate_X_Ion.add(rateColor);
                }
            }

        }
        int i = 0;

        // Averages are copied unchanged; no divider rule applies to this chart.
        while (i < average.size()) {
            dayValue.add(average.get(i));
            i++;
        }

        // A new wrapper is built around mSafeDayChart on each call, with colours set before the
        // values.
        BeatRoundBarChartView mBeatRoundBarChartView = new BeatRoundBarChartView(mFatigueHolder.mSafeDayChart);//柱状图控件
        //设置单个圆角背景颜色
        mBeatRoundBarChartView.setBarColor(rate_X_Ion);//柱型图颜色
        //设置数据
        mBeatRoundBarChartView.setBarData(dayValue);//柱状图数组


    }
}

/*
 * Android screen for setting up menstrual cycle tracking: the start date, the duration in days and
 * the cycle length in days, all kept as strings through SPUtil. Tapping a row opens a date picker
 * or a number-wheel dialog. The date picker does not update the screen directly: it stores a day
 * offset in GlobalVariable and sends a broadcast, which this activity's own receiver turns into
 * the start date text and stored fields. The dialogs set GlobalVariable.isMenstruationChange, and
 * onPause checks that flag to send the settings to the band over BLE, but only once setup has been
 * started. The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.qd.beatxp.pedometer;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.qd.beatxp.pedometer.customview.CountSetDialog;
import com.qd.beatxp.pedometer.customview.NoTitleDoubleDialog;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.info.CountSetInfo;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * One onClick handles the back icon, both buttons and the three setting rows, all wired to this
 * listener in init.
 */
public class PhysiologicalSetting extends BaseDrawsActivity implements View.OnClickListener {

    private ImageView back;
    private RelativeLayout rl_start_time, rl_duration, rl_period;
    private TextView start_time, duration, period, delete_tip;
    private Button btn_delete, btn_start;
    private Context mContext;
    /**
     * Runs when showCalendarDialog broadcasts a picked date.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("menstruation_calendar_action_dizo")) {
                //获取日期格式
                String date = displayDateFormat(-GlobalVariable.menstruationDayPageCount);
                //已经选择某一天的文本日期
                start_time.setText(date);
                SPUtil.getInstance().setMenstruationStartTime(date);
            }
        }
    };
    /**
     * Records which row opened the count dialog, so the dialog title and its confirm handler write
     * to the right field; 0 means no row has been chosen yet.
     */
    private int WHEEL_STATUS = 0;
    private final int DURATION_STATUS = 1;
    private final int PERIOD_STATUS = 2;
    /**
     * Step between wheel values, one day.
     */
    private final int scale = 1;


    /**
     * Wheel bounds in days: duration runs 3 to 8 and cycle length 24 to 40, passed as min and max
     * to CountSetInfo.
     */
    private final int MAX_DURATION = 8;
    private final int MAX_PERIOD = 40;
    private final int MIN_DURATION = 3;
    private final int MIN_PERIOD = 24;
    private Handler mHandler;

    /**
     * Only removes its own pending posts; showCalendarDialog posts it 100 ms after a date is
     * accepted.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(mRunnable);
        }
    };
    /**
     * Kept as a field so the custom layout's finish and cancel listeners can reach the picker
     * built in showCalendarDialog.
     */
    private TimePickerView pvTime1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physiological_setting);
        // The application context outlives this activity and is used for the BLE and sync
        // singletons, broadcasts and intents.
        mContext = getApplicationContext();
        // init must run before isFirstOpen, because isFirstOpen uses btn_start and delete_tip,
        // which init looks up.
        init();
        isFirstOpen();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("menstruation_calendar_action_dizo");
        registerReceiver(mReceiver, mFilter);
    }

    private void init() {
        mHandler = new Handler();
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        rl_start_time = (RelativeLayout) findViewById(R.id.rl_start_time);
        rl_duration = (RelativeLayout) findViewById(R.id.rl_duration);
        rl_period = (RelativeLayout) findViewById(R.id.rl_period);
        rl_start_time.setOnClickListener(this);
        rl_duration.setOnClickListener(this);
        rl_period.setOnClickListener(this);
        start_time = (TextView) findViewById(R.id.start_time);
        duration = (TextView) findViewById(R.id.duration);
        period = (TextView) findViewById(R.id.period);
        delete_tip = (TextView) findViewById(R.id.delete_tip);
        btn_delete = (Button) findViewById(R.id.btn_delete);
        btn_start = (Button) findViewById(R.id.btn_start);
        btn_delete.setOnClickListener(this);
        btn_start.setOnClickListener(this);
        // Stored duration and cycle length are numeric strings; the localized "day" word is
        // appended for display only.
        String savDuration = SPUtil.getInstance().getMenstruationDuration();
        duration.setText(savDuration + StringUtil.getInstance().getStringResources(R.string.day));
        String savPeriod = SPUtil.getInstance().getMenstruationPeriod();
        period.setText(savPeriod + StringUtil.getInstance().getStringResources(R.string.day));
        // Today's formatted date is the default when no start time has been saved. If the stored
        // value equals today, displayDateFormat(0) is called only for its side effect of storing
        // today's year, month and day; its return value is dropped.
        String nowDate = CalendarUtil.displayDateFormat(0);
        String savStartTime = SPUtil.getInstance().getMenstruationStartTime(nowDate);
        start_time.setText(savStartTime);
        if (nowDate.equals(savStartTime)) {
            displayDateFormat(0);
        }

    }

    /**
     * The start button shows only while setup has not been started; the delete tip is hidden in
     * both cases.
     */
    private void isFirstOpen() {
        boolean isFirstOpen = SPUtil.getInstance().getFirstOpenPhysiological();
        if (isFirstOpen) {
            btn_start.setVisibility(View.VISIBLE);
            delete_tip.setVisibility(View.GONE);
        } else {
            btn_start.setVisibility(View.GONE);
            delete_tip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_delete:
               // Type 44 selects the reset branch in the confirm handler of showNormalDialog.
               showNormalDialog(StringUtil.getInstance().getStringResources(R.string.PhysiologicalDeleteSub),44);

                break;
            case R.id.btn_start:
                // Starting setup clears the first-open flag, so later onPause calls may send
                // changes. The period command is written now when sync clicks are enabled,
                // otherwise command index 29 is queued with SyncParameterUtils.
                SPUtil.getInstance().setFirstOpenPhysiological(false);
                SPUtil.getInstance().setPhysiologicalSwitch(true);
                if (GlobalVariable.SYNC_CLICK_ENABLE){
                    WriteCommandToBLE.getInstance(mContext).setPhysiologicalPeriod();
                }else {
                    SyncParameterUtils.getInstance(mContext).addCommandIndex(29);
                }
                startActivity(new Intent(mContext, Physiological.class));
                finish();
                break;
            case R.id.rl_start_time:
                showCalendarDialog();
                break;
            case R.id.rl_duration:
                WHEEL_STATUS = DURATION_STATUS;
                CountSetInfo countSetInfo = new CountSetInfo();
                // The stored string becomes the wheel's starting value; Integer.valueOf throws
                // NumberFormatException if it is not a plain integer.
                int duration = Integer.valueOf(SPUtil.getInstance().getMenstruationDuration());

                countSetInfo.setCount(duration);
                countSetInfo.setMin(MIN_DURATION);
                countSetInfo.setMax(MAX_DURATION);
                countSetInfo.setScale(scale);
                // Wheel item labels are formatted as the number followed by the "day" word.
                countSetInfo.setFormat("%d " + StringUtil.getInstance().getStringResources(R.string.day));
                showCountSetDialog(countSetInfo);
                break;
            case R.id.rl_period:
                WHEEL_STATUS = PERIOD_STATUS;
                CountSetInfo countSetInfo2 = new CountSetInfo();
                int period = Integer.valueOf(SPUtil.getInstance().getMenstruationPeriod());

                countSetInfo2.setCount(period);
                countSetInfo2.setMin(MIN_PERIOD);
                countSetInfo2.setMax(MAX_PERIOD);
                countSetInfo2.setScale(scale);
                countSetInfo2.setFormat("%d " + StringUtil.getInstance().getStringResources(R.string.day));
                showCountSetDialog(countSetInfo2);
                break;
        }
    }

    /**
     * 显示选择器
     */
    private void showCalendarDialog() {
        // Today's year, month and day are taken by formatting with patterns that end in a space.
        // Double.parseDouble ignores surrounding whitespace, and the result is then cast to int.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf_year = new SimpleDateFormat("yyyy ");
        int nowYear = (int) Double.parseDouble(sdf_year.format(date));
        SimpleDateFormat sdf_month = new SimpleDateFormat("MM ");
        int nowMonth = (int) Double.parseDouble(sdf_month.format(date));
        SimpleDateFormat sdf_day = new SimpleDateFormat("dd ");
        int nowDay = (int) Double.parseDouble(sdf_day.format(date));
        //时间选器
        Calendar startCal = Calendar.getInstance();
        //开始时间
        Calendar endCal = Calendar.getInstance();
        //时间选择器 ，自定义布局
        endCal.set(nowYear - 5, nowMonth - 1, nowDay);
        startCal.set(nowYear, nowMonth - 1, nowDay);

        pvTime1 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                @SuppressLint("SimpleDateFormat") SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.US);
                @SuppressLint("SimpleDateFormat") SimpleDateFormat monthFormat = new SimpleDateFormat("MM", Locale.US);
                @SuppressLint("SimpleDateFormat") SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.US);
                // Builds a yyyyMMdd string with zero-padded month and day. For example, month 3
                // and day 7 append "03" and "07" after the four-digit year.
                int year = Integer.valueOf(yearFormat.format(date));
                int month = Integer.valueOf(monthFormat.format(date));
                int day = Integer.valueOf(dayFormat.format(date));
                String value;
                if (month < 10) {
                    value = year + "0" + month;
                } else {
                    value = year + "" + month;
                }
                if (day < 10) {
                    value = value + "0" + day;
                } else {
                    value = value + day + "";
                }
                // Only a four-digit year gives exactly 8 characters; any other length ignores the
                // selection.
                if (value.length() == 8) {
                    String nowDate = CalendarUtil.getCalendar(0);
                    int pageCount = CalendarUtil.getDayDistance(nowDate, value);
                    //在一年之内选择
                    if (pageCount >= 0 && pageCount <= 365) {
                        // The offset is stored before the broadcast because the receiver reads it
                        // from GlobalVariable. The change flag makes onPause send the new
                        // settings.
                        GlobalVariable.isMenstruationChange = true;
                        GlobalVariable.menstruationDayPageCount = pageCount;
                        mContext.sendBroadcast(new Intent("menstruation_calendar_action_dizo"));
                        mHandler.postDelayed(mRunnable, 100);
                    }
                }

            }
        })
                .setDate(startCal)//注：如果不设置该方法，则会选择当前系统时间在Calendar中的对应项，也就是说会自动选择到当前的日期、时、分、秒。
                .setRangDate(endCal, startCal)//只有当setRange()设置的范围包含setRangDate()设置的时间范围时有效。仅对setType(WheelTime.Type type)中的Type对应部分有效。
                .setLayoutRes(R.layout.dialog_female_date, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final Button bt_finish = (Button) v.findViewById(R.id.tv_finish);//完成
                        Button iv_cancel = (Button) v.findViewById(R.id.iv_cancel);//取消
                        LinearLayout timepicker = (LinearLayout) v.findViewById(R.id.timepicker);
                        timepicker.setBackgroundResource(R.drawable.dialog_quan_date);

                        bt_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheel's current date to the
                                // OnTimeSelectListener above, then the dialog is closed.
                                pvTime1.returnData();
                                pvTime1.dismiss();
                            }
                        });
                        iv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime1.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})//分别代表是否显示年、月、日、时、分、秒。
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(true) /*是否只显示中间选中项的label文字，false则每item项都显示*/
                .setDividerColor(Color.WHITE)
                .setTextColorCenter(getColor(R.color.main))//设置选中项文字颜色
                .setTextColorOut(getColor(R.color.litterGray)) /* * 滚轮外面的文字颜色  */
                .setContentSize(21) /*  内容字体大小，有三个字的时候用21号字体，最多放5个字*/
                .setLineSpacingMultiplier((float) 1.2)/*设置两横线之间的间隔倍数 */
                .build();
        pvTime1.show();
    }

    /**
     * 获取今天几天
     */
    private String displayDateFormat(int count) {
        // Moves today by count days (a negative count goes into the past) and returns
        // CalendarUtil's text for the same offset. As a side effect it stores the year, month and
        // day parts separately.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH, count);
        Date date = calendar.getTime();
        String tempDate = CalendarUtil.displayDateFormat(count);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.US);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat monthFormat = new SimpleDateFormat("MM", Locale.US);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.US);
        String y = yearFormat.format(date);
        String m = monthFormat.format(date);
        String d = dayFormat.format(date);
        SPUtil.getInstance().setMenstruationStartTimeYear(y);
        // The month is stored zero-based to match Calendar, so a formatted "03" is saved as "2".
        int m_value = Integer.valueOf(m) - 1;
        SPUtil.getInstance().setMenstruationStartTimeMonth(String.valueOf(m_value));
        SPUtil.getInstance().setMenstruationStartTimeDay(d);

        return tempDate;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sends the settings only after setup has been started and something changed. The change
        // flag is not cleared here, so later pauses send again.
        boolean isFirst = SPUtil.getInstance().getFirstOpenPhysiological();
        if (GlobalVariable.isMenstruationChange && isFirst == false) {
            WriteCommandToBLE.getInstance(mContext).setPhysiologicalPeriod();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(mReceiver);
    }

    /**
     * 显示删除月经周期
     */
    private void showNormalDialog(String dialogText,int type) {
        final NoTitleDoubleDialog.Builder builder = new NoTitleDoubleDialog.Builder(this);
        //设置按钮
        builder.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (type ==44){
                            // Hides the feature and restores first-open state, so the next visit
                            // shows the start button again, then returns to MainActivity.
                            SPUtil.getInstance().setShowPhysiological(false);
                            SPUtil.getInstance().setFirstOpenPhysiological(true);
                            finish();
                            startActivity(new Intent(mContext, MainActivity.class));
                        }
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
        builder.setMessage(dialogText);
    }

    /**
     * 显示设置界面
     */
    private void showCountSetDialog(CountSetInfo countSetInfo) {
        // On confirm, the wheel's current count is read from the builder, the change flag is set,
        // and the value goes to the label and storage of the row chosen by WHEEL_STATUS.
        final CountSetDialog.Builder builder = new CountSetDialog.Builder(this);
        //设置确定按钮
        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                CountSetInfo info = builder.getCurrentInfo();
                GlobalVariable.isMenstruationChange = true;
                switch (WHEEL_STATUS) {
                    case DURATION_STATUS:
                        duration.setText(info.getCount() + StringUtil.getInstance().getStringResources(R.string.day));
                        SPUtil.getInstance().setMenstruationDuration(info.getCount() + "");
                        break;
                    case PERIOD_STATUS:
                        period.setText(info.getCount() + StringUtil.getInstance().getStringResources(R.string.day));
                        SPUtil.getInstance().setMenstruationPeriod(info.getCount() + "");
                        break;
                }
                dialog.dismiss();

            }
        });
        //设置取消按钮
        builder.setCancelButton(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
        // The title is chosen from WHEEL_STATUS, and the wheel is filled with that title and the
        // given min, max, start value and format after the dialog is shown.
        String title = "";
        switch (WHEEL_STATUS) {
            case DURATION_STATUS:
                title = StringUtil.getInstance().getStringResources(R.string.PhysiologicalDuration);
                break;
            case PERIOD_STATUS:
                title = StringUtil.getInstance().getStringResources(R.string.PhysiologicalMenstruationCycle);
                break;
        }

        builder.initWheelWiew(title,
                countSetInfo);
    }
}

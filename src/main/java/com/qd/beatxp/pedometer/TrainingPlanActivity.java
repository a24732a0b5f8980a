/*
 * Shows a weekly step-training plan as a pager of nine day pages, with a blank page on each side
 * of Sunday through Saturday and a row of dates, training-day circles and goal-reached dots above
 * it. onCreate reads the stored plan settings, turns the weekly day mask into cycleByte, loads the
 * training-day step records into TrainingAllStepsList and fills the totals, while a background
 * task builds the pager, which is then moved to today. Each page change updates pageCount, the
 * number of days the view sits before today, and posts a deferred setCurrentItem. That call
 * redraws the week, locks swiping at the plan start and at today, and sends the chosen day's
 * steps, distance and progress to that day's fragment. The blank edge pages wrap the view into the
 * previous or next week.
 */
package com.qd.beatxp.pedometer;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.qd.beatxp.pedometer.customview.NoScrollViewPager;
import com.qd.beatxp.pedometer.customview.TrainPlanFragAdapter;
import com.qd.beatxp.pedometer.fragment.FragmentPlanEighth;
import com.qd.beatxp.pedometer.fragment.FragmentPlanFri;
import com.qd.beatxp.pedometer.fragment.FragmentPlanMon;
import com.qd.beatxp.pedometer.fragment.FragmentPlanSat;
import com.qd.beatxp.pedometer.fragment.FragmentPlanSun;
import com.qd.beatxp.pedometer.fragment.FragmentPlanThu;
import com.qd.beatxp.pedometer.fragment.FragmentPlanTue;
import com.qd.beatxp.pedometer.fragment.FragmentPlanWed;
import com.qd.beatxp.pedometer.fragment.FragmentPlanZero;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.PedometerUtils;
import com.yc.pedometer.info.TrainingDoneStep;
import com.yc.pedometer.info.TrainingSetInfo;
import com.yc.pedometer.info.TrainingStepInfo;
import com.yc.pedometer.log.LogTrain;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.TrainUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class TrainingPlanActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Guards onPageSelected: true lets a page change count as a user move. It is cleared while the
     * deferred jump runs, so the programmatic setCurrentItem is not counted again, and it is set
     * back at the end of setCurrentItem.
     */
    private boolean isScrolled = true;
    private Context mContext;
    /**
     * Page index seen on the previous onPageSelected, compared with the new index to tell the
     * direction of travel; the initial value is replaced by today's weekday before the first jump.
     */
    private int mLastLocation = 10;
    /**
     * Page index the deferred mRunnable jumps to, set in onPageSelected after wrapping and
     * clamping.
     */
    private int realLocation = 4;
    private List<String> titleList;
    private NoScrollViewPager mViewPager;
    private ArrayList<Fragment> fragments;
    private TrainPlanFragAdapter mAdapter;
    private TabLayout mTab;
    private FragmentPlanZero mFragmentZero;
    private FragmentPlanSun mFragmentSun;
    private FragmentPlanMon mFragmentMon;
    private FragmentPlanTue mFragmentTue;
    private FragmentPlanWed mFragmentWed;
    private FragmentPlanThu mFragmentThu;
    private FragmentPlanFri mFragmentFri;
    private FragmentPlanSat mFragmentSat;
    private FragmentPlanEighth mFragmentEighth;

    //当前周相对于当前周一共多少页
    private int pageCount = 0;
    /**
     * pageCount before the latest page change; upDateWeek compares the two to tell whether a
     * Sunday or Saturday was reached by entering another week. pageCount itself is the day offset
     * back from today, one higher per move to an earlier page and never left below 0.
     */
    private int lastPageCount = 0;
    private TextView month, sunday_calendar, monday_calendar, tuesday_calendar, wednesday_calendar, thursday_calendar, friday_calendar, saturday_calendar;//日期
    private TextView total_day, done_day, total_step;//累计运动天数，完成天数，累计步数
    /**
     * Circles and date labels are stored Saturday first (index 0) to Sunday (index 6), so index j
     * lines up with cycleByte[j] and weekday d (1 Sunday to 7 Saturday) sits at 7 - d.
     */
    private List<ImageView> calendarIVArray = new ArrayList<ImageView>();
    private List<TextView> calendarTVArray = new ArrayList<TextView>();
    /**
     * Unlike the two lists above, the done dots are stored Sunday first, so weekday d sits at d -
     * 1.
     */
    private List<ImageView> donePointIVArray = new ArrayList<ImageView>();//完成标志point集
    private ImageView iv_sunday, iv_monday, iv_tuesday, iv_wednesday, iv_thursday, iv_friday, iv_saturday;
    private ImageView sunday_done_point, monday_done_point, tuesday_done_point, wednesday_done_point, thursday_done_point, friday_done_point, saturday_done_point;
    /**
     * Today's weekday, 1 for Sunday to 7 for Saturday, which is also today's page index; set once
     * in onPostExecute and used to snap back when pageCount would go negative.
     */
    private int dayOfWeek;//用于切换天的时候设置 tab位置
    private PedometerUtils mPedometerSettings;
    private boolean isMetriceUnit = true;
    private final String gang = "-";
    /**
     * Filled in onCreate from trainingWeek; a 1 at index j marks a training day, read elsewhere as
     * cycleByte[7 - dayOfWeek].
     */
    private byte[] cycleByte = new byte[7];//本周星期 选中状态
    /**
     * Stays empty, like the other fields below keep their defaults, when queryTrainingSetting
     * returns null.
     */
    private String trainingStratCalendar = "";//计划开始日期
    private int trainingStartTime = 0;
    private int trainingWeek = 0;
    /**
     * A day counts as done when its total reaches this goal, and progress is steps as a percentage
     * of it.
     */
    private int trainingStepGoal = 5000;
    private int trainingOpenRemind = 1;
    private int trainingRemindTime = 1260;//默认21点整
    public TrainingPlanActivity() {
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_plan);
        mContext = getApplicationContext();
        mPedometerSettings = PedometerUtils.getInstance(mContext);
        isMetriceUnit = mPedometerSettings.isMetrice();
        //查询训练设置列表数据
        TrainingSetInfo info = UTESQLOperate.getInstance(mContext).queryTrainingSetting();
        // Without a stored row the defaults stay: goal 5000, reminder on at 1260, no start date
        // and a week mask of 0.
        if (info != null) {
            trainingStratCalendar = info.getCalendar();
            trainingStartTime = info.getTrainingStartTime();
            trainingWeek = info.getTrainingWeek();
            trainingStepGoal = info.getTrainingStepGoal();
            trainingOpenRemind = info.getTrainingOpenRemind();
            trainingRemindTime = info.getTrainingRemindTime();
        }
        // The weekly mask is written out in binary (65 gives "1000001") and TrainUtil.byte2String
        // turns that string into the per-day flags of cycleByte.
        String HTB = Integer.toBinaryString(trainingWeek);//trainingWeek 转为二进制string
        LogTrain.i("trainingWeek =" + trainingWeek + ",HTB =" + HTB);
        cycleByte = TrainUtil.byte2String(HTB);

        // The pager setup started here finishes in onPostExecute, which runs on this main thread
        // only after onCreate returns, so TrainingAllStepsList is already loaded when the first
        // week is drawn.
        initView();
        updateTotalDayCount();//总天数
        getTrainingAllStepsData();//获取所有训练日步数
        TrainingDoneStep stepSteps = getTrainingDoneStep();//获取完成训练的步数和天数
        //完成天数
        if (stepSteps != null) {
            // Only the count of goal-reaching days is shown; if the step list was never loaded the
            // label keeps its layout text.
            done_day.setText(stepSteps.getTrainingDoneDay() + "");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                doFinish();
                break;
            case R.id.settings://运动计划设置，选择动的天，距离目标
                startActivity(new Intent(this, TrainSetActivity.class));
                break;
            default:
                break;
        }
    }

    private void initView() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(StringUtil.getInstance().getStringResources(R.string.train_schedule));
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        ImageView settings = (ImageView) findViewById(R.id.settings);
        settings.setOnClickListener(this);
        total_day = (TextView) findViewById(R.id.total_day);//累计运动天数
        done_day = (TextView) findViewById(R.id.done_day);//完成天数
        total_step = (TextView) findViewById(R.id.total_step);//累计步数

        month = (TextView) findViewById(R.id.month);//设置日期
        sunday_calendar = (TextView) findViewById(R.id.sunday_calendar);//日期
        monday_calendar = (TextView) findViewById(R.id.monday_calendar);//日期
        tuesday_calendar = (TextView) findViewById(R.id.tuesday_calendar);//日期
        wednesday_calendar = (TextView) findViewById(R.id.wednesday_calendar);//日期
        thursday_calendar = (TextView) findViewById(R.id.thursday_calendar);//日期
        friday_calendar = (TextView) findViewById(R.id.friday_calendar);//日期
        saturday_calendar = (TextView) findViewById(R.id.saturday_calendar);//日期
        calendarTVArray.add(saturday_calendar);
        calendarTVArray.add(friday_calendar);
        calendarTVArray.add(thursday_calendar);
        calendarTVArray.add(wednesday_calendar);
        calendarTVArray.add(tuesday_calendar);
        calendarTVArray.add(monday_calendar);
        calendarTVArray.add(sunday_calendar);
        iv_sunday = (ImageView) findViewById(R.id.iv_sunday);//圆圈背景
        iv_monday = (ImageView) findViewById(R.id.iv_monday);//圆圈背景
        iv_tuesday = (ImageView) findViewById(R.id.iv_tuesday);//圆圈背景
        iv_wednesday = (ImageView) findViewById(R.id.iv_wednesday);//圆圈背景
        iv_thursday = (ImageView) findViewById(R.id.iv_thursday);//圆圈背景
        iv_friday = (ImageView) findViewById(R.id.iv_friday);//圆圈背景
        iv_saturday = (ImageView) findViewById(R.id.iv_saturday);//圆圈背景
        calendarIVArray.add(iv_saturday);
        calendarIVArray.add(iv_friday);
        calendarIVArray.add(iv_thursday);
        calendarIVArray.add(iv_wednesday);
        calendarIVArray.add(iv_tuesday);
        calendarIVArray.add(iv_monday);
        calendarIVArray.add(iv_sunday);
        //完成标志 小圆点point
        sunday_done_point = (ImageView) findViewById(R.id.sunday_done_point);//小圆点背景
        monday_done_point = (ImageView) findViewById(R.id.monday_done_point);//小圆点背景
        tuesday_done_point = (ImageView) findViewById(R.id.tuesday_done_point);//小圆点背景
        wednesday_done_point = (ImageView) findViewById(R.id.wednesday_done_point);//小圆点背景
        thursday_done_point = (ImageView) findViewById(R.id.thursday_done_point);//小圆点背景
        friday_done_point = (ImageView) findViewById(R.id.friday_done_point);//小圆点背景
        saturday_done_point = (ImageView) findViewById(R.id.saturday_done_point);//小圆点背景
        // Sunday first here, matching weekDoneDays in updateWeekDoneDaySteps.
        donePointIVArray.add(sunday_done_point);
        donePointIVArray.add(monday_done_point);
        donePointIVArray.add(tuesday_done_point);
        donePointIVArray.add(wednesday_done_point);
        donePointIVArray.add(thursday_done_point);
        donePointIVArray.add(friday_done_point);
        donePointIVArray.add(saturday_done_point);

        mViewPager = (NoScrollViewPager) findViewById(R.id.main_viewpager);
        //tab 标题
        titleList = new ArrayList<String>();
        // Nine blank titles, one for each page built in initViewPage.
        for (int i = 0; i < 9; i++) {
            titleList.add("");
        }

        // Only fragment creation runs on the background thread; everything that touches views
        // waits for onPostExecute.
        new aysncTaskinitViewPage().execute();//初始化viewpage 子线程加载

    }

    private class aysncTaskinitViewPage extends AsyncTask<Integer, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Integer... button1) {
            // Creates the nine fragments and the adapter and times it for the log; no view is
            // touched here.
            long time = System.currentTimeMillis();
            initViewPage();//初始化 viewpage
            LogTrain.i("initViewPage  耗时" + (System.currentTimeMillis() - time) + " 毫秒");
            return "0";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The listener is attached before the first jump so that jump passes through
            // onPageSelected.
            mViewPager.setOnPageChangeListener(new MyVPageChangeListener());
            // Give the TabLayout the ViewPager
            mTab = (TabLayout) findViewById(R.id.main_tab);//联动 viewpager
            //固定模式，标签填满父view
            mTab.setTabMode(TabLayout.MODE_FIXED);
            mTab.setClickable(false);
            for (int i = 0; i < titleList.size(); i++) {
                mTab.addTab(mTab.newTab().setText(titleList.get(i)));
            }
            mTab.setupWithViewPager(mViewPager);
            mViewPager.setAdapter(mAdapter);
            //今天 是对应viewpager的哪个fragment
            dayOfWeek = CalendarUtil.getDayOfWeek(CalendarUtil.getCalendar(0));//当前显示周 某一天 对应星期几
            // Seeding mLastLocation with today's page makes the first jump, if it fires
            // onPageSelected, count as no move, so pageCount stays 0 and the deferred
            // setCurrentItem only applies today's scroll locks.
            mLastLocation = dayOfWeek;
            LogTrain.i("dayOfWeek =" + dayOfWeek);
            mViewPager.setCurrentItem(dayOfWeek, false);
            // First draw of the week with isFirst true, which fills the week's dates for any
            // weekday.
            upDateWeek(CalendarUtil.getCalendar(0), -pageCount, dayOfWeek, true);//ui 更新
        }
    }

    //设置当前点击的page
    private void setCurrentItem(int location) {
        // The shown day is pageCount days before today, and where it falls against the plan start
        // picks the locks. After the start both directions are opened. On the start day the right
        // swipe, which onPageSelected treats as moving to an earlier day, is blocked. Before the
        // start only that swipe is blocked, and nothing is redrawn.
        String calendar = CalendarUtil.getCalendar(-pageCount);//现在的日期 当时那天的日期  0,即今天的日期
        int isBigger = CalendarUtil.isDateOneBigger(calendar, trainingStratCalendar);
        LogTrain.i("现在的日期 =" + calendar + ",训练开始的日期calendar =" + trainingStratCalendar + ",isBigger =" + isBigger);
        if (isBigger == 1) {
            // 1：大于 0：相等
            mViewPager.setCurrentItem(location, false);
            //判断训练和运动
            int dayOfWeek = CalendarUtil.getDayOfWeek(calendar);
            upDateWeek(calendar, -pageCount, dayOfWeek, false);//切换天的时候 更新ui
            LogTrain.i("现在的日期比训练开始日期大,滑动到的页面 location =" + location + ",calendar =" + calendar + ",dayOfWeek =" + dayOfWeek);
            // Sunday (1) reads cycleByte[6] and Saturday (7) reads cycleByte[0].
            boolean isTraining = cycleByte[7 - dayOfWeek] == 1 ? true : false;//判断是否是训练日
            // The first argument only tags the log line.
            changeTrainingRestDay(1, calendar, dayOfWeek, isTraining);//切换到训练日 or 休息日
            mViewPager.setCanScrollToLeftRight();//重新启用滑动
        } else if (isBigger == 0) {
            // 1：大于 0：相等
            mViewPager.setCurrentItem(location, false);
            //判断训练和运动
            int dayOfWeek = CalendarUtil.getDayOfWeek(calendar);
            upDateWeek(calendar, -pageCount, dayOfWeek, false);//切换天的时候 更新ui
            LogTrain.i("现在的日期比训练开始日期大,滑动到的页面 location =" + location + ",calendar =" + calendar + ",dayOfWeek =" + dayOfWeek);
            boolean isTraining = cycleByte[7 - dayOfWeek] == 1 ? true : false;//判断是否是训练日
            changeTrainingRestDay(2, calendar, dayOfWeek, isTraining);//切换到训练日 or 休息日
            LogTrain.i("现在的日期跟训练开始日期相等");
            mViewPager.setNoScrollToRight(true);//不能再往右滑动了
            // 1：大于 0：相等
            int isToday = CalendarUtil.isDateOneBigger(CalendarUtil.getCalendar(), trainingStratCalendar);
            // When today is itself the start day there is no other day to reach, so both
            // directions are locked.
            if (isToday == 0) {
                LogTrain.i("今天的日期跟训练开始日期相等，则不能左滑和右滑");
                mViewPager.setNoScrollToLeftRight();//左右都不能滑动
            }
        } else {
            LogTrain.i("现在的日期比训练开始日期小");
            mViewPager.setNoScrollToRight(true);//不能再往右滑动了
        }
        // pageCount 0 is today, so moving toward later days is blocked as well.
        if (pageCount == 0) {//本周锁定不能再左滑,说明是当前周
            mViewPager.setNoScrollToLeft(true);
            LogTrain.i("pageCount==0,setNoScrollToLeft");
            int isToday = CalendarUtil.isDateOneBigger(CalendarUtil.getCalendar(), trainingStratCalendar);
            if (isToday == 0) {
                LogTrain.i("今天的日期跟训练开始日期相等，则不能左滑和右滑");
                mViewPager.setNoScrollToLeftRight();//左右都不能滑动
            }
        }

        // Re-arms the move counting in onPageSelected once this deferred jump is done.
        isScrolled = true;
    }

    /**
     * @param theCalendar 选中的日期
     * @param padding     滑动了N 天
     * @param dayOfWeek   选中的日期星期n
     * @param isFirst     是否首次更新
     */
    private void upDateWeek(String theCalendar, int padding, int dayOfWeek, boolean isFirst) {
        // padding is -pageCount, the day offset of the shown day from today, passed on to
        // updateCalendar.
        boolean isSame_Week = CalendarUtil.isWeekSame(trainingStratCalendar, theCalendar);
        LogTrain.i("padding=" + padding + "" + ",dayOfWeek =" + dayOfWeek + ",theCalendar =" + theCalendar + ",训练开始calendar =" + trainingStratCalendar + ",是否是同一周:" + isSame_Week);
        // Index j of cycleByte and of both view lists is the same weekday, so the mask paints the
        // circles directly.
        for (int j = 0; j < cycleByte.length; j++) {
            LogTrain.i("cycleByte[" + j + "] =" + cycleByte[j]);
            if (cycleByte[j] == 1) {
                //圆圈背景 图片
                calendarIVArray.get(j).setImageResource(R.drawable.train_plan_circle_select);
                //日期 颜色变化
                calendarTVArray.get(j).setTextColor(getResources().getColor(R.color.white));
            } else {
                //圆圈背景 图片
                calendarIVArray.get(j).setImageResource(R.drawable.train_plan_circle_normal);
                //日期 颜色变化
                calendarTVArray.get(j).setTextColor(getResources().getColor(R.color.setting_bg_color));
            }
        }
        //训练开始日期和选中日期是同一周时，训练开始日期之前的天恢复为未选中样式
        if (isSame_Week) {
            //训练开始日期对应星期几 [1-7]
            int trainStartCalendarDayOfWeek = CalendarUtil.getDayOfWeek(trainingStratCalendar);
            LogTrain.i("trainStartCalendarDayOfWeek =" + trainStartCalendarDayOfWeek);
            // Resets the days before the start weekday: with a Wednesday start (4), j runs from 1
            // to 3 and resets indexes 6, 5 and 4, which are Sunday to Tuesday.
            for (int j = 1; j < trainStartCalendarDayOfWeek; j++) {
                //圆圈背景 图片
                LogTrain.i("7-j =" + (7 - j) + ",j =" + j);
                calendarIVArray.get(7 - j).setImageResource(R.drawable.train_plan_circle_normal);
                //日期 颜色变化
                calendarTVArray.get(7 - j).setTextColor(getResources().getColor(R.color.setting_bg_color));
            }
        }


        //设置日期
        if (theCalendar != null && theCalendar.length() == 8) {
            // theCalendar is read as year in characters 0-4 and month in 4-6; any length other
            // than 8 leaves the label as it was.
            if (isMetriceUnit) {// YYYY-MM
                month.setText(theCalendar.substring(0, 4) + gang + theCalendar.substring(4, 6));
            } else {// MM-YYYY
                month.setText(theCalendar.substring(4, 6) + gang + theCalendar.substring(0, 4));
            }
        }
        //更新本周 日期
        if (isFirst && dayOfWeek != 1 || isFirst && dayOfWeek != 7)
            updateCalendar(dayOfWeek, padding);
        if (dayOfWeek == 1) {
            if (pageCount < lastPageCount) {
                updateCalendar(dayOfWeek, padding);
            }
        } else if (dayOfWeek == 7) {
            if (pageCount > lastPageCount) {
                updateCalendar(dayOfWeek, padding);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling, then still opens MainActivity through doFinish.
        super.onBackPressed();
        doFinish();
    }

    // 返回主页面并结束
    private void doFinish() {
        // Opens MainActivity rather than just closing, for both the back icon and the back key.
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
        finish();
    }

    // 更新累计运动天数 cycleDaysCount  总天数
    private void updateTotalDayCount() {
        // Any exception from TrainUtil.cycleDaysCount, or a negative result, shows as 0.
        int cycleDaysCount = 0;
        try {
            cycleDaysCount = TrainUtil.cycleDaysCount(trainingStratCalendar, CalendarUtil.getCalendar(), cycleByte);
        } catch (Exception e) {
            e.printStackTrace();
        }
        cycleDaysCount = cycleDaysCount >= 0 ? cycleDaysCount : 0;
        total_day.setText(cycleDaysCount + "");
    }

    //更新本周 日期
    private void updateCalendar(int dayOfWeek, int padding) {
        LogTrain.i("更新本周日期 dayOfWeek =" + dayOfWeek + ",padding =" + padding);
        String calendar = "";
        for (int j = 0; j < calendarTVArray.size(); j++) {
            // Index 0 is Saturday and 6 Sunday, so 7 - j - dayOfWeek + padding steps from the
            // shown day to each day of its week. Example: Wednesday (4) shown two days before
            // today (padding -2) gives Saturday 7-0-4-2 = 1 and Sunday 7-6-4-2 = -5, three days
            // after and three days before the shown day.
            calendar = CalendarUtil.getCalendar(7 - j - dayOfWeek + padding);
            LogTrain.i("更新本周日期 calendar =" + calendar);
            // Characters 6-8 of the date are the day of month.
            calendarTVArray.get(j).setText(calendar.substring(6, 8));
        }
        // calendar now holds Sunday's date from the last pass; any day of the week would serve,
        // since the lookup matches by week.
        updateWeekDoneDaySteps(calendar);//完成天数 标志
    }

    //更新本周 完成天数 标志 完成步数
    private void updateWeekDoneDaySteps(String calendar) {
        // weekDoneDays is Sunday first, indexed by dayOfWeek - 1 like donePointIVArray.
        List<TrainingStepInfo> list = getTrainingWeekStepInfo(calendar);
        byte[] weekDoneDays = new byte[7];
        int weekTotal = 0;
        if (list != null && list.size() > 0) {
            LogTrain.i("本周list.size() =" + list.size());
            for (int i = 0; i < list.size(); i++) {
                TrainingStepInfo info = list.get(i);
                String TheCalendar = info.getCalendar();
                int totalSteps = info.getTotalSteps();
                // A day is done at the goal or above; every record of the week adds to the total
                // whether done or not.
                if (totalSteps >= trainingStepGoal) {
                    weekDoneDays[CalendarUtil.getDayOfWeek(TheCalendar) - 1] = 1;
                }
                //累计完成值
                weekTotal += totalSteps;
                LogTrain.i("本周calendar =" + TheCalendar + ",totalSteps =" + totalSteps + ",weekTotalSteps =" + weekTotal);
            }
        }
        // With no step list the total shows 0 and every dot is hidden.
        total_step.setText(weekTotal + "");

        for (int i = 0; i < weekDoneDays.length; i++) {
            LogTrain.i("更新本周日期 weekDoneDays[" + i + "] = " + weekDoneDays[i]);
            if (weekDoneDays[i] == 1) {
                donePointIVArray.get(i).setVisibility(View.VISIBLE);
            } else {
                donePointIVArray.get(i).setVisibility(View.INVISIBLE);
            }
        }

    }

    //获取本周训练的步数和每天总计步数 calendar
    private List<TrainingStepInfo> TrainingAllStepsList = null;

    private List<TrainingStepInfo> getTrainingWeekStepInfo(String TheCalendar) {
        // Null only when the full list was never loaded; a week without records gives an empty
        // list instead.
        if (TrainingAllStepsList == null) return null;
        List<TrainingStepInfo> list = new ArrayList<TrainingStepInfo>();
        for (int i = 0; i < TrainingAllStepsList.size(); i++) {
            TrainingStepInfo info = TrainingAllStepsList.get(i);
            String calendar = info.getCalendar();
            boolean isWeekSame = CalendarUtil.isWeekSame(calendar, TheCalendar);
            LogTrain.i("获取本周数据 calendar =" + calendar + ",TheCalendar =" + TheCalendar + ",isWeekSame =" + isWeekSame);
            if (isWeekSame) {
                list.add(info);
            }
        }
        return list;
    }

    // from：调用来源，仅用于日志 3:updateToday
    //更新训练休息日
    private void changeTrainingRestDay(int from, String calendar, int dayOfWeek, boolean isTraining) {
        // Rest days skip updateTrainingStepData entirely, while a training day with no record
        // still sends zeros.
        int steps = 0;
        float distance = 0;
        int progress = 0;
        // When this device function is supported, the record's run and walk counts are converted
        // to distance separately, each with its own mode argument, and summed; otherwise the total
        // step count is converted with mode 1.
        boolean isRunAndWalk = GetFunctionList.isSupportFunction(0x100);
        if (isTraining) {
            TrainingStepInfo info = getTrainingDayStepInfo(calendar);//获取当天数据
            if (info != null) {
                if (isRunAndWalk) {
                    int runSteps = info.getRunSteps();
                    int walkSteps = info.getWalkSteps();
                    float runDistance = (float) mPedometerSettings.calculateDistance(runSteps, 2);//跑步距离
                    mPedometerSettings.calculateCalories(runSteps, 2);//热量 暂时不需要传递

                    float walkDistance = (float) mPedometerSettings.calculateDistance(walkSteps, 1);//走路距离
                    mPedometerSettings.calculateCalories(walkSteps, 1);//热量 暂时不需要传递
                    distance = runDistance + walkDistance;
                    steps = runSteps + walkSteps;
                } else {
                    steps = info.getTotalSteps();//总步数
                    distance = (float) mPedometerSettings.calculateDistance(steps, 1);//总里程
                    mPedometerSettings.calculateCalories(steps, 1);//热量 暂时不需要传递
                }

                // Integer percentage of the goal, capped at 100: 3750 steps against 5000 gives 75,
                // and 6000 gives 120, shown as 100.
                progress = steps * 100 / trainingStepGoal;
                if (progress > 100) progress = 100;
                LogTrain.i("更新每天UI totalSteps =" + steps + ",distance =" + distance + ",goalProgress =" + progress + ":" + from);
            } else {
                LogTrain.i("更新每天UI info =null,totalSteps" + steps + ",distance =" + distance + ",goalProgress =" + progress + ":" + from);
            }
        }
        // Weekday 1 (Sunday) through 7 (Saturday) each have one fragment; any other value updates
        // nothing.
        switch (dayOfWeek) {
            case 1://周日
                mFragmentSun.changeTrainingRestDay(isTraining);
                if (isTraining) {
                    mFragmentSun.updateTrainingStepData(steps, distance, progress);
                }
                break;
            case 2://周一
                mFragmentMon.changeTrainingRestDay(isTraining);
                if (isTraining) {
                    mFragmentMon.updateTrainingStepData(steps, distance, progress);
                }
                break;
            case 3://周二
                mFragmentTue.changeTrainingRestDay(isTraining);
                if (isTraining) {
                    mFragmentTue.updateTrainingStepData(steps, distance, progress);
                }
                break;
            case 4://周三
                mFragmentWed.changeTrainingRestDay(isTraining);
                if (isTraining) {
                    mFragmentWed.updateTrainingStepData(steps, distance, progress);
                }
                break;
            case 5://周四
                mFragmentThu.changeTrainingRestDay(isTraining);
                if (isTraining) {
                    mFragmentThu.updateTrainingStepData(steps, distance, progress);
                }
                break;
            case 6://周五
                mFragmentFri.changeTrainingRestDay(isTraining);
                if (isTraining) {
                    mFragmentFri.updateTrainingStepData(steps, distance, progress);
                }
                break;
            case 7://周六
                mFragmentSat.changeTrainingRestDay(isTraining);
                if (isTraining) {
                    mFragmentSat.updateTrainingStepData(steps, distance, progress);
                }
                break;
        }
    }

    //ViewPager的OnPageChangeListener接口有三个回调方法 onPageScrolled onPageSelected onPageScrollStateChanged
    private class MyVPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override//PageChangeListener 是调用了setCurrentItem(i,true)之后，或者滑动事件
        public void onPageSelected(int location) {
            // Asks the parent views not to take over this touch sequence while the pager handles
            // it.
            mViewPager.getParent().requestDisallowInterceptTouchEvent(true);
            // Programmatic jumps from setCurrentItem arrive with isScrolled false and only update
            // mLastLocation below.
            if (isScrolled) {
                lastPageCount = pageCount;
                // A lower page index is an earlier day, so the view moves one more day before
                // today; a higher index moves one day toward today.
                if (mLastLocation > location) {//右滑
                    pageCount++;
                } else if (mLastLocation < location) {//左滑
                    pageCount--;
                }
                LogTrain.i("location=" + location + ",stepPageCount =" + pageCount);
                // Blank page 0 before Sunday wraps to page 7, Saturday of the previous week; blank
                // page 8 after Saturday wraps to page 1, Sunday of the next week, when pageCount
                // is not 0.
                if (location == 0) {
                    location = fragments.size() - 2;
                } else if (location == fragments.size() - 1 && pageCount != 0) {//区分向左滑动到最后一个 和当前周
                    location = 1;//让此居正好居中显示
                }
                //特殊情况处理pageCount<0 说明滑动到当前周了，则realLocation =dayOfWeek
                isScrolled = false;
                // Moving past today is undone: pageCount is clamped to 0 and the target becomes
                // today's page.
                if (pageCount < 0) {
                    pageCount = 0;
                    location = dayOfWeek;
                }

                realLocation = location;
                LogTrain.i("realLocation=" + realLocation);
                // The jump is posted rather than run inside this listener; mRunnable calls
                // setCurrentItem(realLocation) 50 ms later.
                mHandler.postDelayed(mRunnable, 50);//延迟50毫秒之后运行
            }
            // Recorded on every call, programmatic ones included, and after any wrapping, so the
            // next comparison starts from the page actually targeted.
            mLastLocation = location;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    //获取所有训练日步数
    private void getTrainingAllStepsData() {
        // Loads the training-day step records for the plan from its start date, start time and day
        // mask; the week and day lookups below all filter this list in memory.
        TrainingAllStepsList = TrainUtil.getInstance(mContext).getTrainingAllStepsData(trainingStratCalendar, trainingStartTime, cycleByte);
        LogTrain.i("trainingStartTime =" + trainingStartTime + "TrainingAllStepsList =" + TrainingAllStepsList);
    }

    //获取全部训练步完成步数和天数
    private TrainingDoneStep getTrainingDoneStep() {
        // Sums every record's steps and counts the records that reach the goal; returns null, not
        // zero counts, when the list was never loaded.
        if (TrainingAllStepsList == null) return null;
        int total_Steps = 0;
        int total_day = 0;
        for (int i = 0; i < TrainingAllStepsList.size(); i++) {
            int totalSteps = TrainingAllStepsList.get(i).getTotalSteps();
            total_Steps += totalSteps;
            if (totalSteps >= trainingStepGoal) total_day++;
        }
        return new TrainingDoneStep(total_Steps, total_day);
    }

    //获取某天 步数 距离
    private TrainingStepInfo getTrainingDayStepInfo(String TheCalendar) {
        // Returns the first record whose date string equals the given one exactly, or null.
        if (TrainingAllStepsList == null) return null;
        for (int i = 0; i < TrainingAllStepsList.size(); i++) {
            TrainingStepInfo info = TrainingAllStepsList.get(i);
            if (info.getCalendar().equals(TheCalendar)) return info;
        }
        return null;
    }

    // 0：空白 1:周日 2：周一 3：周二 4：周三 5：周四 6：周五 7：周六 8：空白
    private void initViewPage() {
        // Page index equals the weekday number for the seven day fragments, so dayOfWeek can be
        // passed straight to setCurrentItem.
        fragments = new ArrayList<Fragment>();
        mFragmentZero = FragmentPlanZero.getInstance();//第一个fragment 空白
        mFragmentSun = FragmentPlanSun.getInstance();//周日
        mFragmentMon = FragmentPlanMon.getInstance();
        mFragmentTue = FragmentPlanTue.getInstance();
        mFragmentWed = FragmentPlanWed.getInstance();
        mFragmentThu = FragmentPlanThu.getInstance();
        mFragmentFri = FragmentPlanFri.getInstance();
        mFragmentSat = FragmentPlanSat.getInstance();
        mFragmentEighth = FragmentPlanEighth.getInstance();
        fragments.add(mFragmentZero);
        fragments.add(mFragmentSun);
        fragments.add(mFragmentMon);
        fragments.add(mFragmentTue);
        fragments.add(mFragmentWed);
        fragments.add(mFragmentThu);
        fragments.add(mFragmentFri);
        fragments.add(mFragmentSat);
        fragments.add(mFragmentEighth);
        // The adapter is attached to the pager only later, in onPostExecute.
        mAdapter = new TrainPlanFragAdapter(getSupportFragmentManager(), fragments, titleList);//获取页面的管理器
    }

    /**
     * Public with a single View parameter, the signature an XML onClick attribute needs; it only
     * logs.
     */
    public void InterceptonClick(View view) {
        LogTrain.i("InterceptonClick");
    }

    //多次操作进来会滑动错乱 所以需要延迟
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // On DELAY_UPDATE_TODAY_UI it refreshes today's fragment with today's date and the
            // stored dayOfWeek, not the page being viewed; the same handler also runs the posted
            // mRunnable.
            switch (msg.what) {
                case DELAY_UPDATE_TODAY_UI://更新今天
                    //判断训练和运动
                    changeTrainingRestDay(3, CalendarUtil.getCalendar(), dayOfWeek, cycleByte[7 - dayOfWeek] == 1 ? true : false);//切换到训练日 or 休息日
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * A compile-time constant, so it can serve as the case label above even though it is declared
     * after the handler.
     */
    private final int DELAY_UPDATE_TODAY_UI = 1;
    //点击 滑动计划===============页面联动===========================================
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // setCurrentItem reads pageCount as onPageSelected left it, so the page and the date
            // it shows stay in step.
            setCurrentItem(realLocation);
            // Drops any other pending post of this runnable so rapid page changes do not run the
            // jump a second time.
            mHandler.removeCallbacks(mRunnable);
        }
    };

}

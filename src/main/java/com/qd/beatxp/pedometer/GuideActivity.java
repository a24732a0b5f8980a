/*
 * Runs a six-page first-launch setup that collects a nickname, gender, height, weight, birth year
 * and month, and a daily step goal, saving each value to SPUtil preferences as the user taps or
 * scrolls. onCreate inflates every page into mPageViews, and the inline PagerAdapter serves that
 * list to a ViewPager. onClick moves between pages by fixed index, from 0 for the nickname page to
 * 5 for the goal page. Ruler listeners write straight to preferences, so earlier pages stay saved
 * when later pages are skipped, and the unit toggles rebuild the rulers from the stored kilogram
 * or centimetre values. Finishing saves the step goal, starts a background profile upload, may
 * send settings to a connected band and then opens MainActivity, while Back leaves through
 * dofinish instead.
 */
package com.qd.beatxp.pedometer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qd.beatxp.pedometer.customview.ScaleViewHorizontal;
import com.qd.beatxp.pedometer.customview.ScaleViewHorizontalDecimal;
import com.qd.beatxp.pedometer.customview.ScaleViewVertical;
import com.qd.beatxp.pedometer.customview.ScaleViewVerticalFt;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.qd.beatxp.pedometer.wheel.NumericWheelAdapter;
import com.qd.beatxp.pedometer.wheel.OnWheelChangedListener;
import com.qd.beatxp.pedometer.wheel.WheelView;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.column.TempratureUtils;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.NetworkUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.ShowAlphaDialog;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.yc.pedometer.utils.UnitUtils;
import com.yc.pedometer.wechat.SettingInfo;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 引导界面
 */
public class GuideActivity extends BaseDrawsActivity implements View.OnClickListener {
    private final String TAG = "EU";
    private TextView tv_male, tv_female;                                                                        /**男女，颜色处理*/
    private ImageView guide_male, guide_female;                                                                 /**性别选择*/
    private FrameLayout mMain;                                                                                  /**满屏布局*/
    private Context mContext;                                                                                   /**Appli上下文*/
    private ViewPager mViewPager;                                                                               /**页卡集*/
    private LayoutInflater mInflater;                                                                           /**Inflater*/
    private LinearLayout mGroups;                                                                               /**圆点Indicator*/
    private ImageView[] mImageViews;                                                                            /**圆点Indicator*/
    private ArrayList<View> mPageViews;                                                                         /**页卡List*/
    private Button gender_jump, height_jump, weight_jump, age_jump;                                             /**跳过按钮*/
    private ImageView iv_gender_back, iv_height_back, iv_weight_back, iv_age_back;                              /**后退 */
    private Button btn_gender_next, btn_height_next, btn_weight_next, btn_age_next;                             /**下一步按钮 */
    private Button btn_nickname_next;
    private ImageView iv_nickname_back;
    private EditText et_nickname;
    private ImageView iv_gender_go, iv_height_go, iv_weight_go, iv_age_go;                                      /**前进*/
    private Button iv_goal_go;
    private ImageView iv_goal_back;                                                                             /**目标设定的：前进、后退 */
    /**
     * Weight in the unit currently shown (kg or lbs), kept equal to mWeight plus mWeightDecimal;
     * in lbs the listeners convert it with poundToKgFloat before saving, so the preference always
     * receives kilograms.
     */
    private float mTotalWeight = 60.0f;                                                                         /**总重量值*/
    /**
     * mWeight holds the whole part set by the main ruler and mWeightDecimal the tenths (0.0 to
     * 0.9) set by the decimal ruler; for example, 72.5 kg is held as 72 and 0.5.
     */
    private float mWeight = 60.0f, mWeightDecimal = 0.0f;                                                       /**重量值，小数位*/
    /**
     * mHandler only logs arg1 when this message arrives.
     */
    private final int UPDATA_WEIGHT_MSG = 101;                                                                  /**更新最新的体重值*/
    /**
     * Created only when START_DIALOG_MSG is handled; on that path, its onFinish is what opens the
     * main screen.
     */
    private TimeCount mTimeCount;                                                                               /**计时器*/
    /**
     * All three flags start true. The unit flags flip on each tap of the matching switch, and
     * currentGender is loaded from preferences in onCreate and then saved on each gender tap and
     * when leaving the gender page.
     */
    private boolean weightMetric = true, heightMetric = true, currentGender = true;                             /**公英制 true=公制 ,false=英制*/
    /**
     * Read from the launching intent. It decides whether leaving the guide without finishing goes
     * to BackgroundPermissionsActivity or just closes.
     */
    private boolean isFromSplash = false;                                                                       /**判断启动*/
    /**
     * Centimetre bounds for the metric height ruler; the imperial ruler uses its own tick range of
     * 32 to 91.
     */
    private final int MAX_HEIGHT = 241;                                                                         /**最大身高值*/
    private final int MIN_HEIGHT = 91;                                                                          /**最小身高值*/
    /**
     * Age bounds in years. The birth-year listener clamps to the current year minus these values,
     * and ageToYear clamps the stored age with the same 3 and 100 as literals.
     */
    private final int MAX_AGE = 100;
    private final int MIN_AGE = 3;
    /**
     * Kilogram bounds for the whole-number weight ruler and for the clamp in its listener.
     */
    private final int MAX_WEIGHT = 255;
    private final int MIN_WEIGHT = 20;
    /**
     * Pound bounds used in place of the kilogram ones once the weight unit is switched to lbs.
     */
    private final int MAX_WEIGHT_LBS = 570;
    private final int MIN_WEIGHT_LBS = 40;
    private TextView tv_weight, tv_weight_unit, switch_weight_unit;                                             /**体重值，体重单位，体重单位切换*/
    private TextView tv_height, tv_height_unit, switch_height_unit;                                             /**身高，身高单位，身高单位切换*/
    private TextView tv_age, tv_age_month;                                                                      /**年龄，月份*/
    private TextView tv_step_goal_describe;                                                                     /**运动强度建议*/
    private TextView tv_weight_decimal, tv_weight_unit_decimal, switch_weight_unit_decimal;                     /**体重值，体重单位，体重单位切换*/
    private ScaleViewHorizontal scale_hor_weight, scale_hor_age;                                                /**体重刻度尺，年龄刻度尺*/
    private ScaleViewVertical scale_ver;                                                                        /**身高刻度尺*/
    private ScaleViewVerticalFt scale_ver_ft;                                                                   /**身高刻度尺,英制*/
    private ScaleViewHorizontalDecimal scale_hor_weight_decimal, scale_hor_age_month;

    /**
     * Serves the page views built in onCreate. Each page's key object is its own view, so
     * isViewFromObject is an identity check and the same views are added to and removed from the
     * pager instead of being recreated.
     */
    private PagerAdapter mPageAdapter = new PagerAdapter() {

        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            // Six, matching the views added in onCreate; the indicator dot array is sized from the
            // same list.
            return mPageViews.size();
        }

        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mPageViews.get(position));
        }

        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mPageViews.get(position));
            return mPageViews.get(position);
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            // No adapter state is saved, so restoreState has nothing to read back.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }
    };
    private final int START_DIALOG_MSG = 1;                                                                     /**启动计时器*/
    /**
     * Created on the thread that builds the activity, so messages sent from onClick start the
     * dialog and timer on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATA_WEIGHT_MSG:
                    LogUtils.i(TAG, "value=" + msg.arg1);
                    break;
                case START_DIALOG_MSG:
                    // Shows a progress dialog and then starts a 20-second countdown with 1-second
                    // ticks. onTick does nothing and onFinish opens the main screen, so this is a
                    // fixed wait before leaving.
                    ShowAlphaDialog.startProgressDialog("", GuideActivity.this);
                    //开启计时器
                    mTimeCount = new TimeCount(20000, 1000);
                    mTimeCount.start();
                    break;
            }
        }
    };


    /**
     * Index currently selected on the goal wheel, not a step count; saveWheelViewData turns it
     * back into steps as index * scale + 2000.
     */
    private int newValue;                                                                                       /**滚轮视图的新值 */
    private WheelView wheel;                                                                                    /**滚轮视图 */
    /**
     * Bounds passed to the wheel adapter; initWheel restores the saved position only when max
     * equals 2028.
     */
    private final int MAX_TASK = 2028;                                                                          /**默认最大任务值 */
    private final int MIN_TASK = 2000;                                                                          /**默认最小任务值 */
    /**
     * Step between goal values. It is used both to compute the wheel's starting index and to
     * convert the chosen index back into steps.
     */
    private int scale = 1000;

    /**
     * Builds all six pages up front, then reads the stored profile to preset each ruler and the
     * goal wheel; every listener registered here saves its value on each scroll.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is kept for the intents and singletons used later, rather than
        // the activity itself.
        mContext = getApplicationContext();
        isFromSplash = getIntent().getBooleanExtra("start_activity_from_splash_key", false);

        mInflater = LayoutInflater.from(this);

        mPageViews = new ArrayList<View>();
        //设置界面
        View guide_nickname = mInflater.inflate(R.layout.activity_guide_add0, null);
        View guide_gender = mInflater.inflate(R.layout.activity_guide_0, null);
        View guide_height = mInflater.inflate(R.layout.activity_guide_1, null);
        View guide_weight = mInflater.inflate(R.layout.activity_guide_2, null);
        View guide_age = mInflater.inflate(R.layout.activity_guide_3, null);
        View guide_goal = mInflater.inflate(R.layout.activity_guide_4, null);

        // The order of these adds fixes the page indices used in onClick: 0 nickname, 1 gender, 2
        // height, 3 weight, 4 age, 5 goal.
        mPageViews.add(guide_nickname);
        mPageViews.add(guide_gender);
        mPageViews.add(guide_height);
        mPageViews.add(guide_weight);
        mPageViews.add(guide_age);
        mPageViews.add(guide_goal);

        // The root layout is inflated separately, so its ViewPager and dot row can be set up
        // before setContentView.
        mMain = (FrameLayout) mInflater.inflate(R.layout.activity_guide, null);
        mGroups = (LinearLayout) mMain.findViewById(R.id.viewGroup);
        mViewPager = (ViewPager) mMain.findViewById(R.id.guidePages);

        // Adds one 20×20 pixel dot per page; only the first dot gets the focused drawable.
        mImageViews = new ImageView[mPageViews.size()];
        for (int i = 0; i < mPageViews.size(); i++) {
            ImageView imageView = new ImageView(this);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(20, 20);
            imageView.setLayoutParams(lp);
            mImageViews[i] = imageView;
            if (i == 0) {
                mImageViews[i].setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                mImageViews[i].setBackgroundResource(R.drawable.page_indicator);
            }
            mGroups.addView(mImageViews[i]);
        }
        // The adapter is set only after mPageViews is filled, because getCount reads that list.
        mViewPager.setAdapter(mPageAdapter);
        setContentView(mMain);

        //适配不同Android版本的,背景颜色
        if (isAndroid_5()) {
            // isAndroid_5 is true below API level 23; only then is the header layout given the
            // settings background colour explicitly.
            FrameLayout guide_head_layout = findViewById(R.id.guide_head_layout);
            guide_head_layout.setBackgroundColor(getResources().getColor(R.color.setting_bg_color));
        }


        iv_nickname_back = guide_nickname.findViewById(R.id.iv_nickname_back);
        btn_nickname_next = guide_nickname.findViewById(R.id.btn_nickname_next);
        et_nickname=guide_nickname.findViewById(R.id.et_nickname);
        iv_nickname_back.setOnClickListener(this);
        btn_nickname_next.setOnClickListener(this);

        /**跳过按钮*/
        gender_jump = (Button) guide_gender.findViewById(R.id.gender_jump);
        gender_jump.setOnClickListener(this);

        /**前进，后退按钮*/
        iv_gender_go = (ImageView) guide_gender.findViewById(R.id.iv_gender_go);
        iv_gender_back = (ImageView) guide_gender.findViewById(R.id.iv_gender_back);
        iv_gender_go.setOnClickListener(this);
        iv_gender_back.setOnClickListener(this);
        /**男女选择按钮控件初始化 */
        guide_male = (ImageView) guide_gender.findViewById(R.id.guide_male);
        guide_female = (ImageView) guide_gender.findViewById(R.id.guide_female);
        tv_male = (TextView) guide_gender.findViewById(R.id.tv_male);
        tv_female = (TextView) guide_gender.findViewById(R.id.tv_female);

        guide_male.setOnClickListener(this);
        guide_female.setOnClickListener(this);
        // Gender is stored as a boolean, with true meaning male as the two branches below show;
        // the matching icon and label colour are highlighted.
        currentGender = SPUtil.getInstance().getPersonageGender();

        if (currentGender) {
            guide_male.setBackgroundResource(R.drawable.guide_male_press);
            guide_female.setBackgroundResource(R.drawable.guide_female);
            tv_male.setTextColor(Color.parseColor("#8BD3FE"));
            tv_female.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
        } else {
            guide_male.setBackgroundResource(R.drawable.guide_male_run);
            guide_female.setBackgroundResource(R.drawable.guide_female_press);
            tv_male.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
            tv_female.setTextColor(Color.parseColor("#FFA9B1"));
        }


        //Height
        height_jump = (Button) guide_height.findViewById(R.id.height_jump);
        height_jump.setOnClickListener(this);

        iv_height_go = (ImageView) guide_height.findViewById(R.id.iv_height_go);
        iv_height_back = (ImageView) guide_height.findViewById(R.id.iv_height_back);
        iv_height_back.setOnClickListener(this);
        iv_height_go.setOnClickListener(this);

        /**跳过按钮*/
        weight_jump = (Button) guide_weight.findViewById(R.id.weight_jump);
        weight_jump.setOnClickListener(this);

        /**前进，后退按钮*/
        iv_weight_back = (ImageView) guide_weight.findViewById(R.id.iv_weight_back);
        iv_weight_go = (ImageView) guide_weight.findViewById(R.id.iv_weight_go);
        iv_weight_back.setOnClickListener(this);
        iv_weight_go.setOnClickListener(this);

        /**跳过按钮*/
        age_jump = (Button) guide_age.findViewById(R.id.age_jump);
        age_jump.setOnClickListener(this);

        /**前进，后退按钮*/
        iv_age_back = (ImageView) guide_age.findViewById(R.id.iv_age_back);
        iv_age_go = (ImageView) guide_age.findViewById(R.id.iv_age_go);
        iv_age_back.setOnClickListener(this);
        iv_age_go.setOnClickListener(this);

        //目标界面
        iv_goal_back = (ImageView) guide_goal.findViewById(R.id.iv_goal_back);
        iv_goal_go = (Button) guide_goal.findViewById(R.id.iv_goal_go);
        iv_goal_back.setOnClickListener(this);
        iv_goal_go.setOnClickListener(this);
        // The goal wheel depends only on the stored step target, so it can be set up before the
        // rulers.
        initWheelView(guide_goal);

        //体重界面
        tv_weight = (TextView) guide_weight.findViewById(R.id.tv_weight);
        tv_weight_unit = (TextView) guide_weight.findViewById(R.id.tv_weight_unit);
        switch_weight_unit = (TextView) guide_weight.findViewById(R.id.switch_weight_unit);
        switch_weight_unit.setOnClickListener(this);
        scale_hor_weight = (ScaleViewHorizontal) guide_weight.findViewById(R.id.scale_hor_weight);
        tv_weight_decimal = (TextView) guide_weight.findViewById(R.id.tv_weight_decimal);
        tv_weight_unit_decimal = (TextView) guide_weight.findViewById(R.id.tv_weight_unit_decimal);
        switch_weight_unit_decimal = (TextView) guide_weight.findViewById(R.id.switch_weight_unit_decimal);
        switch_weight_unit_decimal.setOnClickListener(this);
        scale_hor_weight_decimal = (ScaleViewHorizontalDecimal) guide_weight.findViewById(R.id.scale_hor_weight_decimal);

        // The stored weight is in kilograms. It is split into a whole part for the main ruler and
        // a fraction for the decimal ruler.
        float personageWeight = SPUtil.getInstance().getPersonageWeight();
        mWeight = (int) personageWeight;
        // The ruler always starts in kilograms because weightMetric starts true; initViewWeight
        // rebuilds it with the pound range.
        scale_hor_weight.setCountScale((int) mWeight, MIN_WEIGHT, MAX_WEIGHT, 2);
        scale_hor_weight.setOnScrollListener(new ScaleViewHorizontal.OnScrollListener() {
            @Override
            public void onScaleScroll(int scale) {
                // Clamps the ruler value to the range of the active unit, so a scroll to 260 in kg
                // becomes 255 before it is shown and saved.
                if (weightMetric) {
                    scale = Math.min(scale, MAX_WEIGHT);
                    scale = Math.max(scale, MIN_WEIGHT);
                } else {
                    scale = Math.min(scale, MAX_WEIGHT_LBS);
                    scale = Math.max(scale, MIN_WEIGHT_LBS);
                }

                tv_weight.setText(String.valueOf(scale));
                // The total is rebuilt from both parts on every change, so either ruler can move
                // alone; in lbs it is converted back to kg before saving.
                mWeight = scale;
                mTotalWeight = mWeight + mWeightDecimal;
                if (weightMetric) {
                    SPUtil.getInstance().setPersonageWeight(mTotalWeight);
                } else {
                    SPUtil.getInstance().setPersonageWeight(UnitUtils.poundToKgFloat(mTotalWeight));
                }
            }
        });

        // The fraction of the stored weight goes through roundingToFloat(1, …) and is multiplied
        // by ten to pick the 0 to 9 tick; for example, a fraction of 0.5 starts the decimal ruler
        // at tick 5.
        float decPoint = personageWeight - (int) personageWeight;
        mWeightDecimal = TempratureUtils.getInstance().roundingToFloat(1, decPoint);
        scale_hor_weight_decimal.setHasDecimal(true);
        scale_hor_weight_decimal.setCountScale((int) (mWeightDecimal * 10), 0, 9);
        scale_hor_weight_decimal.setOnScrollListener(new ScaleViewHorizontalDecimal.OnScrollListener() {
            @Override
            public void onScaleScroll(int scale) {
                // Tick 0 to 9 maps to tenths; for example, tick 3 shows 0.3 and adds 0.3 to
                // mWeight.
                tv_weight_decimal.setText("0." + scale);
                mWeightDecimal = (float) scale / 10;
                mTotalWeight = mWeight + mWeightDecimal;
                if (weightMetric) {
                    SPUtil.getInstance().setPersonageWeight(mTotalWeight);
                } else {
                    SPUtil.getInstance().setPersonageWeight(UnitUtils.poundToKgFloat(mTotalWeight));
                }
            }
        });


        tv_height = (TextView) guide_height.findViewById(R.id.tv_height);

        //Height
        tv_height_unit = (TextView) guide_height.findViewById(R.id.tv_height_unit);
        switch_height_unit = (TextView) guide_height.findViewById(R.id.switch_height_unit);
        switch_height_unit.setOnClickListener(this);
        scale_ver = (ScaleViewVertical) guide_height.findViewById(R.id.scale_ver);
        // The stored height is in centimetres, and the metric ruler shown first spans 91 to 241.
        int height = SPUtil.getInstance().getPersonageHeight();
        scale_ver.setCountScale(height, MIN_HEIGHT, MAX_HEIGHT);
        scale_ver.setOnScrollListener_Ver(new ScaleViewVertical.OnScrollListener_Ver() {
            @Override
            public void onScaleScroll(int scale) {
                LogUtils.i(TAG, "scale--ver=" + scale);
                tv_height.setText(scale + "");
                SPUtil.getInstance().setPersonageHeight(scale);
            }
        });

        scale_ver_ft = (ScaleViewVerticalFt) guide_height.findViewById(R.id.scale_ver_ft);
        // The imperial ruler reports a tick number. numToFt turns it into text such as 5'7", which
        // is then split back into feet and inches so footToCm can store centimetres.
        scale_ver_ft.setOnScrollListener_VerFt(new ScaleViewVerticalFt.OnScrollListener_VerFt() {

            @Override
            public void onScaleScroll(int scale) {
                String ft = numToFt(scale);
                LogUtils.i(TAG, "scale--ver--ft=" + scale + ",ft=" + ft);
                tv_height.setText(ft);
                // Splits the text at the apostrophe and the double quote; for example, 5'7" gives
                // feet "5" and inches "7".
                int feet_inch = ft.indexOf("'");
                int inch = ft.indexOf("\"");

                String s_feet = ft.substring(0, feet_inch);
                String s_inch = ft.substring(feet_inch + 1, inch);

                int cm = UnitUtils.footToCm(s_feet, s_inch);

                SPUtil.getInstance().setPersonageHeight(cm);
            }
        });

        tv_age = (TextView) guide_age.findViewById(R.id.tv_age);
        scale_hor_age = (ScaleViewHorizontal) guide_age.findViewById(R.id.scale_hor_age);
        // 刻度尺起止年份对齐到整十年
        int startRemainder = getCurrentYear() % 10;
        // Aligns the birth-year ruler to whole decades. The start is the current year minus 100,
        // rounded down to a multiple of ten, and the end is the current year minus 3, rounded up.
        // For a current year ending in 4, the start is that year minus 104 and the end is that
        // year minus 3 plus 9, which is that year plus 6.
        int startYear = getCurrentYear() - MAX_AGE - startRemainder;
        int endRemainder = (getCurrentYear() - MIN_AGE) % 10;
        int endYear;
        if (endRemainder == 0) {
            endYear = getCurrentYear() - MIN_AGE;
        } else {
            endYear = getCurrentYear() - MIN_AGE + (10 - endRemainder);
        }
        // The ruler starts at the birth year derived from the stored age; the extra span from
        // decade alignment is cut off by the clamp in the listener.
        scale_hor_age.setCountScale(ageToYear(), startYear, endYear, 1);
        scale_hor_age.setOnScrollListener(new ScaleViewHorizontal.OnScrollListener() {
            @Override
            public void onScaleScroll(int scale) {
                LogUtils.i(TAG, "scale_hor_age--scale=" + scale);
                // Clamps to the birth years that give ages 3 to 100, because the decade-aligned
                // ruler reaches past both limits.
                if (scale < (getCurrentYear() - MAX_AGE)) {
                    scale = getCurrentYear() - MAX_AGE;
                }
                if (scale > (getCurrentYear() - MIN_AGE)){
                    scale = getCurrentYear() - MIN_AGE;
                }

                tv_age.setText(String.valueOf(scale));
                // Saves the age as current year minus birth year and also stores 220 minus that
                // age; for example, an age of 30 stores 190.
                SPUtil.getInstance().setPersonageAge(yearToAge(scale));
                SPUtil.getInstance().setSitting24rateTime(220 - yearToAge(scale));
            }
        });

        //月份
        tv_age_month = (TextView) guide_age.findViewById(R.id.tv_age_month);
        scale_hor_age_month = (ScaleViewHorizontalDecimal) guide_age.findViewById(R.id.scale_hor_age_month);
        // The month ruler runs 1 to 12 without a decimal point and starts at the stored month; its
        // listener clamps again to that range.
        int personageAgeMonth = SPUtil.getInstance().getPersonageAgeMonth();
        scale_hor_age_month.setHasDecimal(false);
        scale_hor_age_month.setCountScale(personageAgeMonth, 1, 12);
        scale_hor_age_month.setOnScrollListener(new ScaleViewHorizontalDecimal.OnScrollListener() {
            @Override
            public void onScaleScroll(int scale) {
                if (scale < 1) {
                    scale = 1;
                } else if (scale > 12) {
                    scale = 12;
                }

                tv_age_month.setText(String.valueOf(scale));
                SPUtil.getInstance().setPersonageAgeMonth(scale);
            }
        });

        //下一步按钮
        btn_gender_next = (Button) guide_gender.findViewById(R.id.btn_gender_next);
        btn_height_next = (Button) guide_height.findViewById(R.id.btn_height_next);
        btn_weight_next = (Button) guide_weight.findViewById(R.id.btn_weight_next);
        btn_age_next = (Button) guide_age.findViewById(R.id.btn_age_next);
        btn_gender_next.setOnClickListener(this);
        btn_height_next.setOnClickListener(this);
        btn_weight_next.setOnClickListener(this);
        btn_age_next.setOnClickListener(this);
        tv_step_goal_describe = (TextView) guide_goal.findViewById(R.id.tv_step_goal_describe);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Back never steps to the previous page; it leaves the guide the same way as the nickname
     * page's back arrow.
     */
    @Override
    public void onBackPressed() {
        dofinish();
    }

    /**
     * 启动
     */
    private void dofinish() {
        // From the splash flow, BackgroundPermissionsActivity comes next and gets the splash flag
        // only while the first-open preference is still set; otherwise the guide simply closes.
        if (isFromSplash) {
            Intent intent = new Intent(mContext, BackgroundPermissionsActivity.class);
            if (SPUtil.getInstance().getFirstOpenApp()){
                intent.putExtra("start_activity_from_splash_key", true);
            }
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_nickname_next:
                // An empty or space-only name gets one message, and a length outside 2 to 12
                // characters gets another. Only a valid name is saved, which then moves the pager
                // to the gender page.
                String nickname = et_nickname.getText().toString();
                if (nickname.equals("")||isAllSpace(nickname)) {
                    Toast.makeText(this,R.string.app_user_name_null,Toast.LENGTH_SHORT).show();
                }else if(nickname.length()<2||nickname.length()>12){
                    Toast.makeText(this,R.string.Please_enter_nickname,Toast.LENGTH_SHORT).show();
                } else {
                    SPUtil.getInstance().setPersonageNicks(nickname);
                    mViewPager.setCurrentItem(1, false);
                }
                break;
            // Gender is saved here as well as on each tap, so the preset value is stored even if
            // the user never taps an icon.
            case R.id.btn_gender_next: //下一步按钮
            case R.id.iv_gender_go:
                //下一页
                mViewPager.setCurrentItem(2, false);
                SPUtil.getInstance().setPersonageGender(currentGender);
                break;
            case R.id.btn_height_next: //下一步
            case R.id.iv_height_go:
                //下一页
                mViewPager.setCurrentItem(3, false);
                break;
            case R.id.btn_weight_next: //下一步
            case R.id.iv_weight_go:
                //下一页
                mViewPager.setCurrentItem(4, false);
                break;
            case R.id.btn_age_next: //下一步
            // setAgeSport fills the goal page's advice text from the saved age before that page is
            // shown.
            case R.id.iv_age_go://进入健身目标页面
                setAgeSport();
                mViewPager.setCurrentItem(5, false);
                break;
            // Every skip button and the goal page's finish button end the guide here. Values
            // already saved by the rulers are kept, and the current wheel goal is stored too.
            case R.id.age_jump: //下一步--跳过
            case R.id.iv_goal_go://结束-步数目标
            case R.id.weight_jump:
            case R.id.height_jump:
            case R.id.gender_jump:
                //保存用户填写的数值 的&& 数据库
                saveWheelViewData();
                // Cleared before leaving; dofinish reads this preference to decide whether to
                // forward the splash flag.
                SPUtil.getInstance().setFirstOpenApp(false);
                // The upload runs off the UI thread and its result is only logged, so the
                // navigation below does not wait for it.
                new SetInfoTask().execute();
                // When a band is connected, device type 1 skips the BLE command and starts the
                // timed dialog, which then moves to the main screen.
                if (SPUtil.getInstance().getBleConnectStatus()) {
                    if (SPUtil.getInstance().getDeviceType() == 1) {
                        mHandler.sendEmptyMessage(START_DIALOG_MSG);
                        return;
                    }
                    // With sync clicks enabled, step length and weight are written to the band at
                    // once; otherwise command index 3 is queued with SyncParameterUtils.
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        WriteCommandToBLE.getInstance(mContext).sendStepLenAndWeightToBLE(false);
                    } else {
                        SyncParameterUtils.getInstance(mContext).addCommandIndex(3,false);
                    }
                }
                //跳转到主界面
                requestFinish();
                break;
            case R.id.guide_female: //选择女性
                // Female sets the IsFUNC_SAFE preference to true, and male sets it to false. Both
                // store the gender immediately and swap the highlighted icon and label colour.
                SPUtil.getInstance().setIsFUNC_SAFE(true);
                currentGender = false;
                guide_female.setBackgroundResource(R.drawable.guide_female_press);
                guide_male.setBackgroundResource(R.drawable.guide_male_run);
                tv_male.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tv_female.setTextColor(Color.parseColor("#FFA9B1"));
                SPUtil.getInstance().setPersonageGender(currentGender);
                break;
            case R.id.guide_male: //选择男性
                currentGender = true;
                SPUtil.getInstance().setIsFUNC_SAFE(false);
                guide_male.setBackgroundResource(R.drawable.guide_male_press);
                guide_female.setBackgroundResource(R.drawable.guide_female);
                tv_male.setTextColor(Color.parseColor("#8BD3FE"));
                tv_female.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                SPUtil.getInstance().setPersonageGender(currentGender);
                break;
            case R.id.iv_age_back://进入体重页面
                mViewPager.setCurrentItem(3, false);
                break;
            case R.id.iv_gender_back: //返回到一开始
                mViewPager.setCurrentItem(0, false);
                break;
            case R.id.iv_goal_back: //返回上一页
                //保存用户填写的数值 && 数据库
                saveWheelViewData();

                mViewPager.setCurrentItem(4, false);
                break;
            case R.id.iv_height_back://进入性别页面
                mViewPager.setCurrentItem(1, false);
                break;
            case R.id.iv_nickname_back:
                dofinish();
                break;
            case R.id.iv_weight_back://进入身高页面
                mViewPager.setCurrentItem(2, false);
                break;
            // Both unit toggles rebuild their rulers from the stored metric values, not from the
            // numbers currently shown.
            case R.id.switch_height_unit:
                initViewHeight();
                break;
            case R.id.switch_weight_unit:
            case R.id.switch_weight_unit_decimal:
                initViewWeight();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到主界面
     */
    private void requestFinish() {
        // Opens MainActivity with is_visibility_next set and closes the guide. It is reached
        // directly from the finish branch, or after the 20-second timer on the device-type-1 path.
        LogUtils.i(TAG, "请求完成");
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("is_visibility_next", true);
        startActivity(intent);
        finish();
    }

    /**
     * Countdown used only on the device-type-1 path; onFinish is the only callback that acts.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            requestFinish();

            if (mTimeCount != null) {
                mTimeCount.cancel();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    /**
     * Toggles the weight unit. Switching to lbs converts the stored kg value with kgToPoundFloat,
     * rounds it and splits it into whole and tenth parts. Switching back to kg splits the stored
     * kg value directly. For example, 110.2 gives 110 on the main ruler and tick 2 on the decimal
     * ruler.
     */
    private void initViewWeight() {
        float weight = SPUtil.getInstance().getPersonageWeight();
        if (weightMetric) {
            weightMetric = false;
            weight = UnitUtils.kgToPoundFloat(weight);
            float roundingToFloat_weight = TempratureUtils.getInstance().roundingToFloat(1, weight);

            float decPoint = roundingToFloat_weight - (int) roundingToFloat_weight;
            float roundingToFloat_dec = TempratureUtils.getInstance().roundingToFloat(1, decPoint);

            mWeight = (int) roundingToFloat_weight;
            mWeightDecimal = roundingToFloat_dec;
            // The main ruler switches to the 40 to 570 lbs range. Both listeners read weightMetric
            // to choose the clamp and conversion, so the flag is flipped before the rulers are
            // rebuilt.
            scale_hor_weight.setCountScale((int) mWeight, MIN_WEIGHT_LBS, MAX_WEIGHT_LBS, 3);
            scale_hor_weight_decimal.setCountScale((int) (mWeightDecimal * 10), 0, 9);

            // The whole and decimal headers both show the active unit, and each switch label names
            // the unit it switches to.
            tv_weight_unit.setText("lbs");
            switch_weight_unit.setText("kg");

            tv_weight_unit_decimal.setText("lbs");
            switch_weight_unit_decimal.setText("kg");

        } else {
            weightMetric = true;
            float roundingToFloat_weight = TempratureUtils.getInstance().roundingToFloat(1, weight);

            float decPoint = roundingToFloat_weight - (int) roundingToFloat_weight;
            float roundingToFloat_dec = TempratureUtils.getInstance().roundingToFloat(1, decPoint);

            mWeight = (int) roundingToFloat_weight;
            mWeightDecimal = roundingToFloat_dec;
            scale_hor_weight.setCountScale((int) mWeight, MIN_WEIGHT, MAX_WEIGHT, 2);
            scale_hor_weight_decimal.setCountScale((int) (mWeightDecimal * 10), 0, 9);

            tv_weight_unit.setText("kg");
            switch_weight_unit.setText("lbs");

            tv_weight_unit_decimal.setText("kg");
            switch_weight_unit_decimal.setText("lbs");
        }
    }

    /**
     * 修改身高单位
     */
    private void initViewHeight() {
        // Toggles the height unit using the stored centimetre height; only one of the two rulers
        // is visible at a time.
        int height = SPUtil.getInstance().getPersonageHeight();
        if (heightMetric) {//英制
            heightMetric = false;
            scale_ver.setVisibility(View.GONE);
            scale_ver_ft.setVisibility(View.VISIBLE);

            switch_height_unit.setText("cm");
            tv_height_unit.setText("ft");
            // cmToFoot returns text in the form feet'inches", and ftToNum turns it into a tick;
            // ticks 32 to 91 cover 3'0" to 7'11".
            int ft = ftToNum(UnitUtils.cmToFoot(height));
            scale_ver_ft.setCountScale(ft, 32, 91);

        } else {
            heightMetric = true;
            scale_ver.setVisibility(View.VISIBLE);
            scale_ver_ft.setVisibility(View.GONE);

            switch_height_unit.setText("ft");
            tv_height_unit.setText("cm");
            scale_ver.setCountScale(height, MIN_HEIGHT, MAX_HEIGHT);
        }
    }

    /**
     * 刻度值转换为英尺英寸文本
     */
    private String numToFt(int num) {
        // Tick 20 is 2 feet 0 inches, and each tick adds one inch. For example, tick 63 becomes
        // 43, which splits into 3 feet 7 inches, and adding 2 feet gives 5'7".
        num = num - 20;
        int inches, feet;
        String ftText;
        inches = num % 12;
        feet = num / 12;
        ftText = String.valueOf(feet + 2) + "'" + inches + '"';
        LogUtils.i(TAG, "a=" + inches + ",b=" + feet + ",c=" + ftText);
        return ftText;
    }

    /**
     * 英尺英寸文本转换为刻度值
     */
    private int ftToNum(String str) {
        // Reverses numToFt as (feet − 2) × 12 + inches + 20, so 5'7" gives 3 × 12 + 7 + 20 = 63.
        // The text needs both an apostrophe and a double quote, or substring throws, and non-digit
        // parts make Integer.valueOf throw.
        int feet, inches, num = 0;
        int feet_inch = str.indexOf("'");
        int inch = str.indexOf("\"");
        String s_feet = str.substring(0, feet_inch);
        String s_inch = str.substring(feet_inch + 1, inch);

        feet = Integer.valueOf(s_feet);
        inches = Integer.valueOf(s_inch);
        num = (feet - 2) * 12 + inches + 20;
        LogUtils.i(TAG, "***a=" + s_feet + ",b=" + s_inch + ",c=" + num);
        return num;
    }

    /**
     * 通过保存的年，和现在的年，换算出年龄
     */
    private int yearToAge(int year) {
        // Age is a plain difference of years and ignores the stored month.
        int age = 0, year_now = 0;
        year_now = getCurrentYear();
        age = year_now - year;
        LogUtils.i(TAG, "age=" + age + ",nowyear=" + year_now + ",rulerYear=" + year);

        return age;
    }

    /**
     * 通过保存的年龄，和当前时间，换算出年刻度尺
     */
    private int ageToYear() {
        int year = 0, age = 0;
        // The stored age is clamped to 3 to 100, so the initial ruler year stays inside the
        // allowed birth years; a stored age of 0 becomes 3.
        age = SPUtil.getInstance().getPersonageAge();
        age = Math.min(age,100);
        age = Math.max(age, 3);
        int nowYear = getCurrentYear();
        year = nowYear - age;
        LogUtils.i(TAG, "year=" + year + ",nowyear=" + nowYear + ",age=" + age);
        return year;
    }


    private int getCurrentYear() {
        // Uses the device's default calendar and time zone; every age and ruler bound in this
        // class is computed from this value.
        Calendar calendar = Calendar.getInstance();
        int year_now = calendar.get(Calendar.YEAR);
        return year_now;
    }


    /**
     * 适配不同Android版本的,背景颜色
     */
    private boolean isAndroid_5() {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        return false;
    }

    // Wheel changed listener
    private OnWheelChangedListener changedListener = new OnWheelChangedListener() {
        // Only records the wheel's new index; nothing is saved until saveWheelViewData runs.
        @Override
        public void onChanged(WheelView wheel, int oldValue, int mNewValue) {
            newValue = mNewValue;
        }
    };

    /**
     * 滚轮视图
     */
    private void initWheel(int min, int max) {
        // Numeric
        wheel.setAdapter(new NumericWheelAdapter(min, max, scale));
        // Repeats the fallback from initWheelView: a target of zero or less becomes 8000 steps
        // with a calorie target of 50.
        if (SPUtil.getInstance().getTodayStepsTargetInt() <= 0) {
            SPUtil.getInstance().setTodayStepsTarget("8000");
            SPUtil.getInstance().setTodayCaloriesTarget(50);
        }

        // Only the step-goal range restores the saved position. For example, a target of 8000
        // selects index (8000 − 2000) / 1000 = 6.
        if (max == 2028) {
            wheel.setCurrentItem((SPUtil.getInstance().getTodayStepsTargetInt() - 2000) / scale);
        }

        wheel.addChangingListener(changedListener);
        // A cyclic wheel wraps from the last value back to the first.
        wheel.setCyclic(true);

        wheel.setInterpolator(new AnticipateOvershootInterpolator());
    }

    /**
     * 滚轮数据初始化
     */
    private void initWheelView(View root) {
        // Numeric
        wheel = (WheelView) root.findViewById(R.id.passw_1);
        wheel.setWheelBackgroundResource(R.drawable.body_wheel_bg);
        // The wheel is sized from the screen's display metrics and shows five rows.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        wheel.setCurrentPixel(dm);
        wheel.setVisibleItems(5); // Number of items
        wheel.setValueTextColor(getResources().getColor(R.color.setting_bg_color));

        if (SPUtil.getInstance().getTodayStepsTargetInt() <= 0) {
            SPUtil.getInstance().setTodayStepsTarget("8000");
            SPUtil.getInstance().setTodayCaloriesTarget(50);
        }

        // Seeds newValue from the saved goal, so finishing without touching the wheel stores the
        // same goal: 8000 gives index 6, which saves back as 8000. Goals off the 1000 step round
        // down through integer division, so 8500 saves back as 8000.
        newValue = SPUtil.getInstance().getTodayStepsTargetInt() - MIN_TASK;
        newValue = newValue / scale;

        initWheel(2000, 2028);
    }

    /**
     * 保存值
     */
    public String saveWheelViewData() {
        // Converts the wheel index back to steps; index 6 with a scale of 1000 gives 8000. The
        // returned text is the same value written to preferences.
        int target = newValue * scale + 2000;
        String targetText = String.valueOf(target);
        SPUtil.getInstance().setTodayStepsTarget(targetText);
        return targetText;
    }

    /**
     * 判断输入是否全为空格
     */
    private boolean isAllSpace(String s) {
        // Empty input returns false here, and the nickname check tests for the empty string first.
        // Only the space character is removed, so a name made only of tabs is not treated as
        // blank.
        if (TextUtils.isEmpty(s))
            return false;
        return (s.replace(" ", ""))
                .length() == 0;
    }
    /**
     *      年龄段 运动
     */
    private String setAgeSport() {
        String age_sport;
        // Chooses the advice string shown on the goal page by age band: 17 or under, 18 to 64, and
        // over 64.
        int age = SPUtil.getInstance().getPersonageAge();
        if(age<=17) {
            age_sport = StringUtil.getInstance().getStringResources(R.string.age_sport_3_17);
        } else if(age >64){
            age_sport = StringUtil.getInstance().getStringResources(R.string.age_sport_65);
        }else {
            age_sport = StringUtil.getInstance().getStringResources(R.string.age_sport_18_64);
        }
        tv_step_goal_describe.setText(age_sport);
        return age_sport;
    }

    /**
     * Background profile upload started when the guide finishes. It uploads only when the user is
     * logged in and a network is available, and its Boolean result is only logged.
     */
    private class SetInfoTask extends AsyncTask<Void,Void,Boolean> {
        @Override
        protected Boolean doInBackground(Void... voids) {
            boolean uploadNet = false;

            LogUtils.i(TAG,"完成--qq_wx_login_status="+SPUtil.getInstance().getLoginStatus()+",GlobalVariable.IS_CHANGE_INFO="+GlobalVariable.IS_CHANGE_INFO+",isNetworkAvailable="+(NetworkUtils.getInstance(mContext).isNetworkAvailable()));
            // Both checks run on the worker thread, and the return value of SettingInfo.setInfo
            // becomes the task's result.
            if (SPUtil.getInstance().isLogin() && NetworkUtils.getInstance(mContext).isNetworkAvailable())
                uploadNet = SettingInfo.getInstance(mContext).setInfo();


            return uploadNet;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            LogUtils.i(TAG, "完成--准备启动个人界面,aBoolean="+aBoolean);
        }
    }
}

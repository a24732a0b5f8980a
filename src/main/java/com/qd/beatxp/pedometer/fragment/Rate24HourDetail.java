/*
 * Shows one heart-rate reading, taken from the intent extra rate_value_key, as a number with a
 * coloured status label for its training zone. The zones are percentages of a maximum rate of 220
 * minus the stored age, recomputed on each comparison, and integer truncation sets the exact
 * bounds. When the stored device type is 1, the screen's labels are switched to pulse-rate
 * wording.
 */
package com.qd.beatxp.pedometer.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qd.beatxp.pedometer.BaseActivity;
import com.qd.beatxp.pedometer.customview.SportsRingView;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

/**
 * 心率动态24小时详细信息的布局
 */
public class Rate24HourDetail extends BaseActivity {
    private Context mContext;
    /**
     * The default of 20 is replaced by the stored age in onCreate before any zone is computed.
     */
    private int age = 20;
    private ImageView back;
    private TextView tv_rate_value,title_rate,tv_current_rate;
    private Button rate_status;
    private SportsRingView mSportsRingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rate_24_hour_detail);
        mContext = getApplicationContext();
        age = SPUtil.getInstance().getPersonageAge();

        tv_rate_value = (TextView) findViewById(R.id.tv_rate_value);
        title_rate = findViewById(R.id.title_rate);
        tv_current_rate = findViewById(R.id.tv_current_rate);
        rate_status = (Button) findViewById(R.id.rate_status);
        mSportsRingView = (SportsRingView) findViewById(R.id.mSportsRingView);
        mSportsRingView.setRingWidth(10);
        // A missing extra gives 0, which updateUi shows as the zero string with the status button
        // hidden.
        int rate = getIntent().getIntExtra("rate_value_key", 0);
        updateUi(rate);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (SPUtil.getInstance().getDeviceType() == 1){
            title_rate.setText(StringUtil.getInstance().getStringResources(R.string.pulse_rate_interval));
            tv_current_rate.setText(StringUtil.getInstance().getStringResources(R.string.pulse_rate));
        }
    }

    /**
     * Checks the zones from low to high, so the first matching range wins. With age 20 the maximum
     * is 200 and the bounds are 100, 120, 140, 160 and 180. A rate of 130 is at least 120 and
     * below 140, giving status_4, and a rate of 185 gives status_1.
     */
    private void updateUi(int rate) {
        //显示当前心率值
        if (rate == 0) {
            tv_rate_value.setText("" + StringUtil.getInstance().getStringResources(R.string.zero));
            rate_status.setVisibility(View.GONE);
        } else {
            tv_rate_value.setText("" + rate);
            rate_status.setVisibility(View.VISIBLE);
        }
        //显示状态
        if (rate < 50) {//在放松状态
            rate_status.setText(StringUtil.getInstance().getStringResources(R.string.rate_dynamic_status_6));
            rate_status.setTextColor(getResources().getColor(R.color.rate_jingxi_text_color));
        } else if (rate < getRestingState() && rate >= 50) {
            rate_status.setText(StringUtil.getInstance().getStringResources(R.string.rate_dynamic_status_6));
            rate_status.setTextColor(getResources().getColor(R.color.rate_jingxi_text_color));
        } else if (rate >= getRestingState() && rate < getFatBurning()) {
            rate_status.setText(StringUtil.getInstance().getStringResources(R.string.rate_dynamic_status_5));
            rate_status.setTextColor(getResources().getColor(R.color.rate_jianya_text_color));
        } else if (rate >= getFatBurning() && rate < getCardio()) {
            rate_status.setText(StringUtil.getInstance().getStringResources(R.string.rate_dynamic_status_4));
            rate_status.setTextColor(getResources().getColor(R.color.rate_ranzhi_text_color));
        } else if (rate >= getCardio() && rate < getAnaerobicSpeed()) {
            rate_status.setText(StringUtil.getInstance().getStringResources(R.string.rate_dynamic_status_3));
            rate_status.setTextColor(getResources().getColor(R.color.rate_xinfei_text_color));
        } else if (rate >= getAnaerobicSpeed() && rate < getExtremeSport()) {
            rate_status.setText(StringUtil.getInstance().getStringResources(R.string.rate_dynamic_status_2));
            rate_status.setTextColor(getResources().getColor(R.color.rate_wuyang_text_color));
        } else if (rate >= getExtremeSport()) {
            rate_status.setText(StringUtil.getInstance().getStringResources(R.string.rate_dynamic_status_1));
            rate_status.setTextColor(getResources().getColor(R.color.rate_jixian_text_color));
        }
    }

    /**
     * 极限运动 - 最大心率的90%以上
     */
    private int getExtremeSport() {
        // Truncation, not rounding: with age 33 the maximum is 187, and 187 × 0.9 = 168.3 becomes
        // 168.
        return (int) ((double) getHightRate() * 0.9);
    }

    /**
     * 无氧极限 - 最大心率的80%-90%
     */
    private int getAnaerobicSpeed() {
        return (int) ((double) getHightRate() * 0.8);
    }

    /**
     * 心肺提高 - 最大心率的70%-80%
     */
    private int getCardio() {
        return (int) ((double) getHightRate() * 0.7);
    }

    /**
     * 燃脂心率 - 最大心率的60%-70%
     */
    private int getFatBurning() {
        return (int) ((double) getHightRate() * 0.6);
    }

    /**
     * 减压心率 - 最大心率的50%-60%
     */
    private int getStressReliever() {
        // Gives the same value as getRestingState, 50% of the maximum.
        return (int) ((double) getHightRate() * 0.5);
    }

    /**
     * 静息状态 - 最大心率的50%
     */
    private int getRestingState() {
        return (int) ((double) getHightRate() * 0.5);
    }

    /**
     * 最大心率 - 220-年龄
     */
    private int getHightRate() {
        // Not clamped: an age above 220 makes the maximum negative, so every zone bound drops
        // below zero and any rate of 50 or more gets status_1.
        return 220 - age;
    }

}

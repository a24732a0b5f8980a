/*
 * Displays one heart-rate reading handed over through the intent: the time text, the value under
 * rate_value_key, a zone title and description picked for that value, and the value on the custom
 * seek bar. Zones are cut from a maximum rate of 220 minus the stored age, at 50, 60, 70, 80 and
 * 90 percent, each truncated to an int. onCreate reads the age first because every zone getter
 * depends on it. It calls init before updateUi because updateUi writes into the views that init
 * looks up. The detail icon opens the 24-hour detail screen.
 */
package com.qd.beatxp.pedometer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qd.beatxp.pedometer.customview.RateSeekBarView;
import com.qd.beatxp.pedometer.fragment.Rate24HourDetail;
import com.umeng.analytics.MobclickAgent;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

public class RateStatusDescriptionActivity extends BaseActivity implements View.OnClickListener{

    private ImageView back;
    private ImageView img_rate_detail;
    private TextView rate_status,rate_status_description,tv_rate_time,tv_rate_value;
    private RateSeekBarView rateSeekBar;

    /**
     * Default only; onCreate overwrites it from SPUtil before any zone boundary is computed.
     */
    private int age =20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_status_description);
        age = SPUtil.getInstance().getPersonageAge();
        Intent intent = getIntent();
        init();
        // A missing extra yields 0, which lands in the lowest zone and is shown with the zero
        // string resource rather than the digit.
        int key = intent.getIntExtra("rate_value_key",0);
        updateUi(key);

        String keyTime = intent.getStringExtra("rate_time_key");
        tv_rate_time.setText(keyTime);
        if(key == 0){
            tv_rate_value.setText(""+ StringUtil.getInstance().getStringResources(R.string.zero));
        }else {
            tv_rate_value.setText(""+key);
        }
        rateSeekBar.setRateValue(key);
    }

    private void init(){
        back = findViewById(R.id.back);
        img_rate_detail = findViewById(R.id.img_rate_detail);
        back.setOnClickListener(this);
        img_rate_detail.setOnClickListener(this);
        rate_status = findViewById(R.id.rate_status);
        rate_status_description = findViewById(R.id.rate_status_description);
        tv_rate_time = findViewById(R.id.tv_rate_time);
        tv_rate_value = findViewById(R.id.tv_rate_value);
        rateSeekBar = findViewById(R.id.rateSeekBar);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;

            case R.id.img_rate_detail:
                startActivity(new Intent(this, Rate24HourDetail.class));
                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page name FD is ended here and started in onResume, so each visible period is reported
        // as one paired page session.
        MobclickAgent.onPageEnd("FD");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FD");
        MobclickAgent.onResume(this);
    }

    /**
     * Checks ranges from low to high. Example with age 20: the maximum is 200 and the boundaries
     * are 100, 120, 140, 160 and 180. A value of 130 fails the first three tests, passes 120 <=
     * 130 < 140 and gets status 4. Values under 50 and values from 50 up to the resting bound both
     * get status 6.
     */
    private void updateUi(int code){
        if(code < 50){
            rate_status.setText(StringUtil.getInstance().getStringResources(R.string.rate_dynamic_status_6) );
            rate_status_description.setText(StringUtil.getInstance().getStringResources(R.string.rate_dynamic_status_info_6));
        }else if(code < getRestingState() && code >= 50){
            rate_status.setText(StringUtil.getInstance().getStringResources(R.string.rate_dynamic_status_6) );
            rate_status_description.setText(StringUtil.getInstance().getStringResources(R.string.rate_dynamic_status_info_6));
        }else if(code >= getRestingState()&& code < getFatBurning()){
            rate_status.setText(StringUtil.getInstance().getStringResources(R.string.rate_dynamic_status_5) );
            rate_status_description.setText(StringUtil.getInstance().getStringResources(R.string.rate_dynamic_status_info_5));
        }else if(code >= getFatBurning()&& code < getCardio()){
            rate_status.setText(StringUtil.getInstance().getStringResources(R.string.rate_dynamic_status_4) );
            rate_status_description.setText(StringUtil.getInstance().getStringResources(R.string.rate_dynamic_status_info_4));
        }else if(code >= getCardio()&& code < getAnaerobicSpeed()){
            rate_status.setText(StringUtil.getInstance().getStringResources(R.string.rate_dynamic_status_3) );
            rate_status_description.setText(StringUtil.getInstance().getStringResources(R.string.rate_dynamic_status_info_3));
        }else if(code >= getAnaerobicSpeed() && code < getExtremeSport()){
            rate_status.setText(StringUtil.getInstance().getStringResources(R.string.rate_dynamic_status_2) );
            rate_status_description.setText(StringUtil.getInstance().getStringResources(R.string.rate_dynamic_status_info_2));
        }else if(code >= getExtremeSport()){
            rate_status.setText(StringUtil.getInstance().getStringResources(R.string.rate_dynamic_status_1) );
            rate_status_description.setText(StringUtil.getInstance().getStringResources(R.string.rate_dynamic_status_info_1));
        }
    }

    /**
     * 最大心率
     */
    private int getHightRate(){

        // No clamping: an age of 220 or more gives a maximum of zero or below, making every
        // boundary non-positive, so any value of 50 or more reaches status 1.
        return 220 - age;
    }

    /**
     * 极限运动
     */
    private int getExtremeSport(){
        return (int) (getHightRate() * 0.90);
    }

    /**
     * 无氧速度
     */
    private int getAnaerobicSpeed(){
        return (int) (getHightRate() * 0.80);
    }

    /**
     * 心肺锻炼
     */
    private int getCardio(){
        return (int) (getHightRate() * 0.70);
    }

    /**
     * 燃脂区
     */
    private int getFatBurning(){
        return (int) (getHightRate() * 0.60);
    }
    /**
     * 减压区
     */
    private int getStressReliever(){
        // Same 50 percent bound as getRestingState; updateUi calls only the resting one.
        return (int) (getHightRate() * 0.50);
    }
    /**
     * 休息区
     */
    private int getRestingState(){
        return (int) (getHightRate() * 0.50);
    }
}

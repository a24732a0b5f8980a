/*
 * Lets the user choose distance units (metric or imperial), weight units (kilograms or pounds) and
 * temperature units (Celsius or Fahrenheit) from pairs of rows. Each pair shows a check image on
 * the selected side. init reads the stored choices from SPUtil to decide which image of each pair
 * is visible, and onClick writes the new choice back to SPUtil. Distance and temperature changes
 * are then either written to the band at once through WriteCommandToBLE or, when
 * GlobalVariable.SYNC_CLICK_ENABLE is false, passed to SyncParameterUtils as a command index;
 * weight changes are only stored.
 */
package com.qd.beatxp.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qd.beatxp.pedometer.BaseDrawsActivity;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

/**
 * 配置单位
 */
public class BeatUnitSettingActivity extends BaseDrawsActivity implements View.OnClickListener {

    private ImageView back_unit;
    private ConstraintLayout cl_unit_metric_system,cl_unit_inch_system,cl_kilograms,cl_pounds,cl_hour24_system,cl_hour12_system;
    private ImageView iv_unit_metric,iv_unit_inch,iv_kilograms,iv_pounds,celsius,fahrenheit;
    /**
     * Application context set in onCreate; it is what the WriteCommandToBLE and SyncParameterUtils
     * singletons receive in onClick, so they are never handed this activity.
     */
    private Context mContext;

    /**
     * Must run after setContentView, because every findViewById here resolves against
     * activity_unit_setting; it binds the six rows and the back button to this listener and
     * mirrors the stored preferences, so reopening the screen shows the last saved choice.
     */
    private void init() {
        back_unit = findViewById(R.id.back_unit);//返回
        cl_unit_metric_system = findViewById(R.id.cl_unit_metric_system);//公制系统
        cl_unit_inch_system = findViewById(R.id.cl_unit_inch_system);//英寸系统
        cl_kilograms = findViewById(R.id.cl_kilograms);//千克
        cl_pounds = findViewById(R.id.cl_pounds);//磅
        // This row and the next drive the celsius and fahrenheit images, as their onClick cases
        // show.
        cl_hour24_system = findViewById(R.id.cl_hour24_system);//摄氏度
        cl_hour12_system = findViewById(R.id.cl_hour12_system);//华氏度
        iv_unit_metric = findViewById(R.id.iv_unit_metric);
        iv_unit_inch = findViewById(R.id.iv_unit_inch);
        iv_kilograms = findViewById(R.id.iv_kilograms);
        iv_pounds = findViewById(R.id.iv_pounds);
        celsius = findViewById(R.id.iv_celsius_unit);
        fahrenheit = findViewById(R.id.iv_fahrenheit_unit);

        back_unit.setOnClickListener(this);//返回
        cl_unit_metric_system.setOnClickListener(this);
        cl_unit_inch_system.setOnClickListener(this);
        cl_kilograms.setOnClickListener(this);
        cl_pounds.setOnClickListener(this);
        cl_hour24_system.setOnClickListener(this);
        cl_hour12_system.setOnClickListener(this);

        // Each pair below follows one rule: the stored value makes one image VISIBLE and the other
        // GONE, so exactly one is shown; for temperature, status 0 means Celsius and any other
        // value Fahrenheit.
        if (SPUtil.getInstance().isKmType()) {
            iv_unit_metric.setVisibility(View.VISIBLE);
            iv_unit_inch.setVisibility(View.GONE);
        } else {
            iv_unit_metric.setVisibility(View.GONE);
            iv_unit_inch.setVisibility(View.VISIBLE);
        }
        if (SPUtil.getInstance().getKgOrPound()) {
            iv_kilograms.setVisibility(View.VISIBLE);
            iv_pounds.setVisibility(View.GONE);
        } else {
            iv_kilograms.setVisibility(View.GONE);
            iv_pounds.setVisibility(View.VISIBLE);
        }
        //摄氏度/华氏度
        if (SPUtil.getInstance().getTemperatureUnitStatus() == 0) {//摄氏度
            celsius.setVisibility(View.VISIBLE);
            fahrenheit.setVisibility(View.GONE);
        } else {
            celsius.setVisibility(View.GONE);
            fahrenheit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_setting);
        mContext = this.getApplicationContext();
        init();
    }

    @Override
    public void onClick(View v) {
        // Each case updates the images first, so the screen reacts at once, then stores the choice
        // in SPUtil before any device command is issued.
        switch (v.getId()) {
            case R.id.back_unit://返回
               finish();
                break;
            case R.id.cl_unit_metric_system://公制系统
                iv_unit_metric.setVisibility(View.VISIBLE);
                iv_unit_inch.setVisibility(View.GONE);
                SPUtil.getInstance().setMetriceUnit(true);//公制系统
                // With SYNC_CLICK_ENABLE set, unit code 3 is written straight to the band;
                // otherwise index 18 goes to SyncParameterUtils. The imperial case does the same
                // with code 4 and the same index 18, so on that path only the SPUtil value just
                // stored tells the two apart.
                if (GlobalVariable.SYNC_CLICK_ENABLE) {
                    WriteCommandToBLE.getInstance(mContext).sendUnitToBLE(3);
                } else {
                    SyncParameterUtils.getInstance(mContext).addCommandIndex(18);
                }
                break;
            case R.id.cl_unit_inch_system://英寸系统
                iv_unit_metric.setVisibility(View.GONE);
                iv_unit_inch.setVisibility(View.VISIBLE);
                SPUtil.getInstance().setMetriceUnit(false);//英寸系统
                if (GlobalVariable.SYNC_CLICK_ENABLE) {
                    WriteCommandToBLE.getInstance(mContext).sendUnitToBLE(4);
                } else {
                    SyncParameterUtils.getInstance(mContext).addCommandIndex(18);
                }
                break;
            // Weight unit is only saved; neither this case nor the pounds case sends anything to
            // the band.
            case R.id.cl_kilograms://千克
                iv_kilograms.setVisibility(View.VISIBLE);
                iv_pounds.setVisibility(View.GONE);
                SPUtil.getInstance().setKgOrPound(true);//千克
                break;
            case R.id.cl_pounds://磅
                iv_kilograms.setVisibility(View.GONE);
                iv_pounds.setVisibility(View.VISIBLE);
                SPUtil.getInstance().setKgOrPound(false);//磅
                break;
            // Temperature is sent with sendStepLenAndWeightToBLE(true), or as index 3 with true on
            // the deferred path.
            case R.id.cl_hour24_system://摄氏度
                celsius.setVisibility(View.VISIBLE);
                fahrenheit.setVisibility(View.GONE);
                SPUtil.getInstance().setTemperatureUnitStatus(0);//摄氏度
                if (GlobalVariable.SYNC_CLICK_ENABLE) {
                    WriteCommandToBLE.getInstance(mContext).sendStepLenAndWeightToBLE(true);
                } else {
                    SyncParameterUtils.getInstance(mContext).addCommandIndex(3, true);
                }
                break;
            case R.id.cl_hour12_system://华氏度
                celsius.setVisibility(View.GONE);
                fahrenheit.setVisibility(View.VISIBLE);
                SPUtil.getInstance().setTemperatureUnitStatus(1);//华氏度
                WriteCommandToBLE.getInstance(getApplicationContext()).sendStepLenAndWeightToBLE(true);
                if (GlobalVariable.SYNC_CLICK_ENABLE) {
                    WriteCommandToBLE.getInstance(mContext).sendStepLenAndWeightToBLE(true);
                } else {
                    SyncParameterUtils.getInstance(mContext).addCommandIndex(3, true);
                }
                break;
        }
    }
}

/*
 * Lets the user add or edit one timed test entry by picking an hour and a minute on two wheels,
 * then saves or deletes it through UTESQLOperate. onCreate reads the mode from the intent and
 * loads the entry in edit mode. updateUI then shows that entry, or builds a new one at 12:00 with
 * a freshly generated id. The change listeners keep newValue and newValue2 in step with the
 * wheels, and getBpTimedTestInfo copies them into mBpTimedTestInfo on save. Each exit sets its own
 * result code: 102 for back, 103 after delete, 104 after save.
 */
package com.qd.beatxp.pedometer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.wheel.NumericWheelAdapter;
import com.qd.beatxp.pedometer.wheel.OnWheelChangedListener;
import com.qd.beatxp.pedometer.wheel.OnWheelScrollListener;
import com.qd.beatxp.pedometer.wheel.WheelView;
import com.yc.pedometer.bpprotocol.BpProtocolUtils;
import com.yc.pedometer.bpprotocol.BpTimedTestInfo;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.List;

public class BpTimedAddActivity extends BaseDrawsActivity implements View.OnClickListener {
    private final int MAX_HOUR = 23;
    private final int MAX_MINUTE = 59;
    private final int MIN_HOUR = 0;
    private final int MIN_MINUTE = 0;
    private final int scale = 1;
    private Context mContext;
    private WheelView wheel;
    private WheelView wheel2;
    private int newValue;
    private int newValue2;
    private TextView tv_title;
    private TextView tv_delete;
    private Button btn_bp_timed_save;

    /**
     * 1 means editing an existing entry; any other value from the intent means adding a new one.
     */
    private int timedTestAddChangeStatus = 1;
    private int timedTestId = -1;
    BpTimedTestInfo mBpTimedTestInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bp_timed_add);
        mContext = getApplicationContext();
        ((ImageView) findViewById(R.id.back)).setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(this);
        btn_bp_timed_save = (Button) findViewById(R.id.btn_bp_timed_save);
        btn_bp_timed_save.setOnClickListener(this);
        wheel = (WheelView) findViewById(R.id.passw_1);
        wheel2 = (WheelView) findViewById(R.id.passw_2);

        Intent intent = getIntent();
        // A missing extra defaults to 1, so the screen opens in edit mode unless the caller passes
        // another status.
        timedTestAddChangeStatus = intent.getIntExtra("bp_timed_test_status_key", 1);
        if (timedTestAddChangeStatus == 1) {
            timedTestId = intent.getIntExtra("bp_timed_test_id_key", -1);
            List<BpTimedTestInfo> list = UTESQLOperate.getInstance(mContext).queryBpTimedTestById(timedTestId);
            // If no row matches the id, mBpTimedTestInfo stays null and updateUI falls back to a
            // new default entry, even in edit mode.
            if (list.size() > 0) {
                mBpTimedTestInfo = list.get(0);
            }
            tv_title.setText(StringUtil.getInstance().getStringResources(R.string.second_details));
            // Delete is offered only when the timed-test flag in SPUtil is set and more than four
            // entries are stored; with four or fewer, this screen cannot remove one.
            if (!SPUtil.getInstance().getSuportBpTimedTest12()) {
                tv_delete.setVisibility(View.GONE);
            } else {
                List<BpTimedTestInfo> listAll = UTESQLOperate.getInstance(mContext).queryBpTimedTestAll();
                if (listAll.size() <=4) {
                    tv_delete.setVisibility(View.GONE);
                } else {
                    tv_delete.setVisibility(View.VISIBLE);
                }
            }

        } else {
            tv_title.setText(StringUtil.getInstance().getStringResources(R.string.alarm_add));
            tv_delete.setVisibility(View.GONE);
        }

        updateUI(mBpTimedTestInfo);


    }

    private void updateUI(BpTimedTestInfo info) {
        if (info != null) {
            initWheelWiew(info);
        } else {
            // A new entry starts with status 0 at 12:00; its status becomes 1 only when it is
            // saved through getBpTimedTestInfo.
            info = new BpTimedTestInfo();
            int alarmId = BpProtocolUtils.getInstance().generateNextId(mContext);
            info.setTimedTestId(alarmId);
            info.setTimedTestStatus(0);
            info.setHour(12);
            info.setMinute(0);
            initWheelWiew(info);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.back:
                setResult(102);
                finish();
                break;
            case R.id.tv_delete:
                // updateUI always passes a non-null entry to initWheelWiew, so mBpTimedTestInfo is
                // set by the time this runs. In edit mode with no stored match, it holds the
                // generated entry.
                int timedTestId = mBpTimedTestInfo.getTimedTestId();
                UTESQLOperate.getInstance(mContext).deleteBpTimedTest(timedTestId);
                setResult(103);
                finish();
                break;
            case R.id.btn_bp_timed_save:
                // The wheel values overwrite hour and minute on the same object loaded or created
                // in onCreate, so the saved row keeps that object's id.
                mBpTimedTestInfo = getBpTimedTestInfo();
                UTESQLOperate.getInstance(mContext).saveBpTimedTest(mBpTimedTestInfo);
                setResult(104);
                finish();
                break;
        }
    }


    private void initWheel(int scale, BpTimedTestInfo info) {
        wheel.setAdapter(new NumericWheelAdapter(MIN_HOUR, MAX_HOUR, scale));
        wheel2.setAdapter(new NumericWheelAdapter(MIN_MINUTE, MAX_MINUTE, scale));

        if (info != null) {
            int hour = info.getHour();
            int minute = info.getMinute();
            // Hour and minute are passed straight in as wheel positions, and the changed listeners
            // store positions straight back as hour and minute, with no offset from MIN_HOUR or
            // MIN_MINUTE.
            wheel.setCurrentItem(hour);
            wheel2.setCurrentItem(minute);
            // The fields are seeded here because the changed listeners are attached only below, so
            // this initial positioning never reaches them. Without these lines, saving without
            // scrolling would store 0 and 0.
            newValue2 = minute;
            newValue = hour;
        }

        wheel.addChangingListener(changedListener);
        wheel.addScrollingListener(scrolledListener);
        // Cyclic wheels wrap around, so scrolling past the last value returns to the first.
        wheel.setCyclic(true);
        wheel.setInterpolator(new AnticipateOvershootInterpolator());

        wheel2.addChangingListener(changedListener2);
        wheel2.addScrollingListener(scrolledListener2);
        wheel2.setCyclic(true);
        wheel2.setInterpolator(new AnticipateOvershootInterpolator());
    }

    private OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {

        }

        public void onScrollingFinished(WheelView wheel) {

        }
    };

    private OnWheelChangedListener changedListener = new OnWheelChangedListener() {
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // Records the hour wheel's new position, which becomes the saved hour.
            BpTimedAddActivity.this.newValue = newValue;
        }
    };

    private OnWheelScrollListener scrolledListener2 = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {

        }

        public void onScrollingFinished(WheelView wheel) {

        }
    };

    private OnWheelChangedListener changedListener2 = new OnWheelChangedListener() {
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // Records the minute wheel's new position, which becomes the saved minute.
            BpTimedAddActivity.this.newValue2 = newValue;
        }
    };


    public void initWheelWiew(BpTimedTestInfo info) {
        // Stores the entry before the wheels are built, so later delete and save clicks act on
        // this same object.
        mBpTimedTestInfo = info;
        initWheel(scale, info);

    }

    public BpTimedTestInfo getBpTimedTestInfo() {
        mBpTimedTestInfo.setHour(newValue);
        mBpTimedTestInfo.setMinute(newValue2);
        // Saving marks the entry with status 1, unlike the 0 given to a fresh default entry.
        mBpTimedTestInfo.setTimedTestStatus(1);
        LogUtils.i(" hour =" + newValue + ",minute =" + newValue2);
        return mBpTimedTestInfo;
    }


}

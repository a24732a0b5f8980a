/*
 * Help screen for connection problems that closes on back or retry, but ignores taps that come too
 * soon after it opens. onCreate stores the opening timestamp, and onClick compares each tap with
 * it before calling finish.
 */
package com.qd.beatxp.pedometer;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.dizo.utils.TjqUtils;
import com.yc.pedometer.log.LogHome;
import com.yc.pedometer.utils.SPUtil;
import com.seltavan.beatxp.R;

import java.util.Date;

/**
 * Prompts for issues related to connection and reconnection methods
 * 連接、重連相關問題方式的提示
 */
public class ConnectHelp extends BaseDrawsActivity implements View.OnClickListener {


    private long time;
    private Date date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_help);
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(this);

        Button problem_solving_retry = findViewById(R.id.problem_solving_retry);
        problem_solving_retry.setOnClickListener(this);

        TextView bp_device_connect_hlep_0 = findViewById(R.id.bp_device_connect_hlep_0);
        // Only device type 1 gets the extra hint line; every other type hides it with GONE so it
        // takes no space.
        if(SPUtil.getInstance().getDeviceType() == 1){
            bp_device_connect_hlep_0.setVisibility(View.VISIBLE);
        }else{
            bp_device_connect_hlep_0.setVisibility(View.GONE);
        }

        date = new Date();
        time = TjqUtils.getTimestamp(date);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            case R.id.problem_solving_retry:
                //进入界面1秒内的点击不处理
                long time1 = TjqUtils.getTimestamp(new Date());
                // A tap is ignored while less than 1000 has passed since time: with time = 5000, a
                // tap at 5800 gives 4800 < 5000 and is only logged, while a tap at 6000 gives 5000
                // and closes the screen.
                if ((time1 - 1000) < time) {
                    LogHome.i("HK:用户停留时间过短 （1s）");
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }
}

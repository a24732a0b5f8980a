package com.qd.beatxp.pedometer.bodyfat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qd.beatxp.pedometer.BaseActivity;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

/**
 * How to take a body composition test, opened from the testing screen's help link and after a
 * failed test.
 */
public class BodyHelpActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The help text and pictures come from the layout; only the title is set here.
        setContentView(R.layout.activity_body_help);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(StringUtil.getInstance().getStringResources(R.string.Body_Test_help_title));
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Back is the only view given this listener.
        if (view.getId() == R.id.back) {
            finish();
        }
    }
}

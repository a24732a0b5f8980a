/*
 * Loads one stored body-fat record, keyed by the time string passed in the intent, and fills the
 * score, its comment and the composition polygon from it. When no record matches, the views keep
 * their layout contents.
 */
package com.qd.beatxp.pedometer.bodyfat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qd.beatxp.pedometer.BaseActivity;
import com.qd.beatxp.pedometer.bodyfat.view.BodyPolygonView;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.column.BodyInfo;
import com.yc.pedometer.column.BodyUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

/**
 * The body score of the record at the "calendarTime" extra, with its comment and the polygon of
 * how each measure scores.
 */
public class BodyScoreActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_score);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(StringUtil.getInstance().getStringResources(R.string.Body_Score));
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(this);

        // getStringExtra gives null if the extra is missing; the lookup result alone decides
        // whether the views are filled.
        BodyInfo bodyInfo = UTESQLOperate.getInstance(getApplicationContext()).queryBodyFatInfo(getIntent().getStringExtra("calendarTime"));
        if (bodyInfo != null) {
            // Score bands: 90 and above gets comment 1, 80 to 89 comment 2, anything lower comment
            // 3; for example 85 falls to comment 2.
            int bodyScore = bodyInfo.getBodyScore();
            ((TextView) findViewById(R.id.tv_body_score_value)).setText("" + bodyScore);
            // the same bands as the report's comment
            int comment = bodyScore >= 90 ? R.string.Body_Score_comment_1
                    : bodyScore >= 80 ? R.string.Body_Score_comment_2 : R.string.Body_Score_comment_3;
            ((TextView) findViewById(R.id.tv_body_score_details)).setText(StringUtil.getInstance().getStringResources(comment));
            BodyPolygonView polygon = findViewById(R.id.mPolygonView);
            // The polygon's areas come from BodyUtil's scoring of the same record.
            polygon.setAreaValue(BodyUtil.getInstance().calculateCompositionArea(bodyInfo));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }
}

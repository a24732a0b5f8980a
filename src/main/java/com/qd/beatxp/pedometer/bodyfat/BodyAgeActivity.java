/*
 * Shows the body age for one stored body-fat measurement, picked by the calendarTime extra,
 * together with a male or female figure. onCreate reads the extra, binds the views, then computes
 * and shows the age once. The back button only finishes the screen.
 */
package com.qd.beatxp.pedometer.bodyfat;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qd.beatxp.pedometer.BaseActivity;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.column.BodyInfo;
import com.yc.pedometer.column.BodyUtil;
import com.yc.pedometer.log.LogBody;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

public class BodyAgeActivity extends BaseActivity implements View.OnClickListener{
    private final String TAG = getClass().getSimpleName();
    private Context mContext;
    private TextView tv_body_age_value;
    private ImageView body_age_gender;
    /**
     * Key of the record to show, as passed under "calendarTime" by the caller. getStringExtra
     * leaves it null when the extra is absent.
     */
    private String calendarTime = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_age);
        mContext=getApplicationContext();
        calendarTime = getIntent().getStringExtra("calendarTime");
        initView();
        updateBodyAge();
    }
    private void initView(){
        TextView tv_title=findViewById(R.id.tv_title);
        tv_title.setText(StringUtil.getInstance().getStringResources(R.string.Body_Age));
        ImageView back= findViewById(R.id.back);
        back.setOnClickListener(this);

        tv_body_age_value = (TextView)findViewById(R.id.tv_body_age_value);
        body_age_gender = findViewById(R.id.body_age_gender);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
        }
    }
    //更新体成年龄
    private int updateBodyAge() {
        int personageAge = SPUtil.getInstance().getPersonageAge();
        boolean personageGender = SPUtil.getInstance().getPersonageGender();
        BodyInfo bodyInfo = UTESQLOperate.getInstance(mContext).queryBodyFatInfo(calendarTime);
        if (bodyInfo != null) {
            float bodyBMR = bodyInfo.getBodyBMR();
            float bodyMuscle = bodyInfo.getBodyMuscle();
            float localWeight = bodyInfo.getBodyWeight();
            float heightWeight = bodyInfo.getBodyHeight();
            personageGender = bodyInfo.isBodyGender();
            int mAge = bodyInfo.getBodyAge();
            personageAge = BodyUtil.getInstance().calculateBodyAge(bodyMuscle, personageGender, mAge, localWeight);
        }

        LogBody.i("updateBodyAge finalBodyAge =" + personageAge);

        tv_body_age_value.setText(personageAge + "");

        //更新体成年龄性别
        if (personageGender) {
            body_age_gender.setBackgroundResource(R.drawable.body_age_male);
        } else {
            body_age_gender.setBackgroundResource(R.drawable.body_age_female);
        }
        return personageAge;
    }
}

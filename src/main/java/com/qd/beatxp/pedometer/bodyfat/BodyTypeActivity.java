/*
 * Shows a body-type result screen for one stored body-fat measurement, chosen by the
 * "calendarTime" intent extra. onCreate binds the views. bodyTypeStatus then loads that record and
 * maps its muscle and fat status levels from BodyUtil onto one of nine grid types. updateUI writes
 * that type's texts and highlights the matching grid cell. The classification runs once per
 * creation and nothing in the class refreshes it later.
 */
package com.qd.beatxp.pedometer.bodyfat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qd.beatxp.pedometer.BaseActivity;
import com.qd.beatxp.pedometer.bodyfat.view.RotateTextView;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.column.BodyInfo;
import com.yc.pedometer.column.BodyUtil;
import com.yc.pedometer.log.LogBody;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

/**
 * Acts as its own click listener, but initView registers it only on the back view.
 */
public class BodyTypeActivity extends BaseActivity implements View.OnClickListener{
    private final String TAG = getClass().getSimpleName();
    /**
     * Holds the application context rather than the activity, and is used only for the database
     * lookup in bodyTypeStatus.
     */
    private Context mContext;
    /**
     * Set once to 90 degrees in initView and not changed anywhere else in this class.
     */
    private RotateTextView mRotateTextView;
    /**
     * Body_Type, Body_Type_comment and Body_Type_Tips receive the result's texts. Body_Type_1 to
     * Body_Type_9 are the grid cells, and updateUI restyles only the one that matches the result.
     */
    private TextView Body_Type,Body_Type_comment,Body_Type_1,Body_Type_2,Body_Type_3,Body_Type_4,Body_Type_5,
    Body_Type_6,Body_Type_7,Body_Type_8,Body_Type_9,Body_Type_Tips;
    /**
     * These are compile-time constants, which lets updateUI use them as switch case labels. Their
     * values 1 to 9 are exactly what bodyTypeStatus can return.
     */
    private final int Body_Type_01 = 1;
    private final int Body_Type_02 = 2;
    private final int Body_Type_03 = 3;
    private final int Body_Type_04 = 4;
    private final int Body_Type_05 = 5;
    private final int Body_Type_06 = 6;
    private final int Body_Type_07 = 7;
    private final int Body_Type_08 = 8;
    private final int Body_Type_09 = 9;
    private String calendarTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_type);
        mContext = getApplicationContext();
        // Read before the classification runs, because the body-fat query in bodyTypeStatus is
        // keyed on this value.
        calendarTime = getIntent().getStringExtra("calendarTime");
        // Views must be bound before updateUI writes into them; calling updateUI first would
        // dereference null fields.
        initView();
        int BodyType = bodyTypeStatus();
        updateUI(BodyType);
    }

    /**
     * Binds every view field and sets the localized title; the back view is the only one given a
     * click listener.
     */
    private void initView() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type));
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        mRotateTextView = (RotateTextView) findViewById(R.id.mRotateTextView);
        mRotateTextView.setDegrees(90);
        Body_Type = (TextView) findViewById(R.id.Body_Type);
        Body_Type_comment = (TextView) findViewById(R.id.Body_Type_comment);
        Body_Type_1 = (TextView) findViewById(R.id.Body_Type_1);
        Body_Type_2 = (TextView) findViewById(R.id.Body_Type_2);
        Body_Type_3 = (TextView) findViewById(R.id.Body_Type_3);
        Body_Type_4 = (TextView) findViewById(R.id.Body_Type_4);
        Body_Type_5 = (TextView) findViewById(R.id.Body_Type_5);
        Body_Type_6 = (TextView) findViewById(R.id.Body_Type_6);
        Body_Type_7 = (TextView) findViewById(R.id.Body_Type_7);
        Body_Type_8 = (TextView) findViewById(R.id.Body_Type_8);
        Body_Type_9 = (TextView) findViewById(R.id.Body_Type_9);
        Body_Type_Tips = (TextView) findViewById(R.id.Body_Type_Tips);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Clicks on any other view are ignored; only the back arrow closes the screen.
        if (i == R.id.back) {
            finish();
        }
    }

    /**
     * Returns a type from 1 to 9 by reading a three-by-three grid. Muscle status 1, 2 or 3 picks
     * the base type 1, 2 or 3. Fat status 3 or 4 then adds 0, status 2 adds 3, and status 1 adds
     * 6.
     */
    private int bodyTypeStatus() {
        // Type 1 is the fallback in two cases: when no record exists for calendarTime, and when
        // either status has a value the branches below do not test.
        int type = Body_Type_01;
        BodyInfo bodyInfo = UTESQLOperate.getInstance(mContext).queryBodyFatInfo(calendarTime);
        if (bodyInfo != null){
            bodyInfo.getBodyFat();
            bodyInfo.getBodyMuscle();
            bodyInfo.getBodyHeight();
            bodyInfo.isBodyGender();
            bodyInfo.getBodyAge();
            // composition type 5 is muscle, 0 is body fat
            int bodyMusclePadding = BodyUtil.getInstance().bodyTypePaddingStatus(5,bodyInfo);
            int bodyFatPadding = BodyUtil.getInstance().bodyTypePaddingStatus(0,bodyInfo);
            // For example, muscle status 2 with fat status 1 takes the second branch and its last
            // case, giving type 8. Muscle status 3 with fat status 4 gives type 3.
            if (bodyMusclePadding == 1){
                // Fat statuses 3 and 4 share one row, so the grid keeps three rows even though
                // four fat values are recognised.
                if (bodyFatPadding == 3
                        || bodyFatPadding == 4){
                    type = Body_Type_01;
                }else if (bodyFatPadding == 2){
                    type = Body_Type_04;
                }else if (bodyFatPadding == 1){
                    type = Body_Type_07;
                }
            }else if (bodyMusclePadding == 2){
                if (bodyFatPadding == 3
                        || bodyFatPadding == 4){
                    type = Body_Type_02;
                }else if (bodyFatPadding == 2){
                    type = Body_Type_05;
                }else if (bodyFatPadding == 1){
                    type = Body_Type_08;
                }
            }else if (bodyMusclePadding == 3){
                if (bodyFatPadding == 3
                        || bodyFatPadding == 4){
                    type = Body_Type_03;
                }else if (bodyFatPadding == 2){
                    type = Body_Type_06;
                }else if (bodyFatPadding == 1){
                    type = Body_Type_09;
                }
            }
            // Logged only when a record was found; the fallback path for a missing record returns
            // without logging.
            LogBody.i("type =" + type + ",bodyMusclePadding =" + bodyMusclePadding + ",bodyFatPadding =" + bodyFatPadding);
        }
        return type;
    }

    /**
     * Loads the drawable and places it in the top compound slot, clearing the left, right and
     * bottom slots. setCompoundDrawables draws using the drawable's existing bounds, which start
     * empty. The bounds are therefore set to the drawable's minimum size first, otherwise the icon
     * would not appear.
     */
    private void setTextViewImagesTop(TextView myTextview, int drawableLeftId) {
        Drawable drawableLeft = getResources().getDrawable(drawableLeftId);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        myTextview.setCompoundDrawables(null, drawableLeft, null, null);
    }

    /**
     * Fills the three result texts with the strings for the given type. It then restyles only the
     * matching grid cell, giving it the normal colour, the item selector background and its
     * _select icon; the other cells keep their layout styling. A value outside 1 to 9 would change
     * nothing, but bodyTypeStatus only returns 1 to 9.
     */
    private void updateUI(int type) {
        BodyUtil.getInstance();
        switch (type){
            case Body_Type_01:
                Body_Type.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_1));
                Body_Type_comment.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_1_comment));
                Body_Type_Tips.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_1_Tips));
                Body_Type_1.setTextColor(getResources().getColor(R.color.body_fat_normal));
                Body_Type_1.setBackgroundResource(R.drawable.body_fat_item_selector);
                setTextViewImagesTop(Body_Type_1,R.drawable.body_type_01_select);
                break;
            case Body_Type_02:
                Body_Type.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_2));
                Body_Type_comment.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_2_comment));
                Body_Type_Tips.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_2_Tips));
                Body_Type_2.setTextColor(getResources().getColor(R.color.body_fat_normal));
                Body_Type_2.setBackgroundResource(R.drawable.body_fat_item_selector);
                setTextViewImagesTop(Body_Type_2,R.drawable.body_type_02_select);
                break;
            case Body_Type_03:
                Body_Type.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_3));
                Body_Type_comment.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_3_comment));
                Body_Type_Tips.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_3_Tips));
                Body_Type_3.setTextColor(getResources().getColor(R.color.body_fat_normal));
                Body_Type_3.setBackgroundResource(R.drawable.body_fat_item_selector);
                setTextViewImagesTop(Body_Type_3,R.drawable.body_type_03_select);
                break;
            case Body_Type_04:
                Body_Type.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_4));
                Body_Type_comment.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_4_comment));
                Body_Type_Tips.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_4_Tips));
                Body_Type_4.setTextColor(getResources().getColor(R.color.body_fat_normal));
                Body_Type_4.setBackgroundResource(R.drawable.body_fat_item_selector);
                setTextViewImagesTop(Body_Type_4,R.drawable.body_type_04_select);
                break;
            case Body_Type_05:
                Body_Type.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_5));
                Body_Type_comment.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_5_comment));
                Body_Type_Tips.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_5_Tips));
                Body_Type_5.setTextColor(getResources().getColor(R.color.body_fat_normal));
                Body_Type_5.setBackgroundResource(R.drawable.body_fat_item_selector);
                setTextViewImagesTop(Body_Type_5,R.drawable.body_type_05_select);
                break;
            case Body_Type_06:
                Body_Type.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_6));
                Body_Type_comment.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_6_comment));
                Body_Type_Tips.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_6_Tips));
                Body_Type_6.setTextColor(getResources().getColor(R.color.body_fat_normal));
                Body_Type_6.setBackgroundResource(R.drawable.body_fat_item_selector);
                setTextViewImagesTop(Body_Type_6,R.drawable.body_type_06_select);
                break;
            case Body_Type_07:
                Body_Type.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_7));
                Body_Type_comment.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_7_comment));
                Body_Type_Tips.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_7_Tips));
                Body_Type_7.setTextColor(getResources().getColor(R.color.body_fat_normal));
                Body_Type_7.setBackgroundResource(R.drawable.body_fat_item_selector);
                setTextViewImagesTop(Body_Type_7,R.drawable.body_type_07_select);
                break;
            case Body_Type_08:
                Body_Type.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_8));
                Body_Type_comment.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_8_comment));
                Body_Type_Tips.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_8_Tips));
                Body_Type_8.setTextColor(getResources().getColor(R.color.body_fat_normal));
                Body_Type_8.setBackgroundResource(R.drawable.body_fat_item_selector);
                setTextViewImagesTop(Body_Type_8,R.drawable.body_type_08_select);
                break;
            case Body_Type_09:
                Body_Type.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_9));
                Body_Type_comment.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_9_comment));
                Body_Type_Tips.setText(StringUtil.getInstance().getStringResources(R.string.Body_Type_9_Tips));
                Body_Type_9.setTextColor(getResources().getColor(R.color.body_fat_normal));
                Body_Type_9.setBackgroundResource(R.drawable.body_fat_item_selector);
                setTextViewImagesTop(Body_Type_9,R.drawable.body_type_09_select);
                break;
        }
    }
}

/*
 * Edits the saved profile used for body composition tests: gender, age, height and weight. Each
 * row first checks the band connection. When connected, gender toggles at once and the other
 * values open a wheel picker; when not, a notice dialog explains the connection state. initUI
 * redraws all rows from the shared preferences after each confirmed change. Any edit sets
 * isDataChange, and onDestroy then sends the final profile, either straight to the band or through
 * SyncParameterUtils.
 */
package com.qd.beatxp.pedometer.bodyfat;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qd.beatxp.pedometer.BaseActivity;
import com.qd.beatxp.pedometer.bodyfat.view.BodyInformationSelectDialog;
import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.BodyUtil;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.column.TempratureUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.yc.pedometer.utils.UnitUtils;
import com.seltavan.beatxp.R;

public class BodyInformationActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = getClass().getSimpleName();

    private Context mContext;
    private RelativeLayout rl_personage_gender;
    private TextView personage_gender;
    private RelativeLayout rl_personage_age;
    private TextView personage_age_value;
    private RelativeLayout rl_personage_height;
    private TextView personage_height_value;
    private RelativeLayout rl_personage_weight;
    private TextView personage_weight_value;
    private RelativeLayout rl_personage_goals_kong;
    private TextView personage_goals_kong;

    /**
     * Picker codes for initWheelWiew. The weight code is used by both the weight row and the
     * rl_goals_kong row.
     */
    private final int AGE_STATUS = 1;
    private final int HEIGHT_STATUS = 2;
    private final int WEIGHT_STATUS = 3;
    /**
     * Set by gender toggles and picker confirms, and read only in onDestroy. Edits therefore reach
     * the band when the screen closes, not one at a time.
     */
    private boolean isDataChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_information);
        mContext = getApplicationContext();
        initView();
        // initUI must run after initView, because it writes into the views bound there.
        initUI();
    }

    private void initView() {
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(StringUtil.getInstance().getStringResources(R.string.personalInfo));
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(this);

        // Each row layout is the click target. The TextView beside it only displays the value that
        // initUI writes.
        rl_personage_gender = (RelativeLayout) findViewById(R.id.rl_personage_gender);
        rl_personage_gender.setOnClickListener(this);
        personage_gender = (TextView) findViewById(R.id.personage_gender);

        rl_personage_age = (RelativeLayout) findViewById(R.id.rl_personage_age);
        rl_personage_age.setOnClickListener(this);
        personage_age_value = (TextView) findViewById(R.id.personage_age_value);

        rl_personage_height = (RelativeLayout) findViewById(R.id.rl_personage_height);
        rl_personage_height.setOnClickListener(this);
        personage_height_value = (TextView) findViewById(R.id.personage_height_value);

        rl_personage_weight = (RelativeLayout) findViewById(R.id.rl_personage_weight);
        rl_personage_weight.setOnClickListener(this);
        personage_weight_value = (TextView) findViewById(R.id.personage_weight_value);

        rl_personage_goals_kong = (RelativeLayout) findViewById(R.id.rl_goals_kong);
        rl_personage_goals_kong.setOnClickListener(this);
        personage_goals_kong = (TextView) findViewById(R.id.tv_personage_goals_kong);
    }

    @Override
    public void onClick(View view) {
        // Read once per click. Every row except back needs the band connected; a tap while
        // disconnected only shows showAlphaDismissDialog(1).
        boolean connectionStatus = SPUtil.getInstance().getBleConnectStatus();
        switch (view.getId()) {
            case R.id.rl_personage_gender:
                if (connectionStatus) {
                    changeGender();
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            case R.id.rl_personage_age:
                if (connectionStatus) {
                    showBodyInformationSelectDialog(AGE_STATUS);
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            case R.id.rl_personage_height:
                if (connectionStatus) {
                    showBodyInformationSelectDialog(HEIGHT_STATUS);
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            case R.id.rl_personage_weight:
                if (connectionStatus) {
                    showBodyInformationSelectDialog(WEIGHT_STATUS);
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            // This row also opens the weight picker, so it edits the same value as the weight row.
            case R.id.rl_goals_kong:
                if (connectionStatus) {
                    showBodyInformationSelectDialog(WEIGHT_STATUS);
                } else {
                    showAlphaDismissDialog(1);
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Reads all four values from SPUtil each time, so it reflects what the pickers just saved.
     */
    private void initUI() {
        boolean isMale = SPUtil.getInstance().getPersonageGender();
        if (isMale) {
            personage_gender.setText(R.string.personage_gender_male);
        } else {
            personage_gender.setText(R.string.personage_gender_female);
        }

        int mAge = SPUtil.getInstance().getPersonageAge();
        personage_age_value.setText(mAge + StringUtil.getInstance().getStringResources(R.string.personage_year));

        int heightWeight = SPUtil.getInstance().getPersonageHeight();
        float localWeight = SPUtil.getInstance().getPersonageWeight();
        // isKmType selects the unit system. Height is kept in centimetres and converted with
        // UnitUtils.cmToFoot only for display. Weight is converted to pounds before rounding with
        // roundingToFloat(1, ...).
        if (SPUtil.getInstance().isKmType()) {
            personage_height_value.setText(heightWeight + StringUtil.getInstance().getStringResources(R.string.centimeters));
            float weight = TempratureUtils.getInstance().roundingToFloat(1, localWeight);
            personage_weight_value.setText(weight + StringUtil.getInstance().getStringResources(R.string.kilograms));
        } else {
            String heightText = UnitUtils.cmToFoot(heightWeight);
            personage_height_value.setText(heightText);

            float pound = UnitUtils.kgToPoundFloat(localWeight);
            float roundedPound = TempratureUtils.getInstance().roundingToFloat(1, pound);
            personage_weight_value.setText(roundedPound + StringUtil.getInstance().getStringResources(R.string.pounds));
        }
    }

    /**
     * Writes the flipped gender to SPUtil at once and sets both change flags. The profile itself
     * is sent only later, in onDestroy.
     */
    private void changeGender() {
        BodyUtil.isBodyInfoChange = true;
        isDataChange = true;
        boolean personageGender = SPUtil.getInstance().getPersonageGender();
        if (personageGender) {
            personage_gender.setText(R.string.personage_gender_female);
            SPUtil.getInstance().setPersonageGender(false);
        } else {
            personage_gender.setText(R.string.personage_gender_male);
            SPUtil.getInstance().setPersonageGender(true);
        }
    }

    /**
     * The profile values are read before and after builder.saveData(). The change flags are set
     * when any value differs or BodyUtil.isBodyInfoChange is already true. For example, weight
     * 70.0 saved as 72.5 gives afterWeight != beforeWeight, so isDataChange becomes true.
     * Confirming with no difference and no earlier flag clears both.
     */
    private void showBodyInformationSelectDialog(int type) {
        final BodyInformationSelectDialog.Builder builder = new BodyInformationSelectDialog.Builder(BodyInformationActivity.this);
        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                float beforeWeight = SPUtil.getInstance().getPersonageWeight();
                int beforeHeight = SPUtil.getInstance().getPersonageHeight();
                int beforeAge = SPUtil.getInstance().getPersonageAge();
                builder.saveData();
                float afterWeight = SPUtil.getInstance().getPersonageWeight();
                int afterHeight = SPUtil.getInstance().getPersonageHeight();
                int afterAge = SPUtil.getInstance().getPersonageAge();
                if (BodyUtil.isBodyInfoChange || afterAge != beforeAge || afterHeight != beforeHeight || afterWeight != beforeWeight) {
                    BodyUtil.isBodyInfoChange = true;
                    isDataChange = true;
                } else {
                    BodyUtil.isBodyInfoChange = false;
                    isDataChange = false;
                }
                // Redraws the rows before the dialog closes, so the new value shows at once.
                initUI();
                dialog.dismiss();
            }
        });
        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
        builder.initWheelWiew(type);
    }

    /**
     * The dialog is shown before its message is set. Type 1 picks the connecting text when
     * CONNECTION_STATUS is 1 and the not-connected text otherwise. Type 4 shows the
     * background-sync text, and any other type leaves the message unset.
     */
    private void showAlphaDismissDialog(int type) {
        CustomAutoQuitDialog.Builder customBuilder = new CustomAutoQuitDialog.Builder(BodyInformationActivity.this);
        customBuilder.create().show();
        switch (type) {
            case 1:
                String string = GlobalVariable.CONNECTION_STATUS == 1 ? StringUtil.getInstance().getStringResources(R.string.YC_Dolen_connecting) :
                        StringUtil.getInstance().getStringResources(R.string.have_not_connect_ble);
                customBuilder.setMessage(string);
                break;
            case 4:
                customBuilder.setMessage(StringUtil.getInstance().getStringResources(R.string.syncing_in_background));
                break;
        }
    }


    /**
     * Sends the profile only if something changed. With SYNC_CLICK_ENABLE, the current gender,
     * age, height and rounded weight go to the band through startBodyCompositionTest, with false
     * as the first argument. Otherwise command index 0x38 is added to SyncParameterUtils. Values
     * are read from SPUtil here, so only the last state is sent.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isDataChange) {
            if (GlobalVariable.SYNC_CLICK_ENABLE) {
                float localWeight = SPUtil.getInstance().getPersonageWeight();
                float weight = TempratureUtils.getInstance().roundingToFloat(1, localWeight);
                int heightWeight = SPUtil.getInstance().getPersonageHeight();
                int mAge = SPUtil.getInstance().getPersonageAge();
                boolean isMale = SPUtil.getInstance().getPersonageGender();
                WriteCommandToBLE.getInstance(mContext).
                        startBodyCompositionTest(false, isMale,
                                mAge, heightWeight, weight);
            } else {
                SyncParameterUtils.getInstance(mContext).addCommandIndex(0x38);
            }
            isDataChange = false;
        }
    }
}

/*
 * Start screen for a body composition test. It shows the profile gender. When Start is pressed, it
 * requires a connected band that is not busy with a heart-rate or blood-pressure measurement, then
 * either opens the test screen directly or first asks the user to confirm gender, age, height and
 * weight. Edits in the confirm dialog are saved through a value picker dialog and recorded in
 * isDataChange. When the confirm dialog is cancelled, changed values go to the band, or to
 * SyncParameterUtils.addCommandIndex when syncing is not enabled.
 */
package com.qd.beatxp.pedometer.bodyfat;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qd.beatxp.pedometer.BaseActivity;
import com.qd.beatxp.pedometer.bodyfat.view.BodyInformationConfirmDialog;
import com.qd.beatxp.pedometer.bodyfat.view.BodyInformationSelectDialog;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.bodyfat.adapter.OnBodyInfoDialogListener;
import com.yc.pedometer.column.BodyUtil;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.column.TempratureUtils;
import com.yc.pedometer.log.LogBody;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

public class BodyEmptyActivity extends BaseActivity implements View.OnClickListener, OnBodyInfoDialogListener {
    private final String TAG = getClass().getSimpleName();
    private Context mContext;
    private Button Body_Start;
    /**
     * Kept in a field so the value picker can refresh the confirm dialog after saving. A new
     * builder is created for each confirm dialog.
     */
    private BodyInformationConfirmDialog.Builder informationConfirmBuilder = null;
    private ImageView body_testing_gender;
    /**
     * Codes passed to the picker's initWheelWiew to choose which value it edits.
     */
    private final int AGE_STATUS = 1;
    private final int HEIGHT_STATUS = 2;
    private final int WEIGHT_STATUS = 3;
    /**
     * Set by any edit in either dialog and read by onDialogCancel, which sends the profile once
     * and then clears it.
     */
    private boolean isDataChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_empty);
        mContext=getApplicationContext();
        initView();
    }
    private void initView(){
        TextView tv_title=findViewById(R.id.tv_title);
        tv_title.setText(StringUtil.getInstance().getStringResources(R.string.Body_Report_Title));
        ImageView back= findViewById(R.id.back);
        back.setOnClickListener(this);

        body_testing_gender=(ImageView) findViewById(R.id.body_testing_gender);
        Body_Start = findViewById(R.id.Body_Start);
        Body_Start.setOnClickListener(this);

        updateBodyGendar();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.Body_Start:
                // The checks run in order: band connected, then RATE_CLICK_ENABLE, then
                // BP_CLICK_ENABLE. The first one that fails shows its own toast, and nothing else
                // happens.
                if (SPUtil.getInstance().getBleConnectStatus()) {
                    if (GlobalVariable.RATE_CLICK_ENABLE) {
                        if (GlobalVariable.BP_CLICK_ENABLE) {
                            // The confirm dialog is skipped only when the no-longer-remind
                            // preference reads true and its key is actually stored. A missing key
                            // or a false value both lead to the dialog.
                            boolean isNoLongerRemind = SPUtil.getInstance().getBodyConfirmNoLongerRemind();
                            if (isNoLongerRemind) {
                                boolean contains = SPUtil.getInstance().containsBodyConfirmNoLongerRemind();
                                if (contains) {
                                    Intent intent = new Intent(this, BodyTestingActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    showBodyInformationConfirmDialog();
                                }
                            } else {
                                showBodyInformationConfirmDialog();
                            }
                        } else {
                            Toast.makeText(mContext, StringUtil.getInstance().
                                    getStringResources(R.string.bp_detecting), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, StringUtil.getInstance().
                                getStringResources(R.string.rate_detecting), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.please_connect_bracelet), Toast.LENGTH_SHORT).show();

                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }
    private void showBodyInformationConfirmDialog() {
        informationConfirmBuilder = new BodyInformationConfirmDialog.Builder(BodyEmptyActivity.this);
        informationConfirmBuilder.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(BodyEmptyActivity.this, BodyTestingActivity.class);
                startActivity(intent);
                finish();
            }
        });

        informationConfirmBuilder.setgenderButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Flips gender inside the dialog and sets both the shared BodyUtil flag and this
                // screen's flag. Because the flag is already set, the picker's later comparison
                // keeps the change even if no number moved.
                informationConfirmBuilder.changeGender();
                BodyUtil.isBodyInfoChange = true;
                isDataChange = true;
            }
        });

        informationConfirmBuilder.setAgeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showBodyInformationSelectDialog(AGE_STATUS);
            }
        });
        informationConfirmBuilder.setHeightButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showBodyInformationSelectDialog(HEIGHT_STATUS);
            }
        });
        informationConfirmBuilder.setWeightButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showBodyInformationSelectDialog(WEIGHT_STATUS);
            }
        });

        informationConfirmBuilder.setCheckButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                informationConfirmBuilder.changeRemind();
            }
        });
        if (informationConfirmBuilder != null) {
            informationConfirmBuilder.setOnBodyInfoDialogListener(this);
        }
        informationConfirmBuilder.create().show();
        informationConfirmBuilder.setRemindInvisible();
    }

    /**
     * Opens the wheel picker for age, height or weight. On confirm it reads the three profile
     * values, lets the picker save, reads them again and compares the two sets.
     */
    private void showBodyInformationSelectDialog(int type) {
        final BodyInformationSelectDialog.Builder builder = new BodyInformationSelectDialog.Builder(BodyEmptyActivity.this);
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
                // A change is either an earlier flagged change or any differing value. For
                // example, age 30 saved as 31 gives afterAge != beforeAge and sets both flags.
                // Confirming with nothing changed and no earlier flag clears both, so the profile
                // is not sent again.
                if (BodyUtil.isBodyInfoChange || afterAge != beforeAge || afterHeight != beforeHeight || afterWeight != beforeWeight) {
                    BodyUtil.isBodyInfoChange = true;
                    isDataChange = true;
                } else {
                    BodyUtil.isBodyInfoChange = false;
                    isDataChange = false;
                }
                // Refreshes the confirm dialog so it shows the values just saved.
                if (informationConfirmBuilder != null) {
                    informationConfirmBuilder.initUI();
                }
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
     * Callback from the confirm dialog's listener on cancel. It does nothing once the activity is
     * finishing. Otherwise it redraws the gender image, because the dialog may have flipped it,
     * and sends changed data.
     */
    @Override
    public void onDialogCancel() {
        if (!isFinishing()) {
            updateBodyGendar();
            if (isDataChange) {
                // When SYNC_CLICK_ENABLE is set, the current profile goes straight to the band
                // through startBodyCompositionTest. The first argument is false, and the weight is
                // rounded with roundingToFloat(1, ...). Otherwise only command index 0x38 is added
                // to SyncParameterUtils.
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
                // Cleared in both branches, so a second cancel without new edits sends nothing.
                isDataChange = false;
            }
        }
    }

    /**
     * The null check lets this run before the image view is bound. It picks the male or female
     * figure from the saved profile gender.
     */
    private void updateBodyGendar(){
        if (body_testing_gender!=null){
            if(SPUtil.getInstance().getPersonageGender()){
                // 男
                body_testing_gender.setImageResource(R.drawable.body_testing_male);
            }else{
                // 女
                body_testing_gender.setImageResource(R.drawable.body_testing_female);
            }
        }
    }
    /**
     * On dismiss, only the gender image is refreshed; unlike cancel, this path never sends the
     * profile.
     */
    @Override
    public void onDialogDismiss() {
        if (!isFinishing()) {
            updateBodyGendar();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogBody.i("HT onResume");
    }
}

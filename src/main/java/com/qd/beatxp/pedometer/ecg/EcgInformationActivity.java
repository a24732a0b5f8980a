/*
 * Shows and edits the profile values stored in SPUtil that ECG results are judged against. A tap
 * on the gender row flips the stored gender at once. The age, height and weight rows open a
 * BodyInformationSelectDialog wheel, and its confirm button saves the picked value. A real change
 * sets the shared EcgUtil.isEcgInfoChange flag. initUI then re-reads all four values so the rows
 * show what is stored.
 */
package com.qd.beatxp.pedometer.ecg;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qd.beatxp.pedometer.BaseActivity;
import com.qd.beatxp.pedometer.bodyfat.view.BodyInformationSelectDialog;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

/**
 * The profile an ECG is judged with (gender, age, height, weight), opened from the report's
 * person icon. Gender toggles on a tap; the others are picked on a wheel. A change sets
 * EcgUtil.isEcgInfoChange.
 */
public class EcgInformationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Wheel modes passed to initWheelWiew; the mode chooses which value the dialog edits.
     */
    private static final int AGE_STATUS = 1;
    private static final int HEIGHT_STATUS = 2;
    private static final int WEIGHT_STATUS = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg_information);
        ((TextView) findViewById(R.id.tv_title)).setText(StringUtil.getInstance().getStringResources(R.string.personalInfo));
        for (int id : new int[]{R.id.back, R.id.rl_personage_gender, R.id.rl_personage_age, R.id.rl_personage_height, R.id.rl_personage_weight}) {
            findViewById(id).setOnClickListener(this);
        }
        initUI();
    }

    /**
     * Reads every value fresh from SPUtil, so it is called after each change as well as at start.
     */
    private void initUI() {
        SPUtil sp = SPUtil.getInstance();
        ((TextView) findViewById(R.id.personage_gender)).setText(sp.getPersonageGender() ? R.string.personage_gender_male : R.string.personage_gender_female);
        ((TextView) findViewById(R.id.personage_age_value)).setText(sp.getPersonageAge() + StringUtil.getInstance().getStringResources(R.string.personage_year));
        ((TextView) findViewById(R.id.personage_height_value)).setText(sp.getPersonageHeight() + StringUtil.getInstance().getStringResources(R.string.centimeters));
        ((TextView) findViewById(R.id.personage_weight_value)).setText(sp.getPersonageWeight() + StringUtil.getInstance().getStringResources(R.string.kilograms));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_personage_gender:
                // Gender always changes on a tap, so the flag is set without comparing old and new
                // values.
                SPUtil.getInstance().setPersonageGender(!SPUtil.getInstance().getPersonageGender());
                EcgUtil.isEcgInfoChange = true;
                initUI();
                break;
            case R.id.rl_personage_age:
                showSelectDialog(AGE_STATUS);
                break;
            case R.id.rl_personage_height:
                showSelectDialog(HEIGHT_STATUS);
                break;
            case R.id.rl_personage_weight:
                showSelectDialog(WEIGHT_STATUS);
                break;
        }
    }

    private void showSelectDialog(int status) {
        final BodyInformationSelectDialog.Builder builder = new BodyInformationSelectDialog.Builder(this);
        builder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SPUtil sp = SPUtil.getInstance();
                // Old values are read before saveData so that a confirm which keeps them does not
                // set the flag. For example, confirming age 30 when 30 is already stored does not
                // set it.
                float weight = sp.getPersonageWeight();
                int height = sp.getPersonageHeight();
                int age = sp.getPersonageAge();
                builder.saveData();
                if (sp.getPersonageAge() != age || sp.getPersonageHeight() != height || sp.getPersonageWeight() != weight) {
                    EcgUtil.isEcgInfoChange = true;
                }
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
        // The dialog is shown first, and its wheel is then set up for the given status.
        builder.initWheelWiew(status);
    }
}

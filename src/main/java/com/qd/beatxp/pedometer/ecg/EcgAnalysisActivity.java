/*
 * Shows a fresh analysis of one stored ECG record. The record keyed by the "calendarTime" extra is
 * read from the database. Its comma-separated samples are parsed by EcgUtil and fed to a new
 * EcgAlgoAnalysis, whose EcgInfo result supplies the average heart rate and the four indexes. Each
 * index is printed with the level name of the section EcgUtil finds for its value.
 */
package com.qd.beatxp.pedometer.ecg;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qd.beatxp.pedometer.BaseActivity;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.Calendar;

/**
 * The analysis of one record (extra calendarTime): its samples are run through EcgAlgoAnalysis
 * again, and the heart rate and each index with its level are listed.
 */
public class EcgAnalysisActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg_analysis);
        ((TextView) findViewById(R.id.tv_title)).setText(StringUtil.getInstance().getStringResources(R.string.ECG_Analysis));
        findViewById(R.id.back).setOnClickListener(this);
        EcgInfo record = UTESQLOperate.getInstance(this).queryEcgInfo(getIntent().getStringExtra("calendarTime"));
        // With no record for the key, the title and back button still work, but the rate and
        // analysis views keep their layout text.
        if (record == null) {
            return;
        }
        // A separate analysis object is used instead of EcgUtil's shared live-test analysis, so
        // only this record's samples are counted.
        EcgAlgoAnalysis analysis = new EcgAlgoAnalysis();
        analysis.addData(EcgUtil.getInstance().stringToArrayList(record.getRealEcgValueArray()));
        // Only the average rate and the four indexes are read from the result.
        EcgInfo result = analysis.toEcgInfo(Calendar.getInstance());
        ((TextView) findViewById(R.id.ecg_rate_value)).setText(result.getEcgAverageRate() + " "
                + StringUtil.getInstance().getStringResources(R.string.ECG_HR_Unit_BeatsPerMinute));
        String[] names = StringUtil.getInstance().getStringArray(R.array.Ecg_type_name_Array);
        String[] levels = StringUtil.getInstance().getStringArray(R.array.Ecg_degress_array);
        // The order must match EcgUtil's type numbers (0 HRV, 1 strength, 2 risk level, 3 fatigue
        // index) and the names array, since the loop index is used for both.
        int[] values = {result.getEcgHRV(), result.getEcgStrength(), result.getEcgRiskLevel(), result.getEcgFatigueIndex()};
        StringBuilder text = new StringBuilder();
        for (int type = 0; type < values.length; type++) {
            // ecgTypePaddingStatus returns 1 to 4, so minus one indexes the level names. For
            // example, an HRV of 45 is at least 30 but below 60, giving section 2 and levels[1].
            text.append(names[type]).append(": ").append(values[type]).append(" (")
                    .append(levels[EcgUtil.getInstance().ecgTypePaddingStatus(type, result) - 1]).append(")\n");
        }
        ((TextView) findViewById(R.id.tv_analysis)).setText(text.toString().trim());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }
}

/*
 * Shows the device's UMID on a helper screen and copies it to the clipboard every time the screen
 * is created. The ID comes from the value stored in SPUtil, and Umeng is queried only when that
 * stored value is empty. The result is then saved for later visits.
 */
package com.qd.beatxp.pedometer;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.qd.beatxp.pedometer.customview.CopyTextViewControl;
import com.umeng.commonsdk.UMConfigure;
import com.yc.pedometer.utils.SPUtil;
import com.seltavan.beatxp.R;

/**
 * @desc 帮助开发者
 */
public class AssistDevelopersActivity extends BaseDrawsActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assist_developers);

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A UMID not stored yet is taken from Umeng and kept; with none, nothing is shown or copied.
        String umIdString = SPUtil.getInstance().getUMIDStringSp();
        if (TextUtils.isEmpty(umIdString)) {
            umIdString = UMConfigure.getUMIDString(this);
            SPUtil.getInstance().setUMIDStringSp(umIdString);
        }
        if (!TextUtils.isEmpty(umIdString)) {
            CopyTextViewControl tv_umid = (CopyTextViewControl) findViewById(R.id.tv_umid);
            // Selectable text lets the user copy the ID by hand as well as through the automatic
            // copy below.
            tv_umid.setTextIsSelectable(true);
            // The shown and copied text carries the "UMID:" prefix, so the clipboard holds "UMID:"
            // followed by the ID, not the bare ID.
            String umId = "UMID:" + umIdString;
            tv_umid.setText(umId);
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The clipboard is overwritten without any user action, and the clip gets a null
            // label.
            clipboard.setPrimaryClip(ClipData.newPlainText(null,umId));
        }


    }
}

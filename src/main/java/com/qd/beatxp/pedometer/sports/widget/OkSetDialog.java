package com.qd.beatxp.pedometer.sports.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltavan.beatxp.R;

/**
 * A confirm dialog with a cancel and an OK text; ButterKnife binds them (OkSetDialog_ViewBinding).
 */
public class OkSetDialog extends Dialog {
    TextView txtCancle;
    TextView txtSure;

    public OkSetDialog(Context context) {
        super(context);
        // The layout must be set before ButterKnife.bind, which looks its views up in it.
        setContentView(R.layout.dialog_ok_set);
        ButterKnife.bind(this);
    }
}

/*
 * The Builder takes the two text watchers up front and the button texts and listeners through
 * setters, and create() wires all of them into a freshly inflated layout. No reference to the
 * input fields is kept, so the caller learns the entered values only through its watchers. Each
 * button passes the dialog to its listener, which decides whether to dismiss it. Back and outside
 * taps cannot close it.
 */
package com.qd.beatxp.pedometer.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.seltavan.beatxp.R;

/**
 * Asks for the cuff reading taken during calibration: systolic and diastolic fields, each edit
 * reported to the caller's watcher, and submit / cancel buttons that leave closing to the caller.
 */
public class BpCalibrateValueDialog extends Dialog {

    public BpCalibrateValueDialog(Context context) {
        super(context, R.style.BaseTransparentDialog);
    }

    public static class Builder {
        private final Context context;
        /**
         * Final and given in the constructor, so every dialog this builder creates reports edits
         * to the same two watchers.
         */
        private final TextWatcher highWatcher, lowWatcher;
        private String positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;

        public Builder(Context context, TextWatcher highWatcher, TextWatcher lowWatcher) {
            this.context = context;
            this.highWatcher = highWatcher;
            this.lowWatcher = lowWatcher;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public BpCalibrateValueDialog create() {
            final BpCalibrateValueDialog dialog = new BpCalibrateValueDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.bp_calibrate_value_dialog, null);
            EditText high = layout.findViewById(R.id.et_bp_calibrate_high);
            EditText low = layout.findViewById(R.id.et_bp_calibrate_low);
            // A watcher fires on every change, including deletions, so typing "120" reports "1",
            // then "12", then "120"; the caller must treat each value as possibly partial.
            high.addTextChangedListener(highWatcher);
            low.addTextChangedListener(lowWatcher);
            Button positive = layout.findViewById(R.id.bp_calibrate_value_positive);
            Button negative = layout.findViewById(R.id.bp_calibrate_value_negative);
            positive.setText(positiveText);
            negative.setText(negativeText);
            // The dialog is captured, so the listener receives it along with BUTTON_POSITIVE and
            // can dismiss it once the values are accepted.
            positive.setOnClickListener(v -> positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE));
            negative.setOnClickListener(v -> negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE));
            // Back and outside taps are ignored, so the listeners alone end the dialog.
            dialog.setCancelable(false);
            dialog.setContentView(layout);
            return dialog;
        }
    }
}

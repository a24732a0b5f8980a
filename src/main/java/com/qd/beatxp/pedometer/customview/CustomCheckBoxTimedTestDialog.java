/*
 * The Builder takes the row click listener up front and the button texts and listeners through
 * setters, then create() builds one single-choice row per entry of HOURS. Each label is the number
 * followed by the hour unit string, and the ListView keeps the checked row. The caller maps the
 * position it receives back through the same order. The buttons hand the dialog to their
 * listeners, and back or outside taps cannot close it. setTittle works only after create().
 */
package com.qd.beatxp.pedometer.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

/**
 * Single-choice list of the timed heart-rate test intervals (1, 2, 6 and 12 hours, rows 0 to 3).
 * A tap checks the row and reports it to the caller's item listener; the buttons leave closing
 * to the caller.
 */
public class CustomCheckBoxTimedTestDialog extends Dialog {

    /**
     * Row i stands for HOURS[i] hours, so position 2 means 6 hours; keep this order in step with
     * whoever reads the positions.
     */
    private static final int[] HOURS = {1, 2, 6, 12};

    public CustomCheckBoxTimedTestDialog(Context context) {
        super(context, R.style.BaseTransparentDialog);
    }

    public static class Builder {
        private final Context context;
        private final AdapterView.OnItemClickListener itemClickListener;
        private String positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;
        private TextView titleView;

        public Builder(Context context, AdapterView.OnItemClickListener itemClickListener) {
            this.context = context;
            this.itemClickListener = itemClickListener;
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

        /**
         * titleView is set only in create(), so calling this earlier throws a
         * NullPointerException.
         */
        public void setTittle(String title) {
            titleView.setText(title);
        }

        public CustomCheckBoxTimedTestDialog create() {
            final CustomCheckBoxTimedTestDialog dialog = new CustomCheckBoxTimedTestDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.custom_checkbox_timed_test_dialog, null);
            titleView = layout.findViewById(R.id.timed_test_title);
            ListView list = layout.findViewById(R.id.timed_test_list);
            String[] rows = new String[HOURS.length];
            // The unit is read once and appended with no separator, so each label is the number
            // directly followed by it.
            String unit = StringUtil.getInstance().getStringResources(R.string.xhour);
            // One row per interval: positions 0 to 3 get 1, 2, 6 and 12 followed by the unit.
            for (int i = 0; i < HOURS.length; i++) {
                rows[i] = HOURS[i] + unit;
            }
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, rows));
            // Single-choice mode checks the tapped row before this listener runs, so the listener
            // only needs to keep the position for when the buttons are pressed.
            list.setOnItemClickListener(itemClickListener);
            Button positive = layout.findViewById(R.id.timed_test_positive);
            Button negative = layout.findViewById(R.id.timed_test_negative);
            positive.setText(positiveText);
            negative.setText(negativeText);
            // The listener gets the captured dialog and BUTTON_POSITIVE, so it can apply the
            // chosen interval and dismiss.
            positive.setOnClickListener(v -> positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE));
            negative.setOnClickListener(v -> negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE));
            dialog.setCancelable(false);
            dialog.setContentView(layout);
            return dialog;
        }
    }
}

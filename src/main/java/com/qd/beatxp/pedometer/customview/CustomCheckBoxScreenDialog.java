/*
 * The Builder takes the row click listener up front and the button texts and listeners through
 * setters, then create() builds a two-row single-choice list in a freshly inflated layout. The
 * ListView keeps track of the checked row, and the caller learns the choice only through the
 * position passed to its item listener. The buttons hand the dialog to their listeners, and back
 * or outside taps cannot close it. setTittle works only after create(), since the title view is
 * found there.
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

import com.seltavan.beatxp.R;

/**
 * Single choice of the watch's screen direction: row 0 horizontal, row 1 vertical. A tap checks
 * the row and reports it to the caller's item listener; the buttons leave closing to the caller.
 */
public class CustomCheckBoxScreenDialog extends Dialog {

    public CustomCheckBoxScreenDialog(Context context) {
        super(context, R.style.BaseTransparentDialog);
    }

    public static class Builder {
        private final Context context;
        /**
         * Receives position 0 for horizontal or 1 for vertical, in the order the rows are built in
         * create().
         */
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
         * titleView is null until create(), so calling this earlier throws a NullPointerException.
         */
        public void setTittle(String title) {
            titleView.setText(title);
        }

        public CustomCheckBoxScreenDialog create() {
            final CustomCheckBoxScreenDialog dialog = new CustomCheckBoxScreenDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.custom_checkbox_screen_dialog, null);
            titleView = layout.findViewById(R.id.screen_dialog_title);
            ListView list = layout.findViewById(R.id.screen_dialog_list);
            // The array order fixes the meaning of each position; reordering it changes what the
            // caller's listener receives.
            String[] rows = {context.getString(R.string.horizontal_screen), context.getString(R.string.vertical_screen)};
            // Single-choice mode with the platform's single-choice row layout shows one checked
            // radio row at a time; no row is checked at first.
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, rows));
            // The ListView updates its checked row on a tap before this listener is called, so the
            // listener only needs to record the position.
            list.setOnItemClickListener(itemClickListener);
            Button positive = layout.findViewById(R.id.screen_dialog_positive);
            Button negative = layout.findViewById(R.id.screen_dialog_negative);
            positive.setText(positiveText);
            negative.setText(negativeText);
            // The captured dialog reaches the listener with BUTTON_POSITIVE, so the listener can
            // dismiss it after using the recorded choice.
            positive.setOnClickListener(v -> positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE));
            negative.setOnClickListener(v -> negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE));
            // Back and outside taps are ignored, so only the button listeners close the dialog.
            dialog.setCancelable(false);
            dialog.setContentView(layout);
            return dialog;
        }
    }
}

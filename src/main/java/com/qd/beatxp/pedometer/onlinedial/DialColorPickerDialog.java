/*
 * Builds a colour grid dialog in two steps. Builder collects the colour values and listeners, and
 * create() inflates the layout, fills the grid and wires the taps. The builder keeps the adapter
 * it made, so its setSeclection can move the tick on a dialog that is already built.
 */
package com.qd.beatxp.pedometer.onlinedial;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.GridView;
import android.widget.TextView;

import com.seltavan.beatxp.R;

/**
 * Free font colour picker of the custom face screen: a grid of colours; a tap applies one (the
 * choose listener hears its position) and keeps the picker open, Cancel closes it.
 */
public class DialColorPickerDialog extends Dialog {

    public DialColorPickerDialog(Context context) {
        // The ActionSheetDialogStyle theme sets the dialog's look.
        super(context, R.style.ActionSheetDialogStyle);
    }

    public static class Builder {
        private final Context context;
        /**
         * Colour values, not resource ids, since create() uses the adapter constructor that takes
         * them as they are.
         */
        private final int[] colors;
        private DialogInterface.OnClickListener chooseListener;
        private DialogInterface.OnClickListener cancelListener;
        /**
         * Null until create(), so setSeclection may be called only after create().
         */
        private FontColorGirdAdapter adapter;

        public Builder(Context context, int[] colors) {
            this.context = context;
            this.colors = colors;
        }

        public Builder setChooseButton(DialogInterface.OnClickListener listener) {
            chooseListener = listener;
            return this;
        }

        public Builder setCancelButton(DialogInterface.OnClickListener listener) {
            cancelListener = listener;
            return this;
        }

        public void setSeclection(int position) {
            adapter.setSeclection(position);
        }

        public DialColorPickerDialog create() {
            DialColorPickerDialog dialog = new DialColorPickerDialog(context);
            dialog.setContentView(R.layout.dialog_color_picker);
            // false: no cell is marked "+", because every cell here is a plain colour.
            adapter = new FontColorGirdAdapter(context, colors, false);
            GridView grid = dialog.findViewById(R.id.color_picker_grid);
            grid.setAdapter(adapter);
            // The tick moves first, then the listener gets the dialog and the tapped position as
            // "which". The dialog stays open.
            grid.setOnItemClickListener((parent, view, position, id) -> {
                adapter.setSeclection(position);
                if (chooseListener != null) {
                    chooseListener.onClick(dialog, position);
                }
            });
            TextView cancel = dialog.findViewById(R.id.color_picker_cancel);
            // The cancel text does not dismiss the dialog itself. Without a cancel listener, the
            // dialog stays open on a tap.
            cancel.setOnClickListener(v -> {
                if (cancelListener != null) {
                    cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            return dialog;
        }
    }
}

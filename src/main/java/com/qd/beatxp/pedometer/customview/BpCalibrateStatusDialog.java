/*
 * The Builder collects the message, button texts, listeners and cancel visibility, and create()
 * inflates the layout and applies them. create() also keeps the message view and the negative
 * button, so a later setMessage or setNegativeVisibility changes the dialog already on screen.
 * Before create() those setters only store values. The dialog cannot be cancelled by back or an
 * outside tap, so it closes only when a button listener dismisses it. Each listener is called
 * without a null check, so both must be set before their buttons can be tapped.
 */
package com.qd.beatxp.pedometer.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.seltavan.beatxp.R;

/**
 * Blood-pressure calibration notice: a message, a confirm button and a cancel button that can be
 * hidden. The message and the cancel visibility may be changed after the dialog is shown.
 */
public class BpCalibrateStatusDialog extends Dialog {

    public BpCalibrateStatusDialog(Context context) {
        super(context, R.style.BaseTransparentDialog);
    }

    public static class Builder {
        private final Context context;
        /**
         * The empty default means create() shows blank text when no message was given.
         */
        private String message = "";
        private boolean negativeVisible = true;
        private String positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;
        /**
         * Both view references stay null until create(), and the setters test them to tell
         * stored-only from live updates.
         */
        private TextView messageView;
        private Button negativeButton;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            if (messageView != null) {
                messageView.setText(message);
            }
            return this;
        }

        public Builder setNegativeVisibility(boolean visible) {
            negativeVisible = visible;
            if (negativeButton != null) {
                // GONE also frees the button's space in the layout, where INVISIBLE would leave a
                // gap.
                negativeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            return this;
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

        public BpCalibrateStatusDialog create() {
            final BpCalibrateStatusDialog dialog = new BpCalibrateStatusDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_no_title_double, null);
            messageView = layout.findViewById(R.id.no_title_message);
            Button positiveButton = layout.findViewById(R.id.no_title_positive);
            negativeButton = layout.findViewById(R.id.no_title_negative);
            messageView.setText(message);
            positiveButton.setText(positiveText);
            negativeButton.setText(negativeText);
            // The lambda captures the dialog, so the listener gets it with BUTTON_POSITIVE and can
            // dismiss it.
            positiveButton.setOnClickListener(v -> positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE));
            negativeButton.setOnClickListener(v -> negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE));
            // Reuses the setter to apply the stored visibility to the button just found, so a
            // setNegativeVisibility(false) made before create() still takes effect.
            setNegativeVisibility(negativeVisible);
            // Back and outside taps are ignored, so closing is left to the listeners.
            dialog.setCancelable(false);
            dialog.setContentView(layout);
            return dialog;
        }
    }
}

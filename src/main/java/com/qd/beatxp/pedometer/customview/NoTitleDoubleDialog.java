/*
 * Shows a message and two buttons in a dialog with the transparent base style. The nested Builder
 * collects the message, the two button texts and their listeners, then create() inflates the
 * layout, fills it and wires the buttons. Builder keeps the inflated message view and both
 * buttons, so setMessage and updateMessage called after create() change the dialog on screen.
 * Button texts and listeners given through setPositiveButton or setNegativeButton are read only
 * when create() runs.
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
 * A message without a title and two buttons (cancel, confirm). The builder may change the message
 * and button texts after the dialog is shown. A button without a listener just closes the dialog.
 */
public class NoTitleDoubleDialog extends Dialog {

    public NoTitleDoubleDialog(Context context) {
        super(context, R.style.BaseTransparentDialog);
    }

    public static class Builder {
        private final Context context;
        private String message = "";
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Null until create() runs; each create() points them at the newest dialog's views, so
         * later updates reach only that dialog.
         */
        private TextView messageView;
        private Button positiveButton;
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

        /** Replaces the confirm text, the cancel text and the message of the shown dialog. */
        public Builder updateMessage(String positive, String negative, String message) {
            positiveText = positive;
            negativeText = negative;
            // One check covers both buttons because create() assigns them together; before
            // create() only the stored texts change, and create() then applies them.
            if (positiveButton != null) {
                positiveButton.setText(positive);
                negativeButton.setText(negative);
            }
            // Goes through setMessage so the message view is updated the same way and the builder
            // is still returned for chaining.
            return setMessage(message);
        }

        public NoTitleDoubleDialog create() {
            final NoTitleDoubleDialog dialog = new NoTitleDoubleDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_no_title_double, null);
            messageView = layout.findViewById(R.id.no_title_message);
            positiveButton = layout.findViewById(R.id.no_title_positive);
            negativeButton = layout.findViewById(R.id.no_title_negative);
            messageView.setText(message);
            // The same helper wires both buttons; they differ only in their view, text, listener
            // and the which code passed on click.
            bind(dialog, positiveButton, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bind(dialog, negativeButton, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
            return dialog;
        }

        private static void bind(final Dialog dialog, Button button, String text,
                                 final DialogInterface.OnClickListener listener, final int which) {
            // A null text leaves whatever text the layout gives the button.
            if (text != null) {
                button.setText(text);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A set listener gets the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE and
                    // has to dismiss the dialog itself; the click closes the dialog on its own
                    // only when no listener was given.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}

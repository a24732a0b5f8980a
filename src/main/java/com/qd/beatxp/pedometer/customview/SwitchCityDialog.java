/*
 * Builds a dialog that cannot be cancelled, with a title, a message and two buttons from the
 * switch-city layout. The Builder stores the title, message, button texts and listeners; create()
 * inflates the layout, fills it and binds the buttons. The title and message views are kept, so
 * setTitle and setMessage called after create() update the dialog on screen. Button texts and
 * listeners are read only inside create().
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
 * Asks whether to switch the weather to the located city: a title, a message, and the switch
 * (positive) and keep (negative) buttons. Title and message may be set after the dialog is shown.
 * It is closed only by the buttons' listeners.
 */
public class SwitchCityDialog extends Dialog {

    public SwitchCityDialog(Context context) {
        super(context, R.style.BaseTransparentDialog);
    }

    public static class Builder {
        private final Context context;
        private String title = "";
        private String message = "";
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private TextView titleView;
        /**
         * Both stay null until create(), and then they belong to the most recently created dialog.
         */
        private TextView messageView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            if (titleView != null) {
                titleView.setText(title);
            }
            return this;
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

        public SwitchCityDialog create() {
            final SwitchCityDialog dialog = new SwitchCityDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.switch_city_dialog, null);
            titleView = layout.findViewById(R.id.switch_city_title);
            messageView = layout.findViewById(R.id.switch_city_message);
            titleView.setText(title);
            messageView.setText(message);
            // findViewById is generic, so its result is taken as the Button parameter; the same
            // helper then wires the positive and the negative button.
            bind(dialog, layout.findViewById(R.id.switch_city_positive), positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bind(dialog, layout.findViewById(R.id.switch_city_negative), negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            // Back presses and touches outside the dialog do not close it, so it goes away only
            // through a button click.
            dialog.setCancelable(false);
            dialog.setContentView(layout);
            return dialog;
        }

        private static void bind(final Dialog dialog, Button button, String text,
                                 final DialogInterface.OnClickListener listener, final int which) {
            // With a null text the button keeps the text it has in the layout.
            if (text != null) {
                button.setText(text);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener, the click hands over the dialog and BUTTON_POSITIVE or
                    // BUTTON_NEGATIVE and leaves dismissing to the listener; without one, the
                    // click dismisses the dialog.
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

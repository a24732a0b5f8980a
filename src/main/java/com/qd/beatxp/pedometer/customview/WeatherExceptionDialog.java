/*
 * Builds a non-cancelable dialog with a message and an optional single positive button. The caller
 * sets the button text and listener on the Builder, calls create to inflate the layout and wire
 * the button, then calls setMessage. A message set before create is dropped, because tv_message is
 * still null until then. The Builder keeps the created dialog, so isShowing and setMessage act on
 * it.
 */
package com.qd.beatxp.pedometer.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.seltavan.beatxp.R;

public class WeatherExceptionDialog extends Dialog {

    public WeatherExceptionDialog(Context context) {
        super(context);
    }

    public WeatherExceptionDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Context context;
        private String positiveButtonText;
        WeatherExceptionDialog dialog;
        private TextView tv_message;
        private DialogInterface.OnClickListener positiveButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the positive button resource and it's listener
         *
         * @return
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            // Resolves the string resource now through the builder's context. There is only one
            // positive button, so this call replaces any text and listener set earlier, as does
            // the String overload below.
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }
        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }


        public WeatherExceptionDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            dialog = new WeatherExceptionDialog(context, R.style.shareDialog);
            // The message TextView is looked up with an id from the XPopup library's resource
            // class rather than this app's.
            View layout = inflater.inflate(R.layout.weather_exception_dialog, null);
            dialog.addContentView(layout,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            tv_message = layout.findViewById(com.lxj.xpopup.R.id.message);
            // set the positive button
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.ok))
                        .setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.ok))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The listener receives the dialog and BUTTON_POSITIVE.
                                    // Nothing here dismisses the dialog, so closing it is left to
                                    // the listener's code.
                                    positiveButtonClickListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.ok).setVisibility(View.GONE);
            }


            // Because outside touches and the back key cannot cancel it, the dialog closes only
            // when code dismisses it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Valid only after create, because dialog is assigned there.
         */
        public boolean isShowing() {
            return dialog.isShowing();
        }

        public void setMessage(String message){
            // Does nothing before create, since the view lookup happens there.
            if (tv_message != null) {
                tv_message.setText(message);
            }


        }
    }
}

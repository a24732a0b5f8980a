/*
 * Builds a non-cancelable dialog with a message and up to two buttons. The Builder collects button
 * texts and listeners; create() inflates the layout, hides any button without text and wires
 * clicks to the listeners. After create(), setMessage, setNegativeVisibility and updateMessage
 * change the views the Builder kept from the last built dialog.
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

public class ScanQRCodeInvalidDialog extends Dialog {
    
    public ScanQRCodeInvalidDialog(Context context) {
        super(context);
    }

    public ScanQRCodeInvalidDialog(Context context, int theme) {
        super(context, theme);
    }
    
    public static class Builder {
        private Context context;
        /**
         * Held until create(), which passes them the built dialog and the matching BUTTON_
         * constant on click.
         */
        private DialogInterface.OnClickListener positiveButtonClickListener,negativeButtonClickListener;
        private String positiveButtonText,negativeButtonText;
        private TextView tv_comment;
        private Button confirm,cancel;
        private View line;
        /**
         * Null until create() runs, and create() replaces it on each call.
         */
        ScanQRCodeInvalidDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the positive button resource and its listener
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            // The resource-id overload resolves its text through context.getText.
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

        /**
         * This overload leaves the text unset, so create() hides the positive button unless a text
         * was given earlier, even though the listener is wired.
         */
        public Builder setPositiveButton(
                DialogInterface.OnClickListener listener) {
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {

            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Like the positive variant: without an earlier text, the cancel button ends up hidden.
         */
        public Builder setNegativeButton(
                DialogInterface.OnClickListener listener) {
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Each call inflates a new layout and rebinds tv_comment, confirm, cancel and line to it,
         * so the later setters act on the most recently built dialog.
         */
        public ScanQRCodeInvalidDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            dialog = new ScanQRCodeInvalidDialog(context, R.style.shareDialog);
            View layout = inflater.inflate(R.layout.scan_qrcode_invalid_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the content message
            tv_comment = layout.findViewById(R.id.tv_comment);
            confirm = layout.findViewById(R.id.confirm);
            cancel = layout.findViewById(R.id.cancel);
            line = (View) layout.findViewById(R.id.line);
            // if the negative button is set
            if (negativeButtonText != null) {
                cancel.setText(negativeButtonText);
            } else {
                // if the negative button is not set, set the visibility to
                // gone
                cancel.setVisibility(View.GONE);
            }
            // set the listener
            if (negativeButtonClickListener != null) {
                // The click only forwards to the listener; the dialog stays open unless the
                // listener dismisses it.
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        negativeButtonClickListener.onClick(dialog,
                                DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            // if the positive button is set
            if (positiveButtonText != null) {
                confirm.setText(positiveButtonText);
            } else {
                // if the positive button is not set, set the visibility to gone
                confirm.setVisibility(View.GONE);
            }
            // set the listener
            if (positiveButtonClickListener != null) {
                // As with cancel, dismissing is left to the listener.
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        positiveButtonClickListener.onClick(dialog,
                                DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }

            // Neither an outside touch nor the back key closes the dialog, so code such as a
            // button listener has to dismiss it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setContentView(layout);

            return dialog;
        }

        /**
         * Needs create() to have run, since dialog is only assigned there.
         */
        public boolean isShowing() {
            return dialog.isShowing();
        }

        /**
         * Does nothing before create(), because tv_comment is still null.
         */
        public void setMessage(String str) {
            if(tv_comment != null)
                tv_comment.setText(str);
        }
        
        /**
         * Shows or hides the view with id line together with the cancel button.
         */
        public void setNegativeVisibility(boolean show) {
            if(cancel != null) {
                if(show) {
                    cancel.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                } else {
                    cancel.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Only tv_comment is checked; confirm and cancel are assigned in the same create() call,
         * so they are set whenever it is.
         */
        public void updateMessage(String confirm_buttonText,String cancel_buttonText,String comment) {
            if(tv_comment != null) {
                confirm.setText(confirm_buttonText);
                cancel.setText(cancel_buttonText);
                tv_comment.setText(comment);
            }
        }
    }
}

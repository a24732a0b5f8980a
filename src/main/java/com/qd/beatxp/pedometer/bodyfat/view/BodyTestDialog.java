/*
 * Shows a bottom-styled body test result dialog that cannot be cancelled, and lets the caller
 * switch its text and visible controls after it is built. The nested Builder first collects the
 * confirm and cancel listeners. create() then inflates the layout, caches its views in the
 * builder's fields, wires the buttons and returns the dialog. updateMessage() and isShowing() work
 * on those cached fields, so create() must run first: before that, updateMessage() does nothing
 * and isShowing() has no dialog to query. The dialog's own onClick is empty, so button clicks
 * reach the caller only through the builder's listeners.
 */
package com.qd.beatxp.pedometer.bodyfat.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

/**
 * 自定义自己的Dialog
 *
 */
public class BodyTestDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "BodySelectDialog";

    public BodyTestDialog(Context context) {
        super(context);
    }

    public BodyTestDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onClick(View v) {

    }

    public static class Builder {
        private Context context;
        /**
         * Set by create(). This same instance is passed to both listeners as the DialogInterface
         * and is queried by isShowing().
         */
        BodyTestDialog dialog;
        private DialogInterface.OnClickListener confirmClickListener;
        private DialogInterface.OnClickListener cancelClickListener;
        private TextView tv_message;
        private TextView tv_comment;
        private Button confirm;
        private Button cancel;
        private View line;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setConfirmButton(DialogInterface.OnClickListener listener) {
            confirmClickListener = listener;
            return this;
        }

        public Builder setCancelButton(DialogInterface.OnClickListener listener) {
            cancelClickListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog and overwrites the cached views. Later updateMessage()
         * calls therefore affect only the most recently created dialog.
         */
        public BodyTestDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the custom dialog
            dialog = new BodyTestDialog(context, R.style.BottomAnimDialogStyle);

            final View layout = inflater.inflate(R.layout.body_test_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tv_message = (TextView) layout.findViewById(R.id.tv_message);
            tv_comment = (TextView) layout.findViewById(R.id.tv_comment);
            confirm = (Button) layout.findViewById(R.id.confirm);
            cancel = (Button) layout.findViewById(R.id.cancel);
            line = layout.findViewById(R.id.line);

            // set the cancel button
            if (cancelClickListener != null) {
                cancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Passes BUTTON_NEGATIVE here and BUTTON_POSITIVE for confirm, so one
                        // listener object used for both buttons can tell them apart.
                        cancelClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            // set the confirm button
            if (confirmClickListener != null) {
                confirm.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        confirmClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            // Neither outside taps nor the back key close the dialog, so closing it is left to the
            // button listeners or the caller.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setContentView(layout);
            return dialog;
        }

        public boolean isShowing() {
            return dialog.isShowing();
        }


        /**
         * Type 0 shows a failure with a comment and only the confirm button. Type 1 shows a
         * failure with the timeout tip, both buttons and the divider, and relabels confirm. Type 2
         * shows success with the comment hidden. Any other value changes nothing. Types 0 and 2
         * never reset the confirm label, so after type 1 the help label stays.
         */
        public void updateMessage(int type) {
            if (tv_message != null) {
                if (type == 0) {
                    tv_comment.setVisibility(View.VISIBLE);
                    cancel.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    tv_message.setText(StringUtil.getInstance().getStringResources(R.string.Body_Test_Fail));
                    tv_comment.setText(StringUtil.getInstance().getStringResources(R.string.Body_Test_Fail_comment_1));
                } else if (type == 1) {
                    tv_comment.setVisibility(View.VISIBLE);
                    cancel.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    confirm.setText(StringUtil.getInstance().getStringResources(R.string.Body_Test_help_title));
                    tv_message.setText(StringUtil.getInstance().getStringResources(R.string.Body_Test_Fail));
                    tv_comment.setText(StringUtil.getInstance().getStringResources(R.string.Body_Test_Timeout_Tips));
                } else if (type == 2) {
                    // The old comment text is kept but hidden, so switching back to a failure type
                    // sets it again.
                    tv_comment.setVisibility(View.GONE);
                    cancel.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    tv_message.setText(StringUtil.getInstance().getStringResources(R.string.Body_Test_Success));
                }
            }
        }
    }
}

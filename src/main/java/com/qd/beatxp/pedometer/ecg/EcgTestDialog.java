/*
 * Builds a bottom-styled modal dialog for ECG test results with confirm and cancel buttons. The
 * nested Builder collects click listeners, and create inflates the layout and wires each button to
 * its listener with the positive or negative button code. The back key and outside touches cannot
 * dismiss it. After create, updateMessage switches the texts and the visible buttons for failure,
 * timeout or success.
 */
package com.qd.beatxp.pedometer.ecg;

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

public class EcgTestDialog extends Dialog implements View.OnClickListener{
    private static final String TAG = "SI";

    public EcgTestDialog(Context context) {
        super(context);
    }

    public EcgTestDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * create must run before isShowing or updateMessage, because the dialog and the views they use
     * are stored only there.
     */
    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener confirmClickListener, cancelClickListener;
        EcgTestDialog dialog;
        private TextView tv_message, tv_comment;
        private View line;
        private Button confirm, cancel;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setConfirmButton(DialogInterface.OnClickListener confirmClickListener) {
            this.confirmClickListener = confirmClickListener;
            return this;
        }

        public Builder setCancelButton(DialogInterface.OnClickListener cancelClickListener) {
            this.cancelClickListener = cancelClickListener;
            return this;
        }

        public EcgTestDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new EcgTestDialog(context, R.style.BottomAnimDialogStyle);
            View layout = inflater.inflate(R.layout.ecg_test_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            tv_message = layout.findViewById(R.id.tv_message);
            tv_comment = layout.findViewById(R.id.tv_comment);
            confirm = layout.findViewById(R.id.confirm);
            cancel = layout.findViewById(R.id.cancel);


            line = layout.findViewById(R.id.line);

            // A button whose listener is null gets no click handler. The handlers do not dismiss
            // the dialog; the listener receives it and must close it itself.
            if (confirmClickListener != null) {
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            if (cancelClickListener != null) {
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }

            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setContentView(layout);
            return dialog;
        }

        public boolean isShowing() {
            return dialog.isShowing();
        }

        /**
         * Type 0 is failure with only the confirm button, 1 is timeout with confirm relabeled as
         * help plus cancel, and 2 is success with yes and no; other types change nothing. Type 0
         * does not relabel confirm, so it keeps any label set by an earlier call.
         */
        public void updateMessage(int type) {
            // tv_message is set only in create, so a call made before it does nothing.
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
                    tv_message.setText(StringUtil.getInstance().getStringResources(R.string.Body_Test_Timeout));
                    tv_comment.setText(StringUtil.getInstance().getStringResources(R.string.Body_Test_Timeout_Tips));
                } else if (type == 2) {
                    tv_comment.setVisibility(View.VISIBLE);
                    cancel.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);

                    tv_message.setText(StringUtil.getInstance().getStringResources(R.string.Body_Test_Success));
                    tv_comment.setText(StringUtil.getInstance().getStringResources(R.string.Ecg_Test_Success_tip_0));
                    confirm.setText(StringUtil.getInstance().getStringResources(R.string.yes));
                    cancel.setText(StringUtil.getInstance().getStringResources(R.string.NO));
                }
            }
        }
    }
}

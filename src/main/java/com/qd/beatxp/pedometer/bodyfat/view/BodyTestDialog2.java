/*
 * Shows the second variant of the body test result dialog, which cannot be cancelled and has an
 * extra failure icon. A nested Builder collects confirm and cancel listeners. create() inflates
 * body_test_dialog2, caches the views, wires the listeners and returns the dialog. updateMessage()
 * then swaps the message, comment, buttons and icon for a result type. It and isShowing() depend
 * on create() having run, since both use fields that only create() fills. The dialog's own onClick
 * is empty, so clicks reach the caller only through the builder's listeners.
 */
package com.qd.beatxp.pedometer.bodyfat.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

/**
 * 自定义自己的Dialog
 *
 */
public class BodyTestDialog2 extends Dialog  implements View.OnClickListener  {
    private static final String TAG = "BodySelectDialog";

    public BodyTestDialog2(Context context) {
        super(context);
    }

    public BodyTestDialog2(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onClick(View v) {

    }

    public static class Builder {
        private Context context;
        /**
         * Assigned in create(). Both listeners receive this instance, and isShowing() reads it.
         */
        BodyTestDialog2 dialog;
        private DialogInterface.OnClickListener confirmClickListener;
        private DialogInterface.OnClickListener cancelClickListener;
        private TextView tv_message;
        private TextView tv_comment;
        private ImageView icon_body_test_fail;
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
         * A repeated call replaces the dialog and every cached view, so updateMessage() then
         * targets the newest dialog only.
         */
        public BodyTestDialog2 create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the custom dialog
            dialog = new BodyTestDialog2(context, R.style.BottomAnimDialogStyle);

            final View layout = inflater.inflate(R.layout.body_test_dialog2, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tv_message = (TextView) layout.findViewById(R.id.tv_message);
            tv_comment = (TextView) layout.findViewById(R.id.tv_comment);
            confirm = (Button) layout.findViewById(R.id.confirm);
            cancel = (Button) layout.findViewById(R.id.cancel);
            // The failure icon exists only in this variant. updateMessage() hides it for types 0
            // and 2 and leaves it untouched for type 1.
            icon_body_test_fail = (ImageView)layout.findViewById(R.id.icon_body_test_fail);
            line = layout.findViewById(R.id.line);

            // set the confirm button
            if (confirmClickListener != null) {
                confirm.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The which-argument lets one shared listener tell confirm from cancel.
                        confirmClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            // set the cancel button
            if (cancelClickListener != null) {
                cancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        cancelClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            // Outside taps and the back key are both disabled, so the dialog closes only when a
            // listener or the caller dismisses it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setContentView(layout);
            return dialog;
        }

        public boolean isShowing() {
            return dialog.isShowing();
        }


        /**
         * Type 0 shows a failure with the first comment, hides cancel, the divider and the icon.
         * Type 1 shows a failure with the second comment, both buttons and the divider, and
         * relabels confirm to the help title. Type 2 shows success with the comment hidden. Any
         * other value does nothing. Nothing makes the icon visible again, and types 0 and 2 do not
         * restore the confirm label after type 1.
         */
        public void updateMessage(int type) {
            // tv_message is null until create() runs, so calls made before that are ignored.
            if (tv_message != null) {
                if (type == 0) {
                    tv_comment.setVisibility(View.VISIBLE);
                    cancel.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    tv_message.setText(StringUtil.getInstance().getStringResources(R.string.Body_Test_Fail));
                    tv_comment.setText(StringUtil.getInstance().getStringResources(R.string.Body_Test_Fail_comment_1));
                    icon_body_test_fail.setVisibility(View.GONE);
                } else if (type == 1) {
                    tv_comment.setVisibility(View.VISIBLE);
                    cancel.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    confirm.setText(StringUtil.getInstance().getStringResources(R.string.Body_Test_help_title));
                    tv_message.setText(StringUtil.getInstance().getStringResources(R.string.Body_Test_Fail));
                    tv_comment.setText(StringUtil.getInstance().getStringResources(R.string.Body_Test_Fail_comment_2));
                } else if (type == 2) {
                    tv_comment.setVisibility(View.GONE);
                    cancel.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    icon_body_test_fail.setVisibility(View.GONE);
                    tv_message.setText(StringUtil.getInstance().getStringResources(R.string.Body_Test_Success));
                }
            }
        }
    }
}

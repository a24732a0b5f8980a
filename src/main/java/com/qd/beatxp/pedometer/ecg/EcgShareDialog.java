/*
 * A bottom-styled confirm-and-cancel dialog built through its nested Builder. The Builder stores
 * the two click listeners, and create inflates the layout, wires each button to forward clicks
 * with the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE, and keeps the views so updateMessage can
 * reshape the dialog later. isShowing and updateMessage use fields set in create, so create must
 * run first. The dialog itself ignores clicks on its own onClick.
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

public class EcgShareDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "BodySelectDialog";

    public EcgShareDialog(Context context) {
        super(context);
    }

    public EcgShareDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * One Builder keeps one dialog: calling create again replaces the dialog and view fields the
     * other methods read.
     */
    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener confirmClickListener, cancelClickListener;
        EcgShareDialog dialog;
        private Button confirm, cancel;
        private TextView tv_message,tv_comment;
        private View line;
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The button does not dismiss the dialog by itself; the listener must do so.
         */
        public Builder setConfirmButton(DialogInterface.OnClickListener listener) {
            this.confirmClickListener = listener;
            return this;
        }

        public Builder setCancelButton(DialogInterface.OnClickListener listener) {
            this.cancelClickListener = listener;
            return this;
        }

        public EcgShareDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            dialog = new EcgShareDialog(context, R.style.BottomAnimDialogStyle);
            View layout = inflater.inflate(R.layout.ecg_share_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // find the views
            tv_message = layout.findViewById(R.id.tv_message);
            tv_comment = layout.findViewById(R.id.tv_comment);
            confirm = layout.findViewById(R.id.confirm);
            cancel = layout.findViewById(R.id.cancel);
            line = layout.findViewById(R.id.line);
            // A button whose listener was never set gets no click handler, so tapping it does
            // nothing.
            if (confirmClickListener != null) {
                confirm.setOnClickListener(new View.OnClickListener() {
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

            // Neither a touch outside nor the back key closes the dialog, so it stays open until a
            // listener or other code dismisses it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setContentView(layout);

            return dialog;
        }
        /**
         * Throws NullPointerException if create has not been called, since dialog is only assigned
         * there.
         */
        public boolean isShowing() {
            return dialog.isShowing();
        }

        /**
         * Only type 0 changes anything: it shows the comment, cancel button and divider, hides the
         * message, and relabels confirm with the share text. The tv_message check makes the call a
         * no-op before create, and other types leave the views unchanged.
         */
        public void updateMessage(int type) {
            if (tv_message!=null) {
                if (type == 0){
                    tv_comment.setVisibility(View.VISIBLE);
                    cancel.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    tv_message.setVisibility(View.GONE);
                    confirm.setText(StringUtil.getInstance().getStringResources(R.string.share));
                    tv_comment.setText(StringUtil.getInstance().getStringResources(R.string.ECG_Export_Share));
                }
            }
        }
    }
}

package com.qd.beatxp.pedometer.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seltavan.beatxp.R;

/**
 * A card with a spinning progress, a message, a progress percentage and a tip, shown while a long
 * task runs; when it ends the spinner stops and a success or failure icon can take its place. It
 * cannot be cancelled by the user: the builder's dismissDialog closes it.
 */
public class CustomCardProgressDialog extends Dialog {

    public CustomCardProgressDialog(Context context) {
        super(context, R.style.CustomlodingDialog);
    }

    public static class Builder {
        private final Context context;
        private CustomCardProgressDialog dialog;
        private ProgressBar progressBar;
        private ImageView iconView;
        private TextView messageView;
        private TextView scheduleView;
        private TextView tipView;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Every setter below except setMessage and dismissDialog needs create() to have run first.
         */
        public CustomCardProgressDialog create() {
            dialog = new CustomCardProgressDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_card_progress, null);
            progressBar = layout.findViewById(R.id.card_progress_bar);
            iconView = layout.findViewById(R.id.card_progress_icon);
            messageView = layout.findViewById(R.id.card_progress_message);
            scheduleView = layout.findViewById(R.id.card_progress_schedule);
            tipView = layout.findViewById(R.id.card_progress_tip);
            dialog.setContentView(layout);
            // Back and outside taps do not close it. Only dismissDialog or the caller does.
            dialog.setCancelable(false);
            return dialog;
        }

        /**
         * Before create() the message is dropped, not stored.
         */
        public void setMessage(String message) {
            if (messageView != null) {
                messageView.setText(message);
            }
        }

        /** Progress of the task in percent. */
        public void setSchedule(int percent) {
            scheduleView.setVisibility(View.VISIBLE);
            scheduleView.setText(percent + "%");
        }

        public void setTipVisible(boolean visible) {
            tipView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        /** Stops the spinner (the task has ended). */
        public void stopAmin() {
            // Hiding the spinner frees its place for the icon set by setIcon.
            progressBar.setVisibility(View.GONE);
        }

        /** The result icon: a tick on success, a cross on failure. */
        public void setIcon(boolean success) {
            iconView.setImageResource(success ? R.drawable.icon_gou : R.drawable.icon_cha);
            iconView.setVisibility(View.VISIBLE);
        }

        /**
         * Does nothing before create() or once the dialog is closed.
         */
        public void dismissDialog() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}

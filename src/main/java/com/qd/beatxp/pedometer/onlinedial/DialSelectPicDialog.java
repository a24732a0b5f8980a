/*
 * Builds a bottom-style choice dialog with album, photo and cancel buttons. Builder gathers up to
 * three DialogInterface listeners. create() inflates the layout into a themed dialog and wires
 * each button to its listener with its own "which" code, so one listener can serve all three
 * buttons.
 */
package com.qd.beatxp.pedometer.onlinedial;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seltavan.beatxp.R;

/**
 * Picture source dialog: album, camera or cancel. Each button hands the dialog to its listener,
 * which dismisses it.
 */
public class DialSelectPicDialog extends Dialog {

    public DialSelectPicDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        /**
         * Any of these may stay null; its button then gets no click handler.
         */
        private DialogInterface.OnClickListener albumListener, photoListener, cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAlbumonButton(DialogInterface.OnClickListener listener) {
            this.albumListener = listener;
            return this;
        }

        public Builder setPhotoButton(DialogInterface.OnClickListener listener) {
            this.photoListener = listener;
            return this;
        }

        public Builder setCancelButton(DialogInterface.OnClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public DialSelectPicDialog create() {
            // The shareDialog theme sets the dialog's look.
            DialSelectPicDialog dialog = new DialSelectPicDialog(context, R.style.shareDialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_select_pic, null);
            // Full width and only as tall as its content.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The which codes are: album is BUTTON_NEUTRAL, photo is BUTTON_POSITIVE and cancel is
            // BUTTON_NEGATIVE.
            bind(dialog, layout.findViewById(R.id.tv_album), albumListener, DialogInterface.BUTTON_NEUTRAL);
            bind(dialog, layout.findViewById(R.id.tv_photo), photoListener, DialogInterface.BUTTON_POSITIVE);
            bind(dialog, layout.findViewById(R.id.tv_cancel), cancelListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private void bind(DialSelectPicDialog dialog, View button, DialogInterface.OnClickListener listener, int which) {
            // A button whose listener is null stays inert, so tapping it neither calls anything
            // nor closes the dialog.
            if (listener != null) {
                button.setOnClickListener(v -> listener.onClick(dialog, which));
            }
        }
    }
}

/*
 * Builds a dialog that cannot be cancelled by touch or back, showing up to three actions from an
 * inflated layout: a confirm button plus photo and album text options. Builder collects each label
 * and listener. create() inflates the layout, hides any action whose label was never set, wires
 * the set listeners to report the dialog with BUTTON_POSITIVE, and keeps the dialog so isShowing()
 * can query it. create() has to run before isShowing(), since the dialog field is assigned nowhere
 * else.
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

public class CustomSetHeadDialog extends Dialog {

    public CustomSetHeadDialog(Context context) {

        super(context);

    }

    public CustomSetHeadDialog(Context context, int theme) {

        super(context, theme);

    }

    public static class Builder {
        private Context context;
        private String positiveButtonText;
        private String albumonButtonText;
        private String photoButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener, photoClickListener, albumonClickListener;
        /**
         * Null until create() assigns it; each later create() call replaces it, and the click
         * handlers read this field at click time.
         */
        CustomSetHeadDialog dialog;

        public Builder(Context context) {
            this.context = context;

        }


        /**
         * Set the positive button resource and it's listener
         */
        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            // getText returns a CharSequence, so this cast needs the resource to resolve to a
            // plain String rather than styled text.
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the positive button text and it's listener
         */
        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }


        /**
         * 拍照
         */
        public Builder setPhotoButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            // The text argument labels the photo option; leaving it null hides that option in
            // create().
            this.photoButtonText = positiveButtonText;
            this.photoClickListener = listener;
            return this;
        }

        /**
         * 照片帐簿
         */
        public Builder setAlbumonButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.albumonButtonText = positiveButtonText;
            this.albumonClickListener = listener;
            return this;
        }

        /**
         * Each call inflates a fresh layout and builds a new dialog with the shareDialog theme,
         * overwriting the stored dialog.
         */
        public CustomSetHeadDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new CustomSetHeadDialog(context, R.style.shareDialog);
            View layout = inflater.inflate(R.layout.custom_set_head_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the confirm button
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.ok))
                        .setText(positiveButtonText);
                // A label set without a listener shows a button that does nothing on tap.
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.ok))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The listener receives the builder's current dialog field, so
                                    // if create() ran again later, taps in an earlier dialog
                                    // report the newer one.
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.ok).setVisibility(
                        View.GONE);
            }

            // set the album button
            if (albumonButtonText != null) {
                ((TextView) layout.findViewById(R.id.albumon))
                        .setText(albumonButtonText);
                if (albumonClickListener != null) {
                    ((TextView) layout.findViewById(R.id.albumon))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // All three actions report BUTTON_POSITIVE, so a listener
                                    // shared between them cannot tell them apart by the code
                                    // argument.
                                    albumonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no album button just set the visibility to GONE
                layout.findViewById(R.id.albumon).setVisibility(
                        View.GONE);
            }

            // set the photo button
            if (photoButtonText != null) {
                ((TextView) layout.findViewById(R.id.photo))
                        .setText(photoButtonText);
                if (photoClickListener != null) {
                    ((TextView) layout.findViewById(R.id.photo))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    photoClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no photo button just set the visibility to GONE
                layout.findViewById(R.id.photo).setVisibility(
                        View.GONE);
            }

            // With both disabled, the dialog closes only when calling code dismisses it; the click
            // handlers here never call dismiss.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setContentView(layout);
            return dialog;
        }

        public boolean isShowing() {
            // Requires a prior create(); before that the dialog field is null.
            return dialog.isShowing();
        }

    }
}

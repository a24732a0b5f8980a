/*
 * Builds a non-cancelable dialog with a title, a message and up to three actions: an ok button
 * plus photo and album entries. Each setter stores a label and a DialogInterface listener and must
 * be called before create(). create() inflates the layout, hides any action without a label and
 * forwards clicks to that action's listener. All three actions report BUTTON_POSITIVE, so callers
 * can tell them apart only by registering separate listeners. setTittle and setMessage fill views
 * found in create() and do nothing earlier.
 */
package com.qd.beatxp.pedometer.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltavan.beatxp.R;

public class CustomSelectDialog extends Dialog {

    public CustomSelectDialog(Context context) {
        super(context);
    }

    public CustomSelectDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        CustomSelectDialog dialog;
        private TextView tv_title, tv_message;
        private String positiveButtonText;
        private String photoButtonText;
        private String albumonButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener photoClickListener, albumonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Resolves the string resource immediately and returns the Builder for chaining.
         */
        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * The parameter keeps the name positiveButtonText, but here it is the label of the photo
         * entry.
         */
        public Builder setPhotoButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.photoButtonText = positiveButtonText;
            this.photoClickListener = listener;
            return this;
        }

        /**
         * As above, the text labels the album entry.
         */
        public Builder setAlbumonButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.albumonButtonText = positiveButtonText;
            this.albumonClickListener = listener;
            return this;
        }

        public CustomSelectDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new CustomSelectDialog(context, R.style.shareDialog);
            View layout = inflater.inflate(R.layout.custom_select_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            tv_title = (TextView) layout.findViewById(butterknife.R.id.title);
            // These lookups can yield null, and the null checks in setTittle and setMessage then
            // skip the update.
            tv_message = (TextView) layout.findViewById(com.lxj.xpopup.R.id.message);
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.ok)).setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                layout.findViewById(R.id.ok).setVisibility(View.GONE);
            }
            // The album and photo entries are TextViews, not Buttons. As with ok, a label without
            // a listener gives an entry that does nothing, and no click dismisses the dialog.
            if (albumonButtonText != null) {
                ((TextView) layout.findViewById(R.id.albumon)).setText(albumonButtonText);
                if (albumonClickListener != null) {
                    ((TextView) layout.findViewById(R.id.albumon)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Uses the same constant as ok, so the listener's which argument
                            // cannot tell the actions apart.
                            albumonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                layout.findViewById(R.id.albumon).setVisibility(View.GONE);
            }
            if (photoButtonText != null) {
                ((TextView) layout.findViewById(R.id.photo)).setText(photoButtonText);
                if (photoClickListener != null) {
                    ((TextView) layout.findViewById(R.id.photo)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            photoClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                layout.findViewById(R.id.photo).setVisibility(View.GONE);
            }
            // The back key and outside taps do not close the dialog; code must call dismiss on the
            // returned dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Requires create() first, because dialog is null until then.
         */
        public boolean isShowing() {
            return dialog.isShowing();
        }

        public void setTittle(String tittle) {
            if (tv_title != null)
                tv_title.setText(tittle);
        }

        /**
         * Has an effect only after create() found the message view.
         */
        public void setMessage(String s) {
            if (tv_message != null)
                tv_message.setText(s);
        }
    }
}

/*
 * Builds a dialog that cannot be cancelled, from an inflated layout with a title, a message, an
 * optional second message and one confirm button. The caller sets the button text and listener on
 * the Builder and then calls create(). create() inflates the layout, wires the button, and keeps
 * the dialog and its text views in the builder. The title and message setters write into those
 * kept views, so they take effect only after create().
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

public class CustomVersionInformationDialog extends Dialog {

    public CustomVersionInformationDialog(Context context) {
        super(context);
    }

    public CustomVersionInformationDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds the button settings until create(), and afterwards the created dialog and its views,
     * so each builder serves one dialog at a time.
     */
    public static class Builder {
        private Context context;
        private String positiveButtonText;
        private android.content.DialogInterface.OnClickListener
                positiveButtonClickListener;
        /**
         * Null until create() runs; isShowing() dereferences it, so it must be called only after
         * create().
         */
        CustomVersionInformationDialog dialog;
        private TextView tv_message, tv_message2, tv_title;


        public Builder(Context context) {
            this.context = context;
        }


        /**
         * Set the Dialog positive button
         */

        public Builder setPositiveButton(int positiveButtonText,
                                         android.content.DialogInterface.OnClickListener listener) {
            // The resource id is resolved here, so the text is fixed when the builder is
            // configured rather than when the dialog is built.
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }


        /**
         * Set the Dialog positive button
         */
        public Builder setPositiveButton(String positiveButtonText,
                                         android.content.DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public CustomVersionInformationDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            dialog = new CustomVersionInformationDialog(context,
                    R.style.shareDialog);
            View layout = inflater.inflate(R.layout.custom_version_information_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // These views are kept so the setters below can change the texts later; each is null
            // if the layout lacks that id, which every setter checks.
            tv_title = (TextView) layout.findViewById(butterknife.R.id.title);
            tv_message = (TextView) layout.findViewById(com.lxj.xpopup.R.id.message);
            tv_message2 = (TextView) layout.findViewById(R.id.message2);
            // set the confirm button
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.ok)).setText(positiveButtonText);
                // Without a listener the button shows its text but does nothing when pressed, and
                // nothing here closes the dialog.
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // The dialog is not dismissed here; the listener receives the dialog
                            // and BUTTON_POSITIVE and must dismiss it itself.
                            positiveButtonClickListener.onClick(
                                    dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                // With no button text the confirm button is removed from the layout, leaving no
                // control that closes the dialog.
                layout.findViewById(R.id.ok).setVisibility(View.GONE);
            }
            // the dialog can only be closed through its button
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setContentView(layout);
            return dialog;
        }


        public boolean isShowing() {
            return dialog.isShowing();
        }

        /**
         * Calls made before create() are dropped silently, because the view has not been found
         * yet.
         */
        public void setTittle(String tittle) {
            if(tv_title != null){
                tv_title.setText(tittle);
            }
        }


        public void setMessage(String message) {
            if (tv_message != null) {
                tv_message.setText(message);
            }
        }

        /**
         * Unlike setMessage, this also forces the second message view visible before writing the
         * text.
         */
        public void setMessage2(String message){
            if(tv_message2 != null){
                tv_message2.setVisibility(View.VISIBLE);
                tv_message2.setText(message);
            }
        }
    }
}

/*
 * Builds a non-cancelable dialog with a title, a text field and optional cancel and confirm
 * buttons. The setters store button texts and listeners and must be called before create().
 * create() inflates the layout, hides each button whose text was not set, and wires the rest to
 * call their listener with the dialog and the matching DialogInterface constant. The caller's
 * TextWatcher follows every edit of the field. setTittle and setNewName act on views looked up by
 * create(), so they do nothing before it.
 */
package com.qd.beatxp.pedometer.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class CustomRenameDialog extends Dialog {
    public CustomRenameDialog(Context context) {
        super(context);
    }

    public CustomRenameDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private TextWatcher mTextWatcher;
        CustomRenameDialog dialog;

        private EditText et_newName;
        List<String> allName = new ArrayList<String>();
        int Position = -1;
        private String positiveButtonText;
        private String negativeButtonText;
        private TextView tv_title;
        private OnClickListener positiveButtonClickListener, negativeButtonClickListener;

        public Builder(Context context, TextWatcher mTextWatcher) {
            this.context = context;
            this.mTextWatcher = mTextWatcher;
        }

        /**
         * Resolves the string resource at once; each setter returns the Builder so calls can be
         * chained.
         */
        public Builder setPositiveButton(int positiveButtonText, OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CustomRenameDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new CustomRenameDialog(context, R.style.shareDialog);
            View layout = inflater.inflate(R.layout.custom_rename_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            tv_title = (TextView) layout.findViewById(butterknife.R.id.title);
            et_newName = (EditText) layout.findViewById(R.id.new_name);
            // Moves the cursor after any text the layout starts with.
            et_newName.setSelection(et_newName.length());
            // The watcher also fires for setNewName, because setText changes the field's text.
            et_newName.addTextChangedListener(mTextWatcher);
            // A null text hides the button even if a listener was given. A text with no listener
            // shows a button that does nothing, and no click dismisses the dialog by itself.
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(R.id.cancel)).setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                layout.findViewById(R.id.cancel).setVisibility(View.GONE);
            }
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.confirm)).setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.confirm)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                layout.findViewById(R.id.confirm).setVisibility(View.GONE);
            }
            // The back key and outside taps are ignored, so only code, such as a button listener,
            // can close the dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Requires create() first, because dialog is null until then.
         */
        public boolean isShowing(){
            return dialog.isShowing();
        }

        /**
         * Does nothing before create(), because tv_title is still null.
         */
        public void setTittle(String tittle){
            if(tv_title != null)
                tv_title.setText(tittle);
        }

        /**
         * Replaces the field text and puts the cursor at its end, so typing continues after the
         * name.
         */
        public void setNewName(String s){
            if(et_newName != null){
                et_newName.setText(s);
                et_newName.setSelection(et_newName.length());
            }
        }
    }
}

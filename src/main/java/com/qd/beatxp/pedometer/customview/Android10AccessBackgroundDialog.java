/*
 * A bottom-styled dialog shows a title, a comment text and a confirm button, and is built through
 * the nested Builder. The Builder stores listeners, then create() inflates the layout, wires the
 * confirm button and keeps references to the dialog and its text views. Later calls can change the
 * text, check visibility or dismiss, but those calls do nothing until create() has run.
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

public class Android10AccessBackgroundDialog extends Dialog implements
        View.OnClickListener {

    public Android10AccessBackgroundDialog(Context context){
        super(context);
    }

    public Android10AccessBackgroundDialog(Context context,int themeResId){
        super(context,themeResId);
    }

    @Override
    public void onClick(View v) {
    }

    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener confirmClickListener, cancelClickListener;
        /**
         * Null until create() runs; each create() replaces it, so isShowing and dismissDialog act
         * on the most recently built dialog.
         */
        Android10AccessBackgroundDialog dialog;
        /**
         * Assigned in create(); the update methods check these for null, so calling them earlier
         * is a no-op.
         */
        private TextView tv_title, tv_comment;
        private Button confirm;

        /**
         * 设置确定按钮的监听
         *
         * @param
         *            listener
         */
        public Builder setConfirmButton(
                DialogInterface.OnClickListener listener) {
            // Only stored here; it takes effect when create() wires the button, so it must be set
            // before create().
            this.confirmClickListener = listener;
            return this;
        }


        public Builder(Context context) {
            this.context = context;
        }


        public Builder setCancelButton(
                DialogInterface.OnClickListener listener) {
            this.cancelClickListener = listener;
            return this;
        }

        /**
         * Builds but does not show the dialog; the caller must call show() on the result.
         */
        public Android10AccessBackgroundDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            dialog = new Android10AccessBackgroundDialog(context,
                    R.style.BottomAnimDialogStyle);
            View layout = inflater.inflate(R.layout.android10_access_backgroung_location_dialog,
                    null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the confirm button
            tv_title = layout.findViewById(R.id.tv_title);
            tv_comment = layout.findViewById(R.id.tv_comment);
            confirm = layout.findViewById(R.id.confirm);

            // Without a listener the button gets no click handler, so tapping it does nothing.
            if (confirmClickListener != null) {
                confirm.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Passes the dialog and BUTTON_POSITIVE to the listener without
                        // dismissing, so the listener must dismiss if it wants the dialog closed.
                        confirmClickListener.onClick(dialog,
                                DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            dialog.setContentView(layout);
            return dialog;
        }

        public boolean isShowing(){
            if(dialog != null){
                return dialog.isShowing();
            } else {
                return false;
            }
        }

        public void dismissDialog(){
            if(dialog != null){
                dialog.dismiss();
            }
        }

        public void updateMessage(String newText){
            // A null text is ignored, so the previous text stays.
            if (null != tv_comment && (null != newText)){
                tv_comment.setText(newText);
            }
        }

        public void updateTitle(String newText){
            if (null != tv_title && (null != newText)){
                tv_title.setText(newText);
            }
        }
    }
}

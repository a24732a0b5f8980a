/*
 * Builds a non-cancelable bottom dialog that shows an agreement message with two buttons and two
 * tappable phrases. Callers register listeners on the Builder, call create to inflate the layout
 * and wire the buttons, then call updateMessage to set the button labels and message.
 * updateMessage hands the message to setText, which finds the user-agreement and privacy-policy
 * strings in it, ignoring case. Each phrase becomes a blue, non-underlined ClickableSpan that
 * reports to mClickListener1 or mClickListener2. The Builder keeps the dialog and its views after
 * create, so its later calls all act on that one instance.
 */
package com.qd.beatxp.pedometer.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

public class UserAgreementDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "OA";

    public UserAgreementDialog(Context context) {
        super(context);
    }

    public UserAgreementDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The dialog and view fields stay null until create runs, and after it they refer to the most
     * recently created dialog.
     */
    public static class Builder {

        private Context context;
        private TextView tv_comment;
        private View line;
        private Button confirm, cancel;
        UserAgreementDialog dialog;
        private DialogInterface.OnClickListener confirmClickListener, cancelClickListener;
        private DialogInterface.OnClickListener mClickListener1;
        private DialogInterface.OnClickListener mClickListener2;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the confirm button listener
         *
         * @return
         */
        public Builder setConfirmButton(
                DialogInterface.OnClickListener listener) {
            // This listener is read only inside create, so one set after create is never attached
            // to the button.
            this.confirmClickListener = listener;
            return this;
        }

        public Builder setClickListener2(
                DialogInterface.OnClickListener listener) {
            // Unlike the button listeners, this one is read when the privacy-policy phrase is
            // tapped, so it may be set before or after create.
            this.mClickListener2 =  listener;
            return this;
        }

        /**
         * Set the cancel button listener
         *
         * @return
         */
        public Builder setCancelButton(
                DialogInterface.OnClickListener listener) {
            // Like the confirm listener, this is read only inside create and must be set before
            // it.
            this.cancelClickListener = listener;
            return this;
        }

        public Builder setClickListener1(
                DialogInterface.OnClickListener listener) {
            // This listener is read at the moment the user-agreement phrase is tapped, so it may
            // be set before or after create.
            this.mClickListener1 =  listener;
            return this;
        }

        public UserAgreementDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            dialog = new UserAgreementDialog(context, R.style.BottomAnimDialogStyle);
            View layout = inflater.inflate(R.layout.dialog_user_agreement, null);
            dialog.addContentView(layout,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            tv_comment = layout.findViewById(R.id.tv_comment);
            confirm = layout.findViewById(R.id.confirm);
            cancel = layout.findViewById(R.id.cancel);
            line = layout.findViewById(R.id.line);

            // set the confirm button
            if (confirmClickListener != null) {
                confirm.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        confirmClickListener.onClick(dialog,
                                DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            // set the cancel button
            if (cancelClickListener != null) {
                cancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        cancelClickListener.onClick(dialog,
                                DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            // With outside touches and the back key both unable to cancel it, the dialog closes
            // only when code dismisses it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Valid only after create, because dialog is assigned there.
         */
        public boolean isShowing() {
            return dialog.isShowing();
        }

        public void updateMessage(String confirm,String cancel,String message){
            // The tv_comment check makes this call do nothing before create. The labels and plain
            // text are set first, then setText replaces the text with the styled version.
            if (tv_comment != null) {
                this.confirm.setText(confirm);
                this.cancel.setText(cancel);
                tv_comment.setText(message);
                setText(message);
            }

        }

        private void setText(String message){
            String user = StringUtil.getInstance().getStringResources(R.string.user_agreement);
            String privacy = StringUtil.getInstance().getStringResources(R.string.privacy_policy);
            SpannableStringBuilder style=new SpannableStringBuilder();
            // Both the message and the phrase are lowercased, so the search ignores case. When the
            // phrase is absent, indexOf returns -1 and the end index becomes the phrase length
            // minus one. Example: message "Read the User Agreement" and phrase "user agreement"
            // give start 9 and end 23.
            int startIndex1 = message.toLowerCase().indexOf(user.toLowerCase());
            int endIndex1 = startIndex1+user.length();

            int startIndex2 = message.toLowerCase().indexOf(privacy.toLowerCase());
            int endIndex2 = startIndex2+privacy.length();
            style.append(message);

            final ClickableSpan clickableSpan1 = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    if (mClickListener1 != null) {
                        // The second argument passed is 0, not one of the DialogInterface button
                        // constants.
                        mClickListener1.onClick(dialog, 0);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Turning off the underline leaves the link marked only by the blue
                    // ForegroundColorSpan added below.
                    ds.setUnderlineText(false);
                }
            };

            final ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (mClickListener2 != null) {
                        mClickListener2.onClick(dialog, 0);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };

            // Spans are added only when both phrases are found at a position after 0. If either is
            // missing or starts the message, the text stays plain with no links.
            if (startIndex1 > 0 && endIndex1 > 0 && startIndex2 > 0 && endIndex2 > 0) {
                style.setSpan(clickableSpan1, startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_comment.setText(style);
                style.setSpan(clickableSpan2, startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_comment.setText(style);

                style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue)),startIndex1,endIndex1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_comment.setText(style);

                style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue)),startIndex2,endIndex2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_comment.setText(style);
            }
            // LinkMovementMethod routes taps on the TextView to the ClickableSpans, and the
            // transparent highlight colour hides the selection flash on tap.
            tv_comment.setMovementMethod(LinkMovementMethod.getInstance());
            tv_comment.setText(style);
            tv_comment.setHighlightColor(Color.TRANSPARENT);

        }
    }
}

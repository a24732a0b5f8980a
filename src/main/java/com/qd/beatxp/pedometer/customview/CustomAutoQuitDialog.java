/*
 * The Builder stores the message, its visibility, an image and the fade time, and create()
 * inflates the layout, pushes them in with apply(), and hands the root view and duration to the
 * dialog. show() then runs an alpha animation on that root: fully visible for HOLD_MS, then fading
 * over animDuration, and dismissing when it ends. The builder keeps its view references, so later
 * setters call apply() on the dialog already shown. Dialogs must come from Builder.create(), since
 * show() needs the content view that only create() sets.
 */
package com.qd.beatxp.pedometer.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltavan.beatxp.R;

/**
 * A short message with an optional icon that fades out and closes itself. The builder may set the
 * message and icon after the dialog is shown; the shown dialog follows.
 */
public class CustomAutoQuitDialog extends Dialog {
    /** How long the message stays fully visible before it fades. */
    private static final int HOLD_MS = 1000;
    private View content;
    private int animDuration;

    public CustomAutoQuitDialog(Context context) {
        super(context, R.style.CustomlodingDialog);
    }

    @Override
    public void show() {
        super.show();
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        // With the default 1500 ms fade, the dialog closes about 2500 ms after show().
        fade.setStartOffset(HOLD_MS);
        fade.setDuration(animDuration);
        // fillAfter keeps the view transparent after the animation, so it does not flash back to
        // full opacity before dismiss runs.
        fade.setFillAfter(true);
        fade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // If the caller already closed the dialog during the fade, the end callback skips
                // a second dismiss.
                if (isShowing()) {
                    dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        content.startAnimation(fade);
    }

    public static class Builder {
        private final Context context;
        private int animDuration = 1500;
        private String message = "";
        private boolean messageVisible = true;
        /**
         * 0 means no image; the image view is then left as the layout defines it.
         */
        private int imageRes;
        private TextView messageView;
        private ImageView imageView;

        public Builder(Context context) {
            this.context = context;
        }

        /** Fade-out time in ms (1500 unless set before create()). */
        public Builder setAnimDuration(int animDuration) {
            this.animDuration = animDuration;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            apply();
            return this;
        }

        public Builder setMessageVisible(boolean visible) {
            messageVisible = visible;
            apply();
            return this;
        }

        public Builder setImageRes(int resId) {
            imageRes = resId;
            apply();
            return this;
        }

        private void apply() {
            // Before create() there are no views, so setters only store values until create()
            // calls apply().
            if (messageView == null) {
                return;
            }
            messageView.setText(message);
            messageView.setVisibility(messageVisible ? View.VISIBLE : View.GONE);
            // Only a non-zero resource touches the image; setting 0 later does not hide an image
            // already shown.
            if (imageRes != 0) {
                imageView.setImageResource(imageRes);
                imageView.setVisibility(View.VISIBLE);
            }
        }

        public CustomAutoQuitDialog create() {
            CustomAutoQuitDialog dialog = new CustomAutoQuitDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_auto_quit, null);
            messageView = layout.findViewById(R.id.auto_quit_message);
            imageView = layout.findViewById(R.id.auto_quit_image);
            apply();
            dialog.content = layout;
            // The duration is copied once here, so setAnimDuration after create() does not affect
            // this dialog.
            dialog.animDuration = animDuration;
            dialog.setContentView(layout);
            return dialog;
        }
    }
}

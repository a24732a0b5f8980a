/*
 * Builds one sideways shake animation and replays it on whichever view is passed to shake.
 */
package com.yc.pedometer.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Shakes an input field sideways to show that its content was refused.
 */
public class EditTextShakeHelper {
    private final TranslateAnimation shakeAnimation;

    public EditTextShakeHelper(Context context) {
        float distance = 10 * context.getResources().getDisplayMetrics().density;
        shakeAnimation = new TranslateAnimation(0, distance, 0, 0);
        shakeAnimation.setDuration(700);
        // Seven cycles over 700 ms give a swing every 100 ms, moving between -10dp and +10dp
        // around the start.
        shakeAnimation.setInterpolator(new CycleInterpolator(7));
    }

    public void shake(View view) {
        view.startAnimation(shakeAnimation);
    }
}

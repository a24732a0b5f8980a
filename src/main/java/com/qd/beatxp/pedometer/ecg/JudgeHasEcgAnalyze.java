/*
 * Reports as 1 or 0 whether the ECG analysis is offered, judged only by network availability at
 * the moment of the call. A single shared instance holds the application context.
 */
package com.qd.beatxp.pedometer.ecg;

import android.content.Context;

import com.yc.pedometer.utils.NetworkUtils;

/**
 * Whether the report offers the ECG analysis: 1 when the phone is online, else 0.
 */
public class JudgeHasEcgAnalyze {
    private static JudgeHasEcgAnalyze instance;
    private final Context mContext;

    /**
     * Keeps the application context so the long-lived singleton does not hold on to an activity.
     */
    private JudgeHasEcgAnalyze(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized JudgeHasEcgAnalyze getInstance(Context context) {
        if (instance == null) {
            instance = new JudgeHasEcgAnalyze(context);
        }
        return instance;
    }

    /**
     * Network state is checked on every call, not cached.
     */
    public int judge() {
        return NetworkUtils.getInstance(mContext).isNetworkAvailable() ? 1 : 0;
    }
}

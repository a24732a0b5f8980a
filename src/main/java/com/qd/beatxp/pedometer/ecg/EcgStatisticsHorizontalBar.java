package com.qd.beatxp.pedometer.ecg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.seltavan.beatxp.R;

/**
 * The banded bar under an ECG trend curve: one section per level, the level names under it, the
 * inner limits over it, and a ring with the selected record's value where that value falls; the
 * value and its level name are also the view's content description.
 */
public class EcgStatisticsHorizontalBar extends View {
    private final Paint sectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One colour per section, so sectionCount and dressStatus can be at most 4.
     */
    private final int[] sectionColors = {R.color.ecg_low, R.color.ecg_standard, R.color.ecg_high, R.color.ecg_caveat};
    private int sectionCount;
    private String[] degreeNameArray;
    private float currentValue;
    /**
     * Defaults to 1, so the ring colour index is valid before updateProgress.
     */
    private int dressStatus = 1;
    private float[] interval;
    private int recordValue;

    public EcgStatisticsHorizontalBar(Context context) {
        this(context, null);
    }

    public EcgStatisticsHorizontalBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        sectionPaint.setStrokeWidth(20);
        textPaint.setTextSize(30);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(getResources().getColor(R.color.text_black));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(10);
        setMinimumHeight(200);
    }

    /**
     * interval holds sectionCount + 1 ascending limits; dressStatus (1..4) is the section of the
     * selected value and colours the ring; recordValue is the record's stored value, shown in it.
     */
    public void updateProgress(int type, int sectionCount, String[] degreeNameArray, float currentValue, int dressStatus,
                               float[] interval, int recordValue) {
        this.sectionCount = sectionCount;
        this.degreeNameArray = degreeNameArray;
        this.currentValue = currentValue;
        this.dressStatus = dressStatus;
        this.interval = interval;
        this.recordValue = recordValue;
        // dressStatus is 1-based; degreeNameArray needs at least sectionCount entries.
        setContentDescription(recordValue + " " + degreeNameArray[dressStatus - 1]);
        invalidate();
    }

    /** Where the value falls along the bar, 0..sectionCount in sections, linear inside each. */
    private float position() {
        for (int i = 0; i < sectionCount; i++) {
            if (currentValue <= interval[i + 1]) {
                // E.g. limits {0, 50, 100, 150} and value 75 give 1 + 25 / 50 = 1.5. A value below
                // the first limit is held at 0, and a value above the last gives the right end.
                return i + Math.max(0, currentValue - interval[i]) / (interval[i + 1] - interval[i]);
            }
        }
        return sectionCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before the first updateProgress.
        if (interval == null) {
            return;
        }
        // A 5 % margin on each side; the sections share the middle 90 % of the width.
        float startX = getWidth() / 20f;
        float sectionWidth = (getWidth() - getWidth() / 10f) / sectionCount;
        // Fixed pixel offsets: names 60 below, limits 40 above, within the 200 px minimum height.
        int lineY = 100;
        for (int i = 0; i < sectionCount; i++) {
            sectionPaint.setColor(getResources().getColor(sectionColors[i]));
            canvas.drawLine(startX + sectionWidth * i, lineY, startX + sectionWidth * (i + 1), lineY, sectionPaint);
            canvas.drawText(degreeNameArray[i], startX + sectionWidth * i + sectionWidth / 2, lineY + 60, textPaint);
        }
        // Only the inner limits are written; the outer two are not.
        for (int i = 1; i < sectionCount; i++) {
            canvas.drawText(String.valueOf(Math.round(interval[i])), startX + sectionWidth * i, lineY - 40, textPaint);
        }
        float x = startX + sectionWidth * position();
        // The ring colour comes from dressStatus, not from where the ring falls, so the caller
        // must keep the two in agreement.
        ringPaint.setColor(getResources().getColor(sectionColors[dressStatus - 1]));
        canvas.drawCircle(x, lineY, 20, ringPaint);
        // 10 px below the bar line, so the value sits about in the middle of the ring.
        canvas.drawText(String.valueOf(recordValue), x, lineY + 10, textPaint);
    }
}

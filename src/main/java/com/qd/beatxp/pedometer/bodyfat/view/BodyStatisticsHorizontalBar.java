package com.qd.beatxp.pedometer.bodyfat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.yc.pedometer.column.PedometerUtils;
import com.yc.pedometer.column.TempratureUtils;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.UnitUtils;
import com.seltavan.beatxp.R;

/**
 * The banded bar under a trend curve: one section per level (low, standard, high, over-high),
 * the level names under it, the inner limits over it, and a ring at the selected point's value.
 * Like the report bar, no ring is drawn for a measurement taken under 18.
 */
public class BodyStatisticsHorizontalBar extends View {
    private final Paint sectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Indexed by level. dressStatus 1..4 picks entry dressStatus-1, so any other value throws when
     * the ring is drawn.
     */
    private final int[] sectionColors = {R.color.body_low, R.color.body_standard, R.color.body_high, R.color.body_caveat};
    private int type;
    private int sectionCount = 3;
    private String[] degreeNameArray;
    private float currentValue;
    private int dressStatus = 2;
    /**
     * Defaults until updateProgress: three sections need four limits.
     */
    private float[] interval = {0, 0.16f, 0.2f, 0.36f};
    private int bodyAge = 18;

    public BodyStatisticsHorizontalBar(Context context) {
        this(context, null);
    }

    public BodyStatisticsHorizontalBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are in pixels, not dp.
        sectionPaint.setStrokeWidth(20);
        textPaint.setTextSize(30);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(getResources().getColor(R.color.text_black));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(10);
        // 200 px holds the limits at y 60, the bar at 100 and the level names at 160.
        setMinimumHeight(200);
        degreeNameArray = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
    }

    /**
     * interval holds sectionCount + 1 ascending limits; dressStatus (1..4) is the level of the
     * selected value and colours the ring.
     */
    public void updateProgress(int type, int sectionCount, String[] degreeNameArray, float currentValue, int dressStatus,
                               float[] interval, int bodyAge) {
        this.type = type;
        this.sectionCount = sectionCount;
        this.degreeNameArray = degreeNameArray;
        this.currentValue = currentValue;
        this.dressStatus = dressStatus;
        this.interval = interval;
        this.bodyAge = bodyAge;
        invalidate();
    }

    /** Where the value falls along the bar, 0..sectionCount in sections, linear inside each. */
    private float position() {
        // A value below the first limit sits at the bar's start; above the last limit, at its end.
        if (currentValue < interval[0]) {
            return 0;
        }
        for (int i = 0; i < interval.length - 1; i++) {
            if (currentValue <= interval[i + 1]) {
                // With limits {0, 0.16, 0.2, 0.36} and value 0.18: 1 + 0.02/0.04 = 1.5, the middle
                // of the second section.
                return i + (currentValue - interval[i]) / (interval[i + 1] - interval[i]);
            }
        }
        // With sectionCount + 1 limits this equals sectionCount, the right end of the bar.
        return interval.length - 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A margin of width/20 on each side. For a width of 1000: startX is 50, and 900 is split
        // into three sections of 300.
        int startX = getWidth() / 20;
        float sectionWidth = (getWidth() - getWidth() / 10f) / sectionCount;
        int lineY = 100;
        // degreeNameArray must hold at least sectionCount names.
        for (int i = 0; i < sectionCount; i++) {
            // water's third level is "sufficient", not "high"
            int color = type == 1 && i == 2 ? R.color.body_water_sufficient : sectionColors[i];
            sectionPaint.setColor(getResources().getColor(color));
            canvas.drawLine(startX + sectionWidth * i, lineY, startX + sectionWidth * (i + 1), lineY, sectionPaint);
            canvas.drawText(degreeNameArray[i], startX + sectionWidth * i + sectionWidth / 2, lineY + 60, textPaint);
        }
        boolean metric = PedometerUtils.getInstance(getContext()).isMetrice();
        // Only the inner limits are drawn, at the section borders; the outer ones are left off.
        for (int i = 1; i < interval.length - 1; i++) {
            // bone salt, muscle and weight are kept in kg
            float limit = !metric && type >= 4 && type <= 6 ? UnitUtils.kgToPoundFloat(interval[i]) : interval[i];
            // Drawn with one decimal.
            canvas.drawText(TempratureUtils.getInstance().roundingToFloatString(1, limit), startX + sectionWidth * i, lineY - 40, textPaint);
        }
        if (bodyAge >= 18) {
            ringPaint.setColor(getResources().getColor(sectionColors[dressStatus - 1]));
            // The ring centre is startX + sectionWidth * position. Position 1.5 with 300-wide
            // sections lands at 500.
            canvas.drawCircle(startX + sectionWidth * position(), lineY, 20, ringPaint);
        }
    }
}

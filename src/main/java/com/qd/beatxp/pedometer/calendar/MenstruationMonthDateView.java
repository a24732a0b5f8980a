package com.qd.beatxp.pedometer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The month grid of the cycle calendar: period days (yyyyMMdd) are filled red and ovulation days
 * purple while the marks are shown (setData); setCliner hides them and keeps the lists.
 */
public class MenstruationMonthDateView extends MonthDateView {
    private static final int MENSTRUATION_COLOR = 0xFFF0506E;
    private static final int OVULATE_COLOR = 0xFFA06CD5;

    private List<String> menstruationPeriodList = new ArrayList<>();
    private List<String> ovulatePeriodList = new ArrayList<>();
    private boolean showMarks = true;

    public MenstruationMonthDateView(Context context) {
        super(context);
    }

    public MenstruationMonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int drawDayMark(Canvas canvas, String date, float cx, float cy, float radius, int textColor) {
        // While hidden, the number keeps the colour it came with and both lists stay as they are
        // until setData.
        if (!showMarks) {
            return textColor;
        }
        int color;
        // A day in both lists is drawn as a period day; the ovulation colour shows only for days
        // outside the period list.
        if (menstruationPeriodList.contains(date)) {
            color = MENSTRUATION_COLOR;
        } else if (ovulatePeriodList.contains(date)) {
            color = OVULATE_COLOR;
        } else {
            return textColor;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawCircle(cx, cy, radius, paint);
        // The number is drawn white on the filled circle.
        return Color.WHITE;
    }

    public void setMenstruationPeriodList(List<String> list) {
        // The list is held, not copied, and must not be null while marks are shown, since
        // drawDayMark calls contains on it.
        menstruationPeriodList = list;
        invalidate();
    }

    public void setOvulatePeriodList(List<String> list) {
        ovulatePeriodList = list;
        invalidate();
    }

    /** Shows the period and ovulation marks. */
    public void setData() {
        showMarks = true;
        invalidate();
    }

    /** Hides the marks (the prediction is switched off). */
    public void setCliner() {
        showMarks = false;
        invalidate();
    }
}

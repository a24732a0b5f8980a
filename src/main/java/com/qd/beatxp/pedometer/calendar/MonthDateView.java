package com.qd.beatxp.pedometer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * One month as a grid of 6 weeks x 7 days (Sunday first). A tap selects the day under it and calls
 * the DateClick; a tap on a cell outside the month leaves the selected day at 0. The month is
 * zero-based, as in Calendar. Days in the data list (yyyyMMdd) get a dot, days of the month in the
 * "has thing" list a ring, the selected day a filled circle.
 */
public class MonthDateView extends View {
    public interface DateClick {
        void onClickOnDate();
    }

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    private int mSelYear, mSelMonth, mSelDay;
    private int mCircleColor = Color.BLUE;
    private List<Integer> daysHasThingList = new ArrayList<>();
    private List<String> daysHasDataList = new ArrayList<>();
    private DateClick dateClick;
    private TextView tv_date, tv_week;
    /**
     * Shared with subclasses; every drawing step sets style and colour first, so none inherits the
     * last one's settings.
     */
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MonthDateView(Context context) {
        this(context, null);
    }

    public MonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        Calendar c = Calendar.getInstance();
        setSelectYearMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    private void setSelectYearMonth(int year, int month, int day) {
        mSelYear = year;
        mSelMonth = month;
        mSelDay = day;
        updateText();
        invalidate();
    }

    /** Shows the viewed month (yyyy-MM) and the selected day's weekday in the caller's views. */
    private void updateText() {
        if (tv_date != null) {
            // The month is stored zero-based, so it is shown plus one.
            tv_date.setText(String.format(Locale.US, "%04d-%02d", mSelYear, mSelMonth + 1));
        }
        if (tv_week != null) {
            Calendar c = Calendar.getInstance();
            // The selected day is 0 after a tap outside the month; the weekday of the 1st is shown
            // then.
            c.set(mSelYear, mSelMonth, Math.max(1, mSelDay));
            tv_week.setText(new SimpleDateFormat("EEEE", Locale.getDefault()).format(c.getTime()));
        }
    }

    /** Days in the viewed month. */
    private int daysOfMonth() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mSelYear, mSelMonth, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Column (0 = Sunday) of the 1st of the viewed month. */
    private int firstColumn() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mSelYear, mSelMonth, 1);
        // DAY_OF_WEEK is 1 for Sunday, so Sunday is column 0.
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /** The viewed month's day as yyyyMMdd. */
    protected String dateOf(int day) {
        return String.format(Locale.US, "%04d%02d%02d", mSelYear, mSelMonth + 1, day);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / (float) COLUMNS;
        float cellH = getHeight() / (float) ROWS;
        // The circle's diameter is 80% of the cell's smaller side; a 100 x 80 cell gives radius
        // 32.
        float radius = Math.min(cellW, cellH) / 2.5f;
        int first = firstColumn();
        int days = daysOfMonth();
        for (int day = 1; day <= days; day++) {
            // Example: a month starting on Wednesday (first 3) puts day 10 in cell 12, column 5
            // (Friday), row 1.
            int cell = first + day - 1;
            float cx = (cell % COLUMNS + 0.5f) * cellW;
            float cy = (cell / COLUMNS + 0.5f) * cellH;
            String date = dateOf(day);
            int textColor = Color.BLACK;
            // The selected day's filled circle takes the place of any subclass mark, which is
            // drawn only for unselected days.
            if (day == mSelDay) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(mCircleColor);
                canvas.drawCircle(cx, cy, radius, paint);
                textColor = Color.WHITE;
            } else {
                textColor = drawDayMark(canvas, date, cx, cy, radius, textColor);
            }
            // This list holds day numbers of the viewed month; the ring is drawn over any fill.
            if (daysHasThingList.contains(day)) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(mCircleColor);
                canvas.drawCircle(cx, cy, radius, paint);
            }
            if (daysHasDataList.contains(date)) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(mCircleColor);
                // A small dot sits below the number, its centre 0.8 radius under the cell centre.
                canvas.drawCircle(cx, cy + radius * 0.8f, radius / 6, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
            // Shifting the baseline by half of ascent plus descent centres the digits on cy.
            canvas.drawText(String.valueOf(day), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    /**
     * Lets a subclass mark a day that is not selected; returns the colour for the day's number.
     */
    protected int drawDayMark(Canvas canvas, String date, float cx, float cy, float radius, int textColor) {
        return textColor;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taking ACTION_DOWN is needed to receive the matching ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        // Before layout the cell size would be zero and the division meaningless, so taps are
        // ignored then.
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int column = (int) (event.getX() / (getWidth() / (float) COLUMNS));
            int row = (int) (event.getY() / (getHeight() / (float) ROWS));
            // The inverse of the cell formula in onDraw: with first 3, row 1 and column 5 give 7 +
            // 5 - 3 + 1 = 10.
            int day = row * COLUMNS + column - firstColumn() + 1;
            // The listener is called even when the day becomes 0, so it must check for 0 itself.
            setSelectYearMonth(mSelYear, mSelMonth, day >= 1 && day <= daysOfMonth() ? day : 0);
            if (dateClick != null) {
                dateClick.onClickOnDate();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** Previous month; the selected day is kept where the month has it, else its last day. */
    public void onLeftClick() {
        moveMonth(-1);
    }

    public void onRightClick() {
        moveMonth(1);
    }

    private void moveMonth(int count) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Starting from the 1st keeps the step to exactly one month whatever the selected day,
        // including 0, which Calendar would read as the previous month's last day.
        c.set(mSelYear, mSelMonth, 1);
        c.add(Calendar.MONTH, count);
        // A selected day of 0 becomes 1; 31 March moved back gives 28 or 29 February.
        int day = Math.min(Math.max(mSelDay, 1), c.getActualMaximum(Calendar.DAY_OF_MONTH));
        setSelectYearMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH), day);
    }

    public void setTodayToView() {
        Calendar c = Calendar.getInstance();
        setSelectYearMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    /** Opens the view on this day; month is zero-based. */
    public void setInitDate(int year, int month, int day) {
        setSelectYearMonth(year, month, day);
    }

    public void setTextView(TextView tv_date, TextView tv_week) {
        this.tv_date = tv_date;
        this.tv_week = tv_week;
        updateText();
    }

    public void setmCircleColor(int mCircleColor) {
        this.mCircleColor = mCircleColor;
        invalidate();
    }

    public void setDaysHasThingList(List<Integer> daysHasThingList) {
        // Held, not copied, and must not be null, since onDraw calls contains on it.
        this.daysHasThingList = daysHasThingList;
        invalidate();
    }

    public void setDaysHasDataList(List<String> daysHasDataList) {
        this.daysHasDataList = daysHasDataList;
        invalidate();
    }

    public void setDateClick(DateClick dateClick) {
        this.dateClick = dateClick;
    }

    public int getmSelYear() {
        return mSelYear;
    }

    public int getmSelMonth() {
        return mSelMonth;
    }

    public int getmSelDay() {
        return mSelDay;
    }
}

/*
 * Draws a heart-rate line chart in a fixed drawing area set by init, with the top of the scale at
 * 220 minus the stored age. Each onDraw paints dashed reference lines at 60 bpm and at 50–90
 * percent of that maximum, the two axes and the time labels. It then draws the rate polyline into
 * an offscreen layer and recolours it band by band with SRC_IN, so each segment takes the colour
 * of its zone. SetInfo supplies parallel rate and minute arrays and schedules a redraw, and
 * onTouchEvent stores the finger position so the next draw adds a vertical cursor with the rate
 * and time of the sample under it.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.yc.pedometer.utils.SPUtil;
import com.seltavan.beatxp.R;

public class RateHomeChartView extends View {
    private final Context mContext;

    //首页的chart_View

    private int[] mLineColors = {
            getResources().getColor(R.color.rate_new_color_jixian),        //极限
            getResources().getColor(R.color.rate_new_color_wuyang),        //无氧
            getResources().getColor(R.color.rate_new_color_xinfei),        //心肺
            getResources().getColor(R.color.rate_new_color_ranzhi),        //燃脂
            getResources().getColor(R.color.rate_new_color_jianya),        //健压
            getResources().getColor(R.color.rate_new_color_jingxi),        //静嘻
    };

    /**
     * Top of the vertical scale in bpm: a rate equal to HR maps to yPadding and a rate of 0 maps
     * to the x axis. init replaces this default with 220 minus the stored age, so age 30 gives
     * 190.
     */
    private float HR = 200;

    private Paint rectPaint;

    private Paint dashedLinePaint;

    private PathEffect dashedEffect;

    /**
     * These defaults apply to widths of 1080 and above; init shrinks them for narrower widths.
     */
    private int YTextSize = 25;
    private int YTextPadding = 10;
    private int XTextSize = 30;

    private Paint XTimePaint;
    private Paint YRatePaint;

    /**
     * True while a finger is down; it turns on the cursor drawing in onDraw.
     */
    private boolean isDrawLine = false;


    private Paint xyLinePaint;

    private int xTextPadding = 40;


    private int screenW;
    private int screenH;

    private int polyLineWidth = 5;

    /**
     * Touch hit width in pixels, recomputed on every draw.
     */
    private float minInterval = 5f;

    /**
     * Cursor labels are kept between draws and cleared only on ACTION_UP.
     */
    private String rateStr = "";
    private String timeStr = "";

    private Rect mRect;

    /**
     * Parallel arrays: rateValue[i] bpm recorded at timeValue[i] minutes, shown as HH:MM by
     * minuteToHour. timeValue must be non-null, ascending and at least as long as rateValue.
     */
    private int[] rateValue = null;
    private int[] timeValue = null;

    private int touchX = 0;
    private int touchY = 0;

    public RateHomeChartView(Context context) {
        super(context);
        mContext = context;

        // The drawing area is 1080 pixels wide and 100 dp tall whatever size the view is laid out
        // at, until init is called again with other values.
        init(1080, dpToPx(100));
    }

    public RateHomeChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(1080, dpToPx(100));
    }

    public RateHomeChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(1080, dpToPx(100));
    }

    /**
     * Sets the drawing size, picks text sizes for the width band, reads the age for HR and builds
     * every paint, so calling it again rebuilds them all. Widths from 720 to 1079 get the middle
     * sizes, widths below 720 get the smallest, and 1080 or more keep the field defaults.
     */
    public void init(int screenWidth, int screenHeight) {
        screenW = screenWidth;
        screenH = screenHeight;

        //根据屏幕宽度调整文字大小、间距和线宽
        if (screenWidth < 1080 && screenWidth >= 720) {
            YTextSize = 20;
            YTextPadding = 3;

            XTextSize = 20;

            xTextPadding = 20;

            polyLineWidth = 5;
        } else if (screenWidth < 720) {
            YTextSize = 15;
            YTextPadding = 0;

            XTextSize = 20;

            xTextPadding = 20;

            polyLineWidth = 4;
        }

        // The age saved in SPUtil sets HR, and HR scales every y position and y label.
        HR = 220 - SPUtil.getInstance().getPersonageAge();

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
        rectPaint.setColor(getResources().getColor(R.color.rate_new_color_jingxi));
        // rectPaint is both the polyline stroke and the layer paint; the stroke width applies to
        // its drawLine calls even with FILL style.
        rectPaint.setStrokeWidth(polyLineWidth);

        //曲线的虚线
        dashedEffect = new DashPathEffect(new float[]{15f, 10f}, 1);
        dashedLinePaint = new Paint();
        dashedLinePaint.setAntiAlias(true);
        dashedLinePaint.setStyle(Paint.Style.STROKE);
        dashedLinePaint.setColor(getResources().getColor(R.color.rate_new_color_jingxi));
        dashedLinePaint.setStrokeWidth(2);
        // Every reference line uses this dash pattern of 15 px on and 10 px off, with phase 1.
        dashedLinePaint.setPathEffect(dashedEffect);

        //XY轴
        xyLinePaint = new Paint();
        xyLinePaint.setAntiAlias(true);
        xyLinePaint.setStyle(Paint.Style.STROKE);
        xyLinePaint.setColor(getResources().getColor(R.color.rate_new_color_text_1));
        xyLinePaint.setStrokeWidth(2);

        XTimePaint = new Paint();
        XTimePaint.setAntiAlias(true);
        XTimePaint.setStyle(Paint.Style.FILL);
        XTimePaint.setColor(getResources().getColor(R.color.rate_new_color_text_1));
        XTimePaint.setStrokeWidth(1);
        XTimePaint.setTextSize(XTextSize);

        YRatePaint = new Paint();
        YRatePaint.setAntiAlias(true);
        YRatePaint.setStyle(Paint.Style.FILL);
        YRatePaint.setColor(getResources().getColor(R.color.rate_new_color_text_1));
        YRatePaint.setStrokeWidth(1);
        YRatePaint.setTextSize(YTextSize);
    }

    /**
     * Keeps the given array references without copying them and requests a redraw through
     * postInvalidate, which may be called off the UI thread.
     */
    public void SetInfo(int[] values, int[] timeValue) {
        this.rateValue = values;
        this.timeValue = timeValue;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int spaceTime = 10;
        // Each padding uses integer division before widening. With screenW 1080 and screenH 300,
        // xPadding is 54, yPadding is 15, the plot height is 255 and the width is 864, so plotted
        // x runs from 108 to 972.
        float xPadding = screenW / 20;
        int intPadding = screenW / 20;
        float yPadding = screenH / 20;
        int pintPadding = screenH / 10;

        float mCoordinateHeight = screenH * 17 / 20;
        float mCoordinateWidth = screenW * 16 / 20;

        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        //心率虚线
        canvas.drawLine(xPadding, yPadding + (1 - 60 / HR) * mCoordinateHeight,
                screenW * 19 / 20, yPadding + (1 - 60 / HR) * mCoordinateHeight, dashedLinePaint);
        // A rate r sits at yPadding + (1 - r/HR) * height, so an offset of 0.5 marks 50 percent of
        // HR, 0.4 marks 60 percent, and so on up to 90 percent at 0.1. With HR 190 and height 255,
        // the 60 bpm line lies about 174 px below yPadding.
        canvas.drawLine(xPadding, yPadding + 0.5f * mCoordinateHeight, screenW * 19 / 20,
                yPadding + 0.5f * mCoordinateHeight, dashedLinePaint);
        canvas.drawLine(xPadding, yPadding + 0.4f * mCoordinateHeight, screenW * 19 / 20,
                yPadding + 0.4f * mCoordinateHeight, dashedLinePaint);
        canvas.drawLine(xPadding, yPadding + 0.3f * mCoordinateHeight, screenW * 19 / 20, yPadding + 0.3f * mCoordinateHeight, dashedLinePaint);
        canvas.drawLine(xPadding, yPadding + 0.2f * mCoordinateHeight, screenW * 19 / 20, yPadding + 0.2f * mCoordinateHeight, dashedLinePaint);
        canvas.drawLine(xPadding, yPadding + 0.1f * mCoordinateHeight, screenW * 19 / 20, yPadding + 0.1f * mCoordinateHeight, dashedLinePaint);

        //心率数字描述
        canvas.drawText("" + 60, YTextPadding, yPadding + (1 - 60 / HR) * mCoordinateHeight + 5, YRatePaint);
        // Each label is the truncated bpm for its fraction, shifted 5 px down; with HR 190 they
        // read 95, 114, 133, 152 and 171.
        canvas.drawText("" + (int) (HR * 0.5), YTextPadding, yPadding + 0.5f * mCoordinateHeight + 5, YRatePaint);
        canvas.drawText("" + (int) (HR * 0.6), YTextPadding, yPadding + 0.4f * mCoordinateHeight + 5, YRatePaint);
        canvas.drawText("" + (int) (HR * 0.7), YTextPadding, yPadding + 0.3f * mCoordinateHeight + 5, YRatePaint);
        canvas.drawText("" + (int) (HR * 0.8), YTextPadding, yPadding + 0.2f * mCoordinateHeight + 5, YRatePaint);
        canvas.drawText("" + (int) (HR * 0.9), YTextPadding, yPadding + 0.1f * mCoordinateHeight + 5, YRatePaint);

        //横轴
        canvas.drawLine(screenW * 1 / 20, screenH * 18 / 20, screenW * 19 / 20, screenH * 18 / 20, xyLinePaint);
        //竖轴
        canvas.drawLine(screenW * 1 / 20, screenH * 1 / 20, screenW * 1 / 20, screenH * 18 / 20, xyLinePaint);

        // With no data or a single sample, only the grid, its labels and the axes are drawn.
        if (rateValue == null || rateValue.length < 2) return;

        // Span in minutes from the first sample to the last; every x position divides by it.
        int range = timeValue[timeValue.length - 1] - timeValue[0];
        int startTime = timeValue[0];

        // Two samples, or a span under 100 minutes, get only start and end labels. The start label
        // is centred at screenW*2/20 and the end label at 0.9*screenW, which match the first and
        // last plotted x (108 and 972 at width 1080).
        if (rateValue.length == 2 || range < 100) {

            String startTimeStr = minuteToHour(startTime);
            mRect = getTextBounds(startTimeStr, XTimePaint);
            float tWith = mRect.width();
            float tHeight = mRect.height();
            //时间
            canvas.drawText(startTimeStr, screenW * 2 / 20 - tWith / 2, screenH * 18 / 20 + tHeight + 5, XTimePaint);

            String endTimeStr = minuteToHour(timeValue[timeValue.length - 1]);
            mRect = getTextBounds(endTimeStr, XTimePaint);
            float tWith2 = mRect.width();
            float tHeight2 = mRect.height();
            //时间
            canvas.drawText(endTimeStr, screenW * 0.9f - tWith2 / 2, screenH * 18 / 20 + tHeight2 + 5, XTimePaint);
        } else {

            // For spans of 100 minutes or more this is half the span rounded up to ten, so 250
            // minutes gives 130.
            int timeIntervals = getTimeInterval(range, 2);

            for (int i = 0; i < 3; i++) {
                if (i == 0) {
                    String startTimeStr = minuteToHour(startTime);
                    this.mRect = getTextBounds(startTimeStr, XTimePaint);
                    float tWith = mRect.width();
                    float tHeight = mRect.height();
                    //时间
                    canvas.drawText(startTimeStr, screenW * 2 / 20 - tWith / 2, screenH * 18 / 20 + tHeight + 5, XTimePaint);
                } else if (i == 2) {

                    String endTimeStr = minuteToHour(timeValue[timeValue.length - 1]);
                    this.mRect = getTextBounds(endTimeStr, XTimePaint);

                    float tWith = mRect.width();
                    float tHeight = mRect.height();
                    //时间
                    canvas.drawText(endTimeStr, screenW * 0.9f - tWith / 2, screenH * 18 / 20 + tHeight + 5, XTimePaint);

                } else {

                    // The middle label shows startTime plus one interval and is placed by the same
                    // x mapping as the samples.
                    String curTimeStr = minuteToHour(i * timeIntervals + startTime);

                    this.mRect = getTextBounds(curTimeStr, XTimePaint);
                    float tWith = mRect.width();
                    float tHeight = mRect.height();
                    //时间
                    canvas.drawText(curTimeStr, xPadding * 2 + timeIntervals * i * 1f / range * mCoordinateWidth - tWith / 2,
                            screenH * 18 / 20 + tHeight + 5, XTimePaint);
                }
            }
        }
        // Drawing the polyline into an offscreen layer lets the SRC_IN rectangles below colour
        // only its pixels and not the whole chart.
        int layerID = canvas.saveLayer(0, 0, screenW, screenH, rectPaint, Canvas.ALL_SAVE_FLAG);


        // Each segment joins the previous sample to this one. x is 2*xPadding plus the sample's
        // share of the span times the plot width.
        for (int i = 0; i < rateValue.length; i++) {
            int tmpRate = rateValue[i];
            int tmpTime = timeValue[i];

            if (i == 0) {
                // The first sample draws a zero-length line, so nothing joins it to an earlier
                // point.
                canvas.drawLine(xPadding * 2, yPadding + (1 - tmpRate / HR) * mCoordinateHeight,
                        xPadding * 2, yPadding + (1 - tmpRate / HR) * mCoordinateHeight, rectPaint);
            } else {
                canvas.drawLine(xPadding * 2 + ((timeValue[i - 1] - timeValue[0]) * 1f / range) * mCoordinateWidth,
                        yPadding + (1 - (rateValue[i - 1]) / HR) * mCoordinateHeight,
                        xPadding * 2 + ((timeValue[i] - timeValue[0]) * 1f / range) * mCoordinateWidth,
                        yPadding + (1 - tmpRate / HR) * mCoordinateHeight,
                        rectPaint);
            }
        }

        // 只保留折线区域，按心率区间着色
        rectPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // SRC_IN keeps each rectangle's colour only where the layer already holds polyline pixels.
        // A segment therefore takes the colour of the band it lies in: below 50 percent of HR down
        // to the axis, then 50–60, 60–70, 70–80, 80–90 and 90–100 percent.
        rectPaint.setColor(getResources().getColor(R.color.rate_new_color_jingxi));
        canvas.drawRect(xPadding, yPadding + 0.5f * mCoordinateHeight, screenW * 19 / 20, screenH * 18 / 20, rectPaint);

        rectPaint.setColor(getResources().getColor(R.color.rate_new_color_jianya));
        canvas.drawRect(xPadding, yPadding + 0.5f * mCoordinateHeight, screenW * 19 / 20,
                yPadding + 0.4f * mCoordinateHeight, rectPaint);
        rectPaint.setColor(getResources().getColor(R.color.rate_new_color_ranzhi));
        canvas.drawRect(xPadding, yPadding + 0.4f * mCoordinateHeight, screenW * 19 / 20,
                yPadding + 0.3f * mCoordinateHeight, rectPaint);
        rectPaint.setColor(getResources().getColor(R.color.rate_new_color_xinfei));
        canvas.drawRect(xPadding, yPadding + 0.3f * mCoordinateHeight, screenW * 19 / 20,
                yPadding + 0.2f * mCoordinateHeight, rectPaint);
        rectPaint.setColor(getResources().getColor(R.color.rate_new_color_wuyang));
        canvas.drawRect(xPadding, yPadding + 0.2f * mCoordinateHeight, screenW * 19 / 20,
                yPadding + 0.1f * mCoordinateHeight, rectPaint);
        rectPaint.setColor(getResources().getColor(R.color.rate_new_color_jixian));
        canvas.drawRect(xPadding, yPadding + 0.1f * mCoordinateHeight, screenW * 19 / 20,
                yPadding + 0 * mCoordinateHeight, rectPaint);

        // The mode must be cleared before the next draw because rectPaint is reused there for the
        // polyline and the layer. restoreToCount then blends the coloured layer onto the chart.
        rectPaint.setXfermode(null);
        canvas.restoreToCount(layerID);

        // This is the width of a ten-minute slot on a 24-hour axis: 864 / (24 * 6) = 6 px, so a
        // touch within 3 px of a sample's x selects it.
        minInterval = mCoordinateWidth / (24 * (60 / spaceTime));
        for (int i = 0; i < rateValue.length; i++) {
            float curX = xPadding * 2 + (((timeValue[i] - timeValue[0]) * 1f) / range) * mCoordinateWidth;

            // The vertical touch line is drawn once per sample, the labels once after every sample
            // has been checked. The label text keeps the last sample that matched, even after the
            // touch moves away from it.
            if (isDrawLine) {
                canvas.drawLine(
                        touchX,
                        screenH * 1 / 20,
                        touchX,
                        screenH * 18 / 20, XTimePaint);
                // The hit window is inclusive and centred on the sample; when several samples fall
                // inside it, the later one wins.
                if (touchX <= curX + minInterval / 2 && touchX >= curX - minInterval / 2) {
                    rateStr = rateValue[i] + " bpm";
                    timeStr = minuteToHour(timeValue[i]);

                }
                if (i < rateValue.length - 1) {
                    continue;
                }
                // Past 80 percent of the width (864 px at 1080), both labels sit to the left of
                // the cursor instead of the right, and the time line is 30 px below the rate line.
                if (touchX >= screenW * 0.8f) {
                    mRect = getTextBounds(rateStr, XTimePaint);
                    float tWith = mRect.width();
                    canvas.drawText(rateStr,
                            touchX - tWith - 10,
                            screenH * 5 / 20,
                            XTimePaint);
                    mRect = getTextBounds(timeStr, XTimePaint);
                    tWith = mRect.width();

                    canvas.drawText(timeStr,
                            touchX - tWith - 10,
                            screenH * 5 / 20 + 30,
                            XTimePaint);
                } else {
                    canvas.drawText(rateStr,
                            touchX + 10,
                            screenH * 5 / 20,
                            XTimePaint);
                    canvas.drawText(timeStr,
                            touchX + 10,
                            screenH * 5 / 20 + 30,
                            XTimePaint);
                }

            }
        }
    }

    /**
     * Formats minutes as zero-padded HH:MM without wrapping at 24 hours, so 75 gives 01:15 and
     * 1500 gives 25:00.
     */
    private String minuteToHour(int minute) {
        int hour = minute / 60;
        int min = minute % 60;

        String hourStr = String.valueOf(hour);
        String minStr = String.valueOf(min);

        if (hour < 10) {
            hourStr = "0" + hourStr;
        }
        if (min < 10) {
            minStr = "0" + minStr;
        }

        return hourStr + ":" + minStr;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float X = event.getX();
        float Y = event.getY();
        this.getParent().requestDisallowInterceptTouchEvent(true);// 通知父 控件不要干扰
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://当屏幕检测到第一个触点按下之后就会触发到这个事件。
                touchX = (int) X;
                touchY = (int) Y;
                isDrawLine = true;
                break;
            case MotionEvent.ACTION_MOVE:
                touchX = (int) X;
                touchY = (int) Y;
                isDrawLine = true;
                break;
            // Lifting the finger hides the cursor and clears the labels.
            case MotionEvent.ACTION_UP:
                isDrawLine = false;
                rateStr = "";
                timeStr = "";
                break;
            // ACTION_CANCEL leaves isDrawLine and the labels as they are.
            case MotionEvent.ACTION_CANCEL:

                break;
        }
        // Every event is consumed, and the chart redraws at the new touch position.
        invalidate();
        return true;
    }

    /**
     * Splits range into fragmentNum parts, adding parts until the truncated share and the exact
     * share differ by less than min, then rounds up to a multiple of ten. For the ranges of 100 or
     * more passed here that difference is below 1, so the first pass decides: range 250 with 2
     * parts gives 125, returned as 130.
     */
    private int getTimeInterval(int range, int fragmentNum) {
        int min = 10;
        int myrange = range;
        int mFragmentNum = fragmentNum;
        int interVal = 0;

        while (true) {
            int avg = myrange / mFragmentNum;
            float precision = myrange * 1f / mFragmentNum;
            if (Math.abs(avg - precision) < min) {
                interVal = avg;
                break;
            }
            mFragmentNum += 1;
        }

        // 向上取整到10的倍数
        return ((interVal + 9) / 10) * 10;
    }

    /**
     * Returns the pixel bounds of the whole text at the paint's current size; callers use the
     * width to centre or right-align labels and the height to drop them below the axis.
     */
    private Rect getTextBounds(String text, Paint textPaint) {
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    /**
     * Rounds half away from zero, so 100 dp at density 2.625 gives 262.5 + 0.5, returned as 263.
     */
    private int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }

}

/*
 * Draws a heart-rate line chart over a fixed logical size that init sets (1080 by 515 by default),
 * not the view's measured size. SetInfo stores parallel arrays of rates and minute-of-day times
 * and requests a redraw. onDraw draws dashed reference lines and labels for 60 bpm and for 50 to
 * 90 percent of a maximum rate of 220 minus the stored age, then the axes and time labels. It then
 * draws the polyline, tinted by heart-rate band through an offscreen layer. While a finger is
 * down, it also draws a cursor with the matching point's rate and time. onTouchEvent and onDraw
 * share touchX, isDrawLine and the readout strings.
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

/**
 * Rate24HourLineChartView - 24小时心率折线图
 */
public class Rate24HourLineChartView extends View {

    /* 所有颜色 */
    private int[] mLineColors = {
            getResources().getColor(R.color.rate_new_color_jixian),
            getResources().getColor(R.color.rate_new_color_wuyang),
            getResources().getColor(R.color.rate_new_color_xinfei),
            getResources().getColor(R.color.rate_new_color_ranzhi),
            getResources().getColor(R.color.rate_new_color_jianya),
            getResources().getColor(R.color.rate_new_color_jingxi)};

    private Context mContext;
    private int screenW, screenH;
    /**
     * Top of the y scale: a rate r is drawn at sx + tempYInterval * (1 - r / HR), so r == HR lands
     * at the chart top and 0 at the bottom; init replaces this default.
     */
    private float HR = 200;                                                     //最大心率

    private Paint rectPaint;                                                    //矩形画笔
    private PathEffect dashedEffect;                                            //要显示为虚线所经过的效果
    private Paint dashedLinePaint;                                              //虚线画笔
    private Paint xyLinePaint;                                                  //坐标轴
    private Paint XTimePaint;                                                   //X轴时间标注的画笔
    private Paint YRatePaint;                                                   //Y轴心率标注的画笔

    /**
     * These defaults apply when init gets a width of 1080 or more; smaller widths overwrite them
     * in init.
     */
    private int YTextSize = 25;                                                 //y轴刻度字体大小
    private int YTextPadding = 10;                                              //y轴刻度左边padding
    private int XTextSize = 30;                                                 //x轴下方的时间字体大小
    private int xTextPadding = 40;
    private int polyLineWidth = 5;

    /**
     * Hit width in pixels around each point for the touch readout; onDraw recomputes it each time.
     */
    private float minInterval = 5;
    /**
     * Last matched readout; it is kept across frames and only cleared on ACTION_UP, so a frame
     * with no hit shows the previous match.
     */
    private String rateStr = "", timeStr = "";
    private boolean isDrawLine = false;

    /**
     * rateValue and timeValue are parallel; onDraw indexes timeValue with rateValue's indices and
     * scales x by the span from the first to the last time, so times are expected in ascending
     * order.
     */
    private int[] rateValue = null;                                             //心率值
    private int[] timeValue = null;                                             //心率对应的时间
    private Rect mRect;
    /**
     * Touch position in view pixels, written by onTouchEvent and read by onDraw.
     */
    private int touchX = 0, touchY = 0;


    public Rate24HourLineChartView(Context context) {
        super(context);
        mContext = context;
        // All drawing coordinates derive from screenW and screenH, so the chart keeps this
        // 1080x515 layout until init is called again with other sizes.
        init(1080, 515);
    }

    public Rate24HourLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(1080, 515);
    }

    public Rate24HourLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(1080, 515);

    }

    //初始化
    public void init(int w, int h) {
        this.screenW = w;
        this.screenH = h;
        // Width breakpoints: 720 up to 1079 gets medium text, below 720 gets small text and a
        // thinner line.
        if (w < 1080 && w >= 720) {
            YTextSize = 20;
            YTextPadding = 3;
            XTextSize = 20;
            xTextPadding = 20;
            polyLineWidth = 5;
        } else if (w < 720) {
            YTextSize = 15;
            YTextPadding = 0;
            XTextSize = 20;
            xTextPadding = 20;
            polyLineWidth = 4;
        }
        //最大心率值
        this.HR = SPUtil.getInstance().getPersonageAge();
        // Maximum heart rate is 220 minus age; for age 30 HR is 190, giving band labels 95, 114,
        // 133, 152 and 171.
        HR = 220 - HR;

        //矩形画笔初始化
        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
        rectPaint.setColor(getResources().getColor(R.color.rate_new_color_jingxi));
        // rectPaint draws both the polyline and the band rectangles, so this width is the
        // polyline's width.
        rectPaint.setStrokeWidth(polyLineWidth);

        //虚线画笔初始化
        dashedEffect = new DashPathEffect(new float[]{15, 10}, 1);
        dashedLinePaint = new Paint();
        dashedLinePaint.setAntiAlias(true);
        dashedLinePaint.setStyle(Paint.Style.STROKE);
        dashedLinePaint.setColor(getResources().getColor(R.color.rate_new_color_jingxi));
        dashedLinePaint.setStrokeWidth(2);
        dashedLinePaint.setPathEffect(dashedEffect);

        //坐标轴画笔
        xyLinePaint = new Paint();
        xyLinePaint.setAntiAlias(true);
        xyLinePaint.setStyle(Paint.Style.STROKE);
        xyLinePaint.setColor(getResources().getColor(R.color.rate_new_color_text_1));
        xyLinePaint.setStrokeWidth(2);

        //X轴时间刻度画笔
        XTimePaint = new Paint();
        XTimePaint.setAntiAlias(true);
        XTimePaint.setStyle(Paint.Style.FILL);
        XTimePaint.setColor(getResources().getColor(R.color.rate_new_color_text_1));
        XTimePaint.setStrokeWidth(1);
        // Text sizes are copied into the paints only here, so size changes take effect only
        // through another init call.
        XTimePaint.setTextSize(XTextSize);

        //Y轴心率刻度画笔
        YRatePaint = new Paint();
        YRatePaint.setAntiAlias(true);
        YRatePaint.setStyle(Paint.Style.FILL);
        YRatePaint.setColor(getResources().getColor(R.color.rate_new_color_text_1));
        YRatePaint.setStrokeWidth(1);
        YRatePaint.setTextSize(YTextSize);
    }

    //传递数据进控件
    public void SetInfo(int[] rate, int[] time) {
        this.rateValue = rate;
        this.timeValue = time;
        // postInvalidate lets this be called off the UI thread; the arrays are stored as given.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division: for width 1080, beginX is 54 (the y axis), and points start at beginX
        // * 2 = 108.
        float beginX = screenW / 20, endX, beginY, endY;   //图表左边界x坐标，线段终点x坐标，线段起点y坐标，线段终点y坐标
        int intBeginX = screenW / 20;   //整型版左边界
        // ax is 0 throughout this method, so it does not shift the curve.
        float sx = screenH / 20, ax = 0;           //sx：图表顶部y坐标，ax：曲线纵向偏移
        // For height 515, sx is 25 and tempYInterval is 8755 / 20 = 437, so the scale bottom is
        // 462, next to the x axis at 463.
        float tempYInterval = screenH * 17 / 20;        //图表纵向总高度
        // For width 1080, t is 864, so points span x = 108 to 972, which is 0.9 of the width,
        // where the end label is centred.
        float t = screenW * 16 / 20;                    //x轴总长度
        int startTime = 0;

        //关闭硬件加速
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        //画六条横向虚线
        endX = screenW * 19 / 20;
        //60 bpm 线，常规人最大心率是 220-年龄
        canvas.drawLine(beginX, sx + tempYInterval * (1 - 60f / HR), endX, sx + tempYInterval * (1 - 60f / HR), dashedLinePaint);
        //最大心率*0.5
        float rate50Y = sx + tempYInterval * (1 - 0.5f);
        canvas.drawLine(beginX, rate50Y, endX, rate50Y, dashedLinePaint);
        //最大心率*0.6
        float rate60Y = sx + tempYInterval * (1 - 0.6f);
        canvas.drawLine(beginX, rate60Y, endX, rate60Y, dashedLinePaint);
        //最大心率*0.7
        float rate70Y = sx + tempYInterval * (1 - 0.7f);
        canvas.drawLine(beginX, rate70Y, endX, rate70Y, dashedLinePaint);
        //最大心率*0.8
        float rate80Y = sx + tempYInterval * (1 - 0.8f);
        canvas.drawLine(beginX, rate80Y, endX, rate80Y, dashedLinePaint);
        //最大心率*0.9
        float rate90Y = sx + tempYInterval * (1 - 0.9f);
        canvas.drawLine(beginX, rate90Y, endX, rate90Y, dashedLinePaint);
        //各刻度数值，5是文字padding
        canvas.drawText("60", YTextPadding, sx + tempYInterval * (1 - 60f / HR) + 5, YRatePaint);
        canvas.drawText((int) (0.5 * HR) + "", YTextPadding, rate50Y + 5, YRatePaint);

        canvas.drawText((int) (0.6 * HR) + "", YTextPadding, rate60Y + 5, YRatePaint);
        canvas.drawText((int) (0.7 * HR) + "", YTextPadding, rate70Y + 5, YRatePaint);
        canvas.drawText((int) (0.8 * HR) + "", YTextPadding, rate80Y + 5, YRatePaint);
        canvas.drawText((int) (0.9 * HR) + "", YTextPadding, rate90Y + 5, YRatePaint);

        //画x,y轴
        canvas.drawLine(screenW * 1 / 20, screenH * 18 / 20, screenW * 19 / 20, screenH * 18 / 20, xyLinePaint); //x
        canvas.drawLine(screenW * 1 / 20, screenH * 1 / 20, screenW * 1 / 20, screenH * 18 / 20, xyLinePaint); //y

        //确定X轴刻度
        if (rateValue != null && rateValue.length >= 2) {
            int timeTotal = timeValue[timeValue.length - 1] - timeValue[0];
            // Half the span, rounded up to ten minutes, positions the middle label: a 605 minute
            // span gives 302, then 310.
            int interTime = getTimeInterval(timeTotal, 2);
            startTime = timeValue[0];

            // Two points or a span under 100 minutes get only start and end labels; otherwise a
            // middle label is added.
            if (rateValue.length == 2 || timeTotal < 100) {
                //起始刻度
                String str = minuteToHour(startTime);
                mRect = getTextBounds(str, XTimePaint);
                float textWidth = mRect.width();
                float textHeight = mRect.height();
                canvas.drawText(str, screenW * 2 / 20 - textWidth / 2, screenH * 18 / 20 + textHeight + 5, XTimePaint);

                //结束刻度
                str = minuteToHour(timeValue[timeValue.length - 1]);
                mRect = getTextBounds(str, XTimePaint);
                textWidth = mRect.width();
                textHeight = mRect.height();
                canvas.drawText(str, (float) screenW * 0.9F - textWidth / 2, screenH * 18 / 20 + textHeight + 5, XTimePaint);
            } else {
                //起始刻度
                String str = minuteToHour(startTime);
                mRect = getTextBounds(str, XTimePaint);
                float textWidth = mRect.width();
                float textHeight = mRect.height();
                canvas.drawText(str, screenW * 2 / 20 - textWidth / 2, screenH * 18 / 20 + textHeight + 5, XTimePaint);

                //中间刻度
                for (int i = 0; i < 3; i++) {
                    // Only i == 1 draws. For a 605 minute span with interTime 310, x is 108 + 310
                    // / 605 * 864 ≈ 551, minus half the text width.
                    if (i != 0 && i != 2) {
                        str = minuteToHour(i * interTime + startTime);
                        mRect = getTextBounds(str, XTimePaint);
                        textWidth = mRect.width();
                        textHeight = mRect.height();
                        canvas.drawText(str, beginX * 2 + ((float) interTime / timeTotal) * i * t - textWidth / 2, screenH * 18 / 20 + textHeight + 5, XTimePaint);
                    }
                }
                //结束刻度
                str = minuteToHour(timeValue[timeValue.length - 1]);
                mRect = getTextBounds(str, XTimePaint);
                textWidth = mRect.width();
                textHeight = mRect.height();
                canvas.drawText(str, (float) screenW * 0.9F - textWidth / 2, screenH * 18 / 20 + textHeight + 5, XTimePaint);
            }


            //离屏图层，用于按心率区间给折线着色
            int flag = canvas.saveLayer(0, 0, screenW, screenH, rectPaint, Canvas.ALL_SAVE_FLAG);

            //画心率折线
            for (int i = 0; i < rateValue.length; i++) {
                int value = rateValue[i];               //Y值
                int xValue = timeValue[i];             //X值（时间）
                if (i == 0) {
                    // The first point draws a zero-length line; segments are drawn from each
                    // earlier point to the current one in the else branch.
                    endX = beginX * 2;
                    endY = sx + ax + tempYInterval * (1 - (float) value / HR);
                    canvas.drawLine(beginX * 2, sx + tempYInterval * (1 - (float) value / HR), endX, endY, rectPaint);
                } else {
                    // x scales by time offset: a point halfway through the span lands at 108 + 0.5
                    // * 864 = 540.
                    endX = beginX * 2 + (((float) (xValue - timeValue[0]) / timeTotal) * t);
                    endY = ax + sx + tempYInterval * (1 - (float) value / HR);
                    float startX = beginX * 2 + (((float) (timeValue[i - 1] - timeValue[0]) / timeTotal) * t);
                    beginY = ax + sx + tempYInterval * (1 - (float) rateValue[i - 1] / HR);
                    canvas.drawLine(startX, beginY, endX, endY, rectPaint);
                }
            }
            //按心率区间填充颜色，只保留折线覆盖的部分
            endX = screenW * 19 / 20;
            // SRC_IN is set only after the line is drawn, so it affects just the rectangles. Under
            // it only the line's coverage counts, not its colour.
            rectPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            rectPaint.setColor(getResources().getColor(R.color.rate_new_color_jingxi));
            // Each rectangle spans the band between neighbouring lines, ordered from the x axis up
            // to the chart top, each in its band's colour.
            canvas.drawRect(beginX, rate50Y, endX, screenH * 18 / 20, rectPaint);
            rectPaint.setColor(getResources().getColor(R.color.rate_new_color_jianya));
            canvas.drawRect(beginX, rate50Y, endX, rate60Y, rectPaint);
            rectPaint.setColor(getResources().getColor(R.color.rate_new_color_ranzhi));
            canvas.drawRect(beginX, rate60Y, endX, rate70Y, rectPaint);
            rectPaint.setColor(getResources().getColor(R.color.rate_new_color_xinfei));
            canvas.drawRect(beginX, rate70Y, endX, rate80Y, rectPaint);
            rectPaint.setColor(getResources().getColor(R.color.rate_new_color_wuyang));
            canvas.drawRect(beginX, rate80Y, endX, rate90Y, rectPaint);
            rectPaint.setColor(getResources().getColor(R.color.rate_new_color_jixian));
            canvas.drawRect(beginX, rate90Y, endX, sx, rectPaint);

            // Clearing the mode matters because rectPaint is reused for the next frame's polyline,
            // which must draw normally.
            rectPaint.setXfermode(null);
            canvas.restoreToCount(flag);


            //计算当前心率的时间区间宽度
            minInterval = t / (24 * 6);
            //画当前心率竖线
            for (int i = 0; i < rateValue.length; i++) {
                // beginX is reused here as the current point's x, computed the same way as the
                // polyline's x.
                beginX = intBeginX * 2 + (((float) (timeValue[i] - timeValue[0]) / timeTotal) * t);
                if (isDrawLine) {
                    canvas.drawLine(touchX, screenH * 1 / 20, touchX, screenH * 18 / 20, XTimePaint);
                    // A later matching point overwrites an earlier one's readout strings.
                    if (touchX <= beginX + minInterval / 2 && touchX >= beginX - minInterval / 2) {
                        rateStr = rateValue[i] + " bpm";
                        timeStr = minuteToHour(timeValue[i]);
                    }
                    // The readout is drawn once, after every point has been checked for a hit.
                    if (i < rateValue.length - 1) {
                        continue;
                    }
                    //判断显示在左边还是右边
                    if (touchX >= (float) screenW * 0.8f) { //≥屏幕右边80%距离显示在左边
                        mRect = getTextBounds(rateStr, XTimePaint);
                        float textWidth = mRect.width();
                        canvas.drawText(rateStr, touchX - textWidth - 10, screenH * 5 / 20, XTimePaint);
                        mRect = getTextBounds(timeStr, XTimePaint);
                        textWidth = mRect.width();
                        // The time is drawn 30 px below the rate.
                        canvas.drawText(timeStr, touchX - textWidth - 10, screenH * 5 / 20 + 30, XTimePaint);
                    } else {
                        canvas.drawText(rateStr, touchX + 10, screenH * 5 / 20, XTimePaint);
                        canvas.drawText(timeStr, touchX + 10, screenH * 5 / 20 + 30, XTimePaint);
                    }
                }
            }
        }
    }

    /**
     * 分钟数转换成 HH:mm (例如 530 转换成 08:50)
     */
    private String minuteToHour(int min) {
        // For 530, hours is 8 and minutes is 50, giving "08:50"; values of 1440 or more give hours
        // above 23 without wrapping.
        int hours = min / 60;
        int minutes = min % 60;
        String hourStr = String.valueOf(hours);
        String minStr = String.valueOf(minutes);
        if (hours < 10) {
            hourStr = "0" + hourStr;
        }
        if (minutes < 10) {
            minStr = "0" + minStr;
        }
        return hourStr + ":" + minStr;
    }

    //触屏事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        //禁止父控件拦截触摸事件
        getParent().requestDisallowInterceptTouchEvent(true);

        // Only DOWN, MOVE and UP change state; any other action just triggers a redraw.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                touchX = (int) x;
                touchY = (int) y;
                isDrawLine = true;
                break;
            case MotionEvent.ACTION_DOWN:
                touchX = (int) x;
                touchY = (int) y;
                isDrawLine = true;
                break;
            case MotionEvent.ACTION_UP:
                isDrawLine = false;
                rateStr = "";
                timeStr = "";
                break;
        }
        invalidate();
        // Returning true for every event keeps MOVE and UP coming to this view after DOWN.
        return true;
    }

    /**
     * 总时长按份数平分，结果向上取整到 10 的倍数
     */
    private int getTimeInterval(int totalTime, int divideNum) {
        int timeInterval = totalTime / divideNum;
        // Ceiling to a multiple of ten for non-negative input: 302 becomes 311 / 10 * 10 = 310,
        // while 300 stays 300.
        return ((timeInterval + 9) / 10) * 10;
    }

    /**
     * 传入一段字符串返回其文字边界 Rect
     */
    private Rect getTextBounds(String str, Paint p) {
        Rect r = new Rect();
        p.getTextBounds(str, 0, str.length(), r);
        return r;
    }
}

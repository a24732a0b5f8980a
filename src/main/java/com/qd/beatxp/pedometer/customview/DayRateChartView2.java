/*
 * Draws a heart-rate chart as a custom Android view: dashed horizontal lines at fixed fractions of
 * a maximum rate, a colored zone label beside each, a time axis with ten ticks, and up to ten
 * samples joined by a line with a circle on each. setCurrentPix sizes the grid from the screen's
 * pixel size and should run before the first draw, because XLength and XScale start at 0 and would
 * stack every x position on XPoint. SetInfo stores the value and minute arrays and picks the shown
 * window, and setFirstPoint slides that window; both then request a redraw. onDraw maps zone
 * values through YCoord and samples through YCoordData, and both read YPoint, YScale and
 * yCoordCoefficient.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils2.TimeFormatUtils;
import com.seltavan.beatxp.R;

public class DayRateChartView2 extends View {
    private String TAG = "DT";
    private Context mContext;
    private Paint referenceTvPaint;//参考文字
    private Paint timePaint;//时间文字
    private Paint endPointPaint;//终点
    private Paint dataLinePaint;//心率线
    private Paint circlePaint;//心率圆
    private Paint hight_rate;
    private Paint slow_rate;
    private Paint paintFrame;
    private PathEffect limiLineEffect;//limiline

    private Path path0;
    private Path path1;
    private Path path2;
    private Path path3;
    private Path path4;
    private Path path5;
    private int XLength;
    /**
     * Horizontal distance between neighbouring samples and ticks, one tenth of XLength, so ten
     * points span the plot width.
     */
    private int XScale;
    private int XScalePadding;
    /**
     * Added to XScalePadding on each draw that has data; with no assignment in this class it stays
     * 0.
     */
    private int moveX;
    private int XPoint = 35;
    private int YPoint = 430;//displayMetrics.heightPixels/3
    private int YScale = 75;//Y轴刻度长度
    private int textSize = 25;//字体大小

    private String[] YLabel = {"", "50", "90", "130", "170", "250"};

    /**
     * Data holds the sample values and AllTime the minute count for the sample at the same index;
     * time labels read AllTime[firstPoint + i] next to Data[firstPoint + i].
     */
    private int[] Data;
    private int[] AllTime;

    /**
     * Index into Data of the leftmost shown sample; onDraw shows at most ten samples starting
     * here.
     */
    private int firstPoint = 0;
    /**
     * Divisor of the vertical scale: a value v sits YScale * v / yCoordCoefficient pixels above
     * YPoint, so 50 units span one YScale step.
     */
    private int yCoordCoefficient = 50;
    private int timeStringPadding = 24;
    private boolean is24Hour = true;

    private int maxData = 0;
    private int age = 20;//age
    /**
     * Subtracting an age from this constant gives the maximum rate that all zone lines and the
     * sample scale are derived from.
     */
    private final int HeartRateConstant = 220;

    public DayRateChartView2(Context context) {
        super(context);
        mContext = context;
        age = SPUtil.getInstance().getPersonageAge();
        init();
    }

    public DayRateChartView2(Context context, AttributeSet attr) {
        super(context, attr);
        mContext = context;
        age = SPUtil.getInstance().getPersonageAge();
        init();
    }

    /**
     * Reads the 24-hour setting once, so time labels keep that format until a new view is built;
     * every Paint and Path used by onDraw is created here.
     */
    private void init() {

        is24Hour = CalendarUtil.is24HourFormat(mContext);

        referenceTvPaint = new Paint();
        timePaint = new Paint();
        referenceTvPaint.setStyle(Style.STROKE);
        referenceTvPaint.setAntiAlias(true);
        referenceTvPaint.setColor(0xFF888888);
        referenceTvPaint.setTextSize(12f);

        timePaint.setStyle(Style.STROKE);
        timePaint.setAntiAlias(true);
        timePaint.setColor(Color.BLACK);
        timePaint.setTextSize(18f);

        endPointPaint = new Paint();
        endPointPaint.setStyle(Style.FILL);
        endPointPaint.setAntiAlias(true);
        endPointPaint.setColor(0xFFCCCCCC);
        endPointPaint.setTypeface(Typeface.DEFAULT_BOLD);

        dataLinePaint = new Paint();
        dataLinePaint.setStyle(Style.STROKE);
        dataLinePaint.setAntiAlias(true);
        dataLinePaint.setColor(getResources().getColor(R.color.rate_data_line_color));
        dataLinePaint.setStrokeWidth(5);

        circlePaint = new Paint();
        circlePaint.setStyle(Style.STROKE);
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(getResources().getColor(R.color.rate_data_circle_color));
        circlePaint.setStrokeWidth(10);

        // Dash pattern of 15 pixels drawn then 5 skipped, starting 2 pixels into the pattern,
        // shared by both dashed paints.
        limiLineEffect = new DashPathEffect(new float[]{15, 5, 15, 5},
                2);
        hight_rate = new Paint();
        hight_rate.setStyle(Style.STROKE);
        hight_rate.setAntiAlias(true);
        hight_rate.setColor(getResources().getColor(R.color.rate_line_red));
        hight_rate.setStrokeWidth(4);
        hight_rate.setPathEffect(limiLineEffect);

        slow_rate = new Paint();
        slow_rate.setStyle(Style.STROKE);
        slow_rate.setAntiAlias(true);
        slow_rate.setColor(0xFF888888);
        slow_rate.setStrokeWidth(0.3f);
        slow_rate.setPathEffect(limiLineEffect);

        path0 = new Path();
        path1 = new Path();
        path2 = new Path();
        path3 = new Path();
        path4 = new Path();
        path5 = new Path();

        BlurMaskFilter blurMaskFilte = new BlurMaskFilter(1, BlurMaskFilter.Blur.INNER);
        paintFrame = new Paint();
        paintFrame.setColor(getResources().getColor(R.color.rate_line_red));
        paintFrame.setAlpha(80);
        paintFrame.setStyle(Style.FILL);
        paintFrame.setStrokeWidth(8);
        paintFrame.setMaskFilter(blurMaskFilte);
    }

    // 不同屏幕分辨率适配显示
    public void setCurrentPix(DisplayMetrics displayMetrics) {
        // Example for a 1080 x 2340 screen: XLength = 1080 - 140 = 940, XScale = 94, YPoint = 780,
        // and XScalePadding starts at 188 and is then cut to 94 by the tall-screen branch.
        XLength = displayMetrics.widthPixels - XPoint * 4;
        XScale = XLength / 10;
        YPoint = displayMetrics.heightPixels / 3;
        XScalePadding = XScale * 2;
        // Screens 1500 pixels tall or more get one step of left padding instead of two, half the
        // divisor (which doubles the vertical spacing), and thicker lines and larger text.
        if (displayMetrics.heightPixels >= 1500) {
            XScalePadding = XScale;
            yCoordCoefficient = yCoordCoefficient / 2;
            timePaint.setTextSize(30f);
            referenceTvPaint.setTextSize(24f);

            circlePaint.setStrokeWidth(20f);
            dataLinePaint.setStrokeWidth(10f);
            slow_rate.setStrokeWidth(0.6f);

            timeStringPadding = timeStringPadding * 2;
            textSize = 30;
        } else if (displayMetrics.heightPixels < 1500
                && displayMetrics.heightPixels >= 1000) {
            textSize = 25;
            timePaint.setTextSize(17f);
            // 低分辨率机器
        } else if (displayMetrics.heightPixels < 1000) {
            // Below 1000 pixels tall the steps shrink to 60 pixels and XLength is recomputed with
            // less margin, but XScale keeps the value taken from the first XLength.
            YScale = 60;
            timePaint.setTextSize(12f);
            XLength = displayMetrics.widthPixels - (int) (XPoint * 2.5);
        }
        // Applied after the branches above, so screens taller than 1776 pixels use 80-pixel steps
        // whatever branch ran.
        if (displayMetrics.heightPixels > 1776) {
            YScale = 80;
        }
    }

    // 传入数据
    public void SetInfo(int[] AllData, int[] time) {
        // Both arrays are stored even when null; a null AllData leaves firstPoint and maxData as
        // they were.
        Data = AllData;
        AllTime = time;
        //取最后10个数据，作为基准显示值
        if (AllData != null) {
            if (AllData.length > 10) {
                // Starts the window at the last 10 samples: 25 samples give firstPoint 15, showing
                // indices 15 to 24. With 10 or fewer samples firstPoint starts at 0.
                firstPoint = AllData.length - 10;
            } else {
                firstPoint = 0;
            }
            // Finds the largest value; an empty array or one whose values are all 0 or below
            // leaves maxData at 0, Data is set to null, and onDraw then draws only the grid and
            // labels.
            maxData = 0;
            for (int i = 0; i < Data.length; i++) {
                if (Data[i] > maxData) {
                    maxData = Data[i];
                }
            }
            // no nonzero value: nothing to draw
            if(maxData == 0) {
                Data=null;
            }

        }
        postInvalidate();
    }

    /**
     * Replaces only the values, keeping AllTime and firstPoint from the earlier call, so the new
     * array should line up with those.
     */
    public void SetInfo(int[] AllData) {
        Data = AllData;
        if (AllData != null) {
            maxData = 0;
            for (int i = 0; i < Data.length; i++) {
                if (Data[i] > maxData) {
                    maxData = Data[i];
                }
            }
            // no nonzero value: nothing to draw
            if(maxData == 0) {
                Data=null;
            }
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Set on every draw, so the label text size always comes from textSize, not from the sizes
        // given in init or setCurrentPix.
        referenceTvPaint.setTextSize(textSize);
        // Base axis just below value 0, reaching 20 pixels past the first and the tenth tick.
        canvas.drawLine(XPoint + XScalePadding - 20, YCoord(-10), XPoint
                + XScale * 9 + XScalePadding + 20, YCoord(-10), timePaint);

        // Zone lines use a fixed age of 20, so their levels do not follow the stored age: 50, 100,
        // 120, 140, 160 and 180, all mapped with YCoord.
        path0.moveTo(XPoint + XScalePadding, YCoord(50));
        path0.lineTo(XLength + XScalePadding, YCoord(50));
        canvas.drawPath(path0, slow_rate);

        path1.moveTo(XPoint + XScalePadding, YCoord(getStressReliever(20)));
        path1.lineTo(XLength + XScalePadding, YCoord(getStressReliever(20)));
        canvas.drawPath(path1, slow_rate);

        path2.moveTo(XPoint + XScalePadding, YCoord(getFatBurning(20)));
        path2.lineTo(XLength + XScalePadding, YCoord(getFatBurning(20)));
        canvas.drawPath(path2, slow_rate);

        path3.moveTo(XPoint + XScalePadding, YCoord(getCardio(20)));
        path3.lineTo(XLength + XScalePadding, YCoord(getCardio(20)));
        canvas.drawPath(path3, slow_rate);

        path4.moveTo(XPoint + XScalePadding, YCoord(getAnaerobicSpeed(20)));
        path4.lineTo(XLength + XScalePadding, YCoord(getAnaerobicSpeed(20)));
        canvas.drawPath(path4, slow_rate);

        path5.moveTo(XPoint + XScalePadding, YCoord(getExtremeSport(20)));
        path5.lineTo(XLength + XScalePadding, YCoord(getExtremeSport(20)));
        canvas.drawPath(path5, slow_rate);

        //boundary rate tips
        referenceTvPaint.setColor(getResources().getColor(R.color.rate_jixian_text_color));
        // Labels start at XPoint, left of the lines, which start XScalePadding further right, and
        // each sits on its line's y.
        canvas.drawText(getString(R.string.rate_dynamic_status_extremity), XPoint, YCoord(getExtremeSport(20)), referenceTvPaint);
        referenceTvPaint.setColor(getResources().getColor(R.color.rate_wuyang_text_color));
        canvas.drawText(getString(R.string.rate_dynamic_status_anaerobic), XPoint, YCoord(getAnaerobicSpeed(20)), referenceTvPaint);
        referenceTvPaint.setColor(getResources().getColor(R.color.rate_xinfei_text_color));
        canvas.drawText(getString(R.string.rate_dynamic_status_cardiopulmonary), XPoint, YCoord(getCardio(20)), referenceTvPaint);
        referenceTvPaint.setColor(getResources().getColor(R.color.rate_ranzhi_text_color));
        canvas.drawText(getString(R.string.rate_dynamic_status_fat), XPoint, YCoord(getFatBurning(20)), referenceTvPaint);
        referenceTvPaint.setColor(getResources().getColor(R.color.rate_jianya_text_color));
        canvas.drawText(getString(R.string.rate_dynamic_status_decompression), XPoint, YCoord(getStressReliever(20)), referenceTvPaint);
        referenceTvPaint.setColor(getResources().getColor(R.color.rate_jingxi_text_color));
        canvas.drawText(getString(R.string.rate_dynamic_status_tranquillization), XPoint, YCoord(50), referenceTvPaint);

        //画出时间轴纵向辅助线
        referenceTvPaint.setColor(0xFF888888);
        for (int i = 0; i < 10; i++) {
            // Ten ticks from just below the base axis (value -10) down to value -15, one per point
            // slot.
            canvas.drawLine(XPoint + XScale * i + XScalePadding, YCoord(-10), XPoint + XScale * i + XScalePadding, YCoord(-15), timePaint);
        }

        // Grid and labels are drawn even without data; only the curve needs Data.
        if (Data == null) {
            return;
        }
        // Writes the sum back into the field, so the shift carries into later draws and into the
        // grid drawn before this line next time.
        XScalePadding = XScalePadding + moveX;
        //画线  画时间
        int lastValue = 0;
        int index = firstPoint;
        //取最后10个数据
        int pointLength = 10;
        // Fewer than ten samples shrinks the window to their count; firstPoint is then 0 after a
        // two-argument SetInfo.
        if (Data.length <= pointLength) {
            pointLength = Data.length;
        }

        // draw all the reference time and curve node time
        for(int i=0;i<pointLength;i++) {
            // Any exception for a point, such as an index past the arrays or a null AllTime, is
            // swallowed and ends only that point's drawing, so the other points still draw.
            try {
                // previous data is effect value & current data is effect value
                if (i > 0 && YCoordData(Data[i - 1]) != -999 && YCoordData(Data[i]) != -999) {
                    canvas.drawLine(XPoint + (XScale * (i - 1)) + XScalePadding,
                            YCoordData(lastValue), XPoint + XScale * i + XScalePadding,
                            YCoordData(Data[index + i]), dataLinePaint);
                    // Each label is shifted left by timeStringPadding and placed at value -30,
                    // below the ticks.
                    canvas.drawText(minute2timeString(AllTime[index + i]),
                            XPoint + XScale * i + XScalePadding - (timeStringPadding), YCoord(-30), timePaint);
                    lastValue = Data[index + i];
                } else {
                    // first point
                    if (i == 0) {
                        canvas.drawText(minute2timeString(AllTime[index + i]),
                                XPoint + XScale * i + XScalePadding - (timeStringPadding), YCoord(-30), timePaint);
                        lastValue = Data[index + i];
                    }
                }
            } catch (Exception e) {}
        }

        // draw all the effect curve values
        for(int i=0;i<pointLength;i++){
            // previous data is effect value & current data is effect value
            if(i>0 && YCoordData(Data[i - 1]) != -999 && YCoordData(Data[i]) != -999){
                // Circles are drawn only for indices inside Data, so a window that runs past the
                // end draws no circles there.
                if (i + index < Data.length){
                    canvas.drawCircle(XPoint + XScale * i + XScalePadding,
                            YCoordData(Data[index + i]), 5, circlePaint);
                }
            } else {
                // first point
                if(i == 0){
                    if (i + index < Data.length) {
                        canvas.drawCircle(XPoint + XScale * 0 + XScalePadding,
                                YCoordData(Data[index + i]), 5, circlePaint);
                    }
                }
            }
        }
    }

    // 根据传入的数值，返回纵坐标的真正坐标
    private int YCoord(int value) {
        int result;
        try {
            // With YPoint 430, YScale 75 and yCoordCoefficient 50, value 50 gives 430 - 75 * 50 /
            // 50 = 355; negative values land below YPoint. If the division throws, the raw value
            // is returned.
            result = (int) (YPoint - YScale * value / yCoordCoefficient);
        } catch (Exception e) {
            result = value;
        }
        return result;
    }

    // y coordinate of a heart rate value, -999 if it cannot be scaled
    private int YCoordData(int value) {
        int result;
        try {
            // Scales the sample to a share of the age-based maximum, with 200 as full scale: age
            // 20, value 100 gives 100 * 200 / 200 = 100. If 220 - age is 0 the division throws and
            // -999 is returned.
            result = value * 200/(HeartRateConstant - age);
        } catch (Exception e) {
            return -999;
        }
        try {
            int offset = YScale * result / yCoordCoefficient;
            // With YScale 75 and yCoordCoefficient 50, that 100 gives an offset of 150 and y = 430
            // - 150 = 280; an offset past YPoint - 20 is pinned to y = 20 so the point stays on
            // the view.
            if (offset > (YPoint - 20)) {
                return 20;
            }
            result = YPoint - offset;
        } catch (Exception e) {}
        return result;
    }

    /**
     * moveDir 1 moves right by moveNum but keeps ten samples shown: 25 samples, firstPoint 12,
     * moveNum 5 gives 17, then 15. Any other moveDir moves left, stopping at 0: firstPoint 3,
     * moveNum 5 gives 0.
     */
    public void setFirstPoint(int moveDir, int moveNum) {
        if (moveDir == 1) {
            // 右移
            if (Data != null && firstPoint < (Data.length - 10)) {
                firstPoint = firstPoint + moveNum;
                if ((Data.length - firstPoint) < 10) {
                    firstPoint = Data.length - 10;
                }
            }
        } else {
            // 左移
            if (firstPoint >= 1) {
                if (firstPoint > moveNum) {
                    firstPoint = firstPoint - moveNum;
                } else {
                    firstPoint = 0;
                }
            }
        }
        postInvalidate();
    }

    private int getExtremeSport(int userAge) {// 极限运动
        // Each zone is a fixed fraction of 220 minus the given age: 0.9 here, then 0.8, 0.7, 0.6
        // and 0.5 below, truncated to whole beats.
        return (int) ((getHightRate(userAge)) * 0.9);
    }

    private int getAnaerobicSpeed(int userAge) {//无氧速度
        return (int) ((getHightRate(userAge)) * 0.8);
    }

    private int getCardio(int userAge) {
        return (int) ((getHightRate(userAge)) * 0.7);
    }

    private int getFatBurning(int userAge) {
        return (int) ((getHightRate(userAge)) * 0.6);
    }

    private int getStressReliever(int userAge) {
        return (int) ((getHightRate(userAge)) * 0.5);
    }

    private int getRestingState(int userAge) {
        return (int) ((getHightRate(userAge)) * 0.5);
    }

    private String minute2timeString(int minute) {
        return TimeFormatUtils.getInstance().minuteToTimeStringNoAMPM(minute, is24Hour);
    }

    private String getString(int resid) {
        return StringUtil.getInstance().getStringResources(resid);
    }

    /**
     * Maximum rate as 220 minus the given age; age 20 gives 200.
     */
    private int getHightRate(int n) {
        int mRate;
        int diff = HeartRateConstant - n;
        mRate = diff;
        return mRate;
    }
}

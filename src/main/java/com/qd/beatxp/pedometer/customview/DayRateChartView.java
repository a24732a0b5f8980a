/*
 * Draws a seven-day heart-rate line chart with dashed reference lines at 50 and 100 BPM. The
 * caller first sizes the chart from the screen metrics with setCurrentPix, then passes the daily
 * values to SetInfo, which finds the maximum and requests a redraw. onDraw maps each value to a
 * pixel y through YCoord. Values up to 100 are plotted at their own height; values above 100 go
 * into a narrow band just over the 100 line, scaled by the maximum.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.seltavan.beatxp.R;

public class DayRateChartView extends View {

    /**
     * Daily values, one per column; only the first seven are drawn, and null means nothing is
     * drawn.
     */
    private int[] Data;

    private String TAG = "MO";

    //Standard diagram needs to use variables
    private int XPoint = 35;    //Origin X to scale distance
    /**
     * Pixel y of value zero; YCoord subtracts from it, so higher values are drawn nearer the top.
     */
    private int YPoint = 530;   //Origin Y to scale distance
    private int XScale;   //Each day of the distance point scale
    /**
     * Pixels per YLabel step; with a step of 20, each unit of value is 4 pixels.
     */
    private int YScale = 80;   //watch scales
    private int XLength;  //X axis length
    private int YLength = 360;  //Y axis length
    private int XTextPadding = 30;//x axis text placement

    private int XScalePadding;//watch scale to the origin

    /**
     * Largest value from the last non-null SetInfo call, used to scale values above 100.
     */
    private int maxData = 0;

    private int textSize = 25;

    private String[] YLabel = {"", "20", "40", "60", "80", "100"};


    //Reference line paint
    private Paint referenceTvPaint;

    //Term points paint
    private Paint endPointPaint;

    //Line graph paint
    private Paint dataLinePaint;

    //heart rate limit line
    private Path pathLow, pathHigh;

    private Paint slow_rate, hight_rate;

    private PathEffect limiLineEffect;


    public DayRateChartView(Context context) {
        super(context);

        init();
    }

    public DayRateChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        //reference text paint and set the text style
        referenceTvPaint = new Paint();
        referenceTvPaint.setStyle(Paint.Style.STROKE);
        referenceTvPaint.setAntiAlias(true);
        referenceTvPaint.setColor(Color.WHITE);
        referenceTvPaint.setTypeface(Typeface.DEFAULT_BOLD);
        referenceTvPaint.setTextSize(textSize);

        //Initialize end point property
        endPointPaint = new Paint();
        endPointPaint.setStyle(Paint.Style.FILL);
        endPointPaint.setAntiAlias(true);
        endPointPaint.setColor(Color.LTGRAY);
        endPointPaint.setTypeface(Typeface.DEFAULT_BOLD);

        //InitializationLine Graph Properties
        dataLinePaint = new Paint();
        dataLinePaint.setStyle(Paint.Style.STROKE);
        dataLinePaint.setAntiAlias(true);
        dataLinePaint.setColor(getResources().getColor(R.color.rate_line_green));
        dataLinePaint.setStrokeWidth(10);

        // Dashes of 15 pixels drawn and 5 skipped, starting 2 pixels into the pattern; both limit
        // lines share this effect.
        limiLineEffect = new DashPathEffect(new float[]{15, 5, 15, 5}, 2);

        hight_rate = new Paint();
        hight_rate.setStyle(Paint.Style.STROKE);
        hight_rate.setAntiAlias(true);
        hight_rate.setColor(getResources().getColor(R.color.rate_line_red));
        hight_rate.setStrokeWidth(4);
        hight_rate.setPathEffect(limiLineEffect);

        slow_rate = new Paint();
        slow_rate.setStyle(Paint.Style.STROKE);
        slow_rate.setAntiAlias(true);
        slow_rate.setColor(getResources().getColor(R.color.rate_line_blue));
        slow_rate.setStrokeWidth(4);
        slow_rate.setPathEffect(limiLineEffect);

        pathLow = new Path();
        pathHigh = new Path();
    }


    public void setCurrentPix(DisplayMetrics dm) {
        // Example: a screen 1080 pixels wide gives XLength 940, XScale 134 and XScalePadding 53,
        // so day i is placed at x = 35 + 134·i + 53.
        XLength = dm.widthPixels - XPoint * 4;

        XScale = XLength / 7;

        XScalePadding = XScale * 1 * 2 / 5;

        //y length
        YLength = 360;
        // textSize is only stored here and is applied to the paint in onDraw; screens under 1000
        // pixels high keep the previous textSize.
        if (dm.heightPixels >= 1500) {
            XTextPadding = 30;
            textSize = 35;
        } else if (dm.heightPixels < 1500 && dm.heightPixels >= 1000) {
            XTextPadding = 30;
            textSize = 25;
        } else if (dm.heightPixels < 1000) {
            XTextPadding = 23;
            // This runs after XScale was derived, so on short screens it lengthens only the
            // reference lines, not the spacing of the days.
            XLength = dm.widthPixels - (int) (XPoint * 2.5);
        }
    }

    public void SetInfo(int[] AllData) {
        Data = AllData;
        if (AllData != null) {
            maxData = 0;
            // The maximum starts at 0, so negative values never raise it; if every value is 0 or
            // less the data is dropped and onDraw draws nothing.
            for (int i = 0; i < Data.length; i++) {
                if (Data[i] > maxData) {
                    maxData = Data[i];
                }
            }
            if (maxData == 0) {
                Data = null;
            }
        }
        // postInvalidate can be called from a non-UI thread; the redraw runs later on the UI
        // thread.
        this.postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        referenceTvPaint.setTextSize(textSize);

        int iValue = 0;
        int iDeviation = 0;
        // deviation of the previous point, where the connecting line starts
        int iLastDeviation = 0;

        // With no data the reference lines and labels are skipped as well, because this return
        // comes before them.
        if (Data == null) {
            return;
        }
        for (int i = 0; i < 7; i++) {
            // Each day runs in its own try, so if Data holds fewer than seven values the
            // out-of-range days throw and are skipped, while the reference lines still draw.
            try {
                // Example: with maxData 150, a value of 150 gives deviation 20 and is plotted at
                // 120, y = 530 − 480 = 50; a value of 120 gives 16 and is plotted at 116.
                if (Data[i] > 100) {
                    iDeviation = Data[i] * 20 / maxData;
                } else {
                    iDeviation = 0;
                }

                if (i > 0 && YCoord(Data[i - 1]) != -999 && YCoord(Data[i]) != -999) {
                    if (Data[i] > 100) {
                        // The segment starts at the previous point's plotted height, rebuilt from
                        // iValue (the previous value capped at 100) plus that point's deviation.
                        canvas.drawLine(XPoint + (i - 1) * XScale + XScalePadding, YCoord(iValue + iLastDeviation), XPoint + XScale * i + XScalePadding, YCoord(100 + iDeviation), dataLinePaint);
                        canvas.drawCircle(XPoint + XScale * i + XScalePadding, YCoord(100 + iDeviation), 5, dataLinePaint);
                        iValue = 100;
                    } else {
                        canvas.drawLine(XPoint + (i - 1) * XScale + XScalePadding, YCoord(iValue + iLastDeviation), XPoint + XScale * i + XScalePadding, YCoord(Data[i] + iDeviation), dataLinePaint);
                        canvas.drawCircle(XPoint + XScale * i + XScalePadding, YCoord(Data[i] + iDeviation), 5, dataLinePaint);
                        iValue = Data[i];
                    }
                } else if (i == 0) {
                    if (Data[i] > 100) {
                        canvas.drawCircle(XPoint + XScale * 0 + XScalePadding, YCoord(100 + iDeviation), 5, dataLinePaint);
                        iValue = 100;
                    } else {
                        canvas.drawCircle(XPoint + XScale * 0 + XScalePadding, YCoord(Data[i] + iDeviation), 5, dataLinePaint);
                        iValue = Data[i];
                    }
                }
                // Kept for the next day, whose segment must start at this point's plotted height.
                iLastDeviation = iDeviation;
            } catch (Exception e) {

            }
        }


        //normal HR limit 50 BPM
        pathLow.moveTo(XPoint, YCoord(50));
        // Example: YCoord(50) = 530 − 50·80/20 = 330, and YCoord(100) = 130.
        pathLow.lineTo(XLength, YCoord(50));
        canvas.drawPath(pathLow, slow_rate);

        //high HR limit 100 BPM
        pathHigh.moveTo(XPoint, YCoord(100));
        pathHigh.lineTo(XLength, YCoord(100));
        canvas.drawPath(pathHigh, hight_rate);

        //reference line text
        canvas.drawText("100BPM", XPoint, YCoord(100) - YScale / 4, referenceTvPaint);

        // The 50 label sits half a step (40 pixels) below its line; the 100 label above sits a
        // quarter step (20 pixels) over its own line.
        canvas.drawText("50BPM", XPoint, YCoord(50) + YScale / 2, referenceTvPaint);

    }

    /**
     * Divides the value by the YLabel step of 20, multiplies by YScale, and measures that distance
     * upward from YPoint; if the label fails to parse, the value itself is returned.
     */
    private int YCoord(int iValue) {
        try {
            return YPoint - (iValue * YScale / (Integer.parseInt(YLabel[1])));
        } catch (Exception e) {

        }
        return iValue;
    }


}

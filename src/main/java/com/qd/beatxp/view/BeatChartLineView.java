/*
 * Draws a line chart of integer values held as strings over dashed horizontal guides, with x
 * labels below and an optional highlighted point. setData stores values and sizes the coordinate
 * array. Calling fresh() afterwards rebuilds y labels and paints in init, then requestLayout leads
 * to onMeasure and initParams, which derive the grid spacing from the measured size, and
 * postInvalidate redraws. onDraw runs its steps in a fixed order because later steps reuse state
 * left by earlier ones. In home mode only the first and last x labels are shown and the right-hand
 * text column is skipped.
 */
package com.qd.beatxp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.qd.beatxp.pedometer.sports.widget.DensityUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 折线图
 */
public class BeatChartLineView extends View {
    // 坐标描述字体大小
    private float coordTextSize;
    // x坐标数值
    private List<String> xLabel;
    // y坐标数值
    private String[] yLabel;
    // x坐标数据尺寸
    private float xLength;
    // y坐标数据尺寸
    private float yLength;
    // y坐标间隔值
    private int yScale;
    // x坐标间隔值
    private float xScale;

    /**
     * Left edge of the first data column, half an x step in from the view edge; set in initParams.
     */
    private float startPointX;

    /**
     * Top of the grid, half a y step below the view top.
     */
    private float startPointY;
    // 画数据折线的画笔
    private Paint mDataLinePaint;
    // 画刻度的画笔
    private Paint mScaleLinePaint;
    // 画刻度数值的画笔
    private Paint mScaleValuePaint;
    // 画背影矩形的画笔
    private Paint mBackColorPaint;
    // 无色画笔
    private Paint transPaint;
    // 数据值
    private List<String> data;

    // 线的颜色
    private ArrayList<String> mDataLineColors;
    // 数据点的x轴坐标，Y轴坐标
    private float[][] mDataCoords;
    // 详细信息展示窗口
    private PopupWindow mPopWin;

    private String title;
    /**
     * Starts in home mode: first and last x labels only, no right-hand text column.
     */
    private boolean isHome = true;

    /**
     * Shared text-measurement rectangle; drawDataXText reads whatever the last getTextBounds call
     * left in it.
     */
    Rect bounds = new Rect();
    public BeatChartLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BeatChartLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeatChartLineView(Context context) {
        this(context, null);
    }

    /**
     * 初始化
     *
     */
    private void init() {
        // Sample data and labels fill in only when nothing was set, so a call through fresh()
        // keeps values given to setData and setXLabel.
        setBackgroundColor(Color.WHITE);
        if (data == null) {
            String[] data1 = {"10", "20", "30", "10", "20", "30", "10", "20", "30"};
            data = Arrays.asList(data1);
        }

        if (xLabel == null) {
            String[] xLabel1 = {"10", "20", "30", "40", "50", "60", "70", "80", "90"};
            xLabel = Arrays.asList(xLabel1);
        }
        // Needs every entry parseable as an int, or this throws; empty data builds no labels.
        if (data.size() > 0) {
            yLabel = createYLabel();
        }

        mDataLineColors = new ArrayList<String>();
        // One colour string per data point, used by drawDataPoints to ring the selected point;
        // every entry is the same.
        for (int i = 0; i < data.size(); i++) {
            mDataLineColors.add("#987654");
        }

        mDataLinePaint = new Paint();
        mScaleLinePaint = new Paint();
        mScaleValuePaint = new Paint();
        mBackColorPaint = new Paint();
        transPaint = new Paint();

        // 去除锯齿
        mDataLinePaint.setAntiAlias(true);
        mScaleLinePaint.setAntiAlias(true);
        transPaint.setAntiAlias(true);
        mScaleLinePaint.setStyle(Paint.Style.STROKE);

        Path path = new Path();
        path.moveTo(0, 10);
        path.lineTo(480, 10);
        // Dashes of 20 px with 10 px gaps for the horizontal guides.
        DashPathEffect effect = new DashPathEffect(new float[] { 20, 10 }, 0);
        mScaleLinePaint.setPathEffect(effect);

        mScaleValuePaint.setAntiAlias(true);
        mBackColorPaint.setAntiAlias(true);
        // Fully transparent, so the per-column vertical lines in drawYAxisAndXScaleValue leave no
        // visible mark.
        transPaint.setColor(0x00000000);
        mDataLinePaint.setColor(Color.RED);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Grid spacing depends on the measured size, so it is recomputed on every measure pass,
        // including the one requestLayout triggers in fresh().
        initParams();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (data == null || data.size() == 0) {
            return;
        }
        // Order matters: drawDataXText uses the bounds left by the last x label measured here, and
        // drawDataPoints uses the coordinates drawDataLines has just filled.
        drawYAxisAndXScaleValue(canvas);
        drawXAxisAndYScaleValue(canvas);
        drawDataLines(canvas);
        drawDataPoints(canvas);
        drawDataXText(canvas);
    }

    private void drawDataXText(Canvas canvas) {
        // Outside home mode, writes the fixed text "13" at the last column on the same rows as the
        // four dashed guides.
        if (isHome){
            return;
        }

        for (int j = 0; j < 6; j++) {
            if (j>=2) {
                canvas.drawText("13",startPointX + (data.size() - 1)* xScale -bounds.width() / (DensityUtil.px2dip(getContext(),15)),startPointY + (j + 0.5f) * yScale + 10,mScaleValuePaint);
            }
        }
    }

    // 画背影色块
    private void drawBackColor(Canvas canvas) {
        // Fills the column ending at step j for j of 2, 4 and 6, i.e. the spans one to two, three
        // to four and five to six x steps right of startPointX, giving alternating bands.
        for (int j = 0; j < 7; j++) {
            if (j == 2 || j == 4 || j == 6) {
                canvas.drawRect(startPointX + xScale * (j - 1), startPointY,
                        startPointX + xScale * j, startPointY + yLength,
                        mBackColorPaint);
            }
        }
    }

    // 画X轴，Y轴数据值
    private void drawYAxisAndXScaleValue(Canvas canvas) {
        if (data == null || data.size() == 0) {
            return;
        }

        // Each column gets a transparent vertical line and its x label measured into bounds;
        // xLabel must have at least data.size() entries.
        for (int i = 0; i < data.size(); i++) {
            canvas.drawLine(startPointX + i * xScale, startPointY,
                    startPointX + xScale * i, startPointY + yLength,
                    transPaint);
            mScaleValuePaint
                    .getTextBounds(xLabel.get(i), 0, xLabel.get(i).length(), bounds);
            //首页只显示第一个和最后一个
            if (isHome) {
                if (i == 0) {
                    canvas.drawText(xLabel.get(i), startPointX,
                            startPointY + yLength + bounds.height() + yScale / bounds.width() / (DensityUtil.px2dip(getContext(),15)), mScaleValuePaint);
                } else if (i == data.size() -1 ){
                    // The last label is shifted left by an amount derived from its measured width,
                    // so it stays near the last column.
                    canvas.drawText(xLabel.get(i), startPointX + i * xScale -bounds.width()/ (DensityUtil.px2dip(getContext(),15)),
                            startPointY + yLength + bounds.height() + yScale/15, mScaleValuePaint);
                }
            } else {
                // Outside home mode every label starts at its column, one text height below the
                // grid.
                canvas.drawText(xLabel.get(i), startPointX + i * xScale,
                        startPointY + yLength + bounds.height(), mScaleValuePaint);
            }
        }
    }

    // 画Y轴刻度
    private void drawXAxisAndYScaleValue(Canvas canvas) {
        //画四条横向刻度线
        for (int j = 0; j < 6; j++) {
            // Rows 2 to 5 put guides at 2.5, 3.5, 4.5 and 5.5 y steps below startPointY; with
            // yScale 22 and startPointY 11 that is 66, 88, 110 and 132 px.
            if (j >= 2) {
                canvas.drawLine(startPointX,
                        startPointY + (j + 0.5f) * yScale,
                        startPointX + xLength,
                        startPointY + (j + 0.5f) * yScale,
                        mScaleLinePaint);
            }

        }
    }

    // 画数据折线
    private void drawDataLines(Canvas canvas) {
        // Coordinates are recomputed on every draw; when setData was never called there is no
        // array and no line is drawn.
        float[][] dataCoords = getDataRoords();
        if (dataCoords == null)
            return;
        // Joins each point to the next, so n values give n−1 segments and a single value draws
        // nothing.
        for (int i = 0; i <= data.size() - 2; i++) {
            mDataLinePaint.setColor(Color.RED);
            canvas.drawLine(dataCoords[i][0], dataCoords[i][1],
                    dataCoords[i + 1][0], dataCoords[i + 1][1], mDataLinePaint);
        }
    }

    // 画点击的数据点
    private void drawDataPoints(Canvas canvas) {
        // Drawn only while a point is selected and clickIndex is not −1.
        if (isClick) {
            if (clickIndex > -1) {
                mDataLinePaint.setColor(Color.parseColor(mDataLineColors
                        .get(clickIndex)));
                // A disc of radius xScale/10 in the point colour, then a white disc of half that
                // radius, leaving a coloured ring; the paint is set back to the point colour
                // afterwards.
                canvas.drawCircle(mDataCoords[clickIndex][0],
                        mDataCoords[clickIndex][1], xScale / 10, mDataLinePaint);
                mDataLinePaint.setColor(Color.WHITE);
                canvas.drawCircle(mDataCoords[clickIndex][0],
                        mDataCoords[clickIndex][1], xScale / 20, mDataLinePaint);
                mDataLinePaint.setColor(Color.parseColor(mDataLineColors
                        .get(clickIndex)));
            }
        }
    }

    /**
     * Centres the title one y step below the grid bottom and draws a short line to its left at
     * about mid-text height; title must be set before this runs.
     */
    private void drawTitle(Canvas canvas) {
        mDataLinePaint.getTextBounds(title, 0, title.length(), bounds);
        canvas.drawText(title,
                (getWidth() - bounds.width()) / 2,
                startPointY + yLength + yScale, mDataLinePaint);
        canvas.drawLine(
                (getWidth() - bounds.width()) / 2 - xScale / 15,
                startPointY + yLength + yScale - bounds.height() / 2
                        + coordTextSize / 4,
                (getWidth() - bounds.width()) / 2 - xScale / 2,
                startPointY + yLength + yScale - bounds.height() / 2
                        + coordTextSize / 4, mDataLinePaint);
    }

    /**
     * −1 means no point is selected.
     */
    private int clickIndex = -1;
    private boolean isClick;

    private void hideDetails() {
        // 关闭详细数值信息
        if (mPopWin != null)
            mPopWin.dismiss();
    }

    /**
     * 初始化图表基本参数数值
     *
     */
    private void initParams() {
        // Skipped without data, leaving all spacing at zero.
        if (data == null || data.size() == 0) {
            return;
        }

        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // Half the inner height is split into 10.5 y steps; e.g. a measured height of 462 px with
        // no padding gives 231 / 10.5 = 22.
        int height = (int) ((getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / 2 / 10.5);

        yScale = height;

        // Integer division before widening: 900 px over 9 values gives 100, 1000 px gives 111.
        xScale = width / data.size();

        startPointX = xScale / 2;
        startPointY = yScale / 2;

        // With the numbers above and 9 values, xLength is 900 − 100 = 800 and yLength is 5.5·22 +
        // 20 = 141.
        xLength = data.size() * xScale - 100;
        yLength = 5.5f * yScale + 20;

        // Text size and stroke widths scale with the x step: for xScale 100 that is 25 px label
        // text, 2 px guides and 4 px data lines.
        coordTextSize = xScale / 4;
        mBackColorPaint.setColor(0x11DEDE68);
        mScaleLinePaint.setStrokeWidth(xScale / 50);
        mScaleLinePaint.setColor(0xffdedcd8);
        mScaleValuePaint.setColor(0xff999999);
        mScaleValuePaint.setTextSize(coordTextSize);

        mDataLinePaint.setStrokeWidth(xScale / 25);
        mDataLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mDataLinePaint.setTextSize(coordTextSize * 1.5f);
    }

    private String[] createYLabel() {
        // 取最大值和最小值的中间值，按四分之一差值分刻度
        int[] intArray = new int[data.size()];
        for(int i=0; i<data.size();i++){
            intArray[i] =  Integer.parseInt(data.get(i));
            Log.e("charview",String.valueOf(intArray[i]));
        }
        // Sorting serves only to put the minimum and maximum at the two ends.
        Arrays.sort(intArray);
        // Labels are the midpoint plus or minus one and two quarter-spreads, in int arithmetic.
        // Example: values 10..30 give mean 20, step 5, labels 10, 15, 20, 25, 30. A spread under 4
        // makes the step 1.
        int meanValue = (intArray[0] + intArray[data.size() -1 ])/2;
        Log.e("charview","中间值" + String.valueOf(meanValue));
        int perValue = Math.max(1, (intArray[data.size() -1] - intArray[0])/4);
        Log.e("charview","Y刻度值" + String.valueOf(perValue));
        // 只显示5个Y坐标值
        String[] yLabels = new String[5];
        yLabels[0] = (meanValue - perValue * 2) + "";
        yLabels[1] = (meanValue - perValue) + "";
        yLabels[2] = meanValue + "";
        yLabels[3] = meanValue + perValue + "";
        yLabels[4] = (meanValue + perValue * 2) + "";

        for(int i=0;i<yLabels.length;i++){
            Log.e("charview",String.valueOf(yLabels[i]));
        }

        return yLabels;
    }

    // 计算表格中数据坐标，x，y
    private float[][] getDataRoords() {
        // 计算每个数据的坐标点
        float x0 = startPointX;
        // Baseline where a value equal to the lowest label sits: one y step above the grid bottom.
        float y0 = startPointY + yLength - yScale;
        // Null until setData allocates one row per value; the array must have at least data.size()
        // rows.
        if (mDataCoords == null)
            return null;

        for (int i = 0; i <= data.size() - 1; i++) {
            mDataCoords[i][0] = x0 + i * xScale;

            // Values and the lowest label are parsed again on every draw, so data must still hold
            // integer strings.
            Integer integer = Integer.parseInt(data.get(i));
            Integer integer1 = Integer.parseInt(yLabel[0]);

            // Example: y0 = 25 + 295 − 50 = 270, so value 30 with labels from 10 in steps of 5
            // lands at 270 − 50·20/5 = 70. The label step is at least 1, so the divisor is never 0.
            mDataCoords[i][1] = y0 -
                    ( yScale * (integer - integer1))
                            /(Float.parseFloat(yLabel[1]) - Float.parseFloat(yLabel[0]));
        }
        return mDataCoords;
    }

    /**
     * Rounds to three decimals through the pattern "###.000", adding a leading zero when the
     * integer part is empty; e.g. 0.5 formats as ".500" and becomes 0.500.
     */
    private float format3Bit(float value) {
        String format = "###.000";
        DecimalFormat decimalFormat = new DecimalFormat(format);
        String d1 = decimalFormat.format(value);
        if (d1.startsWith(".")) {
            d1 = "0" + d1;
        }
        return Float.parseFloat(d1);
    }

    /**
     * String form of the same rounding; null or empty input gives "0.000".
     */
    private String format3Bit(String data) {
        if (TextUtils.isEmpty(data)) {
            return "0.000";
        }
        float value = Float.parseFloat(data);
        String format = "###.000";
        DecimalFormat decimalFormat = new DecimalFormat(format);
        String d1 = decimalFormat.format(value);
        if (d1.startsWith(".")) {
            d1 = "0" + d1;
        }
        return d1;
    }


    /**
     * Read by index alongside data on the next draw; no redraw is requested here.
     */
    public void setXLabel(ArrayList<String > xNums) {
        this.xLabel = xNums;
    }

    /**
     * 设置数据
     *
     * @param data 数据值
     */
    public void setData(ArrayList<String> data) {
        // Sizes the coordinate array to the new values; y labels and colours keep their old
        // contents until fresh() runs init again.
        mDataCoords = new float[data.size()][2];
        this.data = data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * init rebuilds labels and replaces the paints, requestLayout re-runs initParams to size the
     * new paints, then postInvalidate redraws and may be called from a non-UI thread.
     */
    public void fresh() {
        init();
        requestLayout();
        postInvalidate();
    }

    /**
     * Changes only which labels and text are drawn; no redraw is requested here.
     */
    public void setHome(boolean isHome) {
        this.isHome = isHome;
    }
}

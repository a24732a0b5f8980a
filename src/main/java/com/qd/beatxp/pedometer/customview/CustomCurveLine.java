/*
 * Draws a smoothed curve over 24 hourly slots, with a grey time axis beneath it. Data arrives
 * through setInfo. onLayout captures the view size, rebuilds the paints and reruns setData, so the
 * points are scaled to the real size even when data came before layout. setData turns each count
 * into a screen point, and measurePath joins the points into a cubic Bezier Path wrapped in a
 * PathMeasure. onDraw strokes the first drawScale fraction of that path, whites out the part of
 * the curve below the axis, then draws the axis and three time labels.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class CustomCurveLine extends View {
    private Context mContext;
    /**
     * Label text size in pixels, and the gap between the axis and the labels; init lowers them to
     * 15 and 5 when the view is narrower than 720 px.
     */
    private int XTextSize = 30;
    private int xTextExtraPad = 10;
    private Paint linePaint, xLinePaint, textPaint;
    private int width, height;
    /**
     * Largest value in dataList, used as the full-scale value; setData recomputes it on every
     * call.
     */
    private int maxStep = 3000;
    private int[] dataList;
    private List<Point> mPointList;
    private PathMeasure mPathMeasure;
    private Path mPath;
    //曲率
    private float lineSmoothness = 0.2f;
    private Rect rect;
    /**
     * Y of the x axis, 75% of the view height; a value equal to maxStep is drawn at y 20 and a
     * zero at yHeight + 20.
     */
    private int yHeight;
    /**
     * Fraction of the measured path length that onDraw strokes; 1.0 draws the whole curve and 0.5
     * the first half by length.
     */
    private float drawScale = 1.0f;

    public CustomCurveLine(Context context) {
        super(context);
        mContext = context;
    }

    public CustomCurveLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public CustomCurveLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Builds the paints from the current width, so it must run after width is set, as onLayout
     * does.
     */
    private void init() {
        if (width < 720) {
            XTextSize = 15;
            xTextExtraPad = 5;
        }
        linePaint = new Paint();
        linePaint.setStrokeWidth(3);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);

        xLinePaint = new Paint();
        xLinePaint.setColor(mContext.getResources().getColor(R.color.setting_bg_color));
        xLinePaint.setStrokeWidth(3);
        xLinePaint.setAntiAlias(true);
        xLinePaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setColor(Color.RED);
        textPaint.setStrokeWidth(1);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(XTextSize);
        textPaint.setStyle(Paint.Style.FILL);
        // 取得相关文字的矩形边框
        rect = new Rect();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
        // For example, a height of 400 gives yHeight 300, leaving the bottom 100 px for the
        // labels.
        yHeight = (int) (height * 0.75);
        init();
        setData();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataList == null)
            return;
        // Offscreen layer, so the SRC_IN rectangle below blends only with the curve drawn in this
        // layer and not with anything else on the canvas; restoreToCount merges it back.
        int sc = canvas.saveLayer(0, 0, width, height, linePaint, Canvas.ALL_SAVE_FLAG);
        // 绘制Path,此时绘制出来的是全部,通过计算,截取一定距离
        Path path = new Path();
        path.rLineTo(0, 0);
        // stop is a distance along the path, so drawScale 0.5 on a 900 px long curve keeps the
        // first 450 px.
        float stop = mPathMeasure.getLength() * drawScale;
        // 截取一部分区域
        boolean moveTo = mPathMeasure.getSegment(0, stop, path, true);
        // getSegment returns false when the segment has zero length, for example with no points or
        // drawScale 0, and then nothing is stroked.
        if (moveTo) {
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(mContext.getResources().getColor(R.color.setting_bg_color));
            canvas.drawPath(path, linePaint);
        }
        // 矩形1
        linePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(Color.WHITE);  //目标图 与 源图交叠的部分显示绘制的颜色 其余都显示目标图的颜色
        // With SRC_IN, only pixels already covered by the curve inside the bottom quarter are
        // repainted white, which hides the part of the curve that dips below the axis; the rest of
        // the rectangle leaves nothing behind.
        canvas.drawRect(0, height * 0.75f, width, height, linePaint);
        // Clears the transfer mode because linePaint is reused on the next draw, where it would
        // otherwise stroke the curve in SRC_IN.
        linePaint.setXfermode(null);
        canvas.restoreToCount(sc);
        //绘制X轴
        canvas.drawLine(0, yHeight, width, yHeight, xLinePaint);
        textPaint.setColor(Color.GRAY);
        // Only "06:00" is measured; its width centres all three labels, and its height puts their
        // baseline textHeight + xTextExtraPad below the axis.
        textPaint.getTextBounds("06:00", 0, 5, rect);
        int textWidth = rect.width();
        int textHeight = rect.height();
        // The labels sit at a quarter, a half and three quarters of the width, which are slots 6,
        // 12 and 18 of the width/24 x scale.
        canvas.drawText("06:00", width / 4 - textWidth / 2, yHeight+textHeight+xTextExtraPad, textPaint);
        canvas.drawText("12:00", width / 2 - textWidth / 2, yHeight+textHeight+xTextExtraPad, textPaint);
        canvas.drawText("18:00", width * 3 / 4 - textWidth / 2, yHeight+textHeight+xTextExtraPad, textPaint);
    }

    /**
     * A null array is ignored and the previous data stays.
     */
    public void setInfo(int[] dataList) {
        if (dataList == null)
            return;
        this.dataList = dataList;
        setData();
    }

    /**
     * Example: with width 720, yHeight 300 and maxStep 3000, slot 6 holding 1500 maps to x =
     * 720*6/24 = 180 and y = 300 - 150 + 20 = 170.
     */
    private void setData() {
        if (dataList == null)
            return;
        int count = dataList.length;
        // Index 0 seeds the maximum. An empty dataList seeds 0 and draws no curve.
        maxStep = count > 0 ? dataList[0] : 0;
        for (int i = 0; i < count; i++) {
            if (maxStep < dataList[i])
                maxStep = dataList[i];
        }
        // All-zero or empty data would divide by zero below, so a scale of 2000 is used instead;
        // every point then lands at yHeight + 20.
        if (maxStep == 0)
            maxStep = 2000;
        List<Point> mPointList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Slots are spaced width/24 apart, so index 24 or higher is placed at or past the
            // right edge.
            int perWith = (width * i) / 24;
            int x = perWith;
            int perHeight = (yHeight * dataList[i]) / maxStep;
            int y = yHeight - perHeight + 20;
            mPointList.add(new Point(x, y));
        }
        this.mPointList = mPointList;
        measurePath();
        // postInvalidate can be called from any thread; the next onDraw uses the new PathMeasure.
        postInvalidate();
    }

    /**
     * 绘制贝塞尔曲线Path
     */
    private void measurePath() {
        // Each cubic runs from the previous point to the current one. Its first control point
        // leans along (current minus the point before previous) and its second along (next minus
        // previous), both scaled by lineSmoothness. At the ends, missing neighbours are replaced
        // by the end points. For (0,100),(30,50),(60,80) at 0.2, the first cubic uses controls
        // (6,90) and (18,54).
        mPath = new Path();
        int size = mPointList.size();
        float preX = Float.NaN, preY = Float.NaN, curX = Float.NaN, curY = Float.NaN, nextX = Float.NaN, nextY = Float.NaN;
        float px1 = Float.NaN, py1 = Float.NaN, px2 = Float.NaN, py2 = Float.NaN;
        // The NaN checks load neighbours only on the first pass; after that, the values shifted at
        // the end of the loop are reused.
        for (int index = 0; index < size; ++index) {
            if (Float.isNaN(curX)) {
                Point point = mPointList.get(index);
                curX = point.x;
                curY = point.y;
            }
            if (Float.isNaN(preX)) {
                if (index > 0) {
                    Point point = mPointList.get(index - 1);
                    preX = point.x;
                    preY = point.y;
                } else {
                    preX = curX;
                    preY = curY;
                }
            }

            if (Float.isNaN(px1)) {
                if (index > 1) {
                    Point point = mPointList.get(index - 2);
                    px1 = point.x;
                    py1 = point.y;
                } else {
                    px1 = preX;
                    py1 = preY;
                }
            }
            if (index < size - 1) {
                Point point = mPointList.get(index + 1);
                nextX = point.x;
                nextY = point.y;
            } else {
                nextX = curX;
                nextY = curY;
            }
            if (index == 0) { // 将Path移动到开始点
                mPath.moveTo(curX, curY);
            } else {
                // 从上一点到当前点绘制三次贝塞尔曲线，控制点由前后点的方向按曲率偏移得到
                px2 = curX;
                py2 = curY;
                mPath.cubicTo(preX + lineSmoothness * (px2 - px1), preY + lineSmoothness * (py2 - py1),
                        px2 - lineSmoothness * (nextX - preX), py2 - lineSmoothness * (nextY - preY), px2, py2);
            }
            px1 = preX;
            py1 = preY;
            preX = curX;
            preY = curY;

            curX = nextX;
            curY = nextY;
        }
        //测量Path
        mPathMeasure = new PathMeasure(mPath, false);
    }
}

/*
 * Draws a horizontally scrollable smooth curve of float samples with one dot per sample. Whichever
 * dot sits within 10 px of the horizontal center is the selected one: its value is drawn large
 * near the top, its date in a gray strip at the bottom, and the current-data listener gets its
 * value and index. setDataList or onLayout computes the scroll bounds and calls setData, which
 * scales samples to points and builds the path through measurePath. Touch drags shift the points
 * and rebuild the path the same way, and onDraw then reads the points, the path measure and the
 * selection.
 */
package com.qd.beatxp.pedometer.ecg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.yc.pedometer.bodyfat.adapter.BodyCurrentDataListener;
import com.yc.pedometer.column.PedometerUtils;
import com.yc.pedometer.column.TempratureUtils;
import com.yc.pedometer.log.LogEcg;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class EcgSlideCurveView extends View {


    private Context mContext;
    /**
     * Called directly from onDraw and drawPoint for every centered sample, so it must be set
     * before data is supplied.
     */
    private BodyCurrentDataListener mCurrentDataListener;


    private final String TAG = "CR";

    private Paint linePaint;
    private Paint pointPaint;
    private Paint datePaint;
    private Path mPath;
    private Path trianglePath;
    private PathMeasure mPathMeasure;


    /**
     * Sample values, index-paired with dateList; drawing reads dateList[i] for every centered
     * index i, so dateList must be at least as long.
     */
    private float[] dataList;//点数值
    private String[] dateList;//日期数据


    /**
     * Divisor for vertical scaling; setData sets it to the largest sample, or to 500 when that
     * largest sample is 0.
     */
    private float maxPerson = 500;//数据最大值

    private int width;//view实际宽度
    private int height;//view实际高度
    /**
     * Set in onLayout to 30% and 80% of the height: a sample equal to maxPerson lands on yStart
     * and a sample of 0 lands on yEnd.
     */
    private int yStart, yEnd;//曲线纵坐标高度范围
    /**
     * Replaced in onLayout by 10% of the width.
     */
    private int padding = 20;//距离view左右两侧距离
    /**
     * Replaced in onLayout by one eighth of 80% of the width, so eight gaps span the central 80%.
     */
    private int interval = 20;//左右点距离
    private int radiusBig = 15;//大圆半径
    private int radiusSmall = 10;//小圆半径
    private int textSize_value = 80;//字体大小
    private int textSize_type = 50;//字体大小
    private int textPadding = 50;//文字距离小圆高度

    /**
     * X of the previous touch event; each move adds only the change since that event to offsetX.
     */
    private float startX;//按下时的x，后面用作平移x坐标
    /**
     * Offset that puts the last sample at the horizontal center; setData positions points with it
     * alone, and drags add offsetX on top.
     */
    private float minOffsetX;//最小offsetX
    /**
     * Recomputed on every touch event as the full span (n - 1) * interval before the drag is
     * clamped.
     */
    private float maxOffsetX;//最大offsetX


    /**
     * Screen positions of the samples in ascending x, rebuilt whole on layout, on new data and on
     * every drag move.
     */
    private List<Point> mPointList;


    //绘制当前选中点的值
    private float tv_value;
    private String tv_date;
    private String tv_type;
    private Rect rect;
    /**
     * Chooses how the selected value is printed in the draw switch; -1, the value before
     * setDataList, matches no case, so no value text is drawn.
     */
    private int mPosition = -1;


    private boolean isMetriceUnit = true;   //是否公制单位

    /**
     * Fraction of the neighbor-to-neighbor distance used to place the Bezier control points in
     * measurePath; 0 gives straight segments.
     */
    private float lineSmoothness = 0.2f;//曲线弧度
    private Handler mHandler;

    /**
     * Fraction of the path length drawn; at 1.0 the whole curve and all its dots are drawn, and
     * smaller values cut both off at the same x.
     */
    private float drawScale = 1.0f;

    private void init() {
        isMetriceUnit = PedometerUtils.getInstance(mContext).isMetrice();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // Screens narrower than 720 px get roughly half-sized dots and text.
        if (screenWidth < 720) {
            radiusBig = 8;
            radiusSmall = 5;
            textSize_value = 40;
            textSize_type = 20;
            textPadding = 20;
        } else {
            radiusBig = 15;
            radiusSmall = 10;
            textSize_value = 80;
            textSize_type = 40;
            textPadding = 40;
        }

        linePaint = new Paint();
        linePaint.setColor(Color.GREEN);
        linePaint.setStrokeWidth(7);
        linePaint.setAntiAlias(true);

        datePaint = new Paint();
        datePaint.setColor(Color.GRAY);
        datePaint.setStrokeWidth(2);
        datePaint.setAntiAlias(true);
        datePaint.setTextSize(35);
        datePaint.setTextAlign(Paint.Align.CENTER);


        pointPaint = new Paint();
        pointPaint.setColor(Color.WHITE);
        pointPaint.setStrokeWidth(1);
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);

        trianglePath = new Path();

        mHandler = new Handler();
    }


    public EcgSlideCurveView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public EcgSlideCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public EcgSlideCurveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());//调整偏移距离

        canvas.saveLayer(0, 0, width, height, linePaint, Canvas.ALL_SAVE_FLAG);

        // Without data nothing past this point is drawn, including the marker triangle and the
        // bottom strip.
        if (dataList == null) {
            return;
        }


        // A single sample gives no curve to measure, so its dot is drawn alone at mid-height and
        // it is reported as selected at index 0.
        if (dataList.length == 1) {
            int x = mPointList.get(0).x;
            int y = mPointList.get(0).y;
            canvas.drawCircle(x, height / 2, radiusBig, pointPaint);

            tv_value = dataList[0];
            tv_date = dateList[0];
            mCurrentDataListener.onCurrentDataChange(tv_value, 0);
            pointPaint.setTextSize(textSize_value);
            pointPaint.setTextAlign(Paint.Align.CENTER);
            rect = getTextBounds(tv_value + "", pointPaint);
            float tv_value_hh = rect.height();
            pointPaint.setTextSize(textSize_type);
            rect = getTextBounds(tv_type + "", pointPaint);
            float tv_type_hh = rect.height();

            LogEcg.d(TAG, "只有一个点，tv_value =" + tv_value + ",mPosition =" + mPosition);
            pointPaint.setTextSize(textSize_value);
            // A value of 0 prints no text; the baseline sits below the top by the value-text
            // height plus the type-text height plus textPadding.
            if (tv_value != 0) {
                // Cases 0, 1 and 3 print the value rounded to an integer, case 2 appends the unit
                // string, and any other position prints nothing.
                switch (mPosition) {
                    case 0:
                    case 1:
                        canvas.drawText(TempratureUtils.getInstance().roundingToIntString(tv_value), width / 2, tv_value_hh + tv_type_hh + textPadding, pointPaint);
                        break;
                    case 2:
                        if (isMetriceUnit) {
                            canvas.drawText(TempratureUtils.getInstance().roundingToIntString(tv_value) + " " + StringUtil.getInstance().getStringResources(R.string.ECG_Report_type_3_unit), width / 2, tv_value_hh + tv_type_hh + textPadding, pointPaint);
                        } else {
                            canvas.drawText(TempratureUtils.getInstance().roundingToIntString(tv_value) + " " + StringUtil.getInstance().getStringResources(R.string.ECG_Report_type_3_unit), width / 2, tv_value_hh + tv_type_hh + textPadding, pointPaint);
                        }
                        break;
                    case 3:
                        canvas.drawText(TempratureUtils.getInstance().roundingToIntString(tv_value), width / 2, tv_value_hh + tv_type_hh + textPadding, pointPaint);
                        break;
                }
            }
        } else {
            Path path = new Path();
            path.rLineTo(0, 0);
            //截取路径
            float length = mPathMeasure.getLength();
            float stop = length * drawScale;
            // Copies the first drawScale part of the curve into path, starting with a moveTo; if
            // that segment is empty, no stroke, fill or dots are drawn.
            if (mPathMeasure.getSegment(0, stop, path, true)) {
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setStrokeWidth(5);
                linePaint.setColor(getResources().getColor(R.color.white));
                canvas.drawPath(path, linePaint);

                float[] mCurrentPosition = new float[2];
                // End point of the drawn part; the fill is closed down from it and dots past its x
                // are skipped.
                mPathMeasure.getPosTan(stop, mCurrentPosition, null);//截取段终点的坐标

                // drawShadowArea closes path in place, so the stroke must be drawn from it first.
                drawShadowArea(canvas, path, mCurrentPosition);

                drawPoint(canvas, mCurrentPosition);
            }
        }

        linePaint.setColor(getResources().getColor(R.color.rate_bg_color));
        linePaint.setStrokeWidth(2);

        linePaint.setColor(getResources().getColor(R.color.white));
        linePaint.setStyle(Paint.Style.FILL);
        // Small upward triangle under the center, 40 px wide and 30 px tall, marking where the
        // selected point sits.
        trianglePath.moveTo(width / 2 - 20, height * 0.9f);
        trianglePath.lineTo(width / 2, height * 0.9f - 30);
        trianglePath.lineTo(width / 2 + 20, height * 0.9f);
        trianglePath.close();
        canvas.drawPath(trianglePath, linePaint);

        linePaint.setColor(getResources().getColor(R.color.setting_bg_gray));
        // Gray strip over the bottom 10% of the height, where the selected date is centered.
        canvas.drawRect(0, height * 0.9f, width, height, linePaint);


        // tv_date stays null until some sample has been centered at least once.
        if (tv_date != null) {
            canvas.drawText(tv_date, width / 2, height - 2, datePaint);
        }

    }

    /**
     * Turns the clipped curve into a closed region by dropping to the yEnd baseline under its end
     * and running back under the first point, then fills it with a vertical gradient from yStart
     * to yEnd; the passed path is changed in place.
     */
    private void drawShadowArea(Canvas canvas, Path path, float[] mCurrentPosition) {//画阴影
        // Closes the curve down to the baseline yEnd and back to the first point to form the
        // filled area.
        path.lineTo(mCurrentPosition[0], yEnd);
        path.lineTo(mPointList.get(0).x, yEnd);
        path.close();

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);

        int startX = mPointList.get(0).x;
        int endX = mPointList.get(mPointList.size() - 1).x;
        paint.setShader(new LinearGradient(width / 2, yStart, width / 2, yEnd, getResources().getColor(R.color.body_slide_shadow_color_start), getResources().getColor(R.color.ecg_normal),
                Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawPath(path, paint);
    }

    /**
     * Draws a small dot for each point up to the end of the drawn curve and a larger one on any
     * point near the center, which becomes the selection and is sent to the listener. The value
     * text is drawn on every pass from whatever tv_value holds at that moment, at the same spot
     * each time.
     */
    private void drawPoint(Canvas canvas, float[] mCurrentPosition) {
        for (int i = 0; i < mPointList.size(); i++) {
            int x = mPointList.get(i).x;
            int y = mPointList.get(i).y;
            // Points are in ascending x, so the first one past the curve's end ends the loop.
            if (x > mCurrentPosition[0]) {
                break;
            }
            canvas.drawCircle(x, y, radiusSmall, pointPaint);
            // With points interval apart, for example 100 px on a 1000 px view, at most one point
            // falls in this ±10 px window.
            if (x >= width / 2 - 10 && x <= width / 2 + 10) {//判断x是否在view中心附近
                canvas.drawCircle(x, y, radiusBig, pointPaint);
                tv_value = dataList[i];
                tv_date = dateList[i];
                mCurrentDataListener.onCurrentDataChange(tv_value, i);
            }

            pointPaint.setTextSize(textSize_value);
            pointPaint.setTextAlign(Paint.Align.CENTER);
            rect = getTextBounds(tv_value + "", pointPaint);
            float tv_value_hh = rect.height();
            pointPaint.setTextSize(textSize_type);
            rect = getTextBounds(tv_type + "", pointPaint);
            float tv_type_hh = rect.height();
            pointPaint.setTextSize(textSize_value);
            if (tv_value != 0) {
                switch (mPosition) {
                    case 0:
                    case 1:
                        canvas.drawText(TempratureUtils.getInstance().roundingToIntString(tv_value), width / 2, tv_value_hh + tv_type_hh + textPadding, pointPaint);
                        break;
                    case 2:
                        if (isMetriceUnit) {
                            canvas.drawText(TempratureUtils.getInstance().roundingToIntString(tv_value) + " " + StringUtil.getInstance().getStringResources(R.string.ECG_Report_type_3_unit), width / 2, tv_value_hh + tv_type_hh + textPadding, pointPaint);
                        } else {
                            canvas.drawText(TempratureUtils.getInstance().roundingToIntString(tv_value) + " " + StringUtil.getInstance().getStringResources(R.string.ECG_Report_type_3_unit), width / 2, tv_value_hh + tv_type_hh + textPadding, pointPaint);
                        }
                        break;
                    case 3:
                        canvas.drawText(TempratureUtils.getInstance().roundingToIntString(tv_value), width / 2, tv_value_hh + tv_type_hh + textPadding, pointPaint);
                        break;
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // All geometry below depends on the laid-out size, so bounds and points are rebuilt after
        // every layout.
        width = this.getWidth();
        height = this.getHeight();


        yStart = (int) (height * 0.3);
        yEnd = (int) (height * 0.8);

        padding = (int) (width * 0.1);
        // Example: a 1000 px wide view gives padding 100 and interval 800 / 8 = 100.
        interval = (int) (width * 0.8) / 8;

        if (dataList == null) {
            return;
        }

        //当前宽度根据data值计算下偏移的最小值
        minOffsetX = 0.8f * width - (dataList.length - 1) * interval - 0.4f * width;

        maxOffsetX = 0.4f * width;


        // Rebuilds the points with the laid-out width and height; setDataList also builds them
        // for new data.
        setData();

    }

    /**
     * Scales every sample to a point using minOffsetX but not offsetX, so afterwards the last
     * sample sits at the center, then rebuilds the path and schedules a redraw. dataList must be
     * non-empty, since dataList[0] is read first.
     */
    private void setData() {

        int dataSize = dataList.length;
        maxPerson = dataList[0];
        for (int i = 0; i < dataSize; i++) {
            if (maxPerson < dataList[i]) {
                maxPerson = dataList[i];
            }
        }
        // A largest value of 0 would divide by zero below, so 500 is used instead.
        if (maxPerson == 0) {
            maxPerson = 500;
        }


        List<Point> pointList = new ArrayList<>();
        for (int i = 0; i < dataSize; i++) {

            float x = (int) (padding + interval * i + minOffsetX);
            // height / 2 is integer division. Example: height 1000 gives yStart 300; a sample
            // equal to the maximum maps to 500 - 500 + 300 = 300 and a 0 sample to 800, the yEnd
            // baseline.
            float y = height / 2 - height / 2 * dataList[i] / maxPerson + yStart;
            Point point = new Point((int) x, (int) y);
            pointList.add(point);
        }
        mPointList = pointList;
        // The path must exist before the redraw, since onDraw measures it.
        measurePath();
        postInvalidate();
    }

    private float defYAxis = 700;
    private float defXAxis = 10;

    /**
     * Builds one smooth curve through the points: a moveTo at the first, then for each following
     * point a cubic Bezier whose first control point continues the previous slope and whose second
     * approaches the point along the slope from its previous to its next neighbor. A missing
     * neighbor at either end is replaced by the end point itself.
     */
    private void measurePath() {
        mPath = new Path();
        int length = mPointList.size();


        float preX = Float.NaN;
        float preY = Float.NaN;
        float curX = Float.NaN;
        float curY = Float.NaN;
        float nextX = Float.NaN;
        float nextY = Float.NaN;
        float ppX = Float.NaN;
        float ppY = Float.NaN;

        for (int i = 0; i < length; i++) {
            if (Float.isNaN(curX)) {
                Point point = mPointList.get(i);
                curX = point.x;
                curY = point.y;
            }
            if (Float.isNaN(preX)) {
                if (i > 0) {
                    Point point = mPointList.get(i - 1);
                    preX = point.x;
                    preY = point.y;
                } else {
                    preX = curX;
                    preY = curY;
                }
            }

            if (Float.isNaN(ppX)) {
                if (i > 1) {
                    Point point = mPointList.get(i - 2);
                    ppX = point.x;
                    ppY = point.y;
                } else {
                    ppX = preX;
                    ppY = preY;
                }
            }

            if (i < length - 1) {
                Point point = mPointList.get(i + 1);
                nextX = point.x;
                nextY = point.y;
            } else {
                nextX = curX;
                nextY = curY;
            }


            if (i == 0) {
                mPath.moveTo(curX, curY);
            } else {
                // Example with points (0,0), (100,100), (200,0) and smoothness 0.2, at i = 1: pp
                // equals pre = (0,0), so a = (0 + 0.2*100, 0 + 0.2*100) = (20,20) and b = (100 -
                // 0.2*200, 100 - 0.2*0) = (60,100).
                float aX = preX + lineSmoothness * (curX - ppX);
                float aY = preY + lineSmoothness * (curY - ppY);
                float bX = curX - lineSmoothness * (nextX - preX);
                float bY = curY - lineSmoothness * (nextY - preY);

                mPath.cubicTo(aX, aY, bX, bY, curX, curY);
            }
            // Slides the window forward so the next pass sees this point as the previous one;
            // after the first pass the NaN checks above no longer trigger.
            ppX = preX;
            ppY = preY;

            preX = curX;
            preY = curY;

            curX = nextX;
            curY = nextY;
        }

        // Open measure, so getLength covers only the curve and not a closing line back to the
        // start.
        mPathMeasure = new PathMeasure(mPath, false);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Keeps the parent from taking over the gesture, so horizontal drags reach this view
        // inside a scrolling or paging container.
        getParent().requestDisallowInterceptTouchEvent(true);
        if (dataList == null) {
            return true;
        }

        int dataSize = dataList.length;

        // Full span between first and last point; at this offset the first point reaches the
        // center.
        maxOffsetX = interval * (dataSize - 1);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float relX = event.getX() - startX;
                startX = event.getX();
                // Both branches hold offsetX between 0, last point centered, and (n - 1) *
                // interval, first point centered; for five or more samples minOffsetX is at most
                // about 0, so the floor at 0 is the lower bound that applies.
                if (dataSize >= 5) {//当数据点不少于5个时，偏移限制在minOffsetX与maxOffsetX之间
                    if (offsetX + relX < minOffsetX) {
                        offsetX = minOffsetX;
                    } else if (offsetX + relX > maxOffsetX) {
                        offsetX = maxOffsetX;
                    } else {
                        offsetX += relX;

                    }
                    if (offsetX <= 0) {
                        offsetX = 0;
                    }
                } else {//当数据点少于5个时，偏移限制在0到最后一个点之间
                    offsetX += relX;
                    if (offsetX >= (dataSize - 1) * interval) {
                        offsetX = (dataSize - 1) * interval;
                    }
                    if (offsetX <= 0) {
                        offsetX = 0;
                    }
                }
                List<Point> newList = new ArrayList<>();
                for (int i = 0; i < dataSize; i++) {
                    // Same mapping as setData plus the drag offset; dragging right raises offsetX
                    // and moves earlier samples toward the center.
                    float x = (int) (padding + interval * i + offsetX + minOffsetX);
                    float y = height / 2 - height / 2 * dataList[i] / maxPerson + yStart;
                    Point newPoint = new Point((int) x, (int) y);
                    newList.add(newPoint);
                }
                mPointList = newList;

                measurePath();
                postInvalidate();
                break;
        }
        return true;



    }






    private float offsetX = 0;

    /**
     * Replaces the samples, their dates, the type label and the display mode, then positions the
     * points with the last sample centered. values and date must be non-null; if the view is not
     * laid out yet, width is 0 and onLayout later recomputes bounds and points.
     */
    public void setDataList(float[] values, String[] date, String tv_type, int mPosition) {
        this.dataList = values;
        this.dateList = date;
        LogEcg.d(TAG, "dataList.length =" + this.dataList.length + "，dateList.length =" + dateList.length);
        this.tv_type = tv_type;
        this.mPosition = mPosition;
        isMetriceUnit = PedometerUtils.getInstance(mContext).isMetrice();
        if (dataList == null) {
            return;
        }


        minOffsetX = 0.8f * width - (dataList.length - 1) * interval - 0.4f * width;
        maxOffsetX = 0.4f * width;
        setData();
    }



    /**
     * 获取描边文本的矩形边框
     *
     * @param text  文本内容
     * @param paint 文本画笔
     * @return 文本矩形边框
     */
    private Rect getTextBounds(String text, Paint paint) {
        Rect rectText = new Rect();
        paint.getTextBounds(text, 0, text.length(), rectText);
        return rectText;
    }

    public void setCurrentDataListener(BodyCurrentDataListener l) {
        mCurrentDataListener = l;
    }


    private SlideCurveOnListener mListener;

    public void setOnSlideCurveListener(SlideCurveOnListener listener) {
        mListener = listener;
    }

    public interface SlideCurveOnListener {
        void onValue(int surplus);

    }


}

/*
 * Draws a horizontally draggable, smoothed line chart with one body measurement per date, and
 * highlights and reports the value nearest the horizontal center. setDataList stores the values,
 * dates, a label and a format selector. setData then turns the values into screen points, and
 * measurePath joins those points into a cubic Bézier path; onLayout reruns the point calculation
 * once the real size is known. onDraw strokes the path, fills a gradient under it, draws the dots,
 * and prints the centered value and its date above a marker triangle and a bottom date band.
 * onTouchEvent shifts every point by the drag distance and rebuilds the path, so the selection
 * changes as the user slides.
 */
package com.qd.beatxp.pedometer.bodyfat.view;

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
import com.yc.pedometer.log.LogBody;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.UnitUtils;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class BodySlideCurveView extends View {
    private final String TAG = "D";
    private Context mContext;

    public void setOnSlideCurveListener(SlideCurveOnListener mListener) {
        this.mListener = mListener;
    }

    private SlideCurveOnListener mListener;

    // 滑动背景弧线 画笔
    private Paint linePaint;
    // 日期柱状图 画笔
    private Paint datePaint;

    // 数据点画笔
    private Paint pointPaint;

    private int width;
    private int height;

    private int yStart;
    private int yEnd;
    /**
     * Top of the value scale: setData sets it to the largest value, or 500 when every value is 0,
     * and a value equal to it is drawn at yStart.
     */
    private float maxPerson = 500;
    /**
     * Left margin of the first point; onLayout replaces it with 10% of the width.
     */
    private int padding = 20;
    /**
     * Horizontal gap between neighbouring points; onLayout sets it to one eighth of 80% of the
     * width, so a width of 1080 px gives 108 px.
     */
    private int interval = 20;
    /**
     * Touch x of the previous event, so each ACTION_MOVE adds only the distance moved since the
     * last event.
     */
    private float startX;

    private List<Point> mPointList;

    /**
     * Drag offset added to every point's x. setData leaves it out, so new data or a re-layout
     * shows the last point centered while this field keeps its old value until the next move.
     */
    private float offsetX;
    /**
     * Base shift applied to every point so that, with no drag, the last point lands at the
     * horizontal center.
     */
    private float minOffsetX;
    /**
     * Upper drag limit; layout sets it to 40% of the width, but onTouchEvent overwrites it with
     * interval times (count - 1) before clamping.
     */
    private float maxOffsetX;
    private Path mPath;
    private PathMeasure mPathMeasure;
    private float[] dataList;
    private String[] dateList;
    private Rect rect;
    private String tv_date;
    private float tv_value;
    private String tv_type;
    /**
     * Dot radii and text sizes in pixels; init replaces them with smaller values on screens 720 px
     * wide or less.
     */
    private int radiusBig = 15;
    private int radiusSmall = 10;
    private int textSize_value = 80;
    private int textSize_type = 50;
    private int textPadding = 50;
    /**
     * Chooses how the selected value is printed: 0 to 2 as a percentage, 3 as BMR with no
     * decimals, 4 to 6 as a weight in kg or lb, 7 as a bare number; any other value prints
     * nothing.
     */
    private int mPosition = -1;
    /**
     * Whether weights are shown in kg rather than lb; read again on every setDataList.
     */
    private boolean isMetriceUnit = true;
    private Path trianglePath;
    private Handler mHandler;
    private int dateTextSize = 35;
    /**
     * Fraction of the span between neighbouring points used to offset the Bézier control points in
     * measurePath; 0 would give straight segments.
     */
    private float lineSmoothness = 0.2f;
    /**
     * Fraction of the path length drawn, measured from its start; 1 draws the whole curve.
     */
    private float drawScale = 1.F;
    private float defYAxis = 700.F;
    private float defXAxis = 10.F;

    public BodySlideCurveView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public BodySlideCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public BodySlideCurveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Creates the paints and picks pixel sizes from the screen width rather than this view's size,
     * because it runs from the constructors before any layout.
     */
    private void init() {
        isMetriceUnit = PedometerUtils.getInstance(mContext).isMetrice();
        //实例化曲线画笔
        linePaint = new Paint();
        linePaint.setColor(Color.GREEN);
        linePaint.setStrokeWidth(7);
        linePaint.setAntiAlias(true);

        //实例化日期画笔
        datePaint = new Paint();
        datePaint.setColor(Color.GRAY);
        datePaint.setStrokeWidth(2);
        datePaint.setAntiAlias(true);
        // 适配分辨率

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;// 宽度（PX）
        int height = dm.heightPixels;// 高度（PX）
        LogBody.i(TAG, "width=" + width + ",height=" + height);
        // Screens up to 720 px wide get roughly half-size dots, text and padding.
        if (width <= 720) {
            radiusBig = 8;
            radiusSmall = 5;
            textSize_value = 40;
            textSize_type = 20;
            textPadding = 20;
            dateTextSize = 18;

        } else {
            radiusBig = 15;
            radiusSmall = 10;
            textSize_value = 80;
            textSize_type = 40;
            textPadding = 40;
            dateTextSize = 35;
        }
        datePaint.setTextSize(dateTextSize);
        datePaint.setTextAlign(Paint.Align.CENTER);
        pointPaint = new Paint();
        pointPaint.setColor(Color.WHITE);
        pointPaint.setStrokeWidth(1);
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);
        trianglePath = new Path();
        mHandler = new Handler();
    }

    /**
     * Everything is drawn inside the padded area; the chart, marker and date band all depend on
     * data having been supplied through setDataList.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.saveLayer(0, 0, width, height, linePaint, Canvas.ALL_SAVE_FLAG);
        float[] position;
        // With no data the method returns at once, so not even the marker triangle or date band is
        // drawn.
        if (dataList == null) {
            return;
        } else if (dataList.length == 1) {
            int x = mPointList.get(0).x;
            int y = mPointList.get(0).y;
            canvas.drawCircle(x, height / 2, radiusBig, pointPaint);
            // 显示数据
            tv_value = dataList[0];
            tv_date = dateList[0];
            // The listener is called without a null check, so setCurrentDataListener must run
            // before a one-element list is drawn.
            mCurrentDataListener.onCurrentDataChange(tv_value, 0);
            pointPaint.setTextSize(textSize_value);
            pointPaint.setTextAlign(Paint.Align.CENTER);
            String value = tv_value + "";
            // The heights of the value text and the label text, each at its own size, set the
            // value's baseline at typeHeight + value_height + textPadding from the top.
            rect = getTextBounds(value, pointPaint);
            float value_height = rect.height();
            pointPaint.setTextSize(textSize_type);
            String type = tv_type + "";
            rect = getTextBounds(type, pointPaint);
            float typeHeight = rect.height();
            pointPaint.setTextSize(textSize_value);//用于获取width=width_value
            // A value of exactly 0 prints no number; otherwise the switch on mPosition picks the
            // unit and the rounding.
            if (tv_value != 0) {
                switch (mPosition) {
                    case 0:
                    case 1:
                        canvas.drawText(StringUtil.getInstance().getStringResourcesPercent(TempratureUtils.getInstance().roundingToFloatString(1, tv_value)),
                                width / 2, typeHeight + value_height + textPadding, pointPaint);
                        break;
                    case 2:
                        canvas.drawText(StringUtil.getInstance().getStringResourcesPercent(TempratureUtils.getInstance().roundingToFloatString(1, tv_value)),
                                width / 2, typeHeight + value_height + textPadding, pointPaint);
                        break;
                    case 3:
                        canvas.drawText(TempratureUtils.getInstance().roundingToFloatString(0, tv_value) + " " + StringUtil.getInstance().getStringResources(R.string.Body_Unit_BMR),
                                width / 2, typeHeight + value_height + textPadding, pointPaint);
                        break;
                    case 4:
                    case 5:
                        if (isMetriceUnit) {
                            canvas.drawText(TempratureUtils.getInstance().roundingToFloatString(1, tv_value) + " " + StringUtil.getInstance().getStringResources(R.string.Body_Unit_kg),
                                    width / 2, typeHeight + value_height + textPadding, pointPaint);
                        } else {
                            // Stored values are treated as kilograms and converted to pounds only
                            // for display.
                            canvas.drawText(TempratureUtils.getInstance().roundingToFloatString(1, UnitUtils.kgToPoundFloat(tv_value)) + " " + StringUtil.getInstance().getStringResources(R.string.Body_Unit_lb),
                                    width / 2, typeHeight + value_height + textPadding, pointPaint);
                        }
                        break;
                    case 6:
                        if (isMetriceUnit) {
                            canvas.drawText(TempratureUtils.getInstance().roundingToFloatString(1, tv_value) + " " + StringUtil.getInstance().getStringResources(R.string.Body_Unit_kg),
                                    width / 2, typeHeight + value_height + textPadding, pointPaint);
                        } else {
                            canvas.drawText(TempratureUtils.getInstance().roundingToFloatString(1, UnitUtils.kgToPoundFloat(tv_value)) + " " + StringUtil.getInstance().getStringResources(R.string.Body_Unit_lb),
                                    width / 2, typeHeight + value_height + textPadding, pointPaint);
                        }
                        break;
                    case 7:
                        canvas.drawText(TempratureUtils.getInstance().roundingToFloatString(1, tv_value) + "",
                                width / 2, typeHeight + value_height + textPadding, pointPaint);
                        break;
                }
            }
        } else {
            //绘制曲线
            Path dst = new Path();
            // Gives dst a current point before getSegment appends the measured piece of the curve
            // to it.
            dst.rLineTo(0, 0);
            // With drawScale at 1 the segment is the whole path, so position below ends up at the
            // curve's last point.
            float stop = mPathMeasure.getLength() * drawScale;
            float start = 0.F;
            if (mPathMeasure.getSegment(start, stop
                    , dst, true)) {

                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setStrokeWidth(5);// 曲线的粗细
                linePaint.setColor(getResources().getColor(R.color.white));// 曲线的颜色
                canvas.drawPath(dst, linePaint);

                position = new float[2];
                // position receives the x,y at distance stop; the shadow and drawPoint both use it
                // as the right edge of what is shown.
                mPathMeasure.getPosTan(stop, position, null);

                //曲线阴影区域
                drawShadowArea(canvas, dst, position);

                //绘制点
                drawPoint(canvas, position);
            }

        }

        //箭头
        linePaint.setColor(getResources().getColor(R.color.rate_bg_color));
        linePaint.setStrokeWidth(2);
        linePaint.setColor(getResources().getColor(R.color.white));
        linePaint.setStyle(Paint.Style.FILL);
        // Upward triangle 40 px wide and 30 px tall, centered horizontally, with its base on the
        // top of the date band at 90% of the height; the band below covers the bottom 10%.
        trianglePath.moveTo(width / 2 - 20, height * 0.9f);
        trianglePath.lineTo(width / 2, height * 0.9f - 30);
        trianglePath.lineTo(width / 2 + 20, height * 0.9f);
        trianglePath.close();
        //绘制三角形
        canvas.drawPath(trianglePath, linePaint);

        //日期背景
        linePaint.setColor(getResources().getColor(R.color.setting_bg_gray));
        //日期底色
        canvas.drawRect(0, height * 0.9f, width, height, linePaint);

        //日期
        if (tv_date != null) {
            // Drawn centered through datePaint's CENTER alignment with its baseline 2 px above the
            // bottom; tv_date stays null until some point has been selected.
            canvas.drawText(tv_date, width / 2, height - 2, datePaint);
        }
    }

    /**
     * Turns the stroked curve copy into a closed region by dropping from the curve's end to yEnd
     * and running back along yEnd to the first point's x, then fills that region with a vertical
     * gradient. It changes dst, so it must run after the curve has been stroked.
     */
    private void drawShadowArea(Canvas canvas, Path dst, float[] position) {
        //阴影的path
        dst.lineTo(position[0], yEnd);
        // The closing edge runs along yEnd, the y of a zero value, so the fill reaches the curve's
        // lowest possible position.
        dst.lineTo(mPointList.get(0).x, yEnd);
        dst.close();

        Paint builderPaint = new Paint();
        builderPaint.setStyle(Paint.Style.FILL);
        int x1 = mPointList.get(0).x;
        int x2 = mPointList.get(mPointList.size() - 1).x;
        int color2 = getResources().getColor(R.color.body_slide_shadow_color_start);
        int color3 = getResources().getColor(R.color.body_fat_normal);
        // The gradient is pinned to the chart band from yStart to yEnd, not to the curve's own
        // extent, so a curve lying low shows mostly the end colour.
        builderPaint.setShader(new LinearGradient(width / 2, yStart,
                width / 2, yEnd, color2, color3, Shader.TileMode.CLAMP));
        builderPaint.setAntiAlias(true);
        canvas.drawPath(dst, builderPaint);
    }

    /**
     * Draws a small dot for each point up to the curve's end x, enlarges the one within 10 px of
     * the center, makes it the selection, and prints the selected value.
     */
    private void drawPoint(Canvas canvas, float[] position) {
        //绘制点
        for (int i = 0; i < mPointList.size(); i++) {
            int x = mPointList.get(i).x;
            int y = mPointList.get(i).y;

            // Points are in ascending x, so the first one past the drawn end ends the loop.
            if (x > position[0]) {
                break;
            }

            canvas.drawCircle(x, y, radiusSmall, pointPaint);

            // The center window runs from center - 10 to center + 10; with interval above 20 at
            // most one point falls inside, and when none does the previous selection stays shown.
            if (x >= width / 2 - 10 && x <= width / 2 + 10) {
                canvas.drawCircle(x, y, radiusBig, pointPaint);

                // 显示数据
                tv_value = dataList[i];
                tv_date = dateList[i];
                // Reports the value and its index; as in the single-value case, this needs the
                // listener set.
                mCurrentDataListener.onCurrentDataChange(tv_value, i);
            }
            // The label below is drawn on each loop pass at the same spot, using whatever tv_value
            // holds at that pass.
            String value = tv_value + "";
            pointPaint.setTextSize(textSize_value);
            pointPaint.setTextAlign(Paint.Align.CENTER);
            // 获取width,height
            rect = getTextBounds(value, pointPaint);
            float value_height = rect.height();
            pointPaint.setTextSize(textSize_type);
            String type = tv_type + "";
            rect = getTextBounds(type, pointPaint);
            float typeHeight = rect.height();
            pointPaint.setTextSize(textSize_value);//用于获取width=width_value
            if (tv_value != 0) {
                switch (mPosition) {
                    case 0:
                    case 1:
                        canvas.drawText(StringUtil.getInstance().getStringResourcesPercent(TempratureUtils.getInstance().roundingToFloatString(1, tv_value)),
                                width / 2, typeHeight + value_height + textPadding, pointPaint);
                        break;
                    case 2:
                        canvas.drawText(StringUtil.getInstance().getStringResourcesPercent(TempratureUtils.getInstance().roundingToFloatString(1, tv_value)),
                                width / 2, typeHeight + value_height + textPadding, pointPaint);
                        break;
                    case 3:
                        canvas.drawText(TempratureUtils.getInstance().roundingToFloatString(0, tv_value) + " " + StringUtil.getInstance().getStringResources(R.string.Body_Unit_BMR),
                                width / 2, typeHeight + value_height + textPadding, pointPaint);
                        break;
                    case 4:
                    case 5:
                        if (isMetriceUnit) {
                            canvas.drawText(TempratureUtils.getInstance().roundingToFloatString(1, tv_value) + " " + StringUtil.getInstance().getStringResources(R.string.Body_Unit_kg),
                                    width / 2, typeHeight + value_height + textPadding, pointPaint);
                        } else {
                            canvas.drawText(TempratureUtils.getInstance().roundingToFloatString(1, UnitUtils.kgToPoundFloat(tv_value)) + " " + StringUtil.getInstance().getStringResources(R.string.Body_Unit_lb),
                                    width / 2, typeHeight + value_height + textPadding, pointPaint);
                        }
                        break;
                    case 6:
                        if (isMetriceUnit) {
                            canvas.drawText(TempratureUtils.getInstance().roundingToFloatString(1, tv_value) + " " + StringUtil.getInstance().getStringResources(R.string.Body_Unit_kg),
                                    width / 2, typeHeight + value_height + textPadding, pointPaint);
                        } else {
                            canvas.drawText(TempratureUtils.getInstance().roundingToFloatString(1, UnitUtils.kgToPoundFloat(tv_value)) + " " + StringUtil.getInstance().getStringResources(R.string.Body_Unit_lb),
                                    width / 2, typeHeight + value_height + textPadding, pointPaint);
                        }

                        break;
                    case 7:
                        canvas.drawText(TempratureUtils.getInstance().roundingToFloatString(1, tv_value) + "",
                                width / 2, typeHeight + value_height + textPadding, pointPaint);
                        break;
                }
            }
        }
    }

    /**
     * Derives every size-dependent value from the laid-out size, then repositions the points if
     * data is already set.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
        // 曲线最顶和最底的坐标
        yStart = (int) (height * 0.3);
        yEnd = (int) (height * 0.8);
        padding = (int) (width * 0.1);
        // Eight gaps fill 80% of the width, so nine points fit between the 10% margins.
        interval = (int) (width * 0.8) / (8);

        if (dataList == null) {
            return;
        }
        // This makes padding + (n-1)*interval + minOffsetX equal width/2, so the last point starts
        // centered. At width 1080 with 7 values it gives 864 - 648 - 432 = -216, and the last x is
        // 108 + 648 - 216 = 540.
        minOffsetX = width * 0.8f - (dataList.length - 1) * interval - width * 0.4f;
        maxOffsetX = width * 0.4f;

        setData();
    }


    /**
     * 开始绘图
     **/
    private void setData() {
        // Needs at least one value. It scales each value against the largest and places point i at
        // padding + i*interval + minOffsetX, leaving offsetX out.
        int dayNum = dataList.length;
        maxPerson = dataList[0];
        for (int j = 0; j < dayNum; j++) {
            if (maxPerson < dataList[j]) maxPerson = dataList[j];
        }
        // With all-zero data the scale stays at 500, so the division below has a non-zero divisor
        // and every point sits on yEnd.
        if (maxPerson == 0) {
            maxPerson = 500;
        }

        List<Point> tmpList = new ArrayList<>();
        for (int i = 0; i < dayNum; i++) {
            float x = (padding + interval * i + minOffsetX);
            // height / 2 is integer division. With height 600, yStart 180 and maxPerson 80, a
            // value of 40 gives 180 + 300 - 150 = 330.
            float y = (yStart + height / 2 - height / 2 * dataList[i] / maxPerson);

            tmpList.add(new Point((int) x, (int) y));
        }

        mPointList = tmpList;

        //设置Path
        measurePath();
        postInvalidate();
    }

    /**
     * 设置Path
     **/
    private void measurePath() {
        // Each segment ends at the current point, and its two control points follow the direction
        // between the neighbouring points, scaled by lineSmoothness.
        mPath = new Path();
        int size = mPointList.size();
        // NaN marks a slot not yet loaded. Only the first pass reads neighbours from the list;
        // later passes shift the prevPrev, prev, last and next window along by one.
        float lastX = Float.NaN;
        float lastY = Float.NaN;
        float prevX = Float.NaN;
        float prevY = Float.NaN;
        float prevPrevX = Float.NaN;
        float prevPrevY = Float.NaN;

        for (int i = 0; i < size; i++) {
            //坐标
            if (Float.isNaN(lastX)) {
                Point point = mPointList.get(i);
                lastX = point.x;
                lastY = point.y;
            }
            if (Float.isNaN(prevX)) {
                if (i > 0) {
                    Point point = mPointList.get(i - 1);
                    prevX = point.x;
                    prevY = point.y;
                } else {
                    prevX = lastX;
                    prevY = lastY;
                }
            }
            if (Float.isNaN(prevPrevX)) {
                if (i > 1) {
                    Point point = mPointList.get(i - 2);
                    prevPrevX = point.x;
                    prevPrevY = point.y;
                } else {
                    prevPrevX = prevX;
                    prevPrevY = prevY;
                }
            }

            float nextX;
            float nextY;
            // The last point stands in for its own next neighbour, as the first does for its
            // previous ones, so each end tangent comes only from the one neighbour that exists.
            if (i < size - 1) {
                Point point = mPointList.get(i + 1);
                nextX = point.x;
                nextY = point.y;
            } else {
                nextX = lastX;
                nextY = lastY;
            }

            //控制点
            if (i == 0) {
                mPath.moveTo(lastX, lastY);
            } else {
                // Example with points at x 0, 100 and 200 and lineSmoothness 0.2: the segment to x
                // 200 gets ctrlPx1 = 100 + 0.2*(200 - 0) = 140 and ctrlPx2 = 200 - 0.2*(200 - 100)
                // = 180.
                float ctrlPx1 = prevX + lineSmoothness * (lastX - prevPrevX);
                float ctrlPy1 = prevY + lineSmoothness * (lastY - prevPrevY);
                float ctrlPx2 = lastX - lineSmoothness * (nextX - prevX);
                float ctrlPy2 = lastY - lineSmoothness * (nextY - prevY);
                mPath.cubicTo(ctrlPx1, ctrlPy1, ctrlPx2, ctrlPy2, lastX, lastY);
            }

            prevPrevX = prevX;
            prevPrevY = prevY;
            prevX = lastX;
            prevY = lastY;
            lastX = nextX;
            lastY = nextY;
        }

        // The measure is not forced closed, so its length covers only the open curve, which onDraw
        // uses to cut the drawn segment.
        mPathMeasure = new PathMeasure(mPath, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops parent containers from taking over the gesture, so horizontal drags keep reaching
        // this view.
        getParent().requestDisallowInterceptTouchEvent(true);
        if (dataList == null) {
            return true;
        }
        int size = dataList.length;
        // Replaces the layout value: offsets run from 0, with the last point centered, up to
        // interval*(size-1), with the first point centered.
        maxOffsetX = interval * (size - 1);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://按下
                startX = event.getX();
                break;

            case MotionEvent.ACTION_MOVE://移动
                float newX = event.getX();
                float move = newX - startX;
                // Resetting startX makes move the distance since the previous event rather than
                // since the press.
                startX = event.getX();
                //最小的天数，不足五天的显示
                if (size < 5) {
                    // With fewer than five values the offset is clamped straight to 0 through
                    // interval*(size-1).
                    offsetX = offsetX + move;
                    if (offsetX >= interval * (size - 1)) {
                        offsetX = interval * (size - 1);
                    }
                    if (offsetX <= 0) {
                        offsetX = 0;
                    }
                } else {
                    // With five or more values the offset is clamped between minOffsetX and
                    // maxOffsetX, then floored at 0.
                    if (offsetX + move < minOffsetX) {
                        offsetX = minOffsetX;
                    } else if (offsetX + move > maxOffsetX) {
                        offsetX = maxOffsetX;
                    } else {
                        offsetX = offsetX + move;
                    }
                    if (offsetX <= 0)
                        offsetX = 0;
                }
                //重新设置点的位置
                List<Point> reMakeList = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    // offsetX sits on top of minOffsetX, so each interval of drag brings the
                    // previous point to the center; at width 1080 an offset of 108 centers the
                    // second-to-last point.
                    float x = (padding + interval * i + offsetX + minOffsetX);
                    float y = (yStart + height / 2 - height / 2 * dataList[i] / maxPerson);
                    reMakeList.add(new Point((int) x, (int) y));
                }
                mPointList = reMakeList;
                //设置Path
                measurePath();
                //重绘图形
                postInvalidate();
                break;

        }
        // Every event is consumed, including when there is no data.
        return true;
    }

    /**
     * Stores data, rebuilds the point positions and path with the current size, and redraws.
     */
    public void setDataList(float[] dataList, String[] dateList, String type, int position) {
        this.dataList = dataList;
        this.dateList = dateList;
        LogBody.d(TAG, "dataList.length =" + dataList.length + "，dateList.length =" + dateList.length);
        this.tv_type = type;
        this.mPosition = position;
        // Re-reading the unit setting here lets a changed preference show on the next data load.
        isMetriceUnit = PedometerUtils.getInstance(mContext).isMetrice();
        if (dataList == null) {
            return;
        }
        // If this runs before layout, width is still 0 and interval keeps its default, so onLayout
        // later recomputes the positions with the real size.
        minOffsetX = width * 0.8f - (dataList.length - 1) * interval - width * 0.4f;
        maxOffsetX = width * 0.4f;
        setData();
    }

    /**
     * 获取文本的显示范围
     */
    private Rect getTextBounds(String text, Paint paint) {
        // A new Rect on each call, filled with the tight pixel bounds of the whole string at the
        // paint's current text size.
        Rect tmp = new Rect();
        paint.getTextBounds(text, 0, text.length(), tmp);
        return tmp;
    }


    public interface SlideCurveOnListener {
        public void onValue(int value);
    }

    /**
     * Receives the selected value and its index whenever a point becomes the selection during
     * drawing.
     */
    private BodyCurrentDataListener mCurrentDataListener;

    public void setCurrentDataListener(BodyCurrentDataListener mCurrentDataListener) {
        this.mCurrentDataListener = mCurrentDataListener;
    }
}

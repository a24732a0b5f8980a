/*
 * Draws a smoothed curve of reference sleep counts per sleep-duration bucket, with the counts
 * chosen by the user's age and gender. It adds a gradient fill beneath the curve, an hour axis
 * labelled 3h to 12h, a cursor bitmap marking the user's bucket and a centred percentage line. The
 * constructors call init(), which sizes text from the screen and picks dataList and percentList.
 * onLayout then records the view size and runs setData(), which scales every count to a point and
 * has measurePath() build the Bézier path that onDraw traces. setSleepTime() moves the cursor
 * using the size fields from onLayout; before the first layout those are zero, until setData()
 * recomputes the cursor from postion.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.yc.pedometer.column.TempratureUtils;
import com.yc.pedometer.info.SleepData;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class CustomSleepCurveLine extends View {

    private Context mContext;

    /**
     * One screen point per dataList entry, in ascending x order; setData() rebuilds it on every
     * layout.
     */
    private List<Point> mPointList;
    /**
     * path绘制线段
     */
    private Path mPath;
    /**
     * Built by measurePath() over the whole curve; onDraw reads its length, so drawing relies on a
     * layout pass having run setData() first.
     */
    private PathMeasure mPathMeasure;
    private Paint linePaint, textPaint, xLinePaint;
    private TextPaint detailTextPaint;
    /**
     * Counts per sleep-time bucket, picked by setSleepDataList(). setSleepTime() indexes it with
     * the same index as percentList and SleepData.SLEEP_TIME_LIST, so each array must be at least
     * that long.
     */
    private int[] dataList;

    /**
     * Value shown in the text line; setSleepTime() caps it at 99.
     */
    private float percent;
    private double[] percentList;

    private String TAG = "DD";
    /**
     * Largest count in dataList and the divisor that maps counts to y; setData() recomputes it, so
     * 3000 only holds before layout.
     */
    private int maxPerson = 3000;
    //平滑系数
    private float lineSmoothness = 0.2f;
    /**
     * Fraction of the path length that onDraw strokes; 1 draws the whole curve.
     */
    private float drawScale = 1f; //画布缩放系数
    private int xTextPad = 10; //文字与线之间间距
    private int xTextPadding = 40;
    /**
     * Fixed pixel coordinates, not scaled to the view, at which drawShadowArea() closes the fill
     * path.
     */
    private float defYAxis = 700;// y轴
    private float defXAxis = 10;// x轴
    private Rect srcRect, DesRect; //源区域、目标区域。
    private Rect boundsRect;
    /**
     * padding insets the first and last points horizontally; yStart and yEnd are 40% and 90% of
     * the view height, set in onLayout.
     */
    private int padding = 20, bitmapWidth, bitmapHeight, width, height, yStart, yEnd;
    private int cursorLineHeight = 20; //游标连接直线高度
    private int sleepDetailSize = 50;
    private Bitmap cursorBitmap;
    /**
     * postion indexes the cursor bucket; cursorX and cursorY are the curve point under the bottom
     * centre of the cursor bitmap.
     */
    private int age = 20, postion = 0, cursorX = 0, cursorY = 0;
    private boolean gender = true;
    private int yH;
    private int xW;
    private Color rectColor;


    public CustomSleepCurveLine(Context context) {
        super(context);
        mContext = context;
        LogUtils.i(TAG, "DD--1");
        init();
    }

    public CustomSleepCurveLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LogUtils.i(TAG, "DD--2 mContext=" + mContext);
        init();
    }

    public CustomSleepCurveLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LogUtils.i(TAG, "DD--3");
        init();
    }

    private void init() {
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // These are screen pixel sizes from DisplayMetrics, shadowing the view-size fields, and
        // only choose text sizes. A screen 1080 wide or more gets 35, a narrower one with height
        // at least 720 gets 25, and anything else gets 15 plus smaller detail text, tick height
        // and label gap.
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int textPaintSize = 0;
        LogUtils.i(TAG, "init--手机屏幕宽=" + width + ",高=" + height);
        if (width >= 1080) {
            textPaintSize = 35;
        } else if (width < 1080 && height >= 720) {
            textPaintSize = 25;
        } else {
            textPaintSize = 15;
            sleepDetailSize = 28;
            xTextPad = 5;
            cursorLineHeight = 10;
        }
        boundsRect = new Rect();
        // Age and gender must be read before setSleepDataList(), which picks the arrays from them.
        age = SPUtil.getInstance().getPersonageAge();
        gender = SPUtil.getInstance().getPersonageGender();
        LogUtils.i(TAG, "init  age=" + age + ",gender=" + gender);
        setSleepDataList();
        linePaint = new Paint();
        linePaint.setColor(Color.GREEN);
        linePaint.setStrokeWidth(7);
        linePaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.GRAY);
        textPaint.setStrokeWidth(1);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textPaintSize);
        textPaint.setStyle(Paint.Style.FILL);

        detailTextPaint = new TextPaint();
        detailTextPaint.setColor(getResources().getColor(R.color.sleep_bg_color));
        detailTextPaint.setStrokeWidth(1);
        detailTextPaint.setAntiAlias(true);
        detailTextPaint.setTextSize(sleepDetailSize);
        detailTextPaint.setStyle(Paint.Style.FILL);

        xLinePaint = new Paint();
        xLinePaint.setColor(getResources().getColor(R.color.grey1));
        xLinePaint.setStrokeWidth(3);
        xLinePaint.setAntiAlias(true);
        xLinePaint.setStyle(Paint.Style.FILL);

        // The cast requires the sleep_cursor drawable to be a BitmapDrawable; its size later
        // centres the cursor over its point.
        cursorBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.sleep_cursor)).getBitmap();
        bitmapWidth = cursorBitmap.getWidth();
        bitmapHeight = cursorBitmap.getHeight();
        LogUtils.i(TAG, "bitmapWidth=" + bitmapWidth + ",bitmapHeight=" + bitmapHeight);
    }

    /**
     * 睡眠计算
     *
     * @param time 睡眠时长（分钟）
     */
    public void setSleepTime(int time) {
        // Minutes in 180..720 are rounded to the nearest quarter hour first. For 437, hour 7 and
        // minute 17 give 17/15+0.5 = 1.63, truncated to 1, so 435 minutes = 7.25 h. For 473,
        // minute 53 gives 4.03, truncated to 4, i.e. 60 minutes, rolling over to 8.0 h.
        int size = 0;
        if (time >= 180 && time <= 720) {
            int hour = time / 60;
            int minute = time % 60;
            float f = (float) minute / 15 + 0.5f;
            int timei = (int) f;
            timei = timei * 15;
            time = (hour * 60 + timei);
            float fn = (float) time / (float) 60;
            size = SleepData.SLEEP_TIME_LIST.length;
            postion = 0;
            // The first bucket whose SLEEP_TIME_LIST value is at least the rounded hours wins. If
            // none is, postion stays 0 and takes percentList[0] while the cursor keeps its
            // previous coordinates.
            for (int i = 0; i < size; i++) {
                if (fn <= SleepData.SLEEP_TIME_LIST[i]) {
                    postion = i;
                    // Same formulas as setData(), so the cursor lands on a curve point: width
                    // 1080, padding 20, size 10 and i 3 give 20 + 1040*3/9 = 366 in integer
                    // arithmetic.
                    cursorX = padding + (width - (padding * 2)) * i / (size - 1);
                    cursorY = (height / 2) - (height / 2) * dataList[i] / maxPerson + yStart;
                    break;
                }
            }
            percent = TempratureUtils.getInstance().roundingToFloat(1, percentList[postion]);
            if (percent > 99) {
                percent = 99f;
            }
            LogUtils.i(TAG, "postion=" + postion + ",size=" + size + ",percent=" + percent + ",cursorX=" + cursorX + ",cursorX=" + cursorX + ",percentList[" + postion + "]=" + percentList[postion]);
        } else {
            // Any duration outside 3 to 12 hours, short or long, pins the cursor to the last
            // bucket with percent 99.
            postion = SleepData.SLEEP_TIME_LIST.length - 1;
            percent = 99;
            cursorX = padding + (width - (padding * 2));
            cursorY = (height / 2) - (height / 2) * dataList[postion] / maxPerson + yStart;
        }

        // postInvalidate() queues a redraw and may be called off the UI thread.
        postInvalidate();
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs on each layout pass, so a size change rebuilds scale, points and path through
        // setData().
        width = getWidth();
        height = getHeight();
        // At height 600, yStart is 240 and yEnd 540. A count equal to maxPerson plots at y 240 and
        // a zero count at 300 + 240 = 540, so the curve spans yStart to yEnd.
        yStart = (int) (height * 0.4);
        yEnd = (int) (height * 0.9);
        LogUtils.i(TAG, "w=" + getWidth() + ",h=" + getHeight() + ",yStart=" + yStart + ",yEnd=" + yEnd);
        setData();
    }

    /**
     * 设置测量基础数据
     */
    private void setData() {
        // dataList needs at least two entries: index 0 seeds the maximum, and size - 1 divides the
        // x spacing.
        int size = dataList.length;
        maxPerson = dataList[0];
        for (int i = 0; i < size; i++) {
            if (maxPerson < dataList[i]) {
                maxPerson = dataList[i];
            }
        }
        // An all-zero list would divide by zero in the y formula, so 2000 is used as the divisor
        // instead.
        if (maxPerson == 0) {
            maxPerson = 2000;
        }
        LogUtils.i(TAG, "maxPerson=" + maxPerson + ",size=" + size);
        List<Point> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            int x = padding + (width - (padding * 2)) * i / (size - 1);
            int y = (height / 2) - (height / 2) * dataList[i] / maxPerson + yStart;
            list.add(new Point(x, y));
            // Re-deriving the cursor from postion keeps the user's marker on its bucket after a
            // resize.
            if (i == postion) {
                cursorX = x;
                cursorY = y;
            }
        }
        LogUtils.i(TAG, "cursorX=" + cursorX + "cursorY=" + cursorY);
        mPointList = list;
        // measurePath() reads mPointList, so it must follow the assignment above.
        measurePath();
        postInvalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paired with restore() at the end of drawing, which also undoes the translate below.
        canvas.save();

        // 绘制时，view左、上的 padding 会被考虑为偏移量，默认是框的左上角，所以需要 translate()
        canvas.translate(getPaddingLeft(), getPaddingTop());

        // 开启离屏缓存
        int count = canvas.saveLayer(0, 0, width, height, linePaint, Canvas.ALL_SAVE_FLAG);


        if (dataList == null) {
            return;
        }
        Path desPath = new Path();

        desPath.rLineTo(0, 0);
        // 按 drawScale 计算曲线绘制到的位置
        PathMeasure measure = mPathMeasure;
        float length = measure.getLength();
        // With drawScale below 1, only the leading part of the curve would be copied into desPath.
        float stop = length * drawScale;

        // 截取前一段路径
        if (measure.getSegment(0, stop, desPath, true)) {

            // 画笔属性
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(getResources().getColor(R.color.sleep_bg_color));
            canvas.drawPath(desPath, linePaint);

            // 画阴影区域
            float pos[] = new float[2];
            // pos receives the end point of the copied segment; its x is where the fill drops to
            // the bottom.
            measure.getPosTan(stop, pos, null);
            // desPath：圆滑曲线
            drawShadowArea(canvas, desPath, pos);

        }

        // SRC_IN keeps only the overlap with existing layer pixels. This white band over the
        // bottom 10% therefore whitens any curve or fill below yEnd, such as fill heading toward y
        // 700.
        linePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(Color.WHITE);
        //要先开启离屏缓存才能设置Xfermode，不然显示不出来
        canvas.drawRect(0, height * 0.9f, width, height, linePaint);
        //解除Xfermode的使用，不影响后续的绘制
        linePaint.setXfermode(null);
        // Composites the layer back, so the axis, ticks, cursor and text drawn after this are
        // unmasked.
        canvas.restoreToCount(count);
        LogUtils.i(TAG, "yEnd=" + yEnd);
        canvas.drawLine(0, yEnd, (float) width, yEnd, xLinePaint);
        textPaint.setColor(getResources().getColor(R.color.grey1));
        // Ten ticks use the point x formula with size 10, one per hour from 3h to 12h; only ticks
        // 0, 3, 6 and 9 get labels.
        for (int i = 0; i < 10; i++) {

            int x = padding + (width - (padding * 2)) * i / (10 - 1);
            canvas.drawLine(x, yEnd, x, yEnd - cursorLineHeight, textPaint);
            // The first label starts at its tick, middle ones are centred and the last ends at its
            // tick, keeping 3h and 12h inside the view. Each baseline sits text height plus
            // xTextPad below the axis.
            if (i == 0) {
                textPaint.getTextBounds("3h", 0, "3h".length(), boundsRect);
                int textWidth = boundsRect.width();
                int textHeight = boundsRect.height();
                canvas.drawText("3h", x, yEnd + textHeight + xTextPad, textPaint);
            } else if (i == 3) {
                textPaint.getTextBounds("6h", 0, "6h".length(), boundsRect);
                int textWidth = boundsRect.width();
                int textHeight = boundsRect.height();
                canvas.drawText("6h", x - textWidth / 2, yEnd + textHeight + xTextPad, textPaint);
            } else if (i == 6) {
                textPaint.getTextBounds("9h", 0, "9h".length(), boundsRect);
                int textWidth = boundsRect.width();
                int textHeight = boundsRect.height();
                canvas.drawText("9h", x - textWidth / 2, yEnd + textHeight + xTextPad, textPaint);
            } else if (i == 9) {
                textPaint.getTextBounds("12h", 0, "12h".length(), boundsRect);
                int textWidth = boundsRect.width();
                int textHeight = boundsRect.height();
                canvas.drawText("12h", x - textWidth, yEnd + textHeight + xTextPad, textPaint);
            }
        }

        srcRect = new Rect(0, 0, bitmapWidth, bitmapHeight);
        // The bitmap's bottom centre sits on the cursor point, so the image stands above the
        // curve.
        DesRect = new Rect(cursorX - bitmapWidth / 2, cursorY - bitmapHeight, cursorX + bitmapWidth / 2, cursorY);
        LogUtils.i(TAG, "x1=" + (cursorX - bitmapWidth / 2) + ",y1=" + (cursorY - bitmapHeight) + ",x2=" + (cursorX + bitmapWidth / 2) + ",y2=" + (cursorY));
        // 整张游标图绘制到游标位置上方
        canvas.drawBitmap(cursorBitmap, srcRect, DesRect, textPaint);
        //percent
        String percentValues = String.valueOf(percent);
        // 小数部分为0时去掉 ".0"
        String percentString = percentValues.substring(percentValues.length() - 1);
        // Dropping the last two characters turns 85.0 into "85", while 85.5 is kept as it is.
        if (percentString != null && percentString.equals("0")) {
            percentValues = percentValues.substring(0, percentValues.length() - 2);
        }

        String percentString0 = StringUtil.getInstance().getStringResources(R.string.sleep_percent);
        StringBuilder stringBuilder = new StringBuilder(percentValues);
        stringBuilder.append(StringUtil.getInstance().getStringResourcesPercent());
        String percentString1 = stringBuilder.toString();
        // sleep_percent takes one argument: the number followed by the percent text from
        // StringUtil.
        String pe = String.format(percentString0, percentString1);
        detailTextPaint.getTextBounds(pe, 0, pe.length(), boundsRect);
        // The layout wraps the text to the full canvas width, centres each line and draws from the
        // translated origin at the top of the view.
        StaticLayout staticLayout = new StaticLayout(pe, detailTextPaint, canvas.getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * 绘制阴影区域
     * @param canvas
     * @param desPath
     * @param pos
     */
    private void drawShadowArea(Canvas canvas, Path desPath, float[] pos) {
        // The path is closed through fixed points, first below the end point at y 700 and then
        // back at x 10. The fill depth therefore does not follow the view size, and the caller's
        // path is changed.
        desPath.lineTo(pos[0], defYAxis);// 把当前path的位置 连接到底部
        desPath.lineTo(defXAxis, defYAxis);// 沿底部连接到起始一侧
        desPath.close();// 闭合 cubicTo 和 底部连线

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        // 从 yStart 到 yEnd 的竖直线性渐变
        paint.setShader(new LinearGradient(width / 2, yStart, width / 2, yEnd,
                getResources().getColor(R.color.sleep_shadow_color_start), getResources().getColor(R.color.sleep_shadow_color_end), Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // 阴影填充
        canvas.drawPath(desPath, paint);// 以封闭曲线绘制阴影
    }

    /**
     * 绘制曲线上的点
     */
    private void drawPoint(Canvas canvas, final float[] pos) {
        // Points are in ascending x, so the loop stops at the first one past pos[0] and only dots
        // the traced part of the curve.
        Paint pointPaint = new Paint();// 点 画笔
        pointPaint.setColor(Color.RED);
        pointPaint.setStrokeWidth(1);
        pointPaint.setStyle(Paint.Style.FILL);
        for (Point point : mPointList) {
            if (point.x > pos[0]) {
                break;
            }
            LogUtils.i(TAG, "点--x=" + point.x + ",y=" + point.y);
            canvas.drawCircle(point.x, point.y, 2.f, pointPaint);
        }
    }

    /**
     * 绘制贝塞尔曲线Path
     */
    private void measurePath() {
        mPath = new Path();
        int size = mPointList.size();
        // Despite the names, pre, cur and nex hold points i-1, i and i-2, and data_3 holds i+1.
        // Missing neighbours at either end are replaced by the point itself, and the NaN checks
        // only fire at i 0 because the values roll forward at the loop's bottom.
        float preX = Float.NaN;
        float preY = Float.NaN;
        float curX = Float.NaN;
        float curY = Float.NaN;
        float nexX = Float.NaN;
        float nexY = Float.NaN;
        // 1、分别求出控制点和 数据点；控制点控制曲线形状（在0-1之间很合适）
        //   假如有三个数据点（10,10）(20,20) (30,30),有两个控制点（18,22）（22,18）
        //   数据点形成了需要被平滑拟合的点，控制点控制线段的形状
        for (int i = 0; i < size; i++) {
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
            if (Float.isNaN(nexX)) {
                if (i > 1) {
                    Point point = mPointList.get(i - 2);
                    nexX = point.x;
                    nexY = point.y;
                } else {
                    nexX = preX;
                    nexY = preY;
                }
            }
            float data_3x = Float.NaN;
            float data_3y = Float.NaN;
            if (i < size - 1) {
                Point point = mPointList.get(i + 1);
                data_3x = point.x;
                data_3y = point.y;
            } else {
                data_3x = curX;
                data_3y = curY;
            }

            if (i == 0) { //moveTo --使用moveTo移动画笔到当前数据点（10, 10）
                mPath.moveTo(curX, curY);
            } else { //cubicTo --使用cubicTo绘制从（10,10）到（20,20）的曲线
                //x0 + (px - x0) * smoothness
                //y0 + (py - y0) * smoothness
                //px - (nx - x0) * smoothness
                //py - (ny - y0) * smoothness

                /* 计算控制点1、2 */
                float startControlX = preX + lineSmoothness * (curX - nexX);
                // The start control follows the direction from point i-2 to i, and the end control
                // the direction from i-1 to i+1, each scaled by lineSmoothness. For (10,10),
                // (20,20), (30,30), segment 1 gets controls (12,12) and (16,16), so collinear
                // points give a straight line.
                float startControlY = preY + lineSmoothness * (curY - nexY);

                float endControlX = curX - lineSmoothness * (data_3x - preX);
                float endControlY = curY - lineSmoothness * (data_3y - preY);

                /* 根据控制点1、控制点2、终点 画出曲线 */
                mPath.cubicTo(startControlX, startControlY,
                        endControlX, endControlY,
                        curX, curY);
            }
            // Shifting the window makes this data_3 the next iteration's cur, so the loop reads
            // each point once from the list.
            nexX = preX;
            nexY = preY;
            preX = curX;
            preY = curY;
            curX = data_3x;
            curY = data_3y;
        }
        // forceClosed false measures only the open curve, so the fill's closing lines added in
        // onDraw never count toward its length.
        mPathMeasure = new PathMeasure(mPath, false);
    }


    /**
     * Every int age falls in exactly one band (up to 13, 14–17, 18–25, 26–35, 36–63, over 63), so
     * both arrays are always assigned; gender true selects the MALE tables.
     */
    private void setSleepDataList() {
        if (age <= 13) {
            if (gender) {
                dataList = SleepData.SLEEP_COUNT_MALE_1;
                percentList = SleepData.SLEEP_PERCENT_MALE_1;
            } else {
                dataList = SleepData.SLEEP_COUNT_FEMALE_1;
                percentList = SleepData.SLEEP_PERCENT_FEMALE_1;
            }

        } else if ((age > 13) && (age <= 17)) {
            if (gender) {
                dataList = SleepData.SLEEP_COUNT_MALE_2;
                percentList = SleepData.SLEEP_PERCENT_MALE_2;
            } else {
                dataList = SleepData.SLEEP_COUNT_FEMALE_2;
                percentList = SleepData.SLEEP_PERCENT_FEMALE_2;
            }

        } else if ((age > 17) && (age <= 25)) {
            if (gender) {
                dataList = SleepData.SLEEP_COUNT_MALE_3;
                percentList = SleepData.SLEEP_PERCENT_MALE_3;
            } else {
                dataList = SleepData.SLEEP_COUNT_FEMALE_3;
                percentList = SleepData.SLEEP_PERCENT_FEMALE_3;
            }

        } else if ((age > 25) && (age <= 35)) {
            if (gender) {
                dataList = SleepData.SLEEP_COUNT_MALE_4;
                percentList = SleepData.SLEEP_PERCENT_MALE_4;
            } else {
                dataList = SleepData.SLEEP_COUNT_FEMALE_4;
                percentList = SleepData.SLEEP_PERCENT_FEMALE_4;
            }
        } else if ((age > 35) && (age <= 63)) {
            if (gender) {
                dataList = SleepData.SLEEP_COUNT_MALE_5;
                percentList = SleepData.SLEEP_PERCENT_MALE_5;
            } else {
                dataList = SleepData.SLEEP_COUNT_FEMALE_5;
                percentList = SleepData.SLEEP_PERCENT_FEMALE_5;
            }

        } else if (age > 63) {
            if (gender) {
                dataList = SleepData.SLEEP_COUNT_MALE_6;
                percentList = SleepData.SLEEP_PERCENT_MALE_6;
            } else {
                dataList = SleepData.SLEEP_COUNT_FEMALE_6;
                percentList = SleepData.SLEEP_PERCENT_FEMALE_6;
            }

        }
    }


}

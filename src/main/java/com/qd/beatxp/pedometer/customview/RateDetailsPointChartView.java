/*
 * Draws a scrollable dot chart of rate readings. setData turns a list of RateDataInfo into
 * per-point rates, time labels and a five-tick y scale, then initXInt works out the origin, the
 * first point's x and the scroll bounds from the current size and text metrics. onDraw draws the
 * axes and dashed grid, then the dots and the selected point's tooltip in an offscreen layer that
 * is cleared left of the y axis. Touch handling selects a dot or x label on press and moves the
 * first point's x while dragging when the points overflow the width. On the home variant only, a
 * tap that hits nothing fires OnClickRateJumpLisenter.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.yc.pedometer.info.RateDataInfo;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils2.TimeFormatUtils;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Drawing and hit-testing share xOri, yOri, xInit, interval, paddingTop and maxRate, and each
 * computes a point as x = xInit + interval*i, y = yOri - yOri*paddingTop*rate/maxRate; any change
 * to that formula must be made in drawXY, drawBrokenLine, drawBrokenPoint, clickAction and
 * clickActionUp alike.
 */
public class RateDetailsPointChartView extends View {
    private final String TAG = "PointChartView";
    private Paint xyPaint, dashedPaint, xyTextPaint, xTextBoxPaint, linePaint, paintCircle_stroke, paintCircle_fill;
    private int xylinecolor = 0xffe2e2e2;// 点线的默认颜色
    /**
     * Field initializers run after the View super constructor, so getContext() inside dpToPx and
     * spToPx already has a context here.
     */
    private int xylinewidth = dpToPx(1);// 点线的默认宽度
    private int xytextcolor = 0xff7e7e7e;// 点线的默认字体颜色
    private int xytextsize = spToPx(12);// 点线的默认字体大小
    private int linecolor = 0xff02bbb7;// 折线的默认颜色
    private int width, height;// 控件的宽高
    /**
     * Only lasts until setData, which replaces it with (width - xOri)/8 when there is data and
     * (width - xOri)/5 when there is none.
     */
    private int interval = dpToPx(50);// 点与点之间的X轴距离,默认50dp
    private int bgcolor = 0xffffffff;// 背景色默认白色
    private Context mContext;

    /**
     * Only obtainVelocityTracker reads this flag; the drag handling in onTouchEvent does not check
     * it.
     */
    private boolean isScroll = false;// X轴是否能够滑动，默认不能滑动

    private int yOri;// 原点y坐标
    private int xOri;// 原点x坐标
    /**
     * Moved by dragging and kept within [minXInit, maxXInit] by onTouchEvent.
     */
    private float xInit;// x轴点初始x坐标
    private float maxXInit;// x轴点初始x坐标的最大值
    private float minXInit;// x轴点初始x坐标的最小值

    private Map<String, Integer> value = new HashMap<String, Integer>();// 点对坐标
    private OnClickRateJumpLisenter mOnClickRateJumpLisenter;
    private VelocityTracker velocityTracker;
    private float startX, startY;//开始touch的x和y
    private float x_change, y_change;//x和y的改变量

    /**
     * One-based, so point i is selected when selectIndex == i + 1 and the default 0 matches no
     * point.
     */
    private int selectIndex = 0;//被点击的点，默认0为不被选中
    private List<String> xValue = new ArrayList<String>();// x轴刻度
    private List<Integer> yValue = new ArrayList<Integer>();// y轴刻度
    /**
     * Holds the bounds of the widest x label, so the frame around a selected label has the same
     * width for every label.
     */
    private Rect xValueRect;//X轴值的bound
    /**
     * setData sets this to 0.6 for the history view and 0.9 for the home view; at 0.6 the top tick
     * sits at 60% of the height above the origin.
     */
    private float paddingTop = 0.6f;//曲线绘制高度占原点y坐标的比例

    public RateDetailsPointChartView(Context context) {
        this(context, null);
    }

    public RateDetailsPointChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RateDetailsPointChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before initPaint because the paints copy the colours, widths and
        // text size at creation and don't see later changes.
        init(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        xyPaint = new Paint();
        xyPaint.setAntiAlias(true);// 抗锯齿功能
        xyPaint.setStrokeWidth(xylinewidth);// 设置画笔宽度
        xyPaint.setStrokeCap(Paint.Cap.ROUND);//设置尖端为圆形
        xyPaint.setColor(xylinecolor);// 画笔颜色

        dashedPaint = new Paint();
        dashedPaint.setAntiAlias(true);// 抗锯齿功能
        dashedPaint.setStrokeWidth(xylinewidth);// 设置画笔宽度
        dashedPaint.setStrokeCap(Paint.Cap.ROUND);//设置尖端为圆形
        dashedPaint.setColor(xylinecolor);// 画笔颜色
        dashedPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));//创建虚线

        xyTextPaint = new Paint();
        xyTextPaint.setAntiAlias(true);// 抗锯齿功能
        xyTextPaint.setTextSize(xytextsize);// 设置字体大小
        xyTextPaint.setStrokeCap(Paint.Cap.ROUND);//设置尖端为圆形
        xyTextPaint.setColor(xytextcolor);// 画笔颜色
        xyTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        xTextBoxPaint = new Paint();
        xTextBoxPaint.setAntiAlias(true);// 抗锯齿功能
        xTextBoxPaint.setTextSize(xytextsize);// 设置字体大小
        xTextBoxPaint.setStrokeCap(Paint.Cap.ROUND);//设置尖端为圆形
        xTextBoxPaint.setColor(xytextcolor);// 画笔颜色
        xTextBoxPaint.setStyle(Paint.Style.STROKE);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);// 抗锯齿功能
        linePaint.setStrokeWidth(xylinewidth);// 设置画笔宽度
        linePaint.setStrokeCap(Paint.Cap.ROUND);//设置尖端为圆形
        linePaint.setColor(linecolor);// 画笔颜色
        linePaint.setStyle(Paint.Style.STROKE);

        paintCircle_stroke = new Paint();
        paintCircle_stroke.setStrokeWidth(3);
        paintCircle_stroke.setStyle(Paint.Style.STROKE);
        paintCircle_stroke.setAntiAlias(true);
        // Both circle paints start white; setData recolours them when the home view is chosen.
        paintCircle_stroke.setColor(getResources().getColor(R.color.white));

        paintCircle_fill = new Paint();
        paintCircle_fill.setStrokeWidth(3);
        paintCircle_fill.setStyle(Paint.Style.FILL);
        paintCircle_fill.setAntiAlias(true);
        paintCircle_fill.setColor(getResources().getColor(R.color.white));
    }

    /**
     * 读取自定义属性
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.mContext = context;

        /**
         * 获取我们自定义的属性
         */
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RateDetailsPointChartView, defStyleAttr, 0);
        // Only attributes actually set in XML or style are visited, so the field defaults stay for
        // the rest.
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                // getIndex returns the position within the RateDetailsPointChartView styleable
                // array, and each case matches one such position.
                case 0:// bgcolor
                    bgcolor = a.getColor(attr, bgcolor);
                    break;
                case 1:// interval
                    // applyDimension with COMPLEX_UNIT_PX returns the value unchanged, so the
                    // fallback is simply the current pixel value.
                    interval = (int) a.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, interval, getResources().getDisplayMetrics()));
                    break;
                case 2:// isScroll
                    isScroll = a.getBoolean(attr, isScroll);
                    break;
                case 3:// linecolor
                    linecolor = a.getColor(attr, linecolor);
                    break;
                case 4:// xylinecolor
                    xylinecolor = a.getColor(attr, xylinecolor);
                    break;
                case 5:// xylinewidth
                    xylinewidth = (int) a.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, xylinewidth, getResources().getDisplayMetrics()));
                    break;
                case 6:// xytextcolor
                    xytextcolor = a.getColor(attr, xytextcolor);
                    break;
                case 7:// xytextsize
                    xytextsize = (int) a.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, xytextsize, getResources().getDisplayMetrics()));
                    break;
            }
        }
        a.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // interval, xOri and yOri all depend on width and height, so a size change reruns setData
        // with the stored list and view mode.
        if (changed) {
            this.width = getWidth();
            this.height = getHeight();
            LogUtils.d(TAG, "onLayout width =" + width + ",height =" + height);
            setData(mList, WHICH_VIEW);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 初始化X轴坐标
     */
    private void initXInt() {
        // The width of "000" is a floor, so the left margin never shrinks below three digits even
        // for short labels.
        Rect targetRect = getTextBounds("000", xyTextPaint);
        float maxNumLabel = targetRect.width();//y轴最大的值宽度,默认三位数

        for (int i = 0; i < yValue.size(); i++) {
            //分别获取Y轴各个值的长度，获取最大的值
            String value = "" + String.valueOf(yValue.get(i));
            float valueWidth = getTextBounds(value, xyTextPaint).width();//最大值宽度
            if (valueWidth > maxNumLabel) {
                maxNumLabel = valueWidth;
            }
        }

        int maxNumMargin = dpToPx(2);//Y轴左侧距离X轴的距离
        int lineMargin = dpToPx(3);//X轴线与Y轴值的距离
        xOri = (int) (maxNumLabel + maxNumMargin + maxNumMargin + xylinewidth);

        //计算原点y坐标
        xValueRect = getTextBounds("000", xyTextPaint);
        float maxXLabelMax = xValueRect.height();

        for (int i = 0; i < xValue.size(); i++) {
            Rect rectValue = getTextBounds("" + xValue.get(i), xyTextPaint);
            int valueHeight = rectValue.height();
            if (valueHeight > maxXLabelMax) {
                maxXLabelMax = valueHeight;
            }
            if (rectValue.width() > xValueRect.width()) {//处于最大值则赋值
                xValueRect = rectValue;
            }
        }

        // The space below the axis holds the tallest x label plus 2dp and 3dp margins and the axis
        // line width.
        yOri = (int) (height - maxNumMargin - maxXLabelMax - lineMargin - xylinewidth);//原点y坐标

        xInit = interval + xOri;//初始X轴坐标

        // Lowest allowed first-point x, which puts the last point at width - 10% of the plot
        // width; e.g. width 1000, xOri 60, interval 117, 20 points gives 1000 - 94 - 2223 = -1317,
        // and the last point lands at -1317 + 117*19 = 906.
        minXInit = width - (width - xOri) * 0.1f - interval * (xValue.size() - 1);

        // The upper bound is the starting position, so dragging can never move the first point
        // right of where it began.
        maxXInit = xInit;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The home view skips the fill, so whatever is behind this view shows through.
        if (WHICH_VIEW != HOME_VIEW) {//非首页时绘制背景色
            canvas.drawColor(bgcolor);// 设置画布的颜色
        }
        // The axes go first so the dots and tooltip are painted over the grid.
        drawXY(canvas);// 初始化X、Y轴
        drawBrokenLineAndPoint(canvas);// 绘制（折线）点
    }


    /**
     * 绘制右上提示标识
     */
    private void drawSuperscript(Canvas canvas) {
        // The high and low legend appears only outside the home view.
        if (WHICH_VIEW == HOME_VIEW) {
            return;
        }
        String bpHightStr = StringUtil.getInstance().getStringResources(R.string.bp_high_pressure);
        String bpLowStr = StringUtil.getInstance().getStringResources(R.string.bp_low_pressure);

        Rect bphighPressureRect = getTextBounds(bpHightStr, xyTextPaint);
        Rect bpLowPressureRect = getTextBounds(bpLowStr, xyTextPaint);

        float startJ = width;

        // Each label is right-aligned 50 px from the right edge, the second one 10 px below the
        // first, with its marker circle placed radius*2 to the left of the text.
        canvas.drawText(bpHightStr, startJ - bphighPressureRect.width() - 50, bphighPressureRect.height() + 10,
                xyTextPaint);
        canvas.drawCircle(startJ - bphighPressureRect.width() - 50 - radius * 2, 10 + bphighPressureRect.height() / 2 + radius / 2, radius, paintCircle_fill);

        canvas.drawText(bpLowStr, startJ - bpLowPressureRect.width() - 50, bphighPressureRect.height() + 20 + bpLowPressureRect.height(),
                xyTextPaint);
        canvas.drawCircle(startJ - bpLowPressureRect.width() - 50 - radius * 2, 20 + bphighPressureRect.height() + bpLowPressureRect.height() / 2 + radius / 2, radius, paintCircle_stroke);

    }

    /**
     * 绘制数据点及选中点
     */
    private void drawBrokenLineAndPoint(Canvas canvas) {
        // With no labels or no rates there is nothing to plot; this also keeps rates[0] and
        // maxRate from being read.
        if (xValue.size() <= 0 || rates == null || rates.length == 0) {
            return;
        }
        // 在离屏图层中绘制，之后清除Y轴左侧区域
        int saved = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);

        drawBrokenLine(canvas);//绘制数据点
        drawBrokenPoint(canvas);//绘制选中的点

        // CLEAR erases the layer pixels in the rect whatever the colour, hiding dots scrolled left
        // of the y axis; linePaint stays FILL with bgcolor afterwards, which drawBrokenLine resets
        // next time.
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(bgcolor);
        linePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        RectF xTextRectf = new RectF(0, 0, xOri, height);
        canvas.drawRect(xTextRectf, linePaint);
        linePaint.setXfermode(null);

        // Restoring composites the trimmed layer onto the canvas.
        canvas.restoreToCount(saved);
    }

    private void drawBrokenPoint(Canvas canvas) {
        float crimpleRadius = dpToPx(2);
        float bigCircleRadio = dpToPx(4);
        float smallCircleRadio = dpToPx(7);
        for (int i = 0; i < xValue.size(); i++) {
            float startX = xInit + interval * i;
            // Example: yOri 500, paddingTop 0.6, rate 100, maxRate 200 gives 500*0.6*100/200 =
            // 150, so the dot sits at y = 350.
            float xIntervalHeight = yOri * paddingTop * rates[i] / maxRate;
            float startY = yOri - xIntervalHeight;

            // The selected point gets a 7dp ring in the line colour with a 4dp centre in the
            // background colour on top.
            if (i == selectIndex - 1) {//绘制选中的点
                LogUtils.d(TAG, "绘制选中的点 x =" + startX + "，y =" + startY);
                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setColor(getResources().getColor(R.color.rate_data_line_color));
                canvas.drawCircle(startX, startY, smallCircleRadio, linePaint);
                linePaint.setColor(getResources().getColor(R.color.rate_bg_color));
                canvas.drawCircle(startX, startY, bigCircleRadio, linePaint);
                // The tooltip tip sits 11dp (7dp + 4dp) above the point's centre and reads the
                // rate, the bpm text and the time label.
                drawFloatTextBox(canvas, startX, startY - smallCircleRadio - bigCircleRadio, rates[i] + " " + StringUtil.getInstance().getStringResources(R.string.bpm) + " " + xValue.get(i));
            }
        }
    }

    /**
     * 绘制悬浮框
     */
    private void drawFloatTextBox(Canvas canvas, float startX, float startY, String text) {
        float triangleHeight = dpToPx(6);
        float boxHeight = dpToPx(18);
        // This changes the shared xyTextPaint for every later draw that uses it, and the colour
        // set below also persists.
        xyTextPaint.setTextSize(spToPx(10));

        Rect rectText = getTextBounds(text + "", xyTextPaint);
        int textHeight = rectText.height();
        int textWidth = rectText.width();
        int patding = dpToPx(5);

        Path path = new Path();
        // ephTop is the box's top edge if placed above the point; a negative value means it would
        // be cut off at the top of the view.
        float ephTop = startY - triangleHeight - textHeight - patding;

        LogUtils.d(TAG, "绘制选中的框 x =" + startX + "，y =" + startY + ",最高点：" + ephTop);
        // Box above: a 6dp pointer with its tip at (startX, startY), and the box spans textWidth
        // plus 5dp padding on each side.
        if (ephTop >= 0) {
            path.moveTo(startX, startY);// 此点为多边形的起点
            path.lineTo(startX - triangleHeight, startY - triangleHeight);
            path.lineTo(startX - textWidth / 2 - patding, startY - triangleHeight);
            path.lineTo(startX - textWidth / 2 - patding, startY - triangleHeight - textHeight - patding);
            path.lineTo(startX + textWidth / 2 + patding, startY - triangleHeight - textHeight - patding);
            path.lineTo(startX + textWidth / 2 + patding, startY - triangleHeight);
            path.lineTo(startX + triangleHeight, startY - triangleHeight);
            path.lineTo(startX, startY);

            xyTextPaint.setColor(getResources().getColor(R.color.rate_bg_color));
            canvas.drawPath(path, xyTextPaint);

            xyTextPaint.setColor(Color.WHITE);

            // Text is centred horizontally on the pointer tip.
            canvas.drawText(text + "", startX - rectText.width() / 2, startY - triangleHeight - textHeight / 2, xyTextPaint);
        } else {
            // Not enough room above, so the shape is mirrored below, moved down 22dp so the tip
            // clears the selected marker.
            startY = startY + dpToPx(22);
            path.moveTo(startX, startY);// 此点为多边形的起点
            path.lineTo(startX - triangleHeight, startY + triangleHeight);
            path.lineTo(startX - textWidth / 2 - patding, startY + triangleHeight);
            path.lineTo(startX - textWidth / 2 - patding, startY + triangleHeight + textHeight + patding);
            path.lineTo(startX + textWidth / 2 + patding, startY + triangleHeight + textHeight + patding);
            path.lineTo(startX + textWidth / 2 + patding, startY + triangleHeight);
            path.lineTo(startX + triangleHeight, startY + triangleHeight);
            path.lineTo(startX, startY);

            xyTextPaint.setColor(getResources().getColor(R.color.rate_bg_color));
            canvas.drawPath(path, xyTextPaint);

            xyTextPaint.setColor(Color.WHITE);

            canvas.drawText(text + "", startX - rectText.width() / 2, startY + triangleHeight * 2 + textHeight / 2, xyTextPaint);
        }
    }

    /**
     * 绘制各数据点的实心圆
     */
    private void drawBrokenLine(Canvas canvas) {
        // The paint is reset because drawBrokenPoint and drawBrokenLineAndPoint leave it in FILL
        // with other colours.
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(linecolor);

        if (xValue == null || xValue.size() == 0) {
            return;
        }
        int lastValue = rates[0];
        for (int i = 0; i < xValue.size(); i++) {
            float startX = xInit + interval * i;
            float xIntervalHeight = yOri * paddingTop * rates[i] / maxRate;
            float startY = yOri - xIntervalHeight;
            // Every point gets a dot of radius 10 px, not converted from dp, in the circle fill
            // colour.
            canvas.drawCircle(startX, startY, radius, paintCircle_fill);
        }
    }

    /**
     * 绘制x,y轴
     */
    private void drawXY(Canvas canvas) {
        // 绘制X，Y坐标
        int rectLen = dpToPx(3);
        xyPaint.setStyle(Paint.Style.STROKE);
        Path path = new Path();

        //Y轴
        int yIntervalHeight = (int) (yOri * paddingTop / (yValue.size() - 1));
        // Starting at 1 skips the 0 tick, whose place is taken by the solid x axis drawn after the
        // loop.
        for (int i = 1; i < yValue.size(); i++) {
            // The colour is reset on each pass because drawFloatTextBox leaves the shared paint
            // white.
            xyTextPaint.setColor(xytextcolor);
            String value = "" + String.valueOf(yValue.get(i));
            Rect targetRect = getTextBounds(value, xyTextPaint);
            // The label is right-aligned 2dp left of the axis and centred vertically on its grid
            // line.
            canvas.drawText(value, 0, value.length(), xOri - xylinewidth - dpToPx(2) - targetRect.width(), yOri - (yIntervalHeight * i) + targetRect.height() / 2, xyTextPaint);

            // Grid lines stop at width - xOri, leaving a right margin equal to the left one.
            canvas.drawLine(xOri, yOri - (yIntervalHeight * i) + xylinewidth / 2, width - xOri, yOri - (yIntervalHeight * i) + xylinewidth / 2, dashedPaint);
        }
        canvas.drawLine(xOri, yOri + xylinewidth / 2, width - xOri, yOri + xylinewidth / 2, xyPaint);//X轴线


        //X轴
        xyPaint.setStyle(Paint.Style.STROKE);
        path = new Path();

        for (int i = 0; i < xValue.size(); i++) {
            float startX = xInit + interval * i;
            // Without data the labels sit at the centres of equal slots; with interval (width -
            // xOri)/5 that gives five evenly spread times.
            if (rates == null || rates.length == 0) {//没有数据
                startX = xOri + interval / 2 + interval * i;
            }
            // Labels scrolled left of the y axis are skipped; ones past the right edge are drawn
            // and clipped by the view bounds.
            if (startX < xOri) {
                continue;
            }
            xyTextPaint.setColor(xytextcolor);
            canvas.drawLine(startX, yOri, startX, yOri - rectLen, xyPaint); // 绘制直线
            String value = xValue.get(i);
            Rect targetRect = getTextBounds(value, xyTextPaint);
            // Outside the home view the selected label is drawn in the line colour inside a
            // rounded frame as wide as the widest label plus 3dp per side.
            if (i == selectIndex - 1 && WHICH_VIEW != HOME_VIEW) {//被选中的额点连线添加框

                xyTextPaint.setColor(linecolor);
                canvas.drawText(value, 0, value.length(), startX - targetRect.width() / 2, yOri + xylinewidth + dpToPx(2) + targetRect.height(), xyTextPaint);
                RectF xValueFrameRect = new RectF();
                xValueFrameRect.left = startX - (xValueRect.width() / 2) - dpToPx(3); // 左上角 x
                xValueFrameRect.top = yOri + xylinewidth + dpToPx(1); // 左上角 y
                xValueFrameRect.right = startX + (xValueRect.width() / 2) + dpToPx(3); // 右下角 x
                xValueFrameRect.bottom = yOri + xylinewidth + dpToPx(2) + xValueRect.height() + dpToPx(2); // 右下角 y

                canvas.drawRoundRect(xValueFrameRect, dpToPx(2), dpToPx(2), xTextBoxPaint);
            } else {
                canvas.drawText(value, 0, value.length(), startX - targetRect.width() / 2, yOri + xylinewidth + dpToPx(2) + targetRect.height(), xyTextPaint);//X轴值
            }
        }
    }

    private boolean isHasMove = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN://按下
                isHasMove = false;
                LogUtils.d(TAG, "dispatchTouchEvent ACTION_DOWN");
                x_change = 0;
                y_change = 0;
                startX = event.getX();
                startY = event.getY();

                clickAction(event);

                // Returning true for ACTION_DOWN is what makes the later MOVE and UP events of the
                // gesture reach this view.
                return true;
            case MotionEvent.ACTION_MOVE://移动
                LogUtils.d(TAG, "dispatchTouchEvent ACTION_MOVE");
                isHasMove = true;
                // Dragging only applies when the span of all points, interval*count, exceeds the
                // plot width width - xOri.
                if (interval * xValue.size() > (width - xOri)) {//大于一屏则允许滑动
                    // The change is measured from the previous event, not from the press, because
                    // startX and startY are updated each time.
                    x_change = event.getX() - startX;
                    y_change = event.getY() - startY;
                    startX = event.getX();
                    startY = event.getY();

                    // The new first-point x is clamped to [minXInit, maxXInit], so dragging stops
                    // at either end.
                    if (xInit + x_change < minXInit) {
                        xInit = minXInit;
                    } else if (xInit + x_change > maxXInit) {
                        xInit = maxXInit;
                    } else {
                        xInit = xInit + x_change;
                    }

                    invalidate();
                }
                LogUtils.d(TAG, "dispatchTouchEvent x_change =" + x_change + ",y_change =" + y_change);
                // Reports handled only for a horizontal move of more than 10 px that outweighs the
                // vertical one.
                return Math.abs(x_change) > 10 && Math.abs(x_change) > Math.abs(y_change);
            case MotionEvent.ACTION_UP: //抬起
                LogUtils.d(TAG, "dispatchTouchEvent ACTION_UP");
                recycleVelocityTracker();
                // The flag is passed before being cleared, so a drag never counts as a tap.
                clickActionUp(event, isHasMove);
                isHasMove = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                isHasMove = false;
                break;
            default:
                break;
        }
        LogUtils.d(TAG, "dispatchTouchEvent x_change =" + x_change + ",y_change =" + y_change);

        return super.onTouchEvent(event);
    }

    private float getVelocity() {
        float velocity = 0.0f;
        if (velocityTracker != null) {
            // 1000 gives the velocity in pixels per second.
            velocityTracker.computeCurrentVelocity(1000);
            velocity = velocityTracker.getXVelocity();
        }
        return velocity;
    }

    private boolean isScrolling = false;

    /**
     * Selection happens on press: the first point or label whose hit area contains the touch and
     * that is not already selected becomes selected.
     */
    private void clickAction(MotionEvent event) {
        if (xValue.size() <= 0 || rates == null || rates.length == 0) {
            return;
        }

        int touchRadius = dpToPx(8);
        float x = event.getX();
        float y = event.getY();

        for (int i = 0; i < xValue.size(); i++) {
            float startX = xInit + interval * i;
            float xIntervalHeight = yOri * paddingTop * rates[i] / maxRate;
            float startY = yOri - xIntervalHeight;
            // The hit area is a square reaching 8dp from the point's centre on each side.
            if (x >= (startX - touchRadius) && x <= (startX + touchRadius)
                    && y >= (startY - touchRadius) && y <= (startY + touchRadius)) {
                // Touching the already selected point does not return, so the scan goes on and a
                // neighbouring hit area may take the selection.
                if (selectIndex != i + 1){
                    selectIndex = i + 1;
                    invalidate();
                    return;
                }
            }

            Rect targetRect = getTextBounds(xValue.get(i), xyTextPaint);
            float textStartX = xInit + interval * i;
            float textStarY = yOri + xylinewidth + dpToPx(2);
            // The label hit area is lopsided: it reaches half the text width plus 8dp to the left
            // but the full text width plus 4dp to the right.
            if (x >= (textStartX - targetRect.width() / 2 - touchRadius) && x <= (textStartX + targetRect.width() + touchRadius / 2)
                    && y >= (textStarY - touchRadius) && y <= (textStarY + targetRect.height() + touchRadius)) {
                if (selectIndex != i + 1){
                    selectIndex = i + 1;
                    invalidate();
                    return;
                }
            }
        }

    }

    private void clickActionUp(MotionEvent event, boolean isHasMove) {
        //未进行滑动、在首页且未点中数据点或X轴值时进行跳转
        if (isHasMove || WHICH_VIEW != HOME_VIEW) {
            return;
        }
        boolean isjump = true;
        // With no data every tap counts as a miss, so the jump fires.
        if (xValue.size() > 0 && rates != null && rates.length != 0) {
            int touchRadius = dpToPx(8);
            float x = event.getX();
            float y = event.getY();
            for (int i = 0; i < xValue.size(); i++) {
                float startX = xInit + interval * i;
                float xIntervalHeight = yOri * paddingTop * rates[i] / maxRate;
                float startY = yOri - xIntervalHeight;

                if (x >= (startX - touchRadius) && x <= (startX + touchRadius)
                        && y >= (startY - touchRadius) && y <= (startY + touchRadius)) {
                    // Any hit on a point or label cancels the jump, using the same hit areas as
                    // clickAction.
                    isjump = false;
                    break;
                }

                Rect textBounds = getTextBounds(xValue.get(i), xyTextPaint);
                float textStartX = xInit + interval * i;
                float textStarY = yOri + xylinewidth + dpToPx(2);
                if (x >= (textStartX - textBounds.width() / 2 - touchRadius) && x <= (textStartX + textBounds.width() + touchRadius / 2)
                        && y >= (textStarY - touchRadius) && y <= (textStarY + textBounds.height() + touchRadius)) {
                    isjump = false;
                    break;
                }
            }
        }
        // The jump is skipped quietly when no listener is set.
        if (isjump && mOnClickRateJumpLisenter != null) {
            mOnClickRateJumpLisenter.OnClickRateJump();
        }
    }

    private void obtainVelocityTracker(MotionEvent event) {
        // Samples are collected only when the isScroll attribute is true.
        if (!isScroll) {
            return;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            // Clearing the reference makes the next obtainVelocityTracker take a fresh tracker
            // instead of reusing a recycled one.
            velocityTracker = null;
        }
    }

    /**
     * maxRate is also the top of the y scale: setData sets it to the data maximum, then fixes it
     * at 200 unless that maximum is above 200.
     */
    private int maxRate = 200;
    private int minRate = 50;

    /**
     * Called from onLayout with the stored list, so a list set before layout is laid out again
     * once the size is known.
     */
    public void setData(List<RateDataInfo> infoList, int which_view) {
        mList = infoList;
        this.WHICH_VIEW = which_view;
        if (WHICH_VIEW == HOME_VIEW) {
            // The home view uses a taller plot and recolours both circle paints; the history view
            // keeps whatever circle colours they already have.
            paddingTop = 0.9f;
            paintCircle_fill.setColor(getResources().getColor(R.color.rate_bg_color));
            paintCircle_stroke.setColor(getResources().getColor(R.color.rate_bg_color));
        } else {
            paddingTop = 0.6f;
        }
        if (infoList != null && infoList.size() > 0) {
            rates = new int[infoList.size()];
            xValue = new ArrayList<String>();
            for (int i = 0; i < rates.length; i++) {
                // Seeding min and max from the first entry lets the loop work for any rate range.
                if (i == 0) {
                    maxRate = infoList.get(i).getRate();
                    minRate = infoList.get(i).getRate();
                }
                rates[i] = infoList.get(i).getRate();
                int minute = infoList.get(i).getTime();
                // Each entry's time becomes its x label through minute2timeString.
                xValue.add(minute2timeString(minute));

                if (infoList.get(i).getRate() > maxRate) {
                    maxRate = infoList.get(i).getRate();
                }
                if (infoList.get(i).getRate() < minRate) {
                    minRate = infoList.get(i).getRate();
                }
            }

            yValue = new ArrayList<Integer>();

            if (maxRate > 200) {
                // Example: maxRate 230 gives a step of 57 and ticks 0, 57, 114, 171, 228, while
                // maxRate stays 230, so that point is drawn at the top grid line.
                int jiangeNum = maxRate / 4;
                for (int i = 0; i < 5; i++) {
                    yValue.add(i * jiangeNum);
                }
            } else {
                // Otherwise the scale is fixed at 0 to 200 in steps of 50 and maxRate becomes 200,
                // so the divisor in the height formula is at least 200.
                for (int i = 0; i < 5; i++) {
                    yValue.add(i * 50);
                    if (i == 4) {
                        maxRate = i * 50;
                    }
                }
            }

            // xOri here still holds the value from the previous initXInt call (0 on the first
            // call), because initXInt runs only after this.
            interval = (width - xOri) / 8;
        } else {
            rates = null;
            xValue = new ArrayList<String>();
            for (int i = 0; i < 5; i++) {
                if (i == 4) {
                    // Without data the axis shows minutes 0, 360, 720, 1080 and 1439, the last one
                    // a minute short of 1440.
                    xValue.add(minute2timeString(i * 360 - 1));
                } else {
                    xValue.add(minute2timeString(i * 360));
                }
            }

            yValue = new ArrayList<Integer>();
            for (int i = 0; i < 5; i++) {
                yValue.add(i * 50);
                if (i == 4) {
                    maxRate = i * 50;
                }
            }
            interval = (width - xOri) / 5;
        }

        // initXInt reads xValue, yValue, interval, width and height, so it has to run after they
        // are all set.
        initXInt();
        // postInvalidate also works when setData is called from a thread other than the UI thread.
        postInvalidate();
    }

    private List<RateDataInfo> mList = null;
    /**
     * Defaults to 0, which equals HISTORY_VIEW.
     */
    private int WHICH_VIEW = 0;
    public int HISTORY_VIEW = 0;
    public int HOME_VIEW = 1;
    /**
     * A raw pixel radius, shared by the data dots and the legend markers.
     */
    private int radius = 10;
    /**
     * Stays the same length and order as xValue; null when setData got an empty or null list.
     */
    private int[] rates;

    public List<String> getxValue() {
        // Returns the internal list itself; setData replaces it rather than clearing it, so a list
        // obtained earlier keeps its old labels.
        return xValue;
    }

    public List<Integer> getyValue() {
        return yValue;
    }

    public Map<String, Integer> getValue() {
        return value;
    }

    public void setOnClickRateJumpLisenter(OnClickRateJumpLisenter mOnClickRateJumpLisenter) {
        this.mOnClickRateJumpLisenter = mOnClickRateJumpLisenter;
    }

    private Rect getTextBounds(String text, Paint paint) {
        // A new Rect is made on each call, so callers may keep or swap the result, as initXInt
        // does with xValueRect.
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }


    /**
     * dp转换为px
     */
    private int dpToPx(int dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: 3dp at density 2.625 gives (int)(7.875 + 0.5) = 8, and -3dp
        // gives (int)(-8.375) = -8.
        return (int) (dpValue * scale + (dpValue >= 0 ? 1 : -1) * 0.5f);
    }

    private int spToPx(int spValue) {
        // scaledDensity includes the user's font scale, so text sizes follow that setting while dp
        // values don't.
        final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + (spValue >= 0 ? 1 : -1) * 0.5f);
    }

    /**
     * 接口，点击实现跳转的事件的回调
     */
    public interface OnClickRateJumpLisenter {
        void OnClickRateJump();
    }

    private String minute2timeString(int minute) {
        TimeFormatUtils tm = TimeFormatUtils.getInstance();
        // The minute count is passed to TimeFormatUtils.minuteToTimeStringNoAMPM together with
        // true.
        return tm.minuteToTimeStringNoAMPM(minute, true);
    }
}

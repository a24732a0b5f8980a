/*
 * Draws a scrollable heart-rate chart for one day of RateOneDayInfo readings. setData, which
 * onLayout also reruns when the size changes, turns the list into rate values, time labels and
 * five y-axis ticks. initXInt then sets the axis origin and scroll limits, and measurePath builds
 * a smoothed Bezier path through the points. onDraw paints the axes, then the dots and straight
 * line inside an offscreen layer whose strip left of the y axis is cleared, and last the smoothed
 * curve, which relies on the mPathMeasure that setData builds. Dragging moves xInit, the x of the
 * first point that every drawing and hit-test step uses, and a tap selects a point so its tooltip
 * is shown.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.yc.pedometer.info.RateOneDayInfo;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils2.TimeFormatUtils;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class RateDetailsCurveChartView extends View {

    private final String TAG = "RateDetailsChartView";
    private int xylinecolor = 0xFFE2E2E2;
    /**
     * Field initialisers run after the View constructor has returned, so dpToPx and spToPx can
     * already reach the display metrics; attributes read in init may override these defaults.
     */
    private int xylinewidth = dpToPx(1);
    private int xytextcolor = 0xFF7E7E7E;
    private int xytextsize = spToPx(12);
    private int linecolor = 0xFF02BBB7;
    /**
     * Horizontal pixel spacing between points; setData replaces it with an eighth of the plot
     * width when data exists or a fifth when it does not.
     */
    private int interval = dpToPx(50);
    private int bgcolor = 0xFFFFFFFF;
    private boolean isScroll = false;
    private Paint xyPaint, xyTextPaint, xTextBoxPaint, linePaint, paintCircle_fill, paintCircle_stroke;
    private int xOri;//坐标系起始点x坐标
    private Rect xValueRect;//坐标系x坐标轴各点的文本中的最大值
    private int yOri;//坐标系起始点y坐标
    private List<String> xValue = new ArrayList<>();//坐标系中x轴各点处的刻度文本
    private List<Integer> yValue = new ArrayList<>();//坐标系中y轴各点处的刻度文本;
    /**
     * Dragging changes xInit, clamped between minXInit and maxXInit; points, labels and hit boxes
     * are all placed at xInit + interval * i.
     */
    private float xInit;//第一个点的x坐标
    /**
     * One-based index of the selected point: 0 selects nothing, and point i is highlighted when
     * selectIndex equals i + 1.
     */
    private int selectIndex = 0;
    /**
     * Fraction of yOri that a value of maxRate reaches: 0.6 in history mode and 0.9 in home mode,
     * so with yOri 500 and 0.6 the top of the scale sits at y 200.
     */
    private float paddingTop = 0.6f;//对于曲线图高度的放大，让曲线有点摇摆度
    private int width;
    private int height;
    private int[] rates;
    private float startX;//手指在屏幕上上一次所在的x坐标
    private boolean isScrolling = false;
    /**
     * Rate that maps to the top of the scale; setData sets it to 200 unless a reading exceeds 200,
     * in which case it keeps the largest reading.
     */
    private int maxRate = 200;
    private int minRate = 50;
    /**
     * Pixel radius of the white dot drawn at every point by drawBrokenLine.
     */
    private int radius = 10;
    /**
     * In HOME_VIEW mode the view skips the background fill, selection, tooltip and tap handling
     * and uses a taller scale; any other mode value behaves as history mode.
     */
    public int HISTORY_VIEW = 0;
    public int HOME_VIEW = 1;
    private int WHICH_VIEW = HISTORY_VIEW;
    private float maxXInit;//第一个点的x坐标的最大值
    private float minXInit;//第一个点的x坐标的最小值
    private VelocityTracker velocityTracker;//用来监测手指在屏幕上的滑动速度
    /**
     * Last list passed to setData, kept so that onLayout can rebuild the chart for a new size.
     */
    private List<RateOneDayInfo> mList = null;
    /**
     * Smoothed path and its measure, rebuilt by measurePath whenever the data or xInit changes;
     * drawCurve reads the measure.
     */
    private Path mPath;
    private PathMeasure mPathMeasure;
    private Context mContext;
    private List<Point> mPointList;//所有点的集合
    /**
     * Scales the control-point offsets in measurePath: 0 gives straight segments, and larger
     * values bend the curve more.
     */
    private float lineSmoothness = 0.2f;//平滑度
    /**
     * Fraction of the smoothed path's length that drawCurve draws; 1 draws the whole curve.
     */
    private float drawScale = 1;
    private float defYAxis = 700;//y轴
    private float defXAxis = 10;

    public RateDetailsCurveChartView(Context context) {
        this(context, null);
    }

    public RateDetailsCurveChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private float offsetX = 0;

    public RateDetailsCurveChartView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
        // Paints are created after init so that they pick up the colours and sizes read from XML
        // attributes.
        initPaint();
    }

    private void initPaint() {

        xyPaint = new Paint();
        xyPaint.setAntiAlias(true);//设置是否抗锯齿
        xyPaint.setStrokeWidth(xylinewidth);//绘画笔的宽度
        xyPaint.setStrokeCap(Paint.Cap.ROUND);//线冒样式，用于设置线宽为圆角
        xyPaint.setColor(xylinecolor);//画笔颜色

        xyTextPaint = new Paint();
        xyTextPaint.setAntiAlias(true);
        xyTextPaint.setTextSize(xytextsize);//设置文本大小
        xyTextPaint.setStrokeCap(Paint.Cap.ROUND);
        xyTextPaint.setColor(xytextcolor);
        xyTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        xTextBoxPaint = new Paint();
        xTextBoxPaint.setAntiAlias(true);
        xTextBoxPaint.setTextSize(xytextsize);
        xTextBoxPaint.setStrokeCap(Paint.Cap.ROUND);
        xTextBoxPaint.setColor(xytextcolor);
        xTextBoxPaint.setStyle(Paint.Style.STROKE);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(xylinewidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(linecolor);
        linePaint.setStyle(Paint.Style.STROKE);

        // Both circle paints start white; setData recolours them in home mode.
        paintCircle_stroke = new Paint();
        paintCircle_stroke.setStrokeWidth(3f);
        paintCircle_stroke.setStyle(Paint.Style.STROKE);
        paintCircle_stroke.setAntiAlias(true);
        paintCircle_stroke.setColor(getResources().getColor(R.color.white));

        paintCircle_fill = new Paint();
        paintCircle_fill.setStrokeWidth(3f);
        paintCircle_fill.setStyle(Paint.Style.FILL);
        paintCircle_fill.setAntiAlias(true);
        paintCircle_fill.setColor(getResources().getColor(R.color.white));
    }

    //初始化轴的参数
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;
        // Attributes come from the RateDetailsPointChartView styleable; only entries set in XML
        // are visited, so absent ones keep the field defaults.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RateDetailsPointChartView, defStyleAttr, 0);
        int n = a.getIndexCount();

        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);

            switch (attr) {
                case R.styleable.RateDetailsPointChartView_rdpcbgcolor:
                    bgcolor = a.getColor(attr, bgcolor);
                    break;

                case R.styleable.RateDetailsPointChartView_rdpcinterval:
                    // The fallback converts the current pixel value with COMPLEX_UNIT_PX, which
                    // leaves it unchanged.
                    interval = (int) a.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, interval, getResources().getDisplayMetrics()));
                    break;

                case R.styleable.RateDetailsPointChartView_rdpcisscroll:
                    isScroll = a.getBoolean(attr, isScroll);
                    break;

                case R.styleable.RateDetailsPointChartView_rdpclinecolor:
                    linecolor = a.getColor(attr, linecolor);
                    break;

                case R.styleable.RateDetailsPointChartView_rdpcxylinecolor:
                    xylinecolor = a.getColor(attr, xylinecolor);
                    break;

                case R.styleable.RateDetailsPointChartView_rdpcxylinewidth:
                    xylinewidth = (int) a.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, xylinewidth, getResources().getDisplayMetrics()));
                    break;

                case R.styleable.RateDetailsPointChartView_rdpcxytextcolor:
                    xytextcolor = a.getColor(attr, xytextcolor);
                    break;

                case R.styleable.RateDetailsPointChartView_rdpcxytextsize:
                    xytextsize = (int) a.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, xytextsize, getResources().getDisplayMetrics()));
                    break;
            }
        }
        // The TypedArray is recycled once all values are read.
        a.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // Only a size or position change rebuilds the chart; width and height are cached before
        // setData because interval, the origin and the scroll limits all derive from them.
        if (changed) {
            width = this.getWidth();
            height = this.getHeight();
            setData(mList, WHICH_VIEW);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    //初始化x坐标轴
    private void initXInt() {
        int yValueWidth;
        // The widest y tick label sets the left margin, with the width of three zeros as a floor
        // so that short labels do not shrink it.
        int yValueMax = (int) getTextBounds("" + "000", xyTextPaint).width();
        for (int i = 0; i < yValue.size(); i++) {
            yValueWidth = (int) getTextBounds("" + yValue.get(i), xyTextPaint).width();
            if (yValueWidth > yValueMax) {
                yValueMax = yValueWidth;
            }
        }
        int paddingLeft = dpToPx(2);//点到坐标线距离
        int paddingRight = dpToPx(3);//两边外空白距离
        // xOri is a 2dp gap + the widest y label + 2dp + the axis stroke; e.g. at density 2 with a
        // 40 px label and a 2 px line: 4 + 40 + 4 + 2 = 50.
        xOri = paddingLeft + yValueMax + paddingLeft + xylinewidth;

        int xValueHeight = 0;
        int xEachValueHeight;
        // xValueRect ends up as the bounds of the widest x label, at least as wide as three zeros;
        // drawXY sizes the selection box from it, so every box has the same width.
        xValueRect = getTextBounds("" + "000", xyTextPaint);
        xValueHeight = (int) (xValueRect.height());
        for (int i = 0; i < xValue.size(); i++) {
            xEachValueHeight = (int) getTextBounds("" + xValue.get(i), xyTextPaint).height();
            if (xEachValueHeight > xValueHeight) {
                xValueHeight = xEachValueHeight;
            }
            if (getTextBounds("" + xValue.get(i), xyTextPaint).width() > xValueRect.width()) {
                xValueRect = getTextBounds("" + xValue.get(i), xyTextPaint);
            }
        }
        // yOri leaves room under the axis for the tallest x label, plus 2dp and 3dp gaps and the
        // stroke.
        yOri = (int) (height - paddingLeft - xValueHeight - paddingRight - xylinewidth);

        // xInit resets on each call, so new data or a new size scrolls back to the start, with the
        // first point one interval to the right of the axis.
        xInit = xOri + interval;
        // When the chart is dragged fully left, minXInit puts the last point a tenth of the plot
        // width in from the right edge; e.g. width 1000, xOri 80, interval 115 and 12 points give
        // 1000 - 92 - 1265 = -357.
        minXInit = width - (width - xOri) * 0.1f - interval * (xValue.size() - 1);
        maxXInit = xInit;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Home mode skips the fill and leaves whatever background the view already has.
        if (WHICH_VIEW != HOME_VIEW)
            canvas.drawColor(bgcolor);
        drawXY(canvas);
        drawBrokenLineAndPoint(canvas);
        // The curve is drawn after the layer is restored, so the cleared band left of the axis
        // does not trim it.
        drawCurve(canvas);
    }

    private void drawBrokenLineAndPoint(Canvas canvas) {
        // Nothing is drawn without data; setData leaves rates null in the empty case.
        if (xValue.size() <= 0 || rates == null || rates.length == 0) {
            return;
        }
        // Drawing into a separate layer lets the CLEAR rectangle below erase only the dots and
        // line scrolled left of xOri, while the y labels already drawn by drawXY stay on the
        // canvas.
        int count = canvas.saveLayer(0, 0, width, height, null, Canvas.MATRIX_SAVE_FLAG |
                Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        drawBrokenLine(canvas);
        drawBrokenPoint(canvas);
        // linePaint is shared: it is switched to fill and CLEAR here and the transfer mode is
        // reset afterwards; drawBrokenLine restores stroke style and colour before its next use.
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(bgcolor);
        linePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRect(new RectF(0, 0, xOri, height), linePaint);
        linePaint.setXfermode(null);
        // Restoring composites the trimmed layer back onto the canvas.
        canvas.restoreToCount(count);
    }

    //绘制折线点
    private void drawBrokenPoint(Canvas canvas) {
        int circle_inRadius = dpToPx(4);//点内半径
        int circle_adius = dpToPx(7);//点半径
        float pointX, pointY;
        for (int i = 0; i < xValue.size(); i++) {
            pointX = xInit + interval * i;
            // pointY = yOri - yOri * paddingTop * rate / maxRate; e.g. yOri 500, paddingTop 0.6,
            // rate 100 and maxRate 200 give 500 - 150 = 350.
            pointY = yOri - (yOri * paddingTop * rates[i]) / maxRate;
            // Only the selected point gets the two-ring marker and the tooltip, and never in home
            // mode.
            if (i == selectIndex - 1 && WHICH_VIEW != HOME_VIEW) {

                linePaint.setStyle(Paint.Style.FILL);

                linePaint.setColor(0xFFD0F3F2);
                canvas.drawCircle(pointX, pointY, circle_adius, linePaint);
                linePaint.setColor(0xFF81DDDB);
                canvas.drawCircle(pointX, pointY, circle_inRadius, linePaint);
                // The tooltip tip sits above the point by both ring radii, and its text is the
                // rate, the bpm label and the time label.
                drawFloatTextBox(canvas, pointX, pointY - circle_adius - circle_inRadius, rates[i] + " " + StringUtil.getInstance().getStringResources(R.string.bpm) + " " + xValue.get(i));
            }
        }
    }

    private void drawFloatTextBox(Canvas canvas, float pointX, float pointY, String str) {
        int triangleWidth = dpToPx(6);
        // Sets xyTextPaint to 10sp and, further down, to white; drawXY resets the colour on its
        // next pass, but the size stays, so later text measured or drawn with xyTextPaint uses
        // 10sp.
        xyTextPaint.setTextSize(spToPx(10));
        Rect rect = getTextBounds("" + str, xyTextPaint);
        int rectWidth = (int) rect.width();
        int rectHeight = (int) rect.height();
        int dis = dpToPx(5);

        // One closed outline forms both the pointer and the box: from the tip up to a base 2 *
        // triangleWidth wide, out to box sides at half the text width plus dis, and over a box
        // rectHeight + dis tall; e.g. tip x 200, 80 px of text and dis 5 give sides at 155 and
        // 245.
        Path trianglePath = new Path();
        trianglePath.moveTo(pointX, pointY);
        trianglePath.lineTo(pointX - triangleWidth, pointY - triangleWidth);
        trianglePath.lineTo(pointX - rectWidth / 2 - dis, pointY - triangleWidth);
        trianglePath.lineTo(pointX - rectWidth / 2 - dis, pointY - triangleWidth - rectHeight - dis);
        trianglePath.lineTo(pointX + rectWidth / 2 + dis, pointY - triangleWidth - rectHeight - dis);
        trianglePath.lineTo(pointX + rectWidth / 2 + dis, pointY - triangleWidth);
        trianglePath.lineTo(pointX + triangleWidth, pointY - triangleWidth);
        trianglePath.lineTo(pointX, pointY);
        xyTextPaint.setColor(0xFF81DDDB);
        // xyTextPaint has FILL_AND_STROKE style, so the outline is drawn filled.
        canvas.drawPath(trianglePath, xyTextPaint);

        xyTextPaint.setColor(0xFFFFFFFF);
        // The text is centred horizontally on the tip, with its baseline half the text height
        // above the bottom edge of the box.
        canvas.drawText("" + str, pointX - rect.width() / 2, pointY - triangleWidth - rectHeight / 2, xyTextPaint);
    }

    //绘制折线
    private void drawBrokenLine(Canvas canvas) {
        // Style and colour are reset first because drawBrokenLineAndPoint and drawCurve leave
        // linePaint set to fill, the background colour or white.
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(linecolor);
        if (xValue == null || xValue.size() == 0) return;
        float x = xInit + interval * 0;
        // setData fills rates and xValue from the same list, so their lengths match whenever rates
        // is non-null.
        int y = rates[0];

        // A white dot of radius px goes under each point, using the same y formula as the hit test
        // and the smoothed path.
        for (int i = 0; i < xValue.size(); i++) {
            x = xInit + interval * i;
            canvas.drawCircle(x, yOri - ((yOri * paddingTop * rates[i]) / maxRate), radius, paintCircle_fill);
        }

        // Straight segments join consecutive points in linecolor; the smoothed white curve is
        // drawn over them later.
        Path path = new Path();
        path.moveTo(xInit, yOri - ((yOri * paddingTop * y) / maxRate));
        for (int i = 1; i < xValue.size(); i++) {
            x = xInit + interval * i;
            y = rates[i];
            path.lineTo(x, yOri - ((yOri * paddingTop * y) / maxRate));
        }

        canvas.drawPath(path, linePaint);
    }

    //绘制坐标轴
    private void drawXY(Canvas canvas) {
        int xyPadding = dpToPx(3);
        xyPaint.setStyle(Paint.Style.STROKE);//设置线
        Path yPath = new Path();//创建路
        int count = yValue.size();
        float x;

        // Tick spacing splits the scaled height into count - 1 steps, so the top tick lands where
        // a value of maxRate plots; with yOri 500, paddingTop 0.6 and five ticks each step is 75
        // px and the top label sits at 200.
        int height = (int) ((yOri * paddingTop) / (count - 1));

        // Starts at 1, so the zero tick gets no label; labels are right-aligned 2dp left of the
        // axis line and vertically centred on their tick.
        for (int i = 1; i < count; i++) {
            //绘制坐标系上的刻度值
            xyTextPaint.setColor(xytextcolor);
            String valueRate = "" + String.valueOf(yValue.get(i));
            Rect rect = getTextBounds(valueRate, xyTextPaint);
            canvas.drawText(valueRate, 0, valueRate.length(), xOri - xylinewidth - dpToPx(2) - rect.width(),
                    yOri - height * i + rect.height() / 2, xyTextPaint);
        }

        //坐标系x轴线
        canvas.drawLine(xOri, yOri + xylinewidth / 2, width - xOri, yOri + xylinewidth / 2, xyPaint);
        xyPaint.setStyle(Paint.Style.STROKE);//设置线
        Path xPath = new Path();//创建路
        int xValueWidth = 0;
        for (int i = 0; i < xValue.size(); i++) {
            //绘制坐标系坐标刻度值
            x = xInit + interval * i;
            // Without rates, labels are spaced from the axis with an inset of half an interval
            // instead of following the scroll position.
            if (rates == null || rates.length == 0) {
                x = xOri + interval / 2 + i * interval;
            }
            // Labels scrolled left of the y axis are skipped.
            if (x >= xOri) {
                xyTextPaint.setColor(xytextcolor);
                canvas.drawLine(x, yOri, x, yOri - xyPadding, xyPaint);
                String xValueStr = xValue.get(i);
                Rect rectXValue = getTextBounds(xValueStr, xyTextPaint);
                xValueWidth = rectXValue.width();

                // The selected label is drawn in linecolor inside a rounded box whose width comes
                // from xValueRect, the widest label.
                if (i == selectIndex - 1 && WHICH_VIEW != HOME_VIEW) {
                    xyTextPaint.setColor(linecolor);
                    canvas.drawText(xValueStr, 0, xValueStr.length(), x - xValueWidth / 2, yOri + xylinewidth + dpToPx(2) + rectXValue.height(), xyTextPaint);
                    RectF rectF = new RectF();
                    rectF.left = x - (int) (xValueRect.width()) / 2 - dpToPx(3);
                    rectF.top = yOri + xylinewidth + dpToPx(1);
                    rectF.right = x + (int) (xValueRect.width()) / 2 + dpToPx(3);
                    rectF.bottom = yOri + xylinewidth + dpToPx(2) + xValueRect.height() + dpToPx(2);
                    canvas.drawRoundRect(rectF, dpToPx(2), dpToPx(2), xTextBoxPaint);
                } else {
                    canvas.drawText(xValueStr, 0, xValueStr.length(), x - xValueWidth / 2, yOri + xylinewidth + dpToPx(2) + rectXValue.height(), xyTextPaint);
                }
            }
        }
    }

    private void drawSuperscript(Canvas canvas) {
        //展示高低压表示
        if (WHICH_VIEW == HOME_VIEW) return;
        String superscript0 = StringUtil.getInstance().getStringResources(R.string.bp_high_pressure);
        String superscript1 = StringUtil.getInstance().getStringResources(R.string.bp_low_pressure);
        Rect superscript0Rect = getTextBounds(superscript0, xyTextPaint);
        Rect superscript1Rect = getTextBounds(superscript1, xyTextPaint);
        float defMargin = 10;
        canvas.drawText(superscript0, width - superscript0Rect.width() - defMargin * 5, superscript0Rect.height() + defMargin, xyTextPaint);
        canvas.drawCircle(width - superscript0Rect.width() - defMargin * 5 - radius * 2, superscript0Rect.height() / 2 + defMargin + radius / 2, radius, paintCircle_fill);
        canvas.drawText(superscript1, width - superscript1Rect.width() - defMargin * 5, superscript0Rect.height() + defMargin * 2 + superscript1Rect.height(), xyTextPaint);
        canvas.drawCircle(width - superscript1Rect.width() - defMargin * 5 - radius * 2, superscript0Rect.height() + defMargin * 2 + superscript1Rect.height() / 2 + radius / 2, radius, paintCircle_stroke);
    }

    //绘制曲线
    private void drawCurve(Canvas canvas) {
        Path dst = new Path();
        // Gives dst an initial operation so that the extracted segment displays on
        // hardware-accelerated canvases on older platform releases.
        dst.rLineTo(0, 0);
        // stop is the full path length while drawScale is 1; getSegment returns false for a
        // zero-length path, so no curve is drawn without data.
        float stop = mPathMeasure.getLength() * drawScale;
        if (mPathMeasure.getSegment(0, stop, dst, true)) {
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(5);
            linePaint.setColor(getResources().getColor(R.color.white));
            canvas.drawPath(dst, linePaint);

            float[] pos = new float[2];
            mPathMeasure.getPosTan(stop, pos, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {//获取的是触摸的动作，而不是触摸的x，y坐标。
            case MotionEvent.ACTION_DOWN:
                // Stops the parent from intercepting the gesture so horizontal drags reach the
                // chart; interception is allowed again on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                startX = event.getX();
                clickAction(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Scrolls only when the points overflow the plot width; e.g. a plot width of 920
                // gives interval 115, so 8 points (920) do not scroll and 9 (1035) do.
                if ((interval * xValue.size()) > (width - xOri)) {
                    // Each move scrolls by the finger's x change since the last event, then xInit
                    // is clamped to the range minXInit to maxXInit.
                    float scrollX = event.getX() - startX;
                    startX = event.getX();
                    if (xInit + scrollX < minXInit) {
                        xInit = minXInit;
                    } else if (xInit + scrollX > maxXInit) {
                        xInit = maxXInit;
                    } else {
                        xInit = xInit + scrollX;
                    }
                    // The smoothed path holds absolute positions, so it is rebuilt after every
                    // change to xInit.
                    measurePath();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                recycleVelocityTracker();
                break;
        }
        // Returning true keeps the view receiving the rest of the gesture.
        return true;
    }

    private float getVelocity() {
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000);
            return velocityTracker.getXVelocity();
        } else {
            return 0;
        }
    }

    private void clickAction(MotionEvent event) {
        if (WHICH_VIEW == HOME_VIEW) return;
        if (xValue.size() <= 0 || rates == null || rates.length == 0) {
            return;
        }
        // A tap within 8dp of a point, or on its time label under the axis, selects that point;
        // the first index whose selection changes ends the loop and triggers a redraw, and tapping
        // the already-selected point keeps it selected.
        int radius = dpToPx(8);
        float x = event.getX();
        float y = event.getY();
        float hisX, hisY;
        for (int i = 0; i < xValue.size(); i++) {
            hisX = xInit + interval * i;
            hisY = yOri - (yOri * paddingTop * rates[i]) / maxRate;
            if (x >= hisX - radius && x <= hisX + radius && y >= hisY - radius && y <= hisY + radius) {
                if (selectIndex != i + 1) {
                    selectIndex = i + 1;
                    invalidate();
                    break;
                }
            }
            Rect rect = getTextBounds(xValue.get(i), xyTextPaint);
            hisX = xInit + interval * i;
            hisY = yOri + xylinewidth + dpToPx(2);
            if (x >= hisX - rect.width() / 2 - radius && x <= hisX + rect.width() + radius / 2 && y >= hisY - radius && y <= hisY + rect.height() + radius) {
                if (selectIndex != i + 1) {
                    selectIndex = i + 1;
                    invalidate();
                    break;
                }
            }
        }
    }

    private void obtainVelocityTracker(MotionEvent event) {
        if (!isScroll) return;
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * The field is nulled after recycling so the recycled tracker is not reused, and a new one can
     * be obtained later.
     */
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Rebuilds all chart state from mList in a fixed order: the mode's scale factor, rates, time
     * labels, y ticks and spacing, then initXInt and measurePath, which depend on those values.
     */
    public void setData(List<RateOneDayInfo> mList, int whichView) {
        this.mList = mList;
        WHICH_VIEW = whichView;
        // Home mode plots higher, at 0.9 of yOri, and recolours the dots.
        if (WHICH_VIEW == HOME_VIEW) {
            paddingTop = 0.9f;
            paintCircle_fill.setColor(getResources().getColor(R.color.bp_bg_color));
            paintCircle_stroke.setColor(getResources().getColor(R.color.bp_bg_color));
        } else {
            paddingTop = 0.6f;
        }
        if (mList != null && mList.size() > 0) {
            int length = mList.size();
            rates = new int[length];
            xValue = new ArrayList<>();
            String xTime;
            int time;
            for (int i = 0; i < length; i++) {
                // maxRate and minRate are seeded from the first reading so that values from
                // earlier data do not carry over.
                if (i == 0) {
                    maxRate = mList.get(i).getRate();
                    minRate = mList.get(i).getRate();
                }
                rates[i] = mList.get(i).getRate();
                time = mList.get(i).getTime();
                // Each reading's getTime value is turned into its axis label by minute2timeString.
                xTime = minute2timeString(time);
                xValue.add(xTime);
                if (mList.get(i).getRate() > maxRate) {
                    maxRate = mList.get(i).getRate();
                }
                if (mList.get(i).getRate() < minRate) {
                    minRate = mList.get(i).getRate();
                }
            }
            yValue = new ArrayList<>();
            // Above 200, the five ticks are integer quarters of the largest reading, e.g. 230
            // gives 0, 57, 114, 171, 228, and maxRate keeps the reading itself; otherwise the
            // ticks run from 0 to 200 in steps of 50 and maxRate becomes 200.
            if (maxRate > 200) {
                int dis = maxRate / 4;
                for (int i = 0; i < 5; i++) {
                    yValue.add(i * dis);
                }
            } else {
                for (int i = 0; i < 5; i++) {
                    yValue.add(i * 50);
                    if (i == 4) maxRate = i * 50;
                }
            }
            // interval uses xOri from the previous initXInt call (0 before the first one), because
            // initXInt runs only afterwards and itself needs interval.
            interval = (width - xOri) / 8;
        } else {
            // Empty or null data shows a placeholder axis: no rates, labels at 0, 360, 720, 1080
            // and 1439 minutes, and the default 0 to 200 scale.
            rates = null;
            xValue = new ArrayList<>();
            String xTime;
            for (int i = 0; i < 5; i++) {
                if (i == 4) {
                    xTime = minute2timeString(i * 360 - 1);
                } else xTime = minute2timeString(i * 360);
                xValue.add(xTime);
            }
            yValue = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                yValue.add(i * 50);
                if (i == 4) maxRate = i * 50;
            }
            interval = (width - xOri) / 5;
        }
        // Order matters: initXInt needs the new labels and interval, and measurePath needs the
        // resulting xInit and yOri.
        initXInt();
        measurePath();
        postInvalidate();
    }

    /**
     * Returns the live list; setData replaces it with a new list on each call.
     */
    public List<String> getxValue() {
        return xValue;
    }

    public List<Integer> getyValue() {
        return yValue;
    }

    /**
     * Tight pixel bounds of the text at the paint's current size.
     */
    private Rect getTextBounds(String str, Paint paint) {
        Rect result = new Rect();
        paint.getTextBounds(str, 0, str.length(), result);
        return result;
    }

    private int dpToPx(int dp) {
        // Rounds half away from zero before truncating; e.g. density 2.75 and 1dp give 2.75 + 0.5
        // = 3.25, so 3 px.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + ((dp >= 0) ? 1 : -1) * 0.5f);
    }

    private int spToPx(int sp) {
        // Uses the same rounding with scaledDensity, which includes the user's font scale.
        return (int) (sp * getContext().getResources().getDisplayMetrics().scaledDensity + ((sp >= 0) ? 1 : -1) * 0.5f);
    }

    private String minute2timeString(int minute) {
        return TimeFormatUtils.getInstance().minuteToTimeStringNoAMPM(minute, true);
    }

    /**
     * Rebuilds the smoothed curve from the current rates, xInit, interval, yOri, paddingTop and
     * maxRate; Point truncates each coordinate to an int.
     */
    private void measurePath() {
        mPath = new Path();
        mPointList = new ArrayList<>();
        if (rates != null) {
            for (int i = 0; i < rates.length; i++) {
                mPointList.add(new Point((int) (xInit + interval * i), (int) (yOri - (yOri * paddingTop * rates[i]) / maxRate)));
            }
        }

        int count = mPointList.size();

        //当前点、前一个点、前两个点、后一个点的坐标
        float current_x = Float.NaN, current_y = Float.NaN;
        float last_x = Float.NaN, last_y = Float.NaN;
        float last2_x = Float.NaN, last2_y = Float.NaN;
        float next_x = Float.NaN, next_y = Float.NaN;

        float controlPoint1_x = Float.NaN, controlPoint1_y = Float.NaN;
        float controlPoint2_x = Float.NaN, controlPoint2_y = Float.NaN;


        // The loop slides a window forward: current, last and last2 shift on each step, so the NaN
        // checks fill values only on the first pass; at the start last and last2 copy the first
        // point, and at the end next copies current.
        for (int i = 0; i < count; i++) {

            if (Float.isNaN(current_x)) {
                current_x = mPointList.get(i).x;
                current_y = mPointList.get(i).y;
            }

            //如果当前点是第一个点，那么last=current
            if (Float.isNaN(last_x)) {
                if (i > 0) {
                    last_x = mPointList.get(i - 1).x;
                    last_y = mPointList.get(i - 1).y;
                } else {
                    last_x = current_x;
                    last_y = current_y;
                }
            }

            if (Float.isNaN(last2_x)) {
                if (i > 1) {
                    last2_x = mPointList.get(i - 2).x;
                    last2_y = mPointList.get(i - 2).y;
                } else {
                    last2_x = last_x;
                    last2_y = last_y;
                }
            }

            //如果当前点是最后一个点，那么next=current
            if (i < count - 1) {
                next_x = mPointList.get(i + 1).x;
                next_y = mPointList.get(i + 1).y;
            } else {
                next_x = current_x;
                next_y = current_y;
            }

            if (i == 0) {
                mPath.moveTo(current_x, current_y);

            } else {
                //第一个控制点等于last + 粗略的弧度delta，平滑度控制delta变化率
                controlPoint1_x = last_x + lineSmoothness * (current_x - last2_x);
                controlPoint1_y = last_y + lineSmoothness * (current_y - last2_y);

                //第二个控制点等于current - 平滑度控制的delta
                controlPoint2_x = current_x - lineSmoothness * (next_x - last_x);
                controlPoint2_y = current_y - lineSmoothness * (next_y - last_y);
                mPath.cubicTo(controlPoint1_x, controlPoint1_y, controlPoint2_x, controlPoint2_y, current_x, current_y);
            }

            last2_x = last_x;
            last2_y = last_y;

            last_x = current_x;
            last_y = current_y;

            current_x = next_x;
            current_y = next_y;
        }

        // forceClosed is false, so the measure covers only the open curve from the first point to
        // the last.
        mPathMeasure = new PathMeasure(mPath, false);
    }

}

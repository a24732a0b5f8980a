/*
 * Draws one day of blood-pressure readings as a chart that can be dragged sideways. Each reading
 * sits at a fixed spacing on a time axis and spans from its high value down to its low value.
 * setData turns a list of BPVOneDayInfo into parallel arrays BPV_H/BPV_L, time labels in xValue
 * and y ticks in yValue, then initXInt derives the origin, label space and drag limits from the
 * view size. onLayout replays setData with the stored list whenever the size changes, so data
 * given before layout is placed again once width and height are known. onDraw paints the axes,
 * then the readings inside an offscreen layer, then a legend. Touch handling shifts xInit while
 * dragging, selects a reading on press, and in home mode reports taps that miss every reading to a
 * listener.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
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

import com.yc.pedometer.info.BPVOneDayInfo;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils2.TimeFormatUtils;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BpChartView extends View {
    /**
     * Notified only from clickActionUp, in home mode, for a tap that moved nothing and hit no
     * reading or label.
     */
    private OnClickBpJumpLisenter mOnClickBpJumpLisenter;
    private Context mContext;
    /**
     * These defaults are ARGB colours and pixel sizes; init may replace them from XML before
     * initPaint copies them into the paints, so changing a field later does not change the paints.
     */
    private int xylinecolor = 0xffe2e2e2;//默认xy线颜色
    private int xylinewidth = dpToPx(1);
    //默认xy字体颜色
    private int xytextcolor = 0xff7e7e7e;
    private int xytextsize = spToPx(12);//默认刻度字体大小
    private int linecolor = 0xff02bbb7;//曲线默认颜色
    /**
     * Only the starting value: setData recomputes the spacing from the view width on every call.
     */
    private int interval = dpToPx(50);//默认刻度单位间隔
    private int bgcolor = 0xffffffff;//默认颜色背景颜色

    /**
     * Read only by obtainVelocityTracker.
     */
    private boolean isScroll = false;//默认不可滑动

    private int width;
    private int height;
    private int xOri;//原点X坐标
    private int yOri;//原点Y坐标
    /**
     * X of the first reading; dragging moves it and onTouchEvent clamps it between minXInit and
     * maxXInit, and every draw and hit test adds interval * i to it.
     */
    private float xInit;
    /**
     * Example: width 1080, xOri 80, interval 125, 10 readings gives 1080 - 100 - 1125 = -145, so
     * at the limit the last reading sits at -145 + 1125 = 980, a tenth of the plot width inside
     * the right edge.
     */
    private float minXInit;//最小刻度X坐标 - 能滑得最远得距离
    private float maxXInit;//默认的起始X坐标(最大)

    private Paint xyPaint;
    private Paint xyTextPaint;
    private Paint xTextBoxPaint;
    private Paint linePaint;

    private Paint paintCircle_stroke;
    private Paint paintCircle_fill;

    private VelocityTracker velocityTracker;

    private List<String> xValue = new ArrayList<>();
    private List<Integer> yValue = new ArrayList<>();

    private Map<String, Integer> value = new HashMap<>();

    /**
     * Indexed in step with xValue; both arrays are null while there is no data, which every
     * drawing and hit-test guard checks.
     */
    private int[] BPV_H;//高压值
    private int[] BPV_L;//低压值

    /**
     * One-based: the reading at index i is selected when selectIndex == i + 1, so the initial 0
     * selects nothing.
     */
    private int selectIndex = 0;

    /**
     * Pointer position from the previous touch event; each ACTION_MOVE replaces it, so x_change
     * and y_change are per-event deltas, not totals since the press.
     */
    private float startX;
    private float startY;
    private float x_change;
    private float y_change;
    /**
     * Fraction of yOri that maxBp reaches: a value equal to maxBp is drawn yOri * paddingTop above
     * the axis; setData sets it to 0.9 in home mode and 0.6 otherwise.
     */
    private float paddingTop = 0.6f;//波浪范围的上下，上不留最高空间,下不留最低空间,最小为0，最大为1

    /**
     * Set by any ACTION_MOVE between press and release; a release after movement does not fire the
     * home-mode jump.
     */
    private boolean isHasMove = false;
    private boolean isScrolling = false;

    /**
     * Bounds of the widest x label (at least "000"), used so every selection box has the same
     * width.
     */
    private Rect xValueRect;

    /**
     * Divisor in every value-to-y mapping; setData recomputes it from the data.
     */
    private int maxBp = 200;
    private int minBp = 50;
    /**
     * Raw pixels, not dp, used for the history circles and the legend dots.
     */
    private int radius = 10;//圆点半径
    private int rectangle = 5;//矩形边长

    public int HISTORY_VIEW = 0;
    public int HOME_VIEW = 1;
    private int WHICH_VIEW = HISTORY_VIEW;

    /**
     * Kept so onLayout can replay setData after a size change; may be null.
     */
    private List<BPVOneDayInfo> mList = null;

    public BpChartView(Context context) {
        this(context, null);
    }

    public BpChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init must run before initPaint, because the paints copy the colours and sizes that init may
     * override.
     */
    public BpChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        xyPaint = new Paint();
        xyPaint.setAntiAlias(true);
        xyPaint.setStrokeWidth(xylinewidth);
        xyPaint.setStrokeCap(Paint.Cap.ROUND);// 画笔笔刷类型
        xyPaint.setColor(xylinecolor);

        xyTextPaint = new Paint();
        xyTextPaint.setAntiAlias(true);
        xyTextPaint.setTextSize(xytextsize);
        xyTextPaint.setStrokeCap(Paint.Cap.ROUND);// 画笔笔刷类型
        xyTextPaint.setColor(xytextcolor);
        xyTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        xTextBoxPaint = new Paint();
        xTextBoxPaint.setAntiAlias(true);
        xTextBoxPaint.setTextSize(xytextsize);
        xTextBoxPaint.setStrokeCap(Paint.Cap.ROUND);// 画笔笔刷类型
        xTextBoxPaint.setColor(xytextcolor);
        xTextBoxPaint.setStyle(Paint.Style.STROKE);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(xylinewidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);// 画笔笔刷类型
        linePaint.setColor(linecolor);
        linePaint.setStyle(Paint.Style.STROKE);

        paintCircle_stroke = new Paint();
        paintCircle_stroke.setStrokeWidth(7.0f);
        paintCircle_stroke.setStyle(Paint.Style.STROKE);
        paintCircle_stroke.setAntiAlias(true);
        // Both circle paints start white; setData recolours them in home mode, and the history
        // branch does not reset them.
        paintCircle_stroke.setColor(getResources().getColor(R.color.white));

        paintCircle_fill = new Paint();
        paintCircle_fill.setStrokeWidth(3.0f);
        paintCircle_fill.setStyle(Paint.Style.FILL);
        paintCircle_fill.setAntiAlias(true);
        paintCircle_fill.setColor(getResources().getColor(R.color.white));
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;
        // The case numbers below are positions within the R.styleable.BpChartView array returned
        // by getIndex, so they depend on that array's order. Dimension fallbacks pass through
        // applyDimension with COMPLEX_UNIT_PX, which returns the pixel value unchanged.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BpChartView, defStyleAttr, 0);
        final int N = array.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = array.getIndex(i);
            switch (attr) {
                case 4:
                    xylinecolor = array.getColor(attr, xylinecolor);
                    break;
                case 5:
                    xylinewidth = (int) array.getDimension(attr,
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, xylinewidth, getResources().getDisplayMetrics()));
                    break;
                case 6:
                    xytextcolor = array.getColor(attr, xytextcolor);
                    break;
                case 7:
                    xytextsize = (int) array.getDimension(attr,
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, xytextsize, getResources().getDisplayMetrics()));
                    break;
                case 3:
                    linecolor = array.getColor(attr, linecolor);
                    break;
                case 1:
                    interval = (int) array.getDimension(attr,
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, interval, getResources().getDisplayMetrics()));
                    break;
                case 0:
                    bgcolor = array.getColor(attr, bgcolor);
                    break;
                case 2:
                    isScroll = array.getBoolean(attr, isScroll);
                    break;
                default:
                    break;
            }
        }
        // A TypedArray must be recycled once it has been read.
        array.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Width and height are refreshed only on a real change; setData then recomputes interval,
        // axes and drag limits from the new size, drawing placeholder axes if mList is null.
        if (changed) {
            this.width = getWidth();//宽度
            this.height = getHeight();//高度
            setData(mList, WHICH_VIEW);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    private void initXInt() {
        //初始化xOri，yOri
        //获取Y轴刻度值最大宽度
        int yMaxTextWidth = getTextBounds("000", xyTextPaint).width();
        int textWidth;
        for (int i = 0; i < yValue.size(); i++) {
            textWidth = getTextBounds(yValue.get(i) + "", xyTextPaint).width();
            if (textWidth > yMaxTextWidth) {
                yMaxTextWidth = textWidth;
            }
        }
        int gapXY = dpToPx(2);
        int gapXY2 = dpToPx(3);
        // Example at density 3: a 30 px wide label gives 30 + 6 + 6 + 3 = 39 px, since dpToPx(2)
        // is 6 and xylinewidth is 3.
        xOri = (int) (yMaxTextWidth + gapXY + gapXY + xylinewidth);

        int xMaxTextHeight = getTextBounds("000", xyTextPaint).height();
        this.xValueRect = getTextBounds("000", xyTextPaint);
        for (int i = 0; i < xValue.size(); i++) {
            Rect textBounds = getTextBounds(xValue.get(i) + "", xyTextPaint);
            if (textBounds.height() > xMaxTextHeight) {
                xMaxTextHeight = textBounds.height();
            }
            if (textBounds.width() > xValueRect.width()) {
                xValueRect = textBounds;
            }
        }
        // Example, height 600 px and label height 27 px at density 3: 600 - 6 - 27 - 9 - 3 = 555,
        // leaving the labels below the axis.
        yOri = (int) (height - gapXY - xMaxTextHeight - gapXY2 - xylinewidth);

        // The first reading starts one interval right of the y axis rather than on it.
        xInit = xOri + interval;
        minXInit = width - ((width - xOri) * 0.1f) - (interval * (xValue.size() - 1));
        // The starting position is also the right drag limit, so the first reading can never be
        // dragged further right than where it began.
        maxXInit = xInit;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Home mode skips the fill so whatever lies behind the view shows through.
        if (WHICH_VIEW != HOME_VIEW) {
            canvas.drawColor(bgcolor);
        }
        // Order matters: the readings paint over the axes, and the legend paints over both.
        drawXY(canvas);
        drawBrokenLineAndPoint(canvas);
        drawSuperscript(canvas);
    }

    private void drawBrokenLineAndPoint(Canvas canvas) {
        if (xValue.size() > 0 && BPV_H != null && BPV_L != null && BPV_H.length != 0 && BPV_L.length != 0) {
            // The readings go into their own layer so the CLEAR rectangle below erases only them,
            // not the axes and y labels already drawn.
            int layerId = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
            drawBrokenLine(canvas);
            drawBrokenPoint(canvas);
            //绘制完成时. 将Y轴上的点阵擦除
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(bgcolor);
            linePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // Removes any point or bar dragged left into the y-label strip.
            canvas.drawRect(new RectF(0, 0, xOri, height), linePaint);
            // The Xfermode must be cleared before the next use of linePaint; its fill style and
            // background colour are left as is, and drawBrokenLine resets both before stroking.
            linePaint.setXfermode(null);
            canvas.restoreToCount(layerId);
        }
    }

    private void drawBrokenPoint(Canvas canvas) {
        int padding = dpToPx(2);//矩形与数字的间距
        // This local radius and the field of the same name differ: here it is 4 dp, while
        // drawBrokenLine uses the raw 10 px field.
        int radius = dpToPx(4);//内部点的半径
        int midRadius = dpToPx(7);//外部点的半径
        for (int i = 0; i < xValue.size(); i++) {
            float x = xInit + (interval * i);
            // Value to y: yOri - yOri * paddingTop * v / maxBp, in float. Example: yOri 555,
            // paddingTop 0.6, maxBp 200, v 120 gives 555 - 199.8 = 355.2.
            float mHighY = yOri - (yOri * paddingTop * BPV_H[i] / maxBp);
            // Only the selected reading gets the highlight, and only while it lies within the plot
            // window xOri .. width - xOri.
            if (i == selectIndex - 1 && x >= xOri && x <= width - xOri) {
                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setColor(getResources().getColor(R.color.rate_data_line_color));//圆外部点的颜色
                canvas.drawCircle(x, mHighY, midRadius, linePaint);
                linePaint.setColor(getResources().getColor(R.color.bp_bg_color));//圆内部点的颜色
                canvas.drawCircle(x, mHighY, radius, linePaint);
                if (WHICH_VIEW == HOME_VIEW) {
                    // The bubble tip sits at midRadius + radius above the high point, clear of the
                    // outer circle; home mode shows just "high/low".
                    drawFloatTextBox(canvas, x, mHighY - (midRadius) - (radius), (BPV_H[i] + "/" + BPV_L[i]));

                } else {
                    drawFloatTextBox(canvas, x, mHighY - (midRadius) - (radius), (BPV_H[i] + "/" + BPV_L[i]) + StringUtil.getInstance().getStringResources(R.string.bp_value_units) + " " + xValue.get(i));
                }
            }
        }
    }

    /**
     * Draws a filled speech bubble whose tip is at (x, y): a small triangle 2 * padding wide
     * joined to a rectangle 5 dp wider than the text on each side.
     */
    private void drawFloatTextBox(Canvas canvas, float x, float y, String value) {
        int padding = dpToPx(6);//上下padding距离
        int trianglePadding = dpToPx(18);
        xyTextPaint.setTextSize(spToPx(10));
        // The text is measured after the size change so the bubble fits the 10 sp text.
        Rect valueRect = getTextBounds(value + "", xyTextPaint);
        int valueRectWidth = valueRect.width();
        int valueRectHeight = valueRect.height();

        int XTextBoxPaddingLeft = dpToPx(5);//文本框padding left /right
        int XTextBoxPaddingBottom = dpToPx(5);//文本框padding bottom
        Path path = new Path();
        //如果上方空间足够  竖着向上画气泡
        if (y - padding - valueRectHeight - XTextBoxPaddingBottom >= 0) {
            path.moveTo(x, y);
            path.lineTo(x - padding, y - padding);//顶部第一个点
            path.lineTo(x - valueRectWidth / 2 - XTextBoxPaddingLeft, y - padding);//顶部第二个点 - 左
            path.lineTo(x - valueRectWidth / 2 - XTextBoxPaddingLeft, y - padding - valueRectHeight - XTextBoxPaddingBottom);//顶部第三个点 - 左
            path.lineTo(x + valueRectWidth / 2 + XTextBoxPaddingLeft, y - padding - valueRectHeight - XTextBoxPaddingBottom);//顶部第四个点 - 左
            path.lineTo(x + valueRectWidth / 2 + XTextBoxPaddingLeft, y - padding);//顶部第五个点 - 左
            path.lineTo(x + padding, y - padding);//顶部第六个点
            path.lineTo(x, y);
            xyTextPaint.setColor(getResources().getColor(R.color.rate_bg_color));
            canvas.drawPath(path, xyTextPaint);

            xyTextPaint.setColor(0xffffffff);
            // Baseline half the text height above the rectangle's bottom edge, with the text
            // centred on x.
            canvas.drawText(value + "", x - valueRect.width() / 2, y - padding - valueRectHeight / 2, xyTextPaint);

        } else {//如果tips不够高  竖着向下画气泡
            // When there is no room above, the anchor moves 22 dp down, below the point, and the
            // bubble is mirrored to open downward.
            y = y + dpToPx(22);
            path.moveTo(x, y);
            path.lineTo(x - padding, y + padding);//顶部第一个点
            path.lineTo(x - valueRectWidth / 2 - XTextBoxPaddingLeft, y + padding);//顶部第二个点 - 左
            path.lineTo(x - valueRectWidth / 2 - XTextBoxPaddingLeft, y + padding + valueRectHeight + XTextBoxPaddingBottom);//顶部第三个点 - 左
            path.lineTo(x + valueRectWidth / 2 + XTextBoxPaddingLeft, y + padding + valueRectHeight + XTextBoxPaddingBottom);//顶部第四个点 - 左
            path.lineTo(x + valueRectWidth / 2 + XTextBoxPaddingLeft, y + padding);//顶部第五个点 - 左
            path.lineTo(x + padding, y + padding);//顶部第六个点
            path.lineTo(x, y);
            xyTextPaint.setColor(getResources().getColor(R.color.bp_bg_color));
            canvas.drawPath(path, xyTextPaint);

            xyTextPaint.setColor(0xffffffff);
            canvas.drawText(value + "", x - valueRect.width() / 2, y + padding * 2 + valueRectHeight / 2, xyTextPaint);
        }
    }

    //画折线
    private void drawBrokenLine(Canvas canvas) {

        // Restores the stroke style and line colour, which the CLEAR pass of the previous frame
        // left changed.
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(linecolor);
        if (xValue == null || xValue.size() == 0) return;

        // Only the high value is needed for the first point; each reading's own pair is read
        // inside the loop.
        int startHighValue = BPV_H[0];//第一个点的值
        int startLowValue = BPV_L[0];//第一个点的值
        for (int i = 0; i < xValue.size(); i++) {
            float x = xInit + interval * i;
            float mHighY = yOri - (yOri * paddingTop * BPV_H[i] / maxBp);
            float lowY = yOri - (yOri * paddingTop * BPV_L[i] / maxBp);

            //如果绘制内容在Y轴内，不绘制
            if (x < xOri || x > width - xOri) {
                continue;
            }

            if (WHICH_VIEW == HOME_VIEW) {
                // A rectangle of zero width stroked with the 7 px paint renders as a vertical bar
                // from high to low, each end pulled in by radius.
                canvas.drawRect(x, mHighY + radius, x, lowY - radius, paintCircle_stroke);
            } else {
                //画圆
                canvas.drawCircle(x, mHighY, radius, paintCircle_fill);

                canvas.drawLine(x, mHighY + radius, x, lowY - radius, paintCircle_stroke);
                //画圆
                canvas.drawCircle(x, lowY, radius, paintCircle_stroke);
            }

        }

    }

    //画xy轴
    private void drawXY(Canvas canvas) {

        int u = dpToPx(3);//刻度线长度

        xyPaint.setStyle(Paint.Style.STROKE);

        // Pixel gap between y ticks; the top tick lands at yOri * paddingTop, the height where
        // maxBp is drawn. Example: 555 * 0.6 / 4 = 83 after truncation. Starting the loop at 1
        // leaves the origin unlabelled.
        int yHeight = (int) (yOri * paddingTop / (yValue.size() - 1));
        for (int i = 1; i < yValue.size(); i++) {
            //y轴文字
            xyTextPaint.setColor(xytextcolor);
            String yText = yValue.get(i) + "";
            Rect rect = getTextBounds(yText, xyTextPaint);
            if (WHICH_VIEW != HOME_VIEW) {
                canvas.drawText(yText, 0, yText.length(), xOri - xylinewidth - dpToPx(2) - rect.width(), yOri - yHeight * i + rect.height() / 2, xyTextPaint);
            }
        }

        // Offset by half the line width so the stroke sits just under yOri rather than centred on
        // it.
        canvas.drawLine(xOri, yOri + xylinewidth / 2, width - xOri, yOri + xylinewidth / 2, xyPaint);//原点到x轴方向的实线与y轴文字间隔要一致
        xyPaint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < xValue.size(); i++) {
            float x = xInit + interval * i;
            // With no readings the ticks ignore xInit and sit at fixed half-interval offsets, so
            // the five placeholder labels fill the width evenly.
            if (BPV_H == null || BPV_L == null || BPV_H.length == 0 || BPV_L.length == 0) {
                x = xOri + interval / 2 + (interval * i);
            }

            //如果绘制内容在Y轴内，不绘制
            if (x < xOri || x > width - xOri) {
                continue;
            }
            //刻度
            xyTextPaint.setColor(xytextcolor);
            canvas.drawLine(x, yOri, x, yOri - u, xyPaint);

            //选中的刻度显示矩形框 -- 做点击提示用
            if (i == selectIndex - 1) {
                if (WHICH_VIEW != HOME_VIEW) {
                    xyTextPaint.setColor(linecolor);
                    String xText = xValue.get(i);
                    Rect rect = getTextBounds(xText, xyTextPaint);
                    canvas.drawText(xText, 0, xText.length(), x - rect.width() / 2, yOri + xylinewidth + dpToPx(2) + rect.height(), xyTextPaint);

                    RectF xRectF = new RectF();
                    xRectF.left = x - this.xValueRect.width() / 2 - dpToPx(3);
                    xRectF.top = yOri + xylinewidth + dpToPx(1);
                    xRectF.right = x + this.xValueRect.width() / 2 + dpToPx(3);
                    xRectF.bottom = yOri + xylinewidth + dpToPx((2)) + this.xValueRect.height() + dpToPx(2);
                    canvas.drawRoundRect(xRectF, dpToPx(2), dpToPx(2), xTextBoxPaint);
                }
            } else {
                if (WHICH_VIEW != HOME_VIEW) {
                    String xText = xValue.get(i);
                    Rect rect = getTextBounds(xText, xyTextPaint);
                    canvas.drawText(xText, 0, xText.length(), x - rect.width() / 2, yOri + xylinewidth + dpToPx(2) + rect.height(), xyTextPaint);
                }
            }
        }

    }

    /**
     * Draws the legend in the top-right corner using raw pixel offsets (10 from the top, gaps of
     * 50 and 100 from the right). The low label is rightmost with an outlined dot, and the high
     * label to its left has a filled dot.
     */
    private void drawSuperscript(Canvas canvas) {
        //画上标 - 图中的低压高压标识
        if (WHICH_VIEW == HOME_VIEW) return;
        String textLower = StringUtil.getInstance().getStringResources(R.string.bp_low_pressure);
        String textHigh = StringUtil.getInstance().getStringResources(R.string.bp_high_pressure);
        Rect mRectLower = getTextBounds(textLower, xyTextPaint);
        Rect mRectHigh = getTextBounds(textHigh, xyTextPaint);

        canvas.drawText(textLower, width - mRectLower.width() - 50, mRectLower.height() + 10, xyTextPaint);
        canvas.drawCircle(width - mRectLower.width() - 50 - (radius * 2), 10 + mRectLower.height() / 2 + radius / 2, radius, paintCircle_stroke);

        canvas.drawText(textHigh, width - mRectLower.width() - mRectHigh.width() - 100, mRectHigh.height() + 10, xyTextPaint);
        canvas.drawCircle(width - mRectLower.width() - mRectHigh.width() - 100 - (radius * 2), 10 + mRectHigh.height() / 2 + radius / 2, radius, paintCircle_fill);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning true on ACTION_DOWN is what makes the view receive the later events of the
        // gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isHasMove = false;
                this.x_change = 0;
                this.y_change = 0;
                this.startX = event.getX();//获取首次按下时的坐标
                this.startY = event.getY();//获取首次按下时的坐标
                clickAction(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                isHasMove = true;
                // Dragging moves the chart only when the readings laid end to end are wider than
                // the plot area.
                if (interval * xValue.size() > width - xOri) {//只有当所有刻度所占空间大于图表可视区域才允许滑动
                    this.x_change = event.getX() - startX;//获取实时坐标 X
                    this.y_change = event.getY() - startY;//获取实时坐标 Y
                    this.startX = event.getX();//获取实时坐标 X
                    this.startY = event.getY();//获取实时坐标 Y

                    // Clamp example: with xInit 100, maxXInit 100 and a move of +30, xInit stays
                    // at 100 rather than going to 130.
                    if (xInit + x_change < minXInit) {
                        xInit = minXInit;
                    } else if (xInit + x_change > maxXInit) {
                        xInit = maxXInit;
                    } else {
                        xInit += x_change;
                    }
                    invalidate();
                }

                // Claims the event only for a mainly horizontal move of more than 10 px since the
                // previous event; otherwise returns false.
                if (Math.abs(x_change) > 10 && Math.abs(x_change) > Math.abs(y_change)) {
                    return true;
                } else {
                    return false;
                }

            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                isHasMove = false;
                break;

            case MotionEvent.ACTION_UP:
                recycleVelocityTracker();
                // The flag is read before being reset, so a release that ended a drag never fires
                // the jump.
                clickActionUp(event, isHasMove);//需要判断是否移动了，如果移动了就不跳转了
                isHasMove = false;
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 获取当前X轴滑动的速度，速度单位 px/s
     */
    private float getVelocity() {
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000);
            return velocityTracker.getXVelocity();//可负
        }
        return 0;
    }

    /**
     * Selects the first reading whose bar or x label contains the press, then redraws. Pressing
     * the reading that is already selected changes nothing, and the scan moves on to later
     * readings.
     */
    private void clickAction(MotionEvent event) {
        if (xValue.size() > 0 && BPV_H != null && BPV_L != null && BPV_H.length != 0 && BPV_L.length != 0) {
            int size = dpToPx(8);
            float mEventX = event.getX();
            float mEventY = event.getY();
            for (int i = 0; i < xValue.size(); i++) {
                float x = xInit + (interval * i);
                float mHighY = yOri - (yOri * paddingTop * BPV_H[i] / maxBp);
                float lowY = yOri - (yOri * paddingTop * BPV_L[i] / maxBp);
                // Bar hit box: 8 dp either side of x, from 8 dp above the high point to 8 dp below
                // the low point; the high point has the smaller y because larger values are drawn
                // higher.
                if (mEventX >= x - size && mEventX <= x + size && mEventY >= mHighY - size && mEventY <= lowY + size) {
                    if (selectIndex != i + 1) {
                        selectIndex = i + 1;
                        invalidate();
                        return;
                    }
                }
                //获取points对应x值应该在的刻度上的rect
                Rect xRect = getTextBounds(xValue.get(i), xyTextPaint);
                float mHighX = xInit + (interval * i);
                float mHighXreal = yOri + xylinewidth + dpToPx(2);
                // Label hit box spans from x - w/2 - size to x + w + size/2 horizontally and from
                // size above the label top to size below its bottom.
                if (mEventX >= mHighX - xRect.width() / 2 - size && mEventX <= mHighX + xRect.width() + size / 2 && mEventY >= mHighXreal - size && mEventY <= mHighXreal + xRect.height() + size) {
                    if (selectIndex != i + 1) {
                        selectIndex = i + 1;
                        invalidate();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Home mode only: a stationary tap that misses every bar and label calls the listener. With no
     * data loaded the hit tests are skipped, so any stationary tap calls it.
     */
    private void clickActionUp(MotionEvent event, boolean isHasMove) {
        if (!isHasMove && WHICH_VIEW == HOME_VIEW) {
            boolean isOutSide = true;
            if (xValue.size() > 0 && !isHasMove && BPV_H != null && BPV_L != null && BPV_H.length != 0 && BPV_L.length != 0) {
                int size = dpToPx(8);
                float mEventX = event.getX();
                float mEventY = event.getY();
                for (int i = 0; i < xValue.size(); i++) {
                    float x = xInit + (interval * i);
                    float mHighY = yOri - (yOri * paddingTop * BPV_H[i] / maxBp);
                    float lowY = yOri - (yOri * paddingTop * BPV_L[i] / maxBp);
                    // Touching a reading or its label consumes the tap without calling the
                    // listener.
                    if (mEventX >= x - size && mEventX <= x + size && mEventY >= mHighY - size && mEventY <= lowY + size) {
                        return;
                    }

                    //获取points对应x值应该在的刻度上的rect
                    Rect xRect = getTextBounds(xValue.get(i), xyTextPaint);
                    float mHighX = xInit + (interval * i);
                    float mHighXreal = yOri + xylinewidth + dpToPx(2);
                    if (mEventX >= mHighX - xRect.width() / 2 - size && mEventX <= mHighX + xRect.width() + size / 2 && mEventY >= mHighXreal - size && mEventY <= mHighXreal + xRect.height() + size) {
                        return;
                    }
                }
            }

            if (isOutSide && mOnClickBpJumpLisenter != null) {
                mOnClickBpJumpLisenter.OnClickBpJump();
            }
        }
    }

    /**
     * 初始化加速度速度检测器
     */
    private void obtainVelocityTracker(MotionEvent event) {
        if (!isScroll) return;
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * 释放加速度速度检测器
     */
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            // Nulling it makes the next obtainVelocityTracker call create a fresh tracker instead
            // of reusing a recycled one.
            velocityTracker = null;
        }
    }

    /**
     * Replaces all chart data and mode and then recomputes layout. It reads width and xOri from
     * the previous pass, so on the first call before layout both are 0 until onLayout calls it
     * again.
     */
    public void setData(List<BPVOneDayInfo> list, int which) {
        mList = list;
        WHICH_VIEW = which;
        if (WHICH_VIEW == HOME_VIEW) {
            paddingTop = 0.9f;
            paintCircle_fill.setColor(getResources().getColor(R.color.home_blood_press));
            paintCircle_stroke.setColor(getResources().getColor(R.color.home_blood_press));
        } else {
            paddingTop = 0.6f;
        }
        if (list != null && list.size() > 0) {
            BPV_H = new int[list.size()];//高压值
            BPV_L = new int[list.size()];//低压值
            xValue = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // maxBp and minBp are seeded from the first reading, so earlier data never leaks
                // into the new range.
                if (i == 0) {
                    maxBp = list.get(i).getBPV_H();
                    minBp = list.get(i).getBPV_L();
                }
                BPV_H[i] = list.get(i).getBPV_H();
                BPV_L[i] = list.get(i).getBPV_L();
                // Each reading's time is passed to minute2timeString to become its x label.
                int minute = list.get(i).getBPV_time();
                xValue.add(minute2timeString(minute));
                if (list.get(i).getBPV_H() > maxBp) {
                    maxBp = list.get(i).getBPV_H();
                }
                if (list.get(i).getBPV_L() < minBp) {
                    minBp = list.get(i).getBPV_L();
                }
            }
            yValue = new ArrayList<>();
            // Above 200 the y ticks are quarters of maxBp by integer division. Example: maxBp 230
            // gives a unit of 57 and ticks 0, 57, 114, 171, 228, while 230 itself stays the top of
            // the scale.
            if (maxBp > 200) {
                int unitBpi = maxBp / 4;
                int unitBp = unitBpi;
                for (int i = 0; i < 5; i++) {
                    yValue.add(i * unitBp);
                }
            } else {
                for (int i = 0; i < 5; i++) {
                    yValue.add(i * 50);
                    if (i == 4) {
                        // At or below 200 the scale is fixed at 0..200, so maxBp is forced to 200
                        // and readings keep their height regardless of the day's peak.
                        maxBp = i * 50;
                    }
                }
            }
            // Eight readings span the plot width; more than that make the chart draggable.
            interval = (int) ((width - xOri) / 8);
        } else {//屏幕空白填充数据时
            BPV_H = null;
            BPV_L = null;
            xValue = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                if (i == 4) {
                    // The last placeholder uses 4 * 360 - 1 = 1439 minutes instead of 1440, one
                    // minute short of a full day, with labels at 0, 360, 720, 1080 and 1439.
                    xValue.add(minute2timeString(i * 360 - 1));
                } else {
                    xValue.add(minute2timeString(i * 360));
                }
            }
            //这里需要y轴有值
            yValue = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                yValue.add(i * 50);
                if (i == 4) {
                    maxBp = i * 50;
                }
            }
            interval = (int) ((width - xOri) / 5);
        }

        // Must follow the interval and xValue updates, because minXInit depends on both;
        // postInvalidate may be called from any thread.
        initXInt();
        postInvalidate();
    }


    /**
     * Returns the live list, not a copy; setData swaps in a new list, so a list returned earlier
     * stops reflecting the chart.
     */
    public List<String> getxValue() {
        return xValue;
    }

    public List<Integer> getyValue() {
        return yValue;
    }

    public Map<String, Integer> getValue() {
        return value;
    }

    /**
     * Allocates a new Rect on each call, so callers may keep or change the result.
     */
    private Rect getTextBounds(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    // dp转换为px
    private int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + (dp >= 0 ? 1 : -1) * 0.5f);
    }

    // sp转换为px
    private int spToPx(int sp) {
        // Uses scaledDensity, so sizes follow the user's font-size setting as well as screen
        // density.
        float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + (sp >= 0 ? 1 : -1) * 0.5f);
    }

    private String minute2timeString(int minutes) {
        return TimeFormatUtils.getInstance().minuteToTimeStringNoAMPM(minutes, true);
    }

    /**
     * 点击事件
     */
    public void setOnClickBpJumpLisenter(OnClickBpJumpLisenter listener) {
        this.mOnClickBpJumpLisenter = listener;
    }

    /**
     * Invoked from clickActionUp on a home-mode tap that moved nothing and hit no reading.
     */
    public interface OnClickBpJumpLisenter {
        void OnClickBpJump();
    }
}

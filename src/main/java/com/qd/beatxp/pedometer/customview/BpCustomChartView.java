/*
 * Draws a scrollable chart of blood pressure records, each one a vertical column that runs from
 * its high value down to its low value, against fixed y labels 50/90/130 and per-record time
 * labels. setData turns the record list into the BPV_H/BPV_L arrays and the label lists, derives
 * the point spacing from the view width, then initXInt fixes the origin (xOri, yOri) and the
 * scroll limits. onLayout reruns setData whenever the size changes, so every pixel value follows
 * the real width and height. onDraw paints the axis text first, then the columns and the selection
 * marker in an offscreen layer. Touch handling shifts xInit, the x of the first point, within
 * [minXInit, maxXInit], sets the 1-based selectIndex on a press, and in HOME_VIEW may call the
 * jump listener on release.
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
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils2.TimeFormatUtils;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 血压数据折线图
 */
public class BpCustomChartView extends View {
    private final String TAG = "O";
    private Context mContext;
    /**
     * x 轴线的颜色
     */
    private int xylinecolor = 0xffe2e2e2;
    /**
     * x y 轴的宽度
     */
    private int xylinewidth = (int) dpToPx(1);
    /**
     * x y 轴的文字颜色
     */
    private int xytextcolor = 0xff7e7e7e;
    /**
     * x y 轴的字体大小
     */
    private float xytextsize = dpToPx(10);

    /**
     * 曲线的颜色
     */
    private int linecolor = 0xff02bbb7;
    /**
     * 相邻两个点之间的距离
     */
    private float interval = dpToPx(50);
    /**
     * 背景颜色
     */
    private int bgcolor = 0xffffffff;

    /**
     * 是否可以滑动
     */
    private boolean isScroll = false;
    /**
     * 绘制坐标的原点
     */
    private int xOri, yOri;

    /**
     * 保存x轴上的值
     */
    private List<String> xValue = new ArrayList<>();
    /**
     * 保存y轴上的值
     */
    private List<Integer> yValue = new ArrayList<>();
    /**
     * 保存x轴与y轴对应的值
     */
    private Map<String, Integer> value = new HashMap<>();

    /** 选中的点的序号（从1开始，0表示未选中） */
    private int selectIndex = 0;

    /**
     * 绘制x轴的画笔
     */
    private Paint xyPaint;
    /**
     * 绘制x轴的文字的画笔
     */
    private Paint xyTextPaint;
    /**
     * 绘制曲线的画笔
     */
    private Paint linePaint;

    /**
     * 第一个点的X坐标，滑动时改变
     */
    private float xInit;

    /**
     * xInit 的最小值
     */
    private float minXInit;
    /**
     * xInit 的最大值
     */
    private float maxXInit;

    /**
     * Fraction of yOri that the 50..130 range covers: 50 maps to yOri and 130 maps to yOri * 0.15,
     * which leaves the top 15% of the plot above the 130 line. initXInt and drawFloatTextBox
     * declare locals with the same name, and those hide this field.
     */
    private float paddingTop = 0.85f;


    /**
     * Last pointer position during a drag. Each ACTION_MOVE measures its delta from here and then
     * overwrites it, so scrolling follows small step-by-step changes rather than the total
     * distance from the press.
     */
    private float startX, startY;
    /** 按下时的位置 */
    private float downX, downY;

    /**
     * View size in px, stored in onLayout. It is zero until the first layout, and setData and
     * initXInt derive interval, yOri and the scroll limits from it.
     */
    private int width, height;
    /**
     * Delta of the latest ACTION_MOVE, reset to zero on each ACTION_DOWN.
     */
    private float x_change, y_change;
    /**
     * Released and nulled on ACTION_UP and ACTION_CANCEL.
     */
    private VelocityTracker velocityTracker;
    /** 是否有过move   down 后又直接抬起的场景直接跳转，否则不执行跳转 */
    private boolean isHasMove = false;
    /** 表示是否 正在滚动*/
    private boolean isScrolling = false;
    /** 最大值 */
    private int maxBp = 80;
    /** 最小值 */
    private int minBp = 50;
    /** 小圆点半径 */
    private float radius =dpToPx( 3.5f);


    /**
     * paintCircle_fill draws the high-value dot and paintCircle_stroke draws the low-value ring
     * and the connecting stroke; setData recolors both for HOME_VIEW. xTextBoxPaint outlines the
     * selected x label.
     */
    private Paint xTextBoxPaint, paintCircle_fill, paintCircle_stroke;

    //是历史记录界面
    public int HISTORY_VIEW = 0;
    //是主页界面
    public int HOME_VIEW = 1;
    /**
     * Mode chosen by setData. HOME_VIEW paints no background and no axis text, draws plain bars,
     * and turns taps into listener calls.
     */
    private int WHICH_VIEW = HISTORY_VIEW;
    /**
     * Bounds of the widest x label, never narrower than "000", computed in initXInt. drawXY sizes
     * the selection box from it, so the box has the same width for every label.
     */
    private Rect xValueRect;
    /**
     *  血压数据记录
     */
    private List<BPVOneDayInfo> mList = null;

    //高压值
    private int[] BPV_H = null;
    //低压值
    private int[] BPV_L = null;



    public BpCustomChartView(Context context) {
        this(context, null);
    }

    public BpCustomChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init must run before initPaint so the paints pick up the colors, widths and text size read
     * from the attributes. Field initializers that call dpToPx have already run by this point,
     * because Java runs them right after super(), once View holds the context.
     */
    public BpCustomChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
        initPaint();

    }

    /**
     * Builds the paints from the current field values. xyTextPaint has style FILL_AND_STROKE, so
     * the tooltip path that drawFloatTextBox draws with it comes out filled and not merely
     * outlined.
     */
    private void initPaint() {

        xyPaint = new Paint();
        xyPaint.setAntiAlias(true);
        xyPaint.setStrokeWidth(xylinewidth);
        xyPaint.setStrokeCap(Paint.Cap.ROUND);
        xyPaint.setColor(xylinecolor);

        xyTextPaint = new Paint();
        xyTextPaint.setAntiAlias(true);
        xyTextPaint.setTextSize(xytextsize);
        xyTextPaint.setColor(xytextcolor);
        xyTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(xylinewidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(linecolor);
        linePaint.setStyle(Paint.Style.STROKE);


        paintCircle_stroke = new Paint();
        // Stroke width 3 is in raw px, not dp, so it looks thinner on dense screens.
        paintCircle_stroke.setStrokeWidth(3);
        paintCircle_stroke.setStyle(Paint.Style.STROKE);
        paintCircle_stroke.setAntiAlias(true);
        paintCircle_stroke.setColor(getResources().getColor(R.color.white));

        paintCircle_fill = new Paint();
        paintCircle_fill.setStrokeWidth(3);
        paintCircle_fill.setStyle(Paint.Style.FILL);
        paintCircle_fill.setAntiAlias(true);
        paintCircle_fill.setColor(getResources().getColor(R.color.white));

        xTextBoxPaint = new Paint();
        xTextBoxPaint.setAntiAlias(true);
        xTextBoxPaint.setStrokeWidth(xylinewidth);
        xTextBoxPaint.setStyle(Paint.Style.STROKE);
        xTextBoxPaint.setColor(linecolor);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.mContext = context;
        //这里是获取我们设置的一些属性值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BpChartView,
                defStyleAttr, 0);
        // getIndexCount covers only the attributes actually set in XML, so every other field keeps
        // its default.
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr){
                case R.styleable.BpChartView_bgcolor:
                    bgcolor = typedArray.getColor(attr,bgcolor);
                    break;
                case R.styleable.BpChartView_BpChartInterval:
                    // applyDimension with COMPLEX_UNIT_PX returns its value unchanged, so the
                    // fallback is simply the current px default.
                    interval = typedArray.getDimension(attr,
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,interval,getResources().getDisplayMetrics()));
                    // Truncated to whole px. setData later replaces interval with a value derived
                    // from the width.
                    interval = (int) interval;
                    break;
                case R.styleable.BpChartView_BpChartScroll:
                    isScroll = typedArray.getBoolean(attr,isScroll);
                    break;
                case R.styleable.BpChartView_BpChartlinecolor:
                    linecolor = typedArray.getColor(attr,linecolor);
                    break;
                case R.styleable.BpChartView_BpChartxylinecolor:
                    xylinecolor = typedArray.getColor(attr,xylinecolor);
                    break;
                case R.styleable.BpChartView_BpChartxylinewidth:
                    xylinewidth =(int) typedArray.getDimension(attr,
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,xylinewidth,getResources().getDisplayMetrics()));
                    break;
                case R.styleable.BpChartView_BpChartxytextcolor:
                    xytextcolor = typedArray.getColor(attr,xytextcolor);
                    break;
                case R.styleable.BpChartView_BpChartxytextsize:
                    xytextsize =(int) typedArray.getDimension(attr,
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,xytextsize,getResources().getDisplayMetrics()));
                    break;
                default:break;

            }
        }
        typedArray.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The new size is stored before setData runs, because setData and initXInt compute
        // interval, yOri and the scroll limits from it. mList may still be null here, and in that
        // case the empty-chart time labels are built.
        if (changed){
            width = getWidth();
            height = getHeight();
            LogUtils.d(TAG,"onLayout width ="+width+",height ="+height);
            setData(mList,WHICH_VIEW);
        }

        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 初始化坐标原点的位置及滑动范围
     */
    private void initXInt() {
        // "000" sets a floor on the label width, so the left margin never shrinks below three
        // digits.
        float yaxisTextLength = getTextBounds("000", xyTextPaint).width();
        for (int i = 0; i < yValue.size(); i++) {
            float temp = getTextBounds("" + String.valueOf(yValue.get(i)), xyTextPaint).width();
            if (temp > yaxisTextLength) {
                yaxisTextLength = temp;
            }
        }

        float paddingLeft = dpToPx(2);
        float paddingRight = dpToPx(2);
        float paddingTop = dpToPx(3);
        //X轴原点的坐标
        xOri = (int) (paddingLeft + yaxisTextLength + paddingLeft + xylinewidth);

        float xaxisTextHeight = getTextBounds("000", xyTextPaint).height();
        // Kept apart from the height search because the tallest label and the widest label may be
        // different strings.
        xValueRect = getTextBounds("000", xyTextPaint);
        for (int i = 0; i < xValue.size(); i++) {
            Rect bound = getTextBounds("" + xValue.get(i), xyTextPaint);
            if (bound.height() > xaxisTextHeight) {
                xaxisTextHeight = bound.height();
            }
            if (bound.width() > xValueRect.width()){
                xValueRect = bound;
            }
        }
        //Y轴原点的坐标
        yOri = (int) (height  - paddingRight - xaxisTextHeight - paddingTop - xylinewidth);


        float paddingLast = dpToPx(4);
        // The first point sits 4dp right of the y-axis before any scrolling.
        xInit = paddingLast + xOri ;

        // Leftmost scroll position, chosen so that the last point stops 10% of the plot width
        // before the right edge. Example: width 1000, xOri 60, interval 100, 20 points gives
        // minXInit = 1000 - 94 - 1900 = -994, and the last point then lands at x = 906.
        minXInit = width - (width - xOri) * 0.1f - interval * (xValue.size() - 1) ;
        // Dragging can never move the first point right of its starting place.
        maxXInit = xInit ;
    }



    @Override
    protected void onDraw(Canvas canvas) {
        // In HOME_VIEW no background is painted. Axis text is drawn before the data layer, so the
        // layer lies on top of it.
        if (WHICH_VIEW != HOME_VIEW)
        canvas.drawColor(bgcolor);

        drawXY(canvas);
        drawBrokenLineAndPoint(canvas);
    }

    /**
     * 绘制选中的点及其数值框
     * @param canvas
     */
    private void drawBrokenPoint(Canvas canvas){
        // These locals hide the field radius. The selection marker is a 7dp disc with a 4dp disc
        // on top.
        float paddingLeft = dpToPx(2);
        float radius2 = dpToPx(4);
        float radius = dpToPx(7);

        for (int i = 0; i < xValue.size(); i++) {
            float x = xInit + interval * i;
            // This y value is clamped to 50..130 like the one in drawBrokenLine, so for this
            // branch the marker sits on the plotted high point.
            float y = yOri - yOri * paddingTop * (Math.min(130, Math.max(50, BPV_H[i]))-50) / (maxBp);
            // For device type 1 the selection appears only outside HOME_VIEW. For other devices it
            // appears in either mode.
            if (SPUtil.getInstance().getDeviceType() == 1){
                if (i ==selectIndex-1 && WHICH_VIEW != HOME_VIEW){
                    int value_h = BPV_H[i];
                    if (value_h>130)
                        value_h = 130;
                    if (value_h<50)
                        value_h = 50;
                    // Same mapping as y, repeated after the clamp. Example: yOri 567, BPV_H 150 is
                    // clamped to 130, so y1 = 567 - 567 * 0.85 = 85.05.
                    float y1 =yOri - yOri * paddingTop * (value_h-50) / (maxBp);
                    // Leaves linePaint in FILL style with a changed color. drawBrokenLineAndPoint
                    // sets both again before it clears the margin.
                    linePaint.setStyle(Paint.Style.FILL);
                    linePaint.setColor(getResources().getColor(R.color.rate_data_line_color));
                    canvas.drawCircle(x,y1,radius, linePaint);
                    linePaint.setColor(getResources().getColor(R.color.bp_bg_color));
                    canvas.drawCircle(x,y1,radius2, linePaint);

                    if (WHICH_VIEW == HOME_VIEW){
                        // The tooltip tip sits radius + radius2 (11dp) above the point centre,
                        // which is 4dp clear of the outer disc.
                        drawFloatTextBox(canvas,x,y1 - radius - radius2,BPV_H[i]+"/"+BPV_L[i]);
                    }else
                        drawFloatTextBox(canvas,x,y1 - radius - radius2,BPV_H[i]+"/"+BPV_L[i]+ StringUtil.getInstance().getStringResources(R.string.bp_value_units)+" "+xValue.get(i));
                }

            }else {
                if (i ==selectIndex-1 ){
                    linePaint.setStyle(Paint.Style.FILL);
                    linePaint.setColor(getResources().getColor(R.color.rate_data_line_color));
                    canvas.drawCircle(x,y,radius, linePaint);
                    linePaint.setColor(getResources().getColor(R.color.bp_bg_color));
                    canvas.drawCircle(x,y,radius2, linePaint);

                    if (WHICH_VIEW == HOME_VIEW){
                        // HOME_VIEW shows only "high/low". Other modes append the units string and
                        // the time label.
                        drawFloatTextBox(canvas,x,y - radius - radius2,BPV_H[i]+"/"+BPV_L[i]);
                    }else
                        drawFloatTextBox(canvas,x,y - radius - radius2,BPV_H[i]+"/"+BPV_L[i]+StringUtil.getInstance().getStringResources(R.string.bp_value_units)+" "+xValue.get(i));
                }
            }

        }
    }

    /**
     * 绘制 坐标系上的 曲线和 点
     * @param canvas
     */
    private void drawBrokenLineAndPoint(Canvas canvas) {

        // With no labels or no readings nothing is plotted, and only the axis text from drawXY
        // appears.
        if (xValue.size() <= 0)
            return;

        if (BPV_H == null || BPV_L == null || BPV_H.length == 0 || BPV_L.length == 0)
            return;
        //为离屏绘制开辟一个缓冲区
        int ds = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);

        drawBrokenLine(canvas);

        drawBrokenPoint(canvas);

        //遮上左侧空余的 曲线重复绘制区域
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(bgcolor);
        // CLEAR wipes the layer's strip left of xOri, so points scrolled past the y-axis do not
        // cover its labels.
        linePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRect(new RectF(0, 0, xOri, height), linePaint);
        // Removing the xfermode is needed, otherwise every later draw with linePaint would erase
        // pixels too.
        linePaint.setXfermode(null);
        //恢复
        canvas.restoreToCount(ds);

    }

    /**
     * 绘制数值提示框，上方空间不足时画在点的下方
     * @param canvas
     * @param x
     * @param y
     * @param text
     */
    private void drawFloatTextBox(Canvas canvas, float x, float y, String text) {
        // Local value, 6dp, used both as the height of the pointer triangle and as its half-width.
        float paddingTop = dpToPx(6);
        float w = dpToPx(18);
        Rect bounds = getTextBounds(""+text,xyTextPaint);
        int textWidth = bounds.width();
        int textHeight = bounds.height();
        // Margin of 5dp that the box keeps around the text on each side.
        float my = dpToPx(5);//绘制需要的宽度数据
        Path linePath = new Path();
        float my3 = y - paddingTop;
        // Top of the box if it were placed above the point. When it is negative, the box would
        // leave the view, so the else branch places it below instead.
        float minY = my3 - textHeight - my;
        // Keeps the whole box between the first point and the right edge. Example: text 100px,
        // margin 10px, xInit 80, width 1000 limits x to 140..940.
        x = Math.max(x,textWidth/2f+my+xInit);
        x = Math.min(x,this.width -textWidth/2f-my);
        LogUtils.d(TAG, "绘制选中的框 x ="+x +"，y ="+y+",minY："+minY+",w："+textWidth+",xInit："+xInit+",width："+width);
        if (minY >=0f){
            // Outline runs from the tip at (x, y) up to a 12dp-wide base at my3, then around a box
            // textWidth + 2*my wide and textHeight + my tall, and back to the tip.
            linePath.moveTo(x,y);
            linePath.lineTo(x-paddingTop,my3);
            linePath.lineTo(x-textWidth/2-my,my3);
            linePath.lineTo(x-textWidth/2-my,my3 - textHeight - my);
            linePath.lineTo(x+textWidth/2+my,my3 - textHeight - my);
            linePath.lineTo(x+textWidth/2+my,my3 );
            linePath.lineTo(x+paddingTop,my3 );
            linePath.lineTo(x,y);

            xyTextPaint.setColor(getResources().getColor(R.color.bp_chart_marker_color));
            canvas.drawPath(linePath,xyTextPaint);

            // Leaves xyTextPaint white, which is why drawXY sets its color again for every label.
            xyTextPaint.setColor(0xffffffff);
            canvas.drawText(""+text,x - textWidth/2,my3 - textHeight/2,xyTextPaint);
            LogUtils.d(TAG, "11text ="+text);

          } else {
            // Below the point the tip is 22dp under y, and the box starts 6dp lower and grows
            // downward.
            float my4 = y + dpToPx(22);
            float my5 = my4+paddingTop;
            linePath.moveTo(x,my4);
            linePath.lineTo(x-paddingTop,my5);
            linePath.lineTo(x-textWidth/2-my,my5);
            linePath.lineTo(x-textWidth/2-my,my5 +textHeight+my);
            linePath.lineTo(x+textWidth/2+my,my5 +textHeight+my);
            linePath.lineTo(x+textWidth/2+my,my5 );
            linePath.lineTo(x+paddingTop,my5 );
            linePath.lineTo(x,my4);

            xyTextPaint.setColor(getResources().getColor(R.color.bp_chart_marker_color));
            canvas.drawPath(linePath,xyTextPaint);

            xyTextPaint.setColor(0xffffffff);
            canvas.drawText(""+text,x - textWidth/2,my4 + paddingTop*2 + textHeight/2,xyTextPaint);
            LogUtils.d(TAG, "88text ="+text);
        }
    }

    /**
     * 绘制每条记录的高压与低压
     * @param canvas
     */
    private void drawBrokenLine(Canvas canvas) {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(linecolor);
        if (xValue == null || xValue.size() == 0)
            return;
        int bphStart = BPV_H[0];
        int bplStart = BPV_L[0];


        for (int i = 0; i < xValue.size(); i++) {
            float x = xInit + interval * i;
            int hTemp = BPV_H[i];
            int lTemp = BPV_L[i];
            // Values are clamped to 50..130, so readings outside the y labels stick to the top or
            // bottom line.
            if (hTemp<minBp){
                hTemp = 50;
            }
            if (hTemp>130){
                hTemp = 130;
            }
            if (lTemp<minBp){
                lTemp = 50;
            }
            if (lTemp>130){
                lTemp = 130;
            }
            // Example: yOri 567 and a high value of 120 give 567 - 567 * 0.85 * 70 / 80 ≈ 145.3.
            // Higher pressure gives a smaller y, which is further up.
            float h = yOri - yOri * paddingTop * (hTemp-50) / (maxBp);
            float l = yOri - yOri * paddingTop * (lTemp-50) / (maxBp);

            if (WHICH_VIEW == HOME_VIEW){
                // A rect with equal left and right, drawn in stroke style, shows as a vertical bar
                // 3px wide between the two values.
                canvas.drawRect(x,h + radius ,x,l - radius, paintCircle_stroke);
            }else {
                // High value as a filled dot and low value as a ring. The line is shortened by
                // radius at both ends so it meets the circle edges.
                canvas.drawCircle(x,h,radius,paintCircle_fill);
                canvas.drawLine(x,h + radius ,x,l - radius, paintCircle_stroke);
                canvas.drawCircle(x,l,radius, paintCircle_stroke);
            }
        }
    }

    //   坐标轴上的数值
    private void drawXY(Canvas canvas) {
        float p = dpToPx(3);
        xyPaint.setStyle(Paint.Style.STROKE);
        Path linePath = new Path();
        //绘制y轴上文字
        int my = (int) (yOri * paddingTop / (yValue.size() - 1));
            LogUtils.d(TAG, "yOri ="+yOri +",paddingTop ="+paddingTop +",yLength ="+my );
        for (int i = 0; i < yValue.size(); i++) {
            xyTextPaint.setColor(xytextcolor);
            String text = "" + String.valueOf(yValue.get(i));

            float ty = 0f;
            Rect bounds = getTextBounds(text, xyTextPaint);
            // Small baseline shifts: the bottom label sits 1dp below its line, the middle one is
            // centred on its line, and the top one hangs just below its line.
            if (i == 0) {
                ty = yOri - (my * i) + dpToPx(1);
            } else if (i == 1) {
                ty = yOri - (my * i) + (bounds.height() / 2f );
            } else if (i == 2) {
                ty = yOri - (my * i) + bounds.height() - dpToPx(1);
            }
            // Right-aligned so the text ends 1dp plus the line width left of xOri.
            if (WHICH_VIEW != HOME_VIEW)
                canvas.drawText(text, 0, text.length(), xOri - xylinewidth - dpToPx(1) - bounds.width(), ty, xyTextPaint);
        }

        xyPaint.setStyle(Paint.Style.STROKE);
        Path linePathX = new Path();
        //绘制x轴上文字
        for (int i = 0; i < xValue.size(); i++) {
            float startX = xInit + interval * i;
            //没有数据时，文字画在各间隔的中间
            if (BPV_H == null || BPV_L == null || BPV_H.length == 0 || BPV_L.length == 0) {
                startX = xOri + interval / 2f + interval * i;
            }
            // A label is skipped as soon as its centre scrolls left of the y-axis.
            if (startX < xOri) {
                continue;
            }
            xyTextPaint.setColor(xytextcolor);
            String text = xValue.get(i);
            Rect bounds = getTextBounds(text, xyTextPaint);
            // The selected label is drawn in the line color, 1.5dp higher than the others, inside
            // a rounded box sized from xValueRect.
            if (i == selectIndex - 1 && WHICH_VIEW != HOME_VIEW ){
                xyTextPaint.setColor(linecolor);
                canvas.drawText(text, 0, text.length(), startX - bounds.width() / 2, yOri + xylinewidth +dpToPx(2)  + bounds.height(), xyTextPaint);
                LogUtils.d(TAG, "44text ="+text);
                RectF textBox = new RectF();
                textBox.left = startX - (xValueRect.width()/2)-dpToPx(3);
                textBox.top = yOri + xylinewidth +dpToPx(1);
                textBox.right =  startX + (xValueRect.width()/2)+dpToPx(3);
                textBox.bottom =  yOri + xylinewidth +dpToPx(2) + xValueRect.height()+dpToPx(2);
                canvas.drawRoundRect(textBox,dpToPx(2),dpToPx(2),xTextBoxPaint);

            }else if (WHICH_VIEW != HOME_VIEW) {
                canvas.drawText(text, 0, text.length(), startX - bounds.width() / 2f, yOri + xylinewidth+dpToPx(3.5f) + bounds.height(), xyTextPaint);
            }
        }


    }

    /**
     * 高值及低值 右上角颜色识别
     * @param canvas
     */
    private void drawSuperscript(Canvas canvas) {
        if (WHICH_VIEW == HOME_VIEW)
            return;
        String highText = StringUtil.getInstance().getStringResources(R.string.bp_low_pressure);
        String lowText = StringUtil.getInstance().getStringResources(R.string.bp_high_pressure);
        Rect lTextRect = getTextBounds(highText,xyTextPaint);
        Rect hTextRect = getTextBounds(lowText,xyTextPaint);
        canvas.drawText(highText,width-lTextRect.width()-50,10+lTextRect.height(), xyTextPaint);
        canvas.drawCircle(width-lTextRect.width()-50- radius*2,10f+lTextRect.height()/2+radius/2,radius, paintCircle_stroke);
        canvas.drawText(lowText,width-lTextRect.width()- hTextRect.width()-100,10f+ hTextRect.height(), xyTextPaint);
        canvas.drawCircle(width-lTextRect.width()- hTextRect.width()-100- radius*2,10f+ hTextRect.height()/2+radius/2,radius, paintCircle_fill);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Returning true on the press is what makes the view receive the MOVE and UP events
            // that follow.
            case MotionEvent.ACTION_DOWN:
                isHasMove = false;
                LogUtils.d(TAG, "dispatchTouchEvent ACTION_DOWN");
                x_change = 0;
                y_change = 0;
                startX = event.getX();
                startY = event.getY();
                downX = startX;
                downY = startY;
                // Selection happens on the press, so a drag that follows still leaves that point
                // selected.
                clickAction(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                LogUtils.d(TAG, "dispatchTouchEvent ACTION_MOVE");
                // Scrolling only happens when the points need more room than the plot has.
                // Example: 20 points at 100px need 2000px, which is more than 949.
                if (interval * xValue.size() > width - xOri) {
                    x_change = event.getX() - startX;
                    y_change = event.getY() - startY;
                    startX = event.getX();
                    startY = event.getY();
                    // Clamped to the limits from initXInt. Example: with xInit 100 = maxXInit,
                    // dragging right by 30 keeps xInit at 100.
                    if (xInit + x_change < minXInit) {
                        xInit = minXInit;
                    } else if (xInit + x_change > maxXInit) {
                        xInit = maxXInit;
                    } else {
                        xInit = xInit + x_change;
                    }
                    invalidate();
                }
                LogUtils.d(TAG, "dispatchTouchEvent x_change ="+x_change +",y_change ="+y_change);
                // The move is claimed, and later treated as a drag rather than a tap, once the
                // finger is more than 10px from where it went down, mostly horizontally. Otherwise
                // false is returned so a parent may take the gesture.
                if (Math.abs(event.getX() - downX) > 10 && Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY)){
                    isHasMove = true;
                    return true;
                }
                return false;
            // Falls through to super.onTouchEvent once the flag is cleared.
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                isHasMove = false;
                break;
            case MotionEvent.ACTION_UP:
                LogUtils.d(TAG, "dispatchTouchEvent ACTION_UP");
                recycleVelocityTracker();
                // isHasMove is passed on before it is reset. With no break, control falls into
                // default and then reaches super.onTouchEvent.
                clickActionUp(event,isHasMove);
                isHasMove = false;
            default:
                break;
        }
        LogUtils.d(TAG, "dispatchTouchEvent x_change ="+x_change +",y_change ="+y_change);
        return super.onTouchEvent(event);
    }

    private float getVelocity() {
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000);
            float xV = velocityTracker.getXVelocity();
            return xV;
        }
        return 0;
    }

    private void clickAction(MotionEvent event) {


        if (xValue.size() <= 0)
            return;

        if (BPV_H == null || BPV_L == null || BPV_H.length == 0 || BPV_L.length == 0)
            return;

        // Hit tolerance of 8dp around a point column and around each x label.
        float paddingLeft = dpToPx(8);
        float x = event.getX(),y = event.getY();

        for (int i = 0; i < xValue.size(); i++) {
            float startX = xInit + interval * i;
            // Maps the raw readings, unclamped here, to y. A column is hit anywhere from 8dp above
            // its high value to 8dp below its low value.
            float startY = yOri - yOri * paddingTop * (BPV_H[i]-50) / (maxBp);
            float startY2 = yOri - yOri * paddingTop * (BPV_L[i]-50) / (maxBp);


                if ((x >= startX - paddingLeft) && (x <= startX + paddingLeft) && (y >= startY - paddingLeft) && (y <= startY2 + paddingLeft)) {
                    // Tapping the point that is already selected changes nothing, and the loop
                    // goes on to the next index.
                    if (selectIndex != i + 1) {
                        selectIndex = i + 1;
                        invalidate();
                        return;
                    }

                }

            //x 轴的值
            Rect bounds = getTextBounds(xValue.get(i), xyTextPaint);
            float sX = xInit + interval * i;
            float sY =  yOri + xylinewidth +dpToPx(2) ;
            // The label hit box is not symmetric: it reaches half the text width plus 8dp to the
            // left, and the full width plus 4dp to the right.
            if ((x >= sX - bounds.width()/2 - paddingLeft) && (x <= sX + bounds.width() + paddingLeft/2) &&
                    (y >= sY - paddingLeft) && (y <= sY + bounds.height() + paddingLeft)){
                if (selectIndex != i + 1) {
                    selectIndex = i + 1;
                    invalidate();
                    return;
                }
            }

        }


    }

    private void clickActionUp(MotionEvent event, boolean isHasMove) {


        // For device type 1, any tap without a drag in HOME_VIEW calls the listener when one is
        // set.
        if (!isHasMove && WHICH_VIEW == HOME_VIEW && SPUtil.getInstance().getDeviceType() == 1){
            if (mOnClickBpJumpLisenter != null){
                mOnClickBpJumpLisenter.OnClickBpJump();
                return;
            }
        }

        // For other devices, a tap without a drag in HOME_VIEW calls the listener unless it lands
        // on a column or an x label, using the same boxes as clickAction. With no data it always
        // does.
        if (!isHasMove && WHICH_VIEW == HOME_VIEW ){
            boolean jumpBo = true;
            if (xValue.size() <= 0)
                LogUtils.d(TAG, "执行跳转1");
            else  if (BPV_H == null || BPV_L == null || BPV_H.length == 0 || BPV_L.length == 0)
                LogUtils.d(TAG, "执行跳转1");
            else {
                float paddingLeft = dpToPx(8);
                float x = event.getX();
                float y = event.getY();

                for (int i = 0; i < xValue.size(); i++) {
                    float startX = xInit + interval * i;
                    float startY = yOri - yOri * paddingTop * (BPV_H[i] - 50) / (maxBp);
                    float startY2 = yOri - yOri * paddingTop * (BPV_L[i] - 50) / (maxBp);


                    if ((x >= startX - paddingLeft) && (x <= startX + paddingLeft) && (y >= startY - paddingLeft) && (y <= startY2 + paddingLeft)) {
                        LogUtils.d(TAG, "不执行跳转2");
                        return;

                    } else {
                        LogUtils.d(TAG, "执行跳转2");
                    }


                    //x 轴的值
                    Rect bounds = getTextBounds(xValue.get(i), xyTextPaint);
                    float sX = xInit + interval * i;
                    float sY = yOri + xylinewidth + dpToPx(2);
                    if ((x >= sX - bounds.width() / 2 - paddingLeft) && (x <= sX + bounds.width() + paddingLeft / 2) &&
                            (y >= sY - paddingLeft) && (y <= sY + bounds.height() + paddingLeft)) {
                        LogUtils.d(TAG, "不执行跳转3");
                        return;
                    } else {
                        LogUtils.d(TAG, "执行跳转3");
                    }
                }


            }
            LogUtils.d(TAG, "最终执行跳转："+jumpBo);
            // jumpBo is never set to false, so reaching this point always means a jump whenever a
            // listener is set.
            if (jumpBo && mOnClickBpJumpLisenter != null){
                mOnClickBpJumpLisenter.OnClickBpJump();
            }

        }
    }

    private void obtainVelocityTracker(MotionEvent event) {
        if (!isScroll) {
            return;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * 回收VelocityTracker
     */

    private void recycleVelocityTracker() {

        // Setting the field to null after recycle makes a second call do nothing.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Rebuilds everything the drawing depends on. It can be called before layout, but then width
     * is 0, and onLayout calls it again with the stored list once the real size is known.
     */
    public void setData(List<BPVOneDayInfo> list, int which_view) {
        mList = list;
        this.WHICH_VIEW = which_view;
        // HOME_VIEW recolors the column paints. The other branch leaves their colors as they are.
        if (which_view == HOME_VIEW){
            paddingTop = 0.85f;
            paintCircle_fill.setColor(getResources().getColor(R.color.home_blood_press));
            paintCircle_stroke.setColor(getResources().getColor(R.color.home_blood_press));
        }else {
            paddingTop = 0.85f;
        }
            if (list != null && list.size() > 0) {
            this.BPV_H = new int[list.size()];
            this.BPV_L = new int[list.size()];
            xValue = new ArrayList<>();
            for (int i = 0; i<list.size();i++){
                this.BPV_H[i] = list.get(i).getBPV_H();
                this.BPV_L[i] = list.get(i).getBPV_L();
                int time = list.get(i).getBPV_time();
                // Each record's BPV_time becomes its x label through minute2timeString.
                xValue.add(minute2timeString(time));
            }
            //纵坐标数值
            yValue = new ArrayList<>();
            yValue.add(50);
            yValue.add(90);
            yValue.add(130);
                // Ten intervals per view width. Example: width 1000 at density 2 gives (1000 -
                // 14.5) / 10 = 98.55px, so more than about ten records need scrolling.
                float dX = (width - dpToPx(7));
                interval = dX / 10;
        } else {

            this.BPV_H = null;
            this.BPV_L = null;
            //横坐标数值
            xValue = new ArrayList<>();
            // Five placeholder labels at 0, 360, 720, 1080 and 1439 minutes. The last one is one
            // minute short of 1440.
            for (int i = 0; i< 5;i++){
                if (i == 4){
                    xValue.add(minute2timeString(6 * 60 *i-1));
                }else
                xValue.add(minute2timeString(6 * 60 *i));
            }
            //纵坐标数值
            yValue = new ArrayList<>();
            yValue.add(50);
            yValue.add(90);
            yValue.add(130);
            interval = (width - dpToPx(7.2f)) / 5;
        }
            // Runs after the labels are built, because xOri and yOri depend on the measured width
            // and height of the labels.
            initXInt();
            postInvalidate();
    }

    /**
     * Returns the field itself. setData replaces the list rather than clearing it, so a reference
     * taken earlier does not see new data.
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
     * Allocates a new Rect on every call, so a caller may keep or change the result.
     */
    private Rect getTextBounds(String text, Paint textPaint) {
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }

    /**
     * Adds 0.5 with the sign of dp so a later int cast rounds. Example: 1dp at density 2.75 gives
     * 3.25, which is cast to 3.
     */
    private float dpToPx(float dp) {
        return (dp >= 0 ? 1 : -1) * 0.5f + dp * getContext().getResources().getDisplayMetrics().density;
    }
    /**
     * Passes the minute count to TimeFormatUtils.minuteToTimeStringNoAMPM with true as the second
     * argument.
     */
    private String minute2timeString(int minute) {
        TimeFormatUtils instance = TimeFormatUtils.getInstance();
        String time = instance.minuteToTimeStringNoAMPM(minute, true);
        return time;

    }

    /**
     * Called only from clickActionUp in HOME_VIEW. It stays null until setOnClickBpJumpLisenter is
     * called.
     */
    private OnClickBpJumpLisenter mOnClickBpJumpLisenter ;
    public void setOnClickBpJumpLisenter(OnClickBpJumpLisenter onClickBpJumpLisenter) {
        this.mOnClickBpJumpLisenter = onClickBpJumpLisenter;
    }

    public interface OnClickBpJumpLisenter{
        void OnClickBpJump();
    }

}

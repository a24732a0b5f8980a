/*
 * Draws a horizontal gauge: two filled bands split at leftPercent of the width with a gap between
 * them, plus a vertical marker line and dot whose x position maps currentValue between minValue
 * and targetValue. Colours, sizes and values come from XML attributes read once in the
 * constructor, and setters change them later. The paints are reconfigured from the fields at the
 * start of every onDraw, so a setter's change shows at the next draw; only the three value setters
 * request that draw themselves.
 */
package com.qd.beatxp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.seltavan.beatxp.R;

/**
 * 血氧图表类
 */
public class BeatOxygenChartView extends View {
    private final Paint mLeftPaint = new Paint();
    private final Paint mRightPaint = new Paint();
    private final RectF mLeftRectF = new RectF();
    private final RectF mRightRectF = new RectF();
    private final Paint mLinePaint = new Paint();
    private int leftRectColor;
    private int rigthRectColor;
    private int lineColor;
    /**
     * 左侧矩形长度占自身控件的百分比
     */
    private float leftPercent;
    private float topMargin; //矩形距顶部距离
    private float targetValue; //目标值
    private float currentValue; //当前值
    private float linePaintWidth;
    private float radius;
    private float intervalDistance; //左侧和右侧长度间隔
    private float minValue;

    public BeatOxygenChartView(Context context) {
        this(context, null);
    }

    public BeatOxygenChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeatOxygenChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by position in the OxygenChartView styleable array; dimension
        // defaults go through px2dp, which treats the number as dp and returns pixels.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OxygenChartView);
        //左侧Rect颜色
        leftRectColor = typedArray.getColor(3, Color.parseColor("#fff1d7"));
        //右侧Rect颜色
        rigthRectColor = typedArray.getColor(8, Color.parseColor("#c9ebfc"));
        //线颜色
        lineColor = typedArray.getColor(4, Color.parseColor("#79CEF7"));
        //左侧占比
        leftPercent = typedArray.getFloat(2, 0.7f);
        //topMargin
        topMargin = typedArray.getDimension(10, px2dp(20));
        //目标值
        targetValue = typedArray.getFloat(9, 100f);
        //当前值
        currentValue = typedArray.getFloat(0, 70f);
        //线宽度
        linePaintWidth = typedArray.getDimension(5, px2dp(2));
        //圆点半径
        radius = typedArray.getDimension(7, px2dp(5));
        //左右间隔
        intervalDistance = typedArray.getDimension(1, px2dp(10));
        //最小值
        minValue = typedArray.getFloat(6, 70f);

        // The typed array must be recycled once all attributes are read.
        typedArray.recycle();
    }

    /**
     * Copies the current colour and width fields into the three paints; onDraw calls this each
     * time.
     */
    private void initPaint(){
        initLeftRectPaint();
        initRightRectPaint();
        initLinePaint();
    }

    private void initLeftRectPaint(){
        mLeftPaint.setColor(leftRectColor);
        mLeftPaint.setStyle(Paint.Style.FILL);
        mLeftPaint.setStrokeWidth(1);
    }

    private void initRightRectPaint(){
        mRightPaint.setColor(rigthRectColor);
        mRightPaint.setStyle(Paint.Style.FILL);
        mRightPaint.setStrokeWidth(1);
    }

    private void initLinePaint(){
        mLinePaint.setColor(lineColor);
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setStrokeWidth(linePaintWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Re-reading the fields here is what lets non-invalidating setters such as setLineWidth
        // take effect.
        initPaint();

        //绘制左侧矩形
        float leftWidth = getWidth() * leftPercent;
        // Both bands start at topMargin, leaving room above for the dot; e.g. width 300 and
        // leftPercent 0.7 give a left band of 0–210 px and, with a 30 px gap, a right band of
        // 240–300 px.
        mLeftRectF.set(0, topMargin, leftWidth, getHeight());
        canvas.drawRect(mLeftRectF, mLeftPaint);

        mRightRectF.set(leftWidth+intervalDistance, topMargin, getWidth(), getHeight());
        canvas.drawRect(mRightRectF, mRightPaint);

        //线的位置，要根据当前值的大小来绘制位置
        float linePosition = getWidth() * (currentValue - minValue) / (targetValue - minValue);
        //绘制线位置需根据实际值来定
        canvas.drawLine(linePosition, 0, linePosition, getHeight(), mLinePaint);
        // The dot's centre sits one radius below the top, so the dot touches the top edge.
        canvas.drawCircle(linePosition, radius, radius, mLinePaint);

    }

    /**
     * 设置左侧Rect颜色
     */
    public void setLeftRectColor(int leftRectColor) {
        this.leftRectColor = leftRectColor;
        // Updates the paint at once, but the view is not invalidated, so the change appears on the
        // next draw.
        initLeftRectPaint();
    }

    /**
     * 设置右侧Rect颜色
     */
    public void setRightRectColor(int rigthRectColor) {
        this.rigthRectColor = rigthRectColor;
        initRightRectPaint();
    }

    /**
     * 设置Line颜色
     */
    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        initLinePaint();
    }

    /**
     * 设置左右两侧Rect间隔
     */
    public void setIntervalDistance(int intervalDistance){
        // The argument is treated as dp: at density 3, 10 becomes 30 px.
        this.intervalDistance = px2dp(intervalDistance);
    }

    /**
     * 设置左侧Rect占有百分比 范围[0,1]
     */
    public void setLeftPercent(float position){
        // Expected in [0,1]; used unchecked, and no redraw is requested.
        this.leftPercent = position;
    }

    /**
     * 设置topMargin
     */
    public void setTopMargin(int topMargin){
        this.topMargin = px2dp(topMargin);
    }

    /**
     * 设置线宽度
     */
    public void setLineWidth(int lineWidth){
        this.linePaintWidth = px2dp(lineWidth);
    }

    public void setRadius(int radius){
        this.radius = px2dp(radius);
    }

    /**
     * 设置目标值并刷新界面
     */
    public void setTargetValue(int targetValue) {
        this.targetValue = targetValue;
        invalidate();
    }

    /**
     * 设置当前值并刷新界面
     */
    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
        invalidate();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        invalidate();
    }

    /**
     * Converts its argument from dp to pixels with the display density, so px2dp(5) is 15 at
     * density 3.
     */
    private float px2dp(int pxValue){
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pxValue, metrics);
    }

}

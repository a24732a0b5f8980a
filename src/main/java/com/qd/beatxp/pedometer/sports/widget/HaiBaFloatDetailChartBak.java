/*
 * Draws a line chart of float values above a time axis split into five equal parts. setDailyList
 * stores the values with their x slot indices, widens the vertical range and calls invalidate, and
 * setBottomText replaces the six axis labels. onDraw first works out the layout from the view size
 * and padding, then draws the value labels on the left with a dashed middle line, then the bottom
 * axis with its ticks and labels. Only when values exist does it map them to pixel points and draw
 * a gradient-filled area under a stroked line. drawSlideLine must run first because it sets
 * start0WidthPosition, the left edge that the axis and all point x positions are measured from.
 */
package com.qd.beatxp.pedometer.sports.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.yc.pedometer.sports.device.Utils;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 趋势
 */
public class HaiBaFloatDetailChartBak extends View {

    int curveColor = 0xff315f68;
    int lineColor = 0xff60606a;
    /**
     * Shared by the axis paint and the left-side label paint.
     */
    int bottomColor = getResources().getColor(R.color.text_gray);
    Path mDashPath;
    PathEffect pathEffect;
    Rect bottomTextHeihtRect;//坐标轴底部文字矩形

    private Context context;
    float perPotWidth = 0;

    Paint mStokePaint;//曲线画笔
    Paint mBottomPaint;
    Paint mDashPaint;//虚线和矩形画笔
    Paint mPathBgPaint;//背景画笔
    Paint mSlidePaint;//滑动线画笔


    /**
     * Pixel positions of the values, rebuilt by calcPointValue on every draw that has data; entry
     * i matches potListValue.get(i) and positionIndexList.get(i).
     */
    Point[] points;
    float mWidth = 0;  //控件宽度
    float mHeight = 0; //图表的高度
    /**
     * Top of the vertical range. setDailyList resets it to 5 and raises it to the largest value,
     * truncated to int, when that is higher.
     */
    private int MAXVALUE = 5;   //最大值

    /**
     * Bottom of the vertical range. It starts at -5 and setDailyList only ever lowers it, so it
     * keeps the smallest value seen since construction.
     */
    private float MINVALUE = -5;  //最小值
    private float slideShowNum = 0;  //滑动范围

    List<Float> potListValue = new ArrayList<>();  //点列表
    /**
     * X slot of each value; slot n is drawn at start0WidthPosition + perPotWidth * n.
     */
    List<Integer> positionIndexList = new ArrayList<>();  //点对应的index
    List<String> bottomTextList = new ArrayList<>();  //底部的时间

    /**
     * Baseline of the bottom labels, equal to the view height minus the bottom padding; the axis
     * line sits 5dp plus the label text height above it.
     */
    float baseBottomHeight = 0;  //底部时间的基线高度
    float baseBottomLineHeight = 0; //底部坐标轴的高度

    float perLineWidth = 0;
    float perDotGap = dipToPx(50);   //点间隔
    /**
     * start0Height is the bottom of the plot area and endMaxHeight its top; both are worked out in
     * onDraw, so they are still 0 when the constructor runs.
     */
    float start0Height = 0;
    float endMaxHeight = 0;
    float start0WidthPosition = 0; //起点的位置


    private int startRate = 0;
    private int endRate = MAXVALUE;
    float circleRadus = dipToPx(3);
    private float paddingHeight = dipToPx(4);

    int touchPos = -1;

    public HaiBaFloatDetailChartBak(Context context) {
        this(context, null);
    }

    public HaiBaFloatDetailChartBak(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        // Attributes are read by index in the tubiaoLineChart styleable: 4 is the line width (2dp
        // by default), 3 the line colour, and 2 is read into slideShowNum.
        TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.tubiaoLineChart);
        float sportLineWidth = ta.getDimension(4, dipToPx(2));
        int colorCreate = ta.getColor(3, 0xff315f68);
        slideShowNum = ta.getColor(2, 0x03);
        mStokePaint = new Paint();
        mStokePaint.setColor(colorCreate);
        mStokePaint.setStrokeWidth(sportLineWidth);
        mStokePaint.setStyle(Paint.Style.STROKE);
        mStokePaint.setStrokeJoin(Paint.Join.ROUND);
        mStokePaint.setAntiAlias(true);

        mBottomPaint = new Paint();
        mBottomPaint.setColor(bottomColor);
        mBottomPaint.setAntiAlias(true);
        mBottomPaint.setTextSize(dipToPx(10));

        mDashPaint = new Paint();
        mDashPaint.setColor(getResources().getColor(R.color.gray_line));
        mDashPaint.setAntiAlias(true);
        mDashPaint.setStrokeWidth(dipToPx(1));
        mDashPaint.setStyle(Paint.Style.STROKE);
        // Dashes 10dp long with 10dp gaps.
        DashPathEffect effect = new DashPathEffect(new float[]{dipToPx(10), dipToPx(10)}, 0);
        mDashPaint.setPathEffect(effect);

        mPathBgPaint = new Paint();
        mPathBgPaint.setAntiAlias(true);
        mPathBgPaint.setStyle(Paint.Style.FILL);
        int[] colors = new int[]{0xffe5e5e5, 0xffff0000};
        float[] p = new float[]{0, 1};
        // drawScrollLine sets a new vertical gradient on this paint before each fill, so this
        // shader is never the one drawn.
        Shader gradient = new LinearGradient(0, endMaxHeight, getWidth(), start0Height, colors, p, Shader.TileMode.CLAMP);
        mPathBgPaint.setShader(gradient);

        mSlidePaint = new Paint();
        mSlidePaint.setColor(bottomColor);
        mSlidePaint.setAntiAlias(true);
        mSlidePaint.setTextSize(dipToPx(10));
        mWidth = getWidth();
        mHeight = getHeight();
        // Six placeholder labels, because onDraw measures bottomTextList.get(0) and draws one
        // label for each of the six ticks even before setBottomText is called.
        bottomTextList.add("0");
        bottomTextList.add("0");
        bottomTextList.add("0");
        bottomTextList.add("0");
        bottomTextList.add("0");
        bottomTextList.add("0");//默认显示的坐标轴的底部时间
        ta.recycle();
    }

    /**
     * Turns a duration into six evenly spaced minute labels, dividing it by 60. No invalidate is
     * called, so the labels change on the next redraw.
     */
    public void setBottomText(int duration) {
        bottomTextList.clear();
        if (duration < 300) {
            // Below 300 the labels are fractions of a minute: 150 gives 2.5 minutes and steps 0.5,
            // 1.0, 1.5 and 2.0, which Utils.formatDecimal then formats.
            float durationF = duration / 60f;//不足300时，按小数平均分成5份
            bottomTextList.add("0");
            bottomTextList.add(Utils.formatDecimal(durationF / 5));
            bottomTextList.add(Utils.formatDecimal(durationF * 2 / 5));
            bottomTextList.add(Utils.formatDecimal(durationF * 3 / 5));
            bottomTextList.add(Utils.formatDecimal(durationF * 4 / 5));
            bottomTextList.add(Utils.formatDecimal(durationF));
        } else {
            int minute;
            if (duration % 60 == 0) {
                minute = duration / 60;//能被60整除时直接平均分成5份
            } else {
                // Partial minutes round up, then integer division sets the steps: 610 gives 11
                // minutes and labels 0, 2, 4, 6, 8, 11.
                minute = ((int) (duration / 60)) + 1;//不能整除时向上取整后再平均分成5份
            }
            bottomTextList.add("0");
            bottomTextList.add(String.valueOf(minute / 5));
            bottomTextList.add(String.valueOf(minute * 2 / 5));
            bottomTextList.add(String.valueOf(minute * 3 / 5));
            bottomTextList.add(String.valueOf(minute * 4 / 5));
            bottomTextList.add(String.valueOf(minute));
        }
    }

    /**
     * Rounds half away from zero; 3dp at density 2.625 is 7.875 + 0.5, which becomes 8px.
     */
    private int dipToPx(float dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dip * density + (dip >= 0 ? 1 : -1) * 0.5f);
    }

    /**
     * 绘制坐标轴、底部时间和曲线
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // mWidth is the drawable width without horizontal padding; the left-side labels and the
        // dashed line are placed relative to it.
        mWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        bottomTextHeihtRect = new Rect();
        mBottomPaint.getTextBounds(bottomTextList.get(0), 0, bottomTextList.get(0).length(), bottomTextHeihtRect);
        baseBottomHeight = getHeight() - getPaddingBottom();
        baseBottomLineHeight = baseBottomHeight - dipToPx(5) - bottomTextHeihtRect.height();

        // calcPointValue overwrites this value whenever there are points to draw.
        perLineWidth = (mWidth - perDotGap * 4) / 5f;
        // The plot area ends 30dp above the axis line, which leaves a band between the curve and
        // the axis.
        start0Height = baseBottomLineHeight - dipToPx(30);
        endMaxHeight = getPaddingTop();
        mHeight = (start0Height - endMaxHeight);

        //绘制滑动栏
        drawSlideLine(canvas);
        //绘制底部坐标轴和时间
        drawBottomText(canvas);

        // With no values only the side labels, the dashed line and the axis are drawn.
        if (potListValue == null || potListValue.size() < 1) {
            return;
        }
        //计算曲线
        calcPointValue();
        //绘制曲线
        drawScrollLine(canvas);
    }


    /**
     * 计算曲线
     */
    private void calcPointValue() {
        float marginStart = start0WidthPosition;
        int size = positionIndexList.size();
        System.out.println("drawList: after mWidth: " + mWidth);
        // Spreads the slots across the space right of the label column, so slot size - 1 lands at
        // x = mWidth; for example mWidth 1000, start 100 and 10 values give 100px per slot.
        perLineWidth = (mWidth - marginStart) / (size - 1);
        perPotWidth = perLineWidth;
        points = new Point[size];
        // The loop count comes from positionIndexList, so potListValue needs at least as many
        // entries.
        for (int i = 0; i < size; i++) {
            float currentHr = potListValue.get(i);
            // Values above MAXVALUE are clamped to it; because MAXVALUE is truncated to int in
            // setDailyList, a value of 7.8 is drawn at 7.
            currentHr = currentHr > MAXVALUE ? MAXVALUE : currentHr;

            // Points shift right by one eighth of the width of the first bottom label.
            float pointX = getPotPostionbyIndex(positionIndexList.get(i)) + bottomTextHeihtRect.width() / 8;  //每个点的x位置
            // Maps MINVALUE to the plot bottom and MAXVALUE to the top; with range -5..5 and
            // mHeight 300, the value 0 lands at paddingTop + 150.
            float pointY = getPaddingTop() + mHeight - (currentHr - MINVALUE) / (MAXVALUE - MINVALUE) * mHeight;
            points[i] = new Point((int) pointX, (int) pointY);
        }
    }

    //绘制滑动栏
    void drawSlideLine(Canvas canvas) {
        float leftLineNum = getPaddingLeft();

        //判断最大位数的宽
        String biggestStr = String.valueOf((float) MAXVALUE);
        float endWidth = mSlidePaint.measureText(biggestStr);
        //最大字符串宽度+padding
        float maxWidth = endWidth + dipToPx(2);
        //基于最大宽的滑动间隔
        float compareDinstance = (MAXVALUE - MINVALUE) / 3f;

        // Four labels at the range ends and at its thirds, each truncated to int; range -5..5
        // shows -5, -1, 1 and 5.
        float[] lineShowNums = new float[4];

        lineShowNums[0] = MINVALUE;
        lineShowNums[1] = MINVALUE + compareDinstance * 1;
        lineShowNums[2] = MINVALUE + (MAXVALUE - MINVALUE) * 2 / 3f;
        lineShowNums[3] = MAXVALUE;
        for (int k = 0; k < lineShowNums.length; k++) {
            float currentWidth = mSlidePaint.measureText("" + (int) lineShowNums[k]);
            canvas.drawText("" + (int) lineShowNums[k], leftLineNum + maxWidth - currentWidth, getPaddingTop() + mHeight - mHeight * ((lineShowNums[k] - MINVALUE) / (MAXVALUE - MINVALUE)), mSlidePaint);
        }

        // Left edge shared by the dashed line, the axis ticks and the curve: label column plus a
        // 10dp gap.
        start0WidthPosition = getPaddingLeft() + maxWidth + dipToPx(10);
        mDashPath = new Path();
        // The dashed line marks half the plot height, which is the middle of the value range.
        mDashPath.moveTo(start0WidthPosition, getPaddingTop() + mHeight / 2);
        mDashPath.lineTo(leftLineNum + mWidth, getPaddingTop() + mHeight / 2);
        canvas.drawPath(mDashPath, mDashPaint);
    }

    //画高度的虚线
    private void drawHeighDash(Canvas canvas) {
        // Sets perPotWidth before getPotPostionbyIndex reads it, and adds five vertical lines from
        // the top padding to the plot bottom to mDashPath.
        perPotWidth = perLineWidth + perDotGap;
        mDashPaint.setColor(0xffb1b1b1);
        for (int k = 0; k < 5; k++) {
            float pointX = getPotPostionbyIndex(k) + bottomTextHeihtRect.width() / 8;  //每个点的x位置
            System.out.println("drawHeighDash:i =" + k + " startX: " + pointX);
            float pointY = getPaddingTop();
            float endY = start0Height;
            mDashPath.moveTo(pointX, pointY);
            mDashPath.lineTo(pointX, endY);
        }
        mDashPaint.setPathEffect(pathEffect);
        canvas.drawPath(mDashPath, mDashPaint);
    }

    //画底部时间
    private void drawBottomText(Canvas canvas) {
        int size = bottomTextList.size();
        float marginStart = start0WidthPosition;
        // The axis line spans the full view width, both paddings included.
        canvas.drawLine(getPaddingLeft(), baseBottomLineHeight, getPaddingLeft() + mWidth + getPaddingRight(), baseBottomLineHeight, mBottomPaint);
        // The space from start0WidthPosition to the right edge is split into five, giving six
        // ticks at the ends and the split points.
        float perHistoryWidth = (getPaddingLeft() + mWidth + getPaddingRight() - marginStart) / 5;

        // Ticks are drawn 2dp wide and 5dp tall, each 2dp left of its split point.
        mBottomPaint.setStrokeWidth(dipToPx(2));
        //绘制底部固定数值的刻度
        for (int i = 0; i < 6; i++) {
            canvas.drawLine(marginStart + (perHistoryWidth * i) - dipToPx(2), baseBottomLineHeight, marginStart + (perHistoryWidth * i)-dipToPx(2), baseBottomLineHeight - dipToPx(5), mBottomPaint);
        }
        // The stroke width goes back to 0 (hairline) so the next frame's axis line, drawn before
        // this block, stays thin.
        mBottomPaint.setStrokeWidth(0);
        for (int i = 0; i < size; i++) {
            // The last label is right-aligned to its tick and gets the minute unit added; the
            // others are centred on their ticks.
            if (i == size - 1) {
                String text = bottomTextList.get(i) + "(" + StringUtil.getInstance().getStringResources(R.string.fminute) + ")";
                float textWidth = mBottomPaint.measureText(text);
                canvas.drawText(text, marginStart + perHistoryWidth * i - textWidth-dipToPx(2), baseBottomHeight, mBottomPaint);
            } else {
                float textWidth = mBottomPaint.measureText(bottomTextList.get(i));
                canvas.drawText(bottomTextList.get(i), marginStart + perHistoryWidth * i - textWidth / 2-dipToPx(2), baseBottomHeight, mBottomPaint);
            }
        }
    }

    //画正常的sport曲线及其背景
    private void drawScrollLine(Canvas c) {
        Point startp = new Point();
        Point endp = new Point();
        mPathBgPaint.setStyle(Paint.Style.FILL);
        Path bgPath = new Path();
        // Vertical gradient from the chart_haiba colour at the plot top to the second colour at
        // the axis line.
        LinearGradient gradient = new LinearGradient(0, endMaxHeight, 0, baseBottomLineHeight, new int[]{getResources().getColor(R.color.chart_haiba), 2171698}, new float[]{0, 1}, Shader.TileMode.CLAMP);
        mPathBgPaint.setShader(gradient);
        for (int i = 0; i < points.length - 1; i++) {
            startp = points[i];
            endp = points[i + 1];
            if (i == 0) {
                bgPath.moveTo(startp.x, startp.y);
            }
            // 画线
            bgPath.lineTo(endp.x, endp.y);
        }
        // After tracing the points, the fill drops to 2dp above the axis and returns to the first
        // point, closing the area under the curve.
        bgPath.lineTo(points[points.length - 1].x, baseBottomLineHeight - dipToPx(2));
        bgPath.lineTo(points[0].x, baseBottomLineHeight - dipToPx(2));
        bgPath.lineTo(points[0].x, points[0].y);
        c.drawPath(bgPath, mPathBgPaint);
        // The line is traced again on its own path so it is stroked on top of the fill.
        Path mPathSport = new Path();
        for (int k = 0; k < points.length - 1; k++) {
            Point star = points[k];
            Point e = points[k + 1];
            if (k == 0) {
                mPathSport.moveTo(star.x, star.y);
            }
            mPathSport.lineTo(e.x, e.y);
        }
        c.drawPath(mPathSport, mStokePaint);
    }

    //没有数据的时候画的两个虚线框
    private void drawNoneDataRect(Canvas c) {
        // Draws five outlined boxes, one per slot, from the top padding to the plot bottom, then a
        // 4dp-high bar along the top with the dash paint.
        perPotWidth = perLineWidth + perDotGap;
        mStokePaint.setColor(0xff7bd53a);
        for (int k = 0; k < 5; k++) {
            float la = getPotPostionbyIndex(k);
            c.drawRect(new RectF(la, getPaddingTop(), la + perLineWidth, start0Height), mStokePaint);
        }
        RectF rectF = new RectF(start0WidthPosition, getPaddingTop(), start0WidthPosition + mWidth, getPaddingTop() + dipToPx(4));
        mStokePaint.setColor(0x80f98b27);
        c.drawRect(rectF, mDashPaint);

    }

    /**
     * Reads perPotWidth as the caller last set it, so each caller assigns it first.
     */
    private float getPotPostionbyIndex(int i) {
        return (start0WidthPosition + perPotWidth * i);
    }


    /**
     * Keeps the caller's lists, so changes made to them later show up on the next draw.
     */
    public void setDailyList(List df, List positionIndexList) {
        this.potListValue = df;
        this.positionIndexList = positionIndexList;
        MAXVALUE = 5;
        // These starting extremes are replaced by any value between -100 and 100; the max is
        // truncated as it is stored, so 3.2 and 7.8 give maxRate 7.
        int maxRate = -100;
        float minRate = 100;
        for (float a : potListValue) {
            if (a > maxRate) {
                maxRate = (int) a;
            }
            if (a < minRate) {
                minRate = a;
            }
        }
        if (maxRate > MAXVALUE) {
            MAXVALUE = maxRate;
        }
        if (MINVALUE > minRate) {
            MINVALUE = minRate;
        }
        invalidate();  //调用重绘
    }

    /**
     * Does not redraw, and the next setDailyList resets the value to 5 before applying the data.
     */
    public void setMAXVALUE(int MAXVALUE) {
        this.MAXVALUE = MAXVALUE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (potListValue.size() < 100000) return false;
        List<Float> touchPoint = new ArrayList<>();
        for (int i = 0; i < potListValue.size(); i++) {
            touchPoint.add(getPotPostionbyIndex(positionIndexList.get(i)));
        }
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            float touchX = event.getX();
            float touchY = event.getY();
        }
        return super.onTouchEvent(event);
    }
}

/*
 * Draws a day's step counts as a bar chart: a baseline 50 px above the bottom, time labels 00:00
 * to 24:00 under it at the quarter points, and bars sized for 24 equal slots between 40 px side
 * paddings. SetInfo supplies the counts and picks a rounded vertical scale, then invalidate leads
 * to onDraw. onLayout caches the view size in mWidth and mHeight, which onDraw uses for every
 * coordinate, so a draw before the first layout works with zero sizes. Bar colours come from XML
 * attributes read in the constructor, and entries listed in selectIndexRoles get a flat paint
 * instead of the gradient.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.yc.pedometer.listener.getWalkColumnsStepsListener;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * explain：Home page walking column charts
 *CustomView
 *自定义数组柱状图
 */
public class HomeWalkColumns extends View {
    //today's step data
    private int[] dataList;
    //    Total number of dots
    private final float totalCount = 51;

    private float mWidth, mHeight;//View's width height
    private Rect mBound;
    private Paint mChartPaint;//Paint for drawing chart details
    private Paint mTextAndLinePaint;//Paint for drawing text
    private Paint backgroundPaint;
    private int lineColor;//line color
    private int leftColor;//column top color
    private int lefrColorBottom;//column color 
    private int selectLeftColor;//selected column color
    /**
     * Top of the y axis in steps. SetInfo keeps it at least 100 and rounds it up along the
     * thePeakValue(int) ladder, and onDraw maps this count to the top padding line.
     */
    private float thePeakValue = 100;//histogram peak
    /**
     * Serves as the gap from the bottom edge to the baseline and, doubled in onDraw, as the total
     * vertical margin, so a bar equal to the peak reaches 50 px from the top.
     */
    private float paddingBottomOrTop = 50;//bottom padding 
    private float paddingLeftOrRight = 40;//Left and right padding
    /**
     * Gradient x for the current bar. onDraw resets it to two column widths and advances it by two
     * per bar. Both gradient ends use this x, so the gradient runs purely vertically.
     */
    private float mStartWidth;//starting offset
    private float mColumnsSize;//histogram width
    /**
     * Gap between neighbouring bars; onDraw reserves 23 of these gaps for 24 bars.
     */
    private float xSpace = 10;//Histogram interval
    private float xStart;//Histogram starting point
    private int selectIndex = -1;
    /**
     * Bar indices drawn with the flat selected paint; contains(i) boxes the int, so matching is by
     * value.
     */
    private List<Integer> selectIndexRoles = new ArrayList<>();
    //callback
    private getWalkColumnsStepsListener listener;

    public HomeWalkColumns(Context context) {
        this(context, null);
    }

    public HomeWalkColumns(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public HomeWalkColumns(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //Get custom properties: styleable
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MyChartView, defStyleAttr, 0);
        // Only attributes actually set in XML or the style are visited, so a colour that is not
        // given keeps its field default of 0, which is fully transparent.
        int count = array.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = array.getIndex(i);
            switch (attr) {
                case R.styleable.MyChartView_cpv_left_color:
                    leftColor = array.getColor(attr, Color.BLACK);
                    break;
                case R.styleable.MyChartView_cpv_left_color_bottom:
                    lefrColorBottom = array.getColor(attr, Color.BLACK);
                    break;
                case R.styleable.MyChartView_cpv_line_color:
                    lineColor = array.getColor(attr, Color.BLACK);
                    break;
                case R.styleable.MyChartView_select_left_color:
                    selectLeftColor = array.getColor(attr, Color.BLACK);
                    break;
                default:
                    bringToFront();
                    break;
            }
        }
        // Hands the TypedArray back for reuse; it must not be read after this.
        array.recycle();

        // Must run after the loop, because init copies lineColor into the text paint.
        init();
    }

    /**
     * Keeps a reference to the array and sets the scale: the peak starts at 100, is raised to the
     * largest count, then rounded by thePeakValue(int). For counts {300, 7300, 1200} the maximum
     * 7300 becomes 10000. A null array leaves the peak at 100, and onDraw then draws no bars.
     */
    public void SetInfo(int[] dataList) {
        this.dataList = dataList;
        thePeakValue = 100;
        if (dataList != null) {
            for (int i = 0; i < this.dataList.length; i++) {
                if (this.dataList[i] > thePeakValue) {
                    thePeakValue = this.dataList[i];
                }
            }
            thePeakValue = thePeakValue((int) thePeakValue);
        }
        // Provisional slot values; onDraw recomputes both mColumnsSize and mStartWidth before it
        // uses them.
        mColumnsSize = getWidth() / totalCount;
        mStartWidth = mColumnsSize * 2;
        invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //Define standard
        int defaultWidth = 1;
        int defaultHeight = 1;
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int width, height;
        //Determine the width of this view
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            width = widthSpecSize;
        } else {
            width = widthSpecSize * defaultWidth / 2;
        }

        //Determine the height of this view
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            height = heightSpecSize;
        } else {
            height = heightSpecSize * defaultHeight / 2;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //Get the width and height of the view
        mWidth = getWidth();
        mHeight = getHeight();
        mColumnsSize = mWidth / totalCount;
        mStartWidth = mColumnsSize * 2;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            mColumnsSize = getWidth() / totalCount;
            mStartWidth = mColumnsSize * 2;
        }
    }

    private void init() {
        //Paint for drawing text
        mTextAndLinePaint = new Paint();
        // The baseline, the time labels and the dotted lines all share this paint, so lineColor
        // colours all of them.
        mTextAndLinePaint.setAntiAlias(true);
        mBound = new Rect();
        //设置画笔颜色
        mTextAndLinePaint.setColor(lineColor);
        //设置字体大小
        mTextAndLinePaint.setTextSize(25);
        //画笔的对齐方式
        mTextAndLinePaint.setTextAlign(Paint.Align.CENTER);

        mChartPaint = new Paint();
        mChartPaint.setAntiAlias(true);
        mChartPaint.setStyle(Paint.Style.FILL);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(this.getResources().getColor(R.color.transparent));
        backgroundPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //Draw a horizontal line  || 画一条横线
        canvas.drawLine(0, mHeight - paddingBottomOrTop, mWidth, mHeight - paddingBottomOrTop, mTextAndLinePaint);
        //画布
        canvas.drawRect(0, 0, mWidth, mHeight - paddingBottomOrTop, backgroundPaint);

        // Fits 24 bars and 23 gaps between the side paddings: with mWidth 1080 each bar is (1080 −
        // 80 − 230) / 24 ≈ 32.1 px wide. yScale below maps the peak onto mHeight − 100 px, so
        // mHeight 700 and peak 10000 give 0.06 px per step.
        mColumnsSize = (mWidth - paddingLeftOrRight * 2 - xSpace * 23) / 24f;
        // Total height/maximum height (-padding)
        float yScale = (mHeight - paddingBottomOrTop * 2) / (float) thePeakValue;

        String describe = "00:00";

        float starX = 0;
        float starY = 0;

        // Draws the five hour labels. starY is set only on the first pass and reused for the other
        // four, so all of them share one baseline.
        for (int i = 0; i < 5; i++) {

            if (i == 0) {
                String measureStr = String.valueOf(0);
                //Return the coordinate system containing the smallest rectangle of the string，
                // mBound The dimensions of the string, including horizontal or vertical offset or padding
                mTextAndLinePaint.getTextBounds(describe = "00:00", 0, measureStr.length(), mBound);
                //Get text length
                float starXDis = mTextAndLinePaint.measureText(describe) / 2;
                // CENTER alignment puts the text's middle at starX, so adding half the width makes
                // the first label start at 20 px.
                starX = paddingLeftOrRight / 2f + starXDis;
                // Places the label baseline 15 px above the bottom edge, raised by half the height
                // of the bounds measured above.
                starY = mHeight - 15 - mBound.height() / 2f;
            } else if (i == 1) {
                describe = "06:00";
                float starXDis = mTextAndLinePaint.measureText(describe);
                // Labels 1 to 3 are placed from the quarter points of the full width. For 06:00
                // with mWidth 1080, starX = 270 − w/2, where w is the text width.
                float starYDis = (i * mWidth / 4.0f);
                starX = starYDis - starXDis / 2;
            } else if (i == 2) {
                describe = "12:00";
                float starXDis = mTextAndLinePaint.measureText(describe);
                float starYDis = (i * mWidth / 4.0f);
                starX = starYDis - starXDis / 2;
            } else if (i == 3) {
                describe = "18:00";
                float starXDis = mTextAndLinePaint.measureText(describe);
                float starYDis = (i * mWidth / 4.0f);
                starX = starYDis - starXDis / 2;
            } else if (i == 4) {
                describe = "24:00";

                float starXDis = mTextAndLinePaint.measureText(describe);
                // The last label is pulled in by half the side padding so that it stays inside the
                // view.
                float starYDis = (i * mWidth / 4.0f) - paddingLeftOrRight / 2f;
                starX = starYDis - starXDis / 2;
            }

            canvas.drawText(describe, starX, starY, mTextAndLinePaint);
        }

        // Skipped for a null or empty array, which leaves only the baseline and the labels.
        if (dataList != null && dataList.length > 0) {
            //Draw the starting position of the first rectangle
            mStartWidth = mColumnsSize * 2;
            // draw block
            for (int i = 0; i < this.dataList.length; i++) {
                // Selected bars clear the shader. The others get a vertical gradient from
                // lefrColorBottom at the baseline to leftColor at the bar top.
                if (selectIndexRoles.contains(i)) {
                    mChartPaint.setShader(null);
                    mChartPaint.setColor(selectLeftColor);
                } else {
                    //Set a gradient color
                    LinearGradient mLGradient = new LinearGradient(mStartWidth,
                            mHeight - paddingBottomOrTop, mStartWidth,
                            mHeight - paddingBottomOrTop - dataList[i] * yScale,
                            lefrColorBottom, leftColor,
                            Shader.TileMode.MIRROR);

                    mChartPaint.setShader(mLGradient);
                }
                mChartPaint.setColor(this.getResources().getColor(R.color.step_column_color));
                // Bar i starts at 40 + i × (column + 10); with a 32.1 px column, bar 3 starts at
                // 40 + 3 × 42.1 ≈ 166.3.
                xStart = paddingLeftOrRight + i * (mColumnsSize + xSpace);
                RectF mBnoesRect = new RectF();
                mBnoesRect.left = xStart;
                mBnoesRect.right = xStart + mColumnsSize;
                // A zero count gives a zero-height rectangle on the baseline, so nothing shows.
                // Other bars stand 5 px above the baseline, with the top at count × yScale, e.g.
                // 7300 × 0.06 = 438 px above it.
                if (dataList[i] == 0) {
                    mBnoesRect.bottom = mHeight - paddingBottomOrTop;
                    mBnoesRect.top = mHeight - paddingBottomOrTop - dataList[i] * yScale;
                } else {
                    mBnoesRect.bottom = mHeight - paddingBottomOrTop - 5;
                    mBnoesRect.top = mHeight - paddingBottomOrTop - dataList[i] * yScale;
                }
                canvas.drawRect(mBnoesRect, mChartPaint);
                // Advances only the gradient x; bar positions come from xStart.
                mStartWidth = mStartWidth + mColumnsSize * 2;
            }

        }

    }

    public void setListener(getWalkColumnsStepsListener listener) {
        this.listener = listener;
    }


    /**
     * Rounds a count up to the step above its band on the ladder 100, 500, 1000, 2000, 5000,
     * 10000, 20000, 50000, 100000. For example, 1234 gives 2000, 1000 gives 2000, 7300 gives 10000
     * and 250 gives 500. Exactly 100, or anything below it, gives 100. Each test uses integer
     * division, so i / 5000 >= 1 means i >= 5000.
     */
    private int thePeakValue(int i) {
        if (i / 100000 < 1 && i / 50000 >= 1) {
            return 100000;
        } else if (i / 50000 < 1 && i / 20000 >= 1) {
            return 50000;
        } else if (i / 20000 < 1 && i / 10000 >= 1) {
            return 20000;
        } else if (i / 10000 < 1 && i / 5000 >= 1) {
            return 10000;
        } else if (i / 5000 < 1 && i / 2000 >= 1) {
            return 5000;
        } else if (i / 2000 < 1 && i / 1000 >= 1) {
            return 2000;
        } else if (i / 1000 < 1 && i / 500 >= 1) {
            return 1000;
        } else if (i / 500 < 1 && i / 100 >= 1) {
            if (i == 100) {
                return 100;
            } else {
                return 500;
            }
        } else if (i / 100 < 1) {
            return 100;
        }
        return 500;
    }

    /**
     * 画水平虚线
     */
    private void drawHorizontalDottedLine(Canvas canvas) {
        canvas.save();

        float endX = mWidth;
        float[] leftDottedLine = {0, paddingBottomOrTop, 8, paddingBottomOrTop};
        float[] centerDottedLine = {0, mHeight / 2f, 8, mHeight / 2f};

        canvas.translate(0, 2);
        // Each pass draws one dash per row and moves the canvas 16 px right, so i tracks the total
        // shift.
        for (float i = 0; i <= endX; ) {
            canvas.drawLines(leftDottedLine, mTextAndLinePaint);
            i += 16;
            canvas.drawLines(centerDottedLine, mTextAndLinePaint);

            canvas.translate(16, 0);
        }
        canvas.restore();
    }

}

/*
 * Draws one day's step counts as 24 vertical columns over a shaded background, with an x axis and
 * five hour labels, and reports taps on columns. SetInfo stores the array and rounds its peak up
 * to a scale step, which onDraw uses to turn steps into pixel heights. onDraw also recomputes the
 * column width that onTouchEvent then reuses for its hit areas. A tap on a column with a nonzero
 * count calls the registered listener, makes that column the only selected one and redraws it in
 * the selection color.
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
import android.view.MotionEvent;
import android.view.View;

import com.yc.pedometer.listener.getWalkColumnsStepsListener;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class DayWalkColumns extends View{
    private Rect mBound;
    /**
     * The width of the View
     */
    private float mWidth;
    /**
     * The height of the View
     */
    private float mHeight;
    /**
     * The width of each column
     */
    private float mColumnsSize;
    /**
     * Paint for the axis line and the hour labels
     */
    private Paint mTextAndLinePaint;
    /**
     * Draw the color of the histogram
     */
    private Paint mChartPaint;
    /**
     * Paint for the chart background
     */
    private Paint backgroundPaint;

    private int lineColor;
    private int lefrColorBottom;
    private int leftColor;
    private int selectLeftColor;

    /**
     * Step count per column, with index i drawn as column i; SetInfo keeps the caller's array
     * rather than copying it.
     */
    private int[] dataList;
    private float mStartWidth;
    private getWalkColumnsStepsListener listener;
    private int selectIndex = -1;
    /**
     * Holds at most one index, because a tap clears it before adding; onDraw checks membership to
     * choose the solid selection color.
     */
    private List<Integer> selectIndexRoles = new ArrayList<>();
    /**
     * Horizontal inset in pixels: column i is centred at paddingLeftOrRight + i * (xSpace +
     * mColumnsSize).
     */
    private float paddingLeftOrRight = 40;
    /**
     * Band below the axis for the labels; the axis sits at mHeight - paddingBottomOrTop, and
     * onDraw takes it off once more at the top when scaling heights, so the tallest column leaves
     * the same margin above it.
     */
    private float paddingBottomOrTop;
    /**
     * Divisor that SetInfo, onLayout and onWindowVisibilityChanged use for a provisional column
     * width; onDraw replaces that width with its own 24-slot value.
     */
    private final float totalCount=51;
    private float xStart;
    /**
     * Number of steps that fills the chart height; it starts at 100 and SetInfo replaces it with a
     * rounded-up scale step.
     */
    private float thePeakValue;
    /**
     * Gap in pixels between adjacent columns, so 24 columns have 23 gaps.
     */
    private float  xSpace;


    public DayWalkColumns(Context context) {
        this(context, null);
    }

    public DayWalkColumns(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayWalkColumns(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thePeakValue=100f;
        paddingBottomOrTop=50;
        xSpace=10f;
        // Only attributes actually given in XML or a style appear in the index list, so a color
        // that is not set keeps the int default 0 rather than Color.BLACK.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MyChartView,
                defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            // attribute indices within R.styleable.MyChartView
            switch (attr) {
                case 0:
                    leftColor = a.getColor(attr, Color.BLACK);
                    break;
                case 1:
                    lefrColorBottom = a.getColor(attr, Color.BLACK);
                    break;
                case 6:
                    lineColor = a.getColor(attr, Color.BLACK);
                    break;
                case 4:
                    selectLeftColor = a.getColor(attr, Color.BLACK);
                    break;
                default:
                    bringToFront();
                    break;
            }
        }

        a.recycle();
        // init runs after the attributes are read because it copies lineColor into the axis paint.
        init();
    }

    /**
     * Populate the data
     */
    public void SetInfo(int[] info) {
        dataList = info;
        thePeakValue = 100;
        // Find the peak in the dataset
        if (info != null) {
            for (int i=0;i<dataList.length;i++){
                if (dataList[i] > thePeakValue) {
                    thePeakValue = dataList[i];
                }
            }
            // Rounds the peak up to a scale step: a largest value of 7300 gives 10000 and 350
            // gives 500. Because the search starts from 100, a day with no count above 100 keeps a
            // scale of 100.
            thePeakValue=thePeakValue((int) thePeakValue);
        }
        // Uses the current width, so a call before layout gives 0 here; onDraw recomputes the
        // width before drawing anyway.
        mColumnsSize = getWidth() / totalCount;

        mStartWidth = mColumnsSize * 2;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Any mode other than EXACTLY halves the offered size, so AT_MOST 1000 px yields 500 px.
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = widthSize * 1 / 2;
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = heightSize * 1 / 2;
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Caches the laid-out size that onDraw and onTouchEvent use for all coordinates.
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
        if (visibility == VISIBLE) {
            mColumnsSize = getWidth() / totalCount;
            mStartWidth = mColumnsSize * 2;
        }
    }
    /**
     * Initialize the brush
     */
    private void init() {
        mTextAndLinePaint = new Paint();
        mTextAndLinePaint.setAntiAlias(true);
        mBound = new Rect();
        mTextAndLinePaint.setColor(lineColor);
        mTextAndLinePaint.setTextSize(35);
        mTextAndLinePaint.setTextAlign(Paint.Align.LEFT);

        mChartPaint = new Paint();
        mChartPaint.setAntiAlias(true);
        mChartPaint.setStyle(Paint.Style.FILL);
        backgroundPaint = new Paint();
        backgroundPaint.setColor(getResources().getColor(R.color.setting_bg_color));
        backgroundPaint.setAntiAlias(true);

    }


    /**
     * Draws the x axis, the hour labels and the step columns
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw x
        canvas.drawLine(0, mHeight-paddingBottomOrTop, mWidth, mHeight-paddingBottomOrTop, mTextAndLinePaint);
        // draw background
        canvas.drawRect(0, 0, mWidth, mHeight-paddingBottomOrTop, backgroundPaint);
        // Splits the width left after both insets and 23 gaps into 24 equal columns; a width of
        // 1030 gives (1030 - 80 - 230) / 24 = 30 px. The result stays in the field, so
        // onTouchEvent hit-tests against the width drawn last.
        mColumnsSize  = (mWidth - paddingLeftOrRight * 2 - xSpace * 23) / 24;
        // height of one step unit
        float yDistanceV = (mHeight - paddingBottomOrTop * 2) / thePeakValue;

        String xDividers = "00:00";
        float xLeftV = 0;
        float startY = 0;
        float xDistanceV = 0;
        // hour labels along the x axis
        for (int i = 0; i < 5; i++) {
            // The first pass fixes the baseline and the quarter spacing that the later passes
            // reuse, so the pass order matters.
            if (i == 0) {
                mTextAndLinePaint.getTextBounds(xDividers, 0, String.valueOf(0).length(), mBound);
                // 00:00 starts half its own width from the left edge instead of being centred on x
                // = 0.
                xLeftV = mTextAndLinePaint.measureText(xDividers) / 2;
                // Baseline sits half the text bound height above the bottom edge, inside the band
                // below the axis.
                startY= mHeight - mBound.height() / 2f;
                // Labels sit at quarter points of the full width, so with a width of 1000 the
                // 06:00 label is centred on x = 250.
                xDistanceV = mWidth / 4;
                xDividers = "00:00";
            } else if (i == 1) {
                xDividers = "06:00";
                float textWidth = mTextAndLinePaint.measureText(xDividers);
                xLeftV = i * xDistanceV - textWidth / 2;
            } else if (i == 2) {
                xDividers = "12:00";
                float textWidth = mTextAndLinePaint.measureText(xDividers);
                xLeftV = i * xDistanceV - textWidth / 2;
            } else if (i == 3) {
                xDividers = "18:00";
                float textWidth = mTextAndLinePaint.measureText(xDividers);
                xLeftV = i * xDistanceV - textWidth / 2;
            } else if (i == 4) {
                xDividers = "24:00";
                float textWidth = mTextAndLinePaint.measureText(xDividers);
                // The last label shifts left by one and a half text widths so it ends before the
                // right edge instead of being centred on it.
                xLeftV = i * xDistanceV - textWidth / 2 * 3;
            }
            canvas.drawText(xDividers, xLeftV, startY, mTextAndLinePaint);
        }

        if (dataList != null && dataList.length > 0) {
            // Reset on every draw so the gradient position starts at the first column again.
            mStartWidth = mColumnsSize * 2;
            // draw columns
            for (int i = 0; i < dataList.length; i++) {

                // The paint is shared across columns, so a selected column clears any shader left
                // by an earlier one before taking its flat color.
                if (selectIndexRoles.contains(i)) {
                    mChartPaint.setShader(null);
                    mChartPaint.setColor(selectLeftColor);
                } else {
                    //Gradient brush
                    LinearGradient linearGradient = new LinearGradient(
                            mStartWidth,
                            mHeight-paddingBottomOrTop,
                            mStartWidth, mHeight-paddingBottomOrTop - dataList[i] * yDistanceV,
                            lefrColorBottom, leftColor, Shader.TileMode.MIRROR);
                    // Start and end share one x, so the gradient runs vertically from
                    // lefrColorBottom at the axis to leftColor at the column top.
                    mChartPaint.setShader(linearGradient);
                }
                // Paint.setColor does not remove a shader, so gradient columns keep the gradient,
                // while the selected column keeps selectLeftColor.
                if (!selectIndexRoles.contains(i)) {
                    mChartPaint.setColor(getResources().getColor(R.color.step_column_color));
                }
                // With 30 px columns and 10 px gaps, column 2 is centred on 40 + 2 * 40 = 120 and
                // spans 105 to 135.
                xStart=paddingLeftOrRight + i * (xSpace + mColumnsSize) - mColumnsSize/2;
                RectF rectFLineHead = new RectF();
                rectFLineHead.left = xStart;
                rectFLineHead.right = xStart+mColumnsSize ;

                // A zero count gives a rectangle whose top and bottom both lie on the axis, so
                // nothing visible is drawn; a nonzero count lifts the bottom 5 px off the axis.
                if (dataList[i]==0){
                    rectFLineHead.bottom = mHeight - paddingBottomOrTop;
                    rectFLineHead.top = mHeight-paddingBottomOrTop - dataList[i] * yDistanceV ;
                }else {
                    rectFLineHead.bottom = mHeight - paddingBottomOrTop - 5;
                    rectFLineHead.top = mHeight-paddingBottomOrTop - dataList[i] * yDistanceV ;
                }
                canvas.drawRect(rectFLineHead, mChartPaint );
                mStartWidth += mColumnsSize * 2;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int left = 0;
        // Hit areas follow the drawn columns (padding and gaps included), each widened by half a
        // gap on both sides.
        int right = 0;
        int top = 0;
        // Hit areas reach from the top of the view down to the axis, so touches in the label band
        // select nothing.
        int bottom = (int) (mHeight - paddingBottomOrTop);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // Tests all 24 slots whatever the array length, but reacts only when a listener is
            // set, the index exists in dataList and its count is nonzero.
            for (int i = 0; i < 24; i++) {
                // With 30 px columns and 10 px gaps, slot 0 covers x 20 to 60 and slot 1 covers 60
                // to 100; Rect.contains excludes the right edge, so x = 60 belongs only to slot 1.
                left = (int) (paddingLeftOrRight + i * (xSpace + mColumnsSize) - (mColumnsSize + xSpace) / 2);
                right = (int) (left + mColumnsSize + xSpace);
                Rect rect = new Rect(left, top, right, bottom);
                if (rect.contains(x, y)) {
                    if (listener != null) {
                        if (dataList != null && dataList.length > i && dataList[i] != 0) {//There is data results at this time

                            listener.getWalkColumnsSteps(i, x, y);
                            selectIndex = i;
                            // Clearing first keeps a single selected column, which the redraw
                            // paints in selectLeftColor.
                            selectIndexRoles.clear();
                            selectIndexRoles.add(selectIndex);
                            invalidate();
                        }

                    }
                }
            }


        }
        // Returning true for every action keeps the following move and up events coming to this
        // view.
        return true;
    }

    /**
     * Goal column chart column click monitoring
     */
    public void setListener(getWalkColumnsStepsListener listener) {
        this.listener = listener;
    }

    /**
     * Calculate the peak value
     */
    private int thePeakValue(int peak){
        // Picks the scale step of the range the peak falls in, using integer division: 1500 fails
        // the higher ranges until 1500/2000 < 1 and 1500/1000 >= 1, giving 2000. A peak equal to a
        // step moves up a step, so 1000 gives 2000 and 5000 gives 10000.
        int distanceList=100000;
        boolean peakAccept=true;
        if (peak/100000<1 && peak/50000>=1 ){
            peakAccept = false;
            distanceList=100000;
        }else if(peak/50000<1 && peak/20000>=1){
            peakAccept = false;
            distanceList=50000;
        }else if(peak/20000<1 && peak/10000>=1){
            peakAccept = false;
            distanceList=20000;
        }else if(peak/10000<1&& peak/5000>=1){
            peakAccept = false;
            distanceList=10000;
        }else if(peak/5000<1&& peak/2000>=1){
            peakAccept = false;
            distanceList=5000;
        }else if(peak/2000<1&& peak/1000>=1){
            peakAccept = false;
            distanceList=2000;
        }else if(peak/1000<1&& peak/500>=1){
            peakAccept = false;
            distanceList=1000;
        }else if(peak/500<1&& peak/100>=1){
            peakAccept = false;
            // Within 100 to 499, exactly 100 keeps a scale of 100 and every other value uses 500.
            if (peak==100){
                distanceList=100;
            }else {
                distanceList=500;
            }
        }else if(peak/100<1){
            peakAccept = false;
            distanceList=100;
        }

        if (peakAccept)
            distanceList=500;

        return distanceList;
    }

    /**
     * Draw a horizontal dashed line
     */
    private void drawHorizontalDottedLine(Canvas canvas) {

        // Draws 8 px dashes every 16 px across the width at y = paddingBottomOrTop and at half the
        // height, all shifted down 2 px; each pass translates the canvas, and restore undoes every
        // shift.
        canvas.save();
        float mx = 0;
        float my = 0;
        float width = mWidth;

        float[] pts = new float[]{mx, my + paddingBottomOrTop, mx + 8, my + paddingBottomOrTop};
        float[] ptsLine = new float[]{mx, my + mHeight / 2, mx + 8, my + mHeight / 2};

        canvas.translate(0, 2);
        while (mx <= width) {
            canvas.drawLines(pts, mTextAndLinePaint);
            canvas.drawLines(ptsLine, mTextAndLinePaint);
            canvas.translate(16, 0);
            mx += 16;
        }
        canvas.restore();
    }


}

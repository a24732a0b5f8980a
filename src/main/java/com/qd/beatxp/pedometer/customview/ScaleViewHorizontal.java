/*
 * A horizontally scrolling ruler: ticks from mMin to mMax sit mScaleMargin pixels apart and slide
 * under a marker held at the middle of the scroll range, whose position gives the selected value.
 * init picks spacing and sizes from screen width and sets a default range of 20 to 200.
 * setCountScale replaces the range and scrolls so a given value sits under the marker. Touch moves
 * drive a Scroller and computeScroll applies its offset. onDraw turns the scroller's final X back
 * into a value, reports it and draws the marker, while release clamps the value and realigns the
 * scroller.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.seltavan.beatxp.R;

import java.util.Calendar;

public class ScaleViewHorizontal extends View {
    public static final int TYPE_YEAR = 1;
    public static final int TYPE_WEIGHT_KG = 2;
    public static final int TYPE_WEIGHT_LBS = 3;
    /**
     * Age limits for TYPE_YEAR: the ruler cannot be dragged below the current year minus 100 or
     * above it minus 3.
     */
    private final int MAX_AGE = 100;
    private final int MIN_AGE = 3;
    /**
     * True after setCountScale until the next drag; while true, onDraw keeps the finalX set there
     * instead of reading the scroller.
     */
    private boolean hasSetInitScale = false;
    protected int mRectHeight;
    protected int mRectWidth;
    protected int mScaleMargin;
    protected int mScaleHeight;
    private Paint mPaint;
    private Paint mTextPaint;
    /**
     * Maximum value.
     * <p/>
     * 最大值
     */
    protected int mMax;
    /**
     * Minimum value.
     * <p/>
     * 最小值
     */
    protected int mMin;
    /**
     * Criterion.
     * <p/>
     * 标准数值
     */
    protected int mMidCountScale;
    /**
     * Numerical.
     * <p/>
     * 实时刻度
     */
    protected int mCountScale;
    /**
     * Scroll listener.
     * <p/>
     * 滚动时监听
     */
    protected OnScrollListener mScrollListener;
    protected Scroller mScroller;
    protected int mScaleMaxHeight;
    /**
     * One of the TYPE_ constants, set in setCountScale; it picks which drag limits onTouchEvent
     * applies.
     */
    protected int TypeScaleView;
    protected int mScrollLastX;
    /**
     * Value from the previous move; comparing it with mCountScale tells onTouchEvent which way the
     * ruler last moved.
     */
    protected int mTempScale;
    /**
     * Usable width in pixels; half of it, counted in ticks, is the marker's distance from the left
     * edge.
     */
    protected int mScaleScrollViewRange;
    private Rect rect;
    private int textSize = 50;
    private int finalX;
    private Context mContext;

    public ScaleViewHorizontal(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ScaleViewHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ScaleViewHorizontal(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.mScrollListener = scrollListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mTextPaint.setColor(getResources().getColor(R.color.text_gray));
        // Height of a three-digit label, used to raise the ticks above the label row.
        rect = getTextBounds("100", mTextPaint);
        float hight = rect.height();
        // One tick per unit at i * mScaleMargin; multiples of 10 get a label and multiples of 5 a
        // tick 1.5 tick heights long instead of 1.
        for (int i = 0; i <= mMax - mMin; i++) {
            if ((i + mMin) % 10 == 0) {
                canvas.drawText(String.valueOf(i + mMin), i * mScaleMargin, (mRectHeight - 2), mTextPaint);
            }

            if ((i + mMin) % 5 == 0) {
                canvas.drawLine(i * mScaleMargin, mRectHeight - hight - mScaleHeight * 3, i * mScaleMargin,
                        mRectHeight - hight - mScaleHeight * 3 / 2, mPaint);
            } else {
                canvas.drawLine(i * mScaleMargin, mRectHeight - hight - mScaleHeight * 3, i * mScaleMargin,
                        mRectHeight - hight - mScaleHeight * 2, mPaint);
            }
        }

        mTextPaint.setColor(getResources().getColor(R.color.setting_bg_color));
        // Number of ticks between the left edge and the marker, e.g. a range of 660 with a margin
        // of 30 gives 11.
        int scaleCount = mScaleScrollViewRange / mScaleMargin / 2;
        if (!hasSetInitScale) {
            finalX = mScroller.getFinalX();
        }
        // Value under the marker is the scrolled tick count rounded to nearest, plus the marker
        // offset, plus mMin; e.g. finalX 95, margin 30, offset 11 and min 20 give rint(3.17) = 3,
        // so 34.
        mCountScale = (int) Math.rint((finalX * 1.0 / (mScaleMargin * 1.0))) + scaleCount + mMin;

        if (mScrollListener != null) {
            // The listener is called on every draw, so it can receive the same value many times.
            mScrollListener.onScaleScroll(mCountScale);
        }
        // The marker is drawn in content coordinates at finalX plus the offset, so once the view
        // is scrolled it stays at the same place on screen.
        canvas.drawLine(finalX + scaleCount * mScaleMargin, mRectHeight - hight - mScaleHeight * 3, finalX + scaleCount
                * mScaleMargin, mRectHeight - hight - mScaleHeight, mTextPaint);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Keeps parent containers from taking over the drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        int x = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mScroller != null) {
                    if (!mScroller.isFinished()) {
                        // A new touch stops any running scroll so the drag starts from where the
                        // ruler is.
                        mScroller.abortAnimation();
                    }
                }
                mScrollLastX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                hasSetInitScale = false;
                // Positive when the finger moves left, which scrolls the content and raises the
                // value.
                int dataX = mScrollLastX - x;
                // Direction comes from the value change since the last move; at a limit, a move
                // pushing further is passed to View instead of scrolling. The lbs type stops at 44
                // and 564, years at the age limits, other types at mMin and mMax.
                if (mCountScale - mTempScale < 0) {// left
                    if (TypeScaleView == TYPE_WEIGHT_LBS) {
                        if (mCountScale <= 44 && dataX <= 0) {
                            return super.onTouchEvent(event);
                        }
                    } else if (TypeScaleView == TYPE_YEAR) {
                        if (mCountScale <= (getCurrentYear() - MAX_AGE) && dataX <= 0) {
                            return super.onTouchEvent(event);
                        }
                    } else {
                        if (mCountScale <= mMin && dataX <= 0) {
                            return super.onTouchEvent(event);
                        }
                    }
                } else if (mCountScale - mTempScale > 0) {// right
                    if (TypeScaleView == TYPE_WEIGHT_LBS) {
                        if (mCountScale >= 564 && dataX >= 0) {
                            return super.onTouchEvent(event);
                        }
                    } else if (TypeScaleView == TYPE_YEAR) {
                        if (mCountScale >= (getCurrentYear() - MIN_AGE) && dataX >= 0) {
                            return super.onTouchEvent(event);
                        }
                    } else {
                        if (mCountScale >= mMax && dataX >= 0) {
                            return super.onTouchEvent(event);
                        }
                    }

                }
                // Each drag step starts from the scroller's final X, so quick moves add up even
                // while earlier ones are still animating.
                smoothScrollBy(dataX, 0);
                mScrollLastX = x;
                postInvalidate();
                mTempScale = mCountScale;
                break;
            case MotionEvent.ACTION_UP:
                // Clamps to mMin..mMax and sets a final X that puts the value exactly on a tick;
                // e.g. value 34 with mMidCountScale 31 and margin 30 gives 90.
                if (mCountScale < mMin) {
                    mCountScale = mMin;
                }
                if (mCountScale > mMax) {
                    mCountScale = mMax;
                }
                int finalX = (mCountScale - mMidCountScale) * mScaleMargin;
                mScroller.setFinalX(finalX);
                postInvalidate();
                break;
            default:
                return super.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Moves the view's scroll position while the scroller runs; invalidate keeps frames coming
        // until it finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }

    private void smoothScrollBy(int dx, int dy) {
        // Uses the Scroller's default duration.
        mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), dx, dy);
    }

    private Rect getTextBounds(String text, Paint p) {
        Rect rect = new Rect();
        p.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    private void init() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int scaleViewScrollRange = dm.widthPixels - dp2px(30, mContext) * 2;
        mScroller = new Scroller(getContext());
        // Screens 720 pixels wide or less get half the text size, tick spacing and tick height.
        if (dm.widthPixels <= 720) {
            textSize = 25;
            mScaleMargin = 15;
            mScaleHeight = 20;
        } else {
            textSize = 50;
            mScaleMargin = 30;
            mScaleHeight = 50;
        }
        mMin = 20;
        mMax = 200;
        mScaleScrollViewRange = scaleViewScrollRange;
        // mMidCountScale is the value under the marker at scroll offset 0; setCountScale and
        // ACTION_UP turn values into offsets from it.
        mTempScale = scaleViewScrollRange / mScaleMargin / 2 + mMin;
        mMidCountScale = scaleViewScrollRange / mScaleMargin / 2 + mMin;
        mRectWidth = (mMax - mMin) * mScaleMargin;
        // The view is five tick heights tall; onMeasure caps its height at this.
        mRectHeight = mScaleHeight * 5;
        mScaleMaxHeight = mScaleHeight * 3;

        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.text_gray));
        mPaint.setTextSize(textSize);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setTextAlign(Align.CENTER);

        mTextPaint = new Paint();
        mTextPaint.setColor(getResources().getColor(R.color.text_gray));
        mTextPaint.setTextSize(textSize);
        mTextPaint.setStrokeWidth(3);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is limited to mRectHeight, while width follows the parent's spec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mRectHeight,
                MeasureSpec.AT_MOST));
    }

    /**
     * Recomputes the marker base for the new min, replaces the scroller and scrolls from 0 to the
     * offset for countScale; e.g. countScale 70, min 20, offset 11 and margin 30 give (70 - 31) *
     * 30 = 1170.
     */
    public void setCountScale(int countScale, int min, int max, int typeScale) {
        TypeScaleView = typeScale;
        mMin = min;
        mMax = max;
        mTempScale = mScaleScrollViewRange / mScaleMargin / 2 + mMin;
        mMidCountScale = mScaleScrollViewRange / mScaleMargin / 2 + mMin;
        mScroller = new Scroller(getContext());
        finalX = (countScale - mMidCountScale) * mScaleMargin;
        smoothScrollBy(finalX, 0);
        hasSetInitScale = true;
        postInvalidate();
    }

    private int dp2px(float dpValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, e.g. 30dp at density 2.0 gives 60.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Receives the value under the marker each time the ruler is drawn.
     */
    public interface OnScrollListener {
        public void onScaleScroll(int scale);
    }
}

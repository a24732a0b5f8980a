/*
 * Draws a vertical ruler with one tick per whole value from mMin to mMax, labels every twelfth
 * tick in feet, and reports which value lies under a fixed indicator line. Finger drags feed
 * offsets into a Scroller through smoothScrollBy. computeScroll applies the Scroller's current
 * offset to the view's scroll position. onDraw reads the Scroller's final offset, turns it into
 * mCountScale and passes it to the listener. setCountScale positions the ruler from code, and
 * releasing the finger snaps the offset to a whole tick.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.seltavan.beatxp.R;

/**
 * 竖向自定义刻度尺
 */

public class ScaleViewVerticalFt extends View {

    /**
     * One-shot flag set by setCountScale: the next onDraw uses the stored finalY instead of
     * reading the Scroller, then clears the flag.
     */
    private boolean hasSetInitScale = false;

    protected Scroller mScroller;

    protected OnScrollListener_VerFt mScrollListener;

    /**
     * 滚动时上个位置
     */
    protected int mScrollLastX;
    /**
     * 当前滚动到的刻度
     */
    protected int mCountScale;
    /**
     * 临时刻度
     */
    protected int mTempScale;
    /**
     * 最小刻度
     */
    protected int mMin;
    /**
     * 最大刻度
     */
    protected int mMax;
    /**
     * 中间刻度
     */
    protected int mMidCountScale;
    /**
     * 刻度控件宽度
     */
    protected int mRectWidth;
    /**
     * 刻度控件高度
     */
    protected int mRectHeight;
    /**
     * 刻度线距离
     */
    protected int mScaleMargin;
    /**
     * 刻度控件内容范围
     */
    protected int mScaleScrollViewRange;
    /**
     * 刻度高度
     */
    protected int mScaleHeight;
    /**
     * 大刻度的高度
     */
    protected int mScaleMaxHeight;


    private Paint mPaint;
    private Paint mTextPaint;
    private Rect rect;
    /**
     * Vertical content offset in pixels from which onDraw derives the current value.
     */
    private int finalY;
    private int textSize = 50;

    public ScaleViewVerticalFt(Context context) {
        super(context);
        init(context);
    }

    public ScaleViewVerticalFt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScaleViewVerticalFt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public void setOnScrollListener_VerFt(OnScrollListener_VerFt l) {
        this.mScrollListener = l;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The same paint draws the labels here and the indicator below, so its colour is switched
        // twice per frame and this order matters.
        mTextPaint.setColor(getResources().getColor(R.color.text_gray));
        int index = mMin;
        // Ticks are mScaleMargin apart and every twelfth is long and labelled; with mMin 91 the
        // labels at ticks 0, 12 and 24 read 9, 10 and 11 feet, because index goes 91, 101, 111 and
        // numToFt divides by ten.
        for (int i = 0; i <= mMax - mMin; i++) {
            if (i % 12 == 0) {
                canvas.drawLine(mScaleHeight, mScaleMargin * i, mScaleHeight * 2 + mScaleHeight / 2, mScaleMargin * i, mPaint);
                // Adding a third of the text size to the baseline roughly centres the label on its
                // tick line.
                canvas.drawText(numToFt(index), mScaleHeight + mScaleMaxHeight + 40, mScaleMargin * i + mTextPaint.getTextSize() / 3, mTextPaint);
                index += 10;
            } else {
                canvas.drawLine(mScaleHeight, mScaleMargin * i, mScaleHeight * 2, mScaleMargin * i, mPaint);
            }
        }
        mTextPaint.setColor(getResources().getColor(R.color.setting_bg_color));
        // Number of ticks from the top of the visible range to its middle, e.g. 900 / 30 / 2 = 15.
        int counts = (mScaleScrollViewRange / mScaleMargin) / 2;
        if (hasSetInitScale) {
            hasSetInitScale = false;
        } else {
            finalY = mScroller.getFinalY();
        }
        // Example: counts 15, margin 30, mMin 91, finalY 90 gives rint(3.0) + 15 + 91 = 109; rint
        // rounds part-tick offsets to the nearest tick.
        mCountScale = (int) Math.rint(finalY / (double) mScaleMargin) + counts + mMin;
        if (mScrollListener != null) {
            // The listener is called on every draw, including each frame of a scroll animation.
            mScrollListener.onScaleScroll(mCountScale);
        }
        // The indicator sits at the middle tick plus finalY, and the content is scrolled by that
        // same offset, so once scrolling settles it stays at a fixed spot on screen.
        canvas.drawLine(mScaleHeight, mScaleMargin * counts + finalY, mScaleHeight / 2 + mScaleMaxHeight, mScaleMargin * counts + finalY, mTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops an enclosing container from taking over vertical drags.
        getParent().requestDisallowInterceptTouchEvent(true);
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touching down halts any running animation so the ruler stays under the finger.
                if (mScroller != null && !mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mScrollLastX = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                // dy is positive when the finger moves up; that raises the offset and the value.
                int dy = mScrollLastX - y;
                // The direction of the value since the last move decides the stop. If it has been
                // falling, is at or below 32 and the finger keeps moving down, the event goes to
                // super. If it has been rising, is at or above 91 and the finger keeps moving up,
                // it also goes to super. In both cases the offset is left unchanged.
                if (mCountScale - mTempScale < 0) {
                    if (mCountScale <= 32 && dy <= 0) {
                        return super.onTouchEvent(event);
                    }
                } else if (mCountScale - mTempScale > 0) {
                    if (mCountScale >= 91 && dy >= 0) {
                        return super.onTouchEvent(event);
                    }
                }
                smoothScrollBy(0, dy);
                mScrollLastX = y;
                postInvalidate();
                // Kept so the next move can tell which way the value went.
                mTempScale = mCountScale;
                return true;
            case MotionEvent.ACTION_UP:
                if (mCountScale < mMin) {
                    mCountScale = mMin;
                }
                if (mCountScale > mMax) {
                    mCountScale = mMax;
                }
                // Converts the clamped value back to an offset from the middle tick, e.g. (120 -
                // 106) * 30 = 420; retargeting the Scroller makes the ruler rest exactly on that
                // tick.
                int mx = (mCountScale - mMidCountScale) * mScaleMargin;
                mScroller.setFinalY(mx);

                postInvalidate();

                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 滑动
     */
    public void smoothScrollBy(int dx, int dy) {
        // Starting from the final rather than the current position lets quick successive moves add
        // up toward one target.
        mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), dx, dy);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScrollOffset advances the animation and returns true while it runs; invalidate
        // triggers another draw, which calls computeScroll again.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }

    private void init(Context context) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        mScroller = new Scroller(getContext());

        dp2px(100, context);
        int mLandscapeViewHeight = dp2px(300, context);

        mMin = 91;// 最小值
        mMax = 241;// 最大值

        // Screens 720 px wide or narrower get half the spacing and smaller text.
        if (screenWidth <= 720){

            textSize = 25;

            mScaleMargin = 15;// 刻度间距
            mScaleHeight = 20;// 刻度线的高度
        }else {

            textSize = 50;

            mScaleMargin = 30;// 刻度间距
            mScaleHeight = 50;// 刻度线的高度

        }

        mRectWidth = (mMax - mMin) * mScaleMargin;// 刻度控件宽度
        mRectHeight = mScaleHeight * 8;// 刻度控件高度
        mScaleMaxHeight = mScaleHeight * 3;// 大刻度的高度

        mScaleScrollViewRange = mLandscapeViewHeight;// 刻度控件内容范围
        // Value at the middle of the first screen, e.g. 300 dp at density 3 is 900 px, and 900 /
        // 30 / 2 + 91 = 106.
        mTempScale = (mLandscapeViewHeight / mScaleMargin / 2 + mMin);// 当前在第一屏时默认显示的值
        mMidCountScale = (mLandscapeViewHeight / mScaleMargin / 2 + mMin);// 中间刻度

        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.text_gray));
        mPaint.setTextSize(textSize);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setTextAlign(Paint.Align.CENTER);


        mTextPaint = new Paint();
        mTextPaint.setColor(getResources().getColor(R.color.text_gray));
        mTextPaint.setTextSize(textSize);
        mTextPaint.setStrokeWidth(3);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    // 根据手机分辨率从 dp 的单位 转成为 px(像素)
    private int dp2px(float dpValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 300 * 2.625 + 0.5 = 788.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 设置刻度
     */
    public void setCountScale(int cs, int min, int max) {
        mMin = min;
        mMax = max;
        mTempScale = mScaleScrollViewRange / mScaleMargin / 2 + min;
        mMidCountScale = mScaleScrollViewRange / mScaleMargin / 2 + min;
        // A fresh Scroller discards any running animation and starts at offset 0, so the scroll
        // below goes from the top to the target.
        mScroller = new Scroller(getContext());
        // Example: cs 150, mid 106, margin 30 gives (150 - 106) * 30 = 1320.
        finalY = (cs - mMidCountScale) * mScaleMargin;
        smoothScrollBy(0, finalY);

        hasSetInitScale = true;
        postInvalidate();
    }

    private String numToFt(int value) {
        String ftValue = "";
        // Integer division drops the last digit, and the inches part is always written as 0.
        ftValue = value / 10 + "'0\"";
        return ftValue;
    }

    public interface OnScrollListener_VerFt {
        void onScaleScroll(int scale);
    }
}

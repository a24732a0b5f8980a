/*
 * Draws a vertical ruler from mMin to mMax, one short tick per unit, a longer tick every 5 and a
 * label every 10, which the user drags up and down to pick a value. Vertical drags become scroller
 * moves on y, computeScroll applies them to the view, and onDraw reads the scroller's final y to
 * find the scale under a fixed marker and passes it to the listener. On release the scale is
 * clamped and the scroller's final y is snapped onto that tick. setCountScale sets a new range and
 * starting value by scrolling a fresh scroller to it.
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
 * @详述 垂直刻度尺控件
 */
public class ScaleViewVertical extends View {

    /**
     * Called with the selected scale on every onDraw pass, including animation frames.
     */
    protected OnScrollListener_Ver mScrollListener;
    protected int mCountScale;//计算当前刻度
    protected int mMidCountScale;//计算中间刻度
    protected int mTempScale;//计算前一刻度
    protected int mScaleMargin;//刻度间距
    protected int mRectWidth;//控件宽度
    protected int mRectHeight;//控件高度
    protected int mScaleScrollViewRange;//滚动区域高度
    protected int mScaleHeight;//刻度高度
    protected int mScaleMaxHeight;
    protected int mMax;//最大刻度
    protected int mMin;//最小刻度
    /**
     * Set by setCountScale so the next onDraw uses its finalY; onDraw clears it after that one
     * pass.
     */
    private boolean hasSetInitScale = false;
     protected Scroller mScroller;
    protected int mScrollLastX;//上一次按下时的y坐标
    /**
     * Scroll y the selection is read from; refreshed from the scroller on every draw except the
     * one right after setCountScale.
     */
    private int finalY;
    private Paint mTextPaint;
    private Paint mPaint;
    private int textSize=50;
    private Rect rect;

    public ScaleViewVertical(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ScaleViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScaleViewVertical(Context context) {
        super(context);
        init(context);
    }

    //get的接口，设置给外界
    public interface OnScrollListener_Ver {
        void onScaleScroll(int scale);
    }

    //set得接口，外界
    public void setOnScrollListener_Ver(OnScrollListener_Ver listener) {
        mScrollListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //画笔的颜色
        mTextPaint.setColor(getResources().getColor(R.color.text_gray));

        //  绘制刻度线和文本
        int scale = mMin;
        for (int i = 0; i <= mMax - mMin; i++) {
            // Labels come every 10 ticks and step by 10, so each matches its tick: from mMin 90,
            // labels 90, 100, … sit at i = 0, 10, …
            if (i % 10 == 0) {
                canvas.drawText(String.valueOf(scale),
                        mScaleHeight + mScaleMaxHeight + 40,
                         i * mScaleMargin  + mTextPaint.getTextSize() / 3,
                        mTextPaint);
                scale += 10;
            }
            // Every fifth tick reaches 2.5 tick heights instead of 2.
            if (i % 5 == 0) {
                canvas.drawLine(mScaleHeight, i * mScaleMargin,
                        mScaleHeight * 2 + mScaleHeight / 2, i * mScaleMargin,
                        mPaint);
            } else {
                canvas.drawLine(mScaleHeight, i * mScaleMargin,
                        mScaleHeight *2, i * mScaleMargin,
                        mPaint);
            }



        }

        mTextPaint.setColor(getResources().getColor(R.color.setting_bg_color));
        // Whole tick spacings from top to middle; e.g. 300dp = 900 px at density 3 with margin 30
        // gives 900/30/2 = 15.
        int offset = mScaleScrollViewRange / mScaleMargin / 2;

        // 获取最终落点
        if (hasSetInitScale) {
            hasSetInitScale = false;
        }else {
            finalY = mScroller.getFinalY();
        }

        //计算当前刻度
        mCountScale = offset + (int) Math.rint(finalY / (double) mScaleMargin) + mMin;
        if (null != mScrollListener) {
            mScrollListener.onScaleScroll(mCountScale);
        }

        // 中间标志
        canvas.drawLine(mScaleHeight,
                finalY+offset * mScaleMargin,
                mScaleHeight/2 + mScaleMaxHeight,
                finalY + offset * mScaleMargin,
                mTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Keeps scrolling parents from claiming the vertical drag.
        getParent().requestDisallowInterceptTouchEvent(true);

        int y = (int) event.getY();//触摸后当前所在位置y坐标
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://< 触摸事件按下:

                if (mScroller != null && !mScroller.isFinished()) {
                    //结束Scroller的动画
                    mScroller.abortAnimation();
                }
                //记录y坐标
                mScrollLastX = y;
                break;
            case MotionEvent.ACTION_MOVE://< 触摸事件拖动:

                //垂直方向移动
                int delta = mScrollLastX - y;
                //如果没有达到最大或最小刻度，正常滑动
                if (mCountScale - mTempScale < 0) {//向小刻度方向
                    if (mCountScale <= mMin && delta <= 0) {
                        return super.onTouchEvent(event);
                    }
                } else if (mCountScale - mTempScale > 0) {//向大刻度方向
                    if (mCountScale >= mMax && delta >= 0) {
                        return super.onTouchEvent(event);
                    }
                }
                // Moves along y only; a positive delta (finger moving up) raises scroll y and so
                // the scale.
                smoothScrollBy(0, delta);
                mScrollLastX = y;
                postInvalidate();
                // Stored after the move so the next event compares against this draw's scale.
                mTempScale = mCountScale;
                break;
            case MotionEvent.ACTION_UP://< 触摸事件抬起:

                //限制在最小和最大刻度之间
                if (mCountScale < mMin)
                    mCountScale = mMin;
                if (mCountScale > mMax)
                    mCountScale = mMax;

                // Inverse of onDraw's formula: mMidCountScale 105, scale 120 and margin 30 give
                // (120 - 105) * 30 = 450.
                int finalY=(mCountScale - mMidCountScale) * mScaleMargin;//算出最终落点值
                mScroller.setFinalY(finalY);//设置最终落点值
                postInvalidate();
                break;
            default:
                return super.onTouchEvent(event);
        }

        return true;
    }

    public void smoothScrollBy(int dPosX, int dPosY) {
        // Begins at the scroller's last target, so queued steps add up instead of restarting from
        // the on-screen position.
        mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), dPosX, dPosY);
    }

    private void init(Context mContext) {

        DisplayMetrics dm = getResources().getDisplayMetrics();

        //屏幕宽度像素
        int mScreenWidth = dm.widthPixels;
        //屏幕的高度像素
        int mScreenHeigh = dm.heightPixels;

        mScroller = new Scroller(getContext());
        dp2px(100,mContext);
        // The scroll range is a fixed 300dp rather than anything measured from the screen or the
        // view.
        int rulerViewHeight=dp2px(300,mContext);
         mMin =90;
        mMax = 240;
        // Screens up to 720 px wide get 15 px spacing, 20 px ticks and 25 px text; wider ones
        // double these.
        if (mScreenWidth <= 720) {
            textSize = 25;
            mScaleMargin =15;
            mScaleHeight = 20;
        } else {
            textSize = 50;
            mScaleMargin = 30;
            mScaleHeight = 50;
        }
        mRectWidth = (mMax - mMin) * mScaleMargin;

        //刻度尺的高度
        mRectHeight = 8 * mScaleHeight;

        mScaleMaxHeight = 3 * mScaleHeight;

        mScaleScrollViewRange =rulerViewHeight;
        // Scale under the marker at scroll 0: mMin plus the middle offset, e.g. 90 + 15 = 105.
        mTempScale = mMin + mScaleScrollViewRange / mScaleMargin / 2;
        mMidCountScale = mMin + mScaleScrollViewRange / mScaleMargin / 2;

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
    public void computeScroll() {
        super.computeScroll();
        // While animating, move the view to the scroller's current point and redraw to pull the
        // next frame.
        if (mScroller.computeScrollOffset()) {
          scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }

    private int dp2px(float dpValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * e.g. min 90, currentPostion 120, margin 30 and range 900: mMidCountScale becomes 105 and
     * finalY (120 - 105) * 30 = 450, which the fresh scroller, starting at 0, animates to.
     */
    public void setCountScale(int currentPostion, int min, int max) {
        mMin = min;
        mMax = max;
        mTempScale = mMin + mScaleScrollViewRange / mScaleMargin / 2;
        mMidCountScale = mMin + mScaleScrollViewRange / mScaleMargin / 2;
        mScroller = new Scroller(getContext());
        finalY = (currentPostion - mMidCountScale) * mScaleMargin;
        smoothScrollBy(0,finalY);
        hasSetInitScale = true;
        postInvalidate();
    }
}

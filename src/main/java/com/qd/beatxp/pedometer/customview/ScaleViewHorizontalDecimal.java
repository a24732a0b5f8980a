/*
 * Draws a horizontal ruler of integer ticks from mMin to mMax, optionally labelled as tenths, that
 * the user drags sideways to pick a value. Drags feed pixel deltas into a Scroller, and
 * computeScroll moves the view's scroll position along that animation. onDraw turns the scroller's
 * final x into the selected scale, draws a fixed marker there and reports the scale to the
 * listener on every pass. On release the selection is clamped and the scroller's final x is
 * snapped onto that tick. mCountScale, mTempScale, mMidCountScale and finalX are shared between
 * drawing and touch handling, so touch checks see the scale from the latest draw.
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
 * @详述 水平刻标尺控件
 */
public class ScaleViewHorizontalDecimal extends View {

    /**
     * Receives the selected scale on every onDraw pass, including each frame of a running scroll
     * animation.
     */
    protected OnScrollListener mScrollListener;
    protected int mCountScale;//计算当前刻度
    protected int mMidCountScale;//计算中间刻度
    /**
     * Scale seen at the previous move event; compared with mCountScale to tell which way the ruler
     * is heading.
     */
    protected int mTempScale;//计算前一刻度
    protected int mScaleMargin;//刻度间距
    protected int mRectWidth;//控件宽度
    protected int mRectHeight;//控件高度
    /**
     * Half of this width, counted in whole tick spacings, is the offset from the left edge to the
     * selected tick.
     */
    protected int mScaleScrollViewRange;//滚动区域宽度
    protected int mScaleHeight;//刻度高度
    protected int mScaleMaxHeight;
    protected int mMax;//最大刻度
    protected int mMin;//最小刻度
    protected Scroller mScroller;
    protected int mScrollLastX;//上一次按下时的x坐标
    /**
     * Scroll x in pixels the selection is read from; taken from the scroller on each draw unless
     * setCountScale has fixed it.
     */
    private int finalX;
    private Paint mPaint;
    private Paint mTextPaint;
    private Rect rect;
    /**
     * While true, onDraw keeps the finalX given by setCountScale instead of reading the scroller;
     * the next drag clears it.
     */
    private boolean hasSetInitScale = false;
    private boolean isHasDecimal = false;
    private int textSize = 50;
    private Context mContext;

    //set得接口，外界
    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    //get的接口，设置给外界
    public interface OnScrollListener {
        void onScaleScroll(int scale);
    }

    public ScaleViewHorizontalDecimal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public ScaleViewHorizontalDecimal(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }


    public ScaleViewHorizontalDecimal(Context context) {
        super(context);
        mContext = context;
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mTextPaint.setColor(getResources().getColor(R.color.text_gray));

        // 文本内容
        rect = getTextBounds("100", mTextPaint);
        // Height of a three-digit label; ticks are lifted by this much so they clear the text
        // drawn along the bottom.
        float h = rect.height();

        float baseY = h;

        int scale = mMin;
        //绘制刻度线和文本
        for (int i = 0; i <= mMax - mMin; i++) {

            canvas.drawLine(
                    i * mScaleMargin,
                    mRectHeight - baseY - mScaleHeight * 3,
                    i * mScaleMargin,
                    mRectHeight - baseY - mScaleHeight * 3 / 2,
                    mPaint);

            // With decimals on, the integer is shown after "0.", so 5 is drawn as 0.5.
            if (isHasDecimal) {
                canvas.drawText("0." + String.valueOf(scale), i * mScaleMargin,
                        mRectHeight - 2,
                        mTextPaint);
            } else {
                canvas.drawText(String.valueOf(scale), i * mScaleMargin,
                        mRectHeight - 2,
                        mTextPaint);
            }
            scale++;
        }

        mTextPaint.setColor(getResources().getColor(R.color.setting_bg_color));
        // Whole tick spacings from the left edge to the middle; e.g. range 900 and margin 150 give
        // 900/150/2 = 3.
        int offset = mScaleScrollViewRange / mScaleMargin / 2;

        // 获取最终落点
        if (!hasSetInitScale) {
            finalX = mScroller.getFinalX();
        }

        //计算当前刻度
        mCountScale = offset + (int) Math.rint(finalX / (double) mScaleMargin) + mMin;
        if (null != mScrollListener) {
            mScrollListener.onScaleScroll(mCountScale);
        }

        // 中间标志
        canvas.drawLine(
                finalX + offset * mScaleMargin,
                mRectHeight - baseY - 3 * mScaleHeight,
                finalX + offset * mScaleMargin,
                mRectHeight - baseY - mScaleHeight,
                mTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Keeps scrolling parents from taking over the gesture once it reaches the ruler.
        getParent().requestDisallowInterceptTouchEvent(true);

        int x = (int) event.getX();//触摸后当前所在位置x坐标
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://< 触摸事件按下:

                // A new touch jumps any running fling or snap to its end so the drag starts from a
                // settled position.
                if (mScroller != null && !mScroller.isFinished()) {
                    //结束Scroller的动画
                    mScroller.abortAnimation();
                }
                //记录x坐标
                mScrollLastX = x;
                break;
            case MotionEvent.ACTION_MOVE://< 触摸事件拖动:
                hasSetInitScale = false;
                //水平方向移动
                int delta = mScrollLastX - x;
                //如果没有达到最大或最小刻度，正常滑动
                if (mCountScale - mTempScale < 0) {//左拉
                    if (mCountScale <= mMin && delta <= 0) {
                        return super.onTouchEvent(event);
                    }
                } else if (mCountScale - mTempScale > 0) {//右拉
                    if (mCountScale >= mMax && delta >= 0) {
                        return super.onTouchEvent(event);
                    }
                }
                // Each step scrolls from the scroller's previous target, so successive deltas
                // accumulate in its final x.
                smoothScrollBy(delta, 0);
                mScrollLastX = x;
                postInvalidate();
                mTempScale = mCountScale;
                break;
            case MotionEvent.ACTION_UP://< 触摸事件抬起:

                //限制在最小和最大刻度之间
                if (mCountScale < mMin)
                    mCountScale = mMin;
                if (mCountScale > mMax)
                    mCountScale = mMax;
                //每次放开都移动到正确刻度线
                int finalX = (mCountScale - mMidCountScale) * mScaleMargin;//算出最终落点值
                // Only the end point moves; the running animation and the next onDraw carry the
                // view and the selection onto it.
                mScroller.setFinalX(finalX);//设置最终落点值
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
        // While the scroller is animating, move the view to its current point and redraw, which
        // brings the next frame back here.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }

    /**
     * @param dx x方向滑动距离
     * @param dy Y方向滑动距离
     * @详述 滚动
     */
    private void smoothScrollBy(int dx, int dy) {
        mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), dx, dy);
    }

    /**
     * @详述 获取文本bounds对象
     */
    private Rect getTextBounds(String text, Paint mPaint) {
        Rect bounds = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }

    /**
     * Screens up to 720 px wide get half-size text, spacing and tick height.
     */
    private void init() {

        DisplayMetrics dm = getResources().getDisplayMetrics();

        //屏幕宽度像素
        int mScreenWidth = dm.widthPixels;
        //屏幕的高度像素
        int mScreenHeigh = dm.heightPixels;

        //屏幕的宽度
        int mWidth = mScreenWidth;//视图宽度
        //屏幕宽度左右两边的间隙
        mWidth = mWidth - dp2px(30, mContext) * 2;

        mScroller = new Scroller(getContext());

        if (mScreenWidth <= 720) {
            textSize = 25;
            mScaleMargin = 75;
            mScaleHeight = 20;
        } else {
            textSize = 50;
            mScaleMargin = 150;
            mScaleHeight = 50;
        }

        //刻度从0到9
        mMin = 0;
        mMax = 9;

        //滚动区域宽度等于屏幕宽度减去左右间隙
        mScaleScrollViewRange = mWidth;

        // Both start at the scale under the marker when scroll is 0: mMin plus the middle offset.
        mTempScale = mMin + mScaleScrollViewRange / mScaleMargin / 2;
        mMidCountScale = mMin + mScaleScrollViewRange / mScaleMargin / 2;

        mRectWidth = (mMax - mMin) * mScaleMargin;
        //刻度尺的高度
        mRectHeight = 5 * mScaleHeight;

        mScaleMaxHeight = 3 * mScaleHeight;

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
        // Height is capped at mRectHeight whatever the parent asks; width is measured as passed
        // in.
        int heightSpecSize = mRectHeight;
        int heightSpecMode = MeasureSpec.AT_MOST;
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSpecSize,
                heightSpecMode);
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

    public void setHasDecimal(boolean hasDecimal) {
        this.isHasDecimal = hasDecimal;
        postInvalidate();
    }

    /**
     * Resets the range and jumps to currentPostion: a fresh scroller starts at 0 and scrolls by
     * (currentPostion - mMidCountScale) * mScaleMargin, e.g. (5 - 3) * 150 = 300, which onDraw
     * maps back to 5.
     */
    public void setCountScale(int currentPostion, int min, int max) {
        mMin = min;
        mMax = max;
        mTempScale = mMin + mScaleScrollViewRange / mScaleMargin / 2;
        mMidCountScale = mMin + mScaleScrollViewRange / mScaleMargin / 2;
        mScroller = new Scroller(getContext());
        finalX = (currentPostion - mMidCountScale) * mScaleMargin;
        smoothScrollBy(finalX, 0);
        hasSetInitScale = true;
        postInvalidate();
    }

    /**
     * Rounds dp times density to the nearest pixel; e.g. 30dp at density 3 is 90.
     */
    private int dp2px(float dpValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


}

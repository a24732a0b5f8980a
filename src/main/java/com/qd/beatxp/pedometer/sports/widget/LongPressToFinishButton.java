/*
 * A hold-to-finish ring button. A touch down inside the view sets isPress and starts a linear
 * animation that raises progress from 0 to 100 over DURATION ms. Each update stores progress and
 * redraws, and dispatchDraw paints a background ring plus a progress arc while isPress is set.
 * When progress reaches 100, a runnable posted 50 ms later hides the ring and calls onFinish.
 * Lifting the finger, a cancel, or moving past TOUCH_SLOP cancels the animation, resets progress
 * to 0 and, if the hold was not finished, calls onLongPressTip(true).
 */
package com.qd.beatxp.pedometer.sports.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.yc.pedometer.sports.util.DensityUtils;

public class LongPressToFinishButton extends View {
    public static final String TAG = "EB";
    /**
     * With the linear interpolator, progress climbs about one step every 10 ms.
     */
    private final int DURATION = 1000;    // 动画持续时间
    /**
     * The slop is checked per axis against the down point, not as a distance, so a diagonal move
     * of 15 px on each axis does not cancel.
     */
    private static final int TOUCH_SLOP = 20;
    private boolean isMoved = false;

    private Paint backgroundCirclePaint;
    private Paint progressCirclePaint;
    private int progress = 0;
    private boolean isStart = true;
    /**
     * This is set only by startAnim, so a cancel that follows a down outside the bounds does not
     * report a tip.
     */
    private boolean isShowLongPressTip = false;
    private int mLastMotionX;
    private int mLastMotionY;
    int roundWidth;//圆环的宽度

    public LongPressToFinishButton(Context context) {
        super(context);
        init();
    }

    public LongPressToFinishButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LongPressToFinishButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * These are ARGB ints for Paint.setColor; the background colour has a lower alpha byte than
     * the progress colour.
     */
    private int DEFAULE_CIRCLE_BG = 0x80DF6365;
    private int DEFAULE_CIRCLE = 0xFFFF6365;

    private void init() {
        // The 4 dp width is converted to pixels and used both as the stroke of each ring and to
        // inset the radius.
        roundWidth = (int) DensityUtils.dip2px(getContext(), 4.0F);

        backgroundCirclePaint = new Paint();
        backgroundCirclePaint.setStyle(Paint.Style.STROKE);
        backgroundCirclePaint.setColor(DEFAULE_CIRCLE_BG);
        backgroundCirclePaint.setAntiAlias(true);
        backgroundCirclePaint.setStrokeWidth(roundWidth);


        progressCirclePaint = new Paint();

        progressCirclePaint.setStyle(Paint.Style.STROKE);
        progressCirclePaint.setColor(DEFAULE_CIRCLE);
        progressCirclePaint.setAntiAlias(true);
        progressCirclePaint.setStrokeWidth(roundWidth);

        valueAnimator = ValueAnimator.ofInt(0, 100);
        valueAnimator.setDuration(DURATION);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (int) animation.getAnimatedValue();
                postInvalidate();
                // The delay leaves the full ring on screen for about 50 ms before the runnable
                // hides it and notifies the listener.
                if (progress == 100) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isPress = false;
                            postInvalidate();
                            if (onFinishListener != null) {
                                onFinishListener.onFinish();
                            }
                        }
                    }, 50);
                } else {
                    if (isStart && progress == 0) {
                        isStart = false;
                    }
                }

            }
        });
        // Android calls onAnimationEnd after cancel() as well as on natural completion, so the
        // ring is hidden either way.
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isPress = false;
                postInvalidate();
            }
        });
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private ValueAnimator valueAnimator;
    private OnFinishListener onFinishListener;
    private boolean isPress;

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Width alone gives both centre coordinates, so the circle sits at (w/2, w/2) and height
        // is not read.
        final int centre = getWidth() / 2;//获取圆心的x坐标
        // The radius is inset by half the stroke so the stroke stays inside the bounds. For
        // example, width 100 and roundWidth 8 give centre 50, radius 46 and an oval from 4 to 96.
        int radius = centre - roundWidth / 2;//圆环的半径
        canvas.save();
        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius);

        if (isPress) {
            canvas.drawArc(oval, -90, 360, false, backgroundCirclePaint);//绘制背景圆环
            // The sweep uses integer math starting at 12 o'clock and running clockwise; progress
            // 25 gives 90 degrees.
            canvas.drawArc(oval, -90, progress * 360 / 100, false, progressCirclePaint);
        }
        canvas.restore();
    }


    private void startAnim() {
        if (valueAnimator != null) {
            isStart = true;

            isShowLongPressTip = true;
            valueAnimator.start();
        }
    }

    private void cancelAnimation() {
        isPress = false;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }

        // Progress below 100 means the finger left early; progress is reset right after, so the
        // next cancel starts its check from 0.
        if (progress < 100) {
            if (isShowLongPressTip && onFinishListener != null)
                onFinishListener.onLongPressTip(true);
        }

        progress = 0;

        isShowLongPressTip = false;

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int w = getWidth();
        final int h = getHeight();

        final int x = (int) event.getX();
        final int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Local coordinates are compared with the size, so only a down inside the view
                // starts a press.
                if (x >= 0 && x <= w && y >= 0 && y <= h) {
                    mLastMotionX = x;
                    mLastMotionY = y;
                    isMoved = false;
                    isPress = true;
                    startAnim();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // isMoved makes the slop cancel fire at most once per gesture.
                if (!isMoved && (Math.abs(mLastMotionX - x) > TOUCH_SLOP || Math.abs(mLastMotionY - y) > TOUCH_SLOP)) {
                    isMoved = true;
                    cancelAnimation();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancelAnimation();
                break;
        }
        // Returning true for every event keeps the MOVE and UP stream coming to this view; since
        // super is never called, onTouchEvent and click listeners do not run.
        return true;


    }


    public interface OnFinishListener {
        void onFinish();

        void onLongPressTip(boolean isshowTip);
    }


    /**
     * Re-running init rebuilds both paints with the new colours, which show on the next redraw.
     */
    public void setCircleColor(int circleColorBg, int circleColor) {
        this.DEFAULE_CIRCLE_BG = circleColorBg;
        this.DEFAULE_CIRCLE = circleColor;

        init();

    }

}

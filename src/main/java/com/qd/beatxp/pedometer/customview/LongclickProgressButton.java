/*
 * Turns a button into a hold-to-confirm control: while it is pressed, an arc grows around it, and
 * a full circle reports a completed long press. ACTION_DOWN sets isClick and starts a Handler
 * runnable that adds 5 degrees every 13 ms, and onDraw sweeps the arc clockwise from the top by
 * that angle. Once the angle passes 360, the listener's longPressClick is called and the runnable
 * stops. Release or cancel clears isClick and resets the arc.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.seltavan.beatxp.R;

public class LongclickProgressButton extends Button {
    private String TAG = "ProgressButton";
    private Context mContext;
    private Paint mColorWheelPaint;
    private RectF mColorWheelRectangle = new RectF();
    int currentAngle = 0;
    /**
     * Read by the runnable on each tick, so clearing it in onTouchEvent ends the animation chain.
     */
    private boolean isClick;
    private Handler mHandler = new Handler();
    public LongclickProgressButton(Context context) {
        super(context);
        init(context, null);
    }

    public LongclickProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LongclickProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        currentAngle = 0;

        mColorWheelPaint = new Paint();
        mColorWheelPaint.setColor(mContext.getResources().getColor(R.color.setting_bg_color));
        mColorWheelPaint.setStyle(Paint.Style.STROKE);
        mColorWheelPaint.setStrokeCap(Paint.Cap.ROUND);
        mColorWheelPaint.setAntiAlias(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // isClick gates the repeating runnable. ACTION_UP or ACTION_CANCEL clears it and
                // stops the animation.
                isClick = true;
                startplay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isClick = false;
                currentAngle = 0;
                invalidate();
                break;
        }

        // Passing the event on keeps the button's normal press and click handling.
        return super.onTouchEvent(event);
    }

    private void startplay() {
        // The first run is immediate. The 73rd run reaches 365 degrees and fires, after 72 × 13 =
        // 936 ms of delays.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Once the flag is cleared, the runnable neither draws nor reposts itself, so the
                // chain ends.
                if (isClick) {
                    currentAngle += 5;
                    invalidate();
                    if ((currentAngle > 360)) {
                        // Called without a null check, so a listener must be set before any press
                        // lasts this long. The arc stays full until release.
                        mLongClickProgressListener.longPressClick();
                    } else {
                        mHandler.postDelayed(this, 13);
                    }
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 270 degrees is the top of the oval, and a positive sweep runs clockwise.
        canvas.drawArc(mColorWheelRectangle, 270, currentAngle, false, mColorWheelPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
        float dialWidth = 8;

        int arcDiameter = height;
        // For a 100 × 100 button the oval spans 8 to 92 on both axes, inset by the 8 px stroke
        // width so the stroke stays inside the view.
        mColorWheelRectangle.set(width / 2 - (arcDiameter - dialWidth * 2) / 2, dialWidth, width - dialWidth,
                height - dialWidth);
        mColorWheelPaint.setStrokeWidth(dialWidth);
    }

    private LongClickProgressListener mLongClickProgressListener;

    public interface LongClickProgressListener {
        void longPressClick();
    }

    public void setOnLongClickProgressListener(LongClickProgressListener longClickProgressListener) {
        this.mLongClickProgressListener = longClickProgressListener;
    }


}

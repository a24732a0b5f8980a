/*
 * Draws a square circular progress ring. A full pale ring is the track, an orange arc starts at
 * twelve o'clock and sweeps clockwise in proportion to mProgress over mMaxProgress, and a
 * percentage string from StringUtil is centred inside. Callers pass values through setProgress on
 * the UI thread or setProgressNotInUiThread from other threads. Both store the value and schedule
 * a redraw, and onDraw reads the fields fresh on each pass.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.yc.pedometer.utils.StringUtil;

public class TrainCircleProgressView extends View {

    private int mMaxProgress = 100;

    private int mProgress = 0;

    private final int mCircleLineStrokeWidth = 8;

    private final int mTxtStrokeWidth = 2;
    private String mTxtHint1;
    private String mTxtHint2;
    private int mProgressColor = 0xFDB72D;
    private int mCricleColor = 0xFFF1D7;

    private static final String TAG = "CircleProgressBar";
    private final Context mContext;

    private final RectF mRectF;
    private final Paint mPaint;

    public TrainCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        mRectF = new RectF();
        mPaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth(); //获取组件宽

        int height = getHeight();
        // A non-square view is drawn in its top-left square, whose side is the shorter dimension,
        // so a 300x200 view gets a 200x200 ring.
        if(width != height){
            width = Math.min(width, height);
            height = width;
        }

        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.rgb(255, 241, 215));
        canvas.drawColor(Color.TRANSPARENT);
        mPaint.setStrokeWidth(mCircleLineStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke is centred on the path, so insetting the arc bounds by half the 8 px stroke
        // (4 px) keeps it inside the view instead of clipped at the edges.
        mRectF.left = mCircleLineStrokeWidth / 2; // 左上角x
        mRectF.top = mCircleLineStrokeWidth / 2; // 左上角y
        mRectF.right = width - mCircleLineStrokeWidth / 2; // 右下角x
        mRectF.bottom = height - mCircleLineStrokeWidth / 2; // 右下角y

        //画最底部的背景圆环
        canvas.drawArc(mRectF, -90, 360, false, mPaint);


        mPaint.setColor(Color.rgb(253,183,45));
        // The float casts keep the fraction, since int division of 25 by 100 gives 0. With
        // progress 25 and max 100 the sweep is 90 degrees, ending at three o'clock.
        canvas.drawArc(mRectF, -90, 360 * ((float) mProgress / (float) mMaxProgress),
                false, mPaint);

        // draw percentage text
        mPaint.setStrokeWidth(mTxtStrokeWidth);
        String progressStr = StringUtil.getInstance().getStringResourcesPercent(mProgress);

        // Text size is a quarter of the side. For a 200 px side the text is 50 px, starts half its
        // measured width left of centre, and has its baseline at 125, so the glyphs sit roughly
        // centred vertically.
        int textHeight = height / 4;
        mPaint.setTextSize(textHeight);
        int textWidth = (int) mPaint.measureText(progressStr, 0, progressStr.length());
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawText(progressStr, width / 2 - textWidth / 2, height / 2 + textHeight / 2,
                mPaint);
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    /**
     * Only stores the maximum and schedules no redraw, so it takes effect on the next redraw; call
     * it before setProgress.
     */
    public void setMaxProgress(int maxProgress) {
        this.mMaxProgress = maxProgress;
    }

    public void setProgress(int progress) {
        this.mProgress = progress;
        invalidate();
    }

    /**
     * postInvalidate queues the redraw onto the UI thread, where invalidate in setProgress must
     * already be on it, so this variant may be called from a worker thread.
     */
    public void setProgressNotInUiThread(int progress) {
        this.mProgress = progress;
        this.postInvalidate();
    }

    public String getmTxtHint1() {
        return mTxtHint1;
    }

    public void setmTxtHint1(String mTxtHint1) {
        this.mTxtHint1 = mTxtHint1;
    }

    public String getmTxtHint2() {
        return mTxtHint2;
    }

    public void setmTxtHint2(String mTxtHint2) {
        this.mTxtHint2 = mTxtHint2;
    }

    public int getCricleColor() {
        return mCricleColor;
    }

    public void setCricleColor(int cricleColor) {
        mCricleColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return mProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        mProgressColor = cricleProgressColor;
    }
}

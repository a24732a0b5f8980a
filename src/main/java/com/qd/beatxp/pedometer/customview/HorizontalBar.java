/*
 * Draws a score scale as four coloured segments of equal width, with a pointer bitmap above them.
 * Below the segments it draws a status word under each one and the thresholds 65, 80 and 90 at the
 * joins. onMeasure splits the measured width into fifths and leaves half a fifth of margin on each
 * side, and updatePointBitmap turns a score into the pointer's x offset along the segments. The
 * last score is kept so that onMeasure can redo the mapping once sectionWidth is known, because a
 * score set before measuring is mapped against a width of 0.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

/**
 * explain：Physical Condition Assessment Level
 */
public class HorizontalBar extends View {
    private Paint arrPaintArc0;
    private Paint arrPaintArc1;
    private Paint arrPaintArc2;
    private Paint arrPaintArc3;
    //Status Word Brush
    private Paint mTextStatusPaint;
    //Word brush
    private Paint mTextValuePaint;
    /**
     * Set in onMeasure. All drawing y values are fixed pixels (bar at 100 to 130, labels at 200),
     * and viewHeight is used only for logging.
     */
    int viewWidth = 0;
    int viewHeight = 0;
    int sectionWidth = 0;
    int startX = 0;

    // Drawing picture starting point relative value
    private float mPointBitmapPx = 0;
    private float max = 100;
    // Last score passed in, kept so the position can be recomputed once measured
    private int mScore = 0;


    public HorizontalBar(Context context) {
        super(context);
        init(null, 0);
    }

    public HorizontalBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public HorizontalBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // One inner blur of radius 1, shared by all four segment paints to soften their edges.
        BlurMaskFilter blurMaskFilter3 = new BlurMaskFilter(1, BlurMaskFilter.Blur.INNER);


        // Segment paints from left to right. FILL style ignores the stroke width.
        arrPaintArc0 = new Paint();
        arrPaintArc0.setColor(this.getResources().getColor(R.color.cha));
        arrPaintArc0.setStyle(Paint.Style.FILL);
        arrPaintArc0.setStrokeWidth(8f);
        arrPaintArc0.setMaskFilter(blurMaskFilter3);

        arrPaintArc1 = new Paint();
        arrPaintArc1.setColor(this.getResources().getColor(R.color.zhong));
        arrPaintArc1.setStyle(Paint.Style.FILL);
        arrPaintArc1.setStrokeWidth(8f);
        arrPaintArc1.setMaskFilter(blurMaskFilter3);

        arrPaintArc2 = new Paint();
        arrPaintArc2.setColor(this.getResources().getColor(R.color.liang));
        arrPaintArc2.setStyle(Paint.Style.FILL);
        arrPaintArc2.setStrokeWidth(8f);
        arrPaintArc2.setMaskFilter(blurMaskFilter3);

        arrPaintArc3 = new Paint();
        arrPaintArc3.setColor(this.getResources().getColor(R.color.you));
        arrPaintArc3.setStyle(Paint.Style.FILL);
        arrPaintArc3.setStrokeWidth(8f);
        arrPaintArc3.setMaskFilter(blurMaskFilter3);

        //initialization special effects brush
        mTextValuePaint = new Paint();
        mTextValuePaint.setAntiAlias(true);
        mTextValuePaint.setColor(getResources().getColor(R.color.gray));//Set the text color
        mTextValuePaint.setTextSize(30f);//Set font size
        mTextValuePaint.setTextAlign(Paint.Align.CENTER);//Alignment of text

        //initialization special effects brush
        mTextStatusPaint = new Paint();
        mTextStatusPaint.setAntiAlias(true);
        mTextStatusPaint.setColor(getResources().getColor(R.color.cha));//Set the text color
        mTextStatusPaint.setTextSize(30f);//Set font size
        mTextStatusPaint.setTextAlign(Paint.Align.CENTER);//Alignment of text

    }

    private Bitmap getImage() {
        Resources res = getResources();
        Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.icon_horizontal_bar_point);
        return bmp;
    }


    @Override
    public void onDraw(Canvas canvas) {
        // Segment k spans from startX + k × sectionWidth to the next join, between y 100 and 130.
        // With viewWidth 1000 the spans are 100–300, 300–500, 500–700 and 700–900.
        canvas.drawRect(startX, 100, startX + sectionWidth, 130, arrPaintArc0);
        canvas.drawRect(startX + sectionWidth, 100, startX + sectionWidth * 2, 130, arrPaintArc1);
        canvas.drawRect(startX + sectionWidth * 2, 100, startX + sectionWidth * 3, 130, arrPaintArc2);
        canvas.drawRect(startX + sectionWidth * 3, 100, startX + sectionWidth * 4, 130, arrPaintArc3);

        // The pointer bitmap is decoded from resources again on every draw.
        Bitmap bmp = getImage();

        LogUtils.d("onMeasure", "bmp.getWidth() =" + bmp.getWidth() + ",bmp.getHeight() =" + bmp.getHeight());

        // The bitmap's bottom edge is placed at y = 100, the bar's top, whatever the bitmap
        // height.
        float sta = mPointBitmapPx;
        //Draw the pointer bitmap centered on the current value, above the bar
        canvas.drawBitmap(bmp, sta + startX - bmp.getWidth() / 2, 100 - bmp.getHeight(), arrPaintArc0);

        mTextStatusPaint.setColor(getResources().getColor(R.color.cha));
        // Status words sit at (k + 1) × sectionWidth, which is the centre of segment k because
        // startX is half a section. The paint colour is switched before each word to match its
        // segment.
        canvas.drawText(StringUtil.getInstance().getStringResources(R.string.cha), sectionWidth, 200, mTextStatusPaint);
        mTextStatusPaint.setColor(getResources().getColor(R.color.zhong));
        canvas.drawText(StringUtil.getInstance().getStringResources(R.string.zhong), sectionWidth * 2, 200, mTextStatusPaint);
        mTextStatusPaint.setColor(getResources().getColor(R.color.liang));
        canvas.drawText(StringUtil.getInstance().getStringResources(R.string.liang), sectionWidth * 3, 200, mTextStatusPaint);
        mTextStatusPaint.setColor(getResources().getColor(R.color.you));
        canvas.drawText(StringUtil.getInstance().getStringResources(R.string.you), sectionWidth * 4, 200, mTextStatusPaint);

        // Threshold numbers sit on the joins between segments, at startX + k × sectionWidth.
        canvas.drawText("65", startX + sectionWidth, 200, mTextValuePaint);
        canvas.drawText("80", startX + sectionWidth * 2, 200, mTextValuePaint);
        canvas.drawText("90", startX + sectionWidth * 3, 200, mTextValuePaint);
    }

    /**
     * onMeasure
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //measure
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        //Length of each piece
        sectionWidth = viewWidth / 5;
        // Half a section on each side keeps the four segments centred: 4 × sectionWidth + 2 ×
        // startX equals the width, apart from integer rounding.
        startX = sectionWidth / 2;
        // Redoes the mapping for the stored score now that sectionWidth is known.
        updatePointBitmap(mScore);
        LogUtils.d("onMeasure", "viewWidth =" + viewWidth + ",viewHeight =" + viewHeight);
    }

    /**
     * Maps a score onto the four segments: 0–65 spans the first, then 65–80, 80–90 and 90–100 span
     * one segment each. Scores above 100 clamp to the right end, and negative scores go to 0.
     */
    public void updatePointBitmap(int i) {
        mScore = i;
        if (i >= 0 && i <= 65) {
            // All-int arithmetic truncates here: with sectionWidth 200, a score of 50 gives 10000
            // / 65 = 153, not 153.8.
            mPointBitmapPx = sectionWidth * i / (65);
        } else if (i > 65 && i <= 80) {
            // 90 − 75 is 15, the width of the 65–80 band, so a score of 72 gives 200 + 200 × 7 /
            // 15 ≈ 293.3.
            mPointBitmapPx = sectionWidth + sectionWidth * (i - 65) / ((float) 90 - 75);
        } else if (i > 80 && i <= 90) {
            // 100 − 90 equals 10, the width of the 80–90 band.
            mPointBitmapPx = sectionWidth * 2 + sectionWidth * (i - 80) / ((float) 100 - 90);
        } else if (i > 90 && i <= 100) {
            mPointBitmapPx = sectionWidth * 3 + sectionWidth * (i - 90) / ((float) 100 - 90);
        } else if (i > 100) {
            mPointBitmapPx = sectionWidth * 4;
        } else {
            mPointBitmapPx = 0;
        }
        LogUtils.d("onMeasure", "mPointBitmapPx =" + mPointBitmapPx);
        // postInvalidate queues a redraw and may be called from a thread other than the UI thread.
        postInvalidate();

    }
}

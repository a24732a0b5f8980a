/*
 * Draws a single horizontal bar split into consecutive coloured segments for sleep states.
 * updateSleepStatusProgress stores each segment's fraction of the usable width and redraws.
 * onMeasure and that method both set a left margin of one twentieth of the view width and a usable
 * width that leaves the same margin on the right. onDraw lays the segments end to end from the
 * left margin at a fixed height.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class SleepStatusHorizontalBar extends View {
    private final String TAG = "SleepStatuslBar";
    private Paint arrPaintArc0;// 深睡画笔
    private Paint arrPaintArc1;// 活动画笔
    private Paint arrPaintArc2;// 浅睡画笔
    private float maxWidth;
    int viewWidth;
    int viewHeight = 400;
    float startX = 0;
    private int lineWidth = 20;

    private Context mContext;
    private List<Paint> arrPaintList = null;
    /**
     * Fractions of maxWidth per segment, in the order of arrPaintList (deep, active, shallow
     * colours). At most three entries fit, since each index picks one of the three paints;
     * fractions summing to 1 fill exactly the inner width.
     */
    float[] mInterval = {0,0,0};

    public SleepStatusHorizontalBar(Context context) {
        super(context);
        init(context, null, 0);
    }

    public SleepStatusHorizontalBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SleepStatusHorizontalBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        mContext = context;
        arrPaintList = new ArrayList<>();

        // One inner blur of radius 1 is shared by all three paints.
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(1, BlurMaskFilter.Blur.INNER);
        arrPaintArc0 = new Paint();
        arrPaintArc0.setColor(getResources().getColor(R.color.sleep_deep));
        arrPaintArc0.setStyle(Paint.Style.FILL);
        arrPaintArc0.setStrokeWidth(lineWidth);
        arrPaintArc0.setMaskFilter(blurMaskFilter);
        arrPaintArc1 = new Paint();
        arrPaintArc1.setColor(getResources().getColor(R.color.sleep_active));
        arrPaintArc1.setStyle(Paint.Style.FILL);
        arrPaintArc1.setStrokeWidth(lineWidth);
        arrPaintArc1.setMaskFilter(blurMaskFilter);
        arrPaintArc2 = new Paint();
        arrPaintArc2.setColor(getResources().getColor(R.color.sleep_shallow));
        arrPaintArc2.setStyle(Paint.Style.FILL);
        arrPaintArc2.setStrokeWidth(lineWidth);
        arrPaintArc2.setMaskFilter(blurMaskFilter);

        // 各段按下标取对应画笔
        arrPaintList.add(arrPaintArc0);
        arrPaintList.add(arrPaintArc1);
        arrPaintList.add(arrPaintArc2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (int i = 0;i < mInterval.length; i++){
            if (i == 0){
                // Resetting at the first segment keeps repeated draws from pushing the bar further
                // right.
                startX = viewWidth/20;
            }
            // Example: width 1000 gives startX 50 and maxWidth 900; {0.5, 0.2, 0.3} draws 50–500,
            // 500–680 and 680–950 at y 20 with 20 px strokes.
            canvas.drawLine(startX,20,startX + mInterval[i]*maxWidth,20,arrPaintList.get(i));
            startX = startX + mInterval[i]*maxWidth;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        // A measured height of 0 keeps the default of 400.
        if (getMeasuredHeight() != 0){
            viewHeight = getMeasuredHeight();
        }
        // Integer division happens before conversion to float, e.g. width 1010 gives startX 50 and
        // maxWidth 910.
        startX = viewWidth/20;
        maxWidth = viewWidth - startX*2;
        setMeasuredDimension(viewWidth,viewHeight);
    }

    public void updateSleepStatusProgress(float[] interval) {
        startX = viewWidth/20;
        // Until the view has been measured viewWidth is 0; onMeasure recomputes maxWidth then.
        maxWidth = viewWidth - startX*2;
        // Only the array reference is kept, so later changes by the caller show up on the next
        // redraw.
        this.mInterval = interval;
        postInvalidate();
    }

}

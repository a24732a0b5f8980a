/*
 * Draws one night's sleep as a horizontal timeline in four fixed 50 px rows, one per stage, with
 * the start and end clock times in the bottom corners. update receives segment durations, end
 * times and stage indices and schedules a redraw. onDraw then calls convert to turn each duration
 * into a width proportional to maxTimeInterval and lays the segments from left to right. onLayout
 * must have run first, as it supplies the width the segments scale to and the height the labels
 * sit against. Times are in minutes, with 24 * 60 used to wrap across midnight.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.yc.pedometer.log.LogHome;
import com.seltavan.beatxp.R;

import java.util.Arrays;

/**
 * 睡眠时段横向柱状图
 */
public class DaySleepHorizontalBarMain extends View {
    private final String TAG = "DaySleepHorizontalBarMain";

    private int viewWidth;
    private int viewHeight;
    private Paint paint = null;
    private Paint paintStartTime = null;
    private Context mContext;

    private Paint[] arrPaintArc;
    private Paint wakePaint;
    private Paint deepPaint;
    private Paint slumberPaint;
    private Paint eyesMovePaint;
    private Paint arrPaintArc2;

    /**
     * Stage colours by stage number 0 to 3; the four stage paints and arrPaintArc[0..3] are built
     * from it in this order.
     */
    final int[] colors = new int[]{R.color.sleep_deep, R.color.sleep_shallow,
            R.color.sleep_active, R.color.clear_headed};


    private String[] XLabel;
    private int textPadding = 0;
    private int textSize = 10;
    /**
     * Duration of each segment, in the same units as maxTimeInterval.
     */
    private int[] timeArray;
    /**
     * End time of each segment in minutes; the first segment starts at timePoint[0] -
     * timeArray[0].
     */
    private int[] timePoint;
    /**
     * Stage per segment: 0 deep, 1 light, 2 eye movement, 3 awake; other values draw nothing but
     * still take up width.
     */
    private int[] colorIndex;
    /**
     * Pixel width that maxTimeInterval maps onto, set to the full view width in onLayout.
     */
    private float effectiveWidth;
    private float maxTimeInterval;
    /**
     * Pixel width of each segment, rebuilt by convert on every draw.
     */
    private float[] end_px_Interval;
    private float ScrWidth;
    private Rect mBound;
    private int marginTopOrBottom;
    private int textColor;

    /**
     * Chooses textPadding from screen height: 1500 px or more gives 0, 1000 to 1499 gives 6, below
     * 1000 gives 4; e.g. 1280 gives 6.
     */
    public void setCurrentPix(String[] XLabels, DisplayMetrics dm) {
        this.XLabel = XLabels;
        if (dm.heightPixels >= 1500) {
            //2k分辨率
            textPadding = 0;
        } else if (dm.heightPixels < 1500 && dm.heightPixels >= 1000) {
            //1080P分辨率
            textPadding = 6;
        } else if (dm.heightPixels < 1000) {
            //720分辨率
            textPadding = 4;
        }

    }

    /**
     * A width above 720 px selects textPadding 0 and textSize 40, otherwise 4 and 25.
     */
    public void setCurrentPix(DisplayMetrics dm) {
        if (dm.widthPixels > 720) {
            //2k分辨率
            textPadding = 0;
            textSize = 40;
        } else {
            //720分辨率
            textPadding = 4;
            textSize = 25;
        }

    }

    public DaySleepHorizontalBarMain(Context context) {
        super(context);
        mContext = context;
        init(null, 0);
    }

    public DaySleepHorizontalBarMain(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs, 0);
    }

    public DaySleepHorizontalBarMain(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(attrs, defStyle);
    }


    private void init(AttributeSet attrs, int defStyle) {
        // Mask filters such as the BlurMaskFilter below are not drawn under hardware acceleration,
        // so this view uses a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        //屏幕宽度
        ScrWidth = this.getResources().getDisplayMetrics().widthPixels;

        mBound = new Rect();
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(
                1, BlurMaskFilter.Blur.INNER);

        // Ten slots are allocated but only the first colors.length are filled, and onDraw uses
        // only indices 0 and 1.
        arrPaintArc = new Paint[10];

        Resources resources = getResources();
        //画笔
        for (int i = 0; i < colors.length; i++) {
            arrPaintArc[i] = new Paint();
            arrPaintArc[i].setColor(resources.getColor(colors[i]));
            arrPaintArc[i].setStyle(Paint.Style.FILL);
            arrPaintArc[i].setStrokeWidth(8);
            arrPaintArc[i].setMaskFilter(blurMaskFilter);
        }

        deepPaint = new Paint();
        deepPaint.setColor(resources.getColor(colors[0]));
        deepPaint.setStyle(Paint.Style.FILL);
        deepPaint.setStrokeWidth(8);
        deepPaint.setMaskFilter(blurMaskFilter);

        slumberPaint = new Paint();
        slumberPaint.setColor(resources.getColor(colors[1]));
        slumberPaint.setStyle(Paint.Style.FILL);
        slumberPaint.setStrokeWidth(8);
        slumberPaint.setMaskFilter(blurMaskFilter);

        eyesMovePaint = new Paint();
        eyesMovePaint.setColor(resources.getColor(colors[2]));
        eyesMovePaint.setStyle(Paint.Style.FILL);
        eyesMovePaint.setStrokeWidth(8);
        eyesMovePaint.setMaskFilter(blurMaskFilter);

        wakePaint = new Paint();
        wakePaint.setColor(resources.getColor(colors[3]));
        wakePaint.setStyle(Paint.Style.FILL);
        wakePaint.setStrokeWidth(8);
        wakePaint.setMaskFilter(blurMaskFilter);

        arrPaintArc2 = new Paint();
        arrPaintArc2.setColor(resources.getColor(colors[2]));
        arrPaintArc2.setStyle(Paint.Style.FILL);
        arrPaintArc2.setStrokeWidth(8);
        arrPaintArc2.setMaskFilter(blurMaskFilter);
        //坐标系X坐标标记的画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(resources.getColor(R.color.text_gray));
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // textSize is in sp, so the label scales with the user's font setting; e.g. 10 sp at a
        // scaled density of 3 is 30 px.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                textSize, getResources().getDisplayMetrics()));

        //设置获取睡眠起始的时间的画笔
        paintStartTime = new Paint();
        paintStartTime.setAntiAlias(true);
        paintStartTime.setColor(Color.WHITE);
        paintStartTime.setTypeface(Typeface.DEFAULT_BOLD);
        paintStartTime.setTextSize(10);
    }


    @Override
    public void onDraw(Canvas canvas) {

        if (canvas == null)
            return;


        // These text sizes follow screen width; e.g. 1080 px gives 43.2 and 72.
        arrPaintArc[0].setTextSize(ScrWidth / 25);
        arrPaintArc[1].setTextSize(ScrWidth / 15);
        if (timeArray != null) {

            // Reallocated on every draw so its length always matches timeArray.
            end_px_Interval = new float[timeArray.length];
            convert();

            // Start time of the first segment; inside the loop this variable holds the previous
            // end time, so for i > 0 it becomes the gap between consecutive end times.
            int timeLabelFromPoint = this.timePoint[0] - timeArray[0];
            float x_px = 0;
            for (int i = 0, len = timeArray.length; i < len; i++) {

                timeLabelFromPoint = i == 0 ? timeLabelFromPoint : this.timePoint[i] - timeLabelFromPoint;
                // Pixel width of two time units, used as the half-width of a gap block; e.g. 1000
                // px over 500 minutes gives 4 px, so the block is 8 px wide.
                float end_px = (this.effectiveWidth * 2) / this.maxTimeInterval;
                // When the gap between end times matches neither this segment's duration nor that
                // duration less a day, a block in the stage colour is drawn centred on the
                // segment's start; the first segment is never checked.
                if (timeLabelFromPoint != timeArray[i] && timeLabelFromPoint != timeArray[i] - 24 * 60 && i != 0) {
                    switch (this.colorIndex[i]) {
                        case 0:
                            canvas.drawRect(x_px - end_px, 153, x_px + end_px, 153 + 50, deepPaint);
                            break;
                        case 1:
                            canvas.drawRect(x_px - end_px, 51 + 51, x_px + end_px, 151 + 1, slumberPaint);
                            break;
                        case 2:
                            canvas.drawRect(x_px - end_px, 0, x_px + end_px, 50, eyesMovePaint);
                            break;
                        case 3:
                            canvas.drawRect(x_px - end_px, 51, x_px + end_px, 50 + 51, wakePaint);
                            break;
                    }
                }
                // Rows from the top: stage 2 at 0 to 50, stage 3 at 51 to 101, stage 1 at 102 to
                // 152 and stage 0 at 153 to 203 px, fixed whatever the view height.
                if (this.colorIndex[i] >= 0 && this.colorIndex[i] <= 3) {
                    switch (this.colorIndex[i]) {
                        case 0:
                            canvas.drawRect(x_px, 51 + 102, x_px + end_px_Interval[i], 153 + 50, deepPaint);
                            break;
                        case 1:
                            canvas.drawRect(x_px, 51 + 51, x_px + end_px_Interval[i], 151 + 1, slumberPaint);
                            break;
                        case 2:
                            canvas.drawRect(x_px, 0, x_px + end_px_Interval[i], 51 - 1, eyesMovePaint);
                            break;
                        case 3:
                            canvas.drawRect(x_px, 51, x_px + end_px_Interval[i], 51 + 50, wakePaint);
                            break;
                    }
                }

                // Keeps this end time so the next iteration can compute its gap.
                timeLabelFromPoint = this.timePoint[i];
                x_px += end_px_Interval[i];

            }

            int hour = 0;
            int minuteInt = 0;
            int minute = 0;
            String minuteStr = "";
            // Start label: the first end time minus its duration, plus a day if negative; e.g. end
            // 30 with duration 90 gives -60, then 1380, drawn as 23:00.
            timeLabelFromPoint = this.timePoint[0] - timeArray[0];

            timeLabelFromPoint = timeLabelFromPoint >= 0 ? timeLabelFromPoint
                    : (24 * 60 + timeLabelFromPoint);

            hour = timeLabelFromPoint / 60;

            minuteInt = ((timeLabelFromPoint) % 60);
            minute = minuteInt;
            // Minutes under 10 get a leading zero, but hours are not padded, so 425 minutes reads
            // 7:05.
            minuteStr = minute < 10 && minute >= 0 ? "0" + minute
                    : (minute < 0 && hour <= 0 ? (minute + 60 < 10 ? "0" + (minute + 60) : (minute + 60) + "")
                    : minute + "");
            hour = minute < 0 && hour <= 0 ? (hour + 23) : hour;
            String timeLabel = hour + ":" + minuteStr;
            // Label height comes from the first character's bounds, and the baseline sits half
            // that height above the bottom edge.
            paint.getTextBounds(timeLabel, 0, String.valueOf(0).length(), mBound);
            float widthPadding=5;
            float width = paint.measureText(timeLabel);
            float hight = viewHeight - mBound.height() / 2f;
            canvas.drawText(timeLabel, widthPadding, hight, paint);


            // End label: the last segment's end time, right-aligned widthPadding from the right
            // edge.
            timeLabelFromPoint = this.timePoint[timeArray.length - 1];
            timeLabelFromPoint = timeLabelFromPoint >= 0 ? timeLabelFromPoint
                    : (24 * 60 + timeLabelFromPoint);

            hour = (timeLabelFromPoint) / 60;

            minuteInt = ((timeLabelFromPoint) % 60);
            minute = minuteInt;
            minuteStr = minute < 10 && minute >= 0 ? "0" + minute
                    : (minute < 0 && hour <= 0 ? (minute + 60 < 10 ? "0" + (minute + 60) : (minute + 60) + "")
                    : minute + "");
            hour = minute < 0 && hour <= 0 ? (hour + 23) : hour;
            timeLabel = hour + ":" + minuteStr;
            canvas.drawText(timeLabel, viewWidth - paint.measureText(timeLabel)-widthPadding, hight, paint);

        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // effectiveWidth is the whole measured width, so segments fill the view edge to edge when
        // their durations add up to maxTimeInterval.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        marginTopOrBottom = viewHeight / 8;
        effectiveWidth = viewWidth;
    }

    //0: 深睡
    //1: 浅睡
    //2：眼动
    //3：清醒
    public void update(int maxTimeInterval, int[] timeArray, int[] colorIndex, int[] timePoint) {
        this.timeArray = timeArray;
        this.timePoint = timePoint;
        this.colorIndex = colorIndex;
        this.maxTimeInterval = maxTimeInterval;
        LogHome.i("sleep timeArray=" + Arrays.toString(timeArray));
        LogHome.i("sleep timePoint=" + Arrays.toString(timePoint));
        LogHome.i("sleep colorIndex=" + Arrays.toString(colorIndex));
        LogHome.i("sleep maxTimeInterval=" + maxTimeInterval);
        isFirstCirculation = true;
        postInvalidate();
        isFirstonDraw = false;
    }

    private void convert() {

        isFirstCirculation = false;
        int len = this.timeArray.length;

        for (int i = 0; i < len; i++) {
            //时间像素 =  有效坐标宽度 * 某时间 / 总时间间隔
            end_px_Interval[i] = effectiveWidth * this.timeArray[i] / this.maxTimeInterval;
        }
    }


    private boolean isFirstonDraw = true;
    private boolean isFirstCirculation = true;


}

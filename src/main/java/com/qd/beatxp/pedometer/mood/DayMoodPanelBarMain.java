/*
 * Draws a horizontal bar split into colored segments, then a start-time label near the left edge
 * and an end-time label near the right edge. update stores the segment widths as percents of the
 * view width, a parallel array of color indices and two minute counts, then requests a redraw.
 * onLayout caches the view size and vertical margin that onDraw and convert read, so a draw before
 * layout gives zero-width segments. Nothing is drawn until update has supplied a non-null data
 * array.
 */
package com.qd.beatxp.pedometer.mood;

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
import android.view.View;

import com.seltavan.beatxp.R;

public class DayMoodPanelBarMain extends View {

    private final String TAG = "DaySleepPanelBar";
    private float effectiveWidth;
    private int viewWidth;
    private int viewHeight;
    private int marginTopOrBottom;
    private float[] end_px_Interval;
    private Paint paint = null;
    private Paint paintStartTime = null;
    private Rect mBound;
    private float ScrWidth;
    private Paint[] arrPaintArc;

    /**
     * Only the first four of the ten arrPaintArc slots get a paint, which matches the 0 to 3 index
     * check in onDraw.
     */
    final int[] colors ={R.color.mood_interval_color_1,R.color.mood_interval_color_2,R.color.mood_interval_color_3,R.color.mood_interval_color_4};

    private int[] timeArray;
    /**
     * Read by position alongside timeArray, so it must be at least as long, or onDraw throws.
     */
    private int[] colorIndex;
    private int textSize = 25;
    int startMinute = 0;
    int endMinute = 0;

    public DayMoodPanelBarMain(Context context) {
        super(context);
        init(null, 0);
    }

    public DayMoodPanelBarMain(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public DayMoodPanelBarMain(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // BlurMaskFilter is not applied under hardware acceleration, so this view renders through
        // a software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ScrWidth = dm.widthPixels;
        mBound = new Rect();

        BlurMaskFilter maskFilter = new BlurMaskFilter(1, BlurMaskFilter.Blur.INNER);
        arrPaintArc = new Paint[10];
        Resources resources=getResources();
        for(int i =0;i< colors.length;i++)
        {
            arrPaintArc[i] = new Paint();
            arrPaintArc[i].setColor(resources.getColor(colors[i]));
            arrPaintArc[i].setStyle(Paint.Style.FILL);
            arrPaintArc[i].setStrokeWidth(8);
            arrPaintArc[i].setMaskFilter(maskFilter);
        }

        paint = new Paint();
        paint.setAntiAlias(true);//抗锯齿
        paint.setColor(resources.getColor(R.color.xyColor));
        Typeface font = Typeface.DEFAULT_BOLD;
        paint.setTypeface(font);
        paint.setTextSize(textSize);
        paintStartTime = new Paint();
        paintStartTime.setAntiAlias(true);//抗锯齿
        paintStartTime.setColor(Color.WHITE);
        paintStartTime.setTypeface(font);
        paintStartTime.setTextSize(10);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas == null) {
            return;
        }

        arrPaintArc[0].setTextSize(ScrWidth/25);
        arrPaintArc[1].setTextSize(ScrWidth/15);

        float l = 0;
        if (timeArray != null) {
            // Rebuilt on each draw so its length always matches the current timeArray.
            end_px_Interval = new float[timeArray.length];
            convert();
            int t = marginTopOrBottom;

            // Segments are laid left to right from x = 0; with a width of 1080 and values 25, 50,
            // 25 the rects span 0–270, 270–810 and 810–1080. An index outside 0 to 3 leaves a gap,
            // but x still advances.
            for (int i = 0, m = timeArray.length; i < m; i++) {
                int index = colorIndex[i];
                if (index >= 0 && index <= 3) {
                    canvas.drawRect(l, t, l + end_px_Interval[i], viewHeight - marginTopOrBottom, arrPaintArc[index]);
                }
                l = l + end_px_Interval[i];
            }

            int startM = startMinute;
            // A negative start wraps by one day, so -30 becomes 1410 and is shown as "23:30"; the
            // hour is not zero-padded, so 545 shows as "9:05". The second branch below is reached
            // only when the value is still negative after the wrap, that is, below -1440.
            if(startM < 0){
                startM = 24*60 + startM;
            }
            int startH = startM / 60;
            int startM1 = startM % 60;
            String smString =  String.valueOf(startM1);
            if( startM1 < 10 && startM1 >= 0){
                smString = "0" + startM1;
            }else if(startM1 < 0 && startH <= 0){
                startH = 23 + startH;
                startM1 = 60 + startM1;
                if( startM1 < 10 && startM1 >= 0){
                    smString = "0" + startM1;
                }else{
                    smString =  String.valueOf(startM1);
                }
            }
            String startTime = startH  +  ":" + smString;
            int startTimeInt = 0;
            String text = String.valueOf(startTimeInt);
            // bounds of the first character of the start time
            paint.getTextBounds(startTime, 0, text.length(), mBound);
            // Centers the start label on one twenty-seventh of the width; the end label mirrors it
            // at twenty-six twenty-sevenths.
            float xPosition = viewWidth/27f - (paint.measureText(startTime)) / 2;
            float yPosition = viewHeight - mBound.height() / 2f;
            canvas.drawText(startTime, xPosition, yPosition, paint);

            // Same wrapping and padding rules as the start time.
            int endM = endMinute;
            if(endM < 0){
                endM = 24*60 + endM;
            }
            int endH = endM / 60;
            int endM1 = endM % 60;
            String emString =  String.valueOf(endM1);
            if( endM1 < 10 && endM1 >= 0){
                emString = "0" + endM1;
            }else if(endM1 < 0 && endH <= 0){
                endH = 23 + endH;
                endM1 = 60 + endM1;
                if( endM1 < 10 && endM1 >= 0){
                    emString = "0" + endM1;
                }else{
                    emString =  String.valueOf(endM1);
                }
            }
            String endTime = endH + ":" + emString;
            float xPosition2 = viewWidth * 26 / 27 - (paint.measureText(endTime)) / 2;
            canvas.drawText(endTime, xPosition2, yPosition, paint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // Segments are inset by one eighth of the height at the top and bottom.
        marginTopOrBottom = viewHeight / 8;
        effectiveWidth = viewWidth;

    }

    /**
     * Uses postInvalidate, so it can be called from a thread other than the UI thread; the arrays
     * are kept by reference, not copied.
     */
    public void update(int[] dataArray, int[] colorIndex, int startMinute, int endMinute) {
        this.timeArray = dataArray;
        this.colorIndex = colorIndex;

        this.startMinute = startMinute;/**开始时间 分钟*/
        this.endMinute = endMinute; /**结束时间 分钟*/

        postInvalidate();

    }

    /**
     * Converts percent to pixels: 25 on a 1080-pixel view gives 270.
     */
    private void convert() {
        for (int i = 0, m = timeArray.length; i < m; i++) {
            end_px_Interval[i] = (timeArray[i] * effectiveWidth / 100);
        }
    }
}

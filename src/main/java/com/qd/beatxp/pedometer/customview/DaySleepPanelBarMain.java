/*
 * Draws a compact sleep bar: colored segments across the whole view width, with only the start and
 * end times in the bottom corners. update() stores the segment arrays and schedules a redraw.
 * onLayout records the view size, which onDraw needs before convert() can turn minutes into pixel
 * widths. Until the first layout the width is 0, so every bar has zero width.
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

public class DaySleepPanelBarMain extends View {

    private String[] XLabel;
    private Paint[] arrPaintArc;
    private Paint arrPaintArc2;
    private float[] end_px_Interval;
    private final String TAG = "DaySleepPanelBar";
    private Context mContext;
    private int[] timeArray;
    private int[] timePoint;
    private Paint paint = null;
    /**
     * Label size in sp; init scales it to pixels by the system font scale.
     */
    private int textColor, textSize = 10;
    private Rect mBound;
    private Paint paintStartTime = null;
    private float maxTimeInterval;
    /**
     * Only these four colors get a Paint, so drawing checks that colorIndex is within 0..3.
     */
    final int[] colors = new int[]{
            R.color.sleep_deep,
            R.color.sleep_shallow,
            R.color.sleep_active,
            R.color.green
    };
    private int[] colorIndex;
    /**
     * 上下两部分的间隙
     */
    private int marginTopOrBottom;
    private int textPadding = 0;
    private float ScrWidth;
    private int viewHeight;
    private int viewWidth;
    private boolean isFirstonDraw = true;

    public DaySleepPanelBarMain(Context context) {
        super(context);
        mContext = context;
        init(null, 0);

    }

    public DaySleepPanelBarMain(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs, 0);

    }

    public DaySleepPanelBarMain(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(attrs, defStyle);

    }

    /**
     * Picks textPadding from screen height: 1500 px or more gives 0, 1000 to 1499 gives 6, and
     * under 1000 gives 4.
     */
    public void setCurrentPix(String[] XLabels, DisplayMetrics dm) {
        XLabel = XLabels;
        if (dm.heightPixels >= 1500) {
            textPadding = 0;
        } else if (dm.heightPixels < 1500 && dm.heightPixels >= 1000) {
            textPadding = 6;
        } else if (dm.heightPixels < 1000) {
            textPadding = 4;
        }

    }

    private void init(AttributeSet attrs, int defStyle) {
        // Software layer because the BlurMaskFilter on the bar paints is not drawn under hardware
        // acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        //        这里获取屏宽
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ScrWidth = metrics.widthPixels;
        /**
         * 测量文字用
         */
        mBound = new Rect();
        BlurMaskFilter bf = new BlurMaskFilter(1, BlurMaskFilter.Blur.INNER);

        // Ten slots, but only the first four are filled, one per entry in colors.
        arrPaintArc = new Paint[10];
        Resources resources = getResources();

        for (int i = 0; i < colors.length; i++) {
            arrPaintArc[i] = new Paint();
            arrPaintArc[i].setColor(resources.getColor(colors[i]));
            arrPaintArc[i].setStyle(Paint.Style.FILL);
            arrPaintArc[i].setStrokeWidth(8);
            arrPaintArc[i].setMaskFilter(bf);
        }

        arrPaintArc2 = new Paint();
        arrPaintArc2.setColor(resources.getColor(colors[2]));
        arrPaintArc2.setStyle(Paint.Style.FILL);
        arrPaintArc2.setStrokeWidth(8);
        arrPaintArc2.setMaskFilter(bf);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(resources.getColor(R.color.text_gray));
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        //TypedValue.COMPLEX_UNIT_SP,这样字体大小会按系统的"字体大小"设置作相应缩放
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics()));

        paintStartTime = new Paint();
        paintStartTime.setAntiAlias(true);
        paintStartTime.setColor(Color.WHITE);
        paintStartTime.setTypeface(Typeface.DEFAULT_BOLD);
        paintStartTime.setTextSize(10);

    }

    /**
     * 重写父类的方法
     */
    @Override
    public void onDraw(Canvas canvas) {

        if (canvas == null) {
            return;
        }

        arrPaintArc[0].setTextSize(ScrWidth / 25);
        arrPaintArc[1].setTextSize(ScrWidth / 15);
        /**
         * 柱图起点的横坐标
         */
        float DrawDoing = 0;
        if (timeArray != null) {
            end_px_Interval = new float[timeArray.length];
            convert();
            int top = marginTopOrBottom;
            int bottom = viewHeight - marginTopOrBottom;
            int length = timeArray.length;
            // Bars start at the view's left edge.
            float left = DrawDoing;
            float right = left;
            /**
             * 一条睡眠数据的起始时刻
             */
            int time_start_total = timePoint[0] - timeArray[0];
            // c stays 0 for the first segment; later, time_start_total holds the previous
            // segment's end.
            int c = 0;
            for (int i = 0; i < length; i++) {
                if (i == 0) { //取第一段

                }else{//从第二段开始双重判断，前后有极端时间间隔
                    // Equals this duration when the segments touch, or duration - 1440 when the
                    // previous end was before midnight and this one after.
                    c = timePoint[i] - time_start_total;
                }
                left = right;
                right = left + end_px_Interval[i];
                // Two minutes of width on each side of a gap marker, e.g. 1080 px over 540 minutes
                // gives 4 px.
                float deleDayLonelySleepOffect =effectiveWidth * 2 / (maxTimeInterval);

                if (c == timeArray[i] || c == timeArray[i] - 1440) { //前一段和后一段，本来连续，由于时间间隔为负数，被截成两段，这两段要合起来

                } else {
                    // The first bar never gets a gap marker.
                    if (i == 0) {

                    } else {//单独小段
                        // The marker uses the same range check as the bar below.
                        if (colorIndex[i] >= 0 && colorIndex[i] <= 3) {
                            canvas.drawRect(left - deleDayLonelySleepOffect, top, left + deleDayLonelySleepOffect, bottom, arrPaintArc[this.colorIndex[i]]);
                        }
                    }
                }
                if (colorIndex[i] >= 0 && colorIndex[i] <= 3) {
                    canvas.drawRect(left, top, right, bottom, arrPaintArc[this.colorIndex[i]]);
                }
                // This end becomes the reference for the next segment's gap test.
                time_start_total = timePoint[i];
            }


            //睡眠起始时间需小于结束时间
            int time_start_total_start = timePoint[0] - timeArray[0];
            // A start before midnight wraps, e.g. -30 becomes 1410, shown 23:30.
            if (time_start_total_start < 0) {
                time_start_total_start += 1440;
            }
            int timeStartHour = time_start_total_start / 60;
            int timeStart_min = time_start_total_start % 60;
            String string_timeS_min = String.valueOf(timeStart_min);
            if (timeStart_min < 10 && timeStart_min >= 0) {//小于10分钟  前面追加0
                string_timeS_min = "0" + timeStart_min;
            } else {
                //保持 不变
                if (timeStart_min < 0 && timeStartHour <= 0) {
                    timeStartHour += 23;
                    timeStart_min += 60;
                    if (timeStart_min < 10 && timeStart_min >= 0) {//小于10分钟  前面追加0
                        string_timeS_min = "0" + timeStart_min;
                    } else {
                        string_timeS_min = String.valueOf(timeStart_min);
                    }
                }
            }
            // The end comes from the last segment and is not wrapped above 1440.
            int time_start_total_end = timePoint[length - 1];
            if (time_start_total_end < 0) {
                time_start_total_end += 1440;
            }
            int timeEndHour = time_start_total_end / 60;
            int timeEnd_min = time_start_total_end % 60;
            String string_timeE_min = String.valueOf(timeEnd_min);
            if (timeEnd_min < 10 && timeEnd_min >= 0) {//小于10分钟  前面追加0
                string_timeE_min = "0" + timeEnd_min;
            } else {
                //保持 不变
                if (timeEnd_min < 0 && timeEndHour <= 0) {
                    timeEndHour += 23;
                    timeEnd_min += 60;
                    if (timeEnd_min < 10 && timeEnd_min >= 0) {//小于10分钟  前面追加0
                        string_timeE_min = "0" + timeEnd_min;
                    } else {
                        string_timeE_min = String.valueOf(timeEnd_min);
                    }
                }
            }

            //开始时间 起点位置
            String timeStr = timeStartHour + ":" + string_timeS_min;
            // The length of "0" is 1, so getTextBounds measures only the first character of the
            // start time to get the label height.
            int timeStr_num_size = String.valueOf(0).length();
            paint.getTextBounds(timeStr, 0, timeStr_num_size, mBound);
            float width_start = paint.measureText(timeStr);
            // The baseline sits half a character height above the bottom edge, e.g. height 120
            // with a 20 px digit gives 110.
            float start_time_y = viewHeight - mBound.height() / 2.0f;
            float start_time_dh_x = 5;
            canvas.drawText(timeStr, start_time_dh_x, start_time_y, paint);

            //结束时间
            float end_time_dh_x = viewWidth - paint.measureText(timeEndHour + ":" + string_timeE_min) - 5;            //屏幕宽度减去边距宽度


            // The end time is right-aligned 5 px from the right edge, on the same baseline as the
            // start.
            canvas.drawText(timeEndHour + ":" + string_timeE_min, end_time_dh_x, start_time_y, paint);


        }

    }


    /**
     * 重写父类的方法
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 重写父类的方法
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Sizes are read after layout; bars use the middle three quarters of the height.
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = this.getMeasuredWidth();
        viewHeight = this.getMeasuredHeight();
        marginTopOrBottom = viewHeight / 8;
        // The whole width is drawable, so the bars sum to the full width when timeArray adds up to
        // maxTimeInterval.
        effectiveWidth = (float) (viewWidth);
    }

    /**
     * 更新数据
     */
    public void update(int maxTimeInterval, int[] timeArray, int[] colorIndex,
                       int[] timePoint) {

        // Arrays are kept by reference. timeArray must be non-empty, timePoint and colorIndex at
        // least as long, and maxTimeInterval positive.
        this.timeArray = timeArray;
        this.timePoint = timePoint;
        this.colorIndex = colorIndex;
        this.maxTimeInterval = maxTimeInterval;

        // Logs the incoming data for each update.
        LogHome.i("timeArray=" + Arrays.toString(timeArray));
        LogHome.i("timePoint=" + Arrays.toString(timePoint));
        LogHome.i("colorIndex=" + Arrays.toString(colorIndex));
        LogHome.i("maxTimeInterval=" + maxTimeInterval);

        isFirstCirculation = true;
        // Schedules onDraw from any thread; widths are recomputed there from the new arrays.
        postInvalidate();
        isFirstonDraw = false;
    }

    private float effectiveWidth;
    private boolean isFirstCirculation = true;

    /**
     * 转化时间和长度的映射
     */
    private void convert() {
        isFirstCirculation = false;
        int length = timeArray.length;
        for (int i = 0; i < length; i++) {
            // Widths are proportional, e.g. 120 minutes at width 1080 with maxTimeInterval 540
            // gives 240 px.
            end_px_Interval[i] = (effectiveWidth * timeArray[i] / maxTimeInterval);
        }
    }


}

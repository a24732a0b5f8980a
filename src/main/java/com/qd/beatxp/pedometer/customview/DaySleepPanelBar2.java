/*
 * Draws one night's sleep as a row of colored bars across the middle 90% of the view, with dashed
 * start and end guides, their times and hour ticks, and fills a detail panel for the bar under a
 * press. update() stores the segment arrays and schedules a redraw. onMeasure fixes the size,
 * margin and drawable width that both onDraw and the touch hit test read. onDraw turns minutes
 * into pixel widths in end_px_Interval, which doTriggerEvent reuses to rebuild the same bar
 * rectangles. A press fills and shows static views held by FragmentSleepDetailsDay, and a lift or
 * cancel hides them.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

import com.qd.beatxp.pedometer.fragment.FragmentSleepDetailsDay;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

public class DaySleepPanelBar2 extends View {

    /**
     * Label size in pixels; setCurrentPix changes it and onDraw applies it to paint at the start
     * of every draw.
     */
    private int textSize = 40;

    private String[] XLabel;
    private Paint[] arrPaintArc;
    private Paint arrPaintArc2;
    /**
     * Pixel width of each segment, rebuilt on every onDraw by convert(); doTriggerEvent does
     * nothing until the first draw has filled it.
     */
    private float[] end_px_Interval;
    private final String TAG = "DaySleepPanelBar";
    private Context mContext;
    /**
     * Minutes in each segment; index i lines up with timePoint and colorIndex.
     */
    private int[] timeArray;
    /**
     * Minute of the day at which each segment ends; the segment starts at this minus the matching
     * timeArray entry, plus 1440 if that is negative.
     */
    private int[] timePoint;
    private Paint paint = null;
    private Paint paintStartTime = null;
    /**
     * Total minutes mapped onto effectiveWidth, so a bar's width is effectiveWidth * minutes /
     * maxTimeInterval.
     */
    private float maxTimeInterval;
  /**
   * Only these four colors get a Paint in init, which is why every draw checks that colorIndex is
   * within 0..3.
   */
  final   int[] colors = new int[]{
            R.color.sleep_deep,
            R.color.sleep_shallow,
            R.color.sleep_active,
            R.color.green
    };
    /**
     * Color index per segment; it picks the bar paint and, on a press, the status text.
     */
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

    public DaySleepPanelBar2(Context context) {
        super(context);
        mContext = context;
        init(null, 0);

    }

    public DaySleepPanelBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs, 0);
    }

    public DaySleepPanelBar2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(attrs, defStyle);
    }

    /**
     * Screens wider than 720 px get 40 px labels with padding 0, the rest 25 px with padding 4;
     * the size shows on the next onDraw.
     */
    public void setCurrentPix(DisplayMetrics dm) {
        if (dm.widthPixels > 720) {
            textPadding = 0;
            textSize = 40;
        } else {
            textPadding = 4;
            textSize = 25;
        }

    }

    private PathEffect verticalLineEffect;
    private Paint verticalLinePaint;

    private void init(AttributeSet attrs, int defStyle) {
        // Software layer because the BlurMaskFilter on the bar paints is not drawn under hardware
        // acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        //        这里获取屏宽
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ScrWidth = metrics.widthPixels;
        BlurMaskFilter bf = new BlurMaskFilter(1, BlurMaskFilter.Blur.INNER);
        // Ten slots, but the loop below fills only as many as colors has, which is four.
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
        paint.setColor(Color.WHITE);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(textSize);
        Rect rect = new Rect();
        // Measures only the first character, a, at the starting size of 40; textHeight is not
        // measured again when setCurrentPix changes textSize.
        paint.getTextBounds("abcd", 0, 1, rect);
        textHeight = rect.height();
        paintStartTime = new Paint();
        paintStartTime.setAntiAlias(true);
        paintStartTime.setColor(Color.WHITE);
        paintStartTime.setTypeface(Typeface.DEFAULT_BOLD);
        paintStartTime.setTextSize(10);

        verticalLinePaint = new Paint();
        verticalLinePaint.setStyle(Paint.Style.STROKE);
        verticalLinePaint.setStrokeWidth(2);
        verticalLinePaint.setAntiAlias(true);
        verticalLinePaint.setColor(Color.LTGRAY);
        // 5 px dashes with 5 px gaps for the start and end guide lines.
        verticalLineEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        verticalLinePaint.setAntiAlias(true);
        verticalLinePaint.setPathEffect(verticalLineEffect);

        path = new Path();

    }

    
    /**
     * Height of the letter a, used to lift the start and end labels inside the top margin.
     */
    private int textHeight = 5;
    private Path path;

    /**
     * 重写父类的方法
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        /**
         * 重新定义文字的字体大小
         */
        paint.setTextSize(textSize);
        arrPaintArc[0].setTextSize(ScrWidth / 25);
        arrPaintArc[1].setTextSize(ScrWidth / 15);
        /**
         * 柱图起点的横坐标
         */
        float DrawDoing = (viewWidth - effectiveWidth) / 2;
        if (timeArray != null) {
            // A new array each draw, so its length matches the current timeArray before convert()
            // fills it.
            end_px_Interval = new float[timeArray.length];
            convert();
            int top = marginTopOrBottom;
            int bottom = viewHeight - marginTopOrBottom;
            int length = timeArray.length;
            // Bars start at half of the spare 10% of width, e.g. width 1000 gives effectiveWidth
            // 900 and a first left edge at x 50.
            float left = DrawDoing;
            float right = left;
            /**
             * 一条睡眠数据的起始时刻
             */
            int time_start_total = timePoint[0] - timeArray[0];
            // c stays 0 for the first segment; for later ones time_start_total holds the previous
            // segment's end.
            int c = 0;
            for (int i = 0; i < length; i++) {
                if (i != 0) { //从第二段开始双重判断，前后有极端时间间隔
                    // Minutes from the previous end to this end; equals this duration when the
                    // segments touch, or duration - 1440 across midnight, e.g. previous end 1430,
                    // end 10, duration 20 gives -1420.
                    c = timePoint[i] - time_start_total;
                }
                left = right;
                right = left + end_px_Interval[i];
                int colorIndex = this.colorIndex[i];
                // Two minutes of width on each side of a gap marker, e.g. 900 px over 480 minutes
                // gives 3.75 px.
                final float deleDayLonelySleepOffect = effectiveWidth * 2 / maxTimeInterval;
                // Touching segments draw only their bar; otherwise a marker four minutes wide is
                // centered on the bar's left edge. For i == 0, c is 0, so the marker is drawn
                // unless the first duration is 0 or 1440.
                if (c == timeArray[i] || c == timeArray[i] - 1440) {

                } else {
                    if (colorIndex >= 0 && colorIndex <= 3) {
                        canvas.drawRect(left - deleDayLonelySleepOffect, top, left + deleDayLonelySleepOffect, bottom, arrPaintArc[this.colorIndex[i]]);
                    }
                }
                // This drawRect has the same range check on colorIndex as the marker above.
                if (colorIndex >= 0 && colorIndex <= 3) {
                    // Bars tile left to right, each left edge being the previous right edge, so
                    // the row spans sum(timeArray) / maxTimeInterval of effectiveWidth.
                    canvas.drawRect(left, top, right, bottom, arrPaintArc[this.colorIndex[i]]);
                }
                // This end becomes the reference for the next segment's gap test.
                time_start_total = timePoint[i];
            }

            //睡眠起始时间需小于结束时间
            int time_start_total_start = timePoint[0] - timeArray[0];
            // Start of the first segment; a start before midnight wraps, e.g. end 30 with duration
            // 60 gives -30 + 1440 = 1410, shown 23:30.
            if (time_start_total_start < 0) {
                time_start_total_start += 1440;
            }
            int timeStartHour = time_start_total_start / 60;
            int timeStart_min = time_start_total_start % 60;
            String string_timeS_min = String.valueOf(timeStart_min);
            // Pads single-digit minutes, e.g. 545 gives hour 9 and minute 5, shown 9:05.
            if (timeStart_min < 10 && timeStart_min >= 0) {//小于10分钟  前面追加0
                string_timeS_min = "0" + timeStart_min;
            } else {
                //保持 不变
                if (timeStart_min < 0 && timeStartHour <= 0) {
                    // Only a total still negative here reaches this, e.g. -30 gives hour 0 and
                    // minute -30, which become 23 and 30.
                    timeStartHour += 23;
                    timeStart_min += 60;
                    if (timeStart_min < 10 && timeStart_min >= 0) {//小于10分钟  前面追加0
                        string_timeS_min = "0" + timeStart_min;
                    } else {
                        string_timeS_min = String.valueOf(timeStart_min);
                    }
                }
            }
            // End label comes from the last segment's end; values of 1440 or more are not wrapped.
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

            //开始时间 起点位置  画竖直线

            float start_time_dh_x = (viewWidth - effectiveWidth) / 2;
            float start_time_sl_y = 0;
            float start_time_y = 0;
            // Dashed guide from the top down to the bottom margin, 5 px left of where the bars
            // begin.
            path.moveTo(start_time_dh_x - 5, start_time_sl_y);
            path.lineTo(start_time_dh_x - 5, viewHeight - marginTopOrBottom);
            canvas.drawPath(path, verticalLinePaint);
            // Start time sits 10 px right of the guide, with its baseline at marginTopOrBottom -
            // textHeight / 2, inside the top margin.
            canvas.drawText(timeStartHour + ":" + string_timeS_min, start_time_dh_x + 10, start_time_y + (marginTopOrBottom - textHeight / 2), paint);
            //结束时间
            float end_time_dh_x = viewWidth - (viewWidth - effectiveWidth) / 2;            //屏幕宽度减去边距宽度

            // The end guide sits at the right edge of the drawable width, mirroring the left
            // margin.
            path.moveTo(end_time_dh_x, start_time_sl_y);
            path.lineTo(end_time_dh_x, viewHeight - marginTopOrBottom);
            canvas.drawPath(path, verticalLinePaint);

            // Right-aligned: it ends 10 px left of the end guide, using the measured text width.
            canvas.drawText(timeEndHour + ":" + string_timeE_min, end_time_dh_x - 10 - paint.measureText(timeEndHour + ":" + string_timeE_min), start_time_y + (marginTopOrBottom - textHeight / 2), paint);

            /**
             * 画整点时间刻度
             */
            int timeLine1 = time_start_total_start / 60;
            // Tick range in whole hours, with the start hour rounded down and the end hour rounded
            // up.
            int timeLine2 = (time_start_total_end + 59) / 60;            //结束时间  分钟数要进位，比如最后起始时间是21:12,结束时间是07:07 以8点为结束坐标刻度;需对分钟数进位，向上取整
            // E.g. 21:12 to 07:07 gives 21 and 8, and 8 - 21 = -13 becomes 11 hours; a difference
            // of 0 becomes 24.
            int timeLine = timeLine2 - timeLine1 > 0 ? timeLine2 - timeLine1 : timeLine2 - timeLine1 + 24;            //跨过零点时结束小时比起始小时小，需加24小时
            LogUtils.d(TAG, "timeLine1 =" + timeLine1 + ",timeLine2 =" + timeLine2 + ",timeLine =" + timeLine + ",timeS =" + time_start_total_start + ",timeE =" + time_start_total_end);
            // Tick labels sit in the bottom margin, a third of that margin above the bottom edge.
            float timeLine_y = viewHeight - marginTopOrBottom / 3;
            float timeLine_x = (viewWidth - effectiveWidth) / 2;
            if (timeLine >= 1) {
                int Interval;
                // The step is timeLine / 4 rounded up, which keeps labels to at most five; 11
                // hours gives step 3 and labels 21:00, 0:00, 3:00, 6:00.
                if (timeLine % 4 != 0) {
                    Interval = timeLine / 4 + 1;
                } else {
                    Interval = timeLine / 4;
                }
                for (int i = 0; i <= timeLine; i += Interval) {
                    String text = (timeLine1 + i) % 24 + ":00";
                    LogUtils.d(TAG, "i =" + i + ",text =" + text);
                    // Each label is centered at i / timeLine of effectiveWidth from the left
                    // margin.
                    canvas.drawText(text, i * effectiveWidth / timeLine + timeLine_x - paint.measureText(text) / 2, timeLine_y, paint);
                }
            }
        }

    }

    /**
     * 重写父类的方法
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures as usual, then sets the sizes that onDraw and doTriggerEvent read.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        //高度只取测量过的最小值
        if (viewHeight > 0) {
            // Keeps the smallest positive height seen so far, e.g. 400, then 600, then 300 gives
            // 400, 400, 300; a height of 0 skips the clamp.
            if (viewHeight >= lastViewHeight) {
                viewHeight = lastViewHeight;
            }
            lastViewHeight = viewHeight;
        }
        // Bars fill the middle three quarters of the height, e.g. 400 gives margins of 50 and bars
        // from 50 to 350.
        marginTopOrBottom = viewHeight / 8;

        // Ninety percent of the width; the other tenth is split evenly into left and right
        // margins.
        effectiveWidth = viewWidth * 0.9f;
    }

    /**
     * Starts at the int maximum so the first positive height is always kept.
     */
    int lastViewHeight = Integer.MAX_VALUE;

    /**
     * 更新数据
     */
    public void update(int maxTimeInterval, int[] timeArray, int[] colorIndex, int[] timePoint) {
        // Arrays are kept by reference, not copied. timeArray must be non-empty, timePoint and
        // colorIndex at least as long as it, and maxTimeInterval positive for the widths to be
        // finite.
        this.timeArray = timeArray;
        this.timePoint = timePoint;
        this.colorIndex = colorIndex;
        this.maxTimeInterval = maxTimeInterval;
        isFirstCirculation = true;
        // postInvalidate can be called from any thread; widths are only computed in onDraw, so
        // presses use the old widths until that runs.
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
        // Widths are proportional, e.g. 90 minutes with effectiveWidth 900 and maxTimeInterval 480
        // gives 168.75 px.
        for (int i = 0; i < length; i++) {
            end_px_Interval[i] = effectiveWidth * timeArray[i] / maxTimeInterval;
        }
    }

    private RectF[] mRect;

    /**
     * A press shows the details of the bar under the finger, and a lift or cancel hides them;
     * returning true claims the gesture so the later up event comes here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float x = event.getX();
        final float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Exceptions from the hit test or the detail views are logged and dropped, so a
                // press does not crash the view.
                try {
                    doTriggerEvent(x, y);
                } catch (Exception e) {
                    LogUtils.d("eeeeeeeeee", "eeeeeeeeee =" + e);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                normal();
                break;
        }
        return true;
    }

    /**
     * 根据点击的位置，获取时间  并告知界面显示相应数据
     *
     * @param x
     * @param y
     */
    private void doTriggerEvent(float x, float y) {
        // Nothing to hit until onDraw has filled end_px_Interval.
        if (end_px_Interval != null && timePoint != null) {
            int top = marginTopOrBottom;
            int bottom = viewHeight - marginTopOrBottom;
            int length = timeArray.length;
            // Rebuilds the rectangles onDraw drew, from the same left margin, so a press lines up
            // with the picture.
            float left = (viewWidth - effectiveWidth) / 2;
            float right = left;
            mRect = new RectF[length];
            for (int i = 0; i < length; i++) {
                left = right;
                right = left + end_px_Interval[i];

                mRect[i] = new RectF(left, top, right, bottom);
                // Coordinates are truncated to int first; RectF.contains is half-open, so a point
                // on a shared edge matches only the right-hand bar.
                if (mRect[i].contains((int) x, (int) y)) {

                    // Segment start, wrapped into the day in the same way as the start label in
                    // onDraw.
                    int time_start_min = timePoint[i] - timeArray[i];
                    if (time_start_min < 0) {
                        time_start_min += 1440;
                    }
                    int timeStartHour = time_start_min / 60;
                    int timeStart_min = time_start_min % 60;
                    String string_timeS_min = String.valueOf(timeStart_min);
                    if (timeStart_min < 10 && timeStart_min >= 0) {//小于10分钟  前面追加0
                        string_timeS_min = "0" + timeStart_min;
                    } else {
                        //保持 不变
                        if (timeStart_min < 0 && timeStartHour <= 0) {
                            timeStartHour += 23;
                            timeStart_min += 60;
                            if (timeStart_min < 10 && timeStart_min >= 0)//小于10分钟  前面追加0
                            {
                                string_timeS_min = "0" + timeStart_min;
                            } else {
                                string_timeS_min = String.valueOf(timeStart_min);
                            }
                        }
                    }


                    // The end is shown as stored, without wrapping.
                    int time_end_min = timePoint[i];
                    int timeEndHour = time_end_min / 60;
                    int timeEnd_min = time_end_min % 60;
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

                    String beginTimeString = timeStartHour + ":" + string_timeS_min;
                    String endTimeString = timeEndHour + ":" + string_timeE_min;
                    int colorIndex = this.colorIndex[i];
                    // Fills and shows the detail panel; the loop keeps scanning, but the
                    // rectangles do not overlap.
                    highlight(colorIndex, beginTimeString, endTimeString);
                }
            }
        }
    }

    /**
     * The panel fades in over 50 ms while sliding down from one of its own heights above over 100
     * ms; as a layout animation, each child of ll_sleep_detail starts half the set's duration
     * after the one before.
     */
    private void highlight(int colorIndex, String beginTimeString, String endTimeString) {
        AnimationSet set = new AnimationSet(true);
        Animation alphaAni = new AlphaAnimation(0, 1);
        alphaAni.setDuration(50);
        set.addAnimation(alphaAni);
        Animation mTranslate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mTranslate.setDuration(100);
        set.addAnimation(mTranslate);
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
        FragmentSleepDetailsDay.ll_sleep_detail.setVisibility(View.VISIBLE);
        FragmentSleepDetailsDay.ll_sleep_detail.setLayoutAnimation(controller);
        // The times get the begin and end suffix strings; the views are static fields of
        // FragmentSleepDetailsDay, so that fragment must have set them.
        FragmentSleepDetailsDay.beginTime.setText(beginTimeString + StringUtil.getInstance().getStringResources(R.string.begin_time));
        FragmentSleepDetailsDay.endTime.setText(endTimeString + StringUtil.getInstance().getStringResources(R.string.end_time));
        // Index 3 has no case, so the status view keeps its previous text.
        switch (colorIndex) {
            case 0:
                FragmentSleepDetailsDay.status.setText(StringUtil.getInstance().getStringResources(R.string.sleep_deep));
                break;
            case 1:
                FragmentSleepDetailsDay.status.setText(StringUtil.getInstance().getStringResources(R.string.sleep_light));
                break;
            case 2:
                FragmentSleepDetailsDay.status.setText(StringUtil.getInstance().getStringResources(R.string.sleep_awake));
                break;
        }
    }

    /**
     * INVISIBLE hides the panel but keeps its space, so the surrounding layout does not shift.
     */
    private void normal() {
        FragmentSleepDetailsDay.ll_sleep_detail.setVisibility(View.INVISIBLE);
    }
}

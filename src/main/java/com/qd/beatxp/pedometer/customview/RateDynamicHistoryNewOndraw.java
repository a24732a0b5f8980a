/*
 * Draws a horizontally scrollable heart-rate line chart over six horizontal zone bands. Raw
 * readings sit in data and their pixel heights in data2, so each index is one point. Readings
 * arrive either as a whole list through setData, or one at a time through startOndraw. startOndraw
 * pulls a pending value from SPUtil when GlobalVariable.HAS_NEW_RATE_VALUES is set, then clears
 * both. init must run before initPaint and before any conversion, since it sets the size tier,
 * viewH, startLine and HR that rateValuesToPixel and onDraw read; onTouchEvent changes offsetX,
 * which shifts every drawn point, tick and label.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Sizes come from the full screen's DisplayMetrics, not from the measured view size, so every x
 * position is a fraction of ScrWidth.
 */
public class RateDynamicHistoryNewOndraw extends View {
    private final String TAG = "DW";
    /**
     * 总数据量
     */
    private int copyCount = 7;
    private Paint textP1;   //极限
    private Paint textP2;   //无氧
    private Paint textP3;    //心肺
    private Paint textP4;    //燃脂
    private Paint textP5;    //减压
    private Paint textP6;    //静息
    private int textSize = 25;
    private Paint lineP;     //频率线
    private Paint textData;    //points
    /**
     * Lowest allowed offsetX, recomputed on each touch event; it is never above 0, so content can
     * only slide left of where it starts.
     */
    private float maxOffsetX;
    private float minOffsetX;
    /**
     * X of the previous touch event; each ACTION_MOVE adds only the distance moved since then, not
     * since the press.
     */
    private float startX;
    /**
     * Whole-pixel spacing between points, used only for the scroll limit; onDraw uses the
     * unrounded 0.8 * ScrWidth / copyCount instead.
     */
    private int interval;

    /**
     * Raw readings, drawn as text labels above the points; index i must match index i of data2.
     */
    private List<Integer> data = new ArrayList<>();

    /**
     * Heights in pixels above startLine, from rateValuesToPixel; a point is drawn at y = startLine
     * minus this value.
     */
    private List<Integer> data2 = new ArrayList<>();

    /**
     * Time labels under the x axis; only setData fills it, so startOndraw leaves it as it was.
     */
    private List<String> timeArr = new ArrayList<String>();

    private Paint dataLinePaint;

    private float dataLineSize = 8;

    private Paint circlePaint;
    private float circlePaintSize = 15;


    //屏幕宽高（像素）
    private float ScrWidth;
    private float ScrHeight;

    /**
     * 图表区域的高度基准
     */
    private float viewH2;

    //开始绘制图表处距离view顶部
    private float paddingTop = 0.1f;

    //开始绘制图表y轴
    private float startLine;

    //六区间分界按比例
    private float  cardinal  = 0.275f;

    /**
     * 真实的view高度
     */
    private float viewH;

    /**
     * 新增数据
     */
    private int dynamic_rate_values = 0;

    //最大心率值
    private float HR;

    //年龄
    private float age = 20f;

    /**
     * Readings accepted by startOndraw since the last clear; modulo copyCount it picks the slot to
     * overwrite once data2 is full.
     */
    private int totalCount = 0;

    /**
     * Slot for the next reading once data2 is full. Example: with copyCount 7 and totalCount 9,
     * slot 2 is replaced, totalCount becomes 10, and the next reading goes to slot 3.
     */
    private int newRateNB = 0;

    /**
     * Horizontal scroll shift added to every x position; kept between minOffsetX and 0.
     */
    private float offsetX = 0;

    private SurfaceHolder mHolder;
    private Context mContext;

    public RateDynamicHistoryNewOndraw(Context context) {
        super(context);
        mContext = context;
        init(context);
        initPaint();
    }

    public RateDynamicHistoryNewOndraw(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
        initPaint();
    }

    public RateDynamicHistoryNewOndraw(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
        initPaint();
    }

    //true 时先清空已有数据
    public void startOndraw(boolean isClearData) {
        if (isClearData) {
            data = new ArrayList<>();
            data2 = new ArrayList<>();
            newRateNB = 0;
            totalCount = 0;
        }
        // Computed before totalCount grows, so the slot follows the number of readings already
        // stored.
        newRateNB = totalCount % copyCount;
        // Once at least copyCount points exist, a new reading replaces slot newRateNB in both
        // lists, so their length stays as it is.
        if (data2.size() >= copyCount) {
            dynamic_rate_values = SPUtil.getInstance().getDynamicRateValues();
            // A reading is taken only when the stored value is nonzero and the global flag is set;
            // both are reset afterwards so the same value is not added again on the next call.
            if (dynamic_rate_values != 0 && GlobalVariable.HAS_NEW_RATE_VALUES) {
                // Both lists drop and reinsert at the same index to keep raw values and heights
                // aligned.
                data2.remove(newRateNB);
                data.remove(newRateNB);
                totalCount++;
                float rv = rateValuesToPixel(dynamic_rate_values);
                data2.add(newRateNB, (int) rv);
                data.add(newRateNB, dynamic_rate_values);
                SPUtil.getInstance().setDynamicRateValues(0);
                GlobalVariable.HAS_NEW_RATE_VALUES = false;
            }
        } else {
            // Below copyCount points, the reading is appended to the end of both lists.
            dynamic_rate_values = SPUtil.getInstance().getDynamicRateValues();
            if (dynamic_rate_values != 0 && GlobalVariable.HAS_NEW_RATE_VALUES) {
                totalCount++;
                float rv = rateValuesToPixel(dynamic_rate_values);
                data2.add((int) rv);
                data.add(dynamic_rate_values);
                SPUtil.getInstance().setDynamicRateValues(0);
                GlobalVariable.HAS_NEW_RATE_VALUES = false;
            }
        }
        invalidate();
    }

    /**
     * Pixel heights replace whatever data2 already holds, while data and timeArr take the
     * caller's lists themselves, not copies.
     */
    public void setData(List<Integer> rateValueList, List<String> rateTimeList) {
        data2 = new ArrayList<>();
        for (int i = 0; i < rateValueList.size(); i++) {
            float rv = rateValuesToPixel(rateValueList.get(i));
            data2.add((int) rv);
        }
        // Because data is the caller's list, later removals and insertions in startOndraw change
        // that list too.
        data = rateValueList;
        timeArr = rateTimeList;
        invalidate();
    }

    /**
     * Picks one of four size tiers by screen width; each tier sets the chart height base viewH2,
     * the text size and the stroke widths together.
     */
    private void init(Context mContext) {
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.setKeepScreenOn(true);
        // Age is read once here, so HR reflects the age at construction only.
        age = SPUtil.getInstance().getPersonageAge();
        DisplayMetrics metric = this.getResources().getDisplayMetrics();
        ScrWidth = metric.widthPixels;     // 屏幕宽度（像素）
        ScrHeight = metric.heightPixels;

        if (ScrWidth >= 1440) {
            viewH2 = 875;
            textSize = 40;
            dataLineSize = 10.666f;
            circlePaintSize = 20;
        } else if (ScrWidth < 1440 && ScrWidth >= 1080) {
            viewH2 = 656;
            textSize = 30;
            dataLineSize = 8;
            circlePaintSize = 15;
        } else if (ScrWidth < 1080 && ScrWidth >= 720) {
            viewH2 = 470;
            textSize = 20;
            dataLineSize = 5;
            circlePaintSize = 9;
        } else {
            dataLineSize = 3;
            viewH2 = 290;
            textSize = 13;
            circlePaintSize = 5;
        }

        // Example for a 1080-wide screen: viewH2 656 gives viewH 590.4, and startLine = (1 -
        // 0.025) * 590.4 + 0.1 * 590.4 = 634.68, where a height of zero from rateValuesToPixel
        // lands.
        viewH = (float) (viewH2 * 0.9);
        // With age 20, HR is 200.
        HR = 220f - age;

        //这里开始的10%是多余的空间
        startLine = (float) (1 - (cardinal - 0.25)) * viewH + paddingTop * viewH;
    }

    /**
     * Must run after init, since the text sizes and stroke widths come from the tier init chose.
     */
    private void initPaint() {

        textP1 = new Paint();
        textP1.setStyle(Paint.Style.FILL);
        textP1.setAntiAlias(true);
        textP1.setTextSize(textSize);
        textP1.setColor(this.getResources()
                .getColor(R.color.rate_jixian_text_color));

        textP2 = new Paint();
        textP2.setStyle(Paint.Style.FILL);
        textP2.setAntiAlias(true);
        textP2.setTextSize(textSize);
        textP2.setColor(this.getResources().getColor(
                R.color.rate_wuyang_text_color));

        textP3 = new Paint();
        textP3.setStyle(Paint.Style.FILL);
        textP3.setAntiAlias(true);
        textP3.setTextSize(textSize);
        textP3.setColor(this.getResources().getColor(
                R.color.rate_xinfei_text_color));

        textP4 = new Paint();
        textP4.setStyle(Paint.Style.FILL);
        textP4.setAntiAlias(true);
        textP4.setTextSize(textSize);
        textP4.setColor(this.getResources().getColor(
                R.color.rate_ranzhi_text_color));

        textP5 = new Paint();
        textP5.setStyle(Paint.Style.FILL);
        textP5.setAntiAlias(true);
        textP5.setTextSize(textSize);
        textP5.setColor(this.getResources().getColor(
                R.color.rate_jianya_text_color));

        textP6 = new Paint();
        textP6.setStyle(Paint.Style.FILL);
        textP6.setAntiAlias(true);
        textP6.setTextSize(textSize);
        textP6.setColor(this.getResources().getColor(
                R.color.rate_jingxi_text_color));


        lineP = new Paint();
        lineP.setColor(this.getResources().getColor(R.color.grey1));


        textData = new Paint();
        textData.setStyle(Paint.Style.FILL);
        textData.setAntiAlias(true);
        textData.setTextSize(textSize);
        textData.setColor(this.getResources().getColor(R.color.rate_data_circle_color));


        /**
         * 新数据点和连线
         */
        dataLinePaint = new Paint();
        // onDraw later gives this paint white color and an SRC_IN transfer mode to paint the side
        // margins, replacing the color set here.
        dataLinePaint.setStyle(Paint.Style.FILL);
        dataLinePaint.setAntiAlias(true);
        dataLinePaint.setColor(this.getResources().getColor(R.color.rate_data_circle_color));
        dataLinePaint.setStrokeWidth(dataLineSize);

        //绘制一个"圆圈" -- 外边沿描边
        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(this.getResources().getColor(
                R.color.rate_data_circle_color));

        circlePaint.setStrokeWidth(circlePaintSize);


        // onDraw reconfigures this paint for each pass (segments, circles, axis), so the settings
        // here are only its starting state.
        brokenLinePaint = new Paint();
        brokenLinePaint.setStyle(Paint.Style.FILL);
        brokenLinePaint.setAntiAlias(true);
        brokenLinePaint.setColor(this.getResources().getColor(R.color.rate_data_circle_color));
        brokenLinePaint.setTextSize(textSize);

    }

    private Paint brokenLinePaint;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Left edge of the plot; zone lines run from here to 0.95 of the screen width, about
        // 0.1333 * viewH apart and shifted down by paddingTop * viewH.
        float lineX = ScrWidth / 10;

        //区间分界线
        canvas.drawLine(lineX, (float) (viewH * (paddingTop + 0.14163333333333333)), ScrWidth * 19 / 20,
                (float) (viewH * (paddingTop + 0.14163333333333333)), lineP);
        canvas.drawLine(lineX, (float) (viewH * (paddingTop + 0.27496666666666664)), ScrWidth * 19 / 20,
                (float) (viewH * (paddingTop + 0.27496666666666664)), lineP);
        canvas.drawLine(lineX, (float) (viewH * (paddingTop + 0.4083)), ScrWidth * 19 / 20,
                (float) (viewH * (paddingTop + 0.4083)), lineP);
        canvas.drawLine(lineX, (float) (viewH * (paddingTop + 0.5416333333333333)), ScrWidth * 19 / 20,
                (float) (viewH * (paddingTop + 0.5416333333333333)), lineP);
        canvas.drawLine(lineX, (float) (viewH * (paddingTop + 0.6749666666666666)), ScrWidth * 19 / 20,
                (float) (viewH * (paddingTop + 0.6749666666666666)), lineP);
        // Bottom line of the chart at 1.1 * viewH; the x-axis ticks and time labels hang from it.
        canvas.drawLine(lineX, viewH * 15 / 15 + paddingTop * viewH,
                ScrWidth * 19 / 20,
                viewH * 15 / 15 + paddingTop * viewH, lineP);

        float textLeftX = (float) ScrWidth / 40;
        // Subtracting point moves each zone label down by 0.1 * viewH minus 5 pixels, the same
        // paddingTop shift the lines get; the last label ends 5 pixels above the bottom line.
        float point = (float) 5 - paddingTop * viewH;

        // Segments, points and time labels go into an offscreen layer so the margin masking below
        // affects only them.
        if (data2.size() > 0) {


            //第一步 新建图层
            int layerID = canvas.saveLayer(0, 0, ScrWidth, ScrHeight,
                    brokenLinePaint, Canvas.ALL_SAVE_FLAG);
            //-------------------心率线----------------------------------
            //绘制折线
            brokenLinePaint.setStrokeWidth(dataLineSize);
            brokenLinePaint.setColor(getResources().getColor(R.color.rate_data_circle_color));
            brokenLinePaint.setStyle(Paint.Style.FILL);
            // Point i sits at x = 0.18 * ScrWidth + i * 0.8 * ScrWidth / copyCount + offsetX; on a
            // 1080-wide screen that is 194.4, then about 123.4 px per step, so copyCount points
            // fill the visible width.
            for (int i = 0; i < data2.size(); i++) {
                if (i == 0) {
                    // The first segment starts at x = 0.12 * ScrWidth, with its start y taken as
                    // rateValuesToPixel(50) plus startLine, instead of joining a previous point.
                    canvas.drawLine((float) (ScrWidth * 0.12 + ScrWidth * 0.8 / copyCount * i + offsetX), rateValuesToPixel(50) + startLine,
                            (float) (0.18f * ScrWidth + ScrWidth * 0.8 / copyCount * i + offsetX), startLine - data2.get(0), brokenLinePaint);
                    // Each value label is centered on its point using half its measured width and
                    // is raised ScrWidth / 50 above it.
                    canvas.drawText("" + data.get(i), (float) (0.18f * ScrWidth + ScrWidth * 0.8 / copyCount * i + offsetX) - brokenLinePaint.measureText("" + data.get(i)) / 2, startLine - data2.get(i) - ScrWidth / 50, brokenLinePaint);
                } else {
                    canvas.drawLine((float) (0.18f * ScrWidth + ScrWidth * 0.8 / copyCount * (i - 1) + offsetX), startLine - data2.get(i - 1),
                            (float) (0.18f * ScrWidth + ScrWidth * 0.8 / copyCount * i + offsetX), startLine - data2.get(i), brokenLinePaint);
                    canvas.drawText("" + data.get(i), (float) (0.18f * ScrWidth + ScrWidth * 0.8 / copyCount * i + offsetX) - brokenLinePaint.measureText("" + data.get(i)) / 2, startLine - data2.get(i) - ScrWidth / 50, brokenLinePaint);
                }

            }

            //绘制圆点
            brokenLinePaint.setStrokeWidth(circlePaintSize);
            brokenLinePaint.setStyle(Paint.Style.STROKE);
            brokenLinePaint.setColor(getResources().getColor(R.color.rate_data_circle_color));
            // Circles are drawn in a second pass so they lie over the segment ends.
            for (int i = 0; i < data2.size(); i++) {
                canvas.drawCircle((float) (0.18f * ScrWidth + ScrWidth * 0.8 / copyCount * i + offsetX),
                        startLine - data2.get(i), circlePaintSize / 3, brokenLinePaint);
            }

            //-------------------X轴-------------------------------------
            brokenLinePaint.setStrokeWidth(3);
            brokenLinePaint.setColor(getResources().getColor(R.color.grey1));
            brokenLinePaint.setTextSize(textSize);
            brokenLinePaint.setStyle(Paint.Style.FILL);

            // Ticks and labels loop over timeArr, not data, so they line up with points only while
            // both lists share indexes.
            for (int i = 0; i < timeArr.size(); i++) {
                float xLength = (float) (0.18f * ScrWidth + ScrWidth * 0.8 / copyCount * i + offsetX);
                canvas.drawLine(xLength, viewH + paddingTop * viewH, xLength, viewH + paddingTop * viewH - 8, brokenLinePaint);
                String dateStr = timeArr.get(i);
                Rect textBound = getTextBounds(dateStr, brokenLinePaint);
                // The last label shifts left by two thirds of its width rather than half, moving
                // it further from the right edge.
                if (i == timeArr.size() - 1) {
                    canvas.drawText(dateStr, xLength - textBound.width() * 2 / 3, viewH + paddingTop * viewH + textBound.height() + 5, brokenLinePaint);
                } else {
                    canvas.drawText(dateStr, xLength - textBound.width() / 2, viewH + paddingTop * viewH + textBound.height() + 5, brokenLinePaint);
                }
            }

            //-------------------------------------------------------------
            dataLinePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            dataLinePaint.setColor(getResources().getColor(R.color.white));
            dataLinePaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(new RectF(0, 0, lineX, ScrHeight), dataLinePaint);
            canvas.drawRect(new RectF(ScrWidth * 19 / 20, 0, ScrWidth, ScrHeight), dataLinePaint);
            // Cleared so the transfer mode does not stay on dataLinePaint.
            dataLinePaint.setXfermode(null);
            // Composites the layer onto the view; the zone names are drawn after this so the
            // left-margin mask, which covers their x position, does not hide them.
            canvas.restoreToCount(layerID);


        }

        //绘制 极限/无氧/心肺/燃脂/减压/静息
        canvas.drawText(this.getResourcesFormString(R.string.rate_dynamic_status_extremity), textLeftX,
                viewH * 2 / 15 - point, textP1);
        canvas.drawText(this.getResourcesFormString(R.string.rate_dynamic_status_anaerobic), textLeftX,
                viewH * 4 / 15 - point, textP2);
        canvas.drawText(this.getResourcesFormString(R.string.rate_dynamic_status_cardiopulmonary), textLeftX,
                viewH * 6 / 15 - point, textP3);
        canvas.drawText(this.getResourcesFormString(R.string.rate_dynamic_status_fat), textLeftX,
                viewH * 8 / 15 - point, textP4);
        canvas.drawText(this.getResourcesFormString(R.string.rate_dynamic_status_decompression), textLeftX,
                viewH * 10 / 15 - point, textP5);
        canvas.drawText(this.getResourcesFormString(R.string.rate_dynamic_status_tranquillization), textLeftX,
                viewH * 15 / 15 - point, textP6);

    }


    /**
     * 分区间计算
     */
    private float rateValuesToPixel(int rate) {
        //低于 HR 的 25% 时压到图表底部 10% 的区域内，其余按比例映射到图表高度

        double _dis_69_to_HR_55 = HR * 0.75;

        float temp = 0;
        // Readings above HR are clamped to HR.
        if (rate > HR) {
            rate = (int) HR;
        }
        // Below a quarter of HR the result can be negative, putting the point under startLine; at
        // rate 0 on a 1080-wide screen it is -(65.6 - 44.28) = -21.32, about 21 px below
        // startLine.
        if (rate >= 0 && rate < HR * 0.25) {
            temp = (float) -((1 - rate / (HR * 0.25)) * 0.1 * viewH2 + (viewH - startLine));
        } else {
            // Linear part: with HR 200 and viewH 590.4, rate 200 gives (200 - 55) / 150 * 590.4 ≈
            // 570.7, drawn at y ≈ 64.0, and rate 55 gives 0, drawn at startLine; negative rates
            // also take this branch.
            temp = (float) ((rate - HR * cardinal) / _dis_69_to_HR_55 * viewH);
        }

        return temp;
    }


    /**
     * 根据id获取字符串
     */
    private String getResourcesFormString(int id) {
        return StringUtil.getInstance().getStringResources(id);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Keeps a parent scroll container from taking the gesture, so horizontal drags reach this
        // view.
        this.getParent().requestDisallowInterceptTouchEvent(true);

        interval = (int) (0.8f * ScrWidth / copyCount);
        // Lets the last points scroll into view: on a 1080-wide screen interval is 123, so 10
        // readings give 918 - 1230 = -312, while up to 7 readings give 0 and no scrolling.
        minOffsetX = Math.min(0.9f * ScrWidth - data.size() * interval - ScrWidth * 0.05f, 0);
        maxOffsetX = 0;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - startX;
                startX = event.getX();
                // The step is clamped so offsetX stays within minOffsetX and 0; a drag past either
                // end stops at that end.
                if (offsetX + dx < minOffsetX) {
                    offsetX = minOffsetX;
                } else if (offsetX + dx > maxOffsetX) {
                    offsetX = maxOffsetX;
                } else {
                    offsetX += dx;
                }
                invalidate();
                break;
        }
        // Returning true for every action keeps the move events coming after ACTION_DOWN.
        return true;
    }

    /**
     * Tight pixel bounds of the string as this paint draws it, used to center each time label and
     * place it under the axis.
     */
    private Rect getTextBounds(String keyword, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(keyword, 0, keyword.length(), rect);
        return rect;
    }
}

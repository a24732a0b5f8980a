/*
 * Draws a live heart-rate line chart of up to seven points over grey horizontal bands with
 * coloured zone labels on the left. Readings come from the dynamic rate stored in SPUtil, gated by
 * GlobalVariable.HAS_NEW_RATE_VALUES. startOndraw consumes a reading, clears both the stored value
 * and the flag, and writes into two parallel lists: raw beats per minute for the labels, and pixel
 * offsets from rateValuesToPixel for the geometry. Each change posts message 0x1234, whose handler
 * calls invalidate so onDraw repaints from those lists. Sizes come from a screen-width bucket
 * chosen once in init, and the vertical scale comes from a maximum rate of 220 minus the stored
 * age.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RateDynamicOndraw extends View {

    private final String TAG = "DW";
    private Context mContext;
    private float paddingTop;   //绘图区顶部Y的偏移量
    private float ScrWidth, ScrHeight, viewH,viewH2, startLine;
    private Paint textP1, textP2, textP3, textP4, textP5, textP6, textData, textCurrentData, lineP, dataLinePaint, circlePaint;
    /**
     * copyCount is the number of slots on the chart; newRateNB is the slot drawn with the larger
     * current-value paint; totalCount counts readings accepted since the last clear.
     */
    private int textSize, copyCount = 7, newRateNB,totalCount;
    private float dataLineSize = 8;         //折线宽
    private float circlePaintSize = 15;     //珠大小
    /**
     * Raw rate values, index-aligned with data2 so that onDraw can label point i with data.get(i).
     */
    private List<Integer> data = new ArrayList<>();
    /**
     * Pixel offsets above startLine, one per point; a larger value is drawn higher.
     */
    private List<Integer> data2 = new ArrayList<>();
    /**
     * Handler() binds to the Looper of the thread constructing the view, so invalidate runs on
     * that thread even when the message is sent elsewhere.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0x1234) {
                invalidate();
            }
        }
    };
    private int dynamic_rate_values = 0;// 接收透传的实时心率值
    private float HR, cardinal = (float) 0.275,age=20;//cardinal 用来控制心率线偏移

    public RateDynamicOndraw(Context context) {
        super(context);
        // paddingTop must be set before init, because init folds it into startLine; textSize is
        // then overwritten by every branch of init.
        paddingTop=0.1f;
        textSize=25;
        mContext = context;
        init(context);
        initPaint();
    }

    public RateDynamicOndraw(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paddingTop=0.1f;
        textSize=25;
        mContext = context;
        init(context);
        initPaint();
    }

    public RateDynamicOndraw(Context context, AttributeSet attrs) {
        super(context, attrs);
        paddingTop=0.1f;
        textSize=25;
        mContext = context;
        init(context);
        initPaint();
    }

    /**
     * Scrolling variant: each run drops the oldest offset once seven are held, appends a new one,
     * and requests a redraw.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (data2.size() >= copyCount) {
                data2.remove(0);
            }
            dynamic_rate_values = SPUtil.getInstance().getDynamicRateValues();
            if (dynamic_rate_values != 0 && GlobalVariable.HAS_NEW_RATE_VALUES) {
                float value = rateValuesToPixel(dynamic_rate_values);
                data2.add((int)value);
                SPUtil.getInstance().setDynamicRateValues(0);
                GlobalVariable.HAS_NEW_RATE_VALUES = false;
            } else {
                // With no new reading, a random offset of 0 to 19 pixels keeps the line moving
                // near the baseline.
                data2.add(new Random().nextInt(20));
            }
            handler.sendEmptyMessage(0x1234);
            // Reposts itself every 50 ms until RATE_CLICK_ENABLE turns true; after that it stops
            // and empties data2 100 ms later.
            if (!GlobalVariable.RATE_CLICK_ENABLE) {
                handler.postDelayed(this, 50);
            } else {
                handler.removeCallbacks(mRunnable);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        data2 = new ArrayList<>();
                    }
                }, 100);
            }
        }
    };

    /**
     * Called once per possible reading. Passing true resets both lists and the counters, so the
     * chart restarts from slot 0.
     */
    public void startOndraw(boolean isClearData) {
        if (isClearData) {
            data = new ArrayList<>();
            data2 = new ArrayList<>();
            newRateNB = 0;
            totalCount=0;
        }

        // slot that the next value is placed in
        newRateNB = totalCount % copyCount;
        // Once all seven slots are filled, the lists act as a ring: each new reading overwrites
        // slot totalCount % 7 instead of growing the list.
        if (data2.size() >= copyCount) {

            dynamic_rate_values = SPUtil.getInstance().getDynamicRateValues();
            if (dynamic_rate_values != 0 && GlobalVariable.HAS_NEW_RATE_VALUES) {
                // Example: after seven readings totalCount is 7, so the eighth reading replaces
                // slot 0 and the ninth replaces slot 1. Because newRateNB is taken before the
                // increment, it names the slot just written.
                data2.remove(newRateNB);            //快速更新,直接替换旧数据
                data.remove(newRateNB);
                totalCount++;
                float value = rateValuesToPixel(dynamic_rate_values);
                data2.add(newRateNB, (int) value);
                data.add(newRateNB, dynamic_rate_values);
                SPUtil.getInstance().setDynamicRateValues(0);
                GlobalVariable.HAS_NEW_RATE_VALUES = false;

            }
        } else {
            // While filling, the slot index equals the list size, so an append lands at newRateNB:
            // the first reading goes to slot 0 with totalCount 0.
            dynamic_rate_values = SPUtil.getInstance().getDynamicRateValues();
            if (dynamic_rate_values != 0 && GlobalVariable.HAS_NEW_RATE_VALUES) {
                totalCount++;
                float value = rateValuesToPixel(dynamic_rate_values);
                data2.add((int) value);
                data.add(dynamic_rate_values);
                SPUtil.getInstance().setDynamicRateValues(0);
                GlobalVariable.HAS_NEW_RATE_VALUES = false;
            }
        }

        // The redraw is requested even when no reading was consumed.
        handler.sendEmptyMessage(0x1234);
    }

    /**
     * Reads the age and screen width, then derives the drawing height, the maximum rate and the
     * baseline that all drawing uses.
     */
    private void init(Context context) {
        age = SPUtil.getInstance().getPersonageAge();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ScrWidth = dm.widthPixels;
        ScrHeight = dm.heightPixels;
        // Width buckets: at least 1440, 1080 to 1439, 720 to 1079, and anything smaller; each sets
        // the chart height, text size, line width and dot size.
        if (ScrWidth >= 1440) {
            viewH2 = 875;
            textSize = 40;
            dataLineSize = (float) 10.666;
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
        // The plotting height is 90% of the chart height; for a 1080-wide screen, 656 gives 590.4.
        viewH = (float) (viewH2 * 0.9);
        // The maximum heart rate that scales every value; age 20 gives 200.
        HR = 220 - age;
        // With cardinal 0.275 and paddingTop 0.1, the baseline sits at 1.075 × viewH, which is
        // 634.68 pixels on a 1080-wide screen.
        startLine = (float) (1 - (cardinal - 0.25)) * viewH + paddingTop * viewH;

    }

    /**
     * Must run after init, because the text sizes and stroke widths come from the width bucket.
     */
    private void initPaint() {

        textP1 = new Paint();
        textP1.setStyle(Paint.Style.STROKE);
        textP1.setAntiAlias(true);
        textP1.setTextSize(textSize);
        textP1.setColor(getResources().getColor(R.color.rate_jixian_text_color));

        textP2 = new Paint();
        textP2.setStyle(Paint.Style.STROKE);
        textP2.setAntiAlias(true);
        textP2.setTextSize(textSize);
        textP2.setColor(getResources().getColor(R.color.rate_wuyang_text_color));

        textP3 = new Paint();
        textP3.setStyle(Paint.Style.STROKE);
        textP3.setAntiAlias(true);
        textP3.setTextSize(textSize);
        textP3.setColor(getResources().getColor(R.color.rate_xinfei_text_color));

        textP4 = new Paint();
        textP4.setStyle(Paint.Style.STROKE);
        textP4.setAntiAlias(true);
        textP4.setTextSize(textSize);
        textP4.setColor(getResources().getColor(R.color.rate_ranzhi_text_color));

        textP5 = new Paint();
        textP5.setStyle(Paint.Style.STROKE);
        textP5.setAntiAlias(true);
        textP5.setTextSize(textSize);
        textP5.setColor(getResources().getColor(R.color.rate_jianya_text_color));

        textP6 = new Paint();
        textP6.setStyle(Paint.Style.STROKE);
        textP6.setAntiAlias(true);
        textP6.setTextSize(textSize);
        textP6.setColor(getResources().getColor(R.color.rate_jingxi_text_color));

        textData = new Paint();
        textData.setStyle(Paint.Style.STROKE);
        textData.setAntiAlias(true);
        textData.setTextSize(textSize);
        textData.setColor(getResources().getColor(R.color.rate_data_circle_color));

        textCurrentData = new Paint();
        textCurrentData.setStyle(Paint.Style.STROKE);
        textCurrentData.setAntiAlias(true);
        textCurrentData.setTextSize(textSize * 1.5f);
        textCurrentData.setColor(getResources().getColor(R.color.rate_data_circle_color));

        lineP = new Paint();
        lineP.setColor(getResources().getColor(R.color.grey1));

        dataLinePaint = new Paint();
        dataLinePaint.setStyle(Paint.Style.STROKE);
        dataLinePaint.setAntiAlias(true);
        dataLinePaint.setColor(getResources().getColor(R.color.rate_data_circle_color));
        dataLinePaint.setStrokeWidth(dataLineSize);


        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(getResources().getColor(R.color.rate_data_circle_color));
        circlePaint.setStrokeWidth(circlePaintSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Grid and points start one tenth of the way across the screen; the grey lines end at 95%
        // of the width.
        float startX = ScrWidth / 10;
        canvas.drawLine(startX, (float) (viewH * (paddingTop + 0.14163333333333333)), ScrWidth * 19 / 20, (float) (viewH * (paddingTop + 0.14163333333333333)), lineP);
        canvas.drawLine(startX, (float) (viewH * (paddingTop + 0.27496666666666664)), ScrWidth * 19 / 20, (float) (viewH * (paddingTop + 0.27496666666666664)), lineP);
        canvas.drawLine(startX, (float) (viewH * (paddingTop + 0.4083)), ScrWidth * 19 / 20, (float) (viewH * (paddingTop + 0.4083)), lineP);
        canvas.drawLine(startX, (float) (viewH * (paddingTop + 0.5416333333333333)), ScrWidth * 19 / 20, (float) (viewH * (paddingTop + 0.5416333333333333)), lineP);
        canvas.drawLine(startX, (float) (viewH * (paddingTop + 0.6749666666666666)), ScrWidth * 19 / 20, (float) (viewH * (paddingTop + 0.6749666666666666)), lineP);
        canvas.drawLine(startX, viewH * 15 / 15 + paddingTop * viewH, ScrWidth * 19 / 20, viewH * 15 / 15 + paddingTop * viewH, lineP);
        // zone labels
        canvas.drawText(getResourcesFormString(R.string.rate_dynamic_status_extremity), ScrWidth / 40, viewH * 2 / 15 - (5f - paddingTop * viewH), textP1);
        // Each label's baseline is viewH × k / 15, moved down by paddingTop × viewH and up by 5
        // pixels.
        canvas.drawText(getResourcesFormString(R.string.rate_dynamic_status_anaerobic), ScrWidth / 40, viewH * 4 / 15 - (5f - paddingTop * viewH), textP2);
        canvas.drawText(getResourcesFormString(R.string.rate_dynamic_status_cardiopulmonary), ScrWidth / 40, viewH * 6 / 15 - (5f - paddingTop * viewH), textP3);
        canvas.drawText(getResourcesFormString(R.string.rate_dynamic_status_fat), ScrWidth / 40, viewH * 8 / 15 - (5f - paddingTop * viewH), textP4);
        canvas.drawText(getResourcesFormString(R.string.rate_dynamic_status_decompression), ScrWidth / 40, viewH * 10 / 15 - (5f - paddingTop * viewH), textP5);
        canvas.drawText(getResourcesFormString(R.string.rate_dynamic_status_tranquillization), ScrWidth / 40, viewH * 15 / 15 - (5f - paddingTop * viewH), textP6);

        // Data lines are drawn first and the dots after them, so the dots sit on top of the lines.
        if (data2.size() > 0) {

            for (int i = 0; i < data2.size(); i++) {
                if (i == 0) {
                    // The first segment is a lead-in from 12% of the width, at the height
                    // rateValuesToPixel gives for 50, to point 0 at 18%.
                    float sx = (float) (ScrWidth * 0.12 + ScrWidth * 0.8 / copyCount * i);
                    float sy = startLine + rateValuesToPixel(50);
                    // Point i is at 0.18 × width + i × 0.8 × width / 7; on a 1080-wide screen that
                    // runs from 194.4 to about 935.
                    float ex = (float) (ScrWidth * 0.18f + ScrWidth * 0.8 / copyCount * i);
                    // Offsets are subtracted from startLine because canvas y grows downward.
                    float ey = startLine - data2.get(0);
                    canvas.drawLine(sx, sy, ex, ey, dataLinePaint);
                    if (newRateNB == i) {
                        // The value text is centred on the point using its measured width, and
                        // lifted width/50 above it.
                        canvas.drawText(data.get(i) + "", ex - textCurrentData.measureText(data.get(i) + "") / 2, ey - ScrWidth / 50, textCurrentData);
                    } else {
                        canvas.drawText(data.get(i) + "", ex - textData.measureText(data.get(i) + "") / 2, ey - ScrWidth / 50, textData);
                    }

                } else {
                    float sx = (float) (ScrWidth * 0.18f + ScrWidth * 0.8 / copyCount * (i - 1));
                    float sy = startLine - data2.get(i - 1);
                    float ex = (float) (ScrWidth * 0.18f + ScrWidth * 0.8 / copyCount * i);
                    float ey = startLine - data2.get(i);
                    canvas.drawLine(sx, sy, ex, ey, dataLinePaint);
                    if (newRateNB == i) {
                        canvas.drawText(data.get(i) + "", ex - textCurrentData.measureText(data.get(i) + "") / 2, ey - ScrWidth / 50, textCurrentData);
                    } else {
                        canvas.drawText(data.get(i) + "", ex - textData.measureText(data.get(i) + "") / 2, ey - ScrWidth / 50, textData);
                    }
                }
            }
            for (int i = 0; i < data2.size(); i++) {
                float cx = (float) (ScrWidth * 0.18f + ScrWidth * 0.8 / copyCount * i);
                float cy = startLine - data2.get(i);
                // Stroke width is the full dot size, and the radius is a third of it.
                canvas.drawCircle(cx, cy, circlePaintSize / 3, circlePaint);
            }

        }
    }

    //valuesToPixe 控制折线上下移动偏移量
    private float rateValuesToPixel(int rateV) {
        // Readings above the maximum rate are clamped to it; with HR 200 and viewH 590.4, a rate
        // of 200 lands at 0.108 × viewH from the top.
        int rate = rateV;
        if (rateV > HR) {
            rate = (int) HR;
        }
        // Negative rates skip this branch and fall through to the linear formula below.
        if (rate >= 0 && rate < (HR * 0.25)) {
            // values below a quarter of the max rate are pushed under the baseline
            double unit = 1 - (rate / (HR * 0.25));
            // Maps 0 to a quarter of HR onto the strip under the plotting area: rate 0 plots at y
            // = viewH2 and rate HR/4 plots at y = viewH. On a 1080-wide screen, rate 0 returns
            // −21.32, and 634.68 + 21.32 = 656.
            return (float) -(unit * 0.1 * viewH2 + (viewH - startLine));
        } else {
            // Linear scale relative to 0.275 × HR. Example with HR 200 and viewH 590.4: rate 120
            // gives (120 − 55) / 150 × 590.4 ≈ 255.8 pixels above startLine.
            double res = (rate - HR * cardinal) / (HR * 0.75);
            return (float) (res * viewH);
        }
    }

    /**
     * Resolves a string resource id through the StringUtil singleton; used for the six zone
     * labels.
     */
    private String getResourcesFormString(int i) {
        return StringUtil.getInstance().getStringResources(i);
    }

}

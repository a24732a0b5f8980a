/*
 * Draws a horizontal bar split into three or four coloured sections, with threshold numbers above
 * the section boundaries, a label under each section, a ring marker at the current value, a
 * triangle under the section picked by the status, and a rounded box of wrapped tip text. Callers
 * pass the data to updateProgress, which stores it in fields, recolours the marker and box paints
 * by status, and queues a 30 ms delayed message. The handler turns currentValue into a pixel
 * offset along the bar and invalidates, and onDraw then reads those shared fields. onMeasure sets
 * startX and sectionWidth from the measured width.
 */
package com.qd.beatxp.pedometer.ecg;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.yc.pedometer.column.PedometerUtils;
import com.yc.pedometer.column.TempratureUtils;
import com.yc.pedometer.log.LogEcg;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

public class EcgReportHorizontalBar extends View {
    private final String TAG = "BodyHorizontalBar";
    private Paint arrPaintArc0;
    private Paint arrPaintArc1;
    private Paint arrPaintArc2;
    private Paint arrPaintArc3;

    private Paint mTextValuePaint;
    private Paint mTextStatusPaint;

    /**
     * These defaults are always replaced in init by one of three size tiers.
     */
    private int lineWidth = 20;
    private int textSzie = 30;
    private int bigRingRadius = 25;
    private int smallRingRadius = 20;

    private Context mContext;
    /**
     * Y coordinate shared by the bar segments and the centre of the marker.
     */
    private int lineStartY = 130;
    private boolean isMetriceUnit = true; // 默认
    /**
     * onDraw reads entries 0 to sectionCount-1, so the array needs at least sectionCount labels.
     */
    private String[] degreeNameArray;

    private Paint ringPaint;
    private Paint whiteSolidPaint;
    private Paint bgArcPaint;

    private TextPaint bgTextPaint;
    private boolean isFirstIn = true;


    public EcgReportHorizontalBar(Context context) {
        super(context);
        init(context, null, 0);
    }

    public EcgReportHorizontalBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public EcgReportHorizontalBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        DisplayMetrics mDisplayMetrics = getResources().getDisplayMetrics();
        int width = mDisplayMetrics.widthPixels;
        int height = mDisplayMetrics.heightPixels;

        LogEcg.i(TAG, "心电主界面 width=" + width + ",height=" + height);

        // Tiers use the screen width in pixels, not the view width; for example, a 720 px screen
        // gets lineWidth 10, text 27, radii 12/10 and lineStartY 130.
        if (width <= 480) {
            lineWidth = 8;
            textSzie = 18;
            bigRingRadius = 8;
            smallRingRadius = 6;
            lineStartY = 90;
        } else if (width > 480 && width <= 720) {
            lineWidth = 10;
            textSzie = 27;
            bigRingRadius = 12;
            smallRingRadius = 10;
            lineStartY = 130;
        } else {
            lineWidth = 20;
            textSzie = 36;
            bigRingRadius = 25;
            smallRingRadius = 20;
            lineStartY = 130;
        }

        mContext = context;
        isMetriceUnit = PedometerUtils.getInstance(context).isMetrice();
        degreeNameArray = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);
        // One inner blur of radius 1 is shared by every shape paint.
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(1f, BlurMaskFilter.Blur.INNER);
        arrPaintArc0 = new Paint();
        arrPaintArc0.setColor(getResources().getColor(R.color.ecg_low));
        arrPaintArc0.setStyle(Paint.Style.FILL);
        arrPaintArc0.setStrokeWidth(lineWidth);
        arrPaintArc0.setMaskFilter(blurMaskFilter);
        arrPaintArc0.setStrokeCap(Paint.Cap.ROUND);
        arrPaintArc0.setAntiAlias(true);

        arrPaintArc1 = new Paint();
        arrPaintArc1.setColor(getResources().getColor(R.color.ecg_standard));
        arrPaintArc1.setStyle(Paint.Style.FILL);
        arrPaintArc1.setStrokeWidth(lineWidth);
        // The middle-section paint keeps the default butt cap, so its ends are square where it
        // meets its neighbours.
        arrPaintArc1.setMaskFilter(blurMaskFilter);

        arrPaintArc2 = new Paint();
        arrPaintArc2.setColor(getResources().getColor(R.color.ecg_high));
        arrPaintArc2.setStyle(Paint.Style.FILL);
        arrPaintArc2.setStrokeWidth(lineWidth);
        arrPaintArc2.setMaskFilter(blurMaskFilter);
        arrPaintArc2.setAntiAlias(true);

        arrPaintArc3 = new Paint();
        arrPaintArc3.setColor(getResources().getColor(R.color.ecg_caveat));
        arrPaintArc3.setStyle(Paint.Style.FILL);
        arrPaintArc3.setStrokeWidth(lineWidth);
        arrPaintArc3.setMaskFilter(blurMaskFilter);
        arrPaintArc3.setStrokeCap(Paint.Cap.ROUND);
        arrPaintArc3.setAntiAlias(true);

        mTextValuePaint = new Paint();  //初始化Paint
        mTextValuePaint.setAntiAlias(true);
        mTextValuePaint.setColor(getResources().getColor(R.color.gray));
        mTextValuePaint.setTextSize(textSzie);
        mTextValuePaint.setTextAlign(Paint.Align.CENTER);

        mTextStatusPaint = new Paint();  //初始化Paint
        mTextStatusPaint.setAntiAlias(true);
        mTextStatusPaint.setColor(getResources().getColor(R.color.text_black));
        mTextStatusPaint.setTextSize(textSzie);
        mTextStatusPaint.setTextAlign(Paint.Align.CENTER);

        // The style is set twice; the last call leaves the ring as a 15 px stroke outline.
        ringPaint = new Paint();
        ringPaint.setColor(getResources().getColor(R.color.ecg_standard));
        ringPaint.setStyle(Paint.Style.FILL);
        ringPaint.setStrokeWidth(15);
        ringPaint.setMaskFilter(blurMaskFilter);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);

        whiteSolidPaint = new Paint();
        whiteSolidPaint.setColor(getResources().getColor(R.color.white));
        whiteSolidPaint.setStyle(Paint.Style.FILL);
        whiteSolidPaint.setStrokeWidth(20);
        whiteSolidPaint.setMaskFilter(blurMaskFilter);
        whiteSolidPaint.setAntiAlias(true);

        bgArcPaint = new Paint();
        bgArcPaint.setColor(getResources().getColor(R.color.ecg_standard));
        bgArcPaint.setStyle(Paint.Style.FILL);
        bgArcPaint.setStrokeWidth(lineWidth);
        bgArcPaint.setMaskFilter(blurMaskFilter);
        bgArcPaint.setStrokeCap(Paint.Cap.ROUND);

        // The tip text size stays at 40 for every screen tier.
        bgTextPaint = new TextPaint();
        bgTextPaint.setAntiAlias(true);
        bgTextPaint.setColor(getResources().getColor(R.color.white));
        bgTextPaint.setTextSize(40);
    }


    /**
     * Filled in by onMeasure; viewHeight stays 400 until a non-zero measured height or a draw
     * replaces it.
     */
    int viewWidth = 0;
    int viewHeight = 400;
    int sectionWidth = 0;
    int startX = 0;

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawLine(startX, lineStartY, startX + sectionWidth, lineStartY, arrPaintArc0);
        // Round caps reach half a line width past a segment's ends, so the round-capped outer
        // segments are drawn before the middle ones, whose square ends then cover the overlap.
        // arrPaintArc2 is round only while it is the last of three sections and goes back to butt
        // for the four-section layout.
        if (sectionCount == 3) {
            arrPaintArc2.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawLine(startX + sectionWidth * 2, lineStartY, startX + sectionWidth * 3, lineStartY, arrPaintArc2);
            canvas.drawLine(startX + sectionWidth, lineStartY, startX + sectionWidth * 2, lineStartY, arrPaintArc1);
            arrPaintArc2.setStrokeCap(Paint.Cap.BUTT);
        } else if (sectionCount == 4) {
            canvas.drawLine(startX + sectionWidth, lineStartY, startX + sectionWidth * 2, lineStartY, arrPaintArc1);
            canvas.drawLine(startX + sectionWidth * 3, lineStartY, startX + sectionWidth * 4, lineStartY, arrPaintArc3);
            canvas.drawLine(startX + sectionWidth * 2, lineStartY, startX + sectionWidth * 3, lineStartY, arrPaintArc2);
        }


        // The marker is a coloured ring with a white disc on top, centred at startX plus the
        // offset the handler computed.
        canvas.drawCircle(mPointBitmapPx + startX, lineStartY, bigRingRadius, ringPaint);
        canvas.drawCircle(mPointBitmapPx + startX, lineStartY, smallRingRadius, whiteSolidPaint);

        for (int i = 0; i < sectionCount; i++) {
            // Each label is centred in its section at a fixed y of 210.
            canvas.drawText(degreeNameArray[i], startX + sectionWidth / 2 + sectionWidth * i, 210, mTextStatusPaint);
        }

        // Only the inner bounds interval[1] to interval[length-2] are printed, each at the
        // boundary between sections i and i+1. With {0, 0.16, 0.20, 0.36}, the rounded 0.16 and
        // 0.20 appear at boundaries 1 and 2. A type outside 0 to 3 prints an empty string.
        for (int i = 1; i < interval.length - 1; i++) {
            String conditionStr = "";
            if (type == 0) {
                conditionStr = TempratureUtils.getInstance().roundingToIntString(interval[i]);
            }else if (type == 1) {
                conditionStr = TempratureUtils.getInstance().roundingToIntString(interval[i]);
            }else if (type == 2) {
                conditionStr = TempratureUtils.getInstance().roundingToIntString(interval[i]);
            }else if (type == 3) {
                conditionStr = TempratureUtils.getInstance().roundingToIntString(interval[i]);
            }

            canvas.drawText(conditionStr, startX + sectionWidth * i, 50f, mTextValuePaint);
        }

        int offset = 30;
        // dressStatus counts from 1 and centres the triangle in that section. For example, with
        // viewWidth 1000 (startX 50, sectionWidth 300) and status 2, x = 50 + 600 - 150 = 500; the
        // triangle is 60 px wide at y 280 with its tip at 230.
        int pathStartX = startX + dressStatus * sectionWidth - sectionWidth / 2;
        Path path = new Path();
        path.moveTo(pathStartX - offset, 280);
        path.lineTo(pathStartX + offset, 280);
        path.lineTo(pathStartX, 230);
        path.close();

        canvas.drawPath(path, bgArcPaint);
        // The text wraps at viewWidth - 60, which matches the 30 px inset it is later translated
        // to, inside a box that spans 20 to viewWidth - 20.
        StaticLayout layout
                = new StaticLayout(tipMessage, bgTextPaint,
                viewWidth - 60, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        int textHeight = layout.getHeight();


        // The box top at 260 sits above the triangle base at 280, so the pointer joins the box.
        // The bottom at 300 + textHeight leaves 20 px under text that starts at 280.
        RectF rectf = new RectF();
        rectf.left = 20;
        rectf.top = 260;
        rectf.right = viewWidth - 20;
        rectf.bottom = 300 + textHeight;
        canvas.drawRoundRect(rectf, 10, 10, bgArcPaint);

        // The translate is the last change to the canvas before the layout draws, so no later
        // drawing is shifted.
        canvas.translate(30, 280);
        layout.draw(canvas);

        viewHeight = 300 + textHeight;

        // The minimum height is set only on the first draw after construction or after setFirstIn,
        // so later layouts can make room for the wrapped text.
        if (isFirstIn) {
            setMinimumHeight(viewHeight);
            isFirstIn = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();

        if (getMeasuredHeight() != 0) {
            viewHeight = getMeasuredHeight();
        }

        startX = viewWidth / 20;
        sectionWidth = (viewWidth - viewWidth / 10) / sectionCount;

        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * Offset of the marker from startX, in pixels, written by the handler.
     */
    private float mPointBitmapPx = 0;
    private float max = 100;

    /**
     * The step argument becomes currentValue, from which the handler positions the marker.
     */
    public void updatePointBitmap(float step) {
        this.currentValue = step;
        // The handler reads the currentValue field, not msg.obj, so the field set above is what
        // moves the marker.
        Message message = new Message();
        message.what = 1;
        message.obj = step;
        mHandler.sendMessageDelayed(message, 30);
    }

    // Maps currentValue onto the bar: each interval range spans one section width
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Four bounds map to three sections and five to four; each value is placed
                // linearly inside its section. With {0, 0.16, 0.20, 0.36} and sectionWidth 300:
                // 0.18 gives 300 + 300 × 0.02 / 0.04 = 450; 0.5 gives status 0.875 and 862.5; 1.0
                // is clamped to 900. Values below interval[0] go to 0. Any other length keeps the
                // old offset.
                if (interval.length == 4) {
                    // 0.16, 0.2, 0.36
                    if (currentValue >= interval[0] && currentValue < interval[1]) {
                        mPointBitmapPx = sectionWidth * (currentValue - interval[0]) / (interval[1] - interval[0]);
                    } else if (currentValue >= interval[1] && currentValue <= interval[2]) {
                        mPointBitmapPx = sectionWidth + sectionWidth * (currentValue - interval[1]) / (interval[2] - interval[1]);
                    } else if (currentValue > interval[2]) {
                        float status = (currentValue - interval[2]) / (interval[3] - interval[2]);
                        if (status > 1) {
                            status = 1;
                        }
                        mPointBitmapPx = sectionWidth * 2 + sectionWidth * status;
                    } else {
                        mPointBitmapPx = 0;
                    }
                } else if (interval.length == 5) {
                    if (currentValue >= interval[0] && currentValue < interval[1]) {
                        mPointBitmapPx = sectionWidth * (currentValue - interval[0]) / (interval[1] - interval[0]);
                    } else if (currentValue >= interval[1] && currentValue <= interval[2]) {
                        mPointBitmapPx = sectionWidth + sectionWidth * (currentValue - interval[1]) / (interval[2] - interval[1]);
                    } else if (currentValue >=  interval[2] && currentValue <= interval[3]) {
                        mPointBitmapPx = sectionWidth * 2 + sectionWidth * (currentValue - interval[2]) / (interval[3] - interval[2]);
                    } else if (currentValue > interval[3]) {
                        float status = (currentValue - interval[3]) / (interval[4] - interval[3]);
                        if (status > 1) {
                            status = 1;
                        }
                        mPointBitmapPx = sectionWidth * 3 + sectionWidth * status;
                    } else {
                        mPointBitmapPx = 0;
                    }
                }
                // postInvalidate schedules onDraw so it picks up the new offset.
                postInvalidate();
            }
        }
    };

    private float currentValue = 0;
    private String tipMessage = "";
    /**
     * Should match interval.length - 1, so that the handler's four- or five-bound mapping fits the
     * drawn sections.
     */
    private int sectionCount = 3;
    private int dressStatus = 2;
    private float[] interval = new float[]{0, 0.16f, 0.20f, 0.36f};
    private int type = 0;

    /**
     * Geometry is recomputed from the last measured width; before any measure, viewWidth is 0,
     * sectionWidth is 0 and the marker stays at startX until onMeasure runs and a message is
     * handled. The arrays are kept by reference, and the handler applies currentValue after 30 ms.
     */
    public void updateProgress(int type, int sectionCount, String[] degreeNameArray, float currentValue, int dressStatus, float[] interval, String tipMessage) {
        isMetriceUnit = PedometerUtils.getInstance(mContext).isMetrice();
        startX = viewWidth / 20;
        sectionWidth = (viewWidth - viewWidth / 10) / sectionCount;
        this.type = type;
        this.sectionCount = sectionCount;

        this.currentValue = currentValue;
        this.dressStatus = dressStatus;
        this.tipMessage = tipMessage;
        this.interval = interval;
        this.degreeNameArray = degreeNameArray;

        updateRingPaintColor(dressStatus);
        LogEcg.d(TAG, "currentValue =" + currentValue + ",dressStatus =" + dressStatus);

        Message message = new Message();
        message.what = 1;
        mHandler.sendMessageDelayed(message, 30);
    }

    /**
     * Status 1 to 4 picks the low, standard, high or caveat colour for both the ring and the tip
     * box; any other value keeps the previous colours.
     */
    private void updateRingPaintColor(int status) {
        switch (status) {
            case 1:
                ringPaint.setColor(getResources().getColor(R.color.ecg_low));
                bgArcPaint.setColor(getResources().getColor(R.color.ecg_low));
                break;
            case 2:
                ringPaint.setColor(getResources().getColor(R.color.ecg_standard));
                bgArcPaint.setColor(getResources().getColor(R.color.ecg_standard));
                break;
            case 3:
                ringPaint.setColor(getResources().getColor(R.color.ecg_high));
                bgArcPaint.setColor(getResources().getColor(R.color.ecg_high));
                break;
            case 4:
                ringPaint.setColor(getResources().getColor(R.color.ecg_caveat));
                bgArcPaint.setColor(getResources().getColor(R.color.ecg_caveat));
                break;

        }
    }

    /**
     * Lets the next onDraw set the minimum height again after the content changes.
     */
    public void setFirstIn() {
        isFirstIn = true;
    }
}

/*
 * Draws a horizontal bar of three or four colored sections, with a ring pointer placed by the
 * current value, boundary values above the bar, section names under it, and a rounded message box
 * with a triangle aimed at the status section. Callers push data through updateProgress, or move
 * only the pointer with updatePointBitmap. Both store fields and post a delayed message to
 * mHandler, which turns currentValue into the pixel offset mPointBitmapPx and asks for a redraw.
 * onMeasure derives startX and sectionWidth from the measured width, and onDraw reads all of these
 * fields. onDraw also records the height the message box needs and, on the first draw after
 * construction or setFirstIn, applies it as the minimum height.
 */
package com.qd.beatxp.pedometer.bodyfat.view;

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
import com.yc.pedometer.log.LogBody;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.UnitUtils;
import com.seltavan.beatxp.R;

public class BodyReportHorizontalBar extends View {

    private final String TAG = "BodyHorizontalBar";
    /**
     * One paint per colored section, left to right; 0 and 3 get round caps so the outer ends of
     * the bar are rounded, while 1 and 2 keep flat ends where segments meet.
     */
    private Paint arrPaintArc0, arrPaintArc1, arrPaintArc2, arrPaintArc3;
    /**
     * These pixel defaults are replaced in init according to the display width.
     */
    private int lineWidth = 20;
    private int textSzie = 30;
    private int bigRingRadius = 25;
    private int smallRingRadius = 20;
    private int lineStartY = 130;
    private Paint mTextValuePaint, ringPaint, whiteSolidPaint, mTextStatusPaint;
    private boolean isMetriceUnit = true;
    /**
     * Allows setMinimumHeight in onDraw to run once, until setFirstIn re-arms it.
     */
    private boolean isFirstIn = true;
    private Context mContext;
    private String[] degreeNameArray;
    private Paint bgArcPaint;
    private TextPaint bgTextPaint;
    /**
     * viewHeight starts at 400 and serves as the reported height whenever the measured height is
     * zero.
     */
    int viewWidth = 0, viewHeight = 400;
    int sectionWidth = 0;
    int startX = 0;
    /**
     * Pointer offset in pixels from startX, between 0 and sectionCount * sectionWidth.
     */
    private float mPointBitmapPx = 0;
    private float max = 100;
    // Maps currentValue onto the pointer's x offset along the sectioned bar
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Four boundaries describe three sections. Example: interval {0, 0.16, 0.2,
                    // 0.36}, sectionWidth 324 and currentValue 0.18 take the second branch, giving
                    // 324 + 324 * 0.02 / 0.04 = 486.
                    if (interval.length == 4) {
                        if (currentValue >= interval[0] && currentValue < interval[1]) {
                            // The lower bound of the first section is inclusive and its upper
                            // bound exclusive; values below interval[0] fall to the last else and
                            // pin the pointer at the left end.
                            mPointBitmapPx = sectionWidth * (currentValue - interval[0]) / (interval[1] - interval[0]);

                        } else if (currentValue >= interval[1] && currentValue <= interval[2]) {
                            mPointBitmapPx = sectionWidth * 1 + sectionWidth * (currentValue - interval[1]) / (interval[2] - interval[1]);
                        } else if (currentValue > interval[2]) {
                            // The fraction is clamped so values past the last boundary stay at the
                            // right end. Example: 0.5 gives (0.5 - 0.2) / 0.16 > 1, so 1, and the
                            // offset is 648 + 324 = 972.
                            float percent = (currentValue - interval[2]) / (interval[3] - interval[2]);
                            if (percent > 1) {
                                percent = 1;
                            }
                            mPointBitmapPx = sectionWidth * 2 + sectionWidth * percent;
                        } else {
                            mPointBitmapPx = 0;
                        }
                    } else if (interval.length == 5) {
                        if (currentValue >= interval[0] && currentValue < interval[1]) {
                            mPointBitmapPx = sectionWidth * (currentValue - interval[0]) / (interval[1] - interval[0]);

                        } else if (currentValue >= interval[1] && currentValue <= interval[2]) {
                            mPointBitmapPx = sectionWidth * 1 + sectionWidth * (currentValue - interval[1]) / (interval[2] - interval[1]);
                        } else if (currentValue >= interval[2] && currentValue <= interval[3]) {
                            mPointBitmapPx = sectionWidth * 2 + sectionWidth * (currentValue - interval[2]) / (interval[3] - interval[2]);
                        } else if (currentValue > interval[3]) {
                            float percent = (currentValue - interval[3]) / (interval[4] - interval[3]);
                            if (percent > 1) {
                                percent = 1;
                            }
                            mPointBitmapPx = sectionWidth * 3 + sectionWidth * percent;
                        } else {
                            mPointBitmapPx = 0;
                        }
                    }
                    // The handler only updates state; the actual drawing happens in the onDraw
                    // pass that this schedules.
                    postInvalidate();
                    break;
                default:
                    break;
            }
        }
    };

    public BodyReportHorizontalBar(Context context) {
        super(context);
        init(context, null, 0);
    }

    public BodyReportHorizontalBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public BodyReportHorizontalBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Sizes are chosen from the display width in pixels (up to 480, up to 720, above), not from
     * the view's own width.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int widthPixel = displayMetrics.widthPixels;
        int heightPixel = displayMetrics.heightPixels;
        LogBody.i(TAG, "体脂主界面 width=" + widthPixel + ",height=" + heightPixel);
        if (widthPixel <= 480) {
            lineWidth = 8;
            textSzie = 18;
            bigRingRadius = 8;
            smallRingRadius = 6;
            lineStartY = 90;
        } else if (widthPixel > 480 && widthPixel <= 720) {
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
        // The metric setting is read here and again on every updateProgress call, so a unit change
        // shows on the next update.
        isMetriceUnit = PedometerUtils.getInstance(mContext).isMetrice();
        // Default section names; updateProgress replaces them with the caller's array.
        degreeNameArray = StringUtil.getInstance().getStringArray(R.array.body_statistics_name_feiPang);

        // A single blur filter instance is shared by all the bar, ring and box paints.
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(1, BlurMaskFilter.Blur.INNER);

        arrPaintArc0 = new Paint();
        arrPaintArc0.setColor(getResources().getColor(R.color.body_low));
        arrPaintArc0.setStyle(Paint.Style.FILL);
        arrPaintArc0.setStrokeWidth(lineWidth);
        arrPaintArc0.setMaskFilter(blurMaskFilter);
        arrPaintArc0.setStrokeCap(Paint.Cap.ROUND);
        arrPaintArc0.setAntiAlias(true);

        arrPaintArc1 = new Paint();
        arrPaintArc1.setColor(getResources().getColor(R.color.body_standard));
        arrPaintArc1.setStyle(Paint.Style.FILL);
        arrPaintArc1.setStrokeWidth(lineWidth);
        arrPaintArc1.setMaskFilter(blurMaskFilter);
        arrPaintArc1.setAntiAlias(true);

        arrPaintArc2 = new Paint();
        arrPaintArc2.setColor(getResources().getColor(R.color.body_high));
        arrPaintArc2.setStyle(Paint.Style.FILL);
        arrPaintArc2.setStrokeWidth(lineWidth);
        arrPaintArc2.setMaskFilter(blurMaskFilter);
        arrPaintArc2.setAntiAlias(true);

        arrPaintArc3 = new Paint();
        arrPaintArc3.setColor(getResources().getColor(R.color.body_caveat));
        arrPaintArc3.setStyle(Paint.Style.FILL);
        arrPaintArc3.setStrokeWidth(lineWidth);
        arrPaintArc3.setMaskFilter(blurMaskFilter);
        arrPaintArc3.setStrokeCap(Paint.Cap.ROUND);
        arrPaintArc3.setAntiAlias(true);


        // 文字区域数字
        mTextValuePaint = new Paint();
        mTextValuePaint.setAntiAlias(true);
        mTextValuePaint.setColor(getResources().getColor(R.color.gray));
        mTextValuePaint.setTextSize(textSzie);
        mTextValuePaint.setTextAlign(Paint.Align.CENTER);

        // 文字区域状态
        mTextStatusPaint = new Paint();
        mTextStatusPaint.setAntiAlias(true);
        mTextStatusPaint.setColor(getResources().getColor(R.color.text_black));
        mTextStatusPaint.setTextSize(textSzie);
        mTextStatusPaint.setTextAlign(Paint.Align.CENTER);

        // The later setStyle(STROKE) overrides FILL, so the larger circle draws as a ring 15
        // pixels wide.
        ringPaint = new Paint();
        ringPaint.setColor(getResources().getColor(R.color.body_standard));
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

        // Fills both the triangle and the message box; its color follows the status through
        // updateRingPaintColor.
        bgArcPaint = new Paint();
        bgArcPaint.setColor(getResources().getColor(R.color.body_standard));
        bgArcPaint.setStyle(Paint.Style.FILL);
        bgArcPaint.setStrokeWidth(lineWidth);
        bgArcPaint.setMaskFilter(blurMaskFilter);
        bgArcPaint.setStrokeCap(Paint.Cap.ROUND);

        // The message text has a fixed size of 40, unlike the screen-scaled sizes chosen above.
        bgTextPaint = new TextPaint();
        bgTextPaint.setAntiAlias(true);
        bgTextPaint.setColor(getResources().getColor(R.color.white));
        bgTextPaint.setTextSize(40);
    }


    @Override
    public void onDraw(Canvas canvas) {
        // The first section is always drawn. Later segments are drawn so that a flat-ended middle
        // segment comes last and paints over the round caps spilling from its neighbours.
        canvas.drawLine(startX, lineStartY, startX + sectionWidth, lineStartY, arrPaintArc0);
        if (sectionCount == 3) {
            // The round cap is needed only while section 2 is the bar's last segment. It is reset
            // to BUTT after drawing because in the four-section layout the same paint draws a
            // middle segment.
            arrPaintArc2.setStrokeCap(Paint.Cap.ROUND);
            // For type 1 the last section uses the water-sufficient color instead of the high
            // color.
            if (type == 1) {
                arrPaintArc2.setColor(getResources().getColor(R.color.body_water_sufficient));
            } else {
                arrPaintArc2.setColor(getResources().getColor(R.color.body_high));
            }
            canvas.drawLine(startX + sectionWidth * 2, lineStartY, startX + sectionWidth * 3, lineStartY, arrPaintArc2);
            canvas.drawLine(startX + sectionWidth, lineStartY, startX + sectionWidth * 2, lineStartY, arrPaintArc1);
            arrPaintArc2.setStrokeCap(Paint.Cap.BUTT);
        } else if (sectionCount==4) {
            arrPaintArc2.setColor(getResources().getColor(R.color.body_high));
            canvas.drawLine(startX + sectionWidth, lineStartY, startX + sectionWidth * 2, lineStartY, arrPaintArc1);
            canvas.drawLine(startX + sectionWidth * 3, lineStartY, startX + sectionWidth * 4, lineStartY, arrPaintArc3);
            canvas.drawLine(startX + sectionWidth * 2, lineStartY, startX + sectionWidth * 3, lineStartY, arrPaintArc2);
        }
        // The pointer is hidden when the message equals the Body_Age18_comment resource text; the
        // comparison is by string content.
        if (!tipMessage.equals(StringUtil.getInstance().getStringResources(R.string.Body_Age18_comment))) {
            canvas.drawCircle(startX + mPointBitmapPx, lineStartY, bigRingRadius, ringPaint);

            canvas.drawCircle(startX + mPointBitmapPx, lineStartY, smallRingRadius, whiteSolidPaint);
        }


        // degreeNameArray needs at least sectionCount entries. Each name is centered under its
        // section at the fixed y of 210.
        for (int i = 0; i < sectionCount; i++) {
            String name = degreeNameArray[i];
            canvas.drawText(name, startX + sectionWidth * i + sectionWidth / 2, 210, mTextStatusPaint);
        }

        String valueLeft = "";
        int updateStatus = dressStatus;
        TempratureUtils tempratureUtils = TempratureUtils.getInstance();
        // Only inner boundaries get labels: index i is drawn at the joint between sections i-1 and
        // i. With four boundaries, interval[1] and interval[2] land at startX + w and startX + 2w.
        for (int i = 1; i < interval.length - 1; i++) {
            // Every listed type rounds to one decimal; types 4 to 6 convert kilograms to pounds
            // first when the imperial unit is selected.
            switch (type) {
                case 0:
                case 1://bodyWater
                case 2:
                    valueLeft = TempratureUtils.getInstance().roundingToFloatString(1, interval[i]);
                    break;
                case 3:
                    valueLeft = tempratureUtils.roundingToFloatString(1, interval[i]);
                    break;
                case 4:
                case 5:
                    if (isMetriceUnit) {
                        //kg
                        valueLeft = tempratureUtils.roundingToFloatString(1, interval[i]);
                    } else {
                        //kg转为lb
                        valueLeft = tempratureUtils.roundingToFloatString(1, UnitUtils.kgToPoundFloat(interval[i]));
                    }
                    break;
                case 6:
                    if (isMetriceUnit) {
                        //kg
                        valueLeft = tempratureUtils.roundingToFloatString(1, interval[i]);
                    } else {
                        //kg转为lb
                        valueLeft = tempratureUtils.roundingToFloatString(1, UnitUtils.kgToPoundFloat(interval[i]));
                    }
                    break;
                case 7:
                    valueLeft = tempratureUtils.roundingToFloatString(1, interval[i]);
                    break;
                default:
                    break;
            }

            canvas.drawText(valueLeft, startX + sectionWidth * i, 50, mTextValuePaint);
        }
        // For type 1, a value above interval[2] or the high-water message moves the triangle under
        // the third section. This matches the color override in updateRingPaintColor.
        if (type == 1 && (currentValue > interval[2] || tipMessage.equals(StringUtil.getInstance().getStringResources(R.string.Body_Water_comment_High)))) {
            updateStatus = 3;
        }

        // The triangle is centered on section updateStatus, counted from 1. Example: width 1080
        // gives startX 54 and sectionWidth 324, so status 2 gives 54 + 648 - 162 = 540. Its
        // 60-pixel base sits at y 280 and its apex at y 230.
        int drawPathX = startX + updateStatus * sectionWidth - sectionWidth / 2;
        Path path = new Path();
        path.moveTo(drawPathX - 30, 280);
        path.lineTo(drawPathX + 30, 280);
        path.lineTo(drawPathX, 230);
        path.close();
        canvas.drawPath(path, bgArcPaint);

        // The wrap width of viewWidth - 60 matches a box inset 20 pixels from each edge plus 10
        // pixels of padding. The layout height sets the box bottom.
        StaticLayout staticLayout = new StaticLayout(tipMessage, bgTextPaint, viewWidth - 60, Layout.Alignment.ALIGN_NORMAL, 1, 0f, false);
        int messageTopHeight = staticLayout.getHeight();

        RectF mRect = new RectF();
        mRect.left = 20;
        mRect.top = 260;
        mRect.right = viewWidth - 20;
        mRect.bottom = messageTopHeight + 300;

        canvas.drawRoundRect(mRect, 10, 10, bgArcPaint);
        // The translation comes after all other drawing, so it affects only the message layout,
        // placing its top-left at (30, 280) inside the box.
        canvas.translate(30, 280);
        staticLayout.draw(canvas);
        // This value is what onMeasure reports whenever the parent gives a measured height of
        // zero.
        viewHeight = messageTopHeight + 300;
        if (isFirstIn) {
            isFirstIn = false;
            setMinimumHeight(messageTopHeight + 300);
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
        // sectionCount divides here, so it must be non-zero before the first measure pass.
        sectionWidth = (viewWidth - viewWidth / 10) / sectionCount;
        LogBody.i(TAG, "体脂主界面 onMeasure22  viewWidth=" + viewWidth + ",viewHeight=" + viewHeight);
        setMeasuredDimension(viewWidth, viewHeight);
    }


    /**
     * Changes only currentValue; the handler reads the field, not message.obj. The 30 ms delay
     * defers the offset calculation to the handler's thread.
     */
    public void updatePointBitmap(float chenfen) {
        this.currentValue = chenfen;
        Message message = new Message();
        message.what = 1;
        message.obj = chenfen;
        mHandler.sendMessageDelayed(message, 30L);
    }

    /**
     * Defaults describe three sections with status 2 and four boundaries. interval should hold
     * sectionCount + 1 values, because the handler maps only 4 or 5.
     */
    private int type = 0;
    private int dressStatus = 2;
    private int sectionCount = 3;
    private float currentValue = 0;
    private String tipMessage = "";
    private float[] interval = {0, 0.16f, 0.2f, 0.36f};

    /**
     * Geometry is recomputed from the current viewWidth using the parameter sectionCount. Before
     * the first measure viewWidth is 0, so sectionWidth stays 0 until onMeasure runs.
     */
    public void updateProgress(int type, int sectionCount, String[] degreeNameArray, float currentValue, int dressStatus, float[] interval, String
            tipMessage) {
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
        // Called after the fields are stored, because the color choice reads the new type,
        // currentValue and interval.
        updateRingPaintColor(dressStatus);
        LogBody.d(TAG, "currentValue =" + currentValue + ",dressStatus =" + dressStatus);
        Message message = new Message();
        message.what = 1;
        mHandler.sendMessageDelayed(message, 30L);
    }

    /**
     * For type 1 with a value above interval[2], both paints use the water-sufficient color.
     * Otherwise the status picks low, standard, high (water-sufficient for type 1) or caveat.
     * Statuses outside 1 to 4 keep the previous colors.
     */
    private void updateRingPaintColor(int dressStatus) {
        if (type != 1 || !(currentValue > interval[2])) {
            switch (dressStatus) {
                case 1:
                    ringPaint.setColor(getResources().getColor(R.color.body_low));
                    bgArcPaint.setColor(getResources().getColor(R.color.body_low));
                    break;
                case 2:
                    ringPaint.setColor(getResources().getColor(R.color.body_standard));
                    bgArcPaint.setColor(getResources().getColor(R.color.body_standard));
                    break;
                case 3:
                    ringPaint.setColor(getResources().getColor(R.color.body_high));
                    bgArcPaint.setColor(getResources().getColor(R.color.body_high));
                    if (type == 1) {
                        ringPaint.setColor(getResources().getColor(R.color.body_water_sufficient));
                        bgArcPaint.setColor(getResources().getColor(R.color.body_water_sufficient));
                    } else {
                        ringPaint.setColor(getResources().getColor(R.color.body_high));
                        bgArcPaint.setColor(getResources().getColor(R.color.body_high));
                    }
                    break;
                case 4:
                    ringPaint.setColor(getResources().getColor(R.color.body_caveat));
                    bgArcPaint.setColor(getResources().getColor(R.color.body_caveat));
                    break;
            }
        } else {
            ringPaint.setColor(getResources().getColor(R.color.body_water_sufficient));
            bgArcPaint.setColor(getResources().getColor(R.color.body_water_sufficient));
        }
    }

    /**
     * Lets the next onDraw apply the measured message height as the minimum height again.
     */
    public void setFirstIn() {
        isFirstIn = true;
    }
}

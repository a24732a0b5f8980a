/*
 * Draws a blood-pressure chart whose height is fixed from the screen height, over a two-band
 * background. Only the two-argument constructor, the one the framework calls when inflating from
 * XML, runs initView and initPaint, so sizes and paints are ready from construction. startOndraw
 * fills three parallel arrays and requests a redraw. onDraw paints the background, then the axis
 * labels, then one column per reading, recolouring the shared circle paints each time.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.yc.pedometer.info.BPVOneDayInfo;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils2.TimeFormatUtils;
import com.seltavan.beatxp.R;

import java.util.ArrayList;

public class BPHistory_Ondraw extends View {
    private int radius = 10;

    private float ScrWidth;
    private float ScrHeight;
    private int numPanddingLeft = 30;
    private int numPanddingTop = 20;
    /**
     * viewH is a fixed pixel height set by initView, not the measured view height, and it is the
     * baseline of the time labels. viewBg, the y of value 50, sits 20 to 30 px above it, depending
     * on the branch taken.
     */
    private float viewH;
    private float viewBg;
    private Context mContext;
    private Paint paintBgUp;
    private Paint paintBgLow;
    private Paint paintNum;
    private Paint paintT;
    private Paint paintTime;
    private Paint paintDashed;
    private Paint paintCircle_stroke;
    private Paint paintCircle_fill;

    private Path pathDashed;
    private int timeSize = 20;
    private boolean is24Hour = true;
    private int numSize = 25;
    private int textPadding = 20;

    /**
     * One slot per reading in list order; null skips the column loop.
     */
    private int[] BPV_H;
    private int[] BPV_L;
    private int[] timeArray;

    public BPHistory_Ondraw(Context context) {
        super(context);
        this.mContext = context;
    }

    public BPHistory_Ondraw(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // Sizes are set before paints because initPaint reads numSize and timeSize.
        initView();
        initPaint();
    }

    public BPHistory_Ondraw(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }


    public void startOndraw(ArrayList<BPVOneDayInfo> mInfos) {
        // A null list clears the arrays; an empty list gives zero-length arrays, so only the
        // background and the labels are drawn.
        if (mInfos != null) {
            int size = mInfos.size();
            BPV_H = new int[size];
            BPV_L = new int[size];
            timeArray = new int[size];
            for (int i = 0; i < size; i++) {
                BPV_H[i] = mInfos.get(i).getBPV_H();
                BPV_L[i] = mInfos.get(i).getBPV_L();
                timeArray[i] = mInfos.get(i).getBPV_time();
            }

        } else {
            BPV_H = null;
            BPV_L = null;
            timeArray = null;
        }
        // postInvalidate queues the redraw on the UI thread, so callers need not be on it.
        postInvalidate();
    }

    /**
     * 初始化view
     */
    private void initView() {
        is24Hour = CalendarUtil.is24HourFormat(mContext);
        DisplayMetrics mDisplayMetrics2 = getResources().getDisplayMetrics();
        ScrWidth = mDisplayMetrics2.widthPixels;
        ScrHeight = mDisplayMetrics2.heightPixels;
        // A screen 1920 px high takes this branch, giving viewH 700 and viewBg 670; a screen 1280
        // px high takes the next one, giving viewH 459 and viewBg 439.
        if (ScrHeight >= 1440) {
            viewH = 700;
            radius = 15;
            textPadding = 40;
            timeSize = 30;
            viewBg = viewH - 30;
            numSize = 40;
            numPanddingLeft = 30;
            numPanddingTop = 35;
        } else if (ScrHeight < 1440 && ScrHeight >= 1080) {
            viewH = 459;
            radius = 10;
            textPadding = 20;
            timeSize = 20;
            viewBg = viewH - 20;
            numSize = 25;
            numPanddingLeft = 20;
            numPanddingTop = 20;
        } else if (ScrHeight < 1080 && ScrHeight >= 720) {
            // Below 1080 the other field defaults stay and viewBg is taken from the time label
            // size.
            viewH = 390;
            viewBg = viewH - timeSize;
        } else {
            // Screens under 720 px high get viewH 200 and, with the default timeSize of 20, viewBg
            // 180.
            viewH = 200;
            viewBg = viewH - timeSize;
        }
    }

    private void initPaint() {
        paintBgUp = new Paint();
        paintBgUp.setColor(getResources().getColor(R.color.bp_history_bg_up));
        paintBgLow = new Paint();
        paintBgLow.setColor(getResources().getColor(R.color.bp_history_bg_low));

        paintNum = new Paint();
        paintNum.setTextSize(numSize);
        paintNum.setAntiAlias(true);
        paintNum.setColor(getResources().getColor(R.color.bp_history_text_color));
        paintT = new Paint();
        paintT.setStyle(Paint.Style.STROKE);
        paintT.setAntiAlias(true);
        paintT.setColor(getResources().getColor(R.color.black));

        paintTime = new Paint();
        paintTime.setTextSize(timeSize);
        paintTime.setAntiAlias(true);
        paintTime.setColor(getResources().getColor(R.color.black));

        DashPathEffect dash1 = new DashPathEffect(new float[]{10, 5}, 1);

        paintDashed = new Paint();
        paintDashed.setStrokeWidth(3);
        paintDashed.setStyle(Paint.Style.STROKE);
        paintDashed.setAntiAlias(true);
        paintDashed.setPathEffect(dash1);
        paintDashed.setColor(getResources().getColor(R.color.bp_history_text_color));
        pathDashed = new Path();

        paintCircle_stroke = new Paint();
        paintCircle_stroke.setStrokeWidth(3);
        paintCircle_stroke.setStyle(Paint.Style.STROKE);
        paintCircle_stroke.setAntiAlias(true);
        paintCircle_stroke.setColor(getResources().getColor(R.color.bp_history_text_color));

        paintCircle_fill = new Paint();
        paintCircle_fill.setStrokeWidth(3);
        paintCircle_fill.setStyle(Paint.Style.FILL);
        paintCircle_fill.setAntiAlias(true);
        paintCircle_fill.setColor(getResources().getColor(R.color.bp_history_text_color));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The upper band covers values 200 down to 100 (y 0 to two thirds of viewBg) and the lower
        // band 100 down to 50, matching the labels drawn next; both span the full screen width.
        canvas.drawRect(0, 0, ScrWidth, viewBg * 2 / 3, paintBgUp);
        canvas.drawRect(0, viewBg * 2 / 3, ScrWidth, viewBg, paintBgLow);

        canvas.drawText("200", numPanddingLeft, numPanddingTop, paintNum);
        canvas.drawText("100", numPanddingLeft, viewBg * 2f / 3f + 12, paintNum);
        canvas.drawText("50", numPanddingLeft, viewBg - 5, paintNum);
        if (BPV_H != null) {
            int size = BPV_H.length;
            for (int i = 0; i < size; i++) {
                // x = ScrWidth*(2+i)/12, so on a screen 720 px wide reading 0 is at 120 and each
                // later reading sits 60 further right.
                float sX = ScrWidth * 2f / 12 + ScrWidth / 12 * i;
                // Linear map with 200 at 0 and 50 at viewBg; with viewBg 670, a systolic of 150
                // gives 50/150*670 ≈ 223.3 and a diastolic of 90 gives 110/150*670 ≈ 491.3.
                float BPV_H_y = (float) ((200 - BPV_H[i]) / 150.0 * viewBg);
                float BPV_L_y = (float) ((200 - BPV_L[i]) / 150.0 * viewBg);
                int timeValue = timeArray[i];
                // Sets both circle paints before they are used below; the dashed paint keeps its
                // own colour.
                initPaintColor(BPV_H[i]);
                //虚线路径
                pathDashed.reset();
                pathDashed.moveTo(sX, 0);
                // pathDashed is reset before each segment, so each drawPath draws only that segment.
                pathDashed.lineTo(sX, BPV_H_y - radius);
                canvas.drawPath(pathDashed, paintDashed);

                // Systolic gets a filled circle and diastolic a stroked one, joined by a solid
                // line between the two circle edges.
                canvas.drawCircle(sX, BPV_H_y, radius, paintCircle_fill);
                canvas.drawLine(sX, BPV_H_y + radius, sX, BPV_L_y - radius, paintCircle_fill);
                canvas.drawCircle(sX, BPV_L_y, radius, paintCircle_stroke);

                pathDashed.reset();
                pathDashed.moveTo(sX, BPV_L_y + radius);
                // The lower dash stops at viewBg, the 50 line, which leaves room below for the
                // time label.
                pathDashed.lineTo(sX, viewBg);
                canvas.drawPath(pathDashed, paintDashed);
                //绘制时间  文字左移 textPadding
                canvas.drawText(minute2timeString(timeValue), sX - textPadding, viewH, paintTime);
            }
        }
        super.onDraw(canvas);
    }

    /**
     * Band edges are below 110, 110–129, 130–138, 139–158, 159–178, and 179 up; only the systolic
     * value decides, so 178 is high_2 and 179 is high_3.
     */
    private void initPaintColor(int bpv_h) {
        if (bpv_h < 110) {
            paintCircle_fill.setColor(getResources().getColor(R.color.bp_values_level_low));
            paintCircle_stroke.setColor(getResources().getColor(R.color.bp_values_level_low));
        } else if ((110 <= bpv_h) && (bpv_h < 130)) {
            paintCircle_fill.setColor(getResources().getColor(R.color.bp_values_level_normal));
            paintCircle_stroke.setColor(getResources().getColor(R.color.bp_values_level_normal));
        } else if ((130 <= bpv_h) && (bpv_h < 139)) {
            paintCircle_fill.setColor(getResources().getColor(R.color.bp_values_level_high_0));
            paintCircle_stroke.setColor(getResources().getColor(R.color.bp_values_level_high_0));
        } else if ((139 <= bpv_h) && (bpv_h < 159)) {
            paintCircle_fill.setColor(getResources().getColor(R.color.bp_values_level_high_1));
            paintCircle_stroke.setColor(getResources().getColor(R.color.bp_values_level_high_1));
        } else if ((159 <= bpv_h) && (bpv_h < 179)) {
            paintCircle_fill.setColor(getResources().getColor(R.color.bp_values_level_high_2));
            paintCircle_stroke.setColor(getResources().getColor(R.color.bp_values_level_high_2));
        } else if (179 <= bpv_h) {
            paintCircle_fill.setColor(getResources().getColor(R.color.bp_values_level_high_3));
            paintCircle_stroke.setColor(getResources().getColor(R.color.bp_values_level_high_3));
        }
    }

    /**
     * 分钟数转化为时间字符串
     *
     * @param m 分钟数（如 800分钟）
     */
    private String minute2timeString(int m) {
        // The label omits AM/PM; is24Hour was read in initView.
        return TimeFormatUtils.getInstance().minuteToTimeStringNoAMPM(m, is24Hour);
    }

}

/*
 * Draws one day's blood-pressure readings as vertical columns with axis labels and a time label
 * under each column. startOndraw copies the systolic, diastolic and minute values from the info
 * list into three parallel arrays and requests a redraw. onSizeChanged records the view height,
 * picks sizes from the screen height and builds the paints, and onDraw reads all of these. The two
 * circle paints are shared by every column and are recoloured per reading by initPaintColor.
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

import java.util.List;

public class BPDetailsDraw extends View {
    private final String TAG = "DevTag";
    private int radius = 10;
    private int textPadding = 20;
    private int timeSize = 20;
    private int numSize = 25;
    private float ScrWidth;
    private float ScrHeight;
    private int numPanddingLeft = 30;
    private int numPanddingTop = 20;
    /**
     * viewH is the measured view height and is the baseline of the time labels. viewBg is the
     * bottom of the plotting area and the pixel y of value 50, leaving a band above viewH for the
     * labels.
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

    /**
     * Parallel arrays, one slot per reading in list order; null means only the axis labels are
     * drawn.
     */
    private int[] BPV_H;
    private int[] BPV_L;
    private int[] timeArray;
    private boolean is24Hour = true;

    public BPDetailsDraw(Context context) {
        super(context);
        mContext = context;
    }

    public BPDetailsDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public BPDetailsDraw(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * 开始绘图
     */
    public void startOndraw(List<BPVOneDayInfo> mInfos) {
        // A null list clears the arrays; an empty list gives zero-length arrays, so again only the
        // three axis labels appear.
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
        // postInvalidate queues onDraw on the UI thread, so startOndraw may be called from a
        // background thread.
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // viewH must be set before initView, which derives viewBg from it.
        viewH = h;
        initView();
        // initPaint runs after initView because it reads the numSize and timeSize values that
        // initView picks.
        initPaint();
    }

    private void initView() {
        // Read again on each size change; minute2timeString uses it for every time label.
        is24Hour = CalendarUtil.is24HourFormat(mContext);
        DisplayMetrics mDisplayMetrics2 = getResources().getDisplayMetrics();
        ScrWidth = mDisplayMetrics2.widthPixels;
        ScrHeight = mDisplayMetrics2.heightPixels;
        // Sizes are picked from the screen height in pixels, not from the view size. Below 1080
        // the field defaults stay and viewBg is taken from the time label size.
        if (ScrHeight >= 1440) {
            radius = 15;
            textPadding = 40;
            timeSize = 30;
            viewBg = viewH - 30;
            numSize = 40;
            numPanddingLeft = 30;
            numPanddingTop = 35;
        } else if (ScrHeight < 1440 && ScrHeight >= 1080) {
            radius = 10;
            textPadding = 20;
            timeSize = 20;
            viewBg = viewH - 20;
            numSize = 25;
            numPanddingLeft = 20;
            numPanddingTop = 20;
        } else if (ScrHeight < 1080) {
            viewBg = viewH - timeSize;
        } else if (ScrHeight == 1080) {

        } else {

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

        // Dashes are 10 px on and 5 px off, with the pattern starting 1 px in.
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
        // The three labels mark the value scale used for the points: 200 at the top, 100 at two
        // thirds of viewBg and 50 at viewBg. The +12 and -5 shift the baselines so the text sits
        // near those lines.
        canvas.drawText("200", numPanddingLeft, numPanddingTop, paintNum);// 画笔 起点的x坐标 y坐标（基线）：不是左下角的y
        canvas.drawText("100", numPanddingLeft, viewBg * 2f / 3f + 12, paintNum);
        canvas.drawText("50", numPanddingLeft, viewBg - 5, paintNum);

        if (BPV_H != null) {
            int size = BPV_H.length;
            for (int i = 0; i < size; i++) {
                // Columns start two twelfths of the screen width in and step one twelfth per
                // reading; with a width of 1080, reading 0 is at x 180 and reading 3 at 450.
                float sX = ScrWidth * 2f / 12 + ScrWidth / 12 * i;// 第i个点的x坐标
                // Maps 200..50 linearly onto 0..viewBg, so higher pressure sits higher on screen;
                // with viewBg 439, a systolic of 120 gives 80/150*439 ≈ 234.1. Values above 200
                // give a negative y, and values below 50 fall past viewBg.
                float BPV_H_y = (float) ((200 - BPV_H[i]) / 150.0 * viewBg);// 画点的y坐标（收缩压）
                float BPV_L_y = (float) ((200 - BPV_L[i]) / 150.0 * viewBg);// 画点的y坐标（舒张压）
                int timeValue = timeArray[i];
                // Must come before the circle and connector draws, which use the recoloured
                // paints; the dashed paint keeps its own colour.
                initPaintColor(BPV_H[i]);

                // pathDashed is reset before each segment, so each drawPath draws only that segment.
                pathDashed.reset();
                pathDashed.moveTo(sX, 0);
                pathDashed.lineTo(sX, BPV_H_y - radius);
                canvas.drawPath(pathDashed, paintDashed);

                // The filled circle is systolic and the stroked circle diastolic, joined by a
                // solid line that runs between the two circle edges.
                canvas.drawCircle(sX, BPV_H_y, radius, paintCircle_fill);
                canvas.drawLine(sX, BPV_H_y + radius, sX, BPV_L_y - radius, paintCircle_fill);
                canvas.drawCircle(sX, BPV_L_y, radius, paintCircle_stroke);

                pathDashed.reset();
                pathDashed.moveTo(sX, BPV_L_y + radius);
                pathDashed.lineTo(sX, viewBg);
                canvas.drawPath(pathDashed, paintDashed);

                //绘制时间  文字左移 textPadding
                canvas.drawText(minute2timeString(timeValue), sX - textPadding, viewH, paintTime);
            }
        }
        super.onDraw(canvas);
    }


    /**
     * Picks a colour band from the systolic value alone: below 110, 110–129, 130–138, 139–158,
     * 159–178, then 179 and up. Every int falls in exactly one branch, so 139 goes to high_1, not
     * high_0.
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
        // Turns a count of minutes into a label without AM/PM, in 24- or 12-hour form according to
        // is24Hour.
        return TimeFormatUtils.getInstance().minuteToTimeStringNoAMPM(m, is24Hour);
    }
}

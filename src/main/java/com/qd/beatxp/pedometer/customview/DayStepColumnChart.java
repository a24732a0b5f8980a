/*
 * Draws a column chart of a short series of step totals, seven by default, against five dashed
 * gridlines. init fixes the geometry from the screen size: the width is cut into 26 units, bars
 * are two units wide with one-unit gaps, and the baseline sits at the height divided by 3.3.
 * setWeekStepInfo swaps the series and rescales the Y labels, while setCurrentPix only picks a
 * text size. onDraw then draws the axis, labels, gridlines and bars. YCoord reads the second Y
 * label as the count per 60-pixel gridline step, so bar heights follow the same scale as the
 * labels.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.seltavan.beatxp.R;

public class DayStepColumnChart extends View {
    /**
     * Sample values shown until setWeekStepInfo replaces them.
     */
    private float[] monthData = {70000, 60000, 60000, 40000, 50000, 80000, 80000};

    private Paint XYLinePaint;
    private PathEffect verticalLineEffect;
    private Paint verticalLinePaint;
    /**
     * Index 1 is the count per gridline step read by YCoord; index 0 is never drawn.
     */
    private String[] YLabel = new String[]{"", "10k", "20k", "30k", "40k", "50k"};
    /**
     * With YLength 360, a 60-pixel step gives exactly five labeled rows, one for each nonzero
     * label.
     */
    private int YScale = 60;
    private Paint arrPaintArc;
    private Path path;
    private int YLength = 360;
    private float ScrWidth, ScrHeight;
    private int paddingTop = 50;
    private int paddingTop_text = 5;
    float rectHeight, lnSpace;
    float oneLenth;
    private int textSize = 26;
    private Paint paintFrame;
    private Paint paint;

    private float YPoint = 1000;
    private float unitWidth;

    public DayStepColumnChart(Context context) {
        super(context);
        init(null, 0);
    }

    public DayStepColumnChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public DayStepColumnChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Only the text size changes here; onDraw applies it to XYLinePaint on the next draw.
     */
    public void setCurrentPix(DisplayMetrics dm) {
        if (dm.heightPixels >= 1500) {
            textSize = 26;
        } else if (dm.heightPixels < 1500 && dm.heightPixels >= 1000) {
            textSize = 20;
        } else if (dm.heightPixels < 1000) {
            textSize = 12;
        }
    }

    /**
     * A null array clears the bars, and an all-zero one keeps the previous labels. Otherwise the
     * step is the maximum over five, rounded up to a multiple of ten; e.g. a peak of 12345 gives
     * 2469, then 2470, and labels 0, 2470 ... 12350.
     */
    public void setWeekStepInfo(float[] monthData) {
        this.monthData = monthData;
        if (monthData != null) {
            float max = 0;
            for (int i = 0; i < monthData.length; i++) {
                if (monthData[i] > max) {
                    max = monthData[i];
                }
            }
            if (max != 0) {
                int maxY = (int) (max / 5);//计算最大刻度
                int mod = maxY % 10;
                if (mod != 0) {
                    maxY += 10;
                    maxY = maxY - mod;
                }
                for (int i = 0; i < YLabel.length; i++) {
                    YLabel[i] = String.valueOf(maxY * i);
                }
            }
        }

        postInvalidate();
    }

    private void init(AttributeSet attrs, int defStyle) {
        // A software layer lets the BlurMaskFilter on the bar paint render; hardware-accelerated
        // canvases ignore mask filters on older Android versions.
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        ScrHeight = dm.heightPixels;
        ScrWidth = dm.widthPixels;
        // For example, a 1080-pixel width gives units of about 41.5 pixels and bars about 83
        // pixels wide.
        unitWidth = ScrWidth / 26f;
        //创建模糊效果的mask对象
        BlurMaskFilter mBlur = new BlurMaskFilter(1, BlurMaskFilter.Blur.INNER);
        //创建Paint
        arrPaintArc = new Paint();
        arrPaintArc.setColor(getResources().getColor(R.color.step_progress_color));//设置画笔颜色
        arrPaintArc.setStyle(Paint.Style.FILL);
        arrPaintArc.setStrokeWidth(8);//设置画笔宽度
        arrPaintArc.setMaskFilter(mBlur);


        // The baseline comes from the full screen height, not the view height; e.g. a height of
        // 1920 puts it near row 582.
        YPoint = ScrHeight / 3.3f;
        lnSpace = unitWidth;
        rectHeight = lnSpace * 2;


        paintFrame = new Paint();
        paintFrame.setColor(getResources().getColor(R.color.frame));//设置画笔颜色
        paintFrame.setAlpha(80);
        paintFrame.setStyle(Paint.Style.FILL);
        paintFrame.setStrokeWidth(8);//设置画笔宽度
        paintFrame.setMaskFilter(mBlur);


        verticalLinePaint = new Paint();
        verticalLinePaint.setStyle(Paint.Style.STROKE);
        verticalLinePaint.setAntiAlias(true);
        verticalLinePaint.setColor(Color.LTGRAY);
        verticalLineEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        verticalLinePaint.setAntiAlias(true);
        verticalLinePaint.setPathEffect(verticalLineEffect);
        path = new Path();


        XYLinePaint = new Paint();
        XYLinePaint.setAntiAlias(true);
        XYLinePaint.setColor(getResources().getColor(R.color.step_xy_line_color));
        XYLinePaint.setTextSize(textSize);

    }

    @Override
    public void onDraw(Canvas canvas) {
        // 在Y轴上画刻度，并标上值
        XYLinePaint.setTextSize(textSize);
        float x = unitWidth * 2;
        float voleft = unitWidth * 2;
        canvas.drawLine(0, YPoint, ScrWidth, YPoint, XYLinePaint);
        for (int i = 0; (i * YScale) < YLength; i++) {
            if (i != 0) {//零不画
                try {
                    // The x works out to (voleft - textWidth) / 2, which centers the label in the
                    // two-unit left margin; e.g. voleft 80 and a label 30 wide start it at 25.
                    canvas.drawText(YLabel[i],
                            voleft - XYLinePaint.measureText(String.valueOf(YLabel[i])) - (voleft - XYLinePaint.measureText(String.valueOf(YLabel[i]))) / 2,
                            YPoint - (YScale * i) + paddingTop_text, XYLinePaint);
                    // Gridlines span from the left margin to a matching two-unit margin on the
                    // right.
                    path.moveTo(ScrWidth - voleft, YPoint - (YScale * i));
                    path.lineTo(voleft, YPoint - (YScale * i));
                    canvas.drawPath(path, verticalLinePaint);
                } catch (Exception e) {

                }
            }
        }

        // 画条子
        if (monthData != null) {
            for (int i = 0; i < monthData.length; i++) {
                // YCoord returns smaller rows for larger counts, so this is the bar's upper edge.
                float top = YCoord(monthData[i]);
                if (top < paddingTop) {//高于顶部边距时保持等于paddingTop
                    top = paddingTop;
                }

                // A zero value also gets top equal to YPoint, so the next step lifts bottom by 10
                // pixels to give it a visible height.
                float bottom = YPoint;

                if (monthData[i] == 0) {//没数据等于x轴
                    bottom = YPoint - 10;
                }
                canvas.drawRect(x, bottom, x + rectHeight, top, arrPaintArc);
                // Each bar is two units wide and followed by a one-unit gap, so seven bars start
                // at 2, 5 ... 20 units of a 26-unit screen width.
                x += rectHeight + lnSpace;
            }
        }

    }

    /**
     * With the default labels the step is 10000 counts per YScale pixels, otherwise the parsed
     * second label; e.g. label 2470, YScale 60 and 12350 steps give YPoint - 300, the top
     * gridline. If parsing or the division throws, the raw value is returned.
     */
    private float YCoord(float value) {
        try {
            if (YLabel[1].equals("10k")) {
                return YPoint - (YScale * value) / 10000;
            } else {
                return YPoint - (YScale * value) / Integer.parseInt(YLabel[1]);
            }
        } catch (Exception e) {

        }
        return value;
    }

}

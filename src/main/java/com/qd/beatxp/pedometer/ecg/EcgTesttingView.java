/*
 * Draws an ECG trace over a grid whose cells are sized from the screen width, with a heart-rate
 * label near the bottom left. init runs from both constructors and fixes the cell size, the grid
 * height, the sample spacing and how many samples fit across the screen. setData keeps only the
 * newest samples that fit and triggers a redraw. onDraw paints the grid, then the wave, then the
 * rate text, so each layer sits over the one before. setRateValue and resetData only change state,
 * and their effect appears at the next redraw.
 */
package com.qd.beatxp.pedometer.ecg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws an ECG strip over a grid sized from the screen width, with the heart rate text in the
 * lower left. Both constructors call init to set the paints and sizes.
 */
public class EcgTesttingView extends View {
    /**
     * Number of grid rows; the grid height is this many square cells.
     */
    private int grid_hor = 30;//横向间距
    /**
     * Number of grid columns across the full screen width, so the cell size is width / 55. Because
     * 55 is a multiple of 5, DrawGrid always finishes with the paint on the major-line colour,
     * which the border lines then use.
     */
    private int grid_ver = 55;//纵向间距
    private float grid_view_width = 700;
    private float grid_view_height = 700;
    private float gap_grid;
    private Paint grid_line_paint;//网格线画笔
    private Paint bg_paint;
    private Paint rateTextPaint;
    private Paint wavePaint;
    private int ecg_wave_line = 3;//画笔粗细
    /**
     * Horizontal pixels between two consecutive samples: a quarter of a cell, since
     * dataNum_per_grid is 4.
     */
    private float gap_x;
    /**
     * Recomputed in init as width / gap_x, which works out to about 55 * 4 = 220 samples whatever
     * the screen width.
     */
    private int max_num_in_screen = 200;
    private float dataNum_per_grid_init = 4f;
    private float dataNum_per_grid = 4f; //一大格只有四个点
    private int data_average = 2048;
    private float tempScale = 0.32f;//缩放倍数
    /**
     * Pixels per unit of sample value; init sets it to tempScale, or tempScale / 4 on screens 720
     * px wide or less.
     */
    private float data_y_scale = 0.32f;
    /**
     * With this at zero the y_center offset adds nothing, so a sample maps to its scaled value
     * measured down from the top edge.
     */
    private float y_center_scale = 0;
    private float y_center;
    private float rateTextHeight;
    private List<Double> data_source;
    private int rateValue = 0;

    public EcgTesttingView(Context context) {
        super(context);
        init();
    }

    public EcgTesttingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Worked example for a 1080 px wide screen: gap_grid = 1080 / 55 ≈ 19.64, the grid height is
     * 30 * 19.64 ≈ 589, and gap_x ≈ 4.91. The view uses the display metrics, not its own measured
     * size.
     */
    private void init() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float width = dm.widthPixels;
        float height = dm.heightPixels;
        grid_view_width = width;
        gap_grid = width / grid_ver;
        grid_view_height = grid_hor * gap_grid;
        gap_x = gap_grid / dataNum_per_grid;
        max_num_in_screen = (int) (width / gap_x);
        y_center = grid_view_height / 2;
        data_source = new ArrayList<>();
        // Narrow screens get a 1 px wave and a quarter of the vertical scale (0.08 instead of
        // 0.32), so the trace stays thinner and shorter.
        if (width <= 720) {
            ecg_wave_line = 1;
            data_y_scale = tempScale / 4;
        } else {
            ecg_wave_line = 3;
            data_y_scale = tempScale;
        }
        bg_paint = new Paint();
        bg_paint.setStyle(Paint.Style.FILL);
        bg_paint.setColor(getResources().getColor(R.color.white));
        bg_paint.setStrokeWidth(1);


        grid_line_paint = new Paint();
        grid_line_paint.setStyle(Paint.Style.FILL);
        grid_line_paint.setColor(getResources().getColor(R.color.ecg_grid_line));
        grid_line_paint.setStrokeWidth(1);

        wavePaint = new Paint();
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setAntiAlias(true);
        wavePaint.setColor(getResources().getColor(R.color.ecg_wave_line));
        wavePaint.setStrokeWidth(ecg_wave_line);


        rateTextPaint = new Paint();
        rateTextPaint.setStyle(Paint.Style.FILL);
        rateTextPaint.setColor(getResources().getColor(R.color.text_gray));
        rateTextPaint.setStrokeWidth(1);
        rateTextPaint.setTextSize(30);
        // The label is measured once here with rateValue 0. rateTextHeight is reused for every
        // later value, so it assumes the height does not change with the number.
        String rateText = StringUtil.getInstance().getStringResources(R.string.bracelet_interface_heart_rate) + ": " + rateValue + StringUtil.getInstance().getStringResources(R.string.ECG_HR_Unit_BeatsPerMinute);
        Rect textBounds = getTextBounds(rateText, rateTextPaint);
        rateTextHeight = textBounds.height();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int botton) {
        super.onLayout(changed, left, top, right, botton);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The order matters: grid first, so the wave and text are painted on top of it.
        DrawGrid(canvas);
        DrawECGWave(canvas);
        DrawRate(canvas);
    }

    private void DrawGrid(Canvas canvas) {
        // These top and left border lines use whatever colour grid_line_paint holds now: the major
        // colour from init, or the one left by the previous DrawGrid pass.
        canvas.drawLine(0, 0, grid_view_width, 0, grid_line_paint);
        canvas.drawLine(0, 0, 0, grid_view_height, grid_line_paint);

        for (int i = 1; i < grid_hor + 1; i++) {
            // Every fifth line uses the major colour and the rest use ecg_grid_line2, which gives
            // 5×5 blocks of small cells.
            if (i % 5 != 0) {
                grid_line_paint.setColor(getResources().getColor(R.color.ecg_grid_line2));
            } else {
                grid_line_paint.setColor(getResources().getColor(R.color.ecg_grid_line));
            }
            canvas.drawLine(0, i * gap_grid, grid_view_width, i * gap_grid, grid_line_paint);
        }
        for (int i = 1; i < grid_ver + 1; i++) {
            if (i % 5 != 0) {
                grid_line_paint.setColor(getResources().getColor(R.color.ecg_grid_line2));
            } else {
                grid_line_paint.setColor(getResources().getColor(R.color.ecg_grid_line));
            }
            canvas.drawLine(i * gap_grid, 0, i * gap_grid, grid_view_height, grid_line_paint);
        }
    }

    private void DrawECGWave(Canvas canvas) {
        // Each segment joins sample i to sample i+1, so a single sample draws nothing. A null list
        // is skipped.
        if (data_source != null && data_source.size() > 0) {
            for (int i = 0; i < data_source.size() - 1; i++) {
                canvas.drawLine(i * gap_x, getY_coordinate(data_source.get(i)), (i + 1) * gap_x, getY_coordinate(data_source.get(i + 1)), wavePaint);
            }
        }
    }

    private void DrawRate(Canvas canvas) {
        String rateText = StringUtil.getInstance().getStringResources(R.string.bracelet_interface_heart_rate) + ": " + rateValue + StringUtil.getInstance().getStringResources(R.string.ECG_HR_Unit_BeatsPerMinute);
        // A rate of 0 hides the label entirely.
        if (rateValue != 0) {
            // The baseline sits one text height above the bottom of the grid, so the text ends up
            // inside the grid.
            canvas.drawText(rateText, 10, grid_view_height - rateTextHeight, rateTextPaint);
        }
    }

    private Rect getTextBounds(String str, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect;
    }

    private float getY_coordinate(double data) {
        // y = data * data_y_scale, because y_center_scale is 0. For example, 1000 at scale 0.32
        // gives y = 320. Larger values land lower on the canvas, since canvas y grows downward.
        float y = (float) (data * data_y_scale + y_center_scale * y_center);
        // Negative results are pinned to 1 and results past the grid to its height, so the trace
        // never leaves the grid. With 2048 at 0.32 (655.36) on a 589 px grid, the point is drawn
        // at 589.
        if (y < 0) {
            y = 1;
        } else if (y > grid_view_height) {
            y = grid_view_height;
        }
        return y;
    }

    /**
     * The caller's list is kept by reference, and a null or empty list is stored without a redraw.
     * With 300 samples and room for 220, only indexes 80 through 299 stay. subList returns a view
     * backed by the caller's list, so later changes to that list show through.
     */
    public void setData(ArrayList<Double> data_load) {
        this.data_source = data_load;
        if (data_source != null && data_source.size() > 0) {
            if (data_source.size() > max_num_in_screen) {
                data_source = data_load.subList(data_load.size() - max_num_in_screen, data_load.size());
            }
            invalidate();
        }
    }

    /**
     * No invalidate here, so the new rate appears only on the next redraw, for example after
     * setData.
     */
    public void setRateValue(int rateValue) {
        this.rateValue = rateValue;
    }

    /**
     * This leaves an empty list but does not redraw, so the old trace stays visible until the view
     * is next invalidated.
     */
    public void resetData() {
        data_source = null;
        data_source = new ArrayList<>();
    }

}

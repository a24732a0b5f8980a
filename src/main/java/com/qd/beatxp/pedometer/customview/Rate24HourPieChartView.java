/*
 * Draws a full pie of six heart-rate band totals, one wedge per band. setPieItems labels the six
 * values from string resources in fixed band order, sums them into totalValue and redraws. onDraw
 * sweeps wedges clockwise from twelve o'clock, each sized by its share of the total and coloured
 * by index. Size and position come from init; the constructors pass zero sizes, so the pie has
 * zero radius until init is called with real dimensions.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

/**
 * Rate24HourPieChartView - 24小时心率区间饼图
 */
public class Rate24HourPieChartView extends View {

    /**
     * Pairs a band label with its value; drawing uses only the value.
     */
    static class PieItemBean{
        private String itemType;
        private float itemValue;

        PieItemBean(String itemType, float itemValue) {
            this.itemType = itemType;
            this.itemValue = itemValue;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public float getItemValue() {
            return itemValue;
        }

        public void setItemValue(float itemValue) {
            this.itemValue = itemValue;
        }
    }

    /* 所有颜色 */
    private int[] mPieColors = {
            getResources().getColor(R.color.rate_new_color_jixian),
            getResources().getColor(R.color.rate_new_color_wuyang),
            getResources().getColor(R.color.rate_new_color_xinfei),
            getResources().getColor(R.color.rate_new_color_ranzhi),
            getResources().getColor(R.color.rate_new_color_jianya),
            getResources().getColor(R.color.rate_new_color_jingxi)};


    /**
     * Pie centre and radius in pixels, fixed by init.
     */
    private int pieCenterX, pieCenterY, pieRadius;
    private int screenW, screenH;

    private Paint textPaint;
    private Paint piePaint;
    private Paint linePaint;
    private RectF pieOval;

    private PieItemBean[] mPieItems;
    /**
     * Sum of all item values, recomputed by every setPieItems call.
     */
    private float totalValue;
    private float smallMargin;

    public Rate24HourPieChartView(Context context) {
        super(context);
        mContext = context;
        init(mContext, 0, 0);
    }

    public Rate24HourPieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(mContext, 0, 0);
    }

    public Rate24HourPieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(mContext, 0, 0);
    }

    public void init(Context context, int screenW, int screenH) {
        this.screenW = screenW;
        this.screenH = screenH;
        pieCenterX = (screenW / 2);
        pieCenterY = (screenH / 2);
        // The radius is 45 percent of the shorter side: for 600x400 it is 180, with centre (300,
        // 200) and an oval from 120 to 480 by 20 to 380.
        if (screenW > screenH) {
            pieRadius = (int) (screenH * 45 / 100);
        } else {
            pieRadius = (int) (screenW * 45 / 100);
        }

        smallMargin = ScreenUtils.dp2px(context, 5f);

        pieOval = new RectF();
        pieOval.left = pieCenterX - pieRadius;
        pieOval.top = pieCenterY - pieRadius;
        pieOval.right = pieCenterX + pieRadius;
        pieOval.bottom = pieCenterY + pieRadius;

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(ScreenUtils.dp2px(context, 16));

        piePaint = new Paint();
        piePaint.setAntiAlias(true);
        piePaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(ScreenUtils.dp2px(context, 1));

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setPieItems has run.
        if (mPieItems == null || mPieItems.length <= 0) {
            return;
        }

        // Android measures angles clockwise from three o'clock, so -90 starts the first wedge at
        // twelve o'clock.
        float lastDegree = -90;

        for (int i = 0; i < mPieItems.length; i++) {
            // Six colours for six items, so each band's colour sits at the same index as its
            // value.
            piePaint.setColor(mPieColors[i % mPieColors.length]);

            float value = mPieItems[i].getItemValue();
            // Values 1, 1, 2, 0, 0, 0 total 4 and sweep 90, 90, 180, 0, 0 and 0 degrees.
            float degree = value / totalValue * 360;
            // useCenter true closes each arc to the centre, forming a wedge.
            canvas.drawArc(pieOval, lastDegree, degree, true, piePaint);
            lastDegree += degree;
        }
    }

    public PieItemBean[] getPieItems() {
        return mPieItems;
    }

    public void setPieItems(int sevenData, int eightData,
                            int nineData, int tenData, int elevenData, int twelveData) {
        // Parameters map in order to indices 0 to 5, matching the colour order in mPieColors.
        PieItemBean[] pie24Stage = new PieItemBean[6];
        pie24Stage[0] = new PieItemBean(StringUtil.getInstance().getStringResources(R.string.ji_xian), sevenData);
        pie24Stage[1] = new PieItemBean(StringUtil.getInstance().getStringResources(R.string.wu_yang), eightData);
        pie24Stage[2] = new PieItemBean(StringUtil.getInstance().getStringResources(R.string.xin_fei), nineData);
        pie24Stage[3] = new PieItemBean(StringUtil.getInstance().getStringResources(R.string.ran_zhi), tenData);
        pie24Stage[4] = new PieItemBean(StringUtil.getInstance().getStringResources(R.string.jian_ya), elevenData);
        pie24Stage[5] = new PieItemBean(StringUtil.getInstance().getStringResources(R.string.jing_xi), twelveData);
        mPieItems = pie24Stage;

        // Reset before summing so repeated calls do not add up across calls.
        totalValue = 0;
        for (PieItemBean item : pie24Stage) {
            totalValue += item.getItemValue();
        }

        invalidate();
    }

    private Context mContext;

    /**
     * 获取角度的偏移值
     */
    private float getOffset(float degree) {
        int multi = (int) (degree % 360 / 90);

        switch (multi) {
            case 0:
                return degree;
            case 1:
                return 180 - degree;
            case 2:
                return degree - 180;
            case 3:
                return 360 - degree;
        }

        return degree;
    }
}

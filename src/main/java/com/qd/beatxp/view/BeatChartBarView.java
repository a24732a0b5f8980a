/*
 * Draws a row of rounded bars, one per value, scaled so the largest value fills the band between
 * the top and bottom text areas, with labels under the first and last bar only. setData stores
 * both lists, computes mHeightScale from the maximum and requests a redraw. onDraw then walks the
 * x labels from left to right and reads the value at the same index. Bar geometry uses the fixed
 * mHeight of 180 dp, not the measured height, and each bar stands on a baseline mBottomTxtHeight
 * above it.
 */
package com.qd.beatxp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.qd.beatxp.pedometer.sports.widget.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class BeatChartBarView extends View {
    private static final String TAG = "VG";
    private int mScreenWidth = 0;
    /**
     * Fixed drawing height in pixels; bar tops and the baseline are computed from this, whatever
     * onMeasure reports.
     */
    private int mHeight = DensityUtil.dip2px(getContext(), 180);
    //顶部字体大小
    private int mTopTxtSize = 18;
    //底部字体大小
    private int mBottomTxtSize = 32;
    private int mBottomTxtColor = 0xffc9c7c8;
    //间隔10px
    private int mBarInterval = 10;
    //柱状宽度
    private int mBarWidth = 30;
    //柱状颜色
    private int mBarColor =   0xfff4b56d;
    /**
     * Fill used instead of mBarColor for any bar whose value is exactly 255.
     */
    private int mBar255Color =  0xfffae2c2;
    //横线颜色
    private int mXLineColor = 0xffff0000;
    //横坐标信息
    private List<String> mListX = new ArrayList<>();
    //纵坐标信息
    private List<Integer> mListY = new ArrayList<>();
    private int mBottomTxtHeight = DensityUtil.dip2px(getContext(), 30);
    private int mTopTxtHeight = DensityUtil.dip2px(getContext(), 30);
    //用于计算高度
    private float mHeightScale = 1;
    //最小偏移量
    private float mAfterScrollDraw = 20;
    private RectF mBarRect;
    private Paint mBottomTxtPaint;
    private Paint mBarPaint;
    private Paint mXlinePaint;
    private Rect mBottomTxtRect;

    public BeatChartBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        InitPaint();
    }
    public BeatChartBarView(Context context) {
        this(context, null);
    }
    public BeatChartBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化画笔
     */
    private void InitPaint(){
        mBottomTxtPaint = new Paint();
        mBottomTxtPaint.setTextSize(mBottomTxtSize);
        mBottomTxtPaint.setColor(mBottomTxtColor);
        mBottomTxtPaint.setStrokeCap(Paint.Cap.ROUND);
        mBottomTxtPaint.setStyle(Paint.Style.FILL);
        mBottomTxtPaint.setDither(true);

        mBarPaint = new Paint();
        mBarPaint.setTextSize(mTopTxtSize);
        mBarPaint.setColor(mBarColor);
        mBarPaint.setStrokeCap(Paint.Cap.ROUND);
        mBarPaint.setStyle(Paint.Style.FILL);
        mBarPaint.setDither(true);


        mXlinePaint = new Paint();
        mXlinePaint.setTextSize(mTopTxtSize);
        mXlinePaint.setColor(mXLineColor);
        mXlinePaint.setStrokeCap(Paint.Cap.ROUND);
        mXlinePaint.setStyle(Paint.Style.FILL);
        mXlinePaint.setDither(true);
        mXlinePaint.setStrokeWidth(DensityUtil.dip2px(getContext(),1));



        mBottomTxtRect = new Rect();
        mBarRect = new RectF();
    }

    public void setData(List<String> listX, List<Integer> listY){
        mListX = listX;
        mListY = listY;
        // Value units per pixel: the maximum divided by the space left after both text bands.
        // Example: if mHeight is 360 px and each band is 60 px, 240 px remain; a maximum of 120
        // gives 0.5, so a value of 60 draws 120 px tall. An empty list or all-zero values give 0,
        // which onDraw turns into zero-height bars.
        mHeightScale = (float)GetMaxValue() / (mHeight - mBottomTxtHeight - mTopTxtHeight);
        invalidate();
    }

    /**
     * Returns the largest entry of mListY, seeded with the first entry, or 0 when the list is
     * empty.
     */
    private int GetMaxValue(){
        int max = 0;
        if(mListY.size() > 0){
            max = mListY.get(0);
            for(int i= 0; i < mListY.size(); i++){
                if (mListY.get(i) > max) {
                    max = mListY.get(i);
                }
            }
        }
        return max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is the size the parent offers minus padding, with the height halved.
        int width = MeasureSpec.getSize(widthMeasureSpec)-getPaddingLeft()-getPaddingRight();
        int height = (MeasureSpec.getSize(heightMeasureSpec)-getPaddingTop()-getPaddingBottom())/2;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setData supplies values; mListY must hold at least as many
        // entries as mListX, since each x index reads the value at the same index.
        if (mListY.size() == 0) {
            return;
        }
        int sDrawY = mHeight;
        //作图起始位置x坐标，防止第一个柱状图紧贴屏幕边缘
        int left = (int)mAfterScrollDraw;
        for(int i = 0; i<mListX.size(); i++) {
            String txt = mListX.get(i) ;
            int barValue = mListY.get(i);
            float barHeight = 0;
            if(mHeightScale != 0){
                // The zero check keeps an all-zero or empty maximum from dividing by zero, leaving
                // the bar at zero height.
                barHeight = barValue / mHeightScale;
                Log.e("柱状图",String.valueOf(mListY.get(i)));
            }


            //top位置 = 控件高度减去底部空白和柱子的高度
            int top = (int)(mHeight - mBottomTxtHeight -barHeight );
            //bottom位置 = 控件高度减去底部空白的高度
            int bottom = sDrawY - mBottomTxtHeight;
            mBarRect.set(left , top, left + mBarWidth, bottom);
            if(barValue == 255){
                mBarPaint.setColor(mBar255Color);
            }else{
                mBarPaint.setColor(mBarColor);
            }

            // Corners use a fixed 20 px radius in both directions.
            canvas.drawRoundRect(mBarRect, 20,20,mBarPaint);

            //画底部文字,居中显示
            float txtStartX = left + mBarWidth / 2 - (mBottomTxtPaint.measureText(txt) / 2);
            // The baseline starts 20 px below the bar bottom, and the label's measured height is
            // added when drawing so the glyphs sit clear of the bar.
            float txtStartY = sDrawY - mBottomTxtHeight + 20;
            mBottomTxtPaint.getTextBounds(txt,0,txt.length(),mBottomTxtRect);

            //只画第一个和最后一个的底部文字
            if(i == 0){
                canvas.drawText(txt,txtStartX,txtStartY + mBottomTxtRect.height(),mBottomTxtPaint);
            }else if(i == mListY.size() - 1){
                canvas.drawText(txt,txtStartX,txtStartY + mBottomTxtRect.height(),mBottomTxtPaint);
            }
            // Advances by bar width plus the 10 px gap, so with the defaults bar i starts at 20 +
            // 40·i px.
            left = left + mBarWidth + mBarInterval;

        }



    }

}

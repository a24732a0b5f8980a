/*
 * Draws a day of counts as up to 24 vertical bars on a grid of 51 equal slots, with a baseline, a
 * dotted guide line, a peak label and three hour labels, and lets a tap select one bar. SetInfo
 * stores the counts, rounds their maximum up to a scale step through thePeakValue(int) and
 * requests a redraw. onLayout and onWindowVisibilityChanged recompute the slot width from the
 * current view width. onDraw turns each count into a bar height against that peak. onTouchEvent
 * maps an ACTION_DOWN position back to a bar index, reports it to the listener and records it in
 * selectIndexRoles, so the next draw paints that bar in the selection colour.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.yc.pedometer.listener.getRunColumnsStepsListener;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class DayRunColumns extends View {
    private int leftColor;                               //左边颜色
    private int lefrColorBottom;                               //左边底部颜色
    private int selectLeftColor;                                 //选中的颜色
    private int lineColor;                                 //线条颜色
    private Paint mTextAndLinePaint;                           //刻度线条和文本画笔
    private Paint mChartPaint;                                 //画图表的画笔
    private Rect mBound;                                       // 测量文本时返回的小矩形

    private float mStartWidth;                                   //绘画起始点，x坐标
    private float mWidth;                                        //控件的宽高
    private float mHeight;
    /**
     * Number of equal slots across the view width: two leading slots, then each bar takes one slot
     * and the gap after it another, so the 24th bar ends at slot 49 of 51.
     */
    private float totalCount;                             //总的条数
    /**
     * Width of one slot, width / totalCount; e.g. a 1020 px wide view gives 20 px bars and a 40 px
     * left margin.
     */
    private float mColumnsSize;                            //柱子的宽度

    private int[] dataList;                                 //数据
    /**
     * Top of the vertical scale; onDraw divides by it, so it starts at 100 and SetInfo only
     * replaces it with a step from thePeakValue(int).
     */
    private float thePeakValue;                              //峰值
    /**
     * Pixels reserved above the plot for the peak label and below it for the hour labels; the
     * baseline sits this far above the bottom edge.
     */
    private float paddingBottomOrTop;                        //上下的点
    private getRunColumnsStepsListener listener;

    private int selectIndex = -1;
    /**
     * Indices drawn in selectLeftColor instead of the gradient; onTouchEvent clears it before
     * adding, so it holds at most one entry.
     */
    private List<Integer> selectIndexRoles = new ArrayList<>();

    public DayRunColumns(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        totalCount=51.0f;
        thePeakValue=100;
        paddingBottomOrTop=50;
        //获取自定义属性的集合
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MyChartView, defStyle, 0);
        //获取所有自定义属性的数目
        int count = typedArray.getIndexCount();
        //遍历每一个属性
        for (int i = 0; i < count; i++) {
            //获取每一个属性对应的索引值
            int attr = typedArray.getIndex(i);
            //根据属性对应的索引值获取对应的属性值
            switch (attr) {
                // Attribute indices are matched as literal positions in R.styleable.MyChartView: 0
                // and 1 give the gradient's top and bottom colours, 4 the selected-bar colour and
                // 6 the line and text colour; a colour that is not set stays 0, which is
                // transparent.
                case 0:
                    leftColor = typedArray.getColor(attr, Color.BLACK);
                    break;
                case 1:
                    lefrColorBottom = typedArray.getColor(attr, Color.BLACK);
                    break;
                case 4:
                    selectLeftColor = typedArray.getColor(attr, Color.BLACK);
                    break;
                case 6:
                    lineColor = typedArray.getColor(attr, Color.BLACK);
                    break;
                default:
                    this.bringToFront();
                    break;
            }
        }
        //TypedArray使用完要进行回收
        typedArray.recycle();
        // init must run after the loop because it copies lineColor into the line and text paint.
        init();
    }


    /**
     * Finds the largest count but at least 100, rounds it to a scale step and schedules a redraw;
     * e.g. a maximum of 3200 gives a peak of 5000. A null list removes the bars and resets the
     * scale to 100. The array is kept by reference, so later changes to it show on the next draw.
     */
    public void SetInfo(int[] list){
        dataList=list;
        thePeakValue=100;
        if(list!=null){
            for (int i=0;i<dataList.length;i++){
                if(dataList[i]>thePeakValue){
                    thePeakValue=dataList[i];
                }
            }

            thePeakValue= thePeakValue((int) thePeakValue);
        }
        mColumnsSize=getWidth()/totalCount;
        mStartWidth=mColumnsSize*2;
        invalidate();

    }
    public DayRunColumns(Context context) {
        this(context,null);
    }
    public DayRunColumns(Context context,AttributeSet attributeSet) {
        this(context,attributeSet,0);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        /** 如果是wrap_content设置为我们计算的值否则：直接设置为parent获得的值 **/
        int widthSize=MeasureSpec.getSize(widthMeasureSpec);
        int heightSize=MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Any mode other than EXACTLY takes half the offered size; e.g. AT_MOST 1080 gives 540.
        widthSize = widthMode == MeasureSpec.EXACTLY ? widthSize : (widthSize * 1 / 2);
        heightSize = heightMode == MeasureSpec.EXACTLY ? heightSize : (heightSize * 1 / 2);
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Caches the laid-out size for onDraw and derives the slot width from it.
        mWidth=getWidth();
        mHeight=getHeight();
        mColumnsSize=mWidth/totalCount;
        mStartWidth=mColumnsSize*2;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        switch (visibility){
            case VISIBLE:
                // Recomputes the slot width from the current width so bars and touch strips match
                // it once the window is shown.
                mColumnsSize=getWidth()/totalCount;
                mStartWidth=mColumnsSize*2;
                break;
            case INVISIBLE:
            case GONE:
                break;
        }
    }

    private void init() {
        mTextAndLinePaint=new Paint();
        mTextAndLinePaint.setAntiAlias(true);
        mBound=new Rect();
        mTextAndLinePaint.setColor(lineColor);
        // Text size 25 is in raw pixels, not scaled by density.
        mTextAndLinePaint.setTextSize(25);
        mTextAndLinePaint.setTextAlign(Paint.Align.CENTER);
        mChartPaint=new Paint();
        mChartPaint.setAntiAlias(true);
        mChartPaint.setStyle(Paint.Style.FILL);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制刻度线条
        canvas.drawLine(0,mHeight-paddingBottomOrTop,mWidth,mHeight-paddingBottomOrTop,mTextAndLinePaint);
        drawHorizontalDottedLine(canvas);

        //绘制峰值
        canvas.drawText(String.valueOf((int) thePeakValue),paddingBottomOrTop,paddingBottomOrTop-10,mTextAndLinePaint);

        //峰值与内容区域所占的比例
        float scale=(mHeight-2*paddingBottomOrTop)/thePeakValue;


        //绘制时间标记
        mStartWidth=mColumnsSize*2;
        // Steps through the same 24 two-slot positions as the bars but labels only hours 0, 12 and
        // 23; hour 0 is written as 00:00 by prefixing a 0.
        for (int i = 0; i < 24; i++) {
            if(i==0){
                // Bounds cover only the first String.valueOf(i).length() characters, and their
                // height places the baseline 15 px plus half that height above the bottom.
                mTextAndLinePaint.getTextBounds(i+"0:00",0,String.valueOf(i).length(),mBound);
                canvas.drawText(i+"0:00",mStartWidth+mColumnsSize*2.75f-mTextAndLinePaint.measureText(i+"0:00")/2,mHeight-15-mBound.height()/2f,mTextAndLinePaint);
            }else if(i==12||i==23){
                mTextAndLinePaint.getTextBounds(i+":00",0,String.valueOf(i).length(),mBound);
                canvas.drawText(i+":00",mStartWidth+mColumnsSize*2.75f-mTextAndLinePaint.measureText(i+":00")/2,mHeight-15-mBound.height()/2f,mTextAndLinePaint);
            }
            mStartWidth=mStartWidth+mColumnsSize*2;
        }


        //画列表
        if(dataList != null && dataList.length>0) {
            // The x cursor is reset because the label loop advanced it.
            mStartWidth=mColumnsSize*2;
            for (int i = 0; i < dataList.length; i++) {
                Shader mShader;
                // A shader overrides the paint colour, so it is cleared before the flat selection
                // colour is set.
                if(selectIndexRoles.contains(i)){
                    mShader = null;
                    mChartPaint.setShader(mShader);
                    mChartPaint.setColor(selectLeftColor);
                }else{
                    // Gradient runs from lefrColorBottom at the baseline to leftColor at this
                    // bar's top, so each bar shows the full colour range whatever its height.
                    mShader=new LinearGradient(mStartWidth,mHeight-paddingBottomOrTop,mStartWidth,mHeight-paddingBottomOrTop-dataList[i]*scale,lefrColorBottom,leftColor, Shader.TileMode.MIRROR);
                    mChartPaint.setShader(mShader);
                }

                RectF mRect=new RectF();
                mRect.left=mStartWidth;
                mRect.right=mStartWidth+mColumnsSize;
                mRect.bottom=mHeight-paddingBottomOrTop;
                mRect.top=mHeight-paddingBottomOrTop-dataList[i]*scale;
                // A zero count gives a zero-height rectangle.
                canvas.drawRoundRect(mRect,5,5,mChartPaint);
                mStartWidth=mStartWidth+mColumnsSize*2;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventX=(int) event.getX();
        int eventY=(int) event.getY();
        // Strip 0 spans slots 1.5 to 3.5 around bar 0, which occupies slots 2 to 3.
        int leftPadding=(int) (mColumnsSize*1.5f);
        // Touch hit areas are 24 strips, each two slots wide and centred on its column in the
        // 51-slot grid the columns are drawn on.
        int rightPadding=(int) (mColumnsSize*3.5f);
        // Touches below the baseline, on the hour labels, fall outside every strip.
        int maxHeight= (int) (mHeight-paddingBottomOrTop);
        switch (event.getAction()){
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_DOWN:
                for (int i=0;i<24;i++){
                    // The rectangle is built before the bounds advance, so strip i covers slots
                    // 1.5+2i to 3.5+2i; e.g. 20 px slots put strip 1 from 70 to 110 px.
                    Rect mRect=new Rect(leftPadding,0,rightPadding,maxHeight);
                    leftPadding= (int) (mColumnsSize*(1.5f+2*(i+1)));
                    rightPadding=(int) (mColumnsSize*(3.5f+2*(i+1)));
                    if(mRect.contains(eventX,eventY)){
                        if(listener!=null){
                            if(dataList!=null&&dataList.length>i){
                                // Zero counts cannot be selected; a hit reports the index with the
                                // touch coordinates, replaces any previous selection and redraws.
                                if(dataList[i]!=0){
                                    listener.getRunColumnsSteps(i,eventX,eventY);
                                    selectIndex=i;
                                    selectIndexRoles.clear();
                                    selectIndexRoles.add(selectIndex);
                                    invalidate();
                                }
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }
        // Returning true for ACTION_DOWN is what lets this view receive the rest of the gesture.
        return true;
    }

    public void setListener(getRunColumnsStepsListener listener) {
        this.listener = listener;
    }

    /**
     * For maxima below 100000, picks a step among 100, 500, 1000, 2000, 5000, 10000, 20000, 50000
     * and 100000 by integer division: below 100 and exactly 100 give 100, 101 to 499 give 500, and
     * a value equal to a higher step moves up one, e.g. 750 gives 1000 and 1000 gives 2000.
     */
    private int thePeakValue(int maxValue) {
        int thePrak = 500;
        if (maxValue / 100000 < 1 && maxValue / 50000 >= 1) {
            thePrak = 100000;
        } else if (maxValue / 50000 < 1 && maxValue / 20000 >= 1) {
            thePrak = 50000;
        } else if (maxValue / 20000 < 1 && maxValue / 10000 >= 1) {
            thePrak = 20000;
        } else if (maxValue / 10000 < 1 && maxValue / 5000 >= 1) {
            thePrak = 10000;
        } else if (maxValue / 5000 < 1 && maxValue / 2000 >= 1) {
            thePrak = 5000;
        } else if (maxValue / 2000 < 1 && maxValue / 1000 >= 1) {
            thePrak = 2000;
        } else if (maxValue / 1000 < 1 && maxValue / 500 >= 1) {
            thePrak = 1000;
        } else if (maxValue / 500 < 1 && maxValue / 100 >= 1) {
            if (maxValue == 100) {
                thePrak = 100;
            }else{
                thePrak = 500;
            }
        } else if (maxValue / 100 < 1) {
            thePrak = 100;
        }
        return thePrak;
    }

    /**
     * Draw the horizontal dotted line
     *
     * @param canvas
     */
    private void drawHorizontalDottedLine(Canvas canvas) {
        // Draws 8 px dashes every 16 px along y = paddingBottomOrTop and mid-height, 2 px lower;
        // restore undoes the translations so later drawing starts from the original origin.
        canvas.save();
        float width = mWidth - 0;
        float[] pts1 = new float[]{0, paddingBottomOrTop, 8, paddingBottomOrTop};
        float[] pts2 = new float[]{0, mHeight/2, 8, mHeight/2};


        canvas.translate(0, 2);

        // i only counts covered pixels; each step moves the canvas 16 px instead of changing the
        // points.
        for (int i = 0; i <= width; i += 16) {
            canvas.drawLines(pts1, mTextAndLinePaint);
            canvas.drawLines(pts2, mTextAndLinePaint);
            canvas.translate(16, 0);
        }
        canvas.restore();
    }

}

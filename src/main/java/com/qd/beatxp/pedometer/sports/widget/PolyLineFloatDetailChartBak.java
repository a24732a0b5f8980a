/*
 * Draws a line chart inside a custom View: value labels and a dashed midline on the left, a bottom
 * axis with six tick labels, and a gradient-filled area under a smoothed curve. Callers feed it
 * through setDailyList (values plus the x index of each value), setBottomText (axis labels) and
 * setLineAndBackColor (gradient choice), and each setter's effect appears on the next draw. onDraw
 * recomputes all layout fields every frame and must keep its order: drawSlideLine sets
 * start0WidthPosition, drawBottomText reads it, then calcPointValue sets perPotWidth and points,
 * which drawScrollLine consumes. The fields mHeight, start0Height and start0WidthPosition are
 * shared between these steps.
 */
package com.qd.beatxp.pedometer.sports.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.yc.pedometer.sports.device.Utils;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PolyLineFloatDetailChartBak extends View{

    private Context context;

    int curveColor = 0xff315f68;           //折线颜色
    int lineColor = 0xff60606a;             //标准横线的颜色
    /**
     * Resolved from resources during field initialisation, so the theme at construction time
     * decides the axis text color.
     */
    int bottomColor = getResources().getColor(R.color.text_gray);
    Paint mStokePaint;
    Paint mPathBgPaint;
    Paint mBottomPaint;
    Paint mSlidePaint;
    Paint mDashPaint;

    /**每个点之间的宽度*/
    float perPotWidth=0;
    float mWidth=0;
    float mHeight=0;
    Rect bottomTextHeihtRect;

    /**设置图标轴最大的值*/
    private int MAXVALUE =50;
    private  float MINVALUE=0;//最小值
    private float slideShowNum =0*100;//侧边栏显示值的个数,为5时展示五个值,否则展示三个值.

    List<Float> potListValue = new ArrayList<Float>();
    List<Integer> positionIndexList = new ArrayList<>();//X轴显示时刻的坐标
    List<String> bottomTextList = new ArrayList<>();

    private  int charTyped=0; //显示心率 0;血压1 ；血氧2;体温3  默认为0;
    /***
     * 变量设置
     */
    //底边图表的值
    float baseBottomHeight =0;
    float baseBottomLineHeight =0;
    float perLineWidth=0;
    float perDotGap=dipToPx(50);
    float start0Height=0;
    float endMaxHeight=0;
    float start0WidthPosition=0;
    private int startRate=0;
    private  int endRate= MAXVALUE;
    float circleRadus= dipToPx(3);
    private float paddingHeight=dipToPx(4);
    Point[] points;
    /**
     * US symbols force a dot as the decimal separator whatever the device locale, so left-axis
     * labels always look like "2.50".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00",
            new DecimalFormatSymbols(Locale.US));//构造方法的字符格式这里如果小数不足2位,会以0补足.
    Path mDashPath;
    PathEffect pathEffect;

    public PolyLineFloatDetailChartBak(Context context) {
        this(context, null);
    }

    public PolyLineFloatDetailChartBak(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attribute index 0 is the max value (default 10, replacing the field's 50), 1 the min, 3
        // the curve color and 4 the stroke width (default 2dp).
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.tubiaoLineChart);
        float strokeWidth = t.getDimension(4, dipToPx(2));
        int color = t.getColor(3, 0xff315f68); //曲线颜色
        MAXVALUE = t.getInt(0, 10); //最大值
        MINVALUE=t.getInt(1,0);

        slideShowNum=t.getColor(2, 3); //左边侧边栏默认有3个值.


        mStokePaint = new Paint();
        mStokePaint.setColor(color);
        mStokePaint.setStrokeWidth(strokeWidth);
        //设置为空心
        mStokePaint.setStyle(Paint.Style.STROKE);
        //设置两线交接的样式:圆滑
        mStokePaint.setStrokeJoin(Paint.Join.ROUND);
        mStokePaint.setAntiAlias(true);

        //底边时间点数据
        mBottomPaint=new Paint();
        mBottomPaint.setColor(bottomColor);
        mBottomPaint.setAntiAlias(true);
        mBottomPaint.setTextSize(dipToPx(10));

        //虚线
        mDashPaint = new Paint();
        mDashPaint.setColor(getResources().getColor(R.color.gray_line));
        mDashPaint.setAntiAlias(true);
        mDashPaint.setStrokeWidth(dipToPx(1));
        mDashPaint.setStyle(Paint.Style.STROKE);
        PathEffect effects =  new  DashPathEffect( new  float [] { dipToPx(10), dipToPx(10)}, 0 );
        mDashPaint.setPathEffect(effects);

        //路径背景填充
        mPathBgPaint=new Paint();
        mPathBgPaint.setAntiAlias(true);
        mPathBgPaint.setStyle(Paint.Style.FILL);


        /**折线图的左侧的数据*/
        mSlidePaint=new Paint();
        mSlidePaint.setColor(bottomColor);
        mSlidePaint.setAntiAlias(true);
        mSlidePaint.setTextSize(dipToPx(10));

        //读取当前视图宽高
        mWidth=getWidth();
        mHeight=getHeight();

        /**设置默认的为空的数据值*/
        bottomTextList.add("0");
        bottomTextList.add("0");
        bottomTextList.add("0");
        bottomTextList.add("0");
        bottomTextList.add("0");
        bottomTextList.add("0");
        t.recycle();
    }

    /**
     * Tag 0 selects the green gradient, 1 the rate-line gradient; any other value leaves the fill
     * shader null.
     */
    public  void  setLineAndBackColor(int tag){
        charTyped =tag;
    }
    /**设置底部的点的数据**/
    public void  setBottomText(int minInt ){
        // Under 300 the input is divided by 60 as a float and split into fifths, e.g. 150 gives
        // 2.5 and labels 0, 0.5, 1, 1.5, 2, 2.5 (as formatted by Utils.formatDecimal). From 300 up
        // it is rounded up to a whole multiple of 60 and split with integer division, e.g. 610
        // gives 11 and labels 0, 2, 4, 6, 8, 11.
        bottomTextList.clear();
        if(minInt<300){
            float minFloat =minInt/60.0f;
            bottomTextList.add("0");
            bottomTextList.add(Utils.formatDecimal(minFloat/5));
            bottomTextList.add(Utils.formatDecimal(minFloat * 2 / 5));
            bottomTextList.add(Utils.formatDecimal(minFloat * 3 / 5));
            bottomTextList.add(Utils.formatDecimal(minFloat * 4 / 5));
            bottomTextList.add(Utils.formatDecimal(minFloat));
        }else{
            int min = 0;
            if (minInt%60==0) {
                min = minInt/60;
            } else {
                min = minInt/60 + 1;
            }
            bottomTextList.add("0");
            bottomTextList.add(String.valueOf(min/5));
            bottomTextList.add(String.valueOf(min * 2 / 5));
            bottomTextList.add(String.valueOf(min * 3 / 5));
            bottomTextList.add(String.valueOf(min * 4 / 5));
            bottomTextList.add(String.valueOf(min));
        }


    }
    /**
     * dp 转换为像素,四舍五入
     */
    private int dipToPx(float dip){
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero; at density 2.75, 3dp gives 8.25 + 0.5 = 8.75, truncated to
        // 8px.
        return (int)(dip * scale + (dip>=0 ? 0.5f : -0.5f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Content width between left and right padding; later x positions are offset by the left
        // padding separately.
        mWidth=getWidth()-getPaddingLeft()-getPaddingRight(); //最左边点开始
        //获取底边的值最大边界范围
        bottomTextHeihtRect = new Rect();
        mBottomPaint.getTextBounds(bottomTextList.get(0), 0, bottomTextList.get(0).length(), bottomTextHeihtRect);
        baseBottomHeight =getHeight()-getPaddingBottom();//底边距离最下面的高度确定
        // The axis line sits 5dp plus the label text height above the bottom labels' baseline.
        baseBottomLineHeight = baseBottomHeight -dipToPx(5)-bottomTextHeihtRect.height();//底边横向线到边切的高度
        perLineWidth=(mWidth-perDotGap*4)/5;
        // A value of zero maps to 30dp above the axis line, and MAXVALUE maps to the top padding,
        // so mHeight is the usable vertical range.
        start0Height=baseBottomLineHeight-dipToPx(30);//表示 在数值为0时，其对应y值是start0Height
        endMaxHeight=getPaddingTop();//在数值为最大时，其对应y值是end  MaxHeight
        mHeight= start0Height-endMaxHeight;//图表范围高度
        drawSlideLine(canvas);
        //绘制底部的时间段点数
        drawBottomText(canvas);


        // The curve is skipped when there are no values, but the axes still draw; calcPointValue
        // must run after drawSlideLine because it relies on start0WidthPosition.
        if (potListValue != null && potListValue.size() >= 1) {
            //计算点的值
            calcPointValue();
            drawScrollLine(canvas);
        }
    }

    //计算点的值
    private void calcPointValue(){
        float start0WidthPosition=this.start0WidthPosition + 0;
        int size = positionIndexList.size();
        System.out.println("drawList: after mWidth: "+mWidth);
        // Horizontal spacing per index step spreads the span from start0WidthPosition to mWidth
        // over size-1 steps, e.g. mWidth 600, start 100 and 6 positions give 100px per step; size
        // comes from positionIndexList, so potListValue needs at least as many entries.
        perPotWidth=perLineWidth=(mWidth-start0WidthPosition)/(size-1);
        points = new Point[size];

        for(int i=0;i<size;i++){
            float potValue = potListValue.get(i);
            if(potValue> MAXVALUE)
                potValue= MAXVALUE;
            // x is the scaled index plus an eighth of the first bottom label's width.
            float potValueX = getPotPostionbyIndex(positionIndexList.get(i)) + bottomTextHeihtRect.width()/8;
            float potValueY = 0;
            if(potValue==0){
                potValueY = start0Height;
            }else{
                // Linear mapping y = top + mHeight·(1 − v/MAXVALUE); with MAXVALUE 10, mHeight 200
                // and top padding 20, v = 5 lands at y 120.
                potValueY = getPaddingTop()+(mHeight-(potValue/MAXVALUE*mHeight));
            }

            points[i]=new Point((int)potValueX,(int)potValueY);
        }
    }

    void drawSlideLine(Canvas canvas){
        float start0HeihtPosition= getPaddingLeft();//在最左边的宽度为0
        float potValue= MAXVALUE;
        float potValue2= MINVALUE;

        // Default label column width: the text of MAXVALUE plus 2dp; the five-label branch
        // replaces it with its widest label.
        float slideLinewidth = mSlidePaint.measureText(potValue+"")+dipToPx(2);

        //正常表侧边栏显示的是5个值
        if(slideShowNum==5){
            // Five evenly spaced labels from MINVALUE to MAXVALUE, e.g. 0 and 8 give 0.00, 2.00,
            // 4.00, 6.00, 8.00; they are right-aligned in the column by subtracting each label's
            // own width.
            float[] potValue3 = new float[5];
            potValue3[0]=potValue2;
            potValue3[1]=potValue2+(potValue-potValue2)*1/4;
            potValue3[2]=potValue2+(potValue-potValue2)*2/4;
            potValue3[3]=potValue2+(potValue-potValue2)*3/4;
            potValue3[4]=potValue;
            float max = 0;
            for (int i=0;i<5;i++){
                float item = mSlidePaint.measureText(decimalFormat.format(potValue3[i] )+"");
                if (max < item){
                    max = item;
                }
            }
            slideLinewidth=max+dipToPx(2);
            for(int i=0;i<5;i++){
                float w1=mSlidePaint.measureText(decimalFormat.format(potValue3[i] )+"");
                String text = decimalFormat.format(potValue3[i] );
                // Uses the same value-to-y mapping as calcPointValue, so each label lines up with
                // points of that value.
                float yPotitionSlide = getPaddingTop() + (mHeight-(potValue3[i]/MAXVALUE*mHeight));
                canvas.drawText(text, start0HeihtPosition+slideLinewidth-w1,yPotitionSlide, mSlidePaint);
            }
        }else{
            // Three integer labels: min, truncated midpoint and max, e.g. 0 and 9 give 0, 4, 9.
            int[] potValue3 = new int[3];
            potValue3[0]=(int)potValue2;
            potValue3[1]=(int)((potValue+potValue2)/2);
            potValue3[2]=(int)potValue;
            for(int i=0;i<3;i++){
                float w1=mSlidePaint.measureText(potValue3[i] +"");
                String text = potValue3[i] +"";
                float yPotitionSlide = getPaddingTop() + (mHeight-((float) potValue3[i]/MAXVALUE*mHeight));
                canvas.drawText(text, start0HeihtPosition+slideLinewidth-w1,yPotitionSlide, mSlidePaint);
            }
        }

        /**显示的一个虚线**/
        start0WidthPosition = getPaddingLeft()+slideLinewidth+ dipToPx(10);
        mDashPath = new Path();
        // The dashed reference line runs across the plot at half the chart height.
        mDashPath.moveTo(start0WidthPosition, mHeight / 2 + getPaddingTop());// 设置起点
        mDashPath.lineTo(mWidth + start0HeihtPosition,  mHeight / 2 + getPaddingTop());// 直线的终点
        canvas.drawPath(mDashPath, mDashPaint);// 完成作图
    }


    /**绘制高度虚线**/
    private void drawHeighDash(Canvas canvas){
        perPotWidth=perLineWidth+perDotGap;
        //绘制5个虚线
        mDashPaint.setColor(0xffb1b1b1);

        for(int i=0;i<5;i++){
            float posiX= getPotPostionbyIndex(i)+ bottomTextHeihtRect.width()/8;//虚线的x值
            float potValue = start0Height;
            System.out.println("drawHeighDash:i ="+ i+" startX: "+posiX);
            float startX=posiX;
            float startY=getPaddingTop();
            float stopX=startX;
            float stopY=potValue;
            mDashPath.moveTo(startX,startY);// 设置起点
            mDashPath.lineTo(stopX, stopY);// 直线的终点
        }
        mDashPaint.setPathEffect(pathEffect);
        canvas.drawPath( mDashPath, mDashPaint);// 完成作图
    }

    /**绘制底部的表格**/
    private void drawBottomText(Canvas canvas){
        int size = bottomTextList.size();
        // Ticks and labels start at the plot's left edge, not at the left padding, so they sit
        // under the curve rather than the value labels.
        float allWidth = start0WidthPosition;
        float start0WidthPosition2 =getPaddingLeft();//在最左边的宽度为0
        float canvasBaseLine =baseBottomLineHeight;
        //绘制底边横线
        canvas.drawLine(start0WidthPosition2, canvasBaseLine, mWidth + start0WidthPosition2 +getPaddingRight(), canvasBaseLine, mBottomPaint);
        // Divides the space from the plot start to the right edge into 5 gaps, giving the 6 tick
        // positions, e.g. 500px of space gives 100px gaps.
        float gap = ((mWidth + start0WidthPosition2 +getPaddingRight()-allWidth)/ 5);; // 相邻两个文字的宽度间隔.
        // Ticks are drawn 2dp thick, and the width is then reset to hairline so the next frame's
        // axis line is drawn thin.
        mBottomPaint.setStrokeWidth(dipToPx(2));//设置画笔的厚度为2

        // 画分割线
        for (int i = 0; i < 6 ; i++) {
            //x轴的值,start0WidthPosition开始
            //y轴的值，最后二个值，为线的开始点与结束点.
            canvas.drawLine(start0WidthPosition+gap*i-dipToPx(2), canvasBaseLine, start0WidthPosition+gap*i-dipToPx(2), canvasBaseLine - dipToPx(5), mBottomPaint);
        }
        mBottomPaint.setStrokeWidth(0);//设置画笔的厚度为0
        // 画文字提示
        for (int i = 0; i < size; i++) {
            // The last label gets the minute unit appended and is right-aligned to its tick so it
            // stays inside the view; the others are centred on their ticks.
            if(i==size-1){
                String mytextNew="";
                mytextNew = bottomTextList.get(i)+"("+ StringUtil.getInstance().getStringResources(R.string.fminute)+")";
                float textlenght = mBottomPaint.measureText(mytextNew);
                //处理最后的单位
                canvas.drawText(mytextNew, start0WidthPosition + i * gap - textlenght-dipToPx(2), baseBottomHeight, mBottomPaint);
            }else{
                float textlenght = mBottomPaint.measureText(bottomTextList.get(i));
                //底边文字
                canvas.drawText(bottomTextList.get(i), start0WidthPosition + i * gap - textlenght / 2-dipToPx(2), baseBottomHeight, mBottomPaint);
            }
        }
    }

    //绘制滚动的折线
    private void drawScrollLine(Canvas canvas){
        //绘制路径背景
        mPathBgPaint.setStyle(Paint.Style.FILL);
        Point pointStart = new Point(), pointEnd = new Point();
        Path subPath=new Path();
        LinearGradient linearGradient = null;
        if (charTyped==0){
            // The gradient runs vertically from the chart top to the axis line; the second color
            // has a zero alpha byte, so the fill fades out toward the axis.
            linearGradient = new LinearGradient(0, endMaxHeight, 0, baseBottomLineHeight,
                    new int[]{getResources().getColor(R.color.chart_green),0x212332},
                    new float[]{0,1},
                    Shader.TileMode.CLAMP);
        }else if(charTyped==1){
            linearGradient = new LinearGradient(0, endMaxHeight, 0, baseBottomLineHeight,
                    new int[]{getResources().getColor(R.color.rate_data_line_color),0x212332},
                    new float[]{0,1},
                    Shader.TileMode.CLAMP);
        }
        mPathBgPaint.setShader(linearGradient);

        // The fill outline follows straight segments between points and is then closed down to 2dp
        // above the axis line and back to the first point.
        for (int i = 0; i < points.length-1; i++) {
            pointStart=points[i];
            pointEnd=points[i+1];
            //绘制折线背景
            if(i==0){
                subPath.moveTo(pointStart.x, pointStart.y);
            }
            subPath.lineTo(pointEnd.x, pointEnd.y);
        }
        subPath.lineTo(points[points.length-1].x, baseBottomLineHeight -dipToPx(2));
        subPath.lineTo(points[0].x, baseBottomLineHeight -dipToPx(2));
        subPath.lineTo(points[0].x, points[0].y);
        canvas.drawPath(subPath, mPathBgPaint);

        // 绘制曲线
        Path mPath=new Path();
        // Each segment is a cubic whose two control points share the midpoint x, one at the
        // start's y and one at the end's y, e.g. (0,100)→(40,60) uses controls (20,100) and
        // (20,60), so the curve is flat at every data point.
        for (int i = 0; i < points.length-1 ; i++) {
            pointStart=points[i];
            pointEnd=points[i+1];
            int px = (pointStart.x + pointEnd.x) / 2;
            Point p2 = new Point();
            Point p3 = new Point();
            p2.y = pointStart.y;
            p2.x = px;
            p3.y = pointEnd.y;
            p3.x = px;
            mPath.moveTo(pointStart.x, pointStart.y);
            mPath.cubicTo(p2.x, p2.y, p3.x, p3.y, pointEnd.x, pointEnd.y);
        }
        canvas.drawPath(mPath, mStokePaint);
    }


    /*** 为没有数据的活动矩形部分绘制一个空矩形.***/
    private void drawNoneDataRect(Canvas canvas) {
        perPotWidth=perLineWidth+perDotGap;
        //绘制5个矩形
        mStokePaint.setColor(0xff7bd53a);
        for (int i = 0; i < 5; i++) {
            float posiX= getPotPostionbyIndex(i);//矩形左边的x值
            float potValue = start0Height ;
            float startX = posiX;
            float startY = getPaddingTop();
            float stopX = startX+perLineWidth;
            float stopY = potValue;
            canvas.drawRect(new RectF(startX,startY,stopX,stopY), mStokePaint);
        }

        /**显示的一个粗线**/
        RectF oval3 = new RectF(start0WidthPosition, getPaddingTop(), mWidth + start0WidthPosition, getPaddingTop() + dipToPx(4));
        mStokePaint.setColor(0x80f98b27);
        canvas.drawRect(oval3, mDashPaint);// 小矩形
    }
    /**********************以上是空数据时绘制的矩形*******************************************************/

    private float getPotPostionbyIndex(int potIndex){
        // Depends on perPotWidth having been set by calcPointValue earlier in the same draw.
        return start0WidthPosition+perPotWidth*potIndex;
    }

    /***********************************************************************/

    //对数据进行重新显示
    public void setDailyList(List df,List positionIndexs) {
        // The lists are kept by reference, so later changes by the caller show up on the next
        // redraw.
        this.potListValue = df;
        this.positionIndexList = positionIndexs;//时间点的坐标
        // The max starts at 5 so small data still gets a usable scale; it is truncated to int, so
        // values 3.2 and 7.8 give MAXVALUE 7 and 7.8 is drawn clamped at 7.
        float max=5;
        // The min starts from the current MINVALUE, so repeated calls can only lower it.
        float min= MINVALUE;
        for (float h : potListValue) {
            if (h > max) {
                max = h;
            }
            if (h < min) {
                min = h;
            }
        }
        MAXVALUE=(int)max;
        MINVALUE=min;
        invalidate();
    }


    public void setMAXVALUE(int max){
        // The next setDailyList call recomputes and replaces this value.
        MAXVALUE=max;
        invalidate();
    }

    //设置坐标显示位置
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int size = potListValue.size();
        if(size<100000){
            return false;
        }
        List<Float> xList = new ArrayList<>();
        for(int i=0;i<size;i++){
            xList.add(getPotPostionbyIndex(positionIndexList.get(i)));
        }

        if(event.getAction()==MotionEvent.ACTION_DOWN){
            float xpoint = event.getX();
            float ypoint = event.getY();

        }
        return super.onTouchEvent(event);
    }
}

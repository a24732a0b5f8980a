/*
 * Draws a radar chart: concentric heptagon rings, spokes from the center, a text label beside each
 * outer vertex, and a translucent filled polygon whose vertex distances come from areaValues in
 * ring units. onDraw recreates the paints and moves the origin to the view center recorded by
 * onSizeChanged. It then runs the four draw steps in order, each writing its current vertex into
 * the shared pointX and pointY fields.
 */
package com.qd.beatxp.pedometer.bodyfat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

public class BodyPolygonView extends View {

    private final String TAG = "C";
    private Paint borderPaint,textPaint,areaPaint;
    //多边形边数
    private int sideCount = 7;
    //各顶点对应的数值(以圈数为单位)
    private float[] areaValues = new float[]{5f,3f,3f,4f,5f,4f,5f};//必须等于sideCount
    //圈数
    private int ringCount = 5;
    //距离间隔
    private int ringStep = 50;
    //每条斜边所对应的角度
    private float stepAngle = (float) (2 * Math.PI / sideCount);
    //label话距离多边形的长度
    private int labelScale = 5;
    //边框色彩
    private int borderColor = 0xff969696;
    //文字色彩
    private int textColor = 0x80444444;
    //填充色彩
    private int areaColor = 0x8074d0d8;

    /**
     * 以270度为起始角度
     */
    private float startRadian = angleToRadian(270);

    //移动到某个点
    private float pointX,pointY;

    private int mWidth,mHeight;
    /**
     * drawText reads indices 0 to sideCount-1, so this array needs at least sideCount entries.
     */
    private String[] polygonName = StringUtil.getInstance().getStringArray(R.array.body_index_polygon_name);

    public void setPolygonName(String[] polygonName) {
        this.polygonName = polygonName;
        postInvalidate();
    }

    /**
     * The array is kept by reference, so later edits to it show on the next redraw; drawArea needs
     * at least sideCount entries.
     */
    public void setAreaValue(float[] areaValue) {
        this.areaValues = areaValue;
        postInvalidate();
    }

    public BodyPolygonView(Context context) {
        super(context);
        // Passes the default array back in only to schedule a first redraw.
        setAreaValue(areaValues);
    }

    public BodyPolygonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAreaValue(areaValues);
    }

    public BodyPolygonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAreaValue(areaValues);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        initPaint();
        // All later coordinates are relative to this center. With the defaults, the outer ring
        // reaches 250 px from it, before the labels.
        canvas.translate(mWidth / 2,mHeight / 2);
        drawPolygon(canvas);
        drawLine(canvas);
        drawText(canvas);
        // The area is painted last, over the grid and labels; its color has alpha 0x80, so the
        // lines stay visible through it.
        drawArea(canvas);
    }

    private void initPaint() {
        //蜘蛛网
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(1.5f);

        //文字
        textPaint = new Paint();
        textPaint.setTextSize(30);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);

        //填充色
        areaPaint = new Paint();
        areaPaint.setColor(areaColor);
        areaPaint.setAntiAlias(true);
        areaPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    //中心点(0,0) 由内向外绘制每一圈多边形
    private void drawPolygon(Canvas canvas) {

        Path path = new Path();
        for (int c = 1; c <= ringCount; c++) {
            // Ring c has radius c times 50, giving 50, 100, 150, 200 and 250.
            float r = c * ringStep;
            path.reset();
            for (int i = 1; i <= sideCount; i++) {
                // Vertex i sits at stepAngle*i plus 270 degrees. For i = 7 that is a full turn
                // plus 270 degrees, the top point, because screen y grows downward. Each earlier
                // index is about 51.4 degrees further back.
                pointX = (float) (r * Math.cos(stepAngle * i + startRadian));
                pointY = (float) (r * Math.sin(stepAngle * i + startRadian));
                if (i == 1) {
                    path.moveTo(pointX,pointY);
                } else {
                    path.lineTo(pointX,pointY);
                }
            }
            //闭合
            path.close();
            canvas.drawPath(path,borderPaint);
        }
    }

    //从中心出发 连接到最外边的一圈多边形
    private void drawLine(Canvas canvas) {
        Path path = new Path();
        float r = ringCount * ringStep;
        for (int i = 1; i <= sideCount; i++) {
            path.reset();
            pointX = (float) (r * Math.cos(stepAngle * i + startRadian));
            pointY = (float) (r * Math.sin(stepAngle * i + startRadian));
            // After reset the path starts at the origin, so lineTo draws a spoke from the center.
            path.lineTo(pointX,pointY);
            canvas.drawPath(path,borderPaint);
        }
    }

    //绘制文字
    private void drawText(Canvas canvas) {
        float r = ringCount * ringStep;
        for (int i = 1; i <= sideCount; i++) {
            Rect bounds = new Rect();
            textPaint.getTextBounds(polygonName[i-1],0,polygonName[i-1].length(),bounds);
            float tWidth = bounds.width();
            float tHeight = bounds.height();
            pointX = (float) (r * Math.cos(stepAngle * i + startRadian));
            pointY = (float) (r * Math.sin(stepAngle * i + startRadian));
            // Labels on the left are moved left by their width, so the text ends near the vertex
            // instead of crossing the grid.
            if (pointX < 0) {
                pointX = pointX - tWidth;
            }
            // drawText places y at the baseline, so labels more than 25 px below center move down
            // by their height to sit under the vertex.
            if (pointY > 25) {
                pointY = pointY + tHeight;
            }
            // Pushes the label outward by 1/(5*5), or 4 percent. A y of -250 becomes -260.
            float x = pointX + pointX / ringCount / labelScale;
            float y = pointY + pointY / ringCount / labelScale;
            // The last vertex is the top one, so its label is centered on x = 0.
            if (i == sideCount) {
                canvas.drawText(polygonName[i-1], 0 - textPaint.measureText(polygonName[i-1]) / 2,y,textPaint);
            } else {
                canvas.drawText(polygonName[i-1],x,y,textPaint);
            }
        }
    }

    //绘制填充色
    private void drawArea(Canvas canvas) {
        Path path = new Path();
        for (int i = 1; i <= sideCount; i++) {
            // A value of 5 lands on the outer ring at 250 px, and 3 lands on the third ring at 150
            // px.
            float r = areaValues[i-1] * ringStep;
            pointX = (float) (r * Math.cos(stepAngle * i + startRadian));
            pointY = (float) (r * Math.sin(stepAngle * i + startRadian));
            if (i == 1) {
                path.moveTo(pointX,pointY);
            } else {
                path.lineTo(pointX,pointY);
            }
        }
        //闭合
        path.close();
        canvas.drawPath(path,areaPaint);
    }


    private float angleToRadian(int angle) {
        // For example, 270 degrees gives 3π/2, about 4.712 radians.
        return (float) (angle * Math.PI / 180);
    }
}

/*
 * Draws a horizontal thermometer: an open outline circle on the left, a half-round cap on the
 * right, and two straight edges joining them. Inside, a gradient-filled bulb and a thick bar reach
 * right from the circle's centre. The bar's length scales with mInitTemperature. setTemperature
 * stores that fraction and posts an invalidate. Each onDraw then rebuilds every paint and all
 * geometry from the current view size.
 */
package com.qd.beatxp.pedometer.temperature;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.seltavan.beatxp.R;

public class BodyTemperature extends View{
    private int mCrustColor;
    private int mLiquidColor;
    Paint pCrust;
    Paint pLiquid;
    /**
     * Degrees of the gap left open on the right of the outer arc; half of it sets where the
     * straight edges leave the circle.
     */
    float mAngle = 60;
    /**
     * Fraction of the span (x1 - x2) that the bar extends past the centre; 0.6 until
     * setTemperature is called.
     */
    private float mInitTemperature = 0.6f;
    private int mCrustStrokeWidth = 1;

    public BodyTemperature(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BodyTemperature(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        pCrust = new Paint();
        pCrust.setStyle(Paint.Style.STROKE);
        mCrustColor = getResources().getColor(R.color.temperature_bg_color);
        pCrust.setColor(mCrustColor);
        pCrust.setAntiAlias(true);
        pCrust.setDither(true);
        pCrust.setXfermode(null);
        pCrust.setStrokeWidth(mCrustStrokeWidth);

        // getHeight() / 2 is integer division before the float conversion, so a height of 101
        // gives a centre of 50.
        float centx = getHeight() / 2;
        float centy = getHeight() / 2;
        float radius = getHeight() / 2 - mCrustStrokeWidth;
        float liquidRadius = getHeight() / 4;
        // With mAngle 60 this is sin(30°) * centy, i.e. a quarter of the height: height 100 gives
        // 25 (height 100 also gives radius 49, liquidRadius 25).
        float circleHeight = (float) Math.sin(Math.toRadians(mAngle / 2)) * centy;
        // x1 is the centre of the right cap, inset from the right edge by the cap radius plus the
        // stroke; width 300, height 100 gives 274.
        float x1 = getWidth() - circleHeight - mCrustStrokeWidth;
        float y1 = getHeight() / 2;
        // x2 is where the upper edge meets the circle: cos(30°) * 49 + 50 ≈ 92.4 for height 100.
        float x2 = (float) Math.cos(Math.toRadians(mAngle / 2)) * radius + centx;
        float y2 = centy - circleHeight;
        float y3 = y1 - circleHeight;
        float x4 = (float) (centx + radius * Math.cos(Math.toRadians(mAngle / 2)));
        float y4 = centy + circleHeight;
        RectF rectF = new RectF(centx - radius, centy - radius, centx + radius, centy + radius);
        // 画外边的弧线
        canvas.drawArc(rectF, mAngle / 2, 360 - mAngle, false, pCrust);
        // 画突出的那一块弧
        RectF rectF1 = new RectF(x1 - circleHeight, y3, x1 + circleHeight, y1 + circleHeight);
        canvas.drawArc(rectF1, 270f, 180f, false, pCrust);
        // 画直线
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(mCrustStrokeWidth);
        paint.setColor(getResources().getColor(R.color.orange));
        canvas.drawLine(x2, y2, x1, y3, paint);
        canvas.drawLine(x4, y4, x1, y4, paint);

        // 画底部的圆
        pLiquid = new Paint();
        pLiquid.setStyle(Paint.Style.FILL);
        // Bar end: width 300, height 100 and fraction 0.6 give 50 + (274 - 92.4) * 0.6 ≈ 159; a
        // fraction of 1 stops short of x1 by x2 - centx.
        float endlineX = centx + (x1 - x2) * mInitTemperature;
        float endline = centy;
        // Runs from orange at the bulb centre to orange_red at the bar end and mirrors past it, so
        // the bar's colour depends on its length.
        Shader mShader = new LinearGradient(
                centx, centy, endlineX, endline,
                getResources().getColor(R.color.orange),
                getResources().getColor(R.color.orange_red),
                Shader.TileMode.MIRROR);
        pLiquid.setShader(mShader);
        pLiquid.setAntiAlias(true);
        canvas.drawCircle(centx, centy, liquidRadius, pLiquid);
        // 画动画直线
        pLiquid.setStrokeWidth(liquidRadius);
        canvas.drawLine(centx, centy, endlineX, endline, pLiquid);
    }

    /**
     * Takes a fraction, not degrees; postInvalidate lets it be called off the UI thread.
     */
    public void setTemperature(double temperature) {
        mInitTemperature = (float) temperature;
        postInvalidate();
    }
}

/*
 * Draws a row of vertical bars, one per value in the array given to setWeekSleepInfo, rising from
 * a baseline at screen height divided by 3.3. Each non-zero bar is labelled with its value divided
 * by 60 to two decimals. init sizes everything from the screen's pixel dimensions rather than the
 * view's. setWeekSleepInfo rescales the bars to the largest value before asking for a redraw.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.seltavan.beatxp.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Bar chart of a week's sleep values, labelled in hours.
 */
public class WeekSleepPanelBar extends View {

	private Paint paintFrame;
	private Paint arrPaintArc;
	private Paint XYLinePaint;
	private Paint paint;
	private float[] weekData;
	float oneLenth;
	private float ScrHeight;
	private float ScrWidth;               //屏幕高 屏幕宽
	float rectHeight;
	float lnSpace;
	private float unitWidth;                  //x轴的每格宽度
	private float YPoint =1000;                //Y 原点坐标
	private int paddingTop = 50;                                                //顶部的高度
	private int paddingTop_text = 5;
	private float textSize = 20;

	public WeekSleepPanelBar(Context context) {
		super(context);
		init(null, 0);
	}

	public WeekSleepPanelBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	public WeekSleepPanelBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}

	/**
	 * Sets only the label size that onDraw applies to the bar labels: 26 for screens 1500 px tall
	 * or more, 20 for 1000 to 1499, and 15 for shorter screens.
	 */
	public void setCurrentPix(DisplayMetrics dm){
		if(dm.heightPixels>=1500){
			textSize = 26;
		}else if((dm.heightPixels<1500)&&(dm.heightPixels>=1000)){
			textSize = 20;
		}else if(dm.heightPixels<1000){
			textSize = 15;
		}
	}

	public void setWeekSleepInfo(float[] weekData){
        this.weekData = weekData;
		if(weekData!=null){
			// Starting max at 1 keeps the scale finite for an empty or all-zero array, and it
			// means values below 1 are never scaled taller than a value of 1 would be.
			float max = 1;
			for (int i = 0; i < weekData.length; i++) {
                if(weekData[i] > max){
					max =weekData[i];
				}
			}
			// The largest value reaches 80% of YPoint. Example: a 2000 px tall screen gives YPoint
			// of about 606, and a max of 480 gives about 1.01 px per unit, so that bar is about
			// 485 px tall.
			oneLenth = YPoint/ max*0.8f;
		}
		// postInvalidate lets this method be called off the UI thread.
		postInvalidate();
    }

	private void init(AttributeSet attrs, int defStyle) {
		// Software rendering is set because the BlurMaskFilter on the bar paints is not drawn
		// under hardware acceleration.
		this.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
		Resources r = this.getResources();
		DisplayMetrics dm = r.getDisplayMetrics();
		ScrHeight =  dm.heightPixels;                  //屏幕 高  宽
		ScrWidth  =  dm.widthPixels;
		// Layout works in 24ths of the screen width. Each bar spans two units with a one-unit gap,
		// so the first bar starts at 2 units and a seventh bar ends at 22.
		unitWidth = ScrWidth /24;
		BlurMaskFilter bf = new BlurMaskFilter(1, BlurMaskFilter.Blur.INNER); // 线条阴影效果
		arrPaintArc = new Paint();
		arrPaintArc.setColor(getResources().getColor(R.color.step_progress_color));
		arrPaintArc.setStyle(Paint.Style.FILL);
		arrPaintArc.setStrokeWidth(8);
		arrPaintArc.setMaskFilter(bf);
		YPoint  = ScrHeight /3.3f;   //屏幕1/3
		lnSpace = unitWidth ;                                  // 每个框之间的间隔
		rectHeight = unitWidth* 2;
		// This is the scale used until setWeekSleepInfo derives one from the data.
		oneLenth = YPoint /800;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(getResources().getColor(R.color.step_xy_line_color));
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setTextSize(textSize);

		paintFrame = new Paint();
		paintFrame.setColor(getResources().getColor(R.color.frame));
		paintFrame.setAlpha(80);
		paintFrame.setStyle(Paint.Style.FILL);
		paintFrame.setStrokeWidth(8);
		paintFrame.setMaskFilter(bf);

		// Locale.US symbols make the labels use a dot as the decimal separator whatever the device
		// locale.
		df1 = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));


		XYLinePaint = new Paint();
		XYLinePaint.setAntiAlias(true);
		XYLinePaint.setColor(getResources().getColor(R.color.step_xy_line_color));
		XYLinePaint.setTextSize(textSize);
	}
    private DecimalFormat df1;
	@Override
	public void onDraw(Canvas canvas) {
		float startX = unitWidth * 2;                                          //初始下方X
		float startY = YPoint ;
		float endX;
		float endY;
		paint.setTextSize(textSize);

		canvas.drawLine(0, YPoint, ScrWidth, YPoint, XYLinePaint);

		if (weekData != null) {
			for (int i = 0; i <weekData.length ; i++) {
				// Bars grow upward from YPoint, and a top above paddingTop is clamped to it,
				// leaving 50 px for the label.
				endY = YPoint - oneLenth *weekData[i];
				if(endY < paddingTop){
					endY = paddingTop;
				}
				// Zero values get no label but still draw a zero-height rect and keep their slot,
				// so later bars stay in place.
				if(weekData[i]!=0){
					// Example: 450 becomes "7.50". The label is centred on the bar's middle at
					// startX plus one unit and sits 5 px above the bar's top.
					float time = weekData[i]/60f;
					canvas.drawText(String.valueOf(df1.format(time)), startX +unitWidth - paint.measureText(String.valueOf(df1.format(time)))/2,
							endY - paddingTop_text, paint);
				}
				endX = startX + 2*unitWidth;
				canvas.drawRect(startX ,startY,endX,endY,arrPaintArc);
				startX = endX + lnSpace;
			}
		}
	}


}

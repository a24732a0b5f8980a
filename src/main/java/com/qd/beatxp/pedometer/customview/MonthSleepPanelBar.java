/*
 * Draws a bar chart of a float series as a custom View. setWeekSleepInfo stores the array, derives
 * the vertical scale oneLenth from its largest value and schedules a redraw. onDraw then draws a
 * baseline at YPoint and one filled bar per value, each labelled with the value divided by 60.
 * init takes the geometry from the screen's DisplayMetrics rather than the view's measured size,
 * and setCurrentPix only chooses the label text size.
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

public class MonthSleepPanelBar extends View {

	private float[]  weekData;
	private Paint paint;
	private DecimalFormat df1;
	private Paint arrPaintArc;
	private int paddingTop = 50;
	private Paint paintFrame;
	private int textSize = 26;
	private int paddingTop_text = 5;
	private Paint XYLinePaint;
	private float YPoint = 1000;
	private float ScrHeight;
	private float ScrWidth;
	float lnSpace;
	float rectHeight;
	private float unitWidth;
	float oneLenth;
	public MonthSleepPanelBar(Context context) {
		super(context);
		init(null, 0);
	}

	public MonthSleepPanelBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	public MonthSleepPanelBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}
	/**
	 * Picks 26, 20 or 15 px text for screen heights of 1500 or more, 1000 to 1499, and below 1000.
	 * Nothing is redrawn here, so the new size is applied at the next onDraw.
	 */
	public void setCurrentPix(DisplayMetrics dm){
		if(dm.heightPixels >= 1500){
			textSize = 26;
		} else if(dm.heightPixels < 1500 && dm.heightPixels >= 1000){
			textSize = 20;
		} else if(dm.heightPixels < 1000){
			textSize = 15;
		}
	}
	public void setWeekSleepInfo(float[] data){
		this.weekData = data;
		if(null != data){
			// Starting at 1 keeps the divisor positive, so an empty or all-zero array gives a
			// scale of 0.8 * YPoint per unit.
			float max = 1;
			for(int a = 0; a < data.length; a++){
				if(data[a] > max){
					max = data[a];
				}
			}
			// Scales the data so the largest value reaches 80% of YPoint above the baseline. For
			// example, YPoint 600 and max 480 give 1.0 px per unit, so a value of 480 tops out at
			// y 120.
			oneLenth = YPoint/max*0.8f;
		}
		postInvalidate();
	}
	private void init(AttributeSet attrs, int defStyle) {
		// Software rendering is set because BlurMaskFilter is not drawn under hardware
		// acceleration.
		this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		this.ScrHeight = dm.heightPixels;
		this.ScrWidth = dm.widthPixels;
		// All horizontal spacing is in units of 1/26 of the screen width: bars are two units wide,
		// start two units in and are four units apart.
		this.unitWidth = this.ScrWidth/26;
		Resources resource = this.getResources();
		BlurMaskFilter blurFilter = new BlurMaskFilter(1,BlurMaskFilter.Blur.INNER);
		arrPaintArc = new Paint();
		arrPaintArc.setColor(resource.getColor(R.color.step_progress_color));

		arrPaintArc.setStyle(Paint.Style.FILL);

		arrPaintArc.setStrokeWidth(8);
		arrPaintArc.setMaskFilter(blurFilter);

		YPoint = this.ScrHeight / 3.3f;
		lnSpace = unitWidth;

		rectHeight = lnSpace * 2;

		// This is the initial scale, used until setWeekSleepInfo receives a non-null array.
		oneLenth = YPoint/800.0f/7.0f;

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(resource.getColor(R.color.step_xy_line_color));
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setTextSize(textSize);


		paintFrame = new Paint();
		paintFrame.setColor(resource.getColor(R.color.frame));
		paintFrame.setAlpha(80);
		paintFrame.setStyle(Paint.Style.FILL);
		paintFrame.setStrokeWidth(8);
		paintFrame.setMaskFilter(blurFilter);
		// Locale.US keeps the decimal separator a dot whatever the device locale.
		df1 = new DecimalFormat("0.00",new DecimalFormatSymbols(Locale.US));

		XYLinePaint = new Paint();
		XYLinePaint.setAntiAlias(true);
		XYLinePaint.setColor(getResources().getColor(R.color.step_xy_line_color));

		XYLinePaint.setTextSize(textSize);
	}

	@Override
	public void onDraw(Canvas canvas) {
		paint.setTextSize(textSize);

		float xPixel = 2 * unitWidth;
		float rectWidth = 2 * unitWidth;

		canvas.drawLine(0, YPoint, ScrWidth, YPoint, XYLinePaint);

		if(null != weekData){
			for(int i = 0; i < weekData.length ; i++){
				float top = YPoint - weekData[i] * oneLenth;
				// Clamps the bar top to 50 px below the view's top so tall bars and their labels
				// stay inside the view.
				if(top < paddingTop){
					top = paddingTop;
				}
				// Zero values get no label; their rectangle has zero height.
				if(weekData[i] != 0){
					// Centres the label on the bar (xPixel plus one unit) and places it 5 px above
					// the bar top; a value of 480 prints 8.00.
					canvas.drawText(String.valueOf(df1.format(weekData[i]/60.0f)),xPixel + unitWidth - paint.measureText(String.valueOf(df1.format(weekData[i]/60.0f)))/2,top - paddingTop_text, paint);
				}
				canvas.drawRect(xPixel, YPoint, xPixel+rectWidth, top, arrPaintArc);
				xPixel += rectWidth *2;
			}
		}
	}

}

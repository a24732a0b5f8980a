/*
 * Draws a heart-rate line chart over time, with dashed guides at 60 bpm and at 50 to 90 percent of
 * HR, which is 220 minus the stored age, and lets the user drag a vertical marker to read a point.
 * SetInfo stores parallel arrays of rates and minute counts and schedules a redraw. onDraw maps
 * each pair into a plot box derived from the screenW and screenH given to init, not from the
 * measured view size. The polyline is drawn into an offscreen layer and then recolored by band
 * with SRC_IN rectangles. onTouchEvent updates touchX and isDrawLine, which onDraw reads to place
 * the marker and its readout.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.yc.pedometer.utils.SPUtil;
import com.seltavan.beatxp.R;

public class RateHomeChartView0 extends View {
	private int[] mLineColors = new int[] { getResources().getColor(R.color.rate_new_color_jixian), getResources().getColor(R.color.rate_new_color_wuyang), getResources().getColor(R.color.rate_new_color_xinfei), getResources().getColor(R.color.rate_new_color_ranzhi), getResources().getColor(R.color.rate_new_color_jianya), getResources().getColor(R.color.rate_new_color_jingxi), }; 
	private Context mContext;
	private int screenW;
	private int screenH;
	private Paint xyLinePaint, XTimePaint, dashedLinePaint, YRatePaint, rectPaint;
/** 最大心率 */
	private float HR = 200;
	/**
	 * These defaults apply when init gets a width of 1080 or more; narrower widths override them
	 * and also xTextPadding and polyLineWidth.
	 */
	private int YTextSize = 25;//Y轴标尺文字大小
	private int YTextPadding = 10;
	private int XTextSize = 30;
	/**
	 * Readout text for the last point the marker hit; it is kept across moves that hit no point
	 * and cleared on ACTION_UP.
	 */
	private String rateStr = "";
	private String timeStr = "";
	/** 虚线效果 */
	private PathEffect dashedEffect;
	/**
	 * True from a touch down or move until the next up; onDraw draws the marker and readout only
	 * while it is set.
	 */
	private boolean isDrawLine = false;
	private Rect mRect;
	
	private int xTextPadding = 40;

	/** 图表线条粗细 */
	private int polyLineWidth = 5;
	/** 显示点的最小间隔 */
	private float minInterval = 5.0f;
	/** 心率值 **/
	private int[] rateValue = null;
	/** 时间点 */
	private int[] timeValue = null;
	private int touchX = 0;
	private int touchY = 0;

	public RateHomeChartView0(Context context) {
		super(context);
		mContext = context;
		// Each constructor lays out for a 1080 by 515 area; a later call to init with other sizes
		// changes the plot box and text tier.
		init(1080, 515);
	}
	public RateHomeChartView0(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init(1080, 515);
	}

	public RateHomeChartView0(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init(1080, 515);
	}

	/**
	 * Picks one of three size tiers by width: 1080 or more keeps the field defaults, 720 to 1079
	 * uses medium text, and below 720 the smallest text and a 4-pixel line. It then rereads the
	 * age and rebuilds every paint, so the new sizes take effect.
	 */
	public void init(int widthPixels, int heightPixels) {
		screenW = widthPixels;
		screenH = heightPixels;

		if (widthPixels < 1080 && widthPixels >= 720) {
			YTextSize = 20;
			YTextPadding = 3;
			XTextSize = 20;
			xTextPadding = 20;
			polyLineWidth = 5;
		} else if (widthPixels < 720) {
			YTextSize = 15;
			YTextPadding = 0;
			XTextSize = 20;
			xTextPadding = 20;
			polyLineWidth = 4;
		}	
		// HR reflects the age stored when init runs, so an age change shows only after init is
		// called again; e.g. age 30 gives 190.
		HR = 220 - SPUtil.getInstance().getPersonageAge();
		rectPaint = new Paint();
		rectPaint.setAntiAlias(true);
		rectPaint.setStyle(Paint.Style.FILL);
		rectPaint.setColor(getResources().getColor(R.color.rate_new_color_jingxi));
		rectPaint.setStrokeWidth(polyLineWidth);
		
		dashedEffect = new DashPathEffect(new float[] { 15, 10 }, 1);
		dashedLinePaint = new Paint();
		dashedLinePaint.setAntiAlias(true);
		dashedLinePaint.setStyle(Paint.Style.STROKE);
		dashedLinePaint.setColor(getResources().getColor(R.color.rate_new_color_jingxi));
		dashedLinePaint.setStrokeWidth(2f);
		dashedLinePaint.setPathEffect(dashedEffect);

		xyLinePaint = new Paint();
		xyLinePaint.setAntiAlias(true);
		xyLinePaint.setStyle(Paint.Style.STROKE);
		xyLinePaint.setColor(getResources().getColor(R.color.rate_new_color_text_1));
		xyLinePaint.setStrokeWidth(2f);
		
		XTimePaint = new Paint();
		XTimePaint.setAntiAlias(true);
		XTimePaint.setStyle(Paint.Style.FILL);
		XTimePaint.setColor(getResources().getColor(R.color.rate_new_color_text_1));
		XTimePaint.setStrokeWidth(1f);
		XTimePaint.setTextSize(XTextSize);
		
		YRatePaint = new Paint();
		YRatePaint.setAntiAlias(true);
		YRatePaint.setStyle(Paint.Style.FILL);
		YRatePaint.setColor(getResources().getColor(R.color.rate_new_color_text_1));
		YRatePaint.setStrokeWidth(1f);
		YRatePaint.setTextSize(YTextSize);
	}
	
	/**
	 * Keeps both arrays by reference and schedules a redraw, which may be requested from any
	 * thread. times must be non-null once values has two or more entries, hold at least as many
	 * entries as values, and ascend so x grows left to right.
	 */
	public void SetInfo(int[] values, int[] times){
		rateValue = values;
		timeValue = times;
		postInvalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Plot box: a rate r sits at yBottom + (1 - r/HR) * height, so 0 lands on the time axis
		// and HR at the top margin. With 1080 by 515 this gives xLeft 54, yBottom 25, height 437
		// and width 864, and data x runs from 108 to 972.
		float xLeft = screenW / 20;
		
		float yBottom = screenH / 20;
		float height = screenH * 17 / 20;
		float width = screenW * 16 / 20;
		/** 绘制虚线 */
		
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		
		// Each guide's y comes from the rate formula, e.g. HR 190 puts 60 bpm at 25 + (1 - 60/190)
		// * 437, about 324.
		canvas.drawLine(xLeft, yBottom + (1f - 60f / HR) * height, screenW * 19 / 20, yBottom + (1f - 60f / HR) * height, dashedLinePaint);
		canvas.drawLine(xLeft, yBottom + (1f - 0.5f) * height, screenW * 19 / 20, yBottom + (1f - 0.5f) * height, dashedLinePaint);
		canvas.drawLine(xLeft, yBottom + (1f - 0.6f) * height, screenW * 19 / 20, yBottom + (1f - 0.6f) * height, dashedLinePaint);
		canvas.drawLine(xLeft, yBottom + (1f - 0.7f) * height, screenW * 19 / 20, yBottom + (1f - 0.7f) * height, dashedLinePaint);
		canvas.drawLine(xLeft, yBottom + (1f - 0.8f) * height, screenW * 19 / 20, yBottom + (1f - 0.8f) * height, dashedLinePaint);
		canvas.drawLine(xLeft, yBottom + (1f - 0.9f) * height, screenW * 19 / 20, yBottom + (1f - 0.9f) * height, dashedLinePaint);
		
		// Labels sit 5 pixels below their guides, and HR fractions are truncated, e.g. 190 * 0.7
		// gives 133.
		canvas.drawText("60", YTextPadding, yBottom + (1f - 60f / HR) * height + 5, YRatePaint);
		canvas.drawText(""+(int)(HR*0.5), YTextPadding, yBottom + (1f - 0.5f) * height + 5, YRatePaint);
		canvas.drawText(""+(int)(HR*0.6), YTextPadding, yBottom + (1f - 0.6f) * height + 5, YRatePaint);
		canvas.drawText(""+(int)(HR*0.7), YTextPadding, yBottom + (1f - 0.7f) * height + 5, YRatePaint);
		canvas.drawText(""+(int)(HR*0.8), YTextPadding, yBottom + (1f - 0.8f) * height + 5, YRatePaint);
		canvas.drawText(""+(int)(HR*0.9), YTextPadding, yBottom + (1f - 0.9f) * height + 5, YRatePaint);
		/** 绘制时间轴 */
		canvas.drawLine(screenW * 1 / 20, screenH * 18 / 20, screenW * 19 / 20, screenH * 18 / 20, xyLinePaint);
		/** 绘制心率轴 */
		canvas.drawLine(screenW * 1 / 20, screenH * 1 / 20, screenW * 1 / 20, screenH * 18 / 20, xyLinePaint);
		/** 绘制时间显示性 */
		if(rateValue != null && rateValue.length >= 2){
			int end, start;
			end = timeValue[timeValue.length - 1];
			start = timeValue[0];
			int dataCount = 1;
			int timeInterval = 0;
			String Time;

			/** 只绘制起止时间 */
			if (rateValue.length == 2 || (end - start) < 100) {
				String time = minuteToHour(start);
				mRect = getTextBounds(time, XTimePaint);
				float textWidth = mRect.width();
				float textHeight = mRect.height();
				canvas.drawText(time, screenW * 2 / 20 - textWidth / 2, screenH * 18 / 20 + textHeight + 5, XTimePaint);

				time = minuteToHour(timeValue[timeValue.length - 1]);
				mRect = getTextBounds(time, XTimePaint);
				textWidth = mRect.width();
				textHeight = mRect.height();
				canvas.drawText(time, screenW * 0.9f - textWidth / 2, screenH * 18 / 20 + textHeight + 5, XTimePaint);
			}else{
				/** 绘制时间值 */
				dataCount = 2;
				// One middle label at the half span rounded up to 10 minutes, e.g. 480 to 1020 is
				// 540 minutes, giving 270 and the label 12:30 at 108 + 270/540 * 864 = 540.
				timeInterval = getTimeInterval(end - start, dataCount);

				for (int i = 0; i < dataCount + 1; i++){
					if(i == 0){
						Time = minuteToHour(start);
						mRect = getTextBounds(Time, XTimePaint);
						float textWidth = mRect.width();
						float textHeight = mRect.height();
						canvas.drawText(Time, screenW * 2 / 20 - textWidth / 2, screenH * 18 / 20 + textHeight + 5, XTimePaint);
					}else if(i == dataCount){
						Time = minuteToHour(timeValue[timeValue.length - 1]);
						mRect = getTextBounds(Time, XTimePaint);
						float textWidth = mRect.width();
						float textHeight = mRect.height();
						canvas.drawText(Time, screenW * 0.9f - textWidth / 2, screenH * 18 / 20 + textHeight + 5, XTimePaint);
					}else{
						Time = minuteToHour(timeInterval * i + start);
						mRect = getTextBounds(Time, XTimePaint);
						float textWidth = mRect.width();
						float textHeight = mRect.height();
						// Uses the same x formula as the data points, so the label lines up with a
						// reading at that time.
						canvas.drawText(Time, xLeft * 2 + (float)timeInterval / (float)(end - start) * i * width - textWidth / 2, screenH * 18 / 20 + textHeight + 5, XTimePaint);
					}
				}
			}
		
			// The polyline goes into an offscreen layer first so the SRC_IN rectangles below
			// recolor only pixels the line already covers.
			int saveLayerCount = canvas.saveLayer(0, 0, screenW, screenH, rectPaint, Canvas.ALL_SAVE_FLAG);
			// Each segment joins the previous point to this one, with x proportional to minutes
			// elapsed since the first time; the i == 0 call draws a zero-length line.
			for (int i = 0; i < rateValue.length; i++) {
				int rate = rateValue[i];
				int time = timeValue[i];
				if (i == 0) {
					canvas.drawLine(xLeft * 2, yBottom + (1f - (float) rate / HR) * height, xLeft * 2, yBottom + (1f - (float) rate / HR) * height, rectPaint);
				} else
					canvas.drawLine(xLeft * 2 + (float) (timeValue[i - 1] - timeValue[0]) / (float) (end - start) * width, yBottom + (1f - (float) rateValue[i - 1] / HR) * height, xLeft * 2 + (float) (timeValue[i] - timeValue[0]) / (float) (end - start) * width, yBottom + (1f - (float) rate / HR) * height, rectPaint);
			}
			// SRC_IN keeps the layer's coverage but takes each rectangle's color, so the line is
			// tinted by the band its y falls in: below 50 percent of HR, then 50-60, 60-70, 70-80,
			// 80-90 and 90-100. Only coverage counts, so the color rectPaint kept from the last
			// frame does not matter for pixels inside the bands.
			rectPaint.setXfermode( new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			rectPaint.setColor(getResources().getColor(R.color.rate_new_color_jingxi));
			canvas.drawRect(xLeft, yBottom + (1f - 0.5f) * height, screenW * 19 / 20, screenH * 18 / 20, rectPaint);
			rectPaint.setColor(getResources().getColor(R.color.rate_new_color_jianya));
			canvas.drawRect(xLeft, yBottom + (1f - 0.5f) * height, screenW * 19 / 20, yBottom + (1f - 0.6f) * height, rectPaint);
			rectPaint.setColor(getResources().getColor(R.color.rate_new_color_ranzhi));
			canvas.drawRect(xLeft, yBottom + (1f - 0.6f) * height, screenW * 19 / 20, yBottom + (1f - 0.7f) * height, rectPaint);
			rectPaint.setColor(getResources().getColor(R.color.rate_new_color_xinfei));
			canvas.drawRect(xLeft, yBottom + (1f - 0.7f) * height, screenW * 19 / 20, yBottom + (1f - 0.8f) * height, rectPaint);
			rectPaint.setColor(getResources().getColor(R.color.rate_new_color_wuyang));
			canvas.drawRect(xLeft, yBottom + (1f - 0.8f)  * height, screenW * 19 / 20, yBottom + (1f - 0.9f) * height, rectPaint);
			rectPaint.setColor(getResources().getColor(R.color.rate_new_color_jixian));
			canvas.drawRect(xLeft, yBottom + (1f - 0.9f) * height, screenW * 19 / 20, yBottom + (1f - 1f) * height, rectPaint);
			// Clears the mode before the layer is composited back; otherwise the next frame's
			// polyline would also be drawn with SRC_IN.
			rectPaint.setXfermode(null);
			canvas.restoreToCount(saveLayerCount);

			// Hit tolerance is width/144, e.g. 864/144 = 6 pixels, so a point counts when touchX
			// is within 3 pixels of its x.
			minInterval = width / 144f;
			for (int i = 0; i < rateValue.length; i++) {
				float x01 = xLeft * 2 + (float) (timeValue[i] - timeValue[0]) / (float) (end - start) * width;
				if(isDrawLine){
					canvas.drawLine(touchX, screenH * 1 / 20, touchX, screenH * 18 / 20, XTimePaint);
					if(touchX <= (x01 + minInterval / 2) && touchX >= (x01 - minInterval / 2)){
						rateStr = rateValue[i] + " bpm";
						timeStr = minuteToHour(timeValue[i]);
					}
					
					// The readout is drawn once, after every point has been checked for a hit.
					if (i < rateValue.length - 1) {
						continue;
					}
					// From 0.8 of screenW (864 at 1080) the readout goes left of the marker so it
					// stays in view; otherwise it starts 10 pixels right. The time text sits 30
					// pixels under the rate text.
					if(touchX >= screenW * 0.8f){
						mRect = getTextBounds(rateStr, XTimePaint);
						float textWidth = mRect.width();
						canvas.drawText(rateStr, touchX - textWidth - 10, screenH * 5 / 20, XTimePaint);
						mRect = getTextBounds(timeStr, XTimePaint);
						textWidth = mRect.width();
						canvas.drawText(timeStr, touchX - textWidth - 10, screenH * 5 / 20 +30, XTimePaint);
					}else{
						canvas.drawText(rateStr, touchX + 10, screenH * 5 / 20, XTimePaint);
						canvas.drawText(timeStr, touchX + 10, screenH * 5 / 20 +30, XTimePaint);
					}
				}
			}
		}
	}

	/**
	 * 分钟转化成小时
	 * 
	 * @param minute
	 */
	private String minuteToHour(int minute) {
		// Zero-pads both parts to two digits, e.g. 75 gives 01:15; hours do not wrap, so 1500
		// gives 25:00.
		int hour = minute / 60;
		int minuteShow = minute % 60;
		String hourStr = String.valueOf(hour);
		String minuteStr = String.valueOf(minuteShow);
		if (hour < 10)
			hourStr = "0" + hourStr;
		if (minuteShow < 10)
			minuteStr = "0" + minuteStr;
		return hourStr + ":" + minuteStr;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x, y;
		x = event.getX();
		y = event.getY();
		// Stops the parent from taking over the gesture so horizontal drags keep reaching this
		// view.
		getParent().requestDisallowInterceptTouchEvent(true);
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchX = (int) x;
				touchY = (int) y;
			
				isDrawLine = true;
				break;
			case MotionEvent.ACTION_MOVE:
				touchX = (int) x;
				touchY = (int) y;
				
				isDrawLine = true;
				break;
			case MotionEvent.ACTION_UP:
				//触摸结束，不再绘制指示线
				isDrawLine = false;
				rateStr = "";
				timeStr = "";
				break;
			default:
				break;
		}
		// Redraws on every event so the marker follows the finger and disappears on up.
		invalidate();
		// Consuming the down event is what makes the later move and up events arrive here.
		return true;
	}

	/**
	 * 时间轴间隔，向上取整到10
	 * 
	 * @param time
	 * @param dataCount
	 */
	private int getTimeInterval(int time, int dataCount) {

		// Integer math rounds up to a multiple of 10: 125 minutes over 2 gives 62, then (62 + 9) /
		// 10 * 10 = 70; exact multiples stay, so 540 over 2 stays 270.
		int average = (time / dataCount + 9) / 10 * 10;
		return average;
	}

	/**
	 * 获取指定字符串的宽度和高度
	 */
	private Rect getTextBounds(String text, Paint paint) {
		// A fresh Rect on each call, so bounds measured for the rate text and the time text are
		// never the same object.
		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);
		return bounds;
	}

}

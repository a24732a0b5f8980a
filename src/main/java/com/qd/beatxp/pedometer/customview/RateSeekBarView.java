/*
 * Draws a horizontal heart-rate scale of six colored segments with a cursor bitmap marking the
 * current rate. Segment boundaries sit at 50, 60, 70, 80 and 90 percent of the measured width and
 * are labeled with those fractions of HR, 220 minus the stored age, so the cursor placed at
 * curRate/HR of the width lines up with the labels. setRateValue triggers a re-measure, onMeasure
 * builds the cursor's destination rectangle from the measured width, and onDraw paints the
 * segments, the labels and then the cursor.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.yc.pedometer.utils.SPUtil;
import com.seltavan.beatxp.R;

public class RateSeekBarView extends View {
	private Context mContext;
	private Paint paintText, paint1, paint2, paint3, paint4, paint5, paint6;
	/** 画笔绘图区域的宽高 */
	private float width, height;
	
	/**
	 * An int here, so the cursor position in onMeasure comes from integer division.
	 */
	private int HR = 200;
	private int textSize = 35;
	private int lineWidth = 30;
	
	private Rect DesRect;
	private Rect srcRect;
	private Rect boundsRect;
	private int bitmapWidth;
	private int bitmapHeight;
	private Bitmap cursorBitmap;
	/**
	 * Stays 100 until setRateValue is called; a rate of 0 is stored as -10.
	 */
	private int curRate = 100;
	
	
	public RateSeekBarView(Context context) {
		super(context);
		this.mContext = context;
		init();
	}

	public RateSeekBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init();
	}

	public RateSeekBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		init();
	}

	/**
	 * Builds one stroke paint per segment; only the outer two get round caps, so the bar ends are
	 * rounded while inner joins stay square. The cursor resource must be a bitmap drawable for the
	 * cast to succeed, and its size is cached for the rectangles built in onMeasure.
	 */
	private void init() {
		if(width < 720){
			textSize = 18;
			lineWidth = 25;
		}
		// Same rule as the chart view, e.g. age 30 gives 190 and labels 95, 114, 133, 152 and 171.
		HR = 220 - SPUtil.getInstance().getPersonageAge();
		paintText = new Paint();
		paintText.setColor(getResources().getColor(R.color.gray));
		paintText.setAntiAlias(true);
		paintText.setStyle(Paint.Style.FILL);
		paintText.setTextSize(textSize);

		paint1 = new Paint();
		paint1.setColor(getResources().getColor(R.color.rate_new_color_jingxi));
		paint1.setAntiAlias(true);
		paint1.setStyle(Paint.Style.STROKE);
		paint1.setStrokeWidth(lineWidth);
		paint1.setStrokeCap(Paint.Cap.ROUND);

		paint2 = new Paint();
		paint2.setColor(getResources().getColor(R.color.rate_new_color_jianya));
		paint2.setAntiAlias(true);
		paint2.setStyle(Paint.Style.STROKE);
		paint2.setStrokeWidth(lineWidth);

		paint3 = new Paint();
		paint3.setColor(getResources().getColor(R.color.rate_new_color_ranzhi));
		paint3.setAntiAlias(true);
		paint3.setStyle(Paint.Style.STROKE);
		paint3.setStrokeWidth(lineWidth);

		paint4 = new Paint();
		paint4.setColor(getResources().getColor(R.color.rate_new_color_xinfei));
		paint4.setAntiAlias(true);
		paint4.setStyle(Paint.Style.STROKE);
		paint4.setStrokeWidth(lineWidth);

		paint5 = new Paint();
		paint5.setColor(getResources().getColor(R.color.rate_new_color_wuyang));
		paint5.setAntiAlias(true);
		paint5.setStyle(Paint.Style.STROKE);
		paint5.setStrokeWidth(lineWidth);

		paint6 = new Paint();
		paint6.setColor(getResources().getColor(R.color.rate_new_color_jixian));
		paint6.setAntiAlias(true);
		paint6.setStyle(Paint.Style.STROKE);
		paint6.setStrokeWidth(lineWidth);
		paint6.setStrokeCap(Paint.Cap.ROUND);
		
		boundsRect = new Rect();

		BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(R.drawable.rate_cursor);
		cursorBitmap = bd.getBitmap();
		bitmapWidth = cursorBitmap.getWidth();
		bitmapHeight = cursorBitmap.getHeight();
	}
	
	/**
	 * A rate of 0 becomes -10, which moves the cursor center left of the bar start, e.g. width
	 * 1000 and HR 190 give x = -52, so most of the bitmap falls outside the view.
	 */
	public void setRateValue(int rate){
		curRate = rate;
		if(rate == 0){
			curRate = -10;
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Every coordinate in onDraw scales from these spec sizes.
		width = MeasureSpec.getSize(widthMeasureSpec);
		height = MeasureSpec.getSize(heightMeasureSpec);
		
		srcRect = new Rect(0, 0, bitmapWidth, bitmapHeight);
		// The cursor x is width*curRate/HR, computed in int arithmetic, e.g. width 1000, rate 100,
		// HR 190 gives 526. The position is recomputed on measure, which setRateValue requests.
		int thumbPositionX = (int) width * curRate / HR;
		// The destination has the bitmap's own size, centered on thumbPositionX and pinned to the
		// top edge, so the cursor is drawn unscaled.
		DesRect = new Rect(thumbPositionX - bitmapWidth / 2, 0 , thumbPositionX - bitmapWidth / 2 + bitmapWidth, bitmapHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();

		canvas.translate(getPaddingLeft(), getPaddingTop());
		// The bar runs along the vertical middle, inset 20 pixels at each end, and the round caps
		// reach half of lineWidth past those ends.
		canvas.drawLine(20, height * 0.5f, width * 0.5f, height * 0.5f, paint1);
		canvas.drawLine(width * 0.5f, height * 0.5f, width * 0.6f, height * 0.5f, paint2);
		canvas.drawLine(width * 0.6f, height * 0.5f, width * 0.7f, height * 0.5f, paint3);
		canvas.drawLine(width * 0.7f, height * 0.5f, width * 0.8f, height * 0.5f, paint4);
		canvas.drawLine(width * 0.9f, height * 0.5f, width - 20, height * 0.5f, paint6);
		
		// Drawn after the last segment so its square stroke covers the left round cap of that
		// segment at 0.9 of the width; the first segment's right cap is likewise covered by the
		// second segment.
		canvas.drawLine(width * 0.8f, height * 0.5f, width * 0.9f, height * 0.5f, paint5);
		
		String t50 = String.valueOf((int)(HR * 0.5));
		String t60 = String.valueOf((int)(HR * 0.6));
		String t70 = String.valueOf((int)(HR * 0.7));
		String t80 = String.valueOf((int)(HR * 0.8));
		String t90 = String.valueOf((int)(HR * 0.9));
		paintText.getTextBounds(t50, 0, t50 .length(), boundsRect);
		int t50_width = boundsRect.width();
		paintText.getTextBounds(t60, 0, t60.length(), boundsRect);
		int t60_width = boundsRect.width();
		paintText.getTextBounds(t70, 0, t70.length(), boundsRect);
		int t70_width = boundsRect.width();
		paintText.getTextBounds(t80, 0, t80.length(), boundsRect);
		int t80_width = boundsRect.width();
		paintText.getTextBounds(t90, 0, t90.length(), boundsRect);
		int t90_width = boundsRect.width();
		// Each label is centered on its boundary by subtracting half its measured width, with the
		// baseline at 90 percent of the height.
		canvas.drawText(t50, width * 0.5f - t50_width / 2, height * 0.9f, paintText);
		canvas.drawText(t60, width * 0.6f - t60_width / 2, height * 0.9f, paintText);
		canvas.drawText(t70, width * 0.7f - t70_width / 2, height * 0.9f, paintText);
		canvas.drawText(t80, width * 0.8f - t80_width / 2, height * 0.9f, paintText);
		canvas.drawText(t90, width * 0.9f - t90_width / 2, height * 0.9f, paintText);
		
		// Drawn last so the cursor sits on top of the bar and labels.
		canvas.drawBitmap(cursorBitmap, srcRect, DesRect, paintText);
	}
}

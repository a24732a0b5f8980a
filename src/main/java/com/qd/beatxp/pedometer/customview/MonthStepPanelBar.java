package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.seltavan.beatxp.R;

public class MonthStepPanelBar extends View {

	private float[] monthData;
	private Paint paint;
	private Paint arrPaintArc;
	private int paddingTop = 50;
	private Paint paintFrame;


	private int paddingTop_text = 5;
	private int textSize = 26;
	private Paint XYLinePaint;
	private float YPoint = 1000;
	/**
	 * Index 0 is never drawn; until data with a positive maximum arrives, YCoord treats "10k" as
	 * 10000 per grid step.
	 */
	private String[] YLabel = new String[] { "", "10k", "20k", "30k","40k","50k" };// y轴刻度线
	private int YScale = 60;// y轴刻度间距
	private int YLength = 360;// y轴长度
	private float XLength;// x轴长度
	private float ScrHeight;
	private float ScrWidth;
	float lnSpace;
	float rectHeight;
	private float unitWidth;
	float oneLenth;
	private Paint verticalLinePaint;// 虚线画笔
	private PathEffect verticalLineEffect;// 虚线效果
	private Path path;
	public MonthStepPanelBar(Context context) {
		super(context);
		init(null, 0);
	}

	public MonthStepPanelBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	public MonthStepPanelBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}
	/**
	 * Chooses 26, 20 or 12 px label text by screen height; nothing is redrawn here, so it takes
	 * effect at the next onDraw.
	 */
	public void setCurrentPix(DisplayMetrics dm){
		if(dm.heightPixels >= 1500){
			textSize = 26;
		} else if(dm.heightPixels < 1500 && dm.heightPixels >= 1000){
			textSize = 20;
		} else if(dm.heightPixels < 1000){
			textSize = 12;
		}
	}

	public void setWeekStepInfo(float[] month){
		this.monthData = month;
		if(null != month){
			float max = 0;
			for(int a = 0; a < month.length; a++){
				if(month[a] > max){
					max = month[a];
				}
			}
			// An empty array, or one with no positive value, keeps the previous labels.
			if (max != 0) {
				int averageValue = 0;
				// For example, max 23456 gives 4691 with remainder 1, so the base is 4700 and the
				// labels are 0, 4700, 9400, 14100, 18800 and 23500; the top grid line then covers
				// the maximum.
				averageValue = (int) (max / (5));
				int remainder = averageValue % 10;
				int oneBaseValue;
				if (remainder == 0) {
					oneBaseValue = averageValue;
				} else {
					oneBaseValue = averageValue + (10 - remainder);
				}
				for (int i = 0; i < YLabel.length; i++) {

					YLabel[i] = String.valueOf(oneBaseValue * i);
				}
			}

		}
		postInvalidate();
	}
	private void init(AttributeSet attrs, int defStyle) {
		// A software layer is used so the BlurMaskFilter on the bar paint is rendered.
		this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		this.ScrHeight = dm.heightPixels;
		this.ScrWidth = dm.widthPixels;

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

		paintFrame = new Paint();
		paintFrame.setColor(resource.getColor(R.color.frame));
		paintFrame.setAlpha(80);
		paintFrame.setStyle(Paint.Style.FILL);
		paintFrame.setStrokeWidth(8);
		paintFrame.setMaskFilter(blurFilter);

		// 设置虚线

		verticalLinePaint = new Paint();
		verticalLinePaint.setStyle(Paint.Style.STROKE);
		verticalLinePaint.setAntiAlias(true);
		verticalLinePaint.setColor(Color.LTGRAY);
		// Dashes are 5 px on and 5 px off.
		verticalLineEffect = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 1);
		verticalLinePaint.setAntiAlias(true);
		verticalLinePaint.setPathEffect(verticalLineEffect);



		path = new Path();

		XYLinePaint = new Paint();
		XYLinePaint.setAntiAlias(true);
		XYLinePaint.setColor(getResources().getColor(R.color.step_xy_line_color));

		XYLinePaint.setTextSize(textSize);
	}

	@Override
	public void onDraw(Canvas canvas) {
		XYLinePaint.setTextSize(textSize);
		float xPixel = 2 * unitWidth;
		float rectWidth = 2 * unitWidth;
		canvas.drawLine(0, YPoint, ScrWidth, YPoint, XYLinePaint);

		// With YScale 60 and YLength 360 this runs for i = 0 to 5; i = 0 is the baseline, so
		// labels 1 to 5 are drawn.
		for (int i = 0; i * YScale < YLength; i++) {
			if (i != 0) {
				// The label's x reduces to (xPixel - textWidth) / 2, which centres it in the left
				// margin before the first bar; its baseline sits 5 px below the grid line.
				try {
					// y轴文字
					canvas.drawText(YLabel[i], xPixel
							- XYLinePaint.measureText(String.valueOf(YLabel[i]))
							- (xPixel - XYLinePaint.measureText(String
							.valueOf(YLabel[i]))) / 2, YPoint - i
							* YScale + 5, XYLinePaint);

					// Each grid line runs from the right margin back to the left margin at the
					// label's height.
					path.moveTo(ScrWidth - xPixel, YPoint - i * YScale);// 画虚线
					path.lineTo(xPixel, YPoint - i * YScale);

					canvas.drawPath(path, verticalLinePaint);

				} catch (Exception e) {
				}
			}

		}
		if(null != monthData){
			for(int i = 0; i < monthData.length ; i++){
				float top = YCoord(monthData[i]);
				// Clamps the top to 50 px so bars beyond the highest grid line stay inside the
				// view.
				if(top < paddingTop){
					top = paddingTop;
				}
				canvas.drawRect(xPixel, YPoint, xPixel+rectWidth, top, arrPaintArc);
				xPixel += rectWidth *2;
			}
		}
	}


	/**
	 * 根据步数得到Y轴位置
	 * @param sum
	 * @return
	 */
	private float YCoord(float sum){
		try{
			if(!YLabel[1].equals("10k") ){
				// Pixels per unit is 60 / YLabel[1]; a base of 4700 and a value of 9400 give a top
				// 120 px above the baseline.
				return YPoint - sum*YScale/ (float)Integer.parseInt(YLabel[1]);
			}else{
				// Default scale of 10000 units per 60 px while the placeholder labels remain.
				return YPoint - sum*YScale/ 10000f;
			}
		}catch (Exception e){
			return sum;
		}
	}

}

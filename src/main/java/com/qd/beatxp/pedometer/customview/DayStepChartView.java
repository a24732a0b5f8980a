/*
 * Draws a line chart of hourly step counts across one day. SetInfo stores up to twenty-four values
 * and rescales the Y labels from their maximum. setCurrentPix sizes the axes and text from the
 * screen metrics, and onDraw lays out dashed gridlines, five hour labels and the data polyline.
 * YCoord turns a count into a pixel row using the step held in the second Y label, so the labels
 * written by SetInfo also set the vertical scale. setCurrentPix should run before the first draw,
 * because XLength and XScale start at zero.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.seltavan.beatxp.R;

public class DayStepChartView extends View {

	private Paint XYLinePaint;
	private Paint dataLinePaint;
	private Paint dataTextPaint;
	private Paint datacirclePaint;
	private Path path;
	private Paint verticalLinePaint;
	private PathEffect verticalLineEffect;

	/**
	 * XPoint is the left edge of the X axis and YPoint the baseline row; rows grow downward, so
	 * larger counts get smaller rows.
	 */
	private int XPoint = 35;
	private int YPoint = 560;
	private int XScale;
	private int YScale = 60;
	private int XLength;
	private int YLength = 360;

	private int XTextPadding = 30;

	private final String[] XLabel = new String[] { "00:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00", "07:00", "08:00", "09:00", "10:00",
			"11:00", "12:00", "13:00", "14:00", "15:00", "16:00", "17:00", "18:00", "19:00", "20:00", "21:00", "22:00", "23:00" };
	/**
	 * Index 0 is never drawn; index 1 doubles as the count per gridline step that YCoord divides
	 * by.
	 */
	private String[] YLabel = new String[] { "", "1k", "2k", "3k", "4k", "5k" };
	private int[] Data;

	private Paint timePaint;
	private Paint endPointPaint;
	private int textSize = 25;

	public DayStepChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DayStepChartView(Context context) {
		super(context);
		init();
	}

	/**
	 * 初始化画笔 初始化部分提示信息
	 */
	private void init() {
		XYLinePaint = new Paint();
		XYLinePaint.setAntiAlias(true);
		XYLinePaint.setColor(getResources().getColor(R.color.step_xy_line_color));
		XYLinePaint.setTextSize(textSize);

		timePaint = new Paint();
		timePaint.setAntiAlias(true);
		timePaint.setColor(Color.BLACK);
		timePaint.setTextSize(textSize);

		endPointPaint = new Paint();
		endPointPaint.setStyle(Paint.Style.FILL);
		endPointPaint.setAntiAlias(true);
		endPointPaint.setColor(Color.LTGRAY);
		endPointPaint.setTypeface(Typeface.DEFAULT_BOLD);

		dataLinePaint = new Paint();
		dataLinePaint.setStyle(Paint.Style.STROKE);
		dataLinePaint.setAntiAlias(true);
		dataLinePaint.setColor(getResources().getColor(R.color.step_data_line_color));
		dataLinePaint.setStrokeWidth(3);

		datacirclePaint = new Paint();
		datacirclePaint.setColor(getResources().getColor(R.color.step_data_line_color));
		datacirclePaint.setStrokeWidth(2);

		dataTextPaint = new Paint();
		dataTextPaint.setStyle(Paint.Style.STROKE);
		dataTextPaint.setAntiAlias(true);
		dataTextPaint.setColor(Color.TRANSPARENT);
		dataTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
		dataTextPaint.setTextSize(27);

		verticalLinePaint = new Paint();
		verticalLinePaint.setStyle(Paint.Style.STROKE);
		verticalLinePaint.setAntiAlias(true);
		verticalLinePaint.setColor(Color.LTGRAY);
		verticalLineEffect = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 1);
		verticalLinePaint.setAntiAlias(true);
		verticalLinePaint.setPathEffect(verticalLineEffect);
		path = new Path();

	}

	public void setCurrentPix(DisplayMetrics dm) {
		// The axis width leaves four XPoint margins; e.g. a 1080-pixel width gives XLength 940 and
		// XScale 39, one step per hour.
		XLength = dm.widthPixels - (XPoint * 4);
		XScale = XLength / 24;
		YLength = 360;
		YPoint = dm.heightPixels / 3;
		// YScale is a seventh of the baseline row, so at most seven gridline rows fit above the
		// axis.
		YScale = YPoint / 7;
		if (dm.heightPixels >= 1500) {
			XTextPadding = 30;
			textSize = 40;
		} else if (dm.heightPixels < 1500 && dm.heightPixels >= 1000) {
			XTextPadding = 30;
			textSize = 25;
		} else if (dm.heightPixels < 1000) {
			XTextPadding = 23;
			textSize = 18;
		}
	}

	/**
	 * A null or all-zero array leaves Data null so only the axes are drawn. Otherwise the label
	 * step is the maximum over five, rounded up to a multiple of ten; e.g. a peak of 1234 gives
	 * 246, then 250, and labels 0, 250 ... 1250.
	 */
	public void SetInfo(int[] AllData) {
		Data = AllData;

		// 计算Y轴刻度
		if (AllData != null) {
			int max = 0;
			for (int i = 0; i < Data.length; i++) {
				if (Data[i] > max) {
					max = Data[i];
				}
			}
			if (max == 0) {
				Data = null;
			} else {
				int maxY = max / 5;//计算最大刻度
				int mod = maxY % 10;
				if (mod != 0) {
					maxY += 10;
					maxY = maxY - mod;
				}
				for (int i = 0; i < YLabel.length; i++) {
					YLabel[i] = String.valueOf(maxY * i);
				}
			}
		}

		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		timePaint.setTextSize(textSize);
		// 在Y轴上画刻度，并标上值
		for (int i = 0; (i * YScale) < YPoint; i++) {
			// Row indices with no YLabel entry throw in drawText and the catch skips them, so at
			// most five gridlines appear.
			if (i != 0) {//零不画
				try {
					canvas.drawText(YLabel[i], XPoint - 35, YPoint - (YScale * i) + 5, XYLinePaint);
					path.moveTo(XPoint + XLength, YPoint - (YScale * i));
					path.lineTo(XPoint, YPoint - (YScale * i));
					canvas.drawPath(path, verticalLinePaint);
				} catch (Exception e) {

				}
			}
		}

		// 在X轴上画刻度，并标上值
		canvas.drawLine(XPoint, YPoint, XPoint + XLength, YPoint, XYLinePaint);
		for (int i = 0; i < XLabel.length; i++) {
			//只画出00、06、12、18、23的刻度
			if (i == 0 || i == 6 || i == 12 || i == 18 || i == 23) {
				// Shifting left by XTextPadding places each hour label roughly centered under its
				// tick.
				canvas.drawText(XLabel[i], XPoint + (XScale * i) - XTextPadding, YPoint + (YScale / 2), timePaint);
				canvas.drawCircle(XPoint + (XScale * i), YPoint, 5, endPointPaint);
			}
			// 画出曲线
			try {
				// A segment joins hour i-1 to hour i only when neither row is -999; when Data is
				// null or shorter than 24, the null or index access throws and the catch skips
				// that hour.
				if (i > 0) {
					if (YCoord(Data[i - 1]) != -999 && YCoord(Data[i]) != -999) {
						canvas.drawLine(XPoint + (XScale * (i - 1)), YCoord(Data[i - 1]), XPoint + (XScale * i), YCoord(Data[i]), dataLinePaint);
					}
				}
				// 画出各点的圈图
				canvas.drawCircle(XPoint + (XScale * i), YCoord(Data[i]), 5, datacirclePaint/* 画笔 */);
			} catch (Exception e) {//无数据时不画

			}
		}

	}

	/**
	 * With the default label the step is 1000 counts per YScale pixels, otherwise the parsed
	 * label; e.g. label 250, YScale 60 and 500 steps give YPoint - 120. If parsing or the division
	 * throws, the raw value is returned.
	 */
	private int YCoord(int value) {
		try {
			if (YLabel[1].equals("1k")) {
				return YPoint - (YScale * value) / 1000;
			} else {
				return YPoint - (YScale * value) / Integer.parseInt(YLabel[1]);
			}
		} catch (Exception e) {

		}
		return value;
	}
}

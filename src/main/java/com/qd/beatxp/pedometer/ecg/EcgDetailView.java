/*
 * Shows an ECG recording as a chart: a grid with time labels under it, and a line through the
 * samples that the user can drag sideways. setData, setXAxis and onLayout (when the size changes)
 * recompute the geometry in initViewDrawParameter and report the scroll range to the listener.
 * onDraw then paints the grid and the wave, both shifted by the shared offset x_changed. Dragging
 * in onTouchEvent and calling setPercent both change that offset, and the drag path also reports
 * the leftmost visible sample index. setYAxis changes only the vertical mapping and redraws.
 */
package com.qd.beatxp.pedometer.ecg;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.yc.pedometer.listener.ECGViewChangeListener;
import com.seltavan.beatxp.R;

import java.util.ArrayList;

public class EcgDetailView extends View {

	/**
	 * Samples per grid cell. Sample spacing is gap_x = gap_grid / dataNum_per_grid, so 4 samples
	 * in a 17 px cell gives 4.25 px per sample.
	 */
	private float dataNum_per_grid_init = 4.0F;
	private float dataNum_per_grid = 4.0F;
	private float gap_grid;
	private float data_y_scale = 0.32F;
	private float data_y_scale_init = 0.32F;
	private float y_center;
	private float y_center_scale = 0;
	private float gap_x;
	private int xori = 0;
	private int yStart;
	private int width;
	private int height;
	private int grid_hor;
	private int grid_ver;
	private int data_num;
	private float all_data_width;
	/**
	 * Horizontal scroll offset in pixels, added to every wave point and to the inner grid lines
	 * and labels. It is static, so every instance of this view shares it.
	 */
	private static float x_changed = 0;
	private float x_change;
	/**
	 * Leftmost offset the drag may reach: the view width minus the wave width. It is negative when
	 * the data is wider than the view.
	 */
	private float offset_x_max;
	private float rect_width;
	private float rect_gap_x;
	private float multiple_for_rect_width;
	private int rect_high = 80;
	/**
	 * Number of samples that fit across the view width. data_num minus this value is sent to the
	 * listener as the largest start index.
	 */
	private int max_num_in_screen = 200;
	private static float startX;
	/**
	 * Bottom of the grid area in pixels. It is also the lowest y a wave point can take.
	 */
	private int grid_view_height = 700;
	private int speedType = 1; // 0 for the 12 mm x axis, 2 for the 50 mm x axis, 1 otherwise

	private Paint grid_line_paint;
	private Paint wavePaint;
	private Paint timeTextPaint;
	private Paint bg_paint;
	private ArrayList<Double> data_source;
	private int ecg_wave_line = 3;
	private float textHeight;
	private int text_size = 20;
	private ECGViewChangeListener listener;

	private int data_average = 5000;

	public EcgDetailView(Context context) {
		super(context);
		// Both constructors call init(), so the paints and data list are ready for onDraw.
		setBackgroundColor(getResources().getColor(R.color.white));
		init(context);
	}

	public EcgDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(getResources().getColor(R.color.white));
		init(context);
	}

	/**
	 * Base vertical scale. Screens 720 px high or less use a quarter of it.
	 */
	private float tempScale = 0.32F;

	private void init(Context mContext) {
		DisplayMetrics display = getResources().getDisplayMetrics();
		int screen_width = display.widthPixels;
		int screen_hight = display.heightPixels;

		// small screens get a finer grid, thinner wave and smaller amplitude
		if (screen_hight <= 720) {
			gap_grid = 10.0F;
			ecg_wave_line = 1;
			text_size = 15;
			data_y_scale_init = tempScale / 4.0f;
			data_y_scale = tempScale / 4.0f;
		} else {
			gap_grid = 17.0F;
			ecg_wave_line = 3;
			text_size = 30;
			data_y_scale_init = tempScale;
			data_y_scale = tempScale;
		}

		timeTextPaint = new Paint();
		timeTextPaint.setStyle(Paint.Style.FILL);
		timeTextPaint.setColor(getResources().getColor(R.color.ecg_wave_line));
		timeTextPaint.setTextSize(text_size);

		data_source = new ArrayList<Double>();

		bg_paint = new Paint();
		bg_paint.setStyle(Paint.Style.FILL);
		bg_paint.setColor(getResources().getColor(R.color.white));
		bg_paint.setStrokeWidth(1);

		grid_line_paint = new Paint();
		grid_line_paint.setStyle(Paint.Style.FILL);
		grid_line_paint.setColor(getResources().getColor(R.color.ecg_grid_line));
		grid_line_paint.setStrokeWidth(1);

		wavePaint = new Paint();
		wavePaint.setStyle(Paint.Style.FILL);
		wavePaint.setAntiAlias(true);
		wavePaint.setColor(getResources().getColor(R.color.ecg_wave_line));
		wavePaint.setStrokeWidth(ecg_wave_line);
		// 30 dp in pixels. It is the top limit for the wave, because getY_coordinate raises any
		// smaller y to this value.
		yStart = dip2px(mContext, 30);
		// Measures a sample label so initViewDrawParameter can leave room for the labels below the
		// grid.
		Rect textNameBounds = getTextBounds("00:00", timeTextPaint);
		textHeight = textNameBounds.height();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Runs only when the size changes. It resets to the default samples per cell and
		// recomputes, which also scrolls back to the start.
		if (changed) {
			xori = 0;
			width = this.getWidth();
			height = this.getHeight();
			dataNum_per_grid = dataNum_per_grid_init;
			initViewDrawParameter();
			if (null != listener) {
				// Example: 1000 samples with 200 fitting on screen gives a max of 800. The cast
				// binds to gap_grid before the multiply, so a 17 px cell sends 2975.
				listener.onSetMax(data_num - max_num_in_screen);
				listener.onGetInitViewData(all_data_width, grid_view_height, (int) gap_grid * 175);
			}
		}
		super.onLayout(changed, left, top, right, bottom);
	}

	private void initViewDrawParameter() {
		// Example: a 17 px cell at 4 samples per cell with 1000 samples gives gap_x 4.25,
		// all_data_width 4267 and 251 cells, which getGrid_ver_num rounds up to 255 vertical
		// lines.
		gap_x = gap_grid / dataNum_per_grid;
		if (null != data_source && data_source.size() > 0) {
			data_num = data_source.size();
		} else {
			// Without data, data_num is chosen so the empty grid still spans the view width.
			data_num = (int) (width / gap_x);
		}
		all_data_width = data_num * gap_x + gap_grid;
		// Example: a height of 700 with 17 px cells gives 41 rows, rounded down to 40, so
		// grid_view_height is 680. With a textHeight of 22 the 20 px left over is below 32, so the
		// grid shrinks to 668.
		int grid_hor1 = height / (int) gap_grid;
		grid_hor = getGrid_hor_num(grid_hor1);
		grid_ver = getGrid_ver_num((int) (all_data_width / gap_grid));
		grid_view_height = (int) (grid_hor * gap_grid);
		// leave room below the grid for the time labels
		if (height - grid_view_height < textHeight + 10) {
			grid_view_height = (int) (height - (textHeight + 10));
		}

		// This is integer division, so 668 gives 334. It only affects drawing when setYAxis has
		// set a non-zero y_center_scale.
		y_center = grid_view_height / 2;

		// Every recompute resets the scroll to the first sample.
		x_change = 0;
		x_changed = 0;
		offset_x_max = width - data_num * gap_x;
		rect_gap_x = width / (float) data_num;

		max_num_in_screen = (int) (width / gap_x);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The grid is drawn first so the wave paints over it.
		DrawGrid(canvas);
		DrawECGWave(canvas);
	}

	private void DrawGrid(Canvas canvas) {
		canvas.drawRect(0, 0, all_data_width, height, bg_paint);
		canvas.drawLine(0, 0, all_data_width, 0, grid_line_paint);
		canvas.drawLine(0, 0, 0, height, grid_line_paint);
		canvas.drawLine(0, grid_view_height, all_data_width, grid_view_height, grid_line_paint);
		// horizontal lines, every fifth one in the darker color
		for (int i = 1; i < grid_hor + 1; i++) {
			if (i % 5 != 0) {
				grid_line_paint.setColor(getResources().getColor(R.color.ecg_grid_line2));
			} else {
				grid_line_paint.setColor(getResources().getColor(R.color.ecg_grid_line));
			}

			// Skips rows at or below the grid bottom, which can sit higher than grid_hor *
			// gap_grid after the shrink for the label area.
			if (i * gap_grid < grid_view_height) {
				canvas.drawLine(xori + x_changed, i * gap_grid,
						x_changed + all_data_width, i * gap_grid, grid_line_paint);
			}
		}

		int num = 0;
		String timeText;
		// vertical lines with a time label at fixed intervals
		for (int i = 1; i < grid_ver + 1; i++) {
			if (i % 5 != 0) {
				grid_line_paint.setColor(getResources().getColor(R.color.ecg_grid_line2));
			} else {
				grid_line_paint.setColor(getResources().getColor(R.color.ecg_grid_line));
			}

			canvas.drawLine(i * gap_grid + x_changed, 0,
					i * gap_grid + x_changed, grid_view_height, grid_line_paint);

			// Each label adds to the running count num. At speedType 2 there is one label per 50
			// cells, adding 1 s. At speedType 0 there is one per 25 cells adding 2 s, so the
			// labels read 00:02, 00:04 and so on. At speedType 1 there is one per 25 cells adding
			// 1 s.
			if (speedType == 2) {
				if (i % 50 == 0) {
					num = num + 1;
					timeText = secToTime(num);
					canvas.drawText(timeText, i * gap_grid + x_changed,
							grid_view_height + textHeight + 10, timeTextPaint);
				}

			} else if (speedType == 0) {
				if (i % 25 == 0) {
					num = num + 2;
					timeText = secToTime(num);
					canvas.drawText(timeText, i * gap_grid + x_changed,
							grid_view_height + textHeight + 10, timeTextPaint);
				}

			} else if (speedType == 1) {
				if (i % 25 == 0) {
					num = num + 1;
					timeText = secToTime(num);
					canvas.drawText(timeText, i * gap_grid + x_changed,
							grid_view_height + textHeight + 10, timeTextPaint);
				}
			}
		}
	}

	private void DrawECGWave(Canvas canvas) {
		if (null != data_source && data_source.size() > 0) {
			// Sample i is drawn at x = xori + i * gap_x + x_changed and joined to sample i + 1. A
			// single sample draws nothing.
			for (int i = 0; i < data_source.size() - 1; i++) {
				canvas.drawLine(xori + i * gap_x + x_changed, getY_coordinate(data_source.get(i)),
						xori + (i + 1) * gap_x + x_changed, getY_coordinate(data_source.get(i + 1)), wavePaint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only down and move events change state. The method always returns true so the view keeps
		// getting the gesture.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			startX = event.getX();
			break;
		}
		case MotionEvent.ACTION_MOVE:
			// startX is moved to the current position after each move, so each move event adds
			// only the distance since the previous event.
			x_change = event.getX() - startX;
			x_changed = x_changed + x_change;
			startX = event.getX();
			// keep the scroll offset between the start and the end of the data
			if (x_changed > xori) {
				x_changed = xori;
			} else if (x_changed < Math.min(offset_x_max, xori)) {
				x_changed = Math.min(offset_x_max, xori);
			}
			// Converts the offset to a sample index: -425 px at 4.25 px per sample is index 100.
			int curIndex = (int) (-x_changed / gap_x);
			if (null != listener) {
				listener.onECGViewChange(curIndex);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			break;
		}
		return true;
	}

	private float getY_coordinate(double data) {
		// Canvas y grows downward, so larger values are drawn lower. Example: a value of 1000 at
		// scale 0.32 with y_center_scale 0 lands at y 320.
		float y = (float) (data * data_y_scale + y_center_scale * y_center);
		// clamp to the drawable area of the grid
		if (y < yStart) {
			y = yStart;
		} else if (y > grid_view_height) {
			y = grid_view_height;
		}
		return y;
	}

	public void setData(ArrayList<Double> data) {
		// Null or empty input is ignored and the old data stays. A non-empty list is kept by
		// reference, not copied.
		if (null != data && data.size() > 0) {
			data_source = data;
			initViewDrawParameter();
			if (null != listener) {
				listener.onSetMax(data_num - max_num_in_screen);
				listener.onGetInitViewData(all_data_width, grid_view_height, (int) gap_grid * 175);
			}
			invalidate();
		}
	}

	/**
	 * Scrolls the wave so that the given data index is at the left edge.
	 *
	 * @param progress
	 * 		data index
	 */
	public void setPercent(int progress) {
		// Example: progress 100 at 4.25 px per sample gives an offset of -425. Unlike dragging,
		// this value is not clamped.
		x_changed = 0 - progress * gap_x;
		invalidate();
	}

	/**
	 * Sets the x axis scale.
	 *
	 * @param mm
	 * 		12 or 50; any other value restores the default scale
	 */
	public void setXAxis(int mm) {
		// 12 doubles the samples per cell, so gap_x halves and the wave is compressed. 50 halves
		// them, so the wave is stretched. The recompute that follows also resets the scroll to the
		// start.
		if (mm == 12) {
			dataNum_per_grid = dataNum_per_grid_init * 2;
			speedType = 0;
		} else if (mm == 50) {
			dataNum_per_grid = dataNum_per_grid_init / 2;
			speedType = 2;
		} else {
			dataNum_per_grid = dataNum_per_grid_init;
			speedType = 1;
		}
		initViewDrawParameter();
		if (null != listener) {
			listener.onSetMax(data_num - max_num_in_screen);
		}
		invalidate();
	}

	/**
	 * Sets the y axis scale.
	 *
	 * @param mm
	 * 		5 or 20; any other value restores the default scale
	 */
	public void setYAxis(int mm) {
		// 5 halves the amplitude and shifts the wave down by half of y_center. 20 doubles it and
		// shifts the wave up by y_center. The grid and the scroll are left unchanged.
		if (mm == 5) {
			data_y_scale = (data_y_scale_init * 0.5f);
			y_center_scale = 0.5f;
		} else if (mm == 20) {
			data_y_scale = (data_y_scale_init * 2f);
			y_center_scale = -1;
		} else {
			data_y_scale = data_y_scale_init;
			y_center_scale = 0;
		}
		invalidate();
	}

	public void setOnECGViewChangeListener(ECGViewChangeListener l) {
		listener = l;
	}

	private Rect getTextBounds(String text, Paint paint) {
		Rect rect = new Rect();
		paint.getTextBounds(text, 0, text.length(), rect);
		return rect;
	}

	/**
	 * Examples: 75 gives "01:15" and 3725 gives "01:02:05". Zero or negative input gives "00:00",
	 * and 100 hours or more gives "99:59:59".
	 */
	public static String secToTime(int time) {
		String timeStr = null;
		int hour = 0;
		int minute = 0;
		int second = 0;
		if (time <= 0)
			return "00:00";
		else {
			minute = time / 60;
			if (minute < 60) {
				second = time % 60;
				timeStr = unitFormat(minute) + ":" + unitFormat(second);
			} else {
				hour = minute / 60;
				if (hour > 99)
					return "99:59:59";
				minute = minute % 60;
				second = time - hour * 3600 - minute * 60;
				timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
			}
		}
		return timeStr;
	}

	/**
	 * Pads 0 to 9 with a leading zero. Other values, including negatives, are returned as plain
	 * digits.
	 */
	public static String unitFormat(int i) {
		String retStr = null;
		if (i >= 0 && i < 10)
			retStr = "0" + Integer.toString(i);
		else
			retStr = "" + i;
		return retStr;
	}

	private int getGrid_hor_num(int num) {
		// Rounds down to a multiple of 5, so 41 becomes 40.
		return (num / 5) * 5;
	}

	private int getGrid_ver_num(int num) {
		// Rounds up to a multiple of 5, so 251 becomes 255 and 250 stays 250.
		if (num % 5 != 0) {
			return ((int) (num / 5) * 5 + 5);
		}
		return num;
	}

	private int dip2px(Context context, float dpValue) {
		Resources resources = context.getResources();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();
		// Rounds to the nearest pixel: 30 dp at density 3 gives 90.
		return (int) (dpValue * displayMetrics.density + 0.5f);
	}
}

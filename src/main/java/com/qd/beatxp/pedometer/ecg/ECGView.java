/*
 * Draws a horizontally scrollable ECG strip: a grid of small squares, a gain/speed caption, and
 * the sample list joined as line segments. Layout changes, setData and setXAxis recompute the
 * spacing through initViewDrawParameter, reset the scroll and report the scroll range to the
 * listener through onSetMax. A drag, or setPercent from outside, moves the shared x_changed
 * offset, which shifts the grid and the wave together. Drags also report the first visible sample
 * index through onECGViewChange. setYAxis changes only the vertical scale and baseline, so it just
 * redraws.
 */
package com.qd.beatxp.pedometer.ecg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.yc.pedometer.listener.ECGViewChangeListener;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;

public class ECGView extends View{

    private Context mContext;
    private Paint bg_paint;
    private Paint grid_line_paint;
    private Paint wavePaint;
    private Paint timeTextPaint;

    /**
     * Left x origin of the grid and wave; onLayout sets it to 0, and it is also the upper limit of
     * the scroll offset.
     */
    private int xori;//y轴起始位置

    private float gap_grid;//小格子尺寸
    private int grid_hor;//横向小格子个数
    private int grid_ver;//纵向小格子个数
    private float dataNum_per_grid_init = 4;//每个小格中点数（默认）
    /**
     * setXAxis doubles or halves this, and onLayout sets it back to dataNum_per_grid_init.
     */
    private float dataNum_per_grid = 4;//每个小格中点数
    /**
     * Equals gap_grid/dataNum_per_grid, e.g. 17/4 = 4.25 px per sample on wide screens.
     */
    private float gap_x;//点与点的x轴间距
    private float rect_gap_x;//画矩形的x轴点间距
    private int rect_high = 80;//画矩形的高度
    /**
     * Recomputed as width/gap_x, e.g. 1080/4.25 gives 254 samples.
     */
    private int max_num_in_screen = 200;//一屏中画点的个数
    /**
     * Recomputed as grid_hor*gap_grid, e.g. 30*17 = 510 px; the wave is clamped to this bottom
     * edge.
     */
    private int grid_view_height = 700;
    private int speedType = 1;//速度比例 0-慢速；1-正常；2-快速

    private ArrayList<Double> data_source;
    private int data_num;//数据个数
    private float rect_width;//矩形条宽度
    /**
     * Width of all samples plus one extra small square.
     */
    private float all_data_width;
    private float multiple_for_rect_width;//屏幕宽度与矩形条宽度之比

    private static float startX;
    private float x_change;
    /**
     * Horizontal scroll offset in pixels, 0 or negative; it is static, so every instance shares
     * it, as it does startX.
     */
    private static float x_changed;
    private float x_changed_at_down;
    /**
     * Lowest offset a drag may reach, width - data_num*gap_x.
     */
    private float offset_x_max;
    private int ecg_wave_line = 3;
    private int width;
    private int height;
    private int yStart;//y轴起始值
    private int text_size = 20;
    private int data_average = 2300;

    private float tempScale = 0.24959998f;
    private float data_y_scale = tempScale;
    private float data_y_scale_init = tempScale;
    private float y_center;
    /**
     * Multiplier of y_center added to every sample's y; setYAxis sets it to 0, 0.5 or -1.
     */
    private float y_center_scale = 0;

    private String gain_speed;

    private ECGViewChangeListener listener;


    public ECGView(Context context) {
        super(context);
        this.mContext = context;
        setBackgroundColor(getResources().getColor(R.color.white));
        init();
    }


    public ECGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setBackgroundColor(getResources().getColor(R.color.white));
        init();
    }

    /**
     * Sizes are chosen from the screen width, not the view width. Screens up to 720 px get smaller
     * squares, a thinner line, smaller text and a quarter of the vertical scale.
     */
    private void init() {

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        if (width <= 720) {
            gap_grid = 9.5f;
            ecg_wave_line = 1;
            text_size = 15;
            data_y_scale_init = tempScale/4;
            data_y_scale = tempScale/4;
        } else {
            gap_grid = 17;
            ecg_wave_line = 3;
            text_size = 30;
            data_y_scale_init = tempScale;
            data_y_scale = tempScale;
        }
        grid_hor = 30;

        timeTextPaint = new Paint();
        timeTextPaint.setStyle(Paint.Style.FILL);
        timeTextPaint.setColor(getResources().getColor(R.color.text_gray));
        timeTextPaint.setTextSize(text_size);

        data_source = new ArrayList<>();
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
        yStart = dip2px(mContext,30);

        textHeight = getTextBounds("00:00",timeTextPaint).height();
        String gain = StringUtil.getInstance().getStringResources(R.string.ECG_Gain);
        String speed = StringUtil.getInstance().getStringResources(R.string.ECG_Speed);
        gain_speed = speed+": 25mm/s "+gain+": 10mm/mv";
        // Used by DrawGrid to right-align the caption.
        textWidth = getTextBounds(gain_speed, timeTextPaint).width();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Runs only when the bounds changed, and it also undoes any speed chosen through setXAxis.
        if(changed) {
            xori = 0;
            width = getWidth();
            height = getHeight();
            dataNum_per_grid = dataNum_per_grid_init;
            initViewDrawParameter();
            if(listener != null) {
                // Scroll range in samples; it is negative when the data is shorter than one
                // screen.
                listener.onSetMax(data_num - max_num_in_screen);
            }
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    //首次绘制或数据、比例变化时计算绘制参数
    private void initViewDrawParameter() {
        gap_x = gap_grid/dataNum_per_grid;
        if(data_source != null && data_source.size() > 0) {
            data_num = data_source.size();
        } else {
            // With no data, enough virtual samples are assumed to span the view, so the grid still
            // fills it.
            data_num = (int) (width/gap_x);
        }
        all_data_width = data_num * gap_x+gap_grid;
        // The square count is rounded up to a multiple of 5 so the grid ends on a thick line, e.g.
        // 58 becomes 60.
        grid_ver = getGrid_ver_num((int)(all_data_width/gap_grid));
        grid_view_height = (int) (grid_hor*gap_grid);
        y_center = grid_view_height/2;
        // Every recompute scrolls back to the start.
        x_change = 0;
        x_changed = 0;
        //x轴最远可拉多远
        offset_x_max = width - data_num * gap_x;
        rect_gap_x = width/(float)data_num;
        // Width of a bar proportional to the visible share of the data; multiple_for_rect_width is
        // its inverse ratio to the view width.
        rect_width = (float) width * width / all_data_width;
        multiple_for_rect_width = width/rect_width;
        max_num_in_screen = (int) (width/gap_x);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The grid is drawn first so the wave lies on top of it.
        DrawGrid(canvas);
        DrawECGWave(canvas);
    }

    //绘制网格
    private void DrawGrid(Canvas canvas) {
        //绘制下方参数直尺区域
        canvas.drawRect(0,grid_view_height, all_data_width,height , bg_paint);

        //边框线
        canvas.drawLine(0, 0,all_data_width, 0, grid_line_paint);
        canvas.drawLine(0, 0, 0, grid_view_height, grid_line_paint);
        // The right border stays at the view edge and does not scroll.
        canvas.drawLine(width-1, 0, width-1, grid_view_height, grid_line_paint);

        for(int i = 1; i < grid_hor+1 ; i++) {
            // Every fifth line uses ecg_grid_line and the rest ecg_grid_line2, marking large
            // squares of 5 by 5.
            if(i%5 != 0) {
                grid_line_paint.setColor(getResources().getColor(R.color.ecg_grid_line2));
            } else {
                grid_line_paint.setColor(getResources().getColor(R.color.ecg_grid_line));
            }
            // The lines are offset by x_changed so they move with the wave.
            canvas.drawLine(xori + x_changed,i * gap_grid, all_data_width+x_changed, i * gap_grid, grid_line_paint);
        }


        // At normal speed 25 squares count one second; at slow speed (type 0) 25 squares count two
        // seconds; at fast speed 50 squares count one.
        int seconds = 0;
        for(int i = 1; i < grid_ver+1 ; i++){
            if(i%5 != 0) {
                grid_line_paint.setColor(getResources().getColor(R.color.ecg_grid_line2));
            } else {
                grid_line_paint.setColor(getResources().getColor(R.color.ecg_grid_line));
            }
            canvas.drawLine(gap_grid*i+x_changed, 0,gap_grid*i+x_changed,grid_view_height,grid_line_paint);
            if(speedType == 2) {
                if(i%50 == 0) {
                    seconds ++;
                    String secondStr = secToTime(seconds);
                }
            }else {
                if(i%25 == 0) {
                    if(speedType == 0) {
                        seconds += 2;
                    }else {
                        seconds ++;
                    }
                    String secondStr = secToTime(seconds);
                }
            }
        }

        // The caption sits 10 px from the right edge, 5 px above the grid bottom, and does not
        // scroll.
        float textX = width - textWidth - 10;
        float textY = grid_view_height - 5;
        canvas.drawText(gain_speed, textX, textY, timeTextPaint);
    }

    /**
     * 绘制ECG数据
     *
     * @param canvas 画布对象
     */
    private void DrawECGWave(Canvas canvas) {
        if(data_source != null && data_source.size() > 0) {
            // Joins each sample to the next; a single sample draws nothing. Every sample is drawn,
            // including those outside the view.
            for (int i = 0; i < data_source.size()-1; i++) {
                canvas.drawLine(xori + i*gap_x + x_changed, getY_coordinate(data_source.get(i)),
                        xori + (i + 1) * gap_x + x_changed, getY_coordinate(data_source.get(i+1)), wavePaint);
            }
        }
    }

    /**
     * 当touch move时，（x轴位置改变） 如果超出边界，就将其值限制在边界内；
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                // The offset at touch down is kept so each move is added to it, not to the
                // previous move.
                x_changed_at_down = x_changed;
                break;
            case MotionEvent.ACTION_MOVE:
                // The offset is measured from the ACTION_DOWN position and applied to the
                // offset held at touch down.
                x_change = event.getX() - startX;
                x_changed = x_changed_at_down + x_change;
                // The offset is kept between min(offset_x_max, xori) and xori. When the data fits
                // on screen, offset_x_max is positive and the offset stays locked at 0.
                if (x_changed > xori) {
                    x_changed = xori;
                } else if (x_changed < Math.min(offset_x_max, xori)) {
                    x_changed = Math.min(offset_x_max, xori);
                }
                // Index of the first visible sample, e.g. offset -425 at 4.25 px gives 100.
                int changeNum = (int) (-x_changed/gap_x);
                if (listener != null) {
                    listener.onECGViewChange(changeNum);
                }
                postInvalidate();
                break;
        }
        // x_change keeps its last move value, so events are consumed after a drag of more than 10
        // px; other actions fall through here.
        if(Math.abs(x_change) > 10) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 将数据按照像素比例转化到相应的坐标位置
     */
    private float getY_coordinate(double rawDataValue) {
        // Example: raw 2300 times 0.2496 gives 574, which is clamped to the 510 px grid bottom.
        // Larger values sit lower, since y grows downward.
        float y = (float) (rawDataValue*data_y_scale + y_center_scale*y_center);
        if(y < yStart) {
            return yStart;
        }else if(y > grid_view_height) {
            return grid_view_height;
        }else {
            return y;
        }
    }

    public void setData(ArrayList<Double> data_list) {
        // Null or empty lists are ignored; the given list itself is stored and drawn, not a copy.
        if (data_list != null && data_list.size() > 0) {
            this.data_source = data_list;
            initViewDrawParameter();
            if (listener != null) {
                listener.onSetMax(data_num - max_num_in_screen);
            }
            invalidate();
        }
    }

    public void setPercent(int progress) {
        // Inverse of the changeNum sent on drag: progress 100 at 4.25 px gives -425. The offset is
        // not clamped here.
        x_changed = 0 - progress * gap_x;
        invalidate();
    }

    public void setXAxis(int type) {
        // 12 packs twice as many samples into each square (slow), 50 half as many (fast), and any
        // other value restores the default.
        if(type == 12) {
            dataNum_per_grid = dataNum_per_grid_init*2;
            speedType = 0;
        }else if(type == 50) {
            dataNum_per_grid = dataNum_per_grid_init/2;
            speedType = 2;
        } else {
            dataNum_per_grid = dataNum_per_grid_init;
            speedType = 1;
        }
        initViewDrawParameter();
        if (listener != null) {
            listener.onSetMax(data_num - max_num_in_screen);
        }
        invalidate();
    }

    public void setYAxis(int type) {
        // With y_center 255: type 5 halves the scale and adds 127.5 px, type 20 doubles it and
        // subtracts 255 px, and others reset both values.
        if(type == 5) {
            data_y_scale = data_y_scale_init * 0.5f;
            y_center_scale = 0.5f;
        }else if(type == 20) {
            data_y_scale = data_y_scale_init * 2f;
            y_center_scale = -1;
        }else {
            data_y_scale = data_y_scale_init;
            y_center_scale = 0;
        }
        invalidate();
    }


    public void setOnECGViewChangeListener(ECGViewChangeListener listener) {
        this.listener = listener;
    }

    private Rect getTextBounds(String text, Paint paint){
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }
    /**
     * 秒转时分秒
     */
    public static String secToTime(int second){
        // Example: 75 gives "01:15"; 3725 gives 62 minutes, so it becomes hour 1, minute 2, second
        // 5, "01:02:05"; more than 99 hours returns a fixed cap.
        StringBuilder time = new StringBuilder();
        String timeStr = "00:00";
        int NUM_SECOND_PER_MINUTE = 60;
        int NUM_SECOND_PER_HOUR = 3600;
        if (second <= 0) {
            return timeStr;
        } else {
            int minute = second / NUM_SECOND_PER_MINUTE;
            if (minute < NUM_SECOND_PER_MINUTE) {
                int secondRemain = second % NUM_SECOND_PER_MINUTE;
                time.append(unitFormat(minute)).append(":").append(unitFormat(secondRemain));
                return time.toString();
            } else {
                int hour = minute / NUM_SECOND_PER_MINUTE;
                if (hour > 99) {
                    return "99:59:59";
                }
                minute = minute % 60;
                int second1 = second - hour * NUM_SECOND_PER_HOUR - minute * NUM_SECOND_PER_MINUTE;
                time.append(unitFormat(hour)).append(":").append(unitFormat(minute)).append(":").append(unitFormat(second1));
                return time.toString();
            }
        }
    }

    /**
     * Pads 0 to 9 with a leading zero; negative values and values of 10 or more are left as they
     * are.
     */
    public static String unitFormat(int i){
        StringBuilder retStr = new StringBuilder();
        if(i >= 0 && i < 10) {
            retStr.append("0");
        }
        retStr.append(Integer.toString(i));
        return retStr.toString();
    }

    /**
     * Rounds down to a multiple of 5, e.g. 58 becomes 55.
     */
    private int getGrid_hor_num(int sum_pixie) {
        return (int) (sum_pixie/5)*5;
    }
    /**
     * Rounds up to a multiple of 5; exact multiples are unchanged.
     */
    private int getGrid_ver_num(int sum) {
        if(sum%5 != 0) {
            sum = (int) (sum/5)*5+5;
        }
        return sum;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel, e.g. 30 dp at density 3 gives 90.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private float textWidth;
    private float textHeight;

}

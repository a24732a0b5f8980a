/*
 * Plays an expanding ring animation around a centred icon while playing. start() runs
 * mCreateCircle, which adds a ring and reposts itself every mSpeed ms. Each onDraw grows every
 * ring, draws it with a dot on its edge and schedules another frame after 10 ms. When the oldest
 * ring passes width / 2.5 it is dropped and a new one is attempted. stop() clears the rings so
 * drawing stops.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SearchDeviceAnimationView extends AppCompatImageView {
    private final String TAG = "SearchDevice";
    /**
     * Width of the decoded icon bitmap, read in onMeasure; new rings start at radius BW / 2 so
     * they begin at the icon's edge.
     */
    private float BW = 0;
    private float width, height;
    private boolean isPlay = false;
    private long mLastCreateTime;
    private Paint paint;
    private Paint circlesPaint = new Paint(), solidPointPaint = new Paint();
    private Handler handler = new Handler();
    private List<Float[]> circles = new ArrayList<>();
    /**
     * Minimum gap in ms between new rings, and the repost interval of mCreateCircle.
     */
    private int mSpeed = 800;

    public SearchDeviceAnimationView(Context context) {
        this(context, null);
    }

    public SearchDeviceAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reposts itself through the view while isPlay is true, so after stop() it runs at most once
     * more without adding a ring.
     */
    private Runnable mCreateCircle = new Runnable() {
        @Override
        public void run() {
            if (isPlay) {
                newCircle();
                postDelayed(mCreateCircle, mSpeed);
            }
        }
    };

    public SearchDeviceAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        circlesPaint.setStyle(Paint.Style.STROKE);
        circlesPaint.setColor(getResources().getColor(R.color.setting_bg_color));
        solidPointPaint.setStyle(Paint.Style.STROKE);
        solidPointPaint.setColor(getResources().getColor(R.color.setting_bg_color));
        solidPointPaint.setStrokeWidth(15);
        solidPointPaint.setAntiAlias(true);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no rings, no next frame is scheduled; newCircle restarts drawing when the first
        // ring is added.
        if (!isPlay || circles.size() == 0)
            return;
        for (int i = 0; i < circles.size(); i++) {
            Float[] circle = circles.get(i);// circle：{中心X，中心Y，空心半径，实心点角度，实心点大小，实心点距离}
            // Example: width 1000 drops rings at radius 400; index 0 is the oldest because new
            // rings are appended.
            if (circle[2] >= width / 2.5) {
                circles.remove(0);
                newCircle();// Create a new circle when the first circle goes outside the border
                handler.removeCallbacks(mCreateCircle);
            }
            // 空心圆
            circle[2] += 2;
            // Each drawn frame grows the radius by 2 px. The dot sits circle[5] px inside the ring
            // along angle circle[3], so it moves outward with the ring.
            canvas.drawCircle(circle[0], circle[1], circle[2], circlesPaint);

            // 实心圆
            canvas.drawCircle((float) ((circle[2] - circle[5]) * Math.cos(circle[3]) + circle[0]),
                    (float) ((circle[2] - circle[5]) * Math.sin(circle[3]) + circle[1]),
                    circle[4], solidPointPaint);
            // 每 10 毫秒重绘一帧
            postInvalidateDelayed(10L);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // Decodes the bitmap on every measure just to read its width.
        BW = getImage().getWidth();
    }

    private Bitmap getImage() {
        return BitmapFactory.decodeResource(getResources(), R.drawable.search_icon_wristband);
    }

    /**
     * 创建一个新的圆
     */
    private void newCircle() {
        long time = System.currentTimeMillis();
        // Rate limit. mLastCreateTime is updated even when no ring is added (four rings already,
        // or width still 0).
        if (time - mLastCreateTime < mSpeed)// 每个圆的绘制时间间隔
            return;
        // At most four rings exist at once, and none are created before the view has a width.
        if (circles.size() < 4 && width != 0) {// 控件大小为 0 时不创建
            circles.add(new Float[]{
                    width / 2, // 圆中心点 X
                    height / 2, // 圆中心点 Y
                    BW / 2, // 空心圆半径
                    (float) Math.toRadians(new Random().nextInt(360)),// 实心点角度
                    new Random().nextInt(6) + 3.0f,// 实心点大小
                    new Random().nextInt(100) + 0f// 实心点距离中心距离
            });
            // Only the first ring needs to request a frame; while rings exist, onDraw keeps
            // scheduling frames itself.
            if (circles.size() == 1)
                postInvalidate();
        }
        mLastCreateTime = time;

    }

    public boolean isPlay() {
        return isPlay;
    }

    public void start() {
        isPlay = true;
        // Runs at once, so a ring appears immediately if the rate limit allows it.
        mCreateCircle.run();
        postInvalidate();
    }

    public void stop() {
        isPlay = false;
        // Clearing the rings makes a later start() begin from scratch.
        circles.clear();
        postInvalidate();
    }

    public void setCirclesPaintColor(int paintColor) {
        circlesPaint.setColor(paintColor);
        solidPointPaint.setColor(paintColor);
        postInvalidate();
    }
}

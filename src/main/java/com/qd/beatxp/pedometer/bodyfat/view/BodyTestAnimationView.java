/*
 * Draws a pulsing ring over an image: while playing, a white circle grows outward from the view's
 * center and restarts once it reaches a size limit. startPlay sets the flag and forces a draw.
 * onDraw seeds the ring, grows it, and posts a Runnable that keeps invalidating every 25 ms.
 * stopPlay or detaching clears the ring and the pending callbacks.
 */
package com.qd.beatxp.pedometer.bodyfat.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class BodyTestAnimationView extends AppCompatImageView {
    private final String TAG = "CircleImageView";
    private float height;
    private float width;
    private float radius;
    /**
     * Pixel width of the decoded drawable; the ring starts with half of it as its radius.
     */
    float BW = 0;
    private boolean isPlay = false;

    public BodyTestAnimationView(Context context) {
        this(context, null);
    }

    public BodyTestAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BodyTestAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        matrix = new Matrix();
        circlesPaint.setStyle(Paint.Style.STROKE);
        circlesPaint.setColor(getResources().getColor(R.color.white));

    }

    private Matrix matrix;
    private Paint paint;

    private Paint circlesPaint = new Paint();
    private Handler handler = new Handler();
    private List<Float[]> circles = new ArrayList<>();

    private Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            // Keeps redrawing every 25 ms while rings exist; onDraw stops adding rings once isPlay
            // is false, and stopPlay or detaching empties the list.
            if (circles.size() > 0) {
                postInvalidate();
                handler.postDelayed(myRunnable, 25);
            } else {
                postInvalidate();
                handler.removeCallbacks(myRunnable);
            }
        }

    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = this.getMeasuredWidth();
        height = this.getMeasuredHeight();
        radius = Math.min(width, height) / 2f;
        // Decodes the drawable on every measure pass just to read its width.
        BW = getImage().getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isPlay) {
            if (circles.size() != 0) {
                for (int i = 0; i < circles.size(); ) {
                    Float[] values = circles.get(i);
                    // The ring resets at width / 2.5. At width 500 with a 200 px drawable it grows
                    // from 100 to 200 px in 50 frames of 2 px, about 1.25 s at 25 ms per frame.
                    if (values[2] >= width / 2.5) {
                        // The replacement ring is appended in place of the old one, and the
                        // callback is removed before posting so Runnables do not stack.
                        circles.remove(i);
                        circles.add(new Float[]{width / 2f, height / 2f, BW / 2f});
                        handler.removeCallbacks(myRunnable);
                        handler.post(myRunnable);
                    } else
                        i++;
                    // values still refers to the ring just removed, so on the reset frame it is
                    // drawn once more at its final size before the new ring is drawn.
                    canvas.drawCircle(values[0], values[1], values[2], circlesPaint);
                    values[2] += 2;
                }
            } else if (circles != null && circles.size() == 0) {
				// First frame after startPlay: seeds one ring and starts the redraw loop.
				circles.add(new Float[]{width / 2f, height / 2f, BW / 2f});
				handler.removeCallbacks(myRunnable);
				handler.post(myRunnable);
			}
        }
    }


    public boolean isPlay() {
        return isPlay;
    }

    public void startPlay() {
        isPlay = true;
        postInvalidate();
    }

    private Bitmap getImage() {
        return BitmapFactory.decodeResource(getResources(), R.drawable.body_testing);
    }

    /**
     * Clearing the list also makes the Runnable's size check stop the loop, and the final
     * invalidate leaves just the plain image.
     */
    public void stopPlay() {
        isPlay = false;
        handler.removeCallbacks(myRunnable);
        circles.clear();
        postInvalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(myRunnable);
        circles.clear();
        super.onDetachedFromWindow();
    }

    public void setCirclesPaintColor(int color) {
        circlesPaint.setColor(color);
        postInvalidate();
    }
}

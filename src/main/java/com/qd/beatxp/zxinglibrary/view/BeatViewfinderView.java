/*
 * Works out the square from the view's own size on each draw, so it follows layout changes.
 * Decoder callbacks add points under a lock that onDraw also takes, and postInvalidate schedules
 * the redraw from whichever thread calls.
 */
package com.qd.beatxp.zxinglibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawn over the camera preview: a dimmed surround around the square where the code is to be held,
 * and the candidate points the decoder reports (in preview-frame coordinates, shown on a preview
 * rotated by 90 degrees as BeatCaptureActivity displays it).
 */
public final class BeatViewfinderView extends View {
    /**
     * Only the most recent 20 points are kept; each add beyond that drops the oldest.
     */
    private static final int MAX_POINTS = 20;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ResultPoint> possibleResultPoints = new ArrayList<>();
    private int frameWidth;
    private int frameHeight;

    public BeatViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Size of the preview frames the points refer to. */
    public void setPreviewSize(int width, int height) {
        frameWidth = width;
        frameHeight = height;
    }

    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (possibleResultPoints) {
            possibleResultPoints.add(point);
            if (possibleResultPoints.size() > MAX_POINTS) {
                possibleResultPoints.remove(0);
            }
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The square is three fifths of the shorter side, centred; a 1080 x 1920 view gives side
        // 648, left 216 and top 636.
        int side = Math.min(width, height) * 3 / 5;
        int left = (width - side) / 2;
        int top = (height - side) / 2;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        // Four strips (above, left, right and below) dim everything except the square.
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top, left, top + side, paint);
        canvas.drawRect(left + side, top, width, top + side, paint);
        canvas.drawRect(0, top + side, width, height, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
        canvas.drawRect(left, top, left + side, top + side, paint);

        // Until setPreviewSize has run, points cannot be scaled, and this also avoids dividing by
        // zero.
        if (frameWidth == 0 || frameHeight == 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.YELLOW);
        synchronized (possibleResultPoints) {
            for (ResultPoint point : possibleResultPoints) {
                // The frame is shown turned 90 degrees clockwise. With frame 1920 x 1080, point
                // (960, 270) on a 1080 x 1920 view lands at x = (1 - 0.25) * 1080 = 810 and y =
                // 0.5 * 1920 = 960.
                float x = (1 - point.getY() / frameHeight) * width;
                float y = point.getX() / frameWidth * height;
                canvas.drawCircle(x, y, 6, paint);
            }
        }
    }
}

package com.qd.beatxp.pedometer.mood;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar of equal coloured bands with their names under them and a triangle over the band a test
 * result falls in. Type 1 (mood) takes the band index itself (0 to count-1) and points at its
 * middle; the other types (2 pressure, 3 fatigue) take a value on the scale of range (band i runs
 * from range[i] to range[i + 1]) and point at its place within the band.
 */
public class HorizontalBarTriangle extends View {
    private static final int TYPE_MOOD = 1;

    private int type;
    private int count;
    private int value;
    private int[] range = new int[0];
    private String[] texts = new String[0];
    private int[] colors = new int[0];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalBarTriangle(Context context) {
        this(context, null);
    }

    public HorizontalBarTriangle(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void updateProgress(int type, int count, int value, int[] range, String[] texts, int[] colors) {
        this.type = type;
        this.count = count;
        this.value = value;
        this.range = range;
        this.texts = texts;
        this.colors = colors;
        invalidate();
    }

    /** Where the triangle points, as a share (0 to 1) of the bar's width. */
    private float markerPosition() {
        if (type == TYPE_MOOD) {
            // The index is clamped to 0..count-1, then the band's middle is taken: value 2 of 5
            // bands gives (2 + 0.5) / 5 = 0.5.
            return (Math.max(0, Math.min(value, count - 1)) + 0.5f) / count;
        }
        // range needs count + 1 bounds. The loop stops at count bands or where range runs out, and
        // returns 0 (the left edge) if no band fits.
        for (int i = 0; i < count && i + 1 < range.length; i++) {
            // Values past the last bound still land in the last band, clamped to its right end.
            // Values under range[0] fall in band 0, clamped to its left end.
            if (value < range[i + 1] || i == count - 1) {
                // With bounds {0, 40, 70, 100} and value 55, this is band 1 and (55 - 40) / 30 =
                // 0.5, so the position is (1 + 0.5) / 3 = 0.5.
                float inBand = (value - range[i]) / (float) (range[i + 1] - range[i]);
                return (i + Math.max(0f, Math.min(1f, inBand))) / count;
            }
        }
        return 0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no bands there is nothing to draw, and bandW and markerPosition would divide by
        // zero.
        if (count <= 0) {
            return;
        }
        float w = getWidth();
        float h = getHeight();
        // The triangle takes the top quarter and the bar the next quarter after a 2 px gap. The
        // names sit at the bottom, lifted by the text descent.
        float triangle = h / 4;
        float barTop = triangle + 2;
        float barBottom = barTop + h / 4;
        float bandW = w / count;
        for (int i = 0; i < count; i++) {
            paint.setColor(i < colors.length ? colors[i] : Color.GRAY);
            canvas.drawRect(i * bandW, barTop, (i + 1) * bandW, barBottom, paint);
            if (i < texts.length) {
                paint.setColor(Color.DKGRAY);
                canvas.drawText(texts[i], (i + 0.5f) * bandW, h - paint.descent(), paint);
            }
        }
        float x = markerPosition() * w;
        Path path = new Path();
        path.moveTo(x - triangle / 2, 0);
        path.lineTo(x + triangle / 2, 0);
        path.lineTo(x, triangle);
        path.close();
        paint.setColor(Color.DKGRAY);
        canvas.drawPath(path, paint);
    }
}

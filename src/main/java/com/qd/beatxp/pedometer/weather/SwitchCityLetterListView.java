/*
 * onDraw and dispatchTouchEvent both split the height into letters.length equal slots, so the slot
 * under the finger matches the letter drawn there. choose holds the slot last reported and
 * persists across touch events. It resets when the finger lifts or the gesture is cancelled, so
 * touching the same letter again reports it again.
 */
package com.qd.beatxp.pedometer.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter bar beside a sorted list: the letters are drawn top to bottom, one equal slot each,
 * and touching or sliding over a slot reports its letter once per change. A-Z unless setLetter
 * gives others.
 */
public class SwitchCityLetterListView extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private OnTouchingLetterChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is held, so the first slot touched is always reported.
     */
    private int choose = -1;

    public SwitchCityLetterListView(Context context) {
        this(context, null);
    }

    public SwitchCityLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 is scaled by scaledDensity, which gives 12sp and follows the user's font size
        // setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLetter(String[] letters) {
        this.letters = letters;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a height of 520 px with 26 letters gives 20 px per slot.
        float slot = (float) getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {
            // Subtracting half of ascent plus descent (ascent is negative) centres the glyphs
            // vertically on the slot's middle.
            canvas.drawText(letters[i], getWidth() / 2f, slot * i + slot / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // For example, y = 250 in 520 px with 26 letters gives 250 / 520 * 26 = 12.5, which
        // becomes index 12, "M". A y well past the bottom gives an index that the check below
        // skips.
        int index = (int) (event.getY() / getHeight() * letters.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                break;
            default:
                if (index != choose && index >= 0 && index < letters.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letters[index]);
                    }
                }
                break;
        }
        // Every event is consumed, so the view keeps getting the move events of a gesture that
        // started on it.
        return true;
    }
}

/*
 * Everything the wheel shows is derived from two fields: scrollPosition in pixels and
 * selectedPosition as an index. A drag moves scrollPosition through scrollTo. On release, settle
 * starts a Scroller animation toward the nearest row, and computeScroll steps it each frame, then
 * turns the final row into a selection through setSelectedPosition. scrollState controls whether
 * computeScroll does anything. Listeners are called in the order they were added, for every scroll
 * step, state change and new selection.
 */
package com.melvonor.common.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items: the item in the middle row is the selected one. It is dragged and
 * flung by touch and always comes to rest on a row; a cyclic wheel wraps around its ends.
 * Listeners hear of scrolling, of a new selection and of drag/settle state changes.
 */
public class WheelView extends View {
    /**
     * These values go to onWheelScrollStateChanged. scrollState starts at IDLE, becomes DRAGGING
     * on touch down, becomes SCROLLING while the settle animation runs, and returns to IDLE when
     * that animation ends.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    /**
     * Never null, because setData swaps null for an empty list. The caller's list is kept as
     * given, so onDraw reads whatever it holds at draw time.
     */
    private List<?> data = new ArrayList<>();
    private int selectedPosition;
    /** Scroll position in pixels; row n is centred at n * itemHeight. */
    private float scrollPosition;
    /**
     * When true, rows outside 0..size-1 are drawn by index modulo the size and selections wrap
     * around. When false, scrolling and selection are clamped to the first and last rows.
     */
    private boolean cyclic;
    /**
     * The number of rows the measured height holds. onDraw draws visibleItemCount / 2 + 1 rows on
     * each side of the centre, so partly shown rows at the edges are also painted.
     */
    private int visibleItemCount = 5;
    private int textColor = Color.GRAY;
    private int selectedTextColor = Color.BLACK;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Serves both settle, which reads a fling's end point from it, and computeScroll, which steps
     * its animation. setInterpolator replaces the instance.
     */
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private float lastTouchY;
    private int scrollState = SCROLL_STATE_IDLE;
    private final List<OnWheelChangedListener> listeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        paint.setTextAlign(Paint.Align.CENTER);
        // The default text size is 16 sp. This also fixes the row height, since getItemHeight is
        // twice the text size.
        setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        scroller.forceFinished(true);
        // The old index is clamped into the new list before realigning. Example: 7 becomes 2 for a
        // three-item list, and becomes 0 for an empty one, which then takes the empty branch of
        // setSelectedPosition.
        setSelectedPosition(Math.min(selectedPosition, Math.max(0, this.data.size() - 1)));
    }

    public List<?> getData() {
        return data;
    }

    /** The selected item, or null when the wheel is empty. */
    public Object getCurrentItem() {
        return data.isEmpty() ? null : data.get(selectedPosition);
    }

    public int getCurrentPosition() {
        return selectedPosition;
    }

    /** Selects the item at position without scrolling animation. */
    public void setSelectedPosition(int position) {
        // An empty wheel resets both positions without telling listeners, so getCurrentPosition
        // reports 0 and getCurrentItem reports null.
        if (data.isEmpty()) {
            selectedPosition = 0;
            scrollPosition = 0;
            invalidate();
            return;
        }
        // Cyclic wheels wrap: in a five-item list, -1 becomes 4 and 7 becomes 2. Non-cyclic wheels
        // clamp to 0..size-1, so 7 becomes 4.
        position = cyclic ? Math.floorMod(position, data.size()) : Math.max(0, Math.min(position, data.size() - 1));
        scrollPosition = position * getItemHeight();
        // onWheelSelected fires only when the index really changes, but scrollPosition is
        // realigned to the row either way. This is how a settle that lands back on the same row
        // ends silently.
        boolean changed = position != selectedPosition;
        selectedPosition = position;
        invalidate();
        if (changed) {
            for (OnWheelChangedListener listener : listeners) {
                listener.onWheelSelected(this, position);
            }
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setVisibleItemCount(int count) {
        visibleItemCount = count;
        requestLayout();
    }

    public void setTextSize(float px) {
        paint.setTextSize(px);
        // scrollPosition is stored in pixels, so a new text size changes the row height, and the
        // selected row has to be re-centred with that new height.
        scrollPosition = selectedPosition * getItemHeight();
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    /** The curve of the fling that follows a drag. */
    public void setInterpolator(Interpolator interpolator) {
        scroller.forceFinished(true);
        scroller = new Scroller(getContext(), interpolator);
    }

    public void addOnWheelChangedListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    /** Text shown for an item; the item's own text unless a subclass formats it. */
    protected String formatItem(Object item) {
        return String.valueOf(item);
    }

    protected float getItemHeight() {
        // Every pixel position depends on this value. Example: a 24 px font gives 48 px rows, so
        // row 3 is centred at scrollPosition 144. Subclasses may override it.
        return paint.getTextSize() * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for exactly visibleItemCount rows plus vertical padding. Example: 5 rows of 48 px
        // with no padding ask for 240 px, which resolveSize can cut down to the parent's limit.
        // Width follows the default rules.
        int height = (int) (getItemHeight() * visibleItemCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = data.size();
        if (count == 0) {
            return;
        }
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        // The row nearest the middle; only this row gets selectedTextColor. Example:
        // scrollPosition 130 with 48 px rows gives 2.7, which rounds to row 3.
        int centerRow = Math.round(scrollPosition / itemHeight);
        int half = visibleItemCount / 2 + 1;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // drawText takes a baseline, so this offset puts the vertical middle of the glyphs on y.
        // Ascent is negative in Paint.FontMetrics, so the offset is normally positive.
        float baseline = -(metrics.ascent + metrics.descent) / 2f;
        for (int row = centerRow - half; row <= centerRow + half; row++) {
            if (!cyclic && (row < 0 || row >= count)) {
                continue;
            }
            // Each row is placed relative to the centre by how far scrollPosition is from row *
            // itemHeight. A drag therefore shifts all rows smoothly between whole rows.
            float y = centerY + row * itemHeight - scrollPosition;
            float distance = Math.abs(y - centerY) / itemHeight;
            paint.setColor(row == centerRow ? selectedTextColor : textColor);
            // Rows fade with distance from the middle, down to a floor of 20 %. Example: with
            // visibleItemCount 5, half is 3, so a row 2 rows away gets 255 * (1 - 2 / 4) = 127.
            paint.setAlpha((int) (255 * Math.max(0.2f, 1f - distance / (half + 1))));
            // Math.floorMod turns any row into a list index, e.g. -1 into size-1. This only
            // matters for cyclic wheels, because out-of-range rows of other wheels were skipped
            // above.
            canvas.drawText(formatItem(data.get(Math.floorMod(row, count))), getWidth() / 2f, y + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on an empty wheel refuses the whole gesture, so no VelocityTracker is
        // created and the state stays IDLE.
        if (data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                setScrollState(SCROLL_STATE_DRAGGING);
                // Stops a scrolling parent from intercepting the rest of the gesture once the
                // wheel has it.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives a smaller y, which increases scrollPosition and
                // brings later rows into the middle.
                scrollTo(scrollPosition + lastTouchY - event.getY());
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in px/s. A release slower than the system's minimum fling speed just
                // snaps to the nearest row. ACTION_CANCEL settles the same way as ACTION_UP.
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                settle(Math.abs(velocity) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity() ? velocity : 0);
                break;
        }
        return true;
    }

    /**
     * Non-cyclic wheels are held between row 0 and the last row; 10 items of 48 px allow 0..432.
     * Listeners get the position truncated to int on every drag step and every animation frame.
     */
    private void scrollTo(float position) {
        if (!cyclic) {
            position = Math.max(0, Math.min(position, (data.size() - 1) * getItemHeight()));
        }
        scrollPosition = position;
        for (OnWheelChangedListener listener : listeners) {
            listener.onWheelScrolled(this, (int) position);
        }
        invalidate();
    }

    /** Flings (velocity in px/s, 0 for none) and then comes to rest on the nearest row. */
    private void settle(int velocity) {
        float itemHeight = getItemHeight();
        int start = (int) scrollPosition;
        int target = start;
        if (velocity != 0) {
            // The fling runs only to learn where it would stop. getFinalY is read and the fling is
            // cancelled at once. The velocity is negated because a downward finger gives a
            // positive value, while content moving down means a smaller scrollPosition.
            scroller.fling(0, start, 0, -velocity, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
            target = scroller.getFinalY();
            scroller.forceFinished(true);
        }
        // Example: a final position of 130 with 48 px rows rounds to row 3, i.e. 144 px.
        // Non-cyclic wheels clamp it into the list. The animation lasts 600 ms after a fling and
        // 200 ms after a plain release.
        int row = Math.round(target / itemHeight);
        if (!cyclic) {
            row = Math.max(0, Math.min(row, data.size() - 1));
        }
        scroller.startScroll(0, start, 0, (int) (row * itemHeight) - start, velocity != 0 ? 600 : 200);
        setScrollState(SCROLL_STATE_SCROLLING);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Only the settle animation moves the wheel here. While dragging or idle, invalidations do
        // nothing in this method.
        if (scrollState != SCROLL_STATE_SCROLLING) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrY());
            postInvalidateOnAnimation();
            return;
        }
        // Once the animation has ended, the nearest row becomes the selection. On a cyclic wheel,
        // a row outside 0..size-1 (such as -1 or size) means the wheel passed an end.
        // setSelectedPosition wraps that row, and listeners then hear onWheelLoopFinished after
        // onWheelSelected.
        int row = Math.round(scrollPosition / getItemHeight());
        boolean wrapped = cyclic && !data.isEmpty() && Math.floorMod(row, data.size()) != row;
        setSelectedPosition(row);
        if (wrapped) {
            for (OnWheelChangedListener listener : listeners) {
                listener.onWheelLoopFinished(this);
            }
        }
        setScrollState(SCROLL_STATE_IDLE);
    }

    private void setScrollState(int state) {
        // A state is announced only when it changes. A touch during an animation therefore reports
        // DRAGGING once, and a new settle reports SCROLLING once.
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        for (OnWheelChangedListener listener : listeners) {
            listener.onWheelScrollStateChanged(this, state);
        }
    }
}

// Small working replacement for MPAndroidChart's Chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * A view that plots its data inside x and y axes (grid, axis lines, labels through the axes'
 * formatters), draws the legend, and on touch picks the entry nearest by x, tells the listener
 * and draws the marker there. When the view port is zoomed on x, dragging pans the plot.
 * Subclasses draw the data sets themselves. Component sizes are in dp.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet>> extends View {
    private static final float GAP_DP = 5f;

    protected T data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private MarkerView marker;
    private boolean drawMarkers = true;
    private OnChartValueSelectedListener listener;
    private Highlight highlight;
    private Entry highlightedEntry;
    private IDataSet highlightedSet;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private boolean highlightPerDrag = true;
    private boolean drawGridBackground;
    private float dragDecelerationFrictionCoef = 0.9f;
    private int maxVisibleValueCount = 100;
    private int noDataTextColor = Color.rgb(247, 189, 51);

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF content = new RectF();
    private float xMin, xMax, yMin, yMax;
    private float[] xLabels = new float[0];
    private float[] leftLabels = new float[0];
    private float[] rightLabels = new float[0];
    private float panX;
    private float downX, lastX;
    private boolean dragging;
    private final int touchSlop;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setData(T data) {
        this.data = data;
        highlight = null;
        highlightedEntry = null;
        highlightedSet = null;
        invalidate();
    }

    /** Ranges and labels are worked out on every draw, so a redraw takes in changed data. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * The description is only held here and never drawn, while MPAndroidChart paints its text in
     * the chart's bottom-right corner when it is enabled.
     */
    public Description getDescription() {
        return description;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
        invalidate();
    }

    public void setDrawMarkers(boolean draw) {
        drawMarkers = draw;
    }

    public boolean isDrawMarkersEnabled() {
        return drawMarkers;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /**
     * The coefficient is stored but never read, so a released drag stops at once; MPAndroidChart
     * uses it to let the chart glide to a stop after a fling.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    /** When set, dragging over an unzoomed chart moves the selection with the finger. */
    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    public void setDrawGridBackground(boolean draw) {
        drawGridBackground = draw;
    }

    /** Value texts are drawn only while the data has at most this many entries. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    /**
     * animateX and animateY only redraw and ignore the duration, so the data appears at once;
     * MPAndroidChart instead grows the chart in over durationMillis.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    /** Room (in x units) added at both ends of the data's x range. */
    protected float xRangePadding() {
        return 0f;
    }

    /** Whether the automatic y range always takes in 0 (bars grow from it). */
    protected boolean yRangeFromZero() {
        return false;
    }

    protected abstract void drawData(Canvas canvas);

    protected Entry getHighlightedEntry() {
        return highlightedEntry;
    }

    protected IDataSet getHighlightedSet() {
        return highlightedSet;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected float toPixelX(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width() * viewPortHandler.getScaleX() + panX;
    }

    protected float toPixelY(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    private float toValueX(float px) {
        return xMin + (px - content.left - panX) / (content.width() * viewPortHandler.getScaleX()) * (xMax - xMin);
    }

    /**
     * Unlike MPAndroidChart, the limit is not multiplied by the x zoom, so zooming in never brings
     * value texts back, and a count equal to the limit still draws them.
     */
    protected boolean drawsValues(IDataSet set) {
        return set.isDrawValuesEnabled() && data.getEntryCount() <= maxVisibleValueCount;
    }

    protected void drawValue(Canvas canvas, IDataSet set, Entry e, int color, float px, float py) {
        textPaint.setColor(color);
        textPaint.setTextSize(dp(set.getValueTextSize()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        float y = e.getY();
        canvas.drawText(Utils.formatNumber(y, y == (int) y ? 0 : 1, false), px, py - dp(4f), textPaint);
    }

    /** Works out the axis ranges, the plot rectangle and the label positions for the view's size. */
    private void layoutChart() {
        float dxMin = Float.MAX_VALUE, dxMax = -Float.MAX_VALUE, dyMin = Float.MAX_VALUE, dyMax = -Float.MAX_VALUE;
        for (IDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                dxMin = Math.min(dxMin, e.getX());
                dxMax = Math.max(dxMax, e.getX());
                dyMin = Math.min(dyMin, e.getY());
                dyMax = Math.max(dyMax, e.getY());
            }
        }
        if (dxMin > dxMax) {
            dxMin = dyMin = 0f;
            dxMax = dyMax = 1f;
        }
        if (yRangeFromZero()) {
            dyMin = Math.min(dyMin, 0f);
            dyMax = Math.max(dyMax, 0f);
        }
        xMin = xAxis.resolveMinimum(dxMin - xRangePadding());
        xMax = xAxis.resolveMaximum(dxMax + xRangePadding());
        if (xMax <= xMin) xMax = xMin + 1f;
        // Both y axes use this range taken from the left axis; MPAndroidChart gives the right axis
        // its own range from its own settings and the data sets bound to it.
        yMin = axisLeft.resolveMinimum(dyMin);
        yMax = axisLeft.resolveMaximum(dyMax);
        if (yMax <= yMin) yMax = yMin + 1f;

        leftLabels = yLabelValues(axisLeft);
        rightLabels = yLabelValues(axisRight);
        float left = getPaddingLeft(), top = getPaddingTop();
        float right = getWidth() - getPaddingRight(), bottom = getHeight() - getPaddingBottom();
        float legendHeight = legendHeight();
        if (!legend.isDrawInsideEnabled()) {
            if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) top += legendHeight;
            else bottom -= legendHeight;
        }
        boolean xBelow = false;
        float halfXLabel = 0f;
        if (showsLabels(xAxis)) {
            setTextStyle(xAxis);
            halfXLabel = Math.max(textPaint.measureText(xAxis.getFormattedLabel(xMin)),
                    textPaint.measureText(xAxis.getFormattedLabel(xMax))) / 2f;
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= textHeight() + dp(xAxis.getYOffset());
                xBelow = true;
            }
        }
        float leftWidth = yLabelsWidth(axisLeft, leftLabels);
        float rightWidth = yLabelsWidth(axisRight, rightLabels);
        float halfYLabel = 0f;
        if (leftWidth > 0 || rightWidth > 0) {
            setTextStyle(leftWidth > 0 ? axisLeft : axisRight);
            halfYLabel = textHeight() / 2f;
        }
        content.set(left + Math.max(leftWidth, halfXLabel), top + halfYLabel,
                right - Math.max(rightWidth, halfXLabel), bottom - (xBelow ? 0f : halfYLabel));

        float maxPan = content.width() * (viewPortHandler.getScaleX() - 1f);
        panX = Math.max(-maxPan, Math.min(0f, panX));
        xLabels = showsLabels(xAxis) || (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled())
                ? xAxis.computeLabelValues(toValueX(content.left), toValueX(content.right)) : new float[0];
    }

    private float[] yLabelValues(YAxis axis) {
        if (!axis.isEnabled()) return new float[0];
        float[] values = axis.computeLabelValues(yMin, yMax);
        if (!axis.isDrawTopYLabelEntryEnabled() && values.length > 0) {
            float[] lower = new float[values.length - 1];
            System.arraycopy(values, 0, lower, 0, lower.length);
            return lower;
        }
        return values;
    }

    private boolean showsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private float yLabelsWidth(YAxis axis, float[] values) {
        if (!showsLabels(axis) || values.length == 0) return 0f;
        setTextStyle(axis);
        float width = 0f;
        for (float v : values) width = Math.max(width, textPaint.measureText(axis.getFormattedLabel(v)));
        return width + dp(GAP_DP);
    }

    private void setTextStyle(AxisBase axis) {
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextSize(dp(axis.getTextSize()));
    }

    private float textHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            textPaint.setColor(noDataTextColor);
            textPaint.setTextSize(dp(12f));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        layoutChart();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawGridAndLines(canvas);
        int saved = canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        canvas.restoreToCount(saved);
        drawLabels(canvas);
        drawLegend(canvas);
        if (highlightedEntry != null && drawMarkers && marker != null) {
            float px = toPixelX(highlightedEntry.getX());
            if (px >= content.left && px <= content.right) {
                marker.refreshContent(highlightedEntry, highlight);
                marker.draw(canvas, px, toPixelY(highlightedEntry.getY()));
            }
        }
    }

    private void strokeStyle(AxisBase axis, boolean grid) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(grid ? axis.getGridColor() : axis.getAxisLineColor());
        paint.setStrokeWidth(dp(grid ? axis.getGridLineWidth() : axis.getAxisLineWidth()));
        paint.setPathEffect(grid ? axis.getGridDashPathEffect() : null);
    }

    private void drawGridAndLines(Canvas canvas) {
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            strokeStyle(xAxis, true);
            for (float v : xLabels) {
                float px = toPixelX(v);
                canvas.drawLine(px, content.top, px, content.bottom, paint);
            }
        }
        // Only the left axis gets horizontal grid lines here; MPAndroidChart also draws the right
        // axis's grid lines when that axis has them enabled.
        if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
            strokeStyle(axisLeft, true);
            for (float v : leftLabels) {
                float py = toPixelY(v);
                canvas.drawLine(content.left, py, content.right, py, paint);
            }
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawZeroLineEnabled() && yMin <= 0f && yMax >= 0f) {
            paint.setPathEffect(null);
            paint.setColor(axisLeft.getZeroLineColor());
            // The zero line is always 1 dp wide here, not the axis's zero line width as in
            // MPAndroidChart.
            paint.setStrokeWidth(dp(1f));
            canvas.drawLine(content.left, toPixelY(0f), content.right, toPixelY(0f), paint);
        }
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            strokeStyle(xAxis, false);
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            strokeStyle(axisLeft, false);
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            strokeStyle(axisRight, false);
            canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
        }
        paint.setPathEffect(null);
    }

    private void drawLabels(Canvas canvas) {
        if (showsLabels(xAxis)) {
            setTextStyle(xAxis);
            textPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Any position other than BOTTOM puts the labels just inside the plot's bottom edge,
            // whereas MPAndroidChart draws TOP labels above the plot and BOTH_SIDED labels on both
            // edges.
            float baseline = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                    ? content.bottom + dp(xAxis.getYOffset()) - fm.ascent
                    : content.bottom - dp(xAxis.getYOffset()) - fm.descent;
            for (float v : xLabels) {
                float px = toPixelX(v);
                if (px >= content.left - 1f && px <= content.right + 1f) {
                    canvas.drawText(xAxis.getFormattedLabel(v), px, baseline, textPaint);
                }
            }
        }
        drawYLabels(canvas, axisLeft, leftLabels, Paint.Align.RIGHT, content.left - dp(GAP_DP));
        drawYLabels(canvas, axisRight, rightLabels, Paint.Align.LEFT, content.right + dp(GAP_DP));
    }

    private void drawYLabels(Canvas canvas, YAxis axis, float[] values, Paint.Align align, float x) {
        if (!showsLabels(axis)) return;
        setTextStyle(axis);
        textPaint.setTextAlign(align);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (float v : values) {
            canvas.drawText(axis.getFormattedLabel(v), x, toPixelY(v) - (fm.ascent + fm.descent) / 2f, textPaint);
        }
    }

    private List<IDataSet> legendSets() {
        List<IDataSet> sets = new ArrayList<>();
        if (!legend.isEnabled()) return sets;
        for (IDataSet set : data.getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) sets.add(set);
        }
        return sets;
    }

    private float legendRowHeight() {
        textPaint.setTextSize(dp(legend.getTextSize()));
        return Math.max(textHeight(), dp(legend.getFormSize())) + dp(GAP_DP);
    }

    private float legendHeight() {
        int count = legendSets().size();
        if (count == 0) return 0f;
        int rows = legend.getOrientation() == Legend.LegendOrientation.VERTICAL ? count : 1;
        return rows * legendRowHeight();
    }

    /** One item per labelled data set: its form in the set's colour and its label. */
    private void drawLegend(Canvas canvas) {
        List<IDataSet> sets = legendSets();
        if (sets.isEmpty()) return;
        float rowHeight = legendRowHeight();
        float formSize = dp(legend.getFormSize());
        float gap = dp(GAP_DP);
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        boolean top = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        boolean alignRight = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT;
        boolean textFirst = legend.getDirection() == Legend.LegendDirection.RIGHT_TO_LEFT;
        float height = (vertical ? sets.size() : 1) * rowHeight;
        float y;
        if (legend.isDrawInsideEnabled()) y = top ? content.top : content.bottom - height;
        else y = top ? getPaddingTop() : getHeight() - getPaddingBottom() - height;
        float[] widths = new float[sets.size()];
        float rowWidth = 0f;
        for (int i = 0; i < widths.length; i++) {
            widths[i] = formSize + gap + textPaint.measureText(sets.get(i).getLabel());
            rowWidth += widths[i] + (i > 0 ? 2 * gap : 0f);
        }
        float startX = alignRight ? getWidth() - getPaddingRight() - gap : getPaddingLeft() + gap;
        float x = alignRight && !vertical ? startX - rowWidth : startX;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < widths.length; i++) {
            IDataSet set = sets.get(i);
            float itemX = vertical && alignRight ? startX - widths[i] : x;
            float centreY = y + rowHeight / 2f;
            float formX = textFirst ? itemX + widths[i] - formSize : itemX;
            float textX = textFirst ? itemX : itemX + formSize + gap;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor(0));
            // Only CIRCLE and SQUARE draw a form; MPAndroidChart also draws LINE and shows DEFAULT
            // as a square, and both draw nothing here.
            if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(formX + formSize / 2f, centreY, formSize / 2f, paint);
            } else if (legend.getForm() == Legend.LegendForm.SQUARE) {
                canvas.drawRect(formX, centreY - formSize / 2f, formX + formSize, centreY + formSize / 2f, paint);
            }
            textPaint.setColor(legend.getTextColor());
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(set.getLabel(), textX, centreY - (fm.ascent + fm.descent) / 2f, textPaint);
            if (vertical) y += rowHeight;
            else x += widths[i] + 2 * gap;
        }
    }

    /**
     * Only one pointer's x is tracked, so pinch zoom, double-tap zoom and vertical panning never
     * happen; MPAndroidChart offers these and honours the pinch and scale flags that are only
     * stored here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(x - downX) > touchSlop) dragging = true;
                if (dragging) {
                    if (dragEnabled && viewPortHandler.getScaleX() > 1f) {
                        panX += x - lastX;
                        invalidate();
                    } else if (highlightPerDrag) {
                        select(x);
                    }
                }
                lastX = x;
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // A tap always selects here; MPAndroidChart instead clears the selection when
                    // the tap lands on the entry that is already highlighted.
                    select(x);
                    performClick();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Selects the entry whose x lies nearest the touched pixel column, over all data sets. */
    private void select(float px) {
        layoutChart();
        Entry best = null;
        IDataSet bestSet = null;
        int bestIndex = -1;
        float bestDistance = Float.MAX_VALUE;
        List<? extends IDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            IDataSet set = sets.get(i);
            if (!set.isHighlightEnabled()) continue;
            for (Entry e : set.getEntries()) {
                float distance = Math.abs(toPixelX(e.getX()) - px);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = e;
                    bestSet = set;
                    bestIndex = i;
                }
            }
        }
        highlightedEntry = best;
        highlightedSet = bestSet;
        highlight = best == null ? null : new Highlight(best.getX(), best.getY(), bestIndex);
        if (listener != null) {
            if (best == null) listener.onNothingSelected();
            else listener.onValueSelected(best, highlight);
        }
        invalidate();
    }
}

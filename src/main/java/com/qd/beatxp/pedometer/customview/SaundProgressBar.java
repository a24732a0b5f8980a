/*
 * Draws a progress bar with an indicator drawable that rides above the filled part and shows a
 * percentage label. The constructor builds a text paint from styled attributes. onMeasure adds the
 * indicator's height so there is room above the bar. onDraw pushes the progress layers down and
 * resizes them in updateProgressBar, lets ProgressBar draw, then shifts the canvas to the right
 * edge of the progress layer to draw the indicator and its text. The label comes from the
 * Formatter when one is set, otherwise from progress divided by max.
 */
package com.qd.beatxp.pedometer.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ProgressBar;

import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

public class SaundProgressBar extends ProgressBar {
    /**
     * Lets callers supply the label drawn on the indicator; its result still goes through
     * StringUtil's percent formatting before drawing.
     */
    public interface Formatter {
        public String getText(int progress);
    }

    private TextPaint m_textPaint;
    private Drawable m_indicator;
    private Formatter m_formatter;
    /**
     * Horizontal shift in pixels subtracted from the indicator position; the styled attribute at
     * index 0 replaces the default of 5, falling back to 0.
     */
    private int m_offset = 5;
    private Context mContext;

    public SaundProgressBar(Context context) {
        this(context, null);
        this.mContext = context;
    }

    public SaundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SaundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // These defaults match the fallback values passed to the TypedArray getters below.
        m_textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Copying the screen density into the paint lets text layout take it into account.
        m_textPaint.density = metrics.density;

        m_textPaint.setColor(Color.WHITE);
        m_textPaint.setTextAlign(Align.CENTER);
        m_textPaint.setTextSize(10);
        m_textPaint.setFakeBoldText(true);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.SaundProgressBar, defStyle, 0);
        if (a != null) {
            // Attributes are read by index into R.styleable.SaundProgressBar: 4 text size, 3
            // colour, 2 alignment, 5 style, 1 indicator drawable, 0 offset.
            float textSize = a.getDimension(4, 10);
            m_textPaint.setTextSize(textSize);
            int textColor = a.getColor(3, Color.WHITE);
            m_textPaint.setColor(textColor);
            // Alignment code 0 is left, 1 centre and 2 right; any other value keeps the centre
            // alignment set earlier.
            int textAlign = a.getInt(2, 1);
            if (textAlign == 0) {
                m_textPaint.setTextAlign(Align.LEFT);
            } else if (textAlign == 1) {
                m_textPaint.setTextAlign(Align.CENTER);
            } else if (textAlign == 2) {
                m_textPaint.setTextAlign(Align.RIGHT);
            }
            // Style code 0 is plain, 1 bold and 2 a -0.25 skew for a slanted look; other codes
            // keep the bold default set earlier.
            int textStyle = a.getInt(5, 1);
            if (textStyle == 0) {
                m_textPaint.setTextSkewX(0f);
                m_textPaint.setFakeBoldText(false);
            } else if (textStyle == 1) {
                m_textPaint.setTextSkewX(0f);
                m_textPaint.setFakeBoldText(true);
            } else if (textStyle == 2) {
                m_textPaint.setTextSkewX(-0.25f);
                m_textPaint.setFakeBoldText(false);
            }
            m_indicator = a.getDrawable(1);
            m_offset = (int) a.getDimension(0, 0);
            // Recycling returns the TypedArray for reuse, so it must come after the last read.
            a.recycle();
        }
    }

    public void setProgressIndicator(Drawable drawable) {
        m_indicator = drawable;
    }

    public void setTextFormatter(Formatter formatter) {
        m_formatter = formatter;
    }

    public void setOffset(int offset) {
        m_offset = offset;
    }

    public void setTextColor(int color) {
        m_textPaint.setColor(color);
    }

    public void setTextSize(float size) {
        m_textPaint.setTextSize(size);
    }

    public void setTextBold(boolean isBold) {
        m_textPaint.setFakeBoldText(isBold);
    }

    public void setTextAlign(Align align) {
        m_textPaint.setTextAlign(align);
    }

    /**
     * Replaces the whole paint, so colour, size and alignment set earlier are lost unless the new
     * paint carries them.
     */
    public void setPaint(TextPaint textPaint) {
        m_textPaint = textPaint;
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (m_indicator != null) {
            // The extra height is the indicator's bounds height, so an indicator whose bounds were
            // never set adds nothing.
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + getIndicatorHeight());
        }
    }

    private int getIndicatorWidth() {
        // Uses the drawable's bounds rather than its intrinsic size, so both helpers return 0
        // until bounds are set.
        return m_indicator == null ? 0 : m_indicator.copyBounds().width();
    }

    private int getIndicatorHeight() {
        return m_indicator == null ? 0 : m_indicator.copyBounds().height();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        Drawable d = getProgressDrawable();

        if (m_indicator != null) {
            if (d != null && d instanceof LayerDrawable) {
                LayerDrawable background = (LayerDrawable) d;
                // Moves each layer's top down to the indicator height, freeing the band that
                // onMeasure added above the bar for the indicator.
                for (int i = 0; i < background.getNumberOfLayers(); i++) {
                    background.getDrawable(i).getBounds().top = getIndicatorHeight();
                    background.getDrawable(i).getBounds().bottom = background.getDrawable(i).getBounds().height()
                            + getIndicatorHeight();
                }
            } else {
                if (d != null) {
                    d.getBounds().top = m_indicator.getIntrinsicHeight();
                    d.getBounds().bottom = d.getBounds().height() + getIndicatorHeight();
                }
            }
        }

        // Layer bounds are resized before super.onDraw so the bar is drawn at the current ratio.
        updateProgressBar();
        super.onDraw(canvas);

        if (m_indicator != null) {
            canvas.save();

            int progress = 0;
            // The indicator follows the right edge of the progress layer, which updateProgressBar
            // has just set from the progress ratio.
            if (d != null && d instanceof LayerDrawable) {
                progress = ((LayerDrawable) d).findDrawableByLayerId(android.R.id.progress)
                        .getBounds().right;
            } else {
                if (d != null) {
                    progress = d.getBounds().right;
                }
            }

            // Centres the indicator on that edge, then applies m_offset and the left padding; e.g.
            // edge 100, indicator 40 wide, offset 5 and padding 10 give 100 - 20 - 5 + 10 = 85.
            int offset = progress - getIndicatorWidth() / 2 - m_offset + getPaddingLeft();
            canvas.translate(offset, 0);

            m_indicator.draw(canvas);

            String text = "%";
            if (m_formatter != null) {
                text = m_formatter.getText(getProgress());
                text = StringUtil.getInstance().getStringResourcesPercent(text);
            } else {
                // Without a formatter the percentage is the rounded progress/max ratio, e.g. 37 of
                // 80 gives 46.25, rounded to 46.
                int progressNumber = Math.round(getScale(getProgress()) * 100);
                text = StringUtil.getInstance().getStringResourcesPercent(progressNumber);
            }

            // Text is drawn at the indicator's horizontal centre in the shifted canvas, with its
            // baseline just below half the indicator height; integer division makes a 31-pixel
            // indicator give 15 + 1 = 16.
            float textHeight = getIndicatorHeight() / 2 + 1;
            canvas.drawText(text, getIndicatorWidth() / 2, textHeight, m_textPaint);

            // Undoes the translate so later drawing is not shifted.
            canvas.restore();
        }
    }

    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Forces a redraw so the indicator and its label move with the new value.
        invalidate();
    }

    private float getScale(int progress) {
        float scale = 0;
        int max = getMax();
        // Returns 0 when max is 0 or less, avoiding division by zero.
        if (max > 0)
            scale = ((float) progress) / (float) max;
        return scale;
    }

    private void updateProgressBar() {
        Drawable d = getProgressDrawable();
        if (d != null && d instanceof LayerDrawable) {
            LayerDrawable background = (LayerDrawable) d;
            float scale = getScale(getProgress());
            Drawable progress = background.findDrawableByLayerId(android.R.id.progress);
            // The progress layer's width is this total width times the ratio, rounded to nearest;
            // e.g. 201 * 0.5 + 0.5 = 101.
            int w = background.getBounds().right - background.getBounds().left;
            if (progress != null) {
                Rect bounds = progress.getBounds();
                bounds.right = bounds.left + (int) (w * scale + 0.5f);
                progress.setBounds(bounds);
            }
            // The pattern layer is set 1 pixel inside the progress layer on each side, where this
            // keeps left at most right and right positive; e.g. 0..150 becomes 1..149. Without a
            // progress layer it is sized the same way as one.
            Drawable secondaryProgress = background.findDrawableByLayerId(R.id.pattern);
            if (secondaryProgress != null) {
                if (progress != null) {
                    Rect copyBounds = progress.copyBounds();
                    int left = copyBounds.left;
                    int right = copyBounds.right;
                    copyBounds.left = left + 1 <= right ? left + 1 : left;
                    copyBounds.right = right > 0 ? right - 1 : right;
                    secondaryProgress.setBounds(copyBounds);
                } else {
                    Rect bounds = secondaryProgress.getBounds();
                    bounds.right = bounds.left + (int) (w * scale + 0.5f);
                    secondaryProgress.setBounds(bounds);
                }
            }
        }
    }
}

// Small working replacement for MPAndroidChart's Legend.
package com.github.mikephil.charting.components;

/** Lists the labelled data sets, each with a small form in its colour. Sizes are in dp. */
public class Legend extends ComponentBase {
    /**
     * Lacks the library's NONE, DEFAULT and LINE forms.
     */
    public enum LegendForm {SQUARE, CIRCLE, EMPTY}

    /**
     * Lacks the library's CENTER.
     */
    public enum LegendVerticalAlignment {TOP, BOTTOM}

    /**
     * Lacks the library's CENTER as well.
     */
    public enum LegendHorizontalAlignment {LEFT, RIGHT}

    public enum LegendOrientation {HORIZONTAL, VERTICAL}

    public enum LegendDirection {LEFT_TO_RIGHT, RIGHT_TO_LEFT}

    private LegendForm form = LegendForm.SQUARE;
    private float formSize = 8f;
    private float formLineWidth = 3f;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private LegendDirection direction = LegendDirection.LEFT_TO_RIGHT;
    private boolean drawInside;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public float getFormSize() {
        return formSize;
    }

    /**
     * Only stored, since no getter reads it back, while the library uses it for LINE forms.
     */
    public void setFormLineWidth(float width) {
        formLineWidth = width;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        verticalAlignment = alignment;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public LegendOrientation getOrientation() {
        return orientation;
    }

    public void setDirection(LegendDirection direction) {
        this.direction = direction;
    }

    public LegendDirection getDirection() {
        return direction;
    }

    /** Inside: drawn over the plot; otherwise the plot gives it room. */
    public void setDrawInside(boolean inside) {
        drawInside = inside;
    }

    public boolean isDrawInsideEnabled() {
        return drawInside;
    }
}

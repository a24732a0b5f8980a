// Small working replacement for MPAndroidChart's XAxis.
package com.github.mikephil.charting.components;

/** The horizontal axis; its labels go below the plot or just inside its bottom edge. */
public class XAxis extends AxisBase {
    public enum XAxisPosition {BOTTOM, BOTTOM_INSIDE}

    private XAxisPosition position = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}

// Small working replacement for MPAndroidChart's ViewPortHandler.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

/** Holds the chart's zoom matrix; a horizontal scale above 1 shows that fraction of the x range. */
public class ViewPortHandler {
    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];

    /** Takes over the given matrix, redraws the chart if asked, and returns the matrix now held. */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        // No scale or pan limits applied, unlike MPAndroidChart.
        matrix.set(newMatrix);
        if (invalidate) chart.invalidate();
        return matrix;
    }

    /** The horizontal zoom, never below 1 (the whole range). */
    public float getScaleX() {
        matrix.getValues(values);
        return Math.max(1f, values[Matrix.MSCALE_X]);
    }
}

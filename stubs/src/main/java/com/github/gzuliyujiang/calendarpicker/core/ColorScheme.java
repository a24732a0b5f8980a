// Small working replacement for CalendarPicker's ColorScheme: the colours the calendar paints its days with.
package com.github.gzuliyujiang.calendarpicker.core;

import android.graphics.Color;

public class ColorScheme {
    int dayNormalTextColor = Color.BLACK;
    int dayInvalidTextColor = Color.LTGRAY;
    int dayStressTextColor = Color.RED;
    int daySelectTextColor = Color.WHITE;
    int daySelectBackgroundColor = Color.RED;

    /** Text colour of today. */
    public ColorScheme dayStressTextColor(int color) {
        dayStressTextColor = color;
        return this;
    }

    /** Background of the selected day(s). */
    public ColorScheme daySelectBackgroundColor(int color) {
        daySelectBackgroundColor = color;
        return this;
    }
}

/*
 * Formats chart x-axis values as whole hours, or as empty labels when built with drawValue false.
 */
package com.qd.beatxp.pedometer.customview;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class CustomStepXValueFormatter extends ValueFormatter {

    private boolean drawValue;

    // drawValue 为 false 时X轴不显示value
    public CustomStepXValueFormatter(boolean drawValue) {
        this.drawValue = drawValue;
    }

    // 小时格式化为 HH:00
    public String getTimeStringInSecond(int time) {
        String duration;
        try {
            // The float is truncated before formatting, so 7.9 prints "07:00" and 13 prints
            // "13:00".
            duration = String.format("%1$02d:%2$02d", time, 0);
        } catch (Exception e) {
            duration = time + ":00";
        }
        return duration;
    }

    //数据格式化
    @Override
    public String getFormattedValue(float value) {
        if (drawValue) {
            return getTimeStringInSecond((int) value);
        } else {
            return "";
        }
    }
}

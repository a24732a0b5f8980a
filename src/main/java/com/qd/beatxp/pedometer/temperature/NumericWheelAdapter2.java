/*
 * Wheel adapter that shows each item as a one-decimal number at a tenth of its raw value. The raw
 * value is minValue + index * scale; for example, min 350, scale 1 and index 23 give 373, shown as
 * "37.3". It is rounded through TemperatureUtil and passed through format when one is set. The
 * item count is max - min + 1 whatever the scale, so callers pass an already-reduced max.
 */
package com.qd.beatxp.pedometer.temperature;

import android.text.TextUtils;

import com.qd.beatxp.pedometer.wheel.WheelAdapter;

public class NumericWheelAdapter2 implements WheelAdapter {
    public static final int DEFAULT_MAX_VALUE = 9;
    private static final int DEFAULT_MIN_VALUE = 0;
    private int scale = 1;
    private int minValue;
    private int maxValue;
    private String format = "";

    public NumericWheelAdapter2(int minValue, int maxValue,String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public NumericWheelAdapter2() {
        // Goes through the three-int constructor, so format stays null and items print with
        // Float.toString.
        this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE,1);
    }

    public NumericWheelAdapter2(int minValue, int maxValue,int scale) {
       this(minValue, maxValue,null);
        this.scale = scale;
    }

    public NumericWheelAdapter2(int minValue, int maxValue,int scale,String format){
        this(minValue, maxValue,format);
        this.scale =scale;
    }

    /**
     * @Description: 显示与用户交互的数据，数值按十分之一显示并保留一位小数
     */
    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            float value = minValue + index*scale;
            float tmp=((float)value/10);

            tmp=TemperatureUtil.getInstance().roundingToFloat(1,tmp);
            // A null format (three-int constructor) counts as empty, so the raw float string is
            // used.
            return !TextUtils.isEmpty(format) ? String.format(format,tmp) : Float.toString(tmp);

        }

        return null;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public int getMaximumLength() {
        // Width estimate: the digits of the larger magnitude plus the format length, plus one for
        // a negative min; max 420 with format "%s" gives 5.
        int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
        /*
         * 先获取最大值的最大位数 如  考虑到负数的情况，如果minValue < 0,返回它的位数加1, 目的是为了增加wheel的宽度，
         * 避免越被分配到padding的空间大于非负数的宽度。
         */
        int length = Integer.toString(max).length();

        if (!TextUtils.isEmpty(format))
            length += format.length();
        length = minValue < 0 ? length + 1 : length;
        return length;
    }

}

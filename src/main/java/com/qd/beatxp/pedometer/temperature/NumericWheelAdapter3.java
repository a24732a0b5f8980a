/*
 * Wheel adapter for durations where the first seven indexes map to fixed minute values: 10, 30,
 * 60, 120, 180, 240 and 360. Higher indexes use minValue + index * scale. Values under 60 are
 * shown through format as minutes. Others are shown through format2 with value / 60 as whole
 * hours, or as the raw minute count when format2 is empty. TemperatureCircleSetDialog repeats the
 * same table when it turns the selected index back into a count, so the two must be changed
 * together.
 */
package com.qd.beatxp.pedometer.temperature;

import android.text.TextUtils;

import com.qd.beatxp.pedometer.wheel.WheelAdapter;

/**
 * @Description: 提供给用户的默认参数 设置范围与单位 [minValue,maxValue]
 */
public class NumericWheelAdapter3 implements WheelAdapter {
    public static final int DEFAULT_MAX_VALUE = 9;
    private static final int DEFAULT_MIN_VALUE = 0;
    private int scale = 1;
    private int minValue;
    private int maxValue;
    private String format = "";
    private String format2="";

    public NumericWheelAdapter3(int minValue, int maxValue, String format,String format2) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        this.format2 = format2;
    }

    public NumericWheelAdapter3() {
        // Routes through the three-int constructor, so both formats are null and every item prints
        // as a plain integer.
        this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE,1);
    }

    public NumericWheelAdapter3(int minValue, int maxValue, int scale) {
       this(minValue, maxValue,null,null);
        this.scale = scale;
    }

    public NumericWheelAdapter3(int minValue, int maxValue, int scale, String format,String format2){
        this(minValue, maxValue,format,format2);
        this.scale =scale;
    }

    /**
     * @Description: 显示与用户交互的数据，小于60按分钟显示，否则按小时显示
     */
    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            int value=0;
            // The locals copy the fields, so the default branch reads the constructor's values.
            int minValue=this.minValue;
            int scale=this.scale;
            // Index decides the value directly: index 3 gives 120 minutes, shown through format2
            // as 2.
            switch(index){
                case 0:
                    value=10;
                    break;
                case 1:
                    value=30;
                    break;
                case 2:
                    value=60;
                    break;
                case 3:
                    value=60*2;
                    break;
                case 4:
                    value=60*3;
                    break;
                case 5:
                    value=60*4;
                    break;
                case 6:
                    value=60*6;
                    break;
                default:
                    // Only indexes above 6 reach the linear formula; min and scale do not affect
                    // the first seven items.
                    value=minValue + index*scale;
                    break;
            }

            if(value<60){
                return !TextUtils.isEmpty(format) ? String.format(format,value) : Integer.toString(value);
            }else{
                // Integer division gives whole hours; every table value at or above 60 is a whole
                // number of hours, e.g. 360 → 6.
                return !TextUtils.isEmpty(format2) ? String.format(format2,value/60) : Integer.toString(value);
            }

        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // Counts the whole min..max range even though only seven entries come from the table.
        return maxValue - minValue + 1;
    }

    @Override
    public int getMaximumLength() {
        int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
        /*
         * 先获取最大值的最大位数 如  考虑到负数的情况，如果minValue < 0,返回它的位数加1, 目的是为了增加wheel的宽度，
         * 避免越被分配到padding的空间大于非负数的宽度。
         */
        int length = Integer.toString(max).length();

        if (!TextUtils.isEmpty(format))
            length += format.length();
        // Only format's length is added; format2 is not counted in the width.
        length = minValue < 0 ? length + 1 : length;
        return length;
    }

}

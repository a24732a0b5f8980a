/*
 * Duration wheel adapter whose first eight indexes are fixed minute values: 10, 30, 60, 120, 180,
 * 240, 360 and 480. Higher indexes use minValue + index * scale. Values under 60 go through format
 * (minutes). Larger ones go through format2 with value / 60, or print as raw minutes when format2
 * is empty. It matches NumericWheelAdapter3 except for the extra eight-hour entry at index 7. A
 * caller that maps the selected index back to minutes needs a table with that entry as well.
 */
package com.qd.beatxp.pedometer.temperature;

import android.text.TextUtils;

import com.qd.beatxp.pedometer.wheel.WheelAdapter;

/**
 * @Description: 提供给用户的默认参数 设置范围与单位 [minValue,maxValue]
 */
public class NumericWheelAdapter4 implements WheelAdapter {
    /** The default max value */
    public static final int DEFAULT_MAX_VALUE = 9;

    /** The default min value */
    private static final int DEFAULT_MIN_VALUE = 0;
    //步长
    private int scale = 1;

    // Values
    private int minValue;
    /**
     * The item count is maxValue - minValue + 1, so these bound the number of wheel positions, not
     * the displayed values.
     */
    private int maxValue;

    // format
    private String format = "";//Minutes
    private String format2="";//Hour

    /**
     * Constructor
     * @param minValue 最小设置值
     * @param maxValue 最大设置值
     */
    public NumericWheelAdapter4(int minValue, int maxValue, String format,String format2) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        this.format2 = format2;
    }

    /**
     * Constructor
     */
    public NumericWheelAdapter4() {
        // The three-int constructor leaves both formats null, so items print as bare integers.
        this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE,1);
    }

    /**
     * Constructor
     * @param minValue 最小设置值
     * @param maxValue 最大设置值
     * @param scale 步长
     */
    public NumericWheelAdapter4(int minValue, int maxValue, int scale) {
       // Passing nulls leaves format and format2 empty in the TextUtils sense, so getItem uses
       // Integer.toString.
       this(minValue, maxValue,null,null);
        this.scale = scale;
    }

    public NumericWheelAdapter4(int minValue, int maxValue,int scale, String format,String format2){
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
            int minValue=this.minValue;
            int scale=this.scale;
            // Fixed table: index 7 yields 480 minutes, which format2 receives as 8.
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
                case 7:
                    value=60*8;
                    break;
                default:
                    // Reached from index 8 upward; the linear range is offset by those eight table
                    // slots.
                    value=minValue + index*scale;
                    break;
            }

            if(value<60){
                return !TextUtils.isEmpty(format) ? String.format(format,value) : Integer.toString(value);
            }else{
                // value / 60 truncates, but table entries are whole hours so it is exact for them.
                return !TextUtils.isEmpty(format2) ? String.format(format2,value/60) : Integer.toString(value);
            }

        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public int getMaximumLength() {
        // The width counts format only, not format2, plus one for a negative minValue.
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

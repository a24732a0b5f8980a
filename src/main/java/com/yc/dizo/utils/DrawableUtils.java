/*
 * Picks an icon resource id for the current weather from the stored seven-day forecast read
 * through UTESQLOperate. It returns 0 when no forecast is stored, and the switch on the current
 * code has only a default branch, which also returns 0.
 */
package com.yc.dizo.utils;

import android.content.Context;

import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.info.SevenDayWeatherInfo;

public class DrawableUtils {
    public static int getWeatherIcon(Context mContext) {
        SevenDayWeatherInfo weatherForJN = UTESQLOperate.getInstance(mContext).querySevenDayWeather();
        if (weatherForJN == null) {
            return 0;
        }
        String nowWeatherCode = weatherForJN.getNowWeatherCode();
        switch (nowWeatherCode) {
            //todo 获取未知状态下天气图标
            default:
                return 0;
        }
    }
}

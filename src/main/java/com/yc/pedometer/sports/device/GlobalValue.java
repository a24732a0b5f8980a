/*
 * Shared integer ids for pages and function screens, plus a sleep-type string, kept as constants
 * so every screen refers to the same values.
 */
package com.yc.pedometer.sports.device;

public class GlobalValue {
    // 页面id
    public static final int HOME_PAGE = 0;  //首页
    public static final int MY_PAGE = 1;    //我的页
    /**
     * Module pages use ids from 101 up, and function pages start at 200, so neither range overlaps
     * the top-level pages 0 and 1.
     */
    public static final int STEP_PAGE = 101;    //步数模块
    public static final int SLEEP_PAGE = 102;   //睡眠模块
    public static final int HEART_PAGE = 103;   //心率模块
    public static final int ELETRIC_PAGE = 104;
    public static final int EXERCISE_PAGE = 105;   //运动
    public static final int BLOODPRESSURE_PAGE = 106;   //血压


    //功能页类型
    public static final int ALARM_FUNC=200;  //闹钟页
    public static final int SEDENTARY_FUNC=201;  //久坐页
    public static final int FINDBAND_FUNC=202;  //查找手环页
    public static final int PHOTO_FUNC=203;  //拍照页

    //睡眠类型
    public static final String SLEEP_TYPE="";
}

/*
 * Holds the addresses of the detail web pages and a lookup from month numbers to month labels. The
 * first group of URLs is built from ConfigureServiceUtils.DETAILS_URL when the class is
 * initialized. The English group uses fixed absolute addresses.
 */
package com.yc.dizo.datasource;

import com.yc.dizo.http.ConfigureServiceUtils;

/**
 * 数据源
 */
public class DataStore {

	/**
	 * DETAILS_URL is concatenated once, at class initialization, so later changes to it do not
	 * affect these fields.
	 */
	public static String HOME_STEP_URL = ConfigureServiceUtils.DETAILS_URL+"step-day.html";
	public static String HOME_KCAL_URL = ConfigureServiceUtils.DETAILS_URL+"kcal-day.html";
	public static String HOME_RATE_URL = ConfigureServiceUtils.DETAILS_URL+"heart-day.html";
	public static String HOME_SLEEP_URL = ConfigureServiceUtils.DETAILS_URL+"sleep-day.html";
	public static String HOME_FATIGUE_URL = ConfigureServiceUtils.DETAILS_URL+"fatigue-day.html";
	public static String HOME_OXYGEN_URL = ConfigureServiceUtils.DETAILS_URL+"bloodOxygen-day.html";
	public static String HOME_PRESSURE_URL = ConfigureServiceUtils.DETAILS_URL+"pressure-day.html";

	public static String HOME_STEP_EN_URL = "http://webpages.example/webview/step-day-English.html";
	public static String HOME_KCAL_EN_URL = "http://webpages.example/webview/kcal-day-English.html";
	public static String HOME_RATE_EN_URL = "http://webpages.example/webview/heart-day-English.html";
	public static String HOME_SLEEP_EN_URL = "http://webpages.example/webview/sleep-day-English.html";
	public static String HOME_FATIGUE_EN_URL = "http://webpages.example/webview/fatigue-day-English.html";
	public static String HOME_OXYGEN_EN_URL = "http://webpages.example/webview/bloodOxygen-day-English.html";
	public static String HOME_PRESSURE_EN_URL = "http://webpages.example/webview/pressure-day-English.html";


	/**
	 * Index-aligned with NUMBER_MONTH: entry i is the label for month i + 1.
	 */
	public static String[] CHINESE_MONTH = {
			"一月"
			, "二月"
			, "三月"
			, "四月"
			, "五月"
			, "六月"
			, "七月"
			, "八月"
			, "九月"
			, "十月"
			, "十一月"
			, "十二月"
	};

	public static String[] NUMBER_MONTH = {
			"1"
			, "2"
			, "3"
			, "4"
			, "5"
			, "6"
			, "7"
			, "8"
			, "9"
			, "10"
			, "11"
			, "12"
	};

	/**
	 * 将数字月份 转换中文月份
	 */
	public static String getChineseMonth(String month){
		// The search is a linear, exact string match. For example, "3" matches index 2 and returns
		// the third label. Inputs such as "03", " 3" or "13" match nothing, so the method returns
		// null.
		for (int i = 0; i < NUMBER_MONTH.length; i++) {
			if(NUMBER_MONTH[i].equals(month)){
				return CHINESE_MONTH[i];
			}
		}
		return null;
	}


}

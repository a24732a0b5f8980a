/*
 * Holds integer codes that name the kinds of element a watch-face configuration can describe:
 * hands, digits, pictures, date parts, sensor readings and single-digit arc positions. Each code
 * is TYPE_MIN plus a fixed offset, which gives consecutive, distinct values from 1 to 70, so the
 * codes can serve as switch case labels. TYPE_MIN itself (0) is not assigned to any element type
 * here.
 */
package com.qd.beatxp.pedometer.onlinedial;

public class ConfigType {
	
	/**
	 * Base for every offset below; changing it shifts all seventy codes together.
	 */
	public static final int TYPE_MIN = 0x00;
	//表盘
	public static final int CONFIG_SHIZHEN_TYPE=(TYPE_MIN+1);
	public static final int CONFIG_FENZHEN_TYPE=(TYPE_MIN+2);
	public static final int CONFIG_MIAOZHEN_TYPE=(TYPE_MIN+3);
	//数字
	public static final int CONFIG_SHINUM_TYPE=(TYPE_MIN+4);
	public static final int CONFIG_FENNUM_TYPE=(TYPE_MIN+5);
	public static final int CONFIG_MIAONUM_TYPE=(TYPE_MIN+6);
	//图片
	public static final int CONFIG_MIAOPIC_TYPE=(TYPE_MIN+7);
	public static final int CONFIG_BATPIC_TYPE=(TYPE_MIN+8);
	public static final int CONFIG_CONNECT_TYPE=(TYPE_MIN+9);
	public static final int CONFIG_PREVIEWPIC_TYPE=(TYPE_MIN+10);
	//日期
	public static final int CONFIG_MONNUM_TYPE=(TYPE_MIN+11);
	public static final int CONFIG_MONPIC_TYPE=(TYPE_MIN+12);
	public static final int CONFIG_DAYNUM_TYPE=(TYPE_MIN+13);
	public static final int CONFIG_MONDAYCON_TYPE=(TYPE_MIN+14);
	public static final int CONFIG_WEEKPIC_TYPE=(TYPE_MIN+15);
	public static final int CONFIG_AMPMPIC_TYPE=(TYPE_MIN+16);
	
	//其他
	public static final int CONFIG_BGPIC_TYPE=(TYPE_MIN+17);
	public static final int CONFIG_HEARTPIC_TYPE=(TYPE_MIN+18);
	public static final int CONFIG_HEARTNUM_TYPE=(TYPE_MIN+19);
	public static final int CONFIG_WEATHERPIC_TYPE=(TYPE_MIN+20);
	public static final int CONFIG_WEATHERNUM_TYPE=(TYPE_MIN+21);
	public static final int CONFIG_WEATHER_CPIC_TYPE=(TYPE_MIN+22);
	public static final int CONFIG_HEARTBPMPIC_TYPE=(TYPE_MIN+23);
	
	public static final int CONFIG_STEPPIC_TYPE =(TYPE_MIN+24);//步数图片
	public static final int CONFIG_STEPNUM_TYPE =(TYPE_MIN+25);//步数数字
	public static final int CONFIG_STEPUNITPIC_TYPE =(TYPE_MIN+26);//步数单位"步"图片
	public static final int CONFIG_YEARNUM_TYPE =(TYPE_MIN+27);//"年"数字图片
	public static final int CONFIG_YEARCON_TYPE =(TYPE_MIN+28);//"年"
	public static final int CONFIG_KCALPIC_TYPE =(TYPE_MIN+29);//卡路里图片
	public static final int CONFIG_KCALNUM_TYPE =(TYPE_MIN+30);//卡路里数字
	public static final int CONFIG_KCALUNITPIC_TYPE =(TYPE_MIN+31);//卡路里数字后面的单位图片
	public static final int CONFIG_STEPTPERCENTPIC_TYPE =(TYPE_MIN+32);//步数百分号图片
	public static final int CONFIG_BATNUM_TYPE =(TYPE_MIN+33);//电池百分比数字
	public static final int CONFIG_BATPERCENT_TYPE =(TYPE_MIN+34);//电池百分比%图片

	/**
	 * Within each group, arc digit codes run from the highest digit to the lowest: heart rate uses
	 * 35 to 37, steps 38 to 42 and calories 43 to 46.
	 */
	public static final int CONFIG_HEART_ARC_NUM1_TYPE =(TYPE_MIN+35);//心率百位（5）
	public static final int CONFIG_HEART_ARC_NUM2_TYPE =(TYPE_MIN+36);//心率十位（6）
	public static final int CONFIG_HEART_ARC_NUM3_TYPE =(TYPE_MIN+37);//心率个位（7）
	public static final int CONFIG_STEP_ARC_NUM1_TYPE =(TYPE_MIN+38);//步数万位（8）
	public static final int CONFIG_STEP_ARC_NUM2_TYPE =(TYPE_MIN+39);//步数千位（9）
	public static final int CONFIG_STEP_ARC_NUM3_TYPE =(TYPE_MIN+40);//步数百位（10）
	public static final int CONFIG_STEP_ARC_NUM4_TYPE =(TYPE_MIN+41);//步数十位（11）
	public static final int CONFIG_STEP_ARC_NUM5_TYPE =(TYPE_MIN+42);//步数个位（12）
	public static final int CONFIG_KCAL_ARC_NUM1_TYPE =(TYPE_MIN+43);//能量千位（13）
	public static final int CONFIG_KCAL_ARC_NUM2_TYPE =(TYPE_MIN+44);//能量百位（14）
	public static final int CONFIG_KCAL_ARC_NUM3_TYPE =(TYPE_MIN+45);//能量十位（15）
	public static final int CONFIG_KCAL_ARC_NUM4_TYPE =(TYPE_MIN+46);//能量个位（16）

	/**
	 * Offsets 47 to 51 sit between the arc groups with distance, separator and day pictures, so
	 * the distance arc digits start at 52.
	 */
	public static final int CONFIG_DISTANCE_NUM_TYPE =(TYPE_MIN+47);//里程图片
	public static final int CONFIG_DISTANCEUNIPIC_TYPE =(TYPE_MIN+48);//里程单位：千米（km）
	public static final int CONFIG_HOURMINCON_TYPE =(TYPE_MIN+49);//时分 ：
	public static final int CONFIG_DAYPIC_TYPE =(TYPE_MIN+50);//日“天”图片

	public static final int CONFIG_DISTANCEPIC_TYPE =(TYPE_MIN+51);//里程点图片“.”

	/**
	 * Distance arc codes 52 to 56 end with the unit slot, and the time arcs then take 57 to 62 in
	 * hour, minute, second order.
	 */
	public static final int CONFIG_DISTANCE_ARC_NUM1_TYPE =(TYPE_MIN+52);//公里百位（17）
	public static final int CONFIG_DISTANCE_ARC_NUM2_TYPE =(TYPE_MIN+53);//公里十位（18）
	public static final int CONFIG_DISTANCE_ARC_NUM3_TYPE =(TYPE_MIN+54);//公里个位（19）
	public static final int CONFIG_DISTANCE_ARC_NUM4_TYPE =(TYPE_MIN+55);//小数点后一位（20）
	public static final int CONFIG_DISTANCE_ARC_NUM5_TYPE =(TYPE_MIN+56);//千米单位（21）

	public static final int CONFIG_HOUR_ARC_NUM1_TYPE =(TYPE_MIN+57);//小时十位（22）
	public static final int CONFIG_HOUR_ARC_NUM2_TYPE =(TYPE_MIN+58);//小时个位（23）
	public static final int CONFIG_MIN_ARC_NUM1_TYPE =(TYPE_MIN+59);//分钟十位（24）
	public static final int CONFIG_MIN_ARC_NUM2_TYPE =(TYPE_MIN+60);//分钟个位（25）
	public static final int CONFIG_SEC_ARC_NUM1_TYPE =(TYPE_MIN+61);//秒钟十位（26）
	public static final int CONFIG_SEC_ARC_NUM2_TYPE =(TYPE_MIN+62);//秒钟个位（27）
	/**
	 * Month and day arcs use 63 to 66 and year arcs use 67 to 70, so a new type added at the end
	 * would take offset 71 to stay distinct.
	 */
	public static final int CONFIG_MON_ARC_NUM1_TYPE =(TYPE_MIN+63);//月十位（28）
	public static final int CONFIG_MON_ARC_NUM2_TYPE =(TYPE_MIN+64);//月个位（29）

	public static final int CONFIG_DAY_ARC_NUM1_TYPE =(TYPE_MIN+65);//日十位（30）
	public static final int CONFIG_DAY_ARC_NUM2_TYPE =(TYPE_MIN+66);//日个位（31）

	public static final int CONFIG_YEAR_ARC_NUM1_TYPE =(TYPE_MIN+67);//年千位（32）
	public static final int CONFIG_YEAR_ARC_NUM2_TYPE =(TYPE_MIN+68);//年百位（33）
	public static final int CONFIG_YEAR_ARC_NUM3_TYPE =(TYPE_MIN+69);//年十位（34）
	public static final int CONFIG_YEAR_ARC_NUM4_TYPE =(TYPE_MIN+70);//年个位（35）
}

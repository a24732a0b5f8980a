/*
 * Decides whether do-not-disturb is in effect right now. isDoNotDisturbMode reads the stored start
 * and end hour and minute plus the on/off switch from SPUtil, and asks isCurrentInTimeScope
 * whether the current local time lies in that window. It returns true only when both hold.
 */
package com.yc.pedometer.utils;

import android.text.format.Time;

import com.yc.pedometer.log.LogPush;

public class IsDoNotDisturb {
    public static boolean isDoNotDisturbMode(){
        int startH = SPUtil.getInstance().getDoNotDisturbFromHour();
        int startM = SPUtil.getInstance().getDoNotDisturbFromMinute();
        int endH = SPUtil.getInstance().getDoNotDisturbToHour();
        int endM = SPUtil.getInstance().getDoNotDisturbToMinute();

        boolean isIntime = IsDoNotDisturb.isCurrentInTimeScope(startH,startM,endH,endM);                //是否在勿扰时间段
        boolean disturbTime = SPUtil.getInstance().getDoNotDisturbTimeSwitch();                         //开启勿扰时间段开关
        LogPush.i("stringBuilder","勿扰时间段="+startH+":"+startM+"--"+endH+":"+endM+",isIntime="+isIntime+",disturbTime="+disturbTime);
        if (isIntime && disturbTime)
            return true;
        return false;
    }

    /**
     * Builds today's begin and end times from the same timestamp as now and tests now against
     * them, with both ends inclusive. A begin that is not before the end is treated as a window
     * crossing midnight.
     */
    public static boolean isCurrentInTimeScope(int begin_hour,int begin_minute,int end_hour,int end_minute) {
        long timeMillis = System.currentTimeMillis();
        Time now = new Time();
        now.set(timeMillis);

        Time beginTime = new Time();
        beginTime.set(timeMillis);
        beginTime.hour = begin_hour;
        beginTime.minute = begin_minute;

        Time endTime = new Time();
        endTime.set(timeMillis);
        endTime.hour = end_hour;
        endTime.minute = end_minute;

        // Overnight case, e.g. 22:00–07:00: begin moves back a day, so 06:30 matches yesterday
        // 22:00 to today 07:00 (result1), and 23:00 matches by being at or after today's 22:00
        // (result2). Equal ends such as 08:00–08:00 also land here and cover the whole day.
        if (!beginTime.before(endTime)) {
            beginTime.set(beginTime.toMillis(true) - 24 * 60 * 60 * 1000);
            boolean result1 = !now.before(beginTime) && !now.after(endTime);

            Time d = new Time();
            d.set(beginTime.toMillis(true) + 24 * 60 * 60 * 1000);
            boolean result2 = !now.before(d);

            return result1 || result2;

        } else
            return !now.before(beginTime) && !now.after(endTime);
    }
}

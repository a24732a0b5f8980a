package com.yc.pedometer.column;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Turns the band's sleep points (a minute of the day and the roll count since the previous
 * point) into segments per night. A night is named by the morning's date: points from 18:00 on
 * belong to the next day. Consecutive periods of the same depth (roll count 0..13, 14..62, above
 * 62) are merged into one segment; a gap of more than two hours starts a new one. Nights are kept
 * for the process, keyed by segment start, so a re-sent night replaces its segments.
 */
public class SleepDataProcessingStrategy {
    /**
     * 18:00 as minutes of the day.
     */
    private static final int EVENING_START = 1080;
    /**
     * Two hours in minutes. A longer gap closes the pending segment without starting a new one.
     */
    private static final int LARGEST_GAP = 120;
    private static SleepDataProcessingStrategy instance;

    private final TreeMap<String, TreeMap<Integer, SleepStateInfo>> nights = new TreeMap<>();
    private String pendingNight;
    private int pendingStart;
    private int pendingEnd;
    private int pendingRoll;
    /**
     * -1 means no segment is pending.
     */
    private int pendingLevel = -1;

    private SleepDataProcessingStrategy() {
    }

    /**
     * context is not used. Nights are kept as long as this singleton lives.
     */
    public static SleepDataProcessingStrategy getInstance(Context context) {
        if (instance == null) {
            instance = new SleepDataProcessingStrategy();
        }
        return instance;
    }

    /**
     * One point: the period from (lastCalendar, lastTime) to (calendar, time) had rollCount rolls.
     * The first point of a sync (lastCalendar empty) only marks a start.
     */
    public void dataProcessing(String calendar, int time, int rollCount, String lastCalendar, int lastTime) {
        if (lastCalendar == null || lastCalendar.equals("")) {
            // Nothing is saved here, so a segment already pending stays pending.
            return;
        }
        int gap = minutesBetween(lastCalendar, lastTime, calendar, time);
        // A zero or backward gap, or points more than a day apart (-1), also closes the pending
        // segment, and the period itself is dropped.
        if (gap <= 0 || gap > LARGEST_GAP) {
            saveTheLastSleepData();
            return;
        }
        // The night is set by where the period starts, so 23:30 (1410) belongs to the next day's
        // night.
        String night = nightOf(lastCalendar, lastTime);
        // For example, 13 rolls gives level 0, 14 gives level 1 and 63 gives level 2.
        int level = rollCount <= 13 ? 0 : (rollCount <= 62 ? 1 : 2);
        // Merges only when the period starts exactly where the pending one ended, in the same
        // night and at the same depth.
        if (level == pendingLevel && night.equals(pendingNight) && pendingEnd == lastTime) {
            pendingEnd = time;
            // A merged segment keeps the highest roll count of its periods.
            pendingRoll = Math.max(pendingRoll, rollCount);
            return;
        }
        saveTheLastSleepData();
        pendingNight = night;
        pendingStart = lastTime;
        pendingEnd = time;
        pendingRoll = rollCount;
        pendingLevel = level;
    }

    /**
     * Stores the segment still being merged.
     */
    public void saveTheLastSleepData() {
        if (pendingLevel < 0) {
            return;
        }
        TreeMap<Integer, SleepStateInfo> night = nights.get(pendingNight);
        if (night == null) {
            night = new TreeMap<>();
            nights.put(pendingNight, night);
        }
        // Evening starts sort first: 22:00 (1320) becomes -120, ahead of 01:00 (60).
        int order = pendingStart >= EVENING_START ? pendingStart - 1440 : pendingStart;
        night.put(order, new SleepStateInfo(pendingNight, pendingStart, pendingEnd, pendingRoll));
        // Cleared so that a second call stores nothing again.
        pendingLevel = -1;
    }

    /**
     * Every night seen so far, oldest first, each with its segments in time order.
     */
    public ArrayList<OneDaySleepStateInfo> getAllSleepArrayInfoAfterOrder() {
        ArrayList<OneDaySleepStateInfo> list = new ArrayList<>();
        // Keys are yyyyMMdd text, so text order is date order and the oldest night comes first.
        for (Map.Entry<String, TreeMap<Integer, SleepStateInfo>> e : nights.entrySet()) {
            list.add(new OneDaySleepStateInfo(new ArrayList<>(e.getValue().values())));
        }
        return list;
    }

    private String nightOf(String calendar, int time) {
        return time >= EVENING_START ? addDays(calendar, 1) : calendar;
    }

    private int minutesBetween(String cal1, int time1, String cal2, int time2) {
        if (cal1.equals(cal2)) {
            return time2 - time1;
        }
        if (addDays(cal1, 1).equals(cal2)) {
            // Across midnight, 23:50 (1430) to 00:10 (10) gives 10 + 1440 - 1430 = 20 minutes.
            return time2 + 1440 - time1;
        }
        // Anything more than one day apart or out of order gives -1, which dataProcessing treats
        // as a break.
        return -1;
    }

    private String addDays(String calendar, int days) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(sdf.parse(calendar));
        } catch (ParseException e) {
            // An unreadable date is returned unchanged, so nightOf keeps it and minutesBetween
            // finds no next day.
            return calendar;
        }
        c.add(Calendar.DATE, days);
        return sdf.format(c.getTime());
    }
}

package com.yc.pedometer.utils2;

import java.util.Locale;

/**
 * Times of day given in minutes (or seconds) since midnight, as shown text in 24-hour or
 * 12-hour form.
 */
public class TimeFormatUtils {
    private static TimeFormatUtils instance;

    public static synchronized TimeFormatUtils getInstance() {
        if (instance == null) {
            instance = new TimeFormatUtils();
        }
        return instance;
    }

    /** "HH:mm", or "hh:mm AM/PM" when not is24Hour (0 is 12:00 AM, 780 is 01:00 PM). */
    public String minuteToTimeString(int minute, boolean is24Hour) {
        if (is24Hour) {
            return minuteToTimeStringNoAMPM(minute, true);
        }
        // Hours wrap at 24. Example: 1500 gives hour 1, which is "01:00 AM".
        int hour = (minute / 60) % 24;
        return minuteToTimeStringNoAMPM(minute, false) + (hour < 12 ? " AM" : " PM");
    }

    /** Like minuteToTimeString, without the AM/PM suffix. */
    public String minuteToTimeStringNoAMPM(int minute, boolean is24Hour) {
        int hour = (minute / 60) % 24;
        if (!is24Hour) {
            // Hours 0 and 12 both show as 12. Example: 0 is 12:00 AM and 720 is 12:00 PM.
            hour = hour % 12 == 0 ? 12 : hour % 12;
        }
        // Locale.US keeps ASCII digits whatever the phone's language.
        return String.format(Locale.US, "%02d:%02d", hour, minute % 60);
    }

    /** Seconds since midnight as "HH:mm:ss". */
    public String secondToSecondStr(int second) {
        // Example: 3725 gives "01:02:05". Hours wrap at 24.
        return String.format(Locale.US, "%02d:%02d:%02d", (second / 3600) % 24, (second / 60) % 60, second % 60);
    }
}

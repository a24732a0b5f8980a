/*
 * Builds the string lists that wheel pickers display: fixed label lists, plus generated number
 * ranges for years, months, days, hours, minutes, steps and arbitrary intervals. Each generator
 * returns a new ArrayList on every call, so callers may change the result freely. Day lists take
 * their length from CalendarUtils, so a day list matches only the year and month it was built for.
 */
package com.melvonor.common.source;

import com.melvonor.common.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataProvider {
    public static class WheelData {
        /**
         * Arrays.asList gives fixed-size lists, so add or remove on these throws
         * UnsupportedOperationException, while set still writes through.
         */
        public static List<String> SEXS = Arrays.asList("男", "女");
        public static List<String> DISTANCEUNIT = Arrays.asList("公制", "英制");
        public static List<String> TIMEUNIT = Arrays.asList("12小时制", "24小时制");
        public static List<String> EVENTDESCS = Arrays.asList("单次事件", "每天", "自定义");
        public static List<String> WEEKS = Arrays.asList("周日", "周一", "周二", "周三", "周四", "周五", "周六");
        public static List<String> SIZEUNIT = Arrays.asList("厘米", "英尺");
        public static List<String> WEIGHTUNIT = Arrays.asList("千克", "磅");

        /**
         * Covers 1970 through 2100 inclusive, which is 131 unpadded entries.
         */
        public static List<String> getYears() {
            List<String> data = new ArrayList<>();
            int startYear = 1970;
            int endYear = 2100;
            for (int i = startYear; i <= endYear; i++) {
                data.add(String.valueOf(i));
            }
            return data;
        }

        public static List<String> getMonths() {
            List<String> data = new ArrayList<>();
            int startMonth = 1;
            int endMonth = 12;
            for (int i = startMonth; i <= endMonth; i++) {
                // Zero-pads single digits, so 1 becomes "01" and 12 stays "12"; the day, hour and
                // minute lists use the same padding.
                data.add(i >= 10 ? String.valueOf(i) : ("0" + i));
            }
            return data;
        }

        public static List<String> getDays(int yearNum, int monthNum) {
            List<String> data = new ArrayList<>();
            int startDay = 1;
            // The last day comes from CalendarUtils, so a month reported as 30 days yields "01"
            // through "30".
            int endDay = CalendarUtils.getDaysByYearMonth(yearNum, monthNum);
            for (int i = startDay; i <= endDay; i++) {
                data.add(i >= 10 ? String.valueOf(i) : ("0" + i));
            }
            return data;
        }

        public static List<String> getHours() {
            List<String> data = new ArrayList<>();
            int startHour = 0;
            int endHour = 23;
            for (int i = startHour; i <= endHour; i++) {
                data.add(i >= 10 ? String.valueOf(i) : ("0" + i));
            }
            return data;
        }

        public static List<String> getMinutes() {
            List<String> data = new ArrayList<>();
            int startMinute = 0;
            int endMinute = 59;
            for (int i = startMinute; i <= endMinute; i++) {
                data.add(i >= 10 ? String.valueOf(i) : ("0" + i));
            }
            return data;
        }

        public static List<String> getSteps() {
            List<String> data = new ArrayList<>();
            int startStep = 1000;
            int endStep = 30000;
            // Steps by 1000 from 1000 to 30000, giving 30 entries.
            for (int i = startStep; i <= endStep; i += 1000) {
                data.add(String.valueOf(i));
            }
            return data;
        }

        public static List<String> getIntervalTime(int startInterval, int endInterval, int interval, String unit) {
            // An inverted range or a zero or negative step gives an empty list, since such a step
            // would never move i past endInterval.
            if (startInterval > endInterval || interval <= 0) return new ArrayList<>();
            // Without this, string concatenation would append the text "null" to every number, for
            // example "5null".
            if (unit == null) unit = "";
            List<String> data = new ArrayList<>();
            // Example: 0, 30, 10, "min" gives 0min, 10min, 20min, 30min; endInterval appears only
            // when the step lands on it exactly.
            for (int i = startInterval; i <= endInterval; i += interval) {
                data.add(i + unit);
            }
            return data;
        }

        /**
         * Callers must pass startInterval not above endInterval and a positive interval, as no
         * guard is applied here; description is placed before the number and unit after it.
         */
        public static List<String> getIntervalData(int startInterval, int endInterval, int interval, String description, String unit, boolean isNeedAddZero) {
            List<String> data = new ArrayList<>();
            // Pad width is the digit count of endInterval, so with end 100 and padding on the
            // format is "%03d" and 5 becomes "005".
            int maxBitNumber = String.valueOf(endInterval).length();
            for (int i = startInterval; i <= endInterval; i += interval) {
                if (isNeedAddZero) {
                    String str = "%0" + maxBitNumber + "d";
                    data.add(description + String.format(str, i) + unit);
                } else {
                    data.add(description + i + unit);
                }
            }
            return data;
        }
    }


    public static class TabBarData {

    }
}

/*
 * Checks CalendarUtil on yyyyMMdd strings: day offsets across month, year and leap-day boundaries,
 * week membership with Sunday as day 1, and arithmetic on yyyyMMddHHmmss times. It also checks
 * that dateToStamp gives 0 for an input that is not a valid date.
 */
package com.yc.pedometer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CalendarUtilTest {

    @Test
    public void dayArithmeticCrossesMonthYearAndLeapDay() {
        // 30 December 2024 plus 3 days runs through the 31st and 1 January to 2 January 2025.
        assertEquals("20250102", CalendarUtil.getDateStr("20241230", 3));
        assertEquals("20240229", CalendarUtil.getDateStr("20240301", -1));
        assertEquals(29, CalendarUtil.dayCntOfMonth(2024, 2));
        assertEquals(28, CalendarUtil.dayCntOfMonth("20230215"));
        assertEquals(366, CalendarUtil.getGapCount("20240101", "20250101"));
        // Between 28 February and 1 March 2024 lies the leap day, giving 2, even though the later
        // date is passed first.
        assertEquals(2, CalendarUtil.getDayDistance("20240301", "20240228"));
        // Here a count of 1 moves forward: 29 February 2024 gives 29 March.
        assertEquals("20240329", CalendarUtil.getMonthAgo("20240229", 1));
    }

    @Test
    public void weeksRunSundayToSaturday() {
        // 3 March 2024 is a Sunday and 9 March the Saturday after it, so 10 March starts a new
        // week.
        assertEquals(1, CalendarUtil.getDayOfWeek("20240303"));
        assertEquals(7, CalendarUtil.getDayOfWeek("20240309"));
        assertTrue(CalendarUtil.isWeekSame("20240303", "20240309"));
        assertFalse(CalendarUtil.isWeekSame("20240309", "20240310"));
    }

    @Test
    public void timesAndInvalidDates() {
        // 23:55 to 00:05 crosses midnight and is 600 seconds. The next line adds those 600 seconds
        // back across the day change.
        assertEquals(600, CalendarUtil.getTimeExpend("20240309235500", "20240310000500"));
        assertEquals("20240310000500", CalendarUtil.getCalendarTimeSecondAdd("20240309235500", 600));
        // 545 minutes is 09:05, appended to the date as HHmm.
        assertEquals("202403090905", CalendarUtil.getCalendarTime("20240309", 545));
        assertEquals("no valid date gives 0", 0, CalendarUtil.dateToStamp("65535255255255255255"));
        assertEquals("20240309", CalendarUtil.getTimeYearStr(CalendarUtil.displayDateFormat("20240309")));
        assertTrue(CalendarUtil.filterDate("20240309", "20240309"));
        assertFalse(CalendarUtil.filterDate("20240308", "20240309"));
        assertEquals("03/09", CalendarUtil.strToDateTime5("2024年03月09日"));
    }
}

/*
 * Checks the values a fresh SPUtil returns before anything is stored, plus two write-and-read
 * round trips: the login status and the step target.
 */
package com.yc.pedometer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SPUtilTest {

    @Test
    public void defaultsTheScreensRelyOn() {
        SPUtil sp = SPUtil.getInstance();
        assertFalse(sp.isLogin());
        assertTrue(sp.isKmType());
        // 8000 when no target is stored. Storing "12000" further down makes the int getter return
        // 12000.
        assertEquals(8000, sp.getTodayStepsTargetInt());
        // Parsed with Integer.valueOf by the cycle screens.
        Integer.valueOf(sp.getMenstruationDuration());
        Integer.valueOf(sp.getMenstruationStartTimeMonth());
        assertEquals("", sp.getImgLocalVersion());
        // The default heart rate is 220 minus the stored age, so an age of 30 would give 190.
        assertEquals(220 - sp.getPersonageAge(), SPUtil.defaultHeartRateValue());

        // Unbinding stores an empty list; the sports tabs then fall back to the default ones.
        sp.setSelectedSport("");
        // An empty stored selection still reads back with "0" as its first dash-separated field.
        assertEquals("0", sp.getSelectedSport().split("-")[0]);
        // Status 5 counts as logged in.
        sp.setLoginStatus(5);
        assertTrue(sp.isLogin());
        sp.setTodayStepsTarget("12000");
        assertEquals(12000, sp.getTodayStepsTargetInt());
    }
}

package com.yc.pedometer.column;

import static org.junit.Assert.assertEquals;

import com.qd.beatxp.pedometer.MyApplication;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PedometerUtilsTest {

    @Test
    public void distanceAndCaloriesFollowTheProfile() {
        SPUtil.getInstance().setPersonageHeight(180);
        SPUtil.getInstance().setPersonageWeight(80f);
        PedometerUtils utils = PedometerUtils.getInstance(MyApplication.getContext());

        // 10000 walking steps of 180 cm * 0.415 = 7.47 km; running steps are longer.
        assertEquals(7.47f, utils.calculateDistance(10000, 1), 0.001f);
        // 180 cm * 0.65 per step, so 10000 steps give 11.7 km.
        assertEquals(11.7f, utils.calculateDistance(10000, 2), 0.001f);
        // 80 kg over 7.47 km walking.
        assertEquals(80 * 7.47f * 0.8214f, utils.calculateCalories(10000, 1), 0.01f);
        // A 5 km ride (sport type 1) costs less than a 5 km run (type 0).
        assertEquals(80 * 5 * 0.6142f, utils.calculateCaloriesForDistance(5000, 1), 0.01f);
        // The running factor is 1.036 and the riding factor is 0.6142, both per kg and km.
        assertEquals(80 * 5 * 1.036f, utils.calculateCaloriesForDistance(5000, 0), 0.01f);
        // Half an hour of riding at 7.5 MET.
        assertEquals(300f, utils.calculateRideCalories(1800), 0.01f);
    }

    @Test
    public void roundingIsHalfUp() {
        TempratureUtils utils = TempratureUtils.getInstance();
        assertEquals(36.5f, utils.roundingToFloat(1, 36.45f), 0f);
        assertEquals("2.68", utils.roundingToFloatString(2, 2.675f));
        assertEquals(3, utils.roundingToInt(2.5f));
        // 37 °C is 98.6 °F, so 99 means rounded, not truncated.
        assertEquals(99, utils.celsiusToFahrenheit(37f));
        // 9 * 60 + 5 = 545 minutes.
        assertEquals(545, utils.timeStringToMinite("09:05"));
    }
}

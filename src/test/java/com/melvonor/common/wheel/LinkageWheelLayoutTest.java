/*
 * Checks that the three linked wheels of the date picker refill their lists when the chosen year
 * and month change.
 */
package com.melvonor.common.wheel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric supplies a working Application so the layout and its wheel views can be built on the
 * JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkageWheelLayoutTest {

    @Test
    public void dateWheelsFollowTheChosenYearAndMonth() {
        LinkageWheelLayout layout = new LinkageWheelLayout(RuntimeEnvironment.getApplication());
        DateProvider provider = new DateProvider();
        layout.setData(provider);

        layout.getFirstWheelView().setSelectedPosition(provider.findFirstIndex(2024));
        layout.getSecondWheelView().setSelectedPosition(provider.findSecondIndex(0, "02"));

        assertEquals("2024", layout.getFirstWheelView().getCurrentItem());
        assertEquals("02", layout.getSecondWheelView().getCurrentItem());
        // February 2024 is a leap month, so the day wheel holds 29 entries.
        assertEquals(29, layout.getThirdWheelView().getData().size());
        // Position 40 lies past the last index 28, and the selection is expected to land on the
        // final day, 29.
        layout.getThirdWheelView().setSelectedPosition(40);
        assertEquals("29", layout.getThirdWheelView().getCurrentItem());
    }
}

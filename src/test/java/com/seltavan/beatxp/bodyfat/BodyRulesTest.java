package com.seltavan.beatxp.bodyfat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.column.BodyInfo;
import com.yc.pedometer.column.BodyUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the body composition jobs rest on: which results are kept, body age, the bands. */
@RunWith(RobolectricTestRunner.class)
public class BodyRulesTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        BodyTestSupport.fresh();
        context = RuntimeEnvironment.getApplication();
    }

    /** The two result packets as the watch sends them: 2026-02-10 08:30, then the profile part. */
    private static byte[][] packets(int result, int fat, int weight) {
        // Only the result flag and the fat vary. Fat goes high byte first in hundredths of a kilo,
        // so 1500 is 15.00 kg.
        byte[] first = {(byte) 0xF7, (byte) result, 1, 0x07, (byte) 0xEA, 2, 10, 8, 30,
                0x0F, 0x3C, 0x14, 0x50, 0x04, 0x4C, 0x01, 0x2C, (byte) (fat >> 8), (byte) fat, 0x05};
        // Weight is also high byte first in hundredths, so 7000 is 70.00 kg.
        byte[] second = {(byte) 0xF7, 0, 2, (byte) 0xDC, (byte) 175, (byte) (weight >> 8), (byte) weight, 30, 1};
        return new byte[][]{first, second};
    }

    private int stored() {
        // Counts every stored record; the sort order does not matter for the count.
        return UTESQLOperate.getInstance(context).queryBodyFatAll(" ASC").size();
    }

    @Test
    public void onlyPlausibleResultsAreStored() {
        BodyUtil util = BodyUtil.getInstance();
        // the watch reports a failed test
        byte[][] p = packets(1, 1500, 7000);
        // A failed result comes back with an empty calendar time and nothing is stored.
        BodyInfo failed = util.AnalysisBleBodyTestData(context, p[0], p[1]);
        assertFalse(failed.isBodyTestSuccess());
        assertEquals("", failed.getCalendarTime());
        // no weight: a failure, whatever the watch said
        p = packets(0, 1500, 0);
        assertFalse(util.AnalysisBleBodyTestData(context, p[0], p[1]).isBodyTestSuccess());
        // fat of 150 % of the weight: reported as done, but not kept
        p = packets(0, 10500, 7000);
        // 10500 / 7000 is 150 % of the weight, which cannot be a real fat share.
        BodyInfo implausible = util.AnalysisBleBodyTestData(context, p[0], p[1]);
        assertTrue(implausible.isBodyTestSuccess());
        // Still 0, so neither failure above was stored either.
        assertEquals(0, stored());

        p = packets(0, 1500, 7000);
        BodyInfo kept = util.AnalysisBleBodyTestData(context, p[0], p[1]);
        assertEquals("202602100830", kept.getCalendarTime());
        BodyInfo row = UTESQLOperate.getInstance(context).queryBodyFatInfo("202602100830");
        // BMR from its high byte in the first packet and its low byte in the second: 0x05DC
        assertEquals(1500, row.getBodyBMR());
        // Stored as a percentage of the weight: 15.00 / 70.00 = 21.43 %.
        assertEquals(21.43f, row.getBodyFat(), 0.001f);
        assertEquals(3f, row.getBodyBoneSalt(), 0.001f);
        assertEquals(1, stored());
    }

    @Test
    public void bodyAgeIsNeverBelowEighteen() {
        BodyUtil util = BodyUtil.getInstance();
        // 70 / 100 gives (0.7 - 1.4) / 0.03 = -23 years
        assertEquals(18, util.calculateBodyAge(100f, true, 30, 70f));
        // a woman: (70 / 30 - 1.7) / 0.04 = 15.8, so 16 years more
        assertEquals(46, util.calculateBodyAge(30f, false, 30, 70f));
        // no value to divide by: the age as entered
        assertEquals(30, util.calculateBodyAge(0f, true, 30, 70f));
    }

    @Test
    public void fatBandsDependOnAgeAndGender() {
        BodyUtil util = BodyUtil.getInstance();
        // Fat of 23 % lies just between the two age bands, so only the age changes the outcome
        // below.
        BodyInfo man = new BodyInfo("20260210", "202602100830", "202602", 510, 23f, 55f, 17f, 1600, 3f, 52f,
                true, 30, 175, 70f);
        // a man under 40: standard up to 22 %, high up to 27 %
        assertEquals(BodyUtil.PADDING_3, util.bodyTypePaddingStatus(BodyUtil.BODY_COMPOSITION_TYPE_0, man));
        // from 40 his standard band reaches 23 %
        man.setBodyAge(45);
        assertEquals(BodyUtil.PADDING_2, util.bodyTypePaddingStatus(BodyUtil.BODY_COMPOSITION_TYPE_0, man));
        // a woman under 40 is low under 21 %
        BodyInfo woman = new BodyInfo("20260210", "202602100830", "202602", 510, 20f, 55f, 17f, 1400, 2f, 40f,
                false, 30, 165, 60f);
        assertEquals(BodyUtil.PADDING_1, util.bodyTypePaddingStatus(BodyUtil.BODY_COMPOSITION_TYPE_0, woman));
    }
}

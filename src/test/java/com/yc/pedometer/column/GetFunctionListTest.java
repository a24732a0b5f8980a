/*
 * Checks that feature bits stored with SPUtil.setFunctionList are read back only by the
 * GetFunctionList check for the same list number, that a mask passes only when all its bits are
 * stored, and that clearFunctionList removes them. It relies on a fresh Robolectric application
 * starting with no stored lists.
 */
package com.yc.pedometer.column;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yc.pedometer.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GetFunctionListTest {

    @Test
    public void featureBitsAreReadFromTheirOwnListUntilCleared() {
        assertFalse("nothing is supported before the watch reports", GetFunctionList.isSupportFunction(GlobalVariable.BIT7));

        // The asserts below pair list 1 with isSupportFunction and list 4 with
        // isSupportFunction_Fourth.
        SPUtil.getInstance().setFunctionList(1, GlobalVariable.BIT7);
        SPUtil.getInstance().setFunctionList(4, GlobalVariable.BIT11 | GlobalVariable.BIT15);

        assertTrue(GetFunctionList.isSupportFunction(GlobalVariable.BIT7));
        assertFalse("the same bit in another list", GetFunctionList.isSupportFunction_Second(GlobalVariable.BIT7));
        assertTrue(GetFunctionList.isSupportFunction_Fourth(GlobalVariable.BIT15));
        assertTrue("a mask needs all its bits", GetFunctionList.isSupportFunction_Fourth(GlobalVariable.BIT11 | GlobalVariable.BIT15));
        // BIT12 was never stored, so BIT12|BIT15 fails even though BIT15 alone passes.
        assertFalse(GetFunctionList.isSupportFunction_Fourth(GlobalVariable.BIT12 | GlobalVariable.BIT15));

        SPUtil.getInstance().clearFunctionList();
        assertFalse(GetFunctionList.isSupportFunction_Fourth(GlobalVariable.BIT15));
    }
}

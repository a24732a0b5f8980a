/*
 * Serves three caller-supplied lists and two visibility flags unchanged to a wheel picker, so the
 * levels do not depend on one another. The find methods look up a value by equals in the stored
 * list. They return 0 when that list is null or the value is not in it, so the wheel starts at its
 * first item.
 */
package com.melvonor.common.wheel;

import androidx.annotation.NonNull;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;

import java.util.List;

public class NormalWheelProvider implements LinkageProvider {

    private boolean isFirstVisible;
    private boolean isThirdVisible;
    private List<?> firstEData;
    private List<?> secondData;
    private List<?> thirdData;

    /**
     * The given list references are stored directly, so later changes to those lists show up in
     * what the picker reads.
     */
    public NormalWheelProvider(boolean isFirstVisible, boolean isThirdVisible, List<?> firstEData, List<?> secondData,
                               List<?> thirdData) {
        this.isFirstVisible = isFirstVisible;
        this.isThirdVisible = isThirdVisible;
        this.firstEData = firstEData;
        this.secondData = secondData;
        this.thirdData = thirdData;
    }

    @Override
    public boolean firstLevelVisible() {
        return isFirstVisible;
    }

    @Override
    public boolean thirdLevelVisible() {
        return isThirdVisible;
    }

    @NonNull
    @Override
    public List<?> provideFirstData() {
        return firstEData;
    }

    @NonNull
    @Override
    public List<?> linkageSecondData(int firstIndex) {
        // firstIndex is ignored, so every first-level choice shows the same second list.
        return secondData;
    }

    @NonNull
    @Override
    public List<?> linkageThirdData(int firstIndex, int secondIndex) {
        return thirdData;
    }

    @Override
    public int findFirstIndex(@NonNull Object firstValue) {
        if (null == firstEData)
            return 0;
        // Matching uses equals with no string conversion, unlike DateProvider, so an Integer 5
        // will not match a "5" entry and yields 0.
        return firstEData.contains(firstValue) ? firstEData.indexOf(firstValue) : 0;
    }

    @Override
    public int findSecondIndex(int firstIndex, @NonNull Object secondValue) {
        if (null == secondData)
            return 0;
        return secondData.contains(secondValue) ? secondData.indexOf(secondValue) : 0;
    }

    @Override
    public int findThirdIndex(int firstIndex, int secondIndex, @NonNull Object thirdValue) {
        if (null == thirdData)
            return 0;
        return thirdData.contains(thirdValue) ? thirdData.indexOf(thirdValue) : 0;
    }
}

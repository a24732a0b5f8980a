/*
 * Supplies a three-level year, month and day linkage for a wheel picker. Years and months are
 * fixed lists fetched once when the provider is built. The day list is rebuilt from the chosen
 * year and month each time it is asked for. The find methods turn a value back into an index by
 * comparing its string form, and fall back to index 0 when it is absent.
 */
package com.melvonor.common.wheel;

import androidx.annotation.NonNull;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.melvonor.common.source.DataProvider;

import java.util.List;

/**
 * <p>日期数据驱动</p>
 * 天数数据由{@link DataProvider.WheelData#getDays(int, int)}按所选年月计算
 */
public final class DateProvider implements LinkageProvider {
    private final List<String> years = DataProvider.WheelData.getYears();
    private final List<String> months = DataProvider.WheelData.getMonths();

    @NonNull
    @Override
    public List<?> provideFirstData() {
        return years;
    }

    @Override
    public boolean firstLevelVisible() {
        return true;
    }

    @Override
    public boolean thirdLevelVisible() {
        return true;
    }

    @NonNull
    @Override
    public List<?> linkageSecondData(int firstIndex) {
        return months;
    }

    @NonNull
    @Override
    public List<?> linkageThirdData(int firstIndex, int secondIndex) {
        // Both indices must be in range, and the entries at them must parse as integers; otherwise
        // get or parseInt throws.
        return DataProvider.WheelData.getDays(Integer.parseInt(years.get(firstIndex)), Integer.parseInt(months.get(secondIndex)));
    }

    @Override
    public int findFirstIndex(@NonNull Object firstValue) {
        // String.valueOf lets an Integer 2020 match a "2020" entry, so callers may pass numbers or
        // strings.
        return years.contains(String.valueOf(firstValue)) ? years.indexOf(String.valueOf(firstValue)) : 0;
    }

    @Override
    public int findSecondIndex(int firstIndex, @NonNull Object secondValue) {
        return months.contains(String.valueOf(secondValue)) ? months.indexOf(String.valueOf(secondValue)) : 0;
    }

    @Override
    public int findThirdIndex(int firstIndex, int secondIndex, @NonNull Object thirdValue) {
        // Rebuilds the same day list that linkageThirdData returns for these indices, so an index
        // found here lines up with what the wheel shows.
        List<String> days = DataProvider.WheelData.getDays(Integer.parseInt(years.get(firstIndex)), Integer.parseInt(months.get(secondIndex)));
        return days.contains(String.valueOf(thirdValue)) ? days.indexOf(String.valueOf(thirdValue)) : 0;
    }
}

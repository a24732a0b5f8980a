/*
 * Adapts the picker library's LinkageProvider contract to pluggable callbacks: the first level has
 * its own list, the second-level list is chosen by the first-level index, and the third by both
 * indices. Each data request tries its dedicated per-level provider, then the combined
 * ProviderData, and otherwise returns a new empty list; index lookups fall back to 0 when no
 * finder is set. Builder collects the same nine settings and copies them into a fresh instance in
 * build, while the public setters let them change afterwards.
 */
package com.melvonor.common.wheel;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;

import java.util.ArrayList;
import java.util.List;

public class BaseWheelProvider implements LinkageProvider {

    /**
     * Both flags default to false, so unless set the first and third levels are reported as not
     * visible.
     */
    private boolean isVisibleFirst;
    private boolean isVisibleThird;
    /**
     * Finder callbacks; any one left null makes its matching find method return 0.
     */
    private FindFirstInd findFirstIndex;
    private FindSecondInd findSecondIndex;
    private FindThirdInd findThirdIndex;
    /**
     * Per-level providers take priority over providerData for their own level, so they can be
     * mixed, such as a custom first level with providerData serving the rest.
     */
    private ProviderFirstData providerFirstData;
    private ProviderSecondData providerSecondData;
    private ProviderThirdData providerThirdData;
    private ProviderData providerData;

    public boolean isVisibleFirst() {
        return isVisibleFirst;
    }

    public boolean isVisibleThird() {
        return isVisibleThird;
    }

    public void setVisibleFirst(boolean visibleFirst) {
        isVisibleFirst = visibleFirst;
    }

    public void setVisibleThird(boolean visibleThird) {
        isVisibleThird = visibleThird;
    }

    public void setFindFirstIndex(FindFirstInd findFirstIndex) {
        this.findFirstIndex = findFirstIndex;
    }

    public void setFindSecondIndex(FindSecondInd findSecondIndex) {
        this.findSecondIndex = findSecondIndex;
    }

    public void setFindThirdIndex(FindThirdInd findThirdIndex) {
        this.findThirdIndex = findThirdIndex;
    }

    public void setProviderFirstData(ProviderFirstData providerFirstData) {
        this.providerFirstData = providerFirstData;
    }

    public void setProviderSecondData(ProviderSecondData providerSecondData) {
        this.providerSecondData = providerSecondData;
    }

    public void setProviderThirdData(ProviderThirdData providerThirdData) {
        this.providerThirdData = providerThirdData;
    }

    public void setProviderData(ProviderData providerData) {
        this.providerData = providerData;
    }

    @Override
    public boolean firstLevelVisible() {
        return isVisibleFirst;
    }

    @Override
    public boolean thirdLevelVisible() {
        return isVisibleThird;
    }

    @Override
    public List<?> provideFirstData() {
        // Order is dedicated provider, then combined provider, then a new empty list, so a level
        // with no source gets no entries instead of null.
        if (providerFirstData != null) {
            return providerFirstData.firstData();
        }
        if (providerData != null) {
            return providerData.firstData();
        }
        return new ArrayList<>();
    }

    @Override
    public List<?> linkageSecondData(int firstLevelIndex) {
        if (providerSecondData != null) {
            // Whatever the provider returns is passed on unchanged, including null.
            return providerSecondData.secondData(firstLevelIndex);
        }
        if (providerData != null) {
            return providerData.secondData(firstLevelIndex);
        }
        return new ArrayList<>();
    }

    @Override
    public List<?> linkageThirdData(int firstLevelIndex, int secondLevelIndex) {
        // Used for the third level even when isVisibleThird is false; the flag is only reported
        // through thirdLevelVisible.
        if (providerThirdData != null) {
            return providerThirdData.thirdData(firstLevelIndex, secondLevelIndex);
        }
        if (providerData != null) {
            return providerData.thirdData(firstLevelIndex, secondLevelIndex);
        }
        return new ArrayList<>();
    }

    @Override
    public int findFirstIndex(Object firstLevelValue) {
        // Without a finder, every preset value maps to index 0, the first entry.
        return findFirstIndex != null ? findFirstIndex.firstIndex(firstLevelValue) : 0;
    }

    @Override
    public int findSecondIndex(int firstLevelIndex, Object secondLevelValue) {
        return findSecondIndex != null ? findSecondIndex.secondIndex(firstLevelIndex, secondLevelValue) : 0;
    }

    @Override
    public int findThirdIndex(int firstLevelIndex, int secondLevelIndex, Object thirdLevelValue) {
        return findThirdIndex != null ? findThirdIndex.thirdIndex(firstLevelIndex, secondLevelIndex, thirdLevelValue) : 0;
    }

    /**
     * Supplies all three levels at once and serves any level whose dedicated provider is null.
     */
    public interface ProviderData {
        List<?> firstData();

        List<?> secondData(int firstLevelIndex);

        List<?> thirdData(int firstLevelIndex, int secondLevelIndex);
    }

    /**
     * Single-level alternatives to ProviderData, each overriding it for one level only.
     */
    public interface ProviderFirstData {
        List<?> firstData();
    }

    public interface ProviderSecondData {
        List<?> secondData(int firstLevelIndex);
    }

    public interface ProviderThirdData {
        List<?> thirdData(int firstLevelIndex, int secondLevelIndex);
    }

    /**
     * Finders map a preset value back to its position; the second and third also receive the
     * parent indices because those lists depend on them.
     */
    public interface FindFirstInd {
        int firstIndex(Object firstLevelValue);
    }

    public interface FindSecondInd {
        int secondIndex(int firstLevelIndex, Object secondLevelValue);
    }

    public interface FindThirdInd {
        int thirdIndex(int firstLevelIndex, int secondLevelIndex, Object thirdLevelValue);
    }

    /**
     * Fluent builder: every setter returns this so calls chain, and anything not set stays null or
     * false in the built provider.
     */
    public static class Builder {
        private boolean isVisibleFirst;
        private boolean isVisibleThird;
        private FindFirstInd findFirstIndex;
        private FindSecondInd findSecondIndex;
        private FindThirdInd findThirdIndex;
        private ProviderFirstData providerFirstData;
        private ProviderSecondData providerSecondData;
        private ProviderThirdData providerThirdData;
        private ProviderData providerData;

        public Builder setVisibleFirst(boolean isVisibleFirst) {
            this.isVisibleFirst = isVisibleFirst;
            return this;
        }

        public Builder setVisibleThird(boolean isVisibleThird) {
            this.isVisibleThird = isVisibleThird;
            return this;
        }

        /**
         * Sets both visibility flags in one call; a later setVisibleFirst or setVisibleThird
         * overrides it, because the last write wins.
         */
        public Builder setVisibleItem(boolean isVisibleFirst, boolean isVisibleThird) {
            this.isVisibleFirst = isVisibleFirst;
            this.isVisibleThird = isVisibleThird;
            return this;
        }

        public Builder setProviderFirstData(ProviderFirstData providerFirstData) {
            this.providerFirstData = providerFirstData;
            return this;
        }

        public Builder setProviderSecondData(ProviderSecondData providerSecondData) {
            this.providerSecondData = providerSecondData;
            return this;
        }

        public Builder setProviderThirdData(ProviderThirdData providerThirdData) {
            this.providerThirdData = providerThirdData;
            return this;
        }

        public Builder setFindFirstIndex(FindFirstInd findFirstIndex) {
            this.findFirstIndex = findFirstIndex;
            return this;
        }

        public Builder setFindSecondIndex(FindSecondInd findSecondIndex) {
            this.findSecondIndex = findSecondIndex;
            return this;
        }

        public Builder setFindThirdIndex(FindThirdInd findThirdIndex) {
            this.findThirdIndex = findThirdIndex;
            return this;
        }

        /**
         * Setting the combined provider does not clear any per-level provider, and those still win
         * for their levels.
         */
        public Builder setProviderData(ProviderData providerData) {
            this.providerData = providerData;
            return this;
        }

        /**
         * Creates a new provider on each call and copies the current settings by reference, so one
         * builder can produce several providers sharing the same callback objects.
         */
        public BaseWheelProvider build() {
            BaseWheelProvider baseWheelProvider = new BaseWheelProvider();
            baseWheelProvider.setVisibleFirst(isVisibleFirst);
            baseWheelProvider.setVisibleThird(isVisibleThird);
            baseWheelProvider.setProviderFirstData(providerFirstData);
            baseWheelProvider.setProviderSecondData(providerSecondData);
            baseWheelProvider.setProviderThirdData(providerThirdData);
            baseWheelProvider.setFindFirstIndex(findFirstIndex);
            baseWheelProvider.setFindSecondIndex(findSecondIndex);
            baseWheelProvider.setFindThirdIndex(findThirdIndex);
            baseWheelProvider.setProviderData(providerData);
            return baseWheelProvider;
        }
    }
}

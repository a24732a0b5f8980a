package com.yc.pedometer.column;

/**
 * One body composition record synced from the band, kept as its two raw packets.
 */
public class BodySyncInfo {
    private byte[] firstSectionData;
    private byte[] secondSectionData;

    /**
     * Keeps the arrays passed in, not copies, so callers must not refill them for the next record.
     */
    public BodySyncInfo(byte[] firstSectionData, byte[] secondSectionData) {
        this.firstSectionData = firstSectionData;
        this.secondSectionData = secondSectionData;
    }

    public byte[] getFirstSectionData() {
        return firstSectionData;
    }

    public byte[] getSecondSectionData() {
        return secondSectionData;
    }
}

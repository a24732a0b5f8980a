/*
 * Describes one time-zone entry with an id, an integer time zone value and a descriptive region
 * label. It also carries a flag that marks the entry for deletion in a selection.
 */
package com.yc.pedometer.info;

public class TimeZoneInfo {
    /**
     * Defaults to 1, not 0, when the no-argument constructor is used.
     */
    private int timeZoneId=1;
    private int timeZone=0;//时区
    private String timeZoneRegion="";//带时区说明文字

    /**
     * Neither constructor sets this flag, so it always starts false and changes only through
     * setCheckedDelete.
     */
    private boolean isCheckedDelete=false;//是否选择要删除
    public TimeZoneInfo(){}

    public TimeZoneInfo(int timeZoneId, int timeZone, String timeZoneRegion) {
        setTimeZoneId(timeZoneId);
        setTimeZone(timeZone);
        setTimeZoneRegion(timeZoneRegion);
    }

    public int getTimeZoneId() {
        return timeZoneId;
    }

    public void setTimeZoneId(int timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public String getTimeZoneRegion() {
        return timeZoneRegion;
    }

    public void setTimeZoneRegion(String timeZoneRegion) {
        this.timeZoneRegion = timeZoneRegion;
    }

    public boolean isCheckedDelete() {
        return isCheckedDelete;
    }

    public void setCheckedDelete(boolean checkedDelete) {
        isCheckedDelete = checkedDelete;
    }
}

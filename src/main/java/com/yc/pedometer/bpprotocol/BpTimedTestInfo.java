/*
 * Holds one scheduled blood-pressure measurement slot: an id, an on/off status, and an hour and
 * minute.
 */
package com.yc.pedometer.bpprotocol;

public class BpTimedTestInfo {
    /**
     * The defaults of 12:00 and status 0 match BpProtocolUtils' default hour, minute and status.
     * New ids come from generateNextId, in the range 1 to 12.
     */
    private int timedTestId = 1;
    /**
     * getBpProtocolKey sends hour, minute and status as one byte each, keeping only the low 8 bits
     * of each value. The id is not sent in the frame.
     */
    private int timedTestStatus = 0;
    private int hour = 12;
    private int minute = 0;

    public BpTimedTestInfo() {
    }

    public BpTimedTestInfo(int timedTestId, int timedTestStatus, int hour, int minute) {
        this.timedTestId = timedTestId;
        this.timedTestStatus = timedTestStatus;
        this.hour = hour;
        this.minute = minute;
    }

    public int getTimedTestId() {
        return timedTestId;
    }

    public void setTimedTestId(int timedTestId) {
        this.timedTestId = timedTestId;
    }

    public int getTimedTestStatus() {
        return timedTestStatus;
    }

    public void setTimedTestStatus(int timedTestStatus) {
        this.timedTestStatus = timedTestStatus;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    @Override
    public String toString() {
        return
                "id =" + timedTestId +
                      "" + ",status = " + timedTestStatus +
                      "" + ",hour =" + hour +
                      "" + ",minute =" + minute;
    }
}

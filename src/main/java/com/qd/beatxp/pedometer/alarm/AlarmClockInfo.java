/*
 * Plain data holder for one alarm, passed between the database helper, the alarm list screen and
 * the cycle dialog. Fields default to an alarm with id 1 and status 1 at 12:00, and the
 * constructors copy their arguments as given, without checking ranges or deriving one field from
 * another.
 */
package com.qd.beatxp.pedometer.alarm;

public class AlarmClockInfo {
    /**
     * Time of day in minutes since midnight: 12 * 60 + 0 = 720, matching the alarmHour and
     * alarmMinute defaults; no setter or constructor recomputes it when the hour or minute
     * changes, so callers must keep the three in step.
     */
    private int alarmHourMinute = 720;// 12:00
    /**
     * Repeat-cycle value that AlarmCycleDialog expands into seven flags through
     * AlarmUtil.getCycleByte and rebuilds with bytes2HexInt.
     */
    private int alarmCycle = 127;
    private int alarmCycleStatus = 2;
    private int alarmHour = 12;
    private int alarmMinute = 0;
    private int alarmId = 1;
    /**
     * Null unless supplied through a constructor or setAlarmDes.
     */
    private String alarmDes ;
    /**
     * AlarmClockActivity treats 1 as active: before deleting such an alarm it switches it to 0,
     * saves that and sends it to the device.
     */
    private int alarmStatus = 1;
    private int alarmShakeCount = 10;
    /**
     * Selection flag for the list's delete mode; neither constructor sets it, so every new
     * instance starts unmarked.
     */
    private boolean isCheckedDelete = false;
    /**
     * Stays 0 unless the ten-argument constructor or setAlarmTimeStamp supplies a value.
     */
    private long alarmTimeStamp = 0;

    public void setAlarmStatus(int alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public AlarmClockInfo() {

    }

    /**
     * Leaves alarmTimeStamp at 0 and isCheckedDelete false.
     */
    public AlarmClockInfo(int alarmId, int alarmStatus, int alarmHourMinute, int alarmHour, int alarmMinute, int alarmShakeCount, int alarmCycle, int alarmCycleStatus, String alarmDes) {
        this.alarmId = alarmId;
        this.alarmStatus = alarmStatus;
        this.alarmHourMinute = alarmHourMinute;
        this.alarmHour = alarmHour;
        this.alarmMinute = alarmMinute;
        this.alarmShakeCount = alarmShakeCount;
        this.alarmCycle = alarmCycle;
        this.alarmCycleStatus = alarmCycleStatus;
        this.alarmDes = alarmDes;
    }

    public AlarmClockInfo(int alarmId, int alarmStatus, int alarmHourMinute, int alarmHour, int alarmMinute, int alarmShakeCount, int alarmCycle, int alarmCycleStatus, String alarmDes,long alarmTimeStamp) {
        this.alarmId = alarmId;
        this.alarmStatus = alarmStatus;
        this.alarmHourMinute = alarmHourMinute;
        this.alarmHour = alarmHour;
        this.alarmMinute = alarmMinute;
        this.alarmShakeCount = alarmShakeCount;
        this.alarmCycle = alarmCycle;
        this.alarmCycleStatus = alarmCycleStatus;
        this.alarmDes = alarmDes;
        this.alarmTimeStamp = alarmTimeStamp;
    }

    public int getAlarmHourMinute() {
        return alarmHourMinute;
    }

    public int getAlarmMinute() {
        return alarmMinute;
    }

    public void setAlarmMinute(int alarmMinute) {
        this.alarmMinute = alarmMinute;
    }

    public int getAlarmShakeCount() {
        return alarmShakeCount;
    }

    public void setAlarmShakeCount(int alarmShakeCount) {
        this.alarmShakeCount = alarmShakeCount;
    }

    public int getAlarmCycle() {
        return alarmCycle;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public void setAlarmHourMinute(int alarmHourMinute) {
        this.alarmHourMinute = alarmHourMinute;
    }

    public int getAlarmHour() {
        return alarmHour;
    }

    public void setAlarmHour(int alarmHour) {
        this.alarmHour = alarmHour;
    }

    public int getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmCycle(int alarmCycle) {
        this.alarmCycle = alarmCycle;
    }

    public int getAlarmCycleStatus() {
        return alarmCycleStatus;
    }

    public void setAlarmCycleStatus(int alarmCycleStatus) {
        this.alarmCycleStatus = alarmCycleStatus;
    }

    public String getAlarmDes() {
        return alarmDes;
    }

    public void setAlarmDes(String alarmDes) {
        this.alarmDes = alarmDes;
    }

    public boolean isCheckedDelete() {
        return isCheckedDelete;
    }

    public void setCheckedDelete(boolean checkedDelete) {
        isCheckedDelete = checkedDelete;
    }

    public long getAlarmTimeStamp() {
        return alarmTimeStamp;
    }

    public void setAlarmTimeStamp(long alarmTimeStamp) {
        this.alarmTimeStamp = alarmTimeStamp;
    }
}

/*
 * Serializable value object for one alarm event: id, on/off status (1 open, 0 closed per
 * EventUtil), a date string, the time kept both as hour and minute and as minutes since midnight,
 * shake count, a weekday cycle bitmask with its cycle mode, a description, and a UI-only
 * delete-selection flag. Field defaults match EventUtil's EVENT_DEFAULT_* values, so a no-argument
 * instance is a 12:00, open, every-day event with id 1.
 */
package com.qd.beatxp.pedometer.event;

import java.io.Serializable;

public class EventInfo implements Serializable {

    private int eventId = 1;
    private int eventStatus = 1;//关闭/打开 0为关，1为开
    private String calendar;//公历日期
    /**
     * Minutes since midnight, hour * 60 + minute; the default 720 agrees with eventHour 12 and
     * eventMinute 0. The hour and minute setters do not update it, so whoever changes the time
     * must set it too, as EventTimeSetDialog.Builder.saveData does.
     */
    private int eventHourMinute = 12 * 60;//小时分钟
    private int eventHour = 12;
    private int eventMinute = 0;
    private int eventShakeCount = 10;//摇次数
    /**
     * Day bitmask: 127 is binary 1111111 with all seven low bits set, and EventUtil.getCycleString
     * turns the value into display text.
     */
    private int eventCycle = 127;
    private int eventCycleStatus = EventUtil.EVENT_CYCLE_STATUS_2;
    private String eventDes;
    /**
     * Not set by the full constructor; it starts false there and only setCheckedDelete changes it.
     */
    private boolean isCheckedDelete = false;


    public EventInfo() {

    }

    public EventInfo(int eventId, int eventStatus, String calendar, int eventHourMinute, int eventHour
            , int eventMinute, int eventShakeCount, int eventCycle, int eventCycleStatus, String eventDes) {
        this.eventId = eventId;
        this.eventStatus = eventStatus;
        this.calendar = calendar;
        this.eventHourMinute = eventHourMinute;
        this.eventHour = eventHour;
        this.eventMinute = eventMinute;
        this.eventShakeCount = eventShakeCount;
        this.eventCycle = eventCycle;
        this.eventCycleStatus = eventCycleStatus;
        this.eventDes = eventDes;
    }


    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(int eventStatus) {
        this.eventStatus = eventStatus;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public int getEventHourMinute() {
        return eventHourMinute;
    }

    public void setEventHourMinute(int eventHourMinute) {
        this.eventHourMinute = eventHourMinute;
    }

    public int getEventHour() {
        return eventHour;
    }

    public void setEventHour(int eventHour) {
        this.eventHour = eventHour;
    }

    public int getEventMinute() {
        return eventMinute;
    }

    public void setEventMinute(int eventMinute) {
        this.eventMinute = eventMinute;
    }

    public int getEventShakeCount() {
        return eventShakeCount;
    }

    public void setEventShakeCount(int eventShakeCount) {
        this.eventShakeCount = eventShakeCount;
    }

    public int getEventCycle() {
        return eventCycle;
    }

    public void setEventCycleStatus(int eventCycleStatus) {
        this.eventCycleStatus = eventCycleStatus;
    }


    public String getEventDes() {
        return eventDes;
    }

    public void setEventDes(String eventDes) {
        this.eventDes = eventDes;
    }

    public boolean isCheckedDelete() {
        return isCheckedDelete;
    }

    public void setEventCycle(int eventCycle) {
        this.eventCycle = eventCycle;
    }

    public int getEventCycleStatus() {
        return eventCycleStatus;
    }

    public void setCheckedDelete(boolean checkedDelete) {
        isCheckedDelete = checkedDelete;
    }
}

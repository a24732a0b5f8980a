package com.yc.pedometer.info;

/**
 * One row of the seven-day forecast list: the day (as stored with the forecast), its weather
 * text, highest and lowest temperature in Celsius and the icon resource to show (0 for none).
 */
public class WeartherInfo {
    private String calendar;
    private String description;
    private int maxTemp;
    private int minTemp;
    /**
     * A resource id; 0 means no icon, so check it before setting it on a view.
     */
    private int icon;

    /**
     * No-arg form gives null texts, 0 degrees and icon 0, so no icon.
     */
    public WeartherInfo() {
    }

    public WeartherInfo(String calendar, String description, int maxTemp, int minTemp, int icon) {
        this.calendar = calendar;
        this.description = description;
        this.maxTemp = maxTemp;
        this.minTemp = minTemp;
        this.icon = icon;
    }

    public String getCalendar() {
        return calendar;
    }

    public String getDescription() {
        return description;
    }

    public int getMaxTemp() {
        return maxTemp;
    }

    public int getMinTemp() {
        return minTemp;
    }

    public int getIcon() {
        return icon;
    }
}

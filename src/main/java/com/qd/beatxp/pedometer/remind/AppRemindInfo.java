package com.qd.beatxp.pedometer.remind;

/**
 * One row of the app-reminder list: the app's name, its icon resource and whether its reminder is on.
 */
public class AppRemindInfo {
    private String appName;
    /**
     * A drawable resource id, not a loaded drawable.
     */
    private int appIcon;
    private boolean open;

    public AppRemindInfo(String appName, int appIcon, boolean open) {
        this.appName = appName;
        this.appIcon = appIcon;
        this.open = open;
    }

    public String getAppName() {
        return appName;
    }

    public int getAppIcon() {
        return appIcon;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Changes only this row; storing the switch is left to the caller.
     */
    public void setOpen(boolean open) {
        this.open = open;
    }
}

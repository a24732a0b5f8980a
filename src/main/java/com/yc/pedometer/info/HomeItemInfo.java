package com.yc.pedometer.info;

/**
 * One home page card: its id and status (1 shown, otherwise hidden).
 */
public class HomeItemInfo {
    private int id;
    private int status;

    /**
     * No-arg form gives id 0 and status 0, which counts as hidden.
     */
    public HomeItemInfo() {
    }

    public HomeItemInfo(int id, int status) {
        this.id = id;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

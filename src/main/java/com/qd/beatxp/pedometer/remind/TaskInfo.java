/*
 * Holds one app row and its checked state, which is the only part that can change after
 * construction.
 */
package com.qd.beatxp.pedometer.remind;

import android.graphics.drawable.Drawable;

/**
 * An installed app in AppManagerActivity's list; ischecked tells whether its notifications go to the watch.
 */
public class TaskInfo {
    private String appname;
    private String packname;
    /**
     * The icon is loaded once, when the row is built, and kept.
     */
    private Drawable icon;
    private boolean ischecked;

    public TaskInfo(String appname, String packname, Drawable icon, boolean ischecked) {
        this.appname = appname;
        this.packname = packname;
        this.icon = icon;
        this.ischecked = ischecked;
    }

    public String getAppname() {
        return appname;
    }

    public String getPackname() {
        return packname;
    }

    public Drawable getIcon() {
        return icon;
    }

    /**
     * The getter name repeats the field name after "is", as it stands.
     */
    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}

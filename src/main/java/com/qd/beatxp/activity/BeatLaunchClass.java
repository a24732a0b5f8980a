package com.qd.beatxp.activity;

/**
 * The reminder screens that the notification settings page opens; BeatClickEventHandler maps each
 * one to its activity.
 */
public enum BeatLaunchClass {
    /**
     * One value per reminder screen; a new value needs its own screen mapping too.
     */
    MINE_CALL_REMIND,
    MINE_SMS_REMIND,
    MINE_APP_REMIND
}

/*
 * Carries an int changePos given to the constructor; the static fields hold 1, 2 and 3.
 */
package com.yc.pedometer.sports.entity;

public class WatchChanged {
    public static  int disconnected=1;

    public static  int connected=2;

    public static  int newDay=3;

    public WatchChanged(int type) {
        changePos = type;
    }

    public  int changePos;
}

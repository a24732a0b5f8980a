/*
 * Carries one public int field, changePos, set by its only constructor.
 */
package com.yc.pedometer.sports.entity;

public class SportItemChanged {
    public  int changePos;
    public SportItemChanged(int changePos) {
        this.changePos = changePos;
    }
}

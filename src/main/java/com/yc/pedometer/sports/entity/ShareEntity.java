/*
 * Carries one public int field, postion, set by its only constructor.
 */
package com.yc.pedometer.sports.entity;

public class ShareEntity {
    public ShareEntity(int postion) {
        this.postion = postion;
    }

    public int postion;
}

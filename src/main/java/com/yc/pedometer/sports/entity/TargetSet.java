/*
 * Serializable holder for one public int, type, set by the constructor.
 */
package com.yc.pedometer.sports.entity;

import java.io.Serializable;

public class TargetSet implements Serializable {
    public TargetSet(int type) {
        this.type = type;
    }

    public int type;
}

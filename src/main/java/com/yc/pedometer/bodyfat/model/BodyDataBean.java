/*
 * Mutable holder for one row of the body report's expandable lists, filled through setters and
 * read by the adapters. A type 0 row can carry its type 1 row in childBean, and isExpand records
 * whether that child is open. Nothing here computes or checks anything: each getter returns
 * exactly what was set.
 */
package com.yc.pedometer.bodyfat.model;

/**
 * One row of the body report lists: type 0 is an indicator row (name, value, icon), type 1 the
 * expanded row under it with the comment and the banded bar (composition type, level, interval,
 * degree names, section count).
 */
public class BodyDataBean {
    /**
     * Null until setID is called.
     */
    private String ID;
    private int type;
    private String parentLeftTxt;
    /**
     * Despite its name, holds the indicator's value as a float, not as text.
     */
    private float parentRightTxt;
    private String childLeftTxt;
    private String childRightTxt;
    private int parentLeftIcon;
    private int compositionType;
    private int dressStatus;
    /**
     * Kept by reference: setInterval stores the caller's array, so later changes to that array
     * show through getInterval.
     */
    private float[] interval;
    /**
     * Also stored by reference, like interval.
     */
    private String[] degreeName;
    private int sectionCount;
    /**
     * Links a type 0 row to its expanded row; stays null until setChildBean is called.
     */
    private BodyDataBean childBean;
    /**
     * Defaults to false, so a row is collapsed until setExpand(true) is called.
     */
    private boolean isExpand;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getParentLeftTxt() {
        return parentLeftTxt;
    }

    public void setParentLeftTxt(String parentLeftTxt) {
        this.parentLeftTxt = parentLeftTxt;
    }

    public float getParentRightTxt() {
        return parentRightTxt;
    }

    public void setParentRightTxt(float parentRightTxt) {
        this.parentRightTxt = parentRightTxt;
    }

    public String getChildLeftTxt() {
        return childLeftTxt;
    }

    public void setChildLeftTxt(String childLeftTxt) {
        this.childLeftTxt = childLeftTxt;
    }

    public String getChildRightTxt() {
        return childRightTxt;
    }

    public void setChildRightTxt(String childRightTxt) {
        this.childRightTxt = childRightTxt;
    }

    public int getParentLeftIcon() {
        return parentLeftIcon;
    }

    public void setParentLeftIcon(int parentLeftIcon) {
        this.parentLeftIcon = parentLeftIcon;
    }

    public int getCompositionType() {
        return compositionType;
    }

    public void setCompositionType(int compositionType) {
        this.compositionType = compositionType;
    }

    public int getDressStatus() {
        return dressStatus;
    }

    public void setDressStatus(int dressStatus) {
        this.dressStatus = dressStatus;
    }

    public float[] getInterval() {
        return interval;
    }

    public void setInterval(float[] interval) {
        this.interval = interval;
    }

    public String[] getDegreeName() {
        return degreeName;
    }

    public void setDegreeName(String[] degreeName) {
        this.degreeName = degreeName;
    }

    public int getSectionCount() {
        return sectionCount;
    }

    public void setSectionCount(int sectionCount) {
        this.sectionCount = sectionCount;
    }

    public BodyDataBean getChildBean() {
        return childBean;
    }

    public void setChildBean(BodyDataBean childBean) {
        this.childBean = childBean;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }
}

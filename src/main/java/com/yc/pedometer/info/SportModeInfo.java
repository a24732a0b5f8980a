/*
 * Pairs a sport type with a resource value and a title string, with plain getters and setters.
 * Defaults are 0, 0 and the empty string, so a title that is never set reads as "" rather than
 * null.
 */
package com.yc.pedometer.info;

public class SportModeInfo {

    private int sportType = 0;
    private int sportModeRes = 0;
    private String sportModeTitleRes = "";

    public SportModeInfo() {
    }


    /**
     * This constructor leaves sportModeTitleRes at its default "".
     */
    public SportModeInfo(int sportType, int sportModeRes) {
        setSportType(sportType);
        setSportModeRes(sportModeRes);
    }

    public SportModeInfo(int sportType, int sportModeRes, String sportModeTitleRes) {
        setSportType(sportType);
        setSportModeRes(sportModeRes);
        setSportModeTitleRes(sportModeTitleRes);
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getSportModeRes() {
        return sportModeRes;
    }

    public void setSportModeRes(int sportModeRes) {
        this.sportModeRes = sportModeRes;
    }

    public String getSportModeTitleRes() {
        return sportModeTitleRes;
    }

    /**
     * Passing null here replaces the "" default, so getSportModeTitleRes can then return null.
     */
    public void setSportModeTitleRes(String sportModeTitleRes) {
        this.sportModeTitleRes = sportModeTitleRes;
    }
}

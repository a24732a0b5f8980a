package com.yc.pedometer.info;

/**
 * One row of the watch-language list: the name shown, the language type sent to the watch and
 * whether the row is the selected one.
 */
public class BandLanguageInfo {
    private String languageName;
    private int bandLanguageType;
    private boolean select;

    public BandLanguageInfo(String languageName, int bandLanguageType, boolean select) {
        this.languageName = languageName;
        this.bandLanguageType = bandLanguageType;
        this.select = select;
    }

    public String getLanguageName() {
        return languageName;
    }

    public int getBandLanguageType() {
        return bandLanguageType;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Changes this row only; nothing here clears the other rows, so one selected row is kept by
     * whoever flips the flag.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}

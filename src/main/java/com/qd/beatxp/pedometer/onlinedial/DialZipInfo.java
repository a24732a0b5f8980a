/*
 * Holds one face template record as six string fields with a getter and setter each. No conversion
 * or check is made, so numeric values such as the type stay text for whoever reads them.
 */
package com.qd.beatxp.pedometer.onlinedial;

/**
 * A custom face template the server offers: its id, resolution ("240*240"), dial type (1 square,
 * 2 round, 3 rectangle) and zip URL.
 */
public class DialZipInfo {
    /**
     * Every field stays null until its setter is called.
     */
    private String id;
    private String type;
    private String dpi;
    private String file;
    private String note;
    private String createtime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDpi() {
        return dpi;
    }

    public void setDpi(String dpi) {
        this.dpi = dpi;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}

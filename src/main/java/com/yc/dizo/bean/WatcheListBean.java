/*
 * Is read-only, with one getter per field and no setters. It implements Serializable because
 * WatcheBean.DataBean, itself an Intent extra, holds a list of these; every field is an int or a
 * String, so serialization needs nothing more.
 */
package com.yc.dizo.bean;

import java.io.Serializable;

/**
 * One watch face as the server lists it: numbers come as strings; preview is the image URL and
 * resource the URL of the face file sent to the watch.
 */
public class WatcheListBean implements Serializable {
    /**
     * The only numeric field; all the others come as text.
     */
    private int id;
    private String author;
    private String capacity;
    private String createtime;
    private String dpi;
    private String description;
    private String initable;
    private String level;
    /**
     * The underscore keeps the field name the same as the field sent by the server.
     */
    private String download_num;
    private String material;
    private String preview;
    private String resource;
    private String shape;
    private String title;
    private String type;

    public int getId() {
        return id;
    }

    public String getAuthor() {
        return author;
    }

    /**
     * Returned as text; callers parse it before any arithmetic.
     */
    public String getCapacity() {
        return capacity;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getDpi() {
        return dpi;
    }

    public String getDescription() {
        return description;
    }

    public String getInitable() {
        return initable;
    }

    public String getLevel() {
        return level;
    }

    public String getDownload_num() {
        return download_num;
    }

    public String getMaterial() {
        return material;
    }

    /**
     * preview is only shown; resource is what gets sent to the watch.
     */
    public String getPreview() {
        return preview;
    }

    public String getResource() {
        return resource;
    }

    public String getShape() {
        return shape;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}

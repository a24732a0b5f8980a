/*
 * Mutable bean: every field starts at Java's default (0, false or null) and is set through its
 * setter. Only id, capacity, download_num, preview, resouce and title have getters; the other ten
 * fields can be written here but have no getter in this class.
 */
package com.yc.pedometer.sports.entity;

/**
 * A watch face as the app keeps it (the local "my watch" list, stored as JSON): the server's
 * fields with numbers parsed; resouce is the URL of the face file sent to the watch.
 */
public class UIFile {
    private int id;
    private String author;
    /**
     * A long, so a value beyond Integer.MAX_VALUE is kept without overflow.
     */
    private long capacity;
    /**
     * createtime, dpi and initable stay as text; nothing here parses them into dates or numbers.
     */
    private String createtime;
    private String dpi;
    private String description;
    private String initable;
    private int level;
    private int download_num;
    private String material;
    /**
     * Starts false; setSelect is the only way this class changes it.
     */
    private boolean select;
    private String preview;
    private String resouce;
    private int shape;
    private String title;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public long getCapacity() {
        return capacity;
    }

    public void setCapacity(long capacity) {
        this.capacity = capacity;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDpi(String dpi) {
        this.dpi = dpi;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setInitable(String initable) {
        this.initable = initable;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getDownload_num() {
        return download_num;
    }

    public void setDownload_num(int download_num) {
        this.download_num = download_num;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getResouce() {
        return resouce;
    }

    public void setResouce(String resouce) {
        this.resouce = resouce;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}

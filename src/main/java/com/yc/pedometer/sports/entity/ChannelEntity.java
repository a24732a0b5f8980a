package com.yc.pedometer.sports.entity;

/**
 * A sport mode in the sport lists: its id (the index into the sport names and icons) and name.
 */
public class ChannelEntity {
    /**
     * When used as an index, id must lie within the sport name and icon arrays.
     */
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

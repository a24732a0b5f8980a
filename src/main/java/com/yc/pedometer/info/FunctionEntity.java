package com.yc.pedometer.info;

/**
 * A sport the band shows: its id (1-based, as the band numbers it) and its position in the band's
 * list; sorting puts the positions in order.
 */
public class FunctionEntity implements Comparable<FunctionEntity> {
    private final int id;
    private final int index;

    public FunctionEntity(int id, int index) {
        this.id = id;
        this.index = index;
    }

    public int getId() {
        return id;
    }

    @Override
    public int compareTo(FunctionEntity other) {
        // Orders by index only; two entities with the same index compare equal whatever their ids.
        return Integer.compare(index, other.index);
    }
}

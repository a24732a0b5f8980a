package com.yc.dizo.datasource;

/**
 * One health card of the home grid: its id (the stored preference code), title, time of the last
 * value, the value, the unit or level label, and whether it is selected.
 */
public class HealthItemBean {
    /**
     * All fields are final. To change a card, build a new bean and pass it to
     * HealthItemViewModel.insertHealthItem, which replaces the card with the same id.
     */
    private final int id;
    private final String title;
    private final String time;
    private final String data;
    private final String label;
    private final boolean selected;

    public HealthItemBean(int id, String title, String time, String data, String label, boolean selected) {
        this.id = id;
        this.title = title;
        this.time = time;
        this.data = data;
        this.label = label;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getData() {
        return data;
    }

    public String getLabel() {
        return label;
    }
}

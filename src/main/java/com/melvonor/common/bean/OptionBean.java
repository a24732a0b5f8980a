package com.melvonor.common.bean;

/**
 * One row of an option list: its name and whether it is chosen.
 */
public class OptionBean {
    private final String name;
    /**
     * The only mutable field, so a list can toggle the choice in place. The name never changes.
     */
    private boolean selected;

    public OptionBean(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

package com.yc.pedometer.info;

/**
 * A phone contact that can be sent to the watch. ContactsUtils fills the fields directly; the
 * selection screen ticks it with setChecked.
 */
public class ContactsInfo {
    /**
     * Every field starts null or false until ContactsUtils or a setter fills it; only name and
     * isChecked have setters.
     */
    public String name;
    public String phone;
    public String note;
    /** The name in pinyin (or the name itself), used to sort and index the list by letter. */
    public String pinYin;
    public boolean isChecked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPinYin() {
        return pinYin;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}

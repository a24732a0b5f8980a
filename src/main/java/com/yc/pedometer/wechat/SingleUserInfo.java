package com.yc.pedometer.wechat;

/**
 * One user profile as the vendor API returns it (all values text; sex "1" male, "0" female).
 */
public class SingleUserInfo {
    /**
     * Only getters: nothing in this class sets the fields, and age, stature and weight stay text
     * that callers must parse.
     */
    private String nick;
    private String sex;
    private String age;
    private String stature;
    private String weight;
    private String headurl;

    public String getNick() {
        return nick;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getStature() {
        return stature;
    }

    public String getWeight() {
        return weight;
    }

    public String getHeadurl() {
        return headurl;
    }
}

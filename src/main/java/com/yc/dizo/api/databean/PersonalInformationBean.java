/*
 * Holds eighteen string fields, all set once by the constructor and read back through getters;
 * there are no setters, so a profile is fixed once built. Numbers such as height, weight, age and
 * coordinates are carried as text, so callers convert them before building and after reading.
 */
package com.yc.dizo.api.databean;

/**
 * The profile uploaded by PersonageActivity (request "userInforamtion"); every value is text.
 */
public class PersonalInformationBean {
    /**
     * Field order matches the constructor's parameter order.
     */
    private String mail;
    private String height;
    private String weight;
    private String age;
    private String gender;
    private String language;
    /**
     * Coordinates are text like the rest; formatting them is the caller's work.
     */
    private String longitude;
    private String latitude;
    private String country;
    private String province;
    private String habit;
    private String step;
    private String calorie;
    private String head;
    private String name;
    private String version;
    private String sporttime;
    private String standtime;

    /**
     * All parameters are Strings and positional, so the compiler cannot catch two swapped
     * arguments, such as height and weight or longitude and latitude. Each value is stored as
     * given, with null kept as null.
     */
    public PersonalInformationBean(String mail, String height, String weight, String age, String gender, String language, String longitude, String latitude, String country, String province, String habit, String step, String calorie, String head, String name, String version, String sporttime, String standtime) {
        this.mail = mail;
        this.height = height;
        this.weight = weight;
        this.age = age;
        this.gender = gender;
        this.language = language;
        this.longitude = longitude;
        this.latitude = latitude;
        this.country = country;
        this.province = province;
        this.habit = habit;
        this.step = step;
        this.calorie = calorie;
        this.head = head;
        this.name = name;
        this.version = version;
        this.sporttime = sporttime;
        this.standtime = standtime;
    }

    /**
     * Every getter returns its field unchanged, including null.
     */
    public String getMail() {
        return mail;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getLanguage() {
        return language;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getHabit() {
        return habit;
    }

    public String getStep() {
        return step;
    }

    public String getCalorie() {
        return calorie;
    }

    public String getHead() {
        return head;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getSporttime() {
        return sporttime;
    }

    public String getStandtime() {
        return standtime;
    }
}

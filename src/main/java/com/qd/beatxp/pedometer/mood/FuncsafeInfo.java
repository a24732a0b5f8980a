/*
 * Mutable holder for four values (two strings, a nullable Integer and an int), with a getter and
 * setter for each and a toString that prints all four, the strings in single quotes.
 */
package com.qd.beatxp.pedometer.mood;

public class FuncsafeInfo {
    private String create;
    /**
     * Boxed, so it can be null; toString then prints "null", and unboxing the getter's result
     * would throw.
     */
    private Integer value;
    private String startDate;
    private int stastr;

    public FuncsafeInfo(String create, Integer value, String startDate, int stastr) {
        this.create = create;
        this.value = value;
        this.startDate = startDate;
        this.stastr = stastr;
    }

    public String getCreate() {
        return create;
    }

    public void setCreate(String create) {
        this.create = create;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getStastr() {
        return stastr;
    }

    public void setStastr(int stastr) {
        this.stastr = stastr;
    }

    @Override
    public String toString() {
        return "FuncsafeInfo{" +
                "create='" + create + '\'' +
                ", value=" + value +
                ", startDate='" + startDate + '\'' +
                ", stastr=" + stastr +
                '}';
    }
}

/*
 * Holds one private String field with no accessors or methods.
 */
package com.yc.dizo.bean;

public class TestBean {
    private String ff;


}

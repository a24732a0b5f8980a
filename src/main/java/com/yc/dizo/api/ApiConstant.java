/*
 * Holds a public, non-final static base address for the service.
 */
package com.yc.dizo.api;

/**
 * API
 */
public class ApiConstant {

    public static String BASE_URL = "https://service.example";

}

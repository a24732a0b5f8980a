/*
 * Holds a coordinate pair as two public strings, both null until assigned.
 */
package com.yc.server.yc_sdk.objects;

public class LatitudeAndLongitude {
    public String longitude;  //经度
    public String latitude;   //纬度
}

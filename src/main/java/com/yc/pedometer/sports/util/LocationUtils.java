/*
 * Keeps one shared AMap location client and the last good fix in static fields, and reports a
 * location to a caller's listener. getInstance builds the client once through init, set to
 * high-accuracy mode with a 1000 ms interval. getLocation answers from the cached sLocation when
 * there is one; otherwise it starts locating, stops at the first fix with non-zero latitude,
 * caches it and passes it on. After three failed callbacks in a row locating stops and the
 * listener is not called. destroy frees the client so a later getInstance builds a new one.
 */
package com.yc.pedometer.sports.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.yc.pedometer.log.LogSports;

public class LocationUtils {

    /**
     * Static, so every instance shares one client; init builds it only while it is null, and
     * destroy sets it back to null.
     */
    private static AMapLocationClient mlocationClient;
    public static AMapLocationClientOption mLocationOption;
    private static LocationUtils instance;
    /**
     * Once set, getLocation answers from it and never starts the client again, even after destroy.
     */
    public static AMapLocation sLocation;
    /**
     * Counts consecutive failed callbacks; it is set back to 0 on a good fix, after the third
     * failure and in destroy.
     */
    private static int locationFailCount = 0;

    /**
     * The constructor is public too; each new instance runs init, which does nothing while a
     * client already exists.
     */
    public static LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    public LocationUtils(Context context) {
        init(context);
    }

    public void init(Context context) {

        LogSports.i("定位  init mlocationClient = " + mlocationClient);
        // 初始化定位
        if (mlocationClient == null) {
            try {
                mlocationClient = new AMapLocationClient(context);
                if (mlocationClient == null) {
                    LogSports.i("AMapLocationClient Null");
                    return;
                }
                // 初始化定位参数
                if (mLocationOption == null) {
                    // The option is static and destroy keeps it, so a later init reuses it and
                    // sets the mode and interval again.
                    mLocationOption = new AMapLocationClientOption();
                }

                // 设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors仅设备模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

                //给定位客户端对象设置定位参数
                mLocationOption.setInterval(1000);
                mlocationClient.setLocationOption(mLocationOption);
                LogSports.i("定位  init new  mlocationClient = " + mlocationClient);
            } catch (Exception e) {
                // If the constructor throws, mlocationClient stays null, and getCurrentLocation
                // later returns without calling the listener.
                e.printStackTrace();
            }
        }
    }

    /**
     * With a cached fix the listener is called at once on the caller's thread and may get an old
     * location.
     */
    public void getLocation(MyLocationListener myLocationListener) {
        if(LocationUtils.sLocation == null) {
            getCurrentLocation(myLocationListener);
        }else{
            myLocationListener.result(LocationUtils.sLocation);
        }
    }

    public void getCurrentLocation(MyLocationListener myLocationListener) {

        if(mlocationClient == null) {
            return;
        }

        LogSports.i("定位 mlocationClient = " + mlocationClient);
        mlocationClient.setLocationListener(location1 -> {
            LogSports.i("location =" + String.valueOf(location1));
            // A fix counts only if it is non-null and its latitude is not exactly 0; a latitude of
            // 0 is handled as a failure.
            if (location1 != null && location1.getLatitude() != 0) {
                locationFailCount = 0;
                LogSports.i("定位成功" + ",取消定位");
                mlocationClient.stopLocation();
                LocationUtils.sLocation = location1;
                myLocationListener.result(location1);
            } else {
                LogSports.i("获取定位数据失败" + " locationFailCount=" + locationFailCount);
                locationFailCount++;
                // For example, counts 0, 1, 2 become 3 on the third failed callback, which stops
                // locating without telling the listener.
                if (locationFailCount >= 3) {
                    locationFailCount = 0;
                    LogSports.i("定位失败" + 3 + "次,取消定位");
                    mlocationClient.stopLocation();
                }
            }
        });
        //开启定位
        mlocationClient.startLocation();
    }


    public interface MyLocationListener {
        void result(AMapLocation aMapLocation);
    }

    /**
     * The fail counter, the static client reference and the instance are reset here. The cached
     * sLocation is kept.
     */
    public void destroy() {
        locationFailCount = 0;
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        instance = null;
    }
}

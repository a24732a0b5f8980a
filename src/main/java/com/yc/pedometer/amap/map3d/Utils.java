/*
 * Static helpers for AMap location fixes. They define three message codes for location start,
 * finish and stop, build a readable multi-line report of a fix, convert a fix to a map LatLng, and
 * test a coordinate against a fixed longitude and latitude bounding box.
 */
package com.yc.pedometer.amap.map3d;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;

public class Utils {
	//开始定位
	public static final int MSG_LOCATION_START = 0;
	//定位结束
	public static final int MSG_LOCATION_FINISH = 1;
	//停止定位
	public static final int MSG_LOCATION_STOP= 2;
	
	/**
	 * 获取定位结果
	 * @Title: getLocationStr
	 * @param location
	 * @return
	 */
	public synchronized static String getLocationStr(AMapLocation location){
		// A null location gives null, not an empty report, so callers must check the result before
		// showing it.
		if(null == location)return null;
    	StringBuffer sb = new StringBuffer();
		//errCode等于0代表定位成功，其他的为定位失败
		if(location.getErrorCode() == 0){
			sb.append("定位成功" + "\n");
			sb.append("定位类型: " + location.getLocationType() + "\n");
			sb.append("经    度    : " + location.getLongitude() + "\n");
			sb.append("纬    度    : " + location.getLatitude() + "\n");
			sb.append("精    度    : " + location.getAccuracy() + "米" + "\n");
			sb.append("提供者    : " + location.getProvider() + "\n");
			
            // GPS fixes report speed, bearing and satellite count. Fixes from any other provider
            // report the country-to-POI address fields instead.
            if (location.getProvider().equalsIgnoreCase(
                    android.location.LocationManager.GPS_PROVIDER)) {
            	sb.append("速    度    : " + location.getSpeed() + "米/秒" + "\n");
            	sb.append("角    度    : " + location.getBearing() + "\n");
                // 获取当前提供定位服务的卫星个数
            	sb.append("星    数    : " + location.getSatellites() + "\n");
            } else {
            	sb.append("国    家    : " + location.getCountry() + "\n");
            	sb.append("省            : " + location.getProvince() + "\n");
            	sb.append("市            : " + location.getCity() + "\n");
            	sb.append("城市编码 : " + location.getCityCode() + "\n");
            	sb.append("区            : " + location.getDistrict() + "\n");
            	sb.append("区域 码   : " + location.getAdCode() + "\n");
            	sb.append("地    址    : " + location.getAddress() + "\n");
            	sb.append("兴趣点    : " + location.getPoiName() + "\n");
            }
		} else {
			//定位失败
			sb.append("定位失败" + "\n");
			// The failure branch prints the error code, error info and location detail together,
			// so one string shows why the fix failed.
			sb.append("错误码:" + location.getErrorCode() + "\n");
			sb.append("错误信息:" + location.getErrorInfo() + "\n");
			sb.append("错误描述:" + location.getLocationDetail() + "\n");
		}
		return sb.toString();
	}
	/**
	 * Unlike getLocationStr, this has no null guard, so the location must be non-null. LatLng
	 * takes latitude first, then longitude.
	 */
	public synchronized static LatLng getLocationLatLng(AMapLocation location){
        return new LatLng(location.getLatitude(),location.getLongitude());
    }
	/**
	 * 判断是否处于国内坐标系之外
	 * @param lat Latitude纬度
	 * @param lon Longitude经度
	 * @return
	 */
	public static boolean outOfChina(double lat, double lon){
        // Bounds are inclusive. For example, lon 116.4 and lat 39.9 pass both checks and give
        // false, while lon 150 returns true at the first check without looking at latitude.
        if (lon < 72.004 || lon > 137.8347)
            return true;
        if (lat < 0.8293 || lat > 55.8271)
            return true;
        return false;
    }
}

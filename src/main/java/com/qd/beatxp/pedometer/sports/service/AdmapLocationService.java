/*
 * Turns AMap location fixes into a filtered GPS track and a running distance for a sports session.
 * The service starts a 3-second location client when it is created. onLocationChanged screens each
 * fix, then dealWithLocation applies warm-up, jump and minimum-move rules, adds accepted points to
 * tmpGpsData, grows distance and reports to the LocateUpdate listener. Fixes are ignored until a
 * listener is set and setExerciseInfo has given a positive miss. The record calls flush the
 * current segment into gpsListData, and saveToCache writes the session into ACache.
 */
package com.qd.beatxp.pedometer.sports.service;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.qd.beatxp.pedometer.MyApplication;
import com.yc.pedometer.log.LogSports;
import com.yc.pedometer.log.LogWeather;
import com.yc.pedometer.sports.db.DataRepo;
import com.yc.pedometer.sports.device.Utils;
import com.yc.pedometer.sports.entity.ExerciseData;
import com.yc.pedometer.sports.entity.GPSData;
import com.yc.pedometer.sports.util.ACache;
import com.yc.pedometer.sports.util.Config;
import com.yc.pedometer.sports.util.SportUtil;

import java.util.ArrayList;
import java.util.List;

public class AdmapLocationService extends Service implements AMapLocationListener {
    private static final String TAG = "AdmapLocationService";

    /**
     * Created in initLocation, and stopped and destroyed from onDestroy.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    LocateUpdate locateUpdate;
    String startTime;
    /**
     * Stays zero until setExerciseInfo runs, and while it is zero every fix is ignored.
     * saveToCache stores it as the duration.
     */
    int miss;
    /**
     * Metres summed from accepted hops. setExerciseInfo overwrites it, so the sum continues from
     * whatever value was passed there.
     */
    double distance;
    private ACache aCache;

    /**
     * Holds finished segments, one list per flush. tmpGpsData is the segment currently being
     * recorded.
     */
    List<List<GPSData>> gpsListData = new ArrayList<>();
    List<GPSData> tmpGpsData = new ArrayList<>();

    /**
     * Value in metres. Hops at or above it count as jumps in dealWithLocation, and it also bounds
     * both distances for stationary type 5 fixes.
     */
    int maxDis = 30;
    /**
     * Number of consecutive jumps after which lastLan moves to the jumping fix. It is also the
     * tmpGpsData size up to which every jump is rejected.
     */
    int MoreThan100Count = 5;

    /**
     * reset counts warm-up fixes that only seed lastLan, and MoreThan100 counts consecutive jumps.
     * startRecord and continueRecord clear both.
     */
    int reset = 0;
    int MoreThan100 = 0;

    /**
     * lastLan is the last accepted track point that hops are measured from. tmpLastLan is simply
     * the previous raw fix.
     */
    Location lastLan = null;
    Location tmpLastLan = null;

    double tmpDistance = 0;
    double tmpLastDistance = 0;

    int isRunningState = Config.RUNNING_START;

    @Override
    public void onLocationChanged(AMapLocation location) {
        // tmpDistance is the hop from the previous raw fix. The very first fix leaves it at 0, so
        // that fix is remembered but dropped below, as is any repeat of the same position.
        if (tmpLastLan != null) {
            tmpDistance = SportUtil.getMetreDistance(tmpLastLan, location);
        }
        tmpLastLan = location;

        LogSports.i(" tmpDistance：" + tmpDistance);
        if (tmpDistance == 0) {
            return;
        }

        // A fix at zero distance from the last accepted point is dropped too.
        if (lastLan != null) {
            tmpLastDistance = SportUtil.getMetreDistance(lastLan, location);
            LogSports.i(" tmpLastDistance：" + tmpLastDistance);
            if (tmpLastDistance == 0) {
                return;
            }
        }

        LogSports.i("tmpDistance:" + tmpDistance + " tmpLastDistance:" + tmpLastDistance + " distance:" + distance + " 定位GPS：+lat: " + location.getLatitude() + " lon: " + location.getLongitude() +
                " 速度：" + location.getSpeed() +
                " LocationType: " + location.getLocationType() + ",isRunningState =" + isRunningState);

        // Requires a listener, a positive miss, a non-zero latitude and AMap error code 0. The
        // whitch value passed on only shows up in the log.
        if (location != null && locateUpdate != null && miss > 0 && location.getLatitude() != 0 && location.getErrorCode() == 0) {
            // 类型5且速度为0时，只接受与前后点距离都较近的位置
            if (location.getLocationType() == 5 && location.getSpeed() == 0) {
                // Example: with maxDis 30, hops of 12 m and 25 m pass, while 12 m and 40 m drop
                // the fix.
                if (tmpDistance < maxDis && tmpLastDistance < maxDis) {
                    dealWithLocation(location, 1);
                } else {
                    LogSports.i("两个点距离太大 tmpDistance =" + tmpDistance + ",tmpLastDistance =" + tmpLastDistance);
                }
            } else {
                dealWithLocation(location, 2);
            }
        } else {
            LogSports.i("不进入轨迹算法 locateUpdate：" + locateUpdate + ",miss =" + miss + ",经纬度" + location.getLatitude() + "," + location.getLongitude());
        }
    }

    private void dealWithLocation(AMapLocation location, int whitch) {
        LogSports.i("onLocationChanged whitch =" + whitch);
        GPSData gpsData = new GPSData();
        gpsData.bearing = location.getBearing();

        gpsData.latitude = (float) location.getLatitude();
        gpsData.longitude = (float) location.getLongitude();
        gpsData.altitude = (int) location.getAltitude();
        // AMap speed is in m/s. Multiplying by 3.6 gives km/h, and 60 divided by that gives
        // minutes per km: 2.5 m/s gives 9 km/h and a pace of about 6.67. At speed 0, pace keeps
        // the GPSData default.
        float speed = location.getSpeed() * 3.6f;
        if (speed > 0) {
            gpsData.pace = 60f / speed;
        }
        gpsData.speed = speed;
        gpsData.heart = DataRepo.getInstance().getCurrentHeart();
        gpsData.time = Utils.timeStamp2FullDate(System.currentTimeMillis());

        // While paused, nothing is stored and the listener is not called.
        if (isRunningState == Config.RUNNING_PAUSE) {
            LogSports.i("暂停状态");
        } else {
            // After each startRecord or continueRecord, the first three fixes reaching here only
            // move lastLan, so the fourth is the first one measured.
            if (reset < 3) {// 当刚开始定位时，只更新lastLan。
                lastLan = location;
                reset++;
                LogSports.i("return 1");
                return;
            }

            // Identical coordinates skip storing but still notify the listener with the unchanged
            // distance.
            if (lastLan.getLatitude() == location.getLatitude() && lastLan.getLongitude() == location.getLongitude()) {
                LogSports.i("两个点相同");
            } else {
                double tmp = SportUtil.getMetreDistance(lastLan, location);
                LogSports.i(" tmp：" + tmp);
                // Hops under 2 m return without notifying the listener.
                if (tmp < 2) {
                    return;
                }
                LogSports.i(" 临时距离：" + tmp);

                // Example: while tmpGpsData holds at most 5 points, a 40 m hop increments
                // MoreThan100 and is dropped. On the fifth consecutive jump, lastLan moves to that
                // fix, and further jumps keep moving it until a shorter hop zeroes the counter.
                if (tmpGpsData.size() <= MoreThan100Count && tmp >= maxDis) {// 开始定位时，当前返回的第一个GPS可能是你的常住地方的gps。
                    LogSports.i("开始定位时，当前返回的第一个GPS可能是你的常住地方的gps。tmpGpsData.size() =" + tmpGpsData.size());
                    MoreThan100++;
                    if (MoreThan100 >= MoreThan100Count) {
                        lastLan = location;
                        LogSports.i("连续3次超过100米，给复位");
                    }
                    LogSports.i("return 2");
                    return;
                } else {
                    MoreThan100 = 0;
                }

                // Once the track has more than 5 points, only type 4 fixes get this jump handling.
                // Other large hops fall through and are stored.
                if (tmp >= maxDis && location.getLocationType() == 4) {
                    LogSports.i("距离超过100米，缓存定位结果返回一段时间前设备在同样的位置缓存下来的网络定位结果");
                    MoreThan100++;
                    if (MoreThan100 >= MoreThan100Count) {
                        lastLan = location;
                        LogSports.i("连续3次超过100米，给复位");
                    }
                    LogSports.i("return 3");
                    return;
                } else {
                    MoreThan100 = 0;
                }

                // Hops from 2 m up to under 10 m notify the listener but leave lastLan in place.
                // Small moves therefore add up until the straight-line distance from lastLan
                // reaches 10 m, and only then is the point stored and the hop added.
                if (tmp >= 10) {
                    tmpGpsData.add(gpsData);
                    LogSports.i("满足条件------绘制");
                    if (!Double.isNaN(tmp)) {
                        distance = distance + tmp;
                    }
                    lastLan = location;
                } else {
                    LogSports.i("累加距离小于" + 10 + "米------不绘制，累加到" + 10 + "再绘制");
                }
            }
            LogSports.i("distance:" + distance);
            // The listener gets the raw fix, the built point and the running distance whether or
            // not the point was stored.
            locateUpdate.onLocationChanged(location, gpsData, (float) distance);
        }
    }

    /**
     * Called for each fix that passes warm-up and the checks above. distance is the running total
     * in metres, narrowed to float.
     */
    public interface LocateUpdate {
        void onLocationChanged(AMapLocation location, GPSData my, float distance);
    }

    private void initLocation() {
        try {
            // An exception from the constructor skips the rest and leaves mlocationClient null, so
            // startConnect then starts nothing.
            mlocationClient = new AMapLocationClient(this);
            if (mlocationClient == null) {
                LogWeather.i("AMapLocationClient Null");
                return;
            }
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置定位参数
            mLocationOption.setLocationCacheEnable(false); // 关闭缓存机制
            // 设置定位间隔,单位毫秒
            mLocationOption.setInterval(3000);
            mlocationClient.setLocationOption(mLocationOption);
            //设置定位模式为AMapLocationMode.AMapLocationMode_Battery_Saving，低功耗模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLocateUpdateListen(LocateUpdate locateUpdate) {
        this.locateUpdate = locateUpdate;
    }

    /**
     * Both getters return the live lists, so callers see later additions. A list that startRecord
     * or continueRecord replaces is no longer the one the caller holds.
     */
    public List<List<GPSData>> getGpsListData() {
        return gpsListData;
    }

    public List<GPSData> getTmpGpsData() {
        return tmpGpsData;
    }

    /**
     * Bound clients cast the IBinder to this class and call getService to reach this instance
     * directly, which works within the same process.
     */
    public class LocaticeServiceBinder extends Binder {
        public AdmapLocationService getService() {
            return AdmapLocationService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocaticeServiceBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Location updates begin as soon as the service is created, before any recording call.
        startConnect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public void startConnect() {
        initLocation();
        if (mlocationClient != null) {
            mlocationClient.startLocation();//启动定位
        }
    }

    /**
     * Stops updates before destroying the client.
     */
    protected void stopLocationUpdates() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

    /**
     * 运动开始
     */
    public void startRecord() {
        LogSports.i("startRecord");
        // Segments of 5 points or fewer are discarded. If the last stored segment starts with the
        // same time string, it is this same list flushed earlier, for example by pauseRecord, and
        // it is replaced rather than added twice.
        if (tmpGpsData.size() > 5) {
            if (gpsListData.size() == 0) {
                gpsListData.add(tmpGpsData);
            } else {
                if (gpsListData.get(gpsListData.size() - 1).get(0).time.equals(tmpGpsData.get(0).time)) {
                    gpsListData.remove(gpsListData.size() - 1);
                    gpsListData.add(tmpGpsData);
                } else {
                    gpsListData.add(tmpGpsData);
                }
            }
        }
        // A fresh list starts the next segment and leaves the flushed one in gpsListData.
        tmpGpsData = new ArrayList<>();

        reset = 0;
        MoreThan100 = 0;

        isRunningState = Config.RUNNING_START;
    }

    /**
     * 暂停运动
     */
    public void pauseRecord() {
        LogSports.i("pauseRecord");
        // Flushes without replacing tmpGpsData. Points recorded after resuming keep extending the
        // same list, and a later flush replaces this entry.
        isRunningState = Config.RUNNING_PAUSE;
        if (tmpGpsData.size() > 5) {
            if (gpsListData.size() == 0) {
                gpsListData.add(tmpGpsData);
            } else {
                if (gpsListData.get(gpsListData.size() - 1).get(0).time.equals(tmpGpsData.get(0).time)) {
                    gpsListData.remove(gpsListData.size() - 1);
                    gpsListData.add(tmpGpsData);
                } else {
                    gpsListData.add(tmpGpsData);
                }
            }
        }
    }

    /**
     * 继续运动
     */
    public void continueRecord() {
        LogSports.i("continueRecord");
        isRunningState = Config.RUNNING_CONTINUE;

        reset = 0;
        MoreThan100 = 0;
        // Replacing gpsListData drops the segments flushed before this call. tmpGpsData is kept
        // and keeps growing.
        gpsListData = new ArrayList<>();
    }

    /**
     * 停止运动
     */
    public void saveRecord() {
        LogSports.i("saveRecord tmpGpsData.size() =" + tmpGpsData.size());
        // Performs the same flush as startRecord without starting a new segment or changing the
        // running state.
        if (tmpGpsData.size() > 5) {
            if (gpsListData.size() == 0) {
                gpsListData.add(tmpGpsData);
            } else {
                if (gpsListData.get(gpsListData.size() - 1).get(0).time.equals(tmpGpsData.get(0).time)) {
                    gpsListData.remove(gpsListData.size() - 1);
                    gpsListData.add(tmpGpsData);
                } else {
                    gpsListData.add(tmpGpsData);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogSports.i("KX onDestroy");
        stopLocationUpdates();
    }

    /**
     * Flushes the current segment, then packs account, start time, miss as duration, distance and
     * the segments as a Gson JSON string into one ExerciseData.
     */
    void saveToCache() {
        if (tmpGpsData.size() > 5) {
            if (gpsListData.size() == 0) {
                gpsListData.add(tmpGpsData);
            } else {
                if (gpsListData.get(gpsListData.size() - 1).get(0).time.equals(tmpGpsData.get(0).time)) {
                    gpsListData.remove(gpsListData.size() - 1);
                    gpsListData.add(tmpGpsData);
                } else {
                    gpsListData.add(tmpGpsData);
                }
            }
        }

        aCache = ACache.get(getApplicationContext());
        ExerciseData exerciseData = new ExerciseData();
        exerciseData.setAccount(MyApplication.account);
        exerciseData.setStartDate(startTime);
        exerciseData.setDuration(miss);
        exerciseData.setDistance((float) distance);

        Gson gson = new Gson();
        String res = gson.toJson(gpsListData);
        exerciseData.setGpsDataList(res);
        // Overwrites any earlier entry under the same key. The last argument is the lifetime in
        // seconds.
        aCache.put("last_exercise_time", exerciseData, 21600);// 缓存6小时
    }

    /**
     * Must be called with a positive miss before any fix is processed. The distance passed here
     * replaces the running total.
     */
    public void setExerciseInfo(String startTime, int miss, double distance) {
        this.startTime = startTime;
        this.miss = miss;
        this.distance = distance;
    }
}

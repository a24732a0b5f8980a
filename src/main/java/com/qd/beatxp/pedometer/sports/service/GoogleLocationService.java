/*
 * Records a GPS track for an exercise session inside a foreground service. onCreate puts the
 * service in the foreground and connects a GoogleApiClient. onConnected then asks the fused
 * location provider for one-second, high-accuracy fixes, which reach locationCallback on the main
 * looper. Each fix is filtered against an anchor point (lastLan), added to the current segment
 * tmpGpsData and to the running distance, and passed to the LocateUpdate listener. Bound clients
 * set the listener and session values, then call startRecord, pauseRecord, continueRecord and
 * saveRecord, which split the track into segments in gpsListData; saveToCache also writes a
 * snapshot to ACache.
 */
package com.qd.beatxp.pedometer.sports.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.qd.beatxp.pedometer.MyApplication;
import com.yc.pedometer.log.LogSports;
import com.yc.pedometer.sports.db.DataRepo;
import com.yc.pedometer.sports.device.Utils;
import com.yc.pedometer.sports.entity.ExerciseData;
import com.yc.pedometer.sports.entity.GPSData;
import com.yc.pedometer.sports.util.ACache;
import com.yc.pedometer.sports.util.Config;
import com.yc.pedometer.sports.util.SportUtil;
import com.seltavan.beatxp.R;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GoogleLocationService extends Service implements LocationListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener{

    private ACache aCache;
    /**
     * Total accepted distance in metres, summed from SportUtil.getMetreDistance between the anchor
     * and each accepted fix; setExerciseInfo overwrites it.
     */
    double distance;
    /**
     * Fixes are ignored while this is zero or negative. Only setExerciseInfo changes it, and
     * saveToCache stores it as the duration.
     */
    int miss;
    String startTime;
    LocateUpdate locateUpdate;

    /**
     * Stored track segments; every segment this class adds had more than five points when it was
     * added.
     */
    List<List<GPSData>> gpsListData = new ArrayList<>();
    /**
     * Points of the segment being recorded now; after a save, the same list object is also the
     * last entry of gpsListData.
     */
    List<GPSData> tmpGpsData = new ArrayList<>();

    /**
     * Counts fixes used only to set the anchor since recording (re)started; the first three are
     * neither measured nor passed on.
     */
    int reset = 0;
    /**
     * Counts consecutive fixes rejected as jumps of 100 metres or more (or as zero speed);
     * reaching 3 moves the anchor to the latest fix.
     */
    int MoreThan100= 0;

    //Google API 客户端
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest = new LocationRequest();;

    /**
     * Starts as RUNNING_START, so fixes are processed before startRecord is called; only
     * pauseRecord sets RUNNING_PAUSE.
     */
    int isRunningState = Config.RUNNING_START;

    public void setLocateUpdateListen(LocateUpdate locateUpdateListen) {
        this.locateUpdate = locateUpdateListen;
    }

    /**
     * Anchor that distances are measured from; it advances only on a stored point or after three
     * rejected jumps in a row.
     */
    Location lastLan = null;

    /**
     * 记录定位结果的回调对象
     */
    LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            Location location = locationResult.getLastLocation();
            LogSports.i("distance:"+distance+" 定位GPS：+lat: " + location.getLatitude() + " lon: " + location.getLongitude()
                    +" 速度："+location.getSpeed()+" 时间："+location.getTime()+" 海拔："+location.getAltitude());

            if (null != location && locateUpdate != null) {

                // A zero latitude is treated as no fix.
                if (miss<=0||location.getLatitude()==0.0){
                    return;
                }

                GPSData data = new GPSData();
                data.bearing = location.getBearing();
                data.latitude = (float) location.getLatitude();
                data.longitude = (float) location.getLongitude();
                int tmpA = (int) location.getAltitude() ;
                data.altitude = tmpA;
                // getSpeed is in metres per second, so times 3.6 gives km/h, and 60 divided by
                // km/h gives minutes per km: 2.5 m/s is 9 km/h, a pace of about 6.67. At zero
                // speed, pace is left unset.
                float tmpS = location.getSpeed() * 3.6f;
                if (tmpS > 0) {
                    data.pace = 60.0f / tmpS;
                }
                data.speed = tmpS;
                data.heart = DataRepo.getInstance().getCurrentHeart();
                data.time = Utils.timeStamp2FullDate(System.currentTimeMillis());

                //没有暂停的情况下，才绘制到地图上
                if(isRunningState != Config.RUNNING_PAUSE) {
                    //首先要获取定位前3个点，不绘制，只记录
                    if (reset < 3) {
                        // The first three fixes after a (re)start only set the anchor, so the
                        // fourth is the first one measured. This return, like those in the filters
                        // below, also skips the listener call and the periodic save at the end.
                        lastLan = location;
                        reset++;
                        return;
                    }

                   //如果与上一个点经纬度都相同，则不计算距离
                   if(lastLan.getLatitude() !=  location.getLatitude() || lastLan.getLongitude() !=  location.getLongitude()){

                      //与上一个坐标距离小于2米，则认为无效
                      if(SportUtil.getMetreDistance(lastLan,location) < 2d) {
                        return;
                      }

                      float distance2 = (float) SportUtil.getMetreDistance(lastLan, location);
                       LogSports.i( " 临时距离："+distance2);
                      // While the segment holds at most three points, a jump of 100 metres or more
                      // is counted and dropped. With fixes 150, 160 and 170 metres from the
                      // anchor, the counter reaches 1, 2, then 3. The third fix becomes the anchor
                      // but is still not stored.
                      if (tmpGpsData.size()<=3&&distance2>=100){
                        LogSports.i( "开始定位时，当前返回的第一个GPS可能是你的常住地方的gps。tmpGpsData.size() ="+tmpGpsData.size());

                          MoreThan100 = MoreThan100+1;
                          if(MoreThan100>=3) {
                             //连续3次超过100米，直接复位
                             lastLan = location;
                             LogSports.i( "连续3次超过100米，给复位");
                         }
                          return;
                      }else{
                         // Any shorter step clears the counter, so only consecutive jumps move the
                         // anchor.
                         MoreThan100 = 0;
                      }

                       // The same jump rule applies at any segment size, and a fix reporting
                       // exactly zero speed is dropped and counted toward the same limit of 3.
                       if (distance2 >= 100 || tmpS == 0) {
                           LogSports.i( "距离超过100米，缓存定位结果返回一段时间前设备在同样的位置缓存下来的网络定位结果");
                           MoreThan100 = MoreThan100 + 1;
                           if(MoreThan100>=3) {
                               lastLan = location;
                               LogSports.i( "连续3次超过100米，给复位");
                           }
                           return;
                       }else{
                           MoreThan100 = 0;
                       }

                       // Steps under 10 metres keep the old anchor, so small moves add up until
                       // the gap reaches 10 metres. With fixes 4, 7 and 11 metres from the anchor,
                       // only the third is stored, adding 11 metres. The listener is still called
                       // for the short steps, with the total unchanged.
                       if (distance2 < 10 ) {
                           LogSports.i( "累加距离小于10米------不绘制，累加到10再绘制");
                       }else{
                           tmpGpsData.add(data);
                           if (!Double.isNaN(distance2)) {
                               // A NaN step is left out of the total, but the point is still
                               // stored and the anchor still moves.
                               distance += distance2;
                           }
                           lastLan = location;
                       }



                   }

                    LogSports.i("distance:"+distance);

                    // Reached for stored points, for steps under 10 metres and for fixes with
                    // exactly the anchor's coordinates. The listener gets the raw Location, the
                    // converted GPSData and the total in metres.
                    locateUpdate.onLocationChanged(location, data, (float) distance);
                }

                // This check sits outside the pause check, so it also runs while paused. It saves
                // when miss is 29, 59, 89 and so on. Because the callback never changes miss, it
                // saves on every fix for as long as miss keeps such a value.
                if (miss%30==29) {
                    saveToCache();
                }
            }
        }

        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);
        }
    };

    /**
     * Returns the field itself; continueRecord and restore assign a new list, so a reference taken
     * earlier stops following it.
     */
    public List<List<GPSData>>  getGpsListData(){
       return gpsListData;
    }

    public List<GPSData>  getTmpGpsData(){
        return tmpGpsData;
    }

    /**
     * Location updates are requested only after the client built in startConnect reports a
     * connection.
     */
    @Override
    public void onConnected(Bundle bundle) {
        startLocationUpdates();
        LogSports.i( " onConnected");
    }

    /**
     * Nothing reconnects here, so after a suspension no new request is made by this class.
     */
    @Override public void onConnectionSuspended(int i) {

    }

    /**
     * On failure, onConnected never runs and no updates are requested.
     */
    @Override public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * getService returns this service instance, so a bound client calls its public methods
     * directly.
     */
    public class LocaticeServiceBinder extends Binder {
        /**
         * 返回当前服务实例
         *
         * @return GoogleLocationService
         */
        public GoogleLocationService getService() {
            return GoogleLocationService.this;
        }
    }

    protected void startLocationUpdates() {
        // Needs fine or coarse location permission; with neither, it returns silently and no
        // updates are requested for this connection.
        if (ActivityCompat.checkSelfPermission(GoogleLocationService.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(GoogleLocationService.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        createLocationRequest();
        // Updates come on the main looper, so the callback runs on the main thread. saveToCache
        // also reads the lists there, and only the cache write goes to an io thread.
        LocationServices.getFusedLocationProviderClient(GoogleLocationService.this).requestLocationUpdates(mLocationRequest,
                locationCallback, Looper.getMainLooper());
        LogSports.i( " startLocationUpdates");
    }


    protected void createLocationRequest() {
        // A fresh request object replaces the one from the field initializer on each call.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Only logs; updates requested in startLocationUpdates go to locationCallback instead.
     */
    @Override
    public void onLocationChanged(Location location) {
        LogSports.i( " KW onLocationChanged 坐标返回：  lat: " + location.getLatitude() + " lon: " + location.getLongitude()
                + " 描述"+ location.describeContents()+" 速度："+location.getSpeed());

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new LocaticeServiceBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // API 26 and later need a notification channel before startForeground, while older
        // versions accept a bare Notification. Id 11 is the one onDestroy cancels.
        if (Build.VERSION.SDK_INT >= 26) {
            setForegroundService();
        } else {
            startForeground(11, new Notification());
        }

        // Connecting starts as soon as the service is created. Fixes that arrive before a client
        // sets the listener are dropped by the null check in the callback.
        startConnect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }


    public void startConnect() {
        // A connected client is reused; otherwise a new one is built and connected, and its
        // callbacks lead to onConnected.
        if(mGoogleApiClient==null||(!mGoogleApiClient.isConnected())) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();

            mGoogleApiClient.connect();
        }
    }

    protected void stopLocationUpdates() {
        // Updates are removed only while the client is connected; removal is keyed by the same
        // locationCallback instance that was registered.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.getFusedLocationProviderClient(GoogleLocationService.this).removeLocationUpdates(locationCallback);
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Stores the current segment the same way saveRecord does, then starts an empty one,
     * re-anchors with three fixes and leaves the paused state.
     */
    public void startRecord() {
        //当前记录的点数不超过5个时，不保存这一段
        if(tmpGpsData.size() > 5) {
            //没有已保存的分组时直接加入
            if(gpsListData.size() == 0) {
                gpsListData.add(tmpGpsData);
            } else {
                List<GPSData> lastSaveList = gpsListData.get(gpsListData.size()-1);
                //最后一组与当前组第一个点时间相同，说明是同一段，用当前数据替换
                if(lastSaveList.get(0).time.equals(tmpGpsData.get(0).time)) {
                    gpsListData.remove(gpsListData.size()-1);
                    gpsListData.add(tmpGpsData);
                } else {
                    gpsListData.add(tmpGpsData);
                }
            }
        }
        tmpGpsData = new ArrayList<>();//开始记录的时候，清空已记录的点数
        reset = 0;//开始记录的时候，重新定位
        isRunningState = Config.RUNNING_START;
    }

    public void pauseRecord() {
        isRunningState = Config.RUNNING_PAUSE;
        // Stores the segment but keeps tmpGpsData. A later startRecord finds the same list as the
        // last group, matches its first timestamp and replaces the entry instead of adding it
        // twice.
        if(tmpGpsData.size() > 5) {
            //没有已保存的分组时直接加入
            if(gpsListData.size() == 0) {
                gpsListData.add(tmpGpsData);
            } else {
                List<GPSData> lastSaveList = gpsListData.get(gpsListData.size()-1);
                //最后一组与当前组第一个点时间相同，说明是同一段，用当前数据替换
                if(lastSaveList.get(0).time.equals(tmpGpsData.get(0).time)) {
                    gpsListData.remove(gpsListData.size()-1);
                    gpsListData.add(tmpGpsData);
                } else {
                    gpsListData.add(tmpGpsData);
                }
            }
        }
    }

    /**
     * Drops all stored segments and re-anchors, but keeps tmpGpsData and leaves isRunningState
     * unchanged.
     */
    public void continueRecord() {
        reset = 0;//重新定位
        gpsListData = new ArrayList<>();//清空已记录的分组
    }

    /**
     * Stores without starting a new segment. The segment keeps growing, so repeated calls replace
     * the same last entry through the first-timestamp match.
     */
    public void saveRecord() {
        if(tmpGpsData.size() > 5) {
            //没有已保存的分组时直接加入
            if(gpsListData.size() == 0) {
                gpsListData.add(tmpGpsData);
            } else {
                List<GPSData> lastSaveList = gpsListData.get(gpsListData.size()-1);
                //最后一组与当前组第一个点时间相同，说明是同一段，用当前数据替换
                if(lastSaveList.get(0).time.equals(tmpGpsData.get(0).time)) {
                    gpsListData.remove(gpsListData.size()-1);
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
        stopLocationUpdates();
        NotificationManager notificationManager = (NotificationManager) getSystemService
                (Context.NOTIFICATION_SERVICE);
        // Cancels the foreground notification using the id from onCreate and setForegroundService.
        notificationManager.cancel(11);
    }

    /*定时保存当前运动数据到本地*/
    void saveToCache() {
        // Merges the current segment first, so the snapshot includes the points recorded since the
        // last save.
        if (tmpGpsData.size() > 5) {
            //没有已保存的分组时直接加入
            if (gpsListData.size() == 0) {
                gpsListData.add(tmpGpsData);
            } else {
                List<GPSData> lastSaveList = gpsListData.get(gpsListData.size() - 1);
                //最后一组与当前组第一个点时间相同，说明是同一段，用当前数据替换
                if (lastSaveList.get(0).time.equals(tmpGpsData.get(0).time)) {
                    gpsListData.remove(gpsListData.size() - 1);
                    gpsListData.add(tmpGpsData);
                } else {
                    gpsListData.add(tmpGpsData);
                }
            }
        }

        ExerciseData exerciseData = new ExerciseData();
        exerciseData.setAccount(MyApplication.account);
        exerciseData.setStartDate(startTime);
        exerciseData.setDuration(miss);
        exerciseData.setDistance((float) distance);
        // All segments are serialized into a single JSON string with Gson.
        exerciseData.setGpsDataList(new Gson().toJson(gpsListData));
        Flowable.just(exerciseData)
                .subscribeOn(Schedulers.io())
                .subscribe(data -> {
                    aCache = ACache.get(getApplicationContext());
                    aCache.put("last_exercise_time", data, 21600);//缓存6小时
                });
    }

    /**
     * Replaces the stored segments and starts an empty current segment. reset, distance and the
     * anchor are left as they are, so setExerciseInfo is what sets the totals.
     */
    public void restore(List<List<GPSData>> gpsListData) {
        this.gpsListData = gpsListData;
        tmpGpsData = new ArrayList<>();
    }

    /**
     * Sets the values saveToCache writes. miss also gates recording in the location callback and
     * decides when the periodic save runs.
     */
    public void setExerciseInfo(String startTime, int miss, double distance) {
        this.startTime = startTime;
        this.miss = miss;
        this.distance = distance;
    }

    public void setForegroundService() {
        // The package name is the channel id, and the builder uses it again so the notification is
        // posted on this channel.
        NotificationChannel channel = new NotificationChannel(getPackageName(), "DIZO Activ", NotificationManager.IMPORTANCE_NONE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getPackageName());
        builder.setSound(null).setAutoCancel(true).
                setSmallIcon(R.drawable.icon_logo).setContentText(getString(R.string.jiluGps));
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel must exist before startForeground posts a notification on it.
        manager.createNotificationChannel(channel);
        startForeground(11, builder.build());
    }

    /**
     * 定义定位回调
     */
    public interface LocateUpdate {
        /**
         * GPS位置变化回调
         */
        public void onLocationChanged(Location location, GPSData gpsData, float distance);
    }




}

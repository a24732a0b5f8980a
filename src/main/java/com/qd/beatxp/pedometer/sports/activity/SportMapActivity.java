/*
 * Runs one live outdoor workout screen. After an animated three-second countdown, an RxJava timer
 * ticks once per second: it advances the elapsed seconds, reads the step and heart values from
 * DataRepo, recomputes pace and calories, pushes the record to a connected band and refreshes the
 * metric tiles. A bound AdmapLocationService delivers GPS fixes to onLocationChanged, which
 * updates distance and speed and draws the track on the AMap view. Pause, continue and finish can
 * come from on-screen buttons, band callbacks or headset broadcasts, and they all go through
 * sportPause, sportStart and finishSportsVoice, which share isRunningState and isFinishState.
 * Finishing stores the track only when the workout reached the minimum length, then closes the
 * screen 500 ms later.
 */
package com.qd.beatxp.pedometer.sports.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.qd.beatxp.pedometer.BaseActivity;
import com.qd.beatxp.pedometer.MyApplication;
import com.qd.beatxp.pedometer.customview.Android10AccessBackgroundDialog;
import com.qd.beatxp.pedometer.customview.NoTitleDoubleDialog;
import com.qd.beatxp.pedometer.customview.OpenGpsDialog;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.ICallback;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.qd.beatxp.pedometer.sports.service.AdmapLocationService;
import com.qd.beatxp.pedometer.sports.widget.DensityUtil;
import com.qd.beatxp.pedometer.sports.widget.ItemSelectorView;
import com.qd.beatxp.pedometer.sports.widget.LongPressToFinishButton;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.column.PedometerUtils;
import com.yc.pedometer.column.TempratureUtils;
import com.yc.pedometer.info.HeartRateHeadsetSportModeInfo;
import com.yc.pedometer.info.SportsModesInfo;
import com.yc.pedometer.log.LogSports;
import com.yc.pedometer.log.upload.LogcatHelper;
import com.yc.pedometer.sports.db.DataRepo;
import com.yc.pedometer.sports.device.Utils;
import com.yc.pedometer.sports.entity.ExerciseData;
import com.yc.pedometer.sports.entity.ExerciseFinish;
import com.yc.pedometer.sports.entity.GPSData;
import com.yc.pedometer.sports.util.AudioManagerUtil;
import com.yc.pedometer.sports.util.Config;
import com.yc.pedometer.sports.util.RxCountDown;
import com.yc.pedometer.sports.util.SimpleExoPlayerListener;
import com.yc.pedometer.sports.util.SportUtil;
import com.yc.pedometer.sports.util.StatusBarUtil;
import com.yc.pedometer.sports.util.VoiceUtil;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.yc.pedometer.utils.UtePermissionsUtils;
import com.seltavan.beatxp.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements LocateUpdate so the bound location service can call onLocationChanged with each fix.
 * Implements LocationSource only to keep the map's listener in mListener through activate and
 * deactivate.
 */
public class SportMapActivity extends BaseActivity implements AdmapLocationService.LocateUpdate,
        LocationSource {
    @BindView(R.id.ivCloseMap)
    ImageView ivCloseMap;
    @BindView(R.id.itemTwo)
    ItemSelectorView itemTwo;
    @BindView(R.id.itemOne)
    ItemSelectorView itemOne;
    @BindView(R.id.llOper)
    LinearLayout llOper;
    @BindView(R.id.rlLock)
    RelativeLayout rlLock;
    @BindView(R.id.rlShowMap)
    RelativeLayout rlShowMap;
    @BindView(R.id.rlCount)
    RelativeLayout rlCount;
    @BindView(R.id.txtCountDown)
    TextView txtCountDown;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.longPress)
    LongPressToFinishButton longPress;
    @BindView(R.id.txtSignal)
    TextView txtSignal;
    @BindView(R.id.customUnLock)
    LongPressToFinishButton customUnLock;
    @BindView(R.id.ivMap)
    ImageView ivMap;
    @BindView(R.id.rlUnlock)
    RelativeLayout rlUnlock;
    @BindView(R.id.rlNoMap)
    RelativeLayout rlNoMap;
    @BindView(R.id.txtGoals)
    TextView txtGoals;
    @BindView(R.id.txtFinishProgress)
    TextView txtFinishProgress;
    @BindView(R.id.llCenter)
    LinearLayout llCenter;
    @BindView(R.id.itemMainView)
    ItemSelectorView itemMainView;
    @BindView(R.id.rlRight)
    RelativeLayout llRight;
    @BindView(R.id.itemTwo2)
    ItemSelectorView itemTwo2;
    @BindView(R.id.itemOne2)
    ItemSelectorView itemOne2;
    @BindView(R.id.itemMainView2)
    ItemSelectorView itemMainView2;
    @BindView(R.id.rlMap)
    RelativeLayout rlMap;
    @BindView(R.id.llLeft)
    LinearLayout llLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.itemThr)
    ItemSelectorView itemThr;
    @BindView(R.id.itemThr2)
    ItemSelectorView itemThr2;
    @BindView(R.id.llHaveGoal)
    LinearLayout llHaveGoal;
    private AMap aMap;
    private Context mContext;
    private OnLocationChangedListener mListener;
    private VoiceUtil mVoiceUtil;
    PolylineOptions polylineOptions;
    /**
     * Holds Config.RUNNING_START, RUNNING_PAUSE or RUNNING_STOP. It starts as RUNNING_START so the
     * timer counts from its first tick; ticks are skipped while it is pause or stop, and the
     * band-status handler reads it to ignore repeated commands.
     */
    int isRunningState = Config.RUNNING_START;
    int sportType;
    AdmapLocationService admapLocationService;
    List<GPSData> gpsDataList = new ArrayList<>();
    /**
     * Set to true only by finishSportsVoice. From then on tile clicks, the lock, opening the map
     * and sportStart all return early, so nothing can restart a workout that is closing.
     */
    boolean isFinishState;
    PowerManager.WakeLock wakeLock;
    ExerciseData exerciseData;
    int targetType;
    /**
     * True while the unlock panel replaces the control bar. Tile clicks and the map toggle check
     * it and do nothing, so taps in a pocket cannot change the screen until the long-press unlock
     * completes.
     */
    boolean isLockState;
    SimpleExoPlayer player;
    SPUtil mSPUtil;

    boolean isfromTarget;

    int heart;

    /**
     * Makes the start animation run once. The global layout listener fires after every layout
     * pass, and this flag stops animStartShow from being triggered again; countdown completion
     * also sets it.
     */
    boolean isLoadFinish;
    /**
     * Elapsed active seconds. It rises by one on each timer tick while running and stays fixed
     * during pause. It feeds exerciseData's duration, the service's exercise info and the hour
     * figure used for average speed.
     */
    int miss;
    int initCalories;
    /**
     * Step baseline subtracted from the band's running count, so the record shows only the steps
     * taken during this workout.
     */
    int initStep;
    /**
     * Raw step count seen on the previous tick. While both this and initStep are still zero, the
     * baseline has not been captured yet.
     */
    int lastStep;
    float initDistance;

    /**
     * Set at the end of onDestroy, so a timer tick already queued on the main thread returns
     * without touching views or the record.
     */
    boolean isOnDestroy = false;

    CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * 定位服务的连接
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {

        // Stores the service and registers this activity as its location listener before calling
        // startRecord. That way, updates produced once recording starts already have somewhere to
        // go. Until this runs, admapLocationService is null and every caller skips it.
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            LogSports.i(" onServiceConnected....");

            admapLocationService = ((AdmapLocationService.LocaticeServiceBinder) service).getService();
            // 注册定位监听
            admapLocationService.setLocateUpdateListen(SportMapActivity.this);
            admapLocationService.startRecord();
            ExerciseData latestExerciseData = (ExerciseData) getIntent().getSerializableExtra("latest_exercise_data");
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Clearing the reference makes the null checks in the timer, pause, continue and save
            // paths skip the service. The workout clock keeps running without it.
            admapLocationService = null;
            LogSports.i(" onServiceDisconnected....");

        }

    };
    /**
     * 设备是否支持多运动模式
     */
    private boolean isSupMltipleSportMode;
    /**
     * 设备是否支持耳机运动
     */
    private boolean isSupHeadSet;
    /**
     * Kilometre count at the last distance-based announcement. Each tick re-checks distance, and
     * this stops the same kilometre from being spoken every second while the distance stays inside
     * it.
     */
    float lastVoiceDistanceValue = 0;

    /**
     * Takes the current shared step reading as the baseline. In onCreate it runs right after the
     * counter is reset to zero. It runs again when the countdown completes, so steps counted
     * during the countdown are left out.
     */
    void startCountExerciseData() {
        initStep = DataRepo.getInstance().getCurrentStep();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明状态栏
        StatusBarUtil.setTranslucentStatus(this);
        BarUtils.setStatusBarLightMode(this, true);
        setContentView(R.layout.activity_sport_gdmap);
        LogcatHelper.getInstance(this).start("KX");
        ButterKnife.bind(this);
        mContext = getApplicationContext();
        // Resets the shared step counter before any baseline is read. The timer treats a zero
        // baseline with a zero previous count as a baseline that has not been taken yet.
        DataRepo.getInstance().setCurrentStep(0);
        registerReceiverMethod();
        mVoiceUtil = VoiceUtil.getInstance(mContext);
        rlShowMap.setBackgroundResource(R.drawable.mapbg);
        ivMap.setVisibility(View.INVISIBLE);
        mMapView.onCreate(savedInstanceState);
        mSPUtil = SPUtil.getInstance();
        // sportType is used directly as an index into the sport name array and into per-sport tile
        // settings. Plus one, it is the mode type sent to the band, so sportType 0 is sent as type
        // 1.
        sportType = getIntent().getIntExtra("sportType", 0);
        isfromTarget = getIntent().getBooleanExtra("isfromTarget", false);
        exerciseData = new ExerciseData();
        exerciseData.setStartDate(Utils.timeStamp2FullDate(System.currentTimeMillis()));
        exerciseData.setCalendar(CalendarUtil.getCalendar());
        exerciseData.setSportsType(sportType);
        String[] strings = StringUtil.getInstance().getSportArray();
        tvTitle.setText(strings[sportType]);

        targetType = getIntent().getIntExtra("targetType", 0);

        // Sets up the map and the track style before the permission request, so the polyline
        // options exist by the time the bound service starts delivering fixes.
        initMap();
        String[] permissions = UtePermissionsUtils.getInstance().locationPermissionsBackground();
        RxPermissions rxPermissions = new RxPermissions(SportMapActivity.this);
        rxPermissions.request(permissions).subscribe(aBoolean -> {
            // On Android 10 and later, the GPS check runs when either the full request or
            // foreground location alone was granted. The background-access dialog appears whenever
            // the full request was refused, so a user with foreground-only access sees both the
            // GPS check and that dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//android10需要先允许前台后才能允许后台,因此需要先判断前台
                boolean isLocationForegroundEnable = UtePermissionsUtils.getInstance().checkPermissionLocationForeground(SportMapActivity.this);
                if (aBoolean || isLocationForegroundEnable) {
                    isGpsOpen();
                }
                if (!aBoolean) {
                    // 请跳转系统设置打开权限 后台
                    showmAndroid10AccessBackgroundDialog();
                }
            } else {//android10以下直接判断是否开启GPS
                // Below Android 10, only a full grant leads to the GPS-enabled check; a refusal
                // shows nothing and the workout screen continues.
                if (aBoolean) {
                    isGpsOpen();
                }
            }
        });
        //后台不休眠

        acquireWakeLock();

        //判断设备是否支持多运动 或者耳机运动模式
        isSupMltipleSportMode = GetFunctionList.isSupportFunction_Third(1);
        isSupHeadSet = GetFunctionList.isSupportFunction_Fourth(32768);

        // The sport-mode callback is registered only when the BLE service object already exists.
        // Without it, band-side pause, continue and finish commands never reach this screen's
        // handler.
        if (BLEServiceOperate.getInstance(mContext).getBleService() != null) {
            BLEServiceOperate.getInstance(mContext).getBleService().setSportICallback(iCallback);
        }

        // When a band is connected, a multi-sport device is switched into this sport: switch on,
        // type sportType+1, interval 1. For sportType 0, 1 and 8 the command goes out only if the
        // matching function flag is set; any other type always sends it. With SYNC_CLICK_ENABLE
        // the command is written at once, otherwise it is queued by index for a later sync.
        if (SPUtil.getInstance().getBleConnectStatus()) {
            if (isSupMltipleSportMode) {
                if (sportType == 0 || sportType == 1 || sportType == 8) {
                    if (sportType == 0 && GetFunctionList.isSupportFunction(256) ||
                            sportType == 1 && GetFunctionList.isSupportFunction_Second(256) ||
                            sportType == 8 && GetFunctionList.isSupportFunction_Third(262144)) {
                        SPUtil.getInstance().setMultipleSportsModesSwitch(true);
                        SPUtil.getInstance().setMultipleSportsModesType(sportType + 1);
                        SPUtil.getInstance().setMultipleSportsModesInterval(1);
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            WriteCommandToBLE.getInstance(mContext).setMultipleSportsModes();
                        } else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(80);
                        }
                    }
                } else {
                    SPUtil.getInstance().setMultipleSportsModesSwitch(true);
                    SPUtil.getInstance().setMultipleSportsModesType(sportType + 1);
                    SPUtil.getInstance().setMultipleSportsModesInterval(1);
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        WriteCommandToBLE.getInstance(mContext).setMultipleSportsModes();
                    } else {
                        SyncParameterUtils.getInstance(mContext).addCommandIndex(80);
                    }
                }
            } else if (isSupHeadSet) {
                if (sportType == 0 || sportType == 20 || sportType == 8) {
                    if (sportType == 0 && GetFunctionList.isSupportFunction(256) ||
                            sportType == 20 && GetFunctionList.isSupportFunction_Second(256) ||
                            sportType == 8 && GetFunctionList.isSupportFunction(256)) {
                        SPUtil.getInstance().setHRHSportsModesType(1);
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            WriteCommandToBLE.getInstance(mContext).startHRHSportMode();
                        } else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(82);
                        }
                    }
                } else {
                    SPUtil.getInstance().setHRHSportsModesType(1);
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        WriteCommandToBLE.getInstance(mContext).startHRHSportMode();
                    } else {
                        SyncParameterUtils.getInstance(mContext).addCommandIndex(82);
                    }
                }
            }
        }
        rlCount.setVisibility(View.VISIBLE);
        // The reveal radius comes from rlCount's measured size, so the countdown animation is
        // started from the first layout callback rather than directly in onCreate, where the width
        // and height would still be zero.
        rlCount.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (!isLoadFinish) {
                animStartShow();
                isLoadFinish = true;
            }
        });
        initEvent();
        startCountExerciseData();
        // Emits first after 3 seconds and then every second, on the main thread. It is added to
        // compositeDisposable so the clear in onDestroy stops it. Each tick is the only place
        // where miss, duration, step count, pace and the band push advance.
        compositeDisposable.add(Flowable.interval(3, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    LogSports.i(" 运动界面计时器 isRunningState=" + isRunningState + ",isOnDestroy=" + isOnDestroy + ",手环当前的运动状态=" + GlobalVariable.multipleSportSwitchStatus);
                    // A paused or stopped workout freezes miss and every value derived from it.
                    // Ticks still fire, but they return here.
                    if (isRunningState == Config.RUNNING_PAUSE || isRunningState == Config.RUNNING_STOP || isOnDestroy) {
                        return;
                    }
                    // Because each tick adds one, miss is the number of active seconds. Example:
                    // 90 running ticks plus a 30-second pause give a duration of 90.
                    miss = miss + 1;
                    exerciseData.setDuration(miss);
                    if (admapLocationService != null) {
                        // Gives the service the start date, active seconds and current distance.
                        admapLocationService.setExerciseInfo(exerciseData.getStartDate(), miss, exerciseData.getDistance());
                    }
                    exerciseData.setDuration(miss);
                    int heart = DataRepo.getInstance().getCurrentHeart();
                    int step = DataRepo.getInstance().getCurrentStep();
                    LogSports.i(" isSupMltipleSportMode：" + isSupMltipleSportMode + ",isSupHeadSet =" + isSupHeadSet + ",step =" + step + ",initStep =" + initStep + ",lastStep =" + lastStep);
                    // Captures a late baseline. If the band reported nothing at start, the first
                    // raw count above 15 becomes the baseline. Example: ticks read 0, then 20, so
                    // initStep becomes 20 and the shown steps stay 0. After that lastStep is
                    // non-zero, so the baseline never moves again.
                    if (lastStep == 0 && initStep == 0) {
                        if (step > 15) {
                            initStep = step;
                        }
                    }
                    lastStep = step;
                    // Headset-capable devices and devices without multi-sport mode show steps
                    // relative to the baseline: raw 150 with baseline 20 gives 130. Multi-sport
                    // devices without the headset function use the raw count unchanged.
                    if (isSupHeadSet) {
                        exerciseData.setStep(step - initStep);
                    } else {
                        if (isSupMltipleSportMode) {
                            exerciseData.setStep(step);
                        } else {
                            exerciseData.setStep(step - initStep);
                        }
                    }
                    // Clamps negative results to zero, for example when the raw count falls below
                    // the captured baseline.
                    if (exerciseData.getStep() <= 0) {
                        exerciseData.setStep(0);
                    }
                    // Calories are recomputed on every tick from the distance truncated to whole
                    // metres for this sportType, then rounded to one decimal.
                    exerciseData.setCalories(TempratureUtils.getInstance().roundingToFloat(1, PedometerUtils.getInstance(getApplicationContext()).calculateCaloriesForMapDistance((int) exerciseData.getDistance(), sportType)));
                    // Only positive heart readings overwrite the stored heart value, so a tick
                    // with no reading keeps the last known rate.
                    if (heart > 0) {
                        exerciseData.setHeart(heart);
                    }
                    // Pace is minutes per kilometre. Example: 600 s over 2000 m gives 10 min / 2
                    // km = 5.0. Pace is left untouched while distance is zero, which avoids
                    // dividing by zero.
                    if (exerciseData.getDistance() != 0) {
                        exerciseData.setPace(exerciseData.getDuration() / 60f / (exerciseData.getDistance() / 1000));
                    }
                    LogSports.i(" 锻炼信息：" + new Gson().toJson(exerciseData));
                    // Sends 33 (the value the continue button sends) when the band's last switch
                    // status equals 22 (the value the pause button sends). Any other status sends
                    // 44.
                    if (GlobalVariable.multipleSportSwitchStatus == 22) {
                        sendExerciseDataToBle(33);
                    } else {
                        sendExerciseDataToBle(44);
                    }
                    // Refreshes every tile once per second. Through updateShowItem it also gives
                    // voicePlay its chance to announce at the configured interval.
                    updateShowItem();
                }));
        // The service is bound last. Its connection callback arrives later, so earlier timer ticks
        // and fixes run with admapLocationService still null.
        if (admapLocationService == null) {
            Intent intent = new Intent(this, AdmapLocationService.class);
            bindService(intent, mServiceConnection, BIND_AUTO_CREATE);
        }
    }

    /**
     * Wires the tile, lock, unlock and finish listeners. The four tile listeners share one
     * pattern: they ignore taps while locked, after finish or when repeated too fast, and
     * otherwise open the item picker for that slot.
     */
    private void initEvent() {
        itemMainView.setOnClickListener(v -> {
            if (isLockState) {
                return;
            }
            if (isFinishState) {
                return;
            }
            if (SportUtil.isClickTooFast()) {
                return;
            }
            // Opens the picker with the tile's current text and a type of "<saved index>_<slot>",
            // where the slot is 0 for the main tile and 1 to 3 for the others. Example: a saved
            // main index of 2 gives "2_0". On Lollipop and later the value text is the shared
            // element named "share".
            Intent intent = new Intent(getApplicationContext(), SportItemSelectActivity.class);
            intent.putExtra("value", itemMainView.getTxtValue().getText().toString());
            intent.putExtra("type", SPUtil.getInstance().getMainItem(sportType) + "_0");
            intent.putExtra("sportType", sportType);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this, itemMainView.getTxtValue(), "share").toBundle());
            } else {
                startActivity(intent);
            }
        });

        // The unlock button must be held until its ring completes. onFinish then brings back the
        // control bar, hides the unlock panel and clears the lock.
        customUnLock.setCircleColor(getResources().getColor(R.color.setting_bg_color), getResources().getColor(R.color.white));
        customUnLock.setOnFinishListener(new LongPressToFinishButton.OnFinishListener() {
            @Override
            public void onFinish() {
                llOper.setVisibility(View.VISIBLE);
                rlUnlock.setVisibility(View.GONE);
                isLockState = false;
            }

            @Override
            public void onLongPressTip(boolean showTip) {
                // A short press reports showTip, which becomes a toast through mHandler so the
                // user learns a long press is needed.
                if (showTip) {
                    mHandler.sendEmptyMessage(SHOW_LONGPRESS_TIP);
                }
            }
        });
        // Locking hides the control bar and shows the long-press unlock panel. It is refused once
        // the workout is finishing.
        rlLock.setOnClickListener(v -> {
            if (isFinishState) {
                return;
            }
            llOper.setVisibility(View.GONE);
            rlUnlock.setVisibility(View.VISIBLE);
            isLockState = true;

        });
        itemOne.setOnClickListener(v -> {
            if (isLockState) {
                return;
            }
            if (isFinishState) {
                return;
            }
            if (SportUtil.isClickTooFast()) {
                return;
            }
            Intent intent = new Intent(getApplicationContext(), SportItemSelectActivity.class);
            intent.putExtra("value", itemOne.getTxtValue().getText().toString());
            intent.putExtra("type", SPUtil.getInstance().getOneItem(sportType) + "_1");
            intent.putExtra("sportType", sportType);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this, itemOne.getTxtValue(), "share").toBundle());
            } else {
                startActivity(intent);
            }
        });
        itemTwo.setOnClickListener(v -> {
            if (isLockState) {
                return;
            }
            if (isFinishState) {
                return;
            }
            if (SportUtil.isClickTooFast()) {
                return;
            }
            Intent intent = new Intent(getApplicationContext(), SportItemSelectActivity.class);
            intent.putExtra("value", itemTwo.getTxtValue().getText().toString());
            intent.putExtra("type", SPUtil.getInstance().getTwoItem(sportType) + "_2");
            intent.putExtra("sportType", sportType);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this, itemTwo.getTxtValue(), "share").toBundle());
            } else {
                startActivity(intent);
            }
        });
        itemThr.setOnClickListener(v -> {
            if (isLockState) {
                return;
            }
            if (isFinishState) {
                return;
            }
            if (SportUtil.isClickTooFast()) {
                return;
            }
            Intent intent = new Intent(getApplicationContext(), SportItemSelectActivity.class);
            intent.putExtra("value", itemThr.getTxtValue().getText().toString());
            intent.putExtra("type", SPUtil.getInstance().getThrItem(sportType) + "_3");
            intent.putExtra("sportType", sportType);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this, itemThr.getTxtValue(), "share").toBundle());
            } else {
                startActivity(intent);
            }

        });

        longPress.setOnFinishListener(new LongPressToFinishButton.OnFinishListener() {
            @Override
            public void onFinish() {
                //结束运动需要距离>大于等于0.1公里 && 时长大于等于60秒,
                if (!(exerciseData.getDuration() < 60 || TempratureUtils.getInstance().roundingToFloat(2, (float) exerciseData.getDistance() / 1000) < 0.1)) {
                    // Both conditions are needed to save: at least 60 seconds, and distance in km,
                    // rounded to two decimals, of at least 0.1. Example: 120 s and 150 m give 0.15
                    // km, so the save dialog (type 2) appears. 120 s and 80 m give 0.08 km, so the
                    // short-run dialog (type 1) appears and the workout is discarded.
                    showNormalDialog(getString(R.string.complete_this_exercise), 2);
                } else {
                    showNormalDialog(getString(R.string.running_distance_is_too_short), 1);
                }
            }

            @Override
            public void onLongPressTip(boolean showTip) {
                if (showTip) {
                    mHandler.sendEmptyMessage(SHOW_LONGPRESS_TIP);
                }
            }
        });
    }

    /**
     * Writes the finished workout. Nothing happens unless the service is bound, because the GPS
     * track comes from it. The service's nested list of segments is serialized to JSON, heart
     * statistics are derived, the end date is computed, the record is inserted or updated, and
     * only after that is ExerciseFinish posted on EventBus.
     */
    private void saveTrackInfo() {
        if (admapLocationService != null) {
            admapLocationService.saveRecord();
            List<List<GPSData>> tracerList = admapLocationService.getGpsListData();
            Gson gson = new Gson();
            exerciseData.setGpsDataList(gson.toJson(tracerList));
            exerciseData.setMapType(1);//设置GPS数据类型,在手环数据上传时要用到,不然GPS上传数据字段会出现错误
            exerciseData.setSportsDataFrom(0);
            exerciseData.setSportsDataIsFromBand(0);
            LogSports.i(" 结束锻炼：" + new Gson().toJson(exerciseData));
            //app运动结束的时候,手环没有连接,这时步数置0
            if (!SPUtil.getInstance().getBleConnectStatus()) {
                LogSports.i(" 运动结束的时候手环未连接，步数置0 ：" + new Gson().toJson(exerciseData));
                exerciseData.setStep(0);
            }
            // Average, maximum and minimum heart are all derived by SportUtil from the record
            // itself. They replace the per-tick heart value just before storage.
            exerciseData.setHeart(SportUtil.getVerHear(exerciseData));
            exerciseData.setMaxHeart(SportUtil.getMaxHear(exerciseData));
            exerciseData.setMinHeart(SportUtil.getMinHear(exerciseData));
            // End date is the start date plus the active seconds. Example: a start at 08:00:00
            // with a duration of 600 ends at 08:10:00, whatever time was spent paused.
            exerciseData.setEndDate(CalendarUtil.getCalendarTimeSecondAdd(exerciseData.getStartDate(), exerciseData.getDuration()));
            UTESQLOperate.getInstance(getApplicationContext()).insertOrUpdateExcise(exerciseData);
            EventBus.getDefault().post(new ExerciseFinish());
        }
    }

    /**
     * Looks up the saved metric index of each of the four tiles for this sportType. It labels them
     * from the showItems array and asks Utils.getItemValue for each value, writing every value to
     * the tile and to its paired *2 view. It also refreshes goal progress and may trigger an
     * announcement.
     */
    void updateShowItem() {
        int mainIndex = SPUtil.getInstance().getMainItem(sportType);
        int oneIndex = SPUtil.getInstance().getOneItem(sportType);
        int twoIndex = SPUtil.getInstance().getTwoItem(sportType);
        int thrIndex = SPUtil.getInstance().getThrItem(sportType);

        String[] strings = StringUtil.getInstance().getStringArray(R.array.showItems);
        // Entry 0 of the label array is replaced by the mile label when the unit setting is not
        // kilometres. The value itself is computed by Utils.getItemValue.
        if (!mSPUtil.isKmType()) {
            strings[0] = getString(R.string.mile);
        }
        // The main tile uses 80 dp text for metric index 1 or 3 and 100 dp for every other index.
        if (mainIndex == 1 || mainIndex == 3) {
            itemMainView.setTextValueSize(DensityUtil.dp2px(getApplicationContext(), 80));
        } else {
            itemMainView.setTextValueSize(DensityUtil.dp2px(getApplicationContext(), 100));
        }
        itemMainView.setTextLabel(strings[mainIndex]);
        itemMainView.setValue(Utils.getItemValue(exerciseData, mainIndex));
        itemMainView2.setTextLabel(strings[mainIndex]);
        itemMainView2.setValue(Utils.getItemValue(exerciseData, mainIndex));
        // The goal row appears only when the workout was started from a target. The percentage is
        // cut to an integer and capped at 100 for distance, calorie and duration targets alike.
        if (isfromTarget) {
            llHaveGoal.setVisibility(View.VISIBLE);
            if (targetType == Config.TARGET_JULI) {
                if (mSPUtil.isKmType()) {
                    txtGoals.setText(mSPUtil.getJuliTarget() + getString(R.string.Kilometer));
                } else {
                    txtGoals.setText(Utils.formatSimpleData(Utils.km2yl(mSPUtil.getJuliTarget())) + getString(R.string.mile));
                }
                // The distance target is in km and the distance is in metres, so distance /
                // (target × 10) gives the percentage. Example: 2500 m toward a 5 km goal gives
                // 2500 / 50 = 50%.
                int percent = (int) (exerciseData.getDistance() / (mSPUtil.getJuliTarget() * 10.0F));
                percent = Math.min(percent, 100);
                txtFinishProgress.setText(percent + "%");
            } else if (targetType == Config.TARGET_CALORIES) {
                txtGoals.setText(mSPUtil.getCaloTarget() + getString(R.string.calorie));
                // Example: 150 calories toward a 300 target gives 150 × 100 / 300 = 50%.
                int percent = (int) (exerciseData.getCalories() * 100.0F / mSPUtil.getCaloTarget());
                percent = Math.min(percent, 100);
                txtFinishProgress.setText(percent + "%");
            } else {
                // Duration target is in seconds. Example: 900 s toward 1800 s gives 900 × 100 /
                // 1800 = 50%.
                int percent = (int) ((float) (exerciseData.getDuration() * 100) / mSPUtil.getShichangTarget());
                percent = Math.min(percent, 100);
                txtFinishProgress.setText(percent + "%");
                txtGoals.setText(Utils.secToDetailHMS(mSPUtil.getShichangTarget()));
            }
        } else {
            llHaveGoal.setVisibility(View.GONE);
        }
        // Called on every tick when any announcement item is enabled. voicePlay decides whether
        // this second is an announcement point, and with false it also requires the master
        // announcement switch.
        if (mSPUtil.getEnableBoBaoHeart() || mSPUtil.getEnableBoBaoAvgPeisu() ||
                mSPUtil.getEnableShichang() || mSPUtil.getEnableBoBaoJuli()) {
            voicePlay(false);
        }
        itemOne.setTextLabel(strings[oneIndex]);
        itemOne.setValue(Utils.getItemValue(exerciseData, oneIndex));
        itemOne2.setTextLabel(strings[oneIndex]);
        itemOne2.setValue(Utils.getItemValue(exerciseData, oneIndex));
        itemTwo.setTextLabel(strings[twoIndex]);
        itemTwo.setValue(Utils.getItemValue(exerciseData, twoIndex));
        itemTwo2.setValue(Utils.getItemValue(exerciseData, twoIndex));
        itemTwo2.setTextLabel(strings[twoIndex]);
        itemThr.setTextLabel(strings[thrIndex]);
        itemThr.setValue(Utils.getItemValue(exerciseData, thrIndex));
        itemThr2.setValue(Utils.getItemValue(exerciseData, thrIndex));
        itemThr2.setTextLabel(strings[thrIndex]);
    }

    /**
     * Builds and plays one spoken summary as a chain of clips on the shared ExoPlayer, creating
     * the player on first use. There are four branches: Chinese or other locales, each with
     * distance-interval or time-interval triggering. With isSupportHeadSet true, which comes from
     * the headset broadcast, the master switch and interval tests are skipped and the summary
     * plays at once.
     */
    private void voicePlay(boolean isSupportHeadSet) {
        if (mSPUtil.getEnableBoBao() || isSupportHeadSet) {
            if (getResources().getConfiguration().locale.getLanguage().contains("zh")) {
                if (mSPUtil.getBoBaoType() == 0) {
                    // Distance mode. Example: an interval of 2 and 4200 m give km = 4; 4 ≥ 2 and 4
                    // % 2 = 0, and if 4 was not the last announced kilometre the summary plays.
                    // Ticks at 4300 m are then skipped because lastVoiceDistanceValue is already
                    // 4.
                    int jiange = mSPUtil.getBoBaoDistanceValue();
                    int km = (int) exerciseData.getDistance() / 1000;
                    if ((lastVoiceDistanceValue != km && km >= jiange && km % jiange == 0) || isSupportHeadSet) {
                        if (player == null) {
                            player = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), new DefaultTrackSelector());
                            player.addListener(new SimpleExoPlayerListener());
                        }
                        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(),
                                Util.getUserAgent(getApplicationContext(), "UcyPro"));
                        List<MediaSource> mediaSourceList = new ArrayList<>();
                        // The kilometre is recorded before the clips are queued, so the following
                        // ticks in the same kilometre fail the check above.
                        lastVoiceDistanceValue = km;
                        // The opening chime is queued only when at least one of the items below
                        // will add clips, so an empty summary produces no sound.
                        if (mSPUtil.getEnableBoBaoJuli() || mSPUtil.getEnableShichang() || mSPUtil.getEnableBoBaoAvgPeisu() || (mSPUtil.getEnableBoBaoHeart() && mSPUtil.isSupportHeartFunction())) {
                            mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.start_voice_play));
                        }
                        if (mSPUtil.getEnableBoBaoJuli()) {
                            int voice;
                            // The lead-in clip depends on the sport: sportType 1 gets the ride
                            // clip, 8 the walk clip, and every other type the run clip.
                            if (sportType == 1) {
                                voice = R.raw.sport_ride_for;
                            } else if (sportType == 8) {
                                voice = R.raw.sport_walk_for;
                            } else {
                                voice = R.raw.sport_run_for;
                            }
                            mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, voice));
                            // The distance is spoken digit by digit through VoiceUtil, from the km
                            // value formatted by Utils.formatSimpleData.
                            mediaSourceList.addAll(mVoiceUtil.getDigitMediaSource(dataSourceFactory, Utils.formatSimpleData((float) exerciseData.getDistance() / 1000)));
                            mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.kilometer));
                        }
                        if (mSPUtil.getEnableShichang()) {
                            mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.spend_time));
                            // The duration is split into parts. Example: 3725 s gives 3725 / 3600
                            // = 1 hour, 3725 % 3600 / 60 = 2 minutes and 3725 % 60 = 5 seconds.
                            // The hour part is queued only when the duration is above 3600.
                            if (exerciseData.getDuration() > 3600) {
                                mediaSourceList.addAll(mVoiceUtil.getDigitMediaSource(dataSourceFactory, exerciseData.getDuration() / 3600 + ""));
                                mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.hour));
                            }
                            mediaSourceList.addAll(mVoiceUtil.getDigitMediaSource(dataSourceFactory, exerciseData.getDuration() % 3600 / 60 + ""));
                            mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.minute));
                            mediaSourceList.addAll(mVoiceUtil.getDigitMediaSource(dataSourceFactory, exerciseData.getDuration() % 60 + ""));
                            mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.second));
                        }
                        if (mSPUtil.getEnableBoBaoAvgPeisu()) {
                            mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.averagespeed_pace));
                            // The pace string is split at the decimal point. The whole part is
                            // spoken as minutes, and the fractional digits read as hundredths of a
                            // minute become seconds. Example: "5.25" gives 5 minutes, and 25 / 100
                            // × 60 % 60 = 15 seconds.
                            String paceStr = Utils.formatSimpleData(exerciseData.getPace());
                            int minute = Integer.valueOf(paceStr.split("\\.")[0]);
                            mediaSourceList.addAll(mVoiceUtil.getDigitMediaSource(dataSourceFactory, minute + ""));
                            mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.minute));
                            int second = (int) (Integer.valueOf(paceStr.split("\\.")[1]) / 100f * 60 % 60);
                            // Seconds below 10 get a zero clip first, so 5 minutes 6 seconds is
                            // read out with a leading zero before the 6.
                            if (second < 10) {
                                mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.num_0));
                            }
                            mediaSourceList.addAll(mVoiceUtil.getDigitMediaSource(dataSourceFactory, second + ""));
                            mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.second));
                        }
                        // Heart rate is spoken only when the device supports it, the item is
                        // enabled and a positive value has been recorded.
                        if (mSPUtil.isSupportHeartFunction() && mSPUtil.getEnableBoBaoHeart() && exerciseData.getHeart() > 0) {
                            mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.heartrate));
                            mediaSourceList.addAll(mVoiceUtil.getDigitMediaSource(dataSourceFactory, exerciseData.getHeart() + ""));
                        }
                        // All queued clips are joined into one concatenated source. prepare
                        // replaces whatever the player held before, so a newer summary cuts off an
                        // older one.
                        ConcatenatingMediaSource mediaSource = new ConcatenatingMediaSource();
                        mediaSource.addMediaSources(mediaSourceList);
                        player.prepare(mediaSource);
                        player.setPlayWhenReady(true);
                    }
                } else {
                    // Time mode. Example: an interval of 5 and a duration of 600 give 600 % 60 =
                    // 0, 10 ≥ 5 and 10 % 5 = 0, so the summary plays. Duration rises by exactly
                    // one per tick, so each minute boundary is met on only one tick and no
                    // last-value guard is needed.
                    int jiange = mSPUtil.getBoBaoDurationValue();
                    if ((exerciseData.getDuration() % 60 == 0 && exerciseData.getDuration() / 60 >= jiange && (exerciseData.getDuration() / 60) % jiange == 0) || isSupportHeadSet) {
                        if (player == null) {
                            player = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), new DefaultTrackSelector());
                            player.addListener(new SimpleExoPlayerListener());
                        }
                        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(),
                                Util.getUserAgent(getApplicationContext(), "UcyPro"));
                        List<MediaSource> mediaSourceList = new ArrayList<>();
                        if (mSPUtil.getEnableBoBaoJuli() || mSPUtil.getEnableShichang() || mSPUtil.getEnableBoBaoAvgPeisu() || (mSPUtil.getEnableBoBaoHeart() && mSPUtil.isSupportHeartFunction())) {
                            mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.start_voice_play));
                        }
                        if (mSPUtil.getEnableBoBaoJuli()) {
                            int voice;
                            if (sportType == 1) {
                                voice = R.raw.sport_ride_for;
                            } else if (sportType == 8) {
                                voice = R.raw.sport_walk_for;
                            } else {
                                voice = R.raw.sport_run_for;
                            }
                            mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, voice));
                            mediaSourceList.addAll(mVoiceUtil.getDigitMediaSource(dataSourceFactory, Utils.formatSimpleData((float) exerciseData.getDistance() / 1000)));
                            mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.kilometer));
                        }
                        if (mSPUtil.getEnableShichang()) {
                            mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.spend_time));
                            if (exerciseData.getDuration() > 3600) {
                                mediaSourceList.addAll(mVoiceUtil.getDigitMediaSource(dataSourceFactory, exerciseData.getDuration() / 3600 + ""));
                                mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.hour));
                            }
                            mediaSourceList.addAll(mVoiceUtil.getDigitMediaSource(dataSourceFactory, exerciseData.getDuration() % 3600 / 60 + ""));
                            mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.minute));
                            mediaSourceList.addAll(mVoiceUtil.getDigitMediaSource(dataSourceFactory, exerciseData.getDuration() % 60 + ""));
                            mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.second));
                        }
                        if (mSPUtil.getEnableBoBaoAvgPeisu()) {
                            mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.averagespeed_pace));
                            String paceStr = Utils.formatSimpleData(exerciseData.getPace());
                            int minute = Integer.valueOf(paceStr.split("\\.")[0]);
                            mediaSourceList.addAll(mVoiceUtil.getDigitMediaSource(dataSourceFactory, minute + ""));
                            mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.minute));
                            int second = (int) (Integer.valueOf(paceStr.split("\\.")[1]) / 100f * 60 % 60);
                            if (second < 10) {
                                mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.num_0));
                            }
                            mediaSourceList.addAll(mVoiceUtil.getDigitMediaSource(dataSourceFactory, second + ""));
                            mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.second));
                        }
                        if (mSPUtil.isSupportHeartFunction() && mSPUtil.getEnableBoBaoHeart() && exerciseData.getHeart() > 0) {
                            mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.heartrate));
                            mediaSourceList.addAll(mVoiceUtil.getDigitMediaSource(dataSourceFactory, exerciseData.getHeart() + ""));
                        }

                        ConcatenatingMediaSource mediaSource = new ConcatenatingMediaSource();
                        mediaSource.addMediaSources(mediaSourceList);
                        player.prepare(mediaSource);
                        player.setPlayWhenReady(true);
                    }
                }
            } else {
                // Non-Chinese locales use the _en clips and the English digit reader under the
                // same two interval rules. This branch has no pace section, and it uses the
                // sport_walk_for_en lead-in for every sportType.
                if (mSPUtil.getBoBaoType() == 0) {
                    int jiange = mSPUtil.getBoBaoDistanceValue();
                    int km = (int) exerciseData.getDistance() / 1000;
                    if ((lastVoiceDistanceValue != km && km >= jiange && km % jiange == 0) || isSupportHeadSet) {
                        if (player == null) {
                            player = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), new DefaultTrackSelector());
                            player.addListener(new SimpleExoPlayerListener());
                        }
                        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(),
                                Util.getUserAgent(getApplicationContext(), "UcyPro"));
                        List<MediaSource> mediaSourceList = new ArrayList<>();
                        // Unlike the Chinese branch, the pace setting is not part of this
                        // condition, because pace is not spoken in English summaries.
                        if (mSPUtil.getEnableBoBaoJuli() || mSPUtil.getEnableShichang() || (mSPUtil.getEnableBoBaoHeart() && mSPUtil.isSupportHeartFunction())) {
                            mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.start_voice_play));
                        }
                        lastVoiceDistanceValue = km;
                        if (mSPUtil.getEnableBoBaoJuli()) {
                            mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.sport_walk_for_en));
                            mediaSourceList.addAll(mVoiceUtil.getDigitMediaSourceEn(dataSourceFactory, Utils.formatSimpleData((float) exerciseData.getDistance() / 1000)));
                            mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.kilometer_en));
                        }
                        if (mSPUtil.getEnableShichang()) {
                            mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.spend_time_en));
                            if (exerciseData.getDuration() > 3600) {
                                mediaSourceList.addAll(mVoiceUtil.getDigitMediaSourceEn(dataSourceFactory, exerciseData.getDuration() / 3600 + ""));
                                mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.hour_en));
                            }
                            mediaSourceList.addAll(mVoiceUtil.getDigitMediaSourceEn(dataSourceFactory, exerciseData.getDuration() % 3600 / 60 + ""));
                            mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.minute_en));
                            mediaSourceList.addAll(mVoiceUtil.getDigitMediaSourceEn(dataSourceFactory, exerciseData.getDuration() % 60 + ""));
                            mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.second_en));
                        }
                        if (mSPUtil.isSupportHeartFunction() && mSPUtil.getEnableBoBaoHeart() && exerciseData.getHeart() > 0) {
                            mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.heartrate_en));
                            mediaSourceList.addAll(mVoiceUtil.getDigitMediaSourceEn(dataSourceFactory, exerciseData.getHeart() + ""));
                        }
                        ConcatenatingMediaSource mediaSource = new ConcatenatingMediaSource();
                        mediaSource.addMediaSources(mediaSourceList);
                        player.prepare(mediaSource);
                        player.setPlayWhenReady(true);
                    }
                } else {
                    int jiange = mSPUtil.getBoBaoDurationValue();
                    if ((exerciseData.getDuration() % 60 == 0 && exerciseData.getDuration() / 60 >= jiange && (exerciseData.getDuration() / 60) % jiange == 0) || isSupportHeadSet) {
                        if (player == null) {
                            player = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), new DefaultTrackSelector());
                            player.addListener(new SimpleExoPlayerListener());
                        }
                        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(),
                                Util.getUserAgent(getApplicationContext(), "UcyPro"));
                        List<MediaSource> mediaSourceList = new ArrayList<>();
                        if (mSPUtil.getEnableBoBaoJuli() || mSPUtil.getEnableShichang() || (mSPUtil.getEnableBoBaoHeart() && mSPUtil.isSupportHeartFunction())) {
                            mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.start_voice_play));
                        }
                        if (mSPUtil.getEnableBoBaoJuli()) {

                            mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.sport_walk_for_en));
                            mediaSourceList.addAll(mVoiceUtil.getDigitMediaSourceEn(dataSourceFactory, Utils.formatSimpleData((float) exerciseData.getDistance() / 1000)));
                            mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.kilometer_en));
                        }
                        if (mSPUtil.getEnableShichang()) {
                            mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.spend_time_en));
                            if (exerciseData.getDuration() > 3600) {
                                mediaSourceList.addAll(mVoiceUtil.getDigitMediaSourceEn(dataSourceFactory, exerciseData.getDuration() / 3600 + ""));
                                mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.hour_en));
                            }
                            mediaSourceList.addAll(mVoiceUtil.getDigitMediaSourceEn(dataSourceFactory, exerciseData.getDuration() % 3600 / 60 + ""));
                            mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.minute_en));
                            mediaSourceList.addAll(mVoiceUtil.getDigitMediaSourceEn(dataSourceFactory, exerciseData.getDuration() % 60 + ""));
                            mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.second_en));
                        }
                        if (mSPUtil.isSupportHeartFunction() && mSPUtil.getEnableBoBaoHeart() && exerciseData.getHeart() > 0) {
                            mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.heartrate_en));
                            mediaSourceList.addAll(mVoiceUtil.getDigitMediaSourceEn(dataSourceFactory, exerciseData.getHeart() + ""));
                        }

                        ConcatenatingMediaSource mediaSource = new ConcatenatingMediaSource();
                        mediaSource.addMediaSources(mediaSourceList);
                        player.prepare(mediaSource);
                        player.setPlayWhenReady(true);
                    }
                }
            }
        }
    }

    /**
     * Besides resuming the map, tiles are redrawn at once. This shows a metric chosen in the item
     * picker on return instead of waiting for the next tick.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        updateShowItem();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Tears down in order: map, wake lock, service binding, player, receiver and log capture, then
     * releases audio focus. isOnDestroy is set before the timer is cleared, so a tick that is
     * already queued still returns early.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        releaseWakeLock();
        // Unbinding happens only when the connection callback has delivered the service. If it
        // never connected, nothing is unbound.
        if (admapLocationService != null)
            unbindService(mServiceConnection);
        if (player != null) player.release();
        unRegisterReceiverMethod();
        LogcatHelper.getInstance(this).stop();
        AudioManagerUtil.getInstance(MyApplication.getContext()).abandonAudioFocus();
        isOnDestroy = true;
        //重新初始化为允许快速多次同步
        GlobalVariable.SYNC_CLICK_ENABLE = true;
        if (compositeDisposable != null) {
            // Disposing the timer here ends the per-second updates and band pushes.
            compositeDisposable.clear();
        }
        LogSports.i("JQ onDestroy");
    }

    /**
     * Routes the map and pause/continue controls. Opening the map is ignored while locked or
     * finishing. Pause and continue change the local state first and then tell the band, with 22
     * for pause and 33 for continue.
     */
    @OnClick({R.id.ivCloseMap, R.id.ivShowLocation, R.id.rlShowMap, R.id.llCenter, R.id.llLeft, R.id.rlRight})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.rlShowMap:
                if (isLockState) {
                    return;
                }
                if (isFinishState) {
                    return;
                }
                mMapView.onResume();
                showMap();
                break;
            case R.id.ivShowLocation:
                rlNoMap.setVisibility(View.GONE);
                break;
            case R.id.ivCloseMap:
                mMapView.onPause();
                hideMap();
                break;
            case R.id.llCenter:
                LogSports.i("点击 暂停 isRunningState=" + isRunningState);
                sportPause();
                sendExerciseDataToBle(22);
                break;
            case R.id.llLeft:
                LogSports.i("点击 继续 isRunningState=" + isRunningState);
                sportStart();
                sendExerciseDataToBle(33);
                break;
        }
    }

    /**
     * Pauses map rendering and shrinks the map panel in a circle toward the close icon. The panel
     * becomes GONE only when that animation ends, while the no-map placeholder is shown right
     * away.
     */
    private void hideMap() {
        mMapView.onPause();
        animHide();
        rlNoMap.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the map panel without an animation; the map view is resumed before it becomes visible.
     */
    private void showMap() {
        mMapView.onResume();
        rlMap.setVisibility(View.VISIBLE);
        rlNoMap.setVisibility(View.GONE);
    }

    /**
     * Reveals the map panel with a circular animation. x is the midpoint of rlShowMap's left and
     * right edges; y is rlShowMap's on-screen y plus the midpoint of its top and bottom. The final
     * radius is the larger of the panel's width and height, so the circle covers it fully.
     */
    private void animShow() {
        View myView = rlMap;

        // get the center for the clipping circle
        int[] outLocation = new int[2];
        rlShowMap.getLocationOnScreen(outLocation);
        int cx = outLocation[0];
        int cy = outLocation[1];
        cx = (rlShowMap.getLeft() + rlShowMap.getRight()) / 2;
        cy = cy + (rlShowMap.getTop() + rlShowMap.getBottom()) / 2;
        // get the final radius for the clipping circle
        int finalRadius = Math.max(myView.getWidth(), myView.getHeight());

        // Android native animator
        Animator animator = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            animator = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, finalRadius);
        }
        myView.setVisibility(View.VISIBLE);
        if (animator != null) {
            animator.setDuration(1000).start();
        }

    }

    /**
     * The circle starts at the panel's width and shrinks to zero around the close icon's centre.
     * Before Lollipop the panel is hidden immediately with no animation.
     */
    private void animHide() {
        final View myView = rlMap;

        // get the center for the clipping circle
        int cx = (ivCloseMap.getLeft() + ivCloseMap.getRight()) / 2;
        int cy = (ivCloseMap.getTop() + ivCloseMap.getBottom()) / 2;

        // get the initial radius for the clipping circle
        int initialRadius = myView.getWidth();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Animator anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, initialRadius, 0);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    myView.setVisibility(View.GONE);
                }
            });
            if (anim != null) {
                anim.start();
            }
        } else {
            myView.setVisibility(View.GONE);
        }
    }

    /**
     * Plays the pre-start countdown. Tile and control clicks are disabled. The overlay grows from
     * the point given by the intent's x and y extras, 0 when absent. Each count above zero is
     * shown and, when announcements are enabled, spoken in Chinese or English. Completion hides
     * the overlay, re-enables clicks and retakes the step baseline.
     */
    private void animStartShow() {
        View myView = rlCount;
        this.setViewClickEnable(false);
        // get the center for the clipping circle

        int cx = getIntent().getIntExtra("x", 0);
        int cy = getIntent().getIntExtra("y", 0);

        LogSports.i("animStartShow x: " + cx + " y: " + cy);


        // get the final radius for the clipping circle
        int finalRadius = Math.max(myView.getWidth(), myView.getHeight());

        // Android native animator
        Animator animator = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            animator = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, finalRadius);
        }
        myView.setVisibility(View.VISIBLE);
        if (animator != null) {
            animator.setDuration(500).start();
        }
        // RxCountDown.countdown(3) supplies the counts and is observed on the main thread. Only
        // values above zero update the text and the voice.
        RxCountDown.countdown(3).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(integer -> {
                    System.out.println(integer);
                    if (integer > 0) {
                        txtCountDown.setText(integer + "");
                        if (SPUtil.getInstance().getEnableBoBao()) {
                            String language = getResources().getConfiguration().locale.getLanguage();
                            // At count 3 the static SimpleExoPlayerListener.isAbandonAudioFocus
                            // flag is set to false, but only when the player is created here. At
                            // count 1 it is set to true before the last clip.
                            if (integer == 3) {
                                if (player == null) {
                                    player = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), new DefaultTrackSelector());
                                    SimpleExoPlayerListener.isAbandonAudioFocus = false;
                                    player.addListener(new SimpleExoPlayerListener());
                                }
                                // stop(true) resets the player so the previous count's clip is cut
                                // off and the new single clip starts from the beginning.
                                player.stop(true);
                                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(),
                                        Util.getUserAgent(getApplicationContext(), "UcyPro"));
                                MediaSource mediaSource;
                                if (!language.contains("zh"))
                                    mediaSource = mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.sport_sound_num3_en);
                                else
                                    mediaSource = mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.sport_sound_num3);
                                ConcatenatingMediaSource audioSource = new ConcatenatingMediaSource();
                                audioSource.addMediaSource(mediaSource);
                                player.prepare(audioSource);
                                player.setPlayWhenReady(true);
                            } else if (integer == 2) {
                                if (player == null) {
                                    player = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), new DefaultTrackSelector());
                                    player.addListener(new SimpleExoPlayerListener());
                                }
                                player.stop(true);
                                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(),
                                        Util.getUserAgent(getApplicationContext(), "UcyPro"));
                                MediaSource mediaSource;
                                if (!language.contains("zh"))
                                    mediaSource = mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.sport_sound_num2_en);
                                else
                                    mediaSource = mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.sport_sound_num2);
                                ConcatenatingMediaSource audioSource = new ConcatenatingMediaSource();
                                audioSource.addMediaSource(mediaSource);
                                player.prepare(audioSource);
                                player.setPlayWhenReady(true);
                            } else if (integer == 1) {
                                if (player == null) {
                                    player = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), new DefaultTrackSelector());
                                    player.addListener(new SimpleExoPlayerListener());
                                }
                                SimpleExoPlayerListener.isAbandonAudioFocus = true;
                                player.stop(true);
                                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(),
                                        Util.getUserAgent(getApplicationContext(), "UcyPro"));
                                MediaSource mediaSource;
                                if (!language.contains("zh"))
                                    mediaSource = mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.sport_sound_num1_en);
                                else
                                    mediaSource = mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.sport_sound_num1);
                                ConcatenatingMediaSource audioSource = new ConcatenatingMediaSource();
                                audioSource.addMediaSource(mediaSource);
                                player.prepare(audioSource);
                                player.setPlayWhenReady(true);
                            }
                        }
                    }
                })
                .doOnComplete(() -> {
                    // Re-enabling clicks happens only here, so controls stay inert for the whole
                    // countdown. startCountExerciseData re-reads the step counter so steps counted
                    // during the countdown are not counted.
                    isLoadFinish = true;
                    animDaojishiHide();
                    setViewClickEnable(true);
                    startCountExerciseData();
                })
                .subscribe();
    }


    /**
     * Reverses the countdown reveal. The circle shrinks from the overlay's width to zero toward
     * the same intent x and y point, and the overlay becomes GONE at the end, or right away below
     * Lollipop.
     */
    private void animDaojishiHide() {
        final View myView = rlCount;

        // get the center for the clipping circle
        int cx = getIntent().getIntExtra("x", 0);
        int cy = getIntent().getIntExtra("y", 0);

        // get the initial radius for the clipping circle
        int initialRadius = myView.getWidth();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Animator anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, initialRadius, 0);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    myView.setVisibility(View.GONE);
                }
            });
            if (anim != null) {
                anim.start();
            }
        } else {
            myView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the sport settings screen from the right-hand control shown while paused, unless the
     * screen is locked or finishing.
     */
    @OnClick(R.id.rlRight)
    public void onViewClicked() {
        if (isLockState) {
            return;
        }
        if (isFinishState) {
            return;
        }
        startActivity(new Intent(this, SportSettingActivity.class));
    }

    @OnClick({})
    public void onViewClicked(View view) {
    }


    /**
     * Gets the map once and defines the track style: 16 px wide, opaque green. It uses a custom
     * location marker with a fully transparent accuracy circle, turns on the location layer, hides
     * the scale, zoom and my-location controls, and zooms to level 17.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // sportStart creates the same style again, so the two must be changed together to keep one
        // track colour.
        polylineOptions = new PolylineOptions().width(16).color(0xFF0ED06D);


        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.location_marker));
        // 设置圆形的边框和填充颜色
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);
        // 设置是否显示定位小蓝点，用于满足只想使用定位，不想使用定位小蓝点的场景
        aMap.setMyLocationEnabled(true);
        // 设置比例尺
        aMap.getUiSettings().setScaleControlsEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));

    }

    LatLng lastLan = null;
    float maxSpeed = 0;

    /**
     * Called by the location service for each fix with its running total in metres. It updates
     * distance and the signal icon on every call, and updates speed, calories, heart and the drawn
     * track only once the total is non-zero.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation, GPSData gpsData, float sportsTotalDistance) {
        //when distance is not 0 add line
        LogSports.i(" onLocationChanged distance : " + sportsTotalDistance + " gpsData: " + new Gson().toJson(gpsData) + " ");

        exerciseData.setDistance(sportsTotalDistance);

        setSignalStrength(aMapLocation.getSatellites());
        if (sportsTotalDistance != 0) {
            // Average speed in km/h is km divided by active hours. Example: 1500 m after miss =
            // 600 gives 1.5 / (600 / 3600) = 9 km/h.
            float verSpeed = sportsTotalDistance / 1000 / (miss / 3600f);
            exerciseData.setVerSpeed(verSpeed);
            exerciseData.setRealSpeed(gpsData.speed);
            if (maxSpeed < gpsData.speed) {
                maxSpeed = gpsData.speed;
            }
            // The alarm check reads the heart value stored earlier, before the line below replaces
            // it with the fix's heart, so it acts on the previous reading.
            if (mSPUtil.enableHeartYujing() && exerciseData.getHeart() >= mSPUtil.getHeartYuJingValue()) {
                //心率超过  心率预警值 就告警
                DataRepo.getInstance().noticeHeartAlarm();
            }
            // The GPS fix's heart value is stored even when it is zero, unlike the timer, which
            // keeps only positive readings.
            exerciseData.setHeart(gpsData.heart);
            exerciseData.setMaxSpeed(maxSpeed);
            exerciseData.setCalories(TempratureUtils.getInstance().roundingToFloat(1, PedometerUtils.getInstance(getApplicationContext()).calculateCaloriesForMapDistance((int) sportsTotalDistance,
                    sportType)));
            LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            LogSports.i(" lastLan：" + lastLan);
            if (lastLan != null) {
                double td = SportUtil.getMetreDistances(lastLan, latLng);
                LogSports.i(" td =" + td);

                // Points closer than 2 m to the last drawn point are dropped before drawing.
                // Because this returns before lastLan is updated, small moves add up. Example: two
                // 1.5 m steps are both measured from the same anchor, and the second, at 3 m from
                // it, is drawn.
                if (td < 2) {
                    return;
                }
            }
            // Each fix adds a new polyline built from the retained points, so the visible track is
            // many short overlapping pieces rather than one growing line.
            polylineOptions.add(latLng);
            //在地图上画出List<LatLng>里的坐标点之间的连线，即轨迹。
            aMap.addPolyline(polylineOptions);

            // Once more than two points are held, the oldest is removed through getPoints. This
            // keeps the next polyline to the latest few points instead of redrawing the whole
            // route.
            if (polylineOptions.getPoints().size() > 2) {
                polylineOptions.getPoints().remove(0);
            }

            // The anchor moves only when the coordinates actually differ; an identical fix leaves
            // it unchanged.
            if (lastLan != null) {
                if (latLng.latitude == lastLan.latitude && latLng.longitude == lastLan.longitude) {
                    LogSports.i(" 不画线：");
                } else {
                    LogSports.i(" 开始画线：");
                    lastLan = latLng;
                }

            } else {
                LogSports.i(" 开始画线：");
                lastLan = latLng;
            }
        }
    }

    /**
     * The map's location listener is only stored here and cleared in deactivate. Fixes reach the
     * map through the drawn polylines and the built-in location layer.
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }


    /**
     * The back key is consumed, so the workout cannot be left by pressing back. It ends only
     * through the finish long press, a band command or the headset finish broadcast.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 表示按返回键 时的操作
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Maps the satellite count to the signal icon: below 1 gives the empty icon, 1–3 one level,
     * 4–6 two, 7–9 three, and 10 or more the full icon. Every level uses 5 dp of padding beside
     * the text.
     */
    void setSignalStrength(int num) {
        LogSports.i(" 卫星信号强度： " + num);
        if (num < 1) {
            Drawable signal01 = getResources().getDrawable(R.drawable.xinhao4_0);
            txtSignal.setCompoundDrawablesWithIntrinsicBounds(null, null, signal01, null);
            txtSignal.setCompoundDrawablePadding(DensityUtil.dp2px(getApplicationContext(), 5));
        } else if (num >= 1 && num <= 3) {
            Drawable signal02 = getResources().getDrawable(R.drawable.xinhao4_1);
            txtSignal.setCompoundDrawablesWithIntrinsicBounds(null, null, signal02, null);
            txtSignal.setCompoundDrawablePadding(DensityUtil.dp2px(getApplicationContext(), 5));
        } else if (num >= 4 && num <= 6) {
            Drawable signal03 = getResources().getDrawable(R.drawable.xinhao4_2);
            txtSignal.setCompoundDrawablesWithIntrinsicBounds(null, null, signal03, null);
            txtSignal.setCompoundDrawablePadding(DensityUtil.dp2px(getApplicationContext(), 5));
        } else if (num >= 7 && num <= 9) {
            Drawable signal04 = getResources().getDrawable(R.drawable.xinhao4_3);
            txtSignal.setCompoundDrawablesWithIntrinsicBounds(null, null, signal04, null);
            txtSignal.setCompoundDrawablePadding(DensityUtil.dp2px(getApplicationContext(), 5));
        } else {
            Drawable signal04 = getResources().getDrawable(R.drawable.xinhao4);
            txtSignal.setCompoundDrawablesWithIntrinsicBounds(null, null, signal04, null);
            txtSignal.setCompoundDrawablePadding(DensityUtil.dp2px(getApplicationContext(), 5));
        }

    }

    /**
     * Takes a partial wake lock once, so the CPU keeps running the timer and the location updates
     * while the screen is off. The null check stops a second lock from being created.
     */
    private void acquireWakeLock() {
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, getClass().getCanonicalName());
            if (null != wakeLock) {
                wakeLock.acquire();
            }
        }
    }

    //Release wakelock
    private void releaseWakeLock() {
        // Releases and drops the lock only if it is still held; onDestroy relies on this.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Listens for the two headset broadcast actions. It is registered in onCreate and unregistered
     * in onDestroy, so the pair must stay together.
     */
    private void registerReceiverMethod() {
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("head_set_voice_action_dizo");
        filter1.addAction("head_set_sports_finish_action_dizo");
        registerReceiver(mReceiver, filter1);
    }

    private void unRegisterReceiverMethod() {
        unregisterReceiver(mReceiver);
    }

    /**
     * Does no work itself. It forwards each headset action to mHandler as a message: a spoken
     * summary or a finish request.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("head_set_voice_action_dizo".equals(action)) {//耳机播报
                mHandler.sendEmptyMessage(HEAD_SET_VOICE_ACTION_MSG);
            } else if ("head_set_sports_finish_action_dizo".equals(action)) {//耳机结束运动
                mHandler.sendEmptyMessage(HEAD_SET_SPORTS_FINISH_MSG);
            }

        }
    };

    //注册监听 蓝牙返回的运动信息
    public ICallback iCallback = new ICallback() {
        @Override
        public void OnResult(boolean isSuccess, int cmd) {

        }

        /**
         * 蓝牙返回的运动模式相关信息
         */
        @Override
        public void OnResultSportsModes(final boolean isSuccess, final int cmd, final int state, final int sportType, final SportsModesInfo sportsModesInfo) {
            // Only commands 119 and 120 are acted on. Their state value goes to mHandler as arg1,
            // so the pause, continue and finish logic runs on the handler's thread rather than in
            // the BLE callback.
            LogSports.i("运动界面接收回调  OnResultSportsModes  result =" + isSuccess + ",status =" + cmd + ",switchStatus =" + state + ",sportsModes =" + sportType + ",info =" + sportsModesInfo);
            if (cmd == 119 || cmd == 120) {//手环自身控制
                Message message = new Message();
                message.what = UPDATE_SPORT_SWITCH_STATUS_MSG;
                message.arg1 = state;
                mHandler.sendMessage(message);
            }
        }

        @Override
        public void OnResultForBandLanguage(boolean isSuccess, int languageType) {

        }

        @Override
        public void OnResultHeartRateHeadset(boolean isSuccess, int cmd, int switchStatus, int sportsModes, HeartRateHeadsetSportModeInfo heartRateHeadsetSportModeInfo) {

        }

    };

    /**
     * Message codes for mHandler: headset announcement, headset finish, close the screen, band
     * switch status, and the long-press hint.
     */
    private final int HEAD_SET_VOICE_ACTION_MSG = 0;
    private final int HEAD_SET_SPORTS_FINISH_MSG = 1;
    private final int HEAD_SET_SPORTS_FINISH_ACTIVITY_MSG = 2;
    private final int UPDATE_SPORT_SWITCH_STATUS_MSG = 3;
    private final int SHOW_LONGPRESS_TIP = 4;
    /**
     * Created while the activity is constructed on the main thread. It therefore serializes all
     * headset, band and button-hint events with the timer and UI work.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HEAD_SET_VOICE_ACTION_MSG:
                    voicePlay(true);
                    break;
                case HEAD_SET_SPORTS_FINISH_MSG:
                    LogSports.i("退出界面");

                    //结束运动需要距离>大于等于0.1公里 && 时长大于等于60秒,
                    if (!(exerciseData.getDuration() < 60 || TempratureUtils.getInstance().roundingToFloat(2, (float) exerciseData.getDistance() / 1000) < 0.1)) {
                        exerciseData.setCalories(TempratureUtils.getInstance().roundingToFloat(1, PedometerUtils.getInstance(getApplicationContext()).calculateCaloriesForMapDistance((int) exerciseData.getDistance(),
                                sportType)));
                        saveTrackInfo();
                    }
                    finishSportsVoice();
                    break;
                case HEAD_SET_SPORTS_FINISH_ACTIVITY_MSG:
                    // Arrives 500 ms after finishSportsVoice and closes the activity.
                    finish();
                    break;
                case UPDATE_SPORT_SWITCH_STATUS_MSG:
                    int switchStatus = msg.arg1;
                    LogSports.i("handler switchStatus=" + switchStatus + ",当前记录的状态=" + isRunningState);
                    if (switchStatus == 0) {//结束运动
                        // Band status 0 finishes, 2 pauses and 3 continues. Each case returns when
                        // isRunningState already matches, so a band echoing the app's own command
                        // does not repeat it.
                        if (isRunningState == Config.RUNNING_STOP) {
                            return;
                        }
                        //结束运动需要距离>大于等于0.1公里 && 时长大于等于60秒,
                        if (!(exerciseData.getDuration() < 60 || TempratureUtils.getInstance().roundingToFloat(2, (float) exerciseData.getDistance() / 1000) < 0.1)) {
                            exerciseData.setCalories(TempratureUtils.getInstance().roundingToFloat(1, PedometerUtils.getInstance(getApplicationContext()).calculateCaloriesForMapDistance((int) exerciseData.getDistance(),
                                    sportType)));
                            saveTrackInfo();
                        }
                        finishSportsVoice();
                    } else if (switchStatus == 2) {//暂停
                        if (isRunningState == Config.RUNNING_PAUSE) {
                            return;
                        }
                        sportPause();
                    } else if (switchStatus == 3) {//开始
                        if (isRunningState == Config.RUNNING_START) {
                            return;
                        }
                        sportStart();
                    }
                    break;
                case SHOW_LONGPRESS_TIP:
                    ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.long_press));
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 结束运动的确认提醒
     */
    private void showNormalDialog(final String msg, final int type) {
        // Confirms ending the workout. Type 2 recalculates calories and stores the record; type 1
        // discards it. Confirming sets RUNNING_STOP first so the timer stops counting, tells a
        // connected band to leave sport mode, then plays the finish clip and schedules closing.
        NoTitleDoubleDialog.Builder builder = new NoTitleDoubleDialog.Builder(this);
        builder.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.hao), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isRunningState = Config.RUNNING_STOP;
                if (type == 2) {
                    exerciseData.setCalories(TempratureUtils.getInstance().roundingToFloat(1, PedometerUtils.getInstance(getApplicationContext()).calculateCaloriesForMapDistance((int) exerciseData.getDistance(),
                            sportType)));
                    saveTrackInfo();
                }
                //停止运动时,停止手环运动模式相应的动作
                if (SPUtil.getInstance().getBleConnectStatus()) {
                    // A multi-sport band gets the switch turned off with the same type and
                    // interval it was given at start. A headset-mode band gets the headset stop
                    // command. Both are queued by index when direct writing is disabled.
                    if (isSupMltipleSportMode) {
                        SPUtil.getInstance().setMultipleSportsModesSwitch(false);
                        SPUtil.getInstance().setMultipleSportsModesType(sportType + 1);
                        SPUtil.getInstance().setMultipleSportsModesInterval(1);
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            WriteCommandToBLE.getInstance(mContext).setMultipleSportsModes();
                        } else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(80);
                        }
                    } else if (isSupHeadSet) {
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            WriteCommandToBLE.getInstance(mContext).stopHRHSportMode();
                        } else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(83);
                        }
                    }

                }
                dialog.dismiss();
                finishSportsVoice();
            }
        });
        // Cancelling only closes the dialog; the workout keeps running and the finish button can
        // be used again.
        builder.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
        builder.setMessage(msg);
    }

    /**
     * Plays the finish clip when announcements are enabled and marks the screen as finishing,
     * which blocks further interaction. The activity is closed through a message delayed by 500
     * ms.
     */
    private void finishSportsVoice() {
        if (SPUtil.getInstance().getEnableBoBao()) {
            String language = getResources().getConfiguration().locale.getLanguage();
            if (player == null) {
                player = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), new DefaultTrackSelector());
                SimpleExoPlayerListener.isAbandonAudioFocus = false;
                player.addListener(new SimpleExoPlayerListener());
            }
            player.stop(true);
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(),
                    Util.getUserAgent(getApplicationContext(), "UcyPro"));
            MediaSource mediaSource;
            if (!language.contains("zh"))
                mediaSource = mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.sport_finish_en);
            else
                mediaSource = mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.sport_finish);
            ConcatenatingMediaSource audioSource = new ConcatenatingMediaSource();
            audioSource.addMediaSource(mediaSource);
            player.prepare(audioSource);
            player.setPlayWhenReady(true);
        }
        isFinishState = true;
        mHandler.sendEmptyMessageDelayed(HEAD_SET_SPORTS_FINISH_ACTIVITY_MSG, 500);
    }


    /**
     * Swaps the pause button for the continue and settings controls and sets RUNNING_PAUSE, which
     * freezes the timer. It asks the service to pause recording and plays the pause clip in the
     * current language.
     */
    private void sportPause() {
        llCenter.setVisibility(View.GONE);
        llLeft.setVisibility(View.VISIBLE);
        llRight.setVisibility(View.VISIBLE);
        isRunningState = Config.RUNNING_PAUSE;
        if (admapLocationService != null) {
            admapLocationService.pauseRecord();
        }
        if (SPUtil.getInstance().getEnableBoBao()) {
            String language = getResources().getConfiguration().locale.getLanguage();
            if (player == null) {
                player = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), new DefaultTrackSelector());
                player.addListener(new SimpleExoPlayerListener());
            }
            player.stop(true);
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(),
                    Util.getUserAgent(getApplicationContext(), "UcyPro"));
            MediaSource mediaSource;
            if (!language.contains("zh"))
                mediaSource = mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.sport_pause_en);
            else mediaSource = mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.sport_pause);
            ConcatenatingMediaSource audioSource = new ConcatenatingMediaSource();
            audioSource.addMediaSource(mediaSource);
            player.prepare(audioSource);
            player.setPlayWhenReady(true);
        }

    }

    /**
     * Ignored after finish. It restores the running controls, sets RUNNING_START and gives the
     * track a fresh polyline so the first fix after the pause does not link back to the last point
     * drawn before it. It then resumes recording and plays the continue clip.
     */
    private void sportStart() {
        if (isFinishState) return;
        llCenter.setVisibility(View.VISIBLE);
        llLeft.setVisibility(View.GONE);
        llRight.setVisibility(View.GONE);
        rlLock.setVisibility(View.VISIBLE);
        rlShowMap.setVisibility(View.VISIBLE);
        isRunningState = Config.RUNNING_START;
        polylineOptions = new PolylineOptions().width(16).color(0xFF0ED06D);
        if (admapLocationService != null) {
            admapLocationService.continueRecord();
        }
        if (SPUtil.getInstance().getEnableBoBao()) {
            String language = getResources().getConfiguration().locale.getLanguage();
            if (player == null) {
                player = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), new DefaultTrackSelector());
                player.addListener(new SimpleExoPlayerListener());
            }
            player.stop(true);
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(),
                    Util.getUserAgent(getApplicationContext(), "UcyPro"));
            MediaSource mediaSource;
            if (!language.contains("zh"))
                mediaSource = mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.sport_continue_en);
            else
                mediaSource = mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.sport_continue);
            ConcatenatingMediaSource audioSource = new ConcatenatingMediaSource();
            audioSource.addMediaSource(mediaSource);
            player.prepare(audioSource);
            player.setPlayWhenReady(true);
        }

    }

    /**
     * Publishes the live record to the band through global fields. It acts only when a band is
     * connected and the band's sport type equals sportType + 1. Example: sportType 1 requires the
     * band to report type 2.
     */
    private void sendExerciseDataToBle(int type) {
        boolean isSameSportType = false;
        if (GlobalVariable.mutipleSportType == (sportType + 1)) {
            isSameSportType = true;
        }
        LogSports.i("连接状态=" + SPUtil.getInstance().getBleConnectStatus() + ",运动类型是否 相同=" + isSameSportType + ",isJustConnect=" +
                GlobalVariable.isJustConnect + ",手环运动类型=" + GlobalVariable.mutipleSportType + "应用运动类型=" + (sportType + 1));
        if (SPUtil.getInstance().getBleConnectStatus() && isSameSportType) {
            GlobalVariable.exerciseDataGlobal = exerciseData;
            GlobalVariable.multipleSportsSwitch = type;
            LogSports.i("在运动界面发送指令 multipleSportsSwitch=" + GlobalVariable.multipleSportsSwitch);
            GlobalVariable.multipleSportsDataIsGps = true;
            SPUtil.getInstance().setMultipleSportsModesSwitch(true);
            SPUtil.getInstance().setMultipleSportsModesType(sportType + 1);
            SPUtil.getInstance().setMultipleSportsModesInterval(1);
            LogSports.i("在运动界面发送指令 SYNC_CLICK_ENABLE=" + GlobalVariable.SYNC_CLICK_ENABLE + ",IS_MESSAGE_PUSH_FINISH_FLAG= "
                    + GlobalVariable.IS_MESSAGE_PUSH_FINISH_FLAG + ",sportSwitch=" + type);
            // Writes immediately only when both sync and message-push flags allow it; otherwise
            // the command is queued by index for a later sync.
            if (GlobalVariable.SYNC_CLICK_ENABLE && GlobalVariable.IS_MESSAGE_PUSH_FINISH_FLAG) {
                WriteCommandToBLE.getInstance(mContext).setMultipleSportsModes2();
            } else {
                SyncParameterUtils.getInstance(mContext).addCommandIndex(81);
            }
        }
    }

    /**
     * 设置运动指标点击是否可用
     *
     * @param isAvailable
     */
    private void setViewClickEnable(boolean isAvailable) {
        // The continue, settings, finish and unlock controls are left untouched, so only the
        // tiles, the map toggle, pause and lock are blocked during the countdown.
        itemMainView.setClickable(isAvailable);
        itemOne.setClickable(isAvailable);
        itemTwo.setClickable(isAvailable);
        itemThr.setClickable(isAvailable);
        rlShowMap.setClickable(isAvailable);
        llCenter.setClickable(isAvailable);
        rlLock.setClickable(isAvailable);
    }

    /**
     * 判断GPS定位开关是否开启
     */
    private void isGpsOpen() {
        // Only prompts when the GPS provider is off. The dialog's type 1 confirm button leads to
        // initGPS.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS模块是否开启，如果没有则提示开启
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showOpenGpsDialog(1, StringUtil.getInstance().getStringResources(R.string.gps_notstart) + StringUtil.getInstance().getStringResources(R.string.gps_open));
        }
    }

    /**
     * If GPS is still off, it opens the system location settings. If it was turned on in the
     * meantime, a type 2 dialog simply reports that GPS is already on.
     */
    private void initGPS() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS模块是否开启，如果没有则开启
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            //跳转GPS设置界面
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 0);
        } else {
            showOpenGpsDialog(2, StringUtil.getInstance().getStringResources(R.string.gps_open_had));
        }
    }

    /**
     * One builder is kept so a new GPS dialog can dismiss the previous one instead of stacking.
     */
    private OpenGpsDialog.Builder openGpsDialogBuilder = null;

    /**
     * 显示未开启GPS连接Dialog
     */
    private void showOpenGpsDialog(final int type, final String msg) {
        // Does nothing while the activity is finishing, which keeps a late permission result from
        // showing a dialog over a closing screen.
        if (isFinishing()) {
            return;
        }
        if (openGpsDialogBuilder != null && openGpsDialogBuilder.isShowing()) {
            openGpsDialogBuilder.dismissDialog();
        }
        openGpsDialogBuilder = new OpenGpsDialog.Builder(SportMapActivity.this);
        openGpsDialogBuilder.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (type == 1) {//跳转GPS设置界面
                    initGPS();
                }
            }
        });
        openGpsDialogBuilder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        openGpsDialogBuilder.create().show();
        openGpsDialogBuilder.updateMessage(msg);
    }

    /**
     * Kept for the same reason as the GPS builder: a repeated request replaces the visible dialog.
     */
    private Android10AccessBackgroundDialog.Builder mAndroid10AccessBackgroundDialog = null;


    /**
     * 显示跳转系统权限 弹框
     */
    private void showmAndroid10AccessBackgroundDialog() {
        // Skipped while finishing. Its only button sends the user to the app's system settings
        // page to grant background location.
        if (isFinishing()) {
            return;
        }
        if (mAndroid10AccessBackgroundDialog != null && mAndroid10AccessBackgroundDialog.isShowing()) {
            mAndroid10AccessBackgroundDialog.dismissDialog();
        }
        mAndroid10AccessBackgroundDialog = new Android10AccessBackgroundDialog.Builder(SportMapActivity.this);
        mAndroid10AccessBackgroundDialog.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                goToSystemPermission();

            }
        });
        mAndroid10AccessBackgroundDialog.create().show();
    }

    /**
     * 跳转 系统权限设置
     */
    private void goToSystemPermission() {
        //前往应用设置页面
        Intent intent = new Intent();
        // Opens this app's details page in system settings, addressed by a package URI built from
        // getPackageName, and starts it in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }
}

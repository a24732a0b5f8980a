/*
 * Runs one GPS-tracked workout screen: after a three-step spoken countdown it counts active
 * seconds on a one-second timer, folds band step and heart readings and the location service's
 * distance into a single ExerciseData record, and redraws the on-screen items, goal progress and
 * spoken reports from that record. Location updates arrive through the bound GoogleLocationService
 * callback and are drawn as a polyline on the Google map, while a separate LocationManager
 * listener feeds the satellite-signal icon. Pause, continue and finish can come from on-screen
 * buttons, band sport-mode callbacks or headset broadcasts, and the callbacks and broadcasts are
 * routed through one Handler on the main thread. Finishing stores the record when it is long
 * enough, tells a connected band to stop, plays a closing prompt and closes the screen half a
 * second later.
 */
package com.qd.beatxp.pedometer.sports.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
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
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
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
import com.qd.beatxp.pedometer.sports.service.GoogleLocationService;
import com.qd.beatxp.pedometer.sports.widget.ItemSelectorView;
import com.qd.beatxp.pedometer.sports.widget.LongPressToFinishButton;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yc.dizo.utils.TjqUtils;
import com.yc.pedometer.amap.gpsstatus.GpsStatusListener;
import com.yc.pedometer.amap.gpsstatus.GpsStatusProxy;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.column.PedometerUtils;
import com.yc.pedometer.column.TempratureUtils;
import com.yc.pedometer.info.HeartRateHeadsetSportModeInfo;
import com.yc.pedometer.info.SportsModesInfo;
import com.yc.pedometer.log.LogSports;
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

import rx.functions.Action1;

/**
 * Acts as both the map-ready callback and the location service's update listener, so map drawing
 * and distance updates land in the same object that owns exerciseData and the timer.
 */
public class GoogleSportMapActivity extends BaseActivity implements OnMapReadyCallback, GoogleLocationService.LocateUpdate {

    @BindView(R.id.itemMainView)
    ItemSelectorView itemMainView;
    @BindView(R.id.itemOne)
    ItemSelectorView itemOne;
    @BindView(R.id.itemTwo)
    ItemSelectorView itemTwo;
    @BindView(R.id.itemThr)
    ItemSelectorView itemThr;
    @BindView(R.id.llLeft)
    LinearLayout llLeft;
    @BindView(R.id.llCenter)
    LinearLayout llCenter;
    @BindView(R.id.rlRight)
    RelativeLayout llRight;
    @BindView(R.id.rlMap)
    RelativeLayout rlMap;
    @BindView(R.id.ivCloseMap)
    ImageView ivCloseMap;
    @BindView(R.id.rlShowMap)
    RelativeLayout rlShowMap;
    @BindView(R.id.rlNoMap)
    RelativeLayout rlNoMap;
    @BindView(R.id.llOper)
    LinearLayout llOper;
    @BindView(R.id.rlLock)
    RelativeLayout rlLock;
    @BindView(R.id.rlUnlock)
    RelativeLayout rlUnlock;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.itemOne2)
    ItemSelectorView itemOne2;
    @BindView(R.id.itemTwo2)
    ItemSelectorView itemTwo2;
    @BindView(R.id.itemThr2)
    ItemSelectorView itemThr2;
    @BindView(R.id.customUnLock)
    LongPressToFinishButton customUnLock;
    @BindView(R.id.itemMainView2)
    ItemSelectorView itemMainView2;
    @BindView(R.id.ivMap)
    ImageView ivMap;
    @BindView(R.id.rlCount)
    RelativeLayout rlCount;
    @BindView(R.id.txtCountDown)
    TextView txtCountDown;
    /**
     * 当前的运动状态
     */
    int isRunningState = Config.RUNNING_START;
    @BindView(R.id.txtSignal)
    TextView txtSignal;
    @BindView(R.id.longPress)
    LongPressToFinishButton longPress;
    @BindView(R.id.llHaveGoal)
    LinearLayout llHaveGoal;
    @BindView(R.id.txtFinishProgress)
    TextView txtFinishProgress;
    @BindView(R.id.txtGoals)
    TextView txtGoals;

    List<GPSData> gpsDataList = new ArrayList<>();
    SPUtil mSPUtil;
    /**
     * Goal kind compared in updateShowItem against Config.TARGET_JULI and Config.TARGET_CALORIES;
     * any other value is handled as a duration goal. Defaults to 0 when the intent carries no
     * extra.
     */
    int targetType = 0;
    private boolean isSupHeadSet;
    private boolean isSupMltipleSportMode;
    /**
     * Index of the current sport: it picks the title from the sport-type array, is sent to the
     * band as sportType + 1, and the values 1 and 8 select the sport_ride_for and sport_walk_for
     * clips in the Chinese distance report.
     */
    int sportType = 0;
    boolean isfromTarget = false;
    /**
     * Set on the first layout pass so the countdown reveal starts only once, because the global
     * layout listener that checks it stays registered for the life of the screen.
     */
    boolean isLoadFinish;
    /**
     * Read by the timer tick so any tick that still runs after onDestroy returns before touching
     * the record or the views.
     */
    boolean isOnDestroy = false;
    /**
     * Holds the one-second timer subscription; cleared in onDestroy so the interval stops with the
     * screen.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Context mContext;
    /**
     * Builds ExoPlayer media sources for single clips and for spoken digit strings used by every
     * voice prompt on this screen.
     */
    private VoiceUtil mVoiceUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this);
        BarUtils.setStatusBarLightMode(this, true);
        setContentView(R.layout.activity_sport_googlemap);
        // Binding must follow setContentView so every @BindView field is non-null for the setup
        // steps below.
        ButterKnife.bind(this);
        mContext = getApplicationContext();
        // Makes listener2 center the camera on the first location it receives and then never
        // again.
        isFristLocation = true;
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);

        // The map preview starts with a static background and the ivMap image hidden.
        rlShowMap.setBackgroundResource(R.drawable.mapbg);
        ivMap.setVisibility(View.INVISIBLE);
        // Clears the shared current step before any reading, so the baseline taken in
        // startCountExerciseData and the step logic in the timer start from 0.
        DataRepo.getInstance().setCurrentStep(0);
        // The receiver registered here is unregistered in onDestroy; the pair must stay balanced.
        registerReceiverMethod();
        mVoiceUtil = VoiceUtil.getInstance(mContext);
        mSPUtil = SPUtil.getInstance();
        // Missing extras fall back to targetType 0, sportType 0 and isfromTarget false.
        targetType = getIntent().getIntExtra("targetType", 0);
        sportType = getIntent().getIntExtra("sportType", 0);
        isfromTarget = getIntent().getBooleanExtra("isfromTarget", false);

        // startDate is stamped when the screen is created; saveTrackInfo later derives endDate as
        // startDate plus the counted seconds.
        exerciseData = new ExerciseData();
        exerciseData.startDate = (Utils.timeStamp2FullDate(System.currentTimeMillis()));
        exerciseData.calendar = (CalendarUtil.getCalendar());
        exerciseData.sportsType = (sportType);
        String[] sportTypeArray = StringUtil.getInstance().getSportTypeIngArray();
        // sportType indexes the title array directly, so it must lie within that array's bounds.
        tvTitle.setText(sportTypeArray[sportType]);
        // Both feature flags are read once here; wherever both are checked, isSupMltipleSportMode
        // is tested first and wins over isSupHeadSet in the start, finish and step logic.
        isSupHeadSet = GetFunctionList.isSupportFunction_Fourth(0x00008000);
        isSupMltipleSportMode = GetFunctionList.isSupportFunction_Third(0x00000001);
        // Registering iCallback routes band sport-mode replies to this screen; nothing is
        // registered when the BLE service object is absent.
        if (BLEServiceOperate.getInstance(mContext).getBleService() != null)
            BLEServiceOperate.getInstance(mContext).getBleService().setSportICallback(iCallback);
        //调用sdk接口对手环发送开始运动标志位 新的运动除了跑步，骑行，徒步以外需要给手环发送运动标志位
        if (SPUtil.getInstance().getBleConnectStatus()) {
            // In multi-sport mode every sport other than 0, 1 and 8 gets the start command; those
            // three get it only when their own feature bit is set. Each path stores switch on,
            // type sportType + 1 and interval 1 in SPUtil, then writes to the band at once when
            // SYNC_CLICK_ENABLE is set, or queues command index 80 for later.
            if (isSupMltipleSportMode) {
                if (sportType != 0 && sportType != 1 && sportType != 8) {
                    SPUtil.getInstance().setMultipleSportsModesSwitch(true);
                    SPUtil.getInstance().setMultipleSportsModesType(sportType + 1);
                    SPUtil.getInstance().setMultipleSportsModesInterval(1);
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        WriteCommandToBLE.getInstance(mContext).setMultipleSportsModes();
                    } else {
                        SyncParameterUtils.getInstance(mContext).addCommandIndex(80);
                    }
                } else if (sportType == 0 && GetFunctionList.isSupportFunction(0x00000100) ||
                        sportType == 1 && GetFunctionList.isSupportFunction_Second(0x00000100) ||
                        sportType == 8 && GetFunctionList.isSupportFunction_Third(0x00040000)) {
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
                // Headset branch with the same shape: sports other than 0, 20 and 8 always, those
                // three only with their feature bit; it stores HRH mode type 1 and writes directly
                // or queues command index 82.
                if (sportType != 0 && sportType != 20 && sportType != 8) {
                    SPUtil.getInstance().setHRHSportsModesType(1);
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        WriteCommandToBLE.getInstance(mContext).startHRHSportMode();
                    } else {
                        SyncParameterUtils.getInstance(mContext).addCommandIndex(82);
                    }
                } else if (sportType == 0 && GetFunctionList.isSupportFunction(0x00000100) ||
                        sportType == 20 && GetFunctionList.isSupportFunction_Second(0x00000100) ||
                        sportType == 8 && GetFunctionList.isSupportFunction(0x00000100)) {
                    SPUtil.getInstance().setHRHSportsModesType(1);
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        WriteCommandToBLE.getInstance(mContext).startHRHSportMode();
                    } else {
                        SyncParameterUtils.getInstance(mContext).addCommandIndex(82);
                    }
                }
            }
        }

        // The single grant result from this request decides whether the GPS provider check runs
        // and whether the background-access dialog is shown.
        String[] strings = UtePermissionsUtils.getInstance().locationPermissionsBackground();
        //申请权限
        RxPermissions rxPermission = new RxPermissions(this);
        //Android10后台权限
        rxPermission.request(strings)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // From Android 10 on, the GPS check also runs when only foreground
                        // location is held, and the background-access dialog appears whenever the
                        // request was not fully granted; below Android 10 only a full grant leads
                        // to the GPS check and no dialog is shown.
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            boolean isS = UtePermissionsUtils.getInstance().checkPermissionLocationForeground(GoogleSportMapActivity.this);
                            if (granted || isS) {
                                //判断GPS是否打开
                                isGpsOpen();
                            }
                            if (!granted) {

                                showmAndroid10AccessBackgroundDialog();
                            }


                        } else {
                            if (granted) {
                                //判断GPS是否打开
                                isGpsOpen();
                            }
                        }


                    }
                });

        // A partial wake lock keeps the CPU running with the screen off so the timer and tracking
        // continue; it is held until onDestroy releases it.
        acquireWakeLock();
        rlCount.setVisibility(View.VISIBLE);
        // The reveal radius needs the measured size of rlCount, so the countdown starts from the
        // first layout callback rather than directly in onCreate.
        rlCount.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (!isLoadFinish) {
                animStartShow();

                isLoadFinish = true;

            }

        });
        initEvent();
        // Takes the step baseline now; it is taken again when the countdown completes, so steps
        // made during the countdown do not count.
        startCountExerciseData();

        //监听运动数据计时器
        compositeDisposable.add(Flowable.interval(3, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((aLong) -> {
            // The interval fires first 3 seconds after creation and then once per second, always
            // delivered on the main thread, so it can touch views directly.
            LogSports.i(" 运动界面计时器 isRunningState=" + isRunningState + ",isOnDestroy=" + isOnDestroy + ",手环当前的运动状态=" + GlobalVariable.multipleSportSwitchStatus);
            // Paused or stopped ticks return before miss is incremented, so duration counts only
            // active seconds and excludes pauses.
            if (isRunningState == Config.RUNNING_PAUSE || isRunningState == Config.RUNNING_STOP || isOnDestroy) {
                return;
            }
            // miss is the running count of active seconds and is the only source of
            // exerciseData.duration.
            miss++;
            exerciseData.duration = miss;

            // The location service is given the start date, elapsed seconds and distance on every
            // tick while it is bound.
            if (null != admapLocationService) {
                admapLocationService.setExerciseInfo(exerciseData.startDate, miss, exerciseData.distance);

            }
            exerciseData.duration = miss;
            int heart = DataRepo.getInstance().getCurrentHeart();
            int step = DataRepo.getInstance().getCurrentStep();
            //初始步数取第一次上报的超过15的步数
            if (lastStep == 0 && initStep == 0 && step > 15) {
                // Example: with a baseline of 0, a first report of 20 steps makes initStep 20 and
                // the recorded step 0. Because lastStep becomes non-zero right after, later
                // reports never move the baseline again.
                initStep = step;
            }
            // lastStep only serves the first-report test above.
            lastStep = step;
            // Headset and plain modes subtract the baseline, e.g. 520 reported with initStep 20
            // records 500; multi-sport mode records the band's value as is.
            if (isSupHeadSet) {
                exerciseData.step = step - initStep;
            } else if (isSupMltipleSportMode) {//支持多运动模式时，手环上报的步数直接取用值
                exerciseData.step = step;
            } else {
                exerciseData.step = (step - initStep);
            }
            // A report below the baseline, such as after the band's counter restarts, would give a
            // negative count, so it is clamped to 0.
            if (exerciseData.step <= 0) {
                exerciseData.step = (0);
            }
            // Calories are recomputed every tick from the current distance, truncated to int, and
            // the sport type, then rounded to one decimal.
            exerciseData.calories = (TempratureUtils.getInstance().roundingToFloat(1, PedometerUtils.getInstance(getApplicationContext()).calculateCaloriesForMapDistance((int) exerciseData.distance, sportType)));

            // Only positive readings replace the heart value, so the last valid one is kept while
            // the band reports 0.
            if (heart > 0)
                exerciseData.heart = (heart);
            // Pace is minutes per kilometer: 600 s over 2000 m gives 10 / 2 = 5.0. It is skipped
            // while distance is 0 so no division by zero happens and pace keeps its old value.
            if (exerciseData.distance != 0)
                exerciseData.pace = (exerciseData.getDuration() / (float) 60 / (exerciseData.distance / 1000));
            // The band gets the live record on every tick; the switch value is picked from the
            // band's last reported status, 33 when that status is 0x16 and 44 otherwise.
            if (GlobalVariable.multipleSportSwitchStatus == 0x16) {//手环处于暂停状态
                sendExerciseDataToBle(33);
            } else {
                sendExerciseDataToBle(44);
            }
            // Refreshes labels, values and goal progress every second, and through updateShowItem
            // also checks the voice-report triggers every second.
            updateShowItem();
        }));
        // Binds only once; tracking starts in onServiceConnected, not here.
        if (null == admapLocationService) {
            bindService(new Intent(this, GoogleLocationService.class), mServiceConnection,
                    Context.BIND_AUTO_CREATE);
        }
        TjqUtils.frequencyWeather(5);
    }

    /**
     * Resets the step baseline to the shared current step; called from onCreate and again when the
     * countdown completes.
     */
    void startCountExerciseData() {

        initStep = DataRepo.getInstance().getCurrentStep();
    }

    /**
     * Wires the four item views, the lock and unlock controls and the long-press finish button;
     * every handler refuses to act in the states it checks.
     */
    private void initEvent() {
        // Taps are ignored while locked or finished and when SportUtil reports taps too close
        // together. The item selector receives the shown value text and a type of "<item
        // index>_<slot>", e.g. main item index 2 gives "2_0".
        itemMainView.setOnClickListener(view -> {
            if (isLockState || isFinishState)
                return;
            if (SportUtil.isClickTooFast())
                return;
            Intent mIntent = new Intent(getApplicationContext(), SportItemSelectActivity.class);
            mIntent.putExtra("value", itemMainView.getTxtValue().getText().toString());
            mIntent.putExtra("type", SPUtil.getInstance().getMainItem(sportType) + "_0");
            mIntent.putExtra("sportType", sportType);
            // On API 21 and above the value text is the shared element named "share" for the
            // transition.
            if (Build.VERSION.SDK_INT >= 21) {
                ActivityOptions optionsCompat = ActivityOptions.makeSceneTransitionAnimation(this, itemMainView.getTxtValue(), "share");
                startActivity(mIntent, optionsCompat.toBundle());
            } else {
                startActivity(mIntent);
            }

        });

        // Long-pressing customUnLock to its end restores the llOper controls, hides the unlock
        // panel and clears isLockState.
        customUnLock.setCircleColor(getResources().getColor(R.color.setting_bg_color), getResources().getColor(R.color.white));
        customUnLock.setOnFinishListener(new LongPressToFinishButton.OnFinishListener() {
            @Override
            public void onFinish() {
                llOper.setVisibility(View.VISIBLE);
                rlUnlock.setVisibility(View.GONE);
                isLockState = false;
            }

            @Override
            public void onLongPressTip(boolean isShow) {
                // Routed through mHandler so the Toast is always shown on the main thread.
                if (isShow) {
                    mHandler.sendEmptyMessage(SHOW_LONGPRESS_TIP);
                }
            }
        });

        // Locking hides llOper and shows the unlock panel; it is refused once the workout has
        // finished.
        rlLock.setOnClickListener(view -> {
            if (isFinishState)
                return;
            llOper.setVisibility(View.GONE);
            rlUnlock.setVisibility(View.VISIBLE);
            isLockState = true;
        });

        // Same flow as the main item, with slot suffix "_1" and the first secondary item index.
        itemOne.setOnClickListener(view -> {
            if (isLockState || isFinishState)
                return;
            if (SportUtil.isClickTooFast())
                return;
            Intent mIntent = new Intent(getApplicationContext(), SportItemSelectActivity.class);
            mIntent.putExtra("value", itemOne.getTxtValue().getText().toString());
            mIntent.putExtra("type", SPUtil.getInstance().getOneItem(sportType) + "_1");
            mIntent.putExtra("sportType", sportType);
            if (Build.VERSION.SDK_INT >= 21) {
                ActivityOptions optionsCompat = ActivityOptions.makeSceneTransitionAnimation(this, itemOne.getTxtValue(), "share");
                startActivity(mIntent, optionsCompat.toBundle());
            } else {
                startActivity(mIntent);
            }

        });

        // Same flow with slot suffix "_2".
        itemTwo.setOnClickListener(view -> {
            if (isLockState || isFinishState)
                return;
            if (SportUtil.isClickTooFast())
                return;
            Intent mIntent = new Intent(getApplicationContext(), SportItemSelectActivity.class);
            mIntent.putExtra("value", itemTwo.getTxtValue().getText().toString());
            mIntent.putExtra("type", SPUtil.getInstance().getTwoItem(sportType) + "_2");
            mIntent.putExtra("sportType", sportType);
            if (Build.VERSION.SDK_INT >= 21) {
                ActivityOptions optionsCompat = ActivityOptions.makeSceneTransitionAnimation(this, itemTwo.getTxtValue(), "share");
                startActivity(mIntent, optionsCompat.toBundle());
            } else {
                startActivity(mIntent);
            }

        });

        // Same flow with slot suffix "_3".
        itemThr.setOnClickListener(view -> {
            if (isLockState || isFinishState)
                return;
            if (SportUtil.isClickTooFast())
                return;
            Intent mIntent = new Intent(getApplicationContext(), SportItemSelectActivity.class);
            mIntent.putExtra("value", itemThr.getTxtValue().getText().toString());
            mIntent.putExtra("type", SPUtil.getInstance().getThrItem(sportType) + "_3");
            mIntent.putExtra("sportType", sportType);
            if (Build.VERSION.SDK_INT >= 21) {
                ActivityOptions optionsCompat = ActivityOptions.makeSceneTransitionAnimation(this, itemThr.getTxtValue(), "share");
                startActivity(mIntent, optionsCompat.toBundle());
            } else {
                startActivity(mIntent);
            }
        });

        longPress.setOnFinishListener(new LongPressToFinishButton.OnFinishListener() {
            @Override
            public void onFinish() {
                // Example: 150 m after at least 60 s gives 0.15 km, so the save-and-finish dialog
                // (type 2) appears; 50 m gives 0.05 km, so the too-short dialog (type 1) ends the
                // workout without saving.
                if (exerciseData.duration >= 60 && TempratureUtils.getInstance().roundingToFloat(2, (float) (exerciseData.distance / 1000)) >= 0.1f) {
                    showNormalDialog(getString(R.string.complete_this_exercise), 2);
                } else {
                    showNormalDialog(getString(R.string.running_distance_is_too_short), 1);
                }

            }

            @Override
            public void onLongPressTip(boolean isShow) {
                if (isShow) {
                    mHandler.sendEmptyMessage(SHOW_LONGPRESS_TIP);
                }
            }
        });
    }

    /**
     * 结束保存数据
     */
    private void saveTrackInfo() {
        // Everything depends on the bound service: when it is not connected no record is stored
        // and no ExerciseFinish event is posted.
        if (admapLocationService != null) {

            // saveRecord is called before the track is read, so the list read next is taken after
            // the service's save step.
            admapLocationService.saveRecord();
            List<List<GPSData>> gpsListData = admapLocationService.getGpsListData();
            // The track is stored as JSON of a list of GPSData lists, with map type 2 and both
            // band-origin fields set to 0.
            exerciseData.setGpsDataList((new Gson().toJson(gpsListData))); //gps 轨迹数据
            exerciseData.setMapType(2); //gps类型
            //区分运动数据的来源，默认是0
            exerciseData.setSportsDataFrom(0);
            exerciseData.setSportsDataIsFromBand(0); //默认 运动数据不属于手环

            LogSports.i(" 锻炼信息：" + (new Gson().toJson(exerciseData)));

            //未连接状态的时候 跑步数据存入数据库步数重置为0
            if (!SPUtil.getInstance().getBleConnectStatus()) {
                LogSports.i(" 运动结束的时候手环未连接，步数置0 ：" + (new Gson().toJson(exerciseData)));
                // When the band is disconnected at finish, the stored record has zero steps
                // whatever the timer counted.
                exerciseData.setStep(0);
            }
            // heart is replaced by SportUtil's value computed from the record before the maximum
            // and minimum are derived from the same record.
            exerciseData.heart = SportUtil.getVerHear(exerciseData);
            //获取最大心率
            exerciseData.maxHeart = SportUtil.getMaxHear(exerciseData);
            //获取最小心率
            exerciseData.minHeart = SportUtil.getMinHear(exerciseData);
            // endDate is startDate plus counted seconds, so time spent paused is not included and
            // endDate can be earlier than the real clock at finish.
            exerciseData.endDate = CalendarUtil.getCalendarTimeSecondAdd(exerciseData.startDate, exerciseData.duration);
            // The ExerciseFinish event is posted only after the insert call returns.
            UTESQLOperate.getInstance(getApplicationContext()).insertOrUpdateExcise(exerciseData);
            EventBus.getDefault().post(new ExerciseFinish());

        }
    }

    /**
     * Reads the four item indexes for this sport from SPUtil on every call, so a choice made on
     * another screen shows on the next tick or in onResume.
     */
    void updateShowItem() {
        int mainItem = SPUtil.getInstance().getMainItem(sportType);
        int oneItem = SPUtil.getInstance().getOneItem(sportType);
        int twoItem = SPUtil.getInstance().getTwoItem(sportType);
        int thrItem = SPUtil.getInstance().getThrItem(sportType);
        String[] showItems = StringUtil.getInstance().getStringArray(R.array.showItems);
        // Index 0 of the label array is replaced with the mile label when the user does not use
        // kilometers.
        if (!mSPUtil.isKmType())
            showItems[0] = getString(R.string.mile);
        // Items 1 and 3 in the main slot get an 80 dp value font; every other item gets 110 dp.
        if (mainItem == 1 || mainItem == 3) {
            itemMainView.setTextValueSize(com.qd.beatxp.pedometer.sports.widget.DensityUtil.dp2px(getApplicationContext(), 80));
        } else {
            itemMainView.setTextValueSize(com.qd.beatxp.pedometer.sports.widget.DensityUtil.dp2px(getApplicationContext(), 110));
        }
        // Each index is used both for the label array and for Utils.getItemValue, so stored
        // indexes must stay within the showItems array.
        itemMainView.setTextLabel(showItems[mainItem]);
        itemMainView.setValue(Utils.getItemValue(exerciseData, mainItem));

        // The views ending in 2 mirror the first set with the same label and value.
        itemMainView2.setTextLabel(showItems[mainItem]);
        itemMainView2.setValue(Utils.getItemValue(exerciseData, mainItem));

        if (isfromTarget) {
            llHaveGoal.setVisibility(View.VISIBLE);
            if (targetType == Config.TARGET_JULI) {
                if (mSPUtil.isKmType()) {
                    txtGoals.setText(mSPUtil.getJuliTarget() + getString(R.string.Kilometer));
                } else {
                    txtGoals.setText(Utils.formatSimpleData(Utils.km2yl(mSPUtil.getJuliTarget())) + getString(R.string.mile));
                }
                // Distance is in meters and the target in kilometers, so distance / (target * 10)
                // is a percentage: 2500 m against a 5 km target gives 2500 / 50 = 50%. It is
                // capped at 100.
                int i = (int) (exerciseData.getDistance() / (mSPUtil.getJuliTarget() * 10));
                if (i > 100) {
                    i = 100;
                }
                txtFinishProgress.setText(i + "%");
            } else if (targetType == Config.TARGET_CALORIES) {
                txtGoals.setText(mSPUtil.getCaloTarget() + getString(R.string.calorie));
                // Calories progress: 45 against a target of 300 gives 4500 / 300 = 15%, capped at
                // 100.
                int i = (int) (exerciseData.getCalories() * 100 / mSPUtil.getCaloTarget());
                if (i > 100) {
                    i = 100;
                }
                txtFinishProgress.setText(i + "%");
            } else {
                // Duration progress in seconds: 900 against a 1800 target gives 50%, capped at
                // 100; the goal text shows the target formatted as hours, minutes and seconds.
                int i = (int) ((float) (exerciseData.getDuration() * 100) / mSPUtil.getShichangTarget());
                if (i > 100) {
                    i = 100;
                }
                txtFinishProgress.setText(i + "%");
                txtGoals.setText(Utils.secToDetailHMS(mSPUtil.getShichangTarget()));
            }
        } else {
            llHaveGoal.setVisibility(View.GONE);

        }

        // Voice triggers are checked on every refresh when at least one report section is enabled;
        // voicePlay applies the master voice switch itself.
        if (mSPUtil.getEnableBoBaoHeart() || mSPUtil.getEnableBoBaoAvgPeisu() || mSPUtil.getEnableShichang() || mSPUtil.getEnableBoBaoJuli()) {
            voicePlay(false);
        }

        itemOne.setTextLabel(showItems[oneItem]);
        itemOne.setValue(Utils.getItemValue(exerciseData, oneItem));

        itemOne2.setTextLabel(showItems[oneItem]);
        itemOne2.setValue(Utils.getItemValue(exerciseData, oneItem));

        itemTwo.setTextLabel(showItems[twoItem]);
        itemTwo.setValue(Utils.getItemValue(exerciseData, twoItem));

        itemTwo2.setValue(Utils.getItemValue(exerciseData, twoItem));
        itemTwo2.setTextLabel(showItems[twoItem]);

        itemThr.setTextLabel(showItems[thrItem]);
        itemThr.setValue(Utils.getItemValue(exerciseData, thrItem));

        itemThr2.setValue(Utils.getItemValue(exerciseData, thrItem));
        itemThr2.setTextLabel(showItems[thrItem]);
    }

    /**
     * Registers the GPS status proxy and its listener first, then asks for GPS updates every 3000
     * ms or 1 m. Without either location permission it returns after the proxy step, so only the
     * status listener is active.
     */
    private void initGps() {

        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        proxy = GpsStatusProxy.getInstance(getApplicationContext());
        proxy.addListener(listener);
        proxy.register();
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        //请求GPS位置更新
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000,
                (float) 1, listener2);
    }

    /**
     * Undoes initGps in onPause: removes the status listener, stops location updates and
     * unregisters the proxy.
     */
    private void reMoveGps() {
        proxy.removeListener(listener);
        locationManager.removeUpdates(listener2);
        proxy.unRegister();
    }

    /**
     * Builds a spoken report as a queue of clips. A true argument comes from the headset broadcast
     * and forces a report even when the voice switch is off and no interval is due. getBoBaoType 0
     * triggers by distance, any other value by elapsed minutes.
     */
    private void voicePlay(boolean supHeadSportType) {
        String append = "";
        if (mSPUtil.getEnableBoBao() || supHeadSportType) {

            // Chinese locales use the Chinese clips and digit sources; every other language uses
            // the _en clips, and those branches have no pace section.
            if (getResources().getConfiguration().locale.getLanguage().contains("zh")) {
                if (mSPUtil.getBoBaoType() == 0) {
                    int value = mSPUtil.getBoBaoDistanceValue();
                    // Example with a 2 km interval: 4100 m gives 4, which is at least 2, divisible
                    // by 2 and differs from the last value, so it plays once; later ticks at 4 km
                    // are skipped until 6 km. Because && binds before ||, a forced report skips
                    // all three tests.
                    int i1 = (int) exerciseData.distance / 1000;
                    if (lastVoiceDistanceValue != i1 && i1 >= value && i1 % value == 0 || supHeadSportType) {
                        // One player is created lazily, reused for every prompt and released in
                        // onDestroy.
                        if (player == null) {
                            player = ExoPlayerFactory.newSimpleInstance(this.getApplicationContext(), new DefaultTrackSelector());

                            player.addListener(new SimpleExoPlayerListener());
                        }
                        DefaultDataSourceFactory factory = new DefaultDataSourceFactory(this.getApplicationContext(), Util.getUserAgent(this.getApplicationContext(), "UcyPro"));
                        List<MediaSource> mediaSources = new ArrayList<>();
                        // The last spoken distance is also updated on a forced report, so a
                        // headset report at 4 km suppresses the automatic one for 4 km.
                        lastVoiceDistanceValue = i1;
                        // The intro clip is queued only when at least one section will follow.
                        if (mSPUtil.getEnableBoBaoJuli() || mSPUtil.getEnableShichang() || mSPUtil.getEnableBoBaoAvgPeisu() || (mSPUtil.getEnableBoBaoHeart() && mSPUtil.isSupportHeartFunction())) {
                            mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.start_voice_play));
                        }
                        // Distance section: sport clip, the distance in kilometers as formatted
                        // digits, then the kilometer clip.
                        if (mSPUtil.getEnableBoBaoJuli()) {
                            int id = R.raw.sport_run_for;
                            if (sportType == 1) {
                                id = R.raw.sport_ride_for;
                            } else if (sportType == 8) {
                                id = R.raw.sport_walk_for;
                            }
                            mediaSources.add(mVoiceUtil.extractorMediaSource(factory, id));
                            mediaSources.addAll(mVoiceUtil.getDigitMediaSource(factory, Utils.formatSimpleData((float) exerciseData.distance / 1000)));
                            mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.kilometer));
                        }
                        if (mSPUtil.getEnableShichang()) {
                            mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.spend_time));
                            // Example: 3725 s speaks 1 hour, 2 minutes, 5 seconds. Hours are
                            // spoken only above 3600 s, so exactly 3600 s speaks 0 minutes 0
                            // seconds.
                            if (exerciseData.duration > 3600) {
                                mediaSources.addAll(mVoiceUtil.getDigitMediaSource(factory, exerciseData.duration / 3600 + append));
                                mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.hour));
                            }
                            mediaSources.addAll(mVoiceUtil.getDigitMediaSource(factory, (exerciseData.duration % 3600 / 60) + append));
                            mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.minute));
                            mediaSources.addAll(mVoiceUtil.getDigitMediaSource(factory, (exerciseData.duration % 60) + append));
                            mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.second));
                        }
                        if (mSPUtil.getEnableBoBaoAvgPeisu()) {
                            mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.averagespeed_pace));
                            // Splits the formatted pace at the dot: "5.50" gives 5 minutes and 50
                            // / 100 * 60 = 30 seconds; "5.10" gives 6 seconds, with the num_0 clip
                            // queued first. The formatted text needs a dot for index 1 to exist.
                            String s = Utils.formatSimpleData(exerciseData.pace);
                            int i = Integer.valueOf(s.split("\\.")[0]);
                            mediaSources.addAll(mVoiceUtil.getDigitMediaSource(factory, i + append));
                            mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.minute));
                            int i2 = (int) (Integer.valueOf(s.split("\\.")[1]) / 100.0f * 60f % 60);
                            if (i2 < 10) {
                                mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.num_0));
                            }
                            mediaSources.addAll(mVoiceUtil.getDigitMediaSource(factory, i2 + append));
                            mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.second));

                        }
                        // Heart is spoken only when the feature is supported, enabled and a
                        // positive reading exists.
                        if (mSPUtil.isSupportHeartFunction() && mSPUtil.getEnableBoBaoHeart() && exerciseData.heart > 0) {
                            mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.heartrate));
                            mediaSources.addAll(mVoiceUtil.getDigitMediaSource(factory, exerciseData.heart + append));
                        }
                        // All clips play back to back from one concatenated source; preparing it
                        // replaces whatever the player had queued before.
                        ConcatenatingMediaSource mediaSource = new ConcatenatingMediaSource();
                        mediaSource.addMediaSources(mediaSources);
                        player.prepare(mediaSource);
                        player.setPlayWhenReady(true);
                    }
                } else {
                    int duration = mSPUtil.getBoBaoDurationValue();
                    // Minute trigger example with a 5 minute interval: 600 s is a whole minute, 10
                    // is at least 5 and 10 % 5 is 0, so it plays; 630 s fails the whole-minute
                    // test.
                    if (exerciseData.duration % 60 == 0 && exerciseData.duration / 60 >=duration &&
                            ((exerciseData.duration / 60) % duration == 0)
                            || supHeadSportType) {
                        if (player == null) {
                            player = ExoPlayerFactory.newSimpleInstance(this.getApplicationContext(), new DefaultTrackSelector());

                            player.addListener(new SimpleExoPlayerListener());
                        }
                        DefaultDataSourceFactory factory = new DefaultDataSourceFactory(this.getApplicationContext(), Util.getUserAgent(this.getApplicationContext(), "UcyPro"));
                        List<MediaSource> mediaSources = new ArrayList<>();
                        if (mSPUtil.getEnableBoBaoJuli() || mSPUtil.getEnableShichang() || mSPUtil.getEnableBoBaoAvgPeisu() || (mSPUtil.getEnableBoBaoHeart() && mSPUtil.isSupportHeartFunction())) {
                            mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.start_voice_play));
                        }
                        if (mSPUtil.getEnableBoBaoJuli()) {
                            int id = R.raw.sport_run_for;
                            if (sportType == 1) {
                                id = R.raw.sport_ride_for;
                            } else if (sportType == 8) {
                                id = R.raw.sport_walk_for;
                            }
                            mediaSources.add(mVoiceUtil.extractorMediaSource(factory, id));
                            mediaSources.addAll(mVoiceUtil.getDigitMediaSource(factory, Utils.formatSimpleData((float) exerciseData.distance / 1000)));
                            mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.kilometer));
                        }
                        if (mSPUtil.getEnableShichang()) {
                            mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.spend_time));
                            if (exerciseData.duration > 3600) {
                                mediaSources.addAll(mVoiceUtil.getDigitMediaSource(factory, exerciseData.duration / 3600 + append));
                                mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.hour));
                            }
                            mediaSources.addAll(mVoiceUtil.getDigitMediaSource(factory, (exerciseData.duration % 3600 / 60) + append));
                            mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.minute));
                            mediaSources.addAll(mVoiceUtil.getDigitMediaSource(factory, (exerciseData.duration % 60) + append));
                            mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.second));
                        }
                        if (mSPUtil.getEnableBoBaoAvgPeisu()) {
                            mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.averagespeed_pace));
                            String s = Utils.formatSimpleData(exerciseData.pace);
                            int i = Integer.valueOf(s.split("\\.")[0]);
                            mediaSources.addAll(mVoiceUtil.getDigitMediaSource(factory, i + append));
                            mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.minute));
                            int i2 = (int) (Integer.valueOf(s.split("\\.")[1]) / 100.0f * 60f % 60);
                            if (i2 < 10) {
                                mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.num_0));
                            }
                            mediaSources.addAll(mVoiceUtil.getDigitMediaSource(factory, i2 + append));
                            mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.second));

                        }
                        if (mSPUtil.isSupportHeartFunction() && mSPUtil.getEnableBoBaoHeart() && exerciseData.heart > 0) {
                            mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.heartrate));
                            mediaSources.addAll(mVoiceUtil.getDigitMediaSource(factory, exerciseData.heart + append));
                        }
                        ConcatenatingMediaSource mediaSource = new ConcatenatingMediaSource();
                        mediaSource.addMediaSources(mediaSources);
                        player.prepare(mediaSource);
                        player.setPlayWhenReady(true);
                    }
                }

            } else {
                // Same distance and minute triggers as the Chinese branch, built from English
                // clips and getDigitMediaSourceEn; the intro test leaves out pace because this
                // branch has no pace section.
                if (mSPUtil.getBoBaoType() == 0) {
                    int value = mSPUtil.getBoBaoDistanceValue();
                    int i1 = (int) exerciseData.distance / 1000;
                    if (lastVoiceDistanceValue != i1 && i1 >= value && i1 % value == 0 || supHeadSportType) {
                        if (player == null) {
                            player = ExoPlayerFactory.newSimpleInstance(this.getApplicationContext(), new DefaultTrackSelector());

                            player.addListener(new SimpleExoPlayerListener());
                        }
                        DefaultDataSourceFactory factory = new DefaultDataSourceFactory(this.getApplicationContext(), Util.getUserAgent(this.getApplicationContext(), "UcyPro"));
                        List<MediaSource> mediaSources = new ArrayList<>();
                        if (mSPUtil.getEnableBoBaoJuli() || mSPUtil.getEnableShichang() || (mSPUtil.getEnableBoBaoHeart() && mSPUtil.isSupportHeartFunction())) {
                            mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.start_voice_play));
                        }
                        lastVoiceDistanceValue = i1;
                        if (mSPUtil.getEnableBoBaoJuli()) {
                            // Every sport uses the sport_walk_for_en clip in the English distance
                            // section.
                            mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.sport_walk_for_en));
                            mediaSources.addAll(mVoiceUtil.getDigitMediaSourceEn(factory, Utils.formatSimpleData((float) exerciseData.distance / 1000) + append));
                            mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.kilometer_en));
                        }
                        if (mSPUtil.getEnableShichang()) {
                            mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.spend_time_en));
                            if (exerciseData.duration > 3600) {
                                mediaSources.addAll(mVoiceUtil.getDigitMediaSourceEn(factory, exerciseData.duration / 3600 + append));
                                mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.hour_en));
                            }
                            mediaSources.addAll(mVoiceUtil.getDigitMediaSourceEn(factory, (exerciseData.duration % 3600 / 60) + append));
                            mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.minute_en));
                            mediaSources.addAll(mVoiceUtil.getDigitMediaSourceEn(factory, (exerciseData.duration % 60) + append));
                            mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.second_en));
                        }
                        if (mSPUtil.isSupportHeartFunction() && mSPUtil.getEnableBoBaoHeart() && exerciseData.heart > 0) {
                            mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.heartrate_en));
                            mediaSources.addAll(mVoiceUtil.getDigitMediaSourceEn(factory, exerciseData.heart + append));
                        }
                        ConcatenatingMediaSource mediaSource = new ConcatenatingMediaSource();
                        mediaSource.addMediaSources(mediaSources);
                        player.prepare(mediaSource);
                        player.setPlayWhenReady(true);
                    }
                } else {
                    // Same minute trigger as the Chinese branch, with English clips.
                    int duration = mSPUtil.getBoBaoDurationValue();
                    if (exerciseData.duration % 60 == 0 && exerciseData.duration / 60 >=duration &&
                            ((exerciseData.duration / 60) % duration == 0)
                            || supHeadSportType) {
                        if (player == null) {
                            player = ExoPlayerFactory.newSimpleInstance(this.getApplicationContext(), new DefaultTrackSelector());

                            player.addListener(new SimpleExoPlayerListener());
                        }
                        DefaultDataSourceFactory factory = new DefaultDataSourceFactory(this.getApplicationContext(), Util.getUserAgent(this.getApplicationContext(), "UcyPro"));
                        List<MediaSource> mediaSources = new ArrayList<>();
                        if (mSPUtil.getEnableBoBaoJuli() || mSPUtil.getEnableShichang() || (mSPUtil.getEnableBoBaoHeart() && mSPUtil.isSupportHeartFunction())) {
                            mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.start_voice_play));
                        }
                        if (mSPUtil.getEnableBoBaoJuli()) {
                            mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.sport_walk_for_en));
                            mediaSources.addAll(mVoiceUtil.getDigitMediaSourceEn(factory, Utils.formatSimpleData((float) exerciseData.distance / 1000) + append));
                            mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.kilometer_en));
                        }
                        if (mSPUtil.getEnableShichang()) {
                            mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.spend_time_en));
                            if (exerciseData.duration > 3600) {
                                mediaSources.addAll(mVoiceUtil.getDigitMediaSourceEn(factory, exerciseData.duration / 3600 + append));
                                mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.hour_en));
                            }
                            mediaSources.addAll(mVoiceUtil.getDigitMediaSourceEn(factory, (exerciseData.duration % 3600 / 60) + append));
                            mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.minute_en));
                            mediaSources.addAll(mVoiceUtil.getDigitMediaSourceEn(factory, (exerciseData.duration % 60) + append));
                            mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.second_en));
                        }
                        if (mSPUtil.isSupportHeartFunction() && mSPUtil.getEnableBoBaoHeart() && exerciseData.heart > 0) {
                            mediaSources.add(mVoiceUtil.extractorMediaSource(factory, R.raw.heartrate_en));
                            mediaSources.addAll(mVoiceUtil.getDigitMediaSourceEn(factory, exerciseData.heart + append));
                        }
                        ConcatenatingMediaSource mediaSource = new ConcatenatingMediaSource();
                        mediaSource.addMediaSources(mediaSources);
                        player.prepare(mediaSource);
                        player.setPlayWhenReady(true);
                    }
                }
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Refreshing here shows item or setting changes made on the screens this one opens,
        // without waiting for the next tick.
        updateShowItem();

        // GPS status tracking runs only between onResume and onPause; the GoogleLocationService
        // binding is not touched by either.
        initGps();
    }

    @Override
    protected void onPause() {
        super.onPause();

        reMoveGps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unbinds only when connected; the service connection is otherwise left as it is.
        if (admapLocationService != null) {
            unbindService(mServiceConnection);
        }

        if (player != null) {
            player.release();
        }
        // Unregisters the receiver registered in onCreate, then gives up audio focus taken by the
        // prompts.
        unRegisterReceiverMethod();
        //退出界面时释放音频焦点
        AudioManagerUtil.getInstance(MyApplication.getContext()).abandonAudioFocus();
        isOnDestroy = true;
        releaseWakeLock();
        // Resets the shared flag to true for the whole app, so later direct-write checks pass.
        GlobalVariable.SYNC_CLICK_ENABLE = true;


        // Clearing stops the one-second interval; isOnDestroy, set just above, covers a tick
        // already on its way.
        if(compositeDisposable != null){
            compositeDisposable.clear();
        }
    }

    @OnClick({R.id.ivCloseMap, R.id.ivShowLocation, R.id.llCenter, R.id.llLeft, R.id.rlShowMap, R.id.rlRight})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.ivShowLocation:
                // Hides the rlNoMap placeholder only; the map layer is not opened here.
                rlNoMap.setVisibility(View.GONE);
                break;
            case R.id.ivCloseMap:
                hideMap();

                break;
            case R.id.llCenter:
                LogSports.i("点击 暂停 isRunningState=" + isRunningState);
                // The pause state is set before the band is told, so the next timer tick already
                // skips counting.
                sportPause();
                sendExerciseDataToBle(22);
                break;
            case R.id.llLeft:
                LogSports.i("点击 继续 isRunningState=" + isRunningState);
                // sportStart returns early after finish, but the band is still sent 33.
                sportStart();
                sendExerciseDataToBle(33);
                break;

            case R.id.rlShowMap:
                // The preview tap is refused while locked or finished.
                if (isLockState || isFinishState)
                    return;
                showMap();
                break;
        }
    }

    /**
     * Starts the collapse animation and shows the placeholder at once; the map layer goes GONE
     * when the animation ends.
     */
    private void hideMap() {
        animHide();
        rlNoMap.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the map layer without an animation.
     */
    private void showMap() {
        rlMap.setVisibility(View.VISIBLE);

        rlNoMap.setVisibility(View.GONE);
    }

    /**
     * Circular reveal of rlMap from the centre of rlShowMap over 1000 ms, to a radius equal to the
     * larger side; below Lollipop the layer just becomes visible.
     */
    private void animShow() {
        final View myView = rlMap;
        View view = rlShowMap;

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        int cx = (view.getLeft() + view.getRight()) / 2;
        int cy = y + (view.getTop() + view.getBottom()) / 2;//计算圆心

        // get the final radius for the clipping circle
        int finalRadius = Math.max(myView.getWidth(), myView.getHeight());

        Animator anim = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, finalRadius);
        }

        // make the view visible and start the animation
        myView.setVisibility(View.VISIBLE);

        // start the animation
        if (null != anim) {
            anim.setDuration(1000).start();
        }
    }

    /**
     * Collapses rlMap toward the centre of ivCloseMap from a radius equal to its width and sets it
     * GONE when the animation ends; below Lollipop it goes GONE at once.
     */
    private void animHide() {
        final View myView = rlMap;
        View view = ivCloseMap;
        int cx = (view.getLeft() + view.getRight()) / 2;
        int cy = (view.getTop() + view.getBottom()) / 2;//计算圆心

        // get the initial radius for the clipping circle
        int initialRadius = myView.getWidth();

        // create the animation (the final radius is zero)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Animator anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, initialRadius, 0);

            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    myView.setVisibility(View.GONE);
                }
            });

            // start the animation
            if (null != anim) {
                anim.start();
            }
        } else {
            myView.setVisibility(View.GONE);
        }
    }

    /**
     * Disables the main controls, reveals the countdown overlay from the intent's x and y extras
     * (0,0 when missing) over 500 ms, then counts down with optional voice.
     */
    private void animStartShow() {
        final View myView = rlCount;

        setViewClickEnable(false);
        int cx = getIntent().getIntExtra("x", 0);
        int cy = getIntent().getIntExtra("y", 0);//计算圆心
        LogSports.i("animStartShow x: "+cx + " y: "+cy);

        // get the final radius for the clipping circle
        int finalRadius = Math.max(myView.getWidth(), myView.getHeight());

        Animator anim = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, finalRadius);
        }

        // make the view visible and start the animation
        myView.setVisibility(View.VISIBLE);

        // start the animation
        if (null != anim) {

            anim.setDuration(500).start();
        }

        // Each value above 0 is shown; with voice on, 3, 2 and 1 each play their clip in the
        // current language, and stop(true) first cuts off the previous clip so they never overlap.
        RxCountDown.countdown(3).observeOn(AndroidSchedulers.mainThread()).doOnNext(integer -> {

            System.out.println(integer);
            if (integer > 0) {
                txtCountDown.setText("" + integer);

                if (SPUtil.getInstance().getEnableBoBao()) {//开启语音包
                    String language = getResources().getConfiguration().locale.getLanguage();
                    if (integer == 3) {
                        if (player == null) {
                            player = ExoPlayerFactory.newSimpleInstance(this.getApplicationContext(), new DefaultTrackSelector());

                            // The static flag on SimpleExoPlayerListener is set to false before
                            // the first countdown clip and to true before the last one.
                            SimpleExoPlayerListener.isAbandonAudioFocus = false;
                            player.addListener(new SimpleExoPlayerListener());
                        }

                        player.stop(true);

                        DefaultDataSourceFactory factory = new DefaultDataSourceFactory(this.getApplicationContext(), Util.getUserAgent(this.getApplicationContext(), "UcyPro"));
                        ExtractorMediaSource mediaSource;
                        if (language.contains("zh")) {
                            mediaSource = mVoiceUtil.extractorMediaSource(factory, R.raw.sport_sound_num3);
                        } else {
                            mediaSource = mVoiceUtil.extractorMediaSource(factory, R.raw.sport_sound_num3_en);
                        }


                        ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
                        concatenatingMediaSource.addMediaSource(mediaSource);
                        player.prepare(concatenatingMediaSource);
                        player.setPlayWhenReady(true);

                    } else if (integer == 2) {
                        if (player == null) {
                            player = ExoPlayerFactory.newSimpleInstance(this.getApplicationContext(), new DefaultTrackSelector());

                            player.addListener(new SimpleExoPlayerListener());
                        }

                        player.stop(true);

                        DefaultDataSourceFactory factory = new DefaultDataSourceFactory(this.getApplicationContext(), Util.getUserAgent(this.getApplicationContext(), "UcyPro"));

                        ExtractorMediaSource mediaSource;

                        if (language.contains("zh")) {
                            mediaSource = mVoiceUtil.extractorMediaSource(factory, R.raw.sport_sound_num2);

                        } else {
                            mediaSource = mVoiceUtil.extractorMediaSource(factory, R.raw.sport_sound_num2_en);

                        }
                        ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
                        concatenatingMediaSource.addMediaSource(mediaSource);
                        player.prepare(concatenatingMediaSource);
                        player.setPlayWhenReady(true);
                    } else if (integer == 1) {
                        if (player == null) {
                            player = ExoPlayerFactory.newSimpleInstance(this.getApplicationContext(), new DefaultTrackSelector());

                            player.addListener(new SimpleExoPlayerListener());
                        }
                        SimpleExoPlayerListener.isAbandonAudioFocus = true;
                        player.stop(true);

                        DefaultDataSourceFactory factory = new DefaultDataSourceFactory(this.getApplicationContext(), Util.getUserAgent(this.getApplicationContext(), "UcyPro"));

                        ExtractorMediaSource mediaSource;

                        if (language.contains("zh")) {
                            mediaSource = mVoiceUtil.extractorMediaSource(factory, R.raw.sport_sound_num1);

                        } else {
                            mediaSource = mVoiceUtil.extractorMediaSource(factory, R.raw.sport_sound_num1_en);

                        }

                        ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
                        concatenatingMediaSource.addMediaSource(mediaSource);
                        player.prepare(concatenatingMediaSource);
                        player.setPlayWhenReady(true);
                    }
                }


            }
        }).doOnComplete(() -> {
            // On completion the overlay collapses, the controls are enabled again and the step
            // baseline is retaken, so countdown steps are left out.
            isLoadFinish = true;

            animDaojishiHide();
            setViewClickEnable(true);
            startCountExerciseData();
        }).subscribe();
    }

    /**
     * Collapses the countdown overlay back to the same x and y point it opened from, setting it
     * GONE at the end or at once below Lollipop.
     */
    private void animDaojishiHide() {
        final View myView = rlCount;
        int x = getIntent().getIntExtra("x", 0);
        int y = getIntent().getIntExtra("y", 0);
        int cx = x;
        int cy = y;//计算圆心

        // get the initial radius for the clipping circle
        int initialRadius = myView.getWidth();

        // create the animation (the final radius is zero)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Animator anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, initialRadius, 0);

            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    myView.setVisibility(View.GONE);
                }
            });

            // start the animation
            if (null != anim) {
                anim.start();
            }
        } else {
            myView.setVisibility(View.GONE);
        }
    }


    /**
     * Opens the sport settings screen unless locked or finished; onResume rereads the settings on
     * return.
     */
    @OnClick(R.id.rlMap)
    public void onViewClicked() {
        if (isLockState || isFinishState)
            return;
        startActivity(new Intent(this, SportSettingActivity.class));
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }


    /**
     * Message codes for mHandler; every band callback and headset broadcast is turned into one of
     * these so its work runs on the main thread.
     */
    private static final int HEAD_SET_VOICE_ACTION_MSG = 0;
    private static final int HEAD_SET_SPORTS_FINISH_MSG = 1;
    private static final int HEAD_SET_SPORTS_FINISH_ACTIVITY_MSG = 2;
    private static final int UPDATE_SPORT_SWITCH_STATUS_MSG = 3;
    private final static int SHOW_LONGPRESS_TIP = 4;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A headset voice broadcast forces an immediate report.
                case HEAD_SET_VOICE_ACTION_MSG:
                    voicePlay(true);
                    break;
                case HEAD_SET_SPORTS_FINISH_MSG:
                    // A headset finish saves only when at least 60 s and 0.1 km were done,
                    // recomputing calories first, and always plays the closing prompt and closes.
                    // It neither sets RUNNING_STOP nor sends a stop command to the band.
                    if (exerciseData.duration >= 60 && TempratureUtils.getInstance().roundingToFloat(2, (float) (exerciseData.distance / 1000)) >= 0.1f) {
                        exerciseData.calories = (TempratureUtils.getInstance().roundingToFloat(1, PedometerUtils.getInstance(getApplicationContext()).calculateCaloriesForMapDistance((int) exerciseData.distance, sportType)));
                        saveTrackInfo();
                    }
                    finishSportsVoice();
                    break;
                case HEAD_SET_SPORTS_FINISH_ACTIVITY_MSG:
                    // Sent 500 ms after finishSportsVoice so the closing prompt starts before the
                    // screen goes.
                    finish();
                    break;
                case UPDATE_SPORT_SWITCH_STATUS_MSG:
                    // arg1 is the band's switch status from iCallback. Each branch returns when
                    // the screen is already in that state, so repeated band reports are ignored.
                    int sportsSwitch = msg.arg1;
                    LogSports.i("handler switchStatus=" + sportsSwitch + ",当前记录的状态=" + isRunningState);
                    if (sportsSwitch == 0) {//结束运动
                        // RUNNING_STOP is set only by the finish dialog, so a band end after the
                        // dialog was confirmed does nothing.
                        if (isRunningState == Config.RUNNING_STOP) {
                            return;
                        }
                        if (exerciseData.duration >= 60 && TempratureUtils.getInstance().roundingToFloat(2, (float) (exerciseData.distance / 1000)) >= 0.1f) {
                            exerciseData.calories = (TempratureUtils.getInstance().roundingToFloat(1, PedometerUtils.getInstance(getApplicationContext()).calculateCaloriesForMapDistance((int) exerciseData.distance, sportType)));
                            saveTrackInfo();
                        }

                        finishSportsVoice();
                    } else if (sportsSwitch == 2) {//暂停
                        if (isRunningState == Config.RUNNING_PAUSE) {
                            return;
                        }
                        sportPause();
                    } else if (sportsSwitch == 3) {//继续
                        if (isRunningState == Config.RUNNING_START) {
                            return;
                        }
                        sportStart();
                    }
                    break;
                case SHOW_LONGPRESS_TIP:
                    Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.long_press), Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Maps the two headset action strings to handler messages; any other action is ignored.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("head_set_voice_action_dizo".equals(action)) {
                mHandler.sendEmptyMessage(HEAD_SET_VOICE_ACTION_MSG);
            } else if ("head_set_sports_finish_action_dizo".equals(action)) {
                mHandler.sendEmptyMessage(HEAD_SET_SPORTS_FINISH_MSG);
            }
        }

    };
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private void registerReceiverMethod() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("head_set_voice_action_dizo");
        intentFilter.addAction("head_set_sports_finish_action_dizo");
        registerReceiver(mReceiver, intentFilter);
    }

    private void unRegisterReceiverMethod() {
        unregisterReceiver(mReceiver);
    }


    /**
     * One player shared by the countdown, reports, pause, continue and finish prompts; every new
     * prompt replaces what the previous one left queued.
     */
    SimpleExoPlayer player;

    /**
     * Called by the location service with the total distance so far; once the map is ready, the
     * camera follows every update at zoom 17.
     */
    @Override
    public void onLocationChanged(Location aMapLocation, GPSData gpsData, float distance) {
        LogSports.i(" onLocationChanged distance : " + distance +" gpsData: "+ new Gson().toJson(gpsData)+" ");
        if (null != aMap) {
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())).zoom(17).build()));

        }
        // Distance is taken even when it is 0, but speeds, heart, calories and drawing wait for a
        // non-zero distance.
        exerciseData.distance = distance;
        if (distance != 0) {
            // Average km/h: 3000 m in 900 s gives 3 / 0.25 = 12. While miss is still 0 the float
            // division yields Infinity instead of throwing.
            exerciseData.verSpeed = ((distance / 1000) / ((float) miss / 3600));
            exerciseData.realSpeed = gpsData.speed;
            // maxSpeed keeps the largest speed reported by the service and is copied into the
            // record a few lines below.
            if (maxSpeed < gpsData.speed) {
                maxSpeed = gpsData.speed;
            }
            // The alarm compares the heart value held before this update; the update's own heart
            // value is stored only afterwards.
            if (mSPUtil.enableHeartYujing() && exerciseData.heart >= mSPUtil.getHeartYuJingValue()) {//开启心率预警了并且运动当前心率达到了预警值，需要通知手环
                DataRepo.getInstance().noticeHeartAlarm();
            }
            exerciseData.heart = (gpsData.heart);

            exerciseData.maxSpeed = (maxSpeed);
            // Calories follow the same formula as the timer tick, here using this update's
            // distance.
            exerciseData.calories = (TempratureUtils.getInstance().roundingToFloat(1, PedometerUtils.getInstance(getApplicationContext()).calculateCaloriesForMapDistance((int) distance, sportType)));

            //如果距离上次点小于2米 不绘制点，
            LatLng latLngCurr = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                if (null != aMap) {
                // Points under 2 m from lastLan are not drawn, and the return leaves lastLan at
                // the last drawn point, so slow movement adds up until it crosses 2 m.
                if (null != lastLan && SportUtil.getMetreDistances(lastLan, latLngCurr) < 2) {
                    return;
                }
                // Every accepted point adds a new polyline built from the options; removing the
                // first point once there are more than two keeps each new piece short.
                polylineOptions.add(latLngCurr);
                aMap.addPolyline(polylineOptions);
                final List<LatLng> points = polylineOptions.getPoints();
                if (points.size() > 2) {
                    //只保留最近的两个点
                    points.remove(0);
                }
            }

            // lastLan moves only when the position changes, and it is also updated while the map
            // is not yet ready.
            if (null == lastLan || (latLngCurr.latitude !=lastLan.latitude || latLngCurr.longitude != lastLan.longitude)) {
                lastLan = latLngCurr;
            }

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the screen can only be left through the finish flow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Last whole-kilometer count that was spoken; compared with an int in voicePlay.
     */
    float lastVoiceDistanceValue = 0;
    LatLng lastLan = null;
    private GoogleMap aMap;
    /**
     * Null until onMapReady; it is used only when aMap is non-null, and both are set there, while
     * sportStart replaces it after a pause.
     */
    PolylineOptions polylineOptions;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        aMap = googleMap;
        polylineOptions = new PolylineOptions().width(16).color(0xFF0ED06D);

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;

        }
        aMap.setMyLocationEnabled(true);
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
    }

    /**
     * Highest speed seen during this workout; never reset on pause.
     */
    float maxSpeed = 0;
    //GPS状态与卫星状态
    private GpsStatusListener listener = new GpsStatusListener() {

        @Override
        public void onFixed() {
            LogSports.d("location", "onFixed...");
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
            // Losing GPS status shows the empty signal icon.
            setSignalStrength(0);

            LogSports.d("location", "onStop...");
        }

        @Override
        public void onUnFixed() {
            LogSports.d("location", "onUnFixed...");
            // Losing the location lock also shows the empty signal icon.
            setSignalStrength(0);

        }

        @Override
        public void onSignalStrength(int inUse, int count) {
            LogSports.d("location", "onSignalStrength..." + inUse);
            // The number of satellites in use chooses the icon.
            setSignalStrength(inUse);
        }

    };

    /**
     * Maps a satellite count to an icon: 0 to xinhao4_0, 1 to 4 to xinhao4_1, 5 to 7 to xinhao4_2,
     * 8 to xinhao4_3, 9 or more to xinhao4; e.g. 6 shows xinhao4_2. Every case uses 5 dp padding.
     */
    void setSignalStrength(int count) {
        LogSports.i(" 卫星信号强度： " + count);
        if (count < 1) {
            txtSignal.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.xinhao4_0), null);
            txtSignal.setCompoundDrawablePadding(com.qd.beatxp.pedometer.sports.widget.DensityUtil.dp2px(getApplicationContext(), 5));
        } else if (count <= 4) {
            txtSignal.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.xinhao4_1), null);
            txtSignal.setCompoundDrawablePadding(com.qd.beatxp.pedometer.sports.widget.DensityUtil.dp2px(getApplicationContext(), 5));
        } else if (count <= 7) {
            txtSignal.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.xinhao4_2), null);
            txtSignal.setCompoundDrawablePadding(com.qd.beatxp.pedometer.sports.widget.DensityUtil.dp2px(getApplicationContext(), 5));
        } else if (count <= 8) {
            txtSignal.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.xinhao4_3), null);
            txtSignal.setCompoundDrawablePadding(com.qd.beatxp.pedometer.sports.widget.DensityUtil.dp2px(getApplicationContext(), 5));
        } else {
            txtSignal.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.xinhao4), null);
            txtSignal.setCompoundDrawablePadding(com.qd.beatxp.pedometer.sports.widget.DensityUtil.dp2px(getApplicationContext(), 5));
        }
    }

    /**
     * Set by finishSportsVoice; blocks item taps, locking, the map preview, settings and
     * sportStart from then on.
     */
    boolean isFinishState;

    PowerManager.WakeLock wakeLock;

    /**
     * 获取电源锁，在屏幕熄灭时仍然保持CPU运行
     */
    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        // Acquired at most once per screen and with no timeout; releaseWakeLock must run to let
        // the CPU sleep again.
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) this.getSystemService(POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
                    | PowerManager.ON_AFTER_RELEASE, getClass()
                    .getCanonicalName());
            if (null != wakeLock) {
                wakeLock.acquire();
            }
        }
    }

    // 释放设备电源锁
    private void releaseWakeLock() {
        // Releases only a held lock and then clears the field, so a later acquireWakeLock would
        // create a new one.
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * True while the unlock panel covers the controls; item, map and settings taps check it.
     */
    boolean isLockState;

    /**
     * 结束运动：播报结束语音并延迟关闭页面
     */
    private void finishSportsVoice() {

        // The closing prompt plays only with voice on, but isFinishState is set and the delayed
        // close is scheduled in every case.
        if (SPUtil.getInstance().getEnableBoBao()) {//开启语音包
            String language = getResources().getConfiguration().locale.getLanguage();
            if (player == null) {
                player = ExoPlayerFactory.newSimpleInstance(this.getApplicationContext(), new DefaultTrackSelector());

                SimpleExoPlayerListener.isAbandonAudioFocus = false;
                player.addListener(new SimpleExoPlayerListener());
            }

            player.stop(true);

            DefaultDataSourceFactory factory = new DefaultDataSourceFactory(this.getApplicationContext(), Util.getUserAgent(this.getApplicationContext(), "UcyPro"));

            ExtractorMediaSource mediaSource;

            if (language.contains("zh")) {
                mediaSource = mVoiceUtil.extractorMediaSource(factory, R.raw.sport_finish);

            } else {
                mediaSource = mVoiceUtil.extractorMediaSource(factory, R.raw.sport_finish_en);

            }
            ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
            concatenatingMediaSource.addMediaSource(mediaSource);
            player.prepare(concatenatingMediaSource);
            player.setPlayWhenReady(true);
        }
        isFinishState = true;
        mHandler.sendEmptyMessageDelayed(HEAD_SET_SPORTS_FINISH_ACTIVITY_MSG, 500);
    }

    private OpenGpsDialog.Builder openGpsDialogBuilder = null;
    private Android10AccessBackgroundDialog.Builder mAndroid10AccessBackgroundDialog = null;

    /**
     * Confirmation before finishing: type 2 saves the record, any other type ends without saving;
     * both mark the stop, tell a connected band and close. The message is set after the dialog is
     * shown.
     */
    private void showNormalDialog(String message, final int type) {
        NoTitleDoubleDialog.Builder builder = new NoTitleDoubleDialog.Builder(this);
        builder.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.hao), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // RUNNING_STOP is set first so the following ticks stop counting and a later band
                // end report is ignored.
                isRunningState = Config.RUNNING_STOP;
                if (type == 2) {
                    // Calories are recomputed from the final distance right before saving.
                    exerciseData.calories = TempratureUtils.getInstance().roundingToFloat(1, PedometerUtils.getInstance(getApplicationContext()).calculateCaloriesForMapDistance((int) exerciseData.distance, sportType));
                    saveTrackInfo();
                }
                //运动结束的时候往手环同步结束运动指令
                if (SPUtil.getInstance().getBleConnectStatus()) {
                    // Multi-sport mode stores switch off with the same type and interval 1, then
                    // writes or queues index 80; headset mode writes the stop command or queues
                    // index 83.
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
        builder.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        builder.create().show();
        builder.setMessage(message);
    }

    /**
     * Shows the continue and right-hand controls, hides pause, marks the pause so ticks stop
     * counting, pauses the service recording and plays the pause prompt when voice is on.
     */
    private void sportPause() {
        llCenter.setVisibility(View.GONE);
        llLeft.setVisibility(View.VISIBLE);
        llRight.setVisibility(View.VISIBLE);
        isRunningState = Config.RUNNING_PAUSE;
        if (admapLocationService != null)
            admapLocationService.pauseRecord();
        if (SPUtil.getInstance().getEnableBoBao()) {//开启语音包

            String language = getResources().getConfiguration().locale.getLanguage();

            if (player == null) {
                player = ExoPlayerFactory.newSimpleInstance(this.getApplicationContext(), new DefaultTrackSelector());

                player.addListener(new SimpleExoPlayerListener());
            }
            player.stop(true);

            DefaultDataSourceFactory factory = new DefaultDataSourceFactory(this.getApplicationContext(), Util.getUserAgent(this.getApplicationContext(), "UcyPro"));

            ExtractorMediaSource mediaSource;

            if (language.contains("zh")) {
                mediaSource = mVoiceUtil.extractorMediaSource(factory, R.raw.sport_pause);
            } else {
                mediaSource = mVoiceUtil.extractorMediaSource(factory, R.raw.sport_pause_en);
            }

            ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
            concatenatingMediaSource.addMediaSource(mediaSource);
            player.prepare(concatenatingMediaSource);
            player.setPlayWhenReady(true);
        }
    }

    /**
     * 运动继续
     */
    private void sportStart() {
        // After finish this does nothing, whichever source called it.
        if (isFinishState)//已结束运动，暂停遥控失效
            return;
        llCenter.setVisibility(View.VISIBLE);
        llLeft.setVisibility(View.GONE);
        llRight.setVisibility(View.GONE);
        rlLock.setVisibility(View.VISIBLE);
        rlShowMap.setVisibility(View.VISIBLE);
        isRunningState = Config.RUNNING_START;
        //重置polyline
        polylineOptions = new PolylineOptions().width(16).color(0xFF0ED06D);
        if (admapLocationService != null)
            admapLocationService.continueRecord();
        if (SPUtil.getInstance().getEnableBoBao()) {//开启语音包

            String language = getResources().getConfiguration().locale.getLanguage();

            if (player == null) {
                player = ExoPlayerFactory.newSimpleInstance(this.getApplicationContext(), new DefaultTrackSelector());

                player.addListener(new SimpleExoPlayerListener());
            }
            player.stop(true);

            DefaultDataSourceFactory factory = new DefaultDataSourceFactory(this.getApplicationContext(), Util.getUserAgent(this.getApplicationContext(), "UcyPro"));

            ExtractorMediaSource mediaSource;

            if (language.contains("zh")) {
                mediaSource = mVoiceUtil.extractorMediaSource(factory, R.raw.sport_continue);

            } else {
                mediaSource = mVoiceUtil.extractorMediaSource(factory, R.raw.sport_continue_en);

            }

            ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
            concatenatingMediaSource.addMediaSource(mediaSource);
            player.prepare(concatenatingMediaSource);
            player.setPlayWhenReady(true);
        }
    }

    /**
     * 通知手环
     *
     * @param sportSwitch 开关状态
     */
    private void sendExerciseDataToBle(int sportSwitch) {

        boolean isSame = false;//如果不相同，则不会发送数据
        if (GlobalVariable.mutipleSportType == (sportType + 1)) {
            isSame = true;
        }
        LogSports.i("连接状态=" + SPUtil.getInstance().getBleConnectStatus() + ",运动类型是否相同=" + isSame + ",isJustConnect=" + GlobalVariable.isJustConnect + ",手环运动类型=" + GlobalVariable.mutipleSportType + "应用运动类型=" + (sportType + 1));
        if (SPUtil.getInstance().getBleConnectStatus() && isSame) {
            GlobalVariable.exerciseDataGlobal = exerciseData;
            GlobalVariable.multipleSportsSwitch = sportSwitch;
            GlobalVariable.multipleSportsDataIsGps = true;
            SPUtil.getInstance().setMultipleSportsModesSwitch(true);
            SPUtil.getInstance().setMultipleSportsModesType(sportType + 1);
            SPUtil.getInstance().setMultipleSportsModesInterval(1);

            LogSports.i("在运动界面发送指令 SYNC_CLICK_ENABLE=" + GlobalVariable.SYNC_CLICK_ENABLE + ",IS_MESSAGE_PUSH_FINISH_FLAG= " + GlobalVariable.IS_MESSAGE_PUSH_FINISH_FLAG + ",sportSwitch=" + sportSwitch);
            if (GlobalVariable.SYNC_CLICK_ENABLE && GlobalVariable.IS_MESSAGE_PUSH_FINISH_FLAG) {
                WriteCommandToBLE.getInstance(mContext).setMultipleSportsModes2();
            } else {
                SyncParameterUtils.getInstance(mContext).addCommandIndex(81);
            }
        }

    }

    /**
     * Only OnResultSportsModes acts; it posts the switch status to mHandler for status 0x77 or
     * 0x78 so the state change runs on the main thread.
     */
    public ICallback iCallback = new ICallback() {
        @Override
        public void OnResult(boolean isSuccessful, int code) {
        }

        /**
         * 手环运动模式回调，状态为0x77或0x78时更新运动状态
         */
        @Override
        public void OnResultSportsModes(boolean isSuccessful, int sportsModesStatus, int multipleSportsSwitchStatus, int multipleSportType, SportsModesInfo mutipleSportsModeInfo) {
            LogSports.i("运动界面接收回调  OnResultSportsModes  result =" + isSuccessful + ",status =" + sportsModesStatus + ",switchStatus =" + multipleSportsSwitchStatus
                    + ",sportsModes =" + multipleSportType + ",info =" + mutipleSportsModeInfo);
            if (sportsModesStatus == 0x78 || sportsModesStatus == 0x77) {
                Message message = new Message();
                message.what = UPDATE_SPORT_SWITCH_STATUS_MSG;
                message.arg1 = multipleSportsSwitchStatus;
                mHandler.sendMessage(message);
            }
        }

        @Override
        public void OnResultForBandLanguage(boolean isSuccessful, int supportLanguageResult) {
        }

        @Override
        public void OnResultHeartRateHeadset(boolean isSuccessful, int sportsModes, int sportStatus, int exercisesType, HeartRateHeadsetSportModeInfo heartRateHeadsetSportModeInfo) {
        }
    };


    /**
     * Turns taps on or off for the item views, map preview, pause button and lock button; used to
     * block them during the countdown.
     */
    private void setViewClickEnable(boolean b) {
        itemMainView.setClickable(b);
        itemOne.setClickable(b);
        itemTwo.setClickable(b);
        itemThr.setClickable(b);
        rlShowMap.setClickable(b);
        llCenter.setClickable(b);
        rlLock.setClickable(b);
    }

    /**
     * Checks the GPS provider with its own LocationManager and shows the type 1 dialog only when
     * GPS is off.
     */
    private void isGpsOpen() {
        LocationManager locationManager = ((LocationManager) getSystemService(Context.LOCATION_SERVICE));
        // 判断GPS模块是否开启，如果没有则开启
        if (!locationManager
                .isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            showOpenGpsDialog(1, StringUtil.getInstance().getStringResources(R.string.gps_notstart)
                    + StringUtil.getInstance().getStringResources(R.string.gps_open));

        }
    }

    /**
     * 手动弹窗开启GPS的时候 回调
     */
    private void initGPS() {
        // Opens the system location settings when GPS is still off; if it was turned on meanwhile,
        // shows the type 2 dialog, whose confirm button only closes it.
        LocationManager locationManager = ((LocationManager) getSystemService(Context.LOCATION_SERVICE));
        // 判断GPS模块是否开启，如果没有则开启
        if (!locationManager
                .isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            // 转到手机设置界面，用户设置GPS
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 0); // 设置完成后返回到原来的界面
        } else {
            showOpenGpsDialog(2, StringUtil.getInstance().getStringResources(R.string.gps_open_had));
        }

    }

    /**
     * Does nothing while the activity is finishing and closes a still-showing dialog first, so at
     * most one is open. Only type 1 confirm goes on to initGPS.
     */
    private void showOpenGpsDialog(final int type, final String message) {
        if (!isFinishing()) {
            if (openGpsDialogBuilder != null && openGpsDialogBuilder.isShowing()){
                openGpsDialogBuilder.dismissDialog();
            }
            openGpsDialogBuilder = new OpenGpsDialog.Builder(this);
            openGpsDialogBuilder.setConfirmButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (type == 1) {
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
            openGpsDialogBuilder.updateMessage(message);
        }
    }

    /**
     * android 10后台权限提示框
     */
    private void showmAndroid10AccessBackgroundDialog() {//后台权限提示框
        // Same single-dialog rule; confirming opens the app's system settings page so background
        // location can be granted there.
        if (!isFinishing()) {
            if (mAndroid10AccessBackgroundDialog != null && mAndroid10AccessBackgroundDialog.isShowing()){
                mAndroid10AccessBackgroundDialog.dismissDialog();
            }
            mAndroid10AccessBackgroundDialog = new Android10AccessBackgroundDialog.Builder(this);
            mAndroid10AccessBackgroundDialog.setConfirmButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    goToSystemPermission();
                }
            });
            mAndroid10AccessBackgroundDialog.create().show();
        }
    }

    /**
     * 导航到系统的 权限管理页面
     */
    private void goToSystemPermission() {
        // Opens the application details settings for this package; the new-task flag starts it as
        // a separate task.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * Non-null only between onServiceConnected and onServiceDisconnected; every caller checks it.
     */
    GoogleLocationService admapLocationService;

    private boolean isFristLocation;

    /**
     * The single live record: the timer, location callbacks, voice reports, band sync and the
     * final save all read and write this object.
     */
    ExerciseData exerciseData;
    /**
     * Active seconds counted by the timer; it does not advance while paused or stopped.
     */
    int miss;
    int lastStep;
    int initCalories;
    /**
     * Step baseline subtracted from band reports in headset and plain modes.
     */
    int initStep;
    int heart;
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName,
                                       IBinder iBinder) {
            LogSports.i(" onServiceConnected....");
            // The listener is set before startRecord so the first distance update reaches this
            // screen.
            admapLocationService = ((GoogleLocationService.LocaticeServiceBinder) iBinder).getService();
            admapLocationService.setLocateUpdateListen(GoogleSportMapActivity.this);
            admapLocationService.startRecord();
            ExerciseData mExerciseData = (ExerciseData) getIntent().getSerializableExtra("latest_exercise_data");
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Clearing the field makes the timer, pause, continue and save skip the service from
            // now on.
            admapLocationService = null;
            LogSports.i(" onServiceDisconnected....");
        }
    };

    private LocationManager locationManager = null;
    private GpsStatusProxy proxy;

    /**
     * Forwards each location to the status proxy for the signal icon and centers the camera on the
     * first one once the map is ready.
     */
    private LocationListener listener2 = new LocationListener() {
        // 位置信息变化时触发
        @Override
        public void onLocationChanged(Location location) {
            LogSports.d("location:",location.getLongitude() + " lat: "+ location.getLatitude());
            proxy.notifyLocation(location);
            if(aMap != null && isFristLocation){
                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(location.getLatitude(), location.getLongitude())).zoom(17).build()));

                isFristLocation = false;
            }
        }

        // 当GPS LocationProvider 不可用时触发
        @Override
        public void onProviderDisabled(String provider) {

        }

        // 当GPS LocationProvider可用的时候触发
        @Override
        public void onProviderEnabled(String provider) {

        }

        // GPS状态变化的时候触发
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };


}

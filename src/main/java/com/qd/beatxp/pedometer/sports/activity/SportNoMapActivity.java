/*
 * Runs a workout screen with no map. A circular-reveal three-second countdown comes first; then a
 * one-second RxJava timer turns the step, distance, calorie and heart readings held in DataRepo
 * into an ExerciseData record. It shows four configurable values and, when a band is connected,
 * pushes the record to it. Pause, resume and finish come from on-screen buttons, and band and
 * headset events reach the same actions through mHandler on the main thread. isRunningState gates
 * the timer, isLockState and isFinishState gate the controls, and one lazily created ExoPlayer
 * plays every voice clip. A workout is saved when it passes a length check, and a workout still
 * running past the day's cut-off time is split into two records.
 */
package com.qd.beatxp.pedometer.sports.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.qd.beatxp.pedometer.BaseActivity;
import com.qd.beatxp.pedometer.MyApplication;
import com.qd.beatxp.pedometer.customview.NoTitleDoubleDialog;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.ICallback;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.qd.beatxp.pedometer.sports.widget.DensityUtil;
import com.qd.beatxp.pedometer.sports.widget.ItemSelectorView;
import com.qd.beatxp.pedometer.sports.widget.LongPressToFinishButton;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.info.HeartRateHeadsetSportModeInfo;
import com.yc.pedometer.info.SportsModesInfo;
import com.yc.pedometer.log.LogSports;
import com.yc.pedometer.log.LogSql;
import com.yc.pedometer.sports.db.DataRepo;
import com.yc.pedometer.sports.device.Utils;
import com.yc.pedometer.sports.entity.ExerciseData;
import com.yc.pedometer.sports.entity.ExerciseFinish;
import com.yc.pedometer.sports.entity.GPSData;
import com.yc.pedometer.sports.entity.WatchChanged;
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
import com.seltavan.beatxp.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SportNoMapActivity extends BaseActivity {

    private static final String TAG = "SportNoMapActivity";
    /**
     * Only ever given a black background in onCreate; nothing else is drawn into it here.
     */
    @BindView(R.id.ivMap)
    ImageView ivMap;

    /**
     * itemMainView, itemOne, itemTwo and itemThr form four value slots. updateShowItem fills each
     * one from the item index stored per sport type, and tapping a slot opens
     * SportItemSelectActivity to pick a different item for it.
     */
    @BindView(R.id.itemOne)
    ItemSelectorView itemOne;
    @BindView(R.id.itemTwo)
    ItemSelectorView itemTwo;
    /**
     * Shows 3, 2, 1 inside the rlCount overlay while the start countdown runs.
     */
    @BindView(R.id.txtCountDown)
    TextView txtCountDown;
    @BindView(R.id.llHaveGoal)
    LinearLayout llHaveGoal;

    @BindView(R.id.itemThr)
    ItemSelectorView itemThr;

    /**
     * llCenter is the pause button shown while running. llLeft (continue) and llRight replace it
     * while paused, and sportPause and sportStart swap their visibility.
     */
    @BindView(R.id.llLeft)
    LinearLayout llLeft;
    @BindView(R.id.llCenter)
    LinearLayout llCenter;
    @BindView(R.id.rlRight)
    RelativeLayout llRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Tapping it opens SportSettingActivity for sportType 20 and HeartAlarmActivity for every
     * other type, unless the workout has finished.
     */
    @BindView(R.id.rlShowMap)
    RelativeLayout rlShowMap;

    /**
     * Full-screen countdown overlay, revealed by animStartShow and hidden again by
     * animDaojishiHide.
     */
    @BindView(R.id.rlCount)
    RelativeLayout rlCount;

    /**
     * rlLock hides llOper and shows rlUnlock, so the controls are unreachable until the
     * customUnLock long press completes.
     */
    @BindView(R.id.rlLock)
    RelativeLayout rlLock;
    @BindView(R.id.rlUnlock)
    RelativeLayout rlUnlock;
    @BindView(R.id.llOper)
    LinearLayout llOper;
    /**
     * Long-press button that ends the workout by opening the confirmation dialog; customUnLock
     * below uses the same widget to leave the locked state.
     */
    @BindView(R.id.longPress)
    LongPressToFinishButton longPress;
    @BindView(R.id.customUnLock)
    LongPressToFinishButton customUnLock;
    @BindView(R.id.itemMainView)
    ItemSelectorView itemMainView;


    /**
     * Held from onCreate until onDestroy so the timer keeps counting while the screen is off.
     */
    PowerManager.WakeLock wakeLock; // 电源锁

    /**
     * One of Config.RUNNING_START, RUNNING_PAUSE or RUNNING_STOP. It starts as RUNNING_START so
     * the timer counts from its first tick, and RUNNING_STOP is set only by the confirm button of
     * the end dialog.
     */
    int isRunningState = Config.RUNNING_START;//运行状态

    /**
     * Closed track segments, one inner list per running stretch. It is serialized to JSON with
     * Gson when the record is saved.
     */
    List<List<GPSData>> gpsDataList = new ArrayList<>();
    /**
     * The live record. The timer rewrites it every second, the day rollover replaces it, and
     * sendExerciseDataToBle hands the same object to GlobalVariable.exerciseDataGlobal.
     */
    ExerciseData exerciseData;
    /**
     * Created lazily by whichever voice path needs it first, reused for every clip, and released
     * in onDestroy.
     */
    SimpleExoPlayer player;

    /**
     * Open segment that receives one GPSData per running tick until a pause or a save moves it
     * into gpsDataList.
     */
    List<GPSData> tmpGpaDataList = new ArrayList<GPSData>();
    /**
     * Set in onDestroy so a timer tick that still arrives does no counting.
     */
    boolean isOnDestroy = false;
    /**
     * Number of ticks counted while running, so it equals active seconds with pauses left out. It
     * is copied into exerciseData.duration and reset to 0 at day rollover.
     */
    int miss;
    int heart;
    /**
     * Subtracted from the DataRepo distance and calorie readings. This class only ever resets them
     * to 0.
     */
    float initDistance;
    int initCalories;
    /**
     * Step baseline. It is subtracted from the raw step reading, except in band multiple-sport
     * mode without headset support.
     */
    int initStep;
    /**
     * Previous raw step reading. When it and initStep are both 0, the next reading above 15 is
     * taken as the baseline.
     */
    int lastStep;
    /**
     * Ensures the midnight save-and-reset in recordTime happens once per activity.
     */
    private boolean isNewDay = false;
    int sportType;
    /**
     * Guards the layout listener so the reveal and countdown start once; doOnComplete of the
     * countdown also sets it.
     */
    boolean isLoadFinish;

    SPUtil mSPUtil;
    private VoiceUtil mVoiceUtil;

    CompositeDisposable compositeDisposable = new CompositeDisposable();

    private Context mContext;

    /**
     * True while the screen is locked; the value-slot clicks ignore taps then.
     */
    boolean isLockState;
    /**
     * Set by finishSportsVoice. Once true, slot clicks, lock, the rlShowMap click and sportStart
     * all return early, so nothing restarts a finished workout.
     */
    boolean isFinishState;

    /**
     * Message codes for mHandler; each case in handleMessage matches one of them.
     */
    private final int HEAD_SET_VOICE_ACTION_MSG = 0;
    private final int HEAD_SET_SPORTS_FINISH_MSG = 1;
    private final int HEAD_SET_SPORTS_FINISH_ACTIVITY_MSG = 2;
    private final int UPDATE_SPORT_SWITCH_STATUS_MSG = 3;
    private final int SHOW_LONGPRESS_TIP = 4;
    /**
     * Read once in onCreate from the function-list bits. Where both are true, onCreate and the end
     * dialog use the multiple-sport branch and skip the headset one.
     */
    boolean isSupHeadSet ;
    boolean isSupMltipleSportMode ;



    /**
     * Created on the thread that builds the activity, so every message below runs on the main
     * thread even when it is sent from the band callback or the broadcast receiver.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HEAD_SET_VOICE_ACTION_MSG:
                    voicePlay(true);
                    break;
                case HEAD_SET_SPORTS_FINISH_MSG:
                    // Headset finish saves only when at least 30 active seconds were counted, with
                    // no distance or calorie check. Shorter workouts are dropped, but the screen
                    // still closes.
                    if (exerciseData.duration >= 30) {
                        // The open segment has to be appended before serializing, or the last
                        // stretch of points is lost from the JSON.
                        if (tmpGpaDataList.size() > 0) {
                            gpsDataList.add(tmpGpaDataList);
                        }
                        exerciseData.setGpsDataList(new Gson().toJson(gpsDataList));
                        exerciseData.setMapType(1);
                        exerciseData.setSportsDataFrom(0);
                        exerciseData.setSportsDataIsFromBand(0);
                        // endDate is startDate moved forward by duration seconds, so a 1800-second
                        // workout ends 1800 seconds after it started, with pauses left out.
                        exerciseData.endDate = CalendarUtil.getCalendarTimeSecondAdd(exerciseData.startDate, exerciseData.duration);
                        // Summary heart values are recomputed by SportUtil from the record and
                        // overwrite the last live reading stored in heart.
                        exerciseData.heart = SportUtil.getVerHear(exerciseData);
                        exerciseData.maxHeart = SportUtil.getMaxHear(exerciseData);
                        exerciseData.minHeart = SportUtil.getMinHear(exerciseData);
                        UTESQLOperate.getInstance(getApplicationContext()).insertOrUpdateExcise(exerciseData);
                        // Tells EventBus subscribers that a workout record was stored.
                        EventBus.getDefault().post(new ExerciseFinish());
                    }
                    finishSportsVoice();
                    break;
                case HEAD_SET_SPORTS_FINISH_ACTIVITY_MSG:
                    finish();
                    break;
                case UPDATE_SPORT_SWITCH_STATUS_MSG:
                    // Status sent by the band: 0 ends the workout, 2 pauses, 3 resumes, and 1 is
                    // accepted with no action.
                    int switchStatus = msg.arg1;
                    LogSports.i("handler switchStatus=" + switchStatus + ",当前记录的状态=" + isRunningState);
                    if (switchStatus == 0) {
                        // Already stopped by the end dialog, which saved the record itself, so
                        // this returns to avoid a second save.
                        if (isRunningState == Config.RUNNING_STOP) {
                            break;
                        }

                        // sportType 7 and 20 need at least 100 of distance; the others need at
                        // least 60 seconds and some calories. For example, a type 7 workout at 95
                        // distance is not saved but still ends.
                        boolean saveData = (sportType == 7 || sportType == 20) ? (exerciseData.distance >= 100) : (exerciseData.duration >= 60 && exerciseData.calories > 0);
                        if (saveData) {
                            if (tmpGpaDataList.size() > 0) {
                                gpsDataList.add(tmpGpaDataList);
                            }
                            exerciseData.setGpsDataList(new Gson().toJson(gpsDataList));
                            exerciseData.setMapType(1);
                            exerciseData.setSportsDataFrom(0);
                            exerciseData.heart = SportUtil.getVerHear(exerciseData);
                            exerciseData.maxHeart = SportUtil.getMaxHear(exerciseData);
                            exerciseData.minHeart = SportUtil.getMinHear(exerciseData);
                            exerciseData.endDate = CalendarUtil.getCalendarTimeSecondAdd(exerciseData.startDate, exerciseData.duration);
                            UTESQLOperate.getInstance(getApplicationContext()).insertOrUpdateExcise(exerciseData);
                            EventBus.getDefault().post(new ExerciseFinish());
                        }
                        // Runs whether or not the record was saved, so a band stop always closes
                        // the screen.
                        finishSportsVoice();
                    } else if (switchStatus == 1) {
                    } else if (switchStatus == 2) {
                        // Skips a pause that is already in effect so a repeated band status does
                        // not replay the pause clip; the resume branch below does the same for
                        // running.
                        if (isRunningState == Config.RUNNING_PAUSE) {
                            break;
                        }
                        sportPause();
                    } else if (switchStatus == 3) {
                        if (isRunningState == Config.RUNNING_START) {
                            break;
                        }
                        sportStart();
                    }
                    break;
                case SHOW_LONGPRESS_TIP:
                    // Shown when the user only taps the long-press buttons; both buttons report
                    // this through onLongPressTip.
                    Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.long_press), Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Turns the two headset broadcast actions into handler messages so the voice and finish work
     * runs on the main thread.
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
     * Set at start and overwritten with the current time on every tick by recordTime. latestTime
     * holds the day cut-off it is compared against.
     */
    private long startTimeStamp;
    private long latestTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this);
        BarUtils.setStatusBarLightMode(this, true);
        setContentView(R.layout.activity_sport_nomap);
        ButterKnife.bind(this);
        mContext = getApplicationContext();
        // Needs the matching unregister in onDestroy; the register requires at least one
        // @Subscribe method, and exerciseUpdate is the one here.
        EventBus.getDefault().register(this);

        // Resets the shared counters so this session's readings start from zero rather than from a
        // previous workout's values.
        DataRepo.getInstance().setCurrentStep(0);
        DataRepo.getInstance().setCurrentDistance(0);
        DataRepo.getInstance().setCurrentCalories(0);
        DataRepo.getInstance().setCurrentHeart(0);

        registerReceiverMethod();
        mSPUtil = SPUtil.getInstance();
        mVoiceUtil = VoiceUtil.getInstance(mContext);

        exerciseData = new ExerciseData();
        exerciseData.startDate = Utils.timeStamp2FullDate(System.currentTimeMillis()); // 精确到秒
        exerciseData.calendar = CalendarUtil.getCalendar();//开始日历

        // Computes latestTime, the cut-off at which recordTime splits the workout into a new day.
        getLatestTime();

        startTimeStamp = System.currentTimeMillis();

        // Defaults to 0 when the extra is missing. It indexes the title array and is sent to the
        // band as sportType + 1.
        sportType = getIntent().getIntExtra("sportType", 0);

        exerciseData.sportsType = sportType;

        LogSports.i(TAG, "sportType=" + sportType);

        // The second value slot is shown only for sportType 20.
        if(sportType !=   20){
            itemTwo.setVisibility(View.GONE);
        }

        acquireWakeLock();
        isSupHeadSet = GetFunctionList.isSupportFunction_Fourth(32768);
        isSupMltipleSportMode = GetFunctionList.isSupportFunction_Third(1);
        // Without a BLE service the callback is never installed, so band pause, resume and stop
        // statuses never reach this screen.
        if (BLEServiceOperate.getInstance(mContext).getBleService() != null) {
            BLEServiceOperate.getInstance(mContext).getBleService().setSportICallback(iCallback);
        }

        // The band start command is sent only while connected. When SYNC_CLICK_ENABLE is false,
        // the command is queued by index (80, or 82 for the headset path) instead of written now.
        if (SPUtil.getInstance().getBleConnectStatus()) {
            if (isSupMltipleSportMode) {
                SPUtil.getInstance().setMultipleSportsModesSwitch(true);//运动开启标志位
                SPUtil.getInstance().setMultipleSportsModesType(sportType + 1);//运动类型
                SPUtil.getInstance().setMultipleSportsModesInterval(1);//多运动模式设置数据上传频率
                if (GlobalVariable.SYNC_CLICK_ENABLE) {
                    WriteCommandToBLE.getInstance(mContext).setMultipleSportsModes();
                } else {
                    SyncParameterUtils.getInstance(mContext).addCommandIndex(80);
                }
            } else if (isSupHeadSet) {
                //头显运动，sportsModeType=1-运动已开始，
                SPUtil.getInstance().setHRHSportsModesType(1);//头显运动
                if (GlobalVariable.SYNC_CLICK_ENABLE) {
                    WriteCommandToBLE.getInstance(mContext).startHRHSportMode();
                } else {
                    SyncParameterUtils.getInstance(mContext).addCommandIndex(82);
                }
            }
        }

        String[] sportsArray = StringUtil.getInstance().getSportTypeIngArray();
        // sportType must be a valid index into this array, or setting the title throws.
        tvTitle.setText(sportsArray[sportType]);

        rlCount.setVisibility(View.VISIBLE);


        // Fires after every layout pass. The reveal needs the view's real width and height, which
        // are 0 before layout, and isLoadFinish limits the start to the first call.
        rlCount.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (!isLoadFinish) {
                animStartShow();
                isLoadFinish = true;
            }
        });
        ivMap.setBackgroundResource(R.drawable.set_black);

        // Ignores taps while locked or finished and repeated fast taps. Otherwise it opens the
        // picker with the shown value and a type extra made of the stored item index and the slot
        // number, e.g. main item 2 gives "2_0".
        itemMainView.setOnClickListener(view -> {
            if (isLockState || isFinishState) {
                return;
            }
            if (SportUtil.isClickTooFast()) {
                return;
            }
            Intent intent = new Intent(getApplicationContext(), SportItemSelectActivity.class);
            intent.putExtra("value", itemMainView.getTxtValue().getText().toString());
            intent.putExtra("type", SPUtil.getInstance().getMainItem(sportType, sportType) + "_0");
            intent.putExtra("sportType", sportType);
            // On API 21 and above, the value text is shared with the picker under the name "share"
            // for a scene transition.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this,
                        itemMainView.getTxtValue(), "share")
                        .toBundle());
            } else {
                startActivity(intent);
            }
        });
        customUnLock.setCircleColor(getResources().getColor(R.color.setting_bg_color), getResources().getColor(R.color.white));
        // A completed unlock press restores the controls and clears isLockState.
        customUnLock.setOnFinishListener(new LongPressToFinishButton.OnFinishListener() {
            @Override
            public void onFinish() {
                llOper.setVisibility(View.VISIBLE);
                rlUnlock.setVisibility(View.GONE);
                isLockState = false;
            }

            @Override
            public void onLongPressTip(boolean visible) {
                if (visible) {
                    mHandler.sendEmptyMessage(SHOW_LONGPRESS_TIP);
                }
            }

        });

        // Locking is refused once the workout has finished, so the finish dialog path cannot be
        // hidden behind the unlock overlay.
        rlLock.setOnClickListener(view -> {
            if (isFinishState) {
                return;
            }
            llOper.setVisibility(View.GONE);
            rlUnlock.setVisibility(View.VISIBLE);
            isLockState = true;
        });

        // Same flow as the main slot with the slot suffix "_1"; itemTwo and itemThr below use "_2"
        // and "_3".
        itemOne.setOnClickListener(view -> {
            if (isLockState || isFinishState) {
                return;
            }
            if (SportUtil.isClickTooFast()) {
                return;
            }
            Intent intent = new Intent(getApplicationContext(), SportItemSelectActivity.class);
            intent.putExtra("value", itemOne.getTxtValue().getText().toString());
            intent.putExtra("type", SPUtil.getInstance().getOneItem(sportType, sportType) + "_1");
            intent.putExtra("sportType", sportType);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this,
                        itemOne.getTxtValue(), "share")
                        .toBundle());
            } else {
                startActivity(intent);
            }
        });
        itemTwo.setOnClickListener(view -> {
            if (isLockState || isFinishState) {
                return;
            }
            if (SportUtil.isClickTooFast()) {
                return;
            }
            Intent intent = new Intent(getApplicationContext(), SportItemSelectActivity.class);
            intent.putExtra("value", itemTwo.getTxtValue().getText().toString());
            intent.putExtra("type", SPUtil.getInstance().getTwoItem(sportType, sportType) + "_2");
            intent.putExtra("sportType", sportType);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this,
                        itemTwo.getTxtValue(), "share")
                        .toBundle());
            } else {
                startActivity(intent);
            }
        });
        itemThr.setOnClickListener(view -> {
            if (isLockState || isFinishState) {
                return;
            }
            if (SportUtil.isClickTooFast()) {
                return;
            }
            Intent intent = new Intent(getApplicationContext(), SportItemSelectActivity.class);
            intent.putExtra("value", itemThr.getTxtValue().getText().toString());
            intent.putExtra("type", SPUtil.getInstance().getThrItem(sportType, sportType) + "_3");
            intent.putExtra("sportType", sportType);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this,
                        itemThr.getTxtValue(), "share")
                        .toBundle());
            } else {
                startActivity(intent);
            }
        });
        // A completed long press only opens the dialog. Type 0 ends without saving, type 2 saves
        // first, and nothing ends until the user confirms.
        longPress.setOnFinishListener(new LongPressToFinishButton.OnFinishListener() {
            @Override
            public void onFinish() {
                if (sportType == 7 || sportType == 20) {
                    // For sportType 7 and 20, both 60 seconds and 100 of distance are needed to
                    // allow a save. For example, 90 s with 80 of distance gives the too-short
                    // message and type 0.
                    if (exerciseData.duration < 60 || exerciseData.distance < 100) {
                        showNormalDialog(getString(R.string.running_distance_is_too_short), 0);
                    } else {
                        showNormalDialog(getString(R.string.complete_this_exercise), 2);
                    }
                } else {
                    // Other types need at least 60 seconds and positive calories; e.g. 300 s with
                    // 0 calories still ends without saving.
                    if (exerciseData.duration < 60 || exerciseData.calories <= 0) {
                        showNormalDialog(getString(R.string.timeShort), 0);
                    } else {
                        showNormalDialog(getString(R.string.complete_this_exercise), 2);
                    }
                }
            }

            @Override
            public void onLongPressTip(boolean visible) {
                if (visible) {
                    mHandler.sendEmptyMessage(SHOW_LONGPRESS_TIP);
                }
            }

        });

        // First step baseline, taken right after DataRepo was reset; doOnComplete of the countdown
        // takes it again.
        startCountExerciseData();

        // The first tick comes 3 seconds after subscribing and then one every second on the main
        // thread, lining up with the three-second countdown. onDestroy clears compositeDisposable,
        // which stops it.
        compositeDisposable.add(Flowable.interval(3, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        LogSports.i(" 运动界面计时器 isRunningState=" + isRunningState + ",isOnDestroy=" + isOnDestroy + ",手环当前的运动状态=" + GlobalVariable.multipleSportSwitchStatus);
                        // A paused, stopped or destroyed tick counts nothing. It closes the open
                        // segment only when it holds more than 3 points, so a shorter segment
                        // stays open and keeps growing after resume.
                        if (isRunningState == Config.RUNNING_PAUSE || isRunningState == Config.RUNNING_STOP || isOnDestroy) {
                            if (tmpGpaDataList.size() > 3) {
                                gpsDataList.add(tmpGpaDataList);
                                tmpGpaDataList = new ArrayList<>();
                            }
                            return;
                        }

                        // Only running ticks advance the count, so duration is active seconds.
                        miss++;
                        exerciseData.duration = miss;
                        int heartRecord = DataRepo.getInstance().getCurrentHeart();
                        float distanceRecord = DataRepo.getInstance().getCurrentDistance();
                        int calRecord = DataRepo.getInstance().getCurrentCalories();
                        int stepRecord = DataRepo.getInstance().getCurrentStep();

                        LogSports.d(TAG, " isSupMltipleSportMode：" + isSupMltipleSportMode + ",isSupHeadSet =" + isSupHeadSet + ",step =" + stepRecord+ ",initStep =" + initStep+ ",lastStep =" + lastStep + ",heart =" + heartRecord );

                        // Adopts the first reading above 15 as the baseline while both values are
                        // still 0. For example, a first reading of 1200 makes initStep 1200, so
                        // step starts near 0.
                        if (lastStep == 0 && initStep == 0 && stepRecord > 15) {
                            initStep = stepRecord;
                        }
                        lastStep = stepRecord;
                        // sportType 3 takes its count from the swim counter; every other type uses
                        // the general counter.
                        if (sportType == 3) {
                            exerciseData.count = DataRepo.getInstance().getCurrentSwimCount();
                        } else {
                            exerciseData.count = DataRepo.getInstance().getCurrentCount();
                        }
                        // Headset support, or neither band mode, subtracts the baseline, e.g. 1250
                        // - 1200 = 50 steps. Multiple-sport mode without headset uses the raw
                        // reading as it arrives.
                        if (isSupHeadSet) {
                            exerciseData.step = stepRecord - initStep;
                        } else if (isSupMltipleSportMode) {
                            exerciseData.step = stepRecord;
                        } else {
                            exerciseData.step = stepRecord - initStep;
                        }

                        // Clamps to zero when the reading falls below the baseline; calories and
                        // distance below are clamped the same way.
                        if (exerciseData.step <= 0) {
                            exerciseData.step = 0;
                        }
                        exerciseData.calories = calRecord - initCalories;
                        if (exerciseData.calories <= 0) {
                            exerciseData.calories = 0;
                        }
                        exerciseData.distance = distanceRecord - initDistance;
                        if (exerciseData.distance <= 0) {
                            exerciseData.distance = 0;
                        }
                        // The heart-rate alarm of the settings, checked as the map workouts do.
                        if (mSPUtil.enableHeartYujing() && heartRecord >= mSPUtil.getHeartYuJingValue()) {
                            // Called on every tick while the reading stays at or above the
                            // threshold, not once per crossing.
                            DataRepo.getInstance().noticeHeartAlarm();
                        }
                        // A zero reading leaves the last positive heart value in the record.
                        if (heartRecord > 0) {
                            exerciseData.heart = heartRecord;
                        }
                        // One track point per running tick. It carries time and heart, and pace
                        // and speed only when the guard below passes.
                        GPSData gps = new GPSData();
                        gps.time = Utils.timeStamp2FullDate(System.currentTimeMillis());
                        gps.heart = heartRecord;

                        // The difference is initDistance unless the distance was clamped to 0.
                        // Speed is km per hour, e.g. 1500 of distance over 600 s gives 1.5 / (600
                        // / 3600) = 9.
                        if (distanceRecord - exerciseData.distance > 0) {
                            gps.pace = miss / 60f / (distanceRecord - exerciseData.distance) / 1000f;
                            gps.speed = exerciseData.getDistance() / 1000f / (exerciseData.getDuration() / 3600f);
                        }
                        tmpGpaDataList.add(gps);
                        LogSports.i(" 锻炼信息：" + new Gson().toJson(exerciseData));
                        // Sends 33 when the band's last reported switch status is 22, and 44
                        // otherwise.
                        if (GlobalVariable.multipleSportSwitchStatus == 22) {
                            sendExerciseDataToBle(33);
                        } else {
                            sendExerciseDataToBle(44);
                        }
                        // Refreshes the slots, which may also trigger a voice announcement, then
                        // checks whether the day cut-off has passed.
                        updateShowItem();
                        recordTime();
                    }

                }));
    }

    /**
     * Captures the current DataRepo step reading as the baseline. Calling it after the countdown
     * keeps steps taken during the countdown out of the total.
     */
    void startCountExerciseData() {
        initStep =  DataRepo.getInstance().getCurrentStep();
    }


    /**
     * Formats seconds as zero-padded HH:MM:SS. For example, 3725 gives 3725 / 3600 = 1 hour, 125 /
     * 60 = 2 minutes and 125 % 60 = 5 seconds, which makes "01:02:05". Hours above 99 print in
     * full, e.g. 360000 gives "100:00:00".
     */
    public static String FormatMiss(int miss) {
        String strHour = "";
        String strMinute = "";
        String strSecond = "";
        String hour;
        String minute;
        String second;
        if (miss / 3600 > 9) {
            hour = miss / 3600 + "";
        } else {
            hour = "0" + miss / 3600;
        }
        strHour = hour;

        if ((miss % 3600) / 60 > 9) {
            minute = (miss % 3600) / 60 + "";
        } else {
            minute = "0" + (miss % 3600) / 60;
        }
        strMinute = minute;
        if ((miss % 3600) % 60 > 9) {
            second = (miss % 3600) % 60 + "";
        } else {
            second = "0" + (miss % 3600) % 60;
        }
        strSecond = second;
        return strHour + ":" + strMinute + ":" + strSecond;
    }

    /**
     * Looks up the item index chosen for each slot for this sport type, labels it from showItems,
     * and fills it with Utils.getItemValue on the current record.
     */
    void updateShowItem() {
        int main = SPUtil.getInstance().getMainItem(sportType, sportType);

        int one = SPUtil.getInstance().getOneItem(sportType, sportType);
        int two = SPUtil.getInstance().getTwoItem(sportType, sportType);
        int thr = SPUtil.getInstance().getThrItem(sportType, sportType);

        String[] showItems = StringUtil.getInstance().getStringArray(R.array.showItems);
        // Index 0 of the label array is replaced by the mile string when the user does not use
        // kilometres.
        if (!SPUtil.getInstance().isKmType()) {
            showItems[0] = getString(R.string.mile);
        }
        // Items 1 and 3 are drawn at 80 dp in the main slot, and every other item at 100 dp.
        if (main == 1 || main == 3) {
            itemMainView.setTextValueSize(DensityUtil.dp2px(getApplicationContext(), 80));
        } else {
            itemMainView.setTextValueSize(DensityUtil.dp2px(getApplicationContext(), 100));
        }

        // The only periodic call to voicePlay in this class, so timed announcements happen only
        // for sportType 20. It runs every tick and on resume, and voicePlay's own distance or
        // minute checks decide whether anything is spoken.
        if (sportType ==   20 && (mSPUtil.getEnableBoBaoHeart() || mSPUtil.getEnableShichang() || mSPUtil.getEnableBoBaoJuli())) {
            voicePlay(false);
        }
        itemMainView.setTextLabel(showItems[main]);
        itemMainView.setValue(Utils.getItemValue(exerciseData, main));

        itemOne.setTextLabel(showItems[one]);
        itemOne.setValue(Utils.getItemValue(exerciseData, one));

        itemTwo.setTextLabel(showItems[two]);
        itemTwo.setValue(Utils.getItemValue(exerciseData, two));

        itemThr.setTextLabel(showItems[thr]);
        itemThr.setValue(Utils.getItemValue(exerciseData, thr));

    }


    /**
     * Refreshes the slots when returning from SportItemSelectActivity, so a newly chosen item
     * shows at once instead of on the next tick.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateShowItem();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Releases what onCreate and the voice paths took: EventBus, wake lock, receiver, player and
     * audio focus. It also sets SYNC_CLICK_ENABLE back to true globally and clears the timer
     * subscription.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        releaseWakeLock();
        unRegisterReceiverMethod();
        if (player != null) {
            player.release();
        }
        AudioManagerUtil.getInstance(MyApplication.getContext()).abandonAudioFocus();
        isOnDestroy = true;
        GlobalVariable.SYNC_CLICK_ENABLE = true;
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    /**
     * Continue and pause change local state first and then tell the band, with 33 for continue and
     * 22 for pause. The third id opens the settings screen for the current sport type.
     */
    @OnClick({R.id.llLeft, R.id.llCenter, R.id.rlShowMap})
    public void onViewClicked2(View view) {


        switch (view.getId()) {
            case R.id.llLeft:
                LogSports.i("点击 继续 isRunningState=" + isRunningState);
                sportStart();
                sendExerciseDataToBle(33);
                break;
            case R.id.llCenter:
                LogSports.i("点击 暂停 isRunningState=" + isRunningState);
                sportPause();
                sendExerciseDataToBle(22);
                break;
            case R.id.rlShowMap:
                if (isFinishState) {
                    return;
                }
             if(sportType == 20){//动感单车免设置心率提醒
                 startActivity(new Intent(this, SportSettingActivity.class));
             }else {
                startActivity(new Intent(this, HeartAlarmActivity.class));
             }

                break;
        }
    }


    /**
     * Expands rlCount from the intent's x and y point to a radius of the larger side, and disables
     * slot and control clicks. It then runs a 3-2-1 countdown with optional voice and starts the
     * workout view when the countdown completes.
     */
    private void animStartShow() {

        View myView = rlCount;
        setViewClickEnable(false);
        // Missing extras default to 0, so the reveal then grows from the view's top-left corner.
        int cx = getIntent().getIntExtra("x", 0);
        int cy = getIntent().getIntExtra("y", 0);


        LogSports.d(TAG, "animStartShow x: " + cx + " y: " + cy);
        // get the final radius for the clipping circle
        int finalRadius = Math.max(myView.getWidth(), myView.getHeight());


        Animator anim = null;
        // Circular reveal exists only from API 21. Below that, the overlay simply becomes visible
        // with no animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // create the animator for this view (the start radius is zero)
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, finalRadius);
        }
        // make the view visible and start the animation
        myView.setVisibility(View.VISIBLE);
        if (anim != null) {
            anim.setDuration(500).start();
        }

        // This subscription is not added to compositeDisposable. Each emitted value above 0 is
        // shown, and spoken when voice is enabled.
        RxCountDown.countdown(3).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(integer -> {
                    System.out.println(integer);
                    if (integer > 0) {
                        txtCountDown.setText(integer + "");
                        if (SPUtil.getInstance().getEnableBoBao()) {
                            String language = getResources().getConfiguration().locale.getLanguage(); //获取语言
                            // At 3 the shared player is created if needed, and
                            // SimpleExoPlayerListener.isAbandonAudioFocus is set to false before
                            // the first clip.
                            if (integer == 3) {
                                if (player == null) {
                                    player = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), new DefaultTrackSelector());
                                    SimpleExoPlayerListener.isAbandonAudioFocus = false;
                                    player.addListener(new SimpleExoPlayerListener());
                                }
                                // stop(true) resets the player so the new clip replaces any clip
                                // still playing rather than queueing behind it.
                                player.stop(true);
                                DataSource.Factory mediaDataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(), Util.getUserAgent(getApplicationContext(), "UcyPro"));
                                ExtractorMediaSource mediaSource = null;
                                // A locale language containing "zh" picks the Chinese clip, and
                                // any other language the English one; the same choice is used by
                                // every voice path.
                                if (language.contains("zh")) {
                                    mediaSource = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.sport_sound_num3);
                                } else {
                                    mediaSource = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.sport_sound_num3_en);
                                }
                                ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
                                concatenatingMediaSource.addMediaSource(mediaSource);
                                player.prepare(concatenatingMediaSource);
                                player.setPlayWhenReady(true);
                            } else if (integer == 2) {
                                if (player == null) {
                                    player = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), new DefaultTrackSelector());
                                    player.addListener(new SimpleExoPlayerListener());
                                }
                                player.stop(true);
                                DataSource.Factory mediaDataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(), Util.getUserAgent(getApplicationContext(), "UcyPro"));
                                ExtractorMediaSource mediaSource = null;
                                if (language.contains("zh")) {
                                    mediaSource = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.sport_sound_num2);
                                } else {
                                    mediaSource = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.sport_sound_num2_en);
                                }
                                ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
                                concatenatingMediaSource.addMediaSource(mediaSource);
                                player.prepare(concatenatingMediaSource);
                                player.setPlayWhenReady(true);
                            } else if (integer == 1) {
                                if (player == null) {
                                    player = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), new DefaultTrackSelector());
                                    player.addListener(new SimpleExoPlayerListener());
                                }
                                // The flag is switched to true before the last countdown clip is
                                // prepared.
                                SimpleExoPlayerListener.isAbandonAudioFocus = true;
                                player.stop(true);
                                DataSource.Factory mediaDataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(), Util.getUserAgent(getApplicationContext(), "UcyPro"));
                                ExtractorMediaSource mediaSource = null;
                                if (language.contains("zh")) {
                                    mediaSource = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.sport_sound_num1);
                                } else {
                                    mediaSource = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.sport_sound_num1_en);
                                }
                                ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
                                concatenatingMediaSource.addMediaSource(mediaSource);
                                player.prepare(concatenatingMediaSource);
                                player.setPlayWhenReady(true);
                            }
                        }

                    }
                })
                .doOnComplete(() -> {
                    // Hides the overlay, enables clicks again and takes a fresh step baseline, in
                    // that order, once the countdown completes.
                    isLoadFinish = true;
                    LogSports.d("TestActvivity", " doOnComplete: ");
                    animDaojishiHide();
                    setViewClickEnable(true);
                    startCountExerciseData();
                })
                .subscribe();
    }


    /**
     * Reverses the reveal: the circle shrinks from the view width to 0 around the same intent
     * point, and the overlay is set GONE when the animation ends.
     */
    private void animDaojishiHide() {

        final View myView = rlCount;
        int cx = getIntent().getIntExtra("x", 0);
        int cy = getIntent().getIntExtra("y", 0);

        LogSports.d(TAG, " animDaojishiHide: " + cx + " cy: " + cy);


        // get the initial radius for the clipping circle
        int initialRadius = myView.getWidth();

        // create the animation (the final radius is zero)

        Animator anim = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, initialRadius, 0);

            // make the view invisible when the animation is done
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    myView.setVisibility(View.GONE);
                }
            });
        } else {
            // Below API 21 the overlay disappears at once.
            myView.setVisibility(View.GONE);
        }


        // start the animation
        if (anim != null) {
            anim.setDuration(500).start();
        }
    }


    @OnClick(R.id.llLeftTop)
    public void onViewClicked() {
        if (isLockState) {
            return;
        }
        if (isFinishState) {
        }
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Swallowing the back key means the screen can only be left through a finish path: the end
     * dialog, a band stop or the headset finish broadcast.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Takes the wake lock only once; later calls do nothing while the field is set.
     */
    private void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

            // A partial wake lock keeps the CPU running while the screen may turn off.
            // ON_AFTER_RELEASE is passed with it, and the class name serves as the tag.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
                    | PowerManager.ON_AFTER_RELEASE, getClass().getCanonicalName());
            if (wakeLock != null) {
                // Acquired without a timeout, so it stays held until releaseWakeLock runs in
                // onDestroy.
                wakeLock.acquire();
            }
        }
    }

    /**
     * Releases only a lock that is still held and clears the field so a later acquire creates a
     * new one.
     */
    private void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * type 2：保存本次锻炼后结束；其他值：不保存直接结束
     */
    private void showNormalDialog(String meg, final int type) {
        // The confirm button ends the workout in every case and saves it only for type 2. Cancel
        // leaves the workout running, because no state has changed.
        NoTitleDoubleDialog.Builder builder = new NoTitleDoubleDialog.Builder(this);
        builder.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.hao),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Set first so later timer ticks stop counting and a later band stop
                        // status is ignored by mHandler.
                        isRunningState = Config.RUNNING_STOP;
                        if (type == 2) {
                            if (tmpGpaDataList.size() > 0) {
                                gpsDataList.add(tmpGpaDataList);
                            }
                            exerciseData.setGpsDataList(new Gson().toJson(gpsDataList));
                            exerciseData.setMapType(1);
                            exerciseData.setSportsDataFrom(0);
                            exerciseData.setSportsDataIsFromBand(0);
                            exerciseData.heart = (SportUtil.getVerHear(exerciseData));
                            exerciseData.maxHeart = SportUtil.getMaxHear(exerciseData);
                            exerciseData.minHeart = SportUtil.getMinHear(exerciseData);
                            exerciseData.endDate = CalendarUtil.getCalendarTimeSecondAdd(exerciseData.startDate, exerciseData.duration);
                            UTESQLOperate.getInstance(getApplicationContext()).insertOrUpdateExcise(exerciseData);
                            EventBus.getDefault().post(new ExerciseFinish());
                        }
                        // While connected, the band is told the workout ended: the multiple-sport
                        // switch goes to false with the same type and interval, or for headset
                        // support the headset stop is sent. Each is written now or queued (80 or
                        // 83) depending on SYNC_CLICK_ENABLE.
                        if (SPUtil.getInstance().getBleConnectStatus()) {
                            if (isSupMltipleSportMode) {
                                SPUtil.getInstance().setMultipleSportsModesSwitch(false);//运动开启标志位
                                SPUtil.getInstance().setMultipleSportsModesType(sportType + 1);//运动类型
                                SPUtil.getInstance().setMultipleSportsModesInterval(1);//多运动模式设置数据上传频率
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
                        // Plays the finish clip if enabled and schedules the activity to close.
                        finishSportsVoice();
                    }
                });
        builder.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
        builder.create().show();
        builder.setMessage(meg);
    }

    /**
     * Registers for the two headset actions; unRegisterReceiverMethod in onDestroy undoes it.
     */
    private void registerReceiverMethod() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("head_set_voice_action_dizo");
        filter.addAction("head_set_sports_finish_action_dizo");
        registerReceiver(mReceiver, filter);
    }

    private void unRegisterReceiverMethod() {
        unregisterReceiver(mReceiver);
    }

    /**
     * Whole kilometre value last announced in distance mode. Distance stays on the same whole
     * kilometre for many ticks, and this stops the same kilometre being spoken on each of them.
     */
    private float lastVoiceDistanceValue = 0;//语音播报上次距离值

    /**
     * 语音播报
     *
     * @param isHeadSetBtnPlay true：通过耳机按键播报
     */
    private void voicePlay(boolean isHeadSetBtnPlay) {
        // A headset button press announces even when voice announcements are turned off in the
        // settings.
        if (mSPUtil.getEnableBoBao() || isHeadSetBtnPlay) {
            String language = getResources().getConfiguration().locale.getLanguage();//获取语言
            // Four near-identical branches: Chinese or other language, each in distance mode (type
            // 0) or duration mode. Only the clips and digit builders differ, so a change to one
            // branch usually has to be made in all four.
            if (language.contains("zh")) {
                if (mSPUtil.getBoBaoType() == 0) {//公里播报
                    int bobaoDistance = mSPUtil.getBoBaoDistanceValue();
                    // The cast applies before the division, so a distance of 4300 becomes 4300 /
                    // 1000 = 4 whole kilometres.
                    int curDistance = (int) exerciseData.distance / 1000;

                    // Parsed as (new value && reached && multiple) || headset. With an interval of
                    // 2 and 4 km not yet announced it plays; a headset press always plays. The
                    // modulo needs a non-zero stored interval.
                    if (lastVoiceDistanceValue != curDistance && curDistance >= bobaoDistance && (curDistance % bobaoDistance == 0) || isHeadSetBtnPlay) {
                        // The player may not exist yet, because the countdown and pause paths only
                        // create it when voice is enabled.
                        if (player == null) {
                            player = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), new DefaultTrackSelector());

                            player.addListener(new SimpleExoPlayerListener());

                        }
                        DataSource.Factory mediaDataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(), Util.getUserAgent(getApplicationContext(), "UcyPro"));
                        List<MediaSource> mediaSources = new ArrayList<>();
                        // Records the kilometre before the playlist is built, so a tick with the
                        // same value cannot trigger it again.
                        lastVoiceDistanceValue = curDistance;
                        // The intro clip is added only when at least one part follows; with every
                        // part off, an empty playlist is prepared.
                        if (mSPUtil.getEnableBoBaoJuli() || mSPUtil.getEnableShichang() || (mSPUtil.getEnableBoBaoHeart() && mSPUtil.isSupportHeartFunction())) {
                            MediaSource startSource = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.start_voice_play);
                            mediaSources.add(startSource);
                        }

                        if (mSPUtil.getEnableBoBaoJuli()) {
                            int runRawid = 0;
                            // sportType 1 and 8 each have their own lead clip for the distance
                            // sentence, and every other type uses the third one.
                            if (sportType == 1) {
                                runRawid = R.raw.sport_ride_for;
                            } else if (sportType == 8) {
                                runRawid = R.raw.sport_walk_for;
                            } else {
                                runRawid = R.raw.sport_run_for;
                            }
                            MediaSource runfor = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, runRawid);
                            mediaSources.add(runfor);
                            // Distance in kilometres is formatted by Utils.formatSimpleData and
                            // then turned by VoiceUtil into a sequence of digit clips.
                            String roundData = Utils.formatSimpleData(exerciseData.distance / 1000f);
                            List<MediaSource> distanceSource = mVoiceUtil.getDigitMediaSource(mediaDataSourceFactory, roundData);
                            MediaSource kilometerSource = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.kilometer);
                            mediaSources.addAll(distanceSource);
                            mediaSources.add(kilometerSource);
                        }
                        if (mSPUtil.getEnableShichang()) {
                            MediaSource spendtimeSource = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.spend_time);
                            mediaSources.add(spendtimeSource);
                            // Hours are spoken only above 3600 seconds. 3725 says 1 hour 2 minutes
                            // 5 seconds, while exactly 3600 says 0 minutes 0 seconds.
                            if (exerciseData.duration > 3600) {
                                List<MediaSource> hourSource = mVoiceUtil.getDigitMediaSource(mediaDataSourceFactory, (exerciseData.duration / 3600) + "");
                                MediaSource hourUnit = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.hour);
                                mediaSources.addAll(hourSource);
                                mediaSources.add(hourUnit);
                            }
                            List<MediaSource> minuteSource = mVoiceUtil.getDigitMediaSource(mediaDataSourceFactory, (exerciseData.duration % 3600) / 60 + "");
                            MediaSource minuteUnit = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.minute);
                            mediaSources.addAll(minuteSource);
                            mediaSources.add(minuteUnit);

                            List<MediaSource> secondSource = mVoiceUtil.getDigitMediaSource(mediaDataSourceFactory, (exerciseData.duration % 60) + "");
                            MediaSource secondUnit = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.second);
                            mediaSources.addAll(secondSource);
                            mediaSources.add(secondUnit);
                        }

                        if (mSPUtil.isSupportHeartFunction() && mSPUtil.getEnableBoBaoHeart()) {//支持心率功能
                            // Heart is announced only with a positive reading, even when the
                            // feature is on.
                            if (exerciseData.heart > 0) {
                                MediaSource heartSource = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.heartrate);
                                mediaSources.add(heartSource);
                                List<MediaSource> heartDigit = mVoiceUtil.getDigitMediaSource(mediaDataSourceFactory, exerciseData.heart + "");
                                mediaSources.addAll(heartDigit);
                            }

                        }
                        // The parts play back to back in list order: intro, distance, time, then
                        // heart.
                        ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
                        concatenatingMediaSource.addMediaSources(mediaSources);
                        player.prepare(concatenatingMediaSource);
                        player.setPlayWhenReady(true);
                    }
                } else {
                    // Duration mode announces on whole minutes that are multiples of the stored
                    // interval in minutes, e.g. interval 5 speaks at 300, 600 and 900 seconds.
                    // Because duration rises by exactly 1 per running tick, each of those seconds
                    // is reached once. This path does not touch lastVoiceDistanceValue.
                    int bobaoduration = mSPUtil.getBoBaoDurationValue();
                    if ((exerciseData.duration % 60 == 0 && (exerciseData.duration / 60) >= bobaoduration && ((exerciseData.duration / 60) % bobaoduration) == 0) || isHeadSetBtnPlay) {//时间播报
                        if (player == null) {
                            player = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), new DefaultTrackSelector());

                            player.addListener(new SimpleExoPlayerListener());

                        }
                        DataSource.Factory mediaDataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(), Util.getUserAgent(getApplicationContext(), "UcyPro"));
                        List<MediaSource> mediaSources = new ArrayList<>();

                        if (mSPUtil.getEnableBoBaoJuli() || mSPUtil.getEnableShichang() || (mSPUtil.getEnableBoBaoHeart() && mSPUtil.isSupportHeartFunction())) {
                            MediaSource startSource = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.start_voice_play);
                            mediaSources.add(startSource);
                        }

                        if (mSPUtil.getEnableBoBaoJuli()) {
                            int runRawid = 0;
                            if (sportType == 1) {
                                runRawid = R.raw.sport_ride_for;
                            } else if (sportType == 8) {
                                runRawid = R.raw.sport_walk_for;
                            } else {
                                runRawid = R.raw.sport_run_for;
                            }
                            MediaSource runfor = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, runRawid);
                            mediaSources.add(runfor);
                            String roundData = Utils.formatSimpleData(exerciseData.distance / 1000f);
                            List<MediaSource> distanceSource = mVoiceUtil.getDigitMediaSource(mediaDataSourceFactory, roundData);
                            MediaSource kilometerSource = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.kilometer);
                            mediaSources.addAll(distanceSource);
                            mediaSources.add(kilometerSource);
                        }
                        if (mSPUtil.getEnableShichang()) {
                            MediaSource spendtimeSource = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.spend_time);
                            mediaSources.add(spendtimeSource);
                            if (exerciseData.duration > 3600) {
                                List<MediaSource> hourSource = mVoiceUtil.getDigitMediaSource(mediaDataSourceFactory, (exerciseData.duration / 3600) + "");
                                MediaSource hourUnit = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.hour);
                                mediaSources.addAll(hourSource);
                                mediaSources.add(hourUnit);
                            }
                            List<MediaSource> minuteSource = mVoiceUtil.getDigitMediaSource(mediaDataSourceFactory, (exerciseData.duration % 3600) / 60 + "");
                            MediaSource minuteUnit = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.minute);
                            mediaSources.addAll(minuteSource);
                            mediaSources.add(minuteUnit);

                            List<MediaSource> secondSource = mVoiceUtil.getDigitMediaSource(mediaDataSourceFactory, (exerciseData.duration % 60) + "");
                            MediaSource secondUnit = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.second);
                            mediaSources.addAll(secondSource);
                            mediaSources.add(secondUnit);
                        }

                        if (mSPUtil.isSupportHeartFunction() && mSPUtil.getEnableBoBaoHeart()) {//支持心率功能
                            if (exerciseData.heart > 0) {
                                MediaSource heartSource = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.heartrate);
                                mediaSources.add(heartSource);
                                List<MediaSource> heartDigit = mVoiceUtil.getDigitMediaSource(mediaDataSourceFactory, exerciseData.heart + "");
                                mediaSources.addAll(heartDigit);
                            }

                        }
                        ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
                        concatenatingMediaSource.addMediaSources(mediaSources);
                        player.prepare(concatenatingMediaSource);
                        player.setPlayWhenReady(true);
                    }
                }
            } else {
                // Same structure as the Chinese branches, but with English clips and the English
                // digit builder.
                if (mSPUtil.getBoBaoType() == 0) {//公里播报
                    int bobaoDistance = mSPUtil.getBoBaoDistanceValue();
                    int curDistance = (int) exerciseData.distance / 1000;

                    if (lastVoiceDistanceValue != curDistance && curDistance >= bobaoDistance && (curDistance % bobaoDistance == 0) || isHeadSetBtnPlay) {

                        if (player == null) {
                            player = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), new DefaultTrackSelector());
                            player.addListener(new SimpleExoPlayerListener());

                        }
                        DataSource.Factory mediaDataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(), Util.getUserAgent(getApplicationContext(), "UcyPro"));
                        List<MediaSource> mediaSources = new ArrayList<>();

                        if (mSPUtil.getEnableBoBaoJuli() || mSPUtil.getEnableShichang() || (mSPUtil.getEnableBoBaoHeart() && mSPUtil.isSupportHeartFunction())) {
                            MediaSource startSource = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.start_voice_play);
                            mediaSources.add(startSource);
                        }

                        // Stored as in the Chinese distance branch, so the same kilometre is not
                        // announced twice.
                        lastVoiceDistanceValue = curDistance;//记录上次播报的距离
                        if (mSPUtil.getEnableBoBaoJuli()) {
                            // The English distance sentence uses one lead clip whatever the sport
                            // type.
                            int runRawid = R.raw.sport_walk_for_en;
                            MediaSource runfor = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, runRawid);
                            mediaSources.add(runfor);
                            String roundData = Utils.formatSimpleData(exerciseData.distance / 1000f);

                            List<MediaSource> distanceSource = mVoiceUtil.getDigitMediaSourceEn(mediaDataSourceFactory, roundData);
                            MediaSource kilometerSource = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.kilometer_en);
                            mediaSources.addAll(distanceSource);
                            mediaSources.add(kilometerSource);
                        }
                        if (mSPUtil.getEnableShichang()) {
                            MediaSource spendtimeSource = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.spend_time_en);
                            mediaSources.add(spendtimeSource);
                            if (exerciseData.duration > 3600) {
                                List<MediaSource> hourSource = mVoiceUtil.getDigitMediaSourceEn(mediaDataSourceFactory, (exerciseData.duration / 3600) + "");
                                MediaSource hourUnit = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.hour_en);
                                mediaSources.addAll(hourSource);
                                mediaSources.add(hourUnit);
                            }
                            List<MediaSource> minuteSource = mVoiceUtil.getDigitMediaSourceEn(mediaDataSourceFactory, (exerciseData.duration % 3600) / 60 + "");
                            MediaSource minuteUnit = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.minute_en);
                            mediaSources.addAll(minuteSource);
                            mediaSources.add(minuteUnit);

                            List<MediaSource> secondSource = mVoiceUtil.getDigitMediaSourceEn(mediaDataSourceFactory, (exerciseData.duration % 60) + "");
                            MediaSource secondUnit = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.second_en);
                            mediaSources.addAll(secondSource);
                            mediaSources.add(secondUnit);
                        }

                        if (mSPUtil.isSupportHeartFunction() && mSPUtil.getEnableBoBaoHeart()) {//支持心率功能
                            if (exerciseData.heart > 0) {
                                MediaSource heartSource = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.heartrate_en);
                                mediaSources.add(heartSource);
                                List<MediaSource> heartDigit = mVoiceUtil.getDigitMediaSourceEn(mediaDataSourceFactory, exerciseData.heart + "");
                                mediaSources.addAll(heartDigit);
                            }

                        }
                        ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
                        concatenatingMediaSource.addMediaSources(mediaSources);
                        player.prepare(concatenatingMediaSource);
                        player.setPlayWhenReady(true);
                    }
                } else {
                    // Same minute-multiple rule as the Chinese duration branch, with English
                    // clips.
                    int bobaoduration = mSPUtil.getBoBaoDurationValue();
                    if ((exerciseData.duration % 60 == 0 && (exerciseData.duration / 60) >= bobaoduration && ((exerciseData.duration / 60) % bobaoduration) == 0) || isHeadSetBtnPlay) {//时间播报
                        if (player == null) {
                            player = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), new DefaultTrackSelector());

                            player.addListener(new SimpleExoPlayerListener());

                        }
                        DataSource.Factory mediaDataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(), Util.getUserAgent(getApplicationContext(), "UcyPro"));
                        List<MediaSource> mediaSources = new ArrayList<>();

                        if (mSPUtil.getEnableBoBaoJuli() || mSPUtil.getEnableShichang() || (mSPUtil.getEnableBoBaoHeart() && mSPUtil.isSupportHeartFunction())) {
                            MediaSource startSource = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.start_voice_play);
                            mediaSources.add(startSource);
                        }


                        if (mSPUtil.getEnableBoBaoJuli()) {
                            int runRawid = R.raw.sport_walk_for_en;

                            MediaSource runfor = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, runRawid);
                            mediaSources.add(runfor);
                            String roundData = Utils.formatSimpleData(exerciseData.distance / 1000f);

                            List<MediaSource> distanceSource = mVoiceUtil.getDigitMediaSourceEn(mediaDataSourceFactory, roundData);
                            MediaSource kilometerSource = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.kilometer_en);
                            mediaSources.addAll(distanceSource);
                            mediaSources.add(kilometerSource);
                        }
                        if (mSPUtil.getEnableShichang()) {
                            MediaSource spendtimeSource = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.spend_time_en);
                            mediaSources.add(spendtimeSource);
                            if (exerciseData.duration > 3600) {
                                List<MediaSource> hourSource = mVoiceUtil.getDigitMediaSourceEn(mediaDataSourceFactory, (exerciseData.duration / 3600) + "");
                                MediaSource hourUnit = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.hour_en);
                                mediaSources.addAll(hourSource);
                                mediaSources.add(hourUnit);
                            }
                            List<MediaSource> minuteSource = mVoiceUtil.getDigitMediaSourceEn(mediaDataSourceFactory, (exerciseData.duration % 3600) / 60 + "");
                            MediaSource minuteUnit = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.minute_en);
                            mediaSources.addAll(minuteSource);
                            mediaSources.add(minuteUnit);

                            List<MediaSource> secondSource = mVoiceUtil.getDigitMediaSourceEn(mediaDataSourceFactory, (exerciseData.duration % 60) + "");
                            MediaSource secondUnit = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.second_en);
                            mediaSources.addAll(secondSource);
                            mediaSources.add(secondUnit);
                        }

                        if (mSPUtil.isSupportHeartFunction() && mSPUtil.getEnableBoBaoHeart()) {//支持心率功能
                            if (exerciseData.heart > 0) {
                                MediaSource heartSource = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.heartrate_en);
                                mediaSources.add(heartSource);
                                List<MediaSource> heartDigit = mVoiceUtil.getDigitMediaSourceEn(mediaDataSourceFactory, exerciseData.heart + "");
                                mediaSources.addAll(heartDigit);
                            }

                        }
                        ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
                        concatenatingMediaSource.addMediaSources(mediaSources);
                        player.prepare(concatenatingMediaSource);
                        player.setPlayWhenReady(true);
                    }
                }
            }
        }
    }

    /**
     * Plays the finish clip when voice is enabled, then marks the workout finished and closes the
     * activity 500 ms later through mHandler. Every end path goes through it.
     */
    private void finishSportsVoice() {
        if (SPUtil.getInstance().getEnableBoBao()) {
            String language = getResources().getConfiguration().locale.getLanguage(); //获取语言
            {
                if (player == null) {
                    player = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), new DefaultTrackSelector());
                    SimpleExoPlayerListener.isAbandonAudioFocus = false;
                    player.addListener(new SimpleExoPlayerListener());
                }
                player.stop(true);
                DataSource.Factory mediaDataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(), Util.getUserAgent(getApplicationContext(), "UcyPro"));
                ExtractorMediaSource mediaSource = null;
                if (language.contains("zh")) {
                    mediaSource = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.sport_finish);
                } else {
                    mediaSource = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.sport_finish_en);
                }
                ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
                concatenatingMediaSource.addMediaSource(mediaSource);
                player.prepare(concatenatingMediaSource);
                player.setPlayWhenReady(true);
            }
        }
        // Set whether or not voice is enabled, so the controls stop responding before the delayed
        // finish arrives.
        isFinishState = true;
        mHandler.sendEmptyMessageDelayed(HEAD_SET_SPORTS_FINISH_ACTIVITY_MSG, 500);
    }

    /**
     * Swaps to the paused controls and sets RUNNING_PAUSE, so timer ticks stop counting, then
     * plays the pause clip when voice is enabled.
     */
    private void sportPause() {
        llCenter.setVisibility(View.GONE);
        llLeft.setVisibility(View.VISIBLE);
        llRight.setVisibility(View.VISIBLE);
        isRunningState = Config.RUNNING_PAUSE;
        if (SPUtil.getInstance().getEnableBoBao()) {
            String language = getResources().getConfiguration().locale.getLanguage(); //获取语言
            if (player == null) {
                player = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), new DefaultTrackSelector());
                player.addListener(new SimpleExoPlayerListener());
            }
            player.stop(true);
            DataSource.Factory mediaDataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(), Util.getUserAgent(getApplicationContext(), "UcyPro"));
            ExtractorMediaSource mediaSource = null;

            if (language.contains("zh")) {
                mediaSource = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.sport_pause);
            } else {
                mediaSource = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.sport_pause_en);
            }

            ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
            concatenatingMediaSource.addMediaSource(mediaSource);
            player.prepare(concatenatingMediaSource);
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Does nothing once the workout has finished. Otherwise it restores the running controls, sets
     * RUNNING_START so ticks count again, and plays the continue clip.
     */
    private void sportStart() {
        if (isFinishState) {
            return;
        }
        rlShowMap.setVisibility(View.VISIBLE);
        llCenter.setVisibility(View.VISIBLE);
        rlLock.setVisibility(View.VISIBLE);
        llLeft.setVisibility(View.GONE);
        llRight.setVisibility(View.GONE);
        isRunningState = Config.RUNNING_START;
        if (SPUtil.getInstance().getEnableBoBao()) {
            String language = getResources().getConfiguration().locale.getLanguage();//获取语言
            if (player == null) {
                player = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), new DefaultTrackSelector());
                player.addListener(new SimpleExoPlayerListener());
            }
            player.stop(true);
            DataSource.Factory mediaDataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(), Util.getUserAgent(getApplicationContext(), "UcyPro"));
            ExtractorMediaSource mediaSource = null;

            if (language.contains("zh")) {
                mediaSource = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.sport_continue);
            } else {
                mediaSource = mVoiceUtil.extractorMediaSource(mediaDataSourceFactory, R.raw.sport_continue_en);
            }

            ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
            concatenatingMediaSource.addMediaSource(mediaSource);
            player.prepare(concatenatingMediaSource);
            player.setPlayWhenReady(true);
        }

    }

    /**
     * Sends only while connected and while the band reports the same sport type as this screen
     * (sportType + 1); a band running another sport gets nothing.
     */
    private void sendExerciseDataToBle(int  type) {
        boolean isRunSportTypeSame =  GlobalVariable.mutipleSportType ==(sportType + 1);
        LogSports.i("连接状态=" + SPUtil.getInstance().getBleConnectStatus()
                + ",运动类型是否相同="+isRunSportTypeSame
                + ",isJustConnect=" + GlobalVariable.isJustConnect
                + ",手环运动类型="+GlobalVariable.mutipleSportType
                +"应用运动类型="+(sportType + 1));
        if (SPUtil.getInstance().getBleConnectStatus() && isRunSportTypeSame) {
            // The live record object is handed over, so later ticks change what
            // GlobalVariable.exerciseDataGlobal points at.
            GlobalVariable.exerciseDataGlobal = exerciseData;
            GlobalVariable.multipleSportsSwitch = type;
            GlobalVariable.multipleSportsDataIsGps = false;

            SPUtil.getInstance().setMultipleSportsModesSwitch(true);//运动开启标志位
            SPUtil.getInstance().setMultipleSportsModesType(sportType + 1);//设置运动类型
            SPUtil.getInstance().setMultipleSportsModesInterval(1);//多运动模式设置数据上传频率
            LogSports.i("在运动界面发送指令 SYNC_CLICK_ENABLE=" + GlobalVariable.SYNC_CLICK_ENABLE + ",IS_MESSAGE_PUSH_FINISH_FLAG= " + GlobalVariable.IS_MESSAGE_PUSH_FINISH_FLAG + ",sportSwitch=" + type);

            // Writes at once only when both global flags allow it; otherwise command index 81 is
            // queued so the update goes out later.
            if (GlobalVariable.SYNC_CLICK_ENABLE && GlobalVariable.IS_MESSAGE_PUSH_FINISH_FLAG) {
                WriteCommandToBLE.getInstance(mContext).setMultipleSportsModes2();
            } else {
                SyncParameterUtils.getInstance(mContext).addCommandIndex(81);
            }
        }
    }

    /**
     * Applied with false during the countdown and with true when it completes; llLeft and llRight
     * are left as they are.
     */
    private void setViewClickEnable(boolean isEnable) {
        itemMainView.setClickable(isEnable);
        itemOne.setClickable(isEnable);
        itemTwo.setClickable(isEnable);
        itemThr.setClickable(isEnable);
        rlShowMap.setClickable(isEnable);
        llCenter.setClickable(isEnable);
        rlLock.setClickable(isEnable);
    }

    /**
     * Only OnResultSportsModes acts. It forwards the band's switch status to mHandler so the state
     * change runs on the main thread.
     */
    public ICallback iCallback = new ICallback() {

        @Override
        public void OnResult(boolean isSuccess, int actionType) {

        }

        @Override
        public void OnResultForBandLanguage(boolean isSuccess, int  index) {

        }

        @Override
        public void OnResultHeartRateHeadset(boolean isSuccess, int sportsDataUnit, int sportStatus, int headsetConnectStatus, HeartRateHeadsetSportModeInfo heartRateHeadsetSportModeInfo) {
        }

        @Override
        public void OnResultSportsModes(boolean isSuccess, int sportsDataUnit, int switchStatus, int headsetConnectStatus, SportsModesInfo sportsModesInfo) {
            LogSports.i("运动界面接收回调  OnResultSportsModes  isSuccess ="+isSuccess+",sportsDataUnit ="+sportsDataUnit+",switchStatus ="+switchStatus+",headsetConnectStatus ="+headsetConnectStatus
                    +",sportsModesInfo ="+sportsModesInfo);
            // Statuses carried with any other sportsDataUnit value are logged and dropped.
            if (sportsDataUnit == 119 || sportsDataUnit == 120) {
                Message msg = new Message();
                msg.what = UPDATE_SPORT_SWITCH_STATUS_MSG;
                msg.arg1 = switchStatus;
                mHandler.sendMessage(msg);
            }
        }

    };

    @Subscribe
    public void exerciseUpdate(WatchChanged even) {
        if (even.changePos == WatchChanged.newDay) {
        }
    }

    /**
     * Sets latestTime to 2 seconds before the next local midnight, read from today's date string
     * parsed as yyyyMMdd.
     */
    private void getLatestTime() {
        String currDate = CalendarUtil.getCalendar();//本地获取当日日期

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Date  date = new Date();
        try {
            date = sdf.parse(currDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Midnight at the start of today plus 86,400,000 ms minus 2,000 ms gives 23:59:58 local
        // time.
        latestTime = date.getTime() + 24L * 3600L * 1000L - 2000L;

        LogSports.d("latestTime=" + latestTime + "=" + Utils.timeStamp2FullDate(latestTime));
    }



    /**
     * Runs on every running tick. Once the clock reaches the cut-off, the day's part is saved and
     * the record is reset, only once because of isNewDay.
     */
    private void recordTime() {
        startTimeStamp = System.currentTimeMillis();
        LogSports.d("now=" + startTimeStamp + "=" + Utils.timeStamp2FullDate(startTimeStamp) + ",isNewDay=" + isNewDay );
        if (startTimeStamp >= latestTime&& !isNewDay) {
            saveYestodayDataAndResetData();
            isNewDay = true;
        }

    }



    /**
     * Saves the part before the cut-off when it is long enough, then starts a fresh record at the
     * next midnight with every counter cleared. Unlike the end paths, it posts no ExerciseFinish
     * and the screen keeps running.
     */
    private void saveYestodayDataAndResetData() {
        LogSports.d("新的一天，存数据，再重置");
        LogSql.i(" isaveYestodayDataAndResetData Excise=" + new Gson().toJson(exerciseData));

        // These checks are strict, unlike the end paths: exactly 100 of distance or exactly 60
        // seconds is not enough here.
        boolean saveData = (sportType == 7 || sportType == 20) ? (exerciseData.distance > 100) : (exerciseData.duration > 60 && exerciseData.calories > 0);
        LogSports.d("saveData=" + saveData);
        if (saveData) {
            if (tmpGpaDataList.size() > 0) {
                gpsDataList.add(tmpGpaDataList);
            }
            exerciseData.setGpsDataList(new Gson().toJson(gpsDataList));
            exerciseData.setMapType(1);
            exerciseData.setSportsDataFrom(0);
            exerciseData.setSportsDataIsFromBand(0);
            exerciseData.heart = (SportUtil.getVerHear(exerciseData));
            exerciseData.maxHeart = SportUtil.getMaxHear(exerciseData);
            exerciseData.minHeart = SportUtil.getMinHear(exerciseData);
            exerciseData.endDate = CalendarUtil.getCalendarTimeSecondAdd(exerciseData.startDate, exerciseData.duration);
            UTESQLOperate.getInstance(getApplicationContext()).insertOrUpdateExcise(exerciseData);
        }

        exerciseData = new ExerciseData();
        // latestTime + 2000 is the next midnight, so the new record starts at the first second of
        // the new day.
        exerciseData.startDate = Utils.timeStamp2FullDate(latestTime+2000); // 精确到秒
        exerciseData.sportsType = sportType;
        miss = 0;
        initCalories=0;
        // With both step values at 0, the next tick reading above 15 becomes the new baseline
        // through the rule in the timer.
        initStep = 0;
        lastStep = 0;
        initDistance = 0;
        tmpGpaDataList = new ArrayList<>();
        gpsDataList = new ArrayList<>();

    }
}

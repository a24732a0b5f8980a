/*
 * Runs the screen for sport voice-broadcast settings. Each switch starts from the SPUtil singleton
 * and writes its new state back there when tapped, and the master switch drives changeOtherCheck,
 * which shows the sub-switches as off and makes them unclickable. The heart rows are hidden when
 * SPUtil reports no heart function, and the average-pace row is hidden when the UI language is not
 * Chinese. The frequency row opens BobaoPinlvSetDialog and then refreshes its summary through
 * getBobaoValue. A click on txtUnbind fills exerciseData with random sample numbers and calls
 * voicePlay, which queues audio clips in speaking order and plays them on an ExoPlayer that is
 * created on first use and released in onDestroy.
 */
package com.qd.beatxp.pedometer.sports.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.qd.beatxp.pedometer.BaseActivity;
import com.qd.beatxp.pedometer.MyApplication;
import com.qd.beatxp.pedometer.sports.widget.AppToolBar;
import com.qd.beatxp.pedometer.sports.widget.BobaoPinlvSetDialog;
import com.qd.beatxp.pedometer.sports.widget.HeartAlarmSetDialog;
import com.qd.beatxp.pedometer.sports.widget.LineSwitchItemView;
import com.yc.pedometer.sports.device.Utils;
import com.yc.pedometer.sports.entity.ExerciseData;
import com.yc.pedometer.sports.util.AudioManagerUtil;
import com.yc.pedometer.sports.util.SimpleExoPlayerListener;
import com.yc.pedometer.sports.util.StatusBarUtil;
import com.yc.pedometer.sports.util.VoiceUtil;
import com.yc.pedometer.utils.SPUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class SportSettingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    AppToolBar toolbar;
    @BindView(R.id.yuyinItemView)
    LineSwitchItemView yuyinItemView;
    @BindView(R.id.lineJuli)
    LineSwitchItemView lineJuli;
    @BindView(R.id.lineShichang)
    LineSwitchItemView lineShichang;
    @BindView(R.id.lineAvgPeisu)
    LineSwitchItemView lineAvgPeisu;
    @BindView(R.id.heartSwitch)
    ImageView heartSwitch;
    @BindView(R.id.heartYuSwitch)
    ImageView heartYuSwitch;
    boolean isLoadFinish;

    SPUtil mSPUtil;
    private VoiceUtil mVoiceUtil;
    /**
     * Null until the first voicePlay call creates it, then reused for every later playback;
     * onDestroy checks for null before releasing it.
     */
    SimpleExoPlayer player;
    @BindView(R.id.txtBoBaoValue)
    TextView txtBoBaoValue;
    @BindView(R.id.rlHeartYujing)
    RelativeLayout rlHeartYujing;
    @BindView(R.id.rlHeart)
    RelativeLayout rlHeart;
    @BindView(R.id.rlHeartYujingLine)
    View rlHeartYujingLine;
    @BindView(R.id.rlHeartLine)
    View rlHeartLine;
    /**
     * Sample workout numbers that voicePlay speaks; the txtUnbind click overwrites all four fields
     * with random values before each playback.
     */
    ExerciseData exerciseData = new ExerciseData();
    @BindView(R.id.rlPinlv)
    View rlPinlv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sportset);
        StatusBarUtil.setTranslucentStatus(this);
        // When the dark status-bar theme cannot be applied, a solid status-bar colour is set
        // instead.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, R.color.statusbarColor);
        }
        mSPUtil = SPUtil.getInstance();
        mVoiceUtil = VoiceUtil.getInstance(getApplicationContext());
        // Must run after setContentView and before any @BindView field is used below, since those
        // fields stay null until the binding fills them.
        ButterKnife.bind(this);
        toolbar.setOnLeftIconClickEvent(view -> SportSettingActivity.this.finish());
        // Fills the frequency summary once at start; after that only the frequency dialog's onOk
        // refreshes it.
        getBobaoValue();


        rlHeartYujing.setOnClickListener(view -> {
            showAlarmDialog();
        });
        // Without heart support the heart broadcast row, the heart alarm row and their divider
        // views are all removed from the layout.
        if (!mSPUtil.isSupportHeartFunction()) {
            rlHeartYujing.setVisibility(View.GONE);
            rlHeart.setVisibility(View.GONE);
            rlHeartLine.setVisibility(View.GONE);
            rlHeartYujingLine.setVisibility(View.GONE);
        }

        updateHeartAlarmStatus();
        // Flips the stored alarm flag and redraws the switch; turning it on also opens the alarm
        // dialog, and cancelling that dialog leaves the alarm on.
        heartYuSwitch.setOnClickListener(view -> {
            SPUtil.getInstance().setEnableHeartYuJing(!SPUtil.getInstance().enableHeartYujing());
            updateHeartAlarmStatus();
            if (SPUtil.getInstance().enableHeartYujing()) {
                showAlarmDialog();
            }
        });
        updateHeartSwitchStatus();
        heartSwitch.setOnClickListener(view -> {
            SPUtil.getInstance().setEnableBoBaoHeart(!SPUtil.getInstance().getEnableBoBaoHeart());
            updateHeartSwitchStatus();
        });

        yuyinItemView.setChecked(SPUtil.getInstance().getEnableBoBao());
        // The item passes the new state, the view is set by hand, the value is stored, and the
        // sub-switches then follow the master state.
        yuyinItemView.setOnCheckItemClick(isChecked -> {
            yuyinItemView.setChecked(isChecked);
            SPUtil.getInstance().setEnableBoBao(isChecked);
            changeOtherCheck(isChecked);

        });
        lineJuli.setChecked(SPUtil.getInstance().getEnableBoBaoJuli());
        lineJuli.setOnCheckItemClick(isChecked -> {
            lineJuli.setChecked(isChecked);
            SPUtil.getInstance().setEnableBoBaoJuli(isChecked);
        });
        lineShichang.setChecked(SPUtil.getInstance().getEnableShichang());
        lineShichang.setOnCheckItemClick(isChecked -> {
            lineShichang.setChecked(isChecked);
            SPUtil.getInstance().setEnableBoBaoShichang(isChecked);
        });
        lineAvgPeisu.setChecked(SPUtil.getInstance().getEnableBoBaoAvgPeisu());
        lineAvgPeisu.setOnCheckItemClick(isChecked -> {
            lineAvgPeisu.setChecked(isChecked);
            SPUtil.getInstance().setEnableBoBaoAvgPeisu(isChecked);
        });
        Locale local = getResources().getConfiguration().locale;
        String language = local.getLanguage();
        // The language code is checked with contains("zh"), so a Chinese locale keeps the pace row
        // and, for example, "en" hides it; voicePlay uses the same test, and its non-Chinese
        // branch speaks no pace.
        if (!language.contains("zh")) {
            lineAvgPeisu.setVisibility(View.GONE);
        }
        // Runs after every listener is attached, because setOnClickListener makes a view
        // clickable; this call then sets the final clickable state from the stored master flag.
        changeOtherCheck(SPUtil.getInstance().getEnableBoBao());
    }

    /**
     * Switching off only changes how the sub-switches look, not their stored values, so switching
     * back on restores each one from SPUtil. The clickable state of the three sub-rows, the
     * frequency row and both heart controls always follows isChecked.
     */
    private void changeOtherCheck(boolean isChecked) {
        if (!isChecked) {
            lineJuli.setChecked(isChecked);
            lineShichang.setChecked(isChecked);
            lineAvgPeisu.setChecked(isChecked);
            heartSwitch.setBackgroundResource(R.drawable.bg_switch_button_close);
            heartYuSwitch.setBackgroundResource(R.drawable.bg_switch_button_close);
        } else {
            lineJuli.setChecked(SPUtil.getInstance().getEnableBoBaoJuli());
            lineShichang.setChecked(SPUtil.getInstance().getEnableShichang());
            lineAvgPeisu.setChecked(SPUtil.getInstance().getEnableBoBaoAvgPeisu());
            updateHeartSwitchStatus();
            updateHeartAlarmStatus();
        }
        lineJuli.setClickable(isChecked);
        lineShichang.setClickable(isChecked);
        lineAvgPeisu.setClickable(isChecked);
        rlPinlv.setClickable(isChecked);
        heartSwitch.setClickable(isChecked);
        heartYuSwitch.setClickable(isChecked);
        rlHeartYujing.setClickable(isChecked);
    }

    /**
     * The value picked in the dialog is not read here; onOk only turns the alarm on if it was off
     * and redraws its switch, and onCancel changes nothing.
     */
    private void showAlarmDialog() {
        new HeartAlarmSetDialog(SportSettingActivity.this, new HeartAlarmSetDialog.OnSelectItemValue() {
            @Override
            public void onOk(int value) {
                if (!SPUtil.getInstance().enableHeartYujing()) {
                    SPUtil.getInstance().setEnableHeartYuJing(true);
                    updateHeartAlarmStatus();
                }
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    /**
     * Redraws the alarm switch image from the stored flag and never changes the flag itself;
     * updateHeartSwitchStatus does the same for the heart broadcast flag.
     */
    void updateHeartAlarmStatus() {
        if (SPUtil.getInstance().enableHeartYujing()) {
            heartYuSwitch.setBackgroundResource(R.drawable.bg_switch_button_open);
        } else {
            heartYuSwitch.setBackgroundResource(R.drawable.bg_switch_button_close);
        }
    }

    void updateHeartSwitchStatus() {
        if (SPUtil.getInstance().getEnableBoBaoHeart()) {
            heartSwitch.setBackgroundResource(R.drawable.bg_switch_button_open);
        } else {
            heartSwitch.setBackgroundResource(R.drawable.bg_switch_button_close);
        }
    }

    /**
     * Type 0 means the broadcast is triggered by distance, so the stored distance value is
     * followed by the kilometre or mile string, chosen by isKmType. Any other type shows the
     * stored duration followed by the minute string.
     */
    void getBobaoValue() {
        if (SPUtil.getInstance().getBoBaoType() == 0) {
            if (SPUtil.getInstance().isKmType()) {
                txtBoBaoValue.setText(SPUtil.getInstance().getBoBaoDistanceValue() + getString(R.string.Kilometer));
            } else {
                txtBoBaoValue.setText(SPUtil.getInstance().getBoBaoDistanceValue() + getString(R.string.mile));
            }
        } else {
            txtBoBaoValue.setText(SPUtil.getInstance().getBoBaoDurationValue() + getString(R.string.fminute));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.rlPinlv, R.id.txtUnbind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlPinlv:
                // The type and value picked in the dialog are ignored here; onOk just re-reads the
                // summary from SPUtil.
                new BobaoPinlvSetDialog(SportSettingActivity.this, new BobaoPinlvSetDialog.OnSelectItemValue() {
                    @Override
                    public void onOk(int type, int distanceOrTime) {
                        getBobaoValue();

                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
                break;
            case R.id.txtUnbind:
                Random random = new Random();
                // pace is 0 to 4 plus a fraction in [0,1), so it falls in [0,5).
                exerciseData.pace = random.nextInt(5) + random.nextFloat();
                // 25 * 56 = 1400, so duration is 1400 to 1499.
                exerciseData.duration = random.nextInt(100) + 25 * 56;
                // distance is 5000 to 5999, which voicePlay divides by 1000 and reads with the
                // kilometre clip.
                exerciseData.distance = random.nextInt(1000) + (int) (1000 * 5.0f);
                // heart is 60 to 159, so it is always above 0 and is spoken whenever heart support
                // is present.
                exerciseData.heart = random.nextInt(100) + 60;
                // isTest makes every section play whatever the stored switches say, including the
                // master switch; only the heart section still needs heart support.
                voicePlay(true);
                break;
        }
    }

    /**
     * Builds one ordered clip list: the start clip, then distance, duration, pace (Chinese branch
     * only) and heart, each only when its switch or isTest allows it. The list is joined and
     * played, replacing anything queued by an earlier call.
     */
    private void voicePlay(boolean isTest) {
        Locale local = getResources().getConfiguration().locale;
        String language = local.getLanguage();
        // When neither a test nor the master switch allows it, nothing is built and the player is
        // not touched.
        if ((isTest || mSPUtil.getEnableBoBao())) {
            if (language.contains("zh")) {
                if (player == null) {
                    player = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), new DefaultTrackSelector());
                    player.addListener(new SimpleExoPlayerListener());
                }
                // Produces DataSource instances through which media data is loaded.
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(),
                        Util.getUserAgent(getApplicationContext(), "UcyPro"));

                MediaSource videoSource;
                List<MediaSource> mediaSourceList = new ArrayList<>();
                mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.start_voice_play));
                if (isTest || mSPUtil.getEnableBoBaoJuli()) {
                    mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.sport_run_for));
                    // For example, 5432 becomes 5.432f before formatSimpleData turns it into the
                    // digits that are spoken.
                    mediaSourceList.addAll(mVoiceUtil.getDigitMediaSource(dataSourceFactory, Utils.formatSimpleData(exerciseData.distance / 1000f)));
                    mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.kilometer));
                }
                if (isTest || mSPUtil.getEnableShichang()) {
                    mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.spend_time));
                    // Hours are spoken only when duration is above 3600. For 3725: 3725 / 3600 = 1
                    // hour, 125 / 60 = 2 minutes, 3725 % 60 = 5 seconds. For 1450 there are no
                    // hours, 24 minutes and 10 seconds.
                    if (exerciseData.duration > 60 * 60) {
                        mediaSourceList.addAll(mVoiceUtil.getDigitMediaSource(dataSourceFactory, (exerciseData.duration / 3600) + ""));
                        mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.hour));
                    }
                    mediaSourceList.addAll(mVoiceUtil.getDigitMediaSource(dataSourceFactory, ((exerciseData.duration % 3600) / 60) + ""));
                    mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.minute));
                    mediaSourceList.addAll(mVoiceUtil.getDigitMediaSource(dataSourceFactory, (exerciseData.duration % 60) + ""));
                    mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.second));
                }

                if (isTest || mSPUtil.getEnableBoBaoAvgPeisu()) {
                    mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.averagespeed_pace));
                    // The digits after the dot are treated as hundredths of a minute. For "4.50"
                    // the minutes are 4 and the seconds are (50 / 100 * 60) % 60 = 30. For "4.05"
                    // the seconds are 3, which is below 10, so the num_0 clip goes first.
                    String[] pace = Utils.formatSimpleData(exerciseData.pace).split("\\.");
                    int avgMinute = Integer.valueOf(pace[0]);

                    mediaSourceList.addAll(mVoiceUtil.getDigitMediaSource(dataSourceFactory, avgMinute + ""));
                    mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.minute));
                    int avgSec = (int) ((((Integer.valueOf(pace[1]) / 100f) * 60) % 60));
                    if (avgSec < 10) {
                        mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.num_0));
                    }
                    mediaSourceList.addAll(mVoiceUtil.getDigitMediaSource(dataSourceFactory, avgSec + ""));
                    mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.second));
                }
                if (mSPUtil.isSupportHeartFunction() && (isTest || mSPUtil.getEnableBoBaoHeart())) {
                    //播放心率
                    if (exerciseData.heart > 0) {
                        mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.heartrate));

                        mediaSourceList.addAll(mVoiceUtil.getDigitMediaSource(dataSourceFactory, exerciseData.heart + ""));
                    }
                }
                // The clips play back to back in the order they were added to the list.
                ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
                concatenatingMediaSource.addMediaSources(mediaSourceList);
                videoSource = concatenatingMediaSource;
                // Prepare the player with the source.
                player.prepare(videoSource);
                // prepare drops any source left from an earlier call, and setPlayWhenReady starts
                // playback as soon as the clips are buffered.
                player.setPlayWhenReady(true);
            } else {
                // Same structure as the Chinese branch, but it uses the _en clips and
                // getDigitMediaSourceEn and has no pace section.
                if (player == null) {
                    player = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), new DefaultTrackSelector());
                    player.addListener(new SimpleExoPlayerListener());
                }
                // Produces DataSource instances through which media data is loaded.
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(),
                        Util.getUserAgent(getApplicationContext(), "UcyPro"));

                MediaSource videoSource;
                List<MediaSource> mediaSourceList = new ArrayList<>();
                mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.start_voice_play));
                if (isTest || mSPUtil.getEnableBoBaoJuli()) {

                    mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.sport_walk_for_en));
                    mediaSourceList.addAll(mVoiceUtil.getDigitMediaSourceEn(dataSourceFactory, Utils.formatSimpleData(exerciseData.distance / 1000f)));
                    mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.kilometer_en));
                }
                if (isTest || mSPUtil.getEnableShichang()) {
                    mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.spend_time_en));
                    if (exerciseData.duration > 60 * 60) {
                        mediaSourceList.addAll(mVoiceUtil.getDigitMediaSourceEn(dataSourceFactory, (exerciseData.duration / 3600) + ""));
                        mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.hour_en));
                    }
                    mediaSourceList.addAll(mVoiceUtil.getDigitMediaSourceEn(dataSourceFactory, ((exerciseData.duration % 3600) / 60) + ""));
                    mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.minute_en));
                    mediaSourceList.addAll(mVoiceUtil.getDigitMediaSourceEn(dataSourceFactory, (exerciseData.duration % 60) + ""));
                    mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.second_en));
                }

                if (mSPUtil.isSupportHeartFunction() && (isTest || mSPUtil.getEnableBoBaoHeart())) {
                    //播放心率
                    if (exerciseData.heart > 0) {
                        mediaSourceList.add(mVoiceUtil.extractorMediaSource(dataSourceFactory, R.raw.heartrate_en));
                        mediaSourceList.addAll(mVoiceUtil.getDigitMediaSourceEn(dataSourceFactory, exerciseData.heart + ""));
                    }
                }
                ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
                concatenatingMediaSource.addMediaSources(mediaSourceList);
                videoSource = concatenatingMediaSource;
                // Prepare the player with the source.
                player.prepare(videoSource);
                player.setPlayWhenReady(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // player is null if voicePlay never ran; audio focus is abandoned either way.
        if (player != null) {
            player.release();
        }
        AudioManagerUtil.getInstance(MyApplication.getContext()).abandonAudioFocus();
    }
}

/*
 * Lets the user pick a distance, duration or calorie goal for a sport and then start the sport.
 * Three tabs share a single scrolling picker: choosing a tab, or receiving a TargetSet event,
 * rebuilds the picker with that goal's options, marks the stored value and records which goal kind
 * is active in currentPos. Picks are saved through SPUtil and echoed into the matching
 * TargetSetFragment. The start button checks location permission and opens a map activity carrying
 * the goal kind. It also sends the goal kind to the band, or queues it while a sync is running.
 */
package com.qd.beatxp.pedometer.sports.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.qd.beatxp.pedometer.BaseDrawsActivity;
import com.qd.beatxp.pedometer.PermissionSettingsActivity;
import com.qd.beatxp.pedometer.customview.NoTitleDoubleDialog;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.qd.beatxp.pedometer.sports.widget.AppToolBar;
import com.qd.beatxp.pedometer.sports.widget.EnhanceTabLayout;
import com.qd.beatxp.pedometer.sports.widget.MyScrollView;
import com.qd.beatxp.pedometer.sports.widget.ScrollViewAdapter;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.column.TempratureUtils;
import com.yc.pedometer.log.LogSports;
import com.yc.pedometer.log.LogSync;
import com.yc.pedometer.sports.adapter.CommunityAdapter;
import com.yc.pedometer.sports.device.Utils;
import com.yc.pedometer.sports.entity.TargetSet;
import com.yc.pedometer.sports.fragment.TargetSetFragment;
import com.yc.pedometer.sports.util.Config;
import com.yc.pedometer.sports.util.StatusBarUtil;
import com.yc.pedometer.utils.PermissoinUploadUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.yc.pedometer.utils.UtePermissionsUtils;
import com.seltavan.beatxp.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SportTargetSetActivity extends BaseDrawsActivity {
    @BindView(R.id.toolbar)
    AppToolBar toolbar;
    @BindView(R.id.enhance_tab_layout)
    EnhanceTabLayout mEnhanceTabLayout;
    @BindView(R.id.viewpager_code)
    ViewPager mViewPager;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;

    /**
     * Screen coordinates read from the "x" and "y" extras (0 when absent); they are only passed on
     * unchanged to the map activity.
     */
    int cx, cy;
    /**
     * Sport type from the "sportType" extra, forwarded to every sport activity this screen opens.
     */
    int type;
    /**
     * One fragment per tab; the creation indexes 0, 1 and 2 match both the tab order and the
     * TargetSet.type values handled in goalSet.
     */
    TargetSetFragment juliFragment;
    TargetSetFragment timeFragment;
    TargetSetFragment caloFragment;
    /**
     * Goal kind (Config.TARGET_*) of the picker that was built last; it is sent as the
     * "targetType" extra and mapped to the band command, and stays 0 until a generate method runs.
     */
    private int currentPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_targetset);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, R.color.statusbarColor);
        }
        cx = getIntent().getIntExtra("x", 0);
        cy = getIntent().getIntExtra("y", 0);
        type = getIntent().getIntExtra("sportType", 0);
        // Binding must happen before any annotated view field is touched, so it comes before the
        // toolbar and tab setup below.
        ButterKnife.bind(this);

        // Registration is paired with the unregister call in onDestroy; goalSet receives events
        // only while the activity is registered.
        EventBus.getDefault().register(this);
        toolbar.setOnLeftIconClickEvent(view -> {
            finish();
        });
        List<Fragment> fragments = new ArrayList<>();
        juliFragment = TargetSetFragment.newInstance(0);
        timeFragment = TargetSetFragment.newInstance(1);
        caloFragment = TargetSetFragment.newInstance(2);

        // Each tab selection rebuilds the shared picker: position 0 is distance, 1 is duration and
        // any other position falls through to calories.
        mEnhanceTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    generateJuli();
                } else if (1 == tab.getPosition()) {
                    generatorTime();
                } else {
                    generateKaluli();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The titles are used twice, as tab labels and as page titles for the adapter, so both
        // stay in the same distance, duration, calories order.
        String[] arrayTitle = {getString(R.string.home_Distance), getString(R.string.map_duration), getString(R.string.home_Heat)};
        for (int i = 0; i < arrayTitle.length; i++) {
            mEnhanceTabLayout.addTab(arrayTitle[i]);
        }
        mEnhanceTabLayout.setupWithViewPager(mViewPager);
        fragments.add(juliFragment);
        fragments.add(timeFragment);
        fragments.add(caloFragment);

        CommunityAdapter communityAdapter = new CommunityAdapter(getSupportFragmentManager(), fragments,
                Arrays.asList(arrayTitle));
        mViewPager.setAdapter(communityAdapter);
        //设置新的监听器
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mEnhanceTabLayout.getTabLayout()));
        //设置TabLayout
        mEnhanceTabLayout.setupWithViewPager(mViewPager);

    }

    /**
     * Builds the distance picker. The stored goal is held in kilometres and converted for display
     * when the unit is not km; a value that is not one of the presets is shown first in the list
     * and selected.
     */
    private void generateJuli() {
        currentPos = Config.TARGET_JULI;
        String[] strings = {"1.00", "2.00", "3.00", "4.00", "5.00", "6.00", "7.00", "10.00", "15.00", "30.00"};
        Float[] values = {1f, 2f, 3f, 4f, 5f, 6f, 7f, 10f, 15f, 30f};
        List<String> list = Arrays.asList(strings);
        List<String> arrList = new ArrayList<String>(list);
        // The stored goal is always in kilometres; the picker shows miles when isKmType is false,
        // so the value is converted before the lookup.
        float range = SPUtil.getInstance().getJuliTarget();
        if (!SPUtil.getInstance().isKmType()) {
            range = Utils.km2yl(range);
        }
        float defaultRange = TempratureUtils.getInstance().roundingToFloat(2, range);
        // binarySearch needs values sorted ascending, which the presets are. A stored 5 km is
        // found at index 4 ("5.00"); a stored 8 km returns a negative index, so "8.0" is put in
        // front of "1.00" and index 0 is used.
        int position = Arrays.binarySearch(values, defaultRange);
        if (position < 0) {
            arrList.add(0, String.valueOf(defaultRange));
            position = 0;
        }
        String[] temperatureList = arrList.toArray(new String[arrList.size()]);

        // When a match is found no entry was inserted, so position indexes arrList and the values
        // array alike.
        juliFragment.setjuliValue(Utils.formatSimpleData(Float.parseFloat(temperatureList[position])));
        int finalTemperatureValue = position;
        // The adapter needs scrollView.getHeight(), so the work is posted to run after the view
        // has been measured.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                ScrollViewAdapter scrollViewAdapter = new ScrollViewAdapter(getApplicationContext(), scrollView.getHeight(), arrList) {
                };
                scrollView.setAdatper(scrollViewAdapter);

                // Scrolling to the initial item runs on the main thread 200 ms after the adapter
                // is installed.
                Flowable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            scrollView.setPosition(finalTemperatureValue);
                        });

                // The click listener reads the array built above, whose entries match arrList,
                // including any inserted value.
                scrollView.setOnItemClickListener((view1, position) -> {
                    float picked = Float.parseFloat(temperatureList[position]);
                    // Picks are converted back to kilometres before saving: in miles mode the
                    // picked value is divided by the miles in one km.
                    SPUtil.getInstance().setJuliTarget(SPUtil.getInstance().isKmType() ? picked : picked / Utils.km2yl(1f));
                    juliFragment.setjuliValue(Utils.formatSimpleData(Float.parseFloat(temperatureList[position])));
                });
            }
        });
    }

    /**
     * Builds the calorie picker the same way as the distance picker, with whole numbers and no
     * unit conversion.
     */
    private void generateKaluli() {
        currentPos = Config.TARGET_CALORIES;

        String[] strings = {"50", "100", "200", "300", "400", "500", "600", "700", "800", "1000", "2000"};
        Integer[] integers = {50, 100, 200, 300, 400, 500, 600, 700, 800, 1000, 2000};
        List<String> list = Arrays.asList(strings);
        List<String> arrList = new ArrayList<String>(list);
        int temperatureRange = SPUtil.getInstance().getCaloTarget();
        // Presets are sorted ascending, as binarySearch requires. A stored 250 is not found, so
        // "250" is put first and becomes index 0; a stored 300 is found at index 3.
        int initcali = Arrays.binarySearch(integers, temperatureRange);
        if (initcali < 0) {
            arrList.add(0, String.valueOf(temperatureRange));
            initcali = 0;
        }
        String[] temperatureList = arrList.toArray(new String[arrList.size()]);
        caloFragment.setCaloValue(Integer.parseInt(temperatureList[initcali]));

        int finalCalinitairy = initcali;
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                ScrollViewAdapter scrollViewAdapter = new ScrollViewAdapter(getApplicationContext(), scrollView.getHeight(), arrList) {
                };
                scrollView.setAdatper(scrollViewAdapter);
                // The picker scrolls to the stored value 200 ms after the adapter is set, on the
                // main thread.
                Flowable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            scrollView.setPosition(finalCalinitairy);
                        });

                // Each pick updates the fragment and saves the goal, so leaving the screen keeps
                // the last pick.
                scrollView.setOnItemClickListener((view, position) -> {
                    caloFragment.setCaloValue(Integer.parseInt(temperatureList[position]));
                    SPUtil.getInstance().setCaloTarget(Integer.parseInt(temperatureList[position]));
                });
            }
        });
    }

    /**
     * Builds the duration picker. Goals are stored in seconds and shown as hour:minute:second
     * strings; timeToSecond turns a pick back into seconds.
     */
    void generatorTime() {
        currentPos = Config.TARGET_DURATION;
        // Presets in seconds, ascending: 10 to 60 minutes in 10-minute steps, then 2 and 3 hours.
        int[] value = {600, 1200, 1800, 2400, 3000, 3600, 3600 * 2, 3600 * 3};
        List<String> arrList = new ArrayList<>();
        int temperatureRange = SPUtil.getInstance().getShichangTarget();
        // A stored 5400 s is not a preset, so its text (hours 1, minutes 30, seconds 0, each
        // passed through Utils.formatData) goes in at index 0. A stored 1800 s is found at index
        // 2, and since nothing was inserted that index matches arrList.
        int initTimeV = Arrays.binarySearch(value, temperatureRange);
        if (initTimeV < 0) {
            String init = Utils.formatData(temperatureRange / 3600+"") + ":" + Utils.formatData(temperatureRange % 3600 / 60+"") + ":"
                    + Utils.formatData(temperatureRange % 60+"");
            arrList.add(init);
            initTimeV = 0;
        }

        // The bound 8 equals the length of value. Here value[i] % 3600 % 60 yields the same
        // seconds as value[i] % 60 in the line above.
        for (int i = 0; i < 8; i++) {
            String t = Utils.formatData(value[i] / 3600+"") + ":" + Utils.formatData(value[i] % 3600 / 60+"") + ":"
                    + Utils.formatData(value[i] % 3600 % 60+"");
            arrList.add(t);
        }

        String[] temperatureList = arrList.toArray(new String[arrList.size()]);

        // The fragment gets the display string, not the seconds count.
        timeFragment.setTimeValue(temperatureList[initTimeV]);
        int finalTimeValue = initTimeV;
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                ScrollViewAdapter scrollViewAdapter = new ScrollViewAdapter(getApplicationContext(), scrollView.getHeight(), arrList) {
                };
                scrollView.setAdatper(scrollViewAdapter);
                Flowable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            scrollView.setPosition(finalTimeValue);
                        });

                // The saved seconds come from parsing the displayed text, so the format built
                // above must keep three colon-separated numbers.
                scrollView.setOnItemClickListener((view, position) -> {
                    timeFragment.setTimeValue(temperatureList[position]);
                    SPUtil.getInstance().setShichangTarget(timeToSecond(temperatureList[position]));
                });
            }
        });
    }

    /**
     * Converts "h:m:s" text to seconds: "01:30:00" gives 1*3600 + 30*60 + 0 = 5400. Fewer than
     * three parts throws ArrayIndexOutOfBoundsException, and non-numeric parts throw
     * NumberFormatException.
     */
    int timeToSecond(String time) {
        String s1 = time.split(":")[0];
        String s2 = time.split(":")[1];
        String s3 = time.split(":")[2];
        return Integer.valueOf(s1) * 3600 + Integer.valueOf(s2) * 60 + Integer.valueOf(s3);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events reaching a destroyed activity whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rebuilds the picker for the goal kind in the event: 0 distance, 1 duration, anything else
     * calories. It rewrites currentPos and the shared scroll view just as a tab change does.
     */
    @Subscribe
    public void goalSet(TargetSet targetSet) {
        if (targetSet.type == 0) {
            generateJuli();
        } else if (targetSet.type == 1) {
            generatorTime();
        } else {
            generateKaluli();
        }
    }

    @OnClick(R.id.sport_start)
    public void onViewClicked() {
        // Only foreground location is checked here; without it, dialog 56 explains why and offers
        // the permission request.
        if (UtePermissionsUtils.getInstance().checkPermissionLocationForeground(this)) {
            startMapSport();
        } else {
            String msg = StringUtil.getInstance().getStringResources(R.string.permission_location_for_map);
            showNormalDialog(msg, 56);
        }
    }

    /**
     * Asks for background location, then in the callback either opens a map activity or explains
     * why not.
     */
    private void startMapSport() {
        String[] locationPermissionsBD = UtePermissionsUtils.getInstance().locationPermissionsBackground();
        PermissoinUploadUtil.getInstance()
                .requestPermission("2", this, locationPermissionsBD, new PermissoinUploadUtil.PermissionCallback() {
                    @Override
                    public void OnPermissionCallback(boolean permissionGranted) {
                        if (permissionGranted) {
                            // Without function 2 of the fifth function list, the map opens at
                            // once. With it, the sync flags and the multi-sport status are checked
                            // first.
                            if (!GetFunctionList.isSupportFunction_Fifth(2)) {
                                Intent mapIntent;
                                // getEnableUseAdmap chooses SportMapActivity; otherwise
                                // GoogleSportMapActivity is used. The same choice is made in the
                                // other branch and in dialog 53.
                                if (SPUtil.getInstance().getEnableUseAdmap()) {
                                    mapIntent = new Intent(getApplicationContext(), SportMapActivity.class);
                                } else {
                                    mapIntent = new Intent(getApplicationContext(), GoogleSportMapActivity.class);
                                }
                                mapIntent.putExtra("x", cx);
                                mapIntent.putExtra("y", cy);
                                mapIntent.putExtra("sportType", type);
                                // "isfromTarget" and "targetType" carry the chosen goal kind, and
                                // finish() removes this screen from the back stack.
                                mapIntent.putExtra("isfromTarget", true);
                                mapIntent.putExtra("targetType", currentPos);
                                startActivity(mapIntent);
                                finish();
                            } else {
                                // The map is opened here only when sync clicks are enabled,
                                // message push has finished and the device is not freshly
                                // connected; otherwise a short toast is shown.
                                if (GlobalVariable.SYNC_CLICK_ENABLE && GlobalVariable.IS_MESSAGE_PUSH_FINISH_FLAG
                                        && !GlobalVariable.isJustConnect) {
                                    // When the multi-sport status equals either of these two
                                    // values, dialog 53 is shown instead of opening the map
                                    // directly.
                                    boolean isStartMultiple = (GlobalVariable.multipleSportSwitchStatus == 0x0B
                                            || GlobalVariable.multipleSportSwitchStatus == 0x16);
                                    if (!isStartMultiple) {
                                        Intent mapIntent;
                                        if (SPUtil.getInstance().getEnableUseAdmap()) {
                                            mapIntent = new Intent(getApplicationContext(), SportMapActivity.class);
                                        } else {
                                            mapIntent = new Intent(getApplicationContext(), GoogleSportMapActivity.class);
                                        }
                                        mapIntent.putExtra("x", cx);
                                        mapIntent.putExtra("y", cy);
                                        mapIntent.putExtra("sportType", type);
                                        mapIntent.putExtra("isfromTarget", true);
                                        mapIntent.putExtra("targetType", currentPos);
                                        startActivity(mapIntent);
                                        finish();
                                    } else {
                                        String msg = StringUtil.getInstance().getStringResources(R.string.multiple_sports_is_starting);
                                        showNormalDialog(msg, 53);
                                    }
                                } else {
                                    // 手环正在同步数据
                                    String msg = StringUtil.getInstance().getStringResources(R.string.syncing);
                                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            // A denied request sends the user to the permission settings screen
                            // without leaving this one.
                            Intent intent = new Intent(SportTargetSetActivity.this, PermissionSettingsActivity.class);
                            startActivity(intent);
                        }
                    }
                });
        // Runs as soon as requestPermission returns, whatever the callback later reports, so the
        // band is sent the goal kind even when the map is never opened.
        sendSportHeartRateCommand();
    }

    /**
     * Shows a two-button dialog whose buttons act by id: 53 opens the map without goal extras and
     * finishes, 54 opens the no-map activity, 56 runs the location permission chain. Cancel on 56
     * opens permission settings.
     */
    private void showNormalDialog(String msg, int id) {
        NoTitleDoubleDialog.Builder builder = new NoTitleDoubleDialog.Builder(SportTargetSetActivity.this);
        builder.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.got_it), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (id) {
                    case 53://多运动中
                    case 54://运动不支持地图
                        Intent mapIntent;
                        // Case 54 shares this block through fall-through, so id decides between
                        // the map activity and SportNoMapActivity.
                        if (id == 53) {
                            if (SPUtil.getInstance().getEnableUseAdmap()) {
                                mapIntent = new Intent(SportTargetSetActivity.this, SportMapActivity.class);
                            } else {
                                mapIntent = new Intent(SportTargetSetActivity.this, GoogleSportMapActivity.class);
                            }
                            mapIntent.putExtra("sportType", type);
                            startActivity(mapIntent);
                            finish();
                        } else {
                            Intent unMapIntent = new Intent(SportTargetSetActivity.this, SportNoMapActivity.class);
                            unMapIntent.putExtra("sportType", type);
                            startActivity(unMapIntent);
                        }
                        break;
                    case 56://申请权限
                        // On Android 11 (API 30) and later, foreground location is requested first
                        // and background location only after it is granted. startMapSport then
                        // runs whatever the background result was.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            //先申请前台定位
                            String[] locationPermissionsFD = UtePermissionsUtils.getInstance().locationPermissionsForeground();
                            PermissoinUploadUtil.getInstance().requestPermission("2", SportTargetSetActivity.this,
                                    locationPermissionsFD, new PermissoinUploadUtil.PermissionCallback() {
                                        @Override
                                        public void OnPermissionCallback(boolean permissionGranted) {
                                            if (permissionGranted) {
                                                LogSports.d("tag","先申请前台定位 ="+permissionGranted);
                                                //再申请后台定位
                                                String[] locationPermissionsBD = UtePermissionsUtils.getInstance().locationPermissionsBackground();
                                                PermissoinUploadUtil.getInstance().requestPermission("2",
                                                        SportTargetSetActivity.this, locationPermissionsBD,
                                                        new PermissoinUploadUtil.PermissionCallback() {
                                                            @Override
                                                            public void OnPermissionCallback(boolean permissionGranted) {
                                                                LogSports.d("tag","再申请后台定位 ="+permissionGranted);
                                                                startMapSport();
                                                            }
                                                        });
                                            }
                                        }
                                    });
                        } else {
                            //低版本直接申请后台定位
                            String[] locationPermissionsBD = UtePermissionsUtils.getInstance().locationPermissionsBackground();
                            // Below Android 11 the background set is requested directly, and the
                            // sport still starts if only foreground location was granted.
                            PermissoinUploadUtil.getInstance().requestPermission("2", SportTargetSetActivity.this,
                                    locationPermissionsBD, new PermissoinUploadUtil.PermissionCallback() {
                                        @Override
                                        public void OnPermissionCallback(boolean permissionGranted) {
                                            boolean foregroundLocation = false;
                                            if (!permissionGranted) {
                                                foregroundLocation = UtePermissionsUtils.getInstance()
                                                        .checkPermissionLocationForeground(SportTargetSetActivity.this);
                                            }
                                            if (permissionGranted || foregroundLocation) {
                                                startMapSport();
                                            }
                                        }
                                    });
                        }
                        break;
                }
                // Dismissing after the switch closes the dialog for every id, including ids with
                // no case.
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (id == 56) {
                    Intent intent = new Intent(SportTargetSetActivity.this, PermissionSettingsActivity.class);
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });
        // The message is set after show(); for id 56 updateMessage also relabels the buttons with
        // the permission texts.
        builder.create().show();
        builder.setMessage(msg);
        if (id == 56) {
            builder.updateMessage(StringUtil.getInstance().getStringResources(R.string.permission_dialog_confirm),
                    StringUtil.getInstance().getStringResources(R.string.permission_dialog_cancel), msg);
        }
    }

    /**
     * 发送运动目标类型
     */
    private void sendSportHeartRateCommand() {
        // Maps currentPos to the band's goal code: distance 2, duration 3, calories 4, and any
        // other value falls back to 2. Nothing is sent unless function 32768 of the sixth function
        // list is supported.
        LogSync.i("sendSportHeartRateCommand  currentPos =" + currentPos);
        if (GetFunctionList.isSupportFunction_Sixth(32768)) {
            int type;
            if (currentPos == Config.TARGET_JULI) {
                type = 2;
            } else if (currentPos == Config.TARGET_DURATION) {
                type = 3;
            } else if (currentPos == Config.TARGET_CALORIES) {
                type = 4;
            } else {
                type = 2;
            }
            // When a sync blocks direct writes, command index 152 is queued in SyncParameterUtils
            // rather than sending sendSportsTarget now.
            if (GlobalVariable.SYNC_CLICK_ENABLE) {
                WriteCommandToBLE.getInstance(getApplicationContext()).sendSportsTarget(type);
            } else {
                //记录指令，等待数据同步结束后发送
                SyncParameterUtils.getInstance(getApplicationContext()).addCommandIndex(152);
            }
        }
    }
}

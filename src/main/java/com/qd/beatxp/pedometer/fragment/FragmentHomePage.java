/*
 * Keeps the home tab's views in step with the watch data that SPUtil stores and that
 * DataProcessing pushes. onCreateView builds the views and the card list, then registers this tab
 * as DataProcessing's four listeners, as an EventBus subscriber and as a non-exported broadcast
 * receiver. onDestroyView undoes all three, so the two methods must stay paired. Listener
 * callbacks are re-posted to a main-looper Handler, so view work runs on the main thread whichever
 * thread calls them. setItemVisible merges the stored cards with the supported ones and keeps
 * shownItems, and positionOf uses its indexes to refresh a single card.
 */
package com.qd.beatxp.pedometer.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.language.MultiLanguages;
import com.qd.beatxp.pedometer.GoalActivity;
import com.qd.beatxp.pedometer.HomeItemManageActivity;
import com.qd.beatxp.pedometer.StepDetailsActivity;
import com.qd.beatxp.pedometer.UVActivity;
import com.qd.beatxp.pedometer.WeatherActivity;
import com.qd.beatxp.pedometer.sdk.DataProcessing;
import com.yc.dizo.datasource.DataStore;
import com.yc.dizo.utils.LaunchUtils;
import com.yc.dizo.utils.TjqUtils;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.info.HomeItemInfo;
import com.yc.pedometer.listener.BloodPressureChangeListener;
import com.yc.pedometer.listener.RateListener;
import com.yc.pedometer.listener.SleepChangeListener;
import com.yc.pedometer.listener.StepChangeListener;
import com.yc.pedometer.sports.entity.MessageEvent;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.DataSyncStatus;
import com.yc.pedometer.utils.HomeItemManageUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.UnitUtils;
import com.seltavan.beatxp.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Home tab: today's steps, distance and calories with the step goal, the connection state, and
 * the health cards (FragmentHomeItemAdapter) chosen in HomeItemManageActivity. Live steps, sleep,
 * heart rate and blood pressure from the watch refresh it, and the end of a sync redraws every card.
 * Two rows open the weather and UV screens.
 */
public class FragmentHomePage extends Fragment implements View.OnClickListener, StepChangeListener,
        SleepChangeListener, RateListener, BloodPressureChangeListener {
    /** Request code of HomeItemManageActivity; MainActivity hands the result on to this tab. */
    private static final int HOME_ITEM_MANAGE_REQUEST = 301;
    /** Card ids of FragmentHomeItemAdapter. */
    private static final int ITEM_BODY_FAT = 0, ITEM_RATE = 1, ITEM_SLEEP = 2, ITEM_BP = 3, ITEM_OXYGEN = 4,
            ITEM_ECG = 5, ITEM_TEMPERATURE = 6, ITEM_PRESSURE = 7, ITEM_FATIGUE = 8, ITEM_MOOD = 9;

    /**
     * The single instance that getInstance hands out. Because it is reused, its fields keep their
     * last values between views until onCreateView sets them again.
     */
    private static FragmentHomePage instance;

    /**
     * The hosting activity, set in onCreateView. onDestroyView unregisters the receiver through
     * it, so it must be the same Context that registered it.
     */
    private Context mContext;
    /**
     * Bound to the main looper, so updates posted from listener callbacks run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TextView tv_home_connect_status, tv_home_steps, tv_home_step_target, tv_home_distance, tv_home_calories;
    private FragmentHomeItemAdapter mAdapter;
    /**
     * The cards with status 1, in their stored order, rebuilt by each setItemVisible. positionOf
     * indexes into it to choose the row for the adapter's single-card refreshes.
     */
    private List<HomeItemInfo> shownItems = new ArrayList<>();

    /**
     * The first call creates the fragment and every later call returns that same object. There is
     * no locking.
     */
    public static FragmentHomePage getInstance() {
        if (instance == null) {
            instance = new FragmentHomePage();
        }
        return instance;
    }

    /**
     * Redraws the totals from the values SPUtil holds when the today-task broadcast arrives. The
     * intent's extras are not read.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (GlobalVariable.TADAY_TASK_CHANGE_ACTION.equals(intent.getAction())) {
                updateSteps(SPUtil.getInstance().getYcPedSteps(), SPUtil.getInstance().getYcPedDistance(),
                        SPUtil.getInstance().getYcPedCalories());
            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);
        // onCreateView runs only for an attached fragment, so getActivity returns the host here.
        mContext = getActivity();
        tv_home_connect_status = view.findViewById(R.id.tv_home_connect_status);
        tv_home_steps = view.findViewById(R.id.tv_home_steps);
        tv_home_step_target = view.findViewById(R.id.tv_home_step_target);
        tv_home_distance = view.findViewById(R.id.tv_home_distance);
        tv_home_calories = view.findViewById(R.id.tv_home_calories);
        // All six clickable views share onClick, which switches on the view id.
        view.findViewById(R.id.ll_home_steps).setOnClickListener(this);
        tv_home_calories.setOnClickListener(this);
        view.findViewById(R.id.tv_home_goal).setOnClickListener(this);
        view.findViewById(R.id.tv_home_manage).setOnClickListener(this);
        view.findViewById(R.id.tv_home_weather).setOnClickListener(this);
        view.findViewById(R.id.tv_home_uv).setOnClickListener(this);

        RecyclerView recyclerView = view.findViewById(R.id.rv_home_items);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty; setItemVisible just below fills it from storage straight away.
        mAdapter = new FragmentHomeItemAdapter(mContext, new ArrayList<HomeItemInfo>());
        recyclerView.setAdapter(mAdapter);
        setItemVisible();

        // Registers this fragment as DataProcessing's step, sleep, heart-rate and blood-pressure
        // listener. onDestroyView sets all four back to null, so DataProcessing keeps no reference
        // to a destroyed view.
        DataProcessing dataProcessing = DataProcessing.getInstance(mContext);
        dataProcessing.setOnStepChangeListener(this);
        dataProcessing.setOnSleepChangeListener(this);
        dataProcessing.setOnRateHomeListener(this);
        dataProcessing.setOnBloodPressureListener(this);
        // Delivers DataSyncStatus and MessageEvent to the two @Subscribe methods. EventBus throws
        // if the same subscriber registers twice, so each onCreateView needs its matching
        // unregister in onDestroyView.
        EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter(GlobalVariable.TADAY_TASK_CHANGE_ACTION);
        // Context.RECEIVER_NOT_EXPORTED exists only from API 33 (TIRAMISU); with it, the receiver
        // gets only broadcasts from this app. Older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mReceiver, filter);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the stored totals each time the tab comes back, so steps that changed while it
        // was hidden show without waiting for the next callback.
        updateSteps(SPUtil.getInstance().getYcPedSteps(), SPUtil.getInstance().getYcPedDistance(),
                SPUtil.getInstance().getYcPedCalories());
        // This also redraws every card through notifyDataSetChanged.
        updateConnectStatus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // must run exactly once per onCreateView.
        mContext.unregisterReceiver(mReceiver);
        EventBus.getDefault().unregister(this);
        DataProcessing dataProcessing = DataProcessing.getInstance(mContext);
        dataProcessing.setOnStepChangeListener(null);
        dataProcessing.setOnSleepChangeListener(null);
        dataProcessing.setOnRateHomeListener(null);
        dataProcessing.setOnBloodPressureListener(null);
    }

    /** Shows today's totals; distance in km or miles and calories in kcal. */
    public void updateSteps(int steps, float distance, float calories) {
        // Returns before the views exist or when the fragment is detached, because getString needs
        // an attached fragment and throws otherwise.
        if (tv_home_steps == null || !isAdded()) {
            return;
        }
        tv_home_steps.setText(String.valueOf(steps));
        // The target line is formatted with the stored daily step target, so it also picks up a
        // goal changed in GoalActivity.
        tv_home_step_target.setText(getString(R.string.home_page_step_target, SPUtil.getInstance().getTodayStepsTarget()));
        String distanceText;
        if (SPUtil.getInstance().isKmType()) {
            // Locale.US keeps the decimal point a dot in every app language: a distance of 3.456
            // becomes "3.46 " followed by the kilometres text.
            distanceText = String.format(Locale.US, "%.2f ", distance) + getString(R.string.kilometers);
        } else {
            // The value comes in km and is converted only for display when the mile unit is
            // chosen.
            distanceText = String.format(Locale.US, "%.2f ", UnitUtils.kmToMale(distance)) + getString(R.string.mile);
        }
        tv_home_distance.setText(distanceText);
        // Rounded to whole kcal, so 123.5 shows as 124.
        tv_home_calories.setText(Math.round(calories) + " " + getString(R.string.home_page_kcal));
    }

    /** Shows whether the watch is connected, being connected or not connected, and redraws the cards. */
    public void updateConnectStatus() {
        // Returns when called before onCreateView has run.
        if (tv_home_connect_status == null) {
            return;
        }
        // The order of checks matters: the stored connected flag wins over CONNECTION_STATUS. Only
        // CONNECTION_STATUS 1 shows the connecting text; every other case reads as disconnected.
        if (SPUtil.getInstance().getBleConnectStatus()) {
            tv_home_connect_status.setText(R.string.connected);
        } else if (GlobalVariable.CONNECTION_STATUS == 1) {
            tv_home_connect_status.setText(R.string.YC_Dolen_connecting);
        } else {
            tv_home_connect_status.setText(R.string.disconnect);
        }
        // Every call also redraws all cards, so each caller of this method gets a full card
        // refresh.
        mAdapter.notifyDataSetChanged();
    }

    /** The BLE service posts this when a sync with the watch has ended: the cards show what it stored. */
    @Subscribe
    public void onDataSyncStatus(DataSyncStatus status) {
        // Other sync states are ignored; only FINISH reloads the cards.
        if (status.status == DataSyncStatus.FINISH) {
            setItemVisible();
        }
    }

    /**
     * DeviceFragment (the BT 3.0 unbind), Physiological and PersonageActivity post "HomeRefresh"
     * after a change that this tab shows: the connection status and the cards are redrawn.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        if ("HomeRefresh".equals(event.getMessage())) {
            updateConnectStatus();
            setItemVisible();
        }
    }

    /**
     * Shows the cards stored by HomeItemManageActivity. The cards the bound watch supports (its
     * features arrive with the first sync) that the stored list lacks are added to it, shown.
     */
    public void setItemVisible() {
        // Returns when called before onCreateView has built the adapter.
        if (mAdapter == null) {
            return;
        }
        // The cards in the order the user arranged them. The loop below appends to this list, so
        // it must be modifiable.
        List<HomeItemInfo> items = HomeItemManageUtil.getInstance().stringToJson(SPUtil.getInstance().getHomeItemManageJson());
        // Linear search for each supported card. With stored ids [1, 2] and supported ids [1, 2,
        // 3], card 3 is appended with status 1, while cards 1 and 2 keep their stored status and
        // place.
        for (HomeItemInfo supported : defaultItems()) {
            boolean stored = false;
            for (HomeItemInfo info : items) {
                // |= keeps the flag true once a match is found; the inner loop does not stop
                // early.
                stored |= info.getId() == supported.getId();
            }
            if (!stored) {
                items.add(supported);
            }
        }
        // Writes the merged list back, so the appended cards are stored and not appended again
        // next time.
        SPUtil.getInstance().setHomeItemManageJson(new Gson().toJson(items));
        shownItems = new ArrayList<>();
        for (HomeItemInfo info : items) {
            // Status 1 marks a shown card; any other status leaves it out of shownItems.
            if (info.getStatus() == 1) {
                shownItems.add(info);
            }
        }
        // The adapter receives the full merged list, hidden cards included.
        mAdapter.notifyData(items);
    }

    /**
     * Heart rate, sleep and blood pressure are always included; every other card is added only
     * when GetFunctionList reports its feature. Every card starts with status 1, and this order is
     * the order in which missing cards are appended.
     */
    private List<HomeItemInfo> defaultItems() {
        List<HomeItemInfo> items = new ArrayList<>();
        items.add(new HomeItemInfo(ITEM_RATE, 1));
        items.add(new HomeItemInfo(ITEM_SLEEP, 1));
        items.add(new HomeItemInfo(ITEM_BP, 1));
        if (GetFunctionList.isSupportFunction_Fifth(64)) {
            items.add(new HomeItemInfo(ITEM_OXYGEN, 1));
        }
        if (GetFunctionList.isSupportFunction_Fifth(8)) {
            items.add(new HomeItemInfo(ITEM_TEMPERATURE, 1));
        }
        if (GetFunctionList.isSupportFunction_Sixth(32)) {
            items.add(new HomeItemInfo(ITEM_PRESSURE, 1));
            items.add(new HomeItemInfo(ITEM_FATIGUE, 1));
            items.add(new HomeItemInfo(ITEM_MOOD, 1));
        }
        if (GetFunctionList.isSupportFunction_Third(64)) {
            items.add(new HomeItemInfo(ITEM_BODY_FAT, 1));
        }
        if (GetFunctionList.isSupportFunction_Third(8192)) {
            items.add(new HomeItemInfo(ITEM_ECG, 1));
        }
        return items;
    }

    /** Position of the shown card with this id, or -1. */
    private int positionOf(int itemId) {
        // Returns -1 when the card is hidden or absent, and the callers then skip the refresh.
        for (int i = 0; i < shownItems.size(); i++) {
            if (shownItems.get(i).getId() == itemId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the manage screen's OK result reloads the cards; a cancel leaves them as they were.
        if (requestCode == HOME_ITEM_MANAGE_REQUEST && resultCode == Activity.RESULT_OK) {
            setItemVisible();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_home_steps:
                startActivity(new Intent(mContext, StepDetailsActivity.class));
                break;
            case R.id.tv_home_calories:
                // The H5 calories page, with the parameters the page's goal dialog also sends.
                String params = "?phone=" + SPUtil.getInstance().getLoginEmailAddress()
                        + "&mac=" + SPUtil.getInstance().getLastConnectDeviceAddress()
                        + "&targetCalors=" + SPUtil.getInstance().getTodayCaloriesTarget()
                        + "&metric_inch=" + SPUtil.getInstance().isKmType()
                        + "&language=" + TjqUtils.getLanguageTwo(MultiLanguages.getSystemLanguage().toString());
                LaunchUtils.launchWebActivity(mContext, DataStore.HOME_KCAL_URL + params);
                break;
            case R.id.tv_home_goal:
                startActivity(new Intent(mContext, GoalActivity.class));
                break;
            case R.id.tv_home_manage:
                // Started on the activity, whose onActivityResult hands the result to this tab.
                getActivity().startActivityForResult(new Intent(mContext, HomeItemManageActivity.class), HOME_ITEM_MANAGE_REQUEST);
                break;
            case R.id.tv_home_weather:
                startActivity(new Intent(mContext, WeatherActivity.class));
                break;
            case R.id.tv_home_uv:
                startActivity(new Intent(mContext, UVActivity.class));
                break;
        }
    }

    @Override
    public void onStepChange(final int steps, final float distance, final float calories) {
        // The parameters are final so the posted Runnable can read them; the update runs later on
        // the main thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                updateSteps(steps, distance, calories);
            }
        });
    }

    @Override
    public void onSleepChange() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The position is looked up when the Runnable runs, so a card list rebuilt in
                // between still resolves to the right row. A hidden sleep card gets no refresh.
                int position = positionOf(ITEM_SLEEP);
                if (position >= 0) {
                    mAdapter.notifyOneItemData(position);
                }
            }
        });
    }

    @Override
    public void onRateChange(final int rate) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                int position = positionOf(ITEM_RATE);
                if (position >= 0) {
                    // The rate card gets the new value and the current date-time text as its
                    // measurement time.
                    mAdapter.notifyRateItemData(position, rate, CalendarUtil.displayCurrentDateTime());
                }
            }
        });
    }

    @Override
    public void onRateDetectStatus(int status) {
    }

    @Override
    public void onBloodPressureChange(final int highPressure, final int lowPressure, int status) {
        // Status 4: the measurement is finished.
        if (status != 4) {
            return;
        }
        // The card shows high/low, so 120 and 80 display as "120/80".
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                int position = positionOf(ITEM_BP);
                if (position >= 0) {
                    mAdapter.notifyBpItemData(position, highPressure + "/" + lowPressure);
                }
            }
        });
    }
}

/*
 * Lets the user pick and reorder the sport modes shown on a connected band. init registers
 * iCallback with the WriteCommandToBLE singleton and asks the band for its sport management data.
 * getPushData then posts a "getSport" JSON request, and getData splits the reply into a chosen
 * list and an other list for a draggable adapter. Saving stores the dash-separated ids in SPUtil,
 * sends them to the band when function flag 8192 is set, then posts a "RefreshSport" event and
 * finishes. onDestroy unregisters iCallback.
 */
package com.qd.beatxp.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.qd.beatxp.pedometer.BaseDrawsActivity;
import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.ICallback;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.qd.beatxp.view.CustomDialog;
import com.yc.dizo.bean.PushBean;
import com.yc.dizo.bean.PushRequestBean;
import com.yc.dizo.http.AppError;
import com.yc.dizo.http.CBImpl;
import com.yc.dizo.http.Service;
import com.yc.dizo.utils.PackageUtils;
import com.yc.dizo.utils.TjqUtils;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.info.HeartRateHeadsetSportModeInfo;
import com.yc.pedometer.info.SportsModesInfo;
import com.yc.pedometer.info.SportsModesInfo110;
import com.yc.pedometer.log.LogSports;
import com.yc.pedometer.log.LogSync;
import com.yc.pedometer.sports.adapter.PushChannelAdapter;
import com.yc.pedometer.sports.entity.ChannelEntity;
import com.yc.pedometer.sports.entity.MessageEvent;
import com.yc.pedometer.sports.helper.ItemDragHelperCallback;
import com.yc.pedometer.utils.MultipleSportsModesUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.ShowAlphaDialog;
import com.yc.pedometer.utils.SportModeSupList;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class BeatMovementToPushActivity extends BaseDrawsActivity implements View.OnClickListener{

    private Context mContext;
    private int sportType = 0;
    private RecyclerView motion_pushRecyclerView;
    private PushChannelAdapter adapter;
    /**
     * The user's chosen sports (the adapter's first list); otherItems holds the server's sports
     * that are not in it.
     */
    private List<ChannelEntity> items = new ArrayList<>();
    private List<ChannelEntity> otherItems = new ArrayList<>();
    private ImageView imageViewBack;
    private ImageButton save;
    private ItemTouchHelper helper;
    private BluetoothLeService mBluetoothLeService;
    private BLEServiceOperate mBLEServiceOperate;
    private CustomDialog customDialog;
    /**
     * Set true once a list is sent on save; iCallback only reacts to result 204 while it is true,
     * and queryData and the success dialog reset it.
     */
    private boolean isSuccess = false;
    int max = 15;
    int min = 8;
    /**
     * Filled from the band's SportsModesInfo110 reply on state 179.
     */
    private List<Integer> displayList;
    private boolean isSupMltipleSportMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movement_to_push);
        mContext = getApplicationContext();
        customDialog = new CustomDialog(this, getString(R.string.Loading));
        init();
        getPushData();
        TjqUtils.frequencyWeather(4);
    }

    private void init() {
        imageViewBack = findViewById(R.id.back);
        save = findViewById(R.id.save);
        motion_pushRecyclerView = findViewById(R.id.motion_push);
        imageViewBack.setOnClickListener(this);
        save.setOnClickListener(this);

        mBLEServiceOperate = BLEServiceOperate.getInstance(mContext);
        mBluetoothLeService = mBLEServiceOperate.getBleService();
        WriteCommandToBLE.getInstance(mContext).setICallback(iCallback);
        // Only asks while the band is connected: it sends now when SYNC_CLICK_ENABLE is true,
        // otherwise it adds command 0x92 to SyncParameterUtils' command index list.
        if (SPUtil.getInstance().getBleConnectStatus()) {
            if (GlobalVariable.SYNC_CLICK_ENABLE) {
                WriteCommandToBLE.getInstance(mContext).syncSportManagement();
            } else {
                SyncParameterUtils.getInstance(mContext).getCommandIndex().add(0x92);
            }
        }
    }

    /**
     * Builds a "getSport" request carrying the app name, version and stored watch image version,
     * serialises it with Gson and enqueues it as a UTF-8 JSON body.
     */
    private void getPushData() {
        PushRequestBean requestBody = new PushRequestBean();
        requestBody.setRequest("getSport");
        PushRequestBean.DataBean dataBean = new PushRequestBean.DataBean();
        dataBean.setId(1);
        dataBean.setAppPackage(PackageUtils.getAppName(mContext));
        dataBean.setAppVersion(PackageUtils.getVersionName(mContext));
        dataBean.setWatchVersion(SPUtil.getInstance().getImgLocalVersion());
        requestBody.setData(dataBean);
        final String jsonString = new Gson().toJson(requestBody);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonString);
        Service.getApiFeedManager("JSON").getPushData(body).enqueue(new CBImpl<PushBean>() {
            @Override
            protected void success(PushBean pushBean) {
                // Only retcode "1000" builds the lists; any other code, or an error, leaves the
                // screen without an adapter.
                if (pushBean.getRetcode().equals("1000")) {
                    // A stored selection of "3-7-" splits into ["3","7"], since split drops
                    // trailing empties; an empty stored string gives [""], which the isEmpty check
                    // skips.
                    List<String> selectedSports = Arrays.asList(SPUtil.getInstance().getSelectedSport().split("-"));
                    List<String> diffPorts = new ArrayList<>();
                    for (String str : selectedSports) {
                        if (!str.isEmpty() && !pushBean.getData().contains(str)) {
                            diffPorts.add(str);
                        }
                    }
                    getData(diffPorts, pushBean.getData());
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
            }
        });

    }

    private void getData(List<String> diffSports, List<PushBean.DataBean> data) {
        SPUtil.getInstance().getBandSupportMaxSports();
        SportModeSupList.getInstance().getSportSupList(false);
        String[] allSports = StringUtil.getInstance().getSportTypeArray();
        LogSync.i("allSports = " + allSports.length);
        for (int i = 0; i < diffSports.size(); i++) {
            ChannelEntity entity = new ChannelEntity();
            // Each id must parse as an integer and be below allSports.length, because it indexes
            // the sport name array; otherwise Integer.valueOf or the array access throws.
            entity.setId(Integer.valueOf(diffSports.get(i)));
            entity.setName(allSports[Integer.valueOf(diffSports.get(i))]);
            items.add(entity);
        }
        for (int i = 0; i < data.size(); i++) {
            // Server sports whose id is already in diffSports are left out, so a sport never shows
            // in both lists.
            if (!diffSports.contains("" + data.get(i).getSportid())) {
                ChannelEntity entity = new ChannelEntity();
                entity.setId(Long.valueOf(data.get(i).getSportid()));
                entity.setName(allSports[Integer.valueOf(data.get(i).getSportid())]);
                otherItems.add(entity);
            }
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        motion_pushRecyclerView.setLayoutManager(manager);
        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(motion_pushRecyclerView);
        adapter = new PushChannelAdapter(this, helper, items, otherItems);
        motion_pushRecyclerView.setAdapter(adapter);
        // Called with the current chosen list after a change; while the band is disconnected and
        // flag 8192 is set, it shows a dialog and leaves the stored selection untouched.
        adapter.setOnMyChannelItemClickListener(data1 -> {
            if (!SPUtil.getInstance().getBleConnectStatus()) {
                if (GetFunctionList.isSupportFunction_Sixth(8192)) {
                    ShowAlphaDialog.show(1, BeatMovementToPushActivity.this);
                    return;
                }
            }
            List<String> listItem = new ArrayList<>();
            String st = "";
            for (ChannelEntity entity : data1) {
                LogSports.d(TAG, " " + entity.getId() + "  name: " + entity.getName());
                listItem.add("" + entity.getId());
                // Ids 3 then 7 give "3-7-", the same trailing-dash format that getPushData splits.
                st += entity.getId() + "-";
            }

            LogSports.d(TAG, "st: " + st);
            SPUtil.getInstance().setSelectedSport(st);
        });
    }

    /**
     * Runs on band state 178; without function flag 8192 it only shows a toast.
     */
    private void queryData() {
        if (!GetFunctionList.isSupportFunction_Sixth(mContext, 8192)) {
            Toast.makeText(mContext,getString(R.string.support_100),Toast.LENGTH_SHORT).show();
            return;
        }

        isSupMltipleSportMode = GetFunctionList.isSupportFunction_Third(1);
        // Asks for the sport management data again only when connected and the band has the
        // multiple sport mode flag, and clears isSuccess so a stale 204 result won't close the
        // screen.
        if (SPUtil.getInstance().getBleConnectStatus() && isSupMltipleSportMode) {
            if (GlobalVariable.SYNC_CLICK_ENABLE) {
                WriteCommandToBLE.getInstance(mContext).syncSportManagement();
            } else {
                SyncParameterUtils.getInstance(mContext).getCommandIndex().add(0x92);
            }
            isSuccess = false;
        }
    }

    /**
     * Only state 31 acts: it clears isSuccess, posts "RefreshSport" so other screens can reload,
     * and finishes this activity; state 28 only sets the animation duration.
     */
    private void showAlphaDismissDialog(int state) {
        CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(this);
        if (state == 28) {
            builder.setAnimDuration(500);
        }

        Dialog msgDialog = builder.create();
        if (state == 31) {
            builder.setMessage(StringUtil.getInstance().getStringResources(R.string.added_successfully));
            builder.setImageRes(R.drawable.icon_gou);
            isSuccess = false;
            EventBus.getDefault().post(new MessageEvent("RefreshSport"));
            msgDialog.dismiss();
            finish();

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                List<Integer> selectData;
                try {
                    // A null result or any exception from the adapter ends the save before
                    // anything is stored or sent.
                    selectData = adapter.getselectData();
                    if (selectData == null) return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                String str = "";
                for (Integer entity : selectData) {
                    str += entity + "-";
                }
                LogSports.d(TAG, "st: " + str);
                SPUtil.getInstance().setSelectedSport(str);

                // With flag 8192 the selection is also stored as the sport management list and
                // sent at once, or queued as command 0x93 when sync clicks are disabled.
                if (GetFunctionList.isSupportFunction_Sixth(8192)) {
                    SPUtil.getInstance().setSportManagementSelectedSports(str);
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        WriteCommandToBLE.getInstance(mContext).sendSportManagementLists();
                    } else {
                        SyncParameterUtils.getInstance(mContext).getCommandIndex().add(0x93);
                    }
                    isSuccess = true;
                }
                // Called right after saving, so the screen closes without waiting for the band's
                // 204 reply.
                showAlphaDismissDialog(31);
                break;
        }
    }

    private String TAG = BeatMovementToPushActivity.class.getSimpleName();

    @Override
    protected void onDestroy() {
        // Unregisters the callback set in init so the singleton stops calling into this finished
        // activity.
        WriteCommandToBLE.getInstance(mContext).removeICallback(iCallback);
        super.onDestroy();
    }

    /**
     * Created during construction on the main thread, so it runs on the main Looper and moves
     * callback results onto the UI thread. Message 1 closes the loading dialog and runs the
     * success path; message 0 from state 179 has no case here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                customDialog.dismiss();
                showAlphaDismissDialog(31);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The isSuccess parameter hides the field, so the outer class's flag is read through
     * BeatMovementToPushActivity.this.
     */
    public ICallback iCallback = new ICallback() {
        @Override
        public void OnResult(boolean isSuccess, int state) {
            LogSports.i(TAG, "OnResult[" + state + "----  " + isSuccess);
            if (state == 204 && BeatMovementToPushActivity.this.isSuccess) {
                mHandler.sendEmptyMessage(1);
            }
        }

        @Override
        public void OnResultSportsModes(boolean isSuccess, int state, int writeOrRead, int sportType, SportsModesInfo sportsModesInfo) {
            LogSports.i(TAG, "OnResultSportsModes[" + state + "----  " + isSuccess);
            switch (state) {
                // State 178 triggers queryData, which re-requests the sport management data.
                case 178:
                    queryData();
                    break;
                // State 179 carries the band's display list, kept in displayList.
                case 179:
                    SportsModesInfo110 modesInfo110 = sportsModesInfo.getSportsModesInfo110();
                    MultipleSportsModesUtils.LLogI("modesInfo1102=" + new Gson().toJson(modesInfo110));
                    displayList = modesInfo110.getDisplayList();
                    mHandler.sendEmptyMessage(0);
                    break;
                default:
                    break;
            }
        }

        // Band language and headset results are not used on this screen.
        @Override
        public void OnResultForBandLanguage(boolean isSuccess, int cmmState) {

        }

        @Override
        public void OnResultHeartRateHeadset(boolean isSuccess, int state, int writeOrRead, int relaxDegree, HeartRateHeadsetSportModeInfo modeInfo) {

        }
    };
}

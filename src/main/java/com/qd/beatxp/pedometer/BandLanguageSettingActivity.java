/*
 * Shows the languages a band can be switched to, lets the user pick one, and pushes that choice to
 * the band, with progress, success and timeout dialogs. In onCreate a fixed list is built and may
 * be replaced when the stored firmware version matches certain strings. When the band reports
 * language-display support, only a follow-system row is shown until onBandLanguageDisplay posts
 * UPDATE_DISPLAY_RESULT and isVisibility rebuilds the list from the BandLanguagePage checks. A
 * click selects one row and calls setBandLanguage, which saves the type, opens the progress dialog
 * and arms a 60-second timeout message. The registered success broadcast ends the wait with a tick
 * notice one second later, and the timeout ends it with a cross notice; both set
 * GlobalVariable.IS_LANGUAGE_PUSH_FINISH_FLAG back to true, as onDestroy also does.
 */
package com.qd.beatxp.pedometer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.customview.CustomCardProgressDialog;
import com.qd.beatxp.pedometer.remind.SpaceItemDecoration;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.info.BandLanguageInfo;
import com.yc.pedometer.listener.BandLanguageDisplayListener;
import com.yc.pedometer.log.LogHome;
import com.yc.pedometer.log.LogLanguage;
import com.yc.pedometer.sports.util.DensityUtils;
import com.yc.pedometer.utils.BandLanguagePage;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The activity is its own click listener for the back button and its own
 * BandLanguageDisplayListener. onCreate registers it with the BLE service so the reply to the
 * language query reaches onBandLanguageDisplay.
 */
public class BandLanguageSettingActivity extends BaseDrawsActivity implements View.OnClickListener, BandLanguageDisplayListener {
    /**
     * The application context, not the activity, is used for the BLE singletons and the adapter.
     * Dialog builders are given the activity itself instead.
     */
    private Context mContext;
    private RecyclerView mRecyclerView;
    private BandLanguageRecyclerAdapter mAdapter;
    /**
     * Rows shown in the list, each holding a display name, a band language type and a selected
     * flag. Several builders replace this field with a new list rather than editing the old one.
     * The click listener reads the field, so it always sees the most recent assignment.
     */
    private List<BandLanguageInfo> bandLanguageInfoList = new ArrayList<>();
    /**
     * Non-null only while the loading dialog is up. startProgressDialog creates it once and
     * dismissProgressDialog sets it back to null, so repeated starts do not stack dialogs.
     */
    private CustomCardProgressDialog.Builder mCustomCardProgressDialog;
    /**
     * Built once and reused for every short notice. Settings applied to it, such as the 500 ms
     * animation for id 28, stay on the builder for later calls.
     */
    private CustomAutoQuitDialog.Builder mCustomAutoQuitDialog;
    /**
     * Model prefixes that judgeChineseEnglishBT compares with the part of the stored firmware
     * version before its first "V". A match limits the list to Chinese and English.
     */
    private String[] ChineseEnglishBT = new String[]{"RB08B2C", "RB08B2C_1", "RB08B2C_2" ,
            "RB08G2D", "RB08N4", "RB08N4A", "RB08R4", "RB08R4A", "RB81A2A" , "RB81A2B", "RB81A2C", "RB81C2", "RB81C2A",
            "RB81D2", "RB81D2A", "RB83D2",
            "RB08G2E", "RB08G2F", "RB08G2G", "RB08G2H", "RB08G2I", "RB83D2A", "RH122A"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_band_language_setting);
        mContext = getApplicationContext();
        mRecyclerView = findViewById(R.id.mRecyclerView);
        // Rows are spaced 5 dp apart, converted to pixels.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(5.0F)));
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(this);
        // 默认支持的语言列表
        defaultSupportLanguage();

        // 判断硬件版本
        isRH112TGV001378();
        // The band's capability flag picks the path. When it is true, the list will come from the
        // band's reply. When it is false, the fixed list built above stays and the saved type is
        // marked now. defaultSupportLanguage and isRH112TGV001378 have already filled the list by
        // this point. judgeChineseEnglishBT runs afterwards, so on a match its two-row list
        // replaces either of theirs.
        boolean languageDispaly = GetFunctionList.isSupportFunction_Fifth(256);
        LogLanguage.i("languageDispaly =" + languageDispaly);
        if (!languageDispaly) {
            // initSelectLanguageType clears row 0, which both earlier builders create as the only
            // selected row.
            initSelectLanguageType();
        }
        //判断是否是中英BT版本
        judgeChineseEnglishBT(ChineseEnglishBT);
        // The listener is set before the query below is written or queued, so a reply cannot come
        // back before there is a listener to receive it.
        BLEServiceOperate.getInstance(mContext).getBleService().setBandLanguageDisplayListener(this);

        // With display support, whatever list was built above is dropped, including a
        // Chinese/English list from judgeChineseEnglishBT. A single selected follow-system row is
        // shown until the reply arrives.
        if (languageDispaly) {
            bandLanguageInfoList = new ArrayList<>();
            BandLanguageInfo auto = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.language_follow_system), 0, true);
            bandLanguageInfoList.add(auto);
            // This global is cleared before the query is sent or queued.
            GlobalVariable.IS_CONNECTED_AUTO_QUERY_BAND_LANGUAGE = false;
            // When SYNC_CLICK_ENABLE is true, the query is written to the band at once. Otherwise
            // it is handed to SyncParameterUtils as command index 30.
            if (GlobalVariable.SYNC_CLICK_ENABLE) {
                //查询语音时，不判断推送状态
                WriteCommandToBLE.getInstance(mContext).queryBraceletLanguage();
            } else {
                SyncParameterUtils.getInstance(mContext).addCommandIndex(30);
            }
        }
        // The adapter receives the list current at this moment. Lists built later by isVisibility
        // reach it through notifyData.
        mAdapter = new BandLanguageRecyclerAdapter(mContext, bandLanguageInfoList);
        // One column in vertical orientation makes the staggered grid behave as a plain
        // single-column list.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BandLanguageRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is looked up in the activity's current list field.
                final BandLanguageInfo bandLanguageInfo = bandLanguageInfoList.get(position);
                // Clicking the row that is already selected sends nothing to the band.
                if (bandLanguageInfo.isSelect()) {
                    LogLanguage.i("已经是 position =" + position + ",name =" + bandLanguageInfo.getLanguageName());
                    return;
                }
                // Only the first selected row is cleared. Each builder here creates at most one
                // selected row, and every later change keeps it that way, so one pass with a break
                // is enough.
                for (int i = 0; i < bandLanguageInfoList.size(); i++) {
                    if (bandLanguageInfoList.get(i).isSelect()) {
                        bandLanguageInfoList.get(i).setSelect(false);
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                // The new row is marked before the command goes out. It stays marked even when
                // setBandLanguage finds no connection and only shows the not-connected notice.
                bandLanguageInfo.setSelect(true);
                mAdapter.notifyItemChanged(position);
                // The value sent is the row's band language type, not its position. In the default
                // list, for example, row 3 sends type 2.
                setBandLanguage(bandLanguageInfo.getBandLanguageType());
                LogLanguage.i("position =" + position + ",name =" + bandLanguageInfo.getLanguageName());
            }
        });
        // Registered last in onCreate and unregistered in onDestroy, so the receiver lives exactly
        // as long as this activity.
        registerReceiverMethod();
    }

    // 注册广播
    private void registerReceiverMethod() {
        // Only the set-success action is listened for; the code treats it as the sign that the
        // language push completed.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("band_language_set_success_action_dizo");
        registerReceiver(mReceiver, intentFilter);
    }

    /**
     * On the success broadcast the dialogs are not closed at once. DISMISS_DIALOG_MSG is posted
     * with a 1000 ms delay, and mHandler does the closing.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("band_language_set_success_action_dizo")) {
                LogLanguage.i("收到设置完成的广播 ");
                mHandler.sendEmptyMessageDelayed(DISMISS_DIALOG_MSG, 1_000);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Back only closes the screen. onDestroy then resets the push flag and drops any pending
        // timeout.
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    /**
     * Fixed list used when the band cannot report its languages. Row 0 is follow-system with type
     * 0 and starts selected, followed by languages whose types are not in numeric order;
     * Traditional Chinese, type 23, sits right after Chinese, type 1. setBandLanguage sends the
     * types, so row order only affects what the user sees.
     */
    private void defaultSupportLanguage() {
        bandLanguageInfoList = new ArrayList<>();
        //跟随系统
        BandLanguageInfo auto = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.language_follow_system), 0, true);
        bandLanguageInfoList.add(auto);
        //中文
        BandLanguageInfo cn = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_cn), 1, false);
        bandLanguageInfoList.add(cn);
        //繁体中文
        BandLanguageInfo zh_hk = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_hk), 23, false);
        bandLanguageInfoList.add(zh_hk);
        //英语
        BandLanguageInfo en = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_en), 2, false);
        bandLanguageInfoList.add(en);
        //韩语
        BandLanguageInfo ko = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ko), 3, false);
        bandLanguageInfoList.add(ko);
        //日语
        BandLanguageInfo ja = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ja), 4, false);
        bandLanguageInfoList.add(ja);
        //德语
        BandLanguageInfo de = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_de), 5, false);
        bandLanguageInfoList.add(de);
        //西班牙
        BandLanguageInfo es = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_es), 6, false);
        bandLanguageInfoList.add(es);
        //法语
        BandLanguageInfo fr = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_fr), 7, false);
        bandLanguageInfoList.add(fr);
        //意大利
        BandLanguageInfo it = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_it), 8, false);
        bandLanguageInfoList.add(it);
        //葡萄牙
        BandLanguageInfo pt = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_pt), 9, false);
        bandLanguageInfoList.add(pt);
        //阿拉伯
        BandLanguageInfo ar = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ar), 10, false);
        bandLanguageInfoList.add(ar);

            // After type 10 the list continues with types 12 to 16, then 19.
            BandLanguageInfo hi = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_hi), 12, false);
            bandLanguageInfoList.add(hi);

            BandLanguageInfo pl = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_pl), 13, false);
            bandLanguageInfoList.add(pl);

            BandLanguageInfo ru = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ru), 14, false);
            bandLanguageInfoList.add(ru);

            BandLanguageInfo nl = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_nl), 15, false);
            bandLanguageInfoList.add(nl);

            BandLanguageInfo tr = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_tr), 16, false);
            bandLanguageInfoList.add(tr);

            BandLanguageInfo in = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_in), 19, false);
            bandLanguageInfoList.add(in);

        //捷克
        BandLanguageInfo cz = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_cz), 22, false);
        // Czech, type 22, is the last row of the fixed list.
        bandLanguageInfoList.add(cz);
    }

    /**
     * Sends the chosen type to the band, or only shows a notice when the stored connection status
     * is false. Steps run in a fixed order: the manual flag and the saved type are written, then
     * the progress dialog opens, then the 60-second timeout is armed, and only then is the command
     * written or queued.
     */
    private void setBandLanguage(int languageType) {
        LogLanguage.i("语言类型=" + languageType);
        if (SPUtil.getInstance().getBleConnectStatus()) {
            // This global is set true on every connected attempt, and nothing in this class clears
            // it.
            GlobalVariable.IS_MANUAL_SET_BAND_LANGUAGE = true;
            // Saved before the outcome is known. After a timeout the preference still holds the
            // new type, and initSelectLanguageType will mark it on the next rebuild.
            SPUtil.getInstance().setBandLanguageType(languageType);
            startProgressDialog();
            //各种数据推送完成之后才允许推送语言
            mHandler.sendEmptyMessageDelayed(SHOW_TIMEOUT_DIALOG_MSG, 60_000);
            // The command is written at once only when sync is enabled and both the message push
            // and the music-name push have finished. Otherwise it is handed to SyncParameterUtils
            // as index 31, and the finish flag is left as it is.
            if (GlobalVariable.SYNC_CLICK_ENABLE && GlobalVariable.IS_MESSAGE_PUSH_FINISH_FLAG && GlobalVariable.IS_MUSIC_NAME_PUSH_FINISH_FLAG) {
                // Once cleared, the flag stays false until one of the two handler cases or
                // onDestroy sets it true again.
                GlobalVariable.IS_LANGUAGE_PUSH_FINISH_FLAG = false;
                WriteCommandToBLE.getInstance(mContext).initBandLanguageArray(true, languageType);
            } else {
                SyncParameterUtils.getInstance(mContext).addCommandIndex(31);
            }
        } else {
            // Notice id 1 reads either connecting or not connected, depending on
            // GlobalVariable.CONNECTION_STATUS.
            showAlphaDismissDialog(1);
        }
    }


    private void startProgressDialog() {
        // Creates, shows and fills the loading dialog only when none is open. With one already
        // showing, the call only logs.
        LogLanguage.i("startProgressDialog mCustomCardProgressDialog =" + mCustomCardProgressDialog);
        if (mCustomCardProgressDialog == null) {
            mCustomCardProgressDialog = new CustomCardProgressDialog.Builder(this);
            // The dialog is shown first, and the message and hidden tip are set on the builder
            // afterwards.
            mCustomCardProgressDialog.create().show();
            mCustomCardProgressDialog.setMessage(StringUtil.getInstance().getStringResources(R.string.Loading));
            mCustomCardProgressDialog.setTipVisible(false);
        }
    }

    private void dismissProgressDialog(int which) {
        // The which argument appears only in the log: 1 from the success path and 2 from the
        // timeout path. Setting the builder to null lets the next startProgressDialog open a fresh
        // dialog.
        LogLanguage.i("dismissProgressDialog =" + mCustomCardProgressDialog + ",which=" + which);
        if (mCustomCardProgressDialog != null) {
            mCustomCardProgressDialog.dismissDialog();
            mCustomCardProgressDialog = null;
        }
    }

    private void showAlphaDismissDialog(int id) {
        // Shows a short notice chosen by id. This class passes 1 when there is no connection, 28
        // for the tick after success, and 43 for the cross after a timeout.
        LogLanguage.i("mCustomAutoQuitDialog -1=" + mCustomAutoQuitDialog);
        if (mCustomAutoQuitDialog == null) {
            mCustomAutoQuitDialog = new CustomAutoQuitDialog.Builder(this);
        }
        // The 500 ms duration is applied before create. Because the builder is kept, that duration
        // stays in place for any later notice.
        if (id == 28) {
            mCustomAutoQuitDialog.setAnimDuration(500);
        }
        // No dialog is created while the activity is finishing.
        if (!this.isFinishing()) {
            // create().show() runs before the message or image is set, so each case fills in the
            // builder after the dialog is already on screen.
            mCustomAutoQuitDialog.create().show();
            switch (id) {
                case 1:
                    // A CONNECTION_STATUS of 1 selects the connecting text; any other value
                    // selects the not-connected text.
                    String remind = GlobalVariable.CONNECTION_STATUS == 1 ? StringUtil.getInstance().getStringResources(R.string.YC_Dolen_connecting)
                            : StringUtil.getInstance().getStringResources(R.string.have_not_connect_ble);
                    mCustomAutoQuitDialog.setMessage(remind);
                    break;
                case 4:
                    mCustomAutoQuitDialog.setMessage(StringUtil.getInstance().getStringResources(R.string.syncing_in_background));
                    break;
                case 5:
                    String mRssi = StringUtil.getInstance().getStringResources(R.string.setting_successful);
                    mCustomAutoQuitDialog.setMessage(mRssi);
                    // Success with text: the success message plus the tick image.
                    mCustomAutoQuitDialog.setImageRes(R.drawable.icon_gou);
                    break;
                case 21:
                    mCustomAutoQuitDialog.setMessage(StringUtil.getInstance().getStringResources(R.string.rate_detecting));
                    break;
                case 28:
                    // The success notice after a language push shows only the tick image, with the
                    // message hidden.
                    mCustomAutoQuitDialog.setMessageVisible(false);
                    mCustomAutoQuitDialog.setImageRes(R.drawable.icon_gou);
                    break;
                case 43:
                    // The timeout notice shows only the cross image, with the message hidden.
                    mCustomAutoQuitDialog.setMessageVisible(false);
                    mCustomAutoQuitDialog.setImageRes(R.drawable.icon_cha);
                    break;
            }
        }
    }

    /**
     * The what codes read by mHandler. 1 is the push timeout, 2 closes the dialogs after success,
     * and 3 rebuilds the list from the band's reply.
     */
    private final int SHOW_TIMEOUT_DIALOG_MSG = 1;
    private final int DISMISS_DIALOG_MSG = 2;
    private final int UPDATE_DISPLAY_RESULT = 3; //更新显示语言结果

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs there. onBandLanguageDisplay and the receiver post to it instead of
     * touching views themselves.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_TIMEOUT_DIALOG_MSG:
                    // The flag is set true even when the activity is finishing, so a timeout never
                    // leaves the global push flag false.
                    GlobalVariable.IS_LANGUAGE_PUSH_FINISH_FLAG = true;
                    if (!isFinishing()) {
                        // The loading dialog is closed before the cross notice opens, so the two
                        // never stack.
                        dismissProgressDialog(2);
                        showAlphaDismissDialog(43);
                    }
                    break;
                case DISMISS_DIALOG_MSG:
                    // As on timeout, the flag is set true before the finishing check.
                    GlobalVariable.IS_LANGUAGE_PUSH_FINISH_FLAG = true;
                    LogLanguage.i("收到设置完成的广播 --开始关闭dialog");
                    if (!isFinishing()) {
                        dismissProgressDialog(1);
                        showAlphaDismissDialog(28);
                        if (mHandler != null) {
                            // Removing the pending timeout keeps the cross notice from appearing
                            // after the tick.
                            mHandler.removeMessages(SHOW_TIMEOUT_DIALOG_MSG);
                        }
                    }
                    break;
                case UPDATE_DISPLAY_RESULT:
                    // The whole rebuild runs here, on the handler's thread.
                    isVisibility();
                    break;

            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any push still in flight is treated as finished, and the timeout is dropped, so no
        // timeout message runs after the screen is gone.
        GlobalVariable.IS_LANGUAGE_PUSH_FINISH_FLAG = true;
        if (mHandler != null) {
            mHandler.removeMessages(SHOW_TIMEOUT_DIALOG_MSG);
        }
        if (mCustomAutoQuitDialog != null) {
            mCustomAutoQuitDialog = null;
        }

        // Pairs with the registration in registerReceiverMethod.
        unregisterReceiver(mReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lifecycle hooks here only log.
        LogLanguage.i("设备语言界面--onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogLanguage.i("设备语言界面--onPause");
    }

    /**
     * 判断是否是中英BT版本
     */
    private void judgeChineseEnglishBT(String[] ChineseEnglishBT){
        // Example: a stored version "RB08N4AV1" has its first "V" at index 7. That gives the
        // prefix "RB08N4A", which is in the array, so the Chinese/English list is used. A version
        // with no "V", or with length 2 or less, leaves the list unchanged.
        String nameBt = "";
        String version = SPUtil.getInstance().getImgLocalVersion();
        if (version.contains("V") && version.length() > 2) {
            int index = version.indexOf("V");
            nameBt = version.substring(0, index);
            if(ChineseEnglishBT != null){
                // contains compares with equals, so the prefix must equal an entry exactly,
                // including case. "RB08N4" and "RB08N4A" are therefore separate entries.
                List<String> ChineseEnglishBTdevices = new ArrayList<>();
                for(String devices:ChineseEnglishBT){
                    ChineseEnglishBTdevices.add(new String(devices));
                }
                // A prefix that does not match keeps the list built by the earlier steps.
                if(nameBt != null && ChineseEnglishBTdevices.contains(nameBt)){
                    //是中英BT版本
                    isChineseEnglishBT(true);
                }
            }
        }
    }

    /**
     * BT不跟随系统语言，手表只有简体中文和英语可以选择
     * 1:中文，2:英语
     *默认是中文
     */
    private void isChineseEnglishBT(boolean isChineseEnglishBT){
        // Builds two rows and no follow-system row. Chinese, type 1, starts selected; English,
        // type 2, does not.
        if(isChineseEnglishBT){
            bandLanguageInfoList = new ArrayList<>();
            //中文
            BandLanguageInfo cn = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_cn), 1, true);
            bandLanguageInfoList.add(cn);
            //英语
            BandLanguageInfo en = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_en), 2, false);
            bandLanguageInfoList.add(en);
            //判断是否有之前已经设置的语言
            int mLanguageType = SPUtil.getInstance().getBandLanguageType();
            LogHome.i("语言语言:"+mLanguageType);
            if(mLanguageType==1 || mLanguageType==2){
                bandLanguageInfoList.get(0).setSelect(mLanguageType == 1);
                bandLanguageInfoList.get(1).setSelect(mLanguageType == 2);
                return;
            }
            // A substring test on the default locale's string form. "en_US" takes the English
            // branch and saves type 2, while "zh_CN" takes the Chinese branch and saves type 1.
            // Any locale string containing "en" anywhere counts as English. The type is saved here
            // without any command being sent to the band.
            if(Locale.getDefault().toString().contains("en")){
                //英语
                SPUtil.getInstance().setBandLanguageType(2);
                bandLanguageInfoList.get(0).setSelect(false);
                bandLanguageInfoList.get(1).setSelect(true);
            }else{
                //默认是中文
                SPUtil.getInstance().setBandLanguageType(1);
                bandLanguageInfoList.get(0).setSelect(true);
                bandLanguageInfoList.get(1).setSelect(false);
            }
        }
    }

    /**
     * 收到查询到的回调
     */
    @Override
    public void onBandLanguageDisplay(int status) {
        LogLanguage.i("收到回调-isVisibility-status =" + status);
        // Only status 0 triggers a rebuild; other values are logged and ignored. The rebuild is
        // posted to mHandler rather than run in this callback.
        if (status == 0) {
            mHandler.sendEmptyMessage(UPDATE_DISPLAY_RESULT);
        }
    }

    private void isVisibility() {
        // Rebuilds the list from the band's reply. Row 0 is a selected follow-system row with type
        // 0. Each language is appended only when its check returns true, and at the end the saved
        // type is marked and the adapter is notified. In this first group each mask is 2 to the
        // power of the type minus 1: Korean, type 3, uses 4, and Czech, type 22, uses 2097152.
        bandLanguageInfoList = new ArrayList<>();
        //跟随系统
        BandLanguageInfo auto = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.language_follow_system), 0, true);
        bandLanguageInfoList.add(auto);

        //中文
        boolean zh = BandLanguagePage.isBandLanguageDisplay1(1);
        LogLanguage.i("收到回调-zh =" + zh);
        if (zh) {
            BandLanguageInfo cn = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_cn), 1, false);
            bandLanguageInfoList.add(cn);
        }

        //繁体中文
        if (BandLanguagePage.isBandLanguageDisplay1(4194304)) {
            // Traditional Chinese is placed second even though its type is 23. Its mask, 4194304,
            // is 2 to the power 22, which follows the type-minus-1 rule.
            BandLanguageInfo zh_hk = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_hk), 23, false);
            bandLanguageInfoList.add(zh_hk);
        }

        //英语
        boolean en = BandLanguagePage.isBandLanguageDisplay1(2);
        LogLanguage.i("收到回调-en =" + en);
        if (en) {
            BandLanguageInfo en1 = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_en), 2, false);
            bandLanguageInfoList.add(en1);
        }

        //韩语
        boolean ko = BandLanguagePage.isBandLanguageDisplay1(4);
        LogLanguage.i("收到回调-ko =" + ko);
        if (ko) {
            BandLanguageInfo ko1 = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ko), 3, false);
            bandLanguageInfoList.add(ko1);
        }

        //日语
        if (BandLanguagePage.isBandLanguageDisplay1(8)) {
            BandLanguageInfo ja = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ja), 4, false);
            bandLanguageInfoList.add(ja);
        }
        //德语
        if (BandLanguagePage.isBandLanguageDisplay1(16)) {
            BandLanguageInfo de = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_de), 5, false);
            bandLanguageInfoList.add(de);
        }
        //西班牙
        if (BandLanguagePage.isBandLanguageDisplay1(32)) {
            BandLanguageInfo es = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_es), 6, false);
            bandLanguageInfoList.add(es);
        }
        //法语
        if (BandLanguagePage.isBandLanguageDisplay1(64)) {
            BandLanguageInfo fr = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_fr), 7, false);
            bandLanguageInfoList.add(fr);
        }
        //意大利
        if (BandLanguagePage.isBandLanguageDisplay1(128)) {
            BandLanguageInfo it = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_it), 8, false);
            bandLanguageInfoList.add(it);
        }
        //葡萄牙
        if (BandLanguagePage.isBandLanguageDisplay1(256)) {
            BandLanguageInfo pt = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_pt), 9, false);
            bandLanguageInfoList.add(pt);
        }
        //阿拉伯
        if (BandLanguagePage.isBandLanguageDisplay1(512)) {
            BandLanguageInfo ar = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ar), 10, false);
            bandLanguageInfoList.add(ar);
        }

        if (BandLanguagePage.isBandLanguageDisplay1(2048)) {
            BandLanguageInfo hi = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_hi), 12, false);
            bandLanguageInfoList.add(hi);
        }
        if (BandLanguagePage.isBandLanguageDisplay1(4096)) {
            BandLanguageInfo pl = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_pl), 13, false);
            bandLanguageInfoList.add(pl);
        }
        if (BandLanguagePage.isBandLanguageDisplay1(8192)) {
            BandLanguageInfo ru = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ru), 14, false);
            bandLanguageInfoList.add(ru);
        }

        if (BandLanguagePage.isBandLanguageDisplay1(16384)) {
            BandLanguageInfo nl = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_nl), 15, false);
            bandLanguageInfoList.add(nl);
        }

        if (BandLanguagePage.isBandLanguageDisplay1(32768)) {
            BandLanguageInfo tr = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_tr), 16, false);
            bandLanguageInfoList.add(tr);
        }
        if (BandLanguagePage.isBandLanguageDisplay1(65536)) { // 17
            // The same rule continues: 65536 is 2 to the power 16 for type 17, and 524288 is 2 to
            // the power 19 for type 20.
            BandLanguageInfo bn = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_bn), 17, false);
            bandLanguageInfoList.add(bn);
        }

        if (BandLanguagePage.isBandLanguageDisplay1(131072)) {
            BandLanguageInfo ur = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ur), 18, false);
            bandLanguageInfoList.add(ur);
        }

        if (BandLanguagePage.isBandLanguageDisplay1(262144)) {
            BandLanguageInfo in = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_in), 19, false);
            bandLanguageInfoList.add(in);
        }

        if (BandLanguagePage.isBandLanguageDisplay1(524288)) { //20
            BandLanguageInfo pa = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_pa), 20, false);
            bandLanguageInfoList.add(pa);
        }


        //捷克
        if (BandLanguagePage.isBandLanguageDisplay1(2097152)) {
            BandLanguageInfo cz = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_cz), 22, false);
            bandLanguageInfoList.add(cz);
        }

        //希伯来语
        if (BandLanguagePage.isBandLanguageDisplay1(8388608)) {
            BandLanguageInfo iw = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_iw), 24, false);
            bandLanguageInfoList.add(iw);
        }

        // 判断第二批 判断是否支持
        //斯洛伐克语 1
        if (BandLanguagePage.isBandLanguageDisplay2(1)) {
            // Second group, checked with isBandLanguageDisplay2. The mask is 2 to the power of the
            // type minus 25, so type 25 uses 1, type 31 uses 64, and type 48 uses 8388608.
            BandLanguageInfo sk = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_sk), 25, false);
            bandLanguageInfoList.add(sk);
        }
        //匈牙利
        if (BandLanguagePage.isBandLanguageDisplay2(2)) {
            BandLanguageInfo hu = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_hu), 26, false);
            bandLanguageInfoList.add(hu);
        }

        //罗马尼亚语
        if (BandLanguagePage.isBandLanguageDisplay2(4)) {
            BandLanguageInfo ro = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ro), 27, false);
            bandLanguageInfoList.add(ro);
        }

        //泰语 1048576
        if (BandLanguagePage.isBandLanguageDisplay1(1048576)) {
            // Thai, type 21, is a first-group check (1048576 is 2 to the power 20). It is appended
            // here, after the second-group rows for types 25 to 27, so it appears in that
            // position.
            BandLanguageInfo th = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_th), 21, false);
            bandLanguageInfoList.add(th);
        }

        //白俄罗斯语
        if (BandLanguagePage.isBandLanguageDisplay2(8)) {
            BandLanguageInfo be = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_be), 28, false);
            bandLanguageInfoList.add(be);
        }

        //阿尔巴尼亚语
        if (BandLanguagePage.isBandLanguageDisplay2(16)) {
            BandLanguageInfo sq = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_sq), 29, false);
            bandLanguageInfoList.add(sq);
        }
        //阿姆哈拉语
        if (BandLanguagePage.isBandLanguageDisplay2(64)) {
            BandLanguageInfo am = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_am), 31, false);
            bandLanguageInfoList.add(am);
        }
        //阿塞拜疆语
        if (BandLanguagePage.isBandLanguageDisplay2(128)) {
            BandLanguageInfo az = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_az), 32, false);
            bandLanguageInfoList.add(az);
        }
        //爱尔兰语
        if (BandLanguagePage.isBandLanguageDisplay2(256)) {
            BandLanguageInfo ga = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ga), 33, false);
            bandLanguageInfoList.add(ga);
        }
        //奥克语
        if (BandLanguagePage.isBandLanguageDisplay2(512)) {
            BandLanguageInfo oc = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_oc), 34, false);
            bandLanguageInfoList.add(oc);
        }
        //奥里亚语
        if (BandLanguagePage.isBandLanguageDisplay2(1024)) {
            BandLanguageInfo or = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_or), 35, false);
            bandLanguageInfoList.add(or);
        }
        //奥罗莫语
        if (BandLanguagePage.isBandLanguageDisplay2(2048)) {
            BandLanguageInfo om = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_om), 36, false);
            bandLanguageInfoList.add(om);
        }

        //巴斯克语
        if (BandLanguagePage.isBandLanguageDisplay2(4096)) {
            BandLanguageInfo eu = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_eu), 37, false);
            bandLanguageInfoList.add(eu);
        }
        //保加利亚语
        if (BandLanguagePage.isBandLanguageDisplay2(8192)) {
            BandLanguageInfo bg = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_bg), 38, false);
            bandLanguageInfoList.add(bg);
        }
        //波斯尼亚语
        if (BandLanguagePage.isBandLanguageDisplay2(16384)) {
            BandLanguageInfo bs = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_bs), 39, false);
            bandLanguageInfoList.add(bs);
        }
        //波斯语
        if (BandLanguagePage.isBandLanguageDisplay2(32768)) {
            BandLanguageInfo fa = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_fa), 40, false);
            bandLanguageInfoList.add(fa);
        }
        //菲律宾语
        if (BandLanguagePage.isBandLanguageDisplay2(65536)) {
            BandLanguageInfo fil = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_fil), 41, false);
            bandLanguageInfoList.add(fil);
        }
        //高棉语
        if (BandLanguagePage.isBandLanguageDisplay2(131072)) {
            BandLanguageInfo km = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_km), 42, false);
            bandLanguageInfoList.add(km);
        }
        //古吉拉特语
        if (BandLanguagePage.isBandLanguageDisplay2(262144)) {
            BandLanguageInfo gu = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_gu), 43, false);
            bandLanguageInfoList.add(gu);
        }
        //哈萨克语
        if (BandLanguagePage.isBandLanguageDisplay2(524288)) {
            BandLanguageInfo kk = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_kk), 44, false);
            bandLanguageInfoList.add(kk);
        }
        //海地克里奥尔语
        if (BandLanguagePage.isBandLanguageDisplay2(1048576)) {
            BandLanguageInfo ht = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ht), 45, false);
            bandLanguageInfoList.add(ht);
        }
        //豪萨语
        if (BandLanguagePage.isBandLanguageDisplay2(2097152)) {
            BandLanguageInfo ha = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ha), 46, false);
            bandLanguageInfoList.add(ha);
        }

        //加利西亚语
        if (BandLanguagePage.isBandLanguageDisplay2(8388608)) {
            BandLanguageInfo ca = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ca), 48, false);
            bandLanguageInfoList.add(ca);
        }

        // 判断第三批 判断是否支持
        //卡纳达语 0
        if (BandLanguagePage.isBandLanguageDisplay3(1)) {
            // Third group, checked with isBandLanguageDisplay3. The mask is 2 to the power of the
            // type minus 49, so type 49 uses 1, type 59 uses 1024, and type 72 uses 8388608.
            BandLanguageInfo kn = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_kn), 49, false);
            bandLanguageInfoList.add(kn);
        }
        //科萨语 1
        if (BandLanguagePage.isBandLanguageDisplay3(2)) {
            BandLanguageInfo xh = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_xh), 50, false);
            bandLanguageInfoList.add(xh);
        }
        //克罗地亚语 2
        if (BandLanguagePage.isBandLanguageDisplay3(4)) {
            BandLanguageInfo hr = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_hr), 51, false);
            bandLanguageInfoList.add(hr);
        }
        //克丘亚语 3
        if (BandLanguagePage.isBandLanguageDisplay3(8)) {
            BandLanguageInfo qu = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_qu), 52, false);
            bandLanguageInfoList.add(qu);
        }
        //库尔德语 4
        if (BandLanguagePage.isBandLanguageDisplay3(16)) {
            BandLanguageInfo ku = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ku), 53, false);
            bandLanguageInfoList.add(ku);
        }
        //拉丁语 5
        if (BandLanguagePage.isBandLanguageDisplay3(32)) {
            BandLanguageInfo la = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_la), 54, false);
            bandLanguageInfoList.add(la);
        }
        //卢森堡语 6
        if (BandLanguagePage.isBandLanguageDisplay3(64)) {
            BandLanguageInfo lb = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_lb), 55, false);
            bandLanguageInfoList.add(lb);
        }
        //卢旺达语 7
        if (BandLanguagePage.isBandLanguageDisplay3(128)) {
            BandLanguageInfo rw = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_rw), 56, false);
            bandLanguageInfoList.add(rw);
        }
        //丹麦语 8
        if (BandLanguagePage.isBandLanguageDisplay3(256)) {
            BandLanguageInfo da = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_da), 57, false);
            bandLanguageInfoList.add(da);
        }
        //罗曼什语 10
        if (BandLanguagePage.isBandLanguageDisplay3(1024)) {
            BandLanguageInfo rm = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_rm), 59, false);
            bandLanguageInfoList.add(rm);
        }
        //马尔加什语 11
        if (BandLanguagePage.isBandLanguageDisplay3(2048)) {
            BandLanguageInfo mg = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_mg), 60, false);
            bandLanguageInfoList.add(mg);
        }
        //马拉地语 12
        if (BandLanguagePage.isBandLanguageDisplay3(4096)) {
            BandLanguageInfo mr = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_mr), 61, false);
            bandLanguageInfoList.add(mr);
        }

        //马拉雅拉姆语 14
        if (BandLanguagePage.isBandLanguageDisplay3(16384)) {
            BandLanguageInfo ml = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ml), 63, false);
            bandLanguageInfoList.add(ml);
        }
        //马来语 15
        if (BandLanguagePage.isBandLanguageDisplay3(32768)) {
            BandLanguageInfo ms = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ms), 64, false);
            bandLanguageInfoList.add(ms);
        }
        //马其顿语 16
        if (BandLanguagePage.isBandLanguageDisplay3(65536)) {
            BandLanguageInfo mk = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_mk), 65, false);
            bandLanguageInfoList.add(mk);
        }

        //马耳他语 17
        if (BandLanguagePage.isBandLanguageDisplay3(131072)) {
            BandLanguageInfo mt = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_mai), 66, false);
            bandLanguageInfoList.add(mt);
        }

        //盖尔语 18
        if (BandLanguagePage.isBandLanguageDisplay3(262144)) {
            BandLanguageInfo gd = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_gv), 67, false);
            bandLanguageInfoList.add(gd);
        }
        //缅甸语 19
        if (BandLanguagePage.isBandLanguageDisplay3(524288)) {
            BandLanguageInfo my = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_my), 68, false);
            bandLanguageInfoList.add(my);
        }
        //那不勒斯语 20
        if (BandLanguagePage.isBandLanguageDisplay3(1048576)) {
            BandLanguageInfo nap = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_nap), 69, false);
            bandLanguageInfoList.add(nap);
        }

        //尼泊尔语 21
        if (BandLanguagePage.isBandLanguageDisplay3(2097152)) {
            BandLanguageInfo ne = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ne), 70, false);
            bandLanguageInfoList.add(ne);
        }

        //挪威语 22
        if (BandLanguagePage.isBandLanguageDisplay3(4194304)) {
            BandLanguageInfo no = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_no), 71, false);
            bandLanguageInfoList.add(no);
        }
        //普什图语 23
        if (BandLanguagePage.isBandLanguageDisplay3(8388608)) {
            BandLanguageInfo ps = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ps), 72, false);
            bandLanguageInfoList.add(ps);
        }

        // 判断第四批 判断是否支持
        //尼安亚语 0
        if (BandLanguagePage.isBandLanguageDisplay4(1)) {
            // Fourth group, checked with isBandLanguageDisplay4. The mask is 2 to the power of the
            // type minus 73, so type 74 uses 2 and type 96 uses 8388608.
            BandLanguageInfo ny = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ny), 73, false);
            bandLanguageInfoList.add(ny);
        }
        //瑞典语 1
        if (BandLanguagePage.isBandLanguageDisplay4(2)) {
            BandLanguageInfo sv = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_sv), 74, false);
            bandLanguageInfoList.add(sv);
        }
        //塞尔维亚语 2
        if (BandLanguagePage.isBandLanguageDisplay4(4)) {
            BandLanguageInfo sr = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_sr), 75, false);
            bandLanguageInfoList.add(sr);
        }
        //僧加罗语 3
        if (BandLanguagePage.isBandLanguageDisplay4(8)) {
            BandLanguageInfo si = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_si), 76, false);
            bandLanguageInfoList.add(si);
        }
        //斯洛文尼亚语 4
        if (BandLanguagePage.isBandLanguageDisplay4(16)) {
            BandLanguageInfo sl = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_sl), 77, false);
            bandLanguageInfoList.add(sl);
        }
        //斯瓦希里语 5
        if (BandLanguagePage.isBandLanguageDisplay4(32)) {
            BandLanguageInfo sw = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_sw), 78, false);
            bandLanguageInfoList.add(sw);
        }

        //宿务语 6
        if (BandLanguagePage.isBandLanguageDisplay4(64)) {
            BandLanguageInfo ceb = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ceb), 79, false);
            bandLanguageInfoList.add(ceb);
        }
        //索马里语 7
        if (BandLanguagePage.isBandLanguageDisplay4(128)) {
            BandLanguageInfo so = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_so), 80, false);
            bandLanguageInfoList.add(so);
        }
        //萨摩亚语 8
        if (BandLanguagePage.isBandLanguageDisplay4(256)) {
            BandLanguageInfo sm = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_sm), 81, false);
            bandLanguageInfoList.add(sm);
        }

        //他加禄语 9
        if (BandLanguagePage.isBandLanguageDisplay4(512)) {
            BandLanguageInfo tl = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_tl), 82, false);
            bandLanguageInfoList.add(tl);
        }
        //塔吉克语 10
        if (BandLanguagePage.isBandLanguageDisplay4(1024)) {
            BandLanguageInfo tg = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_tg), 83, false);
            bandLanguageInfoList.add(tg);
        }
        //泰卢固语 11
        if (BandLanguagePage.isBandLanguageDisplay4(2048)) {
            BandLanguageInfo te = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_te), 84, false);
            bandLanguageInfoList.add(te);
        }
        //泰米尔语 12
        if (BandLanguagePage.isBandLanguageDisplay4(4096)) {
            BandLanguageInfo ta = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ta), 85, false);
            bandLanguageInfoList.add(ta);
        }
        //提格里尼亚语 13
        if (BandLanguagePage.isBandLanguageDisplay4(8192)) {
            BandLanguageInfo ti = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ti), 86, false);
            bandLanguageInfoList.add(ti);
        }
        //土库曼语 14
        if (BandLanguagePage.isBandLanguageDisplay4(16384)) {
            BandLanguageInfo tk = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_tk), 87, false);
            bandLanguageInfoList.add(tk);
        }
        //乌克兰语 15
        if (BandLanguagePage.isBandLanguageDisplay4(32768)) {
            BandLanguageInfo uk = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_uk), 88, false);
            bandLanguageInfoList.add(uk);
        }
        //乌兹别克语 16
        if (BandLanguagePage.isBandLanguageDisplay4(65536)) {
            BandLanguageInfo uz = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_uz), 89, false);
            bandLanguageInfoList.add(uz);
        }
        //希腊语 17
        if (BandLanguagePage.isBandLanguageDisplay4(131072)) {
            BandLanguageInfo el = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_el), 90, false);
            bandLanguageInfoList.add(el);
        }
        //信德语 18
        if (BandLanguagePage.isBandLanguageDisplay4(262144)) {
            BandLanguageInfo sd = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_sd), 91, false);
            bandLanguageInfoList.add(sd);
        }
        //叙利亚语 20
        if (BandLanguagePage.isBandLanguageDisplay4(1048576)) {
            BandLanguageInfo syr = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_syr), 93, false);
            bandLanguageInfoList.add(syr);
        }

        //伊博语  21
        if (BandLanguagePage.isBandLanguageDisplay4(2097152)) {
            BandLanguageInfo ig = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ig), 94, false);
            bandLanguageInfoList.add(ig);
        }
        //伊洛卡诺语 22
        if (BandLanguagePage.isBandLanguageDisplay4(4194304)) {
            BandLanguageInfo ilo = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ilo), 95, false);
            bandLanguageInfoList.add(ilo);
        }
        //印尼语 23
        if (BandLanguagePage.isBandLanguageDisplay4(8388608)) {
            BandLanguageInfo id = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_id), 96, false);
            bandLanguageInfoList.add(id);
        }
        // 判断第五批 判断是否支持
        //约鲁巴语 0
        if (BandLanguagePage.isBandLanguageDisplay5(1)) {
            // Fifth group, checked with isBandLanguageDisplay5. The mask is 2 to the power of the
            // type minus 97, so type 101 uses 16.
            BandLanguageInfo yo = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_yo), 97, false);
            bandLanguageInfoList.add(yo);
        }
        //芬兰语 1
        if (BandLanguagePage.isBandLanguageDisplay5(2)) {
            BandLanguageInfo fi = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_fi), 98, false);
            bandLanguageInfoList.add(fi);
        }
        //越南语 2
        if (BandLanguagePage.isBandLanguageDisplay5(4)) {
            BandLanguageInfo vi = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_vi), 99, false);
            bandLanguageInfoList.add(vi);
        }
        //祖鲁语 3
        if (BandLanguagePage.isBandLanguageDisplay5(8)) {
            BandLanguageInfo zu = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_zu), 100, false);
            bandLanguageInfoList.add(zu);
        }
        //蒙古语 4
        if (BandLanguagePage.isBandLanguageDisplay5(16)) {
            BandLanguageInfo mn = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_mn), 101, false);
            bandLanguageInfoList.add(mn);
        }

        // Runs after all rows are appended, so the saved type is matched against this final list.
        // If the saved type has no row here, the follow-system row stays selected.
        initSelectLanguageType();
        // The adapter must be handed the new list because the field now points to a different
        // object from the one given to the adapter when it was built.
        mAdapter.notifyData(bandLanguageInfoList);

    }

    /**
     * 判断硬件版本号
     */
    private void isRH112TGV001378() {
        String version = SPUtil.getInstance().getImgLocalVersion();
        LogLanguage.i("versionisRH112TGV001378 =" + version);
        // A null or empty version leaves the list as defaultSupportLanguage built it.
        if (TextUtils.isEmpty(version)) return;
        // Any version that contains this text anywhere gets a follow-system row plus eight fixed
        // languages, with types 2, 4, 5, 6, 7, 8, 9 and 14. judgeChineseEnglishBT and the display
        // path can still replace this list afterwards.
        if (version.contains("RH112TGV001378")) {
            bandLanguageInfoList = new ArrayList<>();
            BandLanguageInfo auto = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.language_follow_system), 0, true);
            bandLanguageInfoList.add(auto);

            BandLanguageInfo en = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_en), 2, false);
            bandLanguageInfoList.add(en);

            BandLanguageInfo ja = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ja), 4, false);
            bandLanguageInfoList.add(ja);

            BandLanguageInfo de = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_de), 5, false);
            bandLanguageInfoList.add(de);

            BandLanguageInfo es = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_es), 6, false);
            bandLanguageInfoList.add(es);

            BandLanguageInfo fr = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_fr), 7, false);
            bandLanguageInfoList.add(fr);

            BandLanguageInfo it = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_it), 8, false);
            bandLanguageInfoList.add(it);

            BandLanguageInfo pt = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_pt), 9, false);
            bandLanguageInfoList.add(pt);

            BandLanguageInfo ru = new BandLanguageInfo(StringUtil.getInstance().getStringResources(R.string.bracelet_language_ru), 14, false);
            bandLanguageInfoList.add(ru);
        }
    }

    private void initSelectLanguageType() {
        // Marks the row whose type equals the saved type. Only row 0 is cleared, so this depends
        // on row 0 being the single preselected row, and the list must not be empty. Example:
        // saved type 5 in the default list matches row 6, so row 0 is cleared and row 6 selected.
        // Saved type 0 matches row 0, which is cleared and then set again at once. No match leaves
        // row 0 selected.
        for (int i = 0; i < bandLanguageInfoList.size(); i++) {
            if (bandLanguageInfoList.get(i).getBandLanguageType() ==
                    SPUtil.getInstance().getBandLanguageType()) {
                LogLanguage.i("已设置的语言是2 =" + bandLanguageInfoList.get(i).getBandLanguageType());
                bandLanguageInfoList.get(0).setSelect(false);
                bandLanguageInfoList.get(i).setSelect(true);
                break;
            }
        }
    }

}

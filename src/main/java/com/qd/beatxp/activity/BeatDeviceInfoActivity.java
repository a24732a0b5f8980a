/*
 * Band settings screen covering hour format, units, band language, user guide, factory reset and
 * firmware upgrade. onCreate binds views, caches the application context and the BLE command
 * writer, wires up clicks and picks the band image from the stored connection state. onClick reads
 * the connection status once per tap, and most rows do nothing without a connection. Whether a
 * setting goes to the band at once or is queued depends on SYNC_CLICK_ENABLE.
 */
package com.qd.beatxp.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.qd.beatxp.pedometer.BandLanguageSettingActivity;
import com.qd.beatxp.pedometer.BaseDrawsActivity;
import com.qd.beatxp.pedometer.FirmwareActivity;
import com.qd.beatxp.pedometer.HelpActivity;
import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.qd.beatxp.view.dialog.BaseListener;
import com.qd.beatxp.view.dialog.TimeDeviceDialog;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.log.LogHome;
import com.yc.pedometer.utils.NetworkUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

public class BeatDeviceInfoActivity extends BaseDrawsActivity implements View.OnClickListener {

    private RelativeLayout rl_firmware_upgrade;
    private RelativeLayout rl_system_reset;
    private RelativeLayout rl_switch_bracelet_language;
    private RelativeLayout rl_unit_settings;
    private ImageView back;
    private RelativeLayout rl_hour_system;
    private RelativeLayout rl_user_guide;
    private AppCompatImageView appIv_device;
    /**
     * Application context set in initData; used for the command writer, the sync queue and the
     * firmware toasts.
     */
    private Context mContext;
    private WriteCommandToBLE mWriteCommand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_watch);
        // findView must run before initEvent and iniImag, which use the views. initData must run
        // before any click, since the handlers use mContext and mWriteCommand.
        findView();
        initData();
        initEvent();
        iniImag();
    }

    private void initData() {
        mContext = getApplicationContext();
        mWriteCommand = WriteCommandToBLE.getInstance(mContext);
    }

    private void findView() {
        rl_unit_settings = (RelativeLayout) findViewById(R.id.rl_unit_settings);
        rl_switch_bracelet_language = (RelativeLayout) findViewById(R.id.rl_switch_bracelet_language);
        rl_hour_system = (RelativeLayout) findViewById(R.id.rl_hour_system);
        rl_user_guide = (RelativeLayout) findViewById(R.id.rl_user_guide);
        rl_firmware_upgrade = (RelativeLayout) findViewById(R.id.rl_firmware_upgrade);
        rl_system_reset = (RelativeLayout) findViewById(R.id.rl_system_reset);
        back = (ImageView) findViewById(R.id.back);
        appIv_device = findViewById(R.id.appIv_device);
    }

    private void initEvent() {
        rl_unit_settings.setOnClickListener(this);
        rl_switch_bracelet_language.setOnClickListener(this);
        rl_hour_system.setOnClickListener(this);
        rl_user_guide.setOnClickListener(this);
        rl_firmware_upgrade.setOnClickListener(this);
        rl_system_reset.setOnClickListener(this);//恢复出厂设置
        back.setOnClickListener(this);

    }

    private void iniImag() {
        // Decided once at creation; the image does not follow connection changes while the screen
        // stays open.
        if (SPUtil.getInstance().getBleConnectStatus())
            appIv_device.setImageResource(R.drawable.ic_bracelet_dizo);
        else appIv_device.setImageResource(R.drawable.ic_bracelet);
    }

    @Override
    public void onClick(View v) {
        // A single snapshot of the connection state decides every row's gate for this tap.
        boolean bleConnectStatus = SPUtil.getInstance().getBleConnectStatus();
        switch (v.getId()) {
            case R.id.rl_hour_system:
                // Without a connection this row, like language and reset, ignores the tap without
                // feedback.
                if (!bleConnectStatus) return;
                boolean twentyHourSystem = SPUtil.getInstance().getTwentyHourSystem();
                TimeDeviceDialog timeDialog = new TimeDeviceDialog(this, new BaseListener() {
                    @Override
                    public void onSuccess(Dialog dialog, String title) {
                        super.onSuccess(dialog, title);
                        // Choosing 12-hour stores false and selects 0x05; choosing 24-hour stores
                        // true and selects 0x06. The starting value is 0x00.
                        int type = 0x00;
                        if (title.equals(StringUtil.getInstance().getStringResources(R.string.hour_system_12))) {
                            SPUtil.getInstance().setTwentyHourSystem(false);
                            type = 0x05;
                        } else if (title.equals(StringUtil.getInstance().getStringResources(R.string.hour_system_24))) {
                            SPUtil.getInstance().setTwentyHourSystem(true);
                            type = 0x06;
                        }
                        // When band writes are blocked by a sync, command index 18 is queued with
                        // SyncParameterUtils instead. The SPUtil value is saved in both cases.
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            mWriteCommand.sendUnitToBLE(type);
                        } else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(18);// 加入操作需要同步的索引
                        }
                        dialog.dismiss();
                    }
                });
                timeDialog.setTitleString(StringUtil.getInstance().getStringResources(R.string.hour_system_12),
                        StringUtil.getInstance().getStringResources(R.string.hour_system_24),
                        !twentyHourSystem);
                // Outside taps and the back key cannot close this dialog.
                timeDialog.setCanceledOnTouchOutside(false);
                timeDialog.setCancelable(false);
                timeDialog.getWindow().setGravity(Gravity.BOTTOM);//可以设置显示的位置
                timeDialog.show();
                break;
            case R.id.rl_user_guide:
                // This row needs network but not a band; the help screen gets the extra "Type" set
                // to "2".
                if (NetworkUtils.getInstance(this).isNetworkAvailable()) {
                    Intent helpIntent = new Intent(this, HelpActivity.class);
                    helpIntent.putExtra("Type", "2");
                    startActivity(helpIntent);
                } else {
                    CustomAutoQuitDialog.Builder networkBuilder = new CustomAutoQuitDialog.Builder(this);
                    networkBuilder.create().show();
                    networkBuilder.setMessage(StringUtil.getInstance().getStringResources(R.string.network_disable));
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.rl_unit_settings:
                // When disconnected, the tap does nothing and shows no message.
                if (bleConnectStatus)
                    startActivity(new Intent(this, BeatUnitSettingActivity.class));
                break;
            case R.id.rl_switch_bracelet_language:
                if (!bleConnectStatus) return;
                // The support check only writes a log line and does not stop the flow.
                if (!GetFunctionList.isSupportFunction_Second(8)) LogHome.i("不支持多国语言切换!");
                // The language screen opens only when SYNC_CLICK_ENABLE is set; otherwise a
                // syncing toast appears.
                if (GlobalVariable.SYNC_CLICK_ENABLE) {
                    Intent languageIntent = new Intent(this, BandLanguageSettingActivity.class);
                    startActivity(languageIntent);
                } else {
                    Toast.makeText(getApplicationContext(), StringUtil.getInstance().getStringResources(R.string.syncing), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_system_reset:
                if (!bleConnectStatus) return;
                // Confirmation popup: touching outside dismisses it, the back key does not, and
                // only the confirm button sends the reset.
                new XPopup.Builder(this)
                        .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                        .hasShadowBg(true)
                        .dismissOnTouchOutside(true)
                        .dismissOnBackPressed(false)
                        .asCustom(new BasePopupView(this) {
                            @Override
                            protected void onCreate() {
                                super.onCreate();
                                ((TextView) findViewById(R.id.tv_comment)).setText(R.string.factory_data_reset_tip);
                                findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dismiss();
                                    }
                                });
                                findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Sends the band the command to delete all of its data,
                                        // then closes the popup.
                                        mWriteCommand.deleteDevicesAllData();
                                        dismiss();
                                    }
                                });
                            }

                            @Override
                            protected int getInnerLayoutId() {
                                return R.layout.no_title_double_center_dialog;
                            }
                        }).show();
                break;
            case R.id.rl_firmware_upgrade:
                // Battery gate: a value of 0 or below gets the connecting toast, 1 to 39 gets the
                // low-power dialog, and 40 or above opens FirmwareActivity. For example, 39 is
                // blocked and 40 goes ahead.
                if (bleConnectStatus) {
                    int bleBatteryValue = SPUtil.getInstance().getBleBatteryValue();
                    if (bleBatteryValue > 0) {
                        if (bleBatteryValue < 40) {
                            final CustomAutoQuitDialog.Builder builders = new CustomAutoQuitDialog.Builder(this);
                            // Here the 500 duration is set before create(), and the message is set
                            // before show().
                            builders.setAnimDuration(500);
                            final CustomAutoQuitDialog alertDialog = builders.create();
                            builders.setMessage(getText(R.string.power_pool).toString());
                            alertDialog.show();
                        } else startActivity(new Intent(this, FirmwareActivity.class));
                    } else Toast.makeText(mContext, getText(R.string.YC_Dolen_connecting), Toast.LENGTH_SHORT).show();
                } else Toast.makeText(mContext, getText(R.string.please_connect_bracelet), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}

/*
 * Hosts the app's four-tab main screen and links it to the Bluetooth service. Taps on
 * TabNavigationZhong reach onItemListenter, and switchFragment then shows one of four fragments
 * while hiding the others. A single BroadcastReceiver, registered in onCreate and released in
 * onDestroy, routes app-defined actions and system Bluetooth events. From those events it
 * schedules autoConnectRunnable to reconnect the last bound device, pushes connection state into
 * the tabs, and runs a classic Bluetooth pairing flow: scan, bond through ClsUtils, then attach
 * audio profiles. onResume rechecks the connection, asks for Bluetooth to be enabled, and restarts
 * the activity when the chosen language differs from the current locale. State is shared through
 * SPUtil preferences, GlobalVariable statics and the fields below.
 */
package com.qd.beatxp.pedometer;

import android.app.Activity;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.language.MultiLanguages;
import com.qd.beatxp.pedometer.ble.ClsUtils;
import com.qd.beatxp.pedometer.customview.NoTitleDoubleDialog;
import com.qd.beatxp.pedometer.fragment.DeviceFragment;
import com.qd.beatxp.pedometer.fragment.FragmentHomePage;
import com.qd.beatxp.pedometer.fragment.FragmentMine;
import com.qd.beatxp.pedometer.fragment.ScannerFragment;
import com.qd.beatxp.pedometer.keepalive.JobSchedulerManager;
import com.qd.beatxp.pedometer.sdk.BLEServiceOperate;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.qd.beatxp.pedometer.update.CustomUpdate;
import com.qd.beatxp.view.TabNavigationZhong;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.log.LogConnect;
import com.yc.pedometer.log.LogHome;
import com.yc.pedometer.log.LogUpDownload;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.sports.fragment.HomepageFragment;
import com.yc.pedometer.utils.GattDeviveConnection;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.ScanPairingBtUtil;
import com.yc.pedometer.utils.ServiceUtils;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.UtePermissionsUtils;
import com.seltavan.beatxp.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import rx.functions.Action1;

/**
 * Implements both the tab callback and the scanner dialog's selection callback, so one instance
 * receives tab changes and the classic device the user picks.
 */
public class MainActivity extends BaseDrawsActivity implements TabNavigationZhong.OnItemListener, ScannerFragment.OnDeviceSelectedListener {
    private LinearLayout mHomePage, mWeekly, mPersonalCenter, mSmartPlay;
    private ImageButton bottom_img_homepage, bottom_img_weekly, bottom_img_personalcenter, bottom_img_smartplay;
    private TextView bottom_text_homepage, bottom_text_weekly, bottom_text_personalcenter, bottom_text_smartplay;

    /**
     * Fourth tab (position 3). It is either created in initFragment or taken from the
     * FragmentManager in restoreFragmentInstance.
     */
    private FragmentMine fragmentMine;

    /**
     * Bottom tab bar. setColorLing is called with a tab index from onCreate, initView, the
     * receiver and autoConnectRunnable.
     */
    @BindView(R.id.tabNavigation)
    TabNavigationZhong tabNavigation;

    /**
     * Exit bar that OnKeyBack slides in and out. Its visibility follows the back flag.
     */
    @BindView(R.id.quit_bar)
    LinearLayout quit_bar;
    @BindView(R.id.yc_quit_bar_cancel)
    TextView yc_quit_bar_cancel;
    @BindView(R.id.yc_quit_bar_quit)
    TextView yc_quit_bar_quit;
    @BindView(R.id.yc_quit_bar_trunback)
    TextView yc_quit_bar_trunback;

    /**
     * Container into which switchFragment adds every tab fragment.
     */
    @BindView(R.id.framelayout)
    FrameLayout framelayout;


    /**
     * These three arrays are parallel and indexed by tab position 0 to 3, matching the cases in
     * onItemListenter. They must keep the same length and order.
     */
    private int[] titles = {R.string.homepage, R.string.title_sports, R.string.UnpairViewDevices, R.string.Me};
    private int[] selectedImage = {R.drawable.tabbar_home_selected, R.drawable.tabbar_sport_selected, R.drawable.tabbar_device_selected
            , R.drawable.tabbar_my_selected};
    private int[] noselectedImage = {R.drawable.tabbar_home_default, R.drawable.tabbar_sport_default, R.drawable.tabbar_device_default
            , R.drawable.tabbar_my_default};


    private FragmentHomePage mFragmentHomePage;//主界面
    private HomepageFragment mHomepageFragment;//运动
    /**
     * Third tab (position 2), the device tab.
     */
    private DeviceFragment onlineDialFragment;


    private String HOME_KEY = "homepage_fragment";
    private String SPROT_KEY = "sprot_fragment";
    private String ONLINE_KEY = "online_fragment";
    private String SMARTPLAY_KEY = "smartplay_fragment";
    /**
     * Main-thread handler for every delayed task here: the startup scan broadcast, auto-connect,
     * the connection-status refresh, the quit-bar animation and the delayed exit.
     */
    private Handler mHandler = new Handler();
    /**
     * Request code for the enable-Bluetooth prompt, matched in onActivityResult.
     */
    private final int ENABLE_BT = 1;
    /**
     * Bundle keys written in onSaveInstanceState and read back in restoreFragmentInstance.
     */
    private static final String EXTRA_SAVE_INDEX = "SaveIndex";
    private static final String EXTRA_IS_HOME_ACT_DESTROY = "isHomeActDestroy";

    /**
     * Read from the saved state under EXTRA_SAVE_INDEX. A missing key yields 0.
     */
    private int saveIndex;

    private boolean isHomeActDestroy;//主界面是否被干掉

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the tab index and marks that the activity was torn down. The
        // 'android:support:fragments' entry is removed only after super has filled the bundle,
        // because super is what writes that entry.
        outState.putInt(EXTRA_SAVE_INDEX, saveIndex);
        outState.putBoolean(EXTRA_IS_HOME_ACT_DESTROY, true);
        super.onSaveInstanceState(outState);
        LogHome.e("onSaveInstanceState  outState =" + outState);
        if (outState != null) {
            outState.remove("android:support:fragments");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogHome.i("生命周期--onCreate");
        setContentView(R.layout.activity_new_main);

        ButterKnife.bind(this);
        LogHome.e("生命周期--savedInstanceState=" + savedInstanceState);

        // Shows the home tab first in both branches. Only the way the four fragment fields get
        // filled differs.
        if (null == savedInstanceState) {//手机有内存  不用恢复重建
            initFragment();//创建Fragment
            switchFragment(mFragmentHomePage);
        } else {
            // On recreation, fragments already held by the FragmentManager under their class-name
            // tags are reused, so switchFragment shows them instead of adding a second copy.
            restoreFragmentInstance(savedInstanceState);
            switchFragment(mFragmentHomePage);//恢复Fragment
        }


        // Every singleton, toast and broadcast below uses the application context rather than the
        // activity.
        mContext = this.getApplicationContext();
        // Set here and cleared only by the quit button through setExitRestartService(false).
        SPUtil.getInstance().setExitRestartService(true);
        ServiceUtils.getInstance(mContext).StartBleService();
        JobSchedulerManager.getJobSchedulerInstance(mContext).startJobScheduler();
        mBLEServiceOperate = BLEServiceOperate.getInstance(mContext);
        // The service may not be bound yet, so this can be null. autoConnectRunnable fetches it
        // again before connecting.
        mBluetoothLeService = mBLEServiceOperate.getBleService();
        LogHome.i("mmBLEServiceOperate=" + mBLEServiceOperate + ",mBluetoothLeService=" + mBluetoothLeService);
        if (mBluetoothLeService != null) {
            mBluetoothLeService.setActivity(this);
        }
        mWriteCommand = WriteCommandToBLE.getInstance(mContext);


        // After one second, and only when the phone has BLE, the service exists and has no open
        // GATT, the activity broadcasts the scan action to itself. The receiver then either
        // selects tab 0 or schedules an auto-connect.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {//蓝牙4.0
                    Toast.makeText(mContext, R.string.not_support_ble, Toast.LENGTH_SHORT).show();
                } else {
                    if ((BLEServiceOperate.getInstance(mContext)
                            .getBleService() != null)
                            && (BLEServiceOperate.getInstance(mContext)
                            .getBleService().mBluetoothGatt == null)) {
                        // Closes the screen when no adapter has been stored and BLE 4.0 is not
                        // supported.
                        if (mBluetoothAdapter == null && !BLEServiceOperate.getInstance(mContext).isSupportBle4_0()) {
                            finish();
                        }
                        mBluetoothAdapter = BLEServiceOperate.getInstance(mContext).getBluetoothAdapter();
                        // The scan broadcast is sent only when Bluetooth is on. Otherwise the
                        // enable prompt from onResume and onActivityResult lead to the reconnect.
                        if (mBluetoothAdapter.isEnabled()) {
                            MainActivity.this
                                    .sendBroadcast(new Intent("ble_scan_action_dizo"));
                        }
                    }
                }
            }
        }, 1000);


        // Registered during onCreate, so the receiver is in place before the scan broadcast posted
        // one second earlier is sent.
        registerReceiverMethod();

        initView();

        //语言切换后重新创建后 选中位置需要切换
        Intent intent = this.getIntent();
        // A value of 3 (the Me tab) marks a relaunch after a language change. The tab bar selects
        // that tab, the extra is reset to -1 on this same intent so a later read does not repeat
        // it, and the language settings screen opens again.
        int changeLanguageTab = intent.getIntExtra("languageChange", -1);
        if (changeLanguageTab == 3) {
            tabNavigation.setColorLing(changeLanguageTab);
            intent.putExtra("languageChange", -1);
            Intent intentack = new Intent(mContext, SetChineseEnglishActivity.class);
            startActivity(intentack);
        }
        LogHome.i("创建时getHomeItemManageJson:" + SPUtil.getInstance().getHomeItemManageJson());
    }

    private void initView() {
        //获取手机宽度
        int width = getWindowManager().getDefaultDisplay().getWidth();
        //TabNavigation
        tabNavigation.setTabLayout(titles, selectedImage, noselectedImage, width, this);
        //当前选中
        tabNavigation.setColorLing(0);
        //setOnItemListenter
        tabNavigation.setOnItemListener(MainActivity.this);
        LogHome.i("生命周期--初始化");
    }

    private void initFragment() {//创建Fragment
        // Three tabs come from getInstance factories and the sports tab from a constructor. None
        // of them is attached until switchFragment adds it.
        mFragmentHomePage = FragmentHomePage.getInstance();
        mHomepageFragment = new HomepageFragment();
        onlineDialFragment = DeviceFragment.getInstance();
        fragmentMine = FragmentMine.getInstance();
    }

    /**
     * 显示fragment
     **/
    private void switchFragment(Fragment targetFragment) {
        // Hides all four tabs, then adds the target under its simple class name as tag, or just
        // shows it if it is already added or a fragment with that tag exists. A null target is
        // ignored. The tag is what restoreFragmentInstance searches for. Each switch also resets
        // the status bar to translucent light mode.
        if (null == targetFragment) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragment(transaction);//隐藏所有fragment
        FragmentManager fm = getSupportFragmentManager();
        // The tag lookup stops a second fragment of the same class from being put into the
        // container when the field holds an instance the manager does not report as added.
        if (!targetFragment.isAdded() && fm.findFragmentByTag(targetFragment.getClass().getSimpleName()) == null) {
            // Runs earlier committed but still pending transactions before this one adds the
            // fragment.
            fm.executePendingTransactions();
            transaction.add(R.id.framelayout, targetFragment, targetFragment.getClass().getSimpleName());
            transaction.show(targetFragment);//显示需要显示的fragment
            transaction.commit();
        } else {
            transaction.show(targetFragment).commit();
        }
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    /**
     * 隐藏所有fragment
     **/
    private void hideFragment(FragmentTransaction transaction) {
        // Every non-null tab field is hidden in the same transaction, so after commit only the
        // target that switchFragment shows stays visible.
        if (null != mFragmentHomePage) {
            transaction.hide(mFragmentHomePage);
        }
        if (null != mHomepageFragment) {
            transaction.hide(mHomepageFragment);
        }
        if (null != onlineDialFragment) {
            transaction.hide(onlineDialFragment);
        }
        if (null != fragmentMine) {
            transaction.hide(fragmentMine);
        }
    }


    /**
     * 恢复Fragment实例
     **/
    private void restoreFragmentInstance(Bundle savedInstanceState) {
        // For each tab, reuse the fragment the FragmentManager recreated under its
        // simple-class-name tag, or build a new one when none is found. The saved index and flag
        // are read first. A null bundle returns with nothing changed.
        if (null == savedInstanceState) return;
        saveIndex = savedInstanceState.getInt(EXTRA_SAVE_INDEX, 0);
        isHomeActDestroy = savedInstanceState.getBoolean(EXTRA_IS_HOME_ACT_DESTROY, false);
        FragmentManager fm = getSupportFragmentManager();
        FragmentHomePage friendsFragment = (FragmentHomePage) fm.findFragmentByTag(FragmentHomePage.class.getSimpleName());
        HomepageFragment homeFragment = (HomepageFragment) fm.findFragmentByTag(HomepageFragment.class.getSimpleName());
        DeviceFragment onLineDeviceFragment = (DeviceFragment) fm.findFragmentByTag(DeviceFragment.class.getSimpleName());
        // This local shadows the field of the same name, hence this.fragmentMine in the
        // assignments below.
        FragmentMine fragmentMine = (FragmentMine) fm.findFragmentByTag(FragmentMine.class.getSimpleName());

        if (null != friendsFragment) {
            mFragmentHomePage = friendsFragment;
        } else {
            mFragmentHomePage = FragmentHomePage.getInstance();
        }

        if (null != homeFragment) {
            mHomepageFragment = homeFragment;
        } else {
            mHomepageFragment = new HomepageFragment();
        }

        if (null != onLineDeviceFragment) {
            onlineDialFragment = onLineDeviceFragment;
        } else {
            onlineDialFragment = DeviceFragment.getInstance();
        }

        if (null != fragmentMine) {
            this.fragmentMine = fragmentMine;
        } else {
            this.fragmentMine = FragmentMine.getInstance();
        }

    }

    @Override
    public void onItemListenter(int position) {
        // Positions 0 to 3 follow the order of the titles array. Any other position does nothing.
        switch (position) {
            case 0:
                switchFragment(mFragmentHomePage);
                break;
            case 1:
                switchFragment(mHomepageFragment);
                break;
            case 2:
                switchFragment(onlineDialFragment);
                break;
            case 3:
                switchFragment(fragmentMine);
                break;
        }
    }

    @OnClick({R.id.yc_quit_bar_cancel, R.id.yc_quit_bar_quit, R.id.yc_quit_bar_trunback})
    public void onViewClicked(View v) {
        // Handles the quit bar's three buttons. Cancel slides the bar away, quit shuts the app
        // down, and the third brings the home screen forward while the app keeps running.
        switch (v.getId()) {
            case R.id.yc_quit_bar_cancel:
                // Only acts while the bar is showing. OnKeyBack toggles back, so calling it while
                // the bar is hidden would slide the bar in instead.
                if (back) {
                    OnKeyBack();
                }
                break;
            case R.id.yc_quit_bar_quit:
                // Clears the restart and update flags, disconnects and unbinds the BLE service
                // first. System.exit then runs 100 ms after finish has been requested.
                SPUtil.getInstance().setExitRestartService(false);
                GlobalVariable.BLE_UPDATE = false;
                mBLEServiceOperate.disConnect();
                mBLEServiceOperate.unBindService();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        System.exit(0);
                    }
                }, 100);
                finish();

                break;
            case R.id.yc_quit_bar_trunback:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                // With ACTION_MAIN and CATEGORY_HOME this starts the launcher, leaving this
                // activity in its task behind it.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;
        }
    }

    /**
     * Single receiver for all actions added in registerReceiverMethod. Registered without a
     * handler, so its branches run on the main thread and share the fields below.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogHome.i("DizoMainActivity action =" + action);
            if (action.equals("ble_scan_action_dizo")) {
                // The address comes from preferences and is compared as a string. The same two
                // literals are also checked in autoConnectRunnable and checkConnectStatus.
                String deviceAddress = SPUtil.getInstance().getLastConnectDeviceAddress();
                // With either stored-address literal or a bind status of 0, tab 0 is selected.
                // Otherwise, if Bluetooth is on, autoConnectRunnable runs one second later.
                if (deviceAddress.equals("00:00:00:00:00:00") || deviceAddress.equals("") || (SPUtil.getInstance().getBindDeviceStatus() == 0)) {
                    tabNavigation.setColorLing(0);
                } else {
                    mBLEServiceOperate = BLEServiceOperate.getInstance(mContext);
                    if (mBLEServiceOperate.getBluetoothAdapter().isEnabled()) {
                        mHandler.postDelayed(autoConnectRunnable, 1000);
                    }
                }

            } else if (action.equals(GlobalVariable.READ_BLE_VERSION_ACTION)) {
                FragmentMine mine = fragmentMine;
                if (SPUtil.getInstance().getBleConnectStatus()) {
                    String versionString = SPUtil.getInstance().getImgLocalVersion();

                    String devicrId = "RM07";
                    String versionId = "V1.2.0B00";
                    // Splits the stored version string at its first 'V': the part before it is the
                    // device id and the rest is the version. Example: 'AB12V3.0' gives devicrId
                    // 'AB12' and versionId 'V3.0'. Without a 'V' the literal defaults stay.
                    if (versionString.contains("V")) {

                        // A string of two characters or fewer, such as 'xV', keeps the default id,
                        // while the version is still cut from the 'V' to give 'V'.
                        if (versionString.length() > 2) {
                            devicrId = versionString.substring(0, versionString.indexOf("V"));
                        }
                        versionId = versionString.substring(versionString.indexOf("V"), versionString.length());
                    }
                    // The analytics event is sent on every version read while connected, before
                    // the 'TM' check.
                    postVersionToUmeng();


                    if (devicrId != null) {
                        // Only an id containing 'TM' leads doDiscovery to look for a classic
                        // earphone. The default id never does.
                        if (devicrId.contains("TM")) {//通话的
                            LogHome.i(" 刚连接的是通话设备");
                            doDiscovery();
                        }
                    }


                }

            } else if ("action_gatt_connect_dizo".equals(action)) {
                // Connected: marks the device as bound, refreshes the home and device tabs now,
                // and cancels any connectStatusRunnable still queued by an earlier failure.
                SPUtil.getInstance().setBindDeviceStatus(1);
                if (mFragmentHomePage != null) {
                    mFragmentHomePage.updateConnectStatus();
                }
                if (onlineDialFragment != null) {
                    onlineDialFragment.updateConnectStatus();
                }
                LogHome.i("收到连接成功的广播");
                mHandler.removeCallbacks(connectStatusRunnable);

            } else if (action.equals("action_gatt_connect_failure_dizo")) {
                LogHome.i("收到连接失败的广播");
                // Failure: the tabs get the connection state five seconds later, unless a success
                // broadcast inside that window removes the runnable.
                mHandler.postDelayed(connectStatusRunnable, 5000);
            } else if (action.equals("setting_exit_action_dizo")) {
                // Exit requested from the settings screen: the activity finishes and the process
                // ends at once, without the disconnect done by the quit button.
                finish();
                System.exit(0);
            } else if (action.equals(GlobalVariable.READ_BATTERY_ACTION)) {
                if (fragmentMine != null) {
                    int battery = SPUtil.getInstance().getBleBatteryValue();
                }
            } else if (action.equals(Intent.ACTION_LOCALE_CHANGED)) {
                // Ends the process so the app's next start builds its screens under the new
                // locale.
                finish();
                Process.killProcess(Process.myPid());//获取PID
                System.exit(0);//常规java、c#的标准退出法，返回值为0代表正常退出
                return;
            } else if (action.equals("switch_to_smartplay_action_dizo")) {
                // Index 2 is the device tab in the titles array.
                tabNavigation.setColorLing(2);
            } else if (action.equals("start_pairing_bt3_action_dizo"))

            {
                // Starts the classic pairing flow. reScanBt allows one repeat scan if discovery
                // finishes without finding the stored device.
                LogConnect.d("启动搜索bt设备");
                reScanBt = true;
                pairing63EDevices();

            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Discovery result for one device. Results with a null device, name or address are
                // skipped.
                BluetoothDevice btClass = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (btClass == null) {
                    return;
                }
                // 获得蓝牙设备名称
                final String deviceName = btClass.getName();
                final String deviceAddress = btClass.getAddress();
                if (deviceName == null || deviceAddress == null) {
                    return;
                }
                LogConnect.d("搜索到的设备 deviceName =" + deviceName + ",deviceAddress=" + deviceAddress + ",BondState =" + btClass.getBondState());

                // Only an unbonded device that matches the stored classic name and address is
                // bonded. Before bonding, the scan is stopped and the rescan flag cleared, so the
                // finished-discovery branch does not scan again.
                if (btClass.getBondState() == BluetoothDevice.BOND_NONE) {//还未配对
                    LogConnect.d("未配对的 deviceName =" + deviceName);
                    String bondBt3Name = SPUtil.getInstance().getConnectDeviceNameBt3();
                    String bondBt3Address = SPUtil.getInstance().getLastConnectDeviceAddressBt3();
                    // The name test is a contains test and the address test is exact. A stored
                    // name 'Band X' accepts a found name 'Band', but the address must be
                    // identical.
                    if (!bondBt3Name.contains(deviceName) || !bondBt3Address.equals(deviceAddress)) {//扫描到设备不是需要配对的该设备
                        return;
                    }

                    {
                        reScanBt = false;
                        ScanPairingBtUtil.getInstance(mContext).stopScan();
                        try {
                            // The flag stays true until the bond-state branch sees BOND_NONE or
                            // BOND_BONDED, or until createBond throws below.
                            GlobalVariable.IS_BT3_PAIRING = true;
                            LogConnect.i("发起配对1 deviceName = " + deviceName + ",deviceAddress =" + deviceAddress);
                            boolean boolr = ClsUtils.createBond(btClass.getClass(), btClass, 1);
                            // Remembered so that the remove-bond action can later unpair this
                            // device.
                            mBluetoothDeviceBt_3 = btClass;
                            LogConnect.i("发起配对2 deviceName = " + deviceName + ",deviceAddress =" + deviceAddress + ",配对结果 = " + boolr);
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalVariable.IS_BT3_PAIRING = false;
                            LogConnect.i("发起配对 Exception =" + e);
                        }

                    }
                }

            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                LogConnect.d("BT 3.0 搜索完成 " + reScanBt);
                // Still true means no matching device was found during this scan.
                // pairing63EDevices then runs once more with the flag cleared.
                if (reScanBt) {
                    LogConnect.d("BT 3.0 搜索完成 没搜索到设备 再次搜索");
                    reScanBt = false;
                    pairing63EDevices();
                }

            } else if ("start_remove_bond_bt3_action_dizo".equals(action)) {
                // Unpairs the device remembered by the found branch or by pairing63EDevices, then
                // forgets it even if removeBond threw.
                if (mBluetoothDeviceBt_3 != null) {
                    //设备取消配对
                    boolean isRemoveBond = false;
                    try {
                        isRemoveBond = ClsUtils.removeBond(mBluetoothDeviceBt_3.getClass(), mBluetoothDeviceBt_3);
                        LogConnect.d("取消配对 BT 3.0 isRemoveBond = " + isRemoveBond + ",mBluetoothDeviceBt_3 =" + mBluetoothDeviceBt_3.getAddress());
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogConnect.d("取消配对 BT 3.0 Exception = " + e);
                    }
                    mBluetoothDeviceBt_3 = null;
                } else {
                    LogConnect.d("不需要取消配对 BT 3.0 mBluetoothDeviceBt_3 = " + mBluetoothDeviceBt_3);
                }
            } else if (TextUtils.equals(action, BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                //device  当前配对的蓝牙设备
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                //bondState  当前配对状态
                int bondSate = device.getBondState();
                LogConnect.d("配对状态 bondSate =" + bondSate);
                // Bond changes for any device arrive here. BOND_NONE and BOND_BONDED clear the
                // pairing flag, and a finished bond hands the device to ClsUtils for the headset
                // profile.
                switch (bondSate) {
                    case BluetoothDevice.BOND_NONE:
                        LogConnect.d("已解除配对");
                        GlobalVariable.IS_BT3_PAIRING = false;
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        LogConnect.d("正在配对...");
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        GlobalVariable.IS_BT3_PAIRING = false;
                        LogConnect.d("已配对");
                        ClsUtils.connectBondDeviceProfileProxyHeadset(mContext, device, mBluetoothAdapter);
                        break;
                }

            } else if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
                // Adapter-level connection changes are only logged. -1 is the fallback when the
                // extra is missing.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1);
                LogConnect.d("=======111 BluetoothAdapter state:" + state);
                switch (state) {
                    case BluetoothAdapter.STATE_DISCONNECTED:
                        LogConnect.d("=======111 STATE_DISCONNECTED 断开连接");
                        break;
                    case BluetoothAdapter.STATE_CONNECTING:
                        LogConnect.d("=======111 STATE_CONNECTING 连接中");
                        break;
                    case BluetoothAdapter.STATE_CONNECTED:
                        LogConnect.d("=======111 STATE_CONNECTED 连接成功");
                        break;
                    default:
                        break;
                }
            } else if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // A2DP profile changes are only logged.
                int state = intent.getIntExtra(BluetoothA2dp.EXTRA_STATE, -1);
                LogConnect.d("=======222 A2DP state:" + state);
                switch (state) {
                    case BluetoothA2dp.STATE_CONNECTED:
                        LogConnect.d("=====222 A2DP 连接成功 device: " + device.getAddress() + " connected");
                        break;
                    case BluetoothA2dp.STATE_CONNECTING:
                        LogConnect.d("=====222 A2DP 连接中: " + device.getName() + " connecting");
                        break;
                    case BluetoothA2dp.STATE_DISCONNECTED:
                        LogConnect.d("=====222 A2DP 连接断开2 device: ");
                        break;
                    case BluetoothA2dp.STATE_DISCONNECTING:
                        LogConnect.d("=====222 A2DP 连接断开 device: ");
                        break;
                    default:
                        break;
                }
            } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
                int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);
                LogConnect.d("=======333 HFP state:" + state);
                // Only a connected headset leads to an action:
                // ClsUtils.connectBondDeviceProfileProxy for that device. This follows the headset
                // call made on BOND_BONDED, so a finished bond is chained into a second profile
                // connection.
                switch (state) {
                    case BluetoothHeadset.STATE_CONNECTED: {
                        BluetoothDevice device2 = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        LogConnect.d("=====333 HFP 连接成功 device: " + device2.getAddress() + " connected");

                        ClsUtils.connectBondDeviceProfileProxy(mContext, device2, mBluetoothAdapter);

                    }
                    break;
                    case BluetoothHeadset.STATE_CONNECTING:
                        BluetoothDevice device3 = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        LogConnect.d("=====333 HFP 连接中: " + device3.getName() + " connecting");
                        break;
                    case BluetoothHeadset.STATE_DISCONNECTED:
                        LogConnect.d("=====333 HFP 连接断开2 device: ");
                        break;
                    case BluetoothHeadset.STATE_DISCONNECTING:
                        LogConnect.d("=====333 HFP 连接断开 device: ");
                        break;
                }
            } else if (action.equals("popup_dialog_action_dizo")) {
                // Sets isShowBtDialog only when GlobalVariable.currentActivity is not this class,
                // meaning another screen is in front.
                boolean isMain = GlobalVariable.currentActivity.getClass().equals(MainActivity.class);
                LogUtils.i("弹窗 isMain=" + isMain + ",isShowBtDialog" + isShowBtDialog + " activityIsResume = " + activityIsResume);
                if (!isMain) {
                    isShowBtDialog = true;
                }

            }
        }
    };

    private BLEServiceOperate mBLEServiceOperate;
    /**
     * Static, so it outlives this activity. Holds the classic device that was last bonded here or
     * found already bonded. Cleared by the remove-bond action.
     */
    public static BluetoothDevice mBluetoothDeviceBt_3;

    private WriteCommandToBLE mWriteCommand;
    private BluetoothLeService mBluetoothLeService;
    private Context mContext;
    /**
     * Filled from BLEServiceOperate in the delayed startup task, onResume, doDiscovery and
     * pairing63EDevices.
     */
    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Keeps onResume from launching the enable prompt again until onStop resets it.
     */
    private boolean isRequestBluetoothPermissions = false;
    /**
     * Set by the start-pairing action and cleared when a match is found or when the one retry
     * starts.
     */
    public boolean reScanBt = false;
    /**
     * Set by the popup branch of the receiver when another activity is in front.
     */
    private boolean isShowBtDialog = false;

    private void registerReceiverMethod() {

        // Every action listed here has a matching branch in mReceiver. A new action needs both.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ble_scan_action_dizo");

        filter.addAction(GlobalVariable.READ_BLE_VERSION_ACTION);
        filter.addAction("action_gatt_connect_dizo");
        filter.addAction("action_gatt_connect_failure_dizo");
        filter.addAction("setting_exit_action_dizo");
        filter.addAction(GlobalVariable.READ_BATTERY_ACTION);
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        filter.addAction("switch_to_smartplay_action_dizo");
        //音频相关 BT3
        filter.addAction("start_pairing_bt3_action_dizo");
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction("start_remove_bond_bt3_action_dizo");
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);

        filter.addAction("popup_dialog_action_dizo");


        LogHome.i("注册广播啦");
        // On Android 13 and later the receiver is registered as not exported. Other apps'
        // broadcasts are then not delivered, while system broadcasts still arrive. Earlier
        // versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
    }

    private void unRegisterReceiverMethod() {
        LogHome.i("解除注册广播啦");
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // call is wrapped in try.
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            LogHome.i("解除注册广播异常啦 " + e);
        }

    }

    private Runnable autoConnectRunnable = new Runnable() {
        @Override
        public void run() {
            // Refreshes the service reference and, with a null service, does nothing. When BLE is
            // unsupported it shows a toast. With a usable stored device it connects unless
            // CONNECTION_STATUS is already 1; otherwise it selects tab 2. Removing itself at the
            // end drops a second queued post of the same runnable.
            String deviceAddress = SPUtil.getInstance().getLastConnectDeviceAddress();
            if (mBLEServiceOperate != null) {
                mBluetoothLeService = mBLEServiceOperate.getBleService();
            }
            if ((mBluetoothLeService != null)) {
                //第一步 判断是否支持蓝牙4.0
                if (!mBLEServiceOperate.isSupportBle4_0()) {
                    Toast.makeText(MainActivity.this.mContext, R.string.not_support_ble, Toast.LENGTH_SHORT).show();
                } else if (!deviceAddress.equals("00:00:00:00:00:00") && !deviceAddress.equals("") && (SPUtil.getInstance().getBindDeviceStatus() != 0)) {
                    LogHome.i("MianActivity里面建立重新连接已绑定的设备 CONNECTION_STATUS =" + GlobalVariable.CONNECTION_STATUS);
                    if (GlobalVariable.CONNECTION_STATUS != 1) {
                        // This path passes 20 as the second argument; checkConnectStatus passes
                        // 21.
                        mBluetoothLeService.connect(deviceAddress, 20);
                    }

                } else {
                    tabNavigation.setColorLing(2);
                }

            }


            mHandler.removeCallbacks(autoConnectRunnable);
        }
    };

    private Runnable connectStatusRunnable = new Runnable() {
        @Override
        public void run() {
            // Pushes the connection state into the three tabs that have updateConnectStatus.
            // Removing itself drops any copy still queued by repeated failures.
            LogHome.i("将连接状态通知各个界面");
            if (mHomepageFragment != null) {
                mHomepageFragment.updateConnectStatus();
            }
            if (onlineDialFragment != null) {
                onlineDialFragment.updateConnectStatus();
            }
            if (mFragmentHomePage != null) {
                mFragmentHomePage.updateConnectStatus();
            }
            mHandler.removeCallbacks(this);
        }
    };

    /**
     * True while the quit bar is showing. Flipped by OnKeyBack and reset in onResume.
     */
    private boolean back = false;

    @Override
    protected void onResume() {
        // Steps in order: hide a leftover quit bar, give the updater this activity, verify the
        // connection, prompt to enable Bluetooth, then apply the language. The last step may
        // finish and relaunch the activity.
        super.onResume();
        LogHome.i("主界面生命周期--onResume");
        GlobalVariable.isManualDisconnect = false;
        MobclickAgent.onResume(this);
        // A quit bar still open when the activity left the foreground is hidden without animation.
        if (back) {
            quit_bar.setVisibility(View.GONE);
            back = !back;
        }


        CustomUpdate.getInstance(mContext).setActivity(MainActivity.this);
        //检查连接状态
        checkConnectStatus();

        if (mBluetoothAdapter == null && !BLEServiceOperate.getInstance(mContext).isSupportBle4_0()) {
            finish();
        }
        mBluetoothAdapter = BLEServiceOperate.getInstance(mContext).getBluetoothAdapter();
        if (!mBluetoothAdapter.isEnabled()) {//未开启蓝牙，弹出提示
            // The prompt appears while fewer than two refusals have been counted in
            // GlobalVariable. Example: after refusing twice, rejectBluetoothTimes is 2 and the
            // prompt stops for the rest of the process. The flag stops a repeat before onStop.
            if (GlobalVariable.rejectBluetoothTimes < 2 && isRequestBluetoothPermissions == false) {
                LogConnect.i("在MainActivity开启蓝牙");
                isRequestBluetoothPermissions = true;
                final Intent TurnOnBtIntent = new Intent(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE);

                // From Android 12 the connect permissions must be granted before the enable
                // request. A denial means no prompt is shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    String[] bleConnPermission = UtePermissionsUtils.getInstance().bleConnPermission();
                    new RxPermissions(MainActivity.this)
                            .request(bleConnPermission)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean granted) {
                                    if (granted) {
                                        startActivityForResult(TurnOnBtIntent, ENABLE_BT);
                                    }
                                }
                            });
                } else {
                    startActivityForResult(TurnOnBtIntent, ENABLE_BT);
                }


            }
        }
        language();
    }

    private void language() {
        // Picks the target language from the stored type and the system language. It returns early
        // when Locale.getDefault already contains that code; otherwise it stores the type,
        // switches MultiLanguages and restarts. Example: type 0, system 'zh', default 'en_US'
        // stores 1, sets Chinese and relaunches. Type 0 with a system language matching neither
        // code leaves isSetOk false and does nothing.
        boolean isSetOk = false;
        String systemLanguage = MultiLanguages.getSystemLanguage().getLanguage();
        String noNeedToUpdateSaveLanguage = Locale.getDefault().toString();
        // 0 follows the system language, 1 is Chinese, 2 English (SetChineseEnglishActivity).
        int languageType = SPUtil.getInstance().getAppBandLanguageType();
        String nowLanguage = "zh";
        // && binds tighter than ||, so this reads: type 1, or type 0 with a Chinese system
        // language.
        if (languageType == 1 || languageType == 0 && systemLanguage.contains(nowLanguage)) {
            if (noNeedToUpdateSaveLanguage.contains(nowLanguage)) {
                return;
            }
            // Stores the type the system language resolved to, so a type of 0 becomes 1 from here
            // on.
            SPUtil.getInstance().setAppBandLanguageTypeOnlyUseOnCommand(1);
            isSetOk = MultiLanguages.setAppLanguage(mContext, Locale.CHINESE);
        } else {
            nowLanguage = "en";
            if (languageType == 2 || languageType == 0 && systemLanguage.contains(nowLanguage)) {
                if (noNeedToUpdateSaveLanguage.contains(nowLanguage)) {
                    return;
                }
                SPUtil.getInstance().setAppBandLanguageTypeOnlyUseOnCommand(2);
                isSetOk = MultiLanguages.setAppLanguage(mContext, Locale.ENGLISH);
            }
        }
        if (isSetOk) {


            try {
                Intent intent = new Intent(mContext, MainActivity.class);
                // NEW_TASK is required because the start goes through the application context.
                // CLEAR_TOP removes activities above an existing MainActivity in the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The new instance is created before this finishing one is destroyed, and the tabs
                // are singletons: this one lets them go first so that the new one can add them.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                for (Fragment tab : getSupportFragmentManager().getFragments()) {
                    transaction.remove(tab);
                }
                // commitNow applies the removal synchronously, before finish and the new start.
                transaction.commitNow();
                finish();
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogHome.i("onStop");
        // After the activity has been fully hidden, the next onResume may show the enable prompt
        // again.
        isRequestBluetoothPermissions = false;
    }

    @Override
    protected void onDestroy() {
        // Releases the receiver registered in onCreate.
        super.onDestroy();
        unRegisterReceiverMethod();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogHome.i("生命周期--onPause");
    }

    @Override
    protected void onActivityResult (int requestCode,int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogHome.i("DizoMainActivity--onActivityResult,requestCode="+requestCode+",resultCode="+resultCode);
        // Accepting the enable prompt schedules auto-connect after one second. Refusing counts
        // toward the limit checked in onResume. The result is then passed to the home, sports and
        // device tabs.
        switch (requestCode) {
            case ENABLE_BT: {
                if (resultCode == Activity.RESULT_OK) {//用户允许打开蓝牙
                    mBLEServiceOperate = BLEServiceOperate.getInstance(mContext);
                    mHandler.postDelayed(autoConnectRunnable, 1000);
                } else {//用户不允许打开蓝牙
                    GlobalVariable.rejectBluetoothTimes++;
                }
                break;
            }
        }

        if(mFragmentHomePage != null){
            mFragmentHomePage.onActivityResult(requestCode, resultCode, data);
        }
        if(mHomepageFragment != null){
            mHomepageFragment.onActivityResult(requestCode, resultCode, data);
        }
        if(onlineDialFragment != null){
            onlineDialFragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onBackPressed() {
        // Back never leaves the activity directly. It toggles the quit bar.
        OnKeyBack();
    }

    private void OnKeyBack() {
        // When the bar is shown, it slides down 400 px over 200 ms and is hidden at 200 ms. When
        // hidden, it is made visible at 200 ms during a 400 ms slide up from 400 px. back flips at
        // once in both cases, so a second press during the animation reverses it.
        if (back) {
            Animation translateAnimation = new TranslateAnimation(0, 0, 0, 400);
            translateAnimation.setDuration(200);
            quit_bar.startAnimation(translateAnimation);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainActivity.this.quit_bar.setVisibility(View.GONE);
                }
            }, 200);
            back = !back;
        } else {
            Animation translateAnimation = new TranslateAnimation(0, 0, 400, 0);
            translateAnimation.setDuration(400);
            quit_bar.startAnimation(translateAnimation);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainActivity.this.quit_bar.setVisibility(View.VISIBLE);
                }
            }, 200);
            back = !back;
        }
    }

    /**
     * Keeps doDiscovery from stacking a second prompt. Both dialog buttons reset it.
     */
    private boolean isScanEarphoneDialogShow = false;

    /**
     * Resolves the adapter and checks bonded devices for one with a fixed name, returning if it is
     * present. Otherwise it asks once whether to scan for an earphone, and confirming opens
     * ScannerFragment.
     */
    private void doDiscovery() {
        if (mBLEServiceOperate == null) {
            mBLEServiceOperate = BLEServiceOperate.getInstance(mContext);
        }
        if (mBLEServiceOperate == null) {
            return;
        }

        mBluetoothAdapter = mBLEServiceOperate.getBluetoothAdapter();
        if (mBluetoothAdapter != null) {
            Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
            if (pairedDevices.size() > 0) {
                // Loop through paired devices
                for (BluetoothDevice device : pairedDevices) {
                    if (device.getName().equals("TalkBand X1")) {
                        LogHome.i("已有TalkBand X1配对");
                        return;
                    }
                }
            }
            if (isScanEarphoneDialogShow == false) {
                showIsScanEarphoneDialog();
                isScanEarphoneDialogShow = true;
            }
        } else {
            LogHome.i("doDiscovery  mBluetoothAdapter =" + mBluetoothAdapter);
        }
    }

    private void showIsScanEarphoneDialog() {
        // Confirm opens the device scanner and cancel only closes the dialog. Both buttons clear
        // the flag so a later version read can ask again.
        NoTitleDoubleDialog.Builder builder = new NoTitleDoubleDialog.Builder(this);
        String tips = StringUtil.getInstance().getStringResources(R.string.is_scan_bluetooth_earphone);
        builder.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                isScanEarphoneDialogShow = false;
                LogHome.i("搜索到的设备");
                showSelectDevicesDialog();
            }
        });
        builder.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                LogHome.i("取消启动扫描配对蓝牙耳机界面");
                isScanEarphoneDialogShow = false;
            }
        });
        builder.setMessage(tips);
        builder.create().show();
    }

    private void showSelectDevicesDialog() {
        // Made non-cancelable so back and outside touches cannot dismiss it. The chosen device
        // comes back through onDeviceSelected.
        final FragmentManager fm = getSupportFragmentManager();
        final ScannerFragment dialog = ScannerFragment.getInstance(this);
        dialog.setCancelable(false);
        dialog.show(fm, "scan_fragment");
    }

    @Override
    public void onDeviceSelected(final BluetoothDevice device) {
        // connectBt3_0 blocks on the socket connect, so it runs on a new thread instead of the
        // main thread. Its result is discarded.
        new Thread(new Runnable() {
            @Override
            public void run() {
                connectBt3_0(device);
            }
        }).start();
    }

    /**
     * Service record UUID passed to createRfcommSocketToServiceRecord in connectBt3_0.
     */
    private static final String MY_UUID = "00001203-0000-1000-8000-00805f9b34fb";

    private boolean connectBt3_0(final BluetoothDevice device) {
        // Opens an RFCOMM socket to the device, records whether connect succeeded and closes the
        // socket in every case, so no lasting link remains. A null device or an IOException yields
        // false.
        boolean isConnected = false;
        if (device == null) {
            return false;
        }

        final UUID uuid = UUID.fromString(MY_UUID);
        BluetoothSocket _socket = null;
        BluetoothDevice _device = device;
        try {
            _socket = _device.createRfcommSocketToServiceRecord(uuid);
            LogConnect.i("_socket=" + _socket);
            if (_socket != null) {
                _socket.connect();
                LogConnect.i("连接成功！");
                isConnected = true;
            }
        } catch (IOException e) {
            LogConnect.i("连接失败1--e =" + e);
        }
        if (_socket != null) {
            try {
                _socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return isConnected;
    }

    private void postVersionToUmeng() {
        // Sends a deviceInfo analytics event with the SIM country (set to 'cn' when empty), the
        // firmware version, and maker, model and Android release. The fourth key joins them all.
        // Example: maker 'M', model 'P', release '13', country 'in', version 'V2' gives 'M P
        // Android13(in)V2'.
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String CountryISO = tm.getSimCountryIso();
        if (TextUtils.isEmpty(CountryISO)) {
            CountryISO = "cn";
        }
        String androidId = android.os.Build.VERSION.RELEASE;
        String bleVersion = SPUtil.getInstance().getImgLocalVersion2();
        String phone = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL + " Android" + androidId;
        String phone_CountryIso_bleVersion = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL + " Android" + androidId + "(" + CountryISO + ")" + bleVersion;
        LogUpDownload.d("getDeviceInfo", "phone_CountryIso_bleVersion=" + phone_CountryIso_bleVersion);
        Map<String, String> map = new HashMap<String, String>();
        map.put("CountryIso", CountryISO);
        map.put("bleVersion", bleVersion);
        map.put("phone", phone);
        map.put("phone_CountryIso_bleVersion", phone_CountryIso_bleVersion);
        MobclickAgent.onEvent(mContext, "deviceInfo", map);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    private void checkConnectStatus() {
        // Runs only for a bound device. If the stored connected flag is true but
        // GattDeviveConnection reports no connection and CONNECTION_STATUS is not 1, the service
        // is asked to reconnect to the stored address.
        if (SPUtil.getInstance().getBindDeviceStatus() == 1) {
            boolean ble_connect = SPUtil.getInstance().getBleConnectStatus();
            boolean isConnect = GattDeviveConnection.isConnect(mContext);
            LogConnect.i("主界面--判断是否是假连接--ble_connect ="
                    + ble_connect + ",isConnect ="
                    + isConnect + ",CONNECTION_STATUS="
                    + GlobalVariable.CONNECTION_STATUS);
            if (ble_connect == true && isConnect == false
                    && GlobalVariable.CONNECTION_STATUS != 1) {
                String deviceAddress = SPUtil.getInstance().getLastConnectDeviceAddress();
                if (!deviceAddress.equals("00:00:00:00:00:00") && BLEServiceOperate.getInstance(mContext).getBleService() != null) {
                    BLEServiceOperate.getInstance(mContext).getBleService().connect(deviceAddress, 21);
                }
            }

        }
    }

   //配对63E设备
    private void pairing63EDevices() {
        // Resolves the adapter if needed, then looks through bonded devices for the stored classic
        // name (contains match) and the exact address. A match is kept in mBluetoothDeviceBt_3 and
        // no scan starts. Otherwise ScanPairingBtUtil starts discovery, whose results come back
        // through the ACTION_FOUND branch.
        if (mBluetoothAdapter == null) {
            if (mBLEServiceOperate == null) {
                mBLEServiceOperate = BLEServiceOperate.getInstance(mContext);
            }
            if (mBLEServiceOperate == null) {
                return;
            }
            mBluetoothAdapter = mBLEServiceOperate.getBluetoothAdapter();
        }
        boolean alreadBond = false;
        if (mBluetoothAdapter != null) {
            Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
            if (pairedDevices.size() > 0) {
                // Loop through paired devices
                for (BluetoothDevice device : pairedDevices) {
                    String deviveName = device.getName();
                    String deviceAddress = device.getAddress();
                    LogConnect.i("远程已经配对的设备:" + deviveName + ",addr=" + deviceAddress);

                    // The stored name and address are read again for each bonded device inside the
                    // loop.
                    String mBindName = SPUtil.getInstance().getConnectDeviceNameBt3();
                    String mBindAddress = SPUtil.getInstance().getLastConnectDeviceAddressBt3();
                    if (mBindName.contains(deviveName) && mBindAddress.equals(deviceAddress)) {
                        mBluetoothDeviceBt_3 = device;
                        alreadBond = true;
                        LogConnect.i("已经配对了，不需要再配对");
                        break;
                    }
                }
            }
        }
        // After a retry has cleared reScanBt, a second discovery with no match ends the flow
        // without another scan.
        if (alreadBond == false) {
            LogConnect.i("正在搜索BT3.0");
            ScanPairingBtUtil.getInstance(mContext).startScan();
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}

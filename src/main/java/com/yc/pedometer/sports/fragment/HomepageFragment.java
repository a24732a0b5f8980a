/*
 * Hosts the sports home screen: a tab strip and view pager with one PageFragment per sport chosen
 * in preferences, plus buttons for editing the sport list, adding a device by QR scan or search,
 * and opening records. onCreateView binds views, registers with EventBus and builds the pages;
 * onDataChanged rebuilds them when the selection changes. The scan path runs startQRCode, then the
 * permission, Bluetooth and GPS checks, then startScanActivity; the result comes back in
 * onActivityResult and goes to mHandler. isSupportGoogleMap stores in SPUtil which map service to
 * use, from Play services availability and the located country.
 */
package com.yc.pedometer.sports.fragment;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.tabs.TabLayout;
import com.qd.beatxp.pedometer.MainActivity;
import com.qd.beatxp.pedometer.ScanConnectProcess;
import com.qd.beatxp.pedometer.ble.SearchDeviceActivity;
import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.customview.NoTitleDoubleDialog;
import com.qd.beatxp.pedometer.sports.activity.ChannelActivity;
import com.qd.beatxp.pedometer.sports.activity.HistoryActivity;
import com.qd.beatxp.pedometer.sports.widget.HomeEnTabLayout;
import com.qd.beatxp.zxinglibrary.android.BeatCaptureActivity;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yc.dizo.dialog.ScanAndAddDevPop;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.log.LogConnect;
import com.yc.pedometer.log.LogHome;
import com.yc.pedometer.log.LogSports;
import com.yc.pedometer.sports.adapter.CommunityPageAdapter;
import com.yc.pedometer.sports.entity.SportItemChanged;
import com.yc.pedometer.sports.util.LocationUtils;
import com.yc.pedometer.utils.GPSUtils;
import com.yc.pedometer.utils.PermissoinUploadUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.UtePermissionsUtils;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class HomepageFragment extends Fragment implements ViewPager.OnPageChangeListener {

    private final String TAG = HomepageFragment.class.getSimpleName();
    /**
     * Marks the first onResume after view creation, so that resume does not repeat the map check
     * initData has just done.
     */
    private boolean isOnCreate = true;

    @BindView(R.id.tab_code)
    HomeEnTabLayout tabCode;
    @BindView(R.id.viewpager_code)
    ViewPager viewPager;
    @BindView(R.id.txtAdd)
    ImageView txtAdd;

    @BindView(R.id.iv_moving_object)
    ImageView iv_moving_object;

    Unbinder unbinder;

    /**
     * Holds the pages in tab order, so a ViewPager position indexes straight into this list.
     */
    List<PageFragment> fragmentList = new ArrayList<>();
    /**
     * Set in initData from getActivity(); the Bluetooth, GPS and dialog helpers read it.
     */
    private Context mContext;
    @BindView(R.id.rl_sports_records)
    RelativeLayout rl_sports_records;


    /**
     * 扫码解码成功回调的 message what
     */
    private final int SHOW_SCAN_CALLBACK_MSG = 0xCB;
    /**
     * Equal to OPEN_BLE_REQ_CODE, so the enable-Bluetooth result is handled under this code in
     * onActivityResult.
     */
    private final int ENABLE_BT = 1;
    /**
     * Request code for the system location settings screen opened by initGPS.
     */
    private final int GPS_RE = 2;


    /**
     * 二维码绑定手环
     */
    public static final int REQUEST_CODE_BIND_SCAN = 0x05;
    /**
     * Extra key under which the scan screen returns the decoded text.
     */
    public  static final String BIND_CONTENT_KEY = "QRCodeScanBindBandKey"; // 二维码绑定设备

   /**
    * Last non-empty scan result, read by mHandler once the delayed message arrives.
    */
   private String scanMac ="";
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_SCAN_CALLBACK_MSG:
                    Log.i(TAG,"GlobalVariable.currentActivity="+GlobalVariable.currentActivity+",instance="+(GlobalVariable.currentActivity instanceof MainActivity));
                    try {

                        // If the bind status is already 1, only a notice is shown and the scan
                        // result is not processed.
                        if (SPUtil.getInstance().getBindDeviceStatus() == 1) {
                            CustomAutoQuitDialog.Builder builder = new CustomAutoQuitDialog.Builder(HomepageFragment.this.requireContext());
                            builder.create().show();
                            builder.setMessage(StringUtil.getInstance().getStringResources(R.string.bind));
                        } else if((GlobalVariable.currentActivity instanceof MainActivity)){
                            // The result is handed on only while the tracked current activity is
                            // MainActivity; otherwise the message is silently dropped.
                            ScanConnectProcess.getInstance(GlobalVariable.currentActivity).doResult(scanMac, getActivity());

                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    break;
            }
        }
    };
    private static final int OPEN_BLE_REQ_CODE = 1;
    /**
     * Also passed to showNormalDialog as the dialog type whose confirm button asks for the scan
     * permissions.
     */
    private static final int REQUEST_CODE_PERMISSION_LOCATION = 64;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homepage_spports, null);
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so onDataChanged only fires while the
        // view exists.
        EventBus.getDefault().register(this);
        initData();
        return view;
    }

    private void initData() {
        loadData();
        viewPager.addOnPageChangeListener(this);
        isOnCreate = true;
        // Assigned after loadData, so the page setup does not depend on mContext.
        mContext = getActivity();
        isSupportGoogleMap();

    }

    void loadData() {

        // The selected-sport preference stores indexes into this array joined by "-"; for example
        // "2-0" gives two tabs, sportType[2] then sportType[0], with a PageFragment for type 2 and
        // one for type 0.
        String[] sportType = StringUtil.getInstance().getStringArray(R.array.sportManagementType);

        fragmentList = new ArrayList<>();
        // An empty or non-numeric entry makes Integer.parseInt throw, and an index past the
        // array's end throws as well.
        List<String> sportTypePo = Arrays.asList(SPUtil.getInstance().getSelectedSport().split("-"));
        List<String> title = new ArrayList<>();
        for (int i = 0; i < sportTypePo.size(); i++) {
            title.add(sportType[Integer.parseInt(sportTypePo.get(i))]);
            tabCode.addTab((sportType[Integer.parseInt(sportTypePo.get(i))]));
            fragmentList.add(PageFragment.newInstance(Integer.parseInt(sportTypePo.get(i))));
        }

        CommunityPageAdapter adapter = new CommunityPageAdapter(getChildFragmentManager(), fragmentList, title);
        viewPager.setAdapter(adapter);
        tabCode.setupWithViewPager(viewPager);

        // Keeps the inner TabLayout's indicator following the pager as it swipes.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabCode.getTabLayout()));
        tabCode.setupWithViewPager(viewPager);

        tabCode.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The first page is set up here directly, while onPageSelected does the same for pages
        // reached later.
        if (fragmentList != null && fragmentList.size() > 0) {
            fragmentList.get(0).setListenerRate24();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        LogSports.i("onResume 空 = " + SPUtil.getInstance().useAdmapIsEmpty() + ", isOnCreate = " + isOnCreate);
        // On later resumes the map choice is worked out again, but only when no choice has been
        // stored yet.
        if (!isOnCreate) {
            //从后台切回页面时，先看地图启动情况
            if (SPUtil.getInstance().useAdmapIsEmpty()) {
                LogSports.i("启动定位");
                isSupportGoogleMap();
            }
        } else {
            isOnCreate = false;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.txtAdd,R.id.iv_moving_object,R.id.rl_sports_records})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtAdd:
                startActivity(new Intent(getContext(), ChannelActivity.class));
                break;
            case R.id.iv_moving_object:
                // Both menu items are refused with a toast while a device is connected, so
                // scanning or searching only starts with no connection.
                ScanAndAddDevPop  scanAndAddDevPop = new ScanAndAddDevPop(new ScanAndAddDevPop.PopEventListener() {
                     @Override
                     public void onClickEvent(View view) {
                         if (view.getId() == R.id.tv_scan) {
                             if (!SPUtil.getInstance().getBleConnectStatus()) {
                                 startQRCode();
                             } else {
                                 Toast.makeText(mContext, getString(R.string.device) + getString(R.string.connected), Toast.LENGTH_SHORT).show();
                             }
                         } else if (view.getId() == R.id.tv_add_device) {
                             if (!SPUtil.getInstance().getBleConnectStatus()) {
                                 startActivity(new Intent(view.getContext(), SearchDeviceActivity.class));
                             } else {
                                 Toast.makeText(mContext, getString(R.string.device) + getString(R.string.connected), Toast.LENGTH_SHORT).show();
                             }
                         }
                     }
                 });
                // Shows the menu below the tapped icon, aligned to its end edge and shifted by -10
                // and 40.
                PopupWindowCompat.showAsDropDown(scanAndAddDevPop,view, -10, 40, Gravity.END);
                break;
            case R.id.rl_sports_records:
                Intent intent = new Intent(getContext(), HistoryActivity.class);
                // Passes 999 under "page" to HistoryActivity.
                intent.putExtra("page",999);
                startActivity(intent);
                break;

        }
    }


    /**
     * 扫描二维码
     */
    private void startQRCode() {
        boolean isLack = true;
        // On Android 12 and later the Bluetooth scan, connect and camera permissions are needed,
        // and scanning starts without checking Bluetooth or GPS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            if(!UtePermissionsUtils.getInstance().checkPermissionBle(getActivity()) ||
                    !UtePermissionsUtils.getInstance().checkPermissionBleConn(getActivity()) ||
                    !UtePermissionsUtils.getInstance().checkPermissionCamera(getActivity())){

                isLack = true;
            }else {
                isLack = false;
            }


            if (isLack) {
                showNormalDialog(StringUtil.getInstance().getStringResources(R.string.custom_permission_scan_bind), REQUEST_CODE_PERMISSION_LOCATION);
            } else {
                startScanActivity();
            }

        }else if (isAndroid_6()) {

            // From Android 6 up to 11, foreground location and camera are needed, and Bluetooth
            // and GPS must also be on before the scan screen opens.
            if(!UtePermissionsUtils.getInstance().checkPermissionLocationForeground(getActivity()) ||
                    !UtePermissionsUtils.getInstance().checkPermissionCamera(getActivity())){

                isLack = true;
            }else {
                isLack = false;
            }


            if (isLack) {
                showNormalDialog(StringUtil.getInstance().getStringResources(R.string.custom_permission_scan_bind), REQUEST_CODE_PERMISSION_LOCATION);
            } else {
                // A false result means an enable prompt was started or no adapter exists; the user
                // has to tap scan again afterwards.
                if (isOpenBluetooth()) {
                    if (isAndroid_6()) {
                        if (isGpsOpen()) {
                            startScanActivity();
                        }
                    } else {
                        startScanActivity();
                    }
                }
            }

        } else {
            // Before Android 6 no runtime permission is checked.
            startScanActivity();
        }
    }

    /**
     * 使能藍牙
     *
     * @return true成功，false表示無法完成操作（無法避免伴隨UI彈出提示）
     */
    private boolean isOpenBluetooth() {
        // Returns true only if an adapter exists and is already on; with no adapter it returns
        // false without showing anything.
        BluetoothAdapter mBluetoothAdapter = ((BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (mBluetoothAdapter != null) {
            if (!mBluetoothAdapter.isEnabled()) {
                Log.i("BluetoothLeService", "在FragmentSmartPlay开启蓝牙");
                Intent TurnOnBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);


                // On Android 12 and later the enable request needs the connect permission, so it
                // is asked for first, and the request starts only if granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    String []bleConPermission = UtePermissionsUtils.getInstance().bleConnPermission();
                    RxPermissions rxPermissions = new RxPermissions(getActivity());
                    rxPermissions.request(bleConPermission)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean granted) {
                                    if (granted) {
                                        startActivityForResult(TurnOnBtIntent, OPEN_BLE_REQ_CODE);
                                    }
                                }
                            });
                } else {
                    startActivityForResult(TurnOnBtIntent, OPEN_BLE_REQ_CODE);
                }
                // Returns false at once, before the user answers, so the caller stops; the answer
                // arrives in onActivityResult under code 1.
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 当前运行android手机是否是6.0以上
     *
     * @return 当前运行android手机是否是6.0以上
     */
    private boolean isAndroid_6() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * GPS是否开启 开启返回true
     */
    private boolean isGpsOpen() {
        // With no context nothing is checked and true is returned.
        if (mContext != null) {
            LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            // GPS定位功能是否开启;
            boolean GPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!GPSEnabled) {
                // Type 52 makes the dialog's confirm button call initGPS to open location
                // settings.
                showNormalDialog(getResources().getString(R.string.open_gps_tip), 52);
                return false;
            }
        }
        return true;
    }

    /**
     * 初始化GPS
     */
    private void initGPS() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS是否正常启动
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Nothing happens if GPS is already on; otherwise the settings screen is opened and
            // its result is checked again in onActivityResult.
            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), GPS_RE);
        }
    }

    /**
     * 显示指定的对话框
     *
     * @param msg 提示消息
     */
    private void showNormalDialog(final String msg, final int type) {
        NoTitleDoubleDialog.Builder builder = new NoTitleDoubleDialog.Builder(mContext);

        builder.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The type picks the confirm action; any type other than the two handled here only
                // dismisses the dialog.
                switch (type) {
                    case REQUEST_CODE_PERMISSION_LOCATION:
                        if (getActivity() != null) {

                            String[] p ;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                // The permission set follows the same version split as
                                // startQRCode: Bluetooth permissions on Android 12 and later,
                                // location permissions below.
                                p = new String[]{Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
                            }else {
                                p = new String[]{Manifest.permission.CAMERA,  Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

                            }

                            PermissoinUploadUtil.getInstance().requestPermission("1,2",getActivity(),
                                     p, new PermissoinUploadUtil.PermissionCallback() {
                                @Override
                                public void OnPermissionCallback(boolean flag) {
                                    if (flag) {
                                        if (isOpenBluetooth()) {
                                            // After the permissions are granted the same Bluetooth
                                            // and GPS checks as in startQRCode run again, with GPS
                                            // checked only from Android 6 up to 11.
                                            if (isAndroid_6() && Build.VERSION.SDK_INT <Build.VERSION_CODES.S) {
                                                if (isGpsOpen()) {
                                                    startScanActivity();
                                                }
                                            } else {
                                                startScanActivity();
                                            }
                                        }
                                    }
                                }
                            });

                        }
                        break;
                    case 52:
                        initGPS();
                        break;
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
        // The message is set after the dialog is shown, the same order as the scan notice in
        // mHandler.
        builder.setMessage(msg);
    }

    /**
     * 开启扫描二维码界面
     */
    public void startScanActivity() {
        Intent intent = new Intent(getActivity(), BeatCaptureActivity.class);
        // Sets "QRCodeScanScanType" to true for the scan screen.
        intent.putExtra("QRCodeScanScanType", true);
        startActivityForResult(intent, REQUEST_CODE_BIND_SCAN);// 二维码绑定
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogHome.i(TAG, "FragmentSmartPlay--onActivityResult,requestCode=" + requestCode + ",resultCode=" + resultCode);
        // After Bluetooth is turned on or the user leaves location settings with RESULT_OK, GPS is
        // checked again, which shows the GPS dialog if it is still off.
        if (requestCode == ENABLE_BT) {
            if (resultCode == Activity.RESULT_OK) {
                if (isAndroid_6()) {
                    isGpsOpen();
                }
            }
        } else if (requestCode == GPS_RE) {
            if (resultCode == Activity.RESULT_OK) {
                if (isAndroid_6()) {
                    isGpsOpen();
                }
            }
        }

        if (requestCode == REQUEST_CODE_BIND_SCAN) { // 二維碼掃描
            if (resultCode == Activity.RESULT_OK && data != null) {
                String result_barcode = data.getStringExtra(BIND_CONTENT_KEY);
                LogConnect.i("解码结果 =" + result_barcode);
                if (!TextUtils.isEmpty(result_barcode)) {
                    scanMac = result_barcode;
                    // The result is handled 200 ms later through mHandler instead of right here;
                    // an empty result is ignored.
                    mHandler.sendEmptyMessageDelayed(SHOW_SCAN_CALLBACK_MSG, 200);
                }
            }
        }
    }



    @Subscribe
    public void onDataChanged(SportItemChanged data) {
        // Tabs are cleared before the rebuild because loadData adds tabs to the existing strip.
        tabCode.clearTab();
        loadData();
        // The pager then moves to the page given by the event's changePos.
        viewPager.setCurrentItem(data.changePos);
    }

    /**
     * 判断手机是否支持google服务，支持时再根据国家信息设定默认地图服务
     */
    private void isSupportGoogleMap() {
           int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext());
        // When Play services are not usable, the AMap flag is set at once and no location is
        // requested.
        if (code != ConnectionResult.SUCCESS) {//不支持谷歌
            LogSports.i("user amap service 1");
            SPUtil.getInstance().setUseAdmap(true);
        } else {//支持google服务用户，需要进一步看国家信息来调整地图服务

            LogSports.i("isSupportGoogleMap");
            LocationUtils.getInstance(getContext()).getCurrentLocation(new LocationUtils.MyLocationListener() {
                @Override
                public void result(AMapLocation aMapLocation) {
                    String country = aMapLocation.getCountry();
                    LogSports.i("isSupportGoogleMap ,country =" + country);
                    String countryCode = null;
                    // Starts as true, so a location with no readable country and no geocoded
                    // country code is treated as China.
                    boolean isChina = true;
                    if (TextUtils.isEmpty(country)) {
                        Address address = null;
                        try {
                            // When the location has no country name, reverse geocoding in the
                            // default locale gives a country code; a failure is only logged.
                            address = GPSUtils.getInstance().getAddress(getActivity(), aMapLocation, Locale.getDefault());
                        } catch (Exception e) {
                            LogSports.i("isSupportGoogleMap Exception =" + e);
                        }
                        if (address != null) {
                            countryCode = address.getCountryCode();
                        }

                        if (!TextUtils.isEmpty(countryCode)) {
                            // With a code, only "CN" counts as China; for example "IN" sets
                            // isChina to false.
                            isChina = countryCode.equals("CN");
                        }

                        LogSports.i("address =" + address);
                    } else {
                        // A country name counts as China if it contains the localized china string
                        // or is exactly "china", "China" or "CHINA".
                        if (country.contains(StringUtil.getInstance().getStringResources(R.string.china)) || country.equals("china") || country.equals("China") || country.equals("CHINA")) {
                            isChina = true;
                        } else {
                            isChina = false;
                        }
                    }

                    LogSports.i("isChina =" + isChina + ",country =" + country + ",countryCode =" + countryCode);
                    if (!isChina) {//非中国
                        LogSports.i("user google service");
                        SPUtil.getInstance().setUseAdmap(false);
                    } else {//中国地区
                        LogSports.i("user amap service");
                        // In China the AMap flag is set and the location helper is destroyed;
                        // outside China only the flag is cleared and the helper is left running.
                        SPUtil.getInstance().setUseAdmap(true);
                        LocationUtils.getInstance(getContext()).destroy();
                    }

                    return;
                }


            });
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions outside the list are ignored, so an out-of-range index never reaches get.
        if (fragmentList != null && fragmentList.size() > position) {
            fragmentList.get(position).setListenerRate24();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /***
     * description：更新连接状态
     */
    public void updateConnectStatus(){

    }
}

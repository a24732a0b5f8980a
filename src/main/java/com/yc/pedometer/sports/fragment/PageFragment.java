/*
 * Drives one page of a sport-type pager. The page index given to newInstance picks the background
 * image, which buttons are shown, and which monthly total and latest value (distance, count or
 * calories) are read from UTESQLOperate. onCreateView binds the views, registers with EventBus and
 * a BroadcastReceiver, and sets isCreated; onDestroyView undoes all three. The refresh paths check
 * isCreated or a bound view first, so late callbacks skip the view work. Broadcasts, EventBus
 * events and heart-rate callbacks post message codes to mHandler, which then calls
 * updateWeatherState, updateDevState or initData, or writes the heart rate. Click handling checks
 * the bracelet connection, location permissions and the multiple-sport status before it starts the
 * sport, map, target, settings or history screens.
 */
package com.yc.pedometer.sports.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hjq.language.MultiLanguages;
import com.qd.beatxp.pedometer.MyApplication;
import com.qd.beatxp.pedometer.PermissionSettingsActivity;
import com.qd.beatxp.pedometer.RateDetailsActivity;
import com.qd.beatxp.pedometer.ble.SearchDeviceActivity;
import com.qd.beatxp.pedometer.customview.NoTitleDoubleDialog;
import com.qd.beatxp.pedometer.sdk.DataProcessing;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sports.activity.GoogleSportMapActivity;
import com.qd.beatxp.pedometer.sports.activity.HeartAlarmActivity;
import com.qd.beatxp.pedometer.sports.activity.HistoryActivity;
import com.qd.beatxp.pedometer.sports.activity.SportMapActivity;
import com.qd.beatxp.pedometer.sports.activity.SportNoMapActivity;
import com.qd.beatxp.pedometer.sports.activity.SportSettingActivity;
import com.qd.beatxp.pedometer.sports.activity.SportTargetSetActivity;
import com.qd.beatxp.pedometer.weather.WeatherUtil;
import com.ruffian.library.widget.RLinearLayout;
import com.yc.dizo.utils.TjqUtils;
import com.yc.pedometer.amap.gpsstatus.GpsStatusListener;
import com.yc.pedometer.amap.gpsstatus.GpsStatusProxy;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.column.TempratureUtils;
import com.yc.pedometer.info.RateDataInfo;
import com.yc.pedometer.info.SevenDayWeatherInfo;
import com.yc.pedometer.listener.RateOf24HourRealTimeListener;
import com.yc.pedometer.log.LogSports;
import com.yc.pedometer.sports.db.DataRepo;
import com.yc.pedometer.sports.device.Utils;
import com.yc.pedometer.sports.entity.ExerciseData;
import com.yc.pedometer.sports.entity.ExerciseFinish;
import com.yc.pedometer.sports.entity.MonthData;
import com.yc.pedometer.sports.util.Config;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.PermissoinUploadUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.UtePermissionsUtils;
import com.yc.server.yc_sdk.common.CommonUtil;
import com.seltavan.beatxp.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PageFragment extends BaseFragment{
    /**
     * Bundle key under which newInstance stores the page index; the click handler also uses it as
     * a log tag.
     */
    public static final String ARGS_PAGE = "args_page";
    @BindView(R.id.txtHeart)
    TextView txtHeart;
    @BindView(R.id.txtUnLinkDevStatus)
    TextView txtUnLinkDevStatus;
    @BindView(R.id.txtLatestValue)
    TextView txtLatestValue;
    @BindView(R.id.llNoDev)
    LinearLayout llNoDev;
    @BindView(R.id.llHeart)
    LinearLayout llHeart;

    /**
     * True only between onCreateView and onDestroyView. initData, setUserVisibleHint, onResume and
     * the broadcast receiver check it, so no bound view is touched outside that window.
     */
    boolean isCreated;
    @BindView(R.id.llHaveDev)
    LinearLayout llHaveDev;
    @BindView(R.id.ivDevType)
    ImageView ivDevType;
    @BindView(R.id.txtGo2)
    TextView txtGo;
    @BindView(R.id.llSet)
    LinearLayout llSet;
    @BindView(R.id.llSetTarget)
    LinearLayout llSetTarget;
    @BindView(R.id.txtMonthLabel)
    TextView txtMonthLabel;
    @BindView(R.id.llCenterValue)
    LinearLayout llCenterValue;

    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.ll_gps)
    RLinearLayout ll_gps;
    Unbinder unbinder;
    @BindView(R.id.txtSignal)
    TextView txtSignal;
    @BindView(R.id.history_ly)
    LinearLayout historyLy;

    private Context mContext;
    /**
     * Sport-type index for this page, read from the arguments in onCreate. It indexes drawables,
     * the sportManagementType string array and the database queries, and it is passed on as the
     * "sportType" or "page" extra.
     */
    private int mPage = 0;
    /**
     * proxy and locationManager stay null until initGps runs; reMoveGps tests proxy before using
     * either of them.
     */
    private GpsStatusProxy proxy;
    private LocationManager locationManager = null;
    /**
     * Background image for each sport index, with 25 entries for indices 0 to 24. onCreateView
     * uses home_other for any index above 24, and indices 0, 1 and 8 share ic_sport.
     */
    final int[] drawables = {
            R.drawable.ic_sport,//sport普通
            R.drawable.ic_sport,//map 地图
            R.drawable.home_tiaosheng,//2跳绳图
            R.drawable.home_youyong,//3游泳
            R.drawable.home_yumaoqiu,//4羽毛球
            R.drawable.home_pingpang,//5乒乓球
            R.drawable.home_wangqiu,//6网球
            R.drawable.home_dengshan,//7登山
            R.drawable.ic_sport,//8户外
            R.drawable.home_lanqiu,//9篮球
            R.drawable.home_zuqiu,//10足球
            R.drawable.home_bangqiu,//11棒球
            R.drawable.home_paiqiu,//12排球
            R.drawable.home_banqiu,//13板球
            R.drawable.home_ganlanqiu,//14橄榄球
            R.drawable.home_qugunqiu,//15曲棍球
            R.drawable.home_tiaowu,//16跳舞
            R.drawable.home_donggandanche,//17动感单车
            R.drawable.home_yujia,//18瑜伽
            R.drawable.home_yangwo,//19仰卧起坐
            R.drawable.home_shinei,//20室内跑
            R.drawable.home_ticao,//21体操
            R.drawable.home_huachuan,//22划船器
            R.drawable.home_kaihetiao,//23开合跳
            R.drawable.home_free_training,//24，自由训练
    };

    public PageFragment() {
        // Required empty public constructor
    }

    /**
     * Keeps the page index in the arguments Bundle, which the framework restores when it recreates
     * the fragment, so onCreate can read the index back.
     */
    public static PageFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARGS_PAGE, page);
        PageFragment fragment = new PageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to have been built through newInstance. With no arguments set,
        // getArguments() returns null and this line throws.
        mPage = getArguments().getInt(ARGS_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sportview, container, false);
        LogSports.i( "PAGE onCreateView");
        mContext=getActivity();
        // ButterKnife fills the @BindView fields and wires onViewClicked. The Unbinder is kept so
        // onDestroyView can clear those bindings.
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        // Example: page 3 shows drawables[3], home_youyong, while page 30 passes the first test
        // and shows home_other. A negative index would make the array lookup throw.
        int bgResid = 0;
        if (mPage > 24) {
            bgResid = R.drawable.home_other;
        } else {
            if(mPage==34){
                bgResid = drawables[1];
            }else{
                bgResid = drawables[mPage];
            }
        }
        ivBg.setBackgroundResource(bgResid);
        // From here on the guarded refresh methods may touch the bound views.
        isCreated = true;
        LogSports.e("GET_WEATHER_OK_ACTION isCreated ="+isCreated+",mPage ="+mPage);
        registerReceiverMethod();
        if (mPage == 0 ||mPage == 1 ||mPage == 8 || mPage == 34) {//普通运动
            updateTextColor(false);
        } else {
            updateTextColor(true);
        }

        // When isSupportFunction_Third(1) is false (the case the inline note marks as no GO
        // support), the Go button is hidden for pages 2 to 6. The settings row stays visible in
        // every branch.
        if(!GetFunctionList.isSupportFunction_Third(1)){//不支持GO
            if(mPage==2 || mPage==3 || mPage==6 || mPage==5 || mPage==4){//2跳绳、3游泳、4羽毛球、5乒乓、6网球
                txtGo.setVisibility(View.GONE);
                llSet.setVisibility(View.VISIBLE);
            }else{
                txtGo.setVisibility(View.VISIBLE);
                llSet.setVisibility(View.VISIBLE);
            }
        }else {
            txtGo.setVisibility(View.VISIBLE);
            llSet.setVisibility(View.VISIBLE);
        }

        // Only pages 0, 1, 8 and 34 show the target row and the GPS signal row. INVISIBLE keeps
        // the target row's space in the layout, while GONE collapses the GPS row.
        if (mPage == 0 || mPage == 1 || mPage == 8 || mPage == 34) {//普通运动
            llSetTarget.setVisibility(View.VISIBLE);
            ll_gps.setVisibility(View.VISIBLE);
        } else {
            llSetTarget.setVisibility(View.INVISIBLE);
            ll_gps.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Registers mRateOf24HourListener with the DataProcessing singleton. Each rate it reports
     * reaches txtHeart through the UPDATA_REAL_RATE_OF_24_HOUR_MSG message on mHandler.
     */
    public void setListenerRate24() {
        DataProcessing.getInstance(getContext()).setOnRateOf24HourListenerS(mRateOf24HourListener);
    }

    /**
     * Fills txtLatestValue with the latest exercise of this page's type, and txtMonthLabel and
     * tv_unit with the monthly heading and unit. It runs from onResume and from the INIT_DATA_MSG
     * handler, and does nothing while isCreated is false.
     */
    private void initData() {
        if (isCreated) {
            // The first six characters of the current date string serve as the month key for
            // getTotalExerciseInfo, which is queried for this page's sport type.
            String now =  Utils.getCurrentDate().substring(0, 6);
            MonthData getTargetOfDay = UTESQLOperate.getInstance(getContext())
                    .getTotalExerciseInfo(now, mPage);

            ExerciseData getModeContinueData = UTESQLOperate.getInstance(getContext()).getLatestExerciseData(mPage);
            String unit = "";
            String labelTv = "";

            String sportManagementType[] = StringUtil.getInstance().getStringArray(R.array.sportManagementType);


            // Looks up sportManagementType[mPage], so the string array needs an entry for every
            // page index in use or this line throws.
            String monthText=StringUtil.getInstance().getStringResources(R.string.grand_total)+" "+ sportManagementType[mPage]+" "+
                    StringUtil.getInstance().getStringResources(R.string.sprot_month);
            // Chooses the metric per sport. Pages 0, 1, 8, 20 and 34 show distance and page 2
            // shows count. Every other index, including ones not listed, falls to the default and
            // shows calories.
            switch (mPage) {
                case 0://普通运动
                case 1://地图运动 地图
                    if (SPUtil.getInstance().isKmType()) {
                        // Distance is divided by 1000 before formatting. For example, a stored
                        // 5230 becomes 5.23 in kilometre mode; in mile mode that kilometre figure
                        // is first passed through Utils.km2yl.
                        txtLatestValue.setText(Utils.formatSimpleData(getModeContinueData.distance / 1000.f));
                        labelTv = Utils.formatSimpleData(getTargetOfDay.distance / 1000.f);
                        unit = StringUtil.getInstance().getStringResources(R.string.Kilometer);
                    } else {
                        txtLatestValue.setText(Utils.formatSimpleData(Utils.km2yl(getModeContinueData.distance / 1000.f)));
                        labelTv = Utils.formatSimpleData(Utils.km2yl(getTargetOfDay.distance / 1000.f));
                        unit = StringUtil.getInstance().getStringResources(R.string.mile);
                    }
                    setTxtMonthLabel(monthText,labelTv,unit);
                    break;
                case 2://跳绳
                    txtLatestValue.setText(getModeContinueData.count + "");
                    labelTv = getTargetOfDay.count + "";
                    unit = StringUtil.getInstance().getStringResources(R.string.count);
                    setTxtMonthLabel(monthText,labelTv,unit);
                    break;
                case 8://户外
                case 20://室内跑
                case 34:
                    if (SPUtil.getInstance().isKmType()) {
                        txtLatestValue.setText(Utils.formatSimpleData(getModeContinueData.distance / 1000.f));
                        labelTv = Utils.formatSimpleData(getTargetOfDay.distance / 1000.f);
                        unit = StringUtil.getInstance().getStringResources(R.string.Kilometer);
                    } else {
                        txtLatestValue.setText(Utils.formatSimpleData(Utils.km2yl(getModeContinueData.distance / 1000.f)));
                        labelTv = Utils.formatSimpleData(Utils.km2yl(getTargetOfDay.distance / 1000.f));
                        unit = StringUtil.getInstance().getStringResources(R.string.mile);
                    }
                    setTxtMonthLabel(monthText,labelTv,unit);
                    break;
                case 3://游泳
                case 4://羽毛球
                case 5://乒乓球
                case 6://网球
                case 7://登山
                case 9://篮球
                case 10://足球
                case 11://棒球
                case 12://排球
                case 13://板球
                case 14://橄榄球
                case 15://曲棍球
                case 16://跳舞
                case 17://动感单车
                case 18://瑜伽
                case 19://仰卧起坐
                case 21://体操
                case 22://划船器
                case 23://开合跳
                case 24://自定义运动
                case 25://其他 25-33
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                default:
                    txtLatestValue.setText(getModeContinueData.calories + "");
                    labelTv = getTargetOfDay.calories + "";
                    unit = StringUtil.getInstance().getStringResources(R.string.calorie);
                    setTxtMonthLabel(monthText,labelTv,unit);
                    break;
            }
            // The unit is written once after the switch, so each branch only fills the local unit
            // string.
            tv_unit.setText(unit);

        }
    }

    public void updateTextColor(boolean isWhite){
        txtLatestValue.setTextColor(getResources().getColor(R.color.black));
        txtMonthLabel.setTextColor(getResources().getColor(R.color.black));
        tv_unit.setTextColor(getResources().getColor(R.color.black));

        if (!isWhite) {
            txtLatestValue.setTextColor(getResources().getColor(R.color.black));
            txtMonthLabel.setTextColor(getResources().getColor(R.color.black));
            tv_unit.setTextColor(getResources().getColor(R.color.black));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogSports.i( "PAGE onDestroyView");
        // Only the heart-rate message is purged here. Pending weather, device or data messages
        // still run, but they find isCreated false or the unbound views null and skip their view
        // work.
        mHandler.removeMessages(UPDATA_REAL_RATE_OF_24_HOUR_MSG);
        unbinder.unbind();
        isCreated = false;
        EventBus.getDefault().unregister(this);
        // The receiver was registered in onCreateView, so registration and unregistration pair one
        // to one for each view lifetime.
        unRegisterReceiverMethod();
    }

    /**
     *  事件点击
     *
     * @param view
     */
    @OnClick({R.id.llNoDev, R.id.txtGo2, R.id.llSet, R.id.llHeart, R.id.llSetTarget, R.id.history_ly})
    public void onViewClicked(View view) {
        String locale = MultiLanguages.getSystemLanguage().toString();
        String emailAddress = SPUtil.getInstance().getLoginEmailAddress();
        String lastConnectDeviceAddress = SPUtil.getInstance().getLastConnectDeviceAddress();
        int age = SPUtil.getInstance().getPersonageAge();
        String languageTWoBy = TjqUtils.getLanguageTwo(locale);
        int id = view.getId();
        // Each branch matches one of the ids listed in @OnClick. The history screen receives the
        // sport index as the "page" extra.
        if (id == R.id.history_ly) {
            Intent intent = new Intent(getContext(), HistoryActivity.class);
            intent.putExtra("page",mPage);
            startActivity(intent);
        }else if (id == R.id.llNoDev) {
            // Tapping the no-device row opens device search only when no device is bound; in any
            // other state the tap does nothing.
            if (DataRepo.getInstance().getDevStatus() == Config.DevStatus.UnBind) {
                startActivity(new Intent(getContext(), SearchDeviceActivity.class));
            }
        } else if (id == R.id.llHeart) {
            // Heart-rate details need the network. Without it a toast is shown and no screen
            // starts.
            if (!CommonUtil.isNetworkAvailable(getContext())) {
                Toast.makeText(getContext(), getString(R.string.confire_is_network_available), Toast.LENGTH_SHORT).show();
                return;
            }
            startActivity(new Intent(getContext(), RateDetailsActivity.class));
        } else if (id == R.id.llSetTarget) {
            // Target setting requires a connected bracelet. The Go button's coordinates are passed
            // along as "x" and "y" together with the sport type.
            if (!SPUtil.getInstance().getBleConnectStatus()) {
                Toast.makeText(getContext(), StringUtil.getInstance().getStringResources(R.string.please_connect_bracelet), Toast.LENGTH_SHORT).show();
                return;
            }
            int[] points = new int[2];
            txtGo.getLocationOnScreen(points);
            int cx1 = points[0];
            int cy1 = points[1];
            cx1 = (txtGo.getLeft() + txtGo.getRight()) / 2;
            cy1 += (txtGo.getTop() + txtGo.getBottom()) / 2;
            // 点击运动页面的组重新设置配当天的计划运动目标
            Intent intent = new Intent(getContext(), SportTargetSetActivity.class);
            intent.putExtra("x", cx1);
            intent.putExtra("y", cy1);
            intent.putExtra("sportType", mPage);
            startActivity(intent);
        } else if (id == R.id.llSet) {
            // Pages 0, 1, 8 and 20 open the sport settings screen; every other page opens the
            // heart alarm screen.
            if (mPage == 0 || mPage == 1 || mPage == 8 || mPage == 20) {
                startActivity(new Intent(getContext(), SportSettingActivity.class));
            } else {
                startActivity(new Intent(getContext(), HeartAlarmActivity.class));
            }
        } else if (id == R.id.txtGo2) {//开始运动

            LogSports.i(PageFragment.ARGS_PAGE, "SYNC_CLICK_ENABLE=" + GlobalVariable.SYNC_CLICK_ENABLE +
                    ",手环当前的运动状态=" + GlobalVariable.multipleSportSwitchStatus +
                    ",IS_MESSAGE_PUSH_FINISH_FLAG=" + GlobalVariable.IS_MESSAGE_PUSH_FINISH_FLAG + ",isJustConnect="+GlobalVariable.isJustConnect);

            int[] points = new int[2];
            // Map pages 0, 1 and 34 first need foreground location permission. With it,
            // startMapSport continues; without it, the type 56 dialog asks for it. The bracelet
            // connection is not checked here, because startMapSport decides that.
            if (mPage == 0 || mPage == 1 || mPage == 34) {// 0普通运动,1地图运动
                if (UtePermissionsUtils.getInstance().checkPermissionLocationForeground(getActivity())){
                    startMapSport();
                } else {
                    showNormalDialog(StringUtil.getInstance().getStringResources(R.string.location_permission_for_google), 56);
                }
            } else {
                // All other sports need a connected bracelet; otherwise only a toast is shown.
                if (SPUtil.getInstance().getBleConnectStatus()) {

                    // When isSupportFunction_Fifth(2) is false, the no-map sport screen opens
                    // straight away without checking multipleSportSwitchStatus.
                    if (!GetFunctionList.isSupportFunction_Fifth(2)) {
                        //运动开始页面
                        txtGo.getLocationOnScreen(points);
                        // The centre passed as "x" and "y" is the button's on-screen position plus
                        // half of (left + right) and half of (top + bottom). For example, a screen
                        // x of 100 with left 20 and right 220 gives 100 + 120 = 220.
                        int cx1 = points[0];
                        int cy1 = points[1];
                        cx1 += (txtGo.getLeft() + txtGo.getRight()) / 2;
                        cy1 += (txtGo.getTop() + txtGo.getBottom()) / 2;
                        Intent intent = new Intent(getContext(), SportNoMapActivity.class);
                        LogSports.d("txtGo", "cx1 =" + cx1 + ",cy1 =" + cy1);
                        intent.putExtra("x", cx1);
                        intent.putExtra("y", cy1);
                        intent.putExtra("sportType", mPage);
                        startActivity(intent);
                        return;
                    }

                    // A multiple-sport status of 11 or 22 shows the type 54 dialog. Its confirm
                    // button still opens the no-map sport screen, but without the x and y extras.
                    if (GlobalVariable.multipleSportSwitchStatus == 11 || GlobalVariable.multipleSportSwitchStatus == 22) {
                        showNormalDialog(StringUtil.getInstance().getStringResources(R.string.multiple_sports_is_starting), 54);
                    } else {
                        //运动开始页面
                        txtGo.getLocationOnScreen(points);
                        int cx1 = points[0];
                        int cy1 = points[1];
                        cx1 += (txtGo.getLeft() + txtGo.getRight()) / 2;
                        cy1 += (txtGo.getTop() + txtGo.getBottom()) / 2;
                        Intent intent = new Intent(getContext(), SportNoMapActivity.class);
                        LogSports.d("txtGo", "cx1 =" + cx1 + ",cy1 =" + cy1);
                        intent.putExtra("x", cx1);
                        intent.putExtra("y", cy1);
                        intent.putExtra("sportType", mPage);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(getContext(), StringUtil.getInstance().getStringResources(R.string.please_connect_bracelet), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Requests the background location permission set through PermissoinUploadUtil and continues
     * in the callback. A refusal opens PermissionSettingsActivity instead of starting a sport.
     */
    private void startMapSport() {
        String[] permissionsLocation = UtePermissionsUtils.getInstance().locationPermissionsBackground();
        PermissoinUploadUtil.getInstance().requestPermission("2",getActivity(), permissionsLocation, new PermissoinUploadUtil.PermissionCallback() {
            @Override
            public void OnPermissionCallback(boolean granted) {
                if (granted) {
                    // When isSupportFunction_Fifth(2) is false, the map screen starts without
                    // checking the bracelet connection or the multiple-sport status.
                    if (!GetFunctionList.isSupportFunction_Fifth(2)){

                        Intent intent;
                        // If getEnableUseAdmap is true, SportMapActivity is used; otherwise
                        // GoogleSportMapActivity is used. The same choice is repeated below and in
                        // the type 53 dialog.
                        if (SPUtil.getInstance().getEnableUseAdmap()) {
                            intent = new Intent(getContext(), SportMapActivity.class);
                        }else {
                            intent = new Intent(getContext(), GoogleSportMapActivity.class);
                        }
                        intent.putExtra("sportType", mPage); //0普通运动,1地图运动
                        startActivity(intent);
                        return;
                    }

                    if (!SPUtil.getInstance().getBleConnectStatus()) {
                        Toast.makeText(getContext(), StringUtil.getInstance().getStringResources(R.string.YC_Dolen_connecting), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A status of 11 or 22 defers to the type 53 dialog, whose confirm button
                    // opens the same map screen.
                    if (GlobalVariable.multipleSportSwitchStatus == 11 || GlobalVariable.multipleSportSwitchStatus == 22) {
                        showNormalDialog(StringUtil.getInstance().getStringResources(R.string.multiple_sports_is_starting), 53);
                    } else {
                        Intent intent;
                        if (SPUtil.getInstance().getEnableUseAdmap()) {
                            intent = new Intent(getContext(), SportMapActivity.class);
                        }else {
                            intent = new Intent(getContext(), GoogleSportMapActivity.class);
                        }
                        intent.putExtra("sportType", mPage); //0普通运动,1地图运动
                        startActivity(intent);
                    }
                } else {
                    startActivity(new Intent(getActivity(), PermissionSettingsActivity.class));
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // The pager may call this before onCreateView, so the refresh runs only once the views are
        // bound.
        super.setUserVisibleHint(isVisibleToUser);
        if (isCreated) {
            updateDevState();
            updateWeatherState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogSports.i( "PAGE onResume");
        if (isCreated) {
            updateDevState();
            updateWeatherState();
        }
        // initData sits outside the isCreated test because it checks the flag itself.
        initData();
    }

    /**
     * Shows the device row or the no-device row according to DataRepo's device status, then the
     * heart value. It returns at once when llHeart is null, as it is before binding and after
     * ButterKnife has unbound the views.
     */
    void updateDevState() {
        if (llHeart == null) return;

        if (DataRepo.getInstance().getDevStatus() == Config.DevStatus.Linked) {

            llNoDev.setVisibility(View.GONE);

            // A linked headset shows the earphone icon and every other linked device type shows
            // the bracelet icon. The heart row is visible only when the stored settings report
            // heart-rate support.
            if (DataRepo.getInstance().getLinkedDevType() == Config.DevType.HeadSet) {
                ivDevType.setBackgroundResource(R.drawable.erji);
            } else {
                ivDevType.setBackgroundResource(R.drawable.shouhuan);
            }

            // 获取是否支持心率功能
            boolean isSupportHeartFunction = SPUtil.getInstance().isSupportHeartFunction();
            if (isSupportHeartFunction) {
                llHeart.setVisibility(View.VISIBLE);
            }else {
                llHeart.setVisibility(View.GONE);
            }

        } else {

            // For any status other than Linked, the heart row is hidden and the no-device row is
            // shown. Only UnBind changes the row's text, so in UnConnected the earlier text stays.
            llHeart.setVisibility(View.GONE);

            llNoDev.setVisibility(View.VISIBLE);

            llHeart.setVisibility(View.GONE);

            if (DataRepo.getInstance().getDevStatus() == Config.DevStatus.UnBind) {
                txtUnLinkDevStatus.setText(StringUtil.getInstance().getStringResources(R.string.deviceAdd));
            } else if (DataRepo.getInstance().getDevStatus() == Config.DevStatus.UnConnected) {
                // 未连接时文字保持不变
            }

        }


        if (txtHeart != null) {
            // A non-zero heart value held in DataRepo is shown as is. When it is zero, the display
            // falls back to today's stored readings through updateRateUI.
            if (DataRepo.getInstance().getCurrentHeart() != 0) {
                txtHeart.setText(String.valueOf(DataRepo.getInstance().getCurrentHeart()));
            } else {
                //取上次的心率数据
                updateRateUI();
            }

        }
    }

    /**
     * Reads the cached seven-day weather from the database and stores today's temperature, icon id
     * and PM2.5 value in DataRepo. It changes no views, so it needs no view guard. It returns
     * early when nothing is stored.
     */
    void updateWeatherState() {
        SevenDayWeatherInfo sevenDayWeatherInfo = UTESQLOperate.getInstance(getContext()).querySevenDayWeather();
        if (sevenDayWeatherInfo == null) {
            return;
        }
        int weather = sevenDayWeatherInfo.getTodayTmpCurrent();
        DataRepo.getInstance().setCurrentWeather(weather);

        int weatherUnit = SPUtil.getInstance().getTemperatureUnitStatus();
        String nowWeatherCodeText = sevenDayWeatherInfo.getNowWeatherCode();
        int nowWeatherCode = 0;

        // An empty code leaves the value at 0; a non-numeric code makes Integer.parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(nowWeatherCodeText)) {
            nowWeatherCode = Integer.parseInt(nowWeatherCodeText);
        }

        String todaySunrise = sevenDayWeatherInfo.getTodaySunrise();
        String todaySunset = sevenDayWeatherInfo.getTodaySunset();

        //根据服务器返回的日落日出时间更新图标

        int sunrise = TempratureUtils.getInstance().timeStringToMinite(todaySunrise);
        int sunset = TempratureUtils.getInstance().timeStringToMinite(todaySunset);
        int current = TempratureUtils.getInstance().getPhoneCurrentMinute();
        boolean isDay = false;//是否是白天

        // Sunrise, sunset and the current time are compared as minute counts, with both ends
        // inclusive. For example, with sunrise 360 and sunset 1110, a current value of 720 counts
        // as day and 1111 counts as night. The icon lookup receives the inverted flag as its night
        // argument.
        if (current >= sunrise && current <= sunset) {
            isDay = true;
        }

        int currentIvWeatherId = WeatherUtil.getInstance(getContext()).getWeatherIconID(nowWeatherCode, !isDay);
        DataRepo.getInstance().setCurrentIvWeatherId(currentIvWeatherId);


        int todayPm25 = sevenDayWeatherInfo.getTodayPm25();
        DataRepo.getInstance().setCurrentWeatherQuality(todayPm25);

        if (weatherUnit == 1) {
            TempratureUtils.getInstance().celsiusToFahrenheit(weather);
        }
    }

    /**
     * 运动完成之后更新界面
     *
     * @param iExerciseFinish
     */
    @Subscribe
    public void exerciseUpdate(ExerciseFinish iExerciseFinish) {

        // This handler is reached through the EventBus registration made in onCreateView. Rather
        // than calling initData on the posting thread, it sends INIT_DATA_MSG, so the reload runs
        // on mHandler's thread.
        LogSports.i("args_page", "PageFragment exerciseUpdate ExerciseFinish");
        mHandler.sendEmptyMessage(INIT_DATA_MSG);
    }


    /**
     * 判断屏幕密度是否不超过320dpi
     *
     * @param context
     * @return true 为密度不超过320dpi
     */
    private boolean isOldSmallPhone(Context context) {
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        System.out.println("den:" + densityDpi);
        if (densityDpi <= 320) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 判断屏幕密度是否为480dpi
     *
     * @param context
     * @return true 为密度等于480dpi
     */
    private boolean isMediaPhone(Context context) {
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        System.out.println("den:" + densityDpi);
        if (densityDpi == 480) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Message codes handled by mHandler. UPDATA_REAL_RATE_OF_24_HOUR_MSG, declared further down
     * with the value 3, is the fourth code. All four can serve as case labels because they are
     * final fields with constant initializers.
     */
    private final int UPDATE_WEATHER_UI_MSG = 0;
    private final int UPDATE_DEVICE_UI_MSG = 1;
    private final int INIT_DATA_MSG = 2;

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the fragment. Updates from broadcasts, EventBus and the rate listener are all
     * routed through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_WEATHER_UI_MSG:
                    updateWeatherState();
                    break;
                case UPDATE_DEVICE_UI_MSG:
                    updateDevState();
                    break;
                case INIT_DATA_MSG:
                    initData();
                    break;
                case UPDATA_REAL_RATE_OF_24_HOUR_MSG:
                    //更新心率
                    int rate = msg.arg1;
                    // A rate of 0 shows the placeholder string followed by the bpm suffix; any
                    // other value is shown with the suffix, so 72 gives "72" followed by the bpm
                    // string. The null check covers messages handled after the views were unbound.
                    if (rate == 0) {
                        if (txtHeart != null) {
                            txtHeart.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang) + StringUtil.getInstance().getStringResources(R.string.bpm));
                        }
                    } else {
                        if (txtHeart != null) {
                            txtHeart.setText(rate + StringUtil.getInstance().getStringResources(R.string.bpm));
                        }
                    }
                    break;

            }



            super.handleMessage(msg);
        }
    };

    /**
     * Weather-ready broadcasts schedule a weather refresh one second later. Connect and
     * connect-failure broadcasts request an immediate device-row refresh. Both kinds are ignored
     * while isCreated is false.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("get_weather_ok_action_dizo".equals(action)) {
                /**
                 * 获取实时天气状态
                 */
                LogSports.e("GET_WEATHER_OK_ACTION isCreated ="+isCreated);
                if (isCreated) {
                    mHandler.sendEmptyMessageDelayed(UPDATE_WEATHER_UI_MSG, 1000);
                }
            } else if ("action_gatt_connect_dizo".equals(action) || "action_gatt_connect_failure_dizo".equals(action)) {
                if (!isCreated) {
                    return;
                }
                mHandler.sendEmptyMessage(UPDATE_DEVICE_UI_MSG);
            }
        }
    };

    /**
     * Listens for the three action strings that mReceiver checks. onDestroyView undoes the
     * registration through unRegisterReceiverMethod.
     */
    private void registerReceiverMethod() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("get_weather_ok_action_dizo");
        filter.addAction("action_gatt_connect_dizo");
        filter.addAction("action_gatt_connect_failure_dizo");
        getContext().registerReceiver(mReceiver, filter);
    }

    private void unRegisterReceiverMethod() {
        getContext().unregisterReceiver(mReceiver);
    }

    /**
     * 更新心率
     */

    private void updateRateUI() {
        // Uses the date string returned by CalendarUtil.getCalendar(0) as the day whose heart-rate
        // records are read.
        String calendar = CalendarUtil.getCalendar(0);
        updateRateMainUI(calendar);
    }

    /**
     * The last entry of the returned list is the one shown. An empty list or a zero rate shows the
     * placeholder. This path adds no bpm suffix, and it needs txtHeart bound, which updateDevState
     * checks before calling it.
     */
    private void updateRateMainUI(String dateStr) {
        List<RateDataInfo> rateDataInfos = UTESQLOperate.getInstance(MyApplication.getContext()).queryHeartRateDayInfo(dateStr);
        int size = rateDataInfos.size();
        if (size > 0) {
            RateDataInfo rateDataInfo = rateDataInfos.get(size - 1);
            int rate = rateDataInfo.getRate();
            if (rate == 0) {
                txtHeart.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
            } else {
                txtHeart.setText(String.valueOf(rate));
            }
        }else {
            txtHeart.setText(StringUtil.getInstance().getStringResources(R.string.gang_gang));
        }
    }


    /**
     * type 对话框类型: 53 地图运动, 54 非地图运动, 56 定位权限
     */
    private void showNormalDialog(String msg, int type) {
        // Builds a two-button dialog whose buttons act on the type. Confirm continues the blocked
        // action for 53 and 54, or requests location permission for 56. Cancel opens the
        // permission settings only for type 56. Both buttons dismiss the dialog.
        final NoTitleDoubleDialog.Builder normalDialog = new NoTitleDoubleDialog.Builder(getContext());
        normalDialog.setPositiveButton(StringUtil.getInstance().getStringResources(R.string.got_it), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (type) {
                    case 53://多项目运动中:按钮
                        Intent intent01;
                        if (SPUtil.getInstance().getEnableUseAdmap()) {
                            intent01 = new Intent(getContext(), SportMapActivity.class);
                        }else {
                            intent01 = new Intent(getContext(), GoogleSportMapActivity.class);
                        }
                        intent01.putExtra("sportType", mPage); //0普通运动,1地图运动
                        startActivity(intent01);
                        break;

                    case 54://多项目运动中:按钮
                        Intent intent02 = new Intent(getContext(), SportNoMapActivity.class);
                        intent02.putExtra("sportType", mPage);
                        startActivity(intent02);
                        break;

                    case 56://请打开gps，点击允许

                        // The permission requests need a host activity, so a detached fragment
                        // only closes the dialog.
                        if (getActivity() == null) {
                            break;
                        }
                        // From API level 30, the foreground location set is requested first, and
                        // the background set only after that is granted. startMapSport then runs
                        // whatever the background answer was.
                        if (Build.VERSION.SDK_INT >= 30) {
                            String[] permissionsLocationForeground = UtePermissionsUtils.getInstance().locationPermissionsForeground();
                            PermissoinUploadUtil.getInstance().requestPermission("2",getActivity(), permissionsLocationForeground, new PermissoinUploadUtil.PermissionCallback() {
                                @Override
                                public void OnPermissionCallback(boolean granted) {
                                    if (granted) {
                                        LogSports.d("args_page","先申请前台定位 ="+granted);
                                        String[] permissionsLocation = UtePermissionsUtils.getInstance().locationPermissionsBackground();
                                        PermissoinUploadUtil.getInstance().requestPermission("2",getActivity(), permissionsLocation, new PermissoinUploadUtil.PermissionCallback() {
                                            @Override
                                            public void OnPermissionCallback(boolean granted) {
                                                LogSports.d("args_page","再申请后台定位 ="+granted);
                                                startMapSport();
                                            }
                                        });
                                    }
                                }
                            });
                        }else {
                            // Below API level 30, the background set is requested in one step.
                            // startMapSport continues if that was granted or if foreground
                            // location is already granted.
                            String[] permissionsLocation = UtePermissionsUtils.getInstance().locationPermissionsBackground();
                            PermissoinUploadUtil.getInstance().requestPermission("2",getActivity(), permissionsLocation, new PermissoinUploadUtil.PermissionCallback() {
                                @Override
                                public void OnPermissionCallback(boolean granted) {
                                    boolean checkPermissionLocationForeground = !granted ? UtePermissionsUtils.getInstance().checkPermissionLocationForeground(getActivity()) : false;
                                    if (granted||checkPermissionLocationForeground) {
                                        startMapSport();
                                    }
                                }
                            });
                        }
                        break;
                }
                dialog.dismiss();
            }
        });

        normalDialog.setNegativeButton(StringUtil.getInstance().getStringResources(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (type == 56) {
                    startActivity(new Intent(getActivity(), PermissionSettingsActivity.class));
                }
                dialog.dismiss();
            }
        });

        // The message is applied through the builder after create().show(). For type 56,
        // updateMessage also replaces both button labels with the permission-dialog texts.
        normalDialog.create().show();
        normalDialog.setMessage(msg);
        if (type == 56) {//请打开gps，点击允许
            normalDialog.updateMessage(StringUtil.getInstance().getStringResources(R.string.permission_dialog_confirm), StringUtil.getInstance().getStringResources(R.string.permission_dialog_cancel), msg);
        }

    }

    /**
     * Only the composed heading string is written to txtMonthLabel. The numeric value and the unit
     * reach the screen through txtLatestValue and tv_unit.
     */
    private void setTxtMonthLabel(String str00,String str01,String str02) {
        txtMonthLabel.setText(str00);
    }

    /**
     *  GPS 信号强度
     */
    private GpsStatusListener gpsStatusListener = new GpsStatusListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onStop() {
            LogSports.d("location", "onStop...");
        }

        @Override
        public void onFixed() {
            LogSports.d("location", "onFixed...");
        }

        @Override
        public void onUnFixed() {
            LogSports.d("location", "onUnFixed...");
        }

        @Override
        public void onSignalStrength(int effectiveSignalCount, int unEffectiveSignalCount) {
            // Only the count of effective satellites is used; setSignalStrength maps it to a bar
            // icon.
            LogSports.d("location", "" + "onSignalStrength..." + effectiveSignalCount);
            //显示信号强度到UI
            setSignalStrength(effectiveSignalCount);
        }
    };

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(final Location location) {
            // The fix accuracy in metres, truncated to an int, goes to setSignalStrength, which
            // buckets it with the same thresholds as the satellite count. The location is then
            // forwarded to the GPS status proxy.
            int Altitude = (int)location.getAccuracy();
            LogSports.d("location:", location.getLongitude() + " lat: " + location.getLatitude() + "Altitude = " + Altitude);
            setSignalStrength(Altitude);
            //GPS卫星状态监听和设置
            proxy.notifyLocation(location);
        }

        @Override
        public void onProviderDisabled(String arg0) {

        }

        @Override
        public void onProviderEnabled(String arg0) {

        }

        @Override
        public void onStatusChanged(String arg0, int arg1, Bundle arg2) {

        }
    };

    /**
     * 初始化GPS
     */
    private void initGps() {
        // Sets up both listener paths. The proxy reports satellite status to gpsStatusListener,
        // and the location manager sends network-provider fixes to locationListener every 30
        // seconds with no minimum distance.
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        //初始化该类以添加GPS状态监听
        proxy = GpsStatusProxy.getInstance(getActivity());

        proxy.addListener(gpsStatusListener);

        //开启GPS状态监听
        proxy.register();

        if (locationManager != null) {

            String[] permissionsLocation = UtePermissionsUtils.getInstance().locationPermissionsForeground();
            // The request inside the permission callback and the direct request below both catch
            // and log SecurityException, which requestLocationUpdates throws when location
            // permission is missing.
            PermissoinUploadUtil.getInstance().requestPermission("2",getActivity(), permissionsLocation, new PermissoinUploadUtil.PermissionCallback() {
                @Override
                public void OnPermissionCallback(boolean granted) {
                    if (granted) {
                        try {
                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 30 * 1000, 0, locationListener);
                        } catch (SecurityException e) {
                            LogSports.i("onMapReady SecurityException =" + e);
                        }
                    }
                }
            });

            try {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 30 * 1000, 0, locationListener);
            } catch (SecurityException e) {
                LogSports.i("onMapReady SecurityException =" + e);
            }
        }
    }


    /**
     * Buckets the value into five icons: 40 and above gets the full icon, then 30 to 39, 20 to 29,
     * 10 to 19 and 0 to 9 step down. A negative value keeps the full icon loaded first. For
     * example, 25 picks xinhao4_2.
     */
    private void setSignalStrength(int effectiveSignalCount) {
        LogSports.i(" 卫星信号强度： " + effectiveSignalCount);
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.xinhao4);
        if (effectiveSignalCount >= 40) {
            drawable = mContext.getResources().getDrawable(R.drawable.xinhao4);
        } else if (effectiveSignalCount >= 30) {
            drawable = mContext.getResources().getDrawable(R.drawable.xinhao4_3);
        } else if (effectiveSignalCount >= 20) {
            drawable = mContext.getResources().getDrawable(R.drawable.xinhao4_2);
        } else if (effectiveSignalCount >= 10) {
            drawable = mContext.getResources().getDrawable(R.drawable.xinhao4_1);
        } else if (effectiveSignalCount >= 0) {
            drawable = mContext.getResources().getDrawable(R.drawable.xinhao4_0);
        }
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, 40, 40);
        // setCompoundDrawables uses the bounds just set, 40 by 40 pixels, rather than the
        // drawable's intrinsic size.
        txtSignal.setCompoundDrawables(null, null, drawable, null);
    }

    //移除相关监听
    private void reMoveGps() {
        // Does nothing unless initGps has set proxy. In that case it detaches the status listener,
        // stops location updates and unregisters the proxy.
        LogSports.i("PAGE reMoveGps proxy="+proxy);
        //移除相关监听
        if (proxy != null) {
            proxy.removeListener(gpsStatusListener);
            locationManager.removeUpdates(locationListener);
            proxy.unRegister();
        }
    }

    /**
     * 实时心率监听
     */
    private RateOf24HourRealTimeListener mRateOf24HourListener = new RateOf24HourRealTimeListener() {
        @Override
        public void onRateOf24HourChange(int rate, boolean isRealTimeValue) {
            // The isRealTimeValue flag is not forwarded; only the rate travels as arg1 in a
            // message to mHandler, which writes it to txtHeart on the handler's thread.
            Message msg = new Message();
            msg.what = UPDATA_REAL_RATE_OF_24_HOUR_MSG;
            msg.arg1 = rate;
            mHandler.sendMessage(msg);
        }

    };

    /**
     * Read by the handler's switch and by onDestroyView, which purges pending messages with this
     * code.
     */
    private final int UPDATA_REAL_RATE_OF_24_HOUR_MSG = 3;

    @Override
    public void onPause() {
        super.onPause();
        LogSports.i("PAGE onPause");
    }
}

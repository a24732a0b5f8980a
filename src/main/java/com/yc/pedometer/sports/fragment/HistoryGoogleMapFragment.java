/*
 * Shows one recorded workout on a Google map together with its summary figures. The fragment is
 * created with a sport mode and a date, inflates and binds its views, then asks a child
 * SupportMapFragment for the map. When onMapReady fires, it loads the workout for that date and
 * mode from the database, draws each GPS segment as its own polyline with start and end markers,
 * fits the camera to the route, and fills the duration, calorie, step, distance and pace fields.
 * The fitted camera update is kept so the location button can re-centre the map, and
 * getMapScreenShot hands the drawn map and two layout regions to a helper.
 */
package com.yc.pedometer.sports.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qd.beatxp.pedometer.MyApplication;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sports.widget.CircleImageView;
import com.qd.beatxp.pedometer.sports.widget.ItemHistoryView;
import com.yc.pedometer.sports.device.Utils;
import com.yc.pedometer.sports.entity.ExerciseData;
import com.yc.pedometer.sports.entity.GPSData;
import com.yc.pedometer.sports.util.GradientHelper;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.GetBitmapFromFile;
import com.yc.pedometer.utils.MapScreenShotUtil;
import com.yc.pedometer.utils.SPUtil;
import com.seltavan.beatxp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HistoryGoogleMapFragment extends BaseFragment implements OnMapReadyCallback {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    public static final String ARGS_PAGE = "args_page";
    public static final String ARGS_TIME = "args_time";
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, and a second
     * unbind call throws.
     */
    Unbinder unbinder;
    @BindView(R.id.txtTime)
    TextView txtTime;
    @BindView(R.id.txtDistance)
    TextView txtDistance;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.itemDuration)
    ItemHistoryView itemDuration;
    @BindView(R.id.itemPingjunPeisu)
    ItemHistoryView itemPingjunPeisu;
    @BindView(R.id.itemalo)
    ItemHistoryView itemalo;
    @BindView(R.id.itemStep)
    ItemHistoryView itemStep;
    @BindView(R.id.txtUnit)
    TextView txtUnit;
    @BindView(R.id.llDetail)
    LinearLayout llDetail;

    @BindView(R.id.rl_screen_short)
    RelativeLayout rl_screen_short;//截屏区域

    /**
     * Read from ARGS_PAGE and passed with the date to the database query; the value 1 hides the
     * step row, and for records whose data source is 1 it also hides the pace row.
     */
    private int mPage = 0;//运动模式
    boolean isVisable;
    boolean isCreated;
    /**
     * Null until onMapReady runs, and both the click handler and getMapScreenShot use it.
     */
    private GoogleMap aMap;
    String date;
    /**
     * Set only while the last GPS segment is drawn, so it stays null when the workout has no
     * segments, and the location button then does nothing.
     */
    CameraUpdate cameraUpdate;
    List<LatLng> lngList;
    String json = "[{\"longitude\":113.9192,\"latitude\":22.543346},{\"longitude\":113.91882,\"latitude\":22.54334},{\"longitude\":113.91834,\"latitude\":22.54335},{\"longitude\":113.91772,\"latitude\":22.543371},{\"longitude\":113.91696,\"latitude\":22.543398},{\"longitude\":113.9162,\"latitude\":22.543444},{\"longitude\":113.91542,\"latitude\":22.54354},{\"longitude\":113.9146,\"latitude\":22.543718},{\"longitude\":113.913734,\"latitude\":22.543983},{\"longitude\":113.91281,\"latitude\":22.544289},{\"longitude\":113.91187,\"latitude\":22.544588},{\"longitude\":113.91089,\"latitude\":22.544746},{\"longitude\":113.909904,\"latitude\":22.544727},{\"longitude\":113.90891,\"latitude\":22.544699},{\"longitude\":113.907906,\"latitude\":22.544685},{\"longitude\":113.90694,\"latitude\":22.544668},{\"longitude\":113.90599,\"latitude\":22.544695},{\"longitude\":113.905014,\"latitude\":22.544727},{\"longitude\":113.90414,\"latitude\":22.544893},{\"longitude\":113.90337,\"latitude\":22.545256},{\"longitude\":113.90274,\"latitude\":22.545769},{\"longitude\":113.902214,\"latitude\":22.546394},{\"longitude\":113.901695,\"latitude\":22.547037},{\"longitude\":113.90116,\"latitude\":22.547691},{\"longitude\":113.9006,\"latitude\":22.548346},{\"longitude\":113.89997,\"latitude\":22.54898},{\"longitude\":113.899345,\"latitude\":22.549597},{\"longitude\":113.89871,\"latitude\":22.550205},{\"longitude\":113.89812,\"latitude\":22.55079},{\"longitude\":113.897545,\"latitude\":22.551361},{\"longitude\":113.89695,\"latitude\":22.551968},{\"longitude\":113.89632,\"latitude\":22.552599},{\"longitude\":113.895676,\"latitude\":22.55324},{\"longitude\":113.89506,\"latitude\":22.55382},{\"longitude\":113.89449,\"latitude\":22.554344},{\"longitude\":113.89394,\"latitude\":22.554865},{\"longitude\":113.89342,\"latitude\":22.555384},{\"longitude\":113.8929,\"latitude\":22.55589},{\"longitude\":113.89239,\"latitude\":22.556356},{\"longitude\":113.89189,\"latitude\":22.556833},{\"longitude\":113.89137,\"latitude\":22.55733},{\"longitude\":113.89085,\"latitude\":22.557848},{\"longitude\":113.89035,\"latitude\":22.558342},{\"longitude\":113.88987,\"latitude\":22.558805},{\"longitude\":113.889404,\"latitude\":22.559246}]";


    /**
     * Factory that stores the mode and date in the argument bundle; onCreate reads them through
     * getArguments(), so a fragment built any other way would get null there.
     */
    public static HistoryGoogleMapFragment newInstance(int sportState, String date) {
        Bundle args = new Bundle();
        args.putInt(ARGS_PAGE, sportState);
        args.putString(ARGS_TIME, date);
        HistoryGoogleMapFragment fragment = new HistoryGoogleMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = getArguments().getInt(ARGS_PAGE);
        date = getArguments().getString(ARGS_TIME);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_outdoor_quede_map, container, false);
        // Binding has to come before getMapAsync, because onMapReady writes into the bound item
        // views.
        unbinder = ButterKnife.bind(this, view);
        isCreated = true;


        // The map fragment is looked up in the child manager, and a missing one is committed
        // through the same child manager, so the next onCreateView finds it again.
        SupportMapFragment mapFragment =
                (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment == null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            mapFragment = SupportMapFragment.newInstance();
            ft.replace(R.id.map, mapFragment).commit();
        }
        mapFragment.getMapAsync(this);
        upDateHeadPortrait();
        return view;
    }

    /**
     * Helper kept per fragment and used only by getMapScreenShot.
     */
    public MapScreenShotUtil mMapScreenShotUtil=new MapScreenShotUtil();
    @Override
    public void onMapReady(GoogleMap map) {
        // Each callback's map replaces the stored one, since a recreated view brings a new map.
        aMap = map;
        aMap.setMyLocationEnabled(false);//不显示我的位置图层
        aMap.getUiSettings().setZoomControlsEnabled(false);//隐藏地图上的放大缩小
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//隐藏地图上的回到我的点的位置

        if (mPage == 1) {
            itemStep.setVisibility(View.GONE);
        }
        //绘制路线
        GradientHelper gradientHelper = new GradientHelper(20, 0xFF0FD59B, 0xFFEF735D);
        Gson gson = new Gson();
        lngList = gson.fromJson(json, new TypeToken<List<LatLng>>() {
        }.getType());
        List<Integer> mcolorlist = new ArrayList<>();// 划分段的颜色。

        PolylineOptions mPolyOptions = new PolylineOptions();
        Random random = new Random();
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();

        //读取运动数据
        ExerciseData data = UTESQLOperate.getInstance(getContext()).getExciseDataByDate(date, mPage);
        String gpsDataString = "[]";
        // Starts empty, so with no record the loop draws nothing and the method returns at the
        // data check after it.
        List<List<GPSData>> gpsList = new ArrayList<>();
        if (data != null) {
            gpsDataString = data.getGpsDataList();
            // Gson may return null for a null or "null" string. The null check below covers that,
            // but an empty first segment would make get(size() - 1) throw.
            gpsList = new Gson().fromJson(gpsDataString, new TypeToken<List<List<GPSData>>>() {
            }.getType());
        }
        // allSize is the segment count used to spot the last segment; for example, with 3
        // segments, i == 0 adds the circle and start marker and i == 2 adds the end marker and
        // camera fit, while with 1 segment both happen in the same pass.
        int allSize = 0;
        if (gpsList != null) {
            allSize = gpsList.size();
            LatLng lastPoint = null;
            for (int i = 0; i < gpsList.size(); i++) {
                List<GPSData> itemList = gpsList.get(i);
                List<LatLng> latlangList = new ArrayList<>();
                // Each inner list becomes its own polyline, so no line joins the end of one
                // segment to the start of the next.
                PolylineOptions mpolyline = new PolylineOptions().width(16).color(0xFF0ED06D);
                for (GPSData gpsData : itemList) {
                    double[] dd = new double[]{gpsData.getLatitude(), gpsData.getLongitude()};
                    latlangList.add(new LatLng(dd[0], dd[1]));
                    gpsData.latitude = (float) dd[0];
                    gpsData.longitude = (float) dd[1];
                    // Updated on every point, so after the loops lastPoint is the final point of
                    // the last segment that had points; an empty final segment leaves it at an
                    // earlier segment's end.
                    lastPoint = latlangList.get(latlangList.size() - 1);
                    // Every point widens the bounds that the camera later fits to.
                    bounds.include(lastPoint);//增加地图边界
                    //以下为划分颜色
                    int hbySpeed = GradientHelper.getHbySpeed(gpsData.speed);
                    int[] rgb = GradientHelper.hsb2rgb(hbySpeed, 1.0f, 1.0f);
                    mcolorlist.add(Color.rgb(rgb[0], rgb[1], rgb[2]));
                    //添加路线点
                    mpolyline.add(new LatLng(dd[0], dd[1]));
                }
                //绘制路线
                mpolyline.zIndex(11);
                // Runs once, for the first segment: a circle centred on that segment's last point
                // at zIndex 10, below the route polylines at 11, and the start marker on its first
                // point.
                if (i == 0) {
                    //在最后一点画圈
                    aMap.addCircle(new CircleOptions()
                            .fillColor(Color.argb(0x51, 0, 0, 0))
                            .strokeColor(Color.argb(0x51, 0, 0, 0))
                            .zIndex(10)
                            .center(latlangList.get(latlangList.size() - 1))
                            .radius(2000000));
                    //在第一点绘制气球标记
                    aMap.addMarker(new MarkerOptions()
                            .position(latlangList.get(0))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.qi)));
                }

                aMap.addPolyline(mpolyline);


                // On the last segment the end marker goes on lastPoint and the bounds of all
                // included points become the camera target; LatLngBounds.Builder.build() needs at
                // least one included point.
                if (i == allSize - 1) {
                    //画完之后最后一点
                    aMap.addMarker(new MarkerOptions()
                            .position(lastPoint)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.zhong)));

                    int padding = 0; // offset from edges of the map in pixels
                    cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds.build(), padding);
                    // The bounds update waits for the map-loaded callback rather than running at
                    // once, because newLatLngBounds without a view size needs the map to have been
                    // laid out.
                    aMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                        @Override
                        public void onMapLoaded() {
                            aMap.animateCamera(cameraUpdate);
                        }
                    });
                }
            }
        }

        // With no record there are no figures to fill in, and whatever was drawn above stays on
        // the map.
        if (data == null) {
            return;
        }

        itemDuration.setValue(Utils.secToDetailHMS(data.getDuration()));
        itemalo.setValue(data.getCalories() + "");
        itemStep.setValue(data.getStep() + "");
        txtTime.setText(CalendarUtil.displayDateTimeSecond(data.getStartDate()));
        // Distance is divided by 1000 before formatting, so 5230 becomes 5.23 in km mode; the
        // other branch converts that km value to miles, switches the unit label and converts the
        // pace the same way.
        if (SPUtil.getInstance().isKmType()) {
            txtDistance.setText(Utils.formatSimpleData(data.getDistance() / 1000f));
            itemPingjunPeisu.setValue(Utils.formatPeisu(data.getPace()));
        } else {
            txtDistance.setText(Utils.formatSimpleData(Utils.km2yl(data.getDistance() / 1000f)));
            txtUnit.setText(getString(R.string.mile));
            itemPingjunPeisu.setValue(Utils.formatPeisu(Utils.kmPace2ylPace(data.getPace())));
        }
        // Applied after the unit branch, so it overrides the pace row set just above.
        if (mPage == 1 && data.getSportsDataFrom() == 1) {
            itemPingjunPeisu.setVisibility(View.GONE);
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isCreated = false;
        // Clears the bound view fields and the click listener, pairing with the bind in
        // onCreateView.
        unbinder.unbind();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only records the flag; nothing in this class reads it.
        isVisable = isVisibleToUser;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.ivShowLocation)
    public void onViewClicked() {
        // Re-fits the camera to the whole route; before any route is drawn cameraUpdate is null
        // and the tap is ignored.
        if (cameraUpdate != null)
            aMap.animateCamera(cameraUpdate);
    }


    /**
     * Loads the saved head photo from the app's external pictures folder, scaled to 200 by 200,
     * and falls back to the gender-based default picture when the file is missing, decodes to null
     * or throws.
     */
    private void upDateHeadPortrait() {
        String mPhotoName = "personage_head_dizo.jpg";
        String mPath = MyApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + mPhotoName;
        File file = new File(mPath);
        if (file.exists()) {
            try {
                Bitmap bitmap = GetBitmapFromFile.getBitmapFromFile(file, 200, 200, getContext());
                if (null == bitmap) {
                    // A true gender flag picks the male default, and false picks the female one.
                    if (SPUtil.getInstance().getPersonageGender()) {
                        ivHead.setImageResource(R.drawable.head_portrait_default_male);
                    } else {
                        ivHead.setImageResource(R.drawable.head_portrait_default_female);
                    }
                } else {
                    ivHead.setImageBitmap(bitmap);
                }
            } catch (Exception e) {
                if (SPUtil.getInstance().getPersonageGender()) {
                    ivHead.setImageResource(R.drawable.head_portrait_default_male);
                } else {
                    ivHead.setImageResource(R.drawable.head_portrait_default_female);
                }
            }
        } else {
            if (SPUtil.getInstance().getPersonageGender()) {
                ivHead.setImageResource(R.drawable.head_portrait_default_male);
            } else {
                ivHead.setImageResource(R.drawable.head_portrait_default_female);
            }
        }
    }



    /**
     * Hands the drawn map and the two layout regions to MapScreenShotUtil; aMap is set only in
     * onMapReady, so this belongs after the map is ready.
     */
    public void getMapScreenShot() {
        //地图截屏，已经画了路线的地图。
        mMapScreenShotUtil.screenshot(getContext(),aMap,rl_screen_short,llDetail);
    }
}

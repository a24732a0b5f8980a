/*
 * Shows one stored workout on a map together with its summary figures. newInstance packs a page
 * index and a date string into the arguments, and onCreate reads them back. onCreateView binds the
 * views, starts the map view and calls initMap, which loads the ExerciseData for that date and
 * page from UTESQLOperate, draws each stored GPS segment as a speed-coloured polyline, fits the
 * camera to every point and fills the text rows. The camera update is kept in a field so the
 * location button can replay it, and the fragment's lifecycle callbacks are forwarded to the map
 * view.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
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

public class HistoryMapFragment extends BaseFragment {
    /**
     * Argument keys that newInstance writes and onCreate reads back; both sides must use the same
     * constants.
     */
    public static final String ARGS_PAGE = "args_page";
    public static final String ARGS_TIME = "args_time";
    @BindView(R.id.itemDuration)
    ItemHistoryView itemDuration;
    @BindView(R.id.itemStep)
    ItemHistoryView itemStep;
    @BindView(R.id.itemalo)
    ItemHistoryView itemalo;
    @BindView(R.id.txtDistance)
    TextView txtDistance;
    @BindView(R.id.itemPingjunPeisu)
    ItemHistoryView itemPingjunPeisu;
    @BindView(R.id.map)
    TextureMapView mMapView;
    @BindView(R.id.txtTime)
    TextView txtTime;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.txtUnit)
    TextView txtUnit;
    @BindView(R.id.llDetail)
    LinearLayout llDetail;
    @BindView(R.id.rl_screen_short)
    RelativeLayout rl_screen_short;
    Unbinder unbinder;
    private AMap aMap;

    /**
     * Page index passed with the date to the database lookup; the value 1 also hides the step row,
     * and the pace row for records whose sports data source is 1.
     */
    private int mPage = 0;
    String date;


    /**
     * Use this factory rather than the constructor, because onCreate calls getArguments() without
     * a null check and would fail on a fragment built without these two entries.
     */
    public static HistoryMapFragment newInstance(int page, String date) {
        Bundle args = new Bundle();
        args.putInt(ARGS_PAGE, page);
        args.putString(ARGS_TIME, date);
        HistoryMapFragment fragment = new HistoryMapFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_outdoor_dizo, container, false);
        // Binding must come before any access to the annotated fields below; the returned Unbinder
        // is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        isCreated = true;
        // The map view needs onCreate with the saved state before initMap calls getMap on it; its
        // onResume, onPause and onDestroy calls come from the overrides further down.
        mMapView.onCreate(savedInstanceState);
        initMap();
        upDateHeadPortrait();
        return view;
    }

    /**
     * Draws the route and fills the summary. The stored GPS JSON becomes a list of segments, each
     * a list of GPSData. Each segment gets its own polyline with one colour per point taken from
     * that point's speed, and every point is added to one bounds builder. The first segment also
     * adds a dimming circle and a start marker. The last segment adds an end marker and moves the
     * camera to the collected bounds.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // A fully transparent stroke and fill hide the accuracy circle; the location layer is
        // switched off just below as well.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(false);
        aMap.getUiSettings().setScaleControlsEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);// 右下角控制放大缩小的控件不显示
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        if (mPage == 1) {
            itemStep.setVisibility(View.GONE);
        }
        new GradientHelper(20, 0xFF0FD59B, 0xFFEF745D);
        lngList = new Gson().fromJson(json, new TypeToken<List<LatLng>>() {
        }.getType());
        List<Integer> l = new ArrayList<>();
        PolylineOptions options = new PolylineOptions();
        Random random = new Random();
        CameraUpdate build;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Null when nothing is stored for this date and page; nothing is drawn then, and the
        // method returns before the text rows are filled.
        ExerciseData exciseDataByDate = UTESQLOperate.getInstance(getContext()).getExciseDataByDate(date, mPage);
        List<List<GPSData>> total = new ArrayList<>();
        if (exciseDataByDate != null) {
            // The stored field is a JSON array of arrays, with one inner array per recorded
            // segment; the null check below also covers Gson returning null.
            total = new Gson().fromJson(exciseDataByDate.getGpsDataList(), new TypeToken<List<List<GPSData>>>() {
            }.getType());
        }
        // An empty or missing first segment skips drawing entirely. Later empty segments are not
        // checked and draw nothing.
        if (total == null || total.size() == 0 || total.get(0) == null || total.get(0).size() == 0) {

        } else {
            int size = total.size();
            LatLng lastPoint = null;
            for (int k = 0; k < total.size(); k++) {
                // A fresh colour list per segment keeps each polyline's colours one-to-one with
                // its own points, rather than carrying the previous segment's colours along.
                l = new ArrayList<>();
                List<GPSData> list = total.get(k);
                List<LatLng> l2 = new ArrayList<>();
                PolylineOptions options1 = new PolylineOptions();
                for (GPSData l1 : list) {
                    double[] doubles = new double[2];
                    doubles[0] = l1.getLatitude();
                    doubles[1] = l1.getLongitude();
                    l2.add(new LatLng(doubles[0], doubles[1]));
                    ((GPSData) l1).latitude = (float) doubles[0];
                    ((GPSData) l1).longitude = (float) doubles[1];
                    // lastPoint outlives the inner loop, so after the final segment it holds the
                    // last point drawn; the builder collects every point so the camera bounds
                    // cover the whole route.
                    lastPoint = l2.get(l2.size() - 1);
                    builder.include(lastPoint);
                    // Speed is turned into a hue by getHbySpeed, then converted to RGB at full
                    // saturation and brightness, giving each point its own gradient colour.
                    int[] rgb = GradientHelper.hsb2rgb(GradientHelper.getHbySpeed(l1.speed), 1, 1);
                    l.add(Color.rgb(rgb[0], rgb[1], rgb[2]));
                    options1.add(new LatLng(doubles[0], doubles[1]));
                }
                options1.zIndex(11);
                options1.useGradient(true);
                //各段颜色值对应的数组
                options1.colorValues(l);
                // On the first segment, a black circle with alpha 81 of 255 and a 2,000,000 m
                // radius shades the area around the route. Its zIndex of 10 keeps it under the
                // polyline at 11. l2.get(0) is valid here because the guard above rejects an empty
                // first segment.
                if (k == 0) {
                    CircleOptions circleOptions = new CircleOptions();
                    aMap.addCircle(circleOptions
                            .fillColor(Color.argb(81, 0, 0, 0))
                            .strokeColor(Color.argb(81, 0, 0, 0))
                            .zIndex(10)
                            .center(l2.get(l2.size() - 1))
                            .radius(2000000));

                    aMap.addMarker(new MarkerOptions().position(l2.get(0)).icon(BitmapDescriptorFactory.fromResource(R.drawable.qi)));
                }
                aMap.addPolyline(options1);
                // Only after the last segment has fed the builder are the bounds complete; the
                // padding arguments are 200, 200, 200 and 800 px, in that order.
                if (k == size - 1) {
                    aMap.addMarker(new MarkerOptions().position(lastPoint).icon(BitmapDescriptorFactory.fromResource(R.drawable.zhong)));
                    build = CameraUpdateFactory.newLatLngBoundsRect(builder.build(), 200, 200, 200, 800);
                    // Kept so onViewClicked can send the camera back to this framing later.
                    cameraUpdate = build;
                    aMap.animateCamera(build);
                }
            }
        }
        // Checked after the drawing block, which already handles a null record by drawing nothing;
        // the text rows below need the record's values.
        if (exciseDataByDate == null) {
            return;
        }
        itemDuration.setValue(Utils.secToDetailHMS(exciseDataByDate.getDuration()));
        itemalo.setValue(exciseDataByDate.getCalories() + "");
        itemStep.setValue(exciseDataByDate.getStep() + "");
        txtTime.setText(CalendarUtil.displayDateTimeSecond(exciseDataByDate.getStartDate()));
        // Distance is divided by 1000 before formatting, so a stored 5230 becomes 5.23f. In the
        // other unit mode, km2yl converts that value, kmPace2ylPace converts the pace, and the
        // unit label switches to the mile string.
        if (SPUtil.getInstance().isKmType()) {
            txtDistance.setText(Utils.formatSimpleData(exciseDataByDate.getDistance() / 1000f));
            itemPingjunPeisu.setValue(Utils.formatPeisu(exciseDataByDate.getPace()));
        } else {
            txtDistance.setText(Utils.formatSimpleData(Utils.km2yl(exciseDataByDate.getDistance() / 1000f)));
            txtUnit.setText(getString(R.string.mile));
            itemPingjunPeisu.setValue(Utils.formatPeisu(Utils.kmPace2ylPace(exciseDataByDate.getPace())));
        }
        if (mPage == 1 && exciseDataByDate.getSportsDataFrom() == 1) {
            itemPingjunPeisu.setVisibility(View.GONE);
        }
    }

    /**
     * isVisable follows setUserVisibleHint; isCreated is true from onCreateView until
     * onDestroyView.
     */
    boolean isVisable, isCreated;
    List<LatLng> lngList;
    String json = "[{\"longitude\":113.9192,\"latitude\":22.543346},{\"longitude\":113.91882,\"latitude\":22.54334},{\"longitude\":113.91834,\"latitude\":22.54335},{\"longitude\":113.91772,\"latitude\":22.543371},{\"longitude\":113.91696,\"latitude\":22.543398},{\"longitude\":113.9162,\"latitude\":22.543444},{\"longitude\":113.91542,\"latitude\":22.54354},{\"longitude\":113.9146,\"latitude\":22.543718},{\"longitude\":113.913734,\"latitude\":22.543983},{\"longitude\":113.91281,\"latitude\":22.544289},{\"longitude\":113.91187,\"latitude\":22.544588},{\"longitude\":113.91089,\"latitude\":22.544746},{\"longitude\":113.909904,\"latitude\":22.544727},{\"longitude\":113.90891,\"latitude\":22.544699},{\"longitude\":113.907906,\"latitude\":22.544685},{\"longitude\":113.90694,\"latitude\":22.544668},{\"longitude\":113.90599,\"latitude\":22.544695},{\"longitude\":113.905014,\"latitude\":22.544727},{\"longitude\":113.90414,\"latitude\":22.544893},{\"longitude\":113.90337,\"latitude\":22.545256},{\"longitude\":113.90274,\"latitude\":22.545769},{\"longitude\":113.902214,\"latitude\":22.546394},{\"longitude\":113.901695,\"latitude\":22.547037},{\"longitude\":113.90116,\"latitude\":22.547691},{\"longitude\":113.9006,\"latitude\":22.548346},{\"longitude\":113.89997,\"latitude\":22.54898},{\"longitude\":113.899345,\"latitude\":22.549597},{\"longitude\":113.89871,\"latitude\":22.550205},{\"longitude\":113.89812,\"latitude\":22.55079},{\"longitude\":113.897545,\"latitude\":22.551361},{\"longitude\":113.89695,\"latitude\":22.551968},{\"longitude\":113.89632,\"latitude\":22.552599},{\"longitude\":113.895676,\"latitude\":22.55324},{\"longitude\":113.89506,\"latitude\":22.55382},{\"longitude\":113.89449,\"latitude\":22.554344},{\"longitude\":113.89394,\"latitude\":22.554865},{\"longitude\":113.89342,\"latitude\":22.555384},{\"longitude\":113.8929,\"latitude\":22.55589},{\"longitude\":113.89239,\"latitude\":22.556356},{\"longitude\":113.89189,\"latitude\":22.556833},{\"longitude\":113.89137,\"latitude\":22.55733},{\"longitude\":113.89085,\"latitude\":22.557848},{\"longitude\":113.89035,\"latitude\":22.558342},{\"longitude\":113.88987,\"latitude\":22.558805},{\"longitude\":113.889404,\"latitude\":22.559246}]";

    /**
     * Stays null until a route is drawn, and onViewClicked ignores clicks while it is null.
     */
    CameraUpdate cameraUpdate;

    /**
     * The map view is destroyed before unbind, because unbind sets mMapView to null. Clearing aMap
     * makes the next initMap fetch the map from the newly inflated view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isCreated = false;
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        aMap = null;
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisable = isVisibleToUser;

    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view gets no lifecycle events of its own, so pause and resume are passed on
        // here.
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }


    /**
     * Bound to ivShowLocation through the view binding; it re-animates the camera to the route
     * bounds stored by initMap.
     */
    @OnClick(R.id.ivShowLocation)
    public void onViewClicked() {
        if (cameraUpdate != null) {
            aMap.animateCamera(cameraUpdate);
        }
    }

    /**
     * Loads the cached avatar file scaled for a 200 by 200 target. A gender-based default image is
     * used when the file is missing, when decoding returns null, or when decoding throws; a true
     * gender flag selects the male default.
     */
    private void upDateHeadPortrait() {
        //缓存地址
        String path = MyApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/personage_head_dizo.jpg";
        File file = new File(path);
        if (file.exists()) {
            try {
                Bitmap initbitmap = GetBitmapFromFile.getBitmapFromFile(file, 200, 200, getContext());
                if (initbitmap == null) {
                    if (SPUtil.getInstance().getPersonageGender()) {
                        ivHead.setImageResource(R.drawable.head_portrait_default_male);
                    } else {
                        ivHead.setImageResource(R.drawable.head_portrait_default_female);
                    }
                } else {
                    ivHead.setImageBitmap(initbitmap);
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

    public MapScreenShotUtil mMapScreenShotUtil = new MapScreenShotUtil();

    /**
     * Passes the map and the two layouts to the helper. It must run while the view exists, because
     * onDestroyView sets aMap and the bound views to null.
     */
    public void getMapScreenShot() {
        mMapScreenShotUtil.screenshot(getContext(), aMap, rl_screen_short, llDetail);
    }
}

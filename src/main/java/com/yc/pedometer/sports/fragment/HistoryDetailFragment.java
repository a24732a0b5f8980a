/*
 * Shows the details of one stored exercise record. newInstance puts a page index and a date string
 * into the arguments, and onCreate reads them back. onCreateView inflates the layout, binds the
 * views with ButterKnife, loads the matching ExerciseData from UTESQLOperate by date and index,
 * and fills the text and item views. When the record has a non-empty GPS track, the code scans
 * every point for altitude range, pace range and any recorded heart rate. The page index then
 * picks the unit, the headline value and the visible sections, and onDestroyView releases the
 * bindings made in onCreateView.
 */
package com.yc.pedometer.sports.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sports.widget.ItemHistoryView;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.log.LogSports;
import com.yc.pedometer.sports.device.Utils;
import com.yc.pedometer.sports.entity.ExerciseData;
import com.yc.pedometer.sports.entity.GPSData;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Build instances through newInstance, because the date and index live in the arguments Bundle
 * that onCreate reads.
 */
public class HistoryDetailFragment extends BaseFragment {
    
    /**
     * True from the end of view creation until onDestroyView.
     */
    boolean  isCreated;
    /**
     * Mirrors the last value passed to setUserVisibleHint.
     */
    boolean  isVisable;
    private Context mContext;

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    public static final String ARGS_PAGE = "args_page";
    public static final String ARGS_TIME = "args_time";

    @BindView(R.id.txtTime)
    TextView txtTime;
    @BindView(R.id.txtDistance)
    TextView txtDistance;
    @BindView(R.id.txtUnit)
    TextView txtUnit;
    @BindView(R.id.itemalo)
    ItemHistoryView itemalo;
    @BindView(R.id.itemStep)
    ItemHistoryView itemStep;
    @BindView(R.id.itemDuration)
    ItemHistoryView itemDuration;
    @BindView(R.id.itemAvgHeart)
    ItemHistoryView itemAvgHeart;
    @BindView(R.id.itemHighHeart)
    ItemHistoryView itemHighHeart;
    @BindView(R.id.itemLowestHeart)
    ItemHistoryView itemLowestHeart;
    @BindView(R.id.itemPaShengPi)
    ItemHistoryView itemPaShengPi;
    @BindView(R.id.itemXiaJiangMi)
    ItemHistoryView itemXiaJiangMi;
    @BindView(R.id.itemLowestPeisu)
    ItemHistoryView itemLowestPeisu;
    @BindView(R.id.itemHighPeisu)
    ItemHistoryView itemHighPeisu;
    @BindView(R.id.itemPingjunPeisu)
    ItemHistoryView itemPingjunPeisu;
    @BindView(R.id.llParent)
    NestedScrollView llParent;
    @BindView(R.id.llGaodu)
    LinearLayout llGaodu;
    @BindView(R.id.llPeisu)
    LinearLayout llPeisu;
    @BindView(R.id.llHeart)
    LinearLayout llHeart;

    /**
     * Passed with the date to getExciseDataByDate, and used as the switch key. Indexes 0, 1, 8 and
     * the listed group show distance, 2 and 3 show a count, and any other value shows calories.
     */
    private int mPage = 0;
    public String date;
    Unbinder unbinder;

    /**
     * onCreate calls getInt and getString on getArguments(), which is null if no Bundle was set,
     * so this factory is needed to avoid a NullPointerException.
     */
    public static HistoryDetailFragment newInstance(int page, String date) {
        Bundle args = new Bundle();
        args.putInt(ARGS_PAGE, page);
        args.putString(ARGS_TIME, date);
        HistoryDetailFragment fragment = new HistoryDetailFragment();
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
        View view = inflater.inflate(R.layout.fragment_historydetail, container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();

        isCreated = true;
        // Step, altitude and pace sections start hidden with kilocalories as the unit; the switch
        // below turns back on what each index needs.
        itemStep.setVisibility(View.GONE);
        llGaodu.setVisibility(View.GONE);
        llPeisu.setVisibility(View.GONE);
        txtUnit.setText(StringUtil.getInstance().getStringResources(R.string.kilocalorie));
        // Without device heart support, the heart section stays hidden for every index.
        if(!SPUtil.getInstance().isSupportHeartFunction()){
            llHeart.setVisibility(View.GONE);
        }

        // Returns null when nothing matches; the view is then returned without the record's values.
        ExerciseData exciseData = UTESQLOperate.getInstance(getContext()).getExciseDataByDate(date, mPage);
        if (exciseData == null) {
            return view;
        }
        List<List<GPSData>> gpsDataList = new ArrayList<>();
        if(exciseData!=null) {
            // Gson turns the stored JSON into nested lists; null JSON gives null, which the size
            // checks below handle.
            gpsDataList = new Gson().fromJson(exciseData.getGpsDataList(), new TypeToken<List<List<GPSData>>>() {
            }.getType());
        }
        LogSports.d("HistoryDetailFragment","gpsDataList ="+new Gson().toJson(gpsDataList));
        LogSports.d("HistoryDetailFragment","gpsDataList size  ="+(gpsDataList == null ? 0 : gpsDataList.size()));
        LogSports.d("HistoryDetailFragment","mxaH  ="+exciseData.maxHeart+",minH ="+exciseData.minHeart);
        if (gpsDataList != null && gpsDataList.size()>0) {
            float distance = exciseData.distance;
            int duration = exciseData.duration;

            // Average pace in minutes per kilometre: seconds / 60 over metres / 1000. For example,
            // 1800 s over 5000 m gives 30 / 5 = 6.0. A distance of 0 gives Infinity, or NaN if the
            // duration is also 0, and that value goes to formatPeisu.
            float avgPeisu = duration / 60.0f / (distance / 1000);
            LogSports.d("HistoryDetailFragment","初始值 avgPeisu ="+avgPeisu+",distance ="+distance+", duration = "+duration+",peisu="+Utils.formatPeisu(avgPeisu));
            LogSports.d("HistoryDetailFragment","初始值 maxPeisu ="+(float) Integer.MIN_VALUE+",minPeisu ="+(float) Integer.MAX_VALUE);

            // The pace range is seeded around the record's own pace, and the GPS points can only
            // widen it. With pace 6.0, the range starts at 3.33 to 10.8.
            float minPeisu =  exciseData.pace/1.8f;
            float maxPeisu =  exciseData.pace*1.8f;

            // Heart, altitude and pace items are filled only when the first segment has at least
            // one point; otherwise they keep their layout values.
            if(gpsDataList.get(0)!=null&&gpsDataList.get(0).size()>0){
                // Heart extremes start at int sentinels and are seeded from the first point only
                // when its heart rate is positive.
                int maxHeart = Integer.MIN_VALUE;
                int minHeart = Integer.MAX_VALUE;
                if(gpsDataList.get(0).get(0).heart>0){
                    minHeart = gpsDataList.get(0).get(0).heart;
                    maxHeart = gpsDataList.get(0).get(0).heart;
                }
                // Altitude extremes are seeded from the first point, so they always start from a
                // real reading.
                int maxAltitude = gpsDataList.get(0).get(0).altitude;
                int minAltitude = gpsDataList.get(0).get(0).altitude;
                int heartCount = 0;

                if (gpsDataList != null) {
                    // Walks every point of every segment in order, updating all the running ranges
                    // together.
                    for (List<GPSData> list : gpsDataList) {
                        LogSports.d("HistoryDetailFragment","gpsDataList1 ="+new Gson().toJson(list));
                        LogSports.d("HistoryDetailFragment","gpsDataList1 size  ="+list.size());
                        if (list != null) {
                            for (GPSData gpsData : list) {
                                LogSports.d("HistoryDetailFragment","heart  ="+gpsData.heart);
                                // heartCount decides only whether the stored heart figures are
                                // shown below.
                                if (gpsData.heart > 0) {
                                    heartCount++;
                                }

                                if (gpsData.heart > 0) {
                                    // A current minimum below 12 is always replaced by the next
                                    // positive reading. For example, a seed of 5 followed by a
                                    // point at 80 leaves 80.
                                    if (minHeart < 12 || gpsData.heart < minHeart) {
                                        minHeart = gpsData.heart;
                                    }
                                    if (gpsData.heart > maxHeart) {
                                        maxHeart = gpsData.heart;
                                    }
                                }


                                if (maxAltitude < gpsData.altitude) {
                                    maxAltitude = gpsData.altitude;
                                }
                                if (minAltitude > gpsData.altitude) {
                                    minAltitude = gpsData.altitude;
                                }

                                // Only point paces strictly between 0 and 100 can widen the range;
                                // zero, negative or larger values are ignored.
                                if (gpsData.pace > 0 && gpsData.pace < 100) {
                                    if (maxPeisu < gpsData.pace) {
                                        maxPeisu = gpsData.pace;
                                    }

                                    if (minPeisu >  gpsData.pace) {
                                        minPeisu =  gpsData.pace;
                                    }
                                }
                                
                                if (exciseData.pace > 0 && exciseData.pace < 100) {
                                    if (exciseData.pace > maxPeisu) {
                                        maxPeisu = exciseData.pace;
                                    } else if (exciseData.pace < minPeisu) {
                                        minPeisu = exciseData.pace;
                                    }
                                }
                                LogSports.d("HistoryDetailFragment","maxPeisu ="+maxPeisu+",minPeisu ="+minPeisu+",gpsData.pace ="+gpsData.pace);
                            }
                        }
                    }
                }

                if (minAltitude == Integer.MAX_VALUE)
                    minAltitude = 0;
                if (maxAltitude == Integer.MIN_VALUE)
                    maxAltitude = 0;

                LogSports.d("HistoryDetailFragment","最后 maxPeisu ="+maxPeisu+",minPeisu ="+minPeisu);
                if(minPeisu == (float) Integer.MAX_VALUE)
                    minPeisu =0;
                if(maxPeisu == (float) Integer.MIN_VALUE)
                    maxPeisu =0;
                // Swaps the pair without a temporary so that max is not below min. This case
                // arises when the stored pace is negative, because pace * 1.8 is then below pace /
                // 1.8. For example, max 3 and min 7 become max 10, min 10 - 7 = 3, then max 10 - 3
                // = 7.
                if(maxPeisu<minPeisu){
                    maxPeisu = maxPeisu + minPeisu;
                    minPeisu =  maxPeisu - minPeisu ;
                    maxPeisu = maxPeisu - minPeisu;
                }

                // Shows the record's stored average, maximum and minimum heart rates, and only
                // when some point had a positive heart rate.
                if(heartCount>0){
                    itemAvgHeart.setValue("" + exciseData.heart);
                    itemHighHeart.setValue("" + exciseData.maxHeart);
                    itemLowestHeart.setValue("" + exciseData.minHeart);
                }

                // The scanned highest and lowest altitudes go into itemPaShengPi and
                // itemXiaJiangMi as plain integer text.
                itemPaShengPi.setValue("" + maxAltitude);
                itemXiaJiangMi.setValue("" + minAltitude);
                // Paces are computed per kilometre, so for mile units each one is first converted
                // by Utils.kmPace2ylPace before formatting.
                if (SPUtil.getInstance().isKmType()) {
                    itemHighPeisu.setValue(Utils.formatPeisu(maxPeisu));
                    itemLowestPeisu.setValue(Utils.formatPeisu(minPeisu));
                    itemPingjunPeisu.setValue(Utils.formatPeisu(avgPeisu));
                } else {
                    itemHighPeisu.setValue(Utils.formatPeisu(Utils.kmPace2ylPace(maxPeisu)));
                    itemLowestPeisu.setValue(Utils.formatPeisu(Utils.kmPace2ylPace(minPeisu)));
                    itemPingjunPeisu.setValue(Utils.formatPeisu(Utils.kmPace2ylPace(avgPeisu)));
                }
            }
            // Mile labels are set whenever the track is non-empty, even if its first segment was
            // empty and no pace values were filled.
            if (!SPUtil.getInstance().isKmType()) {
                itemHighPeisu.setTextLabel(getString(R.string.maxPacePerMinMile));
                itemLowestPeisu.setTextLabel(getString(R.string.lowestPacePerMinMile));
                itemPingjunPeisu.setTextLabel(getString(R.string.avgPacePerMinMile));
            }
            
        }



        // Runs only when a record was found.
        itemDuration.setValue(Utils.secToDetailHMS(exciseData.getDuration()));
        txtTime.setText(CalendarUtil.displayDateTimeSecond(exciseData.getStartDate()));
        itemalo.setValue("" + exciseData.getCalories());
        itemStep.setValue("" + exciseData.getStep());

        if (SPUtil.getInstance().isKmType()) {
            // Distance is metres divided by 1000 for kilometres, or converted further by km2yl for
            // miles; the switch below may replace this headline.
            txtDistance.setText(Utils.formatSimpleData(exciseData.getDistance() / 1000f));
        } else {
            txtDistance.setText(Utils.formatSimpleData(Utils.km2yl(exciseData.getDistance() / 1000f)));
        }


        // Chooses the unit, headline and sections from the page index; indexes not listed keep the
        // kilocalorie unit set at the top.
        switch (mPage) {
            case 0:
            case 8: {
                if (SPUtil.getInstance().isKmType()) {
                    txtUnit.setText(getString(R.string.Kilometer));
                } else {
                    txtUnit.setText(getString(R.string.mile));
                }
                // Altitude and pace appear together only for data with sportsDataFrom 0; otherwise
                // pace alone depends on GetFunctionList.isSupportFunction_Third(1).
                if (exciseData.getSportsDataFrom() == 0) {
                    llGaodu.setVisibility(View.VISIBLE);
                    llPeisu.setVisibility(View.VISIBLE);
                } else {
                    if(GetFunctionList.isSupportFunction_Third(1))
                        llPeisu.setVisibility(View.VISIBLE);
                }
                itemStep.setVisibility(View.VISIBLE);
                break;
            }

            case 1: {
                if (SPUtil.getInstance().isKmType()) {
                    txtUnit.setText(getString(R.string.Kilometer));
                } else {
                    txtUnit.setText(getString(R.string.mile));
                }
                // Unlike 0 and 8, index 1 has no feature-check fallback and keeps the step item
                // hidden.
                if (exciseData.getSportsDataFrom() == 0) {
                    llGaodu.setVisibility(View.VISIBLE);
                    llPeisu.setVisibility(View.VISIBLE);
                }
                itemStep.setVisibility(View.GONE);
                break;
            }
            case 7:
            case 20:
            case 28:
            case 34:
            case 42:
            case 103:
            case 114:
            case 25:
            case 26: {
                // Sets the same distance text and unit as above, and always shows steps but never
                // the altitude or pace sections.
                if (SPUtil.getInstance().isKmType()) {
                    txtUnit.setText(getString(R.string.Kilometer));
                    txtDistance.setText(Utils.formatSimpleData(exciseData.getDistance() / 1000f));
                } else {
                    txtUnit.setText(getString(R.string.mile));
                    txtDistance.setText(Utils.formatSimpleData(Utils.km2yl(exciseData.getDistance() / 1000f)));
                }
                itemStep.setVisibility(View.VISIBLE);
                itemStep.setValue("" + exciseData.getStep());
                break;
            }
            case 2:
            case 3: {
                // The headline becomes the raw count with a count unit, and steps, altitude and
                // pace stay hidden.
                txtUnit.setText(getString(R.string.count));
                txtDistance.setText("" + exciseData.count);
                break;
            }

            // Calories replace the distance text as the headline, matching the kilocalorie unit
            // set at the start.
            default:{
                txtDistance.setText(""+exciseData.getCalories());
            }
                break;
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        
        // The views are gone after this point; unbind clears the @BindView fields, so no code may
        // touch them until onCreateView runs again.
        isCreated =false;
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisable = isVisibleToUser;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}

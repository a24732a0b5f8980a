/*
 * Shows a scrolling list of recorded exercise sessions for one sport type, or for all types when
 * the page is 999, and opens a detail screen on tap. newInstance stores the page and a title in
 * the arguments, and onCreate reads them back. onCreateView queries the records, builds the
 * sport-name list and attaches HistoryAdatper. The adapter turns each ExerciseData into a row and
 * finds the sport name by using the record's sportsType as an index into the shared sports list.
 */
package com.yc.pedometer.sports.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sports.activity.HistoryDetailActivity;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.TempratureUtils;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.sports.device.Utils;
import com.yc.pedometer.sports.entity.ChannelEntity;
import com.yc.pedometer.sports.entity.ExerciseData;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.SportModeSupList;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HistoryFragment extends BaseFragment {
    public static final String ARGS_PAGE = "args_page";
    /**
     * The sport type whose records are listed, with 999 meaning every type; set from the arguments
     * in onCreate.
     */
    private int mPage = 0;
    private String titleName;
    private SimpleDateFormat mDayFormat;
    /**
     * A position in this list stands for a sport type: the adapter calls
     * sports.get(item.sportsType), so every record's type must be a valid index here.
     */
    List<ChannelEntity> sports = new ArrayList<>();

    /**
     * Arguments must be set this way before onCreate, which dereferences getArguments() without a
     * null check.
     */
    public static HistoryFragment newInstance(int page, String titleName) {
        Bundle args = new Bundle();
        args.putInt(ARGS_PAGE, page);
        args.putString("titleName", titleName);
        HistoryFragment fragment = new HistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    RecyclerView recyclerView;
    LinearLayout history_no_data;
    boolean isCreated;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = getArguments().getInt(ARGS_PAGE);
        titleName = getArguments().getString("titleName");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        history_no_data = view.findViewById(R.id.history_no_data);
        isCreated = true;

        // Page 999 shows every sport type
        List<ExerciseData> exerciseList;
        if (mPage == 999) {
            exerciseList = UTESQLOperate.getInstance(getContext()).getAllExciseList();
        } else {
            LogUtils.i("HistoryFragment mPage =" + mPage);
            exerciseList = UTESQLOperate.getInstance(getContext()).getAllExciseList(mPage);
        }


        // When the Bluetooth connection status is false, the names come from a string array and
        // each entry's id is its array index, so the third name gets id 2. With a connection, the
        // list is whatever SportModeSupList reports.
        if (!SPUtil.getInstance().getBleConnectStatus()) {
            String[] sportManagementType = StringUtil.getInstance().getStringArray(R.array.sportManagementType);
            for (int i = 0; i < sportManagementType.length; i++) {
                ChannelEntity channelEntity = new ChannelEntity();
                channelEntity.setId((long) i);
                channelEntity.setName(sportManagementType[i]);
                sports.add(channelEntity);
            }
        } else {
            sports.addAll(SportModeSupList.getInstance().getSportSupList(false));
        }

        LogUtils.i("HistoryFragment mPage =" + new Gson().toJson(sports));

        // Kilometre users get year-first timestamps and others get day-first ones; the adapter
        // repeats the same rule.
        String mDayFormatString = "dd-MM-yyyy HH:mm";
        if (SPUtil.getInstance().isKmType()) {
            mDayFormatString = "yyyy-MM-dd HH:mm";
        }

        mDayFormat = new SimpleDateFormat(mDayFormatString, Locale.US);
        //加载历史数据
        HistoryAdatper historyAdatper = new HistoryAdatper(exerciseList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.setAdapter(historyAdatper);

        // The empty-state panel appears only when the query returned no records; INVISIBLE keeps
        // its space in the layout.
        if (exerciseList.size() > 0) {
            history_no_data.setVisibility(View.INVISIBLE);
        } else {
            history_no_data.setVisibility(View.VISIBLE);
        }
        // A row opens the detail screen only when its record has sportsDataFrom 0 or
        // isSupportFunction_Third(1) is true. The activity receives the sport type and the start
        // date under the key "exercise".
        historyAdatper.setOnItemClickListener((adapter, view1, position) -> {
            if (exerciseList.get(position).getSportsDataFrom() == 0 || GetFunctionList.isSupportFunction_Third(1)) {
                Intent intent = new Intent(getContext(), HistoryDetailActivity.class);
                intent.putExtra("sportType", exerciseList.get(position).getSportsType());
                intent.putExtra("exercise", exerciseList.get(position).getStartDate());
                startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isCreated = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    class HistoryAdatper extends BaseQuickAdapter<ExerciseData, BaseViewHolder> {


        public HistoryAdatper(List<ExerciseData> exerciseList) {
            super(R.layout.item_history_new, exerciseList);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExerciseData item) {
            TextView txtTypeLabel = helper.getView(R.id.txtTypeLabel);
            // The step row is hidden on every row, whatever the data.
            helper.getView(R.id.llStep).setVisibility(View.GONE);


            // The stored distance is divided by 1000 to give the kilometre figure; distance2 is
            // that figure passed through Utils.km2yl for the mile display.
            String distance = Utils.formatSimpleData((item.distance / 1000f));
            String distance2 = Utils.formatSimpleData(Utils.km2yl((item.distance / 1000f)));


            // The distance line is hidden when the formatted value in the shown unit is zero.
            String shownDistance = SPUtil.getInstance().isKmType() ? distance : distance2;
            // Matches text made only of zeros, dots and commas, so "0.00" or "0,00" (a locale
            // decimal comma) hides the line while "0.01" shows it; an empty string also counts as
            // zero.
            if (shownDistance.matches("[0.,]*")) {
                helper.getView(R.id.txtDistance).setVisibility(View.GONE);
            } else {
                if (SPUtil.getInstance().isKmType()) {
                    helper.setText(R.id.txtDistance, distance + getString(R.string.Kilometer));
                } else {
                    helper.setText(R.id.txtDistance, distance2 + getString(R.string.mile));
                }
                helper.getView(R.id.txtDistance).setVisibility(View.VISIBLE);
            }


            String mDayFormatString = "dd-MM-yyyy HH:mm";
            if (SPUtil.getInstance().isKmType()) {
                mDayFormatString = "yyyy-MM-dd HH:mm";
            }

            if (!SPUtil.getInstance().isSupportHeartFunction()) {
                helper.getView(R.id.llType).setVisibility(View.GONE);
            }

            mDayFormat = new SimpleDateFormat(mDayFormatString, Locale.US);
            // A swim session shows the arm-pull label instead of the plain sport name. The
            // comparison is against the localized swim string, so it relies on the names in sports
            // matching the app's resources.
            if (sports.get(item.sportsType).getName().equals(getString(R.string.swim))) {
                txtTypeLabel.setText(R.string.SwimArmPull);
            } else {
                txtTypeLabel.setText(sports.get(item.sportsType).getName());
            }

            helper.setText(R.id.txtTime, CalendarUtil.displayDateTimeSecond(item.startDate));
            helper.setText(R.id.txtDuration, Utils.secToDetailHMS(item.duration));
            helper.setText(R.id.txtStep, item.step + " " + getString(R.string.step));
            helper.setText(R.id.txtCalo, TempratureUtils.getInstance().roundingToFloat(1, item.calories) + " " + getString(R.string.kilocalorie));
            helper.setText(R.id.txtHeart, item.heart + " " + getString(R.string.bpm));

            // Shows the detail arrow under the same condition the click listener uses, so only
            // rows that open a detail screen carry it.
            if (item.getSportsDataFrom() == 0 || GetFunctionList.isSupportFunction_Third(1)) {
                helper.setVisible(R.id.setting_right, true);
            } else {
                helper.setVisible(R.id.setting_right, false);
            }
        }
    }

}

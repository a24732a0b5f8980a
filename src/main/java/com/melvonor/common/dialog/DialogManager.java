/*
 * Builds and shows bottom-sheet pickers for dates, height, weight, clock time, day counts,
 * calendar days, option lists and a photo-source choice, each inflating a layout into a fresh
 * BottomDialog. The wheel pickers share showPopLinkageDialog, which reads the three wheels as
 * strings on confirm and hands them to a callback that parses them into the typed listener's
 * arguments. The list pickers all reach the four-argument showPopSelectDialog, which builds
 * OptionBean rows, keeps the checked single-choice row in the defaultPos field, and returns every
 * bean on confirm. defaultPos lives on the instance, so it carries over between dialogs.
 */
package com.melvonor.common.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.gzuliyujiang.calendarpicker.core.CalendarView;
import com.github.gzuliyujiang.calendarpicker.core.ColorScheme;
import com.github.gzuliyujiang.calendarpicker.core.DateUtils;
import com.github.gzuliyujiang.calendarpicker.core.OnDateSelectedListener;
import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.melvonor.common.R;
import com.melvonor.common.adapter.OptionsAdapter;
import com.melvonor.common.bean.OptionBean;
import com.melvonor.common.diff.DiffOptionCallback;
import com.melvonor.common.listener.OnWheelCalendarData;
import com.melvonor.common.listener.OnWheelData;
import com.melvonor.common.listener.OnWheelDateData;
import com.melvonor.common.listener.OnWheelDayData;
import com.melvonor.common.listener.OnWheelHeightData;
import com.melvonor.common.listener.OnWheelSelectedData;
import com.melvonor.common.listener.OnWheelTimeData;
import com.melvonor.common.listener.OnWheelWeightData;
import com.melvonor.common.source.DataProvider;
import com.melvonor.common.utils.CalendarUtils;
import com.melvonor.common.utils.Convert;
import com.melvonor.common.wheel.DateProvider;
import com.melvonor.common.wheel.LinkageWheelLayout;
import com.melvonor.common.wheel.NormalWheelProvider;
import com.melvonor.common.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Every dialog is inflated with, and its BottomDialog built from, the Context given here, so that
 * Context must be able to show windows.
 */
public class DialogManager {

    private Context mContext;

    /**
     * Index of the checked row in the latest single-choice list; set from the caller's first
     * position when the list opens and moved by each tap on another row.
     */
    private int defaultPos = 0;

    public DialogManager(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 选择日期
     */
    public void showPopDateDialog(final OnWheelDateData onWheelDateData) {
        // Each wheel string is parsed as an int, so every item the provider shows must be plain
        // digits or parseInt throws NumberFormatException.
        showPopLinkageDialog(new DateProvider(), (firstItem, secondItem, thirdItem) -> {
            if (onWheelDateData != null) {
                onWheelDateData.onDateData(Integer.parseInt((String) firstItem), Integer.parseInt((String) secondItem), Integer.parseInt((String) thirdItem));
            }
        });
    }

    /**
     * 选择身高
     */
    public void showPopHeightDialog(final OnWheelHeightData onWheelHeightData) {
        List<String> heights = DataProvider.WheelData.getIntervalData(91, 241, 1, "", "", false);
        // The unit list fills the first wheel and the heights the second, which is why the
        // callback passes the first item as text and parses only the second.
        showPopLinkageDialog(new NormalWheelProvider(true, false, DataProvider.WheelData.SIZEUNIT, heights, null), (firstItem, secondItem, thirdItem) -> {
            if (onWheelHeightData != null) {
                onWheelHeightData.onHeightData((String) firstItem, Integer.parseInt((String) secondItem));
            }
        });
    }

    /**
     * 选择体重
     */
    public void showPopWeightDialog(final OnWheelWeightData onWheelWeightData) {
        List<String> integers = DataProvider.WheelData.getIntervalData(20, 255, 1, "", "", false);
        List<String> decimals = DataProvider.WheelData.getIntervalData(0, 9, 1, ".", "", false);
        showPopLinkageDialog(new NormalWheelProvider(true, true, DataProvider.WheelData.WEIGHTUNIT, integers, decimals), (firstItem, secondItem, thirdItem) -> {
            if (onWheelWeightData != null) {
                // The integer and decimal strings are joined with nothing between them, so a
                // decimal item must carry its own point to make a fraction; "60" and ".5" give
                // 60.5f.
                onWheelWeightData.onWeightData((String) firstItem, Float.parseFloat((String) secondItem + thirdItem));
            }
        });
    }


    /**
     * 选择时间
     */
    public void showPopTimeDialog(final OnWheelTimeData onWheelTimeData) {
        // Overloads the unit picker of the same name; the listener's static type decides which
        // runs, so a bare null argument does not compile.
        showPopLinkageDialog(new NormalWheelProvider(true, false, DataProvider.WheelData.getHours(), DataProvider.WheelData.getMinutes(), null), (firstItem, secondItem, thirdItem) -> {
            if (onWheelTimeData != null) {
                // Hour and minute items come back as strings and are parsed to ints here.
                onWheelTimeData.onTimeData(Integer.parseInt((String) firstItem), Integer.parseInt((String) secondItem));
            }
        });
    }

    /**
     * 三级联动弹窗
     */
    private void showPopLinkageDialog(LinkageProvider linkageProvider, OnWheelData onWheelData) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.wheel_date, null);
        LinkageWheelLayout wheelLayout = layout.findViewById(R.id.linkageDate);
        wheelLayout.setData(linkageProvider);
        wheelLayout.setLinkage(false);
        BottomDialog bottomDialog = new BottomDialog(mContext);
        // Cancel only hides; confirm reads each wheel's current item at tap time, so the result
        // reflects the last scroll, and the String casts hold only for providers whose items are
        // strings.
        bottomDialog.addView(layout).setOnCancelListener((View view) -> bottomDialog.hide()).setOnConfirmListener(view -> {
            String firstItem = (String) wheelLayout.getFirstWheelView().getCurrentItem();
            String secondItem = (String) wheelLayout.getSecondWheelView().getCurrentItem();
            // The third wheel is read even for providers given null for it, such as height and
            // time; those callbacks ignore thirdItem.
            String thirdItem = (String) wheelLayout.getThirdWheelView().getCurrentItem();
            if (onWheelData != null) {
                onWheelData.onSelected(firstItem, secondItem, thirdItem);
            }
            bottomDialog.hide();
        });
        bottomDialog.show();
    }

    /**
     * 选择天数
     */
    public void showPopDayDialog(final OnWheelDayData onWheelDayData) {
        View wheel_day = LayoutInflater.from(mContext).inflate(R.layout.wheel_view, null);
        WheelView wheelView = wheel_day.findViewById(R.id.wheelView);
        wheelView.setData(DataProvider.WheelData.getIntervalTime(24, 40, 1, "天"));
        BottomDialog buildOrderRiskDialog = new BottomDialog(mContext);
        buildOrderRiskDialog.addView(wheel_day).setOnCancelListener((View view) -> buildOrderRiskDialog.hide()).setOnConfirmListener(new BottomDialog.OnConfirmListener() {
            @Override
            public void onSave(View v) {
                // With an item such as "30天", dropping the last character leaves "30", so the
                // listener gets 30.
                String days = (String) wheelView.getCurrentItem();
                if (onWheelDayData != null) {
                    // strip the trailing unit character before parsing
                    onWheelDayData.onSingleData(Integer.parseInt(days.substring(0, days.length() - 1)));
                }
                buildOrderRiskDialog.hide();
            }
        });
        buildOrderRiskDialog.show();
    }

    /**
     * 选择日期
     */
    public void showPopCalendarDialog(final OnWheelCalendarData onWheelCalendarData) {
        View wheel_day = LayoutInflater.from(mContext).inflate(R.layout.wheel_calendar, null);
        CalendarView view = (CalendarView) wheel_day.findViewById(R.id.calendar_picker_body_vertical);
        Date today = new Date(System.currentTimeMillis());
        Calendar startCalendar = DateUtils.calendar(today);
        // Going back eleven months and then to that month's last day makes the range span twelve
        // calendar months counting the current one, with the earliest month offering only its
        // final day.
        startCalendar.add(Calendar.MONTH, -11);
        startCalendar.set(Calendar.DAY_OF_MONTH, DateUtils.maxDaysOfMonth(startCalendar.getTime()));
        Date start = startCalendar.getTime();
        Calendar endCalendar = DateUtils.calendar(today);
        endCalendar.setTime(today);
        endCalendar.add(Calendar.MONTH, 0);
        // The end is moved to the last day of the current month, so later days of this month fall
        // inside the range too.
        endCalendar.set(Calendar.DAY_OF_MONTH, DateUtils.maxDaysOfMonth(endCalendar.getTime()));
        Date end = endCalendar.getTime();
        ColorScheme colorScheme = new ColorScheme().dayStressTextColor(ContextCompat.getColor(mContext, R.color.app_theme))
                .daySelectBackgroundColor(ContextCompat.getColor(mContext, R.color.app_theme));
        // single(true) puts the view in one-day mode, answered by onSingleSelected below, and the
        // current time is preselected as both ends of the selection.
        view.getAdapter().notify(false).single(true).colorScheme(colorScheme).select(System.currentTimeMillis(), System.currentTimeMillis()).range(start, end).refresh();

        final BottomDialog bottomDialog = new BottomDialog(mContext);
        // Ten dp of padding on the left and right keeps the calendar off the screen edges.
        bottomDialog.getDialogContainer().setPadding((int) Convert.dp2px(mContext, 10.0F), 0, (int) Convert.dp2px(mContext, 10.0F), 0);
        // With the bottom buttons hidden, tapping a day is the way to choose.
        bottomDialog.addView(wheel_day).showBottomBtn(false).show();
        view.getAdapter().setOnCalendarSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onSingleSelected(Date date) {
                if (onWheelCalendarData != null) {
                    // Year, month, day and weekday are each split out of the picked Date by
                    // CalendarUtils before the dialog hides.
                    onWheelCalendarData.onCalendarData(CalendarUtils.getYearByDate(date),CalendarUtils.getMonthByDate(date),CalendarUtils.getDayByDate(date),CalendarUtils.getWeekByDate(date));
                }
                bottomDialog.hide();
            }

            @Override
            public void onRangeSelected(Date startDate, Date endDate) {

            }
        });
    }



    /**
     * 选择性别
     */
    public void showPopSexDialog(OnWheelSelectedData onWheelSelectedData) {
        showPopSelectDialog(DataProvider.WheelData.SEXS,true,onWheelSelectedData);
    }

    /**
     * 选择距离
     */
    public void showPopDistanceDialog(OnWheelSelectedData onWheelSelectedData) {
        showPopSelectDialog(DataProvider.WheelData.DISTANCEUNIT,true,onWheelSelectedData);
    }

    /**
     * 选择时间单位
     */
    public void showPopTimeDialog(OnWheelSelectedData onWheelSelectedData) {
        showPopSelectDialog(DataProvider.WheelData.TIMEUNIT,true,onWheelSelectedData);
    }

    /**
     * 选择行程
     */
    public void showPopEventDialog(OnWheelSelectedData onWheelSelectedData) {
        showPopSelectDialog(DataProvider.WheelData.EVENTDESCS,true,onWheelSelectedData);
    }

    /**
     * 选择星期
     */
    public void showPopWeekDialog(OnWheelSelectedData onWheelSelectedData) {
        // Weeks open in multi-select mode, and the three-argument overload pre-checks row 0.
        showPopSelectDialog(DataProvider.WheelData.WEEKS,false,onWheelSelectedData);
    }

    /**
     * 选择自定义的数据
     */
    public void showPopSelectDialog(List<String> datas,boolean isSingle,OnWheelSelectedData onWheelSelectedData) {
        // A default of {0} checks the first row in either mode.
        int [] selectedPositions = {0};
        showPopSelectDialog(datas,isSingle,selectedPositions,onWheelSelectedData);
    }
    /**
     * 选择自定义的单个位置数据
     */
    public void showSingleSelectDialog(List<String> datas,int position) {
        // With no listener, the choice is shown but never reported.
        showPopSelectDialog(datas,true,new int[]{position},null);
    }
    /**
     * 选择自定义的单个位置数据
     */
    public void showSingleSelectDialog(List<String> datas,int position,OnWheelSelectedData onWheelSelectedData) {
        showPopSelectDialog(datas,true,new int[]{position},onWheelSelectedData);
    }
    /**
     * 选择自定义的单个数据
     */
    public void showSingleSelectDialog(List<String> datas) {
        showPopSelectDialog(datas,true,new int[]{0},null);
    }
    /**
     * 选择自定义的单个位置数据
     */
    public void showSingleSelectDialog(List<String> datas,OnWheelSelectedData onWheelSelectedData) {
        showPopSelectDialog(datas,true,new int[]{0},onWheelSelectedData);
    }


    /**
     * 选择自定义的数据
     */
    public void showPopSelectDialog(List<String> datas, boolean isSingle, int[] selectedPositions, OnWheelSelectedData onWheelSelectedData) {
        // A null list returns before anything is inflated or shown.
        if (datas == null) {
            return;
        }
        // Only single mode copies the first position into defaultPos; multi mode leaves the field
        // as it was and uses the whole array.
        if (isSingle && selectedPositions != null && selectedPositions.length > 0) {
            defaultPos = selectedPositions[0];
        }
        // In single mode, when the starting position is past the end of the list, no dialog opens.
        // An empty list always ends here.
        if (datas.isEmpty() || (isSingle && defaultPos >= datas.size())){
            return;
        }
        View layout = LayoutInflater.from(mContext).inflate(R.layout.common_recyclerview, null);
        RecyclerView recylerView = layout.findViewById(R.id.recylerView);

        List<OptionBean> optionBeans = new ArrayList<>();
        if (isSingle) {
            for (int i = 0; i < datas.size(); i++) {
                optionBeans.add(new OptionBean(datas.get(i), i == defaultPos));
            }
        } else {
            // Multi mode checks every row whose index appears in selectedPositions; with {0, 2}
            // and four items, rows 0 and 2 start checked, and indices past the end match no row.
            for (int i = 0; i < datas.size(); i++) {
                boolean selected = false;
                for (int j : selectedPositions) {
                    if (i == j) {
                        selected = true;
                    }
                }
                optionBeans.add(new OptionBean(datas.get(i), selected));
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        OptionsAdapter optionsAdapter = new OptionsAdapter();
        recylerView.setLayoutManager(layoutManager);
        recylerView.setAdapter(optionsAdapter);
        // Taps are caught on each row's item view rather than on the radio button alone.
        optionsAdapter.addChildClickViewIds(R.id.item);
        optionsAdapter.setOnItemChildClickListener((BaseQuickAdapter<?, ?> adapter, View view, int position) -> {
            // In single mode a tap on a new row checks it, unchecks the old row and moves the
            // selected flag in the beans so the data stays right for rows scrolled off screen; a
            // tap on the already-checked row changes nothing, so one row stays checked.
            if (position != defaultPos && isSingle){
                // getViewByPosition returns null for rows not bound on screen, hence the null
                // checks before touching either button.
                RadioButton radioButton = (RadioButton) adapter.getViewByPosition(position, R.id.rb_option);
                RadioButton beforeRadioButton = (RadioButton) adapter.getViewByPosition(defaultPos, R.id.rb_option);
                if (radioButton!=null){
                   radioButton.setChecked(true);
                }
                if (beforeRadioButton!=null){
                    beforeRadioButton.setChecked(false);
                }
                ((OptionBean) adapter.getData().get(defaultPos)).setSelected(false);
                ((OptionBean) adapter.getData().get(position)).setSelected(true);
                defaultPos = position;
            }else if (!isSingle){
                RadioButton radioButton = (RadioButton) adapter.getViewByPosition(position, R.id.rb_option);
                if (radioButton!=null){
                    radioButton.setChecked(!radioButton.isChecked());
                    ((OptionBean) adapter.getData().get(position)).setSelected(radioButton.isChecked());
                }
            }
        });
        optionsAdapter.setDiffCallback(new DiffOptionCallback());
        // The diff callback is set first so the new list is applied through it.
        optionsAdapter.setDiffNewData(optionBeans);

        BottomDialog buildOrderRiskDialog = new BottomDialog(mContext);

        // Cancel hides without calling the listener; confirm passes every bean, checked or not,
        // and callers read each bean's selected flag.
        buildOrderRiskDialog.addView(layout).setOnCancelListener((View view) -> buildOrderRiskDialog.hide()).setOnConfirmListener(view -> {
            if (onWheelSelectedData != null) {
                onWheelSelectedData.onSelectedData(optionBeans);
            }
            buildOrderRiskDialog.hide();
        }).show();
    }

    /**
     * 选择照片或者头像
     */
    public void showPopPhotoDialog() {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_photo, null);
        TextView tvPhoto = layout.findViewById(R.id.tv_photo);
        TextView tvAlbum = layout.findViewById(R.id.tv_album);

        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        BottomDialog buildOrderRiskDialog = new BottomDialog(mContext);
        // Only a cancel handler is attached here, and it hides the dialog.
        buildOrderRiskDialog.addView(layout).onlyShowOnceBtn(true).setOnCancelListener(new BottomDialog.OnCancelListener() {
            @Override
            public void onCancel(View view) {
                buildOrderRiskDialog.hide();
            }
        }).show();
    }


}

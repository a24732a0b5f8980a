/*
 * Puts a MonthDateView from dialog_date inside an AlertDialog and wires its buttons. The arrows
 * page the month, a tapped day or the today button report a date, and cancel closes without
 * reporting. Every reporting path goes through dateChanged, which calls the listener when one is
 * set and then dismisses.
 */
package com.qd.beatxp.pedometer.calendar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.yc.pedometer.listener.DateListener;
import com.seltavan.beatxp.R;

import java.util.Calendar;

/**
 * Month calendar of the web pages (weekly report): the picked day, or today, goes to the
 * DateListener (month 1-12) and the dialog closes.
 */
public class WebCalendarDialog extends DialogFragment {
    private Context mContext;
    private DateListener mDateListener;
    private MonthDateView monthDateView;

    public WebCalendarDialog() {
    }

    public WebCalendarDialog(Context context) {
        mContext = context;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setOnDateListener(DateListener dateListener) {
        mDateListener = dateListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_date, null);
        monthDateView = view.findViewById(R.id.monthDateView);
        monthDateView.setTextView((TextView) view.findViewById(R.id.date_text), (TextView) view.findViewById(R.id.week_text));
        monthDateView.setDateClick(new MonthDateView.DateClick() {
            @Override
            public void onClickOnDate() {
                // A selected day of 0 counts as no day picked and is ignored. The view's month is
                // 0-based, so it gets + 1 before reaching the listener; a view month of 0 is sent
                // as 1.
                if (monthDateView.getmSelDay() == 0) return;
                dateChanged(monthDateView.getmSelYear(), monthDateView.getmSelMonth() + 1, monthDateView.getmSelDay());
            }
        });
        ((ImageView) view.findViewById(R.id.iv_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthDateView.onLeftClick();
            }
        });
        ((ImageView) view.findViewById(R.id.iv_right)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthDateView.onRightClick();
            }
        });
        ((Button) view.findViewById(R.id.tv_today)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view jumps to today first, but the reported date comes from a fresh
                // Calendar, not from the view. Calendar.MONTH is 0-based, hence the + 1.
                monthDateView.setTodayToView();
                Calendar today = Calendar.getInstance();
                dateChanged(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
            }
        });
        ((Button) view.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The layout supplies all the buttons, so the AlertDialog is built with the view alone and
        // no buttons of its own.
        return new AlertDialog.Builder(requireActivity()).setView(view).create();
    }

    /**
     * The listener is optional; without one the dialog just closes. When present, it runs before
     * dismiss.
     */
    private void dateChanged(int year, int month, int day) {
        if (mDateListener != null) {
            mDateListener.onDateChange(year, month, day);
        }
        dismiss();
    }
}

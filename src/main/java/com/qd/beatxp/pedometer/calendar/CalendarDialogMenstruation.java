/*
 * Shows a month calendar dialog that opens on the year, month and day stored as SPUtil's
 * menstruation start-time values. When a picked day's distance from the current day falls in the
 * accepted range, it stores that distance and a change flag in GlobalVariable, sends a broadcast
 * and dismisses itself after a short delay. onCreateDialog finds the views before setOnlistener
 * wires the buttons, since the listeners use those fields.
 */
package com.qd.beatxp.pedometer.calendar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.SPUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class CalendarDialogMenstruation extends DialogFragment {
	private String TAG ="Menstruation";
	private AlertDialog.Builder builder;
	private MonthDateView monthDateView;
	private ImageView iv_left,iv_right;
	private TextView tv_date,tv_week;
	private Button tv_today,cancel;
	private Context mContext;

	private Handler mHandler;
	/**
	 * Dismisses the fragment, then removes any other queued copy so a second quick pick does not
	 * dismiss again.
	 */
	private Runnable mRunnable = new Runnable() {

		@Override
		public void run() {
			CalendarDialogMenstruation.this.dismiss();
			mHandler.removeCallbacks(mRunnable);
		}
	};

	public CalendarDialogMenstruation(){
		mHandler = new Handler();
	}

	public CalendarDialogMenstruation(Context context){
		mContext = context;
		mHandler = new Handler();
	}




	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		if (mContext == null) {
			mContext = getActivity();
		}
		// Fixed day numbers for setDaysHasThingList; unlike CalendarDialogEvent, no data-day list
		// or background color is set here.
		List<Integer> list = new ArrayList<Integer>();
		list.add(10);
		list.add(12);
		list.add(15);
		list.add(16);
		this.builder = new AlertDialog.Builder(getActivity());
		View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_date, null);
		iv_left = (ImageView)view.findViewById(R.id.iv_left);
		iv_right = (ImageView)view.findViewById(R.id.iv_right);
		monthDateView = (MonthDateView)view.findViewById(R.id.monthDateView);
		tv_date = (TextView)view.findViewById(R.id.date_text);
		tv_week = (TextView)view.findViewById(R.id.week_text);
		tv_today = (Button)view.findViewById(R.id.tv_today);
		cancel = (Button)view.findViewById(R.id.cancel);
		monthDateView.setTextView(tv_date,tv_week);
		monthDateView.setDaysHasThingList(list);
		//  跳转到经期起始日
		int year =  Integer.valueOf(SPUtil.getInstance().getMenstruationStartTimeYear());
		int month =  Integer.valueOf(SPUtil.getInstance().getMenstruationStartTimeMonth());
		int day =  Integer.valueOf(SPUtil.getInstance().getMenstruationStartTimeDay());
		monthDateView.setInitDate(year,month,day);
		monthDateView.setDateClick(new MonthDateView.DateClick() {
			@Override
			public void onClickOnDate() {
				if(monthDateView.getmSelDay() == 0){
					return;
				}
				int year = monthDateView.getmSelYear();
				int month = monthDateView.getmSelMonth() + 1;
				int days = monthDateView.getmSelDay();
				// Same padding as CalendarDialogEvent, so only a four-digit year passes the length
				// check below.
				String curMonth = (month < 10) ? ("0" + month) : (month +"");
				String curDay = (days < 10) ? ("0" + days) : (days +"");
				String dateStr = year + curMonth + curDay;
				if (dateStr.length() == 8) {
					int distanceCount = CalendarUtil.getDayDistance(CalendarUtil.getCalendar(0),dateStr);
					// Only a distance from 0 to 365 inclusive is accepted; for example, -1 or 366
					// leaves the globals untouched and the dialog open.
					if(distanceCount >=0 && distanceCount <=365){
						// Both globals are written before the broadcast, so they already hold the
						// new values when it is sent.
						GlobalVariable.isMenstruationChange = true;
						GlobalVariable.menstruationDayPageCount = distanceCount;
						// mContext is set by the constructor or setContext, or else taken from the
						// activity when the dialog is created.
						mContext.sendBroadcast(new Intent("menstruation_calendar_action_dizo"));
						mHandler.postDelayed(mRunnable, 100);
					}
				}

			}
		});

		this.builder.setView(view);
		setOnlistener();
		return this.builder.create();
	}

	private void setOnlistener(){
		iv_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				monthDateView.onLeftClick();
			}
		});
		iv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				monthDateView.onRightClick();
			}
		});
		tv_today.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Today only moves the view and resets the page count to 0; it sets no change
				// flag, sends no broadcast and does not dismiss.
				monthDateView.setTodayToView();
				GlobalVariable.menstruationDayPageCount = 0;
			}
		});

		// Cancel dismisses at once without touching GlobalVariable.
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CalendarDialogMenstruation.this.dismiss();
			}
		});

	}

	public void setContext(Context context) {
		mContext = context;
	}

	
}

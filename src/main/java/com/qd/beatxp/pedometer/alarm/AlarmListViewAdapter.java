/*
 * Binds a list of alarms to rows that show the formatted time, an optional description, the
 * repeat-cycle text and an on/off switch, plus a delete checkbox in delete mode. updateData and
 * setVisibleDelete change the shared list and the mode flag and then refresh the list. getView
 * reuses rows through ViewHolder, and initView binds each alarm. In normal mode, toggling a row's
 * switch saves the new status to the database and then either writes it to the device over BLE at
 * once or queues a sync command. Which of these happens depends on a global flag and on a device
 * feature bit.
 */
package com.qd.beatxp.pedometer.alarm;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.ShowAlphaDialog;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class AlarmListViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<AlarmClockInfo> mAlarmClockInfoList;
    /**
     * Delete mode: rows show their delete checkbox and the on/off switch is locked. updateData
     * resets it to false.
     */
    private boolean isVisibleDelete = false;

    public AlarmListViewAdapter(Context ctx) {
        mContext = ctx;
        isVisibleDelete = false;
    }

    /**
     * Keeps the caller's list by reference rather than copying it, so remove() and status toggles
     * act on that same list. Loading new data also leaves delete mode.
     */
    public void updateData(List<AlarmClockInfo> list) {
        mAlarmClockInfoList = list;
        isVisibleDelete = false;
        notifyDataSetChanged();
    }

    public void setVisibleDelete(boolean visibleDelete) {
        isVisibleDelete = visibleDelete;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mAlarmClockInfoList == null) {
            return 0;
        }
        return mAlarmClockInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        if (mAlarmClockInfoList == null) return null;
        return mAlarmClockInfoList.get(i);
    }

    /**
     * Removes by position; a null list makes this a no-op.
     */
    public void remove(int i) {
        if (mAlarmClockInfoList == null) return;
        mAlarmClockInfoList.remove(i);

        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift after remove().
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // New rows are inflated once and their child views cached in a ViewHolder tag. Recycled
        // rows reuse the cached views and are rebound below.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.alarm_clock_item, null);
            viewHolder = new ViewHolder();
            viewHolder.alarmTime = (TextView) convertView.findViewById(R.id.alarm_time);
            viewHolder.delete_alarm_status = (CheckBox) convertView.findViewById(R.id.delete_alarm_status);
            viewHolder.alarmAmPm = (TextView) convertView.findViewById(R.id.alarm_am_pm);
            viewHolder.alarmDes = (TextView) convertView.findViewById(R.id.alarm_des);
            viewHolder.alarmCycle = (TextView) convertView.findViewById(R.id.alarm_cycle);
            viewHolder.alarmStatus = (CheckBox) convertView.findViewById(R.id.alarm_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (mAlarmClockInfoList != null) {
            AlarmClockInfo alarmClockInfo = mAlarmClockInfoList.get(position);
            // A null entry skips binding, so the row keeps whatever the reused view last
            // displayed.
            if (alarmClockInfo != null) {
                initView(viewHolder, alarmClockInfo);
            }
        } else {
            LogUtils.i("mAlarmClockInfoList == null");
        }
        return convertView;
    }


    /**
     * Only the status value 1 counts as on; any other value shows the switch off.
     */
    private boolean isTrue(AlarmClockInfo alarm) {
        return alarm.getAlarmStatus() == 1;
    }

    private int isOpen(boolean isChecked) {
        int alarmStatus = isChecked ? 1 : 0;
        return alarmStatus;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    private void initView(ViewHolder viewHolder, AlarmClockInfo alarmClockInfo) {
        // The switch is reset on every bind because reused rows would otherwise keep the previous
        // alarm's state.
        viewHolder.alarmStatus.setChecked(isTrue(alarmClockInfo));
        if (isVisibleDelete) {
            viewHolder.delete_alarm_status.setVisibility(View.VISIBLE);
            viewHolder.delete_alarm_status.setChecked(false);
            // In delete mode the switch cannot be clicked, so taps cannot toggle alarms. The
            // delete box mirrors the alarm's isCheckedDelete flag.
            viewHolder.alarmStatus.setClickable(false);
            if (alarmClockInfo.isCheckedDelete()) {
                viewHolder.delete_alarm_status.setChecked(true);
            } else {
                viewHolder.delete_alarm_status.setChecked(false);
            }
        } else {
            viewHolder.alarmStatus.setClickable(true);
            viewHolder.delete_alarm_status.setVisibility(View.GONE);
            // A fresh listener is attached on each normal-mode bind, capturing this row's alarm,
            // so a reused view acts on the alarm it currently shows.
            viewHolder.alarmStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox toggles itself before onClick runs, so this reads the new state,
                    // and 1 or 0 is saved.
                    boolean isChecked = viewHolder.alarmStatus.isChecked();
                    int alarmStatus = isOpen(isChecked);
                    alarmClockInfo.setAlarmStatus(alarmStatus);
                    UTESQLOperate.getInstance(mContext).saveAlarmClockStatus(alarmClockInfo);

                    LogUtils.i("isChecked =" + isChecked + ",alarmStatus =" + alarmStatus);
                    int alarmId = alarmClockInfo.getAlarmId();
                    // When the device reports this feature bit, the whole labelled alarm set is
                    // synced at once behind a 1500 ms dialog. Otherwise only this alarm is synced.
                    // If SYNC_CLICK_ENABLE is false, a command index is queued for a later sync
                    // instead of writing now.
                    if (GetFunctionList.isSupportFunction_Sixth(131072)) {
                        ShowAlphaDialog.showDelay(28, GlobalVariable.currentActivity, 1500);
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            WriteCommandToBLE.getInstance(mContext).syncLabelAlarmClock();
                        } else {
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(149);
                        }
                    } else {
                        ArrayList<Integer> alarmCommand = SyncParameterUtils.getInstance(mContext).getAlarmCommands();
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            WriteCommandToBLE.getInstance(mContext).syncAlarmToBle(alarmId);
                        } else {
                            // Alarm ids are treated as 1-based: alarmId 1 uses element 0. An id of
                            // 0, or one past the list's size, throws IndexOutOfBoundsException.
                            SyncParameterUtils.getInstance(mContext).addCommandIndex(alarmCommand.get(alarmId - 1));
                        }
                    }
                }
            });

        }

        int hour = alarmClockInfo.getAlarmHour();
        int min = alarmClockInfo.getAlarmMinute();
        String alarmDes = alarmClockInfo.getAlarmDes();
        if (TextUtils.isEmpty(alarmDes)) {
            viewHolder.alarmDes.setVisibility(View.GONE);
        } else {
            viewHolder.alarmDes.setVisibility(View.VISIBLE);
            viewHolder.alarmDes.setText(alarmDes);
        }
        String timeStr;
        if (!CalendarUtil.is24HourFormat(mContext)) {
            viewHolder.alarmAmPm.setVisibility(View.VISIBLE);
            // Hours 12 to 23 show PM and hours 0 to 11 show AM, so noon is PM and midnight is AM.
            if (hour >= 12) {
                viewHolder.alarmAmPm.setText(StringUtil.getInstance().getStringResources(R.string.pm));
            } else {
                viewHolder.alarmAmPm.setText(StringUtil.getInstance().getStringResources(R.string.am));
            }
            // 12-hour clock: 0 and 12 are shown as 12
            int h = hour != 12 ? hour % 12 : hour;
            // Worked values: hour 13 gives 1, hour 23 gives 11 and hour 0 gives 12.
            h = h != 0 ? h : 12;

            // The 12-hour text pads minutes but never the hour: 9:05 shows as "9:05" and 11:30 as
            // "11:30".
            if (min < 10 && h < 10) {
                timeStr = h + ":0" + min;
            } else if (min < 10 && h > 9) {
                timeStr = h + ":0" + min;
            } else if (min > 9 && h < 10) {
                timeStr = h + ":" + min;
            } else {
                timeStr = h + ":" + min;
            }
            viewHolder.alarmTime.setText("" + timeStr);
        } else {
            // The 24-hour text pads both parts to two digits: hour 7 and minute 5 give "07:05",
            // and 14 and 9 give "14:09".
            if (min < 10 && hour < 10) {
                timeStr = "0" + hour + ":" + "0" + min;
            } else if (min < 10 && hour > 9) {
                timeStr = hour + ":" + "0" + min;
            } else if (min > 9 && hour < 10) {
                timeStr = "0" + hour + ":" + min;
            } else {
                timeStr = hour + ":" + min;
            }
            viewHolder.alarmAmPm.setVisibility(View.GONE);
            viewHolder.alarmTime.setText(timeStr);
        }

        int alarmCycle = alarmClockInfo.getAlarmCycle();
        String clock_period_week_days[] = StringUtil.getInstance().getStringArray(R.array.clock_period_week_days);
        String clock_week = StringUtil.getInstance().getStringResources(R.string.clock_week);
        // The cycle value is turned into text by AlarmUtil, using the localized weekday names and
        // the week label.
        String cycle = AlarmUtil.getInstance().getCycleString(alarmCycle, clock_period_week_days, clock_week);
        viewHolder.alarmCycle.setText("" + cycle);
    }

    /**
     * Holds the looked-up child views of one row; it is stored as the row's tag so findViewById
     * runs once per inflated row.
     */
    private class ViewHolder {
        private TextView alarmTime;
        private TextView alarmAmPm;
        private TextView alarmDes;
        private TextView alarmCycle;
        private CheckBox alarmStatus;
        private CheckBox delete_alarm_status;
    }

}

/*
 * Binds a list of EventInfo alarms to rows of the event_item layout, showing an on/off checkbox,
 * the time in the system's 12- or 24-hour format, the description and the repeat days from
 * EventUtil.getCycleString. In normal mode tapping a row's checkbox writes the new status to the
 * event object and to the database through UTESQLOperate, then either sends the event over BLE at
 * once when GlobalVariable.SYNC_CLICK_ENABLE is set or queues its command index in
 * SyncParameterUtils for later sync. setVisibleDelete switches every row to delete mode, which
 * shows a separate delete checkbox and blocks the status toggle; updateData always leaves delete
 * mode.
 */
package com.qd.beatxp.pedometer.event;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.column.GlobalVariable;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.SyncParameterUtils;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class EventListViewAdapter extends BaseAdapter {

    /**
     * Holds the caller's list itself, so remove changes the list passed to updateData; it is null
     * until updateData is first called, which getCount treats as empty.
     */
    private List<EventInfo> mEventInfoList;

    private Context mContext;
    private boolean isVisibleDelete = false;

    public EventListViewAdapter(Context context) {
        mContext = context;
        this.isVisibleDelete = false;
    }

    /**
     * Replaces the data and resets delete mode, then redraws all rows.
     */
    public void updateData(List<EventInfo> timeSyncList) {
        this.mEventInfoList = timeSyncList;
        this.isVisibleDelete = false;
        this.notifyDataSetChanged();

    }

    public void setVisibleDelete(boolean visibleDelete) {
        this.isVisibleDelete = visibleDelete;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mEventInfoList == null ? 0 : mEventInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mEventInfoList == null ? null : mEventInfoList.get(position);
    }

    /**
     * Removes by list position, not by event id, and redraws; the database is not touched here.
     */
    public void remove(int index) {
        if (mEventInfoList == null) {
            return;
        }
        mEventInfoList.remove(index);
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // Rows are recycled: the views are looked up once per inflated row and cached in a
        // ViewHolder tag, and every bind below must reset each view since a reused row still shows
        // its previous event.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.event_item, null);
            viewHolder = new ViewHolder();
            viewHolder.eventStatus = convertView.findViewById(R.id.event_status);
            viewHolder.delete_event_status = convertView.findViewById(R.id.delete_event_status);
            viewHolder.eventTime = convertView.findViewById(R.id.event_time);
            viewHolder.eventAmPm = convertView.findViewById(R.id.event_am_pm);
            viewHolder.eventDes = convertView.findViewById(R.id.event_des);
            viewHolder.eventCycle = convertView.findViewById(R.id.event_cycle);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (mEventInfoList != null) {
            EventInfo eventInfo = mEventInfoList.get(position);
            if (eventInfo != null) {
                initView(viewHolder, eventInfo);
            }
        } else {
            LogUtils.i("mEventInfoList == null");
        }


        return convertView;
    }


    /**
     * Only EVENT_OPEN_STATUS (1) counts as on; any other status shows unchecked.
     */
    private boolean isTrue(EventInfo eventInfo) {
        if (eventInfo.getEventStatus() == EventUtil.EVENT_OPEN_STATUS) {
            return true;
        }
        return false;
    }

    private void initView(final ViewHolder viewHolder, final EventInfo eventInfo) {
        viewHolder.eventStatus.setChecked(isTrue(eventInfo));

        // Delete mode clears the delete box on every bind so recycled rows never carry over a
        // selection, and makes the status box non-clickable.
        if (isVisibleDelete) {
            viewHolder.delete_event_status.setVisibility(View.VISIBLE);
            viewHolder.delete_event_status.setChecked(false);
            viewHolder.eventStatus.setClickable(false);
        } else {
            viewHolder.eventStatus.setClickable(true);
            viewHolder.delete_event_status.setVisibility(View.GONE);
            viewHolder.eventStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The CheckBox has already toggled before onClick runs, so isChecked is the
                    // new state the user chose.
                    boolean isChecked = viewHolder.eventStatus.isChecked();
                    int eventStatus = isOpen(isChecked);
                    eventInfo.setEventStatus(eventStatus);//更新本地保存的数据
                    UTESQLOperate.getInstance(mContext).saveEventStatus(eventInfo);
                    LogUtils.i("isChecked =" + isChecked + ",eventStatus =" + eventStatus);
                    // The event id, starting at 1, is what syncEventToBle takes; the
                    // pending-command list is indexed from 0, so id 3 queues
                    // mEventCommands.get(2).
                    int position = eventInfo.getEventId();
                    ArrayList<Integer> mEventCommands = SyncParameterUtils.getInstance(mContext).getEventCommands();
                    //判断蓝牙是否连接，连接则同步，否则加入插入蓝牙连接成功后再同步的命令池中等候同步
                    if (GlobalVariable.SYNC_CLICK_ENABLE) {
                        WriteCommandToBLE.getInstance(mContext).syncEventToBle(position);
                    } else {
                        //这里position - 1,方便添加指令index到指令池，而syncEventToBle不需要减1
                        SyncParameterUtils.getInstance(mContext).addCommandIndex(mEventCommands.get(position - 1));
                    }


                }
            });
        }

        int hour = eventInfo.getEventHour();
        int minute = eventInfo.getEventMinute();
        viewHolder.eventDes.setText(eventInfo.getEventDes());
        final boolean b = CalendarUtil.is24HourFormat(mContext);

        if (!b) {//12小时制
            viewHolder.eventAmPm.setVisibility(View.VISIBLE);
            int value;

            if (hour >= 12) {
                viewHolder.eventAmPm.setText(StringUtil.getInstance().getStringResources(R.string.pm));
            } else {
                viewHolder.eventAmPm.setText(StringUtil.getInstance().getStringResources(R.string.am));
            }

            // Maps 24-hour values to 12-hour ones: 0 becomes 12 (AM), 12 stays 12 (PM), 13 becomes
            // 1 (PM).
            if (hour == 12) {
                value = hour;
            } else {
                value = hour % 12;
            }

            if (value == 0) {
                value = 12;
            }

            String time;

            // In 12-hour mode only the minute is zero-padded, so hour 7 minute 5 shows as 7:05 and
            // 10:30 as 10:30.
            if (minute < 10 && value < 10) {
                time = value + ":0" + minute;
            } else if (minute < 10 && value > 9) {
                time = value + ":0" + minute;
            } else if (minute > 9 && value < 10) {
                time = value + ":" + minute;
            } else {
                time = value + ":" + minute;
            }

            viewHolder.eventTime.setText(time);

        } else {//24h制
            viewHolder.eventAmPm.setVisibility(View.GONE);
            String time;
            // 24-hour mode pads both parts to two digits, so hour 9 minute 5 shows as 09:05.
            if (minute < 10 && hour < 10) {
                time = "0" + hour + ":0" + minute;
            } else if (minute < 10 && hour > 9) {
                time = hour + ":0" + minute;
            } else if (minute > 9 && hour < 10) {
                time = "0" + hour + ":" + minute;
            } else {
                time = hour + ":" + minute;
            }

            viewHolder.eventTime.setText(time);

        }

        // The week-day name array and the prefix string come from resources and are passed to
        // getCycleString, which picks the text from the cycle bitmask.
        int peroid = eventInfo.getEventCycle();
        String[] periodArray = StringUtil.getInstance().getStringArray(R.array.clock_period_week_days);
        String onceSting = StringUtil.getInstance().getStringResources(R.string.clock_week);

        String days = EventUtil.getInstance().getCycleString(peroid, periodArray, onceSting);
        viewHolder.eventCycle.setText(days);

    }

    /**
     * Turns the checkbox state into the stored status value: checked gives 1, unchecked gives 0.
     */
    private int isOpen(boolean isChecked) {
        return isChecked ? EventUtil.EVENT_OPEN_STATUS : EventUtil.EVENT_CLOSE_STATUS;
    }


    /**
     * Cached child views of one row, stored as the row view's tag.
     */
    private class ViewHolder {
        private CheckBox eventStatus;
        private CheckBox delete_event_status;
        private TextView eventTime;
        private TextView eventAmPm;
        private TextView eventDes;
        private TextView eventCycle;
    }


}

// Small working replacement for CalendarPicker's CalendarAdapter: one grid of days per month of the range; tapping days selects one day or a range.
package com.github.gzuliyujiang.calendarpicker.core;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.MonthHolder> {
    private boolean notify = true;
    private boolean single;
    private ColorScheme colorScheme = new ColorScheme();
    private long selectStart = -1, selectEnd = -1; // day starts; selectEnd -1 while a range waits for its end
    private long rangeStart, rangeEnd;
    private Calendar firstMonth;
    private int monthCount;
    private OnDateSelectedListener listener;

    public CalendarAdapter() {
        Date now = new Date();
        range(now, now);
    }

    /** Whether each setter redraws at once (otherwise refresh does). */
    public CalendarAdapter notify(boolean notify) {
        this.notify = notify;
        return this;
    }

    public CalendarAdapter single(boolean single) {
        this.single = single;
        return changed();
    }

    public CalendarAdapter colorScheme(ColorScheme colorScheme) {
        this.colorScheme = colorScheme;
        return changed();
    }

    public CalendarAdapter select(long start, long end) {
        selectStart = DateUtils.dayStart(start);
        selectEnd = DateUtils.dayStart(end);
        return changed();
    }

    /** Shows the months from start's to end's; only days from start to end can be picked. */
    public CalendarAdapter range(Date start, Date end) {
        rangeStart = DateUtils.dayStart(start.getTime());
        rangeEnd = DateUtils.dayStart(end.getTime());
        firstMonth = DateUtils.calendar(new Date(rangeStart));
        firstMonth.set(Calendar.DAY_OF_MONTH, 1);
        Calendar last = DateUtils.calendar(end);
        monthCount = Math.max(1, (last.get(Calendar.YEAR) - firstMonth.get(Calendar.YEAR)) * 12
                + last.get(Calendar.MONTH) - firstMonth.get(Calendar.MONTH) + 1);
        return changed();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void setOnCalendarSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    private CalendarAdapter changed() {
        if (notify) notifyDataSetChanged();
        return this;
    }

    private void onDayClick(long day) {
        if (single) {
            selectStart = selectEnd = day;
            refresh();
            if (listener != null) listener.onSingleSelected(new Date(day));
        } else if (selectEnd == -1 && selectStart != -1 && day >= selectStart) {
            selectEnd = day;
            refresh();
            if (listener != null) listener.onRangeSelected(new Date(selectStart), new Date(selectEnd));
        } else {
            selectStart = day;
            selectEnd = -1;
            refresh();
        }
    }

    @Override
    public int getItemCount() {
        return monthCount;
    }

    @Override
    public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout month = new LinearLayout(parent.getContext());
        month.setOrientation(LinearLayout.VERTICAL);
        month.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MonthHolder(month);
    }

    @Override
    public void onBindViewHolder(MonthHolder holder, int position) {
        Calendar c = (Calendar) firstMonth.clone();
        c.add(Calendar.MONTH, position);
        holder.title.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(c.getTime()));
        int offset = (c.get(Calendar.DAY_OF_WEEK) - c.getFirstDayOfWeek() + 7) % 7;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        long today = DateUtils.dayStart(System.currentTimeMillis());
        for (int i = 0; i < 42; i++) {
            TextView cell = holder.cells[i];
            int day = i - offset + 1;
            cell.setOnClickListener(null);
            cell.setBackgroundColor(Color.TRANSPARENT);
            if (day < 1 || day > days) {
                cell.setText("");
                continue;
            }
            c.set(Calendar.DAY_OF_MONTH, day);
            final long millis = DateUtils.dayStart(c.getTimeInMillis());
            cell.setText(String.valueOf(day));
            boolean selected = millis == selectStart || (selectEnd != -1 && millis >= selectStart && millis <= selectEnd);
            if (millis < rangeStart || millis > rangeEnd) {
                cell.setTextColor(colorScheme.dayInvalidTextColor);
            } else {
                cell.setTextColor(selected ? colorScheme.daySelectTextColor
                        : millis == today ? colorScheme.dayStressTextColor : colorScheme.dayNormalTextColor);
                if (selected) cell.setBackgroundColor(colorScheme.daySelectBackgroundColor);
                cell.setOnClickListener(v -> onDayClick(millis));
            }
        }
    }

    static class MonthHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView[] cells = new TextView[42];

        MonthHolder(LinearLayout month) {
            super(month);
            title = new TextView(month.getContext());
            title.setGravity(Gravity.CENTER);
            month.addView(title);
            int height = (int) (40 * month.getResources().getDisplayMetrics().density);
            for (int r = 0; r < 6; r++) {
                LinearLayout row = new LinearLayout(month.getContext());
                for (int d = 0; d < 7; d++) {
                    TextView cell = new TextView(month.getContext());
                    cell.setGravity(Gravity.CENTER);
                    row.addView(cell, new LinearLayout.LayoutParams(0, height, 1));
                    cells[r * 7 + d] = cell;
                }
                month.addView(row);
            }
        }
    }
}

// Small working replacement for Android-PickerView's TimePickerView: date/time wheels (NumberPickers) in the caller's layout, shown in a bottom dialog.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    /** Calendar fields of the six wheels, in the order of setType and setLabel. */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder b;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Dialog dialog;

    private TimePickerView(Builder b) {
        this.b = b;
        Context context = b.context;
        View root;
        ViewGroup container;
        if (b.layoutRes != 0) {
            root = LayoutInflater.from(context).inflate(b.layoutRes, null);
            int id = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
            View found = id != 0 ? root.findViewById(id) : null;
            container = found instanceof ViewGroup ? (ViewGroup) found : (ViewGroup) root;
        } else {
            container = new LinearLayout(context);
            root = container;
        }
        Calendar start = b.start, end = b.end;
        for (int i = 0; i < 6; i++) {
            if (!b.type[i]) continue;
            NumberPicker wheel = new NumberPicker(context);
            int min = i == 0 ? (start != null ? start.get(Calendar.YEAR) : 1900) : i == 1 || i == 2 ? 1 : 0;
            int max = i == 0 ? (end != null ? end.get(Calendar.YEAR) : 2100) : i == 1 ? 12 : i == 2 ? 31 : i == 3 ? 23 : 59;
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            wheel.setWrapSelectorWheel(false);
            final String label = b.labels[i] == null ? "" : b.labels[i];
            wheel.setFormatter(value -> value + label);
            // NumberPicker has setTextColor and setTextSize only from API 29, so below that this
            // stub ignores setTextColorCenter and setContentSize, unlike Android-PickerView, which
            // applies them on any version.
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextColor(b.textColorCenter);
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, b.contentSize, context.getResources().getDisplayMetrics()));
            }
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> updateRanges());
            container.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        Calendar date = b.date != null ? b.date : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) wheels[i].setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            updateRanges();
        }
        if (b.customListener != null) b.customListener.customLayout(root);
        // This stub always shows the picker in a bottom Dialog, unlike Android-PickerView, which
        // by default adds it to the activity's decor view and uses a dialog only when asked.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int value(int i, int fallback) {
        return wheels[i] != null ? wheels[i].getValue() : fallback;
    }

    /** Keeps month and day wheels inside the range and the days inside the chosen month. */
    private void updateRanges() {
        Calendar now = b.date != null ? b.date : Calendar.getInstance();
        int year = value(0, now.get(Calendar.YEAR));
        Calendar s = b.start, e = b.end;
        boolean startYear = s != null && year == s.get(Calendar.YEAR);
        boolean endYear = e != null && year == e.get(Calendar.YEAR);
        if (wheels[1] != null) {
            wheels[1].setMinValue(startYear ? s.get(Calendar.MONTH) + 1 : 1);
            wheels[1].setMaxValue(endYear ? e.get(Calendar.MONTH) + 1 : 12);
        }
        int month = value(1, now.get(Calendar.MONTH) + 1);
        if (wheels[2] != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month - 1, 1);
            boolean startMonth = startYear && month == s.get(Calendar.MONTH) + 1;
            boolean endMonth = endYear && month == e.get(Calendar.MONTH) + 1;
            wheels[2].setMinValue(startMonth ? s.get(Calendar.DAY_OF_MONTH) : 1);
            wheels[2].setMaxValue(endMonth ? e.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Hands the date on the wheels to the listener; fields without a wheel keep the initial date's value. */
    public void returnData() {
        Calendar c = (Calendar) (b.date != null ? b.date : Calendar.getInstance()).clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null && i != 2) c.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
        }
        if (wheels[2] != null) c.set(Calendar.DAY_OF_MONTH, wheels[2].getValue());
        if (b.listener != null) b.listener.onTimeSelect(c.getTime(), null);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar date, start, end;
        private int layoutRes;
        private CustomListener customListener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = new String[6];
        private int textColorCenter = 0xFF2A2A2A;
        private int contentSize = 18;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        // android.widget.NumberPicker draws only the centre text colour and the text size: the label
        // placement, divider colour, outer text colour and line spacing have nothing to apply to.
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setTextColorOut(int textColorOut) {
            return this;
        }

        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}

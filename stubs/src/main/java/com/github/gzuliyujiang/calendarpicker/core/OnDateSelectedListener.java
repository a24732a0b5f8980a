// Small working replacement for CalendarPicker's OnDateSelectedListener: told about the day or the range the user picked.
package com.github.gzuliyujiang.calendarpicker.core;

import java.util.Date;

public interface OnDateSelectedListener {
    void onSingleSelected(Date date);

    void onRangeSelected(Date start, Date end);
}

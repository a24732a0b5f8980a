package com.yc.pedometer.amap.map3d;

import com.yc.pedometer.info.SleepTimeStatusInfo;
import com.yc.pedometer.info.StepDayListViewInfo;
import com.yc.pedometer.info.StepOneHourInfo;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads back the JSON-like text that DataProcessing stores in SQL: arrays of string arrays such
 * as [["540","1200"]] for hourly steps, [["time","start","end","duration","steps"]] for hourly
 * running or walking, and [["start","end","state"]] for sleep. Empty or broken text gives an empty
 * list (or 0).
 */
public class JsonObjectUntil {

    private static List<int[]> rows(String json) {
        List<int[]> rows = new ArrayList<>();
        // Null or empty text gives an empty list without parsing.
        if (json == null || json.length() == 0) {
            return rows;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONArray item = array.getJSONArray(i);
                int[] row = new int[item.length()];
                for (int j = 0; j < row.length; j++) {
                    // Each cell must parse as a decimal integer. A cell such as "12.5" throws and
                    // empties the whole result.
                    row[j] = Integer.parseInt(item.getString(j));
                }
                rows.add(row);
            }
        } catch (JSONException | NumberFormatException e) {
            // One bad row also discards the rows already read, so the caller gets all rows or
            // none.
            rows.clear();
        }
        return rows;
    }

    public static List<StepOneHourInfo> jsonStringToOneHourList(String json) {
        List<StepOneHourInfo> list = new ArrayList<>();
        for (int[] r : rows(json)) {
            // Every hourly-steps row must have at least two cells: the hour's start minute and its
            // steps.
            list.add(new StepOneHourInfo(r[0], r[1]));
        }
        return list;
    }

    public static List<SleepTimeStatusInfo> jsonStringToSleepList(String json) {
        List<SleepTimeStatusInfo> list = new ArrayList<>();
        for (int[] r : rows(json)) {
            list.add(new SleepTimeStatusInfo(r[0], r[1], r[2]));
        }
        return list;
    }

    /**
     * Walking (type 0) and running (type 1) hours that have steps, ordered by hour.
     */
    public static ArrayList<StepDayListViewInfo> jsonStringToStepDayList(String walkJson, String runJson) {
        ArrayList<StepDayListViewInfo> list = new ArrayList<>();
        addStepDayRows(list, walkJson, 0);
        addStepDayRows(list, runJson, 1);
        // Collections.sort is stable, so a walking row and a running row with the same time keep
        // walking first.
        Collections.sort(list, (a, b) -> a.getTime() - b.getTime());
        return list;
    }

    private static void addStepDayRows(List<StepDayListViewInfo> list, String json, int type) {
        for (int[] r : rows(json)) {
            // Hours with 0 steps in the fifth cell are left out.
            if (r[4] > 0) {
                list.add(new StepDayListViewInfo(type, r[0], r[1], r[2], r[3], r[4]));
            }
        }
    }

    /**
     * Steps of the hours starting at or after startMinute (the training start time).
     */
    public static int jsonStringToTrainingTotalSteps(String json, int startMinute) {
        int steps = 0;
        for (int[] r : rows(json)) {
            // Only hours starting at or after the training start count. With training at 570, a
            // row starting at 540 is skipped even though that hour overlaps.
            if (r[0] >= startMinute) {
                steps += r[1];
            }
        }
        return steps;
    }

    /**
     * Running or walking steps of the hours starting at or after startMinute.
     */
    public static int jsonStringToTrainingRunWalkSteps(String json, int startMinute) {
        int steps = 0;
        for (int[] r : rows(json)) {
            if (r[0] >= startMinute) {
                // The fifth cell holds the steps in the running and walking rows.
                steps += r[4];
            }
        }
        return steps;
    }
}

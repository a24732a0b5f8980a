package com.qd.beatxp.pedometer.ecg;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * ECG helpers: samples stored as one comma-separated string, the label JSON, and the four-section
 * scales of the report indexes (type 0 HRV, 1 strength, 2 risk level, 3 fatigue index) with the
 * section (1 to 4) a record's value falls in.
 */
public class EcgUtil {
    /** Set when a record or the profile it was judged with changed, so report screens reload. */
    public static boolean isEcgInfoChange = false;

    private static EcgUtil instance;

    /** Section borders per type: start, three inner borders, end. */
    private static final float[][] INTERVALS = {
            {0f, 30f, 60f, 100f, 200f},
            {0f, 25f, 50f, 75f, 100f},
            {0f, 25f, 50f, 75f, 100f},
            {0f, 25f, 50f, 75f, 100f},
    };

    /** The analysis the live samples of the running test go through (fed by BluetoothLeService). */
    private final EcgAlgoAnalysis mEcgRealTimeHrAnalysis = new EcgAlgoAnalysis();

    /**
     * Created on first use and shared, so the live analysis of a test is the same object for every
     * caller.
     */
    public static EcgUtil getInstance() {
        if (instance == null) {
            instance = new EcgUtil();
        }
        return instance;
    }

    public EcgAlgoAnalysis getmEcgRealTimeHrAnalysis() {
        return mEcgRealTimeHrAnalysis;
    }

    /** Forgets the previous test's samples, so its beats do not count in the next heart rate. */
    public void resetECGAlgoAnalysis() {
        mEcgRealTimeHrAnalysis.reset();
    }

    /** "12,-3,40" -> [12.0, -3.0, 40.0]; empty parts are skipped, null gives an empty list. */
    public ArrayList<Double> stringToArrayList(String values) {
        ArrayList<Double> list = new ArrayList<>();
        if (TextUtils.isEmpty(values)) {
            return list;
        }
        // Empty parts, such as the one between ",," or a trailing comma, are dropped below rather
        // than read as 0.
        for (String part : values.split(",")) {
            String value = part.trim();
            if (value.length() > 0) {
                list.add(Double.parseDouble(value));
            }
        }
        return list;
    }

    /** Samples of one live packet from the watch, in the same comma-separated form. */
    public ArrayList<Double> dealEcgSamplingData(String ecgString) {
        return stringToArrayList(ecgString);
    }

    public String creatLabelJson(EcgLabelInfo info) {
        return new Gson().toJson(info);
    }

    /** The labels stored as JSON; an empty value gives a record with no label set. */
    public EcgLabelInfo analysisLabelJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return new EcgLabelInfo();
        }
        return new Gson().fromJson(json, EcgLabelInfo.class);
    }

    /**
     * The names of the set labels, each followed by "/", then the remark: labelArray holds the
     * eighteen names in the order body, mood, habit (first to sixth each).
     */
    public String jsonToString(String json, String[] labelArray) {
        EcgLabelInfo info = analysisLabelJson(json);
        // A slot value of 1 means the label is set; any other value leaves it out.
        int[] slots = {info.getBodyFirst(), info.getBodySecond(), info.getBodyThird(), info.getBodyFourth(),
                info.getBodyFifth(), info.getBodySixth(), info.getMoodFirst(), info.getMoodSecond(),
                info.getMoodThird(), info.getMoodFourth(), info.getMoodFifth(), info.getMoodSixth(),
                info.getHabitFirst(), info.getHabitSecond(), info.getHabitThird(), info.getHabitFourth(),
                info.getHabitFifth(), info.getHabitSixth()};
        StringBuilder labels = new StringBuilder();
        // Stops at the shorter of the eighteen slots and labelArray, so a shorter array drops the
        // later labels.
        for (int i = 0; i < slots.length && i < labelArray.length; i++) {
            if (slots[i] == 1) {
                labels.append(labelArray[i].trim()).append("/");
            }
        }
        // The result ends in "/" whenever anything was added; it is "" when no label and no remark
        // are set.
        if (!TextUtils.isEmpty(info.getRemarks())) {
            labels.append(info.getRemarks()).append("/");
        }
        return labels.toString();
    }

    /** The section borders of the given index type. */
    public float[] calculatePaddingInterval(int type, EcgInfo info) {
        // A copy, so a caller that changes the borders leaves the shared table as it is. A type
        // outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return INTERVALS[type].clone();
    }

    /** For each scale in the list (its position is the type), the section the record falls in. */
    public int[] calculatePaddingStatus(List<float[]> intervals, EcgInfo info) {
        // One entry per scale in the list, so the list order must follow the types 0 to 3.
        int[] status = new int[intervals.size()];
        for (int type = 0; type < status.length; type++) {
            status[type] = sectionOf(intervals.get(type), valueOf(type, info));
        }
        return status;
    }

    /** The section (1 to 4) the record's value of the given type falls in. */
    public int ecgTypePaddingStatus(int type, EcgInfo info) {
        return sectionOf(INTERVALS[type], valueOf(type, info));
    }

    /**
     * Any type other than 1 to 3 reads HRV, as type 0 does.
     */
    private static int valueOf(int type, EcgInfo info) {
        switch (type) {
            case 1:
                return info.getEcgStrength();
            case 2:
                return info.getEcgRiskLevel();
            case 3:
                return info.getEcgFatigueIndex();
            default:
                return info.getEcgHRV();
        }
    }

    /**
     * A value equal to an inner border falls in the upper section; only the inner borders count.
     * With HRV borders {0, 30, 60, 100, 200}, 45 gives 2, 60 gives 3, 250 gives 4 and -5 gives 1.
     */
    private static int sectionOf(float[] borders, float value) {
        int section = 1;
        for (int i = 1; i < borders.length - 1; i++) {
            if (value >= borders[i]) {
                section = i + 1;
            }
        }
        return section;
    }
}

// Stand-in for Google Fit's DataType: the kinds of data the app writes, each with the OAuth scope that covers it.
package com.google.android.gms.fitness.data;

public final class DataType {

    private static final String ACTIVITY = "https://www.googleapis.com/auth/fitness.activity";
    private static final String LOCATION = "https://www.googleapis.com/auth/fitness.location";

    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", ACTIVITY);
    /**
     * Each AGGREGATE_ constant here is an object of its own, so it is not equal to its TYPE_ twin,
     * though it has the same name and scope; in Google Fit each aggregate constant is that same
     * data type object.
     */
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", ACTIVITY);
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType("com.google.calories.expended", ACTIVITY);
    public static final DataType AGGREGATE_CALORIES_EXPENDED = new DataType("com.google.calories.expended", ACTIVITY);
    public static final DataType TYPE_DISTANCE_DELTA = new DataType("com.google.distance.delta", LOCATION);
    public static final DataType AGGREGATE_DISTANCE_DELTA = new DataType("com.google.distance.delta", LOCATION);
    public static final DataType TYPE_SLEEP_SEGMENT = new DataType("com.google.sleep.segment",
            "https://www.googleapis.com/auth/fitness.sleep");
    public static final DataType TYPE_HEART_RATE_BPM = new DataType("com.google.heart_rate.bpm",
            "https://www.googleapis.com/auth/fitness.heart_rate");

    private final String name;
    private final String scope;

    private DataType(String name, String scope) {
        this.name = name;
        this.scope = scope;
    }

    /** The scope without its ".read"/".write" ending. */
    public String getScope() {
        return scope;
    }

    @Override
    public String toString() {
        return name;
    }
}

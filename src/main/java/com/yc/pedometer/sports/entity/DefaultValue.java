/*
 * Compile-time default values for sports targets, voice prompts, the heart-rate alarm, unit
 * choices and the selected pages. Every member is a public static final constant, so callers read
 * them directly without creating an instance.
 */
package com.yc.pedometer.sports.entity;

public class DefaultValue {
    public static final float Distance = 5.0f;

    public static final int Calories = 500;

    /**
     * Evaluates to 1800.
     */
    public static final int Duration = 30 * 60;

    public static final boolean UseAdMap = true;

    public static final boolean VoicePlay = false;

    public static final boolean VoicePlayDistance = true;
    public static final boolean VoicePlayPace = true;
    public static final boolean VoicePlayHeart = true;
    public static final boolean VoicePlayDuration = true;

    public static final int VoiceDistaceType = 0;
    public static final int VoiceDistaceValue = 1;
    public static final int VoiceDurationType = 1;
    public static final int VoiceDurationValue = 5;

    public static final boolean HeartAlarm = false;
    public static final int HeartAlarmValue = 130;
    public static final boolean IsKgOrPound = true;
    public static final boolean IsKmType = true;//true-km false-mile

    public static final String SelectedPage = "0-1-2";
}

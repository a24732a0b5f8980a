/*
 * Integer constants for music control: volume direction, a no-change marker, play/stop codes in
 * two encodings, and play-mode values.
 */
package com.qd.beatxp.pedometer.sdk;

public class MusicStatusUtil {

	public static final int VOLUME_UP = 0;// 音量+
	public static final int VOLUME_DOWN = 1;// 音量-

	public static final int STATUS_NO_CHANGE = -1;// 音乐状态不变

    /**
     * PLAY/STOP match the status codes handleMessage sends when the band supports title updates;
     * the OLD pair matches the codes it sends otherwise.
     */
    public static final int MUSIC_STATUS_PLAY = 2;
    public static final int MUSIC_STATUS_OLD_PLAY = 1;
    public static final int MUSIC_STATUS_STOP = 1;
    public static final int MUSIC_STATUS_OLD_STOP = 2;

    public static final int MUSIC_PLAY_MODE_ORDER = 0;
	public static final int MUSIC_PLAY_MODE_order = 2;// order模式，status=2
	public static final int MUSIC_PLAY_MODE_RANDOM = 1;
	public static final int MUSIC_PLAY_MODE_SINGLE = 2;


}

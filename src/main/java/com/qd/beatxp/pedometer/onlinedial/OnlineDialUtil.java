package com.qd.beatxp.pedometer.onlinedial;

import android.os.Handler;
import android.os.Looper;

import com.yc.pedometer.listener.OnlineDialListener;
import com.yc.pedometer.utils.SPUtil;

/**
 * The watch face transfer: which screen owns it (a face from the server or a custom one) and what
 * the band's {9E, ...} answers mean:
 * {9E, 01, width (2 bytes), height (2 bytes), shape (0 round, 1 square)} the dial configuration
 * (status 0); {9E, 02} ready for the face data (status 1); {9E, 00} one face packet confirmed;
 * {9E, FD, result} the face was received: 0 sent (2), 1 checksum failed (3), 2 too large (4).
 */
public class OnlineDialUtil {
    /**
     * Set to RegularDial by WatchTransferDialog before a server face is sent.
     */
    public enum DialStatus {RegularDial, CustomDial}

    /** Milliseconds between the band's "ready" and the face data going out (set on the debug page). */
    public static int DELAY_SEND_ONLINE_DIAL_TIME = 0;

    private static OnlineDialUtil instance;
    /**
     * On the main looper, so a delayed "ready" reaches listeners on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DialStatus dialStatus = DialStatus.RegularDial;

    public static synchronized OnlineDialUtil getInstance() {
        if (instance == null) {
            instance = new OnlineDialUtil();
        }
        return instance;
    }

    public DialStatus getDialStatus() {
        return dialStatus;
    }

    public void setDialStatus(DialStatus dialStatus) {
        this.dialStatus = dialStatus;
    }

    /** XOR of every byte of the face data: the checksum its end packet carries. */
    public static int crc(byte[] data) {
        // Empty data gives 0. Bytes are sign-extended before the XOR, and the final mask drops the
        // high bits: {0x12, 0x34} gives 0x26, and {0xFF} gives 0xFF.
        int crc = 0;
        for (byte b : data) {
            crc ^= b;
        }
        return crc & 0xff;
    }

    /**
     * The status a band answer means, or -1 for a packet confirmation. The configuration answer
     * is stored (resolution and screen shape) before 0 is returned.
     */
    public int statusOf(byte[] data) {
        // The mask makes 0xFD match its case; a signed byte would be -3. An answer of one byte or
        // none counts as kind 0, a packet confirmation.
        int kind = data.length > 1 ? data[1] & 0xff : 0;
        switch (kind) {
            case 0x01:
                // A configuration answer shorter than 7 bytes still returns 0 but stores nothing,
                // so the earlier resolution stays.
                if (data.length >= 7) {
                    // Big-endian: bytes 0x00 0xF0 give 240.
                    int width = (data[2] & 0xff) << 8 | data[3] & 0xff;
                    int height = (data[4] & 0xff) << 8 | data[5] & 0xff;
                    SPUtil.getInstance().setResolutionWidth(width);
                    SPUtil.getInstance().setResolutionHeight(height);
                    SPUtil.getInstance().setResolutionWidthHeight(width + "*" + height);
                    SPUtil.getInstance().setDialScreenType(data[6]);
                }
                return 0;
            case 0x02:
                return 1;
            case 0xFD:
                // A missing result byte counts as 0 (sent). Any result other than 0 or 1,
                // including negative bytes such as 0xFF, maps to 4.
                int result = data.length > 2 ? data[2] : 0;
                return result == 0 ? 2 : result == 1 ? 3 : 4;
            default:
                return -1;
        }
    }

    /** Tells the listeners the status; "ready" comes DELAY_SEND_ONLINE_DIAL_TIME later. */
    public void post(int status, OnlineDialListener... listeners) {
        Runnable tell = () -> {
            for (OnlineDialListener listener : listeners) {
                if (listener != null) {
                    listener.onlineDialStatus(status);
                }
            }
        };
        // Only "ready" is delayed. Every other status, and "ready" with no delay, reaches
        // listeners at once on the caller's thread.
        if (status == 1 && DELAY_SEND_ONLINE_DIAL_TIME > 0) {
            handler.postDelayed(tell, DELAY_SEND_ONLINE_DIAL_TIME);
        } else {
            tell.run();
        }
    }
}

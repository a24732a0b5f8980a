package com.qd.beatxp.pedometer.onlinedial;

import android.content.Context;

import com.yc.dizo.utils.PackageUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Bodies of the posts to the watch face server.
 */
public class PostUtil {
    private static PostUtil instance;
    private final Context context;

    private PostUtil(Context context) {
        // The application context is kept, so this singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized PostUtil getInstance(Context context) {
        if (instance == null) {
            instance = new PostUtil(context);
        }
        return instance;
    }

    /** The "content" of addWatch: which face was installed on which watch firmware, from which app. */
    public Map<String, Object> addWatchHashMap(String bleVersionName, int watchId) {
        Map<String, Object> map = new HashMap<>();
        map.put("watchId", watchId);
        map.put("bleVersion", bleVersionName);
        map.put("appPackage", PackageUtils.getAppName(context));
        map.put("appVersion", PackageUtils.getVersionName(context));
        return map;
    }
}

package com.yc.pedometer.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qd.beatxp.pedometer.mood.FuncsafeInfo;
import com.yc.pedometer.info.HomeItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the JSON lists stored in SPUtil for the home page: its cards and the cycle days of the
 * female-health card. An empty store gives an empty list.
 */
public class HomeItemManageUtil {
    private static HomeItemManageUtil instance;

    public static HomeItemManageUtil getInstance() {
        if (instance == null) {
            instance = new HomeItemManageUtil();
        }
        return instance;
    }

    public List<HomeItemInfo> stringToJson(String json) {
        // Empty text skips Gson. Gson gives null for the text "null", which also ends as an empty
        // list. Malformed JSON throws JsonSyntaxException to the caller.
        List<HomeItemInfo> list = TextUtils.isEmpty(json) ? null
                : new Gson().fromJson(json, new TypeToken<List<HomeItemInfo>>() { }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public List<List<FuncsafeInfo>> stringFunckToJson(String json) {
        List<List<FuncsafeInfo>> list = TextUtils.isEmpty(json) ? null
                : new Gson().fromJson(json, new TypeToken<List<List<FuncsafeInfo>>>() { }.getType());
        return list == null ? new ArrayList<>() : list;
    }
}

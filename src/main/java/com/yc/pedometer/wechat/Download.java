package com.yc.pedometer.wechat;

import android.content.Context;

import com.yc.pedometer.log.LogUpDownload;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;

import java.util.List;

/**
 * The end of the health-data upload chain: downloads the user's data that the vendor API keeps
 * (the getsingleuser profile) and stores it as the personal settings. Blocking; runs on the upload
 * thread that calls it.
 */
public class Download {
    private static Download instance;

    public static synchronized Download getInstance(Context context) {
        if (instance == null) {
            instance = new Download();
        }
        return instance;
    }

    /** Nick, sex, age (3 to 100, else 20), height and weight of the first profile; unparsable sizes are kept. */
    public void dowloadData() {
        List<SingleUserInfo> users = GetSingleUser.getInstance().getUser();
        LogUpDownload.i("下载--个人信息=" + users);
        // When the call fails or there is no profile, the stored settings are left unchanged.
        if (users == null || users.isEmpty()) {
            return;
        }
        // Only the first profile is used.
        SingleUserInfo user = users.get(0);
        SPUtil sp = SPUtil.getInstance();
        sp.setPersonageNicks(user.getNick());
        // Only sex "0" sets false. Any other value, null included, sets true.
        sp.setPersonageGender(!"0".equals(user.getSex()));
        int age = StringUtil.getInstance().StrToInt(user.getAge());
        // Example: an age of 2 or 101 is stored as 20.
        sp.setPersonageAge(age > 100 || age < 3 ? 20 : age);
        int height = StringUtil.getInstance().StrToInt(user.getStature());
        // A height of 0 or below keeps the stored height.
        if (height > 0) {
            sp.setPersonageHeight(height);
        }
        try {
            // parseFloat throws NullPointerException on null and NumberFormatException on bad
            // text. Both are caught, so the stored weight is kept.
            sp.setPersonageWeight(Float.parseFloat(user.getWeight()));
        } catch (NumberFormatException | NullPointerException e) {
            LogUpDownload.i("下载--体重无效=" + user.getWeight());
        }
    }
}

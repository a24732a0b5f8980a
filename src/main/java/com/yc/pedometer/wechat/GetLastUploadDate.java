package com.yc.pedometer.wechat;

import android.content.Context;
import android.text.TextUtils;

import com.yc.pedometer.log.LogUpDownload;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * Asks the vendor API (method name such as "get_step_lastdate") for the date of the user's last
 * uploaded record of one kind. Blocking.
 */
public class GetLastUploadDate {
    private Context mContext;
    private String method;

    public GetLastUploadDate(Context context, String method) {
        this.mContext = context;
        this.method = method;
    }

    /** The last upload date as yyyyMMdd, or "" when the call fails or the server has none. */
    public String lastUploadDate() {
        // The method name is the last path segment and selects which kind of record is asked
        // about.
        String returnData = HttpUtil.postAccount("https://api.vendor.example/ci3/index.php/api/user/" + method);
        LogUpDownload.i(method + "--returnData=" + returnData);
        if (TextUtils.isEmpty(returnData)) {
            return "";
        }
        try {
            JSONObject object = new JSONObject(returnData);
            // A flag that is not > 0, or missing (JSONException), gives "".
            if (object.getInt("flag") <= 0) {
                return "";
            }
            // A missing "ret" or "lastdate" throws and becomes "".
            return CalendarUtil.conversionDateFormat(object.getJSONObject("ret").getString("lastdate"));
        } catch (JSONException e) {
            return "";
        }
    }
}

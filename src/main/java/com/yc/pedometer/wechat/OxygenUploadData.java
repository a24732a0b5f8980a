/*
 * Builds the upload body for blood-oxygen readings. getOxygenInfo queries all stored readings and
 * keeps those whose calendar date passes the filter against the last upload date. It writes each
 * kept reading as a time and value pair and closes a day object whenever the next reading's
 * calendar differs. readyUploadDataJson then wraps the day array with account, device and MD5
 * signature fields into the JSON text that is returned, or null when nothing qualifies.
 */
package com.yc.pedometer.wechat;

import android.content.Context;
import android.text.TextUtils;

import com.qd.beatxp.pedometer.oxygen.OxygenInfo;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.log.LogUpDownload;
import com.yc.pedometer.utils.BLEVersionUtils;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.LoginUtil;
import com.yc.pedometer.utils.SPUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 血氧数据上传内容的组装，数据按天拼接到 datas 数组中
 * ① time;//时间(格式 yyyy-MM-dd-HH-mm)
 * ② value;//血氧值
 */
public class OxygenUploadData {

    private Context mContext;
    private UTESQLOperate mySQLOperate;
    private String TAG = "OxygenUploadData";

    public OxygenUploadData(Context mContext) {
        this.mContext = mContext;
        mySQLOperate = UTESQLOperate.getInstance(mContext);//数据库
    }

    /**
     * Returns null when the query yields no rows, when a JSONException occurs, or when
     * readyUploadDataJson returns null.
     */
    public String getOxygenInfo() {

        // Day grouping below compares each row only with the next one, so rows of one day must be
        // adjacent in the order this query returns.
        List<OxygenInfo> oxygenInfos = mySQLOperate.queryOxygenAll(" ASC");
        int oxygen_size = oxygenInfos.size();

        LogUpDownload.i(TAG, "血氧--size=" + oxygen_size);

        if (oxygenInfos != null && oxygenInfos.size() > 0) {
            int size = oxygenInfos.size();

            // The start date is resolved in order: the locally saved date, then the date fetched
            // for "get_spo2_lastdate", then the date 365 days back.
            String lastUploadDate = SPUtil.getInstance().getUploadOxygenDate();
            String defaultUploadDate = CalendarUtil.getCalendar(-365);//默认从一年前开始上传
            CalendarUtil.getCalendar(-365);
            if (TextUtils.isEmpty(lastUploadDate)) {//本地为空则请求上次的时间
                lastUploadDate = new GetLastUploadDate(mContext, "get_spo2_lastdate").lastUploadDate();
                if (TextUtils.isEmpty(lastUploadDate)) {//网络请求的时间也为空，则赋默认值
                    lastUploadDate = defaultUploadDate;//默认上传开始日期
                }
            }


            JSONObject jsonobject = new JSONObject();
            JSONArray jsonarray = new JSONArray();
            JSONObject jsonobject1 = new JSONObject();
            JSONArray jsonarray1 = new JSONArray();
            for (int i = 0; i < size; i++) {

                String date = oxygenInfos.get(i).getCalendar();
                if (CalendarUtil.filterDate(date, lastUploadDate)) {//经过过滤
                    String startDate = oxygenInfos.get(i).getStartDate();
                    int minute = oxygenInfos.get(i).getTime();//分钟
                    int OxegenValue = oxygenInfos.get(i).getOxygenValue();

                    String nextCalendar = "";
                    // nextCalendar is taken from the next row whether or not that row passes the
                    // date filter; it is empty for the last row, which always closes its day.
                    if (i < oxygen_size - 1) {
                        nextCalendar = oxygenInfos.get(i + 1).getCalendar();
                    }
                    jsonobject1 = new JSONObject();
                    LogUpDownload.i(TAG, "血氧每条数据--date=" + date + ",nextCalendar=" + nextCalendar
                            + ",time=" + startDate
                            + ",minute=" + minute + ",OxegenValue=" + OxegenValue);

                    try {

                        // The stored start time in yyyyMMddHHmm form is rewritten as
                        // yyyy-MM-dd-HH-mm for the upload.
                        jsonobject1.put("time", CalendarUtil.convertDateFormUniversal(startDate, "yyyyMMddHHmm", "yyyy-MM-dd-HH-mm"));
                        jsonobject1.put("value", OxegenValue);

                        jsonarray1.put(jsonobject1);

                        // A change of calendar date attaches the collected readings to a day
                        // object with its datetime, and fresh containers are started.
                        if (!date.equals(nextCalendar)) {//按天拼接数据
                            jsonobject.put("dataArray", jsonarray1);
                            jsonobject.put("datetime", CalendarUtil.convertDateForm(date));
                            jsonarray.put(jsonobject);
                            jsonarray1 = new JSONArray();
                            jsonobject = new JSONObject();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Any JSON failure abandons the whole upload rather than sending a partial
                        // body.
                        return null;
                    }
                }
            }
            String content = readyUploadDataJson(jsonarray);


            return content;
        }
        return null;
    }

    /**
     * When BLE is connected, both the device address and the version name must be non-empty
     * (otherwise null is returned), and colons are stripped from the address. When BLE is not
     * connected, both fields are sent empty. Returns null for a null or empty day array.
     */
    private String readyUploadDataJson(JSONArray jsonarray) {
        String content = null;
        String bandAddr = "";
        String bandName = "";
        boolean isBleConnected = SPUtil.getInstance().getBleConnectStatus();
        if (isBleConnected) {
            bandAddr = SPUtil.getInstance().getLastConnectDeviceAddress();
            bandName = BLEVersionUtils.getInstance().getBleVersionName();
            if (TextUtils.isEmpty(bandAddr) || TextUtils.isEmpty(bandName)) {//地址不为空，且版本号不为空，才继续操作
                LogUpDownload.i(TAG, "OxygenUploadData,bandAddr or bandName=null，直接返回null");
                return null;
            }
            bandAddr = bandAddr.replaceAll(":", "");
        }


        String lastConnectMac = bandAddr;
        String lastConnectBandName = bandName;

        if (jsonarray != null && jsonarray.length() > 0)    //参数为空不处理
        {
            String openid = SPUtil.getInstance().getOpenID();
            String token = SPUtil.getInstance().getToken();
            SPUtil.getInstance().getLoginStatus();
            JSONObject jsonobject = new JSONObject();//最外层


            String mMac = lastConnectMac;

            String appid = LoginUtil.getAppID();
            String os = "Android";

            // Keys are concatenated in alphabetical order, with datas given as the literal
            // "Array"; sig is the MD5 of this string.
            String sig = "access_token=" + token +
                    "&appid=" + appid +
                    "&ble_product_name=" + lastConnectBandName +
                    "&datas=Array" +
                    "&mac=" + mMac +
                    "&openid=" + openid +
                    "&os=" + os;
            String sigMD5 = MD5Sig.md5(sig);
            try {
                jsonobject.put("appid", appid);
                jsonobject.put("openid", openid);
                jsonobject.put("access_token", token);
                jsonobject.put("os", os);
                jsonobject.put("ble_product_name", lastConnectBandName);
                jsonobject.put("mac", mMac);
                jsonobject.put("sig", sigMD5);

                jsonobject.put("datas", jsonarray);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // 日志中不输出 access_token
            String logContent = jsonobject.toString();
            // Masking applies only to the logged copy; the returned content keeps the real token.
            if (!TextUtils.isEmpty(token)) {
                logContent = logContent.replace(token, "***");
            }
            LogUpDownload.i(TAG, "加密前--血氧--content=" + logContent);

            // Strips every backslash from the serialized JSON, such as org.json's escaped "\/".
            content = jsonobject.toString().replace("\\", "");
            return content;
        }
        return null;
    }

}

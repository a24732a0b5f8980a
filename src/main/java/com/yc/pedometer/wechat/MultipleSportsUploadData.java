/*
 * Builds the upload body for exercise records. getSportData reads every stored exercise record and
 * skips the types the code routes to the GPS interface. It keeps records that pass the date filter
 * against the last upload date and groups them into per-day objects holding a dataArray and a
 * datetime. For each kept record, processHearRateData leaves the heart-rate minimum, maximum and
 * sample list in instance fields that the loop reads straight afterwards. readyUploadDataJson then
 * wraps the day array with account, device and MD5 signature fields and returns the JSON text, or
 * null when nothing qualifies.
 */
package com.yc.pedometer.wechat;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.log.LogUpDownload;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.sports.entity.ExerciseData;
import com.yc.pedometer.sports.entity.GPSData;
import com.yc.pedometer.utils.BLEVersionUtils;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.LoginUtil;
import com.yc.pedometer.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多运动数据上传内容的组装，数据按天拼接到 datas 数组中
 */
public class MultipleSportsUploadData {

    private Context mContext;
    private UTESQLOperate mySQLOperate;
    private String TAG = "MultipleSportsUploadData";
    /**
     * Heart-rate working state shared between processHearRateData and the record loop; all of it
     * except interval is reset at the start of every processHearRateData call.
     */
    private int sumHeart = 0;
    private int minHeart = Integer.MAX_VALUE;
    private int maxHeart = Integer.MIN_VALUE;
    private int averHeart = 0;
    /**
     * Written unchanged into every record's "interval" field; nothing in this class changes it.
     */
    private int interval = 10;
    private ArrayList<Integer> heartRateList = new ArrayList<>();

    public MultipleSportsUploadData(Context mContext) {
        this.mContext = mContext;
        mySQLOperate = UTESQLOperate.getInstance(mContext);//数据库
    }

    /**
     * Returns null when the database has no exercise records, when any JSONException occurs, or
     * when readyUploadDataJson returns null.
     */
    public String getSportData() {

        String content = null;
        UTESQLOperate sqlOperate = UTESQLOperate.getInstance(mContext);
        List<ExerciseData> allExciseList = sqlOperate.getAllExciseList();

        if (allExciseList != null && allExciseList.size() > 0) {

            int exciseList_size = allExciseList.size();

            // The start date is resolved in order: the locally saved date, then the date fetched
            // for "get_24movement_lastdate", then the date 365 days back.
            String lastUploadDate = SPUtil.getInstance().getUploadMultipleSportsDate();

            String defaultUploadDate = CalendarUtil.getCalendar(-365);//默认从一年前开始上传
            CalendarUtil.getCalendar(-365);
            if (TextUtils.isEmpty(lastUploadDate)) {//本地为空则请求上次的时间
                lastUploadDate = new GetLastUploadDate(mContext, "get_24movement_lastdate").lastUploadDate();
                if (TextUtils.isEmpty(lastUploadDate)) {//网络请求的时间也为空，则赋默认值
                    lastUploadDate = defaultUploadDate;//默认上传开始日期
                }
            }

            JSONObject jsonobject = new JSONObject();
            JSONArray jsonarray = new JSONArray();
            JSONArray jsonarray1 = new JSONArray();

            String date = "";
            // Is 1 or 0; it is sent as deviceType and also decides whether the heart samples go
            // under "mDictHRM" or "arrayHRM".
            int supportFunctionFourth = GetFunctionList.isSupportFunction_Fourth(32768) ? 1 : 0;

            // A day object is closed whenever the next usable record has a different date, so
            // records of one day must be adjacent in the list; otherwise one day produces several
            // entries in datas.
            for (int i = 0; i < exciseList_size; i++) {
                // The converted start date is used both for the date filter and as the grouping
                // key compared with nextCalendar.
                date = CalendarUtil.convertDateForm8(allExciseList.get(i).getStartDate());

                ExerciseData exerciseData = new ExerciseData();
                exerciseData = allExciseList.get(i);
                LogUpDownload.i(TAG, "多运动--exerciseData " + i + " =" + new Gson().toJson(exerciseData));
                LogUpDownload.i(TAG, "多运动2--exerciseData " + i + " =" + exerciseData.toString());
                exerciseData.getCalendar();
                String startDate = exerciseData.getStartDate();
                String endDate = exerciseData.getEndDate();
                float calories = exerciseData.getCalories();
                int count = exerciseData.getCount();
                float distance = exerciseData.getDistance();
                int duration = exerciseData.getDuration();
                int heart = exerciseData.getHeart();
                exerciseData.getMapType();
                exerciseData.getMaxSpeed();
                exerciseData.getMinSpeed();
                float pace = exerciseData.getPace();
                exerciseData.getRealSpeed();
                int sportsDataFrom = exerciseData.getSportsDataFrom();
                int sportsDataIsFromBand = exerciseData.getSportsDataIsFromBand();
                int sportsType = exerciseData.getSportsType();
                int step = exerciseData.getStep();
                exerciseData.getVerSpeed();
                exerciseData.getGpsDataList();


                // filterType covers types 1 to 6; the else branch additionally drops types 0 and 8
                // when sportsDataFrom is 0 (type 1 is already caught by filterType).
                if (filterType(sportsType)) {//这些运动类型走GPS接口，这里跳过
                    LogUtils.e(TAG, "运动类型为 " + sportsType + ",上传到GPS接口");
                    continue;
                } else if ((sportsType == 0
                        || sportsType == 8
                        || sportsType == 1)
                        && sportsDataFrom == 0) {
                    LogUpDownload.i(TAG, "这是走路跑步骑行中的一种，而且带GPS的，上传到GPS接口 sportsType=" + sportsType + ",startDate=" + startDate);
                    continue;
                }

                LogUtils.e(TAG, "合格的运动类型为 " + sportsType + ",filter=" + CalendarUtil.filterDate(date, lastUploadDate));
                // Only records that pass CalendarUtil.filterDate against lastUploadDate are
                // serialized; skipped records never start or close a day group.
                if (CalendarUtil.filterDate(date, lastUploadDate)) {//经过过滤

                    JSONObject jsonobject1 = new JSONObject();
                    String nextCalendar = "";
                    // nextCalendar stays empty for the last record, or when the next record will
                    // be dropped by the type rules, which forces the current day to close. For
                    // example, with record A (type 7) and record B (type 2) on the same day, B is
                    // skipped, so A's day closes on its own.
                    if (i < exciseList_size - 1) {
                        int nextSportsType = allExciseList.get(i + 1).getSportsType();
                        int nextSportsDataFrom = allExciseList.get(i + 1).getSportsDataFrom();
                        if (!filterType(nextSportsType) && !((nextSportsType == 0 || nextSportsType == 8 || nextSportsType == 1) && nextSportsDataFrom == 0)) {
                            nextCalendar = allExciseList.get(i + 1).getStartDate();
                            nextCalendar = CalendarUtil.convertDateForm8(nextCalendar);
                        }
                    }
                    LogUtils.e(TAG, "日期 date= " + date + ",nextCalendar=" + nextCalendar);

                    try {
                        //开始处理心率部分
                        processHearRateData(exerciseData);

                        jsonobject1.put("durationValid", duration);
                        jsonobject1.put("time", CalendarUtil.convertDateForm(date));
                        jsonobject1.put("startTime", CalendarUtil.convertDateForm5(startDate));
                        jsonobject1.put("endTime", CalendarUtil.convertDateForm5(endDate));
                        jsonobject1.put("deviceType", supportFunctionFourth);
                        jsonobject1.put("sportType", type2Type(sportsType));
                        jsonobject1.put("maxbpm", maxHeart);
                        jsonobject1.put("minbpm", minHeart);
                        // averageBpm takes the average stored on the record itself, not a value
                        // computed from the samples.
                        jsonobject1.put("averageBpm", heart);
                        jsonobject1.put("interval", interval);
                        jsonobject1.put("calories", calories);
                        jsonobject1.put("number", count);
                        jsonobject1.put("step", step);
                        jsonobject1.put("distances", distance);
                        jsonobject1.put("averageSpeed", pace );


                        // The same sample list is sent under a different key depending on
                        // supportFunctionFourth.
                        if (supportFunctionFourth != 0) {
                            jsonobject1.put("mDictHRM", new JSONArray(heartRateList));
                        } else {
                            jsonobject1.put("arrayHRM", new JSONArray(heartRateList));
                        }


                        jsonobject1.put("sportsDataFrom", sportsDataFrom);//增加sportsDataFrom字节
                        jsonobject1.put("sportsDataIsFromBand", sportsDataIsFromBand);//增加sportsDataIsFromBand字节

                        jsonarray1.put(jsonobject1);
                        // When the next usable record falls on another day, the collected records
                        // are attached to a day object with its datetime, and fresh containers are
                        // started for the next day.
                        if (!date.equals(nextCalendar)) {//按天拼接数据
                            LogUtils.e(TAG, "拼接数据");
                            jsonobject.put("dataArray", jsonarray1);
                            jsonobject.put("datetime", CalendarUtil.convertDateForm(date));
                            jsonarray.put(jsonobject);
                            jsonarray1 = new JSONArray();
                            jsonobject = new JSONObject();
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Any JSON failure abandons the whole upload instead of sending a partial
                        // body.
                        return null;
                    }


                }

            }

            LogUtils.e(TAG, "多运动 jsonarray1=" + jsonarray);

            content = readyUploadDataJson(jsonarray);

            return content;

        }

        return null;
    }

    /**
     * When BLE is connected, a non-empty device address and version name are both required
     * (otherwise null is returned), and colons are stripped from the address. When BLE is not
     * connected, mac and ble_product_name are sent as empty strings. Returns null for a null or
     * empty day array.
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
                LogUpDownload.i(TAG, "BloodPressureUploadData,bandAddr or bandName=null，直接返回null");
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
            JSONObject jsonobject = new JSONObject();//最外层

            String appid = LoginUtil.getAppID();
            String os = "Android";

            // Keys are concatenated in alphabetical order, and datas is represented by the literal
            // "Array" rather than its content; sig is the MD5 of this string.
            String sig = "access_token=" + token +
                    "&appid=" + appid +
                    "&ble_product_name=" + lastConnectBandName +
                    "&datas=Array" +
                    "&mac=" + lastConnectMac +
                    "&openid=" + openid +
                    "&os=" + os;
            String sigMD5 = MD5Sig.md5(sig);
            try {
                jsonobject.put("appid", appid);
                jsonobject.put("openid", openid);
                jsonobject.put("access_token", token);
                jsonobject.put("os", os);
                jsonobject.put("ble_product_name", lastConnectBandName);
                jsonobject.put("mac", lastConnectMac);
                jsonobject.put("sig", sigMD5);

                jsonobject.put("datas", jsonarray);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // 日志中不输出 access_token
            String logContent = jsonobject.toString();
            // Only the logged copy has the token masked; the returned content still contains it.
            if (!TextUtils.isEmpty(token)) {
                logContent = logContent.replace(token, "***");
            }
            LogUpDownload.i(TAG, "加密前--血压--content=" + logContent);

            // Removes every backslash from the serialized JSON, such as the escaped "\/" that
            // org.json writes for each slash.
            content = jsonobject.toString().replace("\\", "");
            return content;
        }
        return null;
    }

    /**
     * Parses the record's gpsDataList JSON into segments of GPS samples and gathers the positive
     * heart values. For example, hearts 0, 72, 80 give the sample list [72, 80], min 72, max 80
     * and an average of 76. When no sample has a positive heart, the list stays empty and min and
     * max fall back to 40.
     */
    private void processHearRateData(ExerciseData exerciseData) {
        sumHeart = 0;
        minHeart = Integer.MAX_VALUE;
        maxHeart = Integer.MIN_VALUE;
        averHeart = 0;
        heartRateList = new ArrayList<>();

        List<List<GPSData>> gpsDataList = new ArrayList<>();
        // Gson yields null for null JSON input, which the size check below handles; a null
        // exerciseData leaves an empty list.
        if (exerciseData != null)
            gpsDataList = new Gson().fromJson(exerciseData.getGpsDataList(), new TypeToken<List<List<GPSData>>>() {
            }.getType());


        if (gpsDataList != null && gpsDataList.size() > 0 && gpsDataList.get(0) != null && gpsDataList.get(0).size() > 0) {
            int j = 0;
            // Seeding from the first sample only helps when it is positive; otherwise the sentinel
            // values are replaced by the first positive sample in the loop.
            if (gpsDataList.get(0).get(0).heart > 0) {
                minHeart = gpsDataList.get(0).get(0).heart;
                maxHeart = gpsDataList.get(0).get(0).heart;
            }

            for (List<GPSData> chiefs : gpsDataList) {
                for (GPSData gpsData : chiefs) {
                    if (gpsData.heart > 0) {
                        sumHeart += gpsData.heart;
                        j++;
                        heartRateList.add(gpsData.heart);
                    }

                    if (gpsData.heart > 0) {
                        if (gpsData.heart < minHeart)
                            minHeart = gpsData.heart;
                        if (gpsData.heart > maxHeart)
                            maxHeart = gpsData.heart;
                    }
                }
            }
            // Integer division truncates; for example, a sum of 151 over 2 samples gives 75.
            if (j > 0)
                averHeart = sumHeart / j;

        }

        // 40 is the fallback reported as minbpm and maxbpm when no positive heart sample exists.
        if (minHeart == Integer.MAX_VALUE) minHeart = 40;
        if (maxHeart == Integer.MIN_VALUE) maxHeart = 40;
    }

    /**
     * 过滤运动类型
     */
    private boolean filterType(int sportsType) {
        // Returns true for types 1 through 6, the types that getSportData skips.
        boolean flag = false;

        if (sportsType == 2
                || sportsType == 1
                || sportsType == 3
                || sportsType == 5
                || sportsType == 4
                || sportsType == 6
        ) {
            flag = true;
        }
        return flag;
    }


    /**
     * 将本地运动类型转换为上传接口的运动类型，未知类型为0
     */
    private int type2Type(int type) {
        // Maps 0→1, 1→2, 2→4, 3→3, 4→7, 5→5, 6→6 and 7→8, and passes 9 to 24 through unchanged.
        // Any other value, including 8, becomes 0; because types 1 to 6 are filtered earlier, only
        // 0, 7, 8 and 9 upward reach here in practice.
        int flag = 0;
        switch (type) {
            case 0:
                flag = 1;
                break;
            case 1:
                flag = 2;
                break;
            case 2:
                flag = 4;
                break;
            case 3:
                flag = 3;
                break;
            case 4:
                flag = 7;
                break;
            case 5:
                flag = 5;
                break;
            case 6:
                flag = 6;
                break;
            case 7:
                flag = 8;
                break;
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
                flag = type;
                break;
            default:

                break;
        }

        return flag;

    }
}

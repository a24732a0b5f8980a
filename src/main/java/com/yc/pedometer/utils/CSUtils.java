/*
 * Connects the app to a remote blood-pressure calibration service over HTTP. It logs in a
 * third-party user, uploads raw calibration measurements, and fetches or resets the stored
 * calibration parameters. Each request builds its parameters from profile, device and calibration
 * values read from the SPUtil preferences singleton, and results are written back there: login
 * stores the pid, while upload and fetch store the returned pco string. Profile values are cached
 * in instance fields by getPersonalInfo, which clamps height, weight and age to fixed ranges and
 * derives a birth-date string. The other three requests send the pid read from SPUtil, which
 * doLogin stores on success.
 */
package com.yc.pedometer.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.yc.pedometer.log.LogUtils;
import com.yc.pedometer.wechat.MD5Sig;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared single instance reached through getInstance; the private constructor fills the profile
 * fields once, and doLogin and doPostCalibrateParam refresh them again before each request.
 */
public class CSUtils {
    //收缩压参考值
    public static final int CS_SBP_MIN = 80;
    /**
     * Inclusive bounds used by processSBP: values below 80 become 80 and values above 250 become
     * 250.
     */
    public static final int CS_SBP_MAX = 250;
    //舒张压参考值
    public static final int CS_DBP_MIN = 40;
    /**
     * Inclusive bounds used by processDBP for the diastolic reference value sent with an upload.
     */
    public static final int CS_DBP_MAX = 130;
    //年龄参考值
    private static final int CS_AGE_MIN = 13;
    private static final int CS_AGE_MAX = 80;
    //身高参考值
    private static final int CS_HEIGHT_MIN = 140;
    private static final int CS_HEIGHT_MAX = 200;
    //体重参考值
    private static final int CS_WEIGHT_MIN = 40;
    private static final int CS_WEIGHT_MAX = 160;
    private static CSUtils mInstance;
    String pmTest = "3F747520443E8000441D80003EA24DD33F3A9FBE3F36C8B4419800003D3851EC43CA000046062C00477F3200427400003E1CAC08422400003DCED9173C6560423F43D70A3E9374BC3EFEF9DB4063C6A840C58FA8BF930DA240DFE4D1BEBDFC0FBEAC7A883D4BBE5D403C71B0C046784E40C00B97BD497BAF40838C47BFF04BF07B4126A237406DAB2AC012BA87BDE0E69A4104EF65C088992CBE89277FBF9F5570BF3278C4BC45CC2E40C1976B0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000042780000427800007B;3F74DBDE4443C000441F80003EB53F7D3F4666663F44DD2F41A800003D4CCCCD43C60000460D4000477CD600426400003E19999A422800003DD2F1AA3C75C28F3F3B22D13E9374BC3F0C0831406F0A3D40C7FFCCBF84EC3440E0BB56BEA3F1F1BE867BF03D576B334042D975C03FBA1440BF67BFBD5F0D6B408160ADBFF2D4D4CD412A1DC4406F35FBC0117943BDEA106B4107A898C08663FCBEA06E56BF9F5570BF1A724B3E38FD3940C0705B00000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000427800004278000001;3F759128444C4000442AC0003EBD70A43F420C4A3F3DB22D41B000003D5D2F1B43CA0000461770004775D800424C00003E010625422800003DD0E5603C8B43963F3DB22D3E6978D53EF9DB234079168740CB48BDBF7E875140E25F2ABE72AD3EBE9979713D0104B14045D3A4C03ACD2640C00B97BD7063DA407BA308C004930526412A2A7F406F35FBC012191CBDE0E69A410A977FC08262A6BE997971BFBD3C87BF37AA24BD56694340C05C4D00000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000427800004278000016;3F747520443E8000441D80003EA24DD33F3A9FBE3F36C8B4419800003D3851EC43CA000046062C00477F3200427400003E1CAC08422400003DCED9173C6560423F43D70A3E9374BC3EFEF9DB4063C6A840C58FA8BF930DA240DFE4D1BEBDFC0FBEAC7A883D4BBE5D403C71B0C046784E40C00B97BD497BAF40838C47BFF04BF07B4126A237406DAB2AC012BA87BDE0E69A4104EF65C088992CBE89277FBF9F5570BF3278C4BC45CC2E40C1976B0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000042780000427800007B;3F75BEDB443E8000441F80003EA560423F3EF9DB3F2E147B419800003D3851EC43CA00004607C400477F3200427400003E16872B422000003DCAC0833C75C28F3F43D70A3E8F5C293EFEF9DB405EE97940C58FA8BF90A73640DFD5D0BEA3F1F1BEC5758DBCA5801B403C71B0C046784E40C00B97BD497BAF40838C47BFF56AD4BA4126A237406C169AC0140238BDDC55A24107161FC08663FCBE89277FBFA2F08ABF3278C4BC45CC2E40C1976B000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000004278000042780000F7";
    private String personalGender = "107";//107或108，由本地性别决定
    /**
     * These defaults are overwritten by getPersonalInfo, which the constructor calls, so callers
     * always see values taken from preferences and clamped.
     */
    private String personalHeight = "120";
    private String personalWeight = "60";
    private String personalAge = "20";
    /**
     * Fourteen-digit string made of a four-digit year followed by 0101000000, which doLogin turns
     * into a timestamp through CalendarUtil.dateToStamp.
     */
    private String yearOfBirth = "20210101000000";


    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static CSUtils getInstance() {
        if (mInstance == null) {
            mInstance = new CSUtils();
        }
        return mInstance;
    }


    private CSUtils() {
        getPersonalInfo();
    }

    /**
     * 会员登录
     *
     * @return true-登录成功，false-登录失败
     */
    public boolean doLogin() {
        // Refreshes the cached profile so sex, height, weight and birthdate reflect the current
        // preferences.
        getPersonalInfo();
        // LinkedHashMap keeps insertion order when iterated, so the parameters stay in the order
        // written here.
        Map<String, String> map1 = new LinkedHashMap<>();
        String tid = SPUtil.getInstance().getTmallGenieID();
        // With no stored third-party id, the fixed id 1234567 is used as the login name and inside
        // the password hash; getFirstname uses the same fallback, so the two agree.
        if (TextUtils.isEmpty(tid)) {
            tid = "1234567";
        }
        map1.put("thridloginname", tid);
        map1.put("appkey", "YOUR_APP_KEY");
        map1.put("password", MD5Sig.md5("ute" + tid));//"ute"拼接第三方用户id后的MD5
        map1.put("surname", getSurName());//三方标识，注册第三方类型，如微信、QQ等
        map1.put("firstname", getFirstname());
        map1.put("sex", personalGender);
        map1.put("height", personalHeight);
        map1.put("weight", personalWeight);
        // The timestamp is turned into a String by concatenating an empty string.
        long infoYOB = CalendarUtil.dateToStamp(yearOfBirth);
        map1.put("birthdate", infoYOB + "");//出生日期时间戳
        LogUtils.i("接口--doLogin--map1=" + new Gson().toJson(map1));
        String urlLogin = "https://health.vita-course.com/gromit/entry/enterpriselogin";
        String responseStr = HttpUtil.postCSLoginData(urlLogin, map1, null, null);
        LogUtils.i("接口--doLogin--returnData=" + responseStr);
        // A null or empty reply skips parsing and ends in the final return false.
        if (!TextUtils.isEmpty(responseStr)) {
            try {
                JSONObject jsonObject = new JSONObject(responseStr);
                int code = jsonObject.getInt("code");
                if (code == 0) {//0--登录成功
                    String data = jsonObject.getString("data");
                    // data is itself parsed as a JSON object; a successful login without a pid
                    // field still returns true but leaves the stored pid unchanged.
                    JSONObject jsonData = new JSONObject(data);
                    String pid = "";
                    if (jsonData.has("pid")) {
                        pid = jsonData.getString("pid");
                        SPUtil.getInstance().setBpCalibratePID(pid);
                    }
                    LogUtils.i("pid=" + pid);
                    return true;
                } else {
                    return false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtils.i("doLogin--e4=" + e);
                return false;
            }

        }
        return false;
    }

    /**
     * Uploads one calibration: the profile values, the medication and hypertension flags, the
     * user's reference pressures clamped to valid ranges, and the raw data pm with its count
     * pm_size. Returns true only when the server answers code 0 with a data object that contains
     * pco, which is then stored through setBpCalibrateCO.
     */
    public boolean doPostCalibrateParam(String pm, int pm_size, int size) {
        getPersonalInfo();
        String pid = SPUtil.getInstance().getBpCalibratePID();
        String sn = getSN();
        boolean isTakeMedicine = SPUtil.getInstance().getCSBPTakeMedicine();
        boolean isHypertension = SPUtil.getInstance().getCSBPHypertension();
        // Boolean preferences are sent as the strings 0 or 1.
        String drugMedicine = "0";
        if (isTakeMedicine) drugMedicine = "1";
        String hypertension = "0";
        if (isHypertension) hypertension = "1";
        Map<String, String> map1 = new LinkedHashMap<>();
        map1.put("pid", pid);
        map1.put("data_source", getDataSource());
        map1.put("age", personalAge);
        map1.put("agent", personalGender);
        // The gender code 107 or 108 is sent under the key agent here, while doLogin sends it as
        // sex.
        map1.put("height", personalHeight);
        map1.put("weight", personalWeight);
        map1.put("drug", drugMedicine);//是否服用降压药 0-无,1-有
        map1.put("posture", "0");
        map1.put("isHeight", hypertension);//是否有高血压病史 0-无,1-有
        // The stored reference value is a string; StrToInt converts it and processSBP clamps it,
        // so a stored 260 is sent as 250 and 70 as 80.
        map1.put("sys", "" + processSBP(StringUtil.getInstance().StrToInt(SPUtil.getInstance().getBpCalibrateHighPressureValue())));//校准用SBP
        // Clamped by processDBP, so 35 is sent as 40 and 140 as 130.
        map1.put("dia", "" + processDBP(StringUtil.getInstance().StrToInt(SPUtil.getInstance().getBpCalibrateLowPressureValue())));//校准用DBP
        map1.put("pco_size", "" + pm_size);//PCO个数
        map1.put("pco", pm);//校准测量原始数据
        map1.put("sts", "" + SPUtil.getInstance().getBpCalibrateStartTime());//pco数据起始点时间
        map1.put("ets", "" + SPUtil.getInstance().getBpCalibrateEndTime());//pco数据终止点时间
        map1.put("sn", sn);
        map1.put("appkey", "YOUR_APP_KEY");
        map1.put("cal_ver", "1");
        map1.put("isParse", "1");
        map1.put("pm_parse", "0");

        Map<String, String> headerMap = new HashMap<>();
        // The vtoken header carries the stored calibration token; bpTokenExpiration compares that
        // token's stored expiry time with the current time.
        headerMap.put("vtoken", SPUtil.getInstance().getBpCalibrateToken());

        LogUtils.i("接口--doPostCalibrateParam--map1=" + new Gson().toJson(map1));
        String url = "https://health.vita-course.com/gromit/multi/calibrate/updateload/v2/s2";
        String responseStr = HttpUtil.doPost(url, map1, headerMap);
        LogUtils.i("接口--doPostCalibrateParam--returnData=" + responseStr);
        if (TextUtils.isEmpty(responseStr)) {//no answer: the request failed
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            int code = jsonObject.getInt("code");
            if (code == 0) {
                String data = jsonObject.getString("data");
                // A code 0 reply with empty data or without pco falls through to return false, as
                // does any non-zero code.
                if (!TextUtils.isEmpty(data)) {
                    JSONObject jsonData = new JSONObject(data);
                    if (jsonData.has("pco")){
                        String pco = jsonData.getString("pco");
                        SPUtil.getInstance().setBpCalibrateCO(pco);
                        return true;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.i("doLogin--e4=" + e);

        }
        return false;
    }

    /**
     * 获取校准数据
     *
     * @return true-获取成功
     */
    public boolean doGetCalibrateParam() {
        // Sends no profile values, so unlike the upload it does not call getPersonalInfo.
        String pid = SPUtil.getInstance().getBpCalibratePID();
        String sn = getSN();
        Map<String, String> map1 = new LinkedHashMap<>();
        map1.put("pid", pid);
        map1.put("data_source", getDataSource());
        map1.put("sn", sn);
        map1.put("appkey", "YOUR_APP_KEY");

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("vtoken", SPUtil.getInstance().getBpCalibrateToken());
        LogUtils.i("接口--doGetCalibrateParam--headerMap=" + headerMap.keySet());
        LogUtils.i("接口--doGetCalibrateParam--map1=" + new Gson().toJson(map1));
        String url = "https://health.vita-course.com/gromit/multi/calibrate/fetchpar/v2/s2";
        // Sends the same identifying parameters as a GET; on success the fetched pco replaces the
        // stored one, just as after an upload.
        String responseStr = HttpUtil.doGet(url, map1, headerMap);
        LogUtils.i("接口--doGetCalibrateParam--returnData=" + responseStr);
        try {
            if (!TextUtils.isEmpty(responseStr)){
                JSONObject jsonObject = new JSONObject(responseStr);
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    String data = jsonObject.getString("data");
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject jsonData = new JSONObject(data);
                        if (jsonData.has("pco")) {
                            String pco = jsonData.getString("pco");
                            SPUtil.getInstance().setBpCalibrateCO(pco);
                            return true;
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.i("doGetCalibrateParam--e4=" + e);
        }
        return false;
    }

    /**
     * 重置校准数据
     *
     * @return 服务器返回的code，失败为-1
     */
    public int doResetCalibrateParam() {
        String pid = SPUtil.getInstance().getBpCalibratePID();
        String sn = getSN();

        Map<String, String> map1 = new LinkedHashMap<>();
        map1.put("pid", pid);
        map1.put("data_source", getDataSource());
        map1.put("sn", sn);
        map1.put("appkey", "YOUR_APP_KEY");

        // The pid appears both in the URL path and in the body parameters.
        String url = "https://health.vita-course.com//gromit/exterior/information/" + pid + "/mulit/resetmc/v2/s2";
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("vtoken", SPUtil.getInstance().getBpCalibrateToken());
        LogUtils.i("接口--doResetCalibrateParam--headerMap=" + headerMap.keySet());
        LogUtils.i("接口--doResetCalibrateParam--map1=" + new Gson().toJson(map1));
        String responseStr = HttpUtil.doPost(url, map1, headerMap);
        LogUtils.i("接口--doResetCalibrateParam--returnData=" + responseStr);
        try {
            if (!TextUtils.isEmpty(responseStr)){
                JSONObject jsonObject = new JSONObject(responseStr);
                int code = jsonObject.getInt("code");
                // Returns whatever code the server sent, so callers compare it with 0 themselves;
                // the method returns -1 on an empty reply or a JSON error.
                return code;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.i("doResetCalibrateParam--e4=" + e);
        }
        return -1;
    }

    /**
     * Reads the profile from preferences into the string fields used by the request maps; gender
     * is 107 when getPersonageGender is true and 108 otherwise.
     */
    private void getPersonalInfo() {
        if (SPUtil.getInstance().getPersonageGender()) {
            personalGender = "107";
        } else {
            personalGender = "108";
        }
        // Height is clamped to 140..200 as an int, so 210 gives "200". Weight is clamped as a
        // float, so String.valueOf yields a decimal form such as "60.0".
        personalHeight = String.valueOf(processHeight(SPUtil.getInstance().getPersonageHeight()));
        personalWeight = String.valueOf(processWeight(SPUtil.getInstance().getPersonageWeight()));
        personalAge = String.valueOf(processAge(SPUtil.getInstance().getPersonageAge()));
        // Locale.US keeps the formatted year in ASCII digits so Integer.valueOf can parse it.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy", Locale.US);
        // With an age of 30 after clamping and a current year Y, the result is the number Y minus
        // 30 followed by 0101000000. Because age is clamped to 13..80, the derived year uses the
        // clamped age, not the raw preference.
        yearOfBirth = Integer.valueOf(dateFormat.format(new Date())) - Integer.valueOf(personalAge) + "0101000000";
    }

    /**
     * 判断Token是否已过期
     *
     * @return true-已过期
     */
    public static boolean bpTokenExpiration() {
        // An expiry equal to the current timestamp still counts as not expired; the comparison
        // assumes the stored expiry uses the same unit as CalendarUtil.getTimeStamp.
        long tokenExpiryTime = SPUtil.getInstance().getBpCalibrateTokenExpiryTime();
        long sysTime = CalendarUtil.getTimeStamp();
        if (tokenExpiryTime < sysTime) {
            return true;
        }
        return false;
    }

    /**
     * 处理血压----收缩压，范围80~250
     *
     * @param sbp
     */
    private int processSBP(int sbp) {
        // Bounds are inclusive, so 80 and 250 pass unchanged.
        if (sbp < CS_SBP_MIN) {
            sbp = CS_SBP_MIN;
        } else if (sbp > CS_SBP_MAX) {
            sbp = CS_SBP_MAX;
        }
        return sbp;
    }

    /**
     * 处理血压----舒张压，范围40~130
     *
     * @param dbp
     */
    private int processDBP(int dbp) {
        if (dbp < CS_DBP_MIN) {
            dbp = CS_DBP_MIN;
        } else if (dbp > CS_DBP_MAX) {
            dbp = CS_DBP_MAX;
        }
        return dbp;
    }

    /**
     * 处理血压----年龄，范围13~80
     *
     * @param age
     */
    private int processAge(int age) {
        // For example, 10 becomes 13 and 85 becomes 80; the clamped value also drives the derived
        // birth year.
        if (age < CS_AGE_MIN) {
            age = CS_AGE_MIN;
        } else if (age > CS_AGE_MAX) {
            age = CS_AGE_MAX;
        }
        return age;
    }

    /**
     * 处理血压----身高，范围140~200
     *
     * @param height
     */
    private int processHeight(int height) {
        // For example, 130 becomes 140 and 205 becomes 200.
        if (height < CS_HEIGHT_MIN) {
            height = CS_HEIGHT_MIN;
        } else if (height > CS_HEIGHT_MAX) {
            height = CS_HEIGHT_MAX;
        }
        return height;
    }

    /**
     * 处理血压----体重，范围40~160
     *
     * @param weight
     */
    private float processWeight(float weight) {
        // The int bounds are widened to float, so 39.5 becomes 40.0 and 160.5 becomes 160.0.
        if (weight < CS_WEIGHT_MIN) {
            weight = CS_WEIGHT_MIN;
        } else if (weight > CS_WEIGHT_MAX) {
            weight = CS_WEIGHT_MAX;
        }
        return weight;
    }

    //针对不同方式登录，接口中surName参数的赋值
    private String getSurName() {
        // Maps the stored login type to the label sent as surname; 0, 2 and any other unlisted
        // value all give QQ.
        String surName = "QQ";
        switch (SPUtil.getInstance().getLoginStatus()) {
            case 0:
                surName = "QQ";
                break;
            case 1:
                surName = "Wechat";
                break;
            case 3:
                surName = "Twitter";
                break;
            case 4:
                surName = "Phone";
                break;
            case 5:
                surName = "Facebook";
                break;
            case 6:
                surName = "Email";
                break;
        }
        return surName;
    }

    //firstname参数的赋值，从本地读取个人信息中存放的昵称，若昵称为空，则采用"ute"
    private String getFirstname() {
        // An empty nickname falls back to ute before filtering; if filtering then removes every
        // character, the third-party id, or 1234567 when that is empty, is returned instead.
        String nickname = SPUtil.getInstance().getPersonageNicks();
        if (TextUtils.isEmpty(nickname)) {
            nickname = "ute";
        }
        String tid = SPUtil.getInstance().getTmallGenieID();
        if (TextUtils.isEmpty(tid)) {
            tid = "1234567";
        }
        String firstname = filterSpecialString(nickname, tid);
        return firstname;
    }

    //截取MAC的后六位16进制转十进制
    private String getSN() {
        // For a stored address AA:BB:CC:DD:EE:FF, colons are removed and the text is lowercased to
        // aabbccddeeff, and the last six characters ddeeff are handed to GBUtils.toD with radix
        // 16.
        String mac = SPUtil.getInstance().getLastConnectDeviceAddress();
        String sn = "00000000";
        mac = mac.replace(":", "").toLowerCase();
        int macLen = mac.length();
        // Only a twelve-character address is converted; any other length leaves sn as 00000000.
        if (macLen == 12) {
            mac = mac.substring(macLen - 6, macLen);
            mac = GBUtils.toD(mac, 16);
            // The converted string is parsed as an int and zero-padded to eight digits, so a value
            // of 12345 gives 00012345.
            DecimalFormat formatter = new DecimalFormat("00000000");
            sn = formatter.format(Integer.parseInt(mac));
        }
        return sn;
    }

    //过滤出字母、数字和中文，若过滤后为空则用tid去替代
    public static String filterSpecialString(String str, String tid) {
        // The pattern removes every character that is not in the bracketed class, which holds
        // ASCII letters, digits, CJK ideographs U+4E00 to U+9FA5 and the parenthesis characters;
        // "Tom_Li 2" becomes "TomLi2". A null or empty str skips the replacement.
        if (!TextUtils.isEmpty(str)) {
            str = str.replaceAll("[^(a-zA-Z0-9\\u4e00-\\u9fa5)]", "");
        }
        // The filtered text replaces tid only when something survives; otherwise tid is returned
        // unchanged.
        if (!TextUtils.isEmpty(str)) {
            tid = str;
        }
        LogUtils.i("filterSpecialString--过滤出字母、数字和中文=" + tid);
        return tid;
    }

    private String getDataSource() {
        // The stored data-source preference is sent as its decimal string in upload, fetch and
        // reset requests.
        return String.valueOf(SPUtil.getInstance().getCSBPDataSource());
    }

}

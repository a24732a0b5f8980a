/*
 * Reports the phone's brand, model, OS version, DPI and app version, plus bound-device details, to
 * the device-info endpoint. It stands on its own and starts no further thread. It serialises the
 * fields with ParameterProcess, returns if the result matches the last string the server accepted,
 * and otherwise posts it RSA-encrypted. The string is stored only when the reply carries a
 * positive flag.
 */
package com.yc.pedometer.wechat;

import android.content.Context;
import android.text.TextUtils;

import com.yc.pedometer.log.LogUpDownload;
import com.yc.pedometer.utils.HttpUtil;
import com.yc.pedometer.utils.LoginUtil;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.SystemUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadPhoneInfo extends Thread{

    private Context mContext;

    public UploadPhoneInfo(Context context) {
        this.mContext = context;
    }

    private void UploadDatas(){
        String openid = SPUtil.getInstance().getOpenID();
        String accessToken = SPUtil.getInstance().getToken();
        SPUtil.getInstance().getLoginStatus();
        // LinkedHashMap keeps insertion order, so the serialised string comes out the same for the
        // same values and the equality check below can match it.
        Map<String, String> params = new LinkedHashMap<>();
        //设备信息
        int bindDeviceStatus = SPUtil.getInstance().getBindDeviceStatus();
        String mac = "";
        String bleProductName = null;
        String bleVersion = null;
        mac = SPUtil.getInstance().getLastConnectDeviceAddress();
        // Colons are removed from the address, so "AA:BB:CC" becomes "AABBCC".
        mac = mac.replace(":","");
        String localVersion = SPUtil.getInstance().getImgLocalVersion();
        // The split is at the first "V". For a value such as "XYZV1.2", the product name is "XYZ"
        // and the version is "1.2". Without a "V", both stay null.
        if(localVersion.contains("V") && localVersion.length() > 2){
            bleProductName = localVersion.substring(0,localVersion.indexOf("V"));
            bleVersion = localVersion.substring(localVersion.indexOf("V")+1,localVersion.length());
        }
        //手机设备信息
        String device = SystemUtils.getDeviceBrand();
        String phonemodel = SystemUtils.getSystemModel();
        String os_version = SystemUtils.getSystemVersion();
        String dpi = SystemUtils.getDPI(mContext);
        String app_version = SystemUtils.getVerName(mContext);


        params.put("appid", LoginUtil.getAppID());
        params.put("openid", openid);
        params.put("access_token", accessToken);
        params.put("device", device);
        params.put("phonemodel", phonemodel);
        params.put("os", "Andoird");
        params.put("os_version", os_version);
        params.put("dpi", dpi);
        params.put("app_version", app_version);
        // The BLE fields are added only when the bind status is 1. Otherwise the string has no
        // device part.
        if(bindDeviceStatus == 1){
            params.put("ble_product_name", bleProductName);
            params.put("ble_version", bleVersion);
            params.put("mac", mac);
        }

        // If serialisation gives an empty string, nothing is compared, posted or stored.
        String parametres = ParameterProcess.PaseKeyValueNotEncrypt(params,params);
        if(TextUtils.isEmpty(parametres))
            return;

        String phoneInfo = SPUtil.getInstance().getUploadPhoneInfo();
        LogUpDownload.i("本次手机信息="+parametres);
        LogUpDownload.i("上次手机信息="+phoneInfo);
        if(!TextUtils.isEmpty(phoneInfo) && parametres.equals(phoneInfo)){
            LogUpDownload.i("该手机信息已存在，return");
            return;
        }
        Map<String, String> map_ = new HashMap<>();
        // This uses the ForChinese variant of the split encryption, unlike the sensor uploads,
        // which call encryptByPublicKeyForSplit.
        map_.put("content", RSAUtils.encryptByPublicKeyForSplitForChinese(parametres));
        String returnData = HttpUtil.doPost("https://api.vendor.example/ci3/index.php/api/user/deviceinfo",map_);
        LogUpDownload.i("接口--上传用户手机信息--returnData="+returnData);
        if(!TextUtils.isEmpty(returnData)){
            LogUpDownload.i("UploadPhoneInfo--data="+returnData);
            try {
                JSONObject jsonObject = new JSONObject(returnData);
                // A reply without a "flag" key is dropped without saving, so the same info is
                // posted again next time.
                if(!jsonObject.has("flag"))
                    return;
                int flag = jsonObject.getInt("flag");
                if(flag > 0){
                    SPUtil.getInstance().setUploadPhoneInfo(parametres);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        UploadDatas();
    }
}

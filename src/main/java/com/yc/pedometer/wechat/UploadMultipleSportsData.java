/*
 * Posts multi-sport records as one link in a sequential upload chain whose next link is
 * UploadTrackData. Before posting, it asks the device feature list whether multi-sport is
 * available and compares fresh data with the copy saved after the last success. The payload goes
 * out RSA-encrypted in a single "content" form field through HttpUtil.doPost. The server's flag
 * decides whether the chain goes on, and flag 1 also refreshes the stored date and payload.
 */
package com.yc.pedometer.wechat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.yc.pedometer.column.GetFunctionList;
import com.yc.pedometer.log.LogUpDownload;
import com.yc.pedometer.utils.CalendarUtil;
import com.yc.pedometer.utils.HttpUtil;
import com.yc.pedometer.utils.SPUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadMultipleSportsData extends Thread{

    private Context mContext;

    public UploadMultipleSportsData(Context context) {
        this.mContext = context;
    }

    /**
     * Every early return first starts UploadTrackData, so skipping this step never stalls the
     * steps after it.
     */
    private void UploadSportData(){
        if(!GetFunctionList.isSupportFunction_Third(1)){//不支持多运动
            LogUpDownload.i("接口--多运动--不支持多运动，下一个接口");
            new UploadTrackData(mContext).start();
            return;
        }

        // The previous payload is read before the new one is built, and both are logged together
        // for comparing.
        String lastMultipleSportsStr = SPUtil.getInstance().getUploadMultipleSportsData();
        String str = new MultipleSportsUploadData(mContext).getSportData();

        LogUpDownload.i("接口--多运动="+str);
        LogUpDownload.i("接口--多运动--上次保存的数据="+lastMultipleSportsStr);
        if(TextUtils.isEmpty(str)){
            new UploadTrackData(mContext).start();
            return;
        }
        // Dedup works on exact string equality, so any change in the generated text, even
        // reordering, counts as new data.
        if(!TextUtils.isEmpty(lastMultipleSportsStr) && str.equals(lastMultipleSportsStr)){
            LogUpDownload.i("接口--多运动--数据一样，不上传");
            new UploadTrackData(mContext).start();
            return;
        }
        LogUpDownload.i("接口--多运动--不一样，继续上传");
        String urlPath = "https://api.vendor.example/ci3/index.php/api/user/upload_24movement_data";
        HashMap<String, String> params = new HashMap<>();
        params.put("content", RSAUtils.encryptByPublicKeyForSplit(str));
        String returnData = HttpUtil.doPost(urlPath,params);
        LogUpDownload.i("接口--多运动--returnData="+returnData);
        if(!TextUtils.isEmpty(returnData)){
            try {
                JSONObject jsonObject = new JSONObject(returnData);
                int flag = jsonObject.getInt("flag");
                // Starting the next thread comes before the state update below, so the two run at
                // the same time on separate threads.
                if(flag > 0){
                    new UploadTrackData(mContext).start();
                }else{
                    LogUpDownload.i("上传多运动数据失败");
                    mContext.sendBroadcast(new Intent("upload_data_to_service_failed_action_dizo"));
                }
                // Only flag 1 carries a "ret" object. A missing "ret" or "lastdate" throws a
                // JSONException after the next step has already started, and nothing is saved.
                if(flag == 1){
                    String ret = jsonObject.getString("ret");
                    JSONObject jsonObject1 = new JSONObject(ret);
                    String date = jsonObject1.getString("lastdate");
                    // The date is stored in the format that CalendarUtil.conversionDateFormat
                    // returns, not the raw server string.
                    date = CalendarUtil.conversionDateFormat(date);
                    //保存最近一次上传数据的时间到sp中
                    SPUtil.getInstance().setUploadMultipleSportsDate(date);
                    SPUtil.getInstance().setUploadMultipleSportsData(str);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        UploadSportData();
    }
}

/*
 * Handles the cycling step of the upload chain and then moves on to UploadSkipData. It gets the
 * day's ride summary from StepUploadData and compares it with the last accepted summary. When they
 * differ, it posts the summary encrypted to the cycling endpoint. The reply flag chooses between
 * continuing the chain and broadcasting a failure, and flag 1 also records the server's last date
 * and the sent summary.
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

public class UploadRideData extends Thread{

    private Context mContext;

    public UploadRideData(Context context) {
        this.mContext = context;
    }

    /**
     * The method has the same name as the class but returns void, so it is a plain method, not a
     * constructor. run() calls it.
     */
    private void UploadRideData(){
        // Without cycling support, the step is skipped and the chain continues.
        if(!GetFunctionList.isSupportFunction_Second(256)){
            LogUpDownload.i("接口--骑行--不支持骑行，下一个接口");
            new UploadSkipData(mContext).start();
            return;
        }
        String lastRideStr = SPUtil.getInstance().getUploadRideData();
        // Ride data comes from the step uploader's getRideOneDayInfo, not from a separate ride
        // data class.
        String str = new StepUploadData(mContext).getRideOneDayInfo();

        LogUpDownload.i("接口--骑行="+str);
        LogUpDownload.i("接口--骑行--上次保存的数据="+lastRideStr);
        if(TextUtils.isEmpty(str)){
            new UploadSkipData(mContext).start();
            return;
        }
        // A repeat of the last stored summary is not sent, and the chain continues as if the
        // upload had worked.
        if(!TextUtils.isEmpty(lastRideStr) && str.equals(lastRideStr)){
            LogUpDownload.i("接口--骑行--数据一样，不上传");
            new UploadSkipData(mContext).start();
            return;
        }
        LogUpDownload.i("接口--骑行--不一样，继续上传");
        String urlPath = "https://api.vendor.example/ci3/index.php/api/user/upload_cycling_data";
        HashMap<String, String> params = new HashMap<>();
        params.put("content", RSAUtils.encryptByPublicKeyForSplit(str));
        String returnData = HttpUtil.doPost(urlPath,params);
        LogUpDownload.i("接口--骑行--returnData="+returnData);
        if(!TextUtils.isEmpty(returnData)){
            try {
                JSONObject jsonObject = new JSONObject(returnData);
                int flag = jsonObject.getInt("flag");
                // A reply that isn't JSON or has no "flag" throws before this point, so neither
                // the next step nor the broadcast runs.
                if(flag > 0){
                    new UploadSkipData(mContext).start();
                }else{
                    LogUpDownload.i("上传骑行数据失败");
                    mContext.sendBroadcast(new Intent("upload_data_to_service_failed_action_dizo"));
                }
                // Only flag 1 updates the stored date and summary, and that guard keeps later
                // dedup checks matched to what the server accepted.
                if(flag == 1){
                    String ret = jsonObject.getString("ret");
                    JSONObject jsonObject1 = new JSONObject(ret);
                    String date = jsonObject1.getString("lastdate");
                    date = CalendarUtil.conversionDateFormat(date);
                    //保存最近一次上传数据的时间到sp中
                    SPUtil.getInstance().setUploadRideDate(date);
                    SPUtil.getInstance().setUploadRideData(str);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        UploadRideData();
    }
}

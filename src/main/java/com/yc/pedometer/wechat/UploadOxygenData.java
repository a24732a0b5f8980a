/*
 * Sends blood-oxygen readings to the server as the step that comes before the mood upload in the
 * chain of background upload threads. It skips unsupported devices, empty data and data identical
 * to the last accepted upload. Each of these skips hands off to UploadMoodData straight away.
 * Otherwise it posts the encrypted payload and decides from the reply flag whether to continue, to
 * broadcast a failure, or also to save the reply's date and the payload.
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

public class UploadOxygenData extends Thread{

    private Context mContext;

    public UploadOxygenData(Context context) {
        this.mContext = context;
    }

    private void UploadOxygenDatas(){
        // When blood oxygen is unsupported, no data is read and UploadMoodData runs next.
        if(!GetFunctionList.isSupportFunction_Fifth(64)){
            LogUpDownload.i("接口--血氧--不支持血氧，下一个接口");
            new UploadMoodData(mContext).start();
            return;
        }

        String lastOxygenStr = SPUtil.getInstance().getUploadOxygenData();
        // An empty result from getOxygenInfo is taken as nothing to send and skips to the next
        // step.
        String str = new OxygenUploadData(mContext).getOxygenInfo();
        LogUpDownload.i("接口--血氧="+str);
        LogUpDownload.i("接口--血氧--上次保存的数据="+lastOxygenStr);
        if(TextUtils.isEmpty(str)){
            new UploadMoodData(mContext).start();
            return;
        }
        // Equality with the saved copy means the server already holds this payload, so the network
        // call is avoided.
        if(!TextUtils.isEmpty(lastOxygenStr) && str.equals(lastOxygenStr)){
            LogUpDownload.i("接口--血氧--数据一样，不上传");
            new UploadMoodData(mContext).start();
            return;
        }
        LogUpDownload.i("接口--血压--不一样，继续上传");
        String urlPath = "https://api.vendor.example/ci3/index.php/api/user/upload_spo2_data";
        HashMap<String, String> params = new HashMap<>();
        params.put("content", RSAUtils.encryptByPublicKeyForSplit(str));
        String returnData = HttpUtil.doPost(urlPath,params);
        LogUpDownload.i("接口--血氧--returnData="+returnData);
        if(!TextUtils.isEmpty(returnData)){
            try {
                JSONObject jsonObject = new JSONObject(returnData);
                int flag = jsonObject.getInt("flag");
                // With no reply at all, neither branch runs, so the chain ends here silently.
                if(flag > 0){
                    new UploadMoodData(mContext).start();
                }else{
                    LogUpDownload.i("上传血氧数据失败");
                    mContext.sendBroadcast(new Intent("upload_data_to_service_failed_action_dizo"));
                }
                // Saving the payload here is what the dedup check above reads on the next run, so
                // it happens only after confirmed success.
                if(flag == 1){
                    String ret = jsonObject.getString("ret");
                    JSONObject jsonObject1 = new JSONObject(ret);
                    String date = jsonObject1.getString("lastdate");
                    date = CalendarUtil.conversionDateFormat(date);
                    //保存最近一次上传数据的时间到sp中
                    SPUtil.getInstance().setUploadOxygenDate(date);
                    SPUtil.getInstance().setUploadOxygenData(str);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        UploadOxygenDatas();
    }
}
